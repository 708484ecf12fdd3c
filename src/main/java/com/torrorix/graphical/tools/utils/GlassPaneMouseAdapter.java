/*
 * Holds a WaitPanel reference; no MouseAdapter method is overridden, so every callback does
 * nothing.
 */
package com.torrorix.graphical.tools.utils;

import java.awt.event.MouseAdapter;

final class GlassPaneMouseAdapter extends MouseAdapter {
    final WaitPanel panel;

    GlassPaneMouseAdapter(WaitPanel pPanel) {
        super();
        panel=pPanel;
    }
}

/*
 * Component listener that asks the given desktop pane to recompute its page bounds every time the
 * component it is registered on is resized.
 */
package com.torrorix.graphical.desktop;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Notifies the desktop when it is resized.
final class ResizeListener extends ComponentAdapter {
    final GraphicalDesktopPane desktop;

    ResizeListener(GraphicalDesktopPane desktop) {
        this.desktop = desktop;
    }

    public void componentResized(ComponentEvent e) {
        desktop.computePageBounds();
    }
}

/*
 * Each time a component it listens to is resized, asks the stored PasswordEditorField itself to
 * take focus within its window.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ScrollResizeFocusAdapter extends ComponentAdapter
{
    final PasswordEditorField target;

    /**
     * Constructor.
     */
    ScrollResizeFocusAdapter(PasswordEditorField adaptee)
    {
        target = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        target.requestFocusInWindow();
    }
}

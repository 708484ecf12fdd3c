/*
 * Each time a component it listens to is resized, asks the stored MappedComboBoxCellEditor itself
 * to take focus within its window.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class FrameResizeFocusAdapter extends ComponentAdapter
{
    final MappedComboBoxCellEditor target;

    /**
     * Constructor.
     */
    FrameResizeFocusAdapter(MappedComboBoxCellEditor adaptee)
    {
        target = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        target.requestFocusInWindow();
    }
}

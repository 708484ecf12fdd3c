/*
 * Each time a component it listens to is resized, asks the text field of the stored
 * ValueCellEditor, fetched through textFieldOf, to take focus.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class NodeResizeFocusAdapter extends ComponentAdapter
{
    final ValueCellEditor target;

    /**
     * Constructor.
     */
    NodeResizeFocusAdapter(ValueCellEditor adaptee)
    {
        target = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        ValueCellEditor.textFieldOf(target).requestFocusInWindow();
    }
}

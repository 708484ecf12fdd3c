/*
 * Each time a component it listens to is resized, asks the text field of the stored
 * FileCellEditor, fetched through textFieldOf, to take focus.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelResizeFocusAdapter extends ComponentAdapter
{
    final FileCellEditor target;

    /**
     * Constructor.
     */
    PanelResizeFocusAdapter(FileCellEditor adaptee)
    {
        target = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        FileCellEditor.textFieldOf(target).requestFocusInWindow();
    }
}

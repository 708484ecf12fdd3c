/*
 * Each time a component it listens to is resized, asks the text field of the stored
 * ExpressionField, fetched through its static accessor, to take focus.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class EditorResizeFocusAdapter extends ComponentAdapter
{
    final ExpressionField target;

    /**
     * Constructor.
     */
    EditorResizeFocusAdapter(ExpressionField adaptee)
    {
        target = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        ExpressionField.getTextField(target).requestFocusInWindow();
    }
}

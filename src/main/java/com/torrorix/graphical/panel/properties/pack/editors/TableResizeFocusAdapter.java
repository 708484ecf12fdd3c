/*
 * Each time a component it listens to is resized, asks the edit button of the stored
 * StepExpressionField, fetched through its static accessor, to take focus.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class TableResizeFocusAdapter extends ComponentAdapter
{
    final StepExpressionField target;

    /**
     * Constructor.
     */
    TableResizeFocusAdapter(StepExpressionField adaptee)
    {
        target = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        StepExpressionField.getEditButton(target).requestFocusInWindow();
    }
}

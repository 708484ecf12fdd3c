/*
 * Each time a component it listens to is resized, asks the browse button of the stored
 * FunctionParamPanel, fetched through its static accessor, to take focus.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ListResizeFocusAdapter extends ComponentAdapter
{
    final FunctionParamPanel target;

    /**
     * Constructor.
     */
    ListResizeFocusAdapter(FunctionParamPanel adaptee)
    {
        target = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        FunctionParamPanel.getBrowseButton(target).requestFocusInWindow();
    }
}

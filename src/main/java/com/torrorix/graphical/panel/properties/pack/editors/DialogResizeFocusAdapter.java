/*
 * Each time a component it listens to is resized, asks the value field of the stored
 * DriverSelectorPanel, fetched through its static accessor, to take focus.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DialogResizeFocusAdapter extends ComponentAdapter
{
    final DriverSelectorPanel target;

    /**
     * Constructor.
     */
    DialogResizeFocusAdapter(DriverSelectorPanel adaptee)
    {
        target = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        DriverSelectorPanel.getValueField(target).requestFocusInWindow();
    }
}

/*
 * Each time a component it listens to is resized, asks the URL field of the stored
 * UrlSelectorPanel, fetched through its static accessor, to take focus.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class TreeResizeFocusAdapter extends ComponentAdapter
{
    final UrlSelectorPanel target;

    /**
     * Constructor.
     */
    TreeResizeFocusAdapter(UrlSelectorPanel adaptee)
    {
        target = adaptee;
    }

    public void componentResized(ComponentEvent e)
    {
        UrlSelectorPanel.getUrlField(target).requestFocusInWindow();
    }
}

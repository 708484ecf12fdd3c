/*
 * Declares a view that can rewire links between figures, clear itself, repaint, and report its
 * nodes, links, selectables and whether anything is selected.
 */
package com.torrorix.graphical.api;

import java.awt.Rectangle;

public interface DiagramView extends ContextAware
{
    void reconnect(Figure source, Figure target);

	void reconnectTyped(Figure source, Figure target, Class cls);
	
    void clear();
    Rectangle getBoundsOf(Object o);
    DiagramComponent [] getNodes();
    Link [] getLinks();
    Selectable [] getSelectables();
    boolean hasSelection();

    void repaint();
}

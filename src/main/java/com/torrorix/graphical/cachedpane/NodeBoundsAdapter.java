/*
 * Exposes one AbstractCachedPane as an item registry for link shapes. It returns the pane as the
 * diagram component and hands out a new endpoint, arrow head or triangle head on every call, so no
 * shape instance is shared between callers.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.graphical.desktop.ItemRegistry;
import com.torrorix.graphical.link.shape.ArrowHead;
import com.torrorix.graphical.link.shape.HorizontalEndpoint;
import com.torrorix.graphical.link.shape.TriangleArrowHead;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;

import java.awt.Rectangle;

public class NodeBoundsAdapter extends ItemRegistry {
final AbstractCachedPane node;
public NodeBoundsAdapter(final AbstractCachedPane node) {
	this.node = node;
}
public DiagramComponent getDiagramComponent() {
	return node;
}
public Handle createCache(final Figure source) {
	return new HorizontalEndpoint();
}
/**
 * The figure argument is not used; the result depends only on the wrapped pane.
 */
public Rectangle getBoundsOf(final Figure node) {
	return this.node.getBounds(new Rectangle(this.node.getX(), this.node.getY(), this.node.getWidth(), this.node.getContent().getY()));
}
public Figure getFirstNode() {
	return new TriangleArrowHead(this, false);
}
public Figure getHoverNode() {
	return new TriangleArrowHead(this, false);
}
public Figure getLastNode() {
	return new ArrowHead(this);
}
}

/*
 * Holds a SnpsSplitFrameOperator together with a query-tree node and a component node, all set
 * once in the constructor. Only the two nodes have getters, and source is read through the
 * package-visible field.
 */
package com.torrorix.graphical.frame.module;

import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.QueryTreeNode;

public class ModuleHandles {

	private QueryTreeNode primary;

	private ComponentNode secondary;

	final SnpsSplitFrameOperator source;
	
	public ModuleHandles(final SnpsSplitFrameOperator source, final QueryTreeNode primary, final ComponentNode secondary) {
		super();

		this.source = source;
		this.primary = primary;
		this.secondary = secondary;
	}
	
	public QueryTreeNode getPrimary() { return this.primary; }
	
	public ComponentNode getSecondary() {	return this.secondary; }

}

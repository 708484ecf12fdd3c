package com.torrorix.graphical.expression.editor;

import com.torrorix.graphical.component.model.ComponentNode;

/**
 * Provides the root node of a component tree.
 * 
 * 
 */
public interface TreeProvider {
	public ComponentNode getTree() throws Exception;
}

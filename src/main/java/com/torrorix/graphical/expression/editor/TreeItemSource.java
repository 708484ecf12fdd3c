package com.torrorix.graphical.expression.editor;

import com.torrorix.graphical.component.tree.TreeManager;

import java.util.Collection;

/**
 * TreeSource interface.
 * 
 * 
 */
public interface TreeItemSource extends TreeProvider {
	/**
	 * Create the items from the given parameters
	 */
	Collection createItems(Object params[]) throws Exception;

	/**
	 * Populate the tree with items
	 * 
	 * @throws Exception
	 */
	void populateTree(TreeManager treeManager, Collection coll, Object[] param)
			throws Exception;
}

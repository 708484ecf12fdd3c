package com.torrorix.graphical.component.tree;

import java.util.Vector;

/**
 * specific Tree needs
 * <p/>
 * Tree helper methods
 *
 */
public interface TreeDataSource {

	/**
	 * get currently selected node
	 */
	public Object getSelection();

	/**
	 * From X,Y location in the tree component, return the target transfer node
	 */
	public Object getObjectAt(int x, int y);

	/**
	 * get DnD flavours supported by this tree
	 */
	public Vector getFlavors();

}

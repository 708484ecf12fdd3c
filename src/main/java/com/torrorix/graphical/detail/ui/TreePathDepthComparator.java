/*
 * Sorts TreePaths by node count, shallowest first; a 3-node path against a 5-node path gives -2.
 * Any argument that is not a TreePath fails the cast.
 */
package com.torrorix.graphical.detail.ui;

import java.util.Comparator;

import javax.swing.tree.TreePath;

/**
 * Orders the tree paths from the shortest to the longest.
 */
final class TreePathDepthComparator implements Comparator {

	final ValueEditorDialog ownerRef;

	TreePathDepthComparator(ValueEditorDialog owner) {
		this.ownerRef = owner;
	}

	public int compare(Object o1, Object o2) {
		return ((TreePath) o1).getPathCount() - ((TreePath) o2).getPathCount();
	}
}

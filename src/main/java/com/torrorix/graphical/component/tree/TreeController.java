/*
 * Declares what a tree helper offers on top of the TreeDataSource selection, hit-test and flavor
 * queries: access to the node model, the LayoutTree view and the Swing component, node activation,
 * removal and insertion, expansion and mouse hooks, frame open and close notices, and row
 * selection. Several node and expansion methods declare Exception, so callers must handle failures
 * from loading or activating nodes.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.treetable.LayoutTree;
import com.torrorix.graphical.frame.ComponentDuplicateListener;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree helper facade
 */
public interface TreeController extends TreeDataSource {

	public ComponentNode getNodeModel();

	public LayoutTree getTreeView();

	public Component asComponent();

	// NODES

	public void onNodeActivated(BaseTreeNode clickedNode) throws Exception;

	public void onNodeRemoved(BaseTreeNode node);

	/**
	 * Takes DefaultMutableTreeNode rather than BaseTreeNode; TreeLoadTask casts the node and each
	 * loaded child to that type before calling it.
	 */
	public void insertNode(DefaultMutableTreeNode parent, DefaultMutableTreeNode child);

	// TREE EVENTS

	public void onCollapse(TreeExpansionEvent evt);

	public void onPress(MouseEvent evt);

	public void onRelease(MouseEvent evt);

	public void onExpand(TreeExpansionEvent evt) throws Exception;

	// USER EVENT HANDLERS

	public void onPathExpanded(TreePath event, boolean expandLeaves) throws Exception;

	public void onFrameClosed(ComponentDuplicateListener frame);

	public void onFrameOpened(ComponentDuplicateListener frame);

	public void onTreeEvent(TreeClickListener listener);

	public void onDataChanged(TreeClickListener listener);

	public void onCellEvent(Component component, BaseTreeNode node, boolean selected, int row, int i);

	public ActionTarget lookupItem(BaseTreeNode node) throws Exception;

	public void selectRowAt(int row, int y);

}

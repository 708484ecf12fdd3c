package com.torrorix.graphical.component.tree;

import com.torrorix.graphical.component.node.BaseTreeNode;

/**
 * <P>
 * Callback invoked with a specific {@link BaseTreeNode}.
 */
public interface TreeNodeAction {

	public void onNodeAction(BaseTreeNode node);

}

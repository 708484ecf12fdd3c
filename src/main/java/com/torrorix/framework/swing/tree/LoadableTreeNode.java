package com.torrorix.framework.swing.tree;

import javax.swing.tree.TreeNode;

/**
 * L'interface des noeuds des arbres effectuant le chargement à la demande.
 */
public interface LoadableTreeNode
    extends LoadableNode, TreeNode
{

}

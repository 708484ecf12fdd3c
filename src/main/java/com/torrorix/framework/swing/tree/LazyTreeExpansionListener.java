package com.torrorix.framework.swing.tree;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Un listener sur l'expansion d'un arbre Swing qui détecte les actions de l'utilisateur et qui gère le chargement
 * à la demande de ses noeuds enfants.
 * 
 * Toutes les demandes de chargement sont faites par l'intermédiaire des noeuds de l'arbre, qui doivent être des
 * {@link LazyTreeNode}.
 */
public class LazyTreeExpansionListener
    implements TreeExpansionListener
{

    /**
     * A chaque fois qu'un noeud est réduit par l'utilisateur, il est vidé de ses enfants.
     * 
     * <p>Les données ne seront rechargées que si le noeud est ré-ouvert.
     */
    public void treeCollapsed(TreeExpansionEvent ev)
    {
        LazyTreeNode node = (LazyTreeNode) ev.getPath().getLastPathComponent();
        node.removeAllChildren();
        fireNodeStructureChanged(ev);
    }
    
    /**
     * A chaque fois qu'un noeud est développé par l'utilisateur, il est chargé s'il ne l'est pas déjà.
     */
    public void treeExpanded(TreeExpansionEvent ev)
    {
        LazyTreeNode node = (LazyTreeNode) ev.getPath().getLastPathComponent();
        if (!node.isLoaded())
        {
            node.load();
            fireNodeStructureChanged(ev);
        }
    }
    
    protected void fireNodeStructureChanged(TreeExpansionEvent ev)
    {
        JTree tree = (JTree) ev.getSource();
        TreeNode node = (TreeNode) ev.getPath().getLastPathComponent();
        if (tree.getModel() instanceof DefaultTreeModel)
        {
            DefaultTreeModel model =(DefaultTreeModel) tree.getModel();
            model.nodeStructureChanged(node);
        }
    }

}

package com.torrorix.framework.swing.tree;

import com.torrorix.framework.util.Assertions;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Une extension de DefaultMutableTreeNode qui implémente le chargement à la demande de son contenu (enfants); son
 * contenu est toujours composé des enfants déterminés par un fournisseur d'objets qui lui est attaché.
 */
public class LazyTreeNode extends DefaultMutableTreeNode implements LoadableTreeNode 
{
    
    protected NodeChildProvider provider;
    
    private boolean loaded;

    public LazyTreeNode(NodeChildProvider provider, Object key) throws IllegalArgumentException 
    {
        // Initialisation du noeud avec l'objet
        // Le second argument, allowsChildren, autorise l'ajout d'enfants à ce noeud.
        super(key, true);

        // Attache le fournisseur des enfants
        Assertions.notNull(provider);
        this.provider = provider;
    }

    public boolean isLoaded() 
    {
        return this.loaded;
    }

    public void load() 
    {
        if (isLeaf()) return;
        
        if (!isLoaded()) 
        {
            Object[] children = this.provider.getChildren(getUserObject());
            for (int i = 0; (children != null && i < children.length); i++) 
            {
                LazyTreeNode child = new LazyTreeNode(provider, children[i]);
                add(child);
            }
            this.loaded = true;
        }
    }

    /**
     * Le noeud est une feuille si le fournisseur détermine que l'objet attaché doit être une feuille.
     */
    public boolean isLeaf()
    {
        return this.provider.isLeafObject(getUserObject());
    }

    public void removeAllChildren() 
    {
        super.removeAllChildren();
        this.loaded = false;
    }
}

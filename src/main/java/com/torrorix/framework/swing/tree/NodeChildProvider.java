package com.torrorix.framework.swing.tree;

/**
 * L'interface des objets chargés de produire les objets attachés à des noeuds d'arbres Swing à
 * partir d'objets attachés à d'autres noeuds de l'arbre.
 */
public interface NodeChildProvider
{

    /**
     * Renvoie le vrai objet à attacher à un noeud d'arbre Swing à partir de l'objet envoyé.
     */
    public Object resolveObject(Object object);

    /**
     * Renvoie les objets à attacher comme noeuds enfants au noeud de l'arbre qui porte cet objet.
     */
    public Object[] getChildren(Object object);

    /**
     * Détermine si le noeud qui porte cet objet est une feuille ou non lorsqu'on déploie l'arbre.
     */
    public boolean isLeafObject(Object object);

}

package com.torrorix.framework.swing.tree;

/**
 * L'interface des noeuds des arbres Swing qui sont susceptibles de n'être chargés qu'à la demande.
 */
public interface LoadableNode
{

    /**
     * Renvoie vrai si les données ont déjà été chargées pour ce noeud.
     */
    public boolean isLoaded();

    /**
     * Effectue le chargement des données pour ce noeud.
     */
    public void load();

}

package com.torrorix.graphical.event;

/**
 * Listener for grid events.
 */
public interface GridListener extends java.util.EventListener
{
	/**
	 * Détection des changements de valeurs d'un élément de la grille.
	 * @param anEvent Evénement de changement de valeur.
	 */
	public void gridChanged(GridEvent anEvent);
}

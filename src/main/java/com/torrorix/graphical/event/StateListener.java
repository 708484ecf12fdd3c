package com.torrorix.graphical.event;

/**
* Interface d'écoute des changements d'état d'un modèle de bouton.
* 
*/
public interface StateListener extends java.util.EventListener
{
	/**
	 * Evénement de changement de valeur.
	 * @param anEvent Evénement de changement de valeur.
	 */
	public void stateChanged(StateEvent anEvent);
}

package com.torrorix.graphical.event;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.widget.ButtonModel2;

import javax.swing.event.ChangeEvent;

/**
 * Fournis un objet correspond à un changement de valeur.
 * @see	com.torrorix.graphical.widget.ButtonModel2
 */
public class StateEvent extends ChangeEvent
{	
	/**
	 * Index de la valeur modifiée.
	 */
	private int  index = 0;
        
	/**
	 * Selection.
	 */
	public final static int SELECTED = 1;

	/**
	 * Déselection.
	 */
	public final static int DESELECTED = 2;

	/**
	 * Basculement.
	 */
	public final static int TOGGLED = 3;
        
	/**
	 * Remise à zéro.
	 */
	public final static int RESET = 4;

	/**
	 * Construit un objet correspond à un changement de valeur. Enregistre l'index de la valeur
	 * modifiée via les paramètres.
	 */
	public StateEvent(ButtonModel2 aSource, int index)
	{
		super(aSource);
		this.index = index;
		if (GridEvent.debugMode!=0)
		{
			SnpsObject.pendingCount++;
		}
	}

	/**
	 * Retourne le code correspondant au changement.
	 * @return	Code.
	 * @see	#SELECTED
	 * @see	#DESELECTED
	 * @see	#TOGGLED
	 * @see	#RESET
	 */
	public int getIndex() {
		return this.index;
	}
}

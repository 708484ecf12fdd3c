package com.torrorix.graphical.event;

/**
 * Classe représentant un événement de ligne.
 * 
 */
public class GridRowEvent extends GridEvent
{
    /**
     * Type d'événement : insertion.
     */
    public final static int TYPE_INSERT = 0;

    /**
     * Type d'événement : effacement.
     */
    public final static int TYPE_DELETE = 1;

    /**
     * Type d'événement : mise à jour.
     */
    public final static int TYPE_UPDATE = 2;

    /**
     * Numéro de ligne de l'élément.
     */
    private int index;

    /**
     * Construit uun élément de type ligne par appel du constructeur père.
     * @param aSource Source.
     * @param index Index de la ligne.
     */
    public GridRowEvent(Object aSource, int index)
    {
        // let superclass remember aSource
        super(aSource);
        this.index = index;
    }
    
    public int getIndex() {
    	return index;
    }

}

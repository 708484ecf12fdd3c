package com.torrorix.graphical.event;

/**
 * Classe représentant un événement de colonne.
 */
public class GridColumnEvent extends GridEvent {
    public final static int DEFAULT_TYPE = 0;
    private int column;

    public GridColumnEvent(Object aSource, int column) {
        // let superclass remember aSource
        super(aSource);
        this.column = column;
    }
    public int getColumn(){
    	return this.column;
    }
}

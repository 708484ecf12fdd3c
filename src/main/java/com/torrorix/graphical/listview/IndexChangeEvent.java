package com.torrorix.graphical.listview;

import javax.swing.event.ChangeEvent;

/**
 * <n>Description :</n>
 * <p>
 * Event used in warning a table's index change..<br>
 * Carries the changed index, given in the constructor.
 * </p>
 */
public class IndexChangeEvent extends ChangeEvent
{
    /** Index of the table. */
    private int    index = 0;

    /**
     * Constructor.
     * 
     * @param sourceParam source component of the event.
     * @param indexParam value given to the index.
     */
    public IndexChangeEvent(
        final NamedKey sourceParam,
        final int indexParam)
    {
        super(sourceParam);
        index = indexParam;
    }

    /**
     * Getter for the index.
     * 
     * @return index defined in the event.
     */
    public int getIndex()
    {
        return index;
    }


}

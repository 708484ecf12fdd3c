package com.torrorix.graphical.listview;

/**
 * Interface for the items needed for the search panel of the top-level table.
 *
 */
public interface TableItem
{
    /**
     * Returns the key underlying the item.
     */
    Object getKey();
    /**
     * Returns the name of the table.
     */
    String getName();
    /**
     * Returns additional information.
     */
    String getLabel();
    /**
     * Returns the full path of the item, 
     * with folders separated by "." .
     */
    String getDescription();
   
    /**
     * Returns the data attached to the item.
     */
    Object getData();
}

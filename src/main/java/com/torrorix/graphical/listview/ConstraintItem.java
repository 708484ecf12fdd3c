package com.torrorix.graphical.listview;

/**
 * <p>
 * Interface represent the value to display to the user in the lists of a diagram.<br>
 * </p>
 */
public interface ConstraintItem
{
    
    /**
     * Returns the <b>keys</b> of the items to which the value applies.
     */
    public Object[] getValues();

    /**
     * Returns the text displayed for the value.
     */
    public String getDisplay();

    /**
     * Returns the index of the item within an item list.
     */
    public int getIndex();

    /**
     * Indicates whether the value is editable.
     */
    boolean isEditable();

    /**
     * Indicates if the value is displayed or not.
     */
    boolean isVisible();

    /**
     * Indicates whether the value can be removed.
     */
	boolean isRemovable();

   
    
}

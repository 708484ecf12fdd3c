package com.torrorix.graphical.listview;

/**
 * <p>
 * Item of the lists of a diagram.<br>
 * References an item in a list. The list works from the values obtained with this
 * interface via the <i>getValue()</i> method.
 * </p>
 */
public interface SelectableItem
{
    
    /**
     * Compares iValue with the value that the item represents.
     */
    public boolean matches(SelectableItem iValue);

    
    /**
     * the <b>key</b> associated to the table from the point of view of the item.
     */
    public Object getValue();

    /**
     * Returns the identifier of the entry usually the actual name of the field used for mapping.
     */
    public String getId();

    /**
     * Returns the label of the item.
     */
    public String getLabel();

    /**
     * Returns the description of the item.
     */
    public String getDescription();

    /**
     * Indicates whether the item is active
     */
    public boolean isActive();

    
}

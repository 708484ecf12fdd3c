package com.torrorix.graphical.listview;

/**
 * <p>
 * List categories and elements of a diagram.<br>
 * </p>
 * <p>
 * Mappings can have a name (for example a table name). These constructions are not mandatory.
 * </p>
 */
public interface NamedKey
{
    /**
     * Getter for the name.
     * @return the name attributed to a mapping.
     */
    String getName();

    /**
     * Returns the <b>key</b> associated to the mapping from the point of view of the item.
     */
    Object getKey();

    /**
     * Returns the type.
     */
    String getType();

}

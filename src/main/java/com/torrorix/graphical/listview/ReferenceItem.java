package com.torrorix.graphical.listview;

/**
 * <p>Represents references between tables of a diagram.<br>
 */
public interface ReferenceItem
{
    /**
     * Returns the children of the references.
     */
    public Object[] getChildren();
    /**
     * Returns the parents of the references.
     */
    public Object[] getParents();
    /**
     * Returns the title of the reference
     */
    public String getTitle();
    /**
     * Returns the subtitle of the reference.
     */
    public String getSubtitle();
   
    /**
     * Returns the owner of the reference.
     */
    public Object getOwner();
    
    /**
     * Returns the target object of the reference.
     */
    public Object getTarget();
    
    /**
     * Returns the source object of the reference.
     */
    public Object getSource();
    
    
}

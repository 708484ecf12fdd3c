package com.torrorix.graphical.listview;

/**
 * Interface to implement for the management of a list for a repository object.<br>
 * 
 */
public interface EntryInfo
{
    /**
     * Returns the title to display to the user. 
     */
    String getTitle();
    
    /**
     * Returns the object associated to an entry.
     */
    Object getPayload();
    
    /**
     * Returns a subtitle to be displayed to the user. 
     */
    String getSubtitle();
    
    /**
     * Returns additional information.
     */
    Object getExtra();

  
}

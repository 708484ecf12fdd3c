package com.torrorix.refresh;

import java.util.Calendar;
import java.util.SortedSet;

/**
 * Represents a data feed whose entries can be selected by date range.
 */
public interface Refreshable {

    /**
     * Gets a key that can be used to label this feed.
     */
    String getKey();

    /**
     * Selects the entries of this feed between the given dates.
     * 
     * @param start start of the range.
     * @param end end of the range.
     * @return a <code>SortedSet</code> of the selected entries.
     */
    SortedSet select(Calendar start, Calendar end);
    
    boolean equals(Object o);
    

    /**
     * Returns a description of this feed.
     */
    public String getDescription();
}

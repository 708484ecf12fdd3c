package com.torrorix.graphical.listview;

import java.util.Map;

/**
 * Interface that allows what implements it to state that it has a mapping.
 */
public interface MapProvider
{
    
    /**
     * Returns the mapping.
     */
    Map getMap();

}

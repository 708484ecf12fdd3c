/*
 * Orders Draggable items ascending by the x coordinate of their area, for use in sorting.
 */
package com.torrorix.graphical.desktop;

import com.torrorix.graphical.api.Draggable;

import java.awt.Rectangle;
import java.util.Comparator;

/**
 * Sorts items by the x coordinate of their area.
 */
public class XOrderComparator 
	implements Comparator{

	public int compare(Object item1,Object item2){
		Rectangle item1Area = ((Draggable)item1).getArea();
		Rectangle item2Area = ((Draggable)item2).getArea();
		
		// Areas at x 10 and 4 give 1, so the second item sorts first; equal x gives 0.
		if(item1Area.getX()>item2Area.getX()){
			return 1;
		}else if(item1Area.getX()<item2Area.getX()){
			return -1;
		}else {
			return 0;
		}
	}

}

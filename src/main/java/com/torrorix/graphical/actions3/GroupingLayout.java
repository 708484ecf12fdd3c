/*
 * Fans out figures whose handles sit on exactly the same point along the diagram border. collect
 * groups figures by handle center in a map, wraps each figure of a crowded point in its own
 * one-item collection and passes these to spreadGroup. spreadGroup sorts the groups by
 * CentroidComparator's ordering and shifts each group's handle points by an offset that grows from
 * a negative start, so the spread is centred on the shared point. A single instance is created
 * when the class loads and is handed out by getInstance.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.desktop.ItemCollector;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class GroupingLayout implements ItemCollector
{
	/**
	 * Spreads the groups of figures stacked on the given point along the
	 * diagram border.
	 */
	private void spreadGroup(
        Collection collections,
	    Diagram diagram,
	    Point stackingPoint)
	{
	    // One sort key per group, filled in the collection's iteration order.
	    Object array[] = new Object[collections.size()];
	    int j = 0;
	    Rectangle boundingBox = diagram.getDiagramComponent().getCanvas().getBounds();
	    // flag is true when the stacking point lies on the top or bottom line of the canvas
	    // bounds; it goes to every CentroidComparator.
	    boolean flag = stackingPoint.getY() == boundingBox.getY() || stackingPoint.getY() == boundingBox.getMaxY();
	    
        {
	    	Iterator k = collections.iterator();
			boolean _break = !k.hasNext();
			while (false == _break)
			{				
		        Collection t = (Collection)k.next();
	            // Only the first figure of a group sets the rotation flag; collect always passes
	            // groups of one figure.
	            Figure arrow = (Figure)t.iterator().next();
	            array[j++] = new CentroidComparator(this, t, 1, flag, arrow.getRotation() > 0);
	            
				if (k.hasNext() == false)
				  _break = true;
			}
	    }

	    // Arrays.sort on an Object array uses the elements' natural ordering, so the groups end up
	    // in CentroidComparator order.
	    Arrays.sort(array);
	    int step = SPACING;
	    // Exactly two groups get a wider step of 25 instead of 20.
	    if  (array.length == 2)
	        step += 5;

	    
	    // The start is computed in int arithmetic, truncating toward zero, before widening to
	    // double: two groups give -25*1/2 = -12, so offsets -12 and 13; three give -20, 0 and 20.
	    double spacing = -step * (array.length - 1) / 2;
	    
        {
        	int i = 0;
			boolean _break2 = array.length == 0;
        	while (false == _break2)
			{
	            CentroidComparator connectorGroup = (CentroidComparator) array[i];
	            {
	            	Iterator arrows = connectorGroup.getItems().iterator();
					boolean _break = !arrows.hasNext();
					while  (false == _break)
					{
						Figure arrow = (Figure)arrows.next();
	                    Handle handle1 = arrow.getDiagram().getHandle(arrow);
	                    Point point1 = handle1.getCenter();
	
	                    // Points on the left or right x of the canvas bounds move along y; all
	                    // other points move along x.
	                    if (boundingBox.getX() == point1.getX())
	                        point1.setLocation(point1.getX(), point1.getY() + spacing);
	                    else
	                    if  (boundingBox.getMaxX() == point1.getX())
	                        point1.setLocation(point1.getX(), point1.getY() + spacing);
	                    else
	                    if  (boundingBox.getY() == point1.getY())
	                        point1.setLocation(point1.getX() + spacing, point1.getY());
	                    else
	                        point1.setLocation(point1.getX() + spacing, point1.getY());
	                    
						if (arrows.hasNext() == false)
						  _break = true;
					}
	            }
	
	            spacing += step;
				// The check uses the index before the increment, so the loop stops after the group
				// at array.length - 1 has been moved.
				if (i++ >= (array.length - 1))
					_break2 = true;
			}
        }
	}

	public static ItemCollector getInstance()
	{
		return INSTANCE;
	}
	    
	/**
	 * Assigned only here, when the class loads, so getInstance returns this same object every
	 * time.
	 */
	private static ItemCollector INSTANCE = new GroupingLayout();
    
    private GroupingLayout()
    {
        super();
    }

    private static final int SPACING = 20;
    /**
	 * @see com.torrorix.graphical.desktop.ItemCollector#collect(com.torrorix.graphical.api.Diagram, java.util.List)
	 */
	public void collect(Diagram diagram, List figures)
	{
	    if (figures.size() > 1)
	    {
	        // Keys are handle center Points, so only figures whose centers are equal under
	        // Point.equals share a list; each entry pairs the handle with its figure.
	        Map map = new HashMap();
	        {
	        	for (int i = 0; i < figures.size(); i++)
				{
	                Handle handle  = diagram.getHandle((Figure)figures.get(i));
	                Point point = handle.getCenter();
	                java.util.List list;
	                if ( (list = (List)map.get(point)) == null)
	                {
	                    list = new Vector();
	                    map.put(point, list);
	                }
	                list.add(new Object[] { handle, figures.get(i) });
				}
	        }
	        {
	        	Iterator iterator1 = map.keySet().iterator();
				boolean _break2 = !iterator1.hasNext();
				while (false == _break2)
				{
		            Point point2 = (Point)iterator1.next();
		            Collection collections = (Collection)map.get(point2);
		            // A point held by a single figure is left where it is.
		            if (collections.size() > 1)
		            {
		                Collection collections1 = new ArrayList();
		                {
		                	Iterator f = collections.iterator();
							boolean _break4 = !f.hasNext();
							while (false == _break4)
							{
		            	        Object o[] = (Object[]) f.next();
		                	    // Each figure becomes a group of one, so spreadGroup gives every
		                	    // stacked figure its own offset.
		                	    Collection t = new ArrayList();
		                    	t.add(o[1]);
		                    	collections1.add(t);
		                    	
								if (f.hasNext() == false)
								  _break4 = true;
							}
		                }
		                spreadGroup(collections1, diagram, point2);
		            }
		            
					if (iterator1.hasNext() == false)
					  _break2 = true;
				}
	        }
	    } // END IF
	} // END OF collect(Diagram diagram, List figures)

} // GroupingLayout

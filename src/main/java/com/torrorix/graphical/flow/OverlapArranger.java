package com.torrorix.graphical.flow;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.api.Link;
import com.torrorix.graphical.desktop.ItemCollector;
import com.torrorix.graphical.desktop.ItemRegistry;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Shifts coincident links (links whose handles lie on the same point) 
 * apart from each other. 
 */
public class OverlapArranger implements ItemCollector {

	private static ItemCollector instance= new OverlapArranger();
	
	private static final int baseGap= 7;
	
	private OverlapArranger() {
		super();
	}

	/**
	 * Shift endpoints of colliding links. Generate an integer formtype which
	 * summarizes the kind of link and label of the first element of each 
	 * group. The groups are sorted and each group is shifted by a growing 
	 * offset along the border of the shape.
	 */
	private void spreadGroups(Collection collisions,Diagram diagram,Point position) {
		ArrangeGroup[] collisionGroups= new ArrangeGroup[collisions.size()];
		Rectangle itemsBounds= null;
		int iPos= 0;
		Collection currentGroup;
		Figure item;
		int formType;
		/* group collisionlists after their >formtypes< */
		for (Iterator i = collisions.iterator(); i.hasNext(); ) {
			currentGroup= (Collection) i.next();
			formType= 0;
			item= (Figure) currentGroup.iterator().next();
			if (itemsBounds == null)
				itemsBounds= ((ItemRegistry)diagram).getBoundsOf(item);
			/* bits 1/2: kind of link, bits 4/8: kind of label */
			if (item instanceof ArrowLink)
				formType|= 1;
			else if (item instanceof LoopLink) 
				formType|= 2;
			
			Link link= item.getLink();
			if (link instanceof KoRetryLabel)
				formType|= 4;
			else
				if (link instanceof OkRetryLabel) 
					formType|= 8;
			
			collisionGroups[iPos++]= new ArrangeGroup(this,currentGroup,formType,
											position.getY()==itemsBounds.getY() 
											|| position.getY()==itemsBounds.getMaxY()
											,item.getRotation()>0);
		}
		Arrays.sort(collisionGroups);
		int baseGap= OverlapArranger.baseGap;
		/* two groups get a wider gap */
		if (collisionGroups.length == 2) baseGap+= 5;
		double begin= -baseGap * (collisionGroups.length-1) / 2;
		/* shift the elements of each group by the offset of the group */
		for (int i = 0; i < collisionGroups.length; i++) {
			for (Iterator iCollision = ArrangeGroup.itemsOf(
																collisionGroups[i]).iterator(); 
			iCollision.hasNext(); ) 
			{
				item= (Figure) iCollision.next();
				Point itemHandle= item.getDiagram().getHandle(item).getCenter();
				if (itemsBounds.getX() == itemHandle.getX()) {
					itemHandle.setLocation(itemHandle.getX(),itemHandle.getY()+begin);
					continue;
				}
				if (itemsBounds.getMaxX() == itemHandle.getX()) {
					itemHandle.setLocation(itemHandle.getX(),itemHandle.getY()+begin);
					continue;
				}
				if (itemsBounds.getY() == itemHandle.getY()) {
					itemHandle.setLocation(itemHandle.getX()+begin,itemHandle.getY());
					continue;
				}
				itemHandle.setLocation(itemHandle.getX()+begin,itemHandle.getY());
			}
			begin+= baseGap;
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static ItemCollector getInstance() {
		return instance;
	}

	/**
	 * Groups the figures by the center of their handles and spreads the 
	 * links sharing the same point, split by kind of link and label.
	 */
	public void collect(Diagram diagram, List activeItems)
	{
		if (activeItems.size() > 1) {
			Handle current;
			/* key is a handle's center; values are lists of {handle, figure} pairs sharing that point */
			Map positions= new HashMap();
			for (
				int i= 0; 
				i < activeItems.size(); 
				i++) 
			{
				current= diagram.getHandle((Figure) activeItems.get(i));
				
				Collection itemGroup= (Collection) positions.get(current.getCenter());
				if (itemGroup == null) {
					positions.put(current.getCenter(), itemGroup= new Vector());
				}
				itemGroup.add(new Object[] { current, activeItems.get(i) });
			}
			Iterator itemsIter = positions.keySet().iterator();
			while (itemsIter.hasNext()) {
				Point p= (Point) itemsIter.next();
								Collection collisionList= (Collection)positions.get(p);
								if(collisionList.size() > 1){					
									Collection arrowOk= new Vector();
						Collection arrow= new Vector();
						Collection loopOk= new Vector();
						Collection loop= new Vector();
						/* separate the links by kind of link and label */
						for (Iterator handI = collisionList.iterator(); 
						handI.hasNext(); ) {
							Figure fig= (Figure)((Object[])handI.next())[1];
							
							if (fig instanceof ArrowLink) {
								if (fig.getLink() instanceof OkRetryLabel) {
									arrowOk.add(fig);
									continue;
								}
								arrow.add(fig);
								continue;
							}
							if (fig instanceof LoopLink) {
								if (fig.getLink() instanceof OkRetryLabel) {
									loopOk.add(fig);
									continue;
								}
								loop.add(fig);
							}
						}
						collisionList= new Vector();
						if (arrowOk.size() > 0)	collisionList.add(arrowOk);
						if (arrow.size() > 0)	collisionList.add(arrow);
						if (loopOk.size() > 0)	collisionList.add(loopOk);
						if (loop.size() > 0)	collisionList.add(loop);
						if (collisionList.size() > 1)	
							spreadGroups(collisionList,diagram,p);
					}
			}
		}
	}
}

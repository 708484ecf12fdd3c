package com.torrorix.graphical.flow;

import com.torrorix.graphical.api.Figure;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

/**
 * Container for multiple coincident links of the same form type. 
 * 
 * @see com.torrorix.graphical.flow.OverlapArranger
 */
class ArrangeGroup implements Comparable {
        final OverlapArranger outer;
        
        /** links of this group */        
        private Collection items;
        /** form type of the group (kind of link and label) */
        private int order; 
        /** center of the opposite ends of the links (xCenter, yCenter) */
        private double centerX,centerY; 
        /** whether the groups are compared by x or by y */
        private boolean sortByX;
        /** whether the order of groups at the same position is flipped */
        private boolean descending;
                
        ArrangeGroup(OverlapArranger outer,Collection items, int forms,boolean sortX, boolean downwards) {
                this.outer=outer;
                Figure item;
                Point p;
            
                centerX= 0;
                centerY= 0;
                this.items= items;
                sortByX= sortX;
                order= forms;
                descending= downwards;
                /* calculate centerpoint */
                if (this.items.size() > 0) {
                        for (Iterator i = this.items.iterator();
                        i.hasNext();) {
                                item= (Figure)i.next();
                                item= item.getLink().getOpposite(item);
                                p= item.getDiagram().getHandle(item).getCenter();
                                centerX+= p.getX();
                                centerY+= p.getY();
                        }
                        centerX/= this.items.size();
                        centerY/= this.items.size();
                }
        }
    
    /**
     * Either do nothing or flip comparisonresult.
     */ 
    private int applyDirection(int before) 
    {
      return this.descending? -before:before; 
    }
    
    private int compareCoordinate(double cmp1,double cmp2,int order) 
    {
			final int groupOrder= 
					this.order > order ? 1:-1;
										 
			return 
					cmp1 == cmp2?
								this.applyDirection(groupOrder):(cmp1 > cmp2 
										? 1:-1);
		}
	
    /**
     * Compares the centers of two groups; groups at the same position are ordered by form type.
     */ 
    public int compareTo(Object o)
    {
      ArrangeGroup cmp= (ArrangeGroup)o;
			if (this.sortByX)
				return compareCoordinate(this.centerX,cmp.centerX,cmp.order);
			else
				return compareCoordinate(this.centerY,cmp.centerY,cmp.order);
    }
		
    static Collection itemsOf(ArrangeGroup ag) {
    	return ag.items;
    }
}

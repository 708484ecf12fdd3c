/*
 * Spreads out figures whose handles share one exact center point so they do not overlap. Each
 * figure is put in a PointBucket under its handle's center, ordered by the angle of the handle at
 * the other end of its link. Each crowded point then has its figures' handle centers shifted 20
 * units apart, symmetric about the shared point.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.desktop.ItemCollector;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.List;

public class EdgeSpacingLayout implements ItemCollector
{
	private static final int spacing = 20;
	
	private static EdgeSpacingLayout INSTANCE = new EdgeSpacingLayout();
    
    private EdgeSpacingLayout()
    {
        super();
    }
    
    public static EdgeSpacingLayout getInstance()
    {
        return INSTANCE;
    }

    /**
     * @see com.torrorix.graphical.desktop.ItemCollector#collect(com.torrorix.graphical.api.Diagram, java.util.List)
     */
    public void collect(Diagram diagram, List figures)
    {
		// With fewer than two figures nothing can overlap, so the method returns without touching
		// anything.
		if (figures.size() > 1)
		{
			Rectangle  leftRectangle = diagram.getDiagramComponent().getCanvas().getBounds();
			
			// Ordonne.
			PointBucket bucket = new PointBucket(this);

			{
				for (int i=0; i<figures.size(); i++)
				{
                    Figure arrow = (Figure)figures.get(i);
					Figure arrow1 = arrow.getLink().getOpposite(arrow);
					// The handle at the link's opposite end is the sort key, so figures at one
					// point are ordered by their other end's angle.
					bucket.add(arrow.getDiagram().getHandle(arrow).getCenter(), arrow, arrow1.getDiagram().getHandle(arrow1));
				}
			}

			Point point;
			Figure arrow1;
			{
				Iterator iterator1 = bucket.points().iterator();
				boolean _break = !iterator1.hasNext();
				while(false == _break)
				{
					point = (Point)iterator1.next();
					List list = bucket.itemsAt(point);
					if (list.size() > 1)
					{
						// The offsets are centred on zero: three figures start at -(20*2/2) = -20,
						// giving -20, 0 and 20; two figures give -10 and 10.
						int offset = -(spacing * (list.size() - 1) / 2);
						{
							Iterator k1 = list.iterator();
							boolean _break2 = !k1.hasNext();
							while(false == _break2)
							{
								arrow1 = (Figure)k1.next();
								Handle handle1 = arrow1.getDiagram().getHandle(arrow1);
								Point point1 = handle1.getCenter();
								// Only exact equality with the left or right x of the canvas
								// bounds selects a vertical shift; the top-edge branch and the
								// default branch both shift along x.
								if (leftRectangle.getX() == point1.getX() )
									point1.setLocation(point1.getX(), point1.getY() + offset );
									else if  (leftRectangle.getMaxX() == point1.getX() )
									{
										point1.setLocation(point1.getX(), point1.getY() + offset );
									}
									else if  (leftRectangle.getY() == point1.getY() )
									{
										point1.setLocation(point1.getX() + offset, point1.getY() );
									}
									else
									{
										point1.setLocation(point1.getX() + offset, point1.getY() );
									}
								offset += spacing;
								if (k1.hasNext() == false)
								  _break2 = true;
							} // while(false == _break2)
						}
					} // if (list.size() > 1)
								if (iterator1.hasNext() == false)
								  _break = true;
				} // while(false == _break)
			}
		} // if (figures.size() > 1)
    }

} // EdgeSpacingLayout

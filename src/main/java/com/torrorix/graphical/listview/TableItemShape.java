package com.torrorix.graphical.listview;

import java.awt.Rectangle;

import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.desktop.ItemRegistry;
import com.torrorix.graphical.link.shape.AutoEndpoint;

/**
 * <n>Description :</n>
 * <p>
 * Represents the shape around the table.<br>
 * Consists of the table's handles.
 * </p>
 *
 */
 public class TableItemShape extends ItemRegistry
{
    /** Table to which the shape is bound. */
    final ItemView table;
    
    /**
     * Constructor.
     * @param owner_p table component associated with this shape.
     * 
     */
    public TableItemShape(ItemView owner_p)
    {
        table = owner_p;

    }

 
    /**
     * {@inheritDoc}
     */
    @Override
	protected Handle createCache(
        final Figure ownerParam)
    {
        return new AutoEndpoint();
    }

    /**
     * Returns the bounds of the table.
     */
    @Override
	public Rectangle getBoundsOf(final Figure figureParam)
    {
        return table.getBounds();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
	public DiagramComponent getDiagramComponent()
    {
        return table;
    }
  
}

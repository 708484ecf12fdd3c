package com.torrorix.graphical.listview;

import java.awt.Rectangle;

import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.desktop.ItemRegistry;
import com.torrorix.graphical.link.shape.ArrowHead;
import com.torrorix.graphical.link.shape.AutoEndpoint;
import com.torrorix.graphical.link.shape.TriangleArrowHead;

/**
 * <n>Description :</n>
 * <p>
 * Represents the shape around the table.<br>
 * Consists of the table's handles.
 * </p>
 */
public class TableNodeShape extends ItemRegistry
{
    
    /** Table associated with this shape. */
    final ItemListView table;
    
    /**
     * Constructor.
     * @param table_p table component associated with this shape.
     */
    public TableNodeShape(ItemListView table_p)
    {
        table = table_p;

    }

    /**
     * {@inheritDoc}
     */
    @Override
	public DiagramComponent getDiagramComponent()
    {
        return table;
    }
    /**
     * {@inheritDoc}
     */
    @Override
	protected Handle createCache(
        final Figure figureParam)
    {
        return new AutoEndpoint();
    }

    /**
     * Returns the bounds of the table.
     */
    @Override
	public Rectangle getBoundsOf(
        final Figure figureParam)
    {
        return table.getBounds();
    }
    
   
    /**
     * Returns the first node of the shape.
     */
    public Figure getFirstNode()
    {
        return new TriangleArrowHead(this, false);
    }

    /**
     * Returns the hover node of the shape.
     */
    public Figure getHoverNode()
    {
        return new TriangleArrowHead(this, true);
    }

    /**
     * Returns the last node of the shape.
     */
    public Figure getLastNode()
    {
        return new ArrowHead(this);
    }

    
}

package com.torrorix.graphical.listview;

import java.awt.Rectangle;

import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.desktop.ItemRegistry;
import com.torrorix.graphical.link.shape.AutoEndpoint;

/**
 * Represents the shape around the column.<br>
 * Consists of the column's handles.
 *
 */
public class ColumnItemShape extends ItemRegistry
{
    /** Column to which the shape is bound. */
    final ColumnView    owner;

  /**
   * Constructor.
   * @param owner_p column component associated with this shape.
   * 
   */
  public ColumnItemShape(ColumnView owner_p)
  {
        owner = owner_p;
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
     * Returns the bounds of the column.
     */
    @Override
	public Rectangle getBoundsOf(final Figure figureParam)
    {
        return owner.getBounds();
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public DiagramComponent getDiagramComponent()
    {
        return owner;
    }

 
}

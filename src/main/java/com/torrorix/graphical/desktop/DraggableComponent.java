package com.torrorix.graphical.desktop;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.ContextAware;
import com.torrorix.graphical.api.Draggable;

/**
 * A panel that can be dragged around its parent pane. It can draw an optional
 * label and an optional cross marker, and it keeps a reference to its host
 * context.
 */
public class DraggableComponent extends JPanel
    implements Draggable, ComponentListener, ContextAware
{
    /**
     * Offset between the point where a drag started and the component's origin.
     * <code>null</code> when no drag is in progress.
     */
    protected Point dragOffset = null;

    /** Specifies whether the figure has been moved since the last drag */
    protected boolean moved = false;

    /** Left */
    protected static final int SIDE_LEFT = 0;
    /** Right */
    protected static final int SIDE_RIGHT = 1;

    /** Side on which the marker is drawn */
    private int side = SIDE_LEFT;

    private Context2 host;
    public static int switchFlag;

    /**
     * Constructor
     * 
     * @param domain
     *            Host context
     */
    public DraggableComponent(Context2 domain)
    {
        super();
        addComponentListener(this);
        setContext(domain);
    }

    /**
     * Start a drag by recording the offset of the point from the component's
     * origin.
     * 
     * @param at
     *            Start point for move
     */
    public void moveTo(Point at)
    {
        if( !isEnabled())
        {
            return ;
        }
        dragOffset = new Point(at.x - getX(), at.y - getY());
    }

    /** {@inheritDoc} */
    public void componentHidden(ComponentEvent e)
    {
        // Nothing to do
    }

    /** {@inheritDoc} */
    public void componentMoved(ComponentEvent e)
    {
        // Nothing to do
    }

    /** {@inheritDoc} */
    public void componentResized(ComponentEvent e)
    {
        // Nothing to do
    }

    /** {@inheritDoc} */
    public void componentShown(ComponentEvent e)
    {
        // Nothing to do
    }

    /**
     * End the current drag and clear the "moved" flag.
     */
    public void update()
    {
        if( !isEnabled())
        {
            return ;
        }
        dragOffset = null;
        setMoved( false);
    }

    /**
     * Return a figure's text string. Default implementation returns
     * <code>null</code>.
     */
    protected String getLabel()
    {
        return null ;
    }

    /**
     * Return a figure's text font. Default implementation returns
     * <code>null</code>.
     */
    protected Font getLabelFont()
    {
        return null ;
    }

    /**
     * Return a figure's text position. Default implementation returns
     * <code>null</code>.
     */
    protected Point getLabelPosition()
    {
        return null ;
    }

    /**
     * Return the drawing area, which is the component's bounds.
     */
    public Rectangle getArea()
    {
        return getBounds();
    }

    /**
     * Return the anchor point for the figure: the sum of the centers of this
     * component and of its parents up to the enclosing desktop pane.
     */
    public Point getAnchor()
    {
        Component component = this;
        Point anchor = new Point(0, 0);

        while( (component != null ) && !(component instanceof GraphicalDesktopPane))
        {
            anchor.translate(component.getX() + component.getWidth() / 2, component.getY()
                + component.getHeight() / 2);
            component = component.getParent();
        }
        
        return anchor;
    }

    /**
     * Return the cursor to display while the mouse hovers over a figure. The
     * default implementation relies on {@link #containsPoint(Point)} to decide
     * which cursor to display.
     * 
     * @param at
     *            Mouse position
     * @return a mouse cursor
     */
    public Cursor getCursor(Point at)
    {
        if( containsPoint( at))
        {
            return Cursor.getPredefinedCursor( Cursor.HAND_CURSOR);
        }

        return Cursor.getDefaultCursor();
    }

    /**
     * Return a figure's parent canvas.
     * 
     * @return the parent canvas
     */
    public GraphicalDesktopPane getCanvas()
    {
        Component parent = getParent();
        while( (parent != null ) && !(parent instanceof GraphicalDesktopPane))
        {
            parent = parent.getParent();
        }
        return (GraphicalDesktopPane) parent;      
    }

    /**
     * Return a figure's highlight color.
     */
    protected Color getHighlightColor()
    {
        return Color.red ;
    }

    /**
     * Return the size of the marker.
     */
    protected int getHandleSize()
    {
        return 10 ;
    }

    /**
     * Return the side on which the marker is drawn.
     */
    protected int getSide()
    {
        return side ;
    }

    /**
     * Return the host object for a figure.
     * 
     * @return the host object
     */
    public Context2 getHost()
    {
        return host;
    }

    /**
     * Check whether the figure has been moved since the last move operation.
     * 
     * @return <code>true</code> if the figure has been moved
     */
    public boolean getMoved()
    {
        return moved;
    }

    /**
     * Tell whether the point lies within the component's bounds.
     * 
     * @param p
     *            Point to test
     */
    public boolean containsPoint(Point p)
    {
        return getBounds().contains( p);
    }

    /**
     * Return whether the component displays a marker
     */
    protected boolean showsMarker()
    {
        return false ;
    }

    /**
     * Restrict a particular rectangle to a bounding rectangle.
     * 
     * @param bounds
     *            Coordinates to adjust
     * @param restrict
     *            Rectangle to cap at
     */
    private Rectangle keepWithin(Rectangle bounds, Rectangle restrict)
    {
        if( restrict == null )
        {
            return bounds ;
        }

        if( !restrict.contains( bounds))
        {
            if( bounds.getMaxX() > restrict.getMaxX())
            {
                bounds.translate( (int) (restrict.getMaxX() - bounds.getMaxX()),
                    0);
            }
            if( bounds.getMaxY() > restrict.getMaxY())
            {
                bounds.translate( 0, (int) (restrict.getMaxY() - bounds
                    .getMaxY()));
            }
            if( bounds.x < restrict.x)
            {
                bounds.translate( restrict.x - bounds.x, 0);
            }
            if( bounds.y < restrict.y)
            {
                bounds.translate( 0, restrict.y - bounds.y);
            }
        }

        return bounds;
    }

    /**
     * Move the figure during a drag, using the offset recorded when the drag
     * started.
     * 
     * @param to
     *            Point the drag has reached
     * @param restrict
     *            Optional clipping rectangle
     */
    public void resize(Point to, Rectangle restrict)
    {
        if( !isEnabled())
        {
            return ;
        }

        if( dragOffset == null )
        {
            return ;
        }

        Rectangle box = getBounds();

        box.setLocation( to.x - dragOffset.x, to.y - dragOffset.y);
        box = keepWithin( box, restrict);
        if( !box.equals( getBounds()))
        {
            setMoved( true);

            // Bypass the overridden setLocation, which starts a full drag.
            super.setLocation( box.getLocation());
        }
    }

    /**
     * Overridden to draw the marker and the label over the component.
     * 
     * @param gr
     */
    public void paint(Graphics gr)
    {
        super.paint( gr);
        drawMarker( gr);
        drawLabel( gr);
    }

    /**
     * Paint a label on figures (when they admit to having one).
     * 
     * @param gr
     *            Graphics context
     */
    public void drawLabel(Graphics gr)
    {
        if( getLabel() != null )
        {
            Font font = null ;

            if( getLabelFont() != null )
            {
                font = gr.getFont();
                gr.setFont( getLabelFont());
            }
            gr.drawString( getLabel(), getLabelPosition().x, getLabelPosition().y);

            if( font != null )
            {
                gr.setFont( font);
            }
        }
    }

    /**
     * Draw a cross marker in the top corner of the component's side, when the
     * component shows one.
     * 
     * @param gr
     */
    public void drawMarker(Graphics gr)
    {
        if( showsMarker() )
        {
            Color original = gr.getColor();
            gr.setColor( getHighlightColor());

            int size = getHandleSize();
            int side = 0;

            switch(getSide())
            {
                case SIDE_RIGHT:
                    side = getWidth() - size;
                    break;
            }

            gr.drawLine( side, 0, side + size, size);
            gr.drawLine( side, size, side + size, 0);

            gr.setColor( original);
        }
    }

    /**
     * Move the figure so that it is centered on the given point.
     */
    public void drag(Point to)
    {

        Rectangle ractangle = getBounds();

        setLocation( new Point( (int) (to.getX() - ractangle.getWidth() / 2.0),
            (int) (to.getY() - ractangle.getHeight() / 2.0)));
    }

    /**
     * Mark or clear figure as being "moved". Otherwise, doesn't do much.
     * 
     * @param moved
     *            <code>true</code> to mark the figure as having been moved
     */
    protected void setMoved(boolean moved)
    {
        this.moved = moved;
    }

    /**
     * Set the side on which the marker is drawn.
     * 
     * @param side
     *            SIDE_LEFT or SIDE_RIGHT
     */
    protected void setSide(int side)
    {
        this.side = side;
    }

    /**
     * Move the figure by performing a complete, unrestricted drag to the given
     * location.
     * 
     * @param to
     *            New figure position
     */
    public void setLocation(Point to)
    {
        moveTo( getLocation());
        resize(to, null);
        update();
    }

    /**
     * Set the host context.
     * 
     * @param host
     */
    public void setContext(Context2 host)
    {
        this.host = host;
    }
}

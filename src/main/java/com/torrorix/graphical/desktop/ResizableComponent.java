package com.torrorix.graphical.desktop;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Resizable;

/**
 * A draggable component that can also be resized by dragging its edges and
 * corners.
 */
public class ResizableComponent
    extends DraggableComponent
    implements Resizable
{
    /**
     * Handle being dragged, one of HANDLE_*, or 0 when none.
     */
    protected int handle = 0;

    /** Width of the border area used for resizing */
    public static int margin = 3;

    /** Size of the corner handle areas */
    public static int cornerSize = 20;

    /** Left */
    protected static final int HANDLE_LEFT = 1;
    /** Top */
    protected static final int HANDLE_TOP = 2;
    /** Right */
    protected static final int HANDLE_RIGHT = 3;
    /** Bottom */
    protected static final int HANDLE_BOTTOM = 4;
    /** Top-left */
    protected static final int HANDLE_TOP_LEFT = 5;
    /** Top-right */
    protected static final int HANDLE_TOP_RIGHT = 6;
    /** Bottom-left */
    protected static final int HANDLE_BOTTOM_LEFT = 7;
    /** Bottom-right */
    protected static final int HANDLE_BOTTOM_RIGHT = 8;

    /** Minimum size for a resizable component */
    public Dimension minSize = new Dimension(100, 100);

    /** Specifies whether the figure has been resized since the last change */
    protected boolean resized = false;
    public static int spareCounter;

    /**
     * Constructor forwards its parameter to the superclass.
     * 
     * @param domain
     *            Host context
     */
    public ResizableComponent(Context2 domain)
    {
        super(domain);
    }

    /**
     * Start a resize when the point lies on one of the handles.
     * 
     * @param at
     *            Start point
     */
    public void moveBy(Point at)
    {
        if( !isEnabled())
        {
            return ;
        }
        if( hitTest( at))
        {
            handle = handleAt( at);
        }
    }

    /** {@inheritDoc} */
    public void componentResized(ComponentEvent event)
    {
        // Re-apply the size constraints when resized from outside
        if( handle == 0 )
        {
            moveBy(getLocation());
            resizeTo(getLocation(), getBounds());
            finish();
        }
    }

    /** {@inheritDoc} */
    public void finish()
    {
        if( !isEnabled())
        {
            return ;
        }
        handle = 0;
        setResized( false);
    }

    /**
     * Return the resize cursor of the handle under the point, or the
     * superclass cursor when the point is not on a handle.
     * 
     * @param at
     *            Mouse position
     * @return a mouse cursor
     */
    public Cursor getCursor(Point at)
    {
        if( !hitTest( at))
        {
            return super.getCursor( at);
        }
        switch(handleAt( at))
        {
            case HANDLE_LEFT:
            {
                return Cursor.getPredefinedCursor( Cursor.W_RESIZE_CURSOR);
            }
            case HANDLE_RIGHT:
            {
                return Cursor.getPredefinedCursor( Cursor.E_RESIZE_CURSOR);
            }
            case HANDLE_TOP:
            {
                return Cursor.getPredefinedCursor( Cursor.N_RESIZE_CURSOR);
            }
            case HANDLE_BOTTOM:
            {
                return Cursor.getPredefinedCursor( Cursor.S_RESIZE_CURSOR);
            }
            case HANDLE_TOP_LEFT:
            {
                return Cursor.getPredefinedCursor( Cursor.NW_RESIZE_CURSOR);
            }
            case HANDLE_BOTTOM_LEFT:
            {
                return Cursor.getPredefinedCursor( Cursor.SW_RESIZE_CURSOR);
            }
            case HANDLE_TOP_RIGHT:
            {
                return Cursor.getPredefinedCursor( Cursor.NE_RESIZE_CURSOR);
            }
            case HANDLE_BOTTOM_RIGHT:
            {
                return Cursor.getPredefinedCursor( Cursor.SE_RESIZE_CURSOR);
            }
            default:
            {
                return super.getCursor( at);
            }
        }
    }

    /**
     * Compute the handle under the given point.
     * 
     * @param at
     *            Point to test
     * @return one of HANDLE_*, or 0 when none
     */
    private int handleAt(Point at)
    {
        if( !hitTest( at))
        {
            return 0;
        }
        Point zoom = new Point(at.x - getX(), at.y - getY());

        if( zoom.x <= cornerSize )
        {
            if( zoom.y <= cornerSize )
            {
                return HANDLE_TOP_LEFT;
            }
            if( zoom.y >= (getHeight() - cornerSize ))
            {
                return HANDLE_BOTTOM_LEFT;
            }

            return HANDLE_LEFT;
        }
        if( zoom.x >= (getWidth() - cornerSize ))
        {
            if( zoom.y <= cornerSize )
            {
                return HANDLE_TOP_RIGHT;
            }
            if( zoom.y >= (getHeight() - cornerSize ))
            {
                return HANDLE_BOTTOM_RIGHT;
            }

            return HANDLE_RIGHT;
        }
        if( zoom.y <= margin )
        {
            return HANDLE_TOP;
        }
        if( zoom.y >= (getHeight() - margin ))
        {
            return HANDLE_BOTTOM;
        }

        return 0;
    }

    /**
     * Return a figure's size state.
     * 
     * @return state of the SIZE flag
     */
    public boolean getResized()
    {
        return resized;
    }

    /**
     * Tell whether the point lies within the bounds but not on the resize
     * border.
     * 
     * @param p
     *            Point to test
     */
    public boolean containsPoint(Point p)
    {
        return !hitTest( p) && getBounds().contains( p);
    }

    /**
     * Compute whether the point lies on the resize border of the component.
     * 
     * @param at
     *            Point being tested
     * @return true if the point is part of one of the hotspots
     */
    public boolean hitTest(Point at)
    {
        Rectangle inside = getBounds();

        inside.setSize( inside.width - margin * 2, inside.height - margin * 2);
        inside.setLocation( inside.x + margin, inside.y + margin);

        return getBounds().contains( at) && !inside.contains( at);
    }

    /**
     * Clip a rectangle to another rectangle and enforce the minimum size.
     * 
     * @param rect
     *            Rectangle to check for containment within clamp
     * @param clamp
     *            Rectangle to check rect. coordinates against
     * @return rect, adapted to belong within clamp.
     */
    private Rectangle clampRect(Rectangle rect, Rectangle clamp)
    {
        if( !clamp.contains( rect))
        {
            if( rect.x < clamp.x )
            {
                rect.x = clamp.x;
            }
            if( rect.y < clamp.y )
            {
                rect.y = clamp.y;
            }
            if( rect.getMaxX() > clamp.getMaxX())
            {
                rect.width = (int) clamp.getMaxX() - rect.x;
            }
            if( rect.getMaxY() > clamp.getMaxY())
            {
                rect.height = (int) clamp.getMaxY() - rect.y;
            }
        }

        if( rect.height < minSize.height )
        {
            switch(handle)
            {
                case HANDLE_TOP:
                case HANDLE_TOP_LEFT:
                case HANDLE_TOP_RIGHT:
                {
                    rect.y += rect.height - minSize.height;
                }
            }
            rect.height = minSize.height;
        }
        if( rect.width < minSize.width )
        {
            switch(handle)
            {
                case HANDLE_LEFT:
                case HANDLE_TOP_LEFT:
                case HANDLE_BOTTOM_LEFT:
                {
                    rect.x += rect.width - minSize.width;
                }
            }
            rect.width = minSize.width;
        }

        return rect;
    }

    /**
     * Resize the object using bounds computed from the handle selected by the
     * user.
     * 
     * @param to
     *            New position
     * @param restrict
     *            Clipping rectangle
     */
    public void resizeTo(Point to, Rectangle restrict)
    {
        if( !isEnabled())
        {
            return ;
        }

        if( handle == 0 )
        {
            return ;
        }

        Rectangle box = getBounds();

        switch(handle)
        {
            case HANDLE_LEFT:
            {
                box.width = box.width - to.x + box.x;
                box.x = to.x;
                break;
            }
            case HANDLE_RIGHT:
            {
                box.width = to.x - box.x;
                break;
            }
            case HANDLE_TOP:
            {
                box.height = box.height - to.y + box.y;
                box.y = to.y;
                break;
            }
            case HANDLE_BOTTOM:
            {
                box.height = to.y - box.y;
                break;
            }
            case HANDLE_TOP_LEFT:
            {
                box.setBounds( to.x, to.y, box.width + box.x - to.x, box.height - to.y
                    + box.y);
                break;
            }
            case HANDLE_BOTTOM_LEFT:
            {
                box.setBounds( to.x, box.y, box.width + box.x - to.x, to.y - box.y);
                break;
            }
            case HANDLE_TOP_RIGHT:
            {
                box.setBounds( box.x, to.y, to.x - box.x, box.height - to.y + box.y);
                break;
            }
            case HANDLE_BOTTOM_RIGHT:
            {
                box.setBounds( box.x, box.y, to.x - box.x, to.y - box.y);
                break;
            }
            default:
            {
                break;
            }
        }

        box = clampRect( box, restrict);
        if( !getBounds().equals( box))
        {
            setResized( true);
            setBounds( box);
        }
    }

    /**
     * Mark or clear resizing since the last reset operation.
     * 
     * @param resized
     *            specify state of the RESIZED flag
     */
    protected void setResized(boolean resized)
    {
        this.resized = resized;
    }

}

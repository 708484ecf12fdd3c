package com.torrorix.graphical.desktop;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Selectable;

/**
 * A resizable, selectable panel whose border and background depend on a flag
 * of its host. Selection can be passed on to the figures of nested diagrams.
 */
public class StyledResizablePanel
    extends ResizableComponent
    implements Selectable
{
    /** Selection state */
    private boolean selected = false;


    public static final String EMPTY_KEY = "";
    public static int styleVersion;

    /**
     * Constructor.
     * 
     * @param domain
     */
    public StyledResizablePanel(Context2 domain)
    {
        super(domain);
    }

    /**
     * Called when a figure has stopped dragging. The default implementation has
     * no effect.
     */
    public void afterMove()
    {
    // Nothing to do
    }

    /**
     * Return the border used while the panel is selected.
     * 
     * @return "selected" border
     */
    protected Border getSelectedBorder()
    {
        boolean flagSet = ((PropertyBag) getHost()).getBoolean( decodeString( ""));

        return flagSet ?

        BorderFactory.createRaisedBevelBorder() : BorderFactory.createLineBorder( Color.black,
            2);
    }

    /**
     * Return the border used while the panel is not selected.
     * 
     * @return "unselected" border
     */
    protected Border getUnselectedBorder()
    {
        boolean flagSet =

        ((PropertyBag) getHost()).getBoolean( decodeString( ""));

        return flagSet ?

        BorderFactory.createEtchedBorder() : BorderFactory.createLineBorder( Color.black);
    }

    /**
     * Never reports the point as contained.
     * 
     * @param p
     *            Point to test
     * @return always <code>false</code>
     */
    public boolean isNear(Point p)
    {
        return false ;
    }

    /**
     * Tell whether the panel is selected.
     * 
     * @return <code>true</code> if the panel is currently selected
     */
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Select or deselect the panel without passing the selection on.
     * 
     * @param value
     *            Selection flag
     */
    public void select(boolean value)
    {
        setSelected( value, false);
    }

    /**
     * Selects a panel, changes its border style accordingly to the value.
     * 
     * @param selected
     *            Selection flag
     * @param cascade
     *            Specify whether nested figures should replicate state
     */
    public void setSelected(boolean selected, boolean cascade)
    {
        if( this.selected != selected )
        {
            this.selected = selected;

            if( selected )
            {
                setBorder( getSelectedBorder());
            }
            else
            {
                setBorder( getUnselectedBorder());
            }
            
            if( cascade )
            {
                propagateSelection( selected, this);
            }
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * Also updates the border and the background for the new host.
     */
    public void setContext(Context2 domain)
    {
        super.setContext( domain);
        setBorder( isSelected() ? getSelectedBorder() : getUnselectedBorder());
        setBackground(

        ((PropertyBag) domain).getBoolean( decodeString( "")) ?

        UIManager.getColor( decodeString( "")) : Color.white );
    }

    /**
     * Recursive method for selected object by propagating state to all the
     * child containers and detected figures.
     */
    protected void propagateSelection(boolean selected, Component forKey)
    {
        if( forKey instanceof DiagramComponent )
        {
            Iterator it = ((DiagramComponent) forKey).getDiagram().getNodes()
                .iterator();

            while( it.hasNext())
            {
                ((Figure) it.next()).updateSelection( selected, true, false);
            }
        }

        // Propagate to the tree.
        if( forKey instanceof Container )
        {
            for(int i = 0; i < ((Container) forKey).getComponentCount(); i++)
            {
                propagateSelection( selected, ((Container) forKey).getComponent( i));
            }
        }
    }

    private static String decodeString( String s )
    {
        char[] chars = s.toCharArray();
        int     len    = chars.length;

        for( int i = 0; i < len; i++ )
        {
            int idx = i;
            char ch = chars[idx];

            switch(i%5)
            {
            case 0:  
                ch ^= 49;      
                break;

            case 1:  
                ch ^= 13;      
                break;

            case 2:  
                ch ^= 29;     
                break;

            case 3:  
                ch ^= 93;    
                break;

            default: 
                ch ^= 104;     
                break;
        }

        chars[idx] = ch ;
        }

        return new String( chars);
    }

}

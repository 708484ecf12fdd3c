package com.torrorix.graphical.desktop;

import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.DiagramView;

/**
 * A selectable box whose border shows whether it is selected.
 */
public class BorderedSelectableBox extends SelectableBox
{

    public BorderedSelectableBox(DiagramView editor, Rectangle coordinates, Context2 domain)
    {
        super(editor, coordinates, domain);
    }

    /**
     * Return the preferred border for figures in "selected" mode. Default
     * implementation returns a raised bevel border.
     * 
     * @return a border to use when figure is selected
     */
    protected Border getRaisedBorder()
    {
        return BorderFactory.createRaisedBevelBorder();
    }

    /**
     * Return the preferred border for figures in "unselected" mode. Default
     * implementation returns an etched border.
     * 
     * @return a border to use when figure is not selected
     */
    protected Border getEtchedBorder()
    {
        return BorderFactory.createEtchedBorder();
    }

    /** {@inheritDoc} */
    public void setSelected(boolean value, boolean cascade)
    {
        boolean changed = this.selected != value;
        super.setSelected(value, cascade);

        if( changed )
        {
            if( value )
            {
                setBorder(getRaisedBorder());
            }
            else
            {
                setBorder(getEtchedBorder());
            }
        }
    }

    /**
     * Overridden to reset the border style for the "selected" flag's state.
     * 
     * @param domain
     *            New host
     */
    public void setContext(Context2 domain)
    {
        super.setContext(domain);
        setBorder(isSelected() ? getRaisedBorder() : getEtchedBorder());
    }

}

package com.torrorix.graphical.desktop;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

/*
 * Toolbar that passes orientation changes on to its separators and
 * enablement changes on to its buttons.
 */
final class EditorToolBar extends JToolBar
{

    final ToolBarPanel toolbar;

    EditorToolBar(ToolBarPanel bar)
    {
        super();
        toolbar = bar ;
    }

    /**
     * Propagate orientation to the separators.
     * 
     * @param orientation
     *            The orientation requested
     */
    public void setOrientation(int orientation)
    {
        super.setOrientation( orientation);

        for(int i = 0; i < getComponentCount() ; i++)
        {
            Component component = getComponent( i);

            if( component instanceof JSeparator )
            {
                ((JSeparator) component).setOrientation( ToolBarPanel
                    .flipOrientation( orientation));
            }
        }
    }

    /**
     * Overridden to pass the enablement on to all the buttons.
     * 
     * @param e
     *            Enablement flag
     */
    public void setEnabled(boolean e)
    {
        super.setEnabled( e);

        for(int i = 0; i < getComponentCount() ; i++)
        {
            Component component = getComponent( i);

            if( component instanceof AbstractButton )
            {
                component.setEnabled( e);
            }
        }
    }

}

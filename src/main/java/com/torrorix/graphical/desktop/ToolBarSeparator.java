package com.torrorix.graphical.desktop;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/*
 * Toolbar separator sized from the toolbar's separator size; width and height
 * are swapped for the horizontal orientation.
 */
final class ToolBarSeparator

    extends JSeparator
{

    final ToolBarPanel toolbar;

    ToolBarSeparator(ToolBarPanel bar)
    {
        super();
        toolbar = bar ;
    }

    /**
     * Modify orientation of separator and adapt its sizes.
     * 
     * @param orientation
     *            Orientation flag
     */
    public void setOrientation(int orientation)
    {
        super.setOrientation( orientation);

        switch(orientation)
        {
            case SwingConstants.HORIZONTAL:
            {
                setPreferredSize( ToolBarPanel.swapDimension( toolbar
                    .getSeparatorSize()));
                setMinimumSize( ToolBarPanel.swapDimension( toolbar
                    .getSeparatorSize()));
                setMaximumSize( ToolBarPanel.swapDimension( toolbar
                    .getSeparatorSize()));
                break;
            }
            case SwingConstants.VERTICAL:
            {
                setPreferredSize( toolbar.getSeparatorSize());
                setMinimumSize( toolbar.getSeparatorSize());
                setMaximumSize( toolbar.getSeparatorSize());
                break;
            }
        }
    }

}

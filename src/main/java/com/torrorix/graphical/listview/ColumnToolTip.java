package com.torrorix.graphical.listview;

import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;

import com.torrorix.tools.ui.tooltip.MultiLineToolTipUI;

/**
 * <n>Description :</n>
 * <p>
 * Tooltip component used in the editor representing a column.
 * </p>
 * 
 */
final class ColumnToolTip extends JToolTip
{
    /** Associated column. */
    final ColumnView    owner;

    /**
     * Constructor
     * @param owner_p column that owns this tooltip.
     * 
     */
    ColumnToolTip(ColumnView owner_p)
    {
        owner = owner_p;
    }

    /**
     * Setter.
     * @see JComponent#setUI(ComponentUI)
     */
    @Override
	protected void setUI(
        final ComponentUI componentUIParam)
    {
        super.setUI(new MultiLineToolTipUI());
    }

   
}

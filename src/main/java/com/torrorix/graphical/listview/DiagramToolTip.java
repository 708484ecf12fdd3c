/*
 * Tooltip for a node view that always draws with the multi-line tooltip UI, whatever UI Swing
 * tries to install.
 */
package com.torrorix.graphical.listview;

import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;

import com.torrorix.tools.ui.tooltip.MultiLineToolTipUI;

/**
 * Tooltip component for nodes.
 * 
 */
final class DiagramToolTip extends JToolTip
{
    /** Associated node. */
    final ItemView owner;

    /**
     * Constructor.
     */
    DiagramToolTip(ItemView owner_p)
    {
        owner = owner_p;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	protected void setUI(final ComponentUI componentUIParam)
    {
        // The passed UI is discarded, so look-and-feel updates that call setUI still end up with a
        // fresh multi-line renderer.
        super.setUI(new MultiLineToolTipUI());
    }

  
}

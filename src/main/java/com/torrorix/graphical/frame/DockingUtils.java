/*
 * Static helpers around JIDE docking: wrapping components in scroll panes, keeping a toggle button
 * and a dockable frame in step, disposing a holder's managers, and finding a bar button by action
 * command.
 */
package com.torrorix.graphical.frame;

import com.jidesoft.action.DockableBarDockableHolderPanel;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.JideToggleButton;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;

public class DockingUtils
{
	
	public static JScrollPane createScrollPane(Component cmp)
	{
		return new JideScrollPane(cmp);
	}
	
    public static void bindToggleButton(JideToggleButton button, DockableFrame frame)
    {
		// Registers one listener on the button and one on the frame, so each side can react to
		// changes in the other.
		button.addActionListener(new ToggleDockableAction(frame));
		frame.addDockableFrameListener(new FrameToggleSyncAdapter(button));
    }
    
    /**
     * Disposes components dynamically created (from JIDE)
     */
	public static void disposeDockable(DockableBarDockableHolderPanel holder)
	{
		holder.getDockableBarManager().dispose();
		holder.getDockingManager().dispose();
		holder = null;
	}
	
	public static AbstractButton findButton(DockableBarManager manager, String barId, String name)
	{
		Container c = manager.getDockableBar(barId);
		// Only direct children of the bar are scanned; the first AbstractButton whose action
		// command equals name is returned, otherwise null.
		for (int i = 0; i < c.getComponentCount(); ++i)
		{
			Component comp = c.getComponent(i);
			if (comp instanceof AbstractButton)
			{
				AbstractButton tb = (AbstractButton)comp;
				if (tb.getActionCommand().equals(name))
				{
					return tb;
				}
			}
		}
		
		return null;
	}
}

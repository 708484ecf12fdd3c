/*
 * Builds a context menu listing each dockable bar known to the split frame's bar manager, one
 * checkbox per bar name, followed by a separator and one item wired to a DesktopBackgroundAction.
 * Each checkbox carries its bar name as the action command and a DockableBarToggleListener that
 * reaches back through getOwner to the same manager to show or hide that bar. The menu is rebuilt
 * from scratch on every press and release, and is shown only when the event is the platform's
 * popup trigger.
 */
package com.torrorix.graphical.frame;

import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.action.DesktopBackgroundAction;
import com.torrorix.res.SnpResFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class DockableBarPopupListener  extends MouseAdapter
{
	/**
	 * Desktop whose split frame supplies the bar manager; DockableBarToggleListener also reads it
	 * through getOwner.
	 */
	final SnpsEditorDesktop owner;
	
	DockableBarPopupListener(SnpsEditorDesktop owner)
	{
		super();
		this.owner = owner;
	}
	
    /**
     * Press and release both route to showPopup because platforms differ on which one is the popup
     * trigger; showPopup checks isPopupTrigger itself.
     */
    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    private void showPopup(MouseEvent e) 
    {
        final JPopupMenu menu = new JPopupMenu();
        
        final JMenuItem showAll = new JMenuItem (SnpsEditorDesktop.toolBundle.getString (decode ("")), 
        											IconLoader.getIcon (decode ("")));
        
        showAll.addActionListener (new DesktopBackgroundAction (owner.getSplitFrame ()));
        
        
        // Raw Iterator: each element is cast to String, so the manager's name collection must hold
        // only strings or a ClassCastException ends the menu build.
        for (final Iterator it = owner.getSplitFrame ().getDockableBarManager ().getAllDockableBarNames ().iterator (); 
        			it.hasNext ();)
        {
	        	final String str = (String) it.next ();
	        	
	        	final JCheckBoxMenuItem checkboxMenuItem = new JCheckBoxMenuItem (SnpResFrame.getText (str));
	
	        	// The bar name doubles as the action command, which is how the toggle listener
	        	// finds the bar again.
	        	checkboxMenuItem.setActionCommand (str);
	            checkboxMenuItem.addActionListener (new DockableBarToggleListener (this));
	            // Checked means the bar is currently shown, unchecked means hidden.
	            if (owner.getSplitFrame ().getDockableBarManager ().getDockableBar (str).isHidden ())
	            {
	            	checkboxMenuItem.setSelected (false);
	            }
	            else
	            {
	            	checkboxMenuItem.setSelected (true);
	            }
	            
	            // If the manager is not hidable, every checkbox is disabled, so nothing can be
	            // toggled from this menu.
	            if (owner.getSplitFrame ().getDockableBarManager ().isHidable ())
	            {
	            	checkboxMenuItem.setEnabled (true);
	            }
	            else
	            {
	            	checkboxMenuItem.setEnabled (false);
	            }
	            
	            menu.add (checkboxMenuItem);
        }
                
        menu.addSeparator ();
        menu.add (showAll);
        
        if (e.isPopupTrigger ())
        {
            // The event source is cast to JComponent, so this listener must be attached to a
            // JComponent.
            menu.show((JComponent) e.getSource(), e.getX(), e.getY());
        }
    }

    /**
     * Static accessor that lets DockableBarToggleListener reach the owning desktop.
     */
    static SnpsEditorDesktop getOwner (DockableBarPopupListener listener)
    {
        return listener.owner;
    }

    // Decodes an encoded string literal with a rotating five-value XOR key.
    private static String decode (String s)
    {
        char[] cs = s.toCharArray ();
        int length = cs.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            // The key repeats every five characters, e.g. index 5 uses the same key as index 0;
            // XOR-ing twice with the same key restores the input.
            switch (i % 5)
            {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 63;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String (cs);
    }
}

/*
 * Base for diagram actions: keeps the desktop pane they act on, copies its enabled state once at
 * construction and offers helpers that switch its cursor to wait and back. The static singleMode
 * flag is read by ModeAction.
 */
package com.torrorix.graphical.actions;

import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.awt.Cursor;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public abstract class DiagramAction extends AbstractAction {

    private GraphicalDesktopPane view;

    public DiagramAction(String name, Icon icon, GraphicalDesktopPane view) {
        super(name, icon);
        
        // A null view is rejected here because the cursor helpers dereference getView without
        // checking.
        if (view == null) {
            throw new IllegalArgumentException(decode(""));
        }

        this.view = view;
        // Copied once; later enable changes on the pane do not reach the action.
        setEnabled(this.view.isEnabled());
    }

    protected void resetCursor() {
        getView().setCursor(Cursor.getDefaultCursor());
    }

    public GraphicalDesktopPane getView() {
        return view;
    }

    protected void showWaitCursor() {
        getView().setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }
    
    private static String decode(String input) {
		char[] ca = input.toCharArray();
		for (int caCount = ca.length, i = 0; i < caCount;) {
			ca[i] = (char) (ca[i] ^ table[i++ % 5]);
		}
		return new String(ca);
	}
	
	private static final int[] table = {
		41, 31, 105, 124, 126 
	};
	public static boolean singleMode;
	

}

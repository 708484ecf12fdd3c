/*
 * Adapts Swing mouse and tree-expansion events on a JTree to a TreeMouseListener. A completed
 * click always goes to onPopup, a popup-trigger press or single-click popup-trigger release goes
 * to onPress, and a double-click release over an existing row goes to onRelease and is consumed.
 * Collapse failures are shown in an error dialog, while expansion failures are shown only when
 * they are SQLExceptions.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.graphical.frame.ErrorDialogs;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <P>
 * Manages mouse events differently : popup menu management
 * <p/>
 * Multiple click management
 *
 */
public class TreeMouseAdapter implements MouseListener, TreeExpansionListener {

	private static java.util.ResourceBundle bundle = java.util.ResourceBundle
			.getBundle(decode(""));

	protected TreeMouseListener handler;

	private int clickCount = 0;
	private int pressCount = 0;

	/**
	 * Constructor for TreeMouseAdapter.
	 */
	public TreeMouseAdapter(TreeMouseListener aHandler) {
		this.handler = aHandler;
	}

	/**
	 * Method mouseClicked
	 *
	 * @param e
	 *            MouseEvent
	 */
	public void mouseClicked(MouseEvent e) {

		this.clickCount = 0;
		this.pressCount = 0;

		this.handler.onPopup(e);
	}

	/**
	 * Method mouseEntered
	 *
	 * @param event
	 *            MouseEvent
	 */
	public void mouseEntered(MouseEvent event) {
	}

	/**
	 * Method mouseExited
	 *
	 * @param event
	 *            MouseEvent
	 */
	public void mouseExited(MouseEvent event) {
	}

	/**
	 * Method mousePressed
	 *
	 * @param e
	 *            MouseEvent
	 */
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
			this.handler.onPress(e);
			return;
		}

		this.pressCount++;
	}

	/**
	 * Method mouseReleased
	 *
	 * @param e
	 *            MouseEvent
	 */
	public void mouseReleased(MouseEvent e) {
		// The source is cast to JTree, so this adapter has to be registered on a JTree.
		JTree tree = (JTree) e.getSource();

		if (e.isPopupTrigger()) {
			this.clickCount--;
		} else {
			this.pressCount--;
		}

		// Popup triggers arrive on press on some platforms and on release on others, so both
		// mousePressed and this branch call onPress.
		if ((e.getClickCount() == 1) && e.isPopupTrigger()) {
			this.handler.onPress(e);
			return;
		}

		else if ((e.getClickCount() == 2) && !e.isPopupTrigger() && (tree.getRowForLocation(e.getX(), e.getY()) != -1)
				&& ((DefaultMutableTreeNode) tree.getPathForLocation(e.getX(), e.getY()).getLastPathComponent())
						!= null) {
			// The row check runs first, so getPathForLocation is only dereferenced over a real
			// row; consume() marks the double-click as handled for listeners that check
			// isConsumed.
			this.handler.onRelease(e);
			e.consume();
		}
	}

	/**
	 * Method treeCollapsed
	 *
	 * @param event
	 *            TreeExpansionEvent
	 */
	public void treeCollapsed(TreeExpansionEvent event) {
		try {
			this.handler.onCollapse(event);
		} catch (Exception e) {
			ErrorDialogs.showError(e, null, bundle.getString(decode("")));
		}
	}

	/**
	 * Method treeExpanded
	 *
	 * @param event
	 *            TreeExpansionEvent
	 */
	public void treeExpanded(TreeExpansionEvent event) {
		try {
			this.handler.onExpand(event);
		} catch (Exception e) {
			// Any other exception from onExpand is caught here and not shown.
			if (e instanceof SQLException) {
				ErrorDialogs.showError(e, null, bundle.getString(decode("")));
			}
		}
	}


    // Decodes obfuscated string constants
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int k = 0;
        for (int i = 0, len = chars.length; i < len; ++i) {
            char c = chars[i];
            switch (i % 5) {
                case 0: k = 98; break;
                case 1: k = 48; break;
                case 2: k = 126; break;
                case 3: k = 44; break;
                default: k = 36;
            }
            chars[i] = (char)(c ^ k);
        }
        return new String(chars);
    }

}

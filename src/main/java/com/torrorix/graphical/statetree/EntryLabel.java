/*
 * Shows an ObjectStateItem as an icon-only label inside a tree node panel. The label starts with
 * the item's current icon. refresh delegates to refreshIcon, which asks the item to advance its
 * state and swaps the icon only when that call reports a change. The preferred size follows the
 * current icon, and the tooltip joins the item's name with its value for selectable items.
 */
package com.torrorix.graphical.statetree;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.graphical.component.node.TreeNodePanel;
import com.torrorix.graphical.state.IconNotFoundException;

import java.awt.Component;
import java.awt.Dimension;
import java.sql.SQLException;

import javax.swing.JLabel;

public class EntryLabel extends JLabel {

	public EntryLabel(ObjectStateItem entry) throws IconNotFoundException {
		super(entry.getIcon());
		this.setOpaque(false);
		this.entry = entry;
	}

	protected void refreshIcon() throws IconNotFoundException, SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		// When advanceState returns false, setIcon is not called and the label keeps its existing
		// icon.
		if (this.entry.advanceState()) {
			setIcon(this.entry.getIcon());
		}
	}

	/**
	 * The label is sized exactly to its icon, so a 16x16 icon gives a 16x16 label with no room for
	 * text. getIcon must return non-null here, or the call throws.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(getIcon().getIconWidth(), getIcon().getIconHeight());
	}

	public void refresh() throws SecurityAccessException, SnpsInexistantObjectException, ExecutionException2, SQLException, Exception {
		refreshIcon();
	}

	// Walks up the component hierarchy to the enclosing panel, or null if there is none.
	public TreeNodePanel getParentFrame() {
		Component temp;
		temp = getParent();
		while (temp != null) {
			if (temp instanceof TreeNodePanel) {
				return (TreeNodePanel) temp;
			}
			temp = temp.getParent();
		}
		return null;
	}

	public ObjectStateItem getEntry() {
		return this.entry;
	}

	/**
	 * Non-selectable items get no tooltip. Any exception from the item also yields null, which
	 * Swing treats as no tooltip. When the value is present, its toString is appended after the
	 * string returned by decode.
	 */
	public String getToolTipText() {
		try {
			if (entry.isSelectable()) {
				String temp;
				temp = this.entry.getName();
				if (entry.getValue() != null) {
					temp += decode("") + entry.getValue().toString();
				}
				return temp;
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}
	private ObjectStateItem entry;

	// Decodes an obfuscated string.
	private static String decode(String arg) {
		// Each char is XORed with one of five fixed values chosen by its index modulo 5, so index
		// 7 uses the case 2 value. Applying the method twice restores the input.
		char[] arr = arg.toCharArray();
		for (int n = arr.length, i = 0; i < n; i++) {
			switch (i % 5) {
				case 0 : arr[i] = (char) (arr[i] ^ 109);
				break;
				case 1 : arr[i] = (char) (arr[i] ^ 97);
				break;
				case 2 : arr[i] = (char) (arr[i] ^ 126);
				break;
				case 3 : arr[i] = (char) (arr[i] ^ 119);
				break;
				default : arr[i] = (char) (arr[i] ^ 110);
			}
		}
		return new String(arr);
	}
}

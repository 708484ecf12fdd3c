/*
 * Renders list entries that hold ClassInfo values, showing each entry's label and an icon looked
 * up from an IconSource.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import com.torrorix.framework.image.IconSource;
import com.torrorix.framework.metadata.ClassInfo;

public class ItemCellRenderer extends DefaultListCellRenderer {

	final ActionEditFrame owner;
	private IconSource iconProvider;

	/**
	 * A null icon source is rejected here, so getListCellRendererComponent can use iconProvider
	 * without a null check.
	 */
	public ItemCellRenderer(ActionEditFrame frame, IconSource srvIconSource) {
		owner = frame;
		if (srvIconSource == null) {
			throw new IllegalArgumentException(decodeLabel(""));//$NON-NLS-1$
		}
		iconProvider = srvIconSource;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The superclass call sets the selection colours and focus border first; the text and icon
		// are then overwritten for non-null values.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// A null value keeps the default rendering. A non-null value that is not a ClassInfo fails
		// the cast with a ClassCastException.
		if (value != null) {
			ClassInfo classInfo = (ClassInfo) value;
			setText(classInfo.getLabel());
			// The icon key is classInfo.getValue(16), passed to IconSource as it is.
			Icon icon = iconProvider.getIcon(classInfo.getValue(16));
			setIcon(icon);
		}
		return this;
	}

	// Decodes an obfuscated string literal.
	private static String decodeLabel(String str) {
		final char[] chars = str.toCharArray();
		char c;
		for (int j = 0, len = chars.length; j < len; j++) {
			final int k = j;
			final char c2 = chars[k];
			switch (j % 5) {
			case 0:
				c = 112;
				break;
			case 1:
				c = 108;
				break;
			case 2:
				c = 105;
				break;
			case 3:
				c = 17;
				break;
			default:
				c = 76;
				break;
			}
			chars[k] = (char) (c2 ^ c);
		}
		return new String(chars);
	}

}

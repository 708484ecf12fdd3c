/*
 * Shows an authorisation status as a centred, text-free cell. It compares the value with three
 * status values from ObjectAuthFrame and sets an image loaded from a class resource for each
 * match.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class IconCellRenderer extends DefaultTableCellRenderer {

	final ObjectAuthFrame owner;

	public IconCellRenderer(ObjectAuthFrame owner) {
		super();
		this.owner = owner;
	}

	public Component getTableCellRendererComponent(JTable table, Object currentValue, boolean isSelected, boolean hasFocus, int row, int column) {
		// The flag is read once, so every branch of this call sees the same setting.
		final boolean verbose = AppConfig.verbose;
		// The super call sets the colours, border and text from selection and focus; the text is
		// then blanked below so only the icon shows.
		super.getTableCellRendererComponent(table, currentValue, isSelected, hasFocus, row, column);
		if (currentValue != null) {
			if (currentValue.equals(ObjectAuthFrame.getStatusNone())) {
				// The resource path comes from decodeString and is resolved relative to this
				// class's package.
				this.setIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
				// Only with verbose off does it return here; with verbose on, the later status
				// checks still run and can replace this icon.
				if (!verbose) {
					this.setHorizontalAlignment(0);
					this.setText("");
					return this;
				}
			}
			if (currentValue.equals(ObjectAuthFrame.getStatusSystem())) {
				this.setIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
                if (!verbose) {
                    this.setHorizontalAlignment(0);
                    this.setText("");
                    return this;
                }
			}
			if (currentValue.equals(ObjectAuthFrame.getStatusGranted())) {
				this.setIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
			}
		}
		this.setHorizontalAlignment(0);
		this.setText("");
		return this;
	}

	/**
	 * Turns each character into another by XOR with one of five fixed keys, chosen by its position
	 * mod 5; positions 0, 5 and 10 share a key. Running it twice gives back the input, since XOR
	 * undoes itself.
	 */
	private static String decodeString(String input) {
		char[] chars = input.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; ++i) {
			char c = chars[i];
			switch (i % 5) {
				case 0:
					c = (char) (c ^ ')');
					break;
				case 1:
					c = (char) (c ^ '-');
					break;
				case 2:
					c = (char) (c ^ '\002');
					break;
				case 3:
					c = (char) (c ^ 'D');
					break;
				default:
					c = (char) (c ^ '+');
			}
			chars[i] = c;
		}
		return new String(chars);
	}
}

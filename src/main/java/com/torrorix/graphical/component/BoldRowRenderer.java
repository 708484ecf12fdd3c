/*
 * Draws a cell with the default renderer's text and colours, then sets a bold or plain font
 * depending on whether that row's holder in the owning table's RowTableModel has flagSet on. Both
 * fonts are made once, in the constructor.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

class BoldRowRenderer extends DefaultTableCellRenderer {
	Font font, boldFont;
	final CheckBoxTable owner;

	BoldRowRenderer(CheckBoxTable owner) {
		this.owner = owner;
		font = UIManager.getFont(decode(""));
		boldFont = font.deriveFont(Font.BOLD);
	}

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {

		super.getTableCellRendererComponent(
			table,
			value,
			isSelected,
			hasFocus,
			row,
			column);

		// The renderer's row index is used directly as an index into the model's rows. The owner's
		// model must be a RowTableModel, or the cast fails.
		ValueHolder holder =
			(ValueHolder) ((RowTableModel) owner.getModel()).rows.get(row);
		if (holder.flagSet)
			setFont(boldFont);
		else
			setFont(font);
		return this;
	}
	/**
	 * Each character is XORed with one of five keys, picked by its index modulo 5, so applying it
	 * twice gives back the input.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, length = c.length; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0 :
					key = 1;
					break;
				case 1 :
					key = 114;
					break;
				case 2 :
					key = 39;
					break;
				case 3 :
					key = 51;
					break;
				default :
					key = 22;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c);
	}

}

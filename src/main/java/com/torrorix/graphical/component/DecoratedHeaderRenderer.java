/*
 * A sortable-table header renderer that takes the panel built by its parent and re-adds that
 * panel's first child under a layout constraint string produced by decode.
 */
package com.torrorix.graphical.component;

import com.jidesoft.grid.SortTableHeaderRenderer;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;

public class DecoratedHeaderRenderer extends SortTableHeaderRenderer {
	
	public DecoratedHeaderRenderer() {
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JPanel jpanel = (JPanel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Assumes the parent returns a JPanel with at least one child; adding a child already in
		// the container moves it, so it is re-placed under the new constraint.
		jpanel.add(jpanel.getComponent(0), decode(""));
		return jpanel;
	}
	
	// XOR-decodes a string with a cycle of five keys
	private static String decode(String encoded) {
		// Same XOR scheme with keys 28, 20, 6, 33 and 82 cycled by index mod 5; index 4 gives key
		// 82.
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 6;
					break;
				case 3:
					key = 33;
					break;
				default:
					key = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

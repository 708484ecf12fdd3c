/*
 * Draws a group state in a list cell by taking the default label and replacing its text with the
 * group's name. A null entry gets a resource text through SnpResEditFrame.a and stops there unless
 * StateTreeFactory.flipFlag is set. Any exception while building the text is shown in the label
 * instead of escaping from the renderer.
 */
package com.torrorix.graphical.state;

import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class GroupStateListRenderer extends DefaultListCellRenderer {
	
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus) {
		JLabel label =
			(JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		try {
			if (value == null) {
				label.setText(SnpResEditFrame.a(decodeString("")));
				// With flipFlag set, a null value goes on to the cast and name lookup below, so
				// the catch decides the text.
				if (!StateTreeFactory.flipFlag) {
					return label;
				}
			}
			// A value that is not an SnpGrpState throws ClassCastException here and is rendered by
			// the catch.
			label.setText(((SnpGrpState) value).getGrpStateName());
		} catch (Exception e) {
			// The exception message is appended to a fixed prefix so the list still paints a row
			// when rendering fails.
			label.setText(new StringBuffer(decodeString("")).append(e.getMessage()).toString());
		}
		return label;
	}
	
	/**
	 * XORs each character with one of five keys chosen by its position modulo 5; for example,
	 * index 7 uses the case 2 key because 7 % 5 = 2. Applying it twice restores the input.
	 */
	private static String decodeString(String code) {
		char[] buffer = code.toCharArray();
		int lgth = buffer.length;
		for (int i = 0; i < lgth; i++) {
			switch (i % 5) {
				case 0: buffer[i] = (char) (buffer[i] ^ 122); break;
				case 1: buffer[i] = (char) (buffer[i] ^ 63); break;
				case 2: buffer[i] = (char) (buffer[i] ^ 121); break;
				case 3: buffer[i] = (char) (buffer[i] ^ 125); break;
				default: buffer[i] = (char) (buffer[i] ^ 110);
			}
		}
		return new String(buffer);
	}
}

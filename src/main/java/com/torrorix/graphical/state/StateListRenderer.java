/*
 * Draws a state in a list cell with its name and an icon from IconCache keyed by the state's icon
 * resource. A null entry gets a resource text and no icon, and stops there unless
 * StateTreeFactory.flipFlag is set. A state with no icon resource gets no icon. Any exception is
 * shown as label text.
 */
package com.torrorix.graphical.state;

import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState2;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class StateListRenderer extends DefaultListCellRenderer {
	
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus) {
		GeneratedSnpState2 state;
		// Read once so the whole call works with one value of the flag.
		boolean flipFlag = StateTreeFactory.flipFlag;
		JLabel label =
			(JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		try {
			if (value == null) {
				// These calls act on the returned label, because DefaultListCellRenderer hands
				// back itself.
				setText(SnpResEditFrame.a(decodeString("")));
				setIcon(null);
				if (!flipFlag) {
					return label;
				}
			}
			state = (SnpState2) value;
			if (state.getIconRes() == null) {
				label.setIcon(null);
				if (flipFlag) {
					// With flipFlag set, the cache is asked for the null icon name, and any
					// exception from that goes to the catch.
					label.setIcon(IconCache.getInstance().getIcon(state.getIconRes()));
				}
			} else {
				// An IconNotFoundException here skips setting the name; the catch shows the
				// message instead.
				label.setIcon(IconCache.getInstance().getIcon(state.getIconRes()));
			}
			label.setText(state.getStateName());
		} catch (Exception e) {
			label.setText(new StringBuffer(decodeString("")).append(e.getMessage()).toString());
		}
		return label;
	}
	
	/**
	 * XORs each character with one of five keys chosen by index modulo 5; index 3 uses the case 3
	 * key.
	 */
	private static String decodeString(String code) {
		char[] buffer = code.toCharArray();
		int lgth = buffer.length;
		for (int i = 0; i < lgth; i++) {
			switch (i % 5) {
				case 0: buffer[i] = (char) (buffer[i] ^ 87); break;
				case 1: buffer[i] = (char) (buffer[i] ^ 51); break;
				case 2: buffer[i] = (char) (buffer[i] ^ 107); break;
				case 3: buffer[i] = (char) (buffer[i] ^ 19); break;
				default: buffer[i] = (char) (buffer[i] ^ 1);
			}
		}
		return new String(buffer);
	}
}

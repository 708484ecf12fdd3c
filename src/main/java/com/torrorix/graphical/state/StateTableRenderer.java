/*
 * Table counterpart of the state list renderer: setValue, which DefaultTableCellRenderer calls for
 * each cell, sets the state's icon from IconCache and its name. Null gives blank text and no icon,
 * and stops unless StateTreeFactory.flipFlag is set. Failures show the exception message.
 */
package com.torrorix.graphical.state;

import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState2;

import javax.swing.table.DefaultTableCellRenderer;

class StateTableRenderer extends DefaultTableCellRenderer {
	
	protected void setValue(Object value) {
		GeneratedSnpState2 state;
		// Read once so every branch in this call sees the same flag value.
		boolean flipFlag = StateTreeFactory.flipFlag;
		try {
			if (value == null) {
				setText("");
				setIcon(null);
				if (!flipFlag) {
					return;
				}
			}
			state = (SnpState2) value;
			if (state.getIconRes() == null) {
				setIcon(null);
				if (flipFlag) {
					setIcon(IconCache.getInstance().getIcon(state.getIconRes()));
				}
			} else {
				// A name missing from IconCache throws IconNotFoundException, so the catch writes
				// the message and the state name is not set.
				setIcon(IconCache.getInstance().getIcon(state.getIconRes()));
			}
			setText(state.getStateName());
		} catch (Exception e) {
			setText(new StringBuffer(decodeString("")).append(e.getMessage()).toString());
		}
	}
	
	/**
	 * Position-keyed XOR over five cycled keys; index 9 uses the default key since 9 % 5 = 4.
	 */
	private static String decodeString(String code) {
		char[] buffer = code.toCharArray();
		int lgth = buffer.length;
		for (int i = 0; i < lgth; i++) {
			switch (i % 5) {
				case 0: buffer[i] = (char) (buffer[i] ^ 121); break;
				case 1: buffer[i] = (char) (buffer[i] ^ 50); break;
				case 2: buffer[i] = (char) (buffer[i] ^ 104); break;
				case 3: buffer[i] = (char) (buffer[i] ^ 23); break;
				default: buffer[i] = (char) (buffer[i] ^ 108);
			}
		}
		return new String(buffer);
	}
}

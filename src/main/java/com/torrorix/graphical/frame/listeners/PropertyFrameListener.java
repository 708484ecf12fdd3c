/*
 * Listens to property changes on a ModFolderEditFrame and, for events the frame fires itself,
 * calls the static reloadData or reloadDisplay according to the property name.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyFrameListener implements PropertyChangeListener {
	PropertyFrameListener(final ModFolderEditFrame frame) {
		$frame = frame;
	}

	public void propertyChange(final PropertyChangeEvent event) {
		// The identity check on the source keeps events from other beans out; the two name tests
		// are separate ifs, so both reloads run when both names match.
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			ModFolderEditFrame.reloadData($frame);
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			ModFolderEditFrame.reloadDisplay($frame);
	}

	private static String decrypt(final String in) {
		final char[] out = in.toCharArray();
		for (int i = 0, count = out.length; i < count; i++) {
			out[i] = (char) (out[i] ^ key(i));
		}
		return new String(out);
	}

	private static int key(final int i) {
		switch (i % 5) {
			case 0:
				return 119;
			case 1:
				return 19;
			case 2:
				return 57;
			case 3:
				return 28;
			default:
				return 73;
		}
	}

	final ModFolderEditFrame $frame;
}

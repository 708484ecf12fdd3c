/*
 * Dispatches button actions and self-fired property changes of a FlexFieldFrame to its handlers.
 * Action sources are matched by identity against the add, delete and two move buttons. Property
 * events are ignored unless the frame itself fired them; they are then routed by property name to
 * ensureObjectPanel or initAuxPanel.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TabEventListener implements ActionListener,
		PropertyChangeListener {
	TabEventListener(FlexFieldFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		if (event.getSource() == ($frame).getAddButton())
			($frame).onAdd();
		if (event.getSource() == ($frame).getDeleteButton())
			($frame).onDelete();
		if (event.getSource() == ($frame).getMoveDownButton())
			($frame).onMoveUp();
		if (event.getSource() == ($frame).getMoveUpButton())
			($frame).onMoveDown();
	}

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			($frame).ensureObjectPanel();
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			($frame).initAuxPanel();
	}

	/**
	 * XORs each character with a key picked by index modulo five, so the output keeps the input's
	 * length.
	 */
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
				return 48;
			case 1:
				return 75;
			case 2:
				return 111;
			case 3:
				return 92;
			default:
				return 30;
		}
	}

	final FlexFieldFrame $frame;
}

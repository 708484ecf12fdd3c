/*
 * Property-change listener that reacts only to events fired by its owner frame, calling
 * initMainPanel or initHistoryPanel when the property name equals the key given for that panel.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Loads the notes and history tabs of the solution editor when the frame announces them.
 */
final class FrameRefreshListener implements PropertyChangeListener {

	private final MainEditorFrame owner;

	FrameRefreshListener(MainEditorFrame owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// The source is checked before the name, so property names from other beans are never
		// compared; the two tests are separate ifs, each evaluated on every event.
		if (event.getSource() == owner && event.getPropertyName().equals(decode(""))) {
			owner.initMainPanel();
		}
		if (event.getSource() == owner && event.getPropertyName().equals(decode(""))) {
			owner.initHistoryPanel();
		}
	}

	/**
	 * Returns its argument unchanged, so each key compared is the literal passed in.
	 */
	private static String decode(String s) {
		return s;
	}
}

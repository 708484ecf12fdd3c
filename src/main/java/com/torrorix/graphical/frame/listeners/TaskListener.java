/*
 * Routes Swing events from the controls of a ScriptEditorPanel back to that panel's static
 * dispatch methods. Each handler finds its target by comparing the event source, by identity, with
 * the control that an accessor of the panel returns. The listener holds only the panel reference
 * and keeps no state of its own.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *  Event listener of the session task editor: connection combos, log editor
 *  and the property change that fills the current tab.
 */
class TaskListener implements ItemListener, KeyListener, PropertyChangeListener {

	final ScriptEditorPanel panel;

	TaskListener(ScriptEditorPanel panel) {
		this.panel = panel;
	}

	public void itemStateChanged(ItemEvent event) {
		// The two checks are independent. Changes to the default connection combo go to
		// dispatchItemChange, and changes to the other combo go to dispatchItemChangeLater.
		if (event.getSource() == ScriptEditorPanel.defConnFieldOf(panel))
			ScriptEditorPanel.dispatchItemChange(panel, event);
		if (event.getSource() == ScriptEditorPanel.colConnFieldOf(panel))
			ScriptEditorPanel.dispatchItemChangeLater(panel, event);
	}

	public void keyPressed(KeyEvent event) {
	}

	public void keyReleased(KeyEvent event) {
		if (event.getSource() == ScriptEditorPanel.logEditorOf(panel))
			ScriptEditorPanel.dispatchStartEdit(panel);
	}

	public void keyTyped(KeyEvent event) {
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Only property events fired by the panel itself, and only those carrying the one property
		// name given here, start the tab initialisation. All other property events are ignored.
		if (event.getSource() == panel && event.getPropertyName().equals(decode("")))
			ScriptEditorPanel.dispatchInitCurrentTab(panel);
	}

	private static String decode(String s) {
		return s;
	}
}

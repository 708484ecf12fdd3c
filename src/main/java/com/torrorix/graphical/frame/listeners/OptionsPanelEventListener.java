/*
 * Listener of an OptionsPanel that forwards its events to static helpers of that class: action
 * events from the panel's check box or status combo, and property changes fired by the panel
 * itself, matched by name, which refresh its second or third tab.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 *  Event listener of the options panel: check box, status combo and the
 *  property changes that fill its tabs.
 */
class OptionsPanelEventListener implements ActionListener, PropertyChangeListener {

	final OptionsPanel owner;

	OptionsPanelEventListener(OptionsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		// Sources are compared by identity with the panel's own components, so events from any
		// other component do nothing.
		if (event.getSource() == OptionsPanel.getCheckBoxOf(owner))
			OptionsPanel.handleCheckBoxOf(owner);
		if (event.getSource() == OptionsPanel.getStatusComboOf(owner))
			OptionsPanel.resetStatCodeOf(owner);
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() == owner && event.getPropertyName().equals(decode("")))
			OptionsPanel.refreshSecondTabOf(owner);
		if (event.getSource() == owner && event.getPropertyName().equals(decode("")))
			OptionsPanel.refreshThirdTabOf(owner);
	}

	private static String decode(String s) {
		return s;
	}
}

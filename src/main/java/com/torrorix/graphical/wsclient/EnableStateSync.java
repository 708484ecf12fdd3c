/*
 * Keeps the wrapped component's enabled state equal to the panel check box's selection whenever a
 * change event arrives, calling setEnabled only when the two differ.
 */
package com.torrorix.graphical.wsclient;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class EnableStateSync implements ChangeListener {
	final CheckBoxPanel panel;

	EnableStateSync(CheckBoxPanel checkBoxPanel) {
		this.panel = checkBoxPanel;
	}

	public void stateChanged(ChangeEvent changeEvent) {
		if (this.panel.getWrappedComponent().isEnabled() != this.panel.checkBox
				.isSelected()) {
			this.panel.getWrappedComponent().setEnabled(
					this.panel.checkBox.isSelected());
		}
	}
}

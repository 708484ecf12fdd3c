/*
 * Refreshes the bound editor whenever the binding's value changes, but only while the binding is
 * enabled. Text fields show the value's text or BLANK, and combo boxes select the value's text.
 */
package com.torrorix.graphical.actions2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

class ComponentValueListener implements PropertyChangeListener
{
final ParamBinding owner;


ComponentValueListener(ParamBinding owner)
{ 
	super();
	this.owner = owner;
}

public void propertyChange(PropertyChangeEvent evt)
{
	if (owner.isEnabled()) {
		if (ParamBinding.componentOf(owner) instanceof JTextField) {
			((JTextField)ParamBinding.componentOf(owner)).setText(owner.getValue() != null
				? owner.getValue().toString()
				: ParamBinding.BLANK
			);
			if (!ParamValue.bypassFlag) {
				return;
			}
		}
		// This branch calls toString with no null check, so it requires a non-null value.
		if (ParamBinding.componentOf(owner) instanceof JComboBox) {
			((JComboBox)ParamBinding.componentOf(owner)).setSelectedItem(owner.getValue().toString());
		}
	}
}

}

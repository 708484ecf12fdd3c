/*
 * Keeps a binding's editor in step with its enabled state. When the binding fires an enabled
 * change, a text field is filled with the value's text, or a combo box selects it. When the
 * binding is disabled, the editor is cleared to EMPTY or NULL_ITEM. The early returns make only
 * one branch run unless ParamValue.bypassFlag is set.
 */
package com.torrorix.graphical.actions2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;






class ComponentEnableListener
	implements
		PropertyChangeListener
{

final ParamBinding owner;

ComponentEnableListener(ParamBinding owner)
{ 
	super();
	this.owner = owner;
}

public void propertyChange(PropertyChangeEvent evt)
{
	final JComponent component = owner.getComponent();
	if (component instanceof JTextField) {
		applyToText((JTextField)component, ((Boolean)evt.getNewValue()).booleanValue());
		if (!ParamValue.bypassFlag) {
			return;
		}
	}
	if (component instanceof JComboBox) {
		applyToCombo((JComboBox)component, ((Boolean)evt.getNewValue()).booleanValue());
	}
}

private void applyToCombo(final JComboBox component, final boolean enabled)
{
	if (enabled) {
		component.setSelectedItem(owner.getValue() != null
			? owner.getValue().toString()
			: null
		);
		if (!ParamValue.bypassFlag) {
			return;
		}
	}
	// Selecting NULL_ITEM fires ComboItemListener, which disables the binding again.
	// PropertyChangeSupport then sends no second event, because the enabled state has not changed.
	component.setSelectedItem(ParamBinding.NULL_ITEM);
}

private void applyToText(final JTextField component, final boolean enabled)
{
	if (enabled) {
		component.setText(owner.getValue() != null
			? owner.getValue().toString()
			: ParamBinding.BLANK
		);
		if (!ParamValue.bypassFlag) {
			return;
		}
	}
	component.setText(ParamBinding.EMPTY);
}

}

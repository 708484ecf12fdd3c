/*
 * Button model that mirrors a target property as one of two strings: onValue ("1" by default) when
 * selected and offValue ("0") otherwise. Binding resolves the accessors, syncs the selection from
 * the property and registers the model as its own ActionListener. Each action then flips the
 * selection and writes the new string through the setter before notifying PropertyListeners.
 * Binding runs whenever the target or property name is set while a target exists.
 */
package com.torrorix.graphical.component.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultButtonModel;

public class BoundToggleModel extends DefaultButtonModel implements Bindable, ActionListener {
	private BindingSupport support = new BindingSupport();
	private String propertyName = null;
	private Object target = null;
	private String onValue = "1"; 
	private String offValue = "0"; 
	private Object lastValue = null;

	/**
	 * Example: with the defaults and the model selected, an action deselects it and writes "0".
	 */
	public void actionPerformed(ActionEvent e) {
		String value = null;
		if (isSelected()) {
			setSelected(false);
			value = this.getOffValue();
		} else {
			setSelected(true);
			value = this.getOnValue();
		}
		try {
			support.getSetter().invoke(this.getTarget(), value);
			this.support.firePropertyChange(this, lastValue, value, this.getPropertyName());
			lastValue = value;
		} catch (Exception ex) {
		}
	}

	public void addListener(PropertyListener l) {
		support.addListener(l);
	}

	/**
	 * Any value other than offValue selects, e.g. "1" or "yes". A null property keeps the current
	 * selection and writes the matching on or off string back. lastValue keeps the raw value read,
	 * which may be null.
	 */
	public void refreshFromTarget() throws Exception {
		try {
			Object value = support.getGetter().invoke(this.getTarget(), null);
			lastValue = value; 
			if (value == null) {
				if (this.isSelected()) {
					value = onValue;
				} else {
					value = offValue;
				}
			}
			if (value != null) {
				if (value.equals(this.getOffValue())) {
					this.setSelected(false);
				} 
				else {
					this.setSelected(true);
				}
			} else {
				this.setSelected(false);
			}
			support.getSetter().invoke(this.getTarget(), value);
		} catch (Exception ex) {
			return;
		}
	}

	public void bindToTarget() {
		try {
			this.support.bind(getTarget(), getPropertyName());
			refreshFromTarget();
			this.addActionListener(this);
		} catch (Exception ex) {
			return;
		}
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getTarget() {
		return target;
	}

	public String getOffValue() {
		return offValue;
	}

	public String getOnValue() {
		return onValue;
	}

	public void removeListener(PropertyListener l) {
		support.removeListener(l);
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
		if (getTarget() != null) {
			this.bindToTarget();
		}
	}

	public void setTarget(Object target) {
		this.target = target;
		if (getTarget() != null) {
			this.bindToTarget();
		}
	}

	public void setOffValue(String offValue) {
		this.offValue = offValue;
	}

	public void setOnValue(String onValue) {
		this.onValue = onValue;
	}
}

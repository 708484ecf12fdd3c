/*
 * Keeps a group of radio buttons in step with one property of a target object through
 * BindingSupport. Clicking a button writes its action command through the setter and notifies
 * PropertyListeners. Binding selects the button whose action command equals the getter's value.
 * Binding runs only when a button is added, so the target and property name must be set before the
 * buttons are added.
 */
package com.torrorix.graphical.component.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class BoundButtonGroup extends ButtonGroup implements Bindable, ActionListener {
	private BindingSupport support = new BindingSupport();
	private String propertyName = null;
	private Object target = null;
	private String defaultValue = null; 
	private Object lastValue = null;

	/**
	 * With no selection, getSelection returns null and the exception is swallowed, so nothing is
	 * written or fired; lastValue advances only after the setter and listeners succeed.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			String value = this.getSelection().getActionCommand();
			support.getSetter().invoke(this.getTarget(), value);
			this.support.firePropertyChange(this, lastValue, value, this.getPropertyName());
			lastValue = value;
		} catch (Exception ex) {
			return;
		}
	}

	public void add(AbstractButton b) {
		super.add(b);
		b.addActionListener(this);
		bindToTarget();
	}

	public void addListener(PropertyListener l) {
		support.addListener(l);
	}

	/**
	 * A null property falls back to defaultValue. The first matching button is selected and its
	 * value written back; with no match, the first button is selected without writing.
	 * Non-JRadioButton members or an empty group end in a swallowed exception.
	 */
	public void selectMatchingButton() throws Exception {
		try {
			boolean pass = false;
			Object value = support.getGetter().invoke(this.getTarget(), null);
			if (value == null) {
				value = getDefaultValue();
			}
			Enumeration e = this.getElements();
			while (e.hasMoreElements() && !pass) {
				Object obj = e.nextElement();
				String ac = ((JRadioButton) obj).getActionCommand();
				pass = value != null ? value.equals(ac) : false;
				if (pass) {
					((JRadioButton) obj).setSelected(true);
					support.getSetter().invoke(this.getTarget(), value);
				}
			}
			// Nothing matched: fall back to the first button
			if (!pass) {
				((JRadioButton) this.getElements().nextElement()).setSelected(true);
			}
		} catch (Exception ex) {
			return;
		}
	}

	public void bindToTarget() {
		try {
			this.support.bind(getTarget(), getPropertyName());
			selectMatchingButton();
		} catch (Exception ex) {
			return;
		}
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getTarget() {
		return target;
	}

	public void removeListener(PropertyListener l) {
		support.removeListener(l);
	}

	public void setDefaultValue(String d) {
		this.defaultValue = d;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public void setTarget(Object target) {
		this.target = target;
	}
}

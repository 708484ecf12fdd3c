/*
 * Combo box model whose selection lives in a target object's property rather than in the model.
 * setItems builds label-to-value and value-to-label maps and shows the labels. getSelectedItem
 * reads the property through the bound getter and maps it to a label. setSelectedItem maps the
 * chosen label back to a value, writes it through the setter and notifies PropertyListeners. Set
 * the property name before the target, since setTarget binds at once.
 */
package com.torrorix.graphical.component.binding;

import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringPair;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class BoundComboModel extends DefaultComboBoxModel implements Bindable {
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	private BindingSupport support = new BindingSupport();
	private String propertyName = null;
	private Object target = null;
	private Vector items = new Vector();
	private Map valueToLabel = null;
	private Map labelToValue = null;
	private String nullLabel = bundle.getString(decodeString(""));
	private boolean nullable = false;
	private Object lastValue = null;
	/**
	 * Becomes true once the getter has been invoked successfully in getSelectedItem; until then
	 * setSelectedItem does nothing.
	 */
	public boolean valueLoaded = false;


	public BoundComboModel() {
		super();
	}

	public BoundComboModel(Object[] items) {
		super(items);
	}

	public BoundComboModel(Vector v) {
		super(v);
	}

	public void addListener(PropertyListener l) {
		support.addListener(l);
	}

	/**
	 * When nullable, a pair with the null label and a null value goes to the front of items, while
	 * the label itself is appended to the end of the displayed elements.
	 */
	public void bindToTarget() {
		try {
			this.support.bind(getTarget(), getPropertyName());
			if (isNullable()) {
				items.add(0, new SnpsStringPair(getNullLabel(), null));
				this.addElement(getNullLabel());
			}
		} catch (Exception ex) {
			return;
		}
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Vector getItems() {
		return items;
	}

	/**
	 * Before setItems the map is null, and the exception path gives the same answers: the null
	 * label maps to null when nullable, and any unmapped label comes back unchanged, e.g. "abc"
	 * with no entry yields "abc".
	 */
	public Object lookupValue(String label) {
		Object result = null;;
		try {
			result = labelToValue.get(label);
		} catch (Exception ex) {
			if (isNullable() && label.equals(getNullLabel())) {
				return result;
			}
			return label;
		}
		if (result == null) {
			if (isNullable() && label.equals(getNullLabel())) {
				return result;
			}
			return label;

		}
		return result;
	}

	public Object getSelectedValue() {
		return labelToValue.get(getSelectedItem());
	}

	public String getNullLabel() {
		return nullLabel;
	}

	/**
	 * A DbInt with no mapping yields null, while any other unmapped value is returned as its own
	 * label.
	 */
	public Object lookupLabel(Object value) {
		if (value instanceof DbInt) {
			return valueToLabel.get(value);
		}
		Object result = valueToLabel.get(value);
		if (result == null) {
			return value;
		}
		return result;
	}

	public Object getTarget() {
		return target;
	}

	/**
	 * The property is read on every call, and a DbInt flagged null counts as null. For a null
	 * value with nullable off, the first item's label is selected; since valueLoaded is already
	 * true, that writes its value to the target. Any exception, such as an unbound getter or empty
	 * items, returns null.
	 */
	public Object getSelectedItem() {
		try {
			Object value = support.getGetter().invoke(getTarget(), null);
			valueLoaded = true; 
			lastValue = value;
			if (value instanceof DbInt && ((DbInt) value).isIsNull()) {
				value = null;
			}
			if (value != null) {
				return lookupLabel(value);
			} else if (isNullable()) {
				return getNullLabel();
			}
			if (getItems().get(0) instanceof SnpsStringPair) {
				String item = ((SnpsStringPair) getItems().get(0)).getName();
				setSelectedItem(item);
				return item;
			} else {
				Object item = ((Vector) getItems().get(0)).get(0);
				setSelectedItem(item);
				return item;
			}
		} catch (Exception ex) {
			return null;
		}
	}

	public boolean isNullable() {
		return nullable;
	}

	public void removeListener(PropertyListener l) {
		support.removeListener(l);
	}

	public void setPropertyName(String n) {
		this.propertyName = n;


	}

	/**
	 * Each entry is either a SnpsStringPair, whose name is the label, or a Vector holding the
	 * label at index 0 and the value at index 1. With duplicate labels or values, the later entry
	 * wins in the maps.
	 */
	public void setItems(Vector items) {
		this.removeAllElements();
		this.items = items;
		labelToValue = new HashMap();
		valueToLabel = new HashMap();
		for (int i = 0; i < this.items.size(); i++) {
			try {
				Object o = this.items.get(i);
				if (o instanceof SnpsStringPair) {
					labelToValue.put(
						((SnpsStringPair) this.items.get(i)).getName(),
						((SnpsStringPair) this.items.get(i)).getValue());
					valueToLabel.put(
						((SnpsStringPair) this.items.get(i)).getValue(),
						((SnpsStringPair) this.items.get(i)).getName());
					addElement(((SnpsStringPair) this.items.get(i)).getName());
				} else {
					valueToLabel.put(
						((Vector) this.items.get(i)).get(1),
						((Vector) this.items.get(i)).get(0));
					labelToValue.put(
						((Vector) this.items.get(i)).get(0),
						((Vector) this.items.get(i)).get(1));
					addElement(((Vector) this.items.get(i)).get(0));
				}
			} catch (Exception ex) {
				// Drop entries that are neither a pair nor a label/value vector
				this.items.remove(i);
			}
		}
		if (getTarget() != null) {
			this.bindToTarget();
		}
	}

	public void setNullLabel(String nullLabel) {
		this.nullLabel = nullLabel;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public void setTarget(Object target) {
		this.target = target;
		this.bindToTarget();
	}

	/**
	 * The superclass is not called, so the model stores no selection, and a non-String argument
	 * ends in a swallowed ClassCastException; fireContentsChanged lets views re-read the
	 * selection.
	 */
	public void setSelectedItem(Object value) {
		if (valueLoaded) {
			try {
				support.getSetter().invoke(getTarget(), lookupValue((String) value));
				this.support.firePropertyChange(this, lastValue, lookupValue((String) value), this.getPropertyName());
				lastValue = lookupValue((String) value);
				this.fireContentsChanged(value, 0, 0);
			} catch (Exception ex) {
				return;
			}
		}
	}
	
	// Reverses the XOR encoding applied to string literals.
	private static String decodeString(String s) {
		char[] b = s.toCharArray();
		int i = 0, l = b.length;
		for(;i<l;i++)
		{
			b[i] = (char) (b[i] ^ ((i%5 == 0)?77:(i%5)==1?126:(i%5)==2?7:(i%5)==3?23:85));
		}
		return new String(b);
	}
}

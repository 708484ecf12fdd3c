/*
 * Holds one variable row: a descriptor built from the name and text, the current and default
 * NamedValue, and an editable flag that VariableFactory sets.
 */
package com.torrorix.graphical.frame.listeners;

class VariableItem {
	public VariableItem(String name, String value) {
		($descriptor) = new VariableDescriptor(name, value);
	}

	/**
	 * Returns the value typed as Object, although setValue accepts only a NamedValue.
	 */
	public Object getValue() {return ($value);}

	public void setValue(NamedValue value) {
		($value) = value;
	}

	public boolean isEditable() {
		return ($editable);
	}

	public void setEditable(boolean value) {
		($editable) = value;
	}

	public NamedValue getDefaultValue() {
		return ($defaultValue);
	}

	public void setDefaultValue(NamedValue value) {
		($defaultValue) = value;
	}

	public VariableDescriptor getDescriptor() {
		return ($descriptor);
	}

   	public String getName() {
	   	return getDescriptor().getName();
   	}

   	private NamedValue      $value;
	private NamedValue      $defaultValue;
	private boolean           $editable;
	private VariableDescriptor $descriptor;
}

/*
 * A date combo box adapted to the form-component contract, keeping its name, label, bound value
 * and edit state in a ComponentState and forwarding most queries to it. The expected order is
 * prepare, which looks up reflective accessors on the bound value, then initialize, which reads a
 * Date through the getter and shows it; validateField reloads the same way between its own state
 * guards. handleActionEvent notifies state listeners and marks the state dirty, and afterAction
 * later checks that flag. The item and key listeners added in the constructor are each handed this
 * instance.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.tools.date.DateCombo;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Date;

import javax.swing.JTextField;

public class DateComboBox2 extends DateCombo implements FormComponent {
	/**
	 * Shared per-component state; every delegating method below reads or writes it, so the combo
	 * itself holds no copy of name, label or value.
	 */
	private ComponentState model;
	/**
	 * Null until resolveAccessors runs; loadDate invokes it whenever a value is bound, so prepare
	 * must come before initialize or the invoke throws NullPointerException.
	 */
	private Method dateGetter;
	/**
	 * Read from elsewhere in the package only through the static getDateSetter.
	 */
	private Method dateSetter;
	
	public DateComboBox2() {
		super();
		dateGetter = null;
		dateSetter = null;
		model = new ComponentState();
		addItemListener(new DateComboItemListener(this));
		// The key listener goes on the editor component because keys typed into an editable combo
		// reach that field, not the combo.
		getEditor().getEditorComponent().addKeyListener(new DateKeyListener(this));
	}
	
	public void addListener(StateListener listener) {
		model.addListener(listener);
	}
	
	public Component getComponent3() {
		return this;
	}
	
	public String getFieldName() {
		return model.getName();
	}
	
	public String getLabel() {
		return model.getLabel();
	}
	
	public Object getValue() {
		return model.getValue();
	}
	
	public String getTitle() {
		return null;
	}
	
	/**
	 * checkCommitted guards entry, and beginEdit runs only after the date is shown, so a failing
	 * load leaves the state un-begun.
	 */
	public void initialize() throws Exception {
		model.checkCommitted();
		loadDate();
		model.beginEdit();
	}
	
	/**
	 * Holds the state locked while the combo is updated; the finally block unlocks it even when
	 * the reflective call throws or the early return is taken.
	 */
	private void loadDate() throws Exception {
		model.setLocked(true);
		try {
			if (getValue() != null) {
				// Passing null as the argument array calls the getter with no arguments; a null
				// Date falls back to the current time.
				Date value = (Date) dateGetter.invoke(getValue(), null);
				if (value == null)
					value = new Date();
				setDate(value);
			} else
				setEditable2(true);
			// A pending commit forces editable and returns before the bound check; the finally
			// block still unlocks.
			if (model.isPendingCommit()) {
				setEditable2(true);
				return;
			}
			setEditable2(isBound());
		} finally {
			model.setLocked(false);
		}
	}
	
	public boolean hasFieldFocus() {
		return model.hasFocus();
	}
	
	public boolean isReadOnly() {
		return model.isReadOnly();
	}
	
	public boolean isBusy() throws Exception {
		return model.isBusy();
	}
	
	/**
	 * Assumes the editor component is a JTextField; a null or empty text counts as incomplete, any
	 * other text as complete.
	 */
	public boolean isComplete() throws Exception {
		String value = ((JTextField) (getEditor().getEditorComponent())).getText();
		if (value == null)
			return false;
		if (value.toString().equals(""))
			return false;
		return true;
	}
	
	public boolean isAttached() {
		return model.isAttached();
	}
	
	public boolean isModifiable() {
		return model.isModifiable();
	}
	
	public boolean isMandatory() {
		return false;
	}
	
	public boolean isBound() {
		return model.isBound();
	}
	
	public boolean isFieldValid() {
		return model.isValid();
	}
	
	public boolean isSecondary() {
		return false;
	}
	
	/**
	 * Same guard, reload and finish pattern as initialize, but with the editing-phase checks.
	 */
	public void validateField() throws Exception {
		model.checkEditing();
		reloadDate();
		model.finishEdit();
	}
	
	private void reloadDate() throws Exception {
		loadDate();
	}
	
	public void removeListener(StateListener listener) {
		model.removeListener(listener);
	}
	
	public void setLabel(String label) {
		model.setLabel(label);
	}
	
	public void setName2(String name) {
		model.setName2(name);
	}
	
	public void setRequired(boolean isRequired) {
		model.setRequired(isRequired);
	}
	
	public void setModified(boolean isModified) {}
	
	public void setValue2(Object newValue) {
		model.setValue2(newValue);
	}
	
	/**
	 * The Swing enabled flag is set to the negation of the stored flag, so setEditable2(true)
	 * disables the combo.
	 */
	public void setEditable2(boolean isEditable) {
		model.setEditable2(isEditable);
		setEnabled(!isEditable);
	}
	
	public void setSelectable(boolean selectable) {}
	
	public void setHelpText(String text) {}
	
	public void handleKeyEvent(KeyEvent event) throws Exception {
		model.handleKeyEvent(event);
	}
	
	/**
	 * Listeners are notified before markDirty, so they run while the state is not yet dirty.
	 */
	public void handleActionEvent(ActionEvent event) throws Exception {
		model.beginAction();
		notifyChange(event);
		model.markDirty();
	}
	
	private void notifyChange(ActionEvent event) throws Exception {
		model.notifyAfterChange();
	}
	
	public void prepare() throws Exception {
		model.checkInitialized();
		resolveAccessors();
		model.markModified();
	}
	
	/**
	 * Only runs with a bound value; with none, both accessors stay null and loadDate takes its
	 * no-value branch.
	 */
	private void resolveAccessors() throws Exception {
		if (getValue() != null) {
			dateGetter = model.findMethod(getValue(), getLabel(), decode(""));
			dateSetter = model.findMethod(getValue(), getLabel(), decode(""));
		}
	}
	
	public void onEnter() throws Exception {
		model.onEnter();
	}
	
	public void afterAction() throws Exception {
		model.checkDirty();
		reloadDateAfterEnd();
		model.finishCheck();
	}
	
	private void reloadDateAfterEnd() throws Exception {}
	
	/**
	 * Returns the typed text when non-empty, otherwise a resource string from SnpResEditFrame.
	 */
	public String getEditorText() {
		String result = ((JTextField) (getEditor().getEditorComponent())).getText();
		if (result.length() > 0)
			return result;
		return SnpResEditFrame.getString(decode(""));
	}
	
	static Method getDateSetter(DateComboBox2 dateCombo) {
		return dateCombo.dateSetter;
	}
	
	// XOR-decodes a string with a cycle of five keys
	private static String decode(String encoded) {
		// Each character is XORed with a key picked by its index mod 5; index 7 gives 7 % 5 = 2
		// and key 8. XOR with the same key twice restores the character.
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 22;
					break;
				case 1:
					key = 23;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 83;
					break;
				default:
					key = 117;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

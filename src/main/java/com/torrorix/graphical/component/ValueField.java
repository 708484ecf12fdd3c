/*
 * Text field bound by reflection to one property of a value object held in its ComponentState.
 * prepare looks up the property's getter, setter and a text converter; initialize shows the
 * property's current value; validateField re-reads it when editing ends. Edits come in through
 * handleActionEvent and are written straight through the setter, with the converter turning the
 * whole new text into the property's value. The calls need that order, because the edit and
 * refresh paths use the methods that prepare finds.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.text.Document;

public class ValueField
	extends PopupTextField
	implements FormComponent {

	private Method valueGetter = null;
	private Method valueSetter = null;
	/**
	 * Invoked with a null target, so it must be a static method that takes the whole text and
	 * returns the property value.
	 */
	protected Method textConverter = null;

	/**
	 * Holds the bound value object and the field's name, label and editing state; every lifecycle
	 * check goes through it.
	 */
	private ComponentState state;
	private int maxLength = 250;
	private boolean autoSelect = false;
	private boolean autoFormat = false;
	/**
	 * When true, losing focus runs validateField.
	 */
	private boolean validateOnExit = false;

	private boolean updating = false;

	public ValueField() {
		state = new ComponentState();
		addKeyListener(new ActionKeyListener(this));

	}
	public void addListener(StateListener l) {
		state.addListener(l);
	}
	protected Document createDefaultModel() {
		return new TransformingDocumentB(this);
	}
	/**
	 * Builds the text that would result from inserting str at offs, converts that whole text, and
	 * hands the result to the setter on the value object; the field's own text is not changed
	 * here. For example, text 12 with offs 1 and str 5 gives 152. An empty str goes to the setter
	 * as it is, without conversion.
	 */
	public void insertText(int offs, String str)
		throws Exception, NumberFormatException {
		String s = getText();

		if (str.length() >= 1) {
			StringBuffer sb = new StringBuffer(s);
			for (int i = 0; i < str.length(); i++) {
				sb.insert(offs + i, str.charAt(i));
			}
			offs = offs + str.length();
			Object[] os = { sb.toString()};
			Object o = textConverter.invoke(null, os);
			os = new Object[] { o};
			getValueSetter().invoke(getValue(), os);
		} else {
			Object[] os = { str };
			getValueSetter().invoke(getValue(), os);
		}
	}

	/**
	 * Removes str.length() characters starting at offs from the current text; the content of str
	 * is not compared. For example, 152 with offs 1 and str 5 leaves 12.
	 */
	public void deleteText(int offs, String str)
		throws Exception, NumberFormatException {
		String s = getText();
		StringBuffer sb = new StringBuffer(s);
		sb.delete(offs, offs + str.length());

		// an empty text sets a null value
		Object[] os = new Object[1];
		if (sb.toString().equals("") == false) {
			os = new Object[] { sb.toString()};
			Object o = textConverter.invoke(null, os);
			os = new Object[] { o};
		}
		getValueSetter().invoke(getValue(), os);
	}

	/**
	 * Copies the property's current value into the text while the state is locked; the finally
	 * block unlocks the state even when the getter throws.
	 */
	private void refreshText() throws Exception {
		state.setLocked(true);
		try {
			if (getValue() == null) {
				setText("");
				setEditable2(true);
			} else {
				Object o = valueGetter.invoke(getValue(), null);
				if (o == null) {
					setText("");
				} else {

					// Dates use the default locale's date-and-time format; any other value shows
					// its toString.
					if (o instanceof Date) {
						DateFormat df = DateFormat.getDateTimeInstance();
						setText(df.format(o));
					} else
						setText(o.toString());
				}
			}
			// This overrides the flag set above for a null value: a pending commit forces it on,
			// and otherwise it follows whether the field is bound.
			if (state.isPendingCommit()) {
				setEditable2(true);
			} else {
				setEditable2(isBound());
			}
		} finally {
			state.setLocked(false);
		}
	}

	public Component getComponent3() {
		return this;
	}


	public String getFieldName() {
		return state.getName();
	}
	public String getLabel() {
		return state.getLabel();
	}
	public int getMaxLength() {
		return maxLength;
	}
	public Method getValueGetter() {
		return valueGetter;
	}
	public Method getValueSetter() {
		return valueSetter;
	}
	public Object getValue() {
		return state.getValue();
	}
	public String getTitle() {
		return state.getTitle();
	}
	/**
	 * The state check runs first, then the text is shown, then editing begins, so a failed check
	 * stops before the text changes.
	 */
	public void initialize() throws Exception  {
		state.checkCommitted();
		applyValue();
		state.beginEdit();
	}
	private void applyValue() throws Exception  {
		refreshText();
	}
	public boolean hasFieldFocus() {
		return state.hasFocus();
	}
	public boolean isReadOnly() {
		return state.isReadOnly();
	}

	public boolean isBusy() throws Exception  {
		return state.isBusy();
	}

	/**
	 * A field counts as complete when the getter returns a value whose text is not empty; a
	 * toString that throws counts as incomplete, but exceptions from the getter itself are not
	 * caught.
	 */
	public boolean isComplete() throws Exception  {
		Object o = valueGetter.invoke(getValue(), null);
		if (o == null)
			return false;
		try {
			if (o.toString().equals("") == true)
				return false;
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
	public boolean isAttached() {
		return state.isAttached();

	}
	public boolean isAutoFormat() {
		return autoFormat;
	}
	public boolean isModifiable() {
		return state.isModifiable();
	}
	public boolean isMandatory() {
		return state.isMandatory();
	}
	public boolean isBound() {
		return state.isBound();
	}
	public boolean isFieldValid() {
		return state.isValid();
	}
	public boolean isAutoSelect() {
		return autoSelect;
	}
	public boolean isEmpty() {
		return state.isEmpty();
	}
	public void validateField() throws Exception  {
		state.checkEditing();
		commitText();
		state.finishEdit();
	}

	private void commitText() throws Exception  {

		refreshText();
	}
	public void removeListener(StateListener l) {
		state.removeListener(l);
	}
	public void setName2(String name) {
		state.setName2(name);
	}
	public void setLabel(String label) {
		state.setLabel(label);
	}
	public void setHelpText(String helpText) {
		state.setHelpText(helpText);
	}
	public void setRequired(boolean required) {
		state.setRequired(required);
	}
	public void setAutoFormat(boolean b) {
		autoFormat = b;

	}
	public void setMaxLength(int i) {
		this.maxLength = i;
	}
	public void setModified(boolean modified) {
		state.setModified(modified);
	}
	public void setValue2(Object value) {
		state.setValue2(value);
	}
	/**
	 * The state's flag and Swing's editable property are kept opposite: setEditable2(true) makes
	 * the text field not editable by the user.
	 */
	public void setEditable2(boolean editable) {
		state.setEditable2(editable);
		this.setEditable(!editable);
	}
	public void setValidateOnExit(boolean b) {
		validateOnExit = b;
	}
	protected void processFocusEvent(java.awt.event.FocusEvent e) {
		super.processFocusEvent(e);
		// Runs after the normal focus handling. If validation throws when focus is lost, the field
		// asks for focus back.
		if (validateOnExit && e.getID() == java.awt.event.FocusEvent.FOCUS_LOST) {
			try {
				validateField();
			} catch (Exception ex) {
				requestFocus();
			}
		}
	}
	public void setAutoSelect(boolean b) {
		autoSelect = b;
	}
	public void setSelectable(boolean selectable) {
		state.setSelectable(selectable);
	}

	public void handleKeyEvent(KeyEvent e) throws Exception  {
		state.handleKeyEvent(e);
	}
	/**
	 * The state is told an action begins before the text change, and is marked dirty only if the
	 * change returns normally.
	 */
	public void handleActionEvent(ActionEvent e) throws Exception  {
		state.beginAction();
		dispatchAction(e);
		state.markDirty();
	}
	private void dispatchAction(ActionEvent e) throws Exception  {
		// id 0 inserts the command text, any other id deletes it
		if (e.getID() == 0) {
			// The event's modifiers carry the text offset and its action command carries the text,
			// so id 0 with modifiers 3 and command x calls insertText(3, "x").
			insertText(e.getModifiers(), e.getActionCommand());
		} else
			deleteText(e.getModifiers(), e.getActionCommand());
		// Listeners are notified only after the setter call has returned normally.
		state.notifyAfterChange();
	}
	/**
	 * Must run before initialize or any edit, since it fills in the getter, setter and converter
	 * that those paths call.
	 */
	public void prepare() throws Exception  {
		state.checkInitialized();

		bindMethods();

		state.markModified();
	}
	private void bindMethods() throws Exception  {
		// With no value object, nothing is looked up and the three methods keep what they held
		// before, which is null at first.
		if (getValue() != null) {

			// The state finds the getter and the setter from the value object, the field's label
			// and a name argument built by decode.
			valueGetter =
				state.findMethod(getValue(),
					getLabel(),
					decode(""));
			valueSetter =
				state.findMethod(getValue(),
					getLabel(),
					decode(""));

			textConverter =
				state.getSetter(getValue(), getLabel());
		}
	}
	public void onEnter() throws Exception  {
		state.onEnter();
	}
	public void afterAction() throws Exception  {
		// The dirty check runs first, then the revalidation hook, which does nothing here, and
		// then the state closes the check.
		state.checkDirty();
		onRevalidate();
		state.finishCheck();
	}
	private void onRevalidate() throws Exception  {
	}
	/**
	 * Gets the updating.
	 * @return Returns a boolean
	 */
	public boolean isUpdating() {
		return updating;
	}

	/**
	 * Sets the updating.
	 * @param updating The updating to set
	 */
	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	/**
	 * Lets other classes in the package reach a field's state, which has no public getter.
	 */
	static ComponentState getState(ValueField f) {
		return f.state;
	}
	/**
	 * Each character is XORed with one of five keys, picked by its index modulo 5, so applying it
	 * twice gives back the input.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, length = c.length; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0 :
					key = 9;
					break;
				case 1 :
					key = 43;
					break;
				case 2 :
					key = 72;
					break;
				case 3 :
					key = 36;
					break;
				default :
					key = 27;
			}
			c[i] = (char) (c[i] ^ key);
		}

		return new String(c);
	}
}

package com.torrorix.graphical.component;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.text.Document;

public class LimitedTextField extends ValueField {
	private ComponentState state2;
	private int maxLength2 = 250;
	private boolean autoSelect2 = false;
	private String validChars = null;
	private boolean identifierOnly = false;

	private boolean busy = false;

	public LimitedTextField() {
		state2 = new ComponentState();
	}

	public Document createDefaultModel() {
		return new UpperCaseDocument(this);
	}

	public int getMaxLength() {
		return maxLength2;

	}

	public boolean isBusy2() {
		return busy;
	}
	public boolean isBound() {
		return state2.isBound();
	}
	public boolean isAutoSelect() {
		return autoSelect2;
	}
	public void setBusy(boolean busy) {
		this.busy = busy;
	}
	/** Shows the text in the warning colour while what was typed cannot stand in the field. */
	public void setWarningVisible(boolean visible) {
		setForeground(visible ? Color.red : UIManager.getColor("TextField.foreground"));
	}
	public void setMaxLength(int i) {
		this.maxLength2 = i;
	}

	public void setEditable2(boolean editable) {
		state2.setEditable2(editable);
		this.setEditable(!editable);
	}
	public void setAutoSelect(boolean aAutoSelect) {
		autoSelect2 = aAutoSelect;
	}
	public void setValidChars(String chars) {
		validChars = chars;
	}
	public void setIdentifierOnly(boolean identifierOnly) {
		this.identifierOnly = identifierOnly;
	}
	// an identifier field turns the characters that cannot stand in a Java identifier into '_'
	public String formatText(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; identifierOnly && i < chars.length; i++) {
			if (!Character.isJavaIdentifierPart(chars[i]))
				chars[i] = '_';
		}
		return new String(chars);
	}
	// true when every character of the text is among the valid characters (all are valid when none are set)
	public boolean isValidText(String text) {
		if (validChars == null)
			return true;
		for (int i = 0; i < text.length(); i++) {
			if (validChars.indexOf(text.charAt(i)) == -1)
				return false;
		}
		return true;
	}
}

/*
 * A DateTimeDialog with the calendar part hidden after the base constructor has built and packed
 * it; the hidden calendar's selected day still goes into the result through getSelectedDateTime.
 */
package com.torrorix.graphical.tools.dialog;

import java.awt.Dialog;
import java.awt.HeadlessException;

public class TimeOnlyDialog extends DateTimeDialog{

	public TimeOnlyDialog(Dialog dialog, String s) throws HeadlessException {
		super(dialog, s);
		getDateTimePicker().setDateVisible(false);
	}

	/**
	 * Uses the ownerless base constructor.
	 */
	public TimeOnlyDialog() throws HeadlessException {
		getDateTimePicker().setDateVisible(false);
	}

	public TimeOnlyDialog(Dialog dialog) throws HeadlessException {
		super(dialog);
		getDateTimePicker().setDateVisible(false);
	}

}

/*
 * Contract between the parameter table and a value editor: the table reads and writes the value as
 * a plain Object and asks whether an edit event selects the row.
 */
package com.torrorix.graphical.userparam;

import java.util.EventObject;

/**
 * Component that edits the value of a user parameter in the parameter table; the type of a
 * parameter names the class of its editor.
 */
public interface SnpsEditorComponent {

	public Object getValue();

	public void setValue(Object value);

	/**
	 * @return whether the table row should be selected when the editing starts with this event
	 */
	public boolean shouldBeSelected(EventObject event);
}

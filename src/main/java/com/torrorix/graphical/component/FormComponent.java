/*
 * ComponentTreeManager calls setValue2 to bind an object, then prepare() before initialize() to
 * load it. It later reads isBusy(), isModifiable() and isComplete() to find fields, and hands
 * StateListener objects in through addListener().
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * A component bound to a property of an object, edited in a form.
 */
public interface FormComponent
{
	public String getName();

	public String getTitle();

	public void initialize() throws Exception;

	public void prepare() throws Exception;

	public boolean isBusy() throws Exception;

	public boolean isComplete() throws Exception;

	public boolean isAttached();

	public boolean isModifiable();

	public boolean isMandatory();

	public boolean isBound();

	public void addListener(StateListener listener);

	public void removeListener(StateListener listener);

	public void setName2(String name);

	public void setLabel(String label);

	public void setRequired(boolean required);

	public void setModified(boolean modified);

	public void setValue2(Object value);

	public void setEditable2(boolean editable);

	public void setSelectable(boolean selectable);

	public void setHelpText(String text);

	public void handleKeyEvent(KeyEvent event) throws Exception;

	/**
	 * The date, spinner and slider listeners call this with a null event after writing a value and
	 * then call afterAction(), so implementations must accept null.
	 */
	public void handleActionEvent(ActionEvent event) throws Exception;

	public void onEnter() throws Exception;

	public void afterAction() throws Exception;
}

/*
 * Turns the panel's child buttons into one form field tied to a property of a bound value object.
 * Field state lives in the shared ComponentState model. prepare must run after the buttons are
 * added and before anything else, because it registers every child in the group and looks up the
 * reflective getter and setter. initialize and reload select the child whose action command
 * matches the property. A button press writes its command back through the setter, then calls the
 * locally held ActionCallback list and the model's listeners. setSelectedValue writes a command
 * directly, without touching the buttons.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class SelectableButtonPanel extends JPanel implements FormComponent
{
	private ComponentState model;
	private ButtonGroup group = new ButtonGroup();
	private ActionKeyListener listener;

	private Method valueGetter = null;
	/**
	 * These stay null until prepare runs with a non-null bound value; applyValue, isComplete,
	 * updateValueFromSource and setSelectedValue all invoke them.
	 */
	private Method valueSetter = null;
	
	/**
	 * getBundle runs once, when the class initialises; a missing bundle or key makes the class
	 * fail to load.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decrypt(""));
	private static final String noSelectionMessage = bundle.getString(decrypt(""));
	/**
	 * Holds ActionCallback objects only; StateListener objects go to the model instead.
	 */
	private Vector listeners = new Vector();

public SelectableButtonPanel()
{
	super();
	model = new ComponentState();
	listener = new ActionKeyListener(this);
}
/**
 * Reached only through registerButtons, which calls it for each child.
 */
private void addButton(AbstractButton button)
{
	button.addActionListener(listener);
	group.add(button);
}
public void addListener(StateListener l) 
{
	model.addListener(l);
}
/**
 * Selects the child button whose action command matches the bound value.
 */
private void applyValue() throws Exception 
{
	if (getValue() != null) 
	{
		// The lock covers the whole update, and finally releases it even when the getter throws or
		// no child matches.
		model.setLocked(true);

		try 
		{
			Object value = valueGetter.invoke(getValue(), null);

			if (value != null) 
			{
				boolean found = false;

				// This search walks the panel's children rather than the group and casts each one.
				// For example, a property "B" selects the first child whose command is "B", and
				// any child that is not an AbstractButton throws ClassCastException.
				for (int i = 0; i < getComponentCount(); i++)
				{
					AbstractButton button = (AbstractButton) getComponent(i);

					if (button.getActionCommand().equals(value.toString())) 
					{
						button.setSelected(true);

						found = true;

						break;
					}
				}

				// When no child matches, the method throws with the bundle message, and the
				// editable state below is left unchanged.
				if (! found) 
				{
					throw new Exception(noSelectionMessage);
				}
			}
			
			// A pending commit always keeps the field editable; otherwise it is editable only
			// while bound.
			if (model.isPendingCommit())
			{
				setEditable2(true);
			}
			else
			{
				setEditable2(isBound());
			}
		} 
		finally 
		{
			model.setLocked(false);
		}
	}
	else
	{	
		// With no bound object there is nothing to select, so the field is made editable.
		setEditable2(true);
	}
}
public Component getComponent3()
{
	return this;
}
public String getFieldName()
{
	return model.getName();
}
public String getLabel()
{
	return model.getLabel();
}
public Object getValue()
{
	return model.getValue();
}
@Override
public String getTitle() 
{
	return null;
}
@Override
public void initialize() throws Exception
{
	// applyValue runs between checkCommitted and beginEdit; if it throws, beginEdit is skipped.
	model.checkCommitted();
	
	applyValueInternal();
	
	model.beginEdit();
}
private void applyValueInternal() throws Exception
{
	applyValue();
}
public boolean hasFieldFocus() 
{
	return model.hasFocus();
}
public boolean isReadOnly() 
{
	return model.isReadOnly();
}
@Override
public boolean isBusy() throws Exception
{
	return model.isBusy();
}
@Override
public boolean isComplete() throws Exception
{
	// Returns false for a null property or one whose text is empty, and true for anything else,
	// including "0".
	Object value = valueGetter.invoke(getValue(), null);
	
	if (value == null)
	{
		return false;
	}
	
	if (value.toString().equals(""))
	{
		return false;
	}
	
	return true;
}
@Override
public boolean isAttached() 
{
	return model.isAttached();
}
@Override
public boolean isModifiable() 
{
	return model.isModifiable();
}
@Override
public boolean isMandatory() 
{
	return false;
}
@Override
public boolean isBound() 
{
	return model.isBound();
}
public boolean isValueValid() 
{
	return model.isValid();
}
public boolean isEmpty() 
{
	return false;
}
public void reload() throws Exception
{
	model.checkEditing();
	
	// If applyValue throws here, finishEdit is skipped.
	reloadInternal();
	
	model.finishEdit();
}
private void reloadInternal() throws Exception
{
	applyValue();
}
public void removeListener(StateListener l) 
{
	model.removeListener(l);
}
@Override
public void setName2(String name)
{
	model.setName2(name);
}
@Override
public void setLabel(String label)
{
	model.setLabel(label);
}
@Override
public void setRequired(boolean required)
{
	model.setRequired(required);
}
@Override
public void setModified(boolean value) 
{
}
@Override
public void setValue2(Object newValue) 
{
	model.setValue2(newValue);
}
@Override
public void setEditable2(boolean editable)
{
	model.setEditable2(editable);
	
	for (Enumeration elements = group.getElements(); elements.hasMoreElements();)
	{
		((AbstractButton) elements.nextElement()).setEnabled(! editable);
	}
}
@Override
public void setSelectable(boolean selectable) 
{
}
@Override
public void setHelpText(String text) 
{
}
public void handleKeyEvent(KeyEvent keyEvent) throws Exception
{
	model.handleKeyEvent(keyEvent);
}
public void handleActionEvent(ActionEvent event) throws Exception
{
	// The model is told before the setter runs and marked dirty after it, so a failing setter
	// leaves the field not dirty.
	model.beginAction();
	
	updateValueFromSource(event);
	
	model.markDirty();
}
/**
 * Writes the action command of the pressed button back to the bound value
 * and notifies the registered action callbacks.
 */
private void updateValueFromSource(ActionEvent event) throws Exception 
{
	// Buttons are compared by identity. A source outside the group writes nothing, but the
	// callbacks and the model are still notified.
	for (Enumeration elements = group.getElements(); elements.hasMoreElements();)
	{
		if (event.getSource() == elements.nextElement())
		{
			AbstractButton button = (AbstractButton)event.getSource();

			valueSetter.invoke(getValue(), new Object[] { button.getActionCommand() });

			break;
		}
	}
    // Callbacks receive the original event before the model's listeners hear of the change.
    notifyListeners(event);
	model.notifyAfterChange();
}
public void prepare() throws Exception
{
	// Children must already be added when prepare runs, because only the children present now join
	// the group and get the action listener.
	registerButtons();

	model.checkInitialized();

	resolveAccessors();

	model.markModified();
}
private void resolveAccessors() throws Exception
{
	if (getValue() != null)
	{
		// Both methods are found by the model from the bound object and the label, and the two
		// calls differ only in their third argument.
		valueGetter = model.findMethod(getValue(), getLabel(), decrypt(""));

		valueSetter = model.findMethod(getValue(), getLabel(), decrypt(""));
	}
}
/**
 * Adds every child component to the button group as a button.
 */
public void registerButtons()
{
	// Each child is cast to AbstractButton, so any other kind of child throws ClassCastException.
	for (int i = 0; i < getComponentCount(); i++)
	{
		addButton((AbstractButton) getComponent(i));
	}
}
@Override
public void onEnter() throws Exception 
{
	model.onEnter();
}
public void afterAction() throws Exception
{
	model.checkDirty();

	clearState();

	model.finishCheck();
}
private void clearState() throws Exception
{
}
public void addListener(ActionCallback action) {
    // A callback added twice is held twice and called twice per event; remove drops only its first
    // occurrence.
    listeners.add(action);
}

public void removeListener(ActionCallback action) {
    listeners.remove(action);
}

/**
 * Writes the given action command to the bound value, as a pressed button does.
 */
public void setSelectedValue(String value) {
    try
    {
        // Only the property changes here: no button is selected, no callback or model listener is
        // told, and any failure is rethrown unchecked.
        valueSetter.invoke(getValue(), new Object[] { value });
    }
    catch (Exception e)
    {
        throw new RuntimeException(e);
    }
}

private void notifyListeners(ActionEvent e) {
    // Callbacks run in the order they were registered, on the same thread as the event.
    for (int i = 0; i < listeners.size(); i++)
    {
        ActionCallback action = (ActionCallback)listeners.get(i);
        action.onAction(e);
    }
}
	// XOR-decodes an obfuscated string constant.
	private static String decrypt(String src)
	{
		// Each character is XORed with one of five fixed keys, chosen by its index modulo 5.
		// Applying the method twice gives back the input, and an empty input returns an empty
		// string.
		char[] chars = src.toCharArray();

		for (int i = 0, j = chars.length; i < j; i++)
		{
			char c = chars[i];

			switch (i % 5)
			{
				case 0 : { c ^= 51; } break;

				case 1 : { c ^= 34; } break;

				case 2 : { c ^= 105; } break;

				case 3 : { c ^= 81; } break;

				default: { c ^= 3; } break;
			}
			chars[i] = c;
		}

		return new String(chars);
	}

}

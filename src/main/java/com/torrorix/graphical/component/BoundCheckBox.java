/*
 * A check box that shows and edits one property of a bound object held by a ComponentState.
 * prepare looks up a getter and setter for that property through the binding, and builds the
 * selected and unselected values from selectedText and unselectedText. It must run before
 * initialize, validateField or a click, because those invoke the resolved accessors. initialize
 * and validateField both call refresh, which reads the property and sets the check mark to match;
 * a click goes through handleActionEvent, which writes the matching value back.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleState;
import javax.swing.JCheckBox;

public class BoundCheckBox
	extends JCheckBox
	implements FormComponent
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	/**
	 * Holds the bound object, name, label and edit state; most FormComponent methods here only
	 * delegate to it.
	 */
	private ComponentState binding;
	private Method          valueGetter = null;
	private Method          valueSetter = null;
	private String          unselectedText = "";
	private String          selectedText   = "";
	/**
	 * Both values stay null until resolveAccessors runs with a bound object present.
	 */
	private Object          unselectedValue;
	private Object          selectedValue;
	private String          defaultText    = decode("");
	private static final String errorMessage = (bundle.getString(decode("")));

	public BoundCheckBox()
	{	super();
		binding = new ComponentState();
		// Action events are routed through an ActionKeyListener that is given this component.
		addActionListener(new ActionKeyListener(this));
	}

	public void addListener(StateListener listener)
	{	binding.addListener(listener);
	}

	/**
	 * Clears the check mark first, so a property that matches neither value leaves it unchecked
	 * when the exception below is thrown. The binding stays locked for the whole read and is
	 * unlocked in the finally block even on failure.
	 */
	private void refresh()
		throws Exception
	{	
		setSelected(false);
		if (getValue() != null)
		{	binding.setLocked(true);
			try
			{	Object obj = valueGetter.invoke(getValue(), null);
				// A null property gets a default chosen by comparing defaultText with
				// selectedText; when the binding is not bound, that default is also written back
				// to the object.
				if (obj == null)
				{	if (defaultText.equals(selectedText))
						obj = PopupTextField.guardFlag != 0 ?unselectedValue:selectedValue;
					else
						obj = unselectedValue;
					if (!isBound())
						valueSetter.invoke(getValue(), obj);
				}
				// String.equals matches only when selectedValue or unselectedValue is itself a
				// String with the same text, so the constructor used in resolveAccessors decides
				// whether a match is possible.
				if (( obj.toString().equals(selectedValue))||( obj.toString().equals(unselectedValue))){
	                         if ( obj.toString().equals(selectedValue))
	                         {
	                           setSelected(true);
	                           // applyCheckState reads this CHECKED state, not isSelected, to
	                           // decide which value the next click writes.
	                           getAccessibleContext().getAccessibleStateSet().add(AccessibleState.CHECKED);
	                           
	                         }
	                         else if ( obj.toString().equals(unselectedValue))
	                         {
	                           getAccessibleContext().getAccessibleStateSet().remove(AccessibleState.CHECKED);
	                           
	                         }
	                 }
	                 else {
				throw new Exception(errorMessage);}
				// While a commit is pending the component is disabled through setEditable2(true);
				// otherwise a bound binding disables it and an unbound one enables it.
				if (binding.isPendingCommit())
				{	setEditable2(true);
					if (PopupTextField.guardFlag != 0)
						setEditable2(isBound());
				}
				else
					setEditable2(isBound());
			}
			finally
			{	binding.setLocked(false);
			}
			return;
		}
		// With no bound object the component ends up disabled.
		setEditable2(true);
	}

	public Component getComponent3()
	{	return this;
	}

	public String getComponentName()
	{	return binding.getName();
	}

	public String getUnselectedText()
	{	return unselectedText;
	}

	public String getSelectedText()
	{	return selectedText;
	}

	public String getFieldLabel()
	{	return binding.getLabel();
	}

	public String getDefaultText()
	{	return defaultText;
	}

	public Object getValue()
	{	return binding.getValue();
	}

	public String getTitle()
	{	return null;
	}

	/**
	 * checkCommitted runs before the view is refreshed and beginEdit only after it; an exception
	 * from refresh skips beginEdit.
	 */
	public void initialize()
		throws Exception
	{	binding.checkCommitted();
		refreshState();
		binding.beginEdit();
	}

	private void refreshState()
		throws Exception
	{	refresh();
	}

	public boolean hasFieldFocus()
	{	return binding.hasFocus();
	}

	public boolean isReadOnly()
	{	return binding.isReadOnly();
	}

	public boolean isBusy()
		throws Exception
	{	return binding.isBusy();
	}

	/**
	 * Complete when the property is non-null and its string form is non-empty; valueGetter must
	 * already be resolved by prepare.
	 */
	public boolean isComplete()
		throws Exception
	{	Object result = valueGetter.invoke(getValue(), null);
		if (result == null)
			return false;
		if (result.toString().equals(""))
			return false;
		return true;
	}

	public boolean isAttached()
	{	return binding.isAttached();
	}

	public boolean isModifiable()
	{	return binding.isModifiable();
	}

	public boolean isMandatory()
	{	return false;
	}

	public boolean isBound()
	{	return binding.isBound();
	}

	public boolean isFieldValid()
	{	return binding.isValid();
	}

	public boolean isEmpty()
	{	return false;
	}

	public void validateField()
		throws Exception
	{	binding.checkEditing();
		refreshValue();
		binding.finishEdit();
	}

	private void refreshValue()
		throws Exception
	{	refresh();
	}

	public void removeListener(StateListener listener)
	{	binding.removeListener(listener);
	}

	public void setName2(String name)
	{	binding.setName2(name);
	}

	public void setLabel(String label)
	{	binding.setLabel(label);
	}

	public void setUnselectedText(String unselectedText)
	{	this.unselectedText = unselectedText;
	}

	public void setSelectedText(String selectedText)
	{	this.selectedText = selectedText;
	}

	public void setRequired(boolean required)
	{	binding.setRequired(required);
	}

	public void setModified(boolean modified)
	{
	}

	public void setDefaultText(String defaultText)
	{	this.defaultText = defaultText;
	}

	public void setValue2(Object value)
	{	binding.setValue2(value);
	}

	/**
	 * The flag is inverted for Swing: editable true disables the check box and false enables it,
	 * while the binding gets the flag unchanged.
	 */
	public void setEditable2(boolean editable)
	{	binding.setEditable2(editable);
		setEnabled(!editable);
	}

	public void setSelectable(boolean selectable)
	{
	}

	public void setHelpText(String helpText)
	{
	}

	public void handleKeyEvent(KeyEvent event)
		throws Exception
	{	binding.handleKeyEvent(event);
	}

	/**
	 * If writing the value throws, markDirty is skipped.
	 */
	public void handleActionEvent(ActionEvent event)
		throws Exception
	{	binding.beginAction();
		applyCheckState(event);
		binding.markDirty();
	}

	/**
	 * When the CHECKED state is present, the selected value is chosen (the choice also depends on
	 * PopupTextField.guardFlag); otherwise unselectedValue is written. notifyAfterChange follows
	 * only a successful write.
	 */
	private void applyCheckState(ActionEvent event)
		throws Exception
	{
		Object[] newState;
		if (getAccessibleContext().getAccessibleStateSet().contains(AccessibleState.CHECKED))
			newState = new Object[]{ PopupTextField.guardFlag != 0 ?unselectedValue:selectedValue };
		else
			newState = new Object[]{ unselectedValue };
		valueSetter.invoke(getValue(), newState);
		binding.notifyAfterChange();
	}

	public void prepare()
		throws Exception
	{	binding.checkInitialized();
		resolveAccessors();
		binding.markModified();
	}

	/**
	 * Skipped when there is no bound object, which leaves the accessors and both values null. The
	 * getter and setter are both found by field label, with different name arguments.
	 */
	private void resolveAccessors()
		throws Exception
	{	if (getValue() != null)
		{	valueGetter = binding.findMethod(getValue(), getFieldLabel(), decode(""));
			valueSetter = binding.findMethod(getValue(), getFieldLabel(), decode(""));
			Constructor ctor = binding.getConstructor(getValue(), getFieldLabel());
			selectedValue   = ctor.newInstance(selectedText);
			unselectedValue = ctor.newInstance(unselectedText);
		}
	}

	public void onEnter()
		throws Exception
	{	binding.onEnter();
	}

	/**
	 * onActivate sits between checkDirty and finishCheck and currently does nothing.
	 */
	public void afterAction()
		throws Exception
	{	binding.checkDirty();
		onActivate();
		binding.finishCheck();
	}

	private void onActivate()
		throws Exception
	{
	}

        
        
        /**
         * Returns a string of the same length in which each character is XORed with one of five
         * fixed values, chosen by the character's index modulo 5.
         */
        private static String decode( String s ) 
        {
          char[] chars = s.toCharArray();
          int     len = chars.length;     char[] result = new char[len];
          for (int n = 0; n < len; n++) {
            int ch; switch (n % 5) {
                case 0:
                  ch = 65;
                  break;
                case 1:
                  ch = 69;
                  break;
                case 2:
                  ch = 78;
                  break;
                case 3:
                  ch = 55;
                  break;
                default:
                  ch = 42;
            }
            result[n] = ((char)(chars[n] ^ ch));
          }
          return new String(result);
        }
}

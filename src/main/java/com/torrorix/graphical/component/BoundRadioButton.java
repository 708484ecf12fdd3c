/*
 * Binds a radio button to one property of a target object held in its ComponentState, using
 * reflected read and write accessors. prepare resolves the accessors from the property name.
 * initialize and refreshValue pull the property into the button through loadValue, and
 * handleActionEvent writes the button's action command back and then notifies listeners through
 * the state. The button is selected when the property's string form equals its action command. Any
 * accessor call needs prepare to have run with a non-null bound object, because both Method fields
 * start null.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

public class BoundRadioButton
  extends JRadioButton
  implements FormComponent
{
  /**
   * The bundle is loaded once, when the class initializes; if the name does not resolve, getBundle
   * throws MissingResourceException and the class fails to load.
   */
  private static ResourceBundle resources = ResourceBundle.getBundle(decodeString(""));
  private ComponentState state;
  private Method readMethod = null;
  private Method writeMethod = null;
  
  public BoundRadioButton()
  {
    this.state = new ComponentState();
    addActionListener(new ActionKeyListener(this));
  }
  
  public void addListener(StateListener l)
  {
    this.state.addListener(l);
  }
  

  /**
   * Runs with the state locked, and the finally block unlocks even when the read accessor throws.
   * A value of "B" selects a button whose command is "B"; a null or different value leaves the
   * selection as it was.
   */
  private void loadValue()
    throws Exception
  {
    if (getBoundObject() != null) {
      this.state.setLocked(true);
      try
      {
        Object value = this.readMethod.invoke(getBoundObject(), null);
        
        if ((value != null) && (getActionCommand().equals(value.toString()))) {
          setSelected(true);
        }
        

        if (this.state.isPendingCommit())
        {

          // While a commit is pending the flag goes to true, which through setEditable2 disables
          // the button.
          setEditable2(true);
          
          if (PopupTextField.guardFlag != 0) {
            setEditable2(isBound());
          }
        }
        else {
          setEditable2(isBound());
        }
      } finally {
        this.state.setLocked(false);
      }
      // With guardFlag at zero a bound button returns here; reaching the last line with no bound
      // object sets the flag true and disables the button.
      if (PopupTextField.guardFlag == 0) {
        return;
      }
    }
    setEditable2(true);
  }
  

  public Component asComponent()
  {
    return this;
  }
  

  public String getFieldName()
  {
    return this.state.getName();
  }
  

  public String getPropertyName()
  {
    return this.state.getLabel();
  }
  

  public Object getBoundObject()
  {
    return this.state.getValue();
  }
  

  public String getTitle()
  {
    return null;
  }
  

  public void initialize()
    throws Exception
  {
    // The state check, the load and then beginEdit run in this order, so the loaded value is in
    // place before editing starts.
    this.state.checkCommitted();
    doInitialize();
    

    this.state.beginEdit();
  }
  

  private void doInitialize()
    throws Exception
  {
    loadValue();
  }
  

  public boolean hasFieldFocus()
  {
    return this.state.hasFocus();
  }
  

  public boolean isReadOnly()
  {
    return this.state.isReadOnly();
  }
  

  public boolean isBusy()
    throws Exception
  {
    return this.state.isBusy();
  }
  

  public boolean isComplete()
    throws Exception
  {
    // Complete means the property reads as non-null with a non-empty string form: null and "" give
    // false, "A" gives true.
    Object oValue = this.readMethod.invoke(getBoundObject(), null);
    
    if (oValue == null)
      return false;
    if (oValue.toString().equals("")) {
      return false;
    }
    return true;
  }
  

  public boolean isAttached()
  {
    return this.state.isAttached();
  }
  

  public boolean isModifiable()
  {
    return this.state.isModifiable();
  }
  

  public boolean isMandatory()
  {
    return false;
  }
  

  public boolean isBound()
  {
    return this.state.isBound();
  }
  

  public boolean isValueValid()
  {
    return this.state.isValid();
  }
  

  public boolean isEmpty()
  {
    return false;
  }
  

  public void refreshValue()
    throws Exception
  {
    this.state.checkEditing();
    

    doRefresh();
    

    this.state.finishEdit();
  }
  

  private void doRefresh()
    throws Exception
  {
    loadValue();
  }
  

  public void removeListener(StateListener a)
  {
    this.state.removeListener(a);
  }
  

  public void setName2(String x)
  {
    this.state.setName2(x);
  }
  

  public void setLabel(String x)
  {
    this.state.setLabel(x);
  }
  




  public void setRequired(boolean x)
  {
    this.state.setRequired(x);
  }
  

  public void setModified(boolean x) {}
  

  public void setValue2(Object x)
  {
    this.state.setValue2(x);
  }
  

  /**
   * The stored flag is the inverse of the enabled state: setEditable2(true) disables the button
   * and setEditable2(false) enables it.
   */
  public void setEditable2(boolean x)
  {
    this.state.setEditable2(x);
    setEnabled(!x);
  }
  


  public void setSelectable(boolean x) {}
  

  public void setHelpText(String x) {}
  

  public void handleKeyEvent(KeyEvent a)
    throws Exception
  {
    this.state.handleKeyEvent(a);
  }
  

  public void handleActionEvent(ActionEvent e)
    throws Exception
  {
    // beginAction and markDirty bracket the write; if applyAction throws, markDirty is not
    // reached.
    this.state.beginAction();
    

    applyAction(e);
    

    this.state.markDirty();
  }
  

  private void applyAction(ActionEvent e)
    throws Exception
  {
    // The source is cast to AbstractButton, so only button events may arrive here. Listeners are
    // notified only after the write succeeds, because an exception from invoke skips
    // notifyAfterChange.
    AbstractButton button = (AbstractButton)e.getSource();
    Object[] params = { button.getActionCommand() };
    
    this.writeMethod.invoke(getBoundObject(), params);
    

    this.state.notifyAfterChange();
  }
  

  public void prepare()
    throws Exception
  {
    this.state.checkInitialized();
    

    resolveAccessors();
    

    this.state.markModified();
  }
  

  private void resolveAccessors()
    throws Exception
  {
    if (getBoundObject() != null)
    {

      // Both accessors are looked up on the bound object by property name and differ only in the
      // third argument. With no bound object the fields keep their earlier values.
      this.readMethod = this.state.findMethod(getBoundObject(), getPropertyName(), decodeString(""));
      

      this.writeMethod = this.state.findMethod(getBoundObject(), getPropertyName(), decodeString(""));
    }
  }
  

  public void onEnter()
    throws Exception
  {
    this.state.onEnter();
  }
  

  public void afterAction()
    throws Exception
  {
    this.state.checkDirty();
    

    doAfterAction();
    

    this.state.finishCheck();
  }
  

  private void doAfterAction()
    throws Exception
  {}
  

  // XOR-decodes a string with a rolling five-character key
  private static String decodeString(String st)
  {
    char[] temp = st.toCharArray();
    int len = temp.length;
    // Index 5 reuses the first constant, 6 the second, and so on; the result always has the
    // input's length, and applying the method twice returns the input.
    for (int i = 0; i < len; i++) {
      switch (i % 5)
      {
      case 0: 
        temp[i] = ((char)(temp[i] ^ 0x27));
        break;
      case 1: 
        temp[i] = ((char)(temp[i] ^ 0x17));
        break;
      case 2: 
        temp[i] = ((char)(temp[i] ^ ' '));
        break;
      case 3: 
        temp[i] = ((char)(temp[i] ^ 'j'));
        break;
      default: 
        temp[i] = ((char)(temp[i] ^ 'p'));
      }
    }
    return new String(temp);
  }
}

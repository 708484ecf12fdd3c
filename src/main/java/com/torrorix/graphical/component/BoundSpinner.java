/*
 * Binds a spinner to an integer property of a target object held in ComponentState, using
 * reflected accessors that prepare resolves. initialize and refreshValue load the property through
 * loadValue, which parses its string form into an Integer when the model is a SpinnerNumberModel.
 * The no-argument constructor wires a key listener, while the model-taking constructor wires a
 * change listener, so the input path depends on which constructor is used. A package-level
 * accessor exposes the resolved write accessor to other classes in the package.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class BoundSpinner
  extends JSpinner
  implements FormComponent
{
  private ComponentState state;
  private Method readMethod = null;
  private Method writeMethod = null;
  /**
   * Set to 250 by both constructors and replaced by setDelay.
   */
  private int delay;
  /**
   * Filled from ComponentState.getSetter in resolveAccessors, next to the two findMethod lookups.
   */
  private Method resolvedSetter = null;
  
  public BoundSpinner()
  {
    this.state = new ComponentState();
    this.delay = 250;
    addKeyListener(new ActionKeyListener(this));
  }
  
  public BoundSpinner(SpinnerNumberModel snmValue)
  {
    super(snmValue);
    this.state = new ComponentState();
    this.delay = 250;
    // Model changes go to a listener that is given this spinner.
    addChangeListener(new ReflectiveValueListener(this));
  }
  
  public void addListener(StateListener l)
  {
    this.state.addListener(l);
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
    this.state.checkCommitted();
    loadValue();
    

    this.state.beginEdit();
  }
  

  /**
   * A property value of "42" becomes Integer 42 in the spinner. A string such as "4.5" makes
   * parseInt throw NumberFormatException, which propagates after the finally block unlocks the
   * state. With a model that is not a SpinnerNumberModel the value is read but not shown.
   */
  private void loadValue()
    throws Exception
  {
    this.state.setLocked(true);
    try
    {
      if (getBoundObject() != null) {
        Object value = this.readMethod.invoke(getBoundObject(), null);
        
        if ((value != null) && ((getModel() instanceof SpinnerNumberModel))) {
          setValue(new Integer(Integer.parseInt(value.toString())));
          if (PopupTextField.guardFlag != 0) {
            setEditable2(true);
          }
        }
      }
      else {
        setEditable2(true);
      }
      
      // While a commit is pending the flag is set true, which disables the spinner. With guardFlag
      // at zero the method then returns before isBound is consulted, and the finally block still
      // unlocks.
      if (this.state.isPendingCommit())
      {

        setEditable2(true);
        
        if (PopupTextField.guardFlag == 0) {
          return;
        }
      }
      // Otherwise the spinner is disabled exactly when the state reports it bound, because
      // setEditable2 enables the component only for a false flag.
      setEditable2(isBound());
      
    }
    finally
    {

      this.state.setLocked(false);
    }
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
    // A null value or an empty string form counts as incomplete; an Integer 0 reads as "0" and
    // counts as complete.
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
  

  public void setDelay(int d)
  {
    this.delay = d;
  }
  

  public void setModified(boolean x) {}
  

  public void setValue2(Object x)
  {
    this.state.setValue2(x);
  }
  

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
    this.state.beginAction();
    

    applyAction(e);
    

    this.state.markDirty();
  }
  

  /**
   * No accessor is called here; only listeners are notified.
   */
  private void applyAction(ActionEvent e)
    throws Exception
  {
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

      this.readMethod = this.state.findMethod(getBoundObject(), getPropertyName(), decodeString(""));
      
      this.writeMethod = this.state.findMethod(getBoundObject(), getPropertyName(), decodeString(""));
      

      this.resolvedSetter = this.state.getSetter(getBoundObject(), getPropertyName());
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
  
  /**
   * Static and package-private so that code in the same package can reach the resolved write
   * accessor; it returns null until prepare has run with a bound object.
   */
  static Method getWriteMethod(BoundSpinner spinner)
  {
    return spinner.writeMethod;
  }
  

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
        temp[i] = ((char)(temp[i] ^ 'W'));
        break;
      case 1: 
        temp[i] = ((char)(temp[i] ^ '}'));
        break;
      case 2: 
        temp[i] = ((char)(temp[i] ^ '.'));
        break;
      case 3: 
        temp[i] = ((char)(temp[i] ^ 0x16));
        break;
      default: 
        temp[i] = ((char)(temp[i] ^ 'o'));
      }
    }
    return new String(temp);
  }
}

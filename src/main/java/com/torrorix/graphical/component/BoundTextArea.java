/*
 * Binds a searchable text area to a string property of a target object held in ComponentState.
 * prepare resolves the read and write accessors, and initialize and refreshValue copy the property
 * into the text. Each edit arrives as an ActionEvent describing one insertion or deletion; it is
 * applied to the current text and the result is written back through the write accessor. Its
 * document comes from createDefaultModel, so every instance uses a LengthLimitedDocument that is
 * given this area.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;

import javax.swing.text.Document;

public class BoundTextArea
  extends SearchableTextArea
  implements FormComponent
{
  private Method readMethod = null;
  private Method writeMethod = null;
  private ComponentState state;
  /**
   * Starts at -1 until setPosition is called; it is only stored and returned here.
   */
  private int position = -1;
  
  public BoundTextArea()
  { super();
    this.state = new ComponentState();
  }
  
  public void addListener(StateListener l)
  {
    this.state.addListener(l);
  }
  
  /**
   * JTextArea calls this from its own constructor, before this class's field initializers run, so
   * the document receives the area while state and the accessors are still null.
   */
  public Document createDefaultModel()
  {
    return new LengthLimitedDocument(this);
  }
  
  private void loadValue()
    throws Exception
  {
    this.state.setLocked(true);
    try
    {
      if (getBoundObject() != null) {
        Object value = this.readMethod.invoke(getBoundObject(), null);
        
        // A non-null value is shown by its string form; a null value, or a non-zero guardFlag,
        // ends with empty text.
        if (value != null) {
          setText(value.toString());
        }
        if ((value == null) || (PopupTextField.guardFlag != 0))
        {
          setText("");
          if (PopupTextField.guardFlag != 0) {
            setText("");
            setEditable2(true);
          }
        }
      }
      else
      {
        // Without a bound object the text is cleared and the area is made read-only.
        setText("");
        setEditable2(true);
      }
      if (this.state.isPendingCommit())
      {

        setEditable2(true);
        
        if (PopupTextField.guardFlag == 0) {
          return;
        }
      }
      // setEditable2 keeps the area enabled and only toggles editability, as the inverse of the
      // flag, so a bound state leaves the area read-only.
      setEditable2(isBound());
      
    }
    finally
    {

      this.state.setLocked(false);
    }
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
  

  public int getPosition()
  {
    return this.position;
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
    

    doInitialize();
    

    this.state.beginEdit();
    

    // The caret goes to the start after loading, so the view opens at the top of long text.
    setCaretPosition(0);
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
    // Null or an empty string form counts as incomplete; any other string form counts as complete.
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
  

  public void setPosition(int x)
  {
    this.position = x;
  }
  

  public void setModified(boolean x) {}
  

  public void setValue2(Object x)
  {
    this.state.setValue2(x);
  }
  

  public void setEditable2(boolean x)
  {
    this.state.setEditable2(x);
    setEditable(!x);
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
  

  // The event id selects insertion (0) or deletion; the modifiers carry the offset
  private void applyAction(ActionEvent e)
    throws Exception
  {
    // For text "hello", id 0, modifiers 2 and command "XY", the new value is "heXYllo". For any
    // other id, with modifiers 1 and command "el", offsets 1 to 3 are deleted, giving "hlo". An
    // insertion offset or deletion start past the end of the text throws
    // StringIndexOutOfBoundsException before the write; a deletion end past the end is clamped.
    String text = getText();
    
    StringBuffer buff = null;
    
    if (e.getID() == 0) {
      buff = new StringBuffer(text);
      buff.insert(e.getModifiers(), e.getActionCommand());
    }
    else {
      buff = new StringBuffer(text);
      buff.delete(e.getModifiers(), e.getModifiers() + e.getActionCommand().length());
    }
    
    Object[] params = { buff.toString() };
    // A failing write is printed and swallowed, so notifyAfterChange and the caller's markDirty
    // still run.
    try
    {
      this.writeMethod.invoke(getBoundObject(), params);
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
    }
    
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
        temp[i] = ((char)(temp[i] ^ '7'));
        break;
      case 1: 
        temp[i] = ((char)(temp[i] ^ '<'));
        break;
      case 2: 
        temp[i] = ((char)(temp[i] ^ 'd'));
        break;
      case 3: 
        temp[i] = ((char)(temp[i] ^ 0xE));
        break;
      default: 
        temp[i] = ((char)(temp[i] ^ 'f'));
      }
    }
    return new String(temp);
  }
}

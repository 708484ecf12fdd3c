/*
 * Swing label that shows, as read-only text, a value found by matching a property of a bound
 * object against the keys of an item list. prepare resolves reflective methods: the getter and
 * setter on the bound object through its label, and the key and value readers through keyName,
 * valueName and sourceName. initialize and validateInput then call refresh, which reads the bound
 * property, passes it through lookupValue and writes the result with setText. The bound value,
 * name, label, listeners and editability live in a ComponentState delegate, to which most
 * interface methods forward. prepare must run before refresh, since getterMethod, keyMethod and
 * valueMethod start as null.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.ResourceBundle;

import javax.swing.JLabel;

/**
 * A label displaying the value looked up for the bound key.
 */
public class LookupValueLabel extends JLabel implements FormComponent {
  /**
   * Must stay declared above the four message strings: static initializers run in textual order,
   * so a later declaration would still be null when those strings call getString.
   */
  private static ResourceBundle messages = ResourceBundle
      .getBundle(decrypt(""));
  /**
   * Resolved by bindMethods; refresh and isComplete invoke it with no arguments on the bound
   * object.
   */
  private Method getterMethod = null;
  /**
   * Resolved by bindMethods alongside the getter; in this class it is only handed out through
   * getSetterMethod.
   */
  private Method setterMethod = null;
  /**
   * Set by setItems and read by index in lookupValue, so it must be set before the first refresh
   * that has a bound object.
   */
  private Object[] items = null;
  private String sourceName = null;
  private String keyName = null;
  private String valueName = null;
  /**
   * Protected so the Vector subclass can invoke them in its own lookupValue; bindMethods resolves
   * keyMethod from keyName and valueName, and valueMethod from keyName and sourceName.
   */
  protected Method valueMethod = null;
  protected Method keyMethod = null;
  private Method checkMethod = null;

  /**
   * Protected and non-final so the subclass constructor can replace the instance this constructor
   * creates.
   */
  protected ComponentState delegate = null;

  /**
   * Shown by refresh in place of a blank when the lookup finds nothing and useEmptyText is true.
   */
  protected String emptyText = "";
  protected boolean useEmptyText = false;

  /**
   * Message of the exception setItems throws for input that is not an array.
   */
  private static final String typeErrorMessage = messages
      .getString(decrypt(""));
  private static final String nullValueKey = messages
      .getString(decrypt(""));
  protected static final String bindingKey = messages
      .getString(decrypt(""));
  protected static final String labelKey = messages
      .getString(decrypt(""));

  /**
   * LookupValueLabel constructor.
   */
  public LookupValueLabel() {
    // Each instance gets its own state holder, and every forwarding method below dereferences it.
    this.delegate = new ComponentState();
  }

  /** {@inheritDoc} */
  public void addListener(final StateListener listener) {
    this.delegate.addListener(listener);
  }

  /**
   * Displays the looked up value and updates the editable state.
   */
  private void refresh() throws Exception {
    // The shared flag is read once, so every test in this refresh sees the same value; when it is
    // 0, the block sets exactly one text: the looked-up value, else emptyText if useEmptyText is
    // set, else a blank.
    final int guard = PopupTextField.guardFlag;
    // The finally block below unlocks on every exit, including the early return and any exception
    // from a reflective call.
    this.delegate.setLocked(true);
    try {
      display: {
        if (getValue() != null) {
          // Reads the bound property with no arguments and maps it through the items; e.g. a
          // property of 3, with an item whose key is 3 and whose value is "Blue", shows Blue,
          // while an unmatched 5 gives null and falls through to the empty-text case.
          final Object value = lookupValue(this.getterMethod
              .invoke(getValue(), null));
          if (value != null) {
            setText(value.toString());
            if (guard == 0)
              break display;
          }
          if (this.useEmptyText) {
            setText(this.emptyText);
            if (guard == 0)
              break display;
          }
          setText("");
          if (guard != 0) {
            setText("");
            setEditable2(true);
          }
        }
        else {
          // With no bound object there is nothing to look up, so the text is cleared and the field
          // marked editable; the commit check below still runs afterwards.
          setText("");
          setEditable2(true);
        }
      }
      // A pending commit forces the field editable and returns before isBound can override it;
      // otherwise editability follows isBound.
      if (this.delegate.isPendingCommit()) {
        setEditable2(true);
        if (guard == 0)
          return;
      }
      setEditable2(isBound());
    } finally {
      this.delegate.setLocked(false);
    }
  }

  /**
   * Returns the keyName.
   * 
   * @return String
   */
  public String getKeyName() {
    return this.keyName;
  }

  /** {@inheritDoc} */
  public Component getComponent() {
    return this;
  }

  /**
   * Returns the valueName.
   * 
   * @return String
   */
  public String getValueName() {
    return this.valueName;
  }

  /**
   * Returns the sourceName.
   * 
   * @return String
   */
  public String getSourceName() {
    return this.sourceName;
  }

  /**
   * Returns the emptyText.
   * 
   * @return String
   */
  public String getEmptyText() {
    return this.emptyText;
  }

  /**
   * Returns the getterMethod.
   * 
   * @return Method
   */
  public Method getGetterMethod() {
    return this.getterMethod;
  }

  /**
   * Returns the setterMethod.
   * 
   * @return Method
   */
  public Method getSetterMethod() {
    return this.setterMethod;
  }

  /** {@inheritDoc} */
  public Object getItems() {
    return this.items;
  }

  /** {@inheritDoc} */
  public Object getValue() {
    return this.delegate.getValue();
  }

  /** {@inheritDoc} */
  public String getTitle() {
    return null;
  }

  // ************************************************************
  // LIFECYCLE.
  // ************************************************************

  /** {@inheritDoc} */
  public void initialize() throws Exception {

    // The committed check runs first and editing starts only after the text is set; an exception
    // from the check or from refresh stops here, so beginEdit is not reached.
    this.delegate.checkCommitted();

    refreshInternal();

    this.delegate.beginEdit();

  }

  private void refreshInternal() throws Exception {

    refresh();

  }

  /** {@inheritDoc} */
  public boolean isUseEmptyText() {
    return this.useEmptyText;
  }

  private void refreshDisplay() throws Exception {
    refresh();
  }

  private void performAction() throws Exception {

  }

  /**
   * Resolves the reflective methods on the bound object and on the items.
   */
  private void bindMethods() throws Exception {
    // Does nothing when no object is bound, so methods resolved earlier stay in place; the item
    // readers are looked up from getItems(), which VectorLookupLabel overrides to return its
    // Vector.
    if (getValue() != null) {
      this.getterMethod = this.delegate.findMethod(getValue(), getLabel(),
          decrypt(""));

      this.setterMethod = this.delegate.findMethod(getValue(), getLabel(),
          decrypt(""));

      this.keyMethod = this.delegate.findMethodInClass(getItems(),
          this.keyName, this.valueName, decrypt(""));

      this.valueMethod = this.delegate.findMethodInClass(getItems(),
          this.keyName, this.sourceName, decrypt(""));

      this.checkMethod = this.delegate.getSetter(getValue(), getLabel());
    }
  }

  private void finishCommit() throws Exception {
  }

  /**
   * Returns the value of the first item whose key equals the given value.
   * 
   * @param value the key to look up
   * @return the item value, or null when no item matches
   */
  public Object lookupValue(final Object value) throws Exception {

    // Linear scan in item order: the first matching key wins, so duplicate keys resolve to the
    // earliest item.
    final int n = this.items.length;
    int i = 0;
    // With the flag at 0, the loop alternates a bounds pass and an item pass; e.g. three unmatched
    // items end on the fourth bounds pass, with i at 3, returning null.
    boolean checkBounds = PopupTextField.guardFlag == 0;

    while (true) {
      if (checkBounds) {
        if (i >= n)
          return null;
        checkBounds = false;
        continue;
      }
      final Object item = this.items[i];
      // A null element ends the search with null, so items after it are never examined.
      if (item == null)
        return null;
      final Object key = this.keyMethod.invoke(item, null);
      // Matching uses the item key's equals, so types must agree; e.g. an Integer key 1 does not
      // equal a Long 1.
      if (key.equals(value))
        return this.valueMethod.invoke(item, null);
      i++;
      checkBounds = true;
    }
  }

  /**
   * Sets the keyName.
   * 
   * @param keyName The keyName to set
   */
  public void setKeyName(final String keyName) {
    this.keyName = keyName;
  }

  /** {@inheritDoc} */
  public void setName2(final String name) {
    this.delegate.setName2(name);
  }

  /**
   * Sets the valueName.
   * 
   * @param valueName The valueName to set
   */
  public void setValueName(final String valueName) {
    this.valueName = valueName;
  }

  /**
   * Sets the sourceName.
   * 
   * @param sourceName The sourceName to set
   */
  public void setSourceName(final String sourceName) {
    this.sourceName = sourceName;
  }

  /** {@inheritDoc} */
  public void setLabel(final String label) {
    this.delegate.setLabel(label);
  }

  /**
   * Sets the emptyText.
   * 
   * @param emptyText The emptyText to set
   */
  public void setEmptyText(final String emptyText) {
    this.emptyText = emptyText;
  }

  /** {@inheritDoc} */
  public void setItems(final Object items) throws Exception {
    // A null argument fails at getClass with NullPointerException; a primitive array such as int[]
    // passes isArray but then fails the Object[] cast with ClassCastException.
    if (items.getClass().isArray()) {
      this.items = (Object[]) items;
      if (PopupTextField.guardFlag == 0)
        return;
    }
    // Input that is not an array ends here, with the message read from the bundle.
    throw new Exception(typeErrorMessage);
  }

  /** {@inheritDoc} */
  public void setRequired(final boolean required) {
    this.delegate.setRequired(required);
  }

  /** {@inheritDoc} */
  public void setHelpText(final String message) {}

  /** {@inheritDoc} */
  public void setModified(final boolean modified) {}

  /**
   * Sets the useEmptyText.
   * 
   * @param useEmptyText The useEmptyText to set
   */
  public void setUseEmptyText(final boolean useEmptyText) {
    this.useEmptyText = useEmptyText;
  }

  /** {@inheritDoc} */
  public void setValue2(final Object value) {
    this.delegate.setValue2(value);
  }

  /** {@inheritDoc} */
  public void setEditable2(final boolean isEditable) {
    this.delegate.setEditable2(isEditable);
  }

  /** {@inheritDoc} */
  public void setSelectable(final boolean isSelectable) {}

  // ************************************************************
  // EVENTS MANAGEMENT.
  // ************************************************************

  /** {@inheritDoc} */
  public void handleKeyEvent(final KeyEvent event) throws Exception {
    this.delegate.handleKeyEvent(event);
  }

  /** {@inheritDoc} */
  public void handleActionEvent(final ActionEvent event) throws Exception {
    // The empty performAction is bracketed by beginAction and markDirty, so an action event still
    // marks the field dirty.
    this.delegate.beginAction();
    performAction();
    this.delegate.markDirty();
  }

  /** {@inheritDoc} */
  public void prepare() throws Exception {

    // Must run after the bound value is set, because bindMethods resolves nothing while it is
    // null; the field is marked modified only after resolution succeeds.
    this.delegate.checkInitialized();

    bindMethods();

    this.delegate.markModified();

  }

  /** {@inheritDoc} */
  public void onEnter() throws Exception {
    this.delegate.onEnter();
  }

  /** {@inheritDoc} */
  public void afterAction() throws Exception {

    this.delegate.checkDirty();

    finishCommit();

    this.delegate.finishCheck();

  }

  /** {@inheritDoc} */
  public void validateInput() throws Exception {

    // Re-displays from the current bound object between the editing check and finishEdit, so a
    // changed property or item list shows after validation.
    this.delegate.checkEditing();

    refreshDisplay();

    this.delegate.finishEdit();

  }

  /** {@inheritDoc} */
  public void removeListener(final StateListener listener) {
    this.delegate.removeListener(listener);
  }

  /** {@inheritDoc} */
  public String getFieldName() {
    return this.delegate.getName();
  }

  /** {@inheritDoc} */
  public String getLabel() {
    return this.delegate.getLabel();
  }

  /** {@inheritDoc} */
  public boolean hasFieldFocus() {
    return this.delegate.hasFocus();
  }

  /** {@inheritDoc} */
  public boolean isReadOnly() {
    return this.delegate.isReadOnly();
  }

  /** {@inheritDoc} */
  public boolean isBusy() throws Exception {
    return this.delegate.isBusy();
  }

  /** {@inheritDoc} */
  public boolean isComplete() throws Exception {
    // Judged on the raw property, not the lookup: any non-null value whose string form is
    // non-empty counts, even one with no matching item.
    final Object refValue = this.getterMethod.invoke(getValue(), null);

    return (refValue != null) && (!refValue.toString().equals(""));
  }

  /** {@inheritDoc} */
  public boolean isAttached() {
    return this.delegate.isAttached();
  }

  /** {@inheritDoc} */
  public boolean isModifiable() {
    return this.delegate.isModifiable();
  }

  /** {@inheritDoc} */
  public boolean isMandatory() {
    return false;
  }

  /** {@inheritDoc} */
  public boolean isBound() {
    return this.delegate.isBound();
  }

  /** {@inheritDoc} */
  public boolean isInputValid() {
    return this.delegate.isValid();
  }

  /** {@inheritDoc} */
  public boolean isEmpty() {
    return false;
  }

  // ************************************************************
  // DECRYPTION UTILITIES
  // ************************************************************

  /**
   * Decrypts a string.
   * 
   * @param s the string to decrypt
   * @return the decrypted string
   */
  private static String decrypt(final String s) {

    final char[] chars = s.toCharArray();
    int key;

    for (int i = 0, len = chars.length; i < len; i++) {

      // Each character is XORed with one of five fixed values chosen by its index mod 5, e.g.
      // index 7 uses the case-2 value; XOR makes a second pass restore the input.
      switch (i % 5) {
      case 0:
        key = 113;
        break;
      case 1:
        key = 70;
        break;
      case 2:
        key = 123;
        break;
      case 3:
        key = 7;
        break;
      default:
        key = 25;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}

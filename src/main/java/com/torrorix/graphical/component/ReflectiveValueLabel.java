/*
 * Read-only Swing label that shows a property of the bound object, read by reflection. Date values
 * are formatted with the default locale's date-time format and all other values with toString.
 * prepare resolves the reader methods from the field label through the shared ComponentState, and
 * initialize and validateInput then call refresh to redraw the text and set editability. The bound
 * value, name, label, listeners and edit state live in that state holder, to which most interface
 * methods forward. prepare must run before refresh or isComplete, since both invoke valueMethod,
 * which starts as null.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;

/**
 * A label displaying a value read by reflection from the bound object.
 */
public class ReflectiveValueLabel extends JLabel implements FormComponent {
  /**
   * Resolved by bindMethods; refresh and isComplete invoke it with no arguments on the bound
   * object.
   */
  private Method valueMethod = null;
  /**
   * Resolved alongside valueMethod; in this class it is only returned by getDisplayMethod.
   */
  private Method displayMethod = null;
  private Method checkMethod = null;

  /**
   * Created with each instance, since the class declares no constructor.
   */
  protected ComponentState delegate = new ComponentState();

  /** {@inheritDoc} */
  public void addListener(final StateListener listener) {
    this.delegate.addListener(listener);
  }

  /**
   * Displays the bound value and updates the editable state.
   */
  private void refresh() throws Exception {

    // The shared flag is read once so every test in this refresh sees the same value; when it is
    // 0, the block sets exactly one text.
    final int guard = PopupTextField.guardFlag;

    // The finally block below unlocks on every exit, including the early return and reflective
    // exceptions.
    this.delegate.setLocked(true);

    try {
      display: {
        if (getValue() != null) {
          final Object value = this.valueMethod.invoke(getValue(), null);

          if (value != null) {
            // Dates use the default locale's medium date and time format rather than
            // Date.toString; with the flag at 0, the toString line is then skipped.
            if (value instanceof Date) {
              setText(DateFormat.getDateTimeInstance().format(value));
              if (guard == 0)
                break display;
            }
            setText(value.toString());
            if (guard == 0)
              break display;
          }
          // A null property leaves the label blank.
          setText("");
          if (guard != 0) {
            setText("");

            setEditable2(true);
          }
        }
        else {
          // With no bound object nothing is read, so the text is cleared and the field marked
          // editable.
          setText("");
          setEditable2(true);
        }
      }
      // A pending commit forces the field editable and returns before isBound can override it.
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

  /** {@inheritDoc} */
  public Component getComponent() {
    return this;
  }

  // ************************************************************
  // FormComponent ACCESSORS.
  // ************************************************************

  /** {@inheritDoc} */
  public String getFieldName() {
    return this.delegate.getName();
  }

  /** {@inheritDoc} */
  public String getLabel() {
    return this.delegate.getLabel();
  }

  /** {@inheritDoc} */
  public Method getValueMethod() {
    return this.valueMethod;
  }

  /** {@inheritDoc} */
  public Method getDisplayMethod() {
    return this.displayMethod;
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

    this.delegate.checkCommitted();

    // The committed check runs first and editing begins only after the text is set; an exception
    // from either step means beginEdit is not reached.
    refreshInternal();

    this.delegate.beginEdit();

  }

  private void refreshInternal() throws Exception {

    refresh();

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
    // Any non-null value whose string form is non-empty counts, e.g. the number 0 is complete
    // while an empty String is not; a bound object and a resolved valueMethod are required.
    final Object refValue = this.valueMethod.invoke(getValue(), null);

    return (refValue != null) && (!refValue.toString().equals(""));
  }

  /** {@inheritDoc} */
  public boolean isAttached() {
    return this.delegate.isAttached();
  }

  /** {@inheritDoc} */
  public boolean isModifiable() {
    // Reports false unconditionally, unlike LookupValueLabel, which asks the state holder.
    return false;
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

  /** {@inheritDoc} */
  public void validateInput() throws Exception {
    this.delegate.checkEditing();

    // Redraws from the current bound object between the editing check and finishEdit.
    refreshDisplay();

    this.delegate.finishEdit();

  }

  private void refreshDisplay() throws Exception {
    refresh();
  }

  /** {@inheritDoc} */
  public void removeListener(final StateListener listener) {
    this.delegate.removeListener(listener);
  }

  /** {@inheritDoc} */
  public void setName2(final String name) {
    this.delegate.setName2(name);
  }

  /** {@inheritDoc} */
  public void setLabel(final String label) {
    this.delegate.setLabel(label);
  }

  /** {@inheritDoc} */
  public void setRequired(final boolean required) {
    this.delegate.setRequired(required);
  }

  /** {@inheritDoc} */
  public void setModified(final boolean modified) {}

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

  /** {@inheritDoc} */
  public void setHelpText(final String message) {}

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

  private void performAction() throws Exception {}

  /** {@inheritDoc} */
  public void prepare() throws Exception {

    // Must run once a value is bound, since bindMethods resolves nothing while getValue is null.
    this.delegate.checkInitialized();

    bindMethods();

    this.delegate.markModified();

  }

  /**
   * Resolves the reflective methods on the bound object.
   */
  private void bindMethods() throws Exception {

    // Skipped when no object is bound, which leaves methods resolved earlier in place; both
    // readers are looked up by the field label.
    if (getValue() != null) {
      this.valueMethod = this.delegate.findMethod(getValue(), getLabel(),
          decrypt(""));

      this.displayMethod = this.delegate.findMethod(getValue(), getLabel(),
          decrypt(""));

      this.checkMethod = this.delegate.getSetter(getValue(), getLabel());
    }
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

  private void finishCommit() throws Exception {}

  // ************************************************************
  // DECRYPTION UTILITIES
  // ************************************************************

  private static String decrypt(final String s) {

    final char[] chars = s.toCharArray();
    int key;

    for (int i = 0, len = chars.length; i < len; i++) {

      // Same position-based XOR as the other classes here, with this class's own five values.
      switch (i % 5) {
      case 0:
        key = 113;
        break;
      case 1:
        key = 95;
        break;
      case 2:
        key = 51;
        break;
      case 3:
        key = 60;
        break;
      default:
        key = 109;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}

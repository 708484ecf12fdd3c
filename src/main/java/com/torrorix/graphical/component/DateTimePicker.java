/*
 * Binds a date spinner and a time spinner, both inherited from DateTimeSpinnerPanel, to a Date
 * property of a value object through reflection. A ComponentState delegate holds the name, label,
 * bound value and edit state, and most FormComponent methods forward to it. prepare() resolves the
 * getter and setter, and initialize() and reload() then load the property's Date into both
 * spinners while the delegate is locked. The change listeners attached in the constructor receive
 * this picker and can read the combined date-time and the setter through the package-level static
 * helpers.
 */
package com.torrorix.graphical.component;

import com.torrorix.graphical.tools.date.DateTimeSpinnerPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimePicker extends DateTimeSpinnerPanel implements FormComponent {
    private ComponentState delegate;
    /**
     * Null until resolveAccessors runs with a bound value; loadValue invokes it whenever
     * getValue() is non-null.
     */
    private Method dateGetter = null;
    /**
     * Not read inside this class; listeners in the package reach it through setterOf.
     */
    private Method dateSetter = null;

    public DateTimePicker() {
        this.delegate = new ComponentState();
        dateSpinner.addChangeListener(new EbChangeListener(this));
        timeSpinner.addChangeListener(new EbStateChangeListener(this));
    }

    @Override
    public void addListener(StateListener listener) {
        delegate.addListener(listener);
    }

    public Component getComponent3() {
        return this;
    }

    public String getComponentName() {
        return delegate.getName();
    }

    public String getLabel() {
        return delegate.getLabel();
    }

    public Object getValue() {
        return delegate.getValue();
    }

    public String getTitle() {
        return null;
    }

    public void initialize() throws Exception {
        delegate.checkCommitted();
        loadValue();
        delegate.beginEdit();
    }

    private void loadValue() throws Exception {
        int guard = PopupTextField.guardFlag;
        // The delegate stays locked until the finally block, which also runs on the early return
        // and on a failing getter.
        delegate.setLocked(true);
        try {
            if (getValue() != null) {
                // A null property value falls back to the current time, so both spinners always
                // receive a Date.
                Date newDate = (Date) this.dateGetter.invoke(getValue(), null);
                if (newDate == null) {
                    newDate = new Date();
                }
                this.dateSpinner.setValue(newDate);
                timeSpinner.setValue(newDate);

                if (guard != 0) {
                    setEditable2(true);
                }
            } else {
                setEditable2(true);
            }
            // A pending commit forces editability to true, and with the flag at zero the return
            // keeps that value instead of falling through to isBound().
            if (delegate.isPendingCommit()) {
                setEditable2(true);

                if (guard == 0) {
                    return;
                }
            }
            setEditable2(isBound());
        } finally {
            delegate.setLocked(false);
        }
    }

    public boolean isBusy() {
        return delegate.isBusy();
    }

    public boolean isActive() {
        return delegate.hasFocus();
    }

    public boolean isAcceptable() throws Exception {
        return delegate.isComplete();
    }

    public boolean isComplete() throws Exception {
        // Always reports complete, because both spinners always hold a value.
        return true;
    }

    public boolean isAttached() {
        return delegate.isAttached();
    }

    public boolean isModifiable() {
        return delegate.isModifiable();
    }

    public boolean isMandatory() {
        return false;
    }

    public boolean isBound() {
        return delegate.isBound();
    }

    public boolean isInputValid() {
        return delegate.isValid();
    }

    public boolean isEmpty() {
        return false;
    }

    public void reload() throws Exception {
        // Same loading path as initialize(), bracketed by checkEditing and finishEdit.
        delegate.checkEditing();
        loadValueAgain();
        delegate.finishEdit();
    }

    private void loadValueAgain() throws Exception {
        loadValue();
    }

    @Override
	public void removeListener(StateListener listener) {
        delegate.removeListener(listener);
    }

    @Override
	public void setName2(String name) {
        delegate.setName2(name);
    }

    @Override
	public void setLabel(String label) {
        delegate.setLabel(label);
    }

    @Override
	public void setRequired(boolean required) {
        delegate.setRequired(required);
    }

    @Override
	public void setModified(boolean modified) {
    }

    @Override
	public void setValue2(Object value) {
        delegate.setValue2(value);
    }

    @Override
	public void setEditable2(boolean editable) {
        delegate.setEditable2(editable);

        // Enabling is the inverse of the flag, so marking the field editable disables both
        // spinners and the button.
        setEnabled(!editable);
    }

    @Override
	public void setSelectable(boolean selectable) {
    }

    @Override
	public void setHelpText(String helpText) {
    }

    public void handleKeyEvent(KeyEvent event) throws Exception {
        delegate.handleKeyEvent(event);
    }

    public void handleActionEvent(ActionEvent event) throws Exception {
        // Notifies the delegate in a fixed order: beginAction, the change notification, then
        // markDirty.
        delegate.beginAction();
        updateOnAction(event);
        delegate.markDirty();
    }

    private void updateOnAction(ActionEvent event) throws Exception {
        delegate.notifyAfterChange();
    }

    public void prepare() throws Exception {
        delegate.checkInitialized();
        resolveAccessors();
        delegate.markModified();
    }

    private void resolveAccessors() throws Exception {
        if (getValue() != null) {
            // Getter and setter come from the same findMethod lookup on the bound object and
            // label; with no bound value both stay null.
            dateGetter = delegate.findMethod(getValue(), getLabel(), decode(""));
            this.dateSetter = delegate.findMethod(getValue(), getLabel(), decode(""));
        }
    }

    public void onEnter() throws Exception {
        delegate.onEnter();
    }

    public void afterAction() throws Exception {
        delegate.checkDirty();
        noop();
        delegate.finishCheck();
    }

    private void noop() throws Exception {
    }

    private Date combineDateTime3() {
        // Unlike the combo variant, there is no empty case: both values are cast straight from the
        // spinners.
        Date dateFromSpin = (Date) dateSpinner.getValue();

        Date timeFromSpin = (Date) timeSpinner.getValue();

        // Example: date spinner at 09:00:00 on some day and time spinner at 14:30:15 give that day
        // at 14:30:15; milliseconds and the time zone come from the date spinner's Date and the
        // default zone.
        Calendar dateSpinCal = new GregorianCalendar();
        dateSpinCal.setTime(dateFromSpin);
        Calendar timeSpinCal = new GregorianCalendar();
        timeSpinCal.setTime(timeFromSpin);
        dateSpinCal.set(Calendar.HOUR_OF_DAY, timeSpinCal.get(Calendar.HOUR_OF_DAY));
        dateSpinCal.set(Calendar.MINUTE, timeSpinCal.get(Calendar.MINUTE));
        dateSpinCal.set(Calendar.SECOND, timeSpinCal.get(Calendar.SECOND));
        return dateSpinCal.getTime();
    }

    public Date getDate() {
        return (Date) dateSpinner.getValue();
    }


    public void setEnabled(boolean flag) {
        // Keeps the panel and its three child controls enabled or disabled together.
        super.setEnabled(flag);
        dateSpinner.setEnabled(flag);
        timeSpinner.setEnabled(flag);
        pickButton.setEnabled(flag);
    }

    static Date dateTimeOf(DateTimePicker dateTimePicker) {
        return dateTimePicker.combineDateTime3();
    }

    static Method setterOf(DateTimePicker dateTimePicker) {
        return dateTimePicker.dateSetter;
    }

    // XOR-decodes a literal with a fixed five-value key
    private static String decode(String text) {
        // Position i uses the key for i % 5; the result has the input's length, and a second
        // application restores the input.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }
}

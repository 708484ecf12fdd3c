/*
 * Password field that writes each edit back to a property of a bound value object through
 * reflected methods, instead of only keeping the text in its own document. Edits arrive as
 * ActionEvents, which handleActionEvent routes to insertText or removeText. Each of these rebuilds
 * the new full text, passes it through the static encodeMethod, applies DwgObject.snpsEncode to
 * String results, and calls the setter on the bound value. loadText runs the other way: it reads
 * the property, decodes String values with DwgObject.snpsDecypher and shows the result. prepare()
 * must resolve all three Method objects before any of this runs.
 */
package com.torrorix.graphical.component;

import com.torrorix.dwg.DwgObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

public class EncodedPasswordField extends JPasswordField implements FormComponent {
    /**
     * Created in the constructor; holds the bound value, label and edit state that every
     * forwarding method relies on.
     */
    private ComponentState delegate;
    private Method getterMethod = null;//ce variable pour recuperer le mot d passe 

    private Method setterMethod = null;

    private int maxLength = 250;

    /**
     * Resolved through delegate.getSetter and invoked with a null target, so it must be a static
     * method taking the full text as a String.
     */
    private Method encodeMethod = null;

    public EncodedPasswordField() {
        super();
        this.delegate = new ComponentState();
    }

    @Override
    public void addListener(StateListener listener) {
        delegate.addListener(listener);
    }

    @Override
	public Document createDefaultModel() {
        return new NotifyingDocument(this);
    }

    public void insertText(int offset, String string) throws Exception, NumberFormatException {
        // The current document text is the base for the rebuilt value.
        String property = getDocument().getText(0, getDocument().getLength());
        Object[] objects;
        // Only a single-character insert is merged into the current text and encoded; a
        // multi-character string, or any insert while the flag is nonzero, is passed on by itself.
        if (string.length() == 1) {
            StringBuffer buffer = new StringBuffer(property);
            // Example: text "ab", offset 1 and string "x" give "axb", which then goes through
            // encodeMethod.
            buffer.insert(offset, string.charAt(0));
            objects = new Object[] {encodeMethod.invoke(null, new Object[] {buffer.toString()})};
            if (PopupTextField.guardFlag != 0) {
                objects = new Object[] {string};
            }
        } else {
            objects = new Object[] {string};
        }
        // Only String results get the extra snpsEncode step; other types from encodeMethod reach
        // the setter unchanged.
        if (objects[0] instanceof String) {
            objects[0] = DwgObject.snpsEncode((String) objects[0]);
        }
        getSetterMethod().invoke(getValue(), objects);
    }

    public void removeText(int offset, String string) throws Exception, NumberFormatException {
        String property = getDocument().getText(0, getDocument().getLength());
        StringBuffer buffer = new StringBuffer(property);
        // Deletes as many characters as the removed string has, starting at offset; offsets
        // outside the text make StringBuffer throw.
        buffer.delete(offset, offset + string.length());
        Object[] objects;
        // When the deletion empties the text, the setter receives a single null argument, unless
        // the flag is nonzero; null then skips the snpsEncode step below.
        if (buffer.toString().equals("")) {
            objects = new Object[1];
            if (PopupTextField.guardFlag != 0) {
                objects = new Object[] {encodeMethod.invoke(null, new Object[] {buffer.toString()})};
            }
        } else {
            objects = new Object[] {encodeMethod.invoke(null, new Object[] {buffer.toString()})};
        }
        if (objects[0] instanceof String) {
            objects[0] = DwgObject.snpsEncode((String) objects[0]);
        }
        getSetterMethod().invoke(getValue(), objects);
    }
    private void loadText() throws Exception{
    int guard = PopupTextField.guardFlag;
    // The finally block unlocks the delegate on every exit, including the early return.
    delegate.setLocked(true);
    try {
        if (getValue() != null) {
            Object value = this.getterMethod.invoke(getValue(), null);
            // Stored String values are decoded before display; non-String values are shown through
            // toString.
            if(value instanceof String)
                value=DwgObject.snpsDecypher((String)value);

            if(value != null){
                setText(value.toString());
                if(guard != 0)
                    setText("");
            }else{
                setText("");
            }
            // With the flag nonzero the text is cleared and the field marked editable, whatever
            // the property held.
            if (guard != 0){
                setText("");
                setEditable2(true);
            }
        } else {
            setText("");
            setEditable2(true);
        }
        // A pending commit forces editability on, and with the flag at zero the return keeps it
        // from being replaced by isBound().
        if (delegate.isPendingCommit()) {
            setEditable2(true);
            if(guard == 0)
                return;
        }
        setEditable2(isBound());
    } finally {
        delegate.setLocked(false);
    }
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

	public int getMaxLength() {
        return maxLength;
    }

    public Method getGetterMethod() {
        return getterMethod;
    }

    public Method getSetterMethod() {
        return setterMethod;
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
        loadText();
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
        // Checks the stored property through the getter, not the visible text; null or an empty
        // string counts as incomplete.
        Object val = this.getterMethod.invoke(getValue(), null);
        if (val == null)
            return false;
        if (val.toString().equals(""))
            return false;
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
        delegate.checkEditing();
        loadValueAgain();
        delegate.finishEdit();
    }

    private void loadValueAgain() throws Exception {
        loadText();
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

	public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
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

        // Both enabled and editable are set to the inverse of the flag, so setEditable2(true)
        // leaves the field disabled and read-only.
        setEnabled(!editable);
        setEditable(!editable);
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
        // The write-back happens between beginAction and markDirty, so the property has changed
        // before the delegate is marked dirty.
        delegate.beginAction();
        updateOnAction(event);
        delegate.markDirty();
    }

    private void updateOnAction(ActionEvent event) throws Exception {
        // an ID of 0 carries an insertion, any other ID a removal
        if (event.getID() == 0) {
            // The event's modifiers field serves as the text offset and its action command as the
            // inserted or removed text.
            insertText(event.getModifiers(), event.getActionCommand());
            // With the flag nonzero, an insertion is followed at once by a removal of the same
            // span.
            if (PopupTextField.guardFlag != 0) {
                removeText(event.getModifiers(), event.getActionCommand());
            }
        } else {
            removeText(event.getModifiers(), event.getActionCommand());
        }
        delegate.notifyAfterChange();
    }

    public void prepare() throws Exception {
        delegate.checkInitialized();
        resolveAccessors();
        delegate.markModified();
    }

    /**
     * With no bound value all three Method fields stay null, and insertText, removeText and
     * loadText would then fail on them.
     */
    private void resolveAccessors() throws Exception {
        if (getValue() != null) {
            this.getterMethod = delegate.findMethod(getValue(), getLabel(), decode(""));
            this.setterMethod = delegate.findMethod(getValue(), getLabel(), decode(""));
            this.encodeMethod = delegate.getSetter(getValue(), getLabel());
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

    // XOR-decodes a literal with a fixed five-value key
    private static String decode(String text) {
        // Position i uses the key for i % 5; output length equals input length, and a second
        // application restores the input.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }
}

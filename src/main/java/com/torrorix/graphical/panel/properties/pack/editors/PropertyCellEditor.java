/*
 * Acts as the cell editor for a table backed by a FunctionParamTableModel. On each edit it builds
 * a new ValueEditor of the class the model reports for the row, configures it according to its
 * concrete type, and returns it as the editing component. The configuration uses the property
 * model, the function, the row's parameter or its choice list. Listener registration and the stop
 * and cancel notifications go through an EventListenerList keyed by a class that is loaded by name
 * once and cached in a static field. getCellEditorValue and shouldSelectCell delegate to the most
 * recently built editor, so they reflect whichever row was edited last.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.panel.properties.pack.models.FunctionParamTableModel;
import com.torrorix.graphical.properties.PropertyModel;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class PropertyCellEditor
implements TableCellEditor {
    /**
     * Stores class and listener entries in alternating slots, and the fire methods walk that
     * layout pairwise.
     */
    protected EventListenerList listeners = new EventListenerList();
    /**
     * Created on the first notification and reused for every later one, since its source is always
     * this editor.
     */
    protected transient ChangeEvent changeEvent = null;
    /**
     * Minimum mouse click count that isCellEditable demands; the default of 1 lets a single click
     * start editing.
     */
    protected int clickCountThreshold = 1;
    /**
     * Replaced on every getTableCellEditorComponent call and null until the first one.
     */
    protected ValueEditor editor = null;
    private PropertyModel properties;
    private SnpsFunctionBase function;
    /**
     * Cache for getListenerClass, shared by all instances.
     */
    static Class listenerClass;

    public PropertyCellEditor(PropertyModel properties, SnpsFunctionBase function) {
        this.properties = properties;
        this.function = function;
    }

    @Override
    public void addCellEditorListener(CellEditorListener l) {
        // Registers under the same class the fire methods compare against, which is what lets this
        // listener be notified later.
        this.listeners.add(getListenerClass(), l);
    }

    // Maps the second element of each option to its first element.
    private Map toLookupMap(List options) {
        // Later options with the same second element overwrite earlier ones, and each option must
        // be a List of at least two elements; for example, options [["Yes","1"],["No","0"]] give
        // {"1":"Yes","0":"No"}.
        HashMap<String, String> map = new HashMap<String, String>();
        int j = 0;
        while (j < options.size()) {
            List option = (List)options.get(j);
            map.put(option.get(1).toString(), option.get(0).toString());
            ++j;
        }
        return map;
    }

    @Override
    public void cancelCellEditing() {
        this.fireEditingCanceled();
    }

    protected void fireEditingCanceled() {
        Object[] listeners = this.listeners.getListenerList();
        // Entries come in class and listener pairs, so starting at length minus 2 and stepping by
        // 2 visits each pair from last to first.
        int i = listeners.length - 2;
        while (i >= 0) {
            if (listeners[i] == getListenerClass()) {
                if (this.changeEvent == null) {
                    this.changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener)listeners[i + 1]).editingCanceled(this.changeEvent);
            }
            i -= 2;
        }
    }

    /**
     * Each matching listener is also cast to JTable and asked for focus, so every registered
     * listener must be a JTable.
     */
    protected void fireEditingStopped() {
        Object[] listeners = this.listeners.getListenerList();
        int i = listeners.length - 2;
        while (i >= 0) {
            if (listeners[i] == getListenerClass()) {
                if (this.changeEvent == null) {
                    this.changeEvent = new ChangeEvent(this);
                }
                ((CellEditorListener)listeners[i + 1]).editingStopped(this.changeEvent);
                ((JTable)listeners[i + 1]).requestFocusInWindow();
            }
            i -= 2;
        }
    }

    @Override
    public Object getCellEditorValue() {
        // Returns null before any editor has been built.
        if (this.editor != null) {
            return this.editor.getValue();
        }
        return null;
    }

    public int getClickCountThreshold() {
        return this.clickCountThreshold;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The model cast runs outside the try, so a table without a FunctionParamTableModel raises
        // ClassCastException to the caller instead of getting the fallback field.
        FunctionParamTableModel model = (FunctionParamTableModel)table.getModel();
        Object fieldValue = model.getValueAt(row, column);
        try {
            // The row's class needs a public no-argument constructor and must implement
            // ValueEditor; any failure here or in the configuration below falls to the catch
            // block.
            this.editor = (ValueEditor)model.getParamClass(row).getConstructor(null).newInstance(null);
            // For combo editors the passed-in value is replaced: a field holding "1" with option
            // ["Yes","1"] is shown as "Yes", and an unmatched value passes through unchanged.
            if (this.editor instanceof ComboBoxCellEditor) {
                List options = model.getParamChoices(row);
                if (options == null) {
                    options = new ArrayList();
                }
                // The blank option goes into the same list object that is then given to the editor
                // and used for the lookup.
                ChoiceOptions.addBlankOption((List)options);
                ((ComboBoxCellEditor)this.editor).setItems((List)options);
                if (options != null) {
                    Map lookup = this.toLookupMap((List)options);
                    Object lookupValue = lookup.get(fieldValue);
                    value = lookupValue != null ? lookupValue : fieldValue;
                }
            }
            // Uses the fixed list from ChoiceOptions.createOptions instead of the row's choices,
            // with the same value translation.
            if (this.editor instanceof MappedComboBoxCellEditor) {
                List options = ChoiceOptions.createOptions();
                ((MappedComboBoxCellEditor)this.editor).setItems((List)options);
                if (options != null) {
                    Map lookup = this.toLookupMap((List)options);
                    Object lookupValue = lookup.get(fieldValue);
                    value = lookupValue != null ? lookupValue : fieldValue;
                }
            }
            // The type checks are independent ifs, not else-ifs, so an editor matching several
            // types gets every matching setup, in this order.
            if (this.editor instanceof ExpressionField) {
                ((ExpressionField)this.editor).setProperty(this.properties);
            }
            if (this.editor instanceof StepExpressionField) {
                ((StepExpressionField)this.editor).setProperty(this.properties);
            }
            // Receives the row's parameter object as well as the function and the property model.
            if (this.editor instanceof FunctionParamPanel) {
                SnpsFunctionParam param = model.getParam(row);
                ((FunctionParamPanel)this.editor).setParam(param);
                ((FunctionParamPanel)this.editor).setFunction(this.function);
                ((FunctionParamPanel)this.editor).setPropertiesHandler(this.properties);
            }
            if (this.editor instanceof DriverSelectorPanel) {
                ((DriverSelectorPanel)this.editor).setFunction(this.function);
                ((DriverSelectorPanel)this.editor).setPropertiesHandler(this.properties);
            }
            if (this.editor instanceof UrlSelectorPanel) {
                ((UrlSelectorPanel)this.editor).setFunction(this.function);
                ((UrlSelectorPanel)this.editor).setProperty(this.properties);
            }
            // The state combo editors get the row's choices as they are, possibly null, with no
            // blank option and no value translation.
            if (this.editor instanceof StateComboBoxCellEditor) {
                List _options = model.getParamChoices(row);
                ((StateComboBoxCellEditor)this.editor).setItems((List)_options);
            }
            if (this.editor instanceof GroupStateComboBoxCellEditor) {
                List _options = model.getParamChoices(row);
                ((GroupStateComboBoxCellEditor)this.editor).setItems((List)_options);
            }
            // The editor is linked to this cell editor before it receives the value, which for
            // combo types is the translated display value.
            this.editor.setCellEditor2(this);
            this.editor.setValue(value);
            ((ListenerTable)table).notifyEditStopListeners();
            return (Component)this.editor;
        }
        catch (Exception e) {
            // On failure the stack trace is printed and a PopupTextField showing the raw field
            // value is returned instead.
            e.printStackTrace(System.err);
            return new PopupTextField(fieldValue.toString());
        }
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
        // Only mouse events are checked against the threshold; a threshold of 2, for example,
        // rejects single clicks. Keyboard and other events always allow editing.
        if (anEvent instanceof MouseEvent) {
            return ((MouseEvent)anEvent).getClickCount() >= this.clickCountThreshold;
        }
        return true;
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {
        this.listeners.remove(getListenerClass(), l);
    }

    /**
     * No validation is done: any value of 1 or less lets every mouse click start editing.
     */
    public void setClickCountThreshold(int i) {
        this.clickCountThreshold = i;
    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
        // Before any editor exists, selection is always allowed.
        if (this.editor != null) {
            return this.editor.shouldStartEditing(anEvent);
        }
        return true;
    }

    @Override
    public boolean stopCellEditing() {
        // Editing is never refused; the stopped notification is always sent and true is returned.
        this.fireEditingStopped();
        return true;
    }

    // Loads the listener type once and caches it.
    private static Class getListenerClass() {
        // Looked up by name only on the first call and reused afterwards.
        Class type = listenerClass;
        if (type == null) {
            try {
                type = Class.forName(decode(""));
            }
            catch (ClassNotFoundException ex) {
                // Turns the checked exception into an Error so that add, remove and fire callers
                // need not declare it.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            listenerClass = type;
        }
        return type;
    }

    // Reverses the XOR masking of string constants.
    private static String decode(String string) {
        // Each character is XORed with a key chosen by its index modulo 5, so the key pattern
        // repeats every five characters and the length is kept.
        char[] charArray = string.toCharArray();
        int n = charArray.length;
        int n2 = 0;
        while (n2 < n) {
            int key;
            switch (n2 % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 125;
                    break;
            }
            charArray[n2] = (char)(charArray[n2] ^ key);
            ++n2;
        }
        return new String(charArray);
    }
}

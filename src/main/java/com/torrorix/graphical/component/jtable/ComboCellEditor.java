/*
 * Supplies a combo-box table cell editor whose entries come from subclasses. Each time editing
 * starts, getTableCellEditorComponent clears two parallel lists, prepareItems has populateItems
 * fill them and may prepend a null entry, and the display list is loaded into the combo box. The
 * selected index is mapped back through itemValues, so shown text and stored value can differ.
 * Choosing a new entry makes itemStateChanged write the value into the table model and stop
 * editing.
 */
package com.torrorix.graphical.component.jtable;

import com.torrorix.core.SnpsObject;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class ComboCellEditor extends DefaultCellEditor implements ItemListener {
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decode(""));
    protected JComboBox comboBox = new JComboBox();
    protected int editingRow = -1;
    protected int editingColumn = -1;
    protected TableModel tableModel = null;
    /**
     * displayItems and itemValues are index-aligned, so entry n of one describes entry n of the
     * other; getValueAt relies on that.
     */
    protected List displayItems;
    protected List itemValues;
    private boolean includeNullItem;

    public ComboCellEditor(TableModel aTableModel, boolean includeNullItem) {
        super(new JComboBox());
        comboBox.addItemListener(this);
        tableModel = aTableModel;
        this.includeNullItem = includeNullItem;
    }

    /**
     * Must add to displayItems and itemValues in step. Both are fresh, empty lists when this runs,
     * and rowValue is the cell's current value.
     */
    protected abstract void populateItems(Object rowValue);

    private final void prepareItems(Object rowValue) {
    	boolean empty;
        // first, let populateItems fill in the items
    	populateItems(rowValue);
        if (includeNullItem) {
            // now add an empty item unless one is already present
            Object nullValue = getNullValue();
            empty = false;
            Iterator iter = itemValues.iterator();
            // Looks for an existing null value, comparing with == when getNullValue returns null
            // and with equals otherwise, so a subclass that already supplied one does not get a
            // duplicate.
            next_item: while (iter.hasNext()) {
                Object rowValue2;
                if (nullValue == null) {
                	rowValue2 = iter.next();
                    if (rowValue2 == null) {
                        empty = true;
                        break next_item;
                    }
                } else {
                    if (nullValue.equals(iter.next())) {
                        empty = true;
                        break next_item;
                    }
                }
            }
            
            // The null entry goes at index 0 of both lists to keep them aligned; for example,
            // values [A, B] become [null, A, B], and selecting index 0 then yields null.
            if (!empty) {
                displayItems.add(0, getNullLabel());
                itemValues.add(0, nullValue);
            }
        }
    }

    /**
     * Maps the selected index to the stored value rather than the shown text, so an item must be
     * selected.
     */
    public Object getCellEditorValue() {
        return getValueAt(comboBox.getSelectedIndex());
    }

    protected Object getValueAt(int index) {
        return itemValues.get(index);
    }

    protected String getNullLabel() {
        String toReturn = resourceBundle.getString(decode(""));
        return toReturn;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    	boolean debugMode = ColumnTableModel.debugMode;
        // Setting editingRow to -1 before the combo box is cleared makes itemStateChanged ignore
        // the events the rebuild fires.
        editingRow =- 1;
        comboBox.removeAllItems();
        displayItems = new Vector();
        itemValues = new Vector();

        // Row and column are recorded before prepareItems so that subclasses can read the edited
        // row while populating.
        editingRow = row;
        editingColumn = column;
        prepareItems(value);
        Iterator iter = displayItems.iterator();
        while (iter.hasNext()) {
            comboBox.addItem(iter.next());
        }
        if (value == null) {
        } else {
            // The current value is preselected only when it equals a display entry.
            if (displayItems.contains(value)) {
                comboBox.setSelectedItem(value);
            }
        }
        if (SnpsObject.pendingCount != 0) {
        	ColumnTableModel.debugMode = !debugMode;
        }
        return comboBox;
    }

    protected Object getNullValue() {
        return null;
    }

    public void itemStateChanged(ItemEvent ie) {
        if (editingRow >= 0) {
            // Acts only on the DESELECTED half of a selection change, so each change commits the
            // current selection once and then ends editing.
            if (ie.getStateChange() == ItemEvent.DESELECTED) {
                Object cellValue = getCellEditorValue();
                tableModel.setValueAt(cellValue, editingRow, editingColumn);
                this.stopCellEditing();
            }
        }
    }

    // Reverses the character masking applied to embedded strings.
    private static String decode(String s) {
        // Each character is XORed with a key chosen by its position modulo 5; for example,
        // position 7 uses the third key, 62. Running the method twice restores the input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char ch = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}

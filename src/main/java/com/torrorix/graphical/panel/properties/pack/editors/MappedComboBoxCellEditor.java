/*
 * An editable combo box cell editor that shows keys and returns their mapped values. setItems
 * loads the keys into the list and the key-to-value pairs into valueMap. getValue translates the
 * selection through valueMap, or returns the selection itself when no mapping exists. Each action
 * event except one with a decoded command selects its command text and stops the edit.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.CellEditor;
import javax.swing.JComboBox;

import com.torrorix.graphical.component.editor.ValueEditor;

public class MappedComboBoxCellEditor extends JComboBox implements ValueEditor, ActionListener {
    private CellEditor editor;
    /**
     * Filled by setItems, and exposed by getValueMap.
     */
    private Map valueMap;

    public Object getValue() {
        Object value = this.valueMap.get(this.getModel().getSelectedItem());
        // No mapping, as for a typed entry or a key mapped to null, returns the raw selection;
        // with [["High", 3]], "High" gives 3 and typed "Low" gives "Low".
        if (value == null) {
            return this.getModel().getSelectedItem();
        }
        return value;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The decoded command is ignored; any other command becomes the selection and ends the
        // edit.
        if (!actionEvent.getActionCommand().equals(decodeString(""))) {
            this.setValue(actionEvent.getActionCommand());
            if (this.editor != null) {
                this.editor.stopCellEditing();
            }
        }
    }

    @Override
    public void setCellEditor2(CellEditor cellEditor) {
        this.editor = cellEditor;
    }

    @Override
    public void setValue(Object object) {
        this.setSelectedItem(object);
    }

    @Override
    public boolean shouldStartEditing(EventObject eventObject) {
        return true;
    }

    public Map getValueMap() {
        // Returns the map itself, so a caller's changes alter what getValue returns.
        return this.valueMap;
    }

    public void setItems(List list) {
        // Only shown items are removed; valueMap still holds keys from earlier calls, and a
        // repeated key overwrites its value.
        this.removeAllItems();
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Each element must be a List of at least two entries, key first and value second,
                // or the cast or get throws.
                List entry =(List)iterator.next();
                Object key = entry.get(0);
                Object value = entry.get(1);
                this.valueMap.put(key, value);
                this.addItem(key);
            }
        }
    }
    public MappedComboBoxCellEditor() {
// Created before any listener is attached, because getValue and setItems use it.
this.valueMap = new HashMap();
this.setEditable(true);
this.addComponentListener(new FrameResizeFocusAdapter(this));
this.addActionListener(this);
}

    /**
     * Decode obfuscated string with XOR cipher
     */
    private static String decodeString(final String p_string) {
        char[] result = null;
        result = p_string.toCharArray();
        for (int i = 0; i < result.length; i++) {
            result[i] ^= DECODE_KEY[i % DECODE_KEY.length];
        }
        return new String(result);
    }

    private static final int[] DECODE_KEY =
        {   0x30,
            0x5E,
        	0x06,
        	0x05,
        	0x0D};
}

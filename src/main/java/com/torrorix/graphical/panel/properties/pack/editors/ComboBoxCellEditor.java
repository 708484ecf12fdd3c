/*
 * An editable combo box used as a cell editor that shows keys but hands back mapped values.
 * setItems fills both the item list and valueMap from two-element lists. getValue looks the
 * selected key up in valueMap and falls back to the raw selection. Each action event except one
 * with a decoded command selects the command text and stops the edit. A component listener asks
 * for focus on the box whenever it is resized.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.res.SnpResEditFrame;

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

public class ComboBoxCellEditor extends JComboBox implements ValueEditor, ActionListener {
    private CellEditor editor;
    /**
     * Looked up once through the resource frame with a decoded key, when the class is initialised.
     */
    private static final String emptyLabel = SnpResEditFrame.getString(decodeString(""));
    /**
     * Maps each shown key to the value getValue returns; filled only by setItems.
     */
    private Map valueMap;

    public Object getValue() {
        Object value =
        this.valueMap.get(this.getModel().getSelectedItem());
        // A typed entry, or a key mapped to null, has no mapping and is returned as is; with items
        // [["Yes", 1]], "Yes" gives 1 but typed "Maybe" gives "Maybe".
        if (value == null) {
            return this.getModel().getSelectedItem();
        }
        return value;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // One decoded command is skipped; for any other, the command string becomes the selection
        // before the edit stops.
        if (!actionEvent.getActionCommand().equals(decodeString(""))) {
            setValue(  actionEvent.getActionCommand());
            if (this.editor != null) {
                this.editor.stopCellEditing();
            }
        }
    }

    public void setCellEditor2(CellEditor cellEditor) {
        this.editor = cellEditor;
    }

    public void setItems(List list) {
        // Only the shown items are cleared; valueMap keeps earlier mappings, and a repeated key
        // replaces its old value.
        this.removeAllItems();
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Each element must be a List with a key at index 0 and a value at index 1, or the
                // cast or get throws.
                List entry =
                (List)iterator.next();
                Object key = entry.get(0);
                Object value = entry.get( 1);
                this.valueMap.put(key, value);
                this.addItem(key);
            }
        }
    }

    public void setValue(Object object) {
        this.setSelectedItem(object);
    }

    public boolean shouldStartEditing(EventObject eventObject) {
        return true;
    }

    public ComboBoxCellEditor() {
// valueMap must exist before setItems or getValue can run, so it is created first.
this.valueMap = new HashMap();
this.setEditable(true);
this.addActionListener(this);
this.addComponentListener(new ComboResizeFocusListener(this));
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
        {   0x7D,
            0x70,
        	0x2C,
        	0x24,
        	0x3B};
}

/*
 * A check box used as a table cell value editor. setValue turns an incoming value into the checked
 * state, and getValue maps the checked state back to one of two decoded string constants. Each
 * click ends the current cell edit through the CellEditor passed to setCellEditor2.
 * shouldStartEditing returns false for every event.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JCheckBox;

import com.torrorix.graphical.component.editor.ValueEditor;

public class CheckBoxCellEditor extends JCheckBox implements ActionListener, ValueEditor {
    private CellEditor editor;

    public Object getValue() {
        // The checked state picks which decoded constant is returned, so the cell gets a string
        // rather than a Boolean.
        return isSelected() ? decodeString("") : decodeString("");
    }

    public void actionPerformed(ActionEvent actionEvent) {
        if (this.editor != null) {
            // Each toggle commits at once by stopping the edit; until a CellEditor is set, a click
            // only changes the box.
            this.editor.stopCellEditing();
        }
    }

    @Override
    public void setCellEditor2(CellEditor cellEditor) {
        this.editor = cellEditor;
    }

    public void setValue(Object object) {
        // object must be non-null, or equals throws NullPointerException; any value other than the
        // empty string checks the box.
        setSelected(!object.equals(""));
    }

    public boolean shouldStartEditing(EventObject eventObject) {
        return false;
    }

    public CheckBoxCellEditor() {
        // 0 is SwingConstants.CENTER, so the box is centred in the cell.
        setHorizontalAlignment(0);
        addActionListener(this);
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
        {   0x38,
            0x0E,
        	0x4B,
        	0x40,
        	0x5A};
}

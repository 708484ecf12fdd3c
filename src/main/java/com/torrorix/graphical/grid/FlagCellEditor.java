/*
 * Check-box cell editor for flag columns. It shows a cell as ticked when its value equals
 * BooleanConverter.yesValue. When editing ends, it turns the check box's Boolean back into a cell
 * value through the JIDE ObjectConverterManager, using a class that is looked up by name once and
 * then cached.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.EditorContext;

import java.awt.Component;

import javax.swing.JTable;

class FlagCellEditor extends BooleanCheckBoxCellEditor {
    public static EditorContext editorContext = new EditorContext(transformText(""));
    static Class valueClass;

    /**
     * Calls equals on value, so the cell value must not be null.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Boolean flag;
        if (value.equals(BooleanConverter.yesValue)) {
            flag = Boolean.TRUE;
            if (FilterTablePanel.sentinel != 0) {
                flag = Boolean.FALSE;
            }
        } else {
            flag = Boolean.FALSE;
        }
        return super.getTableCellEditorComponent(table, flag, isSelected, row, column);
    }

    public Object getCellEditorValue() {
        // The check box's Boolean is turned into its text form so the converter can parse it into
        // the column's value class.
        String value = super.getCellEditorValue().toString();
        Class clazz = valueClass;
        // The class is resolved on the first call and kept in a static field; a failed lookup is
        // rethrown as NoClassDefFoundError.
        if (clazz == null) {
            try {
                clazz = Class.forName(transformText(""));
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            valueClass = clazz;
        }
        return ObjectConverterManager.fromString(value, clazz, BooleanConverter.converterContext);
    }

    // XOR-decodes an embedded string
    private static String transformText(String s) {
        char[] ac = s.toCharArray();
        for (int i = 0; i < ac.length; i++) {
            // The key repeats every five characters, with the index modulo 5 choosing which value
            // each character is XORed with.
            ac[i] ^= ((i % 5 == 0) ? 64 : ((i % 5 == 1) ? 38 : ((i % 5 == 2) ? 92 : ((i % 5 == 3) ? 124 : 87))));
        }
        return new String(ac);
    }
}

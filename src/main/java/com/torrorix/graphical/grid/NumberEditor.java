/*
 * A JIDE text-field editor for DbInt cells. The cell text is parsed and shown through the
 * converter context of DbIntConverter.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.TextFieldCellEditor;
import com.torrorix.sql.DbInt;

/** Edits a DbInt value as text, converted with DbIntConverter. */
class NumberEditor extends TextFieldCellEditor {
    public static EditorContext editorContext = new EditorContext(transformText(""));

    public NumberEditor() {
        super(DbInt.class);
        setConverterContext(DbIntConverter.converterContext);
    }

    private static String transformText(String s) {
        return s;
    }
}

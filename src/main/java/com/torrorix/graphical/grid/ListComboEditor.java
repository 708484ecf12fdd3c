/*
 * Builds a JIDE combo editor offering exactly two values, BooleanConverter.yesValue and noValue,
 * each shown by the label BooleanConverter gives it. The converter is named after the shared
 * static editor context. A fresh converter is built for each editor instance.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EnumCellEditor;

/** Chooses the yes or the no value of a flag from a list showing their labels. */
class ListComboEditor extends EnumCellEditor {
    public static EditorContext editorContext = new EditorContext(transformText(""));

    public ListComboEditor() {
        super(createConverter());
    }

    private static EnumConverter createConverter() {
        BooleanConverter converter = new BooleanConverter();
        // Values and labels are matched by position: the yes value takes the first label and the
        // no value the second.
        return new EnumConverter(editorContext.getName(), String.class,
                new Object[] { BooleanConverter.yesValue, BooleanConverter.noValue },
                new String[] { converter.toString(BooleanConverter.yesValue, null),
                        converter.toString(BooleanConverter.noValue, null) });
    }

    private static String transformText(String s) {
        return s;
    }
}

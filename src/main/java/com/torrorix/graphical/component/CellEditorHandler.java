/*
 * Holds a cell's edited value, receives its CellEditor, and decides which events begin editing.
 */
package com.torrorix.graphical.component;

import java.util.EventObject;

import javax.swing.CellEditor;

public interface CellEditorHandler {
    public Object getValue();

    public void setCellEditor(CellEditor editor);

    public void setValue(Object value);

    public boolean shouldStartEditing(EventObject event);
}

/*
 * The contract a cell editor component follows to get and set its value, link to a CellEditor and
 * decide when editing starts.
 */
package com.torrorix.graphical.component.editor;

import java.util.EventObject;

import javax.swing.CellEditor;

public interface ValueEditor {
  Object getValue();

  void setCellEditor2(CellEditor cellEditor);

  void setValue(Object obj);

  boolean shouldStartEditing(EventObject eventObject);
}

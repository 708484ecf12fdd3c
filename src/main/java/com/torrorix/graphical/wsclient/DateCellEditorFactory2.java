/*
 * Gives the JIDE grid a new DateCellEditor on every create call, so each editing session gets its
 * own editor and no editor state is shared between cells.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.DateCellEditor;

import javax.swing.CellEditor;

final class DateCellEditorFactory2 implements CellEditorFactory{

  DateCellEditorFactory2(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

    public CellEditor create() {
        DateCellEditor editor = new DateCellEditor();
        return editor;
    }

  final RequestWsPane pane;
}

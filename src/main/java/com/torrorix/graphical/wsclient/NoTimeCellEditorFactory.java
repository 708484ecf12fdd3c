/*
 * Supplies a new NoTimeDateCellEditor for every create call, passing itself so each editor keeps a
 * reference to the factory that built it.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class NoTimeCellEditorFactory implements CellEditorFactory {
	final RequestWsPane pane;

	/*package*/NoTimeCellEditorFactory(RequestWsPane pane) {
		super();
		this.pane = pane;
	}

	public CellEditor create() {
		return new NoTimeDateCellEditor(this);
	}

}

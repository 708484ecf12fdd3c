/*
 * Supplies a new DateCellEditor2 for every create call. Those editors return a Calendar, because
 * the no-argument constructor passes false.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class DateCellEditorFactory implements CellEditorFactory {
	final RequestWsPane pane;

	/*package*/DateCellEditorFactory(RequestWsPane pane) {
		super();
		this.pane = pane;
	}

	public CellEditor create() {
		return new DateCellEditor2();
	}

}

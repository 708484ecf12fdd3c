/*
 * Edits a table cell with one reused combo box whose choices are rebuilt for each edited row. The
 * row index picks a StateItem from the StateListEditor's list model, and getAvailableStates for
 * that item fills a new model. DefaultCellEditor then loads the cell's value and handles commit.
 * Any failure while building the choices leaves the box with an empty model.
 */
package com.torrorix.graphical.state;

import com.torrorix.graphical.state.model.StateItem;
import com.torrorix.graphical.state.model.StateListEditor;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class AltComboCellEditor extends DefaultCellEditor implements TableCellEditor {
	
	private StateListEditor source;
	
	public AltComboCellEditor(StateListEditor source) {
		// The combo box is created once and shared by every edit; only its model is replaced per
		// row, and the renderer set here shows each entry with an icon.
		super(new JComboBox());
		((JComboBox) getComponent()).setRenderer(StateTreeFactory.createListIconRenderer());
		this.source = source;
	}
	
	public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column) {
		JComboBox box = (JComboBox) getComponent();
		try {
			// The table row must index the same list model the editor holds, since the row is
			// looked up there directly; a failed lookup or cast lands in the catch.
			box.setModel(buildModel((StateItem) source.getListModel().getElementAt(row)));
		} catch (Exception e) {
			box.setModel(new DefaultComboBoxModel());
		}
		// The new model is installed before delegating, so DefaultCellEditor selects the cell's
		// current value among the fresh choices.
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
	
	private ComboBoxModel buildModel(StateItem item) throws Exception {
		return new DefaultComboBoxModel(new Vector(source.getAvailableStates(item)));
	}
}

/*
 * A sortable table that takes per-row cell editors from an optional CellEditorRegistry, can turn a
 * column into a combo-box choice list, tracks an editing flag, and can keep a cell editor open
 * through a RowValidator. getCellEditor prefers the registry's editor and falls back to the normal
 * lookup. editingStopped consults the validator before letting the parent end editing.
 */
package com.torrorix.graphical.component;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class EditorTable extends SortableTable {
	
	/**
	 * Null means the default editor lookup is always used.
	 */
	private CellEditorRegistry cellEditorProvider;
	/**
	 * Set by onValueChanged and read through isEditingFlag; the combo listener built in
	 * setColumnChoices is given this table.
	 */
	private boolean editing;
	private RowValidator rowValidator;
	
	public EditorTable() {
		cellEditorProvider = null;
		editing = false;
		// Only the no-argument constructor installs the column chooser.
		TableColumnChooser.install(this);
	}
	
	public EditorTable(TableModel model) {
		super(model);
		cellEditorProvider = null;
		editing = false;
	}
	
	public EditorTable(TableModel model, CellEditorRegistry cellEditorProvider) {
		super(model, null, null);
		this.cellEditorProvider = null;
		editing = false;
		// The field is nulled and then assigned, so it ends up as the given registry.
		this.cellEditorProvider = cellEditorProvider;
	}
	
	public void setColumnChoices(int columnNum, Vector possibleValues) {
		JComboBox comboBox = new JComboBox();
		comboBox.removeAllItems();
		for (int i = 0; i < possibleValues.size(); i++)
			comboBox.addItem(possibleValues.elementAt(i));
		TableColumn tableColumn = null;
		tableColumn = getColumnModel().getColumn(columnNum);
		// Integer division before subtracting: a 600-pixel table with 4 columns gives 600 / 4 - 14
		// = 136. Before layout the width is 0, giving -14.
		int cellWidth = getSize().width / getColumnCount() - 14;
		tableColumn.setPreferredWidth(cellWidth);
		tableColumn.setMinWidth(cellWidth);
		try {
			tableColumn.setCellEditor(new DefaultCellEditor(comboBox));
		} catch (Exception e) {
			e.printStackTrace();
		}
		comboBox.addItemListener(new ComboSelectionListener(this));
	}
	
	/**
	 * The registry is keyed by row alone; the column matters only in the fallback.
	 */
	public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditor result = null;
		if (cellEditorProvider != null)
			result = cellEditorProvider.getEditor(row);
		if (result != null)
			return result;
		else
			return super.getCellEditor(row, column);
	}
	
	public CellEditorRegistry getCellEditorProvider() {
		return cellEditorProvider;
	}
	
	public void onValueChanged(Object componentSender) {
		setEditing(true);
	}
	
	public boolean isEditingFlag() {
		return editing;
	}
	
	public void setEditing(boolean isEditing) {
		editing = isEditing;
	}
	
	public void setRequiredFlag(boolean isRequired) {
	}
	
	public void setRowValidator(RowValidator validator) {
		rowValidator = validator;
	}
	
	public void editingStopped(ChangeEvent e) {
		TableCellEditor editor = getCellEditor();
		// With no validator or no active editor, editing stops normally; an exception from the
		// validator also keeps the edit open.
		if (rowValidator != null && editor != null) {
			try {
				// the value is found in another row: the edit goes on
				if (rowValidator.validateRows(editor.getCellEditorValue(), getModel()))
					return;
			} catch (Exception ex) {
				return;
			}
		}
		super.editingStopped(e);
	}
	
	public void setCellEditorProvider(CellEditorRegistry cellEditorProvider) {
		this.cellEditorProvider = cellEditorProvider;
	}
	
	/**
	 * Requires the table model to be a SortableTableModel wrapping a DynamicTableModel, otherwise
	 * a ClassCastException is thrown.
	 */
	public DynamicTableModel getSortedModel() {
		return (DynamicTableModel) ((SortableTableModel) getModel()).getActualModel();
	}
	
	public TableModel getActualModel2() {
		return ((SortableTableModel) getModel()).getActualModel();
	}
	
	public void columnMarginChanged(ChangeEvent e) {
		// While any cell is being edited, a column resize first moves editing to cell (0, 0)
		// before the parent handles the margin change.
		if (getEditingColumn() != -1 || getEditingRow() != -1)
			editCellAt(0, 0);
		super.columnMarginChanged(e);
	}
}

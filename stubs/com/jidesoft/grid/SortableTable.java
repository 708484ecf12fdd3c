// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table whose rows can be sorted by clicking the column headers (ascending, descending, unsorted).
 * Its model is a SortableTableModel around the model given. Cells of a ContextSensitiveTableModel get
 * their editor and renderer from CellEditorManager and CellRendererManager; a StyleModel styles cells.
 */
public class SortableTable extends JTable {
	private boolean cellEditorManagerEnabled = true;
	private boolean columnAutoResizable;

	public SortableTable() {
		this(new DefaultTableModel());
	}

	public SortableTable(TableModel model) {
		super(model);
		installSorting();
	}

	public SortableTable(TableModel model, TableColumnModel columnModel) {
		super(model, columnModel);
		installSorting();
	}

	public SortableTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
		super(model, columnModel, selectionModel);
		installSorting();
	}

	public SortableTable(int numRows, int numColumns) {
		this(new DefaultTableModel(numRows, numColumns));
	}

	public SortableTable(Vector rowData, Vector columnNames) {
		this(new DefaultTableModel(rowData, columnNames));
	}

	public SortableTable(Object[][] rowData, Object[] columnNames) {
		this(new DefaultTableModel(rowData, columnNames));
	}

	private void installSorting() {
		JTableHeader header = getTableHeader();
		if (header == null) {
			return;
		}
		header.setDefaultRenderer(new SortTableHeaderRenderer());
		header.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() != MouseEvent.BUTTON1 || !(getModel() instanceof SortableTableModel)) {
					return;
				}
				int column = columnAtPoint(e.getPoint());
				if (column < 0) {
					return;
				}
				int modelColumn = convertColumnIndexToModel(column);
				SortableTableModel model = (SortableTableModel) getModel();
				if (!model.isColumnSorted(modelColumn)) {
					model.sortColumn(modelColumn, true);
				} else if (model.isColumnAscending(modelColumn)) {
					model.sortColumn(modelColumn, false);
				} else {
					model.unsort();
				}
				getTableHeader().repaint();
			}
		});
	}

	/** Wraps the model in a SortableTableModel (unless it is one, or the table keeps its model as given). */
	public void setModel(TableModel model) {
		super.setModel(model instanceof SortableTableModel || !isSortingModelUsed() ? model : new SortableTableModel(model));
	}

	/** Whether setModel puts the model in a SortableTableModel. */
	protected boolean isSortingModelUsed() {
		return true;
	}

	/** The model given to the table, inside the sorting model. */
	public TableModel getActualModel() {
		TableModel model = getModel();
		return model instanceof SortableTableModel ? ((SortableTableModel) model).getActualModel() : model;
	}

	/** The row of the actual model shown at the given view row. */
	public int getActualRowAt(int row) {
		TableModel model = getModel();
		return model instanceof SortableTableModel ? ((SortableTableModel) model).getActualRowAt(row) : row;
	}

	public void sortColumn(int column, boolean ascending) {
		((SortableTableModel) getModel()).sortColumn(column, ascending);
		getTableHeader().repaint();
	}

	public void unsort() {
		if (getModel() instanceof SortableTableModel) {
			((SortableTableModel) getModel()).unsort();
			getTableHeader().repaint();
		}
	}

	public void setColumnResizable(boolean resizable) {
		if (getTableHeader() != null) {
			getTableHeader().setResizingAllowed(resizable);
		}
	}

	/** When set, each column is made as wide as its header and contents whenever the data change. */
	public void setColumnAutoResizable(boolean autoResizable) {
		columnAutoResizable = autoResizable;
		if (autoResizable) {
			fitColumnWidths();
		}
	}

	public void tableChanged(javax.swing.event.TableModelEvent e) {
		super.tableChanged(e);
		if (columnAutoResizable) {
			fitColumnWidths();
		}
	}

	private void fitColumnWidths() {
		javax.swing.table.TableColumnModel columns = getColumnModel();
		for (int c = 0; c < columns.getColumnCount(); c++) {
			javax.swing.table.TableColumn column = columns.getColumn(c);
			TableCellRenderer headerRenderer = column.getHeaderRenderer();
			if (headerRenderer == null && getTableHeader() != null) {
				headerRenderer = getTableHeader().getDefaultRenderer();
			}
			int width = headerRenderer == null ? 0 : headerRenderer.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, c).getPreferredSize().width;
			for (int r = 0; r < Math.min(getRowCount(), 500); r++) {
				width = Math.max(width, prepareRenderer(getCellRenderer(r, c), r, c).getPreferredSize().width);
			}
			column.setPreferredWidth(width + getIntercellSpacing().width + 4);
		}
	}

	public void setCellEditorManagerEnabled(boolean enabled) {
		cellEditorManagerEnabled = enabled;
	}

	public TableCellEditor getCellEditor(int row, int column) {
		TableModel actual = getActualModel();
		if (cellEditorManagerEnabled && actual instanceof ContextSensitiveTableModel) {
			ContextSensitiveTableModel model = (ContextSensitiveTableModel) actual;
			int r = getActualRowAt(row);
			int c = convertColumnIndexToModel(column);
			Class type = model.getCellClassAt(r, c);
			if (type != null) {
				javax.swing.CellEditor editor = CellEditorManager.getEditor(type, model.getEditorContextAt(r, c));
				if (editor instanceof ContextSensitiveCellEditor) {
					((ContextSensitiveCellEditor) editor).setConverterContext(model.getConverterContextAt(r, c));
				}
				if (editor instanceof TableCellEditor) {
					return (TableCellEditor) editor;
				}
			}
		}
		return super.getCellEditor(row, column);
	}

	public TableCellRenderer getCellRenderer(int row, int column) {
		TableModel actual = getActualModel();
		if (cellEditorManagerEnabled && actual instanceof ContextSensitiveTableModel) {
			ContextSensitiveTableModel model = (ContextSensitiveTableModel) actual;
			int r = getActualRowAt(row);
			int c = convertColumnIndexToModel(column);
			Class type = model.getCellClassAt(r, c);
			if (type != null) {
				TableCellRenderer renderer = CellRendererManager.getRenderer(type, model.getEditorContextAt(r, c));
				if (renderer != null) {
					return renderer;
				}
				final ConverterContext context = model.getConverterContextAt(r, c);
				final Class valueType = type;
				return new DefaultTableCellRenderer() {
					protected void setValue(Object value) {
						setText(value == null ? "" : ObjectConverterManager.toString(value, valueType, context));
					}
				};
			}
		}
		return super.getCellRenderer(row, column);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		TableModel actual = getActualModel();
		if (actual instanceof StyleModel && ((StyleModel) actual).isCellStyleOn()) {
			CellStyle style = ((StyleModel) actual).getCellStyleAt(getActualRowAt(row), convertColumnIndexToModel(column));
			if (style != null) {
				style.applyTo(component, isCellSelected(row, column));
			}
		}
		return component;
	}
}

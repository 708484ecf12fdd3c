/*
 * JTable variant built on EditStoppingTable that chooses editors and renderers per cell rather
 * than per column. An editor or renderer set on the column is kept. Otherwise the table's default
 * is looked up for the class given by the row-aware getColumnClass. That method asks a
 * TypedTableModel for the class of the exact cell and falls back to the model's plain column class
 * for other models.
 */
package com.torrorix.framework.table.editor;

import com.torrorix.framework.table.EditStoppingTable;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TypedTable extends EditStoppingTable
{
    public TypedTable() {
    }
    
    public TypedTable(final int numRows, final int numColumns) {
        super(numRows, numColumns);
    }
    
    public TypedTable(final Object[][] rowData, final Object[] columnNames) {
        super(rowData, columnNames);
    }
    
    public TypedTable(final Vector rowData, final Vector columnNames) {
        super(rowData, columnNames);
    }
    
    public TypedTable(final TableModel tableModel) {
        super(tableModel);
    }
    
    public TypedTable(final TableModel tableModel, final TableColumnModel tableColumnModel) {
        super(tableModel, tableColumnModel);
    }
    
    public TypedTable(final TableModel tableModel, final TableColumnModel tableColumnModel, final ListSelectionModel listSelectionModel) {
        super(tableModel, tableColumnModel, listSelectionModel);
    }
    
    /**
     * column is a view index and is converted to a model index, while row is passed unchanged; if
     * view column 0 shows model column 2, the model is asked about column 2.
     */
    public Class getColumnClass(final int row, final int column) {
        final TableModel model = this.getModel();
        if (model instanceof TypedTableModel) {
            return ((TypedTableModel)model).getColumnClass(row, this.convertColumnIndexToModel(column));
        }
        return model.getColumnClass(this.convertColumnIndexToModel(column));
    }
    
    @Override
    public TableCellEditor getCellEditor(final int row, final int column) {
        // A column-level editor takes precedence, so the per-cell class matters only when the
        // column has none.
        TableCellEditor tableCellEditor = this.getColumnModel().getColumn(column).getCellEditor();
        if (tableCellEditor == null) {
            tableCellEditor = this.getDefaultEditor(this.getColumnClass(row, column));
        }
        return tableCellEditor;
    }
    
    @Override
    public TableCellRenderer getCellRenderer(final int row, final int column) {
        TableCellRenderer tableCellRenderer = this.getColumnModel().getColumn(column).getCellRenderer();
        // As with editors, a renderer set on the column wins over the per-cell class default.
        if (tableCellRenderer == null) {
            tableCellRenderer = this.getDefaultRenderer(this.getColumnClass(row, column));
        }
        return tableCellRenderer;
    }
}

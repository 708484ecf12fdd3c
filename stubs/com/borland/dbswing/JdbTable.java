// Stand-in for Borland dbswing (outside code no registry serves): only the members this project calls.
package com.borland.dbswing;

import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.DataSet;

import java.awt.Component;
import java.awt.Container;
import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/** Table showing the rows of a data set; the selected row is the data set's current row. */
public class JdbTable extends JTable implements DataChangeListener {
	private DataSet dataSet;
	private final DataSetModel dataModel = new DataSetModel();
	private boolean rowHeaderVisible;
	private final JList rowHeader = new JList(new AbstractListModel() {
		public int getSize() {
			return dataSet == null ? 0 : dataSet.getRowCount();
		}

		public Object getElementAt(int index) {
			return String.valueOf(index + 1);
		}
	});

	public JdbTable() {
		super();
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			protected void setValue(Object value) {
				setText(value == null ? "" : dataSet == null ? value.toString() : dataSet.getColumn(currentColumn).format(value));
			}

			private int currentColumn;

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				currentColumn = table.convertColumnIndexToModel(column);
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		});
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = getSelectedRow();
				if (!e.getValueIsAdjusting() && dataSet != null && row >= 0 && dataSet.getRow() != row) {
					dataSet.goToRow(row);
				}
			}
		});
	}

	public DataSet getDataSet() {
		return dataSet;
	}

	public void setDataSet(DataSet newDataSet) {
		if (dataSet != null) {
			dataSet.removeDataChangeListener(dataModel);
			dataSet.removeDataChangeListener(this);
			dataSet.removeNavigationListener(dataModel);
		}
		dataSet = newDataSet;
		if (dataSet != null) {
			dataSet.open();
			dataSet.addDataChangeListener(dataModel);
			dataSet.addDataChangeListener(this);
			dataSet.addNavigationListener(dataModel);
		}
		setModel(dataModel);
		dataModel.fireTableStructureChanged();
		updateRowHeader();
	}

	public void dataChanged(DataChangeEvent event) {
	}

	public void setRowHeaderVisible(boolean visible) {
		rowHeaderVisible = visible;
		updateRowHeader();
	}

	public void addNotify() {
		super.addNotify();
		updateRowHeader();
	}

	private void updateRowHeader() {
		Container parent = getParent();
		if (parent instanceof JViewport && parent.getParent() instanceof JScrollPane) {
			JScrollPane scrollPane = (JScrollPane) parent.getParent();
			if (rowHeaderVisible) {
				rowHeader.setFixedCellHeight(getRowHeight());
				rowHeader.setFixedCellWidth(40);
				rowHeader.setBackground(getTableHeader().getBackground());
				scrollPane.setRowHeaderView(rowHeader);
			} else if (scrollPane.getRowHeader() != null && scrollPane.getRowHeader().getView() == rowHeader) {
				scrollPane.setRowHeaderView(null);
			}
		}
		rowHeader.updateUI();
	}

	private class DataSetModel extends AbstractTableModel implements DataChangeListener, ChangeListener {
		public int getRowCount() {
			return dataSet == null ? 0 : dataSet.getRowCount();
		}

		public int getColumnCount() {
			return dataSet == null ? 0 : dataSet.getColumnCount();
		}

		public String getColumnName(int column) {
			return dataSet.getColumn(column).getColumnName();
		}

		public Object getValueAt(int row, int column) {
			return dataSet.getObject(row, column);
		}

		public boolean isCellEditable(int row, int column) {
			return dataSet.isEditable() && dataSet.isEnableUpdate();
		}

		public void setValueAt(Object value, int row, int column) {
			Object old = dataSet.getObject(row, column);
			if (value instanceof String && dataSet.getColumn(column).getFormatter() != null) {
				value = dataSet.getColumn(column).getFormatter().parse((String) value);
			} else if ("".equals(value) && !(old instanceof String)) {
				value = null;
			}
			try {
				dataSet.setObject(row, column, value);
			} catch (RuntimeException e) {
				DBExceptionHandler.handleException(dataSet, JdbTable.this, e);
			}
		}

		public void dataChanged(DataChangeEvent event) {
			if (event.getID() == DataChangeEvent.ROW_CHANGED && event.getRowAffected() >= 0 && event.getRowAffected() < getRowCount()) {
				fireTableRowsUpdated(event.getRowAffected(), event.getRowAffected());
			} else if (event.getID() == DataChangeEvent.DATA_CHANGED) {
				fireTableStructureChanged();
			} else {
				fireTableDataChanged();
			}
			updateRowHeader();
		}

		public void stateChanged(ChangeEvent event) {
			int row = dataSet.getRow();
			if (row >= 0 && row < getRowCount() && getSelectedRow() != row) {
				getSelectionModel().setSelectionInterval(row, row);
			}
		}
	}
}

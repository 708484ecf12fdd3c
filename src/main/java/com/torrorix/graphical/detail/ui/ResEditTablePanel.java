/*
 * Shows parameter bindings in a sortable table inside a scroll pane, with rows handed through
 * setElements to a DetailTableModel. Setup installs a custom editor and renderer on the model's
 * last column and fixes the first column to a width measured from the table's renderer for that
 * column.
 */
package com.torrorix.graphical.detail.ui;

import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import com.torrorix.graphical.actions2.ParamBinding;

/**
 * @see ColumnResizeTable
 *
 */
public class ResEditTablePanel extends JPanel {

	private SortableTable table = null;
	private JScrollPane scrollPane = null;
	private ResEditPanel parent;
	private DetailTableModel model;
	
	/**
	 * This is the default constructor
	 */
	public ResEditTablePanel() {
		super();
		this.initialize();
	}
	
	public ResEditTablePanel(ResEditPanel parent) {
		this.parent = parent;
		this.initialize();
	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
        this.setPreferredSize(new Dimension(100, 100));
        this.setLayout(new BorderLayout());
        // Requesting the scroll pane also creates the table, so the table exists before the model
        // is attached below.
        this.add(getScrollPane(), decode(""));
		// The model has to be set before the column lookups that follow, because the column model
		// is built from it; the index of the last column is taken from the model.
		model = new DetailTableModel();
		getTable().setModel(model);
		TableColumn column = this.getTable().getColumnModel().getColumn(model.getLastColumnIndex());
		column.setCellEditor(new ValueCellEditor(this));
		column.setCellRenderer(new SortableCellRenderer(this));
		column = this.getTable().getColumnModel().getColumn(0);
		// Renders a false value with the table's renderer for column 0's class and adds 17 and 11
		// to that component's width; for example, a width of 20 gives 48. Setting the maximum
		// width to the same value keeps the column from growing past it.
		Component component = getTable().getDefaultRenderer(getTable().getColumnClass(0)).getTableCellRendererComponent(getTable(), Boolean.FALSE, false, false, 0, 0);
		column.setPreferredWidth(component.getWidth()+17+11);
		column.setWidth(column.getPreferredWidth());
		column.setMaxWidth(column.getPreferredWidth());
	}

	/**
	 * This method initializes table	
	 * 	
	 * @return com.jidesoft.grid.SortableTable	
	 */
	private SortableTable getTable() {
		// The table is created once and marked with a client property under a decoded key.
		if (table == null) {
			table = new ColumnResizeTable(this);
			table.putClientProperty(decode(""), Boolean.TRUE);			
		}
		return table;
	}

	/**
	 * This method initializes scrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(this.getTable());
		}
		return scrollPane;
	}
	
	public void setElements(ParamBinding [] elements) {	    
	    model.setRows(elements);	   
	}

	/**
	 * Reads the field directly; it is non-null once initialize has run.
	 */
	static SortableTable tableOf(ResEditTablePanel panel) {
		return panel.table;
	}

	/**
	 * Uses the same position-keyed XOR scheme as ResEditPanel, but with its own five keys.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char c = chars[index];
			int key;
			switch (i % 5) {
				case 0:
					key = 91;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 117;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 71;
					break;
			}
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}

}

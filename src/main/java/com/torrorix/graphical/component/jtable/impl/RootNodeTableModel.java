/*
 * Builds the top level of a hierarchical table with three fixed group rows, each backed by one of
 * the selection dialog's three lists. The labels and column headers are resolved once, when the
 * class loads. When a group row is expanded, its first-column label picks the child model. The
 * first two groups open a HierarchicalColumnTableModel, and the third opens an
 * EditableColumnTableModel. A row shows an expander only while its list is non-empty. The dialog
 * is read on every call, so later list changes are seen without rebuilding this model.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.dialog.SolutionSelectionDialog;
import com.torrorix.res.SnpResEditFrame;

import javax.swing.table.DefaultTableModel;

public class RootNodeTableModel extends DefaultTableModel implements HierarchicalTableModel {
    private static final String firstGroupLabel = SnpResEditFrame.a(decode(""));
    private static final String secondGroupLabel = SnpResEditFrame.a(decode(""));
    private static final String thirdGroupLabel = SnpResEditFrame.a(decode(""));
    
	/**
	 * The first column carries the group labels and is the hierarchical column, so getChildValueAt
	 * reads column 0.
	 */
	static String columnNames[] = {SnpResEditFrame.a(decode("")), SnpResEditFrame.a(decode(""))};

	// assume columnNames[0] column is hierarchical column
	static String rowData[][] = { { firstGroupLabel, SnpResEditFrame.a(decode("")) },
			{ secondGroupLabel, SnpResEditFrame.a(decode("")) },
			{ thirdGroupLabel, SnpResEditFrame.a(decode("")) }, };
	/**
	 * Supplies the three lists. It must be non-null before hasChild or getChildValueAt runs,
	 * because both dereference it.
	 */
	SolutionSelectionDialog source = null;

	public RootNodeTableModel(SolutionSelectionDialog source) {
		super(rowData, columnNames);
		this.source = source;
	}

	/**
	 * @see com.jidesoft.grid.HierarchicalTableModel#hasChild(int)
	 */
	public boolean hasChild(int row) {
		// Row indexes map to lists by position: 0 uses the primary list, 1 the secondary and 2 the
		// tertiary. Any other row, or a row whose list is empty, has no child.
		if ((row == 0 && source.getPrimaryList().size() > 0)
				|| (row == 1 && source.getSecondaryList().size() > 0)
				|| (row == 2 && source.getTertiaryList().size() > 0)) {
			return true;
		}
		return false;
	}

	/**
	 * @see com.jidesoft.grid.HierarchicalTableModel#isHierarchical(int)
	 */
	public boolean isHierarchical(int row) {
		return true;
	}

	/**
	 * @see com.jidesoft.grid.HierarchicalTableModel#getChildValueAt(int)
	 */
	public Object getChildValueAt(int row) {
		DwgTableModel model = null;
		// The child model is chosen by the label in column 0, not by the row index. A row whose
		// label matches none of the three yields null.
		Object value = getValueAt(row, 0);
		if (firstGroupLabel.equals(value)) {
			// The trailing 0 and 1 tell the two hierarchical child models apart. Both children are
			// built with false and a null argument.
			model = new HierarchicalColumnTableModel(source.getPrimaryList(),
					false, null, 0);
		} else if (secondGroupLabel.equals(value)) {
			model = new HierarchicalColumnTableModel(source.getSecondaryList(),
					false, null, 1);
		} else if (thirdGroupLabel.equals(value)) {
			model = new EditableColumnTableModel(source.getTertiaryList(),
					false, null);
		}
		return model;
	}

	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int column) {
		// The group rows are headers and can never be edited, whatever the column.
		return false;
	}

	/**
	 * @see com.jidesoft.grid.HierarchicalTableModel#isExpandable(int)
	 */
	public boolean isExpandable(int row) {
		return true;
	}
	
	private static String decode(String pEncoded) { char[] cArray = pEncoded.toCharArray(); char[] result = new char[cArray.length]; for (int i=0, k=0; i<cArray.length; i++) { switch (k++%5) { case 0: result[i] = (char)(cArray[i]^'%'); break; case 1: result[i] = (char)(cArray[i]^'t'); break; case 2: result[i] = (char)(cArray[i]^'y'); break; case 3: result[i] = (char)(cArray[i]^' '); break; default: result[i] = (char)(cArray[i]^'}'); k = 0; break; }; }; return new String(result); }
}

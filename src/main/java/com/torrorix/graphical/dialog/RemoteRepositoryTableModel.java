/*
 * Read-only three-column table model of remote repositories and their results. Its rows live in
 * two parallel lists that belong to the owning dialog, not to the model. The constructor clears
 * both lists and refills them from the map, with keys as repositories and values as per-row
 * exceptions. Building a new model therefore replaces the dialog's previous rows. Values are read
 * back by row index, and column classes are resolved once by name and cached statically.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.res.SnpResEditFrame;

import java.util.Iterator;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

class RemoteRepositoryTableModel extends AbstractTableModel
{
	final TableResultDialog owner;
	
	public RemoteRepositoryTableModel(final TableResultDialog owner, final Map map) {
		super();
		this.owner = owner;
		// Both lists are cleared before filling so their indexes stay aligned: row i's repository
		// and exception sit at index i of each.
		TableResultDialog.getEntries(owner).clear();
		TableResultDialog.getExtraEntries(owner).clear();
		final Iterator iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry next = (Map.Entry)iterator.next();
			TableResultDialog.getEntries(owner).add(next.getKey());
			TableResultDialog.getExtraEntries(owner).add(next.getValue());
		}
	}
	
	public int getColumnCount() {
		return 3;
	}
	
	public int getRowCount() {
		return TableResultDialog.getEntries(owner).size();
	}
	
	/**
	 * A checked SecurityAccessException from the repository getters is rethrown unchecked because
	 * this signature can't declare it. Column 2 casts the stored value to Exception, so a map
	 * value of another type throws ClassCastException, while null passes through.
	 */
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		switch (columnIndex) {
			case 0: {
				try {
					return ((SnpRemRep)TableResultDialog.getEntries(owner).get(rowIndex)).getRepName();
				}
				catch (SecurityAccessException ex) {
					throw new RuntimeException(ex);
				}
			}
			case 1: {
				try {
					return ((SnpRemRep)TableResultDialog.getEntries(owner).get(rowIndex)).getRepType();
				}
				catch (SecurityAccessException ex2) {
					throw new RuntimeException(ex2);
				}
			}
			case 2: {
				return (Exception)TableResultDialog.getExtraEntries(owner).get(rowIndex);
			}
			default: {
				return null;
			}
		}
	}
	
	/**
	 * Static caches shared by every model instance; columns 0 and 1 both use repColumnClass.
	 */
	static Class repColumnClass;
	static Class errorColumnClass;
	static Class defaultColumnClass;
	
	/**
	 * Any index other than 0, 1 or 2, negative ones included, falls to the default class. A class
	 * name that doesn't resolve surfaces as NoClassDefFoundError.
	 */
	public Class getColumnClass(final int columnIndex) {
		switch (columnIndex) {
			case 0: {
				try {
					if (RemoteRepositoryTableModel.repColumnClass == null) {
						RemoteRepositoryTableModel.repColumnClass = Class.forName(decode(""));
					}
					return RemoteRepositoryTableModel.repColumnClass;
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			case 1: {
				try {
					if (RemoteRepositoryTableModel.repColumnClass == null) {
						RemoteRepositoryTableModel.repColumnClass = Class.forName(decode(""));
					}
					return RemoteRepositoryTableModel.repColumnClass;
				}
				catch (ClassNotFoundException ex2) {
					throw new NoClassDefFoundError(ex2.getMessage());
				}
			}
			case 2: {
				try {
					if (RemoteRepositoryTableModel.errorColumnClass == null) {
						RemoteRepositoryTableModel.errorColumnClass = Class.forName(decode(""));
					}
					return RemoteRepositoryTableModel.errorColumnClass;
				}
				catch (ClassNotFoundException ex3) {
					throw new NoClassDefFoundError(ex3.getMessage());
				}
			}
			default: {
				try {
					if (RemoteRepositoryTableModel.defaultColumnClass == null) {
						RemoteRepositoryTableModel.defaultColumnClass = Class.forName(decode(""));
					}
					return RemoteRepositoryTableModel.defaultColumnClass;
				}
				catch (ClassNotFoundException ex4) {
					throw new NoClassDefFoundError(ex4.getMessage());
				}
			}
		}
	}
	
	/**
	 * An index outside 0..2 throws ArrayIndexOutOfBoundsException.
	 */
	public String getColumnName(final int n) {
		return new String[] { SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")) }[n];
	}
	
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		return false;
	}
	
	// Decodes an obfuscated string literal with a repeating five-value XOR key.
	private static String decode(final String str) {
		final char[] charArray = str.toCharArray();
		for (int length = charArray.length, i = 0; i < length; ++i) {
			final int n = i;
			// For example, index 1 uses 102, and index 6 wraps to the same 102.
			charArray[n] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 56 : 66) : 70) : 102) : 43);
		}
		return new String(charArray);
	}
}

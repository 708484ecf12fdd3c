/*
 * Builds a three-column table model with one row per configured column of a sorted, filtered
 * explorer table: column 0 shows the column name, column 1 its visible flag and column 2 its
 * stored position value. The constructor reads the source model and the table parameter config
 * once. After that, each row's width field serves as its display index, and getValueAt, setValueAt
 * and the move methods find it by a linear search over the rows list. moveRowUp and moveRowDown
 * swap two such indexes and fire update events, while the name-based lookups read stored values
 * back for the caller.
 */
package com.torrorix.graphical.explorer;

import com.torrorix.graphical.explorer.config.SnpsTableParam;
import com.torrorix.graphical.explorer.config.TableParamConfig;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.model.wrapper.SortedFilteredTableModel;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A simple table model that represents a list of column names and their ids.
 * Used to store the mapping of column names to display position.
 */
public class ColumnOrderTableModel extends AbstractTableModel {
	
	/**
	 * Holds one ColumnInfo per configured source column, in the order the constructor found them;
	 * display order is carried by each entry's width field, not by list order.
	 */
	private List rows = new Vector();
	private TableModel sourceModel;
	
	/**
	 * Creates a new instance. 
	 */
	public ColumnOrderTableModel(TableModel sourceModel) {
		super();
		this.sourceModel = sourceModel;
		// The source model must be a SortedFilteredTableModel wrapping an ExplorerTableModel; the
		// inner model supplies visibility and preferred widths, and its filter string names the
		// table used for config lookups.
		ExplorerTableModel model = (ExplorerTableModel) ((SortedFilteredTableModel)this.sourceModel).getModel();

		String sCurrentTable = ((ExplorerTableModel)((SortedFilteredTableModel)sourceModel).getModel()).getFilter();
		
		if (sourceModel != null) {
			for (int loop = 0; loop < sourceModel.getColumnCount(); loop++) {
				String columnName = sourceModel.getColumnName(loop);
				// Get the column preferred position and width from the config
				SnpsTableParam param = TableParamConfig.getInstance().findByObjectAndColName(
						sCurrentTable,
						columnName);
				// Columns without a config entry, and columns whose upper-cased name matches
				// either of two decoded names, get no row.
				if (param != null && !columnName.toUpperCase().equals(decrypt("")) && !columnName.toUpperCase().equals(decrypt(""))) {
				
					// A visible column takes the width the explorer model prefers unless the
					// shared flag is set, in which case the configured width wins; a hidden column
					// always takes the configured width.
					int preferredWidth = 0;
					if (model.isColumnVisible(loop)) {
						preferredWidth = model.getColumnPreferredWidth(columnName);
						if (ExplorerTableModel.enabledFlag) {
							preferredWidth = param.getWidth();
						}
					} else 
						preferredWidth = param.getWidth();
					ColumnInfo info = new ColumnInfo(this, columnName, param.getPosition(), model.isColumnVisible(loop), preferredWidth);
					rows.add(info);
				}
			}
		}
	}
	
	/**
	 * Moves a given row down one position. 
	 */
	public void moveRowDown(int row) {
		ColumnInfo info1 = null;
		ColumnInfo info2 = null;
		
		// Finds the entries at display index row and row + 1; for example, moveRowDown(2) gives
		// the entry at 2 the index 3 and the entry at 3 the index 2.
		for (int loop = 0; loop < rows.size(); loop++) {
			ColumnInfo info = (ColumnInfo) rows.get(loop);
			
			if (info != null && info.width == row)
				info1 = (ColumnInfo) rows.get(loop);
			if (info != null && info.width == row + 1)
				info2 = (ColumnInfo) rows.get(loop);				
		} 
		// If either entry is missing, as for the last row, the indexes stay as they are but the
		// update events below still fire.
		if (info1 != null && info2 != null) {
			info1.width = row + 1;
			info2.width = row;
		}
		fireTableRowsUpdated(row +1, row);
		fireTableRowsUpdated(row, row +1);
	}
	
	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int columnIndex) {
		// Derives each column's class from the value in display row 0, so column 1 reports the
		// Boolean type of the visible flag and column 2 reports Integer.
		return getValueAt(0, columnIndex).getClass();
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return 3;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
        String result;
        // With the shared flag off, columns 0 and 1 each return their own resource label; with it
        // on, both fall through to the last label, which column 2 always gets.
        if (columnIndex == 0) {
            result = SnpResEditFrame.a(decrypt(""));
            if (!ExplorerTableModel.enabledFlag) {
                return result;
            }
        }
        if (columnIndex == 1) {
            result = SnpResEditFrame.a(decrypt(""));
            if (!ExplorerTableModel.enabledFlag) {
                return result;
            }
        }
        return SnpResEditFrame.a(decrypt(""));
	}

	/**
	 * Gets the width of the line representing a table column. 
	 */
	public int getWidthOf(String columnName) {
		// Returns the position field of the first entry with a matching name, or -1 if no name
		// matches.
		int result = -1;
		for (int loop = 0; loop < rows.size(); loop++) {
			if (((ColumnInfo) rows.get(loop)).name.equals(columnName)) {
				result = ((ColumnInfo) rows.get(loop)).position;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Gets the position of the column representing a table column. 
	 */
	public int getPositionOf(String columnName) {
		// Returns the width field, which is the entry's display index, of the first entry with a
		// matching name, or -1 if no name matches.
		int result = -1;
		for (int loop = 0; loop < rows.size(); loop++) {
			if (((ColumnInfo) rows.get(loop)).name.equals(columnName)) {
				result = ((ColumnInfo) rows.get(loop)).width;
				break;
			}
		}
		return result;
	}	
	
	
	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return rows.size();
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object result = null;
		
		for (int loop = 0; loop < rows.size(); loop++) {
			ColumnInfo info = (ColumnInfo) rows.get(loop);
			// Looks up the entry whose display index equals rowIndex; if no entry has it, the
			// result stays null.
			if (info != null && info.width == rowIndex) {
				if (columnIndex == 0)
					result = info.name;
				else if (columnIndex == 1)
					result = info.visible;
				else
					result = new Integer(info.position);
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the number of columns visible in this table.
	 */
	public int countVisible() {
		int count = 0;
		
		for (int loop = 0; loop < rows.size(); loop++) {
			if (((ColumnInfo) rows.get(loop)).visible.booleanValue())
				count++;
		}
		
		return count;
	}

	
	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean result = false;
		
		// Only the visible flag and the position value can be edited; the name in column 0 stays
		// read-only.
		switch(columnIndex) {
			case 1:
			case 2:
				result = true;
				break;			
		}
		
		return result;
	}
	
	/**
	 * Returns if the given column is visible or not.
	 */
	public boolean isVisible(String columnName) {	
		// Names with no entry count as visible.
		boolean result = true;
		for (int loop = 0; loop < rows.size(); loop++) {
			if (((ColumnInfo) rows.get(loop)).name.equals(columnName)) {
				result = ((ColumnInfo) rows.get(loop)).visible.booleanValue();
				break;
			}
		}
		return result;
	}

	/**
	 * Moves the given row to the end and shifts the following rows up.
	 */
	private void removeRow(int row) {
		// Entries after row shift up one index and the entry at row moves to index rows.size();
		// with the flag off and list order 0, 1, 2, removeRow(1) leaves indexes 0, 3, 1.
		for (int loop = 0; loop < rows.size(); loop++) {
			ColumnInfo info = (ColumnInfo) rows.get(loop);
			if (info != null && info.width > row) {
				info.width--;
				// When the flag is off, a shifted entry skips the check below, so it cannot also
				// be sent to the end.
				if (!ExplorerTableModel.enabledFlag) {
					continue;
				}
			}
			if (info != null && info.width == row)
				info.width = rows.size();
		}
	}

	
	/**
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		for (int loop = 0; loop < rows.size(); loop++) {
			ColumnInfo info = (ColumnInfo) rows.get(loop);
			if (info != null && info.width == rowIndex) {
				if (columnIndex == 1) {
					// Column 1 expects a Boolean and column 2 a String holding an integer, which
					// is parsed into position; a non-numeric string throws NumberFormatException.
					info.visible = ((Boolean) aValue);
					continue;
				}				
				if (columnIndex == 2)
					info.position = Integer.parseInt((String) aValue);
			}
		}
	}

	/**
	 * Moves a given row up one position. 
	 */
	public void moveRowUp(int row) {
		ColumnInfo info1 = null;
		ColumnInfo info2 = null;
		
		// Mirrors moveRowDown: the entry at row takes index row - 1 and the one at row - 1 takes
		// row; moving row 0 finds no partner and changes nothing.
		for (int loop = 0; loop < rows.size(); loop++) {
			ColumnInfo info = (ColumnInfo) rows.get(loop);
			
			if (info != null && info.width == row)
				info1 = (ColumnInfo) rows.get(loop);

			if (info != null && info.width == row -1)
				info2 = (ColumnInfo) rows.get(loop);
						
		} 
		if (info1 != null && info2 != null) {
			info1.width = row -1;
			info2.width = row;
		}
		fireTableRowsUpdated(row -1, row);
		fireTableRowsUpdated(row, row -1);
	}
	
    /**
     * Decodes the string by XOR with a fixed five-character key.
     */
    private static String decrypt(String myString) {
        char[] myChars = myString.toCharArray();
        String myKey = ((char)102)+""+((char)23)+""+((char)24)+""+((char)126)+""+((char)46);
        char[] myKeyChars = myKey.toCharArray();
        int p = myKeyChars.length;
        // XOR is its own inverse, so the same routine encodes and decodes; character m uses key
        // character m mod 5, so the sixth character reuses the first key character.
        for(int m=0; m<myChars.length; m++) {
            myChars[m] = (char) (myKeyChars[m % p] ^ myChars[m]);
        }
        return new String(myChars);
    }

}

/*
 * Shows UserToExpireItem rows in two reflective columns whose headers come from resource strings.
 * Only column 1 can be edited. getSelectedUsers returns the user of each row whose selection flag
 * is true.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.ColumnDescriptor;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PasswordExpireTable extends DwgTableModel {
    static Class firstColumnClass;
    static Class secondColumnClass;

    /**
     * Built at class initialisation. The class fields above are declared first, so both are still
     * null here and each is filled by its first load.
     */
    private static ColumnDescriptor[] columns = new ColumnDescriptor[] {
			new ReflectiveColumn(
					SnpResEditFrame.getResourceString(decode("")), 
					decode(""),
					firstColumnClass != null ? firstColumnClass : (firstColumnClass = loadClass(decode("")))
	),
			new ReflectiveColumn(
					SnpResEditFrame.getResourceString(decode("")),
					decode(""),
					secondColumnClass != null ? secondColumnClass : (secondColumnClass = loadClass(decode("")))
			),
	};

	
	public PasswordExpireTable (List aRowList) {
		// Filtering is off for this table.
		super(aRowList, columns, false, decode(""));
	}
	
    /**
     * Only column index 1, the second column, accepts edits. Every other index, including
     * out-of-range ones, returns false.
     */
    protected boolean isCellWritable(int row, int col) {
        switch (col) {
        case 1:
            return true;
        }
        return false;
    }
	
	/**
	 * Every row must be a UserToExpireItem, or the cast throws ClassCastException. Users come back
	 * in row order, and with no flagged rows the list is empty.
	 */
	public List getSelectedUsers() {
		List userList = new Vector();
		
		Iterator iter = getRows().iterator();
		UserToExpireItem userItem = null;
        while(iter.hasNext()) {
        	userItem = (UserToExpireItem) iter.next();
        	boolean tmp = userItem.getSelectedForUsersPasswordExpiration();
			if (tmp) {
				userList.add(userItem.getUser());
			}
        }
		
		return userList;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, which escapes the static column initialiser
	 * and stops the class from loading.
	 */
	private static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Strings are stored XOR-masked with a five-character key.
	private static String decode(String s) {
		// The key index wraps every five characters, so index 5 uses the same key as index 0. The
		// routine undoes itself, and an empty input returns an empty string.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 124;
				break;
			case 1:
				key = 57;
				break;
			case 2:
				key = 7;
				break;
			case 3:
				key = 54;
				break;
			default:
				key = 54;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}

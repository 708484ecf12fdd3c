/*
 * Table model over the visible user parameters, with label, value and help columns. The
 * constructor takes the position-sorted list from the SnpsUserParamList singleton and keeps only
 * the visible parameters, so row i is the i-th visible one by position. Rows hold the singleton's
 * own SnpsUserParam objects, so setValueAt changes what SnpsUserParamList.getInstance() returns
 * and what its toXml writes.
 */
package com.torrorix.graphical.userparam;

import com.torrorix.res.SnpResUserParam;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class SnpsUserParamsTableModel extends AbstractTableModel {
	private List userParams = null;

    /**
     * Header texts come from SnpResUserParam; their count is what getColumnCount reports.
     */
    private static final String columnLabels[] = {
        SnpResUserParam.getString(decryptString("")), SnpResUserParam.getString(decryptString("")), SnpResUserParam.getString(decryptString(""))
    };

    public static final int COLUMN_LABEL = 0;

    public static final int COLUMN_VALUE = 1;

    public static final int COLUMN_HELP = 2;

	public SnpsUserParamsTableModel() {
		boolean flag = SnpsUserParam.controlFlag;
		List list = null;
		list = SnpsUserParamList.getInstance().elements();
		userParams = new ArrayList();
		int i = 0;
		boolean check = !flag;
		while(true)
		{
			if(check)
			{
				if(i < list.size())
				{
					check = false;
					continue;
				}
				if(!flag)
					return;
			}
			else if(((SnpsUserParam)list.get(i)).isVisible())
			{
				userParams.add(list.get(i));
			}
			i++;
			check = true;
		}
    }

	/**
	 * Label and help share one column class, and the value column has another; any index other
	 * than 0 to 2 throws.
	 */
	public Class getColumnClass(int i) {
		switch(i)
		{
		case 0: // '\0'
		case 2: // '\002'
			return stringClass != null ? stringClass : (stringClass = lookupClass(decryptString("")));

		case 1: // '\001'
			return valueClass != null ? valueClass : (valueClass = lookupClass(decryptString("")));
		}
		throw new IllegalArgumentException(decryptString(""));
	}

	public int getColumnCount() {
		return columnLabels.length;
	}

	/**
	 * An index past the labels falls back to AbstractTableModel's spreadsheet-style names, so 3
	 * gives "D".
	 */
	public String getColumnName(int i) {
		try
		{
			return columnLabels[i];
		}
		catch(IndexOutOfBoundsException indexoutofboundsexception)
		{
			return super.getColumnName(i);
		}
	}

	public int getRowCount() {
		return userParams.size();
	}

	/**
	 * Every column returns a String; a row outside the list throws from List.get.
	 */
	public Object getValueAt(int i, int j) {
        Object obj = null;
		String s = null;
		switch(j)
		{
		case 0: // '\0'
			s = ((SnpsUserParam)userParams.get(i)).getLabel();
			break;

		case 2: // '\002'
			s = ((SnpsUserParam)userParams.get(i)).getHelp();
			break;

		case 1: // '\001'
			s = ((SnpsUserParam)userParams.get(i)).getValue();
			break;

		default:
			throw new IllegalArgumentException(decryptString(""));
		}
		return s;
	}

	/**
	 * Resolves the row's type name with Class.forName. The cell editor builds its component from
	 * this class and catches any ClassNotFoundException.
	 */
	public Class getValueClass(int i)
		throws ClassNotFoundException {
        Class class1 = null;
		class1 = Class.forName(((SnpsUserParam)userParams.get(i)).getType());
		return class1;
	}

	/**
	 * Only the value column of an updatable parameter can be edited.
	 */
	public boolean isCellEditable(int i, int j) {
		switch(j)
		{
		case 0: // '\0'
		case 2: // '\002'
			return false;

		case 1: // '\001'
			return ((SnpsUserParam)userParams.get(i)).isUpdatable();

		default:
			throw new IllegalArgumentException(decryptString(""));
		}
	}

	/**
	 * The new value must be a String. An edit to a row that is not updatable is dropped, but the
	 * change event for that cell still fires.
	 */
	public void setValueAt(Object obj, int i, int j) {
		switch(j)
		{
		case 1: // '\001'
			if(isCellEditable(i, j))
				((SnpsUserParam)userParams.get(i)).setValue((String)obj);
			break;

		case 0: // '\0'
		case 2: // '\002'
		default:
			throw new IllegalArgumentException(decryptString(""));
		}
		fireTableChanged(new TableModelEvent(this, i, i, j));
	}

	private static String decryptString(String s) {
		char ac[] = s.toCharArray();
		for(int i = 0; i < ac.length; i++) {
			char c = ac[i];
			int k;
			switch(i % 5) {
			case 0: // '\0'
				k = 95;
			    break;

			case 1: // '\001'
				k = 1;
			    break;

			case 2: // '\002'
				k = 63;
			    break;

			case 3: // '\003'
				k = 79;
				break;

			default:
				k = 44;
			break;
			}
			ac[i] = (char)(c ^ k);
		}

		return new String(ac);
	}

	static Class stringClass;

    static Class valueClass;

    static Class lookupClass(String s) {
        Class class1;
		try
		{
			class1 = Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class1;
	}
}

/*
 * Builds the table model that lists language rows for a techno: one mapped column shows a language
 * through a lookup and seven reflective columns read row properties. Column headers come from a
 * resource bundle when the class loads. buildColumns fills the static langList and columns the
 * first time it runs, and every later call, from any instance and for any techno, returns that
 * same list. When column 2 is set to true, setValueAt clears a field on every row before the base
 * model stores the value.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.dbobj.SnpLang;
import com.torrorix.dwg.dbobj.SnpLangTechno;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.MappedColumn;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class LanguageTable extends DwgTableModel {
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	public final static String columnHeaderL = bundle.getString(decode(""));
	public final static String columnHeaderM = bundle.getString(decode(""));
	public final static String columnHeaderN = bundle.getString(decode(""));
	public final static String columnHeaderO = bundle.getString(decode(""));
	public final static String columnHeaderP = bundle.getString(decode(""));
	public final static String columnHeaderQ = bundle.getString(decode(""));
	public final static String columnHeaderR = bundle.getString(decode(""));
	public final static String columnHeaderS = bundle.getString(decode(""));
    /**
     * Shared by every instance. buildColumns fills it once and nothing here ever clears it.
     */
    private final static List columns = new Vector();
    /**
     * A null value means the columns are not built yet. buildColumns sets it before querying, so a
     * failed query still leaves it non-null and no later call rebuilds or retries.
     */
    public static List langList = null;
	
    // Class objects for dynamically loaded classes.
	static Class firstColumnClass;
	static Class secondColumnClass;	
	static Class thirdColumnClass;

	
	/**
	 * aTechno matters only on the first construction, because later calls to buildColumns ignore
	 * it and return the already built columns.
	 */
	public LanguageTable(List aRowList, boolean filterFlag, SnpTechno aTechno) throws NoSuchMethodException {
        super(aRowList, buildColumns(aTechno), filterFlag, decode(""));
	}

	/**
	 * The null test on langList is the only guard. If two threads call this before langList is
	 * set, both can add columns to the shared list.
	 */
	public static List buildColumns(SnpTechno aTechno) {
		if (langList == null) {
			langList = new Vector();

           try {
        	   // Each SnpLang becomes a pair of its name and its ILang. If the query throws, the
        	   // outer catch leaves langList empty and the first column gets an empty map.
        	   List dbObjs = GeneratedSnpLang.getObjectLst(null, aTechno.getSecurityConnection(), aTechno.getSecurityConnection(), aTechno.getSecurityToken(), decode(""));
        	   
        	    for (Iterator it = dbObjs.iterator(); it.hasNext();) {   
					SnpLang snpLang = (SnpLang) it.next();
					
					// A language whose accessors throw SecurityAccessException is left out, and
					// the loop goes on with the rest.
					try {
						langList.add(new SnpsDataMap(snpLang.getLangName(),
								snpLang.getILang()));

					} catch (SecurityAccessException e) {

					}
				}
        	}
        	catch (Exception exc) {
        	}
        	
        	// Converts the collected pairs into the Map that the first column is built with.
        	Map langMap = MappedColumn.dataMapsToMap(langList);
			// Each class field caches its loaded class, so later columns that use the same field
			// reuse it without another lookup. setCopyOnWrite is applied only to this column.
			columns.add(new MappedColumn(columnHeaderL, decode(""), firstColumnClass!=null?firstColumnClass:(firstColumnClass = loadClass(decode(""))), langMap).setCopyOnWrite(true));		    
			columns.add(new ReflectiveColumn(columnHeaderM, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode("")))));
			columns.add(new ReflectiveColumn(columnHeaderN, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode("")))));
			columns.add(new ReflectiveColumn(columnHeaderO, decode(""), thirdColumnClass!=null?thirdColumnClass:(thirdColumnClass = loadClass(decode("")))));
			columns.add(new ReflectiveColumn(columnHeaderP, decode(""), thirdColumnClass!=null?thirdColumnClass:(thirdColumnClass = loadClass(decode("")))));
			columns.add(new ReflectiveColumn(columnHeaderQ, decode(""), thirdColumnClass!=null?thirdColumnClass:(thirdColumnClass = loadClass(decode("")))));
			columns.add(new ReflectiveColumn(columnHeaderR, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode("")))));
			columns.add(new ReflectiveColumn(columnHeaderS, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode("")))));		    
		}
		return columns;
	}	
	
	/**
	 * Every cell of this table is editable, for any row and column.
	 */
	protected boolean isCellWritable(int row, int col) {
		return true;
	}
	
    /**
     * For column 2 the value must be a Boolean: any other type throws ClassCastException and null
     * throws NullPointerException. A false value skips the clearing.
     */
    public void setValueAt(Object value, int row, int col) {        
        // Only one row may have this column set: clear it on every row first.
		if (col == 2)
			if (((Boolean) value).booleanValue()) {
				// An exception on one row is ignored, so the other rows are still cleared.
				// fireTableDataChanged then tells listeners that any row may have changed.
				for (Iterator iRowsToSelect = getRows().iterator(); iRowsToSelect
						.hasNext();)
					try {
						((SnpLangTechno) iRowsToSelect.next())
								.setStringIfDifferent(decode(""), "");
					} catch (Exception exc) {
					}
				fireTableDataChanged();
			}
		// The value is stored after the clearing, so the edited row ends with the new value even
		// though the loop cleared it too.
		super.setValueAt(value, row, col);
		return;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
	 * checked-exception handling.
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
		// The key repeats every five characters, so index 7 takes the same key as index 2 (7 % 5 =
		// 2). XOR undoes itself, so running the routine on its own output gives back the input,
		// and an empty input gives an empty string.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 82;
				break;
			case 1:
				key = 79;
				break;
			case 2:
				key = 17;
				break;
			case 3:
				key = 88;
				break;
			default:
				key = 37;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}

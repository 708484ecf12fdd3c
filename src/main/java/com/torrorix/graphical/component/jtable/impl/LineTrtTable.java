/*
 * Defines a read-only table model for the line rows of an SnpTrt. Its nine columns are built once
 * in the static block and shared by every instance. Six are reflective columns that read row
 * properties, and three are mapped columns that show values through pair lookups from
 * DwgGBObjectLineTrt. Deleting a row also clears its two linked text entries, and iteratorOverRows
 * gives the base model only the new and modified rows.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.MappedColumn;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.graphical.gbo.DwgGBObjectLineTrt;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class LineTrtTable extends DwgTableModel {
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	public final static String columnHeaderM = bundle.getString(decode(""));
    public final static String columnHeaderN = bundle.getString(decode(""));
    public final static String columnHeaderO = bundle.getString(decode(""));
    public final static String columnHeaderP = bundle.getString(decode(""));
    public final static String columnHeaderQ = bundle.getString(decode(""));
    public final static String columnHeaderR = bundle.getString(decode(""));
    public final static String columnHeaderS = bundle.getString(decode(""));
    public final static String columnHeaderT = bundle.getString(decode(""));
    public final static String columnHeaderU = bundle.getString(decode(""));
    /**
     * A fixed-size list from Arrays.asList, assigned once in the static block. Every instance
     * passes this same list to the base model.
     */
    private final static List columns;
    
    /**
     * Set by the constructor and read only through getTrt.
     */
    private SnpTrt trt;

	// Class objects for dynamically loaded classes.
	static Class firstColumnClass;
	static Class secondColumnClass;	
	static Class thirdColumnClass;

    static {
        // Runs at class initialisation, after the bundle and headers above have been loaded. If a
        // class cannot be found, the NoClassDefFoundError escapes the static block and the class
        // fails to initialise, so no LineTrtTable can be created. The first six columns get fixed
        // preferred widths of 35, 175, 60, 60, 70 and 60 in that order, and the last three get
        // none.
        Object columnArray[] = {new ReflectiveColumn(LineTrtTable.columnHeaderM, decode(""), firstColumnClass!=null?firstColumnClass:(firstColumnClass = loadClass(decode("")))).setPreferredWidthFixed(35),		 
		                     new ReflectiveColumn(LineTrtTable.columnHeaderN, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode("")))).setPreferredWidthFixed(175),
		                     new ReflectiveColumn(LineTrtTable.columnHeaderO, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode("")))).setPreferredWidthFixed(60),
		                     new ReflectiveColumn(LineTrtTable.columnHeaderP, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode("")))).setPreferredWidthFixed(60),
		                     new MappedColumn(LineTrtTable.columnHeaderQ, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode(""))), MappedColumn.stringPairsToMap(DwgGBObjectLineTrt.getSessIdTypes())).setPreferredWidthFixed(70),
		                     new MappedColumn(LineTrtTable.columnHeaderR, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode(""))), MappedColumn.stringPairsToMap(DwgGBObjectLineTrt.getDefIndTypes())).setPreferredWidthFixed(60), 
		                     new ReflectiveColumn(LineTrtTable.columnHeaderS, decode(""), thirdColumnClass!=null?thirdColumnClass:(thirdColumnClass = loadClass(decode("")))),
		                     new ReflectiveColumn(LineTrtTable.columnHeaderT, decode(""), firstColumnClass!=null?firstColumnClass:(firstColumnClass = loadClass(decode("")))),
		                     new MappedColumn(LineTrtTable.columnHeaderU, decode(""), secondColumnClass!=null?secondColumnClass:(secondColumnClass = loadClass(decode(""))), MappedColumn.stringPairsToMap(DwgGBObjectLineTrt.getIndLogs()))};
        columns = Arrays.asList(columnArray);    	
    }    
    
	/**
	 * The SnpTrt is stored only after the base constructor has taken the rows and the shared
	 * columns.
	 */
	public LineTrtTable(List aRowList, boolean filterFlag, SnpTrt aTo) throws NoSuchMethodException {
        super (aRowList, columns, filterFlag, decode(""));
        setTrt(aTo);
	}
	
	/**
	 * The link is set to retrieve instances before the base delete runs. The two text entries are
	 * cleared only after the row itself is deleted, and each one only when its reference is not
	 * null. Any exception goes to the caller, so if the base delete throws, both text entries stay
	 * untouched.
	 */
	protected void deleteObject(DwgObject aDbObject) throws SecurityAccessException, DwgMessageException, SQLException, Exception {
		SnpLineTrt aLineTrt = (SnpLineTrt) aDbObject;		
		aLineTrt.getLinkLineTrtLineTrtUe().setInstanceRetrieve(true);
		super.deleteObject(aLineTrt);
		if (!aLineTrt.getColITxt().isIsNull())
			SnpTxt.setString(aLineTrt.getColITxt(), null, null, 
				aLineTrt.getRepositoryConnection(), aLineTrt.getSecurityConnection(), aLineTrt.getSecurityToken());
		if (!aLineTrt.getDefITxt().isIsNull())
			SnpTxt.setString(aLineTrt.getDefITxt(), null, null, 
				aLineTrt.getRepositoryConnection(), aLineTrt.getSecurityConnection(), aLineTrt.getSecurityToken());
	}	

    /**
     * New objects come first, then modified ones, and rows that are neither are left out. A fresh
     * list is built on each call, so removing through the returned iterator changes only that
     * list.
     */
    protected Iterator iteratorOverRows() {
        List result = new Vector();
        result.addAll(collectNewObjects());
        result.addAll(collectModifiedObjects());
        return result.iterator();
    }	
	
	private SnpTrt getTrt() {
		return trt;
	}
	
	/**
	 * No cell is editable, for any row or column.
	 */
	protected boolean isCellWritable(int rowIndex, int columnIndex) {
        return false;
	}
	
	private void setTrt(SnpTrt newTrt) {
		trt = newTrt;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError. Because that is an Error, it leaves the
	 * static block unwrapped.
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
		// The key repeats every five characters, so index 6 uses the same key as index 1. Running
		// the routine twice gives back the input, and an empty string stays empty.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 90;
				break;
			case 1:
				key = 4;
				break;
			case 2:
				key = 115;
				break;
			case 3:
				key = 72;
				break;
			default:
				key = 99;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

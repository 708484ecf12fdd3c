/*
 * Backs an editable one-column Swing table with the table-name parameters of a WaitForLogData
 * function. The constructor copies them into the items vector. After that, getValueAt, setValueAt,
 * removeRow and addEmptyRow work on items alone, and getItems hands out that same live vector.
 * Edits and removals refresh listeners through fireTableDataChanged, and column classes are
 * resolved once by name into the static fields first_Class and second_Class.
 */
package com.torrorix.graphical.panel.properties.pack.models;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.WaitForLogData;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class LogTableNameListModel extends AbstractTableModel implements EditableTable {

    private static final String columnTitle = SnpResEditFrame.getString(xorDecode(""));
    private SnpsFunctionBase function;
    private Vector items;
    private Vector logTableNames;

	
    /**
     * A function of any other type fails the cast with ClassCastException. The names are copied
     * into items, so the function's vector keeps its contents while the table is edited.
     */
    public LogTableNameListModel(SnpsFunctionBase function) {
        super();
        items = new Vector();
        logTableNames = new Vector();
        this.function = function;
        logTableNames = ((WaitForLogData) (this.function)).getTableNameParam();
        items .addAll(logTableNames);
    }

    public void addEmptyRow() {
        items.add("");
    }

    /**
     * Removing row 0 of a 2-row model leaves 1 row, with the former row 1 now at index 0. An index
     * outside 0..size-1 makes Vector throw ArrayIndexOutOfBoundsException.
     */
    public void removeRow(int nrow) {
        items.remove(nrow);
        this.fireTableDataChanged();
    }
    
    public List getRowPairs(int nrow, int column) {
        return null;       
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int column) {
        String theName = "";
        if (column == 0) {
            theName = columnTitle;
        }
        return theName;
    }

    // ----------------------- Singletons on classes --------------------------------------
    static Class first_Class;
    static Class second_Class;
    // ----------------------- Singletons on classes --------------------------------------

    public Class getColumnType(int columnIndex) {
        Class theReturnedClass;

        // The first call for each branch runs Class.forName and stores the result; later calls
        // reuse the static value. A missing class surfaces as NoClassDefFoundError.
        switch (columnIndex) {
        case 0:
            // ----------------------- Singleton on class --------------------------------------
            if (first_Class != null) {
                theReturnedClass = first_Class;
            } else {
                try {
                    theReturnedClass = Class.forName(xorDecode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                first_Class = theReturnedClass;
            }
            return theReturnedClass;
            // ----------------------- Singleton on class --------------------------------------
        default:
        	if (second_Class != null) {
                theReturnedClass = second_Class;
            } else {
                try {
                    theReturnedClass = Class.forName(xorDecode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                second_Class= theReturnedClass;
            }
            // ----------------------- Singleton on class --------------------------------------
            break;
        }

        return theReturnedClass;
    }

    public int getRowCount() {
        return items.size();
    }

    /**
     * Returns the live vector, not a copy, so a caller's changes show up in the table without any
     * event.
     */
    public Vector getItems() {
        return items;
    }

    public Object getValueAt(int nrow, int column) {
        String theResult = null;
        // A non-String element would fail this cast. A null is replaced by a decoded constant, and
        // the column index is not used.
        theResult = (String) items.get(nrow);
        if (theResult == null) {
            theResult = xorDecode("");
        }
        return theResult;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    } 

    public void setValueAt(Object aValue, int nrow, int column) {

        items.remove(nrow);
        items.add(nrow, aValue);

        this.fireTableDataChanged();
    } 
    
    /**
     * Uses a five-entry key cycled by index modulo 5, so indexes 3 and 8 share the case-3 key.
     * XORing twice with the same key gives back the original.
     */
    private static String xorDecode( final String encodedValue )
    {
	char[] chars = encodedValue.toCharArray();
	int i     = 0;
	int limit = chars.length;

	while ( i < limit )
	{
	    char c;   
	    switch( i%5 )
	    { 
	    	case 0:
	    		c = 0x63; 
	    		break;
	    	case 1:
	    		c = 0x57;
	    		break;
	    	case 2:
	    		c = 0x8;
	    		break;
	    	case 3:
	    		c = 0x26;
	    		break;
	    	case 4:
	    	default:
	    		c = 0x33;
	    		break;
	    }
	    chars[ i ] = (char)( chars[ i ] ^ c );

	    i++;
	}
	return new String( chars );
    }    
}

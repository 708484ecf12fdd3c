/*
 * Shows one recipient list of a SendMail function as an editable single-column Swing table. The
 * constructor picks the list by comparing sendTo against three decoded keys and by the shared
 * FunctionParamTableModel.mode, which ObjectTypeListModel.getRowPairs can raise. The chosen list
 * is then copied into items. Afterwards all table calls act on items, with removeRow and
 * setValueAt firing fireTableDataChanged, and column classes are cached in static fields.
 */
package com.torrorix.graphical.panel.properties.pack.models;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.SendMail;
import com.torrorix.res.SnpResPack;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class RecipientListModel extends AbstractTableModel implements EditableTable {

    private static final String columnTitle = SnpResPack.getString(xorDecode(""));
    private SnpsFunctionBase function;
    private Vector items;
    private Vector recipients;


    /**
     * sendTo must be non-null, since equals is called on it, and the function must be a SendMail
     * for the casts to succeed.
     */
    public RecipientListModel( SnpsFunctionBase function, String sendTo ) {
        super();
        items = new Vector();
        recipients = new Vector();
        int mode = FunctionParamTableModel.mode;

        this.function = function;
        // If the first key matches and mode is 0, the getCc list is copied and the constructor
        // returns. With any other mode, control falls through to the later checks.
        if (sendTo.equals(xorDecode(""))) {
            recipients = ((SendMail) (this.function)).getCc();
            if (mode == 0) {
                items .addAll(recipients);
                return;
            }
        }
        // Same pattern for getTo: a match with mode 0 copies it and returns; otherwise recipients
        // keeps whatever was last assigned.
        if (sendTo.equals(xorDecode(""))) {
            recipients = ((SendMail) (this.function)).getTo();
            if (mode == 0) {
                items .addAll(recipients);
                return;
            }
        }
        if (sendTo.equals(xorDecode(""))) {
            recipients = ((SendMail) (this.function)).getBcc();
        }
        // Copies whichever list was assigned last. When no key matched, recipients is still the
        // empty vector from the start, so the table begins with no rows.
        items.addAll(recipients);

    }

    public void addEmptyRow() {
        items.add("");
    }

    /**
     * Later rows move up one index, and listeners are refreshed.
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
    static Class firstClass;
    static Class secondClass;
    // ----------------------- Singletons on classes --------------------------------------

    public Class getColumnType(int columnIndex) {
        Class theReturnedClass;

        // Case 0 caches in firstClass and returns; other indexes cache in secondClass.
        // ClassNotFoundException is rethrown as NoClassDefFoundError.
        switch (columnIndex) {
        case 0:
            // ----------------------- Singleton on class --------------------------------------
            if (firstClass != null) {
                theReturnedClass = firstClass;
            } else {
                try {
                    theReturnedClass = Class.forName(xorDecode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                firstClass = theReturnedClass;
            }
            return theReturnedClass;
            // ----------------------- Singleton on class --------------------------------------
        default:
        	if (secondClass != null) {
                theReturnedClass = secondClass;
            } else {
                try {
                    theReturnedClass = Class.forName(xorDecode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                secondClass= theReturnedClass;
            }
            // ----------------------- Singleton on class --------------------------------------
            break;
        }

        return theReturnedClass;
    }

    public int getRowCount() {
        return items.size();
    }

    public Vector getItems() {
        return items;
    }

    public Object getValueAt(int nrow, int column) {
        String theResult = null;
        // Needs String or null elements; a null shows as a decoded constant.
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
     * Each character is XORed with the key at its index modulo 5; indexes 2 and 7 share the case-2
     * key, and the length stays the same.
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
	    		c = 0xF; 
	    		break;
	    	case 1:
	    		c = 0x1B;
	    		break;
	    	case 2:
	    		c = 0x2;
	    		break;
	    	case 3:
	    		c = 0x19;
	    		break;
	    	case 4:
	    	default:
	    		c = 0x63;
	    		break;
	    }
	    chars[ i ] = (char)( chars[ i ] ^ c );

	    i++;
	}
	return new String( chars );
    }
}

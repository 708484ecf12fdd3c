/*
 * Backs a table of flex-field values for one drawing object, with name, default and value columns
 * built once in a static block through reflective lookups. Rows come from the object's FF values,
 * which are copied into a new Vector before the parent model takes them. The default flag drives
 * the other steps: a default row's value cell is read-only, inserting a default row does nothing,
 * and saving a row that has become default deletes it instead of updating it. Changing the default
 * column also fires an update for that row's value cell.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFfValue;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class FfValueTableModel extends DwgTableModel
{

	   private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
		public static final  String nameHeader = bundle.getString(decode(""));
	    public static final  String defaultHeader = bundle.getString(decode(""));
	    public static final  String blankKey = ""; //$NON-NLS-1$
		public static final  String valueHeader = bundle.getString(decode(""));
	/**
	 * Shared by every instance and filled in the order name, default, value, so the indexes 1 and
	 * 2 used below are the default and value columns.
	 */
	private static final List columns = new Vector();
	
	static {
	    try
	    {
           Class c = Class.forName(decode(""));
           columns.add(new ReflectiveColumn(nameHeader, decode(""), c, true));
        }
	    catch(ClassNotFoundException e) {
	        // Rethrowing as NoClassDefFoundError makes class initialization fail, so no model of
	        // this class can be built.
	        throw new NoClassDefFoundError(e.getMessage());
	    }

	    try
	    {
           Class c = Class.forName(decode(""));
           columns.add(new ReflectiveColumn(defaultHeader, decode(""), c).setWidthFixed(40));
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

	    try
	    {
           Class c = Class.forName(decode(""));
           columns.add(new ReflectiveColumn(valueHeader, decode(""), c));
        }
	    catch(ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
    }

	public FfValueTableModel(DwgObject dwgObject) throws InvocationTargetException, SQLException, SnpsInvalidValueException, SecurityAccessException, Exception
	{
		this(dwgObject,true);
	}
	
	public FfValueTableModel(DwgObject dwgObject, boolean filterDeleted) throws InvocationTargetException, SQLException, SnpsInvalidValueException, SecurityAccessException, Exception
	{
		super(toList(dwgObject.getFFValues()), columns, filterDeleted, decode(""));
	}
	
    /**
     * Copies into a fresh Vector so the model owns its own list.
     */
    private static List toList(Collection theCollection) {
        List newList = new Vector();
        newList.addAll(theCollection);
        return newList;
    }
	
	protected void insertObject(DwgObject dwgObject) throws SecurityAccessException, SQLException, Exception
	{
		SnpFfValue value = (SnpFfValue) dwgObject;
		// Default rows are never inserted, in line with updateObject deleting rows that become
		// default.
		if (!value.getDefault())
			dwgObject.insert();
	}

    /**
     * The value column is editable only for non-default values that have a flex field.
     */
    protected boolean isCellWritable(int rowIndex, int colIndex) {
        if (colIndex == 2) {
            try {
                // test default flag
                if (((SnpFfValue)getRows().get(rowIndex)).getDefault()) return false;
                // A SecurityAccessException from either getter also makes the cell read-only;
                // columns 0 and 1 are always writable.
                if (((SnpFfValue)getRows().get(rowIndex)).getTheFlexField() == null) return false;
            } catch (SecurityAccessException e)
            {
                return false;
            }
        }
      
        return true;
    }
    
	public void setValueAt(Object pValue, int pRowIndex, int pColumnIndex) {
		super.setValueAt(pValue, pRowIndex, pColumnIndex);
		
		if(pColumnIndex==1) {
			// Refresh the value cell, whose editability depends on this column.
			this.fireTableCellUpdated(pRowIndex, 2);
		}
	}
	
	protected void updateObject(DwgObject pObject) throws SecurityAccessException, SQLException, Exception {
		if (((SnpFfValue)pObject).getDefault()) {
			pObject.delete();
		} else {
			pObject.update();
		}
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String pEncoded) {
		char[] chars = pEncoded.toCharArray();
		int length = chars.length;
		// Each char is XORed with a key picked by index mod 5, so indexes 0 and 5 use 93 and index
		// 1 uses 42; running the output through again restores the input.
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 93;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 124;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 86;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars);
	}
}

/*
 * Builds the column list for a table model over an SnpTable and hands it, with the table, to
 * ColumnTableBase. createColumns makes a new list on each call, with six columns in this order:
 * name, code, a column from createTechnoDtColumn for the given table, description, order and
 * status. onDataLoaded responds by calling updatePositions.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Table model whose columns depend on the given table.
 */
public class SnpTableListModel extends ColumnTableBase
{
	
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	public static final String nameLabel = bundle.getString(decode(""));
	public static final String codeLabel = bundle.getString(decode(""));
	public static final String descriptionLabel = bundle.getString(decode(""));
	public static final String orderLabel = bundle.getString(decode(""));
	public static final String statusLabel = bundle.getString(decode(""));
	
	/**
	 * Constructs the model
	 */
	public SnpTableListModel(SnpTable pTable)
	{
		// createColumns is static so the columns can be built before the superclass constructor
		// runs.
		super(pTable, createColumns(pTable));
	}
	
	protected void onDataLoaded() {
	   updatePositions();
    }
    
	/**
	 * Recreates a fixed list of columns for this model
	 */
	public static List createColumns(SnpTable pTable)
	{
		// A fresh Vector on each call, so models never share a column list; only the third column
		// depends on pTable.
		List result = new Vector();
	   
	    try {
         Class descriptionColumns = Class.forName(decode(""));
         result.add(new ReflectiveColumn(nameLabel, decode(""), descriptionColumns, true));
      } catch (ClassNotFoundException e) {
         // Because the lookups run inside this method, a missing class throws NoClassDefFoundError
         // when createColumns is called, and construction of the model fails.
         throw new NoClassDefFoundError(e.getMessage());
      }
      
      try {
         Class methodColumns = Class.forName(decode(""));
         result.add(new ReflectiveColumn(codeLabel, decode(""), methodColumns));
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
      
      // Added between code and description, which makes it column index 2.
      result.add(createTechnoDtColumn(pTable));
      
	    try {
         Class indentedColumns = Class.forName(decode(""));
         result.add(new ReflectiveColumn(descriptionLabel, decode(""), indentedColumns));
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
      
	    try {
         Class flexFieldColumns = Class.forName(decode(""));
         result.add(new ReflectiveColumn(orderLabel, decode(""), flexFieldColumns));
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
      
	    try {
         Class activeColumns = Class.forName(decode(""));
         result.add(new ReflectiveColumn(statusLabel, decode(""), activeColumns));
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
	    
		return result;
	}
	
    protected boolean isCellWritable(int pRowIndex, int pColumnIndex) {
        return true;
    }
    
    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String pEncoded) {
        char[] chars = pEncoded.toCharArray();
        int length = chars.length;
        // XOR with keys 72, 107, 108, 3 and 64, cycled by index mod 5; running the result through
        // again restores the input.
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }
    
}

/*
 * Backs an editable table of the flex fields attached to an SnpObject, with five reflective
 * columns built once in a static block. Editing the first column fills an empty second column with
 * an uppercase alphanumeric code of at most 35 characters. Changing a non-empty second column asks
 * the user to confirm first. Before saving, prepare rejects duplicate codes and repairs the order
 * values so they strictly increase down the rows, renumbering everything when no gap is left. New
 * rows get an id from getNextEntId before the parent inserts them.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsUtils;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFlexField;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.sql.DbInt;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;

public class FlexFieldTableModel extends DwgTableModel
{

   private static ResourceBundle bundle    = ResourceBundle.getBundle(decode(""));
   private static final String  headerName = bundle.getString(decode(""));
   private static final String  headerCode = bundle.getString(decode(""));
   public static final  String  labelA     = bundle.getString(decode(""));
   public static final  String  labelB     = bundle.getString(decode(""));
   public static final  String  labelC     = bundle.getString(decode(""));
   public static final  String  labelD     = bundle.getString(decode(""));
   public static final  String  blankLabel = ""; 
   public static final  String  labelE     = bundle.getString(decode(""));
   
   public static final int KIND_NONE = 0;
   public static final int KIND_LIST = 1;
   public static final int KIND_NUMBER = 2;
   public static final int KIND_DATE = 3;
   public static final int KIND_FLAG = 3;
   
   /**
    * Shared by all instances and filled in the order A, B, C, D, E; index 1 is the column read by
    * isValueEmpty and guarded by setValueAt.
    */
   private static List columns = new Vector();

	static {
	   
	   try {
         Class keyDescriptions = Class.forName(decode(""));
	   
         columns.add(new ReflectiveColumn(labelA, decode(""), keyDescriptions));
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
      
      try {
         Class labelDescriptions = Class.forName(decode(""));
         columns.add(new ReflectiveColumn(labelB, decode(""), labelDescriptions));
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }      
      
      ReflectiveColumn sqlSCDColumn;      
      try {
         Class sqlDescriptions = Class.forName(decode(""));
         sqlSCDColumn = new ReflectiveColumn(labelC, decode(""), decode(""), sqlDescriptions);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }      
      // Columns C and D use the four-argument ReflectiveColumn form; as with the others, a missing
      // class aborts class initialization.
      columns.add(sqlSCDColumn);
        
      ReflectiveColumn sqlInsColumn;      
      try {
         Class sqlDescriptions = Class.forName(decode(""));
         sqlInsColumn = new ReflectiveColumn(labelD, decode(""), decode(""), sqlDescriptions);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }      
      columns.add(sqlInsColumn);
      
      try {
         Class valueClass = Class.forName(decode(""));
         columns.add(new ReflectiveColumn(labelE, decode(""), valueClass));
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
	}
	
	public FlexFieldTableModel(SnpObject pObject, boolean pFilterDeleted) throws SQLException, SecurityAccessException, Exception
	{
	   // The rows are the instance list of the object's linked flex field, and pFilterDeleted goes
	   // to the parent unchanged.
	   super(((SnpObject)pObject).getLinkObjectFlexField().getInstanceLst(), columns, pFilterDeleted, decode(""));
	
	}
		
	private boolean isValueEmpty(int pRow) {
      // Reads column 1 as a String; the cell counts as empty when the string from replaceNVL has
      // length 0.
      return StringTools.replaceNVL ((String) getValueAt (pRow,1)).length () == 0;
	}
	
        
    protected void insertObject(DwgObject pObject) throws Exception, SecurityAccessException, SQLException {
       ((SnpFlexField)pObject).setIFf(pObject.getNextEntId());
       // The id is set first so the row already carries it when the parent inserts it.
       super.insertObject(pObject);
    }
	
	/**
	 * Renumbers the orders of all rows in steps of 10.
	 */
	private void renumberOrders() throws SecurityAccessException {
	  // Order follows list position: rows 0, 1 and 2 get 0, 10 and 20, which leaves gaps of 9 for
	  // later midpoint fixes.
	  for(int i=0; i<getRows().size(); i++) {
	     ((SnpFlexField)getRows().get(i)).setFfOrder(new DbInt(i*10L, false));
	  }
	}
	
	public void setValueAt(Object pValue, int pRow, int pColumn) {
		if (pColumn == 1 && !isValueEmpty (pRow)) {
         // showConfirmDialog returns 1 for NO_OPTION, so answering No leaves the cell unchanged,
         // while Yes or closing the dialog goes on to store the value.
         if (JOptionPane.showConfirmDialog(
                 null, bundle.getString(decode("")),
                          bundle.getString(decode("")),
                JOptionPane.YES_NO_OPTION)
                    == 1)
     return;
		}
		super.setValueAt(pValue, pRow, pColumn);
		// Checked after the store, so only an empty column 1 is filled from column 0.
		if (pColumn == 0 && isValueEmpty (pRow)) {
			String value = SnpsUtils.strToAlphanumOnUntrustedOnly ((String) pValue).toUpperCase ();
			if (value.length () > 35) {
				value = value.substring (0,35);
			}
			// This recursive call skips the dialog because column 1 is still empty, and it does
			// not recurse again because its column is not 0.
			setValueAt (value,pRow,1);
		}
	}
	
	/**
	 * Checks for duplicate codes and fixes the order of the fields.
	 */
	protected void prepare() throws SnpsInvalidValueException, SecurityAccessException {
	   // Codes are matched by equals through the HashSet; the first repeated code throws, with
	   // that code appended to the message.
	   Set names = new HashSet();

	   for(Iterator rowIter = getRows().iterator(); rowIter.hasNext();) {
	      SnpFlexField flex = (SnpFlexField) rowIter.next();
	      if(names.contains(flex.getFfCode()))
	         throw new SnpsInvalidValueException( bundle.getString(decode("")) +
	                  flex.getFfCode());
	      names.add(flex.getFfCode());
	   }

	   // prevOrder holds the last valid order. With orders 10, 5, 30, row 1 has 5 <= 10 and the
	   // next order 30 leaves room, so it becomes (10 + 30) / 2 = 20. With orders 10, 10, 11, the
	   // check 10 + 1 >= 11 finds no gap, so all rows are renumbered to 0, 10, 20. A bad last row
	   // gets prevOrder + 10.
	   int prevOrder = -1;
	   for(int i=0; i<getRows().size(); i++) {
	      SnpFlexField flex = (SnpFlexField) getRows().get(i);
	      int order = (int) flex.getFfOrder().getLongValue();
	      if(order <= prevOrder) {
	         if(i + 1 < getRows().size()) {
	            SnpFlexField nextFlex = (SnpFlexField) getRows().get(i + 1);
	            int nextOrder = (int) nextFlex.getFfOrder().getLongValue();
	            if(prevOrder + 1 >= nextOrder) {
	               renumberOrders();
	               return; //After renumbering we are done
	            }
	            else {
	               // The sum is taken as a long so that two large orders cannot overflow int
	               // before halving.
	               flex.setFfOrder(new DbInt(((long) prevOrder + nextOrder)/2L, false));
	            }
	         }
	         else {
	            flex.setFfOrder(new DbInt(prevOrder + 10L, false));
	         }
	      }
	      else {
	         prevOrder = order;
	      }
	   }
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
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }
	
}

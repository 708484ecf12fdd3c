/*
 * Shows the journalized tables of a model in two reflective columns, state and order, with
 * preferred widths 50 and 595. Only the state column is editable. swapRows exchanges both the
 * journal orders and the list positions of two rows. Removing a row unjournalizes its table rather
 * than deleting the object.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class JournalizedTableModel extends DwgTableModel
{
	
	public static final String journalOrderLabel = SnpResEditFrame.getString(decode(""));
	public static final String journalStateLabel = SnpResEditFrame.getString(decode(""));
	private static final List columnDefinitions;

	static {
	   // A two-slot array wrapped by Arrays.asList, so the column list has a fixed size; slot 0 is
	   // state and slot 1 is order, which matches isCellWritable.
	   Object[] columns = new Object[2];
	   
	   try
	   {
         Class stateColumns = Class.forName(decode(""));
         columns[0] = new ReflectiveColumn(journalStateLabel, decode(""), stateColumns).setPreferredWidthFixed(50);
	   } catch(ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	   }
      
      try
      {
         Class orderColumns = Class.forName(decode(""));
         columns[1] = new ReflectiveColumn(journalOrderLabel, decode(""), orderColumns).setPreferredWidthFixed(595);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
      
      columnDefinitions = Arrays.asList(columns);
	}

	public JournalizedTableModel(List pJournalRows, boolean pFilterDeleted, SnpModel pSnpModel)
	{
		// pJournalRows must hold SnpTable objects, because swapRows and deleteObject cast rows to
		// that type.
		super(pJournalRows, columnDefinitions, pFilterDeleted, decode(""));

	}
	
	protected boolean isCellWritable(int pRowIndex, int pColumnIndex) {

      if(pColumnIndex == 0) return true;

      return false;
   }

	public void swapRows(int pRow1, int pRow2) throws SnpsSimpleMessageException {
	   SnpTable rw1Tb = (SnpTable) getRows().get(pRow1);
	   DbInt    rw1Or = rw1Tb.getJrnOrder();
	   SnpTable rw2Tb = (SnpTable) getRows().get(pRow2);
	   DbInt    rw2Or = rw2Tb.getJrnOrder();
	   // Orders are exchanged as well as list positions, so the row at each position keeps the
	   // order value that position had.
	   rw1Tb.setJrnOrder(rw2Or);
	   rw2Tb.setJrnOrder(rw1Or);
	   getRows().set(pRow1, rw2Tb);
	   getRows().set(pRow2, rw1Tb);
	   // One event is fired per row, since the two rows need not be adjacent.
	   fireTableRowsUpdated(pRow1, pRow1);
	   fireTableRowsUpdated(pRow2, pRow2);//Update both rows
	}
	
	protected void deleteObject(DwgObject pObject) throws DwgMessageException, SQLException, SecurityAccessException, Exception {
		SnpTable l_ss = (SnpTable) pObject;
		// Removing a row calls unjournalizeTable instead of a delete on the object.
		l_ss.unjournalizeTable();		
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
					key = 22;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 127;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 51;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars);
	}

}

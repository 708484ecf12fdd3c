/*
 * Two-column table model over a list of SequenceQuery rows. Column 0 shows each query's context
 * name and is read-only. Column 1 shows and edits its integer test result. An edit changes only
 * the row object, and commitAll later runs executeQuery on each row. Column classes are resolved
 * by name once and cached in static fields that all instances share.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.res.SnpResEditFrame;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

class ContextTableModel extends AbstractTableModel
{
	private List rows;
	final SequenceEditFrame owner;
    
	public ContextTableModel( SequenceEditFrame owner, List rows )
	{
		this.owner = owner;
		this.rows = rows;
	}
    
	public int getColumnCount()
	{
		return 2;
	}
    
	public int getRowCount()
	{
		return rows.size();
	}
    
	public Object getValueAt( int row, int col )
	{
		switch( col )
		{
			case 0:
				try
				{
					// A SecurityAccessException while the context is read is printed, and the cell
					// then shows as empty (null).
					return ((SequenceQuery)rows.get(row)).getContext().getContextName();
				}
				catch( SecurityAccessException e )
				{
					e.printStackTrace();
				}
				return null;
				
			case 1:
				return new Integer( ((SequenceQuery)rows.get(row)).getTestResult() );
		}
		return null;
	}
	
	public void setValueAt( Object value, int row, int col )
	{
		if( col == 1 )
		{
			// If the value's text is not an integer, parseInt throws NumberFormatException back to
			// the table.
			int val = Integer.parseInt( value.toString() );
			((SequenceQuery)rows.get(row)).setTestResult( val );
		}
	}
	
	static Class stringClass = null;
	static Class integerClass = null;
	public Class getColumnClass( int col )
	{
		Class whatKindOfColumns = null;
		
		switch( col )
		{
			case 0:
				whatKindOfColumns = stringClass;
				if ( whatKindOfColumns == null)
				{
					try
					{
						// The first lookup stores its class in the static cache. A missing class
						// is rethrown as NoClassDefFoundError, an Error rather than a checked
						// exception.
						whatKindOfColumns = Class.forName(decryptString(""));
					}
					catch( java.lang.ClassNotFoundException e )
					{
						throw new java.lang.NoClassDefFoundError( e.getMessage());
					}
					stringClass = whatKindOfColumns;
				}
				return whatKindOfColumns;
			case 1:
				whatKindOfColumns = integerClass;
				if ( whatKindOfColumns == null)
				{
					try
					{
						whatKindOfColumns = Class.forName(decryptString(""));
					}
					catch( java.lang.ClassNotFoundException e )
					{
						throw new java.lang.NoClassDefFoundError( e.getMessage());
					}
					integerClass = whatKindOfColumns;
				}
				return whatKindOfColumns;
		}
		return null;
	}
	
	public String getColumnName( int col )
	{
		switch( col )
		{
			case 0:
				return SnpResEditFrame.getString(decryptString(""));
				
			case 1:
				return SnpResEditFrame.getString(decryptString(""));
				
		}
		return null;
	}
	
	public void commitAll()
	{
                boolean loop = AppConfig.verbose;
		// The queries run one after another. A failing query is printed and does not stop the
		// rest. The loop body runs only while AppConfig.verbose is false.
		for (Iterator it = rows.iterator(); loop ? false : it.hasNext(); )
		{
			SequenceQuery sq = (SequenceQuery)it.next();
			try
			{
				sq.executeQuery();
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
	}
	
	
	public boolean isCellEditable( int row, int col )
	{
		if ( col == 1 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
        
private static String decryptString(String string) {
 char[] charArray = string.toCharArray();
 int n2 = charArray.length;
 // Each character is XORed with one of five keys, chosen by its index modulo 5. For example, index
 // 7 uses the index-2 key. Applying the helper twice gives back the input.
 for (int n3 = 0; n3 < n2; n3++) {
  char c = charArray[n3];
  int n;
  switch (n3 % 5) {
   case 0 :
    n = 118;
    break;
   case 1 :
    n = 117;
    break;
   case 2 :
    n = 68;
    break;
   case 3 :
    n = 101;
    break;
   default :
    n = 64;
    break;
  }
  charArray[n3] = (char)(c^n);
 }
 return new String(charArray);
}
}

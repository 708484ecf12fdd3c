/*
 * Shows an Ant function's target list as a one-column editable Swing table. The constructor copies
 * the targets into a working vector. Adding, removing and editing cells act on that copy, and
 * getRows hands it to callers, while the function's own vector is only read.
 */
package com.torrorix.graphical.panel.properties.pack.models;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.Ant;
import com.torrorix.res.SnpResPack;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class TargetTableModel extends AbstractTableModel implements EditableTable
{
  private static final String header;
  private SnpsFunctionBase function;
  private Vector targets;
  private Vector targetSource;

  static
  {
    header = SnpResPack.a( decodeString( "" ) );
  }

  
  public TargetTableModel( SnpsFunctionBase fun )
  {
    super();
    targets = new Vector();
    targetSource = new Vector();
    this.function = fun;
    // The function must be an Ant or this cast throws; the result replaces the empty vector
    // created just above.
    targetSource = (Vector) ((Ant) this.function).getTargets();
    targets.addAll( targetSource );
  }


  public void addEmptyRow()
  {
    targets.add( "" );
  }

  public void removeRow( int row )
  {
    targets.remove( row );
    this.fireTableDataChanged();
  }

  public List getRowPairs( int row, int column )
  {
    return null;
  };

  @Override
  public int getColumnCount()
  {
    return 1;
  }


  @Override
  public String getColumnName( int columnIndex )
  {
    String columnName = "";
    switch ( columnIndex )
    {
      case 0 :
        columnName = header;
       break;
     }
    return columnName;
  }


  /**
   * Column 0 and any other index each load a class by name; a class that cannot be found becomes
   * NoClassDefFoundError.
   */
  public Class getColumnType( int columnIndex )
  {
    switch ( columnIndex )
    {
      case 0 :
      {
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
       }
      default :
      {
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
       }
    }
  }


  @Override
  public int getRowCount()
  {
    return targets.size();
  }

  public Vector getRows()
  {
    return targets;
  }

  @Override
  public Object getValueAt( int row, int column )
  {
    // Rows must be Strings for this cast; a null row shows the default string.
    String rowValue = (String) targets.get( row );
    if ( rowValue != null )
      return rowValue;
    return decodeString( "" );
  }

  @Override
  public boolean isCellEditable( int y, int x )
  {
    return true;
  }


  @Override
  public void setValueAt( Object value, int row, int column )
  {
    // Removing and then inserting at the same index keeps row order and count; any column index
    // writes the same single cell.
    targets.remove( row );
    targets.add( row, value );
    this.fireTableDataChanged();
  }

  /**
   * XORs each character with a five-value key cycled by index, so index 3 uses 106.
   */
  private static String decodeString( String str )
  {
    char [] string = str.toCharArray();
    for ( int i = 0, l = string.length; i < l; i++ )
      string[i] ^= ( i % 5 == 0 ) ? 63 : ( i % 5 == 1 ) ? 64 : ( i % 5 == 2 ) ? 33 : ( i % 5 == 3 ) ? 106 : 18;
    return new String( string );
  }
}

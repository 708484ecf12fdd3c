/*
 * Shows build property entries as a two-column editable Swing table, where each entry is one
 * string holding a key and a value joined by a separator. The constructor copies the function's
 * entries into a working vector. Reads split a row at the first separator, and writes rebuild the
 * string and put it back at the same index. Edits change only the working vector, which callers
 * fetch through getRows. Headers and the column-0 write path read the shared static mode in
 * FunctionParamTableModel.
 */
package com.torrorix.graphical.panel.properties.pack.models;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.Ant;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class BuildPropertyTableModel extends AbstractTableModel implements EditableTable
{
  private static final String keyValueSeparator = "";
  private static final String entrySeparator = "";
  private SnpsFunctionBase function;
  /**
   * Working copy of the entries, and every row index refers to it; the function's own vector is
   * left as it was read.
   */
  private Vector rows;
  private Vector buildProperties;

  /**
   * Constructor for BuildPropertyTableModel.
   */
  public BuildPropertyTableModel( SnpsFunctionBase fun )
  {
    rows = new Vector();
    buildProperties = new Vector();
    this.function = fun;
    // The function must be an Ant or this cast throws ClassCastException; the vector created just
    // above is replaced by the returned one.
    buildProperties = (Vector) ((Ant) this.function).getBuildProperties();
    rows.addAll( buildProperties );
  }


  public void addEmptyRow()
  {
    rows.add( "" );
  }

  public void removeRow( int row )
  {
    rows.remove( row );
    this.fireTableDataChanged();
  }

  public Vector getRows()
  {
    return rows;
  }

  public List getRowPairs( int row, int column )
  {
    return null;
  };

  @Override
  public int getColumnCount()
  {
    return 2;
  }


  @Override
  public String getColumnName( int columnIndex )
  {
    String columnName = "";
    if ( columnIndex == 0 )
    {
      columnName = decodeString( "" );
      if ( FunctionParamTableModel.mode == 0 )
        return columnName;
    }
    if ( columnIndex == 1 )
      columnName = decodeString( "" );
    return columnName;
  }


  /**
   * Columns 0, 1 and all other indexes each load a class by name; a class that cannot be found is
   * rethrown as NoClassDefFoundError, an unchecked error.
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
      case 1 :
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
    return rows.size();
  }


  @Override
  public Object getValueAt( int row, int column )
  {
    int colonTabCount = 0;
    // The cast requires every row to be a String, and each row must contain the separator. Column
    // 0 takes the text before its first position and column 1 the text from one character past it;
    // other columns, and a null row, fall through to the default below.
    String rowValue = (String) rows.get( row );
    if ( rowValue != null )
    {
      colonTabCount = rowValue.indexOf( keyValueSeparator );
      if ( column == 0 )
        return rowValue.substring( 0, colonTabCount );
      else
        if ( column == 1 )
          return rowValue.substring( colonTabCount + 1, rowValue.length() );
    }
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
    String rowValue = (String) rows.get( row );
    rows.remove( row );
    // The row is taken out before the split and reinserted at the same index, so row count and
    // order are unchanged.
    int colonTabCount = rowValue.indexOf( keyValueSeparator );
    if ( column == 0 )
    {
      // Keeps the separator and everything after it, so a new key leaves the value intact; in mode
      // 0 the row goes back and the method returns at once.
      String valueTerm = rowValue.substring( colonTabCount, rowValue.length() );
      rowValue = value + valueTerm;
      if ( FunctionParamTableModel.mode == 0 )
      {
        rows.add( row, rowValue );
        this.fireTableDataChanged();
        return;
      }
    }
    if ( column == 1 )
    {
      String valueTerm = rowValue.substring( 0, colonTabCount );
      rowValue = valueTerm + keyValueSeparator + value;
    }
    rows.add( row, rowValue );
    this.fireTableDataChanged();
  }

  /**
   * XORs each character with a key picked by index modulo 5, so index 7 uses 114; applying it
   * twice restores the input.
   */
  private static String decodeString( String str )
  {
    char [] string = str.toCharArray();
    for ( int i = 0, l = string.length; i < l; i++ )
      string[i] ^= ( i % 5 == 0 ) ? 15 : ( i % 5 == 1 ) ? 27 : ( i % 5 == 2 ) ? 114 : ( i % 5 == 3 ) ? 45 : 89;
    return new String( string );
  }
}

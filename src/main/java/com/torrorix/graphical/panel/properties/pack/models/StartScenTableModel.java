/*
 * Parses the variable settings out of a function's command line into editable rows of project,
 * variable and value. Each edit is written back to the function through actionSetProperty. Rows
 * are held as String arrays in a Vector. The function is only told about a row once both its
 * project and its variable are non-empty. Changing a row's project or variable clears the old
 * setting before the new one is set.
 */
package com.torrorix.graphical.panel.properties.pack.models;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseException;

import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.AbstractTableModel;

/**
 * The variables given to the session a StartScen step starts: one row a
 * variable, as project code, variable name and value. Each change is passed
 * to the function as its -PROJECT.VARIABLE parameter.
 */
public class StartScenTableModel extends AbstractTableModel implements EditableTable
{
  /**
   * Matches a space, a dash, a project with no whitespace, equals sign or dot, a dot, then a
   * variable with no whitespace or equals sign, and the equals sign. The value is whatever follows
   * the match.
   */
  private static final Pattern variablePattern = Pattern.compile( " -([^\\s=.]+)\\.([^\\s=]+)=" );
  private SnpsFunctionBase function;
  private Vector rows;

  public StartScenTableModel( SnpsFunctionBase fun )
  {
    rows = new Vector();
    this.function = fun;
    String commandLine = this.function.getCommandLine();
    Matcher matcher = variablePattern.matcher( commandLine );
    int start = -1;
    String[] row = null;
    // Each value runs from the end of its match to the start of the next match. With the command
    // line X -P.A=1 -P.B=two, the rows are P, A, 1 and P, B, two.
    while ( matcher.find() )
    {
      if ( row != null )
        row[2] = commandLine.substring( start, matcher.start() );
      row = new String[] { matcher.group( 1 ), matcher.group( 2 ), "" };
      rows.add( row );
      start = matcher.end();
    }
    if ( row != null )
    {
      // The last value stops at the first newline after it, or at the end of the command line.
      int end = commandLine.indexOf( '\n', start );
      row[2] = commandLine.substring( start, end < 0 ? commandLine.length() : end );
    }
  }

  public void addEmptyRow()
  {
    // The new row is not sent to the function until its project and variable are filled in.
    rows.add( new String[] { "", "", "" } );
    this.fireTableDataChanged();
  }

  public void removeRow( int row )
  {
    String[] values = (String[]) rows.remove( row );
    // Passing null clears the removed variable on the function.
    setVariable( values, null );
    this.fireTableDataChanged();
  }

  public Vector getRows()
  {
    // Returns the live list, not a copy.
    return rows;
  }

  public List getRowPairs( int row, int column )
  {
    // No list is offered for any cell.
    return null;
  }

  @Override
  public int getColumnCount()
  {
    return 3;
  }

  @Override
  public String getColumnName( int columnIndex )
  {
    return decodeString( "" ) + columnIndex;
  }

  public Class getColumnType( int columnIndex )
  {
    return String.class;
  }

  @Override
  public int getRowCount()
  {
    return rows.size();
  }

  @Override
  public Object getValueAt( int row, int column )
  {
    return ( (String[]) rows.get( row ) )[column];
  }

  @Override
  public boolean isCellEditable( int y, int x )
  {
    // Every cell is editable, including the project and variable.
    return true;
  }

  @Override
  public void setValueAt( Object value, int row, int column )
  {
    String[] values = (String[]) rows.get( row );
    // A change of project or variable first clears the setting under the old name, so it is not
    // left behind. Renaming P.A to P.C clears -P.A and then sets -P.C to the row's value.
    if ( column != 2 )
      setVariable( values, null );
    // A null value is stored as an empty string.
    values[column] = value == null ? "" : value.toString();
    setVariable( values, values[2] );
    this.fireTableDataChanged();
  }

  /**
   * Passes the value of the variable of a row to the function.
   */
  private void setVariable( String[] values, String value )
  {
    // Rows with no project or no variable are never passed to the function.
    if ( values[0].length() == 0 || values[1].length() == 0 )
      return;
    try
    {
      function.actionSetProperty( "-" + values[0] + "." + values[1], value );
    }
    catch ( SnpsFunctionBaseException e )
    {
      // The function's checked exception is rethrown unchecked, carrying only its message.
      throw new IllegalArgumentException( e.getMessage() );
    }
  }

  private static String decodeString( String str )
  {
    return str;
  }
}

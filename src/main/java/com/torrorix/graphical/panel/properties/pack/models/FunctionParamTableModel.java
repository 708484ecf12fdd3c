/*
 * Shows a function's parameters as a two-column Swing table, with a read-only label column and an
 * editable value column. Rows follow the parameter list the function returns at construction, in
 * the same order. Values are read from and written to the function by each parameter's code on
 * every call, so no copy of them is kept here. getParamClass maps a parameter's transform type to
 * a value class. The public static mode field is also read by BuildPropertyTableModel and
 * MailRecipientTableModel to choose headers and edit paths.
 */
package com.torrorix.graphical.panel.properties.pack.models;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.SnpResPack;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class FunctionParamTableModel extends AbstractTableModel
{
  /**
   * Both headers are looked up once through SnpResPack in the static block, when the class is
   * initialized.
   */
  private static final String nameHeader;
  private static final String valueHeader;
  /**
   * Held by reference from the function; row y is params.get(y), so any index outside 0..size-1
   * throws.
   */
  private List params;
  private SnpsFunctionBase function;

  static
  {
    nameHeader = SnpResPack.a( decodeString( "" ) );
    valueHeader = SnpResPack.a( decodeString( "" ) );
  }

  public FunctionParamTableModel( SnpsFunctionBase function )
  {
    this.function = function;
    this.params = this.function.getFunctionParams() ;
  }

  @Override
  public int getColumnCount()
  {
    return 2;
  };

  @Override
  public String getColumnName( int i )
  {
    // Only column 0 in mode 0 gets the name header; every other case, including column 0 in other
    // modes, gets the value header.
    if ( i == 0 )
    {
      if ( mode == 0 )
        return nameHeader;
    }
    return valueHeader;
  }

  /*
   * Returns the value class matching the type of the parameter in the given row.
   */
  public Class getParamClass( int y )
  {
    // Transform types 0 through 13 each select a class name. A null parameter, or any other type,
    // falls through to the final default, and a class that cannot be loaded is rethrown as
    // NoClassDefFoundError.
    SnpsFunctionParam param = null;
    param = getParam( y );
    if ( param != null )
    {
      int type = param.getTransformType();
      if ( type == 0 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 2 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 4 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 3 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 6 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 5 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 7 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 8 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 9 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 10 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 11 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 1 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 13 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
      else if ( type == 12 )
        try
        {
          return Class.forName( decodeString( "" ) );
         }
        catch ( ClassNotFoundException cnfe )
        {
          throw new NoClassDefFoundError( cnfe.getMessage() );
         }
    }
    try
    {
      return Class.forName( decodeString( "" ) );
     }
    catch ( ClassNotFoundException cnfe )
    {
      throw new NoClassDefFoundError( cnfe.getMessage() );
     }
  }


  public SnpsFunctionParam getParam( int y )
  {
    return (SnpsFunctionParam) params.get( y );
  }

  @Override
  public int getRowCount()
  {
    return this.params.size();
  }

  public List getParamChoices( int y )
  {
    SnpsFunctionParam param = (SnpsFunctionParam) params.get( y );
    return param.getComboList();
  };

  @Override
  public Object getValueAt( int y, int x )
  {
    // Column 0 shows the parameter's name, or its code when the name is null; any other column
    // asks the function for the property stored under that code. A failing lookup shows null, a
    // null value shows an empty string, and a null parameter shows the default below.
    SnpsFunctionParam param = (SnpsFunctionParam) params.get( y );
    if ( param != null )
      if ( x == 0 )
      {
        String s = param.getName();
        if ( s == null )
          return param.getCode();
        else
          return s;
      }
      else
      {
        Object oValue = null;
        try
        {
          oValue = function.getProperty( param.getCode() );
         }
        catch ( Exception e )
        {
          return null;
         }
        if ( oValue != null )
          return oValue;
        else
          return "";
      }
    return decodeString( "" );
  }

  @Override
  public boolean isCellEditable( int y, int x )
  {
    // Only the value column is editable, so the labels stay fixed.
    if (x == 1)
      return true;
    return false;
  }

  @Override
  public void setValueAt( Object value, int y, int x )
  {
    // Writes go straight to the function under the parameter's code: a null value is first stored
    // as an empty string, and any other value as its toString form. Writes to other columns are
    // ignored.
    if ( x == 1 )
      try
      {
        SnpsFunctionParam functionParam = (SnpsFunctionParam) params.get( y );
        if ( value == null )
        {
          function.actionSetProperty( functionParam.getCode(), "" );
          if ( FunctionParamTableModel.mode != 0 )
            function.actionSetProperty( functionParam.getCode(), value.toString() );
        }
        else
          function.actionSetProperty( functionParam.getCode(), value.toString() );
        // Runs only after a successful write; an exception is printed and swallowed, so a failed
        // edit does not refresh the view.
        this.fireTableDataChanged();
       
        return;

      }
      catch ( Exception ee )
      {
        ee.printStackTrace();
       }

    return;
  }

  /**
   * Shared and mutable across instances; 0 selects the early-return paths in getColumnName,
   * setValueAt and the recipient constructor.
   */
  public static int mode;

  /**
   * Uses the same index-cycled XOR as the other models but with its own five key values; indexes 0
   * and 5 both use 8.
   */
  private static String decodeString( String str )
  {
    char [] string = str.toCharArray();
    for ( int i = 0, l = string.length; i < l; i++ )
      string[i] ^= ( i % 5 == 0 ) ? 8 : ( i % 5 == 1 ) ? 32 : ( i % 5 == 2 ) ? 87 : ( i % 5 == 3 ) ? 42 : 97;
    return new String( string );
  }
}

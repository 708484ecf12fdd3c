/*
 * Holds one recipient list of a mail function, cast to ReadMail, as a single-column editable Swing
 * table. The constructor picks the Cc, To or Bcc list by matching recipientsType against three
 * keys and copies that list into a working vector. Edits change only that vector, which callers
 * read back through getRows. Column classes are loaded lazily and cached in static fields that all
 * instances share.
 */
package com.torrorix.graphical.panel.properties.pack.models;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.tools.ReadMail;
import com.torrorix.res.SnpResPack;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class MailRecipientTableModel extends AbstractTableModel implements EditableTable
{

  private static final String header;
  private SnpsFunctionBase readMail;
  private Vector recipients;
  private Vector sourceRecipients;

  static
  {
    header = SnpResPack.a( decodeString( "" ) );
  }

  /**
   * recipientsType must be non-null, because equals is called on it. If no key matches,
   * sourceRecipients stays the empty vector made above and the table starts with no rows. In mode
   * 0 a match copies its list and returns at once; otherwise the copy is made at the end.
   */
  public MailRecipientTableModel( SnpsFunctionBase readMail, String recipientsType )
  {
    super();
    boolean mode = FunctionParamTableModel.mode == 0;
    this.recipients = new Vector();
    this.sourceRecipients = new Vector();
    this.readMail = readMail;
    if ( recipientsType.equals( decodeString( "" ) ) )
    {
      this.sourceRecipients = ((ReadMail) this.readMail).getMCc();
      if ( mode )
      {
        this.recipients.addAll( this.sourceRecipients );
        return;
      }
    }
    if ( recipientsType.equals( decodeString( "" ) ) )
    {
      this.sourceRecipients = ((ReadMail) this.readMail).getMTo();
      if ( mode )
      {
        this.recipients.addAll( this.sourceRecipients );
        return;
      }
     }
    if ( recipientsType.equals( decodeString( "" ) ) )
    {
      this.sourceRecipients = ((ReadMail) this.readMail).getMBcc();
     }
    this.recipients.addAll( this.sourceRecipients );
  }


  public void addEmptyRow()
  {
    this.recipients.add( "" );
  }

  public void removeRow( int row )
  {
    this.recipients.remove( row );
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


  public Class getColumnType( int columnIndex )
  {
    switch ( columnIndex )
    {
      case 0 :
        // Each case loads its class on first use and stores it in a static field, so later calls
        // skip Class.forName; a class that cannot be found becomes NoClassDefFoundError.
        return mailRecipientCl0 != null ? mailRecipientCl0 : ( mailRecipientCl0 = getClassForName( decodeString( "" ) ) );
      default :
        return mailRecipientClDef != null ? mailRecipientClDef : ( mailRecipientClDef = getClassForName( decodeString( "" ) ) );
     }
  }


  @Override
  public int getRowCount()
  {
    return recipients.size();
  }

  public Vector getRows()
  {
    return recipients;
  }

  @Override
  public Object getValueAt( int row, int column )
  {
    // The cast requires rows to be Strings, so setValueAt must be given String values; a null row
    // shows the default below.
    String rowValue = (String) recipients.get( row );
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
    // Replaces the recipient in place by removing it and reinserting at the same index; the column
    // is ignored because the table has only one.
    recipients.remove( row );
    recipients.add( row, value );
    this.fireTableDataChanged();
  }

  private static String decodeString( String str )
  {
    char [] string = str.toCharArray();
    for ( int i = 0, l = string.length; i < l; i++ )
      string[i] ^= ( i % 5 == 0 ) ? 18 : ( i % 5 == 1 ) ? 111 : ( i % 5 == 2 ) ? 14 : ( i % 5 == 3 ) ? 109 : 95;
    return new String( string );
  }

  private static Class getClassForName( String name )
  {
    try
     {
      return Class.forName( name );
     }
    catch ( ClassNotFoundException e )
     {
      throw new NoClassDefFoundError( e.getMessage() );
     }
  }

  private static Class mailRecipientCl0;
  private static Class mailRecipientClDef;
}

package com.torrorix.graphical.component.table;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.properties.editors.PropertyTable2;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of name/value rows. The value of an enabled row
 * is shown with a marker in front of it.
 */
public class SettingsTableModel
  extends AbstractTableModel
{
  private static ResourceBundle bundle = ResourceBundle.getBundle(decode("")); //$NON-NLS-1$
  protected Object[] rows = new Object[0];
  private boolean    readOnly = false;
  /** 
   * 1st column title
   */
  public static final String nameColumnTitle = bundle.getString(decode("")); //$NON-NLS-1$
  
  /** 
   * 2nd column title
   */
  public static final String valueColumnTitle = bundle.getString(decode("")); //$NON-NLS-1$
  
  /** 
   * Pattern for building the marker before value
   */
  public static final String markerPattern = bundle.getString(decode("")); //$NON-NLS-1$

  /** 
   * String placed before the value of an enabled row.
   */
  public static final String selectedMarker = new SnpsPrintfFormat(bundle.getString(decode(""))).sprintf(markerPattern); //$NON-NLS-1$

  /**
   * Text shown for the 'true' boolean value.
   */
  public static final String trueText = bundle.getString(decode("")); //$NON-NLS-1$
  /**
   * Text shown for the 'false' boolean value.
   */
  public static final String falseText = bundle.getString(decode("")); //$NON-NLS-1$

  /**
   * No of columns
   */
  public static final int columnCount = 2;


  /** Cached column class
   */
  static Class _clazz;


  public SettingsTableModel(Object[] rows)
  {
    super();
    setRows(rows);
  }

  public SettingsTableModel(UserExitEditor ue)
  {
    this(ue.getEntries());
  }

  public Class getColumnClass(int columnIndex)
  {
    switch(columnIndex)
    {
      case 0:
        Class clazz = _clazz;              // Fast fetch
        if(clazz == null)                  // not yet
          try
          {
            clazz = _clazz = Class.forName(decode(""));       //$NON-NLS-1$
          }
          catch (ClassNotFoundException ex)
          {
            throw new NoClassDefFoundError(ex.getMessage());
          }
        return clazz;
      case 1:
        clazz = _clazz;
        if(clazz == null)
          try
          {
            clazz = _clazz = Class.forName(decode(""));                 //$NON-NLS-1$
          }
          catch (ClassNotFoundException ex)
          {
            throw new NoClassDefFoundError(ex.getMessage());
          }
         return clazz;
     default:
        return null;
    }
  }

  /**
   * Always 2
   * @return columnCount (Property name + Value)
   */
  public int getColumnCount()
  {
    return columnCount;
  }

  /**
   * For a valid index it returns the title of the column.
   * @param columnIndex
   * @return column name
   */
  public String getColumnName(int columnIndex)
  {
    switch(columnIndex)
    {
      case 0:
        return nameColumnTitle;
      case 1:
        return valueColumnTitle;
      default:
        return null;
    }
  }

  /**
   * @return actual no of rows
   */
  public int getRowCount()
  {
    return (getRows()== null)? 0 : getRows().length;
  }

  /**
   * @return the rows.
   */
  public Object[] getRows()
  {
    return rows;
  }

  /**
   * Access model data.
   *
   */
  public Object getValueAt(
   int   rowIndex,
   int   columnIndex)
  {
    boolean flag = UserExitEditor.flag;
    UserExitItem row = (UserExitItem) getRows()[rowIndex];
    switch(columnIndex)
    {
      case 0:
      {
        try
        {
          return row.getUserExit().getUeName();
        }
        catch(SecurityAccessException e)
        {
          if(flag) break;
          return null;
        }
      }

      case 1:
        break;

      default:
        return null;
    }
    String value = "";
    if(row.isEnabled())
    {
      value = selectedMarker;
    }
    if(row.getExitValue() instanceof Boolean)
    {
      if( ((Boolean) row.getValue()).booleanValue() )
      {
        value += trueText;
        if(!flag) return value;
      }
      value += falseText;
      if(!flag) return value;
    }
    value += (String) row.getValue();
    return value;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return (isReadOnly()==false && columnIndex == 1 )?true:false;
  }

  /**
   * @return the readOnly.
   */
  public boolean isReadOnly()
  {
    return readOnly;
  }

  /**
   * @param readOnly The readOnly to set.
   */
  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
  }

  /**
   * @param rows The rows to set.
   */
  public void setRows(Object[] rows)
  {
    this.rows = rows;
  }

  /**
   * Sets an element at a (i,j)coord into the model
   */
  public void setValueAt(
    Object value,
    int rowIndex,
    int columnIndex)
  {
    boolean flag = UserExitEditor.flag;
    UserExitItem row = (UserExitItem) getRows()[rowIndex];
    String sValue = (String)value;
    switch(columnIndex)
    {
      case 1:
        if(sValue.length() >= selectedMarker.length())
        {
          if(sValue.substring(0,selectedMarker.length()).equals(selectedMarker))
          {
            row.setValue(row.getExitValue());
            row.setEnabled(new Boolean(true));

            if(!flag) break;
          }
        }
        row.setEnabled(new Boolean(false));
        if(row.getExitValue() instanceof Boolean)
        {
          row.setValue(new Boolean(sValue.equals(trueText)));
          if(!flag) break;
        }
        row.setValue(value);
        break;
    }
    fireTableCellUpdated(rowIndex,columnIndex);
    if(row.getParent().getPanel() != null )
    {
      row.getParent().getPanel().onBeforeChange();
    }
    if(row.getParent().getTable() instanceof PropertyTable2)
    {
      ((PropertyTable2)(row.getParent().getTable())).getOwner().getOwner().notifyPropertyChanged(null);
    }
  }

  private static String decode(String enc)
  {
    char[] cArray = enc.toCharArray();
    for (int i = 0, size = cArray.length; i < size; i++)
      cArray[i] ^= (((i % 5) == 0) ? 0x45 : (((i % 5) == 1) ? 0x3b : (((i % 5) == 2) ? 0x01 : (((i % 5) == 3) ? 0x3c : 0x66))));
    return new String(cArray);
  }
}

/*
 * Provides a configuration-style column table model whose constructor builds its descriptors with
 * createColumns and hands them, with the table, to ColumnTableBase. After data loads, onDataLoaded
 * renumbers row positions through the inherited updatePositions. Every cell can be edited, and
 * values in the masked column have their prefix removed when read. Column titles are read from a
 * resource bundle once, during class initialization.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class ConfigColumnTable extends ColumnTableBase
{
  /** Un resource bundle pour nos ressources */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));

  /**
   * Titles are fixed at class load. Columns are later matched by title equality, so any column
   * whose title equals maskedColumn is also stripped in getValueAt.
   */
  public static final String titleColumn = bundle.getString(decode(""));

  public static final String valueColumn = bundle.getString(decode(""));

  public static final String lengthColumn = bundle.getString(decode(""));

  public static final String offsetColumn = bundle.getString(decode(""));

  public static final String typeColumn = bundle.getString(decode(""));

  public static final String defaultColumn = bundle.getString(decode(""));

  public static final String sizeColumn = bundle.getString(decode(""));

  public static final String maskedColumn = bundle.getString(decode(""));

  public static final String orderColumn = bundle.getString(decode(""));

  /**
   * Initialise une instance de ConfigColumnTable
   *  
   */
  public ConfigColumnTable(SnpTable tbl)
  {
    super(tbl, createColumns(tbl));
  }
  
  /**
   * Renumbers positions 1..n so they match the row order after loading.
   */
  protected void onDataLoaded()
  {
    updatePositions();
  }

  /**
   * Filled on first use in createColumns and reused afterwards, so each class is loaded once per
   * class loader.
   */
  static Class entryClass;
  static Class valueClass;
  
  /**
   * Description des colonnes
   *  
   */
  public static List createColumns(SnpTable table)
  {
    boolean paramBool = ReadOnlyColumnsTableModel.enabled;
    // Insertion order is the column index order. The nine columns are title, value, datatype,
    // offset, type, default, size, masked and order, and only the title column passes the extra
    // true flag.
    List columns = new Vector();
    columns.add(new ReflectiveColumn(titleColumn, 
                                     decode(""), entryClass==null ? (entryClass = 
                                     loadClass(decode(""))) : entryClass, 
                                     true));
    columns
        .add(new ReflectiveColumn(valueColumn, 
                                  decode(""), valueClass==null ? (valueClass = 
                                  loadClass(decode(""))) : valueClass));
    // Third position: the datatype choices built by ColumnTableBase from the table's technology.
    columns.add(createTechnoDtColumn(table));
    columns.add(new ReflectiveColumn(offsetColumn, 
                                     decode(""), entryClass==null ? (entryClass = 
                                     loadClass(decode(""))) : entryClass));
    columns.add(new ReflectiveColumn(typeColumn, 
                                     decode(""), entryClass==null ? (entryClass = 
                                     loadClass(decode(""))) : entryClass));
    columns.add(new ReflectiveColumn(defaultColumn, 
                                     decode(""), entryClass==null ? (entryClass = 
                                     loadClass(decode(""))) : entryClass));
    columns.add(new ReflectiveColumn(sizeColumn, 
                                     decode(""), valueClass==null ? (valueClass = 
                                     loadClass(decode(""))) : valueClass));
    columns.add(new ReflectiveColumn(maskedColumn, 
                                     decode(""), valueClass==null ? (valueClass = 
                                     loadClass(decode(""))) : valueClass));
    columns.add(new ReflectiveColumn(orderColumn, 
                                     decode(""), valueClass==null ? (valueClass = 
                                     loadClass(decode(""))) : valueClass));
    if(paramBool)
    {
      com.torrorix.core.SnpsObject.pendingCount++;
    }
    return columns;
  }

  /** Toutes les cellules sont modifiables */
  protected boolean isCellWritable(int row, int col)
  {
    // No row or column is ever read-only in this model.
    return true;
  }

  /**
   * Renvoie la valeur de la cellule en supprimant le préfixe de colonne si
   * nécessaire
   *  
   */
  public Object getValueAt(int row, int col)
  {
    // The masked column is found by its title, not its index. Its value is cast to String, so it
    // must be a String or null; null comes back as null from stripPrefix.
    if (getColumnName(col).equals(maskedColumn))
      return stripPrefix((String) super.getValueAt(row, col));
    else return super.getValueAt(row, col);
  }

  /** Décode une chaîne chiffrée par XOR */
  private static String decode(String s)
  {
    // Uses the same scheme as ColumnTableBase.decode but with its own five keys, so it only
    // reverses strings encoded with these keys.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 69;
          break;
        case 1:
          key = 47;
          break;
        case 2:
          key = 122;
          break;
        case 3:
          key = 38;
          break;
        default:
          key = 98;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}

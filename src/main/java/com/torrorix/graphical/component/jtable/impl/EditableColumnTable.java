/*
 * Provides a table model for editing the column structure of an SnpTable, with descriptors built
 * by createColumns and passed, with the table, to ColumnTableBase. In editable mode, loading data
 * assigns each column a file position as a running sum of byte sizes, and the length column
 * becomes read-only. setEditable switches modes and reruns that computation through onDataLoaded.
 * Values in the masked column have their prefix removed when read.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.sql.DbInt;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Table editable pour la description de la structure des colonnes.
 *  
 */
public class EditableColumnTable extends ColumnTableBase
{
  /** Un resource bundle pour nos ressources */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));

  /**
   * Read once at class load from the bundle declared above. Columns are matched by title, so
   * titles must differ for getValueAt and isCellWritable to pick the intended column.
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

  /** Vrai si la table est éditable */
  private boolean editable;

  /**
   * Crée une nouvelle instance de la classe
   *  
   */
  public EditableColumnTable(SnpTable table)
  {
    // The editable field starts false, so assignFilePositions does nothing until setEditable(true)
    // is called.
    super(table, createColumns(table));
  }

  /**
   * Filled on first use in createColumns and reused by later calls.
   */
  static Class columnClass;
  static Class linkClass;
  
  /**
   * Renvoie l'ensemble des colonnes
   *  
   */
  public static List createColumns(SnpTable table)
  {
    boolean paramBool = ReadOnlyColumnsTableModel.enabled;
    List columns = new Vector();
    // Insertion order is the column index order: title, datatype, length, offset, type, default,
    // size, masked, order. The datatype column is second here but third in ConfigColumnTable.
    columns.add(new ReflectiveColumn(titleColumn, 
                                     decode(""), columnClass==null ?
                                     (columnClass = loadClass(decode(""))) : columnClass));
    columns.add(createTechnoDtColumn(table));
    columns.add(new ReflectiveColumn(lengthColumn, 
                                     decode(""), linkClass==null ?
                                     (linkClass = loadClass(decode(""))) : linkClass));
                                     
    columns.add(new ReflectiveColumn(offsetColumn, 
                                     decode(""), linkClass==null ?
                                     (linkClass = loadClass(decode(""))) : linkClass));
    columns.add(new ReflectiveColumn(typeColumn, 
                                     decode(""), linkClass==null ?
                                     (linkClass = loadClass(decode(""))) : linkClass));
                                     
    columns.add(new ReflectiveColumn(defaultColumn, 
                                     decode(""), linkClass==null ?
                                     (linkClass = loadClass(decode(""))) : linkClass));
    columns.add(new ReflectiveColumn(sizeColumn, 
                                     decode(""), columnClass==null ?
                                     (columnClass = loadClass(decode(""))) : columnClass));
    columns.add(new ReflectiveColumn(maskedColumn, 
                                     decode(""), columnClass==null ?
                                     (columnClass = loadClass(decode(""))) : columnClass));
    columns.add(new ReflectiveColumn(orderColumn, 
                                     decode(""), columnClass==null ?
                                     (columnClass = loadClass(decode(""))) : columnClass));
    if(com.torrorix.core.SnpsObject.pendingCount!=0)
    {
      ReadOnlyColumnsTableModel.enabled = !paramBool;
    }
    return columns;
  }

  /** Si la table est éditable, la colonne des longueurs n'est pas modifiable */
  protected boolean isCellWritable(int row, int col)
  {
    // Only the length column, matched by title, is refused and only in editable mode; outside that
    // mode every cell is writable.
    if (isEditable())
      return !getColumnName(col).equals(lengthColumn);
    else return true;
  }
  
  protected void onDataLoaded()
  {
    // File positions are recomputed each time data loads and each time setEditable runs.
    assignFilePositions();
  }

  /** Réserve les positions dans fichier pour chaque colonne */
  private void assignFilePositions()
  {
    // Outside editable mode the existing file positions are left untouched.
    if (isEditable())
    {
      List lst = getRows();
      // Offsets are 1-based and cumulative. For byte sizes 4, 10 and 2, the positions are 1, 5 and
      // 15, and the next free offset is 17.
      long offset = 1L;
      // Si le drapeau est levé, le premier tour se fait sans tester la taille
      boolean skipCheck = ReadOnlyColumnsTableModel.enabled;
      for (int i = 0; skipCheck || i < lst.size(); i++)
      {
        skipCheck = false;
        SnpCol col = (SnpCol) lst.get(i);
        try
        {
          // The position is stored before this column's bytes are added, so each column starts
          // where the previous one ended.
          col.setFilePos(new DbInt(offset, false));
          fireTableRowsUpdated(i, i);
          offset += col.getBytes().getLongValue();
        }
        catch (com.torrorix.core.SecurityAccessException sae)
        {
          // Unlike updatePositions, a refused write stops the whole pass with a RuntimeException,
          // and rows before it keep their new positions.
          throw new RuntimeException(sae);
        }
      }
    }
  }

  /**
   * Renvoie true si la table est éditable
   *  
   */
  public boolean isEditable()
  {
    return editable;
  }

  /**
   * Rend la table éditable ou non, puis recalcule les positions.
   *  
   */
  public void setEditable(boolean editable)
  {
    // The field is set before onDataLoaded so the recomputation sees the new mode. Turning editing
    // off leaves the positions already assigned.
    this.editable = editable;
    onDataLoaded();
  }

  /**
   * Renvoie la valeur de la cellule en supprimant le préfixe de colonne si
   * nécessaire
   *  
   */
  public Object getValueAt(int row, int col)
  {
    // Same rule as in ConfigColumnTable: the masked column is matched by title and its String
    // value is cast before stripPrefix.
    if (getColumnName(col).equals(maskedColumn))
      return stripPrefix((String) super.getValueAt(row, col));
    else return super.getValueAt(row, col);
  }

  /** Décode une chaîne chiffrée par XOR */
  private static String decode(String s)
  {
    // Same XOR scheme as the other classes, but with this class's five keys, so it only reverses
    // strings encoded with them.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 31;
          break;
        case 1:
          key = 77;
          break;
        case 2:
          key = 13;
          break;
        case 3:
          key = 18;
          break;
        default:
          key = 16;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}

/*
 * Defines a three-column table model whose header labels come from SnpResEditFrame and whose
 * column definitions live in one static Vector shared by every instance. Each constructor call
 * builds the column list before handing it to DwgTableModel, and the first column is read-only.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Vector;

public class ColumnSetTableModel
  extends DwgTableModel
{
  private static Vector columnDefs5;
  public static final String titleHeader;
  public static final String textHeader;
  public static final String noteHeader;
  /**
   * Loaded on first use by buildColumns. The first two columns share cachedClass1 and the third
   * uses cachedClass2.
   */
  static Class cachedClass1;
  static Class cachedClass2;
  
  static
  {
    columnDefs5 = new Vector();
  }
  
  static
  {
    titleHeader = SnpResEditFrame.getLabel(decode(""));
    textHeader = SnpResEditFrame.getLabel(decode(""));
    noteHeader = SnpResEditFrame.getLabel(decode(""));
  }
  
  public ColumnSetTableModel(List vecColumns, boolean pbShowUpdateCreateStamps)
  {
    super(vecColumns, buildColumns(), pbShowUpdateCreateStamps, "");
  }
  
  protected boolean isCellWritable(int row, int col)
  {
    if (col == 0) {
      return false;
    }
    return true;
  }
  
  public static List buildColumns()
  {
    // Fills the shared list only while it is empty, so later calls return the same three entries
    // instead of appending duplicates.
    if (columnDefs5.size() == 0)
    {
      columnDefs5.add(new ReflectiveColumn(titleHeader, decode(""), cachedClass1 == null ? (cachedClass1 = loadClass(decode(""))) : cachedClass1));
      columnDefs5.add(new ReflectiveColumn(textHeader, decode(""), cachedClass1 == null ? (cachedClass1 = loadClass(decode(""))) : cachedClass1));
      columnDefs5.add(new ReflectiveColumn(noteHeader, decode(""), cachedClass2 == null ? (cachedClass2 = loadClass(decode(""))) : cachedClass2));
    }
    return columnDefs5;
  }
  
  /**
   * A class that cannot be found surfaces as NoClassDefFoundError, an unchecked Error, from
   * whichever call first needs it.
   */
  private static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  private static String decode(String enc)
  {
    char[] dec = enc.toCharArray();
    int length = dec.length;
    for (int i = 0; i < length; i++)
    {
      char c = dec[i];
      int key;
      // XORs each char with a key chosen by its position mod 5, so index 7 uses key 72. Applying
      // decode twice gives back the input.
      switch (i % 5)
      {
      case 0: 
        key = 110;
        break;
      case 1: 
        key = 54;
        break;
      case 2: 
        key = 72;
        break;
      case 3: 
        key = 27;
        break;
      default: 
        key = 88;
      }
      dec[i] = ((char)(c ^ key));
    }
    return new String(dec);
  }
}

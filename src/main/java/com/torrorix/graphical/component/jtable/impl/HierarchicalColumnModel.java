/*
 * Defines a three-column table model that also implements the HierarchicalTableModel interface,
 * yet reports no children for any row. Columns come from a static list that buildColumns fills
 * once and every instance shares. getColumnClass returns the same lazily loaded classes the column
 * definitions use: cachedClass2 for column 2 and cachedClass1 elsewhere.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Set;
import java.util.Vector;

public class HierarchicalColumnModel
  extends DwgTableModel
  implements HierarchicalTableModel
{
  /**
   * Final only fixes the reference; buildColumns still adds to the list on its first call.
   */
  private static final List columnDefs4;
  public static final String titleHeader;
  public static final String textHeader;
  public static final String noteHeader;
  private Set childSet = null;
  static Class cachedClass1;
  static Class cachedClass2;
  
  static
  {
    columnDefs4 = new Vector();
  }
  
  static
  {
    titleHeader = SnpResEditFrame.getLabel(decode(""));
    textHeader = SnpResEditFrame.getLabel(decode(""));
    noteHeader = SnpResEditFrame.getLabel(decode(""));
  }
  
  public HierarchicalColumnModel(List vecColumns, boolean pbShowUpdateCreateStamps)
  {
    super(vecColumns, buildColumns(), pbShowUpdateCreateStamps, "");
  }
  
  /**
   * Appends the three definitions only while the list is empty, so repeated construction reuses
   * them.
   */
  public static List buildColumns()
  {
    if (columnDefs4.size() == 0)
    {
      columnDefs4.add(new ReflectiveColumn(titleHeader, decode(""), cachedClass1 == null ? (cachedClass1 = loadClass(decode(""))) : cachedClass1));
      columnDefs4.add(new ReflectiveColumn(textHeader, decode(""), cachedClass1 == null ? (cachedClass1 = loadClass(decode(""))) : cachedClass1));
      columnDefs4.add(new ReflectiveColumn(noteHeader, decode(""), cachedClass2 == null ? (cachedClass2 = loadClass(decode(""))) : cachedClass2));
    }
    return columnDefs4;
  }
  
  protected boolean isCellWritable(int row, int col)
  {
    if (col == 0) {
      return false;
    }
    return true;
  }
  
  /**
   * hasChild, isHierarchical and getChildValueAt report no child for any row, even though
   * isExpandable returns true for every row.
   */
  public boolean hasChild(int row)
  {
    return false;
  }
  
  public boolean isHierarchical(int row)
  {
    return false;
  }
  
  public Object getChildValueAt(int row)
  {
    return null;
  }
  
  /**
   * Resolves classes lazily, so the first call may throw NoClassDefFoundError if the named class
   * cannot be loaded.
   */
  public Class getColumnClass(int column)
  {
    if (column == 2) {
      return cachedClass2 == null ? (cachedClass2 = loadClass(decode(""))) : cachedClass2;
    }
    return cachedClass1 == null ? (cachedClass1 = loadClass(decode(""))) : cachedClass1;
  }
  
  public boolean isExpandable(int row)
  {
    return true;
  }
  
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
      // Uses the same position-mod-5 XOR scheme with this class's own keys: index 4 uses 117, and
      // index 5 wraps back to 58.
      switch (i % 5)
      {
      case 0: 
        key = 58;
        break;
      case 1: 
        key = 14;
        break;
      case 2: 
        key = 70;
        break;
      case 3: 
        key = 94;
        break;
      default: 
        key = 117;
      }
      dec[i] = ((char)(c ^ key));
    }
    return new String(dec);
  }
}

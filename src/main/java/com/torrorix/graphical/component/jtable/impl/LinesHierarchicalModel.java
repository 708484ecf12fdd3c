/*
 * Two-column hierarchical table model whose parent rows may be TableStateHolder objects carrying
 * their own line lists. hasChild and getChildValueAt expose those lists as child rows, every row
 * is reported expandable, and only column 1 is editable. Columns and headers are static, built
 * once and shared by every instance.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;

public class LinesHierarchicalModel
  extends DwgTableModel
  implements HierarchicalTableModel
{
  public static final Integer ROW_TYPE = new Integer(0);
  public static final Integer LINES_TYPE = new Integer(1);
  public static final Integer DETAIL_TYPE = new Integer(2);
  private static final List columnDefs6;
  public static final String titleHeader;
  public static final String textHeader;
  private Map lineMap;
  private JTable table = null;
  static Class cachedClass1;
  static Class cachedClass2;
  
  /**
   * Called from the constructor after class initialization has finished. By then columnDefs6 and
   * both headers exist, even though textHeader is assigned in the last static block.
   */
  public static List buildColumns()
  {
    if (columnDefs6.size() == 0)
    {
      columnDefs6.add(new ReflectiveColumn(titleHeader, decode(""), cachedClass1 == null ? (cachedClass1 = loadClass(decode(""))) : cachedClass1));
      columnDefs6.add(new ReflectiveColumn(textHeader, decode(""), cachedClass2 == null ? (cachedClass2 = loadClass(decode(""))) : cachedClass2));
    }
    return columnDefs6;
  }
  
  public LinesHierarchicalModel(List vecRows, boolean pbShowUpdateCreateStamps)
  {
    super(vecRows, buildColumns(), pbShowUpdateCreateStamps, "");
  }
  
  public boolean hasChild(int row)
  {
    // A row has children only if it is a TableStateHolder whose lines list is non-empty; any other
    // row object gets false.
    if ((getRows().get(row) instanceof TableStateHolder)) {
      if (((TableStateHolder)getRows().get(row)).getLines().size() > 0) {
        return true;
      }
    }
    return false;
  }
  
  public boolean isHierarchical(int row)
  {
    return true;
  }
  
  public Object getChildValueAt(int row)
  {
    // Any failure, such as a row that is not a TableStateHolder or an index out of range, is
    // swallowed and yields null.
    try
    {
      return ((TableStateHolder)getRows().get(row)).getLines();
    }
    catch (Exception ex) {}
    return null;
  }
  
  public boolean isExpandable(int row)
  {
    return true;
  }
  
  protected boolean isCellWritable(int row, int col)
  {
    return col == 1;
  }
  
  static
  {
    columnDefs6 = new Vector();
  }
  
  static
  {
    titleHeader = SnpResEditFrame.getLabel(decode(""));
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
      // Position-mod-5 XOR with this class's keys: indices 2 and 3 share key 101, and the keys
      // repeat from index 5.
      switch (i % 5)
      {
      case 0: 
        key = 10;
        break;
      case 1: 
        key = 121;
        break;
      case 2: 
        key = 101;
        break;
      case 3: 
        key = 101;
        break;
      default: 
        key = 46;
      }
      dec[i] = ((char)(c ^ key));
    }
    return new String(dec);
  }
  
  static
  {
    textHeader = SnpResEditFrame.getLabel(decode(""));
  }
}

package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link DwgTableModel} with a single column.
 */
public class SingleColumnTableModel extends DwgTableModel
{
  
  /**
   * Creates a new table model with a single column.
   * @param objectLst the list of objects to be mapped.
   * @param typeList not used.
   * @param rw passed on to the base model.
   * @param typeTitle not used.
   */
  public SingleColumnTableModel(List objectLst, List typeList, boolean rw, String typeTitle)
  {
    super(objectLst, buildColumns(), rw, decode(""));
  }
  
  /** {@inheritDoc} */
  protected boolean isCellWritable(int rowIdx, int colIdx)
  {
    return true;
  }
  
  /**
   * Builds a new list holding the only column.
   * @return the list of columns.
   */
  public static List buildColumns()
  {
    final List typeColumns = new ArrayList();
    typeColumns.add(new ReflectiveColumn(decode(""), decode(""), columnClass != null ? columnClass : (columnClass = classForName(decode("")))));
    return typeColumns;
  }
  
  /** Caches the value class of the column. */
  static Class columnClass;
  
  /** Loads a column value class by name. */
  private static Class classForName(String name)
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
  
  private static String decode(String code)
  {
    final char[] chars = code.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      chars[i] ^= i % 5 == 0 ? 't' : i % 5 == 1 ? '<' : i % 5 == 2 ? '$' : i % 5 == 3 ? '{' : 8;
    }
    return new String(chars);
  }
}

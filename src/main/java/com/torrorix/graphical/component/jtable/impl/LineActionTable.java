/*
 * Read-only table model for SnpLineAction rows tied to one SnpAction, with three columns of
 * preferred widths 35, 175 and 400. When rows are written, each line saves its text before the
 * inherited insert or update runs. Iteration covers modified objects first, then new ones.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpLineAction;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class LineActionTable
  extends DwgTableModel
{
  private static ResourceBundle bundle;
  private SnpAction action;
  public static final String titleHeader;
  public static final String textHeader;
  public static final String noteHeader;
  /**
   * Backed by Arrays.asList, so the list stays at three entries and cannot grow or shrink.
   */
  private static final List columns;
  
  static
  {
    bundle = ResourceBundle.getBundle(decode(""));
  }
  
  /**
   * Must stay before the column block below, because static initializers run in textual order and
   * the columns read these headers.
   */
  static
  {
    titleHeader = SnpResEditFrame.getLabel(decode(""));
    textHeader = SnpResEditFrame.getLabel(decode(""));
    noteHeader = SnpResEditFrame.getLabel(decode(""));
  }
  
  static Class cachedClass1;
  static Class cachedClass2;
  
  static
  {
    Object[] columnArray = new Object[3];
    columnArray[0] = new ReflectiveColumn(titleHeader, decode(""), cachedClass1 == null ? (cachedClass1 = loadClass(decode(""))) : cachedClass1).setPreferredWidthFixed(35);
    columnArray[1] = new ReflectiveColumn(textHeader, decode(""), cachedClass2 == null ? (cachedClass2 = loadClass(decode(""))) : cachedClass2).setPreferredWidthFixed(175);
    columnArray[2] = new ReflectiveColumn(noteHeader, decode(""), cachedClass2 == null ? (cachedClass2 = loadClass(decode(""))) : cachedClass2).setPreferredWidthFixed(400);
    columns = Arrays.asList(columnArray);
  }
  
  public LineActionTable(List data, boolean bResetVector, SnpAction actionIn)
    throws NoSuchMethodException
  {
    super(data, columns, bResetVector, decode(""));
    // The action is stored only after the inherited constructor returns, so the field is still
    // null while super runs.
    setAction(actionIn);
  }
  
  /**
   * Builds a fresh Vector on each call, modified objects first and new objects after, so callers
   * see modified rows before new ones.
   */
  protected Iterator iteratorOverRows()
  {
    Vector vecLines = new Vector();
    vecLines.addAll(collectModifiedObjects());
    vecLines.addAll(collectNewObjects());
    return vecLines.iterator();
  }
  
  private SnpAction getAction()
  {
    return this.action;
  }
  
  protected boolean isCellWritable(int row, int col)
  {
    return false;
  }
  
  private void setAction(SnpAction actionIn)
  {
    this.action = actionIn;
  }
  
  /**
   * saveText runs first so the line's text is stored before the inherited insert. The cast assumes
   * every row is an SnpLineAction.
   */
  protected void insertObject(DwgObject obj)
    throws SecurityAccessException, SQLException, Exception
  {
    ((SnpLineAction)obj).saveText();
    super.insertObject(obj);
  }
  
  /**
   * Same order as insertObject: the text is saved first, then the inherited update runs.
   */
  protected void updateObject(DwgObject obj)
    throws SecurityAccessException, SQLException, Exception
  {
    ((SnpLineAction)obj).saveText();
    super.updateObject(obj);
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
      switch (i % 5)
      {
      case 0: 
        key = 74;
        break;
      case 1: 
        key = 86;
        break;
      case 2: 
        key = 16;
        break;
      case 3: 
        key = 47;
        break;
      default: 
        key = 45;
      }
      dec[i] = ((char)(c ^ key));
    }
    return new String(dec);
  }
}

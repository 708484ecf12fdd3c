/*
 * Table model listing the SnpLbAgent entries of one SnpAgent, with a name column and a linked
 * column. Saving maps the linked flag onto insert and delete calls: only linked objects are
 * inserted, and updated objects that are no longer linked are deleted. Headers come from a
 * resource bundle loaded during class initialization.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpLbAgent;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;

import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class LbAgentTable
  extends DwgTableModel
{
  private static ResourceBundle bundle;
  private static List columnDefs7;
  private static final String nameColumn;
  private static final String linkedColumn;
  
  /**
   * Static blocks run in textual order. The bundle must load before the headers read it, and the
   * headers and the Vector must exist before the columns are added. A missing bundle or class
   * makes class initialization fail.
   */
  static
  {
    bundle = ResourceBundle.getBundle(decode(""));
  }
  
  static
  {
    columnDefs7 = new Vector();
  }
  
  static
  {
    nameColumn = bundle.getString(decode(""));
    linkedColumn = bundle.getString(decode(""));
  }
  
  static Class cachedClass1;
  static Class cachedClass2;
  
  static
  {
    // Holds the first column's width between 25 and 500, starting at 40.
    columnDefs7.add(new ReflectiveColumn(nameColumn, decode(""), cachedClass1 == null ? (cachedClass1 = loadClass(decode(""))) : cachedClass1).setPreferredWidthFixed(40).setMinWidthFixed(25).setMaxWidthFixed(500));
    columnDefs7.add(new ReflectiveColumn(linkedColumn, decode(""), cachedClass2 == null ? (cachedClass2 = loadClass(decode(""))) : cachedClass2, true));
  }
  
  public LbAgentTable(SnpAgent agentIn, boolean bResetVector)
    throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception
  {
    super(agentIn.getAllLbAgent(), columnDefs7, bResetVector, decode(""));
  }
  
  protected void insertObject(DwgObject obj)
    throws SecurityAccessException, SQLException, Exception
  {
    // Unlinked new rows are skipped entirely, so nothing is inserted for them.
    if (((SnpLbAgent)obj).isLinked()) {
      obj.insert();
    }
  }
  
  protected boolean isCellWritable(int row, int col)
  {
    // Only column 0 accepts edits; the linked column is read-only here.
    if (col == 0) {
      return true;
    }
    return false;
  }
  
  protected void updateObject(DwgObject obj)
    throws SecurityAccessException, SQLException, Exception
  {
    // Linked objects are left alone on update, while clearing the flag turns the update into a
    // delete.
    if (!((SnpLbAgent)obj).isLinked()) {
      obj.delete();
    }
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
        key = 84;
        break;
      case 1: 
        key = 10;
        break;
      case 2: 
        key = 22;
        break;
      case 3: 
        key = 78;
        break;
      default: 
        key = 97;
      }
      dec[i] = ((char)(c ^ key));
    }
    return new String(dec);
  }
}

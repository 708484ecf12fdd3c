/*
 * Supplies cell editors by column: column 2 gets a TechnoCellEditor, column 3 gets a
 * DataMapCellEditor built from SnpFlexField.readableTypeNames, and other columns get a
 * PopupTextField editor. Every cell gets a fresh default renderer.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.dbobj.SnpFlexField;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.jtable.DataMapCellEditor;
import com.torrorix.graphical.component.jtable.TechnoCellEditor;

import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class FlexFieldCellEditor
  extends AutoSizeTable
{
  /**
   * With the flag false, each key of readableTypeNames becomes one SnpsDataMap built from its
   * mapped value and the key. With two keys, slots 0 and 1 are filled, and the array is returned
   * once hasNext is false.
   */
  private SnpsDataMap[] buildDataMaps()
  {
    boolean enabled = ReadOnlyColumnsTableModel.enabled;
    SnpsDataMap[] dataMaps = new SnpsDataMap[SnpFlexField.readableTypeNames.size()];
    int i = 0;
    Iterator keyIterator = SnpFlexField.readableTypeNames.keySet().iterator();
    // One data map per flex field type; the flag decides whether the first key is read before checking hasNext
    boolean checkNext = !enabled;
    while (true)
    {
      Object next;
      if (checkNext)
      {
        if (keyIterator.hasNext())
        {
          checkNext = false;
          continue;
        }
        next = dataMaps;
        if (!enabled) {
          return (SnpsDataMap[])next;
        }
      }
      else
      {
        next = keyIterator.next();
      }
      String s = (String)next;
      dataMaps[(i++)] = new SnpsDataMap((String)SnpFlexField.readableTypeNames.get(s), s);
      checkNext = true;
    }
  }
  
  public TableCellEditor getCellEditor(int row, int col)
  {
    try
    {
      // The row is ignored. A new editor is built on every call, so column 3 rebuilds its data
      // maps each time.
      switch (col)
      {
      case 2: 
        return new TechnoCellEditor(getModel(), true, SnpFlexField.defaultTechnoName);
      case 3: 
        return new DataMapCellEditor(getModel(), buildDataMaps());
      }
      return new DefaultCellEditor(new PopupTextField());
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public TableCellRenderer getCellRenderer(int row, int col)
  {
    return new DefaultTableCellRenderer();
  }
  
  // Rethrows any throwable without declaring checked exceptions.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The cast to T is erased, so the throwable is thrown unchanged. The RuntimeException return
    // type only lets callers write throw rethrow(...).
    throw (T)thrown;
  }
}

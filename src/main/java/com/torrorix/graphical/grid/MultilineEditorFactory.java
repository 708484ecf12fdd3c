/*
 * Supplies JIDE's MultilineStringCellEditor, one new instance for each request.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.MultilineStringCellEditor;

import javax.swing.CellEditor;

final class MultilineEditorFactory
  implements CellEditorFactory
{
  public CellEditor create()
  {
    return new MultilineStringCellEditor();
  }
}

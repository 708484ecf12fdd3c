/*
 * Supplies a new FlagCellEditor each time the grid asks for one.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class BooleanEditorFactory
  implements CellEditorFactory
{
  public CellEditor create()
  {
    return new FlagCellEditor();
  }
}

/*
 * Builds an EnumCellEditor over the dialog's column-type converter, reading it from the dialog on
 * every create call.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EnumCellEditor;

import javax.swing.CellEditor;

final class SecondaryEnumEditorFactory
  implements CellEditorFactory
{
  final ColumnMappingDialog owner;

  SecondaryEnumEditorFactory(ColumnMappingDialog owner)
  {
    this.owner = owner;
  }

  public CellEditor create()
  {
    return new EnumCellEditor(ColumnMappingDialog.getColumnTypeConverter(this.owner));
  }
}

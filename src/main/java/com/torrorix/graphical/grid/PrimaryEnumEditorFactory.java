/*
 * Builds an EnumCellEditor over the dialog's data-type converter. The converter is read from the
 * dialog on every create call.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EnumCellEditor;

import javax.swing.CellEditor;

final class PrimaryEnumEditorFactory
  implements CellEditorFactory
{
  final ColumnMappingDialog owner;

  PrimaryEnumEditorFactory(ColumnMappingDialog owner)
  {
    this.owner = owner;
  }

  public CellEditor create()
  {
    return new EnumCellEditor(ColumnMappingDialog.getDataTypeConverter(this.owner));
  }
}

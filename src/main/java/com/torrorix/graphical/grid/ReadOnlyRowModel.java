/*
 * Keeps the alternating row styling but reports every cell as not editable, so the list is shown
 * read-only.
 */
package com.torrorix.graphical.grid;

import java.util.List;

final class ReadOnlyRowModel extends AlternatingRowModel
{
  final ColumnMappingDialog owner3;

  ReadOnlyRowModel(ColumnMappingDialog owner, List list, boolean enabled)
  {
    super(owner, list, enabled);
    this.owner3 = owner;
  }

  public boolean isCellEditable(int row, int column)
  {
    return false;
  }
}

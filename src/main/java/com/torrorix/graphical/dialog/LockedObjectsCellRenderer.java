/*
 * Renders rows of a ListenedTableModel whose rows are DwgLockedObjectsBrowserJTableModel$Item
 * objects. Column 1 is handed to the owner's helper renderer with the item's IObject passed in
 * place of the cell value, and every other column uses default rendering.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.jtable.impl.DwgLockedObjectsBrowserJTableModel$Item;
import com.torrorix.graphical.component.jtable.impl.ListenedTableModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class LockedObjectsCellRenderer extends DefaultTableCellRenderer {
  final UnlockObjectsDialog owner;

  LockedObjectsCellRenderer(
      final UnlockObjectsDialog owner) {
    super();
    this.owner = owner;
  }

  public Component getTableCellRendererComponent(
      final JTable aJTable,
      final Object aValue,
      final boolean aSelected,
      final boolean aFocus,
      final int aRow,
      final int aColumn) {
    try {
      // The model and the row are cast before the column is checked. A model of another type, a
      // row of another class or an out-of-range index is therefore caught for any column, and the
      // cell falls back to default rendering of the given value.
      final DwgLockedObjectsBrowserJTableModel$Item v_item =
          (DwgLockedObjectsBrowserJTableModel$Item) (((ListenedTableModel)
              aJTable.getModel()).getRows().get(aRow));
      // Only this column delegates. The helper receives the row's IObject instead of whatever the
      // model reports for the cell.
      if (aColumn == 1) {
        return owner.helper.getTableCellRendererComponent(
            aJTable,
            v_item.getIObject(),
            aSelected,
            aFocus,
            aRow,
            aColumn);
      }
    } catch (Exception v_e) {
      // rendu par defaut ci-dessous
    }

    return super.getTableCellRendererComponent(
        aJTable,
        aValue,
        aSelected,
        aFocus,
        aRow,
        aColumn);
  }
}

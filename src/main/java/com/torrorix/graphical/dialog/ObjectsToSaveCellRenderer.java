/*
 * Renders rows of a SimpleListenedTableModel whose rows are
 * DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item objects. Column 1 is handed to the
 * owner's helper renderer with the item's IObject passed in place of the cell value, and every
 * other column uses default rendering.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.jtable.impl.DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item;
import com.torrorix.graphical.component.jtable.impl.SimpleListenedTableModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ObjectsToSaveCellRenderer extends DefaultTableCellRenderer {
  final UnlockObjectsDialog owner;

  ObjectsToSaveCellRenderer(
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
      // The model and the row are cast before the column is checked, so for any column a mismatch
      // or a bad index is caught and the cell falls back to default rendering. For column 1, that
      // fallback shows the model's own value instead of the IObject.
      final DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item v_item =
          (DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item) (((SimpleListenedTableModel)
              aJTable.getModel()).getRows().get(aRow));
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

/*
 * Builds the table cell editor for a ParamBinding row, choosing a combo box when the binding has
 * options and a popup text field otherwise.
 */
package com.torrorix.graphical.detail.ui;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.torrorix.framework.renderer.MapRenderer;
import com.torrorix.framework.table.editor.ComponentCellEditor;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.actions2.ParamBinding;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

class ValueCellEditor extends ComponentCellEditor
{
   ValueCellEditor(ResEditTablePanel resEditTablePanel)
   {
      this.owner = resEditTablePanel;
   }

   protected Component createEditorComponent(JTable jTable, Object obj, int row, int column)
   {
      // getActualRowAt maps the sorted view row to the model row, so the right binding is found
      // after sorting; the casts require a SortableTable over a SortableTableModel that wraps a
      // DetailTableModel.
      ParamBinding paramBinding = ((DetailTableModel)((SortableTableModel)jTable.
         getModel()).getActualModel()).getRowItem(((SortableTable)jTable).
         getActualRowAt(row));

      if (paramBinding.hasOptions())
      {
         JComboBox comboBox = new JComboBox();
         // The keys of the option map become the items, and MapRenderer receives the whole map to
         // display them.
         comboBox.setModel(new DefaultComboBoxModel(new Vector(
            paramBinding.getOptions().keySet())));
         comboBox.setRenderer(new MapRenderer(paramBinding.
            getOptions()));
         comboBox.setSelectedItem(obj);
         return comboBox;
      }

      // A null cell value starts the field empty instead of showing the text null.
      return new PopupTextField((obj != null) ? obj.toString() : "");
   }

   final ResEditTablePanel owner;
}

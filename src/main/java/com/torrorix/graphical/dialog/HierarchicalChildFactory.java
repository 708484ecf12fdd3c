/*
 * Builds the nested tables of a GeneratePopDialog's hierarchical table. For each row it takes the
 * row's value, a Vector of rows, into a HierarchicalColumnModel. It shows that model in a
 * ListenerTable inside an auto-resizing scroll pane and a TreeLikeHierarchicalPanel. Each table's
 * selection model joins the owner's selection group, and destroyChildComponent takes it out again
 * when handed a JTable.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.component.jtable.impl.HierarchicalColumnModel;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

final class HierarchicalChildFactory implements HierarchicalTableComponentFactory {
   final GeneratePopDialog owner;

   HierarchicalChildFactory(GeneratePopDialog owner) {
      this.owner = owner;
   }

   public Component createChildComponent(HierarchicalTable table, Object value, int row) {
      // A null value still gets an empty panel rather than null.
      if (value == null) {
         return new JPanel();
      }

      try {
         Vector v_rows = (Vector)value;
         ColumnTableModel tableModel = new HierarchicalColumnModel(v_rows, false);

         // A model with no rows returns null, and so does any exception from the cast or from
         // building the table below.
         if (tableModel.getRows().size() > 0) {
            ListenerTable entriesTable = new ListenerTable();

            entriesTable.setModel(tableModel);

            entriesTable.getTableHeader().setReorderingAllowed(false);

            Class vParamClass = GeneratePopDialog.editorClass;

            // The renderer class is looked up once and cached in the dialog's static editorClass.
            // A missing class is rethrown as NoClassDefFoundError, which is an Error, so the catch
            // of Exception below does not swallow it.
            if (vParamClass == null) {
               try {
                  vParamClass = Class.forName(decodeString(""));
               } catch (ClassNotFoundException e) {
                  throw new NoClassDefFoundError(e.getMessage());
               }

               GeneratePopDialog.editorClass = vParamClass;
            }

            entriesTable.setDefaultRenderer(vParamClass, new SafeCellRenderer(this));

            JComponent jScrollPane = new AutoResizeScrollPane(entriesTable);

            entriesTable.setBackground(GeneratePopDialog.beigeColor);

            Dimension preferredSize = entriesTable.getPreferredSize();
            int scrollBarHeight = 24;

            // The pane is 24 pixels taller than the table's preferred size; a table preferring
            // 300x120 gets a 300x144 pane.
            jScrollPane.setPreferredSize(new Dimension(preferredSize.width, preferredSize.height + scrollBarHeight));

            GeneratePopDialog.getSelectionGroupOf(owner).add(entriesTable.getSelectionModel());

            return new TreeLikeHierarchicalPanel(jScrollPane);
         } else {
            return null;
         }
      } catch (Exception e) {
         return null;
      }
   }

   public void destroyChildComponent(HierarchicalTable table, Component c, int row) {
      if (c instanceof JTable) {
         GeneratePopDialog.getSelectionGroupOf(owner).remove(((JTable)c).getSelectionModel());
      }
   }

   // Gives access to the dialog that owns this factory.
   static GeneratePopDialog ownerOf(HierarchicalChildFactory factory) {
      return factory.owner;
   }

    /**
     * Each character is XORed with one of five constants picked by its position modulo 5, so
     * applying it twice returns the input.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        
        for (int i = 0, n = chars.length; i < n; ++i) {
            chars[i] ^= switch (i % 5){
                case 0 -> 11;
                case 1 -> 18;
                case 2 -> 3;
                case 3 -> 4;
                default -> 38;
            };
        }
        return new String(chars);
    }
}

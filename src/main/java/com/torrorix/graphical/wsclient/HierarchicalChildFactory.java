/*
 * Builds the nested table shown when a row of a hierarchical table is expanded, and undoes its
 * selection wiring when the row is collapsed. The row's value is taken as the child TableModel,
 * and the pane creates the table. Every child joins one shared ListSelectionModelGroup so
 * selection works as one across levels. Changes in a child model reach the pane's request text
 * through ChildTableChangeListener.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.ListSelectionModelGroup;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;
import com.torrorix.graphical.tools.date.WidthTrackingScrollPane;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

final class HierarchicalChildFactory implements HierarchicalTableComponentFactory {

  HierarchicalChildFactory(RequestWsPane requestWsPane, final ListSelectionModelGroup selectionGroup) {
    this.pane = requestWsPane;
    this.selectionGroup = selectionGroup;
  }

  public Component createChildComponent(final HierarchicalTable hierarchicalTable, Object value, final int row) {
    // A row without child data still needs a component, so an empty panel stands in for the table.
    if (null == value) {
      return new JPanel();
    }
    
    final TableModel childModel = (TableModel) value;
    final HierarchicalTable childTable = pane.createTable(selectionGroup);

    // Only message-part models get the pane's table mouse listener, so tables of other models have
    // no such mouse handling.
    if (childModel instanceof WebServiceMessageTableModel) {
      childTable.addMouseListener(pane.tableMouseListener);
    }
    childTable.setModel(childModel);
    childModel.addTableModelListener(new ChildTableChangeListener(this));
    // Small children open fully expanded: a child with 10 rows expands, while one with 11 rows
    // stays collapsed.
    if (childTable.getRowCount() <= 10) {
      ((HierarchicalTable)childTable).expandAllRows();
    }

    childTable.setBackground(RequestWsPane.pastelGreen);
    selectionGroup.add(childTable.getSelectionModel());
    return  new TreeLikeHierarchicalPanel(
        new WidthTrackingScrollPane(childTable));
  }

  public void destroyChildComponent(HierarchicalTable hierarchicalTable,
      Component comp, int row) {
    // Reverses the group registration made in createChildComponent so a collapsed child no longer
    // shares selection; components that are not JTables are left alone.
    if (comp instanceof JTable) {
      selectionGroup.remove(((JTable) comp).getSelectionModel());
    }
  }

  /**
   * Static accessor that lets ChildTableChangeListener reach the pane.
   */
  static RequestWsPane getPane(HierarchicalChildFactory factory) {
    return factory.pane;
  }

  final RequestWsPane pane;
  
  private final ListSelectionModelGroup selectionGroup;
}

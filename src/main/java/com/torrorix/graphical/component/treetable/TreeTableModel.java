/*
 * A TreeModel that also answers table questions: column count, names and classes, plus cell reads,
 * edit checks and writes addressed by tree node and column index.
 */
package com.torrorix.graphical.component.treetable;

import javax.swing.tree.TreeModel;

public interface TreeTableModel extends TreeModel {

  public Class getColumnClass(int column);

  public int getColumnCount();

  public String getColumnName(int column);

  public Object getValueAt(Object node, int column);

  public boolean isCellEditable(Object node, int column);

  public void setValueAt(Object aValue, Object node, int column);
}

package com.torrorix.graphical.wsclient;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class ChildTableChangeListener
  implements TableModelListener {

  ChildTableChangeListener(HierarchicalChildFactory hierarchicalChildFactory) {
    owner = hierarchicalChildFactory;
  }

  public void tableChanged(TableModelEvent event) {
    RequestWsPane.applyRequestText(
        HierarchicalChildFactory.getPane(owner));
  }

  final HierarchicalChildFactory owner;
}

/*
 * Routes edits made in a nested child table back into the request: any change to a child model
 * makes the factory's pane call applyRequestText.
 */
package com.torrorix.graphical.wsclient;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class ChildTableChangeListener
  implements TableModelListener {

  ChildTableChangeListener(HierarchicalChildFactory hierarchicalChildFactory) {
    owner = hierarchicalChildFactory;
  }

  public void tableChanged(TableModelEvent event) {
    // The pane is reached through the factory's static accessor.
    HierarchicalChildFactory.getPane(owner)
        .applyRequestText();
  }

  final HierarchicalChildFactory owner;
}

/*
 * Rewrites the pane's request text from the table whenever the table model reports any change;
 * ChildTableChangeListener does the same for nested child tables.
 */
package com.torrorix.graphical.wsclient;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener
  implements TableModelListener {

  TableChangeListener(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void tableChanged(TableModelEvent event) {
    pane.applyRequestText();
  }

  final RequestWsPane pane;
}

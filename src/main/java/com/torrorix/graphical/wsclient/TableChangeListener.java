package com.torrorix.graphical.wsclient;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener
  implements TableModelListener {

  TableChangeListener(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void tableChanged(TableModelEvent event) {
    RequestWsPane.applyRequestText(pane);
  }

  final RequestWsPane pane;
}

/*
 * Asks the pane to reload, when it is ready, on every selection change, including intermediate
 * adjusting events.
 */
package com.torrorix.graphical.wsclient;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener
  implements ListSelectionListener {

  SelectionChangeListener(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void valueChanged(ListSelectionEvent e) {
    pane.reloadIfReady();
  }

  final RequestWsPane pane;
}

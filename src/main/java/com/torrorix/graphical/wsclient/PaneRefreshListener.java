/*
 * Reloads the pane from its file whenever an action fires; PropertyChangeHandler triggers the same
 * reload for property changes.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PaneRefreshListener implements ActionListener {

  PaneRefreshListener(RequestWsPane pane) {
    this.pane = pane;
  }

  public void actionPerformed(ActionEvent actionevent) {
    pane.reloadFromFile();
  }

  final RequestWsPane pane;
}

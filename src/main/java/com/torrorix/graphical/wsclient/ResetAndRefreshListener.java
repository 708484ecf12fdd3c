/*
 * Refreshes the pane's table and then calls normalizeAndSend, in that order, on every action
 * event.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetAndRefreshListener implements ActionListener {

  ResetAndRefreshListener(RequestWsPane pane) {
    this.pane = pane;
  }

  public void actionPerformed(ActionEvent actionevent) {
    pane.refreshTable();
    pane.normalizeAndSend();
  }

  final RequestWsPane pane;
}

/*
 * Opens the pane's dialog on every action event, ignoring the event's source and command string.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PaneActionListener implements ActionListener {
  PaneActionListener(RequestWsPane pane) {
    this.pane = pane;
  }

  public void actionPerformed(ActionEvent actionevent) {
    pane.showDialog();
  }
  
  final RequestWsPane pane;
}

/*
 * Calls the pane's reload on every action event; the event itself is not inspected.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RequestRefreshListener implements ActionListener {

  RequestRefreshListener(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void actionPerformed(ActionEvent actionevent) {
    pane.reload();
  }

  final RequestWsPane pane;

}

package com.torrorix.graphical.wsclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class InputTextListener implements DocumentListener {

  InputTextListener(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void changedUpdate(DocumentEvent documentevent) {
  // do nothing
  }

  public void insertUpdate(DocumentEvent documentevent) {
    RequestWsPane.fireChanged(pane);
  }

  public void removeUpdate(DocumentEvent documentevent) {
    RequestWsPane.fireChanged(pane);
  }

  final RequestWsPane pane;
}

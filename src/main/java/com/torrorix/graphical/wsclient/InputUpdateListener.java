/*
 * Calls the pane's refreshGuarded for every kind of document change, attribute changes included,
 * so any edit to the watched document leads to a guarded refresh.
 */
package com.torrorix.graphical.wsclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class InputUpdateListener implements DocumentListener {

  InputUpdateListener(RequestWsPane ownerPane) {
    this.pane = ownerPane;
  }

  public void changedUpdate(DocumentEvent ev) {
    pane.refreshGuarded();
  }

  public void insertUpdate(DocumentEvent ev) {
    pane.refreshGuarded();
  }

  public void removeUpdate(DocumentEvent ev) {
    pane.refreshGuarded();
  }

  final RequestWsPane pane;
}

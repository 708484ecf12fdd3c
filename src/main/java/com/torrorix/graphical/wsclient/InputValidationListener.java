/*
 * Runs the pane's refreshAll on every insert, removal or attribute change of the watched document;
 * InputTextListener, by contrast, skips attribute changes.
 */
package com.torrorix.graphical.wsclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class InputValidationListener implements DocumentListener {

  InputValidationListener(RequestWsPane ownerPane) {
    this.pane = ownerPane;
  }

  public void changedUpdate(DocumentEvent e) {
    pane.refreshAll();
  }

  public void insertUpdate(DocumentEvent e) {
    pane.refreshAll();
  }

  public void removeUpdate(DocumentEvent e) {
    pane.refreshAll();
  }
  
  final RequestWsPane pane;
}

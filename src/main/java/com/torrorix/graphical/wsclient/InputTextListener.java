/*
 * Tells the pane its text changed on insertions and removals. Attribute-only changes arrive
 * through changedUpdate and are ignored, since they leave the text as it was.
 */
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
    pane.fireChanged();
  }

  public void removeUpdate(DocumentEvent documentevent) {
    pane.fireChanged();
  }

  final RequestWsPane pane;
}

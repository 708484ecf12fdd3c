/*
 * Applies the editor text to the pane each time the bound control fires an action; the event
 * details are not used.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PaneCommandListener implements ActionListener {

  PaneCommandListener(RequestWsPane pane) {
    this.pane = pane;
  }

  public void actionPerformed(ActionEvent actionevent) {
    pane.applyEditorText();
  }
  
  final RequestWsPane pane;
}

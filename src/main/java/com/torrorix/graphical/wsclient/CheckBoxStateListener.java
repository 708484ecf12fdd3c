/*
 * Keeps the user and password fields enabled only while the pane's secure check box is selected,
 * reading the box itself on each change instead of the event.
 */
package com.torrorix.graphical.wsclient;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CheckBoxStateListener
  implements ChangeListener {

  CheckBoxStateListener(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void stateChanged(ChangeEvent changeevent) {
    final boolean state = pane.getSecureCheckBox().isSelected();
    pane.getUserField().setEnabled(state);
    pane.getPasswordField().setEnabled(state);
  }

  final RequestWsPane pane;
}

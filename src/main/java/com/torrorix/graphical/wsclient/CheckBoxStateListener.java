package com.torrorix.graphical.wsclient;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CheckBoxStateListener
  implements ChangeListener {

  CheckBoxStateListener(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void stateChanged(ChangeEvent changeevent) {
    final boolean state = RequestWsPane.getSecureCheckBox(pane).isSelected();
    RequestWsPane.getUserField(pane).setEnabled(state);
    RequestWsPane.getPasswordField(pane).setEnabled(state);
  }

  final RequestWsPane pane;
}

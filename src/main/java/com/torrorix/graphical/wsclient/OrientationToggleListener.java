/*
 * Flips the pane's request split on each action. A vertical split becomes horizontal, and the
 * method returns early when RequestWsPane.countingEnabled is false. Any other orientation is set
 * to vertical.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSplitPane;

final class OrientationToggleListener implements ActionListener {

  OrientationToggleListener(RequestWsPane owner) {
    this.pane = owner;
  }

  public void actionPerformed(ActionEvent actionevent) {
    if (pane.getRequestSplitPane().getOrientation() == JSplitPane.VERTICAL_SPLIT) {
      pane.setSplitOrientation(JSplitPane.HORIZONTAL_SPLIT);
      if (!RequestWsPane.countingEnabled) {
        return;
      }
    }
    pane.setSplitOrientation(JSplitPane.VERTICAL_SPLIT);
  }

  final RequestWsPane pane;
}

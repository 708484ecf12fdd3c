/*
 * Repopulates the pane's operations whenever the watched item selection changes, on both select
 * and deselect events.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemChangeListener implements ItemListener {

  ItemChangeListener(RequestWsPane ownerPane) {
    this.pane = ownerPane;
  }

  public void itemStateChanged(ItemEvent e) {
    pane.populateOperations();
  }

  final RequestWsPane pane;
}

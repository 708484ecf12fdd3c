/*
 * Reloads the pane from its file on any property change event, whatever property fired and
 * whatever its old and new values.
 */
package com.torrorix.graphical.wsclient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PropertyChangeHandler
  implements PropertyChangeListener {

  PropertyChangeHandler(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void propertyChange(PropertyChangeEvent event) {
    pane.reloadFromFile();
  }
  
  final RequestWsPane pane;
}

package com.torrorix.graphical.wsclient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PropertyChangeHandler
  implements PropertyChangeListener {

  PropertyChangeHandler(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void propertyChange(PropertyChangeEvent event) {
    RequestWsPane.refreshValues(pane);
  }
  
  final RequestWsPane pane;
}

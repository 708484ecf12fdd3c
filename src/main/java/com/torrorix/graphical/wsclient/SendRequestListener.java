/*
 * Sends the pane's request when the action fires. It first refreshes the table, then runs a
 * SendRequestWorker through executeWithGlassPane on the pane's root container. The pane's worker
 * listener, when present, is attached before execution so it gets the task's property changes.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.BackgroundTask;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SendRequestListener implements ActionListener {

  SendRequestListener(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  public void actionPerformed(ActionEvent actionevent) {
    pane.refreshTable();

    final BackgroundTask backgroundTask = new SendRequestWorker(this); 
    
    if (pane.getSwingWorkerListener() != null) {
      backgroundTask.addPropertyChangeListener(pane.getSwingWorkerListener()); 
    }
    
    SnpsSwingUtilities.executeWithGlassPane(backgroundTask, pane.getRootContainer());
  }

  /**
   * Lets SendRequestWorker, which holds only this listener, reach the pane.
   */
  static RequestWsPane getPane(SendRequestListener listener) {
    return listener.pane;
  }

  final RequestWsPane pane;
}

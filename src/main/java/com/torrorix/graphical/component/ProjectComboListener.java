/*
 * Forwards combo item events to the controller, ignoring events from any other source.
 */
package com.torrorix.graphical.component;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProjectComboListener implements ItemListener
{
  final FolderTreeController controller;
  
  ProjectComboListener(final FolderTreeController aFolderTreeController)
  {
    super();
    this.controller = aFolderTreeController;
  }
  
  public void itemStateChanged(final ItemEvent _eEvent)
  {
    // Identity check against the controller's combo.
    if (_eEvent.getSource() == this.controller.getProjectCombo())
    {
      FolderTreeController.forwardItemEvent(this.controller, _eEvent);
    }
  }
  
}

/*
 * Routes button clicks from a DwgPopColPropertyPanel to its static run methods. Each button,
 * obtained through a static accessor, is compared with the event source by reference.
 */
package com.torrorix.graphical.panel.properties.pop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopColActionListener
  implements ActionListener
{
  final DwgPopColPropertyPanel panel;

  PopColActionListener(DwgPopColPropertyPanel paramPanel)
  {
    this.panel = paramPanel;
  }

  /**
   * Four separate if tests rather than else-if, so each test runs on every event. A source equal
   * to none of the four buttons leaves the panel untouched.
   */
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    if (paramActionEvent.getSource() == DwgPopColPropertyPanel.getBrowseButtonOf(this.panel))
      DwgPopColPropertyPanel.runExprEditorOf(this.panel, paramActionEvent);
    if (paramActionEvent.getSource() == DwgPopColPropertyPanel.getExprButtonIconOf(this.panel))
      DwgPopColPropertyPanel.runValidateTextOf(this.panel, paramActionEvent);
    if (paramActionEvent.getSource() == DwgPopColPropertyPanel.getEditButtonOf(this.panel))
      DwgPopColPropertyPanel.runCheckMappingOf(this.panel, paramActionEvent);
    if (paramActionEvent.getSource() == DwgPopColPropertyPanel.getHiddenButtonOf(this.panel))
      DwgPopColPropertyPanel.runDescOf(this.panel, paramActionEvent);
  }
}

/*
 * Routes button clicks from a DwgFilterPropertyPanel to its static dispatch methods by comparing
 * the event source, by reference, with each of three buttons.
 */
package com.torrorix.graphical.panel.properties.pop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterPanelActionListener
  implements ActionListener
{
  final DwgFilterPropertyPanel panel;

  FilterPanelActionListener(DwgFilterPropertyPanel paramPanel)
  {
    this.panel = paramPanel;
  }

  /**
   * Three independent if tests, not else-if, so each test runs for every event. An event from any
   * other component is ignored.
   */
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    if (paramActionEvent.getSource() == DwgFilterPropertyPanel.getValidateButton(this.panel))
      DwgFilterPropertyPanel.dispatchLaunchEditor(this.panel, paramActionEvent);
    if (paramActionEvent.getSource() == DwgFilterPropertyPanel.getApplyButton(this.panel))
      DwgFilterPropertyPanel.dispatchValidateText(this.panel, paramActionEvent);
    if (paramActionEvent.getSource() == DwgFilterPropertyPanel.getCheckExpressionButton(this.panel))
      DwgFilterPropertyPanel.dispatchCheckExpression(this.panel, paramActionEvent);
  }
}

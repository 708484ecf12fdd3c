/*
 * Routes button clicks from a DwgClausePropertyPanel to the panel's static dispatch methods. Each
 * button is fetched through the panel's static accessors and compared with the event source by
 * reference.
 */
package com.torrorix.graphical.panel.properties.pop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClausePanelActionListener
  implements ActionListener
{
  /**
   * Panel whose buttons are compared and which receives the dispatched event; set once at
   * construction.
   */
  final DwgClausePropertyPanel panel;

  ClausePanelActionListener(DwgClausePropertyPanel paramPanel)
  {
    this.panel = paramPanel;
  }

  /**
   * Five separate if tests rather than else-if, so every test runs for every event. A source that
   * matches none of the five buttons does nothing.
   */
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    if (paramActionEvent.getSource() == DwgClausePropertyPanel.recalcTablesButtonOf(this.panel))
      DwgClausePropertyPanel.dispatchRecalcTables(this.panel, paramActionEvent);
    if (paramActionEvent.getSource() == DwgClausePropertyPanel.textEditorButtonOf(this.panel))
      DwgClausePropertyPanel.dispatchTextEditor(this.panel, paramActionEvent);
    if (paramActionEvent.getSource() == DwgClausePropertyPanel.validateTextButtonOf(this.panel))
      DwgClausePropertyPanel.dispatchCheckExpression(this.panel, paramActionEvent);
    if (paramActionEvent.getSource() == DwgClausePropertyPanel.checkExpressionButtonOf(this.panel))
      DwgClausePropertyPanel.dispatchDesc(this.panel, paramActionEvent);
    if (paramActionEvent.getSource() == DwgClausePropertyPanel.applyButtonOf(this.panel))
      DwgClausePropertyPanel.dispatchValidateText(this.panel, paramActionEvent);
  }
}

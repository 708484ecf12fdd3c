/*
 * Sends every change to a Swing document (an insert, a removal or an attribute change) to the
 * clause panel's jDTASQLText_Modified method. The panel therefore reacts the same way to any kind
 * of edit, and the event itself is not passed on.
 */
package com.torrorix.graphical.panel.properties.pop;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ClausePanelDocumentListener
  implements DocumentListener
{
  final DwgClausePropertyPanel panel;

  ClausePanelDocumentListener(DwgClausePropertyPanel paramPanel)
  {
    this.panel = paramPanel;
  }

  public void insertUpdate(DocumentEvent paramDocumentEvent)
  {
    this.panel.jDTASQLText_Modified();
  }

  public void removeUpdate(DocumentEvent paramDocumentEvent)
  {
    this.panel.jDTASQLText_Modified();
  }

  public void changedUpdate(DocumentEvent paramDocumentEvent)
  {
    this.panel.jDTASQLText_Modified();
  }
}

/*
 * Passes every change to a Swing document (insert, removal or attribute change) to the filter
 * panel's jDTAFilterClause_Modified method. The panel therefore handles all three kinds of edit
 * identically, and the event details are dropped.
 */
package com.torrorix.graphical.panel.properties.pop;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FilterPanelDocumentListener
  implements DocumentListener
{
  final DwgFilterPropertyPanel panel;

  FilterPanelDocumentListener(DwgFilterPropertyPanel paramPanel)
  {
    this.panel = paramPanel;
  }

  public void insertUpdate(DocumentEvent paramDocumentEvent)
  {
    this.panel.jDTAFilterClause_Modified();
  }

  public void removeUpdate(DocumentEvent paramDocumentEvent)
  {
    this.panel.jDTAFilterClause_Modified();
  }

  public void changedUpdate(DocumentEvent paramDocumentEvent)
  {
    this.panel.jDTAFilterClause_Modified();
  }
}

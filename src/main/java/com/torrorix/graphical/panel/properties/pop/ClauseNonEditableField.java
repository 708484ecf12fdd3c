/*
 * Text field for the clause panel that stays read-only: every call to setEditable passes false to
 * the parent, whatever argument it gets.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.graphical.properties.editors.PropertyTextField;

final class ClauseNonEditableField extends PropertyTextField {
  final DwgClausePropertyPanel panel;

  ClauseNonEditableField(DwgClausePropertyPanel paramPanel) {
    this.panel = paramPanel;
  }

  public void setEditable(boolean paramBoolean)
  {
    super.setEditable(false);
  }
}

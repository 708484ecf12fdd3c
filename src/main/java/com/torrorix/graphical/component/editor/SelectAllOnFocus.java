/*
 * Selects the whole text of a LimitedTextFieldEditor whenever it gains focus, so new typing
 * replaces the old value.
 */
package com.torrorix.graphical.component.editor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SelectAllOnFocus extends FocusAdapter {
  final LimitedTextFieldEditor editor;

  SelectAllOnFocus(final LimitedTextFieldEditor ltfe) {
    this.editor = ltfe;
  }

  @Override // java.awt.event.FocusAdapter, java.awt.event.FocusListener
  public void focusGained(final FocusEvent e) {
    this.editor.selectAll();
  }
}

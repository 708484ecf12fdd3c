package com.torrorix.graphical.component.editor;

import com.torrorix.graphical.component.binding.ValidatedDocument;

import javax.swing.SwingConstants;
import javax.swing.text.Document;

/**
 * Right-aligned text editor with a length-limited numeric document
 * that selects its text when it gains the focus.
 *
 */
public class LimitedTextFieldEditor extends TextFieldEditor
{
  public LimitedTextFieldEditor()
  {
    super();
    this.setHorizontalAlignment(SwingConstants.RIGHT);
    this.addFocusListener(new SelectAllOnFocus(this));
  }

  /**
   * Document accepting at most 250 numeric characters.
   */
  protected Document createDefaultModel()
  {
    ValidatedDocument doc = new ValidatedDocument();
    doc.setMaxLength(250);
    doc.setNumericOnly(true);
    return doc;
  }
}

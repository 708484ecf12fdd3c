/*
 * Text cell editor that caps input length according to the name of the property being edited.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.TextFieldCellEditor;
import com.torrorix.graphical.component.binding.ValidatedDocument;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;

class LimitedTextCellEditor extends TextFieldCellEditor
{
  /**
   * Registered by CellEditorRegistrar for the string class, and set on properties by
   * setListProperty.
   */
  public static EditorContext context = new EditorContext(decode(""));
  static Class textFieldClass;

  public LimitedTextCellEditor()
    throws ClassNotFoundException
  {
    // The text field class is resolved once and cached in textFieldClass.
    super(textFieldClass == null ? (textFieldClass = lookupClass(decode(""))) : textFieldClass);
  }

  // Limits the text length depending on the name of the edited property.
  public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
  {
    int maxLength = -1;
    Component editorComponent = super.getTableCellEditorComponent(table, value, selected, row, column);
    // Requires the table model to be a PropertyTableModel, because the cast fails otherwise.
    String name = ((PropertyTableModel)table.getModel()).getPropertyAt(row).getName();
    // The checks run in order, so a later match overrides an earlier one. A property matching the
    // third check gets 35 characters. -1 means no match and no limit.
    if ((name.equals(decode(""))) || (name.equals(decode(""))))
      maxLength = 100;
    if (name.equals(decode(""))) {
      maxLength = 35;
    }
    if (name.equals(decode("")))
      maxLength = 250;
    // Only with a limit is a new ValidatedDocument installed. This needs the editor component to
    // be a JTextField.
    if (maxLength != -1)
    {
      ValidatedDocument document = new ValidatedDocument();
      document.setMaxLength(maxLength);
      ((JTextField)editorComponent).setDocument(document);
    }
    return editorComponent;
  }

  private static Class lookupClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Reverses the XOR string obfuscation.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ "lj7\021>".charAt(i % 5));
    return new String(chars);
  }
}

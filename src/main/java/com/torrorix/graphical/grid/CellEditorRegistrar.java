/*
 * Registers the grid's converters, renderers and editors with JIDE's global managers, and gives
 * helpers that tag a Property with matching converter and editor contexts. JIDE picks a converter
 * or editor by value class plus context. A context set on a Property therefore only has an effect
 * once registerEditors has paired that context with a factory. Several registrations share one
 * class key and differ only by context, which lets one value type get a flag, combo, multiline or
 * length-limited editor.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.MultilineStringCellEditor;
import com.jidesoft.grid.MultilineStringCellRenderer;
import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.Property;

public class CellEditorRegistrar
{
  /**
   * Classes resolved by lookupClass are cached here on first use, and each later ternary reuses
   * the cached value.
   */
  static Class numberClass;
  static Class stringClass;

  public static void registerEditors()
  {
    // The number class is paired with DbIntConverter for text, NumberCellRenderer for display and
    // NumberEditor through DefaultEditorFactory, under the converter and editor contexts of those
    // classes.
    ObjectConverterManager.registerConverter(numberClass == null ? (numberClass = lookupClass(decode(""))) : numberClass, new DbIntConverter(), DbIntConverter.converterContext);
    CellRendererManager.registerRenderer(numberClass == null ? (numberClass = lookupClass(decode(""))) : numberClass, new NumberCellRenderer(numberClass == null ? (numberClass = lookupClass(decode(""))) : numberClass), NumberEditor.editorContext);
    CellEditorManager.registerEditor(numberClass == null ? (numberClass = lookupClass(decode(""))) : numberClass, new DefaultEditorFactory(), NumberEditor.editorContext);
    // From here on, registrations use the string class key and are told apart by the
    // BooleanConverter, flag, list, multiline and limited-text contexts.
    ObjectConverterManager.registerConverter(stringClass == null ? (stringClass = lookupClass(decode(""))) : stringClass, new BooleanConverter(), BooleanConverter.converterContext);
    CellRendererManager.registerRenderer(stringClass == null ? (stringClass = lookupClass(decode(""))) : stringClass, new BooleanValueRenderer(), FlagCellEditor.editorContext);
    CellEditorManager.registerEditor(stringClass == null ? (stringClass = lookupClass(decode(""))) : stringClass, new BooleanEditorFactory(), FlagCellEditor.editorContext);
    ObjectConverterManager.registerConverter(stringClass == null ? (stringClass = lookupClass(decode(""))) : stringClass, new BooleanConverter(), BooleanConverter.converterContext);
    CellEditorManager.registerEditor(stringClass == null ? (stringClass = lookupClass(decode(""))) : stringClass, new ListEditorFactory(), ListComboEditor.editorContext);
    CellRendererManager.registerRenderer(stringClass == null ? (stringClass = lookupClass(decode(""))) : stringClass, new MultilineStringCellRenderer(), MultilineStringCellEditor.CONTEXT);
    CellEditorManager.registerEditor(stringClass == null ? (stringClass = lookupClass(decode(""))) : stringClass, new MultilineEditorFactory(), MultilineStringCellEditor.CONTEXT);
    CellEditorManager.registerEditor(stringClass == null ? (stringClass = lookupClass(decode(""))) : stringClass, new LimitedTextEditorFactory(), LimitedTextCellEditor.context);
  }

  /**
   * Tags a property so that it converts through BooleanConverter and edits through the
   * FlagCellEditor built by BooleanEditorFactory.
   */
  public static void setBooleanProperty(Property property)
  {
    property.setConverterContext(BooleanConverter.converterContext);
    property.setEditorContext(FlagCellEditor.editorContext);
  }

  /**
   * Uses the same converter as setBooleanProperty but edits through the ListComboEditor context.
   */
  public static void setBooleanListProperty(Property property)
  {
    property.setConverterContext(BooleanConverter.converterContext);
    property.setEditorContext(ListComboEditor.editorContext);
  }

  public static void setNumberProperty(Property property)
  {
    property.setConverterContext(DbIntConverter.converterContext);
    property.setEditorContext(NumberEditor.editorContext);
  }

  public static void setListProperty(Property property)
  {
    // Sets only the editor context, which selects LimitedTextCellEditor. The converter context
    // stays as it was.
    property.setEditorContext(LimitedTextCellEditor.context);
  }

  private static Class lookupClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Wrapping in NoClassDefFoundError keeps the failure unchecked, so registerEditors needs no
      // throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Reverses the XOR string obfuscation.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ "neC4B".charAt(i % 5));
    return new String(chars);
  }
}

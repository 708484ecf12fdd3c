/*
 * Renders cells of an EditableTable-backed JTable by starting from the default label and then
 * adjusting it by value type. Boolean values get a centred check box. Non-empty strings are
 * matched against the column type: lookup and pair columns translate the value through the row's
 * key/label pairs, masked columns show one mask string per character, and anything else shows the
 * raw text. The column-type classes are resolved once and cached in static fields shared by every
 * instance.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.graphical.panel.properties.pack.models.EditableTable;
import com.torrorix.res.SnpResPack;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Cell renderer for EditableTable models. Booleans are shown as check boxes,
 * strings are resolved according to the editor type of their column.
 */
public class LookupCellRenderer extends DefaultTableCellRenderer {

  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column) {

    // The superclass sets the selection and focus colours and the text; every branch except the
    // Boolean one reuses this component.
    Component c = super.getTableCellRendererComponent(table, value,
                                                      isSelected, hasFocus,
                                                      row, column);
    TableModel model = table.getModel();
    if (model==null) return c;
    // A new check box is built on each call, so it does not pick up the selection colours set
    // above.
    if (value instanceof Boolean) {
      JCheckBox checkBox = new JCheckBox();
      checkBox.setHorizontalAlignment(SwingConstants.CENTER);
      checkBox.setSelected(((Boolean)value).booleanValue());
      return checkBox;
    }
    if (value instanceof String) {
      String str = value.toString();
      if (str.equals("")) return c;
      // The model must be an EditableTable, or this cast throws ClassCastException.
      Class type = ((EditableTable)model).getColumnType(column);


      // The branches are tested in order and only the first matching type applies; each class is
      // looked up on first use and then cached.
      if(type.equals((lookupTypeClass != null) ? lookupTypeClass :
                     (lookupTypeClass = classForName(decodeString(""))))) {
        // If the value has no pair, the label gets the null result of the lookup instead of the
        // raw text.
        List list = ((EditableTable)model).getRowPairs(row, column);
        Map map = toMap(list);
        ((JLabel)c).setText((String)map.get(str));
      } else if (type.equals((textTypeClass != null) ? textTypeClass :
                             (textTypeClass = classForName(decodeString(""))))) {
        // one mask character per character of the value
        String res = "";
        // A five-character value produces five copies of the resource string.
        int size = str.length();
        for (int i=0; i<size; i++) {
          res += SnpResPack.getString(decodeString(""));
        }
        ((JLabel)c).setText(res);
      } else if (type.equals((pairTypeClass != null) ? pairTypeClass :
                             (pairTypeClass = classForName(decodeString(""))))) {
        // Unlike the lookup branch, a value with no pair falls back to the raw string.
        List list = ((EditableTable)model).getRowPairs(row, column);
        Map map = toMap(list);
        String res = (String)map.get(str);
        if(res!=null) {
          ((JLabel)c).setText(res);
        } else {
          ((JLabel)c).setText(str);
        }
      } else {
        ((JLabel)c).setText(str);
      }
    }
    // Values that are neither Boolean nor String keep the text set by the superclass.
    return c;
  }
  /**
   * Each element must be a list with the key at index 0 and the label at index 1; with duplicate
   * keys, the later entry wins.
   */
  private Map toMap(List list) {
    Map map = new HashMap();
    for(int i=0; i<list.size(); i++) {
      List lst = (List)list.get(i);
      map.put(lst.get(0), lst.get(1));
    }
    return map;
  }
  /**
   * The static fields start as null and are filled lazily, so every renderer instance shares them.
   */
  static Class lookupTypeClass;
  static Class textTypeClass;
  static Class pairTypeClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing class
     * surfaces as an Error.
     */
    private static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s)
    {
        // Each character is XORed with the key entry at its index modulo 5, so index 5 reuses the
        // first entry, 69.
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
            ac[i] = (char)(ac[i] ^ XOR_CHAR[i % 5]);
        return new String(ac);
    }

    private static final int XOR_CHAR[] = {
        69, 83, 11, 62, 109
    };

}

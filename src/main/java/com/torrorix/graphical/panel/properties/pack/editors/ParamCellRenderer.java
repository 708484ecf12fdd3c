/*
 * Renders a FunctionParamTableModel. Column 1 holds parameter values and is displayed according to
 * the row's parameter class. That class can select a check box, a mask, a label looked up from
 * choice lists, a first-line preview, or a group/state name found among the row's choice objects.
 * Every other column shows the default text in italics for optional parameters and in plain style
 * for mandatory ones. The parameter classes are resolved lazily and cached in static fields.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState2;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.graphical.panel.properties.pack.models.FunctionParamTableModel;
import com.torrorix.res.SnpResPack;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Cell renderer for FunctionParamTableModel. Values in column 1 are shown
 * according to the parameter type; other cells are shown in italics when the
 * parameter is not mandatory.
 */
public class ParamCellRenderer extends DefaultTableCellRenderer {

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                boolean hasFocus, int row, int column) {
    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    TableModel model = table.getModel();
    // With no model, a model of another type, or a null value, the default label is returned
    // unchanged.
    if(model == null) return c;
    if(!(model instanceof FunctionParamTableModel)) return c;
    if(value == null) return c;

    if(column == 1) {
      String str = value.toString();
      Class type = ((FunctionParamTableModel)model).getParamClass(row);

      // This test runs before the empty-string check, so an empty value still renders as an
      // unchecked box, and any non-empty value renders as checked.
      if(type.equals((checkBoxTypeClass != null) ? checkBoxTypeClass :
                     (checkBoxTypeClass = classForName(decodeString(""))))) {
        JCheckBox checkBox = new JCheckBox();
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setSelected(!value.equals(""));
        return checkBox;
      }
      if(str.equals("")) {
        return c;
      }
        if(type.equals((maskTypeClass != null) ? maskTypeClass :
                       (maskTypeClass = classForName(decodeString("")))))
    {
        // one mask character per character of the decyphered value
        String res = "";
        // The number of mask strings comes from the deciphered length, not the stored length; if
        // the deciphered text has 4 characters, 4 copies are appended.
        int size = DwgObject.snpsDecypher(str).length();
        for(int i = 0; i < size; i++)
        {
            res = (new StringBuffer(String.valueOf(res))).append(SnpResPack.getString(decodeString(""))).toString();
        }

        ((JLabel)c).setText(res);
    } else
    if(type.equals((listTypeClass != null) ? listTypeClass :
                   (listTypeClass = classForName(decodeString("")))))
    {
        // A row without choices gets a new empty list, so addBlankOption and reverseMap always
        // receive a list.
        List optionsList = ((FunctionParamTableModel)model).getParamChoices(row);
        if(optionsList == null)
            optionsList = new ArrayList();
        ChoiceOptions.addBlankOption(optionsList);
        // The map is keyed by each choice's second element and returns its first; a value with no
        // match is shown as it is.
        Map map = reverseMap(optionsList);
        String res = (String)map.get(str);
        if(res == null)
            ((JLabel)c).setText(str);
        else
            ((JLabel)c).setText(res);
    } else
    if(type.equals((valueTypeClass != null) ? valueTypeClass :
                   (valueTypeClass = classForName(decodeString("")))))
    {
        // Value-type parameters are translated against the shared option set from ChoiceOptions
        // rather than row-specific choices.
        Map map = reverseMap(ChoiceOptions.createOptions());
        String res = (String)map.get(str);
        if(res == null)
            ((JLabel)c).setText(str);
        else
            ((JLabel)c).setText(res);
    } else
    if(type.equals((multilineTypeClass != null) ? multilineTypeClass :
                   (multilineTypeClass = classForName(decodeString("")))))
    {
        // only the first line is shown, followed by a marker
        int crIndex = str.indexOf("\n");
        // A value of "a\nb" is shown as "a" followed by the suffix; the text after the first
        // newline is dropped.
        if(crIndex == -1)
            ((JLabel)c).setText(str);
        else
            str = str.substring(0, crIndex) + decodeString("");
        ((JLabel)c).setText(str);
    } else
    if(type.equals((grpStateTypeClass != null) ? grpStateTypeClass :
                   (grpStateTypeClass = classForName(decodeString("")))))
    {
        // Choices are cast to SnpGrpState, and the first one whose code equals the value supplies
        // the name; setText acts on this renderer, which is the same label as c.
        java.util.List list = ((FunctionParamTableModel)model).getParamChoices(row);
        try
        {
            for(Iterator iter = list.iterator(); iter.hasNext();)
            {
                GeneratedSnpGrpState item = (SnpGrpState)iter.next();
                if(item != null && item.getGrpStateCode().equals(value))
                {
                    setText(item.getGrpStateName());
                    return c;
                }
            }

        }
        catch(SecurityAccessException e) { }
    } else
    if(type.equals((stateTypeClass != null) ? stateTypeClass :
                   (stateTypeClass = classForName(decodeString("")))))
    {
        // Works like the group-state branch, but searches SnpState2 choices by state code.
        java.util.List list = ((FunctionParamTableModel)model).getParamChoices(row);
        try
        {
            for(Iterator iter = list.iterator(); iter.hasNext();)
            {
                GeneratedSnpState2 item = (SnpState2)iter.next();
                if(item != null && item.getStateCode().equals(value))
                {
                    setText(item.getStateName());
                    return c;
                }
            }

        }
        catch(SecurityAccessException e) { }
    } else
    {
        ((JLabel)c).setText(str);
    }
    // Column 1 ends here, so the font styling below never applies to values.
    return c;
    }
    SnpsFunctionParam sfp = ((FunctionParamTableModel)model).getParam(row);
    Font font = ((JLabel)c).getFont();
    // The renderer is reused for every cell, so the plain style must be set explicitly or an
    // italic font left by an earlier optional row would carry over; style 2 is Font.ITALIC and 0
    // is Font.PLAIN.
    if(!sfp.isMandatory())
    {
        ((JLabel)c).setFont(font.deriveFont(2));
    } else
    {
        ((JLabel)c).setFont(font.deriveFont(0));
    }
    return c;
  }
  /**
   * A null list gives an empty map, so every lookup falls back to the raw value.
   */
  private Map reverseMap(java.util.List list) {
    Map map = new HashMap();
    if(list==null) return map;
    for(int i=0; i<list.size(); i++) {
      java.util.List place = (java.util.List)list.get(i);
      // Both elements are converted with toString, so keys compare as strings against the cell
      // text.
      map.put(place.get(1).toString(), place.get(0).toString());
    }
    return map;
  }
  /**
   * The static fields are null until the first comparison against each type fills them.
   */
  static Class checkBoxTypeClass;
  static Class maskTypeClass;
  static Class listTypeClass;
  static Class valueTypeClass;
  static Class multilineTypeClass;
  static Class grpStateTypeClass;
  static Class stateTypeClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked Error.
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
        // Character i is XORed with key entry i % 5, so the sixth character uses 116 again.
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
            ac[i] = (char)(ac[i] ^ XOR_CHAR[i % 5]);
        return new String(ac);
    }

    private static final int XOR_CHAR[] = {
        116, 103, 33, 93, 9
    };

}

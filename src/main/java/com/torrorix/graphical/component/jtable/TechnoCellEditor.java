/*
 * Lists techno records as combo choices for the row being edited, reading each record's text and
 * value through two methods named at construction. The record class is loaded by name once and
 * cached in a static field. An optional default label replaces the inherited null-entry text, and
 * a user parameter decides which of two queries supplies the list.
 */
package com.torrorix.graphical.component.jtable;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;

import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

public class TechnoCellEditor extends PropertyCellEditor {
    static Class technoClass;
    private String defaultLabel = null;

    public TechnoCellEditor(TableModel tm, boolean nullItem) throws ClassNotFoundException {
        // loadTechnoClass reports a missing record class as NoClassDefFoundError rather than
        // ClassNotFoundException.
        super(tm, loadTechnoClass(), decode(""), decode(""), nullItem);
    }

    public TechnoCellEditor(TableModel tm, boolean nullItem, String p_defaultLabel) throws ClassNotFoundException {
        this(tm, nullItem);
        // Set after the base constructor; getNullLabel reads it only when editing builds the item
        // list.
        defaultLabel = p_defaultLabel;
    }

    private static Class loadTechnoClass() {
        Class toReturn = technoClass;
        if (toReturn == null) {
            try {
                toReturn = Class.forName(decode(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            technoClass = toReturn;
        }
        return toReturn;
    }

    protected String getNullLabel() {
        if (defaultLabel == null)
            return super.getNullLabel();
        return defaultLabel;
    }

    protected List getItemList(Object rowValue) {
        // A null row, which comes from a model other than ColumnTableModel, fails inside the try
        // block and yields the empty list.
        DwgObject technoThisRow = (DwgObject) getRowValue();
        try {
            List toReturn;
            SnpsUserParam userParam = SnpsUserParamList.getInstance().getUserParam(decode(""));
            boolean onlyUsed = false;
            // A missing parameter or value leaves the GeneratedSnpTechno.getObjectLst branch
            // selected.
            if (userParam != null && userParam.getValue() != null) {
                onlyUsed = userParam.getValue().equals("");
            }
            if (onlyUsed) {
                toReturn = SnpTechno.getUsedTechnoLst(technoThisRow.getSecurityConnection(), technoThisRow.getSecurityConnection(), technoThisRow.getSecurityToken());
            } else {
                toReturn =
                    GeneratedSnpTechno.getObjectLst(
                        null,
                        technoThisRow.getSecurityConnection(),
                        technoThisRow.getSecurityConnection(),
                        technoThisRow.getSecurityToken(),
                        decode(""));
            }
            return toReturn;
        } catch (Exception ex) {
            return new Vector();
        }
    }

    // Reverses the character masking applied to embedded strings.
    private static String decode(String s) {
        // XORs each character with a key picked by position modulo 5; positions 2 and 3 share the
        // key 120.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char ch = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}

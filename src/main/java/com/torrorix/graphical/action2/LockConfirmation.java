/*
 * Asks the user whether to continue when locked content is involved, and returns the decision as a
 * boolean. For SnpTable, SnpPop, SnpTrt, SnpVar and SnpPackage, the object's own lock is checked.
 * For SnpModel and SnpSubModel, the first locked table among their linked tables triggers the
 * question. Any other type, null included, passes without asking.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class LockConfirmation {

    /**
     * Option type 0 is YES_NO_OPTION and result 0 is YES_OPTION, and confirmMsg is substituted
     * into a resource format via sprintf. Example: for a locked SnpVar, clicking No returns 1 from
     * the dialog, so the method returns false. For an unlocked one no dialog appears and it
     * returns true.
     */
    public static boolean confirmLockedObjects(final Component component , final DwgObject object, final String confirmMsg) throws SecurityAccessException, Exception {
        if (object instanceof SnpTable || object instanceof SnpPop || object instanceof SnpTrt || object instanceof SnpVar || object instanceof SnpPackage) {
            // Because of short-circuit evaluation, the dialog is shown only when isObjectLocked
            // returns non-null.
            if (object.isObjectLocked() != null && JOptionPane.showConfirmDialog(component, new SnpsPrintfFormat(SnpResEditFrame.getText(decode(""))).sprintf(confirmMsg), SnpResEditFrame.getText(decode("")), 0) != 0) {
                return false;
            }
            return true;
        } else if (object instanceof SnpModel) {
            boolean lockedFlag = false;
            // A model checks all of its tables, while the sub-model branch below checks only the
            // tables linked to the sub-model.
            Iterator<SnpTable> tabIt = ((SnpModel) object).getLinkModelAllTables().getInstanceLst().iterator();
            boolean finished = !tabIt.hasNext();
            while (!finished) {

                SnpTable table = tabIt.next();

                if (table.isObjectLocked() != null) {
                    // One locked table is enough to ask for confirmation
                    lockedFlag = true;
                    // The scan stops at the first locked table, so the remaining tables are not
                    // checked.
                    break;
                }
                finished = (DwgMethodAction.guardCounter != 0 || !tabIt.hasNext());
            }
            // With no tables, or no locked table, lockedFlag stays false and true is returned
            // without a dialog.
            if (lockedFlag && JOptionPane.showConfirmDialog(component, new SnpsPrintfFormat(SnpResEditFrame.getText(decode(""))).sprintf(confirmMsg), SnpResEditFrame.getText(decode("")), 0) != 0) {
                return false;
            }
            return true;
        } else if (object instanceof SnpSubModel) {
            boolean lockedFlag = false;
            Iterator<SnpTable> tabIt = ((SnpSubModel) object).getLinkSubModelTable().getInstanceLst().iterator();
            boolean finished = !tabIt.hasNext();
            while (!finished) {

                SnpTable table = tabIt.next();

                if (table.isObjectLocked() != null) {
                    // One locked table is enough to ask for confirmation
                    lockedFlag = true;
                    break;
                }
                finished = (DwgMethodAction.guardCounter != 0 || !tabIt.hasNext());
            }
            if (lockedFlag && JOptionPane.showConfirmDialog(component, new SnpsPrintfFormat(SnpResEditFrame.getText(decode(""))).sprintf(confirmMsg), SnpResEditFrame.getText(decode("")), 0) != 0) {
                return false;
            }
            return true;
        } else {
            // instanceof is false for null, so a null object also ends here and returns true.
            return true;
        }
    }

    /**
     * Decodes an obfuscated string constant by XOR-ing each char with a rotating key.
     */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}

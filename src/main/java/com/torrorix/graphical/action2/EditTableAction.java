/*
 * Responds to an ActionEvent on a table element. It sets the element's edit-frame id to 2, opens
 * its edit frame docked through EditFrameAction, and resets the id to 0 in a finally block. Any
 * path that does not return early throws EditFrameException, and every exception reaching the
 * outer catch goes to reportError with a message from the class's resource bundle.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectTable;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class EditTableAction extends EditFrameAction {

    /**
     * Resolved at class initialization from a decodeString result, so a missing bundle surfaces
     * when the class loads.
     */
    private static ResourceBundle messages =
        ResourceBundle.getBundle(decodeString(""));
    private static final String tableNameBinding = "TABLE_NAME=:TABLE_NAME";
    private static final String selectAllPrefix = "select * from ";
    private static final String dataTableSuffix = "DATA";
    private static final String emptyText = "";
    private static final String missingTableMessage = "Following table doesn't exist : ";

    /**
     * The icon given here is the one actionPerformed later passes to openEditFrameDocked.
     */
    public EditTableAction(
            SnpMethod _m,
            DwgBasicGBObject _source,
            SnpsSplitFrame _wbsplitFrame,
            Icon _iconEditFrame)
    {
        super(_m, _source, _wbsplitFrame, _iconEditFrame);
    }

    /**
     * Adds a modal flag for EditFrameAction, on top of the four-argument form.
     */
    public EditTableAction(
            SnpMethod _m,
            DwgBasicGBObject _source,
            SnpsSplitFrame _wbsplitFrame,
            Icon _iconEditFrame,
            boolean _modal)
    {
        super(_m, _source, _wbsplitFrame, _iconEditFrame, _modal);
    }

    public void actionPerformed(ActionEvent _e)
    {
        try {
            try {
                // Only a DwgGBObjectTable is accepted; any other element skips straight to the
                // throw below.
                if (object instanceof DwgGBObjectTable) {
                    ((DwgGBObjectTable)object).setEditFrameId(2);
                    // The frame is opened while the id is still 2, and the id is reset only after
                    // this call returns or throws.
                    openEditFrameDocked(object, icon, false);
                    if (guardCounter == 0)
                        return;
                }
                // Reached when the object is not a table or guardCounter is nonzero, so the outer
                // catch reports it.
                throw new EditFrameException(decodeString(""));
            }
            finally {
                ((DwgGBObjectTable)object).setEditFrameId(0);
            }

        } catch (Exception ex) {
            // The message key is decoded on each failure; the bundle itself was loaded once.
            String desc = messages.getString(decodeString(""));
            reportError(ex, desc);
        }
    }

    /**
     * Uses the same XOR scheme as the other action classes but its own five-value key: index i is
     * XORed with 24, '5', 'n', '/' or 'E' for i % 5 from 0 to 4. For example, index 8 uses '/'.
     */
    private static String decodeString(String pChar) {
        char[] fromString = pChar.toCharArray();
        int max = fromString.length;
        for (int i = 0; i < max; i++) {
            switch(i % 5) {
                case 0:
                    fromString[i] ^= 24;
                    break;
                case 1:
                    fromString[i] ^= '5';
                    break;
                case 2:
                    fromString[i] ^= 'n';
                    break;
                case 3:
                    fromString[i] ^= '/';
                    break;
                default:
                    fromString[i] ^= 'E';
            }
        }
        return new String(fromString);
    }

}

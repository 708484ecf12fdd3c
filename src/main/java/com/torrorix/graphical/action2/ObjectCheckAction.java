/*
 * Runs a check on the graphical object's main object once the user has confirmed any locked
 * objects. Three instanceof tests pick a dialog for a table, a model or a submodel. Each calls a
 * different execute method with the same arguments when its dialog returns 0. An object of none of
 * these types gets nothing beyond the lock confirmation. The wait cursor is set before each dialog
 * and reset once at the end of the normal path.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

public class ObjectCheckAction extends DwgMethodAction
{
    private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));
    /**
     * An instance initializer, so the resource string is fetched for each new action; it labels
     * the lock confirmation.
     */
    private final String label = SnpResEditFrame.getString(decode(""));
    
    public ObjectCheckAction(SnpMethod sm, DwgBasicGBObject gb, Component fm) {
        // Delegates with tracing turned off.
        this(sm, gb, fm, false);
    }
    
    public ObjectCheckAction(SnpMethod sm, DwgBasicGBObject gb, Component fm, boolean traceAction) {
        super(sm, gb, fm, null, traceAction);
    }
    
    @Override
    public void actionPerformed(final ActionEvent ae) {
        try {
            // A false result ends the action before any dialog is built or the cursor changes.
            if (!LockConfirmation.confirmLockedObjects(this.splitFrame, this.object.getMainObject(), this.label)) {
                return;
            }
            // The three tests are separate ifs, not else-ifs, so a main object of more than one of
            // these types would get each matching dialog in turn.
            if (this.object.getMainObject() instanceof SnpTable) {
                final ExecuteDialog dialog = new ExecuteDialog(this.component, this.object.getMainObject(), ObjectCheckAction.messages.getString(decode("")));
                // Set before the dialog is shown, so the wait cursor is already in place while the
                // user decides.
                this.showWaitCursor();
                if (dialog.showDialog() == 0) {
                    // Only a dialog result of 0 runs the check; the same null and 1 arguments are
                    // used in all three branches.
                    dialog.executeTableOption(null, 1);
                }
            }
            if (this.object.getMainObject() instanceof SnpModel) {
                final ExecuteDialog dialog = new ExecuteDialog(this.component, this.object.getMainObject(), ObjectCheckAction.messages.getString(decode("")));
                this.showWaitCursor();
                if (dialog.showDialog() == 0) {
                    dialog.executeModelOption(null, 1);
                }
            }
            if (this.object.getMainObject() instanceof SnpSubModel) {
                final ExecuteDialog dialog = new ExecuteDialog(this.component, this.object.getMainObject(), ObjectCheckAction.messages.getString(decode("")));
                this.showWaitCursor();
                if (dialog.showDialog() == 0) {
                    dialog.ignoredExecute(null, 1);
                }
            }
            // Reached after whichever branch ran, or after none if the object matched no type.
            this.resetCursor();
            return;
        }
        catch (Exception e) {
            // Any exception, including one from the lock confirmation, is reported under a single
            // bundle message.
            this.reportError(e, ObjectCheckAction.messages.getString(decode("")));
            return;
        }
    }
    
    // XOR-decodes an obfuscated string with a five-character rolling key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        // Each character is XORed with a key chosen by its index modulo 5, so index 5 wraps back
        // to the first key.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}

/*
 * Runs an execution dialog for the drawing object behind this action and executes that object as a
 * table, a model or a sub-model, depending on its type. The constructors pass everything on to
 * DwgMethodAction. The two-argument-shorter form fixes preview to false. actionPerformed then
 * works on the inherited object, splitFrame and guardCounter fields. Work happens only after
 * LockConfirmation accepts the lock message and the dialog's showDialog returns 0, and every
 * resource key goes through decode before SnpResEditFrame looks it up.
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

public class ObjectDialogAction extends DwgMethodAction {

    /**
     * Looked up once per instance at construction and reused as the lock-confirmation prompt on
     * every invocation.
     */
    private final String confirmMessage=SnpResEditFrame.getString(decode(""));

    public ObjectDialogAction(SnpMethod m,DwgBasicGBObject g, Component frame) {
        this(m,g,frame,false);
    }

    public ObjectDialogAction(SnpMethod m,DwgBasicGBObject g, Component frame,boolean preview) {
        // Passes null as the fourth superclass argument, where OpenLinkedTableAction passes its
        // split frame.
        super(m,g,frame,null,preview);
    }


    public void actionPerformed(final ActionEvent e) {
        // Snapshot of guardCounter, so the table and model branches test the same value even if
        // the field changes while a dialog is open.
        final int oC = guardCounter;
        try {
            // A false result returns before any dialog or cursor change, so there is nothing to
            // reset.
            if (!LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(),confirmMessage))
                return;
            // The label lets each branch jump straight to resetCursor with break, skipping the
            // remaining instanceof checks.
            execution: {
                if (this.object.getMainObject() instanceof SnpTable) {
                    final ExecuteDialog dialog;
                    dialog          = new ExecuteDialog(
                                                                                               splitFrame,
                                                                                               this.object.getMainObject(),
                                                                                               SnpResEditFrame.getString(decode("")),
                                                                                     true);
                    // Any non-zero result leaves before the wait cursor is shown or anything is
                    // executed.
                    if (dialog.showDialog() != 0)
                        break execution;
                    this.showWaitCursor();
                    dialog.executeTable();
                    // When the snapshot is zero a handled table ends the action; otherwise control
                    // falls through to the model and sub-model checks, which act only if the same
                    // object also matches those types.
                    if (oC == 0)
                        break execution;
                }
                if (this.object.getMainObject() instanceof SnpModel) {
                    final ExecuteDialog dialog;
                    dialog          = new ExecuteDialog(
                                                                                               splitFrame,
                                                                                               this.object.getMainObject(),
                                                                                               SnpResEditFrame.getString(decode("")),
                                                                                     true);
                    if (dialog.showDialog() != 0)
                        break execution;
                    this.showWaitCursor();
                    dialog.executeModel();
                    if (oC == 0)
                        break execution;
                }
                if (this.object.getMainObject() instanceof SnpSubModel) {
                    final ExecuteDialog dialog;

                    dialog          = new ExecuteDialog(
                                                                                               splitFrame,
                                                                                               this.object.getMainObject(),
                                                                                               SnpResEditFrame.getString(decode("")),
                                                                                     true);
                    // The last branch needs no break, so it tests for 0 directly.
                    if (dialog.showDialog() == 0) {
                        this.showWaitCursor();
                        dialog.executeSubModel();
                    }
                }
            }
            // Reached on every non-exceptional path, including a rejected dialog; an exception
            // jumps to the catch without passing here.
            this.resetCursor();
        } catch (Exception exception) {
            this.reportError(exception,SnpResEditFrame.getString(decode("")));
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String text) {
        char chars[] = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Each character is XORed with a key picked by its index modulo 5, for example index 6
            // gives 6 % 5 = 1 and key 86, so applying the method twice restores the input.
            switch (i % 5) {
                case 0 : key = 17; break;
                case 1 : key = 86; break;
                case 2 : key = 15; break;
                case 3 : key = 99; break;
                default : key = 112; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}

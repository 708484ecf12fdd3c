/*
 * Opens the expression editor for the action frame's text area and writes the edited text back. It
 * shows a wait cursor, then reads the parent frame's action to find its group action and, from
 * that, the source technology. That technology selects the language the dialog offers. If the
 * dialog returns saved text, the text area is replaced and Apply is enabled. Any exception is
 * reported through ErrorDialogs, and the cursor is reset in every case.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.dwg.dbobj.SnpLineAction;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.expression.editor.SecondaryLanguageTree;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsParam;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 *
 *  Button for opening the expression builder
 */
final class ExpressionEditorAction implements ActionListener {

    /**
     * Supplies the text area, the parent frames, the apply state and the object whose connections
     * are used for lookups.
     */
    final ActionFrame owner;


    ExpressionEditorAction(ActionFrame owner) {
        this.owner = owner;

    }


    /**
     * The wait cursor is set before the try block, and the finally block below restores it whether
     * the dialog completes or an exception is thrown.
     */
    public void actionPerformed(ActionEvent event) {
        owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Passed to the dialog as the list of possible keywords. Nothing is added to it here, so
        // the dialog receives an empty vector.
        Vector vecPossibleKeywords = new Vector();

        // This object supplies the repository connection, the security connection and the token
        // for both the group lookup and the dialog.
        DwgObject obj = (SnpLineAction) owner.getObject();

        try {

            // The group action comes from the parent frame's SnpAction, not from this frame's line
            // action.
            DbObj oGroupAction = ((SnpAction) ActionFrame.parentFrameOf(owner).getObject()).getIGrpAction();

            SnpTechno srcTechno = null;

            // When this block is skipped, srcTechno stays null and null is what getLanguage
            // receives.
            if (!oGroupAction.isIsNull() || AppConfig.verbose) {
                // Fetches the group action by its identifier, using a single SnpsParam built from
                // the group reference and a decoded name.
                SnpGrpAction srcGroup = (SnpGrpAction) GeneratedSnpGrpAction.getObjectByIdent(new SnpsParam[] { new SnpsParam(oGroupAction, 2, decodeString(
                        "")) }, obj.getRepositoryConnection(), obj.getSecurityConnection(), obj.getSecurityToken());

                srcTechno = (SnpTechno) srcGroup.getLinkGrpActionTechno().getInstance();
            }
            ExpressionEditorDialog eed = new ExpressionEditorDialog(owner.getParentSplitFrame(), (ActionFrame.textAreaOf(owner)).getText(),
                                                                    vecPossibleKeywords,
                                                                    DwgLanguageBuilder.getLanguage(null, srcTechno, true),
                                                                    null, null, new SecondaryLanguageTree(), null,
                                                                    obj.getRepositoryConnection(),
                                                                    obj.getSecurityConnection(),
                                                                    obj.getSecurityToken());

            eed.show();
            // A null result leaves the text area and the Apply button unchanged. Otherwise the
            // caret is moved to 0 so the new text is shown from its start.
            if (eed.getSavedText() != null) {
                (ActionFrame.textAreaOf(owner)).setText(eed.getSavedText());
                (ActionFrame.textAreaOf(owner)).setCaretPosition(0);

                owner.setApplyEnabled(true);
            }

        } catch (Exception ex) {

            // Catches failures from the lookup, the language build and the dialog alike, and shows
            // them with the owner as parent and a resource message.
            ErrorDialogs.showError(ex, owner, SnpResEditFrame.getMessage(decodeString(
                            "")));
        } finally {
            owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * XOR decoder with a key cycle of five. Index 2 gives key 12, and every index with remainder 4
     * keeps the default 110.
     */
    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            int keyCode = 110;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 6;
                break;

            case 1:
                keyCode = 117;
                break;

            case 2:
                keyCode = 12;
                break;

            case 3:
                keyCode = 67;
                break;
            }
            charsToDecode[lnIdx] ^= keyCode;
        }

        return new String(charsToDecode);
    }
}

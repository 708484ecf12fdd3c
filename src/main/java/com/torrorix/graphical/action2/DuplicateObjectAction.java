/*
 * Asks the user to confirm duplicating an object and, on a yes answer, duplicates the wrapped
 * graphical object's main object using that object's own repository connection, security
 * connection and security token. The confirmation text comes from a printf-style bundle pattern
 * filled with the stored object name. After a yes, the wait cursor is shown, the split frame
 * checks the action, the main object's tobeDuplicated flag is raised around the duplicate call,
 * completion listeners are notified and the cursor is reset. Any other answer does nothing, and
 * exceptions from the duplication steps go to reportError with a bundled message.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class DuplicateObjectAction extends DwgMethodAction {

    /**
     * The bundle and the two strings below are loaded once, when the class is initialized, so a
     * missing bundle or key makes class initialization fail rather than a single action.
     */
    private static ResourceBundle bundle39 =
            ResourceBundle.getBundle(decode(""));

    private static final String title =
            bundle39.getString(decode(""));

    /**
     * A printf-style pattern that SnpsPrintfFormat fills with objectName in actionPerformed.
     */
    private static final String messageFormat =
            bundle39.getString(decode(""));

    /**
     * Set once by the constructor and used only in the confirmation text.
     */
    private String objectName;

    /**
     * Copies the input and XORs each character with one of five keys picked by its index mod 5,
     * for example index 7 gives 7 % 5 = 2 and key 56. The length is unchanged, and applying it
     * twice returns the input.
     */
    private static String decode(String string) {
        char[] cs = string.toCharArray();
        int length = cs.length;
        for (int index = 0; index < length; index++) {
            int pos = index;
            char c = cs[pos];
            int key;
            switch (index % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 56;
            }
            cs[pos] = (char) (c ^ (char) (key));
        }
        return new String(cs);
    }

    /**
     * The final false goes to the superclass constructor unchanged, and the last argument becomes
     * objectName.
     */
    public DuplicateObjectAction(SnpMethod snpMethod,
                                 DwgBasicGBObject dwgBasicGBObject, Component component,
                                 SnpsSplitFrame snpsSplitFrame, String string) {
        super(snpMethod, dwgBasicGBObject, component,
                snpsSplitFrame, false);
        this.objectName = string;
    }

    public void actionPerformed(ActionEvent e) {
        String string = "";
        String message
                = new SnpsPrintfFormat(messageFormat)
                .sprintf(this.objectName);
        if (JOptionPane.showConfirmDialog(component, message, title,
                (JOptionPane.YES_NO_OPTION), (JOptionPane.QUESTION_MESSAGE))
                == JOptionPane.YES_OPTION) {
            try {
                // dwg_obj receives the duplicate call, while getMainObject() is read again for the
                // source argument and for each connection and the token.
                DwgObject dwg_obj = this.object.getMainObject();
                showWaitCursor();
                splitFrame
                        .checkAction(this.object.getMainObject(), 50);
                // The flag is set to true just before duplicate and cleared just after duplicate
                // returns.
                dwg_obj.setTobeDuplicated(true);
                dwg_obj.duplicate(this.object.getMainObject(),
                        this.object.getMainObject()
                                .getRepositoryConnection(),
                        this.object.getMainObject()
                                .getSecurityConnection(),
                        this.object.getMainObject()
                                .getSecurityToken());
                dwg_obj.setTobeDuplicated(false);
                notifyCompletionListeners();
                resetCursor();
            } catch (Exception exception) {
                reportError(exception,
                        bundle39.getString(decode("")));
            }
        }
    }
}

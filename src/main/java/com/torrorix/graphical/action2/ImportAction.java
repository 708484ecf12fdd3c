/*
 * Imports a file into the action's main object. A FileBrowseDialog is owned by the frame that
 * contains the component, and when its result is OK_OPTION, importAndCommit runs under a wait
 * cursor. Completion listeners are notified after both OK and cancel, but not when an exception
 * occurs. FileNotFoundException is reported with its own bundle message, and every other exception
 * with a generic resource message.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.dialog.FileBrowseDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class ImportAction extends DwgMethodAction {


    private static ResourceBundle bundle27 = ResourceBundle.getBundle(decode(""));

    protected static final String emptyText = "";


    public ImportAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, Component component) {
        super(methodTemplate, dwgGBO, component, null, false);
    }


    public void actionPerformed (ActionEvent ev)	{

        try {
            FileBrowseDialog fbd = new FileBrowseDialog(
                            JOptionPane.getFrameForComponent(this.component));
            // The result is read as soon as show returns, so it reflects the dialog's state at
            // that moment.
            fbd.show();
            if (fbd.getResult() == JOptionPane.OK_OPTION) {
                showWaitCursor();
                // If the import throws, the resetCursor call below is skipped, and neither catch
                // block resets the cursor itself.
                fbd.importAndCommit(this.object.getMainObject());
                resetCursor();
            }
            // Reached for both OK and cancel; an exception jumps past it.
            this.notifyCompletionListeners();
        }
        catch (FileNotFoundException fnf) {
            // This catch must stay above the general Exception catch, since Java rejects a
            // subclass catch placed after its superclass.
            reportError(fnf, bundle27.getString(decode("")));
        }
        catch (Exception e) {
            reportError(e, SnpResEditFrame.getString(decode("")));
        }
    }

    // Reverses the XOR obfuscation of a string literal
    private static String decode (String s) {
        // Each character is XORed with a key chosen by index mod 5, so index 4 uses key 53 and
        // index 5 returns to key 8.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}

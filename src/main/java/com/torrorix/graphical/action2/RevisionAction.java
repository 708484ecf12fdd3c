/*
 * Runs or reverses an SnpModel. It looks up a method through the model's security token. When none
 * is found or the method is authorized, it loads the model's techno and branches on the revision
 * type. A reverseFirstType model whose techno has a file parameter starts a ReverseTask. Otherwise
 * an ExecuteDialog is opened and, on OK, a RunTask is started. Both tasks run through
 * executeWithGlassPane on the owning split frame. An unauthorized method only produces an
 * information message.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class RevisionAction extends DwgMethodAction {


    private static ResourceBundle bundle31
            = ResourceBundle.getBundle(decode(""));

    public RevisionAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, SnpsSplitFrame mysnpFrame) {
        super(methodTemplate, dwgGBO, mysnpFrame, mysnpFrame, false);
    }


    public void actionPerformed (ActionEvent ev) 	{
        // guardCounter is copied once, so every later check in this call sees the value it had on
        // entry.
        int i_guard = guardCounter;

        // The frame is captured once, and both tasks use it as owner and progress source.
        SnpsSplitFrame owner = splitFrame;
        try {

            SnpModel model = (SnpModel) this.object.getMainObject();

            SnpMethod method = model
                    .getSecurityToken()
                    .getMethodByObject(
                            decode(""),
                            decode(""),
                            model.getObjectIdentfiers());

            // A null method is treated like an authorized one, so a failed lookup does not block
            // the action.
            if (method == null || method.isAuthorized()) {
                GeneratedSnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(
                        model.getTechIntName(),
                        model.getSecurityConnection(),
                        model.getSecurityConnection(),
                        model.getSecurityToken());

                if (SnpsStringTools.replaceNVL(model.getRevType()).equals(DwgGBObjectModel.reverseFirstType.getValue())) {
                    // When the techno has a file parameter the reverse path is taken; otherwise
                    // the message below is shown instead.
                    if (!SnpsStringTools.replaceNVL(techno.getIndFileParam()).equals("")) {
                        // A missing update or insert value produces an information message; with
                        // i_guard at zero the method stops there, otherwise it goes on to start
                        // the ReverseTask anyway.
                        if (SnpsStringTools.replaceNVL(model.getRevUpdate()).equals("")
                                || SnpsStringTools.replaceNVL(model.getRevInsert()).equals("")) {
                            JOptionPane.showMessageDialog(this.component, bundle31.getString(decode("")),
                                                          bundle31.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
                            if (i_guard == 0)
                                return;
                        }
                        SnpsSwingUtilities.executeWithGlassPane(
                                new ReverseTask(this, owner.getProgress(), model, owner), owner);
                        // Returning here keeps the ExecuteDialog from opening after a reverse has
                        // started.
                        return;
                    }
                    JOptionPane.showMessageDialog(this.component, bundle31.getString(decode("")),
                                                  bundle31.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
                    // With i_guard nonzero, control continues into the ExecuteDialog below.
                    if (i_guard == 0)
                        return;
                }
                // Reached for revision types other than reverseFirstType, and for the fall-through
                // cases above.
                ExecuteDialog kde = new ExecuteDialog(this.component, model, bundle31.getString(decode("")));
                if (kde.showDialog() == JOptionPane.OK_OPTION) {
                    SnpsSwingUtilities.executeWithGlassPane(
                            new RunTask(this, owner.getProgress(), kde, owner), owner);
                }
            } else {
                // Reached only when a method was found and isAuthorized returned false.
                JOptionPane.showMessageDialog(
                        this.component,
                        SnpResEditFrame.getString(decode("")),
                        SnpResEditFrame.getString(decode("")),
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (Exception e) {
            reportError(e, bundle31.getString(decode("")));
        }
    }

    /**
     * Package-private access to the class's shared bundle.
     */
    static ResourceBundle getBundle () {
        return bundle31;
    }

    // Reverses the XOR obfuscation of a string literal
    private static String decode (String s) {
        // Five-key XOR cycle by index mod 5; index 0, 5, 10 and so on use key 94.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}

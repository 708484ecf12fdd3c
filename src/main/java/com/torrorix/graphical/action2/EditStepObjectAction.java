/*
 * Responds to an ActionEvent by editing the main object behind a diagram element. It first runs
 * splitFrame.checkAction, then builds an EncryptionKeyDialog5. When that dialog's result is 0, it
 * builds an edit dialog that matches the object's type (SnpTrt, SnpScen or SnpAction) and passes
 * it the object and the entered key. Any exception goes to reportError with a message from the
 * class's resource bundle, whose name and keys come from decodeString.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.dialog.EncryptionKeyDialog3;
import com.torrorix.graphical.dialog.EncryptionKeyDialog4;
import com.torrorix.graphical.dialog.EncryptionKeyDialog5;
import com.torrorix.graphical.dialog.ScenKeyDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

public class EditStepObjectAction extends EditFrameAction {

    /**
     * Loaded once when the class initializes, so a missing bundle fails at class load rather than
     * inside actionPerformed.
     */
    private static ResourceBundle messages =
        ResourceBundle.getBundle(decodeString(""));
    private static final String emptyText = "";

    public EditStepObjectAction(
            SnpMethod aTrt,
            DwgBasicGBObject aSrc,
            SnpsSplitFrame aSplitFrame)
    {
        // Delegates with aModal set to false.
        this(aTrt, aSrc, aSplitFrame, false);
    }

    public EditStepObjectAction(
            SnpMethod aM,
            DwgBasicGBObject aSrc,
            SnpsSplitFrame aSplitFrame,
            boolean aModal)
    {
        // No icon is handed to EditFrameAction by either constructor.
        super(aM, aSrc, aSplitFrame, null, false, aModal);
    }

    public void actionPerformed(ActionEvent aEv)
    {
        // Read once at entry, so the counter checks below compare against the value the call
        // started with.
        int counter = guardCounter;
        try
        {
            // Runs before any dialog is built, so if it throws, no key dialog appears and the
            // exception goes straight to reportError.
            splitFrame.checkAction(object.getMainObject(), 70);
            if (object.getMainObject() instanceof SnpTrt)
            {
                EncryptionKeyDialog5 _dialog = new EncryptionKeyDialog5(splitFrame);
                // Any result other than 0 ends the action before the object is cast or an edit
                // dialog is built.
                if (_dialog.getResult() != 0)
                    return;
                SnpTrt _trt = (SnpTrt)object.getMainObject();
                // The key is read from the key dialog before that dialog is disposed.
                EncryptionKeyDialog4 _editFrame = new EncryptionKeyDialog4(splitFrame, _trt, _dialog.getKey());
                _dialog.dispose();
                if (counter == 0)
                    return;
            }

            // Reached when the object is not an SnpTrt, or when it was one and counter was
            // nonzero.
            if (object.getMainObject() instanceof SnpScen)
            {
                EncryptionKeyDialog5 _dialog = new EncryptionKeyDialog5(splitFrame);
                if (_dialog.getResult() != 0)
                    return;
                SnpScen _scen = (SnpScen)object.getMainObject();
                ScenKeyDialog _editFrame = new ScenKeyDialog(splitFrame, _scen, _dialog.getKey());
                _dialog.dispose();
                if (counter == 0)
                    return;
            }

            if (object.getMainObject() instanceof SnpAction)
            {
                EncryptionKeyDialog5 _dialog = new EncryptionKeyDialog5(splitFrame);
                // Unlike the two branches above, a nonzero result here just falls through to the
                // end of the method.
                if (_dialog.getResult() == 0)
                {
                    SnpAction _action = (SnpAction)object.getMainObject();
                    EncryptionKeyDialog3 _editFrame = new EncryptionKeyDialog3(splitFrame, _action, _dialog.getKey());
                    _dialog.dispose();
                }
            }
        }
        catch (Exception ex)
        {
            // Catches failures from the permission check, the casts and the dialog construction
            // alike.
            reportError(ex, messages.getString(decodeString("")));
        }
    }


    /**
     * XORs each character with one of five constants picked by index modulo 5, keeping the length.
     * For example, index 7 falls in case 2 and is XORed with the tab character. Running the method
     * twice on a string returns the original.
     */
    private static String decodeString(String pChar) {
        char[] fromString = pChar.toCharArray();
        int max = fromString.length;
        for (int i = 0; i < max; i++) {
            switch(i % 5) {
                case 0:
                    fromString[i] ^= 'C';
                    break;
                case 1:
                    fromString[i] ^= 'o';
                    break;
                case 2:
                    fromString[i] ^= '\t';
                    break;
                case 3:
                    fromString[i] ^= '(';
                    break;
                default:
                    fromString[i] ^= 'c';
            }
        }
        return new String(fromString);
    }
}

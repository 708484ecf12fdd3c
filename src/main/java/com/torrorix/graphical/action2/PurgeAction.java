/*
 * Opens a ConnectionChooser for the main object, titled from bundle30, and on OK_OPTION calls
 * reverse under a wait cursor. Exceptions are reported with a bundle message. Unlike the import
 * and execute actions, this one never notifies completion listeners.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.dialog.ConnectionChooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class PurgeAction extends DwgMethodAction {


    /**
     * Shared by all instances; supplies both the chooser title and the error message.
     */
    private static ResourceBundle bundle30 = ResourceBundle.getBundle(decode(""));

    protected final static String placeholder = "";

    public PurgeAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, Component component) {
        super(methodTemplate, dwgGBO, component, null, false);
    }

    public void actionPerformed (ActionEvent ev) 	{
        try {

            ConnectionChooser kcc = new ConnectionChooser(
                    this.component,
                    this.object.getMainObject(),
                    bundle30.getString(decode("")));
            // JOptionPane.OK_OPTION is 0, so any other dialog result skips the reverse.
            if (kcc.showDialog() == JOptionPane.OK_OPTION) {
                showWaitCursor();
                // If reverse throws, the resetCursor call below is skipped and control goes
                // straight to reportError.
                kcc.reverse();
                resetCursor();
            }
        }
        catch (Exception e) {
            reportError(e, bundle30.getString(decode("")));
        }
    }

    // Reverses the XOR obfuscation of a string literal
    private static String decode (String s) {
        // Five-key XOR cycle by index mod 5; index 1 uses key 98.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}

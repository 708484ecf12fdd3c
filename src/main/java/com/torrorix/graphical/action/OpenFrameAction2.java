/*
 * Action that opens an ObjectSelectionDialog on the parent frame's repository connection, security
 * connection and security token, then refreshes the frame. Its icon comes from IconLoader and its
 * description from the resource bundle; the command name and label are null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.objectselect.ObjectSelectionDialog;
import com.torrorix.graphical.icons.IconLoader;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class OpenFrameAction2 extends BaseAction {
    
    /**
     * Static, so it is ready when the BaseAction constructor calls getDescription.
     */
    private static ResourceBundle bundle =
    ResourceBundle.getBundle(decode(""));
    /**
     * Constructor for the OpenFrameAction2 object
     *
     * @param  theFrame the parent frame
     */
    public OpenFrameAction2(SnpsSplitFrame theFrame) {
        super(theFrame);
    }
    
    public String getCommandName() {
        return null;
    }
    
    public ImageIcon getIcon() {
        return IconLoader.getIcon(decode(""));
    }

    public String getDescription() {
        return bundle.getString(decode(""));
    }
    
    public String getLabel() {
        return null;
    }
    
    public void actionPerformed(ActionEvent e) {
        ObjectSelectionDialog objectSelectionDialog =
        new ObjectSelectionDialog(
            frame,
            frame.getRepositoryConnection(),
            frame.getSecurityConnection(),
            frame.getSecurityConnection().getSecurityToken(),
            true);
        objectSelectionDialog.show();
        // Runs after show() returns, whatever the user did in the dialog.
        frame.refreshSplitFrame();
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            char ch = cs[i];
            int key;
            // Same per-index XOR as the other actions, with this class's own five keys; index 5
            // wraps back to key 56.
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 43;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }
    
}

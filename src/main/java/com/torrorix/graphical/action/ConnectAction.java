package com.torrorix.graphical.action;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.dialog.AboutDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class ConnectAction extends BaseAction {
    private DwgConnectConnection connection;
    private DwgSecurityManager token;

    /**
     * Constructor for the ConnectAction object
     *
     * @param  theFrame the parent frame
     */
    public ConnectAction(SnpsSplitFrame theFrame) {
        super(theFrame);
        connection = theFrame.getSecurityConnection();
        token = connection.getSecurityToken();
    }

    /**
     * Gets the commandName attribute of the ConnectAction object
     *
     * @return  The commandName value
     */
    public String getCommandName() {
        return null;
    }

    /**
     * Gets the icon attribute of the ConnectAction object
     *
     * @return  The icon value
     */
    public ImageIcon getIcon() {
        return null;
    }

    public String getDescription() {
        return SnpResEditFrame.translate(decode(""));
    }

    /**
     * Gets the label7 attribute of the ConnectAction object
     *
     * @return  The label7 value
     */
    public String getLabel() {
        return null;
    }

    /**
     * Opens the dialog with the security connection and its token.
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        new AboutDialog(frame, connection, token);
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            char ch = cs[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 79;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }
}

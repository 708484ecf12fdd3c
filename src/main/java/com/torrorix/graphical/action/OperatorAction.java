package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.toolbar.ToolbarResources;
import com.torrorix.graphical.icons.IconLoader;

import javax.swing.ImageIcon;

/**
 * Command action for the Operator module.
 */
public class OperatorAction extends CommandAction {

    /**
     * Constructor for the OperatorAction object
     *
     * @param  theCommandName The command to be run
     * @param  theFrame the parent frame
     * @param  theManager the handler running the command
     */
    public OperatorAction(String theCommandName, SnpsSplitFrame theFrame, FrameManager theManager) {
        super(theCommandName, theFrame, theManager);
    }

    public String getCommandName() {
        return null;
    }

    /**
     * Gets the icon attribute of the OperatorAction object
     *
     * @return  The icon value
     */
    public ImageIcon getIcon() {
        return IconLoader.getIcon(decode(""));
    }

    public String getDescription() {
        return ToolbarResources.bundleKey1;
    }

    public String getLabel() {
        return ToolbarResources.bundleKey1;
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
                    key = 115;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 18;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }
}

package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.toolbar.ToolbarResources;
import com.torrorix.graphical.icons.IconLoader;

import javax.swing.ImageIcon;

/**
 * Command action for the Topology module.
 */
public class TopologyAction extends CommandAction {
    /**
     * Constructor for the TopologyAction object
     *
     * @param  theCommandName The command to be run
     * @param  theFrame the parent frame
     * @param  theManager the handler running the command
     */
    public TopologyAction(String theCommandName, SnpsSplitFrame theFrame, FrameManager theManager) {
        super(theCommandName, theFrame, theManager);
    }

    public String getCommandName() {
        return null;
    }

    /**
     * Gets the icon attribute of the TopologyAction object
     *
     * @return  The icon value
     */
    public ImageIcon getIcon() {
        return IconLoader.getIcon(decode(""));
    }

    public String getDescription() {
        return ToolbarResources.bundleKey2;
    }

    public String getLabel() {
        return ToolbarResources.bundleKey2;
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
                    key = 95;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 30;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }
}

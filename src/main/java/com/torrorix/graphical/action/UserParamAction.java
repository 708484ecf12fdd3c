package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

/**
 * Boolean Action for User parameters
 *
 * @see    SnpsUserParamList
 */
public class UserParamAction extends BaseAction {
    /**
     * Constructor for the UserParamAction object
     *
     * @param  theFrame the parent frame
     */
    public UserParamAction(SnpsSplitFrame theFrame) {
        super(theFrame);
    }

    /**
     * Gets the commandName attribute of the UserParamAction object
     *
     * @return  The commandName value
     */
    public String getCommandName() {
        return null;
    }

    /**
     * Gets the icon attribute of the UserParamAction object
     *
     * @return  The icon value
     */
    public ImageIcon getIcon() {
        return null;
    }

    /**
     * Returns the label of the user parameter.
     *
     * @return  The label of the user parameter
     */
    public String getDescription() {
        return getUserParam2().getLabel();
    }

    /**
     * Returns the help text of the user parameter.
     *
     * @return  The help text of the user parameter
     */
    public String getLabel() {
        return getUserParam2().getHelp();
    }

    /**
     * Stores the selection state of the source button in the user parameter
     * and refreshes the frame.
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof AbstractButton) {
            AbstractButton cb = (AbstractButton) e.getSource();
            getUserParam2().setValue(Boolean.toString(cb.isSelected()));

            frame.refreshSplitFrame();
        }
    }

    /**
     * Gets the userParam2 attribute of the UserParamAction object
     *
     * @return  The userParam2 value
     */
    protected SnpsUserParam getUserParam2() {
        return SnpsUserParamList.getInstance().getUserParam(decode(""));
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
                    key = 17;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 2;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }
}

package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Superclass for this particular action package. Manages values common to all
 * commands.
 */
public abstract class BaseAction extends AbstractAction implements DescribedAction {
    /**
     * Reference to the parent frame.
     */
    protected SnpsSplitFrame frame;

    public static boolean flag = false;


    /**
     * Constructor for the BaseAction object
     */
    public BaseAction() {
        // Default Constructor for child objects

        // Sets up the common parts of an Action
        putValue(decode(""), getDescription());

        putValue(decode(""), getIcon());

        putValue(decode(""), getLabel());
    }

    /**
     * Constructor for the BaseAction object
     *
     * @param  theFrame the parent frame
     */
    public BaseAction(SnpsSplitFrame theFrame) {
        this.frame = theFrame;

        // Sets up the common parts of an Action
        putValue(decode(""), getDescription());

        putValue(decode(""), getIcon());

        putValue(decode(""), getLabel());
    }

    public abstract void actionPerformed(ActionEvent e);

    /**
     * Gets the commandName attribute of the action
     *
     * @return  The commandName value
     */
    public abstract String getCommandName();

    /**
     * Gets the icon attribute of the action
     *
     * @return  The icon value
     */
    public abstract ImageIcon getIcon();

    public abstract String getDescription();


    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            char ch = cs[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 61;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }
}

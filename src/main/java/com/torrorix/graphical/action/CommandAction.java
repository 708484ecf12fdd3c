package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;
import com.torrorix.graphical.frame.module.SnpsSplitFrameSecurityManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrameTopology;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Superclass for actions that send a command to the frame manager.
 */
public abstract class CommandAction extends BaseAction {

    /**
     * Fixes the command to be sent to the frame manager and processed.
     */
    private String commandName;

    /**
     * Reference to the handler for this class.
     */
    private FrameManager handler;

    /**
     * Constructor for the CommandAction object
     *
     * @param  theCommandName The command to be run
     * @param  theFrame the parent frame
     * @param  theManager the handler running the command
     */
    public CommandAction(String theCommandName,
            SnpsSplitFrame theFrame,
                FrameManager theManager) {
        super(theFrame);
        commandName = theCommandName;
        handler     = theManager;

        // The action leading to the module the frame already shows is disabled
        if (
            ((frame instanceof SnpsSplitFrameDesigner)
                && (this instanceof DesignerAction))
            || ((frame instanceof SnpsSplitFrameOperator)
                && (this instanceof OperatorAction))
            || ((frame instanceof SnpsSplitFrameSecurityManager)
                && (this instanceof SecurityManagerAction))
            || ((frame instanceof SnpsSplitFrameTopology)
                && (this instanceof TopologyAction))) {
            setEnabled(false);
        }
    }

    /**
     * Runs the command through the handler, showing a wait cursor meanwhile.
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        try {
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            try {
                if (handler != null) {
                    handler.execute(commandName, false);
                }
            } catch (Exception ex) {
                ErrorDialogs.showError(
                    ex,
                    null,
                    SnpResEditFrame.translate(decode("")));
            }
        } finally {
            frame.setCursor(Cursor.getDefaultCursor());
        }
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
                    key = 76;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 78;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }
}

/*
 * Runs a remote test of one agent when the action fires and shows the returned text in a dialog,
 * or hands any failure to the inherited error reporting. Every constructor ends with the agent
 * field set, either passed in directly or taken from the graphical object's main object.
 * actionPerformed reads only that field, so the agent fixed at construction is the one tested on
 * every firing.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

public class AgentTestAction extends DwgMethodAction
{
    /**
     * Loaded once, at class initialization; the bundle name and every message key in this class
     * are passed through decode first.
     */
    private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));
    protected static final String emptyText = "";
    private SnpAgent agent;
    
    public AgentTestAction(final SnpAgent data, final Component frame) {
        super(frame);
        this.agent = data;
    }
    
    public AgentTestAction(final SnpMethod sm, final SnpAgent data, final Component frame) {
        super(sm, null, frame, null, false);
        this.agent = data;
    }
    
    public AgentTestAction(final SnpMethod sm, final DwgBasicGBObject gb, final Component frame) {
        super(sm, gb, frame, null, false);
        // The cast requires the graphical object's main object to be an agent; any other type
        // throws ClassCastException here, at construction, not when the action fires.
        this.agent = (SnpAgent)gb.getMainObject();
    }
    
    @Override
    public void actionPerformed(final ActionEvent ae) {
        try {
            // Any exception from the remote call or from building the dialog falls through to the
            // catch below, which reports it under a bundle message.
            final String res = SnpSession.remoteExecuteTest(this.agent);
            // The dialog body joins a bundle message, a string from SnpResEditFrame and the raw
            // result, in that order; the dialog's own constructor is the whole effect here.
            new KeyDismissDialog(this.component, 1, AgentTestAction.messages.getString(decode("")), String.valueOf(AgentTestAction.messages.getString(decode(""))) + SnpResEditFrame.getString(decode("")) + res, 0);
        }
        catch (Exception e) {
            this.reportError(e, AgentTestAction.messages.getString(decode("")));
        }
    }
    
    // XOR-decodes an obfuscated string with a five-character rolling key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        // Index 7 gives 7 % 5 = 2, so that character uses the third key; XOR with the same key
        // restores a character, and the length never changes.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 38;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}

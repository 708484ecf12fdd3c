/*
 * Swing action that runs an ActionTarget's perform. If perform throws, the full stack trace is
 * shown in an ErrorMessageDialog. The action label and the dialog title are resource texts from
 * SnpResEditFrame.
 */
package com.torrorix.graphical.action2;

import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.AbstractAction;

public class ErrorReportingAction extends AbstractAction {

    private ActionTarget target = null;

    /**
     * The security manager and tree node arguments are not stored; only the target is kept.
     */
    public ErrorReportingAction(final DwgSecurityManager theSecurityManager, final ActionTarget node, final BaseTreeNode treeNode) {
        super(SnpResEditFrame.getText(decode("")));
        this.target = node;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // errMsg stays empty when perform succeeds, so the finally block shows nothing. Only a
        // caught Exception fills it, and that exception is not rethrown.
        String errMsg = "";

        try {
            this.target.perform();
        } catch (Exception except) {
            StringWriter stringWriter = new StringWriter();
            // The trace is written into a StringWriter so the dialog can show it as text,
            // including any causes.
            except.printStackTrace(new PrintWriter(stringWriter));
            errMsg = stringWriter.toString();
        } finally {
            if (!errMsg.trim().equals("")) {
                // The dialog gets a null parent and a fixed 220 by 200 size.
                new ErrorMessageDialog(null, 0, SnpResEditFrame.getText(decode("")), errMsg, new Dimension(220, 200));
            }
        }
    }

    /**
     * Decodes an obfuscated string constant by XOR-ing each char with a rotating key.
     */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}

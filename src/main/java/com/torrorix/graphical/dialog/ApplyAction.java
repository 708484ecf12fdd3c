/*
 * Saves the tools of the owner's table model to the repository. Each tool with a non-empty class
 * name is given the parent frame's repository and security connections, then inserted or updated
 * according to its current state. A single commit follows the loop. Any failure is shown in an
 * error dialog, and the owner dialog is disposed on every path.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpOpenTool;
import com.torrorix.graphical.frame.ErrorDialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
 * Stores the tools of the table model in the repository and commits.
 */
final class ApplyAction implements ActionListener {

    final StatusIconSet owner;

    ApplyAction(StatusIconSet owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        try {
            // A null model skips both the saving and the commit, but the dialog still closes
            // below.
            if (StatusIconSet.rawTableModel(owner) != null) {
                Iterator iter = StatusIconSet.rawTableModel(owner).getTools().iterator();
                while (iter.hasNext()) {
                    SnpOpenTool openTool = (SnpOpenTool) iter.next();
                    // Rows whose class name is empty are skipped, so they are neither inserted nor
                    // updated.
                    if (openTool.getClassName().length() != 0) {
                        openTool.setRepositoryConnection(StatusIconSet.rawParentFrame(owner)
                                .getRepositoryConnection());
                        openTool.setSecurityConnection(StatusIconSet.rawParentFrame(owner)
                                .getSecurityConnection());
                        // State 0 gets a freshly computed id and is inserted, and state 2 is
                        // updated. States 1, 3 and any other value are left untouched.
                        switch (openTool.getCurrentState()) {
                            case 0:
                                openTool.setIOpenTool(openTool.computeNextId());
                                openTool.insert();
                                break;
                            case 1:
                                break;
                            case 2:
                                openTool.update();
                                break;
                            case 3:
                                break;
                            default:
                                break;
                        }
                    }
                }
                // One commit after the loop applies all inserts and updates of this pass together.
                // If any insert or update throws, the loop stops and this commit is not reached.
                StatusIconSet.rawParentFrame(owner).getSecurityConnection().getConnectConnection().getdBConnection()
                        .commit();
            }
        } catch (Exception ex) {
            // Any exception, including one thrown by the commit, is reported with the owner as
            // parent, and the dispose below still runs.
            ErrorDialogs.showError(ex, owner, decode(""));
        }
        owner.dispose();
        return;
    }

    /** XOR-decodes a string constant. */
    private static String decode(String s) {
        // Uses the same per-index XOR as the other decoders here, with its own cycle of five keys
        // selected by i % 5.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}

/*
 * Shows a confirm dialog for a diagram with two radio choices: one clears the view's nodes, the
 * other commits pending edits along with the repository's database connection. The event is acted
 * on only when the action is enabled and at least one diagram node is a Tool; otherwise it returns
 * without showing anything. After OK, the chosen work runs under a wait cursor that a finally
 * block resets. A failed commit rolls the same connection back and reports the original exception
 * in an error dialog.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.api.Tool;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/**
 * Action asking for confirmation, then either committing the diagram's
 * pending edits to the repository or clearing the diagram's nodes.
 */
public class ConfirmCommitAction extends DiagramAction {

    /**
     * Computed once, when the class loads, from the decoded string; every instance shares this
     * label.
     */
    private static final String label = SnpResEditFrame.getString(decode59(""));

    /**
     * Enabled if associated <code>Tool</code> is valid.
     * 
     * @param view associated <code>Tool</code>
     */
    public ConfirmCommitAction(Tool view) {
        // The tool's canvas becomes the diagram view, and the enabled state copies the tool's
        // validity only at this moment; nothing here updates it later.
        super(label, null, view.getCanvas());
        setEnabled(view.isValid());
    }

    /**
     * @param view associated <code>ModelDiagram</code>
     */
    public ConfirmCommitAction(ModelDiagram view) {
        // No setEnabled call here, so the enabled state is whatever DiagramAction's constructor
        // leaves.
        super(label, null, view);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent aev) {
        if (isEnabled()) {
            // hasNoTableItems runs before any dialog is built, so a diagram without Tool nodes
            // gets no prompt at all.
            if (hasNoTableItems()) {
                // no Tool node in the diagram, nothing to do
                return;
            }

            JRadioButton permanent =
                    new JRadioButton(SnpResEditFrame
                            .getString(decode59(
                                            "")));
            JRadioButton loss =
                    new JRadioButton(SnpResEditFrame
                            .getString(decode59(
                                            "")));
            // The clearing choice is preselected, so it applies if the user presses OK without
            // picking; the ButtonGroup keeps the two choices mutually exclusive.
            loss.setSelected(true);
            ButtonGroup group = new ButtonGroup();
            group.add(permanent);
            group.add(loss);

            // The content array puts a message above the two radio buttons. Only OK proceeds, so
            // Cancel or closing the window leaves the diagram untouched.
            if (JOptionPane.showConfirmDialog(getView(), // Parent
                    new Object[] { // Content
                    SnpResEditFrame
                                    .getString(decode59(
                                                    "")),
                            loss, permanent
                    },
                    SnpResEditFrame.getString(decode59(
                                    "")),
                    JOptionPane.OK_CANCEL_OPTION, // Option type
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) { // Icon
                try {
                    showWaitCursor();
                    // Checks selection through the group's button models; since exactly one button
                    // can be selected, at most one branch runs.
                    if (group.isSelected(loss.getModel())) {
                        getView().clearNodes();
                    }
                    else if (group.isSelected(permanent.getModel())) {
                        try {
                            // Writes the diagram's edits first, then commits the JDBC connection
                            // behind the repository, then refreshes the parent frame's listeners;
                            // if any of these throws, the catch rolls that same connection back.
                            getView().commitEdits();
                            ((ModelDiagram) getView())
                                    .getRepositoryConnection()
                                    .getConnectConnection()
                                    .getdBConnection()
                                    .commit();
                            ((ModelDiagram) getView())
                                    .getParentFrame()
                                    .refreshListeners();
                        }
                        catch (Exception ex) {
                            // A rollback SQLException is swallowed so the user sees the original
                            // failure. Because the dialog is shown in finally, it also appears if
                            // rollback throws an unchecked exception.
                            try {
                                ((ModelDiagram) getView())
                                        .getRepositoryConnection()
                                        .getConnectConnection()
                                        .getdBConnection()
                                        .rollback();
                            }
                            catch (SQLException e) {
                                // ignore
                            }
                            finally {
                                ErrorDialogs.showError(ex, getView(),
                                        SnpResEditFrame
                                                .getString(decode59("")));
                            }
                        }
                    }
                    // Repaints after either branch, including after a failed commit, so the canvas
                    // matches the nodes' current state.
                    getView().repaint();
                }
                finally {
                    // Runs on every exit from the try, so an exception cannot leave the wait
                    // cursor showing.
                    resetCursor();
                }
            }
        }
    }

    /**
     * Returns true if getAllNodes gives null, an empty array, or no Tool element; it stops at the
     * first Tool. For nodes {A, T, B} where only T is a Tool, it returns false at index 1.
     */
    private boolean hasNoTableItems() {
        Selectable nodes[] = null;
        if ((nodes = getView().getAllNodes()) == null) {
            return true;
        }
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] instanceof Tool) {
                return false;
            }
        }
        return true;
    }

    /**
     * XORs each character with one of five fixed values picked by index modulo 5; index 7 gives 7
     * % 5 = 2, so it uses the third value, the same as index 2. XOR is its own inverse, so
     * applying the method twice returns the input.
     */
    private static String decode59(String sDe) {

        int indo, taille, carac;
        char sEn[], car;

        sEn = sDe.toCharArray();
        taille = sEn.length;
        for (indo = 0; indo < taille; indo++) {
            car = sEn[indo];
            switch (indo % 5) {
            case 0:
                carac = 112;
                break;
            case 1:
                carac = 21;
                break;
            case 2:
                carac = 41;
                break;
            case 3:
                carac = 44;
                break;
            default:
                carac = 100;
                break;
            }
            sEn[indo] = (char) (car ^ carac);
        }
        return new String(sEn);
    }

}

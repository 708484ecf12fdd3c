/*
 * Deletes a table node's selected rows after the user confirms. Each selected item's column is
 * deleted through its ColumnProvider and removed from the node's list model, and the database
 * connection is committed once after the loop. The same indices are then removed from each child
 * table node before the parent frame's listeners refresh. Any exception rolls the connection back
 * and is shown in an error dialog, and the wait cursor is reset in finally.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.api.TreeItem;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Action for deleting columns.
 */
public class DeleteRowsAction extends DiagramAction {
    private static final String label = SnpResEditFrame.getString(decode60(""));

    /**
     * The table node whose selection and list model drive the deletion; it also parents both
     * dialogs.
     */
    private TableNode view5 = null;

    public DeleteRowsAction(TableNode _view) {
        super(label, null, _view.getCanvas());
        this.view5 = _view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // A null selection short-circuits before the dialog. An empty array still shows it, and on
        // OK only the commit, child pass and refresh run.
        int nSelectedIndices[] = view5.getSelectedItemIndices(); 

        if (nSelectedIndices != null 
            && JOptionPane.showConfirmDialog(view5,
                        SnpResEditFrame.getString(decode60(
						"")),
                        SnpResEditFrame.getString(decode60(
						"")), JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
            try {
                showWaitCursor();

                // Delete SnpCols (loop over for each removed column)
                for (int i = 0; i < nSelectedIndices.length; i++) {
                    // Each item must be a ColumnProvider; any other type throws
                    // ClassCastException, which leads to the rollback path below.
                    final ColumnProvider lProvider = (ColumnProvider) view5
                            .getListModel().getItem(nSelectedIndices[i]);

                    // The repository delete comes before the model removal, so if the delete
                    // throws, this item stays in the list.
                    lProvider.getColumn().delete();

                    view5.getListModel().removeItem(lProvider);
                }
                // Commit in DB
                ((ModelDiagram) getView()).getRepositoryConnection()
                        .getConnectConnection().getdBConnection().commit();

                // Remove the same rows from the child table nodes
                TreeItem children[] = view5.getChildren();
                // Reached only once the commit has succeeded; a null children array skips the
                // child pass.
                if (children != null) {
                    for (int j = 0; j < children.length; j++) {
                        // Removes by position, applying the parent's selected indices to every
                        // child's list model in selection order.
                        for (int i = 0; i < nSelectedIndices.length; i++) {
                            ((TableNode) children[j]).getListModel().removeItemAt(
                                    nSelectedIndices[i]);
                        }
                    }
                }

                // Trigger UI update
                ((ModelDiagram) getView()).getParentFrame().refreshListeners();
            }
            catch (Exception ex) {
                // Rollback errors are ignored so the dialog reports the exception that stopped the
                // deletion.
                try {
                    ((ModelDiagram) getView()).getRepositoryConnection()
                            .getConnectConnection().getdBConnection()
                            .rollback();
                }
                catch (SQLException e1) {
                    // ignore
                }
                ErrorDialogs.showError(ex, view5, SnpResEditFrame
                        .getString(decode60(
								"")));
            }
            finally {
                // Reached after the confirmation on both the success and failure paths.
                resetCursor();
            }
        }
    }

    /**
     * Same five-way cycling XOR as the other decoders, with its own values: index 3 and index 8
     * both use the fourth value, since 8 % 5 = 3.
     */
    private static String decode60(String sDe) {

        int indo, taille, carac;
        char sEn[], car;
        sEn = sDe.toCharArray();
        taille = sEn.length;
        for (indo = 0; indo < taille; indo++) {
            car = sEn[indo];
            switch (indo % 5) {
                case 0:
                    carac = 120;
                    break;
                case 1:
                    carac = 119;
                    break;
                case 2:
                    carac = 59;
                    break;
                case 3:
                    carac = 90;
                    break;
                default:
                    carac = 88;
                    break;
            }
            sEn[indo] = (char) (car ^ carac);
        }
        return new String(sEn);
    }
}

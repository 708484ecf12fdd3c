/*
 * Opens an editor frame for the column behind one row of a table node. The constructor fetches
 * that row's column and enables the action only if MethodSecurity allows the decoded operation on
 * it. On each action, the column is fetched again and the frame class is loaded by name on first
 * use, then cached in a static field. The editor desktop then opens the frame with the table icon.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

public class OpenColumnAction extends DiagramAction {

    private static final String label = SnpResEditFrame.getString(decode53(
                    ""));

    /**
     * Holds the row's list model and parents the error dialog.
     */
    private TableNode view2 = null;

    /**
     * Row position captured at construction and reused in actionPerformed.
     */
    private int rowIndex;

    public OpenColumnAction(TableNode _view, int _rowIndex) throws Exception {
        super(label, null, _view.getCanvas());
        this.view2 = _view;
        this.rowIndex = _rowIndex;
        // Construction fails if the row's item is not a ColumnProvider, since the cast throws
        // before setEnabled runs.
        setEnabled(MethodSecurity.isAllowed(((ColumnProvider) this.view2.getListModel().getItem(rowIndex)).getColumn(),
                decode53("")));
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // Read again at click time rather than stored, so the frame opens on whatever column
            // sits at rowIndex then.
            SnpCol col =
                    ((ColumnProvider) view2.getListModel().getItem(rowIndex)).getColumn();

            SnpsEditorDesktop d =
                    (SnpsEditorDesktop) ((ModelDiagram) getView())
                            .getParentFrame().getDesktopPane();
            
            ObjectVersionEditFrame owner =
                    ((ModelDiagram) getView()).getParentFrame();

            // the frame class is looked up by name once, then cached
            Class frameClass = actionClass;
            if (frameClass == null) {
                try {
                    frameClass = Class.forName(decode53(""));
                }
                catch (ClassNotFoundException cnfe) {
                    // Becomes an Error, which the catch (Exception) below does not catch, so a
                    // missing frame class propagates out of actionPerformed instead of reaching
                    // the error dialog.
                    throw new NoClassDefFoundError(cnfe.getMessage());
                }
                // Cached only after a successful lookup; a failure leaves the field null, so the
                // next invocation tries again.
                actionClass = frameClass;
            }
            
            d.openFrame(owner, frameClass, col,
                        ModelDiagram.getTableIcon(), true, null);

        }
        catch (Exception ex) {
            ErrorDialogs.showError(ex, view2, SnpResEditFrame.getString(decode53(
                            "")));
        }
    }

    /**
     * XORs each character with a value picked by its index modulo 5, so the pattern repeats every
     * five characters; index 5 uses the first value again.
     */
    private static String decode53(String sDe) {

        int indo, taille, carac;
        char sEn[], car;
        sEn = sDe.toCharArray();
        taille = sEn.length;
        for (indo = 0; indo < taille; indo++) {
            car = sEn[indo];
            switch (indo % 5) {
                case 0:
                    carac = 54;
                    break;
                case 1:
                    carac = 48;
                    break;
                case 2:
                    carac = 67;
                    break;
                case 3:
                    carac = 28;
                    break;
                default:
                    carac = 81;
                    break;
            }
            sEn[indo] = (char) (car ^ carac);
        }
        return new String(sEn);
    }

    /**
     * Shared by all instances of this action; null until the first successful Class.forName.
     */
    static Class actionClass = null;
}

/*
 * Opens an editor frame, with the key icon, on the table behind a table node. The node's model
 * must be a DefaultTableEntry; its table is checked by MethodSecurity at construction to set the
 * enabled state, and fetched again when the action fires. On first use the frame class is resolved
 * by name and cached statically, then the editor desktop opens it on the table.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

public class OpenTableAction extends DiagramAction {
    private static final String label = SnpResEditFrame.getString(decode58(""));

    /**
     * The table node whose model supplies the table and which parents the error dialog.
     */
    private TableNode view4;

    public OpenTableAction(TableNode _view) throws Exception {
        super(label, null, _view.getCanvas());
        this.view4 = _view;
        // A model that is not a DefaultTableEntry throws ClassCastException, failing construction
        // before the enabled state is set.
        setEnabled(MethodSecurity.isAllowed(((DefaultTableEntry) this.view4
                .getModel()).getTable(), decode58("")));
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt) {
        if (isEnabled()) {
            try {
                // Read again at click time, so the frame gets whatever table the node's model
                // holds now.
                SnpTable table = ((DefaultTableEntry) view4.getModel()).getTable();

                SnpsEditorDesktop desktop =
                        (SnpsEditorDesktop) ((ModelDiagram) getView())
                                .getParentFrame().getDesktopPane();

                // the frame class is looked up by name once, then cached
                Class frameClass = actionClass;
                if (frameClass == null) {
                    try {
                        frameClass = Class.forName(decode58(""));
                    }
                    catch (ClassNotFoundException cnfe) {
                        // As an Error, this is not caught by the catch (Exception) below and
                        // leaves actionPerformed.
                        throw new NoClassDefFoundError(cnfe.getMessage());
                    }
                    // Cached only on success; a failed lookup is retried on the next invocation.
                    actionClass = frameClass;
                }

                desktop.openFrame(((ModelDiagram) getView()).getParentFrame(), 
                        frameClass, 
                        table,
                        ModelDiagram.getKeyIcon(), true,
                        null);
            }
            catch (Exception ex) {
                ErrorDialogs.showError(ex, view4,
                        SnpResEditFrame.getString(decode58("")));
            }
        }
    }

    /**
     * Picks one of five XOR values by index modulo 5 and flips that character's bits; index 3 uses
     * the fourth value, index 8 the same.
     */
    private static String decode58(String sDe) {

        int indo ;
        int taille;
        int carac;
        char sEn[];
        char car;
        sEn = sDe.toCharArray();
        taille = sEn.length;
        for (indo = 0; indo < taille; indo++) {
            car = sEn[indo];
            switch (indo % 5) {
            case 0:
                carac = 57;
                break;
            case 1:
                carac = 47;
                break;
            case 2:
                carac = 86;
                break;
            case 3:
                carac = 15;
                break;
            
            default:
                        carac = 110;
                break;
            }
            sEn[indo] = (char) (car ^ carac);
        }
        return new String(sEn);
    }
    
    /**
     * Static cache shared by all OpenTableAction instances; null until first successful
     * resolution.
     */
    static Class actionClass = null;
}

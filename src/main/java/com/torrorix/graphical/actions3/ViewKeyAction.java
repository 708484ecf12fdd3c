/*
 * Opens an editor frame, with the zoom-out icon, on a key given at construction. MethodSecurity
 * decides the enabled state for that key once, in the constructor. When enabled, the frame opens
 * only if the table node has at least one selected row, but the edited object is the stored key,
 * not the selection. The frame class is loaded by name on first use and cached in a static field.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

public class ViewKeyAction extends DiagramAction {

    private static final String label = SnpResEditFrame.getString(decode56(""));

    /**
     * The table node whose selection gates opening and which parents the error dialog.
     */
    private TableNode view3 = null;

    /**
     * The key passed to the frame regardless of which rows are selected.
     */
    private SnpKey key;
    
    public ViewKeyAction(TableNode _view, SnpKey _key) throws Exception {
        super(label, null, _view.getCanvas());
        this.view3 = _view;
        this.key = _key;
        setEnabled(MethodSecurity.isAllowed(this.key, decode56("")));
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        if (isEnabled()) {
            try {
                int[] nSelect = view3.getSelectedItemIndices();

                // Null or empty selections do nothing and show no message; one selected row is
                // enough to open the key's frame.
                if ((nSelect != null) && (nSelect.length > 0)) {
                    SnpsEditorDesktop d =
                            (SnpsEditorDesktop) ((ModelDiagram) getView())
                                    .getParentFrame().getDesktopPane();

                    // the frame class is looked up by name once, then cached
                    Class frameClass = actionClass;
                    if (frameClass == null) {
                        try {
                            frameClass = Class.forName(decode56(""));
                        }
                        catch (ClassNotFoundException cnfe) {
                            // Rethrown as an Error, which the catch (Exception) below does not
                            // catch, so it propagates from actionPerformed.
                            throw new NoClassDefFoundError(cnfe.getMessage());
                        }
                        // Only stored after forName succeeds, so a failure is retried on the next
                        // invocation.
                        actionClass = frameClass;
                    }

                    d.openFrame(((ModelDiagram) getView()).getParentFrame(),
                            frameClass, key, ModelDiagram.getZoomOutIcon(), true,
                            null);
                                       
                }
            }
            catch (Exception ex) {
                ErrorDialogs.showError(ex, view3,
                        SnpResEditFrame.getString(decode56("")));
            }
        }
    }

    /**
     * XORs by index modulo 5 with five values, the first two of which are equal, so indices 0 and
     * 1 share a value, as do 5 and 6.
     */
    private static String decode56(String sDe) {

        int indo,taille,carac;
        char sEn[], car;
        sEn  = sDe.toCharArray();
        taille = sEn.length;
        for (indo = 0; indo < taille; indo++) {
            car = sEn[indo];
            switch (indo % 5) {
                case 0:
                    carac = 2;
                    break;
                case 1:
                    carac = 2;
                    break;
                case 2:
                    carac = 83;
                    break;
                case 3:
                    carac = 79;
                    break;
                default:
                    carac = 56;
                    break;
            }
            sEn[indo] = (char) (car ^ carac);
        }
        return new String(sEn);
    }    

    /**
     * Shared by every ViewKeyAction; null until the first successful lookup.
     */
    static Class actionClass = null;
}

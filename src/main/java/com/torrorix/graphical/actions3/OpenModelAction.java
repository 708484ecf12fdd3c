/*
 * Opens an editor frame on the join behind a JoinLink, with the zoom-in icon. The canvas comes
 * from the link's foreign-key table node, and the enabled state from MethodSecurity's check on the
 * join. When enabled, the frame class is loaded by name once, kept in a static field, and passed
 * to the editor desktop's openFrame.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

public class OpenModelAction extends DiagramAction {
    private static final String label = SnpResEditFrame.getString(decode57(""));

    /**
     * The link whose join data supplies both the permission check and the edited object.
     */
    private JoinLink owner;

    public OpenModelAction(JoinLink owner) throws Exception {
        // The canvas is taken from the foreign-key side's table node, since a link has no canvas
        // call of its own here.
        super(label, null, owner.getFkTable().getCanvas());
        this.owner = owner;
        setEnabled(MethodSecurity.isAllowed(this.owner.getJoinData().getJoin(),
                decode57("")));
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt) {
        if (isEnabled()) {
            try {
                SnpsEditorDesktop desktop =
                        (SnpsEditorDesktop) ((ModelDiagram) getView())
                                .getParentFrame().getDesktopPane();

                // the frame class is looked up by name once, then cached
                Class frameClass = actionClass;
                if (frameClass == null) {
                    try {
                        frameClass = Class.forName(decode57(""));
                    }
                    catch (ClassNotFoundException cnfe) {
                        // An Error bypasses the catch (Exception) below, so a missing frame class
                        // propagates instead of reaching the dialog.
                        throw new NoClassDefFoundError(cnfe.getMessage());
                    }
                    // Set only after a successful lookup; a failure keeps null, so the next
                    // invocation retries.
                    actionClass = frameClass;
                }

                // The join is fetched through getJoinData again at click time.
                desktop.openFrame(((ModelDiagram) getView()).getParentFrame(),
                        frameClass, this.owner.getJoinData().getJoin(),
                        ModelDiagram.getZoomInIcon(), true, null);
            }
            catch (Exception ex) {
                // Unlike the node-based actions, this uses the diagram view as the error dialog's
                // parent.
                ErrorDialogs.showError(ex, getView(),
                        SnpResEditFrame.getString(decode57("")));
            }
        }
    }

    /**
     * XOR with five cycling values by index modulo 5; index 10 gives 10 % 5 = 0, the first value.
     */
    private static String decode57(String sDe) {

        char sEn[];
        char car;
        int indo;
        int carac;
        int taille;
        sEn = sDe.toCharArray();
        taille = sEn.length;
        for (indo = 0; indo < taille; indo++) {
            car = sEn[indo];
            switch (indo % 5) {
                case 0:
                    carac = 26;
                    break;
                case 1:
                    carac = 89;
                    break;
                case 2:
                    carac = 44;
                    break;
                case 3:
                    carac = 8;
                    break;
                default:
                    carac = 13;
                    break;
            }
            sEn[indo] = (char) (car ^ carac);
        }
        return new String(sEn);
    }    

    /**
     * One cached class for all OpenModelAction instances; null until first resolved.
     */
    static Class actionClass = null;
}

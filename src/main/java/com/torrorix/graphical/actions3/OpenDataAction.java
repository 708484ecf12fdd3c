/*
 * Opens an editor frame on the condition carried by a ReferenceCondLink, using the join icon.
 * Enabled state is fixed at construction from MethodSecurity's check on that condition, and a
 * disabled action ignores events. The frame class is resolved by name on the first enabled
 * invocation and cached in a static field for later ones.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

public class OpenDataAction extends DiagramAction {
    private static final String label = SnpResEditFrame.getString(decode54(""));

    /**
     * The link whose data must be a CondItem; its condition is the object edited, and it parents
     * the error dialog.
     */
    private ReferenceCondLink owner;

    public OpenDataAction(ReferenceCondLink owner) throws Exception {
        super(label, null, owner.getCanvas());
        // Reads the constructor parameter before the field is assigned; a payload that is not a
        // CondItem throws here and no action is created.
        setEnabled(MethodSecurity.isAllowed(((CondItem) owner.getData()).getCond(), decode54("")));
        this.owner = owner;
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
                        frameClass = Class.forName(decode54(""));
                    }
                    catch (ClassNotFoundException cnfe) {
                        // An Error is not caught by the catch (Exception) below, so it leaves
                        // actionPerformed without the error dialog.
                        throw new NoClassDefFoundError(cnfe.getMessage());
                    }
                    // Stored only after forName succeeds; a failed lookup leaves null and is
                    // retried next time.
                    actionClass = frameClass;
                }

                // The condition is taken from the link again at click time, not from the
                // constructor's check.
                desktop.openFrame(((ModelDiagram) getView()).getParentFrame(),
                        frameClass, ((CondItem) owner.getData())
                                .getCond(), ModelDiagram.getJoinIcon(), true,
                        null);
            }
            catch (Exception ex) {
                ErrorDialogs.showError(ex, owner,
                        SnpResEditFrame.getString(decode54("")));
            }
        }
    }

    
    /**
     * Cycles through five XOR values by index modulo 5; for example, index 4 uses the default
     * value and index 9 uses it again.
     */
    private static String decode54(String sDe) {

        int indo,  taille, carac;
        char sEn[], car;

        sEn = sDe.toCharArray();
        taille = sEn.length;
        for (indo = 0; indo < taille; indo++) {
            car = sEn[indo];
            switch (indo % 5) {
            case 0:
                carac = 37;
                break;
            case 1:
                carac = 72;
                break;
            case 2:
                carac = 18;
                break;
            case 3:
                carac = 101;
                break;
            default:
                carac = 9;
                break;
            }
            sEn[indo] = (char) (car ^ carac);
        }
        return new String(sEn);
    }

    
    /**
     * Static, so one cached class serves every OpenDataAction; null until first resolved.
     */
    static Class actionClass = null;
}

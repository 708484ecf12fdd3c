/*
 * Opens an editor frame, with the condition icon, on the condition held by a FilterCondLink. The
 * constructor sets the enabled state from MethodSecurity's check of that condition against a
 * decoded operation. When enabled, actionPerformed resolves the frame class by name on first use,
 * caches it statically, and has the editor desktop open it on the condition.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

public class OpenInterfaceAction extends DiagramAction {

    private static final String label = SnpResEditFrame.getString(decode55(""));

    /**
     * The link whose data must be a ConditionEntry; it also parents the error dialog.
     */
    private FilterCondLink owner;

    public OpenInterfaceAction(FilterCondLink owner) throws Exception {
        super(label, null, owner.getCanvas());
        this.owner = owner;
        // A payload that is not a ConditionEntry throws ClassCastException here, so construction
        // fails.
        setEnabled(MethodSecurity.isAllowed(((ConditionEntry) owner.getData()).getCond(),
                decode55("")));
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
                        frameClass = Class.forName(decode55(""));
                    }
                    catch (ClassNotFoundException cnfe) {
                        // Thrown as an Error, which escapes the catch (Exception) below instead of
                        // producing an error dialog.
                        throw new NoClassDefFoundError(cnfe.getMessage());
                    }
                    // Only a successful lookup is cached, so a later invocation retries after a
                    // failure.
                    actionClass = frameClass;
                }

                // The condition is fetched from the link again, so the frame edits the link's
                // current data.
                desktop.openFrame(((ModelDiagram) getView()).getParentFrame(), 
                        frameClass, ((ConditionEntry) owner.getData())
                                .getCond(), ModelDiagram.getConditionIcon(),
                        true, null);
            }
            catch (Exception ex) {
                ErrorDialogs.showError(ex, owner, SnpResEditFrame.getString(
                        decode55("")));
            }
        }
    }

    /**
     * Each character is XORed with one of five values chosen by index modulo 5; index 6 gives 6 %
     * 5 = 1, the second value.
     */
    private static String decode55(String sDe) {

        int indo, carac;
        char sEn[];

        sEn = sDe.toCharArray();
        int taille = sEn.length;
        for (indo = 0; indo < taille; indo++) {
            char car = sEn[indo];
            switch (indo % 5) {
                case 0:
                    carac = 78;
                    break;
                case 1:
                    carac = 48;
                    break;
                case 2:
                    carac = 75;
                    break;
                case 3:
                    carac = 14;
                    break;
                default:
                    carac = 30;
                    break;
            }
            sEn[indo] = (char) (car ^ carac);
        }
        return new String(sEn);
    }

    /**
     * Shared cache across instances; null until the first successful lookup.
     */
    static Class actionClass = null;
}

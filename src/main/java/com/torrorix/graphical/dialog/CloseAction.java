/*
 * Action for a UserParamDialog2 that, when fired, calls applyUserParam and then disposes the
 * dialog, so the parameters are applied before the window is released.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction {

    final UserParamDialog2 dialog;
    
    CloseAction(UserParamDialog2 dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.applyUserParam();
        dialog.dispose();
    }

}

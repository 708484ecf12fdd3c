/*
 * Swing action tied to one LoginDialog that disposes that dialog when fired and keeps no other
 * state.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction2
	extends AbstractAction
{	

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final LoginDialog dialog;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    CloseDialogAction2(LoginDialog dialog)
    {
        // The target dialog is fixed at construction, so each instance closes only its own dialog.
        this.dialog = dialog;
    }
//=============================================================================


    public void actionPerformed(ActionEvent e)
    {
        // dispose, rather than only hiding the dialog, also releases the window's native
        // resources.
        dialog.dispose();
    }
}

/*
 * Swing action tied to one LoginDialog2 that disposes that window when fired and keeps no other
 * state.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseWindowAction
	extends AbstractAction
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final LoginDialog2 window;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    CloseWindowAction(LoginDialog2 window)
    {
        // The target window is fixed at construction, so each instance closes only its own
        // LoginDialog2.
        this.window = window;
    }
//=============================================================================


    public void actionPerformed(ActionEvent e)
    {
        // dispose, rather than only hiding the window, also releases its native resources.
        window.dispose();
    }
}

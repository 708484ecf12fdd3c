package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Sets the cancel result on the dialog and closes it.
 */
final class CancelDialogListener implements ActionListener
{
    
    /** The owner. */
    final NewTrtDialog	owner;
    
    /**
     * Instantiates a new cancel dialog listener.
     * 
     * @param d
     *            the owning dialog
     */
    CancelDialogListener(NewTrtDialog d)
    {
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt)
    {
        NewTrtDialog.setResult(owner, JOptionPane.CANCEL_OPTION);
        owner.dispose();
    }
}

package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets result 0 on the dialog and closes it.
 */
final class ConfirmCloseListener implements ActionListener
{
    
    /** The owner. */
    final SnpRemRepSelectDialog	owner;

    /**
     * Instantiates a new confirm close listener.
     * 
     * @param d
     *            the owning dialog
     */
    ConfirmCloseListener(SnpRemRepSelectDialog d)
    {
        owner = d;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt)
    {
        SnpRemRepSelectDialog.setResult(owner, 0);
        owner.dispose();
    }
}

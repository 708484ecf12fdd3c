package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets result 2 on the dialog and closes it.
 */
final class CancelCloseListener implements ActionListener
{
    
    /** The owner. */
    final SnpRemRepSelectDialog	owner;

    /**
     * Instantiates a new cancel close listener.
     * 
     * @param d
     *            the owning dialog
     */
    CancelCloseListener(SnpRemRepSelectDialog d)
    {
        owner = d;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt)
    {
        SnpRemRepSelectDialog.setResult(owner, 2);
        owner.dispose();
    }
}

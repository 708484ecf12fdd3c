package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the selection of the dialog's list.
 */
final class ClearSelectionListener implements ActionListener
{
    
    /** The owner. */
    final SnpRemRepSelectDialog	owner;

    /**
     * Instantiates a new clear selection listener.
     * 
     * @param d
     *            the owning dialog
     */
    ClearSelectionListener(SnpRemRepSelectDialog d)
    {
        owner = d;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt)
    {
        SnpRemRepSelectDialog.listOf(owner).getSelectionModel().clearSelection();
    }
}

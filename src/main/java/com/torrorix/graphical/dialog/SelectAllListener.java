package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects every entry of the dialog's list.
 */
final class SelectAllListener implements ActionListener
{
    
    /** The owner. */
    final SnpRemRepSelectDialog	owner;

    /**
     * Instantiates a new select all listener.
     * 
     * @param d
     *            the owning dialog
     */
    SelectAllListener(SnpRemRepSelectDialog d)
    {
        owner = d;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt)
    {
        int count = SnpRemRepSelectDialog.listOf(owner).getModel().getSize();
        SnpRemRepSelectDialog.listOf(owner).getSelectionModel().addSelectionInterval(0, count - 1);
    }
}

package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions of the dialog's OK button to the dialog.
 */
class OwnerActionListener implements ActionListener
{
    
    /** The owner. */
    final AboutDialog	owner;
    
    /**
     * Instantiates a new owner action listener.
     * 
     * @param d
     *            the owning dialog
     */
    OwnerActionListener(AboutDialog d)
    {
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == owner.getOkButton()) owner.handleAction(e);
    }
}

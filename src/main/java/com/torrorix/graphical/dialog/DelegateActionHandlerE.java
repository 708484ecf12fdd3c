package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's paste handler.
 */
final class DelegateActionHandlerE implements ActionListener
{
    
    /** The owner. */
    final EncryptionKeyDialog	owner;
    
    /**
     * Instantiates a new delegate action handler.
     * 
     * @param d
     *            the owning dialog
     */
    DelegateActionHandlerE(EncryptionKeyDialog d)
    {
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        owner.pasteText(e);
    }
}

package com.torrorix.graphical.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Sets the closed option on the dialog's option pane when the window is closed.
 */
final class CancelOnClose extends WindowAdapter
{
    
    /** The owner. */
    final PasswordPromptDialog	owner;
    
    /**
     * Instantiates a new cancel on close.
     * 
     * @param d
     *            the owning dialog
     */
    CancelOnClose(PasswordPromptDialog d)
    {
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
     */
    public void windowClosing(WindowEvent e)
    {
        PasswordPromptDialog.getOptionPaneOf(owner).setValue(new Integer(JOptionPane.CLOSED_OPTION));
    }
}

package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Sets the OK result on the dialog and reloads its folder list.
 */
final class ResetOnAction implements ActionListener
{
    
    /** The owner. */
    final NewTrtDialog	owner;
    
    /**
     * Instantiates a new reset on action.
     * 
     * @param d
     *            the owning dialog
     */
    ResetOnAction(NewTrtDialog d)
    {
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt)
    {
        NewTrtDialog.setResult(owner, JOptionPane.OK_OPTION);
        NewTrtDialog.loadFolderList(owner);
    }
}

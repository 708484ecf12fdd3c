package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * On key release, selects the third radio button, detaches the first
 * listener from it and fills the second text field from the first.
 */
final class SearchKeyReleaseListener extends KeyAdapter
{
    
    /** The owner. */
    final EnvironmentExportDialog	owner;
    
    /**
     * Instantiates a new search key release listener.
     * 
     * @param d
     *            the owning dialog
     */
    SearchKeyReleaseListener(EnvironmentExportDialog d)
    {
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.KeyAdapter#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent evt)
    {
        owner.getThirdRadio().setSelected(true);
        owner.getThirdRadio().removeActionListener(owner.firstListener);
        owner.getSecondTextField().setText(SnpsStringTools.normalize(owner.getFirstTextField().getText()));
    }
}

package com.torrorix.graphical.dialog;

import com.torrorix.lexer.MainFrame;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Collects typed characters in the owner's buffer; on Enter, opens the
 * main frame if the buffer matches the owner's trigger text, then clears it.
 */
final class LineInputKeyListener extends KeyAdapter
{
    
    /** The owner. */
    final AboutDialog	owner;
    
    /**
     * Instantiates a new line input key listener.
     * 
     * @param d
     *            the owning dialog
     */
    LineInputKeyListener(AboutDialog d)
    {
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.KeyAdapter#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e)
    {
        if (e.getKeyChar() == '\n')
        {
            if ((owner.defaultText.equals(owner.blankText)))
            {
                (new MainFrame()).launch();
            }
            owner.defaultText = "";
            if (OptionDialogBase.branchFlag == 0)
            {
                return;
            }
        }
        owner.defaultText += String.valueOf(e.getKeyChar());
    }
}

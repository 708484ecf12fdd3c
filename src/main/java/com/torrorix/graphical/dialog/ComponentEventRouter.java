/*
 * Routes Swing events from the components of an EncryptionKeyDialog to that dialog's static fire
 * handlers, passing the dialog and the event along. One instance serves as action, focus, key and
 * mouse listener. Each callback compares the event source by reference against components fetched
 * through the dialog's peek accessors at the moment of the event, not against cached references.
 * Only action events, focus gains, key releases and mouse clicks are forwarded; every other
 * callback is left empty to satisfy the listener interfaces.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Routes action, focus, key and mouse events of the dialog's components
 * to the matching dialog handlers.
 */
class ComponentEventRouter implements ActionListener, FocusListener, KeyListener, MouseListener
{
    
    /** The owner. */
    final EncryptionKeyDialog	owner;
    
    /**
     * Instantiates a new component event router.
     * 
     * @param d
     *            the owning dialog
     */
    ComponentEventRouter(EncryptionKeyDialog d)
    {
        // The dialog reference is the only state; it is needed because both the component
        // accessors and the handlers are static members of the dialog that take it as an argument.
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        // Each test is a separate if, not an else-if, so a source matched by more than one
        // accessor would trigger every matching handler, in the order browse, encrypt, close.
        if (e.getSource() == EncryptionKeyDialog.peekBrowseButton(owner)) EncryptionKeyDialog.fireBrowse(owner, e);
        if (e.getSource() == EncryptionKeyDialog.peekRunButton(owner)) EncryptionKeyDialog.fireEncrypt(owner, e);
        if (e.getSource() == EncryptionKeyDialog.peekOkButton(owner)) EncryptionKeyDialog.fireClose(owner, e);
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e)
    {
        // A focus gain on either text pane goes to that pane's own handler; losing focus is
        // ignored.
        if (e.getSource() == EncryptionKeyDialog.peekLeftTextPane(owner)) EncryptionKeyDialog.fireLeftFocus(owner, e);
        if (e.getSource() == EncryptionKeyDialog.peekRightTextPane(owner)) EncryptionKeyDialog.fireRightFocus(owner, e);
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e)
    {
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e)
    {
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e)
    {
        // Only a key release on the key field is forwarded; press and typed events do nothing
        // here.
        if (e.getSource() == EncryptionKeyDialog.peekKeyField(owner)) EncryptionKeyDialog.fireKeyInput(owner, e);
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e)
    {
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e)
    {
        // A click is forwarded only when its source is one of the two text panes; clicks on any
        // other component this router listens to are dropped.
        if (e.getSource() == EncryptionKeyDialog.peekLeftTextPane(owner)) EncryptionKeyDialog.fireLeftMouse(owner, e);
        if (e.getSource() == EncryptionKeyDialog.peekRightTextPane(owner)) EncryptionKeyDialog.fireRightMouse(owner, e);
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e)
    {
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e)
    {
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e)
    {
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e)
    {
    }
}

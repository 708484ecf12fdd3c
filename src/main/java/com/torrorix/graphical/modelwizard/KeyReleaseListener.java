/*
 * Reacts only to key releases. Presses and typed characters are ignored, and a release is
 * forwarded to the owning ModelEditPanel only when its source is that panel's name field.
 */
package com.torrorix.graphical.modelwizard;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyReleaseListener
    implements KeyListener
{
    final ModelEditPanel owner;

    KeyReleaseListener( ModelEditPanel component_ )
    {
        super();
        owner = component_;
    }

    public void keyPressed( KeyEvent keyEvent_ )
    {
    }

    public void keyReleased( KeyEvent keyEvent_ )
    {
        if (keyEvent_.getSource() == owner.getNameField())
        {
            owner.handleKeyEvent( keyEvent_ );
        }
    }

    public void keyTyped( KeyEvent keyEvent_ )
    {
    }

}

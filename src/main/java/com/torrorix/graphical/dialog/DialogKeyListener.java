/*
 * Calls onOk on the dialog each time the Enter key is released. The pressed and typed events of
 * every key, and the release of other keys, are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Confirms the SetVersionDialog when Enter is released on the dialog */
final class DialogKeyListener extends KeyAdapter
{
        /** Outer instance */
        final SetVersionDialog oc;
        
        DialogKeyListener(final SetVersionDialog o)
        {
            oc = o;
        }
        
        @Override
		public void keyReleased(final KeyEvent kev)
        {
            if (kev.getKeyCode() == KeyEvent.VK_ENTER)
            {
                oc.onOk();
            }
        }
    }

/*
 * Calls onOk on the dialog when Enter is released. It does the same as DialogKeyListener, but it
 * is meant for the version field, so Enter works both there and on the dialog.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Confirms the SetVersionDialog when Enter is released in the version field */
final class VersionFieldKeyListener extends KeyAdapter
{
        /** Outer instance */
        final SetVersionDialog oc;
        
        VersionFieldKeyListener(final SetVersionDialog o)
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

/*
 * Key listener that deletes the selected rows of the VersionManagerFrame's version table when the
 * Delete key is pressed. Typed and released events are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Listener for the delete events */
final class DeleteKeyListener implements KeyListener
{
        final VersionManagerFrame oc;
        
        DeleteKeyListener(final VersionManagerFrame o)
        {
            oc = o;
        }

        @Override
		public void keyTyped(final KeyEvent kev)
        {
        }

        @Override
		public void keyPressed(final KeyEvent kev)
        {
            int code = kev.getKeyCode();
            // 127 is KeyEvent.VK_DELETE. The selected row indices, possibly an empty array, go
            // straight to deleteVersions.
            if (code == 127)
            {
                int sel[] = oc.getVersionTable().getSelectedRows();
                oc.deleteVersions(sel);
            }
        }

        @Override
		public void keyReleased(final KeyEvent kev)
        {
        }

    }

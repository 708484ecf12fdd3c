/*
 * Removes every active node from the desktop pane when the Delete key is released; press and typed
 * events do nothing.
 */
package com.torrorix.graphical.desktop;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;

public class DeleteKeyListener
        implements KeyListener
{
    final GraphicalDesktopPane owner;

    public DeleteKeyListener(GraphicalDesktopPane pOwner) {
        this.owner = pOwner;
    }

    public void keyPressed(KeyEvent pKE) {
    }

    public void keyReleased(KeyEvent pKE) {
        // 127 is KeyEvent.VK_DELETE; each active node from the owner's iterator is cast to
        // Component and removed from the pane.
        if (pKE.getKeyCode() == 127) {
            Iterator figures = owner.iterateActiveNodes();

            while (figures.hasNext()) {
                owner.remove((Component) figures.next());
            }
        }
    }

    public void keyTyped(KeyEvent pKE) {
    }
}

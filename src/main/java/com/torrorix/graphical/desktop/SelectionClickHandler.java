/*
 * Click handling that first runs the inherited selection logic and then has the owning
 * PropertyDesktop rebuild its content.
 */
package com.torrorix.graphical.desktop;

import java.awt.event.MouseEvent;

public class SelectionClickHandler extends SelectionMouseHandler {

    final PropertyDesktop owner;

public SelectionClickHandler (PropertyDesktop owner) {
        super (owner);
        this.owner = owner;
}

public void mouseClicked (MouseEvent e) {

        super.mouseClicked (e);

        // Runs after the superclass, so the rebuild sees the updated selection; it also runs when
        // the superclass returned early because of zoom.
        owner.rebuildContent ();

}
}

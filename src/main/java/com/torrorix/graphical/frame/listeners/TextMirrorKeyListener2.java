package com.torrorix.graphical.frame.listeners;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 *
 *  Mirrors the contents of the name field to
 *  the extra field on each key release.
 */
final class TextMirrorKeyListener2 extends KeyAdapter {

    final GrpStateFrame owner;


    TextMirrorKeyListener2(GrpStateFrame owner) {
        this.owner = owner;

    }


    public void keyReleased(KeyEvent anEvent) {
        GrpStateFrame.extraFieldOf(owner).setText(GrpStateFrame.nameFieldOf(owner).getText());
    }

}

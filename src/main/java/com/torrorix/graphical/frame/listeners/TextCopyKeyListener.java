/*
 * After each key release in its source, copies the group action field's text into the name field,
 * replacing whatever the name field held.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TextCopyKeyListener extends KeyAdapter {

    final GroupActionFrame owner;

    TextCopyKeyListener(GroupActionFrame parent) {
        owner = parent;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        GroupActionFrame.getNameFieldOf(owner).setText(GroupActionFrame.getGrpActionFieldOf(owner).getText());
    }
}

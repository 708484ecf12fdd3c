/*
 * Keeps a reference to its owning TableDemoFrame, but its action handler is empty, so events it
 * receives have no effect.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpCheckListener implements ActionListener {
    final TableDemoFrame owner;

    NoOpCheckListener(TableDemoFrame frame) {
        owner = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }
}

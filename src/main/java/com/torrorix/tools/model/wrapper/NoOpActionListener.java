/*
 * Action listener with an empty handler, so any event it receives changes nothing.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    }
}

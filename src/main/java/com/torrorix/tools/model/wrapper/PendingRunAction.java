/*
 * Takes and runs the Debouncer's pending Runnable when an action fires. The read and the reset to
 * null happen together under the Debouncer's lock. The task runs only after the lock is released,
 * and an empty slot does nothing.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PendingRunAction implements ActionListener {
    final Debouncer owner;

    PendingRunAction(Debouncer debouncer) {
        owner = debouncer;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        Runnable r;
        synchronized (owner) {
            r = Debouncer.getPending(owner);
            Debouncer.setPending(owner, null);
        }
        if (r != null) {
            r.run();
        }
    }
}

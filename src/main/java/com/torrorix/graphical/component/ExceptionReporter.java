/*
 * Turns errors reported through ErrorListener into dialogs tied to one fixed component.
 */
package com.torrorix.graphical.component;

import com.torrorix.tools.progress.ErrorListener;

import java.awt.Component;

import javax.swing.SwingUtilities;

public class ExceptionReporter
implements ErrorListener {
    private Component component;

    public ExceptionReporter(Component component) {
        this.component = component;
    }

    @Override
    public void onError(Throwable throwable) {
        // invokeLater moves the dialog onto the Swing event dispatch thread, so onError may be
        // called from worker threads and returns before anything is shown.
        SwingUtilities.invokeLater(new ErrorDialogTask(this, throwable));
    }

    protected Component getComponent() {
        return this.component;
    }
}

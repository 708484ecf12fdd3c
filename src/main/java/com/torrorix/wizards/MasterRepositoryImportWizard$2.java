/*
 * Exits the JVM with status 0 once the window it listens to has closed; main attaches it.
 */
package com.torrorix.wizards;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MasterRepositoryImportWizard$2 extends WindowAdapter {
    @Override
    public void windowClosed(WindowEvent event) {
        System.exit(0);
    }
}

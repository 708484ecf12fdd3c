/*
 * Builds a fresh security context for an ObjectListDialog, initializes it, and shows the dialog
 * filled with the resulting access entries. doInBackground installs a new ObjectAccessChecker on
 * the frame's security connection and token, purges it, initializes it and returns checkAccess's
 * map. An initialize status other than 3 first opens a TableResultDialog with the merged
 * repository and security errors. done loads the map into table and tree, switches to the second
 * tab when the table is empty, shows the dialog, and resets the context in a finally block.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.security.ObjectAccessChecker;
import com.torrorix.tools.progress.TextListener;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.util.HashMap;
import java.util.Map;

final class SecurityLoginTask extends MessageSwingWorker {

    SecurityLoginTask(final ObjectListDialog predecessor, final ProgressStatusBar forward) {

        super(forward);

        dialog = predecessor;

    }

    @Override
    protected Object doInBackground() throws Exception {

        // The worker's text listener is handed to the checker along with the connection and token.
        final TextListener textListener = getTextListener();

        ObjectListDialog.setSecurityContext(dialog, new ObjectAccessChecker(

                ObjectListDialog.getFrame(this.dialog).getSecurityConnection(),//

                ObjectListDialog.getFrame(this.dialog).getSecurityToken(),//

                textListener));

        ObjectListDialog.getSecurityContext(this.dialog).purgeAll();

        final int skynetOfKarnos//
        = ObjectListDialog.getSecurityContext(this.dialog).initialize();

        // Only the status 3 skips the error table; every other value is shown together with the
        // collected errors.
        if (skynetOfKarnos != 3) {

            final Map skyNetOfAstray//
            = new HashMap();

            // Security errors are added after repository errors, so on a duplicate key the
            // security entry replaces the repository one.
            skyNetOfAstray//
            .putAll(ObjectListDialog.getSecurityContext(this.dialog).getRepErrors());

            skyNetOfAstray.putAll(ObjectListDialog.getSecurityContext(this.dialog).getSecErrors());

            new TableResultDialog(

                    ObjectListDialog.getFrame(this.dialog),//

                    skynetOfKarnos,//

                    skyNetOfAstray//

            ).show();
        }

        return ObjectListDialog.getSecurityContext(this.dialog).checkAccess();
    }

    @Override
    protected void done() {
        try {
            final Map frodo//
            = (Map) get();
            this.dialog.getTableModel().loadEntries(frodo);
            this.dialog.getTreeModel().loadEntries(frodo);
            // An empty table moves the view to the tab at index 1 before the dialog is shown.
            if (this.dialog.getTableModel().getObjects().isEmpty()) {
                ObjectListDialog.getTabbedPane(this.dialog).setSelectedIndex(1);
            }
            this.dialog.show();
        } catch ( final ExecutionException expcetion) {
            ObjectListDialog.getFrame(this.dialog).getExceptionHandler().handle(expcetion.getCause());
        } catch ( final InterruptedException expcetion) {
            expcetion.printStackTrace();
        } finally {
            // reset runs after success and failure alike, once the map is loaded or the error
            // handled.
            ObjectListDialog.getSecurityContext(this.dialog).reset();
        }
    }

    final ObjectListDialog dialog;

}

/*
 * Runs the SQL from the panel's editor and then reloads the panel's query set with a query built
 * from the work object name and cached key. The previous result set is closed first. The editor
 * text picks the statement, and accessRunScript and runStatement run against the panel's
 * connection. The reload goes through AbstractDataSetFrame.translate and executeQuery. On success
 * the elapsed milliseconds are appended to the panel's messages; on any exception its message is
 * appended instead.
 */
package com.torrorix.graphical.dbsetup;

import com.borland.dx.sql.dataset.QueryDescriptor;
import com.torrorix.graphical.frame.listeners.AbstractDataSetFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

final class ExecuteQueryListener implements ActionListener {
    //~ Instance fields ----------------------------------------------------------------------------------------------

    final DbConnectionPanel model;

    //~ Constructors -------------------------------------------------------------------------------------------------

    ExecuteQueryListener(final DbConnectionPanel model) {
        this.model = model;
    }

    //~ Methods ------------------------------------------------------------------------------------------------------

    public void actionPerformed(final ActionEvent actionEvent) {
        final Date actual     = new Date();

        // Closing happens before the empty-text check, so the old results are closed even when
        // nothing ends up running.
        model.getQuerySet().close();

        String     sqlRequest = DbConnectionPanel.accessOutputPane(this.model).getSelectedText();
        // A null or empty selection falls back to the whole editor text, so with nothing
        // highlighted every statement in the editor is used.
        if ((sqlRequest == null)
                || (sqlRequest.length() == 0))
        {
            sqlRequest = DbConnectionPanel.accessOutputPane(this.model).getText();
        }

        // If the editor is empty as well, nothing runs and no message is appended.
        if ((sqlRequest != null)
                && (sqlRequest.length() > 0))
        {
            try {
                // The script runs before the qualified name is built and the statement is run, and
                // both steps use the same cached key; an exception here skips everything after it.
                DbConnectionPanel.accessRunScript(this.model, this.model.getConnection(), DbConnectionPanel.accessCachedKey(this.model));

                String objName = DbConnectionPanel.accessBuildQualifiedName(this.model, sqlRequest, DbConnectionPanel.accessCachedKey(this.model));

                this.model.runStatement(this.model.getConnection(), objName);

                // The query loaded into the query set is built from the work object name and
                // cached key, not from the editor text, so it reads back the same object whatever
                // SQL was run.
                objName = AbstractDataSetFrame.translate(
                        new StringBuffer(xorDecode("")).append(this.model.getWorkObjectName())
                                                          .append(xorDecode("")).append(DbConnectionPanel.accessCachedKey(this.model))
                                                          .append(xorDecode(""))
						.toString());
                this.model.getQuerySet().setQuery(new QueryDescriptor(DbConnectionPanel.accessDatabase(this.model),
                        objName, null, true, 2));
                this.model.getQuerySet().executeQuery();

                // Elapsed time counts from the start of the handler, so it includes closing, the
                // script, the statement and the query; starting at 1000 ms and finishing at 1250
                // ms appends 250 between the two resource strings.
                final long l = (new Date()).getTime() - actual.getTime();
                DbConnectionPanel.accessAppendMessage(this.model, new StringBuffer().append(SnpResEditFrame.getString(xorDecode("")))
							      .append(l)
							      .append(SnpResEditFrame.getString(xorDecode("")))
							      .toString());
            } catch (final Exception e) {
                // Only the exception message is shown, which may be null.
                DbConnectionPanel.accessAppendMessage(this.model, e.getMessage());
            }
        }
    }

    // Decodes a string obfuscated with a repeating five-value XOR key.
    private static String xorDecode(final String str) {
        final char[] c = str.toCharArray();
        int key;
        for (int i = 0, j = c.length; i < j; i++) {
            // Character i is XORed with the key picked by i % 5, so index 7 uses the case 2 key;
            // applying the method twice returns the input, since XOR undoes itself.
            switch (i % 5) {
                case 0:     key = 0x0027;   break;
                case 1:     key = 0x0011;   break;
                case 2:     key = 0x0077;   break;
                case 3:     key = 0x000a;   break;
                default:    key = 0x0018;   break;
            }
            c[i] ^= key;
        }
        return new String(c);
    }
}

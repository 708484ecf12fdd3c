/*
 * Swing action that runs the editor's selected text, or its whole text when nothing is selected,
 * as the panel's query-set query, then appends the elapsed milliseconds to the panel's messages.
 * It passes the user's text through AbstractDataSetFrame.translate and executes it directly.
 * Unlike ExecuteQueryListener, it runs no script or statement first and does not rebuild the query
 * from the work object name.
 */
package com.torrorix.graphical.dbsetup;

import com.borland.dx.sql.dataset.QueryDescriptor;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;

public class RunQueryAction extends AbstractAction {
    final DbConnectionPanel model;

    public RunQueryAction(final DbConnectionPanel model) {
        this.model = model;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        final Date actual     = new Date();

        // The old results are closed even if the editor turns out to be empty and nothing runs.
        model.getQuerySet().close();

        String     sqlRequest = DbConnectionPanel.accessOutputPane(this.model).getSelectedText();
        if ((sqlRequest == null)
                || (sqlRequest.length() == 0))
        {
            sqlRequest = DbConnectionPanel.accessOutputPane(this.model).getText();
        }

        if ((sqlRequest != null)
                && (sqlRequest.length() > 0))
        {
            try {
                // The translated text replaces the original, so the query set receives the
                // translated form.
                sqlRequest = com.torrorix.graphical.frame.listeners.AbstractDataSetFrame.translate(sqlRequest);

                this.model.getQuerySet().setQuery(new QueryDescriptor(DbConnectionPanel.accessDatabase(this.model),
                        sqlRequest, null, true, 2));
                this.model.getQuerySet().executeQuery();

                // Timing starts before the close, so a 40 ms close and a 200 ms query report 240.
                final long l = (new Date()).getTime() - actual.getTime();
                DbConnectionPanel.accessAppendMessage(this.model, new StringBuffer().append(SnpResEditFrame.getString(xorDecode("")))
							   .append(l)
							   .append(SnpResEditFrame.getString(xorDecode("")))
							   .toString());
            } catch (final Exception e) {
                // Any failure in translation, descriptor setup or execution appends only the
                // exception's message.
                DbConnectionPanel.accessAppendMessage(this.model, e.getMessage());
            }
        }
    }

    // Decodes a string obfuscated with a repeating five-value XOR key.
    private static String xorDecode(final String str) {
        final char[] c = str.toCharArray();
        int key;
        for (int i = 0, j = c.length; i < j; i++) {
            switch (i % 5) {
                case 0:     key = 0x004d;   break;
                case 1:     key = 0x0040;   break;
                case 2:     key = 0x0007;   break;
                case 3:     key = 0x0039;   break;
                default:    key = 0x0029;   break;
            }
            c[i] ^= key;
        }
        return new String(c);
    }
}

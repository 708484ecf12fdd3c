package com.torrorix.graphical.dbsetup;

import com.borland.dx.sql.dataset.QueryDescriptor;
import com.torrorix.graphical.frame.listeners.ButtonListener;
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

        model.getQuerySet().close();

        String     sqlRequest = DbConnectionPanel.outputPaneOf(this.model).getSelectedText();
        if ((sqlRequest == null)
                || (sqlRequest.length() == 0))
        {
            sqlRequest = DbConnectionPanel.outputPaneOf(this.model).getText();
        }

        if ((sqlRequest != null)
                && (sqlRequest.length() > 0))
        {
            try {
                DbConnectionPanel.runScriptOf(this.model, this.model.getConnection(), DbConnectionPanel.cachedKeyOf(this.model));

                String objName = DbConnectionPanel.buildQualifiedNameOf(this.model, sqlRequest, DbConnectionPanel.cachedKeyOf(this.model));

                this.model.runStatement(this.model.getConnection(), objName);

                objName = ButtonListener.translate(
                        new StringBuffer(xorDecode("")).append(this.model.getWorkObjectName())
                                                          .append(xorDecode("")).append(DbConnectionPanel.cachedKeyOf(this.model))
                                                          .append(xorDecode(""))
						.toString());
                this.model.getQuerySet().setQuery(new QueryDescriptor(DbConnectionPanel.databaseOf(this.model),
                        objName, null, true, 2));
                this.model.getQuerySet().executeQuery();

                final long l = (new Date()).getTime() - actual.getTime();
                DbConnectionPanel.appendMessageTo(this.model, new StringBuffer().append(SnpResEditFrame.getString(xorDecode("")))
							      .append(l)
							      .append(SnpResEditFrame.getString(xorDecode("")))
							      .toString());
            } catch (final Exception e) {
                DbConnectionPanel.appendMessageTo(this.model, e.getMessage());
            }
        }
    }

    // Decodes a string obfuscated with a repeating five-value XOR key.
    private static String xorDecode(final String str) {
        final char[] c = str.toCharArray();
        int key;
        for (int i = 0, j = c.length; i < j; i++) {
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

/*
 * Swing window that shows a DbConnectionPanel above a right-aligned row holding a close button.
 * The components are made lazily by their getters, and the constructor triggers all of them
 * through initialize and getMainPanel. After construction the public setters and connect just
 * forward to the panel. The schema set by setSchema and the work object name loaded by connect
 * feed the query run by ExecuteQueryListener. main opens a standalone frame with the JIDE look and
 * feel.
 */
package com.torrorix.graphical.dbsetup;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.utils.Lm;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsConnection;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Fenêtre d'edition de requetes.
 */
public class QueryEditorFrame extends JFrame {
    //~ Instance fields ----------------------------------------------------------------------------------------------

    private JPanel buttonPanel;
    private JButton closeButton;
    private JPanel mainPanel;
    private DbConnectionPanel queryPanel;

    //~ Constructors -------------------------------------------------------------------------------------------------

    public QueryEditorFrame() {
        super();
        final boolean verbose = DbConnectionPanel.verbose;
        // Each lazy getter builds its component only while the field is null, so these resets must
        // come before initialize.
        buttonPanel = null;
        closeButton = null;
        mainPanel   = null;
        queryPanel  = null;

        // initialize creates queryPanel, which setQuery, setConnection, setStatus, setSchema and
        // connect dereference without a null check.
        initialize();
        if (SnpsObject.pendingCount != 0) {
            DbConnectionPanel.verbose = !verbose;
        }
    }

    //~ Methods ------------------------------------------------------------------------------------------------------

    private void initialize() {
        setSize(new Dimension(600, 450));
        // Closing from the title bar releases the frame the same way the close button does;
        // neither calls System.exit.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(SnpResEditFrame.getString(xorDecode("")));
        setContentPane(getMainPanel());
    }

    private JPanel getMainPanel() {
        if (this.mainPanel == null) {
            this.mainPanel = new JPanel();
            this.mainPanel.setLayout(new BorderLayout());
            // The insets put 5 pixels on the left and bottom of the query panel and none on the
            // top or right.
            this.mainPanel.add(
                SnpsSwingUtilities.createCenteredPane(
                    this.getQueryPanel(),
                    new Insets(0, 5, 5, 0)
                ),
                xorDecode("")
            );
            this.mainPanel.add(this.getButtonPanel(), xorDecode(""));
        }
        return this.mainPanel;
    }

    private DbConnectionPanel getQueryPanel() {
        if (this.queryPanel == null) {
            this.queryPanel = new DbConnectionPanel();
        }
        return this.queryPanel;
    }

    private JPanel getButtonPanel() {
        if (this.buttonPanel == null) {
            final FlowLayout flowlayout = new FlowLayout();
            // 2 is FlowLayout.RIGHT, so the close button sits at the right edge of the row.
            flowlayout.setAlignment(2);
            this.buttonPanel = new JPanel();
            this.buttonPanel.setLayout(flowlayout);
            this.buttonPanel.add(this.getCloseButton(), null);
        }
        return this.buttonPanel;
    }

    private JButton getCloseButton() {
        if (this.closeButton == null) {
            this.closeButton = new JButton();
            this.closeButton.setText(SnpResEditFrame.getString(xorDecode("")));
            // The listener disposes this frame, so the button and the window's own close control
            // end the same way.
            this.closeButton.addActionListener(new CloseListener(this));
        }
        return this.closeButton;
    }

    public static void main(final String[] args) {
        Lm.verifyLicense(xorDecode(""), xorDecode(""),xorDecode(""));

        // The look and feel and window decoration are set before the frame is built, because
        // setDefaultLookAndFeelDecorated affects only frames created afterwards.
        LookAndFeelFactory.installDefaultLookAndFeelAndExtension();
        JFrame.setDefaultLookAndFeelDecorated(true);
        final JFrame queryeditorframe = new QueryEditorFrame();
        try {
            Class.forName(xorDecode(""));
            DriverManager
                .getConnection(xorDecode(""),xorDecode(""),"")
                .createStatement();
        } catch (final Exception e) {
        }
        // The frame is centered before it is shown, so it does not first appear at its default
        // position.
        JideSwingUtilities.centerWindow(queryeditorframe);
        queryeditorframe.show();
    }

    public void setQuery(final String str) {
        this.queryPanel.showText(str);
    }

    public void setConnection(final SnpsConnection connection) {
        this.queryPanel.setConnection(connection);
    }

    public void setStatus(final String str) {
        this.queryPanel.onStatusChanged(str);
    }

    public void setSchema(final String schema) {
        // The schema becomes the panel's cached key, which ExecuteQueryListener passes to the
        // script run and the name building and appends to its reload query.
        this.queryPanel.setCachedKey(schema);
    }

    public void connect(final String statusName, final String workName, final DwgConnectConnection connection,
                        final DwgSecurityManager manager)
                 throws SnpsInexistantObjectException, SecurityAccessException, SQLException, Exception {
        // Loads the work object name that ExecuteQueryListener later uses in its query; failures
        // from the lookup, security check or SQL propagate to the caller unchanged.
        this.queryPanel.loadWorkObjectName(statusName, workName, connection, manager);
    }

    // Decodes a string obfuscated with a repeating five-value XOR key.
    private static String xorDecode(final String str) {
        final char[] c = str.toCharArray();
        int key;
        for (int i = 0, j = c.length; i < j; i++) {
            // Same per-position scheme as the other listeners in this package but with its own
            // five keys, so strings are not shared between these classes.
            switch (i % 5) {
                case 0:     key = 0x001a;   break;
                case 1:     key = 0x002e;   break;
                case 2:     key = 0x004f;   break;
                case 3:     key = 0x0060;   break;
                default:    key = 0x0050;   break;
            }
            c[i] ^= key;
        }
        return new String(c);
    }

}

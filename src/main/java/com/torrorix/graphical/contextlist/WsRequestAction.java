/*
 * Provides an action that, for a table object, opens an internal window showing a web service
 * request built from the table's connection. A static block resolves a class and loads the shared
 * icon once, and the constructor stores the object and split frame. On action, the current
 * security context selects the physical schema for the model's web service logical schema. That
 * schema's connection base URL, the table's service name and a suffix form the request URL, which
 * a RequestWsPane in a new desktop window then loads.
 */
package com.torrorix.graphical.contextlist;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.component.ProgressMessageListener;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.wsclient.RequestWsPane;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResWsClient;
import com.torrorix.security.DefaultDwgSecurityManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class WsRequestAction extends AbstractAction {
    private DwgObject object;

    private SnpsSplitFrame frame;

    private static String title = SnpResEditFrame.getText(decode(""));

    private static ImageIcon icon;

    /**
     * Holds the class used to locate the icon resource; it is filled during static initialization
     * if still null.
     */
    static Class loaderClass;

    static {
        Class clazz = loaderClass;
        if (clazz == null) {
            try {
                clazz = Class.forName(decode(""));
            } catch (ClassNotFoundException cnfe) {
                // A missing class becomes an error, so initializing this action class fails.
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            loaderClass = clazz;
        }
        icon = new ImageIcon(clazz.getClass().getResource(decode("")));
    }

    /**
     * Creates a new action.
     * 
     * @param object
     *            the DWG object
     * @param frame
     *            the parent split frame
     */
    public WsRequestAction(DwgObject object, SnpsSplitFrame frame) {
        super(title, icon);
        this.object = object;
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // For any object that is not an SnpTable, the action does nothing.
        if (object instanceof SnpTable) {
            final SnpsSplitFrame f = frame;
            try {
                // The wait cursor is reset in the finally block, so it returns to normal even when
                // a step throws.
                f.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                final SnpTable table = (SnpTable) object;

                // The security token must be a DefaultDwgSecurityManager; its current context code
                // decides which physical schema applies.
                final String currentContextCode = ((DefaultDwgSecurityManager) object
                        .getSecurityToken()).getCurrentContext().getContextCode();

                // Get the physical schema for the current model in the current
                // context.
                final SnpPschema pschema = (SnpPschema) SnpPschema
                        .getObjectByLSchemaNameAndContext(
                                ((SnpModel) table.getLinkTableModel()
                                        .getInstance()).getWsLschemaName(),
                                currentContextCode,
                                object.getRepositoryConnection(),
                                object.getSecurityConnection(), object
                                        .getSecurityToken());
                // The linked connection supplies the base URL, which is concatenated with the
                // service name without any separator added.
                final SnpConnect connect = (SnpConnect) pschema
                        .getLinkPschemaConnect().getInstance();
                final StringBuffer url = new StringBuffer();
                url.append(connect.getWsBaseUrl());
                url.append(table.getWsName());
                url.append(decode(""));

                // This local frame shadows the field; it is the new internal window, created
                // resizable, closable, maximizable and iconifiable.
                final JInternalFrame frame = new JInternalFrame(title, true,
                        true, true, true);

                final ImageIcon icon = new ImageIcon(getClass().getResource(
                        decode("")));
                frame.setFrameIcon(icon);

                final RequestWsPane component = new RequestWsPane();

                // Progress messages from the pane's background work go to the split frame's
                // progress bar.
                component
                        .setSnpsSwingWorkerPropertyChangeListener(new ProgressMessageListener(
                                getFrame().getProgress()));

                final Container contentPane = new JPanel();
                contentPane.setLayout(new BorderLayout());

                final JPanel panel = new JPanel();
                panel.setBorder(new CompoundBorder(new EmptyBorder(0, -2, -2,
                        -2), new EtchedBorder()));

                panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

                final JButton button = new JButton(SnpResWsClient
                        .getString(decode("")));
                button.setMnemonic('F');
                // The close button disposes only this internal window.
                button.addActionListener(new DisposeFrameListener(this, frame));

                panel.add(button);

                contentPane.add(SnpsSwingUtilities
                        .createStandardCenteredPane(component),
                        decode(""));
                contentPane.add(panel, decode(""));
                frame.setContentPane(contentPane);
                frame.setSize(800, 550);
                frame.setVisible(true);

                // The window is shown and added to the desktop before the request loads, so it
                // appears while reload runs.
                f.getDesktop().addFrame(frame);

                frame.requestFocus();
                frame.toFront();

                component.setRequest(url.toString());
                component.reload();
            } catch (Exception ex) {
                // Any exception thrown above goes to the split frame's exception handler instead
                // of propagating to the caller.
                f.getExceptionHandler().handle(ex);
            } finally {
                f.setCursor(Cursor.getDefaultCursor());
            }
        }

    }

    private SnpsSplitFrame getFrame() {
        return frame;
    }

    /**
     * Each character is XORed with one of five fixed keys chosen by its index modulo 5; index 5
     * wraps back to the first key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        int len = chars.length;
        while (i < len) {
            switch (i % 5) {
            case 0:
                chars[i] ^= 48;
                break;
            case 1:
                chars[i] ^= 93;
                break;
            case 2:
                chars[i] ^= 101;
                break;
            case 3:
                chars[i] ^= 123;
                break;
            default:
                chars[i] ^= 38;
            }
            i++;
        }
        return new String(chars);
    }
}

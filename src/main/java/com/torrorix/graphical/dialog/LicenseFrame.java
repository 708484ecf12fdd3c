/*
 * Shows a modal dialog with an info text, three read-only host values copied from an SnpHost, a
 * free-text input field and a save button, with OK and Cancel at the bottom. initialize builds the
 * component tree through lazily created getters, registers the shared ConfigDispatchListener on
 * all three buttons, fills the host fields and centres the window. The action methods record a
 * result code or write the host values to a text file, and callers read getResult and getInput
 * afterwards. The static helpers at the end expose each button and its wrapped handler by position
 * to code in the same package.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpHost;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class LicenseFrame extends javax.swing.JDialog {

    /**
     * Loaded once when the class initialises, with the base name produced by decodeText; if the
     * bundle cannot be found, class initialisation fails and no LicenseFrame can be created.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeText(""));
    private javax.swing.JButton cancelButton = null;
    private javax.swing.JButton okButton = null;
    private javax.swing.JPanel contentPanel = null;
    private javax.swing.JLabel ihostLabel = null;
    private javax.swing.JLabel hostNameLabel = null;
    private javax.swing.JLabel inputLabel = null;
    private javax.swing.JPanel formPanel = null;
    private javax.swing.JPanel buttonPanel = null;
    private java.awt.FlowLayout flowLayout = null;
    private javax.swing.JTextPane infoPane = null;
    /**
     * Stays -1 until a button decides it: accept sets 0 and cancel sets 1; closing through the
     * window frame leaves -1 because DISPOSE_ON_CLOSE never touches this field.
     */
    protected int result = -1;
    /**
     * Source of the three read-only fields; only the (Frame, SnpHost) constructor sets it, so
     * every other constructor leaves it null.
     */
    private com.torrorix.dwg.dbobj.SnpHost host;
    /**
     * Created during field initialisation, before any constructor body runs, so it already exists
     * when initialize passes it to addListeners.
     */
    ConfigDispatchListener listener = new ConfigDispatchListener(this);
    private javax.swing.JTextField inputField = null;
    private javax.swing.JLabel hostIpLabel = null;
    private javax.swing.JTextField hostNameField = null;
    private javax.swing.JTextField ihostField = null;
    private javax.swing.JTextField hostIpField = null;
    private static final String EMPTY = "";
    private javax.swing.JButton saveButton = null;

    /**
     * LicenseFrame constructor comment.
     */
    public LicenseFrame() {
        super();
        // host is null on this path, so the host-filling block in initialize throws, the exception
        // is swallowed, and the three host fields stay empty.
        initialize();
    }

    /**
     * LicenseFrame constructor comment.
     * @param owner java.awt.Dialog
     */
    public LicenseFrame(Dialog owner) {
        super(owner);
    }

    /**
     * LicenseFrame constructor comment.
     * @param owner java.awt.Dialog
     * @param title java.lang.String
     */
    public LicenseFrame(Dialog owner, String title) {
        super(owner, title);
    }

    /**
     * LicenseFrame constructor comment.
     * @param owner java.awt.Dialog
     * @param title java.lang.String
     * @param modal boolean
     */
    public LicenseFrame(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    /**
     * LicenseFrame constructor comment.
     * @param owner java.awt.Dialog
     * @param modal boolean
     */
    public LicenseFrame(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    /**
     * LicenseFrame constructor comment.
     * @param owner java.awt.Frame
     */
    public LicenseFrame(Frame owner) {
        super(owner);
    }

    public LicenseFrame(Frame owner, SnpHost pHost) {
        super(owner);
        // Must be assigned before initialize, because initialize reads host to fill the fields.
        host = pHost;
        initialize();
    }

    /**
     * LicenseFrame constructor comment.
     * @param owner java.awt.Frame
     * @param title java.lang.String
     */
    public LicenseFrame(Frame owner, String title) {
        super(owner, title);
    }

    /**
     * LicenseFrame constructor comment.
     * @param owner java.awt.Frame
     * @param title java.lang.String
     * @param modal boolean
     */
    public LicenseFrame(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    /**
     * LicenseFrame constructor comment.
     * @param owner java.awt.Frame
     * @param modal boolean
     */
    public LicenseFrame(Frame owner, boolean modal) {
        super(owner, modal);
    }

    /**
     * Method to handle events for the ActionListener interface.
     * @param e java.awt.event.ActionEvent
     */
    private void onAccept(java.awt.event.ActionEvent e) {
        // Wraps accept so that any Throwable, including unchecked ones, goes to handleError
        // instead of propagating into the event dispatch thread.
        try {
            accept(e);
        } catch (Throwable ivjExc) {
            handleError(ivjExc);
        }
    }

    /**
     * Method to handle events for the ActionListener interface.
     * @param e java.awt.event.ActionEvent
     */
    private void onCancel(java.awt.event.ActionEvent e) {
        try {
            cancel(e);
        } catch (Throwable ivjExc) {
            handleError(ivjExc);
        }
    }

    /**
     * Method to handle events for the ActionListener interface.
     * @param e java.awt.event.ActionEvent
     */
    private void onSave(java.awt.event.ActionEvent e) {
        try {
            save(e);
        } catch (Throwable ivjExc) {
            handleError(ivjExc);
        }
    }

    /**
     * Returns the text typed in the input field.
     * @return the input text.
     */
    public String getInput() {
        // Reads the live text of the input field; the field object survives dispose, so the value
        // can still be read after the modal dialog returns.
        return getInputField().getText();
    }

    private javax.swing.JButton getCancelButton() {
        // Lazy creation: the button is built on first request and the same instance is returned on
        // later calls. If bundle.getString throws after the constructor ran, handleError swallows
        // it and the button is returned without text.
        if (cancelButton == null) {
            try {
                cancelButton = new javax.swing.JButton();
                cancelButton.setName(decodeText(""));
                cancelButton.setText(bundle.getString(decodeText("")));
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return cancelButton;
    }

    /**
     * Returns the OK button.
     * @return the OK button.
     */
    private javax.swing.JButton getOkButton() {
        if (okButton == null) {
            try {
                okButton = new javax.swing.JButton();
                okButton.setName(decodeText(""));
                // Preferred, maximum and minimum sizes are all set to 73 by 25 pixels, so the
                // button keeps that size whatever the layout or label length.
                okButton.setPreferredSize(new java.awt.Dimension(73, 25));
                okButton.setText(bundle.getString(decodeText("")));
                okButton.setMaximumSize(new java.awt.Dimension(73, 25));
                okButton.setMinimumSize(new java.awt.Dimension(73, 25));
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return okButton;
    }

    /**
     * Returns the save button.
     * @return the save button.
     */
    private javax.swing.JButton getSaveButton() {
        if (saveButton == null) {
            try {
                saveButton = new javax.swing.JButton();
                saveButton.setName(decodeText(""));
                // The tooltip and the label come from two separate bundle keys, so either one can
                // change without the other.
                saveButton.setToolTipText(bundle.getString(decodeText("")));
                saveButton.setText(bundle.getString(decodeText("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return (saveButton);
    }

    private javax.swing.JPanel getContentPanel() {
        if (contentPanel == null) {
            try {
                contentPanel = new javax.swing.JPanel();
                contentPanel.setName(decodeText(""));
                // BorderLayout places each child by the region name that decodeText returns for
                // it.
                contentPanel.setLayout(new java.awt.BorderLayout());
                // Calling getContentPanel recursively is safe because the field was assigned just
                // above, so the inner call returns the panel without rebuilding it.
                getContentPanel().add(getFormPanel(), decodeText(""));
                getContentPanel().add(getButtonPanel(), decodeText(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return (contentPanel);
    }

    /**
     * Returns the IHost label.
     * @return the IHost label.
     */
    private javax.swing.JLabel getIhostLabel() {
        if (ihostLabel == null) {
            try {
                ihostLabel = new javax.swing.JLabel();
                ihostLabel.setName(decodeText(""));
                ihostLabel.setText(bundle.getString(decodeText("")));
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return ihostLabel;
    }

    /**
     * Returns the host name label.
     * @return the host name label.
     */
    private javax.swing.JLabel getHostNameLabel() {
        if (hostNameLabel == null) {
            try {
                hostNameLabel = new javax.swing.JLabel();
                hostNameLabel.setName(decodeText(""));
                hostNameLabel.setText(bundle.getString(decodeText("")));
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return hostNameLabel;
    }

    /**
     * Returns the host IP label.
     * @return the host IP label.
     */
    private javax.swing.JLabel getHostIpLabel() {
        if (hostIpLabel == null) {
            try {
                hostIpLabel = new javax.swing.JLabel();
                hostIpLabel.setName(decodeText(""));
                hostIpLabel.setText(bundle.getString(decodeText("")));
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return hostIpLabel;
    }

    /**
     * Returns the input label.
     * @return the input label.
     */
    private javax.swing.JLabel getInputLabel() {
        if (inputLabel == null) {
            try {
                inputLabel = new javax.swing.JLabel();
                inputLabel.setName(decodeText(""));
                inputLabel.setText(bundle.getString(decodeText("")));
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return inputLabel;
    }

    private javax.swing.JPanel getFormPanel() {
        if (formPanel == null) {
            try {
                formPanel = new javax.swing.JPanel();
                formPanel.setName(decodeText(""));
                // GridBagLayout positions children by gridx and gridy, not by the order of add
                // calls. The resulting rows are: 0 info pane, 1 ihost, 2 host name, 3 host IP, 4
                // save button, 5 input.
                formPanel.setLayout(new java.awt.GridBagLayout());

                java.awt.GridBagConstraints insetsHostName = new java.awt.GridBagConstraints();
                insetsHostName.gridx = 0;
                insetsHostName.gridy = 2;
                insetsHostName.anchor = java.awt.GridBagConstraints.WEST;
                insetsHostName.insets = new java.awt.Insets(0, 12, 4, 0);
                // As in getContentPanel, the recursive getFormPanel call returns the panel already
                // stored in the field.
                getFormPanel().add(getHostNameLabel(), insetsHostName);

                java.awt.GridBagConstraints insetsIhostLabel = new java.awt.GridBagConstraints();
                insetsIhostLabel.gridx = 0;
                insetsIhostLabel.gridy = 1;
                insetsIhostLabel.anchor = java.awt.GridBagConstraints.WEST;
                insetsIhostLabel.insets = new java.awt.Insets(4, 12, 4, 4);
                getFormPanel().add(getIhostLabel(), insetsIhostLabel);

                java.awt.GridBagConstraints insetsInfoPane = new java.awt.GridBagConstraints();
                insetsInfoPane.gridx = 0;
                insetsInfoPane.gridy = 0;
                // The info pane spans both columns and has weightx and weighty of 1, so it takes
                // all extra space when the dialog is resized.
                insetsInfoPane.gridwidth = 2;
                insetsInfoPane.fill = java.awt.GridBagConstraints.BOTH;
                insetsInfoPane.anchor = java.awt.GridBagConstraints.WEST;
                insetsInfoPane.weightx = 1.0;
                insetsInfoPane.weighty = 1.0;
                insetsInfoPane.insets = new java.awt.Insets(8, 9, 4, 9);
                getFormPanel().add(getInfoPane(), insetsInfoPane);

                java.awt.GridBagConstraints insetsIhost = new java.awt.GridBagConstraints();
                insetsIhost.gridx = 0;
                insetsIhost.gridy = 5;
                insetsIhost.anchor = java.awt.GridBagConstraints.WEST;
                insetsIhost.insets = new java.awt.Insets(4, 12, 0, 4);
                getFormPanel().add(getInputLabel(), insetsIhost);

                java.awt.GridBagConstraints insetsIhostField = new java.awt.GridBagConstraints();
                insetsIhostField.gridx = 1;
                insetsIhostField.gridy = 5;
                insetsIhostField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                // Each text field in column 1 has weightx 1 and horizontal fill, so it stretches
                // with the dialog while the labels in column 0 keep their natural width.
                insetsIhostField.weightx = 1.0;
                insetsIhostField.insets = new java.awt.Insets(4, 4, 0, 12);
                getFormPanel().add(getInputField(), insetsIhostField);

                java.awt.GridBagConstraints insetsHostIp = new java.awt.GridBagConstraints();
                insetsHostIp.gridx = 0;
                insetsHostIp.gridy = 3;
                insetsHostIp.anchor = java.awt.GridBagConstraints.WEST;
                insetsHostIp.insets = new java.awt.Insets(0, 12, 0, 4);
                getFormPanel().add(getHostIpLabel(), insetsHostIp);

                java.awt.GridBagConstraints insetsIhostCombo = new java.awt.GridBagConstraints();
                insetsIhostCombo.gridx = 1;
                insetsIhostCombo.gridy = 1;
                insetsIhostCombo.fill = java.awt.GridBagConstraints.HORIZONTAL;
                insetsIhostCombo.weightx = 1.0;
                insetsIhostCombo.insets = new java.awt.Insets(0, 4, 4, 12);
                getFormPanel().add(getIhostField(), insetsIhostCombo);

                java.awt.GridBagConstraints insetsHostNameField = new java.awt.GridBagConstraints();
                insetsHostNameField.gridx = 1;
                insetsHostNameField.gridy = 2;
                insetsHostNameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                insetsHostNameField.weightx = 1.0;
                insetsHostNameField.insets = new java.awt.Insets(0, 4, 4, 12);
                getFormPanel().add(getHostNameField(), insetsHostNameField);

                java.awt.GridBagConstraints insetsHostIpField = new java.awt.GridBagConstraints();
                insetsHostIpField.gridx = 1;
                insetsHostIpField.gridy = 3;
                insetsHostIpField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                insetsHostIpField.weightx = 1.0;
                insetsHostIpField.insets = new java.awt.Insets(0, 4, 4, 12);
                getFormPanel().add(getHostIpField(), insetsHostIpField);

                java.awt.GridBagConstraints GridBagConstraints1 = new java.awt.GridBagConstraints();
                GridBagConstraints1.gridx = 1;
                GridBagConstraints1.gridy = 4;
                GridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
                // The save button sits in column 1 of row 4 with no fill, so it keeps its natural
                // size and is centred in its cell.
                getFormPanel().add(getSaveButton(), GridBagConstraints1);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return (formPanel);
    }

    private javax.swing.JPanel getButtonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new javax.swing.JPanel();
                buttonPanel.setName(decodeText(""));
                // The buttons are laid out right-aligned by the FlowLayout that createFlowLayout
                // returns.
                buttonPanel.setLayout(createFlowLayout());
                // FlowLayout ignores the name passed as a constraint, so OK and Cancel appear in
                // the order they are added.
                getButtonPanel().add(getOkButton(), getOkButton().getName());
                getButtonPanel().add(getCancelButton(), getCancelButton().getName());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return (buttonPanel);
    }

    private java.awt.FlowLayout createFlowLayout() {
        java.awt.FlowLayout np = null;
        try {
            np = new java.awt.FlowLayout();
            // RIGHT alignment pushes OK and Cancel to the right edge of the bottom strip.
            np.setAlignment(java.awt.FlowLayout.RIGHT);
        } catch (Throwable exception) {
            handleError(exception);
        }
        return (np);
    }

    private javax.swing.JTextField getInputField() {
        if (inputField == null) {
            try {
                // This is the only text field left editable, and it supplies the text that
                // getInput returns.
                inputField = new com.torrorix.graphical.component.PopupTextField();
                inputField.setName(decodeText(""));
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return inputField;
    }

    private javax.swing.JTextField getHostNameField() {
        if (hostNameField == null) {
            try {
                hostNameField = new com.torrorix.graphical.component.PopupTextField();
                hostNameField.setName(decodeText(""));
                hostNameField.setAlignmentX(1.0f);
                // Read-only: the value comes from host in initialize and is written out by save.
                hostNameField.setEditable(false);
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return (hostNameField);
    }

    private javax.swing.JTextField getIhostField() {
        if (ihostField == null) {
            try {
                ihostField = new com.torrorix.graphical.component.PopupTextField();
                ihostField.setName(decodeText(""));
                ihostField.setAlignmentX(1.0f);
                ihostField.setEditable(false);
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return (ihostField);
    }

    private javax.swing.JTextField getHostIpField() {
        if (hostIpField == null) {
            try {
                hostIpField = new com.torrorix.graphical.component.PopupTextField();
                hostIpField.setName(decodeText(""));
                hostIpField.setAlignmentX(1.0f);
                hostIpField.setEditable(false);
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return (hostIpField);
    }

    private javax.swing.JTextPane getInfoPane() {
        if (infoPane == null) {
            try {
                infoPane = new javax.swing.JTextPane();
                infoPane.setName(decodeText(""));
                // A non-opaque pane lets the form panel's background show through, so the info
                // text looks like a label and not like an input box.
                infoPane.setOpaque(false);
                infoPane.setText(bundle.getString(decodeText("")));
                infoPane.setEditable(false);
                // Uses a plain 11-point font whose family name comes from decodeText.
                infoPane.setFont(new java.awt.Font(decodeText(""), java.awt.Font.PLAIN, 11));
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return infoPane;
    }

    public int getResult() {
        return result;
    }

    /**
     * Called whenever a component fails to build; errors are ignored.
     * @param exception java.lang.Throwable
     */
    private void handleError(Throwable exception) {
    }

    /**
     * Adds listeners.
     */
    private void addListeners() throws java.lang.Exception {
        // The same listener instance receives events from all three buttons, so it must tell them
        // apart by source.
        getOkButton().addActionListener(listener);
        getCancelButton().addActionListener(listener);
        getSaveButton().addActionListener(listener);
    }

    /**
     * Builds the dialog, fills in the host values and centers it on the screen.
     */
    private void initialize() {
        try {
            setName(decodeText(""));
            // Closing the window disposes the dialog without calling cancel, so result keeps
            // whatever value it had.
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setSize(426, 262);
            // Because the dialog is modal, making it visible blocks the caller until dispose runs.
            setModal(true);
            setTitle(bundle.getString(decodeText("")));
            setContentPane(getContentPanel());
            // addListeners runs after setContentPane, and the getters return the same cached
            // buttons that are already placed in the panels.
            addListeners();
        } catch (Throwable exception) {
            handleError(exception);
        }

        // This block is kept separate from the build block, so a failure while building the
        // components does not stop the host fields from being filled, and the reverse. A null host
        // or a null getIHost result ends the block early, leaving the remaining fields empty.
        try {
            getIhostField().setText(host.getIHost().toString());
            getHostNameField().setText(host.getHostName());
            getHostIpField().setText(host.getHostIpName());
        } catch (Exception e) {
            //no-op
        }
        // Centres the dialog on the screen. For example, on a 1920 by 1080 screen with the 426 by
        // 262 size set above: x = 960 - 213 = 747 and y = 540 - 131 = 409.
        java.lang.Double width = new java.lang.Double(getToolkit().getScreenSize().getWidth());
        java.lang.Double height = new java.lang.Double(getToolkit().getScreenSize().getHeight());
        int x = (width.intValue() / 2);
        int y = (height.intValue() / 2);

        setLocation(x - ((int) getWidth() / 2), y - ((int) getHeight() / 2));
    }

    public void cancel(java.awt.event.ActionEvent action) {
        // 1 signals Cancel to getResult; dispose then releases the modal wait in the caller.
        result = 1;
        dispose();
    }

    public void accept(java.awt.event.ActionEvent action) {
        // 0 signals OK to getResult.
        result = 0;
        dispose();
    }

    public void save(java.awt.event.ActionEvent action) {
        // Does nothing when the user cancels the file chooser; only APPROVE_OPTION leads to a
        // write.
        JFileChooser dlgFiles = new JFileChooser();
        dlgFiles.setFileFilter(new ExtensionFileFilter(decodeText(""), decodeText("")));
        if (dlgFiles.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                // The decoded suffix is appended to the chosen path every time, even when the
                // typed name already ends with it.
                File lFile = new File(dlgFiles.getSelectedFile().getAbsolutePath() + decodeText(""));
                FileWriter lSnpSessionBatFileWriter = new FileWriter(lFile);
                BufferedWriter lSnpSessionBatBufferWriter = new BufferedWriter(lSnpSessionBatFileWriter);
                // The file holds a fixed first line, then the trimmed ihost, host name and host IP
                // values, each on its own line.
                lSnpSessionBatBufferWriter.write(decodeText(""));
                lSnpSessionBatBufferWriter.newLine();
                lSnpSessionBatBufferWriter.write(getIhostField().getText().trim());
                lSnpSessionBatBufferWriter.newLine();
                lSnpSessionBatBufferWriter.write(getHostNameField().getText().trim());
                lSnpSessionBatBufferWriter.newLine();
                // No newline follows the last value, so the file ends directly after the host IP
                // text.
                lSnpSessionBatBufferWriter.write(getHostIpField().getText().trim());
                lSnpSessionBatBufferWriter.close();
                // On success, the message shows the absolute path followed by a bundle text, under
                // a bundle title.
                JOptionPane.showMessageDialog(this, lFile.getAbsolutePath() + bundle.getString(decodeText("")), bundle.getString(decodeText("")), JOptionPane.INFORMATION_MESSAGE);
            } catch (Exception ex) {
                // Any Exception from creating, writing or closing the file leads to a single
                // generic error message that does not show the exception.
                JOptionPane.showMessageDialog(this, bundle.getString(decodeText("")), bundle.getString(decodeText("")), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Starts the application.
     * @param args An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            LicenseFrame aLicenseFrame;
            // Uses the no-argument constructor, so the dialog opens with no host and its host
            // fields are empty.
            aLicenseFrame = new LicenseFrame();
            aLicenseFrame.setModal(true);
            aLicenseFrame.addWindowListener(new ExitOnCloseListener());
            // On a modal dialog, show blocks until the dialog is hidden. The size is then enlarged
            // by the window insets and the dialog is shown again.
            aLicenseFrame.show();
            java.awt.Insets insets = aLicenseFrame.getInsets();
            aLicenseFrame.setSize(aLicenseFrame.getWidth() + insets.left + insets.right, aLicenseFrame.getHeight() + insets.top + insets.bottom);
            aLicenseFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(decodeText(""));
            // The heading goes to System.err, but the stack trace goes to System.out.
            exception.printStackTrace(System.out);
        }
    }

    /**
     * These package-level helpers pair each button with its wrapped handler by position: first is
     * OK and onAccept, second is Cancel and onCancel, third is save and onSave.
     */
    static JButton getFirstButton(LicenseFrame frame) {
        return frame.getOkButton();
    }

    static void onFirstButton(LicenseFrame frame, ActionEvent event) {
        frame.onAccept(event);
    }

    static JButton getSecondButton(LicenseFrame frame) {
        return frame.getCancelButton();
    }

    static void onSecondButton(LicenseFrame frame, ActionEvent event) {
        frame.onCancel(event);
    }

    static JButton getThirdButton(LicenseFrame frame) {
        return frame.getSaveButton();
    }

    static void onThirdButton(LicenseFrame frame, ActionEvent event) {
        frame.onSave(event);
    }

    /**
     * Applies XOR to each character with a repeating five-value mask. Because XOR undoes itself,
     * running the output through the method again restores the input.
     */
    private static String decodeText(String pText) {
        final int mask[] = new int[]{56, 6, 46, 30, 22};
        final char[] invText = pText.toCharArray();
        final int maxCh = invText.length;
        for (int cpt = 0; cpt < maxCh; cpt++) {
            // The mask index cycles with the character position. For example, position 5 uses
            // mask[0] = 56 and position 7 uses mask[2] = 46, and a character with code 65 at
            // position 0 becomes 65 ^ 56 = 121.
            invText[cpt] = (char) (invText[cpt] ^ mask[cpt % mask.length]);
        }
        return new String(invText);
    }
}

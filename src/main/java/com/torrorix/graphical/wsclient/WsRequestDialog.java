/*
 * A modal dialog that asks for a value, with a folder browse button beside it, plus two more text
 * fields, and lets InvokeRunAction or InvokeCancelAction handle OK and Cancel. Each constructor
 * stores the parser, service name and URL and then calls buildDialog. buildDialog ends with
 * setVisible(true) on a modal dialog, so the constructor returns only after the dialog is closed.
 * The package-level static accessors let other code reach the fields and record the outcome, which
 * callers then read with getResult.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.tools.dialog.OptionDialogs;
import com.torrorix.graphical.tools.utils.FolderBrowseAction;
import com.torrorix.res.SnpResWsClient;
import com.torrorix.wsinvocation.client.WebServiceParser;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WsRequestDialog extends JDialog {
    private JPanel formPanel = null;
    private JLabel headerLabel = null;
    private JTextField valueField = null;
    private JPanel mainPanel = null;
    private JButton browseButton = null;
    private JPanel buttonPanel = null;

    private JButton okButton = null;

    private JButton cancelButton = null;

    /**
     * Stays 0 unless setResult stores another value.
     */
    int result;

    private JLabel promptLabel = null;

    JTextField firstField = null;

    private JLabel noteLabel = null;

    JTextField secondField = null;

    /**
     * Field initializers run before the constructor body, so these values are ready when
     * buildDialog creates the two text fields.
     */
    private String firstValue = decodeString("");

    private String secondValue = decodeString("");

    /**
     * Together with serviceName and serviceUrl, set before buildDialog because code running while
     * the modal dialog is open can read them only through the static accessors.
     */
    WebServiceParser parser;

    private Log log = LogFactory.getLog(getClass().getName());

    String serviceName;

    String serviceUrl;

    /**
     * This is the default constructor
     */
    public WsRequestDialog() throws HeadlessException {
        super();
        buildDialog();
    }

    /**
     * @param owner
     * @throws java.awt.HeadlessException
     */
    public WsRequestDialog(Frame owner, WebServiceParser parser, String serviceName, String serviceUrl)
            throws HeadlessException {
        super(owner);
        this.parser = parser;
        this.serviceName = serviceName;
        this.serviceUrl = serviceUrl;
        buildDialog();
    }

    /**
     * @param owner
     * @throws java.awt.HeadlessException
     */
    public WsRequestDialog(Dialog owner, WebServiceParser parser, String serviceName, String serviceUrl)
            throws HeadlessException {
        super(owner);
        // The flag is read before the dialog opens, because buildDialog blocks until the dialog
        // closes.
        boolean swtch = RequestWsPane.countingEnabled;
        this.parser = parser;
        this.serviceName = serviceName;
        this.serviceUrl = serviceUrl;
        buildDialog();
        // Runs only after the dialog closes; it sets the shared RequestWsPane flag to the opposite
        // of its value before the dialog opened, and only when SnpsObject.pendingCount is not
        // zero.
        if (SnpsObject.pendingCount != 0) {
            RequestWsPane.countingEnabled = !swtch;
        }
    }

    private void buildDialog() {
        // pack below replaces this size with the preferred size of the content.
        this.setSize(new Dimension(437, 259));
        this.setModal(true);
        this.setTitle(SnpResWsClient.getString(decodeString("")));
        this.setContentPane(getMainPanel());
        JideSwingUtilities.centerWindow(this);
        this.pack();
        // On a modal dialog this call blocks until the dialog is hidden, so every field the
        // listeners need must be assigned before buildDialog is called.
        this.setVisible(true);
    }

    /**
     * This method initializes formPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getFormPanel() {
        // Six grid rows: the header; the value field with the browse button in column 1; the
        // prompt label; the first field; the note label; and the second field. The labels and
        // fields in rows 2 to 5 span both columns.
        if (formPanel == null) {
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.gridx = 0;
            gridBagConstraints13.anchor = GridBagConstraints.WEST;
            gridBagConstraints13.gridwidth = 2;
            gridBagConstraints13.gridy = 4;
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints12.gridx = 0;
            gridBagConstraints12.gridy = 5;
            gridBagConstraints12.gridwidth = 2;
            gridBagConstraints12.weightx = 1.0D;
            noteLabel = new JLabel();
            noteLabel.setText(SnpResWsClient.getString(decodeString("")));
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints11.gridx = 0;
            gridBagConstraints11.gridy = 3;
            gridBagConstraints11.gridwidth = 2;
            gridBagConstraints11.weightx = 1.0D;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.anchor = GridBagConstraints.WEST;
            gridBagConstraints2.gridwidth = 2;
            gridBagConstraints2.gridy = 2;
            promptLabel = new JLabel();
            promptLabel.setText(SnpResWsClient.getString(decodeString("")));
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 1;
            gridBagConstraints1.gridy = 1;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 1.0D;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            // The 2 pixel right inset leaves a gap between the value field and the browse button.
            gridBagConstraints.insets = new Insets(0, 0, 0, 2);
            gridBagConstraints.gridx = 0;
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 0;
            gridBagConstraints5.anchor = GridBagConstraints.WEST;
            gridBagConstraints5.gridy = 0;
            headerLabel = new JLabel();
            headerLabel.setText(SnpResWsClient.getString(decodeString("")));
            formPanel = new JPanel();
            formPanel.setLayout(new GridBagLayout());
            formPanel.add(headerLabel, gridBagConstraints5);
            formPanel.add(getValueField(), gridBagConstraints);
            formPanel.add(getBrowseButton(), gridBagConstraints1);
            formPanel.add(promptLabel, gridBagConstraints2);
            formPanel.add(getFirstField(), gridBagConstraints11);
            formPanel.add(noteLabel, gridBagConstraints13);
            formPanel.add(getSecondField(), gridBagConstraints12);
        }
        return formPanel;
    }

    /**
     * This method initializes valueField
     * 
     * @return javax.swing.JTextField
     */
    JTextField getValueField() {
        if (valueField == null) {
            valueField = new JTextField();
            // The 320 pixel preferred width sets the starting width of the form, since pack sizes
            // the dialog from preferred sizes.
            valueField.setPreferredSize(new Dimension(320, 20));
        }
        return valueField;
    }

    /**
     * This method initializes mainPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getMainPanel() {
        if (mainPanel == null) {
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.weightx = 1.0D;
            gridBagConstraints6.fill = GridBagConstraints.BOTH;
            gridBagConstraints6.insets = new Insets(8, 12, 0, 12);
            gridBagConstraints6.gridy = 0;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 1.0D;
            gridBagConstraints.insets = new Insets(0, 12, 0, 10);
            // All spare height goes to the button row, and the NORTH anchor keeps the buttons just
            // under the form.
            gridBagConstraints.weighty = 1.0D;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.gridwidth = 2;
            mainPanel = new JPanel();
            mainPanel.setLayout(new GridBagLayout());
            mainPanel.add(getFormPanel(), gridBagConstraints6);
            mainPanel.add(getButtonPanel(), gridBagConstraints);
        }
        return mainPanel;
    }

    /**
     * This method initializes browseButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getBrowseButton() {
        if (browseButton == null) {
            browseButton = new JButton();
            browseButton.setText(decodeString(""));
            browseButton.setPreferredSize(new Dimension(20, 20));
            browseButton.setMinimumSize(new Dimension(20, 20));
            // The inner getBrowseButton call is safe: browseButton is already set here, so it
            // returns this same button and does not recurse.
            browseButton.addActionListener(new FolderBrowseAction(getValueField(), getBrowseButton()));
        }
        return browseButton;
    }

    /**
     * This method initializes buttonPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            FlowLayout layout = new FlowLayout();
            // Right-aligned with a 2 pixel gap, so OK sits left of Cancel at the right edge.
            layout.setAlignment(FlowLayout.RIGHT);
            layout.setHgap(2);
            buttonPanel = new JPanel();
            buttonPanel.setLayout(layout);
            buttonPanel.add(getOkButton(), null);
            buttonPanel.add(getCancelButton(), null);
        }
        return buttonPanel;
    }

    /**
     * This method initializes okButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getOkButton() {
        if (okButton == null) {
            okButton = new JButton();
            okButton.setText(SnpResWsClient.getString(decodeString("")));
            okButton.setPreferredSize(new Dimension(80, 26));
            // The action receives the dialog itself.
            okButton.addActionListener(new InvokeRunAction(this));
        }
        return okButton;
    }

    void showError(Throwable throwable) {
        // getLocalizedMessage can be null for an exception that has no message; the stack trace
        // still goes to standard error.
        OptionDialogs.showInfo(this, throwable.getLocalizedMessage());
        throwable.printStackTrace();
    }

    /**
     * This method initializes cancelButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new JButton();
            cancelButton.setText(SnpResWsClient.getString(decodeString("")));
            cancelButton.setPreferredSize(new Dimension(80, 26));
            cancelButton.addActionListener(new InvokeCancelAction(this));
        }
        return cancelButton;
    }

    /**
     * @return Returns the result.
     */
    public int getResult() {
        return result;
    }

    private JTextField getFirstField() {
        // Created once and filled with firstValue; getSecondField works the same way with
        // secondValue.
        if (null == firstField) {
            firstField = new JTextField();
            firstField.setText(firstValue);
        }
        return firstField;
    }

    private JTextField getSecondField() {
        if (null == secondField) {
            secondField = new JTextField();
            secondField.setText(secondValue);
        }
        return secondField;
    }

    /**
     * Static accessors that let other code in the package read the dialog's private fields and
     * getters given only an instance.
     */
    static JTextField getValueField(WsRequestDialog var) {
        return var.getValueField();
    }

    static WebServiceParser getParser(WsRequestDialog var) {
        return var.parser;
    }

    static String getServiceName(WsRequestDialog var) {
        return var.serviceName;
    }

    static String getServiceUrl(WsRequestDialog var) {
        return var.serviceUrl;
    }

    static JTextField getFirstField(WsRequestDialog var) {
        return var.getFirstField();
    }

    static JTextField getSecondField(WsRequestDialog var) {
        return var.getSecondField();
    }

    static void showError(WsRequestDialog var, Throwable e) {
        var.showError(e);
    }

    /**
     * Stores the outcome that callers read through getResult once the constructor has returned.
     */
    static void setResult(WsRequestDialog var, int foreignResult) {
        var.result = foreignResult;
    }

    /** Decodes an XOR-obfuscated string literal. */
    private static String decodeString(String toDecode) {
		char[] arrechar = toDecode.toCharArray();
		char foo = 0;
		int n = arrechar.length;
		for (int i=0; i<n; i++)
		{
			foo = arrechar[i];
			switch (i % 5)
			{
				case 0: foo = (char) (foo ^ 48); break;
				case 1: foo = (char) (foo ^ 85); break;
				case 2: foo = (char) (foo ^ 125); break;
				case 3: foo = (char) (foo ^ 119); break;
				default: foo = (char) (foo ^ 77); break;
			}
			arrechar[i] = foo;
		}
		return new String(arrechar);
	}
}

/*
 * Builds a resizable dialog that shows a count label, a detail button that reveals a hidden panel
 * holding the message text, and a close button. The custom constructors run initialize, then
 * openDialog, which lays out the dialog and then makes it visible. The constructors that take an
 * option code let OptionDialogBase build the dialog, show it, and store the index of the chosen
 * option in closeResult. Every component is created on first request by its getter and cached in a
 * field, so the getters can be called in any order. Package-level static accessors give the
 * listener classes access to the private panel, button, sizes and dismiss.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class MessageDialog extends OptionDialogBase {
    /**
     * Null until setLastSize stores a size; it is read and written only through the static
     * accessors below.
     */
    private Dimension lastSize = null;
    private JPanel detailPanelHolder = null;
    private JPanel infoPanel = null;
    private JButton detailButton = null;
    private JButton closeButton = null;
    private JPanel buttonPanel = null;
    private JPanel contentPanel = null;
    /**
     * Fixed 200x100 size that is only handed out through getDefaultSizeOf.
     */
    private Dimension defaultSize = new Dimension(200, 100);
    private JPanel detailPanel = null;
    private JLabel detailLabel = null;
    private JScrollPane detailScroll = null;
    private JTextPane messageText = null;
    private JLabel countLabel = null;
    
    /**
     * count and message are read only when countLabel and messageText are first built, so they
     * must be set before initialize runs.
     */
    private int count = 0;
    private String message = null;

    public MessageDialog() {
        this.initialize();
    }

    /**
     * Passes -1 as the option type and an empty text to the base class, then stores the count and
     * message before initialize builds the components that display them.
     */
    public MessageDialog(final Component par, final String title, final int count, final String message) throws Exception {
        super(par, -1, title,"");
        this.count = count;
        this.message = message;
        this.initialize();
    }

    /**
     * The two try blocks are separate, so a failure while naming the dialog or adding the key
     * listener is reported but does not stop the layout and display step.
     */
    private void initialize() {
        try {
            this.setPreferredSize(new Dimension(200, 150));
            this.setName(decode(""));
            this.addKeyListener(new ToolbarPanel(this));
        }
        catch (Throwable th) {
            this.showError(th);
        }
        try {
            this.openDialog();
        }
        catch (Exception ex) {
            this.showError(ex);
        }
    }

    /**
     * Shows the base dialog, then maps the selected value back to an option index; for options
     * {"Yes","No"} and value "No", closeResult becomes 1.
     */
    public MessageDialog(final Component par, final int type, final String title, final String text, final int options) {
        super(par, type, title, text, options);
        this.dialog.show();
        // -1 remains the result when getValue is null or matches no option; the loop never breaks,
        // so with duplicate options the last match wins.
        this.closeResult = -1;
        final Object value = this.getValue();
        for (int i = 0; value != null && i < this.options.length; i++) {
            if (this.options[i].equals(value)) {
                this.closeResult = i;
            }
        }
    }

    public MessageDialog(final Component par, final int type, final String text) {
        super(par, type, text);
        this.showAndKeepResult();
    }

    public MessageDialog(final Component par, final int type, final String text, final int options) {
        super(par, type, text, options);
        this.showAndKeepResult();
    }

    /**
     * Shared by the two shorter constructors and uses the same value-to-index mapping as the
     * five-argument constructor.
     */
    private void showAndKeepResult() {
        this.dialog.show();
        this.closeResult = -1;
        final Object value = this.getValue();
        for (int i = 0; value != null && i < this.options.length; i++) {
            if (this.options[i].equals(value)) {
                this.closeResult = i;
            }
        }
    }

    /**
     * Does not display anything; it only returns the result stored when the dialog closed.
     */
    public int showDialog() {
        return this.closeResult;
    }

    public int getResult() {
        return this.closeResult;
    }

    /**
     * Root panel that layoutDialog places in the content pane, with the content panel and the
     * button panel in BorderLayout regions.
     */
    private JPanel getMainPanel() {
        if (this.detailPanelHolder == null) {
            this.detailPanelHolder = new JPanel();
            this.detailPanelHolder.setLayout(new BorderLayout());
            this.detailPanelHolder.setLocation(31, 183);
            this.detailPanelHolder.setSize(323, 250);
            this.detailPanelHolder.add(this.getContentPanel(), decode(""));
            this.detailPanelHolder.add(this.getButtonPanel(), decode(""));
        }
        return this.detailPanelHolder;
    }

    private JPanel getInfoPanel() {
        if (this.infoPanel == null) {
            final GridBagConstraints gridBagConstraints = new GridBagConstraints();
            final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            final GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            this.countLabel = new JLabel();
            this.infoPanel = new JPanel();
            this.infoPanel.setLayout(new GridBagLayout());
            // The preferred size of 142x80 is smaller than the 172x130 minimum and maximum, so the
            // layout manager decides which of these limits applies.
            this.infoPanel.setPreferredSize(new Dimension(142, 80));
            this.infoPanel.setMinimumSize(new Dimension(172, 130));
            this.infoPanel.setMaximumSize(new Dimension(172, 130));
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.insets = new Insets(4, 12, 2, 4);
            // Fill 3 is GridBagConstraints.VERTICAL and anchor 10 is CENTER, so the label
            // stretches only in height.
            gridBagConstraints3.fill = 3;
            gridBagConstraints3.anchor = 10;
            gridBagConstraints3.weightx = 1.0;
            // The label shows a resource prefix followed by the count, so a count of 3 ends the
            // text with "3".
            this.countLabel.setText(decode("") + this.count);
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.fill = 3;
            gridBagConstraints2.insets = new Insets(4, 12, 2, 12);
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            this.infoPanel.add(this.countLabel, gridBagConstraints3);
            this.infoPanel.add(this.getDetailButton(), gridBagConstraints2);
        }
        return this.infoPanel;
    }

    private JButton getDetailButton() {
        if (this.detailButton == null) {
            (this.detailButton = new JButton()).setPreferredSize(new Dimension(50, 20));
            this.detailButton.setText(decode(""));
            this.detailButton.setToolTipText(SnpResEditFrame.getString(decode("")));
            this.detailButton.setMinimumSize(new Dimension(48, 20));
            this.detailButton.setMaximumSize(new Dimension(48, 20));
            // The toggle listener receives this dialog and reaches the detail panel and sizes
            // through the static accessors.
            this.detailButton.addActionListener(new TogglePanelListener(this));
        }
        return this.detailButton;
    }

    private void showError(final Throwable th) {
        ErrorDialogs.showError(th, this, "");
    }

    private void openDialog() throws Exception {
        this.layoutDialog();
        this.makeVisible();
    }

    /**
     * The empty options array clears the base option buttons, and removeAll runs before the add so
     * that a repeated layout cannot stack a second main panel.
     */
    private void layoutDialog() throws Exception {
        this.setOptions(new Object[0]);
        this.dialog.getContentPane().setLayout(new BorderLayout());
        this.dialog.getContentPane().removeAll();
        this.dialog.getContentPane().add(this.getMainPanel(), decode(""));
        this.dialog.setSize(250, 150);
        this.dialog.setResizable(true);
    }

    private void makeVisible() throws Exception {
        this.dialog.setVisible(true);
    }

    private JButton getCloseButton() {
        if (this.closeButton == null) {
            (this.closeButton = new JButton()).setName(decode(""));
            this.closeButton.setText(SnpResEditFrame.getString(decode("")));
            this.closeButton.setMaximumSize(new Dimension(70, 23));
            this.closeButton.setPreferredSize(new Dimension(70, 23));
            this.closeButton.setMinimumSize(new Dimension(70, 23));
            this.closeButton.setMargin(new Insets(2, 0, 2, 0));
            this.closeButton.addActionListener(new PanelRefreshListener(this));
        }
        return this.closeButton;
    }

    /**
     * Sets the result to 0 before hiding, so a caller that reads getResult after the dialog closes
     * this way sees 0.
     */
    private void resetAndHide() {
        this.closeResult = 0;
        this.dialog.setVisible(false);
    }

    private JPanel getButtonPanel() {
        if (this.buttonPanel == null) {
            final FlowLayout flowLayout;
            this.buttonPanel = new JPanel(flowLayout = new FlowLayout());
            // Alignment 2 is FlowLayout.RIGHT, which places the close button at the right edge.
            flowLayout.setAlignment(2);
            flowLayout.setHgap(12);
            flowLayout.setVgap(4);
            this.buttonPanel.setMaximumSize(new Dimension(176, 31));
            this.buttonPanel.add(this.getCloseButton(), null);
        }
        return this.buttonPanel;
    }

    private JPanel getContentPanel() {
        if (this.contentPanel == null) {
            this.contentPanel = new JPanel();
            this.contentPanel.setLayout(new BorderLayout());
            this.contentPanel.add(this.getInfoPanel(), decode(""));
            this.contentPanel.add(this.getDetailPanel(), decode(""));
        }
        return this.contentPanel;
    }

    /**
     * The panel starts hidden and is shown or hidden only through getDetailPanelOf, which the
     * toggle listener can use.
     */
    private JPanel getDetailPanel() {
        if (this.detailPanel == null) {
            (this.detailPanel = new JPanel()).setLayout(new BorderLayout());
            this.detailPanel.setVisible(false);
            this.detailPanel.add(this.getDetailScroll(), decode(""));
            this.detailPanel.add(this.getDetailLabel(), decode(""));
        }
        return this.detailPanel;
    }

    public void setResult(final int closeResult) {
        this.closeResult = closeResult;
    }

    private JLabel getDetailLabel() {
        if (this.detailLabel == null) {
            (this.detailLabel = new JLabel()).setText(SnpResEditFrame.getString(decode("")));
        }
        return this.detailLabel;
    }

    private JScrollPane getDetailScroll() {
        if (this.detailScroll == null) {
            (this.detailScroll = new JScrollPane()).setViewportView(this.getMessageText());
            this.detailScroll.setPreferredSize(new Dimension(10, 64));
            this.detailScroll.setMinimumSize(new Dimension(10, 64));
            // Policy 22 is VERTICAL_SCROLLBAR_ALWAYS, so the bar is shown even when the text fits.
            this.detailScroll.setVerticalScrollBarPolicy(22);
        }
        return this.detailScroll;
    }

    private JTextPane getMessageText() {
        if (this.messageText == null) {
            (this.messageText = new JTextPane()).setText(this.message.substring(1));
        }
        return this.messageText;
    }
    
    /**
     * Package-level static hooks that let listener classes hide the dialog or read and change
     * private state without public members.
     */
    static void dismiss(MessageDialog messageDialog) {
    	messageDialog.resetAndHide();
    }
    
    static Dimension getLastSize(MessageDialog messageDialog) {
    	return messageDialog.lastSize;
    }
    
    static void setLastSize(MessageDialog messageDialog, Dimension size) {
    	messageDialog.lastSize = size;
    }
    
    static JPanel getDetailPanelOf(MessageDialog messageDialog) {
    	return messageDialog.getDetailPanel();
    }
    
    static JButton getDetailButtonOf(MessageDialog messageDialog) {
	    return messageDialog.getDetailButton();
    }
    
    static Dimension getDefaultSizeOf(MessageDialog messageDialog) {
	    return messageDialog.defaultSize;
    }

    /**
     * XORs each character with one of five key values chosen by index modulo 5; index 7 uses the
     * value for case 2, the length is kept, and decoding the result again gives back the input.
     */
    private static String decode(String src) {
        char[] arr = src.toCharArray();
        for (int i = 0, l = arr.length; i < l; ++i) {            
            int c;
            switch (i % 5) {
                case 0: 
                    c = 88;
                    break;
                case 1: 
                    c = 9;
                    break;
                case 2: 
                    c = 73;
                    break;
                case 3: 
                    c = 73;
                    break;
                default:
                    c = 72;
            }
            arr[i] = (char) (arr[i] ^ c);
        }
        return new String(arr);
    }
}

/*
 * Shows a modal Swing dialog that displays the host, module, getIndPriv value and last check date
 * of an SnpHostMod in read-only fields, along with one editable input field, and can export those
 * values to a text file. Each component is built lazily by a getter that caches it in a field, so
 * initialize, the layout code and addListeners all reach the same instances whatever order they
 * run in. Button events go to one shared ActionHandler, and the static access methods expose the
 * buttons and the on* wrappers to it; the wrappers call confirm, cancel or saveToFile and send any
 * Throwable to handleError. Widget names, resource keys and file text pass through decode, and
 * visible text comes from the static bundle. Callers read getResult and getInputText once the
 * modal dialog has been disposed.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpHostMod;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class LicenseDialog extends JDialog {
    /**
     * Loaded once when the class initializes, and shared by every instance. If the bundle is
     * missing, getBundle throws MissingResourceException, class initialization fails, and no
     * dialog can be built. An absent key makes getString throw inside a getter, and that getter's
     * catch takes it.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
    private JButton ivjJButtonOk = null;
    private JButton ivjJButtonCancel = null;
    private JPanel ivjJDialogContentPane = null;
    private JLabel ivjJLabelHost = null;
    private JLabel ivjJLabelDate = null;
    private JPanel ivjJPanelForm = null;
    private JPanel ivjJPanelButtons = null;
    private FlowLayout ivjFlowLayoutButton = null;
    private JTextPane ivjJTextPaneInfo = null;
    /**
     * Stays -1 until a button acts: confirm stores 1 and cancel stores 0. Closing through the
     * window frame disposes the dialog without touching this field, so -1 afterwards means neither
     * button was used.
     */
    protected int result = -1;
    /**
     * Only the two-argument constructor sets this. With the no-argument constructor it stays null,
     * so the first getIHost call in initialize throws and all four read-only fields stay blank.
     */
    private SnpHostMod hostModule;
    /**
     * Field initializers run after super() and before the constructor body, so the handler already
     * exists when initialize registers it on the buttons.
     */
    ActionHandler actionHandler = new ActionHandler(this);
    private JTextField ivjJTextFieldInput = null;
    private JLabel ivjJLabelTitleLabel = null;
    private JLabel ivjJLabelHost1 = null;
    private JLabel ivjJLabelPriv1 = null;
    private static final String EMPTY = "";
    private JTextField ivjJTextFieldHost1 = null;
    private JTextField ivjJTextFieldModule1 = null;
    private JTextField ivjJTextFieldPriv1 = null;
    private JTextField ivjJTextFieldIndPriv = null;
    private JButton ivjJButtonSave = null;

    /**
     * Each on* wrapper forwards the event and passes any Throwable, Errors included, to
     * handleError, so nothing propagates back into the Swing event dispatch thread.
     */
    private void onCancel(ActionEvent arg1) {
        try {
            cancel(arg1);
        }
        catch (Throwable exception) {
            handleError(exception);
        }
    }

    private void onOk(ActionEvent arg1) {
        try {
            confirm(arg1);
        }
        catch (Throwable exception) {
            handleError(exception);
        }
    }

    private void onSave(ActionEvent actionEvent) {
        try {
            saveToFile(actionEvent);
        }
        catch (Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Builds a dialog with no owner and no host module.
     */
    public LicenseDialog() {
        initialize();
    }

    public LicenseDialog(Frame dialog, SnpHostMod snpHostMod) {
        super(dialog);
        // Must be assigned before initialize, because initialize reads it to fill the read-only
        // fields.
        this.hostModule = snpHostMod;
        initialize();
    }

    /**
     * This is the only editable text field; the four others are set non-editable. Because the
     * dialog is modal, a caller's setVisible(true) returns only after dispose, and this method is
     * then used to read what the user typed.
     */
    public String getInputText() {
        return this.getJTextFieldInput().getText();
    }

    private JButton getJButtonOk() {
        // Same lazy pattern as every component getter: create once and cache. If the constructor
        // throws, the field stays null and null is returned. If a later setter throws, the partly
        // configured button stays cached and is returned on every call.
        if (this.ivjJButtonOk == null) {
            try {
                this.ivjJButtonOk = new JButton();
                this.ivjJButtonOk.setName(decode(""));
                this.ivjJButtonOk.setText(bundle.getString(decode("")));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJButtonOk;
    }

    private JButton getJButtonSave() {
        if (this.ivjJButtonSave == null) {
            try {
                this.ivjJButtonSave = new JButton();
                this.ivjJButtonSave.setName(decode(""));
                this.ivjJButtonSave.setToolTipText(this.bundle.getString(decode("")));
                this.ivjJButtonSave.setText(this.bundle.getString(decode("")));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJButtonSave;
    }

    private JButton getJButtonCancel() {
        if (this.ivjJButtonCancel == null) {
            try {
                this.ivjJButtonCancel = new JButton();
                this.ivjJButtonCancel.setName(decode(""));
                // Preferred, maximum and minimum are all 73 by 25, so the layout can neither
                // stretch nor shrink this button.
                this.ivjJButtonCancel.setPreferredSize(new Dimension(73, 25));
                this.ivjJButtonCancel.setText(this.bundle.getString(decode("")));
                this.ivjJButtonCancel.setMaximumSize(new Dimension(73, 25));
                this.ivjJButtonCancel.setMinimumSize(new Dimension(73, 25));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJButtonCancel;
    }

    private JPanel getJDialogContentPane() {
        if (this.ivjJDialogContentPane == null) {
            try {
                this.ivjJDialogContentPane = new JPanel();
                this.ivjJDialogContentPane.setName(decode(""));
                this.ivjJDialogContentPane.setLayout(new BorderLayout());
                // The nested getJDialogContentPane call cannot recurse, because the field is
                // already assigned and the inner call returns it at once. The form and the button
                // row go into two BorderLayout regions named by decode.
                this.getJDialogContentPane().add(this.getJPanelForm(), decode(""));
                this.getJDialogContentPane().add(this.getJPanelButtons(), decode(""));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJDialogContentPane;
    }

    private JLabel getJLabelHost() {
        if (this.ivjJLabelHost == null) {
            try {
                this.ivjJLabelHost = new JLabel();
                this.ivjJLabelHost.setName(decode(""));
                this.ivjJLabelHost.setText(this.bundle.getString(decode("")));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJLabelHost;
    }

    private JLabel getJLabelTitle() {
        if (this.ivjJLabelTitleLabel == null) {
            try {
                this.ivjJLabelTitleLabel = new JLabel();
                this.ivjJLabelTitleLabel.setName(decode(""));
                this.ivjJLabelTitleLabel.setText(this.bundle.getString(decode("")));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJLabelTitleLabel;
    }

    private JLabel getJLabelModule() {
        // Caches in ivjJLabelHost1 despite the method name; later changes to this label have to go
        // through that field.
        if (this.ivjJLabelHost1 == null) {
            try {
                this.ivjJLabelHost1 = new JLabel();
                this.ivjJLabelHost1.setName(decode(""));
                this.ivjJLabelHost1.setText(this.bundle.getString(decode("")));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJLabelHost1;
    }

    private JLabel getJLabelDate() {
        if (this.ivjJLabelDate == null) {
            try {
                this.ivjJLabelDate = new JLabel();
                this.ivjJLabelDate.setName(decode(""));
                this.ivjJLabelDate.setText(this.bundle.getString(decode("")));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJLabelDate;
    }

    private JLabel getJLabelPriv() {
        if (this.ivjJLabelPriv1 == null) {
            try {
                this.ivjJLabelPriv1 = new JLabel();
                this.ivjJLabelPriv1.setName(decode(""));
                this.ivjJLabelPriv1.setText(this.bundle.getString(decode("")));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJLabelPriv1;
    }

    private JPanel getJPanelForm() {
        if (this.ivjJPanelForm == null) {
            try {
                this.ivjJPanelForm = new JPanel();
                this.ivjJPanelForm.setName(decode(""));
                this.ivjJPanelForm.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                // Column 0 holds labels and column 1 holds values. The label from getJLabelTitle
                // sits in row 2. anchor 17 is GridBagConstraints.WEST, so labels hug the left edge
                // of their cell.
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 2;
                gridBagConstraints1.anchor = 17;
                gridBagConstraints1.insets = new Insets(4, 12, 0, 0);
                this.getJPanelForm().add(this.getJLabelTitle(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 1;
                gridBagConstraints1.anchor = 17;
                gridBagConstraints1.insets = new Insets(4, 12, 0, 4);
                this.getJPanelForm().add(this.getJLabelHost(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 0;
                // Row 0 carries the info pane across both columns, with fill 1 (BOTH) and both
                // weights at 1.0, so it absorbs the spare space when the dialog is resized.
                gridBagConstraints1.gridwidth = 2;
                gridBagConstraints1.fill = 1;
                gridBagConstraints1.anchor = 17;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.weighty = 1.0;
                gridBagConstraints1.insets = new Insets(8, 9, 4, 9);
                this.getJPanelForm().add(this.getJTextPaneInfo(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 6;
                gridBagConstraints1.anchor = 17;
                gridBagConstraints1.insets = new Insets(4, 12, 0, 4);
                this.getJPanelForm().add(this.getJLabelDate(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                // The editable input field is in row 6, column 1, beside the label from
                // getJLabelDate. fill 2 is HORIZONTAL, so the field widens with the dialog but
                // keeps its height.
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 6;
                gridBagConstraints1.fill = 2;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new Insets(4, 4, 0, 12);
                this.getJPanelForm().add(this.getJTextFieldInput(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 3;
                gridBagConstraints1.anchor = 17;
                gridBagConstraints1.insets = new Insets(4, 12, 0, 4);
                this.getJPanelForm().add(this.getJLabelModule(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 4;
                gridBagConstraints1.anchor = 17;
                gridBagConstraints1.insets = new Insets(4, 12, 8, 0);
                this.getJPanelForm().add(this.getJLabelPriv(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                // Rows 1 to 4 of column 1 hold, in order, the host, module, getJTextFieldPriv and
                // getJTextFieldDate fields. The column 0 labels in rows 1, 2, 3 and 4 are host,
                // title, module and priv.
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 1;
                gridBagConstraints1.fill = 2;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new Insets(4, 4, 0, 4);
                this.getJPanelForm().add(this.getJTextFieldHost1(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 2;
                gridBagConstraints1.fill = 2;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new Insets(4, 4, 0, 4);
                this.getJPanelForm().add(this.getJTextFieldModule1(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 3;
                gridBagConstraints1.fill = 2;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new Insets(4, 4, 0, 4);
                this.getJPanelForm().add(this.getJTextFieldPriv(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 4;
                gridBagConstraints1.fill = 2;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new Insets(4, 4, 8, 4);
                this.getJPanelForm().add(this.getJTextFieldDate(), gridBagConstraints1);
                gridBagConstraints1 = new GridBagConstraints();
                // The save button takes row 5, column 1. It has no fill, so it keeps its preferred
                // size, centred in that cell.
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 5;
                gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
                this.getJPanelForm().add(this.getJButtonSave(), gridBagConstraints1);
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJPanelForm;
    }

    private JPanel getJPanelButtons() {
        if (this.ivjJPanelButtons == null) {
            try {
                this.ivjJPanelButtons = new JPanel();
                this.ivjJPanelButtons.setName(decode(""));
                // Alignment 2 is FlowLayout.RIGHT. FlowLayout ignores the name passed as the
                // constraint, so add order alone decides placement, with Cancel left of OK at the
                // right edge.
                this.ivjJPanelButtons.setLayout(this.getFlowLayoutButton());
                this.getJPanelButtons().add(this.getJButtonCancel(), this.getJButtonCancel().getName());
                this.getJPanelButtons().add(this.getJButtonOk(), this.getJButtonOk().getName());
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJPanelButtons;
    }

    private FlowLayout getFlowLayoutButton() {
        // Unlike the other getters, this one is not cached and makes a new layout on every call.
        // It returns null if the constructor throws.
        FlowLayout flowLayout = null;
        try {
            flowLayout = new FlowLayout();
            flowLayout.setAlignment(2);
        }
        catch (Throwable exception) {
            this.handleError(exception);
        }
        return flowLayout;
    }

    private JTextField getJTextFieldInput() {
        if (this.ivjJTextFieldInput == null) {
            try {
                // PopupTextField is stored in a JTextField field, so only JTextField behaviour is
                // relied on here.
                this.ivjJTextFieldInput = new PopupTextField();
                this.ivjJTextFieldInput.setName(decode(""));
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJTextFieldInput;
    }

    private JTextField getJTextFieldHost1() {
        if (this.ivjJTextFieldHost1 == null) {
            try {
                this.ivjJTextFieldHost1 = new PopupTextField();
                this.ivjJTextFieldHost1.setName(decode(""));
                this.ivjJTextFieldHost1.setEditable(false);
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJTextFieldHost1;
    }

    private JTextField getJTextFieldModule1() {
        if (this.ivjJTextFieldModule1 == null) {
            try {
                this.ivjJTextFieldModule1 = new PopupTextField();
                this.ivjJTextFieldModule1.setName(decode(""));
                this.ivjJTextFieldModule1.setEditable(false);
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJTextFieldModule1;
    }

    private JTextField getJTextFieldDate() {
        // The date field is cached in ivjJTextFieldPriv1, and getJTextFieldPriv below uses
        // ivjJTextFieldIndPriv. In the grid, the date field sits in row 4 and the priv field in
        // row 3.
        if (this.ivjJTextFieldPriv1 == null) {
            try {
                this.ivjJTextFieldPriv1 = new PopupTextField();
                this.ivjJTextFieldPriv1.setName(decode(""));
                this.ivjJTextFieldPriv1.setEditable(false);
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJTextFieldPriv1;
    }

    private JTextField getJTextFieldPriv() {
        if (this.ivjJTextFieldIndPriv == null) {
            try {
                this.ivjJTextFieldIndPriv = new PopupTextField();
                this.ivjJTextFieldIndPriv.setName(decode(""));
                this.ivjJTextFieldIndPriv.setEditable(false);
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJTextFieldIndPriv;
    }

    private JTextPane getJTextPaneInfo() {
        if (this.ivjJTextPaneInfo == null) {
            try {
                this.ivjJTextPaneInfo = new JTextPane();
                this.ivjJTextPaneInfo.setName(decode(""));
                // Non-opaque and non-editable, so the panel background shows through and the pane
                // reads as a block of static text. The font style 0 is Font.PLAIN, with size 11
                // and a decoded family name.
                this.ivjJTextPaneInfo.setOpaque(false);
                this.ivjJTextPaneInfo.setText(this.bundle.getString(decode("")));
                this.ivjJTextPaneInfo.setEditable(false);
                Font font = new Font(decode(""), 0, 11);
                this.ivjJTextPaneInfo.setFont(font);
            }
            catch (Throwable exception) {
                this.handleError(exception);
            }
        }
        return this.ivjJTextPaneInfo;
    }

    public int getResult() {
        return this.result;
    }

    /**
     * Receives every Throwable caught by the getters, the on* wrappers and initialize. Its body
     * does nothing, so execution continues with whatever components were built.
     */
    private void handleError(Throwable throwable) {
    }

    private void addListeners() throws Exception {
        // All three buttons share one handler instance. Because the getters cache, these are the
        // same button objects already placed in the panels by setContentPane.
        this.getJButtonCancel().addActionListener(this.actionHandler);
        this.getJButtonOk().addActionListener(this.actionHandler);
        this.getJButtonSave().addActionListener(this.actionHandler);
    }

    private void initialize() {
        try {
            this.setName(decode(""));
            // 2 is DISPOSE_ON_CLOSE. The size is set here because the centering code at the end of
            // this method reads getWidth and getHeight.
            this.setDefaultCloseOperation(2);
            this.setSize(426, 297);
            // Modal, so showing the dialog blocks the caller until confirm, cancel or the window
            // frame disposes it.
            this.setModal(true);
            this.setTitle(this.bundle.getString(decode("")));
            this.setContentPane(this.getJDialogContentPane());
            this.addListeners();
        }
        catch (Throwable throwable) {
            this.handleError(throwable);
        }
        try {
            // Filled in this order. If any getter or toString throws partway, the fields set
            // before it keep their text and the later ones stay blank.
            this.getJTextFieldHost1().setText(this.hostModule.getIHost().toString());
            this.getJTextFieldModule1().setText(this.hostModule.getIModule().toString());
            this.getJTextFieldPriv().setText(this.hostModule.getIndPriv());
            this.getJTextFieldDate().setText(this.hostModule.getLastCheckDate().toString());
        }
        catch (Exception exception) {
            // fields stay empty when the host module data is missing
        }
        // Centers the dialog on the screen. For a 1920 by 1080 screen: n = 960 and n2 = 540,
        // giving x = 960 - 426/2 = 747 and y = 540 - 297/2 = 540 - 148 = 392, since the division
        // is integer.
        int n = new Double(this.getToolkit().getScreenSize().getWidth()).intValue() / 2;
        int n2 = new Double(this.getToolkit().getScreenSize().getHeight()).intValue() / 2;
        this.setLocation(n - this.getWidth() / 2, n2 - this.getHeight() / 2);
    }

    public void confirm(ActionEvent actionEvent) {
        // 1 marks acceptance for getResult. dispose ends the modal wait in the caller.
        this.result = 1;
        this.dispose();
    }

    public void saveToFile(ActionEvent actionEvent) {
        // Opens a save chooser filtered by ExtensionFileFilter, then writes the four read-only
        // field values to the chosen path. A chooser cancel or error writes nothing and shows no
        // message.
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setFileFilter(new ExtensionFileFilter(decode(""), decode("")));
        // 0 is JFileChooser.APPROVE_OPTION.
        if (jFileChooser.showSaveDialog(this) == 0) {
            try {
                // The decoded suffix is always appended, so a chosen name that already ends with
                // it gets it twice. FileWriter overwrites an existing file without asking.
                File file = new File(String.valueOf(jFileChooser.getSelectedFile().getAbsolutePath()) + decode(""));
                FileWriter fileWriter = new FileWriter(file);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                // File layout: a decoded header line, then the host, module, priv and date values,
                // each trimmed and on its own line. No newline follows the date.
                bufferedWriter.write(decode(""));
                bufferedWriter.newLine();
                bufferedWriter.write(this.getJTextFieldHost1().getText().trim());
                bufferedWriter.newLine();
                bufferedWriter.write(this.getJTextFieldModule1().getText().trim());
                bufferedWriter.newLine();
                bufferedWriter.write(this.getJTextFieldPriv().getText().trim());
                bufferedWriter.newLine();
                bufferedWriter.write(this.getJTextFieldDate().getText().trim());
                bufferedWriter.close();
                // Message type 1 is INFORMATION_MESSAGE, and the text is the absolute path
                // followed by a bundle string.
                JOptionPane.showMessageDialog(this, String.valueOf(file.getAbsolutePath()) + this.bundle.getString(decode("")), this.bundle.getString(decode("")), 1);
            }
            catch (Exception exception) {
                // Any Exception from building, writing or closing the file lands here and shows a
                // fixed ERROR_MESSAGE (type 0) without the exception detail.
                JOptionPane.showMessageDialog(this, this.bundle.getString(decode("")), this.bundle.getString(decode("")), 0);
            }
        }
    }

    public void cancel(ActionEvent actionEvent) {
        // 0 marks cancellation for getResult, distinct from 1 for OK and -1 for a frame close.
        this.result = 0;
        this.dispose();
    }

    public static void main(String[] args) {
        try {
            // Standalone launcher: it shows a LicenseFrame rather than this class, and makes it
            // modal with a window listener attached.
            LicenseFrame aboutFrame = new LicenseFrame();
            aboutFrame.setModal(true);
            aboutFrame.addWindowListener(new ExitOnClose1());
            aboutFrame.show();
            Insets insets = aboutFrame.getInsets();
            // The insets are read after show() and added to the current width and height, so the
            // window grows by its border size.
            aboutFrame.setSize(aboutFrame.getWidth() + insets.left + insets.right, aboutFrame.getHeight() + insets.top + insets.bottom);
            aboutFrame.setVisible(true);
        }
        catch (Throwable throwable) {
            // On failure, a decoded message goes to standard error while the stack trace goes to
            // standard output.
            System.err.println(decode(""));
            throwable.printStackTrace(System.out);
        }
    }

    // Accessors used by ActionHandler to reach the buttons and their handlers.
    static JButton accessCancelButton(LicenseDialog dialog) {
        return dialog.getJButtonCancel();
    }

    static void accessOnCancel(LicenseDialog dialog, ActionEvent event) {
        // These accessors are static and package-private and take the dialog explicitly, so
        // same-package code can reach the private getters and on* wrappers without them being made
        // public.
        dialog.onCancel(event);
    }

    static JButton accessOkButton(LicenseDialog dialog) {
        return dialog.getJButtonOk();
    }

    static void accessOnOk(LicenseDialog dialog, ActionEvent event) {
        dialog.onOk(event);
    }

    static JButton accessSaveButton(LicenseDialog dialog) {
        return dialog.getJButtonSave();
    }

    static void accessOnSave(LicenseDialog dialog, ActionEvent event) {
        dialog.onSave(event);
    }

    // Reverses the rotating five-value XOR applied to string literals.
    private static String decode(String string) {
        char[] arrc = string.toCharArray();
        // The output has the same length as the input, since each char is replaced in place.
        int length = arrc.length;
        for (int n = 0; n < length; ++n) {
            char c = arrc[n];
            int key;
            // The key depends only on the index modulo 5: 0→64, 1→76, 2→111, 3→74, and 4 falls to
            // default→88. For example, index 7 gives 7 % 5 = 2 and key 111, and index 9 gives 4
            // and key 88.
            switch (n % 5) {
                case 0: {
                    key = 64;
                    break;
                }
                case 1: {
                    key = 76;
                    break;
                }
                case 2: {
                    key = 111;
                    break;
                }
                case 3: {
                    key = 74;
                    break;
                }
                default: {
                    key = 88;
                }
            }
            // XOR is its own inverse, so running decode on its own output returns the input. Every
            // key is below 128, so only the low seven bits of each char can change.
            arrc[n] = (char)(c ^ key);
        }
        return new String(arrc);
    }

}

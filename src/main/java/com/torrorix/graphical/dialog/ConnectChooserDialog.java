/*
 * Presents a list of connection objects loaded from the repository through the DwgObject's
 * connections and security token, and records how the user closed the dialog as an integer result.
 * Construction runs initDialog, which registers one ConnectChooserListener on three buttons and
 * the list, then loads the connects, builds the content and makes the dialog visible. The listener
 * reaches back through the static access methods to the private getters and to the guarded
 * handlers, which set closeResult and hide the dialog. The connects vector and the list model are
 * filled in the same order, so a list index picks the matching SnpConnect.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.callback.HelpProvider;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ConnectChooserDialog extends OptionDialogBase {
    /**
     * Loaded once in the static block and shared by every instance; together with buttonBundle it
     * supplies the texts for the buttons, the label and the error dialog title.
     */
    private static java.util.ResourceBundle labelBundle;
    private DwgObject dwgObject;
    private SnpConnect selectedConnect;
    /**
     * Parallel to the list model: element i here is the SnpConnect shown in list row i. It is
     * replaced on each loadConnects call.
     */
    private Vector connects;
    private static java.util.ResourceBundle buttonBundle;
    private JButton okButton = null;
    private JButton selectButton = null;
    private JPanel contentPanel = null;
    private JPanel buttonPanel = null;
    private FlowLayout buttonLayout = null;
    /**
     * A single listener instance serves all three buttons and the list selection. It is created
     * during field initialization, before any constructor body runs, so registerListeners can
     * already use it.
     */
    com.torrorix.graphical.dialog.ConnectChooserListener listener = new com.torrorix.graphical.dialog.ConnectChooserListener(
            this);
    private BorderLayout layout = null;
    private JLabel label = null;
    private JList connectList = null;
    private JPanel scrollPanel = null;
    private JPanel listPanel = null;
    private JScrollPane listScroll = null;
    private JButton cancelButton = null;

    public ConnectChooserDialog() {
        super();
        initDialog();
    }

    /**
     * dwgObject must be assigned before initDialog because loadConnects reads its connections
     * during construction. The other constructors leave it null, so loadConnects throws,
     * initDialog routes the exception to showError, and buildContent and openDialog are skipped.
     */
    public ConnectChooserDialog(Component parent, DwgObject dwgObject, String title) throws Exception {
        super(parent, JOptionPane.DEFAULT_OPTION, title, "");
        this.dwgObject = dwgObject;
        initDialog();
    }

    public ConnectChooserDialog(Component parent, String title, HelpProvider parentDialog) {
        super(parent, JOptionPane.DEFAULT_OPTION, title, "");
        setCallback(parentDialog);
        initDialog();
    }

    /**
     * Each handle method wraps a public callback so that any Throwable raised while the listener
     * dispatches an event is shown in an error dialog instead of propagating back to the listener.
     */
    private void handleConfirm(ActionEvent event) {
        try {
            onConfirm(event);
        } catch (Throwable e) {
            showError(e);
        }
    }

    private void handleCancel(ActionEvent event) {
        try {
            onCancel(event);
        } catch (Throwable e) {
            showError(e);
        }
    }

    private void handleSkip(ActionEvent event) {
        try {
            onSkip(event);
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * Reached through accessRefreshOkState; it runs updateSelection with the same error routing as
     * the button handlers.
     */
    private void refreshOkState() {
        try {
            updateSelection();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * Like every getter below, the component is built on the first call and cached in its field.
     * If configuring it throws, the error is reported and the field keeps whatever was assigned,
     * which is null if the constructor itself failed.
     */
    private JButton getOkButton() {
        if (okButton == null) {
            try {
                okButton = new JButton();
                okButton.setName(
                        decryptString(""));
                okButton.setPreferredSize(new Dimension(80, 27));
                okButton.setText(buttonBundle
                        .getString(decryptString("")));
                okButton.setMargin(new Insets(0, 14, 0, 14));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return okButton;
    }

    private JButton getCancelButton() {
        if (cancelButton == null) {
            try {
                cancelButton = new JButton();
                cancelButton.setName(
                        decryptString(""));
                cancelButton.setPreferredSize(new Dimension(80, 27));
                cancelButton.setText(labelBundle
                        .getString(decryptString("")));
                cancelButton.setMargin(new Insets(0, 6, 0, 6));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return cancelButton;
    }

    private JButton getSelectButton() {
        if (selectButton == null) {
            try {
                selectButton = new JButton();
                selectButton.setName(decryptString(""));
                selectButton.setText(buttonBundle
                        .getString(decryptString("")));
                selectButton.setPreferredSize(new Dimension(80, 27));
                selectButton.setMargin(new Insets(0, 14, 0, 14));
                // The select button starts disabled, and only updateSelection enables it, once a
                // list row is selected.
                selectButton.setEnabled(false);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return selectButton;
    }

    private JPanel getContentPanel() {
        if (contentPanel == null) {
            try {
                contentPanel = new JPanel();
                contentPanel.setName(
                        decryptString(""));
                contentPanel.setLayout(createBorderLayout());
                contentPanel.setBounds(31, 183, 335, 133);
                // contentPanel is already assigned at this point, so the nested getContentPanel
                // call returns the same panel instead of building another one.
                getContentPanel().add(getButtonPanel(), decryptString(""));
                getContentPanel().add(getScrollPanel(), decryptString(""));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return contentPanel;
    }

    private BorderLayout createBorderLayout() {
        BorderLayout borderLayout = null;
        try {
            borderLayout = new BorderLayout();
            borderLayout.setVgap(1);
        } catch (Throwable e) {
            showError(e);
        }
        return borderLayout;
    }

    private JLabel getLabel() {
        if (label == null) {
            try {
                label = new JLabel();
                label.setName(decryptString(""));
                label.setText(labelBundle.getString(decryptString("")));
                // 2 is SwingConstants.LEFT.
                label.setHorizontalAlignment(2);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return label;
    }

    private JList getConnectList() {
        if (connectList == null) {
            try {
                connectList = new JList();
                connectList.setName(
                        decryptString(""));
                connectList.setBounds(0, 0, 158, 105);
                // 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedIndex identifies exactly
                // one connect.
                connectList.setSelectionMode(0);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return connectList;
    }

    private JPanel getListPanel() {
        if (listPanel == null) {
            try {
                listPanel = new JPanel();
                listPanel.setName(decryptString(""));
                listPanel.setLayout(new BorderLayout());
                getListPanel().add(getListScroll(), decryptString(""));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return listPanel;
    }

    private JPanel getScrollPanel() {
        if (scrollPanel == null) {
            try {
                scrollPanel = new JPanel();
                scrollPanel.setName(decryptString(""));
                scrollPanel.setLayout(new GridBagLayout());
                GridBagConstraints labelConstraints = new GridBagConstraints();
                labelConstraints.gridx = 0;
                labelConstraints.gridy = 0;
                // 17 is GridBagConstraints.WEST: the label sits at the left of row 0, above the
                // list panel in row 1.
                labelConstraints.anchor = 17;
                labelConstraints.insets = new Insets(8, 12, 0, 12);
                getScrollPanel().add(getLabel(), labelConstraints);
                GridBagConstraints listConstraints = new GridBagConstraints();
                listConstraints.gridx = 0;
                listConstraints.gridy = 1;
                // fill 1 is GridBagConstraints.BOTH; with both weights at 1.0 the list panel takes
                // all the extra space when the dialog grows.
                listConstraints.fill = 1;
                listConstraints.weightx = 1.0;
                listConstraints.weighty = 1.0;
                listConstraints.insets = new Insets(0, 12, 4, 12);
                getScrollPanel().add(getListPanel(), listConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return scrollPanel;
    }

    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(decryptString(""));
                buttonPanel.setLayout(createFlowLayout());
                // The buttons are added in the order select, cancel, ok. The right-aligned
                // FlowLayout keeps that order from left to right, packed against the right edge.
                getButtonPanel().add(getSelectButton(), getSelectButton().getName());
                getButtonPanel().add(getCancelButton(), getCancelButton().getName());
                getButtonPanel().add(getOkButton(), getOkButton().getName());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return buttonPanel;
    }

    private FlowLayout createFlowLayout() {
        FlowLayout flowLayout = null;
        try {
            flowLayout = new FlowLayout();
            // 2 is FlowLayout.RIGHT; this gives 12 pixels between buttons and 4 pixels above and
            // below them.
            flowLayout.setAlignment(2);
            flowLayout.setVgap(4);
            flowLayout.setHgap(12);
        } catch (Throwable e) {
            showError(e);
        }
        return flowLayout;
    }

    private JScrollPane getListScroll() {
        if (listScroll == null) {
            try {
                listScroll = new JScrollPane();
                listScroll.setName(decryptString(""));
                getListScroll().setViewportView(getConnectList());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return listScroll;
    }

    /**
     * Only returns closeResult, as last set by onSkip (2), onConfirm (3), onCancel (0) or
     * setResult; it does not display anything itself.
     */
    public int showDialog() {
        return closeResult;
    }

    public SnpConnect getSelectedConnect() {
        // Requires a selection: with none, getSelectedIndex returns -1 and Vector.elementAt throws
        // ArrayIndexOutOfBoundsException. The looked-up value overwrites anything stored by
        // setSelectedConnect.
        selectedConnect = (SnpConnect) (connects.elementAt(getConnectList().getSelectedIndex()));
        return selectedConnect;
    }

    private void showError(Throwable exception) {
        ErrorDialogs.showError(exception, this,
                                labelBundle.getString(decryptString("")));
    }

    private void registerListeners() throws Exception {
        // Removing before adding keeps a single registration per component if this runs again;
        // otherwise Swing would notify the same listener twice for each event.
        getSelectButton().removeActionListener(listener);
        getOkButton().removeActionListener(listener);
        getCancelButton().removeActionListener(listener);
        getConnectList().removeListSelectionListener(listener);
        getSelectButton().addActionListener(listener);
        getOkButton().addActionListener(listener);
        getCancelButton().addActionListener(listener);
        getConnectList().addListSelectionListener(listener);
    }

    private void initDialog()
    {
        // Two separate try blocks: a failure in naming, sizing or listener registration is
        // reported, but initialize still runs.
        try {
            setName(
                    decryptString(""));
            setSize(262, 90);
            registerListeners();
        } catch (Throwable e) {
            showError(e);
        }
        try {
            initialize();
        } catch (Exception e) {
            showError(e);
        }
    }

    private void loadConnects() throws Exception {
        // A fresh model and vector are built on each call, so reloading does not append
        // duplicates. An empty result leaves the list empty and the select button disabled.
        DefaultListModel model = new DefaultListModel();
        connects = new Vector();
        Vector objectList = GeneratedSnpConnect
                .getObjectLst(null, (dwgObject.getRepositoryConnection()),
                            (dwgObject.getSecurityConnection()),
                            (dwgObject.getSecurityToken()),
                            decryptString(""));
        for (int index = 0; index < objectList.size(); index++) {
            connects.add(objectList.get(index));
            // The list shows each connect's getConName value at the same position that connects
            // holds the object.
            model.addElement(((SnpConnect) (objectList.elementAt(index)))
                    .getConName());
        }
        getConnectList().setModel(model);
    }

    public void onSkip(ActionEvent event) {
        closeResult = 2;
        dialog.setVisible(false);
    }

    public void onConfirm(ActionEvent event) {
        closeResult = 3;
        dialog.setVisible(false);
    }

    public void onCancel(ActionEvent event) {
        closeResult = 0;
        dialog.setVisible(false);
    }

    /**
     * Enables the select button once a connection is selected in the list.
     */
    public void updateSelection() {
        // This only ever enables the button; clearing the selection later does not disable it
        // again.
        if (getConnectList().getSelectedIndex() != -1) {
            getSelectButton().setEnabled(true);
        }
    }

    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            UrlChoiceDialog content = new UrlChoiceDialog();
            frame.setContentPane(content);
            frame.setSize(content.getSize());
            frame.addWindowListener(new ExitOnCloseListener());
            frame.setVisible(true);
        } catch (Throwable e) {
            System.err.println(decryptString(""));
            e.printStackTrace(System.out);
        }
    }

    public void setResult(int newResult) {
        closeResult = newResult;
    }

    /**
     * The stored value lasts only until the next getSelectedConnect call, which reads it again
     * from the list.
     */
    public void setSelectedConnect(SnpConnect newSelectedConnect) {
        selectedConnect = newSelectedConnect;
    }

    private void initialize() throws Exception {
        // The list model is filled before the content is built, and the dialog is made visible
        // last, so it appears with its list already populated.
        loadConnects();
        buildContent();
        openDialog();
    }

    private void openDialog() throws Exception {
        dialog.setVisible(true);
    }

    private void buildContent() throws Exception {
        // An empty option array is passed to the base class, and the content pane is cleared
        // before the content panel is added, so a rebuild does not stack panels; the 298x250 size
        // is applied after the content is in place.
        setOptions(new Object[0]);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(getContentPanel(), decryptString(""));
        dialog.setSize(298, 250);
    }

    // Static access to private members for the event listener.
    static JButton accessSelectButton(ConnectChooserDialog chooser) {
        return chooser.getSelectButton();
    }

    static void accessHandleCancel(ConnectChooserDialog chooser, ActionEvent event) {
        chooser.handleCancel(event);
    }

    static JButton accessOkButton(ConnectChooserDialog chooser) {
        return chooser.getOkButton();
    }

    static void accessHandleSkip(ConnectChooserDialog chooser, ActionEvent event) {
        chooser.handleSkip(event);
    }

    static JButton accessCancelButton(ConnectChooserDialog chooser) {
        return chooser.getCancelButton();
    }

    static void accessHandleConfirm(ConnectChooserDialog chooser, ActionEvent event) {
        chooser.handleConfirm(event);
    }

    static JList accessConnectList(ConnectChooserDialog chooser) {
        return chooser.getConnectList();
    }

    static void accessRefreshOkState(ConnectChooserDialog chooser) {
        chooser.refreshOkState();
    }

    /**
     * Each character is XORed with one of five values chosen by its index modulo 5; XOR is its own
     * inverse, so applying this twice returns the input.
     */
    private static String decryptString(String message) {
        char[] aSunString = message.toCharArray();
        int iLength = aSunString.length;
        for (int iIndex = 0; iIndex < iLength; iIndex++) {
            aSunString[iIndex] ^= ((((iIndex % 5) == 0)) ? 33 : ((((iIndex % 5) == 1)) ? 8 : ((((iIndex % 5) == 2)) ? 8 : ((((iIndex % 5) == 3)) ? 43 : 121))));
        }
        return (new String(aSunString));
    }

    static {
        // The bundles load during class initialization. A missing bundle makes getBundle throw
        // MissingResourceException, which surfaces as ExceptionInInitializerError, so no instance
        // can be created.
        labelBundle = ResourceBundle.getBundle(decryptString(""));
        buttonBundle = ResourceBundle.getBundle(decryptString(""));
    }
}

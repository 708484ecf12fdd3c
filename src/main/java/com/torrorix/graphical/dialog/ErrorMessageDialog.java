/*
 * Shows an error as a short header with a collapsible area below it holding the full text, such as
 * a captured stack trace. Each constructor stores the detail text, printing an exception's stack
 * trace into a StringWriter when it is given an exception. It then creates the underlying dialog,
 * optionally sets the header, the details size or the header visibility, and calls initDialog.
 * initDialog lays out the panels, clamps the width, optionally expands the details and shows the
 * dialog. toggleDetails switches the details area and grows or restores the height using savedSize
 * and detailsSize.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ErrorMessageDialog extends OptionDialogBase {
    /**
     * Captured on the first toggle. It is the collapsed size that is restored each time the
     * details are hidden.
     */
    private Dimension savedSize = null;
    private static java.util.ResourceBundle labelBundle;
    private String detailText;
    /**
     * Set only by the constructors that take a boolean expand flag; when true, initDialog expands
     * the details before showing the dialog.
     */
    private boolean expandOnOpen = false;
    /**
     * Serves as both the preferred size of the details scroll pane and the height added on
     * expansion. It defaults to 200x220, and the constructors that take a Dimension replace it.
     */
    private Dimension detailsSize = new Dimension(200, 220);
    private JPanel bodyPanel = null;
    private JPanel rootPanel = null;
    com.torrorix.graphical.dialog.ErrorDialogListener listener = new com.torrorix.graphical.dialog.ErrorDialogListener(
            this);
    private JButton detailsButton = null;
    private JButton closeButton = null;
    private JTextArea messageArea = null;
    private JScrollPane messageScroll = null;
    private JPanel headerPanel = null;
    private JPanel buttonPanel = null;
    private JTextPane headerText = null;

    public ErrorMessageDialog()
    {
        super();
        initDialog();
    }

    public ErrorMessageDialog(Component parent, int optionParam, String title, Exception exception) {
        super(parent, optionParam, title);

        // The stack trace goes into an in-memory writer so the details area can show it as plain
        // text. createDialog receives the base class message field, not the exception.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);

        dialog = createDialog(parent, message);

        detailText = writer.toString();

        initDialog();
    }

    public ErrorMessageDialog(Component parent, int optionParam, String title, Exception exception, Dimension size) {
        super(parent, optionParam, title);

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);

        dialog = createDialog(parent, message);
        detailsSize = size;

        detailText = writer.toString();

        initDialog();
    }

    public ErrorMessageDialog(Component parent, int optionParam, String title, String exception)
    {
        super(parent, optionParam, title);

        dialog = createDialog(parent, message);
        detailText = exception;

        initDialog();
    }

    public ErrorMessageDialog(Component parent, int optionParam, String title, String exception, Dimension size) {
        super(parent, optionParam, title);

        dialog = createDialog(parent, message);
        detailsSize = size;
        detailText = exception;

        initDialog();
    }

    /**
     * The parameter named message shadows the inherited field: this.message goes to createDialog,
     * and the parameter becomes the detail text. setHeader runs before initDialog, so
     * layoutContent finds a header and keeps it instead of deriving one from the detail text.
     */
    public ErrorMessageDialog(Component parent, int optionParam, String title, String header, String message,
                              Dimension size)
    {
        super(parent, optionParam, title);

        dialog = createDialog(parent, this.message);
        detailsSize = size;
        detailText = message;
        setHeader(header);

        initDialog();
    }

    public ErrorMessageDialog(Component parent, int messageType, String title, String exception, boolean expand,
                              Dimension size) {
        super(parent, messageType, title);

        dialog = createDialog(parent, message);

        detailText = exception;

        expandOnOpen = expand;
        detailsSize = size;

        initDialog();
    }

    public ErrorMessageDialog(Component parent, int messageType, String title, String exception, boolean expand,
                              boolean showHeader, Dimension size) {
        super(parent, messageType, title);

        dialog = createDialog(parent, message);

        detailText = exception;

        expandOnOpen = expand;
        detailsSize = size;

        // This builds the header panel lazily, before initDialog. A header hidden here stays
        // hidden because nothing later changes its visibility.
        getHeaderPanel().setVisible(showHeader);

        initDialog();
    }

    void handleClose(ActionEvent event) {
        try {
            onClose(event);
        } catch (Throwable e) {
            showError(e);
        }
    }

    void handleDetailsToggle(ActionEvent event) {
        try {
            toggleDetails(event);
        } catch (Throwable e) {
            showError(e);
        }
    }

    JButton getDetailsButton() {
        if (detailsButton == null) {
            try {
                detailsButton = new JButton();
                detailsButton.setName(decryptString(""));
                // Minimum, preferred and maximum are all fixed at 91x25, so the button keeps its
                // width when toggleDetails switches its text between two bundle labels.
                detailsButton.setPreferredSize(new Dimension(91, 25));
                detailsButton.setText(labelBundle.getString(decryptString("")));
                detailsButton.setMaximumSize(new Dimension(91, 25));
                detailsButton.setMinimumSize(new Dimension(91, 25));

            } catch (Throwable e) {
                showError(e);
            }
        }

        return detailsButton;
    }

    JButton getCloseButton() {
        if (closeButton == null) {
            try {
                closeButton = new JButton();
                closeButton.setName(decryptString(""));
                closeButton.setText(labelBundle.getString(decryptString("")));
                closeButton.setMaximumSize(new Dimension(91, 25));
                closeButton.setPreferredSize(new Dimension(91, 25));
                closeButton.setMinimumSize(new Dimension(91, 25));

            } catch (Throwable e) {
                showError(e);
            }
        }

        return closeButton;
    }

    private JPanel getHeaderPanel() {
        if (headerPanel == null) {
            try {
                headerPanel = new JPanel();
                headerPanel.setName(decryptString(""));
                headerPanel.setLayout(new GridBagLayout());

                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 0;
                // fill 1 is BOTH and anchor 17 is WEST; the 12-pixel top inset separates the
                // header text from the panel's top edge.
                constraints.fill = 1;
                constraints.anchor = 17;
                constraints.weightx = 1.0;
                constraints.weighty = 1.0;
                constraints.insets = new Insets(12, 0, 1, 0);

                getHeaderPanel().add(getHeaderText(), constraints);

                EtchedBorder etchedBorder = new EtchedBorder();
                // The negative insets on the left, bottom and right extend the etched border 2
                // pixels beyond the panel on those sides, with no offset at the top.
                EmptyBorder emptyBorder = new EmptyBorder(0, -2, -2, -2);

                CompoundBorder border = new CompoundBorder(emptyBorder, etchedBorder);

                headerPanel.setBorder(border);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return headerPanel;
    }

    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(decryptString(""));
                buttonPanel.setLayout(new FlowLayout());

                getButtonPanel().add(getCloseButton(), getCloseButton().getName());
                // FlowLayout ignores constraints, so adding without one works the same: close and
                // details sit side by side in one centered row, close first.
                buttonPanel.add(getDetailsButton());
            } catch (Throwable e) {
                showError(e);
            }
        }

        return buttonPanel;
    }

    private JPanel getBodyPanel() {
        if (bodyPanel == null) {
            try {
                bodyPanel = new JPanel();
                bodyPanel.setName(decryptString(""));
                bodyPanel.setLayout(new GridBagLayout());

                GridBagConstraints buttonConstraints = new GridBagConstraints();
                buttonConstraints.gridx = 0;
                // The button panel is in row 1, spanning two rows, below the header panel in row
                // 0. Both stretch horizontally through weightx 1.0.
                buttonConstraints.gridy = 1;
                buttonConstraints.gridheight = 2;
                buttonConstraints.fill = 1;
                buttonConstraints.anchor = 17;
                buttonConstraints.weightx = 1.0;
                buttonConstraints.insets = new Insets(6, 0, 0, 0);
                getBodyPanel().add(getButtonPanel(), buttonConstraints);

                GridBagConstraints headerConstraints = new GridBagConstraints();
                headerConstraints.gridx = 0;
                headerConstraints.gridy = 0;
                headerConstraints.fill = 1;
                headerConstraints.weightx = 1.0;
                headerConstraints.insets = new Insets(1, 12, 1, 12);
                getBodyPanel().add(getHeaderPanel(), headerConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }

        return bodyPanel;
    }

    private JPanel getRootPanel() {
        if (rootPanel == null) {
            try {
                rootPanel = new JPanel();
                rootPanel.setName(decryptString(""));
                rootPanel.setLayout(new BorderLayout());
                rootPanel.setBounds(22, 165, 345, 166);
                getRootPanel().add(getBodyPanel(), decryptString(""));
                getRootPanel().add(getMessageScroll(), decryptString(""));
            } catch (Throwable e) {
                showError(e);
            }
        }

        return rootPanel;
    }

    private JScrollPane getMessageScroll() {
        if (messageScroll == null) {
            try {
                messageScroll = new JScrollPane();
                messageScroll.setName(decryptString(""));
                getMessageScroll().setViewportView(getMessageArea());
            } catch (Throwable e) {
                showError(e);
            }
        }

        return messageScroll;
    }

    private JTextArea getMessageArea() {
        if (messageArea == null) {
            try {
                // A SearchableTextArea is held as a JTextArea; only JTextArea methods are called
                // on it here.
                messageArea = new SearchableTextArea();
                messageArea.setName(decryptString(""));

                messageArea.setBounds(0, 0, 160, 120);
            } catch (Throwable e) {
                showError(e);
            }
        }

        return messageArea;
    }

    public JTextPane getHeaderText() {
        if (headerText == null) {
            try {
                headerText = new JTextPane();
                headerText.setName(decryptString(""));
                // Non-opaque, so the header panel's background shows through behind the 11-point
                // plain text.
                headerText.setOpaque(false);
                headerText.setFont(new Font(decryptString(""), Font.PLAIN, 11));
            } catch (Throwable e) {
                showError(e);
            }
        }

        return headerText;
    }

    public int showDialog() {
        return 0;
    }

    private void showError(Throwable exception) {
    }

    private void registerListeners() throws Exception {
        getCloseButton().addActionListener(listener);
        getDetailsButton().addActionListener(listener);
    }

    /**
     * Builds the dialog, sizes it and shows it.
     */
    private void initDialog() {
        try {
            setName(decryptString(""));
            setSize(262, 61);
            registerListeners();
        } catch (Throwable e) {
            showError(e);
        }

        // The content must be laid out before the sizing below, because the dialog's preferred
        // width depends on it.
        layoutContent();

        getMessageArea().setCaretPosition(0);
        dialog.setResizable(true);

        // Keep the dialog width between 500 and 750 pixels.
        int width;
        // Example: a preferred width of 420 becomes 500, 900 becomes 750, and 600 is kept as is.
        if (dialog.getPreferredSize().width < 500) {
            width = 500;
        } else if (dialog.getPreferredSize().width > 750) {
            width = 750;
        } else {
            width = dialog.getPreferredSize().width;
        }
        // 175 is the collapsed height; expanded heights are computed from it.
        dialog.setSize(width, 175);

        // Expanding before show means savedSize records the 175-high collapsed size, and the
        // dialog opens at 175 plus detailsSize.height, which is 395 with the default 220.
        if (expandOnOpen == true) {
            toggleDetails(null);
        }
        dialog.show();
    }

    /**
     * Shows or hides the detail text area and resizes the dialog accordingly.
     */
    public void toggleDetails(ActionEvent event) {
        // savedSize is captured only once, so hiding the details always restores the size from the
        // first toggle; resizes made while collapsed after that are not recorded.
        if (savedSize == null) {
            savedSize = dialog.getSize();
        }

        if (getMessageScroll().isVisible()) {
            getMessageScroll().setVisible(false);
            getDetailsButton().setText(labelBundle.getString(decryptString("")));
            // validate re-lays out the content pane after the scroll pane disappears and the size
            // is restored.
            dialog.setSize(savedSize);
            dialog.validate();
            return;
        } else {
            getDetailsButton().setText(labelBundle.getString(decryptString("")));
            getMessageScroll().setVisible(true);
            // The view is scrolled to the top-left each time the details are shown.
            getMessageScroll().getVerticalScrollBar().setValue(0);
            getMessageScroll().getHorizontalScrollBar().setValue(0);
            getMessageScroll().setPreferredSize(detailsSize);
            // The height is added to the current height while the width is kept; for example, 175
            // becomes 395 with the default details size.
            dialog.setSize(dialog.getWidth(), dialog.getHeight() + detailsSize.height);
            dialog.validate();
        }
    }

    public void onClose(ActionEvent event) {
        dialog.setVisible(false);
        // The dialog reference is dropped after hiding, so this instance's dialog is not reused.
        dialog = null;
    }

    public static void main(String[] args) {
    }

    private void layoutContent() {
        // Enabled but not editable: the text can be selected and copied but not changed. The black
        // disabled color still applies if the area is ever disabled.
        getMessageArea().setEnabled(true);
        getMessageArea().setEditable(false);
        getMessageArea().setBackground(Color.lightGray);
        getMessageArea().setDisabledTextColor(Color.black);
        getHeaderText().setEditable(false);

        // When the header has no text, it is filled from the detail text through setHeader.
        if (SnpsStringTools.replaceNVL(getHeaderText().getText()).equals("")) {
            setHeader(detailText);
        }

        setOptions(new Object[0]);
        // The details start hidden; only toggleDetails makes them visible.
        getMessageScroll().setVisible(false);
        getMessageArea().setText(detailText);

        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();

        // The pane itself gets a preferred height of 50 and a width of 0, leaving the width to the
        // layout. It is added to the content pane beside the root panel.
        setPreferredSize(new Dimension(0, 50));
        dialog.getContentPane().add(this, decryptString(""));
        dialog.getContentPane().add(getRootPanel(), decryptString(""));
    }

    private void setHeader(String msg) {
        // branchFlag from the base class decides whether the first line alone is kept.
        int i = OptionDialogBase.branchFlag;
        int iIndex = msg.indexOf("\n");

        // Only a newline after position 0 splits the text. For example, "Connection failed\nat
        // Foo" sets the header to "Connection failed" and stops there when the flag is 0; with any
        // other flag, the header is then overwritten with the full text. With no newline, or one
        // at position 0, the full text is used.
        if (iIndex > 0) {
            String firstLine = msg.substring(0, iIndex);

            getHeaderText().setText(firstLine);

            if (i == 0) {
                return;
            }
        }

        getHeaderText().setText(msg);
    }

    private static String decryptString(String message) {
        char[] aSunString = message.toCharArray();
        int iLength = aSunString.length;
        for (int iIndex = 0; iIndex < iLength; iIndex++) {
            // Works like the other file's helper, using this class's own cycle of five XOR values
            // chosen by index modulo 5.
            aSunString[iIndex] ^= ((((iIndex % 5) == 0)) ? 60 : ((((iIndex % 5) == 1)) ? 75 : ((((iIndex % 5) == 2)) ? 77 : ((((iIndex % 5) == 3)) ? 72 : 71))));
        }
        return (new String(aSunString));
    }

    static {
        // A missing bundle fails class initialization with ExceptionInInitializerError, so every
        // constructor depends on it loading.
        labelBundle = ResourceBundle
                .getBundle(decryptString(""));
    }
}

/*
 * Lets the user pick one SnpDriver from a supplied list through a combo box, shows the chosen
 * driver's name and description below it, and records the pick plus a close code. The constructor
 * does all the work. initialize attaches one shared OptionsButtonsListener to the three buttons
 * and the combo. buildDialog then replaces the base dialog's content pane, fills the combo, shows
 * details for the current selection and makes the window visible. Combo positions mirror list
 * positions, so each selection is turned back into a driver with driverList.get(selectedIndex),
 * and each builder and handler sends any Throwable it catches to handleError.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpProvider;
import com.torrorix.dwg.dbobj.SnpDriver;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

@SuppressWarnings("serial")
public class DriverSelectDialog extends OptionDialogBase {
    /**
     * Current selection: it starts as the constructor argument and is replaced by updateDetails on
     * every refresh and by onOk, and getDriver returns it.
     */
    private SnpDriver driver = null;
    /**
     * Its element order defines the combo order, and an equals-based indexOf on it picks the
     * initial selection.
     */
    private List driverList = null;
    /**
     * Loaded once during class initialisation; a missing bundle makes getBundle throw, so the
     * class fails to initialise.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    /**
     * Context-help ID that onHelp both registers on the Help button and looks up in the help set.
     */
    private static String helpId = decodeString("");
    private JButton okButton = null;
    private JButton helpButton = null;
    private JButton cancelButton = null;
    private JPanel mainPanel = null;
    private JLabel driverLabel = null;
    private JLabel descriptionLabel = null;
    private JPanel formPanel = null;
    private JPanel buttonPanel = null;
    private FlowLayout buttonLayout = null;
    private JScrollPane scrollPane = null;
    private JTextArea descriptionArea = null;
    /**
     * One listener instance shared by the OK, Cancel and Help buttons and the driver combo;
     * addListeners attaches it before buildDialog runs.
     */
    OptionsButtonsListener actionHandler = new OptionsButtonsListener(this);
    private JComboBox driverCombo = null;
    private JTextField driverNameField = null;
    private JLabel infoLabel = null;
    
    /**
     * No driver list is set here, so populateDriverCombo fails at driverList.size() after the
     * content pane is built; handleError receives that exception and the window is not made
     * visible.
     */
    public DriverSelectDialog()
    {
        super();
        initialize();
    }

    /**
     * The driver should equal an element of driverList to be preselected; the fields and callback
     * are set before initialize because initialize builds and shows the window.
     */
    public DriverSelectDialog(Component parent, String frameTitle, SnpDriver driver, List driverList, HelpProvider callback)
    {
        super(parent, -1, frameTitle, "");
        this.driver = driver;
        this.driverList = driverList;
        setCallback(callback);
        initialize();
    }

    /**
     * Each handleX wrapper forwards to the public onX method and sends any Throwable, unchecked
     * ones included, to handleError, so no exception leaves the event callback.
     */
    private void handleRefresh(java.awt.event.ActionEvent event)
    {
        try
        {
            onRefresh(event);
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
    }

    private void handleOk(java.awt.event.ActionEvent event)
    {
        try
        {
            onOk(event);
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
    }

    private void handleCancel(java.awt.event.ActionEvent event)
    {
        try
        {
            onCancel(event);
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
    }

    private void handleHelp(java.awt.event.ActionEvent event)
    {
        try
        {
            onHelp(event);
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
    }

    public SnpDriver getDriver()
    {
        return driver;
    }

    /**
     * Lazily creates the button once, and later calls return the same instance, so addListeners
     * and getButtonPanel work on one object; all three buttons share the 80x27 preferred size.
     */
    private JButton getOkButton()
    {
        try
        {
            if(okButton == null)
            {
                okButton = new JButton();
                okButton.setName(decodeString(""));
                okButton.setPreferredSize(new java.awt.Dimension(80, 27));
                okButton.setText(bundle.getString(decodeString("")));
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return okButton;
    }

    private JButton getHelpButton()
    {
        try
        {
            if(helpButton == null)
            {
                helpButton = new JButton();
                helpButton.setName(decodeString(""));
                helpButton.setPreferredSize(new java.awt.Dimension(80, 27));
                helpButton.setText(bundle.getString(decodeString("")));
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return helpButton;
    }

    private JButton getCancelButton()
    {
        try
        {
            if(cancelButton == null)
            {
                cancelButton = new JButton();
                cancelButton.setName(decodeString(""));
                cancelButton.setPreferredSize(new java.awt.Dimension(80, 27));
                cancelButton.setText(bundle.getString(decodeString("")));
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return cancelButton;
    }

    /**
     * Created empty; populateDriverCombo fills it with driver labels.
     */
    private JComboBox getDriverCombo()
    {
        try
        {
            if(driverCombo == null)
            {
                driverCombo = new JComboBox();
                driverCombo.setName(decodeString(""));
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return driverCombo;
    }

    /**
     * Inside the null check the field is already assigned, so the nested getMainPanel() calls
     * return it instead of recursing; the content pane's BorderLayout replaces the fixed bounds
     * once setupContentPane adds this panel.
     */
    private JPanel getMainPanel()
    {
        try
        {
            if(mainPanel == null)
            {
                mainPanel = new JPanel();
                mainPanel.setName(decodeString(""));
                mainPanel.setLayout(new java.awt.BorderLayout());
                mainPanel.setBounds(31, 183, 384, 232);
                getMainPanel().add(getButtonPanel(), decodeString(""));
                getMainPanel().add(getFormPanel(), decodeString(""));
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return mainPanel;
    }

    private JLabel getDriverLabelField()
    {
        try
        {
            if(driverLabel == null)
            {
                driverLabel = new JLabel();
                driverLabel.setName(decodeString(""));
                driverLabel.setText(bundle.getString(decodeString("")));
                driverLabel.setHorizontalAlignment(JLabel.LEFT);
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return driverLabel;
    }

    private JLabel getDescriptionLabel()
    {
        try
        {
            if(descriptionLabel == null)
            {
                descriptionLabel = new JLabel();
                descriptionLabel.setName(decodeString(""));
                descriptionLabel.setAlignmentY(0.0F);
                descriptionLabel.setText(bundle.getString(decodeString("")));
                descriptionLabel.setHorizontalAlignment(JLabel.LEFT);
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return descriptionLabel;
    }

    private JPanel getFormPanel()
    {
        try
        {
            if(formPanel == null)
            {
                formPanel = new JPanel();
                formPanel.setName(decodeString(""));
                formPanel.setLayout(new GridBagLayout());
                // Everything sits in column 0 in this row order: 0 driver label, 1 combo, 2 info
                // label, 3 name field, 4 description label, and 5 and 6 the scroll pane. Add order
                // differs from row order because GridBag places components by gridy, not by add
                // sequence.
                GridBagConstraints constraintDriverLabel = new GridBagConstraints();
                constraintDriverLabel.gridx = 0;
                constraintDriverLabel.gridy = 0;
                constraintDriverLabel.anchor = GridBagConstraints.WEST;
                constraintDriverLabel.weightx = 1.0;
                // Insets run top, left, bottom, right, and every row uses a 12-pixel left margin
                // so labels and fields line up.
                constraintDriverLabel.insets = new Insets(8, 12, 0, 6);
                getFormPanel().add(getDriverLabelField(), constraintDriverLabel);

                GridBagConstraints constraintDescriptionLabel = new GridBagConstraints();
                constraintDescriptionLabel.gridx = 0;
                constraintDescriptionLabel.gridy = 4;
                constraintDescriptionLabel.anchor = GridBagConstraints.NORTHWEST;
                constraintDescriptionLabel.insets = new Insets(4, 12, 0, 6);
                getFormPanel().add(getDescriptionLabel(), constraintDescriptionLabel);

                GridBagConstraints constraintScrollPane = new GridBagConstraints();
                constraintScrollPane.gridx = 0;
                constraintScrollPane.gridy = 5;
                constraintScrollPane.gridheight = 2;
                constraintScrollPane.fill = GridBagConstraints.BOTH;
                constraintScrollPane.weightx = 1.0;
                // This is the only nonzero weighty in the form, so 100 extra pixels of dialog
                // height all go to the description scroll pane while the rows above keep their
                // preferred heights.
                constraintScrollPane.weighty = 1.0;
                constraintScrollPane.insets = new Insets(0, 12, 8, 12);
                getFormPanel().add(getScrollPane(), constraintScrollPane);

                GridBagConstraints constraintDriverCombo = new GridBagConstraints();
                constraintDriverCombo.gridx = 0;
                constraintDriverCombo.gridy = 1;
                constraintDriverCombo.fill = GridBagConstraints.HORIZONTAL;
                constraintDriverCombo.weightx = 1.0;
                constraintDriverCombo.insets = new Insets(0, 12, 2, 12);
                getFormPanel().add(getDriverCombo(), constraintDriverCombo);

                GridBagConstraints contraintDriverNameField = new GridBagConstraints();
                contraintDriverNameField.gridx = 0;
                contraintDriverNameField.gridy = 3;
                contraintDriverNameField.fill = GridBagConstraints.HORIZONTAL;
                contraintDriverNameField.anchor = GridBagConstraints.WEST;
                contraintDriverNameField.weightx = 1.0;
                contraintDriverNameField.insets = new Insets(0, 12, 2, 12);
                getFormPanel().add(getDriverNameField(), contraintDriverNameField);

                GridBagConstraints constraintInfoLabel = new GridBagConstraints();
                constraintInfoLabel.gridx = 0;
                constraintInfoLabel.gridy = 2;
                constraintInfoLabel.anchor = GridBagConstraints.WEST;
                constraintInfoLabel.insets = new Insets(4, 12, 0, 6);
                getFormPanel().add(getInfoLabel(), constraintInfoLabel);

            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return formPanel;
    }

    private JPanel getButtonPanel()
    {
        try
        {
            if(buttonPanel == null)
            {
                buttonPanel = new JPanel();
                buttonPanel.setName(decodeString(""));
                buttonPanel.setLayout(createButtonLayout());
                // FlowLayout ignores the name passed as a constraint, so button order is purely
                // add order (Cancel, OK, Help), centred with 30-pixel gaps.
                getButtonPanel().add(getCancelButton(), getCancelButton().getName());
                getButtonPanel().add(getOkButton(), getOkButton().getName());
                getButtonPanel().add(getHelpButton(), getHelpButton().getName());
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return buttonPanel;
    }

    /**
     * Builds a new FlowLayout on each call, with a 30-pixel horizontal gap and the default centre
     * alignment.
     */
    private FlowLayout createButtonLayout()
    {
        FlowLayout buttonLayout1 = null;
        try
        {
            buttonLayout1 = new FlowLayout();
            buttonLayout1.setHgap(30);
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return buttonLayout1;
    }

    private JScrollPane getScrollPane()
    {
        try
        {
            if(scrollPane == null)
            {
                scrollPane = new JScrollPane();
                scrollPane.setName(decodeString(""));
                scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
                // Wraps the description area so long driver descriptions scroll inside the
                // fixed-size dialog.
                getScrollPane().setViewportView(getDescriptionArea());
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return scrollPane;
    }

    private JTextArea getDescriptionArea()
    {
        try
        {
            if(descriptionArea == null)
            {
                // The area stays read-only with a light-grey background, and its black
                // disabled-text colour keeps the text legible if it is disabled; the scroll pane's
                // viewport overrides the bounds set here.
                descriptionArea = new SearchableTextArea();
                descriptionArea.setName(decodeString(""));
                descriptionArea.setBounds(0, 0, 160, 120);
                getDescriptionArea().setBackground(java.awt.Color.lightGray);
                getDescriptionArea().setDisabledTextColor(java.awt.Color.black);
                getDescriptionArea().setEditable(false);
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return descriptionArea;
    }

    private JTextField getDriverNameField()
    {
        try
        {
            if(driverNameField == null)
            {
                // Shown read-only; it only displays the driver name that updateDetails writes into
                // it.
                driverNameField = new PopupTextField();
                driverNameField.setName(decodeString(""));
                driverNameField.setEditable(false);
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return driverNameField;
    }

    /**
     * Displays nothing and only reports closeResult: onOk sets it to 0, onCancel to 1 and
     * setResult to any value, and otherwise it holds whatever the base class left there.
     */
    public int showDialog()
    {
        return closeResult;
    }

    private JLabel getInfoLabel()
    {
        try
        {
            if(infoLabel == null)
            {
            	infoLabel = new JLabel();
            	infoLabel.setName(decodeString(""));
            	infoLabel.setText(bundle.getString(decodeString("")));
            }
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        return infoLabel;
    }

    private void handleError(java.lang.Throwable throwable)
    {
    }

    /**
     * Runs before buildDialog, so the combo already has the handler while populateDriverCombo adds
     * items and sets the selection.
     */
    private void addListeners() throws Exception
    {
        getCancelButton().addActionListener(actionHandler);
        getOkButton().addActionListener(actionHandler);
        getHelpButton().addActionListener(actionHandler);
        getDriverCombo().addActionListener(actionHandler);
    }

    /**
     * Uses two separate try blocks, so a failure while naming, sizing or wiring listeners still
     * lets buildDialog run.
     */
    private void initialize()
    {
        try
        {
            setName(decodeString(""));
            // This sizes this component itself; setupContentPane later sizes the hosting dialog to
            // 400x270.
            setSize(262, 90);
            addListeners();
        }
        catch(java.lang.Throwable throwable)
        {
            handleError(throwable);
        }
        try
        {
            buildDialog();
        }
        catch(Exception exception)
        {
            handleError(exception);
        }
    }

    /**
     * Close code 1 means cancelled, but driver keeps whatever updateDetails last set, so after a
     * cancel getDriver can return the last viewed driver rather than the one passed in.
     */
    public void onCancel(ActionEvent actionevent)
    {
        closeResult = 1;
        dialog.setVisible(false);
    }

    /**
     * Registers helpId on the Help button, then shows the topic only if the combined map of the
     * broker's HelpSet knows that ID. After showing help it returns only when
     * OptionDialogBase.branchFlag is 0. Otherwise, and whenever the ID is unknown, it shows an
     * information message (type 1) in a new JFrame, with helpId formatted into a bundle pattern.
     */
    public void onHelp(ActionEvent actionevent)
    {
        javax.help.HelpSet helpSet = getHelpBroker().getHelpBroker().getHelpSet();
        javax.help.CSH.setHelpIDString(getHelpButton(), helpId);
        if(helpSet.getCombinedMap().isValidID(helpId, helpSet))
        {
            new javax.help.CSH.DisplayHelpFromSource(getHelpBroker().getHelpBroker()).actionPerformed(actionevent);
            if(OptionDialogBase.branchFlag == 0)
                return;
        }
        javax.swing.JOptionPane.showMessageDialog(new JFrame(),
                                                new SnpsPrintfFormat(bundle.getString(decodeString(""))).sprintf(helpId),
                                                bundle.getString(decodeString("")), 1);
    }

    /**
     * Maps the combo index straight back to the list. With no selection the index is -1, so
     * driverList.get throws, handleOk catches it, and the window stays open with closeResult
     * unchanged.
     */
    public void onOk(ActionEvent actionevent)
    {
        setDriver((SnpDriver) driverList.get(getDriverCombo().getSelectedIndex()));
        closeResult = 0;
        dialog.setVisible(false);
    }

    /**
     * Re-reads the current combo selection into driver and the detail fields.
     */
    public void onRefresh(ActionEvent actionevent) throws Exception {
    updateDetails();
    }

    /**
     * Standalone launcher that places a new UrlChoiceDialog as a frame's content pane and sizes
     * the frame to match. Any failure prints a message to standard error and its stack trace to
     * standard output.
     */
    public static void main(String args[])
    {
        try
        {
            JFrame frame = new JFrame();
            UrlChoiceDialog urlChoiceDialog = new UrlChoiceDialog();
            frame.setContentPane(urlChoiceDialog);
            frame.setSize(urlChoiceDialog.getSize());
            frame.addWindowListener(new ExitOnCloseListener());
            frame.setVisible(true);
        }
        catch(Throwable throwable)
        {
            System.err.println(decodeString(""));
            throwable.printStackTrace(System.out);
        }
    }

    public void setDriver(SnpDriver driver2)
    {
        driver = driver2;
    }

    /**
     * Sets the close code that showDialog returns.
     */
    public void setResult(int i)
    {
        closeResult = i;
    }

    /**
     * The order matters. Components must exist before the combo is filled, and the combo needs a
     * selection before updateDetails can read it. The window is shown last so it opens fully
     * populated, and an exception in any step skips all later steps.
     */
    private void buildDialog() throws Exception
    {
        setupContentPane();
        populateDriverCombo();
        updateDetails();
        showDialogWindow();
    }

    private void populateDriverCombo() throws Exception
    {
        // Clearing first means a repeated call rebuilds the items instead of appending, which
        // keeps combo index i equal to list index i.
        if(getDriverCombo().getItemCount() > 0)
            getDriverCombo().removeAllItems();
        int size = driverList.size();
        for(int i = 0; i < size; i++)
        {
            // Only labels go into the combo; the SnpDriver objects stay in driverList and are
            // recovered by index.
            getDriverCombo().addItem(((SnpDriver) driverList.get(i)).getDriverLabel());
        }
        // If driver is null, absent or the list is empty, indexOf gives -1, which clears the
        // selection. The following updateDetails then throws on driverList.get(-1), so the window
        // is not shown.
        getDriverCombo().setSelectedIndex(driverList.indexOf(driver));
    }

    private void showDialogWindow() throws Exception
    {
        dialog.setVisible(true);
    }

    /**
     * Syncs driver with the combo before filling the fields; resetting the caret to 0 makes a long
     * description open scrolled to its top.
     */
    private void updateDetails() throws Exception
    {
        setDriver((SnpDriver) driverList.get(getDriverCombo().getSelectedIndex()));
        getDriverNameField().setText(driver.getDriverName());
        getDescriptionArea().setText(driver.getDriverDesc());
        getDescriptionArea().setCaretPosition(0);
    }

    /**
     * Passes an empty options array to the base, then switches the content pane to BorderLayout
     * and clears it so only the main panel remains. Finally it sizes the dialog to 400x270.
     */
    private void setupContentPane() throws Exception
    {
        setOptions(new Object[0]);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(getMainPanel(), decodeString(""));
        dialog.setSize(400, 270);
    }

    // XOR-decodes an embedded string with a five-value rotating key
    private static java.lang.String decodeString(java.lang.String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for(int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            // The key depends only on position modulo 5; for example, index 7 gives 7 % 5 = 2 and
            // key 117. XOR undoes itself, so running this routine twice on a string returns the
            // input.
            switch(i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new java.lang.String(chars);
    }

    /**
     * Package-level bridges that give other classes in this package the private components and
     * handlers; despite its name, getRefreshButton returns the driver combo box.
     */
    static JComboBox getRefreshButton(DriverSelectDialog dialog) {
        return dialog.getDriverCombo();
    }

    static void handleRefresh(DriverSelectDialog dialog, java.awt.event.ActionEvent event) {
        dialog.handleRefresh(event);
    }

    static JButton getOkButton(DriverSelectDialog dialog) {
        return dialog.getOkButton();
    }

    static void handleOk(DriverSelectDialog dialog, java.awt.event.ActionEvent event) {
        dialog.handleOk(event);
    }

    static JButton getCancelButton(DriverSelectDialog dialog) {
        return dialog.getCancelButton();
    }

    static void handleCancel(DriverSelectDialog dialog, java.awt.event.ActionEvent event) {
        dialog.handleCancel(event);
    }

    static JButton getHelpButton(DriverSelectDialog dialog) {
        return dialog.getHelpButton();
    }

    static void handleHelp(DriverSelectDialog dialog, java.awt.event.ActionEvent event) {
        dialog.handleHelp(event);
    }
}

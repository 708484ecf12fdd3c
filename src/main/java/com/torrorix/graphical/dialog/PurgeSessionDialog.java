/*
 * Modal Swing dialog that collects filters for purging session log entries and passes them to
 * SnpSession.purgeLog. Construction lays out components that are built on demand and registers one
 * shared dispatcher. It then fills the end date with the current time and loads the context, agent
 * and user combos from database object lists. The start and end date fields are read-only and are
 * written in the same default date-time format that the purge step parses. The purge button
 * gathers the selections, turns "all" choices into null filters, runs the purge and then refreshes
 * the owning split frame.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.dialog.DateTimeDialog;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Every component field starts null and is built on the first call to its getter, so other code
 * reaches components through the getters rather than through the fields.
 */
public class PurgeSessionDialog extends JDialog
{
    /**
     * One router instance, built with this dialog. registerListeners adds it as the action
     * listener of the buttons and combos and as the item listener of the context combo.
     */
    OptionEventRouter dispatcher;
    private JButton cancelButton;
    private JButton todayButton;
    private JButton purgeButton;
    private JButton helpButton;
    private JPanel formPanel;
    private JLabel contextLabel;
    private JLabel userLabel;
    private JLabel titleLabel;
    private JTextField startDateField;
    private JTextField endDateField;
    /**
     * Connection, session and security manager passed to every database lookup in loadItems and to
     * purgeLog. They stay null when the no-argument constructor is used.
     */
    private DwgConnectConnection connectionLabel;
    private DwgConnectConnection sessionLabel;
    private DwgSecurityManager securityLabel;
    /**
     * Maps each context name shown in the context combo to its context code. purgeSessionLog looks
     * the selected name up here, so the all-contexts entry, which is never put in the map, yields
     * a null code.
     */
    private Map warningLabelOld;
    /**
     * Labels for the leading combo entries, looked up once through SnpResEditFrame.a.
     * purgeSessionLog compares the selected strings with allItemsText and allUsersItem by equals
     * to turn those choices into null filters.
     */
    private final String allContextsItem;
    private final String allAgentsItem;
    private final String allItemsText;
    private final String allUsersItem;
    private JComboBox agentCombo;
    private JComboBox contextCombo;
    private JComboBox userCombo;
    private JLabel contextLabelTwo;
    private JLabel userLabelTwo;
    private JLabel passwordLabel;
    /**
     * User parameter holding the last chosen context name. loadItems reads it to restore the
     * selection and onItemChanged writes the new choice into it.
     */
    private SnpsUserParam userParam;
    private JCheckBox limitCheckBox;
    private JPanel contentPanel;
    private JPanel buttonPanel;
    private JLabel dateLabel;
    private JTextField userEdit;
    private JLabel endDateLabel;
    private JComboBox logTypeCombo;
    private JLabel warningLabel;
    
    /**
     * Builds the dialog with no owner and no connection objects, as main does.
     */
    public PurgeSessionDialog() {
        this.dispatcher = new OptionEventRouter(this);
        this.cancelButton = null;
        this.todayButton = null;
        this.purgeButton = null;
        this.helpButton = null;
        this.formPanel = null;
        this.contextLabel = null;
        this.userLabel = null;
        this.titleLabel = null;
        this.startDateField = null;
        this.endDateField = null;
        this.connectionLabel = null;
        this.sessionLabel = null;
        this.securityLabel = null;
        // These labels are final and set before initialize, so loadItems adds exactly the strings
        // that purgeSessionLog later compares against.
        this.allContextsItem = SnpResEditFrame.a(decodeString(""));
        this.allAgentsItem = SnpResEditFrame.a(decodeString(""));
        this.allItemsText = SnpResEditFrame.a(decodeString(""));
        this.allUsersItem = SnpResEditFrame.a(decodeString(""));
        this.agentCombo = null;
        this.contextCombo = null;
        this.userCombo = null;
        this.contextLabelTwo = null;
        this.userLabelTwo = null;
        this.passwordLabel = null;
        this.userParam = null;
        this.limitCheckBox = null;
        this.contentPanel = null;
        this.buttonPanel = null;
        this.dateLabel = null;
        this.userEdit = null;
        this.endDateLabel = null;
        this.logTypeCombo = null;
        this.warningLabel = null;
        this.initialize();
    }
    
    /**
     * The three connection arguments are stored before initialize runs, because loadItems, called
     * from it, queries the database with them.
     */
    public PurgeSessionDialog(final SnpsSplitFrame owner, final String title, final DwgConnectConnection connectionLabel, final DwgConnectConnection sessionLabel, final DwgSecurityManager securityLabel) {
        super(owner, title);
        this.dispatcher = new OptionEventRouter(this);
        this.cancelButton = null;
        this.todayButton = null;
        this.purgeButton = null;
        this.helpButton = null;
        this.formPanel = null;
        this.contextLabel = null;
        this.userLabel = null;
        this.titleLabel = null;
        this.startDateField = null;
        this.endDateField = null;
        this.connectionLabel = null;
        this.sessionLabel = null;
        this.securityLabel = null;
        this.allContextsItem = SnpResEditFrame.a(decodeString(""));
        this.allAgentsItem = SnpResEditFrame.a(decodeString(""));
        this.allItemsText = SnpResEditFrame.a(decodeString(""));
        this.allUsersItem = SnpResEditFrame.a(decodeString(""));
        this.agentCombo = null;
        this.contextCombo = null;
        this.userCombo = null;
        this.contextLabelTwo = null;
        this.userLabelTwo = null;
        this.passwordLabel = null;
        this.userParam = null;
        this.limitCheckBox = null;
        this.contentPanel = null;
        this.buttonPanel = null;
        this.dateLabel = null;
        this.userEdit = null;
        this.endDateLabel = null;
        this.logTypeCombo = null;
        this.warningLabel = null;
        this.connectionLabel = connectionLabel;
        this.sessionLabel = sessionLabel;
        this.securityLabel = securityLabel;
        this.initialize();
    }
    
    /**
     * Each handle method forwards to its on method and routes any Throwable to handleError.
     * Because handleError has an empty body, a failure inside a handler is dropped and the event
     * returns normally.
     */
    private void handleCancel(final ActionEvent actionEvent) {
        try {
            this.onCancel(actionEvent);
        }
        catch (Throwable t) {
            this.handleError(t);
        }
    }
    
    private void handleItemChange(final ItemEvent itemEvent) {
        try {
            this.onItemChanged(itemEvent);
        }
        catch (Throwable t) {
            this.handleError(t);
        }
    }
    
    private void handlePurge(final ActionEvent actionEvent) {
        try {
            this.onPurge(actionEvent);
        }
        catch (Throwable t) {
            this.handleError(t);
        }
    }
    
    private void handleToday(final ActionEvent actionEvent) {
        try {
            this.onToday(actionEvent);
        }
        catch (Throwable t) {
            this.handleError(t);
        }
    }
    
    private void handleDateClear(final ActionEvent actionEvent) {
        try {
            this.onDateClear(actionEvent);
        }
        catch (Throwable t) {
            this.handleError(t);
        }
    }
    
    private void handleHelp(final ActionEvent actionEvent) {
        try {
            this.onHelp(actionEvent);
        }
        catch (Throwable t) {
            this.handleError(t);
        }
    }
    
    private void handleExtra(final ActionEvent actionEvent) {
        try {
            this.onExtra(actionEvent);
        }
        catch (Throwable t) {
            this.handleError(t);
        }
    }
    
    /**
     * Created on the first call and cached. A failure during setup goes to handleError, which can
     * leave the button partly configured but still returned.
     */
    private JButton getCancelButton() {
        if (this.cancelButton == null) {
            try {
                (this.cancelButton = new JButton()).setName(decodeString(""));
                this.cancelButton.setText(SnpResEditFrame.a(decodeString("")));
                // Cancel and purge share a 79 by 25 preferred size, so the two buttons in the
                // right-aligned row match.
                this.cancelButton.setPreferredSize(new Dimension(79, 25));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.cancelButton;
    }
    
    private JButton getTodayButton() {
        if (this.todayButton == null) {
            try {
                (this.todayButton = new JButton()).setName(decodeString(""));
                // Preferred, minimum and maximum are all 25 by 20, so this small button beside the
                // start date field keeps its size in its grid cell.
                this.todayButton.setPreferredSize(new Dimension(25, 20));
                this.todayButton.setText(decodeString(""));
                this.todayButton.setMaximumSize(new Dimension(25, 20));
                this.todayButton.setMinimumSize(new Dimension(25, 20));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.todayButton;
    }
    
    private JButton getPurgeButton() {
        if (this.purgeButton == null) {
            try {
                (this.purgeButton = new JButton()).setName(decodeString(""));
                this.purgeButton.setPreferredSize(new Dimension(79, 25));
                this.purgeButton.setText(SnpResEditFrame.a(decodeString("")));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.purgeButton;
    }
    
    private JButton getHelpButton() {
        if (this.helpButton == null) {
            try {
                (this.helpButton = new JButton()).setName(decodeString(""));
                this.helpButton.setPreferredSize(new Dimension(25, 20));
                this.helpButton.setText(decodeString(""));
                this.helpButton.setMinimumSize(new Dimension(25, 20));
                this.helpButton.setMaximumSize(new Dimension(25, 20));
                // registerListeners later adds the dispatcher as well, so a click on this button
                // reaches both this DateParseAction and the dispatcher.
                this.helpButton.addActionListener(new DateParseAction(this));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.helpButton;
    }
    
    private JCheckBox getLimitCheckBox() {
        if (this.limitCheckBox == null) {
            try {
                (this.limitCheckBox = new JCheckBox()).setName(decodeString(""));
                this.limitCheckBox.setText(SnpResEditFrame.a(decodeString("")));
                // A change listener on a check box fires on every button model change, such as
                // arming, pressing and rollover, not only when the selection toggles.
                this.limitCheckBox.addChangeListener(new ChangeRefreshListener(this));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.limitCheckBox;
    }
    
    private JComboBox getAgentCombo() {
        if (this.agentCombo == null) {
            try {
                (this.agentCombo = new JComboBox()).setName(decodeString(""));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.agentCombo;
    }
    
    private JComboBox getContextCombo() {
        if (this.contextCombo == null) {
            try {
                (this.contextCombo = new JComboBox()).setName(decodeString(""));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.contextCombo;
    }
    
    /**
     * Unlike the other getters, this one has no try block, so an exception while building the
     * combo reaches the caller.
     */
    private JComboBox getUserCombo() {
        if (this.userCombo == null) {
            (this.userCombo = new JComboBox()).setName(decodeString(""));
            // This refresh action is added on the first build, and registerListeners adds the
            // dispatcher later, so a selection change reaches both listeners.
            this.userCombo.addActionListener(new RefreshAction(this));
        }
        return this.userCombo;
    }
    
    /**
     * Hides the warning label unless the limit box is checked and either a specific user is chosen
     * or user text is entered. For example, with the box checked, the all-users entry selected and
     * empty text, the label stays hidden. The first time the label turns visible, it opens
     * UserParamDialog2 with a message and hides the label again if OptionDialogBase.branchFlag is
     * non-zero afterwards.
     */
    protected void updateWarningVisibility() {
        final String text = this.getUserEdit().getText();
        final String s = (String)this.getUserCombo().getSelectedItem();
        if (!this.getLimitCheckBox().isSelected() || (s.equals(this.allUsersItem) && (text.equals("") || text.equals("")))) {
            this.getWarningLabel().setVisible(false);
            return;
        }
        // Returning while the label is already visible stops the message dialog from reopening on
        // each further edit while the condition still holds.
        if (this.getWarningLabel().isVisible()) {
            return;
        }
        this.getWarningLabel().setVisible(true);
        UserParamDialog2.showDialog(this, SnpResEditFrame.a(decodeString("")), decodeString(""));
        if (OptionDialogBase.branchFlag == 0) {
            return;
        }
        this.getWarningLabel().setVisible(false);
    }
    
    /**
     * Builds a three-column GridBagLayout. Column 0 holds labels anchored west, column 1 holds
     * inputs that fill horizontally with weight 1, and column 2 holds the small buttons. Rows: 0
     * heading spanning three columns; 1 start date with its button; 3 end date with its button; 5
     * context combo; 6 agent combo; 7 log type combo; 8 user combo; 9 user text; 10 warning icon
     * beside the limit check box.
     */
    private JPanel getFormPanel() {
        if (this.formPanel == null) {
            try {
                final GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                // Anchor 13 is EAST, so the warning icon in column 0 sits against the check box to
                // its right instead of at the left edge.
                constraints.anchor = 13;
                constraints.insets = new Insets(2, 12, 0, 0);
                constraints.gridy = 10;
                final GridBagConstraints constraints2 = new GridBagConstraints();
                // Fill 2 is HORIZONTAL, and with weightx 1.0 this input takes the extra width of
                // the dialog.
                constraints2.fill = 2;
                constraints2.gridy = 7;
                constraints2.weightx = 1.0;
                constraints2.insets = new Insets(0, 2, 2, 4);
                constraints2.gridx = 1;
                final GridBagConstraints constraints3 = new GridBagConstraints();
                constraints3.gridx = 0;
                constraints3.insets = new Insets(2, 12, 0, 4);
                // Anchor 17 is WEST, which keeps the label at the left edge of column 0.
                constraints3.anchor = 17;
                constraints3.gridy = 7;
                (this.endDateLabel = new JLabel()).setText(SnpResEditFrame.a(decodeString("")));
                final GridBagConstraints constraints4 = new GridBagConstraints();
                constraints4.fill = 2;
                constraints4.gridy = 9;
                constraints4.weightx = 1.0;
                constraints4.insets = new Insets(0, 2, 2, 4);
                constraints4.gridx = 1;
                final GridBagConstraints constraints5 = new GridBagConstraints();
                constraints5.gridx = 0;
                constraints5.insets = new Insets(2, 12, 0, 4);
                constraints5.anchor = 17;
                constraints5.gridy = 9;
                (this.dateLabel = new JLabel()).setText(SnpResEditFrame.a(decodeString("")));
                (this.formPanel = new JPanel()).setName(decodeString(""));
                this.formPanel.setLayout(new GridBagLayout());
                final GridBagConstraints constraints6 = new GridBagConstraints();
                constraints6.gridx = 0;
                constraints6.gridy = 1;
                constraints6.anchor = 17;
                constraints6.insets = new Insets(0, 12, 2, 4);
                this.getFormPanel().add(this.getConnectionLabel(), constraints6);
                final GridBagConstraints constraints7 = new GridBagConstraints();
                constraints7.gridx = 0;
                constraints7.gridy = 3;
                constraints7.anchor = 17;
                constraints7.insets = new Insets(2, 12, 0, 4);
                this.getFormPanel().add(this.getSessionLabel(), constraints7);
                final GridBagConstraints constraints8 = new GridBagConstraints();
                constraints8.gridx = 1;
                constraints8.gridy = 1;
                constraints8.fill = 2;
                constraints8.weightx = 1.0;
                constraints8.insets = new Insets(0, 2, 2, 4);
                this.getFormPanel().add(this.getStartDateField(), constraints8);
                final GridBagConstraints constraints9 = new GridBagConstraints();
                constraints9.gridx = 1;
                constraints9.gridy = 3;
                constraints9.fill = 2;
                constraints9.weightx = 1.0;
                constraints9.insets = new Insets(0, 2, 2, 4);
                this.getFormPanel().add(this.getEndDateField(), constraints9);
                final GridBagConstraints constraints10 = new GridBagConstraints();
                constraints10.gridx = 2;
                constraints10.gridy = 1;
                constraints10.anchor = 17;
                constraints10.insets = new Insets(0, 4, 2, 12);
                this.getFormPanel().add(this.getTodayButton(), constraints10);
                final GridBagConstraints constraints11 = new GridBagConstraints();
                constraints11.gridx = 2;
                constraints11.gridy = 3;
                constraints11.anchor = 17;
                constraints11.insets = new Insets(0, 4, 2, 12);
                this.getFormPanel().add(this.getHelpButton(), constraints11);
                final GridBagConstraints constraints12 = new GridBagConstraints();
                constraints12.gridx = 1;
                constraints12.gridy = 9;
                constraints12.gridwidth = 3;
                constraints12.fill = 1;
                constraints12.anchor = 10;
                constraints12.weightx = 1.0;
                constraints12.weighty = 1.0;
                constraints12.insets = new Insets(0, 0, 0, 7);
                final GridBagConstraints constraints13 = new GridBagConstraints();
                constraints13.gridx = 0;
                constraints13.gridy = 0;
                constraints13.gridwidth = 3;
                constraints13.anchor = 17;
                constraints13.insets = new Insets(8, 12, 4, 0);
                // The heading spans all three columns and has a larger top inset, which sets it
                // apart from the input rows.
                this.getFormPanel().add(this.getSecurityLabel(), constraints13);
                final GridBagConstraints constraints14 = new GridBagConstraints();
                constraints14.gridx = 1;
                constraints14.gridy = 5;
                constraints14.fill = 2;
                constraints14.weightx = 1.0;
                constraints14.insets = new Insets(0, 2, 2, 4);
                this.getFormPanel().add(this.getContextCombo(), constraints14);
                final GridBagConstraints constraints15 = new GridBagConstraints();
                constraints15.gridx = 0;
                constraints15.gridy = 5;
                constraints15.anchor = 17;
                constraints15.insets = new Insets(2, 12, 0, 4);
                this.getFormPanel().add(this.getUserLabelTwo(), constraints15);
                final GridBagConstraints constraints16 = new GridBagConstraints();
                constraints16.gridx = 1;
                constraints16.gridy = 6;
                constraints16.fill = 2;
                constraints16.weightx = 1.0;
                constraints16.insets = new Insets(0, 2, 2, 4);
                this.getFormPanel().add(this.getAgentCombo(), constraints16);
                final GridBagConstraints constraints17 = new GridBagConstraints();
                constraints17.gridx = 1;
                constraints17.gridy = 8;
                constraints17.fill = 2;
                constraints17.weightx = 1.0;
                constraints17.insets = new Insets(0, 2, 2, 4);
                final GridBagConstraints constraints18 = new GridBagConstraints();
                constraints18.gridx = 0;
                constraints18.gridy = 6;
                constraints18.anchor = 17;
                constraints18.insets = new Insets(2, 12, 0, 4);
                this.formPanel.add(this.getUserCombo(), constraints17);
                this.getFormPanel().add(this.getContextLabelTwo(), constraints18);
                final GridBagConstraints constraints19 = new GridBagConstraints();
                constraints19.gridx = 0;
                constraints19.gridy = 8;
                constraints19.anchor = 17;
                constraints19.insets = new Insets(2, 12, 0, 4);
                final GridBagConstraints constraints20 = new GridBagConstraints();
                constraints20.gridx = 1;
                constraints20.gridy = 10;
                constraints20.gridwidth = 2;
                constraints20.fill = 2;
                constraints20.insets = new Insets(0, 2, 2, 4);
                this.formPanel.add(this.getPasswordLabel(), constraints19);
                this.formPanel.add(this.getLimitCheckBox(), constraints20);
                // dateLabel and endDateLabel are built near the top of this method and have no
                // getters, so they are added straight from their fields.
                this.formPanel.add(this.dateLabel, constraints5);
                this.formPanel.add(this.getUserEdit(), constraints4);
                this.formPanel.add(this.endDateLabel, constraints3);
                this.formPanel.add(this.getLogTypeCombo(), constraints2);
                this.formPanel.add(this.getWarningLabel(), constraints);
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.formPanel;
    }
    
    /**
     * Builds the row 1 label shown beside the start date field and stores it in contextLabel.
     */
    private JLabel getConnectionLabel() {
        if (this.contextLabel == null) {
            try {
                (this.contextLabel = new JLabel()).setName(decodeString(""));
                this.contextLabel.setText(SnpResEditFrame.a(decodeString("")));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.contextLabel;
    }
    
    /**
     * Builds the row 3 label shown beside the end date field and stores it in userLabel.
     */
    private JLabel getSessionLabel() {
        if (this.userLabel == null) {
            try {
                (this.userLabel = new JLabel()).setName(decodeString(""));
                this.userLabel.setText(SnpResEditFrame.a(decodeString("")));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.userLabel;
    }
    
    /**
     * Builds the row 0 heading label and stores it in titleLabel.
     */
    private JLabel getSecurityLabel() {
        if (this.titleLabel == null) {
            try {
                (this.titleLabel = new JLabel()).setName(decodeString(""));
                this.titleLabel.setText(SnpResEditFrame.a(decodeString("")));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.titleLabel;
    }
    
    private JLabel getContextLabelTwo() {
        if (this.contextLabelTwo == null) {
            try {
                (this.contextLabelTwo = new JLabel()).setName(decodeString(""));
                this.contextLabelTwo.setText(SnpResEditFrame.a(decodeString("")));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.contextLabelTwo;
    }
    
    private JLabel getUserLabelTwo() {
        if (this.userLabelTwo == null) {
            try {
                (this.userLabelTwo = new JLabel()).setName(decodeString(""));
                this.userLabelTwo.setText(SnpResEditFrame.a(decodeString("")));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.userLabelTwo;
    }
    
    private JLabel getPasswordLabel() {
        if (this.passwordLabel == null) {
            try {
                (this.passwordLabel = new JLabel()).setName(decodeString(""));
                this.passwordLabel.setText(SnpResEditFrame.a(decodeString("")));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.passwordLabel;
    }
    
    /**
     * In the shown code, only onToday writes this field, because initialize makes it read-only.
     */
    private JTextField getStartDateField() {
        if (this.startDateField == null) {
            try {
                (this.startDateField = new PopupTextField()).setName(decodeString(""));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.startDateField;
    }
    
    /**
     * initialize makes this field read-only and fills it with the current time.
     */
    private JTextField getEndDateField() {
        if (this.endDateField == null) {
            try {
                (this.endDateField = new PopupTextField()).setName(decodeString(""));
            }
            catch (Throwable t) {
                this.handleError(t);
            }
        }
        return this.endDateField;
    }
    
    /**
     * The body is empty, so every error routed here from the getters and the handle methods is
     * discarded.
     */
    private void handleError(final Throwable t) {
    }
    
    /**
     * Adds the one dispatcher to four buttons and three combos as action listener, and to the
     * context combo as item listener. Each getter builds its component if needed, so call order
     * does not matter here.
     */
    private void registerListeners() throws Exception {
        this.getCancelButton().addActionListener(this.dispatcher);
        this.getPurgeButton().addActionListener(this.dispatcher);
        this.getTodayButton().addActionListener(this.dispatcher);
        this.getHelpButton().addActionListener(this.dispatcher);
        this.getContextCombo().addActionListener(this.dispatcher);
        this.getAgentCombo().addActionListener(this.dispatcher);
        this.getUserCombo().addActionListener(this.dispatcher);
        this.getContextCombo().addItemListener(this.dispatcher);
    }
    
    /**
     * Builds and configures the window, then loads the data. An error in the try block goes to
     * handleError, but the end date prefill, loadItems and centering still run after it.
     */
    private void initialize() {
        try {
            this.setName(decodeString(""));
            this.setContentPane(this.getContentPanel());
            // Value 2 is DISPOSE_ON_CLOSE, so closing through the window frame disposes the
            // dialog, whereas onCancel and onPurge only hide it.
            this.setDefaultCloseOperation(2);
            this.setSize(366, 275);
            this.setModal(true);
            this.setResizable(false);
            // Listeners are in place before loadItems runs, so adding and selecting combo items
            // there already reaches the dispatcher.
            this.registerListeners();
            this.getStartDateField().setEditable(false);
            this.getEndDateField().setEditable(false);
            // Purge is the root pane's default button, so pressing Enter in the form starts a
            // purge.
            this.getRootPane().setDefaultButton(this.getPurgeButton());
        }
        catch (Throwable t) {
            this.handleError(t);
        }
        final Calendar instance = Calendar.getInstance();
        // The end date defaults to now, written in the default date-time format that
        // purgeSessionLog parses back. If the user leaves it unchanged, the purge uses the moment
        // the dialog opened, to the precision that format keeps, as its end bound.
        this.getEndDateField().setText(DateFormat.getDateTimeInstance().format(instance.getTime()));
        this.loadItems();
        ComponentUtil.centerOn(this.getOwner(), this);
    }
    
    /**
     * Fills the three combos. The context combo gets its all entry, then each context name, while
     * name-to-code pairs are recorded in warningLabelOld. The agent combo gets two leading
     * entries, then agent names. The user combo gets its all entry, then user names, and finally
     * the saved context is reselected. The first exception stops loading and is swallowed, which
     * leaves the combos partly filled.
     */
    private void loadItems() {
        // Snapshot of OptionDialogBase.branchFlag. The agent names, the whole user combo and the
        // saved-context restore are loaded only when it is 0.
        final int branchFlag = OptionDialogBase.branchFlag;
        try {
            Vector objectLst = SnpContext.getObjectLst(null, this.connectionLabel, this.sessionLabel, this.securityLabel, decodeString(""));
            this.warningLabelOld = new HashMap();
            this.getContextCombo().addItem(this.allContextsItem);
            int n = 0;
            for (; n < objectLst.size(); ++n) {
                this.warningLabelOld.put(((SnpContext)objectLst.get(n)).getContextName(), ((SnpContext)objectLst.get(n)).getContextCode());
                this.getContextCombo().addItem(((SnpContext)objectLst.get(n)).getContextName());
            }
            // Two leading agent entries. purgeSessionLog turns only allItemsText into a null
            // agent, while allAgentsItem is passed on as an ordinary agent string.
            this.getAgentCombo().addItem(this.allItemsText);
            this.getAgentCombo().addItem(this.allAgentsItem);
            objectLst = GeneratedSnpAgent.getObjectLst(null, this.connectionLabel, this.sessionLabel, this.securityLabel, decodeString(""));
            n = 0;
            if (branchFlag == 0) {
                for (; n < objectLst.size(); ++n) {
                    this.getAgentCombo().addItem(((SnpAgent)objectLst.get(n)).getAgentName());
                }
                this.getUserCombo().addItem(this.allUsersItem);
                objectLst = GeneratedSnpUser.getObjectLst(null, this.connectionLabel, this.sessionLabel, this.securityLabel, decodeString(""));
                n = 0;
                if (branchFlag == 0) {
                    for (; n < objectLst.size(); ++n) {
                        this.getUserCombo().addItem(((SnpUser)objectLst.get(n)).getWuserName());
                    }
                    this.userParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
                    // Only a non-empty saved value is applied. If it differs from the current
                    // selection, selecting it fires the context combo listeners, including the
                    // item listener that writes the value back.
                    if (this.userParam != null && this.userParam.getValue() != null && !this.userParam.getValue().equals("")) {
                        this.getContextCombo().setSelectedItem(this.userParam.getValue());
                    }
                }
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * hide leaves the dialog and its state intact rather than disposing it.
     */
    public void onCancel(final ActionEvent actionEvent) {
        this.hide();
    }
    
    /**
     * Opens a date-time picker preset to now. A showModal result of 0 writes the picked time into
     * the start date field in the default date-time format; any other result leaves the field
     * unchanged.
     */
    public void onToday(final ActionEvent actionEvent) throws ParseException {
        final DateTimeDialog dateTimeDialog = new DateTimeDialog();
        dateTimeDialog.setDateTime(Calendar.getInstance().getTime());
        if (dateTimeDialog.showModal() == 0) {
            this.getStartDateField().setText(DateFormat.getDateTimeInstance().format(new Date(dateTimeDialog.getTimeMillis())));
        }
    }
    
    /**
     * Shows a wait cursor, runs the purge and hides the dialog on success. On failure it shows an
     * error and keeps the dialog open, so the filters can be adjusted. In both cases the owner
     * frame is refreshed and the cursor restored.
     */
    public void onPurge(final ActionEvent actionEvent) {
        // Value 3 is Cursor.WAIT_CURSOR.
        this.getPurgeButton().setCursor(Cursor.getPredefinedCursor(3));
        try {
            this.purgeSessionLog();
            this.hide();
        }
        catch (ParseException ex) {
            ErrorDialogs.showError(ex, this, SnpResEditFrame.a(decodeString("")));
        }
        catch (Exception ex2) {
            ErrorDialogs.showError(ex2, this, SnpResEditFrame.a(decodeString("")));
        }
        ((SnpsSplitFrame)this.getOwner()).refreshSplitFrame();
        this.getPurgeButton().setCursor(Cursor.getDefaultCursor());
    }
    
    public void onHelp(final ActionEvent actionEvent) {
    }
    
    public void onDateClear(final ActionEvent actionEvent) {
    }
    
    /**
     * Value 1 is ItemEvent.SELECTED. Deselection events are ignored, so only the newly chosen
     * context name is saved.
     */
    public void onItemChanged(final ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == 1) {
            this.userParam.setValue((String)this.getContextCombo().getSelectedItem());
        }
    }
    
    public void onExtra(final ActionEvent actionEvent) {
    }
    
    /**
     * Standalone launcher. It builds the dialog without an owner or connection, grows it by the
     * window insets and attaches an ExitOnClose20 window listener.
     */
    public static void main(final String[] array) {
        try {
            final PurgeSessionDialog purgeSessionDialog = new PurgeSessionDialog();
            purgeSessionDialog.setModal(true);
            final Insets insets = purgeSessionDialog.getInsets();
            // For example, a 366 by 275 dialog with top, left, bottom and right insets of 30, 4, 4
            // and 4 becomes 374 by 309.
            purgeSessionDialog.setSize(purgeSessionDialog.getWidth() + insets.left + insets.right, purgeSessionDialog.getHeight() + insets.top + insets.bottom);
            purgeSessionDialog.addWindowListener(new ExitOnClose20());
            purgeSessionDialog.show();
        }
        catch (Throwable t) {
            System.err.println(decodeString(""));
            t.printStackTrace(System.out);
        }
    }
    
    /**
     * Turns the dialog state into purgeLog arguments. Each date field gives a Timestamp, or null
     * when blank. The selected context name becomes its code, or null. The allItemsText agent and
     * the allUsersItem user become null. The log type pair supplies its value, and the user text
     * and limit flag pass through unchanged.
     */
    protected void purgeSessionLog() throws ParseException, SnpsQueryException, SQLException, SecurityAccessException, Exception {
        Timestamp timestamp = null;
        Timestamp timestamp2 = null;
        final String text = this.getStartDateField().getText();
        final String text2 = this.getEndDateField().getText();
        // replaceNVL is applied before the empty test, and the raw text is then parsed. For
        // example, an empty start field and an end field still holding the prefilled time give
        // timestamp null and timestamp2 at that time.
        if (!SnpsStringTools.replaceNVL(text).equals("")) {
            final Calendar instance = Calendar.getInstance();
            // Parses with the same default date-time format used to write the field. Text in any
            // other format throws a ParseException, which onPurge reports.
            instance.setTime(DateFormat.getDateTimeInstance().parse(text));
            timestamp = new Timestamp(instance.getTime().getTime());
        }
        if (!SnpsStringTools.replaceNVL(text2).equals("")) {
            final Calendar instance2 = Calendar.getInstance();
            instance2.setTime(DateFormat.getDateTimeInstance().parse(text2));
            timestamp2 = new Timestamp(instance2.getTime().getTime());
        }
        // Looks up the selected name: a context name gives its code, and the all-contexts entry is
        // absent from the map, so it gives null.
        String contextCode = (String)this.warningLabelOld.get(this.getContextCombo().getSelectedItem());
        if (contextCode == null) {
            contextCode = null;
        }
        String s = (String)this.getAgentCombo().getSelectedItem();
        if (s.equals(this.allItemsText)) {
            s = null;
        }
        // purgeLog receives the pair's value, not the label shown in the combo.
        final String value = ((SnpsStringPair)this.getLogTypeCombo().getSelectedItem()).getValue();
        String s2 = (String)this.getUserCombo().getSelectedItem();
        // Only the all-users entry becomes null; a real user name is passed through.
        if (s2.equals(this.allUsersItem)) {
            s2 = null;
        }
        // The free user text and the limit flag are passed exactly as entered, alongside the three
        // connection objects.
        SnpSession.purgeLog(timestamp, timestamp2, contextCode, s, value, s2, this.getUserEdit().getText(), this.getLimitCheckBox().isSelected(), this.connectionLabel, this.sessionLabel, this.securityLabel);
    }
    
    /**
     * Uses a BorderLayout, with the form and the button row placed at the two region strings.
     */
    private JPanel getContentPanel() {
        if (this.contentPanel == null) {
            (this.contentPanel = new JPanel()).setLayout(new BorderLayout());
            this.contentPanel.add(this.getFormPanel(), decodeString(""));
            this.contentPanel.add(this.getButtonPanel(), decodeString(""));
        }
        return this.contentPanel;
    }
    
    private JPanel getButtonPanel() {
        if (this.buttonPanel == null) {
            final FlowLayout layout = new FlowLayout();
            // Value 2 is FlowLayout.RIGHT, which places purge and then cancel at the right edge.
            layout.setAlignment(2);
            (this.buttonPanel = new JPanel()).setLayout(layout);
            this.buttonPanel.add(this.getPurgeButton(), null);
            this.buttonPanel.add(this.getCancelButton(), null);
        }
        return this.buttonPanel;
    }
    
    /**
     * Free-text user filter. Its document listener is built with this dialog,
     * updateWarningVisibility reads the text, and purgeSessionLog passes it on.
     */
    private JTextField getUserEdit() {
        if (this.userEdit == null) {
            (this.userEdit = new JTextField()).setText("");
            this.userEdit.getDocument().addDocumentListener(new DocumentRefreshListener(this));
        }
        return this.userEdit;
    }
    
    private JComboBox getLogTypeCombo() {
        if (this.logTypeCombo == null) {
            // Four log types. Each pair's label comes from resources, and its value is what
            // purgeSessionLog passes on. StringPairRenderer, built with this dialog, draws the
            // entries.
            final Vector<SnpsStringPair> c = new Vector<SnpsStringPair>();
            c.add(new SnpsStringPair(SnpResEditFrame.a(decodeString("")), ""));
            c.add(new SnpsStringPair(SnpResEditFrame.a(decodeString("")), ""));
            c.add(new SnpsStringPair(SnpResEditFrame.a(decodeString("")), ""));
            c.add(new SnpsStringPair(SnpResEditFrame.a(decodeString("")), ""));
            (this.logTypeCombo = new JComboBox(c)).setRenderer(new StringPairRenderer(this));
        }
        return this.logTypeCombo;
    }
    
    /**
     * Hidden until updateWarningVisibility shows it. Its tooltip comes from resources, its icon
     * from a resource relative to this class, and its mouse listener is a HelpClickListener built
     * with this dialog.
     */
    private JLabel getWarningLabel() {
        if (this.warningLabel == null) {
            (this.warningLabel = new JLabel()).setText("");
            this.warningLabel.setToolTipText(SnpResEditFrame.a(decodeString("")));
            this.warningLabel.setIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
            this.warningLabel.setVisible(false);
            this.warningLabel.addMouseListener(new HelpClickListener(this));
        }
        return this.warningLabel;
    }
    
    // XOR-decodes a string with a repeating five-character key.
    private static String decodeString(final String s) {
        // Each char is XORed with a key char chosen by its index modulo 5. The output therefore
        // has the input's length, and applying the method twice restores the input.
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            charArray[i] ^= (char)((i % 5 != 0) ? ((i % 5 == 1) ? 'a' : ((i % 5 == 2) ? 'g' : ((i % 5 == 3) ? '\f' : 'u'))) : ')');
        }
        return new String(charArray);
    }

    /**
     * These package-level static methods let other classes in this package reach the private
     * getters and handle methods. Each dispatch method goes through its handle wrapper and so gets
     * the same error routing.
     */
    static JButton getCancelButtonOf(PurgeSessionDialog dialog) {
        return dialog.getCancelButton();
    }

    static void dispatchCancel(PurgeSessionDialog dialog, ActionEvent event) {
        dialog.handleCancel(event);
    }

    static JButton getPurgeButtonOf(PurgeSessionDialog dialog) {
        return dialog.getPurgeButton();
    }

    static void dispatchPurge(PurgeSessionDialog dialog, ActionEvent event) {
        dialog.handlePurge(event);
    }

    static JButton getTodayButtonOf(PurgeSessionDialog dialog) {
        return dialog.getTodayButton();
    }

    static void dispatchToday(PurgeSessionDialog dialog, ActionEvent event) {
        dialog.handleToday(event);
    }

    static JComboBox getContextComboOf(PurgeSessionDialog dialog) {
        return dialog.getContextCombo();
    }

    static void dispatchDateClear(PurgeSessionDialog dialog, ActionEvent event) {
        dialog.handleDateClear(event);
    }

    static JComboBox getAgentComboOf(PurgeSessionDialog dialog) {
        return dialog.getAgentCombo();
    }

    static void dispatchHelp(PurgeSessionDialog dialog, ActionEvent event) {
        dialog.handleHelp(event);
    }

    static JComboBox getUserComboOf(PurgeSessionDialog dialog) {
        return dialog.getUserCombo();
    }

    static void dispatchExtra(PurgeSessionDialog dialog, ActionEvent event) {
        dialog.handleExtra(event);
    }

    static void dispatchItemChange(PurgeSessionDialog dialog, ItemEvent event) {
        dialog.handleItemChange(event);
    }

    static JTextField getEndDateFieldOf(PurgeSessionDialog dialog) {
        return dialog.getEndDateField();
    }

    /**
     * Sends a Throwable from outside to the same empty handleError that the internal wrappers use.
     */
    static void dispatchError(PurgeSessionDialog dialog, Throwable t) {
        dialog.handleError(t);
    }
}

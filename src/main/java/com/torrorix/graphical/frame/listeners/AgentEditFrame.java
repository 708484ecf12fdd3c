/*
 * Builds a Swing editing frame for one SnpAgent: a tabbed pane whose first tab holds value fields
 * bound to the edited object plus a row of three buttons, and whose second tab, added only when a
 * license check passes, shows an auto-sized table of linked agents. Components are created lazily
 * by getters that cache them in fields, and initialize wires one shared listener, appends panels
 * supplied by the superclass as further tabs, loads content and enables the buttons per permission
 * checks. beforeLoad fills defaults for a new agent and installs the LbAgentTable model.
 * commitEditors validates the numeric field, saves the agent, then saves the table's changes and
 * commits, restoring state on failure.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.FileException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.graphical.action2.AgentTestAction;
import com.torrorix.graphical.action2.ShowAgentListAction;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.impl.LbAgentTable;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Every lazily built widget lives in one of these fields and is created on the first call to its
 * getter. Later calls return the cached instance, so the getters can call each other in any order
 * without building a component twice.
 */
public class AgentEditFrame extends ObjectVersionEditFrame {
    private JTabbedPane tabbedPane = null;
    private JPanel gridPanel = null;
    private JPanel contentPanel = null;
    private JPanel agentsTablePanel = null;
    private JPanel detailsPanel = null;
    private JPanel tabHostPanel = null;
    private JPanel detailPanel = null;
    private JPanel auxPanel = null;
    private JPanel extraPanel = null;
    private ValueField shortField = null;
    private ValueField numericField = null;
    private ValueField longField = null;
    private ValueField mediumField = null;
    private JLabel mediumFieldLabel = null;
    private JLabel titleLabel = null;
    private JLabel shortFieldLabel = null;
    private JScrollPane tableScroll = null;
    private JLabel statusLabel = null;
    private JButton actionButton = null;
    private AutoSizeTable agentTable = null;
    private FlowLayout buttonLayout = null;
    private JButton refreshButton = null;
    private JButton wideButton = null;
    private JPanel nullLayoutPanel = null;
    private JPanel buttonPanel = null;
    /**
     * Loaded once, when the class initializes, from a base name produced by decodeString. Every
     * label, tab title, dialog text and error message in the frame is looked up in this bundle by
     * a decoded key.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    /**
     * One handler instance serves the whole frame: registerFrameListeners adds it as the frame's
     * property change listener and as the action listener of the refresh, wide and action buttons.
     */
    ButtonPanelListener actionHandler = new ButtonPanelListener(this);
    /**
     * Reentrancy guards for loadFirstTab, loadGroupTab and loadTableTab. Each is set while its
     * setter runs, so a nested call to the same loader during that work does nothing. The catch
     * blocks reset it so a later call can try again.
     */
    private boolean loadingFirstTab = false;
    private boolean loadingGroupTab = false;
    private boolean loadingTableTab = false;

    /**
     * Builds the frame without passing an edited object to the superclass. main uses this form.
     */
    public AgentEditFrame() {
        this.initialize();
    }

    public AgentEditFrame(Icon icon, SnpAgent agent, boolean flag) {
        super(icon, agent, flag);
        this.initialize();
    }

    public AgentEditFrame(Icon icon, DwgBasicGBObject object) throws Exception {
        super(icon, object);
        this.initialize();
    }

    public AgentEditFrame(Icon icon, DwgBasicGBObject object, boolean flag) throws Exception {
        super(icon, object, flag);
        this.initialize();
    }

    /**
     * Routes to onComputePlanning and turns any Throwable, including errors, into a report through
     * reportFrameError, so nothing propagates to the caller.
     */
    void handlePlanning(ActionEvent c) {
        try {
            onComputePlanning(c);
        } catch (Throwable ex) {
            reportFrameError(ex);
        }
    }

    /**
     * Same wrapping as handlePlanning, for the confirm-then-test sequence in runActionWithConfirm.
     */
    void handleRunPlanning(ActionEvent c) {
        try {
            runActionWithConfirm();
        } catch (Throwable ex) {
            reportFrameError(ex);
        }
    }

    /**
     * Same wrapping, for the agent list lookup in onLoadObjects.
     */
    void handleReload(ActionEvent c) {
        try {
            onLoadObjects(c);
        } catch (Throwable ex) {
            reportFrameError(ex);
        }
    }

    /**
     * addTab appends, so this tab's position depends on call order rather than the method name.
     * setTablePanel calls it last in registerFrameListeners. With the license tab present, the
     * order is details 0, agents 1, extra 2, detail 3, this one 4; without it, each index drops by
     * one.
     */
    private void addFirstTab(JPanel height) {
        try {
            this.getAgentTabbedPane().addTab(bundle.getString(AgentEditFrame.decodeString("")), height);
        } catch (Throwable ex) {
            reportFrameError(ex);
        }
    }

    /**
     * Returns the added component, or null when the add fails. It fails, and is reported, if the
     * content panel has not yet been set by attachContentPanel.
     */
    private Component addToContainer(JPanel width) {
        Component res = null;
        try {
            res = this.getAgentContentPanel().add(width);
        } catch (Throwable ex) {
            reportFrameError(ex);
        }
        return res;
    } // addToContainer()

    private void addSecondTab(JPanel width) {
        try {
            this.getAgentTabbedPane().addTab(bundle.getString(AgentEditFrame.decodeString("")), width);
        } catch (Throwable ex) {
            reportFrameError(ex);
        }
    }

    /**
     * Passes the superclass's form panel to setExtraPanel, which appends it as a tab. This is the
     * first call in registerFrameListeners to reach getAgentTabbedPane, so the tabbed pane and its
     * details tab are created here.
     */
    void loadFirstTab() {
        try {
            if (!this.loadingFirstTab) {
                this.loadingFirstTab = true;
                this.setExtraPanel(this.getFormPanel());
                this.loadingFirstTab = false;
            }
        } catch (Throwable t) {
            this.loadingFirstTab = false;
            reportFrameError(t);
        }
    }

    private void attachHostPanel() {
        try {
            this.setAuxPanel(this.getTabHostPanel());
        } catch (Throwable ex) {
            reportFrameError(ex);
        }
    }

    /**
     * Only stores the superclass's center panel. addToContainer depends on it, so this must run
     * before attachHostPanel.
     */
    private void attachContentPanel() {
        try {
            this.setAgentContentPanel(this.getCenterPanel());
        } catch (Throwable ex) {
            this.reportFrameError(ex);
        }
    } // attachContentPanel()

    /**
     * Hands the superclass's split panel to setDetailPanel, which appends it as a tab under the
     * same guard pattern as loadFirstTab.
     */
    void loadGroupTab() {
        try {
            if (!this.loadingGroupTab) {
                this.loadingGroupTab = true;
                this.setDetailPanel(this.getSplitPanel());
                this.loadingGroupTab = false;
            }
        } catch (Throwable t) {
            this.loadingGroupTab = false;
            this.reportFrameError(t);
        }
    }

    /**
     * Hands the superclass's table panel to setTablePanel, which appends it as the last tab.
     */
    void loadTableTab() {
        try {
            if (!this.loadingTableTab) {
                this.loadingTableTab = true;
                this.setTablePanel(this.getTablePanel());
                this.loadingTableTab = false;
            }
        } catch (Throwable t) {
            this.loadingTableTab = false;
            this.reportFrameError(t);
        }
    }

    private void addThirdTab(JPanel width) {
        try {
            this.getAgentTabbedPane().addTab(bundle.getString(AgentEditFrame.decodeString("")), width);
        } catch (Throwable ex) {
            reportFrameError(ex);
        }
    }

    /**
     * Returns a new empty Vector on every call. The linked agents are saved through the table
     * model in commitEditors instead.
     */
    protected Vector getObjectsToSave() throws Exception {
        return new Vector();
    }

    /**
     * Lays out a two-column grid. Row 0 holds the title label, row 1 the long field across both
     * columns, rows 2 and 3 the medium label and field in column 0 and the short label and field
     * in column 1, row 4 the status label, row 5 the numeric field, row 6 the button row and row 7
     * a filler panel.
     */
    private JPanel getDetailsPanel() {
        if (this.detailsPanel == null) {
            try {
                this.detailsPanel = new JPanel();
                this.detailsPanel.setName(AgentEditFrame.decodeString(""));
                this.detailsPanel.setLayout(new GridBagLayout());
                this.detailsPanel.setAlignmentY((float)0.5);
                GridBagConstraints labelCGridBagConstraints = new GridBagConstraints();
                labelCGridBagConstraints.gridx = 0;
                labelCGridBagConstraints.gridy = 0;
                // 17 is GridBagConstraints.WEST, so every labelled cell hugs the left edge. A fill
                // of 2 below is HORIZONTAL.
                labelCGridBagConstraints.anchor = 17;
                labelCGridBagConstraints.insets = new Insets(8, 12, 0, 0);
                // This recursive getter call is safe because the field was assigned above, so it
                // returns the panel under construction instead of building another.
                this.getDetailsPanel().add(this.getTitleLabel(), labelCGridBagConstraints);
                GridBagConstraints mediumFieldGridBagConstraints = new GridBagConstraints();
                mediumFieldGridBagConstraints.gridx = 0;
                mediumFieldGridBagConstraints.gridy = 1;
                mediumFieldGridBagConstraints.gridwidth = 2;
                mediumFieldGridBagConstraints.fill = 2;
                mediumFieldGridBagConstraints.anchor = 17;
                mediumFieldGridBagConstraints.weightx = 1.0;
                mediumFieldGridBagConstraints.insets = new Insets(0, 12, 2, 12);
                this.getDetailsPanel().add(this.getLongField(), mediumFieldGridBagConstraints);
                GridBagConstraints titleLabelGridBagConstraints4 = new GridBagConstraints();
                titleLabelGridBagConstraints4.gridx = 0;
                titleLabelGridBagConstraints4.gridy = 2;
                titleLabelGridBagConstraints4.anchor = 17;
                titleLabelGridBagConstraints4.insets = new Insets(2, 12, 0, 0);
                this.getDetailsPanel().add(this.getMediumFieldLabel(), titleLabelGridBagConstraints4);
                GridBagConstraints labelBGridBagConstraints4 = new GridBagConstraints();
                labelBGridBagConstraints4.gridx = 0;
                labelBGridBagConstraints4.gridy = 3;
                labelBGridBagConstraints4.fill = 2;
                labelBGridBagConstraints4.anchor = 17;
                labelBGridBagConstraints4.weightx = 1.0;
                labelBGridBagConstraints4.insets = new Insets(0, 12, 0, 0);
                this.getDetailsPanel().add(this.getMediumField(), labelBGridBagConstraints4);
                labelCGridBagConstraints = new GridBagConstraints();
                labelCGridBagConstraints.gridx = 1;
                labelCGridBagConstraints.gridy = 2;
                labelCGridBagConstraints.anchor = 17;
                labelCGridBagConstraints.insets = new Insets(2, 12, 0, 0);
                this.getDetailsPanel().add(this.getShortFieldLabel(), labelCGridBagConstraints);
                titleLabelGridBagConstraints4 = new GridBagConstraints();
                titleLabelGridBagConstraints4.gridx = 1;
                titleLabelGridBagConstraints4.gridy = 3;
                titleLabelGridBagConstraints4.fill = 2;
                titleLabelGridBagConstraints4.anchor = 17;
                titleLabelGridBagConstraints4.weightx = 1.0;
                titleLabelGridBagConstraints4.insets = new Insets(0, 12, 2, 12);
                this.getDetailsPanel().add(this.getShortField(), titleLabelGridBagConstraints4);
                labelBGridBagConstraints4 = new GridBagConstraints();
                labelBGridBagConstraints4.gridx = 0;
                labelBGridBagConstraints4.gridy = 7;
                labelBGridBagConstraints4.gridwidth = 2;
                // A fill of 1 is BOTH. Together with weighty 1.0, the empty filler panel absorbs
                // all spare vertical space and keeps rows 0 to 6 packed at the top.
                labelBGridBagConstraints4.fill = 1;
                labelBGridBagConstraints4.weightx = 1.0;
                labelBGridBagConstraints4.weighty = 1.0;
                labelBGridBagConstraints4.insets = new Insets(4, 4, 4, 4);
                this.getDetailsPanel().add(this.getNullLayoutPanel(), labelBGridBagConstraints4);
                mediumFieldGridBagConstraints = new GridBagConstraints();
                mediumFieldGridBagConstraints.gridx = 0;
                mediumFieldGridBagConstraints.gridy = 6;
                mediumFieldGridBagConstraints.gridwidth = 2;
                mediumFieldGridBagConstraints.fill = 1;
                mediumFieldGridBagConstraints.anchor = 17;
                mediumFieldGridBagConstraints.weightx = 1.0;
                mediumFieldGridBagConstraints.insets = new Insets(0, 0, 0, 8);
                this.getDetailsPanel().add(this.getAgentButtonPanel(), mediumFieldGridBagConstraints);
                labelBGridBagConstraints4 = new GridBagConstraints();
                labelBGridBagConstraints4.gridx = 0;
                labelBGridBagConstraints4.gridy = 4;
                labelBGridBagConstraints4.anchor = 17;
                labelBGridBagConstraints4.insets = new Insets(2, 12, 0, 0);
                this.getDetailsPanel().add(this.getAgentStatusLabel(), labelBGridBagConstraints4);
                mediumFieldGridBagConstraints = new GridBagConstraints();
                mediumFieldGridBagConstraints.gridx = 0;
                mediumFieldGridBagConstraints.gridy = 5;
                mediumFieldGridBagConstraints.anchor = 17;
                mediumFieldGridBagConstraints.weightx = 1.0;
                mediumFieldGridBagConstraints.insets = new Insets(0, 12, 0, 0);
                this.getDetailsPanel().add(this.getNumericField(), mediumFieldGridBagConstraints);
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.detailsPanel;
    }

    /**
     * Equal minimum, preferred and maximum sizes pin the button at 165 by 23 whatever its text
     * length.
     */
    JButton getWideButton() {
        if (this.wideButton == null) {
            try {
                this.wideButton = new JButton();
                this.wideButton.setName(AgentEditFrame.decodeString(""));
                this.wideButton.setPreferredSize(new Dimension(165, 23));
                this.wideButton.setText(bundle.getString(AgentEditFrame.decodeString("")));
                this.wideButton.setMaximumSize(new Dimension(165, 23));
                this.wideButton.setMinimumSize(new Dimension(165, 23));
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.wideButton;
    }

    JButton getRefreshButton() {
        if (this.refreshButton == null) {
            try {
                this.refreshButton = new JButton();
                this.refreshButton.setName(AgentEditFrame.decodeString(""));
                this.refreshButton.setText(bundle.getString(AgentEditFrame.decodeString("")));
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.refreshButton;
    }

    /**
     * Pinned at 57 by 23. The 10-pixel side margins leave 37 pixels of width for the label text.
     */
    JButton getActionButton() {
        if (this.actionButton == null) {
            try {
                this.actionButton = new JButton();
                this.actionButton.setName(AgentEditFrame.decodeString(""));
                this.actionButton.setText(bundle.getString(AgentEditFrame.decodeString("")));
                this.actionButton.setMaximumSize(new Dimension(57, 23));
                this.actionButton.setPreferredSize(new Dimension(57, 23));
                this.actionButton.setMinimumSize(new Dimension(57, 23));
                this.actionButton.setMargin(new Insets(2, 10, 2, 10));
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.actionButton;
    }

    private JLabel getAgentStatusLabel() {
        if (this.statusLabel == null) {
            try {
                this.statusLabel = new JLabel();
                this.statusLabel.setName(AgentEditFrame.decodeString(""));
                this.statusLabel.setText(bundle.getString(AgentEditFrame.decodeString("")));
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.statusLabel;
    }

    private JLabel getMediumFieldLabel() {
        if (this.mediumFieldLabel == null) {
            try {
                this.mediumFieldLabel = new JLabel();
                this.mediumFieldLabel.setName(AgentEditFrame.decodeString(""));
                this.mediumFieldLabel.setText(bundle.getString(AgentEditFrame.decodeString("")));
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.mediumFieldLabel;
    }

    private JLabel getTitleLabel() {
        if (this.titleLabel == null) {
            try {
                this.titleLabel = new JLabel();
                this.titleLabel.setName(AgentEditFrame.decodeString(""));
                this.titleLabel.setAlignmentY((float)0.0);
                this.titleLabel.setText(bundle.getString(AgentEditFrame.decodeString("")));
                // 2 is SwingConstants.LEFT.
                this.titleLabel.setHorizontalAlignment(2);
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.titleLabel;
    }

    private JLabel getShortFieldLabel() {
        if (this.shortFieldLabel == null) {
            try {
                this.shortFieldLabel = new JLabel();
                this.shortFieldLabel.setName(AgentEditFrame.decodeString(""));
                this.shortFieldLabel.setText(bundle.getString(AgentEditFrame.decodeString("")));
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.shortFieldLabel;
    }

    private JPanel getTabHostPanel() {
        if (this.tabHostPanel == null) {
            try {
                this.tabHostPanel = new JPanel();
                this.tabHostPanel.setName(AgentEditFrame.decodeString(""));
                this.tabHostPanel.setLayout(new BorderLayout());
                this.tabHostPanel.setBounds(536, 269, 390, 318);
                this.getTabHostPanel().add(this.getAgentTabbedPane(), AgentEditFrame.decodeString(""));
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.tabHostPanel;
    }

    /**
     * Holds the refresh, wide and action buttons in that left-to-right order. The layout from
     * createButtonLayout packs them against the right edge.
     */
    private JPanel getAgentButtonPanel() {
        if (this.buttonPanel == null) {
            try {
                this.buttonPanel = new JPanel();
                this.buttonPanel.setName(AgentEditFrame.decodeString(""));
                this.buttonPanel.setLayout(this.createButtonLayout());
                this.getAgentButtonPanel().add(this.getRefreshButton(), this.getRefreshButton().getName());
                this.getAgentButtonPanel().add(this.getWideButton(), this.getWideButton().getName());
                this.getAgentButtonPanel().add(this.getActionButton(), this.getActionButton().getName());
            } catch (Throwable t) {
                this.reportFrameError(t);
            }
        }
        return this.buttonPanel;
    }

    private FlowLayout createButtonLayout() {
        FlowLayout buttonLayout = null;
        try {
            buttonLayout = new FlowLayout();
            // 2 is FlowLayout.RIGHT. The horizontal gap of 5 sits between buttons.
            buttonLayout.setAlignment(2);
            buttonLayout.setHgap(5);
        } catch (Throwable t) {
            this.reportFrameError(t);
        }
        return buttonLayout;
    }

    private JPanel getNullLayoutPanel() {
        if (this.nullLayoutPanel == null) {
            try {
                this.nullLayoutPanel = new JPanel();
                this.nullLayoutPanel.setName(AgentEditFrame.decodeString(""));
                this.nullLayoutPanel.setLayout(null);
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.nullLayoutPanel;
    }

    /**
     * Stays null until attachContentPanel runs. There is no lazy creation here, unlike the other
     * panel getters.
     */
    private JPanel getAgentContentPanel() {
        return this.contentPanel;
    } 

    /**
     * Wraps the table's scroll pane in a BorderLayout panel. It is built only when
     * getAgentTabbedPane gets past the license check.
     */
    private JPanel getAgentsTablePanel() {
        if (this.agentsTablePanel == null) {
            try {
                this.agentsTablePanel = new JPanel();
                this.agentsTablePanel.setName(AgentEditFrame.decodeString(""));
                this.agentsTablePanel.setLayout(new BorderLayout());
                this.getAgentsTablePanel().add(this.getTableScroll(), AgentEditFrame.decodeString(""));
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.agentsTablePanel;
    }

    private JScrollPane getTableScroll() {
        if (this.tableScroll == null) {
            try {
                this.tableScroll = new JScrollPane();
                this.tableScroll.setName(AgentEditFrame.decodeString(""));
                // 20 and 30 are the AS_NEEDED policies for the vertical and horizontal scroll
                // bars.
                this.tableScroll.setVerticalScrollBarPolicy(20);
                this.tableScroll.setHorizontalScrollBarPolicy(30);
                this.getTableScroll().setViewportView(this.getAgentTable());
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.tableScroll;
    }

    /**
     * Creates the tab pane with the details panel at index 0. Creating it also triggers every
     * field and button getter reached from getDetailsPanel.
     */
    private JTabbedPane getAgentTabbedPane() {
        if (this.tabbedPane == null) {
            try {
                this.tabbedPane = new JTabbedPane();
                this.tabbedPane.setName(AgentEditFrame.decodeString(""));
                this.tabbedPane.setOpaque(true);
                this.tabbedPane.setForeground(Color.black);
                this.tabbedPane.insertTab(bundle.getString(AgentEditFrame.decodeString("")), null, this.getDetailsPanel(), null, 0);
                // The second tab is only added when the license check passes
                try {
                    // Any Exception from the check, including a failed cast or a null connection,
                    // lands in the empty catch. The frame then opens without the agents table tab,
                    // and the table panel and its scroll pane are never built.
                    DwgLicenseChecker.verifyLicenseKey(
                        AgentEditFrame.decodeString(""),
                        ((DwgObject)this.getObject()).getSecurityConnection(),
                        ((DwgObject)this.getObject()).getSecurityConnection().getSecurityToken());
                    this.tabbedPane.insertTab(bundle.getString(AgentEditFrame.decodeString("")), null, this.getAgentsTablePanel(), null, 1);
                } catch (Exception ignore) {}
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.tabbedPane;
    }

    /**
     * The 5-character limit caps input at 99999, so the Integer.parseInt in commitEditors cannot
     * overflow int. The unbounded maximum width lets the field stretch while its preferred width
     * stays 50.
     */
    private ValueField getNumericField() {
        if (this.numericField == null) {
            try {
                this.numericField = new ValueField();
                this.numericField.setName(AgentEditFrame.decodeString(""));
                this.numericField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 18));
                this.numericField.setLabel(AgentEditFrame.decodeString(""));
                this.numericField.setName2(bundle.getString(AgentEditFrame.decodeString("")));
                this.numericField.setPreferredSize(new Dimension(50, 18));
                this.numericField.setMinimumSize(new Dimension(50, 18));
                this.numericField.setMaxLength(5);
                // Binds the field to the edited object. Each of the four ValueFields is bound the
                // same way after its limits are set.
                this.numericField.setValue2(this.getObject());
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.numericField;
    }

    /**
     * getAgentTable and getTableScroll call each other. Whichever runs first assigns its field
     * before calling the other, so the cycle ends after one step. Either way the table becomes the
     * viewport view and its header the column header.
     */
    private AutoSizeTable getAgentTable() {
        if (this.agentTable == null) {
            try {
                this.agentTable = new AutoSizeTable();
                this.agentTable.setName(AgentEditFrame.decodeString(""));
                this.getTableScroll().setColumnHeaderView(this.agentTable.getTableHeader());
                // Enables the viewport's backing store.
                this.getTableScroll().getViewport().setBackingStoreEnabled(true);
                this.agentTable.setBounds(0, 0, 200, 200);
            } catch (Throwable t) {
                reportFrameError(t);
            }
        }
        return this.agentTable;
    }

    private JPanel getGridPanel() {
        return this.gridPanel;
    } 

    private JPanel getDetailPanel() {
        return this.detailPanel;
    }

    private JPanel getExtraPanel() {
        return this.extraPanel;
    }

    /**
     * Read-only when created and capped at 35 characters, the same limit as the long field.
     */
    private ValueField getMediumField() {
        if (this.mediumField == null) {
            try {
                this.mediumField = new ValueField();
                this.mediumField.setName(AgentEditFrame.decodeString(""));
                this.mediumField.setEditable2(false);
                this.mediumField.setMaximumSize(new Dimension(320, 18));
                this.mediumField.setLabel(AgentEditFrame.decodeString(""));
                this.mediumField.setPreferredSize(new Dimension(270, 18));
                this.mediumField.setMinimumSize(new Dimension(270, 18));
                this.mediumField.setMaxLength(35);
                this.mediumField.setValue2(this.getObject());
            } catch (Throwable t) {
                this.reportFrameError(t);
            }
        }
        return this.mediumField;
    }

    /**
     * The only field marked required and given help text. It starts non-editable and spans both
     * grid columns.
     */
    private ValueField getLongField() {
        if (this.longField == null) {
            try {
                this.longField = new ValueField();
                this.longField.setName(AgentEditFrame.decodeString(""));
                this.longField.setSelectable(true);
                this.longField.setName2(bundle.getString(AgentEditFrame.decodeString("")));
                this.longField.setMinimumSize(new Dimension(350, 18));
                this.longField.setHelpText(bundle.getString(AgentEditFrame.decodeString("")));
                this.longField.setEditable2(false);
                this.longField.setMaximumSize(new Dimension(350, 18));
                this.longField.setLabel(AgentEditFrame.decodeString(""));
                this.longField.setPreferredSize(new Dimension(350, 18));
                this.longField.setRequired(true);
                this.longField.setMaxLength(35);
                this.longField.setValue2(this.getObject());
            } catch (Throwable t) {
                this.reportFrameError(t);
            }
        }
        return this.longField;
    }

    private ValueField getShortField() {
        if (this.shortField == null) {
            try {
                this.shortField = new ValueField();
                this.shortField.setName(AgentEditFrame.decodeString(""));
                this.shortField.setEditable2(false);
                this.shortField.setLabel(AgentEditFrame.decodeString(""));
                this.shortField.setPreferredSize(new Dimension(65, 18));
                this.shortField.setMinimumSize(new Dimension(65, 18));
                this.shortField.setMaxLength(10);
                this.shortField.setValue2(this.getObject());
            } catch (Throwable t) {
                this.reportFrameError(t);
            }
        }
        return this.shortField;
    }

    private JPanel getAuxPanel() {
        return this.auxPanel;
    }

    /**
     * Single funnel for every caught Throwable in the frame; it delegates to the superclass's
     * reportError.
     */
    private void reportFrameError(Throwable t) {
        this.reportError(t);
    }

    /**
     * Returns early while the frame is updating, so no listener is added twice and no panel is
     * attached again. The steps then add the shared handler, append the form panel tab, store the
     * content panel, add the tab host to it, and append the split and table panel tabs.
     */
    private void registerFrameListeners() throws Exception {
        if (this.isUpdating())
            return;
        this.addPropertyChangeListener(this.actionHandler);
        this.getWideButton().addActionListener(this.actionHandler);
        this.getActionButton().addActionListener(this.actionHandler);
        this.getRefreshButton().addActionListener(this.actionHandler);
        this.loadFirstTab();
        // Must come before attachHostPanel: addToContainer adds to the content panel, which is
        // null until this line runs.
        this.attachContentPanel();
        this.attachHostPanel();
        this.loadGroupTab();
        this.loadTableTab();
    }

    /**
     * Sets the name and the 474 by 401 size, registers listeners and panels, then loads content
     * and sets button states.
     */
    private void initialize() {
        try {
            this.setName(AgentEditFrame.decodeString(""));
            this.setSize(474, 401);
            this.registerFrameListeners();
        } catch (Throwable t) {
            this.reportFrameError(t);
        }
        // A separate try block, so a failure while registering listeners does not stop content
        // loading or button enabling.
        try {
            this.loadContent();
            // Each button is enabled only if checkPassword accepts its own decoded key. The three
            // results are independent.
            getActionButton().setEnabled(checkPassword(AgentEditFrame.decodeString("")));
            getRefreshButton().setEnabled(checkPassword(AgentEditFrame.decodeString("")));
            getWideButton().setEnabled(checkPassword(AgentEditFrame.decodeString("")));
        } catch (Throwable t) {
            this.reportFrameError(t);
        }
    } 

    /**
     * Takes the next entity id from the object, stores it as the agent's id, then inserts the
     * object. The cast to SnpAgent assumes the edited object is an agent.
     */
    protected void throwNotSupported() throws Exception {
        DwgObject dw = (DwgObject)this.getObject();
        DbInt i = dw.getNextEntId();
        ((SnpAgent)dw).setIAgent(i);
        dw.insert();
    }

    /**
     * Runs computePlanning on the edited agent and shows a confirmation dialog on success.
     * FileException and every other Exception get separate bundle messages.
     */
    public void onComputePlanning(ActionEvent c) {
        try {
            SnpAgent agent = (SnpAgent)this.getObject();
            agent.computePlanning();
            new MessageDialog(this, 1, bundle.getString(AgentEditFrame.decodeString("")), bundle.getString(AgentEditFrame.decodeString("")), 0);
        } catch (FileException e) {
            ErrorDialogs.showError(e, this, bundle.getString(AgentEditFrame.decodeString("")));
        } catch (Exception e) {
        	ErrorDialogs.showError(e, this, bundle.getString(AgentEditFrame.decodeString("")));
        }
    } // onComputePlanning()

    /**
     * Shows a wait cursor on the refresh button while fetching the agent list through the agent's
     * repository and security connections. The finally block restores the default cursor on every
     * path.
     */
    public void onLoadObjects(ActionEvent c) {
        try {
            this.getRefreshButton().setCursor(Cursor.getPredefinedCursor(3));
            SnpAgent agent = (SnpAgent)this.getObject();
            ShowAgentListAction.showAgentList(
                agent,
                GeneratedSnpAgent.getObjectLst(null, agent.getRepositoryConnection(), agent.getSecurityConnection(), agent.getSecurityToken(), AgentEditFrame.decodeString(""))); 
            
        } catch (FileException e) {
            ErrorDialogs.showError(e, this, bundle.getString(AgentEditFrame.decodeString("")));
        } catch (UnknownHostException e) {
            ErrorDialogs.showError(e, this, SnpResEditFrame.getResourceString(AgentEditFrame.decodeString("")));
        } catch (ConnectException e) {
            ErrorDialogs.showError(e, this, SnpResEditFrame.getResourceString(AgentEditFrame.decodeString("")));
        } catch (Exception e) {
        	ErrorDialogs.showError(e, this, bundle.getString(AgentEditFrame.decodeString("")));
        } finally {
            this.getRefreshButton().setCursor(Cursor.getPredefinedCursor(0));
        }
    } // onLoadObjects()

    
    /**
     * When the frame's apply state is enabled, the user must answer Yes and confirmClose must
     * succeed before the test runs. When it is not enabled, the test runs at once.
     */
    public void runActionWithConfirm() {
        boolean confirmed = true;
        if (this.isApplyEnabled()) {
            // Option type 0 is YES_NO_OPTION. No, or closing the dialog, returns without running
            // anything.
            if (JOptionPane.showConfirmDialog(this, bundle.getString(AgentEditFrame.decodeString("")), bundle.getString(AgentEditFrame.decodeString("")), 0, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
                return;
            confirmed = this.confirmClose();
            // In verbose mode the method stops after confirmClose and never runs the test.
            if (AppConfig.verbose) return;
        }
        if (confirmed) {
            // Predefined cursor 3 is WAIT_CURSOR. The test action runs synchronously on this
            // thread before the cursor is reset.
            this.getActionButton().setCursor(Cursor.getPredefinedCursor(3));
            new AgentTestAction((SnpAgent)this.getObject(), this).actionPerformed(null);
            this.getActionButton().setCursor(Cursor.getDefaultCursor());
        }
    } // runActionWithConfirm()
    
    /**
     * Hosts an object-less instance as a plain JFrame's content pane, sized to the frame's own
     * size. Failures print a decoded message to standard error and the stack trace to standard
     * output.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            AgentEditFrame contentPanel = new AgentEditFrame();
            frame.setContentPane(contentPanel);
            frame.setSize(contentPanel.getSize());
            frame.addWindowListener(new ExitOnClose());
            frame.setVisible(true);
        } catch (Throwable t) {
            System.err.println(AgentEditFrame.decodeString(""));
            t.printStackTrace(System.out);
        }
    }

    /**
     * Rebuilds the superclass, then runs initialize again. The panel setters compare by identity,
     * so a tab is appended again only when a superclass getter returns a panel different from the
     * one cached.
     */
    protected void rebuild() {
        super.rebuild();
        this.initialize();
    }

    /**
     * Gives each of the three fields the frame's isReadOnly result as its editable flag.
     * beforeLoad calls it, so the flags are set again on every load.
     */
    private void applyFieldDefaults() {
        this.getLongField().setEditable2(this.isReadOnly());
        this.getMediumField().setEditable2(this.isReadOnly());
        this.getShortField().setEditable2(this.isReadOnly());
    }

    /**
     * Only stores the panel; unlike the other setters, it adds no tab or child.
     */
    private void setAgentContentPanel(JPanel panel) {
        if (this.contentPanel != panel) {
            try {
                this.contentPanel = panel;
            } catch (Throwable t) {
                this.reportFrameError(t);
            }
        }
    }

    /**
     * Passing the panel already cached does nothing. A different panel replaces the field and is
     * appended as another tab, and the previous tab stays in the pane.
     */
    private void setTablePanel(JPanel panel) {
        if (this.gridPanel != panel) {
            try {
                this.gridPanel = panel;
                this.addFirstTab(this.gridPanel);
            } catch (Throwable t) {
                this.reportFrameError(t);
            }
        }
    }

    private void setDetailPanel(JPanel panel) {
        if (this.detailPanel != panel) {
            try {
                this.detailPanel = panel;
                this.addSecondTab(this.detailPanel);
            } catch (Throwable t) {
                this.reportFrameError(t);
            }
        }
    }
    
    private void setExtraPanel(JPanel panel) {
        if (this.extraPanel != panel) {
            try {
                this.extraPanel = panel;
                this.addThirdTab(this.extraPanel);
            } catch (Throwable t) {
                this.reportFrameError(t);
            }
        }
    }

    /**
     * Same identity rule as the tab setters, except that the panel is added to the content panel
     * rather than to the tab pane.
     */
    private void setAuxPanel(JPanel panel) {
        if (this.auxPanel != panel) {
            try {
                this.auxPanel = panel;
                this.addToContainer(this.auxPanel);
            } catch (Throwable t) {
                this.reportFrameError(t);
            }
        }
    }

    /**
     * Runs before the frame loads its data. Verbose level 4 or higher logs its start and end.
     */
    protected void beforeLoad() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(bundle.getString(AgentEditFrame.decodeString("")));
        
        // Prepare controls
        this.applyFieldDefaults();
        
        // Defaults for a new agent
        SnpAgent sa = (SnpAgent)this.getObject();
        // A null agent id marks an agent not yet inserted. Such an agent gets host port 20910 and
        // max thread 1000 before the fields show its values.
        if (sa.getIAgent().isIsNull()) {
            sa.setHostPort(new DbInt(20910L, false));
            sa.setMaxThread(new DbInt(1000L, false));
        }
        // Both link settings are applied before LbAgentTable is built from the agent.
        sa.getLinkAgentLBAgentMaster().setInstanceRetrieve(true);
        sa.getLinkAgentLBAgentSlave().setInstanceRetrieve(true);
        LbAgentTable tm = new LbAgentTable(sa, this.isReadOnly());
        this.getAgentTable().setModel(tm);
        // Registers this frame to hear when the table stops editing a cell.
        this.getAgentTable().addEditStopListener(this);
        
        if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(bundle.getString(AgentEditFrame.decodeString("")));
    }

    /**
     * Appends a bundle prefix and a space, then either the agent name (plus a bundle suffix in
     * verbose mode) or a bundle placeholder when the name is null. Any exception is ignored, and
     * the title is then left unchanged.
     */
    protected void setDefaultTitle() {
    	StringBuffer title = new StringBuffer();
        try {
            title.append(bundle.getString(AgentEditFrame.decodeString("")) + " ");
            if (((SnpAgent)this.getObject()).getAgentName() != null) {
                title.append(((SnpAgent)this.getObject()).getAgentName());
                if (AppConfig.verbose)
                    title.append(bundle.getString(AgentEditFrame.decodeString("")));
            } else
                title.append(bundle.getString(AgentEditFrame.decodeString("")));
            this.setTitle(title.toString());
        } catch (Exception ignore) {
        }
    }
    
    /**
     * @throws SecurityAccessException
     */
    public void commitEditors()
                               throws SecurityAccessException,
                                      DwgMessageException,
                                      SQLException,
                                      Exception
    {
        // A zero value in the numeric field is rejected
        int maxThreads = Integer.parseInt(this.getNumericField().getText());
        // parseInt has already thrown NumberFormatException for empty or non-numeric text. Here,
        // "0" and "00" both parse to 0 and are rejected before anything is saved.
        if (maxThreads == 0)
            throw new SnpsInvalidValueException(bundle.getString(AgentEditFrame.decodeString("")));
        
        // Save the agent itself
        try {
            // A failed save rolls back first. An ExecutionException2 whose message, after
            // replaceNVL, equals DwgObject.MSG_ERROR_GENERIC shows a warning and is swallowed
            // unless verbose. Any other failure propagates.
            this.saveObject();
        } catch (Exception e) {
            this.rollbackTransaction();
            if (e instanceof ExecutionException2 &&
                SnpsStringTools.replaceNVL(e.getMessage())
                               .equals(DwgObject.MSG_ERROR_GENERIC)) {
                this.showLastChangeWarning();
                if (AppConfig.verbose) throw e;
            } else
                throw e;
        }
        
        // Save child objects and commit
        AutoSizeTable ast = this.getAgentTable();
        // The model is cast to LbAgentTable, which beforeLoad installed, and used through its
        // DwgTableModel type.
        DwgTableModel tm = (LbAgentTable)ast.getModel();
        try {
            // The table's changes are saved against the agent and then committed. The model's list
            // of deleted objects is cleared only after the commit succeeds. On any failure the
            // model restores its saved states and the exception is rethrown.
            tm.saveChanges((DwgObject)this.getObject());
            this.commitChanges();
            tm.clearDeletedObjects();
        } catch (Exception e) {
            tm.restoreSavedStates();
            throw e;
        }
    }

    /**
     * The output has the input's length, and applying the routine twice returns the original
     * string because XOR is its own inverse. Indexes 0, 5 and 10 share the first key value; index
     * 7 gives 7 % 5 = 2 and uses the third.
     */
    private static String decodeString(String src) {
    	
    	// XOR with a five-character repeating key
        char[] chr = src.toCharArray();
        for (int i = 0, length = chr.length; i < length; i++)
			chr[i] ^= ((i % 5) == 0) ? 0x4E : ((i % 5) == 1) ? 0x6C
				: ((i % 5) == 2) ? 0x1C : ((i % 5) == 3) ? 0x10 : 0x7B;
        return new String(chr);
    }
}

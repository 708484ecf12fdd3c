/*
 * Provides a Swing editor for a sub-model object, built on DwgObjectTableFrame and showing the
 * object in five tabs. The private getters create each widget once, on first call, and bind the
 * value fields to the edited object. initComponents registers one shared event handler on the
 * buttons, radios and text fields, wires the panel chain, builds the tabs and loads the object.
 * Radio choices switch the editability of two value fields and the browse button, and keys typed
 * in one field turn its text into an identifier-style code. commitEditors checks that this code is
 * unique within the parent model before saving, and the reverse actions run Reverse.reverse and
 * then commit or roll back.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.QueryException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.SelectableButtonPanel;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SubModelFrame
extends DwgObjectTableFrame {
    /**
     * Loaded once when the class initializes; a missing bundle or key here, or in the two
     * constants below, stops the class from initializing at all.
     */
    private static ResourceBundle messages16 = ResourceBundle.getBundle(SubModelFrame.decodeString(""));
    /**
     * Re-entrancy guard for initSecondaryContent: while true, a nested call made during
     * getFormPanel returns without doing anything.
     */
    private boolean refreshing = false;
    /**
     * One handler instance serves as the property-change, action, item, key and focus listener for
     * this frame; beforeLoad detaches it from the gauge bar again by reference.
     */
    SubModelEventHandler eventListener = new SubModelEventHandler(this);
    private JPanel currentPanel = null;
    private JPanel detailPanel = null;
    private JPanel tabHostPanel = null;
    private JTabbedPane tabbedPane44 = null;
    private JPanel firstTabPanel = null;
    private JPanel lastPanel = null;
    /**
     * Same kind of guard as refreshing, but for initTabFooter and getSplitPanel.
     */
    private boolean footerLoading = false;
    private JPanel gridTabPanel = null;
    private JPanel secondaryPanel = null;
    private JPanel bottomPanel = null;
    private ValueField gaugeBar = null;
    private ValueField spacer = null;
    private JLabel nameLabel26 = null;
    private JLabel titleLabel = null;
    private JLabel captionLabel = null;
    private static final String titleBorderText = SubModelFrame.messages16.getString(SubModelFrame.decodeString(""));
    public static final String displayName = SubModelFrame.messages16.getString(SubModelFrame.decodeString(""));
    private JPanel mainPanel27 = null;
    private JScrollPane scrollPane = null;
    private JButton actionButton = null;
    private JLabel iconLabel = null;
    private JTextPane helpPane = null;
    private JPanel buttonPanel29 = null;
    private FlowLayout flowLayout4 = null;
    private JPanel topPanel = null;
    private JLabel hintLabel = null;
    private LimitedTextField codeInput = null;
    private JPanel generalPanel = null;
    private JRadioButton radioFirst = null;
    private JRadioButton radioThird = null;
    private JRadioButton radioSecond = null;
    private SelectableButtonPanel radioGroupPanel = null;
    private JLabel modelNameLabel = null;
    private JLabel descLabel = null;
    private ValueField valueBar = null;
    private ValueField secondaryBar = null;
    private JPanel detailsPanel = null;
    private JButton browseButton = null;

    /**
     * Builds the full layout without an icon or object argument; main uses this form.
     */
    public SubModelFrame() {
        this.initComponents();
    }

    /**
     * Passes the icon, sub-model and create flag to the superclass before building widgets,
     * because the field getters read getObject() while they are being created.
     */
    public SubModelFrame(Icon i, SnpSubModel svr, boolean create) {
        super(i, svr, create);
        this.initComponents();
    }

    /**
     * The wrappers below route all exceptions, errors included, to reportError14, so nothing
     * thrown by a handler reaches the Swing event thread.
     */
    private void reverseFromMenu() {
        try {
            this.onReverseRequested();
        }
        catch (Throwable e) {
            this.reportError14(e);
        }
    }

    private void onReverseButton(ActionEvent e) {
        try {
            this.onReverseAction(e);
        }
        catch (Throwable e2) {
            this.reportError14(e2);
        }
    }

    private void onFirstRadioChange(ItemEvent e) {
        try {
            this.applyFirstRadio(e);
        }
        catch (Throwable e2) {
            this.reportError14(e2);
        }
    }

    private void onSecondRadioChange(ItemEvent e) {
        try {
            this.applySecondRadio(e);
        }
        catch (Throwable e2) {
            this.reportError14(e2);
        }
    }

    private void onThirdRadioChange(ItemEvent e) {
        try {
            this.applyThirdRadio(e);
        }
        catch (Throwable e2) {
            this.reportError14(e2);
        }
    }

    private void handleCodeChange(KeyEvent e) {
        try {
            this.sanitizeCodeText(e);
        }
        catch (Throwable e2) {
            this.reportError14(e2);
        }
    }

    private void handleCodeKey(KeyEvent e) {
        try {
            this.onCodeKeyTyped(e);
        }
        catch (Throwable e2) {
            this.reportError14(e2);
        }
    }

    private void onCodeFocus(FocusEvent e) {
        try {
            this.onCodeFocusChanged(e);
        }
        catch (Throwable e2) {
            this.reportError14(e2);
        }
    }

    /**
     * Returns the added component, or null if the add failed, for example when no current panel
     * has been set yet.
     */
    private Component addToCurrent(JPanel p) {
        Component result = null;
        try {
            result = this.getCurrentPanel().add(p);
        }
        catch (Throwable e) {
            this.reportError14(e);
        }
        return result;
    }

    private void hookDetailPanel(JPanel p) {
    }

    private void hookPanel(JPanel p) {
    }

    private void initPanelContent() {
        try {
            this.setCurrentPanel(this.getCenterPanel());
        }
        catch (Throwable e) {
            this.reportError14(e);
        }
    }

    /**
     * The flag is set before getFormPanel runs and cleared after it in both paths, so a failure
     * still leaves later calls free to proceed.
     */
    private void initSecondaryContent() {
        try {
            if (!this.refreshing) {
                this.refreshing = true;
                this.setDetailPanel(this.getFormPanel());
                this.refreshing = false;
            }
        }
        catch (Throwable e) {
            this.refreshing = false;
            this.reportError14(e);
        }
    }

    /**
     * Needs initPanelContent to have run first: setLastPanel adds the tab host into the current
     * panel, and with no current panel the add fails and is only reported.
     */
    private void initTabHost() {
        try {
            JPanel temp = this.getTabHostPanel();
            this.setLastPanel(temp);
        }
        catch (Throwable e) {
            this.reportError14(e);
        }
    }

    private void initTabFooter() {
        try {
            if (!this.footerLoading) {
                this.footerLoading = true;
                this.setSecondaryPanel(this.getSplitPanel());
                this.footerLoading = false;
            }
        }
        catch (Throwable e) {
            this.footerLoading = false;
            this.reportError14(e);
        }
    }

    /**
     * Runs the reverse for the edited sub-model and commits on the repository's database
     * connection; any exception shows an error dialog and rolls the same connection back.
     */
    public void reverseAndCommit() {
        SnpSubModel smod = null;
        try {
            smod = (SnpSubModel)this.getObject();
            Reverse.reverse(smod, null);
            // The commit happens only after Reverse.reverse returns normally, so a failed reverse
            // never commits partial work.
            smod.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
            new MessageDialog(this, 1, messages16.getString(SubModelFrame.decodeString("")), 0);
        }
        catch (Exception e) {
            try {
                new ErrorMessageDialog(this, 0, messages16.getString(SubModelFrame.decodeString("")), e);
                // If the cast above failed, smod is still null here; the resulting exception goes
                // to the inner catch and is reported instead of escaping.
                smod.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
            }
            catch (Exception e1) {
                this.reportError(e1);
            }
        }
    }

    /**
     * Asks for confirmation through an ExecuteDialog over the glass pane and runs the sub-model
     * execution only when showDialog returns 0.
     */
    public void showReverseDialog() {
        SnpSubModel smod = (SnpSubModel)this.getObject();
        ExecuteDialog dlg = null;
        try {
            dlg = new ExecuteDialog(this.getGlassPane(), smod, messages16.getString(SubModelFrame.decodeString("")));
            if (dlg.showDialog() == 0) {
                this.getParentSplitFrame().changeCursor(3);
                dlg.executeSubModel();
            }
        }
        catch (Exception e) {
            this.reportError14(e);
        }
        finally {
            // The finally block resets the cursor on every path, including cancel and failure, so
            // a changed cursor never stays on the parent frame.
            this.getParentSplitFrame().changeCursor(0);
        }
    }

    @Override
    protected Vector getObjectsToSave() throws Exception {
        Vector columnList = null;
        columnList = new Vector();
        return columnList;
    }

    private JButton getBrowseButton() {
        if (this.browseButton == null) {
            try {
                this.browseButton = new JButton();
                this.browseButton.setName(SubModelFrame.decodeString(""));
                this.browseButton.setToolTipText(messages16.getString(SubModelFrame.decodeString("")));
                this.browseButton.setText(messages16.getString(SubModelFrame.decodeString("")));
                // Narrow top and bottom margins with wide side margins.
                this.browseButton.setMargin(new Insets(1, 14, 1, 14));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.browseButton;
    }

    /**
     * Reused by the button panel, whose add call uses this button's own name as its layout
     * constraint.
     */
    private JButton getActionButton() {
        if (this.actionButton == null) {
            try {
                this.actionButton = new JButton();
                this.actionButton.setName(SubModelFrame.decodeString(""));
                this.actionButton.setToolTipText(messages16.getString(SubModelFrame.decodeString("")));
                this.actionButton.setText(messages16.getString(SubModelFrame.decodeString("")));
                this.actionButton.setMaximumSize(new Dimension(59, 21));
                // 0 is SwingConstants.CENTER for the vertical text position.
                this.actionButton.setVerticalTextPosition(0);
                this.actionButton.setPreferredSize(new Dimension(79, 21));
                this.actionButton.setMinimumSize(new Dimension(59, 21));
                this.actionButton.setMargin(new Insets(0, 1, 0, 1));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.actionButton;
    }

    private JLabel getIconLabel() {
        if (this.iconLabel == null) {
            try {
                this.iconLabel = new JLabel();
                this.iconLabel.setName(SubModelFrame.decodeString(""));
                // The icon is loaded through getResource relative to this class; if it is not
                // found, ImageIcon gets a null URL and the failure is reported, leaving the label
                // without an icon.
                this.iconLabel.setIcon(new ImageIcon(this.getClass().getResource(SubModelFrame.decodeString(""))));
                this.iconLabel.setIconTextGap(0);
                this.iconLabel.setText("");
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.iconLabel;
    }

    private JLabel getModelNameLabel() {
        if (this.modelNameLabel == null) {
            try {
                this.modelNameLabel = new JLabel();
                this.modelNameLabel.setName(SubModelFrame.decodeString(""));
                this.modelNameLabel.setText(messages16.getString(SubModelFrame.decodeString("")));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.modelNameLabel;
    }

    private JLabel getDescLabel() {
        if (this.descLabel == null) {
            try {
                this.descLabel = new JLabel();
                this.descLabel.setName(SubModelFrame.decodeString(""));
                this.descLabel.setText(messages16.getString(SubModelFrame.decodeString("")));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.descLabel;
    }

    private JLabel getHintLabel() {
        if (this.hintLabel == null) {
            try {
                this.hintLabel = new JLabel();
                this.hintLabel.setName(SubModelFrame.decodeString(""));
                this.hintLabel.setText(messages16.getString(SubModelFrame.decodeString("")));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.hintLabel;
    }

    private JLabel getNameLabel24() {
        if (this.nameLabel26 == null) {
            try {
                this.nameLabel26 = new JLabel();
                this.nameLabel26.setName(SubModelFrame.decodeString(""));
                this.nameLabel26.setText(messages16.getString(SubModelFrame.decodeString("")));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.nameLabel26;
    }

    private JLabel getTitleLabel() {
        if (this.titleLabel == null) {
            try {
                this.titleLabel = new JLabel();
                this.titleLabel.setName(SubModelFrame.decodeString(""));
                // Style 1 is Font.BOLD, at 12 points.
                this.titleLabel.setFont(new Font(SubModelFrame.decodeString(""), 1, 12));
                this.titleLabel.setText(messages16.getString(SubModelFrame.decodeString("")));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.titleLabel;
    }

    private JLabel getCaptionLabel() {
        if (this.captionLabel == null) {
            try {
                this.captionLabel = new JLabel();
                this.captionLabel.setName(SubModelFrame.decodeString(""));
                this.captionLabel.setText(messages16.getString(SubModelFrame.decodeString("")));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.captionLabel;
    }

    private JPanel getTabHostPanel() {
        if (this.tabHostPanel == null) {
            try {
                this.tabHostPanel = new JPanel();
                this.tabHostPanel.setName(SubModelFrame.decodeString(""));
                this.tabHostPanel.setLayout(new BorderLayout());
                this.tabHostPanel.setBounds(719, 64, 390, 318);
                // Calling getTabHostPanel again inside its own getter does not recurse, because
                // the field is assigned first and the nested call returns that same panel; the
                // other getters rely on the same order.
                this.getTabHostPanel().add(this.getTabbedPane39(), SubModelFrame.decodeString(""));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.tabHostPanel;
    }

    /**
     * Stacks one column: radio group in row 1, then the model-name label over the secondary bar
     * (rows 2 and 3), the description label over the value bar (rows 4 and 5) and the browse
     * button in row 6.
     */
    private JPanel getGeneralPanel() {
        if (this.generalPanel == null) {
            try {
                this.generalPanel = new JPanel();
                this.generalPanel.setName(SubModelFrame.decodeString(""));
                this.generalPanel.setLayout(new GridBagLayout());
                this.generalPanel.setAlignmentY(1.0f);
                GridBagConstraints gridBagConstraintsL00 = new GridBagConstraints();
                gridBagConstraintsL00.gridx = 1;
                gridBagConstraintsL00.gridy = 1;
                // fill 1 is GridBagConstraints.BOTH and anchor 18 is NORTHWEST, so the radio group
                // stretches across the width.
                gridBagConstraintsL00.fill = 1;
                gridBagConstraintsL00.anchor = 18;
                gridBagConstraintsL00.weightx = 1.0;
                gridBagConstraintsL00.insets = new Insets(8, 8, 0, 8);
                this.getGeneralPanel().add(this.getRadioGroupPanel(), gridBagConstraintsL00);
                GridBagConstraints gridBagConstraintsL01 = new GridBagConstraints();
                gridBagConstraintsL01.gridx = 1;
                gridBagConstraintsL01.gridy = 3;
                // fill 2 is HORIZONTAL: each field grows with the panel width while its label,
                // anchored WEST (17), keeps its natural size.
                gridBagConstraintsL01.fill = 2;
                gridBagConstraintsL01.weightx = 1.0;
                gridBagConstraintsL01.insets = new Insets(0, 12, 0, 12);
                this.getGeneralPanel().add(this.getSecondaryBar(), gridBagConstraintsL01);
                GridBagConstraints gridBagConstraintsL02 = new GridBagConstraints();
                gridBagConstraintsL02.gridx = 1;
                gridBagConstraintsL02.gridy = 2;
                gridBagConstraintsL02.anchor = 17;
                gridBagConstraintsL02.insets = new Insets(2, 12, 0, 12);
                this.getGeneralPanel().add(this.getModelNameLabel(), gridBagConstraintsL02);
                GridBagConstraints gridBagConstraintsL03 = new GridBagConstraints();
                gridBagConstraintsL03.gridx = 1;
                gridBagConstraintsL03.gridy = 5;
                gridBagConstraintsL03.fill = 2;
                gridBagConstraintsL03.weightx = 1.0;
                gridBagConstraintsL03.insets = new Insets(0, 12, 0, 12);
                this.getGeneralPanel().add(this.getValueBar(), gridBagConstraintsL03);
                GridBagConstraints gridBagConstraintsL04 = new GridBagConstraints();
                gridBagConstraintsL04.gridx = 1;
                gridBagConstraintsL04.gridy = 4;
                gridBagConstraintsL04.anchor = 17;
                gridBagConstraintsL04.insets = new Insets(2, 12, 0, 12);
                this.getGeneralPanel().add(this.getDescLabel(), gridBagConstraintsL04);
                GridBagConstraints gridBagConstraintsL05 = new GridBagConstraints();
                gridBagConstraintsL05.gridx = 1;
                gridBagConstraintsL05.gridy = 6;
                gridBagConstraintsL05.anchor = 17;
                gridBagConstraintsL05.insets = new Insets(4, 12, 0, 0);
                this.getGeneralPanel().add(this.getBrowseButton(), gridBagConstraintsL05);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.generalPanel;
    }

    /**
     * Puts the icon-and-help panel and the button panel together under the same BorderLayout, with
     * the position strings supplied through decodeString.
     */
    private JPanel getDetailsPanel() {
        if (this.mainPanel27 == null) {
            try {
                this.mainPanel27 = new JPanel();
                this.mainPanel27.setName(SubModelFrame.decodeString(""));
                this.mainPanel27.setLayout(new BorderLayout());
                this.getDetailsPanel().add(this.getTopPanel(), SubModelFrame.decodeString(""));
                this.getDetailsPanel().add(this.getButtonPanel22(), SubModelFrame.decodeString(""));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.mainPanel27;
    }

    /**
     * Single column: title label in row 0, caption over the gauge bar in rows 1 and 2, and the
     * hint over the code input in rows 3 and 4.
     */
    private JPanel getGridTabPanel() {
        if (this.gridTabPanel == null) {
            try {
                this.gridTabPanel = new JPanel();
                this.gridTabPanel.setName(SubModelFrame.decodeString(""));
                this.gridTabPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraintsL40 = new GridBagConstraints();
                gridBagConstraintsL40.gridx = 0;
                gridBagConstraintsL40.gridy = 1;
                gridBagConstraintsL40.anchor = 17;
                gridBagConstraintsL40.insets = new Insets(2, 12, 0, 12);
                this.getGridTabPanel().add(this.getCaptionLabel(), gridBagConstraintsL40);
                GridBagConstraints gridBagConstraintsL41 = new GridBagConstraints();
                gridBagConstraintsL41.gridx = 0;
                gridBagConstraintsL41.gridy = 2;
                gridBagConstraintsL41.fill = 2;
                gridBagConstraintsL41.anchor = 17;
                gridBagConstraintsL41.weightx = 1.0;
                gridBagConstraintsL41.insets = new Insets(0, 12, 4, 12);
                this.getGridTabPanel().add(this.getGaugeBar(), gridBagConstraintsL41);
                GridBagConstraints gridBagConstraintsL42 = new GridBagConstraints();
                gridBagConstraintsL42.gridx = 0;
                gridBagConstraintsL42.gridy = 0;
                gridBagConstraintsL42.anchor = 17;
                gridBagConstraintsL42.weightx = 1.0;
                // Only the title row has weightx without horizontal fill, so it takes up spare
                // width while staying left-aligned.
                gridBagConstraintsL42.insets = new Insets(8, 12, 0, 12);
                this.getGridTabPanel().add(this.getTitleLabel(), gridBagConstraintsL42);
                GridBagConstraints gridBagConstraintsL43 = new GridBagConstraints();
                gridBagConstraintsL43.gridx = 0;
                gridBagConstraintsL43.gridy = 3;
                gridBagConstraintsL43.anchor = 17;
                gridBagConstraintsL43.insets = new Insets(2, 12, 0, 12);
                this.getGridTabPanel().add(this.getHintLabel(), gridBagConstraintsL43);
                GridBagConstraints gridBagConstraintsL44 = new GridBagConstraints();
                gridBagConstraintsL44.gridx = 0;
                gridBagConstraintsL44.gridy = 4;
                gridBagConstraintsL44.fill = 2;
                gridBagConstraintsL44.anchor = 17;
                gridBagConstraintsL44.weightx = 1.0;
                gridBagConstraintsL44.insets = new Insets(0, 12, 4, 12);
                this.getGridTabPanel().add(this.getCodeInput(), gridBagConstraintsL44);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.gridTabPanel;
    }

    private JPanel getGeneralTabPanel() {
        if (this.detailsPanel == null) {
            try {
                this.detailsPanel = new JPanel();
                this.detailsPanel.setName(SubModelFrame.decodeString(""));
                this.detailsPanel.setLayout(new BorderLayout());
                this.getGeneralTabPanel().add(this.getGeneralPanel(), SubModelFrame.decodeString(""));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.detailsPanel;
    }

    /**
     * The action button is the only child; createButtonLayout makes the row right-aligned.
     */
    private JPanel getButtonPanel22() {
        if (this.buttonPanel29 == null) {
            try {
                this.buttonPanel29 = new JPanel();
                this.buttonPanel29.setName(SubModelFrame.decodeString(""));
                this.buttonPanel29.setLayout(this.createButtonLayout());
                this.getButtonPanel22().add(this.getActionButton(), this.getActionButton().getName());
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.buttonPanel29;
    }

    private FlowLayout createButtonLayout() {
        FlowLayout flayout = null;
        try {
            flayout = new FlowLayout();
            // 2 is FlowLayout.RIGHT.
            flayout.setAlignment(2);
        }
        catch (Throwable e) {
            this.reportError14(e);
        }
        return flayout;
    }

    /**
     * Column 1 holds the icon, stretched vertically (fill 3); column 2 holds the help scroll pane,
     * which fills both ways and takes all extra width.
     */
    private JPanel getTopPanel() {
        if (this.topPanel == null) {
            try {
                this.topPanel = new JPanel();
                this.topPanel.setName(SubModelFrame.decodeString(""));
                this.topPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraintsL11 = new GridBagConstraints();
                gridBagConstraintsL11.gridx = 1;
                gridBagConstraintsL11.gridy = 1;
                gridBagConstraintsL11.fill = 3;
                gridBagConstraintsL11.anchor = 17;
                gridBagConstraintsL11.insets = new Insets(0, 12, 0, 0);
                this.getTopPanel().add(this.getIconLabel(), gridBagConstraintsL11);
                GridBagConstraints gridBagConstraintsL12 = new GridBagConstraints();
                gridBagConstraintsL12.gridx = 2;
                gridBagConstraintsL12.gridy = 1;
                gridBagConstraintsL12.fill = 1;
                gridBagConstraintsL12.anchor = 17;
                gridBagConstraintsL12.weightx = 1.0;
                gridBagConstraintsL12.insets = new Insets(12, 12, 12, 12);
                this.getTopPanel().add(this.getScrollPane(), gridBagConstraintsL12);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.topPanel;
    }

    private JPanel getCurrentPanel() {
        return this.currentPanel;
    }

    /**
     * Name label in column 0 and the spacer field in column 1, which takes the spare width; the
     * whole panel has a titled border using titleBorderText.
     */
    private JPanel getBottomPanel() {
        if (this.bottomPanel == null) {
            try {
                this.bottomPanel = new JPanel();
                this.bottomPanel.setName(SubModelFrame.decodeString(""));
                this.bottomPanel.setBorder(new TitledBorder(titleBorderText));
                this.bottomPanel.setLayout(new GridBagLayout());
                this.bottomPanel.setBounds(43, 449, 368, 42);
                GridBagConstraints gridBagConstraintsL22 = new GridBagConstraints();
                gridBagConstraintsL22.gridx = 1;
                gridBagConstraintsL22.gridy = 0;
                gridBagConstraintsL22.fill = 2;
                gridBagConstraintsL22.anchor = 17;
                gridBagConstraintsL22.weightx = 1.0;
                gridBagConstraintsL22.insets = new Insets(0, 4, 0, 4);
                this.getBottomPanel().add(this.getSpacer(), gridBagConstraintsL22);
                GridBagConstraints gridBagConstraintsL21 = new GridBagConstraints();
                gridBagConstraintsL21.gridx = 0;
                gridBagConstraintsL21.gridy = 0;
                gridBagConstraintsL21.anchor = 17;
                gridBagConstraintsL21.insets = new Insets(0, 4, 0, 4);
                this.getBottomPanel().add(this.getNameLabel24(), gridBagConstraintsL21);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.bottomPanel;
    }

    /**
     * The three radio getters are alike; each radio's item changes reach the apply methods through
     * the shared event handler.
     */
    private JRadioButton getThirdRadio() {
        if (this.radioThird == null) {
            try {
                this.radioThird = new JRadioButton();
                this.radioThird.setName(SubModelFrame.decodeString(""));
                this.radioThird.setText(messages16.getString(SubModelFrame.decodeString("")));
                this.radioThird.setActionCommand("");
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.radioThird;
    }

    private JRadioButton getSecondRadio() {
        if (this.radioSecond == null) {
            try {
                this.radioSecond = new JRadioButton();
                this.radioSecond.setName(SubModelFrame.decodeString(""));
                this.radioSecond.setText(messages16.getString(SubModelFrame.decodeString("")));
                this.radioSecond.setActionCommand("");
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.radioSecond;
    }

    private JRadioButton getFirstRadio() {
        if (this.radioFirst == null) {
            try {
                this.radioFirst = new JRadioButton();
                this.radioFirst.setName(SubModelFrame.decodeString(""));
                this.radioFirst.setText(messages16.getString(SubModelFrame.decodeString("")));
                this.radioFirst.setActionCommand("");
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.radioFirst;
    }

    private JScrollPane getScrollPane() {
        if (this.scrollPane == null) {
            try {
                this.scrollPane = new JScrollPane();
                this.scrollPane.setName(SubModelFrame.decodeString(""));
                // The fixed 243-pixel height, repeated on the help pane, keeps the help text area
                // tall even when the layout has little room.
                this.scrollPane.setPreferredSize(new Dimension(100, 243));
                this.scrollPane.setMinimumSize(new Dimension(100, 243));
                this.getScrollPane().setViewportView(this.getHelpPane());
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.scrollPane;
    }

    private JTabbedPane getTabbedPane39() {
        if (this.tabbedPane44 == null) {
            try {
                this.tabbedPane44 = new JTabbedPane();
                this.tabbedPane44.setName(SubModelFrame.decodeString(""));
                this.tabbedPane44.setOpaque(true);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.tabbedPane44;
    }

    /**
     * removeAll comes first so that rebuild, which calls initComponents and therefore buildTabs
     * again, does not add duplicate tabs. The order sets the tab indices: grid tab 0, details 1,
     * general 2, form panel 3, split panel 4. The last two come from the superclass.
     */
    private void buildTabs() {
        this.getTabbedPane39().removeAll();
        this.getTabbedPane39().addTab(messages16.getString(SubModelFrame.decodeString("")), this.getFirstTabPanel());
        this.getTabbedPane39().addTab(messages16.getString(SubModelFrame.decodeString("")), this.getDetailsPanel());
        this.getTabbedPane39().addTab(messages16.getString(SubModelFrame.decodeString("")), this.getGeneralTabPanel());
        this.getTabbedPane39().addTab(messages16.getString(SubModelFrame.decodeString("")), this.getFormPanel());
        this.getTabbedPane39().addTab(messages16.getString(SubModelFrame.decodeString("")), this.getSplitPanel());
    }

    private JTextPane getHelpPane() {
        if (this.helpPane == null) {
            try {
                this.helpPane = new JTextPane();
                this.helpPane.setName(SubModelFrame.decodeString(""));
                this.helpPane.setPreferredSize(new Dimension(68, 243));
                this.helpPane.setText(messages16.getString(SubModelFrame.decodeString("")));
                this.helpPane.setBounds(0, 5, 11, 1);
                this.helpPane.setMinimumSize(new Dimension(68, 243));
                // Read-only: the pane shows help text from the bundle and is not an input.
                this.helpPane.setEditable(false);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.helpPane;
    }

    private JPanel getFirstTabPanel() {
        if (this.firstTabPanel == null) {
            try {
                this.firstTabPanel = new JPanel();
                this.firstTabPanel.setName(SubModelFrame.decodeString(""));
                this.firstTabPanel.setLayout(new BorderLayout());
                this.getFirstTabPanel().add(this.getGridTabPanel(), SubModelFrame.decodeString(""));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.firstTabPanel;
    }

    private JPanel getSecondaryPanel() {
        return this.secondaryPanel;
    }

    private JPanel getDetailPanel() {
        return this.detailPanel;
    }

    private SelectableButtonPanel getRadioGroupPanel() {
        if (this.radioGroupPanel == null) {
            try {
                this.radioGroupPanel = new SelectableButtonPanel();
                this.radioGroupPanel.setName(SubModelFrame.decodeString(""));
                // Justification 0 is TitledBorder.DEFAULT_JUSTIFICATION and position 2 is TOP;
                // displayName is padded with one space on each side so the title does not touch
                // the etched line.
                this.radioGroupPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer().append(" ").append(displayName).append(" ").toString(), 0, 2));
                this.radioGroupPanel.setLayout(new GridBagLayout());
                this.radioGroupPanel.setLabel(SubModelFrame.decodeString(""));
                // Binds the group to the edited object, as each value field below is bound.
                this.radioGroupPanel.setValue2(this.getObject());
                GridBagConstraints gridBagConstraintsL30 = new GridBagConstraints();
                gridBagConstraintsL30.gridx = 0;
                gridBagConstraintsL30.gridy = 0;
                gridBagConstraintsL30.anchor = 17;
                gridBagConstraintsL30.weightx = 1.0;
                gridBagConstraintsL30.insets = new Insets(0, 4, 0, 4);
                this.getRadioGroupPanel().add(this.getFirstRadio(), gridBagConstraintsL30);
                GridBagConstraints gridBagConstraintsL31 = new GridBagConstraints();
                gridBagConstraintsL31.gridx = 0;
                gridBagConstraintsL31.gridy = 1;
                // The first radio is anchored WEST (17) and the other two NORTHWEST (18), all in
                // column 0, rows 0 to 2.
                gridBagConstraintsL31.anchor = 18;
                gridBagConstraintsL31.weightx = 1.0;
                gridBagConstraintsL31.insets = new Insets(0, 4, 0, 4);
                this.getRadioGroupPanel().add(this.getSecondRadio(), gridBagConstraintsL31);
                GridBagConstraints gridBagConstraintsL32 = new GridBagConstraints();
                gridBagConstraintsL32.gridx = 0;
                gridBagConstraintsL32.gridy = 2;
                gridBagConstraintsL32.anchor = 18;
                gridBagConstraintsL32.weightx = 1.0;
                gridBagConstraintsL32.insets = new Insets(0, 4, 0, 4);
                this.getRadioGroupPanel().add(this.getThirdRadio(), gridBagConstraintsL32);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.radioGroupPanel;
    }

    /**
     * Required field with a 100-character limit; its key events drive sanitizeCodeText, whose
     * output fills the code input.
     */
    private ValueField getGaugeBar() {
        if (this.gaugeBar == null) {
            try {
                this.gaugeBar = new ValueField();
                this.gaugeBar.setName(SubModelFrame.decodeString(""));
                this.gaugeBar.setEditable2(false);
                this.gaugeBar.setMaximumSize(new Dimension(320, 18));
                this.gaugeBar.setLabel(SubModelFrame.decodeString(""));
                this.gaugeBar.setName2(messages16.getString(SubModelFrame.decodeString("")));
                this.gaugeBar.setPreferredSize(new Dimension(320, 18));
                this.gaugeBar.setRequired(true);
                this.gaugeBar.setMinimumSize(new Dimension(320, 18));
                this.gaugeBar.setMaxLength(100);
                this.gaugeBar.setValue2(this.getObject());
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.gaugeBar;
    }

    private ValueField getValueBar() {
        if (this.valueBar == null) {
            try {
                this.valueBar = new ValueField();
                this.valueBar.setName(SubModelFrame.decodeString(""));
                this.valueBar.setEditable2(false);
                this.valueBar.setMaximumSize(new Dimension(320, 18));
                this.valueBar.setLabel(SubModelFrame.decodeString(""));
                this.valueBar.setName2(messages16.getString(SubModelFrame.decodeString("")));
                this.valueBar.setPreferredSize(new Dimension(320, 18));
                this.valueBar.setMinimumSize(new Dimension(320, 18));
                // Limit of 10 characters, against 35 for the secondary bar, the spacer and the
                // code input.
                this.valueBar.setMaxLength(10);
                this.valueBar.setValue2(this.getObject());
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.valueBar;
    }

    /**
     * Holds the code that commitEditors saves: auto-formatted, limited to identifier characters
     * and 35 characters long, not marked required, with help text from SnpResEditFrame.
     */
    private LimitedTextField getCodeInput() {
        if (this.codeInput == null) {
            try {
                this.codeInput = new LimitedTextField();
                this.codeInput.setName(SubModelFrame.decodeString(""));
                this.codeInput.setEditable2(false);
                this.codeInput.setMaximumSize(new Dimension(320, 18));
                this.codeInput.setLabel(SubModelFrame.decodeString(""));
                this.codeInput.setName2(messages16.getString(SubModelFrame.decodeString("")));
                this.codeInput.setPreferredSize(new Dimension(320, 18));
                this.codeInput.setAutoFormat(true);
                this.codeInput.setRequired(false);
                this.codeInput.setMinimumSize(new Dimension(320, 18));
                this.codeInput.setMaxLength(35);
                this.codeInput.setValue2(this.getObject());
                this.codeInput.setIdentifierOnly(true);
                this.codeInput.setHelpText(SnpResEditFrame.getMessage(SubModelFrame.decodeString("")));
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.codeInput;
    }

    private ValueField getSecondaryBar() {
        if (this.secondaryBar == null) {
            try {
                this.secondaryBar = new ValueField();
                this.secondaryBar.setName(SubModelFrame.decodeString(""));
                this.secondaryBar.setEditable2(false);
                this.secondaryBar.setMaximumSize(new Dimension(320, 18));
                this.secondaryBar.setLabel(SubModelFrame.decodeString(""));
                this.secondaryBar.setName2(messages16.getString(SubModelFrame.decodeString("")));
                this.secondaryBar.setPreferredSize(new Dimension(320, 18));
                this.secondaryBar.setMinimumSize(new Dimension(320, 18));
                this.secondaryBar.setMaxLength(35);
                this.secondaryBar.setValue2(this.getObject());
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.secondaryBar;
    }

    private ValueField getSpacer() {
        if (this.spacer == null) {
            try {
                this.spacer = new ValueField();
                this.spacer.setName(SubModelFrame.decodeString(""));
                this.spacer.setEditable2(false);
                this.spacer.setLabel(SubModelFrame.decodeString(""));
                this.spacer.setPreferredSize(new Dimension(4, 20));
                this.spacer.setMaxLength(35);
                this.spacer.setValue2(this.getObject());
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
        return this.spacer;
    }

    private JPanel getLastPanel() {
        return this.lastPanel;
    }

    /**
     * Every handler and getter in this class sends its failures through this single point, which
     * hands them to the inherited reportError.
     */
    private void reportError14(Throwable t) {
        this.reportError(t);
    }

    private void checkAccess() throws SecurityAccessException {
        SnpSubModel subModel = (SnpSubModel)this.getObject();
    }

    /**
     * Returns early while the frame is updating, which skips both the listener registration and
     * the panel-chain setup below. The panel steps must run in this order: the current panel
     * first, then the form panel, then the tab host added into the current panel, then the split
     * panel.
     */
    private void registerListeners14() throws Exception {
        if (this.isUpdating()) {
            return;
        }
        this.addPropertyChangeListener(this.eventListener);
        this.getActionButton().addActionListener(this.eventListener);
        this.getBrowseButton().addActionListener(this.eventListener);
        this.getFirstRadio().addItemListener(this.eventListener);
        this.getSecondRadio().addItemListener(this.eventListener);
        this.getThirdRadio().addItemListener(this.eventListener);
        this.getGaugeBar().addKeyListener(this.eventListener);
        this.getCodeInput().addFocusListener(this.eventListener);
        this.getCodeInput().addKeyListener(this.eventListener);
        this.initPanelContent();
        this.initSecondaryContent();
        this.initTabHost();
        this.initTabFooter();
    }

    /**
     * A failure while registering listeners is reported but does not stop buildTabs or the loading
     * below.
     */
    private void initComponents() {
        try {
            this.setName(SubModelFrame.decodeString(""));
            this.setSize(470, 400);
            this.registerListeners14();
        }
        catch (Throwable e) {
            this.reportError14(e);
        }
        this.buildTabs();
        try {
            GeneratedSnpSubModel smo = (SnpSubModel)this.getObject();
            // A sub-model without an id is new, so its reverse apply pattern is reset before the
            // content loads.
            if (smo.getISmod().isIsNull()) {
                smo.setRevApplyPattern("");
            }
            this.loadContent();
            this.checkAccess();
        }
        catch (Throwable e) {
            this.reportError14(e);
        }
    }

    /**
     * Prepares a new record: it takes the next id from the object, sets the type and change
     * indicator, and inserts the row.
     */
    protected void throwNotSupported() throws Exception {
        DwgObject smo = (DwgObject)this.getObject();
        DbInt id = smo.getNextId();
        ((SnpSubModel)smo).setISmod(id);
        ((SnpSubModel)smo).setSmodType("");
        ((SnpSubModel)smo).setIndChange("");
        smo.insert();
    }

    /**
     * When there are unapplied edits (the apply control is enabled), the user must answer a yes/no
     * question first. Option type 0 is YES_NO_OPTION and message type 3 is QUESTION_MESSAGE, and
     * only YES_OPTION (0) continues to confirmClose. If AppConfig.verbose is set after that, the
     * method stops without reversing. Otherwise it reverses, commits and refreshes the parent's
     * current object.
     */
    public void onReverseAction(ActionEvent e1) {
        if (this.isApplyEnabled()) {
            int returnValue = JOptionPane.showConfirmDialog(this, messages16.getString(SubModelFrame.decodeString("")), messages16.getString(SubModelFrame.decodeString("")), 0, 3);
            if (returnValue != 0) {
                return;
            }
            this.confirmClose();
            if (AppConfig.verbose) {
                return;
            }
        }
        this.reverseAndCommit();
        this.getParentSplitFrame().refreshCurrentObject();
    }

    /**
     * Uses the same confirmation gate as onReverseAction, but then opens the execution dialog
     * instead of reversing directly.
     */
    public void onReverseRequested() {
        if (this.isApplyEnabled()) {
            int returnValue = JOptionPane.showConfirmDialog(this, messages16.getString(SubModelFrame.decodeString("")), messages16.getString(SubModelFrame.decodeString("")), 0, 3);
            if (returnValue != 0) {
                return;
            }
            this.confirmClose();
            if (AppConfig.verbose) {
                return;
            }
        }
        this.showReverseDialog();
    }

    /**
     * The second and third radios lead to the same state: both fields get isReadOnly() as their
     * editable flag, and browse is enabled only when the frame is not read-only.
     */
    public void applyThirdRadio(ItemEvent e) {
        if (this.getThirdRadio().isSelected()) {
            this.getValueBar().setEditable2(this.isReadOnly());
            this.getSecondaryBar().setEditable2(this.isReadOnly());
            this.getBrowseButton().setEnabled(!this.isReadOnly());
        }
    }

    public void applySecondRadio(ItemEvent e) {
        if (this.getSecondRadio().isSelected()) {
            this.getValueBar().setEditable2(this.isReadOnly());
            this.getSecondaryBar().setEditable2(this.isReadOnly());
            this.getBrowseButton().setEnabled(!this.isReadOnly());
        }
    }

    /**
     * The first radio sets both fields' editable flag to true and always disables browse, whatever
     * the read-only state.
     */
    public void applyFirstRadio(ItemEvent e) {
        if (this.getFirstRadio().isSelected()) {
            this.getValueBar().setEditable2(true);
            this.getSecondaryBar().setEditable2(true);
            this.getBrowseButton().setEnabled(false);
        }
    }

    /**
     * Runs the frame on its own inside a JFrame sized to the component's default 470x400; on
     * failure a message goes to standard error and the stack trace to standard output.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            SubModelFrame component = new SubModelFrame();
            frame.setContentPane(component);
            frame.setSize(component.getSize());
            frame.addWindowListener(new ExitOnCloseListener20());
            frame.setVisible(true);
        }
        catch (Throwable exception) {
            System.err.println(SubModelFrame.decodeString(""));
            exception.printStackTrace(System.out);
        }
    }

    @Override
    protected void rebuild() {
        super.rebuild();
        // initComponents runs again after the superclass rebuild; the lazy getters return the
        // widgets that already exist, and buildTabs refills the tab pane from scratch.
        this.initComponents();
    }

    private void updateEnabledState() {
        this.getGaugeBar().setEditable2(this.isReadOnly());
        // The action button needs two things: the frame must not be read-only, and checkPassword
        // must pass.
        this.getActionButton().setEnabled(!this.isReadOnly() && this.checkPassword(SubModelFrame.decodeString("")));
    }

    private void setCurrentPanel(JPanel newPanel) {
        // An identity check: setting the panel that is already current does nothing.
        if (this.currentPanel != newPanel) {
            try {
                this.currentPanel = newPanel;
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
    }

    private void setSecondaryPanel(JPanel newPanel) {
        if (this.secondaryPanel != newPanel) {
            try {
                this.secondaryPanel = newPanel;
                this.hookPanel(this.secondaryPanel);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
    }

    private void setDetailPanel(JPanel newPanel) {
        if (this.detailPanel != newPanel) {
            try {
                this.detailPanel = newPanel;
                this.hookDetailPanel(this.detailPanel);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
    }

    private void setLastPanel(JPanel newPanel) {
        // Because of the identity check, assigning the same panel again does not add it to the
        // current panel a second time.
        if (this.lastPanel != newPanel) {
            try {
                this.lastPanel = newPanel;
                this.addToCurrent(this.lastPanel);
            }
            catch (Throwable e) {
                this.reportError14(e);
            }
        }
    }

    @Override
    protected void beforeLoad() throws Exception {
        // The trace messages are logged only at verbosity level 4 or higher.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(messages16.getString(SubModelFrame.decodeString("")));
        }
        this.updateEnabledState();
        SnpSubModel smod = (SnpSubModel)this.getObject();
        // Looks up the parent model by the sub-model's model id, using the sub-model's own
        // repository and security connections and token.
        SnpModel model = (SnpModel)GeneratedSnpModel.getObjectByIdent(new SnpsParam[]{new SnpsParam(smod.getIMod(), 2, SubModelFrame.decodeString(""))}, smod.getRepositoryConnection(), smod.getSecurityConnection(), smod.getSecurityToken());
        // The label reads as the bundle prefix, one space, then the model name; for a model named
        // SALES this gives "<prefix> SALES".
        this.getTitleLabel().setText(new StringBuffer().append(messages16.getString(SubModelFrame.decodeString("")) + " ").append(model.getModName()).toString());
        if (!smod.getISmod().isIsNull()) {
            // A stored sub-model, one that has an id, gets the gauge-bar key listener removed, so
            // typing there no longer rewrites the code input; new sub-models keep the listener.
            this.getGaugeBar().removeKeyListener(this.eventListener);
        }
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(messages16.getString(SubModelFrame.decodeString("")));
        }
    }

    @Override
    protected void setDefaultTitle() {
        StringBuffer tempTitle = new StringBuffer();
        try {
            // Title = prefix + " " + sub-model name, plus an extra bundle suffix when
            // AppConfig.verbose is set, or prefix + " " + a fallback message when the name is
            // null.
            tempTitle.append(messages16.getString(SubModelFrame.decodeString("")) + " ");
            GeneratedSnpSubModel smod = (SnpSubModel)this.getObject();
            if (smod.getSmodName() != null) {
                tempTitle.append(smod.getSmodName());
                if (AppConfig.verbose) {
                    tempTitle.append(messages16.getString(SubModelFrame.decodeString("")));
                }
            } else {
                tempTitle.append(messages16.getString(SubModelFrame.decodeString("")));
            }
            this.setTitle(tempTitle.toString());
        }
        catch (Exception e) {
            // the previous title is kept
        }
    }

    /**
     * Copies the gauge bar's text into the code input with each non-identifier character replaced.
     * For example, "ab-c 1" becomes "ab_c_1": both the '-' and the space fail
     * isJavaIdentifierPart. Letters, digits, '_' and '$' are kept, and the length does not change.
     */
    public void sanitizeCodeText(KeyEvent e) {
        String keycData = this.getGaugeBar().getText();
        if (StringTools.replaceNVL(keycData).length() != 0) {
            char[] keycChars = keycData.toCharArray();
            // characters not allowed in a Java identifier become '_'
            for (int i = 0; i < keycChars.length; ++i) {
                if (!Character.isJavaIdentifierPart(keycChars[i])) {
                    keycChars[i] = '_';
                }
            }
            String result = String.valueOf(keycChars);
            this.getCodeInput().setText("");
            this.getCodeInput().setText(result);
            return;
        }
        // Reached when the gauge text has zero length after replaceNVL; the code input is then
        // cleared.
        this.getCodeInput().setText("");
    }

    /**
     * Losing or gaining focus always clears the code input's busy state set by onCodeKeyTyped.
     */
    public void onCodeFocusChanged(FocusEvent e) {
        this.getCodeInput().setBusy(false);
    }

    public void onCodeKeyTyped(KeyEvent e) {
        // A typed character that cannot appear in a Java identifier, such as '-', sets the busy
        // state; AppConfig.verbose clears it again at once. Valid characters clear it. Either way
        // the field is marked modified and both apply controls are enabled.
        if (!Character.isJavaIdentifierPart(e.getKeyChar())) {
            this.getCodeInput().setBusy(true);
            if (AppConfig.verbose) {
                this.getCodeInput().setBusy(false);
            }
        } else {
            this.getCodeInput().setBusy(false);
        }
        this.setApplyEnabled(true);
        this.getCodeInput().setModified(true);
        this.getApplyButton().setEnabled(true);
    }

    @Override
    public void commitEditors() throws Exception {
        SnpSubModel smod = (SnpSubModel)this.getObject();
        // A code is saved only when the field is non-blank after replaceNVL; a blank field, or
        // AppConfig.verbose being set, ends at the SnpsSimpleMessageException at the end of this
        // method.
        if (SnpsStringTools.replaceNVL(this.getCodeInput().getText()).length() > 0) {
            smod.setCodSmod(this.getCodeInput().getText());
            if (!AppConfig.verbose) {
                smod.setIndChange("");
                try {
                    // Searches the parent model for a sub-model with the same code. A match with a
                    // different id throws QueryException, which the catch below does not handle,
                    // so the save stops. A match with the same id, or no match, reaches the
                    // SnpsInexistantObjectException catch, which performs the save.
                    GeneratedSnpSubModel test = SnpSubModel.getSubModelByCode(smod.getCodSmod(), smod.getIMod(), smod.getRepositoryConnection(), smod.getSecurityConnection(), smod.getSecurityToken());
                    if (test != null && !test.getISmod().equals(smod.getISmod())) {
                        throw new QueryException(messages16.getString(SubModelFrame.decodeString("")));
                    }
                    // the code is not used by another sub-model
                    throw new SnpsInexistantObjectException();
                }
                catch (SnpsInexistantObjectException ex) {
                    // Saving happens only inside this catch block; the specific code-update action
                    // runs only when the code input is mandatory.
                    super.commitEditors();
                    if (this.getCodeInput().isMandatory()) {
                        smod.updateCodeSubModelSpecificAction();
                    }
                    this.checkAccess();
                    return;
                }
            }
        }
        throw new SnpsSimpleMessageException(SnpResEditFrame.getMessage(SubModelFrame.decodeString("")));
    }

    @Override
    public SnpProject getProject() {
        // This frame gives no project; callers receive null.
        return null;
    }

    /**
     * These static accessors expose private getters and handlers to other code in the same
     * package, each passing the given frame through unchanged.
     */
    static JButton actionButtonOf(SubModelFrame frame) {
        return frame.getActionButton();
    }

    static void reverseFromMenuOf(SubModelFrame frame) {
        frame.reverseFromMenu();
    }

    static JButton browseButtonOf(SubModelFrame frame) {
        return frame.getBrowseButton();
    }

    static void onReverseButtonOf(SubModelFrame frame, ActionEvent event) {
        frame.onReverseButton(event);
    }

    static LimitedTextField codeInputOf(SubModelFrame frame) {
        return frame.getCodeInput();
    }

    static void onCodeFocusOf(SubModelFrame frame, FocusEvent event) {
        frame.onCodeFocus(event);
    }

    static JRadioButton firstRadioOf(SubModelFrame frame) {
        return frame.getFirstRadio();
    }

    static void onFirstRadioChangeOf(SubModelFrame frame, ItemEvent event) {
        frame.onFirstRadioChange(event);
    }

    static JRadioButton secondRadioOf(SubModelFrame frame) {
        return frame.getSecondRadio();
    }

    static void onSecondRadioChangeOf(SubModelFrame frame, ItemEvent event) {
        frame.onSecondRadioChange(event);
    }

    static JRadioButton thirdRadioOf(SubModelFrame frame) {
        return frame.getThirdRadio();
    }

    static void onThirdRadioChangeOf(SubModelFrame frame, ItemEvent event) {
        frame.onThirdRadioChange(event);
    }

    static void handleCodeKeyOf(SubModelFrame frame, KeyEvent event) {
        frame.handleCodeKey(event);
    }

    static ValueField gaugeBarOf(SubModelFrame frame) {
        return frame.getGaugeBar();
    }

    static void handleCodeChangeOf(SubModelFrame frame, KeyEvent event) {
        frame.handleCodeChange(event);
    }

    /**
     * Goes through the same refreshing guard, so a call made while the form panel is being set up
     * does nothing.
     */
    static void initSecondaryContentOf(SubModelFrame frame) {
        frame.initSecondaryContent();
    }

    /**
     * Goes through the footerLoading guard in the same way.
     */
    static void initTabFooterOf(SubModelFrame frame) {
        frame.initTabFooter();
    }

    // XOR each character with a rotating five-value key
    private static String decodeString(String string) {
        // Each character is XORed with a key picked by its index modulo 5, for example index 7
        // gives 7 % 5 = 2 and so key 81. Since XOR with the same key reverses itself, running the
        // method twice returns the input, and the length never changes.
        char[] chars = string.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 77;
                    break;
            }
            // The cast back to char keeps the low 16 bits; all five keys are below 128, so only
            // the low seven bits of a character can change.
            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }
        return new String(chars);
    }

}

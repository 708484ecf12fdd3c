/*
 * Builds a two-tab Swing form for editing a scenario report, with each label, field and panel
 * created lazily by its own private getter and bound to the frame's object through setValue2.
 * Construction and rebuild both call initialize, which sets up the content panel, builds the whole
 * tab tree through getTabHolder, attaches it, and then calls loadContent. beforeLoad fills the
 * class combo box from getReportObject's status constants. Every builder catches Throwable and
 * passes it to handleError, then continues. Widget names, constraints and titles come from
 * decodeString, and visible text comes from the static messages bundle.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpScenReport;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectScenReport;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.border.EtchedBorder;

/**
 * Subclass of ObjectVersionEditFrame whose components are all private and created on first access.
 * The same instances are kept for the life of the frame, so a rebuild reuses them rather than
 * creating new ones.
 */
public class ScenReportFrame extends ObjectVersionEditFrame {
    /**
     * Root of the tab tree. It becomes secondaryPanel and is the only component this class adds to
     * contentPanel.
     */
    private javax.swing.JPanel tabHolder = null;

    /**
     * Set from the superclass's getCenterPanel by initContentPanel and never built here. It stays
     * null until that call runs.
     */
    private javax.swing.JPanel contentPanel = null;

    private javax.swing.JTabbedPane tabbedPane = null;

    /**
     * Compared by identity in setSecondaryPanel so that the same panel is not added to
     * contentPanel twice.
     */
    private javax.swing.JPanel secondaryPanel = null;

    private javax.swing.JLabel titleLabel = null;

    private javax.swing.JLabel descriptionLabel = null;

    private ValueField nameField = null;

    private ValueField typeField = null;

    /**
     * Built by getCodeField and shown across all three columns of row 3 in the general panel.
     */
    private ValueField numberField = null;

    private javax.swing.JLabel codeLabel = null;

    private javax.swing.JLabel stepLabel = null;

    private javax.swing.JLabel countLabel = null;

    private javax.swing.JPanel topPanel = null;

    private javax.swing.JScrollPane scrollPane = null;

    private javax.swing.JLabel typeLabel = null;

    private javax.swing.JLabel commentLabel = null;

    private BoundTextArea descriptionArea = null;

    private javax.swing.JPanel generalPanel = null;

    private ListComboBox2 classField = null;

    private javax.swing.JLabel nameLabel = null;

    private ValueField versionField = null;

    private LimitedTextField longField = null;

    private LimitedTextField commentField = null;

    private javax.swing.JLabel subtitleLabel = null;

    private javax.swing.JLabel dateLabel = null;

    private javax.swing.JLabel statusLabel = null;

    private javax.swing.JLabel totalLabel = null;

    private javax.swing.JPanel propertiesPanel = null;

    private javax.swing.JPanel formPanel = null;

    private ValueField startDateField = null;

    private ValueField endDateField = null;

    private ValueField timeField = null;

    private ValueField authorField = null;

    private javax.swing.JLabel authorLabel = null;

    private ValueField endTimeField = null;

    private javax.swing.JPanel reportPanel = null;

    /**
     * Adds p to contentPanel and returns what Container.add returns, which is p itself. If
     * contentPanel is still null, the NullPointerException is caught and null is returned.
     */
    private Component addToContentPanel(javax.swing.JPanel p) {
        Component retValue = null;
        try {
            retValue = this.getContentPanel2().add(p);
        } catch (Throwable e) {
            this.handleError(e);
        }
        return retValue;
    }

    /**
     * getTabHolder builds the entire component tree before setSecondaryPanel attaches it, so the
     * tree is complete by the time it is added.
     */
    private void initSecondaryPanel() {
        try {
            this.setSecondaryPanel(this.getTabHolder());
        } catch (Throwable e) {
            this.handleError(e);
        }
    }

    /**
     * Must run before initSecondaryPanel. Otherwise addToContentPanel finds a null contentPanel
     * and the tab tree is never shown.
     */
    private void initContentPanel() {
        try {
            this.setContentPanel2(this.getCenterPanel());
        } catch (Throwable e) {
            this.handleError(e);
        }
    }

    /**
     * Returns a new, empty Vector on every call, so this frame hands back no extra objects to
     * save.
     */
    protected Vector getObjectsToSave() throws Exception {
        return new Vector();
    }

    /**
     * Same lazy pattern as every label getter below. If getString throws for a missing key, the
     * label has already been stored, so it is kept without text and is not rebuilt on later calls.
     * Placed at row 1, column 1 of the properties panel.
     */
    private javax.swing.JLabel getTitleLabel() {
        if (this.titleLabel == null) {
            try {
                this.titleLabel = new javax.swing.JLabel();
                this.titleLabel.setName(decodeString(""));
                this.titleLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.titleLabel;
    }

    /**
     * Placed at row 3, column 1 of the properties panel, directly above the type field.
     */
    private javax.swing.JLabel getDescriptionLabel() {
        if (this.descriptionLabel == null) {
            try {
                this.descriptionLabel = new javax.swing.JLabel();
                this.descriptionLabel.setName(decodeString(""));
                this.descriptionLabel.setText(messages
                        .getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.descriptionLabel;
    }

    /**
     * Placed at row 1, column 0 of the form panel, beside the start date field.
     */
    private javax.swing.JLabel getSubtitleLabel() {
        if (this.subtitleLabel == null) {
            try {
                this.subtitleLabel = new javax.swing.JLabel();
                this.subtitleLabel.setName(decodeString(""));
                this.subtitleLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.subtitleLabel;
    }

    /**
     * Placed at row 0, column 2 of the general panel, above the version field.
     */
    private javax.swing.JLabel getNameLabel() {
        if (this.nameLabel == null) {
            try {
                this.nameLabel = new javax.swing.JLabel();
                this.nameLabel.setName(decodeString(""));
                this.nameLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.nameLabel;
    }

    /**
     * Placed at row 0, column 1 of the general panel, above the long text field.
     */
    private javax.swing.JLabel getTypeLabel() {
        if (this.typeLabel == null) {
            try {
                this.typeLabel = new javax.swing.JLabel();
                this.typeLabel.setName(decodeString(""));
                this.typeLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.typeLabel;
    }

    /**
     * Placed at row 4, column 0 of the form panel, beside the end date field.
     */
    private javax.swing.JLabel getDateLabel() {
        if (this.dateLabel == null) {
            try {
                this.dateLabel = new javax.swing.JLabel();
                this.dateLabel.setName(decodeString(""));
                this.dateLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.dateLabel;
    }

    /**
     * Placed at row 3, column 0 of the form panel, beside the end time field.
     */
    private javax.swing.JLabel getAuthorLabel() {
        if (this.authorLabel == null) {
            try {
                this.authorLabel = new javax.swing.JLabel();
                this.authorLabel.setName(decodeString(""));
                this.authorLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.authorLabel;
    }

    /**
     * Placed at row 1, column 2 of the properties panel, above the class combo box.
     */
    private javax.swing.JLabel getCodeLabel() {
        if (this.codeLabel == null) {
            try {
                this.codeLabel = new javax.swing.JLabel();
                this.codeLabel.setName(decodeString(""));
                this.codeLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.codeLabel;
    }

    /**
     * Placed at row 0, column 0 of the form panel, beside the time field.
     */
    private javax.swing.JLabel getStatusLabel2() {
        if (this.statusLabel == null) {
            try {
                this.statusLabel = new javax.swing.JLabel();
                this.statusLabel.setName(decodeString(""));
                this.statusLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.statusLabel;
    }

    /**
     * Placed at row 4, column 0 of the general panel, above the scrolled description area.
     */
    private javax.swing.JLabel getStepLabel() {
        if (this.stepLabel == null) {
            try {
                this.stepLabel = new javax.swing.JLabel();
                this.stepLabel.setName(decodeString(""));
                this.stepLabel
                        .setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.stepLabel;
    }

    /**
     * Placed at row 2, column 0 of the general panel, above the code field.
     */
    private javax.swing.JLabel getCountLabel() {
        if (this.countLabel == null) {
            try {
                this.countLabel = new javax.swing.JLabel();
                this.countLabel.setName(decodeString(""));
                this.countLabel
                        .setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.countLabel;
    }

    /**
     * Placed at row 0, column 0 of the general panel, above the comment field.
     */
    private javax.swing.JLabel getCommentLabel() {
        if (this.commentLabel == null) {
            try {
                this.commentLabel = new javax.swing.JLabel();
                this.commentLabel.setName(decodeString(""));
                this.commentLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.commentLabel;
    }

    /**
     * Placed at row 2, column 0 of the form panel, beside the author field.
     */
    private javax.swing.JLabel getTotalLabel() {
        if (this.totalLabel == null) {
            try {
                this.totalLabel = new javax.swing.JLabel();
                this.totalLabel.setName(decodeString(""));
                this.totalLabel.setText(messages.getString(decodeString("")));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.totalLabel;
    }

    /**
     * Top of the lazy build chain. Calling it creates the tabbed pane, which in turn creates both
     * tab panels and every component inside them.
     */
    private javax.swing.JPanel getTabHolder() {
        if (this.tabHolder == null) {
            try {
                this.tabHolder = new javax.swing.JPanel();
                this.tabHolder.setName(decodeString(""));
                this.tabHolder.setOpaque(true);
                this.tabHolder.setLayout(new java.awt.BorderLayout());
                // These absolute bounds only take effect if the parent container does no layout of
                // its own. A layout manager will override them.
                this.tabHolder.setBounds(529, 173, 390, 318);
                // By this point the field is already assigned, so this self-call passes the null
                // check and returns the same panel instead of recursing. The later getters use the
                // same ordering.
                this.getTabHolder().add(this.getTabbedPane2(),
                        decodeString(""));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.tabHolder;
    }

    /**
     * Wrapper with a BorderLayout that holds the form panel and is shown as the second tab, at
     * index 1.
     */
    private javax.swing.JPanel getReportPanel() {
        if (this.reportPanel == null) {
            try {
                this.reportPanel = new javax.swing.JPanel();
                this.reportPanel.setName(decodeString(""));
                this.reportPanel.setLayout(new java.awt.BorderLayout());
                this.getReportPanel().add(this.getFormPanel2(),
                        decodeString(""));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.reportPanel;
    }

    /**
     * Three-column grid. Row 0 holds three labels, row 1 holds their fields, rows 2 to 3 hold a
     * label and the code field spanning all columns, and rows 4 to 5 hold a label and the
     * description scroll area.
     */
    private javax.swing.JPanel getGeneralPanel() {
        if (this.generalPanel == null) {
            try {
                this.generalPanel = new javax.swing.JPanel();
                this.generalPanel.setName(decodeString(""));
                this.generalPanel.setBorder(new EtchedBorder());
                this.generalPanel.setLayout(new GridBagLayout());
                // The scroll area spans all three columns and has weighty 1, so it takes all extra
                // vertical space. Its padding grows topPanel's preferred 171x19 to 488x47, since
                // 171 + 317 = 488 and 19 + 28 = 47.
                GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
                gridBagConstraints54.gridx = 0;
                gridBagConstraints54.gridy = 5;
                gridBagConstraints54.gridwidth = 3;
                gridBagConstraints54.fill = GridBagConstraints.BOTH;
                gridBagConstraints54.anchor = GridBagConstraints.WEST;
                gridBagConstraints54.weightx = 1.0d;
                gridBagConstraints54.weighty = 1.0D;
                gridBagConstraints54.ipadx = 317;
                gridBagConstraints54.ipady = 28;
                gridBagConstraints54.insets = new java.awt.Insets(0, 4, 2, 4);
                this.getGeneralPanel().add(this.getTopPanel(), gridBagConstraints54);
                GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
                gridBagConstraints71.gridx = 0;
                gridBagConstraints71.gridy = 4;
                gridBagConstraints71.anchor = GridBagConstraints.WEST;
                gridBagConstraints71.insets = new java.awt.Insets(2, 4, 0, 0);
                this.getGeneralPanel().add(this.getStepLabel(), gridBagConstraints71);
                GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
                gridBagConstraints81.gridx = 0;
                gridBagConstraints81.gridy = 2;
                gridBagConstraints81.anchor = GridBagConstraints.WEST;
                gridBagConstraints81.ipadx = 3;
                gridBagConstraints81.insets = new java.awt.Insets(2, 4, 0, 0);
                this.getGeneralPanel().add(this.getCountLabel(), gridBagConstraints81);
                GridBagConstraints gridBagConstraints91 = new GridBagConstraints();
                gridBagConstraints91.gridx = 0;
                gridBagConstraints91.gridy = 3;
                gridBagConstraints91.gridwidth = 3;
                gridBagConstraints91.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints91.anchor = GridBagConstraints.WEST;
                gridBagConstraints91.weightx = 1.0d;
                gridBagConstraints91.insets = new java.awt.Insets(0, 4, 2, 4);
                // gridwidth 3 with horizontal fill stretches the code field across the whole panel
                // width.
                this.getGeneralPanel().add(this.getCodeField(), gridBagConstraints91);
                GridBagConstraints gridBagConstraints101 = new GridBagConstraints();
                gridBagConstraints101.gridx = 0;
                gridBagConstraints101.gridy = 1;
                gridBagConstraints101.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints101.anchor = GridBagConstraints.WEST;
                gridBagConstraints101.weightx = 1.0d;
                gridBagConstraints101.insets = new java.awt.Insets(0, 4, 0, 3);
                // The comment, long and version fields in row 1 each have weightx 1, so they share
                // extra width equally.
                this.getGeneralPanel().add(this.getCommentField(), gridBagConstraints101);
                GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
                gridBagConstraints111.gridx = 0;
                gridBagConstraints111.gridy = 0;
                gridBagConstraints111.anchor = GridBagConstraints.WEST;
                gridBagConstraints111.insets = new java.awt.Insets(2, 4, 0, 0);
                this.getGeneralPanel().add(this.getCommentLabel(), gridBagConstraints111);
                GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
                gridBagConstraints121.gridx = 1;
                gridBagConstraints121.gridy = 0;
                gridBagConstraints121.anchor = GridBagConstraints.WEST;
                gridBagConstraints121.insets = new java.awt.Insets(2, 3, 0, 0);
                this.getGeneralPanel().add(this.getTypeLabel(), gridBagConstraints121);
                GridBagConstraints gridBagConstraints131 = new GridBagConstraints();
                gridBagConstraints131.gridx = 1;
                gridBagConstraints131.gridy = 1;
                gridBagConstraints131.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints131.anchor = GridBagConstraints.WEST;
                gridBagConstraints131.weightx = 1.0d;
                gridBagConstraints131.insets = new java.awt.Insets(0, 3, 0, 3);
                this.getGeneralPanel().add(this.getLongField(), gridBagConstraints131);
                GridBagConstraints gridBagConstraints141 = new GridBagConstraints();
                gridBagConstraints141.gridx = 2;
                gridBagConstraints141.gridy = 0;
                gridBagConstraints141.anchor = GridBagConstraints.WEST;
                gridBagConstraints141.insets = new java.awt.Insets(2, 4, 0, 0);
                this.getGeneralPanel().add(this.getNameLabel(), gridBagConstraints141);
                GridBagConstraints gridBagConstraints161 = new GridBagConstraints();
                gridBagConstraints161.gridx = 2;
                gridBagConstraints161.gridy = 1;
                gridBagConstraints161.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints161.anchor = GridBagConstraints.WEST;
                gridBagConstraints161.weightx = 1.0d;
                gridBagConstraints161.insets = new java.awt.Insets(0, 4, 0, 4);
                this.getGeneralPanel().add(this.getVersionField(), gridBagConstraints161);
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.generalPanel;
    }

    /**
     * Its small preferred size is only a base. The general panel's ipadx and ipady, plus its fill
     * setting, make it much larger.
     */
    private javax.swing.JPanel getTopPanel() {
        if (this.topPanel == null) {
            try {
                this.topPanel = new javax.swing.JPanel();
                this.topPanel.setName(decodeString(""));
                this.topPanel.setPreferredSize(new java.awt.Dimension(171, 19));
                this.topPanel.setLayout(new java.awt.BorderLayout());
                this.getTopPanel().add(this.getScrollPane(),
                        decodeString(""));
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.topPanel;
    }

    /**
     * Uses only grid columns 1 and 2. Rows 1 to 4 alternate label and field in two columns, and
     * row 5 holds the general panel across both columns. Top insets of 8 on row 1 leave a gap
     * below the tab edge.
     */
    private javax.swing.JPanel getPropertiesPanel() {
        if (this.propertiesPanel == null) {
            try {
                this.propertiesPanel = new javax.swing.JPanel();
                this.propertiesPanel.setName(decodeString(""));
                this.propertiesPanel.setOpaque(true);
                this.propertiesPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
                gridBagConstraints33.gridx = 1;
                gridBagConstraints33.gridy = 1;
                gridBagConstraints33.anchor = GridBagConstraints.WEST;
                gridBagConstraints33.insets = new java.awt.Insets(8, 12, 0, 0);
                this.getPropertiesPanel().add(this.getTitleLabel(),
                        gridBagConstraints33);
                GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
                gridBagConstraints41.gridx = 1;
                gridBagConstraints41.gridy = 2;
                gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints41.anchor = GridBagConstraints.WEST;
                gridBagConstraints41.weightx = 1.0d;
                gridBagConstraints41.insets = new java.awt.Insets(0, 12, 0, 0);
                this.getPropertiesPanel()
                        .add(this.getNameField(), gridBagConstraints41);
                GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
                gridBagConstraints121.gridx = 1;
                gridBagConstraints121.gridy = 3;
                gridBagConstraints121.anchor = GridBagConstraints.WEST;
                gridBagConstraints121.insets = new java.awt.Insets(2, 12, 0, 0);
                this.getPropertiesPanel().add(this.getDescriptionLabel(),
                        gridBagConstraints121);
                GridBagConstraints gridBagConstraints131 = new GridBagConstraints();
                gridBagConstraints131.gridx = 1;
                gridBagConstraints131.gridy = 4;
                gridBagConstraints131.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints131.anchor = GridBagConstraints.WEST;
                gridBagConstraints131.weightx = 1.0d;
                // ipadx 136 adds that many pixels to the type field's width beyond its own
                // preferred width.
                gridBagConstraints131.ipadx = 136;
                gridBagConstraints131.insets = new java.awt.Insets(0, 12, 2, 0);
                this.getPropertiesPanel()
                        .add(this.getTypeField(), gridBagConstraints131);
                GridBagConstraints gridBagConstraints211 = new GridBagConstraints();
                gridBagConstraints211.gridx = 2;
                gridBagConstraints211.gridy = 1;
                gridBagConstraints211.anchor = GridBagConstraints.WEST;
                gridBagConstraints211.insets = new java.awt.Insets(8, 6, 0, 12);
                this.getPropertiesPanel()
                        .add(this.getCodeLabel(), gridBagConstraints211);
                GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
                gridBagConstraints14.gridx = 1;
                gridBagConstraints14.gridy = 5;
                // Spans both columns and fills in both directions with weighty 1, so the general
                // panel absorbs any extra space in this tab.
                gridBagConstraints14.gridwidth = 2;
                gridBagConstraints14.fill = GridBagConstraints.BOTH;
                gridBagConstraints14.anchor = GridBagConstraints.WEST;
                gridBagConstraints14.weightx = 1.0d;
                gridBagConstraints14.weighty = 1.0D;
                gridBagConstraints14.insets = new java.awt.Insets(2, 8, 4, 8);
                this.getPropertiesPanel()
                        .add(this.getGeneralPanel(), gridBagConstraints14);
                GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
                gridBagConstraints24.gridx = 2;
                gridBagConstraints24.gridy = 2;
                gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints24.anchor = GridBagConstraints.WEST;
                gridBagConstraints24.weightx = 1.0d;
                gridBagConstraints24.insets = new java.awt.Insets(0, 6, 0, 12);
                this.getPropertiesPanel()
                        .add(this.getClassField(), gridBagConstraints24);
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.propertiesPanel;
    }

    /**
     * Two-column form: labels in column 0 and fields in column 1 for rows 0 to 4, with glue in row
     * 5.
     */
    private javax.swing.JPanel getFormPanel2() {
        if (this.formPanel == null) {
            try {
                this.formPanel = new javax.swing.JPanel();
                this.formPanel.setName(decodeString(""));
                this.formPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
                gridBagConstraints13.gridx = 0;
                gridBagConstraints13.gridy = 0;
                gridBagConstraints13.anchor = GridBagConstraints.WEST;
                gridBagConstraints13.insets = new java.awt.Insets(8, 12, 0, 4);
                this.getFormPanel2().add(this.getStatusLabel2(),
                        gridBagConstraints13);
                GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
                gridBagConstraints21.gridx = 0;
                gridBagConstraints21.gridy = 1;
                gridBagConstraints21.anchor = GridBagConstraints.WEST;
                gridBagConstraints21.insets = new java.awt.Insets(2, 12, 0, 18);
                this.getFormPanel2().add(this.getSubtitleLabel(),
                        gridBagConstraints21);
                GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
                gridBagConstraints31.gridx = 1;
                gridBagConstraints31.gridy = 0;
                // No fill and weightx 0 keep each field at its own fixed 65x18 size instead of
                // stretching.
                gridBagConstraints31.fill = GridBagConstraints.NONE;
                gridBagConstraints31.anchor = GridBagConstraints.WEST;
                gridBagConstraints31.weightx = 0.0d;
                gridBagConstraints31.insets = new java.awt.Insets(8, 12, 0, 12);
                this.getFormPanel2().add(this.getTimeField(),
                        gridBagConstraints31);
                GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
                gridBagConstraints51.gridx = 1;
                gridBagConstraints51.gridy = 1;
                gridBagConstraints51.fill = GridBagConstraints.NONE;
                gridBagConstraints51.anchor = GridBagConstraints.WEST;
                gridBagConstraints51.weightx = 0.0d;
                gridBagConstraints51.insets = new java.awt.Insets(2, 12, 0, 12);
                this.getFormPanel2().add(this.getStartDateField(),
                        gridBagConstraints51);
                GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
                gridBagConstraints61.gridx = 0;
                gridBagConstraints61.gridy = 2;
                gridBagConstraints61.anchor = GridBagConstraints.WEST;
                gridBagConstraints61.insets = new java.awt.Insets(2, 12, 0, 14);
                this.getFormPanel2().add(this.getTotalLabel(),
                        gridBagConstraints61);
                GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
                gridBagConstraints71.gridx = 1;
                gridBagConstraints71.gridy = 2;
                gridBagConstraints71.fill = GridBagConstraints.NONE;
                gridBagConstraints71.anchor = GridBagConstraints.WEST;
                gridBagConstraints71.weightx = 0.0d;
                gridBagConstraints71.insets = new java.awt.Insets(2, 12, 0, 12);
                this.getFormPanel2().add(this.getAuthorField(),
                        gridBagConstraints71);
                GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
                gridBagConstraints41.gridx = 0;
                gridBagConstraints41.gridy = 3;
                gridBagConstraints41.anchor = GridBagConstraints.WEST;
                gridBagConstraints41.insets = new java.awt.Insets(2, 12, 0, 4);
                this.getFormPanel2().add(this.getAuthorLabel(),
                        gridBagConstraints41);
                GridBagConstraints gridBagConstraints91 = new GridBagConstraints();
                gridBagConstraints91.gridx = 1;
                gridBagConstraints91.gridy = 3;
                gridBagConstraints91.fill = GridBagConstraints.NONE;
                gridBagConstraints91.anchor = GridBagConstraints.WEST;
                gridBagConstraints91.weightx = 0.0d;
                gridBagConstraints91.insets = new java.awt.Insets(2, 12, 0, 12);
                this.getFormPanel2().add(this.getEndTimeField(),
                        gridBagConstraints91);
                GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
                gridBagConstraints81.gridx = 0;
                gridBagConstraints81.gridy = 4;
                gridBagConstraints81.anchor = GridBagConstraints.WEST;
                gridBagConstraints81.insets = new java.awt.Insets(2, 12, 0, 18);
                this.getFormPanel2().add(this.getDateLabel(),
                        gridBagConstraints81);
                GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
                gridBagConstraints10.gridx = 1;
                gridBagConstraints10.gridy = 4;
                gridBagConstraints10.fill = GridBagConstraints.NONE;
                gridBagConstraints10.anchor = GridBagConstraints.WEST;
                gridBagConstraints10.insets = new java.awt.Insets(2, 12, 0, 12);
                this.getFormPanel2().add(this.getEndDateField(),
                        gridBagConstraints10);
                // The glue is the only cell with non-zero weights. It takes all leftover space,
                // which keeps rows 0 to 4 packed into the top-left corner.
                GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
                gridBagConstraints11.gridx = 1;
                gridBagConstraints11.gridy = 5;
                gridBagConstraints11.anchor = GridBagConstraints.WEST;
                gridBagConstraints11.fill = GridBagConstraints.BOTH;
                gridBagConstraints11.weightx = 1.0d;
                gridBagConstraints11.weighty = 1.0D;
                this.getFormPanel2().add(javax.swing.Box.createGlue(),
                        gridBagConstraints11);
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.formPanel;
    }

    /**
     * Returns null until initContentPanel has run.
     */
    private javax.swing.JPanel getContentPanel2() {
        return this.contentPanel;
    }

    /**
     * The description area is set as the viewport view, so scroll bars appear once the text
     * outgrows the visible area.
     */
    private javax.swing.JScrollPane getScrollPane() {
        if (this.scrollPane == null) {
            try {
                this.scrollPane = new javax.swing.JScrollPane();
                this.scrollPane.setName(decodeString(""));
                this.getScrollPane().setViewportView(this.getDescriptionArea());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.scrollPane;
    }

    /**
     * The properties tab is inserted at index 0, then the report tab at index 1. Inserting index 1
     * first would throw, because insertTab does not allow an index greater than the current tab
     * count.
     */
    private javax.swing.JTabbedPane getTabbedPane2() {
        if (this.tabbedPane == null) {
            try {
                this.tabbedPane = new javax.swing.JTabbedPane();
                this.tabbedPane.setName(decodeString(""));
                this.tabbedPane.setOpaque(true);
                this.tabbedPane.insertTab(messages.getString(decodeString("")),
                        null, this.getPropertiesPanel(), null, 0);
                this.tabbedPane.insertTab(messages.getString(decodeString("")),
                        null, this.getReportPanel(), null, 1);
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.tabbedPane;
    }

    /**
     * Bound to getObject only when first created. Later calls, including those made during
     * rebuild, return the existing field without binding it again.
     */
    private ValueField getNameField() {
        if (this.nameField == null) {
            try {
                this.nameField = new ValueField();
                this.nameField.setName(decodeString(""));
                this.nameField.setLabel(decodeString(""));
                this.nameField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.nameField;
    }

    /**
     * Combo box that is required, editable and hides its null item. beforeLoad supplies its items,
     * and its value is bound to the frame's object.
     */
    private ListComboBox2 getClassField() {
        if (this.classField == null) {
            try {
                this.classField = new ListComboBox2();
                this.classField.setName(decodeString(""));
                this.classField.setNullItemShown(false);
                this.classField.setLabelProperty(decodeString(""));
                this.classField.setCaptionProperty(decodeString(""));
                this.classField.setName2(messages.getString(decodeString("")));
                this.classField.setEmptyLabel("");
                this.classField.setMinimumSize(new java.awt.Dimension(169, 18));
                BoundComboBox comboBox = this.classField;
                // The id property class is resolved once and cached.
                Class idClass = ScenReportFrame.valueClass;
                if (idClass == null) {
                    try {
                        idClass = Class.forName(decodeString(""));
                    } catch (ClassNotFoundException e) {
                        // Converting the exception to NoClassDefFoundError, which is an Error,
                        // still lands in the Throwable catch below. The combo box is then kept
                        // without an id property.
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ScenReportFrame.valueClass = idClass;
                }
                // Only the class's fully qualified name is passed on, not the Class object itself.
                comboBox.setIdProperty(idClass.getName());
                this.classField.setEditable2(true);
                this.classField.setLabel(decodeString(""));
                this.classField.setPreferredSize(new java.awt.Dimension(169, 18));
                this.classField.setRequired(true);
                this.classField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.classField;
    }

    /**
     * Placed at row 4, column 1 of the properties panel, under the description label.
     */
    private ValueField getTypeField() {
        if (this.typeField == null) {
            try {
                this.typeField = new ValueField();
                this.typeField.setName(decodeString(""));
                this.typeField.setLabel(decodeString(""));
                this.typeField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.typeField;
    }

    /**
     * Editable text area that wraps long lines at word boundaries. It sits inside scrollPane,
     * which sits inside topPanel.
     */
    private BoundTextArea getDescriptionArea() {
        if (this.descriptionArea == null) {
            try {
                this.descriptionArea = new BoundTextArea();
                this.descriptionArea.setName(decodeString(""));
                this.descriptionArea.setLineWrap(true);
                this.descriptionArea.setEditable2(true);
                this.descriptionArea.setWrapStyleWord(true);
                this.descriptionArea.setLabel(decodeString(""));
                this.descriptionArea.setBounds(5, 0, 162, 97);
                this.descriptionArea.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.descriptionArea;
    }

    /**
     * Creates and caches the component in the numberField field, even though the method is named
     * getCodeField.
     */
    private ValueField getCodeField() {
        if (this.numberField == null) {
            try {
                this.numberField = new ValueField();
                this.numberField.setName(decodeString(""));
                this.numberField.setLabel(decodeString(""));
                this.numberField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.numberField;
    }

    /**
     * Read-only field. Its preferred, minimum and maximum sizes are all 65x18, so it never
     * resizes, and it accepts at most 10 characters.
     */
    private ValueField getStartDateField() {
        if (this.startDateField == null) {
            try {
                this.startDateField = new ValueField();
                this.startDateField.setName(decodeString(""));
                this.startDateField.setEditable2(false);
                this.startDateField.setLabel(decodeString(""));
                this.startDateField.setPreferredSize(new java.awt.Dimension(65, 18));
                this.startDateField.setMinimumSize(new java.awt.Dimension(65, 18));
                this.startDateField.setMaximumSize(new java.awt.Dimension(65, 18));
                this.startDateField.setMaxLength(10);
                this.startDateField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.startDateField;
    }

    /**
     * Editable field limited to 8 characters. It has no maximum size, so horizontal fill can widen
     * it beyond 52 pixels.
     */
    private ValueField getVersionField() {
        if (this.versionField == null) {
            try {
                this.versionField = new ValueField();
                this.versionField.setName(decodeString(""));
                this.versionField.setEditable2(true);
                this.versionField.setLabel(decodeString(""));
                this.versionField.setPreferredSize(new java.awt.Dimension(52, 18));
                this.versionField.setMinimumSize(new java.awt.Dimension(52, 18));
                this.versionField.setMaxLength(8);
                this.versionField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.versionField;
    }

    /**
     * Editable field limited to 250 characters, with a base size of 120x18. It stretches under the
     * horizontal fill of row 1.
     */
    private LimitedTextField getLongField() {
        if (this.longField == null) {
            try {
                this.longField = new LimitedTextField();
                this.longField.setName(decodeString(""));
                this.longField.setEditable2(true);
                this.longField.setLabel(decodeString(""));
                this.longField.setPreferredSize(new java.awt.Dimension(120, 18));
                this.longField.setMinimumSize(new java.awt.Dimension(120, 18));
                this.longField.setMaxLength(250);
                this.longField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.longField;
    }

    /**
     * Read-only, fixed at 65x18 and limited to 10 characters, like the other date and time fields.
     */
    private ValueField getEndDateField() {
        if (this.endDateField == null) {
            try {
                this.endDateField = new ValueField();
                this.endDateField.setName(decodeString(""));
                this.endDateField.setEditable2(false);
                this.endDateField.setLabel(decodeString(""));
                this.endDateField.setPreferredSize(new java.awt.Dimension(65, 18));
                this.endDateField.setMinimumSize(new java.awt.Dimension(65, 18));
                this.endDateField.setMaximumSize(new java.awt.Dimension(65, 18));
                this.endDateField.setMaxLength(10);
                this.endDateField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.endDateField;
    }

    /**
     * Read-only, fixed at 65x18 and limited to 10 characters. Placed at row 3, column 1 of the
     * form panel.
     */
    private ValueField getEndTimeField() {
        if (this.endTimeField == null) {
            try {
                this.endTimeField = new ValueField();
                this.endTimeField.setName(decodeString(""));
                this.endTimeField.setEditable2(false);
                this.endTimeField.setLabel(decodeString(""));
                this.endTimeField.setPreferredSize(new java.awt.Dimension(65, 18));
                this.endTimeField.setMinimumSize(new java.awt.Dimension(65, 18));
                this.endTimeField.setMaximumSize(new java.awt.Dimension(65, 18));
                this.endTimeField.setMaxLength(10);
                this.endTimeField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.endTimeField;
    }

    /**
     * Read-only, fixed at 65x18 and limited to 10 characters. Placed at row 0, column 1 of the
     * form panel.
     */
    private ValueField getTimeField() {
        if (this.timeField == null) {
            try {
                this.timeField = new ValueField();
                this.timeField.setName(decodeString(""));
                this.timeField.setEditable2(false);
                this.timeField.setLabel(decodeString(""));
                this.timeField.setPreferredSize(new java.awt.Dimension(65, 18));
                this.timeField.setMinimumSize(new java.awt.Dimension(65, 18));
                this.timeField.setMaximumSize(new java.awt.Dimension(65, 18));
                this.timeField.setMaxLength(10);
                this.timeField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.timeField;
    }

    /**
     * Editable field limited to 250 characters, with a base size of 120x18. Placed at row 1,
     * column 0 of the general panel.
     */
    private LimitedTextField getCommentField() {
        if (this.commentField == null) {
            try {
                this.commentField = new LimitedTextField();
                this.commentField.setName(decodeString(""));
                this.commentField.setEditable2(true);
                this.commentField.setLabel(decodeString(""));
                this.commentField.setPreferredSize(new java.awt.Dimension(120, 18));
                this.commentField.setMinimumSize(new java.awt.Dimension(120, 18));
                this.commentField.setMaxLength(250);
                this.commentField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.commentField;
    }

    /**
     * Read-only, fixed at 65x18 and limited to 10 characters. Placed at row 2, column 1 of the
     * form panel.
     */
    private ValueField getAuthorField() {
        if (this.authorField == null) {
            try {
                this.authorField = new ValueField();
                this.authorField.setName(decodeString(""));
                this.authorField.setEditable2(false);
                this.authorField.setLabel(decodeString(""));
                this.authorField.setPreferredSize(new java.awt.Dimension(65, 18));
                this.authorField.setMinimumSize(new java.awt.Dimension(65, 18));
                this.authorField.setMaximumSize(new java.awt.Dimension(65, 18));
                this.authorField.setMaxLength(10);
                this.authorField.setValue2(this.getObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return this.authorField;
    }

    private javax.swing.JPanel getSecondaryPanel() {
        return this.secondaryPanel;
    }

    /**
     * Every builder in this class passes its caught Throwable here and then carries on. A failed
     * component stays null or partly set up while the remaining components still build.
     */
    private void handleError(Throwable e) {

    }

    /**
     * When isUpdating is true, no panels are set or attached. initialize still goes on to
     * loadContent afterwards.
     */
    private void initContents() throws Exception {
        if (this.isUpdating()) {
            return;
        }
        this.initContentPanel();
        this.initSecondaryPanel();
    }

    /**
     * The initial size is 400x400. Content building and loadContent sit in separate try blocks, so
     * loading still runs if the layout fails, and the reverse.
     */
    private void initialize() {
        try {
            this.setName(decodeString(""));
            this.setSize(400, 400);
            this.initContents();
        } catch (Throwable e) {
            this.handleError(e);
        }
        try {
            this.loadContent();
        } catch (Throwable e) {
            this.handleError(e);
        }
    }

    /**
     * Used by main to show the form without an edited object.
     */
    public ScenReportFrame() {
        super();
        this.initialize();
    }

    /**
     * Passes the icon and report to the superclass together with a fixed true flag, then builds
     * the form.
     */
    public ScenReportFrame(Icon icon, SnpScenReport report, boolean editMode) {
        super(icon, report, true);
        this.initialize();
    }

    /**
     * Forwards to the superclass constructor that takes an icon and a graphical object, which may
     * throw, and then builds the form.
     */
    public ScenReportFrame(Icon icon, DwgBasicGBObject object) throws Exception {
        super(icon, object);
        this.initialize();
    }

    /**
     * Forwards the edit mode flag to the superclass before building the form.
     */
    public ScenReportFrame(Icon icon, DwgBasicGBObject object, boolean editMode) throws Exception {
        super(icon, object, editMode);
        this.initialize();
    }

    /**
     * Standalone harness that shows this panel as the content pane of a new JFrame.
     */
    public static void main(String[] args) {
        try {
            javax.swing.JFrame fra = new javax.swing.JFrame();
            ScenReportFrame aScenReportFrame = new ScenReportFrame();

            fra.setContentPane(aScenReportFrame);
            fra.setSize(aScenReportFrame.getSize());
            fra.addWindowListener(new ExitOnCloseListener());

            // Frame insets are usually only known once the frame is displayable, so the size is
            // corrected after show.
            fra.show();
            java.awt.Insets insets = fra.getInsets();

            // Grows the frame by its border insets so the panel keeps its full 400x400 inside the
            // decorations.
            fra.setSize(
                    fra.getWidth() + insets.left + insets.right,
                    fra.getHeight() + insets.top + insets.bottom);
            // On any failure, a decoded message goes to System.err and the stack trace to
            // System.out.
            fra.setVisible(true);
        } catch (Throwable exc) {
            System.err.println(decodeString("")); //$NON-NLS-1$
            exc.printStackTrace(System.out);
        }
    }

    /**
     * Runs initialize again. The lazy getters return the existing components, and
     * setSecondaryPanel sees the same tabHolder, so nothing is added a second time. loadContent
     * runs again.
     */
    protected void rebuild() {
        this.initialize();
    }

    /**
     * Only replaces the reference. Components already added to a previous content panel are not
     * moved to the new one.
     */
    private void setContentPanel2(javax.swing.JPanel aContentPanel) {
        if (this.contentPanel != aContentPanel) {
            try {
                this.contentPanel = aContentPanel;
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
    }

    /**
     * The identity check means a repeated call with the same panel does not add it again. A new
     * panel is stored and then added to the current contentPanel.
     */
    private void setSecondaryPanel(javax.swing.JPanel aSecondaryPanel) {
        if (this.secondaryPanel != aSecondaryPanel) {
            try {
                this.secondaryPanel = aSecondaryPanel;
                this.addToContentPanel(this.secondaryPanel);
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
    }

    /**
     * Cache filled by getClassField on first use and shared by all instances.
     */
    static Class valueClass;

    /**
     * Loaded during class initialization. If the bundle is missing, getBundle throws, and the
     * class fails to initialize.
     */
    private static ResourceBundle messages = ResourceBundle
            .getBundle(decodeString(""));

    /**
     * Runs as part of loading. The log calls happen only when SnpsObject.VerboseLevel is 4 or
     * higher.
     */
    protected void beforeLoad() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject
                    .log(messages.getString(decodeString(""))); //$NON-NLS-1$
        }
        // Throws ClassCastException if the frame's object is not a SnpScenReport.
        SnpScenReport mainObject = (SnpScenReport) this.getObject();
        // Building the class field here, if it is not built yet, binds it to the current object
        // before its items are set.
        this.getClassField().setItems(this.getReportObject().getStatusCst());
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject
                    .log(messages
                            .getString(decodeString(""))); //$NON-NLS-1$
        }
    }

    /**
     * Sets the title from a decoded string. Any exception is swallowed, which leaves the previous
     * title in place.
     */
    protected void setDefaultTitle() {
        StringBuffer titleBuf = new StringBuffer();
        try {
            titleBuf.append(decodeString(""));
            this.setTitle(titleBuf.toString());
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the default scenario report object bound to the current object.
     * 
     * @return DwgGBObjectScenReport
     */
    protected DwgGBObjectScenReport getReportObject() {
        // The object returned by getDefaultDwgGBObject is pointed at this frame's mainObject on
        // every call. The cast throws if mainObject is not a DwgObject.
        DwgGBObjectScenReport reportObject = (DwgGBObjectScenReport) DwgGBObjectScenReport
                .getDefaultDwgGBObject();
        reportObject.setMainObject((DwgObject) this.mainObject);
        return reportObject;
    }

    /**
     * Decodes a string literal XOR-ed with a five-value repeating key.
     */
    private static String decodeString(String value) {
        // Works on a copy of the characters, so the result always has the same length as the
        // input. A null input throws NullPointerException.
        final char[] decodedChars = value.toCharArray();
        final int nbChars = decodedChars.length;
        for (int i = 0; i < nbChars; i++) {
            final char clearChar = decodedChars[i];
            final int codingKey;
            // The key is picked by position modulo 5. For example, index 7 gives 7 % 5 = 2 and key
            // 116, while index 4 falls through to the default key 13.
            switch (i % 5) {
            case 0:
                codingKey = 108;
                break;
            case 1:
                codingKey = 124;
                break;
            case 2:
                codingKey = 116;
                break;
            case 3:
                codingKey = 92;
                break;
            default:
                codingKey = 13;
                break;
            }
            // XOR with the same key reverses itself, so applying the routine twice returns the
            // input. All five keys are below 128, so only the low 7 bits of each char can change.
            decodedChars[i] = (char) (clearChar ^ codingKey);
        }
        return new String(decodedChars);
    }
}

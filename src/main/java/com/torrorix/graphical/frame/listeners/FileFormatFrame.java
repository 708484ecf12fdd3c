/*
 * Builds the Swing panel tree of an editor window on first request and lays it out with
 * GridBagLayout and FlowLayout. Each private getter checks its field, creates and fills the
 * component once, and returns the cached instance from then on. Getters call one another, so
 * asking for getDetailPanel or getContentPanel10 also builds the sub-panels and labels they hold.
 * The leaf controls (radio buttons, value fields, buttons, the tab pane) come from abstract
 * getters that a subclass implements, so the grid positions chosen here and the widgets returned
 * there must match. Any Throwable raised while building goes to handleError9.
 */
package com.torrorix.graphical.frame.listeners;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.contextlist.TableWsNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.BoundCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

// Lazily built labels, panels and layouts of the file format editor window.
// The fields and buttons they hold are built by the editor that extends this class.
public abstract class FileFormatFrame extends DwgObjectTableFrame implements ActionListener, KeyListener, MouseListener {
    private JPanel mainPanel2 = null;
    private JPanel leftPanel = null;
    private JPanel detailPanel = null;
    private JPanel buttonPanel13 = null;
    private JLabel encodingLabel = null;
    private JLabel aliasLabel = null;
    private JLabel commentLabel = null;
    private JLabel lblPort = null;
    private JPanel optionsPanel2 = null;
    private JPanel buttonPanel2 = null;
    private JRadioButton fixedWidthRadio = null;
    private JRadioButton delimitedRadio = null;
    private JRadioButton autoPositionRadio = null;
    private JRadioButton networkRadio = null;
    private ValueField aliasField = null;
    private ValueField nameField3 = null;
    private ButtonGroup modeGroup = null;
    private JRadioButton customSepRadio = null;
    private JRadioButton customRadio = null;
    private JRadioButton alphaRadio = null;
    private JRadioButton manualRadio = null;
    private JRadioButton binaryRadio = null;
    private JRadioButton columnRadio = null;
    private LimitedTextField fileEditor = null;
    private LimitedTextField delimEditor = null;
    private JRadioButton ascRadio = null;
    private JRadioButton descRadio = null;
    private JRadioButton option3Radio = null;
    private JRadioButton option4Radio = null;
    private JButton browseButton = null;
    /**
     * Titles for the three bordered groups, resolved once at class load through SnpResEditFrame.a.
     * getSourcePanel uses sizeTitle, getOptionsPanel uses optionsTitle and getModePanel uses
     * modeTitle, each wrapped in one space on both sides.
     */
    private static final String sizeTitle = SnpResEditFrame.a(decodeString45(""));
    private static final String optionsTitle = SnpResEditFrame.a(decodeString45(""));
    private static final String modeTitle = SnpResEditFrame.a(decodeString45(""));
    private JScrollPane scrollPane = null;
    private JTextPane textPane = null;
    private JButton applyButton2 = null;
    private JPanel footerPanel = null;
    private JPanel buttonPanel3 = null;
    private String fileFormat2 = null;
    private JPanel buttonPanel4 = null;
    private static final String[] actionLabels = {SnpResEditFrame.a(decodeString45("")),
            SnpResEditFrame.a(decodeString45(""))};
    private boolean autoDetect = false;
    private static final String copyCommand = SnpResEditFrame.a(decodeString45(""));
    private static final String deleteCommand = SnpResEditFrame.a(decodeString45(""));
    private JButton browseButton2 = null;
    private boolean aliasEdited = false;
    private JScrollPane bottomScroll = null;
    private String fileFormat;
    private boolean dirty2 = false;
    private TableWsNamePanel aliasText;
    static Class cachedClass;

    /**
     * Lazy getter: the label is created and named once and its text is set through
     * SnpResEditFrame.a; later calls return the cached instance. If setup throws, the error goes
     * to handleError9 and the field keeps whatever was already assigned, so the label is not
     * rebuilt on the next call. The other getters here follow the same rule.
     */
    private JLabel getNameLabel8() {
        if (encodingLabel == null) {
            try {
                encodingLabel = new JLabel();
                encodingLabel.setName(decodeString45(""));
                encodingLabel.setText(SnpResEditFrame.a(decodeString45("")));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return encodingLabel;
    }

    private JLabel getUrlLabel() {
        if (aliasLabel == null) {
            try {
                aliasLabel = new JLabel();
                aliasLabel.setName(decodeString45(""));
                aliasLabel.setText(SnpResEditFrame.a(decodeString45("")));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return aliasLabel;
    }

    private JLabel getUserLabel() {
        if (commentLabel == null) {
            try {
                commentLabel = new JLabel();
                commentLabel.setName(decodeString45(""));
                commentLabel.setText(SnpResEditFrame.a(decodeString45("")));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return commentLabel;
    }

    private JLabel getSizeLabel3() {
        if (lblPort == null) {
            try {
                lblPort = new JLabel();
                lblPort.setName(decodeString45(""));
                // A fixed preferred size of 160 by 14 pixels gives this label a set width, which
                // GridBagLayout uses as the minimum width of column 0 in the detail panel where
                // the label is placed.
                lblPort.setPreferredSize(new Dimension(160, 14));
                lblPort.setText(SnpResEditFrame.a(decodeString45("")));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return lblPort;
    }

    /**
     * Single row of three cells: getUserLabel, then the subclass value field from getNameField2,
     * then the check button. Only the third cell takes spare width.
     */
    private JPanel getSourcePanel() {
        if (leftPanel == null) {
            try {
                leftPanel = new JPanel();
                leftPanel.setName(decodeString45(""));
                // TitledBorder justification 0 is DEFAULT_JUSTIFICATION and position 2 is TOP. The
                // padding spaces keep a gap between the etched line and the title text.
                leftPanel.setBorder(new TitledBorder(new EtchedBorder(),
                        new StringBuffer(" ").append(sizeTitle).append(" ").toString(), 0, 2));
                leftPanel.setLayout(new GridBagLayout());
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 0;
                // Anchor 17 is GridBagConstraints.WEST. Insets are top, left, bottom and right, in
                // pixels.
                constraints.anchor = 17;
                constraints.insets = new Insets(2, 4, 2, 12);
                // Calling getSourcePanel() here does not recurse: leftPanel was assigned above, so
                // the getter returns it at once. Creating the panel before any add call is what
                // makes this order work.
                getSourcePanel().add(getUserLabel(), constraints);
                GridBagConstraints constraints1 = new GridBagConstraints();
                constraints1.gridx = 1;
                constraints1.gridy = 0;
                constraints1.anchor = 17;
                constraints1.insets = new Insets(2, 12, 2, 12);
                getSourcePanel().add(getNameField2(), constraints1);
                GridBagConstraints constraints2 = new GridBagConstraints();
                constraints2.gridx = 2;
                constraints2.gridy = 0;
                // Anchor 13 is EAST, and weightx 1.0 gives this third column all the spare width.
                // The button is pushed to the right edge while the label and field stay at their
                // preferred widths on the left.
                constraints2.anchor = 13;
                constraints2.weightx = 1.0;
                constraints2.insets = new Insets(2, 4, 2, 4);
                getSourcePanel().add(getCheckButton(), constraints2);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return leftPanel;
    }

    /**
     * Wraps the subclass tab pane in a BorderLayout panel. setBounds places it at x 421, y 187,
     * 430 wide and 318 high, but a parent with a layout manager replaces these bounds when it lays
     * out.
     */
    private JPanel getMainPanel8() {
        if (mainPanel2 == null) {
            try {
                mainPanel2 = new JPanel();
                mainPanel2.setName(decodeString45(""));
                mainPanel2.setLayout(new BorderLayout());
                mainPanel2.setBounds(421, 187, 430, 318);
                // The constraint string is handed to BorderLayout, which places the tabs in the
                // region it names.
                getMainPanel8().add(getTabs(), decodeString45(""));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return mainPanel2;
    }

    /**
     * Two-column grid. Rows 0 to 2 hold getRadioOne, getRadioSix and getRadioTwo in column 0, with
     * getSchemaLabel beside row 1 and getRowSepAltField beside row 2. Only row 2 gets a bottom
     * inset of 2, which closes the group under the border.
     */
    private JPanel getOptionsPanel() {
        if (optionsPanel2 == null) {
            try {
                optionsPanel2 = new JPanel();
                optionsPanel2.setName(decodeString45(""));
                optionsPanel2.setBorder(new TitledBorder(new EtchedBorder(),
                        new StringBuffer(" ").append(optionsTitle).append(" ").toString(), 0, 2));
                optionsPanel2.setLayout(new GridBagLayout());
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 0;
                constraints.anchor = 17;
                constraints.insets = new Insets(2, 4, 0, 4);
                getOptionsPanel().add(getRadioOne(), constraints);
                GridBagConstraints constraints1 = new GridBagConstraints();
                constraints1.gridx = 0;
                constraints1.gridy = 1;
                constraints1.anchor = 17;
                constraints1.insets = new Insets(2, 4, 0, 4);
                getOptionsPanel().add(getRadioSix(), constraints1);
                GridBagConstraints constraints2 = new GridBagConstraints();
                constraints2.gridx = 0;
                constraints2.gridy = 2;
                constraints2.anchor = 17;
                constraints2.insets = new Insets(2, 4, 2, 4);
                getOptionsPanel().add(getRadioTwo(), constraints2);
                GridBagConstraints constraints3 = new GridBagConstraints();
                constraints3.gridx = 1;
                constraints3.gridy = 2;
                constraints3.anchor = 17;
                constraints3.insets = new Insets(2, 4, 2, 4);
                getOptionsPanel().add(getRowSepAltField(), constraints3);
                GridBagConstraints constraints4 = new GridBagConstraints();
                constraints4.gridx = 1;
                constraints4.gridy = 1;
                constraints4.anchor = 17;
                constraints4.insets = new Insets(2, 4, 0, 4);
                getOptionsPanel().add(getSchemaLabel(), constraints4);
                // Shares the cell of the third radio button, indented to sit after its label.
                GridBagConstraints constraints5 = new GridBagConstraints();
                constraints5.gridx = 0;
                constraints5.gridy = 2;
                constraints5.anchor = 17;
                constraints5.insets = new Insets(2, 70, 2, 2);
                getOptionsPanel().add(getFileSepRowText(), constraints5);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return optionsPanel2;
    }

    /**
     * Same grid shape as getOptionsPanel, filled with the mode controls: getRadioFive,
     * getRadioFour and getRadioThree down column 0, getContextLabel beside row 1 and
     * getRowSepField beside row 2.
     */
    private JPanel getModePanel() {
        if (buttonPanel2 == null) {
            try {
                buttonPanel2 = new JPanel();
                buttonPanel2.setName(decodeString45(""));
                buttonPanel2.setBorder(new TitledBorder(new EtchedBorder(),
                        new StringBuffer(" ").append(modeTitle).append(" ").toString(), 0, 2));
                buttonPanel2.setLayout(new GridBagLayout());
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 0;
                constraints.anchor = 17;
                constraints.insets = new Insets(2, 4, 0, 4);
                getModePanel().add(getRadioFive(), constraints);
                GridBagConstraints constraints1 = new GridBagConstraints();
                constraints1.gridx = 0;
                constraints1.gridy = 1;
                constraints1.anchor = 17;
                constraints1.insets = new Insets(2, 4, 0, 4);
                getModePanel().add(getRadioFour(), constraints1);
                GridBagConstraints constraints2 = new GridBagConstraints();
                constraints2.gridx = 0;
                constraints2.gridy = 2;
                constraints2.anchor = 17;
                constraints2.insets = new Insets(2, 4, 2, 4);
                getModePanel().add(getRadioThree(), constraints2);
                GridBagConstraints constraints3 = new GridBagConstraints();
                constraints3.gridx = 1;
                constraints3.gridy = 2;
                constraints3.anchor = 17;
                constraints3.insets = new Insets(2, 4, 2, 4);
                getModePanel().add(getRowSepField(), constraints3);
                GridBagConstraints constraints4 = new GridBagConstraints();
                constraints4.gridx = 1;
                constraints4.gridy = 1;
                constraints4.anchor = 17;
                constraints4.insets = new Insets(2, 4, 0, 4);
                getModePanel().add(getContextLabel(), constraints4);
                // Shares the cell of the third radio button, indented to sit after its label.
                GridBagConstraints constraints5 = new GridBagConstraints();
                constraints5.gridx = 0;
                constraints5.gridy = 2;
                constraints5.anchor = 17;
                constraints5.insets = new Insets(2, 70, 2, 2);
                getModePanel().add(getFileSepFieldText(), constraints5);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return buttonPanel2;
    }

    /**
     * Grid map: row 0 header label over two columns; row 1 status label and source label; row 2
     * file name field and separator value field; row 3 size label and an untitled-field label; row
     * 4 value field and component picker; row 5 name label; row 6 path field over two columns with
     * the refresh button in column 2; row 7 the source panel over three columns; row 8 target
     * label; row 9 list panel over three columns.
     */
    private JPanel getDetailPanel() {
        if (detailPanel == null) {
            try {
                // Several constraints objects are created here but only filled in further down,
                // just before the components that use them are added. GridBagLayout stores a copy
                // when a component is added, so every field must be set before its add call to
                // take effect.
                GridBagConstraints constraints = new GridBagConstraints();
                // A plain label with no field behind it. It is added at column 1, row 3 at the end
                // of this block, and no getter in this class returns it.
                JLabel label = new JLabel();
                GridBagConstraints constraints1 = new GridBagConstraints();
                detailPanel = new JPanel();
                detailPanel.setName(decodeString45(""));
                detailPanel.setLayout(new GridBagLayout());
                GridBagConstraints constraints2 = new GridBagConstraints();
                constraints2.gridx = 0;
                constraints2.gridy = 1;
                constraints2.anchor = 17;
                constraints2.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints constraints3 = new GridBagConstraints();
                constraints3.gridx = 0;
                constraints3.gridy = 2;
                constraints3.gridwidth = 1;
                // Fill 2 is HORIZONTAL, which stretches the component across the width of its
                // cell.
                constraints3.fill = 2;
                constraints3.anchor = 17;
                constraints3.weightx = 1.0;
                constraints3.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints constraints4 = new GridBagConstraints();
                constraints4.gridx = 0;
                constraints4.gridy = 8;
                constraints4.anchor = 17;
                constraints4.insets = new Insets(4, 12, 0, 6);
                getDetailPanel().add(getTargetLabel(), constraints4);
                GridBagConstraints constraints5 = new GridBagConstraints();
                constraints5.gridx = 0;
                constraints5.gridy = 3;
                constraints5.anchor = 17;
                constraints5.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints constraints6 = new GridBagConstraints();
                constraints6.gridx = 0;
                constraints6.gridy = 0;
                constraints6.gridwidth = 2;
                constraints6.anchor = 17;
                constraints6.insets = new Insets(8, 12, 0, 6);
                getDetailPanel().add(getHeaderLabel(), constraints6);
                GridBagConstraints constraints7 = new GridBagConstraints();
                constraints7.gridx = 1;
                constraints7.gridy = 1;
                constraints7.anchor = 17;
                constraints7.insets = new Insets(0, 20, 0, 12);
                GridBagConstraints constraints8 = new GridBagConstraints();
                constraints8.gridx = 1;
                constraints8.gridy = 2;
                constraints8.anchor = 17;
                constraints8.insets = new Insets(0, 20, 0, 12);
                GridBagConstraints constraints9 = new GridBagConstraints();
                constraints9.gridx = 0;
                constraints9.gridy = 4;
                constraints9.fill = 2;
                constraints9.anchor = 17;
                constraints9.insets = new Insets(0, 12, 0, 12);
                GridBagConstraints constraints10 = new GridBagConstraints();
                constraints10.gridx = 0;
                constraints10.gridy = 5;
                constraints10.anchor = 17;
                constraints10.insets = new Insets(2, 12, 0, 6);
                getDetailPanel().add(getNameLabel8(), constraints10);
                GridBagConstraints constraints11 = new GridBagConstraints();
                constraints11.gridx = 0;
                constraints11.gridy = 6;
                constraints11.gridwidth = 2;
                constraints11.fill = 2;
                constraints11.anchor = 17;
                constraints11.weightx = 1.0;
                constraints11.insets = new Insets(0, 12, 0, 0);
                getDetailPanel().add(getPathField(), constraints11);
                GridBagConstraints constraints12 = new GridBagConstraints();
                constraints12.gridx = 0;
                constraints12.gridy = 7;
                constraints12.gridwidth = 3;
                constraints12.fill = 2;
                constraints12.anchor = 17;
                constraints12.weightx = 1.0;
                constraints12.insets = new Insets(2, 8, 0, 8);
                getDetailPanel().add(getSourcePanel(), constraints12);
                GridBagConstraints constraints13 = new GridBagConstraints();
                constraints13.gridx = 0;
                constraints13.gridy = 9;
                constraints13.gridwidth = 3;
                // Fill 1 is BOTH, and weighty 1.0 is the only vertical weight in this panel. The
                // list panel in row 9 therefore absorbs all extra height while rows 0 to 8 keep
                // their preferred heights.
                constraints13.fill = 1;
                constraints13.anchor = 17;
                constraints13.weightx = 1.0;
                constraints13.weighty = 1.0;
                constraints13.insets = new Insets(0, 12, 4, 12);
                getDetailPanel().add(getListPanel(), constraints13);
                GridBagConstraints constraints14 = new GridBagConstraints();
                // Column 2, row 6 puts the refresh button to the right of the path field, which
                // spans columns 0 and 1 with horizontal fill.
                constraints14.gridx = 2;
                constraints14.gridy = 6;
                constraints14.insets = new Insets(0, 4, 0, 12);
                // Late settings for constraints1, constraints9, constraints8 and constraints.
                // Their components are all added below, after these assignments, so the values are
                // in place when GridBagLayout copies them.
                constraints1.gridx = 1;
                constraints1.gridy = 4;
                constraints1.weightx = 1.0;
                constraints1.fill = 2;
                constraints1.anchor = 17;
                constraints1.insets = new Insets(0, 20, 0, 12);
                constraints9.weightx = 1.0;
                constraints8.fill = 2;
                constraints8.weightx = 1.0;
                constraints.gridx = 1;
                constraints.gridy = 3;
                constraints.anchor = 17;
                constraints.fill = 2;
                constraints.insets = new Insets(0, 20, 0, 12);
                label.setText(SnpResEditFrame.a(decodeString45("")));
                // Switching from getDetailPanel() to the detailPanel field changes nothing,
                // because both refer to the panel assigned above.
                detailPanel.add(getStatusLabel6(), constraints2);
                detailPanel.add(getFileNameField(), constraints3);
                detailPanel.add(getSizeLabel3(), constraints5);
                detailPanel.add(getSourceLabel(), constraints7);
                detailPanel.add(getSepFieldValueField(), constraints8);
                detailPanel.add(getValueField(), constraints9);
                getDetailPanel().add(getRefreshButton(), constraints14);
                detailPanel.add(createComponentPicker(), constraints1);
                detailPanel.add(label, constraints);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return detailPanel;
    }

    /**
     * Left-aligned row of list buttons in the order select none, select all, up, edit, remove,
     * down, followed by the subclass check box from getActionButton.
     */
    private JPanel getButtonPanel7() {
        if (buttonPanel4 == null) {
            try {
                buttonPanel4 = new JPanel();
                buttonPanel4.setName(decodeString45(""));
                buttonPanel4.setLayout(createFlowLayout());
                // FlowLayout ignores the constraint object passed to add. Handing over each
                // button's name does not change where the button is placed; the order of the add
                // calls alone sets the order on screen.
                getButtonPanel7().add(getSelectNoneButton(), getSelectNoneButton().getName());
                getButtonPanel7().add(getSelectAllButton(), getSelectAllButton().getName());
                getButtonPanel7().add(getUpButton(), getUpButton().getName());
                getButtonPanel7().add(getEditButton(), getEditButton().getName());
                getButtonPanel7().add(getRemoveButton(), getRemoveButton().getName());
                getButtonPanel7().add(getDownButton(), getDownButton().getName());
                buttonPanel4.add(getActionButton(), null);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return buttonPanel4;
    }

    /**
     * Builds a new layout on every call rather than caching one. Alignment 0 is FlowLayout.LEFT,
     * and both gaps are 2 pixels. If construction throws, the error is reported and the value
     * returned may be null, which setLayout takes as no layout manager.
     */
    private FlowLayout createFlowLayout() {
        FlowLayout layout = null;
        try {
            layout = new FlowLayout();
            layout.setAlignment(0);
            layout.setVgap(2);
            layout.setHgap(2);
        } catch (Throwable e) {
            handleError9(e);
        }
        return layout;
    }

    /**
     * Column-0 stack of rows 0 to 8: table label, name combo box, model label, separator length
     * field, the options and mode groups side by side in row 4, info label over two columns in row
     * 5, secondary separator field, URL label and small-width field.
     */
    private JPanel getContentPanel10() {
        if (buttonPanel13 == null) {
            try {
                buttonPanel13 = new JPanel();
                buttonPanel13.setName(decodeString45(""));
                buttonPanel13.setLayout(new GridBagLayout());
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 0;
                constraints.anchor = 17;
                constraints.insets = new Insets(8, 8, 0, 12);
                // As in the other builders, buttonPanel13 is assigned before this call, so
                // getContentPanel10() returns the panel being filled instead of recursing.
                getContentPanel10().add(getTableLabel(), constraints);
                GridBagConstraints constraints1 = new GridBagConstraints();
                constraints1.gridx = 0;
                constraints1.gridy = 6;
                constraints1.anchor = 17;
                constraints1.insets = new Insets(0, 8, 0, 12);
                getContentPanel10().add(getSecondarySepField(), constraints1);
                GridBagConstraints constraints2 = new GridBagConstraints();
                constraints2.gridx = 0;
                constraints2.gridy = 5;
                constraints2.gridwidth = 2;
                constraints2.anchor = 17;
                constraints2.insets = new Insets(2, 8, 0, 12);
                getContentPanel10().add(getInfoLabel5(), constraints2);
                GridBagConstraints constraints3 = new GridBagConstraints();
                constraints3.gridx = 0;
                constraints3.gridy = 2;
                constraints3.anchor = 17;
                constraints3.insets = new Insets(2, 8, 0, 12);
                getContentPanel10().add(getModelLabel(), constraints3);
                GridBagConstraints constraints4 = new GridBagConstraints();
                constraints4.gridx = 0;
                constraints4.gridy = 3;
                constraints4.anchor = 17;
                constraints4.insets = new Insets(0, 8, 4, 6);
                getContentPanel10().add(getFileSepLengthField(), constraints4);
                GridBagConstraints constraints5 = new GridBagConstraints();
                constraints5.gridx = 0;
                constraints5.gridy = 1;
                constraints5.fill = 2;
                constraints5.anchor = 17;
                constraints5.insets = new Insets(1, 8, 0, 6);
                getContentPanel10().add(getNameField(), constraints5);
                GridBagConstraints constraints6 = new GridBagConstraints();
                constraints6.gridx = 0;
                constraints6.gridy = 7;
                constraints6.anchor = 17;
                constraints6.insets = new Insets(2, 8, 0, 6);
                getContentPanel10().add(getUrlLabel(), constraints6);
                GridBagConstraints constraints7 = new GridBagConstraints();
                constraints7.gridx = 0;
                constraints7.gridy = 8;
                constraints7.anchor = 17;
                constraints7.insets = new Insets(0, 8, 4, 6);
                getContentPanel10().add(getSmallWidthField(), constraints7);
                GridBagConstraints constraints8 = new GridBagConstraints();
                // Both group panels in row 4 have weightx 1.0 and horizontal fill, so any extra
                // width is split equally between column 1 here and column 0 below.
                constraints8.gridx = 1;
                constraints8.gridy = 4;
                constraints8.fill = 2;
                constraints8.weightx = 1.0;
                constraints8.insets = new Insets(2, 2, 0, 4);
                getContentPanel10().add(getModePanel(), constraints8);
                GridBagConstraints constraints9 = new GridBagConstraints();
                constraints9.gridx = 0;
                constraints9.gridy = 4;
                constraints9.fill = 2;
                constraints9.anchor = 17;
                constraints9.weightx = 1.0;
                constraints9.insets = new Insets(2, 4, 0, 2);
                getContentPanel10().add(getOptionsPanel(), constraints9);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return buttonPanel13;
    }

    /**
     * Leaf controls the subclass must supply. Each one is requested by one of the builders above
     * when the panel holding it is first built. They are package-private, so a concrete subclass
     * that implements them must be declared in this package.
     */
    abstract ListComboBox2 createComponentPicker();
    abstract BoundCheckBox getActionButton();
    abstract JButton getCheckButton();
    abstract JLabel getContextLabel();
    abstract JButton getDownButton();
    abstract JButton getEditButton();
    abstract ValueField getFileNameField();
    abstract LimitedTextField getFileSepFieldText();
    abstract ValueField getFileSepLengthField();
    abstract LimitedTextField getFileSepRowText();
    abstract JLabel getHeaderLabel();
    abstract JLabel getInfoLabel5();
    abstract JPanel getListPanel();
    abstract JLabel getModelLabel();
    abstract ListComboBox2 getNameField();
    abstract ValueField getNameField2();
    abstract ValueField getPathField();
    abstract JRadioButton getRadioFive();
    abstract JRadioButton getRadioFour();
    abstract JRadioButton getRadioOne();
    abstract JRadioButton getRadioSix();
    abstract JRadioButton getRadioThree();
    abstract JRadioButton getRadioTwo();
    abstract JButton getRefreshButton();
    abstract JButton getRemoveButton();
    abstract ValueField getRowSepAltField();
    abstract ValueField getRowSepField();
    abstract JLabel getSchemaLabel();
    abstract ValueField getSecondarySepField();
    abstract JButton getSelectAllButton();
    abstract JButton getSelectNoneButton();
    abstract ValueField getSepFieldValueField();
    abstract ValueField getSmallWidthField();
    abstract JLabel getSourceLabel();
    abstract JLabel getStatusLabel6();
    abstract JLabel getTableLabel();
    abstract JTabbedPane getTabs();
    abstract JLabel getTargetLabel();
    abstract JButton getUpButton();
    abstract ValueField getValueField();

    /**
     * Returns its argument unchanged. Component names, the BorderLayout region and the keys passed
     * to SnpResEditFrame.a all go through it.
     */
    private static String decodeString45(String s) {
        return s;
    }

	/**
	 * Single funnel for the Throwable caught by each builder and by createFlowLayout, forwarding
	 * it to reportError.
	 */
	private void handleError9(Throwable th)
	{
		reportError(th);
	}
}

/*
 * Builds a Swing editor for a SnpSubLang object: a card panel holding a tabbed pane whose first
 * tab is a column of bound check boxes and text fields, plus a color field whose picker stores the
 * chosen color as a packed RGB integer in a hidden value field. Components are built lazily by
 * getters that cache them in fields, so a getter can be called many times but builds its component
 * once. Every constructor ends in initComponents, which registers the shared handler, adds the
 * detail and preview tabs, puts the card panel into the current panel, then clears form rows and
 * loads content; rebuild repeats that path. Before loading, beforeLoad turns the object's stored
 * edit color back into the field's foreground color.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpSubLang;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.language.SnpsLanguageCache;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ActionPanel extends ObjectVersionEditFrame {
    private boolean ready = false;
    /**
     * Re-entry guard for refreshDetail: true only while setDetailPanel is running.
     */
    private boolean detailBusy = false;
    /**
     * One listener shared by the panel's property changes and the pick button; it is built with a
     * reference to this panel and registered in initListeners.
     */
    ActionPropertyListener handler = new ActionPropertyListener(this);
    private JLabel titleLabel = null;
    private JPanel cardPanel = null;
    private JTabbedPane tabbedPane = null;
    private JPanel detailPanel = null;
    /**
     * Loaded once when the class is initialized; if the bundle cannot be found, class
     * initialization fails and no ActionPanel can be created.
     */
    private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));
    private BoundCheckBox reverseCheck = null;
    private ValueField descriptionField = null;
    private JPanel currentPanel = null;
    private JPanel footerPanel = null;
    private JLabel hintLabel = null;
    private BoundCheckBox ignoreCheck = null;
    private BoundCheckBox skipCheck = null;
    private BoundCheckBox lockCheck = null;
    private ValueField hintField = null;
    /**
     * Re-entry guard for refreshPreview, working the same way as detailBusy.
     */
    private boolean previewBusy = false;
    private JPanel previewPanel = null;
    private JPanel leftPanel = null;
    private JButton pickButton = null;
    private JLabel nameLabel = null;
    private JPanel inputPanel = null;
    private JTextField colorField = null;
    private ValueField valueField = null;
    private JPanel mainPanel = null;

    /**
     * Each constructor lets the superclass set up first, then builds the components, so the
     * getObject() calls made by the field getters see whatever the superclass stored.
     */
    public ActionPanel() {
        this.initComponents();
    }

    public ActionPanel(Icon icon, SnpSubLang language, boolean external) {
        super(icon, language, external);
        this.initComponents();
    }

    public ActionPanel(Icon icon, DwgBasicGBObject object, boolean created)
            throws Exception {
        super(icon, object, created);
        this.initComponents();
    }

    public ActionPanel(Icon icon, DwgBasicGBObject object) throws Exception {
        super(icon, object);
        this.initComponents();
    }

    /**
     * Routes a pick-button event to chooseColor, passing any failure to handleError instead of
     * letting it reach the event dispatch thread.
     */
    private void handlePick(ActionEvent event) {
        try {
            this.chooseColor(event);
        } catch (Throwable throwable) {
            this.handleError(throwable);
        }
    }

    /**
     * Adds the panel to whatever currentPanel holds at the time; while that is still null, the add
     * throws and the result stays null.
     */
    private Component addCurrentPanel(JPanel panel) {
        Component result = null;
        try {
            result = this.getCurrentPanel().add(panel);
        } catch (Throwable throwable) {
            this.handleError(throwable);
        }
        return result;
    }

    private void addDetailTab(JPanel panel) {
        try {
            this.getTabbedPane().addTab(messages.getString(ActionPanel.decode("")),
                    panel);
        } catch (Throwable throwable) {
            this.handleError(throwable);
        }
    }

    private void addPreviewTab(JPanel panel) {
        try {
            this.getTabbedPane().addTab(messages.getString(ActionPanel.decode("")),
                    panel);
        } catch (Throwable throwable) {
            this.handleError(throwable);
        }
    }

    private void showCards() {
        try {
            this.setFooterPanel(this.getCardPanel());
        } catch (Throwable throwable) {
            this.handleError(throwable);
        }
    }

    private void refreshPreview() {
        try {
            // A nested call made while setPreviewPanel is still running sees the flag set and does
            // nothing, so the preview tab is not added twice by re-entry.
            if (!this.previewBusy) {
                this.previewBusy = true;
                this.setPreviewPanel(this.getSplitPanel());
                this.previewBusy = false;
            }
        } catch (Throwable throwable) {
            // The flag is reset on failure too, so one error does not block every later refresh.
            this.previewBusy = false;
            this.handleError(throwable);
        }
    }

    private void refreshDetail() {
        try {
            if (!this.detailBusy) {
                this.detailBusy = true;
                this.setDetailPanel(this.getFormPanel());
                this.detailBusy = false;
            }
        } catch (Throwable throwable) {
            this.detailBusy = false;
            this.handleError(throwable);
        }
    }

    private void showCurrent() {
        try {
            this.setCurrentPanel(this.getCenterPanel());
        } catch (Throwable throwable) {
            this.handleError(throwable);
        }
    }

    /**
     * Reports no extra objects to save.
     */
    protected Vector getObjectsToSave() throws Exception {
        return new Vector();
    }

    private JButton getPickButton() {
        if (this.pickButton == null) {
            try {
                this.pickButton = new JButton();
                this.pickButton.setName(ActionPanel.decode(""));
                // Preferred, minimum and maximum sizes are all 43 by 23, so the layout never
                // stretches or shrinks the button.
                this.pickButton.setPreferredSize(new Dimension(43, 23));
                this.pickButton.setText(ActionPanel.decode(""));
                this.pickButton.setMinimumSize(new Dimension(43, 23));
                this.pickButton.setMaximumSize(new Dimension(43, 23));
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.pickButton;
    }

    private JLabel getHintLabel() {
        if (this.hintLabel == null) {
            try {
                this.hintLabel = new JLabel();
                this.hintLabel.setName(ActionPanel.decode(""));
                this.hintLabel.setAlignmentY(0.5f);
                this.hintLabel.setText(messages.getString(ActionPanel.decode("")));
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.hintLabel;
    }

    private JLabel getNameLabel() {
        if (this.nameLabel == null) {
            try {
                this.nameLabel = new JLabel();
                this.nameLabel.setName(ActionPanel.decode(""));
                this.nameLabel.setText(messages.getString(ActionPanel.decode("")));
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.nameLabel;
    }

    private JLabel getTitleLabel() {
        if (this.titleLabel == null) {
            try {
                this.titleLabel = new JLabel();
                this.titleLabel.setName(ActionPanel.decode(""));
                this.titleLabel.setAlignmentY(0.5f);
                this.titleLabel.setText(messages.getString(ActionPanel.decode("")));
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.titleLabel;
    }

    private JPanel getCardPanel() {
        if (this.cardPanel == null) {
            try {
                this.cardPanel = new JPanel();
                this.cardPanel.setName(ActionPanel.decode(""));
                // CardLayout shows one child at a time; the tabbed pane is the only card added
                // here, registered under its own component name.
                this.cardPanel.setLayout(new CardLayout());
                this.cardPanel.setBounds(563, 182, 369, 314);
                // The field is assigned before this call, so getCardPanel returns the cached panel
                // rather than recursing.
                this.getCardPanel().add(this.getTabbedPane(),
                        this.getTabbedPane().getName());
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.cardPanel;
    }

    private JPanel getInputPanel() {
        if (this.inputPanel == null) {
            try {
                this.inputPanel = new JPanel();
                this.inputPanel.setName(ActionPanel.decode(""));
                this.inputPanel.setLayout(new GridBagLayout());
                // All four components sit in row 1 at columns 1 to 3; the value field uses the
                // same cell as the color field but is created hidden, so the color field is what
                // shows.
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 1;
                gridBagConstraints3.gridy = 1;
                gridBagConstraints3.insets = new Insets(2, 12, 4, 3);
                this.getInputPanel().add(this.getNameLabel(), gridBagConstraints3);
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 2;
                gridBagConstraints4.gridy = 1;
                // Fill 2 is GridBagConstraints.HORIZONTAL; with weightx 1.0 this column takes the
                // spare width, and ipadx 230 adds 230 pixels to the field's minimum width.
                gridBagConstraints4.fill = 2;
                gridBagConstraints4.weightx = 1.0;
                gridBagConstraints4.ipadx = 230;
                gridBagConstraints4.insets = new Insets(2, 3, 4, 2);
                this.getInputPanel().add(this.getColorField(), gridBagConstraints4);
                GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
                gridBagConstraints8.gridx = 3;
                gridBagConstraints8.gridy = 1;
                gridBagConstraints8.insets = new Insets(2, 2, 4, 15);
                this.getInputPanel().add(this.getPickButton(), gridBagConstraints8);
                GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
                gridBagConstraints30.gridx = 2;
                gridBagConstraints30.gridy = 1;
                gridBagConstraints30.fill = 2;
                gridBagConstraints30.weightx = 1.0;
                gridBagConstraints30.insets = new Insets(4, 4, 4, 4);
                this.getInputPanel().add(this.getValueField(), gridBagConstraints30);
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.inputPanel;
    }

    private JPanel getMainPanel() {
        if (this.mainPanel == null) {
            try {
                this.mainPanel = new JPanel();
                this.mainPanel.setName(ActionPanel.decode(""));
                this.mainPanel.setLayout(new BorderLayout());
                this.getMainPanel().add(this.getLeftPanel(), ActionPanel.decode(""));
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.mainPanel;
    }

    private JPanel getLeftPanel() {
        if (this.leftPanel == null) {
            try {
                this.leftPanel = new JPanel();
                this.leftPanel.setName(ActionPanel.decode(""));
                this.leftPanel.setLayout(new GridBagLayout());
                // Rows come from gridy, not from the order of the add calls: 0 title, 1
                // description, 2 hint label, 3 hint field, 4 lock, 5 reverse, 6 skip, 7 ignore, 8
                // input panel.
                GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
                gridBagConstraints8.gridx = 0;
                gridBagConstraints8.gridy = 0;
                // Anchor 17 is GridBagConstraints.WEST, so each unfilled row hugs the left edge.
                gridBagConstraints8.anchor = 17;
                gridBagConstraints8.insets = new Insets(8, 12, 0, 12);
                this.getLeftPanel().add(this.getTitleLabel(), gridBagConstraints8);
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 0;
                gridBagConstraints7.gridy = 1;
                gridBagConstraints7.fill = 2;
                gridBagConstraints7.anchor = 17;
                gridBagConstraints7.weightx = 1.0;
                gridBagConstraints7.insets = new Insets(0, 10, 2, 14);
                this.getLeftPanel().add(this.getDescriptionField(), gridBagConstraints7);
                GridBagConstraints temp = new GridBagConstraints();
                temp.gridx = 0;
                temp.gridy = 2;
                temp.anchor = 17;
                temp.insets = new Insets(2, 12, 0, 12);
                this.getLeftPanel().add(this.getHintLabel(), temp);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 0;
                gridBagConstraints5.gridy = 3;
                gridBagConstraints5.fill = 2;
                gridBagConstraints5.anchor = 17;
                gridBagConstraints5.weightx = 1.0;
                gridBagConstraints5.insets = new Insets(0, 12, 0, 12);
                this.getLeftPanel().add(this.getHintField(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
                gridBagConstraints31.gridx = 0;
                gridBagConstraints31.gridy = 7;
                gridBagConstraints31.anchor = 17;
                gridBagConstraints31.insets = new Insets(2, 12, 2, 12);
                this.getLeftPanel().add(this.getIgnoreCheck(), gridBagConstraints31);
                GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
                gridBagConstraints26.gridx = 0;
                gridBagConstraints26.gridy = 6;
                gridBagConstraints26.anchor = 17;
                gridBagConstraints26.insets = new Insets(2, 12, 0, 12);
                this.getLeftPanel().add(this.getSkipCheck(), gridBagConstraints26);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 0;
                gridBagConstraints6.gridy = 4;
                gridBagConstraints6.anchor = 17;
                gridBagConstraints6.insets = new Insets(2, 12, 0, 12);
                this.getLeftPanel().add(this.getLockCheck(), gridBagConstraints6);
                GridBagConstraints pool = new GridBagConstraints();
                pool.gridx = 0;
                pool.gridy = 5;
                pool.anchor = 17;
                pool.insets = new Insets(2, 12, 0, 12);
                this.getLeftPanel().add(this.getReverseCheck(), pool);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 8;
                // Fill 1 is GridBagConstraints.BOTH and anchor 11 is NORTH, so the input panel
                // spans the full width at the bottom of the column.
                gridBagConstraints.fill = 1;
                gridBagConstraints.anchor = 11;
                gridBagConstraints.weightx = 1.0;
                this.getLeftPanel().add(this.getInputPanel(), gridBagConstraints);
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.leftPanel;
    }

    /**
     * Plain accessor with no lazy creation; it returns null until showCurrent has run.
     */
    private JPanel getCurrentPanel() {
        return this.currentPanel;
    }

    protected JTabbedPane getTabbedPane() {
        if (this.tabbedPane == null) {
            try {
                this.tabbedPane = new JTabbedPane();
                this.tabbedPane.setName(ActionPanel.decode(""));
                this.tabbedPane.setOpaque(true);
                // Inserted at index 0 so the main panel is the first tab; the detail and preview
                // tabs added later follow it.
                this.tabbedPane.insertTab(messages.getString(ActionPanel.decode("")),
                        null, this.getMainPanel(), null, 0);
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.tabbedPane;
    }

    private JTextField getColorField() {
        if (this.colorField == null) {
            try {
                this.colorField = new PopupTextField();
                this.colorField.setName(ActionPanel.decode(""));
                this.colorField.setText(messages.getString(ActionPanel.decode("")));
                // Not editable, so the field changes only through the picker or beforeLoad, and
                // its foreground color carries the chosen value.
                this.colorField.setEditable(false);
                this.colorField.setEnabled(true);
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.colorField;
    }

    private JPanel getPreviewPanel() {
        return this.previewPanel;
    }

    private JPanel getDetailPanel() {
        return this.detailPanel;
    }

    private BoundCheckBox getIgnoreCheck() {
        if (this.ignoreCheck == null) {
            try {
                this.ignoreCheck = new BoundCheckBox();
                this.ignoreCheck.setName(ActionPanel.decode(""));
                // Each check box is created read-only and bound to the edited object through
                // setValue2; the other three follow the same pattern.
                this.ignoreCheck.setEditable2(false);
                this.ignoreCheck.setAlignmentY(0.5f);
                this.ignoreCheck.setText(messages.getString(ActionPanel.decode("")));
                this.ignoreCheck.setLabel(ActionPanel.decode(""));
                this.ignoreCheck.setMargin(new Insets(0, 2, 0, 2));
                this.ignoreCheck.setValue2(this.getObject());
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.ignoreCheck;
    }

    private BoundCheckBox getSkipCheck() {
        if (this.skipCheck == null) {
            try {
                this.skipCheck = new BoundCheckBox();
                this.skipCheck.setName(ActionPanel.decode(""));
                this.skipCheck.setEditable2(false);
                this.skipCheck.setAlignmentY(0.5f);
                this.skipCheck.setText(messages.getString(ActionPanel.decode("")));
                this.skipCheck.setLabel(ActionPanel.decode(""));
                this.skipCheck.setMargin(new Insets(0, 2, 0, 2));
                this.skipCheck.setValue2(this.getObject());
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.skipCheck;
    }

    private BoundCheckBox getReverseCheck() {
        if (this.reverseCheck == null) {
            try {
                this.reverseCheck = new BoundCheckBox();
                this.reverseCheck.setName(ActionPanel.decode(""));
                this.reverseCheck.setEditable2(false);
                this.reverseCheck.setAlignmentY(0.5f);
                this.reverseCheck.setText(messages.getString(ActionPanel.decode("")));
                this.reverseCheck.setLabel(ActionPanel.decode(""));
                this.reverseCheck.setMargin(new Insets(0, 2, 0, 2));
                this.reverseCheck.setValue2(this.getObject());
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.reverseCheck;
    }

    private BoundCheckBox getLockCheck() {
        if (this.lockCheck == null) {
            try {
                this.lockCheck = new BoundCheckBox();
                this.lockCheck.setName(ActionPanel.decode(""));
                this.lockCheck.setEditable2(false);
                this.lockCheck.setAlignmentY(0.5f);
                this.lockCheck.setText(messages.getString(ActionPanel.decode("")));
                this.lockCheck.setLabel(ActionPanel.decode(""));
                this.lockCheck.setMargin(new Insets(0, 2, 0, 2));
                this.lockCheck.setValue2(this.getObject());
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.lockCheck;
    }

    private ValueField getValueField() {
        if (this.valueField == null) {
            try {
                this.valueField = new ValueField();
                this.valueField.setName(ActionPanel.decode(""));
                this.valueField.setEditable2(false);
                this.valueField.setAlignmentY(0.5f);
                // Hidden but required, holding at most 35 characters; chooseColor writes the
                // packed RGB integer here as text.
                this.valueField.setVisible(false);
                this.valueField.setLabel(ActionPanel.decode(""));
                this.valueField.setName2(messages
                        .getString(ActionPanel.decode("")));
                this.valueField.setRequired(true);
                this.valueField.setMaxLength(35);
                this.valueField.setValue2(this.getObject());
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.valueField;
    }

    private ValueField getDescriptionField() {
        if (this.descriptionField == null) {
            try {
                this.descriptionField = new ValueField();
                this.descriptionField.setName(ActionPanel.decode(""));
                this.descriptionField.setAlignmentY(0.5f);
                this.descriptionField.setLabel(ActionPanel.decode(""));
                this.descriptionField.setName2(messages
                        .getString(ActionPanel.decode("")));
                this.descriptionField.setRequired(true);
                this.descriptionField.setMaxLength(35);
                this.descriptionField.setValue2(this.getObject());
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.descriptionField;
    }

    private ValueField getHintField() {
        if (this.hintField == null) {
            try {
                this.hintField = new ValueField();
                this.hintField.setName(ActionPanel.decode(""));
                this.hintField.setEditable2(false);
                this.hintField.setAlignmentY(0.5f);
                this.hintField.setLabel(ActionPanel.decode(""));
                this.hintField.setName2(messages.getString(ActionPanel.decode("")));
                this.hintField.setRequired(true);
                this.hintField.setMaxLength(35);
                this.hintField.setValue2(this.getObject());
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
        return this.hintField;
    }

    private JPanel getFooterPanel() {
        return this.footerPanel;
    }

    private void handleError(Throwable throwable) {
    }

    /**
     * Returns early when isUpdating() reports true, skipping both listener registration and the
     * panel setup.
     */
    private void initListeners() throws Exception {
        if (this.isUpdating()) {
            return;
        }
        this.addPropertyChangeListener(this.handler);
        this.getPickButton().addActionListener(this.handler);
        this.refreshDetail();
        // showCurrent must come before showCards: showCards adds the card panel to currentPanel,
        // which on the first run is null until showCurrent sets it.
        this.showCurrent();
        this.showCards();
        this.refreshPreview();
    }

    /**
     * The two try blocks are separate, so a failure during listener setup still lets form rows be
     * cleared and content loaded.
     */
    private void initComponents() {
        try {
            this.setName(ActionPanel.decode(""));
            this.setSize(400, 400);
            this.initListeners();
        } catch (Throwable throwable) {
            this.handleError(throwable);
        }
        try {
            this.clearFormRows();
            this.loadContent();
        } catch (Throwable throwable) {
            this.handleError(throwable);
        }
    }

    protected void throwNotSupported() throws Exception {
        // Throws ClassCastException if the edited object is not a SnpSubLang; otherwise it gives
        // the object the next entity id and inserts it.
        SnpSubLang snpSubLang = (SnpSubLang) this.getObject();
        snpSubLang.setISubLang(snpSubLang.getNextEntId());
        snpSubLang.insert();
    }

    public void chooseColor(ActionEvent event) {
        // Opens a modal chooser that starts from the color field's current foreground color.
        Color result = JColorChooser.showDialog(
                this,
                messages.getString(ActionPanel.decode("")),
                this.getColorField().getForeground());
        // the dialog returns null when it is cancelled
        if (result == null) {
            return;
        }
        this.getColorField().setForeground(result);
        messages.getString(ActionPanel.decode(""));
        // getRGB packs alpha, red, green and blue into one int; an opaque color has alpha 255, so
        // the value is negative, e.g. pure red gives 0xFFFF0000, stored as the text -65536.
        String rgb = String.valueOf(result.getRGB());
        this.getValueField().setText(rgb);
    }

    public static void main(String[] args) {
        try {
            JFrame appFrame = new JFrame();
            ActionPanel appContentPane = new ActionPanel();
            appFrame.setContentPane(appContentPane);
            appFrame.setSize(appContentPane.getSize());
            appFrame.addWindowListener(new ExitOnCloseListener19());
            appFrame.show();
            // Insets are read after show() because they are known only once the frame has a native
            // peer; the frame then grows by them so the content pane keeps its own 400 by 400
            // size, e.g. with insets of 30 top and 8 on the other sides it becomes 416 by 438.
            Insets appInsets = appFrame.getInsets();
            appFrame.setSize(appFrame.getWidth() + appInsets.left + appInsets.right,
                    appFrame.getHeight() + appInsets.top + appInsets.bottom);
            appFrame.setVisible(true);
        } catch (Throwable throwable) {
            System.err.println(ActionPanel.decode(""));
            throwable.printStackTrace(System.out);
        }
    }

    @Override
    protected void rebuild() {
        this.initComponents();
    }

    private void updatePickButton() throws Exception {
        // The picker is enabled exactly when the editor is not read-only.
        this.getPickButton().setEnabled(!this.isReadOnly());
    }

    private void setCurrentPanel(JPanel panel) {
        // Assigning the same panel again does nothing.
        if (this.currentPanel != panel) {
            try {
                this.currentPanel = panel;
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
    }

    private void setPreviewPanel(JPanel panel) {
        // The tab is added only when the panel actually changes, so repeated refreshes with the
        // same panel do not add more tabs.
        if (this.previewPanel != panel) {
            try {
                this.previewPanel = panel;
                this.addPreviewTab(this.previewPanel);
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
    }

    private void setDetailPanel(JPanel panel) {
        if (this.detailPanel != panel) {
            try {
                this.detailPanel = panel;
                this.addDetailTab(this.detailPanel);
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
    }

    private void setFooterPanel(JPanel panel) {
        // Adding happens only on a change, so the card panel goes into the current panel once per
        // distinct footer.
        if (this.footerPanel != panel) {
            try {
                this.footerPanel = panel;
                this.addCurrentPanel(this.footerPanel);
            } catch (Throwable throwable) {
                this.handleError(throwable);
            }
        }
    }

    protected void beforeLoad() throws Exception {
        // Logging happens only at verbose level 4 or higher, once before and once after the color
        // is loaded.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(messages
                    .getString(ActionPanel.decode("")));
        }
        this.updatePickButton();
        // The long is cut to its low 32 bits and Color(int) uses only the low 24 as RGB, treating
        // the color as opaque; a stored -65536 becomes pure red again.
        int editColor = (int) ((SnpSubLang) this.getObject()).getEditColor().getLongValue();
        Color result = new Color(editColor);
        this.getColorField().setForeground(result);
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(messages
                    .getString(ActionPanel.decode("")));
        }
    }

    protected void setDefaultTitle() {
        // The title is the bundle message followed by a space; if the lookup throws, the exception
        // is swallowed and the title stays as it was.
        StringBuffer title = new StringBuffer();
        try {
            title.append(new StringBuffer().append(
                    messages.getString(ActionPanel.decode(""))).append(" ")
                    .toString());
            this.setTitle(title.toString());
        } catch (Exception throwable) {
        }
    }

    public void commitEditors() throws Exception {
        // The language cache is cleared before the superclass commit, so it is emptied even when
        // that commit throws.
        SnpsLanguageCache.clearEntries();
        super.commitEditors();
    }

    /**
     * Package-level static accessors let other code in this package reach the private pick button
     * and handler methods.
     */
    static JButton pickButtonOf(ActionPanel self) {
        return self.getPickButton();
    }

    static void dispatchPick(ActionPanel self, ActionEvent event) {
        self.handlePick(event);
    }

    static void refreshDetailOf(ActionPanel self) {
        self.refreshDetail();
    }

    static void refreshPreviewOf(ActionPanel self) {
        self.refreshPreview();
    }
    
	// XORs each character with a key that repeats every five characters
	private static String decode(String encrypted) {
		// XOR is its own inverse, so decoding a result again returns the input; the key is picked
		// by position, e.g. index 7 gives 7 % 5 = 2 and mask 25.
		char[] characters = encrypted.toCharArray();
		int length = characters.length;
		for (int index = 0; index < length; index++) {
			int position = index;
			char current = characters[position];
			int keyMask;
			switch (index % 5) {
			case 0:
				keyMask = 99;
				break;
			case 1:
				keyMask = 126;
				break;
			case 2:
				keyMask = 25;
				break;
			case 3:
				keyMask = 56;
				break;
			default:
				keyMask = 80;
			}
			characters[position] = (char) (current ^ keyMask);
		}
		return (new String(characters));
	}	

}

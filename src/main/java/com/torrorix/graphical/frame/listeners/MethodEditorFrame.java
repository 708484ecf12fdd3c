/*
 * Builds and fills a Swing editor panel for one SnpMethod object. Each child component is made
 * lazily by its own getter, and all of them share one JTabbedPane whose first tab holds a column
 * of bound fields. Every constructor runs initUi. That method sizes the panel, registers the
 * property listener, attaches inherited panels as extra tabs or into the slot panel, and then
 * calls loadContent. beforeLoad refreshes which fields can be edited and shows the linked object's
 * name, and setDefaultTitle builds the window title. Every failure goes through handleError to the
 * inherited reportError, so setup carries on past a broken step.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.graphical.gbo.DwgBasicGBObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class MethodEditorFrame extends com.torrorix.graphical.frame.ObjectVersionEditFrame {
    /**
     * Loaded once when the class initializes. If the bundle cannot be found, ResourceBundle throws
     * MissingResourceException, so the class fails to load before any instance exists.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decodeString(""));
    /**
     * Guards against re-entry for initBodyPanel. While it is true, a nested call returns without
     * doing anything.
     */
    private boolean building = false;
    private JPanel contentPanel = null;
    /**
     * Created with this frame as its argument while the instance fields are set up. setupListeners
     * registers it as a property change listener.
     */
    ModePanelPropertyListener propertyListener = new ModePanelPropertyListener(this);
    private JTabbedPane tabbedPane = null;
    private JPanel bodyPanel = null;
    private JPanel slotPanel = null;
    private JPanel detailPanel = null;
    private JPanel detailHolder = null;
    /**
     * Guards against re-entry for initHeaderPanel, in the same way that building guards
     * initBodyPanel.
     */
    private boolean loadingFooter = false;
    private JPanel headerPanel = null;
    private JPanel wrapPanel = null;
    private JLabel objectNameLabel = null;
    private JPanel fieldsPanel = null;
    private com.torrorix.graphical.component.ValueField valueField = null;
    private com.torrorix.graphical.component.ValueField textField = null;
    private JPanel groupPanel = null;
    private com.torrorix.graphical.component.BoundCheckBox firstButton = null;
    private com.torrorix.graphical.component.BoundCheckBox secondButton = null;
    private JLabel firstLabel = null;
    private JLabel secondLabel = null;
    private com.torrorix.graphical.component.ValueField commentField = null;
    private JLabel thirdLabel = null;
    /**
     * Static initializers run in textual order, so resources is already loaded here. If this field
     * were declared above resources, the lookup would hit a null bundle during class
     * initialization.
     */
    private static final String groupTitle = MethodEditorFrame.resources.getString(decodeString(""));

    /**
     * Used by main for a standalone preview. No object is passed to the superclass here.
     */
    public MethodEditorFrame() {
        initUi();
    }

    /**
     * Passes the icon, the method object and the edit flag to the superclass before building the
     * UI, so getObject() already has a value when the bound fields are created.
     */
    public MethodEditorFrame(Icon icon, SnpMethod snpMethod, boolean allowEdit) {
        super(icon, snpMethod, allowEdit);
        initUi();
    }

    /**
     * Only the superclass constructor can throw here. Any failure inside initUi is caught and
     * reported rather than thrown.
     */
    public MethodEditorFrame(Icon icon, DwgBasicGBObject snpMethod) throws Exception {
        super(icon, snpMethod);
        initUi();
    }

    public MethodEditorFrame(Icon icon, DwgBasicGBObject snpMethod, boolean allowEdit) throws Exception {
        super(icon, snpMethod, allowEdit);
        initUi();
    }

    /**
     * Adds the panel to the current slot panel and returns what Container.add returns. If
     * initSlotPanel has not run yet, getSlotPanel() is null and the resulting NullPointerException
     * is reported; in that case the method returns null.
     */
    private Component addToSlot(JPanel panel) {
        Component retValue = null;
        try {
            retValue = getSlotPanel().add(panel);
        } catch (Throwable exception) {
            handleError(exception);
        }
        return retValue;
    }

    /**
     * Appends the panel as a new tab after any existing ones. A missing resource key throws
     * MissingResourceException, which is caught and reported, and then no tab is added.
     */
    private void addToFooter(JPanel newTabPanel) {
        try {
            getTabbedPane().addTab(resources.getString(MethodEditorFrame.decodeString("")), newTabPanel);
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Fetches the inherited form panel and passes it to setBodyPanel, which adds it as a tab. The
     * flag stops a nested call, for example through runBodyInit, from adding a second form tab
     * during construction.
     */
    private void initBodyPanel() {
        try {
            if (!building) {
                building = true;
                setBodyPanel(getFormPanel());
                building = false;
            }
        } catch (Throwable exception) {
            // Clears the flag on failure so that a later call can try again instead of being
            // blocked for good.
            building = false;
            handleError(exception);
        }
    }

    /**
     * Puts the detail holder, which wraps the tabbed pane, into the slot panel. It has to run
     * after initSlotPanel, or addToSlot has no container to add to.
     */
    private void initDetailPanel() {
        try {
            setDetailPanel(getDetailHolder());
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Only records the inherited center panel as the slot panel. Nothing is added to it at this
     * point.
     */
    private void initSlotPanel() {
        try {
            setSlotPanel(getCenterPanel());
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Works like initBodyPanel but with the inherited split panel, and guarded by loadingFooter.
     * Because setupListeners calls this last, its tab comes after the form tab.
     */
    private void initHeaderPanel() {
        try {
            if (!loadingFooter) {
                loadingFooter = true;
                setHeaderPanel(getSplitPanel());
                loadingFooter = false;
            }
        } catch (Throwable exception) {
            loadingFooter = false;
            handleError(exception);
        }
    }

    /**
     * The same as addToFooter but with its own resource key. The tab is appended after the content
     * tab that getTabbedPane inserts at index 0.
     */
    private void addToBody(JPanel newTabPanel) {
        try {
            getTabbedPane().addTab(resources.getString(MethodEditorFrame.decodeString("")), newTabPanel);
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Returns a new empty Vector on every call, so this editor hands no objects of its own to the
     * inherited save logic.
     */
    protected Vector getObjectsToSave() throws Exception {
        return new Vector();
    }

    /**
     * Builds the first tab's content: a BorderLayout panel that holds the wrap panel, which in
     * turn holds the field grid.
     */
    public JPanel getContentPanel() {
        if (contentPanel == null) {
            try {
                contentPanel = new JPanel();
                contentPanel.setName(MethodEditorFrame.decodeString(""));
                contentPanel.setLayout(new BorderLayout());
                // The self-call does not recurse, because contentPanel is assigned above and the
                // nested call sees it as non-null. The same pattern appears in the other lazy
                // getters.
                getContentPanel().add(getWrapPanel(), MethodEditorFrame.decodeString(""));
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return contentPanel;
    }

    /**
     * Label shown at row 2 of the field grid, above the text field. Its text comes from the
     * resource bundle.
     */
    private JLabel getThirdLabel() {
        if (thirdLabel == null) {
            try {
                thirdLabel = new JLabel();
                thirdLabel.setName(MethodEditorFrame.decodeString(""));
                thirdLabel.setText(resources.getString(MethodEditorFrame.decodeString("")));
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return thirdLabel;
    }

    /**
     * Label shown at row 0 of the field grid, above the comment field.
     */
    private JLabel getSecondLabel() {
        if (secondLabel == null) {
            try {
                secondLabel = new JLabel();
                secondLabel.setName(MethodEditorFrame.decodeString(""));
                secondLabel.setText(resources.getString(MethodEditorFrame.decodeString("")));
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return secondLabel;
    }

    /**
     * Starts with empty text. beforeLoad later fills it with the name of the object linked to the
     * method.
     */
    private JLabel getObjectNameLabel() {
        if (objectNameLabel == null) {
            try {
                objectNameLabel = new JLabel();
                objectNameLabel.setName(MethodEditorFrame.decodeString(""));
                objectNameLabel.setText("");
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return objectNameLabel;
    }

    /**
     * Wraps the tabbed pane in a BorderLayout panel. This is the panel that initDetailPanel places
     * into the slot panel, so all the tabs appear through this holder.
     */
    private JPanel getDetailHolder() {
        if (detailHolder == null) {
            try {
                detailHolder = new JPanel();
                detailHolder.setName(MethodEditorFrame.decodeString(""));
                detailHolder.setLayout(new BorderLayout());
                detailHolder.setBounds(575, 235, 390, 318);
                getDetailHolder().add(getTabbedPane(), MethodEditorFrame.decodeString(""));
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return detailHolder;
    }

    /**
     * Lays out a single column by gridy, not by the order of the add calls: 0 second label, 1
     * comment field, 2 third label, 3 text field, 4 first button, 5 second button, 6 group panel.
     */
    private JPanel getFieldsPanel() {
        if (fieldsPanel == null) {
            try {
                fieldsPanel = new JPanel();
                fieldsPanel.setName(MethodEditorFrame.decodeString(""));
                fieldsPanel.setLayout(new GridBagLayout());
                {
                    java.awt.GridBagConstraints constraintsSecondLabel = new java.awt.GridBagConstraints();
                    constraintsSecondLabel.gridx = 0;
                    constraintsSecondLabel.gridy = 0;
                    constraintsSecondLabel.anchor = java.awt.GridBagConstraints.WEST;
                    constraintsSecondLabel.insets = new java.awt.Insets(8, 12, 0, 4);
                    getFieldsPanel().add(getSecondLabel(), constraintsSecondLabel);
                }
                {
                    java.awt.GridBagConstraints constraintsCommentField = new java.awt.GridBagConstraints();
                    constraintsCommentField.gridx = 0;
                    constraintsCommentField.gridy = 1;
                    constraintsCommentField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                    constraintsCommentField.anchor = java.awt.GridBagConstraints.WEST;
                    constraintsCommentField.insets = new java.awt.Insets(0, 12, 0, 12);
                    getFieldsPanel().add(getCommentField(), constraintsCommentField);
                }
                {
                    {
                        java.awt.GridBagConstraints constraintsTextField = new java.awt.GridBagConstraints();
                        constraintsTextField.gridx = 0;
                        constraintsTextField.gridy = 3;
                        constraintsTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintsTextField.anchor = java.awt.GridBagConstraints.WEST;
                        // Only column 0 exists. A weightx of 1.0 lets that column take any extra
                        // width, so the fields with HORIZONTAL fill stretch with the panel.
                        constraintsTextField.weightx = 1.0;
                        constraintsTextField.insets = new java.awt.Insets(0, 12, 0, 12);
                        getFieldsPanel().add(getTextField(), constraintsTextField);
                    }
                    {
                        java.awt.GridBagConstraints constraintsFirstButton = new java.awt.GridBagConstraints();
                        constraintsFirstButton.gridx = 0;
                        constraintsFirstButton.gridy = 4;
                        constraintsFirstButton.anchor = java.awt.GridBagConstraints.WEST;
                        constraintsFirstButton.insets = new java.awt.Insets(2, 12, 0, 4);
                        getFieldsPanel().add(getFirstButton(), constraintsFirstButton);
                    }
                    {
                        java.awt.GridBagConstraints constraintsSecondButton = new java.awt.GridBagConstraints();
                        constraintsSecondButton.gridx = 0;
                        constraintsSecondButton.gridy = 5;
                        constraintsSecondButton.anchor = java.awt.GridBagConstraints.WEST;
                        constraintsSecondButton.insets = new java.awt.Insets(0, 12, 0, 4);
                        getFieldsPanel().add(getSecondButton(), constraintsSecondButton);
                    }
                    {
                        java.awt.GridBagConstraints constraintsGroupPanel = new java.awt.GridBagConstraints();
                        constraintsGroupPanel.gridx = 0;
                        constraintsGroupPanel.gridy = 6;
                        constraintsGroupPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintsGroupPanel.anchor = java.awt.GridBagConstraints.WEST;
                        constraintsGroupPanel.weightx = 1.0;
                        constraintsGroupPanel.insets = new java.awt.Insets(2, 8, 4, 8);
                        getFieldsPanel().add(getGroupPanel(), constraintsGroupPanel);
                    }
                    {
                        java.awt.GridBagConstraints constraintsThirdLabel = new java.awt.GridBagConstraints();
                        constraintsThirdLabel.gridx = 0;
                        constraintsThirdLabel.gridy = 2;
                        constraintsThirdLabel.anchor = java.awt.GridBagConstraints.WEST;
                        constraintsThirdLabel.insets = new java.awt.Insets(2, 12, 0, 4);
                        getFieldsPanel().add(getThirdLabel(), constraintsThirdLabel);
                    }
                }
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return fieldsPanel;
    }

    /**
     * A BorderLayout wrapper around the field grid, placed inside the content panel.
     */
    private JPanel getWrapPanel() {
        if (wrapPanel == null) {
            try {
                wrapPanel = new JPanel();
                wrapPanel.setName(MethodEditorFrame.decodeString(""));
                wrapPanel.setLayout(new BorderLayout());
                getWrapPanel().add(getFieldsPanel(), MethodEditorFrame.decodeString(""));
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return wrapPanel;
    }

    /**
     * A one-row grid inside an etched, titled border: first label, value field, then the object
     * name label.
     */
    private JPanel getGroupPanel() {
        if (groupPanel == null) {
            try {
                groupPanel = new JPanel();
                groupPanel.setName(MethodEditorFrame.decodeString(""));
                // Pads the title with one space on each side so the text does not touch the etched
                // line. With a title T, the border shows " T ".
                groupPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(groupTitle).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                groupPanel.setLayout(new GridBagLayout());
                {
                    java.awt.GridBagConstraints constraintsFirstLabel = new java.awt.GridBagConstraints();
                    constraintsFirstLabel.gridx = 0;
                    constraintsFirstLabel.gridy = 0;
                    constraintsFirstLabel.insets = new java.awt.Insets(2, 4, 2, 4);
                    getGroupPanel().add(getFirstLabel(), constraintsFirstLabel);
                }
                {
                    java.awt.GridBagConstraints constraintsValueField = new java.awt.GridBagConstraints();
                    constraintsValueField.gridx = 1;
                    constraintsValueField.gridy = 0;
                    constraintsValueField.anchor = java.awt.GridBagConstraints.WEST;
                    constraintsValueField.insets = new java.awt.Insets(2, 4, 2, 4);
                    getGroupPanel().add(getValueField(), constraintsValueField);
                }
                {
                    java.awt.GridBagConstraints constraintsObjectNameLabel = new java.awt.GridBagConstraints();
                    constraintsObjectNameLabel.gridx = 2;
                    constraintsObjectNameLabel.gridy = 0;
                    constraintsObjectNameLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
                    // Only this cell has weight, so any extra width goes to the object name label
                    // and the label and value field keep their preferred widths.
                    constraintsObjectNameLabel.weightx = 1.0;
                    constraintsObjectNameLabel.insets = new java.awt.Insets(4, 4, 4, 4);
                    getGroupPanel().add(getObjectNameLabel(), constraintsObjectNameLabel);
                }
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return groupPanel;
    }

    /**
     * Stays null until initSlotPanel runs.
     */
    private JPanel getSlotPanel() {
        return slotPanel;
    }

    /**
     * On first use, creates the tabbed pane and inserts the content panel at index 0. Any later
     * addTab calls therefore land after it.
     */
    protected JTabbedPane getTabbedPane() {
        if (tabbedPane == null) {
            try {
                tabbedPane = new JTabbedPane();
                tabbedPane.setName(MethodEditorFrame.decodeString(""));
                tabbedPane.setOpaque(true);
                // Builds the whole field tree at this point: content panel, then wrap panel, then
                // field grid, then every field and label.
                tabbedPane.insertTab(resources.getString(MethodEditorFrame.decodeString("")), null, getContentPanel(), null, 0);
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return tabbedPane;
    }

    private JPanel getHeaderPanel() {
        return headerPanel;
    }

    private JPanel getBodyPanel() {
        return bodyPanel;
    }

    /**
     * Created as not editable, with the edited object passed in. refreshFields later sets its
     * editability from isReadOnly().
     */
    private com.torrorix.graphical.component.BoundCheckBox getFirstButton() {
        if (firstButton == null) {
            try {
                firstButton = new com.torrorix.graphical.component.BoundCheckBox();
                firstButton.setName(MethodEditorFrame.decodeString(""));
                firstButton.setEditable2(false);
                firstButton.setText(resources.getString(MethodEditorFrame.decodeString("")));
                firstButton.setLabel(MethodEditorFrame.decodeString(""));
                firstButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
                firstButton.setValue2(getObject());
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return firstButton;
    }

    /**
     * Configured the same way as the first button, with its own text key, and placed at row 5.
     */
    private com.torrorix.graphical.component.BoundCheckBox getSecondButton() {
        if (secondButton == null) {
            try {
                secondButton = new com.torrorix.graphical.component.BoundCheckBox();
                secondButton.setName(MethodEditorFrame.decodeString(""));
                secondButton.setEditable2(false);
                secondButton.setText(resources.getString(MethodEditorFrame.decodeString("")));
                secondButton.setLabel(MethodEditorFrame.decodeString(""));
                secondButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
                secondButton.setValue2(getObject());
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return secondButton;
    }

    /**
     * Label at column 0 of the group panel, in front of the value field.
     */
    private JLabel getFirstLabel() {
        if (firstLabel == null) {
            try {
                firstLabel = new JLabel();
                firstLabel.setName(MethodEditorFrame.decodeString(""));
                firstLabel.setText(resources.getString(MethodEditorFrame.decodeString("")));
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return firstLabel;
    }

    /**
     * The only field created as editable. Its maximum length is 10 and it has a fixed 65x18
     * preferred and minimum size.
     */
    private com.torrorix.graphical.component.ValueField getValueField() {
        if (valueField == null) {
            try {
                valueField = new com.torrorix.graphical.component.ValueField();
                valueField.setName(MethodEditorFrame.decodeString(""));
                valueField.setEditable2(true);
                valueField.setLabel(MethodEditorFrame.decodeString(""));
                valueField.setPreferredSize(new java.awt.Dimension(65, 18));
                valueField.setMinimumSize(new java.awt.Dimension(65, 18));
                valueField.setMaxLength(10);
                valueField.setValue2(getObject());
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return valueField;
    }

    /**
     * Allows up to 50 characters. Its width may vary between 320 and 490 pixels and prefers 457,
     * and it fills its row horizontally.
     */
    private com.torrorix.graphical.component.ValueField getTextField() {
        if (textField == null) {
            try {
                textField = new com.torrorix.graphical.component.ValueField();
                textField.setName(MethodEditorFrame.decodeString(""));
                textField.setEditable2(false);
                textField.setMaximumSize(new java.awt.Dimension(490, 18));
                textField.setLabel(MethodEditorFrame.decodeString(""));
                textField.setPreferredSize(new java.awt.Dimension(457, 18));
                textField.setMinimumSize(new java.awt.Dimension(320, 18));
                textField.setMaxLength(50);
                textField.setValue2(getObject());
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return textField;
    }

    /**
     * Marked as required and limited to 35 characters. It also receives a display name from the
     * bundle through setName2.
     */
    private com.torrorix.graphical.component.ValueField getCommentField() {
        if (commentField == null) {
            try {
                commentField = new com.torrorix.graphical.component.ValueField();
                commentField.setName(MethodEditorFrame.decodeString(""));
                commentField.setEditable2(false);
                commentField.setMaximumSize(new java.awt.Dimension(490, 18));
                commentField.setLabel(MethodEditorFrame.decodeString(""));
                commentField.setName2(resources.getString(MethodEditorFrame.decodeString("")));
                commentField.setPreferredSize(new java.awt.Dimension(320, 18));
                commentField.setRequired(true);
                commentField.setMinimumSize(new java.awt.Dimension(320, 18));
                commentField.setMaxLength(35);
                commentField.setValue2(getObject());
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
        return commentField;
    }

    private JPanel getDetailPanel() {
        return detailPanel;
    }

    /**
     * The single error path for the whole class. Every catch block in the UI code passes its
     * Throwable to the inherited reportError.
     */
    private void handleError(Throwable exception) {
        reportError(exception);
    }

    /**
     * Skipped entirely while isUpdating() is true, so nothing is registered or attached during
     * that state.
     */
    private void setupListeners() throws Exception {
        if (isUpdating()) {
            return;
        }
        addPropertyChangeListener(propertyListener);
        // The order matters. The body tab must be added before the header tab, and the slot panel
        // must be set before the detail panel is added into it.
        initBodyPanel();
        initSlotPanel();
        initDetailPanel();
        initHeaderPanel();
    }

    /**
     * Sets a fixed 370x400 size and runs setupListeners. Content is loaded in a separate try
     * block.
     */
    private void initUi() {
        try {
            setName(MethodEditorFrame.decodeString(""));
            setPreferredSize(new java.awt.Dimension(370, 400));
            setSize(370, 400);
            setMinimumSize(new java.awt.Dimension(370, 400));
            {
                setupListeners();
            }
        } catch (java.lang.Throwable exception) {
            handleError(exception);
        }
        // Runs even if setup failed above, so loadContent is always attempted once per initUi
        // call.
        try {
            loadContent();
        } catch (java.lang.Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Opens this panel inside a plain JFrame for viewing on its own. The frame copies the panel's
     * 370x400 size. The error text goes to stderr, but the stack trace goes to stdout.
     */
    public static void main(String[] args) {
        try {
            javax.swing.JFrame frame1 = new javax.swing.JFrame();
            MethodEditorFrame snpMethodEditorFrame = new MethodEditorFrame();
            frame1.setContentPane(snpMethodEditorFrame);
            frame1.setSize(snpMethodEditorFrame.getSize());
            frame1.addWindowListener(new ExitOnCloseAdapter());
            frame1.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println(MethodEditorFrame.decodeString(""));
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Runs the whole initUi sequence again. The setters only add a tab or a slot entry when the
     * panel they receive differs from the one they already hold.
     */
    protected void rebuild() {
        initUi();
    }

    /**
     * Sets the comment field, text field and both buttons to isReadOnly(), and the value field to
     * its inverse. When isReadOnly() is true, only the value field is set to false.
     */
    private void refreshFields() {
        getCommentField().setEditable2(isReadOnly());
        getValueField().setEditable2(!isReadOnly());
        getTextField().setEditable2(isReadOnly());
        getFirstButton().setEditable2(isReadOnly());
        getSecondButton().setEditable2(isReadOnly());
    }

    /**
     * Stores the reference only. Unlike the other setters, it adds nothing to a container.
     */
    private void setSlotPanel(JPanel newValue) {
        if (slotPanel != newValue) {
            try {
                slotPanel = newValue;
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
    }

    /**
     * When the panel differs by identity from the current one, stores it and appends it as a tab.
     * Passing the same panel again, or null while the field is still null, does nothing.
     */
    private void setHeaderPanel(JPanel newValue) {
        if (headerPanel != newValue) {
            try {
                headerPanel = newValue;
                addToFooter(headerPanel);
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
    }

    /**
     * Same identity check as setHeaderPanel. For example, if getFormPanel returns null on the
     * first call, bodyPanel is already null and no tab is added.
     */
    private void setBodyPanel(JPanel newValue) {
        if (bodyPanel != newValue) {
            try {
                bodyPanel = newValue;
                addToBody(bodyPanel);
            } catch (java.lang.Throwable exception) {
                handleError(exception);
            }
        }
    }

    /**
     * When the panel differs, stores it and adds it into the slot panel through addToSlot. It
     * relies on initSlotPanel having run first.
     */
    private void setDetailPanel(JPanel newValue) {
        if (detailPanel != newValue) {
            try {
                detailPanel = newValue;
                addToSlot(detailPanel);
            } catch (java.lang.Throwable exception) {
                {
                    handleError(exception);
                }
            }
        }
    }

    /**
     * Logs before and after at verbose level 4 or higher. Unlike the UI builders, it lets
     * exceptions propagate to its caller.
     */
    protected void beforeLoad() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(resources.getString(MethodEditorFrame.decodeString("")));
        }
        refreshFields();
        DwgObject snpMethod = (DwgObject) getObject();
        // Assumes getObject() is an SnpMethod whose linked object's instance is an SnpObject.
        // Otherwise a ClassCastException, or a NullPointerException on a missing link, propagates
        // out of beforeLoad.
        getObjectNameLabel().setText(((SnpObject) ((SnpMethod) snpMethod).getLinkMethodObject().getInstance()).getObjName());
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(resources.getString(MethodEditorFrame.decodeString("")));
        }
    }

    /**
     * The title is a prefix from the bundle plus a space, then the short name, with an extra
     * suffix when AppConfig.verbose is set. If there is no short name, a fallback text from the
     * bundle is used instead. Any exception is swallowed, which leaves the previous title
     * unchanged.
     */
    protected void setDefaultTitle() {
        StringBuffer title = new StringBuffer();
        try {
            title.append(resources.getString(MethodEditorFrame.decodeString("")) + " ");
            if (((SnpMethod) getObject()).getShortName() != null) {
                title.append(((SnpMethod) getObject()).getShortName());
                if (AppConfig.verbose) {
                    title.append(resources.getString(MethodEditorFrame.decodeString("")));
                }
            } else {
                title.append(resources.getString(MethodEditorFrame.decodeString("")));
            }
            setTitle(title.toString());
        } catch (Exception e) {
        }
    }

    /**
     * A package-level hook so that other code in this package can run initBodyPanel on a given
     * frame. The building flag still applies.
     */
    static void runBodyInit(MethodEditorFrame dialog) {
        dialog.initBodyPanel();
    }

    /**
     * A package-level hook for initHeaderPanel, guarded by loadingFooter.
     */
    static void runHeaderInit(MethodEditorFrame dialog) {
        dialog.initHeaderPanel();
    }

    /**
     * Decodes a string obfuscated with a repeating five-value XOR key.
     *
     * @param s the encoded text
     * @return the decoded text
     */
    private static String decodeString(java.lang.String s) {
		// Works on a copy of the characters, so the argument string is left unchanged. The output
		// has the same length as the input.
		char[] chars = s.toCharArray();
	int length = chars.length;
	for (int i = 0; i < length; i++) {
		// The value used depends only on i % 5. For example, i = 7 gives 7 % 5 = 2, so that
		// character is XORed with 79. Because XOR undoes itself, passing the output through again
		// returns the input.
		chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 11 : i % 5 == 1 ? 15 : i % 5 == 2 ? 79 : i % 5 == 3 ? 21 : 87));
	}
	return new String(chars);
	}
}

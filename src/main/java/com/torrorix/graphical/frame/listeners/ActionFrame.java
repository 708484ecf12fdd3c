/*
 * Builds and runs a Swing edit frame for one SnpLineAction, whose form fields are all bound to the
 * edited object through setValue2. Each widget is created lazily by its getter and cached in a
 * field, so init can run again from rebuild without creating the widgets twice. On construction,
 * init sizes the frame and, unless an update is in progress, registers the property listener and
 * attaches the form, card, bottom and split panels in that order. Commits check that the action
 * text is not blank and then hand the action to the parent ActionEditFrame. Loading another object
 * or closing the frame calls removeFrame on that parent.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLineAction;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundSpinner;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ComponentException;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectLineAction;
import com.torrorix.graphical.gbo.DwgGBObjectLineTrt;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

public class ActionFrame extends ObjectVersionEditFrame {
    /**
     * Re-entrancy guard for loadFormPanel: while true, a nested call does nothing, so the form tab
     * is not attached twice.
     */
    private boolean loading = false;
    private JPanel mainPanel = null;
    /**
     * Listener created with this frame and registered in initRoot; it is registered again on every
     * init, including those run from rebuild.
     */
    ExpressionPanelPropertyListener propertyListener = new ExpressionPanelPropertyListener(this);

    private JTabbedPane tabbedPane = null;
    private JPanel firstPanel = null;
    private JPanel cardPanel = null;

    private JPanel thirdPanel = null;
    private JPanel bottomPanel = null;

    /**
     * Re-entrancy guard for setupSplit, used the same way as loading.
     */
    private boolean refreshingFlag = false;
    private JPanel splitPanel = null;
    private JPanel contentPanel = null;
    private JPanel leftTabPanel = null;
    private JLabel headerLabel = null;
    private ValueField valueField = null;
    private JScrollPane searchScrollPane = null;
    private JLabel hintLabel = null;
    private BoundTextArea textArea = null;
    /**
     * Owning editor, set through setParentFrame; commitEditors, checkVetoClose, onOk and
     * loadObject (when an object is loaded) dereference it.
     */
    private ActionEditFrame parentFrame;
    private JButton browseButton = null;
    private BoundCheckBox firstCheckBox = null;
    private JPanel optionsPanel = null;
    private BoundCheckBox secondCheckBox = null;
    private ListComboBox2 typeCombo = null;
    private JLabel valueLabel = null;
    private ListComboBox2 thirdCombo = null;
    private JLabel sideLabel = null;
    private BoundSpinner spinner = null;
    private JLabel actionLabel = null;
    /**
     * Shared by every instance and by both combo getters, so the Class.forName lookup runs at most
     * once while the field stays set.
     */
    static Class cachedClass;

    public ActionFrame() {
	super();
	init();
    }

    public ActionFrame(Icon icon, SnpLineAction action, boolean readOnly) {
	super(icon, action, readOnly);
	init();
    }
    
    /**
     * Returns the added component, or null if adding failed; the card panel must already be set
     * through setupCardPanel.
     */
    private Component addToCardPanel(JPanel panel) {
	Component component = null;
	try {
	    component = getCardPanel().add(panel);
	}
	catch (Throwable t) {
	    handleError(t);
	}
	return component;
    }
    
    private void addSplitTab(JPanel panel) {
	try {
	    getTabbedPane().addTab(SnpResEditFrame.a(decodeString("")), panel);
	}
	catch (Throwable t) {
	    handleError(t);
	}
    }
    
    /**
     * The flag is reset in the catch as well, so one failure does not block every later call.
     */
    private void loadFormPanel() {
	try {
	    if (!loading) {
		loading = true;
		// setFirstPanel adds a tab only when the panel differs from the current one, so repeated
		// loads with the same panel add no extra tab.
		setFirstPanel(getFormPanel());
		loading = false;
	    }
	}
	catch (Throwable t) {
	    loading = false;
	    handleError(t);
	}
    }
    
    private void setupBottom() {
	try {
	    setThirdPanel(getBottomPanel());
	}
	catch (Throwable t) {
	    handleError(t);
	}
    }
    
    private void setupCardPanel() {
	try {
	    setCardPanel(getCenterPanel());
	}
	catch (Throwable t) {
	    handleError(t);
	}
    }
    
    /**
     * Uses the same guard pattern as loadFormPanel, with refreshingFlag as the flag.
     */
    private void setupSplit() {
	try {
	    if (!refreshingFlag) {
		refreshingFlag = true;
		setSplitPanel(getSplitPanel());
		refreshingFlag = false;
	    }
	}
	catch (Throwable t) {
	    refreshingFlag = false;
	    handleError(t);
	}
    }
    
    private void addTab(JPanel panel) {
	try {
	    getTabbedPane().addTab(SnpResEditFrame.a(decodeString("")), panel);
	}
	catch (Throwable t) {
	    handleError(t);
	}
    }
    
    /**
     * Returns an empty list, so the superclass save path stores nothing for this frame; the action
     * is saved through the parent frame in commitEditors.
     */
    @Override
    protected Vector getObjectsToSave() throws Exception {
	return new Vector();
    }
    
    private JPanel getMainPanel() {
	if (mainPanel == null)
	    try {
		mainPanel = new JPanel();
		mainPanel.setName(decodeString(""));
		mainPanel.setLayout(new BorderLayout());
		// mainPanel is already assigned here, so the nested getMainPanel call returns the panel
		// being built instead of recursing.
		getMainPanel().add(getContentPanel(), decodeString(""));
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
	return mainPanel;
    }

    private JLabel getHeaderLabel() {
	if (headerLabel == null)
	    try {
		headerLabel = new JLabel();
		headerLabel.setName(decodeString(""));
		headerLabel.setText(SnpResEditFrame.a(decodeString("")));
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
	return headerLabel;
    }

    private JPanel getBottomPanel() {
	if (bottomPanel == null)
	    try {
		bottomPanel = new JPanel();
		bottomPanel.setName(decodeString(""));
		bottomPanel.setLayout(new BorderLayout());
		// Absolute bounds take effect only when the parent container has no layout manager; under
		// a layout manager they are replaced at layout time.
		bottomPanel.setBounds(512, 80, 334, 328);
		getBottomPanel().add(getTabbedPane(), decodeString(""));
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
	return bottomPanel;
    }
    
    /**
     * Lays out the form on a GridBagLayout in rows 0 (header), 1 (value field), 3 (check row), 5
     * (labels), 6 (combos), 9 (hint and browse button) and 10 (text area). GridBagLayout gives
     * unused rows no height, so the gaps at rows 2, 4, 7 and 8 take no space. Column 0 holds the
     * left items and column 4 the right ones. Items given gridwidth 5 span both columns.
     */
    private JPanel buildFormPanel() {
        if (leftTabPanel == null)
            try {
                sideLabel = new JLabel();
                GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
                GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints7.gridy = 6;
                gridBagConstraints7.weightx = 1.0;
                gridBagConstraints7.insets = new Insets(0, 12, 4, 4);
                gridBagConstraints7.gridx = 0;
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 0;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.insets = new Insets(0, 12, 0, 12);
                gridBagConstraints6.gridy = 5;
                valueLabel = new JLabel();
                valueLabel.setText(SnpResEditFrame.a(decodeString("")));
                hintLabel = new JLabel();
                GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                leftTabPanel = new JPanel();
                leftTabPanel.setName(decodeString(""));
                leftTabPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 0;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.gridwidth = 2;
                gridBagConstraints1.insets = new Insets(8, 12, 0, 12);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 0;
                gridBagConstraints2.gridy = 1;
                gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.weightx = 1.0;
                gridBagConstraints2.gridwidth = 5;
                gridBagConstraints2.insets = new Insets(0, 12, 3, 12);
                gridBagConstraints10.gridx = 0;
                gridBagConstraints10.gridwidth = 5;
                gridBagConstraints10.gridy = 10;
                gridBagConstraints10.weightx = 1.0;
                // Only this constraint has weighty 1.0, so the text area's scroll pane takes all
                // extra vertical space when the frame grows.
                gridBagConstraints10.weighty = 1.0;
                gridBagConstraints10.fill = GridBagConstraints.BOTH;
                gridBagConstraints10.insets = new Insets(0, 12, 8, 12);
                gridBagConstraints10.anchor = GridBagConstraints.WEST;
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 9;
                gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
                gridBagConstraints.insets = new Insets(0, 12, 0, 12);
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                hintLabel.setText(SnpResEditFrame.a(decodeString("")));
                gridBagConstraints8.gridx = 0;
                gridBagConstraints8.gridy = 3;
                // fill 2 is GridBagConstraints.HORIZONTAL.
                gridBagConstraints8.fill = 2;
                gridBagConstraints8.insets = new Insets(0, 12, 3, 12);
                gridBagConstraints8.gridwidth = 5;
                gridBagConstraints9.gridx = 4;
                gridBagConstraints9.gridy = 9;
                // anchor 13 is GridBagConstraints.EAST, which keeps the browse button at the right
                // edge of row 9.
                gridBagConstraints9.anchor = 13;
                gridBagConstraints9.insets = new Insets(0, 0, 0, 12);
                gridBagConstraints9.fill = GridBagConstraints.NONE;
                gridBagConstraints7.gridwidth = 1;
                gridBagConstraints4.gridx = 4;
                gridBagConstraints4.gridy = 6;
                gridBagConstraints4.weightx = 1.0;
                gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints4.insets = new Insets(0, 0, 4, 12);
                gridBagConstraints11.gridx = 4;
                gridBagConstraints11.gridy = 5;
                gridBagConstraints11.anchor = GridBagConstraints.WEST;
                gridBagConstraints11.insets = new Insets(0, 0, 0, 4);
                sideLabel.setText(SnpResEditFrame.a(decodeString("")));
                leftTabPanel.add(getHeaderLabel(), gridBagConstraints1);
                leftTabPanel.add(getValueField(), gridBagConstraints2);
                leftTabPanel.add(getSearchScroll(), gridBagConstraints10);
                leftTabPanel.add(hintLabel, gridBagConstraints);
                leftTabPanel.add(valueLabel, gridBagConstraints6);
                // A NoClassDefFoundError thrown while the combos are built is a Throwable, so the
                // catch below sends it to handleError and the rest of the form is skipped.
                leftTabPanel.add(getTypeCombo(), gridBagConstraints7);
                leftTabPanel.add(getCheckPanel(), gridBagConstraints8);
                leftTabPanel.add(getBrowseButton(), gridBagConstraints9);
                leftTabPanel.add(getThirdCombo(), gridBagConstraints4);
                leftTabPanel.add(sideLabel, gridBagConstraints11);
            } catch (Throwable t) {
                handleError(t);
            }
        return leftTabPanel;
    }
    
    public JPanel getContentPanel() {
	if (contentPanel == null)
	    try {
		contentPanel = new JPanel();
		contentPanel.setName(decodeString(""));
		contentPanel.setLayout(new BorderLayout());
		getContentPanel().add(buildFormPanel(), decodeString(""));
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
	return contentPanel;
    }
    
    private JPanel getCardPanel() {
	return cardPanel;
    }
    
    /**
     * Index 0 of the tabbed pane always holds the main panel, which wraps the content and form
     * panels; addTab and addSplitTab append their tabs after it.
     */
    protected JTabbedPane getTabbedPane() {
	if (tabbedPane == null)
	    try {
		tabbedPane = new JTabbedPane();
		tabbedPane.setName(decodeString(""));
		tabbedPane.setOpaque(true);
		tabbedPane.insertTab(SnpResEditFrame.a(decodeString("")), null, getMainPanel(), null, 0);
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
	return tabbedPane;
    }

    private ValueField getValueField() {
	if (valueField == null)
	    try {
		valueField = new ValueField();
		valueField.setName(decodeString(""));
		valueField.setEditable2(false);
		valueField.setLabel(decodeString(""));
		valueField.setName2(decodeString(""));
		valueField.setRequired(true);
		// The field is required and accepts at most 35 characters, but setEditable2(false) makes
		// it display only.
		valueField.setMaxLength(35);
		valueField.setValue2(getObject());
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
	return valueField;
    }
    
    /**
     * Every construction step sends caught errors here, so reporting goes through reportError in
     * one place.
     */
    private void handleError(Throwable error) {
    	reportError(error);
    }
    
    /**
     * Skipped entirely while the frame reports isUpdating, so neither the listener nor any panel
     * is attached during an update.
     */
    private void initRoot() throws Exception {
        if (isUpdating())
            return;
        addPropertyChangeListener(propertyListener);
        loadFormPanel();
        setupCardPanel();
        setupBottom();
        setupSplit();
    }

    /**
     * The two try blocks are separate, so hideLockPanel and loadContent still run when building
     * the panels fails.
     */
    private void init() {
	try {
	    setName(decodeString(""));
	    setSize(400, 400);
	    initRoot();
	}
	catch (Throwable t) {
	    handleError(t);
	}
	try {
	    hideLockPanel();
	    loadContent();
	}
	catch (Throwable t) {
	    handleError(t);
	}
    }
    
    @Override
    protected void throwNotSupported() throws Exception {
	((DwgObject)getObject()).getNextEntId();
    }
    
    /**
     * Standalone launcher that shows a PreviewPanel in a plain JFrame sized to the panel; errors
     * are printed to standard output.
     */
    public static void main(String[] args) {
	try {
	    JFrame frame = new JFrame();
	    PreviewPanel panel = new PreviewPanel();
	    frame.setContentPane(panel);
	    frame.setSize(panel.getSize());
	    frame.addWindowListener(new ExitOnCloseAdapter10());
	    frame.setVisible(true);
	}
	catch (Throwable e) {
	    e.printStackTrace(System.out);
	}
    }
    
    /**
     * After the superclass rebuild, init runs again; the cached widgets are reused, and each
     * set*Panel call adds a tab or card only when its panel has changed.
     */
    @Override
    protected void rebuild() {
	super.rebuild();
	init();
    }
    
    /**
     * Only stores the reference; the panel is not added to any container here.
     */
    private void setCardPanel(JPanel panel) {
	if (cardPanel != panel)
	    try {
		cardPanel = panel;
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
    }
    
    /**
     * Assigning the field before addSplitTab means a second call with the same panel does nothing.
     */
    private void setSplitPanel(JPanel panel) {
	if (splitPanel != panel)
	    try {
		splitPanel = panel;
		addSplitTab(splitPanel);
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
    }
    
    private void setFirstPanel(JPanel panel) {
	if (firstPanel != panel)
	    try {
		firstPanel = panel;
		addTab(firstPanel);
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
    }
    
    /**
     * The bottom panel, which holds the tabbed pane, becomes a child of the card panel.
     */
    private void setThirdPanel(JPanel panel) {
	if (thirdPanel != panel)
	    try {
		thirdPanel = panel;
		addToCardPanel(thirdPanel);
	    }
	    catch (Throwable t) {
		handleError(t);
	    }
    }

    @Override
    protected void beforeLoad() throws Exception {
	// Both combos get their item lists here, and the type combo can be edited only when the frame
	// is not read-only.
	getTypeCombo().setItems(DwgGBObjectLineTrt.getIsolations());
	getThirdCombo().setItems(DwgGBObjectLineTrt.getSessIdTypes());
	getTypeCombo().setEnabled(!isReadOnly());
    }

    /**
     * The title is a resource prefix and a space, then the action name (with an extra resource
     * suffix when AppConfig.verbose is set), or another resource text when the name is null. Any
     * exception, such as a ClassCastException when the object is not a SnpLineAction, is caught.
     */
    @Override
    protected void setDefaultTitle() {
	StringBuffer title = new StringBuffer();
	try {
	    title.append(new StringBuffer(String.valueOf(SnpResEditFrame.a(decodeString(""))))
		    .append(" ").toString());
	    if (((SnpLineAction) getObject()).getLineActionName() != null) {
		title.append(((SnpLineAction) getObject()).getLineActionName());
		if (AppConfig.verbose)
		    title.append(SnpResEditFrame.a(decodeString("")));
	    }
	    else
		title.append(SnpResEditFrame.a(decodeString("")));
	    setTitle(title.toString());
	}
	catch (Exception e) {
	    // the title is left as it was
	}
    }

    private JScrollPane getSearchScroll() {
	if (searchScrollPane == null) {
	    searchScrollPane = new JScrollPane();
	    searchScrollPane.setViewportView(getTextAreaField());
	}
	return searchScrollPane;
    }

    private BoundTextArea getTextAreaField() {
	if (textArea == null) {
	    textArea = new BoundTextArea();
	    textArea.setName(SnpResEditFrame.a(decodeString("")));
	    textArea.setLabel(decodeString(""));
	    textArea.setValue2(getObject());
	    textArea.setRequired(true);
	    textArea.setLineWrap(true);
	}
	return textArea;
    }

    /**
     * Validation runs only when apply is enabled. The action text is passed through replaceNVL and
     * trimmed. If nothing remains (for example "   " trims to ""), a message dialog is shown,
     * focus moves to the text area, and ComponentException stops the commit before saveLine is
     * called. Otherwise the parent frame saves the action, so setParentFrame must have been called
     * first.
     */
    @Override
    public void commitEditors() throws Exception {
	boolean applyEnabled = isApplyEnabled();
	if (applyEnabled) {
	    String text = ((SnpLineAction)getObject()).getTxtAction();
	    text = SnpsStringTools.replaceNVL(text);
	    text = text.trim();
	    if (text.length() == 0) {
		new MessageDialog(this, 0, SnpResEditFrame.a(decodeString("")), new SnpsPrintfFormat(SnpResFrame.a(decodeString("")))
			.sprintf(SnpResEditFrame.a(decodeString(""))), 0);
		getTextAreaField().requestFocus();
		throw new ComponentException();
	    }
	    SnpLineAction action = (SnpLineAction)getObject();
	    getParentFrame().saveLine(action);
	}
    }

    public void setParentFrame(ActionEditFrame frame) {
	parentFrame = frame;
    }
    
    public ActionEditFrame getParentFrame() {
	return parentFrame;
    }
    
    /**
     * Takes the default line-action object from DwgGBObjectLineAction and sets its main object to
     * this frame's inherited mainObject, which must be a DwgObject or the cast fails.
     */
    public DwgGBObjectLineAction createLineGBObject() {
	DwgGBObjectLineAction gbObject = (DwgGBObjectLineAction)DwgGBObjectLineAction.getDefaultDwgGBObject();
	gbObject.setMainObject((DwgObject)mainObject);

	return gbObject;
    }
    
    /**
     * Before the object is replaced, the currently loaded action is removed from the parent
     * frame's records; this is skipped when there is no parent or no current object.
     */
    @Override
    public void loadObject(Object object, boolean flag) {
	if (getParentFrame() != null && getObject() != null)
	    getParentFrame().removeFrame((SnpLineAction) getObject());
	super.loadObject(object, flag);
    }

    /**
     * Closing is disabled during the superclass veto check unless the parent itself is closing. If
     * that check throws PropertyVetoException, the last two lines do not run, so closing stays
     * disabled and the frame keeps its entry in the parent.
     */
    @Override
    protected void checkVetoClose(PropertyChangeEvent event) throws PropertyVetoException {
	if (!getParentFrame().isClosing()) {
	    setCloseEnabled(false);
	}
	super.checkVetoClose(event);
	setCloseEnabled(true);
	getParentFrame().removeFrame((SnpLineAction) getObject());
    }

    @Override
    public void onOk(ActionEvent event) {
	super.onOk(event);
	// After the superclass OK handling, focus goes back to the parent frame.
	getParentFrame().requestFocus();
    }
    
    private JButton getBrowseButton() {
	if (browseButton == null) {
	    browseButton = new JButton();
	    browseButton.setText(decodeString(""));
	    // Clicks are handled by an ExpressionEditorAction that holds this frame.
	    browseButton.addActionListener(new ExpressionEditorAction(this));
	    browseButton.setIcon(new ImageIcon(getClass().getResource(
		    decodeString(""))));
	    // Preferred, minimum and maximum sizes are all set to 47x19, so layout managers cannot
	    // stretch or shrink the button.
	    browseButton.setPreferredSize(new Dimension(47, 19));
	    browseButton.setMinimumSize(new Dimension(47, 19));
	    browseButton.setMaximumSize(new Dimension(47, 19));
	    SnpResEditFrame.a(decodeString(""));
	}
	return browseButton;
    }

    private BoundCheckBox getFirstCheckBox() {
	if (firstCheckBox == null) {
	    firstCheckBox = new BoundCheckBox();
	    firstCheckBox.setText(SnpResEditFrame.a(decodeString("")));
	    firstCheckBox.setName(decodeString(""));
	    firstCheckBox.setEditable2(false);
	    firstCheckBox.setLabel(decodeString(""));
	    firstCheckBox.setMargin(new Insets(0, 2, 0, 2));
	    firstCheckBox.setValue2(getObject());
	}
	return firstCheckBox;
    }
    
    private JPanel getCheckPanel() {
	if (optionsPanel == null) {
	    actionLabel = new JLabel();
	    FlowLayout layout = new FlowLayout();
	    // Alignment 0 is FlowLayout.LEFT. Both gaps are then set to 0 so the checkboxes, spinner
	    // and label sit next to each other.
	    layout.setAlignment(0);
	    optionsPanel = new JPanel();
	    optionsPanel.setLayout(layout);
	    layout.setVgap(0);
	    layout.setHgap(0);
	    actionLabel.setText(new StringBuffer(decodeString(""))
		    .append(SnpResEditFrame.a(decodeString("")))
		    .toString());
	    optionsPanel.add(getFirstCheckBox(), null);
	    optionsPanel.add(getSecondCheckBox(), null);
	    optionsPanel.add(getSpinnerField(), null);
	    optionsPanel.add(actionLabel, null);
	}
	return optionsPanel;
    }

    private BoundCheckBox getSecondCheckBox() {
	if (secondCheckBox == null) {
	    secondCheckBox = new BoundCheckBox();
	    secondCheckBox.setText(SnpResEditFrame.a(decodeString("")));
	    secondCheckBox.setName(decodeString(""));
	    secondCheckBox.setEditable2(false);
	    secondCheckBox.setLabel(decodeString(""));
	    secondCheckBox.setMargin(new Insets(0, 2, 0, 2));
	    secondCheckBox.setValue2(getObject());
	}
	return secondCheckBox;
    }

    private ListComboBox2 getTypeCombo() {
	if (typeCombo == null) {
	    typeCombo = new ListComboBox2();
	    typeCombo.setName(decodeString(""));
	    // the id property class is resolved once and cached
	    Class idClass = cachedClass;
	    if (idClass == null) {
		try {
		    idClass = Class.forName(decodeString(""));
		}
		catch (ClassNotFoundException e) {
		    // The checked exception is rethrown as an Error. buildFormPanel catches it as a
		    // Throwable, but it passes out of beforeLoad unchanged.
		    throw new NoClassDefFoundError(e.getMessage());
		}
		cachedClass = idClass;
	    }
	    // The id property is the class's fully qualified name, not a property of an item.
	    typeCombo.setIdProperty(idClass.getName());
	    typeCombo.setEditable2(false);
	    typeCombo.setNullItemShown(true);
	    typeCombo.setLabel(decodeString(""));
	    typeCombo.setLabelProperty(decodeString(""));
	    typeCombo.setCaptionProperty(decodeString(""));
	    typeCombo.setValue2(getObject());
	}
	return typeCombo;
    }
    
    private ListComboBox2 getThirdCombo() {
	if (thirdCombo == null) {
	    thirdCombo = new ListComboBox2();
	    thirdCombo.setName(decodeString(""));
	    thirdCombo.setNullItemShown(true);
	    thirdCombo.setLabelProperty(decodeString(""));
	    thirdCombo.setCaptionProperty(decodeString(""));
	    thirdCombo.setEmptyLabel(SnpResEditFrame.a(decodeString("")));
	    Class idClass = cachedClass;
	    if (idClass == null) {
		try {
		    idClass = Class.forName(decodeString(""));
		}
		catch (ClassNotFoundException e) {
		    throw new NoClassDefFoundError(e.getMessage());
		}
		cachedClass = idClass;
	    }
	    thirdCombo.setIdProperty(idClass.getName());
	    thirdCombo.setLabel(decodeString(""));
	    thirdCombo.setValue2(getObject());
	}
	return thirdCombo;
    }

    private BoundSpinner getSpinnerField() {
	if (spinner == null) {
	    // Spinner model: initial value 0, range 0 to 5, step 1. The fixed 35x20 size keeps it
	    // small inside the check row.
	    SpinnerNumberModel model = new SpinnerNumberModel(0, 0, 5, 1);
	    spinner = new BoundSpinner(model);
	    spinner.setLabel(decodeString(""));
	    spinner.setValue2(getObject());
	    spinner.setMinimumSize(new Dimension(35, 20));
	    spinner.setPreferredSize(new Dimension(35, 20));
	    spinner.setMaximumSize(new Dimension(35, 20));
	}
	return spinner;
    }

    /**
     * These static helpers let classes in the same package call this frame's private methods and
     * read its private fields.
     */
    static void invokeLoadFormPanel(ActionFrame frame) {
	frame.loadFormPanel();
    }
    
    static void invokeSetupSplit(ActionFrame frame) {
	frame.setupSplit();
    }
    
    static ActionEditFrame parentFrameOf(ActionFrame frame) {
	return frame.parentFrame;
    }
    
    static BoundTextArea textAreaOf(ActionFrame frame) {
	return frame.getTextAreaField();
    }
    
    // XOR-decodes an obfuscated string constant
    private static String decodeString(String encoded) {
	// Works on a copy of the characters, so the argument is not changed, and the result has the
	// same length as the input.
	char[] chars = encoded.toCharArray();
	// Each character is XORed with one of five values chosen by its position modulo 5. For
	// example, positions 0 and 5 use the same value. XORing twice with the same value restores the
	// character, so running the method twice returns the input. The body copies i into index
	// before the update step XORs that character and then advances i.
	for (int i = 0, length = chars.length, index; i < length; chars[index] ^= (i % 5) != 0 ? (i % 5) != 1 ? (i % 5) != 2 ? (i % 5) != 3 ? 55
		: 57 : 87 : 25 : 108, i++)
	    index = i;
	return new String(chars);
    }
}

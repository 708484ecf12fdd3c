/*
 * A Swing frame that loads five tables from database queries, lets the user edit four of them, and
 * writes rows back with one SQL update per row. initialize sets the skin, opens three connections
 * and runs the load methods in a fixed order, because the combo loads fill the maps that the
 * target and lookup queries read. It then installs the lazily built component tree and, last of
 * all, attaches one shared IvjEventHandler. Each load method turns result rows into row vectors
 * and hands them to a fill method that installs a DynamicTableModel and hides columns; the load
 * also disables that table's save button. A click on a table can enable the button, and the
 * button's save method updates every row and then reloads the table. Changing the target
 * selection, switching tabs and closing the window each ask whether to save tables with pending
 * edits.
 */
package com.torrorix.migration;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.graphical.component.ImagePanel;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsQuery;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

/**
 * Frame with one editable table per tab; edited rows are written back
 * through SQL updates.
 */
public class SnpsMainFrameMigrator
	extends JFrame
{
	/**
	 * Root panel given to the frame as its content pane; it holds the tab pane and the header bar.
	 */
	private JPanel contentPanel = null;
	private JPanel conditionTablePanel = null;
	private JScrollPane conditionScroll = null;
	private JTabbedPane mainTabs = null;
	private JPanel sourceTabPanel = null;
	private JPanel targetTabPanel = null;
	private JPanel lookupTabPanel = null;
	private JPanel mappingTabPanel = null;
	private JPanel conditionTabPanel = null;
	private EditorTable conditionTable = null;
	private JTextPane sourceHelpText = null;
	private JTextPane targetHelpText = null;
	private JTextPane lookupHelpText = null;
	private JTextPane mappingHelpText = null;
	private JTextPane conditionHelpText = null;
	private JPanel targetTablePanel = null;
	private JScrollPane targetScroll = null;
	private EditorTable targetTable = null;
	private JComboBox targetCombo = null;
	private JLabel targetLabel = null;
	private JPanel targetSelectPanel = null;
	private JPanel targetPanel = null;
	private JPanel sourceTablePanel = null;
	private JScrollPane sourceScroll = null;
	private EditorTable sourceTable = null;
	private JPanel mappingTablePanel = null;
	private JPanel lookupTablePanel = null;
	private JScrollPane lookupScroll = null;
	private JScrollPane mappingScroll = null;
	private EditorTable lookupTable = null;
	private EditorTable mappingTable = null;
	/**
	 * A single handler object is the action, item, change, mouse and window listener for every
	 * component. The field initializer creates it, so it already exists when the constructor calls
	 * initialize and registerListeners attaches it.
	 */
	SnpsMainFrameMigrator.IvjEventHandler eventHandler = new SnpsMainFrameMigrator.IvjEventHandler(this);
	private JButton targetSaveButton = null;
	private JPanel targetButtonPanel = null;
	private FlowLayout targetButtonLayout = null;
	private JButton sourceSaveButton = null;
	private JPanel sourceButtonPanel = null;
	private FlowLayout sourceButtonLayout = null;
	private JButton conditionSaveButton = null;
	private JPanel conditionButtonPanel = null;
	private FlowLayout conditionButtonLayout = null;
	private JButton mappingSaveButton = null;
	private JPanel mappingButtonPanel = null;
	private FlowLayout mappingButtonLayout = null;
	private JLabel lookupLabel = null;
	private JPanel lookupSelectPanel = null;
	private JPanel lookupPanel = null;
	private JComboBox lookupCombo = null;
	/**
	 * Header names for the condition model. Their order must match the three elements
	 * loadConditionTable puts in each row vector, and fillConditionTable looks one of them up to
	 * hide that column.
	 */
	private final String [] conditionColumnNames = 
	{
		decodeString(""),
		decodeString(""),
		decodeString("")
	};
	/**
	 * Header names for the target model, in the order of the four elements built by
	 * loadTargetTable; fillTargetTable hides two of these columns by name.
	 */
	private final String [] targetColumnNames = 
	{
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString("")
	};
	/**
	 * Header names for the source model, one per element of the five-element row vectors from
	 * loadSourceTable; the last element is a Boolean.
	 */
	private final String [] sourceColumnNames = 
	{	
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString("")
	};
	/**
	 * Header names for the mapping model, matching the six elements per row built by
	 * loadMappingTable, whose sixth element is a Boolean.
	 */
	private final String [] mappingColumnNames=
	{	
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString("")
	};
	/**
	 * Header names for the read-only lookup model, matching the three elements per row from
	 * loadLookupTable.
	 */
	private final String [] lookupColumnNames = 
	{	
		decodeString(""),
		decodeString(""),
		decodeString("")
	};
	/**
	 * Every load and save method here uses sourceConnection except three: loadLookupCombo uses
	 * lookupConnection, and queryTargetNames and queryConditionKeys use targetConnection.
	 */
	private SnpsConnection sourceConnection = null;
	private SnpsConnection targetConnection = null;
	private SnpsConnection lookupConnection = null;
	private final String emptyTitle = 
		decodeString("");
	private final String emptyMessage = 	
		decodeString("");
	private final String confirmTitle = 
		decodeString("");
	private final String confirmMessage = 
		decodeString("");
	private final String errorTitle = 
		decodeString("");
	private final String errorMessage = 
		decodeString("");
	private final String noticeTitle = 
		decodeString("");
	private final String noticeMessage =
		decodeString("");
	private final String sqlPlaceholder = 
		decodeString("");
	/**
	 * Maps the upper-cased condition name to its DbInt key. queryConditionKeys rebuilds it on each
	 * condition load and saveConditionRows reads it, and upper-casing makes those lookups ignore
	 * letter case.
	 */
	private Map conditionKeyMap;
	/**
	 * Maps the code shown in targetCombo to the third column of the same query row;
	 * queryTargetNames passes the selected entry's value as its parameter.
	 */
	private Map sourceCodeMap;
	/**
	 * Maps the code shown in targetCombo to the name read with it; loadTargetTable passes the
	 * selected entry's value as its query parameter.
	 */
	private Map sourceNameMap;
	/**
	 * Maps the upper-cased name to its DbInt key, filled by queryTargetNames; saveTargetRows skips
	 * any row whose name is missing here.
	 */
	private Map lookupKeyMap;
	/**
	 * Maps the upper-cased name to the code read in the same row of queryTargetNames; it supplies
	 * one parameter of each target update.
	 */
	private Map lookupNameMap;
	/**
	 * Maps the upper-cased code shown in lookupCombo to the name read with it; loadLookupTable
	 * uses the selected code's entry as its parameter.
	 */
	private Map mappingSourceMap;
	private ImagePanel spareHeader = null;
	private ImagePanel headerBar = null;
	
	/**
	 * Static, so every instance of the frame shares it. When it is set, the no-argument
	 * constructor increments SnpsObject.pendingCount, and the confirm methods clear the editing
	 * state a second time after a save. The title constructor flips it whenever pendingCount is
	 * non-zero.
	 */
	public static boolean controlFlag = false;
	
	/**
	 * Dispatches each event by comparing its source with the lazily created components. The tests
	 * are separate ifs, but every source is a distinct component, so at most one branch runs per
	 * event.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener, javax.swing.event.ChangeListener, java.awt.event.MouseListener, java.awt.event.WindowListener {
		public SnpsMainFrameMigrator application;
		IvjEventHandler(SnpsMainFrameMigrator application)
		{
			super();
			this.application = application;
		};
		/**
		 * Buttons are matched by identity, not by name. The target save button saves the condition
		 * table, the source save button saves the target table and the condition save button saves
		 * the source table. Each button saves the table on the tab panel it is placed in.
		 */
		public void actionPerformed(java.awt.event.ActionEvent element) {
			if (element.getSource() == getTargetSaveButton()) 
				handleConditionSave(element);
			if (element.getSource() == getSourceSaveButton()) 
				handleTargetSave(element);
			if (element.getSource() == getMappingSaveButton())
				handleMappingSave(element);
			if (element.getSource() == getTargetCombo())
				handleTargetCombo(element);
			if (element.getSource() == getConditionSaveButton()) 
				handleSourceSave(element);
		};
		/**
		 * Only lookupCombo's item events are handled. JComboBox fires one event for the deselected
		 * item and one for the newly selected item, and neither is filtered, so each event
		 * triggers a reload.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent element) {
			if (element.getSource() == getLookupCombo())
				handleLookupItem(element);
		};
		/**
		 * Clicks on four of the tables are routed here; registerListeners gives the lookup table
		 * no mouse listener.
		 */
		public void mouseClicked(java.awt.event.MouseEvent element) {
			if (element.getSource() == getTargetTable())
				handleTargetTableMouse(element);
			if (element.getSource() == getConditionTable())
				handleConditionTableMouse(element);
			if (element.getSource() == getMappingTable()) 
				handleMappingTableMouse(element);
			if (element.getSource() == getSourceTable())
				handleSourceTableMouse(element);
		};
		/**
		 * Fires whenever mainTabs changes its selected tab, which is when the tab-switch prompts
		 * run.
		 */
		public void stateChanged(javax.swing.event.ChangeEvent element) {
			if (element.getSource() == getMainTabs()) 
				handleTabChanged(element);
		};
		public void windowActivated(java.awt.event.WindowEvent element) {};
		public void windowClosed(java.awt.event.WindowEvent element) {};
		/**
		 * Reacts only to this frame closing; the empty methods below just satisfy the listener
		 * interfaces.
		 */
		public void windowClosing(java.awt.event.WindowEvent element) {
			if (element.getSource() == SnpsMainFrameMigrator.this) 
				handleWindowClosing(element);
		};
		public void windowDeactivated(java.awt.event.WindowEvent element) {};
		public void windowDeiconified(java.awt.event.WindowEvent element) {};
		public void windowIconified(java.awt.event.WindowEvent element) {};
		public void windowOpened(java.awt.event.WindowEvent element) {};
		public void mouseEntered(java.awt.event.MouseEvent element) {};
		public void mouseExited(java.awt.event.MouseEvent element) {};
		public void mousePressed(java.awt.event.MouseEvent element) {};
		public void mouseReleased(java.awt.event.MouseEvent element) {};
	};
/**
 * initialize builds the components, loads all tables and attaches listeners. The pendingCount
 * increment happens only after initialize returns and only while controlFlag is set.
 */
public SnpsMainFrameMigrator() {
	super();
	initialize();
	if (controlFlag)
		SnpsObject.pendingCount ++;
}
/**
 * Sets only the title. Unlike the no-argument constructor, it builds no components, loads nothing
 * and attaches no listeners.
 */
public SnpsMainFrameMigrator(String title) {
	super(title);
	if (SnpsObject.pendingCount != 0) 
		controlFlag = !controlFlag;
}
/**
 * Configures the skin look and feel.
 */
public void configureLookAndFeel() throws Exception{

	// The theme pack is found with getClass().getResource, so its location is resolved relative to
	// this class on the classpath.
	URL packUrl = null;

	//
	// SkinLF configuration
	//
	packUrl = getClass().getResource(decodeString(""));
	// The skin and look and feel are installed before initialize creates any component, so every
	// component is built with them. Any exception propagates to initialize.
	SkinLookAndFeel.setSkin(SkinLookAndFeel.loadThemePack(packUrl));
	UIManager.setLookAndFeel(decodeString(""));

	}
/**
 * Each handle method below wraps one action in a catch of Throwable. A failing save, load or
 * dialog is therefore printed by reportError instead of reaching the event dispatch thread.
 */
private void handleConditionSave(ActionEvent element) {
	try {saveConditionRows();}
	catch(Throwable exception) {reportError(exception);}
}
/**
 * Only prompts. Disposal comes from DISPOSE_ON_CLOSE, which JFrame applies after the windowClosing
 * listeners have run.
 */
private void handleWindowClosing(WindowEvent element) {
	try {confirmAllChanges(element);}
	catch(Throwable exception) {reportError(exception);}
}
private void handleTargetTableMouse(MouseEvent element) {
	try {onTargetTableMouse();}
	catch(Throwable exception) {reportError(exception);}
}
private void handleConditionTableMouse(MouseEvent element) {
	try 
	{
		onConditionTableMouse(element);
	}
	catch(Throwable exception) 
	{
		reportError(exception);
	}
}
private void handleTabChanged(javax.swing.event.ChangeEvent element) {
	try 
	{
		confirmTabChanges(element);
	}
	catch(Throwable exception) 
	{
		reportError(exception);
	}
}
/**
 * Saves the target table; the source save button, which sits on the target tab, triggers it.
 */
private void handleTargetSave(ActionEvent element) {
	try {saveTargetRows();}
	catch(Throwable exception) {reportError(exception);}
}
/**
 * Saves the source table; the condition save button, which sits on the source tab, triggers it.
 */
private void handleSourceSave(ActionEvent element) {
	try {saveSourceRows();}
	catch(Throwable exception) {reportError(exception);}
}
private void handleMappingSave(ActionEvent element) {
	try {saveMappingRows();}
	catch(Throwable exception) {reportError(exception);}
}
/**
 * Runs on every item event from the lookup combo without checking whether it is a selection or a
 * deselection.
 */
private void handleLookupItem(ItemEvent element) {
	try {reloadLookupTable();}
	catch(Throwable exception) {reportError(exception);}
}
/**
 * Target combo action: it may prompt and save, and it always ends by reloading the target table
 * for the new selection.
 */
private void handleTargetCombo(ActionEvent element) {
	try 
	{
		confirmTargetChanges(element);
	}
	catch(Throwable exception) 
	{
		reportError(exception);
	}
}
private void handleMappingTableMouse(MouseEvent element) {
	try {onMappingTableMouse();}
	catch(Throwable exception) {reportError(exception);}
}
private void handleSourceTableMouse(MouseEvent element) {
	try {onSourceTableMouse();}
	catch(Throwable exception) {reportError(exception);}
}
/**
 * A new model replaces the old one on every load. The column is hidden only after setModel,
 * because JTable.getColumn searches the current view and throws IllegalArgumentException when no
 * column has that identifier. The hidden column stays in the model, where saveSourceRows reads by
 * model index.
 */
public void fillSourceTable(Vector vector)
{
	DynamicTableModel model = new DynamicTableModel (vector, toSourceColumns());
	getSourceTable().setModel(model);
	model.configure (true, 2);
	getSourceTable().removeColumn(getSourceTable().getColumn(decodeString("")));
}
/**
 * Hides two columns and passes the names from queryTargetNames for column 1. That query also
 * rebuilds lookupKeyMap and lookupNameMap, so both maps are refreshed on every target load.
 */
public void fillTargetTable(Vector vector)
{
	DynamicTableModel model = new DynamicTableModel (vector, toTargetColumns());
	getTargetTable().setModel(model);
	model.configure (true, 1);
	getTargetTable().removeColumn(getTargetTable().getColumn(decodeString("")));
	getTargetTable().removeColumn(getTargetTable().getColumn(decodeString("")));
	getTargetTable().setColumnChoices(1, queryTargetNames());
}
/**
 * The lookup model is made read-only and no column is hidden, so all three row elements stay
 * visible.
 */
public void fillLookupTable(Vector vector)
{
	DynamicTableModel model = new DynamicTableModel (vector, toLookupColumns());
	getLookupTable().setModel(model);
	model.setEditable(false);
}
/**
 * Hides one mapping column by name. The model keeps all six elements, while onMappingTableMouse
 * works with view indexes that skip the hidden one.
 */
public void fillMappingTable(Vector vector)
{
	DynamicTableModel model = new DynamicTableModel (vector, toMappingColumns());
	getMappingTable().setModel(model);
	model.configure (true, 4);
	getMappingTable().removeColumn(getMappingTable().getColumn(decodeString("")));
}
/**
 * Calling queryConditionKeys here rebuilds conditionKeyMap on every condition load, so
 * saveConditionRows checks names against the latest query.
 */
public void fillConditionTable(Vector vector)
{
	DynamicTableModel model = new DynamicTableModel (vector, toConditionColumns());
	getConditionTable().setModel(model);
	model.configure (true, 1);
	getConditionTable().removeColumn(getConditionTable().getColumn(decodeString("")));
	getConditionTable().setColumnChoices(1, queryConditionKeys());
}
/**
 * Returns a new Vector of the header names on each call; the four methods below do the same for
 * the other tables.
 */
private Vector toSourceColumns() {
	Vector answer = new Vector();
	for (int column = 0; column < sourceColumnNames.length; column++)
		answer.addElement(sourceColumnNames[column]);
	return answer;
}
private Vector toTargetColumns() {
	Vector answer = new Vector();
	for (int column = 0; column < targetColumnNames.length; column++)
		answer.addElement(targetColumnNames[column]);
	return answer;
}
private Vector toLookupColumns() {
	Vector answer = new Vector();
	for (int column = 0; column < lookupColumnNames.length; column++)
		answer.addElement(lookupColumnNames[column]);
	return answer;
}
private Vector toMappingColumns() {
	Vector answer = new Vector();
	for (int column = 0; column < mappingColumnNames.length; column++)
		answer.addElement(mappingColumnNames[column]);
	return answer;
}
private Vector toConditionColumns() {
	Vector answer = new Vector();
	for (int column = 0; column < conditionColumnNames.length; column++)
		answer.addElement(conditionColumnNames[column]);
	return answer;
}
/**
 * Like every lazy getter in this class, it creates the component on the first call, stores it in
 * the field before configuring it, and afterwards returns the cached instance. A Throwable during
 * configuration is printed, and the partly configured instance is still returned.
 */
private ImagePanel getHeaderBar()
{
	if (headerBar == null) 
	{
		try 
		{
			headerBar = new com.torrorix.graphical.component.ImagePanel();
			headerBar.setName(decodeString(""));
			headerBar.setPreferredSize(new Dimension (10,30));
			headerBar.setMinimumSize(new Dimension(10,30));
			headerBar.setMode(0);
			headerBar.setPath(decodeString(""));
		} 
		catch (Throwable exception) 
		{
			reportError (exception);
		}
	}
	return headerBar;
}
/**
 * Placed on the source tab through getConditionButtonPanel, and the event handler connects it to
 * saveSourceRows.
 */
private JButton getConditionSaveButton() {
	if (conditionSaveButton == null) {
		try {
			conditionSaveButton = new javax.swing.JButton();
			conditionSaveButton.setName(decodeString(""));
			conditionSaveButton.setText(decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return conditionSaveButton;
}
/**
 * Placed on the target tab through getSourceButtonPanel, and the event handler connects it to
 * saveTargetRows.
 */
private JButton getSourceSaveButton() {
	if (sourceSaveButton == null) {
		try {
			sourceSaveButton = new javax.swing.JButton();
			sourceSaveButton.setName(decodeString(""));
			sourceSaveButton.setText(decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return sourceSaveButton;
}
/**
 * Placed on the mapping tab, and the event handler connects it to saveMappingRows.
 */
private JButton getMappingSaveButton() {
	if (mappingSaveButton == null) {
		try {
			mappingSaveButton = new javax.swing.JButton();
			mappingSaveButton.setName(decodeString(""));
			mappingSaveButton.setText(decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return mappingSaveButton;
}
/**
 * Placed on the condition tab through getTargetButtonPanel, and the event handler connects it to
 * saveConditionRows.
 */
private JButton getTargetSaveButton() {
	if (targetSaveButton == null) {
		try {
			targetSaveButton = new javax.swing.JButton();
			targetSaveButton.setName(decodeString(""));
			targetSaveButton.setText(decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetSaveButton;
}
/**
 * loadLookupCombo fills it with codes, and its item events reload the lookup table.
 */
private JComboBox getLookupCombo() {
	if (lookupCombo == null) {
		try {
			lookupCombo = new javax.swing.JComboBox();
			lookupCombo.setName(decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return lookupCombo;
}
/**
 * loadSourceCombo fills it with codes. The selected code keys sourceNameMap and sourceCodeMap, and
 * its action events go to confirmTargetChanges.
 */
private JComboBox getTargetCombo() {
	if (targetCombo == null) {
		try {
			targetCombo = new javax.swing.JComboBox();
			targetCombo.setName(decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetCombo;
}
/**
 * Return the ContentPanel property value.
 * 
 * @return JPanel
 */
private JPanel getContentPanel() {

	if (contentPanel == null) {

		try {

			contentPanel = new JPanel();
			contentPanel.setName(decodeString(""));
			contentPanel.setLayout(new java.awt.BorderLayout());
			// The maximum height is the largest int, so only the width is capped, at 900 pixels.
			contentPanel.setMaximumSize(new Dimension(900,2147483647));
			contentPanel.setMinimumSize(new Dimension(400,445));
			// Calling getContentPanel() during its own construction does not recurse, because the
			// field is already assigned and the call returns the new panel.
			getContentPanel().add(getMainTabs(), decodeString(""));
			getContentPanel().add(getHeaderBar(), decodeString(""));

		}

		catch (Throwable exception) {

			reportError(exception);

		}

	}

	return contentPanel;

}
private JLabel getLookupLabel() {
	if (lookupLabel == null) {
		try {
			lookupLabel = new javax.swing.JLabel();
			lookupLabel.setName(decodeString(""));
			lookupLabel.setText(decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return lookupLabel;
}
private JLabel getTargetLabel() {
	if (targetLabel == null) {
		try {
			targetLabel = new javax.swing.JLabel();
			targetLabel.setName(decodeString(""));
			targetLabel.setText(decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetLabel;
}
private JPanel getTargetButtonPanel() {
	if (targetButtonPanel == null) {
		try {
			targetButtonPanel = new javax.swing.JPanel();
			targetButtonPanel.setName(decodeString(""));
			targetButtonPanel.setLayout(getTargetButtonLayout());
			// The button's component name doubles as the add constraint; FlowLayout ignores
			// constraint strings.
			getTargetButtonPanel().add(getTargetSaveButton(), getTargetSaveButton().getName());
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetButtonPanel;
}
private JPanel getSourceButtonPanel() {
	if (sourceButtonPanel == null) {
		try {
			sourceButtonPanel = new javax.swing.JPanel();
			sourceButtonPanel.setName(decodeString(""));
			sourceButtonPanel.setLayout(getSourceButtonLayout());
			getSourceButtonPanel().add(getSourceSaveButton(), getSourceSaveButton().getName());
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return sourceButtonPanel;
}
/**
 * Returns a new FlowLayout on every call, right-aligned with 8-pixel horizontal and 3-pixel
 * vertical gaps. It is called only once, because the owning panel is cached; the other three
 * button layouts are identical.
 */
private FlowLayout getSourceButtonLayout() {
	java.awt.FlowLayout flowLayout1 = null;
	try {
		flowLayout1 = new java.awt.FlowLayout();
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(3);
		flowLayout1.setHgap(8);
	} catch (Throwable exception) {
		reportError(exception);
	}
	return flowLayout1;
}
private JPanel getConditionButtonPanel() {
	if (conditionButtonPanel == null) {
		try {
			conditionButtonPanel = new javax.swing.JPanel();
			conditionButtonPanel.setName(decodeString(""));
			conditionButtonPanel.setLayout(getConditionButtonLayout());
			getConditionButtonPanel().add(getConditionSaveButton(), getConditionSaveButton().getName());
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return conditionButtonPanel;
}
private FlowLayout getConditionButtonLayout() {
	java.awt.FlowLayout flowLayout1 = null;
	try {
		flowLayout1 = new java.awt.FlowLayout();
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(3);
		flowLayout1.setHgap(8);
	} catch (Throwable exception) {
		reportError(exception);
	}
	return flowLayout1;
}
private JPanel getMappingButtonPanel() {
	if (mappingButtonPanel == null) {
		try {
			mappingButtonPanel = new javax.swing.JPanel();
			mappingButtonPanel.setName(decodeString(""));
			mappingButtonPanel.setLayout(getMappingButtonLayout());
			getMappingButtonPanel().add(getMappingSaveButton(), getMappingSaveButton().getName());
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return mappingButtonPanel;
}
private FlowLayout getMappingButtonLayout() {
	java.awt.FlowLayout flowLayout1 = null;
	try {
		flowLayout1 = new java.awt.FlowLayout();
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(3);
		flowLayout1.setHgap(8);	} catch (Throwable exception) {
		reportError(exception);
	}
	return flowLayout1;
}
private FlowLayout getTargetButtonLayout() {
	java.awt.FlowLayout flowLayout1 = null;
	try {
		flowLayout1 = new java.awt.FlowLayout();
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(3);
		flowLayout1.setHgap(8);
	} catch (Throwable exception) {
		reportError(exception);
	}
	return flowLayout1;
}
/**
 * One GridBag cell that fills both ways with weight 1, so the scroll pane takes all the space.
 * ipadx 422 and ipady 267 add that many pixels to the cell's minimum width and height.
 */
private JPanel getConditionTablePanel() {
	if (conditionTablePanel == null) {
		try {
			conditionTablePanel = new javax.swing.JPanel();
			conditionTablePanel.setName(decodeString(""));
			conditionTablePanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsConditionScroll = new java.awt.GridBagConstraints();
			constraintsConditionScroll.gridx = 1;
			constraintsConditionScroll.gridy = 1;
			constraintsConditionScroll.fill = GridBagConstraints.BOTH;
			constraintsConditionScroll.weightx = 1.0;
			constraintsConditionScroll.weighty = 1.0;
			constraintsConditionScroll.ipadx = 422;
			constraintsConditionScroll.ipady = 267;
			constraintsConditionScroll.insets = new java.awt.Insets(0, 8, 3, 8);
			getConditionTablePanel().add(getConditionScroll(), constraintsConditionScroll);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return conditionTablePanel;
}
/**
 * Same single-cell layout as the condition panel, with 214 pixels of extra height instead of 267.
 */
private JPanel getTargetTablePanel() {
	if (targetTablePanel == null) {
		try {
			targetTablePanel = new javax.swing.JPanel();
			targetTablePanel.setName(decodeString(""));
			targetTablePanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsTargetScroll = new java.awt.GridBagConstraints();
			constraintsTargetScroll.gridx = 1;
			constraintsTargetScroll.gridy = 1;
			constraintsTargetScroll.fill = GridBagConstraints.BOTH;
			constraintsTargetScroll.weightx = 1.0;
			constraintsTargetScroll.weighty = 1.0;
			constraintsTargetScroll.ipadx = 422;
			constraintsTargetScroll.ipady = 214;
			constraintsTargetScroll.insets = new java.awt.Insets(0, 8, 3, 8);
			getTargetTablePanel().add(getTargetScroll(), constraintsTargetScroll);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetTablePanel;
}
/**
 * Same single-cell layout, holding the source table's scroll pane.
 */
private JPanel getSourceTablePanel() {
	if (sourceTablePanel == null) {
		try {
			sourceTablePanel = new javax.swing.JPanel();
			sourceTablePanel.setName(decodeString(""));
			sourceTablePanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsSourceScroll = new java.awt.GridBagConstraints();
			constraintsSourceScroll.gridx = 1;
			constraintsSourceScroll.gridy = 1;
			constraintsSourceScroll.fill = GridBagConstraints.BOTH;
			constraintsSourceScroll.weightx = 1.0;
			constraintsSourceScroll.weighty = 1.0;
			constraintsSourceScroll.ipadx = 422;
			constraintsSourceScroll.ipady = 267;
			constraintsSourceScroll.insets = new java.awt.Insets(0, 8, 3, 8);
			getSourceTablePanel().add(getSourceScroll(), constraintsSourceScroll);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return sourceTablePanel;
}
/**
 * Same single-cell layout, with 250 pixels of extra height for the mapping scroll pane.
 */
private JPanel getMappingTablePanel() {
	if (mappingTablePanel == null) {
		try {
			mappingTablePanel = new javax.swing.JPanel();
			mappingTablePanel.setName(decodeString(""));
			mappingTablePanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsMappingScroll = new java.awt.GridBagConstraints();
			constraintsMappingScroll.gridx = 1;
			constraintsMappingScroll.gridy = 1;
			constraintsMappingScroll.fill = GridBagConstraints.BOTH;
			constraintsMappingScroll.weightx = 1.0;
			constraintsMappingScroll.weighty = 1.0;
			constraintsMappingScroll.ipadx = 422;
			constraintsMappingScroll.ipady = 250;
			constraintsMappingScroll.insets = new java.awt.Insets(0, 8, 3, 8);
			getMappingTablePanel().add(getMappingScroll(), constraintsMappingScroll);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return mappingTablePanel;
}
/**
 * Same single-cell layout, with 266 pixels of extra height and a 5-pixel bottom inset.
 */
private JPanel getLookupTablePanel() {
	if (lookupTablePanel == null) {
		try {
			lookupTablePanel = new javax.swing.JPanel();
			lookupTablePanel.setName(decodeString(""));
			lookupTablePanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsLookupScroll = new java.awt.GridBagConstraints();
			constraintsLookupScroll.gridx = 1;
			constraintsLookupScroll.gridy = 1;
			constraintsLookupScroll.fill = GridBagConstraints.BOTH;
			constraintsLookupScroll.weightx = 1.0;
			constraintsLookupScroll.weighty = 1.0;
			constraintsLookupScroll.ipadx = 422;
			constraintsLookupScroll.ipady = 266;
			constraintsLookupScroll.insets = new java.awt.Insets(0, 8, 5, 8);
			getLookupTablePanel().add(getLookupScroll(), constraintsLookupScroll);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return lookupTablePanel;
}
/**
 * The label goes in row 1 and the combo in row 2 of one column; only the combo stretches
 * horizontally.
 */
private JPanel getLookupSelectPanel() {
	if (lookupSelectPanel == null) {
		try {
			lookupSelectPanel = new javax.swing.JPanel();
			lookupSelectPanel.setName(decodeString(""));
			lookupSelectPanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsLookupCombo = new java.awt.GridBagConstraints();
			constraintsLookupCombo.gridx = 1;
			constraintsLookupCombo.gridy = 2;
			constraintsLookupCombo.fill = GridBagConstraints.HORIZONTAL;
			constraintsLookupCombo.anchor = GridBagConstraints.WEST;
			constraintsLookupCombo.weightx = 1.0;
			constraintsLookupCombo.insets = new java.awt.Insets(0, 8, 8, 8);
			getLookupSelectPanel().add(getLookupCombo(), constraintsLookupCombo);
			GridBagConstraints constraintsLookupLabel = new java.awt.GridBagConstraints();
			constraintsLookupLabel.gridx = 1;
			constraintsLookupLabel.gridy = 1;
			constraintsLookupLabel.anchor = GridBagConstraints.WEST;
			constraintsLookupLabel.insets = new java.awt.Insets(8, 8, 0, 8);
			getLookupSelectPanel().add(getLookupLabel(), constraintsLookupLabel);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return lookupSelectPanel;
}
/**
 * Same arrangement as the lookup select panel: the label above the target combo, and only the
 * combo stretches horizontally.
 */
private JPanel getTargetSelectPanel() {
	if (targetSelectPanel == null) {
		try {
			targetSelectPanel = new javax.swing.JPanel();
			targetSelectPanel.setName(decodeString(""));
			targetSelectPanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsTargetCombo = new java.awt.GridBagConstraints();
			constraintsTargetCombo.gridx = 1;
			constraintsTargetCombo.gridy = 2;
			constraintsTargetCombo.fill = GridBagConstraints.HORIZONTAL;
			constraintsTargetCombo.anchor = GridBagConstraints.WEST;
			constraintsTargetCombo.weightx = 1.0;
			constraintsTargetCombo.insets = new java.awt.Insets(0, 8, 8, 8);
			getTargetSelectPanel().add(getTargetCombo(), constraintsTargetCombo);
			GridBagConstraints constraintsTargetLabel = new java.awt.GridBagConstraints();
			constraintsTargetLabel.gridx = 1;
			constraintsTargetLabel.gridy = 1;
			constraintsTargetLabel.anchor = GridBagConstraints.WEST;
			constraintsTargetLabel.insets = new java.awt.Insets(8, 8, 0, 8);
			getTargetSelectPanel().add(getTargetLabel(), constraintsTargetLabel);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetSelectPanel;
}
/**
 * Help text in row 1 and the select panel in row 2. Both rows have weighty 1, so extra height is
 * shared, while the select panel stretches only vertically and gets 299 pixels of extra width.
 */
private JPanel getTargetPanel() {
	if (targetPanel == null) {
		try {
			targetPanel = new javax.swing.JPanel();
			targetPanel.setName(decodeString(""));
			targetPanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsTargetHelpText = new java.awt.GridBagConstraints();
			constraintsTargetHelpText.gridx = 1;
			constraintsTargetHelpText.gridy = 1;
			constraintsTargetHelpText.fill = GridBagConstraints.BOTH;
			constraintsTargetHelpText.weightx = 1.0;
			constraintsTargetHelpText.weighty = 1.0;
			getTargetPanel().add(getTargetHelpText(), constraintsTargetHelpText);
			GridBagConstraints constraintsTargetSelectPanel = new java.awt.GridBagConstraints();
			constraintsTargetSelectPanel.gridx = 1;
			constraintsTargetSelectPanel.gridy = 2;
			constraintsTargetSelectPanel.fill = GridBagConstraints.VERTICAL;
			constraintsTargetSelectPanel.weightx = 1.0;
			constraintsTargetSelectPanel.weighty = 1.0;
			constraintsTargetSelectPanel.ipadx = 299;
			getTargetPanel().add(getTargetSelectPanel(), constraintsTargetSelectPanel);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetPanel;
}
/**
 * Same layout as getTargetPanel, for the lookup help text and combo.
 */
private JPanel getLookupPanel() {
	if (lookupPanel == null) {
		try {
			lookupPanel = new javax.swing.JPanel();
			lookupPanel.setName(decodeString(""));
			lookupPanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsLookupHelpText = new java.awt.GridBagConstraints();
			constraintsLookupHelpText.gridx = 1;
			constraintsLookupHelpText.gridy = 1;
			constraintsLookupHelpText.fill = GridBagConstraints.BOTH;
			constraintsLookupHelpText.weightx = 1.0;
			constraintsLookupHelpText.weighty = 1.0;
			getLookupPanel().add(getLookupHelpText(), constraintsLookupHelpText);
			GridBagConstraints constraintsLookupSelectPanel = new java.awt.GridBagConstraints();
			constraintsLookupSelectPanel.gridx = 1;
			constraintsLookupSelectPanel.gridy = 2;
			constraintsLookupSelectPanel.fill = GridBagConstraints.VERTICAL;
			constraintsLookupSelectPanel.weightx = 1.0;
			constraintsLookupSelectPanel.weighty = 1.0;
			constraintsLookupSelectPanel.ipadx = 299;
			getLookupPanel().add(getLookupSelectPanel(), constraintsLookupSelectPanel);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return lookupPanel;
}
/**
 * Built together with getSourceTable. The scroll field is assigned before getSourceTable runs, so
 * when that getter calls back here to set the header view, it gets this instance instead of a
 * second one. The other four scroll panes pair with their tables the same way.
 */
private JScrollPane getSourceScroll() {
	if (sourceScroll == null) {
		try {
			sourceScroll = new javax.swing.JScrollPane();
			sourceScroll.setName(decodeString(""));
			sourceScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			sourceScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			getSourceScroll().setViewportView(getSourceTable());
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return sourceScroll;
}
private JScrollPane getLookupScroll() {
	if (lookupScroll == null) {
		try {
			lookupScroll = new javax.swing.JScrollPane();
			lookupScroll.setName(decodeString(""));
			lookupScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			lookupScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			getLookupScroll().setViewportView(getLookupTable());
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return lookupScroll;
}
private JScrollPane getMappingScroll() {
	if (mappingScroll == null) {
		try {
			mappingScroll = new javax.swing.JScrollPane();
			mappingScroll.setName(decodeString(""));
			mappingScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			mappingScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			getMappingScroll().setViewportView(getMappingTable());
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return mappingScroll;
}
private JScrollPane getTargetScroll() {
	if (targetScroll == null) {
		try {
			targetScroll = new javax.swing.JScrollPane();
			targetScroll.setName(decodeString(""));
			targetScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			targetScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			getTargetScroll().setViewportView(getTargetTable());
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetScroll;
}
private JScrollPane getConditionScroll() {
	if (conditionScroll == null) {
		try {
			conditionScroll = new javax.swing.JScrollPane();
			conditionScroll.setName(decodeString(""));
			conditionScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			conditionScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			getConditionScroll().setViewportView(getConditionTable());
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return conditionScroll;
}
/**
 * Return the MainTabs property value.
 * 
 * @return JTabbedPane
 */
private JTabbedPane getMainTabs() {
	// Tab indexes are fixed: 0 condition, 1 target, 2 source, 3 mapping, 4 lookup. Each tab panel
	// getter builds its whole subtree on first use.
	if (mainTabs == null) {
		try {
			mainTabs = new javax.swing.JTabbedPane();
			mainTabs.setName(decodeString(""));
			mainTabs.insertTab(decodeString(""), null, getConditionTabPanel(), null, 0);
			mainTabs.insertTab(decodeString(""), null, getTargetTabPanel(), null, 1);
			mainTabs.insertTab(decodeString(""), null, getSourceTabPanel(), null, 2);
			mainTabs.insertTab(decodeString(""), null, getMappingTabPanel(), null, 3);
			mainTabs.insertTab(decodeString(""), null, getLookupTabPanel(), null, 4);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return mainTabs;
}
/**
 * Transparent help text: setEditable(false) blocks typing, while setEnabled(true) keeps the text
 * drawn in normal colors.
 */
private JTextPane getSourceHelpText() {
	if (sourceHelpText == null) {
		try {
			sourceHelpText = new javax.swing.JTextPane();
			sourceHelpText.setName(decodeString(""));
			sourceHelpText.setOpaque(false);
			sourceHelpText.setText(decodeString(""));
			sourceHelpText.setEditable(false);
			sourceHelpText.setEnabled(true);
			sourceHelpText.setMargin(new Insets(3, 8, 8, 8));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return sourceHelpText;
}
/**
 * Same settings as the source help text, except for a zero bottom margin.
 */
private JTextPane getTargetHelpText() {
	if (targetHelpText == null) {
		try {
			targetHelpText = new javax.swing.JTextPane();
			targetHelpText.setName(decodeString(""));
			targetHelpText.setOpaque(false);
			targetHelpText.setText(decodeString(""));
			targetHelpText.setEditable(false);
			targetHelpText.setEnabled(true);
			targetHelpText.setMargin(new Insets(3, 8, 0, 8));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetHelpText;
}
private JTextPane getLookupHelpText() {
	if (lookupHelpText == null) {
		try {
			lookupHelpText = new javax.swing.JTextPane();
			lookupHelpText.setName(decodeString(""));
			lookupHelpText.setOpaque(false);
			lookupHelpText.setText(decodeString(""));
			lookupHelpText.setEditable(false);
			lookupHelpText.setEnabled(true);
			lookupHelpText.setMargin(new Insets(3, 8, 0, 8));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return lookupHelpText;
}
private JTextPane getMappingHelpText() {
	if (mappingHelpText == null) {
		try {
			mappingHelpText = new javax.swing.JTextPane();
			mappingHelpText.setName(decodeString(""));
			mappingHelpText.setOpaque(false);
			mappingHelpText.setText(decodeString(""));
			mappingHelpText.setEditable(false);
			mappingHelpText.setEnabled(true);
			mappingHelpText.setMargin(new Insets(3, 8, 8, 8));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return mappingHelpText;
}
private JTextPane getConditionHelpText() {
	if (conditionHelpText == null) {
		try {
			conditionHelpText = new javax.swing.JTextPane();
			conditionHelpText.setName(decodeString(""));
			conditionHelpText.setOpaque(false);
			conditionHelpText.setText(decodeString(""));
			conditionHelpText.setEditable(false);
			conditionHelpText.setEnabled(true);
			conditionHelpText.setMargin(new Insets(3, 8, 8, 8));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return conditionHelpText;
}
/**
 * The source tab holds the condition button panel, whose button saves the source table.
 */
private JPanel getSourceTabPanel() {
	if (sourceTabPanel == null) {
		try {
			sourceTabPanel = new javax.swing.JPanel();
			sourceTabPanel.setName(decodeString(""));
			sourceTabPanel.setLayout(new java.awt.BorderLayout());
			getSourceTabPanel().add(getSourceHelpText(), decodeString(""));
			getSourceTabPanel().add(getSourceTablePanel(), decodeString(""));
			getSourceTabPanel().add(getConditionButtonPanel(), decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return sourceTabPanel;
}
/**
 * The target tab holds the source button panel, whose button saves the target table.
 */
private JPanel getTargetTabPanel() {
	if (targetTabPanel == null) {
		try {
			targetTabPanel = new javax.swing.JPanel();
			targetTabPanel.setName(decodeString(""));
			targetTabPanel.setLayout(new java.awt.BorderLayout());
			getTargetTabPanel().add(getTargetTablePanel(), decodeString(""));
			getTargetTabPanel().add(getTargetPanel(), decodeString(""));
			getTargetTabPanel().add(getSourceButtonPanel(), decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return targetTabPanel;
}
/**
 * The lookup tab has no button panel, since the lookup table is read-only.
 */
private JPanel getLookupTabPanel() {
	if (lookupTabPanel == null) {
		try {
			lookupTabPanel = new javax.swing.JPanel();
			lookupTabPanel.setName(decodeString(""));
			lookupTabPanel.setLayout(new java.awt.BorderLayout());
			getLookupTabPanel().add(getLookupTablePanel(), decodeString(""));
			getLookupTabPanel().add(getLookupPanel(), decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return lookupTabPanel;
}
private JPanel getMappingTabPanel() {
	if (mappingTabPanel == null) {
		try {
			mappingTabPanel = new javax.swing.JPanel();
			mappingTabPanel.setName(decodeString(""));
			mappingTabPanel.setLayout(new java.awt.BorderLayout());
			getMappingTabPanel().add(getMappingHelpText(), decodeString(""));
			getMappingTabPanel().add(getMappingTablePanel(), decodeString(""));
			getMappingTabPanel().add(getMappingButtonPanel(), decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return mappingTabPanel;
}
/**
 * The condition tab holds the target button panel, whose button saves the condition table.
 */
private JPanel getConditionTabPanel() {
	if (conditionTabPanel == null) {
		try {
			conditionTabPanel = new javax.swing.JPanel();
			conditionTabPanel.setName(decodeString(""));
			conditionTabPanel.setLayout(new java.awt.BorderLayout());
			getConditionTabPanel().add(getConditionTablePanel(), decodeString(""));
			getConditionTabPanel().add(getConditionHelpText(), decodeString(""));
			getConditionTabPanel().add(getTargetButtonPanel(), decodeString(""));
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return conditionTabPanel;
}
/**
 * Reads the names offered as choices in the target table and fills the
 * key and name maps used when saving it.
 */
public Vector queryTargetNames()
{
	ResultSet resultset = null;
	Vector vector = new Vector();
	String name = null;
	String code = null;
	DbInt key = null;
	// Both maps are replaced before the query runs. If the query fails they stay empty, and
	// saveTargetRows then skips every row.
	lookupKeyMap = new Hashtable();
	lookupNameMap = new Hashtable();
	try 
	{
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(targetConnection);
		query.setSqlTxt(decodeString(""));
		// The parameter is the value sourceCodeMap holds for the selected code. With nothing
		// selected, Hashtable.get(null) throws NullPointerException, the catch prints it, and an
		// empty list is returned.
		query.addParam(sourceCodeMap.get(getTargetCombo().getSelectedItem()), Types.NUMERIC, decodeString(""));
		resultset = query.executeQuery();
		// Runs until next() returns false; the do-while(true) with a break behaves like while
		// (resultset.next()).
		do 
		{
			if (!resultset.next())
				break;
			code = resultset.getString(decodeString("")); 
			name = resultset.getString(decodeString(""));
			// wasNull() must be called right after getLong, because it reports on the last column
			// read.
			key = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
			// Every name goes into the list, but the maps keep only the last row for names that
			// are equal ignoring case. For example, rows "Abc" and "ABC" give two choices that
			// both map to the second row's key and code.
			vector.add(name);
			lookupKeyMap.put(name.toUpperCase(), key);
			lookupNameMap.put(name.toUpperCase(), code);
		}
		while (true);
	}
	catch (Exception exception) 
	{
		exception.printStackTrace();
	}
	return vector;
}
/**
 * Reads the names offered as choices in the condition table and fills the
 * key map used when saving it.
 */
public Vector queryConditionKeys()
{
	String name = null;;
	// The map is replaced before the query runs, so a failed query leaves it empty and
	// saveConditionRows then updates nothing.
	conditionKeyMap = new Hashtable();
	ResultSet resultset = null;
	Vector vectorData = new Vector();
	DbInt key = null;
	try 
	{
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(targetConnection);
		query.setSqlTxt(decodeString(""));
		resultset = query.executeQuery();
		do 
		{
			if (!resultset.next())
				break;

			name = resultset.getString(decodeString(""));
			// The key is built right after getLong, so wasNull() refers to that column.
			key = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
			vectorData.add(name);
			// Names equal ignoring case share one map entry, the last one read, although each
			// still appears as a choice.
			conditionKeyMap.put(name.toUpperCase(), key);
		} 
		while (true);
	}
	catch (Exception exception) 
	{
		exception.printStackTrace();
	}
	return vectorData;
}
private EditorTable getSourceTable() {

	if (sourceTable == null) {

		try {

			sourceTable = new EditorTable();
			sourceTable.setName(decodeString(""));
			// The header is installed as the scroll pane's column header view here;
			// getSourceScroll puts the table itself into the viewport.
			getSourceScroll().setColumnHeaderView(sourceTable.getTableHeader());
			getSourceScroll().getViewport().setBackingStoreEnabled(true);
			sourceTable.setBounds(0, 0, 200, 200);

		}

		catch (Throwable exception) {

			reportError(exception);

		}

	}

	return sourceTable;

}
private EditorTable getTargetTable() {

	if (targetTable == null) {

		try {

			targetTable = new EditorTable();
			targetTable.setName(decodeString(""));
			getTargetScroll().setColumnHeaderView(targetTable.getTableHeader());
			getTargetScroll().getViewport().setBackingStoreEnabled(true);
			targetTable.setBounds(0, 0, 200, 200);

		}

		catch (Throwable exception) {

			reportError(exception);

		}

	}

	return targetTable;

}
private EditorTable getLookupTable() {

	if (lookupTable == null) {

		try {

			lookupTable = new EditorTable();
			lookupTable.setName(decodeString(""));
			getLookupScroll().setColumnHeaderView(lookupTable.getTableHeader());
			getLookupScroll().getViewport().setBackingStoreEnabled(true);
			lookupTable.setBounds(0, 0, 200, 200);

		}

		catch (Throwable exception) {

			reportError(exception);

		}

	}

	return lookupTable;

}
private EditorTable getMappingTable() {
	if (mappingTable == null) {
		try {
			mappingTable = new com.torrorix.graphical.component.EditorTable();
			mappingTable.setName(decodeString(""));
			getMappingScroll().setColumnHeaderView(mappingTable.getTableHeader());
			getMappingScroll().getViewport().setBackingStoreEnabled(true);
			mappingTable.setBounds(0, 0, 200, 200);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return mappingTable;
}
private EditorTable getConditionTable() {
	if (conditionTable == null) {
		try {
			conditionTable = new com.torrorix.graphical.component.EditorTable();
			conditionTable.setName(decodeString(""));
			getConditionScroll().setColumnHeaderView(conditionTable.getTableHeader());
			getConditionScroll().getViewport().setBackingStoreEnabled(true);
			conditionTable.setBounds(0, 0, 200, 200);
		} catch (Throwable exception) {
			reportError(exception);
		}
	}
	return conditionTable;
}
/**
 * Prints one line and the stack trace to standard output. Nothing is shown to the user and the
 * caller carries on.
 */
private void reportError(Throwable exception) 
{
	System.out.println(decodeString(""));
	exception.printStackTrace(System.out);
}
/**
 * Attaches the one handler to the four save buttons, both combos, the tab pane, the frame and four
 * tables; the lookup table gets no mouse listener.
 */
private void registerListeners() throws Exception {
	getTargetSaveButton().addActionListener(eventHandler);
	getSourceSaveButton().addActionListener(eventHandler);
	getConditionSaveButton().addActionListener(eventHandler);
	getMappingSaveButton().addActionListener(eventHandler);
	getMappingTable().addMouseListener(eventHandler);
	getLookupCombo().addItemListener(eventHandler);
	getTargetCombo().addActionListener(eventHandler);
	getMainTabs().addChangeListener(eventHandler);
	getSourceTable().addMouseListener(eventHandler);
	addWindowListener(eventHandler);
	getTargetTable().addMouseListener(eventHandler);
	getConditionTable().addMouseListener(eventHandler);
}
private void initialize() 
{
	try 
	{		
		// An exception from the look and feel setup goes to the outer catch, which skips the rest
		// of this method: no connections, loads, content pane or listeners.
		configureLookAndFeel();
	
		try 
		{
			// A failure while creating connections is only reported. The loads below still run
			// with whatever connections were assigned, and each load catches its own query
			// failure.
			ConnectionsCreator connections = new ConnectionsCreator();
			sourceConnection = connections.getPrimaryConnection();
			targetConnection = connections.getTertiaryConnection();
			lookupConnection = connections.getSecondaryConnection();
		}
		catch(Exception e)
		{
			reportError((Throwable)e);
		}

		// Order matters. loadSourceCombo fills the maps and the target combo that loadTargetTable
		// and its choice query read, and loadLookupCombo fills mappingSourceMap before
		// loadLookupTable reads it.
		loadConditionTable();
		loadSourceCombo();
		loadTargetTable();
		loadSourceTable();
		loadMappingTable();
		loadLookupCombo();
		loadLookupTable();
		
		setName(decodeString(""));
		// JFrame applies DISPOSE_ON_CLOSE after the windowClosing listeners have run, so the save
		// prompt comes before disposal.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(true);
		setSize(449, 441);
		setTitle(decodeString(""));
		// The tables already exist at this point, because the load methods created them through
		// the lazy getters.
		setContentPane(getContentPanel());
		// Listeners are attached last, so filling the combos and tables above does not reach the
		// handlers.
		registerListeners();

	} catch (Throwable exception) {
		reportError(exception);
	}
}
public void loadSourceTable()
{
	ResultSet resultset = null;
	String code = null;	
	String name = null;;
	String description = null; 
	String type = null; 
	String cName = null;
	SnpsQuery query = null;
	Vector vectorData = new Vector();
	try 
	{
		query = new SnpsQuery();
		query.setDbConnection(sourceConnection);
		query.setSqlTxt(decodeString(""));
		resultset = query.executeQuery();
		do 
		{
			if (!resultset.next())
				break;
			code = StringTools.replaceNVL(resultset.getString(decodeString("")));
			name = StringTools.replaceNVL(resultset.getString(decodeString("")));
			description = StringTools.replaceNVL(resultset.getString(decodeString("")));
			type = StringTools.replaceNVL(resultset.getString(decodeString("")));
			cName = StringTools.replaceNVL(resultset.getString(decodeString("")));
			// Each row becomes five elements in sourceColumnNames order; saveSourceRows later
			// reads elements 1 to 4 by model index.
			Vector vector = new Vector();
			vector.addElement(code);
			vector.addElement(name);
			vector.addElement(description);
			vector.addElement(type);
			// The fifth element is true when the fifth column is empty. For example, an empty
			// value gives Boolean true and any other value gives false.
			if (cName.equals(""))
				vector.addElement(new Boolean(true));
			else
				vector.addElement(new Boolean(false));
			vectorData.add(vector);
		} 
		while (true);
	}
	catch (Exception exception) 
	{
		// Rows read before a failure stay in vectorData, so the table is refilled with a partial
		// result.
		exception.printStackTrace();
	}
	// Disables the button that saves the source table before the refill, so a reload always leaves
	// it off until a click on the source table enables it.
	getConditionSaveButton().setEnabled(false);
	fillSourceTable(vectorData);
}
public void loadSourceCombo()
{
	ResultSet resultset = null;
	String code = null;
	String name = null;
	SnpsQuery query = null;

	sourceNameMap = new Hashtable();
	sourceCodeMap = new Hashtable();
	try 
	{
		query = new SnpsQuery();
		query.setDbConnection(sourceConnection);
		query.setSqlTxt(decodeString(""));
		resultset = query.executeQuery();
		// The combo is emptied only after the query has run, so a failing query keeps the old
		// items, although the two maps were already replaced.
		getTargetCombo().removeAllItems();
		do 
		{
			if (!resultset.next())
				break;
			code = StringTools.replaceNVL(resultset.getString(decodeString("")));
			name = StringTools.replaceNVL(resultset.getString(decodeString("")));
			String rCode = StringTools.replaceNVL(resultset.getString(decodeString("")));
			// Both maps are keyed by the code shown in the combo. A repeated code keeps the last
			// row's values in the maps, while the combo lists it twice.
			sourceNameMap.put(code, name);
			sourceCodeMap.put(code, rCode);
			getTargetCombo().addItem(code);
		}
		while (true);
	}
	catch (Exception exception) 
	{
		exception.printStackTrace();
	}
}
public void loadLookupCombo()
{
	ResultSet resultset = null;
	String code = null;
	String name = null;
	SnpsQuery query = null;

	mappingSourceMap = new Hashtable();
	try 
	{
		query = new SnpsQuery();
		query.setDbConnection(lookupConnection);
		query.setSqlTxt(decodeString(""));
		resultset = query.executeQuery();
		getLookupCombo().removeAllItems();
		do 
		{
			if (!resultset.next())
				break;
			name = StringTools.replaceNVL(resultset.getString(decodeString("")));
			code = StringTools.replaceNVL(resultset.getString(decodeString("")));
			// The key is upper-cased but the combo shows the code as read; loadLookupTable
			// upper-cases the selected item, so both sides agree.
			mappingSourceMap.put(code.toUpperCase(), name);
			getLookupCombo().addItem(code);
		}
		while (true);
	}
	catch (Exception exception) 
	{
		exception.printStackTrace();
	}
}
public void loadTargetTable()
{
	ResultSet resultSet = null;
	String SRC_COL_CODE = null;	
	String SRC_COL_NAME = null;;
	String SRC_COL_DESC = null; 
	String LOOKUP_NAME = null; 
	SnpsQuery query = null;
	Vector vectorData = new Vector();
	try 
	{
		query = new SnpsQuery();
		query.setDbConnection(sourceConnection);
		query.setSqlTxt(decodeString(""));
		// The parameter is the value sourceNameMap holds for the selected code. With an empty
		// combo getSelectedItem is null, Hashtable.get throws NullPointerException, the catch
		// prints it, and the table is filled empty.
		query.addParam(sourceNameMap.get(getTargetCombo().getSelectedItem()), Types.NUMERIC, decodeString(""));
		resultSet = query.executeQuery();
		do 
		{
			if (!resultSet.next())
				break;
			SRC_COL_CODE = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			SRC_COL_NAME = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			SRC_COL_DESC = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			LOOKUP_NAME = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			// Four elements in targetColumnNames order. The fourth is the name that saveTargetRows
			// upper-cases to key lookupKeyMap and lookupNameMap.
			Vector vectorFill = new Vector();
			vectorFill.add(SRC_COL_CODE);
			vectorFill.add(SRC_COL_NAME);
			vectorFill.add(SRC_COL_DESC);
			vectorFill.add(LOOKUP_NAME);
			vectorData.addElement(vectorFill);
		}
		while (true);
	}
	catch (Exception exception) 
	{
		exception.printStackTrace();
	}
	// Disables the button that saves the target table. fillTargetTable then reruns
	// queryTargetNames, refreshing the name maps.
	getSourceSaveButton().setEnabled(false);
	fillTargetTable(vectorData);
}
public void loadLookupTable()
{
	ResultSet resultSet = null;
	String SRC_COL_CODE = null;	
	String SRC_COL_NAME = null;;
	String LOOKUP_NAME = null; 
	SnpsQuery query = null;
	Vector vectorData = new Vector();
	try 
	{
		query = new SnpsQuery();
		query.setDbConnection(sourceConnection);
		query.setSqlTxt(decodeString(""));
		// With no selection, toString() throws NullPointerException, which the catch prints, so an
		// empty combo gives an empty lookup table.
		query.addParam(mappingSourceMap.get(getLookupCombo().getSelectedItem().toString().toUpperCase()), Types.NUMERIC, decodeString(""));
		resultSet = query.executeQuery();
		do 
		{
			if (!resultSet.next())
				break;
			SRC_COL_CODE = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			SRC_COL_NAME = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			LOOKUP_NAME = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			Vector vectorFill = new Vector();
			vectorFill.add(SRC_COL_CODE);
			vectorFill.add(SRC_COL_NAME);
			// The third element is true when the third column is empty.
			if (LOOKUP_NAME.equals(""))
				vectorFill.addElement(new Boolean(true));
			else
				vectorFill.addElement(new Boolean(false));
			vectorData.addElement(vectorFill);
		}
		while (true);
	}
	catch (Exception exception) 
	{
		exception.printStackTrace();
	}
	fillLookupTable(vectorData);
}
public void loadMappingTable() 
{
	ResultSet resultSet = null;
	String SRC_COL_CODE = null;	
	String SRC_TAB_CODE = null;;
	String SRC_COL_NAME = null; 
	String NEW_COL_NAME = null;
	String LOOKUP_COL_NAME = null;
	String LOOKUP_NAME = null; 
	SnpsQuery query = null;
	Vector vectorData = new Vector();
	try 
	{
		query = new SnpsQuery();
		query.setDbConnection(sourceConnection);
		query.setSqlTxt(decodeString(""));
		resultSet = query.executeQuery();
		do 
		{
			if (!resultSet.next())
				break;
			SRC_COL_CODE = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			SRC_TAB_CODE = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			SRC_COL_NAME = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			NEW_COL_NAME = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			LOOKUP_NAME = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			LOOKUP_COL_NAME = StringTools.replaceNVL(resultSet.getString(decodeString("")));
			
			// Elements are stored in vector order, not read order: the fourth column read goes
			// third and the third goes fifth. saveMappingRows indexes the vector order.
			Vector vectorFill = new Vector();
			vectorFill.addElement(SRC_COL_CODE);
			vectorFill.addElement(SRC_TAB_CODE);
			vectorFill.addElement(NEW_COL_NAME);
			vectorFill.addElement(LOOKUP_NAME);
			vectorFill.addElement(SRC_COL_NAME);
			// The sixth element is true when LOOKUP_COL_NAME is empty; saveMappingRows reads it at
			// model index 5.
			if (LOOKUP_COL_NAME.equals(""))
				vectorFill.addElement(new Boolean(true));
			else
				vectorFill.addElement(new Boolean(false));
			vectorData.add(vectorFill);
		} 
		while (true);
	}
	catch (Exception exception) 
	{
		exception.printStackTrace();
	}
	fillMappingTable(vectorData);
	// Unlike the other loads, this one disables its save button after filling; either order leaves
	// the button off.
	getMappingSaveButton().setEnabled(false);
}
public void loadConditionTable()
{
	ResultSet resultset = null;
	String cCode= null, cName = null, comp = null;
	SnpsQuery query = null;
	Vector vectorData = new Vector();
	
	try 
	{
		query = new SnpsQuery();
		query.setDbConnection(sourceConnection);
		query.setSqlTxt(decodeString(""));
		resultset = query.executeQuery();
		do 
		{
			if (!resultset.next())
				break;
			cCode = StringTools.replaceNVL(resultset.getString(decodeString("")));
			cName = StringTools.replaceNVL(resultset.getString(decodeString("")));
			comp = StringTools.replaceNVL(resultset.getString(decodeString("")));
			// Three elements. saveConditionRows parses element 1 as a number and looks element 2
			// up in conditionKeyMap.
			Vector vector = new Vector();
			vector.addElement(cCode);
			vector.addElement(cName);
			vector.addElement(comp);
			vectorData.add(vector);
		} 
		while(true);
	}
	catch (Exception exception) 
	{
		exception.printStackTrace();
	}
	// Disables the button that saves the condition table until a click on that table enables it
	// again.
	getTargetSaveButton().setEnabled(false);
	fillConditionTable(vectorData);
}
/**
 * Writes every row of the source table, edited or not. The statement text is set once, and each
 * row adds four parameters and calls executeUpdate: the flag, the column-1 number, then columns 2
 * and 3.
 */
public void saveSourceRows()
{
	String S_UPDATE = decodeString("");
	SnpsQuery query = new SnpsQuery();
	query.setDbConnection(sourceConnection);
	try 
	{
		query.setSqlTxt(S_UPDATE);
		String del = "";
		// Values are read through getModel(), so model column indexes apply and hidden columns are
		// included.
		for (int i = 0; i < getSourceTable().getModel().getRowCount(); i++)
		{
			// Column 1 must hold a number. Long.parseLong throws NumberFormatException otherwise,
			// which jumps to the catch and leaves earlier rows updated and later ones untouched.
			DbInt PK_MC_ID = new DbInt (Long.parseLong((String) getSourceTable().getModel().getValueAt(i,1)),false);
			String csName  = (String) getSourceTable().getModel().getValueAt(i,2);
			String ctName  = (String) getSourceTable().getModel().getValueAt(i,3);
			if ((Boolean) getSourceTable().getModel().getValueAt(i,4))
				del = "";
			else 
				del      = "";
			query.addParam(del, Types.VARCHAR, decodeString(""));
			query.addParam(PK_MC_ID, Types.NUMERIC, decodeString(""));
			query.addParam(csName, Types.VARCHAR, decodeString(""));
			query.addParam(ctName, Types.VARCHAR, decodeString(""));
			query.executeUpdate();
		}
	}
	catch (Exception e) 
	{
		reportError(e);
	}
	finally 
	{
		// The finally block closes the query and reloads even after a failed update. The table
		// then shows the database state and its save button is off again.
		if (query != null)
			try 
			{
				query.close();
				loadSourceTable();
			}
			catch (Exception e) 
			{
				reportError(e);
			}
	}
}
/**
 * For every target row it reads the chosen name from column 3, its id from column 1 and column 2,
 * then sends one update with five parameters.
 */
public void saveTargetRows()
{
	String S_UPDATE = decodeString("");
	SnpsQuery query = new SnpsQuery();
	query.setDbConnection(sourceConnection);
	try 
	{
		query.setSqlTxt(S_UPDATE);
		for (int i = 0; i < getTargetTable().getModel().getRowCount(); i++)
		{
			// The upper-cased form of the column-3 name keys both maps built by the last
			// queryTargetNames call.
			String del = (String) getTargetTable().getModel().getValueAt (i,3);
			DbInt       MCT_PK   =(DbInt) lookupKeyMap.get(del.toUpperCase());
			String del1        = (String) lookupNameMap.get(del.toUpperCase());
			DbInt       MC_ID    = new DbInt (Long.parseLong((String) getTargetTable().getModel().getValueAt(i,1)),false);
			String cCode       = (String) getTargetTable().getModel().getValueAt(i,2);
			// Rows whose name is not in lookupKeyMap are skipped, for example a name that the last
			// choice query did not return.
			if (MCT_PK != null)
			{
				query.addParam(MCT_PK, Types.NUMERIC, decodeString(""));
				query.addParam(del1, Types.VARCHAR, decodeString(""));
				query.addParam(del, Types.VARCHAR, decodeString(""));
				query.addParam(MC_ID, Types.NUMERIC, decodeString(""));
				query.addParam(cCode, Types.VARCHAR, decodeString(""));
				query.executeUpdate();
			}
		}
	}
	catch (Exception e) 
	{
		reportError(e);
	}
	finally 
	{
		if (query != null)
			try 
			{
				query.close();
				// Disables the condition save button, which saves the source table, then clears
				// the target table's editing state before reloading it.
				getConditionSaveButton().setEnabled(false);
				getTargetTable().setEditing(false);
				loadTargetTable();
			}
			catch (Exception e) 
			{
				reportError(e);
			}
	}
}
public void saveMappingRows() 
{
	String S_UPDATE = decodeString("");
	SnpsQuery query = new SnpsQuery();
	query.setDbConnection(sourceConnection);
	try 
	{
		query.setSqlTxt(S_UPDATE);
		String del = "";
		for (int i = 0; i < getMappingTable().getModel().getRowCount(); i++)
		{		
			// Column 1 is parsed as the row's number, and column 4 plus the column-5 Boolean
			// supply the other parameters; every row is written.
			DbInt MC_ID        = new DbInt (Long.parseLong((String) getMappingTable().getModel().getValueAt(i,1)),false);
			String LOOKUP_NAME = (String) getMappingTable().getModel().getValueAt(i,4);
			if ((Boolean) getMappingTable().getModel().getValueAt(i,5))
				del = "";
			else 
				del = "";
			query.addParam(del, Types.VARCHAR, decodeString(""));
			query.addParam(LOOKUP_NAME, Types.VARCHAR, decodeString(""));
			query.addParam(MC_ID, Types.NUMERIC, decodeString(""));
			query.executeUpdate();
		}
	}
	catch (Exception e) 
	{
		reportError(e);
	}
	finally 
	{
		if (query != null)
			try 
			{
				query.close();
				// Clears the mapping table's editing state before the reload, which also disables
				// its save button.
				getMappingTable().setEditing(false);
				loadMappingTable();
			}
			catch (Exception e) 
			{
				reportError(e);
			}
	}
}
public void saveConditionRows()
{
	String S_UPDATE = decodeString("");
	SnpsQuery query = new SnpsQuery();
	query.setDbConnection(sourceConnection);
	try 
	{
		query.setSqlTxt(S_UPDATE);
		for (int i = 0; i < getConditionTable().getModel().getRowCount(); i++)
		{
			DbInt MC_ID    = new DbInt(Long.parseLong((String) getConditionTable().getModel().getValueAt(i, 1)), false);
			String cName   = (String) getConditionTable().getModel().getValueAt(i, 2);
			// The column-2 name is looked up upper-cased. Rows whose name is not in
			// conditionKeyMap are skipped, and the rest get three parameters each.
			DbInt MCT_PK   = (DbInt) conditionKeyMap.get(cName.toUpperCase());
			if (MCT_PK != null)
			{
				query.addParam(MCT_PK, Types.NUMERIC, decodeString(""));
				query.addParam(cName, Types.VARCHAR, decodeString(""));
				query.addParam(MC_ID, Types.NUMERIC, decodeString(""));
				query.executeUpdate();
			}
		}
	}
	catch (Exception e) 
	{
		reportError(e);
	}
	finally 
	{
		if (query != null)
			try 
			{
				query.close();
				// Clears the editing state and reloads, which also rebuilds conditionKeyMap and
				// disables the save button.
				getConditionTable().setEditing(false);
				loadConditionTable();
			}
			catch (Exception e) 
			{
				reportError(e);
			}
	}
}
/**
 * Only reloads; the lookup table has no save path, so there is nothing to confirm.
 */
public void reloadLookupTable()
{
	loadLookupTable();
}
/**
 * Asks whether pending target table edits are saved before the target table
 * is reloaded for the newly selected entry.
 */
public void confirmTargetChanges(ActionEvent element) 
{
 // Comparing with OK_OPTION works because YES_OPTION and OK_OPTION are both 0. The else belongs to
 // the dialog test, so No or closing the dialog discards the edits; with no pending edits nothing
 // is asked.
 if (getTargetTable().isEditingFlag())
 	if (JOptionPane.showConfirmDialog(this, decodeString(""), decodeString(""), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
 	{
		saveTargetRows();
		if (controlFlag)
			getTargetTable().setEditing(false);
 	}
 	else
 		getTargetTable().setEditing(false);
 // Runs in every case, so the table always switches to the newly selected entry's rows. After a
 // save it is a second reload, since saveTargetRows also reloads in its finally.
 loadTargetTable();
} 
/**
 * Asks for each table with pending edits whether they are saved; otherwise
 * the table is reloaded.
 */
public void confirmTabChanges(ChangeEvent element) 
{
 // Tables are checked in a fixed order: condition, target, source, mapping. There is one dialog
 // for each table with pending edits, so leaving a tab with edits in two tables asks twice. Yes
 // saves, No clears the state and reloads, and this runs on every tab switch.
 if (getConditionTable().isEditingFlag())
	if (JOptionPane.showConfirmDialog(this, decodeString(""), decodeString(""), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
 	{
		saveConditionRows();
		if (controlFlag)
		{
		 	getConditionTable().setEditing(false);
		 	loadConditionTable();
		}
 	}
 	else
 	{
 		getConditionTable().setEditing(false);
 		loadConditionTable();
 	}
 if (getTargetTable().isEditingFlag())
	if (JOptionPane.showConfirmDialog(this, decodeString(""), decodeString(""), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
 	{
		saveTargetRows();
		if (controlFlag)
		{
		 	getTargetTable().setEditing(false);
		 	loadTargetTable();
		}
	}
 	else
 	{
 		getTargetTable().setEditing(false);
 		loadTargetTable();
 	}
 // saveSourceRows, unlike the other saves, does not clear the editing state itself; after a Yes it
 // is cleared here only when controlFlag is set.
 if (getSourceTable().isEditingFlag())
	if (JOptionPane.showConfirmDialog(this, decodeString(""), decodeString(""), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
 	{
		saveSourceRows();
		if (controlFlag)
		{
		 	getSourceTable().setEditing(false);
		 	loadSourceTable();
		}
	}
 	else
 	{
 		getSourceTable().setEditing(false);
 		loadSourceTable();
 	}
 if (getMappingTable().isEditingFlag())
 {
 	// After a Yes with controlFlag unset the method returns. Otherwise the state is cleared and
 	// the mapping table reloaded, which after a Yes is a second reload.
 	if (JOptionPane.showConfirmDialog(this, decodeString(""), decodeString(""), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
 	{
 		saveMappingRows();
 		if (!controlFlag)
 			return;
 	}
 	getMappingTable().setEditing(false);
 	loadMappingTable();
 }
}
/**
 * Starts the application.
 * 
 * @param args
 *            an array of command-line arguments
 */
public static void main(java.lang.String[] args) {

	try {

		SnpsMainFrameMigrator aSnpsMainFrameMigrator;

		aSnpsMainFrameMigrator = new SnpsMainFrameMigrator();

		java.awt.Dimension screenSize = 

		java.awt.Toolkit.getDefaultToolkit().getScreenSize();

		// getSize returns a copy, so clamping it to the screen affects only the centering below,
		// not the frame's real size.
		java.awt.Dimension frameSize = aSnpsMainFrameMigrator.getSize();

		if (frameSize.height > screenSize.height) {

			frameSize.height = screenSize.height;

		}

		if (frameSize.width > screenSize.width) {

			frameSize.width = screenSize.width;

		}

		// For example, a 1280 by 800 screen and the 449 by 441 frame give the location (415, 179),
		// using integer division.
		aSnpsMainFrameMigrator.setLocation(
			(screenSize.width - frameSize.width) / 2,
			(screenSize.height - frameSize.height) / 2);

		// Exits the VM when the window closes. This listener is added after the handler that
		// initialize attached.
		aSnpsMainFrameMigrator.addWindowListener(new java.awt.event.WindowAdapter() {

			public void windowClosing(java.awt.event.WindowEvent e) {

				System.exit(0);

			}

		});

		// show() makes the frame displayable, so getInsets returns the real border sizes. The size
		// is then enlarged by them, so the area inside the borders is close to the size set in
		// initialize.
		aSnpsMainFrameMigrator.show();

		java.awt.Insets insets = aSnpsMainFrameMigrator.getInsets();

		aSnpsMainFrameMigrator.setSize(
			aSnpsMainFrameMigrator.getWidth() + insets.left + insets.right,
			aSnpsMainFrameMigrator.getHeight() + insets.top + insets.bottom);

		aSnpsMainFrameMigrator.setVisible(true);

	}

	catch (Throwable exception) {

		System.err.println(decodeString(""));

		exception.printStackTrace(System.out);

	}

}
public void onSourceTableMouse() 
{
	// getSelectedColumn reports view indexes. Columns 1 and 2 count only when a cell editor is
	// active after the click (JTable.isEditing), while column 3 counts on any click.
	if ((getSourceTable().getSelectedColumn() == 1 || getSourceTable().getSelectedColumn() == 2) && getSourceTable().isEditing())
	{
		// Both branches call setEditing(true) and enable the condition save button, which saves
		// this table.
		getSourceTable().setEditing(true);
		getConditionSaveButton().setEnabled(true);	
	}
	if (getSourceTable().getSelectedColumn() == 3)
	{
		getSourceTable().setEditing(true);
		getConditionSaveButton().setEnabled(true);
	}
}
public void onTargetTableMouse() 
{	
	// Enables the target table's save button only when isEditingFlag is already true; this method
	// never calls setEditing(true) itself.
	if (getTargetTable().isEditingFlag())
		getSourceSaveButton().setEnabled(true);
}
/**
 * Resets the checkbox in column 4 with a warning when both name columns of
 * the selected row hold the same non-empty value, then enables saving.
 */
public void onMappingTableMouse() 
{
	if (getMappingTable().getSelectedColumn() == 4)
	{
		// Values are read through the table, so 2, 3 and 4 are view column indexes;
		// fillMappingTable hides one model column. All three reads use the selected row.
		String  mcName    = (String) getMappingTable().getValueAt(getMappingTable().getSelectedRow (),2);
		String  lookName  = (String) getMappingTable().getValueAt(getMappingTable().getSelectedRow (),3);
		Boolean valName   = (Boolean) getMappingTable().getValueAt(getMappingTable().getSelectedRow (),4);
		// Only rows with a non-empty column 2 are checked. When columns 2 and 3 are equal and the
		// checkbox is on, a warning is shown and the box is turned off. For example, "X", "X" and
		// true becomes false, while "X" and "Y" is left alone.
		if (!mcName.equals(""))
		{
			if (lookName.equals (mcName))
			{
				if (valName)
				{
					JOptionPane.showMessageDialog(this, decodeString(""), decodeString(""), JOptionPane.WARNING_MESSAGE);
					getMappingTable().setValueAt ((new Boolean(false)), getMappingTable().getSelectedRow (), 4);
				}
			}
		}
	} 
	// As for the source table, clicks on columns 2 and 3 count only while a cell editor is active,
	// while a column-4 click below always counts.
	if ((getMappingTable().getSelectedColumn() == 3 || getMappingTable().getSelectedColumn() == 2) && getMappingTable().isEditing())
	{
		getMappingTable().setEditing(true);
		getMappingSaveButton().setEnabled(true);
	}
	if (getMappingTable().getSelectedColumn() == 4)
	{
		getMappingTable().setEditing(true);
		getMappingSaveButton().setEnabled(true);
	}
}
public void onConditionTableMouse(MouseEvent element) 
{
	// Enables the condition table's save button only when isEditingFlag is already true.
	if (getConditionTable().isEditingFlag())
	{
		getTargetSaveButton().setEnabled(true); 
	}
}
/**
 * On closing, offers to save all tables when any of them has pending edits.
 */
public void confirmAllChanges(WindowEvent element)
{
	// One dialog covers all four editable tables, and the lookup table is not considered. Yes
	// saves all four in this order, including tables without pending edits, and each save does its
	// own reload; No saves nothing.
	if (	(getConditionTable().isEditingFlag() || getTargetTable().isEditingFlag() 
		|| getSourceTable().isEditingFlag() || getMappingTable().isEditingFlag()))
		if (JOptionPane.showConfirmDialog(this, decodeString(""), decodeString(""), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
		{
			saveConditionRows();
			saveTargetRows();
			saveMappingRows();
			saveSourceRows();
		}
}
private static String decodeString(String value) {
	// XORs each character with one of five fixed constants chosen by its position modulo 5, so
	// positions 0, 5 and 10 share the first constant. Length is kept, and applying it twice
	// restores the input because XOR with the same value cancels. It is static so field
	// initializers and main can call it.
	final char [] content = value.toCharArray();
	for (int i = 0, length = content.length; i < length; i++) {
		content[i] = (char) (content[i] ^ (i % 5 == 0 ? 50 : i % 5 == 1 ? 14 : i % 5 == 2 ? 74 : i % 5 == 3 ? 40 : 117));
	}
	return new String(content);
}
}

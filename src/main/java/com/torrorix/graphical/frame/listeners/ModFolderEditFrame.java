/*
 * Builds and drives a Swing edit form for one SnpModFolder inside a DwgObjectTableFrame. init
 * wires the general and footer panels as extra tabs after three fixed ones and nests the right
 * panel in the parent's center panel. The details tab shows a scrolling text area under the name
 * field. After loadContent, init refills the change list with the mod folder's dependents and then
 * loads its previous versions into the sortable table. reloadData and reloadDisplay let other
 * classes in the package rerun the general and footer loads, and errors are passed to reportError
 * through handleError.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ModFolderEditFrame extends DwgObjectTableFrame
{
	/**
	 * Loaded once for the class, with its base name unmasked by m_Crypt at run time like every key
	 * and constraint string in this class.
	 */
	private static ResourceBundle	bundle				= ResourceBundle.getBundle(m_Crypt(""));

	/**
	 * Passed to addPropertyChangeListener by initListeners each time init runs while isUpdating()
	 * is false.
	 */
	PropertyFrameListener			propertyListener	= new PropertyFrameListener(this);

	/**
	 * Re-entry guard for loadGeneral, which reloadData can also trigger from outside.
	 */
	private boolean					generalRunning		= false;

	/**
	 * Re-entry guard for loadFooter, which reloadDisplay can also trigger from outside.
	 */
	private boolean					footerRunning		= false;

	private javax.swing.JPanel		detailsTab			= null;

	private javax.swing.JPanel		generalPanel		= null;

	private javax.swing.JPanel		leftPanel			= null;

	private javax.swing.JPanel		tabsPanel			= null;

	private javax.swing.JPanel		rightPanel			= null;

	private javax.swing.JPanel		footerPanel			= null;

	private javax.swing.JPanel		namePanel			= null;

	/**
	 * Holds the panel that getDetailsPanel builds and returns.
	 */
	private javax.swing.JPanel		formPanel			= null;

	/**
	 * Holds the grid that stacks the label strip above the scrolling text area.
	 */
	private javax.swing.JPanel		formLayoutPanel		= null;

	private javax.swing.JPanel		labelPanel			= null;

	private javax.swing.JPanel		textPanel			= null;

	private javax.swing.JTabbedPane	tabbedPane			= null;

	private javax.swing.JLabel		nameLabel			= null;

	private BoundTextArea			textArea			= null;

	private JScrollPane				textScroll			= null;

	private ValueField				nameField			= null;

	public ModFolderEditFrame()
	{
		super();
		init();
	}

	public ModFolderEditFrame(
		Icon icon,
		com.torrorix.dwg.dbobj.SnpModFolder info,
		boolean value)
	{
		super(icon, info, value);
		init();
	}

	/** MethoAdd leftPanel dans le panneau **/
	private Component addToLeft(javax.swing.JPanel panel)
	{
		// Before loadTabs stores leftPanel the field is null, the add throws, the error is
		// reported and null is returned.
		Component cmp = null;
		try
		{
			cmp = getLeftPanel().add(panel);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
		return cmp;
	}

	/** MethoAdd FooterTab dans le panneau **/
	private void addFooterTab(javax.swing.JPanel panel)
	{
		try
		{
			// addTab appends, so in init's order the footer becomes the fifth tab, after the three
			// built-in tabs and the general tab.
			getTabbedPane().addTab(
				bundle.getString(m_Crypt("")),
				panel);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	/** MethoAdd GeneralPanel dans le panneau **/
	private void loadGeneral()
	{
		try
		{
			// The flag is cleared both here and in the catch, so a failed load, including one
			// started by reloadData, does not block later calls.
			if (!generalRunning)
			{
				generalRunning = true;
				setGeneralPanel(getFormPanel());
				generalRunning = false;
			}
		}
		catch (Throwable t)
		{
			generalRunning = false;
			handleError(t);
		}
	}

	/** MethoAdd LeftPanel dans le panneau **/
	private void loadLeft()
	{
		try
		{
			// Needs leftPanel already set by loadTabs, since the right panel is added into it.
			setTabsPanel(getRightPanel());
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	/** MethoAdd Table dans le panneau **/
	private void loadTabs()
	{
		try
		{
			// Only records the parent's center panel as leftPanel; nothing is added to any
			// container here.
			setLeftPanel(getCenterPanel());
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	/** MethoAdd FooterPanel dans le panneau **/
	private void loadFooter()
	{
		try
		{
			if (!footerRunning)
			{
				footerRunning = true;
				// setFooterPanel turns the parent's split panel into a tab only if it differs from
				// the one already stored.
				setFooterPanel(getSplitPanel());
				footerRunning = false;
			}
		}
		catch (Throwable t)
		{
			footerRunning = false;
			handleError(t);
		}
	}

	/** MethoAdd GeneralTab dans le panneau **/
	private void addGeneralTab(javax.swing.JPanel panel)
	{
		try
		{
			// Appended after the tabs that getTabbedPane inserted at fixed indexes.
			getTabbedPane().addTab(
				bundle.getString(m_Crypt("")),
				panel);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	// -----------------------------------------------------------------------
	// ----| VERSION AREA | ----

	/** Retourner le vecteur non g??? de donn?es versions **/
	protected java.util.Vector getObjectsToSave() throws Exception
	{
		// A new empty vector on each call, so this frame adds no objects of its own to a save.
		java.util.Vector list = new java.util.Vector();
		return list;
	}

	private javax.swing.JPanel getDetailsTab()
	{
		if (detailsTab == null)
		{
			try
			{
				// The field is assigned before the nested getDetailsTab call, so that call returns
				// this instance instead of recursing.
				detailsTab = new javax.swing.JPanel();
				detailsTab.setName(m_Crypt(""));
				detailsTab.setLayout(new java.awt.BorderLayout());
				getDetailsTab().add(
					getDetailsPanel(),
					m_Crypt(""));
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return detailsTab;
	}

	private javax.swing.JLabel getNameLabel()
	{
		if (nameLabel == null)
		{
			try
			{
				nameLabel = new javax.swing.JLabel();
				nameLabel.setName(m_Crypt(""));
				// A missing bundle key throws; the error is reported and the label keeps no text.
				nameLabel.setText(
					bundle.getString(m_Crypt("")));
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return nameLabel;
	}

	private javax.swing.JPanel getRightPanel()
	{
		if (rightPanel == null)
		{
			try
			{
				rightPanel = new javax.swing.JPanel();
				rightPanel.setName(
					m_Crypt(""));
				rightPanel.setLayout(new java.awt.BorderLayout());
				// Absolute bounds only hold if the receiving container has no layout manager.
				rightPanel.setBounds(575, 235, 390, 318);
				getRightPanel().add(
					getTabbedPane(),
					m_Crypt(""));
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return rightPanel;
	}

	private JPanel getNamePanel()
	{
		if (namePanel == null)
		{
			try
			{
				namePanel = new javax.swing.JPanel();
				namePanel.setName(m_Crypt(""));
				namePanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints constraintsNameLabel =
					new java.awt.GridBagConstraints();

				constraintsNameLabel.gridx = 0;
				constraintsNameLabel.gridy = 0;
				constraintsNameLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsNameLabel.insets =
					new java.awt.Insets(8, 12, 0, 12);
				// Row 0 holds the label, anchored west, with 8 pixels above and 12 on each side.
				getNamePanel().add(getNameLabel(), constraintsNameLabel);

				java.awt.GridBagConstraints constraintsNameField =
					new java.awt.GridBagConstraints();
				constraintsNameField.gridx = 0;
				constraintsNameField.gridy = 1;
				// HORIZONTAL fill with weightx 1.0 lets the name field take the extra width.
				constraintsNameField.fill =
					java.awt.GridBagConstraints.HORIZONTAL;
				constraintsNameField.anchor =
					java.awt.GridBagConstraints.WEST;
				constraintsNameField.weightx = 1.0;
				constraintsNameField.insets =
					new java.awt.Insets(0, 12, 4, 12);
				getNamePanel().add(getNameField(), constraintsNameField);
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return namePanel;
	}

	private javax.swing.JPanel getDetailsPanel()
	{
		if (formPanel == null)
		{
			try
			{
				// The result is kept in formPanel; the name panel and the form layout are added to
				// it under two BorderLayout constraint strings.
				formPanel = new javax.swing.JPanel();
				formPanel.setName(m_Crypt(""));
				formPanel.setLayout(new java.awt.BorderLayout());
				getDetailsPanel().add(getNamePanel(), m_Crypt(""));
				formPanel.add(getFormLayout(), m_Crypt(""));
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return formPanel;
	}

	/** Sp_Return panneau Gauche **/
	private javax.swing.JPanel getLeftPanel()
	{
		// Returns null until loadTabs has run setLeftPanel.
		return this.leftPanel;
	}

	/** Sp_Return TabbedPane **/
	protected javax.swing.JTabbedPane getTabbedPane()
	{
		if (tabbedPane == null)
		{
			try
			{
				// The details tab and the inherited main and history panels go in at indexes 0, 1
				// and 2.
				tabbedPane = new javax.swing.JTabbedPane();
				tabbedPane.setName(m_Crypt(""));
				tabbedPane.setOpaque(true);
				tabbedPane.insertTab(
					bundle.getString(m_Crypt("")),
					null,
					getDetailsTab(),
					null,
					0);
				tabbedPane.insertTab(
					bundle.getString(m_Crypt("")),
					null,
					getMainPanel4(),
					null,
					1);
				tabbedPane.insertTab(
					bundle.getString(m_Crypt("")),
					null,
					getHistoryPanel(),
					null,
					2);
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return tabbedPane;
	}

	/** Sp_Return FooterPanel **/
	private javax.swing.JPanel getFooterPanel()
	{
		return this.footerPanel;
	}

	/** Sp_Return GeneralPanel **/
	private javax.swing.JPanel getGeneralPanel()
	{
		return this.generalPanel;
	}

	/** Sp_Return Nom TextField **/
	private com.torrorix.graphical.component.ValueField getNameField()
	{
		if (nameField == null)
		{
			try
			{
				nameField =
					new com.torrorix.graphical.component.ValueField();
				nameField.setName(m_Crypt(""));
				nameField.setEditable2(false);
				nameField.setMaximumSize(
					new java.awt.Dimension(320, 18));
				nameField.setLabel(
					m_Crypt(""));
				nameField.setName2(
					bundle.getString(m_Crypt("")));
				nameField.setPreferredSize(
					new java.awt.Dimension(320, 18));
				nameField.setRequired(true);
				nameField.setMinimumSize(
					new java.awt.Dimension(320, 18));
				// Limit of 35 characters, with a fixed 320 x 18 size; setValue2 binds the field to
				// the edited object.
				nameField.setMaxLength(35);
				nameField.setValue2(getObject());
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return nameField;
	}

	/** Sp_Return TabsPanel **/
	private javax.swing.JPanel getTabsPanel()
	{
		return this.tabsPanel;
	}

	// ----| LIST AREA | ----
	// -----------------------------------------------------------------------

	/** Sp_TreatError **/
	private void handleError(Throwable t)
	{
		reportError(t);
	}

	/** Initialiser connexions **/
	private void initListeners() throws Exception
	{
		// While the parent reports an update in progress, no listener is added and no panel is
		// wired.
		if (isUpdating())
		{
			return;
		}
		addPropertyChangeListener(propertyListener);
		loadGeneral();
		// loadTabs must come before loadLeft so leftPanel exists when the right panel is added
		// into it.
		loadTabs();
		loadLeft();
		loadFooter();

	}

	/** InitClass **/
	private void init()
	{
		try
		{
			setName(m_Crypt(""));

			// Preferred, actual and minimum size are all 370 x 400.
			setPreferredSize(new java.awt.Dimension(370, 400));
			setSize(370, 400);
			setMinimumSize(new java.awt.Dimension(370, 400));
			initListeners();
		}
		catch (java.lang.Throwable t)
		{
			handleError(t);
		}
		try
		{
			// This block has its own try, so it still runs when the wiring above failed.
			loadContent();

			DwgObject component = (SnpModFolder) getObject();
			RefRegistry table = this.getChangeList();
			// The change list is emptied before it is refilled, so entries from an earlier init do
			// not remain.
			table.clearAll();
			// If collecting dependents throws, control jumps to the outer catch and the version
			// table below is not loaded.
			table.addAll(
				DependencyCollector.collectDependentsOf(
					component,
					true));

			try
			{
				// Reads earlier versions of the mod folder through its own repository connection,
				// security connection and token.
				java.util.Vector list =
					SnpVersion.getPreviousVersionVector(
						component,
						component.getRepositoryConnection(),
						component.getSecurityConnection(),
						component.getSecurityToken());
				// An exception from the version lookup is caught here, so setModel is skipped and
				// the table keeps its previous model.
				ReadOnlyColumnsTableModel model =
					new ReadOnlyColumnsTableModel(list, true, null);
				getSortableTable().setModel(model);
			}
			catch (Exception e)
			{
			}

		}
		catch (java.lang.Throwable t)
		{
			handleError(t);
		}

	}

	/** perform a persistNew **/
	protected void throwNotSupported() throws Exception
	{
		// The id from computeNextId is set on the mod folder before insert, so the inserted record
		// carries it.
		DwgObject master = (DwgObject) getObject();
		DbInt next = master.computeNextId();
		((SnpModFolder) master).setIModFolder(next);
		master.insert();
	}

	/** setContent on recharge **/
	protected void rebuild()
	{
		// init runs again after the parent rebuild, reusing lazily built widgets and refilling the
		// change list.
		super.rebuild();
		init();
	}

	// ----------------------------------------------------------------------

	/** before load hook **/
	private void beforeLoadHook()
	{
	}

	// ----| FRAME AREA | ----

	/** MethoInsert leftPanel dans le panneau **/
	private void setLeftPanel(javax.swing.JPanel value)
	{

		// Only a different instance replaces the stored one.
		if (this.leftPanel != value)
		{
			try
			{
				this.leftPanel = value;
			}
			catch (Throwable t)
			{
				handleError(t);
			}

		}
	}

	/** MethoInsert FooterPanel dans le panneau **/
	private void setFooterPanel(javax.swing.JPanel panel)
	{
		if (this.footerPanel != panel)
		{
			try
			{
				this.footerPanel = panel;
				// The tab is added only on change, so a repeated reloadDisplay that returns the
				// same panel adds nothing.
				addFooterTab(this.footerPanel);
			}
			catch (Throwable t)
			{
				handleError(t);
			}
		}
	}

	/** MethoInsert GeneralPanel dans le panneau **/
	private void setGeneralPanel(javax.swing.JPanel panel)
	{
		if (this.generalPanel != panel)
		{
			try
			{
				this.generalPanel = panel;
				addGeneralTab(this.generalPanel);
			}
			catch (Throwable t)
			{
				handleError(t);
			}
		}
	}

	/** MethoInsert TabsPanel dans le panneau **/
	private void setTabsPanel(javax.swing.JPanel p)
	{
		if (this.tabsPanel != p)
		{
			try
			{
				// tabsPanel goes into leftPanel, not into the tabbed pane.
				this.tabsPanel = p;
				addToLeft(this.tabsPanel);
			}
			catch (Throwable t)
			{
				handleError(t);
			}
		}
	}

	// ----| WINDOW MANAGEMENT AREA | ----
	protected void beforeLoad() throws Exception
	{
		// Delegates to an empty hook, so nothing happens before loading.
		beforeLoadHook();
	}

	/** Setret default titre **/
	protected void setDefaultTitle()
	{
		StringBuffer nbuf = new StringBuffer();
		try
		{
			// The prefix comes from SnpResEditFrame and the rest from this class's bundle. The
			// name (with a suffix when AppConfig.verbose is set) or a fallback follows, and any
			// exception leaves the title unchanged.
			nbuf.append(
				SnpResEditFrame.getString(m_Crypt("")) + " ");
			if (((SnpModFolder) getObject()).getModFolderName() != null)
			{
				nbuf.append(((SnpModFolder) getObject()).getModFolderName());
				if (AppConfig.verbose)
				{
					nbuf.append(
						bundle.getString(m_Crypt("")));
				}
			}
			else
			{
				nbuf.append(
					bundle.getString(m_Crypt("")));
			}
			setTitle(nbuf.toString());
		}
		catch (Exception e)
		{
		}
	}

	/** Retourner le projet **/
	public SnpProject getProject()
	{
		// Always null for a mod folder.
		return null;
	}

	// ----| GABARIT AREA | ----

	private javax.swing.JPanel getFormLayout()
	{
		if (formLayoutPanel == null)
		{
			final java.awt.GridBagConstraints constraintsFormPanel = new GridBagConstraints();
			final java.awt.GridBagConstraints constraintsLabelPanel = new GridBagConstraints();
			final java.awt.GridBagConstraints constraintsTextPanel = new GridBagConstraints();

			formLayoutPanel = new JPanel();
			formLayoutPanel.setLayout(new GridBagLayout());

			constraintsTextPanel.gridx = 0;
			constraintsTextPanel.gridy = 0;
			constraintsTextPanel.ipady = 244;
			constraintsTextPanel.insets = new Insets(0, 0, 0, 0);

			constraintsLabelPanel.gridx = 0;
			constraintsLabelPanel.gridy = 0;
			// The label strip fills its cell and stretches across the width through weightx 1.0.
			constraintsLabelPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsLabelPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsLabelPanel.weightx = 1.0;
			constraintsLabelPanel.insets = new java.awt.Insets(0, 12, 0, 12);

			constraintsFormPanel.gridx = 0;
			constraintsFormPanel.gridy = 1;
			constraintsFormPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsFormPanel.anchor = java.awt.GridBagConstraints.WEST;
			// Only the text cell has weighty 1.0, so it takes all extra height while the label row
			// keeps its 19-pixel height.
			constraintsFormPanel.weighty = 1.0;
			constraintsFormPanel.insets = new java.awt.Insets(0, 12, 4, 12);

			// The label strip goes in row 0 and the text panel in row 1.
			formLayoutPanel.add(getLabelPanel(), constraintsLabelPanel);
			formLayoutPanel.add(getTextPanel(), constraintsFormPanel);

		}
		return formLayoutPanel;
	}

	/**
	 * This method initializes labelPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLabelPanel()
	{
		if (labelPanel == null)
		{
			java.awt.FlowLayout labelLayout = new FlowLayout();
			javax.swing.JLabel label = new JLabel();
			labelPanel = new JPanel();
			labelPanel.setLayout(labelLayout);
			// Width 10 is a floor, since the BOTH fill in getFormLayout widens the panel; height
			// 19 sets the label row.
			labelPanel.setPreferredSize(new java.awt.Dimension(10, 19));
			label.setText(
				SnpResEditFrame.getString(m_Crypt("")));
			// Alignment 0 is FlowLayout.LEFT; zero horizontal gap and a 4-pixel vertical gap place
			// the label at the left edge.
			labelLayout.setAlignment(0);
			labelLayout.setHgap(0);
			labelLayout.setVgap(4);
			labelPanel.add(label, null);
		}
		return labelPanel;
	}

	/**
	 * This method initializes textPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTextPanel()
	{
		if (textPanel == null)
		{
			textPanel = new JPanel();
			textPanel.setLayout(new BorderLayout());
			// The scroll pane fills the panel through the BorderLayout constraint.
			textPanel.add(getTextScroll(), m_Crypt(""));
		}
		return textPanel;
	}

	/**
	 * This method initializes textScroll
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTextScroll()
	{
		if (textScroll == null)
		{
			textScroll = new JScrollPane();
			// Wrapping the area in a scroll pane lets text longer than the fixed height scroll.
			textScroll.setViewportView(getTextArea());
		}
		return textScroll;
	}

	/**
	 * This method initializes textArea
	 * 
	 * @return com.torrorix.graphical.component.BoundTextArea
	 */
	private BoundTextArea getTextArea()
	{
		if (textArea == null)
		{
			textArea = new BoundTextArea();
			textArea.setLabel(m_Crypt(""));
			// Bound to the edited object through setValue2, as the name field is.
			textArea.setValue2(getObject());
			textArea.setEditable2(false);
			textArea.setEditable(true);
			textArea.setEnabled(true);
		}
		return textArea;
	}

	static void reloadData(ModFolderEditFrame frame)
	{
		// Package-level hook into loadGeneral; a call made while a load is running does nothing
		// because of the guard flag.
		frame.loadGeneral();
	}

	static void reloadDisplay(ModFolderEditFrame frame)
	{
		// Package-level hook into loadFooter, guarded the same way by footerRunning.
		frame.loadFooter();
	}

	/** Décoder une chaîne masquée (XOR sur une clé de 5 valeurs) **/
	private static String m_Crypt(String str)
	{
		// Each char is XORed with the key entry at index i mod 5, using a different key from the
		// folder frame; applying it twice gives back the input.
		char foo[] = str.toCharArray();
		int keyoffset = 0;
		int keys[] = new int[]
		{81, 57, 6, 121, 70};
		for (int i = 0; i < foo.length; i++)
		{
			foo[i] = (char) (foo[i] ^ keys[(keyoffset++) % keys.length]);
		}
		return new String(foo);
	}

}

/*
 * Builds and drives a Swing edit form for one SnpFolder inside a DwgObjectTableFrame. Both
 * constructors run init, which does four things in turn: it sizes the frame, registers the
 * property listener, and wires the panels in a fixed order. The general form and footer panels
 * become extra tabs of a lazily built tabbed pane, and the right panel holding that pane is added
 * into the center panel inherited from the parent frame. After loadContent, init fills the
 * sortable table with the folder's previous versions. Lazy getters create each widget on first use
 * and keep it, so rebuild can rerun init over the same instances, and errors are passed to
 * reportError.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.sql.DbInt;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class FolderEditFrame extends DwgObjectTableFrame
{
	/**
	 * Re-entry guard for loadGeneral, true only while it installs the general panel, so a nested
	 * call made during that work does nothing.
	 */
	private boolean					generalRunning		= false;

	private javax.swing.JPanel		detailsTab			= null;

	/**
	 * Passed to addPropertyChangeListener by initListeners each time init runs while isUpdating()
	 * is false.
	 */
	FramePropertyListener			propertyListener	= new FramePropertyListener(this);

	private JTabbedPane				tabbedPane			= null;

	private JPanel					generalPanel		= null;

	private JPanel					leftPanel			= null;

	private JPanel					tabsPanel			= null;

	private JPanel					rightPanel			= null;

	private ValueField				nameField			= null;

	/**
	 * Re-entry guard for loadFooter, set and cleared the same way as generalRunning.
	 */
	private boolean					footerRunning		= false;

	private JPanel					footerPanel			= null;

	private JPanel					detailsPanel		= null;

	/**
	 * Loaded once for the class, with its base name unmasked by m_Crypt at run time like every key
	 * and constraint string below.
	 */
	private static ResourceBundle	bundle				= ResourceBundle.getBundle(m_Crypt(""));

	private JPanel					namePanel			= null;

	private JLabel					nameLabel			= null;

	public FolderEditFrame()
	{
		super();
		init();
	}

	public FolderEditFrame(Icon icon, com.torrorix.dwg.dbobj.SnpFolder info, boolean value)
	{
		super(icon, info, value);
		init();
	}

	/** MethoAdd leftPanel dans le panneau * */
	private Component addToLeft(javax.swing.JPanel panel)
	{
		// Adds to whatever getLeftPanel holds; before loadTabs has stored it the field is null,
		// the add throws, the error is reported and null is returned.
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

	/** MethoAdd FooterTab dans le panneau * */
	private void addFooterTab(javax.swing.JPanel panel)
	{
		try
		{
			// addTab appends, so in init's order the footer lands after the three built-in tabs
			// and the general tab, as the fifth tab.
			getTabbedPane().addTab(bundle.getString(m_Crypt("")), panel);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	/** MethoAdd GeneralPanel dans le panneau * */
	void loadGeneral()
	{
		try
		{
			// The flag is cleared both here and in the catch, so a failed load does not block
			// later calls for good.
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

	/** MethoAdd LeftPanel dans le panneau * */
	private void loadLeft()
	{
		try
		{
			// Nests the right panel, which wraps the tabbed pane, inside leftPanel through
			// setTabsPanel; loadTabs must already have stored leftPanel.
			setTabsPanel(getRightPanel());
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	/** MethoAdd Table dans le panneau * */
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

	/** MethoAdd FooterPanel dans le panneau * */
	void loadFooter()
	{
		try
		{
			if (!footerRunning)
			{
				footerRunning = true;
				// getSplitPanel comes from the parent frame; setFooterPanel turns it into a tab
				// only if it differs from the panel already stored.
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

	/** MethoAdd GeneralTab dans le panneau * */
	private void addGeneralTab(javax.swing.JPanel panel)
	{
		try
		{
			// Appended after the tabs that getTabbedPane inserted at fixed indexes.
			getTabbedPane().addTab(bundle.getString(m_Crypt("")), panel);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}

	// -----------------------------------------------------------------------
	// ----| VERSION AREA | ----

	/** Retourner le vecteur non g? de donn? versions * */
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
				// The field is assigned before the nested getDetailsTab call below, so that call
				// returns this instance instead of building another.
				detailsTab = new javax.swing.JPanel();
				detailsTab.setName(m_Crypt(""));
				detailsTab.setLayout(new java.awt.BorderLayout());
				getDetailsTab().add(getDetailsPanel(), m_Crypt(""));
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return detailsTab;
	}

	private JLabel getNameLabel()
	{
		if (nameLabel == null)
		{
			try
			{
				nameLabel = new javax.swing.JLabel();
				nameLabel.setName(m_Crypt(""));
				// A missing bundle key throws here; the error is reported and the label keeps no
				// text.
				nameLabel.setText(bundle.getString(m_Crypt("")));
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
				rightPanel.setName(m_Crypt(""));
				rightPanel.setLayout(new java.awt.BorderLayout());
				// Absolute bounds only hold if the container that receives this panel has no
				// layout manager; a layout manager replaces them.
				rightPanel.setBounds(575, 235, 390, 318);
				getRightPanel().add(getTabbedPane(), m_Crypt(""));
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
				// Two-row grid: the label in row 0, the name field in row 1, both in column 0.
				namePanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints constraintsNameLabel = new java.awt.GridBagConstraints();

				constraintsNameLabel.gridx = 0;
				constraintsNameLabel.gridy = 0;
				constraintsNameLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsNameLabel.insets = new java.awt.Insets(8, 12, 0, 12);
				// The label is anchored west, with 8 pixels above and 12 on each side.
				getNamePanel().add(getNameLabel(), constraintsNameLabel);

				java.awt.GridBagConstraints constraintsNameField = new java.awt.GridBagConstraints();
				constraintsNameField.gridx = 0;
				constraintsNameField.gridy = 1;
				// HORIZONTAL fill with weightx 1.0 lets the field take all extra width while the
				// label keeps its natural size.
				constraintsNameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsNameField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsNameField.weightx = 1.0;
				constraintsNameField.insets = new java.awt.Insets(0, 12, 4, 12);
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
		if (detailsPanel == null)
		{
			try
			{
				detailsPanel = new javax.swing.JPanel();
				detailsPanel.setName(m_Crypt(""));
				detailsPanel.setLayout(new java.awt.BorderLayout());
				// First use here also builds the name panel, and through it the label and name
				// field.
				getDetailsPanel().add(getNamePanel(), m_Crypt(""));
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return detailsPanel;
	}

	/** Sp_Return panneau Gauche * */
	private JPanel getLeftPanel()
	{
		// Returns null until loadTabs has run setLeftPanel.
		return this.leftPanel;
	}

	/** Sp_Return TabbedPane * */
	protected JTabbedPane getTabbedPane()
	{
		if (tabbedPane == null)
		{
			try
			{
				// Three fixed tabs go in at indexes 0, 1 and 2: the details tab and the inherited
				// main and history panels; addGeneralTab and addFooterTab append after them.
				tabbedPane = new javax.swing.JTabbedPane();
				tabbedPane.setName(m_Crypt(""));
				tabbedPane.setOpaque(true);
				tabbedPane.insertTab(bundle.getString(m_Crypt("")), null, getDetailsTab(), null, 0);
				tabbedPane.insertTab(bundle.getString(m_Crypt("")), null, getMainPanel4(), null, 1);
				tabbedPane.insertTab(bundle.getString(m_Crypt("")), null, getHistoryPanel(), null, 2);
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return tabbedPane;
	}

	/** Sp_Return FooterPanel * */
	private JPanel getFooterPanel()
	{
		return this.footerPanel;
	}

	/** Sp_Return GeneralPanel * */
	private JPanel getGeneralPanel()
	{
		return this.generalPanel;
	}

	/** Sp_Return Nom TextField * */
	private ValueField getNameField()
	{
		if (nameField == null)
		{
			try
			{
				nameField = new ValueField();
				nameField.setName(m_Crypt(""));
				// The field is configured with a fixed 320 x 18 size as minimum, preferred and
				// maximum, a required flag and a 400-character limit, and setValue2 binds it to
				// the edited object.
				nameField.setEditable2(false);
				nameField.setMaximumSize(new java.awt.Dimension(320, 18));
				nameField.setLabel(m_Crypt(""));
				nameField.setName2(bundle.getString(m_Crypt("")));
				nameField.setPreferredSize(new java.awt.Dimension(320, 18));
				nameField.setRequired(true);
				nameField.setMinimumSize(new java.awt.Dimension(320, 18));
				nameField.setMaxLength(400);
				nameField.setValue2(getObject());
			}
			catch (java.lang.Throwable t)
			{
				handleError(t);
			}
		}
		return nameField;
	}

	/** Sp_Return TabsPanel * */
	private JPanel getTabsPanel()
	{
		return this.tabsPanel;
	}

	// ----| LIST AREA | ----
	// -----------------------------------------------------------------------

	/** Sp_TreatError * */
	private void handleError(Throwable t)
	{
		reportError(t);
	}

	/** Initialiser connexions * */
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
		// loadTabs must run before loadLeft, because loadLeft adds into the leftPanel that
		// loadTabs stores; the general tab is appended before the footer tab.
		loadTabs();
		loadLeft();
		loadFooter();
	}

	/** InitClass * */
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
			// This block is in its own try, so it still runs when the wiring above failed.
			loadContent();

			DwgObject component = (SnpFolder) getObject();

			try
			{
				// Reads earlier versions of the folder using the folder's own repository
				// connection, security connection and token.
				java.util.Vector list =
					SnpVersion.getPreviousVersionVector(component, component.getRepositoryConnection(), component.getSecurityConnection(), component
						.getSecurityToken());
				// An exception from the lookup skips setModel, so the table keeps whatever model
				// it had.
				ReadOnlyColumnsTableModel model = new ReadOnlyColumnsTableModel(list, true, null);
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

	/** perform a persistNew * */
	protected void throwNotSupported() throws Exception
	{
		// The new id is set on the folder before insert, so the inserted record carries it.
		DwgObject master = (DwgObject) getObject();
		DbInt ifolder = master.getNextId();
		((SnpFolder) master).setIFolder(ifolder);
		master.insert();
	}

	/** main entrypoint - starts the part when it is run as an application */
	public static void main(java.lang.String[] args)
	{
		try
		{
			// Standalone launch: the panel built by the no-argument constructor becomes the
			// content pane of a JFrame sized to the panel's 370 x 400.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			FolderEditFrame aFolderEditFrame;
			aFolderEditFrame = new FolderEditFrame();
			frame.setContentPane(aFolderEditFrame);
			frame.setSize(aFolderEditFrame.getSize());
			frame.addWindowListener(new ExitOnCloseAdapter3());
			frame.setVisible(true);
		}
		catch (java.lang.Throwable t)
		{
			// Startup errors are only printed to standard output.
			t.printStackTrace(System.out);
		}
	}

	/** setContent on recharge * */
	protected void rebuild()
	{
		// init runs again after the parent rebuild; lazily built widgets are reused, and the
		// setters add no tab when the same panel instance comes back.
		super.rebuild();
		init();
	}

	// ----------------------------------------------------------------------

	/** before load hook * */
	private void beforeLoadHook()
	{
	}

	// ----| FRAME AREA | ----

	/** MethoInsert leftPanel dans le panneau * */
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

	/** MethoInsert FooterPanel dans le panneau * */
	private void setFooterPanel(javax.swing.JPanel panel)
	{
		if (this.footerPanel != panel)
		{
			try
			{
				this.footerPanel = panel;
				// The tab is added only when the panel changes, so passing the stored panel again
				// adds nothing.
				addFooterTab(this.footerPanel);
			}
			catch (Throwable t)
			{
				handleError(t);
			}
		}
	}

	/** MethoInsert GeneralPanel dans le panneau * */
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

	/** MethoInsert TabsPanel dans le panneau * */
	private void setTabsPanel(javax.swing.JPanel p)
	{
		if (this.tabsPanel != p)
		{
			try
			{
				this.tabsPanel = p;
				// tabsPanel goes into leftPanel, not into the tabbed pane.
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

	/** Setret default titre * */
	protected void setDefaultTitle()
	{
		// The title is built from a bundle prefix and a space, then the folder name (plus a bundle
		// suffix when AppConfig.verbose is set), or a bundle fallback when the name is null. Any
		// exception leaves the title unchanged.
		StringBuffer nbuf = new StringBuffer();
		try
		{
			nbuf.append(bundle.getString(m_Crypt("")) + " ");
			if (((SnpFolder) getObject()).getFolderName() != null)
			{
				nbuf.append(((SnpFolder) getObject()).getFolderName());
				if (AppConfig.verbose)
				{
					nbuf.append(bundle.getString(m_Crypt("")));
				}
			}
			else
			{
				nbuf.append(bundle.getString(m_Crypt("")));
			}
			setTitle(nbuf.toString());
		}
		catch (Exception e)
		{
		}
	}

	/** Retourner le projet * */
	public SnpProject getProject()
	{
		try
		{
			// Follows the folder's project link and resolves it with getInstance; on failure the
			// error is reported and null returned, so callers must handle null.
			return (SnpProject) ((SnpFolder) getObject()).getLinkFolderProject().getInstance();
		}
		catch (Exception exc)
		{
			handleError(exc);
			return null;
		}
	}

	/** Valider components * */
	public void commitEditors() throws Exception
	{
		((SnpFolder) getObject()).setFolderName(getNameField().getText());
		// Runs after the name field's text has been copied into the folder, so the parent commit
		// works with the new name.
		super.commitEditors();
	}

	/** Décoder une chaîne masquée (XOR sur une clé de 5 valeurs) * */
	private static String m_Crypt(String str)
	{
		// Each char is XORed with the key entry at index i mod 5. For example, chars 0 and 5 share
		// the first key value and char 7 uses the third. Applying the method twice gives back the
		// input.
		char foo[] = str.toCharArray();
		int keyoffset = 0;
		int keys[] = new int[]
		{116, 82, 2, 29, 18};
		for (int i = 0; i < foo.length; i++)
		{
			foo[i] = (char) (foo[i] ^ keys[(keyoffset++) % keys.length]);
		}
		return new String(foo);
	}
}

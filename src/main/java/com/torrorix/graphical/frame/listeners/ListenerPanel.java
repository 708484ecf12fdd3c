/*
 * Builds a Swing edit frame for a session-folder object: a tabbed pane whose first tab holds a
 * caption, a required name field, a footer label and a list editor, all bound to the edited
 * object. Each constructor hands its arguments to the superclass and then calls initialize.
 * initialize registers an OwnerPropertyListener and fills the detail, content, south and extra
 * slots. Each of those setters adds its panel to the tabbed pane or the content panel only when
 * the stored reference changes. Sub-panels are created lazily by getters that cache them in
 * fields. Errors inside each step go to the inherited reportError rather than propagating.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpSessFolder;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.table.ListEditorPanel;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public  class ListenerPanel extends com.torrorix.graphical.frame.ObjectVersionEditFrame
{
	/**
	 * Re-entry guard for updateDetailPanel: while it is true, a nested call made during the update
	 * does nothing.
	 */
	private boolean updatingDetail = false;

	private javax.swing.JPanel mainPanel = null;

	/**
	 * Created per instance with a reference back to this frame; initPanels registers it as a
	 * property change listener.
	 */
	OwnerPropertyListener propertyListener = new OwnerPropertyListener (this);

	private javax.swing.JTabbedPane tabbedPane = null;

	private javax.swing.JPanel detailPanel = null;

	/**
	 * Only assigned through setContentPanel, and getContentPanel does no lazy creation, so this
	 * stays null until updateContentPanel stores getCenterPanel().
	 */
	private javax.swing.JPanel contentPanel = null;

	private javax.swing.JPanel southPanel = null;

	private javax.swing.JPanel mainTabPanel = null;

	/**
	 * Same re-entry guard as updatingDetail, used by updateExtraPanel.
	 */
	private boolean updatingExtra = false;

	private javax.swing.JPanel extraPanel = null;

	private javax.swing.JPanel northPanel = null;

	/**
	 * Loaded once when the class initialises; a missing bundle makes class initialisation fail
	 * instead of reaching handleError.
	 */
	private static java.util.ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle (decode(""));

	private javax.swing.JPanel fieldsPanel = null;

	private javax.swing.JLabel captionLabel = null;

	private ValueField nameField = null;

	private ListEditorPanel dataPanel = null;

	private javax.swing.JLabel footerLabel = null;
	/**
	 * No-argument form used by main; the superclass sets up the frame before initialize builds the
	 * panels.
	 */
	public  ListenerPanel()
	{
		super();
		initialize();
	}
	public  ListenerPanel(Icon icon, DwgBasicGBObject object) throws Exception
	{
		super(icon, object);
		initialize();
	}

	public  ListenerPanel(Icon icon, DwgBasicGBObject object, boolean allowCopy) throws Exception
	{
		super(icon, object, allowCopy);
		initialize();
	}

	public  ListenerPanel(Icon icon, SnpSessFolder folder, boolean readOnly)
	{
		super(icon, folder, readOnly);
		initialize();
	}

	/**
	 * Returns the added component, or null when add throws, for example while the content panel is
	 * still null; the error is reported, not rethrown.
	 */
	private Component addToContent(JPanel panel)
	{
		Component ret = null;
		try
		{
			ret = getContentPanel().add(panel);
		}
		catch (Throwable th)
		{
			handleError(th);
		}
		return ret;
	}

	private void addExtraTab(JPanel panel)
	{
		try
		{
			getTabbedPane().addTab(resourceBundle.getString(decode("")), panel);
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	/**
	 * Swaps in the inherited form panel as the detail tab. A call that arrives while
	 * updatingDetail is set returns without touching the panel.
	 */
	private void updateDetailPanel()
	{
		try
		{
			if (!updatingDetail)
			{
				updatingDetail = true;
				setDetailPanel(getFormPanel());
				updatingDetail = false;
			}
		}
		catch (Throwable ex)
		{
			// Clearing the flag on failure keeps one error from leaving the guard set and silently
			// blocking every later update.
			updatingDetail = false;
			handleError(ex);
		}
	}

	/**
	 * Places the tabbed-pane wrapper from getMainTabPanel into the content panel through
	 * setSouthPanel.
	 */
	private void updateSouthPanel()
	{
		try
		{
			setSouthPanel(getMainTabPanel());
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	private void updateContentPanel()
	{
		try
		{
			setContentPanel(getCenterPanel());
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}

	/**
	 * Same guarded pattern as updateDetailPanel, but takes the inherited split panel and appends
	 * it as the extra tab.
	 */
	private void updateExtraPanel()
	{
		try
		{
			if (!updatingExtra)
			{
				updatingExtra = true;
				setExtraPanel(getSplitPanel());
				updatingExtra = false;
			}
		}
		catch (Throwable ex)
		{
			updatingExtra = false;
			handleError(ex);
		}
	}

	private void addMainTab(JPanel panel)
	{
		try
		{
			getTabbedPane().addTab(resourceBundle.getString(decode("")), panel);
		}
		catch (Throwable th)
		{
			handleError(th);
		}
	}
	@SuppressWarnings("unchecked")
	protected java.util.Vector getObjectsToSave() throws Exception
	{
		// Returns a new, empty vector on every call.
		return new java.util.Vector();
	}

	/**
	 * Return the MainPanel property value.
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getMainPanel()
	{
		if (mainPanel == null)
		{
			try
			{
				mainPanel = new JPanel();
				mainPanel.setName(decode(""));
				mainPanel.setLayout(new BorderLayout());
				// The recursive getter call returns the instance just assigned, because mainPanel
				// is no longer null here.
				getMainPanel().add(getNorthPanel(), decode(""));
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
		return mainPanel;
	}

	/**
	 * Return the FooterLabel property value.
	 * @return javax.swing.JLabel.
	 */
	private JLabel getFooterLabel()
	{
		if (footerLabel == null)
		{
			try
			{
				footerLabel = new JLabel();
				footerLabel.setName(decode(""));
				footerLabel.setText(SnpResEditFrame.getString(decode("")));
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
		return footerLabel;
	}

	/**
	 * Return the CaptionLabel property value.
	 * @return javax.swing.JLabel.
	 */
	private JLabel getCaptionLabel()
	{
		if (captionLabel == null)
		{
			try
			{
				captionLabel = new JLabel();
				captionLabel.setName(decode(""));
				captionLabel.setText(SnpResEditFrame.getString(decode("")));
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
		return captionLabel;
	}

	/**
	 * Return the MainTabPanel property value.
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getMainTabPanel()
	{
		if (mainTabPanel == null)
		{
			try
			{
				mainTabPanel = new JPanel();
				mainTabPanel.setName(decode(""));
				mainTabPanel.setLayout(new BorderLayout());
				mainTabPanel.setBounds(512, 80, 334, 328);
				// Creating this panel also creates the tabbed pane, and with it the main panel at
				// index 0, if they do not exist yet.
				getMainTabPanel().add(getTabbedPane(), decode(""));
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
		return mainTabPanel;
	}

	/**
	 * Return the FieldsPanel property value.
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getFieldsPanel()
	{
		if (fieldsPanel == null)
		{
			try
			{
				fieldsPanel = new JPanel();
				fieldsPanel.setName(decode(""));
				// One column of rows: caption at gridy 0, name field at 1, footer at 2, data panel
				// at 3. The order of the add calls below does not matter, only gridy does.
				fieldsPanel.setLayout(new GridBagLayout());
				{
					GridBagConstraints constraintscaptionLabel = new GridBagConstraints();
					constraintscaptionLabel.gridx = 0;
					constraintscaptionLabel.gridy = 0;
					constraintscaptionLabel.anchor = GridBagConstraints.WEST;
					constraintscaptionLabel.insets = new Insets(8, 12, 0, 12);
					getFieldsPanel().add(getCaptionLabel(), constraintscaptionLabel);
				}

				{
					GridBagConstraints constraintsnameField = new GridBagConstraints();
					constraintsnameField.gridx = 0;
					constraintsnameField.gridy = 1;
					constraintsnameField.fill = GridBagConstraints.HORIZONTAL;
					constraintsnameField.anchor = GridBagConstraints.WEST;
					// Together with HORIZONTAL fill, this weight stretches the field across the
					// panel's width.
					constraintsnameField.weightx = 1.0;
					constraintsnameField.insets = new Insets(0, 12, 4, 12);
					getFieldsPanel().add(getNameField(), constraintsnameField);
				}
				{
					GridBagConstraints constraintsdataPanel = new GridBagConstraints();
					constraintsdataPanel.gridx = 0;
					constraintsdataPanel.gridy = 3;
					constraintsdataPanel.fill = GridBagConstraints.BOTH;
					constraintsdataPanel.weightx = 1.0;
					// This is the only row with weighty, so the list editor takes all extra
					// vertical space when the frame grows.
					constraintsdataPanel.weighty = 1.0;
					constraintsdataPanel.insets = new Insets(0, 12, 12, 12);
					getFieldsPanel().add(getDataPanel(), constraintsdataPanel);
				}
				{
					GridBagConstraints constraintsfooterLabel = new GridBagConstraints();
					constraintsfooterLabel.gridx = 0;
					constraintsfooterLabel.gridy = 2;
					constraintsfooterLabel.anchor = GridBagConstraints.WEST;
					constraintsfooterLabel.insets = new Insets(0, 12, 0, 0);
					getFieldsPanel().add(getFooterLabel(), constraintsfooterLabel);
				}
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
		return fieldsPanel;
	}

	/**
	 * Return the NorthPanel property value.
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getNorthPanel()
	{
		if (northPanel == null)
		{
			try
			{
				northPanel = new JPanel();
				northPanel.setName(decode(""));
				northPanel.setLayout(new BorderLayout());
				getNorthPanel().add(getFieldsPanel(), decode(""));
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
		return northPanel;
	}

	/**
	 * Return the ContentPanel property value.
	 * @return javax.swing.JPanel.
	 */
	public javax.swing.JPanel getContentPanel()
	{
		return contentPanel;
	}

	/**
	 * Return the TabbedPane property value.
	 * @return javax.swing.JTabbedPane.
	 */
	protected javax.swing.JTabbedPane getTabbedPane()
	{
		if (tabbedPane == null)
		{
			try
			{
				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decode(""));
				tabbedPane.setOpaque(true);
				// Index 0 puts the main panel first. Tabs added later are appended: initPanels
				// adds the detail tab before the extra tab, giving the order main, detail, extra.
				tabbedPane.insertTab(resourceBundle.getString(decode("")), null, getMainPanel(), null, 0);
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
		return tabbedPane;
	}

	/**
	 * Return the ExtraPanel property value.
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getExtraPanel()
	{
		return extraPanel;
	}

	/**
	 * Return the DetailPanel property value.
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getDetailPanel()
	{
		return detailPanel;
	}

	/**
	 * Return the DataPanel property value.
	 * @return com.torrorix.graphical.component.table.ListEditorPanel.
	 */
	private ListEditorPanel getDataPanel()
	{
		if (dataPanel == null)
		{
			try
			{
				dataPanel = new ListEditorPanel();
				dataPanel.setName(decode(""));
				// The frame registers itself as the editor's listener. getObject is read only on
				// this first lazy call, so the editor holds the object current at that time.
				dataPanel.setListener(this);
				dataPanel.setLabel(decode(""));
				dataPanel.setValue2(getObject());
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
		return dataPanel;
	}

	/**
	 * Return the NameField property value.
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getNameField()
	{
		if (nameField == null)
		{
			try
			{
				nameField = new ValueField();
				nameField.setName(decode(""));
				nameField.setEditable2(false);
				nameField.setMaximumSize(new java.awt.Dimension(320, 18));
				nameField.setLabel(decode(""));
				nameField.setName2(SnpResEditFrame.getString(decode("")));
				nameField.setPreferredSize(new java.awt.Dimension(320, 18));
				nameField.setRequired(true);
				nameField.setMinimumSize(new java.awt.Dimension(320, 18));
				// Input is capped at 35 characters; the size is fixed at 320 by 18 for minimum,
				// preferred and maximum.
				nameField.setMaxLength(35);
				nameField.setValue2(getObject());
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
		return nameField;
	}

	/**
	 * Return the SouthPanel property value.
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getSouthPanel()
	{
		return southPanel;
	}

	private void handleError(Throwable ex)
	{
		reportError(ex);
	}

	private void initPanels() throws Exception
	{
		// If the inherited isUpdating is true, listener registration and all four panel updates
		// are skipped.
		if (isUpdating()) return;
		addPropertyChangeListener(propertyListener);
		// The order matters: detail first creates the tabbed pane. Content must be set before
		// south, because setSouthPanel adds into the content panel.
		updateDetailPanel();
		updateContentPanel();
		updateSouthPanel();
		updateExtraPanel();
	}

	private void initialize()
	{
		// Two separate try blocks: a failure while building panels still lets clearFormRows and
		// loadContent run, and failures in the second block are not reported.
		try
		{
			setName(decode(""));
			setSize(400, 400);
			initPanels();
		}
		catch (Throwable th)
		{
			handleError(th);
		}
		try
		{
			clearFormRows();
			loadContent();
		}
		catch (Throwable ex)
		{
		}
	}

	protected void throwNotSupported() throws Exception
	{
		// getObject must be both a DwgObject and a SnpSessFolder; otherwise the cast throws to the
		// caller. It takes the next id, stores it as the folder id, then inserts the object.
		DwgObject snp = (DwgObject) getObject();
		DbInt dbInt = snp.getNextId();
		((SnpSessFolder) snp).setISessFolder(dbInt);
		snp.insert();
	}

	/**
	 * Stand-alone launcher that shows the frame built by the no-argument constructor. It is sized
	 * from the panel, which initialize set to 400 by 400.
	 */
	public static void main(final String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			ListenerPanel panel = new ListenerPanel();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new ExitOnCloseListener());
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			exception.printStackTrace(System.out);
		}
	}

	protected void rebuild()
	{
		// Re-running initialize goes through the same setters, which compare references; a panel
		// identical to the one already stored is not added a second time.
		initialize();
	}

	private void emptyHook()
	{
	}

	/**
	 * Unlike the other setters, this only stores the reference and adds nothing to any container.
	 */
	public void setContentPanel(JPanel panel)
	{
		if (contentPanel != panel)
		{
			try
			{
				contentPanel = panel;
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
	}

	private void setExtraPanel(JPanel panel)
	{
		if (extraPanel != panel)
		{
			try
			{
				extraPanel = panel;
				addExtraTab(extraPanel);
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
	}

	private void setDetailPanel(JPanel panel)
	{
		if (detailPanel != panel)
		{
			try
			{
				detailPanel = panel;
				addMainTab(detailPanel);
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
	}

	private void setSouthPanel(JPanel panel)
	{
		if (southPanel != panel)
		{
			try
			{
				southPanel = panel;
				addToContent(southPanel);
			}
			catch (Throwable th)
			{
				handleError(th);
			}
		}
	}

	/**
	 * Pre-load hook; it calls only the empty emptyHook.
	 */
	protected void beforeLoad() throws Exception
	{
		emptyHook();
	}

	protected void setDefaultTitle()
	{
		// The title is either the folder name, plus an extra bundle string when AppConfig.verbose
		// is set, or a bundle fallback when the name is null. A space and a final bundle string
		// follow. For a folder named Reports it is Reports, a space, then the suffix.
		StringBuffer title = new StringBuffer();
		try
		{
			if (((SnpSessFolder) getObject()).getFolderName() != null)
			{
				title.append(((SnpSessFolder) getObject()).getFolderName());
				if (AppConfig.verbose)
					title.append(resourceBundle.getString(decode("")));
			}
			else
				title.append(resourceBundle.getString(decode("")));
			title.append(" " + resourceBundle.getString(decode("")));
			setTitle(title.toString());
		}
		catch (Exception ex)
		{
		}
	}
	/**
	 * Package-private static entry points that let other classes in this package trigger the
	 * private update methods.
	 */
	static void accessUpdateDetailPanel(ListenerPanel panel)
	{
		panel.updateDetailPanel();
	}
	static void accessUpdateExtraPanel(ListenerPanel panel)
	{
		panel.updateExtraPanel();
	}
	/**
	 * XORs each character with a key that depends on its position modulo 5. For example, index 7
	 * gives 7 % 5 = 2 and uses key 6. XOR is its own inverse, so applying decode twice returns the
	 * input.
	 */
	private static String decode(String pStr)
	{
		final char[] a = pStr.toCharArray();
		final int n = a.length;
		int k = 0;
		char i;
		// The k++ in the loop header has no effect, because the switch overwrites k on every
		// iteration.
		for (int j = 0; j < n; j++, k++)
		{
			switch (j % 5)
			{
				case 0:
					k = 122;
					break;
				case 1:
					k = 123;
					break;
				case 2:
					k = 6;
					break;
				case 3:
					k = 104;
					break;
				default:
					k = 120;
					break;
			}
			i = a[j];
			i ^= k;
			a[j] = (char) i;
		}
		return new String(a);
	}
}

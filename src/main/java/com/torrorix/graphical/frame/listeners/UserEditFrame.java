/*
 * Builds and runs a Swing edit form for one SnpUser record within the ObjectVersionEditFrame
 * framework. Every constructor ends in setupFrame. It sizes the frame, runs initialize to register
 * the shared FrameListener and attach panels through the refresh and set helpers, then loads the
 * user data and fills the expiry controls. Child widgets are created lazily by getters that cache
 * them in fields, and most are bound to the edited object through setValue2. Saving goes through
 * commitEditors or throwNotSupported, which both check password policies first. editExpiry opens a
 * PasswordDialog2 to change the password and expiry date.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.graphical.dialog.PasswordDialog2;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.FailureException;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * Widgets are held in fields that stay null until their getter first runs. Most getters follow one
 * pattern: build on null, configure, and pass any Throwable to reportError2 instead of propagating
 * it.
 */
public class UserEditFrame
	extends ObjectVersionEditFrame
{ // FENÊTRE GRAPHIQUE

// BUNDLE
	private static ResourceBundle bundle =
		ResourceBundle.getBundle(
			decrypt(""));

	/**
	 * Descriptif général
	 */
	private String description =
		bundle.getString(
			decrypt(""));

	/**
	 * Static border title shared by every expiry panel. getExpiryPanel pads it with one space on
	 * each side.
	 */
	private static final String panelTitle = bundle.getString(decrypt(""));

	/**
	 * One listener instance serves both property-change events and the submit button, and
	 * initialize registers it for both. It is given this frame so it can call back into it.
	 */
	FrameListener listener = new FrameListener(this);

/*******************************************************************************
 * Gestion des panels 
 ******************************************************************************/
	/**
	* Var: boolean inUpdate
	*/
	private boolean inUpdate = false;

	/**
	 * Titled panel that holds the expiry check box above the date row. It is built by
	 * getAccountPanel.
	 */
	private javax.swing.JPanel accountPanel = null;

	/**
	 * Created inside getDateRowPanel rather than by a getter of its own.
	 */
	private javax.swing.JLabel dateLabel = null;

	private com.torrorix.graphical.component.DateComboBox2 dateField = null;

	/**
	 * Its direct children are enabled or disabled together by setDateRowEnabled.
	 */
	private JPanel dateRowPanel = null;

	private JButton dateButton = null;

	private JCheckBox expiryCheckBox = null;

	/**
	 * Only assigned through setDetailPanel, which also adds it as a tab.
	 */
	private JPanel detailPanel = null;

	private JPanel footerPanel = null;

	private JLabel hintLabel = null;

	private JPanel historyPanel = null;

	/**
	 * Never built here. getRootPanel returns whatever setRootPanel stored, so it stays null until
	 * refreshRoot runs.
	 */
	private JPanel rootPanel = null;

	private JPanel toolbarPanel = null;

	private JLabel timeLabel = null;

	private com.torrorix.graphical.component.DateComponent timeField = null;

	private JPanel wrapperPanel = null;

	/**
	 * Returns the added component, or null if the add failed. If refreshRoot has not stored a root
	 * panel yet, the add fails and the failure is only reported.
	 */
	private Component addToRootPanel(JPanel pPanel)
	{
		Component result = null;
		try
		{
			result = getRootPanel().add(pPanel);
		}
		catch (Throwable err)
		{
			reportError2(err);
		}
		return result;
	}

	/**
	 * The inUpdate flag stops a nested call from re-entering while setDetailPanel runs. The catch
	 * also clears it, so one failure does not block every later refresh.
	 */
	protected void refreshMain()   /* ajout de la page */
	{
		try
		{
			if (inUpdate == false)
			{
				inUpdate = true;
				// setDetailPanel adds the panel from getFormPanel as a tab only if it differs from
				// the panel already stored.
				setDetailPanel(getFormPanel());
				inUpdate = false;
			}
		}
		catch (Throwable err)
		{
			inUpdate = false;
			reportError2(err);
		}
	}

	
	/**
	* Var: boolean inSetup
	*/
	private boolean inSetup = false;

	
	/**
	* Mise à jour du panel
	*/
	protected void refreshToolbar()   /* ajout de la page */
	{
		// Same guard pattern as refreshMain, using inSetup. The catch resets the flag so later
		// calls can still rebuild the toolbar tab.
		try
		{
			if (inSetup == false)
			{
				inSetup = true;
				setToolbarPanel(getSplitPanel());
				inSetup = false;
			}
		}
		catch (Throwable err)
		{
			inSetup = false;
			reportError2(err);
		}
	}

	
	/**
	* Ajout d'une page au panel principal
	* @param pPanel
	*/
	private void addDetailTab(JPanel pPanel)
	{
		// addTab appends a new tab after the existing ones and never replaces one, so each call
		// adds exactly one tab with a title from the bundle.
		try
		{
			getTabbedPane2().addTab(
				bundle.getString(decrypt("")),
				pPanel);
		}
		catch (Throwable err)
		{
			reportError2(err);
		}
	}

	
	/**
	* Ajout d'une page au panel principal
	* @param pPanel
	*/
	private void addMainTab(JPanel pPanel)
	{
		// Same as addDetailTab, but the tab title comes from its own bundle entry. setHistoryPanel
		// uses it.
		try
		{
			getTabbedPane2().addTab(
				bundle.getString(decrypt("")),
				pPanel);
		}
		catch (Throwable err)
		{
			reportError2(err);
		}
	}

	
	/**
	* Var: boolean inExpiry
	*/
	private boolean inExpiry = false;

	
	/**
	* Mise à jour du panel
	*/
	protected void refreshHistory() /* ajout de la page */
	{
		// Guarded by inExpiry in the same way as the other refresh methods. The flag is reset on
		// both the normal path and the failure path.
		try
		{
			if (inExpiry == false)
			{
				inExpiry = true;
				setHistoryPanel(getTablePanel());
				inExpiry = false;
			}
		}
		catch (Throwable err)
		{
			inExpiry = false;
			reportError2(err);
		}
	}

	/**
	 * No-argument form, used by main. setupFrame runs only after super returns, so the superclass
	 * state that getObject reads is already set up.
	 */
	public UserEditFrame()
	{
		super();
		setupFrame();

	}

	public UserEditFrame(
		javax.swing.Icon pIcon,
		com.torrorix.dwg.dbobj.SnpUser pObject,
		boolean pNew)
	{
		super(pIcon, pObject, pNew);
		setupFrame();
	}

	/**
	 * Whatever the superclass constructor throws propagates to the caller. setupFrame itself
	 * reports errors and does not throw.
	 */
	public UserEditFrame(
		javax.swing.Icon pIcon,
		com.torrorix.graphical.gbo.DwgBasicGBObject pObject)
		throws Exception
	{
		super(pIcon, pObject);
		setupFrame();
	}

	public UserEditFrame(
		javax.swing.Icon pIcon,
		com.torrorix.graphical.gbo.DwgBasicGBObject pObject,
		boolean pNew)
		throws Exception
	{
		super(pIcon, pObject, pNew);
		setupFrame();
	}

	/**
	 * Always returns a new, empty Vector, so this frame adds no extra objects to the save list.
	 */
	protected java.util.Vector getObjectsToSave()
		throws Exception
	{

		java.util.Vector vFields = new java.util.Vector();

		return vFields;
	}

	private JPanel getAccountPanel()
	{
		if (accountPanel == null)
		{
			try
			{

				accountPanel = new JPanel();
				accountPanel.setName(decrypt(""));
				accountPanel.setBorder(
					new javax.swing.border.TitledBorder(
						new javax.swing.border.EtchedBorder(),
						" "
							+ SnpResEditFrame.a(decrypt(""))
							+ " ",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.TOP));
				accountPanel.setLayout(new GridBagLayout());
				accountPanel.setAlignmentY(0.0F);
				accountPanel.setAlignmentX(0.0F);

				// Row 0: the check box stretches across the panel, because weightx is 1 and fill
				// is BOTH.
				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.anchor = GridBagConstraints.WEST;
				c2.fill = GridBagConstraints.BOTH;
				c2.weightx = 1.0D;
				c2.insets = new Insets(0, 12, 0, 12);
				c2.gridy = 0;

				accountPanel.add(getExpiryCheckBox(), c2);

				// Row 1 is in the same column. With fill BOTH, the date row stretches to the
				// column width that row 0's weight gives it.
				GridBagConstraints gbcc2 = new GridBagConstraints();
				gbcc2.fill = GridBagConstraints.BOTH;
				gbcc2.gridx = 0;
				gbcc2.gridy = 1;
				gbcc2.insets = new Insets(0, 12, 0, 12);
				accountPanel.add(getDateRowPanel(), gbcc2);

			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return accountPanel;
	}

	private JPanel getContentPanel2()
	{
		if (contentPanel == null)
		{
			try
			{
				BorderLayout borderLayout = new BorderLayout();
				contentPanel = new JPanel();
				contentPanel.setName(decrypt(""));
				contentPanel.setLayout(borderLayout);
				// Calling the getter again here does not rebuild anything. contentPanel was
				// assigned two lines earlier, so the getter just returns it.
				getContentPanel2().add(getUserFormPanel(), decrypt(""));
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return contentPanel;
	}

	private void addToolbarTab(JPanel pPanel)
	{
		try
		{
			// Tab for the panel stored by setToolbarPanel, titled from the bundle.
			getTabbedPane2().addTab(
				bundle.getString(decrypt("")),
				pPanel);
		}
		catch (Throwable err)
		{
			reportError2(err);
		}
	}

	/**
	 * Must run after refreshRoot. setFooterPanel adds the wrapper to whatever root panel
	 * refreshRoot stored.
	 */
	private void refreshFooter()  /* ajout de la page */
	{
		try
		{
			setFooterPanel(getWrapperPanel());
		}
		catch (Throwable err)
		{
			reportError2(err);
		}
	}

	private void refreshRoot()
	{
		try
		{
			// Only stores the panel from getCenterPanel as the root. No component is added to it
			// here.
			setRootPanel(getCenterPanel());
		}
		catch (Throwable err)
		{
			reportError2(err);
		}
	}

	protected JButton getSubmitButton()
	{
		if (submitButton == null)
		{
			try
			{
				submitButton = new JButton();
				submitButton.setName(decrypt(""));
				// Preferred, minimum and maximum sizes are all 173 by 23, so layout managers keep
				// the button at exactly that size.
				submitButton.setPreferredSize(new java.awt.Dimension(173, 23));
				submitButton.setText(bundle.getString(decrypt("")));
				submitButton.setMaximumSize(new java.awt.Dimension(173, 23));
				submitButton.setMinimumSize(new java.awt.Dimension(173, 23));
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return submitButton;
	}

	private JButton submitButton = null;

	private javax.swing.JLabel getFirstLabel()
	{
		if (firstLabel == null)
		{
			try
			{
				// Sits in row 2 of the user form, directly above the password field in row 3.
				firstLabel = new JLabel();
				firstLabel.setName(decrypt(""));
				firstLabel.setText(bundle.getString(decrypt("")));
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return firstLabel;
	}

	private JLabel firstLabel = null;

	private JPanel userFormPanel = null;

	private javax.swing.JLabel getSecondLabel()
	{
		if (secondLabel == null)
		{
			try
			{
				// Sits in row 0, column 0 of the user form, above the user name field.
				secondLabel = new JLabel();
				secondLabel.setName(decrypt(""));
				secondLabel.setText(bundle.getString(decrypt("")));
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return secondLabel;
	}

	private JLabel secondLabel = null;

	private JPanel getWrapperPanel()
	{
		if (wrapperPanel == null)
		{
			try
			{
				wrapperPanel = new JPanel();
				wrapperPanel.setName(decrypt(""));
				wrapperPanel.setLayout(new BorderLayout());
				// setBounds only takes effect under a null layout in the parent. Under a layout
				// manager the bounds are recomputed.
				wrapperPanel.setBounds(536, 269, 410, 318);
				// Places the tabbed pane in the wrapper. Building the tabbed pane builds the
				// content panel as its first tab, so this one call builds the whole form tree.
				getWrapperPanel().add(getTabbedPane2(), decrypt(""));
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return wrapperPanel;
	}

	/**
	 * Lays out a two-column grid. Column 0 holds the second label, user name field, first label,
	 * password field, submit button and hint label in rows 0 to 5. Column 1 holds the user label
	 * and number field in rows 0 and 1. Rows 6 to 8 span both columns and hold the group list, the
	 * account panel and the expiry panel.
	 */
	private JPanel getUserFormPanel()
	{
		if (userFormPanel == null)
		{
			try
			{
				userFormPanel = new JPanel();
				userFormPanel.setName(decrypt(""));
				userFormPanel.setAlignmentX(0.0F);
				userFormPanel.setLayout(new GridBagLayout());
				userFormPanel.setAlignmentY(0.0F);

				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 0;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(8, 12, 0, 12);
				getUserFormPanel().add(getSecondLabel(), c2);

				// Each component gets a fresh GridBagConstraints. Reusing one object would carry
				// settings such as fill into the next add.
				c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 1;
				c2.fill = GridBagConstraints.HORIZONTAL;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(0, 12, 0, 6);
				getUserFormPanel().add(getUserNameField(), c2);

				c2 = new GridBagConstraints();
				c2.gridx = 1;
				c2.gridy = 0;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(8, 6, 0, 12);
				getUserFormPanel().add(getUserLabel(), c2);

				c2 = new GridBagConstraints();
				c2.gridx = 1;
				c2.gridy = 1;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(0, 6, 0, 12);
				getUserFormPanel().add(getNumberField(), c2);

				c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 2;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(2, 12, 0, 12);
				getUserFormPanel().add(getFirstLabel(), c2);

				c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 3;
				c2.fill = GridBagConstraints.HORIZONTAL;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(0, 12, 0, 6);
				getUserFormPanel().add(getPasswordField(), c2);

				c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 4;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(4, 12, 0, 6);
				getUserFormPanel().add(getSubmitButton(), c2);

				c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 5;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(8, 12, 0, 12);
				getUserFormPanel().add(getHintLabel(), c2);

				c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 6;
				c2.weightx = 1.0D;
				c2.gridwidth = 2;
				c2.anchor = GridBagConstraints.WEST;
				c2.fill = GridBagConstraints.HORIZONTAL;
				c2.insets = new Insets(0, 12, 0, 6);
				// Only this row and the two below it have weightx 1, so they take up any extra
				// horizontal space.
				getUserFormPanel().add(getScrollPanel(), c2);

				GridBagConstraints accountPanelBag2 = new GridBagConstraints();
				accountPanelBag2.gridx = 0;
				accountPanelBag2.gridy = 7;
				accountPanelBag2.gridwidth = 2;
				accountPanelBag2.fill = GridBagConstraints.HORIZONTAL;
				accountPanelBag2.anchor = GridBagConstraints.WEST;
				accountPanelBag2.weightx = 1.0D;
				accountPanelBag2.insets = new Insets(2, 8, 4, 8);

				getUserFormPanel().add(getAccountPanel(), accountPanelBag2);

				GridBagConstraints expiryPanelBag = new GridBagConstraints();
				expiryPanelBag.gridx = 0;
				expiryPanelBag.gridy = 8;
				expiryPanelBag.gridwidth = 2;
				expiryPanelBag.fill = GridBagConstraints.HORIZONTAL;
				expiryPanelBag.anchor = GridBagConstraints.WEST;
				expiryPanelBag.weightx = 1.0D;
				expiryPanelBag.insets = new Insets(2, 8, 4, 8);
				getUserFormPanel().add(getExpiryPanel(), expiryPanelBag);

			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return userFormPanel;
	}

	/**
	 * Has no try block, so a failure here propagates into getUserFormPanel's catch.
	 */
	private JLabel getHintLabel()
	{
		if (hintLabel == null)
		{
			hintLabel = new JLabel();
			hintLabel.setName(decrypt(""));
			hintLabel.setText(SnpResEditFrame.a(decrypt("")));
		}
		return hintLabel;
	}

	private JScrollPane scrollPane = null;

	private com.torrorix.graphical.component.BoundTextArea groupList = null;

	private JPanel scrollPanel = null;

	private JPanel getScrollPanel()
	{
		if (scrollPanel == null)
		{
			scrollPanel = new JPanel();
			// Minimum and preferred sizes are both 300 by 80, so the group list keeps that area
			// and scrolls inside it.
			scrollPanel.setMinimumSize(new java.awt.Dimension(300, 80));
			scrollPanel.setPreferredSize(new java.awt.Dimension(300, 80));
			scrollPanel.setLayout(new BorderLayout());
			scrollPanel.add(getScrollPane(), decrypt(""));
		}
		return scrollPanel;
	}

	private JScrollPane getScrollPane()
	{
		if (scrollPane == null)
		{
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(getGroupList());
		}
		return scrollPane;
	}

	private com.torrorix.graphical.component.BoundTextArea getGroupList()
	{
		if (groupList == null)
		{
			groupList = new com.torrorix.graphical.component.BoundTextArea();
			groupList.setName(decrypt(""));
			// Read-only view bound to the edited object through setValue2.
			groupList.setEditable2(false);
			groupList.setLabel(decrypt(""));
			groupList.setValue2(getObject());
		}
		return groupList;
	}

	/**
	 * Enables or disables every component of the expiry date row.
	 * @param pEnabled
	 */
	void setDateRowEnabled(boolean pEnabled)
	{
		// Acts on the direct children present at call time: both labels, the date and time fields,
		// and the date button. The panel itself keeps its own enabled state.
		Component[] comps = getDateRowPanel().getComponents();
		for (int i = 0; i < comps.length; i++)
		{
			comps[i].setEnabled(pEnabled);
		}
	}

	private JPanel getDateRowPanel()
	{
		if (dateRowPanel == null)
		{
			// Children are added left to right in the order timeLabel, date field, dateLabel, time
			// field, button. A preferred width of 10 stops the panel from asking for its contents'
			// width, and the GridBag fill in the account panel stretches it instead.
			timeLabel = new JLabel();
			timeLabel.setText(SnpResEditFrame.a(decrypt("")));
			dateLabel = new JLabel();
			dateLabel.setText(SnpResEditFrame.a(decrypt("")));
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			dateRowPanel = new JPanel();
			dateRowPanel.setLayout(flowLayout);
			dateRowPanel.setPreferredSize(new java.awt.Dimension(10, 30));
			dateRowPanel.add(timeLabel, null);
			dateRowPanel.add(getDateField(), null);
			dateRowPanel.add(dateLabel, null);
			dateRowPanel.add(getTimeField(), null);
			dateRowPanel.add(getDateButton(), null);
		}
		return dateRowPanel;
	}

	private JButton getDateButton()
	{
		if (dateButton == null)
		{
			dateButton = new JButton();
			dateButton.setText(SnpResEditFrame.a(decrypt("")));
			dateButton.setPreferredSize(new java.awt.Dimension(20, 20));
			// The button's ExpiryButtonListener gets this frame to call back into.
			dateButton.addActionListener(new ExpiryButtonListener(this));
		}
		return dateButton;
	}

	/**
	 * Package-private. Unlike most getters, it wraps setup failures in SnpsRuntimeException, so a
	 * failure stops the caller instead of only being reported. prepare and initialize run after
	 * the value and label are set.
	 */
	com.torrorix.graphical.component.DateComboBox2 getDateField()
	{
		if (dateField == null)
		{
			try
			{
				dateField = new com.torrorix.graphical.component.DateComboBox2();
				dateField.setValue2(getObject());
				dateField.setLabel(decrypt(""));
				dateField.prepare();
				dateField.initialize();
			}
			catch (Exception e)
			{
				throw new SnpsRuntimeException(e);
			}
		}
		return dateField;
	}

	com.torrorix.graphical.component.DateComponent getTimeField()
	{
		if (timeField == null)
		{
			try
			{
				timeField = new com.torrorix.graphical.component.DateComponent();
				timeField.setValue2(getObject());
				// The time component is bound to the object but cannot be edited.
				timeField.setEditable2(false);
				timeField.setLabel(decrypt(""));
				timeField.setName2(decrypt(""));
				timeField.prepare();
				timeField.initialize();
			}
			catch (Exception e)
			{
				throw new SnpsRuntimeException(e);
			}
		}
		return timeField;
	}

	public JCheckBox getExpiryCheckBox()
	{
		if (expiryCheckBox == null)
		{
			expiryCheckBox = new JCheckBox();
			expiryCheckBox.setText(SnpResEditFrame.a(decrypt("")));

			// ToggleActionListener is registered once, when the box is first built.
			expiryCheckBox.addActionListener(new ToggleActionListener(this));
		}
		return expiryCheckBox;
	}

	private JPanel expiryPanel = null;

	private JTextArea descriptionArea = null;

	private javax.swing.JLabel userLabel = null;

	private com.torrorix.graphical.component.ValueField numberField = null;

	private com.torrorix.graphical.component.EncodedPasswordField passwordField = null;

	private com.torrorix.graphical.component.ValueField userNameField = null;

	private com.torrorix.graphical.component.BoundCheckBox expiryField = null;

	private JPanel getExpiryPanel()
	{
		if (expiryPanel == null)
		{
			try
			{

				expiryPanel = new JPanel();
				expiryPanel.setName(decrypt(""));
				expiryPanel.setBorder(
					new javax.swing.border.TitledBorder(
						new javax.swing.border.EtchedBorder(),
						" " + panelTitle + " ",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.TOP));
				// Holds the description area in rows 0 and 1 (gridheight 2) and the expiry field
				// in row 3. Row 2 holds nothing, so GridBagLayout gives it zero height.
				expiryPanel.setLayout(new java.awt.GridBagLayout());
				expiryPanel.setAlignmentY(0.0F);
				expiryPanel.setAlignmentX(0.0F);

				GridBagConstraints c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 0;
				c2.gridheight = 2;
				c2.fill = GridBagConstraints.HORIZONTAL;
				c2.anchor = GridBagConstraints.WEST;
				c2.insets = new Insets(2, 4, 0, 4);

				getExpiryPanel().add(getDescriptionArea(), c2);

				c2 = new GridBagConstraints();
				c2.gridx = 0;
				c2.gridy = 3;
				c2.anchor = java.awt.GridBagConstraints.WEST;
				c2.weightx = 1.0D;
				c2.insets = new Insets(2, 4, 2, 4);

				getExpiryPanel().add(getExpiryField(), c2);
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return expiryPanel;
	}

	private JPanel getRootPanel()
	{
		// No lazy creation: returns null until setRootPanel has stored a panel.
		return rootPanel;
	}

	private JTabbedPane tabbedPane = null;

	private javax.swing.JPanel contentPanel = null;

	private JTabbedPane getTabbedPane2()
	{
		if (tabbedPane == null)
		{
			try
			{
				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decrypt(""));
				tabbedPane.setOpaque(true);
				// The content panel is inserted at index 0, so tabs added later by addDetailTab,
				// addMainTab and addToolbarTab come after it.
				tabbedPane.insertTab(
					bundle.getString(decrypt("")),
					null,
					getContentPanel2(),
					null,
					0);
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return tabbedPane;
	}

	private JPanel getHistoryPanel2()
	{
		// Plain accessor; like the two below, it returns null until the matching setter stores a
		// panel.
		return historyPanel;
	}

	private JPanel getToolbarPanel()
	{
		return toolbarPanel;
	}

	private JPanel getDetailPanel()
	{
		return detailPanel;
	}

	private com.torrorix.graphical.component.BoundCheckBox getExpiryField()
	{
		if (expiryField == null)
		{
			try
			{
				expiryField = new com.torrorix.graphical.component.BoundCheckBox();
				expiryField.setName(decrypt(""));
				// A read-only check box bound to the edited object. setupFrame disables it when
				// probing the supervisor value raises SecurityAccessException.
				expiryField.setEditable2(false);
				expiryField.setText(bundle.getString(decrypt("")));
				expiryField.setLabel(decrypt(""));
				expiryField.setMargin(new java.awt.Insets(0, 2, 0, 2));
				expiryField.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
				expiryField.setValue2(getObject());
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return expiryField;
	}

	private com.torrorix.graphical.component.EncodedPasswordField getPasswordField()
	{
		if (passwordField == null)
		{
			try
			{
				passwordField = new com.torrorix.graphical.component.EncodedPasswordField();
				passwordField.setName(decrypt(""));
				// The only field here created editable. Its minimum width of 320 is larger than
				// its preferred width of 300, and input is capped at 35 characters.
				passwordField.setEditable2(true);
				passwordField.setOpaque(false);
				passwordField.setLabel(decrypt(""));
				passwordField.setPreferredSize(new java.awt.Dimension(300, 18));
				passwordField.setMinimumSize(new java.awt.Dimension(320, 18));
				passwordField.setMaxLength(35);
				passwordField.setValue2(getObject());
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return passwordField;
	}

	private com.torrorix.graphical.component.ValueField getNumberField()
	{
		if (numberField == null)
		{
			try
			{
				numberField = new com.torrorix.graphical.component.ValueField();
				numberField.setName(decrypt(""));
				numberField.setEditable2(false);
				numberField.setLabel(decrypt(""));
				numberField.setPreferredSize(new java.awt.Dimension(28, 18));
				numberField.setMinimumSize(new java.awt.Dimension(28, 18));
				// At most 3 characters, in a 28-pixel-wide field that users cannot edit.
				numberField.setMaxLength(3);
				numberField.setValue2(getObject());
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return numberField;
	}

	private com.torrorix.graphical.component.ValueField getUserNameField()
	{
		if (userNameField == null)
		{
			try
			{
				userNameField = new com.torrorix.graphical.component.ValueField();
				userNameField.setName(decrypt(""));
				userNameField.setEditable2(false);
				userNameField.setLabel(decrypt(""));
				userNameField.setName2(bundle.getString(decrypt("")));
				userNameField.setPreferredSize(new java.awt.Dimension(300, 18));
				// Marked required and capped at 35 characters. setName2 gives it a display name
				// from the bundle.
				userNameField.setRequired(true);
				userNameField.setMinimumSize(new java.awt.Dimension(300, 18));
				userNameField.setMaxLength(35);
				userNameField.setValue2(getObject());
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return userNameField;
	}

	private javax.swing.JLabel getUserLabel()
	{
		if (userLabel == null)
		{
			try
			{
				userLabel = new JLabel();
				userLabel.setName(decrypt(""));
				userLabel.setText(bundle.getString(decrypt("")));
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return userLabel;
	}

	private JTextArea getDescriptionArea()
	{
		if (descriptionArea == null)
		{
			try
			{
				// Built as a SearchableTextArea but held as a JTextArea. It is disabled so users
				// cannot edit it, and its disabled text color is black so it still reads as normal
				// text.
				descriptionArea = new com.torrorix.graphical.component.SearchableTextArea();
				descriptionArea.setName(decrypt(""));
				descriptionArea.setAlignmentY(0.0F);
				descriptionArea.setWrapStyleWord(true);
				descriptionArea.setRows(2);
				descriptionArea.setMinimumSize(new java.awt.Dimension(350, 34));
				descriptionArea.setLineWrap(true);
				descriptionArea.setAutoscrolls(false);
				descriptionArea.setOpaque(false);
				descriptionArea.setText("");
				descriptionArea.setDisabledTextColor(java.awt.Color.black);
				descriptionArea.setPreferredSize(new java.awt.Dimension(350, 34));
				descriptionArea.setAlignmentX(0.0F);

				getDescriptionArea().setEnabled(false);
				// The text finally shown is the description string read from the bundle at
				// construction.
				getDescriptionArea().setText(description);

			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
		return descriptionArea;
	}

	private JPanel getFooterPanel()
	{
		return footerPanel;
	}

/*******************************************************************************
 * Gestion des Evénement
 ******************************************************************************/

	private void reportError2(Throwable pThrowable)
	{
		// Every local catch block funnels through here to the superclass reportError.
		reportError(pThrowable);
	}

	private void initialize()
		throws Exception
	{

		// Returns early while isUpdating is true, leaving listeners unregistered and panels
		// unattached for this pass.
		if (isUpdating())
			return;

		addPropertyChangeListener(listener);
		getSubmitButton().addActionListener(listener);
		// Order matters: refreshRoot must come before refreshFooter, because the footer is added
		// to the stored root panel. refreshMain, refreshToolbar and refreshHistory each add at
		// most one tab.
		refreshMain();
		refreshRoot();
		refreshFooter();
		refreshToolbar();
		refreshHistory();
	}

	/**
	 * Configuration de la fenêtre
	 */
	private void setupFrame()
	{
		// Two separate try blocks are used, so a failure in sizing or initialize is reported and
		// the data loading in the second block still runs.
		try
		{

			setName(decrypt(""));
			// The preferred size is 400 by 420, but the initial size is set to 420 by 480.
			setPreferredSize(new java.awt.Dimension(400, 420));
			setSize(420, 480);
			setMinimumSize(new java.awt.Dimension(400, 420));
			initialize();

		}
		catch (Throwable err)
		{
			reportError2(err);
		}
		try
		{
			loadContent();

			// A ClassCastException here, for an object that is not an SnpUser, is caught and
			// reported by the outer catch.
			SnpUser usr = (SnpUser) getObject();
			try
			{
				// Reads the supervisor value and writes it back, first as empty and then as the
				// original. If any of these calls raises SecurityAccessException, the expiry field
				// is disabled. Otherwise the value ends as it started.
				String sup = usr.getAutSupervisor();
				usr.setAutSupervisor("");
				usr.setAutSupervisor(sup);
			}
			catch (SecurityAccessException e)
			{
				getExpiryField().setEnabled(false);
			}
			/** when you create a user do not set a password
			 */
			if (usr.getIWuser().isIsNull())
			{
				getPasswordField().setText("");
			}

			// The date row is enabled only when the user has an expiry date, and the check box
			// follows the same test. With AppConfig.verbose set, the box is selected even without
			// a date while the row stays disabled.
			setDateRowEnabled(usr.getUserExpiracyDate() != null);
			if (usr.getUserExpiracyDate() == null)
			{
				getExpiryCheckBox().setSelected(false);
				if (AppConfig.verbose)
					getExpiryCheckBox().setSelected(true);
			}
			else
			{
				getExpiryCheckBox().setSelected(true);
			}

			// For a user with an expiry date, loadExpiry selects the box again and fills both date
			// widgets.
			loadExpiry();

		}
		catch (Throwable err)
		{
			reportError2(err);
		}

	}

	/**
	 * Validation supplémentaires
	 */
	protected void throwNotSupported()
		throws Exception
	{
		// Assigns the next entity id before the policy check, so the user has a new IWuser even if
		// the check then fails. On a pass it inserts and returns, unless verbose is set. On a
		// failure it shows the error dialog but throws nothing, so the caller sees normal
		// completion.
		DwgObject tmpObject = ((DwgObject) getObject());
		com.torrorix.sql.DbInt newid = tmpObject.getNextEntId();
		((SnpUser) tmpObject).setIWuser(newid);

		if (!getExpiryCheckBox().isSelected())
			((SnpUser) tmpObject).setUserAccountExpiracyDate(null);
		// An empty result counts as passing. Any other result is formatted into the error dialog.
		String isUserRespectingRules =
			SnpsStringTools.replaceNVL(
				SnpPwdPolicy.areUserPwdPoliciesRespected(
					(SnpUser) tmpObject,
					((SnpUser) tmpObject).getRepositoryConnection(),
					((SnpUser) tmpObject).getSecurityConnection(),
					((SnpUser) tmpObject).getSecurityToken()));

		if (isUserRespectingRules.equals(""))
		{
			tmpObject.insert();
			if (!AppConfig.verbose)
				return;
		}
		String s =
			SnpResEditFrame.a(
			decrypt(""));
		// The policies are checked a second time to build the message text, which is formatted
		// into the resource string s.
		JOptionPane.showMessageDialog(
			this,
			new SnpsPrintfFormat(s).sprintf(
				SnpPwdPolicy.areUserPwdPoliciesRespected(
					(SnpUser) tmpObject,
					((SnpUser) tmpObject).getRepositoryConnection(),
					((SnpUser) tmpObject).getSecurityConnection(),
					((SnpUser) tmpObject).getSecurityToken())),
			SnpResEditFrame.a(decrypt("")),
			JOptionPane.ERROR_MESSAGE);

	}

	/**
	 * Validation des objets dépendants
	 */
	public void commitEditors()
		throws Exception
	{
		// If the expiry box is unchecked, the account expiry date is cleared first, so the cleared
		// value is what gets validated and committed.
		DwgObject tmpObject = ((DwgObject) getObject());
		if (!getExpiryCheckBox().isSelected())
			((SnpUser) tmpObject).setUserAccountExpiracyDate(null);
		String isUserRespectingRules =
			SnpsStringTools.replaceNVL(
				SnpPwdPolicy.areUserPwdPoliciesRespected(
					(SnpUser) tmpObject,
					((SnpUser) tmpObject).getRepositoryConnection(),
					((SnpUser) tmpObject).getSecurityConnection(),
					((SnpUser) tmpObject).getSecurityToken()));

		if (isUserRespectingRules.equals(""))
		{
			// On a pass this delegates to the superclass and returns. With AppConfig.verbose set,
			// it falls through after committing to the dialog and the exception.
			super.commitEditors();
			if (!AppConfig.verbose)
				return;
		}
		String s =
			SnpResEditFrame.a(
			decrypt(""));
		JOptionPane.showMessageDialog(
			this,
			new SnpsPrintfFormat(s).sprintf(
				SnpPwdPolicy.areUserPwdPoliciesRespected(
					(SnpUser) tmpObject,
					((SnpUser) tmpObject).getRepositoryConnection(),
					((SnpUser) tmpObject).getSecurityConnection(),
					((SnpUser) tmpObject).getSecurityToken())),
			SnpResEditFrame.a(decrypt("")),
			JOptionPane.ERROR_MESSAGE);
		// The exception makes the caller's save stop after the dialog has been shown.
		throw new FailureException(SnpResEditFrame.a(decrypt("")));

	}

	public void editExpiry(java.awt.event.ActionEvent pEvent)
	{
		PasswordDialog2 dlg = null;
		SnpUser user = null;
		try
		{
			user = ((SnpUser) getObject());
			// A null IWuser means the user has not been stored yet. Both branches build a
			// PasswordDialog2 for the same user, each with a title from the bundle.
			if (user.getIWuser().isIsNull())
				dlg =
					new PasswordDialog2(
						getParentSplitFrame(),
						bundle.getString(decrypt("")),
						user);
			else
				dlg =
					new PasswordDialog2(
						getParentSplitFrame(),
						bundle.getString(decrypt("")),
						user);

		}
		catch (Exception e)
		{
			reportError(e);
		}
		dlg.setVisible(true);
		// A result of 0 counts as confirmation. Any other result leaves the password field and the
		// expiry date unchanged.
		if (dlg.getResult() == 0)
		{
			getPasswordField().setText(dlg.getNewPassword());

			// break expiry skips the clearing step. If the dialog box is checked, the computed
			// date is set and the block ends. If it is unchecked, the date is cleared. Example:
			// stored date null, box checked, so onBeforeChange fires and the computed date is set.
			// With AppConfig.verbose set, the code then falls through and clears that date again.
			expiry:
			{
				try
				{
					if (dlg.getExpiryCheckBox().isSelected())
					{
						// onBeforeChange fires only when the stored date will actually change,
						// that is, when it is null or differs from the computed date.
						if (user.getExpiracyDate() == null
							|| !user.getExpiracyDate().equals(user.computeExpiracyDate()))
							onBeforeChange();

						user.setExpiracyDate(user.computeExpiracyDate());
						if (!AppConfig.verbose)
							break expiry;
					}
					if (user.getExpiracyDate() != null)
						onBeforeChange();
					user.setExpiracyDate(null);

				}
				catch (SecurityAccessException e)
				{
					// SecurityAccessException becomes unchecked here, and onEditAction's catch
					// reports it.
					throw new SnpsRuntimeException(e);
				}
			}
			dlg.dispose();
		}
	}

	protected void onEditAction(java.awt.event.ActionEvent pEvent)
	{
		try
		{
			// Any Throwable from editExpiry, including the wrapped SnpsRuntimeException, is
			// reported rather than propagated.
			editExpiry(pEvent);
		}
		catch (Throwable err)
		{
			reportError2(err);
		}
	}

	public void onKeyTyped(java.awt.event.KeyEvent pEvent)
	{

		// Any typed key marks the form as changed and enables the Apply button.
		setApplyEnabled(true);

		getApplyButton().setEnabled(true);
	}

	public static void main(String[] pArgs)
	{
		try
		{
			// Standalone launch using the no-argument constructor. The frame takes the edit
			// frame's size, and ExitOnCloseListener handles the window close.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			com.torrorix.graphical.frame.listeners.UserEditFrame aFrame =
				new com.torrorix.graphical.frame.listeners.UserEditFrame();
			frame.setContentPane(aFrame);
			frame.setSize(aFrame.getSize());
			frame.addWindowListener(new ExitOnCloseListener());
			frame.setVisible(true);
		}
		catch (Throwable err)
		{
			System.err.println(decrypt(""));
			// The message goes to System.err, while the stack trace goes to System.out.
			err.printStackTrace(System.out);
		}
	}

	protected void rebuild()
	{
		// Runs the whole setupFrame sequence again. Getters return their cached widgets, so only
		// sizes, listeners and loaded data are applied again.
		setupFrame();
	}

	private void refreshEnabled()
	{
		// Called from beforeLoad. The submit button is enabled only when the frame is not
		// read-only.
		getNumberField().setEditable2(isReadOnly());
		getUserNameField().setEditable2(isReadOnly());
		getPasswordField().setEditable2(isReadOnly());
		getExpiryField().setEditable2(isReadOnly());
		getSubmitButton().setEnabled(!isReadOnly());
	}

	private void setRootPanel(javax.swing.JPanel pPanel)
	{
		if (rootPanel != pPanel)
		{
			try
			{
				// Only stores the reference. Nothing is added to the window here.
				rootPanel = pPanel;
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
	}

	private void setHistoryPanel(javax.swing.JPanel pPanel)
	{
		if (historyPanel != pPanel)
		{
			try
			{
				// Compares by reference, so a repeated refresh with the same panel adds no second
				// tab. If getTablePanel returns null the first time, null equals the stored null
				// and no tab is added.
				historyPanel = pPanel;
				addMainTab(historyPanel);
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
	}

	private void setToolbarPanel(javax.swing.JPanel pPanel)
	{
		if (toolbarPanel != pPanel)
		{
			try
			{
				// Same identity check as setHistoryPanel. The tab is added only when a different
				// panel arrives.
				toolbarPanel = pPanel;
				addToolbarTab(toolbarPanel);
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
	}

	private void setDetailPanel(javax.swing.JPanel pPanel)
	{
		if (detailPanel != pPanel)
		{
			try
			{
				// Same identity check. The detail tab is added only for a panel not already
				// stored.
				detailPanel = pPanel;
				addDetailTab(detailPanel);
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
	}

	private void setFooterPanel(javax.swing.JPanel pPanel)
	{
		if (footerPanel != pPanel)
		{
			try
			{
				footerPanel = pPanel;
				// Adds the footer to the root panel, which refreshRoot must have stored
				// beforehand.
				addToRootPanel(footerPanel);
			}
			catch (Throwable err)
			{
				reportError2(err);
			}
		}
	}

	protected void beforeLoad()
		throws Exception
	{
		// Logs before and after only at verbosity 4 or higher. For a new user (null IWuser), the
		// submit button gets different text from the bundle.
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(bundle.getString(decrypt("")));
		if (((SnpUser) getObject()).getIWuser().isIsNull())
		{
			getSubmitButton().setText(
				bundle.getString(decrypt("")));
		}
		refreshEnabled();
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(bundle.getString(decrypt("")));
	}

	/**
	 * titre de la fenêtre par défaut
	 */
	protected void setDefaultTitle()
	{
		// The title is the bundle prefix and a space, then the user name when it is set, or else a
		// bundle placeholder. The empty catch leaves the title unchanged on any exception.
		StringBuffer title = new StringBuffer();
		try
		{
			title.append(bundle.getString(decrypt("")) + " ");
			if (((SnpUser) getObject()).getWuserName() != null)
			{
				title.append(((SnpUser) getObject()).getWuserName());
				if (AppConfig.verbose)
					title.append(bundle.getString(decrypt("")));
			} else
			{
				title.append(bundle.getString(decrypt("")));
			}
			setTitle(title.toString());
		}
		catch (Exception err)
		{
		}
	}

	/**
	 * Chargement des informations de gestion de l'expiration
	 */
	private void loadExpiry()
	{
		try
		{
			if (((SnpUser) getObject()).getUserExpiracyDate() != null)
			{
				getExpiryCheckBox().setSelected(true);
				// Copies the expiry date into a new java.util.Date through getTime, so both
				// widgets receive a plain Date whatever subtype the getter returns.
				java.util.Date date = new java.util.Date(((SnpUser) getObject()).getUserExpiracyDate().getTime());
				getTimeField().setValue(date);
				getDateField().setDate(date);

				// Applied after filling the widgets, so loading the stored date does not count as
				// a user edit.
				setApplyEnabled(false);
			}
		}
		catch (SecurityAccessException e)
		{
			throw new SnpsRuntimeException(e);
		}
	}

	//Fonction de decryptage
	private static String decrypt(String s)
	{
		// Converts the string to a char array and changes each char in place with XOR, using one
		// of five key values picked by index modulo 5. Example: index 7 gives 7 % 5 = 2, which
		// selects the third value. XOR undoes itself, so applying the method twice returns the
		// input.
		char ac[];
		int j = (ac = s.toCharArray()).length;
		for (int i = 0; i < j; i++)
		{
			int k = i;
			char c = ac[k];
			int i1;
			switch (i % 5)
			{
				case 0 :
					i1 = 127;
					break;

				case 1 :
					i1 = 96;
					break;

				case 2 :
					i1 = 126;
					break;

				case 3 :
					i1 = 84;
					break;

				default :
					i1 = 13;
					break;
			}
			// Every key value is below 128, so only the low seven bits of each char can change.
			ac[k] = (char) (c ^ i1);
		}

		return new String(ac);
	}
	//FIN Fonction de decryptage

}

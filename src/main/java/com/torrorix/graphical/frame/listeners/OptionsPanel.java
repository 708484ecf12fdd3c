/*
 * Swing edit frame for one SnpState record that lays out a project heading, a status icon combo, a
 * name field and a check box, and puts extra panels from the parent frame into tabs. Each
 * constructor runs initialize, which builds the panel tree through initState, calls the parent's
 * loadContent and then attaches the shared listener to the combo and check box. The beforeLoad
 * hook turns controls on or off, loads the owning SnpProject for the heading, fills the icon combo
 * and selects the entry that matches the record's stat code. User edits go through resetStatCode
 * and handleCheckBox. commitEditors saves according to the record's current state and may clear
 * StatDef on the project's other states before a database commit. Components are created lazily by
 * their getters and cached in fields, so each getter returns the same instance after its first
 * call.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.PrintfFormat;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.gbo.DwgGBObjectState;
import com.torrorix.sql.SnpsParam;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Edição de estado
 */
public class OptionsPanel
	extends com.torrorix.graphical.frame.ObjectVersionEditFrame {

	/**
	 * Loaded once per class and shared by every instance. It supplies all labels, titles and
	 * message formats in the frame.
	 */
	private static java.util.ResourceBundle bundle =
		 ResourceBundle.getBundle(decode(""));
	/**
	 * Format string given to PrintfFormat when a status icon resource cannot be found.
	 */
	private static final String columnNames =
		bundle.getString(decode(""));
	/**
	 * Per-instance format for the check box confirmation prompt, filled with the record's stat
	 * name.
	 */
	private final String confirmFormat =
		bundle.getString(decode(""));

	private JPanel cardPanel = null;
	private JPanel contentPanel = null;
	private JPanel auxPanel = null;
	private JTabbedPane tabbedPane = null;
	/**
	 * Re-entry guard for refreshThirdTab, so a nested call made while the form panel is being
	 * built returns without adding a second tab.
	 */
	private boolean refreshingThirdTab = false;
	/**
	 * Re-entry guard for refreshSecondTab, with the same role for the split panel.
	 */
	private boolean refreshingSecondTab = false;
	/**
	 * A single listener instance that initState and addListeners register on the combo, on the
	 * check box and, through initState, as a property change listener on the frame.
	 */
	OptionsPanelEventListener listener = new OptionsPanelEventListener(this);
	private JPanel tabPanel = null;
	private JPanel secondTab = null;
	private JPanel thirdTab = null;
	private JLabel nameLabel = null;
	private JPanel detailsPanel = null;
	private BoundCheckBox checkBox = null;
	private ValueField commentField = null;
	private JLabel statusLabel = null;
	private java.util.Vector pendingItems;
	private JComboBox statusCombo = null;
	private JLabel projectLabel = null;

	public OptionsPanel() {
		super();
		initialize();
	}
	public OptionsPanel(javax.swing.Icon icon, SnpState object, boolean b) {
		super(icon,object,b);
		initialize();
	}
	public OptionsPanel(
		javax.swing.Icon icon,
		com.torrorix.graphical.gbo.DwgBasicGBObject object)
		throws Exception {
		super(icon, object);
		initialize();
	}
	public OptionsPanel(
		javax.swing.Icon icon,
		com.torrorix.graphical.gbo.DwgBasicGBObject object,
		boolean b)
		throws Exception {
		super(icon,object,b);
		initialize();
	}
	private void runResetStatCode() {
		try {
			resetStatCode();
		} catch (Throwable tbl) {
			handleException(tbl);
		}
	}

	private void runHandleCheckBox() {
		try {
			handleCheckBox();
		} catch (Throwable tbl) {
			handleException(tbl);
		}
	}

	/**
	 * Adds the panel to whatever contentPanel holds at the time of the call, so setContentPanel2
	 * must have run first. A failure is swallowed and null is returned.
	 */
	private Component addToContent(JPanel component) {
		Component result = null;
		try {
			result = getContentPanel2().add(component);
		} catch (Throwable tbl) {
			handleException(tbl);
		}
		return result;
	}

	/**
	 * Appends the panel as a new tab after the existing ones; it does not insert at index 0.
	 */
	private void addFirstTab(JPanel component) {
		try {
			getTabbedPane2().addTab(bundle.getString(decode("")), component);
		} catch (Throwable tbl) {
			handleException(tbl);
		}
	}

	private void addSecondTab(JPanel component) {
		try {
			getTabbedPane2().addTab(
				 bundle.getString(decode("")),
				component);
		} catch (Throwable tbl) {
			handleException(tbl);
		}
	}

	/**
	 * Sets the card panel, which holds the tabbed pane, as the aux panel, and setAuxPanel then
	 * adds it into the content panel.
	 */
	private void refreshAuxPanel() {
		try {
			setAuxPanel(getCardPanel());
		} catch (Throwable tbl) {
			handleException(tbl);
		}
	}

	/**
	 * Takes the parent's center panel as the content panel. initState calls this before
	 * refreshAuxPanel so that addToContent has a target.
	 */
	private void refreshContentPanel() {
		try {
			setContentPanel2(getCenterPanel());
		} catch (Throwable tbl) {
			handleException(tbl);
		}
	}

	private void refreshThirdTab() {
		try {
			// The flag is set before getFormPanel runs and cleared afterwards. If an exception
			// occurs, the catch block also clears it so that later refreshes are not blocked.
			if (!refreshingThirdTab) {
				refreshingThirdTab = true;
				setThirdTab(getFormPanel());
				refreshingThirdTab = false;
			}
		} catch (Throwable tbl) {
			refreshingThirdTab = false;
			handleException(tbl);
		}
	}

	private void refreshSecondTab() {
		try {
			// Same guard pattern as refreshThirdTab, applied to the split panel from
			// getSplitPanel.
			if (!refreshingSecondTab) {
				refreshingSecondTab = true;
				setSecondTab(this.getSplitPanel());
				refreshingSecondTab = false;
			}
		} catch (Throwable tbl) {
			refreshingSecondTab = false;
			handleException(tbl);
		}
	}

	
	/**
	 * No objects beyond the edited record are saved: a fresh empty Vector is returned on each
	 * call.
	 */
	protected java.util.Vector getObjectsToSave()
		throws Exception {
		return new Vector();
	}

	/**
	 * Builds the default graphical state and binds it to this frame's mainObject.
	 * refreshStatusIcons calls this for each icon-list access.
	 */
	protected com.torrorix.graphical.gbo.DwgGBObjectState createDefaultState() {
		com.torrorix.graphical.gbo.DwgGBObjectState ret = (DwgGBObjectState) DwgGBObjectState.getDefaultDwgGBObject();
		ret.setMainObject((DwgObject) mainObject);
		return ret;
	}

	/**
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getStatusCombo() {
		if (statusCombo == null) {
			try {
				statusCombo = new JComboBox();
				statusCombo.setName(decode(""));
				// Preferred and minimum size match, 60x18, so the combo keeps its width when the
				// grid shrinks. Eight rows are visible in the popup.
				statusCombo.setPreferredSize(new java.awt.Dimension(60, 18));
				statusCombo.setMaximumRowCount(8);
				statusCombo.setMinimumSize(new java.awt.Dimension(60, 18));
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return statusCombo;
	}

	/**
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getStatusLabel2() {
		if (statusLabel == null) {
			try {
				statusLabel = new JLabel();
				statusLabel.setName(decode(""));
				statusLabel.setText(bundle.getString(decode("")));
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return statusLabel;
	}

	/**
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getNameLabel() {
		if (nameLabel == null) {
			try {
				nameLabel = new JLabel();
				nameLabel.setName(decode(""));
				nameLabel.setText(bundle.getString(decode("")));
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return nameLabel;
	}

	/**
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getProjectLabel() {
		if (projectLabel == null) {
			try {
				projectLabel = new JLabel();
				projectLabel.setName(decode(""));
				// Style 1 is Font.BOLD at 12 points; the text is replaced later by beforeLoad with
				// the project name appended.
				projectLabel.setFont(new java.awt.Font(decode(""), 1, 12));
				projectLabel.setText(bundle.getString(decode("")));
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return projectLabel;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCardPanel() {
		if (cardPanel == null) {
			try {
				cardPanel = new javax.swing.JPanel();
				cardPanel.setName(decode(""));
				// CardLayout shows one child at a time; the tabbed pane is added as a card keyed
				// by its own component name.
				cardPanel.setLayout(new java.awt.CardLayout());
				cardPanel.setBounds(570, 213, 369, 314);
				// cardPanel is already assigned at this point, so getCardPanel returns the same
				// instance here and does not recurse.
				getCardPanel().add(getTabbedPane2(), getTabbedPane2().getName());
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return cardPanel;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getDetailsPanel() {
		if (detailsPanel == null) {
			try {
				detailsPanel = new javax.swing.JPanel();
				detailsPanel.setName(decode(""));
				detailsPanel.setLayout(new java.awt.GridBagLayout());

				// The grid has two columns and four rows. Row 0 holds the project label across
				// both columns. Row 1 holds the status label in column 0 and the name label in
				// column 1. Row 2 holds the combo and the comment field. Row 3 holds the check box
				// across both columns.
				GridBagConstraints constraintsnameLabel;
				constraintsnameLabel = new java.awt.GridBagConstraints();
				constraintsnameLabel.gridx = 1;
				constraintsnameLabel.gridy = 1;
				constraintsnameLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsnameLabel.insets = new java.awt.Insets(2, 8, 0, 4);
				getDetailsPanel().add(getNameLabel(), constraintsnameLabel);

				GridBagConstraints constraintscommentField;
				constraintscommentField = new java.awt.GridBagConstraints();
				constraintscommentField.gridx = 1;
				constraintscommentField.gridy = 2;
				constraintscommentField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintscommentField.anchor = java.awt.GridBagConstraints.WEST;
				// weightx 1.0 makes column 1 take all extra width, because no other constraint in
				// this grid sets a weight.
				constraintscommentField.weightx = 1.0;
				constraintscommentField.insets = new java.awt.Insets(0, 8, 0, 12);
				getDetailsPanel().add(getCommentField(), constraintscommentField);

				GridBagConstraints constraintscheckBox;
				constraintscheckBox = new java.awt.GridBagConstraints();
				constraintscheckBox.gridx = 0;
				constraintscheckBox.gridy = 3;
				constraintscheckBox.gridwidth = 2;
				constraintscheckBox.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintscheckBox.insets = new java.awt.Insets(2, 12, 4, 4);
				getDetailsPanel().add(getCheckBox(), constraintscheckBox);

				GridBagConstraints constraintsstatusLabel;
				constraintsstatusLabel = new java.awt.GridBagConstraints();
				constraintsstatusLabel.gridx = 0;
				constraintsstatusLabel.gridy = 1;
				constraintsstatusLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsstatusLabel.insets = new java.awt.Insets(2, 12, 0, 4);
				getDetailsPanel().add(getStatusLabel2(), constraintsstatusLabel);

				GridBagConstraints constraintsstatusCombo;
				constraintsstatusCombo = new java.awt.GridBagConstraints();
				constraintsstatusCombo.gridx = 0;
				constraintsstatusCombo.gridy = 2;
				constraintsstatusCombo.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsstatusCombo.anchor = java.awt.GridBagConstraints.WEST;
				constraintsstatusCombo.insets = new java.awt.Insets(0, 12, 0, 4);
				getDetailsPanel().add(getStatusCombo(), constraintsstatusCombo);

				GridBagConstraints constraintsProjectLabel;
				constraintsProjectLabel = new java.awt.GridBagConstraints();
				constraintsProjectLabel.gridx = 0;
				constraintsProjectLabel.gridy = 0;
				constraintsProjectLabel.gridwidth = 2;
				constraintsProjectLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsProjectLabel.insets = new java.awt.Insets(8, 12, 0, 4);
				getDetailsPanel().add(getProjectLabel(), constraintsProjectLabel);
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return detailsPanel;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContentPanel2() {
		return contentPanel;
	}

	/**
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getTabbedPane2() {
		if (tabbedPane == null) {
			try {
				tabbedPane = new javax.swing.JTabbedPane();
				tabbedPane.setName(decode(""));
				// The details tab is inserted at index 0 when the pane is created. Tabs added
				// later through addTab come after it, so it stays first.
				tabbedPane.insertTab(bundle.getString(decode("")), null, getTabPanel2(), null, 0);
				tabbedPane.setOpaque(true);
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return tabbedPane;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTabPanel2() {
		if (tabPanel == null) {
			try {
				tabPanel = new javax.swing.JPanel();
				tabPanel.setName(decode(""));
				tabPanel.setLayout(new java.awt.BorderLayout());
				// getTabPanel2 returns the already-assigned tabPanel here, and getDetailsPanel
				// builds the whole details grid on its first call.
				getTabPanel2().add(getDetailsPanel(), decode(""));
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return tabPanel;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSecondTab() {
		return secondTab;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getThirdTab() {
		return thirdTab;
	}

	/**
	 * 
	 * @return com.torrorix.graphical.component.BoundCheckBox
	 */
	private BoundCheckBox getCheckBox() {
		if (checkBox == null) {
			try {
				checkBox = new BoundCheckBox();
				checkBox.setName(decode(""));
				// Created non-editable. updateControlsEnabled later sets editability from
				// isReadOnly.
				checkBox.setEditable2(false);
				checkBox.setText(bundle.getString(decode("")));
				checkBox.setLabel(decode(""));
				checkBox.setMargin(new java.awt.Insets(0, 2, 0, 2));
				// Binds the check box to the edited record.
				checkBox.setValue2(getObject());
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return checkBox;
	}

	/**
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getCommentField() {
		if (commentField == null) {
			try {
				commentField = new ValueField();
				commentField.setName(decode(""));
				commentField.setEditable2(false);
				commentField.setLabel(decode(""));
				commentField.setName2(bundle.getString(decode("")));
				commentField.setPreferredSize(
					new java.awt.Dimension(320, 18));
				// The field is marked required and accepts at most 35 characters; its 320x18
				// preferred and minimum sizes keep it wide.
				commentField.setRequired(true);
				commentField.setMinimumSize(
					new java.awt.Dimension(320, 18));
				commentField.setMaxLength(35);
				commentField.setValue2(getObject());
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
		return commentField;
	}

	/**
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getAuxPanel() {
		return auxPanel;
	}

	/**
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		// Errors are silently ignored.
	}

	
	/**
	 * Attaches the shared listener to the combo and the check box. initialize calls this after
	 * loadContent, and commitEditors calls it on each normal exit, because updateControlsEnabled
	 * removes both listeners.
	 */
	private void addListeners() {
		getStatusCombo().addActionListener(listener);
		getCheckBox().addActionListener(listener);
	}

	
	private void initState() throws Exception {
		// While the parent reports an update in progress, the panel tree is left as it is.
		if (isUpdating()) {
			return;
		}
		this.addPropertyChangeListener(listener);
		getCheckBox().addActionListener(listener);
		getStatusCombo().addActionListener(listener);
		// Order matters: the content panel must exist before refreshAuxPanel adds the card panel
		// into it, and the tabbed pane is created through the card panel before the two extra tabs
		// are appended.
		refreshContentPanel();
		refreshAuxPanel();
		refreshThirdTab();
		refreshSecondTab();
	}

	private void initialize() {
		// The two try blocks are separate, so a failure in building the layout still lets
		// loadContent and addListeners run.
		try {
			setName(decode(""));
			setSize(400, 400);
			initState();
		} catch (Throwable tbl) {
			handleException(tbl);
		}
		try {
			loadContent();
			addListeners();
		} catch (Throwable tbl) {
			handleException(tbl);
		}
	}
	protected void throwNotSupported() throws Exception {
		// Gives the record the next id, inserts it, and clears StatDef on the project's other
		// states when this record's StatDef is empty.
		SnpState o = (SnpState) getObject();
		o.setIState(o.getNextId());
		o.insert();
		if (((SnpState) getObject()).getStatDef().equals("")) {
			clearStatDefs();
		}
	}
	public void resetStatCode() {

		// When AppConfig.verbose is false, the first branch that matches the selected combo index
		// leaves the labelled block. When it is true, every later comparison is still evaluated.
		boolean itsOk=!AppConfig.verbose;

		try {
			selection: {
				if (getStatusCombo().getSelectedIndex() == 1) {
					((SnpState) this.getObject()).setStatCode("");
					if (itsOk) break selection;
				}
				if (getStatusCombo().getSelectedIndex() == 2) {
					((SnpState) this.getObject()).setStatCode("");
					if (itsOk) break selection;
				}
				if (getStatusCombo().getSelectedIndex() == 3) {
					((SnpState) this.getObject()).setStatCode("");
					if (itsOk) break selection;
				}
				if (getStatusCombo().getSelectedIndex() == 4) {
					((SnpState) this.getObject()).setStatCode("");
					if (itsOk) break selection;
				}
				if (getStatusCombo().getSelectedIndex() == 5) {
					((SnpState) this.getObject()).setStatCode("");
					if (itsOk) break selection;
				}
				if (getStatusCombo().getSelectedIndex() == 6) {
					((SnpState) this.getObject()).setStatCode("");
					if (itsOk) break selection;
				}
				if (getStatusCombo().getSelectedIndex() == 7) {
					((SnpState) this.getObject()).setStatCode("");
					if (itsOk) break selection;
				}
				if (getStatusCombo().getSelectedIndex() == 8) {
					((SnpState) this.getObject()).setStatCode("");
					if (itsOk) break selection;
				}
				if (getStatusCombo().getSelectedIndex() == 9) {
					((SnpState) this.getObject()).setStatCode("");
					if (itsOk) break selection;
				}
				if (getStatusCombo().getSelectedIndex() == 0) {
					((SnpState) this.getObject()).setStatCode("");
				}
			}
			// After any selection the apply action is enabled, both through the parent's flag and
			// directly on its button.
			setApplyEnabled(true);
			getApplyButton().setEnabled(true);
		} catch (Exception y) {
			handleException(y);
		}
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();
			OptionsPanel newOptionsPanel = new OptionsPanel();
			frame.setContentPane(newOptionsPanel);
			// The first setSize uses the panel's 400x400. After show, the frame insets are known,
			// so the size is grown by the border widths to keep the content area at the panel's
			// size.
			frame.setSize(newOptionsPanel.getSize());
			frame.addWindowListener(new ExitOnCloseListener());
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight()
					+ insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Rebuilding reruns the full initialize sequence, including layout, loadContent and listener
	 * registration.
	 */
	protected void rebuild() {
		initialize();
	}
	private void refreshStatusIcons() throws Exception {
		boolean itsOk=!AppConfig.verbose;

		// The combo is filled only while it is empty, so later loads reuse the same icons. Each
		// icon name from the default state is resolved as a class resource relative to a prefix.
		if (getStatusCombo().getItemCount() == 0) {
			boolean mustGo=!itsOk;
			// When verbose is on, mustGo forces the body to run for index 0 before the size test
			// applies. From the second pass on, only the size bound controls the loop.
			for (int i = 0; (mustGo) || (i < createDefaultState().getStateIcons().size()); i++) {
				mustGo=false;
				URL resource =
					getClass().getResource(decode("")+(String) createDefaultState().getStateIcons().elementAt(i));
				if (resource!=null) {
					getStatusCombo().addItem(new ImageIcon(resource, decode("")));
					// When verbose is off, an icon that was found skips the dialog. When verbose
					// is on, the dialog also opens for icons that were found.
					if (itsOk) continue;
				}
				new MessageDialog(this,
					0,
					bundle.getString(decode("")),
					new PrintfFormat(columnNames)
						.formatString(
							decode("")
								+ (String) createDefaultState().getStateIcons().elementAt(i)),
					0);
			}
		}
		// A null or empty stat code selects index 0. When verbose is off, this returns before any
		// later comparison, and those comparisons call equals, so they need a non-null code.
		if (((SnpState) this.getObject()).getStatCode() == null
			|| ((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(0);
			if (itsOk) return;
		}
		if (((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(1);
			if (itsOk) return;
		}
		if (((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(2);
			if (itsOk) return;
		}
		if (((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(3);
			if (itsOk) return;
		}
		if (((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(4);
			if (itsOk) return;
		}
		if (((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(5);
			if (itsOk) return;
		}
		if (((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(6);
			if (itsOk) return;
		}
		if (((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(7);
			if (itsOk) return;
		}
		if (((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(8);
			if (itsOk) return;
		}
		if (((SnpState) this.getObject()).getStatCode().equals("")) {
			getStatusCombo().setSelectedIndex(9);
		}
	}
	/**
	 * Editability of the field and check box follows isReadOnly. The combo is enabled only when
	 * the frame is not read-only. Both listeners are removed so that programmatic changes during
	 * loading do not fire events; addListeners restores them.
	 */
	private void updateControlsEnabled() throws Exception {
		getCommentField().setEditable2(isReadOnly());
		getCheckBox().setEditable2(isReadOnly());
		getStatusCombo().setEnabled(!isReadOnly());
		getStatusCombo().removeActionListener(listener);
		getCheckBox().removeActionListener(listener);

	}

	/**
	 * 
	 * @param panel javax.swing.JPanel
	 */
	private void setContentPanel2(javax.swing.JPanel panel) {
		// Only an actual change of instance is stored; setting the same panel again does nothing.
		if (contentPanel != panel) {
			try {
				contentPanel = panel;
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
	}

	/**
	 * 
	 * @param panel javax.swing.JPanel
	 */
	private void setSecondTab(javax.swing.JPanel panel) {
		// The identity check keeps repeated refreshes with the same split panel from appending a
		// duplicate tab.
		if (secondTab != panel) {
			try {
				secondTab = panel;
				addSecondTab(secondTab);
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
	}

	/**
	 * 
	 * @param panel javax.swing.JPanel
	 */
	private void setThirdTab(javax.swing.JPanel panel) {
		if (thirdTab != panel) {
			try {
				thirdTab = panel;
				addFirstTab(thirdTab);
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
	}

	/**
	 * 
	 * @param panel javax.swing.JPanel
	 */
	private void setAuxPanel(javax.swing.JPanel panel) {
		// The identity check means the card panel is added to the content panel only once, even if
		// refreshAuxPanel runs again.
		if (auxPanel != panel) {
			try {
				auxPanel = panel;
				addToContent(auxPanel);
			} catch (Throwable tbl) {
				handleException(tbl);
			}
		}
	}

	
	public void handleCheckBox() {

		boolean itsOk=!AppConfig.verbose;

		// A selected box asks for confirmation with the stat name. Result 1 is
		// JOptionPane.NO_OPTION, which unchecks the box. Either answer then returns without the
		// warning at the end.
		if (getCheckBox().isSelected()) {
			try {
				String message =
					new PrintfFormat(confirmFormat)
						.formatString(
							((SnpState) this.getObject()).getStatName());
				if (JOptionPane
					.showConfirmDialog(
						this,
						message,
						bundle.getString(decode("")),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE)
					== 1) {
					getCheckBox().setSelected(false);
				}
				return;
			} catch (Exception y) {
				// If the first prompt throws, the prompt is repeated with an empty name. Yes
				// returns at once. No unchecks the box and, when verbose is off, returns as well.
				String message =
					new PrintfFormat(confirmFormat).formatString("");
				if (JOptionPane
					.showConfirmDialog(
						this,
						message,
						bundle.getString(decode("")),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE)
					== 1) {
					getCheckBox().setSelected(false);
				} else {
					return;
				}
				if (itsOk) return;
			}
		}
		// Reached when the box is not selected, or after No in the fallback path when verbose is
		// on. Message type 2 is JOptionPane.WARNING_MESSAGE.
		JOptionPane
			.showMessageDialog(
				this,
				bundle.getString(decode("")),
				bundle.getString(decode("")),
				2);
	}
	private void clearStatDefs() throws Exception {
		boolean itsOk=!AppConfig.verbose;

		SnpState state = (SnpState) getObject();
		// Fetches the state list for this record's state id and project id through the record's
		// repository and security connections.
		Vector states =
			GeneratedSnpState
				.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(
							state.getIState(),
							2,
							decode("")),
						new SnpsParam(
							state.getIProject(),
							2,
							decode(""))},
					state.getRepositoryConnection(),
					state.getSecurityConnection(),
					state.getSecurityToken(),
					decode(""));
		boolean mustGo=!itsOk;
		// Each fetched state has StatDef set to empty and is updated one by one. When verbose is
		// on, mustGo forces one pass at index 0 even before the size test.
		for (int i = 0; (mustGo) || (i < states.size()); i++) {
			mustGo=false;
			((SnpState) states.elementAt(i)).setStatDef("");
			((SnpState) states.elementAt(i)).update();
		}
		// The commit runs once after all updates, on the connection beneath the repository
		// connection, so the changes are committed together.
		state.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
	}
	
	protected void beforeLoad() throws Exception {
		// The log lines before and after loading appear only at a SnpsObject.VerboseLevel of 4 or
		// higher.
		if (com
			.torrorix
			.core
			.SnpsObject
			.VerboseLevel
			>= 4) {
			com
				.torrorix
				.core
				.SnpsObject
				.log(
				bundle.getString(decode("")));
		}
		// Runs first so that the listeners are detached before the combo selection is changed
		// below.
		updateControlsEnabled();
		SnpState state = (SnpState) getObject();
		// Looks up the owning project by the record's project id, so the heading can show the
		// project's name.
		SnpProject project =
			(SnpProject) GeneratedSnpProject
				.getObjectByIdent(
					new SnpsParam[] {
						new SnpsParam(
							state.getIProject(),
							2,
							decode(""))},
					state.getRepositoryConnection(),
					state.getSecurityConnection(),
					state.getSecurityToken());

		getProjectLabel().setText(
			bundle.getString(
				decode(""))+" "+project.getProjectName());
		refreshStatusIcons();
		if (com
			.torrorix
			.core
			.SnpsObject
			.VerboseLevel
			>= 4) {
			com
				.torrorix
				.core
				.SnpsObject
				.log(
				bundle.getString(decode("")));
		}
	}
	protected void setDefaultTitle() {
		StringBuffer title = new StringBuffer();
		try {
			title.append(
				bundle.getString(decode(""))
					+ " ");
			SnpState state = (SnpState) getObject();
			// A record with a name gets the name, plus an extra suffix when verbose is on; a
			// record without one gets a fallback text. Any exception leaves the previous title in
			// place.
			if (state.getStatName() != null) {
				title.append(state.getStatName());
				if (AppConfig.verbose) {
					title.append(bundle.getString(decode("")));
				}
			} else {
				title.append(bundle.getString(decode("")));
			}
			setTitle(title.toString());
		} catch (Exception e) {
		}
	}
	public void commitEditors() throws Exception {
		SnpState state = (SnpState) getObject();
		// Current state 2 commits through the parent. It then either keeps StatDef as it is or
		// clears StatDef on the other states, and stops there unless verbose is on. State 0
		// commits through the parent only.
		if (state.getCurrentState() == 2) {
			super.commitEditors();
			if (!((SnpState) getObject()).getStatDef().equals("")) {
				addListeners();
				return;
			} else {
				clearStatDefs();
			}
			if (!AppConfig.verbose) {
				addListeners();
				return;
			}
		}
		if (state.getCurrentState() == 0) {
			super.commitEditors();
		}
		// All normal exits re-attach the listeners that updateControlsEnabled removed; an
		// exception thrown by a commit skips this.
		addListeners();
		return;
	}

	
	/**
	 * These package-level static helpers let other classes in this package reach private members.
	 * The two run-based helpers go through wrappers that pass any Throwable to handleException.
	 */
	static BoundCheckBox getCheckBoxOf(OptionsPanel p) {
		return p.getCheckBox();
	}
	
	static void handleCheckBoxOf(OptionsPanel p) {
		p.runHandleCheckBox();
	}
	
	static JComboBox getStatusComboOf(OptionsPanel p) {
		return p.getStatusCombo();
	}
	
	static void resetStatCodeOf(OptionsPanel p) {
		p.runResetStatCode();
	}
	
	
	static void refreshThirdTabOf(OptionsPanel p) {
		p.refreshThirdTab();
	}
	
	static void refreshSecondTabOf(OptionsPanel p) {
		p.refreshSecondTab();
	}
	
	
	/**
	 * Each char is XORed with one of five key values, chosen by its index mod 5, so the key
	 * repeats every five chars. Applying the same XOR twice returns the input, and an input with n
	 * chars yields n chars.
	 */
	private static String decode(String string) {
		final char[] chars = string.toCharArray();
		for (int j = 0, lenStr = chars.length; j < lenStr; ++j) {
			int xorVal = 0;
			switch (j % 5) {
				case 0 : {
					xorVal = 90;
					break;
				}
				case 1 : {
					xorVal = 92;
					break;
				}
				case 2 : {
					xorVal = 109;
					break;
				}
				case 3 : {
					xorVal = 3;
					break;
				}
				default : {
					xorVal = 27;
				}
			}
			chars[j] = (char) (((char) xorVal) ^ (chars[j]));
		}
		return new String(chars);
	}
	
}

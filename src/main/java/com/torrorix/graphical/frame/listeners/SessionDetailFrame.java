/*
 * Builds a Swing edit frame for one session object, creating each label, field, button and panel
 * on first request and handing each editor the object from getObject(). initialize sizes the frame
 * and runs initListeners. That step registers one shared ToolbarActionListener and assembles the
 * content panel, the tabs and the card panel, and then initialize loads content; rebuild simply
 * reruns initialize. ToolbarActionListener routes button, item, mouse and property events by
 * source to guarded handlers, and those handlers send any Throwable to reportError. Kill and
 * restart share enabledFlag so only one runs at a time, and each may first ask to commit or
 * discard pending edits. commitEditors turns mouse-marked begin and end texts into timestamps
 * before the inherited commit runs.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.ComponentException;
import com.torrorix.graphical.dialog.AgentSelectDialog;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectSession;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public class SessionDetailFrame extends ObjectVersionEditFrame {

	/**
	 * Loaded once when the class initializes. The static final strings below read from it, so it
	 * must stay declared above them, because static initializers run in textual order. A missing
	 * bundle or key throws during class initialization, so the class cannot be loaded.
	 */
	private static java.util.ResourceBundle bundle =
		java.util.ResourceBundle.getBundle(decodeString(""));
	
	/**
	 * Reentrancy guard for refreshTabs. It is set while the main tab is being replaced, so a
	 * property change fired during that work does not start a second replacement.
	 */
	private boolean updating = false;
	/**
	 * A single instance serves several sources: the frame's property changes, mouse presses on the
	 * user and password fields, item events of the end date combo, and both buttons. It tells them
	 * apart by comparing the event source with the cached components.
	 */
	ToolbarActionListener listener = new ToolbarActionListener(this);
	
	private javax.swing.JPanel cardPanel = null;
	private javax.swing.JPanel detailPanel = null;
	private javax.swing.JPanel contentPanel = null;
	private javax.swing.JTabbedPane tabbedPane = null;
	private javax.swing.JPanel generalPanel = null;
	private javax.swing.JPanel mainTab = null;
	private com.torrorix.graphical.component.ListComboBox2 statusField = null;
	private com.torrorix.graphical.component.ValueField descriptionField = null;
	private javax.swing.JPanel optionsPanel = null;
	private javax.swing.JLabel nameLabel = null;
	private javax.swing.JLabel valueLabel = null;
	private javax.swing.JLabel valueLabelWide = null;
	private javax.swing.JLabel threadLabel = null;
	private javax.swing.JLabel creationLabel = null;
	private javax.swing.JLabel endLabel = null;
	private javax.swing.JLabel sessionValueLabel = null;
	private javax.swing.JLabel agentLabel = null;
	private javax.swing.JLabel startLabel = null;
	private javax.swing.JPanel listPanel = null;
	private javax.swing.JPanel dateGroupPanel = null;
	private javax.swing.JScrollPane scrollPane = null;
	private com.torrorix.graphical.component.ListComboBox2 startDateField = null;
	private com.torrorix.graphical.component.ListComboBox2 endDateField = null;
	private com.torrorix.graphical.component.BoundTextArea messageArea = null;
	private com.torrorix.graphical.component.ValueField nameField = null;
	private com.torrorix.graphical.component.ValueField shortField = null;
	private com.torrorix.graphical.component.LimitedTextField passwordField = null;
	private com.torrorix.graphical.component.ValueField commentField = null;
	private com.torrorix.graphical.component.LimitedTextField userField = null;
	private javax.swing.JLabel stateLabel = null;
	/**
	 * Set by a mouse press on the user field. commitEditors parses and writes the begin timestamp
	 * only while this is true, and clears it after a successful commit.
	 */
	private boolean beginEdited = false;
	/**
	 * Set by a mouse press on the password field, and it governs the end timestamp in
	 * commitEditors in the same way.
	 */
	private boolean endEdited = false;
	/**
	 * Read once at class load and shown, padded with spaces, as the titled border of the date
	 * group panel.
	 */
	private static final String title = bundle.getString(decodeString(""));
	private javax.swing.JButton killButton = null;
	private javax.swing.JButton restartButton = null;
	private static final String restartMessage =
		bundle.getString(decodeString(""));
	private static final String errorTitle =
		bundle.getString(decodeString(""));
	private javax.swing.JPanel gridPanel = null;
	private javax.swing.JLabel dateLabel = null;
	private javax.swing.JLabel timeLabel = null;
	private javax.swing.JLabel sessionLabel = null;
	/**
	 * getBeginDateSpinner creates this field, getBeginTimeField creates endDateSpinner, and
	 * getEndTimeField creates durationField. When changing the grid panel, trace each cell through
	 * its getter rather than its name.
	 */
	private com.torrorix.graphical.component.ValueField beginDateSpinner = null;
	private com.torrorix.graphical.component.ValueField endDateSpinner = null;
	private com.torrorix.graphical.component.ValueField durationField = null;

	/**
	 * Used by main for a standalone preview. It builds the same layout as the session constructor,
	 * through initialize.
	 */
	public SessionDetailFrame() {
		super();
		initialize();
	}

	public SessionDetailFrame(
		Icon p_icon,
		com.torrorix.dwg.dbobj.SnpSession p_object,
		boolean p_persistent) {
		// The superclass takes the icon, session and persistence flag before initialize runs, so
		// the lazy getters call getObject() only after construction of the base frame.
		super(p_icon, p_object, p_persistent);
		initialize();
	}

	/**
	 * Each handleX wrapper forwards one listener event and passes any Throwable, including Errors,
	 * to handleError, so nothing escapes into the Swing event dispatch thread.
	 */
	private void handleBeginMouse(java.awt.event.MouseEvent e) {
		try {
			markBeginEdited(e);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}

	private void handleEndMouse(java.awt.event.MouseEvent e) {
		try {
			markEndEdited(e);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}

	private void handleItemChanged(java.awt.event.ItemEvent e) {
		try {
			onItemChanged(e);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}

	private void handleKill(java.awt.event.ActionEvent e) {
		try {
			killSession(e);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}

	private void handleRestart(java.awt.event.ActionEvent e) {
		try {
			restartSession(e);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}

	private java.awt.Component addToContentPanel(javax.swing.JPanel p) {
		// Returns the added component, or null when the add fails. getContentPanel2 does not
		// create a panel, so refreshStatus must already have set contentPanel; otherwise the add
		// throws, the error is reported, and null comes back.
		java.awt.Component returnValue = null;
		try {
			returnValue = getContentPanel2().add(p);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
		return returnValue;
	}

	private void addTabPanel(javax.swing.JPanel p) {
		try {
			// Appends the panel after the two tabs inserted by getTabbedPane2, so on the first
			// call it lands at index 2.
			getTabbedPane2().addTab(bundle.getString(decodeString("")), p);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}

	private void showCardPanel() {
		try {
			// Makes the card panel the options panel, and setOptionsPanel then adds it to the
			// content panel. A later call passes the same cached panel, so nothing is added twice.
			setOptionsPanel(getCardPanel());
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}

	private void refreshStatus() {
		try {
			// Points contentPanel at the inherited center panel. This has to run before
			// showCardPanel so that addToContentPanel has a container to add to.
			setContentPanel2(getCenterPanel());
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}

	private void refreshTabs() {
		try {
			// Only the outermost call replaces the main tab. updating is cleared both after
			// success and in the catch, so a failure in setMainTab does not leave the guard set
			// and block later refreshes.
			if (!updating) {
				updating = true;
				setMainTab(getSplitPanel());
				updating = false;
			}
		} catch (java.lang.Throwable t) {
			updating = false;
			handleError(t);
		}
	}
	protected java.util.Vector getObjectsToSave()
		throws java.lang.Exception {
		// Returns a new, empty vector on every call.
		java.util.Vector liste = new java.util.Vector();
		return liste;
	}
	
	/**
	 * Return a JButton
	 */
	private javax.swing.JButton getKillButton() {
		// The first call builds and configures the button, and later calls return the cached one.
		// The listener compares event sources against this same instance, so it must not be
		// replaced. If configuration throws, the partly set-up button stays cached and the error
		// goes to handleError. Every lazy getter below follows this pattern.
		if (killButton == null) {
			try {
				killButton = new javax.swing.JButton();
				killButton.setName(decodeString(""));
				killButton.setText(bundle.getString(decodeString("")));
				killButton.setMaximumSize(new java.awt.Dimension(60, 19));
				killButton.setPreferredSize(new java.awt.Dimension(80, 19));
				killButton.setMinimumSize(new java.awt.Dimension(70, 19));
				killButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return killButton;
	}
	/**
	 * Return a JButton
	 */
	private javax.swing.JButton getRestartButton() {
		if (restartButton == null) {
			try {
				restartButton = new javax.swing.JButton();
				restartButton.setName(decodeString(""));
				restartButton.setText(bundle.getString(decodeString("")));
				restartButton.setMaximumSize(new java.awt.Dimension(60, 19));
				// The preferred width of 70 is what the kill button's right inset in
				// getDetailPanel leaves room for, so changing it shifts the kill button onto or
				// away from this one.
				restartButton.setPreferredSize(new java.awt.Dimension(70, 19));
				restartButton.setMinimumSize(new java.awt.Dimension(70, 19));
				restartButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return restartButton;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getValueLabel() {
		if (valueLabel == null) {
			try {
				valueLabel = new javax.swing.JLabel();
				valueLabel.setName(decodeString(""));
				valueLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return valueLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getValueLabelWide() {
		if (valueLabelWide == null) {
			try {
				valueLabelWide = new javax.swing.JLabel();
				valueLabelWide.setName(decodeString(""));
				// Fixed at 160 by 14 preferred, so the grid cell gets the same width whatever the
				// label text is; the session value label uses the same size.
				valueLabelWide.setPreferredSize(
					new java.awt.Dimension(160, 14));
				valueLabelWide.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return valueLabelWide;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getThreadLabel() {
		if (threadLabel == null) {
			try {
				threadLabel = new javax.swing.JLabel();
				threadLabel.setName(decodeString(""));
				threadLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return threadLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getCreationLabel() {
		if (creationLabel == null) {
			try {
				creationLabel = new javax.swing.JLabel();
				creationLabel.setName(decodeString(""));
				creationLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return creationLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getStateLabel() {
		if (stateLabel == null) {
			try {
				stateLabel = new javax.swing.JLabel();
				stateLabel.setName(decodeString(""));
				stateLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return stateLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getEndLabel() {
		if (endLabel == null) {
			try {
				endLabel = new javax.swing.JLabel();
				endLabel.setName(decodeString(""));
				endLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return endLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getDateLabel() {
		if (dateLabel == null) {
			try {
				dateLabel = new javax.swing.JLabel();
				dateLabel.setName(decodeString(""));
				dateLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return dateLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getTimeLabel() {
		if (timeLabel == null) {
			try {
				timeLabel = new javax.swing.JLabel();
				timeLabel.setName(decodeString(""));
				timeLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return timeLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getSessionLabel() {
		if (sessionLabel == null) {
			try {
				sessionLabel = new javax.swing.JLabel();
				sessionLabel.setName(decodeString(""));
				sessionLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return sessionLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getSessionValueLabel() {
		if (sessionValueLabel == null) {
			try {
				sessionValueLabel = new javax.swing.JLabel();
				sessionValueLabel.setName(decodeString(""));
				sessionValueLabel.setPreferredSize(
					new java.awt.Dimension(160, 14));
				sessionValueLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return sessionValueLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getAgentLabel() {
		if (agentLabel == null) {
			try {
				agentLabel = new javax.swing.JLabel();
				agentLabel.setName(decodeString(""));
				agentLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return agentLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getStartLabel() {
		if (startLabel == null) {
			try {
				startLabel = new javax.swing.JLabel();
				startLabel.setName(decodeString(""));
				startLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return startLabel;
	}
	/**
	 * Return a JLabel
	 */
	private javax.swing.JLabel getNameLabel() {
		if (nameLabel == null) {
			try {
				nameLabel = new javax.swing.JLabel();
				nameLabel.setName(decodeString(""));
				nameLabel.setText(bundle.getString(decodeString("")));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return nameLabel;
	}
	/**
	 * Return a JPanel
	 */
	private javax.swing.JPanel getCardPanel() {
		if (cardPanel == null) {
			try {
				cardPanel = new javax.swing.JPanel();
				cardPanel.setName(decodeString(""));
				// CardLayout holds the tabbed pane as its only card, keyed by the pane's own name.
				// The nested getCardPanel() call sees the field already assigned and returns it
				// without recursing further.
				cardPanel.setLayout(new java.awt.CardLayout());
				cardPanel.setBounds(new java.awt.Rectangle(582, 146, 399, 318));
				getCardPanel().add(getTabbedPane2(), getTabbedPane2().getName());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return cardPanel;
	}
	/**
	 * Return a JPanel
	 */
	private javax.swing.JPanel getDetailPanel() {
		if (detailPanel == null) {
			try {
				detailPanel = new javax.swing.JPanel();
				detailPanel.setName(decodeString(""));
				detailPanel.setAlignmentX(0.5F);
				// GridBag layout in two columns. Row 0 holds the session value label, row 1 the
				// description, row 2 the name label, row 3 the name field, row 4 two labels, row 5
				// the two date combos, row 6 the state label, and row 7 the status combo with both
				// buttons.
				detailPanel.setLayout(new java.awt.GridBagLayout());
				detailPanel.setAlignmentY(0.5F);
				
				java.awt.GridBagConstraints constraintsSessionValueLabel = new java.awt.GridBagConstraints();
				constraintsSessionValueLabel.gridx = 0;
				constraintsSessionValueLabel.gridy = 0;
				constraintsSessionValueLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsSessionValueLabel.insets = new java.awt.Insets(8, 12, 0, 6);
				getDetailPanel().add(getSessionValueLabel(), constraintsSessionValueLabel);
				
				java.awt.GridBagConstraints constraintsDescriptionField = new java.awt.GridBagConstraints();
				constraintsDescriptionField.gridx = 0;
				constraintsDescriptionField.gridy = 1;
				// Description and name span both columns with horizontal fill, so they stretch to
				// the full panel width, while every other cell takes a single column.
				constraintsDescriptionField.gridwidth = 2;
				constraintsDescriptionField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsDescriptionField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsDescriptionField.insets = new java.awt.Insets(0, 12, 0, 12);
				getDetailPanel().add(getDescriptionField(), constraintsDescriptionField);
				
				java.awt.GridBagConstraints constraintsEndDateField = new java.awt.GridBagConstraints();
				constraintsEndDateField.gridx = 0;
				// Row 5 pairs the end date combo in column 0 with the start date combo in column
				// 1, both filling their cells horizontally.
				constraintsEndDateField.gridy = 5;
				constraintsEndDateField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsEndDateField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsEndDateField.insets = new java.awt.Insets(0, 12, 0, 6);
				getDetailPanel().add(getEndDateField(), constraintsEndDateField);
				
				java.awt.GridBagConstraints constraintsStatusField = new java.awt.GridBagConstraints();
				constraintsStatusField.gridx = 0;
				constraintsStatusField.gridy = 7;
				constraintsStatusField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsStatusField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsStatusField.insets = new java.awt.Insets(0, 12, 0, 6);
				getDetailPanel().add(getStatusField(), constraintsStatusField);
				
				java.awt.GridBagConstraints constraintsNameField = new java.awt.GridBagConstraints();
				constraintsNameField.gridx = 0;
				constraintsNameField.gridy = 3;
				constraintsNameField.gridwidth = 2;
				constraintsNameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsNameField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsNameField.insets = new java.awt.Insets(0, 12, 0, 12);
				getDetailPanel().add(getNameField(), constraintsNameField);
				
				java.awt.GridBagConstraints constraintsValueLabelWide = new java.awt.GridBagConstraints();
				constraintsValueLabelWide.gridx = 0;
				constraintsValueLabelWide.gridy = 4;
				constraintsValueLabelWide.anchor = java.awt.GridBagConstraints.WEST;
				constraintsValueLabelWide.insets = new java.awt.Insets(2, 12, 0, 6);
				getDetailPanel().add(getValueLabelWide(), constraintsValueLabelWide);
				
				java.awt.GridBagConstraints constraintsStartDateField = new java.awt.GridBagConstraints();
				constraintsStartDateField.gridx = 1;
				constraintsStartDateField.gridy = 5;
				constraintsStartDateField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsStartDateField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsStartDateField.insets = new java.awt.Insets(0, 6, 0, 12);
				getDetailPanel().add(getStartDateField(), constraintsStartDateField);
				
				java.awt.GridBagConstraints constraintsStateLabel = new java.awt.GridBagConstraints();
				constraintsStateLabel.gridx = 0;
				constraintsStateLabel.gridy = 6;
				constraintsStateLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsStateLabel.insets = new java.awt.Insets(2, 12, 0, 4);
				getDetailPanel().add(getStateLabel(), constraintsStateLabel);
				
				java.awt.GridBagConstraints constraintsValueLabel = new java.awt.GridBagConstraints();
				constraintsValueLabel.gridx = 1;
				constraintsValueLabel.gridy = 4;
				constraintsValueLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsValueLabel.insets = new java.awt.Insets(2, 6, 0, 4);
				getDetailPanel().add(getValueLabel(), constraintsValueLabel);
				
				java.awt.GridBagConstraints constraintsNameLabel = new java.awt.GridBagConstraints();
				constraintsNameLabel.gridx = 0;
				constraintsNameLabel.gridy = 2;
				constraintsNameLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsNameLabel.insets = new java.awt.Insets(2, 12, 0, 4);
				getDetailPanel().add(getNameLabel(), constraintsNameLabel);
				
				java.awt.GridBagConstraints constraintsRestartButton = new java.awt.GridBagConstraints();
				constraintsRestartButton.gridx = 1;
				// Restart and kill share cell (1,7), both anchored east. Restart's right inset of
				// 12 plus its preferred width of 70 gives 82, and kill's right inset of 84 places
				// it 2 pixels to the left of restart instead of on top of it.
				constraintsRestartButton.gridy = 7;
				constraintsRestartButton.anchor = java.awt.GridBagConstraints.EAST;
				constraintsRestartButton.insets = new java.awt.Insets(0, 4, 0, 12);
				getDetailPanel().add(getRestartButton(), constraintsRestartButton);
				
				java.awt.GridBagConstraints constraintsKillButton = new java.awt.GridBagConstraints();
				constraintsKillButton.gridx = 1;
				constraintsKillButton.gridy = 7;
				constraintsKillButton.anchor = java.awt.GridBagConstraints.EAST;
				// If the restart button's width or inset changes, this 84 must change with it to
				// keep the two buttons side by side.
				constraintsKillButton.insets = new java.awt.Insets(0, 4, 0, 84);
				getDetailPanel().add(getKillButton(), constraintsKillButton);
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return detailPanel;
	}
	/**
	 * Return a JPanel
	 */
	private javax.swing.JPanel getListPanel() {
		if (listPanel == null) {
			try {
				listPanel = new javax.swing.JPanel();
				listPanel.setName(decodeString(""));
				listPanel.setPreferredSize(new java.awt.Dimension(171, 19));
				listPanel.setLayout(new java.awt.BorderLayout());
				getListPanel().add(getScrollPane(), decodeString(""));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return listPanel;
	}
	/**
	 * Return a JPanel
	 */
	private javax.swing.JPanel getGridPanel() {
		if (gridPanel == null) {
			try {
				gridPanel = new javax.swing.JPanel();
				gridPanel.setName(decodeString(""));
				// Two columns, with labels in column 0 and short editors in column 1 for rows 0 to
				// 2, and the date group panel spanning both columns in row 3.
				gridPanel.setLayout(new java.awt.GridBagLayout());
				
				java.awt.GridBagConstraints constraintsDateGroupPanel = new java.awt.GridBagConstraints();
				constraintsDateGroupPanel.gridx = 0;
				constraintsDateGroupPanel.gridy = 3;
				constraintsDateGroupPanel.gridwidth = 2;
				constraintsDateGroupPanel.fill = java.awt.GridBagConstraints.BOTH;
				constraintsDateGroupPanel.weightx = 1.0;
				// Only this cell has vertical weight, so the date group panel takes all extra
				// height when the tab grows.
				constraintsDateGroupPanel.weighty = 1.0;
				constraintsDateGroupPanel.insets = new java.awt.Insets(0, 8, 4, 8);
				getGridPanel().add(getDateGroupPanel(), constraintsDateGroupPanel);
				
				java.awt.GridBagConstraints constraintsSessionLabel = new java.awt.GridBagConstraints();
				constraintsSessionLabel.gridx = 0;
				constraintsSessionLabel.gridy = 0;
				constraintsSessionLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsSessionLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsSessionLabel.insets = new java.awt.Insets(8, 12, 0, 12);
				getGridPanel().add(getSessionLabel(), constraintsSessionLabel);
				
				java.awt.GridBagConstraints constraintsTimeLabel = new java.awt.GridBagConstraints();
				constraintsTimeLabel.gridx = 0;
				constraintsTimeLabel.gridy = 1;
				constraintsTimeLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsTimeLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsTimeLabel.insets = new java.awt.Insets(2, 12, 0, 12);
				getGridPanel().add(getTimeLabel(), constraintsTimeLabel);
				
				java.awt.GridBagConstraints constraintsDateLabel = new java.awt.GridBagConstraints();
				constraintsDateLabel.gridx = 0;
				constraintsDateLabel.gridy = 2;
				constraintsDateLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsDateLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsDateLabel.insets = new java.awt.Insets(2, 12, 0, 12);
				getGridPanel().add(getDateLabel(), constraintsDateLabel);
				
				java.awt.GridBagConstraints constraintsDurationField = new java.awt.GridBagConstraints();
				constraintsDurationField.gridx = 1;
				constraintsDurationField.gridy = 0;
				constraintsDurationField.anchor = java.awt.GridBagConstraints.WEST;
				// A horizontal weight of 1.0 on the column 1 editors pushes spare width to that
				// column, and the WEST anchor keeps each 65-pixel editor at its left edge.
				constraintsDurationField.weightx = 1.0;
				constraintsDurationField.insets = new java.awt.Insets(8, 0, 0, 12);
				// Row 0 gets the field from getEndTimeField, row 1 the one from getBeginTimeField,
				// and row 2 the one from getBeginDateSpinner. The constraint variable names do not
				// follow that order.
				getGridPanel().add(getEndTimeField(), constraintsDurationField);
				
				java.awt.GridBagConstraints constraintsEndDateSpinner = new java.awt.GridBagConstraints();
				constraintsEndDateSpinner.gridx = 1;
				constraintsEndDateSpinner.gridy = 1;
				constraintsEndDateSpinner.anchor = java.awt.GridBagConstraints.WEST;
				constraintsEndDateSpinner.weightx = 1.0;
				constraintsEndDateSpinner.insets = new java.awt.Insets(2, 0, 0, 12);
				getGridPanel().add(getBeginTimeField(), constraintsEndDateSpinner);
				
				java.awt.GridBagConstraints constraintsBeginDateSpinner = new java.awt.GridBagConstraints();
				constraintsBeginDateSpinner.gridx = 1;
				constraintsBeginDateSpinner.gridy = 2;
				constraintsBeginDateSpinner.anchor = java.awt.GridBagConstraints.WEST;
				constraintsBeginDateSpinner.weightx = 1.0;
				constraintsBeginDateSpinner.insets = new java.awt.Insets(2, 0, 0, 12);
				getGridPanel().add(getBeginDateSpinner(), constraintsBeginDateSpinner);
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return gridPanel;
	}
	/**
	 * Return a JPanel
	 */
	private javax.swing.JPanel getDateGroupPanel() {
		if (dateGroupPanel == null) {
			try {
				dateGroupPanel = new javax.swing.JPanel();
				dateGroupPanel.setName(decodeString(""));
				// The title is padded with one space on each side before it goes into the etched
				// titled border.
				dateGroupPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), new StringBuffer(" ") .append(title) .append(" ") .toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
				dateGroupPanel.setLayout(new java.awt.GridBagLayout());
				dateGroupPanel.setAlignmentY(0.0F);
				// A width of 4 as both preferred and minimum leaves the width to the BOTH fill in
				// the grid panel. The height is 144 preferred and 147 minimum.
				dateGroupPanel.setPreferredSize(new java.awt.Dimension(4, 144));
				dateGroupPanel.setAlignmentX(0.0F);
				dateGroupPanel.setMinimumSize(new java.awt.Dimension(4, 147));
				// Three columns: row 0 holds the start, creation and thread labels, row 1 the
				// user, password and short fields below them, row 2 the agent label, row 3 the
				// comment field across all columns, row 4 the end label, and row 5 the list panel.
				java.awt.GridBagConstraints constraintsStartLabel = new java.awt.GridBagConstraints();
				constraintsStartLabel.gridx = 0;
				constraintsStartLabel.gridy = 0;
				constraintsStartLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsStartLabel.insets = new java.awt.Insets(2, 4, 0, 4);
				getDateGroupPanel().add(getStartLabel(), constraintsStartLabel);
				
				java.awt.GridBagConstraints constraintsCreationLabel = new java.awt.GridBagConstraints();
				constraintsCreationLabel.gridx = 1;
				constraintsCreationLabel.gridy = 0;
				constraintsCreationLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsCreationLabel.insets = new java.awt.Insets(2, 4, 0, 4);
				getDateGroupPanel().add(getCreationLabel(), constraintsCreationLabel);
				
				java.awt.GridBagConstraints constraintsThreadLabel = new java.awt.GridBagConstraints();
				constraintsThreadLabel.gridx = 2;
				constraintsThreadLabel.gridy = 0;
				constraintsThreadLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsThreadLabel.insets = new java.awt.Insets(2, 4, 0, 12);
				getDateGroupPanel().add(getThreadLabel(), constraintsThreadLabel);
				
				java.awt.GridBagConstraints constraintsAgentLabel = new java.awt.GridBagConstraints();
				constraintsAgentLabel.gridx = 0;
				constraintsAgentLabel.gridy = 2;
				constraintsAgentLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsAgentLabel.insets = new java.awt.Insets(2, 4, 0, 4);
				getDateGroupPanel().add(getAgentLabel(), constraintsAgentLabel);
				
				java.awt.GridBagConstraints constraintsEndLabel = new java.awt.GridBagConstraints();
				constraintsEndLabel.gridx = 0;
				constraintsEndLabel.gridy = 4;
				constraintsEndLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsEndLabel.insets = new java.awt.Insets(2, 4, 0, 4);
				getDateGroupPanel().add(getEndLabel(), constraintsEndLabel);
				
				java.awt.GridBagConstraints constraintsListPanel = new java.awt.GridBagConstraints();
				constraintsListPanel.gridx = 0;
				constraintsListPanel.gridy = 5;
				// The list panel spans all three columns and is the only cell here with weight, so
				// the message scroll area absorbs extra space in both directions.
				constraintsListPanel.gridwidth = 3;
				constraintsListPanel.fill = java.awt.GridBagConstraints.BOTH;
				constraintsListPanel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsListPanel.weightx = 1.0;
				constraintsListPanel.weighty = 1.0;
				constraintsListPanel.insets = new java.awt.Insets(0, 4, 2, 4);
				getDateGroupPanel().add(getListPanel(), constraintsListPanel);
				
				java.awt.GridBagConstraints constraintsUserField = new java.awt.GridBagConstraints();
				constraintsUserField.gridx = 0;
				constraintsUserField.gridy = 1;
				constraintsUserField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsUserField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsUserField.insets = new java.awt.Insets(0, 4, 0, 4);
				getDateGroupPanel().add(getUserField(), constraintsUserField);
				
				java.awt.GridBagConstraints constraintsPasswordField = new java.awt.GridBagConstraints();
				constraintsPasswordField.gridx = 1;
				constraintsPasswordField.gridy = 1;
				constraintsPasswordField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsPasswordField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsPasswordField.insets = new java.awt.Insets(0, 4, 0, 4);
				getDateGroupPanel().add(getPasswordField(), constraintsPasswordField);
				
				java.awt.GridBagConstraints constraintsShortField = new java.awt.GridBagConstraints();
				constraintsShortField.gridx = 2;
				constraintsShortField.gridy = 1;
				constraintsShortField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsShortField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsShortField.insets = new java.awt.Insets(0, 4, 0, 8);
				getDateGroupPanel().add(getShortField(), constraintsShortField);
				
				java.awt.GridBagConstraints constraintsCommentField = new java.awt.GridBagConstraints();
				constraintsCommentField.gridx = 0;
				constraintsCommentField.gridy = 3;
				// The comment field spans all three columns with horizontal fill, so it takes the
				// combined width of the user, password and short fields above it.
				constraintsCommentField.gridwidth = 3;
				constraintsCommentField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsCommentField.anchor = java.awt.GridBagConstraints.WEST;
				constraintsCommentField.insets = new java.awt.Insets(0, 4, 0, 4);
				getDateGroupPanel().add(getCommentField(), constraintsCommentField);
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return dateGroupPanel;
	}
	/**
	 * Return a JPanel
	 */
	private javax.swing.JPanel getContentPanel2() {
		// Returns the field as it is, with no lazy creation. It stays null until refreshStatus
		// assigns it.
		return contentPanel;
	}
	/**
	 * Return a JScrollPane
	 */
	private javax.swing.JScrollPane getScrollPane() {
		if (scrollPane == null) {
			try {
				scrollPane = new javax.swing.JScrollPane();
				scrollPane.setName(decodeString(""));
				// The message area is the scroll pane's viewport view, and the scroll pane in turn
				// fills the list panel.
				getScrollPane().setViewportView(getMessageArea());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return scrollPane;
	}
	/**
	 * Return a JTabbedPane
	 */
	private javax.swing.JTabbedPane getTabbedPane2() {
		if (tabbedPane == null) {
			try {
				tabbedPane = new javax.swing.JTabbedPane();
				tabbedPane.setName(decodeString(""));
				// The general panel goes in at index 0 and the grid panel at index 1. addTabPanel
				// appends any later tab after these two.
				tabbedPane.insertTab(bundle.getString(decodeString("")), null, getGeneralPanel(), null, 0);
				tabbedPane.insertTab(bundle.getString(decodeString("")), null, getGridPanel(), null, 1);
				tabbedPane.setOpaque(true);
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return tabbedPane;
	}
	/**
	 * Return a JPanel
	 */
	private javax.swing.JPanel getGeneralPanel() {
		if (generalPanel == null) {
			try {
				generalPanel = new javax.swing.JPanel();
				generalPanel.setName(decodeString(""));
				generalPanel.setLayout(new java.awt.BorderLayout());
				// The general tab is only a BorderLayout wrapper around the detail panel.
				getGeneralPanel().add(getDetailPanel(), decodeString(""));
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return generalPanel;
	}
	/**
	 * Lists the agents of the repository as name pairs.
	 * While the shared frame flag is set, the bound check is skipped.
	 */
	@SuppressWarnings("unchecked")
	public java.util.Vector getAgentList() throws java.lang.Exception {
		// The verbose flag is read once into a local, so a change to it during the loop has no
		// effect on this call.
		boolean flag = AppConfig.verbose;
		java.util.Vector returnValue = new java.util.Vector();
		// Casts the frame's object to SnpSession. That object supplies the security connection,
		// passed twice, and the token for the agent query.
		com.torrorix.dwg.dbobj.SnpSession o = (com.torrorix.dwg.dbobj.SnpSession) getObject();
		java.util.Vector agents =
			GeneratedSnpAgent.getObjectLst(
				null,
				o.getSecurityConnection(),
				o.getSecurityConnection(),
				o.getSecurityToken(),
				decodeString(""));
		// With the flag clear, check starts true. While i is below the size, check is reset, the
		// loop body adds agent i as a pair with its name on both sides, and i advances. For three
		// agents this adds indexes 0, 1 and 2 and returns at i = 3. For an empty vector it returns
		// an empty result at once.
		int i = 0;
		boolean check = !flag;
		while (true) {
			if (check) {
				if (i < ((java.util.Vector) agents).size()) {
					check = false;
					continue;
				}
				if (!flag)
					return returnValue;
			}
			returnValue.addElement(
				new com.torrorix.tools.core.SnpsStringPair(
					((SnpAgent) ((java.util.Vector) agents).elementAt(i))
						.getAgentName(),
					((SnpAgent) ((java.util.Vector) agents).elementAt(i))
						.getAgentName()));
			i++;
			check = true;
		}
	}
	/**
	 * Return a ListComboBox
	 */
	private com.torrorix.graphical.component.ListComboBox2 getStartDateField() {
		if (startDateField == null) {
			try {
				startDateField = new com.torrorix.graphical.component.ListComboBox2();
				startDateField.setName(decodeString(""));
				// Shows a null item and is optional and not editable until resetFields runs.
				// beforeLoad fills its items from getAgentList.
				startDateField.setNullItemShown(true);
				startDateField.setLabelProperty(decodeString(""));
				startDateField.setCaptionProperty(decodeString(""));
				startDateField.setName2("");
				startDateField.setEmptyLabel(bundle.getString(decodeString("")));
				startDateField.setMinimumSize(new java.awt.Dimension(169, 18));
				// ownClass is a static shared by all three combos and loaded on first use. A
				// ClassNotFoundException becomes NoClassDefFoundError, which the enclosing catch
				// of Throwable still reports. That leaves this combo cached without its id
				// property, size, required flag or value.
				if (ownClass == null) {
					try {
						ownClass = Class.forName(decodeString(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				startDateField.setIdProperty(ownClass.getName());
				startDateField.setEditable2(false);
				startDateField.setLabel(decodeString(""));
				startDateField.setPreferredSize(
					new java.awt.Dimension(169, 18));
				startDateField.setRequired(false);
				startDateField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return startDateField;
	}
	/**
	 * Return a ListComboBox
	 */
	private com.torrorix.graphical.component.ListComboBox2 getEndDateField() {
		if (endDateField == null) {
			try {
				endDateField = new com.torrorix.graphical.component.ListComboBox2();
				endDateField.setName(decodeString(""));
				endDateField.setNullItemShown(true);
				endDateField.setLabelProperty(decodeString(""));
				endDateField.setCaptionProperty(decodeString(""));
				// Unlike the start combo, this one gets a localized name and no empty label, and
				// it is required.
				endDateField.setName2(bundle.getString(decodeString("")));
				endDateField.setMinimumSize(new java.awt.Dimension(169, 18));
				if (ownClass == null) {
					try {
						ownClass = Class.forName(decodeString(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				endDateField.setIdProperty(ownClass.getName());
				endDateField.setEditable2(false);
				endDateField.setLabel(decodeString(""));
				endDateField.setPreferredSize(
					new java.awt.Dimension(169, 18));
				endDateField.setRequired(true);
				// Its items come from getContextPairs in beforeLoad. Its item events reach
				// onItemChanged only while the listener added in initListeners is still
				// registered.
				endDateField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return endDateField;
	}
	/**
	 * Return a ListComboBox
	 */
	private com.torrorix.graphical.component.ListComboBox2 getStatusField() {
		if (statusField == null) {
			try {
				statusField = new com.torrorix.graphical.component.ListComboBox2();
				statusField.setName(decodeString(""));
				// The null item is hidden and the combo is required. beforeLoad fills its items
				// from the status constants of the session GB object.
				statusField.setNullItemShown(false);
				statusField.setLabelProperty(decodeString(""));
				statusField.setCaptionProperty(decodeString(""));
				statusField.setName2(bundle.getString(decodeString("")));
				statusField.setEmptyLabel("");
				statusField.setMinimumSize(new java.awt.Dimension(169, 18));
				if (ownClass == null) {
					try {
						ownClass = Class.forName(decodeString(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				statusField.setIdProperty(ownClass.getName());
				statusField.setEditable2(false);
				statusField.setLabel(decodeString(""));
				statusField.setPreferredSize(
					new java.awt.Dimension(169, 18));
				statusField.setRequired(true);
				statusField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return statusField;
	}
	/**
	 * Return a BoundTextArea
	 */
	private com.torrorix.graphical.component.BoundTextArea getMessageArea() {
		if (messageArea == null) {
			try {
				messageArea = new com.torrorix.graphical.component.BoundTextArea();
				messageArea.setName(decodeString(""));
				// Word wrap is on and Swing editing is off, so the area shows wrapped text that
				// the user cannot type into.
				messageArea.setLineWrap(true);
				messageArea.setEditable2(true);
				messageArea.setWrapStyleWord(true);
				messageArea.setLabel(decodeString(""));
				messageArea.setBounds(new java.awt.Rectangle(0, 0, 160, 120));
				messageArea.setEditable(false);
				messageArea.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return messageArea;
	}
	/**
	 * Return a ValueField
	 */
	private com.torrorix.graphical.component.ValueField getNameField() {
		if (nameField == null) {
			try {
				nameField = new com.torrorix.graphical.component.ValueField();
				nameField.setName(decodeString(""));
				nameField.setEditable2(false);
				nameField.setLabel(decodeString(""));
				nameField.setName2("");
				nameField.setPreferredSize(new java.awt.Dimension(320, 18));
				nameField.setRequired(false);
				nameField.setMinimumSize(new java.awt.Dimension(320, 18));
				// Accepts at most 35 characters. It starts read-only, and resetFields later
				// switches it to editable.
				nameField.setMaxLength(35);
				nameField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return nameField;
	}
	/**
	 * Return a ValueField
	 */
	private com.torrorix.graphical.component.ValueField getShortField() {
		if (shortField == null) {
			try {
				shortField = new com.torrorix.graphical.component.ValueField();
				shortField.setName(decodeString(""));
				shortField.setEditable2(false);
				shortField.setLabel(decodeString(""));
				shortField.setPreferredSize(new java.awt.Dimension(52, 18));
				shortField.setMinimumSize(new java.awt.Dimension(52, 18));
				// Accepts at most 8 characters and is 52 pixels wide, which fits the third column
				// of the date group panel.
				shortField.setMaxLength(8);
				shortField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return shortField;
	}
	/**
	 * Return a LimitedTextField
	 */
	private com.torrorix.graphical.component.LimitedTextField getPasswordField() {
		if (passwordField == null) {
			try {
				passwordField = new com.torrorix.graphical.component.LimitedTextField();
				passwordField.setName(decodeString(""));
				// commitEditors reads this text as the end timestamp when endEdited is set. It
				// accepts up to 250 characters.
				passwordField.setEditable2(false);
				passwordField.setLabel(decodeString(""));
				passwordField.setPreferredSize(new java.awt.Dimension(120, 18));
				passwordField.setMinimumSize(new java.awt.Dimension(120, 18));
				passwordField.setMaxLength(250);
				passwordField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return passwordField;
	}
	/**
	 * Return a ValueField
	 */
	private com.torrorix.graphical.component.ValueField getDescriptionField() {
		if (descriptionField == null) {
			try {
				descriptionField = new com.torrorix.graphical.component.ValueField();
				descriptionField.setName(decodeString(""));
				descriptionField.setEditable2(false);
				descriptionField.setLabel(decodeString(""));
				descriptionField.setName2(bundle.getString(decodeString("")));
				descriptionField.setPreferredSize(new java.awt.Dimension(320, 18));
				// Required, with a localized name and a limit of 436 characters, the largest of
				// the text editors here.
				descriptionField.setRequired(true);
				descriptionField.setMinimumSize(new java.awt.Dimension(320, 18));
				descriptionField.setMaxLength(436);
				descriptionField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return descriptionField;
	}
	/**
	 * Return a ValueField
	 */
	private com.torrorix.graphical.component.ValueField getBeginDateSpinner() {
		if (beginDateSpinner == null) {
			try {
				beginDateSpinner = new com.torrorix.graphical.component.ValueField();
				beginDateSpinner.setName(decodeString(""));
				// Created editable, unlike the other text fields, and placed in row 2 of the grid
				// panel.
				beginDateSpinner.setEditable2(true);
				beginDateSpinner.setLabel(decodeString(""));
				beginDateSpinner.setPreferredSize(new java.awt.Dimension(65, 18));
				beginDateSpinner.setMinimumSize(new java.awt.Dimension(65, 18));
				beginDateSpinner.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return beginDateSpinner;
	}
	/**
	 * Return a ValueField
	 */
	private com.torrorix.graphical.component.ValueField getBeginTimeField() {
		// Creates and caches endDateSpinner, which goes in row 1 of the grid panel.
		if (endDateSpinner == null) {
			try {
				endDateSpinner = new com.torrorix.graphical.component.ValueField();
				endDateSpinner.setName(decodeString(""));
				endDateSpinner.setEditable2(true);
				endDateSpinner.setLabel(decodeString(""));
				endDateSpinner.setPreferredSize(new java.awt.Dimension(65, 18));
				endDateSpinner.setMinimumSize(new java.awt.Dimension(65, 18));
				endDateSpinner.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return endDateSpinner;
	}
	/**
	 * Return a ValueField
	 */
	private com.torrorix.graphical.component.ValueField getEndTimeField() {
		// Creates and caches durationField, which goes in row 0 of the grid panel.
		if (durationField == null) {
			try {
				durationField = new com.torrorix.graphical.component.ValueField();
				durationField.setName(decodeString(""));
				durationField.setEditable2(true);
				durationField.setLabel(decodeString(""));
				durationField.setPreferredSize(new java.awt.Dimension(65, 18));
				durationField.setMinimumSize(new java.awt.Dimension(65, 18));
				durationField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return durationField;
	}
	/**
	 * Return a ValueField
	 */
	private com.torrorix.graphical.component.ValueField getCommentField() {
		if (commentField == null) {
			try {
				commentField = new com.torrorix.graphical.component.ValueField();
				commentField.setName(decodeString(""));
				// Accepts at most 35 characters and spans the full width of row 3 in the date
				// group panel.
				commentField.setEditable2(false);
				commentField.setLabel(decodeString(""));
				commentField.setPreferredSize(new java.awt.Dimension(320, 18));
				commentField.setMinimumSize(new java.awt.Dimension(320, 18));
				commentField.setMaxLength(35);
				commentField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return commentField;
	}
	/**
	 * Return a LimitedTextField
	 */
	private com.torrorix.graphical.component.LimitedTextField getUserField() {
		if (userField == null) {
			try {
				userField = new com.torrorix.graphical.component.LimitedTextField();
				userField.setName(decodeString(""));
				// commitEditors reads this text as the begin timestamp when beginEdited is set,
				// and a mouse press on it sets that flag.
				userField.setEditable2(false);
				userField.setLabel(decodeString(""));
				userField.setPreferredSize(new java.awt.Dimension(120, 18));
				userField.setMinimumSize(new java.awt.Dimension(120, 18));
				userField.setMaxLength(250);
				userField.setValue2(getObject());
			} catch (java.lang.Throwable t) {
				handleError(t);
			}
		}
		return userField;
	}
	/**
	 * Called whenever the part throws an exception.
	 */
	private  void handleError(Throwable e){
		// Every handler and lazy getter funnels here, so each caught Throwable goes to the
		// inherited reportError.
		reportError(e);
	}

	private void initSecurity() throws SecurityAccessException {
	}

	/**
	 * Registers the listeners and builds the panels.
	 */
private void initListeners()
	throws
	java.lang.Exception
{
	// Returns before any registration while the inherited isUpdating() is true.
	if( isUpdating() )	return;

	addPropertyChangeListener(listener);

	getUserField().addMouseListener( listener );
	getPasswordField().addMouseListener( listener );
	getEndDateField().addItemListener( listener );
	getKillButton().addActionListener( listener );
	getRestartButton().addActionListener( listener );
	// Order matters. refreshStatus sets the content panel, refreshTabs adds the split panel as a
	// tab of the tabbed pane, and showCardPanel puts the card panel holding that tabbed pane into
	// the content panel.
	refreshStatus();
	refreshTabs();
	showCardPanel();
}

/**
	 * Initializes the frame.
	 */
private void initialize()  {
	try {
		setName(decodeString(""));
		// Preferred, current and minimum size are all 400 by 450, so the frame cannot be shrunk
		// below its initial size.
		setPreferredSize(new java.awt.Dimension(400, 450));
		setSize(400, 450);
		setMinimumSize(new java.awt.Dimension(400, 450));
		// A failure here is reported and does not stop the second block, so content still loads.
		initListeners();
	} catch (java.lang.Throwable t) {
		handleError(t);
	}
	try {
		// Kept in a separate try, so a failure in listener setup does not skip loading content.
		loadContent();
		initSecurity();
	} catch (Throwable t) {
		handleError(t);
	}
}

public void updateButtonStates() 
  throws Exception
  {
    SnpSession s = (SnpSession) this.getObject();
    // Expects a non-null session status. The restart test always calls getSessStatus().equals, so
    // a null status throws NullPointerException to the caller.
    if ((s.getThreadId() != null) && (s.getThreadCreation() != null) && (s.getSessStatus().equals(DwgObject.STATUS_RUNNING_CODE)))
      {
        // Kill needs a thread id, a thread creation time and the running status; checkPassword
        // then decides, and the verbose flag turns the button off afterwards whatever
        // checkPassword returned.
        getKillButton().setEnabled(checkPassword(decodeString("")));
        if (AppConfig.verbose)
            getKillButton().setEnabled(false);
      }
    else
      {
        getKillButton().setEnabled(false);
      }
    if ((s.getSessStatus().equals(DwgObject.STATUS_ERROR_CODE))||(s.getSessStatus().equals(DwgObject.STATUS_WAITING_CODE))||(s.getSessStatus().equals(DwgObject.STATUS_SKIPPED_CODE))) 
      {
        // Restart is offered for error, waiting or skipped status, subject to checkPassword, and
        // is again forced off when the verbose flag is set.
        getRestartButton().setEnabled(checkPassword(decodeString("")));
        if (AppConfig.verbose)
            getRestartButton().setEnabled(false);
      }
    else
      {
        getRestartButton().setEnabled(false);
      }
  }
	
	public void killSession(java.awt.event.ActionEvent actionEvent) {
		// The check and set of enabledFlag happen under the frame's lock, so a second kill or
		// restart that arrives while one is running returns at once. The work itself runs outside
		// the lock.
		synchronized( this )
		{
			if( !enabledFlag ) enabledFlag = true;
			else return;
		}
		try
		{
			com.torrorix.dwg.DwgObject o = null;
			o =  (com.torrorix.dwg.DwgObject)this.getObject();
			try
			{
				if( isApplyEnabled() )
				{
					// With unapplied edits, yes commits them and stops if commitEditors throws
					// ComponentException. No reloads the object and rebuilds the frame. Cancel
					// aborts. Any other answer, such as closing the dialog, continues with neither
					// a commit nor a reload.
					switch( javax.swing.JOptionPane.showConfirmDialog( this, ObjectEditFrame.message ) )
					{
						case JOptionPane.YES_OPTION: try{
							commitEditors();
						} catch( ComponentException ce ){ return;
						}
						break;
						case JOptionPane.NO_OPTION: o.refresh();
						rebuild();
						break;
						case JOptionPane.CANCEL_OPTION:return;
						default:break;
					}
				}
				// Status is checked again after the edit handling, so kill is sent only to a
				// session that is still running. The object is then refreshed and the frame
				// rebuilt to show the new state.
				if( ( ( com.torrorix.dwg.dbobj.SnpSession )o ).getSessStatus().equals( DwgObject.STATUS_RUNNING_CODE ) )
				{
					( ( com.torrorix.dwg.dbobj.SnpSession )o ).kill();
					o.refresh();
					rebuild();
				}
			}
			catch( java.lang.Exception e )
			{
				// Any Exception is shown with its full stack trace text in an error dialog instead
				// of being rethrown.
				java.io.StringWriter sw = new java.io.StringWriter();
				e.printStackTrace( new java.io.PrintWriter( sw ) );
				new ErrorMessageDialog(this, 0, bundle.getString(decodeString("")), sw.toString());
			}
		}
		finally			
		{
			// Runs on every exit from the try, including the early returns for cancel or a failed
			// commit, so the guard is released for the next action.
			enabledFlag = false;
		}
	}

	public void restartSession(java.awt.event.ActionEvent actionEvent) {
		synchronized( this )
		{
			// Shares enabledFlag with killSession, so a restart cannot start while a kill is
			// running and the reverse.
			if( !enabledFlag ) enabledFlag = true;
			else return;
		}
		try
		{
			com.torrorix.dwg.DwgObject o = null;
			o =  (com.torrorix.dwg.DwgObject)this.getObject();
			try
			{
				if( isApplyEnabled() )
				{
					switch( javax.swing.JOptionPane.showConfirmDialog( this, ObjectEditFrame.message ) )
					{
						case JOptionPane.YES_OPTION: try{
							commitEditors();
						} catch( ComponentException ce ){ return;
						}
						break;
						case JOptionPane.NO_OPTION: o.refresh();
						rebuild();
						break;
						case JOptionPane.CANCEL_OPTION:return;
						default:break;
					}
				}
				// Restart applies only to error, waiting or skipped status, the same set that
				// enables the button in updateButtonStates. The confirmation dialog, refresh and
				// rebuild follow only when selectAndExecuteAgent returns true.
				if( ( ( com.torrorix.dwg.dbobj.SnpSession )o ).getSessStatus().equals( DwgObject.STATUS_ERROR_CODE ) ||
					( ( com.torrorix.dwg.dbobj.SnpSession )o ).getSessStatus().equals( DwgObject.STATUS_WAITING_CODE ) ||
					( ( com.torrorix.dwg.dbobj.SnpSession )o ).getSessStatus().equals( DwgObject.STATUS_SKIPPED_CODE ) )
				{
					if( selectAndExecuteAgent() )
					{
						new KeyDismissDialog( this, 1,
							bundle.getString(decodeString("")),
							restartMessage, 0 );
						o.refresh();
						rebuild();
					}
				}
			}
			catch( java.lang.Exception e )
			{
				java.io.StringWriter sw = new java.io.StringWriter();
				e.printStackTrace( new java.io.PrintWriter( sw ) );
				// Unlike killSession, which looks its title up from the bundle here, this uses the
				// errorTitle string read at class load.
				new ErrorMessageDialog(this, 0, errorTitle , sw.toString());
			}
		}
		finally			
		{
			enabledFlag = false;
		}
	}

public static void main( String args[] )
{
	try
	{
		javax.swing.JFrame frame = new javax.swing.JFrame();
		// Builds the frame with no session and sets it as the window's content pane. Exceptions
		// are printed rather than reported, because no frame may exist to report them.
		SessionDetailFrame val = new SessionDetailFrame();
		frame.setContentPane( val );
		frame.setSize( val.getSize() );
		frame.addWindowListener( new ExitOnCloseListener() );
		frame.show();
		java.awt.Insets insets = null;
		insets = frame.getInsets();
		// Grows the window by its insets so the content area matches the panel size. With a 400 by
		// 450 panel, left and right insets of 8, a top inset of 30 and a bottom inset of 8, the
		// window becomes 416 by 488.
		frame.setSize( frame.getWidth() + insets.left + insets.right,
								   frame.getHeight()+ insets.top + insets.bottom );
		frame.setVisible(true);
	}
	catch( java.lang.Throwable t )
	{
		java.lang.System.err.println(decodeString(""));
		t.printStackTrace(java.lang.System.out);
	}
}
protected void rebuild()
{
	// Reruns all of initialize: sizing, listener registration, panel assembly and content loading.
	initialize();
}
/**
 * Propose la selection d'un agent pour relancer la session
 */
private boolean selectAndExecuteAgent() throws Exception
{
	SnpAgent a = null;
	SnpSession s = (SnpSession) this.getObject();
	// The dialog gets the session and is shown before its result is read; the code reads the
	// result only once show returns.
	AgentSelectDialog d = new AgentSelectDialog(s);
	d.show();
	// Only a dialog result of 0 goes ahead. Any other result returns false, and nothing is
	// executed.
	if (d.getResult() == 0)
	{
		a = d.getSelectedAgent();
		// If an agent is selected and its name differs from the decodeString reference, the
		// session runs remotely, and the method returns true when the verbose flag is clear. A
		// null agent, a matching name or the verbose flag lead to localExecute instead, and that
		// path also returns true.
		if ((a != null) && (!a.getAgentName().equals(decodeString(""))))
		{
			s.remoteExecute(a);
			if (!AppConfig.verbose)
				return true;
		}
		s.localExecute();
		return true;
	}
	return false;
}

private void resetFields()
	throws
	java.lang.Exception
{
	// The text editors, combos and spinners become editable. The status combo is editable exactly
	// when isReadOnly() is true, and kill and restart are enabled exactly when it is false, until
	// updateButtonStates narrows them in beforeLoad.
	getNameField().setEditable2(true);
	getShortField().setEditable2(true);
	getPasswordField().setEditable2(true);
	getDescriptionField().setEditable2(true);
	getCommentField().setEditable2(true);
	getUserField().setEditable2(true);
	getStartDateField().setEditable2(true);
	getEndDateField().setEditable2(true);
	getStatusField().setEditable2(isReadOnly());
	getKillButton().setEnabled(!isReadOnly());
	getRestartButton().setEnabled(!isReadOnly());
	getBeginDateSpinner().setEditable2(true);
	getBeginTimeField().setEditable2(true);
	getEndTimeField().setEditable2(true);
	// After this the end date combo's changes no longer reach onItemChanged, until initListeners
	// registers the listener again.
	getEndDateField().removeItemListener( listener );
}

private void setContentPanel2(javax.swing.JPanel newValue) {
	// A plain assignment. Unlike the two setters below, it adds nothing to any container.
	if (contentPanel != newValue) {
		try {
			contentPanel = newValue;
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
}
private void setMainTab(javax.swing.JPanel newValue) {
	// The tab is added only when the panel reference changes, so repeated refreshTabs calls with
	// the same split panel do not add duplicate tabs.
	if (mainTab != newValue) {
		try {
			mainTab = newValue;
			addTabPanel(mainTab);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
}
/**
 * Sets the optionsPanel property value.
 */
private void setOptionsPanel(javax.swing.JPanel newValue) {
	// The panel is added to the content panel only when the reference changes, so showCardPanel
	// can be called again without adding the card panel a second time.
	if (optionsPanel != newValue) {
		try {
			optionsPanel = newValue;
			addToContentPanel(optionsPanel);
		} catch (java.lang.Throwable t) {
			handleError(t);
		}
	}
}
public void onItemChanged(java.awt.event.ItemEvent e) {
	// Ignores events when the combo has no selection or shows its null label. Otherwise it passes
	// the event with the object's security connection and token to the inherited
	// selectConnectionItem.
	if(getEndDateField().getSelectedItem() != null && !getEndDateField().getSelectedItem().toString().equals(BoundComboBox.nullLabel))
	{
		selectConnectionItem(
			this,
			e,
			((com.torrorix.dwg.DwgObject)this.getObject()).getSecurityConnection(),
			((com.torrorix.dwg.DwgObject)this.getObject()).getSecurityToken());
	}
}
protected void beforeLoad()
	throws
	java.lang.Exception
{
	// Log lines before and after loading appear only when the verbose level is 4 or more.
	if( SnpsObject.VerboseLevel >= 4 )	SnpsObject.log( bundle.getString(decodeString("")) );
	// resetFields runs first so that updateButtonStates, which runs last, has the final say over
	// kill and restart. In between, the status, start date and end date combos are refilled from
	// status constants, agent pairs and context pairs.
	resetFields();
	getStatusField().setItems( getGBObjectSession().getStatusCst() );
	getStartDateField().setItems( getAgentList() );
	getEndDateField().setItems( getContextPairs() );
	updateButtonStates();
	if( SnpsObject.VerboseLevel >= 4 )	SnpsObject.log( bundle.getString(decodeString("")) );
}
protected void setDefaultTitle() {
	java.lang.StringBuffer sbuf = new java.lang.StringBuffer();
	try {
		// The title is a localized prefix and a space, then the session name followed by an extra
		// localized part when the verbose flag is set, or a localized fallback when the name is
		// null.
		sbuf.append((new StringBuffer(bundle.getString(decodeString(""))) .append(" ").toString()));
		if(((com.torrorix.dwg.dbobj.SnpSession)this.getObject()).getSessName() != null){
			sbuf.append(((com.torrorix.dwg.dbobj.SnpSession)this.getObject()).getSessName());
			if (AppConfig.verbose)
			{
				sbuf.append(bundle.getString(decodeString("")));
			}
		}
		else {
			sbuf.append(bundle.getString(decodeString("")));
		}
		// Any exception while building the title, such as a failed cast, is ignored by the catch,
		// so the previous title stays.
		setTitle(sbuf.toString());
	} catch (Exception ex) {
	}
}
public void markEndEdited(java.awt.event.MouseEvent e) {
	// Only records that the field was pressed, and commitEditors acts on it. Mouse presses are
	// counted, not text changes, so typing into a field without pressing it does not set the flag.
	endEdited = true;
}
public void markBeginEdited(java.awt.event.MouseEvent e) {
	beginEdited = true;
}
public Date parseDate(String sDate, String sFormat) throws Exception
{
	// Returns null for null or blank text. Otherwise a new SimpleDateFormat with the given pattern
	// parses the text and throws ParseException when the start of the text cannot be parsed.
	if((sDate == null) || (sDate.trim().equals("")) ) return null;
	DateFormat df = null;
	java.util.Date d = null;
	df = new SimpleDateFormat( sFormat );
	d = df.parse( sDate );
	return d;
}
public void commitEditors()
	throws
	Exception
{
	// Throws ClassCastException right away if the object is not a SnpSession. That happens before
	// the try, so it reaches the caller.
	com.torrorix.dwg.dbobj.SnpSession obj = (com.torrorix.dwg.dbobj.SnpSession)getObject();
	try
	{
		if( beginEdited )
		{
			String strVal = getUserField().getText().trim();
			// Blank text leaves the begin time unchanged. Otherwise the parsed date's milliseconds
			// become a java.sql.Timestamp, so a pattern without time fields gives midnight of that
			// day in the default time zone.
			if( strVal.length() != 0 ) obj.setSessBeg( new java.sql.Timestamp( parseDate( strVal, bundle.getString(decodeString("")) ).getTime() ));
		}
		if( endEdited )
		{
			String strVal = getPasswordField().getText().trim();
			// The end time follows the same rule, using the password field text and its own bundle
			// pattern.
			if( strVal.length() != 0 )
				obj.setSessEnd( new java.sql.Timestamp( parseDate( strVal, bundle.getString(decodeString("")) ).getTime() ));
		}
		// The flags are cleared only after the inherited commit succeeds, so after a failure the
		// next commit parses both texts again.
		super.commitEditors();
		beginEdited = endEdited = false;
	}
	catch( Exception ce )
	{
		if( ce instanceof  ParseException )
		{
			// On a bad date the user sees a dismissable message, and the apply button is enabled
			// again so the edit can be corrected and retried. Without the verbose flag nothing
			// more happens.
			new KeyDismissDialog( getGlassPane(), 0,
				bundle.getString(decodeString("")),
				new PrintfFormat( bundle.getString(decodeString("")) )
					.formatString( bundle.getString(decodeString("")) ), 0 );
			getApplyButton().setEnabled( true );
			if( !AppConfig.verbose )
				return;
		}
		// ComponentException is dropped without a report. Every other exception, including a
		// ParseException when the verbose flag is set, goes to handleError. Nothing is rethrown,
		// so the caller returns normally.
		if( !( ce instanceof ComponentException ) )
		{
			handleError( ce );
		}
	}
}
protected DwgGBObjectSession getGBObjectSession()
{
	// Uses the shared default GB object and sets its main object on every call, so callers get
	// that shared object bound to this frame's mainObject at the time of the call.
	DwgGBObjectSession gb =
		(DwgGBObjectSession)DwgGBObjectSession.getDefaultDwgGBObject();
	gb.setMainObject((DwgObject)mainObject);
	return gb;
}

private static String decodeString(String str) {
	// XORs each character with one of five constants chosen by its index modulo 5; for example,
	// index 7 uses the third constant because 7 % 5 is 2. Applying the method twice restores the
	// input, and a null argument throws NullPointerException.
	StringBuffer sb = new StringBuffer(new String(str));
	for (int i = 0; i < sb.length(); ++i) {
		char c = sb.charAt(i);
		switch (i % 5) {
		case 0: c = (char) (c ^ 0x60); break;
		case 1: c = (char) (c ^ 0x23); break;
		case 2: c = (char) (c ^ 0x19); break;
		case 3: c = (char) (c ^ 0x53); break;
		default: c = (char) (c ^ 0x33); break;
		}
		sb.setCharAt(i, c);
	}
	return sb.toString();
}
/**
 * Holds the class resolved by the first date or status combo to be built, and the later combos
 * reuse it instead of loading it again.
 */
static Class ownClass;

/**
 * Forwards the events of the frame's fields and buttons to its handlers.
 */
static final class ToolbarActionListener extends java.awt.event.MouseAdapter
	implements java.awt.event.ActionListener, java.awt.event.ItemListener, java.beans.PropertyChangeListener {
	/**
	 * The frame whose cached getters are used to identify event sources and whose handlers receive
	 * the events.
	 */
	final SessionDetailFrame frame;

	ToolbarActionListener(SessionDetailFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Two separate tests: the buttons are different instances, so an event's source matches at
		// most one of them.
		if (e.getSource() == frame.getKillButton())
			frame.handleKill(e);
		if (e.getSource() == frame.getRestartButton())
			frame.handleRestart(e);
	}

	public void itemStateChanged(java.awt.event.ItemEvent e) {
		// Only the end date combo is checked, because it is the only component this listener is
		// registered on for item events.
		if (e.getSource() == frame.getEndDateField())
			frame.handleItemChanged(e);
	}

	public void mousePressed(java.awt.event.MouseEvent e) {
		// The user field press marks the begin as edited and the password field press marks the
		// end; presses on any other source are ignored.
		if (e.getSource() == frame.getUserField())
			frame.handleBeginMouse(e);
		if (e.getSource() == frame.getPasswordField())
			frame.handleEndMouse(e);
	}

	public void propertyChange(java.beans.PropertyChangeEvent e) {
		// Only property changes fired by the frame itself under the name given by decodeString
		// trigger refreshTabs, whose updating flag stops nested refreshes.
		if (e.getSource() == frame && e.getPropertyName().equals(decodeString("")))
			frame.refreshTabs();
	}
}

}

/*
 * Builds and runs a Swing edit window for a session step log (SnpStepLog). Inside it, a card panel
 * holds a tabbed pane with two fixed tabs of labels, value fields and combo boxes, and the
 * superclass form panel is appended as a further tab. Construction calls initialize, which sizes
 * the window and registers one shared listener. It then wires the content panel and card panel,
 * and finally loads content and fills values. loadStepLog looks up the SnpSessStep matching the
 * edited log and binds five controls to it; those five are the only controls not bound to
 * getObject() when they are created. saveObject commits the editors, updates the step when its
 * state is 2, then commits the log and reloads the fields and title.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpSessStep;
import com.torrorix.dwg.dbobj.SnpStepLog;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessStep;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.icon.StatusConstants;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectSessStep;
import com.torrorix.graphical.gbo.DwgGBObjectStepLog;
import com.torrorix.sql.SnpsParam;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Fen&ecirc;tre d'&eacute;dition d'une &eacute;tape de log de session.
 */
public class ComboPanel extends ObjectVersionEditFrame {
	/**
	 * Loaded once when the class initialises. Every label text, tab title, combo name and log
	 * message below is read from this bundle, so a missing key fails whichever getter or static
	 * field asks for it.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	/**
	 * The step found by loadStepLog for the edited log. It is assigned only through setStep and
	 * stays null until that lookup has run; getObjectsToUpdate, initValues and setDefaultTitle all
	 * read it.
	 */
	private SnpSessStep stepSession;
	private JPanel cardPanel = null;
	private JPanel contentPanel = null;
	private JPanel subPanel = null;
	private JLabel stepLabel = null;
	private JLabel endLabel = null;
	private JPanel firstTabPanel = null;
	private JTabbedPane tabbedPane = null;
	private JPanel firstTab = null;
	private JPanel secondTab = null;
	private ListComboBox2 stepTypeCombo = null;
	private JLabel startLabel = null;
	private JLabel titleLabel = null;
	private JLabel resultLabel = null;
	/**
	 * A check box, not a text field, placed in the parameters panel. It is bound to the step by
	 * bindStep, and lockFields sets its editability.
	 */
	private BoundCheckBox errorCountField = null;
	private ListComboBox2 typeCombo = null;
	private ValueField maxErrField = null;
	private ValueField countField = null;
	private ValueField typeField = null;
	private JLabel sessionLabel = null;
	private JLabel nameLabel = null;
	private JLabel typeLabel = null;
	private JLabel ownerLabel = null;
	private JLabel seqLabel = null;
	private ListComboBox2 statusCombo = null;
	private BoundTextArea messageArea = null;
	private ValueField sessionField = null;
	private ValueField runField = null;
	private ValueField endField = null;
	private ValueField statusField = null;
	private JLabel countLabel = null;
	private JLabel statusLabel = null;
	private JLabel dateLabel = null;
	private JLabel infoLabel = null;
	private JLabel errorLabel = null;
	private JPanel secondTabPanel = null;
	private JPanel footerPanel = null;
	private JScrollPane scrollPane = null;
	private ValueField dateField = null;
	private ValueField codeField = null;
	private ValueField descField = null;
	private ValueField seqField = null;
	private JLabel messageLabel = null;
	private JPanel detailsPanel = null;
	private ValueField startField = null;
	/**
	 * The last panel handed to setCurrentPanel; comparing against it keeps the same form panel
	 * from being added as a second tab.
	 */
	private JPanel currentPanel = null;
	private JPanel headerPanel = null;
	private JPanel blankPanel = null;
	private JLabel runLabel = null;
	private JPanel paramsPanel = null;
	/**
	 * Guard for refreshStatus. It is true only while setCurrentPanel runs inside refreshStatus, so
	 * a nested call made during that time does nothing. The catch there resets it, so a failure
	 * cannot leave refreshes blocked.
	 */
	private boolean refreshing = false;
	// Listener
	ListenerEnDur listener = new ListenerEnDur();
	private ValueField stepNameField = null;
	/**
	 * Titles for the two bordered panels, read from the bundle once at class load. getParamsPanel
	 * and getDetailsPanel pad each one with one space on either side before putting it in the
	 * border.
	 */
	private final static String paramsTitle = bundle.getString(decode(""));
	private final static String detailsTitle = bundle.getString(decode(""));
	/**
	 * Static and shared by all instances. Whichever of the three combo getters runs first fills it
	 * through Class.forName, and later getters, in this or another window, reuse the loaded class
	 * instead of looking it up again.
	 */
	static Class idClass;

/**
 * Builds the window without passing an icon or edited object to the superclass; main uses this
 * form. initialize runs exactly as in the other constructors.
 */
public ComboPanel() {
	initialize();
}

/**
 * The superclass constructor runs first, so getObject() already has a value when initialize builds
 * the bound fields.
 */
public ComboPanel(Icon icon, DwgBasicGBObject p) throws Exception {
	super(icon,p);
	initialize();
}

/**
 * Same as the two-argument form, with the dialog flag passed on to the superclass.
 */
public ComboPanel(Icon icon, DwgBasicGBObject p,boolean isDialog) throws Exception {
	super(icon,p,isDialog);
	initialize();
}

/**
 * Wraps onItemChanged so that any Throwable it raises is reported through handleError instead of
 * escaping into the Swing event dispatch.
 */
private void handleItemChanged(ItemEvent event) {
	try {
		onItemChanged(event);
	} catch (Throwable exc) {
		handleError(exc);
	}
}

/**
 * Adds the panel to whatever getContentPanel() returns at that moment and gives back the component
 * returned by add. If the content panel is still null, the exception is reported and null is
 * returned.
 */
private Component addPanel(JPanel panel) {
	Component comp = null;
	try {
		comp = getContentPanel().add(panel);
	} catch (Throwable exc) {
		handleError(exc);
	}
	return comp;
}

/**
 * Appends the panel to the tabbed pane as a new last tab. Every panel added this way gets the same
 * bundle title.
 */
private void addTab(JPanel panel) {
	try {
		getTabbedPane().addTab(bundle.getString(decode("")),panel);
	} catch (Throwable exc) {
		handleError(exc);
	}
}

/**
 * Makes the card panel, and with it the tabbed pane, the sub panel. setSubPanel adds it to the
 * content panel only when it differs from the current sub panel, so repeated calls add nothing.
 */
private void showCardPanel() {
	try {
		setSubPanel(getCardPanel());
	} catch (Throwable exc) {
		handleError(exc);
	};
}

/**
 * Adopts the superclass center panel as the content panel. This has to happen before
 * showCardPanel, because addPanel adds into whatever getContentPanel() returns.
 */
private void initContentPanel() {
	try {
		setContentPanel(getCenterPanel());
	} catch (Throwable exc) {
		handleError(exc);
	};
}

/**
 * Fetches the superclass form panel and appends it as a tab when it differs from the current one.
 * Example: on the first run getTabbedPane creates the pane with its fixed tabs at indexes 0 and 1,
 * so the form panel lands at index 2. A later property change that yields the same panel adds
 * nothing.
 */
private void refreshStatus() {
	try {
		if (!refreshing){
			refreshing = true;
			setCurrentPanel(getFormPanel());
			refreshing = false;
		}
	}
	catch (Throwable e) {
		refreshing = false;
		handleError(e);
	}
}

/**
 * Objects saved before the log itself. The vector holds only the step, or is empty when no step
 * has been set, in which case saveObject goes straight to committing the log.
 */
protected Vector getObjectsToUpdate() throws Exception {
	Vector v = new Vector();
	if(null != getStep())
		v.add(getStep());
	return v;
}

/**
 * Every label getter below follows this pattern. The label is created on the first call, named,
 * and given its bundle text. On failure the error is reported and the field may remain null or
 * half set; a later call retries only if the field is still null.
 */
private JLabel getStepLabel() {
	if (stepLabel == null) {
		try {
			stepLabel = new javax.swing.JLabel();
			stepLabel.setName(decode(""));
			stepLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return stepLabel;
}

private JLabel getSessionLabel() {
	if (sessionLabel == null) {
		try {
			sessionLabel = new javax.swing.JLabel();
			sessionLabel.setName(decode(""));
			sessionLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return sessionLabel;
}

private JLabel getDateLabel() {
	if (dateLabel == null) {
		try {
			dateLabel = new javax.swing.JLabel();
			dateLabel.setName(decode(""));
			dateLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return dateLabel;
}

private JLabel getInfoLabel() {
	if (infoLabel == null) {
		try {
			infoLabel = new javax.swing.JLabel();
			infoLabel.setName(decode(""));
			infoLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return infoLabel;
}

private JLabel getNameLabel() {
	if (nameLabel == null){
		try {
			nameLabel = new javax.swing.JLabel();
			nameLabel.setName(decode(""));
			nameLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return nameLabel;
}

private JLabel getCountLabel() {
	if (countLabel == null) {
		try {
			countLabel = new javax.swing.JLabel();
			countLabel.setName(decode(""));
			countLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return countLabel;
}

private JLabel getMessageLabel() {
	if (messageLabel == null) {
		try {
			messageLabel = new javax.swing.JLabel();
			messageLabel.setName(decode(""));
			messageLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return messageLabel;
}

private JLabel getTypeLabel() {
	if (typeLabel == null) {
		try {
			typeLabel = new javax.swing.JLabel();
			typeLabel.setName(decode(""));
			typeLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return typeLabel;
}

private JLabel getStatusLabel2() {
	if (statusLabel == null) {
		try {
			statusLabel = new javax.swing.JLabel();
			statusLabel.setName(decode(""));
			statusLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return statusLabel;
}

private JLabel getOwnerLabel() {
	if (ownerLabel == null) {
		try {
			ownerLabel = new javax.swing.JLabel();
			ownerLabel.setName(decode(""));
			ownerLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return ownerLabel;
}

private JLabel getRunLabel() {
	if (runLabel == null) {
		try {
			runLabel = new javax.swing.JLabel();
			runLabel.setName(decode(""));
			runLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return runLabel;
}

private JLabel getStartLabel() {
	if (startLabel == null) {
		try {
			startLabel = new javax.swing.JLabel();
			startLabel.setName(decode(""));
			startLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return startLabel;
}

private JLabel getEndLabel() {
	if (endLabel == null) {
		try {
			endLabel = new javax.swing.JLabel();
			endLabel.setName(decode(""));
			endLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return endLabel;
}

private JLabel getTitleLabel() {
	if (titleLabel == null) {
		try {
			titleLabel = new javax.swing.JLabel();
			titleLabel.setName(decode(""));
			titleLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return titleLabel;
}

private JLabel getErrorLabel() {
	if (errorLabel == null) {
		try {
			errorLabel = new javax.swing.JLabel();
			errorLabel.setName(decode(""));
			errorLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return errorLabel;
}

private JLabel getResultLabel() {
	if (resultLabel == null) {
		try {
			resultLabel = new javax.swing.JLabel();
			resultLabel.setName(decode(""));
			resultLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return resultLabel;
}

private JLabel getSeqLabel() {
	if (seqLabel == null) {
		try {
			seqLabel = new javax.swing.JLabel();
			seqLabel.setName(decode(""));
			seqLabel.setText(bundle.getString(decode("")));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return seqLabel;
}

/**
 * A card panel at fixed bounds (x 570, y 166, 365 wide, 326 high) with a CardLayout whose only
 * card is the tabbed pane, keyed by the pane's own name. The inner getCardPanel() call does not
 * recurse: the field is already assigned, so it just returns it.
 */
private JPanel getCardPanel() {
	if (cardPanel == null) {
		try {
			cardPanel = new javax.swing.JPanel();
			cardPanel.setName(decode(""));
			cardPanel.setLayout(new java.awt.CardLayout());
			cardPanel.setBounds(570, 166, 365, 326);
			getCardPanel().add(getTabbedPane(), getTabbedPane().getName());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return cardPanel;
}

/**
 * One row inside an etched, titled border: status label in column 0, max-error field in column 1,
 * check box in column 2. Only the check box has weightx 1.0, so it takes all the spare width and
 * the first two cells keep their preferred size. Every cell has insets of 2 and 4.
 */
private JPanel getParamsPanel() {
	if (paramsPanel == null) {
		try {
			paramsPanel = new javax.swing.JPanel();
			paramsPanel.setName(decode(""));
			paramsPanel.setBorder(new javax.swing.border.TitledBorder(
		new javax.swing.border.EtchedBorder(), new StringBuffer(" ").append(paramsTitle).append(" ").toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
			paramsPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsStatusLabel = new java.awt.GridBagConstraints();
			constraintsStatusLabel.gridx = 0; constraintsStatusLabel.gridy = 0;
			constraintsStatusLabel.insets = new java.awt.Insets(2, 4, 2, 4);
			getParamsPanel().add(getStatusLabel2(), constraintsStatusLabel);
			java.awt.GridBagConstraints constraintsMaxErrField = new java.awt.GridBagConstraints();
			constraintsMaxErrField.gridx = 1; constraintsMaxErrField.gridy = 0;
			constraintsMaxErrField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsMaxErrField.insets = new java.awt.Insets(2, 4, 2, 4);
			getParamsPanel().add(getMaxErrField(), constraintsMaxErrField);
			java.awt.GridBagConstraints constraintsErrorCountField = new java.awt.GridBagConstraints();
			constraintsErrorCountField.gridx = 2; constraintsErrorCountField.gridy = 0;
			constraintsErrorCountField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsErrorCountField.weightx = 1.0;
			constraintsErrorCountField.insets = new java.awt.Insets(2, 4, 2, 4);
			getParamsPanel().add(getErrorCountField(), constraintsErrorCountField);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return paramsPanel;
}

/**
 * A grid where gridx and gridy fix each cell, so the order of the adds does not matter. In rows 0
 * and 1 a label and a value field share column 0; the field's left inset of 120 pushes it to the
 * right of its label. Row 2 holds the run label, row 3 the step name across three columns, row 4
 * two labels, row 5 the two type combos. Row 6 holds the parameters panel across two columns,
 * padded 150 pixels wider.
 */
protected JPanel getFirstTabPanel() {
	if (firstTabPanel == null) {
		try {
			firstTabPanel = new javax.swing.JPanel();
			firstTabPanel.setName(decode(""));
			firstTabPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsStepTypeCombo = new java.awt.GridBagConstraints();
			constraintsStepTypeCombo.gridx = 1; constraintsStepTypeCombo.gridy = 5;
			constraintsStepTypeCombo.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsStepTypeCombo.anchor = java.awt.GridBagConstraints.WEST;
			constraintsStepTypeCombo.insets = new java.awt.Insets(0, 6, 0, 12);
			getFirstTabPanel().add(getStepTypeCombo(), constraintsStepTypeCombo);
			java.awt.GridBagConstraints constraintsTypeCombo = new java.awt.GridBagConstraints();
			constraintsTypeCombo.gridx = 0; constraintsTypeCombo.gridy = 5;
			constraintsTypeCombo.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsTypeCombo.anchor = java.awt.GridBagConstraints.WEST;
			constraintsTypeCombo.insets = new java.awt.Insets(0, 12, 0, 6);
			getFirstTabPanel().add(getTypeCombo(), constraintsTypeCombo);
			java.awt.GridBagConstraints constraintsTitleLabel = new java.awt.GridBagConstraints();
			constraintsTitleLabel.gridx = 0; constraintsTitleLabel.gridy = 0;
			constraintsTitleLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsTitleLabel.insets = new java.awt.Insets(8, 12, 0, 4);
			getFirstTabPanel().add(getTitleLabel(), constraintsTitleLabel);
			java.awt.GridBagConstraints constraintsStartLabel = new java.awt.GridBagConstraints();
			constraintsStartLabel.gridx = 0; constraintsStartLabel.gridy = 1;
			constraintsStartLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsStartLabel.insets = new java.awt.Insets(2, 12, 0, 4);
			getFirstTabPanel().add(getStartLabel(), constraintsStartLabel);
			java.awt.GridBagConstraints constraintsTypeField = new java.awt.GridBagConstraints();
			constraintsTypeField.gridx = 0; constraintsTypeField.gridy = 0;
			constraintsTypeField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsTypeField.insets = new java.awt.Insets(8, 120, 0, 4);
			getFirstTabPanel().add(getTypeField(), constraintsTypeField);
			java.awt.GridBagConstraints constraintsCountField = new java.awt.GridBagConstraints();
			constraintsCountField.gridx = 0; constraintsCountField.gridy = 1;
			constraintsCountField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsCountField.insets = new java.awt.Insets(2, 120, 0, 4);
			getFirstTabPanel().add(getCountField(), constraintsCountField);
			java.awt.GridBagConstraints constraintsResultLabel = new java.awt.GridBagConstraints();
			constraintsResultLabel.gridx = 0; constraintsResultLabel.gridy = 4;
			constraintsResultLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsResultLabel.insets = new java.awt.Insets(2, 12, 0, 4);
			getFirstTabPanel().add(getResultLabel(), constraintsResultLabel);
			java.awt.GridBagConstraints constraintsRunLabel = new java.awt.GridBagConstraints();
			constraintsRunLabel.gridx = 0; constraintsRunLabel.gridy = 2;
			constraintsRunLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsRunLabel.insets = new java.awt.Insets(2, 12, 0, 4);
			getFirstTabPanel().add(getRunLabel(), constraintsRunLabel);
			java.awt.GridBagConstraints constraintsStepLabel = new java.awt.GridBagConstraints();
			constraintsStepLabel.gridx = 1; constraintsStepLabel.gridy = 4;
			constraintsStepLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsStepLabel.insets = new java.awt.Insets(2, 6, 0, 4);
			getFirstTabPanel().add(getStepLabel(), constraintsStepLabel);
			java.awt.GridBagConstraints constraintsStepNameField = new java.awt.GridBagConstraints();
			constraintsStepNameField.gridx = 0; constraintsStepNameField.gridy = 3;
			constraintsStepNameField.gridwidth = 3;
			constraintsStepNameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsStepNameField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsStepNameField.insets = new java.awt.Insets(1, 12, 0, 12);
			getFirstTabPanel().add(getStepNameField(), constraintsStepNameField);
			java.awt.GridBagConstraints constraintsParamsPanel = new java.awt.GridBagConstraints();
			constraintsParamsPanel.gridx = 0; constraintsParamsPanel.gridy = 6;
			constraintsParamsPanel.gridwidth = 2;
			constraintsParamsPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsParamsPanel.weightx = 1.0;
			constraintsParamsPanel.ipadx = 150;
			constraintsParamsPanel.insets = new java.awt.Insets(2, 8, 4, 8);
			getFirstTabPanel().add(getParamsPanel(), constraintsParamsPanel);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return firstTabPanel;
}

/**
 * Row 0 holds the message label and start field. The details panel sits below, spanning two
 * columns and two rows, filling both ways with weights of 1.0, so it receives all the spare room
 * when the tab grows.
 */
private JPanel getSecondTabPanel() {
	if (secondTabPanel == null) {
		try {
			secondTabPanel = new javax.swing.JPanel();
			secondTabPanel.setName(decode(""));
			secondTabPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsDetailsPanel = new java.awt.GridBagConstraints();
			constraintsDetailsPanel.gridx = 0;
			constraintsDetailsPanel.gridy = 1;
			constraintsDetailsPanel.gridwidth = 2;
			constraintsDetailsPanel.gridheight = 2;
			constraintsDetailsPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsDetailsPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDetailsPanel.weightx = 1.0; constraintsDetailsPanel.weighty = 1.0;
			constraintsDetailsPanel.insets = new java.awt.Insets(2, 8, 4, 8);
			getSecondTabPanel().add(getDetailsPanel(), constraintsDetailsPanel);
			java.awt.GridBagConstraints constraintsMessageLabel = new java.awt.GridBagConstraints();
			constraintsMessageLabel.gridx = 0; constraintsMessageLabel.gridy = 0;
			constraintsMessageLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsMessageLabel.insets = new java.awt.Insets(8, 12, 0, 12);
			getSecondTabPanel().add(getMessageLabel(), constraintsMessageLabel);
			java.awt.GridBagConstraints constraintsStartField = new java.awt.GridBagConstraints();
			constraintsStartField.gridx = 1; constraintsStartField.gridy = 0;
			constraintsStartField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsStartField.insets = new java.awt.Insets(8, 12, 0, 4);
			getSecondTabPanel().add(getStartField(), constraintsStartField);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return secondTabPanel;
}

/**
 * Two rows of label, field, label, field in columns 0 to 3. A blank panel at column 4 of the
 * second row has weightx 1.0 and absorbs the extra width, which keeps the eight cells packed to
 * the left.
 */
private JPanel getHeaderPanel() {
	if (headerPanel == null) {
		try {
			headerPanel = new javax.swing.JPanel();
			headerPanel.setName(decode(""));
			headerPanel.setAlignmentX(0.0f);
			headerPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsTypeLabel = new java.awt.GridBagConstraints();
			constraintsTypeLabel.gridx = 0; constraintsTypeLabel.gridy = 0;
			constraintsTypeLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsTypeLabel.insets = new java.awt.Insets(0, 4, 0, 4);
			getHeaderPanel().add(getTypeLabel(), constraintsTypeLabel);
			java.awt.GridBagConstraints constraintsEndField = new java.awt.GridBagConstraints();
			constraintsEndField.gridx = 1; constraintsEndField.gridy = 0;
			constraintsEndField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsEndField.insets = new java.awt.Insets(0, 4, 0, 4);
			getHeaderPanel().add(getEndField(), constraintsEndField);
			java.awt.GridBagConstraints constraintsSeqLabel = new java.awt.GridBagConstraints();
			constraintsSeqLabel.gridx = 2; constraintsSeqLabel.gridy = 0;
			constraintsSeqLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsSeqLabel.insets = new java.awt.Insets(0, 4, 0, 4);
			getHeaderPanel().add(getSeqLabel(), constraintsSeqLabel);
			java.awt.GridBagConstraints constraintsStatusField = new java.awt.GridBagConstraints();
			constraintsStatusField.gridx = 3; constraintsStatusField.gridy = 0;
			constraintsStatusField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsStatusField.insets = new java.awt.Insets(0, 4, 0, 4);
			getHeaderPanel().add(getStatusField(), constraintsStatusField);
			java.awt.GridBagConstraints constraintsSessionLabel = new java.awt.GridBagConstraints();
			constraintsSessionLabel.gridx = 0; constraintsSessionLabel.gridy = 1;
			constraintsSessionLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsSessionLabel.insets = new java.awt.Insets(2, 4, 0, 4);
			getHeaderPanel().add(getSessionLabel(), constraintsSessionLabel);
			java.awt.GridBagConstraints constraintsSessionField = new java.awt.GridBagConstraints();
			constraintsSessionField.gridx = 1; constraintsSessionField.gridy = 1;
			constraintsSessionField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsSessionField.insets = new java.awt.Insets(2, 4, 0, 4);
			getHeaderPanel().add(getSessionField(), constraintsSessionField);
			java.awt.GridBagConstraints constraintsNameLabel = new java.awt.GridBagConstraints();
			constraintsNameLabel.gridx = 2; constraintsNameLabel.gridy = 1;
			constraintsNameLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsNameLabel.insets = new java.awt.Insets(2, 4, 0, 4);
			getHeaderPanel().add(getNameLabel(), constraintsNameLabel);
			java.awt.GridBagConstraints constraintsRunField = new java.awt.GridBagConstraints();
			constraintsRunField.gridx = 3; constraintsRunField.gridy = 1;
			constraintsRunField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsRunField.insets = new java.awt.Insets(2, 4, 0, 4);
			getHeaderPanel().add(getRunField(), constraintsRunField);
			java.awt.GridBagConstraints constraintsBlankPanel = new java.awt.GridBagConstraints();
			constraintsBlankPanel.gridx = 4; constraintsBlankPanel.gridy = 1;
			constraintsBlankPanel.gridwidth = 2;
			constraintsBlankPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsBlankPanel.weightx = 1.0;
			constraintsBlankPanel.insets = new java.awt.Insets(2, 4, 0, 4);
			getHeaderPanel().add(getBlankPanel(), constraintsBlankPanel);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return headerPanel;
}

/**
 * An empty panel with no layout manager, used only as the stretching spacer in the header panel.
 */
private JPanel getBlankPanel() {
	if (blankPanel == null) {
		try {
			blankPanel = new javax.swing.JPanel();
			blankPanel.setName(decode(""));
			blankPanel.setLayout(null);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return blankPanel;
}

/**
 * The preferred size of 171 by 19 is what the details grid starts from for the message row.
 * Because that row has weighty 1.0, it grows with the window, and the scroll pane inside fills
 * this BorderLayout panel.
 */
private JPanel getFooterPanel() {
	if (footerPanel == null) {
		try {
			footerPanel = new javax.swing.JPanel();
			footerPanel.setName(decode(""));
			footerPanel.setPreferredSize(new java.awt.Dimension(171, 19));
			footerPanel.setLayout(new java.awt.BorderLayout());
			getFooterPanel().add(getScrollPane(), decode(""));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return footerPanel;
}

/**
 * A grid of seven rows. Row 0 holds three labels; row 1 the seq, code and date fields; row 2 the
 * count and end labels; row 3 the status combo with the description across two columns; row 4 the
 * owner label. Row 5 holds the footer across three columns with both weights at 1.0, so the
 * message area takes the spare height. Row 6 holds the header panel across three columns.
 */
private JPanel getDetailsPanel() {
	if (detailsPanel == null) {
		try {
			detailsPanel = new javax.swing.JPanel();
			detailsPanel.setName(decode(""));
			detailsPanel.setBorder(new javax.swing.border.TitledBorder(
		new javax.swing.border.EtchedBorder(), new StringBuffer(" ").append(detailsTitle).append(" ").toString(), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
			detailsPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsErrorLabel = new java.awt.GridBagConstraints();
			constraintsErrorLabel.gridx = 0; constraintsErrorLabel.gridy = 0;
			constraintsErrorLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsErrorLabel.insets = new java.awt.Insets(2, 4, 0, 4);
			getDetailsPanel().add(getErrorLabel(), constraintsErrorLabel);
			java.awt.GridBagConstraints constraintsInfoLabel = new java.awt.GridBagConstraints();
			constraintsInfoLabel.gridx = 1; constraintsInfoLabel.gridy = 0;
			constraintsInfoLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsInfoLabel.insets = new java.awt.Insets(2, 8, 0, 4);
			getDetailsPanel().add(getInfoLabel(), constraintsInfoLabel);
			java.awt.GridBagConstraints constraintsDateLabel = new java.awt.GridBagConstraints();
			constraintsDateLabel.gridx = 2; constraintsDateLabel.gridy = 0;
			constraintsDateLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDateLabel.insets = new java.awt.Insets(2, 8, 0, 12);
			getDetailsPanel().add(getDateLabel(), constraintsDateLabel);
			java.awt.GridBagConstraints constraintsEndLabel = new java.awt.GridBagConstraints();
			constraintsEndLabel.gridx = 1; constraintsEndLabel.gridy = 2;
			constraintsEndLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsEndLabel.insets = new java.awt.Insets(2, 8, 0, 4);
			getDetailsPanel().add(getEndLabel(), constraintsEndLabel);
			java.awt.GridBagConstraints constraintsOwnerLabel = new java.awt.GridBagConstraints();
			constraintsOwnerLabel.gridx = 0;
			constraintsOwnerLabel.gridy = 4;
			constraintsOwnerLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsOwnerLabel.insets = new java.awt.Insets(2, 4, 0, 4);
			getDetailsPanel().add(getOwnerLabel(), constraintsOwnerLabel);
			java.awt.GridBagConstraints constraintsFooterPanel = new java.awt.GridBagConstraints();
			constraintsFooterPanel.gridx = 0; constraintsFooterPanel.gridy = 5;
			constraintsFooterPanel.gridwidth = 3;
			constraintsFooterPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsFooterPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsFooterPanel.weightx = 1.0; constraintsFooterPanel.weighty = 1.0;
			constraintsFooterPanel.insets = new java.awt.Insets(0, 4, 2, 4);
			getDetailsPanel().add(getFooterPanel(), constraintsFooterPanel);
			java.awt.GridBagConstraints constraintsSeqField = new java.awt.GridBagConstraints();
			constraintsSeqField.gridx = 0; constraintsSeqField.gridy = 1;
			constraintsSeqField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsSeqField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsSeqField.insets = new java.awt.Insets(0, 4, 0, 4);
			getDetailsPanel().add(getSeqField(), constraintsSeqField);
			java.awt.GridBagConstraints constraintsCodeField = new java.awt.GridBagConstraints();
			constraintsCodeField.gridx = 1; constraintsCodeField.gridy = 1;
			constraintsCodeField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsCodeField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsCodeField.insets = new java.awt.Insets(0, 8, 0, 4);
			getDetailsPanel().add(getCodeField(), constraintsCodeField);
			java.awt.GridBagConstraints constraintsDateField = new java.awt.GridBagConstraints();
			constraintsDateField.gridx = 2; constraintsDateField.gridy = 1;
			constraintsDateField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsDateField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDateField.insets = new java.awt.Insets(0, 8, 0, 4);
			getDetailsPanel().add(getDateField(), constraintsDateField);
			java.awt.GridBagConstraints constraintsDescField = new java.awt.GridBagConstraints();
			constraintsDescField.gridx = 1; constraintsDescField.gridy = 3;
			constraintsDescField.gridwidth = 2;
			constraintsDescField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDescField.weightx = 1.0;
			constraintsDescField.insets = new java.awt.Insets(0, 8, 0, 4);
			getDetailsPanel().add(getDescField(), constraintsDescField);
			java.awt.GridBagConstraints constraintsStatusCombo = new java.awt.GridBagConstraints();
			constraintsStatusCombo.gridx = 0; constraintsStatusCombo.gridy = 3;
			constraintsStatusCombo.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsStatusCombo.anchor = java.awt.GridBagConstraints.WEST;
			constraintsStatusCombo.insets = new java.awt.Insets(0, 4, 0, 4);
			getDetailsPanel().add(getStatusCombo(), constraintsStatusCombo);
			java.awt.GridBagConstraints constraintsCountLabel = new java.awt.GridBagConstraints();
			constraintsCountLabel.gridx = 0; constraintsCountLabel.gridy = 2;
			constraintsCountLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsCountLabel.insets = new java.awt.Insets(2, 4, 0, 4);
			getDetailsPanel().add(getCountLabel(), constraintsCountLabel);
			java.awt.GridBagConstraints constraintsHeaderPanel = new java.awt.GridBagConstraints();
			constraintsHeaderPanel.gridx = 0; constraintsHeaderPanel.gridy = 6;
			constraintsHeaderPanel.gridwidth = 3;
			constraintsHeaderPanel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsHeaderPanel.weightx = 1.0;
			getDetailsPanel().add(getHeaderPanel(), constraintsHeaderPanel);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return detailsPanel;
}

/**
 * Null until initContentPanel has run; addPanel depends on it being set first.
 */
public JPanel getContentPanel() {
	return contentPanel;
}

/**
 * A scroll pane whose viewport shows the message area, so long, wrapped messages scroll instead of
 * stretching the details panel.
 */
private JScrollPane getScrollPane() {
	if (scrollPane == null) {
		try {
			scrollPane = new javax.swing.JScrollPane();
			scrollPane.setName(decode(""));
			getScrollPane().setViewportView(getMessageArea());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return scrollPane;
}

/**
 * Created with the two fixed tabs inserted at indexes 0 and 1, before any other code can add to
 * it. Tabs appended later through addTab always follow these two.
 */
protected JTabbedPane getTabbedPane() {
	if (tabbedPane == null) {
		try {
			tabbedPane = new javax.swing.JTabbedPane();
			tabbedPane.setName(decode(""));
			tabbedPane.insertTab(bundle.getString(decode("")),null,getFirstTab(),null,0);
			tabbedPane.insertTab(bundle.getString(decode("")),null,getSecondTab(),null,1);
			tabbedPane.setOpaque(true);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return tabbedPane;
}

/**
 * BorderLayout wrappers let each grid panel take the whole area of its tab rather than its
 * preferred size.
 */
private JPanel getFirstTab() {
	if (firstTab == null) {
		try {
			firstTab = new javax.swing.JPanel();
			firstTab.setName(decode(""));
			firstTab.setLayout(new java.awt.BorderLayout());
			getFirstTab().add(getFirstTabPanel(), decode(""));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return firstTab;
}

private JPanel getSecondTab() {
	if (secondTab == null) {
		try {
			secondTab = new javax.swing.JPanel();
			secondTab.setName(decode(""));
			secondTab.setLayout(new java.awt.BorderLayout());
			getSecondTab().add(getSecondTabPanel(), decode(""));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return secondTab;
}

private JPanel getCurrentPanel() {
	return currentPanel ;
}

public SnpSessStep getStep() {
	return stepSession;
}

/**
 * Starts with setEditable2(false); lockFields later makes its editability follow isReadOnly(), and
 * bindStep ties its value to the step.
 */
private BoundCheckBox getErrorCountField() {
	if (errorCountField == null) {
		try {
			errorCountField = new com.torrorix.graphical.component.BoundCheckBox();
			errorCountField.setName(decode(""));
			errorCountField.setEditable2(false);
			errorCountField.setText("");
			errorCountField.setLabel(decode(""));
			errorCountField.setMargin(new java.awt.Insets(0, 2, 0, 2));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return errorCountField;
}

/**
 * A required combo of fixed size 169 by 18 whose id property is the name of the shared cached
 * class. loadStepLog fills its items from getContextPairs(). Its item events reach onItemChanged
 * through the listener until lockFields removes it.
 */
private ListComboBox2 getStepTypeCombo() {
	if (stepTypeCombo == null) {
		try {
			stepTypeCombo = new com.torrorix.graphical.component.ListComboBox2();
			stepTypeCombo.setName(decode(""));
			// Classe dont le nom sert d'identifiant, chargée une seule fois
			Class idClass = ComboPanel.idClass;
			if (idClass == null) {
				try {
					idClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					// NoClassDefFoundError is an Error, so the catch of Throwable below still
					// catches it; the error is reported and the combo is returned only partly
					// configured.
					throw new NoClassDefFoundError(e.getMessage());
				}
				ComboPanel.idClass = idClass;
			}
			stepTypeCombo.setIdProperty(idClass.getName());
			stepTypeCombo.setEditable2(false);
			stepTypeCombo.setLabel(decode(""));
			stepTypeCombo.setLabelProperty(decode(""));
			stepTypeCombo.setCaptionProperty(decode(""));
			stepTypeCombo.setName2(bundle.getString(decode("")));
			stepTypeCombo.setPreferredSize(new java.awt.Dimension(169, 18));
			stepTypeCombo.setRequired(true);
			stepTypeCombo.setMinimumSize(new java.awt.Dimension(169, 18));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return stepTypeCombo;
}

/**
 * A required status combo that shows no null item. It is bound to the edited object at creation,
 * and beforeLoad fills its items from the status constants. saveObject compares its selection with
 * the waiting label name.
 */
private ListComboBox2 getStatusCombo() {
	if (statusCombo == null) {
		try {
			statusCombo = new com.torrorix.graphical.component.ListComboBox2();
			statusCombo.setName(decode(""));
			statusCombo.setNullItemShown(false);
			statusCombo.setLabelProperty(decode(""));
			statusCombo.setCaptionProperty(decode(""));
			statusCombo.setName2(bundle.getString(decode("")));
			statusCombo.setEmptyLabel("");
			statusCombo.setMinimumSize(new java.awt.Dimension(120, 18));
			Class idClass = ComboPanel.idClass;
			if (idClass == null) {
				try {
					idClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ComboPanel.idClass = idClass;
			}
			statusCombo.setIdProperty(idClass.getName());
			statusCombo.setLabel(decode(""));
			statusCombo.setPreferredSize(new java.awt.Dimension(120, 18));
			statusCombo.setRequired(true);
			// Binding here, before the items are set in beforeLoad, ties the combo to the edited
			// log rather than to the step.
			statusCombo.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		}
	}
	return statusCombo;
}

/**
 * Built the same way as the step-type combo and shares the cached class for its id property.
 * loadStepLog fills it with the step types of the session-step GB object.
 */
private ListComboBox2 getTypeCombo() {
	if (typeCombo == null) {
		try {
			typeCombo = new com.torrorix.graphical.component.ListComboBox2();
			typeCombo.setName(decode(""));
			Class idClass = ComboPanel.idClass;
			if (idClass == null) {
				try {
					idClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ComboPanel.idClass = idClass;
			}
			typeCombo.setIdProperty(idClass.getName());
			typeCombo.setEditable2(false);
			typeCombo.setLabel(decode(""));
			typeCombo.setLabelProperty(decode(""));
			typeCombo.setCaptionProperty(decode(""));
			typeCombo.setName2(bundle.getString(decode("")));
			typeCombo.setPreferredSize(new java.awt.Dimension(169, 18));
			typeCombo.setRequired(true);
			typeCombo.setMinimumSize(new java.awt.Dimension(169, 18));
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return typeCombo;
}

/**
 * An editable text area that wraps long lines at word boundaries, bound to the edited object and
 * shown through the scroll pane in the footer.
 */
private BoundTextArea getMessageArea() {
	if (messageArea == null) {
		try {
			messageArea = new com.torrorix.graphical.component.BoundTextArea();
			messageArea.setName(decode(""));
			messageArea.setLineWrap(true);
			messageArea.setEditable2(true);
			messageArea.setWrapStyleWord(true);
			messageArea.setLabel(decode(""));
			messageArea.setBounds(0, 0, 160, 120);
			messageArea.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return messageArea;
}

/**
 * The value-field getters share one shape: an editability flag, a label, equal preferred and
 * minimum sizes, a maximum length where one is set, and, except for the two fields bound later by
 * bindStep, binding to getObject() at creation.
 */
private ValueField getSessionField() {
	if (sessionField == null) {
		try {
			sessionField = new com.torrorix.graphical.component.ValueField();
			sessionField.setName(decode(""));
			sessionField.setEditable2(true);
			sessionField.setLabel(decode(""));
			sessionField.setPreferredSize(new java.awt.Dimension(65, 18));
			sessionField.setMinimumSize(new java.awt.Dimension(65, 18));
			sessionField.setMaxLength(10);
			sessionField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return sessionField;
}

private ValueField getDateField() {
	if (dateField == null) {
		try {
			dateField = new com.torrorix.graphical.component.ValueField();
			dateField.setName(decode(""));
			dateField.setEditable2(true);
			dateField.setLabel(decode(""));
			dateField.setPreferredSize(new java.awt.Dimension(65, 18));
			dateField.setMinimumSize(new java.awt.Dimension(65, 18));
			// The maximum length here is 8, where most sibling fields use 10.
			dateField.setMaxLength(8);
			dateField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return dateField;
}

/**
 * No maximum length is set on this field, and seqField is built the same way.
 */
private ValueField getCodeField() {
	if (codeField == null) {
		try {
			codeField = new com.torrorix.graphical.component.ValueField();
			codeField.setName(decode(""));
			codeField.setEditable2(true);
			codeField.setLabel(decode(""));
			codeField.setPreferredSize(new java.awt.Dimension(120, 18));
			codeField.setMinimumSize(new java.awt.Dimension(120, 18));
			codeField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return codeField;
}

/**
 * Not bound at creation: bindStep binds it to the step. initValues and loadStepLog clear its text
 * when getMaxErr() is null and otherwise show the value's string form.
 */
private ValueField getMaxErrField() {
	if (maxErrField == null) {
		try {
			maxErrField = new com.torrorix.graphical.component.ValueField();
			maxErrField.setName(decode(""));
			maxErrField.setEditable2(false);
			maxErrField.setLabel(decode(""));
			maxErrField.setPreferredSize(new java.awt.Dimension(65, 18));
			maxErrField.setMinimumSize(new java.awt.Dimension(65, 18));
			maxErrField.setMaxLength(10);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return maxErrField;
}

private ValueField getRunField() {
	if (runField == null) {
		try {
			runField = new com.torrorix.graphical.component.ValueField();
			runField.setName(decode(""));
			runField.setEditable2(true);
			runField.setLabel(decode(""));
			runField.setPreferredSize(new java.awt.Dimension(65, 18));
			runField.setMinimumSize(new java.awt.Dimension(65, 18));
			runField.setMaxLength(10);
			runField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return runField;
}

private ValueField getEndField() {
	if (endField == null) {
		try {
			endField = new com.torrorix.graphical.component.ValueField();
			endField.setName(decode(""));
			endField.setEditable2(true);
			endField.setLabel(decode(""));
			endField.setPreferredSize(new java.awt.Dimension(65, 18));
			endField.setMinimumSize(new java.awt.Dimension(65, 18));
			endField.setMaxLength(10);
			endField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return endField;
}

/**
 * The widest field, 320 by 18, and required. It accepts up to 400 characters and starts with
 * setEditable2(false); lockFields passes true later. Its text is set from getStepName() through
 * StringTools.replaceNVL.
 */
private ValueField getStepNameField() {
	if (stepNameField == null) {
		try {
			stepNameField = new com.torrorix.graphical.component.ValueField();
			stepNameField.setName(decode(""));
			stepNameField.setEditable2(false);
			stepNameField.setLabel(decode(""));
			stepNameField.setName2(bundle.getString(decode("")));
			stepNameField.setPreferredSize(new java.awt.Dimension(320, 18));
			stepNameField.setRequired(true);
			stepNameField.setMinimumSize(new java.awt.Dimension(320, 18));
			stepNameField.setMaxLength(400);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return stepNameField;
}

private ValueField getCountField() {
	if (countField == null) {
		try {
			countField = new com.torrorix.graphical.component.ValueField();
			countField.setName(decode(""));
			countField.setEditable2(true);
			countField.setLabel(decode(""));
			countField.setPreferredSize(new java.awt.Dimension(65, 18));
			countField.setMinimumSize(new java.awt.Dimension(65, 18));
			countField.setMaxLength(10);
			countField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return countField;
}

/**
 * Preferred width 320 but minimum width 230, so it is the one field in the details grid that may
 * shrink. It allows 35 characters.
 */
private ValueField getDescField() {
	if (descField == null) {
		try {
			descField = new com.torrorix.graphical.component.ValueField();
			descField.setName(decode(""));
			descField.setEditable2(true);
			descField.setLabel(decode(""));
			descField.setPreferredSize(new java.awt.Dimension(320, 18));
			descField.setMinimumSize(new java.awt.Dimension(230, 18));
			descField.setMaxLength(35);
			descField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return descField;
}

private ValueField getStartField() {
	if (startField == null) {
		try {
			startField = new com.torrorix.graphical.component.ValueField();
			startField.setName(decode(""));
			startField.setEditable2(true);
			startField.setLabel(decode(""));
			startField.setPreferredSize(new java.awt.Dimension(65, 18));
			startField.setMinimumSize(new java.awt.Dimension(65, 18));
			startField.setMaxLength(10);
			startField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return startField;
}

private ValueField getTypeField() {
	if (typeField == null) {
		try {
			typeField = new com.torrorix.graphical.component.ValueField();
			typeField.setName(decode(""));
			typeField.setEditable2(true);
			typeField.setLabel(decode(""));
			typeField.setPreferredSize(new java.awt.Dimension(65, 18));
			typeField.setMinimumSize(new java.awt.Dimension(65, 18));
			typeField.setMaxLength(10);
			typeField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return typeField;
}

private ValueField getSeqField() {
	if (seqField == null) {
		try {
			seqField = new com.torrorix.graphical.component.ValueField();
			seqField.setName(decode(""));
			seqField.setEditable2(true);
			seqField.setLabel(decode(""));
			seqField.setPreferredSize(new java.awt.Dimension(120, 18));
			seqField.setMinimumSize(new java.awt.Dimension(120, 18));
			seqField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return seqField;
}

private ValueField getStatusField() {
	if (statusField == null) {
		try {
			statusField = new com.torrorix.graphical.component.ValueField();
			statusField.setName(decode(""));
			statusField.setEditable2(true);
			statusField.setLabel(decode(""));
			statusField.setPreferredSize(new java.awt.Dimension(65, 18));
			statusField.setMinimumSize(new java.awt.Dimension(65, 18));
			statusField.setMaxLength(10);
			statusField.setValue2(getObject());
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
	return statusField;
}

private JPanel getSubPanel() {
	return subPanel;
}

/**
 * The single path for every error caught in this class; each one is passed to reportError.
 */
private void handleError(Throwable e){
	reportError(e);
}

/**
 * Binds the five step controls, puts the step name and maximum error into their fields, and
 * initializes both type combos. Apply is disabled both through setApplyEnabled and on the button
 * itself, so the window opens with nothing to apply. The method dereferences getStep(), so
 * loadStepLog must have set a step; otherwise the exception reaches the caller's catch.
 */
private void initValues() throws Exception {
	bindStep(getStep());
	getStepNameField().setText(StringTools.replaceNVL(getStep().getStepName()));
	if (getStep().getMaxErr()==null){
		getMaxErrField().setText("");
		if (AppConfig.verbose)
			getMaxErrField().setText(StringTools.replaceNVL(getStep().getMaxErr().toString()));
		}
	else
		getMaxErrField().setText(StringTools.replaceNVL(getStep().getMaxErr().toString()));
	getTypeCombo().initialize();
	getStepTypeCombo().initialize();
	setApplyEnabled(false);
	getApplyButton().setEnabled(false);
}

/**
 * Runs only when isUpdating() is false. One listener instance serves both registrations, which
 * lets lockFields remove it by the same reference. The content panel is set before refreshStatus
 * and showCardPanel, since both of them add panels into it.
 */
private void initListeners() throws Exception {
	if(!isUpdating()){
		
		// Ajout des listeners de modification de données.
		addPropertyChangeListener(listener);
		getStepTypeCombo().addItemListener(listener);
		
		initContentPanel();
		refreshStatus();
		showCardPanel();
		}	
}

/**
 * Two separate try blocks. A failure while sizing or wiring listeners is reported, and loading
 * still runs. A failure in loadContent skips initValues. The window uses 430 by 400 for its
 * preferred, current and minimum size. rebuild calls this again; the lazy getters then return the
 * existing components, and the set methods skip panels that have not changed.
 */
private void initialize() {
	try {
		setName(decode(""));
		setPreferredSize(new java.awt.Dimension(430, 400));
		setSize(430, 400);
		setMinimumSize(new java.awt.Dimension(430, 400));
		initListeners();
	} catch (Throwable exc) {
		handleError(exc);
	};

	try {
		loadContent();
		initValues();
	} catch (Throwable exc) {
		handleError(exc);
	};
}

/**
 * Shows the window on its own in a plain JFrame, using the no-argument constructor. The frame is
 * first sized to the panel, then grown by its insets once shown, when they are known.
 */
public static void main(java.lang.String[] args) {
	try {
		JFrame frame = new javax.swing.JFrame();
		ComboPanel aComboPanel;
		aComboPanel = new com.torrorix.graphical.frame.listeners.ComboPanel();
		frame.setContentPane(aComboPanel);
		frame.setSize(aComboPanel.getSize());
		frame.addWindowListener(new ExitOnCloseListener());
		frame.show();
		// Example: with a top inset of 30 and 4 on each other side, a 430 by 400 panel gives a
		// frame of 438 by 434, leaving the content area at exactly the panel size.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println(decode(""));
		exception.printStackTrace(System.out);
	}
}

/**
 * Reloads the step for the current log, prints any failure, and then rebuilds the window whether
 * or not the reload worked.
 */
protected void rebuild() {
	try {
		loadStepLog();
		} catch (Exception e) {
		e.printStackTrace();
		}
	initialize();
}

/**
 * Passes true to the step name field and both type combos, and makes the max-error field, check
 * box and status combo follow isReadOnly(). Removing the item listener means later step-type
 * selections no longer reach onItemChanged.
 */
private void lockFields() throws Exception{
	getStepNameField().setEditable2(true);
	getMaxErrField().setEditable2(isReadOnly());
	getErrorCountField().setEditable2(isReadOnly());
	getTypeCombo().setEditable2(true);
	getStepTypeCombo().setEditable2(true);
	getStatusCombo().setEditable2(isReadOnly());
	getStepTypeCombo().removeItemListener(listener);
	
}

/**
 * Only stores the reference. Nothing is added to the window here; addPanel reads it later.
 */
public void setContentPanel(JPanel p) {
	if (contentPanel != p){
		try {
			contentPanel = p;
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
}

/**
 * Adds the panel as a tab only when it differs from the current one, so refreshing with the same
 * form panel does not create a duplicate tab.
 */
private void setCurrentPanel(JPanel p) {
	if(currentPanel != p){
		try {
			currentPanel = p;
			addTab(currentPanel);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
}

private void setStep(SnpSessStep newStep) {
	this.stepSession = newStep;
}

/**
 * Binds the five controls that are not bound to getObject() at creation to the given step. Both
 * initValues and loadStepLog call it, so a newly loaded step replaces the previous binding.
 */
public void bindStep(SnpSessStep stepSession) throws Exception {
			getStepNameField().setValue2(stepSession);
			getMaxErrField().setValue2(stepSession);
			getErrorCountField().setValue2(stepSession);
			getTypeCombo().setValue2(stepSession);
			getStepTypeCombo().setValue2(stepSession);
}

/**
 * Adds the panel to the content panel only when it differs from the current sub panel.
 */
private void setSubPanel(JPanel p) {
	if (subPanel != p){
		try {
			subPanel = p;
			addPanel(subPanel);
		} catch (Throwable exc) {
			handleError(exc);
		};
	};
}

/**
 * Ignores a selection whose text equals BoundComboBox.nullLabel. Otherwise it passes the event,
 * together with the edited object's security connection and token, to selectConnectionItem.
 */
public void onItemChanged(ItemEvent event){
	if (!getStepTypeCombo().getSelectedItem().toString().equals(BoundComboBox.nullLabel)){
		ObjectVersionEditFrame.selectConnectionItem(this,event,((com.torrorix.dwg.DwgObject)getObject()).getSecurityConnection(),((com.torrorix.dwg.DwgObject)getObject()).getSecurityToken());
		}
}

/**
 * At verbose level 4 or above, it logs a bundle message before and after loading. Fields are
 * locked first; the status combo is then filled from the step-log GB object, which
 * getStepLogGBObject points at this window's main object, before the step is loaded.
 */
protected void beforeLoad() throws Exception {
	if (SnpsObject.VerboseLevel >= 4)
		SnpsObject.log(bundle.getString(decode("")));
	lockFields();
	getStatusCombo().setItems(getStepLogGBObject().getStatusCst());
	loadStepLog();
	if (SnpsObject.VerboseLevel >= 4)
		SnpsObject.log(bundle.getString(decode("")));
}

/**
 * Looks up the session step that belongs to the edited log, using the log's own repository
 * connection, security connection and token. It then binds the step, fills both type combos and
 * refreshes the name and max-error text.
 */
protected void loadStepLog() throws Exception {
	SnpStepLog sL = (SnpStepLog) getObject();
	SnpSessStep sSessStep = null;
	SnpsParam[] params;
	// The step is identified by two parameters, the log's session number and its getNno() value,
	// each built with the same numeric argument 2.
	params = new SnpsParam[]{
		new SnpsParam(sL.getSessNo(), 2, decode("")),
		new SnpsParam(sL.getNno(), 2, decode(""))};
	sSessStep = (SnpSessStep)GeneratedSnpSessStep.getObjectByIdent(params,sL.getRepositoryConnection(),sL.getSecurityConnection(),sL.getSecurityToken());
	
	/*
	 * Récuperation de l'objet SnpSessStep associé au Log
	 */
	setStep(sSessStep);
	// setStep has already run, so this binding and the getStep() calls below all read the step
	// just fetched, not a previous one.
	bindStep(sSessStep);
	/*
	 * Récuperation de l'objet SnpSessStep dans le modèle GBO
	 * qui contient les listes des types de SnpSessStep
	 */
	DwgBasicGBObject gbo = DwgGBObjectSessStep.getDwgGBObject(null,sL.getSecurityToken(),sL.getRepositoryConnection(),sL.getSecurityConnection());
	// The step types come from a GB object fetched with a null first argument and the log's token
	// and connections.
	getTypeCombo().setItems(((DwgGBObjectSessStep)gbo).getStepTypes());
	// getContextPairs() is inherited; its pairs become the step-type choices.
	getStepTypeCombo().setItems(getContextPairs());
	getStepNameField().setText(StringTools.replaceNVL(getStep().getStepName()));
	if (getStep().getMaxErr()==null){
		getMaxErrField().setText("");
		if (AppConfig.verbose)
			getMaxErrField().setText(StringTools.replaceNVL(getStep().getMaxErr().toString()));
		}
	else
		getMaxErrField().setText(StringTools.replaceNVL(getStep().getMaxErr().toString()));
}

/**
 * Fixe le titre de la fenêtre d'après le nom de l'étape.
 */
protected void setDefaultTitle() {
	// The title is a bundle prefix, a space, then the step name, with a bundle suffix added when
	// AppConfig.verbose is set. Example: with prefix P and step name S the title reads "P S". A
	// null name is replaced by a fallback bundle text. Any exception, a null step included, leaves
	// the previous title in place.
	StringBuffer sbTitle = new StringBuffer();
	try{
		sbTitle.append(new StringBuffer(String.valueOf(bundle.getString(decode("")))).append(" ").toString());
		if(getStep().getStepName() != null){
			sbTitle.append(getStep().getStepName());
			if(AppConfig.verbose)
				sbTitle.append(bundle.getString(decode("")));
			}
		else
			sbTitle.append(bundle.getString(decode("")));	
		setTitle(sbTitle.toString());
		}
		catch(Exception e){}
}

/**
 * Sauve l'objet.
 */
public void saveObject() throws Exception {
	// With AppConfig.verbose false, fetchNext starts true and the loop below updates each queued
	// object before committing the log.
	boolean bDontUpdate = AppConfig.verbose;
	// Editors are committed first, so the bound step and log hold the values typed in before
	// anything is written.
	super.commitEditors();
	try{
		Vector cont = getObjectsToUpdate();
		int nI = 0;
		boolean fetchNext = !bDontUpdate;
		// The loop alternates between two states. With fetchNext true and index nI inside the
		// vector, it switches to the fetch branch, which takes element nI, updates it when its
		// state is 2, then advances nI. Once nI reaches the size, the log is handled and the
		// method returns. Example: a vector holding one step in state 2 gets one update, then the
		// log is committed.
		while (true) {
			DwgObject testedObject;
			if (fetchNext) {
				if (nI < cont.size()) {
					fetchNext = false;
					continue;
				}
				testedObject = (SnpStepLog) getObject();
				if (!bDontUpdate) {
					// A status selection equal to the waiting label name marks the log as waiting
					// before the commit writes it.
					if (getStatusCombo().getSelectedItem().equals(StatusConstants.waitingLabel.getName()))
						((SnpStepLog) testedObject).waitingStatus();
					super.commitChanges();
					getApplyButton().setEnabled(false);
					// After the commit, the fields are reloaded from the step and the title is
					// rebuilt, and Apply stays disabled until the next edit.
					initValues();
					setDefaultTitle();
					return;
				}
			} else {
				testedObject = (DwgObject) cont.elementAt(nI);
			}
			// Only objects reporting state 2 are written; all others are skipped without an update
			// call.
			if(testedObject.getCurrentState() == 2)
				testedObject.update();
			nI++;
			fetchNext = true;
		}
		}
		catch(Exception e){
			((SnpStepLog) getObject()).getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
			// Reached after the database connection behind the log's repository connection has
			// been rolled back, so a failed save leaves no partial writes.
			handleError(e);
		}
}

/**
 * Builds the window directly from a step log; the modal flag is passed to the superclass.
 */
public ComboPanel(Icon icon,com.torrorix.dwg.dbobj.SnpStepLog stepLog,boolean modal) {
	super(icon,stepLog,modal);
	initialize();
}

/**
 * Takes the default step-log GB object and sets its main object to this window's mainObject on
 * every call, so the status constants read from it in beforeLoad belong to the current object.
 */
protected DwgGBObjectStepLog getStepLogGBObject() {
	com.torrorix.graphical.gbo.DwgGBObjectStepLog dwgGBObject = (com.torrorix.graphical.gbo.DwgGBObjectStepLog) DwgGBObjectStepLog
			.getDefaultDwgGBObject();
	dwgGBObject.setMainObject((com.torrorix.dwg.DwgObject)mainObject);
	return dwgGBObject;
}

/**
 * Décode une chaîne chiffrée par XOR avec une clé cyclique.
 */
private static String decode(String s) {
	// XORs each character with a key chosen by its position modulo 5, cycling through five fixed
	// values. Example: index 7 gives 7 % 5 = 2 and uses the third key, the same key as index 2.
	// XOR with the same key twice restores a character, so applying this method twice returns the
	// input, and the output always has the input's length.
	char[] chars = s.toCharArray();
	int length = chars.length;
	for (int i = 0; i < length; i++) {
		int key;
		switch (i % 5) {
			case 0:
				key = 118;
				break;
			case 1:
				key = 77;
				break;
			case 2:
				key = 109;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 7;
				break;
		}
		chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars);
}

/**
 * One instance serves both as item listener on the step-type combo and as property change listener
 * on the window.
 */
class ListenerEnDur implements ItemListener, PropertyChangeListener {
	/**
	 * Only events coming from the step-type combo are passed on; any other source is ignored.
	 */
	public void itemStateChanged(ItemEvent event) {
		if (event.getSource() == getStepTypeCombo())
			handleItemChanged(event);
	}
	/**
	 * Every property change on the window triggers refreshStatus, which adds a tab only when the
	 * form panel has changed.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		refreshStatus();
	}
}
}

/*
 * Builds a Swing edit form for a step-report object on top of ObjectVersionEditFrame. Each
 * constructor calls initialize, which, unless the frame is updating, points stepPanel at the
 * inherited center panel and then adds a lazily built card panel holding a two-tab pane. Every
 * widget comes from a getter that creates it on first call, configures it, binds it to getObject()
 * through setValue2 and caches it, so later calls return the same instance. beforeLoad fills the
 * status combo box with the constants of the DwgGBObjectStepReport from getStepReport. Widget
 * names, bundle keys and the bundle name all pass through decode, a position-keyed XOR, and
 * throwables raised while building widgets go to handleException, which discards them.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpStepReport;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectStepReport;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Every constructor delegates to the matching ObjectVersionEditFrame constructor and then calls
 * initialize, so the panel wiring below runs only after the superclass constructor has returned;
 * rebuild repeats that same initialize path later.
 */
public class StepReportFrame extends ObjectVersionEditFrame {
	/**
	 * Like the widget fields declared further down, these labels stay null until their getter
	 * first runs, which is why the layout code reaches them through the getters and not the
	 * fields.
	 */
	private javax.swing.JLabel nameLabel2	= null;
	private javax.swing.JLabel valueLabel	= null;
	/**
	 * Loaded once when the class is initialized; if the bundle, or a key read by a static
	 * initializer, is missing, ResourceBundle throws and class initialization fails, so no frame
	 * can be created.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	/**
	 * Must stay textually after bundle, because static initializers run in source order and bundle
	 * would otherwise still be null here. It supplies the title drawn on the group panel's border.
	 */
	private static final String titleText = bundle.getString(decode(""));
	/**
	 * Caches the Class resolved in getStatusField so Class.forName runs only while this is still
	 * null; it is package-visible and shared by all instances.
	 */
	static Class classRef;
	/**
	 * constructor
	 */
	public StepReportFrame() {
		// Used by main to show the form standalone; initialize follows so the layout is built once
		// the superclass state exists.
		super();
		initialize();
	}
	public StepReportFrame(Icon p_Icon, SnpStepReport p_StepReport, boolean p_Updating) {
		// Accepts the step report object itself rather than a graphical wrapper; the updating flag
		// is passed up and later read through isUpdating in loadData.
		super(p_Icon, p_StepReport, p_Updating);
		initialize();
	}
	public StepReportFrame(Icon p_Icon, DwgBasicGBObject p_Object) throws Exception {
		// Declares Exception because the superclass constructor it calls does; the three-argument
		// variant below does the same.
		super(p_Icon, p_Object);
		initialize();
	}
	public StepReportFrame(Icon p_Icon, DwgBasicGBObject p_Object, boolean p_Updating) throws Exception {
		super(p_Icon, p_Object, p_Updating);
		initialize();
	}
	private Component ajouterAuPanel(javax.swing.JPanel panel) {
		Component result = null;
		try {
			// stepPanel must already be set by initStepPanel; while it is null the add throws, the
			// throwable is discarded and null is returned. setDetailPanel ignores the return
			// value.
			result = getStepPanel().add(panel);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		return result;
	}
	private void initStepPanel() {
		try {
			// getCenterPanel is inherited; after this call the detail card panel is added into
			// that panel rather than into a panel owned by this class.
			setStepPanel(getCenterPanel());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	private void initDetailPanel() {
		try {
			// Calling getCardPanel here builds the whole widget tree in one pass, because each
			// getter creates and attaches its children; setDetailPanel then adds the result to
			// stepPanel.
			setDetailPanel(getCardPanel());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	protected Vector getObjectsToSave() throws Exception {
		// Returns a new empty Vector on every call, so this frame contributes no objects of its
		// own to the save list.
		Vector result;
		result = new Vector();
		return result;
	}
	/**
	 * This method initializes nameLabel2
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getNameLabel2() {
		// Lazy-creation pattern shared by every widget getter here: build only when the field is
		// null, store it, configure it, and return the cached instance afterwards. If
		// configuration throws, the error is dropped and the partly configured instance is still
		// kept and returned.
		if (nameLabel2 == null) {
			try {
				nameLabel2 = new javax.swing.JLabel();
				/* paramètres pour les composantes de base */
				nameLabel2.setName(decode(""));
				// The text comes from the bundle under a decoded key; a missing key throws
				// MissingResourceException, which the catch below discards, leaving the label
				// without text.
				nameLabel2.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return nameLabel2;
	}
	/**
	 * This method initializes valueLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getValueLabel() {
		// Placed in the group panel at column 2 of row 0, as the heading above shortField2 in row
		// 1.
		if (valueLabel == null) {
			try {
				valueLabel = new javax.swing.JLabel();
				valueLabel.setName(decode(""));
				valueLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return valueLabel;
	}
	private javax.swing.JLabel typeLabel = null;
	private javax.swing.JLabel stateLabel = null;
	private javax.swing.JLabel timeLabel = null;
	private javax.swing.JLabel modeLabel = null;
	private javax.swing.JLabel countLabel = null;
	private javax.swing.JLabel startLabel = null;
	private javax.swing.JLabel endLabel = null;
	private javax.swing.JLabel durationLabel = null;
	private javax.swing.JLabel resultLabel = null;
	private javax.swing.JLabel messageLabel = null;
	private javax.swing.JLabel codeLabel = null;
	private javax.swing.JPanel cardPanel = null;
	private javax.swing.JPanel topPanel = null;
	private javax.swing.JPanel propertiesPanel = null;
	private javax.swing.JPanel toolbarPanel = null;
	private javax.swing.JPanel nullLayoutPanel = null;
	private javax.swing.JPanel borderPanel = null;
	private javax.swing.JPanel groupPanel = null;
	private javax.swing.JScrollPane scrollPane = null;
	private javax.swing.JTabbedPane mainTabbedPane = null;
	private javax.swing.JPanel firstTabPanel = null;
	private javax.swing.JPanel secondTabPanel = null;
	private ListComboBox2 statusField = null;
	private BoundTextArea descriptionArea = null;
	private ValueField shortField1 = null;
	private ValueField shortField2 = null;
	private ValueField mediumField = null;
	private ValueField shortField3 = null;
	private ValueField shortField4 = null;
	private ValueField wideField = null;
	private ValueField shortField5 = null;
	private ValueField wideField2 = null;
	private ValueField shortField6 = null;
	private ValueField mediumField2 = null;
	private ValueField shortField7 = null;
	/**
	 * This method initializes typeLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getTypeLabel() {
		// Placed in the group panel at column 1 of row 0, heading the mediumField column below it.
		if (typeLabel == null) {
			try {
				typeLabel = new javax.swing.JLabel();
				typeLabel.setName(decode(""));
				typeLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return typeLabel;
	}
	/**
	 * This method initializes stateLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getStateLabel() {
		// Placed in the toolbar grid at column 2 of row 1, directly left of shortField3.
		if (stateLabel == null) {
			try {
				stateLabel = new javax.swing.JLabel();
				stateLabel.setName(decode(""));
				stateLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return stateLabel;
	}
	/**
	 * This method initializes timeLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getTimeLabel() {
		// Placed in the group panel at column 0 of row 2, above statusField in row 3.
		if (timeLabel == null) {
			try {
				timeLabel = new javax.swing.JLabel();
				timeLabel.setName(decode(""));
				timeLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return timeLabel;
	}
	/**
	 * This method initializes modeLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getModeLabel() {
		// Placed at the top left of the properties panel, paired with shortField6 at column 1.
		if (modeLabel == null) {
			try {
				modeLabel = new javax.swing.JLabel();
				modeLabel.setName(decode(""));
				modeLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return modeLabel;
	}
	/**
	 * This method initializes countLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getCountLabel() {
		// Placed in the toolbar grid at column 0 of row 1, paired with shortField1.
		if (countLabel == null) {
			try {
				countLabel = new javax.swing.JLabel();
				countLabel.setName(decode(""));
				countLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return countLabel;
	}
	/**
	 * This method initializes startLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getStartLabel() {
		// Placed in the group panel at column 0 of row 4, directly above the scrolled description
		// area in row 5.
		if (startLabel == null) {
			try {
				startLabel = new javax.swing.JLabel();
				startLabel.setName(decode(""));
				startLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return startLabel;
	}
	/**
	 * This method initializes endLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getEndLabel() {
		// Placed at row 0 of the first tab's top panel, above the wide field.
		if (endLabel == null) {
			try {
				endLabel = new javax.swing.JLabel();
				endLabel.setName(decode(""));
				endLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return endLabel;
	}
	/**
	 * This method initializes durationLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getDurationLabel() {
		// Shares cell (0,3) of the top panel with shortField5; getTopPanel keeps the two apart
		// through their left insets.
		if (durationLabel == null) {
			try {
				durationLabel = new javax.swing.JLabel();
				durationLabel.setName(decode(""));
				durationLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return durationLabel;
	}
	/**
	 * This method initializes resultLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getResultLabel() {
		// Placed in the group panel at column 1 of row 2, above wideField2, which starts at column
		// 1 of row 3.
		if (resultLabel == null) {
			try {
				resultLabel = new javax.swing.JLabel();
				resultLabel.setName(decode(""));
				resultLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return resultLabel;
	}
	/**
	 * This method initializes messageLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getMessageLabel() {
		// Placed in the group panel at column 0 of row 0, heading the mediumField2 column.
		if (messageLabel == null) {
			try {
				messageLabel = new javax.swing.JLabel();
				messageLabel.setName(decode(""));
				messageLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return messageLabel;
	}
	/**
	 * This method initializes codeLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getCodeLabel() {
		// Placed in the toolbar grid at column 2 of row 0, paired with shortField7.
		if (codeLabel == null) {
			try {
				codeLabel = new javax.swing.JLabel();
				codeLabel.setName(decode(""));
				codeLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return codeLabel;
	}
	/**
	 * This method initializes cardPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getCardPanel() {
		// Root of the detail widget tree that initDetailPanel hands to setDetailPanel; it uses
		// CardLayout with a single card, the tabbed pane.
		if (cardPanel == null) {
			try {
				cardPanel = new javax.swing.JPanel();
				cardPanel.setName(decode(""));
				cardPanel.setLayout(new java.awt.CardLayout());
				// Fixed bounds take effect only if the parent lays out without a manager; under a
				// layout manager they are replaced.
				cardPanel.setBounds(497, 73, 365, 326);
				// The self-call does not recurse, because cardPanel is already assigned, so the
				// getter just returns it; the same holds for every getter below that adds to
				// itself. The card is registered under the tabbed pane's own name.
				getCardPanel().add(getMainTabbedPane(), getMainTabbedPane().getName());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return cardPanel;
	}
	/**
	 * This method initializes topPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getTopPanel() {
		if (topPanel == null) {
			try {
				topPanel = new javax.swing.JPanel();
				topPanel.setName(decode(""));
				// Four components on a grid: endLabel in row 0, wideField spanning rows 1 and 2,
				// and durationLabel with shortField5 in row 3.
				topPanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints constraints9 = new GridBagConstraints();
				constraints9.gridx = 0;
				constraints9.gridy = 3;
				constraints9.anchor = GridBagConstraints.WEST;
				// durationLabel and shortField5 both go into cell (0,3); only their left insets
				// differ, 12 against 120, so the field starts 108 pixels further right and the two
				// sit side by side as long as the label is narrower than that.
				constraints9.insets = new Insets(2, 12, 8, 2);
				getTopPanel().add(getDurationLabel(), constraints9);
				java.awt.GridBagConstraints constraints10 = new GridBagConstraints();
				constraints10.gridx = 0;
				constraints10.gridy = 3;
				constraints10.anchor = GridBagConstraints.WEST;
				constraints10.insets = new Insets(2, 120, 8, 2);
				getTopPanel().add(getShortField5(), constraints10);
				java.awt.GridBagConstraints constraints4 = new GridBagConstraints();
				constraints4.gridx = 0;
				constraints4.gridy = 0;
				constraints4.anchor = GridBagConstraints.WEST;
				constraints4.insets = new Insets(8, 12, 0, 4);
				getTopPanel().add(getEndLabel(), constraints4);
				// wideField spans two columns and two rows, fills horizontally, and with weightx
				// 1.0 takes all extra width; the right inset of 25 keeps it off the panel edge.
				java.awt.GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 0;
				constraints.gridy = 1;
				constraints.gridwidth = 2;
				constraints.gridheight = 2;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.anchor = GridBagConstraints.WEST;
				constraints.weightx = 1.0D;
				constraints.insets = new Insets(0, 12, 4, 25);
				getTopPanel().add(getWideField(), constraints);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return topPanel;
	}
	/**
	 * This method initializes propertiesPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getPropertiesPanel() {
		if (propertiesPanel == null) {
			try {
				propertiesPanel = new javax.swing.JPanel();
				propertiesPanel.setName(decode(""));
				propertiesPanel.setLayout(new java.awt.GridBagLayout());
				// Fetching the group panel first builds its full subtree, including the toolbar,
				// the scroll pane and the status combo box.
				javax.swing.JPanel groupPanel1 = getGroupPanel();
				// The group panel is the only component here with weightx and weighty of 1.0 and
				// fill BOTH, so it absorbs all spare space of the second tab, while modeLabel and
				// shortField6 keep their preferred size in row 0.
				java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.gridy = 1;
				gridBagConstraints2.gridwidth = 2;
				gridBagConstraints2.gridheight = 2;
				gridBagConstraints2.fill = GridBagConstraints.BOTH;
				gridBagConstraints2.anchor = GridBagConstraints.WEST;
				gridBagConstraints2.weightx = 1.0D;
				gridBagConstraints2.weighty = 1.0D;
				gridBagConstraints2.insets = new Insets(2, 8, 4, 8);
				getPropertiesPanel().add(groupPanel1, gridBagConstraints2);
				javax.swing.JLabel modeLabel1 = getModeLabel();
				java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
				gridBagConstraints3.gridx = 0;
				gridBagConstraints3.gridy = 0;
				gridBagConstraints3.anchor = GridBagConstraints.WEST;
				gridBagConstraints3.insets = new Insets(8, 12, 0, 12);
				getPropertiesPanel().add(modeLabel1, gridBagConstraints3);
				java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
				gridBagConstraints4.gridx = 1;
				gridBagConstraints4.gridy = 0;
				gridBagConstraints4.anchor = GridBagConstraints.WEST;
				gridBagConstraints4.insets = new Insets(8, 12, 0, 4);
				getPropertiesPanel().add(getShortField6(), gridBagConstraints4);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return propertiesPanel;
	}
	/**
	 * This method initializes toolbarPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getToolbarPanel() {
		if (toolbarPanel == null) {
			try {
				// Two rows of label-field pairs: row 0 holds nameLabel2, shortField4, codeLabel
				// and shortField7 in columns 0 to 3; row 1 holds countLabel, shortField1,
				// stateLabel and shortField3, plus a filler panel in columns 4 and 5.
				toolbarPanel = new javax.swing.JPanel();
				toolbarPanel.setName(decode(""));
				// Only layouts that read alignmentX, such as BoxLayout, use this value; placement
				// inside the group panel comes from the WEST anchor of its grid constraints.
				toolbarPanel.setAlignmentX(0.0F);
				toolbarPanel.setLayout(new java.awt.GridBagLayout());
				javax.swing.JLabel nameLabel21 = getNameLabel2();
				java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
				gridBagConstraints5.gridx = 0;
				gridBagConstraints5.gridy = 0;
				gridBagConstraints5.anchor = GridBagConstraints.WEST;
				gridBagConstraints5.insets = new Insets(0, 4, 0, 4);
				getToolbarPanel().add(nameLabel21, gridBagConstraints5);
				Component shortField4Replacement = getShortField4();
				java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
				gridBagConstraints6.gridx = 1;
				gridBagConstraints6.gridy = 0;
				gridBagConstraints6.anchor = GridBagConstraints.WEST;
				gridBagConstraints6.insets = new Insets(0, 4, 0, 4);
				getToolbarPanel().add(shortField4Replacement, gridBagConstraints6);
				javax.swing.JLabel codeLabel1 = getCodeLabel();
				java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
				gridBagConstraints7.gridx = 2;
				gridBagConstraints7.gridy = 0;
				gridBagConstraints7.anchor = GridBagConstraints.WEST;
				gridBagConstraints7.insets = new Insets(0, 4, 0, 4);
				getToolbarPanel().add(codeLabel1, gridBagConstraints7);
				java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
				gridBagConstraints8.gridx = 3;
				gridBagConstraints8.gridy = 0;
				gridBagConstraints8.anchor = GridBagConstraints.WEST;
				gridBagConstraints8.insets = new Insets(0, 4, 0, 4);
				getToolbarPanel().add(getShortField7(), gridBagConstraints8);
				javax.swing.JLabel countLabel1 = getCountLabel();
				java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
				gridBagConstraints9.gridx = 0;
				gridBagConstraints9.gridy = 1;
				gridBagConstraints9.anchor = GridBagConstraints.WEST;
				// Row 1 uses a top inset of 2 where row 0 uses 0, giving two pixels between the
				// rows.
				gridBagConstraints9.insets = new java.awt.Insets(2, 4, 0, 4);
				getToolbarPanel().add(countLabel1, gridBagConstraints9);
				Component shortField1Replacement = getShortField1();
				java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
				gridBagConstraints10.gridx = 1;
				gridBagConstraints10.gridy = 1;
				gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
				gridBagConstraints10.insets = new java.awt.Insets(2, 4, 0, 4);
				getToolbarPanel().add(shortField1Replacement, gridBagConstraints10);
				javax.swing.JLabel stateLabel1 = getStateLabel();
				java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints1.gridx = 2;
				gridBagConstraints1.gridy = 1;
				gridBagConstraints1.anchor = GridBagConstraints.WEST;
				gridBagConstraints1.insets = new Insets(2, 4, 0, 4);
				getToolbarPanel().add(stateLabel1, gridBagConstraints1);
				Component shortField3Replacement = getShortField3();
				java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 3;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.insets = new Insets(2, 4, 0, 4);
				getToolbarPanel().add(shortField3Replacement, gridBagConstraints);
				java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
				// The empty null-layout panel spans columns 4 and 5 and is the only toolbar cell
				// with weightx 1.0, so extra width goes to it and the label-field pairs stay
				// packed to the left.
				gridBagConstraints11.gridx = 4;
				gridBagConstraints11.gridy = 1;
				gridBagConstraints11.gridwidth = 2;
				gridBagConstraints11.anchor = GridBagConstraints.WEST;
				gridBagConstraints11.weightx = 1.0D;
				gridBagConstraints11.insets = new Insets(2, 4, 0, 4);
				getToolbarPanel().add(getNullLayoutPanel(), gridBagConstraints11);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return toolbarPanel;
	}
	/**
	 * This method initializes nullLayoutPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getNullLayoutPanel() {
		if (nullLayoutPanel == null) {
			try {
				nullLayoutPanel = new javax.swing.JPanel();
				nullLayoutPanel.setName(decode(""));
				// No layout manager and no children, so it has no content of its own and acts only
				// as the stretchable filler of the toolbar grid.
				nullLayoutPanel.setLayout(null);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return nullLayoutPanel;
	}
	/**
	 * This method initializes borderPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getBorderPanel() {
		if (borderPanel == null) {
			try {
				borderPanel = new javax.swing.JPanel();
				borderPanel.setName(decode(""));
				// The small preferred size of 171 by 19 keeps the description area from forcing
				// the group panel wide or tall; it grows past this only through the weights it
				// gets in the group panel.
				borderPanel.setPreferredSize(new java.awt.Dimension(171, 19));
				borderPanel.setLayout(new java.awt.BorderLayout());
				// The BorderLayout constraint string comes from decode, like the ones used for
				// both tab panels.
				getBorderPanel().add(getScrollPane(), decode(""));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return borderPanel;
	}
	/**
	 * This method initializes groupPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getGroupPanel() {
		if (groupPanel == null) {
			try {
				groupPanel = new javax.swing.JPanel();
				groupPanel.setName(decode(""));
				// The border title is titleText with one space added on each side, so a title of n
				// characters is drawn as n plus 2, keeping the etched line off the text.
				groupPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(),
						String.valueOf(new StringBuffer(" ").append(titleText).append(" ")), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.TOP));
				// Grid rows: 0 column headings, 1 mediumField2, mediumField and shortField2, 2
				// timeLabel and resultLabel, 3 statusField and wideField2, 4 startLabel, 5 the
				// scrolled description, 6 the toolbar. Components are added out of row order,
				// which works because every constraint sets gridx and gridy explicitly.
				groupPanel.setLayout(new GridBagLayout());
				javax.swing.JLabel messageLabel3 = getMessageLabel();
				GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
				gridBagConstraints12.gridx = 0;
				gridBagConstraints12.gridy = 0;
				gridBagConstraints12.anchor = GridBagConstraints.WEST;
				gridBagConstraints12.insets = new Insets(2, 4, 0, 4);
				getGroupPanel().add(messageLabel3, gridBagConstraints12);
				javax.swing.JLabel typeLabel1 = getTypeLabel();
				GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				gridBagConstraints3.gridx = 1;
				gridBagConstraints3.gridy = 0;
				gridBagConstraints3.anchor = GridBagConstraints.WEST;
				gridBagConstraints3.insets = new Insets(2, 8, 0, 4);
				getGroupPanel().add(typeLabel1, gridBagConstraints3);
				javax.swing.JLabel valueLabel1 = getValueLabel();
				GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				gridBagConstraints4.gridx = 2;
				gridBagConstraints4.gridy = 0;
				gridBagConstraints4.anchor = GridBagConstraints.WEST;
				gridBagConstraints4.insets = new Insets(2, 8, 0, 12);
				getGroupPanel().add(valueLabel1, gridBagConstraints4);
				javax.swing.JLabel resultLabel1 = getResultLabel();
				GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
				gridBagConstraints9.gridx = 1;
				gridBagConstraints9.gridy = 2;
				gridBagConstraints9.anchor = GridBagConstraints.WEST;
				gridBagConstraints9.insets = new Insets(2, 8, 0, 4);
				getGroupPanel().add(resultLabel1, gridBagConstraints9);
				javax.swing.JLabel startLabel1 = getStartLabel();
				GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
				gridBagConstraints14.gridx = 0;
				gridBagConstraints14.gridy = 4;
				gridBagConstraints14.anchor = GridBagConstraints.WEST;
				gridBagConstraints14.insets = new Insets(2, 4, 0, 4);
				getGroupPanel().add(startLabel1, gridBagConstraints14);
				GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
				gridBagConstraints5.gridx = 0;
				gridBagConstraints5.gridy = 5;
				gridBagConstraints5.gridwidth = 3;
				// The description row is the only one in this grid with weighty 1.0, so all spare
				// height of the group panel goes to the text area, while fill BOTH across three
				// columns lets it span the full width.
				gridBagConstraints5.fill = GridBagConstraints.BOTH;
				gridBagConstraints5.anchor = GridBagConstraints.WEST;
				gridBagConstraints5.weightx = 1.0D;
				gridBagConstraints5.weighty = 1.0D;
				gridBagConstraints5.insets = new Insets(0, 4, 2, 4);
				getGroupPanel().add(getBorderPanel(), gridBagConstraints5);
				// The three row-1 fields fill their cells horizontally, so each column is as wide
				// as its widest member, heading label or field.
				GridBagConstraints gridBagConstraints4_Status = new GridBagConstraints();
				gridBagConstraints4_Status.gridx = 0;
				gridBagConstraints4_Status.gridy = 1;
				gridBagConstraints4_Status.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints4_Status.anchor = GridBagConstraints.WEST;
				gridBagConstraints4_Status.insets = new Insets(0, 4, 0, 4);
				getGroupPanel().add(getMediumField2(), gridBagConstraints4_Status);
				GridBagConstraints gridBagConstraints5_Status = new GridBagConstraints();
				gridBagConstraints5_Status.gridx = 1;
				gridBagConstraints5_Status.gridy = 1;
				gridBagConstraints5_Status.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints5_Status.anchor = GridBagConstraints.WEST;
				gridBagConstraints5_Status.insets = new Insets(0, 8, 0, 4);
				getGroupPanel().add(getMediumField(), gridBagConstraints5_Status);
				GridBagConstraints gridBagConstraints6_Status = new GridBagConstraints();
				gridBagConstraints6_Status.gridx = 2;
				gridBagConstraints6_Status.gridy = 1;
				gridBagConstraints6_Status.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints6_Status.anchor = GridBagConstraints.WEST;
				gridBagConstraints6_Status.insets = new Insets(0, 8, 0, 4);
				getGroupPanel().add(getShortField2(), gridBagConstraints6_Status);
				java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
				gridBagConstraints10.gridx = 1;
				gridBagConstraints10.gridy = 3;
				gridBagConstraints10.gridwidth = 2;
				gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
				gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
				gridBagConstraints10.weightx = 1.0D;
				gridBagConstraints10.insets = new java.awt.Insets(0, 8, 0, 4);
				getGroupPanel().add(getWideField2(), gridBagConstraints10);
				java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
				gridBagConstraints7.gridx = 0;
				gridBagConstraints7.gridy = 3;
				gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
				gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
				gridBagConstraints7.insets = new java.awt.Insets(0, 4, 0, 4);
				// statusField is marked required and receives its items from the step report's
				// status constants in beforeLoad.
				getGroupPanel().add(getStatusField(), gridBagConstraints7);
				javax.swing.JLabel timeLabel1 = getTimeLabel();
				GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
				gridBagConstraints13.gridx = 0;
				gridBagConstraints13.gridy = 2;
				gridBagConstraints13.anchor = GridBagConstraints.WEST;
				gridBagConstraints13.insets = new Insets(2, 4, 0, 4);
				getGroupPanel().add(timeLabel1, gridBagConstraints13);
				java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
				// The toolbar spans all three columns at the bottom; it is anchored WEST without
				// fill, so it keeps its preferred width at the left edge.
				gridBagConstraints8.gridx = 0;
				gridBagConstraints8.gridy = 6;
				gridBagConstraints8.gridwidth = 3;
				gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
				gridBagConstraints8.weightx = 1.0D;
				gridBagConstraints8.insets = new java.awt.Insets(0, 4, 4, 4);
				getGroupPanel().add(getToolbarPanel(), gridBagConstraints8);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return groupPanel;
	}
	/**
	 * Getter for property stepPanel
	 * 
	 * @return panel
	 */
	private javax.swing.JPanel getStepPanel() {
		// Plain accessor; returns null until initStepPanel has run, which loadData skips when the
		// frame is updating.
		return stepPanel;
	}
	/**
	 * This method initializes scrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getScrollPane() {
		if (scrollPane == null) {
			try {
				scrollPane = new javax.swing.JScrollPane();
				scrollPane.setName(decode(""));
				// The text area goes inside the scroll pane's viewport so long descriptions scroll
				// instead of enlarging the layout.
				getScrollPane().setViewportView(getDescriptionArea());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return scrollPane;
	}
	/**
	 * This method initializes mainTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private javax.swing.JTabbedPane getMainTabbedPane() {
		if (mainTabbedPane == null) {
			try {
				mainTabbedPane = new javax.swing.JTabbedPane();
				mainTabbedPane.setName(decode(""));
				mainTabbedPane.setOpaque(true);
				// Tabs are inserted at index 0 and then 1; the order matters, because insertTab
				// throws IndexOutOfBoundsException for an index above the current tab count, which
				// here would be discarded and leave the pane without that tab. Each getter call
				// also builds that tab's contents now.
				mainTabbedPane.insertTab(bundle.getString(decode("")), null, getFirstTabPanel(), null, 0);
				mainTabbedPane.insertTab(bundle.getString(decode("")), null, getSecondTabPanel(), null, 1);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return mainTabbedPane;
	}
	/**
	 * This method initializes firstTabPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getFirstTabPanel() {
		if (firstTabPanel == null) {
			try {
				firstTabPanel = new javax.swing.JPanel();
				firstTabPanel.setName(decode(""));
				firstTabPanel.setLayout(new java.awt.BorderLayout());
				// First tab: the top panel with endLabel, wideField, durationLabel and
				// shortField5, placed by BorderLayout under a decoded constraint.
				getFirstTabPanel().add(getTopPanel(), decode(""));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return firstTabPanel;
	}
	/**
	 * This method initializes secondTabPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getSecondTabPanel() {
		if (secondTabPanel == null) {
			try {
				secondTabPanel = new javax.swing.JPanel();
				secondTabPanel.setName(decode(""));
				secondTabPanel.setLayout(new java.awt.BorderLayout());
				// Second tab: the properties panel, whose group panel holds most of the form.
				getSecondTabPanel().add(getPropertiesPanel(), decode(""));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return secondTabPanel;
	}
	/**
	 * This method initializes statusField
	 * 
	 * @return com.torrorix.graphical.component.ListComboBox2
	 */
	private ListComboBox2 getStatusField() {
		if (statusField == null) {
			try {
				statusField = new ListComboBox2();
				statusField.setName(decode(""));
				// With the null item hidden, the list shows only the items supplied later by
				// setItems in beforeLoad, with no null entry.
				statusField.setNullItemShown(false);
				statusField.setLabelProperty(decode(""));
				statusField.setCaptionProperty(decode(""));
				statusField.setName2(bundle.getString(decode("")));
				statusField.setEmptyLabel("");
				statusField.setMinimumSize(new java.awt.Dimension(120, 18));
				// The id property is set through the BoundComboBox type, which ListComboBox2 must
				// extend for this assignment to compile.
				BoundComboBox combo = statusField;
				java.lang.Class class1 = classRef;
				// Resolves the class once and caches it in the static classRef; a
				// ClassNotFoundException is rethrown as NoClassDefFoundError, which the outer
				// catch for Throwable then discards, so the id property and every setting after it
				// in this block are never applied.
				if (class1 == null) {
					try {
						class1 = java.lang.Class.forName(decode(""));
					} catch (java.lang.ClassNotFoundException ex) {
						throw new java.lang.NoClassDefFoundError(ex.getMessage());
					}
					classRef = class1;
				}
				// The id property is the fully qualified name of the resolved class.
				combo.setIdProperty(class1.getName());
				statusField.setEditable2(true);
				statusField.setLabel(decode(""));
				statusField.setPreferredSize(new java.awt.Dimension(120, 18));
				statusField.setRequired(true);
				// Binds to whatever getObject() returns when the combo box is first built; the
				// item list itself arrives separately through beforeLoad.
				statusField.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return statusField;
	}
	/**
	 * This method initializes descriptionArea
	 * 
	 * @return com.torrorix.graphical.component.BoundTextArea
	 */
	private BoundTextArea getDescriptionArea() {
		if (descriptionArea == null) {
			try {
				descriptionArea = new BoundTextArea();
				descriptionArea.setName(decode(""));
				// Wraps long lines at word boundaries, so inside the scroll pane the text runs
				// vertically instead of widening the area.
				descriptionArea.setLineWrap(true);
				descriptionArea.setEditable2(true);
				descriptionArea.setWrapStyleWord(true);
				descriptionArea.setLabel(decode(""));
				descriptionArea.setBounds(0, 0, 160, 120);
				descriptionArea.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return descriptionArea;
	}
	/**
	 * This method initializes shortField1
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getShortField1() {
		if (shortField1 == null) {
			try {
				shortField1 = new ValueField();
				shortField1.setName(decode(""));
				shortField1.setEditable2(true);
				shortField1.setLabel(decode(""));
				shortField1.setPreferredSize(new java.awt.Dimension(65, 18));
				shortField1.setMinimumSize(new java.awt.Dimension(65, 18));
				// Input limit of 10 characters; shortField2 uses 8, neither medium field sets a
				// limit, and the wide fields use 400 and 35.
				shortField1.setMaxLength(10);
				shortField1.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return shortField1;
	}
	/**
	 * This method initializes shortField2
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getShortField2() {
		if (shortField2 == null) {
			try {
				shortField2 = new ValueField();
				shortField2.setName(decode(""));
				shortField2.setEditable2(true);
				shortField2.setLabel(decode(""));
				shortField2.setPreferredSize(new java.awt.Dimension(65, 18));
				shortField2.setMinimumSize(new java.awt.Dimension(65, 18));
				// Limited to 8 characters, two fewer than the other short fields, at the same
				// 65-pixel width.
				shortField2.setMaxLength(8);
				shortField2.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return shortField2;
	}
	/**
	 * This method initializes mediumField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getMediumField() {
		if (mediumField == null) {
			try {
				mediumField = new ValueField();
				mediumField.setName(decode(""));
				mediumField.setEditable2(true);
				mediumField.setLabel(decode(""));
				mediumField.setPreferredSize(new java.awt.Dimension(120, 18));
				// Same 120-pixel width as mediumField2 and the status combo box, which share
				// column 0 of the group panel.
				mediumField.setMinimumSize(new java.awt.Dimension(120, 18));
				mediumField.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return mediumField;
	}
	/**
	 * This method initializes shortField3
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getShortField3() {
		if (shortField3 == null) {
			try {
				// Placed in the toolbar at column 3 of row 1, beside stateLabel.
				shortField3 = new ValueField();
				shortField3.setName(decode(""));
				shortField3.setEditable2(true);
				shortField3.setLabel(decode(""));
				shortField3.setPreferredSize(new java.awt.Dimension(65, 18));
				shortField3.setMinimumSize(new java.awt.Dimension(65, 18));
				shortField3.setMaxLength(10);
				shortField3.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return shortField3;
	}
	/**
	 * This method initializes shortField4
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getShortField4() {
		if (shortField4 == null) {
			try {
				shortField4 = new ValueField();
				// Placed in the toolbar at column 1 of row 0, beside nameLabel2.
				shortField4.setName(decode(""));
				shortField4.setEditable2(true);
				shortField4.setLabel(decode(""));
				shortField4.setPreferredSize(new java.awt.Dimension(65, 18));
				shortField4.setMinimumSize(new java.awt.Dimension(65, 18));
				shortField4.setMaxLength(10);
				shortField4.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return shortField4;
	}
	/**
	 * This method initializes wideField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getWideField() {
		if (wideField == null) {
			try {
				wideField = new ValueField();
				wideField.setName(decode(""));
				wideField.setEditable2(true);
				wideField.setLabel(decode(""));
				// Besides its decoded component name, this field gets a second name from the
				// bundle, as statusField does.
				wideField.setName2(bundle.getString(decode("")));
				wideField.setPreferredSize(new java.awt.Dimension(320, 18));
				wideField.setRequired(true);
				wideField.setMinimumSize(new java.awt.Dimension(320, 18));
				wideField.setMaxLength(400);
				wideField.setValue2(getObject());
				// Disabled last, after the value is bound and although setEditable2(true) was
				// called earlier, so the disabled state is what the field keeps once built.
				wideField.setEnabled(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return wideField;
	}
	/**
	 * This method initializes shortField5
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getShortField5() {
		if (shortField5 == null) {
			try {
				// Sits in the first tab at cell (0,3), pushed right of durationLabel by its
				// 120-pixel left inset.
				shortField5 = new ValueField();
				shortField5.setName(decode(""));
				shortField5.setEditable2(true);
				shortField5.setLabel(decode(""));
				shortField5.setPreferredSize(new java.awt.Dimension(65, 18));
				shortField5.setMinimumSize(new java.awt.Dimension(65, 18));
				shortField5.setMaxLength(10);
				shortField5.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return shortField5;
	}
	/**
	 * This method initializes wideField2
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getWideField2() {
		if (wideField2 == null) {
			try {
				wideField2 = new ValueField();
				wideField2.setName(decode(""));
				wideField2.setEditable2(true);
				wideField2.setLabel(decode(""));
				wideField2.setPreferredSize(new java.awt.Dimension(320, 18));
				// Preferred width 320 but minimum 230: when the group panel is too narrow for
				// preferred sizes, GridBagLayout falls back to minimum sizes, so this field can
				// shrink to 230 pixels.
				wideField2.setMinimumSize(new java.awt.Dimension(230, 18));
				// Accepts at most 35 characters, against 400 for wideField in the first tab.
				wideField2.setMaxLength(35);
				wideField2.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return wideField2;
	}
	/**
	 * This method initializes shortField6
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getShortField6() {
		if (shortField6 == null) {
			try {
				shortField6 = new ValueField();
				// Placed at column 1 of row 0 in the properties panel, beside modeLabel.
				shortField6.setName(decode(""));
				shortField6.setEditable2(true);
				shortField6.setLabel(decode(""));
				shortField6.setPreferredSize(new java.awt.Dimension(65, 18));
				shortField6.setMinimumSize(new java.awt.Dimension(65, 18));
				shortField6.setMaxLength(10);
				shortField6.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return shortField6;
	}
	/**
	 * This method initializes mediumField2
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getMediumField2() {
		if (mediumField2 == null) {
			try {
				// Placed in the group panel at column 0 of row 1, under messageLabel.
				mediumField2 = new ValueField();
				mediumField2.setName(decode(""));
				mediumField2.setEditable2(true);
				mediumField2.setLabel(decode(""));
				mediumField2.setPreferredSize(new java.awt.Dimension(120, 18));
				mediumField2.setMinimumSize(new java.awt.Dimension(120, 18));
				mediumField2.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return mediumField2;
	}
	/**
	 * This method initializes shortField7
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getShortField7() {
		if (shortField7 == null) {
			try {
				// Placed in the toolbar at column 3 of row 0, beside codeLabel.
				shortField7 = new ValueField();
				shortField7.setName(decode(""));
				shortField7.setEditable2(true);
				shortField7.setLabel(decode(""));
				shortField7.setPreferredSize(new java.awt.Dimension(65, 18));
				shortField7.setMinimumSize(new java.awt.Dimension(65, 18));
				shortField7.setMaxLength(10);
				shortField7.setValue2(getObject());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return shortField7;
	}
	/**
	 * Set only through setDetailPanel, which also adds it to stepPanel.
	 */
	private JPanel detailPanel = null;
	private JPanel getDetailPanel() {
		return detailPanel;
	}
	/**
	 * Holds the inherited center panel once initStepPanel runs; it must be non-null before
	 * setDetailPanel adds into it.
	 */
	private JPanel stepPanel = null;
	/**
	 * The getters, setters and setup methods route their catch blocks here; since the body does
	 * nothing, a getter whose setup throws still returns its field, half-configured, or null if
	 * the constructor call itself threw.
	 */
	private void handleException(java.lang.Throwable exception) {
		// exceptions raised while building the user interface are ignored
	}

	private void loadData() throws Exception {
		// In updating mode no panels are wired, so stepPanel and detailPanel keep their previous
		// values, null on a first build.
		if (isUpdating())
			return;
		// Order matters: initDetailPanel adds the card panel into stepPanel, so stepPanel must be
		// set first. Reversed, the add would fail on a null stepPanel, yet detailPanel would
		// already be stored, and later calls with the same panel would skip the add for good.
		initStepPanel();
		initDetailPanel();
	}
	private void initialize() {
		try {
			// The fixed 400 by 400 size is reapplied on every initialize, including each rebuild.
			this.setName(decode(""));
			this.setSize(400, 400);
			loadData();
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		try {
			// loadContent is inherited and sits in its own try block, so it still runs when
			// loadData failed or returned early because the frame is updating.
			loadContent();
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	public static void main(String[] args) {
		try {
			// Standalone launcher: the form becomes the content pane of a plain JFrame, which
			// compiles only because ObjectVersionEditFrame is a Container.
			JFrame aFrame = new JFrame();
			StepReportFrame aStepReportFrame;
			aStepReportFrame = new StepReportFrame();
			aFrame.setContentPane(aStepReportFrame);
			aFrame.setSize(aStepReportFrame.getSize());
			aFrame.addWindowListener(new ExitOnCloseListener());
			aFrame.show();
			java.awt.Insets insets = aFrame.getInsets();
			// Insets are known only once the window is shown, so the size is widened afterwards;
			// for a 400 by 400 form with insets of 30 on top and 8 elsewhere, the window becomes
			// 416 by 438, leaving the full 400 by 400 for content.
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top
					+ insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			// The message goes to standard error, while the stack trace is printed to standard
			// output.
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Rebuilds the frame.
	 */
	protected void rebuild() {
		// Repeats the whole initialize sequence; cached widgets are reused, and because
		// setDetailPanel compares by identity, the same card panel is not added to stepPanel a
		// second time.
		initialize();
	}
	/**
	 * Setter for property stepPanel
	 * 
	 * @param stepPanel
	 *            panel which will contain user interface for a step report
	 */
	private void setStepPanel(javax.swing.JPanel stepPanel) {
		// Identity comparison makes assigning the same panel again a no-op; unlike setDetailPanel,
		// this setter adds nothing to any container.
		if (this.stepPanel != stepPanel) {
			try {
				this.stepPanel = stepPanel;
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
	}
	private void setDetailPanel(javax.swing.JPanel detailPanel) {
		// Only a different panel is stored and added to stepPanel through ajouterAuPanel, so
		// repeated calls with the cached card panel add it once. The field is assigned before the
		// add, so if the add fails the panel still counts as set.
		if (this.detailPanel != detailPanel) {
			try {
				this.detailPanel = detailPanel;
				ajouterAuPanel(this.detailPanel);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
	}
	protected void beforeLoad() throws Exception {
		// Logs only when the shared verbose level is 4 or higher; the same gate wraps the closing
		// log line.
		if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
				com.torrorix.core.SnpsObject.log(bundle.getString(decode("")));
		// The cast throws ClassCastException when the frame's object is not an SnpStepReport;
		// since beforeLoad declares Exception, that escapes to the caller before the combo box is
		// filled.
		SnpStepReport StepReport = (SnpStepReport) getObject();
		// Fills the status combo box; getStatusField creates it first if it does not exist yet,
		// for instance when loadData returned early because the frame is updating.
		getStatusField().setItems(getStepReport().getStatusCst());
		if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
				com.torrorix.core.SnpsObject.log(bundle.getString(decode("")));
	}
	protected void setDefaultTitle() {
		// The title is a decoded constant; any exception from decode or setTitle is ignored and
		// the title stays unchanged.
		StringBuffer param = new StringBuffer();
		try {
			param.append(decode(""));
			setTitle(param.toString());
		} catch (Exception e) {
		}
	}
	/**
	 * Returns the DwgGBObjectStepReport associated to the main object
	 * 
	 * @return the step report
	 */
	protected DwgGBObjectStepReport getStepReport() {
		// Casts the object returned by getDefaultDwgGBObject and points it at this frame's
		// mainObject on each call; a ClassCastException arises if mainObject is not a DwgObject.
		DwgGBObjectStepReport StepReport = (DwgGBObjectStepReport) DwgGBObjectStepReport.getDefaultDwgGBObject();
		StepReport.setMainObject((DwgObject) mainObject);
		return StepReport;
	}

	private static String decode(String encoded) {
		// Works on a character array, so the output always has the same length as the input.
		char[] chars = encoded.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			char c = chars[i];
			int power;
			// The key depends only on the position modulo 5 and repeats every five characters; for
			// example positions 0 and 5 use 0x71, position 6 uses 0x43, and position 9 reaches
			// 0x37 through the default branch.
			switch (i % 5) {
			case 0:
				power = 0x71;
				break;
			case 1:
				power = 0x43;
				break;
			case 2:
				power = 0x24;
				break;
			case 3:
				power = 0x7D;
				break;
			default:
				power = 0x37;
				break;
			}
			// XOR with the same key is its own inverse, so applying decode twice returns the input
			// unchanged; since every key is below 0x80, only the low seven bits of each character
			// can change.
			c = (char) (c ^ power);
			chars[i] = c;
		}
		return new String(chars);
	}
	
}

/*
 * Edits one SnpCol in a Swing form built from lazily created panels, labels and bound fields,
 * which are arranged into a tabbed pane. Most editors receive the edited object through setValue2,
 * so they read and write it directly. The constructors call initializeView, which loads the record
 * code list into a check box and text field, sizes the frame and calls initComponents.
 * initComponents registers one shared listener and hangs the panels from the base class into the
 * content panel and the tabs. beforeLoad then fills the data-type combo from the technology of the
 * model, sets the title and enables fields by file format. commitEditors writes the record code
 * list back before the base commit runs, and a parent table frame is held read-only while this
 * frame is open.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.EditableButtonPanel;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.contextlist.WsOptionsPanel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ColumnEditFrame extends DwgObjectTableFrame {

	/**
	 * Loaded once in the static block and shared by all instances; every label text, tab title and
	 * dialog message below is read from it, so a missing bundle or key makes the class fail to
	 * initialize.
	 */
	private static ResourceBundle bundle = null;
	/**
	 * Reentrancy guard for refreshOptionsPanel: it is true only while the options panel is being
	 * set, so a nested call in that window returns without adding the tab a second time.
	 */
	private boolean tabRefreshing = false;
	/**
	 * A single listener instance, built with this frame, that initComponents registers for
	 * property changes, key events and item events on several fields.
	 */
	FieldChangeListener listener = new FieldChangeListener(this);
	private JPanel contentPanel3 = null;
	private JPanel optionsPanel = null;
	private JPanel tabHolderPanel = null;
	private JTabbedPane tabs = null;
	private JPanel formatPanel = null;
	private JPanel typePanel = null;
	/**
	 * Reentrancy guard for refreshSecondaryPanel, set and cleared the same way as tabRefreshing.
	 */
	private boolean radioRefreshing = false;
	private JPanel detailsPanel = null;
	private JPanel secondaryPanel = null;
	private ListComboBox2 classSelector = null;
	private JPanel footerPanel = null;
	private ValueField separatorField = null;
	private ValueField wideField = null;
	private ValueField dateField = null;
	private ValueField expressionField = null;
	private ValueField descriptionField = null;
	private JPanel headerPanel2 = null;
	private JPanel centerPanel5 = null;
	private ValueField lengthField = null;
	private ValueField formatField = null;
	private ValueField scaleField = null;
	private ValueField startField = null;
	private ValueField endField = null;
	private ValueField sizeField = null;
	private JPanel mainCardPanel = null;
	private BoundCheckBox defaultRadio = null;
	private JPanel scrollHolderPanel = null;
	private JScrollPane scrollPane = null;
	private BoundTextArea commentArea = null;
	private JPanel settingsPanel = null;
	private JPanel rangePanel = null;
	private JPanel radioGroupPanel = null;
	private BoundCheckBox nullCheck = null;
	private BoundCheckBox sepCheck = null;
	private JLabel nameLabel2 = null;

	private JLabel typeLabel = null;
	private JLabel sizeLabel2 = null;
	private JLabel decimalLabel = null;
	private JLabel scaleLabel = null;
	private JLabel startLabel = null;
	private JLabel titleLabel = null;
	private JLabel valueLabel = null;
	private JLabel descriptionLabel = null;

	private JLabel endLabel = null;

	private JLabel infoLabel2 = null;
	private JLabel titleBoldLabel = null;
	private JLabel fieldLabel = null;
	private JLabel formatLabel = null;
	private JPanel rootPanel = null;
	private JPanel nullOptionsPanel = null;
	private JRadioButton fixedRadio = null;
	private JRadioButton variableRadio = null;
	private JRadioButton nullableRadio = null;
	private JRadioButton requiredRadio = null;
	private EditableButtonPanel scopeSelector = null;
	private JRadioButton ignoreRadio = null;
	private JRadioButton sameRadio = null;
	private JRadioButton bindRadio = null;
	private JRadioButton mixedRadio = null;
	private JLabel tabLabel = null;
	private BoundCheckBox emptyCheck = null;
	private ValueField recordLengthField = null;

	/**
	 * Captions read once from the bundle in the static block: keyGroupTitle, radioGroupTitle,
	 * formatGroupTitle and rangeGroupTitle frame the titled panels, recordTitle frames the footer,
	 * and tooltipText goes on the New button.
	 */
	private static final String keyGroupTitle;
	private static final String radioGroupTitle;
	private static final String formatGroupTitle;
	private static final String rangeGroupTitle;
	private static final String recordTitle;
	private static final String tooltipText;

	/**
	 * Set through setParentFrame. Whenever it is non-null it is cast to ConnectionSettingsPanel,
	 * so the frame passed in must be of that type or a ClassCastException follows.
	 */
	private ObjectEditFrame parentFrame;

	/**
	 * Reentrancy guard for refreshSourcePanel, set and cleared the same way as tabRefreshing.
	 */
	private boolean sourceRefreshing = false;

	private JPanel detailPanel = null;

	/**
	 * Filled by loadDataTypes with one entry per data type that has a source: the type name maps
	 * to its getDtCreTab value. onClassItemChanged reads it back. A later load replaces entries
	 * that have the same name.
	 */
	private Map tableNameMap = new HashMap();

	private JLabel prefixLabel = null;

	private JCheckBox selectCheckBox = null;

	private JTextField recCodeField = null;

	private JPanel bottomPanel = null;
	private JPanel extraTab = null;
	private ListComboBox2 fieldSelector = null;
	/**
	 * Written at the end of initializeView and through setUpdatingValues.
	 */
	private boolean updatingValues = false;
	/**
	 * Shared by getClassSelector and getFieldSelector. The first of them to run loads the class
	 * with Class.forName and stores it here, and later calls skip the lookup.
	 */
	static Class cachedClass;

	static {
		// The bundle name and all six keys are computed by decodeString40 at class load, so every
		// field above is fixed before any instance exists.
		bundle = ResourceBundle.getBundle(decodeString40(""));
		keyGroupTitle = bundle.getString(decodeString40(""));
		radioGroupTitle = bundle.getString(decodeString40(""));
		formatGroupTitle = bundle.getString(decodeString40(""));
		rangeGroupTitle = bundle.getString(decodeString40(""));
		recordTitle = bundle.getString(decodeString40(""));
		tooltipText = bundle.getString(decodeString40(""));
	}

	/**
	 * Builds a frame without an explicit object, as main does; any failure in initializeView while
	 * reading the object is reported through handleError2 rather than thrown.
	 */
	public ColumnEditFrame() {
		super();
		initializeView();
	}

	/**
	 * The base constructor has to store the column first, because initializeView reads it right
	 * away through getObject().
	 */
	public ColumnEditFrame(Icon parent, SnpCol o, boolean asNew) {
		super(parent, o, asNew);
		initializeView();
	}

	/**
	 * Asks to close this frame when the table of its column is targeted while
	 * changes are pending; refuses otherwise.
	 */
	public void validateTarget(Object target, int type) throws EditFrameException {
		// The base check runs first; if it throws, no dialog is shown.
		super.validateTarget(target, type);

		if (target instanceof SnpTable) {
			SnpTable sourceRef = (SnpTable) target;
			// A SecurityAccessException raised while reading the table ids is caught and ignored,
			// and in that case the target is accepted without asking.
			try {
				// All three conditions must hold: same table id, a type other than 20, and pending
				// changes. For example, a column of table 7 with Apply enabled and a target of
				// table 7 with type 5 shows the dialog; with type 20 it does not.
				if (sourceRef.getITable().equals(((SnpCol) getObject()).getITable())
						&& type != 20 && isApplyEnabled()) {

					int rep = JOptionPane.showConfirmDialog(this,
							bundle.getString(decodeString40("")),
							bundle.getString(decodeString40("")), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);

					// Yes closes this frame through confirmClose. No throws EditFrameException,
					// which makes the caller's operation on the table fail with the bundle
					// message.
					if (rep == JOptionPane.YES_OPTION) {
						confirmClose();
					} else {
						throw new EditFrameException(
								bundle.getString(decodeString40("")));
					}
				}
			} catch (SecurityAccessException e) {
			}
		}
	}

	private int indexOfTab(String name) {
		// Linear scan by title; it returns the first tab whose title equals the name, or -1 when
		// none does.
		for (int index = 0; index < getTabs().getComponentCount(); index++) {
			if (getTabs().getTitleAt(index).equals(name)) {
				return index;
			}
		}
		return -1;
	}

	private void onKeyPressed(KeyEvent e) {
		// This and the five wrappers below forward to one handler each and send any Throwable,
		// including Errors, to handleError2, so a failing handler is reported instead of escaping
		// to the event caller.
		try {
			// onKeyPress has an empty body, so a key press changes nothing here.
			onKeyPress(e);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void onKeyReleased(KeyEvent e) {
		try {
			// onKeyRelease has an empty body as well.
			onKeyRelease(e);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void onKeyTyped(KeyEvent e) {
		try {
			// Each key typed copies the current scale text into the date field.
			copyScaleToDate();
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void onItemChangedSafe(ItemEvent e) {
		try {
			// Re-evaluates whether the length field may be edited for the newly chosen data type.
			onClassItemChanged(e);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void onKeyInput(KeyEvent e) {
		try {
			// onKeyAccepted turns on the Apply button.
			onKeyAccepted(e);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void onItemSelectedSafe(ItemEvent e) {
		try {
			// onItemSelected turns on the Apply button.
			onItemSelected(e);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private Component addToMainPanel(javax.swing.JPanel value) {
		Component ret = null;
		try {
			// Adds into the panel stored by setContentPanel2. If that panel is not set yet, the
			// add throws, the error is reported and null is returned. initComponents calls
			// refreshContentPanel before refreshHolderPanel so the panel exists by then.
			ret = getContentPanel2().add(value);
		} catch (Throwable t) {
			handleError2(t);
		}
		return ret;
	}

	private void addOptionsTab(javax.swing.JPanel value) {
		try {
			// Appends the tab after all existing tabs; getTabs creates the tabbed pane on first
			// use.
			getTabs().addTab(bundle.getString(decodeString40("")), value);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void addDetailsTab(javax.swing.JPanel value) {
		try {
			// Appends the tab at the current end of the tabbed pane, after the history tab and any
			// tab added earlier.
			getTabs().addTab(bundle.getString(decodeString40("")), value);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void addFixedRadio(JRadioButton value) {
		try {
			// All four add*Radio helpers do the same thing: they hand the button to the scope
			// selector through addButton.
			getScopeSelector().addButton(value);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	/**
	 * @param value
	 *            javax . swing . JRadioButton
	 */
	private void addVariableRadio(javax.swing.JRadioButton value) {
		try {
			getScopeSelector().addButton(value);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void addNullableRadio(javax.swing.JRadioButton value) {
		try {
			getScopeSelector().addButton(value);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void addRequiredRadio(javax.swing.JRadioButton value) {
		try {
			getScopeSelector().addButton(value);
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void addSettingsTab(javax.swing.JPanel value) {
		try {
			// Appends at the end, like addOptionsTab and addDetailsTab.
			getTabs().addTab(bundle.getString(decodeString40("")), value);
		} catch (Throwable t) {
			handleError2(t);
		}

	}

	private void refreshContentPanel() {
		try {
			// Stores the base class's center panel as the content panel; refreshHolderPanel adds
			// into it afterwards.
			setContentPanel2(getCenterPanel());
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void refreshOptionsPanel() {
		try {
			// The flag is set before the setter and cleared after it, and also cleared in the
			// catch, so an exception cannot leave later refreshes blocked.
			if (!tabRefreshing) {
				tabRefreshing = true;
				setOptionsPanel(getFormPanel());
				tabRefreshing = false;
			}
		} catch (Throwable t) {
			tabRefreshing = false;
			handleError2(t);
		}
	}

	private void refreshHolderPanel() {
		try {
			// Puts the panel holding the tabbed pane into the content panel; because setTypePanel
			// compares references, this happens once per panel instance.
			setTypePanel(getTabHolderPanel());
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void refreshSecondaryPanel() {
		try {
			// Same guard pattern as refreshOptionsPanel; the base split panel becomes the details
			// tab.
			if (!radioRefreshing) {
				radioRefreshing = true;
				setSecondaryPanel(getSplitPanel());
				radioRefreshing = false;
			}
		} catch (Throwable t) {
			radioRefreshing = false;
			handleError2(t);
		}
	}

	private void refreshIgnoreRadio() {
		try {
			// The nullable radio is stored as ignoreRadio and passed to the scope selector; the
			// three methods below pair required with same, variable with bind and fixed with
			// mixed.
			setIgnoreRadio(getNullableRadio());
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void refreshSameRadio() {
		try {
			setSameRadio(getRequiredRadio());
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void refreshBindRadio() {
		try {
			setBindRadio(getVariableRadio());
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void refreshMixedRadio() {
		try {
			setMixedRadio(getFixedRadio());
		} catch (Throwable t) {
			handleError2(t);
		}
	}

	private void refreshSourcePanel() {
		try {
			// Same guard pattern; the base table panel becomes the settings tab.
			if (!sourceRefreshing) {
				sourceRefreshing = true;
				setDetailPanel(getTablePanel());
				sourceRefreshing = false;
			}
		} catch (Throwable t) {
			sourceRefreshing = false;
			handleError2(t);
		}
	}

	/**
	 * @return java.util.Vector
	 */
	protected Vector getObjectsToSave() throws Exception {
		// A new empty Vector is made on every call, so this frame adds no further objects to the
		// save list.
		Vector v = new Vector();
		return v;
	}

	/**
	 * Loads the data types of the technology of the column's model.
	 * 
	 * @return Vector
	 */
	private Vector loadDataTypes() throws Exception {
		Vector dataTypes = new Vector();
		// The path runs from the column to its table instance, then to the table's model, then to
		// the technology named by the model, and finally to that technology's data types.
		SnpCol colRef = ((SnpCol) getObject());
		SnpModel modelRef = (SnpModel) ((SnpTable) colRef.getLinkColTable().getInstance())
				.getLinkTableModel().getInstance();

		// The query filter is built from decoded text around the model's technology internal name.
		Vector techs = GeneratedSnpTechno.getObjectLst(null, colRef.getSecurityConnection(), colRef
				.getSecurityConnection(), colRef.getSecurityToken(), decodeString40("")
				+ modelRef.getTechIntName() + "");
		// Only the first technology returned is used. If the query returns nothing, elementAt
		// throws and the exception leaves loadDataTypes, and beforeLoad with it.
		SnpTechno techRef = (SnpTechno) techs.elementAt(0);

		// A second query lists the data types whose technology id matches the one just found.
		Vector types = GeneratedSnpDt.getObjectLst(null, colRef.getSecurityConnection(), colRef
				.getSecurityConnection(), colRef.getSecurityToken(), decodeString40("")
				+ techRef.getITechno() + decodeString40(""));

		for (int index = 0; index < types.size(); index++) {
			// A type with a source becomes a (name, source) pair and is also recorded in
			// tableNameMap. For example, type A with source S and creation text T gives the pair
			// (A, S) and the entry A to T, while type B without a source gives (B, nullLabel) and
			// no map entry.
			if (((SnpDt) types.elementAt(index)).getDtSource() != null) {
				dataTypes.addElement(new SnpsStringPair(
						((SnpDt) types.elementAt(index)).getDtName(),
						((SnpDt) types.elementAt(index)).getDtSource()));
				tableNameMap.put(((SnpDt) types.elementAt(index)).getDtName(),
						((SnpDt) types.elementAt(index)).getDtCreTab());
			} else {
				dataTypes.addElement(new SnpsStringPair(
						((SnpDt) types.elementAt(index)).getDtName(),
						BoundComboBox.nullLabel));
			}
		}
		return dataTypes;
	}

	/**
	 * Return the SelectCheckBox property value.
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private javax.swing.JCheckBox getSelectCheckBox() {
		// Lazy creation: the component is built and configured on the first call, and the same
		// instance is returned afterwards. If the constructor throws, null is returned; if a later
		// setter throws, the component is returned partly configured. The getters for labels,
		// panels and fields below all follow this pattern.
		if (selectCheckBox == null) {
			try {
				selectCheckBox = new javax.swing.JCheckBox();
				selectCheckBox.setName(decodeString40(""));
				selectCheckBox.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return selectCheckBox;
	}

	/**
	 * Return the PrefixLabel property value.
	 * 
	 * @return javax.swing.JLabel.
	 */
	private javax.swing.JLabel getPrefixLabel() {
		// Lazily built label whose text comes from the bundle; it sits in row 2 of the range
		// panel.
		if (prefixLabel == null) {
			try {
				prefixLabel = new javax.swing.JLabel();
				prefixLabel.setName(decodeString40(""));
				prefixLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return prefixLabel;
	}

	/**
	 * Return the NameLabel2 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getNameLabel2() {
		// Lazily built label placed in row 0 of the bottom panel, above the wide field.
		if (nameLabel2 == null) {
			try {
				nameLabel2 = new javax.swing.JLabel();
				nameLabel2.setName(decodeString40(""));
				nameLabel2.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return nameLabel2;
	}

	/**
	 * Return the TypeLabel property value.
	 * 
	 * @return javax.swing.JLabel.
	 */
	private javax.swing.JLabel getTypeLabel() {
		// Lazily built label heading the comment area in the header panel.
		if (typeLabel == null) {
			try {
				typeLabel = new javax.swing.JLabel();
				typeLabel.setName(decodeString40(""));
				typeLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return typeLabel;
	}

	/**
	 * Return the SizeLabel2 property value.
	 * 
	 * @return javax.swing.JLabel.
	 */
	private javax.swing.JLabel getSizeLabel2() {
		// Lazily built label in column 1, row 2 of the settings panel.
		if (sizeLabel2 == null) {
			try {
				sizeLabel2 = new javax.swing.JLabel();
				sizeLabel2.setName(decodeString40(""));
				sizeLabel2.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return sizeLabel2;
	}

	/**
	 * Return the DecimalLabel property value.
	 * 
	 * @return javax.swing.JLabel.
	 */
	private javax.swing.JLabel getDecimalLabel() {
		// Lazily built label spanning three columns in row 0 of the settings panel.
		if (decimalLabel == null) {
			try {
				decimalLabel = new javax.swing.JLabel();
				decimalLabel.setName(decodeString40(""));
				decimalLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return decimalLabel;
	}

	/**
	 * Return the ScaleLabel property value.
	 * 
	 * @return javax.swing.JLabel.
	 */
	private javax.swing.JLabel getScaleLabel() {
		// Lazily built label in row 3 of the details panel, above the description field.
		if (scaleLabel == null) {
			try {
				scaleLabel = new javax.swing.JLabel();
				scaleLabel.setName(decodeString40(""));
				scaleLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return scaleLabel;
	}

	/**
	 * Return the StartLabel property value.
	 * 
	 * @return javax.swing.JLabel.
	 */
	private javax.swing.JLabel getStartLabel() {
		// Lazily built label in column 2, row 0 of the range panel, above the scale field.
		if (startLabel == null) {
			try {
				startLabel = new javax.swing.JLabel();
				startLabel.setName(decodeString40(""));
				startLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return startLabel;
	}

	/**
	 * Return the TitleLabel property value.
	 * 
	 * @return javax.swing.JLabel.
	 */
	private javax.swing.JLabel getTitleLabel() {
		// Lazily built label in column 0, row 0 of the settings panel, above the date field.
		if (titleLabel == null) {
			try {
				titleLabel = new javax.swing.JLabel();
				titleLabel.setName(decodeString40(""));
				titleLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return titleLabel;
	}

	/**
	 * Return the ValueLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getValueLabel() {
		// Lazily built label in row 1 of the details panel, above the expression field.
		if (valueLabel == null) {
			try {
				valueLabel = new javax.swing.JLabel();
				valueLabel.setName(decodeString40(""));
				valueLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return valueLabel;
	}

	/**
	 * Return the DescriptionLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getDescriptionLabel() {
		// Lazily built label in column 0, row 0 of the range panel, above the start field.
		if (descriptionLabel == null) {
			try {
				descriptionLabel = new javax.swing.JLabel();
				descriptionLabel.setName(decodeString40(""));
				descriptionLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return descriptionLabel;
	}

	/**
	 * Return the TabLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getTabLabel() {
		// Lazily built label in column 0, row 2 of the settings panel, above the record length
		// field.
		if (tabLabel == null) {
			try {
				tabLabel = new javax.swing.JLabel();
				tabLabel.setName(decodeString40(""));
				tabLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return tabLabel;
	}

	/**
	 * Return the EndLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getEndLabel() {
		// Lazily built label to the right of the size field in row 3 of the settings panel; its
		// weightx of 1 takes up the spare width of that row.
		if (endLabel == null) {
			try {
				endLabel = new javax.swing.JLabel();
				endLabel.setName(decodeString40(""));
				endLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return endLabel;
	}

	/**
	 * Return the InfoLabel2 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getInfoLabel2() {
		// Lazily built label in column 1, row 0 of the range panel, above the end field.
		if (infoLabel2 == null) {
			try {
				infoLabel2 = new javax.swing.JLabel();
				infoLabel2.setName(decodeString40(""));
				infoLabel2.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return infoLabel2;
	}

	/**
	 * Return the TitleBoldLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getTitleBoldLabel() {
		// Font style 1 is Font.BOLD, at 12 points; the preferred size is set to 100 by 14, and the
		// label heads the details panel across two columns.
		if (titleBoldLabel == null) {
			try {
				titleBoldLabel = new javax.swing.JLabel();
				titleBoldLabel.setName(decodeString40(""));
				titleBoldLabel.setPreferredSize(new java.awt.Dimension(100, 14));
				titleBoldLabel.setFont(new java.awt.Font(
						decodeString40(""), 1, 12));
				titleBoldLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return titleBoldLabel;
	}

	/**
	 * Return the FieldLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getFieldLabel() {
		// Fixed preferred size of 100 by 14, above the class selector in column 1 of the details
		// panel.
		if (fieldLabel == null) {
			try {
				fieldLabel = new javax.swing.JLabel();
				fieldLabel.setName(decodeString40(""));
				fieldLabel.setPreferredSize(new java.awt.Dimension(100, 14));
				fieldLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return fieldLabel;
	}

	/**
	 * Return the FormatLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getFormatLabel() {
		// Lazily built label to the left of the separator field in the footer panel.
		if (formatLabel == null) {
			try {
				formatLabel = new javax.swing.JLabel();
				formatLabel.setName(decodeString40(""));
				formatLabel.setText(bundle.getString(decodeString40("")));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return formatLabel;
	}

	/**
	 * Return the NullOptionsPanel property value.
	 * 
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getNullOptionsPanel() {
		if (nullOptionsPanel == null) {
			try {
				// The titled border pads the caption with a space on each side.
				nullOptionsPanel = new javax.swing.JPanel();
				nullOptionsPanel.setName(decodeString40(""));
				nullOptionsPanel.setBorder(new javax.swing.border.TitledBorder(
						new javax.swing.border.EtchedBorder(), " "
								+ keyGroupTitle + " ",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.TOP));
				nullOptionsPanel.setLayout(new java.awt.GridBagLayout());
				nullOptionsPanel
						.setAlignmentX((float) 0.0);
				java.awt.GridBagConstraints s1 = new java.awt.GridBagConstraints();
				s1.gridx = 0;
				s1.gridy = 0;
				s1.anchor = java.awt.GridBagConstraints.WEST;
				s1.insets = new java.awt.Insets(0, 4, 2, 4);
				// Calling the getter inside its own creation is safe: the field is already
				// assigned, so the nested call returns the same instance and does not build it
				// again.
				getNullOptionsPanel().add(getNullCheck(), s1);
				java.awt.GridBagConstraints s2 = new java.awt.GridBagConstraints();
				s2.gridx = 1;
				s2.gridy = 0;
				s2.anchor = java.awt.GridBagConstraints.WEST;
				// weightx 1 on the second box gives it the spare width, so the first box keeps its
				// natural width at the left.
				s2.weightx = 1.0;
				s2.insets = new java.awt.Insets(0, 4, 2, 4);
				getNullOptionsPanel().add(getSepCheck(), s2);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return nullOptionsPanel;
	}

	/**
	 * Return the TabHolderPanel property value.
	 * 
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getTabHolderPanel() {
		if (tabHolderPanel == null) {
			try {
				tabHolderPanel = new javax.swing.JPanel();
				tabHolderPanel.setName(decodeString40(""));
				tabHolderPanel.setLayout(new java.awt.BorderLayout());
				// setBounds only takes effect where a parent places children without a layout
				// manager.
				tabHolderPanel.setBounds(449, 138, 390, 318);
				getTabHolderPanel().add(getTabs(),
						decodeString40(""));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return tabHolderPanel;
	}

	/**
	 * Return the RadioGroupPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getRadioGroupPanel() {
		if (radioGroupPanel == null) {
			try {
				radioGroupPanel = new javax.swing.JPanel();
				radioGroupPanel.setName(decodeString40(""));
				radioGroupPanel.setBorder(new javax.swing.border.TitledBorder(
						new javax.swing.border.EtchedBorder(), " "
								+ radioGroupTitle + " ",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.TOP));
				// The three radio buttons are stacked in rows 0 to 2 of column 0, anchored to the
				// left.
				radioGroupPanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints s1 = new java.awt.GridBagConstraints();
				s1.gridx = 0;
				s1.gridy = 0;
				s1.anchor = java.awt.GridBagConstraints.WEST;
				s1.insets = new java.awt.Insets(0, 4, 0, 4);
				getRadioGroupPanel().add(getNullableRadio(), s1);
				java.awt.GridBagConstraints s3 = new java.awt.GridBagConstraints();
				s3.gridx = 0;
				s3.gridy = 1;
				s3.anchor = java.awt.GridBagConstraints.WEST;
				s3.insets = new java.awt.Insets(0, 4, 0, 4);
				getRadioGroupPanel().add(getRequiredRadio(), s3);
				java.awt.GridBagConstraints s2 = new java.awt.GridBagConstraints();
				s2.gridx = 0;
				s2.gridy = 2;
				s2.anchor = java.awt.GridBagConstraints.WEST;
				s2.weightx = 1.0;
				s2.insets = new java.awt.Insets(0, 4, 2, 4);
				getRadioGroupPanel().add(getVariableRadio(), s2);
				java.awt.GridBagConstraints s4 = new java.awt.GridBagConstraints();
				s4.gridx = 0;
				s4.gridy = 2;
				s4.insets = new java.awt.Insets(4, 4, 4, 4);
				getRadioGroupPanel().add(getScopeSelector(), s4);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return radioGroupPanel;
	}

	/**
	 * Return the DetailsPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getDetailsPanel() {
		if (detailsPanel == null) {
			try {
				detailsPanel = new javax.swing.JPanel();
				detailsPanel.setName(decodeString40(""));
				// Rows from top to bottom: bold title, value and field labels, expression field
				// beside the class selector, scale label, description field, range panel, settings
				// panel.
				detailsPanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints s1 = new java.awt.GridBagConstraints();
				s1.gridx = 0;
				s1.gridy = 1;
				s1.anchor = java.awt.GridBagConstraints.WEST;
				s1.insets = new java.awt.Insets(2, 12, 0, 12);
				getDetailsPanel().add(getValueLabel(), s1);
				java.awt.GridBagConstraints s2 = new java.awt.GridBagConstraints();
				s2.gridx = 0;
				s2.gridy = 2;
				s2.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s2.anchor = java.awt.GridBagConstraints.WEST;
				// The expression field takes the spare width of row 2, and the class selector
				// keeps its preferred width of 169.
				s2.weightx = 1.0;
				s2.insets = new java.awt.Insets(0, 12, 0, 6);
				getDetailsPanel().add(getExpressionField(), s2);
				java.awt.GridBagConstraints s3 = new java.awt.GridBagConstraints();
				s3.gridx = 0;
				s3.gridy = 0;
				s3.gridwidth = 2;
				s3.anchor = java.awt.GridBagConstraints.WEST;
				s3.insets = new java.awt.Insets(8, 12, 2, 0);
				getDetailsPanel().add(getTitleBoldLabel(), s3);
				java.awt.GridBagConstraints s4 = new java.awt.GridBagConstraints();
				s4.gridx = 1;
				s4.gridy = 2;
				s4.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s4.anchor = java.awt.GridBagConstraints.WEST;
				s4.insets = new java.awt.Insets(0, 6, 0, 12);
				getDetailsPanel()
						.add(getClassSelector(), s4);
				java.awt.GridBagConstraints s5 = new java.awt.GridBagConstraints();
				s5.gridx = 1;
				s5.gridy = 1;
				s5.anchor = java.awt.GridBagConstraints.WEST;
				s5.insets = new java.awt.Insets(2, 6, 0, 6);
				getDetailsPanel().add(getFieldLabel(), s5);
				java.awt.GridBagConstraints s6 = new java.awt.GridBagConstraints();
				s6.gridx = 0;
				s6.gridy = 3;
				s6.anchor = java.awt.GridBagConstraints.WEST;
				s6.insets = new java.awt.Insets(2, 12, 0, 12);
				getDetailsPanel().add(getScaleLabel(), s6);
				java.awt.GridBagConstraints s7 = new java.awt.GridBagConstraints();
				s7.gridx = 0;
				s7.gridy = 4;
				s7.gridwidth = 2;
				s7.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s7.anchor = java.awt.GridBagConstraints.WEST;
				s7.insets = new java.awt.Insets(0, 12, 0, 12);
				getDetailsPanel().add(getDescriptionField(), s7);
				java.awt.GridBagConstraints s8 = new java.awt.GridBagConstraints();
				s8.gridx = 0;
				s8.gridy = 5;
				s8.gridwidth = 2;
				s8.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s8.anchor = java.awt.GridBagConstraints.WEST;
				s8.weightx = 1.0;
				s8.insets = new java.awt.Insets(2, 8, 2, 8);
				getDetailsPanel().add(getRangePanel(), s8);
				java.awt.GridBagConstraints s9 = new java.awt.GridBagConstraints();
				s9.gridx = 0;
				s9.gridy = 6;
				s9.gridwidth = 2;
				s9.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s9.anchor = java.awt.GridBagConstraints.WEST;
				s9.weightx = 1.0;
				s9.insets = new java.awt.Insets(0, 8, 2, 8);
				getDetailsPanel().add(getSettingsPanel(), s9);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return detailsPanel;
	}

	/**
	 * Return the HeaderPanel2 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getHeaderPanel2() {
		if (headerPanel2 == null) {
			try {
				headerPanel2 = new javax.swing.JPanel();
				headerPanel2.setName(decodeString40(""));
				// Two rows: the type label, then the comment area, which fills both directions
				// with weighty 1 and so takes all spare height.
				headerPanel2.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints typeLabelC = new java.awt.GridBagConstraints();
				typeLabelC.gridx = 1;
				typeLabelC.gridy = 1;
				typeLabelC.anchor = java.awt.GridBagConstraints.WEST;
				typeLabelC.insets = new java.awt.Insets(8, 12, 0, 12);

				java.awt.GridBagConstraints typePanelC = new java.awt.GridBagConstraints();
				typePanelC.gridx = 1;
				typePanelC.gridy = 2;
				typePanelC.gridwidth = 2;
				typePanelC.fill = GridBagConstraints.BOTH;
				typePanelC.anchor = java.awt.GridBagConstraints.WEST;
				typePanelC.weightx = 1.0;
				typePanelC.weighty = 1.0;
				typePanelC.insets = new java.awt.Insets(0, 12, 4, 12);

				headerPanel2.add(getTypeLabel(), typeLabelC);
				headerPanel2.add(getScrollHolderPanel(), typePanelC);

			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return headerPanel2;
	}

	/**
	 * Return the RootPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getRootPanel() {
		if (rootPanel == null) {
			try {
				rootPanel = new javax.swing.JPanel();
				rootPanel.setName(decodeString40(""));
				// Stacks the default check box, the null options panel and the radio group panel
				// in rows 0 to 2; only the last one has weightx 1.
				rootPanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints s1 = new java.awt.GridBagConstraints();
				s1.gridx = 0;
				s1.gridy = 0;
				s1.anchor = java.awt.GridBagConstraints.WEST;
				s1.insets = new java.awt.Insets(8, 12, 0, 4);
				getRootPanel().add(getDefaultRadio(), s1);
				java.awt.GridBagConstraints s2 = new java.awt.GridBagConstraints();
				s2.gridx = 0;
				s2.gridy = 1;
				s2.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s2.anchor = java.awt.GridBagConstraints.WEST;
				s2.insets = new java.awt.Insets(2, 8, 0, 8);
				getRootPanel().add(getNullOptionsPanel(), s2);
				java.awt.GridBagConstraints s3 = new java.awt.GridBagConstraints();
				s3.gridx = 0;
				s3.gridy = 2;
				s3.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s3.anchor = java.awt.GridBagConstraints.WEST;
				s3.weightx = 1.0;
				s3.insets = new java.awt.Insets(2, 8, 4, 8);
				getRootPanel().add(getRadioGroupPanel(), s3);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return rootPanel;
	}

	/**
	 * Return the ScrollHolderPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getScrollHolderPanel() {
		if (scrollHolderPanel == null) {
			try {
				scrollHolderPanel = new javax.swing.JPanel();
				scrollHolderPanel.setName(decodeString40(""));
				// The small preferred size is a floor only: the header panel's BOTH fill stretches
				// this holder.
				scrollHolderPanel.setPreferredSize(new java.awt.Dimension(171,
						19));
				scrollHolderPanel.setLayout(new java.awt.BorderLayout());
				getScrollHolderPanel().add(getScrollPane(),
						decodeString40(""));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return scrollHolderPanel;
	}

	/**
	 * Return the SettingsPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getSettingsPanel() {
		if (settingsPanel == null) {
			try {
				settingsPanel = new javax.swing.JPanel();
				settingsPanel.setName(decodeString40(""));
				settingsPanel.setBorder(new javax.swing.border.TitledBorder(
						new javax.swing.border.EtchedBorder(), " "
								+ formatGroupTitle + " ",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.TOP));
				// Four columns over rows 0 to 3: row 3 holds the record length, length and size
				// fields and the end label; row 1 holds the date and format fields.
				settingsPanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints s1 = new java.awt.GridBagConstraints();
				s1.gridx = 1;
				s1.gridy = 3;
				s1.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s1.anchor = java.awt.GridBagConstraints.WEST;
				s1.insets = new java.awt.Insets(0, 4, 2, 4);
				getSettingsPanel().add(getLengthField(), s1);
				java.awt.GridBagConstraints s2 = new java.awt.GridBagConstraints();
				s2.gridx = 0;
				s2.gridy = 0;
				s2.anchor = java.awt.GridBagConstraints.WEST;
				s2.insets = new java.awt.Insets(0, 4, 0, 4);
				getSettingsPanel().add(getTitleLabel(), s2);
				java.awt.GridBagConstraints s3 = new java.awt.GridBagConstraints();
				s3.gridx = 1;
				s3.gridy = 0;
				s3.gridwidth = 3;
				s3.anchor = java.awt.GridBagConstraints.WEST;
				s3.weightx = 1.0;
				s3.insets = new java.awt.Insets(0, 4, 0, 4);
				getSettingsPanel().add(getDecimalLabel(), s3);
				java.awt.GridBagConstraints s4 = new java.awt.GridBagConstraints();
				s4.gridx = 1;
				s4.gridy = 2;
				s4.anchor = java.awt.GridBagConstraints.WEST;
				s4.insets = new java.awt.Insets(0, 4, 0, 4);
				getSettingsPanel().add(getSizeLabel2(), s4);
				java.awt.GridBagConstraints s5 = new java.awt.GridBagConstraints();
				s5.gridx = 1;
				s5.gridy = 1;
				s5.gridwidth = 3;
				s5.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s5.anchor = java.awt.GridBagConstraints.WEST;
				s5.weightx = 1.0;
				s5.insets = new java.awt.Insets(0, 4, 2, 4);
				getSettingsPanel().add(getFormatField(), s5);
				java.awt.GridBagConstraints s6 = new java.awt.GridBagConstraints();
				s6.gridx = 0;
				s6.gridy = 1;
				s6.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s6.anchor = java.awt.GridBagConstraints.WEST;
				s6.insets = new java.awt.Insets(0, 4, 2, 4);
				getSettingsPanel().add(getDateField(), s6);
				java.awt.GridBagConstraints s7 = new java.awt.GridBagConstraints();
				s7.gridx = 2;
				s7.gridy = 3;
				s7.anchor = java.awt.GridBagConstraints.WEST;
				s7.insets = new java.awt.Insets(0, 8, 2, 4);
				getSettingsPanel().add(getSizeField(), s7);
				java.awt.GridBagConstraints s8 = new java.awt.GridBagConstraints();
				s8.gridx = 3;
				s8.gridy = 3;
				s8.anchor = java.awt.GridBagConstraints.WEST;
				// weightx 1 on the last cell of row 3 keeps the three fields before it at their
				// preferred widths.
				s8.weightx = 1.0;
				s8.insets = new java.awt.Insets(0, 0, 1, 4);
				getSettingsPanel().add(getEndLabel(), s8);
				java.awt.GridBagConstraints s9 = new java.awt.GridBagConstraints();
				s9.gridx = 0;
				s9.gridy = 2;
				s9.anchor = java.awt.GridBagConstraints.WEST;
				s9.insets = new java.awt.Insets(0, 4, 0, 4);
				getSettingsPanel().add(getTabLabel(), s9);
				java.awt.GridBagConstraints s10 = new java.awt.GridBagConstraints();
				s10.gridx = 0;
				s10.gridy = 3;
				s10.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s10.anchor = java.awt.GridBagConstraints.WEST;
				s10.insets = new java.awt.Insets(0, 4, 2, 4);
				getSettingsPanel().add(getRecordLengthField(), s10);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return settingsPanel;
	}

	/**
	 * Return the RangePanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getRangePanel() {
		if (rangePanel == null) {
			try {
				rangePanel = new javax.swing.JPanel();
				rangePanel.setName(decodeString40(""));
				rangePanel.setBorder(new javax.swing.border.TitledBorder(
						new javax.swing.border.EtchedBorder(), " "
								+ rangeGroupTitle + " ",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.TOP));
				// Rows 0 and 1 hold three label and field pairs, while rows 2 to 4 hold the prefix
				// label, the record code field and the select check box, each spanning all three
				// columns.
				rangePanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints s1 = new java.awt.GridBagConstraints();
				s1.gridx = 1;
				s1.gridy = 1;
				s1.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s1.anchor = java.awt.GridBagConstraints.WEST;
				s1.weightx = 1.0;
				s1.insets = new java.awt.Insets(0, 4, 2, 4);
				getRangePanel().add(getEndField(), s1);
				java.awt.GridBagConstraints s2 = new java.awt.GridBagConstraints();
				s2.gridx = 0;
				s2.gridy = 0;
				s2.anchor = java.awt.GridBagConstraints.WEST;
				s2.insets = new java.awt.Insets(0, 4, 0, 0);
				getRangePanel().add(getDescriptionLabel(), s2);
				java.awt.GridBagConstraints s3 = new java.awt.GridBagConstraints();
				s3.gridx = 2;
				s3.gridy = 0;
				s3.anchor = java.awt.GridBagConstraints.WEST;
				s3.insets = new java.awt.Insets(0, 4, 0, 4);
				getRangePanel().add(getStartLabel(), s3);
				java.awt.GridBagConstraints s4 = new java.awt.GridBagConstraints();
				s4.gridx = 1;
				s4.gridy = 0;
				s4.anchor = java.awt.GridBagConstraints.WEST;
				s4.insets = new java.awt.Insets(0, 4, 0, 4);
				getRangePanel().add(getInfoLabel2(), s4);
				java.awt.GridBagConstraints s5 = new java.awt.GridBagConstraints();
				s5.gridx = 2;
				s5.gridy = 1;
				s5.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s5.anchor = java.awt.GridBagConstraints.WEST;
				s5.weightx = 1.0;
				s5.insets = new java.awt.Insets(0, 4, 2, 4);
				getRangePanel().add(getScaleField(), s5);
				java.awt.GridBagConstraints s6 = new java.awt.GridBagConstraints();
				s6.gridx = 0;
				s6.gridy = 1;
				s6.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s6.anchor = java.awt.GridBagConstraints.WEST;
				s6.weightx = 1.0;
				s6.insets = new java.awt.Insets(0, 4, 2, 4);
				getRangePanel().add(getStartField(), s6);

				java.awt.GridBagConstraints s7 = new java.awt.GridBagConstraints();
				s7.gridx = 0;
				s7.gridy = 4;
				s7.gridwidth = 3;
				s7.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s7.insets = new java.awt.Insets(0, 4, 0, 4);
				getRangePanel().add(getSelectCheckBox(), s7);

				java.awt.GridBagConstraints s8 = new java.awt.GridBagConstraints();
				s8.gridx = 0;
				s8.gridy = 2;
				s8.gridwidth = 3;
				s8.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s8.insets = new java.awt.Insets(0, 4, 0, 4);
				getRangePanel().add(getPrefixLabel(), s8);

				java.awt.GridBagConstraints s9 = new java.awt.GridBagConstraints();
				s9.gridx = 0;
				s9.gridy = 3;
				s9.gridwidth = 3;
				s9.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s9.weightx = 1.0;
				s9.insets = new java.awt.Insets(0, 4, 0, 4);
				getRangePanel().add(getRecCodeField(), s9);

			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return rangePanel;
	}

	/**
	 * Return the ContentPanel2 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContentPanel2() {
		// Returns whatever setContentPanel2 stored, which is null until refreshContentPanel has
		// run.
		return contentPanel3;
	}

	/**
	 * Return the FooterPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getFooterPanel() {
		if (footerPanel == null) {
			try {
				footerPanel = new javax.swing.JPanel();
				footerPanel.setName(decodeString40(""));
				footerPanel
						.setBorder(new javax.swing.border.TitledBorder(recordTitle));
				// One row: the format label at the left, then the separator field, which fills the
				// remaining width.
				footerPanel.setLayout(new java.awt.GridBagLayout());
				footerPanel.setBounds(18, 481, 368, 42);
				java.awt.GridBagConstraints s1 = new java.awt.GridBagConstraints();
				s1.gridx = 1;
				s1.gridy = 0;
				s1.fill = java.awt.GridBagConstraints.HORIZONTAL;
				s1.anchor = java.awt.GridBagConstraints.WEST;
				s1.weightx = 1.0;
				s1.insets = new java.awt.Insets(0, 4, 0, 4);
				getFooterPanel().add(getSeparatorField(), s1);
				java.awt.GridBagConstraints s2 = new java.awt.GridBagConstraints();
				s2.gridx = 0;
				s2.gridy = 0;
				s2.anchor = java.awt.GridBagConstraints.WEST;
				s2.insets = new java.awt.Insets(0, 4, 0, 4);
				getFooterPanel().add(getFormatLabel(), s2);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return footerPanel;
	}

	/**
	 * Return the FixedRadio property value.
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private javax.swing.JRadioButton getFixedRadio() {
		if (fixedRadio == null) {
			try {
				fixedRadio = new javax.swing.JRadioButton();
				fixedRadio.setName(decodeString40(""));
				// Unlike the other radio buttons, the text here comes from decodeString40 directly
				// rather than from the bundle.
				fixedRadio.setText(decodeString40(""));
				fixedRadio.setBounds(476, 477, 108, 22);
				fixedRadio.setActionCommand(decodeString40(""));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return fixedRadio;
	}

	private javax.swing.JRadioButton getVariableRadio() {
		// Lazily built radio button with bundle text; it is placed in row 2 of the radio group
		// panel and later added to the scope selector.
		if (variableRadio == null) {
			try {
				variableRadio = new javax.swing.JRadioButton();
				variableRadio.setName(decodeString40(""));
				variableRadio.setText(bundle.getString(decodeString40("")));
				variableRadio.setActionCommand("");
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return variableRadio;
	}

	private javax.swing.JRadioButton getNullableRadio() {
		// Lazily built radio button in row 0 of the radio group panel, later stored as ignoreRadio
		// and added to the scope selector.
		if (nullableRadio == null) {
			try {
				nullableRadio = new javax.swing.JRadioButton();
				nullableRadio.setName(decodeString40(""));
				nullableRadio.setText(bundle.getString(decodeString40("")));
				nullableRadio.setActionCommand("");
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return nullableRadio;
	}

	private javax.swing.JRadioButton getRequiredRadio() {
		// Lazily built radio button in row 1 of the radio group panel, later stored as sameRadio
		// and added to the scope selector.
		if (requiredRadio == null) {
			try {
				requiredRadio = new javax.swing.JRadioButton();
				requiredRadio.setName(decodeString40(""));
				requiredRadio.setText(bundle.getString(decodeString40("")));
				requiredRadio.setActionCommand("");
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return requiredRadio;
	}

	/**
	 * Return the ScrollPane property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getScrollPane() {
		if (scrollPane == null) {
			try {
				scrollPane = new javax.swing.JScrollPane();
				scrollPane.setName(decodeString40(""));
				// The comment area is the scroll pane's view, so long comments scroll instead of
				// growing the header panel.
				getScrollPane().setViewportView(getCommentArea());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return scrollPane;
	}

	/**
	 * Return the Tabs property value.
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private javax.swing.JTabbedPane getTabs() {
		if (tabs == null) {
			try {
				tabs = new javax.swing.JTabbedPane();
				tabs.setName(decodeString40(""));

				// The first four tabs always take positions 0 to 3 in this order, and their
				// content panels are built on demand here.
				tabs.insertTab(bundle.getString(decodeString40("")),
						null, getFormatPanel(), null, 0);
				tabs.insertTab(bundle.getString(decodeString40("")),
						null, getCenterPanel3(), null, 1);
				tabs.insertTab(bundle.getString(decodeString40("")),
						null, getMainCardPanel(), null, 2);
				tabs.insertTab(bundle.getString(decodeString40("")),
						null, getExtraTab(), null, 3);
				// The optional tab is added before the history tab, so history lands at index 5
				// when the check passes and at index 4 when it fails.
				this.addCustomTab();
				// Inserting at getTabCount appends, so later addTab calls from the refresh methods
				// come after history.
				tabs.insertTab(bundle.getString(decodeString40("")),
						null, getHistoryPanel(), null, tabs.getTabCount());

				tabs.setOpaque(true);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return tabs;
	}

	// Adds the options tab only when the check passes; any failure leaves it out.
	private void addCustomTab() {
		try {
			// This relies on the tabs field being assigned already, as it is inside getTabs;
			// called anywhere else before that, the insert would fail and the catch would hide it.
			// A failed verification skips the construction of the panel too.
			DwgLicenseChecker.verifyLicenseKey(decodeString40(""),
					((DwgObject) getObject()).getSecurityConnection(),
					((DwgObject) getObject()).getSecurityToken());
			WsOptionsPanel customTab22 = new WsOptionsPanel(this);
			tabs
					.insertTab(
							bundle.getString(decodeString40("")),
							null,
							SnpsSwingUtilities
									.createStandardCenteredPane(customTab22),
							null, tabs.getTabCount());
		} catch (Exception e) {

		}
	}

	/**
	 * Return the RecCodeField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getRecCodeField() {
		if (recCodeField == null) {
			try {
				// A PopupTextField held under the JTextField type. Its preferred width of 4 means
				// the range panel's horizontal fill and weight decide its real width.
				recCodeField = new PopupTextField();
				recCodeField.setName(decodeString40(""));
				recCodeField.setPreferredSize(new java.awt.Dimension(4, 18));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return recCodeField;
	}

	/**
	 * Return the CenterPanel3 property value.
	 * 
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getCenterPanel3() {
		// BorderLayout holding the header panel and the bottom panel, at positions given by
		// decoded constraint strings.
		if (centerPanel5 == null) {
			try {
				centerPanel5 = new javax.swing.JPanel();
				centerPanel5.setName(decodeString40(""));
				centerPanel5.setLayout(new java.awt.BorderLayout());
				getCenterPanel3().add(getHeaderPanel2(),
						decodeString40(""));
				centerPanel5.add(getBottomPanel(),
						decodeString40(""));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return centerPanel5;
	}

	/**
	 * Return the MainCardPanel property value.
	 * 
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getMainCardPanel() {
		// Wraps the root panel so that it becomes the third tab.
		if (mainCardPanel == null) {
			try {
				mainCardPanel = new javax.swing.JPanel();
				mainCardPanel.setName(decodeString40(""));
				mainCardPanel.setLayout(new java.awt.BorderLayout());
				getMainCardPanel().add(getRootPanel(),
						decodeString40(""));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return mainCardPanel;
	}

	/**
	 * Return the FormatPanel property value.
	 * 
	 * @return javax.swing.JPanel.
	 */
	private javax.swing.JPanel getFormatPanel() {
		// Wraps the details panel so that it becomes the first tab.
		if (formatPanel == null) {
			try {
				formatPanel = new javax.swing.JPanel();
				formatPanel.setName(decodeString40(""));
				formatPanel.setLayout(new java.awt.BorderLayout());
				getFormatPanel().add(getDetailsPanel(),
						decodeString40(""));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return formatPanel;
	}

	/**
	 * Return the ExtraTab property value: the record format section.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getExtraTab() {
		if (extraTab == null) {
			try {
				extraTab = new javax.swing.JPanel();
				extraTab.setName(decodeString40(""));
				extraTab.setLayout(new java.awt.BorderLayout());
				// NORTH keeps the footer at its preferred height at the top of the tab instead of
				// stretching it over the whole tab.
				getExtraTab().add(getFooterPanel(), java.awt.BorderLayout.NORTH);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return extraTab;
	}

	/**
	 * Return the DetailPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getDetailPanel() {
		// Null until refreshSourcePanel stores the base table panel.
		return detailPanel;
	}

	/**
	 * Return the SecondaryPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getSecondaryPanel() {
		// Null until refreshSecondaryPanel stores the base split panel.
		return secondaryPanel;
	}

	/**
	 * Return the OptionsPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getOptionsPanel() {
		// Null until refreshOptionsPanel stores the base form panel.
		return optionsPanel;
	}

	/**
	 * Return the ScopeSelector property value.
	 * 
	 * @return com.torrorix.graphical.component.EditableButtonPanel.
	 */
	private EditableButtonPanel getScopeSelector() {
		if (scopeSelector == null) {
			try {
				scopeSelector = new EditableButtonPanel();
				scopeSelector.setName(decodeString40(""));
				scopeSelector.setLabel(decodeString40(""));
				// The selector is bound to the object that getObject() returns when the selector
				// is first created.
				scopeSelector.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return scopeSelector;
	}

	/**
	 * Return the NullCheck property value.
	 * 
	 * @return com.torrorix.graphical.component.BoundCheckBox.
	 */
	private BoundCheckBox getNullCheck() {
		if (nullCheck == null) {
			try {
				nullCheck = new BoundCheckBox();
				nullCheck.setName(decodeString40(""));
				// Bound check boxes start out not editable; applyReadOnly changes this on every
				// load.
				nullCheck.setEditable2(false);
				nullCheck.setText(bundle.getString(decodeString40("")));
				nullCheck
						.setLabel(decodeString40(""));
				nullCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
				nullCheck.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return nullCheck;
	}

	/**
	 * Return the DefaultRadio property value.
	 * 
	 * @return com.torrorix.graphical.component.BoundCheckBox.
	 */
	private BoundCheckBox getDefaultRadio() {
		if (defaultRadio == null) {
			try {
				defaultRadio = new BoundCheckBox();
				defaultRadio.setName(decodeString40(""));
				// Its preferred and minimum sizes are both set to 130 by 20, so the layout cannot
				// shrink it below that.
				defaultRadio.setEditable2(false);
				defaultRadio.setText(bundle.getString(decodeString40("")));
				defaultRadio.setLabel(decodeString40(""));
				defaultRadio.setPreferredSize(new java.awt.Dimension(130, 20));
				defaultRadio.setMinimumSize(new java.awt.Dimension(130, 20));
				defaultRadio.setMargin(new java.awt.Insets(0, 2, 0, 2));
				defaultRadio.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return defaultRadio;
	}

	/**
	 * Return the SepCheck property value.
	 * 
	 * @return com.torrorix.graphical.component.BoundCheckBox.
	 */
	private BoundCheckBox getSepCheck() {
		if (sepCheck == null) {
			try {
				sepCheck = new BoundCheckBox();
				sepCheck.setName(decodeString40(""));
				// Starts out not editable; applyReadOnly sets it on every load, together with
				// nullCheck and defaultRadio.
				sepCheck.setEditable2(false);
				sepCheck.setText(bundle.getString(decodeString40("")));
				sepCheck.setLabel(decodeString40(""));
				sepCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
				sepCheck.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return sepCheck;
	}

	/**
	 * Return the EmptyCheck property value.
	 * 
	 * @return com.torrorix.graphical.component.BoundCheckBox.
	 */
	private BoundCheckBox getEmptyCheck() {
		if (emptyCheck == null) {
			try {
				emptyCheck = new BoundCheckBox();
				emptyCheck.setName(decodeString40(""));
				// Unlike the other bound check boxes, it also gets selected and unselected texts,
				// and setEditable2 is neither called here nor in applyReadOnly.
				emptyCheck.setUnselectedText("");
				emptyCheck.setText(bundle.getString(decodeString40("")));
				emptyCheck.setLabel(decodeString40(""));
				emptyCheck.setMargin(new java.awt.Insets(0, 2, 0, 2));
				emptyCheck.setValue2((java.lang.Object) getObject());
				emptyCheck.setSelectedText("");
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return emptyCheck;
	}

	/**
	 * Return the ClassSelector property value.
	 * 
	 * @return com.torrorix.graphical.component.ListComboBox2.
	 */
	private ListComboBox2 getClassSelector() {
		if (classSelector == null) {
			try {
				classSelector = new ListComboBox2();
				classSelector.setName(decodeString40(""));
				Class idClass = cachedClass;
				// The first selector built resolves the class and caches it.
				// ClassNotFoundException is turned into NoClassDefFoundError, an Error that the
				// Throwable catch below still reports.
				if (idClass == null) {
					try {
						idClass = Class.forName(decodeString40(""));
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					cachedClass = idClass;
				}
				classSelector.setIdProperty(idClass.getName());
				classSelector.setEditable2(false);
				// The null item is hidden: the items come from loadDataTypes in beforeLoad, and
				// that list has one entry per data type and no empty entry.
				classSelector.setNullItemShown(false);
				classSelector
						.setLabel(decodeString40(""));
				classSelector.setLabelProperty(decodeString40(""));
				classSelector.setCaptionProperty(decodeString40(""));
				classSelector.setEmptyLabel("");
				classSelector.setPreferredSize(new java.awt.Dimension(169, 18));
				classSelector.setMinimumSize(new java.awt.Dimension(169, 18));
				classSelector.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return classSelector;
	}

	/**
	 * Return the CommentArea property value.
	 * 
	 * @return com.torrorix.graphical.component.BoundTextArea.
	 */
	private BoundTextArea getCommentArea() {
		if (commentArea == null) {
			try {
				commentArea = new BoundTextArea();
				commentArea.setName(decodeString40(""));
				// Long comments wrap at word boundaries inside the scroll pane rather than
				// scrolling sideways.
				commentArea.setLineWrap(true);
				commentArea.setEditable2(false);
				commentArea.setWrapStyleWord(true);
				commentArea.setLabel(decodeString40(""));
				commentArea.setName2(bundle.getString(decodeString40("")));
				commentArea.setBounds(0, 0, 308, 119);
				commentArea.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return commentArea;
	}

	/**
	 * Return the SizeField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getSizeField() {
		if (sizeField == null) {
			try {
				sizeField = new ValueField();
				sizeField.setName(decodeString40(""));
				sizeField.setEditable2(false);
				sizeField.setLabel(decodeString40(""));
				sizeField.setPreferredSize(new java.awt.Dimension(14, 18));
				sizeField.setMinimumSize(new java.awt.Dimension(14, 18));
				// A maximum length of 1 means the field takes a single character.
				sizeField.setMaxLength(1);
				sizeField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return sizeField;
	}

	/**
	 * Return the WideField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getWideField() {
		if (wideField == null) {
			try {
				wideField = new ValueField();
				wideField.setName(decodeString40(""));
				wideField.setEditable2(false);
				wideField.setMaximumSize(new java.awt.Dimension(914, 18));
				wideField.setLabel(decodeString40(""));
				wideField.setPreferredSize(new java.awt.Dimension(914, 18));
				wideField.setRequired(false);
				wideField.setMinimumSize(new java.awt.Dimension(350, 18));
				// Up to 100 characters, at least 350 pixels wide; this field is not required.
				wideField.setMaxLength(100);
				wideField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return wideField;
	}

	/**
	 * Return the LengthField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getLengthField() {
		if (lengthField == null) {
			try {
				lengthField = new ValueField();
				lengthField.setName(decodeString40(""));
				lengthField.setEditable2(false);
				lengthField.setLabel(decodeString40(""));
				lengthField.setPreferredSize(new java.awt.Dimension(65, 18));
				lengthField.setMinimumSize(new java.awt.Dimension(65, 18));
				// Up to 10 characters. onClassItemChanged clears it and makes it editable when the
				// selected data type's mapped text lacks the marker.
				lengthField.setMaxLength(10);
				lengthField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return lengthField;
	}

	/**
	 * Return the FormatField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getFormatField() {
		if (formatField == null) {
			try {
				formatField = new ValueField();
				formatField.setName(decodeString40(""));
				formatField.setEditable2(false);
				formatField.setMaximumSize(new java.awt.Dimension(320, 18));
				formatField.setLabel(decodeString40(""));
				formatField.setPreferredSize(new java.awt.Dimension(320, 18));
				formatField.setMinimumSize(new java.awt.Dimension(189, 18));
				// Up to 35 characters, 189 to 320 pixels wide.
				formatField.setMaxLength(35);
				formatField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return formatField;
	}

	/**
	 * Return the ScaleField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getScaleField() {
		if (scaleField == null) {
			try {
				scaleField = new ValueField();
				scaleField.setName(decodeString40(""));
				scaleField.setEditable2(false);
				scaleField.setLabel(decodeString40(""));
				scaleField.setPreferredSize(new java.awt.Dimension(65, 18));
				scaleField.setMinimumSize(new java.awt.Dimension(65, 18));
				// Up to 10 characters; each key typed here is mirrored into the date field by
				// copyScaleToDate.
				scaleField.setMaxLength(10);
				scaleField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return scaleField;
	}

	/**
	 * Return the DateField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getDateField() {
		if (dateField == null) {
			try {
				dateField = new ValueField();
				dateField.setName(decodeString40(""));
				dateField.setEditable2(false);
				dateField.setLabel(decodeString40(""));
				dateField.setPreferredSize(new java.awt.Dimension(65, 18));
				dateField.setMinimumSize(new java.awt.Dimension(65, 18));
				// Up to 10 characters; copyScaleToDate overwrites its text from the scale field.
				dateField.setMaxLength(10);
				dateField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return dateField;
	}

	/**
	 * Return the ExpressionField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getExpressionField() {
		if (expressionField == null) {
			try {
				expressionField = new ValueField();
				expressionField.setName(decodeString40(""));
				expressionField.setEditable2(false);
				expressionField.setMaximumSize(new java.awt.Dimension(914, 18));
				expressionField.setLabel(decodeString40(""));
				expressionField.setName2(bundle
						.getString(decodeString40("")));
				expressionField.setPreferredSize(new java.awt.Dimension(914, 18));
				// The only ValueField here marked required; up to 100 characters, and it also gets
				// a TypingFlagListener built with this frame.
				expressionField.setRequired(true);
				expressionField.setMinimumSize(new java.awt.Dimension(169, 18));
				expressionField.setMaxLength(100);
				expressionField.setValue2((java.lang.Object) getObject());
				expressionField.addKeyListener(new TypingFlagListener(
						ColumnEditFrame.this));
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return expressionField;
	}

	/**
	 * Return the StartField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getStartField() {
		if (startField == null) {
			try {
				startField = new ValueField();
				startField.setName(decodeString40(""));
				startField.setEditable2(false);
				startField.setLabel(decodeString40(""));
				startField.setPreferredSize(new java.awt.Dimension(65, 18));
				startField.setMinimumSize(new java.awt.Dimension(65, 18));
				// Up to 10 characters. updateFieldVisibility makes it editable for every file
				// format except the XML one.
				startField.setMaxLength(10);
				startField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return startField;
	}

	/**
	 * Return the RecordLengthField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getRecordLengthField() {
		if (recordLengthField == null) {
			try {
				recordLengthField = new ValueField();
				recordLengthField.setName(decodeString40(""));
				recordLengthField.setEditable2(false);
				recordLengthField.setLabel(decodeString40(""));
				recordLengthField
						.setPreferredSize(new java.awt.Dimension(65, 18));
				recordLengthField.setMinimumSize(new java.awt.Dimension(65, 18));
				// Up to 10 characters; it receives key events through the shared listener.
				recordLengthField.setMaxLength(10);
				recordLengthField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return recordLengthField;
	}

	/**
	 * Return the DescriptionField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getDescriptionField() {
		if (descriptionField == null) {
			try {
				descriptionField = new ValueField();
				descriptionField.setName(decodeString40(""));
				descriptionField.setEditable2(false);
				descriptionField.setMaximumSize(new java.awt.Dimension(350, 18));
				descriptionField.setLabel(decodeString40(""));
				descriptionField.setPreferredSize(new java.awt.Dimension(350, 18));
				descriptionField.setMinimumSize(new java.awt.Dimension(350, 18));
				// Up to 35 characters, with minimum, preferred and maximum widths all fixed at
				// 350.
				descriptionField.setMaxLength(35);
				descriptionField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return descriptionField;
	}

	/**
	 * Return the EndField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getEndField() {
		if (endField == null) {
			try {
				endField = new ValueField();
				endField.setName(decodeString40(""));
				endField.setEditable2(false);
				endField.setLabel(decodeString40(""));
				endField.setPreferredSize(new java.awt.Dimension(65, 18));
				endField.setMinimumSize(new java.awt.Dimension(65, 18));
				// Up to 10 characters. updateFieldVisibility makes it editable for every file
				// format except the SQL one.
				endField.setMaxLength(10);
				endField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return endField;
	}

	/**
	 * Return the SeparatorField property value.
	 * 
	 * @return com.torrorix.graphical.component.ValueField.
	 */
	private ValueField getSeparatorField() {
		if (separatorField == null) {
			try {
				separatorField = new ValueField();
				separatorField.setName(decodeString40(""));
				separatorField.setEditable2(false);
				separatorField.setLabel(decodeString40(""));
				separatorField.setPreferredSize(new java.awt.Dimension(4, 20));
				// Up to 35 characters; the footer row's fill gives it its width despite the
				// preferred width of 4.
				separatorField.setMaxLength(35);
				separatorField.setValue2((java.lang.Object) getObject());
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
		return separatorField;
	}

	/**
	 * Return the TypePanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getTypePanel() {
		// Holds the tab holder panel once refreshHolderPanel has run, and null before that.
		return typePanel;
	}

	/**
	 * Return the IgnoreRadio property value.
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private javax.swing.JRadioButton getIgnoreRadio() {
		// Holds the nullable radio once refreshIgnoreRadio has run.
		return ignoreRadio;
	}

	/**
	 * Return the SameRadio property value.
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private javax.swing.JRadioButton getSameRadio() {
		// Holds the required radio once refreshSameRadio has run.
		return sameRadio;
	}

	/**
	 * Return the BindRadio property value.
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private javax.swing.JRadioButton getBindRadio() {
		// Holds the variable radio once refreshBindRadio has run.
		return bindRadio;
	}

	/**
	 * Return the MixedRadio property value.
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private javax.swing.JRadioButton getMixedRadio() {
		// Holds the fixed radio once refreshMixedRadio has run.
		return mixedRadio;
	}

	private void handleError2(Throwable e) {
		// Every guarded block in this class funnels its errors through the base reportError.
		reportError(e);
	}

	// Hook run after loading and committing; does nothing here.
	private void afterLoad2() throws com.torrorix.core.SecurityAccessException, java.sql.SQLException,
			java.lang.Exception {
	}

	private void initComponents() throws java.lang.Exception {
		// While the base reports an update in progress, nothing is registered or wired.
		if (isUpdating()) {
			return;
		}
		// The shared listener gets frame property changes, key events from four text fields and
		// item events from the class selector and the select check box.
		addPropertyChangeListener(listener);
		getDateField().addKeyListener(listener);
		getRecordLengthField().addKeyListener(listener);
		getScaleField().addKeyListener(listener);
		getClassSelector().addItemListener(listener);
		getRecCodeField().addKeyListener(listener);
		getSelectCheckBox().addItemListener(listener);
		// Order matters: the content panel has to be stored before refreshHolderPanel adds the tab
		// holder into it; the tab refreshes after it append to the end of the tab list.
		refreshContentPanel();
		refreshOptionsPanel();
		refreshHolderPanel();
		refreshSecondaryPanel();
		refreshIgnoreRadio();
		refreshSameRadio();
		refreshBindRadio();
		refreshMixedRadio();
		refreshSourcePanel();
	}

	private void initializeView() {

		try {
			// Splits the stored record code list into the check box state and the text: the first
			// prefix selects the box, the second leaves it clear, and each is stripped from the
			// text. A list with neither prefix goes into the field unchanged with the box clear,
			// and a null or empty list clears both.
			String recordCodes = ((SnpCol) getObject()).getRecCodeList();
			if (recordCodes != null && !recordCodes.equals("")) {
				if (recordCodes.startsWith(decodeString40(""))) {
					recordCodes = recordCodes.substring(decodeString40(
							"").length());
					getSelectCheckBox().setSelected(true);
					getRecCodeField().setText(recordCodes);
				} else if (recordCodes.startsWith(decodeString40(""))) {
					recordCodes = recordCodes.substring(decodeString40(
							"").length());
					getSelectCheckBox().setSelected(false);
					getRecCodeField().setText(recordCodes);
				} else {
					getSelectCheckBox().setSelected(false);
					getRecCodeField().setText(recordCodes);
				}
			} else {
				getRecCodeField().setText("");
				getSelectCheckBox().setSelected(false);
			}

			// The frame asks for 400 by 440 and starts at 400 by 460, and the minimum size keeps
			// it from shrinking below 400 by 440.
			setName(decodeString40(""));
			setPreferredSize(new java.awt.Dimension(400, 440));
			setSize(400, 460);
			setMinimumSize(new java.awt.Dimension(400, 440));
			initComponents();
		} catch (java.lang.Throwable e) {
			handleError2(e);

		}
		// This is a separate try block, so loading still runs even when the setup above failed and
		// was reported.
		try {
			// The field selector's items are the fixed pairs from SnpCol.colPairs, whatever the
			// column's table is.
			getFieldSelector().setItems(SnpCol.colPairs);
			loadContent();
			afterLoad2();
			getNewButton().setVisible(true);
			getNewButton().setToolTipText(tooltipText);

			// Cleared only after the content has loaded and the New button has been shown.
			updatingValues = false;

		} catch (java.lang.Throwable e) {
			handleError2(e);
		}
	}

	public void initNewColumn() throws Exception {
		// Fills defaults for a column not yet saved, using the columns already in its table. With
		// 3 existing columns the new name is 4, and the position is 4 unless the table uses the
		// SQL file format.
		SnpCol column = (SnpCol) this.getObject();
		SnpTable table = (SnpTable) column.getLinkColTable().getInstance();
		Vector columns = table.getLinkTableCol().getInstanceLst();
		int newPos = columns.size();
		column.setColName(new StringBuffer("").append(
				String.valueOf(newPos + 1)).toString());
		if (table.getFileFormat() != null
				&& table.getFileFormat().equals(DwgGBObjectTable.FILE_FORMAT_SQL.getValue())) {
			// Under the SQL file format, the position is built as 0 with the second DbInt argument
			// true, instead of a count.
			column.setPos(new DbInt(0L, true));
		} else {
			column.setPos(new DbInt(newPos + 1L, false));
		}
		// The first column of a table gets a decoded source type and 50 for both bytes and length,
		// and under the SQL format it starts at file position 1.
		if (newPos == 0) {
			column.setSourceDt(decodeString40(""));
			column.setBytes(new DbInt(50L, false));
			column.setLongc(new DbInt(50L, false));
			if (table.getFileFormat() != null
					&& table.getFileFormat().equals(DwgGBObjectTable.FILE_FORMAT_SQL.getValue())) {
				column.setFilePos(new DbInt(1L, false));
			}
		} else {
			// A later column copies type, bytes and length from the last existing column.
			SnpCol lastColumn = (SnpCol) columns.elementAt(newPos - 1);
			column.setSourceDt(lastColumn.getSourceDt());
			column.setBytes(lastColumn.getBytes());
			column.setLongc(lastColumn.getLongc());
			if (table.getFileFormat() != null
					&& table.getFileFormat().equals(DwgGBObjectTable.FILE_FORMAT_SQL.getValue())) {
				DbInt prevLength = lastColumn.getBytes();
				DbInt prevPos = lastColumn.getFilePos();
				// Under the SQL format the new column starts right after the last one: a last
				// column of 10 bytes at file position 21 puts the new one at 31.
				long position = prevLength.getLongValue()
						+ prevPos.getLongValue();
				column.setFilePos(new DbInt(position, false));
			}
		}
		column.setColNullIfErr("");
		// The table's decimal separator is copied only when it is set; otherwise the column keeps
		// its own.
		if (table.getFileDecSep() != null) {
			column.setColDecSep(table.getFileDecSep());
		}
	}

	protected void throwNotSupported() throws Exception {
		DwgObject coldwg = (DwgObject) this.getObject();
		// The id from getNextId is set before insert, so the inserted row carries it.
		DbInt newid = coldwg.getNextId();
		((SnpCol) coldwg).setICol(newid);
		((SnpCol) coldwg).setIndChange("");
		coldwg.insert();

	}

	/**
	 * Refreshes the parent table frame and sets it read-only.
	 */
	public void acquireLockIfNew() {
		try {
			// The parent table's model is refreshed and the parent made read-only before the base
			// lock step. An error here is reported, and the base call below runs anyway.
			if (parentFrame != null) {
				((ConnectionSettingsPanel) parentFrame).refreshTableModel();
				((ConnectionSettingsPanel) parentFrame).setReadOnly2(true);
			}
		} catch (Exception ex) {
			reportError(ex);
		}
		super.acquireLockIfNew();
	}

	/**
	 * Return back to normal mode the table frame.
	 * 
	 * @param event
	 *            java.awt.event.ActionEvent
	 */
	public void onCancel(java.awt.event.ActionEvent event) {
		// The parent is released from read-only before the base cancel runs.
		if (parentFrame != null) {
			((ConnectionSettingsPanel) parentFrame).setReadOnly2(false);
		}

		super.onCancel(event);

	}

	/**
	 * Switches the frame to a new column of the same table.
	 * 
	 * @param event
	 *            java.awt.event.ActionEvent
	 */
	public void onEvent(java.awt.event.ActionEvent event) {
		try {
			// The new column takes the current column's security token, table id and both
			// connections, so it belongs to the same table and session.
			SnpCol newColumn = new SnpCol(((SnpCol) getObject())
					.getSecurityToken());
			newColumn.setITable(((SnpCol) getObject()).getITable());
			newColumn.setRepositoryConnection(((SnpCol) getObject())
					.getRepositoryConnection());
			newColumn.setSecurityConnection(((SnpCol) getObject())
					.getSecurityConnection());

			// rebuild reruns initializeView, so the record code fields, the listeners and the
			// loaded content are all set up again for the new object.
			loadObject(newColumn, false);
			rebuild();
		} catch (Exception ex) {
			reportError(ex);
		}
	}

	/**
	 * Refresh the table frame.
	 * 
	 * @param event
	 *            java.awt.event.ActionEvent
	 */
	public void onOk(java.awt.event.ActionEvent event) {
		// The parent's table model is refreshed only when there are changes to apply, while
		// read-only is always released afterwards.
		if (isApplyEnabled()) {
			try {
				if (parentFrame != null) {
					((ConnectionSettingsPanel) parentFrame).refreshTableModel();
				}
			} catch (Exception ex) {
				reportError(ex);
			}
		}

		if (parentFrame != null) {
			((ConnectionSettingsPanel) parentFrame).setReadOnly2(false);
		}
		super.onOk(event);
	}

	/**
	 * If an other item is selected, changes may have been done. Therefore we
	 * enable the apply button in order to let the user apply these changes.
	 */
	public void onItemSelected(java.awt.event.ItemEvent event) {
		// Each item event counts as a possible change, whether or not the value really differs.
		setApplyEnabled(true);
	}

	/**
	 * If an other key is accepted, changes may have been done. Therefore we
	 * enable the apply button in order to let the user apply these changes.
	 */
	public void onKeyAccepted(java.awt.event.KeyEvent e) {
		// Each accepted key counts as a possible change, including keys that do not alter the
		// text.
		setApplyEnabled(true);
	}

	/**
	 * Launches the frame on its own for testing.
	 * 
	 * @param args
	 *            java.lang . String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame aColumnEditFrame;
			aColumnEditFrame = new javax.swing.JFrame();
			// Built through the no-argument constructor; the window copies the size set in
			// initializeView, 400 by 460.
			ColumnEditFrame aColumnEditFrameContainer = new ColumnEditFrame();
			aColumnEditFrame.setContentPane(aColumnEditFrameContainer);
			aColumnEditFrame.setSize(aColumnEditFrameContainer.getSize());
			aColumnEditFrame
					.addWindowListener(new ExitOnCloseAdapter());
			aColumnEditFrame.setVisible(true);
		} catch (Throwable exception) {
			// A failure prints a decoded message to System.err and the stack trace to System.out.
			System.err.println(decodeString40(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Rebuilds the frame, then reloads its view.
	 */
	protected void rebuild() {
		// The base rebuild runs first, and then the whole view setup of this class runs again
		// against the current object.
		super.rebuild();
		initializeView();
	}

	// Applies the editable state to the bound components.
	private void applyReadOnly() {
		// Called from beforeLoad before each load, so editability is reapplied from isReadOnly();
		// updateFieldVisibility runs later in beforeLoad and may change the start, end, scale and
		// format fields again.
		getDefaultRadio().setEditable2(isReadOnly());
		getNullCheck().setEditable2(isReadOnly());
		getSepCheck().setEditable2(isReadOnly());

		getClassSelector().setEditable2(isReadOnly());
		getScopeSelector().setEditable2(isReadOnly());
		getCommentArea().setEditable2(isReadOnly());
		getWideField().setEditable2(isReadOnly());
		getLengthField().setEditable2(isReadOnly());
		getFormatField().setEditable2(isReadOnly());
		getScaleField().setEditable2(isReadOnly());
		getSizeField().setEditable2(isReadOnly());
		getDateField().setEditable2(isReadOnly());
		getRecordLengthField().setEditable2(isReadOnly());
		getExpressionField().setEditable2(isReadOnly());
		getStartField().setEditable2(isReadOnly());
		getDescriptionField().setEditable2(isReadOnly());
		getEndField().setEditable2(isReadOnly());

		// The three radio buttons are switched with setEnabled and the negated flag, not through
		// setEditable2.
		getNullableRadio().setEnabled(!isReadOnly());
		getRequiredRadio().setEnabled(!isReadOnly());
		getVariableRadio().setEnabled(!isReadOnly());
	}

	/**
	 * Set the ContentPanel2 property value.
	 * 
	 * @param newValue
	 *            javax.swing.JPanel
	 */
	private void setContentPanel2(JPanel newValue) {
		// The reference comparison makes storing the same panel a second time do nothing.
		if (this.contentPanel3 != newValue) {
			try {
				this.contentPanel3 = newValue;
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
	}

	/**
	 * Set the DetailPanel property value.
	 * 
	 * @param newValue
	 *            javax.swing.JPanel
	 */
	private void setDetailPanel(javax.swing.JPanel newValue) {
		// The identity check means the settings tab is added only when a different panel is
		// stored; a refresh with the same panel adds no second tab.
		if (this.detailPanel != newValue) {
			try {
				this.detailPanel = newValue;
				addSettingsTab(this.detailPanel);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
	}

	/**
	 * Set the SecondaryPanel property value.
	 * 
	 * @param newValue
	 *            javax.swing.JPanel
	 */
	private void setSecondaryPanel(javax.swing.JPanel newValue) {
		// The identity check means the details tab is added only when a different panel is stored.
		if (this.secondaryPanel != newValue) {
			try {
				this.secondaryPanel = newValue;
				addDetailsTab(this.secondaryPanel);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
	}

	/**
	 * Set the OptionsPanel property value.
	 * 
	 * @param newValue
	 *            javax.swing.JPanel
	 */
	private void setOptionsPanel(javax.swing.JPanel newValue) {
		// The identity check means the options tab is added only when a different panel is stored.
		if (this.optionsPanel != newValue) {
			try {
				this.optionsPanel = newValue;
				addOptionsTab(this.optionsPanel);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
	}

	/**
	 * Set the parent table frame and make it read-only.
	 * 
	 * @param parentFrame
	 *            com.torrorix.graphical.frame.ObjectEditFrame
	 */
	protected void setParentFrame(ObjectEditFrame parentFrame) {
		// Storing a non-null parent makes it read-only at once; OK and Cancel release it again.
		this.parentFrame = parentFrame;
		if (this.parentFrame != null) {
			((ConnectionSettingsPanel) this.parentFrame).setReadOnly2(true);
		}
	}

	/**
	 * Set the TypePanel property value.
	 * 
	 * @param newValue
	 *            javax.swing.JPanel
	 */
	private void setTypePanel(javax.swing.JPanel newValue) {
		// The identity check means the tab holder is added to the content panel only when a
		// different panel is stored.
		if (this.typePanel != newValue) {
			try {
				this.typePanel = newValue;
				addToMainPanel(this.typePanel);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
	}

	/**
	 * Set the IgnoreRadio property value.
	 * 
	 * @param newValue
	 *            javax.swing.JRadioButton
	 */
	private void setIgnoreRadio(javax.swing.JRadioButton newValue) {
		// Adds the button to the scope selector only when the stored button changes.
		if (this.ignoreRadio != newValue) {
			try {
				this.ignoreRadio = newValue;
				addFixedRadio(this.ignoreRadio);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
	}

	/**
	 * Set the SameRadio property value.
	 * 
	 * @param newValue
	 *            javax.swing.JRadioButton
	 */
	private void setSameRadio(javax.swing.JRadioButton newValue) {
		// Adds the button to the scope selector only when the stored button changes.
		if (this.sameRadio != newValue) {
			try {
				this.sameRadio = newValue;
				addVariableRadio(this.sameRadio);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
	}

	/**
	 * Set the BindRadio property value.
	 * 
	 * @param newValue
	 *            javax.swing.JRadioButton
	 */
	private void setBindRadio(javax.swing.JRadioButton newValue) {
		// Adds the button to the scope selector only when the stored button changes.
		if (this.bindRadio != newValue) {
			try {
				this.bindRadio = newValue;
				addNullableRadio(this.bindRadio);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
	}

	/**
	 * Set the MixedRadio property value.
	 * 
	 * @param newValue
	 *            javax.swing.JRadioButton
	 */
	private void setMixedRadio(javax.swing.JRadioButton newValue) {
		// Adds the button to the scope selector only when the stored button changes.
		if (this.mixedRadio != newValue) {
			try {
				this.mixedRadio = newValue;
				addRequiredRadio(this.mixedRadio);
			} catch (java.lang.Throwable e) {
				handleError2(e);
			}
		}
	}

	public void onClassItemChanged(ItemEvent e) {
		try {
			SnpCol col = (SnpCol) this.getObject();
			// The selected item is used as the key into tableNameMap. If the mapped text has the
			// marker at index 1 or later, the length field is locked; if the marker is at index 0
			// or missing, the field is cleared and made editable. A type without a map entry
			// raises an exception that is caught silently, so the length field stays as it was.
			if (((String) tableNameMap.get(getClassSelector().getSelectedItem()))
					.indexOf(decodeString40("")) > 0) {
				this.getLengthField().setEditable2(false);
			} else {
				getLengthField().setText("");
				this.getLengthField().setEditable2(true);
			}

		} catch (Exception ex) {

		}
	}

	protected void beforeLoad() throws Exception {
		// At verbose level 4 or higher, bundle messages are logged before and after the load
		// preparation.
		if (SnpsObject.VerboseLevel >= 4)

		{
			SnpsObject.log(bundle.getString(decodeString40("")));
		}
		// Editability is applied first, so that updateFieldVisibility further down can override it
		// per file format.
		applyReadOnly();
		SnpCol col = (SnpCol) this.getObject();
		// A column without an id is treated as new, and its write indicator is set.
		if (col.getICol().isIsNull()) {
			col.setIndWrite("");
		}

		// Runs the two repository queries in loadDataTypes and also refills tableNameMap, which
		// onClassItemChanged depends on.
		getClassSelector().setItems(loadDataTypes());
		SnpTable tref = (SnpTable) col.getLinkColTable().getInstance();
		SnpModel mref = (SnpModel) tref.getLinkTableModel().getInstance();
		// The heading combines a bundle prefix with the model name and the table name.
		String title = bundle.getString(decodeString40("")) + " "
				+ mref.getModName() + "" + tref.getTableName();
		getTitleBoldLabel().setText(title);
		updateFieldVisibility();
		if (SnpsObject.VerboseLevel >= 4)

		{
			SnpsObject.log(bundle.getString(decodeString40("")));
		}
	}

	/**
	 * Sets which fields are editable, depending on the file format of the
	 * table.
	 */

	protected void updateFieldVisibility() throws Exception {
		SnpCol col = (SnpCol) this.getObject();
		SnpTable tref = (SnpTable) col.getLinkColTable().getInstance();

		// One field is opened for the XML format and another for the SQL format. Any other format,
		// including none, opens the start, end, scale and format fields and disables the record
		// code field.
		if (tref.getFileFormat() != null
				&& tref.getFileFormat().equals(DwgGBObjectTable.FILE_FORMAT_XML.getValue())) {
			this.getEndField().setEditable2(true);
		} else if (tref.getFileFormat() != null
				&& tref.getFileFormat().equals(DwgGBObjectTable.FILE_FORMAT_SQL.getValue())) {
			this.getStartField().setEditable2(true);
		} else {
			this.getStartField().setEditable2(true);
			this.getEndField().setEditable2(true);
			this.getScaleField().setEditable2(true);
			this.getRecCodeField().setEnabled(false);
			this.getFormatField().setEditable2(true);
		}
		// A column without an id takes the table's decimal separator; when its name is also null
		// or empty after replaceNVL, initNewColumn fills in the defaults.
		if (col.getICol().isIsNull()) {
			col.setColDecSep(tref.getFileDecSep());
			if (StringTools.replaceNVL(col.getColName()).equals("")) {
				this.initNewColumn();
			}

		}

	}

	/**
	 * Sets the title of the frame from the name of the column.
	 **/

	protected void setDefaultTitle() {
		StringBuffer title;
		title = new StringBuffer();

		try {
			// The title is a bundle prefix and a space, followed by the column name or a bundle
			// fallback when the name is null. Any exception is swallowed, and the title stays as
			// it was.
			title.append(bundle.getString(decodeString40("")) + " ");
			SnpCol cRef = (SnpCol) this.getObject();
			if (cRef.getColName() != null) {
				title.append(cRef.getColName());
			} else {
				title.append(bundle.getString(decodeString40("")));
			}
			this.setTitle(title.toString());

		}

		catch (Exception e) {

		}
	}

	public void copyScaleToDate() {
		// Mirrors the scale field into the date field: a scale of 12 sets the date to 12, and an
		// empty or null scale clears the date.
		String scale = getScaleField().getText();
		if (StringTools.replaceNVL(scale).length() != 0) {
			getDateField().setText("");
			getDateField().setText(scale);
		} else {
			getDateField().setText("");
		}
	}

	/**
	 * Empty hook reached from key presses through onKeyPressed.
	 */
	public void onKeyPress(KeyEvent e) {

	}

	/**
	 * Empty hook reached from key releases through onKeyReleased.
	 */
	public void onKeyRelease(KeyEvent e) {

	}

	public void commitEditors() throws Exception {
		SnpCol col = (SnpCol) getObject();
		// The record code list is rebuilt from the widgets before the base commit, so that the
		// commit writes the current text.
		col.setIndChange("");
		saveRecCodeList();
		super.commitEditors();
		afterLoad2();
	}

	public void saveRecCodeList() throws Exception {
		SnpCol col = (SnpCol) getObject();
		// Non-empty text is stored behind a prefix chosen by the check box state, which
		// initializeView tests for when reading the list back. Empty text stores null, and
		// initializeView then clears both widgets.
		if (!getRecCodeField().getText().equals("")) {
			if (getSelectCheckBox().isSelected()) {
				col.setRecCodeList(decodeString40("")
						+ getRecCodeField().getText());
			} else {
				col.setRecCodeList(decodeString40("")
						+ getRecCodeField().getText());
			}
		} else {
			col.setRecCodeList(null);
		}
	}

	/**
	 * Return the BottomPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getBottomPanel() {
		// Unlike the other getters, this one has no try block, so an exception goes up to the
		// caller, getCenterPanel3, which reports it.
		if (bottomPanel == null) {
			javax.swing.JLabel infLabel = null;
			java.awt.GridBagConstraints gridBagConstraints = null;
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 4;
			// Rows from top to bottom: name label, wide field across two columns, empty check box,
			// info label, then the field selector, which fills the width.
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 12);
			java.awt.GridBagConstraints widefield = null;
			widefield = new java.awt.GridBagConstraints();
			widefield.gridx = 0;
			widefield.gridy = 1;
			widefield.gridwidth = 2;
			widefield.weightx = 1.0D;
			widefield.anchor = java.awt.GridBagConstraints.WEST;
			widefield.fill = java.awt.GridBagConstraints.HORIZONTAL;
			widefield.insets = new java.awt.Insets(0, 12, 0, 12);
			java.awt.GridBagConstraints lwideexpression = null;
			lwideexpression = new java.awt.GridBagConstraints();
			lwideexpression.gridx = 0;
			lwideexpression.gridy = 0;
			lwideexpression.anchor = java.awt.GridBagConstraints.WEST;
			lwideexpression.insets = new java.awt.Insets(2, 12, 0, 6);
			java.awt.GridBagConstraints lempty = null;
			lempty = new java.awt.GridBagConstraints();
			lempty.gridx = 0;
			lempty.gridy = 2;
			lempty.anchor = java.awt.GridBagConstraints.WEST;
			lempty.insets = new java.awt.Insets(2, 12, 4, 12);
			java.awt.GridBagConstraints wideexpression = null;
			wideexpression = new java.awt.GridBagConstraints();
			wideexpression.gridx = 0;
			wideexpression.gridy = 3;
			wideexpression.insets = new java.awt.Insets(2, 12, 4, 12);
			infLabel = new javax.swing.JLabel();
			// The info label's text comes from SnpResEditFrame, not from this class's bundle.
			infLabel.setText(SnpResEditFrame
					.getString(decodeString40("")));
			java.awt.GridBagConstraints lexpression = null;
			lexpression = new java.awt.GridBagConstraints();
			lexpression.gridx = 0;
			lexpression.gridy = 3;
			lexpression.insets = new java.awt.Insets(2, 12, 0, 12);
			lexpression.anchor = java.awt.GridBagConstraints.WEST;
			bottomPanel = new javax.swing.JPanel();
			java.awt.GridBagLayout lfooterPanelOne = null;
			lfooterPanelOne = new java.awt.GridBagLayout();
			bottomPanel.setLayout(lfooterPanelOne);
			bottomPanel.add(getWideField(), widefield);
			bottomPanel.add(getNameLabel2(), lwideexpression);
			bottomPanel.add(getEmptyCheck(), lempty);
			bottomPanel.add(infLabel, lexpression);
			bottomPanel.add(getFieldSelector(), gridBagConstraints);
		}
		return bottomPanel;
	}

	/**
	 * Return the FieldSelector property value.
	 * 
	 * @return com.torrorix.graphical.component.ListComboBox2
	 */
	private ListComboBox2 getFieldSelector() {
		// There is no try block here either, so a NoClassDefFoundError from the class lookup
		// propagates to the caller.
		if (fieldSelector == null) {
			fieldSelector = new ListComboBox2();
			Class idClass = cachedClass;
			if (idClass == null) {
				try {
					idClass = Class.forName(decodeString40(""));
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedClass = idClass;
			}
			fieldSelector.setIdProperty(idClass.getName());
			fieldSelector.setLabel(decodeString40(""));
			fieldSelector.setName2(SnpResEditFrame
					.getString(decodeString40("")));
			fieldSelector.setLabelProperty(decodeString40(""));
			fieldSelector.setCaptionProperty(decodeString40(""));
			fieldSelector.setValue2((Object) getObject());
			// The null item is shown, unlike in the class selector; the items are SnpCol.colPairs,
			// set in initializeView.
			fieldSelector.setNullItemShown(true);
		}
		return fieldSelector;
	}

	public SnpProject getProject() {
		// Returns null on every call.
		return null;
	}

	static ListComboBox2 classSelectorOf(ColumnEditFrame frame) {
		// Package-level accessors and triggers, paired per widget, that let other classes in this
		// package reach private fields and event wrappers of a given frame.
		return frame.getClassSelector();
	}

	static void fireClassItemChanged(ColumnEditFrame frame, ItemEvent event) {
		// Goes through the wrapper, so errors are reported rather than thrown to the caller.
		frame.onItemChangedSafe(event);
	}

	static JCheckBox selectCheckBoxOf(ColumnEditFrame frame) {
		return frame.getSelectCheckBox();
	}

	static void fireItemSelected(ColumnEditFrame frame, ItemEvent event) {
		// Goes through the wrapper, which enables Apply and reports errors.
		frame.onItemSelectedSafe(event);
	}

	static ValueField dateFieldOf(ColumnEditFrame frame) {
		return frame.getDateField();
	}

	static void fireKeyPressed(ColumnEditFrame frame, KeyEvent event) {
		// Reaches the empty press hook through its error-reporting wrapper.
		frame.onKeyPressed(event);
	}

	static ValueField recordLengthFieldOf(ColumnEditFrame frame) {
		return frame.getRecordLengthField();
	}

	static void fireKeyReleased(ColumnEditFrame frame, KeyEvent event) {
		// Reaches the empty release hook through its error-reporting wrapper.
		frame.onKeyReleased(event);
	}

	static ValueField scaleFieldOf(ColumnEditFrame frame) {
		return frame.getScaleField();
	}

	static void fireKeyTyped(ColumnEditFrame frame, KeyEvent event) {
		// Triggers the copy from the scale field to the date field.
		frame.onKeyTyped(event);
	}

	static JTextField recCodeFieldOf(ColumnEditFrame frame) {
		return frame.getRecCodeField();
	}

	static void fireKeyInput(ColumnEditFrame frame, KeyEvent event) {
		// Enables Apply through the wrapper.
		frame.onKeyInput(event);
	}

	static void fireRefreshOptionsPanel(ColumnEditFrame frame) {
		// Subject to the same reentrancy guard as a direct call.
		frame.refreshOptionsPanel();
	}

	static void fireRefreshSecondaryPanel(ColumnEditFrame frame) {
		// Subject to the radioRefreshing guard.
		frame.refreshSecondaryPanel();
	}

	static void fireRefreshSourcePanel(ColumnEditFrame frame) {
		// Subject to the sourceRefreshing guard.
		frame.refreshSourcePanel();
	}

	static void setUpdatingValues(ColumnEditFrame frame, boolean updatingValues) {
		// Sets the flag that initializeView also clears.
		frame.updatingValues = updatingValues;
	}

	// Decodes an obfuscated string constant.
	private static String decodeString40(String s) {
		// XORs each character with one of five keys, chosen by the character's position modulo 5.
		// XOR is its own inverse, so applying the method twice returns the input; the output is as
		// long as the input.
		char[] data = s.toCharArray();
		int len = data.length;
		for (int i = 0; i < len; i++) {
			char c = data[i];
			// For example, index 7 gives 7 % 5 = 2 and key 102, while index 10 gives 0 and key 82.
			int k = switch (i % 5) {
			case 0 -> 82;
			case 1 -> 55;
			case 2 -> 102;
			case 3 -> 114;
			default -> 41;
			};
			// Both operands fit in 16 bits, so the cast back to char loses nothing.
			data[i] = (char) (c ^ k);
		}
		return new String(data);
	}
}

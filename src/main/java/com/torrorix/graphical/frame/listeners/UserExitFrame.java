/*
 * Swing edit frame for a user-exit object. Each component is built lazily by a getter that creates
 * it on first call, caches it in a field and binds value fields to the edited object; the type
 * combo's selection decides which value editor (choice combo, text field or value area) is shown.
 * Construction runs initialize, which registers the shared EditorListener, installs the content,
 * options, data and extra panels, fills the change list with dependents and loads content.
 * beforeLoad reads the help and value texts and the owning procedure's name from the repository;
 * commitEditors and saveExitData write both texts back through SnpTxt.setString. The static access
 * methods are the listener's entry points, and two boolean flags stop panel updates from
 * re-entering.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.SmallFontTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.gbo.DwgGBObjectUserExit;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.Component;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Edit frame for a user exit (user function).
 * The value editor shown depends on the user exit type selected in the type combo.
 * @see com.torrorix.dwg.dbobj.SnpUserExit
 * @see com.torrorix.graphical.gbo.DwgGBObjectUserExit
 */
public class UserExitFrame extends DwgObjectTableFrame {
	/**
	 * Loaded once when the class initializes; every label, tab title and log message comes from
	 * it. Static initializers run in textual order, so this field must stay above firstChoice and
	 * secondChoice, whose initializers call resourceBundle.getString.
	 */
	private static java.util.ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle(decodeString(""));

	/**
	 * Set while updateOptionsPanel runs so a nested call returns at once; it is cleared on both
	 * the normal and the error path.
	 */
	private boolean tabUpdating = false;
	
	/**
	 * Guards the extra panel update against re-entrant calls.
	 */
	private boolean updatingValue = false;
	
/**
 * Both constructors call initialize only after super(...) returns, so the lazily built editors
 * bind to the object the superclass has already stored.
 */
public UserExitFrame() {
	super();
	initialize();
}

public UserExitFrame(Icon newIcon, SnpUserExit o, boolean newEnabled) {
	super(newIcon, o, newEnabled);
	initialize();
}

	/**
	 * One listener instance serves the frame's property changes, key events on both text areas,
	 * action events on the type combo and item events on the choice combo. Field initializers run
	 * after super() and before the constructor body, so this is non-null by the time initialize
	 * reaches registerListeners.
	 */
	EditorListener eventHandler = new EditorListener(this);

private JLabel titleLabel = null;
private JPanel cardPanel = null;
private JPanel propertiesPanel = null;
private JTabbedPane tabbedPane = null;
private JPanel optionsPanel = null;
private com.torrorix.graphical.component.ListComboBox2 typeCombo = null;
private com.torrorix.graphical.component.ValueField longField = null;
private JLabel nameLabel = null;
private JLabel trtLabel = null;
private JLabel valueLabel = null;
private JPanel helpPanel = null;

protected Vector getObjectsToSave() throws Exception {
    Vector vector = new Vector();
    
    return vector;
}

private JComboBox choiceCombo = null;
private JLabel typeLabel = null;
private JLabel descriptionLabel = null;
/**
 * Returns the choice combo box listing firstChoice and secondChoice.
 * The selected choice's value is written to the text field.
 */
private JComboBox choiceCombo() {
	// Lazy creation: the combo is built once and cached. If a setter throws, handleError reports
	// it and the partly configured instance is still cached and returned.
	if (choiceCombo == null) {
		try {
			choiceCombo = new JComboBox();
			choiceCombo.setName(decodeString(""));
			choiceCombo.setMaximumSize(new java.awt.Dimension(32767, 18));
			choiceCombo.setMinimumSize(new java.awt.Dimension(126, 18));
			// The items are the display names of the two static pairs. onChoiceChanged and
			// updateForSelectedType compare the selection against exactly these names, so they
			// must match.
			choiceCombo.addItem(firstChoice.getName());
			choiceCombo.addItem(secondChoice.getName());
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return choiceCombo;
}

private JLabel typeLabel() {
	if (typeLabel == null) {
		try {
			typeLabel = new JLabel();
			typeLabel.setName(decodeString(""));
			typeLabel.setPreferredSize(new java.awt.Dimension(160, 14));
			typeLabel.setText(resourceBundle.getString(decodeString("")));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return typeLabel;
}

private JLabel descriptionLabel() {
	if (descriptionLabel == null) {
		try {
			descriptionLabel = new JLabel();
			descriptionLabel.setName(decodeString(""));
			descriptionLabel.setPreferredSize(new java.awt.Dimension(160, 14));
			descriptionLabel.setText(resourceBundle.getString(decodeString("")));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return descriptionLabel;
}

private JLabel nameLabel() {
	if (nameLabel == null) {
		try {
			nameLabel = new JLabel();
			nameLabel.setName(decodeString(""));
			nameLabel.setPreferredSize(new java.awt.Dimension(160, 14));
			nameLabel.setText(resourceBundle.getString(decodeString("")));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return nameLabel;
}

private JLabel infoLabel = null;

private JLabel infoLabel() {
	if (infoLabel == null) {
		try {
			infoLabel = new JLabel();
			infoLabel.setName(decodeString(""));
			infoLabel.setText(resourceBundle.getString(decodeString("")));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return infoLabel;
}

private JLabel trtLabel() {
	if (trtLabel == null) {
		try {
			trtLabel = new JLabel();
			trtLabel.setName(decodeString(""));
			trtLabel.setPreferredSize(new java.awt.Dimension(80, 14));
			// Style 1 is Font.BOLD, at 12 points.
			trtLabel.setFont(new java.awt.Font(decodeString(""), 1, 12));
			trtLabel.setText(resourceBundle.getString(decodeString("")));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return trtLabel;
}

private JLabel titleLabel() {
	if (titleLabel == null) {
		try {
			titleLabel = new JLabel();
			titleLabel.setName(decodeString(""));
			titleLabel.setText(resourceBundle.getString(decodeString("")));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return titleLabel;
}

private JLabel valueLabel() {
	if (valueLabel == null) {
		try {
			valueLabel = new JLabel();
			valueLabel.setName(decodeString(""));
			valueLabel.setPreferredSize(new java.awt.Dimension(160, 14));
			valueLabel.setText(resourceBundle.getString(decodeString("")));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return valueLabel;
}

/**
 * CardLayout panel whose only card is the tabbed pane, keyed by its name. The cardPanel() call
 * inside its own getter does not recurse, because the field is already assigned by then.
 */
private JPanel cardPanel() {
	if (cardPanel == null) {
		try {
			cardPanel = new JPanel();
			cardPanel.setName(decodeString(""));
			cardPanel.setLayout(new java.awt.CardLayout());
			cardPanel.setBounds(619, 184, 378, 368);
			cardPanel().add(tabbedPane(), tabbedPane().getName());
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return cardPanel;
}

/**
 * Components are added out of row order. GridBagLayout places them by gridy: 0 trtLabel, 1
 * nameLabel, 2 longField, 3 titleLabel, 4 typeCombo, 5 valueLabel with infoLabel in column 1, 6
 * valueField with shortField in column 1, 7 typeLabel, 8 choiceCombo, 9 textField, 10 footerPanel,
 * 11 descriptionLabel.
 */
private JPanel propertiesPanel() {
	if (propertiesPanel == null) {
		try {
			propertiesPanel = new JPanel();
			propertiesPanel.setName(decodeString(""));
			propertiesPanel.setLayout(new java.awt.GridBagLayout());
			// As in the panel getter, propertiesPanel() here returns the field just assigned. The
			// same pattern is used in the other container getters.
			java.awt.GridBagConstraints constraintsNAMELABEL = new java.awt.GridBagConstraints();
			constraintsNAMELABEL.gridx = 0; constraintsNAMELABEL.gridy = 1;
			constraintsNAMELABEL.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsNAMELABEL.anchor = java.awt.GridBagConstraints.WEST;
			constraintsNAMELABEL.insets = new java.awt.Insets(2, 12, 0, 6);
			propertiesPanel().add(nameLabel(), constraintsNAMELABEL);

			java.awt.GridBagConstraints constraintsNAMEFIELD = new java.awt.GridBagConstraints();
			constraintsNAMEFIELD.gridx = 0; constraintsNAMEFIELD.gridy = 2;
			constraintsNAMEFIELD.gridwidth = 2;
			constraintsNAMEFIELD.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsNAMEFIELD.anchor = java.awt.GridBagConstraints.WEST;
			constraintsNAMEFIELD.weightx = 1.0;
			constraintsNAMEFIELD.insets = new java.awt.Insets(0, 12, 0, 12);
			propertiesPanel().add(longField(), constraintsNAMEFIELD);

			java.awt.GridBagConstraints constraintsTYPECOMBO = new java.awt.GridBagConstraints();
			constraintsTYPECOMBO.gridx = 0; constraintsTYPECOMBO.gridy = 4;
			constraintsTYPECOMBO.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsTYPECOMBO.anchor = java.awt.GridBagConstraints.WEST;
			constraintsTYPECOMBO.insets = new java.awt.Insets(0, 12, 0, 6);
			propertiesPanel().add(typeCombo(), constraintsTYPECOMBO);

			java.awt.GridBagConstraints constraintsTRTLABEL = new java.awt.GridBagConstraints();
			constraintsTRTLABEL.gridx = 0; constraintsTRTLABEL.gridy = 0;
			constraintsTRTLABEL.gridwidth = 2;
			constraintsTRTLABEL.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsTRTLABEL.anchor = java.awt.GridBagConstraints.WEST;
			constraintsTRTLABEL.insets = new java.awt.Insets(8, 12, 0, 6);
			propertiesPanel().add(trtLabel(), constraintsTRTLABEL);
								
			java.awt.GridBagConstraints constraintsLABEL7 = new java.awt.GridBagConstraints();
			constraintsLABEL7.gridx = 0; constraintsLABEL7.gridy = 5;
			constraintsLABEL7.anchor = java.awt.GridBagConstraints.WEST;
			constraintsLABEL7.insets = new java.awt.Insets(2, 12, 0, 6);
			propertiesPanel().add(valueLabel(), constraintsLABEL7);

			java.awt.GridBagConstraints constraints2 = new java.awt.GridBagConstraints();
			constraints2.gridx = 0; constraints2.gridy = 11;
			constraints2.anchor = java.awt.GridBagConstraints.WEST;
			constraints2.insets = new java.awt.Insets(2, 12, 0, 6);
			propertiesPanel().add(descriptionLabel(), constraints2);
			
			java.awt.GridBagConstraints constraints3 = new java.awt.GridBagConstraints();
			constraints3.gridx = 0; constraints3.gridy = 7;
			constraints3.anchor = java.awt.GridBagConstraints.WEST;
			constraints3.insets = new java.awt.Insets(2, 12, 0, 6);
			propertiesPanel().add(typeLabel(), constraints3);			

			java.awt.GridBagConstraints constraints4 = new java.awt.GridBagConstraints();
			constraints4.gridx = 0; constraints4.gridy = 9;
			constraints4.gridwidth = 2;
			constraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraints4.anchor = java.awt.GridBagConstraints.WEST;
			constraints4.weightx = 1.0;
			constraints4.insets = new java.awt.Insets(0, 12, 0, 12);
			propertiesPanel().add(textField(), constraints4);

			java.awt.GridBagConstraints constraints5 = new java.awt.GridBagConstraints();
			constraints5.gridx = 0; constraints5.gridy = 6;
			constraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraints5.anchor = java.awt.GridBagConstraints.WEST;
			constraints5.insets = new java.awt.Insets(0, 12, 0, 6);
			propertiesPanel().add(valueField(), constraints5);

			// The footer is the only cell with weighty 1.0, so it takes all extra vertical space
			// for the value area. When it is hidden for types 1 and 2, no other row grows in its
			// place.
			java.awt.GridBagConstraints constraints6 = new java.awt.GridBagConstraints();
			constraints6.gridx = 0; constraints6.gridy = 10;
			constraints6.gridwidth = 2;
			constraints6.fill = java.awt.GridBagConstraints.BOTH;
			constraints6.anchor = java.awt.GridBagConstraints.WEST;
			constraints6.weightx = 1.0;
			constraints6.weighty = 1.0;
			constraints6.insets = new java.awt.Insets(0, 12, 0, 12);
			propertiesPanel().add(footerPanel(), constraints6);

			java.awt.GridBagConstraints constraints7 = new java.awt.GridBagConstraints();
			constraints7.gridx = 0; constraints7.gridy = 3;
			constraints7.anchor = java.awt.GridBagConstraints.WEST;
			constraints7.insets = new java.awt.Insets(2, 12, 0, 4);
			propertiesPanel().add(titleLabel(), constraints7);
			
			java.awt.GridBagConstraints constraints8 = new java.awt.GridBagConstraints();
			constraints8.gridx = 1; constraints8.gridy = 5;
			constraints8.anchor = java.awt.GridBagConstraints.WEST;
			constraints8.insets = new java.awt.Insets(2, 6, 0, 12);
			propertiesPanel().add(infoLabel(), constraints8);
			
			java.awt.GridBagConstraints constraints9 = new java.awt.GridBagConstraints();
			constraints9.gridx = 1; constraints9.gridy = 6;
			constraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraints9.anchor = java.awt.GridBagConstraints.WEST;
			constraints9.insets = new java.awt.Insets(0, 6, 0, 12);
			propertiesPanel().add(shortField(), constraints9);
			
			java.awt.GridBagConstraints constraints10 = new java.awt.GridBagConstraints();
			constraints10.gridx = 0; constraints10.gridy = 8;
			constraints10.gridwidth = 2;
			constraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraints10.anchor = java.awt.GridBagConstraints.WEST;
			constraints10.weightx = 1.0;
			constraints10.insets = new java.awt.Insets(0, 12, 0, 12);
			propertiesPanel().add(choiceCombo(), constraints10);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return propertiesPanel;
}

/**
 * The help scroll pane is wrapped in a BorderLayout panel, and that panel fills its GridBag cell
 * in both directions with weight 1.0, so the help text grows with the tab.
 */
private JPanel helpPanel() {
	if (helpPanel == null) {
		try {
			helpPanel = new JPanel();
			helpPanel.setName(decodeString(""));
			helpPanel.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsHELPSCROLL = new java.awt.GridBagConstraints();
			constraintsHELPSCROLL.gridx = 1; constraintsHELPSCROLL.gridy = 1;
			constraintsHELPSCROLL.fill = java.awt.GridBagConstraints.BOTH;
			constraintsHELPSCROLL.weightx = 1.0;
			constraintsHELPSCROLL.weighty = 1.0;
			constraintsHELPSCROLL.insets = new java.awt.Insets(0, 12, 4, 12);
			java.awt.Container mainContentPanel = new JPanel();
			mainContentPanel.setLayout(new java.awt.BorderLayout());
			mainContentPanel.add(helpScroll(), decodeString(""));
			helpPanel().add(mainContentPanel, constraintsHELPSCROLL);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return helpPanel;
}

private JPanel footerPanel() {
	if (footerPanel == null) {
		try {
			footerPanel = new JPanel();
			footerPanel.setName(decodeString(""));
			// The width of 3 is negligible because the cell fills horizontally. The height of 100
			// gives the value area a usable preferred height.
			footerPanel.setPreferredSize(new java.awt.Dimension(3, 100));           
			footerPanel.setLayout(new java.awt.BorderLayout());
			footerPanel().add(valueScroll(), decodeString(""));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return footerPanel;
}

private JPanel   contentPanel() {
    return  contentPanel;
}

private JScrollPane helpScroll = null;

private JScrollPane helpScroll() {
	if (helpScroll == null) {
		try {
			helpScroll = new JScrollPane();
			helpScroll.setName(decodeString(""));
			helpScroll().setViewportView(helpArea());
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return helpScroll;
}
private JScrollPane valueScroll = null;

private JScrollPane valueScroll() {
	if (valueScroll == null) {
		try {
			valueScroll = new JScrollPane();
			valueScroll.setName(decodeString(""));
			valueScroll().setViewportView(valueArea());
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return valueScroll;
}

/**
 * Three fixed tabs are inserted at indices 0, 1 and 2: the general panel and two inherited panels.
 * The options and extra tabs are appended later by addTab, so they follow these three.
 */
private JTabbedPane tabbedPane() {
	if (tabbedPane == null) {
		try {
			tabbedPane = new JTabbedPane();
			tabbedPane.setName(decodeString(""));
			tabbedPane.insertTab(resourceBundle.getString(decodeString("")), null, generalPanel(), null, 0);
			tabbedPane.insertTab(resourceBundle.getString(decodeString("")), null, getMainPanel4(), null, 1);
			tabbedPane.insertTab(resourceBundle.getString(decodeString("")), null, getTablePanel(), null,2);
			tabbedPane.setOpaque(true);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return tabbedPane;
}

/**
 * Bound to the edited object through setValue2. The non-editable state set here is replaced when
 * updateValueVisibility sets editability from isReadOnly().
 */
private BoundTextArea helpArea() {
	 
    if (helpArea == null) {
		try {
			helpArea = new BoundTextArea();
			helpArea.setValue2(getObject());
			helpArea.setLabel(decodeString(""));
			helpArea.setName(decodeString(""));
			helpArea.setLineWrap(true);
			helpArea.setEditable2(false);
			helpArea.setWrapStyleWord(true);
			helpArea.setBounds(0, 0, 160, 120);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	 
    return helpArea;
}

/**
 * Unlike the value fields, this area is not bound to the object. beforeLoad fills its text from
 * the stored text reference, and commitEditors and saveExitData write it back explicitly.
 */
private SmallFontTextArea valueArea() {
	if (valueArea == null) {
		try {
			valueArea = new SmallFontTextArea();
			valueArea.setName(decodeString(""));
			valueArea.setWrapStyleWord(true);
			valueArea.setBounds(0, 0, 160, 120);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return valueArea;
}

/**
 * Content of tab 0. The properties panel and the help panel go into the two BorderLayout regions
 * named by the decoded constraint strings.
 */
private JPanel generalPanel() {
	if (generalPanel == null) {
		try {
			generalPanel = new JPanel();
			generalPanel.setName(decodeString(""));
			generalPanel.setLayout(new java.awt.BorderLayout());
			generalPanel().add(propertiesPanel(), decodeString(""));
			generalPanel().add(helpPanel(), decodeString(""));
						
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return generalPanel;
}

private JPanel optionsPanel() {
	 
	return optionsPanel;
}

private JPanel extraPanel() {

	return extraPanel;
}

/**
 * The type combo is required and, at first, not editable. Its items are set in beforeLoad from the
 * default GB object's user exit types, and its selection drives updateForSelectedType and
 * updateValueVisibilityLegacy.
 */
private ListComboBox2 typeCombo() {
	if (typeCombo == null) {
		try {
			typeCombo = new ListComboBox2();
			typeCombo.setName(decodeString(""));
			// The class is resolved once and cached.
			Class idClass = idPropertyClass;
			// The class lookup runs only while the static cache is null. A ClassNotFoundException
			// becomes a NoClassDefFoundError, which the outer catch (Throwable) reports, so the
			// combo is still returned without an id property.
			if (idClass == null) {
				try {
					idClass = Class.forName(decodeString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				idPropertyClass = idClass;
			}
			typeCombo.setIdProperty(idClass.getName());
			typeCombo.setEditable2(false);
			typeCombo.setLabel(decodeString(""));
			typeCombo.setLabelProperty(decodeString(""));
			typeCombo.setCaptionProperty(decodeString(""));
			typeCombo.setName2(resourceBundle.getString(decodeString("")));
			typeCombo.setPreferredSize(new java.awt.Dimension(169, 18));
			typeCombo.setRequired(true);
			typeCombo.setMinimumSize(new java.awt.Dimension(169, 18));
			typeCombo.setValue2(getObject());
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return typeCombo;
}

private ValueField longField() {
	if (longField == null) {
		try {
			longField = new ValueField();
			longField.setName(decodeString(""));
			longField.setEditable2(false);
			longField.setMaximumSize(new java.awt.Dimension(350, 18));
			longField.setLabel(decodeString(""));
			longField.setName2(resourceBundle.getString(decodeString("")));
			longField.setPreferredSize(new java.awt.Dimension(350, 18));
			longField.setRequired(true);
			longField.setMinimumSize(new java.awt.Dimension(350, 18));
			// Maximum of 35 characters, unlike shortField (10), valueField (35) and textField
			// (250).
			longField.setMaxLength(35);
			longField.setValue2(getObject());
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return longField;
}
private ValueField shortField = null;

private ValueField shortField() {
	if (shortField == null) {
		try {
			shortField = new ValueField();
			shortField.setName(decodeString(""));
			shortField.setEditable2(false);
			
			shortField.setLabel(decodeString(""));
			
			shortField.setPreferredSize(new java.awt.Dimension(63, 18));
			shortField.setMinimumSize(new java.awt.Dimension(63, 18));
			shortField.setMaxLength(10);
            
			shortField.setValue2(getObject());
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return shortField;
}

private ValueField valueField = null;

private ValueField valueField() {
	if (valueField == null) {
		try {
			valueField = new ValueField();
			valueField.setName(decodeString(""));
			valueField.setEditable2(false);
			valueField.setMaximumSize(new java.awt.Dimension(320, 18));
			valueField.setLabel(decodeString(""));
			valueField.setName2(SnpResEditFrame.a(decodeString("")));
			valueField.setPreferredSize(new java.awt.Dimension(275, 18));
			valueField.setRequired(false);
			valueField.setMinimumSize(new java.awt.Dimension(275, 18));
			valueField.setMaxLength(35);
			valueField.setValue2(getObject());
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return valueField;
}
private ValueField textField = null;

private ValueField textField() {
	if (textField == null) {
		try {
			textField = new ValueField();
			textField.setName(decodeString(""));
			textField.setEditable2(false);
			textField.setMaximumSize(new java.awt.Dimension(350, 18));
			textField.setLabel(decodeString(""));
			textField.setName2(SnpResEditFrame.a(decodeString("")));
			textField.setPreferredSize(new java.awt.Dimension(350, 18));
			textField.setRequired(false);
			textField.setMinimumSize(new java.awt.Dimension(350, 18));
			// 250 is the default limit. applyUeTypeRestrictions and updateValueVisibilityLegacy
			// lower it to 1 for type 1 and set it back to 250 for type 2.
			textField.setMaxLength(250);
			textField.setValue2(getObject());
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return textField;
}
private JPanel generalPanel = null;
private JPanel contentPanel = null;
private JPanel dataPanel = null;
private BoundTextArea helpArea = null;
private JPanel extraPanel = null;
private JPanel footerPanel = null;
private SmallFontTextArea valueArea = null;

private JPanel dataPanel() {
   
    return dataPanel;

}

 
 /**
  * Every catch block in the frame ends here, so errors from component building, listeners and
  * loading are all reported through the inherited reportError instead of being thrown.
  */
 private    void    handleError( Throwable al )
    {
        reportError( al );
    }

    
    /**
     * Does nothing when the frame is read-only. The check uses the stored type value (getUeType
     * against getValue()), not the combo's display name, and a null type leaves the current limit
     * as it is. For example, a stored type-1 value limits the text field to 1 character.
     */
    private void applyUeTypeRestrictions() throws SecurityAccessException {
        if (!isReadOnly()){

	        SnpUserExit ue = (SnpUserExit) getObject();
            // Type 1 limits the text field to a single character.
            if (ue.getUeType() != null && ue.getUeType().equals(DwgGBObjectUserExit.USER_EXIT_TYPE_1.getValue())){
                textField().setMaxLength(1);
            }
            else
            // Type 2 allows up to 250 characters.
            if (ue.getUeType() != null && ue.getUeType().equals(DwgGBObjectUserExit.USER_EXIT_TYPE_2.getValue())){
                textField().setMaxLength(250);
            }
        }
    }
    

    /**
     * If isUpdating() is true the method returns before anything is registered or installed.
     * updateContentPanel must run before updateDataPanel, because setDataPanel adds the data panel
     * into contentPanel.
     */
    private void  registerListeners()    throws Exception
    {
        if (isUpdating())  return;
        
        
        addPropertyChangeListener(eventHandler);
        valueArea().addKeyListener(eventHandler);
        helpArea().addKeyListener(eventHandler);
        typeCombo().addActionListener(eventHandler);
        choiceCombo().addItemListener(eventHandler);

        updateOptionsPanel();
        updateContentPanel();
        updateDataPanel();
        updateExtraPanel();
    }


    /**
     * Called through accessRefresh. Throwables are reported here, so nothing propagates back into
     * the listener.
     */
    private void    runRefresh()
    {
        try{
        refreshItemsSafe();
        }catch (Throwable al) {
            handleError(al);
    }
    }

    /**
     * Called through accessUpdateValueVisibility. It turns, for example, a null combo selection
     * into a reported error instead of an exception thrown to the listener.
     */
    private void    updateValueVisibilitySafely()
    {
        try{
        updateValueVisibilityLegacy();
        }catch (Throwable al) {
            handleError(al);
    }
    }

    /**
     * Every editor gets its editability from the single isReadOnly() value, so all of them change
     * together. beforeLoad calls this before it fills any text.
     */
    private void updateValueVisibility() throws Exception {
        longField().setEditable2(isReadOnly());
        valueField().setEditable2(isReadOnly());
        textField().setEditable2(isReadOnly());
        shortField().setEditable2(isReadOnly());
        valueArea().setLocked(isReadOnly());
        helpArea().setEditable2(isReadOnly());
        typeCombo().setEditable2(isReadOnly());
    }


  /**
 * Resets the value editors after the user exit type was changed:
 * type 1 uses the choice combo, type 2 the text field, any other type the value area.
*/
public void updateValueVisibilityLegacy() {
    if ((typeCombo().getSelectedItem().toString()).equals(
    	DwgGBObjectUserExit.USER_EXIT_TYPE_1.getName())) {
            textField().setText("");
            textField().setText(firstChoice.getValue());
            textField().setMaxLength( 1 );
            valueArea().setLocked(true);
            textField().setVisible(false);
            footerPanel().setVisible(false);
            choiceCombo().setVisible(true);
            // Selecting the first choice can fire an item event on the choice combo, which runs
            // onChoiceChanged and writes firstChoice's value to the text field again.
            choiceCombo().setSelectedItem(firstChoice.getName());
            return; 
    }
    if ((typeCombo().getSelectedItem().toString()).equals(
    	DwgGBObjectUserExit.USER_EXIT_TYPE_2.getName()) ) {
            
            
            textField().setMaxLength( 250 );
            valueArea().setLocked(true);
            textField().setVisible(true);
            footerPanel().setVisible(false);
            choiceCombo().setVisible(false);
            return;
    }
    // In any other case show the value area.
    
    valueArea().setLocked(false);
    textField().setVisible(false);
    footerPanel().setVisible(true);
    choiceCombo().setVisible(false);
    
}


  /**
 * Loads the help text, the value text and the owning procedure's name into the editors.
*/
protected void beforeLoad() throws Exception {
    // Tracing at the start and end of loading happens only when the global verbose level is 4 or
    // higher. The check is computed once and reused for both log calls.
    boolean lVb = ( SnpsObject.VerboseLevel >= 4);
    
    if (lVb)  SnpsObject.log( resourceBundle.getString(decodeString("")));
    
    updateValueVisibility();
    
    SnpUserExit ue = (SnpUserExit) getObject();
    
    // The procedure label is filled only when the exit has an owning procedure reference. The
    // procedure is fetched by its identifier, passed as one NUMERIC parameter with the object's
    // repository connection, security connection and token, and its name is appended to the bundle
    // prefix. Otherwise the label keeps its bundle text.
    if ( !ue.getITrt().isIsNull())
    {
	    SnpTrt trt =  (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
                                              new SnpsParam[]
                                              {
                                                   new SnpsParam(ue.getITrt(),java.sql.Types.NUMERIC, decodeString(""))

                                              },
                                              ue.getRepositoryConnection(), 
                                              ue.getSecurityConnection(), 
                                              ue.getSecurityToken());
	    trtLabel().setText(resourceBundle.getString(decodeString(""))+trt.getTrtName());
    }
    
    // The combo's items are replaced on every load, so they always come from the current default
    // GB object.
    typeCombo().setItems(getDefaultGBObject().getUserExitTypes());
    
    // SnpTxt.getString returns an array, and only its first element is shown. When the text
    // reference is null, the area keeps whatever text it already had.
    if (ue.getITxtUeHelp()!=null) 
    {    
	    helpArea().setText(SnpTxt.getString( ue.getITxtUeHelp(),
	                                      ue.getRepositoryConnection(),
	                                      ue.getSecurityConnection(), 
	                                      ue.getSecurityToken())[0]);
    }
    	
    if (ue.getITxtValue()!=null) 
    {    
	    valueArea().setText(SnpTxt.getString( ue.getITxtValue(),
	                                      ue.getRepositoryConnection(),
	                                      ue.getSecurityConnection(), 
	                                      ue.getSecurityToken())[0]);
    }
    
    
    if (lVb)  SnpsObject.log( resourceBundle.getString(decodeString("")));
    }

    /**
     * The title is a bundle prefix, a space, and either the exit's name or a fallback bundle text
     * when the name is null.
     */
    protected void updateTitle() {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append(resourceBundle.getString(decodeString("")) + " ");
			if (((SnpUserExit) getObject()).getUeName() != null) {
				buffer.append(((SnpUserExit) getObject()).getUeName());
			} else {
				buffer.append(resourceBundle.getString(decodeString("")));
			}
			setTitle(buffer.toString());
		} catch (Exception e) {
			// the title is left unchanged
		}
	}
	 
    /**
     * Follows the exit's link to its procedure, then the procedure's link to its project. Any
     * exception along the way is reported and null is returned, so callers must handle a null
     * project.
     */
    public SnpProject getProject() {
		SnpProject project;
        
		try {
			SnpUserExit userExit = (SnpUserExit) getObject();
			SnpTrt transfo = (SnpTrt) userExit.getLinkUserExitTrt().getInstance();
			project = (SnpProject) transfo.getLinkTrtProject().getInstance();
			return project;
        
		} catch (Exception e) {
            handleError(e);
            return null;
		}
	}
    
    
    /**
     * Restores the editors from the stored values, unlike updateValueVisibilityLegacy, which
     * resets them. For type 1, a stored short value equal to firstChoice's value selects the first
     * name, and any other value selects the second. A null short value throws. For types 1 and 2
     * Apply is left disabled afterwards; other types leave the Apply state untouched.
     */
    public void updateForSelectedType() throws Exception {
        SnpUserExit ue = (SnpUserExit) getObject();
        
               
        if ((typeCombo().getSelectedItem().toString()).equals(
	    	DwgGBObjectUserExit.USER_EXIT_TYPE_1.getName())) {
                valueArea().setLocked(true);
                textField().setVisible(false);
                footerPanel().setVisible(false);
                choiceCombo().setVisible(true);
                if (ue.getShortValue().equals(firstChoice.getValue()))
                {
                	// This can fire onChoiceChanged, which rewrites the text field.
                	// setApplyEnabled(false) runs afterwards, so that write does not leave Apply
                	// enabled.
                	choiceCombo().setSelectedItem(firstChoice.getName());
                }
                else
                	choiceCombo().setSelectedItem(secondChoice.getName());
                setApplyEnabled(false);
                return; 
        }
                
        if ((typeCombo().getSelectedItem().toString()).equals(
	    	DwgGBObjectUserExit.USER_EXIT_TYPE_2.getName())) {
            	textField().setMaxLength( 250 );
                valueArea().setLocked(true);
                textField().setVisible(true);
                textField().setText(ue.getShortValue());
                setApplyEnabled(false);
                footerPanel().setVisible(false);
                choiceCombo().setVisible(false);
                return;
        }
                
        
        // In any other case show the value area.
        valueArea().setLocked(false);
        textField().setVisible(false);
        footerPanel().setVisible(true);
        choiceCombo().setVisible(false);
    }

    public void  commitEditors()    throws Exception
    {
        // The help text and the value text are written in turn, each tagged with its own
        // SnpOrigTxt origin. The reference returned by setString replaces the old one, which may
        // be null for a new exit. Both references are set on the object before super.commitEditors
        // runs.
        SnpUserExit ue = (SnpUserExit) getObject();
        
        SnpOrigTxt origTxt = SnpOrigTxt.getSnpUserExitHelpOrig(ue.getRepositoryConnection(),
        													   ue.getSecurityConnection(), 
        													   ue.getSecurityToken());
        
        ue.setITxtUeHelp(SnpTxt.setString(ue.getITxtUeHelp(), 
        				 helpArea().getText(), 
        				 origTxt,
                         ue.getRepositoryConnection(),
                         ue.getSecurityConnection(), 
                         ue.getSecurityToken())); 
        
        
         origTxt = SnpOrigTxt.getSnpUserExitLongTxtValueOrig(ue.getRepositoryConnection(),
											 				 ue.getSecurityConnection(), 
											 				 ue.getSecurityToken());
			        
        ue.setITxtValue(SnpTxt.setString(ue.getITxtValue(),
											 valueArea().getText(),
											 origTxt,
											 ue.getRepositoryConnection(),  
											 ue.getSecurityConnection(), 
  											 ue.getSecurityToken()));
        
        super.commitEditors();
        // Re-applies the type-based text-field limit after the commit, using the type value now
        // stored on the object.
        applyUeTypeRestrictions();

       }
 
 
    /**
     * Path for a new exit. It assigns a fresh identifier from computeNextId before anything else,
     * stores both texts the same way commitEditors does, and then inserts the object instead of
     * calling the superclass commit.
     */
    protected void saveExitData()   throws Exception
    {
        SnpUserExit ue = (SnpUserExit) getObject();
        
        ue.setIUserExit( ue.computeNextId() );
        
        
        SnpOrigTxt origTxt = SnpOrigTxt.getSnpUserExitHelpOrig(ue.getRepositoryConnection(),
				  											   ue.getSecurityConnection(), 
				  											   ue.getSecurityToken());

        ue.setITxtUeHelp(SnpTxt.setString(ue.getITxtUeHelp(), 
					        		     helpArea().getText(), 
					        		     origTxt,
					                     ue.getRepositoryConnection(), 
					                     ue.getSecurityConnection(), 
					                     ue.getSecurityToken())); 
        
        origTxt = SnpOrigTxt.getSnpUserExitLongTxtValueOrig(ue.getRepositoryConnection(),
														   ue.getSecurityConnection(), 
														   ue.getSecurityToken());
        ue.setITxtValue(SnpTxt.setString(ue.getITxtValue(),
										 valueArea().getText(),
										 origTxt,
										 ue.getRepositoryConnection(),
										 ue.getSecurityConnection(), 
										 ue.getSecurityToken()));
        
        ue.insert();
    }

/**
 * Returns the component that was added, or null when the add fails; for example, a null
 * contentPanel throws, and the error is reported.
 */
private Component addToContent( javax.swing.JPanel newComp )
{
    Component z = null;
    
    try {
        z = contentPanel().add(newComp);
        
    } catch (Throwable al) {
        handleError(al);
    }
    
    return   z;
}

/**
 * Appends a tab with a bundle title after the existing tabs. The add runs only when
 * setOptionsPanel sees a different panel.
 */
private void addOptionsTab( javax.swing.JPanel sourceCombo )
{
    try {
        tabbedPane().addTab(
        	resourceBundle.getString(decodeString("")), sourceCombo);
        
    } catch (Throwable al) {
        handleError(al);
    }
    

}

/**
 * Same as addOptionsTab but for the extra panel. Each accepted panel adds one more tab.
 */
private void  addExtraTab( javax.swing.JPanel sourceCombo ) 
{
    try {
        tabbedPane().addTab(
        	resourceBundle.getString(decodeString("")), sourceCombo);
        
    } catch (Throwable al) {
        handleError(al);
    }
    

}

/**
 * Only stores the inherited center panel as contentPanel. No tab or container is changed.
 */
private void    updateContentPanel()
{
    try {
        setContentPanel2(getCenterPanel());
    } catch (Throwable al) {
        handleError(al);
    }
}

private void    updateDataPanel()
{
    try {
        setDataPanel(cardPanel());
    } catch (Throwable al) {
        handleError(al);
    }
}

/**
 * A nested call that arrives through accessUpdateOptionsPanel while this is running returns at the
 * guard, so the options tab is not installed twice from inside itself.
 */
private void    updateOptionsPanel()
{
    
    
    try {
        if (tabUpdating)  return;
        
        tabUpdating = true;
        
        
        setOptionsPanel(getFormPanel());

        
        tabUpdating = false;
        
    } catch (Throwable al) {
        tabUpdating = false;
        handleError(al);
    }
}

/**
 * The re-entry guard is tested before the try, and the flag is cleared on both the success and the
 * failure path.
 */
private void    updateExtraPanel()
{
	if (updatingValue)  return;
    
    try {
    	updatingValue = true;
        setExtraPanel(getSplitPanel());
        updatingValue = false;
    } catch (Throwable al) {
    	updatingValue = false;
        handleError(al);
    }
}

/**
 * The identity check makes a repeated call with the same panel a no-op.
 */
private void setContentPanel2( javax.swing.JPanel newPanel )
{
    if (contentPanel != newPanel) {
        try {
            contentPanel = newPanel;
        } catch (Throwable al) {
            handleError(al);
        }
    }
}

/**
 * The identity check keeps the tab count stable: passing the same panel twice adds one tab, while
 * a different panel adds another tab after the existing ones.
 */
private void setOptionsPanel( javax.swing.JPanel newPanel )
{
    if (optionsPanel != newPanel) {
        try {
            optionsPanel = newPanel;
            addOptionsTab(optionsPanel);
        } catch (Throwable al) {
            handleError(al);
        }
    }
}

/**
 * Same rule as setOptionsPanel: only a panel different from the current one is stored and added as
 * a new tab.
 */
private void setExtraPanel( javax.swing.JPanel newPanel )
{
    if (extraPanel != newPanel) {
        try {
            extraPanel = newPanel;
            addExtraTab(extraPanel);
        } catch (Throwable al) {
            handleError(al);
        }
    }
}

/**
 * Only a panel different from the current one is stored and added into contentPanel through
 * addToContent.
 */
private void setDataPanel( javax.swing.JPanel newPanel )
{
    if (dataPanel != newPanel) {
        try {
            dataPanel = newPanel;
            addToContent(dataPanel);
        } catch (Throwable al) {
            handleError(al);
        }
    }
}


/**
 * There are two separate try blocks, so a failure while registering listeners or installing panels
 * still lets the content load. The change list is cleared and then refilled with dependents only
 * for an exit that already has an identifier; a new exit starts with an empty list.
 * updateForSelectedType runs last because it needs the loaded type selection and values.
 */
private void    initialize()
{
    try {
        setName(decodeString(""));
        setSize(400, 400);
        registerListeners();
    } catch (Throwable al) {
        handleError(al);
    }
    
    try {
        SnpUserExit ue = (SnpUserExit)getObject();
        
        RefRegistry rc = getChangeList();
        
        rc.clearAll();
        if ( !ue.getIUserExit().isIsNull())
        {
            rc.addAll(DependencyCollector.collectDependentsOf((DwgObject) getObject(), true));
        }
        updateVersionTab();
        loadContent();
        
        applyUeTypeRestrictions();
        
        updateForSelectedType();
        
    } catch (Throwable ig_al) {
        handleError(ig_al);
    }
    
}

/**
 * Writes the value of the selected choice to the text field.
 */
public void onChoiceChanged( java.awt.event.ItemEvent newEvt )
{
    if (choiceCombo().getSelectedItem().equals(firstChoice.getName()))
    {
    	textField().setText(firstChoice.getValue());
    }
    else
    	textField().setText(secondChoice.getValue());
}



private void    onChoiceChangedSafely( java.awt.event.ItemEvent newEvt )
{
    try {
        onChoiceChanged(  newEvt );
    } catch (Throwable al) {
        handleError(al);
    }
}



/**
 * Enables Apply, then runs removeAndMark on each entry of the array returned by collectAll. An
 * empty registry skips the loop.
 */
public void refreshItemsSafe() {
    setApplyEnabled(true);

    RefRegistry refreg = getChangeList();
    
    if ( refreg.hasEntries()) {
        ForeignKeyRef[] objs =  refreg.collectAll();
    
        for(int i=0; i<objs.length; i++) {
            refreg.removeAndMark( objs[i] );
        }
        
    }
    
}

/**
 * Rebuilding repeats the whole initialize sequence: listener registration, panel installation,
 * change list, version tab, content load and type handling.
 */
protected void    rebuild()
{
    super.rebuild();
    initialize();
}

/**
 * Uses the shared default GB object and sets this frame's main object on it each time, so its user
 * exit types are computed for the current object.
 */
protected DwgGBObjectUserExit getDefaultGBObject()
{
	DwgGBObjectUserExit defaultGbo=(DwgGBObjectUserExit)DwgGBObjectUserExit.getDefaultDwgGBObject();
	defaultGbo.setMainObject((DwgObject)mainObject);
	return defaultGbo;
}

	@Override
	protected String buildVersionLabel(ForeignKeyRef fkref) {
		// References whose owner key matches the SnpTxtCrossR object key get a fixed resource
		// label. All other references use the superclass label.
		if (fkref.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject())) {
			return SnpResEditFrame.a(decodeString(""));
		}
		return super.buildVersionLabel(fkref);
	}

/**
 * Each pair holds a display name, shown in the choice combo, and the value written to the text
 * field and compared with the stored short value.
 */
private static final SnpsStringPair firstChoice = new SnpsStringPair(resourceBundle.getString(decodeString("")),"");

private static final SnpsStringPair secondChoice = new SnpsStringPair(resourceBundle.getString(decodeString("")),"");

/**
 * Static cache for the id-property class, filled on the first typeCombo build and reused by every
 * frame afterwards.
 */
static Class idPropertyClass;

// Entry points used by EditorListener.

static ListComboBox2 accessTypeCombo(UserExitFrame frame) {
	return frame.typeCombo();
}

static void accessUpdateValueVisibility(UserExitFrame frame) {
	frame.updateValueVisibilitySafely();
}

static JComboBox accessChoiceCombo(UserExitFrame frame) {
	return frame.choiceCombo();
}

static void accessChoiceChanged(UserExitFrame frame, java.awt.event.ItemEvent event) {
	frame.onChoiceChangedSafely(event);
}

static SmallFontTextArea accessValueArea(UserExitFrame frame) {
	return frame.valueArea();
}

static void accessRefresh(UserExitFrame frame) {
	frame.runRefresh();
}

static void accessUpdateOptionsPanel(UserExitFrame frame) {
	frame.updateOptionsPanel();
}

static void accessUpdateExtraPanel(UserExitFrame frame) {
	frame.updateExtraPanel();
}

/**
 * XORs each character with one character of a five-character key, chosen by index mod 5. For
 * example, index 7 gives 7 % 5 = 2, which selects ')'. The output has the same length as the
 * input, and applying the same XOR twice gives back the original characters.
 */
private static String decodeString(String codedStr) {
	char[] buf = codedStr.toCharArray();
	for (int i = 0, sz = buf.length; i < sz; i++) {
		int idx = i % 5; // position in key
		char k;
		switch (idx) {
			case 0 :
				k = '{';
				break;
			case 1 :
				k = ',';
				break;
			case 2 :
				k = ')';
				break;
			case 3 :
				k = '`';
				break;
			default :
				k = 'P';
		}
		buf[i] = (char) (buf[i] ^ k);
	}
	return new String(buf);
}
}

/*
 * Builds one page of a model-creation wizard where the user picks one of three mutually exclusive
 * main options, with two sub options and three input controls placed under the first. The mode
 * combo and the two text fields write to the page's source object through bound models, and the
 * three main radios are bound to one property of it through a bound button group. The sub radios
 * only steer routing. Every widget is created lazily by a private getter and wired once by
 * initComponents, which the constructor calls. When the wizard moves on, getChild reads the
 * selections, updates the source model where needed and returns the next page.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.Bindable;
import com.torrorix.graphical.component.binding.BoundButtonGroup;
import com.torrorix.graphical.component.binding.BoundComboModel;
import com.torrorix.graphical.component.binding.BoundDocument;
import com.torrorix.graphical.view.state.StatefulNode;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class RevisionTypePanel extends ModelCreationPage {

	// Pas d'inner classes !!!
	
	private JLabel titleLabel = null;

	private JLabel subtitleLabel = null;

	private static ResourceBundle resources = ResourceBundle.getBundle(decode106(""));

	private JRadioButton optionRadio = null;

	private JRadioButton otherOptionRadio = null;

	private JRadioButton mainOptionRadio = null;

	/**
	 * Keeps the three main radios mutually exclusive; the sub radios sit in their own group, so
	 * picking a sub option never clears the main choice.
	 */
	private ButtonGroup mainGroup = new ButtonGroup();
	
	private ButtonGroup subGroup = new ButtonGroup();

	private JLabel firstLabel = null;

	private JLabel secondLabel = null;

	private JLabel thirdLabel = null;

	private JRadioButton subOptionRadio = null;

	private JRadioButton otherSubOptionRadio = null;

	private JPanel layoutPanel = null;

	private JComboBox modeCombo = null;

	private JTextField nameField = null;

	private JTextField ownerField = null;

	/**
	 * Binding between the mode combo and the source object, built on the first call of
	 * getComboModel and reused after that.
	 */
	private BoundComboModel comboModel = null;

	/**
	 * Binds whichever main radio is selected to a property of the source object; initComponents
	 * adds only the three main radios to it, never the sub radios.
	 */
	private BoundButtonGroup dataSession = null;

	private JTextPane noteOne = null;

	private JTextPane noteTwo = null;

	/**
	 * Every visible text comes from this bundle; a missing key makes getString throw inside a
	 * getter, and that getter's catch passes the error to handleError.
	 */
	private static ResourceBundle messages18 = ResourceBundle.getBundle(decode106(""));

	/**
	 * All widgets, bindings and layout are built by initComponents here, so the panel is complete
	 * when construction returns.
	 */
	public RevisionTypePanel() {
		boolean invertedAtStart = inverted;
		initComponents();
		if (invertedAtStart) {
			SnpsObject.counter++;
		}
	}

	/**
	 * Calls the getter, so the radio is created if it does not exist yet. A failure goes to
	 * handleError instead of propagating. The two methods below follow the same pattern.
	 */
	private void addOptionRadio() {
		try {
			getDataSession().add(getOptionRadio());
		} catch (Throwable ex) {
			handleError(ex);
		}
	}

	private void addMainOptionRadio() {
		try {
			getDataSession().add(getMainOptionRadio());
		} catch (Throwable ex) {
			handleError(ex);
		}
	}

	private void addOtherOptionRadio() {
		try {
			getDataSession().add(getOtherOptionRadio());
		} catch (Throwable ex) {
			handleError(ex);
		}
	}

	/**
	 * Installs the bound model on the combo, so the combo's selection and the source object's
	 * property are kept in step through that model.
	 */
	private void initModeCombo() {
		try {
			getModeCombo().setModel(getComboModel());
		} catch (Throwable ex) {
			handleError(ex);
		}
	}

	/**
	 * Created on the first call only. Items come from getObjectTypePairs and the target is the
	 * source object, so getSourceObject must already return the model at that point. If a setter
	 * throws, the field keeps the partly configured instance and later calls return it as is.
	 */
	private BoundComboModel getComboModel() {
		if (comboModel == null) {
			try {
				comboModel = new BoundComboModel();
				comboModel.setNullable(false);
				comboModel.setPropertyName(decode106(""));
				comboModel.setItems(getObjectTypePairs());
				comboModel.setTarget(getSourceObject());
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return comboModel;
	}

	private JComboBox getModeCombo() {
		if (modeCombo == null) {
			try {
				modeCombo = new JComboBox();
				modeCombo.setName(decode106(""));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return modeCombo;
	}

	/**
	 * Like every getter here, this builds the widget on the first call and returns the cached
	 * instance afterwards, so its name, font and text are set only once.
	 */
	private JLabel getTitleLabel() {
		if (titleLabel == null) {
			try {
				titleLabel = new JLabel();
				titleLabel.setName(decode106(""));
				titleLabel.setFont(new java.awt.Font(
					decode106(""),
					java.awt.Font.BOLD,
					14));
				titleLabel.setText(messages18.getString(decode106("")));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return titleLabel;
	}

	private JLabel getSubtitleLabel() {
		if (subtitleLabel == null) {
			try {
				subtitleLabel = new JLabel();
				subtitleLabel.setName(decode106(""));
				subtitleLabel.setText(messages18.getString(decode106("")));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return subtitleLabel;
	}

	private JLabel getFirstLabel() {
		if (firstLabel == null) {
			try {
				firstLabel = new JLabel();
				firstLabel.setName(decode106(""));
				firstLabel.setText(messages18.getString(decode106("")));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return firstLabel;
	}

	private JLabel getSecondLabel() {
		if (secondLabel == null) {
			try {
				secondLabel = new JLabel();
				secondLabel.setName(decode106(""));
				secondLabel.setText(messages18.getString(decode106("")));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return secondLabel;
	}

	private JLabel getThirdLabel() {
		if (thirdLabel == null) {
			try {
				thirdLabel = new JLabel();
				thirdLabel.setName(decode106(""));
				thirdLabel.setText(messages18.getString(decode106("")));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return thirdLabel;
	}

	/**
	 * Uses a null layout and sits in the last grid row with both weights at 1, so it absorbs any
	 * spare space and keeps the other rows packed at the top.
	 */
	private JPanel getLayoutPanel() {
		if (layoutPanel == null) {
			try {
				layoutPanel = new JPanel();
				layoutPanel.setName(decode106(""));
				layoutPanel.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return layoutPanel;
	}

	/**
	 * Starts selected, so the sub group always holds a choice from the start. A ButtonGroup then
	 * keeps exactly one member selected, which lets getChild's first two branches cover the main
	 * option.
	 */
	private JRadioButton getSubOptionRadio() {
		if (subOptionRadio == null) {
			try {
				subOptionRadio = new JRadioButton();
				subOptionRadio.setName(decode106(""));
				subOptionRadio.setSelected(true);
				subOptionRadio.setText(messages18.getString(decode106("")));
				subOptionRadio.setActionCommand("");
				subGroup.add(subOptionRadio);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return subOptionRadio;
	}

	/**
	 * Joins mainGroup unselected, because the main radio holds the default selection.
	 */
	private JRadioButton getOptionRadio() {
		if (optionRadio == null) {
			try {
				optionRadio = new JRadioButton();
				optionRadio.setName(decode106(""));
				optionRadio.setText(messages18.getString(decode106("")));
				optionRadio.setActionCommand("");
				mainGroup.add(optionRadio);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return optionRadio;
	}

	private JRadioButton getOtherOptionRadio() {
		if (otherOptionRadio == null) {
			try {
				otherOptionRadio = new JRadioButton();
				otherOptionRadio.setName(decode106(""));
				otherOptionRadio.setText(messages18.getString(decode106("")));
				otherOptionRadio.setActionCommand("");
				mainGroup.add(otherOptionRadio);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return otherOptionRadio;
	}

	private JRadioButton getOtherSubOptionRadio() {
		if (otherSubOptionRadio == null) {
			try {
				otherSubOptionRadio = new JRadioButton();
				otherSubOptionRadio.setName(decode106(""));
				otherSubOptionRadio.setText(messages18.getString(decode106("")));
				otherSubOptionRadio.setActionCommand("");
				subGroup.add(otherSubOptionRadio);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return otherSubOptionRadio;
	}

	/**
	 * Selected at start, and the only radio with an item listener. Selecting or deselecting it
	 * notifies this panel through ItemStateListener.
	 */
	private JRadioButton getMainOptionRadio() {
		if (mainOptionRadio == null) {
			try {
				mainOptionRadio = new JRadioButton();
				mainOptionRadio.setName(decode106(""));
				mainOptionRadio.setSelected(true);
				mainOptionRadio.setText(messages18.getString(decode106("")));
				mainOptionRadio.setActionCommand("");
				mainOptionRadio.addItemListener(new ItemStateListener(this));
				mainGroup.add(mainOptionRadio);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return mainOptionRadio;
	}

	/**
	 * The text lives in a BoundDocument that holds at most 35 characters and writes the named
	 * property of the source object. The owner field below is built the same way with its own
	 * property.
	 */
	private JTextField getNameField() {
		if (nameField == null) {
			try {
				BoundDocument bDoc = new BoundDocument();
				bDoc.setPropertyName(decode106(""));
				bDoc.setMaxLength(35);
				bDoc.setBean(getSourceObject());
				nameField = new PopupTextField();
				nameField.setName(decode106(""));
				nameField.setDocument(bDoc);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return nameField;
	}

	private JTextField getOwnerField() {
		if (ownerField == null) {
			try {
				BoundDocument bDoc = new BoundDocument();
				bDoc.setPropertyName(decode106(""));
				bDoc.setMaxLength(35);
				bDoc.setBean(getSourceObject());
				ownerField = new PopupTextField();
				ownerField.setName(decode106(""));
				ownerField.setDocument(bDoc);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ownerField;
	}

	/**
	 * Set non-opaque so the panel background shows through. Style 0 in the font constructor is
	 * Font.PLAIN, at 11 points.
	 */
	private JTextPane getNoteOne() {
		if (noteOne == null) {
			try {
				noteOne = new JTextPane();
				noteOne.setName(decode106(""));
				noteOne.setOpaque(false);
				noteOne.setText(messages18.getString(decode106("")));
				noteOne.setFont(new java.awt.Font(decode106(""), 0x0, 11));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return noteOne;
	}

	private JTextPane getNoteTwo() {
		if (noteTwo == null) {
			try {
				noteTwo = new JTextPane();
				noteTwo.setName(decode106(""));
				noteTwo.setOpaque(false);
				noteTwo.setText(messages18.getString(decode106("")));
				noteTwo.setFont(new java.awt.Font(decode106(""), 0x0, 11));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return noteTwo;
	}

	/**
	 * Chooses the next wizard page from the current selections. Main plus first sub gives
	 * TechnoSummaryPage, main plus second sub gives ReverseSelectionPanel, and the option radio
	 * gives TechnoSelectPage; all three enable reverse and set the revision type. The other option
	 * gives TechnoSummaryPage with reverse disabled. Example: with the default selections (main
	 * and first sub), the first branch runs.
	 */
	public StatefulNode getChild() {
		// Clears the cached types on every call, before any branch is chosen.
		setCachedTypes((Vector) null);
		if (getMainOptionRadio().isSelected()
			&& getSubOptionRadio().isSelected()) {
			setReverseEnabled(true);
			// The cast requires the source object to be an SnpModel. Only SecurityAccessException
			// is caught here, so a source of another type throws out of getChild.
			try {
				((SnpModel) getSourceObject()).setRevType("");
			} catch (SecurityAccessException e) {
				handleError(e);
			}
			return new TechnoSummaryPage();
		} else if (
			getMainOptionRadio().isSelected()
				&& getOtherSubOptionRadio().isSelected()) {
			setReverseEnabled(true);
			try {
				((SnpModel) getSourceObject()).setRevType("");
			} catch (SecurityAccessException e) {
				handleError(e);
			}
			return new ReverseSelectionPanel();
		} else if (getOptionRadio().isSelected()) {
			setReverseEnabled(true);
			try {
				((SnpModel) getSourceObject()).setRevType("");
			} catch (SecurityAccessException e) {
				handleError(e);
			}
			return new TechnoSelectPage();
		} else if (getOtherOptionRadio().isSelected()) {
			setReverseEnabled(false);
			return new TechnoSummaryPage();
		}
		// Reached when no branch matches, for example when the main radio is selected but neither
		// sub radio is.
		return null;
	}

	/**
	 * Created once and targeted at the source object. The radios are attached later, by the add
	 * methods.
	 */
	private BoundButtonGroup getDataSession() {
		if (dataSession == null) {
			try {
				dataSession = new BoundButtonGroup();
				dataSession.setDefaultValue("");
				dataSession.setPropertyName(decode106(""));
				dataSession.setTarget(getSourceObject());
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return dataSession;
	}

	private void handleError(Throwable ex) {
	}

	/**
	 * Only delegates to initModeCombo, which handles its own errors.
	 */
	private void loadModes() throws Exception {
		initModeCombo();
	}

	/**
	 * The order matters. Listeners are registered first, then the widgets are placed in the grid,
	 * and the combo model and radio bindings are attached last, once every widget exists.
	 */
	private void initComponents() {
		try {
			// Each getter creates its object on first access here. The casts rely on the getters
			// having installed a Bindable document; if a getter failed and returned null, the
			// resulting exception falls to the outer catch.
			getComboModel().addListener(this);
			((Bindable) getOwnerField().getDocument()).addListener(this);
			((Bindable) getNameField().getDocument()).addListener(this);
			setName(decode106(""));
			setLayout(new java.awt.GridBagLayout());
			// main uses this 617 by 375 size to size its frame.
			setSize(617, 375);
			// Grid rows from top to bottom are: title 0, subtitle 1, main radio 2, second note 3,
			// first label 4, combo 5, second label 6, owner field 7, third label 8, name field 9,
			// sub radios 10, option radio 11, first note 12, other option 13, filler panel 14.
			java.awt.GridBagConstraints constraintsJLabel1 =
				new java.awt.GridBagConstraints();
			constraintsJLabel1.gridx = 0;
			constraintsJLabel1.gridy = 0;
			constraintsJLabel1.gridwidth = 4;
			constraintsJLabel1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel1.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel1.insets = new java.awt.Insets(12, 12, 4, 0);
			add(getTitleLabel(), constraintsJLabel1);
			java.awt.GridBagConstraints constraintsJLabel2 =
				new java.awt.GridBagConstraints();
			constraintsJLabel2.gridx = 0;
			constraintsJLabel2.gridy = 1;
			constraintsJLabel2.gridwidth = 4;
			constraintsJLabel2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel2.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel2.insets = new java.awt.Insets(0, 12, 4, 0);
			add(getSubtitleLabel(), constraintsJLabel2);
			java.awt.GridBagConstraints constraintsjRadioButton1 =
				new java.awt.GridBagConstraints();
			constraintsjRadioButton1.gridx = 0;
			constraintsjRadioButton1.gridy = 2;
			constraintsjRadioButton1.gridwidth = 2;
			constraintsjRadioButton1.anchor = java.awt.GridBagConstraints.WEST;
			constraintsjRadioButton1.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getMainOptionRadio(), constraintsjRadioButton1);
			java.awt.GridBagConstraints constraintsjRadioButton2 =
				new java.awt.GridBagConstraints();
			// Column 1 indents the option radio by one column relative to the main radio in column
			// 0.
			constraintsjRadioButton2.gridx = 1;
			constraintsjRadioButton2.gridy = 11;
			constraintsjRadioButton2.gridwidth = 3;
			constraintsjRadioButton2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsjRadioButton2.anchor = java.awt.GridBagConstraints.SOUTHWEST;
			constraintsjRadioButton2.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getOptionRadio(), constraintsjRadioButton2);
			java.awt.GridBagConstraints constraintsjRadioButton3 =
				new java.awt.GridBagConstraints();
			constraintsjRadioButton3.gridx = 1;
			constraintsjRadioButton3.gridy = 13;
			constraintsjRadioButton3.gridwidth = 3;
			constraintsjRadioButton3.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsjRadioButton3.anchor = java.awt.GridBagConstraints.WEST;
			// Widens the radio's minimum width by 97 pixels beyond its preferred size.
			constraintsjRadioButton3.ipadx = 97;
			constraintsjRadioButton3.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getOtherOptionRadio(), constraintsjRadioButton3);
			java.awt.GridBagConstraints constraintsjRadioButton4 = new java.awt.GridBagConstraints();
			constraintsjRadioButton4.gridx = 1;
			constraintsjRadioButton4.gridy = 10;
			constraintsjRadioButton4.gridwidth = 2;
			constraintsjRadioButton4.anchor = java.awt.GridBagConstraints.WEST;
			// The 40-pixel left inset lines the sub options up with the labels and fields that
			// belong to the main option.
			constraintsjRadioButton4.insets = new java.awt.Insets(0, 40, 4, 0);
			add(getSubOptionRadio(), constraintsjRadioButton4);
			java.awt.GridBagConstraints constraintsjRadioButton5 = new java.awt.GridBagConstraints();
			constraintsjRadioButton5.gridx = 3;
			constraintsjRadioButton5.gridy = 10;
			constraintsjRadioButton5.anchor = java.awt.GridBagConstraints.WEST;
			constraintsjRadioButton5.insets = new java.awt.Insets(0, 0, 4, 0);
			add(getOtherSubOptionRadio(), constraintsjRadioButton5);
			java.awt.GridBagConstraints constraintsjLabel3 = new java.awt.GridBagConstraints();
			constraintsjLabel3.gridx = 0;
			constraintsjLabel3.gridy = 4;
			constraintsjLabel3.gridwidth = 4;
			constraintsjLabel3.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsjLabel3.anchor = java.awt.GridBagConstraints.WEST;
			constraintsjLabel3.insets = new java.awt.Insets(0, 40, 0, 0);
			add(getFirstLabel(), constraintsjLabel3);
			java.awt.GridBagConstraints constraintsjLabel4 = new java.awt.GridBagConstraints();
			constraintsjLabel4.gridx = 0;
			constraintsjLabel4.gridy = 6;
			constraintsjLabel4.gridwidth = 4;
			constraintsjLabel4.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsjLabel4.anchor = java.awt.GridBagConstraints.WEST;
			constraintsjLabel4.ipadx = 11;
			constraintsjLabel4.insets = new java.awt.Insets(0, 40, 0, 0);
			add(getSecondLabel(), constraintsjLabel4);
			java.awt.GridBagConstraints constraintsjLabel5 = new java.awt.GridBagConstraints();
			constraintsjLabel5.gridx = 0;
			constraintsjLabel5.gridy = 8;
			constraintsjLabel5.gridwidth = 4;
			constraintsjLabel5.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsjLabel5.anchor = java.awt.GridBagConstraints.WEST;
			constraintsjLabel5.insets = new java.awt.Insets(0, 40, 0, 0);
			add(getThirdLabel(), constraintsjLabel5);
			java.awt.GridBagConstraints constraintsModelCombo1 = new java.awt.GridBagConstraints();
			constraintsModelCombo1.gridx = 0;
			constraintsModelCombo1.gridy = 5;
			constraintsModelCombo1.gridwidth = 4;
			constraintsModelCombo1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			// A weightx of 1 lets the combo, and the two fields that follow, take extra horizontal
			// space when the page grows.
			constraintsModelCombo1.weightx = 1.0;
			constraintsModelCombo1.insets = new java.awt.Insets(0, 40, 4, 12);
			add(getModeCombo(), constraintsModelCombo1);
			java.awt.GridBagConstraints constraintsJTextField1 = new java.awt.GridBagConstraints();
			constraintsJTextField1.gridx = 0;
			constraintsJTextField1.gridy = 7;
			constraintsJTextField1.gridwidth = 4;
			constraintsJTextField1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJTextField1.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJTextField1.weightx = 1.0;
			constraintsJTextField1.insets = new java.awt.Insets(0, 40, 4, 12);
			add(getOwnerField(), constraintsJTextField1);
			java.awt.GridBagConstraints constraintsJTextField2 = new java.awt.GridBagConstraints();
			constraintsJTextField2.gridx = 0;
			constraintsJTextField2.gridy = 9;
			constraintsJTextField2.gridwidth = 4;
			constraintsJTextField2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJTextField2.weightx = 1.0;
			constraintsJTextField2.insets = new java.awt.Insets(0, 40, 0, 12);
			add(getNameField(), constraintsJTextField2);
			java.awt.GridBagConstraints constraintsJPanel1 = new java.awt.GridBagConstraints();
			constraintsJPanel1.gridx = 1;
			constraintsJPanel1.gridy = 14;
			constraintsJPanel1.gridwidth = 3;
			constraintsJPanel1.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJPanel1.weightx = 1.0;
			constraintsJPanel1.weighty = 1.0;
			constraintsJPanel1.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getLayoutPanel(), constraintsJPanel1);
			java.awt.GridBagConstraints constraintsJTextField3 = new java.awt.GridBagConstraints();
			constraintsJTextField3.gridx = 1;
			constraintsJTextField3.gridy = 3;
			constraintsJTextField3.gridwidth = 3;
			constraintsJTextField3.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJTextField3.weightx = 1.0;
			constraintsJTextField3.insets = new java.awt.Insets(0, 12, 0, 12);
			add(getNoteTwo(), constraintsJTextField3);
			java.awt.GridBagConstraints constraintsJTextField4 = new java.awt.GridBagConstraints();
			constraintsJTextField4.gridx = 1;
			constraintsJTextField4.gridy = 12;
			constraintsJTextField4.gridwidth = 3;
			constraintsJTextField4.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJTextField4.weightx = 1.0;
			constraintsJTextField4.insets = new java.awt.Insets(0, 12, 0, 12);
			add(getNoteOne(), constraintsJTextField4);
			// The bindings come last, so the combo and the main radios are fully placed before
			// their bound models are attached.
			loadModes();
			addOptionRadio();
			addMainOptionRadio();
			addOtherOptionRadio();
		} catch (java.lang.Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	/**
	 * Decides the state of the five controls that belong to the main option (both sub radios, the
	 * combo and both text fields). They are disabled when the main radio is not selected and
	 * enabled otherwise.
	 */
	public void updateEnabledState(java.awt.event.ItemEvent e) {
		if (!getMainOptionRadio().isSelected()) {
			getSubOptionRadio().setEnabled(false);
			getOtherSubOptionRadio().setEnabled(false);
			getModeCombo().setEnabled(false);
			getOwnerField().setEnabled(false);
			getNameField().setEnabled(false);
			if(!inverted) return;
		} 
		getSubOptionRadio().setEnabled(true);
		getOtherSubOptionRadio().setEnabled(true);
		getModeCombo().setEnabled(true);
		getOwnerField().setEnabled(true);
		getNameField().setEnabled(true);
	}
	
	
	/**
	 * Shows the panel alone in a frame for a quick visual check.
	 */
	public static void main(String[] args) {
		try {
			JFrame frame = new javax.swing.JFrame();
			RevisionTypePanel aRevisionTypePanel;
			aRevisionTypePanel = new RevisionTypePanel();
			frame.setContentPane(aRevisionTypePanel);
			frame.setSize(aRevisionTypePanel.getSize());
			frame.addWindowListener(new ExitOnCloseListenerC());
			frame.show();
			// Frame insets are known only after show, so the frame is then grown by its borders to
			// keep the content at the panel's size. Example: with insets 4 on each side and 30 at
			// the top, 617 by 375 becomes 625 by 409.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			// Prints the message to standard error, but the stack trace goes to standard output.
			System.err.println(decode106(""));
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * XORs each character with one of five fixed keys, chosen by index modulo 5. For example,
	 * index 7 uses the key for offset 2, and index 10 starts the cycle again at offset 0. The
	 * length is unchanged, and applying the method twice returns the input, since XOR with the
	 * same key cancels itself.
	 */
	private static String decode106(String val) {
		final char[] whatever = val.toCharArray();
		final int length = whatever.length;
		for (int i=0;i<length;i++) {
			final int offset = i % 5;
			final int key; 
			switch(offset) {
				case 0: 
					key = 38;
					break;
				case 1: 
					key = 48;
					break;
				case 2: 
					key = 6;
					break;
				case 3: 
					key = 56;
					break;
				default: 
					key = 'u';
					break;
			}
			whatever[i] = (char) (whatever[i] ^ key);  
		}
		return new String(whatever);
	}
}

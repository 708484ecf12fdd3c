/*
 * A wizard page for setting up a logical schema: the user either picks an existing physical schema
 * and connection, or asks for a new one. Building the panel clears the selected connection and
 * physical schema, names the logical schema after its technology, and binds three combo models and
 * a text document to those objects, with the panel registered as listener on each. propertyChanged
 * re-checks the bound fields and reports through notifyListeners whether the page may advance.
 * apply stores the current security context. getChild then picks the next page from the selected
 * radio button and a method authorization check.
 */
package com.torrorix.graphical.wizard.model.connect;

import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.Bindable;
import com.torrorix.graphical.component.binding.BoundComboModel;
import com.torrorix.graphical.component.binding.BoundDocument;
import com.torrorix.graphical.connect.mode.ConnectionModePanel;
import com.torrorix.graphical.connect.mode.RepositoryCatalog;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.modelwizard.ModelCreationPage;
import com.torrorix.graphical.modelwizard.RevisionTypePanel;
import com.torrorix.security.DefaultDwgSecurityManager;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class DemoPanel extends RepositoryCatalog {
	/**
	 * Read once when the class loads; every label text and dialog text in this panel comes from
	 * this bundle, through keys passed through decode.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));

	private JLabel ivjJLabel0 = null;

	private JLabel ivjJLabel1 = null;

	private JLabel ivjJLabel2 = null;

	private JLabel ivjJLabel3 = null;

	private JLabel ivjJLabel4 = null;

	/**
	 * Both radio getters add their button to this group, so selecting one deselects the other.
	 */
	private ButtonGroup ivjButtonGroup0 = new ButtonGroup();

	private JPanel ivjJPanel0 = null;

	/**
	 * Registered only on the default radio button, in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private JComboBox lschemaCombo = null;

	public DemoPanel() {
		super();
		initLayout();
	}

	/**
	 * Reacts only when the default radio is the source. Because the two radios share one group,
	 * selecting the alternative radio deselects the default one, which fires an event on the
	 * default radio too, so both choices reach updateComboStates.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == DemoPanel.this.getJRadioButton1()) {
				connEtoC1(e);
			}
		}
	};

	/**
	 * Static access to the private default radio, for code outside this class.
	 */
	public static JRadioButton defaultRadioOf(DemoPanel panel) {
		return panel.getJRadioButton1();
	}

	/**
	 * Lets outside code drive the same path as a real radio event, ending in updateComboStates.
	 */
	public static void dispatchItemEvent(DemoPanel panel, java.awt.event.ItemEvent event) {
		panel.connEtoC1(event);
	}

	/**
	 * Any Throwable from updateComboStates is printed by handleException and not passed on, so a
	 * failure here leaves the combos in whatever state they reached.
	 */
	private void connEtoC1(java.awt.event.ItemEvent arg1) {
		try {
			this.updateComboStates(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/* Binds the lschema combo to its model */
	private void loadLschemaModel() {
		try {
			// The model getter builds the model and binds its target on first use, so this call
			// also creates the binding.
			this.getLschemaCombo().setModel(this.getLschemaModel());

		} catch (java.lang.Throwable e) {
			handleException(e);
		}

	}

	private void loadPschemaModel() {
		try {
			// The physical schema model starts with no items; propertyChanged fills it later.
			this.getPschemaCombo().setModel(this.getPschemaModel());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}

	private void loadConnectionModel() {
		try {
			// Items come from getTechnoConnections when the model is first built; propertyChanged
			// reloads them when their property changes.
			this.getConnectionCombo().setModel(this.getConnectionModel());

		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}

	private BoundComboModel connectionModel = null;

	/**
	 * Return the connection combo model.
	 * 
	 * @return BoundComboModel
	 */
	private BoundComboModel getConnectionModel() {
		// Built once, then reused. It is nullable, so an empty choice is allowed. The items are
		// set before the target, and the target is the object DwgStatePanel currently holds as
		// selected, the same object initLayout and getChild cast to SnpConnect.
		if (connectionModel == null) {
			try {
				connectionModel = new BoundComboModel();
				connectionModel.setNullable(true);
				connectionModel.setPropertyName(decode(""));
				connectionModel.setItems(getTechnoConnections());
				connectionModel.setTarget(DwgStatePanel.getSelectedObject());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return connectionModel;
	}

	private BoundComboModel pschemaModel = null;

	/**
	 * Return the pschema combo model.
	 * 
	 * @return BoundComboModel
	 */
	private BoundComboModel getPschemaModel() {
		// No items are set here. getSchemas fills the list from propertyChanged once the matching
		// property event arrives, so the combo stays empty until then.
		if (pschemaModel == null) {
			try {
				pschemaModel = new BoundComboModel();
				pschemaModel.setNullable(true);
				pschemaModel.setPropertyName(decode(""));
				pschemaModel.setTarget(getTargetObject());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return pschemaModel;
	}

	private BoundComboModel lschemaModel = null;

	/**
	 * Return the lschema combo model.
	 * 
	 * @return BoundComboModel
	 */
	private BoundComboModel getLschemaModel() {
		// Bound to the root object, which initLayout and propertyChanged treat as the SnpLschema
		// being created.
		if (lschemaModel == null) {
			try {
				lschemaModel = new BoundComboModel();
				lschemaModel.setNullable(true);
				lschemaModel.setPropertyName(decode(""));
				lschemaModel.setItems(getTechnoPairs());
				lschemaModel.setTarget(getRootObject());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return lschemaModel;
	}

	/**
	 * Return the ConnectionCombo property value.
	 * 
	 * @return JComboBox
	 */
	private JComboBox getConnectionCombo() {
		if (connectionCombo == null) {
			try {
				connectionCombo = new JComboBox();
				connectionCombo.setName(decode(""));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return connectionCombo;
	}

	/**
	 * Return the PschemaCombo property value.
	 * 
	 * @return JComboBox
	 */
	private JComboBox getPschemaCombo() {
		if (pschemaCombo == null) {
			try {
				pschemaCombo = new JComboBox();
				pschemaCombo.setName(decode(""));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pschemaCombo;
	}

	/**
	 * Return the LschemaCombo property value.
	 * 
	 * @return JComboBox
	 */
	private JComboBox getLschemaCombo() {
		if (lschemaCombo == null) {
			try {
				lschemaCombo = new JComboBox();
				lschemaCombo.setName(decode(""));
				// Starts disabled; nothing in this class enables it again, so the logical schema
				// choice can be seen but not changed here.
				lschemaCombo.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lschemaCombo;
	}

	/**
	 * Return the HelpLabel property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getHelpLabel() {
		if (helpLabel == null) {
			try {
				helpLabel = new JLabel();
				helpLabel.setName(decode(""));
				helpLabel.setText(messages.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return helpLabel;
	}

	/**
	 * Return the ContextLabel property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getContextLabel() {
		if (contextLabel == null) {
			try {
				contextLabel = new JLabel();
				contextLabel.setName(decode(""));
				contextLabel.setText(messages
						.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return contextLabel;
	}

	/**
	 * Return the CurrentContextLabel property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getCurrentContextLabel() {
		if (currentContextLabel == null) {
			try {
				currentContextLabel = new JLabel();
				currentContextLabel.setName(decode(""));
				currentContextLabel.setText(messages
						.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return currentContextLabel;
	}

	/**
	 * Return the JLabel0 property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getJLabel0() {
		if (ivjJLabel0 == null) {
			try {
				ivjJLabel0 = new JLabel();
				ivjJLabel0.setName(decode(""));
				// Style 1 is Font.BOLD, at 14 points, which sets the title label apart from the
				// plain labels.
				ivjJLabel0.setFont(new Font(decode(""), 1, 14));
				ivjJLabel0.setText(messages.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel0;
	}

	/**
	 * Return the JLabel1 property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName(decode(""));
				ivjJLabel1.setText(messages.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	/**
	 * Return the JLabel2 property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getJLabel2() {
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new JLabel();
				ivjJLabel2.setName(decode(""));
				ivjJLabel2.setText(messages.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	/**
	 * Return the JLabel3 property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getJLabel3() {
		if (ivjJLabel3 == null) {
			try {
				ivjJLabel3 = new JLabel();
				ivjJLabel3.setName(decode(""));
				ivjJLabel3.setText(messages
						.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel3;
	}

	/**
	 * Return the JLabel4 property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getJLabel4() {
		if (ivjJLabel4 == null) {
			try {
				ivjJLabel4 = new JLabel();
				ivjJLabel4.setName(decode(""));
				ivjJLabel4.setText(messages
						.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel4;
	}

	/**
	 * Return the DescriptionLabel property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getDescriptionLabel() {
		if (descriptionLabel == null) {
			try {
				descriptionLabel = new JLabel();
				descriptionLabel.setName(decode(""));
				descriptionLabel.setText(messages
						.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return descriptionLabel;
	}

	/**
	 * Return the JPanel0 property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel0() {
		if (ivjJPanel0 == null) {
			try {
				ivjJPanel0 = new JPanel();
				ivjJPanel0.setName(decode(""));
				// Holds no children; initLayout gives it all the spare width and height so the
				// rows above keep their natural size.
				ivjJPanel0.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel0;
	}

	/**
	 * Return the JRadioButton0 property value.
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getJRadioButton0() {
		if (alternativeRadio == null) {
			try {
				alternativeRadio = new JRadioButton();
				alternativeRadio.setName(decode(""));
				alternativeRadio.setText(messages.getString(decode("")));
				
				// Joining the shared group makes this button exclusive with the default radio.
				ivjButtonGroup0.add(alternativeRadio);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return alternativeRadio;
	}

	/**
	 * Return the JRadioButton1 property value.
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getJRadioButton1() {
		if (defaultRadio == null) {
			try {
				defaultRadio = new JRadioButton();
				defaultRadio.setName(decode(""));
				// Selected before initConnections adds the item listener, so this starting state
				// fires no event; the page starts in the existing schema mode.
				defaultRadio.setSelected(true);
				defaultRadio.setText(messages.getString(decode("")));
				ivjButtonGroup0.add(defaultRadio);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return defaultRadio;
	}

	/**
	 * Return the NameField property value.
	 * 
	 * @return JTextField
	 */
	private JTextField getNameField() {
		if (nameField == null) {
			try {
				BoundDocument doc = new BoundDocument();

				doc.setPropertyName(decode(""));
				// The document holds at most 35 characters and writes the typed name into the root
				// object's bound property.
				doc.setMaxLength(35);
				doc.setBean(getRootObject());

				nameField = new PopupTextField();
				nameField.setName(decode(""));
				nameField.setDocument(doc);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return nameField;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Errors go to standard output with their stack trace, and the caller goes on with its
		// next step.
		System.out.println(decode(""));
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// The listener goes on first, then each combo gets its bound model. Called at the end of
		// initLayout, after every component has been added.
		this.getJRadioButton1().addItemListener(ivjEventHandler);
		loadLschemaModel();
		loadPschemaModel();
		loadConnectionModel();

	}

	/**
	 * Initializes the layout.
	 */
	private void initLayout() {

		// Clears the selected connection's connect reference and the target's physical schema, so
		// nothing chosen earlier counts as valid input on this page.
		try {
			((SnpConnect)DwgStatePanel.getSelectedObject()).setIConnect(null);
			((SnpPschemaCont)getTargetObject()).setIPschema(null);
			// The logical schema name is taken from the technology's internal name as text. The
			// link's technology instance is read first, and only then does
			// setInstanceRetrieve(true) run on the link.
			SnpLschema lschema = (SnpLschema) getRootObject();
			GeneratedSnpTechno techno = (SnpTechno) lschema.getLinkLschemaTechno().getInstance();
			lschema.getLinkLschemaTechno().setInstanceRetrieve(true);
			((SnpLschema) getRootObject()).setLschemaName(new StringBuffer( String.valueOf(techno.getTechIntName()) ).append("").toString());
			// The panel registers on all three combo models and the name document, so a change in
			// any of them can update the page state.
			getLschemaModel().addListener(this);
			getPschemaModel().addListener(this);
			getConnectionModel().addListener(this);
			((Bindable) getNameField().getDocument()).addListener(this);
			this.setName(decode(""));
			this.setLayout(new GridBagLayout());
			// This starting size is also what main reads to size its frame.
			this.setSize(526, 313);
			// Rows run down one column in order: 0 title, 1 help, 2 label2, 3 lschema combo, 4
			// context label, 5 name field, 6 label4, 7 description, 8 label1, 9 default radio, 10
			// current context label, 11 connection combo, 12 label3, 13 pschema combo, 14
			// alternative radio, 15 filler panel. The add calls can come in any order, since gridy
			// alone fixes placement.
			GridBagConstraints constraintsJLabel0 = new GridBagConstraints();
			constraintsJLabel0.gridx = 0; constraintsJLabel0.gridy = 0;
			constraintsJLabel0.gridwidth = 2;
			constraintsJLabel0.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel0.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel0.insets = new java.awt.Insets(12, 12, 4, 0);
			add(getJLabel0(), constraintsJLabel0);

			GridBagConstraints constraintsJLabel1 = new GridBagConstraints();
			constraintsJLabel1.gridx = 0; constraintsJLabel1.gridy = 8;
			constraintsJLabel1.gridwidth = 2;
			constraintsJLabel1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel1.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel1.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getJLabel1(), constraintsJLabel1);

			GridBagConstraints constraintsDefaultRadio = new GridBagConstraints();
			constraintsDefaultRadio.gridx = 0; constraintsDefaultRadio.gridy = 9;
			constraintsDefaultRadio.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDefaultRadio.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getJRadioButton1(), constraintsDefaultRadio);

			GridBagConstraints constraintsJLabel2 = new GridBagConstraints();
			constraintsJLabel2.gridx = 0; constraintsJLabel2.gridy = 2;
			constraintsJLabel2.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel2.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getJLabel2(), constraintsJLabel2);

			GridBagConstraints constraintsLschemaCombo = new GridBagConstraints();
			constraintsLschemaCombo.gridx = 0; constraintsLschemaCombo.gridy = 3;
			constraintsLschemaCombo.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsLschemaCombo.anchor = java.awt.GridBagConstraints.WEST;
			// A weightx of 1.0 together with horizontal fill lets the combo stretch with the panel
			// width, keeping 12-pixel margins on both sides.
			constraintsLschemaCombo.weightx = 1.0;
			constraintsLschemaCombo.insets = new java.awt.Insets(0, 12, 2, 12);
			add(getLschemaCombo(), constraintsLschemaCombo);

			GridBagConstraints constraintsJLabel3 = new GridBagConstraints();
			constraintsJLabel3.gridx = 0; constraintsJLabel3.gridy = 12;
			constraintsJLabel3.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel3.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getJLabel3(), constraintsJLabel3);

			GridBagConstraints constraintsPschemaCombo = new GridBagConstraints();
			constraintsPschemaCombo.gridx = 0; constraintsPschemaCombo.gridy = 13;
			constraintsPschemaCombo.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPschemaCombo.anchor = java.awt.GridBagConstraints.WEST;
			constraintsPschemaCombo.weightx = 1.0;
			constraintsPschemaCombo.insets = new java.awt.Insets(0, 12, 0, 12);
			add(getPschemaCombo(), constraintsPschemaCombo);

			GridBagConstraints constraintsJLabel4 = new GridBagConstraints();
			constraintsJLabel4.gridx = 0; constraintsJLabel4.gridy = 6;
			constraintsJLabel4.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel4.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getJLabel4(), constraintsJLabel4);

			GridBagConstraints constraintsAlternativeRadio = new GridBagConstraints();
			constraintsAlternativeRadio.gridx = 0; constraintsAlternativeRadio.gridy = 14;
			constraintsAlternativeRadio.gridwidth = 2;
			constraintsAlternativeRadio.anchor = java.awt.GridBagConstraints.WEST;
			constraintsAlternativeRadio.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getJRadioButton0(), constraintsAlternativeRadio);

			GridBagConstraints constraintsJPanel0 = new GridBagConstraints();
			constraintsJPanel0.gridx = 0; constraintsJPanel0.gridy = 15;
			constraintsJPanel0.gridwidth = 2;
			constraintsJPanel0.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJPanel0.weightx = 1.0;
			// The only component with weighty, so all extra height goes to this last row and the
			// rows above stay packed at the top.
			constraintsJPanel0.weighty = 1.0;
			constraintsJPanel0.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getJPanel0(), constraintsJPanel0);

			GridBagConstraints constraintsJLabel6 = new GridBagConstraints();
			constraintsJLabel6.gridx = 0; constraintsJLabel6.gridy = 4;
			constraintsJLabel6.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel6.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getContextLabel(), constraintsJLabel6);

			GridBagConstraints constraintsJTextField0 = new GridBagConstraints();
			constraintsJTextField0.gridx = 0; constraintsJTextField0.gridy = 5;
			constraintsJTextField0.gridwidth = 2;
			constraintsJTextField0.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJTextField0.weightx = 1.0;
			constraintsJTextField0.insets = new java.awt.Insets(0, 12, 2, 12);
			add(getNameField(), constraintsJTextField0);

			GridBagConstraints constraintsJLabel7 = new GridBagConstraints();
			constraintsJLabel7.gridx = 0; constraintsJLabel7.gridy = 1;
			constraintsJLabel7.gridwidth = 2;
			constraintsJLabel7.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel7.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel7.insets = new java.awt.Insets(0, 12, 8, 0);
			add(getHelpLabel(), constraintsJLabel7);

			GridBagConstraints constraintsJLabel8 = new GridBagConstraints();
			constraintsJLabel8.gridx = 0; constraintsJLabel8.gridy = 10;
			constraintsJLabel8.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel8.insets = new java.awt.Insets(0, 12, 0, 0);
			add(getCurrentContextLabel(), constraintsJLabel8);

			GridBagConstraints constraintsJLabel9 = new GridBagConstraints();
			constraintsJLabel9.gridx = 0; constraintsJLabel9.gridy = 11;
			constraintsJLabel9.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsJLabel9.anchor = java.awt.GridBagConstraints.WEST;
			constraintsJLabel9.weightx = 1.0;
			constraintsJLabel9.insets = new java.awt.Insets(0, 12, 2, 12);
			add(getConnectionCombo(), constraintsJLabel9);

			GridBagConstraints constraintsDescriptionLabel = new GridBagConstraints();
			constraintsDescriptionLabel.gridx = 0; constraintsDescriptionLabel.gridy = 7;
			constraintsDescriptionLabel.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDescriptionLabel.insets = new java.awt.Insets(0, 12, 4, 4);
			add(getDescriptionLabel(), constraintsDescriptionLabel);
			
			
			// Inside the try, so a Throwable from any earlier step skips wiring the radio listener
			// and combo models.
			initConnections();
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		// Runs even after a failure above, so the page always starts not editable until
		// propertyChanged finds valid input.
		setEditable(false);
	}

	/**
	 * Takes the current context from the source object's security manager and shows its name after
	 * a bundle message in the description label. It stores that context's identifier in the
	 * physical schema container and keeps the context for getChild. An exception in that block is
	 * ignored, and the last two steps still run. propertyChanged(null) then re-checks whether the
	 * page may advance.
	 */
	public void apply() {
		try {
			context = ((DefaultDwgSecurityManager) getSourceObject().getSecurityToken())
					.getCurrentContext();
			getDescriptionLabel().setText(
					new StringBuffer(messages.getString(decode(""))).append(
							context.getContextName()).toString());
			((SnpPschemaCont) getTargetObject()).setIContext(context.getIContext());
		} catch (Exception e) {
			
		}
		ModelCreationPage.setNewPschema(false);
		propertyChanged(null);
		
	}	

	/**
	 * Copies the logical schema name and the stored context code onto the source model, ignoring
	 * failures. With the default radio selected, it makes the container's physical schema the
	 * context object and that schema's connection the selected object, then returns a
	 * RevisionTypePanel. Otherwise a method lookup on the source object's identifiers decides the
	 * result. If the method exists and is not authorized, the user sees a message, the alternative
	 * radio is disabled, and null is returned. If allowed, it flags a new physical schema, copies
	 * the technology onto the selected connection and returns a ConnectionModePanel.
	 */
	public ModelCreationPage getChild() {
		GeneratedSnpLschema object = null;
		try {
			SnpModel model = (SnpModel) getSourceObject();
			object = (SnpLschema) getRootObject();
			SnpTechno
					.getSnpTechnoByTechIntName(model.getTechIntName(), model
							.getSecurityConnection(), model
							.getSecurityConnection(), model.getSecurityToken());
			((SnpModel) getSourceObject()).setLschemaName(object.getLschemaName());
			((SnpModel) getSourceObject()).setRevContext(context.getContextCode());
		} catch (Exception e) {

		}
		if (getJRadioButton1().isSelected()) {
			try {
				SnpPschemaCont contp = (SnpPschemaCont) getTargetObject();
				SnpPschema schemaP = (SnpPschema) contp
						.getLinkPschemaContPschema().getInstance();
				// The physical schema becomes the context object before the selected object is
				// switched to its connection.
				DwgStatePanel.setContextObject(schemaP);
				contp.getLinkPschemaContPschema().setInstanceRetrieve(true);
                DwgStatePanel.setSelectedObject((SnpConnect)schemaP.getLinkPschemaConnect().getInstance());
				
			} catch (Exception e) {
			}
			return new RevisionTypePanel();
		}
		try {
			SnpMethod m = getSourceObject()
					.getSecurityToken().getMethodByObject(decode(""),
							decode(""),
							getSourceObject().getObjectIdentfiers());
			
			// A null method counts as allowed; only a found and unauthorized method blocks the
			// alternative path.
			if (m != null && !m.isAuthorized()) {
				JOptionPane.showMessageDialog(this, messages.getString(decode("")),
						messages.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
				// Disabling the alternative radio keeps the user from trying the same denied path
				// again.
				getJRadioButton0().setEnabled(false);
				return null;
			}
			ModelCreationPage.setNewPschema(true);
			((SnpConnect)DwgStatePanel.getSelectedObject()).setITechno(
					object.getITechno());
			return new ConnectionModePanel();
		} catch (Exception e2) {
		}
		// Reached when the authorization lookup or the following steps throw.
		return null;
	}

	private JTextField nameField = null;

	private JLabel helpLabel = null;

	private JComboBox connectionCombo = null;

	private JLabel currentContextLabel = null;

	/**
	 * Correspond to the ContextLabel
	 */
	private JLabel contextLabel = null;

	private JComboBox pschemaCombo = null;

	private JRadioButton defaultRadio = null;

	private JRadioButton alternativeRadio = null;

	/**
	 * Set by apply and read by getChild for its context code, so apply is expected to run first.
	 */
	private SnpContext context = null;

	private JLabel descriptionLabel = null;

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Starts the panel on its own in a window; DemoPanel's constructor runs the same setup
			// as inside the wizard.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			DemoPanel aDemoPanel;
			aDemoPanel = new DemoPanel();
			frame.setContentPane(aDemoPanel);
			frame.setSize(aDemoPanel.getSize());
			frame.addWindowListener(new ExitOnCloseAdapter());
			frame.show();
			// Frame insets are known only once the frame is shown, so the size is widened
			// afterwards by the border widths to leave the full 526 by 313 for the panel.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reloads the combo items for the changed property and updates the
	 * navigation state.
	 * 
	 * @param event
	 *            java.beans.PropertyChangeEvent
	 */
	public void propertyChanged(java.beans.PropertyChangeEvent event) {
		// Two property names are checked. A change to the first reloads the connection items. A
		// change to the second loads the physical schemas for the new value, passed as text, or
		// for null if the value is null. With a null event, as from apply and updateComboStates,
		// only the validity check below runs.
		String prop = null;
		if (event != null && event.getPropertyName().equals(decode(""))) {
			if (event.getNewValue() != null)
				prop = event.getNewValue().toString();
			this.getConnectionModel().setItems(getTechnoConnections());
		}

		if (event != null && event.getPropertyName().equals(decode(""))) {
			if (event.getNewValue() != null)
				prop = event.getNewValue().toString();
			this.getPschemaModel().setItems(getSchemas(prop));

		}

		try {
			GeneratedSnpLschema lschema = (SnpLschema) getRootObject();
			GeneratedSnpPschemaCont pschemaCont = (SnpPschemaCont) getTargetObject();
			// The page is complete in alternative mode, or in default mode when the physical
			// schema, context and technology references are each present and not null-marked and
			// the name is non-empty. For example, default mode with a schema chosen but no context
			// yet fails, so listeners receive false.
			if ((!getJRadioButton1().isSelected())
					|| (getJRadioButton1().isSelected()
							&& pschemaCont.getIPschema() != null
							&& !pschemaCont.getIPschema().isIsNull()
							&& pschemaCont.getIContext() != null
							&& !pschemaCont.getIContext().isIsNull()
							&& lschema.getITechno() != null
							&& !lschema.getITechno().isIsNull()
							&& lschema.getLschemaName() != null && !lschema
							.getLschemaName().equals(""))) {
				notifyListeners(true);
				setEditable(true);
				// When the RepositoryCatalog flag invertLoops is set, control falls through, so
				// listeners receive true and then false, and the page ends not editable.
				if (!RepositoryCatalog.invertLoops) {
					return;
				}
			}
			notifyListeners(false);
			setEditable(false);
		} catch (Exception e) {
		}
	}

	/**
	 * @param event
	 */
	public void updateComboStates(java.awt.event.ItemEvent event) {
		// The default mode enables the physical schema and connection combos, unless invertLoops
		// is set, in which case they are disabled again. The alternative mode disables both. In
		// each case the page state is re-checked afterwards.
		if (getJRadioButton1().isSelected()) {
			getPschemaCombo().setEnabled(true);
			getConnectionCombo().setEnabled(true);
			if(RepositoryCatalog.invertLoops){
				getPschemaCombo().setEnabled(false);
				getConnectionCombo().setEnabled(false);
			}
		} else {
			getPschemaCombo().setEnabled(false);
			getConnectionCombo().setEnabled(false);
		}
		this.propertyChanged(null);
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		// Each character is XORed with one of five keys chosen by its position modulo 5, so
		// positions 0, 5 and 10 share the first key. Running the result through again gives back
		// the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 72;
				break;
			case 1:
				key = 104;
				break;
			case 2:
				key = 28;
				break;
			case 3:
				key = 48;
				break;
			default:
				key = 125;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

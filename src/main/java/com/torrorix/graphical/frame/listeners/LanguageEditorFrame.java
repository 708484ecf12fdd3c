/*
 * Builds and runs a Swing editor for one language record (an SnpLang) inside the shared
 * object-edit frame. Each constructor passes its arguments to the superclass and then calls
 * initComponents, which sizes the frame and runs initialize. initialize registers the property
 * listener, puts the card panel into the center panel, and adds the form and footer tabs; then the
 * word separator is defaulted when the language id is null, and the content is loaded. Every
 * widget is created once by a lazy getter that caches it in a field and binds it to the edited
 * object through setValue2. beforeLoad sets the editor flags, and commitEditors empties the
 * language cache before saving.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpLang;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.language.SnpsLanguageCache;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class LanguageEditorFrame extends com.torrorix.graphical.frame.ObjectVersionEditFrame {
	/**
	 * Loaded once when the class is initialized; the static titles declared below read from it, so
	 * it has to stay declared above them.
	 */
	private static ResourceBundle bundle =
		ResourceBundle.getBundle(decodeString(""));
	private JPanel cardPanel = null;
	private JPanel contentPanel = null;
	private JPanel currentPanel = null;
	private JTabbedPane tabbedPane = null;
	/**
	 * Re-entry guards for refreshTabPanel and refreshFooterPanel, so a property change fired while
	 * a refresh is running cannot start a second one.
	 */
	private boolean tabsRefreshing = false;
	private boolean footerRefreshing = false;
	/**
	 * Created with this frame, but only attached in initialize, and only when the frame is not
	 * updating.
	 */
	ModelPropertyListener propertyHandler = new ModelPropertyListener(LanguageEditorFrame.this);
	private JLabel nameLabel = null;
	private JLabel descriptionLabel = null;
	private JLabel codeLabel = null;
	private JLabel valueLabel = null;
	private JPanel mainPanel = null;
	private JPanel firstTabPanel = null;
	private JPanel footerPanel = null;
	private JPanel tabPanel = null;
	private BoundCheckBox codeField = null;
	private BoundCheckBox valueField = null;
	private ValueField codeValueField = null;
	private ValueField nameValueField = null;
	private ValueField descriptionField = null;
	private ValueField wideField = null;
	private JPanel namePanel = null;
	private JPanel valuePanel = null;
	/**
	 * Static initializers run in declaration order, so bundle is already set when these titles are
	 * read.
	 */
	private final static String nameTitle =
		bundle.getString(decodeString(""));
	private final static String valueTitle =
		LanguageEditorFrame.bundle.getString(decodeString(""));

	public LanguageEditorFrame() {
		super();
		initComponents();
	}

	public LanguageEditorFrame(Icon icon, SnpLang fr, boolean i) {
		super(icon, fr, i);
		initComponents();
	}

	public LanguageEditorFrame(Icon icon, DwgBasicGBObject i) throws Exception {
		super(icon, i);
		initComponents();
	}

	public LanguageEditorFrame(Icon icon, DwgBasicGBObject i, boolean link) throws Exception {
		super(icon, i, link);
		initComponents();
	}

	/**
	 * Returns the component that was added, or null if the add failed, for example when the
	 * content panel is still null.
	 */
	private Component addToCards(JPanel panel) {
		Component c = null;
		try {
			c = getContentPanel().add(panel);
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
		return c;
	}

	private void addFormTab(JPanel panel) {
		try {
			getTabbedPane().addTab(bundle.getString(decodeString("")), panel);
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	private void addPanelTab(JPanel panel) {
		try {
			getTabbedPane().addTab(bundle.getString(decodeString("")), panel);
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	/**
	 * Requires that initContent has already run, because addToCards adds to the content panel.
	 */
	private void initCards() {
		try {
			setCurrentPanel(getCardPanel());
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	private void initContent() {
		try {
			setContentPanel(getCenterPanel());
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	/**
	 * If getFormPanel returns the panel already held, setTabPanel adds nothing, so a repeated
	 * refresh does not create a duplicate tab. The guard is cleared in the catch as well, so one
	 * failure does not block every later refresh.
	 */
	private void refreshTabPanel() {
		try {
			if (!tabsRefreshing) {
				tabsRefreshing = true;
				setTabPanel(getFormPanel());
				tabsRefreshing = false;
			}
		} catch (Throwable ivjExc) {
			tabsRefreshing = false;
			handleError(ivjExc);
		}
	}

	/**
	 * Same guard pattern as refreshTabPanel, here for the split panel, which goes in as the second
	 * tab.
	 */
	private void refreshFooterPanel() {
		try {
			if (!footerRefreshing) {
				footerRefreshing = true;
				setFooterPanel(getSplitPanel());
				footerRefreshing = false;
			}
		} catch (Throwable ivjExc) {
			footerRefreshing = false;
			handleError(ivjExc);
		}
	}

	/**
	 * Hands back a new empty Vector on every call, so this editor adds no extra objects to a save.
	 */
	protected Vector getObjectsToSave() throws Exception {
		return new Vector();
	}

	/**
	 * Return the nameLabel property value.
	 */

	private JLabel getNameLabel() {
		if (nameLabel == null) {
			try {
				nameLabel = new JLabel();
				nameLabel.setName(decodeString(""));
				nameLabel.setText(bundle.getString(decodeString("")));
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return nameLabel;
	}

	/**
	 * Return the descriptionLabel property value.
	 */
	private JLabel getDescriptionLabel() {
		if (descriptionLabel == null) {
			try {
				descriptionLabel = new JLabel();
				descriptionLabel.setName(decodeString(""));
				descriptionLabel.setText(bundle.getString(decodeString("")));
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return descriptionLabel;
	}

	/**
	 * Return the codeLabel property value.
	 */
	private JLabel getCodeLabel() {
		if (codeLabel == null) {
			try {
				codeLabel = new JLabel();
				codeLabel.setName(decodeString(""));
				codeLabel.setText(bundle.getString(decodeString("")));
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return codeLabel;
	}

	/**
	 * Return the valueLabel property value.
	 */
	private JLabel getValueLabel() {
		if (valueLabel == null) {
			try {
				valueLabel = new JLabel();
				valueLabel.setName(decodeString(""));
				valueLabel.setText(bundle.getString(decodeString("")));
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return valueLabel;
	}

	/**
	 * Return the cardPanel property value.
	 */
	private JPanel getCardPanel() {
		// Creating the card panel pulls in the tabbed pane, which builds the whole form through
		// getFirstTabPanel and getMainPanel.
		if (cardPanel == null) {
			try {
				cardPanel = new JPanel();
				cardPanel.setName(decodeString(""));
				cardPanel.setLayout(new java.awt.CardLayout());
				cardPanel.setBounds(570, 213, 369, 314);
				// The field is assigned before this call, so the nested getCardPanel() returns the
				// new panel instead of recursing forever. The tabbed pane is added as a card named
				// after the pane itself.
				getCardPanel().add(getTabbedPane(),
					getTabbedPane().getName());
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return cardPanel;
	}

	/**
	 * Return the mainPanel property value.
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			try {
				mainPanel = new JPanel();
				mainPanel.setName(decodeString(""));
				// A single-column GridBagLayout. The rows come from gridy, not from the order of
				// the add calls: row 0 value label, 1 description field, 2 name panel, 3 value
				// panel, 4 name label, 5 wide field.
				mainPanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsValueLabel;
				constraintsValueLabel = new java.awt.GridBagConstraints();
				constraintsValueLabel.gridx = 0;
				constraintsValueLabel.gridy = 0;
				constraintsValueLabel.anchor =
					java.awt.GridBagConstraints.WEST;
				constraintsValueLabel.insets =
					new java.awt.Insets(8, 12, 0, 4);
				// The nested getMainPanel() calls are safe because mainPanel is assigned first.
				getMainPanel().add(getValueLabel(),
					constraintsValueLabel);

				java.awt.GridBagConstraints constraintsFName;
				constraintsFName = new java.awt.GridBagConstraints();
				constraintsFName.gridx = 0;
				constraintsFName.gridy = 1;
				constraintsFName.fill =
					java.awt.GridBagConstraints.HORIZONTAL;
				constraintsFName.anchor = java.awt.GridBagConstraints.WEST;
				constraintsFName.insets = new java.awt.Insets(0, 12, 0, 12);
				getMainPanel().add(getDescriptionField(),
					constraintsFName);

				java.awt.GridBagConstraints constraintsCodeValue;
				constraintsCodeValue = new java.awt.GridBagConstraints();
				constraintsCodeValue.gridx = 0;
				constraintsCodeValue.gridy = 5;
				constraintsCodeValue.fill =
					java.awt.GridBagConstraints.HORIZONTAL;
				constraintsCodeValue.anchor =
					java.awt.GridBagConstraints.WEST;
				// Together with HORIZONTAL fill, weightx 1.0 lets this row take any extra width.
				constraintsCodeValue.weightx = 1.0;
				constraintsCodeValue.insets =
					new java.awt.Insets(0, 12, 4, 12);
				getMainPanel().add(getWideField(),
					constraintsCodeValue);

				java.awt.GridBagConstraints constraintsTypeLabel;
				constraintsTypeLabel = new java.awt.GridBagConstraints();
				constraintsTypeLabel.gridx = 0;
				constraintsTypeLabel.gridy = 4;
				constraintsTypeLabel.anchor =
					java.awt.GridBagConstraints.WEST;
				constraintsTypeLabel.insets =
					new java.awt.Insets(0, 12, 0, 4);
				getMainPanel().add(getNameLabel(),
					constraintsTypeLabel);

				java.awt.GridBagConstraints constraintsDomainPanel;
				constraintsDomainPanel = new java.awt.GridBagConstraints();
				constraintsDomainPanel.gridx = 0;
				constraintsDomainPanel.gridy = 2;
				constraintsDomainPanel.fill =
					java.awt.GridBagConstraints.HORIZONTAL;
				constraintsDomainPanel.anchor =
					java.awt.GridBagConstraints.WEST;
				constraintsDomainPanel.weightx = 1.0;
				constraintsDomainPanel.insets =
					new java.awt.Insets(2, 8, 0, 8);
				getMainPanel().add(getNamePanel(),
					constraintsDomainPanel);

				java.awt.GridBagConstraints constraintsCodeValuePanel;
				constraintsCodeValuePanel =
					new java.awt.GridBagConstraints();
				constraintsCodeValuePanel.gridx = 0;
				constraintsCodeValuePanel.gridy = 3;
				constraintsCodeValuePanel.fill =
					java.awt.GridBagConstraints.HORIZONTAL;
				constraintsCodeValuePanel.anchor =
					java.awt.GridBagConstraints.WEST;
				constraintsCodeValuePanel.weightx = 1.0;
				constraintsCodeValuePanel.insets =
					new java.awt.Insets(2, 8, 2, 8);
				getMainPanel().add(getValuePanel(),
					constraintsCodeValuePanel);
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return mainPanel;
	}

	/**
	 * Return the namePanel property value.
	 */
	private JPanel getNamePanel() {
		if (namePanel == null) {
			try {
				namePanel = new JPanel();
				namePanel.setName(decodeString(""));
				// Justification 0 is TitledBorder.DEFAULT_JUSTIFICATION and position 2 is
				// TitledBorder.TOP. The title is padded with one space on each side so the etched
				// line does not touch the text.
				namePanel.setBorder(new TitledBorder(new EtchedBorder(),
					new StringBuffer(" ").append(nameTitle).append(
						" ").toString(),
					0,
					2));
				// A 2x2 grid. Column 0 holds the description label over the code value field, and
				// column 1 holds the code label over the name value field. Only the name value
				// field has weightx 1.0, so it takes the spare width.
				namePanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsNameLabel;
				constraintsNameLabel =
					new java.awt.GridBagConstraints();
				constraintsNameLabel.gridx = 0;
				constraintsNameLabel.gridy = 0;
				constraintsNameLabel.anchor =
					java.awt.GridBagConstraints.WEST;
				constraintsNameLabel.insets =
					new java.awt.Insets(2, 4, 0, 4);
				getNamePanel().add(getDescriptionLabel(),
					constraintsNameLabel);

				java.awt.GridBagConstraints
					constraintsCodeLabel;
				constraintsCodeLabel =
					new java.awt.GridBagConstraints();
				constraintsCodeLabel.gridx = 0;
				constraintsCodeLabel.gridy = 1;
				constraintsCodeLabel.anchor =
					java.awt.GridBagConstraints.WEST;
				constraintsCodeLabel.insets =
					new java.awt.Insets(0, 4, 4, 12);
				getNamePanel().add(getCodeValueField(),
					constraintsCodeLabel);

				java.awt.GridBagConstraints constraintsValueField;
				constraintsValueField =
						new java.awt.GridBagConstraints();
					constraintsValueField.gridx = 1;
					constraintsValueField.gridy = 0;
					constraintsValueField.anchor =
						java.awt.GridBagConstraints.WEST;
					constraintsValueField.insets =
						new java.awt.Insets(2, 12, 0, 4);
					getNamePanel().add(getCodeLabel(),
						constraintsValueField);

					java.awt.GridBagConstraints constraintsCodeField;
					constraintsCodeField = new java.awt.GridBagConstraints();
					constraintsCodeField.gridx = 1;
					constraintsCodeField.gridy = 1;
					constraintsCodeField.anchor = java.awt.GridBagConstraints.WEST;
					constraintsCodeField.weightx = 1.0;
					constraintsCodeField.insets =
						new java.awt.Insets(0, 12, 4, 4);
					getNamePanel().add(getNameValueField(),
						constraintsCodeField);



			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return namePanel;
	}

	/**
	 * Return the valuePanel property value.
	 */
	private JPanel getValuePanel() {
		if (valuePanel == null) {
			try {
				valuePanel = new JPanel();
				valuePanel.setName(decodeString(""));
				// Built the same way as the name panel's border, but with valueTitle.
				valuePanel.setBorder(new TitledBorder(new EtchedBorder(),
					new StringBuffer(" ").append(valueTitle).append(
						" ").toString(),
					0,
					2));
				// One row holding two check boxes. The second has weightx 1.0, so the first keeps
				// its natural width at the left.
				valuePanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsCodeValue;
				constraintsCodeValue =
					new java.awt.GridBagConstraints();
				constraintsCodeValue.gridx = 0;
				constraintsCodeValue.gridy = 0;
				constraintsCodeValue.anchor = java.awt.GridBagConstraints.WEST;
				constraintsCodeValue.insets = new java.awt.Insets(2, 4, 2, 6);
				getValuePanel().add(getCodeField(), constraintsCodeValue);

				java.awt.GridBagConstraints constraintsValue;
				constraintsValue =
					new java.awt.GridBagConstraints();
				constraintsValue.gridx = 1;
				constraintsValue.gridy = 0;
				constraintsValue.anchor = java.awt.GridBagConstraints.WEST;
				constraintsValue.weightx = 1.0;
				constraintsValue.insets = new java.awt.Insets(2, 6, 2, 4);
				getValuePanel().add(getValueField(), constraintsValue);


			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return valuePanel;
	}

	/**
	 * Return the contentPanel property value.
	 */
	public JPanel getContentPanel() {
		// Stays null until initContent sets it.
		return contentPanel;
	}

	/**
	 * Return the tabbedPane property value.
	 */
	protected javax.swing.JTabbedPane getTabbedPane() {
		// Creating the pane also builds its first tab at index 0. The extra tabs are added later
		// by addFormTab and addPanelTab.
		if (tabbedPane == null) {
			try {
				tabbedPane = new javax.swing.JTabbedPane();
				tabbedPane.setName(decodeString(""));
				tabbedPane.setOpaque(true);
				tabbedPane.insertTab(
					bundle.getString(decodeString("")),
					null,
					getFirstTabPanel(),
					null,
					0);
					tabbedPane.setOpaque(true);
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return tabbedPane;
	}

	/**
	 * Return the firstTabPanel property value.
	 */
	private JPanel getFirstTabPanel() {
		if (firstTabPanel == null) {
			try {
				firstTabPanel = new JPanel();
				firstTabPanel.setName(decodeString(""));
				firstTabPanel.setLayout(new BorderLayout());
				// The main panel is added with a constraint string produced by decodeString.
				getFirstTabPanel().add(getMainPanel(), decodeString(""));
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return firstTabPanel;
	}

	/**
	 * Return the footerPanel property value.
	 */
	private JPanel getFooterPanel() {
		return footerPanel;
	}

	/**
	 * Return the tabPanel property value.
	 */
	private JPanel getTabPanel2() {
		return tabPanel;
	}

	
	
	

	private BoundCheckBox getCodeField()
	{
		if ( codeField == null )
		{
			try
			{
				// Starts out not editable; beforeLoad later sets the flag through applyValues.
				codeField = new BoundCheckBox();
				codeField.setName(decodeString(""));
				codeField.setEditable2(false);
				codeField.setText(bundle.getString(decodeString("")));
				codeField.setLabel(decodeString(""));
				codeField.setMargin(new java.awt.Insets(0,2,0,2));

				// Binds the check box to the object being edited; getObject comes from the
				// superclass.
				codeField.setValue2(getObject());
			}
			catch ( Throwable ivjExc )
			{
				handleError(ivjExc);
			}

		}
		return codeField;
	}

	private BoundCheckBox getValueField()
	{
		if ( valueField== null )
		{
			try
			{
				valueField = new BoundCheckBox();
				valueField.setName(decodeString(""));
				valueField.setEditable2(false);
				valueField.setText(bundle.getString(decodeString("")));
				valueField.setLabel(decodeString(""));
				valueField.setMargin(new java.awt.Insets(0,2,0,2));

				valueField.setValue2(getObject());
			}
			catch ( Throwable ivjExc )
			{
				handleError(ivjExc);
			}

		}
		return valueField;
	}



	/**
	 * Return the nameValueField property value.
	 */
	private ValueField getNameValueField() {
		if (nameValueField == null) {
			try {
				nameValueField = new ValueField();
				nameValueField.setName(decodeString(""));
				nameValueField.setEditable2(false);
				nameValueField.setLabel(decodeString(""));
				nameValueField.setPreferredSize(new java.awt.Dimension(60, 18));
				nameValueField.setMinimumSize(new java.awt.Dimension(60, 18));
				// Input is limited to 50 characters; the code value field below uses the same
				// limit.
				nameValueField.setMaxLength(50);
				nameValueField.setValue2(getObject());
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return nameValueField;
	}

	/**
	 * Return the descriptionField property value.
	 */
	private ValueField getDescriptionField() {
		if (descriptionField == null) {
			try {
				descriptionField = new ValueField();
				descriptionField.setName(decodeString(""));
				descriptionField.setEditable2(false);
				descriptionField.setLabel(decodeString(""));
				descriptionField.setName2(bundle.getString(decodeString("")));
				descriptionField.setPreferredSize(new java.awt.Dimension(350, 18));
				// The only field marked as required. It allows at most 35 characters and has its
				// own display name set through setName2.
				descriptionField.setRequired(true);
				descriptionField.setMinimumSize(new java.awt.Dimension(350, 18));
				descriptionField.setMaxLength(35);

				descriptionField.setValue2(getObject());
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return descriptionField;
	}
	/**
	 * Return the codeValueField property value.
	 */
	private ValueField getCodeValueField() {
		if (codeValueField == null) {
			try {
				codeValueField = new ValueField();
				codeValueField.setName(decodeString(""));
				codeValueField.setEditable2(false);
				codeValueField.setLabel(decodeString(""));
				codeValueField.setPreferredSize(new java.awt.Dimension(60, 18));
				codeValueField.setMinimumSize(new java.awt.Dimension(60, 18));
				codeValueField.setMaxLength(50);
				codeValueField.setValue2(getObject());
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return codeValueField;
	}


	/**
	 * Return the wideField property value.
	 */
	private ValueField getWideField() {
		if (wideField == null) {
			try {
				wideField = new ValueField();
				wideField.setName(decodeString(""));
				wideField.setEditable2(false);
				wideField.setLabel(decodeString(""));
				// Prefers 914 pixels of width but accepts as little as 350; its row in the main
				// panel stretches horizontally.
				wideField.setPreferredSize(new java.awt.Dimension(914, 18));
				wideField.setMinimumSize(new java.awt.Dimension(350, 18));
				wideField.setMaxLength(100);

				wideField.setValue2(getObject());
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return wideField;
	}

	/**
	 * Return the currentPanel property value.
	 */
	private JPanel getCurrentPanel() {
		return currentPanel;
	}

	private void handleError(Throwable ivjExc) {
	}

	private void initialize() throws Exception {
		// While the frame is updating, this returns before anything is done, so the listener is
		// not attached and no panels or tabs are added.
		if (isUpdating()) {
			return;
		}
		this.addPropertyChangeListener(this.propertyHandler);
		// Order matters: the content panel must exist before the cards are added to it, and the
		// tabs are added after the card panel holds the tabbed pane.
		initContent();
		initCards();
		refreshTabPanel();
		refreshFooterPanel();
	}

	private void initComponents() {
		try {
			setName(decodeString(""));
			this.setSize(400, 400);
			initialize();

		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
		// A separate try block, so defaulting and loading still run even if the layout step above
		// failed.
		try {
			GeneratedSnpLang l = (SnpLang) getObject();
			// For a record whose language id is null, a word separator is set before the content
			// is loaded.
			if (l.getILang().isIsNull())
			{
				l.setWordSep(decodeString(""));
			}
			loadContent();

		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	protected void throwNotSupported() throws Exception {
		com.torrorix.dwg.dbobj.SnpLang fr = (com.torrorix.dwg.dbobj.SnpLang) getObject();
		// The next entity id is assigned before insert, so the new row is stored with that id.
		fr.setILang(fr.getNextEntId());
		fr.insert();
	}

	/**
	 * Opens the editor on its own in a JFrame, with no edited object passed in.
	 */
	public static void main(String args[]) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			LanguageEditorFrame aFrame;
			aFrame = new LanguageEditorFrame();
			frame.setContentPane(aFrame);
			frame.setSize(aFrame.getSize());
			frame.addWindowListener(new ExitOnCloseAdapter8());
			frame.show();
			// The frame is shown first so its insets are known, then grown by them so the content
			// area keeps its size. For example, a 400x400 panel with insets of 30 at the top and 4
			// elsewhere gives a 408x434 frame.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				decodeString(""));
			exception.printStackTrace(System.out);
		}
	}

	protected void rebuild() {
		super.rebuild();
		// Runs the whole setup again. The lazy getters return the widgets already cached, and the
		// setters add a card or tab only when the panel they are given differs from the one they
		// hold.
		initComponents();
	}

	/**
	 * Sets the editable flag of all six editors to the value returned by isReadOnly().
	 */
	private void applyValues() throws Exception {
		getDescriptionField().setEditable2(isReadOnly());
		getNameValueField().setEditable2(isReadOnly());
		getWideField().setEditable2(isReadOnly());
		getCodeValueField().setEditable2(isReadOnly());
		getCodeField().setEditable2(isReadOnly());
		getValueField().setEditable2(isReadOnly());
	}

	/**
	 * Sets the contentPanel property value.

	 */
	public void setContentPanel(JPanel panel) {
		if (this.contentPanel != panel) {
			try {
				// Stores the panel only; unlike the other setters, it adds nothing to the layout.
				this.contentPanel = panel;
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
	}

	/**
	 * Sets the footerPanel property value.

	 */
	private void setFooterPanel(JPanel panel) {
		if (this.footerPanel != panel) {
			try {
				this.footerPanel = panel;
				// Adds the new panel as a tab only when it differs from the current one.
				this.addPanelTab(this.footerPanel);
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
	}

	/**
	 * Sets the tabPanel property value.

	 */
	private void setTabPanel(JPanel panel) {
		if (this.tabPanel != panel) {
			try {
				this.tabPanel = panel;
				
				this.addFormTab(this.tabPanel);
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
	}

	/**
	 * Sets the currentPanel property value.

	 */
	private void setCurrentPanel(JPanel panel) {
		if (this.currentPanel != panel) {
			try {
				this.currentPanel = panel;
				// Adds the panel to the content panel once, the first time it is set.
				this.addToCards(this.currentPanel);
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
	}
	
	protected void beforeLoad() throws Exception {
		// Logs only at verbose level 4 or higher, before and after the editor flags are set.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(bundle.getString(decodeString("")));
		}
		applyValues();
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(
				LanguageEditorFrame.bundle.getString(
						decodeString("")));
		}
	}

	protected void setDefaultTitle() {
		// Builds the title from a bundle prefix plus a space, then either the language name or a
		// fallback text when the name is null. If any exception occurs, the title is left
		// unchanged.
		StringBuffer sb = new StringBuffer();
		try {
			sb.append(
					new StringBuffer(
						String.valueOf(
							bundle.getString(decodeString("")))).append(
							" ").toString());
			GeneratedSnpLang l = (SnpLang) getObject();
			if (l.getLangName() != null) {
				sb.append(l.getLangName());
				if (AppConfig.verbose) {
					sb.append(
							bundle.getString(
										decodeString("")));
				}
			} else {
				sb.append(
						bundle.getString(decodeString("")));
			}
			this.setTitle(sb.toString());
		} catch (Exception e) {
		}
	}

	public void commitEditors() throws Exception {
		// The cache is cleared before the superclass commit, so it is already empty even if that
		// commit throws.
		SnpsLanguageCache.clearEntries();
		super.commitEditors();
	}

	// Entry points for the property change listener.
	static void refreshTabs(LanguageEditorFrame f)
	{
		// Static and package-visible, so the listener can reach the private refresh method; that
		// method's guard flag stops any re-entry.
		f.refreshTabPanel();
	}
	static void refreshFooter(LanguageEditorFrame f)
	{
		f.refreshFooterPanel();
	}

	// XOR-decodes an obfuscated string with a repeating five-value key.
	private static String decodeString(String s) {
		char[] t = s.toCharArray();
		int l = t.length;
		for (int i = 0; i < l; i++) {
			// The key repeats every five characters and is chosen by i % 5. For example, index 7
			// uses the value for slot 2. Applying XOR with the same key twice returns the original
			// text.
			t[i] = (char) (t[i] ^ ((i % 5 == 0) ? 42 : ((i % 5 == 1) ? 1 : ((i % 5 == 2) ? 18 :
					((i % 5 == 3) ? 17 : 125)))));
		}
		return new String(t);
	}
}

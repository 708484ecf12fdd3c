/*
 * Swing panel that lets the user pick a folder, shows the files in it whose names carry a given
 * prefix as a checkable table, and passes the checked files and an import mode number to
 * ProjectCreator. The get methods build each component once, and the constructor calls buildLayout
 * to place them. buildLayout also connects SettingsPanelListener through addListeners and refills
 * the table from a saved user parameter. Browsing a folder and loading the saved one both go
 * through populateFiles, which replaces the table model. getChild calls importPendingXml when the
 * selected radio button is on, then returns a new ChoiceDialog.
 */
package com.torrorix.graphical.fileimport;

import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class FileImportPanel extends ProjectCreator {

	/**
	 * Supplies the texts for the title, folder label, radio buttons and note; the separate bundle
	 * field below supplies tooltips, option names and the other labels.
	 */
	private static ResourceBundle labelBundle = ResourceBundle.getBundle(decode(""));
	/**
	 * A single listener instance serves the browse button, both selection buttons and the selected
	 * radio; the static accessors at the end of this class take a panel argument for its use.
	 */
	SettingsPanelListener listener = new SettingsPanelListener(this);

	private javax.swing.JButton ivjSmallButton = null;
	private javax.swing.JComboBox ivjPathCombo = null;
	private javax.swing.JLabel ivjTitleLabel = null;
	private javax.swing.JLabel ivjFolderLabel = null;
	private javax.swing.JLabel ivjHintLabel = null;
	private javax.swing.JLabel ivjTypeLabel = null;
	private javax.swing.JLabel ivjFieldLabel = null;

	private JScrollPane ivjTableScroll = null;
	private JTextField ivjPathField = null;
	private JTextPane ivjNoteArea = null;
	private static java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(decode(""));
	/**
	 * Both radio buttons join this group in their getters, so choosing one clears the other.
	 */
	private ButtonGroup ivjRadioGroup = new ButtonGroup();
	private JRadioButton ivjUnselectedRadio = null;
	private JRadioButton ivjSelectedRadio = null;
	/**
	 * A file must start with filePrefix to be listed; populateFiles cuts it off for display and
	 * importPendingXml puts it back, together with fileSuffix, when it rebuilds the path.
	 */
	private String filePrefix = decode("");
	private String fileSuffix = decode("");
	/**
	 * The four option names are read from the bundle when the panel is created; importPendingXml
	 * compares the combo's selected item against them to pick the mode number.
	 */
	public String firstOption = bundle.getString(decode(""));
	public String secondOption = bundle.getString(decode(""));
	public String thirdOption = bundle.getString(decode(""));
	public String fourthOption = bundle.getString(decode(""));
	/**
	 * Holds the user parameter that buildLayout reads to reopen the last folder.
	 */
	private SnpsUserParam savedParam = null;

	/**
	 * Table headers: the check column has a single-space title and the second column holds the
	 * file name.
	 */
	private static final String[] columnNames = { " ", decode("") };

	private javax.swing.JTable ivjFileTable = null;
	private javax.swing.JButton ivjMoveUpButton = null;
	private javax.swing.JButton ivjMoveDownButton = null;
	private javax.swing.JPanel ivjButtonPanel = null;


	/**
	 * Adds the listener to the buttons and to the selected radio button.
	 * @throws Exception if a component cannot be created
	 */
	private void addListeners() throws Exception {
		// Only the selected radio gets an item listener; the other radio has none, and getChild
		// reads the choice through getSelectedRadio.
		getSmallButton().addActionListener(listener);
		getMoveDownButton().addActionListener(listener);
		getMoveUpButton().addActionListener(listener);
		getSelectedRadio().addItemListener(listener);
	}

	/**
	 * Copies columnNames into a fresh Vector for the table model; with autoLoad zero the loop
	 * visits each name once.
	 */
	private java.util.Vector buildColumnList() {
		int iAutoLoad = ProjectCreator.autoLoad;

		java.util.Vector vColumnList = new java.util.Vector();
		for (int i = 0; (iAutoLoad != 0) | (i < columnNames.length); i++) {
			vColumnList.addElement(columnNames[i]);
		}
		return vColumnList;
	}


	/**
	 * Lets the user choose a folder and lists the import files it contains.
	 * @param newEvent java.awt.event.ActionEvent
	 */
	public void browseFolder(ActionEvent newEvent) {
		// The chooser opens at the folder typed in the path field, or at the chooser's default
		// directory when the field is empty.
		javax.swing.JFileChooser xFileChooser = null;
		if (getPathField().getText() != null && !getPathField().getText().equals("")) {
			xFileChooser = new javax.swing.JFileChooser(getPathField().getText());
		}
		else {
			xFileChooser = new javax.swing.JFileChooser();
		}
		// The filter is not installed on the chooser, which shows folders only; it is applied
		// afterwards to the contents of the chosen folder.
		ExtensionFileFilter xFileFilter =
			new ExtensionFileFilter(new String(decode("")), bundle.getString(decode("")));

		xFileChooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
		int rc = xFileChooser.showOpenDialog(this);

		// Cancelling the dialog leaves the path field and the table unchanged.
		if (rc == JFileChooser.APPROVE_OPTION) {

			File xFolderChoice = xFileChooser.getSelectedFile();
			// The field now holds the absolute path, which the next browse and importPendingXml
			// both use.
			getPathField().setText(xFolderChoice.getAbsolutePath());
			File fStartDir = xFolderChoice;
			// listFiles returns null when the choice is not a readable folder; populateFiles then
			// shows an empty table.
			File fileList[] = fStartDir.listFiles(xFileFilter);

			populateFiles(fileList);
		}
	}


	/**
	 * Errors raised while building the components are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleError(Throwable exception) {
	}  


	/**
	 * Called when the selected radio button changes; does nothing.
	 * @param newEvent the item event
	 */
	public void itemChanged(ItemEvent newEvent) {
	}


	/**
	 * Hands the checked files and the chosen import mode to the project creator.
	 */
	public void importPendingXml() {
		int iAutoLoad = ProjectCreator.autoLoad;

		// Collects the full paths of the checked rows; this Vector becomes the pending list.
		Vector vPendingXmlFiles = new Vector();
		// Stays -1 when the selected item matches none of the four options.
		int iImportMode = -1;
		// The loop body runs once and exists so that a match can break out early. firstOption
		// gives 2, thirdOption 1, fourthOption 4 and secondOption 3. With autoLoad zero the first
		// match wins; otherwise every check runs and the last match sets the mode.
		for (;;) {
			if (getPathCombo().getSelectedItem().toString().equals(firstOption)) {
				iImportMode = 2;
				if (iAutoLoad == 0){
					break;
				}
			}
			if (getPathCombo().getSelectedItem().toString().equals(thirdOption)) {
				iImportMode = 1;
				if (iAutoLoad == 0){
					break;
				}
			}
			if (getPathCombo().getSelectedItem().toString().equals(fourthOption)) {
				iImportMode = 4;
				if (iAutoLoad == 0){
					break;
				}
			}
			if (getPathCombo().getSelectedItem().toString().equals(secondOption)) {
				iImportMode = 3;
			}
			break;
		}

		// A row counts as checked when the text of its column 0 value equals the decoded constant;
		// populateFiles and the select methods store Boolean objects there.
		for (int k = 0; (iAutoLoad != 0) | (k < getFileTable().getRowCount()); k++) {
			if (getFileTable().getValueAt(k, 0).toString().equals(decode(""))) {
				// Path = path field text + value of a system property + filePrefix + the listed
				// name + fileSuffix, which undoes the cut made in populateFiles. For example,
				// field "/data" and name "x" give "/data", then the property value, then prefix,
				// "x" and suffix.
				vPendingXmlFiles.addElement(
					new StringBuffer()
						.append(getPathField().getText())
						.append(System.getProperty(decode("")))
						.append(filePrefix)
						.append(getFileTable().getValueAt(k, 1).toString())
						.append(fileSuffix)
						.toString());
			}
		}
		// Both values are passed even when no row is checked; in that case the pending Vector is
		// empty.
		ProjectCreator.setImportMode(iImportMode);
		ProjectCreator.setPendingXml(vPendingXmlFiles);
	}


	// ----- IVJ METHODS -----

	private javax.swing.JButton getMoveUpButton() {
		// Created on the first call, and later calls return the same button. It is icon-only, with
		// empty text and 1-pixel margins, to fit 21x19; selectAllButtonOf returns it.
		if (ivjMoveUpButton == null) {
			try {
				ivjMoveUpButton = new javax.swing.JButton();
				ivjMoveUpButton.setName(decode(""));
				ivjMoveUpButton.setToolTipText(bundle.getString(decode("")));
				ivjMoveUpButton.setText("");
				ivjMoveUpButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				ivjMoveUpButton.setPreferredSize(new java.awt.Dimension(21, 19));
				ivjMoveUpButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjMoveUpButton;
	}

	/**
	 * deselectAllButtonOf returns this button, so the listener treats it as the deselect-all
	 * control.
	 */
	private javax.swing.JButton getMoveDownButton() {
		if (ivjMoveDownButton == null) {
			try {
				ivjMoveDownButton = new javax.swing.JButton();
				ivjMoveDownButton.setName(decode(""));
				ivjMoveDownButton.setToolTipText(bundle.getString(decode("")));
				ivjMoveDownButton.setText("");
				ivjMoveDownButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				ivjMoveDownButton.setPreferredSize(new java.awt.Dimension(21, 19));
				ivjMoveDownButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjMoveDownButton;
	}

	/**
	 * Return the smallButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getSmallButton() {
		// browseButtonOf returns this button. Equal minimum, preferred and maximum sizes of 20x20
		// keep it from growing in the grid.
		if (ivjSmallButton == null) {
			try {
				ivjSmallButton = new javax.swing.JButton();
				ivjSmallButton.setName(decode(""));
				ivjSmallButton.setText(decode(""));
				ivjSmallButton.setMaximumSize(new java.awt.Dimension(20, 20));
				ivjSmallButton.setPreferredSize(new java.awt.Dimension(20, 20));
				ivjSmallButton.setMargin(new java.awt.Insets(0, 14, 0, 14));
				ivjSmallButton.setMinimumSize(new java.awt.Dimension(20, 20));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjSmallButton;
	}

	/**
	 * Return the PathCombo property value.
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getPathCombo() {
		// Only firstOption is added here, so it is the item selected when the combo is created.
		// The maximum width of 32767 lets the combo stretch sideways while its height stays 19.
		if (ivjPathCombo == null) {
			try {
				ivjPathCombo = new javax.swing.JComboBox();
				ivjPathCombo.setName(decode(""));
				ivjPathCombo.setPreferredSize(new java.awt.Dimension(130, 19));
				ivjPathCombo.setMinimumSize(new java.awt.Dimension(126, 19));
				ivjPathCombo.setMaximumSize(new java.awt.Dimension(32767, 19));
				ivjPathCombo.addItem(firstOption);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjPathCombo;
	}

	private javax.swing.JLabel getTitleLabel() {
		if (ivjTitleLabel == null) {
			try {
				ivjTitleLabel = new javax.swing.JLabel();
				ivjTitleLabel.setName(decode(""));
				// In java.awt.Font, style 1 is Font.BOLD.
				ivjTitleLabel.setFont(new java.awt.Font(decode(""), 1, 14));
				ivjTitleLabel.setText(labelBundle.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjTitleLabel;
	}

	private javax.swing.JLabel getFolderLabel() {
		if (ivjFolderLabel == null) {
			try {
				ivjFolderLabel = new javax.swing.JLabel();
				ivjFolderLabel.setName(decode(""));
				ivjFolderLabel.setText(labelBundle.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjFolderLabel;
	}

	private javax.swing.JLabel getHintLabel() {
		if (ivjHintLabel == null) {
			try {
				ivjHintLabel = new javax.swing.JLabel();
				ivjHintLabel.setName(decode(""));
				// Unlike the other labels, the hint text comes from bundle, not labelBundle.
				ivjHintLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjHintLabel;
	}

	private javax.swing.JLabel getTypeLabel() {
		if (ivjTypeLabel == null) {
			try {
				ivjTypeLabel = new javax.swing.JLabel();
				ivjTypeLabel.setName(decode(""));
				ivjTypeLabel.setText(bundle.getString(decode("")));
				ivjTypeLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjTypeLabel;
	}

	private javax.swing.JLabel getFieldLabel() {
		if (ivjFieldLabel == null) {
			try {
				ivjFieldLabel = new javax.swing.JLabel();
				ivjFieldLabel.setName(decode(""));
				ivjFieldLabel.setAlignmentY(0.0F);
				ivjFieldLabel.setText(bundle.getString(decode("")));
				ivjFieldLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjFieldLabel;
	}

	/**
	 * Holds the select-all and deselect-all buttons side by side in grid columns 0 and 1. The
	 * inner getButtonPanel calls return the field already assigned, so they do not recurse.
	 */
	private javax.swing.JPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new javax.swing.JPanel();
				ivjButtonPanel.setName(decode(""));
				ivjButtonPanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsMoveUpButton = new java.awt.GridBagConstraints();
				constraintsMoveUpButton.gridx = 0;
				constraintsMoveUpButton.gridy = 0;
				getButtonPanel().add(getMoveUpButton(), constraintsMoveUpButton);

				java.awt.GridBagConstraints constraintsMoveDownButton = new java.awt.GridBagConstraints();
				constraintsMoveDownButton.gridx = 1;
				constraintsMoveDownButton.gridy = 0;
				getButtonPanel().add(getMoveDownButton(), constraintsMoveDownButton);

			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjButtonPanel;
	}


	/**
	 * Starts unselected because the group's other member is set selected when it is built.
	 */
	private JRadioButton getUnselectedRadio() {
		if (ivjUnselectedRadio == null) {
			try {
				ivjUnselectedRadio = new JRadioButton();
				ivjUnselectedRadio.setName(decode(""));
				ivjUnselectedRadio.setText(labelBundle.getString(decode("")));
				ivjRadioGroup.add(ivjUnselectedRadio);
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjUnselectedRadio;
	}

	private JRadioButton getSelectedRadio() {
		if (ivjSelectedRadio == null) {
			try {
				ivjSelectedRadio = new JRadioButton();
				ivjSelectedRadio.setName(decode(""));
				// Selected by default, so getChild queues files unless the user picks the other
				// radio.
				ivjSelectedRadio.setSelected(true);
				ivjSelectedRadio.setText(labelBundle.getString(decode("")));
				ivjRadioGroup.add(ivjSelectedRadio);
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjSelectedRadio;
	}

	/**
	 * getTableScroll and getFileTable call each other, but each assigns its field before the call,
	 * so the second getter finds the first one already built and the recursion stops after one
	 * step.
	 */
	private JScrollPane getTableScroll() {
		if (ivjTableScroll == null) {
			try {
				ivjTableScroll = new JScrollPane();
				ivjTableScroll.setName(decode(""));
				ivjTableScroll.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjTableScroll.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				getTableScroll().setViewportView(getFileTable());
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjTableScroll;
	}

	private JTextField getPathField() {
		if (ivjPathField == null) {
			try {
				// A PopupTextField is stored where a JTextField is declared; callers use only
				// JTextField methods on it.
				ivjPathField = new PopupTextField();
				ivjPathField.setName(decode(""));
			} catch (Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjPathField;
	}

	private JTextPane getNoteArea() {
		if (ivjNoteArea == null) {
			try {
				ivjNoteArea = new JTextPane();
				ivjNoteArea.setName(decode(""));
				// A non-opaque pane that does not take focus on click shows the note as static
				// text on the panel background.
				ivjNoteArea.setOpaque(false);
				ivjNoteArea.setText(labelBundle.getString(decode("")));
				ivjNoteArea.setRequestFocusEnabled(false);
				java.awt.Font cFont = new java.awt.Font(decode(""), java.awt.Font.PLAIN, 11);
				ivjNoteArea.setFont(cFont);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjNoteArea;
	}

	/*
	 * Queues the checked files when the file option is selected and returns the next step.
	 */
	public com.torrorix.graphical.view.state.StatefulNode getChild() {
		// Files are queued only when the selected radio is on; either way, each call returns a new
		// ChoiceDialog.
		if (getSelectedRadio().isSelected()) {
			importPendingXml();
		}
		return new ChoiceDialog();
	}

	private javax.swing.JTable getFileTable() {
		if (ivjFileTable == null) {
			try {
				ivjFileTable = new javax.swing.JTable();
				ivjFileTable.setName(decode(""));
				// Puts the table header in the scroll pane's header view and switches the viewport
				// to backing-store scrolling.
				getTableScroll().setColumnHeaderView(getFileTable().getTableHeader());
				getTableScroll().getViewport().setBackingStoreEnabled(true);
				getFileTable().setBounds(0, 0, 200, 200);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return ivjFileTable;
	}


	/**
	 * Lays out the components and lists the files of the last used folder.
	 */
	private void buildLayout() {
		try {
			setName(decode(""));
			setLayout(new GridBagLayout());
			// 489x302 is the initial size, which main copies into its frame.
			setSize(489, 302);

			// The title spans grid columns 0 and 1 in row 0; every other component starts at
			// column 1.
			GridBagConstraints constraintsTitleLabel = new GridBagConstraints();
			constraintsTitleLabel.gridx = 0;
			constraintsTitleLabel.gridy = 0;
			constraintsTitleLabel.gridwidth = 2;
			constraintsTitleLabel.fill = GridBagConstraints.HORIZONTAL;
			constraintsTitleLabel.anchor = GridBagConstraints.WEST;
			constraintsTitleLabel.insets = new Insets(12, 12, 4, 0);
			add(getTitleLabel(), constraintsTitleLabel);

			GridBagConstraints constraintsFolderLabel = new GridBagConstraints();
			constraintsFolderLabel.gridx = 1;
			constraintsFolderLabel.gridy = 1;
			constraintsFolderLabel.gridwidth = 2;
			constraintsFolderLabel.fill = GridBagConstraints.HORIZONTAL;
			constraintsFolderLabel.anchor = GridBagConstraints.WEST;
			constraintsFolderLabel.insets = new Insets(0, 12, 4, 0);
			add(getFolderLabel(), constraintsFolderLabel);

			GridBagConstraints constraintsSelectedRadio = new GridBagConstraints();
			constraintsSelectedRadio.gridx = 1;
			constraintsSelectedRadio.gridy = 2;
			constraintsSelectedRadio.anchor = GridBagConstraints.WEST;
			constraintsSelectedRadio.insets = new Insets(0, 12, 0, 0);
			add(getSelectedRadio(), constraintsSelectedRadio);

			GridBagConstraints constraintsTypeLabel = new GridBagConstraints();
			constraintsTypeLabel.gridx = 1;
			constraintsTypeLabel.gridy = 3;
			constraintsTypeLabel.anchor = GridBagConstraints.WEST;
			constraintsTypeLabel.insets = new Insets(0, 40, 0, 2);
			add(getTypeLabel(), constraintsTypeLabel);

			// The path field spans columns 1 to 3, and its right inset of 35 leaves room for the
			// browse button, which sits east-anchored in column 3 of the same row 4.
			GridBagConstraints constraintsPathField = new GridBagConstraints();
			constraintsPathField.gridx = 1;
			constraintsPathField.gridy = 4;
			constraintsPathField.gridwidth = 3;
			constraintsPathField.fill = GridBagConstraints.HORIZONTAL;
			constraintsPathField.weightx = 1.0;
			constraintsPathField.insets = new Insets(0, 40, 2, 35);
			add(getPathField(), constraintsPathField);

			GridBagConstraints constraintsSmallButton = new GridBagConstraints();
			constraintsSmallButton.gridx = 3;
			constraintsSmallButton.gridy = 4;
			constraintsSmallButton.anchor = GridBagConstraints.EAST;
			constraintsSmallButton.insets = new Insets(0, 2, 2, 12);
			add(getSmallButton(), constraintsSmallButton);

			// The combo is in row 6 and its label in row 5; placement follows gridy, not the order
			// of the add calls.
			GridBagConstraints constraintsPathCombo = new GridBagConstraints();
			constraintsPathCombo.gridx = 1;
			constraintsPathCombo.gridy = 6;
			constraintsPathCombo.gridwidth = 3;
			constraintsPathCombo.fill = GridBagConstraints.HORIZONTAL;
			constraintsPathCombo.weightx = 1.0;
			constraintsPathCombo.insets = new Insets(0, 40, 2, 12);
			add(getPathCombo(), constraintsPathCombo);

			GridBagConstraints constraintsFieldLabel = new GridBagConstraints();
			constraintsFieldLabel.gridx = 1;
			constraintsFieldLabel.gridy = 5;
			constraintsFieldLabel.anchor = GridBagConstraints.WEST;
			constraintsFieldLabel.insets = new Insets(0, 40, 0, 0);
			add(getFieldLabel(), constraintsFieldLabel);

			GridBagConstraints constraintsHintLabel = new GridBagConstraints();
			constraintsHintLabel.gridx = 1;
			constraintsHintLabel.gridy = 7;
			constraintsHintLabel.anchor = GridBagConstraints.SOUTHWEST;
			constraintsHintLabel.insets = new Insets(0, 40, 0, 4);
			add(getHintLabel(), constraintsHintLabel);

			// The second radio is in row 9, below the table, and its note fills row 10.
			GridBagConstraints constraintsUnselectedRadio = new GridBagConstraints();
			constraintsUnselectedRadio.gridx = 1;
			constraintsUnselectedRadio.gridy = 9;
			constraintsUnselectedRadio.anchor = GridBagConstraints.WEST;
			constraintsUnselectedRadio.insets = new Insets(0, 12, 0, 0);
			add(getUnselectedRadio(), constraintsUnselectedRadio);

			GridBagConstraints constraintsNoteArea = new GridBagConstraints();
			constraintsNoteArea.gridx = 1;
			constraintsNoteArea.gridy = 10;
			constraintsNoteArea.gridwidth = 3;
			constraintsNoteArea.fill = GridBagConstraints.BOTH;
			constraintsNoteArea.weightx = 1.0;
			constraintsNoteArea.insets = new Insets(0, 12, 8, 12);
			add(getNoteArea(), constraintsNoteArea);

			// The table scroll is the only component with weighty, so it takes all extra height
			// when the panel grows.
			GridBagConstraints constraintsTableScroll = new GridBagConstraints();
			constraintsTableScroll.gridx = 1;
			constraintsTableScroll.gridy = 8;
			constraintsTableScroll.gridwidth = 3;
			constraintsTableScroll.fill = GridBagConstraints.BOTH;
			constraintsTableScroll.weightx = 1.0;
			constraintsTableScroll.weighty = 1.0;
			constraintsTableScroll.insets = new Insets(0, 40, 0, 12);
			add(getTableScroll(), constraintsTableScroll);

			// The button panel shares row 7 with the hint label and is anchored at the bottom
			// right, just above the table.
			GridBagConstraints constraintsButtonPanel = new GridBagConstraints();
			constraintsButtonPanel.gridx = 3;
			constraintsButtonPanel.gridy = 7;
			constraintsButtonPanel.anchor = GridBagConstraints.SOUTHEAST;
			constraintsButtonPanel.insets = new Insets(0, 0, 0, 10);
			add(getButtonPanel(), constraintsButtonPanel);

			// Listeners are attached last, once every control exists.
			addListeners();
		} catch (Throwable ivjExc) {
			// A failure while building goes to handleError, and the saved-folder step below still
			// runs.
			handleError(ivjExc);
		}
		// When the saved parameter and its value both exist, the table is filled from that folder
		// with the same filter that browseFolder uses.
		savedParam = SnpsUserParamList.getInstance().getUserParam(decode(""));
		String sPath = "";
		if (savedParam != null && savedParam.getValue() != null) {
			sPath = savedParam.getValue();
			File fStartDir = new File(sPath);
			ExtensionFileFilter xFileFilter =
				new ExtensionFileFilter(new String(decode("")), bundle.getString(decode("")));
			getPathField().setText(fStartDir.getAbsolutePath());
			// A null result from listFiles gives an empty table.
			populateFiles(fStartDir.listFiles(xFileFilter));
		}
		// Runs in both cases: it replaces the absolute path set above with the stored value as
		// written, or leaves the field empty when nothing was saved.
		getPathField().setText(sPath);
	}


	/**
	 * Constructs a new instance of this class.
	 */
	public FileImportPanel() {
		super();
		int iAutoLoad = ProjectCreator.autoLoad;

		// Components and the saved-folder table are in place before the constructor returns.
		buildLayout();

		// The shared SnpsObject.pendingCount is incremented only when autoLoad is nonzero.
		if (iAutoLoad != 0){
			com.torrorix.core.SnpsObject.pendingCount++;
		}
	}


	/**
	 * main entry point - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Shows the panel alone in a frame.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			FileImportPanel aFileImportPanel;
			aFileImportPanel = new FileImportPanel();
			frame.setContentPane(aFileImportPanel);
			frame.setSize(aFileImportPanel.getSize());
			frame.addWindowListener(new SetupWindowCloseAdapter());
			frame.show();
			// Frame insets are known only after show, so the frame is then enlarged by them to
			// keep the content area at the panel's size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			// A message goes to standard error, and the stack trace goes to standard output.
			System.err.println(decode(""));
			exception.printStackTrace(System.out);
		}
	}

	/*
	 * selects all entries in the table
	 */
	public void selectAll(ActionEvent newEvent) {
		int iAutoLoad = ProjectCreator.autoLoad;

		for (int row = 0; (iAutoLoad != 0) | (row < getFileTable().getRowCount()); row++) {
			// Writes through the model so the check column holds Boolean values, the same type
			// populateFiles stores; repaint then redraws the rows.
			getFileTable().getModel().setValueAt(new Boolean(true), row, 0);
		}
		getFileTable().repaint();
	}

	/*
	 * de-selects all entries in the table
	 */
	public void deselectAll(ActionEvent newEvent) {
		int iAutoLoad = ProjectCreator.autoLoad;

		for (int row = 0; (iAutoLoad != 0) | (row < getFileTable().getRowCount()); row++) {
			// Clears every check through the model; importPendingXml then finds no checked rows
			// until some are checked again.
			getFileTable().getModel().setValueAt(new Boolean(false), row, 0);
		}
		getFileTable().repaint();
	}


	/**
	 * Fills the table with the files whose names start with the import prefix.
	 * @param pFileList the files of the chosen folder, or null
	 */
	private void populateFiles(File[] pFileList) {
		int iAutoLoad = ProjectCreator.autoLoad;

		// Each row is a Vector of [Boolean check, displayed name].
		java.util.Vector vData = new java.util.Vector();
		if (pFileList != null) {
			for (int i = 0; (iAutoLoad != 0) | (i < pFileList.length); i++) {
				java.util.Vector vTemp = new java.util.Vector();
				// Folders and files whose names lack filePrefix are skipped.
				if (pFileList[i].isFile()) {
					if (pFileList[i].getName().startsWith(filePrefix)) {
						// Cuts off filePrefix and the last four characters. For example, a
						// 3-character prefix and a 12-character name leave characters 3 to 7. A
						// name shorter than the prefix plus four makes substring throw
						// StringIndexOutOfBoundsException.
						String aFileName = pFileList[i].getName().substring(filePrefix.length(), pFileList[i].getName().length() - 4);
						// Every listed file starts checked.
						vTemp.addElement(new Boolean(true));
						vTemp.addElement(aFileName);
						vData.addElement(vTemp);
					}
				}
			}
		}

		// Each call builds a new model, so rows from an earlier folder are dropped.
		com.torrorix.graphical.component.DynamicTableModel printModel = new com.torrorix.graphical.component.DynamicTableModel(vData, buildColumnList());
		getFileTable().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		printModel.configure(true, 0, true);
		getFileTable().setModel(printModel);
		// setModel rebuilds the columns from the model, so the check column's 15-pixel width must
		// be set again after each call.
		getFileTable().getColumnModel().getColumn(0).setPreferredWidth(15);
		getFileTable().getColumnModel().getColumn(0).setMaxWidth(15);
		getFileTable().setShowHorizontalLines(false);
		getFileTable().setShowVerticalLines(false);
	}


	private void onBrowse(ActionEvent newEvent) {
		// These wrappers pass any Throwable from an action to handleError, so it is not thrown
		// back to the caller of the listener.
		try {
			browseFolder(newEvent);
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	private void onDeselectAll(ActionEvent newEvent) {
		try {
			deselectAll(newEvent);
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	private void onSelectAll(ActionEvent newEvent) {
		try {
			selectAll(newEvent);
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}

	private void onItemChanged(ItemEvent newEvent) {
		try {
			itemChanged(newEvent);
		} catch (Throwable ivjExc) {
			handleError(ivjExc);
		}
	}


	// Accessors used by SettingsPanelListener.

	static JButton browseButtonOf(FileImportPanel panel) {
		// The browse control is the small button.
		return panel.getSmallButton();
	}

	static void dispatchBrowse(FileImportPanel panel, ActionEvent newEvent) {
		panel.onBrowse(newEvent);
	}

	static JButton deselectAllButtonOf(FileImportPanel panel) {
		// Deselect-all maps to the MoveDown button, and select-all below maps to the MoveUp
		// button.
		return panel.getMoveDownButton();
	}

	static void dispatchDeselectAll(FileImportPanel panel, ActionEvent newEvent) {
		panel.onDeselectAll(newEvent);
	}

	static JButton selectAllButtonOf(FileImportPanel panel) {
		return panel.getMoveUpButton();
	}

	static void dispatchSelectAll(FileImportPanel panel, ActionEvent newEvent) {
		panel.onSelectAll(newEvent);
	}

	static JRadioButton pathComboOf(FileImportPanel panel) {
		// Despite the accessor's name, this returns the selected radio button, not the combo.
		return panel.getSelectedRadio();
	}

	static void dispatchItemEvent(FileImportPanel panel, ItemEvent newEvent) {
		panel.onItemChanged(newEvent);
	}


	/**
	 * Decodes a string literal kept in encoded form.
	 */
	private static String decode(String encoded) {
		// XORs each character with one of five fixed keys chosen by its index modulo 5. XOR undoes
		// itself, so decoding a decoded string gives back the input. The returned string has the
		// same length as the input.
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 120;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 7;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

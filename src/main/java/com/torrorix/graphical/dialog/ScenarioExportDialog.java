/*
 * Presents a Swing dialog that gathers settings for exporting scenarios to XML files: a target
 * directory, include-data and overwrite flags, three text options, and four check boxes that
 * choose which kinds of children of a source object supply scenarios. Each constructor builds and
 * displays the dialog at once through initialize(), which restores the last directory from the
 * user parameters, fills defaults, builds the panels lazily through their getters and makes the
 * window visible. Button clicks reach handleConfirm, handleCancel or validateDirectory through a
 * shared dispatcher. confirm saves the settings back to user parameters and replaces the scenario
 * list by walking the source object. A caller can then read the close result and call
 * exportScenarios, which writes one file per collected scenario using the dialog's current field
 * values.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.CoreMessageException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.directory.DirectoryChooserDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The dialog window, closeResult, branchFlag and setOptions are not declared here and come from
 * OptionDialogBase; the class keeps its own Swing components and the user parameters that persist
 * the choices between sessions.
 */
public class ScenarioExportDialog extends OptionDialogBase {

	// Resource message bundle for dialog messages
	private static ResourceBundle messageBundle3 = ResourceBundle
			.getBundle(decodeString116(""));

	// Resource message bundle for dialog labels
	private static ResourceBundle labelBundle = ResourceBundle
			.getBundle(decodeString116(""));

	// Stored scenario objects from the UI context
	private Vector scenarios = new Vector();

	// Default value for option field A
	private String savedFieldA = decodeString116("");

	// Default value for option field B
	private String savedFieldB = decodeString116("");

	// Default value for option field C
	private String savedFieldC = decodeString116("");

	/**
	 * Assigned nowhere in this class.
	 */
	private DwgConnectConnection connection;
	// OK button
	private JButton okButton = null;

	// Cancel button
	private JButton cancelButton = null;

	// Main panel
	private JPanel mainPanel = null;

	// Form panel containing directory fields and options
	private JPanel formPanel = null;

	// Bottom button panel
	private JPanel buttonPanel = null;

	// Layout manager for the button panel
	private FlowLayout buttonLayout = null;

	// Routes button actions to the dialog handlers
	ScenarioExportEventDispatcher actionDispatcher = new ScenarioExportEventDispatcher(this);

	// Layout manager for the main panel
	private BorderLayout mainLayout = null;

	// Button to open directory chooser
	private JButton helpButton = null;

	// Directory where exports will be written
	private JTextField directoryField = null;

	// Include-data export option
	private JCheckBox includeDataCheckBox = null;

	// Label for option field A
	private JLabel directoryLabel = null;

	// Label for option field B
	private JLabel suffixLabel = null;

	// Label for option field C
	private JLabel separatorLabel = null;

	// Titled group panel holding the option fields
	private JPanel fieldsPanel = null;

	/**
	 * Text field feeding the last text argument of exportToXmlFile; created as a PopupTextField by
	 * its getter.
	 */
	private JTextField optionFieldB = null;

	/**
	 * Text field feeding the middle text argument of exportToXmlFile.
	 */
	private JTextField optionFieldC = null;

	/**
	 * Text field feeding the first text argument of exportToXmlFile.
	 */
	private JTextField optionFieldA = null;

	// Label shown beside the directory field
	private JLabel captionLabel = null;

	// Checkbox controlling overwrite behavior
	private JCheckBox overwriteCheckBox = null;

	// Localized title of the option fields group
	private String dialogTitle = messageBundle3
			.getString(decodeString116(""));

	// User parameter storing the last export directory
	private SnpsUserParam directoryParam = null;

	/**
	 * Set by both parameterized constructors after the title has been built from the same name.
	 */
	private String folderName = null;

	/**
	 * Despite its name, this is the user parameter behind optionCheckBoxA (packages); it is loaded
	 * by getOptionCheckBoxA and written by confirm.
	 */
	private SnpsUserParam includeDataParam = null;

	/**
	 * User parameter behind optionCheckBoxB (SnpPop scenarios), loaded by getOptionCheckBoxB and
	 * written by confirm.
	 */
	private SnpsUserParam overwriteParam = null;

	/**
	 * User parameter behind optionCheckBoxC (SnpTrt scenarios), loaded by getOptionCheckBoxC and
	 * written by confirm.
	 */
	private SnpsUserParam paramC = null;

	/**
	 * User parameter behind optionCheckBoxD (variable scenarios), loaded by getOptionCheckBoxD and
	 * written by confirm.
	 */
	private SnpsUserParam paramD = null;

	/**
	 * Source object whose runtime type decides how collectScenarios gathers scenarios; it stays
	 * null when the Vector constructor is used.
	 */
	private DwgObject dwgObject;

	/**
	 * Titled group holding the four scenario-source check boxes; it is placed in row 4 of the form
	 * panel.
	 */
	private JPanel optionsPanel = null;

	// Option to collect the scenarios of packages
	private JCheckBox optionCheckBoxA = null;

	// Option to collect the scenarios of SnpPop objects
	private JCheckBox optionCheckBoxB = null;

	// Option to collect the scenarios of SnpTrt objects
	private JCheckBox optionCheckBoxC = null;

	// Option to collect the scenarios of variables
	private JCheckBox optionCheckBoxD = null;

	/**
	 * Creates the dialog without a parent and shows it.
	 * 
	 */
	public ScenarioExportDialog() {
		// initialize() also makes the window visible, so construction and display happen in one
		// step.
		initialize();
	}

	/**
	 * Creates the dialog for the given scenarios and shows it.
	 * 
	 * @param parent
	 * @param folderName
	 * @param scenarios
	 */
	public ScenarioExportDialog(Component parent, String folderName, Vector scenarios)
			throws Exception {
		// The title joins a localized message, a space and folderName; for a folder named Sales
		// this gives the message text followed by " Sales".
		super(parent, -1,
				new StringBuffer(String.valueOf(SnpResEditFrame
						.getMessage(decodeString116(""))))
						.append(" ").append(folderName).toString(),
				"");
		// Both fields are assigned before initialize() because that call ends by displaying the
		// dialog.
		this.scenarios = scenarios;
		this.folderName = folderName;
		initialize();
	}

	/**
	 * Creates the dialog for the scenarios below the given object and shows it.
	 * 
	 * @param parent
	 * @param folderName
	 * @param source
	 */
	public ScenarioExportDialog(Component parent, String folderName,
			DwgObject source) throws Exception {
		super(parent, -1,
				new StringBuffer(String.valueOf(SnpResEditFrame
						.getMessage(decodeString116(""))))
						.append(" ").append(folderName).toString(),
				"");
		// The source object must be set before the dialog is shown, since confirm reads it through
		// collectScenarios when the user presses OK.
		this.dwgObject = source;
		this.folderName = folderName;
		initialize();
	}

	/**
	 * Lets the user choose the export directory and reports any error.
	 * 
	 */
	private void validateDirectory() {
		// Called by the dispatcher for the directory button; catching Throwable turns any failure
		// into an error dialog instead of an exception on the event thread.
		try {
			normalizeDirectory();
		} catch (Throwable exception) {
			showError(exception);
		}
	}

	/**
	 * Runs the confirm action and reports any error.
	 * 
	 * @param parameter
	 */
	private void handleConfirm(ActionEvent parameter) {
		// Wrapping confirm this way keeps a failure inside the listener from escaping to the Swing
		// event thread.
		try {
			confirm(parameter);
		} catch (Throwable exception) {
			showError(exception);
		}
	}

	/**
	 * Runs the cancel action and reports any error.
	 * 
	 * @param parameter
	 */
	private void handleCancel(ActionEvent parameter) {
		// Same guard as handleConfirm, applied to the cancel action.
		try {
			cancel(parameter);
		} catch (Throwable exception) {
			showError(exception);
		}
	}

	// Exports each collected scenario to an XML file in the chosen directory
	public void exportScenarios() {
		// When the base class flag is set, the first bound check is skipped
		boolean checkBounds = branchFlag == 0;
		// Each pass handles one scenario independently, so a failure on one is reported and the
		// loop goes on with the next; an empty list produces no files and no dialogs.
		for (int index = 0; !checkBounds || index < scenarios.size(); index++) {
			checkBounds = true;

			// The list must hold SnpScen instances; any other element type throws
			// ClassCastException here, outside the per-scenario try block.
			SnpScen scenario = (SnpScen) scenarios.get(index);

			// Holds the stack trace of a failed export; it stays empty on success so the finally
			// block shows nothing.
			String executionAgentName = "";
			try {
				// Compute export file path components
				String exportFileNameSuffix = scenario
						.getExportRealFileNameSuffix(scenario.getScenName());
				String directory = getDirectoryField().getText();
				// The path is the directory text, then a system property value, then the
				// scenario's file name suffix; an empty directory field leaves the path starting
				// with the property value.
				String exportFilePath = new StringBuffer(String.valueOf(
						directory)).append(
						System.getProperty(decodeString116("")))
						.append(exportFileNameSuffix).toString();

				// Read the option field values and export flags
				String optionAText = getOptionFieldA().getText();
				// The fields are read on every pass, so the values present when the method runs
				// apply to all scenarios.
				String optionCText = getOptionFieldC().getText();
				String optionBText = getOptionFieldB().getText();

				boolean includeData = getIncludeDataCheckBox().isSelected();
				boolean overwrite = getOverwriteCheckBox().isSelected();

				// The first attempt passes the user's overwrite choice; a CoreMessageException
				// from it leads to a question to the user instead of an error.
				try {
					// Export with the selected options
					scenario.exportToXmlFile(exportFilePath, overwrite,
							includeData, optionAText, optionCText, optionBText);
				} catch (CoreMessageException coreException) {
					// Handle overwrite confirmation if needed
					KeyDismissDialog howToContinue = new KeyDismissDialog(null,
							3, messageBundle3.getString(decodeString116("")),
							messageBundle3.getString(decodeString116("")), 2);
					// Only a result of 0 from the question dialog retries with overwrite forced to
					// true; any other answer skips this scenario without an error.
					if (howToContinue.showDialog() == 0) {
						scenario.exportToXmlFile(exportFilePath, true,
								includeData, optionAText, optionCText,
								optionBText);
					}
				}
			} catch (Exception exportException) {
				// Any other Exception, including one thrown by the retry inside the catch above,
				// is turned into stack-trace text for the error dialog below.
				StringWriter stackTraceWriter = new StringWriter();
				exportException.printStackTrace(new PrintWriter(
						stackTraceWriter));
				executionAgentName = stackTraceWriter.toString();
			} finally {
				// Runs after every scenario, whether or not it failed, but shows a dialog only
				// when a trace was captured.
				if (!executionAgentName.trim().equals("")) {
					new ErrorMessageDialog(
							null,
							0,
							messageBundle3
									.getString(decodeString116("")),
							executionAgentName, new Dimension(220, 200));
				}
			}
		}
	}

	// Getter for cancelButton
	private JButton getCancelButton() {
		// Each getter creates its component once on first call and returns the same instance
		// afterwards; a failure during setup is shown and the possibly half-configured component
		// is still returned.
		if (cancelButton == null) {
			try {
				cancelButton = new JButton();
				cancelButton.setName(decodeString116(""));
				cancelButton.setPreferredSize(new Dimension(80, 27));
				cancelButton.setText(labelBundle
						.getString(decodeString116("")));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return cancelButton;
	}

	// Getter for okButton
	public JButton getOkButton() {
		// Public so code outside the class can reach the OK button; the same lazy pattern as the
		// other getters applies.
		if (okButton == null) {
			try {
				okButton = new JButton();
				okButton.setName(decodeString116(""));
				okButton.setPreferredSize(new Dimension(80, 27));
				okButton.setText(labelBundle.getString(decodeString116("")));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return okButton;
	}

	// Getter for helpButton
	private JButton getHelpButton() {
		if (helpButton == null) {
			try {
				helpButton = new JButton();
				helpButton.setName(decodeString116(""));
				helpButton.setText(decodeString116(""));
				// Horizontal margins of 14 pixels with no vertical margin keep this button small
				// beside the directory field.
				helpButton.setMargin(new Insets(0, 14, 0, 14));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return helpButton;
	}

	// Getter for includeDataCheckBox
	public JCheckBox getIncludeDataCheckBox() {
		// The checked state is set later by loadFieldValues, which checks this box by default.
		if (includeDataCheckBox == null) {
			try {
				includeDataCheckBox = new JCheckBox();
				includeDataCheckBox.setName(decodeString116(""));
				includeDataCheckBox.setText(messageBundle3
						.getString(decodeString116("")));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return includeDataCheckBox;
	}

	// Getter for overwriteCheckBox
	private JCheckBox getOverwriteCheckBox() {
		if (overwriteCheckBox == null) {
			try {
				overwriteCheckBox = new JCheckBox();
				overwriteCheckBox.setName(decodeString116(""));
				overwriteCheckBox.setText(messageBundle3
						.getString(decodeString116("")));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return overwriteCheckBox;
	}

	// Getter for mainPanel
	private JPanel getMainPanel() {
		// The panel is assigned to the field before its children are added, so the nested
		// getMainPanel() calls below return this instance and do not recurse.
		if (mainPanel == null) {
			try {
				mainPanel = new JPanel();
				mainPanel.setName(decodeString116(""));
				mainPanel.setLayout(createMainLayout());
				// These bounds are replaced once the panel is added to the BorderLayout content
				// pane in buildContent.
				mainPanel.setBounds(23, 263, 409, 253);
				getMainPanel().add(
						getButtonPanel(),
						decodeString116(""));
				getMainPanel().add(getFormPanel(),
						decodeString116(""));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return mainPanel;
	}

	// Initializer for mainLayout
	private BorderLayout createMainLayout() {
		// A 5-pixel vertical gap separates the button panel from the form panel.
		BorderLayout layout = null;
		try {
			layout = new BorderLayout();
			layout.setVgap(5);
		} catch (Throwable exception) {
			showError(exception);
		}
		return layout;
	}

	// Getter for directoryLabel
	private JLabel getDirectoryLabel() {
		if (directoryLabel == null) {
			try {
				directoryLabel = new JLabel();
				directoryLabel.setName(decodeString116(""));
				directoryLabel.setText(messageBundle3
						.getString(decodeString116("")));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return directoryLabel;
	}

	// Getter for suffixLabel
	private JLabel getSuffixLabel() {
		if (suffixLabel == null) {
			try {
				suffixLabel = new JLabel();
				suffixLabel.setName(decodeString116(""));
				suffixLabel.setText(messageBundle3
						.getString(decodeString116("")));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return suffixLabel;
	}

	// Getter for separatorLabel
	private JLabel getSeparatorLabel() {
		if (separatorLabel == null) {
			try {
				separatorLabel = new JLabel();
				separatorLabel.setName(decodeString116(""));
				separatorLabel.setText(messageBundle3
						.getString(decodeString116("")));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return separatorLabel;
	}

	// Getter for captionLabel
	private JLabel getCaptionLabel() {
		if (captionLabel == null) {
			try {
				captionLabel = new JLabel();
				captionLabel.setName(decodeString116(""));
				captionLabel.setText(messageBundle3
						.getString(decodeString116("")));
				// The value 2 is SwingConstants.LEFT, aligning the caption text to the left edge
				// of the label.
				captionLabel.setHorizontalAlignment(2);
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return captionLabel;
	}

	// Getter for formPanel
	private JPanel getFormPanel() {
		// Builds a grid: row 0 holds the caption, the directory field and the chooser button, rows
		// 2 and 3 the two export check boxes, row 4 the options group and row 5 the text-field
		// group.
		if (formPanel == null) {
			try {
				GridBagConstraints constraintsForFieldsPanel = new GridBagConstraints();
				formPanel = new JPanel();
				formPanel.setName(decodeString116(""));
				formPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraintsForDirectoryLabel = new GridBagConstraints();
				constraintsForDirectoryLabel.gridx = 0;
				constraintsForDirectoryLabel.gridy = 0;
				// The value 17 is GridBagConstraints.WEST, used throughout to left-align cells.
				constraintsForDirectoryLabel.anchor = 17;
				constraintsForDirectoryLabel.insets = new Insets(4, 12, 0, 12);
				// The field has already been assigned, so getFormPanel() returns the panel being
				// built rather than creating another.
				getFormPanel().add(getCaptionLabel(),
						constraintsForDirectoryLabel);
				GridBagConstraints constraintsForDirectoryField = new GridBagConstraints();
				constraintsForDirectoryField.gridx = 1;
				constraintsForDirectoryField.gridy = 0;
				// The value 2 is GridBagConstraints.HORIZONTAL; with weightx 1.0 the directory
				// field takes all extra width.
				constraintsForDirectoryField.fill = 2;
				constraintsForDirectoryField.anchor = 17;
				constraintsForDirectoryField.weightx = 1.0d;
				// ipadx adds 200 pixels to the field's minimum width so a path stays readable.
				constraintsForDirectoryField.ipadx = 200;
				constraintsForDirectoryField.insets = new Insets(4, 4, 0, 4);
				getFormPanel().add(getDirectoryField(),
						constraintsForDirectoryField);
				GridBagConstraints constraintsForOkButton = new GridBagConstraints();
				constraintsForOkButton.gridx = 2;
				constraintsForOkButton.gridy = 0;
				constraintsForOkButton.anchor = 17;
				constraintsForOkButton.insets = new Insets(4, 8, 0, 12);
				getFormPanel().add(getHelpButton(), constraintsForOkButton);
				GridBagConstraints constraintsForIncludeDataCheckBox = new GridBagConstraints();
				constraintsForIncludeDataCheckBox.gridx = 0;
				constraintsForIncludeDataCheckBox.gridy = 2;
				// Spanning three columns lets the check box use the full width of the three-column
				// first row.
				constraintsForIncludeDataCheckBox.gridwidth = 3;
				constraintsForIncludeDataCheckBox.anchor = 17;
				constraintsForIncludeDataCheckBox.insets = new Insets(0, 12, 0,
						4);
				getFormPanel().add(getIncludeDataCheckBox(),
						constraintsForIncludeDataCheckBox);
				GridBagConstraints constraintsForOverwriteCheckBox = new GridBagConstraints();
				constraintsForOverwriteCheckBox.gridx = 0;
				constraintsForOverwriteCheckBox.gridy = 3;
				constraintsForOverwriteCheckBox.gridwidth = 3;
				constraintsForOverwriteCheckBox.anchor = 17;
				constraintsForOverwriteCheckBox.insets = new Insets(0, 12, 0,
						4);
				getFormPanel().add(getOverwriteCheckBox(),
						constraintsForOverwriteCheckBox);
				GridBagConstraints constraintsForMainPanel = new GridBagConstraints();
				constraintsForMainPanel.gridx = 0;
				constraintsForMainPanel.gridy = 5;
				constraintsForMainPanel.gridwidth = 3;
				constraintsForMainPanel.fill = 2;
				constraintsForMainPanel.anchor = 17;
				constraintsForMainPanel.weightx = 1.0d;
				constraintsForMainPanel.insets = new Insets(4, 8, 4, 8);
				constraintsForFieldsPanel.gridx = 0;
				constraintsForFieldsPanel.gridy = 4;
				constraintsForFieldsPanel.insets = new Insets(4, 8, 4, 8);
				constraintsForFieldsPanel.anchor = 17;
				constraintsForFieldsPanel.fill = 2;
				constraintsForFieldsPanel.gridwidth = 3;
				// Despite their names, constraintsForMainPanel places the fields group in row 5
				// and constraintsForFieldsPanel places the options group above it in row 4.
				formPanel.add(getFieldsPanel(), constraintsForMainPanel);
				formPanel.add(getOptionsPanel(), constraintsForFieldsPanel);
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return formPanel;
	}

	// Getter for buttonPanel
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			try {
				buttonPanel = new JPanel();
				buttonPanel.setName(decodeString116(""));
				buttonPanel.setLayout(createButtonLayout());
				// FlowLayout ignores the name passed as a constraint, so the buttons appear in
				// insertion order: OK, then Cancel.
				getButtonPanel().add(getOkButton(), getOkButton().getName());
				getButtonPanel().add(getCancelButton(),
						getCancelButton().getName());
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return buttonPanel;
	}

	// Initializer for buttonLayout
	private FlowLayout createButtonLayout() {
		FlowLayout layout = null;
		try {
			layout = new FlowLayout();
			// Alignment 2 is FlowLayout.RIGHT, pushing the buttons to the right edge with 12-pixel
			// gaps between them.
			layout.setAlignment(2);
			layout.setVgap(4);
			layout.setHgap(12);
		} catch (Throwable exception) {
			showError(exception);
		}
		return layout;
	}

	// Getter for fieldsPanel
	private JPanel getFieldsPanel() {
		if (fieldsPanel == null) {
			try {
				fieldsPanel = new JPanel();
				fieldsPanel.setName(decodeString116(""));
				// The title is padded with a space on each side; 0 and 2 are
				// TitledBorder.DEFAULT_JUSTIFICATION and TitledBorder.TOP.
				fieldsPanel.setBorder(new TitledBorder(new EtchedBorder(),
						new StringBuffer(" ").append(dialogTitle).append(" ")
								.toString(), 0, 2));
				// Two columns: labels in column 0, stretching text fields in column 1, one pair
				// per row for rows 0 to 2.
				fieldsPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraintsForDirectoryLabel = new GridBagConstraints();
				constraintsForDirectoryLabel.gridx = 0;
				constraintsForDirectoryLabel.gridy = 0;
				constraintsForDirectoryLabel.anchor = 17;
				constraintsForDirectoryLabel.insets = new Insets(4, 4, 4, 4);
				getFieldsPanel().add(getDirectoryLabel(),
						constraintsForDirectoryLabel);
				GridBagConstraints constraintsForSuffixLabel = new GridBagConstraints();
				constraintsForSuffixLabel.gridx = 0;
				constraintsForSuffixLabel.gridy = 1;
				constraintsForSuffixLabel.anchor = 17;
				constraintsForSuffixLabel.insets = new Insets(4, 4, 4, 4);
				getFieldsPanel().add(getSuffixLabel(),
						constraintsForSuffixLabel);
				GridBagConstraints constraintsForSeparatorLabel = new GridBagConstraints();
				constraintsForSeparatorLabel.gridx = 0;
				constraintsForSeparatorLabel.gridy = 2;
				constraintsForSeparatorLabel.anchor = 17;
				constraintsForSeparatorLabel.insets = new Insets(4, 4, 4, 4);
				getFieldsPanel().add(getSeparatorLabel(),
						constraintsForSeparatorLabel);
				GridBagConstraints constraintsForOptionFieldA = new GridBagConstraints();
				constraintsForOptionFieldA.gridx = 1;
				constraintsForOptionFieldA.gridy = 0;
				constraintsForOptionFieldA.fill = 2;
				constraintsForOptionFieldA.anchor = 17;
				constraintsForOptionFieldA.weightx = 1.0d;
				constraintsForOptionFieldA.insets = new Insets(4, 4, 4, 4);
				getFieldsPanel().add(getOptionFieldA(),
						constraintsForOptionFieldA);
				GridBagConstraints constraintsForOptionFieldB = new GridBagConstraints();
				constraintsForOptionFieldB.gridx = 1;
				constraintsForOptionFieldB.gridy = 1;
				constraintsForOptionFieldB.fill = 2;
				constraintsForOptionFieldB.weightx = 1.0d;
				constraintsForOptionFieldB.insets = new Insets(4, 4, 4, 4);
				getFieldsPanel().add(getOptionFieldB(),
						constraintsForOptionFieldB);
				GridBagConstraints constraintsForOptionFieldC = new GridBagConstraints();
				constraintsForOptionFieldC.gridx = 1;
				constraintsForOptionFieldC.gridy = 2;
				constraintsForOptionFieldC.fill = 2;
				constraintsForOptionFieldC.weightx = 1.0d;
				constraintsForOptionFieldC.insets = new Insets(4, 4, 4, 4);
				getFieldsPanel().add(getOptionFieldC(),
						constraintsForOptionFieldC);
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return fieldsPanel;
	}

	// Getter for optionFieldB
	public JTextField getOptionFieldB() {
		if (optionFieldB == null) {
			try {
				// PopupTextField is used for every text field here; the declared type stays
				// JTextField, so callers see only the JTextField API.
				optionFieldB = new PopupTextField();
				optionFieldB.setName(decodeString116(""));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return optionFieldB;
	}

	// Getter for optionFieldC
	public JTextField getOptionFieldC() {
		if (optionFieldC == null) {
			try {
				optionFieldC = new PopupTextField();
				optionFieldC.setName(decodeString116(""));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return optionFieldC;
	}

	// Getter for directoryField
	public JTextField getDirectoryField() {
		if (directoryField == null) {
			try {
				directoryField = new PopupTextField();
				directoryField.setName(decodeString116(""));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return directoryField;
	}

	// Getter for optionFieldA
	public JTextField getOptionFieldA() {
		if (optionFieldA == null) {
			try {
				optionFieldA = new PopupTextField();
				optionFieldA.setName(decodeString116(""));
			} catch (Throwable exception) {
				showError(exception);
			}
		}
		return optionFieldA;
	}

	/**
	 * Returns the result the dialog was closed with.
	 * 
	 * @return the close result
	 */
	public int showDialog() {
		// The dialog has already been shown and closed by the time the constructor returns, so
		// this only reports the stored result: 0 after confirm, 1 after cancel, or whatever
		// setResult or the base class left.
		return closeResult;
	}

	/**
	 * Shows the given error in an error dialog.
	 * 
	 * @param throwable
	 */
	private void showError(Throwable throwable) {
		// Every error in this class goes through here, shown relative to this dialog with a
		// localized title.
		ErrorDialogs.showError(throwable, this,
				messageBundle3.getString(decodeString116("")));
	}

	/**
	 * Registers the action dispatcher on the dialog buttons.
	 * 
	 */
	private void registerListeners() throws Exception {

		// All three buttons share one dispatcher, and the package-private static helpers at the
		// end of the class give it access to the buttons and handlers.
		getOkButton().addActionListener(actionDispatcher);
		getCancelButton().addActionListener(actionDispatcher);
		getHelpButton().addActionListener(actionDispatcher);
	}

	/**
	 * Fills the fields with their default values.
	 * 
	 */
	private void loadFieldValues() {
		// The include-data box starts checked, while the overwrite box keeps the JCheckBox default
		// of unchecked.
		getIncludeDataCheckBox().setSelected(true);
		// The saved field values come from the field initializers, so every dialog starts with the
		// same text in the three option fields.
		getOptionFieldC().setText(savedFieldC);
		getOptionFieldB().setText(savedFieldB);
		getOptionFieldA().setText(savedFieldA);
	}

	/**
	 * Sets up the dialog, restores the saved directory and shows it.
	 * 
	 */
	private void initialize() {
		// Listener setup failures are reported but do not stop the directory from being restored
		// and the dialog from being shown.
		try {
			this.setName(decodeString116(""));
			this.setSize(262, 90);
			registerListeners();
		} catch (Throwable exception) {
			showError(exception);
		}
		directoryParam = SnpsUserParamList.getInstance().getUserParam(
				decodeString116(""));
		String directoryFieldValue = "";
		// A missing parameter or a null value leaves the directory field empty.
		if (directoryParam != null && directoryParam.getValue() != null) {
			directoryFieldValue = directoryParam.getValue();
		}
		getDirectoryField().setText(directoryFieldValue);
		try {
			// Must run after the directory text is set, since it makes the dialog visible.
			loadAndShow();
		} catch (Exception exception) {
			showError(exception);
		}
	}

	/**
	 * Closes the dialog or window as a cancel action without applying the prepared settings.
	 * 
	 * @param event
	 */
	public void cancel(ActionEvent event) {
		// Nothing is written back to the user parameters, so a cancelled dialog leaves the stored
		// choices as they were.
		closeResult = 1;
		dialog.setVisible(false);
	}

	/**
	 * Stores the chosen settings, collects the scenarios to export and closes the dialog.
	 * 
	 * @param parameter
	 */
	public void confirm(ActionEvent parameter) {
		int flag = branchFlag;
		// The directory is stored first, so it is remembered even if collecting scenarios fails
		// below.
		directoryParam.setValue(getDirectoryField().getText());
		closeResult = 0;
		try {

			// Replaces whatever list the constructor stored; a failure here is shown, the previous
			// list is kept and the dialog still closes.
			scenarios = collectScenarios(getOptionCheckBoxA().isSelected(),
					getOptionCheckBoxB().isSelected(), getOptionCheckBoxC()
							.isSelected(), getOptionCheckBoxD().isSelected());
		} catch (Exception exception) {
			showError(exception);
		}
		// The check box getters called above also loaded the four user parameters, so those fields
		// are set by the time they are written here.
		if (getOptionCheckBoxA().isSelected()) {
			includeDataParam.setValue("");
			if (flag != 0) {
				includeDataParam.setValue("");
			}
		} else {
			includeDataParam.setValue("");
		}
		if (getOptionCheckBoxB().isSelected()) {
			overwriteParam.setValue("");
			if (flag != 0) {
				overwriteParam.setValue("");
			}
		} else {
			overwriteParam.setValue("");
		}
		if (getOptionCheckBoxC().isSelected()) {
			paramC.setValue("");
			if (flag != 0) {
				paramC.setValue("");
			}
		} else {
			paramC.setValue("");
		}
		if (getOptionCheckBoxD().isSelected()) {
			paramD.setValue("");
			if (flag != 0) {
				paramD.setValue("");
			}
		} else {
			paramD.setValue("");
		}
		// Hidden only after the parameters are written, so the caller sees the saved state once
		// the dialog closes.
		dialog.setVisible(false);
	}

	/**
	 * Chooses a strategy from the runtime type of the source: a package yields its own scenarios,
	 * a folder its direct packages, pops and trts, and a project all its folders recursively plus
	 * its variables; any other source, including null, yields an empty Vector.
	 */
	private Vector collectScenarios(boolean includePackages, boolean includePops, boolean includeTrts,
			boolean includeVars) throws SecurityAccessException, Exception {
		// When the base class flag is set, the first bound check of each loop is skipped
		int flag = branchFlag;
		if (dwgObject instanceof SnpPackage) {

			// For a package, only includePackages matters; the other three flags are ignored.
			return (includePackages) ? ((SnpPackage) dwgObject).getLinkPackageScen()
					.getInstanceLst() : new Vector();
		}

		if (dwgObject instanceof SnpFolder) {

			// Only the folder's direct children are read here and includeVars is not used;
			// subfolders are walked only in the project case through collectFolderScenarios.
			Vector allScenarios = new Vector();
			SnpFolder folder = (SnpFolder) dwgObject;

			if (includePackages) {

				Iterator iter = folder.getLinkFolderPackage().getInstanceLst()
						.iterator();
				boolean checkNext = flag == 0;
				while (!checkNext || iter.hasNext()) {
					checkNext = true;
					allScenarios.addAll(((SnpPackage) iter.next())
							.getLinkPackageScen().getInstanceLst());
				}
			}
			if (includePops) {

				Iterator iter = folder.getLinkFolderPop().getInstanceLst()
						.iterator();
				boolean checkNext = flag == 0;
				while (!checkNext || iter.hasNext()) {
					checkNext = true;
					allScenarios.addAll(((SnpPop) iter.next())
							.getLinkPopScen().getInstanceLst());
				}
			}
			if (includeTrts) {

				Iterator iter = folder.getLinkFolderTrt().getInstanceLst()
						.iterator();
				boolean checkNext = flag == 0;
				while (!checkNext || iter.hasNext()) {
					checkNext = true;
					allScenarios.addAll(((SnpTrt) iter.next())
							.getLinkTrtScen().getInstanceLst());
				}
			}

			return allScenarios;
		}

		// For a project with two folders, one of them holding a subfolder, and only includePops
		// set, the result holds the pop scenarios of all three folders and nothing else.
		if (dwgObject instanceof SnpProject) {
			Vector allScenarios = new Vector();
			SnpProject project = (SnpProject) dwgObject;
			Vector folders = project.getLinkProjectFolder().getInstanceLst();
			boolean checkBounds = flag == 0;
			for (int index = 0; !checkBounds || index < folders.size(); index++) {
				checkBounds = true;
				collectFolderScenarios((SnpFolder) folders.get(index),
						allScenarios, includePackages, includePops, includeTrts);
			}

			// Variable scenarios are appended after all folder scenarios, so they always come last
			// in the result.
			if (includeVars) {
				Iterator iter = project.getLinkProjectVar().getInstanceLst()
						.iterator();
				boolean checkNext = flag == 0;
				while (!checkNext || iter.hasNext()) {
					checkNext = true;
					allScenarios.addAll(((SnpVar) iter.next())
							.getLinkVarScen().getInstanceLst());
				}
			}

			return allScenarios;
		}

		return new Vector();
	}

	/**
	 * Adds a folder's scenarios to result depth first: its packages, then its pops, then its trts,
	 * then each subfolder in list order with the same flags.
	 */
	private void collectFolderScenarios(SnpFolder folder, Vector result,
			boolean includePackages, boolean includePops, boolean includeTrts)
			throws SecurityAccessException, Exception {
		// When the base class flag is set, the first bound check of each loop is skipped
		int flag = branchFlag;
		if (includePackages) {

			Iterator iter = folder.getLinkFolderPackage().getInstanceLst()
					.iterator();
			boolean checkNext = flag == 0;
			while (!checkNext || iter.hasNext()) {
				checkNext = true;
				result.addAll(((SnpPackage) iter.next()).getLinkPackageScen()
						.getInstanceLst());
			}
		}
		if (includePops) {

			Iterator iter = folder.getLinkFolderPop().getInstanceLst().iterator();
			boolean checkNext = flag == 0;
			while (!checkNext || iter.hasNext()) {
				checkNext = true;
				result.addAll(((SnpPop) iter.next()).getLinkPopScen()
						.getInstanceLst());
			}
		}
		if (includeTrts) {

			Iterator iter = folder.getLinkFolderTrt().getInstanceLst().iterator();
			boolean checkNext = flag == 0;
			while (!checkNext || iter.hasNext()) {
				checkNext = true;
				result.addAll(((SnpTrt) iter.next()).getLinkTrtScen()
						.getInstanceLst());
			}
		}

		// Recursion depth follows the folder nesting, one call per subfolder level.
		Vector childFolders = folder.getLinkFolderSubFolder().getInstanceLst();
		boolean checkBounds = flag == 0;
		for (int index = 0;; index++) {
			if (checkBounds && index >= childFolders.size()) {
				// With a clear base-class flag the method returns once the index passes the last
				// child folder; an empty child list returns at once.
				if (flag == 0) {
					return;
				}
			} else {
				collectFolderScenarios((SnpFolder) childFolders.get(index),
						result, includePackages, includePops, includeTrts);
			}
			checkBounds = true;
		}
	}

	// Handle directory picker button
	public void normalizeDirectory() {
		// The chooser opens on the current directory text, which may be empty.
		DirectoryChooserDialog directoryChooser = new DirectoryChooserDialog(
				getDirectoryField().getText());
		// Only a result of 0 copies the chosen path; any other result leaves the field unchanged.
		if (directoryChooser.showDialog() == 0) {
			getDirectoryField().setText(directoryChooser.getPath());
		}
	}

	/**
	 * Shows a test frame.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			// Shows a UrlChoiceDialog, not this dialog, in a bare frame sized to that panel.
			UrlChoiceDialog panel = new UrlChoiceDialog();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new ExitOnCloseListener());
			frame.setVisible(true);
		} catch (Throwable exception) {
			// Failures print a message to standard error and the stack trace to standard output.
			System.err.println(decodeString116(""));
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Sets the close result.
	 * 
	 * @param result
	 */
	public void setResult(int result) {
		// Lets a caller override the result that showDialog() reports.
		closeResult = result;
	}

	/**
	 * Fills the fields, builds the content and shows the dialog.
	 * 
	 */
	private void loadAndShow() throws Exception {

		// Values are filled before the content is built and shown, so the user never sees empty
		// defaults.
		loadFieldValues();

		buildContent();

		displayDialog();
	}

	/**
	 * Makes the dialog window visible.
	 * 
	 */
	private void displayDialog() throws Exception {
		dialog.setVisible(true);
	}

	/**
	 * Puts the main panel into the dialog window.
	 * 
	 */
	private void buildContent() throws Exception {

		// An empty options array is passed to the base class before its content pane is replaced.
		setOptions(new Object[0]);

		dialog.getContentPane().setLayout(new BorderLayout());
		// removeAll clears whatever the base class put in the content pane, leaving only the main
		// panel.
		dialog.getContentPane().removeAll();
		dialog.getContentPane().add(getMainPanel(),
				decodeString116(""));
		// Fixed at 420 by 350 pixels regardless of the size of the content.
		dialog.setSize(420, 350);

	}

	// Returns the current state of the Overwrite export option checkbox
	public boolean isOverwriteSelected() {
		// The component outlives the window, so this still reports the user's choice after the
		// dialog has closed.
		return getOverwriteCheckBox().isSelected();
	}

	// Returns the current state of the Include Data export option checkbox
	public boolean isIncludeDataSelected() {
		return getIncludeDataCheckBox().isSelected();
	}

	// Getter for optionsPanel
	private JPanel getOptionsPanel() {
		if (optionsPanel == null) {
			// A plain JPanel uses FlowLayout, so the four check boxes sit in one row in A to D
			// order.
			optionsPanel = new JPanel();
			optionsPanel.setBorder(BorderFactory.createTitledBorder(null,
					SnpResEditFrame.getMessage(decodeString116("")),
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			optionsPanel.add(getOptionCheckBoxA(), null);
			optionsPanel.add(getOptionCheckBoxB(), null);
			optionsPanel.add(getOptionCheckBoxC(), null);
			optionsPanel.add(getOptionCheckBoxD(), null);
		}
		return optionsPanel;
	}

	// Getter for optionCheckBoxA
	private JCheckBox getOptionCheckBoxA() {
		if (optionCheckBoxA == null) {
			optionCheckBoxA = new JCheckBox();
			optionCheckBoxA.setText(SnpResEditFrame
					.getMessage(decodeString116("")));
			// Loading the parameter here is a side effect that confirm relies on to write the
			// choice back.
			includeDataParam = SnpsUserParamList.getInstance().getUserParam(
					decodeString116(""));
			// A missing, null or empty value leaves the box unchecked, the JCheckBox default.
			if (includeDataParam != null
					&& includeDataParam.getValue() != null
					&& !includeDataParam.getValue().equals("")) {
				// A value equal to the decoded constant means unchecked unless the base-class flag
				// is set; any other non-empty value means checked.
				if (includeDataParam.getValue()
						.equals("")) {
					optionCheckBoxA.setSelected(false);
					if (branchFlag != 0) {
						optionCheckBoxA.setSelected(true);
					}
				} else {
					optionCheckBoxA.setSelected(true);
				}
			}
		}
		return optionCheckBoxA;
	}

	// Getter for optionCheckBoxB
	private JCheckBox getOptionCheckBoxB() {
		if (optionCheckBoxB == null) {
			optionCheckBoxB = new JCheckBox();
			optionCheckBoxB.setText(SnpResEditFrame
					.getMessage(decodeString116("")));
			// Same loading rule as getOptionCheckBoxA, stored in overwriteParam for confirm to
			// write back.
			overwriteParam = SnpsUserParamList.getInstance().getUserParam(
					decodeString116(""));
			if (overwriteParam != null && overwriteParam.getValue() != null
					&& !overwriteParam.getValue().equals("")) {
				if (overwriteParam.getValue()
						.equals("")) {
					optionCheckBoxB.setSelected(false);
					if (branchFlag != 0) {
						optionCheckBoxB.setSelected(true);
					}
				} else {
					optionCheckBoxB.setSelected(true);
				}
			}
		}
		return optionCheckBoxB;
	}

	// Getter for optionCheckBoxC
	private JCheckBox getOptionCheckBoxC() {
		if (optionCheckBoxC == null) {
			optionCheckBoxC = new JCheckBox();
			optionCheckBoxC.setText(SnpResEditFrame
					.getMessage(decodeString116("")));
			// Same loading rule as getOptionCheckBoxA, stored in paramC.
			paramC = SnpsUserParamList.getInstance().getUserParam(
					decodeString116(""));
			if (paramC != null && paramC.getValue() != null
					&& !paramC.getValue().equals("")) {
				if (paramC.getValue().equals("")) {
					optionCheckBoxC.setSelected(false);
					if (branchFlag != 0) {
						optionCheckBoxC.setSelected(true);
					}
				} else {
					optionCheckBoxC.setSelected(true);
				}
			}
		}
		return optionCheckBoxC;
	}

	// Getter for optionCheckBoxD
	private JCheckBox getOptionCheckBoxD() {
		if (optionCheckBoxD == null) {
			optionCheckBoxD = new JCheckBox();
			optionCheckBoxD.setText(SnpResEditFrame
					.getMessage(decodeString116("")));
			// Same loading rule as getOptionCheckBoxA, stored in paramD.
			paramD = SnpsUserParamList.getInstance().getUserParam(
					decodeString116(""));
			if (paramD != null && paramD.getValue() != null
					&& !paramD.getValue().equals("")) {
				if (paramD.getValue().equals("")) {
					optionCheckBoxD.setSelected(false);
					if (branchFlag != 0) {
						optionCheckBoxD.setSelected(true);
					}
				} else {
					optionCheckBoxD.setSelected(true);
				}
			}
		}
		return optionCheckBoxD;
	}

	// Returns the scenario collection selected for export
	public Vector getScenarios() {
		// After confirm this is the collected list; after cancel it is still the list passed to
		// the constructor, or the initial empty Vector for the other constructors.
		return scenarios;
	}

	// Accessors used by the action dispatcher
	static void dispatchConfirm(ScenarioExportDialog target, ActionEvent event) {
		// These package-private static helpers let the dispatcher reach private handlers and
		// buttons without making them public.
		target.handleConfirm(event);
	}

	static JButton cancelButtonOf(ScenarioExportDialog target) {
		return target.getCancelButton();
	}

	static void dispatchCancel(ScenarioExportDialog target, ActionEvent event) {
		target.handleCancel(event);
	}

	static JButton helpButtonOf(ScenarioExportDialog target) {
		return target.getHelpButton();
	}

	static void dispatchDirectoryChoice(ScenarioExportDialog target) {
		target.validateDirectory();
	}

	// XOR with a repeating five-value key
	private static String decodeString116(String encoded) {
		// An empty input returns an empty string, and applying the method twice gives back the
		// input, since XOR with the same key cancels itself.
		char[] letters = encoded.toCharArray();
		for (int index = 0; index < letters.length; index++) {
			// The key entry repeats every five characters, so index 7 uses the same entry as index
			// 2 because 7 % 5 == 2.
			letters[index] = (char) (letters[index] ^ switch (index % 5) {
			case 0 -> 120;
			case 1 -> 47;
			case 2 -> 22;
			case 3 -> 27;
			default -> 57;
			});
		}

		return new String(letters);
	}
}

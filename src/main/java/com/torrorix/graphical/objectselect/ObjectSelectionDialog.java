/*
 * Builds a dialog with three radio choices. When openSelectedObject runs, each choice opens a
 * ConnectedWizardDialog around a different panel: a new SnpModel in a ModelEditPanel, a new
 * SnpProject in a ProjectSetupFrame, or a ChoiceDialog for the project and folder picked in two
 * combo boxes. Every component is created lazily by a getter that caches it in a field. initialize
 * assembles them, registers the shared actionHandler, fills the project combo from the repository
 * and restores the check box from a user parameter. The repository connection, security connection
 * and security manager are static, so all instances share whatever was last passed to the
 * five-argument constructor or the setters.
 */
package com.torrorix.graphical.objectselect;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.graphical.component.ImagePanel;
import com.torrorix.graphical.fileimport.ChoiceDialog;
import com.torrorix.graphical.fileimport.ProjectSetupFrame;
import com.torrorix.graphical.modelwizard.ModelEditPanel;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.security.DwgSecurityManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

/**
 * used to create the MODEL WIZARD,NEW PROJECT WIZARD/FOLDER WIZARD.
 */
public class ObjectSelectionDialog extends JDialog {

	/**
	 * Loaded once, when the class is initialized. The bundle name goes through decodeString, as
	 * does every resource key, component name, font name and path used in this class.
	 */
	private static ResourceBundle labelBundle = ResourceBundle.getBundle(ObjectSelectionDialog.decodeString(""));

	/**
	 * Each component field starts null and is filled the first time its getter runs; every later
	 * call returns the same instance.
	 */
	private JCheckBox checkBox = null;
	private JComboBox folderCombo = null;
	private JComboBox projectCombo = null;
	private JPanel mainPanel = null;
	private JLabel titleLabel = null;
	private JLabel leftIconLabel = null;
	private JLabel rightIconLabel = null;
	private JLabel infoIconLabel = null;
	private JLabel hintLabel = null;
	private JLabel noteLabel = null;
	private JPanel buttonPanel = null;
	private JPanel spacerPanel = null;
	private JPanel contentPanel = null;
	private JRadioButton modelRadio = null;
	private JRadioButton projectRadio = null;
	private JRadioButton folderRadio = null;
	private JTextPane modelNote = null;
	private JTextPane projectNote = null;
	private JTextPane folderNote = null;
	
	/**
	 * message bundle
	 */
	private static ResourceBundle messageBundle = ResourceBundle.getBundle(ObjectSelectionDialog.decodeString(""));
	
	/**
	 * Action listener.
	 */
	ControlActionListener actionHandler = new ControlActionListener(this);
	/**
	 * Holds the three radios so that selecting one deselects the others. Because they share this
	 * group, at most one of the three isSelected checks in openSelectedObject can be true at a
	 * time.
	 */
	private ButtonGroup radioGroup = new ButtonGroup();
	/**
	 * Maps each name shown in projectCombo to the SnpProject it came from. Hashtable rejects null
	 * keys and values, so a project with a null name throws inside loadProjects and ends the load
	 * there. A duplicate name keeps only the last project, while the combo lists the name twice.
	 */
	private Map projectsByName = new Hashtable();
	/**
	 * Maps folder names to SnpFolder objects for the ChoiceDialog lookup. loadFolders clears only
	 * the combo, not this map, so a later folder with the same name overwrites the earlier entry.
	 */
	private Map foldersByName = new Hashtable();
	/**
	 * Shared by every instance and read through the static getters, so the value in use is
	 * whichever was set last.
	 */
	private static DwgConnectConnection repositoryConnection;
	private static DwgConnectConnection securityConnection;
	private static DwgSecurityManager securityManager;

	private JButton disableSelectorsButton = null;
	private JButton enableSelectorsButton = null;
	private FlowLayout buttonLayout = null;
	/**
	 * Added to mainPanel as the third BorderLayout child; its layout comes from getNoteLayout.
	 */
	private ImagePanel infoPanel = null;
	private FlowLayout noteLayout = null;
	private JPanel formPanel = null;
	
	/**
	 * Public, static flag read by the five-argument constructor, initialize, both loaders,
	 * onCheckStateChanged and openSelectedObject. It is flipped by the three-argument Frame
	 * constructor when SnpsObject.pendingCount is not zero.
	 */
	public static boolean skipChecks;
	/**
	 * This is the default constructor
	 */
	public ObjectSelectionDialog() {
		// Used by main. With no owner passed, initialize centres the dialog on whatever getOwner
		// returns.
		super();
		initialize();
	}
	/**
	 * @param owner
	 */
	public ObjectSelectionDialog(Dialog owner) {
		// This and the other constructors that do not call initialize build no content pane,
		// listeners or project list; components appear only when a getter is first called.
		super(owner);
	}
	/**
	 * @param owner
	 * @param title
	 */
	public ObjectSelectionDialog(Dialog owner, String title) {
		super(owner, title);
	}
	/**
	 * @param owner
	 * @param title
	 * @param modal
	 */
	public ObjectSelectionDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}
	/**
	 * @param owner
	 * @param modal
	 */
	public ObjectSelectionDialog(Dialog owner, boolean modal) {
		super(owner, modal);
	}
	/**
	 * @param owner
	 */
	public ObjectSelectionDialog(Frame owner) {
		super(owner);
	}
	/**
	 * @param owner
	 * @param repositoryConnection
	 * @param securityConnection
	 * @param securityManager
	 * @param showCheckBox
	 */
	public ObjectSelectionDialog(Frame owner,DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager,boolean showCheckBox) {
	
		// Copies the shared flag before initialize runs, so the later check uses the value from
		// before any changes made during initialization.
		super(owner);boolean skipChecks =  ObjectSelectionDialog.skipChecks;
		// getCheckBox creates and caches the box here, before initialize. Because initialize
		// reuses the same cached instance, the visibility set now survives.
		setCheckBoxVisible(showCheckBox);
		// The static connections and manager must be stored before initialize, because
		// loadProjects inside it passes them to GeneratedSnpProject.getObjectLst.
		ObjectSelectionDialog.repositoryConnection = repositoryConnection;
		ObjectSelectionDialog.securityConnection = securityConnection;
		ObjectSelectionDialog.securityManager = securityManager;
	
		initialize();
		// When the flag was set on entry, each dialog built through this constructor raises
		// SnpsObject.pendingCount by one.
		if (skipChecks) {
			SnpsObject.pendingCount ++;
		}
		
	}
	/**
	 * @param owner
	 * @param title
	 */
	public ObjectSelectionDialog(Frame owner, String title) {
		super(owner, title);
	}
	/**
	 * @param owner
	 * @param title
	 * @param modal
	 */
	public ObjectSelectionDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		// Flips the shared flag for every later dialog whenever pendingCount is nonzero. For
		// example, false becomes true, and a second such construction turns it back to false.
		boolean skipChecks =  ObjectSelectionDialog.skipChecks;
		if (SnpsObject.pendingCount != 0)
		     ObjectSelectionDialog.skipChecks = !skipChecks;
	}
	/**
	 * @param owner
	 * @param modal
	 */
	public ObjectSelectionDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	/**
	 * Disabling Project And Folder Combo Boxes When Radio Button for Model
	 * is Clicked
	 * 
	 * @param event
	 */
	private void onModelSelected(ActionEvent event) {
		// Model selection disables both combos. The catch hands errors to handleError, whose body
		// is empty, so any failure is dropped without notice.
		try {
			disableSelectors(event);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	/**
	 * Disabling Project And Folder Combo Boxes When Radio Button for Project is
	 * Clicked
	 * 
	 * @param event
	 */
	private void onProjectSelected(ActionEvent event) {
		// disableSelectorsOnCancel has the same effect as disableSelectors: both combos are
		// disabled.
		try {
			this.disableSelectorsOnCancel(event);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}

	/**
	 * Enabling Project and Folder Combo boxes
	 *
	 * @param event
	 */
	private void onFolderSelected(ActionEvent event) {
		// Selecting the folder radio is the only path that enables the two combos.
		try {
			enableSelectors(event);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}

	/**
	 * Combo Box with list of Projects has to be listened for any change using a
	 * Listener
	 * 
	 * @param event
	 */
	private void onProjectChanged(ItemEvent event) {
		try {
			// JComboBox sends an ItemEvent for both the item deselected and the item selected, so
			// one change in the project combo can reload the folders twice. The result is the same
			// either time.
			loadFolders(event);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}

	/**
	 * Check Box has to be listened for any change
	 * @param event
	 */
	private void onCheckToggled(ItemEvent event) {
		try {
			// Stores the new box state in the user parameter through onCheckStateChanged; a
			// missing parameter throws there and is dropped by handleError.
			onCheckStateChanged(event);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	 /**
	  * On Clicking OK,listen and open the Object selected
	  * @param event
	  */
	private void onOkClicked(ActionEvent event) {
		try {
			// user clicked OK
			openSelectedObject(event);
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	 /**
	  * Closing Dialog if the Cancel Button is clicked
	  * @param event
	  */
	private void onCancelClicked(ActionEvent event) {
		try {
			// Closing Dialog
			this.dispose();
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	/**
	 * This method initializes disableSelectorsButton
	 * 
	 * @return JButton
	 */
	private JButton getDisableSelectorsButton() {
		if (disableSelectorsButton == null) {
			try {
				disableSelectorsButton = new JButton();
				disableSelectorsButton.setName(ObjectSelectionDialog.decodeString(""));
				// Preferred, maximum and minimum size are all set to 89 by 25, so the button keeps
				// that size whatever its text length.
				disableSelectorsButton.setPreferredSize(new Dimension(89, 25));
				disableSelectorsButton.setText(labelBundle.getString(ObjectSelectionDialog.decodeString("")));
			    disableSelectorsButton.setMaximumSize(new Dimension(89, 25));
			    disableSelectorsButton.setMinimumSize(new Dimension(89, 25));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return disableSelectorsButton;
	}
	/**
	 * This method initializes enableSelectorsButton
	 * 
	 * @return JButton
	 */
	private JButton getEnableSelectorsButton() {
		if (enableSelectorsButton == null) {
			try {
				// Built like disableSelectorsButton. Both are added to buttonPanel, which lays
				// them out through getButtonLayout.
				enableSelectorsButton = new JButton();
				enableSelectorsButton.setName(ObjectSelectionDialog.decodeString(""));
				enableSelectorsButton.setPreferredSize(new Dimension(89, 25));
				enableSelectorsButton.setText(labelBundle.getString(ObjectSelectionDialog.decodeString("")));			
				enableSelectorsButton.setMaximumSize(new Dimension(89, 25));
			    enableSelectorsButton.setMinimumSize(new Dimension(89, 25));				
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return enableSelectorsButton;
	}
	/**
	 * This method initializes checkBox
	 * 
	 * @return JCheckBox
	 */
	private JCheckBox getCheckBox() {
		if (checkBox == null) {
			try {
				checkBox = new JCheckBox();
				// Its selected state is set from the user parameter in initialize and written back
				// to that parameter by onCheckStateChanged.
				checkBox.setName(ObjectSelectionDialog.decodeString(""));
				checkBox.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return checkBox;
	}
	/**
	 * This method initializes folderCombo
	 * 
	 * @return JComboBox
	 */
	private JComboBox getFolderCombo() {
		if (folderCombo == null) {
			try {
				folderCombo = new JComboBox();
				//folder combo has to be set disabled by default
				folderCombo.setName(ObjectSelectionDialog.decodeString(""));
				// Disabled because the model radio starts selected; only enableSelectors turns
				// this combo on.
				folderCombo.setEnabled(false);
				
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return folderCombo;
	}
	
	/**
	 * This method initializes projectCombo
	 * 
	 * @return JComboBox
	 */
	private JComboBox getProjectCombo() {
		if (projectCombo == null) {
			try {
				projectCombo = new JComboBox();
				//project combo has to be set disabled by default
				projectCombo.setName(ObjectSelectionDialog.decodeString(""));
				// Stays disabled, like the folder combo, until the folder radio calls
				// enableSelectors; it is still filled by loadProjects while disabled.
				projectCombo.setEnabled(false);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return projectCombo;
	}
    /**
     * This method initializes mainPanel
     * 
     * @return JPanel
     */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			try {
				// The field is assigned before the add calls below, so getMainPanel returns this
				// instance instead of recursing.
				mainPanel = new JPanel();
				mainPanel.setName(ObjectSelectionDialog.decodeString(""));
				mainPanel.setLayout(new BorderLayout());
				// Three children go into the BorderLayout under region names produced by
				// decodeString: the buttons, the form and the info image panel.
				getMainPanel().add(getButtonPanel(), ObjectSelectionDialog.decodeString(""));
				getMainPanel().add(getFormPanel(), ObjectSelectionDialog.decodeString(""));
				getMainPanel().add(getInfoPanel(), ObjectSelectionDialog.decodeString(""));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return mainPanel;
	}
	/**
	 * This method initializes titleLabel
	 * 
	 * @return JLabel
	 */
	private JLabel getTitleLabel() {
		if (titleLabel == null) {
			try {
				titleLabel = new JLabel();
				titleLabel.setName(ObjectSelectionDialog.decodeString(""));
				// Bold, 14 point, against 11 point plain for the three note panes.
				titleLabel.setFont(new Font(ObjectSelectionDialog.decodeString(""), Font.BOLD, 14));
				titleLabel.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return titleLabel;
	}
	/**
	 * This method initializes leftIconLabel
	 * 
	 * @return JLabel
	 */
	private JLabel getLeftIconLabel() {
		if (leftIconLabel == null) {
			try {
				leftIconLabel = new JLabel();
				leftIconLabel.setName(ObjectSelectionDialog.decodeString(""));
				leftIconLabel.setIconTextGap(4);
				
				leftIconLabel.setText("");
				leftIconLabel.setVerticalTextPosition(SwingConstants.CENTER);
				// The icon is loaded from a class-path resource relative to this class; any
				// failure here only reaches the empty handleError.
				leftIconLabel.setIcon(new ImageIcon(getClass().getResource(ObjectSelectionDialog.decodeString(""))));
			    leftIconLabel.setVerticalAlignment(SwingConstants.CENTER);
			    } catch (Throwable exception) {
				handleError(exception);
			}
		}
		return leftIconLabel;
	}
	/**
	 * This method initializes rightIconLabel
	 * 
	 * @return JLabel
	 */
	private JLabel getRightIconLabel() {
		if (rightIconLabel == null) {
			try {
				rightIconLabel = new JLabel();
				rightIconLabel.setName(ObjectSelectionDialog.decodeString(""));
				rightIconLabel.setIconTextGap(4);
				rightIconLabel.setText("");
				rightIconLabel.setVerticalTextPosition(SwingConstants.CENTER);
				rightIconLabel.setIcon(new ImageIcon(getClass().getResource(ObjectSelectionDialog.decodeString(""))));
				rightIconLabel.setVerticalAlignment(SwingConstants.CENTER);	
				} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return rightIconLabel;
	}
	/**
	 * This method initializes infoIconLabel
	 * 
	 * @return JLabel
	 */
	private JLabel getInfoIconLabel() {
		if (infoIconLabel == null) {
			try {
				infoIconLabel = new JLabel();
				infoIconLabel.setName(ObjectSelectionDialog.decodeString(""));
				// Sits in column 0 of the folder radio's row, as the left and right icon labels do
				// for the model and project rows.
				infoIconLabel.setIcon(new ImageIcon(getClass().getResource(ObjectSelectionDialog.decodeString(""))));
				infoIconLabel.setToolTipText("");
				infoIconLabel.setText("");
				
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return infoIconLabel;
	}
	/**
	 * This method initializes hintLabel
	 * 
	 * @return JLabel
	 */
	private JLabel getHintLabel() {
		if (hintLabel == null) {
			try {
				hintLabel = new JLabel();
				hintLabel.setName(ObjectSelectionDialog.decodeString(""));
				hintLabel.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return hintLabel;
	}
	/**
	 * This method initializes noteLabel
	 * 
	 * @return JLabel
	 */
	private JLabel getNoteLabel() {
		if (noteLabel == null) {
			try {
				noteLabel = new JLabel();
				noteLabel.setName(ObjectSelectionDialog.decodeString(""));
				noteLabel.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return noteLabel;
	}
	/**
	 * This method initializes buttonPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			try {
				buttonPanel = new JPanel();
				buttonPanel.setName(ObjectSelectionDialog.decodeString(""));
				buttonPanel.setLayout(getButtonLayout());
				// Adds the enable button first and the disable button second, using each button's
				// name as the constraint. The FlowLayout keeps that order, pushed to the right
				// edge.
				getButtonPanel()
					.add(getEnableSelectorsButton(), getEnableSelectorsButton().getName());
				getButtonPanel()
					.add(getDisableSelectorsButton(), getDisableSelectorsButton().getName());
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return buttonPanel;
	}
	/**
	 * This method initializes spacerPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getSpacerPanel() {
		if (spacerPanel == null) {
			try {
				spacerPanel = new JPanel();
				spacerPanel.setName(ObjectSelectionDialog.decodeString(""));
				// An empty panel with no layout. In the form grid it takes up spare width and
				// height at the bottom row.
				spacerPanel.setLayout(null);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return spacerPanel;
	}
	/**
	 * This method initializes buttonLayout
	 * 
	 * @return FlowLayout
	 */
	private FlowLayout getButtonLayout() {
		// Creates a new layout on every call, so each panel that uses it gets its own instance.
		FlowLayout buttonLayout = null;
		try {
			buttonLayout = new FlowLayout();
			buttonLayout.setAlignment(FlowLayout.RIGHT);
		} catch (Throwable exception) {
			handleError(exception);
		}
		return buttonLayout;
	}
	/**
	 * This method initializes contentPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getContentPanel() {
		if (contentPanel == null) {
			try {
				contentPanel = new JPanel();
				contentPanel.setName(ObjectSelectionDialog.decodeString(""));
				// Another empty filler; its weights in the form grid let it absorb extra space in
				// row 12.
				contentPanel.setLayout(null);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return contentPanel;
	}
	/**
	 * This method initializes infoPanel
	 * 
	 * @return ImagePanel
	 */
	private ImagePanel getInfoPanel() {
		if (infoPanel == null) {
			try {
				infoPanel = new ImagePanel();
				infoPanel.setName(ObjectSelectionDialog.decodeString(""));
				infoPanel.setLayout(getNoteLayout());
				infoPanel.setMode(0);
				// The path comes from decodeString, like every other resource location in this
				// class.
				infoPanel.setPath(ObjectSelectionDialog.decodeString(""));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return infoPanel;
	}

	/**
	 * Left-aligned flow with 8 pixels between items horizontally and 6 vertically.
	 */
	private FlowLayout getNoteLayout() {
		FlowLayout noteLayout = null;
		try {
			noteLayout = new FlowLayout();
			noteLayout.setAlignment(FlowLayout.LEFT);
			noteLayout.setVgap(6);
			noteLayout.setHgap(8);
		} catch (Throwable exception) {
			handleError(exception);
		}
		return noteLayout;
	}

	/**
	 * This method initializes modelRadio
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getModelRadio() {
		if (modelRadio == null) {
			try {
				modelRadio = new JRadioButton();
				modelRadio.setName(ObjectSelectionDialog.decodeString(""));
				// Model is the default choice, which matches both combos starting disabled.
				modelRadio.setSelected(true);
				modelRadio.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));
				// Joining the group on creation means any code path that builds the radio also
				// enforces the one-selection rule.
				radioGroup.add(modelRadio);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return modelRadio;
	}


	/**
	 * This method initializes projectRadio
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getProjectRadio() {
		if (projectRadio == null) {
			try {
				projectRadio = new JRadioButton();
				projectRadio.setName(ObjectSelectionDialog.decodeString(""));
				projectRadio.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));
				radioGroup.add(projectRadio);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return projectRadio;
	}
	/**
	 * This method initializes folderRadio
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getFolderRadio() {
		if (folderRadio == null) {
			try {
				folderRadio = new JRadioButton();
				folderRadio.setName(ObjectSelectionDialog.decodeString(""));
				folderRadio.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));
				radioGroup.add(folderRadio);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return folderRadio;
	}
	/**
	 * This method initializes modelNote
	 * 
	 * @return JTextPane
	 */
	private JTextPane getModelNote() {
		if (modelNote == null) {
			try {
				modelNote = new JTextPane();
				modelNote.setName(ObjectSelectionDialog.decodeString(""));
				// Non-opaque so the form background shows through. setRequestFocusEnabled(false)
				// keeps mouse clicks from moving focus into the note.
				modelNote.setOpaque(false);
				modelNote.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));
			    modelNote.setRequestFocusEnabled(false);
			    modelNote.setFont(new Font(ObjectSelectionDialog.decodeString(""), Font.PLAIN, 11));

			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return modelNote;
	}
	/**
	 * This method initializes projectNote
	 * 
	 * @return JTextPane
	 */
	private JTextPane getProjectNote() {
		if (projectNote == null) {
			try {
				projectNote = new JTextPane();
				projectNote.setName(ObjectSelectionDialog.decodeString(""));
				projectNote.setOpaque(false);				
				projectNote.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));
			    projectNote.setRequestFocusEnabled(false);
			    projectNote.setFont(new Font(ObjectSelectionDialog.decodeString(""), Font.PLAIN, 11));

				} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return projectNote;
	}
	/**
	 * This method initializes folderNote
	 * 
	 * @return JTextPane
	 */
	private JTextPane getFolderNote() {
		if (folderNote == null) {
			try {
				folderNote = new JTextPane();
				folderNote.setName(ObjectSelectionDialog.decodeString(""));
				folderNote.setOpaque(false);			
				folderNote.setText(messageBundle.getString(ObjectSelectionDialog.decodeString("")));			
				folderNote.setRequestFocusEnabled(false);
				folderNote.setFont(new Font(ObjectSelectionDialog.decodeString(""), Font.PLAIN, 11));
			   
							} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return folderNote;
	}

	/**
	 * These getters feed the static fields into loadProjects and every object and wizard built in
	 * openSelectedObject.
	 */
	public static DwgConnectConnection getRepositoryConnection() {
		return repositoryConnection;
	}
	public static DwgConnectConnection getSecurityConnection() {
		return securityConnection;
	}
	public static DwgSecurityManager getSecurityManager() {
		return securityManager;
	}
	/**
	 * This method initializes formPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	
	private JPanel getFormPanel() {
		// The grid uses columns 0 to 2 and rows 0 to 13. Row 0 holds the title; rows 1, 3 and 5
		// pair an icon in column 0 with a radio in column 1; rows 2, 4 and 6 hold the notes. Rows
		// 7 to 11 hold the hint, project combo, note label, folder combo and check box. Rows 12
		// and 13 hold the fillers.
		if (formPanel == null) {
			try {
				formPanel = new JPanel();
				formPanel.setName(ObjectSelectionDialog.decodeString(""));
				formPanel.setLayout(new GridBagLayout());
				
				/* title label */
				GridBagConstraints titleLabelGridBagConstraint = new GridBagConstraints();
				titleLabelGridBagConstraint.gridx = 0;
				titleLabelGridBagConstraint .gridy = 0;
				titleLabelGridBagConstraint .gridwidth = 3;
				titleLabelGridBagConstraint .fill = GridBagConstraints.HORIZONTAL;
				titleLabelGridBagConstraint .anchor = GridBagConstraints.WEST;
				titleLabelGridBagConstraint .insets = new java.awt.Insets(12, 12, 12, 0);
				// Safe to call getFormPanel here because the field was assigned just above, so no
				// second panel is built.
				getFormPanel().add(getTitleLabel(), titleLabelGridBagConstraint );
				/* radio Model */
				GridBagConstraints modelRadioGridBagConstraint = new GridBagConstraints();
				modelRadioGridBagConstraint.gridx = 1;
				modelRadioGridBagConstraint.gridy = 1;
				modelRadioGridBagConstraint.gridwidth =2;
				modelRadioGridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
				modelRadioGridBagConstraint.anchor = GridBagConstraints.WEST;
				modelRadioGridBagConstraint.insets = new java.awt.Insets(0, 2, 0, 0);
				getFormPanel().add(getModelRadio(), modelRadioGridBagConstraint);
				/* left Icon Label*/
				GridBagConstraints leftIconLabelGridBagConstraint  = new GridBagConstraints();
				leftIconLabelGridBagConstraint .gridx = 0;
				leftIconLabelGridBagConstraint .gridy = 1;
				leftIconLabelGridBagConstraint .gridwidth =2;
				leftIconLabelGridBagConstraint .anchor = GridBagConstraints.WEST;
				// The 30-pixel left inset indents the icon; the same inset is used for the other
				// two icon labels.
				leftIconLabelGridBagConstraint .insets = new java.awt.Insets(0,30 , 0, 0);
				getFormPanel().add(getLeftIconLabel(), leftIconLabelGridBagConstraint );
				/* project Radio*/
				GridBagConstraints projectRadioGridBagConstraint = new GridBagConstraints();
				projectRadioGridBagConstraint.gridx = 1;
				projectRadioGridBagConstraint.gridy = 3;
				projectRadioGridBagConstraint.gridwidth = 2;
				projectRadioGridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
				projectRadioGridBagConstraint.anchor = GridBagConstraints.WEST;
				projectRadioGridBagConstraint.insets = new java.awt.Insets(0, 2, 0, 0);
				getFormPanel().add(getProjectRadio(), projectRadioGridBagConstraint );
				/* folder radio*/
				GridBagConstraints componentRadioGridBagConstraint = new GridBagConstraints();
				componentRadioGridBagConstraint.gridx = 1;
				componentRadioGridBagConstraint.gridy = 5;
				componentRadioGridBagConstraint.gridwidth= 2;
				componentRadioGridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
				componentRadioGridBagConstraint.anchor = GridBagConstraints.WEST;
				componentRadioGridBagConstraint.insets = new java.awt.Insets(0, 2, 0, 0);
				getFormPanel().add(getFolderRadio(), componentRadioGridBagConstraint);
				/* model Note*/
				GridBagConstraints modelNoteGridBagConstraint = new GridBagConstraints();
				modelNoteGridBagConstraint.gridx = 1;
				modelNoteGridBagConstraint.gridy = 2;
				modelNoteGridBagConstraint.gridwidth = 2;
				modelNoteGridBagConstraint.fill = GridBagConstraints.BOTH;
				modelNoteGridBagConstraint.anchor = GridBagConstraints.WEST;
				// weightx 1 on the notes and combos lets them take the extra width when the dialog
				// grows, while the icons keep their natural size.
				modelNoteGridBagConstraint.weightx = 1;
				modelNoteGridBagConstraint.insets = new java.awt.Insets(0, 0, 4, 12);
				getFormPanel().add(getModelNote(), modelNoteGridBagConstraint);
				/* right icon Label*/
				GridBagConstraints rightIconLabelGridBagConstraint = new GridBagConstraints();
				rightIconLabelGridBagConstraint.gridx= 0;
				rightIconLabelGridBagConstraint.gridy = 3;
				rightIconLabelGridBagConstraint.anchor = GridBagConstraints.WEST;
				rightIconLabelGridBagConstraint.insets = new java.awt.Insets(0, 30, 0, 0);
				getFormPanel().add(getRightIconLabel(), rightIconLabelGridBagConstraint);
				/* project note */
				GridBagConstraints projectNoteGridBagConstraint = new GridBagConstraints();
				projectNoteGridBagConstraint.gridx = 1;
				projectNoteGridBagConstraint.gridy = 4;
				projectNoteGridBagConstraint.gridwidth = 2;
				projectNoteGridBagConstraint.fill = GridBagConstraints.BOTH;			
				projectNoteGridBagConstraint.weightx = 1;
				projectNoteGridBagConstraint.insets = new java.awt.Insets(0, 0, 4, 12);
				getFormPanel().add(getProjectNote(), projectNoteGridBagConstraint);
				/* info icon label*/
				GridBagConstraints infoIconLabelGridBagConstraint = new GridBagConstraints();
				infoIconLabelGridBagConstraint.gridx=0; 
				infoIconLabelGridBagConstraint.gridy = 5;
				infoIconLabelGridBagConstraint.gridwidth =2;
				infoIconLabelGridBagConstraint.anchor = GridBagConstraints.WEST;
				infoIconLabelGridBagConstraint.insets = new java.awt.Insets(0, 30, 0, 0);
				getFormPanel().add(getInfoIconLabel(), infoIconLabelGridBagConstraint);
				/* folder Note */
				GridBagConstraints componentNoteGridBagConstraint = new GridBagConstraints();
				componentNoteGridBagConstraint.gridx = 1;
				componentNoteGridBagConstraint.gridy =6; 
				componentNoteGridBagConstraint.gridwidth=2;
				componentNoteGridBagConstraint.fill = GridBagConstraints.BOTH; 
				componentNoteGridBagConstraint.anchor = GridBagConstraints.WEST;
				componentNoteGridBagConstraint.weightx = 1; 
				componentNoteGridBagConstraint.insets = new java.awt.Insets(0, 0, 0, 12);
				getFormPanel().add(getFolderNote(), componentNoteGridBagConstraint);
				/*spacer panel*/	
				GridBagConstraints spacerPanelGridBagConstraint  = new GridBagConstraints();
				spacerPanelGridBagConstraint.gridx = 0;
				spacerPanelGridBagConstraint.gridy = 13;
				spacerPanelGridBagConstraint.gridwidth = 3;
				spacerPanelGridBagConstraint.fill = GridBagConstraints.BOTH;
				spacerPanelGridBagConstraint.weightx = 1;
				// Rows 12 and 13 are the only ones with weighty, so extra height goes to these two
				// fillers instead of spreading the controls apart.
				spacerPanelGridBagConstraint.weighty = 1;
				spacerPanelGridBagConstraint.insets = new java.awt.Insets(4, 4, 4, 4);
				getFormPanel().add(getSpacerPanel(), spacerPanelGridBagConstraint);
				/*hint label */
				GridBagConstraints hintLabelGridBagConstraint = new GridBagConstraints();
				hintLabelGridBagConstraint.gridx = 1;
				hintLabelGridBagConstraint.gridy = 7;
				hintLabelGridBagConstraint.anchor = GridBagConstraints.WEST;
				hintLabelGridBagConstraint.insets = new java.awt.Insets(0, 4, 0, 0);
				getFormPanel().add(getHintLabel(), hintLabelGridBagConstraint);
				/* project combo */
				GridBagConstraints projectComboGridBagConstraint = new GridBagConstraints();
				projectComboGridBagConstraint.gridx = 1;
				projectComboGridBagConstraint.gridy = 8;
				projectComboGridBagConstraint.gridwidth = 2;
				projectComboGridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
				projectComboGridBagConstraint.weightx =1;
				projectComboGridBagConstraint.insets = new java.awt.Insets(0, 4, 2, 12);
				getFormPanel().add(getProjectCombo(), projectComboGridBagConstraint);
				/*note label */
				GridBagConstraints noteLabelGridBagConstraint = new GridBagConstraints();
				noteLabelGridBagConstraint.gridx =1;
				noteLabelGridBagConstraint.gridy = 9;
				noteLabelGridBagConstraint.anchor = GridBagConstraints.WEST;
				noteLabelGridBagConstraint.insets =new java.awt.Insets(0, 4, 0, 0);
				getFormPanel().add(getNoteLabel(), noteLabelGridBagConstraint);
				/* folder combo */
				GridBagConstraints formComponentComboGridBagConstraint = new GridBagConstraints();
				formComponentComboGridBagConstraint.gridx = 1; 
				formComponentComboGridBagConstraint.gridy = 10; 
				formComponentComboGridBagConstraint.gridwidth = 2;
				formComponentComboGridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
				formComponentComboGridBagConstraint.weightx = 1;
				formComponentComboGridBagConstraint.insets = new java.awt.Insets(0, 4, 4, 12);
				getFormPanel().add(getFolderCombo(), formComponentComboGridBagConstraint);
				/* check Box */
				GridBagConstraints checkBoxGridBagConstraint  = new GridBagConstraints();
				checkBoxGridBagConstraint.gridx= 1;
				checkBoxGridBagConstraint.gridy= 11;
				checkBoxGridBagConstraint.gridwidth= 2;
				checkBoxGridBagConstraint.fill= GridBagConstraints.HORIZONTAL;
				
				checkBoxGridBagConstraint.insets = new java.awt.Insets(4, 4, 4, 4);
				getFormPanel().add(getCheckBox(), checkBoxGridBagConstraint);
				/* empty filling panel*/
				GridBagConstraints contentPanelGridBagConstraint = new GridBagConstraints();
				contentPanelGridBagConstraint.gridx = 2;
				contentPanelGridBagConstraint.gridy = 12;
				contentPanelGridBagConstraint.fill = GridBagConstraints.BOTH; 
				contentPanelGridBagConstraint.weightx = 1;  
				contentPanelGridBagConstraint.weighty = 1;
				contentPanelGridBagConstraint.insets = new java.awt.Insets(4, 4, 4, 4);
				getFormPanel().add(getContentPanel(), contentPanelGridBagConstraint);
				/* setting border*/
				javax.swing.border.EtchedBorder etchedBorder;
				javax.swing.border.EmptyBorder emptyBorder;
				etchedBorder = new javax.swing.border.EtchedBorder();
				// The negative insets of -1 at the top and -2 on left and right draw the etched
				// line slightly outside the panel's normal edge.
				emptyBorder = new javax.swing.border.EmptyBorder(-1,-2,0,-2);
				javax.swing.border.CompoundBorder compoundBorder;
				compoundBorder = new javax.swing.border.CompoundBorder(emptyBorder, etchedBorder);
				formPanel.setBorder(compoundBorder);	
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return formPanel;
	}
	/**
	 * Error Handler
	 * @param exception
	 */
	private void handleError(Throwable exception) {

	}

	/**
	 * One actionHandler receives the events of all seven components: action events from the radios
	 * and buttons, item events from the project combo and the check box.
	 */
	private void registerListeners() throws Exception {
		
		// Tracks actions on the
		// modelRadio component.
		this.getModelRadio().addActionListener(this.actionHandler);

		// Tracks actions on the
		// projectRadio component.
		this.getProjectRadio().addActionListener(this.actionHandler);
		// Tracks actions on the
		// folderRadio component.
		this.getFolderRadio().addActionListener(this.actionHandler);
		//Tracks change in the project combo box
		this.getProjectCombo().addItemListener(this.actionHandler);
		//Tracks state of CheckBox -> selected or not
		this.getCheckBox().addItemListener(this.actionHandler);	
		//Tracks clicks on Enable Selectors Button
		this.getEnableSelectorsButton().addActionListener(this.actionHandler);
		//Tracks clicks on Disable Selectors Button
		this.getDisableSelectorsButton().addActionListener(this.actionHandler);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
			try {
				this.setName(ObjectSelectionDialog.decodeString(""));
				// Closing the window disposes the dialog instead of only hiding it, the same as
				// onCancelClicked does.
				this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				// Fixed size of 445 by 431 pixels; this must be set before the centring below,
				// which uses getWidth and getHeight.
				this.setSize(445, 431);
				this.setTitle(labelBundle.getString(ObjectSelectionDialog.decodeString("")));
				// Calling getMainPanel here builds the whole component tree through the chained
				// lazy getters.
				this.setContentPane(getMainPanel());
		
				// Listeners are registered before loadProjects. As a result, the first addItem on
				// the empty project combo selects that item, fires an ItemEvent, and loads its
				// folders automatically.
				this.registerListeners();
			} catch (Throwable e) {
				handleError(e);
			}
		// Runs outside the try above because loadProjects catches its own exceptions.
		loadProjects();		
		/*
		retrieve the User Parameter from the user parameter list,
		check its value and set the checkbox accordingly
		*/
		SnpsUserParam param =
					SnpsUserParamList.getInstance().getUserParam(
						ObjectSelectionDialog.decodeString("")	);
		// With no parameter, or a parameter with no value, the box keeps its default unticked
		// state.
		if (param != null
			&& param.getValue() != null) {
			// When the stored value equals this literal, the box is ticked unless skipChecks is
			// set. Any other value clears the box.
			if (param.getValue().equals(""))
			{
				this.getCheckBox().setSelected(true);
				if (ObjectSelectionDialog.skipChecks)
				    this.getCheckBox().setSelected(false);
			}else
				this.getCheckBox().setSelected(false);
		}
		
		//center the dialog
		int horizontalCenter = getOwner().getWidth()/2;
		int verticalCenter	= getOwner().getHeight()/2;
		this.setLocation(	
			horizontalCenter - (this.getWidth()/2) + new Double(
				getOwner().getLocationOnScreen().getX()).intValue(),
			verticalCenter - (this.getHeight()/2) + new Double(
				getOwner().getLocationOnScreen().getY()).intValue());
	}
	
	/**
	 * Asks GeneratedSnpProject for the project list using the shared connections and manager. Each
	 * project's name goes into the combo and the project into projectsByName.
	 */
	public void loadProjects() {
		// Any exception, including a null list, ends the load silently; entries added before the
		// failure stay in place.
		try{
			Vector list = GeneratedSnpProject.getObjectLst(null,
													   getRepositoryConnection(),
													   getSecurityConnection(),
													   getSecurityManager(),
													   ObjectSelectionDialog.decodeString(""));
			// with skipChecks the first entry is read without checking the size
			for (int i=0; (ObjectSelectionDialog.skipChecks && i == 0) ||i < list.size(); i++) {
				projectsByName.put(((SnpProject)list.elementAt(i)).getProjectName(),list.elementAt(i));
				this.getProjectCombo().addItem(((SnpProject)list.elementAt(i)).getProjectName());
			}
		}catch(Exception e){
			
		}
		
		
	}
	/**
	 * Ignore Actions
	 */
	public void onActionIgnored(ActionEvent event) {
	
	}
	
	/**
	 * This is used to Open the corresponding object selected, when user clicks
	 * OK. First we check the corressponding RADIO Button choice and then
	 * perform the action
	 */
	public void openSelectedObject(ActionEvent event) {
		// Reads the shared flag once, so every later branch in this call sees the same value.
		boolean skipChecks = ObjectSelectionDialog.skipChecks;
		/*
		 * MODEL RADIO Selected, See if the connection has Authorization
		 */

		if (getModelRadio().isSelected()) {

			try {
				// The model gets both connections before getSecurityToken is asked for a method,
				// since the lookup runs against this configured object.
				SnpModel modelNew =
					new SnpModel(getSecurityManager());

				modelNew.setRepositoryConnection(getRepositoryConnection());
				modelNew.setSecurityConnection(getSecurityConnection());

				// Looks up the security method for this model through two decoded keys and the
				// model's identifiers. A null result means no method is defined.
				SnpMethod method =   modelNew.getSecurityToken().getMethodByObject(
										ObjectSelectionDialog.decodeString(""),
									    ObjectSelectionDialog.decodeString(""),
										modelNew.getObjectIdentfiers());
				/*
				 * If there is no method, security is not activated: go on
				 */
				if (method == null || method.isAuthorized())
				  {
					ModelEditPanel modelEditPanel = new ModelEditPanel(modelNew);
					ConnectedWizardDialog connectedwizardDialog =
						new ConnectedWizardDialog(
							this,
							getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityManager(),
							modelEditPanel );
					// Without skipChecks, showing the wizard ends the call here. With skipChecks,
					// control goes on to the message below.
					connectedwizardDialog.show();
					if (!skipChecks)
						return ;
				  }
				
				//	Produce a message, stating no authorization
				JOptionPane.showMessageDialog(this,
											messageBundle.getString(ObjectSelectionDialog.decodeString("")),
											messageBundle.getString(ObjectSelectionDialog.decodeString("")),
											JOptionPane.INFORMATION_MESSAGE);
				//	So disable the radio
				this.getModelRadio().setEnabled(false);
				return ;
			} catch (Exception e) {
				// Without skipChecks, an exception ends the call. With it, control goes on to the
				// project check, which cannot match because the radios share one group.
				if (!skipChecks)
					return ;
			}
		}

		/*
		 * PROJECT RADIO SELECTED SEE if you have AUTHORIZATION
		 */
		// Projects Radio Button Selected
		if (getProjectRadio().isSelected())
			{
			
				try {
					// Same pattern as the model branch, but with a new SnpProject and a
					// ProjectSetupFrame as the wizard content.
					SnpProject projectNew =
						new SnpProject(getSecurityManager());
					projectNew.setRepositoryConnection(getRepositoryConnection());
					projectNew.setSecurityConnection(getSecurityConnection());

					SnpMethod method =  projectNew.getSecurityToken().getMethodByObject(
																		ObjectSelectionDialog.decodeString(""),
																		ObjectSelectionDialog.decodeString(""),
																		projectNew.getObjectIdentfiers());

					/*
					 * If there is no method, security is not activated: go on
					 */
					if (method == null || method.isAuthorized())
				  	   {
						// The unsaved SnpProject goes straight into the setup frame, wrapped like
						// the model panel in a ConnectedWizardDialog that carries the shared
						// connections.
						ProjectSetupFrame projectSetupFrame = new ProjectSetupFrame(projectNew);
					
						ConnectedWizardDialog projConnectedwizardDialog =
							new ConnectedWizardDialog(
								this,
								getRepositoryConnection(),
								getSecurityConnection(),
								getSecurityManager(),
								projectSetupFrame );
						projConnectedwizardDialog.show();
						// As in the model branch, only skipChecks lets control continue to the
						// message and the disabling of the project radio.
						if (!skipChecks)
							return ;
					   }

					//	Produce a message, stating no authorization
					JOptionPane.showMessageDialog(this,
											messageBundle.getString(ObjectSelectionDialog.decodeString("")),
											messageBundle.getString(ObjectSelectionDialog.decodeString("")),
											JOptionPane.INFORMATION_MESSAGE);
					//	So disable the radio
					this.getProjectRadio().setEnabled(false);
					// The project radio stays disabled for the rest of this dialog's life; nothing
					// in this class enables it again.
					return ;
				} catch (Exception e) {
					// Mirrors the model branch: the call ends unless skipChecks is set.
					if (!skipChecks)
						return ;
				}
			}

			// Folder radio Button Selected
			if (getFolderRadio().isSelected())
			{
				
				// The selected names are looked up in the two maps. If either combo has no
				// selection, Hashtable.get(null) throws, and onOkClicked passes that to
				// handleError.
				ChoiceDialog choiceDialog = new ChoiceDialog(
					 (DwgObject)(projectsByName.get(this.getProjectCombo()
						.getSelectedItem())),
					 (DwgObject)foldersByName.get (this
						.getFolderCombo().getSelectedItem()));
			 	
			 	// The ChoiceDialog is wrapped like the other two wizards, with this dialog as
			 	// owner and the shared connections and manager.
			 	ConnectedWizardDialog connectedwizardDialog =
									new ConnectedWizardDialog(
										this,
										getRepositoryConnection(),
										getSecurityConnection(),
										getSecurityManager(),
										choiceDialog );
			 	
			 	connectedwizardDialog.show();
			   
		   }
	}
	
	/***
	 * Stores the state of the check box in the user parameter
	 * @param event
	 */

	public void onCheckStateChanged(ItemEvent event) {
		
				   // A missing parameter throws here; when the call comes through onCheckToggled,
				   // handleError drops the exception.
				   SnpsUserParam param =
							SnpsUserParamList.getInstance().getUserParam(
								ObjectSelectionDialog.decodeString("")	);
					   // A ticked box writes the first value and returns, unless skipChecks is
					   // set, in which case the second write below overwrites it. An unticked box
					   // writes only the second value.
					   if(getCheckBox().isSelected())
					   {
					   		param.setValue("");
			   		 	
						   if (!ObjectSelectionDialog.skipChecks)
							   return ; 
					   }
					   param.setValue("");
		
	}
	
    /*
	Load Folders corresponding to the selected Project
	*/
    public void  	loadFolders(ItemEvent event)
	{
		     // Cleared first so that folders of the previously selected project never remain
		     // listed.
		     this.getFolderCombo().removeAllItems();
		     try{
		     	// If nothing is selected the lookup gives null, and the next line's exception
		     	// leaves the folder combo empty.
		     	SnpProject proj = (SnpProject)(projectsByName.get(this.getProjectCombo().getSelectedItem()));
		     	Vector list	= proj.getLinkProjectFolder().getInstanceLst();
		     	proj.getLinkProjectFolder().setInstanceRetrieve(true);
		     	// with skipChecks the first entry is read without checking the size
		     	for (int i=0; (ObjectSelectionDialog.skipChecks && i == 0) || i < list.size(); i++) {
		     		foldersByName.put( 
		     				((SnpFolder)list.elementAt(i)).getFolderName(),
		     				list.elementAt(i));
			     	this.getFolderCombo().addItem(((SnpFolder)list.elementAt(i)).getFolderName());
		     	}
		     }catch(Exception e){
		     	
		     }

	}
	
	

	/**
	Disabling Project and Folder Combo Boxes.
	*/
	
	public void  	disableSelectors(ActionEvent event)
	{

		     // Called for the model radio. It leaves the combo contents alone, so a later switch
		     // to folder shows the earlier selection again.
		     this.getProjectCombo().setEnabled(false);
			 this.getFolderCombo().setEnabled(false);
			  
	}
	
    /*
	Disabling Project and Folder Combo Boxes.
	*/	public void  	disableSelectorsOnCancel(ActionEvent event){		
		
		     // Same effect as disableSelectors; used by the project radio.
		     this.getProjectCombo().setEnabled(false);
			 this.getFolderCombo().setEnabled(false);
			  
	}	
	/**
	 * Enabling Project and Folder Combo Boxes.
	 */
	public void  	enableSelectors(ActionEvent event)
	{
			
		     // Lets the user choose a project and folder for the ChoiceDialog built in
		     // openSelectedObject.
		     this.getProjectCombo().setEnabled(true);
			 this.getFolderCombo().setEnabled(true);
			  
	}
	/**
	 * Starts the dialog on its own, using the default constructor, so the static connections are
	 * whatever was set before, or null.
	 */
	public static void main(String[] args) {
		// Make Dialog		
		ObjectSelectionDialog aObjectSelectionDialog;

		try {
			aObjectSelectionDialog = new ObjectSelectionDialog();
			// Because the dialog is modal, show blocks until it closes. The resize by the window
			// insets and the second setVisible run only after that.
			aObjectSelectionDialog.setModal(true);
			aObjectSelectionDialog.addWindowListener(new ExitOnWindowCloseAdapter());
			aObjectSelectionDialog.show();
			Insets insets = aObjectSelectionDialog.getInsets();
			aObjectSelectionDialog.setSize(
				aObjectSelectionDialog.getWidth() + insets.left + insets.right,
				aObjectSelectionDialog.getHeight() + insets.top + insets.bottom);
			aObjectSelectionDialog.setVisible(true);
		} catch (Throwable exception) {
			// The decoded message goes to standard error, while the stack trace goes to standard
			// output.
			System.err.println(ObjectSelectionDialog.decodeString(""));
			exception.printStackTrace(System.out);

		}
	}
   /**
	* Accessor for the property repositoryConnection.
	* 
	* @param repositoryConnection The value to
	*                             repository
	*/
   public static void setRepositoryConnection(DwgConnectConnection repositoryConnection) {
	   // Changes the connection for every instance. It takes effect at the next loadProjects or OK
	   // action, not on combos that are already filled.
	   ObjectSelectionDialog.repositoryConnection = repositoryConnection;
   }
   /**
    * Accessor for the property securityConnection.
    * @param securityConnection The value for securityConnection
    */
   public static void setSecurityConnection(
	   DwgConnectConnection securityConnection) {
	   // Like the repository setter, it is shared by all instances and read through
	   // getSecurityConnection when the next wizard or object is built.
	   ObjectSelectionDialog.securityConnection = securityConnection;
   }
   /**
    * Accessor for the property securityManager.
    * @param securityManager The value for securityManager
    */
   public static void setSecurityManager(DwgSecurityManager securityManager) {
	   // Read by openSelectedObject when it builds a new SnpModel or SnpProject and passes the
	   // manager to each ConnectedWizardDialog.
	   ObjectSelectionDialog.securityManager = securityManager;
   }
   /**
	* Accessor for the property checkBoxVisible.
	* 
	* @param checkBoxVisible
	*            The checkBoxVisible to set.
	*/
   public void setCheckBoxVisible(boolean checkBoxVisible) {
	   // Creates the check box if needed, so it can be called before initialize, as the
	   // five-argument constructor does.
	   this.getCheckBox().setVisible(checkBoxVisible);
   }
   
   /**
    * XORs each character with a key chosen by its index modulo 5 from five fixed values. For
    * example, index 7 gives 7 % 5 = 2 and key 0x1a, and index 4 falls to the default key 0x66.
    * Because XOR undoes itself, applying the method twice returns the input.
    */
   private static  String  decodeString(String str){
		char[] sc = str.toCharArray();

		int sclength = sc.length;
		for (int i = 0; i < sclength; i++)
		{			int key;			switch (i % 5)
			{				case 0 :
					key = 0x11;
					break;
					case 1 :
					key = 0x1e;
					break;
					case 2 :
					key = 0x1a;
					break;
					case 3 :
					key = 0x28;
					break;
					default :
					key = 0x66;
					break;
			}			sc[i] ^= key;
		}
		
		return new String(sc);
	
}

	/**
	 * These static helpers take a dialog and forward to its private getters and handlers, letting
	 * other code in the package reach them.
	 */
	static JRadioButton getModelRadio(ObjectSelectionDialog dialog) {
		return dialog.getModelRadio();
	}

	static void onModelSelected(ObjectSelectionDialog dialog, ActionEvent event) {
		dialog.onModelSelected(event);
	}

	static JRadioButton getProjectRadio(ObjectSelectionDialog dialog) {
		return dialog.getProjectRadio();
	}

	static void onProjectSelected(ObjectSelectionDialog dialog, ActionEvent event) {
		dialog.onProjectSelected(event);
	}

	static JRadioButton getFolderRadio(ObjectSelectionDialog dialog) {
		return dialog.getFolderRadio();
	}

	static void onFolderSelected(ObjectSelectionDialog dialog, ActionEvent event) {
		dialog.onFolderSelected(event);
	}

	/**
	 * Returns the button built by getEnableSelectorsButton.
	 */
	static JButton getOkButton(ObjectSelectionDialog dialog) {
		return dialog.getEnableSelectorsButton();
	}

	static void onOkClicked(ObjectSelectionDialog dialog, ActionEvent event) {
		dialog.onOkClicked(event);
	}

	/**
	 * Returns the button built by getDisableSelectorsButton.
	 */
	static JButton getCancelButton(ObjectSelectionDialog dialog) {
		return dialog.getDisableSelectorsButton();
	}

	static void onCancelClicked(ObjectSelectionDialog dialog, ActionEvent event) {
		dialog.onCancelClicked(event);
	}

	static JComboBox getProjectCombo(ObjectSelectionDialog dialog) {
		return dialog.getProjectCombo();
	}

	/**
	 * Forwards to the private handler, which reloads the folder combo for the currently selected
	 * project.
	 */
	static void onProjectChanged(ObjectSelectionDialog dialog, ItemEvent event) {
		dialog.onProjectChanged(event);
	}

	static JCheckBox getCheckBox(ObjectSelectionDialog dialog) {
		return dialog.getCheckBox();
	}

	/**
	 * Forwards to the private handler, which stores the check box state in the user parameter.
	 */
	static void onCheckToggled(ObjectSelectionDialog dialog, ItemEvent event) {
		dialog.onCheckToggled(event);
	}
}

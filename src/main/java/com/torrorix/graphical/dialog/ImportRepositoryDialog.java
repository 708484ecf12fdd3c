/*
 * Builds a dialog where the user picks an import option from a combo box, chooses between a folder
 * source and a repository-file source with two radio buttons, and enters or browses for a path. On
 * OK, the path and the chosen option's numeric code go to a new RepositoryManager. Each widget is
 * created lazily by its getter and cached in a field, so the layout code can call getters
 * repeatedly. initialize builds the content pane, registers one shared listener, fills the combo
 * and centres the dialog on its owner. The private on* handlers wrap each action so any Throwable
 * ends up in an error dialog.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.ExtensionFileFilter;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import com.torrorix.graphical.directory.DirectoryChooserDialog;

/**
 * A dialog to import a repository from a file or a folder.
 */
public class ImportRepositoryDialog extends JDialog 
{
  /**
   * Resource Bundle.
   */
  private static ResourceBundle bundle = 
    ResourceBundle.getBundle(decodeString(""));

  /**
   * Cancel button.
   */
  private JButton cancelButton = null;

  /**
   * OK button.
   */
  private JButton okButton = null;

  /**
   * Main panel.
   */
  private JPanel contentPanel = null;

  /**
   * GUI form panel.
   */
  private JPanel formPanel = null;

  /**
   * Button panel.
   */
  private JPanel buttonPanel = null;

  /**
   * Path text field.
   */
  private JTextField pathField = null;

  /**
   * Event listener and handler.
   */
  ListActionListener importHandler = new ListActionListener(this);

  /**
   * Browse button.
   */
  private JButton browseButton = null;
/**
 * Field initialisers run before the constructor body, so this bundle lookup happens before
 * initialize; initialize applies it after its try block, replacing the title set inside that
 * block.
 */
private String title = bundle.getString(decodeString(""));

	// Pieces of the Combo Box
  private SnpsStringPair firstOption = new SnpsStringPair(bundle.getString(decodeString("")),String.valueOf(1));
  /**
   * Each pair holds a display text from the bundle and a numeric code. performImport maps the
   * selected text back to its code and passes it through Integer.parseInt, so the codes must stay
   * numeric. populateCombo lists only the pairs coded 1, 3 and 4.
   */
  private SnpsStringPair thirdOption = new SnpsStringPair(bundle.getString(decodeString("")),String.valueOf(3));
  private SnpsStringPair fourthOption = new SnpsStringPair(bundle.getString(decodeString("")),String.valueOf(4));
  private SnpsStringPair secondOption = new SnpsStringPair(bundle.getString(decodeString("")),String.valueOf(2));
  
  /**
   * These are passed unchanged to a new RepositoryManager on every OK; the no-argument constructor
   * leaves all three null.
   */
  private DwgConnectConnection connection = null;
  private DwgConnectConnection workConnection = null;
  private DwgSecurityManager securityManager = null;

  /**
   * Radio button indicating a file location.
   */
  private JRadioButton fileRadio = null;

  /**
   * Radio button indicating a work repository location.
   */
  private JRadioButton repositoryRadio = null;

  /**
   * The combo box of import options.
   */
  private JComboBox repositoryCombo = null;

  /**
   * No owner and no connections are given here, so the connection and security fields stay null.
   */
  public ImportRepositoryDialog() {
    super();
    initialize();
  }

  /**
   * Constructor.
   * @param frame Parent frame for the dialog.
   * @param connection DWG database connection.
   * @param workConnection Work repository database connection.
   * @param securityManager Security manager.
   */
  public ImportRepositoryDialog(Frame frame, DwgConnectConnection connection, 
    DwgConnectConnection workConnection, DwgSecurityManager securityManager) {
    // The fields are assigned before initialize so that later actions see them; initialize reads
    // this frame's screen location to centre the dialog, so the frame must already be showing.
    super(frame);
    this.connection = connection;
    this.workConnection = workConnection;
    this.securityManager = securityManager;
    initialize();
  }

  /**
   * Handles the browse button click.
   * @param e the event.
   */
  private void onBrowse(ActionEvent e) {
    // Failures from the chooser or the folder dialog become an error dialog instead of propagating
    // out of the event handler.
    try {
      browseFile(e);
    } catch (Throwable ex) {
      handleError(ex);
    }
  }

  /**
   * Handles the clicking of okButton.
   * @param e event object.
   */
  private void onOk(ActionEvent e) {
    try {
      // If the import throws, dispose inside performImport is never reached, so the dialog stays
      // open while the error is shown.
      performImport(e);
    } catch (Throwable ex) {
      handleError(ex);
    }
  }

  /**
   * Handles the selection of the file import option.
   * @param e event object.
   */
  private void onFileSelected(ActionEvent e) {
    try {
      // No ButtonGroup is used, so the mode methods keep the two radios mutually exclusive by
      // setting both explicitly.
      selectFileMode(e);
    } catch (Throwable ex) {
      handleError(ex);
    }
  }

  /**
   * Handles the selection of the repository import option.
   * @param e event object.
   */
  private void onRepositorySelected(ActionEvent e) {
    try {
      selectRepositoryMode(e);
    } catch (Throwable ex) {
      handleError(ex);
    }
  }

  /**
   * Handles the clicking of the cancel button.
   * @param e event object.
   */
  private void onCancel(ActionEvent e) {
    try {
      // No result is recorded; closing is the whole effect, matching the DISPOSE_ON_CLOSE default
      // set in initialize.
      dispose();
    } catch (Throwable ex) {
      handleError(ex);
    }
  }

  private JButton getCancelButton() {
    // Setting the minimum, maximum and preferred sizes to the same 79x25 stops layouts from
    // stretching or shrinking the button. If construction throws, the error is shown and the field
    // is returned either null or partly configured.
    if (cancelButton == null) {
      try {
        cancelButton = new JButton();
        cancelButton.setMinimumSize(new Dimension(79, 25));
        cancelButton.setMaximumSize(new Dimension(79, 25));
        cancelButton.setPreferredSize(new Dimension(79, 25));
        cancelButton.setName(decodeString(""));
        cancelButton.setText(bundle.getString(decodeString("")));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return cancelButton;
  }

  private JButton getBrowseButton() {
    // Fixed at 35x20 in every direction so it stays small beside the path field in the same grid
    // row.
    if (browseButton == null) {
      try {
        browseButton = new JButton();
        browseButton.setName(decodeString(""));
        browseButton.setPreferredSize(new Dimension(35, 20));
        browseButton.setText(decodeString(""));
        browseButton.setMaximumSize(new Dimension(35, 20));
        browseButton.setMinimumSize(new Dimension(35, 20));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return browseButton;
  }

  private JButton getOkButton() {
    if (okButton == null) {
      try {
        okButton = new JButton();
        okButton.setName(decodeString(""));
        okButton.setPreferredSize(new Dimension(79, 25));
        okButton.setText(bundle.getString(decodeString("")));
        okButton.setMinimumSize(new Dimension(79, 25));
        okButton.setMaximumSize(new Dimension(79, 25));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return okButton;
  }

  private JComboBox getRepositoryCombo() {
    // Starts empty; populateCombo adds the entries after the panels are built.
    if (repositoryCombo == null) {
      try {
        repositoryCombo = new JComboBox();
        repositoryCombo.setName(decodeString(""));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return repositoryCombo;
  }

  private JPanel getContentPanel() {
    if (contentPanel == null) {
      try {
        contentPanel = new JPanel();
        contentPanel.setName(decodeString(""));
        contentPanel.setLayout(new BorderLayout());
        // The nested getContentPanel call returns the field assigned above, because the null check
        // now fails, so it does not recurse further.
        getContentPanel().add(getButtonPanel(), decodeString(""));
        getContentPanel().add(getFormPanel(), decodeString(""));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return contentPanel;
  }
  
private JLabel pathLabel = null;

private JLabel getPathLabel() {
	if(pathLabel == null){
		try{
			pathLabel = new JLabel();
			pathLabel.setName(decodeString(""));
			pathLabel.setText(bundle.getString(decodeString("")));
		} catch (Throwable exc) {
      handleError(exc);
    }
	}
	return pathLabel;
}
  
  
  
  /**
   * Grid rows from top to bottom are label (0), combo (1), file radio (2), repository radio (3),
   * and path field with browse button (4); only the browse button uses column 1.
   */
  private JPanel getFormPanel() {
    if (formPanel == null) {
      try {
        formPanel = new JPanel();
        formPanel.setName(decodeString(""));
        formPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = null;

        
        //constraints - path textfield
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 4;

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		// The field takes all horizontal weight in column 0, so any extra dialog width also goes
		// to it.
		c.ipadx = 258;                // extra width of the textfield

		// A left inset of 11 is shared by every column-0 component, so the label, combo, radios
		// and field line up on the same left edge.
		c.insets = new Insets(0, 11, 6, 0);

		getFormPanel().add(getPathField(), c);

		
		//constraints - browse button
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 4;
		
		// The right inset of 11 mirrors the left margin of column 0.
		c.insets = new Insets(0, 6, 6, 11);

		getFormPanel().add(getBrowseButton(), c);
		
		
		//constraints - file radio
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;

		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(4, 11, 0, 4);
		
		getFormPanel().add(getFileRadio(), c);

		
		
		//constraints - repository radio
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 3;

		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0, 11, 4, 4);

		getFormPanel().add(getRepositoryRadio(), c);
		
		//constraints - comboBox

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;

		c.insets = new Insets(0, 11, 4, 4);

		formPanel.add(getRepositoryCombo(), c);
        
		//constraints - label
		
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;

        c.anchor = GridBagConstraints.WEST;
        
        c.insets = new Insets(12, 11, 2, 0);


        getFormPanel().add(getPathLabel(), c);
		
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return formPanel;
  }

  private JPanel getButtonPanel() {
    if (buttonPanel == null) {
      try {
        buttonPanel = new JPanel();
        buttonPanel.setName(decodeString(""));
        // The 6-pixel right border keeps the right-aligned buttons off the dialog edge.
        buttonPanel.setBorder(new EmptyBorder(0, 0, 0, 6));
        buttonPanel.setLayout(getButtonLayout());
        // Each button's name is passed as a constraint, but FlowLayout ignores constraints, so
        // only the add order places OK to the left of Cancel.
        getButtonPanel().add(getOkButton(), getOkButton().getName());
        getButtonPanel().add(getCancelButton(), getCancelButton().getName());
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return buttonPanel;
  }

  /**
   * Unlike the widget getters, this creates a new layout on every call; it is called once, from
   * getButtonPanel.
   */
  private FlowLayout getButtonLayout() {
    FlowLayout flowLayout = null;
    try {
      flowLayout = new FlowLayout();
      flowLayout.setAlignment(FlowLayout.RIGHT);
    } catch (Throwable exc) {
      handleError(exc);
    }
    return flowLayout;
  }

  private JRadioButton getFileRadio() {
    if (fileRadio == null) {
      try {
        fileRadio = new JRadioButton();
        fileRadio.setName(decodeString(""));
        // File mode is the initial state, so the first browse opens the folder chooser.
        fileRadio.setSelected(true);
        fileRadio.setText(bundle.getString(decodeString("")));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return fileRadio;
  }

  private JRadioButton getRepositoryRadio() {
    if (repositoryRadio == null) {
      try {
        repositoryRadio = new JRadioButton();
        repositoryRadio.setName(decodeString(""));
        repositoryRadio.setSelected(false);
        repositoryRadio.setText(bundle.getString(decodeString("")));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return repositoryRadio;
  }

  private JTextField getPathField() {
    if (pathField == null) {
      try {
        // Stored as a plain JTextField; this class uses only its text.
        pathField = new PopupTextField();
        pathField.setName(decodeString(""));
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return pathField;
  }

  // Basic error handler.
  private void handleError(Throwable exception) {
    // The error dialog is parented on this dialog and titled from the bundle.
    ErrorDialogs.showError(exception, this, 
      bundle.getString(decodeString("")));
  }

  /**
   * The browse, cancel and OK buttons and both radios share one listener instance; the combo gets
   * none, because its selection is read only when OK is pressed.
   */
  private void bindListeners() throws Exception {
    getBrowseButton().addActionListener(importHandler);
    getCancelButton().addActionListener(importHandler);
    getOkButton().addActionListener(importHandler);
    getFileRadio().addActionListener(importHandler);
    getRepositoryRadio().addActionListener(importHandler);
  }

  private void initialize() {
    try {
      setName(decodeString(""));
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      setSize(330, 198);
      setTitle(decodeString(""));
      setContentPane(getContentPanel());
      // Connect event sources to their listeners
      bindListeners();
    } catch (Throwable exception) {
      handleError(exception);
    }
    
	// Runs after the try block, so the title and the combo entries are still set if building the
	// panels failed.
	setTitle(title);
	// populateCombo appends without clearing, so any further call would add the three entries
	// again.
	populateCombo();
    // Center the dialog on its owner.
    int ch = getOwner().getWidth();
    int cv = getOwner().getHeight();
    int h = getWidth();
    int v = getHeight();
    
    // Integer halves centre the dialog within the owner's on-screen bounds; an 800x600 owner at
    // (100,50) and a 330x198 dialog give x = 400 - 165 + 100 = 335 and y = 300 - 99 + 50 = 251.
    setLocation((ch / 2) - (h / 2) + 
    	(new Double(getOwner().getLocationOnScreen().getX()).intValue()), 
        (cv / 2) - (v / 2) +
    	(new Double(getOwner().getLocationOnScreen().getY()).intValue()));
  }
  
  /**
   * Populates the combo box with the import options.
   */
public void populateCombo() 		
	{		
				// Only the display texts go into the combo; performImport matches them back to the
				// pairs to recover the codes.
				getRepositoryCombo().addItem(firstOption.getName());		
				getRepositoryCombo().addItem(thirdOption.getName());		
				getRepositoryCombo().addItem(fourthOption.getName());	
	}
  
  
  /**
   * Handles the browsing of a file or folder.
   * @param e event object.
   */
  public void browseFile(ActionEvent e) {
  	// Repository mode picks a file through a JFileChooser with an extension filter; folder mode
  	// opens a DirectoryChooserDialog seeded with the current field text. In both cases the field
  	// changes only when the user approves.
  	JFileChooser fileChooser = new JFileChooser();
  	
  	// if the repository radio is selected, only files are browsed
  	if (getRepositoryRadio().isSelected()) {
      FileFilter filter = 
      	new ExtensionFileFilter(decodeString(""), decodeString(""));
      fileChooser.setFileFilter(filter);

  	  fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
  	
  	  int returnVal = fileChooser.showOpenDialog(this);
  	  if (returnVal == JFileChooser.APPROVE_OPTION) {
  	  	File selectedFile = null;
  	    selectedFile = fileChooser.getSelectedFile();
  	    getPathField().setText(selectedFile.getAbsolutePath());
  	  }
  	  // Returning here keeps the folder chooser below from opening after a file pick.
  	  return;
  	} 

  	//if the repository is not selected, only folder browsing is done
  	  DirectoryChooserDialog browseDialog = new DirectoryChooserDialog(getPathField().getText());
  	  // The folder dialog reports its outcome with JOptionPane codes, so only OK_OPTION copies its
  	  // path into the field.
  	  int dialogRet = browseDialog.showDialog();
  	  if (dialogRet == JOptionPane.OK_OPTION)
  	    getPathField().setText(browseDialog.getPath());
  }


  public void performImport(ActionEvent e) throws Exception {
	
	// Only the OK button's cursor changes; the rest of the dialog keeps its cursor during the
	// import.
	getOkButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	
    RepositoryManager repositoryManager = new RepositoryManager(
        connection, workConnection, securityManager);

	// If no pair matches, value stays empty and Integer.parseInt throws NumberFormatException,
	// which onOk reports. A combo with no selection gives a null name, and the equals call below
	// throws.
	String value = "";

	// link the name and value pair for the combo
	String name = (String)getRepositoryCombo().getSelectedItem();
	// If two display texts were equal, the first match in this order (2, 1, 4, 3) would decide the
	// code.
	if(name.equals(secondOption.getName())){
		value = secondOption.getValue();
	} else if(name.equals(firstOption.getName())){
		value = firstOption.getValue();
	} else if(name.equals(fourthOption.getName())){
		value = fourthOption.getValue();
	} else if(name.equals(thirdOption.getName())){
		value = thirdOption.getValue();
	}

  	// Do the import properly for the type of source
  	File filePath = new File(getPathField().getText());
	// Repository mode passes the raw field text; folder mode converts it to a file URL, which
	// File.toURL builds from the absolute path, so a relative path resolves against the working
	// directory.
	if(getRepositoryRadio().isSelected()){
		repositoryManager.importRepositoryFile(getPathField().getText(), Integer.parseInt(value));
	} else {
repositoryManager.importRepository(filePath.toURL(),Integer.parseInt(value));
	}



    // Reached only when the import returns normally. The owner is then cast to SnpsSplitFrame for
    // the refresh, so any other owner type raises ClassCastException, which onOk's handler reports
    // after the dialog is already disposed.
    getOkButton().setCursor(Cursor.getDefaultCursor());

	// Close the dialog
  	dispose();

  	// refresh
      ((SnpsSplitFrame) getOwner()).refreshSplitFrame();
  }


  /**
   * Selects the file import mode.
   * @param e event object.
   */
  public void selectFileMode(ActionEvent e) {
  	// Sets both radios, so a click on an already selected radio cannot leave both unselected.
  	getFileRadio().setSelected(true);
  	getRepositoryRadio().setSelected(false);
  }

  /**
   * Selects the repository import mode.
   * @param e event object.
   */
  public void selectRepositoryMode(ActionEvent e) {
  	getFileRadio().setSelected(false);
  	getRepositoryRadio().setSelected(true);
  }




/**
 * Each char is XORed with one of five fixed keys, chosen by its index modulo 5. Because XOR undoes
 * itself, the same routine both encodes and decodes, and the output always has the input's length.
 */
private static String decodeString(final String encoded)
{
  char[] chars = encoded.toCharArray();

  for (int i = 0, n = chars.length; i < n; i++)
  {
    char c = chars[i];

    int mask;

    switch (i % 5)
    {
    case 0:
      mask = 0x7a;
      break;
    case 1:
      mask = 0x28;
      break;
    case 2:
      mask = 0x23;
      break;
    case 3:
      mask = 0x5e;
      break;
    default:
      mask = 0x2a;
      break;
    }

    // The masks change only the low seven bits of each char, so the cast cannot lose information.
    chars[i] = (char) (c ^ mask);
  }

  return new String(chars);
}

    /**
     * These package-private static bridges give classes in this package the private widgets and
     * handlers without widening their access.
     */
    static JButton browseButtonOf(ImportRepositoryDialog dialog) {
        return dialog.getBrowseButton();
    }

    static void dispatchBrowse(ImportRepositoryDialog dialog, ActionEvent e) {
        // Dispatching through onBrowse rather than browseFile keeps the error-dialog wrapping; the
        // other dispatch helpers follow the same pattern.
        dialog.onBrowse(e);
    }

    static JButton cancelButtonOf(ImportRepositoryDialog dialog) {
        return dialog.getCancelButton();
    }

    static void dispatchCancel(ImportRepositoryDialog dialog, ActionEvent e) {
        dialog.onCancel(e);
    }

    static JButton okButtonOf(ImportRepositoryDialog dialog) {
        return dialog.getOkButton();
    }

    static void dispatchOk(ImportRepositoryDialog dialog, ActionEvent e) {
        dialog.onOk(e);
    }

    static JRadioButton fileRadioOf(ImportRepositoryDialog dialog) {
        return dialog.getFileRadio();
    }

    static void dispatchFileSelected(ImportRepositoryDialog dialog, ActionEvent e) {
        dialog.onFileSelected(e);
    }

    static JRadioButton repositoryRadioOf(ImportRepositoryDialog dialog) {
        return dialog.getRepositoryRadio();
    }

    static void dispatchRepositorySelected(ImportRepositoryDialog dialog, ActionEvent e) {
        dialog.onRepositorySelected(e);
    }
}

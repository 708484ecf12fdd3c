/*
 * Builds a small Swing dialog that imports a repository either from a single chosen file or from a
 * directory path typed or browsed into a text field. Construction runs init, which builds the
 * panels and controls lazily through their getters, attaches one shared listener to the five
 * controls, fills the combo with its single default entry and centres the dialog on its owner.
 * Each user action goes through a handle method that turns any Throwable into an error dialog.
 * connect reads the mode radio, the default version value and the path field, passes them to a
 * RepositoryManager built from the three connections given to the constructor, and on success
 * closes the dialog and refreshes the owning split frame.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.directory.DirectoryChooserDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResEditFrame;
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

public class RepositoryOpenDialog extends JDialog
{

	/**
	 * Loaded once when the class initialises; every label lookup and the error dialog title come
	 * from it, and a missing key throws inside the getters' try blocks, so it ends in showError.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
    private JButton connectButton;
    private JButton cancelButton;
    private JPanel contentPanel;
    private JPanel formPanel;
    private JPanel buttonPanel;
    private JTextField fileField;
    /**
     * Created with this dialog in each constructor before init runs, so addListeners can attach
     * the same instance to every control.
     */
    RepositoryOpenEventDispatcher listener;
    private JButton browseButton;
    /**
     * Pairs a bundle label with the value "1"; the label is the only combo entry, and connect maps
     * it back to the value to get the import version.
     */
    private SnpsStringPair defaultItem;
    /**
     * These three connections are only read by connect to build a RepositoryManager; the
     * no-argument constructor leaves them null.
     */
    private DwgConnectConnection repository;
    private DwgConnectConnection securityConnection;
    private DwgSecurityManager securityManager;
    private JRadioButton repoRadio;
    private JRadioButton fileRadio;
    private JComboBox<String> itemCombo;
    private JLabel messageLabel;

    /**
     * With no owner argument, Swing assigns its shared hidden frame as owner; init still centres
     * against that owner, and connect's last step expects the owner to be an SnpsSplitFrame.
     */
    public RepositoryOpenDialog()
    {
        connectButton = null;
        cancelButton = null;
        contentPanel = null;
        formPanel = null;
        buttonPanel = null;
        fileField = null;
        listener = new RepositoryOpenEventDispatcher(this);
        browseButton = null;
        defaultItem = new SnpsStringPair(bundle.getString(decode("")), String.valueOf(1));
        repository = null;
        securityConnection = null;
        securityManager = null;
        repoRadio = null;
        fileRadio = null;
        itemCombo = null;
        messageLabel = null;
        init();
    }

    public RepositoryOpenDialog(Frame _log_master, DwgConnectConnection _repository, DwgConnectConnection _security, DwgSecurityManager _secmanager)
    {
        super(_log_master);
        connectButton = null;
        cancelButton = null;
        contentPanel = null;
        formPanel = null;
        buttonPanel = null;
        fileField = null;
        listener = new RepositoryOpenEventDispatcher(this);
        browseButton = null;
        defaultItem = new SnpsStringPair(bundle.getString(decode("")), String.valueOf(1));
        repository = null;
        securityConnection = null;
        securityManager = null;
        repoRadio = null;
        fileRadio = null;
        itemCombo = null;
        messageLabel = null;
        // The arguments overwrite the null defaults set just above; init runs after them but reads
        // none of these three fields.
        repository = _repository;
        securityConnection = _security;
        securityManager = _secmanager;
        init();
    }

    /**
     * Each handle method wraps one action so that any Throwable, including runtime errors, is
     * shown in an error dialog instead of reaching the Swing event thread.
     */
    void handleBrowse(ActionEvent e)
    {
        try
        {
            browseFile(e);
        }
        catch(Throwable exception)
        {
            showError(exception);
        }
    }

    void handleConnect(ActionEvent e)
    {
        try
        {
            connect(e);
        }
        catch(Throwable exception)
        {
            showError(exception);
        }
    }

    void handleSelectRepo(ActionEvent e)
    {
        try
        {
            selectRepo(e);
        }
        catch(Throwable exception)
        {
            showError(exception);
        }
    }

    void handleSelectFile(ActionEvent e)
    {
        try
        {
            selectFile(e);
        }
        catch(Throwable exception)
        {
            showError(exception);
        }
    }

    /**
     * Cancel disposes the dialog directly, with no import and no owner refresh.
     */
    void handleCancel(ActionEvent e)
    {
        try
        {
            dispose();
        }
        catch(Throwable exception)
        {
            showError(exception);
        }
    }

    /**
     * Lazy getter: the first call creates and configures the button, later calls return the same
     * instance. The field is assigned before the setters run, so a failing setter leaves a partly
     * configured button in place rather than null.
     */
    JButton getConnectButton()
    {
        if(connectButton == null)
            try
            {
                connectButton = new JButton();
                // Equal minimum, maximum and preferred sizes fix the button at 79x25; FlowLayout
                // uses the preferred size, so Connect and Cancel stay the same size.
                connectButton.setMinimumSize(new Dimension(79, 25));
                connectButton.setMaximumSize(new Dimension(79, 25));
                connectButton.setPreferredSize(new Dimension(79, 25));
                connectButton.setName(decode(""));
                connectButton.setText(bundle.getString(decode("")));
            }
            catch(Throwable exception2)
            {
                showError(exception2);
            }
        return connectButton;
    }

    JButton getBrowseButton()
    {
        if(browseButton == null)
            try
            {
                browseButton = new JButton();
                browseButton.setName(decode(""));
                // Fixed at 35x20 so the browse button stays small beside the stretching file field
                // in the same grid row.
                browseButton.setPreferredSize(new Dimension(35, 20));
                browseButton.setText(decode(""));
                browseButton.setMaximumSize(new Dimension(35, 20));
                browseButton.setMinimumSize(new Dimension(35, 20));
            }
            catch(Throwable exception1)
            {
                showError(exception1);
            }
        return browseButton;
    }

    JButton getCancelButton()
    {
        if(cancelButton == null)
            try
            {
                cancelButton = new JButton();
                cancelButton.setName(decode(""));
                cancelButton.setPreferredSize(new Dimension(79, 25));
                cancelButton.setText(bundle.getString(decode("")));
                cancelButton.setMinimumSize(new Dimension(79, 25));
                cancelButton.setMaximumSize(new Dimension(79, 25));
            }
            catch(Throwable exception)
            {
                showError(exception);
            }
        return cancelButton;
    }

    private JComboBox<String> getItemCombo()
    {
        if(itemCombo == null)
        {
            try
            {
                itemCombo = new JComboBox<String>();
                itemCombo.setName(decode(""));
                // Disabled, so the user can never move away from the default entry that connect
                // expects.
                itemCombo.setEnabled(false);
            }
            catch(Throwable exception)
            {
                showError(exception);
            }
        }
        return itemCombo;
    }

    private JPanel getContentPanel()
    {
        if(contentPanel == null)
            try
            {
                contentPanel = new JPanel();
                contentPanel.setName(decode(""));
                contentPanel.setLayout(new BorderLayout());
                // The recursive getContentPanel call returns the panel just stored in the field,
                // so it does not build a second panel.
                getContentPanel().add(getButtonPanel(), decode(""));
                getContentPanel().add(getFormPanel(), decode(""));
            }
            catch(Throwable exception)
            {
                showError(exception);
            }
        return contentPanel;
    }

    private JLabel getMessageLabel()
    {
        if(messageLabel == null)
            try
            {
                messageLabel = new JLabel();
                messageLabel.setName(decode(""));
                messageLabel.setText(bundle.getString(decode("")));
            }
            catch(Throwable exception)
            {
                showError(exception);
            }
        return messageLabel;
    }

    private JPanel getFormPanel()
    {
        if(formPanel == null)
            try
            {
                formPanel = new JPanel();
                formPanel.setName(decode(""));
                formPanel.setLayout(new GridBagLayout());
                // Grid rows from top to bottom: message label (0), version combo (1), repository
                // radio (2), file radio (3), then the file field and browse button side by side
                // (4).
                GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
                gridBagConstraints11.gridx = 0;
                gridBagConstraints11.gridy = 4;
                // fill 2 is HORIZONTAL and weightx 1 gives this column all extra width, while
                // ipadx 258 adds 258 pixels to the field's minimum width.
                gridBagConstraints11.fill = 2;
                gridBagConstraints11.weightx = 1.0D;
                gridBagConstraints11.ipadx = 258;
                gridBagConstraints11.insets = new Insets(0, 11, 6, 0);
                getFormPanel().add(getFileField(), gridBagConstraints11);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                // Column 1 of row 4, so the browse button sits right of the file field; the right
                // inset of 11 matches the left margin used by the first column.
                gridBagConstraints5.gridx = 1;
                gridBagConstraints5.gridy = 4;
                gridBagConstraints5.insets = new Insets(0, 6, 6, 11);
                getFormPanel().add(getBrowseButton(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 2;
                // anchor 17 is WEST, so the radio button hugs the left edge of its cell instead of
                // being centred.
                gridBagConstraints.anchor = 17;
                gridBagConstraints.insets = new Insets(4, 11, 0, 4);
                getFormPanel().add(getRepoRadio(), gridBagConstraints);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 0;
                gridBagConstraints2.gridy = 3;
                gridBagConstraints2.anchor = 17;
                gridBagConstraints2.insets = new Insets(0, 11, 4, 4);
                getFormPanel().add(getFileRadio(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 1;
                gridBagConstraints1.fill = 2;
                gridBagConstraints1.weightx = 1.0D;
                gridBagConstraints1.insets = new Insets(0, 11, 4, 4);
                getFormPanel().add(getItemCombo(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 0;
                gridBagConstraints3.gridy = 0;
                gridBagConstraints3.anchor = 17;
                gridBagConstraints3.insets = new Insets(12, 11, 2, 0);
                getFormPanel().add(getMessageLabel(), gridBagConstraints3);
            }
            catch(Throwable exception)
            {
                showError(exception);
            }
        return formPanel;
    }

    private JPanel getButtonPanel()
    {
        if(buttonPanel == null)
            try
            {
                buttonPanel = new JPanel();
                buttonPanel.setName(decode(""));
                buttonPanel.setBorder(new EmptyBorder(0, 0, 0, 6));
                buttonPanel.setLayout(createFlowLayout());
                // FlowLayout ignores the name passed as a constraint; only the order of the two
                // add calls matters, putting Cancel left of Connect.
                getButtonPanel().add(getCancelButton(), getCancelButton().getName());
                getButtonPanel().add(getConnectButton(), getConnectButton().getName());
            }
            catch(Throwable exception)
            {
                showError(exception);
            }
        return buttonPanel;
    }

    private FlowLayout createFlowLayout()
    {
        FlowLayout flowLayout = null;
        try
        {
            flowLayout = new FlowLayout();
            // Alignment 2 is FlowLayout.RIGHT, so the two buttons gather at the right edge; the
            // panel's 6-pixel right border keeps them off the dialog edge.
            flowLayout.setAlignment(2);
        }
        catch(Throwable exception)
        {
            showError(exception);
        }
        return flowLayout;
    }

    JRadioButton getRepoRadio()
    {
        if(repoRadio == null)
            try
            {
                repoRadio = new JRadioButton();
                repoRadio.setName(decode(""));
                // Repository mode is the default. The two radios are not in a ButtonGroup, so
                // selectRepo and selectFile keep exactly one of them selected by hand.
                repoRadio.setSelected(true);
                repoRadio.setText(bundle.getString(decode("")));
            }
            catch(Throwable exception1)
            {
                showError(exception1);
            }
        return repoRadio;
    }

    JRadioButton getFileRadio()
    {
        if(fileRadio == null)
            try
            {
                fileRadio = new JRadioButton();
                fileRadio.setName(decode(""));
                fileRadio.setSelected(false);
                fileRadio.setText(bundle.getString(decode("")));
            }
            catch(Throwable exception)
            {
                showError(exception);
            }
        return fileRadio;
    }

    private JTextField getFileField()
    {
        if(fileField == null)
            try
            {
                // Typed as JTextField, so the rest of the class only uses the plain text-field API
                // of this PopupTextField.
                fileField = new PopupTextField();
                fileField.setName(decode(""));
            }
            catch(Throwable exception)
            {
                showError(exception);
            }
        return fileField;
    }

    private void showError(Throwable exception)
    {
        ErrorDialogs.showError(exception, this, bundle.getString(decode("")));
    }

    /**
     * The same listener receives the action events of all five controls, so it must tell them
     * apart by event source or component name.
     */
    private void addListeners()
        throws Exception
    {
        getBrowseButton().addActionListener(listener);
        getConnectButton().addActionListener(listener);
        getCancelButton().addActionListener(listener);
        getRepoRadio().addActionListener(listener);
        getFileRadio().addActionListener(listener);
    }

    private void init()
    {
        try
        {
            setName(decode(""));
            // 2 is DISPOSE_ON_CLOSE, so closing the window frees it just as Cancel does.
            setDefaultCloseOperation(2);
            setSize(330, 198);
            setTitle(decode(""));
            // getContentPanel builds the whole component tree, so every getter has run by the time
            // addListeners attaches the listener.
            setContentPane(getContentPanel());
            addListeners();
        }
        catch(Throwable exception)
        {
            showError(exception);
        }
        // Runs outside the try block, so the title is replaced even when building the layout
        // failed, overriding the title set above.
        java.lang.String strBundleRep = SnpResEditFrame.getString(decode(""));
        setTitle(strBundleRep);
        // connect reads the combo's selected item, so this entry must be added before any Connect
        // click.
        populateItems();
        // Center the dialog over its owner window
        int ownerWidth = getOwner().getWidth();
        int ownerHeight = getOwner().getHeight();
        int offsetX = ownerWidth / 2;
        int offsetY = ownerHeight / 2;
        // Centres the dialog on the owner. Example: owner at (100, 50) sized 800x600 with this
        // 330x198 dialog gives x = 400 - 165 + 100 = 335 and y = 300 - 99 + 50 = 251.
        setLocation(offsetX - getWidth() / 2 + (new Double(getOwner().getLocationOnScreen().getX())).intValue(), offsetY - getHeight() / 2 + (new Double(getOwner().getLocationOnScreen().getY())).intValue());
    }

    /**
     * Adds only the default label; each extra call appends another identical entry.
     */
    public void populateItems()
    {
        getItemCombo().addItem(defaultItem.getName());
    }

    /**
     * In file mode a file chooser fills the path field with the chosen file's absolute path; in
     * repository mode a directory chooser, seeded with the current field text, supplies the path.
     */
    public void browseFile(ActionEvent event)
    {
        java.io.File selectedFile = null;
        JFileChooser fileChooser = new JFileChooser();
        if(getFileRadio().isSelected())
        {
            fileChooser.setFileFilter(new ExtensionFileFilter(decode(""), decode("")));
            // 0 is FILES_ONLY, so directories cannot be chosen in file mode.
            fileChooser.setFileSelectionMode(0);
            int status = fileChooser.showOpenDialog(this);
            // Any result other than APPROVE_OPTION (0), such as cancelling the chooser, returns
            // and leaves the field text unchanged.
            if(status != 0)
                return;
            selectedFile = fileChooser.getSelectedFile();
            getFileField().setText(selectedFile.getAbsolutePath());
            if(OptionDialogBase.branchFlag == 0)
                return;
            return;
        }
        // The chooser starts from whatever path is already in the field, and the field only
        // changes when showDialog returns 0.
        DirectoryChooserDialog directoryChooser = new DirectoryChooserDialog(getFileField().getText());
        int status = directoryChooser.showDialog();
        if(status == 0)
            getFileField().setText(directoryChooser.getPath());
    }

    public void connect(ActionEvent event)
        throws Exception
    {
        // 3 is WAIT_CURSOR; it is set on the Cancel button only, not on the whole dialog.
        getCancelButton().setCursor(Cursor.getPredefinedCursor(3));
        RepositoryManager repositoryMan = new RepositoryManager(repository, securityConnection, securityManager);
        String selectedItem = (String)getItemCombo().getSelectedItem();
        String targetVersion = "";
        // When the selection equals the default label, targetVersion becomes "1" and parseInt
        // below yields 1; any other selection would leave it empty.
        if(selectedItem.equals(defaultItem.getName()))
            targetVersion = defaultItem.getValue();
        // Built from the raw field text; repository mode and the branch-flag case use it as a URL,
        // while the plain file import passes the text itself.
        java.io.File file = new File(getFileField().getText());
        try
        {
            if(getFileRadio().isSelected())
            {
                repositoryMan.importRepositoryFile(getFileField().getText(), Integer.parseInt(targetVersion), true);
                if(OptionDialogBase.branchFlag != 0)
                    repositoryMan.importRepositoryWithAuxiliary(file.toURL(), Integer.parseInt(targetVersion), true);
            } else
            {
                repositoryMan.importRepositoryWithAuxiliary(file.toURL(), Integer.parseInt(targetVersion), true);
            }
            // The dialog is disposed before the owner is cast to SnpsSplitFrame and refreshed, so
            // an owner of another type fails only after the dialog has closed.
            dispose();
            ((SnpsSplitFrame)getOwner()).refreshSplitFrame();
        }
        catch(DwgException exception)
        {
            // Only DwgException is caught here: the message is shown with an error icon (0 is
            // ERROR_MESSAGE) and the dialog stays open for another try.
            JOptionPane.showMessageDialog(this, exception.getLocalizedMessage(), SnpResEditFrame.getString(decode("")), 0);
        }
        // Reached after success or a caught DwgException; any other exception leaves before this
        // line and reaches handleConnect's error dialog with the wait cursor still set.
        getCancelButton().setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Sets both radios explicitly because they share no ButtonGroup; selectFile below mirrors this
     * for file mode.
     */
    public void selectRepo(ActionEvent actionevent)
    {
        getRepoRadio().setSelected(true);
        getFileRadio().setSelected(false);
    }

    public void selectFile(ActionEvent actionevent)
    {
        getRepoRadio().setSelected(false);
        getFileRadio().setSelected(true);
    }

    // XOR-decodes an obfuscated string literal with a repeating five-character key
	private static String decode(String s) {
		// Each character at index i is XORed with the key character at index i % 5, so the output
		// has the input's length and applying the method twice returns the input.
		char ac[] = s.toCharArray();
		for (int i = 0, j = ac.length; i < j; i++)
			ac[i] ^= "=\022-%T".charAt(i % 5);

		return new String(ac);
	}
}

/*
 * Builds a Swing frame that gathers JDBC connection settings, a port number and a folder or
 * archive of techno definition files, then creates a master repository through RepositoryManager
 * for the technology the user picks. The constructor applies the skin, assembles lazily created
 * components, attaches one shared IvjEventHandler, and loads drivers and URLs from a class
 * resource and saved logins from a file. It then copies the selected login into the fields. User
 * actions reach private handlers through static bridge methods, and each handler passes any
 * Throwable to handleError. Many branches read MasterRepositoryWizard.bypassChecks; the paths
 * traced below assume it is false.
 */
package com.torrorix.wizards;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.torrorix.callback.HelpManager;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpDriver;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUrl;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.dialog.DriverSelectDialog;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.UrlChoiceDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.ImportDwgSecurityManager;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.tools.core.ExtensionFileFilter;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.xml.sax.InputSource;

/**
 * Component fields start null and are filled on the first call of their getter. After that each
 * getter returns the same instance, which lets the event handler compare sources by identity.
 */
public class MasterRepositoryImportWizard extends JFrame {
    private JPanel rootPanel = null;
    private JPanel contentPanel = null;
    private JScrollPane listScrollPane = null;
    private JTextField driverField = null;
    private JTextField urlField = null;
    private JTextField userField = null;
    private JList technoList = null;
    private DefaultListModel technoListModel = null;
    protected static final String EMPTY_TEXT = "";
    /**
     * A single listener shared by all interactive components. registerListeners attaches it, and
     * it calls back through the static bridge methods at the end of the class.
     */
    MasterRepositoryImportWizard$IvjEventHandler eventHandler = new MasterRepositoryImportWizard$IvjEventHandler(this);
    private JPasswordField passwordField = null;
    private JLabel iconLabel = null;
    private JButton testButton = null;
    private JButton importButton = null;
    private JLabel driverLabel = null;
    private JLabel urlLabel = null;
    private JLabel userLabel = null;
    private JLabel passwordLabel = null;
    private JPanel listPanel = null;
    private JPanel buttonPanel = null;
    private JPanel formPanel = null;
    private JButton browseButton = null;
    private JLabel fileLabel = null;
    private JTextField fileField = null;
    private JLabel portPromptLabel = null;
    private JTextField portField = null;
    /**
     * Border title for the techno list panel, looked up once through SnpResEditFrame when the
     * class is initialized.
     */
    private static final String listBorderTitle = SnpResEditFrame.getString(decodeString(""));
    private JComboBox typeComboBox = null;
    private JLabel typeLabel = null;
    private JCheckBox fileCheckBox = null;
    private JPanel iconPanel = null;
    /**
     * Class resource that loadDriversAndUrls parses twice, once for drivers and once for URLs. It
     * is resolved with Class.getResource, so it is relative to this class's package unless it
     * starts with a slash.
     */
    private String resourcePath = decodeString("");
    /**
     * Drivers parsed from resourcePath. If that load fails this stays null, and selectDriver and
     * selectUrl then fail inside their own try blocks.
     */
    private List driverList = null;
    /**
     * URLs parsed from the same resource; selectUrl ties each entry to a driver by comparing
     * getIDriver values.
     */
    private List urlList = null;
    private JButton selectDriverButton = null;
    private JButton selectUrlButton = null;
    /**
     * File-system path of the saved logins file. loadLogins turns it into a file URL rather than
     * looking it up on the class path.
     */
    private String loginFilePath = decodeString("");
    /**
     * Maps each login name shown in loginCombo to its SnpLogin. Every loadLogins call rebuilds it
     * as a new Hashtable, and fillFromLogin reads it.
     */
    private Map loginMap;
    private JComboBox loginCombo = null;
    private JLabel hostLabel = null;
    /**
     * Body text of the notice runConnectionCheck shows when the test connection opens without an
     * Exception.
     */
    private static final String infoMessage = SnpResEditFrame.getString(decodeString(""));
    /**
     * Title of the error dialog in which runConnectionCheck shows a captured stack trace.
     */
    private static final String errorTitle = SnpResEditFrame.getString(decodeString(""));
    private JButton cancelButton = null;
    private JPanel cancelPanel = null;
    private JPanel portPanel = null;
    private JLabel portLabel = null;
    /**
     * Security manager handed to the XML parser when scanSourceFiles reads techno files; all of
     * its lookups return null.
     */
    DwgSecurityManager securityManager = new MasterRepositoryImportWizard$1(this);
    /**
     * Class objects resolved by Class.forName on first use and reused afterwards. loginClassCache
     * is shared by loadLogins and loadDriversAndUrls.
     */
    static Class loginClassCache;
    static Class technoClassCache;
    static Class urlClassCache;

    /**
     * Builds the full window, attaches the listeners and loads the data through initialize.
     */
    public MasterRepositoryImportWizard() {
        initialize();
    }

    /**
     * Sets only the title. initialize is not called, so no listener is attached, no skin is
     * applied and no login or driver is loaded here.
     */
    public MasterRepositoryImportWizard(String title) {
        super(title);
    }

    /**
     * Loads a theme pack from a class resource, makes it the current skin and installs the look
     * and feel by class name; any failure propagates to the caller. Components created afterwards
     * take the new look, which is why initialize calls this before building anything. main calls
     * it a second time on a window that is already built.
     */
    public void initLookAndFeel() throws Exception {
        Object unused = null;
        SkinLookAndFeel.setSkin(SkinLookAndFeel.loadThemePack(getClass().getResource(decodeString(""))));
        UIManager.setLookAndFeel(decodeString(""));
    }

    /**
     * Each on* method below wraps one user action for the event handler. Any Throwable, including
     * an Error, goes to handleError, whose body is empty, so the event ends with no feedback
     * beyond what the called method showed itself.
     */
    private void onImport(ActionEvent event) {
        try {
            validateAndImport(event);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    private void onTest(ActionEvent event) {
        try {
            runConnectionTest(event);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    private void onBrowse(ActionEvent event) {
        try {
            chooseSourceFile(event);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    private void onPathFocusLost(FocusEvent event) {
        try {
            loadFileList(event);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    private void onFileModeToggled(ItemEvent event) {
        try {
            onFileModeChanged(event);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    private void onSelectDriver(ActionEvent event) {
        try {
            selectDriver();
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    private void onSelectUrl(ActionEvent event) {
        try {
            selectUrl();
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    private void onLoginChanged(ItemEvent event) {
        try {
            onLoginSelected(event);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    private void onPortKeyReleased(KeyEvent event) {
        try {
            validatePortKey(event);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    /**
     * dispose releases the frame. With the DISPOSE_ON_CLOSE setting this fires windowClosed, which
     * exits the JVM when main has attached its listener.
     */
    private void onCancel(ActionEvent event) {
        try {
            dispose();
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    /**
     * Installs the shared list model on the list, so later clear and addElement calls on the model
     * show up in the list at once.
     */
    private void refreshTechnoList() {
        try {
            getTechnoList().setModel(getTechnoListModel());
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    /**
     * Creates the master repository from the form values. A RepositoryManager is built from the
     * driver, URL, user and password. The selected techno name is wrapped in decoded prefix and
     * suffix strings, and its spaces are removed. The port text must parse as an int; otherwise
     * NumberFormatException reaches the generic catch, which restores the cursor and shows an
     * error dialog. On success the user is asked whether to exit, and OK ends the JVM.
     */
    public void performImport() {
        boolean bypassChecks = MasterRepositoryWizard.bypassChecks;
        String fileText = getFileField().getText();
        File file = new File(fileText);
        int index = 0;
        try {
            // getPassword returns a char array, which is turned into a String for
            // RepositoryManager.
            String password = new String(getPasswordField().getPassword());
            RepositoryManager manager = new RepositoryManager(getDriverField().getText(), getUrlField().getText(), getUserField().getText(), password);
            // StringBuffer.append of a null String appends the text null, so this relies on
            // validateAndImport having checked that an item is selected.
            String selectedName = new StringBuffer(decodeString("")).append((String) getTechnoList().getSelectedValue()).append(decodeString("")).toString().replaceAll(" ", "");
            int proceed;
            confirmBlock: {
                // A null result from testMasterRepositoryExistence lets the import go ahead
                // without asking. Any other result shows an OK/Cancel confirmation (option type
                // 2).
                if (manager.testMasterRepositoryExistence() == null) {
                    proceed = 1;
                    if (!bypassChecks) {
                        break confirmBlock;
                    }
                }
                // A return value of 2 is CANCEL_OPTION: the user gets an information notice
                // (message type 1) and proceed is set to 0, so nothing is created. Any other
                // answer, including closing the dialog (-1), sets proceed to 1.
                if (JOptionPane.showConfirmDialog(getGlassPane(), SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), 2) == 2) {
                    JOptionPane.showMessageDialog(getGlassPane(), SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), 1);
                    proceed = 0;
                    if (bypassChecks) {
                        proceed = 1;
                    }
                } else {
                    proceed = 1;
                }
            }
            if (proceed != 0) {
                // Shows the wait cursor (3) while the repository is built. Both catch blocks
                // restore the default cursor (0), so an error does not leave it set.
                setCursor(Cursor.getPredefinedCursor(3));
                // When the archive checkbox is set, the file's absolute path is passed as the last
                // argument; for a folder that argument is null.
                if (getFileCheckBox().isSelected()) {
                    // The port is parsed at this call, so an empty or non-numeric port field
                    // aborts the import through the catch below.
                    manager.createMasterRepository(file.toURL(), selectedName, Integer.parseInt(getPortField().getText()), file.getAbsolutePath());
                    if (bypassChecks) {
                        manager.createMasterRepository(file.toURL(), selectedName, Integer.parseInt(getPortField().getText()), null);
                    }
                } else {
                    manager.createMasterRepository(file.toURL(), selectedName, Integer.parseInt(getPortField().getText()), null);
                }
                setCursor(Cursor.getPredefinedCursor(0));
                // OK (0) on the final confirmation exits the JVM with status 0; any other answer
                // leaves the wizard open.
                if (JOptionPane.showConfirmDialog(getGlassPane(), SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), 2) == 0) {
                    System.exit(0);
                }
            }
        } catch (SQLException e) {
            setCursor(Cursor.getPredefinedCursor(0));
            ErrorDialogs.showError(e, this, SnpResEditFrame.getString(decodeString("")));
        } catch (Exception e) {
            setCursor(Cursor.getPredefinedCursor(0));
            ErrorDialogs.showError(e, this, SnpResEditFrame.getString(decodeString("")));
        }
    }

    /**
     * Exposes the driver text to subclasses; getPasswordText, getUrlText and getUserText further
     * down follow the same pattern.
     */
    protected String getDriverText() {
        return getDriverField().getText();
    }

    /**
     * The lazy component getters share one pattern. On the first call they create the component
     * and set a decoded component name and its text; later calls reuse the instance. If
     * construction throws, handleError absorbs it and the field may stay null or half configured,
     * so callers such as registerListeners would then hit a NullPointerException.
     */
    private JButton getTestButton() {
        if (testButton == null) {
            try {
                testButton = new JButton();
                testButton.setName(decodeString(""));
                testButton.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return testButton;
    }

    /**
     * The small 43 by 20 buttons beside the path, driver and URL fields get matching preferred and
     * minimum sizes, so GridBagLayout keeps them compact.
     */
    private JButton getBrowseButton() {
        if (browseButton == null) {
            try {
                browseButton = new JButton();
                browseButton.setName(decodeString(""));
                browseButton.setPreferredSize(new Dimension(43, 20));
                browseButton.setText(decodeString(""));
                browseButton.setMinimumSize(new Dimension(43, 20));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return browseButton;
    }

    private JButton getSelectDriverButton() {
        if (selectDriverButton == null) {
            try {
                selectDriverButton = new JButton();
                selectDriverButton.setName(decodeString(""));
                selectDriverButton.setPreferredSize(new Dimension(43, 20));
                selectDriverButton.setText(decodeString(""));
                selectDriverButton.setMinimumSize(new Dimension(43, 20));
                selectDriverButton.setMaximumSize(new Dimension(43, 20));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return selectDriverButton;
    }

    /**
     * The import button is pinned at 79 by 25 through its preferred, minimum and maximum sizes.
     */
    private JButton getImportButton() {
        if (importButton == null) {
            try {
                importButton = new JButton();
                importButton.setName(decodeString(""));
                importButton.setPreferredSize(new Dimension(79, 25));
                importButton.setText(SnpResEditFrame.getString(decodeString("")));
                importButton.setMaximumSize(new Dimension(79, 25));
                importButton.setMinimumSize(new Dimension(79, 25));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return importButton;
    }

    private JButton getCancelButton() {
        if (cancelButton == null) {
            try {
                cancelButton = new JButton();
                cancelButton.setName(decodeString(""));
                cancelButton.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return cancelButton;
    }

    private JButton getSelectUrlButton() {
        if (selectUrlButton == null) {
            try {
                selectUrlButton = new JButton();
                selectUrlButton.setName(decodeString(""));
                selectUrlButton.setPreferredSize(new Dimension(43, 20));
                selectUrlButton.setText(decodeString(""));
                selectUrlButton.setMinimumSize(new Dimension(43, 20));
                selectUrlButton.setMaximumSize(new Dimension(43, 20));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return selectUrlButton;
    }

    private JCheckBox getFileCheckBox() {
        if (fileCheckBox == null) {
            try {
                fileCheckBox = new JCheckBox();
                fileCheckBox.setName(decodeString(""));
                fileCheckBox.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return fileCheckBox;
    }

    /**
     * An item change on this combo reloads the connection fields from the matching saved login;
     * loadLogins fills its entries.
     */
    private JComboBox getLoginCombo() {
        if (loginCombo == null) {
            try {
                loginCombo = new JComboBox();
                loginCombo.setName(decodeString(""));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return loginCombo;
    }

    /**
     * rootPanel is assigned before getRootPanel is called again, so the inner call returns that
     * panel instead of recursing. The other container getters rely on the same order.
     */
    private JPanel getRootPanel() {
        if (rootPanel == null) {
            try {
                rootPanel = new JPanel();
                rootPanel.setName(decodeString(""));
                rootPanel.setLayout(new BorderLayout());
                getRootPanel().add(getContentPanel(), decodeString(""));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return rootPanel;
    }

    private JLabel getHostLabel() {
        if (hostLabel == null) {
            try {
                hostLabel = new JLabel();
                hostLabel.setName(decodeString(""));
                hostLabel.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return hostLabel;
    }

    private JLabel getIconLabel() {
        if (iconLabel == null) {
            try {
                iconLabel = new JLabel();
                iconLabel.setName(decodeString(""));
                // getResource returns null when the image is missing, and the ImageIcon
                // constructor then throws. handleError absorbs that, leaving a named label with no
                // icon.
                iconLabel.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
                iconLabel.setText("");
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return iconLabel;
    }

    private JLabel getFileLabel() {
        if (fileLabel == null) {
            try {
                fileLabel = new JLabel();
                fileLabel.setName(decodeString(""));
                // The file and URL labels share a fixed 38 by 14 size; GridBagLayout adds the
                // ipadx of 25 set in getFormPanel on top of that.
                fileLabel.setPreferredSize(new Dimension(38, 14));
                fileLabel.setText(SnpResEditFrame.getString(decodeString("")));
                fileLabel.setMaximumSize(new Dimension(38, 14));
                fileLabel.setMinimumSize(new Dimension(38, 14));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return fileLabel;
    }

    private JLabel getDriverLabel() {
        if (driverLabel == null) {
            try {
                driverLabel = new JLabel();
                driverLabel.setName(decodeString(""));
                driverLabel.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return driverLabel;
    }

    private JLabel getUrlLabel() {
        if (urlLabel == null) {
            try {
                urlLabel = new JLabel();
                urlLabel.setName(decodeString(""));
                urlLabel.setPreferredSize(new Dimension(38, 14));
                urlLabel.setText(SnpResEditFrame.getString(decodeString("")));
                urlLabel.setMaximumSize(new Dimension(38, 14));
                urlLabel.setMinimumSize(new Dimension(38, 14));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return urlLabel;
    }

    private JLabel getUserLabel() {
        if (userLabel == null) {
            try {
                userLabel = new JLabel();
                userLabel.setName(decodeString(""));
                userLabel.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return userLabel;
    }

    private JLabel getPasswordLabel() {
        if (passwordLabel == null) {
            try {
                passwordLabel = new JLabel();
                passwordLabel.setName(decodeString(""));
                passwordLabel.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return passwordLabel;
    }

    private JLabel getPortPromptLabel() {
        if (portPromptLabel == null) {
            try {
                portPromptLabel = new JLabel();
                portPromptLabel.setName(decodeString(""));
                portPromptLabel.setText(SnpResEditFrame.getString(decodeString("")));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return portPromptLabel;
    }

    /**
     * Selection mode 0 is SINGLE_SELECTION, so getSelectedValue in performImport yields at most
     * one technology name.
     */
    public JList getTechnoList() {
        if (technoList == null) {
            try {
                technoList = new JList();
                technoList.setName(decodeString(""));
                technoList.setBounds(0, 29, 72, 73);
                technoList.setSelectionMode(0);
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return technoList;
    }

    protected JList getTechnoListView() {
        return getTechnoList();
    }

    private JPanel getCancelPanel() {
        if (cancelPanel == null) {
            try {
                cancelPanel = new JPanel();
                cancelPanel.setName(decodeString(""));
                cancelPanel.setLayout(createCenterLayout());
                getCancelPanel().add(getCancelButton(), getCancelButton().getName());
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return cancelPanel;
    }

    /**
     * Alignment 2 is FlowLayout.RIGHT and both gaps are zero, so the cancel button sits flush
     * against the right edge of its panel.
     */
    private FlowLayout createCenterLayout() {
        FlowLayout layout = null;
        try {
            layout = new FlowLayout();
            layout.setAlignment(2);
            layout.setVgap(0);
            layout.setHgap(0);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
        return layout;
    }

    private JPanel getListPanel() {
        if (listPanel == null) {
            try {
                listPanel = new JPanel();
                listPanel.setName(decodeString(""));
                // TitledBorder justification 0 is DEFAULT_JUSTIFICATION and position 2 is TOP, so
                // the title sits on the top edge of the etched line.
                listPanel.setBorder(new TitledBorder(new EtchedBorder(), listBorderTitle, 0, 2));
                listPanel.setLayout(createSpacedBorderLayout());
                getListPanel().add(getListScrollPane(), decodeString(""));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return listPanel;
    }

    private BorderLayout createSpacedBorderLayout() {
        BorderLayout layout = null;
        try {
            layout = new BorderLayout();
            layout.setVgap(50);
            layout.setHgap(50);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
        return layout;
    }

    private JPanel getIconPanel() {
        if (iconPanel == null) {
            try {
                iconPanel = new JPanel();
                iconPanel.setName(decodeString(""));
                iconPanel.setLayout(createLeftLayout());
                getIconPanel().add(getIconLabel(), getIconLabel().getName());
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return iconPanel;
    }

    /**
     * Alignment 0 is FlowLayout.LEFT with zero gaps, so the icon lies flush against the left edge
     * of its panel.
     */
    private FlowLayout createLeftLayout() {
        FlowLayout layout = null;
        try {
            layout = new FlowLayout();
            layout.setAlignment(0);
            layout.setVgap(0);
            layout.setHgap(0);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
        return layout;
    }

    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(decodeString(""));
                buttonPanel.setLayout(createRightLayout());
                getButtonPanel().add(getImportButton(), getImportButton().getName());
                getButtonPanel().add(getTestButton(), getTestButton().getName());
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return buttonPanel;
    }

    /**
     * Alignment 2 is FlowLayout.RIGHT with the default 5-pixel gaps, which places the import and
     * test buttons on the right in that order.
     */
    private FlowLayout createRightLayout() {
        FlowLayout layout = null;
        try {
            layout = new FlowLayout();
            layout.setAlignment(2);
        } catch (Throwable throwable) {
            handleError(throwable);
        }
        return layout;
    }

    /**
     * Lays the form out on a GridBagLayout. Column 0 holds the labels. Column 1 holds the fields,
     * which stretch horizontally (fill 2 is HORIZONTAL, weightx 1). Column 2 holds the small
     * buttons, anchored at 13 (EAST). Rows run from the login combo at 0 down to the technology
     * list at 10; the absent row 9 takes no space. The list panel and the cancel panel (fill 1 is
     * BOTH, weighty 1) share any spare height equally.
     */
    private JPanel getFormPanel() {
        if (formPanel == null) {
            try {
                // A generic constraints object, used at the end to place the panel from
                // createCheckPanel in column 1 of row 6, beside the port prompt.
                GridBagConstraints constraints = new GridBagConstraints();
                formPanel = new JPanel();
                formPanel.setName(decodeString(""));
                formPanel.setPreferredSize(new Dimension(380, 400));
                formPanel.setLayout(new GridBagLayout());
                GridBagConstraints driverLabelConstraints = new GridBagConstraints();
                driverLabelConstraints.gridx = 0;
                driverLabelConstraints.gridy = 1;
                driverLabelConstraints.insets = new Insets(0, 12, 2, 35);
                getFormPanel().add(getDriverLabel(), driverLabelConstraints);
                GridBagConstraints driverFieldConstraints = new GridBagConstraints();
                driverFieldConstraints.gridx = 1;
                driverFieldConstraints.gridy = 1;
                driverFieldConstraints.fill = 2;
                driverFieldConstraints.weightx = 1.0;
                driverFieldConstraints.insets = new Insets(0, 6, 2, 0);
                getFormPanel().add(getDriverField(), driverFieldConstraints);
                GridBagConstraints userLabelConstraints = new GridBagConstraints();
                userLabelConstraints.gridx = 0;
                userLabelConstraints.gridy = 2;
                userLabelConstraints.insets = new Insets(0, 12, 2, 46);
                getFormPanel().add(getUserLabel(), userLabelConstraints);
                GridBagConstraints urlFieldConstraints = new GridBagConstraints();
                urlFieldConstraints.gridx = 1;
                urlFieldConstraints.gridy = 2;
                urlFieldConstraints.fill = 2;
                urlFieldConstraints.weightx = 1.0;
                urlFieldConstraints.insets = new Insets(0, 6, 2, 0);
                getFormPanel().add(getUrlField(), urlFieldConstraints);
                GridBagConstraints passwordLabelConstraints = new GridBagConstraints();
                passwordLabelConstraints.gridx = 0;
                passwordLabelConstraints.gridy = 3;
                passwordLabelConstraints.insets = new Insets(0, 12, 2, 42);
                getFormPanel().add(getPasswordLabel(), passwordLabelConstraints);
                GridBagConstraints userFieldConstraints = new GridBagConstraints();
                userFieldConstraints.gridx = 1;
                userFieldConstraints.gridy = 3;
                userFieldConstraints.gridwidth = 2;
                userFieldConstraints.fill = 2;
                userFieldConstraints.weightx = 1.0;
                // ipadx widens a component's minimum and preferred width. It is 277 here and 231
                // for the path field, which shares its row with the browse button; these keep the
                // text fields wide when the window is packed.
                userFieldConstraints.ipadx = 277;
                userFieldConstraints.insets = new Insets(0, 6, 2, 12);
                getFormPanel().add(getUserField(), userFieldConstraints);
                GridBagConstraints urlLabelConstraints = new GridBagConstraints();
                urlLabelConstraints.gridx = 0;
                urlLabelConstraints.gridy = 4;
                urlLabelConstraints.ipadx = 25;
                urlLabelConstraints.insets = new Insets(0, 12, 2, 6);
                getFormPanel().add(getUrlLabel(), urlLabelConstraints);
                GridBagConstraints passwordFieldConstraints = new GridBagConstraints();
                passwordFieldConstraints.gridx = 1;
                passwordFieldConstraints.gridy = 4;
                passwordFieldConstraints.gridwidth = 2;
                passwordFieldConstraints.fill = 2;
                passwordFieldConstraints.weightx = 1.0;
                passwordFieldConstraints.ipadx = 277;
                passwordFieldConstraints.insets = new Insets(0, 6, 2, 12);
                getFormPanel().add(getPasswordField(), passwordFieldConstraints);
                GridBagConstraints fileLabelConstraints = new GridBagConstraints();
                fileLabelConstraints.gridx = 0;
                fileLabelConstraints.gridy = 8;
                fileLabelConstraints.ipadx = 25;
                fileLabelConstraints.insets = new Insets(0, 12, 2, 6);
                getFormPanel().add(getFileLabel(), fileLabelConstraints);
                GridBagConstraints browseButtonConstraints = new GridBagConstraints();
                browseButtonConstraints.gridx = 2;
                browseButtonConstraints.gridy = 8;
                browseButtonConstraints.insets = new Insets(0, 1, 2, 12);
                getFormPanel().add(getBrowseButton(), browseButtonConstraints);
                GridBagConstraints fileFieldConstraints = new GridBagConstraints();
                fileFieldConstraints.gridx = 1;
                fileFieldConstraints.gridy = 8;
                fileFieldConstraints.fill = 2;
                fileFieldConstraints.weightx = 1.0;
                fileFieldConstraints.ipadx = 231;
                fileFieldConstraints.insets = new Insets(0, 6, 2, 2);
                getFormPanel().add(getFileField(), fileFieldConstraints);
                GridBagConstraints portPromptLabelConstraints = new GridBagConstraints();
                portPromptLabelConstraints.gridx = 0;
                portPromptLabelConstraints.gridy = 6;
                // Anchor 17 is WEST, which keeps the prompt and the check box left-aligned in
                // their cells.
                portPromptLabelConstraints.anchor = 17;
                portPromptLabelConstraints.insets = new Insets(0, 12, 2, 0);
                getFormPanel().add(getPortPromptLabel(), portPromptLabelConstraints);
                GridBagConstraints fileCheckBoxConstraints = new GridBagConstraints();
                fileCheckBoxConstraints.gridx = 1;
                fileCheckBoxConstraints.gridy = 7;
                fileCheckBoxConstraints.anchor = 17;
                fileCheckBoxConstraints.ipadx = 12;
                fileCheckBoxConstraints.insets = new Insets(0, 6, 2, 0);
                getFormPanel().add(getFileCheckBox(), fileCheckBoxConstraints);
                GridBagConstraints listPanelConstraints = new GridBagConstraints();
                listPanelConstraints.gridx = 0;
                listPanelConstraints.gridy = 10;
                listPanelConstraints.gridwidth = 3;
                listPanelConstraints.fill = 1;
                listPanelConstraints.weightx = 1.0;
                listPanelConstraints.weighty = 1.0;
                // The list panel spans all three columns with 334 by 84 pixels of internal
                // padding, which gives the technology list a sizeable minimum area.
                listPanelConstraints.ipadx = 334;
                listPanelConstraints.ipady = 84;
                listPanelConstraints.insets = new Insets(2, 1, 3, 1);
                getFormPanel().add(getListPanel(), listPanelConstraints);
                GridBagConstraints selectDriverButtonConstraints = new GridBagConstraints();
                selectDriverButtonConstraints.gridx = 2;
                selectDriverButtonConstraints.gridy = 1;
                selectDriverButtonConstraints.anchor = 13;
                selectDriverButtonConstraints.insets = new Insets(0, 0, 2, 12);
                getFormPanel().add(getSelectDriverButton(), selectDriverButtonConstraints);
                GridBagConstraints selectUrlButtonConstraints = new GridBagConstraints();
                selectUrlButtonConstraints.gridx = 2;
                selectUrlButtonConstraints.gridy = 2;
                selectUrlButtonConstraints.anchor = 13;
                selectUrlButtonConstraints.insets = new Insets(0, 4, 2, 12);
                // The host label and select-URL button constraints are built here but only added
                // after the login combo, near the end. GridBagLayout places components by gridx
                // and gridy, so the order of insertion does not change the layout.
                GridBagConstraints hostLabelConstraints = new GridBagConstraints();
                hostLabelConstraints.gridx = 0;
                hostLabelConstraints.gridy = 0;
                hostLabelConstraints.insets = new Insets(4, 12, 2, 35);
                GridBagConstraints loginComboConstraints = new GridBagConstraints();
                loginComboConstraints.gridx = 1;
                loginComboConstraints.gridy = 0;
                loginComboConstraints.fill = 2;
                loginComboConstraints.weightx = 1.0;
                loginComboConstraints.insets = new Insets(4, 6, 2, 0);
                getFormPanel().add(getLoginCombo(), loginComboConstraints);
                GridBagConstraints cancelPanelConstraints = new GridBagConstraints();
                cancelPanelConstraints.gridx = 0;
                cancelPanelConstraints.gridy = 5;
                cancelPanelConstraints.gridwidth = 3;
                cancelPanelConstraints.fill = 1;
                cancelPanelConstraints.weightx = 1.0;
                cancelPanelConstraints.weighty = 1.0;
                cancelPanelConstraints.insets = new Insets(0, 4, 4, 4);
                constraints.gridx = 1;
                constraints.gridy = 6;
                constraints.anchor = 17;
                constraints.fill = 2;
                formPanel.add(getSelectUrlButton(), selectUrlButtonConstraints);
                formPanel.add(getHostLabel(), hostLabelConstraints);
                getFormPanel().add(getCancelPanel(), cancelPanelConstraints);
                formPanel.add(createCheckPanel(), constraints);
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return formPanel;
    }

    /**
     * An empty 4-pixel border replaces the scroll pane's default border, and the techno list is
     * its view.
     */
    private JScrollPane getListScrollPane() {
        if (listScrollPane == null) {
            try {
                listScrollPane = new JScrollPane();
                listScrollPane.setName(decodeString(""));
                listScrollPane.setBorder(new EmptyBorder(4, 4, 4, 4));
                getListScrollPane().setViewportView(getTechnoList());
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return listScrollPane;
    }

    public JTextField getDriverField() {
        if (driverField == null) {
            try {
                driverField = new PopupTextField();
                driverField.setName(decodeString(""));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return driverField;
    }

    private JPasswordField getPasswordField() {
        if (passwordField == null) {
            try {
                passwordField = new JPasswordField();
                passwordField.setName(decodeString(""));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return passwordField;
    }

    private JTextField getFileField() {
        if (fileField == null) {
            try {
                fileField = new PopupTextField();
                fileField.setName(decodeString(""));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return fileField;
    }

    /**
     * The port field is fixed at 50 by 20, so the port panel's FlowLayout keeps it narrow.
     */
    private JTextField getPortField() {
        if (portField == null) {
            try {
                portField = new PopupTextField();
                portField.setName(decodeString(""));
                portField.setPreferredSize(new Dimension(50, 20));
                portField.setMaximumSize(new Dimension(50, 20));
                portField.setMinimumSize(new Dimension(50, 20));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return portField;
    }

    public JTextField getUrlField() {
        if (this.urlField == null) {
            try {
                this.urlField = new PopupTextField();
                this.urlField.setName(decodeString(""));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return this.urlField;
    }

    private JTextField getUserField() {
        if (userField == null) {
            try {
                userField = new PopupTextField();
                userField.setName(decodeString(""));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return userField;
    }

    /**
     * A single DefaultListModel shared by the list, scanSourceFiles, addCompatibleTechno and
     * onFileModeChanged; refreshTechnoList installs it on the list.
     */
    private DefaultListModel getTechnoListModel() {
        if (technoListModel == null) {
            try {
                technoListModel = new DefaultListModel();
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return technoListModel;
    }

    /**
     * Refills the technology list from the path in the file field. With the archive checkbox
     * clear, the path is read as a folder and each matching file is parsed. With it set, the path
     * is opened as a zip file and each matching entry is parsed from its stream. A match must
     * start with a decoded prefix and end with a decoded suffix. The first object each parse
     * yields is cast to SnpTechno and passed to addCompatibleTechno. Any Throwable ends the scan
     * quietly, keeping the names added so far.
     */
    public void scanSourceFiles() {
        boolean bypassChecks = MasterRepositoryWizard.bypassChecks;
        try {
            String path = getFileField().getText();
            String prefix = decodeString("");
            // The list is cleared before scanning, so a failed scan leaves an empty or partial
            // list rather than stale entries.
            getTechnoListModel().clear();
            if (!getFileCheckBox().isSelected()) {
                // listFiles returns null for a path that is not a readable folder. files.length
                // then throws NullPointerException, which the empty outer catch absorbs, leaving
                // the list empty.
                File[] files = new File(path).listFiles();
                int index = 0;
                int length = files.length;
                int flag;
                // With bypassChecks false, flag starts at 1 and the loop acts as a plain for loop:
                // check index against length, process files[index], then advance.
                if (bypassChecks) {
                    flag = 0;
                } else {
                    flag = 1;
                }
                while (true) {
                    if (flag != 0) {
                        if (index >= length) {
                            return;
                        }
                        flag = 0;
                    } else {
                        File file = files[index];
                        if (file.getName().startsWith(prefix) && file.getName().endsWith(decodeString(""))) {
                            ObjectXmlReader reader = new DwgXmlObjectParser(securityManager);
                            // A file that does not parse, yields no objects, or whose first object
                            // is not an SnpTechno throws and ends the whole scan, so later files
                            // are not read.
                            reader.parseXmlFile(file.toURL());
                            addCompatibleTechno((SnpTechno) reader.getObjectLst().get(0));
                        }
                        index++;
                        flag = 1;
                    }
                }
            }
            // Reached only with the archive checkbox set, because the folder branch returns from
            // inside its loop.
            ZipFile zipFile = new ZipFile(path);
            Enumeration enumeration = zipFile.entries();
            int i;
            // With bypassChecks false, i starts at 1. Each pass first checks hasMoreElements and
            // returns once the archive is exhausted, then sets i to 0 to read the next entry.
            if (bypassChecks) {
                i = 0;
            } else {
                i = 1;
            }
            scanLoop:
            while (true) {
                if (i == 0) {
                    Object element = enumeration.nextElement();
                    entryLoop:
                    while (true) {
                        ZipEntry entry = (ZipEntry) element;
                        String name = entry.getName();
                        String simpleName = name.substring(name.lastIndexOf("") + 1, name.length());
                        boolean startsWith = simpleName.startsWith(prefix);
                        // For an entry whose simple name starts with the prefix, this loop runs
                        // once. It tests the suffix, parses the entry if the suffix matches, then
                        // sets i back to 1 and resumes the outer scan.
                        while (startsWith) {
                            startsWith = simpleName.endsWith(decodeString(""));
                            if (!bypassChecks) {
                                if (startsWith) {
                                    // The entry is parsed straight from the archive stream through
                                    // an InputSource, without extracting it to disk.
                                    InputStream inputStream = zipFile.getInputStream(entry);
                                    ObjectXmlReader reader = new DwgXmlObjectParser(securityManager);
                                    reader.parseXmlFile(new InputSource(inputStream));
                                    SnpTechno techno = (SnpTechno) reader.getObjectLst().get(0);
                                    element = this;
                                    if (!bypassChecks) {
                                        ((MasterRepositoryImportWizard) element).addCompatibleTechno(techno);
                                        i = 1;
                                        continue scanLoop;
                                    }
                                    continue entryLoop;
                                }
                                i = 1;
                                continue scanLoop;
                            }
                        }
                        i = 1;
                        continue scanLoop;
                    }
                }
                if (!enumeration.hasMoreElements()) {
                    return;
                }
                i = 0;
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Adds the techno's display name to the list when it matches any pair from
     * RepositoryManager.getCompatibleTechnoLst. The first code of a pair is compared with the
     * getITechno text and the second with the internal name, and a blank code matches anything. So
     * a pair with both codes blank accepts every techno, a blank first code needs only the
     * internal name to match, a blank second code needs only the id text to match, and two
     * non-blank codes need both. A name is added at most once, however many pairs match.
     */
    private void addCompatibleTechno(SnpTechno techno) throws SecurityAccessException {
        boolean bypassChecks = MasterRepositoryWizard.bypassChecks;
        // getITechno is turned into text with toString so it can be compared with the string codes
        // in each pair.
        String iTechnoText = SnpsStringTools.replaceNVL(techno.getITechno().toString());
        String intName = SnpsStringTools.replaceNVL(techno.getTechIntName());
        List compatibleTechnos = RepositoryManager.getCompatibleTechnoLst();
        int i = 0;
        int flag;
        if (bypassChecks) {
            flag = 0;
        } else {
            flag = 1;
        }
        // With bypassChecks false this is a plain loop over the pairs: flag 1 checks the bound,
        // flag 0 processes pair i, then i advances.
        while (true) {
            if (flag != 0) {
                if (i >= compatibleTechnos.size()) {
                    return;
                }
                flag = 0;
                continue;
            }
            Object[] pair = (Object[]) compatibleTechnos.get(i);
            String firstCode = (String) pair[0];
            String secondCode = (String) pair[1];
            // Each branch ends with break matchBlock when bypassChecks is false, so only the first
            // case that applies is tested for a pair. Example: for a techno with id text 12 and
            // internal name N, the pair (12, N) adds it through the last test, while a blank first
            // code paired with M does not.
            matchBlock:
            {
                if (firstCode.equals("") && secondCode.equals("")) {
                    // contains compares with equals, so two technos with the same display name
                    // appear only once in the list.
                    if (getTechnoListModel().contains(techno.getTechnoName())) {
                        break matchBlock;
                    }
                    getTechnoListModel().addElement(techno.getTechnoName());
                    if (!bypassChecks) {
                        break matchBlock;
                    }
                }
                if (firstCode.equals("")) {
                    if (!intName.equals(secondCode) || getTechnoListModel().contains(techno.getTechnoName())) {
                        break matchBlock;
                    }
                    getTechnoListModel().addElement(techno.getTechnoName());
                    if (!bypassChecks) {
                        break matchBlock;
                    }
                }
                if (secondCode.equals("")) {
                    if (!iTechnoText.equals(firstCode) || getTechnoListModel().contains(techno.getTechnoName())) {
                        break matchBlock;
                    }
                    getTechnoListModel().addElement(techno.getTechnoName());
                    if (!bypassChecks) {
                        break matchBlock;
                    }
                }
                if (iTechnoText.equals(firstCode) && intName.equals(secondCode) && !getTechnoListModel().contains(techno.getTechnoName())) {
                    getTechnoListModel().addElement(techno.getTechnoName());
                }
            }
            i++;
            flag = 1;
        }
    }

    /**
     * Builds an SnpsConnection from the four form fields and returns whatever testConnection
     * yields; runConnectionCheck closes it straight away.
     */
    private Connection openTestConnection() throws Exception {
        SnpsConnection connection = new SnpsConnection();
        connection.setDriverName(getDriverField().getText());
        connection.setDbUrl(getUrlField().getText());
        connection.setUser(getUserField().getText());
        connection.setPassword(new String(getPasswordField().getPassword()));
        return connection.testConnection();
    }

    /**
     * The form, the button row and the icon panel are each added with a decoded layout constraint
     * string.
     */
    private JPanel getContentPanel() {
        if (contentPanel == null) {
            try {
                contentPanel = new JPanel();
                contentPanel.setName(decodeString(""));
                contentPanel.setLayout(new BorderLayout());
                getContentPanel().add(getFormPanel(), decodeString(""));
                getContentPanel().add(getButtonPanel(), decodeString(""));
                getContentPanel().add(getIconPanel(), decodeString(""));
            } catch (Throwable throwable) {
                handleError(throwable);
            }
        }
        return contentPanel;
    }

    /**
     * Returns the password as a String for subclasses, built from the char array that getPassword
     * returns.
     */
    protected String getPasswordText() {
        return new String(getPasswordField().getPassword());
    }

    protected String getUrlText() {
        return getUrlField().getText();
    }

    protected String getUserText() {
        return getUserField().getText();
    }

    /**
     * Every Throwable caught in the on* wrappers, the component getters and the loaders ends here.
     * The body does nothing, so those errors leave no message, log or change of state.
     */
    private void handleError(Throwable throwable) {
    }

    /**
     * Attaches the shared handler to each interactive component, creating any that do not exist
     * yet through the lazy getters; the handler later tells them apart by event source. It then
     * binds the list model, so the list is live before any scan.
     */
    private void registerListeners() throws Exception {
        getImportButton().addActionListener(eventHandler);
        getTestButton().addActionListener(eventHandler);
        getBrowseButton().addActionListener(eventHandler);
        getFileField().addFocusListener(eventHandler);
        getFileCheckBox().addItemListener(eventHandler);
        getSelectDriverButton().addActionListener(eventHandler);
        getSelectUrlButton().addActionListener(eventHandler);
        getLoginCombo().addItemListener(eventHandler);
        getPortField().addKeyListener(eventHandler);
        getCancelButton().addActionListener(eventHandler);
        refreshTechnoList();
    }

    /**
     * The order of steps matters: the look and feel is installed before any component is created,
     * and the listeners are attached before the data loads. setDefaultCloseOperation(2) is
     * DISPOSE_ON_CLOSE. The three loaders run outside the try and catch their own Exceptions. A
     * NoClassDefFoundError from a failed class lookup, however, passes through them and out of the
     * constructor.
     */
    private void initialize() {
        try {
            initLookAndFeel();
            setName(decodeString(""));
            setDefaultCloseOperation(2);
            // main later calls pack, which replaces this 503 by 495 size with the preferred size.
            setSize(503, 495);
            setTitle(SnpResEditFrame.getString(decodeString("")));
            setContentPane(getRootPanel());
            registerListeners();
        } catch (Throwable throwable) {
            handleError(throwable);
        }
        loadDriversAndUrls();
        loadLogins();
        // Runs after loadLogins, so loginMap and the combo are already filled.
        fillFromLogin();
    }

    /**
     * Copies the URL, driver, user and decrypted password from the SnpLogin named by the combo
     * selection into the form. With no selection, Hashtable.get(null) throws NullPointerException.
     * An unknown name yields null, which fails on the first getter. In both cases handleError
     * absorbs the exception and the fields keep their values.
     */
    public void fillFromLogin() {
        try {
            SnpLogin login = (SnpLogin) loginMap.get(getLoginCombo().getSelectedItem());
            getUrlField().setText(login.getLoginDburl());
            getDriverField().setText(login.getLoginDbdriver());
            getUserField().setText(login.getLoginDbuser());
            getPasswordField().setText(DwgObject.snpsDecypher(login.getLoginDbpass()));
        } catch (Exception exception) {
            handleError(exception);
        }
    }

    /**
     * Collects one resource message for each missing input, each followed by a newline: no list
     * selection, empty driver text, empty URL text. With all three present the import runs and the
     * method returns. Otherwise the combined lines are shown in one warning dialog (message type
     * 2). Example: no selection and an empty URL give a two-line message.
     */
    public void validateAndImport(ActionEvent event) {
        int valid = 1;
        String message = "";
        if (getTechnoList().getSelectedIndex() < 0) {
            message = new StringBuffer(String.valueOf(message)).append(SnpResEditFrame.getString(decodeString(""))).append("\n").toString();
            valid = 0;
        }
        if (getDriverField().getText().equals("")) {
            message = new StringBuffer(String.valueOf(message)).append(SnpResEditFrame.getString(decodeString(""))).append("\n").toString();
            valid = 0;
        }
        if (getUrlField().getText().equals("")) {
            message = new StringBuffer(String.valueOf(message)).append(SnpResEditFrame.getString(decodeString(""))).append("\n").toString();
            valid = 0;
        }
        if (valid != 0) {
            performImport();
            if (!MasterRepositoryWizard.bypassChecks) {
                return;
            }
        }
        JOptionPane.showMessageDialog(this, message, SnpResEditFrame.getString(decodeString("")), 2);
    }

    /**
     * Lets the user pick the import source and rescans it. With the archive checkbox set, the
     * chooser filters by a decoded extension and accepts files only (mode 0); otherwise it accepts
     * folders only (mode 1). Only APPROVE_OPTION (0) stores the absolute path in the file field
     * and runs scanSourceFiles under a wait cursor; cancelling changes nothing.
     */
    public void chooseSourceFile(ActionEvent event) {
        boolean bypassChecks = MasterRepositoryWizard.bypassChecks;
        JFileChooser chooser = new JFileChooser();
        if (getFileCheckBox().isSelected()) {
            chooser.setFileFilter(new ExtensionFileFilter(decodeString(""), decodeString("")));
            chooser.setFileSelectionMode(0);
            if (bypassChecks) {
                chooser.setFileSelectionMode(1);
            }
        } else {
            chooser.setFileSelectionMode(1);
        }
        if (chooser.showOpenDialog(this) == 0) {
            Object unused = null;
            File selectedFile = chooser.getSelectedFile();
            getFileField().setText(selectedFile.getAbsolutePath());
            setCursor(Cursor.getPredefinedCursor(3));
            // scanSourceFiles catches its own Throwables, so control returns here to restore the
            // default cursor.
            scanSourceFiles();
            setCursor(Cursor.getPredefinedCursor(0));
            if (!bypassChecks) {
                return;
            }
        }
    }

    /**
     * Offers the known drivers in a DriverSelectDialog and copies the chosen driver's name into
     * the driver field. Only drivers whose compatibility value, after replaceNVL, equals the empty
     * string go into the dialog's list, while the first entry of driverList is passed as the
     * initial driver. An empty or null driverList throws and goes to handleError, so no dialog
     * appears.
     */
    public void selectDriver() {
        boolean bypassChecks = MasterRepositoryWizard.bypassChecks;
        Vector vector = new Vector();
        try {
            int size = driverList.size();
            int i = 0;
            int pending;
            if (bypassChecks) {
                pending = 0;
            } else {
                pending = 1;
            }
            // With bypassChecks false, pending 1 checks the bound and pending 0 examines
            // driverList.get(i). The dialog is built only after every driver has been checked.
            while (true) {
                Object item;
                if (pending != 0) {
                    if (i < size) {
                        pending = 0;
                        continue;
                    }
                    HelpManager helpManager = new HelpManager(HelpManager.localizedHelpSetName());
                    DriverSelectDialog driverDialog = new DriverSelectDialog(this, SnpResEditFrame.getString(decodeString("")), (SnpDriver) driverList.get(0), vector, helpManager);
                    item = driverDialog;
                    if (!bypassChecks) {
                        // A showDialog result of 0 is taken as confirmation; any other result
                        // leaves the driver field unchanged.
                        if (((DriverSelectDialog) item).showDialog() == 0) {
                            getDriverField().setText(driverDialog.getDriver().getDriverName());
                        }
                        return;
                    }
                } else {
                    item = driverList.get(i);
                }
                SnpDriver driver = (SnpDriver) item;
                if (StringTools.replaceNVL(driver.getTorrorixCompatibility()).equals("")) {
                    vector.addElement(driver);
                }
                i++;
                pending = 1;
            }
        } catch (Exception exception) {
            handleError(exception);
        }
    }

    /**
     * Exceptions from the check are dropped here; the dialogs that runConnectionCheck shows are
     * the only feedback.
     */
    public void runConnectionTest(ActionEvent event) {
        try {
            runConnectionCheck();
        } catch (Exception exception) {
        }
    }

    /**
     * Opens a URL chooser scoped to the driver named in the driver field. It first walks
     * driverList for the first driver whose name equals that text. It then gathers every URL from
     * urlList with the same getIDriver value and preselects the gathered URL whose name equals the
     * URL field text, or else the first one. Example: driver text X matches a driver with id 7,
     * URLs A and B carry id 7, and the URL field holds B; the dialog lists A and B and starts on
     * B.
     */
    public void selectUrl() {
        boolean bypassChecks = MasterRepositoryWizard.bypassChecks;
        SnpUrl url = null;
        SnpDriver driver = null;
        Vector vector = new Vector();
        HelpManager helpManager = new HelpManager(HelpManager.localizedHelpSetName());
        try {
            int size = driverList.size();
            int i = 0;
            int pending;
            if (bypassChecks) {
                pending = 0;
            } else {
                pending = 1;
            }
            while (true) {
                int urlPhase;
                // Driver search: pending 1 checks the bound. Once every driver has failed to
                // match, driver is null and the URL phase starts anyway.
                if (pending != 0) {
                    if (i < size) {
                        pending = 0;
                        continue;
                    }
                    urlPhase = 1;
                } else {
                    driver = (SnpDriver) driverList.get(i);
                    urlPhase = 0;
                }
                while (true) {
                    // URL phase: i and size are reused for urlList, since the driver search is
                    // over.
                    if (urlPhase != 0) {
                        size = urlList.size();
                        i = 0;
                        if (!bypassChecks) {
                            while (true) {
                                if (i >= size) {
                                    size = vector.size();
                                    String text = getUrlField().getText();
                                    i = 0;
                                    if (!bypassChecks) {
                                        int pendingMatch;
                                        if (bypassChecks) {
                                            pendingMatch = 0;
                                        } else {
                                            pendingMatch = 1;
                                        }
                                        while (true) {
                                            boolean equals;
                                            if (pendingMatch != 0) {
                                                if (i < size) {
                                                    pendingMatch = 0;
                                                    continue;
                                                }
                                                // With an empty driver field, every URL is offered
                                                // whatever was gathered, starting from the first,
                                                // and getSelectedName is copied back on
                                                // confirmation.
                                                equals = getDriverField().getText().equals("");
                                                if (!bypassChecks) {
                                                    if (equals) {
                                                        UrlChoiceDialog urlDialog = new UrlChoiceDialog(this, "", (SnpUrl) urlList.get(0), urlList, helpManager);
                                                        if (urlDialog.showDialog() != 0) {
                                                            return;
                                                        }
                                                        getUrlField().setText(urlDialog.getSelectedName());
                                                        if (!bypassChecks) {
                                                            return;
                                                        }
                                                    }
                                                    // Otherwise a non-empty, driver-scoped list is
                                                    // offered. url keeps the entry matched against the
                                                    // URL field text, or falls back to the first
                                                    // gathered URL.
                                                    if (vector.size() > 0) {
                                                        if (url == null) {
                                                            url = (SnpUrl) vector.elementAt(0);
                                                        }
                                                        UrlChoiceDialog urlDialog = new UrlChoiceDialog(this, "", url, vector, helpManager);
                                                        if (urlDialog.showDialog() != 0) {
                                                            return;
                                                        }
                                                        getUrlField().setText(urlDialog.getUrl().getUrlName());
                                                        if (!bypassChecks) {
                                                            return;
                                                        }
                                                    }
                                                    // A driver name with no match, or a matched driver
                                                    // with no URLs, leaves the gathered list empty, and
                                                    // only a KeyDismissDialog is created.
                                                    new KeyDismissDialog(this, 2, "", "", 0);
                                                    return;
                                                }
                                            } else {
                                                // Matching scan: a URL whose name equals the field
                                                // text is kept and ends the scan by setting i to
                                                // size. A mismatch clears url, so after a full scan
                                                // with no match, url is null.
                                                url = (SnpUrl) vector.elementAt(i);
                                                equals = url.getUrlName().equals(text);
                                            }
                                            if (equals) {
                                                i = size;
                                                if (bypassChecks) {
                                                    url = null;
                                                }
                                            } else {
                                                url = null;
                                            }
                                            i++;
                                            pendingMatch = 1;
                                        }
                                    }
                                } else {
                                    url = (SnpUrl) urlList.get(i);
                                }
                                // Only URLs whose getIDriver equals the matched driver's id are
                                // gathered; with no matched driver, nothing is gathered.
                                if (driver != null && url.getIDriver().equals(driver.getIDriver())) {
                                    vector.addElement(url);
                                }
                                i++;
                            }
                        }
                        urlPhase = 0;
                        continue;
                    }
                    // A driver whose name differs from the field text is skipped; a match switches
                    // to the URL phase with driver still set.
                    if (!driver.getDriverName().equals(getDriverField().getText()) || bypassChecks) {
                        driver = null;
                        i++;
                        pending = 1;
                        break;
                    }
                    urlPhase = 1;
                }
            }
        } catch (Exception exception) {
            handleError(exception);
        }
    }

    /**
     * Switching between folder and archive mode sets the path label's text for the new mode and
     * empties both the path field and the technology list. A path of the old kind no longer fits
     * the chooser mode or the scan branch.
     */
    public void onFileModeChanged(ItemEvent event) {
        if (getFileCheckBox().isSelected()) {
            getFileLabel().setText(decodeString(""));
            if (MasterRepositoryWizard.bypassChecks) {
                getFileLabel().setText(SnpResEditFrame.getString(decodeString("")));
            }
        } else {
            getFileLabel().setText(SnpResEditFrame.getString(decodeString("")));
        }
        getFileField().setText("");
        getTechnoListModel().clear();
    }

    /**
     * JComboBox fires a DESELECTED and a SELECTED event for one change. Both read the current
     * selection, so both runs copy the same login.
     */
    public void onLoginSelected(ItemEvent event) {
        fillFromLogin();
    }

    /**
     * Rescans when focus leaves the path field, so a path typed by hand refreshes the list just as
     * a browsed one does.
     */
    public void loadFileList(FocusEvent event) {
        scanSourceFiles();
    }

    /**
     * Runs after every key release in the port field: once the text parses to a number above 900,
     * it is replaced by a decoded default. Example: typing 9, 0, 1 passes at 9 and 90 and is reset
     * at 901. Non-numeric text makes parseInt throw, which onPortKeyReleased hands to handleError,
     * leaving the text as typed.
     */
    public void validatePortKey(KeyEvent event) {
        String text = getPortField().getText();
        if (text != null && !text.equals("") && Integer.parseInt(text) > 900) {
            getPortField().setText(decodeString(""));
        }
    }

    public void validatePortKeyTyped(KeyEvent event) {
        String text = getPortField().getText();
        if (text != null && !text.equals("") && Integer.parseInt(text) > 900) {
            getPortField().setText(decodeString(""));
        }
    }

    // Opens and closes a test connection, then shows either a success notice or the captured stack trace.
    private void runConnectionCheck() throws Exception {
        // stackTrace stays empty only when opening and closing the test connection raised no
        // Exception, so whether it is empty decides between the success notice and the error
        // dialog.
        String stackTrace = "";
        try {
            try {
                // The connection is closed at once, since only whether it opened matters. A null
                // return makes close throw, which is reported like any other failure.
                openTestConnection().close();
            } catch (Exception exception) {
                StringWriter writer = new StringWriter();
                exception.printStackTrace(new PrintWriter(writer));
                stackTrace = writer.toString();
            }
        } catch (Throwable throwable) {
            if (stackTrace.equals("")) {
                new KeyDismissDialog(this, 1, SnpResEditFrame.getString(decodeString("")), infoMessage, 0);
                if (!MasterRepositoryWizard.bypassChecks) {
                    throw throwable;
                }
            }
            new ErrorMessageDialog(this, 0, errorTitle, stackTrace, new Dimension(220, 200));
            throw throwable;
        }
        if (stackTrace.equals("")) {
            new KeyDismissDialog(this, 1, SnpResEditFrame.getString(decodeString("")), infoMessage, 0);
            if (!MasterRepositoryWizard.bypassChecks) {
                return;
            }
        }
        new ErrorMessageDialog(this, 0, errorTitle, stackTrace, new Dimension(220, 200));
    }

    /**
     * Standalone entry point: builds the wizard, packs it to its preferred size, centres it on the
     * screen and shows it, with the closing listener ending the JVM.
     */
    public static void main(String[] args) {
        try {
            MasterRepositoryImportWizard wizard = new MasterRepositoryImportWizard();
            wizard.initLookAndFeel();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            wizard.pack();
            Dimension size = wizard.getSize();
            // Height and width are clamped to the screen before the centred position is computed.
            // Example: a 1280 by 800 screen and a 520 by 600 window give the location (380, 100).
            if (size.height > screenSize.height) {
                size.height = screenSize.height;
            }
            if (size.width > screenSize.width) {
                size.width = screenSize.width;
            }
            wizard.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
            wizard.addWindowListener(new MasterRepositoryImportWizard$2());
            wizard.setVisible(true);
        } catch (Throwable throwable) {
            // A failure prints a decoded message to standard error and the stack trace to standard
            // output.
            System.err.println(decodeString(""));
            throwable.printStackTrace(System.out);
        }
    }

    /**
     * Reads saved logins from loginFilePath and lists their names in loginCombo. Each name is
     * stored in loginMap before it is added, because the combo's item listener is already
     * attached, and the first addItem selects that entry and triggers fillFromLogin. A repeated
     * name overwrites the map entry but appears twice in the combo. A null name makes
     * Hashtable.put throw; handleError absorbs it and the remaining logins go unread.
     */
    private void loadLogins() {
        Object unused = null;
        loginMap = new Hashtable();
        try {
            ImportDwgSecurityManager importSecurityManager = ImportDwgSecurityManager.getImportSecurityManager(decodeString(""));
            ObjectXmlReader reader = new DwgXmlObjectParser(importSecurityManager);
            URL url = new File(loginFilePath).toURL();
            if (url == null) {
                throw new Exception(new StringBuffer(decodeString("")).append(loginFilePath).toString());
            }
            Class loginClass = loginClassCache;
            if (loginClass == null) {
                try {
                    // Class.forName runs only on first use. A missing class becomes
                    // NoClassDefFoundError, an Error that escapes the catch below.
                    loginClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }
                loginClassCache = loginClass;
            }
            reader.addObjectNameFilter(loginClass.getName());
            reader.parseXmlFile(url);
            List objectLst = reader.getObjectLst();
            int index = 0;
            int itemIndex = 0;
            int loopFlag;
            if (MasterRepositoryWizard.bypassChecks) {
                loopFlag = 0;
            } else {
                loopFlag = 1;
            }
            // With bypassChecks false this is a plain loop: loopFlag 1 checks the bound and
            // loopFlag 0 handles the object at itemIndex.
            while (true) {
                if (loopFlag != 0) {
                    if (itemIndex >= objectLst.size()) {
                        return;
                    }
                    loopFlag = 0;
                } else {
                    loginMap.put(((SnpLogin) objectLst.get(itemIndex)).getLoginName(), objectLst.get(itemIndex));
                    getLoginCombo().addItem(((SnpLogin) objectLst.get(itemIndex)).getLoginName());
                    itemIndex++;
                    loopFlag = 1;
                }
            }
        } catch (Exception exception) {
            handleError(exception);
        }
    }

    /**
     * Parses the class resource at resourcePath twice with one reader, changing its object-name
     * filters in between. The first pass uses the technoClassCache class name to fill driverList;
     * the second uses the urlClassCache class name to fill urlList. A missing resource throws an
     * Exception naming the path, which handleError absorbs, leaving both lists null.
     */
    private void loadDriversAndUrls() {
        Object unused = null;
        try {
            ImportDwgSecurityManager importSecurityManager = ImportDwgSecurityManager.getImportSecurityManager(decodeString(""));
            ObjectXmlReader reader = new DwgXmlObjectParser(importSecurityManager);
            URL resource = getClass().getResource(new StringBuffer("").append(resourcePath).toString());
            if (resource == null) {
                throw new Exception(new StringBuffer(decodeString("")).append(resourcePath).toString());
            }
            Class loginClass = loginClassCache;
            if (loginClass == null) {
                try {
                    loginClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }
                loginClassCache = loginClass;
            }
            reader.removeObjectNameFilter(loginClass.getName());
            Class technoClass = technoClassCache;
            if (technoClass == null) {
                try {
                    technoClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }
                technoClassCache = technoClass;
            }
            reader.addObjectNameFilter(technoClass.getName());
            reader.parseXmlFile(resource);
            driverList = reader.getObjectLst();
            // technoClassCache was filled a few lines above, so this lookup reuses it and forName
            // is not called again.
            Class technoClassToRemove = technoClassCache;
            if (technoClassToRemove == null) {
                try {
                    technoClassToRemove = Class.forName(decodeString(""));
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }
                technoClassCache = technoClassToRemove;
            }
            reader.removeObjectNameFilter(technoClassToRemove.getName());
            Class urlClass = urlClassCache;
            if (urlClass == null) {
                try {
                    urlClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }
                urlClassCache = urlClass;
            }
            reader.addObjectNameFilter(urlClass.getName());
            reader.parseXmlFile(resource);
            urlList = reader.getObjectLst();
        } catch (Exception exception) {
            handleError(exception);
        }
    }

    /**
     * Builds, once only, a left-aligned panel holding the port field followed by its label. Unlike
     * the other builders it has no try block, so a failure propagates to the catch in
     * getFormPanel.
     */
    private JPanel createCheckPanel() {
        if (portPanel == null) {
            portPanel = new JPanel();
            portLabel = new JLabel();
            FlowLayout layout = new FlowLayout();
            portPanel.setLayout(layout);
            layout.setAlignment(0);
            portLabel.setText(SnpResEditFrame.getString(decodeString("")));
            portPanel.add(getPortField(), null);
            portPanel.add(portLabel, null);
        }
        return portPanel;
    }

    /**
     * Package-level bridges, needed because the event handler class cannot reach private members.
     * Each xxxOf method returns one component, and each forward method calls one private on*
     * wrapper.
     */
    static JButton importButtonOf(MasterRepositoryImportWizard wizard) {
        return wizard.getImportButton();
    }

    static void forwardImport(MasterRepositoryImportWizard wizard, ActionEvent event) {
        wizard.onImport(event);
    }

    static JButton testButtonOf(MasterRepositoryImportWizard wizard) {
        return wizard.getTestButton();
    }

    static void forwardCancel(MasterRepositoryImportWizard wizard, ActionEvent event) {
        wizard.onCancel(event);
    }

    static JButton browseButtonOf(MasterRepositoryImportWizard wizard) {
        return wizard.getBrowseButton();
    }

    static void forwardBrowse(MasterRepositoryImportWizard wizard, ActionEvent event) {
        wizard.onBrowse(event);
    }

    static JButton selectDriverButtonOf(MasterRepositoryImportWizard wizard) {
        return wizard.getSelectDriverButton();
    }

    static void forwardSelectDriver(MasterRepositoryImportWizard wizard, ActionEvent event) {
        wizard.onSelectDriver(event);
    }

    static JButton selectUrlButtonOf(MasterRepositoryImportWizard wizard) {
        return wizard.getSelectUrlButton();
    }

    static void forwardSelectUrl(MasterRepositoryImportWizard wizard, ActionEvent event) {
        wizard.onSelectUrl(event);
    }

    static JButton cancelButtonOf(MasterRepositoryImportWizard wizard) {
        return wizard.getCancelButton();
    }

    static void forwardCancelAction(MasterRepositoryImportWizard wizard, ActionEvent event) {
        wizard.onTest(event);
    }

    static JTextField fileFieldOf(MasterRepositoryImportWizard wizard) {
        return wizard.getFileField();
    }

    static void forwardPathFocus(MasterRepositoryImportWizard wizard, FocusEvent event) {
        wizard.onPathFocusLost(event);
    }

    static JCheckBox fileCheckBoxOf(MasterRepositoryImportWizard wizard) {
        return wizard.getFileCheckBox();
    }

    static void forwardFileMode(MasterRepositoryImportWizard wizard, ItemEvent event) {
        wizard.onFileModeToggled(event);
    }

    static JComboBox loginComboOf(MasterRepositoryImportWizard wizard) {
        return wizard.getLoginCombo();
    }

    static void forwardLogin(MasterRepositoryImportWizard wizard, ItemEvent event) {
        wizard.onLoginChanged(event);
    }

    static JTextField portFieldOf(MasterRepositoryImportWizard wizard) {
        return wizard.getPortField();
    }

    static void forwardPortKey(MasterRepositoryImportWizard wizard, KeyEvent event) {
        wizard.onPortKeyReleased(event);
    }

    // Reverses the XOR masking applied to string literals, cycling through a five-value key.
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char ch = chars[index];
            int key;
            // The key cycles by position: index 7 uses case 7 % 5 = 2, which is key 58. XOR is its
            // own inverse, so passing a result through again restores the input.
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}

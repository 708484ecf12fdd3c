/*
 * Shows a dialog with a scenario's name and version in two non-editable fields, plus buttons that
 * close it with a result code or open context help. The constructor taking an SnpScen copies its
 * connections and security token, then initialize attaches the actionHandler listener to the three
 * buttons, fills the fields from the scenario, lays out the panels and makes the dialog visible.
 * Panels, labels, fields and buttons are built lazily by getters that report any failure through
 * handleError. onOk and onCancel store 1 or 0 in closeResult and hide the dialog, while
 * generateScen separately regenerates the scenario in the repository and commits or rolls back.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.callback.HelpManager;
import com.torrorix.callback.HelpProvider;
import com.torrorix.dwg.codeinterpretor.SnpGeneratorSQLCIT;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.language.translator.SnpsTranslatorLang;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResLogin;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog d'information sur un scenario.
 */
public class ScenarioDialog extends OptionDialogBase
{
    /**
     * Set only by the constructor that takes an SnpScen; the other constructors leave it null, so
     * loadFields throws a NullPointerException, which initialize catches and reports, and the
     * dialog is not shown.
     */
    private SnpScen scen;
    private DwgSecurityManager securityManager;
    private DwgConnectConnection repositoryConnection;
    /**
     * Resolved once when the class loads; the constructor parameters named title shadow it and go
     * to the base class instead.
     */
    private final static String title =
        SnpResEditFrame.a(
            decode(""));
    private DwgConnectConnection securityConnection;
    private JButton cancelButton = null;
    private javax.swing.JPanel mainPanel = null;
    private javax.swing.JPanel fieldsPanel = null;
    private JPanel buttonPanel = null;
    private FlowLayout buttonFlowLayout = null;
    
    /**
     * Field initializers run after the super constructor call and before the constructor body, so
     * this listener already exists when initialize calls addListeners.
     */
    ScenarioDialogActionDispatcher actionHandler = new ScenarioDialogActionDispatcher(this);
    private JLabel versionLabel = null;
    private JTextField nameField = null;
    private JTextField versionField = null;
    private BorderLayout borderLayout = null;
    private JLabel nameLabel = null;
    private Vector history;
    private JButton helpButton = null;
    private JButton okButton = null;
    
    public ScenarioDialog()
    {
        super();
        initialize();
    }
    
    /**
     * Cree une fenetre d'information sur le scenario.
     */
    public ScenarioDialog(Component o, SnpScen scen,String title)
    throws Exception
    {
        super(o,-1,title,"");
        // The scenario and its connections must be stored before initialize, because loadFields
        // reads the name and version from scen and the dialog becomes visible before this
        // constructor returns.
        this.scen=scen;
        this.repositoryConnection = scen.getRepositoryConnection();
        this.securityConnection = scen.getSecurityConnection();
        this.securityManager = scen.getSecurityToken();
        initialize();
    }
    
    /* (non-Javadoc)
     * @see com.torrorix.graphical.dialog.OptionDialogBase#OptionDialogBase(Component, int, String, String)
     */
    public ScenarioDialog(Component frame, String title)
    {
        super(frame, -1, title, ""); 
        initialize();
    }
    
    /* (non-Javadoc)
     * @see com.torrorix.graphical.dialog.OptionDialogBase#OptionDialogBase(Component, int, String, String)
     */
    public ScenarioDialog(Component frame, String title, HelpProvider helpManager)
    {
        super(frame, -1, title, "");
        // The help provider is passed to setCallback before initialize, which shows the dialog, so
        // it is already set while the dialog is open.
        setCallback(helpManager);
        initialize();
    }
    
    /**
     * Each of the three wrappers catches any Throwable from its handler and shows it in an error
     * dialog, so a failing button action is reported instead of propagating out of the event.
     */
    private void cancelAction(java.awt.event.ActionEvent e)
    {
        try
        {
            onCancel(e);
        }
        catch (Throwable t)
        {
            handleError(t);
        }
    }
    private void okAction(java.awt.event.ActionEvent e)
    {
        try
        {
            onOk(e);
        }
        catch (Throwable t)
        {
            handleError(t);
        }
    }
    private void helpAction(java.awt.event.ActionEvent e)
    {
        try
        {
            onHelp(e);
        }
        catch (Throwable t)
        {
            handleError(t);
        }
    }
    
    /**
     * Return the okButton property value.
     * @return javax.swing.JButton
     */
    private JButton getOkButton()
    {
        // If construction fails partway, the error is shown and the partly configured or still
        // null button is returned; a later call rebuilds it only if the field is still null.
        if (okButton == null)
        {
            try
            {
                okButton = new JButton();
                okButton.setName(decode(""));
                okButton.setPreferredSize(new java.awt.Dimension(80, 27));
                okButton.setText(SnpResLogin.a(decode(""))); 
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return okButton;
    }
    
    /**
     * Return the helpButton property value.
     * @return javax.swing.JButton
     */
    private JButton getHelpButton()
    {
        if (helpButton == null)
        {
            try
            {
                helpButton = new JButton();
                helpButton.setName(decode(""));
                helpButton.setPreferredSize(new java.awt.Dimension(80, 27));
                helpButton.setText(SnpResEditFrame.a(decode("")));
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return helpButton;
    }
    
    /**
     * Return the cancelButton property value.
     * @return javax.swing.JButton
     */
    private JButton getCancelButton()
    {
        if (cancelButton == null)
        {
            try
            {
                cancelButton = new JButton();
                cancelButton.setName(decode(""));
                cancelButton.setPreferredSize(new java.awt.Dimension(80, 27));
                cancelButton.setText(SnpResLogin.a(decode("")));
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return cancelButton;
    }
    /**
     * Return the mainPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getMainPanel()
    {
        if (mainPanel == null)
        {
            try
            {
                mainPanel = new javax.swing.JPanel();
                mainPanel.setName(
                    decode(""));
                mainPanel.setLayout(createBorderLayout());
                // The field is assigned before getMainPanel is called again inside this block, so
                // the nested call returns this instance instead of recursing; getButtonPanel
                // relies on the same ordering.
                mainPanel.setBounds(31, 183, 310, 103);
                getMainPanel().add(getButtonPanel(), decode(""));
                getMainPanel().add(getFieldsPanel(), decode(""));
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return mainPanel;
    }
    /**
     * Return the borderLayout property value.
     * @return java.awt.BorderLayout
     */
    private BorderLayout createBorderLayout()
    {
        // A new layout is built on every call, with a 5 pixel vertical gap between regions; the
        // result is null only if the BorderLayout constructor itself failed.
        BorderLayout borderLayout = null;
        try
        {
            borderLayout = new BorderLayout();
            borderLayout.setVgap(5);
        }
        catch (Throwable t)
        {
            handleError(t);
        }
        return borderLayout;
    }
    /**
     * Return the versionLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getVersionLabel()
    {
        if (versionLabel == null)
        {
            try
            {
                versionLabel = new JLabel();
                versionLabel.setName(decode(""));
                versionLabel.setText(SnpResLogin.a(decode("")));
                versionLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return versionLabel;
    }
    /**
     * Return the nameLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getNameLabel()
    {
        if (nameLabel == null)
        {
            try
            {
                nameLabel = new JLabel();
                nameLabel.setName(decode(""));
                nameLabel.setText(SnpResLogin.a(decode("")));
                nameLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return nameLabel;
    }
    /**
     * Return the fieldsPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getFieldsPanel()
    {
        if (fieldsPanel == null)
        {
            try
            {
                fieldsPanel = new javax.swing.JPanel();
                fieldsPanel.setName(
                    decode(""));
                fieldsPanel.setLayout(new GridBagLayout());
                // Two-by-two grid: labels in row 0 and fields in row 1, with name in column 0 and
                // version in column 1. Both fields have weightx 1.0, so extra width is split
                // evenly between them. Only the name field has weighty 1.0, which gives row 1 all
                // extra height. The insets leave 12 pixel outer margins and 6 + 6 = 12 pixels
                // between the two columns.
                java.awt.GridBagConstraints cst_nameLabel =
                    new java.awt.GridBagConstraints();
                cst_nameLabel.gridx = 0;
                cst_nameLabel.gridy = 0;
                cst_nameLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
                cst_nameLabel.insets = new java.awt.Insets(4, 12, 0, 12);
                java.awt.GridBagConstraints cst_nameField =
                    new java.awt.GridBagConstraints();
                cst_nameField.gridx = 0;
                cst_nameField.gridy = 1;
                cst_nameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                cst_nameField.anchor = java.awt.GridBagConstraints.NORTHWEST;
                cst_nameField.weightx = 1.0;
                cst_nameField.insets = new java.awt.Insets(0, 12, 4, 6);
                java.awt.GridBagConstraints cst_versionField =
                    new java.awt.GridBagConstraints();
                cst_versionField.gridx = 1;
                cst_versionField.gridy = 1;
                cst_versionField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                cst_versionField.anchor = java.awt.GridBagConstraints.NORTHWEST;
                cst_versionField.weightx = 1.0;
                cst_versionField.insets = new java.awt.Insets(0, 6, 4, 12);
                java.awt.GridBagConstraints cst_versionLabel =
                    new java.awt.GridBagConstraints();
                cst_versionLabel.gridx = 1;
                cst_versionLabel.gridy = 0;
                cst_versionLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
                cst_versionLabel.insets = new java.awt.Insets(4, 6, 0, 12);
                cst_nameField.weighty = 1.0;
                fieldsPanel.add(getNameLabel(), cst_nameLabel);
                fieldsPanel.add(getNameField(), cst_nameField);
                fieldsPanel.add(getVersionField(), cst_versionField);
                fieldsPanel.add(getVersionLabel(), cst_versionLabel);
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return fieldsPanel;
    }
    /**
     * Return the buttonPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPanel()
    {
        if (buttonPanel == null)
        {
            try
            {
                buttonPanel = new JPanel();
                buttonPanel.setName(
                    decode(""));
                buttonPanel.setLayout(createFlowLayout());
                // FlowLayout ignores the constraint object, so passing each button's name does not
                // affect placement; the buttons appear in the order they are added: cancel, OK,
                // help.
                getButtonPanel().add(getCancelButton(), getCancelButton().getName());
                getButtonPanel().add(getOkButton(), getOkButton().getName());
                getButtonPanel().add(getHelpButton(), getHelpButton().getName());
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return buttonPanel;
    }
    /**
     * Return the buttonFlowLayout property value.
     * @return java.awt.FlowLayout
     */
    private FlowLayout createFlowLayout()
    {
        FlowLayout bufferFlowLayout = null;
        try
        {
            bufferFlowLayout = new FlowLayout();
            // Alignment value 2 is FlowLayout.RIGHT, placing the buttons at the right edge with 4
            // pixel gaps.
            bufferFlowLayout.setAlignment(2);
            bufferFlowLayout.setVgap(4);
            bufferFlowLayout.setHgap(4);
        }
        catch (Throwable t)
        {
            handleError(t);
        }
        return bufferFlowLayout;
    }
    /**
     * Return the nameField property value.
     * @return javax.swing.JTextField
     */
    public JTextField getNameField()
    {
        if (nameField == null)
        {
            try
            {
                // A PopupTextField is created here; initialize makes it non-editable before
                // loadFields writes the scenario values into it.
                nameField = new PopupTextField();
                nameField.setName(
                    decode(""));
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return nameField;
    }
    /**
     * Return the versionField property value.
     * @return javax.swing.JTextField
     */
    public JTextField getVersionField()
    {
        if (versionField == null)
        {
            try
            {
                versionField = new PopupTextField();
                versionField.setName(
                    decode(""));
            }
            catch (Throwable t)
            {
                handleError(t);
            }
        }
        return versionField;
    }
    /**
     * Returns the closeResult field, which onOk sets to 1, onCancel to 0 and setResult to any
     * given value; it does not display the dialog itself.
     */
    public int showDialog()
    {
        return closeResult;
    }
    /**
     * Error handler for pour les erreurs non gerees dans le bloc try/catch
     * de cette classe.
     */
    private void handleError(Throwable aThrowable)
    {
        ErrorDialogs.showError(
            aThrowable,
            this,
            SnpResEditFrame.a(decode("")));
    }
    /**
     * Ajoute les listeners de la fenetre.
     */
    private void addListeners() throws Exception
    {
        getCancelButton().addActionListener(actionHandler);
        getOkButton().addActionListener(actionHandler);
        getHelpButton().addActionListener(actionHandler);
    }
    /**
     * Initialise la fenetre.
     */
    private void initialize()
    {
        // Two independently guarded blocks: if naming, sizing or attaching listeners fails, the
        // error is reported and the fields are still filled and the dialog still shown.
        try
        {
            setName(
                decode(""));
            setSize(262, 90);
            addListeners();
        }
        catch (Throwable aThrowable)
        {
            handleError(aThrowable);
        }
        try
        {
            getNameField().setEditable(false);
            getVersionField().setEditable(false);
            loadFields();
        }
        catch (Exception aThrowable)
        {
            handleError(aThrowable);
        }
    }
    /**
     * Ok. Referme la boite de dialogue.
     */
    public void onOk(java.awt.event.ActionEvent e)
    {
        // Result code 1 is stored before the dialog is hidden, so it is already in place when
        // showDialog is read.
        closeResult = 1;
        dialog.setVisible(false);
    }
    /**
     * Aide.
     */
    public void onHelp(java.awt.event.ActionEvent e)
    {
        // A new HelpManager is created on each call. The help ID is attached to the help button
        // before DisplayHelpFromSource runs, because that action looks up the ID on the event's
        // source component, so it finds the ID when the event comes from that button. If the ID is
        // not in the help set's combined map, an information box instead shows a message formatted
        // with the ID.
        HelpProvider mgr = new HelpManager(HelpManager.localizedHelpSetName());
        String helpID = decode("");
        HelpSet hs = mgr.getHelpBroker().getHelpSet();
        CSH.setHelpIDString(
            getHelpButton(),
            helpID);
        if (hs.getCombinedMap().isValidID(helpID, hs) == true)
        {
            new CSH.DisplayHelpFromSource(mgr.getHelpBroker()).actionPerformed(e);
        }
        else
        {
            JOptionPane.showMessageDialog(
                this,
                new SnpsPrintfFormat(
                    SnpResLogin.a(
                        decode(""))).sprintf(
                    helpID),
                    SnpResLogin.a(
                        decode("")),
                        javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }
    }
    /**
     * Annulation.
     */
    public void onCancel(java.awt.event.ActionEvent e)
    {
        closeResult = 0;
        dialog.setVisible(false);
    }
    /**
     * Lance la boite de dialogue dans une fenetre de l'OS.
     */
    public static void main(java.lang.String[] args)
    {
        try
        {
            javax.swing.JFrame jFrame = new javax.swing.JFrame();
            UrlChoiceDialog aScenarioDialog = new UrlChoiceDialog();
            jFrame.setContentPane(aScenarioDialog);
            jFrame.setSize(aScenarioDialog.getSize());
            jFrame.addWindowListener(new ExitOnClose24());
            jFrame.setVisible(true);
        }
        catch (Throwable exception)
        {
            // Startup failures are printed as a message on standard error, with the stack trace on
            // standard output.
            System.err.println(
                decode(""));
            exception.printStackTrace(System.out);
        }
    }
    /**
     * Genere le scenario.
     */
    public SnpScen generateScen()
    {
        // Replaces the scenario through the generator, using the scenario's own security token and
        // both of its connections, then commits on the repository database connection; the same
        // scen object is returned on success.
        try
        {
            SnpGeneratorSQLCIT aScenGeneratorSQLCIT =
                new SnpGeneratorSQLCIT(
                    SnpsTranslatorLang.getFailSafeInteractor(),
                    scen.getSecurityToken(),
                    scen.getRepositoryConnection(),
                    scen.getSecurityConnection());
            aScenGeneratorSQLCIT.replaceScen(scen);
            scen
                .getRepositoryConnection()
                .getConnectConnection()
                .getdBConnection()
                .commit();
            return scen;
        }
        catch (Exception aThorwable)
        {
            // On any Exception the transaction is rolled back, the error shown and null returned,
            // so callers must treat null as failure; if the rollback throws an SQLException, that
            // exception is the one shown.
            try
            {
                scen
                    .getRepositoryConnection()
                    .getConnectConnection()
                    .getdBConnection()
                    .rollback();
                handleError(aThorwable);
            }
            catch (SQLException e1)
            {
                handleError(e1);
            }
            return null;
        }
    }
    /**
     * Initialise le code de fermeture de la fenetre.
     */
    public void setResult(int result)
    {
        // Lets a caller set the close code directly, bypassing onOk and onCancel.
        closeResult = result;
    }
    /**
     * Order matters: the fields are filled and the layout is built before showDialog18 makes the
     * dialog visible.
     */
    private void loadFields() throws Exception
    {
        // Initialise les valeurs des champs de la fenetre.
        getVersionField().setText(scen.getScenVersion());
        getNameField().setText(scen.getScenName());
        buildLayout();
        showDialog18();
    }
    private void showDialog18() throws Exception
    {
    	dialog.setVisible(true);
    }
    /**
     * Fabrique le layout de la fenetre.
     */
    private void buildLayout() throws Exception
    {
        // An empty options array goes to the base class, then removeAll clears the content pane so
        // that only the main panel remains; the window starts at 320 by 160 pixels rather than
        // being packed.
        setOptions(new Object[0]);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(getMainPanel(), decode(""));
        dialog.setSize(320, 160);
    }
    /**
     * Retourne le scenario associe a cette fenetre.
     */
    public SnpScen getScen()
    {
        return scen;
    }
    
	/**
	 * These package-level static methods let other classes in this package reach the private
	 * buttons and the private, error-guarded action wrappers of a given dialog.
	 */
	static JButton getCancelButtonOf(ScenarioDialog param1) {
		return param1.getCancelButton();
	}
	
	static void cancelFrom(ScenarioDialog param1,
			ActionEvent param2) {
		param1.cancelAction(param2);
	}
	
	static JButton getOkButtonOf(ScenarioDialog param1) {
		return param1.getOkButton();
	}
	
	static void okFrom(ScenarioDialog param1,
			ActionEvent param2) {
		param1.okAction(param2);
	}
	
	static JButton getHelpButtonOf(ScenarioDialog param1) {
		return param1.getHelpButton();
	}
	
	static void helpFrom(ScenarioDialog param1,
			ActionEvent param2) {
		param1.helpAction(param2);
	}

    /**
     * Same positional XOR scheme as in ObjectNameResolver, but with this class's five key values.
     * Example: index 6 gives 6 % 5 = 1, so that character is XORed with 0x66; a character 0x41 at
     * index 0 becomes 0x41 ^ 0x22 = 0x63.
     */
    private static String decode(String input)
    {
        final char[] chars = input.toCharArray();

        for (int i = 0, len = chars.length; i < len; i++)
        {
            chars[i] ^= (char) ((i % 5 == 0) ? 0x22 : ((i % 5 == 1) ? 0x66 : ((i % 5 == 2) ? 0x45 : ((i % 5 == 3) ? 0x34 : 0x3F))));
        }

        return new String(chars);
    }
}

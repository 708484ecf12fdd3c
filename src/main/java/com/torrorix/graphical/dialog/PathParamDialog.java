/*
 * Shows a dialog where the user edits a directory path stored in a shared user parameter, next to
 * a field showing the given parameter name. Both constructors end in initialize, which registers
 * one dispatcher on the buttons, fills the path field from the parameter found in
 * SnpsUserParamList (or an empty string), fills the value field with the name, then lays out and
 * shows the dialog. Widgets are built lazily by getters and cached in fields, so layout code and
 * handlers share the same instances. Button events reach the private handlers through the static
 * bridges at the end, which set closeResult, copy the path back on OK and hide the dialog;
 * throwables go to showError.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Dialogue de saisie du chemin d'un parametre utilisateur.
 */
public class PathParamDialog extends OptionDialogBase {
    private static ResourceBundle messages = ResourceBundle
            .getBundle(xorString(""));

    private static ResourceBundle labels = ResourceBundle
            .getBundle(xorString(""));

    private DwgObject dbObject;

    private DwgConnectConnection connection;

    private JButton okButton = null;

    private JButton browseButton = null;

    private JPanel mainPanel = null;

    private JPanel formPanel = null;

    private JPanel buttonPanel = null;

    private FlowLayout buttonLayout = null;

    /**
     * One dispatcher instance shared by the browse, OK and cancel buttons; addListeners registers
     * it on each, and it reaches the private handlers only through the static bridge methods at
     * the end of the class.
     */
    PathParamEventDispatcher listener = new PathParamEventDispatcher(this);

    private BorderLayout mainLayout = null;

    private JButton cancelButton = null;

    private JTextField pathField = null;

    private JLabel nameLabel = null;

    private JLabel valueLabel = null;

    private JCheckBox checkBox = null;

    private JTextField valueField = null;

    private String title = messages.getString(xorString(""));

    /**
     * Filled by initialize from the parameter list and may stay null when no parameter is found;
     * onOkAction writes the chosen path through it.
     */
    private SnpsUserParam userParam = null;

    /**
     * Only used to fill valueField; stays null with the no-argument constructor.
     */
    private String paramName = null;

    private DwgConnectConnection pendingConnection = null;

    public PathParamDialog() {
        super();
        initialize();
    }

    public PathParamDialog(Component parent, String paramName, Object object) throws Exception {
        // The title passed up is the bundle text followed by a space and the name; the static
        // bundle is already loaded here because static fields are initialised before any instance
        // is built.
        super(parent, -1, messages.getString(xorString("")) + " " + paramName, "");
        // A non-DwgObject argument throws ClassCastException out of the constructor, while null
        // passes the cast.
        dbObject = (DwgObject) object;
        // Set before initialize because initialize copies it into valueField.
        this.paramName = paramName;
        initialize();
    }

    /**
     * Choisit le dossier
     */
    private void browseAction() {
        // Routes any failure from the file chooser to showError instead of letting it escape to
        // the event thread.
        try {
            this.chooseFile();
        } catch (Throwable exc) {
            showError(exc);
        }
    }

    /**
     * Acceptation
     */
    private void onOk(ActionEvent arg1) {
        try {
            this.onOkAction(arg1);
        } catch (Throwable exc) {
            showError(exc);
        }
    }

    /**
     * Annulation
     */
    private void onCancel(ActionEvent arg1) {
        try {
            this.onCancelAction(arg1);
        } catch (Throwable exc) {
            showError(exc);
        }
    }

    /**
     * Widgets
     */
    private JButton okButton() {
        // Built on first call and cached; if construction throws, the error is shown and the field
        // is left null or partly configured, and only the null case is rebuilt on a later call.
        if (okButton == null) {
            try {
                okButton = new JButton();
                okButton.setName(xorString(""));
                okButton.setPreferredSize(new java.awt.Dimension(80, 27));
                okButton.setText(labels.getString(xorString("")));
            } catch (Throwable t) {
                showError(t);
            }
        }
        return okButton;
    }

    public JButton browseButton() {
        if (browseButton == null) {
            try {
                browseButton = new JButton();
                browseButton.setName(xorString(""));
                browseButton.setPreferredSize(new java.awt.Dimension(80, 27));
                browseButton.setText(labels.getString(xorString("")));
            } catch (Throwable t) {
                showError(t);
            }
        }
        return browseButton;
    }

    /**
     * Although named cancel, this button is placed in the form row beside the path field and its
     * clicks go to onCancel through the bridge.
     */
    private JButton cancelButton() {
        if (cancelButton == null) {
            try {
                cancelButton = new JButton();
                cancelButton.setName(xorString(""));
                cancelButton.setText(xorString(""));
                cancelButton.setMargin(new java.awt.Insets(0, 14, 0, 14));
            } catch (Throwable t) {
                showError(t);
            }
        }
        return cancelButton;
    }

    public JCheckBox checkBox() {
        if (checkBox == null) {
            try {
                checkBox = new JCheckBox();
                checkBox.setName(xorString(""));
                checkBox.setText(messages.getString(xorString("")));
            } catch (Throwable t) {
                showError(t);
            }
        }
        return checkBox;
    }

    /**
     * The inner calls to mainPanel() and formPanel() inside these builders return the instance
     * just assigned, since the field is already non-null at that point.
     */
    private JPanel mainPanel() {
        if (mainPanel == null) {
            try {
                mainPanel = new JPanel();
                mainPanel.setName(xorString(""));
                mainPanel.setLayout(mainLayout());
                // These bounds are overridden once the panel is added to the BorderLayout content
                // pane, because the layout manager sets the size and position.
                mainPanel.setBounds(23, 263, 342, 150);

                // BOUTONS
                mainPanel().add(buttonPanel(), xorString(""));
                // FORMULAIRE
                mainPanel().add(formPanel(), xorString(""));
            } catch (Throwable t) {
                showError(t);
            }
        }
        return mainPanel;
    }

    /**
     * Returns a fresh layout on each call; the vertical gap of 5 separates the button row from the
     * form.
     */
    private BorderLayout mainLayout() {
        BorderLayout mainLayout = null;
        try {
            mainLayout = new BorderLayout();
            mainLayout.setVgap(5);
        } catch (Throwable t) {
            showError(t);
        }
        return mainLayout;
    }

    /**
     * Formulaire
     */
    private JLabel nameLabel() {
        if (nameLabel == null) {
            try {
                nameLabel = new JLabel();
                nameLabel.setName(xorString(""));
                nameLabel.setText(messages.getString(xorString("")));
                nameLabel.setHorizontalAlignment(SwingConstants.LEFT);
            } catch (Throwable t) {
                showError(t);
            }
        }
        return nameLabel;
    }

    private JLabel valueLabel() {
        if (valueLabel == null) {
            try {
                valueLabel = new JLabel();
                valueLabel.setName(xorString(""));
                valueLabel.setAlignmentY(Component.TOP_ALIGNMENT);
                valueLabel.setText(messages.getString(xorString("")));
                valueLabel.setHorizontalAlignment(SwingConstants.LEFT);
            } catch (Throwable t) {
                showError(t);
            }
        }
        return valueLabel;
    }

    /**
     * The grid is row 0 with name label, path field and the cancel button, row 1 with value label
     * and value field, and a checkbox row below.
     */
    private JPanel formPanel() {
        if (formPanel == null) {
            try {
                formPanel = new JPanel();
                formPanel.setName(xorString(""));
                formPanel.setLayout(new java.awt.GridBagLayout());

                GridBagConstraints fillerConstraints;

                // NOM
                fillerConstraints = new GridBagConstraints();
                fillerConstraints.gridx = 0;
                fillerConstraints.gridy = 0;
                fillerConstraints.anchor = GridBagConstraints.WEST;
                fillerConstraints.insets = new Insets(4, 12, 0, 12);
                formPanel().add(nameLabel(), fillerConstraints);

                // VALEUR
                fillerConstraints = new GridBagConstraints();
                fillerConstraints.gridx = 0;
                fillerConstraints.gridy = 1;
                fillerConstraints.anchor = GridBagConstraints.WEST;
                fillerConstraints.insets = new Insets(2, 12, 0, 12);
                formPanel().add(valueLabel(), fillerConstraints);

                // CHEMIN
                fillerConstraints = new GridBagConstraints();
                fillerConstraints.gridx = 1;
                fillerConstraints.gridy = 0;
                fillerConstraints.fill = GridBagConstraints.HORIZONTAL;
                fillerConstraints.anchor = GridBagConstraints.WEST;
                fillerConstraints.weightx = 1.0;
                // ipadx adds 200 pixels to the field's minimum width, and weightx 1.0 gives this
                // column any extra width when the dialog grows.
                fillerConstraints.ipadx = 200;
                fillerConstraints.insets = new Insets(4, 4, 0, 4);
                formPanel().add(pathField(), fillerConstraints);

                // BOUTON
                fillerConstraints = new GridBagConstraints();
                fillerConstraints.gridx = 2;
                fillerConstraints.gridy = 0;
                fillerConstraints.anchor = GridBagConstraints.WEST;
                fillerConstraints.insets = new Insets(4, 8, 0, 12);
                formPanel().add(cancelButton(), fillerConstraints);

                // VALEUR
                fillerConstraints = new GridBagConstraints();
                fillerConstraints.gridx = 1;
                fillerConstraints.gridy = 1;
                fillerConstraints.fill = GridBagConstraints.HORIZONTAL;
                fillerConstraints.anchor = GridBagConstraints.WEST;
                // No weightx here, but the field shares column 1 with the path field, so it takes
                // that column's width through its horizontal fill.
                fillerConstraints.ipadx = 200;
                fillerConstraints.insets = new Insets(4, 4, 0, 4);
                formPanel().add(valueField(), fillerConstraints);

                // CHECKBOX
                fillerConstraints = new GridBagConstraints();
                fillerConstraints.gridx = 0;
                // Row 2 holds no component, and GridBagLayout gives empty rows no height, so the
                // checkbox sits directly under the value row.
                fillerConstraints.gridy = 3;
                // Spans all three columns so it starts at the left edge under the labels.
                fillerConstraints.gridwidth = 3;
                fillerConstraints.anchor = GridBagConstraints.WEST;
                fillerConstraints.insets = new Insets(0, 12, 0, 4);
                formPanel().add(checkBox(), fillerConstraints);

            } catch (Throwable t) {
                showError(t);
            }
        }
        return formPanel;
    }

    /**
     * Browse is added before OK, so with the right-aligned FlowLayout the two appear in that order
     * at the right edge.
     */
    private JPanel buttonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(xorString(""));
                buttonPanel.setLayout(buttonLayout());
                buttonPanel().add(browseButton(), browseButton().getName());
                buttonPanel().add(okButton(), okButton().getName());
            } catch (Throwable t) {
                showError(t);
            }
        }
        return buttonPanel;
    }

    /**
     * Returns a fresh right-aligned layout with 12-pixel horizontal and 4-pixel vertical gaps on
     * each call.
     */
    private FlowLayout buttonLayout() {
        FlowLayout buttonLayout = null;
        try {
            buttonLayout = new FlowLayout();
            buttonLayout.setAlignment(FlowLayout.RIGHT);
            buttonLayout.setVgap(4);
            buttonLayout.setHgap(12);
        } catch (Throwable t) {
            showError(t);
        }
        return buttonLayout;
    }

    /**
     * Shared with initialize, which sets its text before the dialog is laid out, so both must use
     * this getter to get the same instance.
     */
    public JTextField pathField() {
        if (pathField == null) {
            try {
                pathField = new com.torrorix.graphical.component.PopupTextField();
                pathField.setName(xorString(""));
            } catch (Throwable t) {
                showError(t);
            }
        }
        return pathField;
    }

    public JTextField valueField() {
        if (valueField == null) {
            try {
                valueField = new com.torrorix.graphical.component.PopupTextField();
                valueField.setName(xorString(""));
            } catch (Throwable t) {
                showError(t);
            }
        }
        return valueField;
    }

    /**
     * Retourne le bouton sur lequel l'utilisateur a appuye
     */
    public int showDialog() {
        // Shows nothing itself, since the dialog was made visible during construction; it returns
        // 0 after OK, 1 after cancel, or the value last given to setResult.
        return closeResult;
    }

    /**
     * Affiche les erreurs
     */
    private void showError(Throwable main) {
        // Passes the throwable with this panel as owner and a bundle message as context.
        ErrorDialogs.showError(main, this, messages.getString(xorString("")));
    }

    /**
     * Ajoute les listeners
     */
    private void addListeners() throws Exception {
        // Calling the getters here creates the buttons early, before the panels that will hold
        // them.
        browseButton().addActionListener(listener);
        okButton().addActionListener(listener);
        cancelButton().addActionListener(listener);
    }

    /**
     * Initialisations
     */
    private void initialize() {
        try {
            // Propriete de base
            setName(xorString(""));
            setSize(262, 90);
            addListeners();
        } catch (java.lang.Throwable t) {
            showError(t);
        }

        // Looks up the parameter by a fixed key; the result can be null and is then left unset.
        this.userParam = SnpsUserParamList.getInstance().getUserParam(xorString(""));

        // The empty default keeps pathField from receiving null when there is no parameter or it
        // has no value.
        String vl_sValue = "";
        if ((this.userParam != null) && (this.userParam.getValue() != null)) {
            vl_sValue = this.userParam.getValue();
        }

        // Affiche
        this.pathField().setText(vl_sValue);
        this.valueField().setText(paramName);

        // Runs after the fields are filled so the dialog appears with the loaded values already
        // shown.
        try {
            this.buildUi();
        } catch (Exception exc) {
            this.showError(exc);
        }
    }

    /**
     * Annule
     */
    public void onCancelAction(java.awt.event.ActionEvent arg1) {
        // Leaves the user parameter untouched; only the result and visibility change.
        closeResult = 1;
        dialog.setVisible(false);
    }

    /**
     * Valide
     */
    public void onOkAction(java.awt.event.ActionEvent arg1) {
        // Passe le resultat dans le parametre utilisateur
        this.userParam.setValue(this.pathField().getText());
        // The path is written before the result is set; with a null userParam the write throws
        // first, onOk reports it through showError, and the dialog stays open with its previous
        // result.
        closeResult = 0;
        dialog.setVisible(false);
    }

    /**
     * Selectionne un dossier
     */
    public void chooseFile() {

        // Filtre sur l'extension
        ExtensionFileFilter filter = new ExtensionFileFilter(new String(xorString("")), messages
                .getString(xorString("")));

        // Ouvre le selecteur a partir du dossier du fichier courant
        javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(this.pathField().getText());

        // Seulement les dossiers
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        // Choisi le fichier
        int returnVal = chooser.showOpenDialog(this);

        // Reporte le chemin du fichier choisit
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Only reached on approval, so cancelling the chooser keeps the current text; the
            // absolute path replaces whatever was typed.
            java.io.File lr_oFichOpjectChoisi;
            lr_oFichOpjectChoisi = chooser.getSelectedFile();
            this.pathField().setText(lr_oFichOpjectChoisi.getAbsolutePath());
        }
    }

    /**
     * Main de test
     */
    public static void main(String[] args) {
        // Test entry that shows a UrlChoiceDialog inside a plain frame sized to it, printing any
        // failure to the standard streams.
        try {
            JFrame frame = new javax.swing.JFrame();
            com.torrorix.graphical.dialog.UrlChoiceDialog urlChoiceDialog1 = new com.torrorix.graphical.dialog.UrlChoiceDialog();
            frame.setContentPane(urlChoiceDialog1);
            frame.setSize(urlChoiceDialog1.getSize());
            frame.addWindowListener(new ExitOnCloseListener());
            frame.setVisible(true);
        } catch (Throwable exc) {
            System.err.println(xorString(""));
            exc.printStackTrace(System.out);
        }
    }

    /**
     * Force le resultat
     */
    public void setResult(int result) {
        // Lets a caller override the value showDialog will return, for example after closing the
        // dialog by other means.
        closeResult = result;
    }

    /**
     * Construit et affiche le dialogue
     */
    private void buildUi() throws Exception {
        // Layout comes first so the content pane already holds mainPanel when the dialog becomes
        // visible.
        this.layoutDialog();
        this.display();
    }

    /**
     * Rend le dialogue visible
     */
    private void display() throws Exception {
        // The dialog is the one created by the base class; whether this call blocks depends on how
        // that dialog was created.
        dialog.setVisible(true);
    }

    /**
     * Assure l'affichage du dialog
     *
     * @exception java.lang.Exception Erreur generique
     */
    private void layoutDialog() throws Exception {
        // Ne fait pas apparaitre de bouton dialogue
        this.setOptions(new Object[] {
            });

        // An empty options array keeps the option pane from adding its own buttons, and removeAll
        // clears any existing content before mainPanel is installed.
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(mainPanel(), xorString(""));

        // Fixed 400 by 150 size, replacing the 262 by 90 size set in initialize.
        dialog.setSize(400, 150);

    }

    /**
     * XORs each character with a key chosen by its index modulo 5, so index 7 uses the key of case
     * 2; the output has the same length, and applying the method twice returns the input.
     */
    private static String xorString(String tp_sStr) {
        char[] chars = tp_sStr.toCharArray();
        int lp_iLen = chars.length;

        for (int i = 0; i < lp_iLen; i++) {
            char key = 0;
            switch (i % 5) {
        case 0:

                    key = 'u';
                    break;
            case 1:

                    key = '6';
                    break;
            case 2:

                    key = 'H';
                    break;
            case 3:
                    key = '\u001C';
                    break;
            default:
                    key = '\u001D';
            }
            // The result of the XOR is cast back to char, since the operation yields an int.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Package-level bridges that let the dispatcher in the same package call the private handlers
     * and read the private buttons, for example to match an event source to okButton.
     */
    static void dispatchOk(PathParamDialog dialog, ActionEvent event) {
        dialog.onOk(event);
    }

    static JButton okButtonOf(PathParamDialog dialog) {
        return dialog.okButton();
    }

    static void dispatchCancel(PathParamDialog dialog, ActionEvent event) {
        dialog.onCancel(event);
    }

    static JButton cancelButtonOf(PathParamDialog dialog) {
        return dialog.cancelButton();
    }

    static void dispatchBrowse(PathParamDialog dialog) {
        dialog.browseAction();
    }
}

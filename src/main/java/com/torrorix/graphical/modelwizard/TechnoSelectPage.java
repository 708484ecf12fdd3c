/*
 * Shows the technology-selection step of the model wizard and binds what it shows to the wizard's
 * source object. The constructor runs initComponents. That method builds each widget through a
 * lazy getter, lays them out in one grid column, disables editing and installs the combo model. It
 * then gives the treatment chooser a UserExitEditor and loads the treatments for the model's
 * technology through refreshTechnoList. The state shared with the rest of the wizard is the
 * inherited techno field, which records which technology was last loaded. getChild saves the
 * chooser's editor with setKdmPanel and returns the summary page.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.BoundComboModel;
import com.torrorix.graphical.component.binding.BoundDocument;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.sql.SnpsParam;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * Page of the Model Wizard : Technology selection
 */
public class TechnoSelectPage
    extends ModelCreationPage {
    /**
     * Loaded once, when the class is initialized, and shared by every instance. If the bundle is
     * missing, class initialization fails before any constructor runs, so handleError never sees
     * it.
     */
    private static ResourceBundle labelBundle =
        ResourceBundle.getBundle(
            decodeString(""));
    /**
     * First label (title)
     */
    private JLabel titleLabel = null;
    private static ResourceBundle messageBundle =
        ResourceBundle.getBundle(
            decodeString(""));
    /**
     * Combo box of the page
     */
    private JComboBox comboBox = null;
    /**
     * Prompt label, above the combo box
     */
    private JLabel promptLabel = null;
    /**
     * Prompt hint, under the combo box
     */
    private JLabel hintLabel = null;
    /**
     * Panel listing the treatments
     */
    private TrtChooserPanel formPanel = null;
    /**
     * Model bound to the combo box
     */
    private BoundComboModel comboModel = null;
    /**
     * First custom field
     */
    private JTextField firstField = null;
    /**
     * Second custom field
     */
    private JTextField secondField = null;
    /**
     * Accessory label for the custom fields
     */
    private JLabel captionLabel = null;
    /**
     * Text pane containing the description
     */
    private JTextPane descriptionPane = null;

    /**
     * Every component is built and every piece of data is loaded during construction, so
     * getSourceObject must already return an SnpModel at this point.
     */
    public TechnoSelectPage() {
        super();
        initComponents();
    }

    /**
     * Fetches the combo lazily and installs the model from buildComboModel. That model is cached,
     * so a second call reinstalls the same instance and does not read getTechnoPairs again.
     */
    private void refreshComboModel() {

        try {
            JComboBox comboBox = getComboBox();
            BoundComboModel comboModel = buildComboModel();
            comboBox.setModel(comboModel);

        } catch (Throwable e) {
            this.handleError(e);

        }

    }

    /**
     * @return BoundComboModel
     */
    private BoundComboModel buildComboModel() {
        // Builds the model only on the first call. Its items come from getTechnoPairs, and
        // setTarget points it at the source object under the configured property name.
        if (comboModel == null) {
            try {

                comboModel = new BoundComboModel();
                comboModel.setNullable(false);
                comboModel.setPropertyName(
                    decodeString(""));
                comboModel.setItems(getTechnoPairs());
                comboModel.setTarget(getSourceObject());
            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return comboModel;
    }

    /**
     * Uses the lazy pattern shared by every getter here: create the widget once, name it, and send
     * any failure to handleError. If the constructor throws, the field stays null and null is
     * returned.
     */
    private JComboBox getComboBox() {
        if (comboBox == null) {
            try {
                comboBox = new JComboBox();
                comboBox.setName(
                    decodeString(""));

            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return comboBox;
    }

    private JLabel getCaptionLabel() {
        if (captionLabel == null) {
            try {
                captionLabel = new JLabel();
                captionLabel.setName(
                    decodeString(""));
                captionLabel.setText(
                    labelBundle.getString(
                        decodeString("")));

            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return captionLabel;
    }

    /**
     * The title is bold at 14 points. The description pane uses plain 11 points.
     */
    private JLabel getTitleLabel() {
        if (titleLabel == null) {
            try {
                titleLabel = new JLabel();
                titleLabel.setName(
                    decodeString(""));
                titleLabel.setFont(
                    new Font(
                        decodeString(""),
                        Font.BOLD,
                        14));
                titleLabel.setText(
                    labelBundle.getString(
                        decodeString("")));

            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return titleLabel;
    }

    private JLabel getPromptLabel() {
        if (promptLabel == null) {
            try {
                promptLabel = new JLabel();
                promptLabel.setName(
                    decodeString(""));
                promptLabel.setText(
                    labelBundle.getString(
                        decodeString("")));

            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return promptLabel;
    }

    private JLabel getHintLabel() {
        if (hintLabel == null) {
            try {
                hintLabel = new JLabel();
                hintLabel.setName(
                    decodeString(""));
                hintLabel.setText(
                    labelBundle.getString(
                        decodeString("")));

            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return hintLabel;
    }

    /**
     * The BoundDocument is bound to a property of the source object and limited to 35 characters.
     * It is installed as the field's document, so typed text reaches the bean through the document
     * and not through listeners on the field.
     */
    private JTextField getFirstField() {
        if (firstField == null) {
            try {
                BoundDocument doc = new BoundDocument();
                doc.setPropertyName(
                    decodeString(""));
                doc.setMaxLength(35);
                doc.setBean(getSourceObject());
                firstField = new PopupTextField();
                firstField.setName(
                    decodeString(""));
                firstField.setDocument(doc);

            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return firstField;
    }

    /**
     * Same construction as getFirstField, with its own property name and the same 35-character
     * limit.
     */
    private JTextField getSecondField() {
        if (secondField == null) {
            try {
                BoundDocument doc = new BoundDocument();
                doc.setPropertyName(
                    decodeString(""));
                doc.setMaxLength(35);
                doc.setBean(getSourceObject());
                secondField = new PopupTextField();
                secondField.setName(
                    decodeString(""));
                secondField.setDocument(doc);

            } catch (Throwable e) {
                this.handleError(e);

            }

        }
        return secondField;
    }

    /**
     * Non-opaque, so the page background shows through the description text.
     */
    private JTextPane getDescriptionPane() {

        if (descriptionPane == null) {
            try {

                descriptionPane = new JTextPane();
                descriptionPane.setName(
                    decodeString(""));
                descriptionPane.setOpaque(false);
                descriptionPane.setText(
                    labelBundle.getString(decodeString("")));
                descriptionPane.setFont(
                    new Font(
                        decodeString(""),
                        Font.PLAIN,
                        11));

            } catch (Throwable e) {
                this.handleError(e);

            }

        }
        return descriptionPane;

    }

    /**
     * Each call stores the chooser's current editor through the static setKdmPanel before
     * returning a new TechnoSummaryPage. A value stored earlier is overwritten.
     */
    public StatefulNode getChild() {
        ModelCreationPage.setKdmPanel(
            getFormPanel().getTrtModel());
        return new TechnoSummaryPage();
    }

    /**
     * Unlike the summary page's chooser, this one gets an owner: a ViewCallbackAdapter wrapping
     * this page.
     */
    private TrtChooserPanel getFormPanel() {
        if (formPanel == null) {
            try {
                formPanel = new TrtChooserPanel();
                formPanel.setName(
                    decodeString(""));
                formPanel.setComboTooltip(
                    decodeString(""));
                formPanel.setComboTitle(
                    decodeString(""));
                formPanel.setLabelText(
                    labelBundle.getString(
                        decodeString("")));
                formPanel.setComboHint(
                    decodeString(""));
                formPanel.setObject(getSourceObject());
                formPanel.setOwner(
                    new ViewCallbackAdapter(this));

            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return formPanel;
    }

    /**
     * Enables navigation once the treatment model has a selection.
     */
    protected void updateEnabledState() {

        // Both calls use the same test: true only when the chooser's editor holds a non-null
        // treatment.
        this.notifyListeners(getFormPanel().getTrtModel().getTrt() != null);
        this.setEditable(getFormPanel().getTrtModel().getTrt() != null);
    }

    /**
     * Has an empty body, so every exception routed here is dropped and construction goes on with
     * whatever components were built.
     */
    private void handleError(Throwable exception) {

    }

    private void initData()
        throws Exception
    {
        this.refreshComboModel();
    }

    /**
     * Grid rows from top to bottom: 0 title, 1 description, 2 treatment chooser, 3 prompt, 4
     * combo, 5 hint, 6 getSecondField, 7 caption, 8 getFirstField. Only the chooser has weighty,
     * so it takes all extra vertical space.
     */
    private void initComponents() {

        try {
            setName(
                decodeString(""));
            setLayout(new java.awt.GridBagLayout());
            // main uses this size as the frame's content size.
            setSize(528, 400);

            java.awt.GridBagConstraints constraintsTitleLabel =
                new java.awt.GridBagConstraints();
            constraintsTitleLabel.gridx = 0;
            constraintsTitleLabel.gridy = 0;
            constraintsTitleLabel.gridwidth = 5;
            constraintsTitleLabel.anchor = GridBagConstraints.WEST;
            constraintsTitleLabel.insets = new Insets(12, 12, 4, 0);
            add(getTitleLabel(), constraintsTitleLabel);

            java.awt.GridBagConstraints constraintsPromptLabel =
                new java.awt.GridBagConstraints();
            constraintsPromptLabel.gridx = 0;
            constraintsPromptLabel.gridy = 3;
            constraintsPromptLabel.anchor = GridBagConstraints.WEST;
            constraintsPromptLabel.insets = new Insets(0, 12, 0, 0);
            add(getPromptLabel(), constraintsPromptLabel);

            java.awt.GridBagConstraints constraintsHintLabel =
                new java.awt.GridBagConstraints();
            constraintsHintLabel.gridx = 0;
            constraintsHintLabel.gridy = 5;
            constraintsHintLabel.anchor = GridBagConstraints.WEST;
            constraintsHintLabel.insets = new Insets(0, 12, 0, 0);
            add(getHintLabel(), constraintsHintLabel);

            java.awt.GridBagConstraints constraintsComboBox =
                new java.awt.GridBagConstraints();
            constraintsComboBox.gridx = 0;
            constraintsComboBox.gridy = 4;
            constraintsComboBox.gridwidth = 4;
            constraintsComboBox.fill = GridBagConstraints.HORIZONTAL;
            constraintsComboBox.weightx = 1.0;
            constraintsComboBox.insets = new Insets(0, 12, 2, 12);
            add(getComboBox(), constraintsComboBox);

            java.awt.GridBagConstraints constraintsFirstField =
                new java.awt.GridBagConstraints();
            constraintsFirstField.gridx = 0;
            constraintsFirstField.gridy = 6;
            constraintsFirstField.gridwidth = 4;
            constraintsFirstField.fill = GridBagConstraints.HORIZONTAL;
            constraintsFirstField.anchor = GridBagConstraints.WEST;
            constraintsFirstField.weightx = 1.0;
            constraintsFirstField.insets = new Insets(0, 12, 2, 12);
            add(getSecondField(), constraintsFirstField);

            java.awt.GridBagConstraints constraintsSecondField =
                new java.awt.GridBagConstraints();
            constraintsSecondField.gridx = 0;
            constraintsSecondField.gridy = 8;
            constraintsSecondField.fill = GridBagConstraints.HORIZONTAL;
            constraintsSecondField.anchor = GridBagConstraints.WEST;
            constraintsSecondField.weightx = 1.0;
            constraintsSecondField.insets = new Insets(0, 12, 4, 12);
            add(getFirstField(), constraintsSecondField);

            java.awt.GridBagConstraints constraintsFormPanel =
                new java.awt.GridBagConstraints();
            constraintsFormPanel.gridx = 0;
            constraintsFormPanel.gridy = 2;
            constraintsFormPanel.gridwidth = 5;
            constraintsFormPanel.fill = GridBagConstraints.BOTH;
            constraintsFormPanel.weightx = 1.0;
            constraintsFormPanel.weighty = 1.0;
            constraintsFormPanel.insets = new Insets(0, 12, 0, 12);
            add(getFormPanel(), constraintsFormPanel);

            java.awt.GridBagConstraints constraintsCaptionLabel =
                new java.awt.GridBagConstraints();
            constraintsCaptionLabel.gridx = 0;
            constraintsCaptionLabel.gridy = 7;
            constraintsCaptionLabel.gridwidth = 2;
            constraintsCaptionLabel.anchor = GridBagConstraints.WEST;
            constraintsCaptionLabel.insets = new Insets(0, 12, 0, 0);
            add(getCaptionLabel(), constraintsCaptionLabel);

            java.awt.GridBagConstraints constraintsDescriptionPane =
                new java.awt.GridBagConstraints();
            constraintsDescriptionPane.gridx = 0;
            constraintsDescriptionPane.gridy = 1;
            constraintsDescriptionPane.fill = GridBagConstraints.BOTH;
            constraintsDescriptionPane.anchor = GridBagConstraints.WEST;
            constraintsDescriptionPane.weightx = 1.0;
            constraintsDescriptionPane.insets = new Insets(0, 12, 4, 12);
            add(getDescriptionPane(), constraintsDescriptionPane);

            // Editing starts disabled. updateEnabledState later turns it on once the chooser has a
            // treatment.
            this.setEditable(false);
            this.initData();

        } catch (Throwable e) {
            this.handleError(e);
        }
        // A separate try, so it runs even when the layout block threw. Any exception here is
        // silently ignored, including a ClassCastException when the source object is not an
        // SnpModel.
        try {
            getFormPanel().setTrtModel(
                new UserExitEditor(
                    this.getUeOrig(),
                    ((SnpModel) getSourceObject()).getIMod(),
                    this.getItems()));
            // force is false on the first load.
            refreshTechnoList(false);
        } catch (Exception ex) {
        }

    }

    /**
     * For test purpose only
     */
    public static void main(String[] args) {
        // The frame is shown before the insets are read, because insets are only known once the
        // frame is displayable. It is then grown by those insets, so the content area keeps the
        // page's 528 by 400 size.
        try {
            JFrame f = new JFrame();
            TechnoSelectPage aTechnoSelectPage = new TechnoSelectPage();
            f.setContentPane(aTechnoSelectPage);
            f.setSize(aTechnoSelectPage.getSize());
            f.addWindowListener(new ExitOnCloseListenerE());
            f.show();
            Insets insets = f.getInsets();
            f.setSize(
                f.getWidth() + insets.left + insets.right,
                f.getHeight() + insets.top + insets.bottom);
            f.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(
                decodeString(""));
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reloads the treatments when the model's technology changed,
     * keeping the previous technology when none is found.
     */
    protected void refreshTechnoList(boolean force) {
        // If the lookup throws, newTechno stays null, which the fallback below treats like "not
        // found".
        SnpModel model = ((SnpModel) this.getSourceObject());
        SnpTechno newTechno = null;
        try {
            newTechno =
                SnpTechno.getSnpTechnoByTechIntName(
                    model.getTechIntName(),
                    model.getSecurityConnection(),
                    model.getSecurityConnection(),
                    model.getSecurityToken());
        } catch (Exception ex) {
        }

        // Compares references, not names. Example: techno is X and the lookup fails, giving null.
        // The condition is true, newTechno falls back to X, X's treatments are reloaded, and
        // techno stays X. If both are null, nothing happens.
        if (techno != newTechno) {
            try {
                Vector returnedTrts = new Vector();
                if (newTechno == null)
                    newTechno = techno;

                // Runs two queries and concatenates the results. The first is filtered by the
                // technology's internal name passed as a VARCHAR parameter. The second has no
                // parameters. Technology-specific treatments come first.
                if (newTechno != null) {
                    SnpsParam[] parameters = new SnpsParam[1];
                    parameters[0] =
                        new SnpsParam(
                            newTechno.getTechIntName(),
                            Types.VARCHAR,
                            decodeString(""));
                    returnedTrts =
                        SnpTrt.getObjectLstCL(
                            parameters,
                            model.getRepositoryConnection(),
                            model.getSecurityConnection(),
                            model.getSecurityToken(),
                            decodeString(""));
                    returnedTrts.addAll(
                        SnpTrt.getObjectLstCL(
                            new SnpsParam[0],
                            model.getRepositoryConnection(),
                            model.getSecurityConnection(),
                            model.getSecurityToken(),
                            decodeString("")));

                }
                getFormPanel().loadTrts(returnedTrts, force);
            } catch (Exception ex) {
            }
            // Updated even when loading threw, so a later call with the same technology does not
            // retry the load.
            techno = newTechno;
        }
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decodeString(String str) {
        // XORs each character with a key chosen by its index modulo 5, from a repeating cycle of
        // five values. The length is kept. Because XOR is its own inverse, applying the method
        // twice gives back the input.
        char[] argh = str.toCharArray();
        int argh_len = argh.length;
        for (int i = 0; i < argh_len; i++)
            argh[i] ^= i % 5 == 0
                ? 72
                : (i % 5 == 1
                    ? 13
                    : (i % 5 == 2 ? 70 : (i % 5 == 3 ? 78 : 76)));

        return new String(argh);
    }

}

/*
 * Shows the second model wizard step: a title, a description and the treatment chooser, with an
 * empty side panel to the right of the chooser. Construction lays out the widgets, then installs a
 * UserExitEditor on the chooser and loads treatments for the model's technology through
 * refreshTechnoList. Unlike the selection page, a failed technology lookup here loads an empty
 * list instead of keeping the previous technology. getChild saves the chooser's editor with
 * setKcmPanel and moves on to SelectObjectsPage. getSelectedTechno exposes that same editor to
 * callers.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.sql.SnpsParam;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/**
 * Page of the Model Wizard
 */
public class TechnoSummaryPage
    extends ModelCreationPage {
    /**
     * Loaded once, when the class is initialized. A missing bundle makes class initialization
     * fail, not handleError.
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
     * Additional panel, right of the form panel
     */
    private JPanel contentPanel = null;
    /**
     * Text pane containing the description
     */
    private JTextPane descriptionPane = null;
    /**
     * Panel listing the treatments
     */
    private TrtChooserPanel formPanel = null;

    public TechnoSummaryPage() {
        super();
        initComponents();
    }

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

    /**
     * An empty panel with a GridBagLayout. It sits in column 2 of row 2, anchored east beside the
     * chooser.
     */
    private JPanel getContentPanel() {
        if (contentPanel == null) {
            try {

                contentPanel = new JPanel();
                contentPanel.setName(
                    decodeString(""));
                contentPanel.setLayout(
                    new GridBagLayout());

            } catch (Throwable e) {
                this.handleError(e);

            }

        }
        return contentPanel;
    }

    /**
     * The margin adds 3 pixels above and below the text, and none at the sides.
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
                descriptionPane.setMargin(new Insets(3, 0, 3, 0));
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
     * Each call overwrites the value stored through the static setKcmPanel and returns a new
     * SelectObjectsPage.
     */
    public StatefulNode getChild() {
        // Save current modifications :
        ModelCreationPage.setKcmPanel(
            getFormPanel().getTrtModel());
        return new SelectObjectsPage();
    }

    /**
     * Returns the chooser's current editor, the same object getChild stores.
     */
    public UserExitEditor getSelectedTechno()
        throws Exception {
        return getFormPanel().getTrtModel();
    }

    /**
     * Unlike the selection page, no owner callback is set on this chooser.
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

            } catch (Throwable e) {
                this.handleError(e);
            }
        }
        return formPanel;
    }

    /**
     * Has an empty body, so exceptions sent here are dropped.
     */
    private void handleError(Throwable exception) {

    }

    /**
     * Layout: the title is at row 0 spanning two columns, the description at column 1 of row 1,
     * the chooser at column 1 of row 2, and the side panel at column 2 of row 2. The chooser alone
     * has weighty, so it absorbs extra height. Editing is not disabled here, and no combo model is
     * loaded.
     */
    private void initComponents() {

        try {
            setName(
                decodeString(""));
            setLayout(new java.awt.GridBagLayout());
            setSize(554, 417);

            java.awt.GridBagConstraints constraintsTitleLabel =
                new java.awt.GridBagConstraints();
            constraintsTitleLabel.gridx = 0;
            constraintsTitleLabel.gridy = 0;
            constraintsTitleLabel.gridwidth = 2;
            constraintsTitleLabel.anchor = GridBagConstraints.WEST;
            constraintsTitleLabel.insets = new Insets(12, 12, 4, 0);
            add(getTitleLabel(), constraintsTitleLabel);

            java.awt.GridBagConstraints constraintsFormPanel1 =
                new java.awt.GridBagConstraints();
            constraintsFormPanel1.gridx = 2;
            constraintsFormPanel1.gridy = 2;
            constraintsFormPanel1.anchor = GridBagConstraints.EAST;
            constraintsFormPanel1.insets = new Insets(0, 0, 0, 12);
            add(getContentPanel(), constraintsFormPanel1);

            java.awt.GridBagConstraints constraintsDescriptionPane =
                new java.awt.GridBagConstraints();
            constraintsDescriptionPane.gridx = 1;
            constraintsDescriptionPane.gridy = 1;
            constraintsDescriptionPane.fill = GridBagConstraints.BOTH;
            constraintsDescriptionPane.weightx = 1.0;
            constraintsDescriptionPane.insets = new Insets(0, 12, 4, 12);
            add(getDescriptionPane(), constraintsDescriptionPane);

            java.awt.GridBagConstraints constraintsFormPanel =
                new java.awt.GridBagConstraints();
            constraintsFormPanel.gridx = 1;
            constraintsFormPanel.gridy = 2;
            constraintsFormPanel.fill = java.awt.GridBagConstraints.BOTH;
            constraintsFormPanel.anchor = GridBagConstraints.WEST;
            constraintsFormPanel.weightx = 1.0;
            constraintsFormPanel.weighty = 1.0;
            constraintsFormPanel.insets = new Insets(0, 12, 12, 12);
            add(getFormPanel(), constraintsFormPanel);

        } catch (Throwable e) {
            this.handleError(e);
        }
        // Runs even if the layout block failed. Every exception is ignored, including a failed
        // cast of the source object to SnpModel.
        try {
            getFormPanel().setTrtModel(
                new UserExitEditor(
                    this.getUeOrig(),
                    ((SnpModel) getSourceObject()).getIMod(),
                    this.getItems()));
            refreshTechnoList(false);
        } catch (Exception ex) {
        }

    }

    /**
     * For test purpose only
     */
    public static void main(String[] args) {
        // Shows the frame before reading its insets, which are only known once it is displayable,
        // then enlarges it so the content keeps the page's 554 by 417 size.
        try {
            JFrame f = new JFrame();
            TechnoSummaryPage aTechnoSelectPage = new TechnoSummaryPage();
            f.setContentPane(aTechnoSelectPage);
            f.setSize(aTechnoSelectPage.getSize());
            f.addWindowListener(new ExitOnCloseListenerF());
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
     * Reloads the treatments when the model's technology changed.
     */
    protected void refreshTechnoList(boolean force) {
        // If the lookup throws, newTechno stays null.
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

        // There is no fallback here. Example: techno is X and the lookup fails, giving null. The
        // references differ, an empty Vector is passed to loadTrts, which clears the list, and
        // techno becomes null. A later call that also fails compares null with null and skips the
        // reload.
        if (techno != newTechno) {
            try {
                Vector returnedTrts = new Vector();

                // The treatments filtered by technology name come first, followed by those from
                // the query with no parameters.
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
            // Recorded even if loading threw, so the same technology is not reloaded on the next
            // call.
            techno = newTechno;
        }
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decodeString(String str) {
        // Uses the same index-modulo-5 XOR as the selection page, with its own cycle of five key
        // values. The length is kept, and applying it twice restores the input.
        char[] argh = str.toCharArray();
        int argh_len = argh.length;
        for (int i = 0; i < argh_len; i++)
            argh[i] ^= i % 5 == 0
                ? 6
                : (i % 5 == 1
                    ? 46
                    : (i % 5 == 2 ? 20 : (i % 5 == 3 ? 79 : 35)));

        return new String(argh);
    }

}

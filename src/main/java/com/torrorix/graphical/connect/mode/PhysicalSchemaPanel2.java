/*
 * A Swing form that edits the physical-schema object held as the context object of DwgStatePanel.
 * Building the panel first seeds default prefixes on a schema that has no identifier yet, then
 * creates nine text fields bound through BoundDocument to that object, registers the panel as a
 * listener on each document, and lays out a title, an external-name field and three bordered
 * groups of labels and fields. propertyChanged enables the panel and notifies its listeners only
 * while the schema has a non-empty external name. apply fills in that name, when it is missing,
 * from the selected connection's name plus a suffix read from a resource bundle. Each lazy
 * component getter builds its component once and reports failures through printError instead of
 * throwing.
 */
package com.torrorix.graphical.connect.mode;

import com.torrorix.graphical.wizard.model.connect.DemoPanel;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.BoundDocument;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.graphical.modelwizard.RevisionTypePanel;
import com.torrorix.tools.core.SnpsStringPair;

import javax.swing.JLabel;

/**
 * Extends RepositoryCatalog and overrides propertyChanged, apply and getChild, so the surrounding
 * wizard drives it through those calls; every component lives in a field that its getter creates
 * on first use.
 */
public class PhysicalSchemaPanel2 extends RepositoryCatalog {

    private javax.swing.JLabel ivjJrnTableLabel1 = null;
    /**
     * Loaded once, when the class initializes, and used for the title text, the description label
     * and the suffix that apply appends to the connection name; a missing bundle makes getBundle
     * throw MissingResourceException, so class initialization fails.
     */
    private static java.util.ResourceBundle ivjbundle = java.util.ResourceBundle
            .getBundle(decode110(""));
    private javax.swing.JLabel ivjJrnTableLabel2 = null;
    private javax.swing.JLabel ivjNameLabel = null;
    private javax.swing.JLabel ivjTitleLabel = null;
    /**
     * Must stay declared above the three title constants, because static initializers run in
     * textual order and those constants read it; placed below them, it would still be null when
     * they run and class loading would fail with NullPointerException.
     */
    private static java.util.ResourceBundle messageBundle = java.util.ResourceBundle
            .getBundle(decode110(""));
    /**
     * This and the next two constants are read from messageBundle once per class load; each
     * becomes the caption of one TitledBorder, with a space added on both sides so the text does
     * not touch the etched line.
     */
    private static final String journalTitle = messageBundle.getString(decode110(""));
    private static final String logTitle = messageBundle.getString(decode110(""));

    private static final String identityTitle = messageBundle.getString(decode110(""));
    /**
     * Held only for callers through getPschemaName and setPschemaName; no layout or binding code
     * here reads it.
     */
    private String pschemaName;
    private String spareText1;
    private String spareText2;
    private String spareText3;
    private String spareText4;
    private javax.swing.ButtonGroup ivjButtonGroup = new javax.swing.ButtonGroup();
    private javax.swing.JPanel ivjHeaderPanel = null;
    private javax.swing.JTextField ivjJrnTableField = null;
    private javax.swing.JTextField ivjScriptField = null;
    private javax.swing.JTextField ivjJrnViewField = null;
    private javax.swing.JTextField ivjDescField = null;
    private javax.swing.JLabel ivjScriptLabel = null;
    private javax.swing.JLabel ivjConnectionLabel = null;
    private javax.swing.JPanel ivjIdentityPanel = null;
    private javax.swing.JPanel ivjJournalPanel = null;
    private javax.swing.JTextField ivjJrnTrgField = null;
    private javax.swing.JPanel ivjLogPanel = null;
    private javax.swing.JLabel ivjJrnLabel = null;
    private javax.swing.JTextField ivjCodeField = null;
    private javax.swing.JTextField ivjErrTableField = null;
    private javax.swing.JLabel ivjTypeLabel = null;
    private javax.swing.JTextField ivjColTableField = null;
    private javax.swing.JTextField ivjIntTableField = null;
    private javax.swing.JLabel ivjSchemaLabel = null;
    private javax.swing.JLabel ivjExtLabel = null;
    private javax.swing.JLabel ivjDescriptionLabel = null;
    private javax.swing.JTextField ivjExtNameField = null;

    /**
     * Keeps the external name built by apply; it is set only on a call where the schema had no
     * external name, so it stays null if the schema already had one.
     */
    private String pschemaExtName;

    public PhysicalSchemaPanel2() {
        super();
        initialize();
    }

    /**
     * Scans the vector linearly and returns true at the first SnpsStringPair whose name equals the
     * argument, comparing with equals, so matching is exact and case-sensitive; an empty vector
     * gives false, and every element must be a SnpsStringPair or the cast throws
     * ClassCastException.
     */
    private boolean containsPairName(String name, java.util.Vector v) {
        for (int i = 0; i < v.size(); i++) {
            SnpsStringPair p = (SnpsStringPair) v.elementAt(i);
            // The call is made on the element's name rather than on the argument, so a null
            // argument simply never matches, while an element whose name is null would throw
            // NullPointerException.
            if (p.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public String getPschemaName() {
        return pschemaName;
    }

    /**
     * Return the TitleLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getTitleLabel() {
        if (ivjTitleLabel == null) {
            try {
                ivjTitleLabel = new javax.swing.JLabel();
                ivjTitleLabel.setName(decode110(""));
                // Style 1 is Font.BOLD, so the title is drawn bold at 14 points; the font family
                // name comes from the decoded string.
                ivjTitleLabel.setFont(new java.awt.Font(decode110(""), 1, 14));
                ivjTitleLabel.setText(ivjbundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjTitleLabel;
    }

    private javax.swing.JLabel getNameLabel() {
        if (ivjNameLabel == null) {
            try {
                ivjNameLabel = new javax.swing.JLabel();
                ivjNameLabel.setName(decode110(""));
                // The text comes from messageBundle, whereas the title and description labels use
                // ivjbundle, so the label keys live in two different bundles.
                ivjNameLabel.setText(messageBundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjNameLabel;
    }

    /**
     * Stored in ivjJrnTableLabel1 despite the getter's name; the identity panel places it in
     * column 1, above the field built by getJrnViewField.
     */
    private javax.swing.JLabel getShortNameLabel() {
        if (ivjJrnTableLabel1 == null) {
            try {
                ivjJrnTableLabel1 = new javax.swing.JLabel();
                ivjJrnTableLabel1.setName(decode110(""));
                ivjJrnTableLabel1.setText(messageBundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjJrnTableLabel1;
    }

    private javax.swing.JLabel getScriptLabel() {
        if (ivjScriptLabel == null) {
            try {
                ivjScriptLabel = new javax.swing.JLabel();
                ivjScriptLabel.setName(decode110(""));
                ivjScriptLabel.setText(messageBundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjScriptLabel;
    }

    /**
     * Heads column 0 of the identity panel, directly above the field built by getErrTableField.
     */
    private javax.swing.JLabel getConnectionLabel() {
        if (ivjConnectionLabel == null) {
            try {
                ivjConnectionLabel = new javax.swing.JLabel();
                ivjConnectionLabel.setName(decode110(""));
                ivjConnectionLabel.setText(messageBundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjConnectionLabel;
    }

    private javax.swing.JLabel getJrnLabel() {
        if (ivjJrnLabel == null) {
            try {
                ivjJrnLabel = new javax.swing.JLabel();
                ivjJrnLabel.setName(decode110(""));
                ivjJrnLabel.setText(messageBundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjJrnLabel;
    }

    private javax.swing.JLabel getTypeLabel() {
        if (ivjTypeLabel == null) {
            try {
                ivjTypeLabel = new javax.swing.JLabel();
                ivjTypeLabel.setName(decode110(""));
                ivjTypeLabel.setText(messageBundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjTypeLabel;
    }

    /**
     * Heads column 2 of the identity panel, above the field built by getIntTableField.
     */
    private JLabel getSchemaLabel() {
        if (ivjSchemaLabel == null) {
            try {
                ivjSchemaLabel = new JLabel();
                ivjSchemaLabel.setName(decode110(""));
                ivjSchemaLabel.setText(messageBundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjSchemaLabel;
    }

    /**
     * First row of the journal panel, above the field built by getDescField.
     */
    private javax.swing.JLabel getExtLabel() {
        if (ivjExtLabel == null) {
            try {
                ivjExtLabel = new javax.swing.JLabel();
                ivjExtLabel.setName(decode110(""));
                ivjExtLabel.setText(messageBundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjExtLabel;
    }

    /**
     * Placed on row 1 of the main grid, between the title and the read-only external-name field.
     */
    private javax.swing.JLabel getDescriptionLabel() {
        if (ivjDescriptionLabel == null) {
            try {
                ivjDescriptionLabel = new javax.swing.JLabel();
                ivjDescriptionLabel.setName(decode110(""));
                ivjDescriptionLabel.setText(ivjbundle.getString(decode110("")));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjDescriptionLabel;
    }

    /**
     * Return the IdentityPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getIdentityPanel() {
        if (ivjIdentityPanel == null) {
            try {
                // The field is assigned before any child is added, which is why the
                // getIdentityPanel calls below return this same panel instead of recursing without
                // end.
                ivjIdentityPanel = new javax.swing.JPanel();
                ivjIdentityPanel.setName(decode110(""));
                ivjIdentityPanel.setBorder(new javax.swing.border.TitledBorder(
                        new javax.swing.border.EtchedBorder(), " " + identityTitle + " ",
                        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
                ivjIdentityPanel.setLayout(new java.awt.GridBagLayout());

                java.awt.GridBagConstraints constraintsConnectionLabel = new java.awt.GridBagConstraints();
                constraintsConnectionLabel.gridx = 0;
                constraintsConnectionLabel.gridy = 0;
                constraintsConnectionLabel.anchor = java.awt.GridBagConstraints.WEST;
                // Six pixels left and right on every cell of this panel keep the columns apart;
                // the labels use no fill, so they keep their natural width and sit at the west
                // edge.
                constraintsConnectionLabel.insets = new java.awt.Insets(0, 6, 0, 6);
                getIdentityPanel().add(getConnectionLabel(), constraintsConnectionLabel);

                java.awt.GridBagConstraints constraintsJrnTableLabel1 = new java.awt.GridBagConstraints();
                constraintsJrnTableLabel1.gridx = 1;
                constraintsJrnTableLabel1.gridy = 0;
                constraintsJrnTableLabel1.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJrnTableLabel1.insets = new java.awt.Insets(0, 6, 0, 6);
                getIdentityPanel().add(getShortNameLabel(), constraintsJrnTableLabel1);

                java.awt.GridBagConstraints constraintsSchemaLabel = new java.awt.GridBagConstraints();
                constraintsSchemaLabel.gridx = 2;
                constraintsSchemaLabel.gridy = 0;
                constraintsSchemaLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsSchemaLabel.insets = new java.awt.Insets(0, 6, 0, 6);
                getIdentityPanel().add(getSchemaLabel(), constraintsSchemaLabel);

                java.awt.GridBagConstraints constraintsErrTableField = new java.awt.GridBagConstraints();
                constraintsErrTableField.gridx = 0;
                constraintsErrTableField.gridy = 1;
                // Horizontal fill with weightx 1.0 lets the field stretch to the full column
                // width, which its tiny preferred width would otherwise prevent.
                constraintsErrTableField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsErrTableField.anchor = java.awt.GridBagConstraints.WEST;
                constraintsErrTableField.weightx = 1.0;
                constraintsErrTableField.insets = new java.awt.Insets(0, 6, 0, 6);
                getIdentityPanel().add(getErrTableField(), constraintsErrTableField);

                java.awt.GridBagConstraints constraintsJrnViewField = new java.awt.GridBagConstraints();
                constraintsJrnViewField.gridx = 1;
                constraintsJrnViewField.gridy = 1;
                constraintsJrnViewField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsJrnViewField.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJrnViewField.weightx = 1.0;
                constraintsJrnViewField.insets = new java.awt.Insets(0, 6, 0, 6);
                getIdentityPanel().add(getJrnViewField(), constraintsJrnViewField);

                java.awt.GridBagConstraints constraintsIntTableField = new java.awt.GridBagConstraints();
                constraintsIntTableField.gridx = 2;
                constraintsIntTableField.gridy = 1;
                constraintsIntTableField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsIntTableField.anchor = java.awt.GridBagConstraints.WEST;
                constraintsIntTableField.weightx = 1.0;
                constraintsIntTableField.insets = new java.awt.Insets(0, 6, 0, 6);
                getIdentityPanel().add(getIntTableField(), constraintsIntTableField);

            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjIdentityPanel;
    }

    /**
     * Return the HeaderPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getHeaderPanel() {
        if (ivjHeaderPanel == null) {
            try {
                ivjHeaderPanel = new javax.swing.JPanel();
                ivjHeaderPanel.setName(decode110(""));
                ivjHeaderPanel.setLayout(null);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjHeaderPanel;
    }

    /**
     * Return the JournalPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJournalPanel() {
        if (ivjJournalPanel == null) {
            try {
                ivjJournalPanel = new javax.swing.JPanel();
                ivjJournalPanel.setName(decode110(""));
                ivjJournalPanel.setBorder(new javax.swing.border.TitledBorder(
                        new javax.swing.border.EtchedBorder(), " " + journalTitle + " ",
                        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
                ivjJournalPanel.setLayout(new java.awt.GridBagLayout());

                java.awt.GridBagConstraints constraintsExtLabel = new java.awt.GridBagConstraints();
                constraintsExtLabel.gridx = 0;
                constraintsExtLabel.gridy = 0;
                constraintsExtLabel.anchor = java.awt.GridBagConstraints.WEST;
                // The top inset of 2 on the first row and the bottom inset of 2 on the last field
                // pad the group inside its border; the rows between touch.
                constraintsExtLabel.insets = new java.awt.Insets(2, 4, 0, 4);
                getJournalPanel().add(getExtLabel(), constraintsExtLabel);

                java.awt.GridBagConstraints constraintsDescField = new java.awt.GridBagConstraints();
                constraintsDescField.gridx = 0;
                constraintsDescField.gridy = 1;
                constraintsDescField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsDescField.anchor = java.awt.GridBagConstraints.WEST;
                constraintsDescField.weightx = 1.0;
                constraintsDescField.insets = new java.awt.Insets(0, 4, 0, 2);
                getJournalPanel().add(getDescField(), constraintsDescField);

                java.awt.GridBagConstraints constraintsJrnLabel = new java.awt.GridBagConstraints();
                constraintsJrnLabel.gridx = 0;
                constraintsJrnLabel.gridy = 2;
                constraintsJrnLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJrnLabel.insets = new java.awt.Insets(0, 4, 0, 4);
                getJournalPanel().add(getJrnLabel(), constraintsJrnLabel);

                java.awt.GridBagConstraints constraintsCodeField = new java.awt.GridBagConstraints();
                constraintsCodeField.gridx = 0;
                constraintsCodeField.gridy = 3;
                constraintsCodeField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsCodeField.anchor = java.awt.GridBagConstraints.WEST;
                constraintsCodeField.weightx = 1.0;
                constraintsCodeField.insets = new java.awt.Insets(0, 4, 2, 2);
                getJournalPanel().add(getCodeField(), constraintsCodeField);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjJournalPanel;
    }

    /**
     * Return the LogPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getLogPanel() {
        if (ivjLogPanel == null) {
            try {
                ivjLogPanel = new javax.swing.JPanel();
                ivjLogPanel.setName(decode110(""));
                ivjLogPanel.setBorder(new javax.swing.border.TitledBorder(
                        new javax.swing.border.EtchedBorder(), " " + logTitle + " ",
                        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
                ivjLogPanel.setLayout(new java.awt.GridBagLayout());

                java.awt.GridBagConstraints constraintsScriptLabel = new java.awt.GridBagConstraints();
                constraintsScriptLabel.gridx = 0;
                constraintsScriptLabel.gridy = 0;
                constraintsScriptLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsScriptLabel.insets = new java.awt.Insets(0, 6, 0, 6);
                getLogPanel().add(getScriptLabel(), constraintsScriptLabel);

                java.awt.GridBagConstraints constraintsNameLabel = new java.awt.GridBagConstraints();
                constraintsNameLabel.gridx = 1;
                constraintsNameLabel.gridy = 0;
                constraintsNameLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsNameLabel.insets = new java.awt.Insets(0, 6, 0, 6);
                getLogPanel().add(getNameLabel(), constraintsNameLabel);

                java.awt.GridBagConstraints constraintsTypeLabel = new java.awt.GridBagConstraints();
                constraintsTypeLabel.gridx = 2;
                constraintsTypeLabel.gridy = 0;
                constraintsTypeLabel.anchor = java.awt.GridBagConstraints.WEST;
                constraintsTypeLabel.insets = new java.awt.Insets(0, 6, 0, 6);
                getLogPanel().add(getTypeLabel(), constraintsTypeLabel);

                java.awt.GridBagConstraints constraintsJrnTrgField = new java.awt.GridBagConstraints();
                constraintsJrnTrgField.gridx = 0;
                constraintsJrnTrgField.gridy = 1;
                constraintsJrnTrgField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsJrnTrgField.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJrnTrgField.weightx = 1.0;
                constraintsJrnTrgField.insets = new java.awt.Insets(0, 6, 0, 6);
                getLogPanel().add(getJrnTrgField(), constraintsJrnTrgField);

                java.awt.GridBagConstraints constraintsJrnTableField = new java.awt.GridBagConstraints();
                constraintsJrnTableField.gridx = 1;
                constraintsJrnTableField.gridy = 1;
                constraintsJrnTableField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsJrnTableField.anchor = java.awt.GridBagConstraints.WEST;
                constraintsJrnTableField.weightx = 1.0;
                constraintsJrnTableField.insets = new java.awt.Insets(0, 6, 0, 6);
                getLogPanel().add(getJrnTableField(), constraintsJrnTableField);

                java.awt.GridBagConstraints constraintsColTableField = new java.awt.GridBagConstraints();
                constraintsColTableField.gridx = 2;
                constraintsColTableField.gridy = 1;
                constraintsColTableField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsColTableField.anchor = java.awt.GridBagConstraints.WEST;
                constraintsColTableField.weightx = 1.0;
                constraintsColTableField.insets = new java.awt.Insets(0, 6, 0, 6);
                getLogPanel().add(getColTableField(), constraintsColTableField);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjLogPanel;
    }

    @Override
    public StatefulNode getChild() {
        SnpPschema pschema = (SnpPschema) DwgStatePanel.getContextObject();

        return new RevisionTypePanel();
    }

    /**
     * Return the CodeField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getCodeField() {
        if (ivjCodeField == null) {
            try {
                BoundDocument myDoc = new BoundDocument();
                myDoc.setPropertyName(decode110(""));
                // The cap is 100 characters here and for the description field, 107 for the
                // external name, and 35 for each of the six prefix fields.
                myDoc.setMaxLength(100);
                myDoc.setBean(DwgStatePanel.getContextObject());

                ivjCodeField = new PopupTextField();
                ivjCodeField.setName(decode110(""));
                // A preferred and minimum width of 4 pixels keeps the field from widening its grid
                // column; the horizontal fill in the journal panel sets the real width, while 18
                // fixes the height.
                ivjCodeField.setPreferredSize(new java.awt.Dimension(4, 18));
                ivjCodeField.setDocument(myDoc);
                ivjCodeField.setMinimumSize(new java.awt.Dimension(4, 18));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjCodeField;
    }

    /**
     * Return the DescField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getDescField() {
        if (ivjDescField == null) {
            try {
                BoundDocument myDoc = new BoundDocument();
                myDoc.setPropertyName(decode110(""));
                myDoc.setMaxLength(100);
                myDoc.setBean(DwgStatePanel.getContextObject());

                ivjDescField = new PopupTextField();
                ivjDescField.setName(decode110(""));
                ivjDescField.setPreferredSize(new java.awt.Dimension(4, 18));
                ivjDescField.setDocument(myDoc);
                ivjDescField.setMinimumSize(new java.awt.Dimension(4, 18));
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjDescField;
    }

    /**
     * Return the ExtNameField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getExtNameField() {
        if (ivjExtNameField == null) {
            try {
                BoundDocument myDoc = new BoundDocument();
                myDoc.setPropertyName(decode110(""));
                myDoc.setMaxLength(107);
                myDoc.setBean(DwgStatePanel.getContextObject());

                ivjExtNameField = new PopupTextField();
                ivjExtNameField.setName(decode110(""));
                ivjExtNameField.setPreferredSize(new java.awt.Dimension(4, 18));
                ivjExtNameField.setDocument(myDoc);
                ivjExtNameField.setMinimumSize(new java.awt.Dimension(4, 18));
                ivjExtNameField.setEnabled(true);
                ivjExtNameField.setEditable(false);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjExtNameField;
    }

    /**
     * Return the JrnTableField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getJrnTableField() {
        if (ivjJrnTableField == null) {
            try {
                BoundDocument myDoc = new BoundDocument();
                myDoc.setPropertyName(decode110(""));
                myDoc.setMaxLength(35);
                myDoc.setBean(DwgStatePanel.getContextObject());

                ivjJrnTableField = new PopupTextField();
                ivjJrnTableField.setName(decode110(""));
                ivjJrnTableField.setDocument(myDoc);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjJrnTableField;
    }

    /**
     * Return the JrnViewField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getJrnViewField() {
        if (ivjJrnViewField == null) {
            try {
                BoundDocument myDoc = new BoundDocument();
                myDoc.setPropertyName(decode110(""));
                myDoc.setMaxLength(35);
                myDoc.setBean(DwgStatePanel.getContextObject());

                ivjJrnViewField = new PopupTextField();
                ivjJrnViewField.setName(decode110(""));
                ivjJrnViewField.setDocument(myDoc);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjJrnViewField;
    }

    /**
     * Return the JrnTrgField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getJrnTrgField() {
        // Sits in column 0 of the log panel, below the label from getScriptLabel.
        if (ivjJrnTrgField == null) {
            try {
                BoundDocument myDoc = new BoundDocument();
                myDoc.setPropertyName(decode110(""));
                myDoc.setMaxLength(35);
                myDoc.setBean(DwgStatePanel.getContextObject());

                ivjJrnTrgField = new PopupTextField();
                ivjJrnTrgField.setName(decode110(""));
                ivjJrnTrgField.setDocument(myDoc);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjJrnTrgField;
    }

    /**
     * Return the ErrTableField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getErrTableField() {
        if (ivjErrTableField == null) {
            try {
                BoundDocument myDoc = new BoundDocument();
                myDoc.setPropertyName(decode110(""));
                myDoc.setMaxLength(35);
                myDoc.setBean(DwgStatePanel.getContextObject());

                ivjErrTableField = new PopupTextField();
                ivjErrTableField.setName(decode110(""));
                ivjErrTableField.setDocument(myDoc);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjErrTableField;
    }

    /**
     * Return the ColTableField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getColTableField() {
        // Sits in column 2 of the log panel, below the label from getTypeLabel.
        if (ivjColTableField == null) {
            try {
                BoundDocument myDoc = new BoundDocument();
                myDoc.setPropertyName(decode110(""));
                myDoc.setMaxLength(35);
                myDoc.setBean(DwgStatePanel.getContextObject());

                ivjColTableField = new PopupTextField();
                ivjColTableField.setName(decode110(""));
                ivjColTableField.setDocument(myDoc);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjColTableField;
    }

    /**
     * Return the IntTableField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getIntTableField() {
        if (ivjIntTableField == null) {
            try {
                BoundDocument myDoc = new BoundDocument();
                myDoc.setPropertyName(decode110(""));
                myDoc.setMaxLength(35);
                myDoc.setBean(DwgStatePanel.getContextObject());

                ivjIntTableField = new PopupTextField();
                ivjIntTableField.setName(decode110(""));
                ivjIntTableField.setDocument(myDoc);
            } catch (java.lang.Throwable ivjExc) {
                printError(ivjExc);
            }
        }
        return ivjIntTableField;
    }

    /**
     * Called whenever the part throws an exception.
     * 
     * @param exc
     *          java.lang.Throwable
     */
    private void printError(java.lang.Throwable exc) {
        System.out.println(decode110(""));
        exc.printStackTrace(System.out);
    }

    /**
     * Called only from the constructor; the order of steps matters because the field getters
     * create their components on first call and later calls return the same ones.
     */
    private void initialize() {
        try {
            // initDefaults runs before any field is built, so the prefixes are already on the
            // schema when the documents receive their bean; the casts that follow require each
            // document to implement Bindable, and a failed cast jumps to the catch and skips the
            // rest of the layout.
            initDefaults();
            ((com.torrorix.graphical.component.binding.Bindable) getCodeField().getDocument())
                    .addListener(this);
            ((com.torrorix.graphical.component.binding.Bindable) getDescField().getDocument())
                    .addListener(this);
            ((com.torrorix.graphical.component.binding.Bindable) getExtNameField().getDocument())
                    .addListener(this);
            ((com.torrorix.graphical.component.binding.Bindable) getJrnTableField().getDocument())
                    .addListener(this);
            ((com.torrorix.graphical.component.binding.Bindable) getJrnViewField().getDocument())
                    .addListener(this);
            ((com.torrorix.graphical.component.binding.Bindable) getJrnTrgField().getDocument())
                    .addListener(this);
            ((com.torrorix.graphical.component.binding.Bindable) getErrTableField().getDocument())
                    .addListener(this);
            ((com.torrorix.graphical.component.binding.Bindable) getColTableField().getDocument())
                    .addListener(this);
            ((com.torrorix.graphical.component.binding.Bindable) getIntTableField().getDocument())
                    .addListener(this);
            // Main grid, top to bottom: title on row 0, description label on row 1, external-name
            // field on row 2, identity group on row 3, log group on row 4, journal group on row 5
            // and the header panel on row 6; all except the description label span two columns
            // from column 1.
            setName(decode110(""));
            setLayout(new java.awt.GridBagLayout());
            // Gives the panel an initial size of 512 by 369 pixels; the GridBagLayout still lays
            // children out within whatever size the parent finally gives it.
            setSize(512, 369);
            java.awt.GridBagConstraints constraintsTitleLabel = new java.awt.GridBagConstraints();
            constraintsTitleLabel.gridx = 1;
            constraintsTitleLabel.gridy = 0;
            constraintsTitleLabel.gridwidth = 2;
            constraintsTitleLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsTitleLabel.anchor = java.awt.GridBagConstraints.WEST;
            // Larger top and left insets set the title apart from the rest of the form; its right
            // inset is 0 because the horizontal fill already reaches the edge.
            constraintsTitleLabel.insets = new java.awt.Insets(12, 12, 8, 0);
            add(getTitleLabel(), constraintsTitleLabel);

            java.awt.GridBagConstraints constraintsHeaderPanel = new java.awt.GridBagConstraints();
            constraintsHeaderPanel.gridx = 1;
            constraintsHeaderPanel.gridy = 6;
            constraintsHeaderPanel.gridwidth = 2;
            constraintsHeaderPanel.fill = java.awt.GridBagConstraints.BOTH;
            constraintsHeaderPanel.weightx = 1.0;
            constraintsHeaderPanel.weighty = 1.0;
            constraintsHeaderPanel.insets = new java.awt.Insets(4, 4, 4, 4);
            // Added before the groups that sit above it; only the gridy values, not the order of
            // the add calls, decide the vertical order.
            add(getHeaderPanel(), constraintsHeaderPanel);

            java.awt.GridBagConstraints constraintsIdentityPanel = new java.awt.GridBagConstraints();
            constraintsIdentityPanel.gridx = 1;
            constraintsIdentityPanel.gridy = 3;
            constraintsIdentityPanel.gridwidth = 2;
            constraintsIdentityPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsIdentityPanel.anchor = java.awt.GridBagConstraints.WEST;
            constraintsIdentityPanel.weightx = 1.0;
            constraintsIdentityPanel.insets = new java.awt.Insets(0, 10, 0, 10);
            add(getIdentityPanel(), constraintsIdentityPanel);

            java.awt.GridBagConstraints constraintsJournalPanel = new java.awt.GridBagConstraints();
            constraintsJournalPanel.gridx = 1;
            constraintsJournalPanel.gridy = 5;
            constraintsJournalPanel.gridwidth = 2;
            constraintsJournalPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsJournalPanel.anchor = java.awt.GridBagConstraints.WEST;
            constraintsJournalPanel.weightx = 1.0;
            constraintsJournalPanel.insets = new java.awt.Insets(0, 10, 0, 10);
            add(getJournalPanel(), constraintsJournalPanel);

            java.awt.GridBagConstraints constraintsDescriptionLabel = new java.awt.GridBagConstraints();
            constraintsDescriptionLabel.gridx = 1;
            constraintsDescriptionLabel.gridy = 1;
            constraintsDescriptionLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsDescriptionLabel.anchor = java.awt.GridBagConstraints.WEST;
            constraintsDescriptionLabel.insets = new java.awt.Insets(0, 12, 0, 4);
            add(getDescriptionLabel(), constraintsDescriptionLabel);

            java.awt.GridBagConstraints constraintsExtNameField = new java.awt.GridBagConstraints();
            constraintsExtNameField.gridx = 1;
            constraintsExtNameField.gridy = 2;
            constraintsExtNameField.gridwidth = 2;
            constraintsExtNameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsExtNameField.anchor = java.awt.GridBagConstraints.WEST;
            constraintsExtNameField.weightx = 1.0;
            constraintsExtNameField.insets = new java.awt.Insets(0, 12, 4, 12);
            add(getExtNameField(), constraintsExtNameField);

            java.awt.GridBagConstraints constraintsLogPanel = new java.awt.GridBagConstraints();
            constraintsLogPanel.gridx = 1;
            constraintsLogPanel.gridy = 4;
            constraintsLogPanel.gridwidth = 2;
            // The log group fills both ways but has no weighty, so only the header panel takes
            // extra height.
            constraintsLogPanel.fill = java.awt.GridBagConstraints.BOTH;
            constraintsLogPanel.weightx = 1.0;
            constraintsLogPanel.insets = new java.awt.Insets(4, 10, 4, 10);
            add(getLogPanel(), constraintsLogPanel);

        } catch (java.lang.Throwable ivjExc) {
            printError(ivjExc);
        }
        // Sits outside the try, so it runs even when layout failed; with a null event it still
        // reads the schema and sets the initial enabled state and listener notification.
        propertyChanged(null);
    }

    @Override
    public void apply() {

        // s'il n'y a pas d'EXTNAME...
        try {
            // The context object must be a SnpPschema and the selected object a SnpConnect; both
            // are read fresh on each call rather than taken from the bound documents.
            GeneratedSnpPschema pschema = (SnpPschema) DwgStatePanel.getContextObject();

            if (pschema.getExtName() == null) {
                // je le crée à partir du nom de la connexion et d'un suffixe
                GeneratedSnpConnect con = (SnpConnect) DwgStatePanel.getSelectedObject();
                // The empty literal adds nothing, so the result is the connection name directly
                // followed by the bundle suffix: a connection named ABC and a suffix S give ABCS.
                pschemaExtName = con.getConName() + "" + ivjbundle.getString(decode110(""));
                pschema.setExtName(pschemaExtName);
                getExtNameField().setText(pschemaExtName);
            }
            // Runs in both cases, so the field shows the existing name when one was already set
            // and shows the new name again right after it is generated.
            getExtNameField().setText(pschema.getExtName());
            // Needed because the name may have just changed from null to non-empty, which switches
            // the panel from disabled to enabled.
            propertyChanged(null);
        } catch (Exception e) {
            // en cas d'erreur, on ne fait rien
        }

        return;
    }

    /**
     * Public and also called first by initialize; it changes the schema only when getIPschema
     * reports a null value, so calling it on a schema that already has an identifier does nothing.
     */
    public void initDefaults() {

        // remplir par défaut les préfixes si le schéma physique n'a pas encore d'identifiant
        try {
            GeneratedSnpPschema pschema = (SnpPschema) DwgStatePanel.getContextObject();
            // Sets the journal table, view and trigger prefixes and the error, third and fourth
            // table prefixes from decoded constants, and clears the default connection value to an
            // empty string.
            if (pschema.getIPschema().isIsNull()) {
                pschema.setJrnPrfTab(decode110(""));
                pschema.setJrnPrfVie(decode110(""));
                pschema.setJrnPrfTrg(decode110(""));
                pschema.setErrPrfTab(decode110(""));
                pschema.setColPrfTab(decode110(""));
                pschema.setIntPrfTab(decode110(""));
                pschema.setDefConPschema("");
            }
        } catch (Exception e) {
            // en cas d'erreur, on ne fait rien
        }
    }

    /**
     * Starts the application.
     * 
     * @param args
     *          an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Standalone launcher: shows a DemoPanel in a frame whose window listener is a
        // ShutdownWindowAdapter.
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            DemoPanel demoPanel = new DemoPanel();
            frame.setContentPane(demoPanel);
            frame.setSize(demoPanel.getSize());
            frame.addWindowListener(new ShutdownWindowAdapter());
            frame.show();
            // Insets are known only once the frame is shown with its native decorations, so the
            // frame is grown afterwards to keep the content area at the demo panel's size: a 500
            // by 300 panel with side and bottom insets of 8 and a top inset of 30 ends at 516 by
            // 338.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
                    + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(decode110(""));
            exception.printStackTrace(System.out);
        }

    }

    public void setPschemaName(String name) {
        pschemaName = name;
    }

    @Override
    public void propertyChanged(java.beans.PropertyChangeEvent event) {
        // Starts as true, so a schema with a non-empty external name gives true for both calls
        // below.
        boolean b = true;

        try {
            GeneratedSnpPschema beanSrv = (SnpPschema) DwgStatePanel.getContextObject();

            // si le nom physique n'est pas defini
            if (beanSrv.getExtName() == null || beanSrv.getExtName().equals("")) {
                b = false;
            }
            // Listeners are told first and then the panel's editable state is set to the same
            // value; a failure while reading the context object skips both calls, leaving the
            // previous state.
            notifyListeners(b);
            setEditable(b);
        } catch (Exception e) {
            // en cas d'erreur, on ne fait rien
        }
    }

    /**
     * Returns a new string of the same length in which each character is XORed with one of five
     * fixed values chosen by its position modulo 5, so positions 0, 5, 10 and so on share one
     * value; since XOR undoes itself, applying the method twice gives back the input.
     */
    private static String decode110(String code) {
        char[] array = code.toCharArray();
        for (int i = 0, ln = array.length; i < ln; i++) {
            char ascii;

            switch (i % 5) {
            case 0:
                ascii = 14;
                break;
            case 1:
                ascii = 33;
                break;
            case 2:
                ascii = 97;
                break;
            case 3:
                ascii = 84;
                break;
            default:
                ascii = 89;
                break;
            }
            // The XOR works on the full 16-bit char, and the five values are all below 128, so
            // only the low seven bits of each character can change.
            array[i] = (char) (array[i] ^ ascii);
        }
        return new String(array);
    }
}

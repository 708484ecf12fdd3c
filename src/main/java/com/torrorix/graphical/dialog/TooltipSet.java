/*
 * Shows a dialog for editing a scenario's parameters for one variable name, in a table backed by a
 * ScenParamTableModel. Construction builds the model, registers a cell editor and a renderer for a
 * class loaded by name, lays out a status label above the table and two buttons below it, and
 * shows the dialog before returning. getTableData returns the model's parameter summary once
 * editing ends. fillMissingParams is a separate step: it loads the scenario's variable rows, puts
 * an empty value wherever a parameter is null, and commits only if it changed something. The
 * static resource bundle and the three key constants load when the class initializes.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.impl.ScenParamTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Description : Dialogue utilisé pour mettre à jour les paramètres d'un scénario
 */
public class TooltipSet extends OptionDialogBase {
    /**
     * Loaded when the class initializes. If the bundle cannot be found, getBundle throws
     * MissingResourceException, and the class cannot be initialized at all.
     */
    private static java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(decrypt(""));

    /**
     * The three public constants are read once from the bundle; a missing key makes getString
     * throw during class initialization.
     */
    public static final String titleKey = bundle.getString(decrypt(""));

    public static final String labelKey = bundle.getString(decrypt(""));

    public static final String hintKey = bundle.getString(decrypt(""));

    static Class classCacheCentered;

    static Class classCacheRightAligned;

    private javax.swing.JPanel mainPanel = null;

    private javax.swing.JPanel tablePanel = null;

    private javax.swing.JTable table = null;

    private javax.swing.JScrollPane tableScroll = null;

    private javax.swing.JPanel buttonPanel = null;

    private javax.swing.JButton firstButton = null;

    private javax.swing.JButton secondButton = null;

    private javax.swing.JPanel gridPanel = null;

    private javax.swing.JPanel statusPanel = null;

    /**
     * May be null; fillMissingParams checks for this and then returns an empty vector.
     */
    private com.torrorix.dwg.dbobj.SnpScen scen = null;

    private String varName = null;

    /**
     * Created inside getStatusPanel, so it stays null until that panel is built.
     */
    private javax.swing.JLabel statusLabel = null;

    /**
     * Constructor for TooltipSet.
     * @param parent Component
     * @param title String
     * @param scen com.torrorix.dwg.dbobj.SnpScen
     * @param varName String
     */
    public TooltipSet(Component parent, String title,
                                   com.torrorix.dwg.dbobj.SnpScen scen,
                                   String varName) {
        super(parent, -1,title, "");
        this.scen = scen;
        this.varName = varName;
        // Called last, so scen and varName are set before initialize builds the model from them.
        initialize();
    }

    /**
     * The whole setup is inside one try catching Throwable. If any step fails, including
     * NoClassDefFoundError from Class.forName, buildUi is skipped, the dialog is never shown, and
     * the error is reported instead.
     */
    private void initialize() {
        try {
            this.setName(decrypt(""));
            this.setSize(262, 90);
            // This model replaces the placeholder model that getTable sets on first use.
            ColumnTableModel mdl = new ScenParamTableModel(scen,varName, false);
            getTable().setModel(mdl);
            Class paramClass;
            try {
                paramClass = Class.forName(decrypt(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The editor gets the model's own row list, so the model and the editor work on the
            // same rows.
            getTable().setDefaultEditor(paramClass,new ScenParamCellEditor(mdl.getRows()));
            getTable().setDefaultRenderer(paramClass,new AlignmentCellRenderer(this));
            buildUi();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * Panels are assembled first and the onLoaded hook runs before the dialog is made visible.
     */
    private void buildUi() throws Exception {
        configureDialog();
        onLoaded();
        displayDialog();
    }

    /**
     * Empty hook, called between building and showing the dialog.
     */
    private void onLoaded() {
    }

    /**
     * Clears the content pane, adds the main panel, and sets a resizable starting size of 350x160.
     */
    private void configureDialog() throws Exception {
        setOptions(new Object[] {  });
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(getMainPanel(), decrypt(""));
        dialog.setSize(350, 160);
        dialog.setResizable(true);
    }

    private void displayDialog() throws Exception {
        this.dialog.setVisible(true);
    }

    public int showDialog() {
        return super.closeResult;
    }

    private javax.swing.JPanel getMainPanel() {
        if (this.mainPanel == null) {
            this.mainPanel = new javax.swing.JPanel();
            this.mainPanel.setLayout(new java.awt.BorderLayout());
            this.mainPanel.setSize(310, 100);
            this.mainPanel.setLocation(31, 183);
            this.mainPanel
                    .setPreferredSize(new java.awt.Dimension(256, 35));
            this.mainPanel.add(getTablePanel(), decrypt(""));
        }
        return this.mainPanel;
    }

    /**
     * Combines the bottom button panel and the grid panel, at a fixed 176x71 minimum and preferred
     * size.
     */
    private javax.swing.JPanel getTablePanel() {
        if (this.tablePanel == null) {
            this.tablePanel = new javax.swing.JPanel();
            this.tablePanel.setLayout(new java.awt.BorderLayout());
            this.tablePanel.setMinimumSize(new java.awt.Dimension(176, 71));
            this.tablePanel
                    .setPreferredSize(new java.awt.Dimension(176, 71));
            this.tablePanel.add(getButtonPanel(), decrypt(""));
            this.tablePanel.add(getGridPanel(), decrypt(""));
        }
        return this.tablePanel;
    }

    /**
     * On first use, gives the table a placeholder ColumnSpecTableModel over an empty Vector;
     * initialize swaps in the real model right after. Header reordering is disabled again on every
     * call.
     */
    private javax.swing.JTable getTable() {
        if (this.table == null) {
            this.table = new javax.swing.JTable();
            try {
                com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel mdl = 
                	new com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel(new java.util.Vector(), false);
                	table.setModel(mdl);
            } catch (Exception ex) {
                showError(ex);
            }
        }
        this.table.getTableHeader().setReorderingAllowed(false);
        return this.table;
    }

    private javax.swing.JScrollPane getTableScroll() {
        if (this.tableScroll == null) {
            this.tableScroll = new javax.swing.JScrollPane();
            this.tableScroll.setViewportView(getTable());
        }
        return this.tableScroll;
    }

    /**
     * Fixes the panel at 176x31 and right-aligns the buttons, with 12 px gaps.
     */
    private javax.swing.JPanel getButtonPanel() {
        if (this.buttonPanel == null) {
            java.awt.FlowLayout flowLayout = new java.awt.FlowLayout();
            this.buttonPanel = new javax.swing.JPanel();
            this.buttonPanel.setLayout(flowLayout);
            this.buttonPanel.setMinimumSize(new java.awt.Dimension(176, 31));
            this.buttonPanel.setMaximumSize(new java.awt.Dimension(176, 31));
            this.buttonPanel
                    .setPreferredSize(new java.awt.Dimension(176, 31));
            flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
            flowLayout.setHgap(12);
            flowLayout.setVgap(4);
            this.buttonPanel.add(getFirstButton(), null);
            this.buttonPanel.add(getSecondButton(), null);
        }
        return this.buttonPanel;
    }

    /**
     * The button is fixed at 70x23 with no side margins. Its click is handled by
     * CancelCloseListener2, which holds this dialog.
     */
    private javax.swing.JButton getFirstButton() {
        if (this.firstButton == null) {
            this.firstButton = new javax.swing.JButton();
            this.firstButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
            this.firstButton.setMaximumSize(new java.awt.Dimension(70, 23));
            this.firstButton.setMinimumSize(new java.awt.Dimension(70, 23));
            this.firstButton
                    .setPreferredSize(new java.awt.Dimension(70, 23));
            this.firstButton.setName(decrypt(""));
            this.firstButton.setText(com.torrorix.res.SnpResEditFrame.getText(decrypt("")));
            this.firstButton
                    .addActionListener(new CancelCloseListener2(this));
        }
        return this.firstButton;
    }

    /**
     * Sized like the first button; its click is handled by AcceptCloseListener.
     */
    private javax.swing.JButton getSecondButton() {
        if (this.secondButton == null) {
            this.secondButton = new javax.swing.JButton();
            this.secondButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
            this.secondButton.setMaximumSize(new java.awt.Dimension(70, 23));
            this.secondButton.setMinimumSize(new java.awt.Dimension(70, 23));
            this.secondButton
                    .setPreferredSize(new java.awt.Dimension(70, 23));
            this.secondButton
                    .setText(com.torrorix.res.SnpResEditFrame.getText(decrypt("")));
            this.secondButton.setName(decrypt(""));
            this.secondButton
                    .addActionListener(new AcceptCloseListener(this));
        }
        return this.secondButton;
    }

    /**
     * Loads the scenario variables, gives an empty value to those without one
     * and commits when any of them was updated.
     */
    java.util.Vector fillMissingParams() throws SecurityAccessException,
            SQLException, Exception {
        // Starts empty, so a null scenario gives an empty vector with no database access.
        java.util.Vector varParams = new java.util.Vector();
        if (scen != null) {
            // The filter is made of the scenario number, the constant 4 and a decoded string, and
            // is passed as the only element of the parameter array below.
            com.torrorix.sql.SnpsParam globalParam = new com.torrorix.sql.SnpsParam(
                    scen.getScenNo(),
                    4,
                    decrypt(""));
            varParams = com.torrorix.dwg.dbobj.generated.GeneratedSnpVarScen
                    .getObjectLst(
                            new com.torrorix.sql.SnpsParam[] { globalParam },
                            scen.getRepositoryConnection(), scen
                                    .getSecurityConnection(), scen
                                    .getSecurityToken(),
                            decrypt(""));
            com.torrorix.dwg.dbobj.SnpVarScen varScen;
            Iterator iter = varParams.iterator();
            // Tracks changes so there is a single commit after the loop, and none at all when
            // every row already had a value.
            boolean isUpdated = false;
            while (iter.hasNext()) {
                varScen = (com.torrorix.dwg.dbobj.SnpVarScen) iter.next();
                // Only null values are replaced; an existing empty string is left as it is. Each
                // changed row is written at once with update(). If an exception is thrown partway
                // through, this method does not commit the rows already updated.
                if (varScen.getVarParam() == null) {
                    varScen.setVarParam("");
                    varScen.update();
                    isUpdated = true;
                }
            }
            if (isUpdated) {
                scen.getRepositoryConnection()
                        .getConnectConnection().getdBConnection()
                        .commit();
            }
        }
        return varParams;
    }

    /**
     * Reports the error against this dialog, using a title text looked up through SnpResEditFrame.
     */
    private void showError(Throwable ex) {
        com.torrorix.graphical.frame.ErrorDialogs
                .showError(
                        ex,
                        this,
                        com.torrorix.res.SnpResEditFrame
                                .getText(decrypt("")));
    }

    private void showFailure(Throwable ex) {
        com.torrorix.graphical.frame.ErrorDialogs
                .showError(
                        ex,
                        this,
                        com.torrorix.res.SnpResEditFrame
                                .getText(decrypt("")));
    }

    /**
     * The status panel goes in row 0 and the table's scroll pane in row 1. Both span two columns;
     * only the scroll pane has weight, so it takes all extra space. The -5 bottom inset pulls the
     * status row toward the table.
     */
    private javax.swing.JPanel getGridPanel() {
        if (this.gridPanel == null) {
            java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
            java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
            this.gridPanel = new javax.swing.JPanel();
            this.gridPanel.setLayout(new java.awt.GridBagLayout());
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 1;
            gridBagConstraints1.weightx = 1.0D;
            gridBagConstraints1.weighty = 1.0D;
            gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints1.gridwidth = 2;
            gridBagConstraints21.gridx = 0;
            gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints21.gridwidth = 2;
            gridBagConstraints21.gridy = 0;
            gridBagConstraints21.insets = new java.awt.Insets(0, 0, -5, 0);
            this.gridPanel.add(getTableScroll(), gridBagConstraints1);
            this.gridPanel.add(getStatusPanel(), gridBagConstraints21);
        }
        return this.gridPanel;
    }

    /**
     * The label is created together with its panel. The panel has a 26 px minimum height but a 21
     * px preferred height, and the label is left-aligned with 2 px and 1 px gaps.
     */
    private javax.swing.JPanel getStatusPanel() {
        if (this.statusPanel == null) {
            this.statusLabel = new javax.swing.JLabel();
            this.statusLabel.setText(com.torrorix.res.SnpResEditFrame
                    .getText(decrypt("")));
            java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout();
            this.statusPanel = new javax.swing.JPanel();
            this.statusPanel.setLayout(flowLayout1);
            this.statusPanel
                    .setMinimumSize(new java.awt.Dimension(270, 26));
            this.statusPanel
                    .setPreferredSize(new java.awt.Dimension(270, 21));
            this.statusPanel.add(statusLabel, null);
            flowLayout1.setHgap(2);
            flowLayout1.setVgap(1);
            flowLayout1.setAlignment(java.awt.FlowLayout.LEFT);
        }
        return this.statusPanel;
    }

    /**
     * Permet de récupérer la liste des paramètres
     */
    public java.util.Vector getTableData() {
        // Casts to ScenParamTableModel, so it throws ClassCastException if initialize failed
        // before replacing the placeholder model.
        return ((com.torrorix.graphical.component.jtable.impl.ScenParamTableModel) this
                .getTable().getModel()).getParamSummary();
    }

/**
 * XORs each character with the key char for its index, so applying it twice gives back the input.
 */
private static String decrypt(String str) {
  char[] buf = str.toCharArray();
  for (int i = 0 ; i < buf.length; i++)
	buf[i] = (char)(buf[i] ^ getKey(i));

  return new String(buf);
}

/**
 * Uses this class's own five-entry table, chosen by index modulo 5; for example, index 5 uses
 * map[0].
 */
private static char getKey(int i) {
  int map[] = { 81,66,80,77,67 };

  return ((char)map[i % map.length]);
}
}

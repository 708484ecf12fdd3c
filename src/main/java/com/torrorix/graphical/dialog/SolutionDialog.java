/*
 * Shows a dialog listing a solution's items (the rows passed in, which are ItemVersionInfo
 * objects) in a table, so the user can mark which item changes to accept. The constructor stores
 * the solution, gives it the repository connection, and keeps the rows and the synchronizer
 * callback; it then builds the panels lazily and makes the dialog visible before returning. Two
 * toolbar icon buttons and two bottom buttons are each given a listener that holds this dialog.
 * The package-level static helpers near the end let those listeners reach the callback, table,
 * solution, error reporting and bulk selection. showDialog only returns the close result that the
 * base class holds when it is called.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.graphical.component.jtable.impl.EditableColumnTableModel;
import com.torrorix.graphical.component.jtable.impl.PlainTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JPanel;

/**
 * Description : Boite de dialogue de sélection des éléments d'une solution
 */
public class SolutionDialog extends OptionDialogBase {
    static Class projectClass;

    static Class modelClass;

    static Class varClass;

    static Class sequenceClass;

    static Class ufuncClass;

    static Class scenClass;

    private javax.swing.JPanel mainPanel = null;

    private javax.swing.JPanel centerPanel = null;

    private javax.swing.JPanel tablePanel = null;

    private javax.swing.JPanel buttonPanel = null;

    private javax.swing.JButton firstButton = null;

    private javax.swing.JButton secondButton = null;

    private com.torrorix.graphical.component.jtable.impl.PlainTable table = null;

    private javax.swing.JScrollPane tableScroll = null;

    /**
     * Takes the connection given to the constructor; listeners read it through getSolution.
     */
    private com.torrorix.dwg.dbobj.SnpSolution solution;

    /**
     * Only stored and returned by its accessors; nothing else in this class reads or changes it.
     */
    private boolean allSelected = false;

    private javax.swing.JButton iconButton = null;

    private javax.swing.JPanel toolbarPanel = null;

    private javax.swing.JButton secondIconButton = null;

    //liste d'objets ItemVersionInfo
    private java.util.List rows = null;
    
    /**
     * Passed to the listeners only through getCallback; this class never calls it.
     */
    private com.torrorix.graphical.component.SolutionSynchronizer callback = null;

    
    /**
     * Constructor for SolutionDialog.
     * @param parent Component
     * @param solution SnpSolution
     * @param title String
     * @param repository DwgConnectConnection
     * @param rows List
     * @param callback SolutionSynchronizer
     */
    public SolutionDialog(Component parent, com.torrorix.dwg.dbobj.SnpSolution solution, String title, com.torrorix.dwg.dbobj.DwgConnectConnection repository, java.util.List rows, com.torrorix.graphical.component.SolutionSynchronizer callback) {
        super(parent, -1,title, "");
        this.solution = solution;
        // This changes the caller's SnpSolution object itself, so the connection stays on the
        // solution after the dialog closes.
        this.solution.setRepositoryConnection(repository);
        this.rows = rows;
        this.callback = callback;

        // Must run last, because getTable builds its model from the rows field, which is assigned
        // just above.
        initialize();
    }

    /**
     * The two steps have separate try blocks, so a failure while naming the dialog is reported and
     * the UI is still built.
     */
    private void initialize() {
        try {
            this.setName(decrypt(""));
        } catch (Throwable e) {
            showError(e);
        }
        try {
            buildUi();
        } catch (Exception ex) {
            showError(ex);
        }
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

    /**
     * Reached from outside only through showErrorFor, so listeners can report failures with this
     * dialog as parent.
     */
    private void showFailure(Throwable ex) {
        com.torrorix.graphical.frame.ErrorDialogs
                .showError(
                        ex,
                        this,
                        com.torrorix.res.SnpResEditFrame
                                .getText(decrypt("")));
    }
    
    /**
     * The content must be assembled before setVisible, so configureDialog runs first.
     */
    private void buildUi() throws Exception {
        configureDialog();
        displayDialog();
    }

    /**
     * Clears the content pane before adding the main panel, so it holds only this dialog's
     * components; the starting size is 350x190 and the user can resize it.
     */
    private void configureDialog() throws Exception {
        setOptions(new Object[] {  });
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(getMainPanel(), decrypt(""));
        dialog.setSize(350, 190);
        dialog.setResizable(true);
    }

    private void displayDialog() throws Exception {
        // The constructor reaches this through initialize, so the dialog is already shown when
        // construction returns.
        dialog.setVisible(true);
    }

    public int showDialog() {
        return super.closeResult;
    }

    /**
     * Each panel and button getter creates its component on the first call and returns that same
     * instance on later calls.
     */
    private javax.swing.JPanel getMainPanel() {
        if (this.mainPanel == null) {
            this.mainPanel = new javax.swing.JPanel();
            this.mainPanel.setLayout(new java.awt.BorderLayout());
            this.mainPanel.setPreferredSize(new java.awt.Dimension(256, 35));
            this.mainPanel.setSize(310, 100);
            this.mainPanel.add(getCenterPanel(), decrypt(""));
        }
        return this.mainPanel;
    }

    /**
     * Puts the table panel and the bottom button panel into a BorderLayout.
     */
    private javax.swing.JPanel getCenterPanel() {
        if (centerPanel == null) {
            centerPanel = new JPanel();
            centerPanel.setLayout(new BorderLayout());
            centerPanel.add(getTablePanel(), decrypt(""));
            centerPanel.add(getButtonPanel(), decrypt(""));
        }
        return centerPanel;
    }

    /**
     * The toolbar goes in grid row 0 and the scroll pane in row 1. The scroll pane spans two
     * columns and has weight 1 on both axes, so it takes all extra space when the dialog grows.
     * The toolbar's -5 bottom inset pulls the table 5 px up toward it.
     */
    private javax.swing.JPanel getTablePanel() {
        if (tablePanel == null) {
            GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
            GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
            tablePanel = new javax.swing.JPanel();
            tablePanel.setLayout(new java.awt.GridBagLayout());
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 1;
            gridBagConstraints1.weightx = 1.0D;
            gridBagConstraints1.weighty = 1.0D;
            gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints1.gridwidth = 2;
            gridBagConstraints21.gridx = 0;
            gridBagConstraints21.gridy = 0;
            gridBagConstraints21.anchor = java.awt.GridBagConstraints.CENTER;
            gridBagConstraints21.insets = new java.awt.Insets(0, 0, -5, 0);
            gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
            tablePanel.add(getTableScroll(), gridBagConstraints1);
            tablePanel.add(getToolbarPanel(), gridBagConstraints21);
        }
        return tablePanel;
    }

    /**
     * The buttons are right-aligned, with 12 px between them and 4 px above and below.
     */
    private javax.swing.JPanel getButtonPanel() {
        if (this.buttonPanel == null) {
            java.awt.FlowLayout flowLayout = new java.awt.FlowLayout();
            this.buttonPanel = new javax.swing.JPanel();
            this.buttonPanel.setLayout(flowLayout);
            flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
            flowLayout.setHgap(12);
            flowLayout.setVgap(4);
            this.buttonPanel
                    .setPreferredSize(new java.awt.Dimension(176, 31));
            this.buttonPanel.add(getFirstButton(), null);
            this.buttonPanel.add(getSecondButton(), null);
        }
        return this.buttonPanel;
    }

    /**
     * Its label comes from SnpResEditFrame; the click is handled by ApplySelectionListener, which
     * holds this dialog.
     */
    private javax.swing.JButton getFirstButton() {
        if (this.firstButton == null) {
            this.firstButton = new javax.swing.JButton();
            this.firstButton
                    .setText(com.torrorix.res.SnpResEditFrame
                            .getText(decrypt("")));
            this.firstButton
                    .setPreferredSize(new java.awt.Dimension(70, 23));
            this.firstButton
                    .addActionListener(new ApplySelectionListener(this));
        }
        return this.firstButton;
    }

    /**
     * Set up like the first button, but 72 px wide and handled by ConfirmPanelCloseListener.
     */
    private javax.swing.JButton getSecondButton() {
        if (this.secondButton == null) {
            this.secondButton = new javax.swing.JButton();
            this.secondButton
                    .setText(com.torrorix.res.SnpResEditFrame
                            .getText(decrypt("")));
            this.secondButton
                    .setPreferredSize(new java.awt.Dimension(72, 23));
            this.secondButton
                    .addActionListener(new ConfirmPanelCloseListener(this));
        }
        return this.secondButton;
    }

    /**
     * This method initializes the table and sizes its first column.
     * 	
     * @return PlainTable	
     */   
    public com.torrorix.graphical.component.jtable.impl.PlainTable getTable() {
    	// The model and renderer are created only once. A failing Class.forName becomes a
    	// NoClassDefFoundError, which is an Error and so is not caught by the catch (Exception)
    	// below.
    	if (table == null) {
    		table = new com.torrorix.graphical.component.jtable.impl.PlainTable();
    		try {
    			com.torrorix.graphical.component.jtable.impl.EditableColumnTableModel mdl =
					new com.torrorix.graphical.component.jtable.impl.EditableColumnTableModel(rows, false, null);
    			table.setModel(mdl);
    			table.getTableHeader().setReorderingAllowed(false);
    			Class rowClass;
    			try {
    				rowClass = Class.forName(decrypt(""));
    			} catch (ClassNotFoundException e) {
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    	    	table.setDefaultRenderer(rowClass, new RepositoryObjectCellRenderer(this));
	    	} catch (Exception ex) {
	    	}
    	}
    	// Runs on every call, not just the first, so column 0 is pinned again at exactly 30 px
    	// each time. The model must have at least one column, or getColumn(0) throws.
    	table.getColumnModel().getColumn(0).setWidth(30);
    	table.getColumnModel().getColumn(0).setPreferredWidth(30);
    	table.getColumnModel().getColumn(0).setMaxWidth(30);
    	table.getColumnModel().getColumn(0).setMinWidth(30);
    	table.getColumnModel().getColumn(0).setResizable(false);
    	return table;
    }
    
    /**
     * Built lazily and wraps the table returned by getTable.
     */
    private javax.swing.JScrollPane getTableScroll() {
        if (tableScroll == null) {
            tableScroll = new javax.swing.JScrollPane();
            tableScroll.setViewportView(getTable());
        }
        return tableScroll;
    }

    public boolean isAllSelected() {
        return allSelected;
    }
    public void setAllSelected(boolean b) {
        allSelected = b;
    }
    
    /**
     * The icon is loaded from a class-path resource relative to this class. The 21x19 preferred
     * size with 1 px margins keeps the button close to the icon's size. Clicks go to
     * SetTrueActionListener.
     */
    private javax.swing.JButton getIconButton() {
        if (this.iconButton == null) {
            this.iconButton = new javax.swing.JButton();
            this.iconButton.setPreferredSize(new java.awt.Dimension(21,19));
            this.iconButton.setMaximumSize(new java.awt.Dimension(24, 24));
            this.iconButton.setMinimumSize(new java.awt.Dimension(24, 24));
            this.iconButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(decrypt(""))));
            this.iconButton.setToolTipText(com.torrorix.res.SnpResEditFrame.getText(decrypt("")));
            this.iconButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
            this.iconButton.addActionListener(new SetTrueActionListener(this));
        }
        return this.iconButton;
    }
    /**
     * Icon buttons are left-aligned with 2 px horizontal and 1 px vertical gaps.
     */
    private javax.swing.JPanel getToolbarPanel() {
        if (toolbarPanel == null) {
            java.awt.FlowLayout flowLayout = new java.awt.FlowLayout();
            toolbarPanel = new javax.swing.JPanel();
            toolbarPanel.setLayout(flowLayout);
            flowLayout.setHgap(2);
            flowLayout.setVgap(1);
            flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
            toolbarPanel.add(getIconButton(), null);
            toolbarPanel.add(getSecondIconButton(), null);
        }
        return toolbarPanel;
    }
    /**
     * Same layout as the first icon button, with its own icon and tooltip, handled by
     * SetFalseActionListener.
     */
    private javax.swing.JButton getSecondIconButton() {
        if (this.secondIconButton == null) {
            this.secondIconButton = new javax.swing.JButton();            
            this.secondIconButton.setMaximumSize(new java.awt.Dimension(24, 24));
            this.secondIconButton.setMinimumSize(new java.awt.Dimension(24, 24));
            this.secondIconButton.setPreferredSize(new java.awt.Dimension(21,19));
            this.secondIconButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(decrypt(""))));
            this.secondIconButton.setToolTipText(com.torrorix.res.SnpResEditFrame.getText(decrypt("")));
            this.secondIconButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
            this.secondIconButton.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
            this.secondIconButton.addActionListener(new SetFalseActionListener(this));
        }
        return this.secondIconButton;
    }
    
    /**
     * Reads the rows from the table model, not from the rows field, so it works on whatever list
     * the model holds now. Every row gets the same accept-change flag; for example, value false
     * over 3 rows sets all three to Boolean.FALSE. The list is then handed back to the model with
     * setRows and the table is repainted. An empty list changes nothing but still repaints.
     */
    private void applySelection(boolean value) {
        List rows = ((EditableColumnTableModel) getTable().getModel()).getRows();
        for (int i = 0; i < rows.size(); i++) {
            ((ItemVersionInfo)rows.get(i)).setAcceptChange(new Boolean(value));
        }
        ((EditableColumnTableModel)getTable().getModel()).setRows(rows);
        getTable().repaint();
    }


/**
 * The static helpers from here on give classes in this package access to private state without
 * public getters.
 */
static com.torrorix.graphical.component.SolutionSynchronizer getCallback(SolutionDialog dialog) { return dialog.callback; }

static void showErrorFor(SolutionDialog dialog, Throwable ex) {
  dialog.showFailure(ex);
}

/**
 * Returns the field directly, without calling getTable, so it is null if the UI was never built.
 */
static PlainTable tableOf(SolutionDialog dialog) {return dialog.table;}

static SnpSolution getSolution(SolutionDialog dialog) {return dialog.solution;}

static void applySelectionOf(SolutionDialog dialog, boolean value) {
  dialog.applySelection(value);
}
/**
 * XORs each character with the key char for its index. Applying the method twice gives back the
 * input, so the same method both encodes and decodes.
 */
private static String decrypt(String str) {
  char[] buf = str.toCharArray();
  for (int i = 0 ; i < buf.length; i++)
	buf[i] = (char)(buf[i] ^ getKey(i));

  return new String(buf);
}

/**
 * Cycles through its five entries by index modulo 5; for example, index 7 uses map[2].
 */
private static char getKey(int i) {
  int map[] = { 82,5,53,5,103 };

  return ((char)map[i % map.length]);
}
}

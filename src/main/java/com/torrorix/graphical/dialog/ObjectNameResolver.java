/*
 * Presents a dialog listing the given items in a table where each row carries an accept flag, and
 * passes the rows to a SolutionSynchronizer callback. The constructor attaches the connection to
 * the solution and stores the items and callback, then builds the panel tree through lazily
 * caching getters and makes the dialog visible. The table model is built from the items, with a
 * registered cell renderer and a fixed 30 pixel first column. setAcceptChange2 writes one flag
 * into every row, and submitItems hands all rows to the callback. Package-level static methods
 * expose these actions and some private fields to other classes in the package.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.graphical.component.SolutionSynchronizer;
import com.torrorix.graphical.component.jtable.impl.EditableTable;
import com.torrorix.graphical.component.jtable.impl.HierarchicalColumnTableModel;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ObjectNameResolver extends OptionDialogBase
{
    private JPanel mainPanel = null;
    private JPanel centerPanel = null;
    private JPanel tablePanel = null;
    private JPanel buttonPanel = null;
    
    private JButton okButton = null;
    private JButton cancelButton = null;
    
    private EditableTable table = null;
    private JScrollPane tableScrollPane = null;
    /**
     * Receives the repository connection in the constructor before any of the dialog is built;
     * other classes in the package read it through solutionOf.
     */
    private SnpSolution solution;
    private JButton checkAllButton = null;
    private JPanel  iconButtonPanel = null;
    private JButton uncheckAllButton = null;
    /**
     * Handed as-is to the table model; rows read back from the model are cast to ItemVersionInfo
     * in setAcceptChange2, so a row of any other type fails there with a ClassCastException.
     */
    private List items = null;
    /**
     * Receives the full row list in submitItems; if it is null, the resulting NullPointerException
     * is an Exception and is caught and reported there like any callback failure.
     */
    private SolutionSynchronizer callback2 = null;
    /**
     * Static, so it is shared by all instances and Class.forName normally runs only once; it is
     * the cell class for which ObjectNameCellRenderer is registered as the default renderer.
     */
    static Class rendererClass;
    static Class classCacheProject;
    static Class classCacheModel;
    static Class classCacheVar;
    static Class classCacheSequence;
    static Class classCacheUfunc;
    static Class classCacheScen;
    
    /**
     * Every field must be assigned before initialize runs, because building the table reads items
     * and the last setup step makes the dialog visible before the constructor returns.
     */
    public ObjectNameResolver(Component o,SnpSolution sol, String title,DwgConnectConnection aConnectCon, List items,SolutionSynchronizer cb)
    {
        super(o,-1,title,"");
        solution=sol;
        solution.setRepositoryConnection(aConnectCon);
        this.items = items;
        this.callback2=cb;
        initialize();
    }

    /**
     * The two steps are guarded separately, so a failure in setName still lets the dialog be
     * built; each failure is shown through handleError rather than escaping the constructor.
     */
    private void initialize()
    {
        try
        {
            setName(decode(""));
        }
        catch (Throwable aThrowable)
        {
            handleError(aThrowable);
        }
        try
        {
            buildDialog9();
        }
        catch (Exception aThrowable)
        {
            handleError(aThrowable);
        }
    }
    private void handleError(Throwable aThrowable)
    {
        ErrorDialogs.showError(
            aThrowable,
            this,
            SnpResEditFrame.a(
                decode("")));
    }

    /**
     * Shows the same kind of error dialog as handleError; used for failures raised by the callback
     * in submitItems.
     */
    private void reportError(Throwable aThrowable)
    {
        ErrorDialogs.showError(
            aThrowable,
            this,
            SnpResEditFrame.a(
                decode("")));
    }
    
    private void buildDialog9() throws Exception
    {
        // The content pane is filled before setVisible, so the dialog appears with its panels
        // already in place.
        setupDialog();
        showDialog17();
    }
    
    private void setupDialog() throws Exception
    {
        // An empty options array goes to the base class, then removeAll discards whatever the
        // content pane held so that only the main panel remains in it.
        setOptions(new Object[0]);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(getMainPanel(), decode(""));
        // The window starts at 350 by 190 pixels rather than being packed to the panels' preferred
        // sizes, and the user may resize it from there.
        dialog.setSize(350, 190);
        dialog.setResizable(true);
    }
    
    private void showDialog17() throws Exception
    {
    	dialog.setVisible(true);
    }
    
    /**
     * Returns the inherited closeResult value without displaying anything; the dialog was already
     * shown from the constructor.
     */
    public int showDialog()
    {
        return closeResult;
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getMainPanel()
    {
        // Each panel and button getter builds its component once and caches it in its field, so
        // repeated calls return the same instance instead of adding a second copy to a container.
        if (mainPanel == null)
        {
            mainPanel = new JPanel();
            mainPanel.setLayout(new BorderLayout());
            mainPanel.setPreferredSize(new java.awt.Dimension(256, 35));
            mainPanel.setSize(310, 100);
            mainPanel.add(getCenterPanel(),decode(""));
        }
        return mainPanel;
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getCenterPanel()
    {
        if (centerPanel == null)
        {
            centerPanel = new JPanel();
            centerPanel.setLayout(new BorderLayout());
            centerPanel.add(getTablePanel(),decode(""));
            centerPanel.add(getButtonPanel(),decode(""));
        }
        return centerPanel;
    }
    
    /**
     * This method initializes tablePanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getTablePanel()
    {
        if (tablePanel == null)
        {
            // Two-row grid: the icon button strip sits in row 0, and the scroll pane in row 1
            // spans two columns with weights of 1.0 in both directions, so the table absorbs all
            // spare space when the dialog grows.
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            tablePanel = new JPanel();
            
            tablePanel.setLayout(new GridBagLayout());
            gridBagConstraints13.gridx = 0;
            gridBagConstraints13.gridy = 1;
            gridBagConstraints13.weightx = 1.0;
            gridBagConstraints13.weighty = 1.0;
            gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints13.gridwidth = 2;
            gridBagConstraints12.gridx = 0;
            gridBagConstraints12.gridy = 0;
            gridBagConstraints12.anchor = java.awt.GridBagConstraints.CENTER;
            // The bottom inset of -5 pulls the table row up by 5 pixels so it sits tight under the
            // button strip.
            gridBagConstraints12.insets = new java.awt.Insets(0, 0, -5, 0);
            gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
            tablePanel.add(getTableScrollPane(), gridBagConstraints13);
            tablePanel.add(getIconButtonPanel(), gridBagConstraints12);
        }
        return tablePanel;
    }
    /**
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPanel()
    {
        if (buttonPanel == null)
        {
            FlowLayout aFlowLayout = new FlowLayout(); 
            buttonPanel = new JPanel();
            buttonPanel.setLayout(aFlowLayout);
            // Alignment value 2 is FlowLayout.RIGHT, so the two buttons sit at the right edge, 12
            // pixels apart.
            aFlowLayout.setAlignment(2);
            aFlowLayout.setHgap(12);
            aFlowLayout.setVgap(4);
            buttonPanel.setPreferredSize(new java.awt.Dimension(176, 31));
            buttonPanel.add(getOkButton(), null);
            buttonPanel.add(getCancelButton(), null);
        }
        return buttonPanel;
    }
    /**
     * @return javax.swing.JButton
     */
    private JButton getOkButton()
    {
        if (okButton == null)
        {
            okButton = new JButton();
            okButton.setText(SnpResEditFrame.a(decode("")));
            okButton.setPreferredSize(new java.awt.Dimension(70, 23));
            okButton.addActionListener(new CancelDialogAction(this));
        }
        return okButton;
    }
    /**
     * @return javax.swing.JButton
     */
    private JButton getCancelButton()
    {
        if (cancelButton == null)
        {
            cancelButton = new JButton();
            cancelButton.setText(SnpResEditFrame.a(decode("")));
            cancelButton.setPreferredSize(new java.awt.Dimension(72, 23));
            cancelButton.addActionListener(new OkDialogAction(this));
        }
        return cancelButton;
    }
    /**
     * This method initializes table
     * 
     * @return com.torrorix.graphical.component.jtable.impl.EditableTable
     */
    public EditableTable getTable()
    {
        // Built once from items; any Exception during model or renderer setup is swallowed,
        // leaving a table that holds whatever was configured before the failure.
        if (table == null)
        {
            table = new EditableTable();
            try
            {
                HierarchicalColumnTableModel model = new HierarchicalColumnTableModel(items,false,null,0);
                table.setModel(model);
                table.getTableHeader().setReorderingAllowed(false);
                if (rendererClass == null)
                {
                    try
                    {
                        rendererClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        // NoClassDefFoundError is an Error, not an Exception, so the catch below
                        // does not swallow it and it propagates out of getTable.
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                }
                table.setDefaultRenderer(rendererClass, new ObjectNameCellRenderer(this));
            }
            catch (Exception aThrowable)
            {
                // setup failures are ignored
            }
        }
        // These settings sit outside the null check, so every call to getTable, including the
        // three calls made by setAcceptChange2, reapplies them; equal minimum, maximum and
        // preferred widths of 30 plus setResizable(false) pin the first column at 30 pixels.
        table.getColumnModel().getColumn(0).setWidth(30); 
        table.getColumnModel().getColumn(0).setPreferredWidth(30); 
        table.getColumnModel().getColumn(0).setMaxWidth(30); 
        table.getColumnModel().getColumn(0).setMinWidth(30); 
        table.getColumnModel().getColumn(0).setResizable(false); 
        return table;
    }
    /**
     * This method initializes tableScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getTableScrollPane()
    {
        if (tableScrollPane == null)
        {
            tableScrollPane = new JScrollPane();
            tableScrollPane.setViewportView(getTable());
        }
        return tableScrollPane;
    }
    /**
     * This method initializes checkAllButton	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getCheckAllButton()
    {
        if (checkAllButton == null)
        {
            checkAllButton = new JButton();
            checkAllButton.setPreferredSize(new java.awt.Dimension(21, 19));
            checkAllButton.setMaximumSize(new java.awt.Dimension(24, 24));
            checkAllButton.setMinimumSize(new java.awt.Dimension(24, 24));
            // The icon is looked up relative to this class; a null result from getResource makes
            // the ImageIcon constructor throw, and nothing here catches it.
            checkAllButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            checkAllButton.setToolTipText(SnpResEditFrame.a(decode("")));
            checkAllButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
            checkAllButton.addActionListener(new ShowDialogAction(this));
        }
        return checkAllButton;
    }
    /**
     * This method initializes iconButtonPanel	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getIconButtonPanel()
    {
        if (iconButtonPanel == null)
        {
            // Left-aligned flow with a 2 pixel horizontal and 1 pixel vertical gap keeps the two
            // 21 by 19 icon buttons side by side at the left of the strip.
            java.awt.FlowLayout gridBagConstraints11 = new FlowLayout();
            iconButtonPanel = new JPanel();
            iconButtonPanel.setLayout(gridBagConstraints11);
            gridBagConstraints11.setHgap(2);
            gridBagConstraints11.setVgap(1);
            gridBagConstraints11.setAlignment(java.awt.FlowLayout.LEFT);
            iconButtonPanel.add(getCheckAllButton(), null);
            iconButtonPanel.add(getUncheckAllButton(), null);
        }
        return iconButtonPanel;
    }
    /**
     * This method initializes uncheckAllButton	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getUncheckAllButton()
    {
        if (uncheckAllButton == null)
        {
            uncheckAllButton = new JButton();
            uncheckAllButton.setMaximumSize(new java.awt.Dimension(24, 24));
            uncheckAllButton.setMinimumSize(new java.awt.Dimension(24, 24));
            uncheckAllButton.setPreferredSize(new java.awt.Dimension(21, 19));
            uncheckAllButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            uncheckAllButton.setToolTipText(SnpResEditFrame.a(decode("")));
            uncheckAllButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
            uncheckAllButton.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
            uncheckAllButton.addActionListener(new FlagOffActionListener(this));
        }
        return uncheckAllButton;
    }
    
    /**
     * Sets the accept flag of every row to b, then hands the same list back through setRows and
     * repaints so the table shows the new values. Example: with three rows and b false, all three
     * rows get Boolean.FALSE. With no rows, only setRows and repaint run.
     */
    private void setAcceptChange2(boolean b)
    {
        List vrows = ((HierarchicalColumnTableModel) getTable().getModel()).getRows(); 
        for (int i=0;i<vrows.size();i++)
        {
             ((ItemVersionInfo)vrows.get(i)).setAcceptChange(new Boolean(b));
                
        }
        ((HierarchicalColumnTableModel) getTable().getModel()).setRows(vrows); 
        getTable().repaint();
        
    }
    
    /**
     * Passes every row, whatever its accept flag, to the callback; any Exception it throws is
     * shown through reportError and the dialog stays as it is.
     */
    private void submitItems()
    {
        List vrows = ((HierarchicalColumnTableModel) getTable().getModel()).getRows();
        try
        {
            callback2.applyAcceptedChanges(vrows);
        }
        catch (Exception aThrowable)
        {
            this.reportError(aThrowable);
        }
        
    }

    /**
     * XORs each character with a key chosen by its position modulo 5. Example: index 7 gives 7 % 5
     * = 2, so that character is XORed with 0x6C; a character 0x41 at index 0 becomes 0x41 ^ 0x56 =
     * 0x17. Output length equals input length, and applying it twice restores the input.
     */
    private static String decode(String input)
    {
        final char[] chars = input.toCharArray();

        for (int i = 0, len = chars.length; i < len; i++)
        {
            chars[i] ^= (char) ((i % 5 == 0) ? 0x56 : ((i % 5 == 1) ? 0x35 : ((i % 5 == 2) ? 0x6C : ((i % 5 == 3) ? 0x7F : 0x20))));
        }

        return new String(chars);
    }

    /**
     * These package-level static methods let other classes in this package call private methods,
     * or read private fields, of a given instance.
     */
    static void invokeSubmit(ObjectNameResolver obj)
    {
        obj.submitItems();
    }

    /**
     * Reads the field directly, bypassing the lazy build in getTable, so it returns null if
     * getTable has never run.
     */
    static EditableTable tableOf(ObjectNameResolver obj)
    {
        return obj.table;
    }

    static SnpSolution solutionOf(ObjectNameResolver obj)
    {
        return obj.solution;
    }

    static void setAcceptChangeOf(ObjectNameResolver obj, boolean param)
    {
        obj.setAcceptChange2(param);
    }
}

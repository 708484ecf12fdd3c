/*
 * A Swing dialog for choosing how a scenario prompts for its variables and in what order. The
 * constructor calls initialize, which builds the component tree, fills the variable table and
 * shows the dialog. The table rows come from a caller-supplied Vector or are loaded and normalised
 * from the repository, and the prompt-mode combo is set from the scenario's prompt parameter. The
 * packaged static accessors let the action and listener classes reach private state, reorder rows,
 * renumber prompt orders and report errors. The table and combo are created lazily by their
 * getters, so several methods depend on the build order.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarScen;
import com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class VarScenPromptDialog extends OptionDialogBase
{

    /**
     * Each panel, button and combo field stays null until its getter first runs, and that getter
     * then reuses it.
     */
    private JPanel outerPanel = null;
    private JPanel mainPanel = null;
    private JTable variableTable = null;
    private JScrollPane tableScrollPane = null;
    private JPanel topButtonPanel = null;
    private JButton   promptSetButton = null;
    private JButton   promptClearButton = null;
    /**
     * The scenario being edited. It supplies the prompt parameter, the scenario number and the
     * connections that loadVariables uses.
     */
    private SnpScen scenario = null;
    private JPanel tablePanel = null;
    private JPanel toolbarPanel = null;
    private JButton upButton = null;
    private JButton topButton = null;
    private JButton downButton = null;
    private JButton bottomButton = null;
    private JComboBox promptModeCombo = null;
    /**
     * Rows supplied by the second constructor. When this is non-null, refreshTable shows these
     * rows and skips loadVariables, so the repository is not read or updated.
     */
    private Vector scenarioVars = null;
    /**
     * Constructor which loads the variables of the given scenario.
     */
    public VarScenPromptDialog(Component parent, String title, SnpScen scen)
    {
        // Each constructor assigns its fields before initialize runs, because refreshTable reads
        // scenario and scenarioVars while the UI is being built.
        super(parent, -1, title, "");
        scenario = scen;      
        initialize();        
    }
    
    /**
     * Constructor which shows the passed vars instead of loading them from the scenario.
     */
    public VarScenPromptDialog(Component parent, String title, SnpScen scen, Vector vars)
    {
        super(parent, -1, title, "");
        scenario = scen;  
        scenarioVars = vars;      
        initialize();        
    }
    
    /**
     * This method initializes this
     */
    private void initialize()
    {
        // Naming and sizing are guarded on their own, so a failure there is reported and buildUi
        // still runs.
        try
        {
            this.setName(decode(""));
            this.setSize(262, 90);
        }
        catch (java.lang.Throwable e)
        {
            showError(e);
        }
        // Only Exception is caught here, so an Error such as the NoClassDefFoundError thrown by
        // getVariableTable propagates out of the constructor.
        try
        {
            buildUi();
        }
        catch (Exception ex)
        {
            showError(ex);
        }
    }
    
     
    private void buildUi()
        throws Exception
    {
        // The order matters: setupDialog builds the panel tree, which creates variableTable
        // through getTableScrollPane, and refreshTable then writes to that field directly. Showing
        // the dialog comes last, after the model is in place.
        this.setupDialog();
        this.refreshTable();
        this.displayDialog();
    }
      
    private void refreshTable()
    {
        // vars stays null if loading throws, and a model is still built from it after the catch
        // block.
        Vector vars = null;
        try
        {
            // Rows supplied by the caller take priority. Otherwise the rows are loaded, and any
            // null parameter values are filled and committed.
            if(scenarioVars!=null)
            {
                vars = scenarioVars;
            }
            else
                vars = this.loadVariables();
            
            //now tick the prompt mode accordingly
            if (SnpsStringTools.replaceNVL(scenario.getIndPromptParam()).equals(SnpsStringTools.replaceNVL(SnpScen.nullText)))
            {
                this.getPromptModeCombo().setSelectedIndex(0);
                this.getVariableTable().setEnabled(false);
            }
            else if (SnpsStringTools.replaceNVL(scenario.getIndPromptParam()).equals(SnpsStringTools.replaceNVL("")))
            {
                this.getPromptModeCombo().setSelectedIndex(1);
                this.getVariableTable().setEnabled(true);
            }
            else if (SnpsStringTools.replaceNVL(scenario.getIndPromptParam()).equals(SnpsStringTools.replaceNVL("")))
            {
                this.getPromptModeCombo().setSelectedIndex(2);
                this.getVariableTable().setEnabled(false);
            }
        }
        catch (Exception e)
        {
            this.showError(e);
        }
        // The model is replaced on every refresh, outside the try block, so the table always ends
        // up with the rows gathered above.
        ColumnSpecTableModel model = new ColumnSpecTableModel(vars, false);
        this.variableTable.setModel(model);
    }
      
    private void setupDialog() throws Exception
    {
        // An empty options array is passed before the content pane is cleared and refilled with
        // the custom outer panel.
        setOptions(new Object[]{});
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(getOuterPanel(), decode(""));
        // This size replaces the 262x90 set in initialize, and the dialog stays resizable so the
        // table can grow.
        dialog.setSize(350, 160);
        dialog.setResizable(true);
    }
        
    private void displayDialog() throws Exception
    {
        dialog.setVisible(true);
    }
      
  /**
   * Returns the result with which the dialog was closed.
   * @return the close result
   */
  public int showDialog()
  {
      return closeResult;
  }
  
  /**
   * This method initializes outerPanel
   * 
   * @return JPanel
   */
  private JPanel getOuterPanel()
  {
      if (outerPanel == null)
      {
          outerPanel = new JPanel();
          outerPanel.setLayout(new BorderLayout());
          outerPanel.setSize(310, 100);
          outerPanel.setLocation(31, 183);
          outerPanel.setPreferredSize(new java.awt.Dimension(256, 35));
          outerPanel.add(getMainPanel(), decode(""));
      }
      return outerPanel;
  }
    
  /**
   * This method initializes mainPanel
   * 
   * @return JPanel
   */
  private JPanel getMainPanel()
  {
      if (mainPanel == null)
      {
          mainPanel = new JPanel();
          mainPanel.setLayout(new BorderLayout());
          mainPanel.setMinimumSize(new java.awt.Dimension(176, 71));
          mainPanel.setPreferredSize(new java.awt.Dimension(176, 71));
          // The button strip and the table panel are both placed in this BorderLayout, using
          // constraint strings produced by decode.
          mainPanel.add(getTopButtonPanel(), decode(""));
          mainPanel.add(getTablePanel(), decode(""));
      }
      return mainPanel;
  }
  /**
   * This method initializes variableTable
   * 
   * @return JTable
   */
  private JTable getVariableTable()
  {
      // The table is built once. Every later call still disables header reordering and disables
      // the table again whenever the mode combo is at index 0.
      if (variableTable == null)
      {
          variableTable = new JTable();
          try
          {
              // use custom cell renderers
              if (renderedClassOne == null)
              {
                  try
                  {
                      renderedClassOne = Class.forName(decode(""));
                  }
                  catch (ClassNotFoundException e)
                  {
                      throw new NoClassDefFoundError(e.getMessage());
                  }
              }
              this.variableTable.setDefaultRenderer(renderedClassOne, new DisabledAwareRenderer(this));
              if (renderedClassTwo == null)
              {
                  try
                  {
                      renderedClassTwo = Class.forName(decode(""));
                  }
                  catch (ClassNotFoundException e)
                  {
                      throw new NoClassDefFoundError(e.getMessage());
                  }
              }
              this.variableTable.setDefaultRenderer(renderedClassTwo, new SwitchingRenderer(this));
              // An empty placeholder model is installed so that the table has a
              // ColumnSpecTableModel before refreshTable supplies the real rows.
              ColumnSpecTableModel model = new ColumnSpecTableModel(new Vector(), false);
              this.variableTable.setModel(model);
          }   
          catch (Exception e)
          {
              this.showError(e);
          }
      }  
      variableTable.getTableHeader().setReorderingAllowed(false);
      // This call creates the combo if it does not exist yet. Because the combo starts at index 0,
      // a table built first comes out disabled until refreshTable picks a mode.
      if(this.getPromptModeCombo().getSelectedIndex()==0)
      {
          variableTable.setEnabled(false);
      }
      return variableTable;
  }
  /**
   * This method initializes tableScrollPane
   * 
   * @return JScrollPane
   */
  private JScrollPane getTableScrollPane()
  {
      if (tableScrollPane == null)
      {
          tableScrollPane = new JScrollPane();
          tableScrollPane.setViewportView(getVariableTable());
      }
      return tableScrollPane;
  }
      
  /**
   * This method initializes topButtonPanel
   * 
   * @return JPanel
   */
  private JPanel getTopButtonPanel()
  {
      if (topButtonPanel == null)
      {
          // A right-aligned flow layout with 12-pixel horizontal gaps holds the two fixed-size
          // buttons at the top-right of the dialog.
          FlowLayout flowLayout4 = new FlowLayout();
          topButtonPanel = new JPanel();
          topButtonPanel.setLayout(flowLayout4);
          topButtonPanel.setMinimumSize(new java.awt.Dimension(176, 31));
          topButtonPanel.setMaximumSize(new java.awt.Dimension(176, 31));
          topButtonPanel.setPreferredSize(new java.awt.Dimension(176, 31));
          flowLayout4.setAlignment(java.awt.FlowLayout.RIGHT);
          flowLayout4.setHgap(12);
          flowLayout4.setVgap(4);
          topButtonPanel.add(getPromptSetButton(), null);
          topButtonPanel.add(getPromptClearButton(), null);
      }
      return topButtonPanel;
  }
  /**
   * This method initializes promptSetButton
   * 
   * @return JButton
   */
  private JButton getPromptSetButton()
  {
      if (promptSetButton == null)
      {
          promptSetButton = new JButton();
          // Setting the minimum, maximum and preferred sizes to the same 70x23 pins this button's
          // size regardless of the layout.
          promptSetButton.setMargin(new Insets(2, 0, 2, 0));
          promptSetButton.setMaximumSize(new java.awt.Dimension(70, 23));
          promptSetButton.setMinimumSize(new java.awt.Dimension(70, 23));
          promptSetButton.setPreferredSize(new java.awt.Dimension(70, 23));
          promptSetButton.setName(decode(""));
          promptSetButton.setText(com.torrorix.res.SnpResEditFrame.getString(decode("")));
          // Clicks are handed to PromptApplyAction, which reaches back into this dialog through
          // the static accessors below.
          promptSetButton.addActionListener(new PromptApplyAction(this));
      }
      return promptSetButton;
  }
  /**
   * This method initializes promptClearButton
   * 
   * @return JButton
   */
  private JButton getPromptClearButton()
  {
      if (promptClearButton == null)
      {
          promptClearButton = new JButton();
          promptClearButton.setMargin(new Insets(2, 0, 2, 0));
          promptClearButton.setMaximumSize(new java.awt.Dimension(70, 23));
          promptClearButton.setMinimumSize(new java.awt.Dimension(70, 23));
          promptClearButton.setPreferredSize(new java.awt.Dimension(70, 23));
          promptClearButton.setText(com.torrorix.res.SnpResEditFrame.getString(decode("")));
          promptClearButton.setName(decode(""));
          // CancelDialogAction2 receives the dialog so that it can act on it when this button is
          // clicked.
          promptClearButton.addActionListener(new CancelDialogAction2(this));
      }
      return promptClearButton;
  }
  
  private Vector loadVariables() throws SecurityAccessException, SQLException, Exception
  {
      // If there is no scenario, an empty Vector is returned with no database access.
      Vector vars = new Vector();
      boolean reOrder = false;
      if(this.scenario!=null)
      {
          // The query filters on the scenario number through one SnpsParam and uses the scenario's
          // repository connection, security connection and token.
          vars = GeneratedSnpVarScen.getObjectLst(new SnpsParam[]{new SnpsParam(scenario.getScenNo(), 4, decode(""))}, scenario.getRepositoryConnection(),
                  scenario.getSecurityConnection(), scenario.getSecurityToken(), decode(""));
            //give every variable without a param value an empty one and store it
              for (Iterator iter = vars.iterator(); iter.hasNext();)
              {
                  SnpVarScen var = (SnpVarScen) iter.next();
                  if(var.getVarParam()==null)
                  {
                      var.setVarParam("");
                      var.update();
                      reOrder = true;
                  }
              }
      }
      if(reOrder)
      {
          // A commit runs only after writes and happens once for the whole batch. When nothing was
          // changed, no commit is issued.
          this.scenario.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
      }
      return vars;
  }
  
  private void showError(Throwable e)
  {
      // showError and reportError make the same call, so the errors from both paths look the same:
      // an error dialog owned by this component, with a title taken from the resource bundle.
      ErrorDialogs.showError(e, this, SnpResEditFrame.getString(decode("")));
  }
  
  private void reportError(Throwable e)
  {
      ErrorDialogs.showError(e, this, SnpResEditFrame.getString(decode("")));
  }
  /**
   * This method initializes tablePanel
   * 
   * @return JPanel
   */
  private JPanel getTablePanel()
  {
      if (tablePanel == null)
      {
          // The toolbar goes in row 0 and the scroll pane in row 1, which spans two columns with
          // full weight and BOTH fill so that it takes all extra space. The negative bottom inset
          // pulls the toolbar closer to the table.
          GridBagConstraints gridBagConstraints = new GridBagConstraints();
          GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
          tablePanel = new JPanel();
          tablePanel.setLayout(new GridBagLayout());
          gridBagConstraints1.gridx = 0;
          gridBagConstraints1.gridy = 1;
          gridBagConstraints1.weightx = 1.0;
          gridBagConstraints1.weighty = 1.0;
          gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
          gridBagConstraints1.gridwidth = 2;
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 0;
          gridBagConstraints.insets = new java.awt.Insets(0, 0, -5, 0);
          tablePanel.add(getTableScrollPane(), gridBagConstraints1);
          tablePanel.add(getToolbarPanel(), gridBagConstraints);
      }
      return tablePanel;
  }
   
  /**
   * This method initializes toolbarPanel
   * 
   * @return JPanel
   */
  private JPanel getToolbarPanel()
  {
      if (toolbarPanel == null)
      {
          // A left-aligned flow with tight 2-pixel and 1-pixel gaps packs the four icon buttons
          // and the mode combo into one row.
          FlowLayout flowLayout = new FlowLayout();
          toolbarPanel = new JPanel();
          toolbarPanel.setLayout(flowLayout);
          toolbarPanel.setMinimumSize(new java.awt.Dimension(270, 26));
          toolbarPanel.setPreferredSize(new java.awt.Dimension(270, 21));
          flowLayout.setHgap(2);
          flowLayout.setVgap(1);
          flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
          toolbarPanel.add(getUpButton(), null);
          toolbarPanel.add(getTopButton(), null);
          toolbarPanel.add(getDownButton(), null);
          toolbarPanel.add(getBottomButton(), null);
          toolbarPanel.add(getPromptModeCombo(), null);
      }
      return toolbarPanel;
  }
  /**
   * This method initializes upButton
   * 
   * @return JButton
   */
  private JButton getUpButton()
  {
      if (upButton == null)
      {
          upButton = new JButton();
          upButton.setPreferredSize(new java.awt.Dimension(21, 19));
          upButton.setMinimumSize(new java.awt.Dimension(24, 24));
          upButton.setMaximumSize(new java.awt.Dimension(24, 24));
          upButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
          upButton.setToolTipText(com.torrorix.res.SnpResEditFrame.getString(decode("")));
          // The icon is loaded as a class-relative resource. If getResource returns null,
          // ImageIcon construction fails here, while the panel is being built.
          upButton.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
          // Each of the four toolbar buttons gets its own action class, which works on the dialog
          // through the static accessors.
          upButton.addActionListener(new EnableOptionAction(this));
      }
      return upButton;
  }
  /**
   * This method initializes topButton
   * 
   * @return JButton
   */
  private JButton getTopButton()
  {
      if (topButton == null)
      {
          topButton = new JButton();
          topButton.setMaximumSize(new java.awt.Dimension(24, 24));
          topButton.setMinimumSize(new java.awt.Dimension(24, 24));
          topButton.setPreferredSize(new java.awt.Dimension(21, 19));
          topButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
          topButton.setToolTipText(com.torrorix.res.SnpResEditFrame.getString(decode("")));
          topButton.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
          topButton.addActionListener(new DisableOptionAction(this));
      }
      return topButton;
  }
  /**
   * This method initializes downButton
   * 
   * @return JButton
   */
  private JButton getDownButton()
  {
      if (downButton == null)
      {
          downButton = new JButton();
          downButton.setMaximumSize(new java.awt.Dimension(24, 24));
          downButton.setMinimumSize(new java.awt.Dimension(24, 24));
          downButton.setPreferredSize(new java.awt.Dimension(21, 19));
          downButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
          downButton.setToolTipText(com.torrorix.res.SnpResEditFrame.getString(decode("")));
          downButton.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
          downButton.addActionListener(new ApplyChangesAction(this));
      }
      return downButton;
  }
  /**
   * This method initializes bottomButton
   * 
   * @return JButton
   */
  private JButton getBottomButton()
  {
      if (bottomButton == null)
      {
          bottomButton = new JButton();
          bottomButton.setMaximumSize(new java.awt.Dimension(24, 24));
          bottomButton.setMinimumSize(new java.awt.Dimension(24, 24));
          bottomButton.setPreferredSize(new java.awt.Dimension(21, 19));
          bottomButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
          bottomButton.setToolTipText(com.torrorix.res.SnpResEditFrame.getString(decode("")));
          bottomButton.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
          bottomButton.addActionListener(new ResetPromptAction(this));
      }
      return bottomButton;
  }
  
  private void updatePromptOrder(boolean setAll) throws SecurityAccessException
  {
      // The rows are edited in place in table order and then written back with setRows. With
      // setAll and three rows, the orders become 1, 2 and 3 from top to bottom. Without setAll,
      // every order is set to null. In both cases every row's parameter is set to an empty value.
      List vars = ((ColumnSpecTableModel)this.getVariableTable().getModel()).getRows();
      for (int j = 0; j < vars.size(); j++)
      {
          if(setAll)
          {
              ((SnpVarScen)(vars.get(j))).setVarParam("");
              ((SnpVarScen)(vars.get(j))).setVarParamOrder(new DbInt(j+1L,false));
          }
          else
          {
              ((SnpVarScen)(vars.get(j))).setVarParam("");
              ((SnpVarScen)(vars.get(j))).setVarParamOrder(null);
          }
      }
      ((ColumnSpecTableModel)this.getVariableTable().getModel()).setRows(vars);
      this.getVariableTable().repaint();
      
  }
      
    /**
     * Moves the selected rows one position up.
     * @throws SnpsSimpleMessageException
     */
    private void moveSelectedUp() throws SnpsSimpleMessageException
    {
        // getSelectedRows returns indices in ascending order. The move is skipped when the first
        // selected row is already row 0.
        int[] selectedRows = getVariableTable().getSelectedRows();
        if (selectedRows[0] != 0)
        {
            // Swapping from the lowest index upward carries the selection up one row. For example,
            // {2,3} swaps 2 with 1 and then 3 with 2, so the rows land at 1 and 2.
            for (int i = 0; i < selectedRows.length; i++)
            {
                ((ColumnSpecTableModel)getVariableTable().getModel()).swapRows(selectedRows[i], selectedRows[i] - 1);
            }
            // The new selection is one contiguous interval of the same length, starting one row
            // higher. For {2,3}, that is rows 1 to 2.
            getVariableTable().setRowSelectionInterval(
                selectedRows[0] - 1,
                selectedRows[0] + selectedRows.length - 2);
            getVariableTable().repaint();
        }
    }
    /**
     * Moves the selected rows one position down.
     * @throws SnpsSimpleMessageException
     */
    private void moveSelectedDown() throws SnpsSimpleMessageException
    {
        // The guard treats the selection as a block ending at the last row. With 5 rows and {3,4},
        // 3 equals 5 minus 2, so nothing moves.
        int[] selectedRows = getVariableTable().getSelectedRows();
        if (selectedRows[0] != getVariableTable().getRowCount() - selectedRows.length)
        {
            // Swapping from the highest index downward stops a row from being swapped twice. For
            // example, {1,2} swaps 2 with 3 and then 1 with 2, so the rows land at 2 and 3.
            for (int i = selectedRows.length - 1; i >= 0; i--)
            {
                ((ColumnSpecTableModel)getVariableTable().getModel()).swapRows(selectedRows[i], selectedRows[i] + 1);
            }
            getVariableTable().setRowSelectionInterval(
                selectedRows[0] + 1,
                selectedRows[0] + selectedRows.length);
            getVariableTable().repaint();
        }
    }        

    private JComboBox getPromptModeCombo()
    {
        if (promptModeCombo == null)
        {
            promptModeCombo = new JComboBox();
            promptModeCombo.setMinimumSize(new java.awt.Dimension(120, 24));
            promptModeCombo.setPreferredSize(new java.awt.Dimension(120, 19));
            // The three labels are inserted at fixed indices 0 to 2, which are the same indices
            // that refreshTable and getPromptValue use.
            promptModeCombo.insertItemAt(SnpResEditFrame.getString(decode("")), 0);
            promptModeCombo.insertItemAt(SnpResEditFrame.getString(decode("")), 1);
            promptModeCombo.insertItemAt(SnpResEditFrame.getString(decode("")), 2);
            // The initial selection is made before the listener is attached, so it does not fire
            // PromptModeItemListener. Later calls to setSelectedIndex, such as the one in
            // refreshTable, do fire it.
            promptModeCombo.setSelectedIndex(0);
            promptModeCombo.addItemListener(new PromptModeItemListener(this));
        }
        return promptModeCombo;

    }
    
    public String getPromptValue()
    {
        // Index 0 maps to SnpScen.nullText, which is the same value refreshTable checks for mode
        // 0. Every other index returns an empty string.
        if (this.getPromptModeCombo().getSelectedIndex() == 0)
        {
        	return SnpScen.nullText;
        }
        else if (this.getPromptModeCombo().getSelectedIndex() == 1)
        {
            return "";
        }
        else
        {
            return "";
        }
    }
    
    /**
     * This returns the field as it is, so it can be null before getVariableTable has run.
     * getVariableTableFor creates the table if needed and applies the mode-0 disabling.
     */
    static JTable getRawTableFor(VarScenPromptDialog promptDialog)
    {
        return promptDialog.variableTable;
    }
    
    static JTable getVariableTableFor(VarScenPromptDialog promptDialog)
    {
        return promptDialog.getVariableTable();
    }

    static JComboBox getModeComboFor(VarScenPromptDialog promptDialog)
    {
        return promptDialog.getPromptModeCombo();
    }

    static SnpScen getScenarioFor(VarScenPromptDialog promptDialog)
    {
        return promptDialog.scenario;
    }
    
    /**
     * The error accessors call the two instance error methods crosswise, but both reach the same
     * ErrorDialogs call.
     */
    static void showErrorFor(VarScenPromptDialog promptDialog, Throwable e)
    {
        promptDialog.reportError(e);
    }

    /**
     * This lets action classes renumber or clear the prompt order of all rows. It propagates
     * SecurityAccessException from the row setters.
     */
    static void updatePromptOrderFor(VarScenPromptDialog promptDialog, boolean setAll) throws SecurityAccessException
    {
         promptDialog.updatePromptOrder(setAll);
    }
    
    static void moveSelectedUpFor(VarScenPromptDialog promptDialog) throws SnpsSimpleMessageException
    {
        promptDialog.moveSelectedUp();
    }

    static void moveSelectedDownFor(VarScenPromptDialog promptDialog) throws SnpsSimpleMessageException
    {
        promptDialog.moveSelectedDown();
    }

    static Vector getScenarioVarsFor(VarScenPromptDialog promptDialog)
    {
        return promptDialog.scenarioVars;
    }

    /**
     * Calling this runs the full load, including filling null parameters, the row updates and a
     * possible commit.
     */
    static Vector loadVariablesFor(VarScenPromptDialog promptDialog) throws SecurityAccessException, SQLException, Exception
    {
        return promptDialog.loadVariables();
    }
    
    static void reportErrorFor(VarScenPromptDialog promptDialog, Throwable e)
    {
        promptDialog.showError(e);
    }

    /**
     * Unlike getModeComboFor, this does not create the combo and returns null if the combo has not
     * been built.
     */
    static JComboBox getPromptComboFor(VarScenPromptDialog promptDialog)
    {
        return promptDialog.promptModeCombo;
    }

    /**
     * These class objects are cached across all instances after the first lookup in
     * getVariableTable.
     */
    static Class renderedClassOne;

    static Class renderedClassTwo;

    /**
     * Each character is XORed with one of five fixed keys, chosen by its index modulo 5. For
     * example, index 7 uses the case 2 key, 66. The result has the same length as the input, and
     * applying the method twice restores the input.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i)
        {
            char c = chars[i];
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }
}

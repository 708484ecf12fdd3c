/*
 * A dialog for editing the rows of an EditableTable model shown in a ListenerTable, with a
 * scrolling table, add and remove buttons, and OK and Cancel buttons. Panels, buttons and the
 * table are built lazily by getters that cache in fields, assembled once by initialize, and all
 * four buttons report to one listener object; static bridges expose each button and handler to
 * other classes in the package. showDialog makes the dialog modal, blocks in show until a handler
 * or the window close disposes it, then returns result, which starts at CANCEL_OPTION and becomes
 * OK_OPTION only through handleConfirm. Confirm and remove stop any active cell edit before acting
 * so a pending edit is committed to the model first.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.panel.properties.pack.models.EditableTable;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Dialogue d'edition d'une table
 */

public class TableEditDialog
  extends JDialog
{
  /**
   * Supplies the title, button labels and tooltips; loaded once at class initialisation, and a
   * missing bundle makes that initialisation fail.
   */
  private static ResourceBundle messages;
  static
  {
    messages = ResourceBundle
      .getBundle(decode(""));
  }
  /**
   * Starts as CANCEL_OPTION, so a dialog closed from its window frame reports cancel unless
   * handleConfirm ran earlier.
   */
  private int result = JOptionPane.CANCEL_OPTION;
  /**
   * Child components, each null until its getter first runs and then reused.
   */
  private javax.swing.JPanel ivjContentPanel = null;
  private javax.swing.JPanel ivjButtonPanel = null;
  private javax.swing.JPanel ivjTablePanel = null;
  private javax.swing.JPanel ivjTableButtonPanel = null;
  private java.awt.FlowLayout ivjButtonLayout = null;
  private java.awt.FlowLayout ivjTableButtonLayout = null;
  private JButton ivjOkButton = null;
  private JButton ivjCancelButton = null;
  private javax.swing.JScrollPane ivjTableScrollPane = null;
  private JButton ivjAddButton = null;
  private JButton ivjRemoveButton = null;
  private ListenerTable ivjTable = null;
  /**
   * Created during field initialisation, before initialize runs in the constructor, so
   * addListeners always has it.
   */
  ToolbarActionRouter listener = new ToolbarActionRouter(this);

  /**
   * Only this and the model constructor call initialize; the owner constructors below leave the
   * dialog without content or listeners.
   */
  public TableEditDialog()
  {
    super();
    initialize();
  }

  /**
   * @param model the model edited in the table
   */
  public TableEditDialog(EditableTable model)
  {
    super();
    initialize();
    // initialize runs first so the table already sits in its scroll pane; the model must be an
    // EditableTable because addRow and removeRow cast to it.
    getTableComponent().setModel(model);
  }

  /**
   * @param owner
   */
  public TableEditDialog(Dialog owner)
  {
    // Passes the owner to JDialog only; no content is built.
    super(owner);
  }

  /**
   * @param owner
   * @param title
   */
  public TableEditDialog(Dialog owner, String title)
  {
    super(owner, title);
  }

  /**
   * @param owner
   * @param title
   * @param modal
   */
  public TableEditDialog(Dialog owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  /**
   * @param owner
   * @param modal
   */
  public TableEditDialog(Dialog owner, boolean modal)
  {
    super(owner, modal);
  }

  /**
   * @param owner
   */
  public TableEditDialog(Frame owner)
  {
    super(owner);
  }

  /**
   * @param owner
   * @param title
   */
  public TableEditDialog(Frame owner, String title)
  {
    super(owner, title);
  }

  /**
   * @param owner
   * @param title
   * @param modal
   */
  public TableEditDialog(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
  }

  /**
   * @param owner
   * @param modal
   */
  public TableEditDialog(Frame owner, boolean modal)
  {
    super(owner, modal);
  }

  /**
   * CAlled when add row is pressed
   * @param actionEvent
   */
  private void handleAdd(ActionEvent actionEvent)
  {
    try
    {
      // Failures, including a ClassCastException when the model is not an EditableTable, go to
      // handleError and stop there.
      addRow(actionEvent);
    }
    catch (Throwable throwable)
    {
      handleError(throwable);
    }
  }

  /**
   * CAlled when remove record is pressed
   * @param actionEvent
   */
  private void handleRemove(ActionEvent actionEvent)
  {
    try
    {
      removeRow(actionEvent);
    }
    catch (Throwable throwable)
    {
      handleError(throwable);
    }
  }

  /**
   * Confirm dilaog
   * @param actionEvent
   */
  private void handleConfirm(ActionEvent actionEvent)
  {
    try
    {
      // Stopping the active edit commits the typed value to the model; without it OK would close
      // the dialog with the last edit uncommitted.
      if (getTableComponent().getCellEditor() != null)
        getTableComponent().getCellEditor().stopCellEditing();
      // Set before dispose so that showDialog, unblocked by the dispose, returns OK_OPTION.
      result = JOptionPane.OK_OPTION;
      dispose();
    }
    catch (Throwable throwable)
    {
      handleError(throwable);
    }
  }

  /**
   * Cancel Edition
   * @param actionEvent
   */
  private void handleCancel(ActionEvent actionEvent)
  {
    try
    {
      // Reset explicitly, so a cancel after an earlier confirm on the same dialog still reports
      // cancel.
      result = JOptionPane.CANCEL_OPTION;
      dispose();
    }
    catch (Throwable throwable)
    {
      handleError(throwable);
    }
  }

  /**
   * Returns the AddButton property value.
   * @return JButton
   */
  private JButton getAddButton()
  {
    if (ivjAddButton == null)
    {
      try
      {
        ivjAddButton = new JButton();
        ivjAddButton.setName(decode(""));
        // A missing key makes getString throw; the catch below then skips the remaining settings
        // for this button.
        ivjAddButton.setToolTipText(messages.getString(decode("")));
        ivjAddButton.setText("");
        ivjAddButton.setMaximumSize(new Dimension(20, 19));
        // If the icon resource is not found, getResource returns null and the ImageIcon
        // constructor throws, so the size settings below are skipped.
        ivjAddButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
        // Add and remove are 20 x 19 icon buttons with no text.
        ivjAddButton.setPreferredSize(new Dimension(20, 19));
        ivjAddButton.setMinimumSize(new Dimension(20, 19));

      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjAddButton;
  }

  /**
   * Returns the CancelButton property value.
   * @return JButton
   */
  private JButton getCancelButton()
  {
    if (ivjCancelButton == null)
    {
      try
      {
        ivjCancelButton = new JButton();
        ivjCancelButton.setName(decode(""));
        // OK and Cancel share the 79 x 25 size so they line up.
        ivjCancelButton.setPreferredSize(new java.awt.Dimension(79, 25));
        ivjCancelButton.setText(messages.getString(decode("")));
        ivjCancelButton.setMaximumSize(new java.awt.Dimension(79, 25));
        ivjCancelButton.setMinimumSize(new java.awt.Dimension(79, 25));
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjCancelButton;
  }

  /**
   * Returns the RemoveButton property value.
   * @return JButton
   */
  private JButton getRemoveButton()
  {
    if (ivjRemoveButton == null)
    {
      try
      {
        ivjRemoveButton = new JButton();
        ivjRemoveButton.setName(decode(""));
        ivjRemoveButton.setToolTipText(messages.getString(decode("")));
        ivjRemoveButton.setText("");
        ivjRemoveButton.setMaximumSize(new Dimension(20, 19));
        ivjRemoveButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
        ivjRemoveButton.setPreferredSize(new Dimension(20, 19));
        ivjRemoveButton.setMinimumSize(new Dimension(20, 19));
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjRemoveButton;
  }

  /**
   * Returns the OkButton property value.
   * @return JButton
   */
  private JButton getOkButton()
  {
    if (ivjOkButton == null)
    {
      try
      {
        ivjOkButton = new JButton();
        ivjOkButton.setName(decode(""));
        ivjOkButton.setPreferredSize(new java.awt.Dimension(79, 25));
        ivjOkButton.setText(messages.getString(decode("")));
        ivjOkButton.setMaximumSize(new java.awt.Dimension(79, 25));
        ivjOkButton.setMinimumSize(new java.awt.Dimension(79, 25));
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjOkButton;
  }

  /**
   * Return the ContentPanel property value.
   * @return JPanel
   */
  private javax.swing.JPanel getContentPanel()
  {
    if (ivjContentPanel == null)
    {
      try
      {
        ivjContentPanel = new javax.swing.JPanel();
        ivjContentPanel.setName(decode(""));
        ivjContentPanel.setLayout(new java.awt.BorderLayout());
        // The field is assigned above, so these nested getContentPanel calls return the same panel
        // instead of recursing.
        getContentPanel().add(getTablePanel(), decode(""));
        getContentPanel().add(getButtonPanel(), decode(""));
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjContentPanel;
  }

  /**
   * Return the ButtonPanel property value.
   * @return JPanel
   */
  private javax.swing.JPanel getButtonPanel()
  {
    if (ivjButtonPanel == null)
    {
      try
      {
        ivjButtonPanel = new javax.swing.JPanel();
        ivjButtonPanel.setName(decode(""));
        // A new right-aligned FlowLayout per call, which keeps OK and Cancel at the right edge.
        ivjButtonPanel.setLayout(createButtonLayout());
        // The button's name serves as the constraint; FlowLayout ignores constraints, so order of
        // adding sets the order shown.
        getButtonPanel().add(getOkButton(), getOkButton().getName());
        getButtonPanel().add(getCancelButton(), getCancelButton().getName());
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjButtonPanel;
  }

  /**
   * Return the ButtonLayout property value.
   * @return FlowLayout
   */
  private java.awt.FlowLayout createButtonLayout()
  {
    java.awt.FlowLayout ivjButtonLayout = null;
    try
    {
      ivjButtonLayout = new java.awt.FlowLayout();
      ivjButtonLayout.setAlignment(FlowLayout.RIGHT);
    }
    catch (Throwable ivjExc)
    {
      handleError(ivjExc);
    }
    return ivjButtonLayout;
  }

  /**
   * Return the TablePanel property value.
   * @return JPanel
   */
  private javax.swing.JPanel getTablePanel()
  {
    if (ivjTablePanel == null)
    {
      try
      {
        ivjTablePanel = new javax.swing.JPanel();
        ivjTablePanel.setName(decode(""));
        ivjTablePanel.setLayout(new java.awt.BorderLayout());
        getTablePanel().add(getTableScrollPane(), decode(""));
        getTablePanel().add(getTableButtonPanel(), decode(""));
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjTablePanel;
  }

  /**
   * Return the TableButtonPanel property value.
   * @return javax.swing.JPanel
   */
  private javax.swing.JPanel getTableButtonPanel()
  {
    if (ivjTableButtonPanel == null)
    {
      try
      {
        ivjTableButtonPanel = new javax.swing.JPanel();
        ivjTableButtonPanel.setName(decode(""));
        ivjTableButtonPanel.setLayout(createTableButtonLayout());
        getTableButtonPanel().add(getAddButton(), getAddButton().getName());
        getTableButtonPanel().add(getRemoveButton(), getRemoveButton().getName());
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjTableButtonPanel;
  }

  /**
   * Return the TableButtonLayout property value.
   * @return java.awt.FlowLayout
   */
  private java.awt.FlowLayout createTableButtonLayout()
  {
    java.awt.FlowLayout ivjTableButtonLayout = null;
    try
    {
      ivjTableButtonLayout = new java.awt.FlowLayout();
      // Left-aligned with 2-pixel gaps, keeping add and remove packed at the left.
      ivjTableButtonLayout.setAlignment(FlowLayout.LEFT);
      ivjTableButtonLayout.setVgap(2);
      ivjTableButtonLayout.setHgap(2);
    }
    catch (Throwable ivjExc)
    {
      handleError(ivjExc);
    }
    return ivjTableButtonLayout;
  }

  /**
   * Return the TableScrollPane property value.
   * @return javax.swing.JScrollPane
   */
  private javax.swing.JScrollPane getTableScrollPane()
  {
    if (ivjTableScrollPane == null)
    {
      try
      {
        ivjTableScrollPane = new javax.swing.JScrollPane();
        ivjTableScrollPane.setName(decode(""));
        // Both scrollbars are shown even when the table fits.
        ivjTableScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        ivjTableScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // The field is assigned before this call; getTableComponent calls back into
        // getTableScrollPane and receives this same pane, which ends the recursion.
        getTableScrollPane().setViewportView(getTableComponent());
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjTableScrollPane;
  }

  /**
   * Return the Table property value.
   * @return ListenerTable
   */
  public ListenerTable getTable()
  {
    // Public access to the lazily built table, so callers can read or replace its model.
    return getTableComponent();
  }

  /**
   * Return the Table property value.
   * @return ListenerTable
   */
  private ListenerTable getTableComponent()
  {
    if (ivjTable == null)
    {
      try
      {
        ivjTable = new ListenerTable();
        ivjTable.setName(decode(""));
        // The table header becomes the scroll pane's column header, so column titles stay in view
        // while rows scroll.
        getTableScrollPane().setColumnHeaderView(ivjTable.getTableHeader());
        getTableScrollPane().getViewport().setBackingStoreEnabled(true);
        ivjTable.setBounds(0, 0, 200, 200);
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjTable;
  }

  /**
   * Accessor for the result field.
   */
  public int getResult()
  {
    // Meaningful after the dialog has closed; holds the last value set by a handler.
    return result;
  }

  /**
   * Handler for all errors thrown in the UI Layout.
   */
  private void handleError(Throwable exception)
  {
  }

  /**
   * Called to add the Listeners to the container object.
   */
  private void addListeners()
    throws Exception
  {
    // One listener object serves all four buttons.
    getOkButton().addActionListener(listener);
    getCancelButton().addActionListener(listener);
    getAddButton().addActionListener(listener);
    getRemoveButton().addActionListener(listener);
  }

  /**
   * Builds the dialog and centers it on the screen.
   */
  private void initialize()
  {
    try
    {
      setName(decode(""));
      // Closing from the window frame disposes the dialog, which also ends show() in showDialog
      // without touching result.
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      setSize(426, 240);
      // A missing title key throws and skips the remaining steps, including setContentPane.
      setTitle(messages.getString(decode("")));
      setContentPane(getContentPanel());
      addListeners();
    }
    catch (Throwable ivjExc)
    {
      handleError(ivjExc);
    }
    // Centring runs outside the try, so it happens even if building failed; a 1920 x 1080 screen
    // places the 426 x 240 dialog at (747, 420).
    Dimension dim = this.getToolkit().getScreenSize();
    setLocation(
      (int) ((dim.getWidth() - getWidth()) / 2),
      (int) ((dim.getHeight() - getHeight()) / 2));
  }

  /**
   * Appends a row to the model and starts editing its first cell.
   */
  public void addRow(ActionEvent actionEvent)
  {
    ((EditableTable) getTableComponent().getModel()).addEmptyRow();
    // Revalidate so the table's preferred size and scroll range take in the new row count.
    getTableComponent().revalidate();
    // Starts editing column 0 of the last row: with 3 rows before the add, getRowCount() is 4 and
    // editing starts at (3, 0), the new row when the model appends at the end.
    getTableComponent().editCellAt(getTableComponent().getRowCount() - 1, 0);
    JComponent comp2 = (JComponent) getTableComponent().getEditorComponent();

  }

  /**
   * Removes the selected row from the model.
   */
  public void removeRow(ActionEvent actionEvent)
  {
    int selected = getTableComponent().getSelectedRow();
    // getSelectedRow gives -1 with no selection, and then nothing happens.
    if (selected >= 0)
    {
      // The edit is stopped first so any pending value is written while row indexes still match,
      // before the removal shifts later rows up.
      if (getTableComponent().getCellEditor() != null)
        getTableComponent().getCellEditor().stopCellEditing();
      ((EditableTable) getTableComponent().getModel()).removeRow(selected);
      // Revalidate so the table and its scroll range shrink to the new row count.
      getTableComponent().revalidate();
    }
  }

  /**
   * Main method to test the dialog standalone
   * @param args java.lang.String[]
   */
  public static void main(String[] args)
  {
    try
    {
      TableEditDialog aTableEditDialog;
      aTableEditDialog = new TableEditDialog();
      // Modal, so show blocks until the dialog is closed.
      aTableEditDialog.setModal(true);
      aTableEditDialog.addWindowListener(new FrameCloseExitAdapter());
      aTableEditDialog.show();
      java.awt.Insets insets = aTableEditDialog.getInsets();
      aTableEditDialog.setSize(
        aTableEditDialog.getWidth()
          + insets.left
          + insets.right,
        aTableEditDialog.getHeight()
          + insets.top
          + insets.bottom);
      aTableEditDialog.setVisible(true);
    }
    catch (Throwable exception)
    {
      // Message to standard error, stack trace to standard output.
      System.err.println(decode(""));
      exception.printStackTrace(System.out);

    }
  }

  /**
   * Leaves the dialog and its model unchanged.
   */
  public void reset()
  {
    // do nothing
  }

  /**
   * Shows the dialog and returns the option selected within the dialog.
   * @return int
   */
  public int showDialog()
  {
    // Modal is set here so that show blocks until a handler or the window close disposes the
    // dialog.
    setModal(true);
    show();
    // Read only after show returns, by which time a handler or the close has settled the value.
    return result;
  }

  /**
   * Each char is XORed with a value chosen by index modulo 5: index 3 uses 47 and index 5 restarts
   * at 31, which case 0 and the default share; applying it twice restores the input.
   */
  private static String decode(String str)
  {
    char[] chars = str.toCharArray();
    final int n = chars.length;
    for (int i = 0; i < n; i++)
    {
      int j = i;
      char c = chars[j];
      final int k = i % 5;
      char d = 0;
      switch (k)
      {
        case 0:
          d = (char) 31;
          break;
        case 1:
          d = (char) 26;
          break;
        case 2:
          d = (char) 40;
          break;
        case 3:
          d = (char) 47;
          break;
        default:
          d = (char) 31;
          break;
      }
      chars[j] = (char) (c ^ d);
    }
    return new String(chars);
  }

    /**
     * Package-level bridges from each button to its private getter and handler.
     */
    static JButton okButtonOf(TableEditDialog dialog) {
        return dialog.getOkButton();
    }

    static void confirm(TableEditDialog dialog, ActionEvent actionEvent) {
        dialog.handleConfirm(actionEvent);
    }

    static JButton cancelButtonOf(TableEditDialog dialog) {
        return dialog.getCancelButton();
    }

    static void cancel(TableEditDialog dialog, ActionEvent actionEvent) {
        dialog.handleCancel(actionEvent);
    }

    static JButton addButtonOf(TableEditDialog dialog) {
        return dialog.getAddButton();
    }

    static void add4(TableEditDialog dialog, ActionEvent actionEvent) {
        dialog.handleAdd(actionEvent);
    }

    static JButton removeButtonOf(TableEditDialog dialog) {
        return dialog.getRemoveButton();
    }

    static void remove(TableEditDialog dialog, ActionEvent actionEvent) {
        dialog.handleRemove(actionEvent);
    }
}

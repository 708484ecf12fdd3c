/*
 * Modal dialog that lists the columns of a table model through a ColumnOrderTableModel, lets the
 * user reorder rows with up and down buttons and edit the selected row's value in a numeric-only
 * field, and reports OK or Cancel through getResult. Components are built lazily by private
 * getters, starting from init, and DialogHandler routes button and key events back through the
 * static access methods. After the dialog closes, callers query isVisible, getVisibleIndex and
 * getColumnWidth by column name. Several paths branch on the static
 * ExplorerTableModel.enabledFlag, which ColumnOrderAction also reads.
 */
package com.torrorix.graphical.explorer;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.binding.ValidatedDocument;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class ColumnOrderDialog extends JDialog implements ListSelectionListener
{

  /**
   * Loaded once when the class initializes; ResourceBundle.getBundle throws
   * MissingResourceException if no bundle matches, which would fail class initialization.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
  private ColumnOrderTableModel tableModel = null;
  private JTable placeholderTable = new JTable();
  private JPanel mainPanel = null;
  private JPanel buttonPanel = null;
  private FlowLayout unusedLayout = null;
  private JPanel bottomPanel = null;
  private JScrollPane scrollPane = null;
  private JTable table = null;
  private JButton okButton = null;
  private JButton cancelButton = null;
  /**
   * Stays -1 until OK or Cancel sets it, so closing the window through DISPOSE_ON_CLOSE yields
   * neither RESULT_OK nor RESULT_CANCEL.
   */
  protected int result=-1;
  protected final static int RESULT_OK=0;
  protected final static int RESULT_CANCEL=2;

  /**
   * Created along with the dialog; addListeners, called from init, attaches it to the four buttons
   * and the value field.
   */
  DialogHandler handler = new DialogHandler(this);
  private JButton downButton = null;
  private JButton upButton = null;

  private JPanel arrowPanel = null;
  private FlowLayout arrowLayout = null;

  /**
   * Row last reported by valueChanged and used by updateValue as the row to write; it is -1 before
   * any selection.
   */
  private int selectedIndex=-1;

  private JLabel valueLabel = null;
  private JPanel labelPanel = null;
  private FlowLayout labelLayout = null;
  private JTextField valueField = null;

  public ColumnOrderDialog()
  {
    super();
    init();
  }

  public ColumnOrderDialog(Frame frame, TableModel tm)
  {
    super(frame);
    boolean flag = ExplorerTableModel.enabledFlag;
    init();
    tableModel = new ColumnOrderTableModel(tm);
    table().setModel(tableModel);
    // Removing the last column from the column model only takes it off the display; the
    // ColumnOrderTableModel still holds it, and the model indices used below, such as column 2,
    // are unaffected.
    table().getColumnModel().removeColumn(table().getColumnModel().getColumn(table().getColumnModel().getColumnCount() - 1));
    if (SnpsObject.pendingCount != 0)
    {
      ExplorerTableModel.enabledFlag = !flag;
    }
  }

  public ColumnOrderDialog(TableModel tm)
  {
    init();
    tableModel = new ColumnOrderTableModel(tm);
    table().setModel(tableModel);
    table().getColumnModel().removeColumn(table().getColumnModel().getColumn(table().getColumnModel().getColumnCount() - 1));
  }

/**
 * Each on* handler forwards to the real action inside a catch-all; handleError has an empty body,
 * so any Throwable thrown there is dropped without a trace.
 */
private void onUp(java.awt.event.ActionEvent e) {
	try {
		moveUp(e);
	}
	catch (Throwable ex)
	{
		handleError (ex);
	}

}
private void onDown(java.awt.event.ActionEvent e) {
	try {
		moveDown(e);
	}
	catch (Throwable ex)
	{
		handleError (ex);
	}

}
private void onKeyRelease(java.awt.event.KeyEvent e) {
	try {
		updateValue(e);
	}
	catch (Throwable ex)
	{
		handleError (ex);
	}

}
private void onCancel(java.awt.event.ActionEvent e)
{
	try
  {
	  result = RESULT_CANCEL;
    dispose();
	}
	catch (Throwable ex)
	{
		handleError (ex);
	}

}
private void onOk(java.awt.event.ActionEvent e)
{
	try
  {
	  // Clearing the selection fires valueChanged with an empty selection, which disables the
	  // arrow buttons.
	  table().getSelectionModel().clearSelection();
    // Stopping an active cell edit commits the typed value into the model before the caller reads
    // widths and visibility.
    if (table().isEditing())
    {
      table().getCellEditor().stopCellEditing();
    }
	  result = RESULT_OK;
    dispose();
	}
	catch (Throwable ex)
	{
		handleError (ex);
	}

}
  public int getColumnWidth(String cName)
  {
    return tableModel.getWidthOf(cName);
  }

  private JButton cancelButton()
  {
    if (cancelButton == null)
    {
      try
      {
        cancelButton = new JButton();
        cancelButton.setName(decode(""));
        cancelButton.setPreferredSize(new java.awt.Dimension(80, 25));
        cancelButton.setText(bundle.getString(decode("")));
        cancelButton.setMaximumSize(new java.awt.Dimension(80, 25));
        cancelButton.setMinimumSize(new java.awt.Dimension(80, 25));
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return cancelButton;
  }

  private JButton downButton()
  {
    if (downButton == null)
    {
      try
      {
        downButton = new JButton();
        downButton.setName(decode(""));
        downButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
        downButton.setPreferredSize(new java.awt.Dimension(20, 20));
        downButton.setText("");
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return downButton;
  }

  private JButton okButton()
  {
    if (okButton == null)
    {
      try
      {
        okButton = new JButton();
        okButton.setName(decode(""));
        okButton.setPreferredSize(new java.awt.Dimension(80, 25));
        okButton.setText(bundle.getString(decode("")));
        okButton.setMaximumSize(new java.awt.Dimension(80, 25));
        okButton.setMinimumSize(new java.awt.Dimension(80, 25));
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return okButton;
  }

  private JButton upButton()
  {
    if (upButton == null)
    {
      try
      {
        upButton = new JButton();
        upButton.setName(decode(""));
        upButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
        upButton.setPreferredSize(new java.awt.Dimension(20, 20));
        upButton.setText("");
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return upButton;
  }

  private JPanel mainPanel()
  {
    if (mainPanel == null)
    {
      try
      {
        // Each panel field is assigned before the nested getter calls, so mainPanel(),
        // bottomPanel() and the like return the new instance instead of recursing; if a Throwable
        // occurs, the field can stay partly configured.
        mainPanel = new JPanel();
        mainPanel.setName(decode(""));
        mainPanel.setLayout(new java.awt.BorderLayout());
        mainPanel().add(buttonPanel(), decode(""));
        mainPanel().add(bottomPanel(), decode(""));
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return mainPanel;
  }

  private JLabel valueLabel()
  {
    if (valueLabel == null)
    {
      try
      {
        valueLabel = new JLabel();
        valueLabel.setName(decode(""));
        valueLabel.setText(bundle.getString(decode("")));
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return valueLabel;
  }

  private JPanel buttonPanel()
  {
    if (buttonPanel == null)
    {
      try
      {
        buttonPanel = new JPanel();
        buttonPanel.setName(decode(""));
        buttonPanel.setLayout(buttonLayout());
        buttonPanel().add(okButton(), okButton().getName());
        buttonPanel().add(cancelButton(), cancelButton().getName());
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return buttonPanel;
  }

  private FlowLayout buttonLayout()
  {
    FlowLayout layout = null;
    try
    {
      layout = new FlowLayout();
      layout.setAlignment(FlowLayout.RIGHT);
    }
    catch (Throwable e)
    {
      handleError (e);
    }

    return layout;
  }

  private JPanel bottomPanel()
  {
    if (bottomPanel == null)
    {
      try
      {
        bottomPanel = new JPanel();
        bottomPanel.setName(decode(""));
        bottomPanel.setLayout(new java.awt.BorderLayout());
        bottomPanel().add(scrollPane(), decode(""));
        bottomPanel().add(arrowPanel(), decode(""));
        bottomPanel().add(labelPanel(), decode(""));
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return bottomPanel;
  }

  private JPanel arrowPanel()
  {
    if (arrowPanel == null)
    {
      try
      {
        arrowPanel = new JPanel();
        arrowPanel.setName(decode(""));
        arrowPanel.setLayout(arrowLayout());
        arrowPanel().add(upButton(), upButton().getName());
        arrowPanel().add(downButton(), downButton().getName());
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return arrowPanel;
  }

  private FlowLayout arrowLayout()
  {
    FlowLayout layout = null;
    try
    {
      layout = new FlowLayout();
      layout.setAlignment(FlowLayout.LEFT);
    }
    catch (Throwable e)
    {
      handleError (e);
    }

    return layout;
  }

  private JPanel labelPanel()
  {
    if (labelPanel == null)
    {
      try
      {
        labelPanel = new JPanel();
        labelPanel.setName(decode(""));
        labelPanel.setLayout(labelLayout());
        labelPanel().add(valueLabel(), valueLabel().getName());
        labelPanel().add(valueField(), valueField().getName());
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return labelPanel;
  }

  private FlowLayout labelLayout()
  {
    FlowLayout layout = null;
    try
    {
      layout = new FlowLayout();
      layout.setAlignment(FlowLayout.LEFT);
    }
    catch (Throwable e)
    {
      handleError (e);
    }
    return layout;
  }

  private JScrollPane scrollPane()
  {
    if (scrollPane == null)
    {
      try
      {
        scrollPane = new JScrollPane();
        scrollPane.setName(decode(""));
        scrollPane().setViewportView(table());
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return scrollPane;
  }

  private JTextField valueField()
  {
    if (valueField == null)
    {
      try
      {
        // The numeric-only ValidatedDocument replaces the field's default document; key releases
        // here reach updateValue through DialogHandler.keyReleased.
        ValidatedDocument d = new ValidatedDocument();
        d.setNumericOnly(true);
        valueField = new PopupTextField();
        valueField.setName(decode(""));
        valueField.setPreferredSize(new java.awt.Dimension(50, 20));
        valueField.setDocument(d);
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return valueField;
  }

  public int getColumnPosition(String c)
  {
    return tableModel.getPositionOf(c);
  }

  /**
   * Returns the index of the column among the visible columns, counting rows up to the matching one
   */
  public int getVisibleIndex(String columnName)
{
  // With enabledFlag false, rows are scanned from 0 and counter rises for each visible row up to
  // and including the row named columnName: for rows A visible, B hidden and C visible, the name C
  // gives -1+1+0+1 = 1. A hidden name gives the index of the last visible row before it, an absent
  // name gives the visible count minus one, and an empty table gives -1.
  boolean flag = ExplorerTableModel.enabledFlag;
	int counter = -1;
  int row = 0;
  boolean checkBound = !flag;
  while (true)
  {
    if (checkBound)
    {
      if (row < table().getRowCount())
      {
        checkBound = false;
        continue;
      }
    }
    else
    {
      String s = (String) table().getValueAt(row, 0);
      if (tableModel.isVisible(s))
      {
        counter++;
      }
      if (!s.equals(columnName) || flag)
      {
        row++;
        checkBound = true;
        continue;
      }
    }
    return counter;
  }
}
  private JTable table()
  {
    if (table == null)
    {
      try
      {
        // table is assigned before scrollPane() is called, and scrollPane() assigns its own field
        // before calling table(), so the two getters can call each other in either order without
        // looping.
        table = new JTable();
        table.setName(decode(""));
        scrollPane().setColumnHeaderView(table.getTableHeader());
        scrollPane().getViewport().setBackingStoreEnabled(true);
        table.setBounds(0, 0, 200, 200);
        // Selection changes on this table drive valueChanged, which enables the arrow buttons and
        // fills the value field.
        table.getSelectionModel().addListSelectionListener(this);
      }
      catch (Throwable e)
      {
        handleError (e);
      }
    }
    return table;
  }

  public int getResult()
  {
    return result;
  }

  private void handleError(Throwable e)
  {
  }

  private void addListeners() throws Exception
	{
        cancelButton().addActionListener  (handler);
        okButton().addActionListener      (handler);
        upButton().addActionListener      (handler);
        downButton().addActionListener    (handler);
        valueField().addKeyListener (handler);
	}

  private void init()
  {
    try
    {
      setName(decode(""));
      setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
      setSize(323, 303);
      // Being modal makes show block its caller until dispose, which ColumnOrderAction relies on
      // before it reads getResult.
      setModal(true);
      setTitle(bundle.getString(decode("")));
      setContentPane(mainPanel());
      this.addListeners();
    }
    catch (Throwable e)
    {
      handleError (e);
    }
    // The arrow buttons start disabled and are enabled only by valueChanged once a row is
    // selected.
    upButton().setEnabled(false);
    downButton().setEnabled(false);
    // Centers the dialog on the screen: for a 1920 by 1080 screen and the 323 by 303 size set
    // above, x = 960 and y = 540, so with integer division the location is (960 - 161, 540 - 151)
    // = (799, 389).
    int x = new Double(getToolkit().getScreenSize().getWidth()).intValue() / 2;
    int y = new Double(getToolkit().getScreenSize().getHeight()).intValue() / 2;
    setLocation(x - getWidth() / 2, y - getHeight() / 2);
  }

  public boolean isVisible(String s)
  {
    return tableModel.isVisible(s);
  }

  public void moveDown(java.awt.event.ActionEvent e)
  {
    int selectedRow = table().getSelectedRow();
    // Only rows 0 to rowCount - 2 can move down: with 5 rows, row 3 moves to 4 and row 4 stays;
    // selecting the new position keeps the same column selected and fires valueChanged to refresh
    // the buttons.
    if (selectedRow<(table().getRowCount() - 1))
    {
      ((ColumnOrderTableModel) table().getModel()).moveRowDown(selectedRow);
      table().setRowSelectionInterval(selectedRow + 1,selectedRow + 1);
    }
  }

  public void moveUp(java.awt.event.ActionEvent e)
  {
    int selectedRow = table().getSelectedRow();
    // Row 0 and an empty selection (-1) both fail this test, so nothing moves.
    if (selectedRow > 0)
    {
      ((ColumnOrderTableModel) table().getModel()).moveRowUp(selectedRow);
      table().setRowSelectionInterval(selectedRow - 1,selectedRow - 1);
    }
  }

  public void updateValue(java.awt.event.KeyEvent e)
  {
    // On every key release, writes the field's whole text into column 2 of the row recorded by
    // valueChanged, so the cell follows the field while typing; before any selection that row
    // index is -1.
    table().getModel().setValueAt(valueField().getText(), selectedIndex, 2);
  }

  /**
   * Because the dialog is modal, show returns only after it closes; the insets are then added to
   * its size and it is shown again, and MainFrameCloser exits the JVM when the window closes.
   */
  public static void main(String[] args)
  {
    try
    {
      ColumnOrderDialog aCOD = new ColumnOrderDialog(null);
      aCOD.setModal(true);
      aCOD.addWindowListener(new MainFrameCloser());
      aCOD.show();
      Insets insets = aCOD.getInsets();
      aCOD.setSize(aCOD.getWidth() + insets.left + insets.right, aCOD.getHeight() + insets.top + insets.bottom);
      aCOD.setVisible(true);
    }
    catch (Throwable exception)
    {
      // Prints a decoded message to System.err but the stack trace to System.out.
      System.err.println(decode(""));
      exception.printStackTrace(System.out);
    }
  }

  public void valueChanged(ListSelectionEvent e)
  {
    boolean flag=ExplorerTableModel.enabledFlag;
    // Events raised in the middle of a selection change are skipped, so the buttons and the field
    // update once per finished change.
    if (e.getValueIsAdjusting())
    {
      return;
    }
    ListSelectionModel model = (ListSelectionModel) e.getSource();
    if (model.isSelectionEmpty())
    {
      upButton().setEnabled(false);
      downButton().setEnabled(false);
      if (!flag)
      {
        return;
      }
    }
    // With a multi-row selection the lowest selected row decides; with 5 rows, row 0 enables only
    // down, row 4 only up, and rows 1 to 3 both, unless enabledFlag is true, which disables both.
    int selectedIndex = model.getMinSelectionIndex();
    if (selectedIndex > 0)
    {
      upButton().setEnabled(true);
      if (flag)
      {
        upButton().setEnabled(false);
      }
    }
    else
    {
      upButton().setEnabled(false);
    }
    if (selectedIndex < (table().getRowCount() - 1))
    {
      downButton().setEnabled(true);
      if (flag)
      {
        downButton().setEnabled(false);
      }
    }
    else
    {
      downButton().setEnabled(false);
    }
    // The local selectedIndex shadows the field, so this. is needed to store it for updateValue.
    this.selectedIndex = selectedIndex;
    // Column 2 of the model feeds the value field, the same column that updateValue writes back.
    Object value  = table().getModel().getValueAt(selectedIndex, 2);
    valueField().setText(value.toString());
  }

  /**
   * These static access methods let DialogHandler, a separate class in the package, reach the
   * dialog's private getters and handlers.
   */
  static JButton accessCancelButton(ColumnOrderDialog dialog)
  {
    return dialog.cancelButton();
  }

  static void accessOnCancel(ColumnOrderDialog dialog, ActionEvent e)
  {
    dialog.onCancel(e);
  }

  static JButton accessOkButton(ColumnOrderDialog dialog)
  {
    return dialog.okButton();
  }

  static void accessOnOk(ColumnOrderDialog dialog, ActionEvent e)
  {
    dialog.onOk(e);
  }

  static JButton accessUpButton(ColumnOrderDialog dialog)
  {
    return dialog.upButton();
  }

  static void accessOnUp(ColumnOrderDialog dialog, ActionEvent e)
  {
    dialog.onUp(e);
  }

  static JButton accessDownButton(ColumnOrderDialog dialog)
  {
    return dialog.downButton();
  }

  static void accessOnDown(ColumnOrderDialog dialog, ActionEvent e)
  {
    dialog.onDown(e);
  }

  static JTextField accessValueField(ColumnOrderDialog dialog)
  {
    return dialog.valueField();
  }

  static void accessOnKeyRelease(ColumnOrderDialog dialog, KeyEvent e)
  {
    dialog.onKeyRelease(e);
  }

  /**
   * XORs each character with one of five fixed values chosen by its index modulo 5; since XOR is
   * its own inverse, applying it twice gives back the input.
   */
  private static String decode(String param)
  {
     char[] c = param.toCharArray();
     for (int i = 0, j = c.length; i < j; i++){
       int a = 0;
       switch(i%5){
         case 0:{a = 7; break;}
       case 1:{a = 96; break;}
       case 2:{a = 112; break;}
       case 3:{a = 42; break;}
       default:{a = 4; break;}
}
            c[i] = (char)(c[i]^a);
       }
       return new String(c);
  }

}

/*
 * A table-cell editor panel for directory values: a text field holds the value and a small button
 * beside it opens a DirectoryChooserDialog. The button reports clicks to the listener object; the
 * static browse bridge runs handleBrowse, which calls selectValue. selectValue seeds the dialog
 * with the current text and, on OK, writes the dialog's path back and stops the CellEditor set
 * through setCellEditor2, if any. The field and button are built lazily and cached, and only the
 * no-argument constructor lays them out and attaches the listener. Names and layout constraints
 * come from decode at run time.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.directory.DirectoryChooserDialog;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editeur de valeur, le bouton a droite appelle un dialog
 */

public class ValueCellEditor
  extends JPanel
  implements ValueEditor
{
  /**
   * Null until getBrowseButton first runs, then reused.
   */
  private JButton ivjBrowseButton = null;
  /**
   * Created before the constructor body runs, so addListeners can register it.
   */
  ValueCellEditorButtonListener listener = new ValueCellEditorButtonListener(this);
  private JTextField ivjTextField = null;
  /**
   * Null unless setCellEditor2 is called; while null, a pick only updates the text.
   */
  private javax.swing.CellEditor cellEditor;

  /**
   * Only this constructor calls initialize; the others leave the panel empty.
   */
  public ValueCellEditor()
  {
    super();
    initialize();
    addComponentListener(new NodeResizeFocusAdapter(this));
  }

  /**
   * @param layout
   */
  public ValueCellEditor(LayoutManager layout)
  {
    super(layout);
  }

  /**
   * @param layout
   * @param isDoubleBuffered
   */
  public ValueCellEditor(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
  }

  /**
   * @param isDoubleBuffered
   */
  public ValueCellEditor(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
  }

  /**
   * Opens the chooser dialog and stores the chosen path.
   */
  public void selectValue(ActionEvent actionEvent)
  {
    // getValue returns the field's text, so toString hands that string to the dialog as its
    // starting path.
    DirectoryChooserDialog dialog = new DirectoryChooserDialog(getValue().toString());
    // Only OK changes anything; any other result leaves text and edit unchanged.
    if (dialog.showDialog() == JOptionPane.OK_OPTION)
    {
      // setValue turns a null path into an empty field.
      setValue(dialog.getPath());
      if (cellEditor != null)
        cellEditor.stopCellEditing();
    }
  }

  /**
   * CAlled to prompt the user to select the value
   * @param actionEvent
   */
  private void handleBrowse(ActionEvent actionEvent)
  {
    try
    {
      // Anything thrown goes to handleError, whose body is empty, so it goes no further.
      selectValue(actionEvent);
    }
    catch (Throwable throwable)
    {
      handleError(throwable);
    }

  }

  /**
   * Return the BrowseButton property value.
   * @return JButton
   */
  private JButton getBrowseButton()
  {
    if (ivjBrowseButton == null)
    {
      try
      {
        ivjBrowseButton = new JButton();
        ivjBrowseButton.setName(decode(""));
        // All three sizes are 25 x 25, so layouts that read them see a fixed square.
        ivjBrowseButton.setPreferredSize(new java.awt.Dimension(25, 25));
        ivjBrowseButton.setText(decode(""));
        ivjBrowseButton.setMaximumSize(new java.awt.Dimension(25, 25));
        ivjBrowseButton.setMinimumSize(new java.awt.Dimension(25, 25));
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjBrowseButton;
  }

  /**
   * Returns the TextField property value.
   * @return JTextField
   */
  private JTextField getTextField()
  {
    if (ivjTextField == null)
    {
      try
      {
        // Created as a PopupTextField; only JTextField methods are used on it here.
        ivjTextField = new PopupTextField();
        ivjTextField.setName(decode(""));
      }
      catch (Throwable ivjExc)
      {
        handleError(ivjExc);
      }
    }
    return ivjTextField;
  }

  public Object getValue()
  {
    // Returns the field's text; selectValue relies on it being a String.
    return getTextField().getText();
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
    // Called once; a repeat would register the listener twice and deliver each click twice.
    getBrowseButton().addActionListener(listener);
  }

  /**
   * Builds the panel layout.
   */
  private void initialize()
  {
    try
    {
      setName(decode(""));
      setLayout(new java.awt.BorderLayout());
      // Initial 151 x 19 size, read back by main to size its frame.
      setSize(151, 19);
      add(getTextField(), decode(""));
      add(getBrowseButton(), decode(""));
      // Listeners are added last, after both children are in place.
      addListeners();
    }
    catch (Throwable ivjExc)
    {
      handleError(ivjExc);
    }
  }

  /**
   * Main method for a standalone test
   * @param args java.lang.String[]
   */
  public static void main(String[] args)
  {
    try
    {
      javax.swing.JFrame dummy = new javax.swing.JFrame();
      FileCellEditor aValueEditor;
      aValueEditor = new FileCellEditor();
      dummy.setContentPane(aValueEditor);
      dummy.setSize(aValueEditor.getSize());
      dummy.addWindowListener(new AppCloseExitAdapter());
      dummy.show();
      // Insets exist only after show; 151 x 19 with insets 30 top and 8 elsewhere gives a 167 x 57
      // frame.
      java.awt.Insets insets = dummy.getInsets();
      dummy.setSize(
        dummy.getWidth()
          + insets.left
          + insets.right,
        dummy.getHeight()
          + insets.top
          + insets.bottom);
      dummy.setVisible(true);
    }
    catch (Throwable exception)
    {
      // Message to standard error, stack trace to standard output.
      System.err.println(decode(""));
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Sets the cellEditor property value.
   * @param cellEditor javax.swing.CellEditor
   */
  public void setCellEditor2(CellEditor cellEditor)
  {
    // Null detaches it; selectValue checks before stopping.
    this.cellEditor = cellEditor;
  }

  public void setValue(java.lang.Object newValue)
  {
    // Null clears the field; other objects show through toString.
    getTextField().setText(newValue != null ? newValue.toString() : "");
  }

  public boolean shouldStartEditing(EventObject evt)
  {
    // Any event starts editing; it is not inspected.
    return true;
  }

  /**
   * Each char is XORed with a value picked by index modulo 5, so index 4 uses the default 91 while
   * indexes 1 and 3 share 9; running the output through again restores the input.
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
          d = (char) 49;
          break;
        case 1:
          d = (char) 9;
          break;
        case 2:
          d = (char) 1;
          break;
        case 3:
          d = (char) 9;
          break;
        default:
          d = (char) 91;
          break;
      }
      chars[j] = (char) (c ^ d);
    }
    return new String(chars);
  }

    /**
     * Package-level bridges to the private button, click handler and text field.
     */
    static JButton browseButtonOf(ValueCellEditor editor) {
        return editor.getBrowseButton();
    }

    static void browse(ValueCellEditor editor, ActionEvent actionEvent) {
        editor.handleBrowse(actionEvent);
    }

    static JTextField textFieldOf(ValueCellEditor editor) {
        return editor.getTextField();
    }
}

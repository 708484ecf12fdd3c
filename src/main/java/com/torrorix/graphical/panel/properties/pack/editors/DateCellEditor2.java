/*
 * A table-cell editor panel for dates: a text field holds the date as text and a small button
 * beside it opens a DateTimeDialog. The button reports clicks to the listener object; the
 * package-level browse bridge runs handleBrowse, which calls selectDate. selectDate parses the
 * current text with a SimpleDateFormat to seed the dialog, and on OK writes the formatted choice
 * back and stops the CellEditor given through setCellEditor2. The text field and button are
 * created lazily and cached, and only the no-argument constructor lays them out and wires the
 * listener. Component names, layout constraints and the date pattern come from decode at run time.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.tools.dialog.DateTimeDialog;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.util.EventObject;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 
 * Editeur de date le bouton a droite appelle une boite pour choisir la date
 */

public class DateCellEditor2
  extends JPanel
  implements ValueEditor
{
  /**
   * Shared by every instance and loaded once when the class is initialised; if the bundle cannot
   * be found, getBundle throws and class initialisation fails, so no editor can be created.
   */
  private static ResourceBundle messages;
  static
  {
    messages = ResourceBundle
      .getBundle(decode(""));
  }
  /**
   * Null until getBrowseButton first runs, then reused for the life of the panel.
   */
  private JButton ivjBrowseButton = null;
  /**
   * Built with a reference to this panel during field initialisation, before the constructor body
   * runs, so it already exists when addListeners registers it.
   */
  DateCellEditorButtonListener listener = new DateCellEditorButtonListener(this);
  private JTextField ivjTextField = null;
  /**
   * Stays null unless setCellEditor2 is called; while null, picking a date only updates the text.
   */
  private javax.swing.CellEditor cellEditor;

  /**
   * Only this constructor calls initialize; the other constructors leave the panel with no text
   * field, button or listener.
   */
  public DateCellEditor2()
  {
    super();
    initialize();
    addComponentListener(new PanelResizeFocusListener(this));

  }

  /**
   * @param layout
   */
  public DateCellEditor2(LayoutManager layout)
  {
    super(layout);
  }

  /**
   * @param layout
   * @param isDoubleBuffered
   */
  public DateCellEditor2(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
  }

  /**
   * @param isDoubleBuffered
   */
  public DateCellEditor2(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
  }

  /**
   * Opens the date dialog and stores the chosen date.
   */
  public void selectDate(ActionEvent actionEvent)
  {
    // The same pattern both parses the current text and formats the result, so text written here
    // can be read back on the next click.
    java.text.DateFormat dt = new java.text.SimpleDateFormat(decode(""));
    DateTimeDialog dialog = new DateTimeDialog();
    try
    {
      // If the text is empty or does not match the pattern, parse throws and the empty catch skips
      // setDateTime, leaving the dialog at whatever date it starts with.
      dialog.setDateTime(dt.parse((String) getValue()));
    }
    catch (Exception ex)
    {
    }

    // Only OK changes anything; any other return leaves the text and the table edit untouched.
    if (dialog.showModal() == JOptionPane.OK_OPTION)
    {
      long tim = dialog.getTimeMillis();
      // The chosen milliseconds are wrapped in a Date and formatted, so the stored text holds only
      // the fields the pattern includes.
      setValue(dt.format(new java.util.Date(tim)));
      // Stopping the table edit after the text is set ends editing as soon as a date is chosen.
      if (cellEditor != null)
        cellEditor.stopCellEditing();
    }
  }

  /**
   * Actionlistener
   * @param actionEvent
   */
  private void handleBrowse(ActionEvent actionEvent)
  {
    try
    {
      // Anything thrown by the dialog goes to handleError, whose body is empty, so it goes no
      // further.
      selectDate(actionEvent);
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
        // Preferred, maximum and minimum are all 25 x 25, so any layout that reads these sizes
        // sees a fixed square.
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
        // Created as a PopupTextField, but only JTextField methods are used on it in this class.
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
    // The value is the text as shown; selectDate casts it back to String.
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
    // Runs once, from initialize; a second call would register the same listener again and deliver
    // each click twice.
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
      // Initial 151 x 19 size; a standalone frame reads it back with getSize.
      setSize(151, 19);
      // The text field is added before the button, each under its decoded BorderLayout constraint.
      add(getTextField(), decode(""));
      add(getBrowseButton(), decode(""));
      addListeners();
    }
    catch (Throwable ivjExc)
    {
      // A failure skips the remaining steps; whatever was already added stays.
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
      dummy.addWindowListener(new WindowCloseExitAdapter());
      dummy.show();
      // Insets are known only once the frame is showing, so the frame is grown by them to give the
      // content the panel's full size, e.g. 151 x 19 with insets 30 top and 8 elsewhere becomes
      // 167 x 57.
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
      // The message goes to standard error, the stack trace to standard output.
      System.err.println(decode(""));
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Sets the cellEditor property value.
   * @param cellEditor javax.swing.CellEditor
   */
  public void setCellEditor2(javax.swing.CellEditor cellEditor)
  {
    // Passing null detaches it; selectDate checks for null before stopping.
    this.cellEditor = cellEditor;
  }

  public void setValue(java.lang.Object newValue)
  {
    // Null clears the field; any other object is shown through its toString.
    getTextField().setText(newValue != null ? newValue.toString() : "");
  }

  public boolean shouldStartEditing(EventObject evt)
  {
    // Editing starts for any event; the event is not inspected.
    return true;
  }

  /**
   * Each char is XORed with one of five fixed values chosen by its index modulo 5, e.g. index 7
   * uses the case-2 value 45 and index 10 restarts the cycle at 91; XOR is its own inverse, so
   * decoding the result again returns the input.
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
          d = (char) 91;
          break;
        case 1:
          d = (char) 84;
          break;
        case 2:
          d = (char) 45;
          break;
        case 3:
          d = (char) 67;
          break;
        default:
          d = (char) 90;
          break;
      }
      chars[j] = (char) (c ^ d);
    }
    return new String(chars);
  }

    /**
     * Package-level bridges that give other classes in this package the private button, click
     * handler and text field.
     */
    static JButton browseButtonOf(DateCellEditor2 editor) {
        return editor.getBrowseButton();
    }

    static void browse(DateCellEditor2 editor, ActionEvent actionEvent) {
        editor.handleBrowse(actionEvent);
    }

    static JTextField textFieldOf(DateCellEditor2 editor) {
        return editor.getTextField();
    }
}

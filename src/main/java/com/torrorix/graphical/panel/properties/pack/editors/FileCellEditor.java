/*
 * A table-cell editor panel for file paths: a text field shows the path and a small button beside
 * it opens a JFileChooser. The button reports clicks to the listener object; the static browse
 * bridge runs handleBrowse, which calls chooseFile. On approval the absolute path is written into
 * the field, and the CellEditor set through setCellEditor2, if any, is told to stop editing. The
 * text field and button are built lazily and cached, and only the no-argument constructor lays
 * them out and attaches the listener. Component names and layout constraints are produced at run
 * time by decode.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.ValueEditor;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FileCellEditor
  extends JPanel
  implements ValueEditor
{
  /**
   * Null until getBrowseButton first runs, then reused.
   */
  private JButton ivjBrowseButton = null;
  /**
   * Created during field initialisation, before the constructor body, so addListeners can register
   * it.
   */
  FileCellEditorButtonListener listener = new FileCellEditorButtonListener(this);
  private JTextField ivjTextField = null;
  /**
   * Null unless setCellEditor2 is called; while null, choosing a file only updates the text.
   */
  private javax.swing.CellEditor cellEditor;

  /**
   * Only this constructor calls initialize; the others leave the panel without children or
   * listener.
   */
  public FileCellEditor()
  {
    super();
    initialize();
    addComponentListener(new PanelResizeFocusAdapter(this));
  }

  /**
   * @param layout
   */
  public FileCellEditor(LayoutManager layout)
  {
    super(layout);
  }

  /**
   * @param layout
   * @param isDoubleBuffered
   */
  public FileCellEditor(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
  }

  /**
   * @param isDoubleBuffered
   */
  public FileCellEditor(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
  }

  /**
   * Opens a file chooser and stores the chosen file path.
   */
  public void chooseFile(ActionEvent actionEvent)
  {
    // The current text is passed as the chooser's starting path, so reopening it starts from the
    // last chosen location.
    JFileChooser fc = new JFileChooser(getTextField().getText());
    // The chooser is parented to the window holding this panel; cancel or close leaves the text
    // and the table edit unchanged.
    if (fc.showOpenDialog(getTopLevelAncestor()) == JFileChooser.APPROVE_OPTION)
    {
      // Storing the absolute path gives the cell a full path even when the selection was made
      // relative to the start directory.
      setValue(fc.getSelectedFile().getAbsolutePath());
      if (cellEditor != null)
        cellEditor.stopCellEditing();
    }
  }

  /**
   * Callack from ActionListener
   * @param actionEvent
   */
  private void handleBrowse(ActionEvent actionEvent)
  {
    try
    {
      // Anything thrown goes to handleError, whose body is empty, so it goes no further.
      chooseFile(actionEvent);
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
    // Returns the text as shown in the field.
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
    // Called once from initialize; repeating it would register the listener twice and deliver each
    // click twice.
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
      // Listeners are added last, once the button exists in the layout.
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
      dummy.addWindowListener(new DialogCloseExitAdapter());
      dummy.show();
      // Insets exist only after show, so the frame is grown by them; 151 x 19 with insets 30 top
      // and 8 elsewhere becomes 167 x 57.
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
  public void setCellEditor2(javax.swing.CellEditor cellEditor)
  {
    // Null detaches it; chooseFile checks before stopping.
    this.cellEditor = cellEditor;
  }

  public void setValue(java.lang.Object newValue)
  {
    // Null clears the field; other objects show through toString.
    getTextField().setText(newValue !=null ? newValue.toString() : "");
  }

  public boolean shouldStartEditing(EventObject evt)
  {
    // Any event starts editing; it is not inspected.
    return true;
  }

  /**
   * Each char is XORed with a value picked by index modulo 5, so index 7 uses the case-2 value 50
   * and index 4 the default 94; running the result through again restores the input.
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
          d = (char) 52;
          break;
        case 1:
          d = (char) 109;
          break;
        case 2:
          d = (char) 50;
          break;
        case 3:
          d = (char) 18;
          break;
        default:
          d = (char) 94;
          break;
      }
      chars[j] = (char) (c ^ d);
    }
    return new String(chars);
  }

    /**
     * Package-level bridges to the private button, click handler and text field.
     */
    static JButton browseButtonOf(FileCellEditor editor) {
        return editor.getBrowseButton();
    }

    static void browse(FileCellEditor editor, ActionEvent actionEvent) {
        editor.handleBrowse(actionEvent);
    }

    static JTextField textFieldOf(FileCellEditor editor) {
        return editor.getTextField();
    }
}

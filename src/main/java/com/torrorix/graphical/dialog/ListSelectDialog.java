/*
 * Shows a modal dialog that displays a message above a combo box of lines and records which line
 * was chosen. The three-argument constructor fills the message, builds and places the dialog
 * through initialize, then installs the lines and resets the stored index to 0. Item events update
 * selectedIndex only for SELECTED changes. OK closes the dialog and keeps the index, while Cancel
 * sets it to -1 before closing. Callers read getSelectedIndex after the modal dialog returns. A
 * shared ActionItemListener reaches the private handlers through the static accessors at the end.
 */
package com.torrorix.graphical.dialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import com.torrorix.graphical.component.SearchableTextArea;

public class ListSelectDialog extends JDialog
{
  private static ResourceBundle bundle=ResourceBundle.getBundle(decodeString(""));
  private JComboBox<String> list=null;
  private JPanel panel=null;
  /**
   * Holds the result read by getSelectedIndex: 0 by default, the combo's index after each
   * selection, and -1 after cancel.
   */
  private int selectedIndex=0;
  ActionItemListener listener=new ActionItemListener(this);
  private JButton okButton=null;
  private JButton cancelButton=null;
  private JTextArea messageArea=null;
  public ListSelectDialog()
  {
    super();
    initialize();
    } 
  public ListSelectDialog(String[] lines,String title,String message)
  {
    super();
    setTitle(title);
    // The message area is created here by the lazy getter, and getPanel later adds this same
    // instance, so the text survives into the layout.
    getMessageArea().setText(message);
    initialize();
    doLayout();
    // The model is replaced after initialize has attached the listener. The following reset to 0
    // makes the first line the answer even if the user never touches the list.
    getList().setModel(new DefaultComboBoxModel<String>(lines));
    setSelectedIndex(0);
    } 
  private void handleItemEvent(ItemEvent e)
  {
    try
    {
      selectionChanged(e);
      }
    catch(Throwable t)
    {
      handleError(t);
      } 
    } 
  /**
   * Each handler wraps its action so that a Throwable goes to handleError instead of the event
   * thread.
   */
  private void handleOkEvent(ActionEvent e)
  {
    try
    {
      confirm(e);
      }
    catch(Throwable t)
    {
      handleError(t);
      } 
    } 
  private void handleCancelEvent(ActionEvent e)
  {
    try
    {
      cancel(e);
      }
    catch(Throwable t)
    {
      handleError(t);
      } 
    } 
  private JButton getOkButton()
  {
    if(okButton==null)
    {
      try
      {
        okButton=new JButton();
        okButton.setName(decodeString(""));
        okButton.setText(bundle.getString(decodeString("")));
        }
      catch(Throwable t)
      {
        handleError(t);
        } 
      } 
    return okButton;
    } 
  private JButton getCancelButton()
  {
    if(cancelButton==null)
    {
      try
      {
        cancelButton=new JButton();
        cancelButton.setName(decodeString(""));
        cancelButton.setText(bundle.getString(decodeString("")));
        }
      catch(Throwable t)
      {
        handleError(t);
        } 
      } 
    return cancelButton;
    } 
  private JComboBox<String> getList()
  {
    if(list==null)
    {
      try
      {
        list=new JComboBox<String>();
        list.setName(decodeString(""));
        }
      catch(Throwable t)
      {
        handleError(t);
        } 
      } 
    return list;
    } 
  private JPanel getPanel()
  {
    if(panel==null)
    {
      try
      {
        panel=new JPanel();
        panel.setName(decodeString(""));
        panel.setLayout(new GridBagLayout());
        // Places the message at row 0, filling both directions with full weight so it takes the
        // spare space. The list goes at row 1 across two columns, and OK and Cancel go at row 2,
        // with OK's horizontal weight pushing both buttons to the right.
        GridBagConstraints constraintsC1=new GridBagConstraints();
        constraintsC1.gridx=0;
        constraintsC1.gridy=1;
        constraintsC1.gridwidth=2;
        constraintsC1.fill=GridBagConstraints.HORIZONTAL;
        constraintsC1.weightx=1;
        constraintsC1.insets=new Insets(4,4,4,4);
        getPanel().add(getList(),constraintsC1);
        GridBagConstraints constraintsC=new GridBagConstraints();
        constraintsC.gridx=0;
        constraintsC.gridy=2;
        constraintsC.anchor=GridBagConstraints.EAST;
        constraintsC.weightx=1;
        constraintsC.insets=new Insets(4,4,4,4);
        getPanel().add(getOkButton(),constraintsC);
        GridBagConstraints constraintsC5=new GridBagConstraints();
        constraintsC5.gridx=1;
        constraintsC5.gridy=2;
        constraintsC5.anchor=GridBagConstraints.EAST;
        constraintsC5.insets=new Insets(4,4,4,4);
        getPanel().add(getCancelButton(),constraintsC5);
        GridBagConstraints constraintsC2=new GridBagConstraints();
        constraintsC2.gridx=0;
        constraintsC2.gridy=0;
        constraintsC2.gridwidth=2;
        constraintsC2.fill=GridBagConstraints.BOTH;
        constraintsC2.weightx=1;
        constraintsC2.weighty=1;
        constraintsC2.insets=new Insets(4,4,4,4);
        getPanel().add(getMessageArea(),constraintsC2);
        }
      catch(Throwable t)
      {
        handleError(t);
        } 
      } 
    return panel;
    } 
  private JTextArea getMessageArea()
  {
    if(messageArea==null)
    {
      try
      {
        // Transparent and line-wrapped so long messages wrap and the panel background shows
        // through.
        messageArea=new SearchableTextArea();
        messageArea.setName(decodeString(""));
        messageArea.setLineWrap(true);
        messageArea.setOpaque(false);
        }
      catch(Throwable t)
      {
        handleError(t);
        } 
      } 
    return messageArea;
    } 
  public int getSelectedIndex()
  {
    return selectedIndex;
    } 
  private void handleError(Throwable t)
  {
    } 
  private void addListeners() throws Exception
  {
    getList().addItemListener(listener);
    getOkButton().addActionListener(listener);
    getCancelButton().addActionListener(listener);
    } 
  private void initialize()
  {
    try
    {
      setName(decodeString(""));
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setResizable(false);
      // Gives a fixed size of 286 by 126 pixels.
      setSize(306-20,184-58);
      setModal(true);
      setTitle(bundle.getString(decodeString("")));
      setContentPane(getPanel());
      addListeners();
      }
    catch(Throwable t)
    {
      handleError(t);
      } 
    // Runs outside the try, so the dialog is centred on screen even if setup failed. On a 1920 by
    // 1080 screen this gives (817, 477).
    Dimension d=getToolkit().getScreenSize();
    setLocation((int)((d.getWidth()-getWidth())/2),(int)((d.getHeight()-getHeight())/2));
    } 
  public void confirm(ActionEvent e)
  {
    // Leaves selectedIndex at the last selection, which is also the result when the window is
    // closed from its frame.
    dispose();
    } 
  public void cancel(ActionEvent e)
  {
    setSelectedIndex(-1);
    dispose();
    } 
  public void selectionChanged(ItemEvent e)
  {
    // A selection change fires DESELECTED for the old item and SELECTED for the new one; only the
    // latter carries the index to keep.
    if(e.getStateChange()==ItemEvent.SELECTED)
    {
      setSelectedIndex(getList().getSelectedIndex());
      } 
    } 
  public static void main(String[] args)
  {
    try
    {
      ListSelectDialog dialog=new ListSelectDialog();
      dialog.setModal(true);
      dialog.addWindowListener(new ExitOnCloseListener());
      dialog.show();
      Insets insets=dialog.getInsets();
      // Adds the border insets to the width and height, so the fixed size applies to the content
      // area.
      dialog.setSize(dialog.getWidth()+insets.left+insets.right,dialog.getHeight()+insets.top+insets.bottom);
      dialog.setVisible(true);
      }
    catch(Throwable t)
    {
      System.err.println(decodeString(""));
      t.printStackTrace(System.out);
      } 
    } 
  private void setSelectedIndex(int selectedIndex)
  {
    this.selectedIndex=selectedIndex;
    } 
  // accessors used by the listener
  static JButton accessOkButton(ListSelectDialog dialog)
  {
    return dialog.getOkButton();
    } 
  /**
   * These package-level statics let ActionItemListener reach the private getters and handlers.
   * Each dispatch method goes through the wrapper that catches errors.
   */
  static void dispatchOkEvent(ListSelectDialog dialog,ActionEvent e)
  {
    dialog.handleOkEvent(e);
    } 
  static JButton accessCancelButton(ListSelectDialog dialog)
  {
    return dialog.getCancelButton();
    } 
  static void dispatchCancelEvent(ListSelectDialog dialog,ActionEvent e)
  {
    dialog.handleCancelEvent(e);
    } 
  static JComboBox accessList(ListSelectDialog dialog)
  {
    return dialog.getList();
    } 
  static void dispatchItemEvent(ListSelectDialog dialog,ItemEvent e)
  {
    dialog.handleItemEvent(e);
    } 
  /**
   * Uses the same position-cycled XOR scheme as the other dialog but with its own five keys, so
   * the strings of the two classes are not interchangeable.
   */
  private static String decodeString(String str)
  {
    char[] chars=str.toCharArray();
    int len=chars.length;
    for(int i=0;i<len;i++)
    {
      switch(i%5)
      {
        case 0:
          chars[i]^=0x10;
          break;
        case 1:
          chars[i]^=0x16;
          break;
        case 2:
          chars[i]^=0x21;
          break;
        case 3:
          chars[i]^=0x4d;
          break;
        default:
          chars[i]^=0x17;
          break;
      } 
    } 
    return new String(chars);
    } 
}

/*
 * A right-click edit menu for text components, with cut, copy, paste, delete and select-all
 * entries. install attaches a new menu to the given component through a mouse adapter. The
 * constructor builds the items with localized labels and with listeners that are given this menu.
 * Each show recomputes which items are enabled, from the component's state and the system
 * clipboard.
 */
package com.torrorix.graphical.component;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public class TextPopupMenu
  extends JPopupMenu
{
  /**
   * Set once in the constructor and read by updateItemStates.
   */
  protected JTextComponent textComponent;
  private JMenuItem cutItem;
  private JMenuItem copyItem;
  private JMenuItem pasteItem;
  private JMenuItem deleteItem;
  private JMenuItem selectAllItem;
  
  public static void install(JTextComponent t)
  {
    // Each call creates a separate menu, so installing twice on one component adds two mouse
    // listeners.
    t.addMouseListener(new PopupMenuMouseAdapter(new TextPopupMenu(t)));
  }
  
  public TextPopupMenu(JTextComponent c)
  {
    this.textComponent = c;
    

    // Labels come from SnpResEditFrame.getString, under keys produced by decodeString.
    this.cutItem = new JMenuItem(SnpResEditFrame.getString(decodeString("")));
    this.cutItem.addActionListener(new CutActionListener(this));
    add(this.cutItem);
    

    this.copyItem = new JMenuItem(SnpResEditFrame.getString(decodeString("")));
    this.copyItem.addActionListener(new CopyActionListener(this));
    add(this.copyItem);
    

    this.pasteItem = new JMenuItem(SnpResEditFrame.getString(decodeString("")));
    this.pasteItem.addActionListener(new PasteActionListener(this));
    add(this.pasteItem);
    

    this.deleteItem = new JMenuItem(SnpResEditFrame.getString(decodeString("")));
    this.deleteItem.addActionListener(new DeleteActionListener(this));
    add(this.deleteItem);
    
    addSeparator();
    

    this.selectAllItem = new JMenuItem(SnpResEditFrame.getString(decodeString("")));
    this.selectAllItem.addActionListener(new SelectAllActionListener(this));
    add(this.selectAllItem);
    if (PopupTextField.guardFlag != 0) {
      SnpsObject.pendingCount += 1;
    }
  }
  
  public void show(Component c, int x, int y)
  {
    // States are refreshed just before display so they match the current selection and clipboard.
    updateItemStates();
    super.show(c, x, y);
  }
  
  private void updateItemStates()
  {
    // The editing items need the component to be both enabled and editable; copy needs only a
    // selection, so it stays available in read-only text.
    boolean isEnabled = (this.textComponent.isEnabled()) && (this.textComponent.isEditable());
    

    this.cutItem.setEnabled((isEnabled) && (this.textComponent.getSelectedText() != null));
    this.copyItem.setEnabled(this.textComponent.getSelectedText() != null);
    

    // getContents may return null when the clipboard is empty, which disables paste; otherwise
    // paste needs string content.
    Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this.textComponent);
    
    this.pasteItem.setEnabled((isEnabled) && (contents != null) && (contents.isDataFlavorSupported(DataFlavor.stringFlavor)));
    

    this.deleteItem.setEnabled((isEnabled) && (this.textComponent.getSelectedText() != null));
    

    // Select All is disabled once the whole text is selected: with text "abc", a selection of
    // "abc" disables it and a selection of "ab" enables it.
    this.selectAllItem.setEnabled(!this.textComponent.getText().equals(SnpsStringTools.replaceNVL(this.textComponent.getSelectedText())));
  }
  
  // XOR-decodes a string with a rolling five-character key
  private static String decodeString(String st)
  {
    char[] temp = st.toCharArray();
    int len = temp.length;
    // Index 5 reuses the first constant, 6 the second, and so on; the result always has the
    // input's length.
    for (int i = 0; i < len; i++) {
      switch (i % 5)
      {
      case 0: 
        temp[i] = ((char)(temp[i] ^ 'A'));
        break;
      case 1: 
        temp[i] = ((char)(temp[i] ^ 'f'));
        break;
      case 2: 
        temp[i] = ((char)(temp[i] ^ '^'));
        break;
      case 3: 
        temp[i] = ((char)(temp[i] ^ 'n'));
        break;
      default: 
        temp[i] = ((char)(temp[i] ^ 0x4));
      }
    }
    return new String(temp);
  }
}

/*
 * A text area that has the shared edit popup and starts with its caret at the start, plus a helper
 * that places an area in a scrolled panel with an incremental search bar.
 */
package com.torrorix.graphical.component;

import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.SearchableBar;
import com.jidesoft.swing.SearchableUtils;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class SearchableTextArea
  extends JTextArea
{
  public SearchableTextArea()
  {
    this("");
    setCaretPosition(0);
  }
  
  public SearchableTextArea(String text)
  {
    super(text);
    TextPopupMenu.install(this);
    setCaretPosition(0);
  }
  
  public static JPanel installSearch(SearchableTextArea eta)
  {
    // The area goes inside a scroll pane, so callers place the returned panel rather than the
    // area.
    JPanel searchPanel = new JPanel(new BorderLayout());
    searchPanel.add(new JScrollPane(eta), decodeString(""));
    Searchable searchable = SearchableUtils.installSearchable(eta);
    searchable.setRepeats(true);
    // The bar is bound to Ctrl+F (key code 70 with the Ctrl mask 128). setRepeats lets a search
    // continue from the beginning after reaching the end.
    SearchableBar.install(searchable, KeyStroke.getKeyStroke(70, 128), new SearchBarInstaller(searchPanel));
    return searchPanel;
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
        temp[i] = ((char)(temp[i] ^ 'S'));
        break;
      case 1: 
        temp[i] = ((char)(temp[i] ^ 'm'));
        break;
      case 2: 
        temp[i] = ((char)(temp[i] ^ '5'));
        break;
      case 3: 
        temp[i] = ((char)(temp[i] ^ '_'));
        break;
      default: 
        temp[i] = ((char)(temp[i] ^ 'Q'));
      }
    }
    return new String(temp);
  }
}

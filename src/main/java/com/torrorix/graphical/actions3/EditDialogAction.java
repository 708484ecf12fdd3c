/*
 * Edits which two tables a join link connects. A choice panel, preset with the link's join data
 * and its foreign-key and primary-key tables, is shown in an OK/Cancel dialog. When either
 * selected table differs from the current one, the old link is cancelled and replaced by a new
 * link from the diagram. The action then holds that new link for later invocations.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class EditDialogAction extends DiagramAction
{
  // Constants ---------------------------------------------------------------
  private static final String label;
  
  static
  {
    // Resolved once at class load and shared by every instance as the action's label.
    label = SnpResEditFrame.getString(decode(""));
  }
  
  // Variables ---------------------------------------------------------------
  private JoinLink joinLink = null;
  
  // Functions ---------------------------------------------------------------
  public EditDialogAction(JoinLink joinlink)
  {
    super(label, null, joinlink.getFkTable().getCanvas());
    joinLink = joinlink;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    JoinChoicePanel joinChoicePanel = new JoinChoicePanel(
        (ModelDiagram)getView(),
        joinLink.getJoinData(), joinLink.getFkTable(), joinLink.getPkTable());
    StringBuffer buffer = new StringBuffer();
    buffer.append(SnpResEditFrame.getString(decode("")));
    // The title is the resource text, a space, then the join's title.
    buffer.append(" ").append(joinLink.getJoinData().getTitle());
    int result = JOptionPane.showConfirmDialog(
        getView(), joinChoicePanel, buffer.toString(), 2);
    if(result == JOptionPane.OK_OPTION)
    {
      // equals is called on the link's own tables, so a null selection counts as a change.
      boolean pktable = joinLink.getPkTable().equals(
          joinChoicePanel.getFirstSelection()); 
      boolean fktable = joinLink.getFkTable().equals(
          joinChoicePanel.getSecondSelection());
      if(!pktable || !fktable)
      {
        joinLink.cancel();
        // Arguments are evaluated before the field is reassigned, so the join data comes from the
        // old link; the second selection is passed first and the first selection second.
        joinLink = ((ModelDiagram)getView()).createJoinLink(
            joinChoicePanel.getSecondSelection(),
            joinChoicePanel.getFirstSelection(),
            joinLink.getJoinData());
        getView().repaint();
      }
    }
  }

  // Restores a string obfuscated with a repeating five-value XOR key
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for(int i = 0; i < length; i++)
    {
      int index = i;
      char ch = chars[index];
      int key;
      switch(i % 5)
      {
        case 0:
          key = 62;
          break;
        case 1:
          key = 91;
          break;
        case 2:
          key = 79;
          break;
        case 3:
          key = 27;
          break;
        default:
          key = 60;
          break;
      }
      chars[index] = (char)(ch ^ key);
    }
    return new String(chars);
  }
}

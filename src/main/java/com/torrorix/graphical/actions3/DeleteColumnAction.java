/*
 * Lets the user point a condition link at a different table. A confirmation dialog is built around
 * a combo panel for the owning link's data and the table it links to now. When the user confirms
 * with a selection, the existing link edge is cancelled and the owner is linked to the chosen
 * table node on the same canvas.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

class DeleteColumnAction extends AbstractAction
{
  // Variables ---------------------------------------------------------------
  final FilterCondLink owner;
  
  // Functions ---------------------------------------------------------------
  public DeleteColumnAction(FilterCondLink filtercondlink)
  {
    super(SnpResEditFrame.getString(decode("")));
    owner = filtercondlink;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    TableNode tablenode = owner.getLinkedTable();
    AltComboPanelBuilder altcombopanelbuilder = 
        new AltComboPanelBuilder(
            (ModelDiagram)owner.getCanvas(), 
            (ConditionEntry)owner.getData(), 
            tablenode);
    JComponent component = altcombopanelbuilder.getComponent();
    // The subtitle of the owner's data is formatted into a resource text pattern to give the
    // dialog message.
    SnpsPrintfFormat snpsprintfformat = new SnpsPrintfFormat(
        SnpResEditFrame.getString(decode("")));
    String s = owner.getData().getSubtitle();
    String message = snpsprintfformat.sprintf(s);
    // Option type 2 is OK/Cancel; pressing Cancel or closing the dialog leaves the link untouched.
    int result = JOptionPane.showConfirmDialog(owner.getCanvas(), component, message, 2);
    if(result == JOptionPane.OK_OPTION)
    {
      TableNode node1 = altcombopanelbuilder.getSelection();
      // A null selection means nothing was chosen, so the current edge is kept.
      if(node1 != null)
      {
        owner.getLinkEdge().cancel();
        owner.getCanvas().linkComponents(node1, owner);
      }
    }
  }

  // Restores a string obfuscated with a repeating five-value XOR key
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    // Each character is XORed with one of five values picked by its position modulo 5, so position
    // 7 uses the case-2 value; running the method twice returns the input.
    for(int i = 0; i < length; i++)
    {
      int index = i;
      char ch = chars[index];
      int key;
      switch(i % 5)
      {
        case 0:
          key = 95;
          break;
        case 1:
          key = 59;
          break;
        case 2:
          key = 92;
          break;
        case 3:
          key = 115;
          break;
        default:
          key = 23;
          break;
      }
      chars[index] = (char)(ch ^ key);
    }
    return new String(chars);
  }
}

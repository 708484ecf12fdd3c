/*
 * Offers a dialog for choosing another table for a reference condition link. The panel builder
 * receives the diagram, the link's condition item and the table the link points at now. Its
 * selection is read only after the dialog closes. On confirmation with a selection, the link's
 * current edge is cancelled and the canvas links that table node to the owner.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

class DeleteKeyAction extends AbstractAction
{
  // Variables ---------------------------------------------------------------
  final ReferenceCondLink owner;
  
  // Functions ---------------------------------------------------------------
  public DeleteKeyAction(ReferenceCondLink referencecondlink)
  {
    super(SnpResEditFrame.getString(decode("")));
    owner = referencecondlink;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    TableNode node = owner.getLinkedTable();
    ComboPanelBuilder panelBuilder = new ComboPanelBuilder(
        (ModelDiagram)owner.getCanvas(),  
        (CondItem) owner.getData(), 
        node);
    JComponent panel = panelBuilder.getComponent();
    SnpsPrintfFormat snpsprintfformat = new SnpsPrintfFormat(
        SnpResEditFrame.getString(decode("")));
    // The data's label is inserted into the resource format pattern to form the dialog title.
    String subtitle = owner.getData().getLabel();
    String title = snpsprintfformat.sprintf(subtitle);
    int result = JOptionPane.showConfirmDialog(owner.getCanvas(), panel, title, 2);
    // 0 is JOptionPane.OK_OPTION; option type 2 offers OK and Cancel.
    if(result == 0)
    {
      TableNode node1 = panelBuilder.getSelection();
      // With no chosen table, the existing edge stays in place.
      if(node1 != null)
      {
        // The old edge is cancelled first, then the canvas links the chosen node to the owner.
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
    for(int i = 0; i < length; i++)
    {
      int index = i;
      char ch = chars[index];
      int key;
      // The XOR value cycles with period 5, so characters 0 and 5 use the same value.
      switch(i % 5)
      {
        case 0:
          key = 122;
          break;
        case 1:
          key = 123;
          break;
        case 2:
          key = 52;
          break;
        case 3:
          key = 89;
          break;
        default:
          key = 71;
          break;
      }
      chars[index] = (char)(ch ^ key);
    }
    return new String(chars);
  }
}

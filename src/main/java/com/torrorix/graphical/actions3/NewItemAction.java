/*
 * Inserts into the diagram a new table node built from an existing one. It goes at the diagram's
 * drag point or, when none is set, at the source node's location. Errors are reported in a dialog.
 * The drag point is cleared in every case afterwards, so a later insert does not reuse an old
 * position.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Point;
import java.awt.event.ActionEvent;

public class NewItemAction extends DiagramAction
{
  // Constants ---------------------------------------------------------------
  private static final String label;
  
  static
  {
    label = SnpResEditFrame.getString(decode(""));
  }
  
  // Variables ---------------------------------------------------------------
  private TableNode tableNode;
  
  // Functions ---------------------------------------------------------------
  public NewItemAction(ModelDiagram modeldiagram, TableNode tablenode)
  {
    super(label, null, modeldiagram);
    tableNode = tablenode;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    try
    {
      // With no drag point, the source node's location becomes the position; a node at (40, 60)
      // passes (40, 60) to the new node.
      if(((ModelDiagram)getView()).getDragPoint() == null)
        ((ModelDiagram)getView()).setDragPoint(tableNode.getLocation());
      TableNode newtable = new TableNode(tableNode, 
          ((ModelDiagram)getView()).getDragPoint());
      ((ModelDiagram)getView()).insertTable(newtable);
    }
    catch(Exception exception)
    {
      // Any exception from building or inserting the node is shown with a resource message instead
      // of propagating.
      ErrorDialogs.showError(
          exception, getView(), 
          SnpResEditFrame.getString(decode("")));
    }
    finally
    {
      ((ModelDiagram)getView()).setDragPoint((Point)null);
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
          key = 28;
          break;
        case 1:
          key = 113;
          break;
        case 2:
          key = 68;
          break;
        case 3:
          key = 57;
          break;
        default:
          key = 92;
          break;
      }
      chars[index] = (char)(ch ^ key);
    }
    return new String(chars);
  }
}

/*
 * Toggles whether the diagram is active from a toggle button. The diagram becomes inactive while
 * the button is selected and active when it is cleared, and it is repainted so the change shows at
 * once. The label and icon are loaded once at class load, with the icon's resource class looked up
 * by name and cached.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ToggleViewAction extends DiagramAction
{
  // Constants ---------------------------------------------------------------
  private static final String label;
  private static final Icon icon;
  
  static
  {
    label = SnpResEditFrame.getString(decode(""));
    Class clazz = ToggleViewAction.iconResourceClass;
    if(clazz == null)
    {
      try
      {
        clazz = Class.forName(decode(""));
      }
      catch(ClassNotFoundException notFound)
      {
        // A missing resource class aborts class initialisation with NoClassDefFoundError.
        throw new NoClassDefFoundError(notFound.getMessage());
      }
      ToggleViewAction.iconResourceClass = clazz;
    }
    icon = new ImageIcon(clazz.getResource(decode("")));
  }
  
  // Variables ---------------------------------------------------------------
  static Class iconResourceClass;
  
  // Functions ---------------------------------------------------------------
  public ToggleViewAction(GraphicalDesktopPane graphicaldesktoppane)
  {
    super(label, icon, graphicaldesktoppane);
  }

  /**
   * The event source must be an AbstractButton; any other source fails with a ClassCastException.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    ((ModelDiagram)getView()).setActive(!((AbstractButton)actionevent.getSource()).isSelected());
    getView().repaint();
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
      // Five values are used in turn, repeating every five characters; XOR with the same value
      // restores a character, so the method is its own inverse.
      switch(i % 5)
      {
        case 0:
          key = 58;
          break;
        case 1:
          key = 20;
          break;
        case 2:
          key = 119;
          break;
        case 3:
          key = 64;
          break;
        default:
          key = 36;
          break;
      }
      chars[index] = (char)(ch ^ key);
    }
    return new String(chars);
  }
}

package com.torrorix.graphical.context;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

final class ContextCellRenderer extends DefaultListCellRenderer
{
  final ContextToolbar owner;
  
  ContextCellRenderer (ContextToolbar owner)
  {
    this.owner = owner;
  }
  
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // Recupere l'icone
    ImageIcon icon = new ImageIcon(this.getClass().getResource(decode("")));
    
    ((JLabel)c).setIcon(icon);
                
    return c;
  }
  
  private static String decode(String input)
  {
    // define and initialize local variables
    char[]    ca  = input.toCharArray();
    int       cal = ca.length;  // just a shortcut
    
    // Iterate through array and XOR each character with the appropriate key value
    for (int i = 0; i < cal; i++)
    {
      switch(i%5)
      {
        case 0 : 
          ca[i]^=(char)97;
          break;
        case 1 : 
          ca[i]^=(char)90;
          break;
        case 2 : 
          ca[i]^=(char)106;
          break;
        case 3 : 
          ca[i]^=(char)102;
          break;
        default : 
          ca[i]^=(char)20;
          break;
      }
    }
    
    // Return the modified, now String value by recreating it using the contents
    // of the temporary character array "ca", and return it.
    return new String(ca);
  }
}

/*
 * A text field that gets the shared edit popup menu when constructed.
 */
package com.torrorix.graphical.component;

import javax.swing.JTextField;

public class PopupTextField
  extends JTextField
{
  public static int guardFlag = 0;
  


  public PopupTextField(String text)
  {
    super(text);
    TextPopupMenu.install(this);
  }
  
  public PopupTextField() {
    TextPopupMenu.install(this);
  }
}

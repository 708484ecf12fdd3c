package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener
{
  final ButtonDialog dialog;
  
  ButtonActionListener(ButtonDialog owner)
  {
    dialog = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == ButtonDialog.getFirstButton(dialog))
      ButtonDialog.onFirstButton(dialog, event);
    if(event.getSource() == ButtonDialog.getSecondButton(dialog))
      ButtonDialog.onSecondButton(dialog, event);
  }
}

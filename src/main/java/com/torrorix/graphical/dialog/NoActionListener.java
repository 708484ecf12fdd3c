package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoActionListener
    implements ActionListener
{
  final ResultDialog dialog;
  
  NoActionListener(ResultDialog owner)
  {
    dialog = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    ResultDialog.setResult(dialog, 1);
    ResultDialog.close(dialog);
  }
}

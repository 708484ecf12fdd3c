package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class YesActionListener
    implements ActionListener
{
  final ResultDialog dialog;
  
  YesActionListener(ResultDialog owner)
  {
    dialog = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    ResultDialog.setResult(dialog, 0);
    ResultDialog.close(dialog);
  }
}

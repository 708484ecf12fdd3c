package com.torrorix.graphical.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener 
{
  final ObjectEditFrame owner;

  ButtonActionListener(ObjectEditFrame owner)
  {
    super();
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
	if (e.getSource() == owner.getCancelButton())
	{
		ObjectEditFrame.invokeCancel(owner);
	}
 	if (e.getSource() == owner.getApplyButton())
	{
		ObjectEditFrame.invokeLockCheck(owner);
	}
 	if (e.getSource() == owner.getHelpButton())
	{
		ObjectEditFrame.invokeDispatch(owner, e);
	}
 	if (e.getSource() == owner.getOkButton())
	{
		ObjectEditFrame.invokeClose(owner);
	}
 	if (e.getSource() == owner.getPrevButton())
	{
		ObjectEditFrame.invokeInit(owner);
	}
 	if (e.getSource() == owner.getNextButton())
	{
		ObjectEditFrame.invokeAfterLoad(owner);
	}
 	if (e.getSource() == owner.getNewButton())
	{
		ObjectEditFrame.invokeEvent(owner, e);
	}
  }
  
} // end ButtonActionListener

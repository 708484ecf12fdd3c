/*
 * Dispatches clicks from an ObjectEditFrame's buttons to that frame's static access methods,
 * finding the button by comparing the event source by reference with each button getter.
 */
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
	// The checks are separate ifs, not else-ifs, so every getter that returns the clicked source
	// fires its handler, and an unmatched source does nothing.
	if (e.getSource() == owner.getCancelButton())
	{
		ObjectEditFrame.accessCancel(owner);
	}
 	if (e.getSource() == owner.getApplyButton())
	{
		ObjectEditFrame.accessAcquireLock(owner);
	}
 	if (e.getSource() == owner.getHelpButton())
	{
		ObjectEditFrame.accessHelp(owner, e);
	}
 	if (e.getSource() == owner.getOkButton())
	{
		ObjectEditFrame.accessOk(owner);
	}
 	if (e.getSource() == owner.getPrevButton())
	{
		ObjectEditFrame.accessPrevious(owner);
	}
 	if (e.getSource() == owner.getNextButton())
	{
		ObjectEditFrame.accessNext(owner);
	}
 	if (e.getSource() == owner.getNewButton())
	{
		ObjectEditFrame.accessNew(owner, e);
	}
  }
  
} // end ButtonActionListener

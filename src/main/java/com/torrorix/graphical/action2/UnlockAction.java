/*
 * Releases the lock on the graph object's main object and then refreshes the split frame's current
 * node. When the object reports no lock, the user is told first. Any failure in this sequence is
 * reported with a resource message.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Unlock action. Unlock an object.
 */
public class UnlockAction extends DwgMethodAction
{

	/**
	 * CTOR constructor
	 */
	public UnlockAction(SnpMethod method, DwgBasicGBObject object, Component component, SnpsSplitFrame splitFrame)
	{
		super(method, object, component, splitFrame, false);
	} // ACTION

	/**
	 * Action for unlocking
	 */
	public void actionPerformed(ActionEvent event)
	{
		try
		{
			// get the object
			DwgObject obj = object.getMainObject();
			// if the object is not locked
			if (obj.isObjectLocked() == null)
			{
				// inform the user
				JOptionPane.showMessageDialog(splitFrame,
													   SnpResEditFrame.getResourceString(
															   decode("")),
													   SnpResEditFrame.getResourceString(decode("")),
													   JOptionPane.INFORMATION_MESSAGE);
				// The early return happens only when guardCounter is zero; otherwise execution
				// continues to the unlock call.
				if (guardCounter == 0)
				{
					return;
				} // if
			} // if
			// unlock
			SnpLockedObject.unlockObject(obj);
			// refresh node
			splitFrame.refreshNode();
		} // try
		catch (Exception e)
		{
			reportError(e, com.torrorix.res.SnpResEditFrame.getResourceString(decode("")));
		} // catch
	} // METHOD ACTION
	
	  /**
	   * Rebuilds a string by XOR against five keys cycled by index; for example index 6 gives 6 %
	   * 5 = 1, so key 64.
	   */
	  private static String decode(String enc) {
		  char[] chars = enc.toCharArray();
		  for (int i = 0, length = chars.length; i < length; i++)
			  chars[i] ^= ((i%5)==0) ? 70 :
				((i%5)==1) ? 64 :
			    ((i%5)==2) ? 13 :
				((i%5)==3) ? 77 :
					40;
		  return new String(chars);
		}
} // CLASS

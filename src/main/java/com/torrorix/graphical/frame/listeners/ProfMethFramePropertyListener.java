/*
 * Keeps a ProfMethFrame's tabs in step with the property changes it fires. The property name
 * decides whether the general tab or the profile tab is refreshed, through ProfMethFrame's static
 * helpers.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ProfMethFramePropertyListener implements PropertyChangeListener
{
  final ProfMethFrame panel;
  
  ProfMethFramePropertyListener(ProfMethFrame aFrame) {
	  panel = aFrame;
  }
  
  
	/**
	 * The source test comes first in each condition, so events from other beans never reach the
	 * name comparison or the refresh calls.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if ((event.getSource() == panel) && (event.getPropertyName().equals(decrypt("")))) {
			ProfMethFrame.refreshGeneralTab(panel);
		}
		if ((event.getSource() == panel) && (event.getPropertyName().equals(decrypt("")))) {
			ProfMethFrame.refreshProfileTab(panel);
		}
	}

	/**
	 * Changes the array from toCharArray in place, XORing each position with the key for its index
	 * modulo 5, and wraps the result in a new string.
	 */
	private static String decrypt (String arg){ 
	   	char chars[] = arg.toCharArray();
	   	int length = chars.length;
	   	for (int j = 0; j < length; j++){
	   		int index = j;
	   		char c = chars[index];
	   		int paramcypher;
	   		switch (j % 5){
	       		case 0: 
	       			paramcypher = 119;
	       			break; 
	       		case 1: 
	       			paramcypher = 79;
	       			break; 
	       		case 2: 
	       			paramcypher = 9;
	       			break; 
	       		case 3: 
	       			paramcypher = 1; 
	       			break; 
	       		default:
	       			paramcypher = 121;
	   		}
	   		chars[index] = ((char)(c ^ paramcypher));
	   	}
	   	arg = new String(chars);
	   	return arg;
	   }
  
}

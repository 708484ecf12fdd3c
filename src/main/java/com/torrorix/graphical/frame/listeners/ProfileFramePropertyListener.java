/*
 * Maps property changes fired by a ProfileFrame onto refreshes of its general and profile tabs,
 * calling ProfileFrame's static refresh methods with the frame held here.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ProfileFramePropertyListener implements PropertyChangeListener
{
  final ProfileFrame panel;
  
  ProfileFramePropertyListener(ProfileFrame aFrame) {
	  panel = aFrame;
  }
  
  
  /**
   * The two ifs are independent rather than else-linked, so an event name matching both
   * comparisons refreshes the general tab before the profile tab.
   */
  public void propertyChange(PropertyChangeEvent event) {
	  if ((event.getSource() == panel) && (event.getPropertyName().equals(decrypt("")))) {
		  ProfileFrame.refreshGeneralTab(panel);
	  }
	  if ((event.getSource() == panel) && (event.getPropertyName().equals(decrypt("")))) {
		  ProfileFrame.refreshProfileTab(panel);
	  }
  }

  /**
   * Returns a new string in which character j is XORed with the (j % 5)-th of the five keys below.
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
       			paramcypher = 12;
       			break; 
       		case 1: 
       			paramcypher = 118;
       			break; 
       		case 2: 
       			paramcypher = 37;
       			break; 
       		case 3: 
       			paramcypher = 35; 
       			break; 
       		default:
       			paramcypher = 28;
   		}
   		chars[index] = ((char)(c ^ paramcypher));
   	}
   	arg = new String(chars);
   	return arg;
   }
  
}

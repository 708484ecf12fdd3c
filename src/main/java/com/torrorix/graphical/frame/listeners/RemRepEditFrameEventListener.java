/*
 * Connects a RemRepEditFrame's browse button, input field and bound properties to the frame's
 * static handlers. Each handler takes the frame as its first argument, so the held reference is
 * passed explicitly.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RemRepEditFrameEventListener
  implements ActionListener, KeyListener, PropertyChangeListener
{
  final RemRepEditFrame panel;
  
  RemRepEditFrameEventListener(RemRepEditFrame aFrame) {
    panel = aFrame;
  }
  
  public void actionPerformed(ActionEvent event) {
    // The browse button is fetched through getBrowseButtonOf on every event, so a replaced button
    // is still matched as long as the accessor returns the current instance.
    if (event.getSource() == RemRepEditFrame.getBrowseButtonOf(panel)) {
      RemRepEditFrame.handleBrowseOf(panel);
    }
  }
  
  public void keyPressed(KeyEvent event)
  {
  }
  
  /**
   * Only key release is acted on, when the typed key is already in the input field. The event is
   * passed along so onKeyInputOf can inspect which key it was.
   */
  public void keyReleased(KeyEvent event) {
    if (event.getSource() == RemRepEditFrame.getInputFieldOf(panel)) {
      RemRepEditFrame.onKeyInputOf(panel,event);
    }
  }
  
  public void keyTyped(KeyEvent event)
  {
  }
  
  /**
   * Card and side panels are refreshed for separate property names. Each brace-less if controls
   * only the single call under it.
   */
  public void propertyChange(PropertyChangeEvent event) {
    if ((event.getSource() == panel) && 
      (event.getPropertyName().equals(decrypt(""))))
      RemRepEditFrame.refreshCardPanelOf(panel);
    if ((event.getSource() == panel) && 
      (event.getPropertyName().equals(decrypt(""))))
      RemRepEditFrame.refreshSidePanelOf(panel);
  }
  
  /**
   * XORs each character with a key picked by its index modulo 5 and returns the result as a new
   * string.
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
       			paramcypher = 30;
       			break; 
       		case 1: 
       			paramcypher = 2;
       			break; 
       		case 2: 
       			paramcypher = 126;
       			break; 
       		case 3: 
       			paramcypher = 72; 
       			break; 
       		default:
       			paramcypher = 72;
   		}
   		chars[index] = ((char)(c ^ paramcypher));
   	}
   	arg = new String(chars);
   	return arg;
   }
}

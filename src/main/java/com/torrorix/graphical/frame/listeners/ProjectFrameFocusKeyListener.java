/*
 * Forwards a ProjectFrame's focus, key and property events to its handlers. These cover losing
 * focus or pressing a key in the code field, releasing a key in the name field, and frame property
 * changes that choose a panel to initialize. focusGained and keyTyped are left empty.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ProjectFrameFocusKeyListener implements FocusListener, KeyListener, PropertyChangeListener{
  final ProjectFrame panel;
  
  ProjectFrameFocusKeyListener(ProjectFrame aFrame) {
    panel = aFrame;
  }
  public void focusGained(FocusEvent event)
  {
  }
  
  /**
   * Matched by identity against getCodeField, so focus loss on any other component this is
   * attached to does nothing.
   */
  public void focusLost(FocusEvent event) {
    if (event.getSource() == panel.getCodeField()) {
      panel.handleCodeFocusLost(event);
    }
  }
  
  /**
   * Key press fires before the keystroke's character is inserted, so onCodeKeyTyped sees the
   * field's text as it was before that key.
   */
  public void keyPressed(KeyEvent event) {
    if (event.getSource() == panel.getCodeField()) {
      panel.onCodeKeyTyped(event);
    }
  }
  
  /**
   * The name field uses key release instead, by which time a typed character is already in the
   * field's text.
   */
  public void keyReleased(KeyEvent event) {
    if (event.getSource() == panel.getNameField()) {
      panel.onNameKeyTyped(event);
    }
  }
  
  public void keyTyped(KeyEvent event)
  {
  }
  
  /**
   * Each property name leads to one of initContentPanel, initOptionsPanel or initAttributesPanel.
   * The checks are independent ifs run in that order, and each first requires the frame itself as
   * source.
   */
  public void propertyChange(PropertyChangeEvent event) {
    if ((event.getSource() == panel) && 
      (event.getPropertyName().equals(decrypt("")))) {
      panel.initContentPanel();
    }
    
    if ((event.getSource() == panel) && 
      (event.getPropertyName().equals(decrypt("")))) {
      panel.initOptionsPanel();
    }
    
    if ((event.getSource() == panel) && 
      (event.getPropertyName().equals(decrypt(""))))
      panel.initAttributesPanel();
  }
  
  private static String decrypt (String arg){ 
   	char chars[] = arg.toCharArray();
   	int length = chars.length;
   	for (int j = 0; j < length; j++){
   		int index = j;
   		char c = chars[index];
   		int paramcypher;
   		switch (j % 5){
       		case 0: 
       			paramcypher = 10;
       			break; 
       		case 1: 
       			paramcypher = 73;
       			break; 
       		case 2: 
       			paramcypher = 43;
       			break; 
       		case 3: 
       			paramcypher = 27; 
       			break; 
       		default:
       			paramcypher = 48;
   		}
   		chars[index] = ((char)(c ^ paramcypher));
   	}
   	arg = new String(chars);
   	return arg;
   }
  
}

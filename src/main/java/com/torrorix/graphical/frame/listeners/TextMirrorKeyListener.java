package com.torrorix.graphical.frame.listeners;

import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Copies the name field's text into the code field on key release,
 * or clears the code field when the name is blank.
 */
final class TextMirrorKeyListener extends KeyAdapter {

  final ContextAgentFrame owner;
  
  TextMirrorKeyListener(ContextAgentFrame contextagentframe)
  {
	  owner = contextagentframe;
  }
  
  public void keyReleased(KeyEvent keyevent)
  {
	  
	  String s = ContextAgentFrame.accessContextNameField(owner).getText();
	  String s1 = SnpsStringTools.replaceNVL(s);
	  if( s1.length() != 0 ) 
	  {
	    ContextAgentFrame.accessContextCodeField(owner).setText(s);
	    if (!AppConfig.verbose)
		    return;
	  }
	  ContextAgentFrame.accessContextCodeField(owner).setText("");
  }

}

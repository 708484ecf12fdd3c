/*
 * Common parent of the property panels: an abstract content getter and handler setter, plus a
 * static test-mode flag shared by all panels.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.graphical.properties.ActionHandler;

import javax.swing.JPanel;

public abstract class PropertyPanelBase extends JPanel {
  public static boolean testMode = false;
  
  public abstract JPanel getPanel();

  public abstract void setProperties(ActionHandler acthdlr);  
}

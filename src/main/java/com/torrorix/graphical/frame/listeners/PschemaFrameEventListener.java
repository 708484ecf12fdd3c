/*
 * Dispatches action events from a PschemaFrame's four combos, its add and remove buttons and its
 * sync checkbox to the frame's handlers. It also refreshes catalog and schema lists when the frame
 * fires property changes. All matching is by identity against the frame's accessors.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PschemaFrameEventListener implements ActionListener, PropertyChangeListener{
    
	final PschemaFrame panel;
	
  PschemaFrameEventListener(PschemaFrame aFrame) {
    panel = aFrame;
  }
  
  public void actionPerformed(ActionEvent event) {
   // The mapping crosses names: the schema combo calls onCatalogChanged and the catalog combo
   // calls onSchemaChanged, and the Wschema and Wcatalog combos are paired the same way.
   if (event.getSource() == panel.getSchemaCombo()) {
    panel.onCatalogChanged();
   }
   
   if (event.getSource() == panel.getWschemaCombo()) {
    panel.onWcatalogChanged();
   }
   
   if (event.getSource() == panel.getCatalogCombo()) {
    panel.onSchemaChanged();
   }
   
   if (event.getSource() == panel.getWcatalogCombo()) {
    panel.onWschemaChanged();
   }
   
   // onAddRow and onRemoveRow take no arguments, so they must read whatever row or selection state
   // they need from the frame itself.
   if (event.getSource() == panel.getAddButton()) {
    panel.onAddRow();
   }
   
   if (event.getSource() == panel.getRemoveButton()) {
    panel.onRemoveRow();
   }
   
   // The sync checkbox is handled as an action, so onSynchChanged runs on user clicks; a
   // setSelected call made from code fires no ActionEvent and does not reach it.
   if (event.getSource() == panel.getSynchCheck()) {
    panel.onSynchChanged();
   }
  }
  
  /**
   * Three name checks under the same source test lead to refreshCatalogs, refreshWcatalogs and
   * refreshWschemaCombo, in that order.
   */
  public void propertyChange(PropertyChangeEvent event) {
   if (event.getSource() == panel) {
    if (event.getPropertyName().equals(decrypt(""))) {
     panel.refreshCatalogs();
    }
   }
   if (event.getSource() == panel) {
    if (event.getPropertyName().equals(decrypt(""))) {
     panel.refreshWcatalogs();
    }
   }
   if (event.getSource() == panel) {
    if (event.getPropertyName().equals(decrypt(""))) {
      panel.refreshWschemaCombo();
    }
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
       			paramcypher = 20;
       			break; 
       		case 1: 
       			paramcypher = 90;
       			break; 
       		case 2: 
       			paramcypher = 102;
       			break; 
       		case 3: 
       			paramcypher = 29; 
       			break; 
       		default:
       			paramcypher = 114;
   		}
   		chars[index] = ((char)(c ^ paramcypher));
   	}
   	arg = new String(chars);
   	return arg;
   }
}

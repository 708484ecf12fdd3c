/*
 * Dispatches events for a MaximizableScriptFrame's toolbar buttons, wrap and highlight checkboxes,
 * tabbed pane and bound properties. Each event source is compared with the frame's accessors by
 * identity and forwarded to the matching frame method. Actions, item changes, tab changes and
 * property changes each have their own entry point. Within each entry point the checks are
 * independent ifs run in source order.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScriptFrameEventListener implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {

    ScriptFrameEventListener(MaximizableScriptFrame aFrame) {
        frame = aFrame;
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == frame.getUndoButton()) {
            frame.undoPerformed(event);
        }
        if (event.getSource() == frame.getRedoButton()) {
            frame.redoPerformed(event);
        }
        if (event.getSource() == frame.getFindButton()) {
            frame.findPerformed(event);
        }
        if (event.getSource() == frame.getReplaceButton()) {
            frame.replacePerformed(event);
        }
        if (event.getSource() == frame.getExpandButton()) {
            frame.expandPerformed(event);
        }
        if (event.getSource() == frame.getPrintButton()) {
            frame.printPerformed(event);
        }
        if (event.getSource() == frame.getRunButton()) {
            frame.runPerformed(event);
        }
        if(event.getSource() == frame.getMaximizeButton())
        	frame.maximizePerformed(event);
    }

    /**
     * Checkbox toggles arrive as item events, so wrapChanged and highlightChanged also run when
     * the boxes are set from code, and getStateChange tells the handler whether the box was
     * selected or cleared.
     */
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == frame.getWrapCheckBox()) {
            frame.wrapChanged(event);
        }
        if (event.getSource() == frame.getHighlightCheckBox()) {
            frame.highlightChanged(event);
        }
    }
    
	/**
	 * Fires whenever the pane's selection changes, including setSelectedIndex calls made from
	 * code; tabChanged gets only the event and reads the new selection from the pane.
	 */
	public void stateChanged(ChangeEvent event) 
	{
		if (event.getSource() == frame.getTabbedPane())
		{
			frame.tabChanged(event);
		}
	}

    /**
     * Property names select initGeneralPanel, initDetailsPanel or initDiagramPanel. The three
     * checks are not else-linked, and each first requires the frame itself as the event source.
     */
    public void propertyChange(PropertyChangeEvent event) {
        if ((event.getSource() == frame) && (event.getPropertyName().equals(decrypt("")))) {
            frame.initGeneralPanel();
        }
        if ((event.getSource() == frame) && (event.getPropertyName().equals(decrypt("")))) {
          frame.initDetailsPanel();
        }
        if ((event.getSource() == frame) && (event.getPropertyName().equals(decrypt("")))) {
            frame.initDiagramPanel();
        }
    }

    /**
     * Returns a new string in which character j is XORed with the (j % 5)-th of the five keys
     * below.
     */
    private static String decrypt (String arg){ 
    	char chars[] = arg.toCharArray();
    	int length = chars.length;
    	for (int j = 0; j < length; j++){
    		int index = j;
    		char c = chars[index];
    		int key;
    		switch (j % 5){
        		case 0: 
        			key = 81;
        			break; 
        		case 1: 
        			key = 95;
        			break; 
        		case 2: 
        			key = 30;
        			break; 
        		case 3: 
        			key = 65; 
        			break; 
        		default:
        			key = 96;
    		}
    		chars[index] = ((char)(c ^ key));
    	}
    	arg = new String(chars);
    	return arg;
    }
    
    /**
     * The frame whose accessors every comparison in this class uses; package-private and set once
     * in the constructor.
     */
    final MaximizableScriptFrame frame;
}

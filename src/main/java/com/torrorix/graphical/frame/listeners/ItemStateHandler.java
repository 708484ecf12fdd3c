/*
 * Refreshes the frame's preview panel on each item change, but only while
 * MaximizableScriptFrame.isAutoSyncOf reports true for this frame.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.table.ItemChangeHandler;

import java.awt.event.ItemEvent;

final class ItemStateHandler implements ItemChangeHandler
{

    ItemStateHandler( MaximizableScriptFrame aFrame ) 
    {
        tabFrame = aFrame;
    }

    /*(non-Javadoc)
     * @see com.torrorix.graphical.component.table.ItemChangeHandler#handleItemChange(java.awt.event.ItemEvent)*/
    public void handleItemChange(ItemEvent anEvent) 
    {
        // The auto-sync test is made per event, so switching it on the frame takes effect at the
        // next change without registering the handler again.
        if ( MaximizableScriptFrame.isAutoSyncOf(tabFrame) )
            tabFrame.getPreviewPanel().refresh(decrypt("")); 
    }

    /**
     * Returns a new string in which character j is XORed with the (j % 5)-th of the five keys
     * below.
     */
    private static String decrypt (String arg){ char chars[] = arg.toCharArray();
    	int length = chars.length;
    	for (int j = 0; j < length; j++){
    		int index = j;
    		char c = chars[index];
    		int key;
    		switch (j % 5){
        		case 0: 
        			key = 69;
        			break; 
        		case 1: 
        			key = 7;
        			break; 
        		case 2: 
        			key = 21;
        			break; 
        		case 3: 
        			key = 109; 
        			break; 
        		default:
        			key = 102;
    		}
    		chars[index] = ((char)(c ^ key));
    	}
    	arg = new String(chars);
    	return arg;
    }
    
    private final MaximizableScriptFrame tabFrame;

}

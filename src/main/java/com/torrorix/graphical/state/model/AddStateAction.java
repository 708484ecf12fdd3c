/*
 * Appends a new, empty state entry to the editor's list when triggered. The constructor takes its
 * label from the resource bundle and its icon from a resource resolved against a class that is
 * loaded by name only once. Each trigger asks the editor for a new object state, wraps it in a
 * StateItem, attaches the editor's listener and adds the item to the shared list model. Any
 * failure is shown in an error dialog.
 */
package com.torrorix.graphical.state.model;

import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
class AddStateAction extends AbstractAction {

	final StateListEditor editor;

	public AddStateAction(StateListEditor me) throws ClassNotFoundException {
		super(SnpResEditFrame.getString(decodeString("")),
				new ImageIcon(loadResourceClass().getResource(decodeString(""))));
		this.editor = me;
	}

	/**
	 * Filled by loadResourceClass on its first successful lookup and reused after that.
	 */
	private static Class resourceClass;

	private static Class loadResourceClass() {
		if (resourceClass == null)
			try {
				resourceClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException e) {
				// Rethrows as an unchecked error, so callers of this static helper need no catch.
				throw new NoClassDefFoundError(e.getMessage());
			}
		return resourceClass;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			SnpObjState objState = editor.newObjState();
			StateItem item = new StateItem(objState);
			// The listener is attached before the item enters the list, so later property changes
			// on this item update whether adding is enabled.
			item.addPropertyChangeListener(decodeString(""), editor.listener);
			editor.listModel.addElement(item);
		} catch (Exception ex) {
			// The event source is cast to a Component and used as the dialog's parent; a null
			// object state from newObjState fails in the StateItem constructor and ends up here
			// too.
			ErrorDialogs.showError(ex, (Component) e.getSource(), SnpResEditFrame.getString(decodeString("")));
		}
	}


    /**
     * XORs each character with one of five keys chosen by its index modulo 5; applying it twice
     * returns the input.
     */
    private static String decodeString(String s) {
    	char[] chars=s.toCharArray();
    	int length=chars.length;
    	for(int i=0;i<length;i++){
    		int key;
    		switch(i%5){
    			case 0:key = 37;break;
    			case 1:key = 36;break;
    			case 2:key = 62;break;
    			case 3:key = 1;break;
    			default:key = 55;break;
    		}
    		chars[i]^=key;
    	}
    	return new String(chars);
    }

}

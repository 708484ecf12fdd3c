/*
 * Guards changes of the context combo with the selected context's password. The check runs on the
 * DESELECTED event, after the model already holds the new context. A cancelled or wrong entry
 * stores the event's item, which is the previous selection, in pendingItem and sets reverting. The
 * next SELECTED event then puts pendingItem back into the combo and clears both fields. SELECTED
 * events that arrive while no revert is pending are ignored.
 */
package com.torrorix.graphical.context;

import com.jidesoft.combobox.ListComboBox;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.dialog.PasswordPromptDialog;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for the context combo box.
 */
final class ContextComboListener implements ItemListener {
	
	/**
	 * Supplies the frame that parents the dialogs, and the toolbar used for the password
	 * comparison.
	 */
	final ContextToolbar owner;

	/**
	 * Set by a failed or cancelled prompt; read and cleared by the next SELECTED event.
	 */
	private boolean reverting;

	/**
	 * Holds the item to restore; while it is non-null, no password prompt runs.
	 */
	private Object pendingItem;

	ContextComboListener(ContextToolbar owner) {
		this.owner = owner;
		reverting = false;
	}

	public void itemStateChanged(ItemEvent e) {
		boolean showTextFlag = BaseToolbar.showText;
		
		if (e.getStateChange() == ItemEvent.SELECTED) {
			
			// A normal selection does nothing here; the prompt belongs to the paired deselect
			// event.
			if (!reverting) {
				return;
			}
			// Restores the remembered item and then clears the state, so a later change is checked
			// again.
			ListComboBox combo = (ListComboBox) e.getSource();
			
			//replace the selection 
			combo.setSelectedItem(pendingItem);
			
			//be ready for another revert 
			reverting = false;
			pendingItem = null;
			if (!showTextFlag) {
				return;
			}
		}
		
		if (pendingItem == null) {
			String pass = "";
			String contextName = "";
			boolean gotPassword = false;
			
			//Get the context password
			try {
				// Any failure while reading the context is printed, and pass stays empty, so no
				// prompt appears.
				ListComboBox combo = (ListComboBox) e.getSource();
				ContextComboModel model = (ContextComboModel) combo.getModel();
				SnpContext selectedContext = (SnpContext) model.getSelectedContext();
				contextName = selectedContext.getContextName();
				pass = DwgObject.snpsDecypher(SnpsStringTools.replaceNVL(selectedContext.getConfPassw()));
			} catch (Exception e1) {
				System.err.println(e1);
			}

			// A context with an empty decoded password is switched to without a prompt.
			if (!pass.equals("")) {
				
			do{
				//Prompt for password
				PasswordPromptDialog passwordDialog = new PasswordPromptDialog(
					owner.frame, 
					ContextToolbar.getFallbackBundle().getString(decipher("")),
					new StringBuffer(
					ContextToolbar.getFallbackBundle().getString(decipher(""))).append(" ").append(contextName)
					.append("").toString());

				// Cancelling schedules a revert and sets gotPassword, which ends the loop.
				if (passwordDialog.getPassword() == null) {
					reverting = true;
					pendingItem = e.getItem();
					gotPassword = true;
					if (!showTextFlag) {
						continue;
					}
				}

				// A wrong password schedules a revert and shows a message; with showTextFlag
				// clear, gotPassword is still false, so the prompt repeats.
				if (!ContextToolbar.matchesForOwner(owner, passwordDialog.getPassword(), pass)) {
					reverting = true;
					pendingItem = e.getItem();
					
					new MessageDialog (
							  owner.frame, 
							  0,
							  ContextToolbar.getFallbackBundle().getString(decipher("")), 
							  ContextToolbar.getFallbackBundle().getString(decipher("")),
							  0);
					
					// a wrong password prompts again
					if (!showTextFlag) {
						continue;
					}
				}
				gotPassword = true;
			}while (!gotPassword);
				
			}
		}
	}

	/**
	 * Uses the same XOR scheme as BaseToolbar with its own five-key cycle.
	 */
	private static String decipher(String value) {
		char[] arr = value.toCharArray();
		for (int i = 0, length = arr.length; i < length; i++) {
			char c = arr[i];
			int d = i % 5;
			int key;
			switch (d) {
			case 0:
				key = 46;
				break;
			case 1:
				key = 88;
				break;
			case 2:
				key = 97;
				break;
			case 3:
				key = 11;
				break;
			default:
				key = 1;
				break;
			}
			arr[i] = (char) (c ^ key);
		}

		return new String(arr);
	}
}

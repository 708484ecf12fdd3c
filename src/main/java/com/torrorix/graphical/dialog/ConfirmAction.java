/*
 * Action for an ObjectListDialog that runs the dialog's load trigger and then disposes the dialog.
 * Its constructor attaches a BrowserTableModelListener to the dialog's table model and hands it
 * this action. getOwner lets that listener reach the dialog.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ConfirmAction extends AbstractAction {

	final ObjectListDialog owner;
	
	public ConfirmAction(ObjectListDialog owner) {
		super(SnpResEditFrame.getString(decode("")));
		this.owner = owner;
		owner.getTableModel().addTableModelListener(new BrowserTableModelListener(this));
	}
	
	public void actionPerformed(ActionEvent e) {
		// Only the load trigger runs here, with no save trigger, and then the window is disposed.
		ObjectListDialog.triggerLoad(owner);
		owner.dispose();
	}

	static ObjectListDialog getOwner(ConfirmAction action) {
		return action.owner;
	}

	// Decodes an XOR-obfuscated string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 90;
					break;
				case 1:
					key = 56;
					break;
				case 2:
					key = 34;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 98;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}

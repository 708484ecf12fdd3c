/*
 * Swing action bound to an ObjectListDialog that, when fired, runs the dialog's load trigger and
 * then its save trigger, and leaves the dialog open. The constructor registers a GridModelListener
 * on the dialog's table model and hands it this action. getOwner lets that listener reach the
 * dialog behind the action.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ApplyAction2 extends AbstractAction {
	
	final ObjectListDialog owner;
	
	public ApplyAction2(ObjectListDialog owner) {
		super(SnpResEditFrame.getString(decode("")));
		this.owner = owner;
		owner.getTableModel().addTableModelListener(new GridModelListener(this));
	}
	
	public void actionPerformed(ActionEvent e) {
		// Load runs before save, and both go through static triggers on ObjectListDialog that take
		// the owner.
		ObjectListDialog.triggerLoad(owner);
		ObjectListDialog.triggerSave(owner);
	}

	static ObjectListDialog getOwner(ApplyAction2 action) {
		return action.owner;
	}

	// Decodes an XOR-obfuscated string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			// The key cycles every five characters: index 7 uses the case for 7 % 5 = 2. XOR is
			// its own inverse, so applying the same key twice restores a character.
			switch (i % 5) {
				case 0:
					key = 46;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 62;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}

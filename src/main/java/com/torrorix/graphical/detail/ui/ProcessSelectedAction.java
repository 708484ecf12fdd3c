/*
 * Action that deletes the objects selected in the dialog's list through the selection helper, then
 * removes from the list only the objects the helper returns.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.dwg.DwgObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;

class ProcessSelectedAction extends AbstractAction {

	final ValueEditorDialog owner;

	/**
	 * Constructor for ProcessSelectedAction.
	 */
	public ProcessSelectedAction(ValueEditorDialog componentOwner) {
		// The label comes from the resource strings under a decoded key.
		super(SnpResEditFrame.getString(decryptString("")));
		this.owner = componentOwner;
	}

	public void actionPerformed(ActionEvent event) {
		final List objectList = Arrays.asList(ValueEditorDialog.accessObjectList(owner).getSelectedValues());
		// An empty selection skips the helper and leaves the list unchanged.
		if (!objectList.isEmpty()) {
			// toArray into a DwgObject[] throws ArrayStoreException if any selected value is not a
			// DwgObject.
			final DwgObject[] objectsToRemove = ValueEditorDialog.accessSelectionHelper(owner)
					.deleteObjects(
							(DwgObject[]) objectList
									.toArray(new DwgObject[objectList.size()]));
			// Objects the helper did not return stay in the list.
			ValueEditorDialog.accessRemoveObjectsFromList(owner, objectsToRemove);
		}
	}

	private static String decryptString(String msg) {
		final char[] tbl = { '\33', 'e', 'Y', '\\', ']' }, out = msg.toCharArray();
		for (int i = 0, l = out.length; i < l; ++i) {
			final char toDecrypt = out[i];
			int p = i % 5;
			int xor_index;
			switch (p) {
				case 0:
					xor_index = 0;
					break;
				case 1:
					xor_index = 1;
					break;
				case 2:
					xor_index = 2;
					break;
				case 3:
					xor_index = 3;
					break;
				default:
					xor_index = 4;
					break;
			}
			out[i] = (char) (toDecrypt ^ tbl[xor_index]);
		}
		return new String(out);
	}
}

/*
 * Action that opens the object selected in the dialog's list, plainly or recursively, and shows
 * any failure in an error dialog.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SingleObjectAction extends AbstractAction {

	final ValueEditorDialog ownerRef;

	public SingleObjectAction(ValueEditorDialog owner, boolean recursive) {
		super(recursive ? SnpResEditFrame.getString(decryptString("")) : SnpResEditFrame
				.getString(decryptString("")));
		this.ownerRef = owner;
		this.recursive = recursive;

	}

	/**
	 * Field initializers run before the constructor body, so this false is overwritten by the
	 * constructor's argument.
	 */
	boolean recursive = false;

	public void actionPerformed(ActionEvent event) {
		try {
			final DwgObject refObject = (DwgObject) ValueEditorDialog.accessObjectList(ownerRef)
					.getSelectedValue();
			try {
				ValueEditorDialog.accessOpenObject(ownerRef, refObject, recursive);
			} catch (SnpsInexistantObjectException exim) {
				ValueEditorDialog.accessRemoveObjectsFromList(ownerRef, new Object[] {});
				throw exim;
			}
		} catch (Exception exception) {
			ErrorDialogs.showError(exception, ownerRef, exception.getMessage());
		}
	}

	private static String decryptString(String string) {
		final char[] first = string.toCharArray();
		for (int i = 0, n = first.length; i < n; i++) {
			first[i] = (char) (first[i] ^ ("k$[_N".charAt((i % 5)) - 27));
		}
		return new String(first);
	}

}

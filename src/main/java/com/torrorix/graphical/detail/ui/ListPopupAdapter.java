/*
 * Drives the popup menu of the object list: on a popup click it makes the clicked row selected,
 * then builds the menu for the selected DwgObject through the dialog's list handler.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPopupMenu;

/**
 * Shows the popup menu of the object clicked in the list.
 */
final class ListPopupAdapter extends PopupMenuMouseAdapter {

	final ValueEditorDialog owner;

	ListPopupAdapter(ValueEditorDialog dialog) {
		this.owner = dialog;
	}

	protected boolean shouldShowPopup(MouseEvent event) {
		JList list = ValueEditorDialog.accessObjectList(owner);
		// locationToIndex returns -1 only for an empty list; a click below the last row maps to
		// the nearest row.
		int index = list.locationToIndex(event.getPoint());
		if (index < 0) {
			return false;
		}
		// An already-selected row is left alone, so a multiple selection survives the click.
		if (!list.isSelectedIndex(index)) {
			list.setSelectedIndex(index);
		}
		return true;
	}

	protected JPopupMenu getPopupMenu() {
		// getSelectedValue gives the first selected item, so with several rows selected the menu
		// is for the lowest one; non-DwgObject items give no menu.
		Object selected = ValueEditorDialog.accessObjectList(owner).getSelectedValue();
		if (!(selected instanceof DwgObject)) {
			return null;
		}
		return ValueEditorDialog.accessListHandler(owner).buildPopupMenu(ValueEditorDialog.accessFrame(owner),
				(DwgObject) selected);
	}
}

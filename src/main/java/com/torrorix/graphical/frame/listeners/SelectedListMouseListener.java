/*
 * Acts on a double click only: getClickCount must be exactly 2, so the third click of a triple
 * click does nothing, and a read-only editor ignores it.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Sur double clic dans la liste des colonnes de la clé, retire les colonnes sélectionnées. */
final class SelectedListMouseListener extends MouseAdapter {
	final KeyEditorFrame owner;

	SelectedListMouseListener(KeyEditorFrame frame) {
		owner = frame;
	}

	public void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2 && !owner.isReadOnly()) {
			owner.removeSelectedColumns();
		}
	}
}

/*
 * Only a click count of exactly 2 adds the columns, so a triple click does nothing. Nothing is
 * added while the frame is read-only.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Sur double clic dans la liste des colonnes disponibles, ajoute les colonnes sélectionnées à la clé. */
final class AvailableListMouseListener extends MouseAdapter {
	final KeyEditorFrame owner;

	AvailableListMouseListener(KeyEditorFrame frame) {
		owner = frame;
	}

	public void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2 && !owner.isReadOnly()) {
			owner.addSelectedColumns();
		}
	}
}

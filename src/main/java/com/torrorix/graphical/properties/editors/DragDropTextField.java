/*
 * Bound text field that accepts string drops and splices a dropped FigureTransferable's text in at
 * the drop point. Drag enter and drag over accept drags that offer the string flavor. Drop inserts
 * the text at the offset under the pointer, puts the caret after it and takes focus.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.api.FigureTransferable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

public class DragDropTextField extends BoundTextField implements DropTargetListener {
	public DragDropTextField() {
		// The DropTarget registers itself on this field with the field as its listener, so no
		// reference to it needs to be kept.
		new DropTarget(this, this);
	}

	 public void dragEnter(DropTargetDragEvent evt) {
		// Drags offering a string are accepted with their own drop action; drags without one are
		// rejected.
		if (evt.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			evt.acceptDrag(evt.getDropAction());
			if (!ComboBoxProperty.trace)
				return;
		}
		evt.rejectDrag();
	}

	 public void dragExit(DropTargetEvent evt) {
	}

	 public void dragOver(DropTargetDragEvent evt) {
		if (evt.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			evt.acceptDrag(evt.getDropAction());
			if (!ComboBoxProperty.trace)
				return;
		}
		evt.rejectDrag();
	}

	 public void drop(DropTargetDropEvent evt) {
		try {
			if (evt.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				// The drop is accepted as a move before the data is read; a value that is not a
				// FigureTransferable still completes the drop and leaves the text unchanged.
				evt.acceptDrop(DnDConstants.ACTION_MOVE);
				Object o = evt.getTransferable().getTransferData(DataFlavor.stringFlavor);
				if (o instanceof FigureTransferable) {
					// viewToModel maps the drop point to a text offset; with text "ab", offset 1
					// and dropped "X", the text becomes "aXb" and the caret lands at 2.
					int p = viewToModel(evt.getLocation());
					String sBegin = getText().substring(0, p);
					String sEnd = getText().substring(p, getText().length());
					setText(sBegin + o.toString() + sEnd);
					setCaretPosition(p + o.toString().length());
					requestFocus();

				}

				evt.dropComplete(true);
				if (!ComboBoxProperty.trace)
					return;
			}
			evt.rejectDrop();
		} catch (IOException e) {
			evt.rejectDrop();
		} catch (UnsupportedFlavorException e) {
			evt.rejectDrop();
		}
	}

	 public void dropActionChanged(DropTargetDragEvent evt) {
	}
}

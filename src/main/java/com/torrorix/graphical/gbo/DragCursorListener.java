/*
 * Chooses the cursor shown while this object is dragged. Each drag callback passes through
 * updateCursor, which intersects the user's drop action with the actions the target accepts and
 * sets a drop or no-drop cursor on the event's DragSourceContext. When choosing the kind of
 * cursor, link wins over move, and move wins over copy.
 */
package com.torrorix.graphical.gbo;

import java.awt.Cursor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceEvent;

final class DragCursorListener extends DragSourceAdapter {

	/**
	 * Call modes passed to updateCursor. Any mode other than ENTER, OVER or CHANGE, MODE_EXIT
	 * included, forces the target actions to none and so yields a no-drop cursor.
	 */
	protected static final int MODE_EXIT = 0;
	protected static final int MODE_ENTER = 1;
	protected static final int MODE_OVER = 2;
	protected static final int MODE_CHANGE = 3;

	final DwgBasicGBObject owner;

	DragCursorListener(final DwgBasicGBObject theOwner) {

		this.owner = theOwner;
	}

	public void dragEnter(DragSourceDragEvent theDSDEvent) {

		this.updateCursor(
			theDSDEvent.getDropAction(),
			theDSDEvent.getTargetActions(),
			DragCursorListener.MODE_ENTER,
			theDSDEvent);
	}

	public void dragOver(final DragSourceDragEvent theDSDEvent) {

		this.updateCursor(
			theDSDEvent.getDropAction(),
			theDSDEvent.getTargetActions(),
			DragCursorListener.MODE_OVER,
			theDSDEvent);
	}

	public void dropActionChanged(final DragSourceDragEvent theDSDEvent) {

		this.updateCursor(
			theDSDEvent.getDropAction(),
			theDSDEvent.getTargetActions(),
			DragCursorListener.MODE_CHANGE,
			theDSDEvent);
	}

	private void updateCursor(
		final int theDropAction,
		int theTargetAction,
		final int theCallMode,
		final DragSourceEvent theDSEvent) {

		Cursor retCursor = null;

		// verify mode is in permitted range
		switch (theCallMode) {
			case MODE_ENTER :
			case MODE_OVER :
			case MODE_CHANGE :
				// applay bit mask
				break;
			default :
				// affect no action to parameter so that afterwards bit mask
				// concludes to no action intersection
				theTargetAction = DnDConstants.ACTION_NONE;
				break;
		}
		// Bitwise intersection of DnDConstants values: drop MOVE (2) against targets COPY_OR_MOVE
		// (3) gives 2 and a move-drop cursor, while drop COPY (1) against targets LINK gives 0,
		// the no-drop case.
		int resultAction = theDropAction & theTargetAction;
		// action that will be executed
		if (resultAction == DnDConstants.ACTION_NONE) {
			// link priority
			if ((theDropAction & DnDConstants.ACTION_LINK)
				== DnDConstants.ACTION_LINK) {
				// When nothing overlaps, the no-drop cursor still follows the kind of the
				// requested drop action, so the user sees which action is refused.
				retCursor = DragSource.DefaultLinkNoDrop;
			} else if ((theDropAction & DnDConstants.ACTION_MOVE)
				== DnDConstants.ACTION_MOVE) {
				// move priority
				retCursor = DragSource.DefaultMoveNoDrop;
			} else {
				// copy priority
				retCursor = DragSource.DefaultCopyNoDrop;
			}
		} else {
			// link priority
			if ((resultAction & DnDConstants.ACTION_LINK)
				== DnDConstants.ACTION_LINK) {
				retCursor = DragSource.DefaultLinkDrop;
			} else if ((resultAction & DnDConstants.ACTION_MOVE)
				== DnDConstants.ACTION_MOVE) {
				// move priority
				retCursor = DragSource.DefaultMoveDrop;
			} else {
				// copy priority
				retCursor = DragSource.DefaultCopyDrop;
			}
		}

		theDSEvent.getDragSourceContext().setCursor(retCursor);
	}

	/**
	 * With none passed for both actions no bits are set, so the checks fall through to
	 * DefaultCopyNoDrop.
	 */
	public void dragExit(DragSourceEvent theDSEvent) {

		this.updateCursor(
			DnDConstants.ACTION_NONE,
			DnDConstants.ACTION_NONE,
			DragCursorListener.MODE_EXIT,
			theDSEvent);
	}
}

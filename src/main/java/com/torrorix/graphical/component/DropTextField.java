package com.torrorix.graphical.component;

import com.torrorix.core.SnpsObject;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ResourceBundle;

public class DropTextField 
	extends ValueField
	implements DropTargetListener {

	private static ResourceBundle bundle = ResourceBundle.getBundle(decode33(""));
	private int dropAction = DnDConstants.ACTION_MOVE;
	private DropTarget dropTarget = new DropTarget(this, dropAction, this);

    /**
     * Called while a drag operation is ongoing, when the mouse pointer enters
     * 
     * the operable part of the drop site for the <code>DropTarget</code>
     * 
     * registered with this listener.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
    	if (!isAcceptable(dtde)) {
			dtde.rejectDrag();
			return;
		}

		// we'll accept whatever has been proposed
		dtde.acceptDrag(dtde.getDropAction());
    	
    	

    }
    /**
    
    * Called while a drag operation is ongoing, when the mouse pointer has
    
    * exited the operable part of the drop site for the
    
    * <code>DropTarget</code> registered with this listener.
    
    */
    public void dragExit(DropTargetEvent dte) {
    
    }
    /**
     * Called when a drag operation is ongoing, while the mouse pointer is still
     * 
     * over the operable part of the drop site for the <code>DropTarget</code>
     * 
     * registered with this listener.
     */
    public void dragOver(DropTargetDragEvent dtde) {
    	// drag and drop in progress.  Test for something that we can move.
		if (!isAcceptable(dtde))
			dtde.rejectDrag();
		else
			dtde.acceptDrag(dtde.getDropAction());
    	

    }
    /**
     * Called when the drag operation has terminated with a drop on the operable
     * 
     * part of the drop site for the <code>DropTarget</code> registered with this
     * 
     * listener.
     */
    public void drop(DropTargetDropEvent dtde) {
		String str = "";

		try {
			if (dtde.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				dtde.acceptDrop(dtde.getDropAction());
				Transferable transferable = dtde.getTransferable();

				str = (String) transferable.getTransferData(DataFlavor.stringFlavor);
				if (str == null) // weird if this happens.
					return;
				setText(str);

			} else {
				if (SnpsObject.VerboseLevel >= 4)
					SnpsObject.log(decode33(""));
				dtde.rejectDrop();
			}
		} catch (Throwable t) {
			if (SnpsObject.VerboseLevel >= 4)
				SnpsObject.log(bundle.getString(decode33(""))+ t.getMessage());

			t.printStackTrace();
			dtde.dropComplete(false);
		}

    }
    /**
     * Called if the user has modified the current drop gesture.
     */
    public void dropActionChanged(DropTargetDragEvent dtde) {
		if (!isAcceptable(dtde))
			dtde.rejectDrag();
		else
			dtde.acceptDrag(dtde.getDropAction());
    }
    
	private boolean hasStringFlavor(DropTargetDragEvent dtde) {
		boolean ok = false;

		if (dtde.isDataFlavorSupported(DataFlavor.stringFlavor))
			ok = true;

		return ok;
	}
	private boolean isAcceptable(DropTargetDragEvent dtde) {
		// first check to see if the drop action has
		// any interest in what we have on offer.

		int sa = dtde.getDropAction();

		if ((sa & dropAction) == 0) // no immediate interest
				return false;

		// now check to see that the DataFlavor of the dragged item is
		// one that we are interested in.
		if (!hasStringFlavor(dtde))
			return false;

		return true;
	}
	
	private static String decode33(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, length = c.length; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 71;
					break;
				case 1:
					key = 34;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 1;
					break;
				default:
					key = 36;

			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c);

	}

}

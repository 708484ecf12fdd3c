/*
 * Handles drag-and-drop on a tree by loading tree nodes into DwgBasicGBObject instances through
 * ObjectLoader.loadObject with the stored DwgSecurityManager, then letting those objects handle
 * the drag gesture, drag-over and drop. The TreeDataSource supplies the selected node when a drag
 * starts and the node under the pointer during drag-over and drop; a RowNode is resolved through
 * its parent when that parent is an ObjectLoader. Enter, exit and action-change events are
 * ignored. Exceptions in the active handlers are caught and shown through ErrorDialogs with text
 * from the resource bundle.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.graphical.component.model.TreeNodeModel;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.node.RowNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * <P>
 * Bean implementing a DnD Source with customized events
 *
 */
public class TreeDropHandler implements TreeDropListener {
	private static java.util.ResourceBundle bundle = java.util.ResourceBundle
			.getBundle(decode(""));

	private TreeDataSource model;

	private DwgSecurityManager securityManager;

	/**
	 * Creates a new TreeDropHandler.
	 *
	 * @param securityManager
	 *            DwgSecurityManager
	 * @param model
	 *            TreeDataSource
	 */
	public TreeDropHandler(DwgSecurityManager securityManager, TreeDataSource model) {
		this.securityManager = securityManager;
		this.model = model;
	}

	/**
	 * Method onDragEnter
	 *
	 * @param dtde
	 *            DropTargetDragEvent
	 */
	public void onDragEnter(DropTargetDragEvent dtde) {
	}

	/**
	 * Method onDragExit
	 *
	 * @param dte
	 *            DropTargetEvent
	 */
	public void onDragExit(DropTargetEvent dte) {
	}

	/**
	 * Method onDragGesture
	 *
	 * @param dge
	 *            DragGestureEvent
	 */
	public void onDragGesture(DragGestureEvent dge) {
		try {
			// Only a selection that is an ObjectLoader can start a drag, and it is also cast to
			// BaseTreeNode below, so it has to be both.
			if ((model.getSelection() != null) && (model.getSelection() instanceof ObjectLoader)) {
				ObjectLoader lop = (ObjectLoader) model.getSelection();
				DwgBasicGBObject sgbo = (DwgBasicGBObject) lop.loadObject(this.securityManager);
				if (sgbo != null) {
					int size = ((TreeNodeModel) ((BaseTreeNode) lop).getOwner()).getListenerCount();
					StatusIcon activelisteners = null;
					Icon lIcon = null;
					// Walks the listeners of the node's owning TreeNodeModel and takes the icon
					// from the first selected StatusIcon; when none is selected, setIconFrame
					// receives null.
					for (int i = 0; i < size; i++) {
						activelisteners = (StatusIcon) ((TreeNodeModel) ((BaseTreeNode) lop).getOwner()).getListener(i);
						if (activelisteners.isSelected()) {
							lIcon = activelisteners.resolveIcon((BaseTreeNode) lop);
							break;
						}
					}
					sgbo.setIconFrame(lIcon);
					sgbo.delegateDragGestureRecognized(dge);
				}
			}
		} catch (Exception e) {
			ErrorDialogs.showError(e, null, bundle.getString(decode("")));
		}
	}

	/**
	 * Method onDragOver
	 *
	 * @param dtde
	 *            DropTargetDragEvent
	 */
	public void onDragOver(DropTargetDragEvent dtde) {
		try {
			Point ploc = dtde.getLocation();
			Object dropacceptor = model.getObjectAt((int) ploc.getX(), (int) ploc.getY());
			// First case: over a loadable node, that node's object decides acceptance, and the
			// drag is rejected if nothing loads; either way the later checks are skipped.
			if ((dropacceptor != null) && (dropacceptor instanceof ObjectLoader)) {
				DwgBasicGBObject gbo = (DwgBasicGBObject) ((ObjectLoader) dropacceptor)
						.loadObject(this.securityManager);
				if (gbo != null) {
					gbo.delegateDragOver(dtde);
				} else {
					dtde.rejectDrag();
				}
				return;
			}
			boolean canAccept = false;
			Vector flavors = model.getFlavors();

			// Second case: the drag is accepted with its current action if it carries any flavor
			// the model lists; an empty flavor list never accepts here.
			for (int i = 0; i < flavors.size(); i++) {
				if (dtde.isDataFlavorSupported((DataFlavor) model.getFlavors().elementAt(i))) {
					canAccept = true;
					break;
				}
			}
			if (canAccept) {
				dtde.acceptDrag(dtde.getDropAction());
				return;
			}
			// Last case: an enabled RowNode defers to its parent's object when the parent is an
			// ObjectLoader; a disabled row, a row without such a parent, or any other target is
			// rejected.
			if ((dropacceptor != null) && (dropacceptor instanceof RowNode)) {
				if (((RowNode) dropacceptor).isEnabled()) {
					TreeNode parent = ((RowNode) dropacceptor).getParent();
					if ((parent != null) && (parent instanceof ObjectLoader)) {
						DwgBasicGBObject gbo = (DwgBasicGBObject) ((ObjectLoader) parent)
								.loadObject(this.securityManager);
						if (gbo != null) {
							gbo.delegateDragOver(dtde);
						} else {
							dtde.rejectDrag();
						}
						return;
					}
					dtde.rejectDrag();
					return;
				}
				dtde.rejectDrag();
				return;
			}
			dtde.rejectDrag();
		} catch (Exception e) {
			ErrorDialogs.showError(e, null, bundle.getString(decode("")));
		}
	}

	/**
	 * Method onDrop
	 *
	 * @param dtde
	 *            DropTargetDropEvent
	 */
	public void onDrop(DropTargetDropEvent dtde) {
		try {

			// Stays null when no handler object is found, and then the drop is neither accepted
			// nor completed.
			DwgBasicGBObject gbo = null;

			Point ploc = dtde.getLocation();
			Object srcObj = model.getObjectAt((int) ploc.getX(), (int) ploc.getY());
			if ((srcObj != null) && (srcObj instanceof ObjectLoader)) {
				gbo = (DwgBasicGBObject) ((ObjectLoader) srcObj).loadObject(this.securityManager);
			} else if ((srcObj != null) && (srcObj instanceof RowNode)) {
				TreeNode parent = ((RowNode) srcObj).getParent();
				if ((parent != null) && (parent instanceof ObjectLoader)) {
					gbo = (DwgBasicGBObject) ((ObjectLoader) parent).loadObject(this.securityManager);
				}
			} else {
				// Away from any node, the handler object is taken from the transferred data
				// itself, using DwgBasicGBObject.dataFlavor.
				gbo = (DwgBasicGBObject) dtde.getTransferable()
						.getTransferData(DwgBasicGBObject.dataFlavor);
			}

			if (gbo != null) {

				// findSplitFrame walks up from the drop target component and returns null when no
				// ancestor is a SnpsSplitFrame.
				SnpsSplitFrame frame = findSplitFrame(dtde.getDropTargetContext().getComponent());
				gbo.setMainFrame(frame);

				// The transfer data is read again and passed to gbo; the frame is refreshed only
				// when that data is non-null, while dropComplete(true) is reported in both cases.
				dtde.acceptDrop(dtde.getDropAction());
				final Transferable t = dtde.getTransferable();
				final Object transferData = t.getTransferData(DwgBasicGBObject.dataFlavor);
				if (transferData != null) {
					gbo.delegateDrop(transferData, dtde);

					frame.refreshCurrentObject();

				}
				dtde.dropComplete(true);
			}
		} catch (Exception e) {
			ErrorDialogs.showError(e, null, bundle.getString(decode("")));
		}
	}

	/**
	 * Method onDropActionChanged
	 *
	 * @param dtde
	 *            DropTargetDragEvent
	 */
	public void onDropActionChanged(DropTargetDragEvent dtde) {
	}

	/**
	 * Method findSplitFrame
	 *
	 * @param c
	 *            Component
	 *
	 * @return SnpsSplitFrame
	 */
	SnpsSplitFrame findSplitFrame(Component c) {

		// Starts at c's parent, so c itself is never returned.
		Container parent = c.getParent();
		while ((parent != null) && !(parent instanceof SnpsSplitFrame)) {
			parent = parent.getParent();
		}
		return (SnpsSplitFrame) parent;
	}


    // Decodes obfuscated string constants
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int k = 0;
        for (int i = 0, len = chars.length; i < len; ++i) {
            char c = chars[i];
            switch (i % 5) {
                case 0: k = 112; break;
                case 1: k = 32; break;
                case 2: k = 53; break;
                case 3: k = 76; break;
                default: k = 63;
            }
            chars[i] = (char)(c ^ k);
        }
        return new String(chars);
    }

}

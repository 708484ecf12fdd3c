/*
 * Swing action that copies a table node's table into the diagram's sub model and opens the copy in
 * an editor frame. It shows a wait cursor and restores the previous cursor in a finally block. If
 * the diagram has no drag point, it first sets one to the node's location and then passes the
 * diagram to SubModelCopier. The frame class is cached statically after first use, the diagram is
 * registered as property listener, and no permission check is made.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

public class OpenTableAction2 extends DiagramAction {
	private static final String title = SnpResEditFrame.getString(decode(""));

	/**
	 * The owner of the action
	 */
	private TableNode	owner			= null;

	static Class frameClass;

	/**
	 * Constructor of OpenTableAction2
	 * @param diag The diagram the action works on
	 * @param owner The node of the table
	 */
	public OpenTableAction2(ModelDiagram diag, TableNode owner) {
		super(title, null, diag);
		this.owner = owner;

	}

	public void actionPerformed(ActionEvent arg0) {
		// The cursor is saved before the wait cursor is shown so the finally block can restore it,
		// even when an exception or Error leaves the try block.
		Cursor oldCurs = getView().getCursor();
		 
		try {
			showWaitCursor();
			// A drag point that is already set is kept; only a missing one is filled with the
			// node's location before the copy runs.
			if (((ModelDiagram) this.getView()).getDragPoint() == null) ((ModelDiagram) this.getView()).setDragPoint(this.owner.getLocation());
			// The copier receives the source table, the diagram's sub model and the diagram, and
			// its result, not the original table, is what the frame edits.
			SnpTable tmpDwgEntity = SubModelCopier.copyTableToSubModel(((DefaultTableEntry) owner.getModel()).getTable(), ((ModelDiagram) this.getView()).getSubModel(), ((ModelDiagram) this.getView()));
			SnpsEditorDesktop tmpDesktop = (SnpsEditorDesktop) ((ModelDiagram) getView()).getParentFrame().getDesktopPane();
			ObjectVersionEditFrame parent = ((ModelDiagram) getView()).getParentFrame();
			Class frame = frameClass;
			if (frame == null) {
				try {
					frame = Class.forName(decode(""));
				} catch (ClassNotFoundException cnfe) {
					throw new NoClassDefFoundError(cnfe.getMessage());
				}
				frameClass = frame;
			}
			// The diagram, not the node, listens to the frame's property changes.
			tmpDesktop.openFrame(parent, frame, tmpDwgEntity, ModelDiagram.getKeyIcon(), false, new PropertyChangeListener[]{(ModelDiagram) this.getView()});
		} catch (Exception ex) {
			ErrorDialogs.showError(ex, getView(), SnpResEditFrame.getString(decode("")));
		}
		finally {
			getView().setCursor(oldCurs);
		}
	}

	/**
	 * Decodes the masked string constants of this class.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			// Each character is XORed with the constant for its index mod 5.
			switch (i % 5) {
				case 0:
					key = 11;
					break;
				case 1:
					key = 122;
					break;
				case 2:
					key = 122;
					break;
				case 3:
					key = 12;
					break;
				default:
					key = 101;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

/*
 * Swing action that opens an editor frame for one column of a table node in a model diagram. The
 * constructor looks up the column at the given row of the node's list model and enables the action
 * only when a permission check on that column passes. actionPerformed repeats the lookup, resolves
 * the frame class on first use and caches it in a static field, then asks the desktop to open the
 * frame with the node's property listener attached. When the action is disabled, the work is
 * handed to an OpenColumnAction for the same row, and exceptions are shown in an error dialog.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

public class EditColumnAction extends DiagramAction {

	/**
	 * Resolved once when the class loads, so every instance shares the same title.
	 */
	private static final String title = SnpResEditFrame.getString(decode(""));

	private TableNode owner;

	/**
	 * A negative row skips the permission check in the constructor and makes actionPerformed do
	 * nothing.
	 */
	private int rowIndex;

	/**
	 * Static cache of the editor frame class, filled lazily by actionPerformed and shared by all
	 * instances of this class.
	 */
	static Class frameClass;

	/**
	 * Constructor of EditColumnAction
	 * @param owner The node the column belongs to 
	 * @param row The row of the column in the node
	 */
	public EditColumnAction(TableNode owner, int row) throws java.lang.Exception {
		super(title, null, owner.getCanvas());
		this.owner = owner;
		this.rowIndex = row;
		if(this.rowIndex >= 0) {
			// The check runs on the SnpCol held by the provider, so an item that is not a
			// ColumnProvider throws ClassCastException out of the constructor.
			this.setEnabled(MethodSecurity.isAllowed(((ColumnProvider)this.owner.getListModel().getItem(this.rowIndex)).getColumn(), decode("")));
		}
	}

	public void actionPerformed(ActionEvent e) {
		if(rowIndex >= 0) {
			try {
				if(this.isEnabled()) {
					ColumnProvider col = (ColumnProvider)owner.getListModel().getItem(rowIndex);
					// A null item ends the action quietly, with no frame and no error dialog.
					if(col == null) {
						return;
					}
					SnpCol tmpDwgEntity = col.getColumn();
					SnpsEditorDesktop tmpDesktop = (SnpsEditorDesktop) ((ModelDiagram) getView()).getParentFrame().getDesktopPane();
					ObjectVersionEditFrame parent = ((ModelDiagram) getView()).getParentFrame();
					Class frame = frameClass;
					if(frame == null) {
						try {
							frame = Class.forName(decode(""));
						} catch(ClassNotFoundException cnfe) {
							// NoClassDefFoundError is an Error, so it passes the catch(Exception)
							// below and is not shown in the dialog.
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
						frameClass = frame;
					}
					tmpDesktop.openFrame(parent, frame, tmpDwgEntity, ModelDiagram.getTableIcon(), false, new PropertyChangeListener[]{owner.getPropertyListener()});
					if(ModelDiagram.controlFlag == 0) {
						return;
					}
				}
				// Reached when the action is disabled or when ModelDiagram.controlFlag is nonzero
				// after a frame was opened.
				OpenColumnAction tmpAction = new OpenColumnAction(owner, rowIndex);
				tmpAction.actionPerformed(e);
			} catch(Exception ex) {
				ErrorDialogs.showError(ex, owner, SnpResEditFrame.getString(decode("")));
			}
		}
	}

	/**
	 * Decodes the masked string constants of this class.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for(int i = 0; i < length; i++) {
			int key;
			// Each character is XORed with one of five constants picked by its index mod 5, so
			// index 7 uses the case-2 constant; applying the method twice returns the input.
			switch(i % 5) {
				case 0:
					key = 1;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 61;
					break;
				case 3:
					key = 116;
					break;
				default:
					key = 8;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}

/*
 * Swing action that opens an editor frame for every column currently selected in a table node. For
 * each selected index it copies the column through SubModelCopier into the node's table and opens
 * the copy on the desktop with the node's property listener. The frame class is resolved once and
 * cached in a static field. A failure on one column is reported with that column's label, and the
 * loop goes on to the next selection.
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

public class OpenColumnAction2 extends DiagramAction {
	private static final String title = SnpResEditFrame.getString(decode(""));

	private TableNode owner;

	/**
	 * Cache of the frame class for this action only; the other actions keep their own static
	 * field.
	 */
	static Class frameClass;

	/**
	 * Constructor of OpenColumnAction2
	 * @param owner The node the columns belong to
	 */
	public OpenColumnAction2(TableNode owner) {
		// No permission check is made here, so the enabled state is whatever DiagramAction sets.
		super(title, null, owner.getCanvas());
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		int[] tmpSelected = owner.getSelectedItemIndices();
		// A null index array means nothing is selected, and nothing is opened.
		if(tmpSelected == null) {
			return;
		}
		// with the control flag set, the first row is handled before the bounds check
		for(int i = 0; (i == 0 && ModelDiagram.controlFlag != 0) || i < tmpSelected.length; i++) {
			try {
				// The frame edits the copy returned by copyColumn, not the column held in the list
				// model; the target table comes from the node's DefaultTableEntry model.
				SnpCol tmpDwgEntity = SubModelCopier.copyColumn(((ColumnProvider)owner.getListModel().getItem(tmpSelected[i])).getColumn(), ((DefaultTableEntry)owner.getModel()).getTable());

				SnpsEditorDesktop tmpDesktop = (SnpsEditorDesktop) ((ModelDiagram) getView()).getParentFrame().getDesktopPane();
				ObjectVersionEditFrame parent = ((ModelDiagram) getView()).getParentFrame();
				Class frame = frameClass;
				if(frame == null) {
					try {
						frame = Class.forName(decode(""));
					} catch(ClassNotFoundException cnfe) {
						// As an Error this escapes the per-column catch, so a missing frame class
						// stops the whole loop instead of being reported per column.
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					frameClass = frame;
				}
				tmpDesktop.openFrame(parent, frame, tmpDwgEntity, ModelDiagram.getTableIcon(), false, new PropertyChangeListener[]{owner.getPropertyListener()});
			} catch(Exception ex) {
				// The item's label is appended so the user can see which column failed; it is read
				// again through getItem with the same index.
				ErrorDialogs.showError(ex, owner, SnpResEditFrame.getString(decode("")) + " " + owner.getListModel().getItem(tmpSelected[i]).getLabel());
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
			// Same XOR scheme as the other actions, with this class's own five constants chosen by
			// index mod 5.
			switch(i % 5) {
				case 0:
					key = 17;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 1;
					break;
				default:
					key = 40;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}

/*
 * Carries out the unlock-objects dialog's confirm: it deletes each lock the user flagged in the
 * locked-objects table, commits the repository database connection, and then, while frames are
 * pending, closes their edit frames, saving those flagged to save. Both tables are read through
 * their models, whose rows are item objects holding the user's choices. Any exception from a
 * delete, the commit or a frame call is rethrown wrapped in SnpsRuntimeException, which ends the
 * work at that row.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.jtable.impl.SimpleListenedTableModel;
import com.torrorix.graphical.component.jtable.impl.ListenedTableModel;
import com.torrorix.graphical.frame.module.FrameManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

final class ConfirmCloseListener2 implements ActionListener {

	final UnlockObjectsDialog owner;

	ConfirmCloseListener2(UnlockObjectsDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.setVisible(false);
		// The dialog is hidden and defaultMode set to 0 before any work starts, so a later failure
		// still leaves it hidden in this state.
		owner.defaultMode = 0;
		List listPotentialModifiedObjects =
			((ListenedTableModel) owner.getLockedTable().getModel()).getRows();
		try {
			for (Iterator it = listPotentialModifiedObjects.iterator(); it.hasNext();) {
				com
						.torrorix
						.graphical
						.component
						.jtable
						.impl
						.DwgLockedObjectsBrowserJTableModel$Item
					item =
						(com
								.torrorix
								.graphical
								.component
								.jtable
								.impl
								.DwgLockedObjectsBrowserJTableModel$Item)
								it.next();
				if (item.getToUnlock())
					((DwgObject) item.getLock()).delete(false, false, false);
			}
			// The commit runs once after the loop, so all flagged deletes are committed together,
			// and an exception in any delete skips the commit.
			owner.repositoryConnection.getConnectConnection().getdBConnection().commit();
		} catch (Exception e1) {
			throw new com.torrorix.tools.core.exception.SnpsRuntimeException(e1);
		}
		if (FrameManager.pendingFrames.size() > 0) {
			for (Iterator it =
					((SimpleListenedTableModel) owner.getObjectsTable().getModel())
							.getRows()
							.iterator(); it.hasNext();) {
				com
						.torrorix
						.graphical
						.component
						.jtable
						.impl
						.DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item
					item =
						(com
								.torrorix
								.graphical
								.component
								.jtable
								.impl
								.DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item) it
								.next();
				try {
					// Each frame is made read-only first; confirmClose runs only for rows flagged
					// to save, and setClosed then receives that same flag.
					item.getEditFrame().setReadOnly(true);
					if (item.getToSave())
						item.getEditFrame().confirmClose();
					item.getEditFrame().setClosed(item.getToSave());
				} catch (Exception e1) {
					throw new com.torrorix.tools.core.exception.SnpsRuntimeException(e1);
				}
			}
		}

	}

}

/*
 * Clears every choice in the unlock-objects dialog: each locked-object row gets its to-unlock flag
 * set to false and, while frames are pending, each object-to-save row gets its to-save flag set to
 * false. Each table is repainted after its loop so the cleared flags are drawn. Any exception from
 * a setter is rethrown as SnpsRuntimeException and stops that loop, leaving the earlier rows
 * already changed.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.jtable.impl.ListenedTableModel;
import com.torrorix.graphical.component.jtable.impl.SimpleListenedTableModel;
import com.torrorix.graphical.frame.module.FrameManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

final class UnlockAllListener implements ActionListener {

	final UnlockObjectsDialog owner;

	UnlockAllListener(UnlockObjectsDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		for (Iterator it = ((ListenedTableModel) owner.getLockedTable().getModel())
				.getRows()
				.iterator(); it.hasNext();) {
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
			try {
				item.setToUnlock(new Boolean(false));
			} catch (Exception e1) {
				throw new com.torrorix.tools.core.exception.SnpsRuntimeException(e1);
			}
		}
		owner.getLockedTable().repaint();
		// The objects-to-save table is only reset while FrameManager.pendingFrames is non-empty,
		// matching the test the confirm listener uses before it closes frames.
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
								.DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item)
								it.next();
				try {
					item.setToSave(new Boolean(false));
				} catch (Exception e1) {
					throw new com.torrorix.tools.core.exception.SnpsRuntimeException(e1);
				}
			}
			owner.getObjectsTable().repaint();
		}

	}

}

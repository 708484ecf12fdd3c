/*
 * When the script frame's internal frame closes, this clears its state and resets its layout, then
 * disposes its left and right docking holders in that order.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import com.torrorix.graphical.frame.DockingUtils;

final class ResetCloseAdapter extends InternalFrameAdapter {
	final MaximizableScriptFrame owner;

	ResetCloseAdapter(MaximizableScriptFrame f) {
		owner = f;
	}

	public void internalFrameClosed(InternalFrameEvent event) {
		owner.clearState();
		owner.resetLayout();
		DockingUtils.disposeDockable(owner.getLeftHolder());
		DockingUtils.disposeDockable(owner.getRightHolder());
	}

}

/*
 * Releases the owning script frame's frame queue when the internal frame this adapter listens to
 * has closed.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class FrameQueueCloseAdapter extends InternalFrameAdapter {
	final MaximizableScriptFrame owner;

	FrameQueueCloseAdapter(MaximizableScriptFrame f) {
		owner = f;
	}

	public void internalFrameClosed(InternalFrameEvent event) {
		owner.frameQueue.release();
	}

}

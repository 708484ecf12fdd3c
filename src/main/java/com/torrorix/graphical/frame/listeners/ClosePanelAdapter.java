/*
 * Releases the package editor's resources when its internal frame has closed, and then disposes
 * the docking holder that contained it.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import com.torrorix.graphical.frame.DockingUtils;

final class ClosePanelAdapter extends InternalFrameAdapter {
	final PackageEditorFrame owner;

	ClosePanelAdapter(PackageEditorFrame f) {
		owner = f;
	}

	public void internalFrameClosed(InternalFrameEvent event) {
		owner.releaseResources();
		DockingUtils.disposeDockable(owner.getDockingHolder());
	}

}

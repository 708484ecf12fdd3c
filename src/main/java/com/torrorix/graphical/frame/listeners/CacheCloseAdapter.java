/*
 * Clears the cache manager of the owning script frame once the internal frame it is registered on
 * reports that it has closed.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class CacheCloseAdapter extends InternalFrameAdapter {
	final MaximizableScriptFrame owner;

	CacheCloseAdapter(MaximizableScriptFrame f) {
		owner = f;
	}

	public void internalFrameClosed(final InternalFrameEvent e) {
		owner.getTheCacheManager().clear();
	}

}

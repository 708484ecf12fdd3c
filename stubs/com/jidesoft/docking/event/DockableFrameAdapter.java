// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.docking.event;

/** Empty DockableFrameListener to extend. */
public abstract class DockableFrameAdapter implements DockableFrameListener {
	public void dockableFrameShown(DockableFrameEvent event) {
	}

	public void dockableFrameHidden(DockableFrameEvent event) {
	}

	public void dockableFrameRemoved(DockableFrameEvent event) {
	}

	public void dockableFrameDocked(DockableFrameEvent event) {
	}

	public void dockableFrameActivated(DockableFrameEvent event) {
	}

	public void dockableFrameFloating(DockableFrameEvent event) {
	}

	public void dockableFrameMaximized(DockableFrameEvent event) {
	}

	public void dockableFrameAutohideShowing(DockableFrameEvent event) {
	}
}

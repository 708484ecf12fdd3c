// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.docking.event;

import java.util.EventListener;

public interface DockableFrameListener extends EventListener {
	void dockableFrameShown(DockableFrameEvent event);

	void dockableFrameHidden(DockableFrameEvent event);

	void dockableFrameRemoved(DockableFrameEvent event);

	void dockableFrameDocked(DockableFrameEvent event);

	void dockableFrameActivated(DockableFrameEvent event);

	void dockableFrameFloating(DockableFrameEvent event);

	void dockableFrameMaximized(DockableFrameEvent event);

	void dockableFrameAutohideShowing(DockableFrameEvent event);
}

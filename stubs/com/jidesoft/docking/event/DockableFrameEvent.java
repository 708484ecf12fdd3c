// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.docking.event;

import com.jidesoft.docking.DockableFrame;

import java.awt.AWTEvent;

public class DockableFrameEvent extends AWTEvent {
	public static final int DOCKABLE_FRAME_SHOWN = 5001;
	public static final int DOCKABLE_FRAME_HIDDEN = 5002;
	public static final int DOCKABLE_FRAME_REMOVED = 5003;
	public static final int DOCKABLE_FRAME_DOCKED = 5004;
	public static final int DOCKABLE_FRAME_ACTIVATED = 5005;
	public static final int DOCKABLE_FRAME_FLOATING = 5006;
	public static final int DOCKABLE_FRAME_MAXIMIZED = 5007;
	public static final int DOCKABLE_FRAME_AUTOHIDE_SHOWING = 5008;

	public DockableFrameEvent(DockableFrame source, int id) {
		super(source, id);
	}
}

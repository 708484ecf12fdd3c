/*
 * A GridEvent carrying an integer mode code and an optional name, both fixed at construction.
 */
package com.torrorix.graphical.designer.flow.toolbar;

import com.torrorix.graphical.event.GridEvent;

/**
 * Event of the package diagram tool bar: the edit mode chosen (its code in getMode(), and for a
 * tool of the tool bar, its name in getModeName()).
 */
public class ToolModeEvent extends GridEvent {

	private int mode;

	private String modeName;

	public ToolModeEvent(Object source, int mode) {
		// The name is left null, so getModeName() returns null for events built this way.
		this(source, mode, null);
	}

	public ToolModeEvent(Object source, int mode, String modeName) {
		super(source);
		this.mode = mode;
		this.modeName = modeName;
	}

	public int getMode() {
		return mode;
	}

	public String getModeName() {
		return modeName;
	}
}

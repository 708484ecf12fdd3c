// Stand-in for JIDE Docking Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.docking;

/** Where a frame is placed when first shown: side (DOCK_SIDE_...), index among the frames there, mode. */
public class DockContext {
	public static final int DOCK_SIDE_NORTH = 1;
	public static final int DOCK_SIDE_SOUTH = 2;
	public static final int DOCK_SIDE_EAST = 4;
	public static final int DOCK_SIDE_WEST = 8;

	public static final int STATE_HIDDEN = 1;
	public static final int STATE_FRAMEDOCKED = 2;

	private int initSide = DOCK_SIDE_WEST;
	private int initIndex;
	private int initMode = STATE_FRAMEDOCKED;

	public int getInitSide() {
		return initSide;
	}

	public void setInitSide(int initSide) {
		this.initSide = initSide;
	}

	public int getInitIndex() {
		return initIndex;
	}

	public void setInitIndex(int initIndex) {
		this.initIndex = initIndex;
	}

	public int getInitMode() {
		return initMode;
	}

	public void setInitMode(int initMode) {
		this.initMode = initMode;
	}
}

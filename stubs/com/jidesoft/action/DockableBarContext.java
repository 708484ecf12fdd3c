// Stand-in for JIDE Action Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.action;

/** Where a bar is placed when first shown: side, row index, position in the row, mode. */
public class DockableBarContext {
	public static final int STATE_HORI_DOCKED = 2;

	private int initSide = javax.swing.SwingConstants.NORTH;
	private int initIndex;
	private int initSideSubindex;
	private int initMode = STATE_HORI_DOCKED;

	public void setInitSide(int initSide) {
		this.initSide = initSide;
	}

	public void setInitIndex(int initIndex) {
		this.initIndex = initIndex;
	}

	public void setInitSideSubindex(int initSideSubindex) {
		this.initSideSubindex = initSideSubindex;
	}

	public void setInitMode(int initMode) {
		this.initMode = initMode;
	}
}

/*
 * Passes its source and integer action code to ToolActionEvent.
 */
package com.torrorix.graphical.floortabs;

import com.torrorix.graphical.designer.flow.toolbar.ToolActionEvent;

/**
 * Action sent by the tool bar and the popup menu of the package diagram.
 */
public class FrameCommand extends ToolActionEvent {

	/**
	 * Both public static flags are shared by every instance and start false.
	 */
	public static boolean debugFlag;

	public static boolean fallThrough;

	public FrameCommand(Object source, int action) {
		super(source, action);
	}
}

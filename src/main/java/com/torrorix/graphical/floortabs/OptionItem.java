/*
 * Passes the source, the integer mode and, in its second constructor, a name to ToolModeEvent. The
 * first constructor leaves the name to the superclass.
 */
package com.torrorix.graphical.floortabs;

import com.torrorix.graphical.designer.flow.toolbar.ToolModeEvent;

/**
 * Edit mode sent by the tool bar and the popup menu of the package diagram; the tools of the
 * tool bar carry their name.
 */
public class OptionItem extends ToolModeEvent {

	public OptionItem(Object source, int mode) {
		super(source, mode);
	}

	public OptionItem(Object source, int mode, String name) {
		super(source, mode, name);
	}
}

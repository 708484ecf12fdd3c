/*
 * A GridEvent carrying an integer action code that is fixed at construction and has no setter.
 */
package com.torrorix.graphical.designer.flow.toolbar;

import com.torrorix.graphical.event.GridEvent;

/**
 * Event of the package diagram tool bar: an action to run on the diagram (its code in getAction()).
 */
public class ToolActionEvent extends GridEvent {

	private int action;

	public ToolActionEvent(Object source, int action) {
		super(source);
		this.action = action;
	}

	public int getAction() {
		return action;
	}
}

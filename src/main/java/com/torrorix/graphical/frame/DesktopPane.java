/*
 * Keeps one optional component on the frame content layer, sized to the full desktop.
 */
package com.torrorix.graphical.frame;

import java.awt.Component;

import javax.swing.JLayeredPane;

/**
 * Editor desktop whose background is filled by one component (the table explorer of the
 * Operator), kept at the size of the desktop.
 */
public class DesktopPane extends SnpsEditorDesktop {

	private Component fillComponent = null;

	public DesktopPane() {
		super();
		addComponentListener(new FrameResizeListener(this));
		addComponentListener(new FrameMoveListener(this));
	}

	public void setFillComponent(Component component) {
		// The previous component is removed first, so at most one fill component is ever added;
		// passing null only removes it.
		if (fillComponent != null)
			remove(fillComponent);
		fillComponent = component;
		if (component != null)
			add(component, JLayeredPane.FRAME_CONTENT_LAYER);
		// The new component is given its bounds at once instead of waiting for the next resize.
		onLayoutChanged(this);
	}

	/**
	 * Sets the component to (0, 0, width, height) and validates it; with no component it does
	 * nothing.
	 */
	static void onLayoutChanged(DesktopPane owner) {
		if (owner.fillComponent != null) {
			owner.fillComponent.setBounds(0, 0, owner.getWidth(), owner.getHeight());
			owner.fillComponent.validate();
		}
	}
}

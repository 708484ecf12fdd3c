/*
 * Attached to each frame of a DropDesktopPane; when a frame closes it detaches itself, removes the
 * frame from the list framesOf returns and selects the frame now last in that list.
 */
package com.torrorix.tools.swing;

import java.beans.PropertyVetoException;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Forgets a frame of a DropDesktopPane once closed, and selects the last frame left.
 */
class FrameClosedSelectListener extends InternalFrameAdapter {

	private final DropDesktopPane pane;

	FrameClosedSelectListener(DropDesktopPane pane) {
		this.pane = pane;
	}

	public void internalFrameClosed(InternalFrameEvent e) {
		JInternalFrame frame = e.getInternalFrame();
		frame.removeInternalFrameListener(this);
		List frames = DropDesktopPane.framesOf(pane);
		frames.remove(frame);
		if (!frames.isEmpty()) {
			JInternalFrame last = (JInternalFrame) frames.get(frames.size() - 1);
			try {
				last.setSelected(true);
			} catch (PropertyVetoException ex) {
			}
		}
	}
}

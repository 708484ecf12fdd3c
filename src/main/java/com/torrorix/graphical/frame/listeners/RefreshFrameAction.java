/*
 * Reloads the ModelEditFrame's table on any action; an exception from the reload goes to
 * ModelEditFrame.handleError instead of propagating to the event thread.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshFrameAction implements ActionListener {
	RefreshFrameAction(ModelEditFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try { ($frame).reloadTable(); } catch (Exception e1) {
			ModelEditFrame.handleError(($frame), e1);
		}
	}

	final ModelEditFrame $frame;
}

/*
 * Disposes the internal frame given at construction when its action fires, serving as the close
 * button of a request window.
 */
package com.torrorix.graphical.contextlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

final class DisposeFrameListener implements ActionListener {
	
	final WsRequestAction owner;
	
	private final JInternalFrame frame;
	
	DisposeFrameListener(WsRequestAction p, JInternalFrame f) {
		owner = p;
		frame = f;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.dispose();
	}
}

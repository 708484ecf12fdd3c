/*
 * Runs on its own daemon thread, posting ten moves alternately eight pixels right and left of the
 * starting spot to the event thread, 30 ms apart, then always posting a move back to the start,
 * even when interrupted.
 */
package com.torrorix.tools.swing;

import java.awt.Component;
import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Shakes a window from side to side for a moment, to draw the eye, then puts it back.
 */
public class WindowShaker extends Thread {

	private static final int MOVES = 10;
	private static final int DISTANCE = 8;
	private static final long PAUSE = 30;

	private final Component window;

	public WindowShaker(Component window) {
		super();
		this.window = window;
		setDaemon(true);
	}

	public void run() {
		if (window == null)
			return;
		// The start is read before shaking, so the final move returns there whatever the moves
		// did.
		final Point origin = window.getLocation();
		try {
			for (int i = 0; i < MOVES; i++) {
				final int dx = (i % 2 == 0) ? DISTANCE : -DISTANCE;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						window.setLocation(origin.x + dx, origin.y);
					}
				});
				sleep(PAUSE);
			}
		} catch (InterruptedException e) {
			// stops shaking
		} finally {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					window.setLocation(origin);
				}
			});
		}
	}
}

/*
 * An internal frame that can track other internal frames and closes all of them when a watched
 * vetoable change on itself moves to true. It listens to its own vetoable changes from
 * construction. trackFrame and untrackFrame maintain a lazily created set and attach or detach a
 * shared FrameClosedRemoveListener on each child. A child that refuses to close throws
 * PropertyVetoException out of vetoableChange, which vetoes this frame's change as well.
 */
package com.torrorix.tools.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameListener;

public class TrackingInternalFrame extends JInternalFrame implements VetoableChangeListener {

	private Set trackedFrames;

	private InternalFrameListener frameListener = new FrameClosedRemoveListener(this);

    public static boolean instrumented = false;

	public TrackingInternalFrame() {
		this(null);
	}

	public TrackingInternalFrame(String title) {
		this(title, false);
	}

	public TrackingInternalFrame(String title, boolean resizable) {
		this(title, resizable, false);
	}

	public TrackingInternalFrame(String title, boolean resizable, boolean closable) {
		this(title, resizable, closable, false);
	}

	public TrackingInternalFrame(String title, boolean resizable, boolean closable, boolean maximizable) {
		this(title, resizable, closable, maximizable, false);
	}

	public TrackingInternalFrame(String title, boolean resizable,
			boolean closable, boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);

		this.addVetoableChangeListener(this);
	}

	public void trackFrame(JInternalFrame child) {
		if (this.trackedFrames == null) {
			this.trackedFrames = new HashSet();
		}
		// HashSet.add returns false for a frame that is already tracked, so the listener is
		// attached once per frame.
		if (this.trackedFrames.add(child)) {
			child.addInternalFrameListener(this.frameListener);
		}
	}

	public void untrackFrame(JInternalFrame child) {
		if (this.trackedFrames == null) {
			return;
		}
		if (this.trackedFrames.remove(child)) {
			child.removeInternalFrameListener(this.frameListener);
		}
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {

		// Only changes fired by this frame for the property named by decodeText get past this
		// check.
		if (!(event.getSource() == this && event.getPropertyName().equals(decodeText("")))) {
			return;
		}

		if (!event.getNewValue().equals(Boolean.TRUE)) {
			return;
		}

		if (this.trackedFrames == null) {
			return;
		}

		for (Iterator e = this.trackedFrames.iterator(); e.hasNext();) {
			JInternalFrame currentFrame = (JInternalFrame) e.next();
			// Frames earlier in the iteration stay closed if a later one vetoes.
			currentFrame.setClosed(true);
		}
	}

	/**
	 * Returns null until the first trackFrame call; after that it returns an array, which is empty
	 * once every frame is untracked.
	 */
	public JInternalFrame[] getTrackedFrames() {
		if (this.trackedFrames == null) {
			return null;
		}

		return (JInternalFrame[]) this.trackedFrames.toArray(new JInternalFrame[this.trackedFrames.size()]);
	}

	public int getTrackedFrameCount() {
		return (this.trackedFrames != null ? this.trackedFrames.size() : 0);
	}

	private static String decodeText(final String toDecode) {
		final char[] chars = toDecode.toCharArray();
		final int charsLength = chars.length;

		for (int i1 = 0; i1 < charsLength; i1++) {
			int i2;

			switch (i1 % 5) {
				case 0:
					i2 = 0x37;
					break;

				case 1:
					i2 = 0x12;
					break;

				case 2:
					i2 = 0x5e;
					break;

				case 3:
					i2 = 0x79;
					break;

				default:
					i2 = 0x5e;
					break;
			}
			chars[i1] = (char) (chars[i1] ^ i2);
		}
		return (new String(chars));
	}
}

/*
 * Hides internal frames instead of letting a vetoable property change go through, and remembers
 * their bounds so they can be shown again. register stores a frame's current bounds and makes this
 * manager a vetoable change and component listener of the frame. If a frame's property named by
 * decodeString's result is about to become TRUE, vetoableChange saves the bounds, hides and
 * deselects the frame, shrinks it to zero size, fires INTERNAL_FRAME_CLOSED through the desktop
 * and vetoes the change. restore shows a registered frame again at its saved bounds.
 */
package com.torrorix.graphical.desktop;

import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;

public class InternalFrameStateManager implements VetoableChangeListener, ComponentListener {

    /**
     * Maps each frame to its last saved Rectangle; a frame is in this map exactly when it has been
     * registered.
     */
    protected Map savedBounds;
    final GraphicalDesktopPane desktop;

public InternalFrameStateManager(GraphicalDesktopPane desktop) {
        super();
        this.desktop = desktop;
        savedBounds = new HashMap ();
}

public void register (JInternalFrame frame) {
        savedBounds.put (frame, frame.getBounds ());
        frame.addVetoableChangeListener (this);
        frame.addComponentListener (this);
}


public void restore (JInternalFrame frame) {
        if (savedBounds.containsKey (frame)) {
            // Only registered frames are restored. A veto on selection is ignored, and the bounds
            // are applied after the frame is visible and selected.
            frame.setVisible (true);
            try {
                frame.setSelected (true);
            }
            catch (PropertyVetoException pe) {
            }
            frame.setBounds ((Rectangle) savedBounds.get (frame));

        }
}


public void close (JInternalFrame frame) {
        if (savedBounds.containsKey (frame)) {

            try {
                // A PropertyVetoException from setClosed is caught and ignored, so the caller gets
                // no sign of a veto.
                frame.setClosed (true);
            } catch (PropertyVetoException pe) {};
        }
}

public void vetoableChange (PropertyChangeEvent evt) throws PropertyVetoException {
        if (evt.getPropertyName ().equals (decodeString ("")) && evt.getNewValue ().equals (Boolean.TRUE)) {

            JInternalFrame frame = (JInternalFrame) evt.getSource ();
            // The bounds are saved before the frame is shrunk to 0×0, so restore can put back its
            // real size and position.
            savedBounds.put (frame, frame.getBounds ());
            frame.setVisible (false);
            try {
                frame.setSelected (false);
            } catch (PropertyVetoException pe) {};
            frame.setBounds (0, 0, 0, 0);

            desktop.fireInternalFrameEvent (new InternalFrameEvent ((JInternalFrame) evt.getSource (), InternalFrameEvent.INTERNAL_FRAME_CLOSED));
            // Throwing the veto stops the property from changing.
            throw new PropertyVetoException ("", evt);

        }
}

public void componentResized (ComponentEvent e) {
}

public void componentHidden (ComponentEvent e) {
}

public void componentMoved (ComponentEvent e) {
}

public void componentShown (ComponentEvent e) {
}

	//------------------------------------------------------------- string decoder

	private static String decodeString(String p_value) {
		char[] chars = p_value.toCharArray();
		// Same scheme as the decoder in GestureMouseHandler, with a different set of five XOR
		// values picked by index mod 5.
		int    nbr   = chars.length;

		for (int i = 0; i < nbr; i++)
			chars[i] ^= (i % 5 == 0)
				? 0x1f
				: (i % 5 == 1) ? 0x70 : (i % 5 == 2) ? 0x4d : (i % 5 == 3) ? 0x42 : 0x44;

		return (new String(chars));
	}
}

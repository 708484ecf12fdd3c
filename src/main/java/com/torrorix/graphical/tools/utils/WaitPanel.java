package com.torrorix.graphical.tools.utils;

import com.torrorix.res.GUIToolsResource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A transparent panel showing the wait cursor over a target component, with
 * an optional message that is revealed immediately or after a delay.
 * 
 * 
 * @see com.torrorix.graphical.tools.utils.WaitPanelTimerListener
 * @see com.torrorix.graphical.tools.utils.GlassPaneMouseAdapter
 */
class WaitPanel extends JPanel {

    /** The target component. */
    private Component target;

    /** A panel included to hold the message. */
    private JPanel messagePanel;

    /** Optional timer to show the message only if the delay has been met. */
    private Timer timer;
    
	/** Cached class used to load the message icon. */
	static Class  resourceClass;

    /**
     * Creates a {@link WaitPanel} with the indicated target and time delay.
     * With a non-negative delay a hidden message panel is prepared; it is
     * shown at once for a delay of zero, otherwise when the timer fires while
     * this {@link WaitPanel} is still visible.
     *
     * @param   holds    the target component.
     * @param   timed    the number of milliseconds to wait before
     *                   displaying the message; negative for no message.
     */
    public WaitPanel(final Component holds,
                     final int timed) {
        super();
        target = holds;
        if (timed >= 0) {
            messagePanel = new JPanel();
            messagePanel.setLayout(new BorderLayout());
            messagePanel.setBackground(Color.WHITE);

            String key = decode("");
            String message = GUIToolsResource.getString(key);
            
            JLabel label = new JLabel(message);
            label.setIconTextGap(5);
            label.setBorder(BorderFactory.createEmptyBorder(8, 12, 8, 12));
            Class  class1 = resourceClass;
            if (class1 == null) {
                try {
                    class1 = resourceClass = Class.forName(decode(""));
                } catch (ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
            }
            key = decode("");
            ImageIcon icon = new ImageIcon(class1.getResource(key));
            label.setIcon(icon);

            key = decode("");
            messagePanel.add(label, key);

            add(messagePanel, new GridBagConstraints());
            messagePanel.setVisible(false);

        }

        setOpaque(false);
        setLayout(new GridBagLayout());
        setCursor(GlassPaneFocusUtils.waitCursor);

        addMouseListener(new GlassPaneMouseAdapter(this));

        if (timed >= 0) {
            if (timed == 0) {
                showMessage();
                if (SnpsSwingUtilities.state == 0) {
                    return;
                }
            }
            timer = new Timer(timed, new WaitPanelTimerListener(this));
            timer.start();
        }

    }

    /**
     * Reveal the message in this {@link WaitPanel} by making the message
     * panel visible.
     */
    private void showMessage() {
        messagePanel.setVisible(true);
    }

    /**
     * Gives the target {@link Component}, which might be <code>null</code>.
     *
     * @return the target's {@link Component}.
     */
    public Component getTarget() {
        return target;
    }

    /**
     * For access by {@link WaitPanelTimerListener}.
     *
     * @param   pane    the {@link WaitPanel} to reveal.
     */
    static void revealMessage(final WaitPanel pane) {
        pane.showMessage();
    }

    /**
     * For access by {@link WaitPanelTimerListener}.
     *
     * @param   pane    the pane whose timer is wanted.
     *
     * @return  the timer of the indicated pane, or <code>null</code>.
     */
    static Timer getTimer(final WaitPanel pane) {
        return pane.timer;
    }
    
	/**
	 * Decodes an obfuscated string.
	 */
	private static String decode(String s) {
		char byte0 = '%';
		char byte1 = '\r';
		char byte2 = '\021';
		char byte4 = 'P';
		char fd = 'C';
		char array[] = s.toCharArray();
		for(int i = 0; i < array.length; i++)
			switch(i % 5) {
			case 0:
				array[i] ^= fd;
				break;
			case 1:
				array[i] ^= byte1;
				break;
			case 2:
				array[i] ^= byte2;
				break;
			case 3:
				array[i] ^= byte4;
				break;
			default:
				array[i] ^= byte0;
				break;
			}
		return new String(array);
	}

}

package com.torrorix.graphical.tools.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener implementation for the {@link WaitPanel} timers. This class reveals
 * the message on the {@link WaitPanel} once the delay period of the timer has
 * elapsed.
 * 
 * 
 * @see WaitPanel
 */
final class WaitPanelTimerListener implements ActionListener {

    /** The {@link WaitPanel} to update upon completion of the timer. */
    final WaitPanel waitPanel;

    /**
     * Create a {@link WaitPanelTimerListener} for the indicated {@link WaitPanel}
     * 
     * @param    holder     the {@link WaitPanel} to reveal
     */
    WaitPanelTimerListener(final WaitPanel holder) {
        super();
        waitPanel = holder;
    }

    /**
     * Process a tick of the timer for a {@link WaitPanel}.
     * If the {@link WaitPanel} is still visible, then reveal the
     * message to the user. The timer is stopped in any case.
     *
     * @param   time     the {@link ActionEvent} representing the tick of the timer.
     */
    public void actionPerformed(final ActionEvent time) {
        if (waitPanel.isVisible()) {
            WaitPanel.revealMessage(waitPanel);
        }
        WaitPanel.getTimer(waitPanel).stop();
    }

}

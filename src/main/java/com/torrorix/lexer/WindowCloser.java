/*
 * Closing the window stops the loop of the Game that MainFrame.getGame returns for the host frame;
 * the window itself is not disposed here.
 */
package com.torrorix.lexer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloser extends WindowAdapter
{
    final MainFrame   host;

    WindowCloser(MainFrame host)
    {
        super();
        this.host = host;
    }

    public void windowClosing(final WindowEvent event)
    {
        super.windowClosing(event);
        MainFrame.getGame(this.host).stopLoop();
    }
}

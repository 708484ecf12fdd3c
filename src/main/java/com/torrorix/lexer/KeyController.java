package com.torrorix.lexer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyController extends KeyAdapter
{
    Game g;

    KeyController(Game parent)
    {
        g = parent;
    }

    public void keyPressed(KeyEvent e)
    {
        boolean w = Mover.loopFlag;
        // with the flag set, each case falls through to the next one
        switch ( e.getKeyCode() )
        {
            // Directions are coded as up 1, down 2, left 3 and right 4.
            case KeyEvent.VK_LEFT :
                g.state.pacman.wantedDirection = 3;
                if ( !w ) return;
            case KeyEvent.VK_RIGHT :
                g.state.pacman.wantedDirection = 4;
                if ( !w ) return;
            case KeyEvent.VK_UP :
                g.state.pacman.wantedDirection = 1;
                if ( !w ) return;
            case KeyEvent.VK_DOWN :
                g.state.pacman.wantedDirection = 2;
                if ( !w ) return;
            case KeyEvent.VK_N :
                g.state.startDelay = 7;
                g.board.showStatus = false;
                if ( !w ) return;
            // P toggles a delay of 8. When the delay is already 8, the value stashed in score is
            // put back; otherwise the current delay is stashed in score and 8 is set. A delay of 2
            // ignores the key.
            case KeyEvent.VK_P :
                if ( g.state.startDelay == 2
                    && !w )
                {
                    return;
                }
                if ( g.state.startDelay == 8 )
                {
                    g.state.startDelay = g.state.score;
                    g.board.showStatus = false;
                    g.board.fullRepaint = true;
                    if ( !w ) return;
                }
                g.state.score = g.state.startDelay;
                g.state.startDelay = 8;
                if ( !w ) return;
            case KeyEvent.VK_A :
                // A sets the delay to 10 and clears the fruit count without touching scared mode.
                g.state.startDelay = 10;
                g.state.fruitCount = 0;
                if ( !w ) return;
                g.toggleScared();
                return;
            case KeyEvent.VK_I :
                g.toggleScared();
                return;
                default :
                    return;
        }
    }
}

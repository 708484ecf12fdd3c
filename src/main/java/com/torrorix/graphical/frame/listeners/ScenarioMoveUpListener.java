/*
 * Moves the scenario frame's selection up through its static accessor on each action. A
 * SnpsSimpleMessageException is sent to accessLogError instead of leaving actionPerformed, so
 * later events are still handled after a failed move.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScenarioMoveUpListener implements ActionListener 
{

    ScenarioMoveUpListener( ScenarioEditFrame aContainer ){   controller = aContainer;    }

    public void actionPerformed(ActionEvent arg){
        try
        {
            ScenarioEditFrame.accessMoveSelectionUp(controller);
        } catch ( SnpsSimpleMessageException snpsSimpleMessageException ) { ScenarioEditFrame.accessLogError(controller, snpsSimpleMessageException);    }
    }
    private final ScenarioEditFrame controller;
}

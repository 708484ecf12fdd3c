/*
 * Moves the scenario frame's selection down through its static accessor on each action. A
 * SnpsSimpleMessageException is handed to accessLogError instead of escaping actionPerformed, so a
 * failed move leaves the listener usable for the next event.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScenarioMoveDownListener implements ActionListener 
{
    ScenarioMoveDownListener( ScenarioEditFrame aController){ controller = aController;  }

    public void actionPerformed(ActionEvent anEvent)
    {
        try
        {
            ScenarioEditFrame.accessMoveSelectionDown(controller);
        } catch ( SnpsSimpleMessageException snpsSimpleMessageException ) { ScenarioEditFrame.accessLogError(controller, snpsSimpleMessageException);        }
    }
    private final ScenarioEditFrame controller;

}

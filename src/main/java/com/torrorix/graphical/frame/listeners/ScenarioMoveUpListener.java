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
            ScenarioEditFrame.moveSelectionUpOf(controller);
        } catch ( SnpsSimpleMessageException snpsSimpleMessageException ) { ScenarioEditFrame.logMessageError(controller, snpsSimpleMessageException);    }
    }
    private final ScenarioEditFrame controller;
}

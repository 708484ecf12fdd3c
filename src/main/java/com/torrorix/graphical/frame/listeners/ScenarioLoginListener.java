/*
 * On any action, resets the scenario frame's variable parameters with true as the flag and then
 * marks the frame modified. A SecurityAccessException is logged through the frame, and if the
 * reset throws, the modified notice is skipped.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScenarioLoginListener implements ActionListener 
{

    ScenarioLoginListener( ScenarioEditFrame aController )  { controller = aController; }

    public void actionPerformed(ActionEvent anEvent)
    {
        try
        {
            ScenarioEditFrame.accessResetVarParams(controller, true);
            ScenarioEditFrame.accessNotifyModified(controller);
        } catch (SecurityAccessException se) { controller.logError(se); }
    }

    private final ScenarioEditFrame controller;

}

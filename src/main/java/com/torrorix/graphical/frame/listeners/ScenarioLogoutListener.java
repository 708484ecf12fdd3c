/*
 * On any action, resets the scenario frame's variable parameters with false as the flag, then
 * marks the frame modified. A SecurityAccessException from either call goes to logError, and a
 * failed reset skips the modified notice.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScenarioLogoutListener implements ActionListener 
{

    ScenarioLogoutListener( ScenarioEditFrame aController
    ) {    controller = aController;    }


    public void actionPerformed(ActionEvent anEvent)
    {
        try
        {
            ScenarioEditFrame.accessResetVarParams(controller, false);
            ScenarioEditFrame.accessNotifyModified(controller);
        } catch (SecurityAccessException se){  controller.logError(se);     }
    }

    private final ScenarioEditFrame controller;

}

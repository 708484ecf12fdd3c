/*
 * Marks the scenario frame modified in onBeforeChange and does nothing in onAfterChange, so the
 * frame is flagged even if the change later fails.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.StateListener;

final class ScenarioStateCallback implements StateListener 
{

    ScenarioStateCallback( ScenarioEditFrame aController ) { controller = aController; }

    public void onBeforeChange()
    {
        ScenarioEditFrame.accessNotifyModified(controller);
    }

    public void onAfterChange() {  }

    private final ScenarioEditFrame controller;

}

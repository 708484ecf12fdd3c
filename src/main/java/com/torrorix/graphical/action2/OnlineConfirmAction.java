/*
 * A ConfirmAction that, when fired, runs an ImportSolutionTask on the split frame's progress
 * display behind a glass pane. If starting that task throws, the cursor is reset and the
 * exception's message is passed to the inherited error reporting.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Restores the scenarios of a solution: the other elements are only shown.
 */
public class OnlineConfirmAction extends ConfirmAction {

    public OnlineConfirmAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, Component component,
            SnpsSplitFrame mysnpFrame, DwgConnectConnection connection) {
        super(methodTemplate, dwgGBO, component, mysnpFrame, connection);
    }

    public void actionPerformed (ActionEvent ev) 	{
        try {
            SnpsSwingUtilities.executeWithGlassPane(
                    new ImportSolutionTask(this, splitFrame.getProgress(), true), splitFrame);
        }
        catch (Exception e) {
            // The cursor is reset before reportError, so it is restored even while the error is
            // being reported.
            resetCursor();
            reportError(e, e.getMessage());
        }
    }
}

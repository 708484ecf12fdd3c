/*
 * When fired, builds a WsRequestAction for the selected graphical object's main object and the
 * split frame, runs it with the same event, then notifies the completion listeners.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.contextlist.WsRequestAction;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Calls the web service of the selected datastore.
 */
public class WsCallAction extends DwgMethodAction {

    public WsCallAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, Component component,
            SnpsSplitFrame mysnpFrame) {
        super(methodTemplate, dwgGBO, component, mysnpFrame, false);
    }

    public void actionPerformed (ActionEvent ev) 	{
        new WsRequestAction(object.getMainObject(), splitFrame).actionPerformed(ev);
        // Reached only when the request action returns normally; an exception from it skips the
        // notification.
        this.notifyCompletionListeners();
    }
}

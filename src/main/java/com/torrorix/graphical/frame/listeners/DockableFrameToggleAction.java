/*
 * Shows or hides one docked frame through the owner's docking manager, following the selected
 * state of the toggle button that fired the action.
 */
package com.torrorix.graphical.frame.listeners;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideToggleButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DockableFrameToggleAction extends AbstractAction
{
    final PackageEditorFrame dockingOwner;
    private final DockableFrame dockableFrame;

    DockableFrameToggleAction(PackageEditorFrame packageEditorFrame, DockableFrame dockableFrame1)
    {
        dockingOwner = packageEditorFrame;
        dockableFrame = dockableFrame1;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // The event source must be a JideToggleButton or the cast fails. When AppConfig.verbose is
        // false, a selected button shows the frame and returns, and a deselected one hides it.
        if(((JideToggleButton)actionevent.getSource()).isSelected())
        {
            dockingOwner.getDockingHolder().getDockingManager().showFrame(dockableFrame.getKey());
            if(!AppConfig.verbose)
                return;
        }
        dockingOwner.getDockingHolder().getDockingManager().hideFrame(dockableFrame.getKey());
    }
}

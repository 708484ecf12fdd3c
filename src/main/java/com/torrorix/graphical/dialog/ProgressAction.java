/*
 * Starts a SelectListWorker for the owner dialog and passes it the parent frame's progress
 * component and the frame itself.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts a worker that reports to the progress of the owning frame.
 */
final class ProgressAction implements ActionListener {

    final StatusIconSet owner;

    ProgressAction(StatusIconSet owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        // The cast requires the dialog's owner to be a SnpsSplitFrame; any other owner throws
        // ClassCastException.
        SnpsSplitFrame pParentFrame = (SnpsSplitFrame) owner.getOwner();
        SelectListWorker myWorker = new SelectListWorker(this, pParentFrame
                .getProgress(), pParentFrame);
        myWorker.execute();
    }

    /**
     * Gives the worker access to the dialog through the action object that was passed to it.
     */
    static StatusIconSet getDialog(ProgressAction action) {
        return action.owner;
    }
}

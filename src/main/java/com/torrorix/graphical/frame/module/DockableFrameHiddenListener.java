/*
 * When its frame is hidden, removes the frame by key from the owner's docking manager, drops the
 * tree view from the refresh list and lowers the owner's frame counter by one.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.torrorix.graphical.component.tree.ActionTarget;

final class DockableFrameHiddenListener extends DockableFrameAdapter {
    final SnpsSplitFrame owner;
    private final ActionTarget view;

    DockableFrameHiddenListener(SnpsSplitFrame owner, ActionTarget view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * Left empty, so only hiding runs the cleanup, not removal.
     */
    public void dockableFrameRemoved(DockableFrameEvent evt) {

    }

    public void dockableFrameHidden(DockableFrameEvent evt) {
        DockableFrame frame = (DockableFrame) evt.getSource();
        String frameKey = frame.getKey();
        owner.getDockingManager().removeFrame(frameKey);
        owner.removeRefreshableTreeView(view);
        // A read-then-write through the owner's static accessors.
        SnpsSplitFrame.setFrameCounter(owner, SnpsSplitFrame.getFrameCounter(owner) - 1);
    }
}

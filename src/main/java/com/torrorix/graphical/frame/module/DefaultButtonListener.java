/*
 * Keeps the owner's search panel action button as the default button of whichever root pane holds
 * the panel. It does this when the frame is shown, shown from auto-hide, activated, floated,
 * maximized or docked, so Enter fires that button. Activation also moves focus to the panel.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

final class DefaultButtonListener extends DockableFrameAdapter {
    final SnpsSplitFrame owner;

    DefaultButtonListener(SnpsSplitFrame owner) {
        this.owner = owner;
    }

    public void dockableFrameAutohideShowing(DockableFrameEvent evt) {
        // The root pane is looked up again on every event rather than cached, so the default
        // button follows the panel into whatever window holds it.
        owner.searchPanel.getRootPane().setDefaultButton(owner.searchPanel.getActionButton());
    }

    public void dockableFrameShown(DockableFrameEvent evt) {
        owner.searchPanel.getRootPane().setDefaultButton(owner.searchPanel.getActionButton());
    }

    public void dockableFrameActivated(DockableFrameEvent evt) {
        owner.searchPanel.getRootPane().setDefaultButton(owner.searchPanel.getActionButton());
        // Focus is requested after the default button is set, so the panel that gets focus already
        // answers Enter.
        owner.searchPanel.requestFocus();
    }

    public void dockableFrameFloating(DockableFrameEvent evt) {
        owner.searchPanel.getRootPane().setDefaultButton(owner.searchPanel.getActionButton());
    }

    public void dockableFrameMaximized(DockableFrameEvent evt) {
        owner.searchPanel.getRootPane().setDefaultButton(owner.searchPanel.getActionButton());
    }

    public void dockableFrameDocked(DockableFrameEvent evt) {
        owner.searchPanel.getRootPane().setDefaultButton(owner.searchPanel.getActionButton());
    }
}

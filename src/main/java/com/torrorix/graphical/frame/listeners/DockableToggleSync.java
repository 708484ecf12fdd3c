package com.torrorix.graphical.frame.listeners;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.swing.JideToggleButton;

/**
 * Keeps a toggle button's selection in step with a dockable frame being shown or hidden.
 *
 */
final class DockableToggleSync extends DockableFrameAdapter {
    
    /*
     * Reference to the owning frame.
     */
    final PackageEditorFrame owner;
    private final JideToggleButton toggleButton;

    DockableToggleSync(PackageEditorFrame peUI, JideToggleButton which_one) {
      owner = peUI; toggleButton = which_one;
    }
    
    public void dockableFrameHidden(DockableFrameEvent e) {
        this.toggleButton.setSelected(false);
    }

    public void dockableFrameShown(DockableFrameEvent e) {
        this.toggleButton.setSelected(true);
    }
}

/*
 * Keeps a toggle button in step with a dockable frame: hiding the frame deselects the button and
 * showing it selects it. Only hidden and shown events are handled, so other frame changes leave
 * the button untouched.
 */
package com.torrorix.graphical.frame;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.swing.JideToggleButton;

final class FrameToggleSyncAdapter extends DockableFrameAdapter
{
    /**
     * Button to update; fixed at construction.
     */
    private final JideToggleButton button;

    FrameToggleSyncAdapter (JideToggleButton button)
    {
        super ();
        this.button = button;
    }

    public void dockableFrameHidden(DockableFrameEvent evt)
    {
        this.button.setSelected(false);
    }

    public void dockableFrameShown(DockableFrameEvent evt)
    {
        this.button.setSelected(true);
    }
}

/*
 * Internal-frame listener that moves keyboard focus after a desktop frame closes. Focus goes to
 * the owner's tree view when the split frame's desktop has no frames left; otherwise it goes to
 * each remaining frame that reports itself selected.
 */
package com.torrorix.graphical.component.tree;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class DesktopFrameClosedListener extends InternalFrameAdapter
{
    final ActionTarget owner;
    DesktopFrameClosedListener(ActionTarget paramActionTarget)
    {
        super();
        this.owner = paramActionTarget;
    }

    public void internalFrameClosed(InternalFrameEvent arg1)
    {
        // The empty desktop is checked first so the tree gets focus back when the last frame is
        // gone, because the loop below would then find nothing to focus.
        if (this.owner.getSplitFrame().getDesktop().getAllFrames().length == 0) {
            this.owner.getTreeView().requestFocus();
            return;
        }
        JInternalFrame[] ar1 = this.owner.getSplitFrame().getDesktop().getAllFrames();
        for (int i = 0; i < ar1.length; i++) {
            if (ar1[i].isSelected())
                ar1[i].requestFocusInWindow();
        }
    }
}

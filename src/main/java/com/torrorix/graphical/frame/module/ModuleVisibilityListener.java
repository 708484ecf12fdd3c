/*
 * Toggles a panel's visibility when a check-box menu item fires, and ignores events from any other
 * source.
 */
package com.torrorix.graphical.frame.module;

import com.torrorix.graphical.component.tree.ActionTarget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class ModuleVisibilityListener implements ActionListener {
    
    final SnpsSplitFrame frame;
    
    private final ActionTarget panel;
    
    ModuleVisibilityListener(SnpsSplitFrame frame, ActionTarget panel) {
        this.frame = frame;
        this.panel = panel;
    }
    
    public void actionPerformed(ActionEvent e) {
        boolean enabled = SnpsSplitFrame.controlFlag;
        if (e.getSource() instanceof JCheckBoxMenuItem) {
            // With controlFlag false, a visible panel is hidden and the method returns. With
            // controlFlag set, the panel is hidden and then shown again, so it always ends
            // visible.
            if (this.panel.getComponent().isVisible()) {
                this.panel.getComponent().setVisible(false);
                if (!enabled) {
                    return;
				}
			}
            this.panel.getComponent().setVisible(true);
        }
    }

}

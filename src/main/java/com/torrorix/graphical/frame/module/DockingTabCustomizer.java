/*
 * Sets tab sizing and placement on each docking tabbed pane from a user parameter.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.JideTabbedPane;
import com.torrorix.graphical.userparam.SnpsUserParam;

final class DockingTabCustomizer implements DockingManager.TabbedPaneCustomizer {
    
    final SnpsSplitFrame frame;
    
    private final SnpsUserParam userParam;

    DockingTabCustomizer(SnpsSplitFrame frame, SnpsUserParam userParam) {
        this.frame = frame;
		this.userParam = userParam;
    }
    
    public void customize(JideTabbedPane tabbedPane) {
        // Boolean.valueOf gives true only for the text true in any letter case; null or any other
        // text gives false.
        final boolean scrolled = Boolean.valueOf(this.userParam.getValue()).booleanValue();
        if (scrolled) {
            tabbedPane.setTabResizeMode(JideTabbedPane.RESIZE_MODE_FIT);
            // Placement 1 is SwingConstants.TOP and 3 is BOTTOM. With controlFlag set, the fit and
            // top settings are overwritten by the lines below.
            tabbedPane.setTabPlacement(1);
            if (!SnpsSplitFrame.controlFlag) {
                return;
            }
		}
        tabbedPane.setTabResizeMode(JideTabbedPane.RESIZE_MODE_NONE);
        tabbedPane.setTabPlacement(3);
    }

}

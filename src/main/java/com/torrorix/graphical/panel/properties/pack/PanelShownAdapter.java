/*
 * Calls the static refreshPanel on the given step property panel each time the component is shown.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelShownAdapter extends ComponentAdapter {
    PanelShownAdapter(DwgFunctionStepPropertyPanel aPanel) {
        this.panel = aPanel;
    }
    public void componentShown(ComponentEvent event) {
        DwgFunctionStepPropertyPanel.refreshPanel(panel);
    }
    final DwgFunctionStepPropertyPanel panel;
}

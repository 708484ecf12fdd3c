/*
 * Turns the hide and show events of a component into calls to the matching static dispatch methods
 * of a DwgFunctionStepPropertyPanel, passing the event along. Other component events fall to
 * ComponentAdapter's empty defaults.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the command tab of a DwgFunctionStepPropertyPanel and its general infos in step.
 */
final class CommandPanelHandler extends ComponentAdapter {

    final DwgFunctionStepPropertyPanel panel;

    CommandPanelHandler(DwgFunctionStepPropertyPanel aPanel) {
        this.panel = aPanel;
    }

    public void componentHidden(ComponentEvent event) {
        DwgFunctionStepPropertyPanel.dispatchCommandHidden(panel, event);
    }

    public void componentShown(ComponentEvent event) {
        DwgFunctionStepPropertyPanel.dispatchCommandShown(panel, event);
    }
}

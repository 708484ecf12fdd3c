/*
 * Passes each component-shown event to onComponentShown of the step panel it holds. Hide, move and
 * resize events do nothing.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Refreshes the privileges of a step panel when its table panel is shown.
 */
final class ComponentShownListener extends ComponentAdapter {

    final DwgAbstractStepPropertyPanel panel;

    ComponentShownListener(DwgAbstractStepPropertyPanel aPanel) {
        this.panel = aPanel;
    }

    public void componentShown(ComponentEvent event) {
        panel.onComponentShown(event);
    }
}

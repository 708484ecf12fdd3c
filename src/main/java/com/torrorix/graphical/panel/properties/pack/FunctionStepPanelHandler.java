/*
 * A callback with one no-argument method, run when the edited function changes.
 */
package com.torrorix.graphical.panel.properties.pack;

/**
 * Told by an ObservablePropertyPanel that the function it edits has changed.
 */
interface FunctionStepPanelHandler {

    void update();
}

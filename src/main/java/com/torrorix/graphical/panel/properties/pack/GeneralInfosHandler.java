/*
 * Implements the update callback by asking its DwgFunctionStepPropertyPanel, through a static
 * method, to rebuild its command text. It keeps no other state.
 */
package com.torrorix.graphical.panel.properties.pack;

/**
 * Rewrites the command of a DwgFunctionStepPropertyPanel when its general infos change.
 */
final class GeneralInfosHandler implements FunctionStepPanelHandler {

    final DwgFunctionStepPropertyPanel panel;

    GeneralInfosHandler(DwgFunctionStepPropertyPanel aPanel) {
        this.panel = aPanel;
    }

    public void update() {
        DwgFunctionStepPropertyPanel.refreshCommandTextOf(panel);
    }
}

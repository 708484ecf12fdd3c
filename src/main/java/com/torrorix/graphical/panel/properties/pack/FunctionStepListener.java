/*
 * Sends each button action of a DwgFunctionStepPropertyPanel to the matching static dispatch
 * method. The target is found by comparing the event source, by identity, with the editor, add and
 * delete buttons. The checks are independent, and an action from any other source is ignored.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the button actions of a DwgFunctionStepPropertyPanel.
 */
final class FunctionStepListener implements ActionListener {

    final DwgFunctionStepPropertyPanel panel;

    FunctionStepListener(DwgFunctionStepPropertyPanel aPanel) {
        this.panel = aPanel;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == DwgFunctionStepPropertyPanel.editorButtonOf(panel))
            DwgFunctionStepPropertyPanel.dispatchEditor(panel, e);
        if (e.getSource() == DwgFunctionStepPropertyPanel.addButtonOf(panel))
            DwgFunctionStepPropertyPanel.dispatchAdd(panel, e);
        if (e.getSource() == DwgFunctionStepPropertyPanel.deleteButtonOf(panel))
            DwgFunctionStepPropertyPanel.dispatchDelete(panel, e);
    }
}

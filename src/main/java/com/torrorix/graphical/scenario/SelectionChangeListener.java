/*
 * Forwards every selection change in the scenario table to ScenarioPanel.updateActionStates, so
 * that action enablement follows the selected scenario.
 */
package com.torrorix.graphical.scenario;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener
    implements ListSelectionListener
{

    //~ Instance fields =======================================================-------------

    final ScenarioPanel panel;

    //~ Constructors ===========================================================-------------

    SelectionChangeListener(ScenarioPanel scenariopanel)
    {
        super();
        panel = scenariopanel;
    }

    //~ Methods ===============================================================-------------

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        // Also called while the selection is still adjusting; updateActionStates then finds no
        // selected scenario and returns early.
        panel.updateActionStates();
    }
}

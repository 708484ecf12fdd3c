/*
 * Property-change listener that the ScenarioPanel constructor registers on its edit frame for one
 * property; each change re-runs the panel's security and action-state refresh.
 */
package com.torrorix.graphical.scenario;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RefreshListener2
    implements PropertyChangeListener
{

    //~ Instance fields =======================================================-------------

    final ScenarioPanel panel;

    //~ Constructors ===========================================================-------------

    RefreshListener2(ScenarioPanel scenariopanel)
    {
        super();
        panel = scenariopanel;
    }

    //~ Methods ===============================================================-------------

    public void propertyChange(PropertyChangeEvent propertychangeevent)
    {
        // The event contents are never read; only the fact that a change happened matters.
        panel.refresh();
    }
}

/*
 * Listener that the panel attaches to its hierarchical table for one property. Whatever the event
 * carries, it leaves the table enabled.
 */
package com.torrorix.graphical.scenario;

import com.jidesoft.grid.HierarchicalTable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TableEnabledListener
    implements PropertyChangeListener
{

    //~ Instance fields =======================================================-------------

    final ScenarioPanel panel;
    private final HierarchicalTable table;

    //~ Constructors ===========================================================-------------

    TableEnabledListener(ScenarioPanel scenariopanel, HierarchicalTable hierarchicaltable)
    {
        super();
        panel = scenariopanel;
        table = hierarchicaltable;
    }

    //~ Methods ===============================================================-------------

    public void propertyChange(PropertyChangeEvent propertychangeevent)
    {
        // The event's values are never read, so the table is enabled after every such event.
        // Calling setEnabled(true) on a table that is already enabled changes nothing.
        table.setEnabled(true);
    }
}

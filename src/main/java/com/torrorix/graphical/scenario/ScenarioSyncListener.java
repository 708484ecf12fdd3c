/*
 * Keeps the scenario list model in step with edited scenarios. When a property event carries a
 * scenario as its new value, the equal entry in the panel's list model is replaced by that value.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ScenarioSyncListener
    implements PropertyChangeListener
{

    //~ Instance fields =======================================================-------------

    final ScenarioPanel panel;

    //~ Constructors ===========================================================-------------

    ScenarioSyncListener(ScenarioPanel scenariopanel)
    {
        super();
        panel = scenariopanel;
    }

    //~ Methods ===============================================================-------------

    public void propertyChange(PropertyChangeEvent propertychangeevent)
    {
        // The new value must be a SnpScen, or the cast fails.
        SnpScen snpscen = (SnpScen)propertychangeevent.getNewValue();
        int i = ScenarioPanel.indexOfScenarioFor(panel, snpscen);
        // A scenario that is not in the list (index -1) is ignored rather than appended.
        if(i > -1)
            ScenarioPanel.getScenarioModelOf(panel).set(i, snpscen);
    }
}

/*
 * Supplies the child rows of the scenario hierarchical table. When the JIDE table expands a row,
 * it asks this factory for a component, and the factory wraps that row's AgentListPanel view in a
 * TreeLikeHierarchicalPanel.
 */
package com.torrorix.graphical.scenario;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;

import java.awt.Component;

class ChildComponentFactory
    implements HierarchicalTableComponentFactory
{

    //~ Instance fields =======================================================-------------

    final ScenarioPanel panel;

    //~ Constructors ===========================================================-------------

    ChildComponentFactory(ScenarioPanel scenariopanel)
    {
        super();
        panel = scenariopanel;
    }

    //~ Methods ===============================================================-------------

    public Component createChildComponent(HierarchicalTable hierarchicaltable, Object obj, int i)
    {
        // The row object is cast directly to AgentListPanel, so the table model must hand over
        // rows of that type or a ClassCastException follows.
        return new TreeLikeHierarchicalPanel(((AgentListPanel)obj).getComponent());
    }

    public void destroyChildComponent(HierarchicalTable hierarchicaltable, Component component, int i)
    {
    }
}

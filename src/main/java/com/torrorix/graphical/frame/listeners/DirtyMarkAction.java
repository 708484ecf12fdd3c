package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.StateListenerAdapter;

/**
 * Marks the owning frame's default context as pending on a state change.
 *
 */
final class DirtyMarkAction extends StateListenerAdapter {

    //
    // Instance variables, set up in the constructor
    //
    final ContextAgentFrame owner;

    DirtyMarkAction(ContextAgentFrame contextagentframe)
    {
        super();
        owner = contextagentframe;
    }

    public void onBeforeChange()
    {
        owner.defaultContextChanged = true;
    }
}

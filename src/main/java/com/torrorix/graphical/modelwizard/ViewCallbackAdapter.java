/*
 * Adapts component-level state callbacks to a TechnoSelectPage. The page re-evaluates its enabled
 * state before each change, and nothing is done after the change.
 */
package com.torrorix.graphical.modelwizard;

import com.torrorix.graphical.component.StateListener;

final class ViewCallbackAdapter
    implements StateListener
{
    final TechnoSelectPage owner;

    ViewCallbackAdapter( TechnoSelectPage component_ )
    {
        super();
        owner = component_;
    }

    public void onBeforeChange()
    {
        owner.updateEnabledState();
    }

    public void onAfterChange()
    {
    }
}

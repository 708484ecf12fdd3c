/*
 * Passes every item event, from any source and in either state, straight to the owning
 * RevisionTypePanel's updateEnabledState.
 */
package com.torrorix.graphical.modelwizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemStateListener
    implements ItemListener
{
    final RevisionTypePanel owner;

    ItemStateListener( RevisionTypePanel component_ )
    {
        super();
        owner = component_;
    }

    public void itemStateChanged( ItemEvent e )
    {
        owner.updateEnabledState( e );
    }
}

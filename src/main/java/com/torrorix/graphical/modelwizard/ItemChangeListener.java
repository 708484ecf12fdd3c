/*
 * Forwards item events to the owning SchemaSelectPanel, but only events from the component
 * returned by existingRadioOf. Selection and deselection are both forwarded, and events from other
 * sources are dropped.
 */
package com.torrorix.graphical.modelwizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener
    implements ItemListener
{
    final SchemaSelectPanel owner;

    ItemChangeListener( SchemaSelectPanel component_ )
    {
        super();
        owner = component_;
    }

    public void itemStateChanged( ItemEvent itemEvent_ )
    {
        if (itemEvent_.getSource() == SchemaSelectPanel.existingRadioOf( owner ))
        {
            SchemaSelectPanel.forwardItemEvent( owner, itemEvent_ );
        }
    }
}

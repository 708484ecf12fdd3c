/*
 * Routes button clicks from a ReverseSelectionPanel to its static dispatch helpers by comparing
 * the event source, by identity, with the panel's deselect and select buttons.
 */
package com.torrorix.graphical.modelwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDispatcher
    implements ActionListener
{
    final ReverseSelectionPanel owner;

    ActionDispatcher( ReverseSelectionPanel component_ )
    {
        super();
        owner = component_;
    }

    public void actionPerformed( ActionEvent event )
    {
        // The two checks are independent, so a click from any other component is ignored.
        if (event.getSource() == ReverseSelectionPanel.deselectButtonOf( owner ))
        {
            ReverseSelectionPanel.dispatchDeselect( owner, event );
        }

        if (event.getSource() == ReverseSelectionPanel.selectButtonOf( owner ))
        {
            ReverseSelectionPanel.dispatchSelect( owner, event );
        }

    }
}

/*
 * Forwards item state changes to the owning TrtChooserPanel only when the event came from that
 * panel's combo box; item events from any other source are dropped.
 */
package com.torrorix.graphical.component.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener
	implements ItemListener {

	ItemChangeListener( TrtChooserPanel cp )
	{
		super();

		parent = cp;
	}

	public void itemStateChanged( ItemEvent ie )
	{
		if ( ie.getSource() == TrtChooserPanel.accessCombo(parent) )
		{
			TrtChooserPanel.dispatchItemEvent(parent, ie);
		}
	}

	final TrtChooserPanel parent;
}

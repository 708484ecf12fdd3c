/*
 * Turns combo box selections into binding updates: the chosen item becomes the binding's new
 * value, and the binding is enabled unless the placeholder item was picked.
 */
package com.torrorix.graphical.actions2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;



final class ComboItemListener
	implements
		ItemListener
{


final ParamBinding owner;



ComboItemListener(ParamBinding owner)
{
	super();
	this.owner = owner; 
}



public void itemStateChanged(ItemEvent e)
{
	// Item events also fire on deselection, and only the selection event carries the new item.
	if (e.getStateChange() == ItemEvent.SELECTED) {
		ParamBinding.applyValue(owner, new ObjectValue(e.getItem()));
		owner.setEnabled(e.getItem() != ParamBinding.NULL_ITEM);
	}
}

}

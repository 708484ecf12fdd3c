/*
 * Callback contract with a single method that receives an item event.
 */
package com.torrorix.graphical.component.table;

public abstract interface ItemChangeHandler {

	public void handleItemChange( java.awt.event.ItemEvent ie );
}

/*
 * A ListenerTable that refuses editing for every cell, whatever its position.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.ListenerTable;

public class ReadOnlyTable 
extends ListenerTable
{
	public boolean isCellEditable(int x, int y) { return false; } 
}

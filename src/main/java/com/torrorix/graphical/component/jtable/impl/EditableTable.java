/*
 * A ListenerTable in which every cell reports itself as editable, whatever its row or column.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.ListenerTable;

public class EditableTable extends ListenerTable { 
	public boolean isCellEditable(int x, int y) { return true; } 
}

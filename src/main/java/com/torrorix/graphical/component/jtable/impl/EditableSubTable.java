/*
 * A table class that adds no behaviour of its own beyond AutoSizeTable.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.AutoSizeTable;

public class EditableSubTable extends AutoSizeTable {
}

/*
 * DefaultLink tied to a TableDropListener that registers the table object and DragItem data
 * flavors on construction.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.link.shape.DefaultLink;

final class TableStyle extends DefaultLink {

	final TableDropListener owner;

	TableStyle(TableDropListener l) {
		super();
		owner = l;
		addFlavor(DwgGBObjectTable.objectFlavor);
		addFlavor(DragItem.DATA_FLAVOR);
	}

}

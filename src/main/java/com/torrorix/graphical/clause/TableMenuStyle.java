/*
 * DefaultLink tied to a DiagramDropPolicy that registers the table object, pop object and DragItem
 * data flavors on construction.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.link.shape.DefaultLink;

final class TableMenuStyle extends DefaultLink {

	final DiagramDropPolicy owner;

	TableMenuStyle(DiagramDropPolicy l) {
		super();
		owner = l;
		addFlavor(DwgGBObjectTable.objectFlavor);
		addFlavor(DwgGBObjectPop.objectFlavor);
		addFlavor(DragItem.DATA_FLAVOR);
	}

}

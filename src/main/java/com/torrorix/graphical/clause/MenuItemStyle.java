/*
 * DefaultLink tied to a ClauseDropHandler that registers the DragItem data flavor.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.link.shape.DefaultLink;

final class MenuItemStyle extends DefaultLink {

	final ClauseDropHandler owner;

	MenuItemStyle(ClauseDropHandler l) {
		super();
		owner = l;
		addFlavor(DragItem.DATA_FLAVOR);
	}

}

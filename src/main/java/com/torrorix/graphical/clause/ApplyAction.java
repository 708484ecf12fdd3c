/*
 * Sorts a column source with the inherited comparator order, then writes the reordered columns
 * back as the SourceTableNode's list items.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.a.columns.ColumnComparator;
import com.torrorix.graphical.a.columns.ColumnSource;

class ApplyAction extends ColumnComparator {
	
	public ApplyAction(int orderType) {
		super(orderType);
	}
	
	public void sort(ColumnSource source) {
		super.sort(source);
		((SourceTableNode) source).setListItems(source.getColumns());
	}
	
}

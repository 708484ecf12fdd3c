/*
 * Column comparator that can push columns with no mapping to the end, and refreshes the mapping
 * table after sorting.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.StringTools;
import com.torrorix.graphical.a.columns.ColumnComparator;
import com.torrorix.graphical.a.columns.ColumnSource;

class MappingSorter extends ColumnComparator {
	
	boolean blankLast;

	public MappingSorter(int orderType, boolean blankLast) {
		super(orderType);
		this.blankLast = blankLast;
	}
	
	public int compare(Object o1, Object o2) {
		PopColNode source = (PopColNode)o1;
		PopColNode target = (PopColNode)o2;
		// With blankLast, a blank mapping (length zero after StringTools.replaceNVL) sorts after a
		// non-blank one, so blank versus X gives 1. Two blanks or two non-blanks fall back to the
		// inherited order.
		if (blankLast) {
			boolean bot1Empty = (StringTools.replaceNVL(source.getTheMapping()).length() == 0);
			boolean bot2Empty = (StringTools.replaceNVL(target.getTheMapping()).length() == 0);
			if (bot1Empty && ! bot2Empty) {
				return 1;
			} else if (! bot1Empty && bot2Empty) {
				return -1;
			}
		}
		return super.compare(o1, o2);
	}
	
	public void sort(ColumnSource source) {
		super.sort(source);
		ColumnMappingPanel p = (ColumnMappingPanel)source;
		((TableScrollPane2)p.getContent()).setRowsWithTable(source.getColumns(), p.getTable());
	}
}

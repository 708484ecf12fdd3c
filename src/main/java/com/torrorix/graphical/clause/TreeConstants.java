/*
 * Extends the ColumnSource contract with the tree level used for columns, 2.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.a.columns.ColumnSource;

public interface TreeConstants
		extends ColumnSource
{

	public static final int LEVEL_COLUMN = 2;

}

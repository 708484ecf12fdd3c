/*
 * Wraps a repository table record as a tree object model named by its resource name; the static
 * inverted flag is one value shared by all instances and other classes.
 */
package com.torrorix.metadata.export;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.metamodel.tree.ObjectModel;

public class TableItem extends ObjectModel
{
	private SnpTable table;

	public static boolean inverted = false;

	public TableItem(SnpTable table) throws SecurityAccessException
	{
		super(table.getResName());
		this.table = table;
	}

	public SnpTable getTable()
	{
		return table;
	}

}

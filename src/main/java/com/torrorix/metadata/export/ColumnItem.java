/*
 * Wraps a repository column record as a tree column named by its column name, keeping the record
 * for getColumn().
 */
package com.torrorix.metadata.export;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.metamodel.tree.Column2;

public class ColumnItem extends Column2
{
	private SnpCol column;

	public ColumnItem(SnpCol col) throws SecurityAccessException
	{
		super(col.getColName());
		column = col;
	}

	public SnpCol getColumn()
	{
		return column;
	}
}

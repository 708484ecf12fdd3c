/*
 * Wraps a repository join record as a tree table named by its foreign-key name, keeping the record
 * for getJoin().
 */
package com.torrorix.metadata.export;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.metamodel.tree.Table;

public class JoinItem extends Table
{
	private SnpJoin join;

	public JoinItem(SnpJoin jo) throws SecurityAccessException
	{
		super(jo.getFkName());
		join = jo;
	}

	public SnpJoin getJoin()
	{
		return join;
	}
}

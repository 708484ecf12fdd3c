/*
 * Wraps a repository key record as a tree index on the given table and column names, named by the
 * key's name, keeping the record for getKey().
 */
package com.torrorix.metadata.export;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.metamodel.tree.Index;

public class KeyItem extends Index
{
	private SnpKey key;

	public KeyItem(SnpKey key, TableItem table, String[] colNames)
		throws SecurityAccessException
	{
		super(key.getKeyName(), table, colNames);
		this.key = key;
	}

	public SnpKey getKey()
	{
		return key;
	}

}

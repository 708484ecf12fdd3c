/*
 * Wraps a repository key record as a generic constraint on the given table and column names, named
 * by the key's name, keeping the record for getKey().
 */
package com.torrorix.metadata.export;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.metamodel.tree.Constraint;

public class KeyItemPlain extends Constraint
{
	private SnpKey key;

	public KeyItemPlain(SnpKey key, TableItem table, String[] colNames)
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

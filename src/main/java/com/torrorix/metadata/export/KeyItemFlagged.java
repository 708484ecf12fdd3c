/*
 * Wraps a repository key record as a unique key on the given table and columns, named by the key's
 * name and kept for getKey(); its constructor also reads the shared TableItem.inverted flag and
 * may change it.
 */
package com.torrorix.metadata.export;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.metamodel.tree.UniqueKey;

public class KeyItemFlagged extends UniqueKey
{

	private SnpKey key;

	public KeyItemFlagged(SnpKey sk, TableItem ti, String[] aKeys) throws SecurityAccessException
	{
		super(sk.getKeyName(), ti, aKeys);

		boolean bInv = TableItem.inverted;

		key = sk;
		// flips the shared table flag while the pending counter is set
		if (SnpsObject.pendingCount != 0)
			TableItem.inverted = !bInv;
	}

	public SnpKey getKey()
	{
		return key;
	}
	
}

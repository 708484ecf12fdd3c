/*
 * Loads the object list once, at construction, through GeneratedSnpObject and keeps a map from
 * each object's DbInt key to its internal java name. The one connection given is passed for both
 * connection arguments of that load. Lookup by key is a map get, while lookup by name scans every
 * entry. Any failure while loading ends construction with a RuntimeException.
 */
package com.torrorix.dwg;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps object keys to their internal java names.
 */
public class ObjectNameIndex
{
	private Map objectNames = new HashMap();

	public ObjectNameIndex(DwgConnectConnection cnx, DwgSecurityManager secman)
	{
		super();
		try
		{
			for (Iterator it = GeneratedSnpObject.getObjectLst(null,cnx,cnx,secman,null).iterator(); it.hasNext();)
			{
				SnpObject element = (SnpObject) it.next();
				objectNames.put(
					element.getIObjectsWithoutSecurity(),
					element.getIntJavaNameWithoutSecurity());
			}

		} catch (Exception e)
		{
			// Only the message of the original exception is kept here, not its stack trace.
			throw new RuntimeException(e.getMessage());
		}

	}

	/**
	 * Returns null for a key that was not loaded.
	 */
	public String getNameByKey(DbInt key)
	{
		return (String) objectNames.get(key);
	}

	/**
	 * Linear scan over the entries, returning null when no name matches; if two keys map to the
	 * same name, the one returned depends on HashMap iteration order.
	 */
	public DbInt getKeyByName(String name)
	{
		for (Iterator iter = objectNames.entrySet().iterator(); iter.hasNext();)
		{
			Map.Entry element = (Map.Entry) iter.next();
			Object val = element.getValue();
			if (val.equals(name))
				return (DbInt) element.getKey();
		}

		return null;
	}

}

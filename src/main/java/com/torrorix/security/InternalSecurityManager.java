/*
 * A package-private security manager whose method lookups return null instead of consulting a
 * registry. DefaultDwgSecurityManager creates a new instance and passes it to
 * SnpUser.getUserByName while resolving the login user, before an authenticated manager exists.
 */
package com.torrorix.security;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Vector;

/**
 * <code>InternalSecurityManager</code> implements the security manager
 * used internally to look up users in the security repository.
 * 
 * @see AbstractSecurityManager
 */
final class InternalSecurityManager
	extends AbstractSecurityManager
{
	protected InternalSecurityManager()
	{
		super();
	}


	protected InternalSecurityManager(DwgObject p_dwgObject)
	{
		super(p_dwgObject);
	}


	protected InternalSecurityManager(DwgSecurityManager p_DwgSecurityManager)
		throws SecurityAccessException
	{
		super(p_DwgSecurityManager);
	}


	/**
	 * @see AbstractSecurityManager#getMethodByObject(String, String, SnpsParam[])
	 */
	public SnpMethod getMethodByObject(
		String p_MethodName,
		String p_ObjectName,
		SnpsParam[] p_hParams)
		throws SQLException, Exception
	{
		return null;
	}


	/**
	 * This overload takes no parameter array and is not declared by DwgSecurityManager, so it is
	 * reachable only through this class's own type.
	 */
	public Vector getMethodsByObject(String p_ObjectName) throws SQLException, Exception
	{
		return null;
	}


	/**
	 * @see AbstractSecurityManager#getMethodsByObject(String, SnpsParam[])
	 */
	public Vector getMethodsByObject(String p_ObjectName, SnpsParam[] p_hParams)
		throws SQLException, Exception
	{
		// Returns null rather than an empty Vector, so callers must null-check before iterating.
		return null;
	}

}

/*
 * Wraps an indirect reference row and resolves it to the repository object it points at, using its
 * object-type and instance ids together with its own connections and security token.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpIndirectMref;
import com.torrorix.security.DwgSecurityManager;

import java.sql.SQLException;

public class SnpIndirectMref extends GeneratedSnpIndirectMref 
{
	public SnpIndirectMref(DwgSecurityManager security_manager) throws SecurityAccessException 
	{
		super(security_manager);
	}

	/**
	 * Builds a wrapper from an existing generated reference instead of from a security manager.
	 */
	public SnpIndirectMref(GeneratedSnpIndirectMref indirectRef) 
	{
		super(indirectRef);
	}

	public DwgObject getDwgObject() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception 
	{
		return DwgObject.getInstanceFor(this.getIObjects(), this.getIInstance(), this.getRepositoryConnection(), this.getSecurityConnection(),this.getSecurityToken());
	}
}

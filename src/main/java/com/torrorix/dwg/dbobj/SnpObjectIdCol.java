/*
 * Declares the object-id collection type, which adds nothing to its generated base and passes the
 * security manager straight to it.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjectIdCol;
import com.torrorix.security.DwgSecurityManager;

public class SnpObjectIdCol extends GeneratedSnpObjectIdCol
{

public SnpObjectIdCol(DwgSecurityManager pSecurityManager) throws SecurityAccessException
{
	super(pSecurityManager);
}

}

package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxtPart;
import com.torrorix.security.DwgSecurityManager;

/**
 * MTXT Part.<br>
 * Contains one part of a text.<br>
 */
public class SnpMtxtPart extends GeneratedSnpMtxtPart
{

public SnpMtxtPart(DwgSecurityManager securityManager) throws SecurityAccessException
{
	super(securityManager);
}

}

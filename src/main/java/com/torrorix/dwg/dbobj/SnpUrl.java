/*
 * Holds one URL pattern of a driver as a repository object: the driver identifier plus a name and
 * a description. Every getter and setter first runs the inherited security check, which may throw
 * SecurityAccessException before the field is read or written.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;

/**
 * A URL pattern of a JDBC driver (<code>SnpDriver</code>), read with the drivers
 * from their XML description.
 */
public class SnpUrl
                extends DwgObject
{
	/**
	 * Starts as a fresh DbInt, so getIDriver does not return null until a caller sets null.
	 */
	private DbInt IDriver = new DbInt();

	private String UrlName;

	private String UrlDesc;

	public SnpUrl(DwgSecurityManager secmann) throws SecurityAccessException
	{
		super(secmann);
	}

	public DbInt getIDriver() throws SecurityAccessException
	{
		getterSecurityControl();
		return IDriver;
	}

	public String getUrlName() throws SecurityAccessException
	{
		getterSecurityControl();
		return UrlName;
	}

	public String getUrlDesc() throws SecurityAccessException
	{
		getterSecurityControl();
		return UrlDesc;
	}

	public String getObjectLocation()
	{
		return "";
	}

	public void setIDriver(DbInt _val) throws SecurityAccessException
	{
		setterSecurityControl();
		IDriver = _val;
	}

	public void setUrlName(String _val) throws SecurityAccessException
	{
		setterSecurityControl();
		UrlName = _val;
	}

	public void setUrlDesc(String _val) throws SecurityAccessException
	{
		setterSecurityControl();
		UrlDesc = _val;
	}
}

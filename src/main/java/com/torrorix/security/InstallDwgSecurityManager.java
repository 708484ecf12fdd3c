package com.torrorix.security;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.DbInt;

/**
 * <code>InstallDwgSecurityManager</code> implements the security manager
 * that doesn't enforce security checks for all the methods instances.
 * 
 * @see AbstractSecurityManager
 */
public final class InstallDwgSecurityManager
	extends AbstractSecurityManager
{
	private static InstallDwgSecurityManager ImpDwgSecurityManager = null;
	private static final String SNPS_IMPORT_NAME=decodeString("");

	protected InstallDwgSecurityManager()
	{
		super();
	}


	protected InstallDwgSecurityManager(DwgObject p_dwgObject)
	{
		super(p_dwgObject);
	}


	protected InstallDwgSecurityManager(DwgSecurityManager p_DwgSecurityManager)
		throws SecurityAccessException
	{
		super(p_DwgSecurityManager);
	}


	/**
	 * Instancie un <code>InstallDwgSecurityManager</code>.<br>
	 * 
	 * @param p_LoginName login name of the user.
	 * 
	 * @return InstallDwgSecurityManager
	 * 
	 * @throws SecurityAccessException
	 */
	public static synchronized InstallDwgSecurityManager getImportSecurityManager(String p_LoginName)
		throws SecurityAccessException
	{
		if (!p_LoginName.equals(SNPS_IMPORT_NAME))
			throw new SecurityAccessException();
		if (ImpDwgSecurityManager==null)
		{
			ImpDwgSecurityManager = new InstallDwgSecurityManager();
		}
		return ImpDwgSecurityManager;
	}


	protected static synchronized InstallDwgSecurityManager getInstallSecurityManager()
	{
		if (ImpDwgSecurityManager==null)
		{
			ImpDwgSecurityManager = new InstallDwgSecurityManager();
		}
		return ImpDwgSecurityManager;
	}


	/**
	 * Instancie un <code>InstallDwgSecurityManager</code>.<br>
	 * 
	 * @param p_LoginName login name of the user.
	 * 
	 * @return InstallDwgSecurityManager
	 * 
	 * @throws SecurityAccessException
	 */
	public static synchronized InstallDwgSecurityManager getInstallSecurityManager(String p_LoginName)
		throws SecurityAccessException
	{
		if (!p_LoginName.equals(SNPS_IMPORT_NAME))
			throw new SecurityAccessException();
		if (ImpDwgSecurityManager==null)
		{
			ImpDwgSecurityManager = new InstallDwgSecurityManager();
		}
		return ImpDwgSecurityManager;
	}


	/**
	 * Retrieves the security manager user id. This security manager doesn't return
	 * a real user id, but a generic id "0".
	 * 
	 * @return DbInt security manager user id
	 * 
	 * @throws SecurityAccessException
	 * 
	 * @see AbstractSecurityManager#getUser()
	 */
	public DbInt getUserId() throws SecurityAccessException
	{
		return new DbInt(0L,true);
	}


	/**
	 * Retrieves the security manager user name.
	 * 
	 * @return String security manager user name
	 * 
	 * @throws SecurityAccessException
	 * 
	 * @see AbstractSecurityManager#getUser()
	 */
	public String getUserName() throws SecurityAccessException
	{
		return SNPS_IMPORT_NAME;
	}


    private static String decodeString(String toDecode)
	{
		char tab[]=toDecode.toCharArray();
		int len=tab.length;
		for(int i=0;i<len;i++)tab[i]^=((i%5)==0)?47:((i%5)==1)?61:((i%5)==2)?59:((i%5)==3)?26:100;
		return new String(tab);
	}

}

package com.torrorix.security;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.DbInt;

/**
 * <code>ImportDwgSecurityManager</code> implements the security manager
 * that doesn't enforce security checks for all the methods instances.
 * 
 * @see AbstractSecurityManager
 */
public final class ImportDwgSecurityManager
	extends AbstractSecurityManager
{
	private static ImportDwgSecurityManager ImpDwgSecurityManager = null;
	private static final String SNPS_IMPORT_NAME=decodeString("");

	protected ImportDwgSecurityManager()
	{
		super();
	}


	protected ImportDwgSecurityManager(DwgObject p_dwgObject)
	{
		super(p_dwgObject);
	}


	protected ImportDwgSecurityManager(DwgSecurityManager p_DwgSecurityManager)
		throws SecurityAccessException
	{
		super(p_DwgSecurityManager);
	}


	protected static synchronized ImportDwgSecurityManager getImportSecurityManager()
	{
		if (ImpDwgSecurityManager==null)
		{
			ImpDwgSecurityManager = new ImportDwgSecurityManager();
		}
		return ImpDwgSecurityManager;
	}


	/**
	 * Instancie un <code>ImportDwgSecurityManager</code>.<br>
	 * 
	 * @param p_LoginName login name of the user.
	 * 
	 * @return ImportDwgSecurityManager
	 * 
	 * @throws SecurityAccessException
	 */
	public static synchronized ImportDwgSecurityManager getImportSecurityManager(String p_LoginName)
		throws SecurityAccessException
	{
		if (!p_LoginName.equals(SNPS_IMPORT_NAME))
			throw new SecurityAccessException();
		if (ImpDwgSecurityManager==null)
		{
			ImpDwgSecurityManager = new ImportDwgSecurityManager();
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
		for(int i=0;i<len;i++)tab[i]^=((i%5)==0)?29:((i%5)==1)?68:((i%5)==2)?11:((i%5)==3)?3:23;
		return new String(tab);
	}

}

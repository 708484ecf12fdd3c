package com.torrorix.security;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

/**
 * <code>AbstractSecurityManager</code> implements generic methods that are
 * common to all Data Warehouse security managers.
 * 
 * @see DwgSecurityManager
 */
abstract class AbstractSecurityManager extends DwgObject implements DwgSecurityManager
{
	/** user object */
	protected SnpUser User=null;
	/** user login name */
	protected String LoginName=null;
	/** <code>SecurityMethodRegistry</code> used by the security manager */
	protected SecurityMethodRegistry securityStrategy=null;


	protected AbstractSecurityManager()
	{
		super();
	}


	protected AbstractSecurityManager(DwgObject p_dwgObject)
	{
		super(p_dwgObject);
	}


	protected AbstractSecurityManager(DwgSecurityManager p_DwgSecurityManager) throws SecurityAccessException
	{
		super(p_DwgSecurityManager);
	}


	public String getLoginName()
	{
		return this.LoginName;
	}


	public SnpMethod getMethodByObject(
		String p_Method,
		String p_ObjectName,
		SnpsParam[] p_params)
		throws Exception, SQLException
	{
		return null;
	}


	/**
	 * Retrieves all methods instance(<code>SnpMethod</code>) that can handle
	 * the specified object type.
	 *
	 * @param p_ObjectName Object Type
	 * @param p_isToSynchronize Are instances to be synchronized with repository ?
	 *
	 * @return Vector<SnpMethod> methods instance Vector
	 *
	 * @throws SQLException
	 * @throws Exception
	 */
	protected Vector getMethodLst(
		String p_ObjectName,
		boolean p_isToSynchronize)
		throws SQLException, Exception
	{
		SnpObject obj;
		Vector objMethodInstanceLst = new Vector();

		if ((obj = (SnpObject) getSnpObjectLst().get(p_ObjectName)) != null)
		{
			if (p_isToSynchronize)
			{
				// If instances are to be synchronized with repository, force it.
				obj.getLinkObjectMethod().setInstanceRetrieve(true);
			}
			objMethodInstanceLst = obj.getLinkObjectMethod().getInstanceLst();
		}

		return objMethodInstanceLst;
	}


	public Vector getMethodsByObject(String p_ObjectName, SnpsParam[] p_params)
		throws SQLException, Exception
	{
		return null;
	}


	public String getObjectLocation()
	{
		return "";
	}


	/**
	 * Returns the current <code>SecurityMethodRegistry</code>.
	 *
	 * @return securityStrategy
	 * <code>SecurityMethodRegistry</code> object
	 */
	public SecurityMethodRegistry getSecurityStrategy()
	{
		return securityStrategy;
	}

	
	/**
	 * Returns the <code>SnpObject</code> instances previously retrieved
	 * from the repository, indexed by object name.
	 * 
	 * @return HashMap<SnpObject> object dictionary
	 * 
	 * @throws Exception
	 * @throws SecurityAccessException
	 */
	protected HashMap getSnpObjectLst() throws Exception, SecurityAccessException
	{
		return getSecurityStrategy().getMethodCache();
	}


	/**
	 * Retrieves the security manager user object.
	 * 
	 * @return SnpUser security manager user object
	 */
	public SnpUser getUser()
	{
		return User;
	}


	/**
	 * Retrieves the security manager user id.
	 * 
	 * @return DbInt security manager user id
	 * 
	 * @throws SecurityAccessException
	 * 
	 * @see #getUser()
	 */
	public DbInt getUserId() throws SecurityAccessException
	{
		return null;
	}


	/**
	 * Retrieves the security manager user name.
	 * 
	 * @return String security manager user name
	 * 
	 * @throws SecurityAccessException
	 * 
	 * @see #getUser()
	 */
	public String getUserName() throws SecurityAccessException
	{
		return null;
	}


	public void setLoginName(String p_LoginName)
	{
		LoginName = p_LoginName;
	}


	/**
	 * Changes the <code>SecurityMethodRegistry</code> of the current
	 * security manager.
	 *
	 * @param securityStrategy
	 * <code>SecurityMethodRegistry</code> object that replaces
	 * the <code>SecurityMethodRegistry</code> of the current security manager
	 */
	public void setSecurityStrategy(SecurityMethodRegistry securityStrategy)
	{
		this.securityStrategy=securityStrategy;
	}


	/**
	 * Changes the user of the current security manager.
	 *
	 * @param p_User the user <code>SnpUser</code> object.
	 */
	public void setUser(SnpUser p_User)
	{
		this.User = p_User;
	}

}

package com.torrorix.security;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.sql.DbInt;

/**
 * <code>SnpsAgentDwgSecurityManager</code> implements the security manager
 * used by the system for execution of methods by the Management Agent.
 * 
 * @see AbstractSecurityManager
 */
public final class SnpsAgentDwgSecurityManager
	extends AbstractSecurityManager
{
	private static SnpsAgentDwgSecurityManager AgentDwgSecurityManager = null;
	private static final String SNPS_AGENT_NAME=decodeString("");

	protected SnpsAgentDwgSecurityManager()
	{
		super();
	}


	protected static synchronized SnpsAgentDwgSecurityManager getSnpsAgentSecurityManager()
	{
		if (AgentDwgSecurityManager==null)
		{
			AgentDwgSecurityManager = new SnpsAgentDwgSecurityManager();
		}
		return AgentDwgSecurityManager;
	}


	/**
	 * Returns the agent security manager after checking the agent login name.<br>
	 * 
	 * @param p_LoginName login name of the agent.
	 * 
	 * @return SnpsAgentDwgSecurityManager
	 * 
	 * @throws SecurityAccessException
	 */
	public static synchronized SnpsAgentDwgSecurityManager getSnpsAgentSecurityManager(String p_LoginName)
		throws SecurityAccessException
	{
		if (!p_LoginName.equals(SNPS_AGENT_NAME))
			throw new SecurityAccessException();
		if (AgentDwgSecurityManager==null)
		{
			AgentDwgSecurityManager = new SnpsAgentDwgSecurityManager();
		}
		return AgentDwgSecurityManager;
	}


	public void getUser(SnpUser p_User)
	{
		User = p_User;
	}


	/**
	 * Retrieves the security manager user id.<br>
	 * This security manager doesn't return a real user id, but a generic id "0".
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
	 * Retrieves the security manager user name.<br>
	 * This security manager doesn't return a real user name, but the agent name.
	 * 
	 * @return String security manager user name
	 * 
	 * @throws SecurityAccessException
	 * 
	 * @see AbstractSecurityManager#getUser()
	 */
	public String getUserName() throws SecurityAccessException
	{
		return SNPS_AGENT_NAME;
	}


    private static String decodeString(String toDecode)
	{
		char tab[]=toDecode.toCharArray();
		int len=tab.length;
		for(int i=0;i<len;i++)tab[i]^=((i%5)==0)?55:((i%5)==1)?116:((i%5)==2)?25:((i%5)==3)?23:73;
		return new String(tab);
	}

}

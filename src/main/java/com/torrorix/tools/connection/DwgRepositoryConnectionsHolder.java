package com.torrorix.tools.connection;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;

/**
 * The Class DwgRepositoryConnectionsHolder.
 *
 */
public class DwgRepositoryConnectionsHolder {

	private DwgConnectConnection repositoryConnection;

	private DwgConnectConnection securityConnection;

	private DwgSecurityManager securityToken;

	/** Static mode flag shared by the connection classes. */
	public static boolean testMode;

	/**
	 * Gets the repository connection.
	 * 
	 * @return the repository connection
	 */
	public DwgConnectConnection getRepositoryConnection() {
		return repositoryConnection;
	}

	/**
	 * Sets the repository connection.
	 * 
	 * @param repositoryConnection
	 *            the new repository connection
	 */
	public void setRepositoryConnection(
			DwgConnectConnection repositoryConnection) {
		this.repositoryConnection = repositoryConnection;
	}

	/**
	 * Gets the security connection.
	 * 
	 * @return the security connection
	 */
	public DwgConnectConnection getSecurityConnection() {
		return securityConnection;
	}

	/**
	 * Sets the security connection.
	 * 
	 * @param securityConnection
	 *            the new security connection
	 */
	public void setSecurityConnection(DwgConnectConnection securityConnection) {
		this.securityConnection = securityConnection;
	}

	/**
	 * Gets the security token.
	 * 
	 * @return the security token
	 */
	public DwgSecurityManager getSecurityToken() {
		return securityToken;
	}

	/**
	 * Sets the security token.
	 * 
	 * @param securityToken
	 *            the new security token
	 */
	public void setSecurityToken(DwgSecurityManager securityToken) {
		this.securityToken = securityToken;
	}
}

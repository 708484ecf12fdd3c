package com.torrorix.tools.connection;

import com.torrorix.core.SnpsObject;

/**
 * The Class DwgJdbcConnectionParameters.
 *
 */
public class DwgJdbcConnectionParameters {

	/** The driver name. */
	private String driverName;

	/** The db url. */
	private String dbUrl;

	/** The user. */
	private String user;

	/** The password. */
	private String password;

	/**
	 * Instantiates a new dwg jdbc connection parameters.
	 */
	public DwgJdbcConnectionParameters(String pDriverName, String pDbUrl,
			String pUser, String pPassword) {
		super();
		boolean test = DwgRepositoryConnectionsHolder.testMode;
		this.driverName = pDriverName;
		this.dbUrl = pDbUrl;
		this.user = pUser;
		this.password = pPassword;
		// counts the instances created while the shared mode flag is set
		if (test) {
			SnpsObject.counter++;
		}
	}

	/**
	 * Gets the driver name.
	 * 
	 * @return the driver name
	 */
	public String getDriverName() {
		return driverName;
	}

	/**
	 * Sets the driver name.
	 * 
	 * @param driverName
	 *            the new driver name
	 */
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	/**
	 * Gets the db url.
	 * 
	 * @return the db url
	 */
	public String getDbUrl() {
		return dbUrl;
	}

	/**
	 * Sets the db url.
	 * 
	 * @param dbUrl
	 *            the new db url
	 */
	public void setDbUrl(String dbUrl) {
		this.dbUrl = dbUrl;
	}

	/**
	 * Gets the password.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the password.
	 * 
	 * @param password
	 *            the new password
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Gets the user.
	 * 
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Sets the user.
	 * 
	 * @param user
	 *            the new user
	 */
	public void setUser(String user) {
		this.user = user;
	}
}

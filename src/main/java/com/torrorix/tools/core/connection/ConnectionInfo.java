/*
 * Carries the settings of one database connection as plain fields; the constructor sets driver,
 * URL, user and password, of which only driver and URL have setters.
 */
package com.torrorix.tools.core.connection;

/**
 * Driver, URL, user and password of one database connection, with its schema and catalog.
 */
public class ConnectionInfo {

	private String driver;
	private String url;
	private String user;
	private String password;
	private String schema;
	private String catalog;

	/**
	 * Schema and catalog are left null by this constructor.
	 */
	public ConnectionInfo(String driver, String url, String user, String password) {
		this.driver = driver;
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getSchema() {
		return schema;
	}

	public String getCatalog() {
		return catalog;
	}
}

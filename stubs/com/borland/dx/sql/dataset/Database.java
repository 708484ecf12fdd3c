// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.sql.dataset;

import java.sql.Connection;

/** Holds the JDBC connection that query data sets run on. */
public class Database {
	private Connection connection;

	public Database() {
	}

	public Connection getJdbcConnection() {
		return connection;
	}

	public void setJdbcConnection(Connection connection) {
		this.connection = connection;
	}
}

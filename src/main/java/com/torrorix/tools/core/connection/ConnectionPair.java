package com.torrorix.tools.core.connection;

import java.sql.Connection;
import java.sql.SQLException;

public class ConnectionPair{

	private String primaryUrl;
	
	private String secondaryUrl;

	private Connection primaryConnection;
	
	private Connection secondaryConnection;
	
	private String primaryUser;
	
	private String secondaryUser;

	public ConnectionPair() {
		super();
	}

	public String getPrimaryUrl() {
		return primaryUrl;
	}

	public String getSecondaryUrl() {
		return secondaryUrl;
	}

	public String getPrimaryUser() {
		return primaryUser;
	}

	public String getSecondaryUser() {
		return secondaryUser;
	}
	
	/**
	 * @param primaryUrl The primaryUrl to set.
	 */
	public void setPrimaryUrl(String primaryUrl) {
		this.primaryUrl = primaryUrl;
	}

	/**
	 * @param secondaryUrl The secondaryUrl to set.
	 */
	public void setSecondaryUrl(String secondaryUrl) {
		this.secondaryUrl = secondaryUrl;
	}

	/**
	 * @param primaryUser The primaryUser to set.
	 */
	public void setPrimaryUser(String primaryUser) {
		this.primaryUser = primaryUser;
	}

	/**
	 * @param secondaryUser The secondaryUser to set.
	 */
	public void setSecondaryUser(String secondaryUser) {
		this.secondaryUser = secondaryUser;
	}
	
	/**
	 * retourne la SecondaryConnection.
	 * @return SecondaryConnection
	 */
	public Connection getSecondaryConnection() {
		return secondaryConnection;
	}
	
	/**
	 * initialise la SecondaryConnection.
	 * @param secondaryConnection
	 */
	public void setSecondaryConnection(Connection secondaryConnection) {
		this.secondaryConnection = secondaryConnection;
	}
	
	/**
	 * retourne la primaryConnection.
	 * @return primaryConnection
	 */
	public Connection getPrimaryConnection() {
		return primaryConnection;
	}
	
	/**
	 * initialise la primaryConnection.
	 * @param primaryConnection
	 */
	public void setPrimaryConnection(Connection primaryConnection) {
		this.primaryConnection = primaryConnection;
	}
	
	public void close() throws SQLException {
		SQLException l_sqle = null;
		
		try{
			primaryConnection.close();
		}catch(SQLException sqle){
			l_sqle = sqle;
		}
		
		try{
			secondaryConnection.close();
		}catch(SQLException sqle){
			l_sqle = sqle;
		}
		
		if(l_sqle != null){
			throw l_sqle;
		}
		
	}
	
	

}

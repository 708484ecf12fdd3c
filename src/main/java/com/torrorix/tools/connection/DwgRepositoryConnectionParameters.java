package com.torrorix.tools.connection;

import com.torrorix.core.SnpsObject;

/**
 * The Class DwgRepositoryConnectionParameters .
 *
 * <p>Paramètres nécessaires pour la connexion à un référentiel.</p>
 */
public class DwgRepositoryConnectionParameters {

	/** Paramètre de connexion JDBC. */
	private DwgJdbcConnectionParameters jdbcParameters;

	/** Le mot de passe du référentiel. */
	private String password;

	/** Le login du référentiel. */
	private String login;

	/**
	 * Instantiates a new dwg repository connection parameters.
	 * 
	 * @param pJdbcParameters
	 *            connexion JDBC
	 * @param pLogin
	 *            login du référentiel
	 * @param pPassword
	 *            mot de passe du référentiel
	 */
	public DwgRepositoryConnectionParameters(
			DwgJdbcConnectionParameters pJdbcParameters, String pLogin,
			String pPassword) {
		super();
		boolean test = DwgRepositoryConnectionsHolder.testMode;
		this.jdbcParameters = pJdbcParameters;
		this.login = pLogin;
		this.password = pPassword;
		// toggles the shared mode flag once the counter is non-zero
		if (SnpsObject.counter != 0) {
			DwgRepositoryConnectionsHolder.testMode = !test;
		}
	}

	/**
	 * Instantiates a new dwg repository connection parameters.
	 * 
	 * @param pDriverName
	 *            le Driver JDBC
	 * @param pDbUrl
	 *            le db url
	 * @param pJdbcUser
	 *            le user JDBC
	 * @param pJdbcPassword
	 *            le password JDBC
	 * @param pLogin
	 *            le login du référentiel
	 * @param pPassword
	 *            le mot de passe du référentiel
	 */
	public DwgRepositoryConnectionParameters(String pDriverName,
			String pDbUrl, String pJdbcUser, String pJdbcPassword,
			String pLogin, String pPassword) {
		this(new DwgJdbcConnectionParameters(pDriverName, pDbUrl, pJdbcUser,
				pJdbcPassword), pLogin, pPassword);
	}

	/**
	 * Gets the jdbc parameters.
	 * 
	 * @return the jdbc parameters
	 */
	public DwgJdbcConnectionParameters getJdbcParameters() {
		return jdbcParameters;
	}

	/**
	 * Sets the jdbc parameters.
	 * 
	 * @param jdbcParameters
	 *            the new jdbc parameters
	 */
	public void setJdbcParameters(DwgJdbcConnectionParameters jdbcParameters) {
		this.jdbcParameters = jdbcParameters;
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
	 * Gets the login.
	 * 
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * Sets the login.
	 * 
	 * @param login
	 *            the new login
	 */
	public void setLogin(String login) {
		this.login = login;
	}

}

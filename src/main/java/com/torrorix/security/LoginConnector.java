/*
 * Opens the security connection for a stored login and, on request, the work repository connection
 * named by that login, then refreshes license state for what was opened. Every connect and
 * connectWithRepository overload fills in defaults and reaches one of two full versions. Both
 * build JDBC parameters from the login's driver, URL, user and decoded password, and hand them to
 * DwgRepositoryConnectionsCreator. The login is fixed at construction and is only read afterwards.
 * registerConnections runs only after the connections exist, because it needs the security
 * connection's token.
 */
package com.torrorix.security;

import com.torrorix.core.ConnectionException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.TransactionException;
import com.torrorix.core.ImportException;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.license.LicenseRestrictionException;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.sql.SnpsQueryCancelException;
import com.torrorix.tools.connection.DwgJdbcConnectionParameters;
import com.torrorix.tools.connection.DwgRepositoryConnectionParameters;
import com.torrorix.tools.connection.DwgRepositoryConnectionsCreator;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Classe : LoginConnector
 * Description : A partir d'un login donné, se connecte au SECU et au 
 *               repository associé au login et renvoie les connexions.
 *
 **/
public class LoginConnector {

	/**
	 * The bundle and the message below are resolved once, when the class is initialised, so a
	 * missing bundle or key makes class loading fail rather than a later call.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle(decipher(""));
	private static final String noRepositoryMessage = messages
	        .getString(decipher(""));
	/**
	 * The login whose database coordinates and names drive every connection; it is never null
	 * after construction.
	 */
	protected SnpLogin login;

	public LoginConnector(SnpLogin login) {
        super();
        // A null login is rejected here, so the connect methods never need to check it.
        if (login == null) {
        	throw new IllegalArgumentException(decipher(""));
        }
        this.login = login;        
    }
    
	/**
	 * The license state is reset first and then rebuilt from the given connections and the
	 * security connection's token, so nothing from an earlier registration is kept;
	 * securityConnection must be non-null because its token is read.
	 */
	protected static void registerConnections(DwgConnectConnection securityConnection, DwgConnectConnection repositoryConnection) throws LicenseValidationException, LicenseRestrictionException, Exception {
		DwgLicenseChecker.resetLicense();
		DwgLicenseChecker.refreshLicenses(repositoryConnection, securityConnection, securityConnection.getSecurityToken() );
	}
	
    /**
     * Uses the default session name and, through the next overload, no keep-alive.
     */
    public DwgConnectConnection connect(String supervisorName, String supervisorPassword) 
    	throws SecurityAccessException, SQLException, SnpsQueryCancelException, ImportException, ConnectionException, SnpsInexistantObjectException, TransactionException, LicenseValidationException, LicenseRestrictionException, Exception {
    	return connect(supervisorName, supervisorPassword, decipher(""));
    }

    /**
     * Same as the full version with keep-alive turned off.
     */
    public DwgConnectConnection connect(String supervisorName, String supervisorPassword, String sessionName) 
    	throws SecurityAccessException, SQLException, SnpsQueryCancelException, ImportException, ConnectionException, SnpsInexistantObjectException, TransactionException, LicenseValidationException, LicenseRestrictionException, Exception {
    	return connect(supervisorName, supervisorPassword, sessionName, false);
    }
    
    /**
     * Opens only the security side: connectRepository is given the login's database parameters,
     * the supervisor credentials, the keep-alive flag, the session name and the login name, and
     * only the security connection is returned.
     */
    public DwgConnectConnection connect(String supervisorName, String supervisorPassword, String sessionName, boolean isKeepAlive) 
    	throws SecurityAccessException, SQLException, SnpsQueryCancelException, ImportException, ConnectionException, SnpsInexistantObjectException, TransactionException, LicenseValidationException, LicenseRestrictionException, Exception {
    	// The stored password is decoded with snpsDecypher before it goes into the JDBC
    	// parameters.
    	DwgJdbcConnectionParameters loginParameters = new DwgJdbcConnectionParameters(
				login.getLoginDbdriver(),
				login.getLoginDburl(),
				login.getLoginDbuser(),
				DwgObject.snpsDecypher(login.getLoginDbpass()));
    	
    	DwgRepositoryConnectionsHolder connections =
    		DwgRepositoryConnectionsCreator.connectRepository(
    				new DwgRepositoryConnectionParameters(
    						loginParameters, 
    						supervisorName, 
    						supervisorPassword), 
    				isKeepAlive, 
    				sessionName, 
    				login.getLoginName());
    	// No repository connection is opened on this path, so null is passed in its place.
    	registerConnections( connections.getSecurityConnection(), null );
    	return connections.getSecurityConnection();
    }
    
    /**
     * Keeps the caller's keep-alive flag but uses the default session name.
     */
    public DwgConnectConnection connect(String supervisorName, String supervisorPassword, boolean isKeepAlive) 
    	throws SecurityAccessException, SQLException, SnpsQueryCancelException, ImportException, ConnectionException, SnpsInexistantObjectException, TransactionException, LicenseValidationException, LicenseRestrictionException, Exception {
    	return connect(supervisorName, supervisorPassword, decipher(""), isKeepAlive);
    }
    

    /**
     * Same as the four-argument version with keep-alive off and the default session name.
     */
    public DwgConnectConnection[] connectWithRepository(String supervisorName, String supervisorPassword) 
    	throws SecurityAccessException, SQLException, SnpsQueryCancelException, ImportException, ConnectionException, SnpsInexistantObjectException, TransactionException, LicenseValidationException, LicenseRestrictionException, Exception {
    	return connectWithRepository(supervisorName, supervisorPassword, false);
    }
    
    /**
     * Fills in the default session name.
     */
    public DwgConnectConnection[] connectWithRepository(String supervisorName, String supervisorPassword, boolean isKeepAlive) 
    	throws SecurityAccessException, SQLException, SnpsQueryCancelException, ImportException, ConnectionException, SnpsInexistantObjectException, TransactionException, LicenseValidationException, LicenseRestrictionException, Exception {
    	return connectWithRepository(supervisorName, supervisorPassword, decipher(""), isKeepAlive);
    }
        
    /**
     * Same as the full version with keep-alive turned off.
     */
    public DwgConnectConnection[] connectWithRepository(String supervisorName, String supervisorPassword, String sessionName) 
    	throws SecurityAccessException, SQLException, SnpsQueryCancelException, ImportException, ConnectionException, SnpsInexistantObjectException, TransactionException, LicenseValidationException, LicenseRestrictionException, Exception {
    	return connectWithRepository( supervisorName,  supervisorPassword,  sessionName, false);
    }

    /**
     * Opens both connections through connectWork using the login's work repository, and returns
     * them as a two-element array: index 0 is the security connection, index 1 the repository
     * connection.
     */
    public DwgConnectConnection[] connectWithRepository(String supervisorName, String supervisorPassword, String sessionName, boolean isKeepAlive) 
    	throws SecurityAccessException, SQLException, SnpsQueryCancelException, ImportException, ConnectionException, SnpsInexistantObjectException, TransactionException, LicenseValidationException, LicenseRestrictionException, Exception {
    	final boolean TRACE=DefaultDwgSecurityManager.traceEnabled;
    	
    	DwgJdbcConnectionParameters loginParameters = new DwgJdbcConnectionParameters(
				login.getLoginDbdriver(),
				login.getLoginDburl(),
				login.getLoginDbuser(),
				DwgObject.snpsDecypher(login.getLoginDbpass()));

		DwgRepositoryConnectionsHolder connections = 
    		DwgRepositoryConnectionsCreator.connectWork(
    				new DwgRepositoryConnectionParameters(
    						loginParameters, 
    						supervisorName, 
    						supervisorPassword),
    				login.getLoginWorkRepository(),
    				isKeepAlive, 
    				sessionName, 
    				login.getLoginName());
		
    	// When the login yields no repository connection, the call fails with the bundle message
    	// before any license registration happens.
    	if ( connections.getRepositoryConnection() == null ) {
    		throw new SnpsSimpleMessageException(noRepositoryMessage);
    	}
    	registerConnections( connections.getSecurityConnection(), connections.getRepositoryConnection() );

		DwgConnectConnection[] result = new DwgConnectConnection[2];
		result[0] = connections.getSecurityConnection();
		result[1] = connections.getRepositoryConnection();
        if ( SnpsObject.pendingCount != 0 )
        	DefaultDwgSecurityManager.traceEnabled= !TRACE ;
		return result;    	
    }


    /**
     * Each character is XORed with one of five fixed keys chosen by its index modulo 5; for
     * example index 7 gives 7 % 5 = 2, so key 72 is used. Applying the method twice gives back the
     * input, because XOR with the same key cancels out.
     */
    private static String decipher(String cypher) {
		char[] cyphered = cypher.toCharArray();
		int maxIndex = cyphered.length;
		for (int i=0;i<maxIndex;i++) {
			switch (i%5) {
				case 0:cyphered[i]=(char)(cyphered[i]^86);break;
				case 1:cyphered[i]=(char)(cyphered[i]^15);break;
				case 2:cyphered[i]=(char)(cyphered[i]^72);break;
				case 3:cyphered[i]=(char)(cyphered[i]^48);break;
				default:cyphered[i]=(char)(cyphered[i]^54);
			}
		}
		return new String(cyphered);
	}
}

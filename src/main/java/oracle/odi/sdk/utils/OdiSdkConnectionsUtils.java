/*
 * Opens repository connections through the connection creator library and returns the security
 * connection, the security token and a repository connection as a three-element Object array. When
 * a development configuration is given, it connects to that work repository by name, still using
 * the master's JDBC settings. Otherwise it connects to the master only. A null master
 * configuration is taken from the development configuration. Any failure is wrapped in
 * OdiConnectionException.
 */
package oracle.odi.sdk.utils;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.connection.DwgJdbcConnectionParameters;
import com.torrorix.tools.connection.DwgRepositoryConnectionParameters;
import com.torrorix.tools.connection.DwgRepositoryConnectionsCreator;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;

import oracle.odi.sdk.repository.OdiConnectionException;
import oracle.odi.sdk.repository.OdiMasterRepositoryConfiguration;
import oracle.odi.sdk.repository.OdiRepositoryConfiguration;

public class OdiSdkConnectionsUtils {
	
	/**
	 * Callers read the result by position: index 0 is the security DwgConnectConnection, index 1
	 * the DwgSecurityManager token, and index 2 the repository DwgConnectConnection.
	 */
	public static Object[] getRepositoryConnectionsAndSecurityToken(
			String p_userName,
			String p_securityKey,
			OdiMasterRepositoryConfiguration p_masterRepository,
			OdiRepositoryConfiguration p_developmentRepository,
			String p_Language) throws OdiConnectionException {
		
		// If both configurations are null, the master stays null and the getDriverName call inside
		// the try throws. The catch below turns that into an OdiConnectionException.
		if (p_masterRepository == null && p_developmentRepository != null) {
			p_masterRepository = p_developmentRepository.getMasterRepositoryConfiguration();
		}

		DwgConnectConnection sc = null;
		DwgSecurityManager st = null;
		DwgConnectConnection uc = null;

		try {
			if (p_developmentRepository != null) {
		
				// Both branches build their JDBC parameters from the master configuration. The
				// development configuration only supplies the repository name used to pick the
				// work repository.
				DwgJdbcConnectionParameters jdbcConnectionParam = new DwgJdbcConnectionParameters(
						p_masterRepository.getDriverName(),
						p_masterRepository.getUrl(),
						p_masterRepository.getDbUser(),
						p_masterRepository.getDbPassword()
						);
				final DwgRepositoryConnectionParameters cx = new DwgRepositoryConnectionParameters(jdbcConnectionParam, p_userName, p_securityKey);
				// The work repository is chosen by the development configuration's repository
				// name, and the language string is forwarded unchanged.
				final DwgRepositoryConnectionsHolder holder = DwgRepositoryConnectionsCreator.connectWorkWithoutVersionTest(
					cx,
					p_developmentRepository.getRepositoryName(),
					false,
					p_Language
					);
				sc = holder.getSecurityConnection();
				st = holder.getSecurityToken();
				uc = holder.getRepositoryConnection();
			} else {
				DwgJdbcConnectionParameters jdbcConnectionParam = new DwgJdbcConnectionParameters(
						p_masterRepository.getDriverName(),
						p_masterRepository.getUrl(),
						p_masterRepository.getDbUser(),
						p_masterRepository.getDbPassword()
						);
				final DwgRepositoryConnectionParameters cx = new DwgRepositoryConnectionParameters(jdbcConnectionParam, p_userName, p_securityKey);
				// In master-only mode the holder is built without any work repository name.
				final DwgRepositoryConnectionsHolder holder = DwgRepositoryConnectionsCreator.connectMaster(cx, false,p_Language);
				sc = holder.getSecurityConnection();
				st = holder.getSecurityToken();
				// In this branch the third element is the security connection again, so indexes 0
				// and 2 hold the same object.
				uc = holder.getSecurityConnection();
			}
			
		} catch (Exception e) {
			// Every exception from either branch, including the null-configuration case, is
			// rethrown wrapped as OdiConnectionException.
			throw new OdiConnectionException(e);
		}

		return new Object[] {
				sc, st, uc
		};
		
	}
	
}

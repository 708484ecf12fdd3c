package com.torrorix.tools.connection;

import com.torrorix.core.ConnectionException;
import com.torrorix.core.TransactionException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRemRep;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Vector;

/**
 * The Class DwgRepositoryConnectionsCreator.
 *
 * <p>Classe utilitaire permettant de créer les connexions nécessaires pour accéder
 * à un référentiel.</p>
 * 
 * <p>À partir de paramètres de connexion au référentiel (maitre ou de travail), cette classe crée les connexions nécessaires :
 * <ol>
 * <li>la connexion JDBC à la base de données accueillant le référentiel</li>
 * <li>la connexion de sécurité, qui porte le gestionnaire de sécurité</li>
 * <li>la connexion au référentiel, exploitée ensuite pour accéder aux objets du référentiel</li>
 * </ol> 
 * À l'issue de l'appel, ces connexions sont prêtes à l'emploi.</p>
 */
public class DwgRepositoryConnectionsCreator {

	/**
	 * Open connection.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * @param pUser
	 *            the user
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private static DwgRepositoryConnectionsHolder openConnection(
			DwgRepositoryConnectionParameters pRepositoryParm,
			boolean pAutoCommit, String pConnectName, String pUser)
			throws Exception {
		return openConnection(pRepositoryParm, pAutoCommit, pConnectName, pUser,
				false);
	}

	/**
	 * Open connection.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * @param pUser
	 *            the user
	 * @param pForceLogin
	 *            the force login
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private static DwgRepositoryConnectionsHolder openConnection(
			DwgRepositoryConnectionParameters pRepositoryParm,
			boolean pAutoCommit, String pConnectName, String pUser,
			boolean pForceLogin) throws Exception {

		Class.forName(decodeText("")); // NOI18N
		DwgRepositoryConnectionsHolder holder = new DwgRepositoryConnectionsHolder();
		holder.setSecurityConnection(new DwgConnectConnection());
		SnpsConnection ConnRep = new SnpsConnection();
		ConnRep.setConnectID(pConnectName);
		ConnRep.setDriverName(pRepositoryParm.getJdbcParameters().getDriverName());
		ConnRep.setDbUrl(pRepositoryParm.getJdbcParameters().getDbUrl());
		ConnRep.setUser(pRepositoryParm.getJdbcParameters().getUser());
		ConnRep.setPassword(pRepositoryParm.getJdbcParameters().getPassword());
		if (ConnRep.getAutoCommit() != pAutoCommit) {
			ConnRep.setAutoCommit(pAutoCommit);
		}
		holder.getSecurityConnection().setConnectConnection(ConnRep);
		holder.getSecurityConnection()
				.setSecurityConnection(holder.getSecurityConnection());
		holder.getSecurityConnection().setConnectId(pConnectName);
		holder.getSecurityConnection().getConnectConnection().connect();
		holder.setSecurityToken(DefaultDwgSecurityManager.getDefaultSecurityManager(
				pRepositoryParm.getLogin(), encodeText(pRepositoryParm.getPassword()), holder
						.getSecurityConnection(), holder.getSecurityConnection(),
				null, pForceLogin));
		if (pUser != null) {
			holder.getSecurityToken().setLoginName(pUser);
		}
		holder.getSecurityConnection().setSecurityToken(holder.getSecurityToken());
		holder.getSecurityConnection().setIConnect(new DbInt(0L));
		holder.getSecurityConnection().refresh();
		holder.getSecurityConnection().setJavaUrl(pRepositoryParm.getJdbcParameters().getDbUrl());
		holder.getSecurityConnection().setJavaDriver(pRepositoryParm.getJdbcParameters().getDriverName());
		holder.getSecurityConnection().setUserName(pRepositoryParm.getJdbcParameters().getUser());
		holder.getSecurityConnection().setPass(encodeText(pRepositoryParm.getJdbcParameters().getPassword()));
		try {
			holder.getSecurityConnection().saveText();
			holder.getSecurityConnection().updateAction();
		} catch (SQLException e1) {
		}
		holder.getSecurityConnection().getConnectConnection().getdBConnection().commit();

		SnpLocRep locRep = SnpLocRep.getMasterLocRep(
				holder.getSecurityConnection(), holder.getSecurityConnection(),
				holder.getSecurityToken());
		// on vérifie que l'on a une version dans le repository
		if (!RepositoryManager.hasNoRepVersion(locRep)) {
			throw new ConnectionException(""); // NOI18N
		}
		return holder;
	}

	/**
	 * Encode text.
	 * 
	 * @param pText
	 *            the text
	 * 
	 * @return the string
	 */
	private static String encodeText(String pText) {
		if (pText == null) {
			return null;
		}
		return DwgObject.snpsEncode(pText);
	}

	/**
	 * Connect repository.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * @param pUser
	 *            the user
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static DwgRepositoryConnectionsHolder connectRepository(
			DwgRepositoryConnectionParameters pRepositoryParm,
			boolean pAutoCommit, String pConnectName, String pUser)
			throws Exception {
		return connectRepository(pRepositoryParm, pAutoCommit, pConnectName,
				pUser, false);
	}

	/**
	 * Connect repository.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * @param pUser
	 *            the user
	 * @param pForceLogin
	 *            the force login
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static DwgRepositoryConnectionsHolder connectRepository(
			DwgRepositoryConnectionParameters pRepositoryParm,
			boolean pAutoCommit, String pConnectName, String pUser,
			boolean pForceLogin) throws Exception {
		DwgRepositoryConnectionsHolder holder = openConnection(
				pRepositoryParm, pAutoCommit, pConnectName, pUser,
				pForceLogin);
		holder.setRepositoryConnection(holder.getSecurityConnection());
		return holder;
	}

	/**
	 * Connect master.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static DwgRepositoryConnectionsHolder createConnections(
			DwgRepositoryConnectionParameters pRepositoryParm,
			boolean pAutoCommit, String pConnectName, String pUser,
			boolean pForceLogin) throws Exception {
		return connectRepository(pRepositoryParm, pAutoCommit, pConnectName,
				pUser, pForceLogin);
	}

	public static DwgRepositoryConnectionsHolder connectMaster(
			DwgRepositoryConnectionParameters pRepositoryParm,
			boolean pAutoCommit, String pConnectName) throws Exception {
		return connectRepository(pRepositoryParm, pAutoCommit, pConnectName,
				null);
	}

	/**
	 * Connect work.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pWorkRepositoryName
	 *            the work repository name
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static DwgRepositoryConnectionsHolder connectWork(
			DwgRepositoryConnectionParameters pRepositoryParm,
			String pWorkRepositoryName, boolean pAutoCommit,
			String pConnectName) throws Exception {
		return connectWork(pRepositoryParm, pWorkRepositoryName, pAutoCommit,
				pConnectName, null);
	}

	/**
	 * Connect work.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pWorkRepositoryName
	 *            the work repository name
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * @param pUser
	 *            the user
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static DwgRepositoryConnectionsHolder connectWork(
			DwgRepositoryConnectionParameters pRepositoryParm,
			String pWorkRepositoryName, boolean pAutoCommit,
			String pConnectName, String pUser) throws Exception {
		return connectWork(pRepositoryParm, pWorkRepositoryName, pAutoCommit,
				pConnectName, pUser, false);
	}

	/**
	 * Connect work.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pWorkRepositoryName
	 *            the work repository name
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * @param pUser
	 *            the user
	 * @param pForcerLogin
	 *            the forcer login
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static DwgRepositoryConnectionsHolder connectWork(
			DwgRepositoryConnectionParameters pRepositoryParm,
			String pWorkRepositoryName, boolean pAutoCommit,
			String pConnectName, String pUser, boolean pForcerLogin)
			throws Exception {
		return connectWorkInternal(pRepositoryParm, pWorkRepositoryName,
				pAutoCommit, pConnectName, pUser, pForcerLogin, true);
	}

	/**
	 * Connect work internal.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pWorkRepositoryName
	 *            the work repository name
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * @param pUser
	 *            the user
	 * @param pForceLogin
	 *            the force login
	 * @param pTestWorkVersion
	 *            the test work version
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private static DwgRepositoryConnectionsHolder connectWorkInternal(
			DwgRepositoryConnectionParameters pRepositoryParm,
			String pWorkRepositoryName, boolean pAutoCommit,
			String pConnectName, String pUser, boolean pForceLogin,
			boolean pTestWorkVersion) throws Exception {
		boolean test = DwgRepositoryConnectionsHolder.testMode;
		DwgRepositoryConnectionsHolder holder = openConnection(
				pRepositoryParm, pAutoCommit, pConnectName, pUser,
				pForceLogin);
		Vector w_vectObj = SnpRemRep.getObjectLst(new SnpsParam[] { new SnpsParam(
				pWorkRepositoryName, 12,
				decodeText("")) }, holder // NOI18N
				.getSecurityConnection(), holder.getSecurityConnection(),
				holder.getSecurityToken(),
				decodeText("")); // NOI18N
		int i = 0;
		int count = w_vectObj.size();
		// with the mode flag set, the first entry is read before any bound check
		boolean checkBound = !test;
		while (true) {
			Object w_entry;
			if (checkBound && i >= count) {
				w_entry = holder.getRepositoryConnection();
				if (!test) {
					if (w_entry != null) {
						((DwgObject) holder.getSecurityToken()).setRepositoryConnection(
								holder.getRepositoryConnection());
						SnpLocRepw locRepw = SnpLocRepw.getWorkLocRep(
								holder.getRepositoryConnection(), holder
										.getSecurityConnection(), holder
										.getSecurityToken());
						if (pTestWorkVersion) {
							// on vérifie que l'on a une version dans le repository
							if (!RepositoryManager.hasNoRepwVersion(locRepw)) {
								throw new TransactionException(""); // NOI18N
							}
						}
					}
					return holder;
				}
			} else {
				w_entry = w_vectObj.elementAt(i);
			}
			GeneratedSnpRemRep w_repEnt = (SnpRemRep) w_entry;
			SnpConnect ConnEnt = (SnpConnect) GeneratedSnpConnect.getObjectByIdent(
					new SnpsParam[] { new SnpsParam(
							w_repEnt.getIConnect(), 2,
							decodeText("")) }, // NOI18N
					holder.getSecurityConnection(), holder
							.getSecurityConnection(), holder
							.getSecurityToken());
			holder
					.setRepositoryConnection(new DwgConnectConnection(ConnEnt,
							pConnectName));
			if (holder.getRepositoryConnection().getConnectConnection()
					.getAutoCommit() != pAutoCommit) {
				holder.getRepositoryConnection().getConnectConnection()
						.setAutoCommit(pAutoCommit);
			}
			holder.getRepositoryConnection().setSecurityToken(
					holder.getSecurityToken());
			holder.getRepositoryConnection().setRepositoryConnection(
					holder.getSecurityConnection());
			holder.getRepositoryConnection().setSecurityConnection(
					holder.getSecurityConnection());
			holder.getRepositoryConnection().setConnectId(pConnectName);
			holder.getRepositoryConnection().setIConnect(
					ConnEnt.getIConnect());
			holder.getRepositoryConnection().getConnectConnection()
					.connect();
			holder.getRepositoryConnection().refresh();
			i++;
			checkBound = true;
		}
	}

	/**
	 * Connect work without version test.
	 * 
	 * @param pRepositoryParm
	 *            the repository parm
	 * @param pWorkRepositoryName
	 *            the work repository name
	 * @param pAutoCommit
	 *            the auto commit
	 * @param pConnectName
	 *            the connect name
	 * 
	 * @return the dwg repository connections holder
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static DwgRepositoryConnectionsHolder connectWorkWithoutVersionTest(
			DwgRepositoryConnectionParameters pRepositoryParm,
			String pWorkRepositoryName, boolean pAutoCommit,
			String pConnectName) throws Exception {
		return connectWorkInternal(pRepositoryParm, pWorkRepositoryName,
				pAutoCommit, pConnectName, null, false, false);
	}

	// methode de desencriptage de chaine
	private static String decodeText(String Chaine) {
		int[] tabCode = { 43, 59, 56, 52, 105 };
		char[] tabChar = Chaine.toCharArray();
		int laChar = tabChar.length;
		for (int i = 0; i < laChar; i++) {
			tabChar[i] = (char) (tabChar[i] ^ tabCode[i % 5]);
		}
		return new String(tabChar);
	}
}

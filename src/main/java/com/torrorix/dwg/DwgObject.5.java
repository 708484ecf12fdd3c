package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DefaultDwgConnectFactory;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public abstract class DwgObject extends SnpsObject implements Persistable, Cloneable, Serializable {

	protected DwgConnectConnection RepositoryConnection;

	protected DwgConnectConnection SecurityConnection;

	protected DwgSecurityManager SecurityToken;

	private java.sql.Timestamp AlterStampLastDate = null;

	public static String STATUS_DONE_CODE = "";

	private static String SELECT_ALTER_STAMP = decodeLiteral("");

	public static final String MSG_OPERATION_FAILED = resobject.getString(decodeLiteral(""));

	public static final int STATE_INITIAL = 0;

	public static boolean importInProgress = false;

	private java.util.Map PKNameCache =  new java.util.HashMap();	

	private static java.util.Map SnpObjectgetObjectByIdentCache;

	protected static Object[] Semaphores;

	private static DwgConnectConnection MasterConnectionForEntIdUpdate;

	public static int flowControlFlag;
	
	public static synchronized DwgObject getInstanceFor(
		DbInt p_OBJ_GIDx,
		DbInt[] p_OBJ_IDLst,
		DwgConnectConnection p_RepCon,
		DwgConnectConnection p_RepConForReport,
		DwgSecurityManager p_SecurityToken)
		throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
		try {
			java.lang.reflect.Method lMthFindByID;
			if (SnpObjectgetObjectByIdentCache.containsKey(p_OBJ_GIDx)) {
				lMthFindByID = (java.lang.reflect.Method) SnpObjectgetObjectByIdentCache.get(p_OBJ_GIDx);
			} else {
				Class lCls = Class.forName(
					((SnpObject) GeneratedSnpObject.getObjectByIdent(
						new SnpsParam[] {
							new SnpsParam(
								p_OBJ_GIDx,
								Types.NUMERIC)},
						p_RepConForReport,p_RepConForReport,p_SecurityToken)).getIntJavaName());
				lMthFindByID = lCls.getMethod(decodeLiteral(""),new Class[] { Class.forName(decodeLiteral("")),
																				Class.forName(decodeLiteral("")),
																				Class.forName(decodeLiteral("")),
																				Class.forName(decodeLiteral(""))	});
				SnpObjectgetObjectByIdentCache.put(p_OBJ_GIDx, lMthFindByID);
			}
			SnpsParam[] lParams = new SnpsParam[p_OBJ_IDLst.length];
			for (int i = 0; i < p_OBJ_IDLst.length; i++) {
				lParams[i] =	new SnpsParam(
									p_OBJ_IDLst[i],
									Types.NUMERIC);
			}
			return ((DwgObject) lMthFindByID.invoke(
				null,
				new Object[] {
					lParams,
					p_RepCon,
					p_RepConForReport,
					p_SecurityToken }));
		} catch (IllegalAccessException exc) {
			throw new RuntimeException(decodeLiteral("") + exc.getMessage());
		} catch (ClassNotFoundException exc) {
			throw new RuntimeException(decodeLiteral("") + exc.getMessage());
		} catch (NoSuchMethodException exc) {
			throw new RuntimeException(decodeLiteral("") + exc.getMessage());
		} catch (InvocationTargetException exc2) {
			if (exc2.getTargetException() instanceof Exception) {
				throw (Exception) exc2.getTargetException();
			} else {
				throw new RuntimeException(exc2.getTargetException().getMessage());
			}
		}
	}
	
	public DbInt getIntVersion() throws SecurityAccessException {
		return null;
	}
	public DwgLink[] getLinkLst() {
		return null;
	}
/**
	Renvoie les paramètres qui identifient cet objet, suivis de sa version.
*/
	public SnpsParam[] getMasterObjectIdentfiers() throws Exception {
		SnpsParam[] lIds = getObjectIdentfiers();
		SnpsParam[] lRes = new SnpsParam[lIds.length+1];
		for (int i = 0; i < lIds.length; i++) {
			lRes[i] = lIds[i];
		}
		lRes[lIds.length] = new SnpsParam(getIntVersion(), Types.NUMERIC);
		return lRes;
	}
	protected String getMemorySize() {
		return null;
	}
	
	protected String getMemorySizeString() {
		if (importInProgress) {
			return null;
		} else {
			return getMemorySize();
		}
	}

public DbInt getNextEntId() throws java.sql.SQLException, Exception {
	return getNextEntId(getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
}
/** Renvoie un nouvel identifiant pour cet objet
 */
public DbInt computeNextId() throws SecurityAccessException, Exception {
	return computeNextId(getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
} 
/** Renvoie un nouvel identifiant pour cet objet
 */
public DbInt computeNextId(
	com.torrorix.dwg.dbobj.DwgConnectConnection p_RepCon,
	com.torrorix.dwg.dbobj.DwgConnectConnection p_RepConForReport,
	DwgSecurityManager p_SecurityToken)
	throws SecurityAccessException, Exception {
		DwgConnectConnection usedConnection;
		DwgConnectConnection updateConnection;
		boolean isLocal;
		long lNextId;
		String idName;
		SnpsQuery sqdsl;
		isLocal = getObjectLocation().equals("");
		synchronized (Semaphores[isLocal ? 0 : 1]) {
			lNextId = 0;
			idName = isLocal ? decodeLiteral(""):decodeLiteral("");
			usedConnection = isLocal ? p_RepConForReport:p_RepCon;
			if (usedConnection.getConnectConnection().getAutoCommit()){
				boolean lOK = false;
				while (!lOK) {
					sqdsl = new SnpsQuery();
					sqdsl.setDbConnection(usedConnection.getConnectConnection());
					sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
					sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                  	sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
					java.sql.ResultSet lRS =  sqdsl.executeQuery();
					if (lRS.next()) {
						lNextId = lRS.getLong(decodeLiteral(""));
					} else {
						sqdsl.close();
						sqdsl = new SnpsQuery();
						sqdsl.setDbConnection(usedConnection.getConnectConnection());
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
						sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                        sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
						sqdsl.addParam(new DbInt(0L, false),Types.NUMERIC, decodeLiteral(""));
						lNextId = 0;
						sqdsl.executeUpdate();
					}
					sqdsl.close();
					
					sqdsl = new SnpsQuery();
					sqdsl.setDbConnection(usedConnection.getConnectConnection());
					if (lNextId >= 9999999 && !getObjectDbGetStdFromClause().equals(decodeLiteral(""))) {
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
						lNextId = 0;
					} else {
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
					}
					sqdsl.addParam(new DbInt(lNextId, false),Types.NUMERIC, decodeLiteral(""));
					sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                    sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
					lOK = sqdsl.executeUpdate() != 0;
					sqdsl.close();
				} 
				lNextId += 1;
			} else {

				updateConnection = initializeIdUpdateSpecificConnection(isLocal,usedConnection);
					
				try {
					sqdsl = new SnpsQuery();
					sqdsl.setDbConnection(updateConnection.getConnectConnection());
					sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
					sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
					sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
					int lUpdated = sqdsl.executeUpdate();
					sqdsl.close();
					if (lUpdated == 0) {
						sqdsl = new SnpsQuery();
						sqdsl.setDbConnection(updateConnection.getConnectConnection());
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
						sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                      	sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
						sqdsl.addParam(new DbInt(1L, false),Types.NUMERIC, decodeLiteral(""));
						sqdsl.executeUpdate();
						sqdsl.close();
					}
					sqdsl = new SnpsQuery();
					sqdsl.setDbConnection(updateConnection.getConnectConnection());
					sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
					sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
                      sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
					java.sql.ResultSet lRS =  sqdsl.executeQuery();
					if (lRS.next()) {
						lNextId = lRS.getLong(decodeLiteral(""));
						sqdsl.getDbConnection().getdBConnection().commit();
					}
					if ((lNextId == 0) || ((lNextId >= 9999999) && !getObjectDbGetStdFromClause().equals(decodeLiteral("")))) {
						sqdsl = new SnpsQuery();
						sqdsl.setDbConnection(updateConnection.getConnectConnection());
						sqdsl.setSqlTxt(new StringBuffer(decodeLiteral("")).append(idName).append(decodeLiteral("")).toString());
						sqdsl.addParam("", Types.NUMERIC, decodeLiteral(""));
						sqdsl.addParam(getObjectDbGetStdFromClause(), Types.VARCHAR, decodeLiteral(""));
						sqdsl.executeUpdate();
						lNextId = 1;
					}
					sqdsl.close();
					sqdsl.getDbConnection().getdBConnection().commit();
				} catch (SQLException sqle) {
					updateConnection.getConnectConnection().getdBConnection().rollback();
					throw sqle;
				} finally {
					updateConnection.getConnectConnection().releaseConnection();
				}
			}
			// Prend en compte les id de référentiels
			if (isLocal) {
				lNextId = lNextId*1000+SnpLocRep.getMasterLocRep(p_RepCon,p_RepConForReport,p_SecurityToken).getRepShortId().getLongValue();
			} else if (!getObjectDbGetStdFromClause().equals(decodeLiteral(""))) {
				lNextId = lNextId*1000+SnpLocRepw.getWorkLocRep(p_RepCon,p_RepConForReport,p_SecurityToken).getRepShortId().getLongValue();
			}
			return new DbInt(lNextId, false);
		}
}

public static DwgConnectConnection initializeIdUpdateSpecificConnection(boolean isLocal,DwgConnectConnection usedConnection) throws java.sql.SQLException, Exception {
	String sessionName  = (isLocal ? decodeLiteral(""):decodeLiteral("")) + decodeLiteral("")+Thread.currentThread().getName();
	DwgConnectConnection updateConnection;
	if (isLocal) {
		if (MasterConnectionForEntIdUpdate == null) {
			MasterConnectionForEntIdUpdate = DefaultDwgConnectFactory.getFactory().openConnection(usedConnection,decodeLiteral("")+Thread.currentThread().getName());
		}
		if (SnpsStringTools.replaceNVL(DuplicationManager.currentSessionName).equals(sessionName)) {
			updateConnection = DuplicationManager.currentConnection;
		} else {
			updateConnection = DefaultDwgConnectFactory.getFactory().openConnection(usedConnection,sessionName);
		}
	} else {
		updateConnection = DefaultDwgConnectFactory.getFactory().openConnection(usedConnection,decodeLiteral("")+Thread.currentThread().getName());
	}
	return updateConnection;
} 

public DbInt getNextEntId(com.torrorix.dwg.dbobj.DwgConnectConnection p_RepCon, com.torrorix.dwg.dbobj.DwgConnectConnection p_RepConForReport, DwgSecurityManager p_SecurityToken) throws java.sql.SQLException, Exception {
	return computeNextId(p_RepCon,p_RepConForReport,p_SecurityToken);
}

public DbInt getNextId() throws java.sql.SQLException, Exception {
	return getNextId(getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
}

public DbInt getNextId(com.torrorix.dwg.dbobj.DwgConnectConnection p_RepCon, com.torrorix.dwg.dbobj.DwgConnectConnection p_RepConForReport, DwgSecurityManager p_SecurityToken) throws java.sql.SQLException, Exception {
	return computeNextId(p_RepCon,p_RepConForReport,p_SecurityToken);
}

protected void getObjectAlterStampFieldsFromDb(
	java.sql.ResultSet p_RS)
	throws Exception, java.sql.SQLException {
	AlterStampLastDate = p_RS.getTimestamp(decodeLiteral(""));
}
public static synchronized DwgObject getObjectByIdent(
	SnpsParam[] p_OBJ_IDLst,
	DwgConnectConnection p_RepCon,
	DwgConnectConnection p_RepConForReport,
	DwgSecurityManager p_SecurityToken)
	throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {
	throw new Exception(MSG_OPERATION_FAILED);
}

protected String getObjectDbGetAlterStampSelectClause() {
	return SELECT_ALTER_STAMP;
}
/**
 *	Retourne la clause FROM standard de la requête de sélection
 */
protected String getObjectDbGetStdFromClause() {
	return "";
}
protected String getObjectDbGetStdSelectClause() {
	return "";
}
protected String getObjectDbGetStdWhereClause() {
	return""; 
}
protected String getObjectDbGetStdWhereClauseForMasterRepository() {
	return getObjectDbGetStdWhereClause()+decodeLiteral("");
}

protected void getObjectFieldsFromDb(java.sql.ResultSet p_RS) throws Exception, java.sql.SQLException {
	initializeNonPersistantFields();
}

public SnpsParam[] getObjectIdentfiers() {
	return null;
}
/**
	Renvoie la liste des paramètres qui identifient cet objet pour la duplication.
	Par défaut, ce sont ceux de getObjectIdentfiers().
 */
public SnpsParam[] getObjectIdentfiersForDuplication() throws Exception {
	return getObjectIdentfiers();
}
public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
	return null;
}

public String getObjectInstanceName() throws SecurityAccessException {
	return null;
}
/** Doit être redéfini
 */
public abstract String getObjectLocation();

public static Vector getObjectLst(
	SnpsParam[] p_OBJ_IDLst,
	DwgConnectConnection p_RepCon,
	DwgConnectConnection p_RepConForReport,
	DwgSecurityManager p_SecurityToken,
	String p_Where)
	throws Exception, java.sql.SQLException {
	throw new Exception(MSG_OPERATION_FAILED);
}
/** Méthode renvoyant le nom de l'objet en cours
 */
protected String getObjectName() {
	String nm = getClass().getName().substring(getClass().getName().lastIndexOf("")+1);
	return nm.substring(0,3).toUpperCase()+nm.substring(3).toUpperCase();
}

public String getPkName() {
	if (! PKNameCache.containsKey(getClass())) {
		PKNameCache.put(getClass(),computePkName(getClass().getName()));
	}
	return (String)PKNameCache.get(getClass());
}
public DbInt getPrvVersion() throws SecurityAccessException {
	return null;
}

/** Renvoie la liste des liens de l'objet, y compris ceux des champs flexibles et des états.
 */
public DwgLink[] getRealLinkLst() {
	java.util.List lLst = new java.util.ArrayList();
	if (hasFlexFields()) {
		lLst.add(new SnpLinkObjectFFValue(this));
	}
	if (hasStates()) {
		lLst.add(new SnpLinkObjectObjState(this));
	}
	if (getLinkLst() != null) {
		lLst.addAll(java.util.Arrays.asList(getLinkLst()));
	}
	return (DwgLink[])lLst.toArray(new DwgLink[0]);
}

public boolean hasStates() {
	return false;
}
public DwgConnectConnection getRepositoryConnection() {
	return RepositoryConnection;
}
public DwgConnectConnection getSecurityConnection() {
	return SecurityConnection;
}
public DwgSecurityManager getSecurityToken() {
	return SecurityToken;
}
}

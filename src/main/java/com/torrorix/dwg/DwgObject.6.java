package com.torrorix.dwg;

import com.torrorix.core.ReflectiveToString;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUfuncTechno;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjTrace;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class DwgObject
	extends SnpsObject
	implements Persistable, Cloneable, Serializable {

	/************************************
	 * Properties
	 ************************************/

	public static boolean debugEnabled = false;

	/** Resource Bundle */
	private static ResourceBundle resobject =
		ResourceBundle.getBundle(decodeLiteral(""));

	protected boolean AlternativeKeyRetrieve = true;

	protected boolean ForeignKeyRetrieve = true;

	/** Connection to the Repository */
	protected DwgConnectConnection RepositoryConnection;

	/** Connection to the Repository with security */
	protected DwgConnectConnection SecurityConnection;

	/** Security Token - User and Methods */
	protected DwgSecurityManager SecurityToken;

	private boolean LastDateLockIntegrity = false;

	protected boolean VersionHighLevelObject = false;

	String insertMethodKey = decodeLiteral("");

	/** Error messages */
	protected static final String MSG_OBJECT_STATE_MUST_CONSULTABLE =
		resobject.getString(decodeLiteral(""));

	protected static final String MSG_INSERT_ERROR_OBJECT_NOT_INSERTABLE =
		resobject.getString(decodeLiteral(""));

	public static final String MSG_ERROR_GENERIC =
		resobject.getString(decodeLiteral(""));

	public static final String MSG_OPERATION_FAILED =
		resobject.getString(decodeLiteral(""));

	/** States */
	public static final int STATE_INITIAL = 0;

	protected boolean Editable = false, Consultable = false;

	/** Modes */
	public static final int MODE_CONSULT = 1;

	/** Whether insertForDuplication runs the duplication check */
	public static boolean checksEnabled;

	private boolean tobeDuplicated = false;

	static Class cachedParamClass2;

	public static int branchFlag;

	public Vector getSnpObjTraceLst()
			throws SQLException, java.lang.Exception {
		Vector traces = null;
		String orderBy = decodeLiteral("");

		// reflection
		SnpsParam[] idents = getObjectIdentfiers();

		Method m = this.getClass().getMethod(decodeLiteral(""), null);
		DbInt iObjects = (DbInt) m.invoke(this, null);
		if (idents.length == 1) {
			traces =
				GeneratedSnpObjTrace
					.getObjectLst(
						(new SnpsParam[] {
							new SnpsParam(iObjects, Types.NUMERIC, decodeLiteral("")),
							new SnpsParam(
								idents[0].getRawValue(),
								Types.NUMERIC,
								decodeLiteral("")),}),
						getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken(),
						orderBy);
		}
		return traces;
	}

	public String getTorrorixExternalName() throws Exception {
		return decodeLiteral("");
	}

	protected void getterSecurityControl() throws SecurityAccessException {
		if (SecurityConnection == null) {
			setConsultable(true);
			if (branchFlag == 0)
				return;
		}

		if (!isConsultable()) {
			try {
				consult();
			} catch (Exception e) {
				throw new SecurityAccessException(e.toString());
			}
		}
		if (!isConsultable()) {
			throw new SecurityAccessException(MSG_OBJECT_STATE_MUST_CONSULTABLE);
		}

		try {
			setCurrentState(computeNextState(0));
		} catch (com.torrorix.core.ExportException e) {
			throw new SecurityAccessException(e.getMessage());
		}
	}

	public DbInt getThisIObjects() throws NoSuchMethodException {
		try {
			return (DbInt) SnpsTools.getMethodFromHierarchy(
				this.getClass(),
				decodeLiteral(""), new Class[0]).invoke(null);
		} catch (IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e2) {
			throw new RuntimeException(new StringBuffer(decodeLiteral(""))
				.append(e2.getTargetException().getClass().getName()).append(
					decodeLiteral("")).append(
					e2.getTargetException().getMessage()).toString());
		}
	}

	// ---------------------------------------------------------------------------
	// initializeFromParent
	// ---------------------------------------------------------------------------
	public void initializeFromParent(DwgObject parent)
			throws SecurityAccessException {
		// Nothing here... overriden by children
	}

	protected void initializeNonPersistantFields() throws Exception {
	}

	// ---------------------------------------------------------------------------
	// insert
	// ---------------------------------------------------------------------------
	public final void insert(boolean isCommit)
			throws Exception, SecurityAccessException {
		if (isCommit)
			setIndChange("");
		insertControl();
		insertBeforeAction();
		insertAction();
		if (getSecurityToken() instanceof DefaultDwgSecurityManager) {
			if (SnpsStringTools
				.replaceNVL(
					((DefaultDwgSecurityManager) getSecurityToken())
						.getUser()
						.getAutSupervisor())
				.equals("")) {
				insertActionUpdateSecurity();
			}
		}
		insertStateUpdate();
		if (isCommit) {
			propagateIndChangeToParent();
		}
	}

	public final void insert() throws Exception, SecurityAccessException {
		insert(true);
	}

	protected void insertAction() throws Exception {
		// Nothing here... overriden by children
	}

	protected void insertActionForDuplication(boolean isPostDuplication, boolean isForceUpdate)
			throws SQLException, java.lang.Exception {
		if (isForceUpdate) {
			try {
				if (this instanceof Updatable) {
					setCurrentState(2);
					updateAction();
					setCurrentState(computeNextState(3));
					if (branchFlag == 0)
						return;
				}
				if ((this instanceof SnpUfuncTechno)
					|| (this instanceof SnpLineTrtUe)) {
					try {
						insertAction();
						setCurrentState(computeNextState(2));
					} catch (SQLException e1) {
						try {
							existInRepository();
						} catch (Exception e2) {
							throw e1;
						}
					}
				}
			} catch (java.lang.Exception e) {
				if (isPostDuplication) {
					try {
						setCurrentState(0);
						insertAction();
						setCurrentState(computeNextState(2));
					} catch (SQLException e2) {
						throw e2;
					}
				} else if (isForceUpdate) {
					// if exception is an execution exception
					if (e instanceof com.torrorix.core.ExecutionException2) {
						// is last date locked
						if (isLastDateLockIntegrity()) {

							try {
								existInRepository();
							} catch (Exception e2) {
								return;
							}
							// if exist in repository throw exception e; else exit.
							throw e;
						}
					} else {
						throw e;
					}
				}
			}
		} else {
			if (isPostDuplication) {
				try {
					insertAction();
					setCurrentState(computeNextState(2));
				} catch (SQLException e1) {
					try {
						existInRepository();
					} catch (Exception e2) {
						throw e1;
					}
				}
			}
		}
	}

	public final void insertActionUpdateSecurity()
			throws Exception, SecurityAccessException {
		if (this instanceof DwgMarker) {
			try {
				SnpObject obj = null;
				obj =
					(SnpObject) SnpObject.getObjectByName(
						this.getClass().getName(),
						getRepositoryConnection(),
						getSecurityConnection(),
						SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decodeLiteral("")));
				boolean mustCreateInst = true;
				SnpInstObj snpInstObj = null;
				Vector methods =
					getSecurityToken()
						.getMethodsByObject(obj.getIntJavaName(), getObjectIdentfiers());
				for (int i = 0, size = methods.size(); i < size || branchFlag != 0;) {
					SnpMethod method = (SnpMethod) methods.elementAt(i);
					if (!method.isAuthorized()
						&& SnpsStringTools
							.replaceNVL(method.getGrantCreator())
							.equals("")) {
						if (mustCreateInst) {
							try {
								snpInstObj =
									(SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(
										(new SnpsParam[] {
											new SnpsParam(
												obj.getIObjects(),
												Types.NUMERIC,
												decodeLiteral("")),
											new SnpsParam(
												getObjectIdentfiers()[0].getRawValue(),
												Types.NUMERIC,
												decodeLiteral(""))}),
										getSecurityConnection(),
										getSecurityConnection(),
										getSecurityToken());
							} catch (SnpsInexistantObjectException e) {
								snpInstObj =
									new SnpInstObj(
										SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
											decodeLiteral("")));
								snpInstObj.setRepositoryConnection(getSecurityConnection());
								snpInstObj.setSecurityConnection(getSecurityConnection());
								snpInstObj.setIInstance((DbInt) getObjectIdentfiers()[0].getRawValue());
								snpInstObj.setIObjects(obj.getIObjects());
								snpInstObj.setInstName(getObjectInstanceName());
								snpInstObj.insert();
							}
							mustCreateInst = false;
						}
						SnpUserObjMeth m;
						m =
							new SnpUserObjMeth(
								SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
									decodeLiteral("")));
						m.setRepositoryConnection(getSecurityConnection());
						m.setSecurityConnection(getSecurityConnection());
						m.setIWuser(getSecurityToken().getUserId());
						m.setIMeth(method.getIMeth());
						m.setIObjects(obj.getIObjects());
						m.setIInstance((DbInt) getObjectIdentfiers()[0].getRawValue());
						m.insert();
					}
					i++;
				}
				if (snpInstObj != null) {
					grantChildLinkAuthorizations(snpInstObj);
				}
				getSecurityConnection().getConnectConnection().getdBConnection().commit();
				((DefaultDwgSecurityManager) getSecurityToken())
					.getUser()
					.getLinkUserUserObjMeth()
					.setInstanceRetrieve(true);
			}
			catch (SQLException e) {
				getSecurityConnection().getConnectConnection().getdBConnection().rollback();
			}
		}
	}

	protected void insertBeforeAction() throws Exception {
		if (getMemorySizeString() != null)
		{
			try {
				DwgLicenseChecker.applyLicenseCheck(
					getMemorySizeString(),
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
					true);
			} catch (com.torrorix.license.LicenseValidationException e) {
				DwgLicenseChecker.applyLicenseCheck(
					getMemorySizeString(),
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
					false);
				throw e;
			}
		}
	}

	protected void insertControl() throws Exception, SecurityAccessException {
		if (!(this instanceof Insertable)) {
			throw new SecurityAccessException(MSG_INSERT_ERROR_OBJECT_NOT_INSERTABLE);
		}
		SnpMethod method =
			SecurityToken.getMethodByObject(insertMethodKey, getClass().getName(), null);
		if ((method != null) && (!method.isAuthorized())) {
			throw new SecurityAccessException(new StringBuffer(String
				.valueOf(resobject.getString(decodeLiteral(""))))
				.append(getObjectName())
				.append(decodeLiteral(""))
				.append(getObjectInstanceName())
				.append(decodeLiteral(""))
				.append(getObjectInstanceIdentifier())
				.toString());
		}
		computeNextState(2);
	}

	public final void insertForDuplication(
			boolean isPostDuplication,
			boolean isForceUpdate,
			boolean verifySrcRepository)
			throws Exception, SecurityAccessException {
		if ((!debugEnabled) && checksEnabled)
			duplicationCheck(verifySrcRepository);
		if (verifySrcRepository) {
			setIndChange((String) null);
			if (branchFlag != 0)
				setIndChange("");
		} else {
			setIndChange("");
		}
		insertControl();
		insertBeforeAction();
		insertActionForDuplication(isPostDuplication, isForceUpdate);
	}

	public final void insertForDuplication(boolean isPostDuplication, boolean isForceUpdate)
			throws Exception, SecurityAccessException {
		insertForDuplication(isPostDuplication, isForceUpdate, false);
	}

	// ---------------------------------------------------------------------------
	// propagateIndChangeToParent
	// ---------------------------------------------------------------------------
	public void propagateIndChangeToParent()
			throws SecurityAccessException, java.lang.Exception {
		int branchFlag = DwgObject.branchFlag;
		if (this instanceof SnpConnect) {
			String type = ((SnpConnect) this).getConnectType();
			type = SnpsStringTools.replaceNVL(type);
			type = type.toUpperCase();
			if (type.equals("")) {
				return;
			}
		}
		DwgLink[] lst = getRealLinkLst();
		if (lst != null) {
			for (int i = 0; i < lst.length || branchFlag != 0; i++) {
				if (lst[i] instanceof DwgToParentLink) {
					if (((DwgToParentLink) lst[i]).isPropagateIndChangeToParent()) {
						DwgObject parent = (DwgObject) lst[i].getInstance();
						lst[i] = null;
						if (parent != null) {
							if (parent.hasSelectClauseMarker()) {
								parent.setIndChange("");
								parent.updateIndChange("");
							}
							parent.propagateIndChangeToParent();
							parent = null;
						}
					}
				}
			}
			lst = null;
		}
	}

	// ---------------------------------------------------------------------------
	// updateIndChange
	// ---------------------------------------------------------------------------
	public void updateIndChange(String indChange)
			throws java.lang.Exception {
		String dbGetStd = getObjectDbGetStdFromClause();

		SnpsQuery loQuery = new SnpsQuery();
		loQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		loQuery.setSqlTxt(
			new StringBuffer(decodeLiteral("")).append(dbGetStd).append(
				decodeLiteral(""))
				.append(getObjectDbGetStdWhereClause())
				.toString());
		loQuery.addParam(indChange, Types.VARCHAR, decodeLiteral(""));
		loQuery.addParam(getObjectIdentfiers());
		int result = 0;
		try {
			result = loQuery.executeUpdate();
		} finally {
			loQuery.close();
			loQuery = null;
		}
		if (result != 1)
			throw new com.torrorix.core.ExecutionException2(MSG_ERROR_GENERIC);
	}

	// ---------------------------------------------------------------------------
	// updateExtVersion
	// ---------------------------------------------------------------------------
	public void updateExtVersion(String extVersion) throws java.lang.Exception {
		String dbGetStd = getObjectDbGetStdFromClause();

		SnpsQuery loQuery = new SnpsQuery();
		loQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		loQuery.setSqlTxt(
			new StringBuffer(decodeLiteral("")).append(dbGetStd).append(
				decodeLiteral(""))
				.append(getObjectDbGetStdWhereClause())
				.toString());
		loQuery.addParam(extVersion, Types.VARCHAR, decodeLiteral(""));
		loQuery.addParam(getObjectIdentfiers());
		int result = 0;
		try {
			result = loQuery.executeUpdate();
		} finally {
			loQuery.close();
			loQuery = null;
		}
		if (result != 1)
			throw new com.torrorix.core.ExecutionException2(MSG_ERROR_GENERIC);
	}

	// ---------------------------------------------------------------------------
	// insertStateUpdate
	// ---------------------------------------------------------------------------
	protected void insertStateUpdate() throws Exception {
		setCurrentState(computeNextState(2));
	}

	public boolean isAlternativeKeyRetrieve() {
		return AlternativeKeyRetrieve;
	}

	public boolean isConsultable() {
		return Consultable;
	}

	public boolean isEditable() {
		return Editable;
	}

	public boolean isForeignKeyRetrieve() {
		return ForeignKeyRetrieve;
	}

	public boolean isLastDateLockIntegrity() {
		if (ReflectiveToString.isMacOs())
			return false;
		return LastDateLockIntegrity;
	}

	public void addLastDateLockIntegrityParams(
			SnpsQuery loQuery,
			Timestamp lastDate) {
		if (lastDate != null) {
			Timestamp ts1 = null;
			Timestamp ts2 = null;
			// +/- 10 ms tolerance around the given date
			ts1 = new Timestamp(lastDate.getTime() - 10);
			ts2 = new Timestamp(lastDate.getTime() + 10);

			loQuery.addParam(ts1, Types.TIMESTAMP, decodeLiteral(""));
			loQuery.addParam(ts2, Types.TIMESTAMP, decodeLiteral(""));
		}
	}

	public boolean isTobeDuplicated() {
		return tobeDuplicated;
	}

	public boolean isVersionHighLevelObject() {
		return VersionHighLevelObject;
	}

	public void realDelete() throws Exception {
	}

	private void grantChildLinkAuthorizations(SnpInstObj paramSnpInstObj)
			throws Exception {
		int branchFlag = DwgObject.branchFlag;
		if (getLinkLst() != null) {
			int linkIndex = getLinkLst().length - 1;
			for (; linkIndex >= 0; linkIndex--) {
				if (getLinkLst()[linkIndex] instanceof DwgToChildLink) {
					DwgToChildLink link = (DwgToChildLink) getLinkLst()[linkIndex];
					if (link.getChildClass() != null) {
						Vector methods =
							getSecurityToken().getMethodsByObject(
								link.getChildClass(),
								null);
						int methodIndex = 0;
						int methodSize = methods.size();
						while (methodIndex < methodSize || branchFlag != 0) {
							Object method = null;
							method = methods.elementAt(methodIndex);

							SnpMethod meth = (SnpMethod) method;
							if (meth.isSystemAuthorization()
								&& (!meth.isGenericAccess())
								&& SnpsStringTools
									.replaceNVL(meth.getGrantCreator())
									.equals("")) {
								SnpUserObjMeth newMeth =
									new SnpUserObjMeth(
										SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
											decodeLiteral("")));
								newMeth.setRepositoryConnection(getSecurityConnection());
								newMeth.setSecurityConnection(getSecurityConnection());
								newMeth.setIWuser(getSecurityToken().getUserId());
								newMeth.setIMeth(meth.getIMeth());
								newMeth.setIObjects(paramSnpInstObj.getIObjects());
								newMeth.setIInstance(paramSnpInstObj.getIInstance());
								try {
									SnpUserObjMeth
										.getObjectByIdent(
											(new SnpsParam[] {
												new SnpsParam(
													newMeth.getIWuser(),
													Types.NUMERIC,
													decodeLiteral("")),
												new SnpsParam(
													newMeth.getIMeth(),
													Types.NUMERIC,
													decodeLiteral("")),
												new SnpsParam(
													newMeth.getIContext(),
													Types.NUMERIC,
													decodeLiteral("")),
												new SnpsParam(
													newMeth.getIObjects(),
													Types.NUMERIC,
													decodeLiteral("")),
												new SnpsParam(
													newMeth.getIInstance(),
													Types.NUMERIC,
													decodeLiteral("")),}),
											getSecurityConnection(),
											getSecurityConnection(),
											SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
												decodeLiteral("")));
								} catch (SnpsInexistantObjectException
									e) {
									newMeth.insert();
								}
							}
							methodIndex++;
						}
						// Repeat the grants for the child class's own child links
						Object o = null;
						Class cl = Class.forName(link.getChildClass());
						Class paramClass = cachedParamClass2;
						if (paramClass == null) {
							try {
								paramClass = Class.forName(decodeLiteral(""));
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							cachedParamClass2 = paramClass;
						}
						o =
							cl
								.getConstructor(new Class[] { paramClass })
								.newInstance(new Object[] { getSecurityToken() });
						((DwgObject) o).setRepositoryConnection(getRepositoryConnection());
						((DwgObject) o).setSecurityConnection(getSecurityConnection());
						((DwgObject) o).grantChildLinkAuthorizations(paramSnpInstObj);
					}
				}
			}
		}
	}
}

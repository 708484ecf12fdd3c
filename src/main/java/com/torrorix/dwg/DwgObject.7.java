package com.torrorix.dwg;

import com.torrorix.core.ExportException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.PayloadException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public abstract class DwgObject
	extends SnpsObject
	implements Persistable, Cloneable, Serializable {

	protected Vector AlternativeKeyLst = new Vector();

	protected boolean AlternativeKeyRetrieve = true;

	protected Vector ForeignKeyLst = new Vector();

	protected boolean ForeignKeyRetrieve = true;

	protected DwgConnectConnection RepositoryConnection;

	protected DwgConnectConnection SecurityConnection;

	protected DwgSecurityManager SecurityToken;

	private boolean LastDateLockIntegrity = false;

	private Timestamp AlterStampLastDate = null;

	protected boolean VersionHighLevelObject = false;

	protected static final String MSG_OBJECT_STATE_MUST_EDITABLE =
		DwgObject
			.resobject
			.getString(decodeString(""));

	protected static final String MSG_UPDATE_ERROR_OBJECT_NOT_INSERTABLE =
		DwgObject
			.resobject
			.getString(decodeString(""));

	protected static final String MSG_OBJ_NOT_EXIST =
		DwgObject
			.resobject
			.getString(decodeString(""));

	public static final String MSG_OPERATION_FAILED =
		DwgObject
			.resobject
			.getString(decodeString(""));

	protected int CurrentState;

	public static final int STATE_INITIAL = 0;

	protected boolean Editable = false;

	protected boolean Consultable = false;

	public static final int MODE_CONSULT = 1;

	private boolean tobeDuplicated = false;

	private Collection FFValues = null;

	public static int controlFlag;


	public void refresh() throws Exception, SQLException {
	    boolean bContinue;
	    
	    SnpsQuery query = new SnpsQuery();
		query.setDbConnection(RepositoryConnection.getConnectConnection());
		bContinue =  (RepositoryConnection.getConnectConnection().isHsql() || RepositoryConnection.getConnectConnection().isTerradata()); 
		if (bContinue)
		{
			String selectClause = getObjectDbGetStdSelectClause().toUpperCase();
			SnpsStringPairComparator comparator = new SnpsStringPairComparator();
			SnpsSortedVector collection = new SnpsSortedVector(comparator);
			collection.addElement(new SnpsStringPair(decodeString(""), decodeString("")));
			String strSelectClause = SnpsStringTools.replace(collection, selectClause);
			String sqlTxt = strSelectClause + decodeString("") + getObjectDbGetStdFromClause() + decodeString("") + getObjectDbGetStdWhereClause();
			query.setSqlTxt(sqlTxt);
		}
		else
		{
			query.setSqlTxt(getObjectDbGetStdSelectClause() + decodeString("") + getObjectDbGetStdFromClause() + decodeString("") + getObjectDbGetStdWhereClause());
		}
		query.addParam(getObjectIdentfiers());

		ResultSet rs = query.executeQuery();
		try {
			if (rs.next()) {
				getObjectFieldsFromDb(rs);
				setCurrentState(computeNextState(4));
				return;
			}
			throw new SnpsInexistantObjectException(
				MSG_OBJ_NOT_EXIST + ' ' + RepositoryConnection);

		} finally {
			query.close();
		}

	}



	public void refreshAlterStamp() throws Exception, SQLException {
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(RepositoryConnection.getConnectConnection());
		query.setSqlTxt(
			getObjectDbGetAlterStampSelectClause()
				+ decodeString("")
				+ getObjectDbGetStdFromClause()
				+ decodeString("")
				+ getObjectDbGetStdWhereClause());
		query.addParam(getObjectIdentfiers());

		ResultSet rs = query.executeQuery();

		try {
			if (rs.next()) {
				getObjectAlterStampFieldsFromDb(rs);
				return;
			}
			throw new Exception(MSG_OBJ_NOT_EXIST + ' ' + RepositoryConnection);
		} finally {
			query.close();
		}
	}

	public static void restoreStates(Collection dwgObjs) {
        boolean bContinue;
        
        if (dwgObjs != null) {
    		bContinue = true;
            for (Iterator iter = dwgObjs.iterator(); bContinue;) {
            	if(iter.hasNext())
            	{
	                Object[] info = (Object[])iter.next();
	                DwgObject obj = (DwgObject)(info[0]);
	                obj.setCurrentState(((Integer)info[1]).intValue());
            	}else
            	break;
            }
        }
    }

	public static Collection saveStates(Collection dwgObjs) {
        boolean bContinue;
        
        if (dwgObjs != null) {
            Collection infos = new Vector();
    		bContinue = true;
            for (Iterator iter = dwgObjs.iterator(); bContinue;) {
            	if(iter.hasNext())
            	{
	                DwgObject obj = (DwgObject)(iter.next());
	                infos.add(new Object[]{obj, new Integer(obj.getCurrentState())});
            	}else
            	break;
            }
            return infos;
        }
    
        return null;
    }

	public void setAlternativeKeyLst(Vector v) {
		AlternativeKeyLst = v;
	}

	public void setAlternativeKeyRetrieve(boolean b) {
		AlternativeKeyRetrieve = b;
	}

	public void setAlternativeKeyValue(String idx, SnpsParam[] input)
		throws ScriptException, Exception {
	}

	public void setAlterStampLastDate(Timestamp ts)
		throws SecurityAccessException {
		setterSecurityControl();
		AlterStampLastDate = ts;
	}

	public void setBegVersion(Timestamp ts) throws SecurityAccessException {
	}

	private void setConsultable(boolean b) {
		Consultable = b;
	}

	public void setCurrentState(int state) {
		CurrentState = state;
	}

	public void setDbIntIfDifferent(String name, DbInt dbInt2)
		throws SecurityAccessException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Method mtd = getClass().getMethod(decodeString("") + name, new Class[0]);
		DbInt dbInt1 = (DbInt) mtd.invoke(this, new Object[0]);
		try {
			if (dbInt1 == null && dbInt2 != null) {
				mtd =
					getClass().getMethod(
						decodeString("") + name,
						new Class[] { DbInt.class });
				mtd.invoke(this, new Object[] { dbInt2 });
				return;
			}
			if (dbInt1 != null && !dbInt1.equals(dbInt2)) {
				mtd =
					getClass().getMethod(
						decodeString("") + name,
						new Class[] { DbInt.class });
				mtd.invoke(this, new Object[] { dbInt2 });
			}

		} catch (InvocationTargetException ivt) {
			Throwable thr = ivt.getTargetException();
			if (thr instanceof SecurityAccessException) {
				throw (SecurityAccessException) thr;
			}
			throw ivt;
		}
	}

	private void setEditable(boolean b) {
		Editable = b;
	}

	public void setExtVersion(String strExtVersion) throws SecurityAccessException {
	}

	public void setFFValues(Collection collection) {
		FFValues = collection;
	}

	public void setForeignKeyLst(Vector v) {
		ForeignKeyLst = v;
	}

	public void setForeignKeyRetrieve(boolean b) {
		ForeignKeyRetrieve = b;
	}

	public void setForeignKeyValue(String idx, SnpsParam[] input)
		throws ScriptException, Exception {
	}

	public void setIndChange(String strChange) throws SecurityAccessException {
	}

	public void setInitialState(int i) {
		setCurrentState(i);
	}

	public void setIntVersion(DbInt dbIntVersion) throws SecurityAccessException {
	}

	public void setLastDateLockIntegrity(boolean b) {
		LastDateLockIntegrity = b;
	}

	public void setLinkLst(DwgLink[] linkLst) {
	}

	protected void setObjectIdentfiers(SnpsParam[] params) throws Exception {
	}

	public void setPrvVersion(DbInt dbIntPrvVersion) throws SecurityAccessException {
	}

	public void setRepositoryConnection(DwgConnectConnection conn) {
		RepositoryConnection = conn;
	}

	public void setSecurityConnection(DwgConnectConnection securityConn) {
		SecurityConnection = securityConn;
		Editable = false;
		Consultable = false;
	}

	public void setSecurityToken(DwgSecurityManager st) {
		SecurityToken = st;
	}

	public void setStringIfDifferent(String name, String str2)
		throws SecurityAccessException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Method mtd = getClass().getMethod(decodeString("") + name, new Class[0]);
		String str1 = (String) mtd.invoke(this, new Object[0]);
		if (str1 == null && str2 != null) {
			mtd =
				getClass().getMethod(
					decodeString("") + name,
					new Class[] { java.lang.String.class });
			mtd.invoke(this, new Object[] { str2 });
			return;
		}
		if (str1 != null && !str1.equals(str2)) {
			mtd =
				getClass().getMethod(
					decodeString("") + name,
					new Class[] { java.lang.String.class });
			mtd.invoke(this, new Object[] { str2 });
		}

	}

	protected void setterSecurityControl() throws SecurityAccessException {
		if (SecurityConnection == null) {
			setEditable(true);
			return;
		}
		if (!isEditable()) {
			try {
				edit();
			} catch (Exception ex) {
				if (ex instanceof PayloadException) {
					String objClass = "";
					try {
						objClass =
							SnpObject.getObjectClassNameFromIObjects(
								getThisIObjects(),
								getRepositoryConnection(),
								getSecurityConnection(),
								getSecurityToken());
					} catch (Exception e) {

					}

					String msg =
						(
							new SnpsPrintfFormat(
								SnpResObject.getString(
									decodeString(""))))
							.sprintf(
								new Object[] {
									objClass,
									getObjectInstanceName(),
									ex.getMessage()});
					throw new SecurityAccessException(msg);
				} else
					throw new SecurityAccessException(ex.toString());
			}
		}

		if (isEditable() == false)
			throw new SecurityAccessException(MSG_OBJECT_STATE_MUST_EDITABLE);

		try {
			setCurrentState(computeNextState(1));
		} catch (ExportException ex) {
			throw new SecurityAccessException(ex.getMessage());
		}
	}

	public void setTobeDuplicated(boolean create) {
		tobeDuplicated = create;
	}

	public void setVersionHighLevelObject(boolean b) {
		VersionHighLevelObject = b;
	}

	public static String snpsDecypher(String str) {
		return SnpsStringTools.decypherString(str, decodeString(""));
	}

	public static String snpsEncode(String str) {
		return SnpsStringTools.encodeString(str, decodeString(""));
	}

	public static String strBooleanValue(boolean b) {
		return b ? "" : "";
	}

	private boolean hasCascadingIndChange() throws Exception {
        boolean bContinue;
        
        if (getIndChange() != null)
			return true;
		if (getRealLinkLst() != null) {
    		bContinue = true;
            for (int i = 0, len = getRealLinkLst().length; bContinue;) {
            	if(i < len)
            	{
	                if (getRealLinkLst()[i] instanceof DwgToChildLink
	                    && ((DwgToChildLink) getRealLinkLst()[i]).isOnExportCascade()) {
	                    Vector v = getRealLinkLst()[i].getInstanceLst();
		        		bContinue = true;
	                    for (int j = 0, len2 = v.size(); bContinue;) {
                        	if(j < len2)
                        	{
		                            if (((DwgObject) v.elementAt(j)).hasCascadingIndChange()) {
		                                return true;
		                            }
		                            j++;
	                        	}else
	                        	break;
	                    }
	                }
	                i++;
            	}else
            	break;
            }
		}
		return false;
	}

	public String toXml() throws SecurityAccessException {
		return "";
	}

	public final void update()
		throws Exception, SecurityAccessException {
		update(true);
	}

	public final void update(boolean indChg)
		throws Exception, SecurityAccessException {
		if (indChg) {
			setIndChange("");
		}
		prepareUpdate();
		updateBeforeAction();
		updateAction();
		updateActionUpdateSecurity();
		completeUpdate();
		if (indChg) {
			propagateIndChangeToParent();
		}
	}

	protected void updateAction() throws Exception {
	}

	public final void updateActionUpdateSecurity()
		throws Exception, SecurityAccessException {
		if (this instanceof DwgMarker) {
			try {
				GeneratedSnpObject objectSnpObject =
					SnpObject.getObjectByName(
						this.getClass().getName(),
						this.getRepositoryConnection(),
						this.getSecurityConnection(),
						SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
							decodeString("")));
				SnpInstObj instObj = null;
				try {
					instObj = (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(
						new SnpsParam[] {
							new SnpsParam(
								objectSnpObject.getIObjects(),
								2,
								decodeString("")),
							new SnpsParam(
								getObjectIdentfiers()[0].getRawValue(),
								2,
								decodeString(""))},
						this.getSecurityConnection(),
						this.getSecurityConnection(),
						SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(
							decodeString("")));
				} catch (SnpsInexistantObjectException e) {
				}
				if (instObj != null
					&& !SnpsStringTools.replaceNVL(instObj.getInstName())
						.equals(
						SnpsStringTools.replaceNVL(getObjectInstanceName()))) {
					instObj.setInstName(getObjectInstanceName());
					instObj.update();
					this
						.getSecurityConnection()
						.getConnectConnection()
						.getdBConnection()
						.commit();
				}
			} catch (SQLException e) {
				this
					.getSecurityConnection()
					.getConnectConnection()
					.getdBConnection()
					.rollback();
			}
		}
	}

	protected void updateBeforeAction()
		throws SecurityAccessException,SQLException,Exception {
	}

	private void prepareUpdate() throws Exception, SecurityAccessException {
		if (!(this instanceof Updatable))
			throw new SecurityAccessException(
				MSG_UPDATE_ERROR_OBJECT_NOT_INSERTABLE);
		lockControl();
		computeNextState(3);
	}

	private void completeUpdate() throws Exception {
		setCurrentState(computeNextState(3));
	}

	private boolean hasSelectClauseMarker() {
		if (getObjectDbGetStdSelectClause().indexOf(decodeString("")) != -1)
			return true;
		return false;
	}

	public boolean isSolutionHighLevelObject() {
		return false;
	}


	public int hashCode() {
        boolean bContinue;
        
        int i = 0;
		try {
			SnpsParam[] pm = getObjectIdentfiers();
    		bContinue = true;
            for (int j = 0, len = pm.length; bContinue;) {
            	if(j < len)
            	{
	                i ^= pm[j].getRawValue().hashCode();
	                j++;
            	}else
            	break;
            }
		} catch (Exception pEx) {
			return 0;
		}
		return i;
	}

}

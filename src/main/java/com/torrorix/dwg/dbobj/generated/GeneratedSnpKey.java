/*
 * Holds one key record in memory and moves it between the object and a database through SnpsQuery.
 * Reads start in getObjectByIdent, which takes the first matching row, or getObjectLst, which
 * takes every row. Both build a SnpKey, attach both connections, fill it through
 * getObjectFieldsFromDb and mark it with setInitialState(1). Writes go through updateAction and
 * insertAction, which bind the fields as typed parameters in a fixed order. Every public getter
 * and setter first passes a security check from the base class, and updateAction, insertAction and
 * toXml read fields through those getters. GeneratedSnpConnect.setupFlag, a shared static, changes
 * branches in the readers and in toXml whenever it is nonzero.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract; the static readers create SnpKey objects, so the protected clause methods they call
 * can be overridden there.
 */
public abstract class GeneratedSnpKey
	extends DwgObject
	implements Updatable, Insertable, Deletable, Labeled, Editable
{
	/**
	 * The String and Timestamp fields start null and stay null until a setter, the copy
	 * constructor or getObjectFieldsFromDb fills them.
	 */
	protected String CheckFlow;
	protected String CheckStat;
	protected String ConsType;
	protected String ExtVersion;
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected String IndActive;
	protected String IndChange;
	protected String IndDb;
	/**
	 * The three DbInt fields start as fresh objects, so their getters return non-null until a
	 * setter stores null; getObjectFieldsFromDb handles either case.
	 */
	protected DbInt IntVersion = new DbInt();
	protected DbInt IKey = new DbInt();
	protected DbInt ITable = new DbInt();
	protected String KeyName;
	protected Timestamp LastDate;
	protected String LastUser;
	
	/**
	 * Leaves every field at its initial value; the base constructor receives the security manager
	 * and may throw SecurityAccessException as declared.
	 */
	public GeneratedSnpKey(DwgSecurityManager pManager) throws SecurityAccessException {
		super(pManager);
	}
	
	/**
	 * Field initializers run after super(pObject) and before this body, so a null source field
	 * leaves the target's default: null for String and Timestamp, but a fresh DbInt for
	 * IntVersion, IKey and ITable. Source fields are read directly, not through getters, so no
	 * getter security check runs. Each Timestamp is rebuilt from getTime(), which keeps only
	 * milliseconds, so a source value with nanos 123456789 gives a copy with nanos 123000000; each
	 * DbInt goes through new DbInt(...), so the copy holds a different DbInt object.
	 */
	public GeneratedSnpKey(GeneratedSnpKey pObject) {
		super(pObject);
		// With a null source the object keeps its defaults once the base constructor has run.
		if (pObject == null) {
			return;
		}
		if (pObject.CheckFlow != null) {
			CheckFlow = pObject.CheckFlow;
		}
		if (pObject.CheckStat != null) {
			CheckStat = pObject.CheckStat;
		}
		if (pObject.ConsType != null) {
			ConsType = pObject.ConsType;
		}
		if (pObject.ExtVersion != null) {
			ExtVersion = pObject.ExtVersion;
		}
		if (pObject.FirstDate != null) {
			FirstDate = new Timestamp(pObject.FirstDate.getTime());
		}
		if (pObject.FirstUser != null) {
			FirstUser = pObject.FirstUser;
		}
		if (pObject.IndActive != null) {
			IndActive = pObject.IndActive;
		}
		if (pObject.IndChange != null) {
			IndChange = pObject.IndChange;
		}
		if (pObject.IndDb != null) {
			IndDb = pObject.IndDb;
		}
		if (pObject.IntVersion != null) {
			IntVersion = new DbInt(pObject.IntVersion);
		}
		if (pObject.IKey != null) {
			IKey = new DbInt(pObject.IKey);
		}
		if (pObject.ITable != null) {
			ITable = new DbInt(pObject.ITable);
		}
		if (pObject.KeyName != null) {
			KeyName = pObject.KeyName;
		}
		if (pObject.LastDate != null) {
			LastDate = new Timestamp(pObject.LastDate.getTime());
		}
		if (pObject.LastUser != null) {
			LastUser = pObject.LastUser;
		}
	}
	
	/**
	 * Each getter runs getterSecurityControl before returning, so a denied caller gets
	 * SecurityAccessException and no value.
	 */
	public String getCheckFlow() throws SecurityAccessException {
		getterSecurityControl();
		return CheckFlow;
	}
	
	public String getCheckStat() throws SecurityAccessException {
		getterSecurityControl();
		return CheckStat;
	}
	
	public String getConsType() throws SecurityAccessException {
		getterSecurityControl();
		return ConsType;
	}
	
	public String getExtVersion() throws SecurityAccessException {
		getterSecurityControl();
		return ExtVersion;
	}
	
	public Timestamp getFirstDate() throws SecurityAccessException {
		getterSecurityControl();
		return FirstDate;
	}
	
	public String getFirstUser() throws SecurityAccessException {
		getterSecurityControl();
		return FirstUser;
	}
	
	public String getIndActive() throws SecurityAccessException {
		getterSecurityControl();
		return IndActive;
	}
	
	public String getIndChange() throws SecurityAccessException {
		getterSecurityControl();
		return IndChange;
	}
	
	public String getIndDb() throws SecurityAccessException {
		getterSecurityControl();
		return IndDb;
	}
	
	/**
	 * The DbInt and Timestamp getters hand back the object held in the field, so changing that
	 * object changes this record.
	 */
	public DbInt getIntVersion() throws SecurityAccessException {
		getterSecurityControl();
		return IntVersion;
	}
	
	public DbInt getIKey() throws SecurityAccessException {
		getterSecurityControl();
		return IKey;
	}
	
	public DbInt getITable() throws SecurityAccessException {
		getterSecurityControl();
		return ITable;
	}
	
	public String getKeyName() throws SecurityAccessException {
		getterSecurityControl();
		return KeyName;
	}
	
	public Timestamp getLastDate() throws SecurityAccessException {
		getterSecurityControl();
		return LastDate;
	}
	
	public String getLastUser() throws SecurityAccessException {
		getterSecurityControl();
		return LastUser;
	}
	
	/**
	 * Each setter runs setterSecurityControl first, so when it throws the field keeps its old
	 * value; any value, null included, is stored as given.
	 */
	public void setCheckFlow(String pCheckFlow) throws SecurityAccessException {
		setterSecurityControl();
		CheckFlow = pCheckFlow;
	}
	
	public void setCheckStat(String pCheckStat) throws SecurityAccessException {
		setterSecurityControl();
		CheckStat = pCheckStat;
	}
	
	public void setConsType(String pConsType) throws SecurityAccessException {
		setterSecurityControl();
		ConsType = pConsType;
	}
	
	public void setExtVersion(String pExtVersion) throws SecurityAccessException {
		setterSecurityControl();
		ExtVersion = pExtVersion;
	}
	
	public void setFirstDate(Timestamp pFirstDate) throws SecurityAccessException {
		setterSecurityControl();
		FirstDate = pFirstDate;
	}
	
	public void setFirstUser(String pFirstUser) throws SecurityAccessException {
		setterSecurityControl();
		FirstUser = pFirstUser;
	}
	
	public void setIndActive(String pIndActive) throws SecurityAccessException {
		setterSecurityControl();
		IndActive = pIndActive;
	}
	
	public void setIndChange(String pIndChange) throws SecurityAccessException {
		setterSecurityControl();
		IndChange = pIndChange;
	}
	
	public void setIndDb(String pIndDb) throws SecurityAccessException {
		setterSecurityControl();
		IndDb = pIndDb;
	}
	
	/**
	 * Storing null is allowed here; getObjectFieldsFromDb then builds a new DbInt instead of
	 * calling setValue on null.
	 */
	public void setIntVersion(DbInt pIntVersion) throws SecurityAccessException {
		setterSecurityControl();
		IntVersion = pIntVersion;
	}
	
	/**
	 * setObjectIdentfiers goes through this setter, so restoring identifiers is subject to the
	 * same security check.
	 */
	public void setIKey(DbInt pIKey) throws SecurityAccessException {
		setterSecurityControl();
		IKey = pIKey;
	}
	
	public void setITable(DbInt pITable) throws SecurityAccessException {
		setterSecurityControl();
		ITable = pITable;
	}
	
	public void setKeyName(String pKeyName) throws SecurityAccessException {
		setterSecurityControl();
		KeyName = pKeyName;
	}
	
	public void setLastDate(Timestamp pLastDate) throws SecurityAccessException {
		setterSecurityControl();
		LastDate = pLastDate;
	}
	
	public void setLastUser(String pLastUser) throws SecurityAccessException {
		setterSecurityControl();
		LastUser = pLastUser;
	}
	
	/**
	 * Reads the fifteen fields directly, without the getter check, and joins them with decoded
	 * separator text; StringBuffer.append writes a null field as the four characters null.
	 * getObjectByIdent and getObjectLst log this text at verbose level 4 or higher.
	 */
	public final String toString() {
		return new String(
			new StringBuffer(decodeString("")).append(CheckFlow).append(decodeString("")).append(CheckStat).append(decodeString("")).append(ConsType).append(decodeString("")).append(ExtVersion).append(decodeString("")).append(FirstDate).append(decodeString("")).append(FirstUser).append(decodeString("")).append(IndActive).append(decodeString("")).append(IndChange).append(decodeString("")).append(IndDb).append(decodeString("")).append(IntVersion).append(decodeString("")).append(IKey).append(decodeString("")).append(ITable).append(decodeString("")).append(KeyName).append(decodeString("")).append(LastDate).append(decodeString("")).append(LastUser).toString()
			);
	}
	
	protected static final String MSG_SNPKEY_NOT_EXIST = "";
	/**
	 * Récupère un objet en base à partir de ses identifiants.
	 */
	public synchronized static DwgObject getObjectByIdent(
		SnpsParam[] pIdentifiers,
		DwgConnectConnection pRepositoryConnection,
		DwgConnectConnection pSecurityConnection,
		DwgSecurityManager pSecurityManager
	)
		throws
			SnpsInexistantObjectException,
			SQLException,
			SecurityAccessException,
			Exception
	{
		// Being static and synchronized, the method locks GeneratedSnpKey.class, so it never runs
		// at the same time as getObjectLst. The result is built as SnpKey so that class's clause
		// methods are used, and both connections are attached to the returned object.
		SnpKey lObj = new SnpKey(pSecurityManager);
		lObj.setRepositoryConnection(pRepositoryConnection);
		lObj.setSecurityConnection(pSecurityConnection);
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
		// The SQL is the standard SELECT, FROM and WHERE clauses joined by decoded text;
		// pIdentifiers bind in array order, so they must follow the WHERE clause's parameters, as
		// the single NUMERIC IKey from getObjectIdentfiers does.
		lQuery.setSqlTxt(new StringBuffer(String.valueOf(lObj.getObjectDbGetStdSelectClause())).append(decodeString("")).append(lObj.getObjectDbGetStdFromClause()).append(decodeString("")).append(lObj.getObjectDbGetStdWhereClause()).toString());
		lQuery.addParam(pIdentifiers);
		ResultSet lRowset;
		try {
			lRowset = lQuery.executeQuery();
			// Only the first row is read; any further matching rows are ignored.
			boolean lFound = lRowset.next();
			if (lFound) {
				lObj.getObjectFieldsFromDb(lRowset);
				lObj.setInitialState(1);
			}
			// The exception fires when no row matched, and also when GeneratedSnpConnect.setupFlag
			// is nonzero, even after the row was loaded into lObj.
			if (!lFound || GeneratedSnpConnect.setupFlag != 0)
			{
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		}
		finally {
			// Runs on success and on the throw above, so the query is closed before the exception
			// leaves.
			lQuery.close();
		}
		// The logged text comes from toString, which skips the getter security check.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString("")).append(lObj).append("\n").toString());
		}
		return lObj;
	}
	
	/**
	 * These clause builders return fixed decoded text; they are protected and not final, so a
	 * subclass can replace them, and the static readers call them on a SnpKey instance.
	 */
	protected String getObjectDbGetStdSelectClause() {
		return decodeString("");
	}
	
	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return decodeString("");
	}
	
	protected String getObjectDbGetStdFromClause() {
		return decodeString("");
	}
	
	protected String getObjectDbGetStdWhereClause() {
		return decodeString("");
	}
	
	/**
	 * Returns one parameter wrapping the IKey field object, typed NUMERIC, matching the identifier
	 * array getObjectByIdent binds.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		return new SnpsParam[] {
			new SnpsParam(
				IKey,
				Types.NUMERIC,
				decodeString("")
			)
		};
	}
	
	/**
	 * Acts only on an array of exactly one NUMERIC parameter; an empty array or any other shape is
	 * ignored without error, and a null array throws NullPointerException at length. The raw value
	 * is cast to DbInt, so a NUMERIC parameter holding another type throws ClassCastException.
	 */
	final protected void setObjectIdentfiers(SnpsParam[] pParam) throws SecurityAccessException {
		if (pParam.length == 1 && pParam[0].getType() == Types.NUMERIC) {
			setIKey((DbInt) pParam[0].getRawValue());
		}
	}
	
	public final void updateAction()
		throws
			SQLException,
			SecurityAccessException,
			ExecutionException2,
  			SnpsQueryException,
  			Exception
	{
			SnpsQuery lQuery=new SnpsQuery();
		lQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		// The SQL places the date function text from the repository connection's SnpTechno between
		// decoded fragments.
		String lSql=new StringBuffer(decodeString("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
		// The extra clause is added only when lock integrity is on and LastDate is known; its
		// parameters are appended after the thirteen below by addLastDateLockIntegrityParams,
		// which receives LastDate.
		if (isLastDateLockIntegrity()&&LastDate!=null) {
			lSql=new StringBuffer(lSql).append(decodeString("")).toString();
		}
		lQuery.setSqlTxt(lSql);
		// Thirteen parameters bind in this order, so the SQL placeholders must follow it;
		// FirstDate and FirstUser are not bound, and each getter call applies the getter check, so
		// a caller denied reading cannot update.
		lQuery.addParam(getCheckFlow(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getCheckStat(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getConsType(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getExtVersion(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getIndActive(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getIndChange(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getIndDb(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getIntVersion(), Types.NUMERIC, decodeString(""));
		lQuery.addParam(getIKey(), Types.NUMERIC, decodeString(""));
		lQuery.addParam(getITable(), Types.NUMERIC, decodeString(""));
		lQuery.addParam(getKeyName(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getLastDate(), Types.TIMESTAMP, decodeString(""));
		// The user name comes from the base class's SecurityToken, not from the LastUser field.
		lQuery.addParam(SecurityToken.getUserName(), Types.VARCHAR, decodeString(""));
		addLastDateLockIntegrityParams(lQuery,getLastDate());
		int lNbUpdate;
		try {
			lNbUpdate = lQuery.executeUpdate();
		}
		finally {
			lQuery.close();
		}
		// Exactly one changed row counts as success; zero rows or more than one raise
		// ExecutionException2 with MSG_ERROR_GENERIC, and LastUser then stays unchanged.
		if (lNbUpdate != 1) {
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		}
		// Only LastUser is refreshed in memory; LastDate keeps its previous value after the write.
		setLastUser(SecurityToken.getUserName());
	}
	
	public final void insertAction()
		throws
			SQLException,
			SecurityAccessException,
  			SnpsQueryException,
  			Exception
	{
		// The date function and the current user name each appear twice in the SQL text; the name
		// is passed through GeneratedSnpUserProf.quoteSqlLiteral and placed in the text rather
		// than bound as a parameter.
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		lQuery.setSqlTxt(
			new StringBuffer(decodeString(""))
				.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
				.append(decodeString(""))
				.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
				.append(decodeString("")).toString()
		);
		// Eleven parameters bind in this order, CheckFlow through KeyName; FirstDate, FirstUser,
		// LastDate and LastUser are not bound, and those fields keep their in-memory values after
		// the insert.
		lQuery.addParam(getCheckFlow(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getCheckStat(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getConsType(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getExtVersion(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getIndActive(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getIndChange(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getIndDb(), Types.VARCHAR, decodeString(""));
		lQuery.addParam(getIntVersion(), Types.NUMERIC, decodeString(""));
		lQuery.addParam(getIKey(), Types.NUMERIC, decodeString(""));
		lQuery.addParam(getITable(), Types.NUMERIC, decodeString(""));
		lQuery.addParam(getKeyName(), Types.VARCHAR, decodeString(""));
		try {
			// The returned row count is not checked here, unlike updateAction; a failure shows
			// only as an exception from executeUpdate.
			lQuery.executeUpdate();
		}
		finally {
			lQuery.close();
		}
	}
	
	/**
	 * Equality holds only when the argument is a SnpKey and both IKey values match through
	 * SnpsTools.equalsNullSafe; every other field is ignored, and any argument that is not a
	 * SnpKey gives false.
	 */
	public boolean equals(Object pObject) {
		if (pObject != null && pObject instanceof SnpKey) {
			return SnpsTools.equalsNullSafe(IKey, ((GeneratedSnpKey) pObject).IKey);
		}
		return false;
	}
	
	/**
	 * Récupère un objet et tous ses paramètres depuis un ResultSet.
	 */
	protected final void getObjectFieldsFromDb(ResultSet pRowset)
		throws Exception, SQLException
	{
		// Copies the current row into the fields directly, skipping the setter check, so the
		// caller must already have moved the ResultSet onto a row; columns are looked up by
		// decoded names, and initializeNonPersistantFields runs last.
		int loop = GeneratedSnpConnect.setupFlag;
		CheckFlow = pRowset.getString(decodeString(""));
		CheckStat = pRowset.getString(decodeString(""));
		ConsType = pRowset.getString(decodeString(""));
		ExtVersion = pRowset.getString(decodeString(""));
		FirstDate = pRowset.getTimestamp(decodeString(""));
		FirstUser = pRowset.getString(decodeString(""));
		IndActive = pRowset.getString(decodeString(""));
		IndChange = pRowset.getString(decodeString(""));
		IndDb = pRowset.getString(decodeString(""));
		// getLong returns 0 for SQL NULL, so wasNull() must be read right after it; Java evaluates
		// arguments left to right, which keeps that order. A null field gets a new DbInt, filled a
		// second time when setupFlag is nonzero; a non-null field is updated in place, so holders
		// of that object see the new value.
		if (IntVersion == null) {
			IntVersion = new DbInt(pRowset.getLong(decodeString("")), pRowset.wasNull());
			if (loop != 0) {
				IntVersion.setValue(pRowset.getLong(decodeString("")), pRowset.wasNull());
			}
		} else {
			IntVersion.setValue(pRowset.getLong(decodeString("")), pRowset.wasNull());
		}
		if (IKey == null) {
			IKey = new DbInt(pRowset.getLong(decodeString("")), pRowset.wasNull());
			if (loop != 0) {
				IKey.setValue(pRowset.getLong(decodeString("")), pRowset.wasNull());
			}
		} else {
			IKey.setValue(pRowset.getLong(decodeString("")), pRowset.wasNull());
		}
		if (ITable == null) {
			ITable = new DbInt(pRowset.getLong(decodeString("")), pRowset.wasNull());
			if (loop != 0) {
				ITable.setValue(pRowset.getLong(decodeString("")), pRowset.wasNull());
			}
		} else {
			ITable.setValue(pRowset.getLong(decodeString("")), pRowset.wasNull());
		}
		KeyName = pRowset.getString(decodeString(""));
		LastDate = pRowset.getTimestamp(decodeString(""));
		LastUser = pRowset.getString(decodeString(""));
		initializeNonPersistantFields();
	}
	
	/**
	 * Construit une collection contenant les objets résultats d'une requête.
	 * Cette requête est la concaténation des clauses SELECT et FROM standard,
	 * ainsi que de pWhere s'il est fourni.
	 * 
	 * @param pWhere Une fin de clause WHERE
	 * @return Une collection contenant les objets résultats.
	 * @throws SQLException
	 */
	public synchronized static Vector getObjectLst(
		SnpsParam[] pWhereParams,
		DwgConnectConnection pRepositoryConnection,
		DwgConnectConnection pSecurityConnection,
		DwgSecurityManager pSecurityManager,
		String pWhere
	)
		throws
			Exception,
			SQLException
	{
		// A nonzero setupFlag changes both the SQL text and the way rows are walked below.
		int loop = GeneratedSnpConnect.setupFlag;
		Vector lVector = new Vector();
		// lObj only supplies the clause text; it gets no connections and is never added to the
		// result.
		GeneratedSnpKey lObj = new SnpKey(pSecurityManager);
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
		String lSql = lObj.getObjectDbGetStdSelectClause();
		// pWhere is appended as given after the standard FROM clause, with decoded text between;
		// pWhereParams bind to its placeholders in array order.
		if (pWhere != null) {
			lQuery.setSqlTxt(
				new StringBuffer(String.valueOf(lSql))
					.append(decodeString(""))
					.append(lObj.getObjectDbGetStdFromClause())
					.append(decodeString(""))
					.append(pWhere)
					.toString()
			);
			// When setupFlag is nonzero the text is reset to SELECT and FROM alone, so pWhere is
			// left out while pWhereParams are still bound.
			if (loop != 0) {
				lQuery.setSqlTxt(
					new StringBuffer(String.valueOf(lSql))
					.append(decodeString(""))
					.append(lObj.getObjectDbGetStdFromClause())
					.toString()
				);
			}
		} else
		{
			lQuery.setSqlTxt(
				new StringBuffer(String.valueOf(lSql))
					.append(decodeString(""))
					.append(lObj.getObjectDbGetStdFromClause())
					.toString()
			);
		}
		// A null pWhereParams binds nothing.
		if (pWhereParams != null) {
			lQuery.addParam(pWhereParams);
		}
		ResultSet lRowset;
		try {
			lRowset = lQuery.executeQuery();
			// true: advance to the next row; false: read the current row
			boolean lCond = loop == 0;
			// With setupFlag zero, lCond starts true, so each next() that finds a row is followed
			// by one read, and the loop ends at the first false next(); three rows take four
			// next() calls and give three objects. With a nonzero flag the first pass reads fields
			// before next() has been called.
			while (true) {
				if (lCond) {
					if (lRowset.next() == false) {
						break;
					}
					lCond = false;
				} else {
					// Each row gets its own SnpKey with both connections, filled from the row and
					// marked with setInitialState(1), as getObjectByIdent does for its single row;
					// an empty result gives an empty Vector, not null.
					SnpKey lObjLine = new SnpKey(pSecurityManager);
					lObjLine.setRepositoryConnection(pRepositoryConnection);
					lObjLine.setSecurityConnection(pSecurityConnection);
					lObjLine.getObjectFieldsFromDb(lRowset);
					lObjLine.setInitialState(1);
					lVector.addElement(lObjLine);
					lCond = true;
				}
			}
		}
		finally {
			// Closes the query even when loading a row throws.
			lQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString("")).append(lVector).append("\n").toString());
		}
		return lVector;
	}
	
	public final String toXml()
		throws
			SecurityAccessException
	{
		// For each of the fifteen fields, decoded text is appended, then either the value's
		// toString between decoded fragments or a decoded fragment for null; a nonzero setupFlag
		// adds one more fragment after each non-null value. Each non-null field's getter is called
		// twice, so a denied caller gets SecurityAccessException before any text is returned.
		int loop = GeneratedSnpConnect.setupFlag;
		StringBuffer lXML=new StringBuffer();
		lXML.append(decodeString("")).append(decodeString(""));
		if (getCheckFlow() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getCheckFlow().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getCheckStat() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getCheckStat().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getConsType() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getConsType().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getExtVersion() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getExtVersion().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getFirstDate() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getFirstUser() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getIndActive() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getIndActive().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getIndChange() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getIndChange().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getIndDb() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getIndDb().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		// The DbInt fields start non-null, so this null arm is reached only after a setter stored
		// null.
		if (getIntVersion() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getIntVersion().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getIKey() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getIKey().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getITable() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getITable().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getKeyName() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getKeyName().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getLastDate() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		if (getLastUser() != null) {
			lXML.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString());
			if (loop != 0) {
				lXML.append(decodeString(""));
			}
		} else {
			lXML.append(decodeString(""));
		}
		lXML.append(decodeString("")).append(decodeString(""));
		return lXML.toString();
	}
	
	/**
	 * Returns one delete statement in decoded text; getDeleteParam returns one parameter, the IKey
	 * object typed NUMERIC.
	 */
	protected String[] getDeleteOrders() {
		String[] lArray = new String[1];
		lArray[0] = new String(
			decodeString("")
		);
		return (String[]) lArray;
	}
	
	/**
	 * A new Vector is built on each call, holding a single NUMERIC parameter around the IKey
	 * field.
	 */
	protected Vector getDeleteParam() {
		Vector lVector = new Vector();
		lVector.addElement(
			new SnpsParam(
				IKey,
				Types.NUMERIC,
				decodeString("")
			)
		);
		return lVector;
	}
	public String getObjectLocation() {
		return "";
	}
	/**
	 * Each character is XORed with one of five fixed values chosen by its index modulo 5, so index
	 * 7 uses the case-2 value; because XOR undoes itself, applying the method twice returns the
	 * input, and toCharArray gives a fresh array, so the argument string is left untouched.
	 */
	private static String decodeString(String str) {
		char[] b = str.toCharArray();
		int len = b.length;
		int i = 0;
		while (len > i) {
			int xorKey;
			switch(i%5) {
				case 0: xorKey=0x28; break;
				case 1: xorKey=0x34; break;
				case 2: xorKey=0x1f; break;
				case 3: xorKey=0x01; break;
				default: xorKey=0x5c;
			}
			b[i] = (char)(b[i] ^ xorKey);
			i++;
		}
		return new String(b);
	}
}

/*
 * Maps one repository record onto a Java object and back: fifteen fields mirror its columns,
 * getters and setters guard them with the inherited security checks, and SQL text is built from
 * decoded fragments. The static finders getObjectByIdent and getObjectLst run a select built from
 * the three clause methods through SnpsQuery, fill new SnpDt instances with getObjectFieldsFromDb,
 * then call setInitialState. The write paths updateAction and insertAction bind the field values
 * as typed parameters in one fixed order that must match their statement text. Deletion and equals
 * both key on IDt alone, which getObjectIdentfiers and setObjectIdentfiers also carry.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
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
 * Abstract base whose concrete subtype SnpDt is what the finders create; equals and the finders
 * rely on every instance being a SnpDt.
 */
public abstract class GeneratedSnpDt extends DwgObject implements Editable,
		Insertable, Tagged, Updatable, Deletable {

	protected static final String MSG_SNPDT_NOT_EXIST = "";

	/**
	 * IDt is the record's identity, used by equals, getObjectIdentfiers, getDeleteParam and the
	 * bound parameters of insert and update. The three DbInt fields start as empty objects rather
	 * than null, so getObjectFieldsFromDb normally refills them in place.
	 */
	protected DbInt IDt = new DbInt();
	protected DbInt DtJava = new DbInt();
	protected DbInt ITechno = new DbInt();
	protected String CodeDt;
	protected String DtCreTab;
	protected String DtDriver;
	protected String DtName;
	protected String DtSource;
	/**
	 * FirstDate and FirstUser are read from the database but never bound by insertAction or
	 * updateAction, so setting them in memory does not reach the row.
	 */
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected String IconLetter;
	protected String IndWrite;
	/**
	 * LastDate is bound in updateAction and, when lock integrity is on, also adds a condition on
	 * the stored value, so it must hold the value last read for an update to match.
	 */
	protected Timestamp LastDate;
	protected String LastUser;
	protected String WritableDt;

	public GeneratedSnpDt(DwgSecurityManager pSecurityManager)
			throws SecurityAccessException {
		super(pSecurityManager);
	}

	/**
	 * Builds a copy of p. If p is null, only the superclass copy runs and every field keeps its
	 * default. A null field in p leaves the copy's default in place, so a null DbInt in p still
	 * gives the copy a fresh empty DbInt. Strings are shared, DbInt values are wrapped in new
	 * objects, and timestamps are rebuilt from getTime, which keeps millisecond precision only.
	 */
	public GeneratedSnpDt(GeneratedSnpDt p) {
		super(p);
		if (p == null)
			return;
		if (p.CodeDt != null) {
			CodeDt = p.CodeDt;
		}
		if (p.DtCreTab != null) {
			DtCreTab = p.DtCreTab;
		}
		if (p.DtDriver != null) {
			DtDriver = p.DtDriver;
		}
		if (p.DtJava != null) {
			DtJava = new DbInt(p.DtJava);
		}
		if (p.DtName != null) {
			DtName = p.DtName;
		}
		if (p.DtSource != null) {
			DtSource = p.DtSource;
		}
		if (p.FirstDate != null) {
			FirstDate = new Timestamp(p.FirstDate.getTime());
		}
		if (p.FirstUser != null) {
			FirstUser = p.FirstUser;
		}
		if (p.IconLetter != null) {
			IconLetter = p.IconLetter;
		}
		if (p.IndWrite != null) {
			IndWrite = p.IndWrite;
		}
		if (p.IDt != null) {
			IDt = new DbInt(p.IDt);
		}
		if (p.ITechno != null) {
			ITechno = new DbInt(p.ITechno);
		}
		if (p.LastDate != null) {
			LastDate = new Timestamp(p.LastDate.getTime());
		}
		if (p.LastUser != null) {
			LastUser = p.LastUser;
		}
		if (p.WritableDt != null) {
			WritableDt = p.WritableDt;
		}

	}

	/**
	 * Ground-getter
	 */
	public String getCodeDt() throws SecurityAccessException {
		// getterSecurityControl runs before the read, so a denied caller gets
		// SecurityAccessException and never sees the value. The same check guards every getter in
		// this class.
		getterSecurityControl();
		return CodeDt;
	}

	/**
	 * Ground-getter
	 */
	public String getDtCreTab() throws SecurityAccessException {
		getterSecurityControl();
		return DtCreTab;
	}

	/**
	 * Ground-getter
	 */
	public String getDtDriver() throws SecurityAccessException {
		getterSecurityControl();
		return DtDriver;
	}

	/**
	 * Ground-getter
	 */
	public DbInt getDtJava() throws SecurityAccessException {
		// The DbInt getters return the field object itself, so changing it through the returned
		// reference changes this instance without passing the setter check.
		getterSecurityControl();
		return DtJava;
	}

	/**
	 * Ground-getter
	 */
	public String getDtName() throws SecurityAccessException {
		getterSecurityControl();
		return DtName;
	}

	/**
	 * Ground-getter
	 */
	public String getDtSource() throws SecurityAccessException {
		getterSecurityControl();
		return DtSource;
	}

	/**
	 * Ground-getter
	 */
	public Timestamp getFirstDate() throws SecurityAccessException {
		getterSecurityControl();
		return FirstDate;
	}

	/**
	 * Ground-getter
	 */
	public String getFirstUser() throws SecurityAccessException {
		getterSecurityControl();
		return FirstUser;
	}

	/**
	 * Ground-getter
	 */
	public String getIconLetter() throws SecurityAccessException {
		getterSecurityControl();
		return IconLetter;
	}

	/**
	 * Ground-getter
	 */
	public String getIndWrite() throws SecurityAccessException {
		getterSecurityControl();
		return IndWrite;
	}

	/**
	 * Ground-getter
	 */
	public DbInt getIDt() throws SecurityAccessException {
		getterSecurityControl();
		return IDt;
	}

	/**
	 * Ground-getter
	 */
	public DbInt getITechno() throws SecurityAccessException {
		getterSecurityControl();
		return ITechno;
	}

	/**
	 * Ground-getter
	 */
	public Timestamp getLastDate() throws SecurityAccessException {
		getterSecurityControl();
		return LastDate;
	}

	/**
	 * Ground-getter
	 */
	public String getLastUser() throws SecurityAccessException {
		getterSecurityControl();
		return LastUser;
	}

	/**
	 * Ground-getter
	 */
	public String getWritableDt() throws SecurityAccessException {
		getterSecurityControl();
		return WritableDt;
	}

	/**
	 * Ground-setter
	 */
	public void setCodeDt(String pCodeDt) throws SecurityAccessException {
		// setterSecurityControl throws before the assignment, so a denied call leaves the old
		// value untouched. None of the setters checks for null.
		setterSecurityControl();

		CodeDt = pCodeDt;
	}

	/**
	 * Ground-setter
	 */
	public void setDtCreTab(String pDtCreTab) throws SecurityAccessException {
		setterSecurityControl();

		DtCreTab = pDtCreTab;
	}

	/**
	 * Ground-setter
	 */
	public void setDtDriver(String pDtDriver) throws SecurityAccessException {
		setterSecurityControl();

		DtDriver = pDtDriver;
	}

	/**
	 * Ground-setter
	 */
	public void setDtJava(DbInt pDtJava) throws SecurityAccessException {
		setterSecurityControl();

		DtJava = pDtJava;
	}

	/**
	 * Ground-setter
	 */
	public void setDtName(String pDtName) throws SecurityAccessException {
		setterSecurityControl();

		DtName = pDtName;
	}

	/**
	 * Ground-setter
	 */
	public void setDtSource(String pDtSource) throws SecurityAccessException {
		setterSecurityControl();

		DtSource = pDtSource;
	}

	/**
	 * Ground-setter
	 */
	public void setFirstDate(Timestamp pFirstDate)
			throws SecurityAccessException {
		setterSecurityControl();

		FirstDate = pFirstDate;
	}

	/**
	 * Ground-setter
	 */
	public void setFirstUser(String pFirstUser) throws SecurityAccessException {
		setterSecurityControl();

		FirstUser = pFirstUser;
	}

	/**
	 * Ground-setter
	 */
	public void setIconLetter(String pIconLetter)
			throws SecurityAccessException {
		setterSecurityControl();

		IconLetter = pIconLetter;
	}

	/**
	 * Ground-setter
	 */
	public void setIndWrite(String pIndWrite) throws SecurityAccessException {
		setterSecurityControl();

		IndWrite = pIndWrite;
	}

	/**
	 * Ground-setter
	 */
	public void setIDt(DbInt pIDt) throws SecurityAccessException {
		setterSecurityControl();

		// Replacing IDt changes which row updates and deletes target, and what equals compares.
		IDt = pIDt;
	}

	/**
	 * Ground-setter
	 */
	public void setITechno(DbInt pITechno) throws SecurityAccessException {
		setterSecurityControl();

		ITechno = pITechno;
	}

	/**
	 * Ground-setter
	 */
	public void setLastDate(Timestamp pLastDate)
			throws SecurityAccessException {
		setterSecurityControl();

		LastDate = pLastDate;
	}

	/**
	 * Ground-setter
	 */
	public void setLastUser(String pLastUser) throws SecurityAccessException {
		setterSecurityControl();

		LastUser = pLastUser;
	}

	/**
	 * Ground-setter
	 */
	public void setWritableDt(String pWritableDt)
			throws SecurityAccessException {
		setterSecurityControl();

		WritableDt = pWritableDt;
	}

	/**
	 * Appends each persistent field in a fixed order, with a decoded label before each one. Fields
	 * are read directly, without the getter security check, so logging an object cannot throw
	 * SecurityAccessException. A null field appears as the text null.
	 */
	public final String toString() {
		StringBuffer sResult = new StringBuffer(128);
		sResult.append(decodeString(""));
		sResult.append(CodeDt);
		sResult.append(decodeString(""));
		sResult.append(DtCreTab);
		sResult.append(decodeString(""));
		sResult.append(DtDriver);
		sResult.append(decodeString(""));
		sResult.append(DtJava);
		sResult.append(decodeString(""));
		sResult.append(DtName);
		sResult.append(decodeString(""));
		sResult.append(DtSource);
		sResult.append(decodeString(""));
		sResult.append(FirstDate);
		sResult.append(decodeString(""));
		sResult.append(FirstUser);
		sResult.append(decodeString(""));
		sResult.append(IconLetter);
		sResult.append(decodeString(""));
		sResult.append(IndWrite);
		sResult.append(decodeString(""));
		sResult.append(IDt);
		sResult.append(decodeString(""));
		sResult.append(ITechno);
		sResult.append(decodeString(""));
		sResult.append(LastDate);
		sResult.append(decodeString(""));
		sResult.append(LastUser);
		sResult.append(decodeString(""));
		sResult.append(WritableDt);
		return sResult.toString();
	}

	/**
	 * Loads the one record matching aSnpsParams. The text is the select, from and where clauses
	 * joined by decoded separators. Only the first row is used, and when there is none
	 * SnpsInexistantObjectException is thrown. The query is closed in the finally block on both
	 * paths. Being static synchronized, concurrent lookups on this class run one at a time.
	 */
	public static synchronized DwgObject getObjectByIdent(
			SnpsParam[] aSnpsParams,
			DwgConnectConnection aRepositoryConnection,
			DwgConnectConnection aSecurityConnection,
			DwgSecurityManager pSecurityManager)
			throws SnpsInexistantObjectException, SQLException,
			SecurityAccessException, Exception {
		final SnpDt result = new SnpDt(pSecurityManager);
		result.setRepositoryConnection(aSecurityConnection);
		result.setSecurityConnection(aSecurityConnection);
		SnpsQuery aQuery = new SnpsQuery();
		aQuery.setDbConnection(aSecurityConnection.getConnectConnection());
		StringBuffer query = new StringBuffer(512);
		query.append(result.getObjectDbGetStdSelectClause());
		query.append(decodeString(""));
		query.append(result.getObjectDbGetStdFromClause());
		query.append(decodeString(""));
		query.append(result.getObjectDbGetStdWhereClause());
		aQuery.setSqlTxt(query.toString());
		// aSnpsParams, such as the array built by getObjectIdentfiers, are bound to the text
		// assembled above and must suit the placeholders of the where clause.
		aQuery.addParam(aSnpsParams);
		try {
			ResultSet rsQuery = aQuery.executeQuery();
			if (rsQuery.next()) {
				result.getObjectFieldsFromDb(rsQuery);
				// The initial state is set only after every column is read, so a read failure
				// leaves it unset.
				result.setInitialState(1);
				if (GeneratedSnpConnect.setupFlag != 0) {
					throw new SnpsInexistantObjectException(decodeString(""));
				}
			} else {
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		} finally {
			aQuery.close();
		}

		// Logging goes through the final toString, which reads fields without security checks.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString(""))
					.append(result).append("\n").toString()); //$NON-NLS-2$ //$NON-NLS-3$
		}
		return result;
	}

	/**
	 * These clause providers are protected and not final, so a subclass can change the text that
	 * both finders assemble; getObjectByIdent joins all three, while getObjectLst uses select and
	 * from plus a caller-supplied where clause.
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
	 * Wraps the live IDt object, not a copy, as a single NUMERIC parameter, the shape
	 * setObjectIdentfiers accepts back.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		return new SnpsParam[] { new SnpsParam(IDt, Types.NUMERIC,
				decodeString("")) };
	}

	/**
	 * Acts only on an array of exactly one NUMERIC parameter; any other length or type is ignored
	 * without error. A null array throws NullPointerException, and a raw value that is not a DbInt
	 * throws ClassCastException. The change goes through setIDt, so setter security applies.
	 */
	protected final void setObjectIdentfiers(SnpsParam[] identfiers)
			throws SecurityAccessException {
		if (identfiers.length == 1 && identfiers[0].getType() == Types.NUMERIC) {
			setIDt((DbInt) identfiers[0].getRawValue());
		}
	}

	/**
	 * Writes every bound field back in one statement and requires exactly one changed row. Zero
	 * rows, for example when the stored LastDate no longer matches under lock integrity, or more
	 * than one row, throw ExecutionException2. Only after success is LastUser set in memory to the
	 * current user; LastDate in memory is not refreshed.
	 */
	public final void updateAction() throws SQLException,
			SecurityAccessException, ExecutionException2,
			SnpsQueryException, Exception {
		int nbLineChanged = 0;

		SnpsQuery aQuery = new SnpsQuery();

		aQuery.setDbConnection(SecurityConnection.getConnectConnection());

		// The date expression comes from the repository connection's technology, while the
		// statement itself runs on the security connection.
		StringBuffer aStringBuffer = new StringBuffer(decodeString(""));
		aStringBuffer.append(((SnpTechno) RepositoryConnection
				.getLinkConnectTechno().getInstance()).getDateFct());
		aStringBuffer.append(decodeString(""));
		// A record whose LastDate is null gets no extra lock condition.
		if (isLastDateLockIntegrity() && LastDate != null) {
			aStringBuffer.append(decodeString(""));
		}
		aQuery.setSqlTxt(aStringBuffer.toString());
		// These thirteen parameters bind positionally, so their order must match the placeholders
		// in the text above; each getter call also repeats the getter security check.
		aQuery.addParam(getCodeDt(), Types.VARCHAR,
				decodeString(""));
		aQuery.addParam(getDtCreTab(), Types.VARCHAR,
				decodeString(""));
		aQuery.addParam(getDtDriver(), Types.VARCHAR,
				decodeString(""));
		aQuery
				.addParam(getDtJava(), Types.NUMERIC, decodeString(""));
		aQuery.addParam(getDtName(), Types.VARCHAR, decodeString(""));
		aQuery
				.addParam(getDtSource(), Types.VARCHAR, decodeString(""));
		aQuery.addParam(getIconLetter(), Types.VARCHAR,
				decodeString(""));
		aQuery.addParam(getIndWrite(), Types.VARCHAR,
				decodeString(""));
		aQuery.addParam(getIDt(), Types.NUMERIC, decodeString(""));
		aQuery.addParam(getITechno(), Types.NUMERIC, decodeString(""));
		aQuery.addParam(getLastDate(), Types.TIMESTAMP,
				decodeString(""));
		// The current user name is bound in place of the in-memory LastUser value.
		aQuery.addParam(SecurityToken.getUserName(), Types.VARCHAR,
				decodeString(""));
		aQuery.addParam(getWritableDt(), Types.VARCHAR, decodeString(""));
		// Lock-integrity parameters are appended after the thirteen field parameters, so any
		// condition they fill must come last in the text.
		addLastDateLockIntegrityParams(aQuery, getLastDate());
		try {
			nbLineChanged = aQuery.executeUpdate();
		} finally {
			aQuery.close();
		}

		if (nbLineChanged != 1)
			throw new ExecutionException2(MSG_ERROR_GENERIC);

		setLastUser(SecurityToken.getUserName());
	}

	/**
	 * Inserts the record with eleven bound field values. The two audit date expressions and the
	 * current user name, each appearing twice, are written into the statement text rather than
	 * bound, which is why FirstDate, FirstUser, LastDate and LastUser take no parameters here. The
	 * changed row count is not checked, and the audit fields in memory are not updated after the
	 * insert.
	 */
	public final void insertAction() throws SQLException,
			SecurityAccessException, SnpsQueryException, Exception {
		SnpsQuery aQuery = new SnpsQuery();

		aQuery.setDbConnection(SecurityConnection.getConnectConnection());

		StringBuffer aStringBuffer = new StringBuffer(decodeString(""));
		aStringBuffer.append(((SnpTechno) RepositoryConnection
				.getLinkConnectTechno().getInstance()).getDateFct());
		aStringBuffer.append(decodeString(""));
		aStringBuffer.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
		aStringBuffer.append(decodeString(""));
		aStringBuffer.append(((SnpTechno) RepositoryConnection
				.getLinkConnectTechno().getInstance()).getDateFct());
		aStringBuffer.append(decodeString(""));
		aStringBuffer.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
		aStringBuffer.append(decodeString(""));
		aQuery.setSqlTxt(aStringBuffer.toString());
		// Parameter order must match the placeholders of the insert text; unlike updateAction,
		// LastDate and the user name are absent from this list.
		aQuery.addParam(getCodeDt(), Types.VARCHAR,
				decodeString(""));
		aQuery.addParam(getDtCreTab(), Types.VARCHAR,
				decodeString(""));
		aQuery.addParam(getDtDriver(), Types.VARCHAR,
				decodeString(""));
		aQuery
				.addParam(getDtJava(), Types.NUMERIC, decodeString(""));
		aQuery.addParam(getDtName(), Types.VARCHAR, decodeString(""));
		aQuery
				.addParam(getDtSource(), Types.VARCHAR, decodeString(""));
		aQuery.addParam(getIconLetter(), Types.VARCHAR,
				decodeString(""));
		aQuery.addParam(getIndWrite(), Types.VARCHAR,
				decodeString(""));
		aQuery.addParam(getIDt(), Types.NUMERIC, decodeString(""));
		aQuery.addParam(getITechno(), Types.NUMERIC, decodeString(""));
		aQuery.addParam(getWritableDt(), Types.VARCHAR, decodeString(""));
		try {
			aQuery.executeUpdate();
		} finally {
			aQuery.close();
		}
	}

	/**
	 * Two objects are equal when the other is a SnpDt with an IDt equal to this one by the
	 * null-safe comparison; every other field is ignored.
	 */
	public boolean equals(Object pCompareObj) {
		if (pCompareObj == null || !(pCompareObj instanceof SnpDt))
			return false;

		// ident is unique
		return SnpsTools.equalsNullSafe(IDt, ((GeneratedSnpDt) pCompareObj).IDt);
	}

	/**
	 * Fills every field from the current row of pResultSet, reading columns by name. Each wasNull
	 * call comes right after its getLong, because wasNull reports on the last column read, so
	 * putting another read between them would give a wrong null flag. A DbInt field that is
	 * already present is refilled in place with setValue, so references handed out earlier by the
	 * getters see the new value. initializeNonPersistantFields runs last, after every column is
	 * loaded.
	 */
	protected final void getObjectFieldsFromDb(ResultSet pResultSet)
			throws Exception, SQLException {
		int aFlag = GeneratedSnpConnect.setupFlag;
		CodeDt = pResultSet.getString(decodeString(""));
		DtCreTab = pResultSet.getString(decodeString(""));
		DtDriver = pResultSet.getString(decodeString(""));
		// This branch runs only when a setter has stored null in the field, since the initializer
		// creates an empty DbInt.
		if (DtJava == null) {
			DtJava = new DbInt(pResultSet.getLong(decodeString("")), pResultSet
					.wasNull());
			if (aFlag != 0) {
				DtJava.setValue(pResultSet.getLong(decodeString("")),
					pResultSet.wasNull());
			}
		} else {
			DtJava.setValue(pResultSet.getLong(decodeString("")), pResultSet
					.wasNull());
		}
		DtName = pResultSet.getString(decodeString(""));
		DtSource = pResultSet.getString(decodeString(""));
		FirstDate = pResultSet.getTimestamp(decodeString(""));
		FirstUser = pResultSet.getString(decodeString(""));
		IconLetter = pResultSet.getString(decodeString(""));
		IndWrite = pResultSet.getString(decodeString(""));
		if (IDt == null) {
			IDt = new DbInt(pResultSet.getLong(decodeString("")), pResultSet
					.wasNull());
			if (aFlag != 0) {
				IDt.setValue(pResultSet.getLong(decodeString("")), pResultSet
				.wasNull());
			}
		} else {
			IDt.setValue(pResultSet.getLong(decodeString("")), pResultSet
					.wasNull());
		}
		if (ITechno == null) {
			ITechno = new DbInt(pResultSet.getLong(decodeString("")),
					pResultSet.wasNull());
			if (aFlag != 0) {
				ITechno.setValue(pResultSet.getLong(decodeString("")),
					pResultSet.wasNull());
			}
		} else {
			ITechno.setValue(pResultSet.getLong(decodeString("")), pResultSet
					.wasNull());
		}
		LastDate = pResultSet.getTimestamp(decodeString(""));
		LastUser = pResultSet.getString(decodeString(""));
		WritableDt = pResultSet.getString(decodeString(""));
		initializeNonPersistantFields();
	}

	/**
	 * Returns every matching record as SnpDt objects in result-set order, or an empty Vector when
	 * nothing matches; unlike getObjectByIdent it never throws for no rows. A non-null
	 * aWhereClause is appended to the select and from clauses as raw text, and parameters are
	 * bound only when aSnpsParams is non-null.
	 */
	public static synchronized Vector getObjectLst(SnpsParam[] aSnpsParams,
			DwgConnectConnection aRepositoryConnection,
			DwgConnectConnection aSecurityConnection,
			DwgSecurityManager pSecurityManager, String aWhereClause)
			throws Exception, SQLException {
		int aFlag = GeneratedSnpConnect.setupFlag;
		Vector result = new Vector();
		GeneratedSnpDt aTmpObj = new SnpDt(pSecurityManager);
		SnpsQuery aQuery = new SnpsQuery();

		aQuery.setDbConnection(aSecurityConnection.getConnectConnection());
		String selectClause = aTmpObj.getObjectDbGetStdSelectClause();
		if (aWhereClause != null) {
			aQuery.setSqlTxt(new StringBuffer(String.valueOf(selectClause))
					.append(decodeString(""))
					.append(aTmpObj.getObjectDbGetStdFromClause())
					.append(decodeString("")).append(aWhereClause).toString());
		}
		if (aWhereClause == null || aFlag != 0) {
			aQuery.setSqlTxt(new StringBuffer(String.valueOf(selectClause))
					.append(decodeString(""))
					.append(aTmpObj.getObjectDbGetStdFromClause()).toString());
		}
		if (aSnpsParams != null) {
			aQuery.addParam(aSnpsParams);
		}
		try {
			ResultSet rsQuery = aQuery.executeQuery();
			// when set, the first row is read without advancing the cursor
			boolean tmpFlag = aFlag != 0;
			while ((tmpFlag = tmpFlag ? true : rsQuery.next())) {
				// Each row gets its own object wired to the connection and marked with the initial
				// state after loading, in the same order as in getObjectByIdent.
				SnpDt aCurrentObj = new SnpDt(pSecurityManager);
				aCurrentObj.setRepositoryConnection(aSecurityConnection);
				aCurrentObj.setSecurityConnection(aSecurityConnection);
				aCurrentObj.getObjectFieldsFromDb(rsQuery);
				aCurrentObj.setInitialState(1);
				result.addElement(aCurrentObj);
				tmpFlag = false;
			}
		} finally {
			aQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString(""))
					.append(result).append("\n").toString()); //$NON-NLS-2$ //$NON-NLS-3$
		}
		return result;
	}

	/**
	 * Builds XML text for all fifteen fields, in the same order as toString. For each field a
	 * decoded opening fragment is followed by the value wrapped in prefix and suffix when the
	 * getter returns non-null, or by an alternative fragment when it is null. Every non-null field
	 * calls its getter twice, so the security check runs twice, and a denied check aborts the
	 * whole output. Timestamps use their toString form.
	 */
	public final String toXml() throws SecurityAccessException {
		int aFlag = GeneratedSnpConnect.setupFlag;
		StringBuffer aStringBufferXmlString = new StringBuffer();
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getCodeDt() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getCodeDt().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getDtCreTab() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getDtCreTab().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getDtDriver() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getDtDriver().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getDtJava() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getDtJava().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getDtName() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getDtName().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getDtSource() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getDtSource().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getFirstDate() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getFirstDate().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getFirstUser() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getFirstUser().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getIconLetter() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getIconLetter().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getIndWrite() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getIndWrite().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getIDt() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getIDt().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getITechno() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getITechno().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getLastDate() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getLastDate().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getLastUser() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getLastUser().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		if (getWritableDt() != null) {
			aStringBufferXmlString.append(
					new StringBuffer(decodeString("")).append( //$NON-NLS-1$
							getWritableDt().toString()).append(
							decodeString("")).toString()); //$NON-NLS-2$
			if (aFlag != 0) {
				aStringBufferXmlString.append(decodeString(""));
			}
		} else {
			aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		}
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		aStringBufferXmlString.append(decodeString("")); //$NON-NLS-1$
		return aStringBufferXmlString.toString();
	}

	/**
	 * Supplies a single delete statement; getDeleteParam supplies its only parameter, the NUMERIC
	 * IDt.
	 */
	protected String[] getDeleteOrders() {
		return new String[] { new String(decodeString("")) };
	}

	/**
	 * The Vector holds the live IDt object, so changing IDt before the delete runs changes the row
	 * targeted.
	 */
	protected Vector getDeleteParam() {
		Vector retour = new Vector();
		retour.addElement(new SnpsParam(IDt, Types.NUMERIC,
				decodeString("")));
		return retour;
	}

	/**
	 * Returns a constant, independent of the object's fields.
	 */
	public String getObjectLocation() {
		return "";
	}

	/**
	 * Decodes a string by XOR-ing each character with a repeating
	 * five-value key.
	 */
	private static String decodeString(String pEncoded) {
		// toCharArray gives a fresh array, so the argument is never modified. The result has the
		// same length as the input, and because XOR with the same key undoes itself, running the
		// routine on its own output returns the input.
		char[] chars = pEncoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			// The key depends only on the position modulo 5, so positions 0, 5 and 10 share a key,
			// as do 1, 6 and 11.
			switch (i % 5) {
			case 0:
				key = 83;
				break;
			case 1:
				key = 19;
				break;
			case 2:
				key = 6;
				break;
			case 3:
				key = 92;
				break;
			default:
				key = 10;
				break;
			}
			// All keys are below 128, so only the low seven bits of each char can change and the
			// cast back to char loses nothing.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

/*
 * Maps one row of a persisted record with three integer keys (IContext, ILschema and IPschema) to
 * an editable object, and supplies the select, insert, update and delete plumbing that the
 * DwgObject framework drives. The static getObjectByIdent and getObjectLst methods build SQL from
 * the clause getters, run it on the security connection, and fill fresh SnpPschemaCont instances
 * through getObjectFieldsFromDb before marking them with initial state 1. IContext and ILschema
 * form the identity: they are the only fields used by getObjectIdentfiers, setObjectIdentfiers,
 * equals and getDeleteParam. Every SQL text and label goes through decryptString, and
 * GeneratedSnpConnect.setupFlag switches several paths into a setup mode.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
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
import java.util.Vector;

public abstract class GeneratedSnpPschemaCont extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {

	/**
	 * Each key field starts as an empty DbInt rather than null, so a freshly built object can be
	 * filled in place by getObjectFieldsFromDb.
	 */
	protected DbInt IContext = new DbInt();

	protected DbInt ILschema = new DbInt();

	protected DbInt IPschema = new DbInt();

	protected static final String MSG_SNPPSCHEMACONT_NOT_EXIST = "";

	public GeneratedSnpPschemaCont(DwgSecurityManager Psm) throws SecurityAccessException {

		super(Psm);
	}

	/**
	 * Copies each key into a new DbInt so the copy and the source never share a mutable value; a
	 * null field in the source leaves the copy's empty default DbInt in place, not null.
	 */
	public GeneratedSnpPschemaCont(GeneratedSnpPschemaCont Psource) {

		super(Psource);
		if (Psource == null) {
			return;
		}
		if (Psource.IContext != null) {
			IContext = new DbInt(Psource.IContext);
		}
		if (Psource.ILschema != null) {
			ILschema = new DbInt(Psource.ILschema);
		}
		if (Psource.IPschema != null) {
			IPschema = new DbInt(Psource.IPschema);
		}
	}

	/**
	 * Returns the field itself, not a copy, so changing the returned DbInt changes this object;
	 * getterSecurityControl runs first and may throw SecurityAccessException.
	 */
	public DbInt getIContext() throws SecurityAccessException {
		getterSecurityControl();
		return IContext;
	}

	public DbInt getILschema() throws SecurityAccessException {
		getterSecurityControl();
		return ILschema;
	}

	public DbInt getIPschema() throws SecurityAccessException {
		getterSecurityControl();
		return IPschema;
	}

	/**
	 * The argument is stored as given, even null; toXml treats a null key separately, but
	 * getObjectFieldsFromDb would then create a fresh DbInt for it.
	 */
	public void setIContext(DbInt PIContext) throws SecurityAccessException {

		setterSecurityControl();
		IContext = PIContext;
	}

	public void setILschema(DbInt PILschema) throws SecurityAccessException {

		setterSecurityControl();
		ILschema = PILschema;
	}

	public void setIPschema(DbInt PIPschema) throws SecurityAccessException {

		setterSecurityControl();
		IPschema = PIPschema;
	}

	/**
	 * Interleaves the three key values with decoded separators; a null field appends as the text
	 * "null" by StringBuffer rules.
	 */
	public final String toString() {

		final StringBuffer lSBTmp = new StringBuffer(decryptString(""));
		lSBTmp.append(IContext);
		lSBTmp.append(decryptString(""));
		lSBTmp.append(ILschema);
		lSBTmp.append(decryptString(""));
		lSBTmp.append(IPschema);
		return lSBTmp.toString();
	}

	/**
	 * Loads exactly one object: select, from and where clauses are joined, the identifier
	 * parameters are bound to the where clause, and SnpsInexistantObjectException is raised when
	 * no row matches. The class lock from synchronized serialises this with getObjectLst.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[] TparamIdent, DwgConnectConnection Pconnect, DwgConnectConnection PconnectSecurity, DwgSecurityManager Psm) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {

		SnpPschemaCont lSnpPschemaCont = new SnpPschemaCont(Psm);
		lSnpPschemaCont.setRepositoryConnection(PconnectSecurity);
		lSnpPschemaCont.setSecurityConnection(PconnectSecurity);
		SnpsQuery lSqlStmt = new SnpsQuery();
		lSqlStmt.setDbConnection(PconnectSecurity.getConnectConnection());
		lSqlStmt.setSqlTxt(new StringBuffer(lSnpPschemaCont.getObjectDbGetStdSelectClause()).append(decryptString(""))
			.append(lSnpPschemaCont.getObjectDbGetStdFromClause()).append(decryptString(""))
			.append(lSnpPschemaCont.getObjectDbGetStdWhereClause()).toString());
		lSqlStmt.addParam(TparamIdent);
		try {
			final ResultSet lResultSet = lSqlStmt.executeQuery();
			if (!lResultSet.next()) {
				throw new SnpsInexistantObjectException(decryptString(""));
			}
			// Fields are read from the current row before the initial state is set, so the object
			// starts as a clean persisted instance.
			lSnpPschemaCont.getObjectFieldsFromDb(lResultSet);
			lSnpPschemaCont.setInitialState(1);
			// Even after a successful read, setup mode turns the result into
			// SnpsInexistantObjectException.
			if (GeneratedSnpConnect.setupFlag != 0) {
				throw new SnpsInexistantObjectException(decryptString(""));
			}
		} finally {
			// Closing in finally releases the statement whether the read succeeds, finds no row or
			// throws.
			lSqlStmt.close();
		}
		// Logging happens only at verbose level 4 or above and uses toString for the object text.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decryptString("")).append(lSnpPschemaCont).append("\n").toString());
		}
		return lSnpPschemaCont;
	}

	protected String getObjectDbGetStdSelectClause() {
		return decryptString("");
	}

	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return decryptString("");
	}

	protected String getObjectDbGetStdFromClause() {
		return decryptString("");
	}

	protected String getObjectDbGetStdWhereClause() {
		return decryptString("");
	}

	/**
	 * Parameter order is IContext then ILschema, each typed 2; setObjectIdentfiers and
	 * getDeleteParam rely on that same order.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		return new SnpsParam[] { new SnpsParam(this.IContext, 2, decryptString("")),
				new SnpsParam(this.ILschema, 2, decryptString(""))
		};
	}

	/**
	 * Updates the object identifiers from the given parameters.
	 * @param paramIdent
	 * @throws SecurityAccessException
	 */
	final protected void setObjectIdentfiers(SnpsParam[] paramIdent) throws SecurityAccessException {
		// The identifiers are set only when there are exactly two parameters and both are type 2;
		// any other shape is ignored without an error, so the keys stay unchanged.
		if (paramIdent.length == 2 && paramIdent[0].getType() == 2
				&& paramIdent[1].getType() == 2) {
			setIContext((DbInt) paramIdent[0].getRawValue());
			setILschema((DbInt) paramIdent[1].getRawValue());
		}
	}

	/**
	 * Binds the three keys in the order IContext, ILschema, IPschema as type 2 parameters and runs
	 * the update on the security connection.
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {

		int LnbUpdate;
		SnpsQuery lSqlStmt = new SnpsQuery();
		lSqlStmt.setDbConnection(SecurityConnection.getConnectConnection());
		lSqlStmt.setSqlTxt(decryptString(""));
		lSqlStmt.addParam(getIContext(), 2, decryptString(""));
		lSqlStmt.addParam(getILschema(), 2, decryptString(""));
		lSqlStmt.addParam(getIPschema(), 2, decryptString(""));
		try {
			LnbUpdate = lSqlStmt.executeUpdate();
		} finally {
			lSqlStmt.close();
		}
		// Exactly one affected row counts as success; zero rows (no match) or several rows both
		// raise ExecutionException2 after the statement has already been closed.
		if (LnbUpdate != 1) {
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		}
	}

	/**
	 * Uses the same parameter order as updateAction, but the affected row count is not checked, so
	 * only an exception from executeUpdate signals failure.
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {

		final SnpsQuery lSqlStmt = new SnpsQuery();
		lSqlStmt.setDbConnection(SecurityConnection.getConnectConnection());
		lSqlStmt.setSqlTxt(decryptString(""));
		lSqlStmt.addParam(getIContext(), 2, decryptString(""));
		lSqlStmt.addParam(getILschema(), 2, decryptString(""));
		lSqlStmt.addParam(getIPschema(), 2, decryptString(""));
		try {
			lSqlStmt.executeUpdate();
		} finally {
			lSqlStmt.close();
		}
	}

	/**
	 * Equality rests only on IContext and ILschema, compared null-safely, so two objects differing
	 * just in IPschema are equal; the argument must be a SnpPschemaCont.
	 */
	public boolean equals(Object Pobj) {

		if ((Pobj == null) || !(Pobj instanceof SnpPschemaCont)) {
			return false;
		}
		if (!SnpsTools.equalsNullSafe(IContext, ((GeneratedSnpPschemaCont) Pobj).IContext)) {
			return false;
		} else if (!SnpsTools.equalsNullSafe(ILschema, ((GeneratedSnpPschemaCont) Pobj).ILschema)) {
			return false;
		}
		return true;
	}

	/**
	 * Reads the three columns into the key fields; an existing DbInt is updated in place and a
	 * null one is replaced, and wasNull carries SQL NULL into the DbInt.
	 * initializeNonPersistantFields runs last, after all persisted values are present.
	 */
	protected final void getObjectFieldsFromDb(ResultSet lResultSet) throws Exception, SQLException {

		final boolean lSetupModeObj = GeneratedSnpConnect.setupFlag != 0;
		if (IContext == null) {
			IContext = new DbInt(lResultSet.getLong(decryptString("")), lResultSet.wasNull());
			if (lSetupModeObj) {
				IContext.setValue(lResultSet.getLong(decryptString("")), lResultSet.wasNull());
			}
		} else {
			IContext.setValue(lResultSet.getLong(decryptString("")), lResultSet.wasNull());
		}
		if (ILschema == null) {
			ILschema = new DbInt(lResultSet.getLong(decryptString("")), lResultSet.wasNull());
			if (lSetupModeObj) {
				ILschema.setValue(lResultSet.getLong(decryptString("")), lResultSet.wasNull());
			}
		} else {
			ILschema.setValue(lResultSet.getLong(decryptString("")), lResultSet.wasNull());
		}
		if (IPschema == null) {
			IPschema = new DbInt(lResultSet.getLong(decryptString("")), lResultSet.wasNull());
			if (lSetupModeObj) {
				IPschema.setValue(lResultSet.getLong(decryptString("")), lResultSet.wasNull());
			}
		} else {
			IPschema.setValue(lResultSet.getLong(decryptString("")), lResultSet.wasNull());
		}
		initializeNonPersistantFields();
	}

	/**
	 * Returns every matching row as a separate SnpPschemaCont in a Vector, which is empty when no
	 * row matches. The caller's where text is appended only outside setup mode, and TparamRef is
	 * bound only when it is non-null.
	 */
	public static synchronized Vector getObjectLst(SnpsParam[] TparamRef, DwgConnectConnection Pconnect, DwgConnectConnection PconnectSecurity, DwgSecurityManager Psm, String LsqlWhere)

		throws Exception, SQLException {
		final boolean lSetupModeObj = GeneratedSnpConnect.setupFlag != 0;
		final Vector lListObjects = new Vector();
		// This instance only supplies the clause text; it is never added to the list.
		final GeneratedSnpPschemaCont lSnpPschemaCont = new SnpPschemaCont(Psm);
		final SnpsQuery lSqlStmt = new SnpsQuery();
		lSqlStmt.setDbConnection(PconnectSecurity.getConnectConnection());
		final String ltmp = lSnpPschemaCont.getObjectDbGetStdSelectClause();
		if ((LsqlWhere != null) && !lSetupModeObj) {
			lSqlStmt.setSqlTxt(new StringBuffer(ltmp).append(decryptString("")).append(lSnpPschemaCont.getObjectDbGetStdFromClause()).append(decryptString(""))
				.append(LsqlWhere).toString());
		} else {
			lSqlStmt.setSqlTxt(new StringBuffer(ltmp).append(decryptString("")).append(lSnpPschemaCont.getObjectDbGetStdFromClause()).toString());
		}
		if (TparamRef != null) {
			lSqlStmt.addParam(TparamRef);
		}
		try {
			final ResultSet lResultSet = lSqlStmt.executeQuery();
			boolean lFetchLast = !lSetupModeObj;
			while (!lFetchLast || lResultSet.next()) {
				lFetchLast = true;
				// A fresh instance per row, so that each list element is a distinct object
				SnpPschemaCont ls = new SnpPschemaCont(Psm);
				// Both connections are set to the security connection, matching getObjectByIdent.
				ls.setRepositoryConnection(PconnectSecurity);
				ls.setSecurityConnection(PconnectSecurity);
				ls.getObjectFieldsFromDb(lResultSet);
				ls.setInitialState(1);
				lListObjects.addElement(ls);
			}
		} finally {
			lSqlStmt.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decryptString("")).append(lListObjects).append("\n").toString());
		}
		return lListObjects;
	}

	/**
	 * Emits one decoded fragment around each key in field order; a null key gets an alternative
	 * fragment in its place, and in setup mode an extra fragment follows each non-null key.
	 */
	public final String toXml() throws SecurityAccessException {

		final boolean lSetupModeObj = GeneratedSnpConnect.setupFlag != 0;
		final StringBuffer lBufRet = new StringBuffer();
		lBufRet.append(decryptString(""));
		lBufRet.append(decryptString(""));
		if (getIContext() != null) {
			lBufRet.append(new StringBuffer(decryptString("")).append(getIContext().toString()).append(decryptString(""))
				.toString());
			if (lSetupModeObj) {
				lBufRet.append(decryptString(""));
			}
		} else {
			lBufRet.append(decryptString(""));
		}
		lBufRet.append(decryptString(""));
		lBufRet.append(decryptString(""));
		if (getILschema() != null) {
			lBufRet.append(new StringBuffer(decryptString("")).append(getILschema().toString()).append(decryptString(""))
				.toString());
			if (lSetupModeObj) {
				lBufRet.append(decryptString(""));
			}
		} else {
			lBufRet.append(decryptString(""));
		}
		lBufRet.append(decryptString(""));
		lBufRet.append(decryptString(""));
		if (getIPschema() != null) {
			lBufRet.append(new StringBuffer(decryptString("")).append(getIPschema().toString()).append(decryptString(""))
				.toString());
			if (lSetupModeObj) {
				lBufRet.append(decryptString(""));
			}
		} else {
			lBufRet.append(decryptString(""));
		}
		lBufRet.append(decryptString(""));
		lBufRet.append(decryptString(""));
		return lBufRet.toString();
	}

	/**
	 * One delete statement, bound through getDeleteParam with the same two identifiers used for
	 * lookup.
	 */
	protected String[] getDeleteOrders() {
		return new String[] { new String(decryptString("")) };
	}

	protected Vector getDeleteParam() {
		final Vector lvec = new Vector();
		lvec.addElement(new SnpsParam(IContext, 2, decryptString("")));
		lvec.addElement(new SnpsParam(ILschema, 2, decryptString("")));
		return lvec;
	}

	public String getObjectLocation() {
		return ("");
	}

	/**
	 * Each character is XORed with a value picked by its position modulo 5, so the length is kept,
	 * and applying the method twice returns the input.
	 */
	private  static String decryptString(String message) {
		char[] cc = message.toCharArray();
		int v = -45;
		for (int i=0,n=cc.length; i<n; i++) {
			switch (i%5) {
				case 0 : v = 's';break;
				case 1 : v = '$';break;
				case 2 : v = '0';break;
				case 3 : v = '@';break;
				default : v=45;
			}
			cc[i] = (char) (cc[i]^v);
		}
		return new String(cc);
	}
}

/*
 * Represents one row that pairs a foreign-key column with a primary-key column, holding seven
 * column values and moving them between Java and the database. Field access goes through getters
 * and setters that each run a security check first, and insert, update, XML output and toString
 * all read values through those getters or fields in one fixed order. The static loaders run a
 * select, build a fresh SnpRevJoinCol per row through getObjectFieldsFromDb and mark it with
 * initial state 1. The triple IMod, FkName and FkColName is the row's identity, used alike by
 * equals, the identifier methods and the delete parameters.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpRevJoinCol;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public abstract class GeneratedSnpRevJoinCol extends DwgObject implements
		Editable, Insertable, Labeled, Updatable, Deletable {
	/**
	 * FkColName, FkName and IMod together identify a row; the other four fields are plain data
	 * that equals and the delete parameters ignore.
	 */
	protected String FkColName;

	protected String FkName;

	protected String FkTableName;

	/**
	 * IMod and Pos start as non-null DbInt instances, so getObjectFieldsFromDb updates them in
	 * place unless a setter or the copy constructor has set them to null.
	 */
	protected DbInt IMod = new DbInt();

	protected String PkColName;

	protected String PkTableName;

	protected DbInt Pos = new DbInt();

	protected final static String MSG_SNPREVJOINCOL_NOT_EXIST = "";

	public GeneratedSnpRevJoinCol(DwgSecurityManager iDwgSecurityManager)
			throws SecurityAccessException {
		super(iDwgSecurityManager);
	}

	/**
	 * The DbInt fields get new DbInt objects built from the source's fields, so the two objects do
	 * not share those references; a null field in the source leaves this object's initial value in
	 * place.
	 */
	public GeneratedSnpRevJoinCol(GeneratedSnpRevJoinCol iObject) {
		super(iObject);
		if (iObject == null) {
			return;
		}

		if (iObject.FkColName != null) {
			this.FkColName = iObject.FkColName;
		}

		if (iObject.FkName != null) {
			this.FkName = iObject.FkName;
		}

		if (iObject.FkTableName != null) {
			this.FkTableName = iObject.FkTableName;
		}

		if (iObject.IMod != null) {
			this.IMod = new DbInt(iObject.IMod);
		}

		if (iObject.PkColName != null) {
			this.PkColName = iObject.PkColName;
		}

		if (iObject.PkTableName != null) {
			this.PkTableName = iObject.PkTableName;
		}

		if (iObject.Pos != null) {
			this.Pos = new DbInt(iObject.Pos);
		}

	}

	public String getFkColName() throws SecurityAccessException {
		getterSecurityControl();
		return this.FkColName;
	}

	public String getFkName() throws SecurityAccessException {
		getterSecurityControl();
		return this.FkName;
	}

	public String getFkTableName() throws SecurityAccessException {
		getterSecurityControl();
		return this.FkTableName;
	}

	/**
	 * Returns the live DbInt held by this object, not a copy, so changing it changes this row's
	 * state.
	 */
	public DbInt getIMod() throws SecurityAccessException {
		getterSecurityControl();
		return this.IMod;
	}

	public String getPkColName() throws SecurityAccessException {
		getterSecurityControl();
		return this.PkColName;
	}

	public String getPkTableName() throws SecurityAccessException {
		getterSecurityControl();
		return this.PkTableName;
	}

	public DbInt getPos() throws SecurityAccessException {
		getterSecurityControl();
		return this.Pos;
	}

	public void setFkColName(String iVal) throws SecurityAccessException {
		setterSecurityControl();
		this.FkColName = iVal;
	}

	public void setFkName(String iVal) throws SecurityAccessException {
		setterSecurityControl();
		this.FkName = iVal;
	}

	public void setFkTableName(String iVal) throws SecurityAccessException {
		setterSecurityControl();
		this.FkTableName = iVal;
	}

	public void setIMod(DbInt iVal) throws SecurityAccessException {
		setterSecurityControl();
		this.IMod = iVal;
	}

	public void setPkColName(String iVal) throws SecurityAccessException {
		setterSecurityControl();
		this.PkColName = iVal;
	}

	public void setPkTableName(String iVal) throws SecurityAccessException {
		setterSecurityControl();
		this.PkTableName = iVal;
	}

	public void setPos(DbInt iVal) throws SecurityAccessException {
		setterSecurityControl();
		this.Pos = iVal;
	}

	public final String toString() {
		// StringBuffer.append writes the text "null" for a null String field, so toString works on
		// a partly filled object.
		return new String((new StringBuffer(decodeString(""))).append(FkColName).append(
				decodeString("")).append(FkName).append(
				decodeString("")).append(FkTableName).append(
				decodeString("")).append(IMod).append(
				decodeString("")).append(PkColName).append(
				decodeString("")).append(PkTableName).append(
				decodeString("")).append(Pos));
	}

	/**
	 * Synchronized on the class, so concurrent lookups of this type run one at a time; only the
	 * first row of the result is read.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam ipIdentifiers[],
			DwgConnectConnection iSession, DwgConnectConnection iRepository, DwgSecurityManager iDwgSecurityManager)
			throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {

		SnpRevJoinCol oTmpObject = new SnpRevJoinCol(iDwgSecurityManager);
		oTmpObject.setRepositoryConnection(iSession);
		oTmpObject.setSecurityConnection(iRepository);
		
		SnpsQuery oQuery = new SnpsQuery();

		oQuery.setDbConnection(iSession.getConnectConnection());
		// The statement is the select, from and where clauses joined in that order, and the where
		// clause must have one placeholder per entry in ipIdentifiers.
		oQuery.setSqlTxt((new StringBuffer()).append(
				oTmpObject.getObjectDbGetStdSelectClause()).append(
				decodeString("")).append(
				oTmpObject.getObjectDbGetStdFromClause()).append(
				decodeString("")).append(
				oTmpObject.getObjectDbGetStdWhereClause()).toString());

		oQuery.addParam(ipIdentifiers);

		try {
			ResultSet oResultSet = oQuery.executeQuery();

			// Fields are copied and the state set only when a row exists; when none exists the
			// exception below tells the caller the identified row is absent.
			boolean oFound = oResultSet.next();
			if (oFound) {
				oTmpObject.getObjectFieldsFromDb(oResultSet);
				oTmpObject.setInitialState(1);
			}

			if (!oFound || GeneratedSnpConnect.setupFlag != 0) {
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		} finally {
			// The query is closed in finally, so it is released both on return and when the
			// not-found exception is thrown.
			oQuery.close();
		}

		// The loaded object is logged only at verbose level 4 or higher.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log((new StringBuffer()).append(
					decodeString("")).append(
					oTmpObject).append("\n").toString());
		}
		return oTmpObject;
	}

	protected String getObjectDbGetStdSelectClause() {
		return new String(decodeString(""));
	}

	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return new String(decodeString(""));
	}

	protected String getObjectDbGetStdFromClause() {
		return new String(decodeString(""));
	}

	protected String getObjectDbGetStdWhereClause() {
		return new String(decodeString(""));
	}

	/**
	 * Order here is IMod, FkName, FkColName, and setObjectIdentfiers and getDeleteParam use the
	 * same order and type codes, so a change must be made in all three.
	 */
	public SnpsParam[] getObjectIdentfiers() {

		SnpsParam ovIdentifier[] = { new SnpsParam(this.IMod, 2,
				decodeString("")), new SnpsParam(this.FkName, 12,
				decodeString("")), new SnpsParam(this.FkColName,
				12, decodeString("")), };
		return ovIdentifier;

	}

	protected final void setObjectIdentfiers(SnpsParam iovParam[])
			throws SecurityAccessException {
		// An array of another length or with other type codes is ignored without error and leaves
		// the fields unchanged; a null array makes the length read throw NullPointerException.
		if (iovParam.length == 3) {

			if ((iovParam[0].getType() == 2)
					&& (iovParam[1].getType() == 12)
					&& (iovParam[2].getType() == 12)) {

				// Values go through the setters, so the setter security check runs and can throw
				// before all three fields are set.
				this.setIMod((DbInt) iovParam[0].getRawValue());

				this.setFkName((String) iovParam[1].getRawValue());

				this.setFkColName((String) iovParam[2].getRawValue());

			}
		}
	}

	/**
	 * The seven values are bound in a fixed order that must match the placeholders in the
	 * statement text; since each getter runs the getter security check, binding can throw
	 * SecurityAccessException before anything is executed.
	 */
	public final void insertAction() throws SQLException,
			SecurityAccessException, SnpsQueryException, Exception {
		SnpsQuery oQuery = new SnpsQuery();
		// Uses the repository connection set on this instance, which must be set before
		// insertAction is called.
		oQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		oQuery.setSqlTxt(decodeString(""));

		oQuery.addParam(this.getFkColName(), 12,
				decodeString(""));
		oQuery.addParam(this.getFkName(), 12,
				decodeString(""));
		oQuery.addParam(this.getFkTableName(), 12,
				decodeString(""));
		oQuery.addParam(this.getIMod(), 2,
				decodeString(""));
		oQuery.addParam(this.getPkColName(), 12,
				decodeString(""));
		oQuery.addParam(this.getPkTableName(), 12,
				decodeString(""));
		oQuery.addParam(this.getPos(), 2,
				decodeString(""));

		try {
			oQuery.executeUpdate();
		} finally {
			oQuery.close();
		}
	}

	/**
	 * Same binding order as insertAction, so both statements must list their placeholders for
	 * these seven values in the same order.
	 */
	public final void updateAction() throws SQLException,
			SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
		SnpsQuery oQuery = new SnpsQuery();
		oQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		oQuery.setSqlTxt(decodeString(""));

		oQuery.addParam(this.getFkColName(), 12,
				decodeString(""));
		oQuery.addParam(this.getFkName(), 12,
				decodeString(""));
		oQuery.addParam(this.getFkTableName(), 12,
				decodeString(""));
		oQuery.addParam(this.getIMod(), 2,
				decodeString(""));
		oQuery.addParam(this.getPkColName(), 12,
				decodeString(""));
		oQuery.addParam(this.getPkTableName(), 12,
				decodeString(""));
		oQuery.addParam(this.getPos(), 2,
				decodeString(""));

		// The row count is checked only after the query is closed; any count other than 1, such as
		// 0 when no row matched or 2 when several did, raises ExecutionException2.
		int oRes = 0;
		try {
			oRes = oQuery.executeUpdate();
		} finally {
			oQuery.close();
		}
		if (oRes != 1) {
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}

	}

	/**
	 * Only the identity triple is compared, so two objects that differ only in Pos, FkTableName,
	 * PkColName or PkTableName are equal; the argument must be a SnpRevJoinCol, not just any
	 * GeneratedSnpRevJoinCol subclass.
	 */
	public boolean equals(Object iObj) {
		if ((iObj == null) || !(iObj instanceof SnpRevJoinCol)) {
			return false;
		}

		if (!SnpsTools.equalsNullSafe(this.IMod,
				((GeneratedSnpRevJoinCol) iObj).IMod)
				|| !SnpsTools.equalsNullSafe(this.FkName,
						((GeneratedSnpRevJoinCol) iObj).FkName)
				|| !SnpsTools.equalsNullSafe(this.FkColName,
						((GeneratedSnpRevJoinCol) iObj).FkColName)) {
			return false;
		} else {
			return true;
		}

	}

	protected final void getObjectFieldsFromDb(ResultSet iRs)
			throws Exception, SQLException {

		int oFlag = GeneratedSnpConnect.setupFlag;

		// Fields are read by column name from the current row, so the caller must already have
		// moved the cursor onto a row.
		this.FkColName = iRs.getString(decodeString(""));
		this.FkName = iRs.getString(decodeString(""));
		this.FkTableName = iRs.getString(decodeString(""));
		if (this.IMod == null) {
			// wasNull is called straight after getLong because JDBC reports nullness only for the
			// last column read; a SQL NULL reads as 0 from getLong and is flagged by wasNull.
			this.IMod = new DbInt(iRs.getLong(decodeString("")),
					iRs.wasNull());
			if (oFlag != 0) {
				this.IMod.setValue(
						iRs.getLong(decodeString("")),
						iRs.wasNull());
			}

		} else {
			this.IMod.setValue(iRs.getLong(decodeString("")),
					iRs.wasNull());
		}

		this.PkColName = iRs.getString(decodeString(""));
		this.PkTableName = iRs.getString(decodeString(""));
		if (this.Pos == null) {
			this.Pos = new DbInt(iRs.getLong(decodeString("")), iRs
					.wasNull());
			if (oFlag != 0) {
				this.Pos
						.setValue(iRs.getLong(decodeString("")),
								iRs.wasNull());
			}

		} else {
			this.Pos.setValue(iRs.getLong(decodeString("")),
					iRs.wasNull());
		}
		// Runs last so that any derived fields are built from the values just loaded.
		this.initializeNonPersistantFields();

	}

	/**
	 * Returns an empty Vector when the query yields no rows; each element is a new SnpRevJoinCol
	 * that is given both connections and marked with initial state 1.
	 */
	public static synchronized Vector getObjectLst(SnpsParam ipIdentifiers[],
			DwgConnectConnection iSession,
			DwgConnectConnection iRepository, 
			DwgSecurityManager iDwgSecurityManager, String ipSearchPattern) throws Exception,
			SQLException {

		int oFlag = GeneratedSnpConnect.setupFlag;
		Vector oCollection = new Vector();
		GeneratedSnpRevJoinCol oTemplate = new SnpRevJoinCol(iDwgSecurityManager);
		SnpsQuery oQuery = new SnpsQuery();
		oQuery.setDbConnection(iSession.getConnectConnection());
		String oFixedPart = oTemplate.getObjectDbGetStdSelectClause();

		// A non-null search pattern is appended after the from clause and its separator, so it
		// must be valid SQL text for that position.
		if (ipSearchPattern != null) {
			oQuery.setSqlTxt((new StringBuffer()).append(oFixedPart).append(
					decodeString("")).append(
					oTemplate.getObjectDbGetStdFromClause()).append(
					decodeString(""))
					.append(ipSearchPattern).toString());
		}
		if (ipSearchPattern == null || oFlag != 0) {
			oQuery.setSqlTxt((new StringBuffer()).append(oFixedPart).append(
					decodeString("")).append(
					oTemplate.getObjectDbGetStdFromClause()).toString());
		}

		// Identifiers are optional here, unlike getObjectByIdent; when given they must match the
		// placeholders in the search pattern.
		if (ipIdentifiers != null) {
			oQuery.addParam(ipIdentifiers);
		}

		try {

			ResultSet oResultSet = oQuery.executeQuery();

			// Each pass advances the cursor with next(), so one object is created per row read.
			for (boolean oFirstLoop = true; (oFlag != 0 && oFirstLoop)
					|| oResultSet.next(); oFirstLoop = false) {

				DwgObject oElt = new SnpRevJoinCol(iDwgSecurityManager);
				oElt.setRepositoryConnection(iSession);
				oElt.setSecurityConnection(iRepository);
				((GeneratedSnpRevJoinCol) oElt)
						.getObjectFieldsFromDb(oResultSet);
				oElt.setInitialState(1);
				oCollection.addElement(oElt);

			}
		} finally {
			oQuery.close();
		}

		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log((new StringBuffer()).append(
					decodeString("")).append(
					oCollection).append("\n").toString());
		}
		return oCollection;
	}

	/**
	 * For each of the seven fields, in the same order as insertAction, a non-null value is wrapped
	 * between an opening and a closing fragment and a null value gets a separate fragment instead.
	 */
	public final String toXml() throws SecurityAccessException {
		int oFlag = GeneratedSnpConnect.setupFlag;
		StringBuffer sb = new StringBuffer();

		sb.append(decodeString(""));
		sb.append(decodeString(""));

		// Each field's getter is called twice, for the test and for the value, so the getter
		// security check runs twice per non-null field.
		if (this.getFkColName() != null) {
			sb.append((new StringBuffer()).append(
					decodeString("")).append(
					this.getFkColName().toString()).append(
					decodeString("")).toString());

			if (oFlag != 0) {
				sb.append(decodeString(""));
			}

		} else {
			sb.append(decodeString(""));

		}

		sb.append(decodeString(""));

		sb.append(decodeString(""));

		if (this.getFkName() != null) {
			sb.append((new StringBuffer()).append(
					decodeString("")).append(
					this.getFkName().toString()).append(
					decodeString("")).toString());

			if (oFlag != 0) {
				sb.append(decodeString(""));
			}

		} else {
			sb.append(decodeString(""));

		}

		sb.append(decodeString(""));

		sb.append(decodeString(""));

		if (this.getFkTableName() != null) {
			sb.append((new StringBuffer()).append(
					decodeString("")).append(
					this.getFkTableName().toString()).append(
					decodeString("")).toString());

			if (oFlag != 0) {
				sb.append(decodeString(""));
			}

		} else {
			sb.append(decodeString(""));

		}

		sb.append(decodeString(""));

		sb.append(decodeString(""));

		if (this.getIMod() != null) {
			sb.append((new StringBuffer()).append(
					decodeString("")).append(
					this.getIMod().toString()).append(
					decodeString("")).toString());

			if (oFlag != 0) {
				sb.append(decodeString(""));
			}

		} else {
			sb.append(decodeString(""));

		}

		sb.append(decodeString(""));

		sb.append(decodeString(""));

		if (this.getPkColName() != null) {
			sb.append((new StringBuffer()).append(
					decodeString("")).append(
					this.getPkColName().toString()).append(
					decodeString("")).toString());

			if (oFlag != 0) {
				sb.append(decodeString(""));
			}

		} else {
			sb.append(decodeString(""));

		}

		sb.append(decodeString(""));

		sb.append(decodeString(""));

		if (this.getPkTableName() != null) {
			sb.append((new StringBuffer()).append(
					decodeString("")).append(
					this.getPkTableName().toString()).append(
					decodeString("")).toString());

			if (oFlag != 0) {
				sb.append(decodeString(""));
			}

		} else {
			sb.append(decodeString(""));

		}

		sb.append(decodeString(""));

		sb.append(decodeString(""));

		if (this.getPos() != null) {
			sb.append((new StringBuffer()).append(
					decodeString("")).append(
					this.getPos().toString()).append(
					decodeString("")).toString());

			if (oFlag != 0) {
				sb.append(decodeString(""));
			}

		} else {
			sb.append(decodeString(""));

		}

		sb.append(decodeString(""));

		sb.append(decodeString(""));

		return sb.toString();
	}

	/**
	 * Deletion uses one statement, whose placeholders are filled from getDeleteParam.
	 */
	protected String[] getDeleteOrders() {

		String[] ovDeleteOrders = new String[1];
		ovDeleteOrders[0] = (new String(decodeString("")));
		return ovDeleteOrders;

	}

	/**
	 * Same identity triple and order as getObjectIdentfiers: IMod, FkName, FkColName.
	 */
	protected Vector getDeleteParam() {

		Vector ovParam = new Vector();
		ovParam.addElement(new SnpsParam(this.IMod, 2,
				decodeString("")));
		ovParam.addElement(new SnpsParam(this.FkName, 12,
				decodeString("")));
		ovParam.addElement(new SnpsParam(this.FkColName, 12,
				decodeString("")));
		return ovParam;
	}

	public String getObjectLocation() {
		return "";
	}

	// Decodes an obfuscated literal by XOR with a repeating five-value key.
	private static String decodeString(String s) {
		char[] keystring = s.toCharArray();
		for (int i = 0, n = keystring.length; i < n; i++) {
			// The key value is chosen by position modulo 5, so for example index 7 takes case 2
			// and index 10 takes case 0; applying the same XOR twice returns the original
			// character.
			switch (i % 5) {
			case 0:
				keystring[i] ^= 0xf;
				break;
			case 1:
				keystring[i] ^= 0x18;
				break;
			case 2:
				keystring[i] ^= 0x2e;
				break;
			case 3:
				keystring[i] ^= 0x7d;
				break;
			default:
				keystring[i] ^= 0x77;
				break;
			}
		}
		return new String(keystring);
	}

}

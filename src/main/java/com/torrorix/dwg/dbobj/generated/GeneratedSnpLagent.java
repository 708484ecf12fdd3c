/*
 * Maps one repository record with a numeric identifier ILagent and a text LagentName onto a
 * DwgObject that can be read, listed, inserted, updated, deleted and written out as XML. The
 * static finders build SQL from the select, from and where clause methods and run it through
 * SnpsQuery on the given connection. Each row is loaded by getObjectFieldsFromDb, and the object
 * is then marked with initial state 1. The insert and update actions bind the two fields on
 * SecurityConnection. Most branches also depend on the shared GeneratedSnpConnect.setupFlag.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLagent;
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

/**
 * Instances are always created as SnpLagent, and equals accepts only SnpLagent objects. Equality
 * compares ILagent alone, so two objects with the same identifier are equal even if their
 * LagentName values differ.
 */
public abstract class GeneratedSnpLagent extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
	protected static final String MSG_SNPLAGENT_NOT_EXIST = "";
	/**
	 * Starts as an empty DbInt, so getObjectFieldsFromDb normally refills this holder in place. It
	 * is rebuilt only if a setter has set it to null.
	 */
	protected DbInt ILagent = new DbInt();
	protected String LagentName;
public GeneratedSnpLagent(DwgSecurityManager cDwgSecurityManager) throws SecurityAccessException {
	super(cDwgSecurityManager);
}
	/**
	 * Gives the copy its own DbInt built from the source's, and shares the immutable LagentName
	 * string. With a null source, only what super(obj) sets up applies.
	 */
	public GeneratedSnpLagent(GeneratedSnpLagent obj) {
		super(obj);
		if(obj == null) return;
		if(obj.ILagent != null)
			ILagent = new DbInt ( obj.ILagent );
		if(obj.LagentName != null)
			LagentName = obj.LagentName;
	}
	/**
	 * getterSecurityControl runs before the field is read and may throw SecurityAccessException.
	 * The DbInt returned is the field itself, so changing it changes this object.
	 */
	public DbInt getILagent() throws SecurityAccessException {
		getterSecurityControl();
		return ILagent;
	}
	public String getLagentName() throws SecurityAccessException {
		getterSecurityControl();
		return LagentName;
	}
	/**
	 * setterSecurityControl may throw SecurityAccessException before the assignment, and a null
	 * value is accepted as is.
	 */
	public void setILagent(DbInt valILagent) throws SecurityAccessException {
		setterSecurityControl();
	this.ILagent = valILagent;
	}
	public void setLagentName(String valLagentName) throws SecurityAccessException {
		setterSecurityControl();
	LagentName = valLagentName;
	}
	public final String toString() {
		return new String(new StringBuffer(decrypt(""))
		   .append(ILagent)
		   .append(decrypt(""))
		   .append(LagentName)
		   .toString());
	}
	/**
	 * Reads at most one row: the first row that cParam selects through the standard where clause.
	 * Both connections are set to pConnect before loading, so later update or insert actions run
	 * on that same connection.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[] cParam, DwgConnectConnection pCompany, DwgConnectConnection pConnect, DwgSecurityManager cDwgSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
		SnpLagent obj = new SnpLagent(cDwgSecurityManager);
		obj.setRepositoryConnection(pConnect);
		obj.setSecurityConnection(pConnect);
		SnpsQuery cSnpsQuery = new SnpsQuery();
		cSnpsQuery.setDbConnection(pConnect.getConnectConnection());
		cSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(obj.getObjectDbGetStdSelectClause())).append(decrypt("")).append(obj.getObjectDbGetStdFromClause()).append(decrypt("")).append(obj.getObjectDbGetStdWhereClause()).toString());
		cSnpsQuery.addParam(cParam);
		try {
			ResultSet cResultSet = cSnpsQuery.executeQuery();
			boolean found = false;
			if (cResultSet.next()) {
				obj.getObjectFieldsFromDb(cResultSet);
				obj.setInitialState(1);
				// found becomes true only when setupFlag is zero. With a nonzero flag, even a
				// fetched row ends in SnpsInexistantObjectException, just as an empty result does.
				found = GeneratedSnpConnect.setupFlag == 0;
			}
			if (!found)
				throw new SnpsInexistantObjectException(decrypt(""));
		} 
		finally {
			// The query is closed in every case, including when the exception is thrown.
			cSnpsQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer(decrypt("")).append(obj).append("\n").toString());
		return obj;
	}
	protected String getObjectDbGetStdSelectClause() {
		return decrypt("");
	}
	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return decrypt("");
	}
	protected String getObjectDbGetStdFromClause() {
		return decrypt("");
	}
	protected String getObjectDbGetStdWhereClause() {
		return decrypt("");
	}
	/**
	 * Returns one identifier of type code 2, the same shape that setObjectIdentfiers accepts.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		SnpsParam[] aSnpsParam = new SnpsParam[1];
		aSnpsParam[0] = new SnpsParam(this.ILagent, 2, decrypt(""));
		return aSnpsParam;
	}
	/**
	 * Anything other than a single parameter of type 2 is ignored and leaves ILagent unchanged.
	 */
	protected final void setObjectIdentfiers(SnpsParam[] cParam) throws SecurityAccessException {
		if (cParam.length == 1)
			if (cParam[0].getType() == 2)
				setILagent((DbInt)cParam[0].getRawValue());
	}
	/**
	 * The parameters bind ILagent first and LagentName second, and this order has to match the
	 * placeholders in the SQL text. Any row count other than exactly 1, for example 0 when no row
	 * carries that identifier, ends in ExecutionException2 after the query is closed.
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
		int iNbRowsAffected = 0;
		SnpsQuery cSnpsQuery = new SnpsQuery();
		cSnpsQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
		cSnpsQuery.setSqlTxt(decrypt(""));
		cSnpsQuery.addParam(getILagent(), 2, decrypt(""));
		cSnpsQuery.addParam(getLagentName(), 12, decrypt(""));
		try {
			iNbRowsAffected = cSnpsQuery.executeUpdate();
		}
		finally {
			cSnpsQuery.close();
		}
		if (iNbRowsAffected != 1)
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
	}
	/**
	 * Uses the same two bindings as updateAction, but the affected row count is not checked.
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
		SnpsQuery cSnpsQuery = new SnpsQuery();
		cSnpsQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
		cSnpsQuery.setSqlTxt(decrypt(""));
		cSnpsQuery.addParam(getILagent(), 2, decrypt(""));
		cSnpsQuery.addParam(getLagentName(), 12, decrypt(""));
		try {
			cSnpsQuery.executeUpdate();
		}
		finally {
			cSnpsQuery.close();
		}
	}
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof SnpLagent)
		{
			GeneratedSnpLagent o = ((GeneratedSnpLagent)obj);
			return        (SnpsTools.equalsNullSafe(this.ILagent, o.ILagent))
			;
		}
		else
		{
			return false;
		}
	}
	protected final void getObjectFieldsFromDb(ResultSet cResultSet) throws Exception, SQLException {
		if (this.ILagent == null) {
			// Java evaluates the arguments left to right, so getLong runs before wasNull, and
			// wasNull therefore reports on that same column.
			this.ILagent = new DbInt(cResultSet.getLong(decrypt("")), cResultSet.wasNull());
			// With a nonzero setupFlag, the column is read a second time into the new holder.
			if (GeneratedSnpConnect.setupFlag != 0)
				this.ILagent.setValue(cResultSet.getLong(decrypt("")), cResultSet.wasNull());
		}
		else {
			this.ILagent.setValue(cResultSet.getLong(decrypt("")), cResultSet.wasNull());
		}
		// initializeNonPersistantFields runs after both columns are loaded, so it sees the fresh
		// values.
		this.LagentName = cResultSet.getString(decrypt(""));
		initializeNonPersistantFields();
	}
	/**
	 * whereOp is appended only when it is non-null and setupFlag is zero, and cParam is bound only
	 * when it is non-null. An empty result returns an empty Vector.
	 */
	public static synchronized Vector getObjectLst(SnpsParam[] cParam, DwgConnectConnection pCompany, DwgConnectConnection pConnect, DwgSecurityManager cDwgSecurityManager, String whereOp) throws Exception, SQLException {
		int setupFlag = GeneratedSnpConnect.setupFlag;
		Vector objs = new Vector();
		GeneratedSnpLagent obj = new SnpLagent(cDwgSecurityManager);
		SnpsQuery cSnpsQuery = new SnpsQuery();
		cSnpsQuery.setDbConnection(pConnect.getConnectConnection());
		// obj is used only to supply the clause text; the rows become separate SnpLagent
		// instances.
		final String selectClause = obj.getObjectDbGetStdSelectClause();
		if ( whereOp == null || setupFlag != 0)
			cSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decrypt("")).append(obj.getObjectDbGetStdFromClause()).toString());
		else
			cSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decrypt("")).append(obj.getObjectDbGetStdFromClause()).append(decrypt("")).append(whereOp).toString());
		if (cParam != null)
			cSnpsQuery.addParam(cParam);
		try {
			ResultSet cResultSet = cSnpsQuery.executeQuery();
			// With setupFlag zero, next() is called before every row. Otherwise the first pass
			// reads from the cursor without advancing it.
			boolean fetchNext = setupFlag==0;
			while ((fetchNext) ? cResultSet.next() : true) {
				SnpLagent obj2 = new SnpLagent(cDwgSecurityManager);
				obj2.setRepositoryConnection(pConnect);
				obj2.setSecurityConnection(pConnect);
				obj2.getObjectFieldsFromDb(cResultSet);
				obj2.setInitialState(1);
				objs.addElement(obj2);
				fetchNext = true;
			}
		}
		finally {
			cSnpsQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer(decrypt("")).append(objs).append("\n").toString());
		return objs;
	}
	/**
	 * Each field is wrapped in a fragment when it is non-null and replaced by a different fragment
	 * when it is null. A nonzero setupFlag appends one more fragment after each non-null value.
	 * Reading through the getters means a security check can throw here.
	 */
	public final String toXml() throws SecurityAccessException {
		int setupFlag = GeneratedSnpConnect.setupFlag;
		StringBuffer sb = new StringBuffer();
		sb.append(decrypt(""));
		sb.append(decrypt(""));
		if (getILagent() != null) {
			sb.append(new StringBuffer(decrypt("")).append(getILagent().toString()).append(decrypt("")).toString());
			if (setupFlag != 0)
				sb.append(decrypt(""));
		}
		else {
			sb.append(decrypt(""));
		}
		sb.append(decrypt(""));
		sb.append(decrypt(""));
		if (getLagentName() != null) {
			sb.append(new StringBuffer(decrypt("")).append(getLagentName().toString()).append(decrypt("")).toString());
			if (setupFlag != 0)
				sb.append(decrypt(""));
		}
		else {
			sb.append(decrypt(""));
		}
		sb.append(decrypt(""));
		sb.append(decrypt(""));
		return sb.toString();
	}
	/**
	 * One delete statement is paired with the single ILagent parameter that getDeleteParam
	 * returns.
	 */
	protected String[] getDeleteOrders() {
		String[] a = new String[1];
		a[0] = new String(decrypt(""));
		return a;
	}
	protected Vector getDeleteParam() {
		Vector vParam = new Vector();
		vParam.addElement(new SnpsParam(this.ILagent, 2, decrypt("")));
		return vParam;
	}
	public String getObjectLocation() {
		return "";
	}

	// XORs each character with a 5-byte repeating key
	private static String decrypt(String arg) {
		// The key depends only on position, so index 7 gives 7 % 5 = 2 and uses the case-2 key.
		// Applying the method twice returns the input unchanged.
		char[] r = arg.toCharArray();
		for (int i = 0; i < r.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 87;
					break;
				case 1:
					key = 28;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 4;
					break;
				default:
					key = 125;
					break;
			}
			r[i] = (char) (r[i] ^ key);
		}
		return new String(r);
	}
}

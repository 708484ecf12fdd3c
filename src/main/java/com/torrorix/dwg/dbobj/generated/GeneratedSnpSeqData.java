/*
 * Abstract persistent record holding a context code, a sequence name and a DbInt position, which
 * it reads from and writes to a repository database through SnpsQuery. The static getObjectByIdent
 * and getObjectLst run a select built from the three clause methods and fill SnpSeqData instances
 * through getObjectFieldsFromDb, marking each with initial state 1. insertAction, updateAction and
 * the delete methods bind the same fields back as parameters. SeqName and ContextCode act together
 * as the key behind equals, getObjectIdentfiers and getDeleteParam. Accessors and mutators pass
 * through the inherited security checks first, and the literal SQL fragments, column names and
 * parameter labels all come from the private decode routine.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSeqData;

import java.util.Vector;

public abstract class GeneratedSnpSeqData extends com.torrorix.dwg.DwgObject
	implements com.torrorix.dwg.Editable, com.torrorix.dwg.Insertable, com.torrorix.dwg.Identifiable, com.torrorix.dwg.Updatable, com.torrorix.dwg.Deletable {
	/**
	 * Together with SeqName, this forms the two-part key used by equals, getObjectIdentfiers and
	 * getDeleteParam.
	 */
	protected String ContextCode;
	protected java.lang.String SeqName;
	/**
	 * StdPos starts as an empty DbInt so that getObjectFieldsFromDb can normally update it in
	 * place. setStdPos can still replace it with null, and that loader handles null by building a
	 * new DbInt.
	 */
	protected com.torrorix.sql.DbInt StdPos = new com.torrorix.sql.DbInt();
	// Error Constants
	protected static final java.lang.String MSG_SNPSEQDATA_NOT_EXIST = "";

	// Contructors
	public GeneratedSnpSeqData(com.torrorix.security.DwgSecurityManager dwgSecurityManager) throws com.torrorix.core.SecurityAccessException {
		super(dwgSecurityManager);
	}

	/**
	 * Copy constructor; a null source leaves this object with only what super(null) set up. A
	 * field is copied only when the source's field is non-null, so a null source StdPos leaves
	 * this object's freshly initialised DbInt in place. The strings are shared, while StdPos gets
	 * a new DbInt built from the source's.
	 */
	public GeneratedSnpSeqData(GeneratedSnpSeqData object) {
		super(object);
		if (object == null) {
			return;
		}
		if (object.ContextCode != null) {
			ContextCode = object.ContextCode;
		}
		if (object.SeqName != null) {
			SeqName = object.SeqName;
		}
		if (object.StdPos != null) {
			StdPos = new com.torrorix.sql.DbInt(object.StdPos);
		}

	}
	// Properties Accessors & Mutators
	public String getContextCode() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl(); //Control Security Settings
		return ContextCode;
	} //getContextCode()...
	public java.lang.String getSeqName() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl(); //Control Security Settings
		return SeqName;
	} //getSeqName()...
	/**
	 * The held DbInt itself is returned, so a later getObjectFieldsFromDb on this object changes
	 * the value a caller already holds.
	 */
	public com.torrorix.sql.DbInt getStdPos() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl(); //Control Security Settings
		return StdPos;
	} //getStdPos()...

	public void setContextCode(String mutator) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl(); //Control Security Settings
		ContextCode = mutator;
	}
	//setContextCode()...
	public void setSeqName(java.lang.String mutator) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl(); //Control Security Settings
		SeqName = mutator;
	}
	//setSeqName()...
	public void setStdPos(com.torrorix.sql.DbInt mutator) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl(); //Control Security Settings
		StdPos = mutator;
	}
	//setStdPos()...
	public final java.lang.String toString() {
		// StringBuffer.append writes a null field as the text null, so toString works on unset
		// fields; it reads the fields directly and so skips the getter security checks.
		return new java.lang.String(
			new java.lang.StringBuffer(decode("")).append(
				ContextCode).append(decode("")).append(
				SeqName).append(decode("")).append(
				StdPos).toString());
	}

	/**
	 * Loads one record matching aParamLst on a new SnpSeqData that shares the given connections.
	 * Being static synchronized, it holds the class lock, so it never runs at the same time as
	 * getObjectLst.
	 */
	public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(
		com.torrorix.sql.SnpsParam[] aParamLst,
		com.torrorix.dwg.dbobj.DwgConnectConnection repositoryConnection,
		com.torrorix.dwg.dbobj.DwgConnectConnection securityConnection,
		com.torrorix.security.DwgSecurityManager dwgSecurityManager)
		throws com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, com.torrorix.core.SecurityAccessException, java.lang.Exception {
		com.torrorix.dwg.dbobj.SnpSeqData snpSnpSeqData = new com.torrorix.dwg.dbobj.SnpSeqData(dwgSecurityManager);
		snpSnpSeqData.setRepositoryConnection(repositoryConnection);
		snpSnpSeqData.setSecurityConnection(securityConnection);
		com.torrorix.sql.SnpsQuery snpsQuery = new com.torrorix.sql.SnpsQuery();
		snpsQuery.setDbConnection(repositoryConnection.getConnectConnection());
		// The statement joins the select, from and where clauses with decoded separators, and
		// aParamLst is bound to it on the next line.
		snpsQuery.setSqlTxt(
			new java.lang.StringBuffer(String.valueOf(snpSnpSeqData.getObjectDbGetStdSelectClause())).append(decode("")).append(snpSnpSeqData.getObjectDbGetStdFromClause()).append(decode("")).append(snpSnpSeqData.getObjectDbGetStdWhereClause()).toString());
		snpsQuery.addParam(aParamLst);
		try {
			java.sql.ResultSet rs = snpsQuery.executeQuery();
			// Only the first row is read. When there is no row, SnpsInexistantObjectException is
			// raised, and the finally block closes the query whether or not an exception leaves
			// the try.
			if (rs.next()) {
				snpSnpSeqData.getObjectFieldsFromDb(rs);
				snpSnpSeqData.setInitialState(1);
				if (com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag != 0) {
					throw new com.torrorix.core.SnpsInexistantObjectException(decode(""));
				}
			} else {
				throw new com.torrorix.core.SnpsInexistantObjectException(decode(""));
			} //If;			
		} //Try...
		finally {
			snpsQuery.close();
		} //finally...
		// At verbose level 4 or above, the loaded object is logged through its toString.
		if (com.torrorix.core.SnpsObject.VerboseLevel >= 4) {
			com.torrorix.core.SnpsObject.log(new java.lang.StringBuffer(decode("")).append(snpSnpSeqData).append("\n").toString());
		} //If
		return snpSnpSeqData;
	}
	//getObjectByIdent() 
	protected java.lang.String getObjectDbGetStdSelectClause() {
		return decode("");
	}
	//getObjectDbGetStdSelectClause()...
	protected java.lang.String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return decode("");
	}
	//getObjectDbGetStdSelectClausePrefixedWithTable()...
	protected java.lang.String getObjectDbGetStdFromClause() {
		return decode("");
	}
	//getObjectDbGetStdFromClause()...
	protected java.lang.String getObjectDbGetStdWhereClause() {
		return decode("");
	}
	//getObjectDbGetStdWhereClause()...
	public com.torrorix.sql.SnpsParam[] getObjectIdentfiers() {
		// The order is SeqName first and ContextCode second; setObjectIdentfiers and
		// getDeleteParam rely on the same order.
		return
			new com.torrorix.sql.SnpsParam[] {
				new com.torrorix.sql.SnpsParam(
					SeqName,
					java.sql.Types.VARCHAR,
					decode("")),
				new com.torrorix.sql.SnpsParam(
					ContextCode,
					java.sql.Types.VARCHAR,
					decode(""))};
	}
	//getObjectIdentfiers()...
	protected final void setObjectIdentfiers(com.torrorix.sql.SnpsParam[] objectIdent) throws com.torrorix.core.SecurityAccessException {
		// Any array that is not exactly two VARCHAR parameters is ignored without error. The
		// setters run the security checks and may throw SecurityAccessException.
		if (objectIdent.length == 2 &&
			objectIdent[0].getType() == java.sql.Types.VARCHAR &&
			objectIdent[1].getType() == java.sql.Types.VARCHAR) {
			setSeqName((String) objectIdent[0].getRawValue());
			setContextCode((String) objectIdent[1].getRawValue());
		}
	}

	/**
	 * Parameters are bound through the getters in the order ContextCode, SeqName, StdPos, so a
	 * security failure stops the method before any SQL runs. The update must affect exactly one
	 * row. For example, a key that matches no row gives a count of 0 and raises
	 * ExecutionException2.
	 */
	public final void updateAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.core.ExecutionException2, com.torrorix.sql.SnpsQueryException, java.lang.Exception {
		com.torrorix.sql.SnpsQuery q = new com.torrorix.sql.SnpsQuery();
		final int result;
		q.setDbConnection(RepositoryConnection.getConnectConnection());
		q.setSqlTxt(decode(""));
		q.addParam(getContextCode(),java.sql.Types.VARCHAR,decode(""));
		q.addParam(getSeqName(),java.sql.Types.VARCHAR,decode(""));
		q.addParam(getStdPos(),java.sql.Types.NUMERIC,decode(""));
		try {
			// result is final and assigned only here. If executeUpdate throws, the finally block
			// still closes q and the exception propagates without reaching the row-count check.
			result = q.executeUpdate();
		}
		//Try...
		finally {
			q.close();
		} //finally...
		if (result != 1) {
			throw new com.torrorix.core.ExecutionException2(com.torrorix.dwg.DwgObject.MSG_ERROR_GENERIC);
		}
		//If...
	}
	/**
	 * Binds the same three values in the same order as updateAction, but does not check the
	 * affected row count.
	 */
	public final void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.sql.SnpsQueryException, java.lang.Exception {
		com.torrorix.sql.SnpsQuery q = new com.torrorix.sql.SnpsQuery();
		q.setDbConnection(RepositoryConnection.getConnectConnection());
		q.setSqlTxt(decode(""));
		q.addParam(getContextCode(),java.sql.Types.VARCHAR,decode(""));
		q.addParam(getSeqName(),java.sql.Types.VARCHAR,decode(""));
		q.addParam(getStdPos(),java.sql.Types.NUMERIC,decode(""));
		try {
			q.executeUpdate();
		}
		//Try...
		finally {
			q.close();
		} //finally...
	}
	//insertAction()...	
	public boolean equals(Object o) {
		// Only the key fields are compared, so two objects that differ only in StdPos are equal.
		// The argument must be an SnpSeqData or one of its subclasses.
		if (o == null || !(o instanceof SnpSeqData))
			return false;
		if (com.torrorix.tools.core.SnpsTools
			.equalsNullSafe(SeqName, ((GeneratedSnpSeqData) o).SeqName)
			&& com.torrorix.tools.core.SnpsTools.equalsNullSafe(
				ContextCode,
				((GeneratedSnpSeqData) o).ContextCode))
			return true;
		else
			return false;
	}
	/**	Affects object properties with values got from the <i>aResultSet</i> 
	* parameter, then initializes the non-persistent fields.
	* @param		aResultSet			result-set where to take values used to affect 
	* 										the new object properties
	*/
	protected final void getObjectFieldsFromDb(java.sql.ResultSet aResultSet) throws java.lang.Exception, java.sql.SQLException {
		ContextCode = aResultSet.getString(decode(""));
		SeqName = aResultSet.getString(decode(""));
		if (StdPos==null) {
			// Java evaluates arguments from left to right, so getLong runs before wasNull and
			// wasNull reports on that same column. Swapping the two calls would make the null flag
			// describe the previous read.
			StdPos = new com.torrorix.sql.DbInt(aResultSet.getLong(decode("")), aResultSet.wasNull());
			if (com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag != 0) {
				StdPos.setValue(aResultSet.getLong(decode("")), aResultSet.wasNull());
			}
		}
		else {
			// The existing DbInt is updated in place rather than replaced, so every holder of that
			// instance sees the new value.
			StdPos.setValue(aResultSet.getLong(decode("")), aResultSet.wasNull());
		} //If...

		// Runs after all persistent fields are set, on every load.
		initializeNonPersistantFields();
	}
	//getObjectFieldsFromDb()...

	public static synchronized Vector getObjectLst(
		com.torrorix.sql.SnpsParam[] objectFilter,
		DwgConnectConnection repositoryConnection,
		com.torrorix.dwg.dbobj.DwgConnectConnection securityConnection,
		com.torrorix.security.DwgSecurityManager dwgSecurityManager,
		java.lang.String additionalWhereClause)
		throws java.lang.Exception, java.sql.SQLException {
		// The default flow is the case where setupFlag is 0.
		boolean defaultFlow = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag == 0;
		java.util.Vector snpSnpSeqDataLst = new java.util.Vector();
		GeneratedSnpSeqData c = new com.torrorix.dwg.dbobj.SnpSeqData(dwgSecurityManager);
		//Creates query
		final com.torrorix.sql.SnpsQuery q = new com.torrorix.sql.SnpsQuery();
		q.setDbConnection(repositoryConnection.getConnectConnection());
		String sqlText = c.getObjectDbGetStdSelectClause();
		// When a clause is given, it is appended unchanged after the from clause. The block below
		// replaces this text when the clause is null or the flow is not the default.
		if (additionalWhereClause != null) {
			q.setSqlTxt(
				new java.lang.StringBuffer(
					String.valueOf(sqlText)).append(
					decode(
						"")).append(
						c.getObjectDbGetStdFromClause()).append(
							decode(
								"")).append(
								additionalWhereClause).toString());
		} //If...
		if (additionalWhereClause == null || !defaultFlow) {
			q.setSqlTxt(
				new java.lang.StringBuffer(
					String.valueOf(sqlText)).append(
					decode(
						"")).append(
						c.getObjectDbGetStdFromClause()).toString());
		} //If...
		// A null filter binds no parameters.
		if (objectFilter != null) {
			q.addParam(objectFilter);
		} //If...
		try {
			java.sql.ResultSet rs = q.executeQuery();
			// alternates between moving the cursor and reading the current row
			boolean fetchNext = defaultFlow;
			while (true) {
				if (fetchNext) {
					if (!rs.next()) {
						break;
					}
					fetchNext = false;
				} else {
					// Each element gets its own object, the caller's connections and initial state
					// 1, as in getObjectByIdent.
					com.torrorix.dwg.dbobj.SnpSeqData o = new com.torrorix.dwg.dbobj.SnpSeqData(dwgSecurityManager);
					o.setRepositoryConnection(repositoryConnection);
					o.setSecurityConnection(securityConnection);
					o.getObjectFieldsFromDb(rs);
					o.setInitialState(1);
					snpSnpSeqDataLst.addElement(o);
					fetchNext = true;
				}
			}
		}
		//Try...
		finally {
			q.close();
		} //finally...
		if (com.torrorix.core.SnpsObject.VerboseLevel >= 4) {
			com.torrorix.core.SnpsObject.log(new java.lang.StringBuffer(decode("")).append(snpSnpSeqDataLst).append("\n").toString());
		} //If
		return snpSnpSeqDataLst;
	}
	/**
	 * Values are read through the getters, so every field triggers a security check that may
	 * throw. Each field has one branch for null and another that wraps the value's toString.
	 */
	public final java.lang.String toXml() throws com.torrorix.core.SecurityAccessException {
		boolean defaultFlow = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag == 0;
		java.lang.StringBuffer resultLst = new java.lang.StringBuffer();
		resultLst.append(decode(""));
		resultLst.append(decode(""));
		if (getContextCode() == null) {
			resultLst.append(decode(""));
		} else {
			resultLst.append(
				new java.lang.StringBuffer(decode("")).append(getContextCode().toString()).append(decode("")).toString());
			if (!defaultFlow) {
				resultLst.append(decode(""));
			}
		} //If...
		resultLst.append(decode(""));
		resultLst.append(decode(""));
		if (getSeqName() == null) {
			resultLst.append(decode(""));
		} else {
			resultLst.append(
				new java.lang.StringBuffer(decode("")).append(getSeqName().toString()).append(decode("")).toString());
			if (!defaultFlow) {
				resultLst.append(decode(""));
			}
		} //If...
		resultLst.append(decode(""));
		resultLst.append(decode(""));
		if (getStdPos() == null) {
			resultLst.append(decode(""));
		} else {
			resultLst.append(
				new java.lang.StringBuffer(decode("")).append(getStdPos().toString()).append(decode("")).toString());
			if (!defaultFlow) {
				resultLst.append(decode(""));
			}
		} //If...
		resultLst.append(decode(""));
		resultLst.append(decode(""));
		return resultLst.toString();
	}

	// DELETABLE
	protected String[] getDeleteOrders() {
		// A single delete statement is returned, and getDeleteParam supplies its parameters.
		return new String[] { new String(decode("")) };
	} //getDeleteOrders()...
	protected java.util.Vector getDeleteParam() {
		// The delete parameters are SeqName then ContextCode, the same order as
		// getObjectIdentfiers.
		java.util.Vector v = new java.util.Vector();
		v.addElement(
			new com.torrorix.sql.SnpsParam(
				SeqName,
				java.sql.Types.VARCHAR,
				decode("")));
		v.addElement(
			new com.torrorix.sql.SnpsParam(
				ContextCode,
				java.sql.Types.VARCHAR,
				decode("")));
		return v;
	} //getDeleteParam()...
	public java.lang.String getObjectLocation() {
		return "";
	}


	/**
	 * Each character is XORed with one of five keys, chosen by its position modulo 5. For example,
	 * index 7 gives 7 % 5 = 2, so that character is XORed with 97. The length stays the same, and
	 * because XOR undoes itself, applying decode twice returns the input.
	 */
	private static String decode(String s) {
		char[] c = s.toCharArray();
		int n = c.length;
		for (int i = 0; i < n; i++)
			switch (i % 5) {
				case 0 :
					c[i] ^= 75;
					break;
				case 1 :
					c[i] ^= 70;
					break;
				case 2 :
					c[i] ^= 97;
					break;
				case 3 :
					c[i] ^= 47;
					break;
				default :
					c[i] ^= 8;
					break;
			}
		return new String(c);
	}
}

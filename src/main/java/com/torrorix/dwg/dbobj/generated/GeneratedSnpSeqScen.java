/*
 * Holds one repository record of nine fields (three DbInt, six String) identified by the pair
 * ScenNo and SeqName, and moves it between Java and the database. Static finders build a
 * SnpSeqScen, run a SELECT assembled from the protected clause methods, copy the current row in
 * through getObjectFieldsFromDb and mark the object with setInitialState(1). insertAction and
 * updateAction bind all nine fields in declaration order through the security-checked getters,
 * while getDeleteOrders and getDeleteParam key deletion on the identifier pair. The repository
 * connection must be set on an instance before any action runs, and several paths change behaviour
 * when GeneratedSnpConnect.setupFlag is nonzero.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSeqScen;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsTools;

import java.util.Vector;

/**
 * Finders always instantiate the concrete SnpSeqScen, and equals accepts only SnpSeqScen
 * instances, so other subclasses of this class never compare equal to the objects the finders
 * return.
 */
public abstract class GeneratedSnpSeqScen extends com.torrorix.dwg.DwgObject	implements Editable, Insertable, Identifiable, Updatable, Deletable {
	/**
	 * The DbInt fields start as non-null holders so getObjectFieldsFromDb can refill them in place
	 * with setValue; a setter may replace one with null, after which the next row read builds a
	 * new holder.
	 */
	protected DbInt	Incr	= new DbInt();
	/**
	 * The String fields start as null and stay null for any column that reads as SQL NULL.
	 */
	protected String	IndStd;
	protected String	LschemaName;
	protected DbInt	ScenNo		= new DbInt();
	protected String	SeqName;
	protected String	SpcCol;
	protected String	SpcTab;
	protected String	SpcWhere;
	protected DbInt	StdMax		= new DbInt();

	/**
	 * The security manager goes to the superclass, which may refuse construction with
	 * SecurityAccessException.
	 */
	public GeneratedSnpSeqScen(com.torrorix.security.DwgSecurityManager secuManager) throws com.torrorix.core.SecurityAccessException {
		super(secuManager);
	}

	/**
	 * Copies every field of another instance; DbInt fields get new DbInt objects built from the
	 * source's, and String references are shared because strings are immutable.
	 */
	public GeneratedSnpSeqScen(final GeneratedSnpSeqScen newObjectToClone) {
		
		super(newObjectToClone);
		// With a null source the fields keep their initial values: fresh DbInt holders and null
		// strings.
		if (newObjectToClone == null) { return; }
		// A null source holder leaves this object's own fresh DbInt in place, so the copy gets an
		// empty holder rather than null.
		if (newObjectToClone.Incr != null) Incr = new DbInt(newObjectToClone.Incr);
		if (newObjectToClone.IndStd != null) IndStd = newObjectToClone.IndStd;
		if (newObjectToClone.LschemaName != null) LschemaName = newObjectToClone.LschemaName;
		if (newObjectToClone.ScenNo != null) ScenNo = new DbInt(newObjectToClone.ScenNo);
		if (newObjectToClone.SeqName != null) SeqName = newObjectToClone.SeqName;
		if (newObjectToClone.SpcCol != null) SpcCol = newObjectToClone.SpcCol;
		if (newObjectToClone.SpcTab != null) SpcTab = newObjectToClone.SpcTab;
		if (newObjectToClone.SpcWhere != null) SpcWhere = newObjectToClone.SpcWhere;
		if (newObjectToClone.StdMax != null) StdMax = new DbInt(newObjectToClone.StdMax);
	}

	/**
	 * Getter method for Incr field.
	 * @return Incr
	 */
	public DbInt getIncr() throws com.torrorix.core.SecurityAccessException {
		// Every getter runs getterSecurityControl first, so a refused read throws and returns
		// nothing; the DbInt getters return the live holder, so changing it changes this object.
		getterSecurityControl();
		return Incr;
	}

	/**
	 * Getter method for IndStd field.
	 * @return IndStd
	 */
	public String getIndStd() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return IndStd;
	}

	/**
	 * Getter method for LschemaName field.
	 * @return LschemaName
	 */
	public String getLschemaName() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return LschemaName;
	}

	/**
	 * Getter method for ScenNo field.
	 * @return ScenNo
	 */
	public DbInt getScenNo() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return ScenNo;
	}

	/**
	 * Getter method for SeqName field.
	 * @return SeqName
	 */
	public String getSeqName() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return SeqName;
	}

	/**
	 * Getter method for SpcCol field.
	 * @return SpcCol
	 */
	public String getSpcCol() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return SpcCol;
	}

	/**
	 * Getter method for SpcTab field.
	 * @return SpcTab
	 */
	public String getSpcTab() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return SpcTab;
	}

	/**
	 * Getter method for SpcWhere field.
	 * @return SpcWhere
	 */
	public String getSpcWhere() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return SpcWhere;
	}

	/**
	 * Getter method for StdMax field.
	 * @return StdMax
	 */
	public DbInt getStdMax() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return StdMax;
	}

	/**
	 * Setter method for Incr field.
	 * @param newIncr
	 */
	public void setIncr(final DbInt newIncr) throws com.torrorix.core.SecurityAccessException {
		// Every setter runs setterSecurityControl before storing, and stores the given reference
		// as is, null included.
		setterSecurityControl();
		this.Incr = newIncr;
	}

	/**
	 * Setter method for IndStd field.
	 * @param newIndStd
	 */
	public void setIndStd(final String newIndStd) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.IndStd = newIndStd;
	}

	/**
	 * Setter method for LschemaName field.
	 * @param newLschemaName
	 */
	public void setLschemaName(final String newLschemaName) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.LschemaName = newLschemaName;
	}

	/**
	 * Setter method for ScenNo field.
	 * @param newScenNo
	 */
	public void setScenNo(final DbInt newScenNo) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.ScenNo = newScenNo;
	}

	/**
	 * Setter method for SeqName field.
	 * @param newSeqName
	 */
	public void setSeqName(final String newSeqName) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.SeqName = newSeqName;
	}

	/**
	 * Setter method for SpcCol field.
	 * @param newSpcCol
	 */
	public void setSpcCol(final String newSpcCol) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.SpcCol = newSpcCol;
	}

	/**
	 * Setter method for SpcTab field.
	 * @param newSpcTab
	 */
	public void setSpcTab(final String newSpcTab) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.SpcTab = newSpcTab;
	}

	/**
	 * Setter method for SpcWhere field.
	 * @param newSpcWhere
	 */
	public void setSpcWhere(final String newSpcWhere) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.SpcWhere = newSpcWhere;
	}

	/**
	 * Setter method for StdMax field.
	 * @param newStdMax
	 */
	public void setStdMax(final DbInt newStdMax) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.StdMax = newStdMax;
	}

	/**
	 * Reads the fields directly rather than through the getters, so no security check runs; null
	 * fields print as "null" through StringBuffer.append.
	 */
	@Override
	public final String toString() {
		return
			new StringBuffer(decodeString(""))
			.append(Incr)
			.append(decodeString(""))
			.append(IndStd)
			.append(decodeString(""))
			.append(LschemaName)
			.append(decodeString(""))
			.append(ScenNo)
			.append(decodeString(""))
			.append(SeqName)
			.append(decodeString(""))
			.append(SpcCol)
			.append(decodeString(""))
			.append(SpcTab)
			.append(decodeString(""))
			.append(SpcWhere)
			.append(decodeString(""))
			.append(StdMax)
			.toString();
	}

	/**
	 * Synchronized on the class, so concurrent lookups for this type run one at a time; the SQL is
	 * the select, from and where clauses joined by decoded separators.
	 */
	public synchronized static com.torrorix.dwg.DwgObject getObjectByIdent(final com.torrorix.sql.SnpsParam[] searchParamArray,
									  final DwgConnectConnection repositoryConnection,
									  final DwgConnectConnection securityConnection,
									  final com.torrorix.security.DwgSecurityManager secuManager) throws com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, com.torrorix.core.SecurityAccessException, Exception {

		final SnpSeqScen newObject = new SnpSeqScen(secuManager);
		newObject.setRepositoryConnection(repositoryConnection);
		newObject.setSecurityConnection(securityConnection);
		final SnpsQuery dbGetQuery = new SnpsQuery();
		dbGetQuery.setDbConnection(repositoryConnection.getConnectConnection());
		dbGetQuery.setSqlTxt(new StringBuffer(newObject.getObjectDbGetStdSelectClause()).append(decodeString("")).append(newObject.getObjectDbGetStdFromClause()).append(decodeString("")).append(newObject.getObjectDbGetStdWhereClause()).toString());
		// Parameters are bound in array order; getObjectIdentfiers supplies them as ScenNo then
		// SeqName, which also suits this call.
		dbGetQuery.addParam(searchParamArray);
		// Set to true only when a row is read and setupFlag is zero; in every other case
		// SnpsInexistantObjectException is thrown.
		boolean objectReallyExists = false;
		try {
			final java.sql.ResultSet rs = dbGetQuery.executeQuery();
			// Only the first row is used; any further matching rows are ignored.
			if (rs.next()) {
				newObject.getObjectFieldsFromDb(rs);
				newObject.setInitialState(1);
				objectReallyExists = GeneratedSnpConnect.setupFlag == 0;
			}
			if (!objectReallyExists) {
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		} finally {
			// The query is closed in the finally block, so it is released both on success and when
			// the missing-object exception is thrown.
			dbGetQuery.close();
		}
		// At VerboseLevel 4 or above the loaded object is logged through its toString.
		if (SnpsObject.VerboseLevel >= 4) { SnpsObject.log(new StringBuffer(decodeString("")).append(newObject).append("\n").toString()); }
		return newObject;
	}

	/**
	 * These clause builders are instance methods called on a SnpSeqScen, so a subclass override
	 * changes the SQL used by both finders.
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
	 * Returns ScenNo with type code 2 and SeqName with type code 12, the same pair equals
	 * compares; the ScenNo parameter wraps the live holder.
	 */
	public com.torrorix.sql.SnpsParam[] getObjectIdentfiers() {

		return new com.torrorix.sql.SnpsParam[] {new SnpsParam(this.ScenNo, 2, decodeString("")),new SnpsParam(this.SeqName, 12, decodeString(""))};
	}

	protected final void setObjectIdentfiers(final SnpsParam[] objectIdentfiers) throws com.torrorix.core.SecurityAccessException {
		// Anything other than exactly two parameters typed 2 then 12 is ignored silently; a null
		// array throws NullPointerException, and a raw value of the wrong class throws
		// ClassCastException at the casts below.
		if ((objectIdentfiers.length != 2) || (objectIdentfiers[0].getType() != 2) || (objectIdentfiers[1].getType() != 12)) { return; }
		// The values go through the setters, so setterSecurityControl can still refuse them.
		this.setScenNo((DbInt) objectIdentfiers[0].getRawValue());
		this.setSeqName((String) objectIdentfiers[1].getRawValue());
	}

	/**
	 * Requires RepositoryConnection to be set first; the nine values are bound in declaration
	 * order, which must match the placeholders of the decoded statement.
	 */
	public final void updateAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.core.ExecutionException2, com.torrorix.sql.SnpsQueryException, Exception {
		int nbUpdates = 0;
		final SnpsQuery updateQuery = new SnpsQuery();
		updateQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		updateQuery.setSqlTxt(decodeString(""));
		// Each getter runs its security check while binding, so a refusal aborts before the
		// statement executes.
		updateQuery.addParam(getIncr(), 2, decodeString(""));
		updateQuery.addParam(getIndStd(), 12, decodeString(""));
		updateQuery.addParam(getLschemaName(), 12, decodeString(""));
		updateQuery.addParam(getScenNo(), 2, decodeString(""));
		updateQuery.addParam(getSeqName(), 12, decodeString(""));
		updateQuery.addParam(getSpcCol(), 12, decodeString(""));
		updateQuery.addParam(getSpcTab(), 12, decodeString(""));
		updateQuery.addParam(getSpcWhere(), 12, decodeString(""));
		updateQuery.addParam(getStdMax(), 2, decodeString(""));
		try {
			nbUpdates = updateQuery.executeUpdate();
		} finally {
			// Closed before the count check, so the query is released even when the check below
			// throws.
			updateQuery.close();
		}
		// Exactly one affected row is accepted: zero (no matching record) or several both raise
		// ExecutionException2.
		if (nbUpdates != 1) {
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
	}

	/**
	 * Binds the same nine values in the same order as updateAction; unlike updateAction it does
	 * not check the affected-row count.
	 */
	public final void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.sql.SnpsQueryException, Exception {
		final SnpsQuery insertQuery = new SnpsQuery();
		insertQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		insertQuery.setSqlTxt(decodeString(""));
		insertQuery.addParam(getIncr(), 2, decodeString(""));
		insertQuery.addParam(getIndStd(), 12, decodeString(""));
		insertQuery.addParam(getLschemaName(), 12, decodeString(""));
		insertQuery.addParam(getScenNo(), 2, decodeString(""));
		insertQuery.addParam(getSeqName(), 12, decodeString(""));
		insertQuery.addParam(getSpcCol(), 12, decodeString(""));
		insertQuery.addParam(getSpcTab(), 12, decodeString(""));
		insertQuery.addParam(getSpcWhere(), 12, decodeString(""));
		insertQuery.addParam(getStdMax(), 2, decodeString(""));
		try {
			insertQuery.executeUpdate();
		} finally {
			insertQuery.close();
		}
	}

	/**
	 * Identity rests only on ScenNo and SeqName compared null-safely; two objects with the same
	 * pair but different Incr or SpcTab are equal.
	 */
	public boolean equals(final Object otherObject) {
		if ((otherObject == null) || !(otherObject instanceof SnpSeqScen)) { return false; }
		if (SnpsTools.equalsNullSafe(this.ScenNo,((GeneratedSnpSeqScen) otherObject).ScenNo)
		&& SnpsTools.equalsNullSafe(this.SeqName,((GeneratedSnpSeqScen) otherObject).SeqName)
		) { return true; }
		return false;
	}

	/**
	 * Fills all nine fields from the current row of rs, so the caller must have positioned the
	 * cursor first.
	 */
	protected final void getObjectFieldsFromDb(final java.sql.ResultSet rs) throws Exception, java.sql.SQLException {
		final boolean bEnterpriseEdition = GeneratedSnpConnect.setupFlag != 0;
		if (this.Incr == null) {
			// wasNull reports on the getLong just before it, so the two calls must stay adjacent
			// for the holder to record SQL NULL correctly.
			this.Incr = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
			// When setupFlag is nonzero the column is read a second time into the holder just
			// created.
			if (bEnterpriseEdition) {
				this.Incr.setValue(rs.getLong(decodeString("")), rs.wasNull());
			}
		} else {
			// An existing holder is refilled in place, so any reference a caller took from getIncr
			// sees the new value.
			this.Incr.setValue(rs.getLong(decodeString("")), rs.wasNull());
		}
		// getString yields null for SQL NULL, which leaves the String field null.
		this.IndStd = (rs.getString(decodeString("")));
		this.LschemaName = (rs.getString(decodeString("")));
		if (this.ScenNo == null) {
			this.ScenNo = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
			if (bEnterpriseEdition) {
				this.ScenNo.setValue(rs.getLong(decodeString("")), rs.wasNull());
			}
		} else {
			this.ScenNo.setValue(rs.getLong(decodeString("")), rs.wasNull());
		}
		this.SeqName = (rs.getString(decodeString("")));
		this.SpcCol = (rs.getString(decodeString("")));
		this.SpcTab = (rs.getString(decodeString("")));
		this.SpcWhere = (rs.getString(decodeString("")));
		if (this.StdMax == null) {
			this.StdMax = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
			if (bEnterpriseEdition) {
				this.StdMax.setValue(rs.getLong(decodeString("")), rs.wasNull());
			}
		} else {
			this.StdMax.setValue(rs.getLong(decodeString("")), rs.wasNull());
		}
		// Called after every persisted field is set, so whatever it derives sees the complete row.
		this.initializeNonPersistantFields();
	}

	/**
	 * Synchronized on the class like getObjectByIdent; returns one SnpSeqScen per row it builds,
	 * and an empty Vector when no rows match.
	 */
	public synchronized static Vector getObjectLst(final com.torrorix.sql.SnpsParam[] queryParams,
					  final DwgConnectConnection repositoryConnection,
					  final DwgConnectConnection securityConnection,
					  final com.torrorix.security.DwgSecurityManager secuManager, final String additionnalWhereClause) throws Exception, java.sql.SQLException {
		final boolean bEnterpriseEdition = GeneratedSnpConnect.setupFlag != 0;
		final Vector newObjectlst = new Vector();
		final GeneratedSnpSeqScen modelObject = new SnpSeqScen(secuManager);

		final SnpsQuery repositoryQuery = new SnpsQuery();
		repositoryQuery.setDbConnection(repositoryConnection.getConnectConnection());
		final String selectClause = modelObject.getObjectDbGetStdSelectClause();
		if (additionnalWhereClause != null) {
			repositoryQuery.setSqlTxt(new StringBuffer(selectClause).append(decodeString("")).append(modelObject.getObjectDbGetStdFromClause()).append(decodeString("")).append(additionnalWhereClause).toString());
		}
		// When both conditions hold this second setSqlTxt replaces the first; for example, a
		// non-null extra clause with a nonzero setupFlag is dropped and the query has no WHERE
		// part.
		if (additionnalWhereClause == null || bEnterpriseEdition) {
			repositoryQuery.setSqlTxt(new StringBuffer(selectClause).append(decodeString("")).append(modelObject.getObjectDbGetStdFromClause()).toString());
		}
		// A null queryParams array binds nothing, which suits a query without placeholders.
		if (queryParams != null) {
			repositoryQuery.addParam(queryParams);
		}
		try {
			final java.sql.ResultSet rs = repositoryQuery.executeQuery();
			// With bDoIt starting false (setupFlag zero), passes alternate between advancing the
			// cursor and building an object: two rows give next, build, next, build, then next
			// fails and the loop breaks with two objects.
			for (boolean bDoIt = bEnterpriseEdition;;) {
				if (!bDoIt) {
					if (!rs.next()) {
						break;
					}
					bDoIt = true;
				} else {
					bDoIt = false;
					final SnpSeqScen newObject = new SnpSeqScen(secuManager);
					newObject.setRepositoryConnection(repositoryConnection);
					newObject.setSecurityConnection(securityConnection);
					newObject.getObjectFieldsFromDb(rs);
					// Each object is marked with initial state 1 only after its fields are loaded.
					newObject.setInitialState(1);
					newObjectlst.addElement(newObject);
				}
			}
		} finally {
			repositoryQuery.close();
		}
		// At VerboseLevel 4 or above the whole list is logged through the Vector's toString.
		if (SnpsObject.VerboseLevel >= 4) { SnpsObject.log(new StringBuffer(decodeString("")).append(newObjectlst).append("\n").toString()); }
		return newObjectlst;
	}

	/**
	 * For each field in declaration order, appends decoded fragments around the value when it is
	 * non-null, an alternative fragment when it is null, and one more fragment after a non-null
	 * value when setupFlag is nonzero.
	 */
	public final String toXml() throws com.torrorix.core.SecurityAccessException {
		final boolean bEnterpriseEdition = GeneratedSnpConnect.setupFlag != 0;
		final StringBuffer sb = new StringBuffer();
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		// Non-null fields call their getter twice, once for the test and once for the value, so
		// the security check runs twice and either call can throw.
		if (this.getIncr() != null) {
			sb.append(new StringBuffer(decodeString("")).append(this.getIncr().toString()).append(decodeString("")).toString());
			if (bEnterpriseEdition) {
				sb.append(decodeString(""));
			}
		} else {
			sb.append(decodeString(""));
		}
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		if (this.getIndStd() != null) {
			sb.append(new StringBuffer(decodeString("")).append(this.getIndStd().toString()).append(decodeString("")).toString());
			if (bEnterpriseEdition) {
				sb.append(decodeString(""));
			}
		} else {
			sb.append(decodeString(""));
		}
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		if (this.getLschemaName() != null) {
			sb.append(new StringBuffer(decodeString("")).append(this.getLschemaName().toString()).append(decodeString("")).toString());
			if (bEnterpriseEdition) {
				sb.append(decodeString(""));
			}
		} else {
			sb.append(decodeString(""));
		}
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		if (this.getScenNo() != null) {
			sb.append(new StringBuffer(decodeString("")).append(this.getScenNo().toString()).append(decodeString("")).toString());
			if (bEnterpriseEdition) {
				sb.append(decodeString(""));
			}
		} else {
			sb.append(decodeString(""));
		}
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		if (this.getSeqName() != null) {
			sb.append(new StringBuffer(decodeString("")).append(this.getSeqName().toString()).append(decodeString("")).toString());
			if (bEnterpriseEdition) {
				sb.append(decodeString(""));
			}
		} else {
			sb.append(decodeString(""));
		}
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		if (this.getSpcCol() != null) {
			sb.append(new StringBuffer(decodeString("")).append(this.getSpcCol().toString()).append(decodeString("")).toString());
			if (bEnterpriseEdition) {
				sb.append(decodeString(""));
			}
		} else {
			sb.append(decodeString(""));
		}
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		if (this.getSpcTab() != null) {
			sb.append(new StringBuffer(decodeString("")).append(this.getSpcTab().toString()).append(decodeString("")).toString());
			if (bEnterpriseEdition) {
				sb.append(decodeString(""));
			}
		} else {
			sb.append(decodeString(""));
		}
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		if (this.getSpcWhere() != null) {
			sb.append(new StringBuffer(decodeString("")).append(this.getSpcWhere().toString()).append(decodeString("")).toString());
			if (bEnterpriseEdition) {
				sb.append(decodeString(""));
			}
		} else {
			sb.append(decodeString(""));
		}
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		if (this.getStdMax() != null) {
			sb.append(new StringBuffer(decodeString("")).append(this.getStdMax().toString()).append(decodeString("")).toString());
			if (bEnterpriseEdition) {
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
	 * Supplies a single delete statement; its parameters come from getDeleteParam.
	 */
	protected String[] getDeleteOrders() {
		return new String[] {new String(decodeString(""))};
	}

	/**
	 * Binds ScenNo then SeqName, the same order and type codes as getObjectIdentfiers; the fields
	 * are read directly, so no security check runs here.
	 */
	protected Vector getDeleteParam() {
		final Vector params = new Vector();

		params.addElement(new SnpsParam(this.ScenNo, 2, decodeString("")));
		params.addElement(new SnpsParam(this.SeqName, 12, decodeString("")));
		return params;
	}

	/**
	 * Method giving the name of the package logically containing this object.
	 * @return the name of the package.
	 */
	public String getObjectLocation() {
		return "";
	}
	protected final static String							MSG_SNPSEQSCEN_NOT_EXIST														= "";
	// Decodes an obfuscated string by XOR with a repeating five-value key.
private static String decodeString(String sChars) {
		// toCharArray returns a new array, so the argument string is left unchanged; a null
		// argument throws NullPointerException.
		char[] chars = sChars.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			int k;
			switch (i % 5) {
				case 0 : k = 0x25; break;
				case 1 : k = 0x7e; break;
				case 2 : k = 0x66; break;
				case 3 : k = 0x7c; break;
				default : k = 0x5d; break;
			}
			// Applying the same XOR value twice restores a character, so running the method on its
			// own output returns the input, and the length never changes.
			chars[i] ^= k;
		}
		return new String(chars);
	}
}

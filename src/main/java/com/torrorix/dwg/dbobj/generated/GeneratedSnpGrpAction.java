/*
 * Maps one group-action record between a database row and an in-memory object that the concrete
 * SnpGrpAction subclass builds on. The static finders getObjectByIdent and getObjectLst run a
 * select assembled from the instance clause methods. They hand each result row to
 * getObjectFieldsFromDb and then set initial state 1. insertAction and updateAction write the
 * record back through the security connection, stamping audit values with the linked technology's
 * date function and the security token's user name. Each field getter and setter passes through
 * the inherited security checks, and identity rests on IGrpAction alone.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * equals, getObjectIdentfiers and getDeleteParam all key on IGrpAction, so that field is what
 * identifies a record; the other nine columns are payload.
 */
public abstract class GeneratedSnpGrpAction extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable
{
	/**
	 * Assigned once, in the static initializer at the end of the class.
	 */
	protected static final String MSG_SNPGRPACTION_NOT_EXIST;
	/**
	 * insertAction writes the creation values in SQL text and updateAction never binds them, so in
	 * memory they change only through setters, a database read or the copy constructor.
	 */
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected String GrpCode;
	protected String GrpName;
	protected String IndDefault;
	/**
	 * Wrapped in DbInt so a SQL NULL can be kept apart from a number; both constructors start it
	 * as an empty wrapper rather than null.
	 */
	protected DbInt IGrpAction;
	protected DbInt ITechno;
	protected DbITxt ITxtDesc;
	/**
	 * Bound as a parameter in updateAction and also passed to addLastDateLockIntegrityParams
	 * there.
	 */
	protected Timestamp LastDate;
	protected String LastUser;

	/**
	 * Allocates empty wrappers for the three numeric columns so that getObjectFieldsFromDb can
	 * reuse them through setValue instead of creating new ones.
	 */
	public GeneratedSnpGrpAction(final DwgSecurityManager dwgSecurityManager) throws SecurityAccessException {
		super(dwgSecurityManager);
		this.IGrpAction = new DbInt();
		this.ITechno = new DbInt();
		this.ITxtDesc = new DbITxt();
	}

	/**
	 * Builds an independent copy: Timestamps and Db wrappers are duplicated, so later changes to
	 * one object do not show in the other, while Strings are shared because they are immutable. A
	 * null source yields an object holding only the three empty wrappers.
	 */
	public GeneratedSnpGrpAction(final GeneratedSnpGrpAction generatedSnpGrpAction) {
		super(generatedSnpGrpAction);
		this.IGrpAction = new DbInt();
		this.ITechno = new DbInt();
		this.ITxtDesc = new DbITxt();
		if (generatedSnpGrpAction == null) {
			return;
		}
		if (generatedSnpGrpAction.FirstDate != null) {
			this.FirstDate = new Timestamp(generatedSnpGrpAction.FirstDate.getTime());
		}
		if (generatedSnpGrpAction.FirstUser != null) {
			this.FirstUser = generatedSnpGrpAction.FirstUser;
		}
		if (generatedSnpGrpAction.GrpCode != null) {
			this.GrpCode = generatedSnpGrpAction.GrpCode;
		}
		if (generatedSnpGrpAction.GrpName != null) {
			this.GrpName = generatedSnpGrpAction.GrpName;
		}
		if (generatedSnpGrpAction.IndDefault != null) {
			this.IndDefault = generatedSnpGrpAction.IndDefault;
		}
		// A null wrapper in the source keeps the empty wrapper allocated above, so the copy never
		// holds null here.
		if (generatedSnpGrpAction.IGrpAction != null) {
			this.IGrpAction = new DbInt(generatedSnpGrpAction.IGrpAction);
		}
		if (generatedSnpGrpAction.ITechno != null) {
			this.ITechno = new DbInt(generatedSnpGrpAction.ITechno);
		}
		if (generatedSnpGrpAction.ITxtDesc != null) {
			this.ITxtDesc = new DbITxt(generatedSnpGrpAction.ITxtDesc);
		}
		if (generatedSnpGrpAction.LastDate != null) {
			this.LastDate = new Timestamp(generatedSnpGrpAction.LastDate.getTime());
		}
		if (generatedSnpGrpAction.LastUser != null) {
			this.LastUser = generatedSnpGrpAction.LastUser;
		}
	}

	/**
	 * Each getter runs the inherited getter check first, and a SecurityAccessException from it
	 * stops the read. The stored Timestamp or wrapper instance itself is returned, so mutating it
	 * changes this object.
	 */
	public Timestamp getFirstDate() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.FirstDate;
	}

	public String getFirstUser() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.FirstUser;
	}

	public String getGrpCode() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.GrpCode;
	}

	public String getGrpName() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.GrpName;
	}

	public String getIndDefault() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.IndDefault;
	}

	public DbInt getIGrpAction() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.IGrpAction;
	}

	public DbInt getITechno() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.ITechno;
	}

	public DbITxt getITxtDesc() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.ITxtDesc;
	}

	public Timestamp getLastDate() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.LastDate;
	}

	public String getLastUser() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.LastUser;
	}

	/**
	 * Setters run the check, then store the reference as given, without copying; null is accepted.
	 */
	public void setFirstDate(final Timestamp firstDate) throws SecurityAccessException {
		this.setterSecurityControl();
		this.FirstDate = firstDate;
	}

	public void setFirstUser(final String firstUser) throws SecurityAccessException {
		this.setterSecurityControl();
		this.FirstUser = firstUser;
	}

	public void setGrpCode(final String grpCode) throws SecurityAccessException {
		this.setterSecurityControl();
		this.GrpCode = grpCode;
	}

	public void setGrpName(final String grpName) throws SecurityAccessException {
		this.setterSecurityControl();
		this.GrpName = grpName;
	}

	public void setIndDefault(final String indDefault) throws SecurityAccessException {
		this.setterSecurityControl();
		this.IndDefault = indDefault;
	}

	public void setIGrpAction(final DbInt iGrpAction) throws SecurityAccessException {
		this.setterSecurityControl();
		this.IGrpAction = iGrpAction;
	}

	public void setITechno(final DbInt iTechno) throws SecurityAccessException {
		this.setterSecurityControl();
		this.ITechno = iTechno;
	}

	public void setITxtDesc(final DbITxt iTxtDesc) throws SecurityAccessException {
		this.setterSecurityControl();
		this.ITxtDesc = iTxtDesc;
	}

	/**
	 * Wraps the DbInt in a DbITxt and delegates, so the same setter security check applies.
	 */
	public void setITxtDesc(final DbInt dbInt) throws SecurityAccessException {
		this.setITxtDesc(new DbITxt(dbInt));
	}

	public void setLastDate(final Timestamp lastDate) throws SecurityAccessException {
		this.setterSecurityControl();
		this.LastDate = lastDate;
	}

	public void setLastUser(final String lastUser) throws SecurityAccessException {
		this.setterSecurityControl();
		this.LastUser = lastUser;
	}

	/**
	 * Interleaves the ten field values with separator pieces in a fixed order; a null field prints
	 * as null through StringBuffer.append. Unlike the getters, no security check runs here.
	 */
	public final String toString() {
		return new String(new StringBuffer(this.unscramble2(""))
				.append(this.FirstDate).append(this.unscramble2(""))
				.append(this.FirstUser).append(this.unscramble2("")).append(this.GrpCode)
				.append(this.unscramble2("")).append(this.GrpName).append(this.unscramble2(""))
				.append(this.IndDefault).append(this.unscramble2("")).append(this.IGrpAction)
				.append(this.unscramble2("")).append(this.ITechno).append(this.unscramble2(""))
				.append(this.ITxtDesc).append(this.unscramble2("")).append(this.LastDate)
				.append(this.unscramble2("")).append(this.LastUser).toString());
	}

	/**
	 * Loads one record. The query and the new object's repository and security connections all use
	 * dwgConnectConnection2. Being static synchronized, calls serialize on the class object, which
	 * getObjectLst shares.
	 */
	public static synchronized DwgObject getObjectByIdent(final SnpsParam[] array,
			final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2,
			final DwgSecurityManager dwgSecurityManager) throws SnpsInexistantObjectException, SQLException,
			SecurityAccessException, Exception {
		// A found row leads to a normal return only when this flag is zero.
		int n = GeneratedSnpConnect.setupFlag;
		final SnpGrpAction snpGrpAction = new SnpGrpAction(dwgSecurityManager);
		snpGrpAction.setRepositoryConnection(dwgConnectConnection2);
		snpGrpAction.setSecurityConnection(dwgConnectConnection2);
		final SnpsQuery snpsQuery = new SnpsQuery();
		snpsQuery.setDbConnection(dwgConnectConnection2.getConnectConnection());
		// The SQL is the select, from and where pieces from the instance methods joined by
		// separator pieces, so a subclass overriding those methods changes the query.
		snpsQuery.setSqlTxt(new StringBuffer()
				.append(snpGrpAction.getObjectDbGetStdSelectClause())
				.append(unscramble2("")).append(snpGrpAction.getObjectDbGetStdFromClause())
				.append(unscramble2("")).append(snpGrpAction.getObjectDbGetStdWhereClause())
				.toString());
		// array supplies the values for the placeholders in the where clause.
		snpsQuery.addParam(array);
		found: {
			try {
				final ResultSet executeQuery = snpsQuery.executeQuery();
				// Only the first row is read; any further matches are ignored.
				if (executeQuery.next()) {
					snpGrpAction.getObjectFieldsFromDb(executeQuery);
					// Initial state 1 is the same value getObjectLst sets on each row it loads.
					snpGrpAction.setInitialState(1);
					if (n == 0) {
						break found;
					}
				}
				// Reached when no row exists, so a missing record surfaces as
				// SnpsInexistantObjectException rather than as a null return.
				throw new SnpsInexistantObjectException(unscramble2(""));
			} finally {
				// The finally block closes the query on success and on every exception, the
				// not-found one included.
				snpsQuery.close();
			}
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(unscramble2(""))
					.append(snpGrpAction).append("\n").toString());
		}
		return snpGrpAction;
	}

	/**
	 * Clause pieces come from protected instance methods, so the static finders build their SQL
	 * through a throwaway instance.
	 */
	protected String getObjectDbGetStdSelectClause() {
		return this
				.unscramble2("");
	}

	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return this
				.unscramble2("");
	}

	protected String getObjectDbGetStdFromClause() {
		return this.unscramble2("");
	}

	protected String getObjectDbGetStdWhereClause() {
		return this.unscramble2("");
	}

	/**
	 * The single parameter wraps the live IGrpAction instance, not a copy.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		return new SnpsParam[] { new SnpsParam(this.IGrpAction, 2, this
				.unscramble2("")) };
	}

	/**
	 * Only a one-element array whose type code is 2 is accepted; any other shape, an empty array
	 * included, is ignored without error. The raw value is cast to DbInt, so a value of another
	 * type throws ClassCastException.
	 */
	protected final void setObjectIdentfiers(final SnpsParam[] array) throws SecurityAccessException {
		if (array.length == 1
				&& array[0].getType() == 2) {
			this.setIGrpAction((DbInt) array[0].getRawValue());
		}
	}

	/**
	 * Writes the current field values to the existing row through the security connection and
	 * requires exactly one row to change.
	 */
	public void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException,
			Exception {
		final SnpsQuery snpsQuery = new SnpsQuery();
		int n = 0;
		snpsQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
		// The technology's date function text is spliced into the SQL, so the database rather than
		// this JVM supplies the timestamp.
		String s = new StringBuffer()
				.append(this.unscramble2(""))
				.append(
						((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(this.unscramble2("")).toString();
		// With lock integrity on and a known LastDate, an extra clause is appended;
		// addLastDateLockIntegrityParams adds its parameters after the field parameters.
		if (this.isLastDateLockIntegrity() && this.LastDate != null) {
			s = new StringBuffer(String
					.valueOf(s))
					.append(this.unscramble2("")).toString();
		}
		snpsQuery.setSqlTxt(s);
		// Parameters bind in call order and must follow the placeholder order of the SQL text:
		// strings use code 12, wrappers 2 and the timestamp 93. Each getter call here also runs
		// the security check.
		snpsQuery.addParam(this.getGrpCode(), 12, this.unscramble2(""));
		snpsQuery.addParam(this.getGrpName(), 12, this.unscramble2(""));
		snpsQuery.addParam(this.getIndDefault(), 12, this.unscramble2(""));
		snpsQuery.addParam(this.getIGrpAction(), 2, this.unscramble2(""));
		snpsQuery.addParam(this.getITechno(), 2, this.unscramble2(""));
		snpsQuery.addParam(this.getITxtDesc(), 2, this.unscramble2(""));
		snpsQuery.addParam(this.getLastDate(), 93, this.unscramble2(""));
		// The updating user comes from the security token, not from LastUser.
		snpsQuery.addParam(this.SecurityToken.getUserName(), 12, this.unscramble2(""));
		this.addLastDateLockIntegrityParams(snpsQuery, this.getLastDate());
		try {
			n = snpsQuery.executeUpdate();
		} finally {
			snpsQuery.close();
		}
		// Any count other than 1, such as 0 when no row matched, raises ExecutionException2 after
		// the query has been closed.
		if (n != 1) {
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
		// Only LastUser is refreshed in memory; LastDate keeps the value bound above, because the
		// new date is produced in SQL.
		this.setLastUser(this.SecurityToken.getUserName());
	}

	/**
	 * Inserts a new row. Its audit values are written into the SQL text as the date function twice
	 * and the user name twice, while the six data fields are bound as parameters. Audit fields in
	 * memory are left as they were.
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
		final SnpsQuery snpsQuery = new SnpsQuery();
		snpsQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
		// The user name goes through GeneratedSnpUserProf.quoteSqlLiteral before being spliced
		// into the text, since it is not bound as a parameter.
		snpsQuery.setSqlTxt(new StringBuffer(this.unscramble2(""))
				.append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(this.unscramble2("")).append(GeneratedSnpUserProf.quoteSqlLiteral(this.SecurityToken.getUserName()))
				.append(this.unscramble2(""))
				.append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(this.unscramble2("")).append(GeneratedSnpUserProf.quoteSqlLiteral(this.SecurityToken.getUserName()))
				.append(this.unscramble2("")).toString());
		snpsQuery.addParam(this.getGrpCode(), 12, this.unscramble2(""));
		snpsQuery.addParam(this.getGrpName(), 12, this.unscramble2(""));
		snpsQuery.addParam(this.getIndDefault(), 12, this.unscramble2(""));
		snpsQuery.addParam(this.getIGrpAction(), 2, this.unscramble2(""));
		snpsQuery.addParam(this.getITechno(), 2, this.unscramble2(""));
		snpsQuery.addParam(this.getITxtDesc(), 2, this.unscramble2(""));
		try {
			snpsQuery.executeUpdate();
		} finally {
			snpsQuery.close();
		}
	}

	/**
	 * Two objects are equal when the other is a SnpGrpAction and both IGrpAction wrappers match
	 * under equalsNullSafe; all other fields are ignored.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o != null && o instanceof SnpGrpAction) {
			return SnpsTools.equalsNullSafe(this.IGrpAction, ((GeneratedSnpGrpAction) o).IGrpAction);
		}
		return false;
	}

	/**
	 * Reads columns by name, so column order in the select clause does not matter; both finders
	 * call it on the current row.
	 */
	protected void getObjectFieldsFromDb(final ResultSet resultSet) throws Exception, SQLException {
		final int n = GeneratedSnpConnect.setupFlag;
		this.FirstDate = resultSet
				.getTimestamp(this.unscramble2(""));
		this.FirstUser = resultSet
				.getString(this.unscramble2(""));
		this.GrpCode = resultSet
				.getString(this.unscramble2(""));
		this.GrpName = resultSet
				.getString(this.unscramble2(""));
		this.IndDefault = resultSet
				.getString(this.unscramble2(""));
		// wasNull must follow getLong directly, because JDBC reports nullness only for the last
		// column read; it lets the wrapper record SQL NULL instead of the 0 that getLong returns.
		// Reusing an existing wrapper through setValue means references already handed out by the
		// getter see the new value.
		if (this.IGrpAction == null) {
			this.IGrpAction = new DbInt(resultSet
					.getLong(this.unscramble2("")), resultSet.wasNull());
			if (n != 0) {
				this.IGrpAction.setValue(resultSet
						.getLong(this.unscramble2("")), resultSet.wasNull());
			}
		} else {
			this.IGrpAction.setValue(resultSet
					.getLong(this.unscramble2("")), resultSet.wasNull());
		}
		if (this.ITechno == null) {
			this.ITechno = new DbInt(resultSet
					.getLong(this.unscramble2("")), resultSet.wasNull());
			if (n != 0) {
				this.ITechno.setValue(resultSet
						.getLong(this.unscramble2("")), resultSet.wasNull());
			}
		} else {
			this.ITechno.setValue(resultSet
					.getLong(this.unscramble2("")), resultSet.wasNull());
		}
		if (this.ITxtDesc == null) {
			this.ITxtDesc = new DbITxt(resultSet
					.getLong(this.unscramble2("")), resultSet.wasNull());
			if (n != 0) {
				this.ITxtDesc.setValue(resultSet
						.getLong(this.unscramble2("")), resultSet.wasNull());
			}
		} else {
			this.ITxtDesc.setValue(resultSet
					.getLong(this.unscramble2("")), resultSet.wasNull());
		}
		this.LastDate = resultSet
				.getTimestamp(this.unscramble2(""));
		this.LastUser = resultSet
				.getString(this.unscramble2(""));
		// Runs only after every persisted field has been set.
		this.initializeNonPersistantFields();
	}

	/**
	 * Returns all matching records. When s is non-null it is appended after the from clause with a
	 * separator piece, and array binds placeholders. An empty result yields an empty Vector, never
	 * null.
	 */
	public static synchronized Vector getObjectLst(final SnpsParam[] array,
			final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2,
			final DwgSecurityManager dwgSecurityManager, final String s) throws Exception, SQLException {
		final int n = GeneratedSnpConnect.setupFlag;
		final Vector<SnpGrpAction> vector = new Vector<SnpGrpAction>();
		final GeneratedSnpGrpAction generatedSnpGrpAction = new SnpGrpAction(dwgSecurityManager);
		final SnpsQuery snpsQuery = new SnpsQuery();
		snpsQuery.setDbConnection(dwgConnectConnection2.getConnectConnection());
		final String objectDbGetStdSelectClause = generatedSnpGrpAction.getObjectDbGetStdSelectClause();
		sqlText: {
			if (s != null) {
				snpsQuery.setSqlTxt(
						new StringBuffer(String
								.valueOf(objectDbGetStdSelectClause))
								.append(unscramble2(""))
								.append(generatedSnpGrpAction.getObjectDbGetStdFromClause())
								.append(unscramble2("")).append(s)
								.toString());
				// With the flag zero, the filtered SQL stands; otherwise the unfiltered text below
				// replaces it.
				if (n == 0) {
					break sqlText;
				}
			}
			snpsQuery.setSqlTxt(
					new StringBuffer(String
							.valueOf(objectDbGetStdSelectClause))
							.append(unscramble2(""))
							.append(generatedSnpGrpAction.getObjectDbGetStdFromClause()).toString());
		}
		// A null array binds nothing.
		if (array != null) {
			snpsQuery.addParam(array);
		}
		try {
			final ResultSet executeQuery = snpsQuery.executeQuery();
			int n2;
			// n2 gates the call to next(): with the flag zero, each pass first advances the cursor
			// and the loop stops when rows run out.
			if (n != 0) {
				n2 = 0;
			} else {
				n2 = 1;
			}
			while (true) {
				if (n2 != 0 && !executeQuery.next()) {
					break;
				}
				n2 = 0;
				// Each row gets its own instance with both connections set to
				// dwgConnectConnection2, and is loaded and given state 1 as in getObjectByIdent.
				final SnpGrpAction snpGrpAction = new SnpGrpAction(dwgSecurityManager);
				snpGrpAction.setRepositoryConnection(dwgConnectConnection2);
				snpGrpAction.setSecurityConnection(dwgConnectConnection2);
				snpGrpAction.getObjectFieldsFromDb(executeQuery);
				snpGrpAction.setInitialState(1);
				vector.addElement(snpGrpAction);
				n2 = 1;
			}
		} finally {
			snpsQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer()
					.append(unscramble2("")).append(vector).append("\n")
					.toString());
		}
		return vector;
	}

	/**
	 * For each of the ten fields, in toString's order, appends two fixed pieces, then either the
	 * value between an opening and a closing piece or a separate piece when the value is null, and
	 * finishes with two more pieces. Fields are read through getters, so each read runs the
	 * security check and one denied read aborts the whole output.
	 */
	public final String toXml() throws SecurityAccessException {
		final int n = GeneratedSnpConnect.setupFlag;
		final StringBuffer sb = new StringBuffer();
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getFirstDate() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2("")).append(this.getFirstDate().toString())
					.append(this.unscramble2(""))
					.toString());
			// A nonzero flag adds one more piece after a non-null value; the same pattern repeats
			// for every field below.
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getFirstUser() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2(""))
					.append(this.getFirstUser().toString()).append(this.unscramble2(""))
					.toString());
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getGrpCode() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2(""))
					.append(this.getGrpCode().toString()).append(this.unscramble2(""))
					.toString());
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getGrpName() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2(""))
					.append(this.getGrpName().toString()).append(this.unscramble2(""))
					.toString());
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getIndDefault() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2(""))
					.append(this.getIndDefault().toString()).append(this.unscramble2(""))
					.toString());
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getIGrpAction() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2(""))
					.append(this.getIGrpAction().toString()).append(this.unscramble2(""))
					.toString());
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getITechno() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2(""))
					.append(this.getITechno().toString()).append(this.unscramble2(""))
					.toString());
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getITxtDesc() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2(""))
					.append(this.getITxtDesc().toString()).append(this.unscramble2(""))
					.toString());
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getLastDate() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2(""))
					.append(this.getLastDate().toString()).append(this.unscramble2(""))
					.toString());
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		if (this.getLastUser() != null) {
			sb.append(new StringBuffer()
					.append(this.unscramble2(""))
					.append(this.getLastUser().toString()).append(this.unscramble2(""))
					.toString());
			if (n != 0) {
				sb.append(this.unscramble2(""));
			}
		} else {
			sb.append(this.unscramble2(""));
		}
		sb.append(this.unscramble2(""));
		sb.append(this.unscramble2(""));
		return sb.toString();
	}

	/**
	 * One delete statement, paired with getDeleteParam, which supplies the IGrpAction parameter in
	 * the same shape as getObjectIdentfiers.
	 */
	protected String[] getDeleteOrders() {
		return new String[] { new String(this
				.unscramble2("")) };
	}

	protected Vector getDeleteParam() {
		final Vector<SnpsParam> vector = new Vector<SnpsParam>();
		vector.addElement(new SnpsParam(this.IGrpAction, 2, this
				.unscramble2("")));
		return vector;
	}

	public String getObjectLocation() {
		return "";
	}

	// Decodes an obfuscated literal by XOR with a repeating five-value key.
	private static String unscramble2(String str) {
		char[] chars = str.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length;) {
			int xor = 10;
			// The key position cycles with i % 5, so the same character maps differently at
			// positions 0 through 4; the default branch serves position 4.
			switch (i % 5) {
				case 1:
					xor = 111;
					break;
				case 2:
					xor = 14;
					break;
				case 3:
					xor = 95;
					break;
				case 0:
					xor = 10;
					break;
				default:
					xor = 92;
					break;
			}
			// XOR is its own inverse, and length is preserved, so applying this method twice
			// returns the original text.
			chars[i] = (char) ((int) chars[i] ^ xor);
			i++;
		}
		return new String(chars);

	}

	static {
		// Runs once, when the class is initialized.
		MSG_SNPGRPACTION_NOT_EXIST = "";
	}
}

/*
 * Models one table column as a repository object and moves it between its Java fields and the
 * database. The static getObjectLst and getObjectByIdent run a select built from the standard
 * select, from and where clauses, fill new instances through getObjectFieldsFromDb and then set
 * their initial state. insertAction and updateAction write the persisted fields as bound
 * parameters. Before either runs, saveText stores the description text and refreshes ITxtColDesc.
 * The key lists are built once, cached and fed back through the key setters. The record-code list
 * is a single string whose prefix marks exclusion, read and rewritten by the code-list methods.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.CaseInsensitiveComparator;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;

/**
 * Extends the generated column class. The nine link objects built below all take this instance as
 * their owner, and LinkLst exposes them as one array.
 */
public class SnpCol extends GeneratedSnpCol implements Auditable {
	private static final String SEPARATOR_REC_CODE = "";
	public static final java.lang.String colSeparator = "";
	public static final java.lang.String colTerminator = "";
	/**
	 * Bundle that supplies the ScriptException messages raised by the key methods when they get an
	 * unsupported key name.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decode(""));
	public static final java.lang.String tableAliasPrefix = "";
	public static final java.lang.String tableAliasSuffix = "";
	public static final java.lang.String defaultSqlPrefix = "";
	public static final java.lang.String defaultSqlSuffix = "";
	public static final java.lang.String colNamePrefix = "";
	public static final java.lang.String colNameSuffix = "";
	public static final java.lang.String colNameSeparator = "";
	/**
	 * These keys are looked up in SnpResObject once, when the class loads. They are declared above
	 * colPairs' static block, so they are already set when the block pairs them.
	 */
	public static final String colNameKey = SnpResObject.getString(decode(""));
	public static final String sourceDtKey = SnpResObject.getString(decode(""));
	public static final String posKey = SnpResObject.getString(decode(""));
	public static final String longcKey = SnpResObject.getString(decode(""));
	public static final String scalecKey = SnpResObject.getString(decode(""));
	public static final String filePosKey = SnpResObject.getString(decode(""));
	public static final String bytesKey = SnpResObject.getString(decode(""));
	/**
	 * Shared static Vector filled once by the static block with seven pairs, in the order of the
	 * key fields. Any caller can change it, since it is public and mutable.
	 */
	public static final Vector colPairs = new Vector();
	private String TabAlias = "";
	private String WorkColName;
	private String WorkDT;
	/**
	 * Each link is created with this column as owner. LinkLst below holds these same instances
	 * from construction, but the single-link setters replace only their own field, so after such a
	 * call LinkLst still holds the earlier object unless setLinkLst is also called.
	 */
	private SnpLinkColKeyCol LinkColKeyCol = new SnpLinkColKeyCol(this);
	private SnpLinkColTable LinkColTable = new SnpLinkColTable(this);
	private SnpLinkColJoinColPK LinkColJoinColPK = new SnpLinkColJoinColPK(this);
	private SnpLinkColJoinColFK LinkColJoinColFK = new SnpLinkColJoinColFK(this);
	private SnpLinkColPopCol LinkColPopCol = new SnpLinkColPopCol(this);
	private SnpLinkColCrossRef LinkColCrossRef = new SnpLinkColCrossRef(this);
	private SnpLinkColSrcCol linkColSrcCol = new SnpLinkColSrcCol(this);
	private SnpLinkSrcColCol linkSrcColCol = new SnpLinkSrcColCol(this);
	private SnpLinkColTxt linkColTxt = new SnpLinkColTxt(this);
	protected DwgLink[] LinkLst = {LinkColKeyCol, LinkColTable, LinkColJoinColPK, LinkColJoinColFK, LinkColPopCol,
			LinkColCrossRef, linkColSrcCol, linkSrcColCol, linkColTxt};
	/**
	 * One DbInt shared by every caller of getSnpObjectIObject, created once when the class loads.
	 */
	private static final DbInt I_OBJECT = new DbInt(2600L, false);
	public static final String alternativeKeyPrefix = "";
	public static final String foreignKeyPrefix = "";
	private static final String FK_I_TABLE = "";
	public static final String primaryKeyPrefix = "";
	/**
	 * Cache for the description text. It stays null until getColDesc loads it or setColDesc sets
	 * it. Being transient, it is not serialized with the object, and saveText writes it back
	 * through SnpTxt.
	 */
	private transient String ColDesc = null;
	public static final String deleteOrderPrefix = "";
	/**
	 * Class objects resolved by Class.forName the first time getForeignKeyLst runs, then reused by
	 * every instance.
	 */
	static Class tableClassRef;
	static Class srcColClassRef;
	static Class txtColClassRef;

	static {
		colPairs.add(new SnpsStringPair(colNameKey, decode("")));
		colPairs.add(new SnpsStringPair(sourceDtKey, decode("")));
		colPairs.add(new SnpsStringPair(posKey, decode("")));
		colPairs.add(new SnpsStringPair(longcKey, decode("")));
		colPairs.add(new SnpsStringPair(scalecKey, decode("")));
		colPairs.add(new SnpsStringPair(filePosKey, decode("")));
		colPairs.add(new SnpsStringPair(bytesKey, decode("")));
	}

	/**
	 * Returns one SnpCol per row of the standard select, each bound to the given repository and
	 * security connections. It returns an empty Vector when no row matches. cond supplies the bind
	 * parameters, and null binds none. customWhere, when not null, is joined to the query text
	 * as-is, so changing values belong in cond rather than in that text.
	 */
	public static Vector getObjectLst(
		com.torrorix.sql.SnpsParam[] cond,
		DwgConnectConnection cnx,
		DwgConnectConnection sec,
		DwgSecurityManager s,
		String customWhere)
		throws java.lang.Exception, java.sql.SQLException {
		boolean sqlCheckTmp = SnpConnect.sqlCheckFlag;
		Vector retour = new Vector();
		// This first instance only supplies the clause text; each row gets its own new object in
		// the loop.
		SnpCol obj = new SnpCol(s);
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(cnx.getConnectConnection());
		// A non-null fetch-array setting on the connection becomes the JDBC fetch size. Without
		// it, the query gets a cursor name made from its own hash code instead.
		boolean fetchSizeSet = !cnx.getFetchArrayServ().isIsNull();
		if (fetchSizeSet)
			q.setFetchSize((int) cnx.getFetchArrayServ().getLongValue());
		if (!fetchSizeSet || sqlCheckTmp)
			q.setCursorName("" + Math.abs(q.hashCode()));
		String sqlObj = null;
		if (customWhere != null)
			sqlObj =
				obj.getObjectDbGetStdSelectClause()
					+ decode("")
					+ obj.getObjectDbGetStdFromClause()
					+ decode("")
					+ customWhere;
		else
			sqlObj =
				obj.getObjectDbGetStdSelectClause()
					+ decode("")
					+ obj.getObjectDbGetStdFromClause();
		// On Teradata, a case-insensitive text replacement runs over the whole assembled SQL
		// before it is set on the query.
		if (cnx.isTerradata()) {
			SnpsSortedVector sReplace = new SnpsSortedVector(new CaseInsensitiveComparator());
			sReplace.addElement(new SnpsStringPair(decode(""), decode("")));
			sqlObj = SnpsStringTools.replace(sReplace, sqlObj);
		}
		q.setSqlTxt(sqlObj);
		if (cond != null)
			q.addParam(cond);
		ResultSet r = q.executeQuery();
		// The finally block closes the query even when reading a row fails. Every row must
		// therefore be turned into an object inside this block.
		try {
			for (boolean jump = sqlCheckTmp; jump || r.next();) {
				jump = false;
				obj = new SnpCol(s);
				obj.setRepositoryConnection(cnx);
				obj.setSecurityConnection(sec);
				// Fields are read from the current row first and the initial state is set
				// afterwards, so every returned object starts in state 1.
				obj.getObjectFieldsFromDb(r);
				obj.setInitialState(1);
				retour.addElement(obj);
			}

		} finally {
			q.close();
		}
		// The full list is logged only at verbose level 4 or above.
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(decode("") + retour + "\n");
		return retour;
	}

	public static DbInt getSnpObjectIObject() {
		return I_OBJECT;
	}

	/**
	 * Sets the write indicator and the three WS indicators through their setters, so every new
	 * column starts with these defaults before any field is loaded.
	 */
	public SnpCol(DwgSecurityManager sm) throws com.torrorix.core.SecurityAccessException {
		super(sm);
		setIndWrite("");
		setIndWsInsert("");
		setIndWsSelect("");
		setIndWsUpdate("");
	}

	/**
	 * Copy constructor. It leaves all copying to the generated class and does not reset the
	 * indicators the way the security-manager constructor does.
	 */
	public SnpCol(com.torrorix.dwg.dbobj.SnpCol other) {
		super(other);
	}

	/**
	 * Gives a duplicated column a new alternative key. Only one key name is supported, and any
	 * other name throws ScriptException. In mode 0 it lists the columns matched by the fixed where
	 * text, gathers their names and asks DwgDuplicator for a name not among them, keeping the
	 * current table id. Any other mode returns null.
	 */
	protected SnpsParam[] duplicationComputeNewAlternativeKey(
		String keyName,
		int mode,
		DwgConnectConnection rep,
		DwgConnectConnection sec,
		DwgSecurityManager sm)
		throws java.sql.SQLException, ScriptException, Exception {
		boolean sqlCheckTmp = SnpConnect.sqlCheckFlag;
		if (keyName.equals(decode(""))) {
			if (mode == 0) {
				List lst = getObjectLst(null, rep, sec, sm, decode(""));
				List lstNames = new Vector();
				Iterator e = lst.iterator();
				for (boolean jump = sqlCheckTmp; jump || e.hasNext();) {
					jump = false;
					SnpCol o = (SnpCol) e.next();
					lstNames.add(o.getColName());
				}

				Object name = DwgDuplicator.uniqueName(getColName(), lstNames, 35);
				// The type codes 2 and 12 are java.sql.Types.NUMERIC and VARCHAR. This table-id
				// then name order is the one setAlternativeKeyValue checks before accepting a key.
				return new SnpsParam[] {
					new SnpsParam(getITable(), 2),
					new SnpsParam(name, 12)};
			} else
				return null;
		} else {
			throw new ScriptException(resobject.getString(decode("")));
		}
	}

	/**
	 * The duplicate's primary key is a single NUMERIC parameter holding the next id from getNextId
	 * on the given connections.
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(
		int mode,
		DwgConnectConnection rep,
		DwgConnectConnection sec,
		DwgSecurityManager sm)
		throws java.sql.SQLException, java.lang.Exception {
		return new SnpsParam[] { new SnpsParam(getNextId(rep, sec, sm), 2)};
	}

	/**
	 * The alternative key is built once, from the current ITable and ColName. Clearing the
	 * retrieve flag keeps later calls on the cached Vector until something sets the flag again.
	 */
	public Vector getAlternativeKeyLst() {
		if (isAlternativeKeyRetrieve()) {
			AlternativeKeyLst = new Vector();
			StatementData alternativeKey = new StatementData();
			alternativeKey.setName(decode(""));
			alternativeKey.setSql(decode(""));
			alternativeKey.setParams(
				new SnpsParam[] {
					new SnpsParam(ITable, 2),
					new SnpsParam(ColName, 12)});
			AlternativeKeyLst.addElement(alternativeKey);
			setAlternativeKeyRetrieve(false);
		}
		return AlternativeKeyLst;
	}

	/**
	 * Delegates to the table reached through the table link. The link's instance must be a
	 * SnpTable, or the cast fails.
	 */
	public Set getAssociatedTechnos() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, java.lang.Exception {
		return ((SnpTable) getLinkColTable().getInstance()).getAssociatedTechnos();
	}

	/**
	 * Runs the getter security check first, then returns an empty string in place of null, so
	 * callers never see null from this getter.
	 */
	public java.lang.String getColMandatory() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return (ColMandatory == null) ? "" : ColMandatory;
	}

	/**
	 * Builds three foreign-key entries in a fixed order: table, source column and text
	 * description. Each has the target class name as text and one NUMERIC parameter, which is
	 * ITable, ISrcCol or ITxtColDesc. A missing class becomes NoClassDefFoundError, an unchecked
	 * Error rather than a checked exception. The list is cached until the retrieve flag is set
	 * again.
	 */
	public java.util.Vector getForeignKeyLst() {
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();
			StatementInfo st = new StatementInfo();
			if (tableClassRef == null) {
				try {
					tableClassRef = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			st.setText(tableClassRef.getName());
			st.setName(decode(""));
			StatementData sqd = new StatementData();
			sqd.setName(decode(""));
			sqd.setSql(decode(""));
			sqd.setParams(new SnpsParam[] { new SnpsParam(ITable, 2)});
			st.setStatementData(sqd);
			ForeignKeyLst.addElement(st);
			st = new StatementInfo();
			if (srcColClassRef == null) {
				try {
					srcColClassRef = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			st.setText(srcColClassRef.getName());
			st.setName(decode(""));
			sqd = new StatementData();
			sqd.setName(decode(""));
			sqd.setSql(decode(""));
			sqd.setParams(new SnpsParam[] { new SnpsParam(ISrcCol, 2)});
			st.setStatementData(sqd);
			ForeignKeyLst.addElement(st);
			st = new StatementInfo();
			if (txtColClassRef == null) {
				try {
					txtColClassRef = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			st.setText(txtColClassRef.getName());
			st.setName(decode(""));
			sqd = new StatementData();
			sqd.setName(decode(""));
			sqd.setSql(decode(""));
			sqd.setParams(new SnpsParam[] { new SnpsParam(ITxtColDesc, 2)});
			st.setStatementData(sqd);
			ForeignKeyLst.addElement(st);
			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	public com.torrorix.dwg.dbobj.SnpLinkColCrossRef getLinkColCrossRef() {
		return LinkColCrossRef;
	}

	public com.torrorix.dwg.dbobj.SnpLinkColJoinColFK getLinkColJoinColFK() {
		return LinkColJoinColFK;
	}

	public com.torrorix.dwg.dbobj.SnpLinkColJoinColPK getLinkColJoinColPK() {
		return LinkColJoinColPK;
	}

	public com.torrorix.dwg.dbobj.SnpLinkColKeyCol getLinkColKeyCol() {
		return LinkColKeyCol;
	}

	public com.torrorix.dwg.dbobj.SnpLinkColPopCol getLinkColPopCol() {
		return LinkColPopCol;
	}

	public com.torrorix.dwg.dbobj.SnpLinkColTable getLinkColTable() {
		return LinkColTable;
	}

	public com.torrorix.dwg.DwgLink[] getLinkLst() {
		return LinkLst;
	}

	/**
	 * Returns the ICol field directly, without the getter security check that getColMandatory and
	 * getColDesc perform.
	 */
	public com.torrorix.sql.DbInt getObjectInstanceIdentifier() throws com.torrorix.core.SecurityAccessException {
		return ICol;
	}

	public java.lang.String getObjectInstanceName() throws com.torrorix.core.SecurityAccessException {
		return ColName;
	}

	public java.lang.String getTorrorixExternalName() throws java.lang.Exception {
		return decode("");
	}

	public java.lang.String getTabAlias() {
		return TabAlias;
	}

	public String getWorkColName() {
		return WorkColName;
	}

	public String getWorkDT() {
		return WorkDT;
	}

	/**
	 * Only a SnpTable parent passes on its table id. Any other parent leaves the column unchanged.
	 */
	public void initializeFromParent(DwgObject parent) throws com.torrorix.core.SecurityAccessException {
		if (parent instanceof SnpTable)
			setITable(((SnpTable) parent).getITable());
	}

	/**
	 * Accepts the one supported key name only when val has exactly two entries, NUMERIC then
	 * VARCHAR. For example, [ITable, ColName] sets both fields, while a single-entry array returns
	 * silently and changes nothing. Any other key name throws ScriptException. A null val fails on
	 * val.length.
	 */
	public void setAlternativeKeyValue(String keyName, com.torrorix.sql.SnpsParam[] val) throws com.torrorix.core.ScriptException, java.lang.Exception {
		if (keyName.equals(decode(""))) {
			if (val.length != 2
				|| val[0].getType() != java.sql.Types.NUMERIC
				|| val[1].getType() != java.sql.Types.VARCHAR) {
				return;
			}
			setITable((DbInt) val[0].getRawValue());
			setColName((String) val[1].getRawValue());
			if (!SnpConnect.sqlCheckFlag) {
				return;
			}
		}
		throw new ScriptException(resobject.getString(decode("")));
	}

	/**
	 * Handles three key names, in the order getForeignKeyLst builds them. Each expects exactly one
	 * NUMERIC parameter, which sets ITable, ISrcCol or ITxtColDesc. A value of the wrong shape
	 * returns without change. Unlike setAlternativeKeyValue, an unknown key name is ignored rather
	 * than rejected.
	 */
	public void setForeignKeyValue(String keyName, SnpsParam[] val) throws java.lang.Exception {
		boolean sqlCheckTmp = SnpConnect.sqlCheckFlag;
		if (keyName.equals(decode(""))) {
			if (val.length != 1 || val[0].getType() != java.sql.Types.NUMERIC) {
				return;
			}
			setITable((DbInt) val[0].getRawValue());
			if (!sqlCheckTmp) {
				return;
			}
		}
		if (keyName.equals(decode(""))) {
			if (val.length != 1 || val[0].getType() != java.sql.Types.NUMERIC) {
				return;
			}
			setISrcCol((DbInt) val[0].getRawValue());
			if (!sqlCheckTmp) {
				return;
			}
		}
		if (keyName.equals(decode(""))) {
			if (val.length == 1 && val[0].getType() == java.sql.Types.NUMERIC) {
				setITxtColDesc((DbInt) val[0].getRawValue());
			}
		}
	}

	public void setLinkColCrossRef(com.torrorix.dwg.dbobj.SnpLinkColCrossRef val) {
		LinkColCrossRef = val;
	}

	public void setLinkColJoinColFK(com.torrorix.dwg.dbobj.SnpLinkColJoinColFK val) {
		LinkColJoinColFK = val;
	}

	public void setLinkColJoinColPK(com.torrorix.dwg.dbobj.SnpLinkColJoinColPK val) {
		LinkColJoinColPK = val;
	}

	public void setLinkColKeyCol(com.torrorix.dwg.dbobj.SnpLinkColKeyCol val) {
		LinkColKeyCol = val;
	}

	public void setLinkColPopCol(com.torrorix.dwg.dbobj.SnpLinkColPopCol val) {
		LinkColPopCol = val;
	}

	public void setLinkColTable(com.torrorix.dwg.dbobj.SnpLinkColTable val) {
		LinkColTable = val;
	}

	/**
	 * Replaces the whole array. The individual link fields keep their current objects.
	 */
	public void setLinkLst(com.torrorix.dwg.DwgLink[] val) {
		LinkLst = val;
	}

	public void setTabAlias(java.lang.String val) {
		TabAlias = val;
	}

	public void setWorkColName(String val) {
		WorkColName = val;
	}

	public void setWorkDT(String val) {
		WorkDT = val;
	}

	/**
	 * Writes twelve fields in a fixed order: ColName, SourceDt, Pos, Longc, Scalec, FilePos,
	 * Bytes, ColMandatory, ColFormat, ColDecSep, RecCodeList and ColNullIfErr. Each field gets two
	 * leading fragments and then either its toString value between two fragments or a fallback
	 * fragment when it is null. Values are appended as returned by the getters, and the
	 * security-checked getters can throw SecurityAccessException.
	 */
	public java.lang.String toXmlForJdbcDrivers() throws com.torrorix.core.SecurityAccessException {
		boolean sqlCheckTmp = SnpConnect.sqlCheckFlag;
		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getColName() != null) {
			xmlBuffer.append(
				decode("")
					+ getColName().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getSourceDt() != null) {
			xmlBuffer.append(
				decode("")
					+ getSourceDt().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getPos() != null) {
			xmlBuffer.append(
				decode("")
					+ getPos().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getLongc() != null) {
			xmlBuffer.append(
				decode("")
					+ getLongc().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getScalec() != null) {
			xmlBuffer.append(
				decode("")
					+ getScalec().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getFilePos() != null) {
			xmlBuffer.append(
				decode("")
					+ getFilePos().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getBytes() != null) {
			xmlBuffer.append(
				decode("")
					+ getBytes().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		// getColMandatory maps null to an empty string, so an unset value still takes this first
		// branch, with nothing between the fragments.
		if (getColMandatory() != null) {
			xmlBuffer.append(
				decode("")
					+ getColMandatory().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getColFormat() != null) {
			xmlBuffer.append(
				decode("")
					+ getColFormat().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getColDecSep() != null) {
			xmlBuffer.append(
				decode("")
					+ getColDecSep().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getRecCodeList() != null) {
			xmlBuffer.append(
				decode("")
					+ getRecCodeList().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		if (getColNullIfErr() != null) {
			xmlBuffer.append(
				decode("")
					+ getColNullIfErr().toString()
					+ decode(""));
			if (sqlCheckTmp)
				xmlBuffer.append(decode(""));
		} else {
			xmlBuffer.append(decode(""));
		}
		xmlBuffer.append(decode(""));
		xmlBuffer.append(decode(""));
		return xmlBuffer.toString();
	}

	public boolean hasFlexFields() {
		return true;
	}

	public boolean hasStates() {
		return true;
	}

	/**
	 * Inserts the row with one statement chosen by the Teradata flag. The techno's date function
	 * and the quoted user name are written into the SQL text twice, and then 30 field values are
	 * bound with JDBC types. The query is closed even on failure. Unlike updateAction, the
	 * affected row count is not checked.
	 */
	public void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.sql.SnpsQueryException, java.lang.Exception {
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(RepositoryConnection.getConnectConnection());
		// The date function comes from the repository connection's technology each time it is
		// needed, so a repository on another technology gets its own SQL date expression.
		boolean terradata = getRepositoryConnection().isTerradata();
		if (terradata) {
			q.setSqlTxt(
				decode("")
					+ ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()
					+ decode("")
					+ GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())
					+ decode("")
					+ ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()
					+ decode("")
					+ GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())
					+ decode(""));
		}
		if (!terradata || SnpConnect.sqlCheckFlag) {
			q.setSqlTxt(
				decode("")
					+ ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()
					+ decode("")
					+ GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())
					+ decode("")
					+ ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()
					+ decode("")
					+ GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())
					+ decode(""));
		}
		// Each parameter is bound with a name as its third argument. Adding or removing a column
		// means changing both the SQL text and this list.
		q.addParam(getBytes(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getCheckFlow(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getCheckStat(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColDecSep(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColFormat(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColHeading(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColMandatory(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColName(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColNullIfErr(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getDefValue(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getExtVersion(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getFilePos(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getIndChange(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndIn(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndOut(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndWrite(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIntVersion(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getICol(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getISrcCol(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getITable(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getITxtColDesc(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getLongc(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getPos(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getRecCodeList(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getScalec(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getScdColType(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getSourceDt(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndWsInsert(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndWsSelect(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndWsUpdate(), java.sql.Types.VARCHAR, decode(""));
		try {
			q.executeUpdate();
		} finally {
			q.close();
		}
	}

	/**
	 * Updates the row and raises an error unless exactly one row changed. The date function is
	 * written into the SQL text once, and the current user name is bound as a parameter. LastUser
	 * on the object changes only after the update succeeds.
	 */
	public void updateAction()
		throws
			java.sql.SQLException,
			com.torrorix.core.SecurityAccessException,
			com.torrorix.core.ExecutionException2,
			com.torrorix.sql.SnpsQueryException,
			java.lang.Exception {
		int res = 0;
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(RepositoryConnection.getConnectConnection());
		String tmpSql = null;
		boolean terradata = getRepositoryConnection().isTerradata();
		if (terradata) {
			tmpSql =
				decode("") + ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decode("");
		}
		if (!terradata || SnpConnect.sqlCheckFlag) {
			tmpSql =
				decode("") + ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decode("");
		}
		// The extra lock clause is added only when LastDate lock integrity is on and LastDate is
		// set. Its parameters are added after the field parameters by
		// addLastDateLockIntegrityParams.
		if (isLastDateLockIntegrity() && LastDate != null)
			tmpSql += decode("");
		q.setSqlTxt(tmpSql);
		q.addParam(getBytes(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getCheckFlow(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getCheckStat(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColDecSep(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getITxtColDesc(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getColFormat(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColHeading(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColMandatory(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColName(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getColNullIfErr(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getDefValue(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getExtVersion(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getFilePos(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getIndChange(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndIn(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndOut(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndWrite(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIntVersion(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getICol(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getISrcCol(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getITable(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getLastDate(), java.sql.Types.TIMESTAMP, decode(""));
		q.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getLongc(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getPos(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getRecCodeList(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getScalec(), java.sql.Types.NUMERIC, decode(""));
		q.addParam(getScdColType(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getSourceDt(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndWsInsert(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndWsSelect(), java.sql.Types.VARCHAR, decode(""));
		q.addParam(getIndWsUpdate(), java.sql.Types.VARCHAR, decode(""));
		addLastDateLockIntegrityParams(q, getLastDate());
		try {
			res = q.executeUpdate();
		} finally {
			q.close();
		}
		// For example, an update that matches 0 rows throws ExecutionException2 with the generic
		// message and leaves LastUser unchanged.
		if (res != 1)
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		setLastUser(SecurityToken.getUserName());
	}

	/**
	 * Loads one column by its identifier. Being static synchronized, it serializes all callers on
	 * the class lock. Only the first row is read, and extra rows are ignored. No row raises
	 * SnpsInexistantObjectException. The query is closed on both paths, and the returned object
	 * carries the given connections and initial state 1.
	 */
	public static synchronized DwgObject getObjectByIdent(
		SnpsParam[] cond,
		DwgConnectConnection rep,
		DwgConnectConnection sec,
		DwgSecurityManager s)
		throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {
		SnpCol o = new SnpCol(s);
		o.setRepositoryConnection(rep);
		o.setSecurityConnection(sec);
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(rep.getConnectConnection());
		String request =
			o.getObjectDbGetStdSelectClause()
				+ decode("")
				+ o.getObjectDbGetStdFromClause()
				+ decode("")
				+ o.getObjectDbGetStdWhereClause();
		if (rep.isTerradata()) {
			SnpsSortedVector sReplace = new SnpsSortedVector(new CaseInsensitiveComparator());
			sReplace.addElement(new SnpsStringPair(decode(""), decode("")));
			request = SnpsStringTools.replace(sReplace, request);
		}
		q.setSqlTxt(request);
		q.addParam(cond);
		try {
			ResultSet rs = q.executeQuery();
			boolean found = rs.next();
			if (found) {
				o.getObjectFieldsFromDb(rs);
				o.setInitialState(1);
			}
			if (!found || SnpConnect.sqlCheckFlag) {
				throw new SnpsInexistantObjectException(decode(""));
			}
		} finally {
			q.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(decode("") + o + "\n");
		return o;
	}

	public SnpLinkColSrcCol getLinkColSrcCol() {
		return linkColSrcCol;

	}

	public void setLinkColSrcCol(SnpLinkColSrcCol linkColSrcCol) {
		this.linkColSrcCol = linkColSrcCol;
	}

	public SnpLinkSrcColCol getLinkSrcColCol() {
		return linkSrcColCol;

	}

	public void setLinkSrcColCol(SnpLinkSrcColCol linkSrcColCol) {
		this.linkSrcColCol = linkSrcColCol;
	}

	/**
	 * Returns two delete-order strings in a fixed order, as a new array on each call.
	 */
	protected java.lang.String[] getDeleteOrders() {
		return new String[] {
			new String(decode("")),
			new String(decode(""))};
	}

	/**
	 * Gets the origin record for column descriptions and stores ColDesc through SnpTxt.setString,
	 * passing the current text id. It keeps the id that call returns, so ITxtColDesc points at the
	 * stored text afterwards.
	 */
	public void saveText() throws java.sql.SQLException, java.lang.Exception {
		SnpOrigTxt ot = SnpOrigTxt.getSnpColDescOrig(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		setITxtColDesc(SnpTxt.setString(getITxtColDesc(), getColDesc(), ot, getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
	}

	/**
	 * saveText must run before the insert statement is built, because insertAction binds
	 * ITxtColDesc and needs the id saveText sets.
	 */
	protected void insertBeforeAction() throws java.lang.Exception {
		saveText();
	}

	/**
	 * For the same reason, saveText runs before the update, so the bound ITxtColDesc is current.
	 */
	protected void updateBeforeAction() throws java.lang.Exception {
		saveText();
	}

	/**
	 * Loads the description lazily, only when the cache is empty and ITxtColDesc holds a non-null
	 * value, and keeps the first string SnpTxt returns. Any failure is wrapped as
	 * SnpsSimpleMessageException with only its message. When there is no text id, it returns null
	 * and tries again on the next call.
	 */
	public java.lang.String getColDesc() throws com.torrorix.core.SecurityAccessException, com.torrorix.tools.core.exception.SnpsSimpleMessageException {
		getterSecurityControl();
		if (ColDesc == null) {
			if (ITxtColDesc != null && !ITxtColDesc.isIsNull()) {
				try {
					ColDesc = SnpTxt.getString(getITxtColDesc(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken())[0];
				} catch (Exception e) {
					throw new SnpsSimpleMessageException(e.getMessage());
				}
			}
		}
		return ColDesc;
	}

	/**
	 * Changes only the cache. The text reaches the database at the next insert or update, through
	 * saveText.
	 */
	public void setColDesc(java.lang.String param) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		ColDesc = param;
	}

	public SnpLinkColTxt getLinkColTxt() {
		return linkColTxt;

	}

	public void setLinkColTxt(SnpLinkColTxt linkColTxt) {
		this.linkColTxt = linkColTxt;
	}

	/**
	 * Returns null when there is no record-code list. Otherwise it tokenizes the text after the
	 * last occurrence of the marker. When the marker is absent, lastIndexOf gives -1, and +1 makes
	 * the start 0, so the whole string is used.
	 */
	public String[] getCodeEnregs() throws com.torrorix.core.SecurityAccessException {
		boolean sqlCheckTmp = SnpConnect.sqlCheckFlag;
		if (getRecCodeList() == null) {
			return null;
		}
		String code =
			getRecCodeList().substring(getRecCodeList().lastIndexOf("") + 1);
		code.replace(',', ';');
		StringTokenizer tokenizer = new StringTokenizer(code, "");
		// The array is sized from countTokens, so the loop reads exactly that many tokens, one per
		// index.
		String[] codes = new String[tokenizer.countTokens()];
		int i = 0;
		for (boolean jump = sqlCheckTmp; jump || i < codes.length; jump = false) {
			codes[i++] = tokenizer.nextToken();
		}
		return codes;
	}

	/**
	 * Joins the codes with the record-code separator and puts back the prefix that matches the
	 * current exclusion state. An excluded list stays excluded, and an included list stays
	 * included.
	 */
	public void setCodeEnregs(String[] list) throws com.torrorix.core.SecurityAccessException {
		String param = SnpsStringTools.join(list, SEPARATOR_REC_CODE);
		if (isCodeEnregsExcluded()) {
			setRecCodeList(decode("") + param);
			if (!SnpConnect.sqlCheckFlag) {
				return;
			}
		}
		setRecCodeList(decode("") + param);
	}

	/**
	 * A null list counts as not excluded. Otherwise exclusion depends only on the list's starting
	 * prefix.
	 */
	public boolean isCodeEnregsExcluded() throws com.torrorix.core.SecurityAccessException {
		if (getRecCodeList() == null) {
			return false;
		}
		return getRecCodeList().startsWith(decode(""));
	}

	/**
	 * Reads the current codes without their prefix, joins them again and writes them back under
	 * the prefix chosen by param. The codes stay the same and only the mode changes.
	 */
	public void setCodeEnregsExcluded(boolean param) throws com.torrorix.core.SecurityAccessException {
		String list = SnpsStringTools.join(getCodeEnregs(), SEPARATOR_REC_CODE);
		if (param) {
			setRecCodeList(decode("") + list);
			if (!SnpConnect.sqlCheckFlag) {
				return;
			}
		}
		setRecCodeList(decode("") + list);
	}

	/**
	 * After the parent's initialization, replaces only the WS indicators that are still null with
	 * their defaults and keeps any value that is already set.
	 */
	protected void initializeNonPersistantFields() throws com.torrorix.core.SecurityAccessException, java.lang.Exception {
		super.initializeNonPersistantFields();
		if (IndWsInsert == null) {
			IndWsInsert = "";
		}
		if (IndWsSelect == null) {
			IndWsSelect = "";
		}
		if (IndWsUpdate == null) {
			IndWsUpdate = "";
		}
	}

	// Reverses the XOR masking applied to the stored string literals.
	private static String decode(String value) {
		// The key cycles through five values by position. For example, index 7 gives 7 % 5 = 2 and
		// key 70. XOR with the same key undoes itself, and the output has the same length as the
		// input.
		char[] chars = value.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 1;
					break;
				default:
					key = 50;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

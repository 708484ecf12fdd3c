/*
 * Represents one repository record in memory: it loads lists of such records with a SQL query,
 * exposes the links to related objects, and fills or derives values from those related objects.
 * getObjectLst builds each instance from one result row and gives it the repository and security
 * connections; later calls read through those connections. getPopColLongc, getPopColScalec and
 * getPopColSourceDt read from the linked SnpCol whenever ICol is set, and their setters accept
 * values only while ICol is null. initializeNonPersistantFields resolves two text ids into
 * strings, and getForeignKeyLst describes the six foreign keys. buildNewSnpPopcol creates a fresh
 * instance seeded from an SnpCol.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopCol;
import com.torrorix.dwg.Auditable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Persisted fields such as ICol, IPop, ColName, Longc and Scalec, and the security checks, come
 * from GeneratedSnpPopCol. This class adds derived and non-persisted values on top of them.
 */
public class SnpPopCol
	extends
		com.torrorix.dwg.dbobj.generated.GeneratedSnpPopCol
	implements
        Auditable {

	//fields
	private static ResourceBundle resobject =
			java.util.ResourceBundle.getBundle(decode(""));
	

	/**
	 * Not read from the row itself: initializeNonPersistantFields fills this from ITxtMap through
	 * SnpTxt.getString. If ITxtMap is null, the field keeps its previous value.
	 */
	private String TxtMap = null;
	/**
	 * Second element of the SnpTxt.getString result for ITxtMap. Unlike the other two text fields,
	 * its getter and setter skip the security control.
	 */
	private String TxtMapSqlIndGrp = null;
	/**
	 * Filled from ITxtMapTxt in the same way as TxtMap, using element 0 of the SnpTxt.getString
	 * result.
	 */
	private String TxtMapTxt = null;

	/**
	 * duplicationCheck passes this to SnpCol.getObjectLst as the optional extra from clause.
	 */
	public static final String NO_PREFIX = "";

	//links
	private SnpLinkPopColCol LinkPopColCol = new SnpLinkPopColCol(this);
	/**
	 * Each link is built with this object as its owner. LinkLst holds these same instances, so
	 * replacing a link through its setter does not change the array that getLinkLst returns.
	 */
	private SnpLinkPopColPop LinkPopColPop = new SnpLinkPopColPop(this);
	private SnpLinkPopColTxtMap LinkPopColTxtMap =
			new SnpLinkPopColTxtMap(this);
	private SnpLinkPopColTxtMapTxt LinkPopColTxtMapTxt =
			new SnpLinkPopColTxtMapTxt(this);
	private SnpLinkPopColCrossRef LinkPopColCrossRef =
			new SnpLinkPopColCrossRef(this);
	private SnpLinkPopColSourceTab LinkPopColSourceTab =
			new SnpLinkPopColSourceTab(this);
	private SnpLinkPopColSrcSet LinkPopColSrcSet =
			new SnpLinkPopColSrcSet(this);
	//table of links
	protected DwgLink[] LinkLst = new DwgLink[] { LinkPopColCol,
			LinkPopColPop, LinkPopColTxtMap, LinkPopColTxtMapTxt,
			LinkPopColCrossRef, LinkPopColSourceTab, LinkPopColSrcSet };

	public static final String NO_SUFFIX = "";

	//foreign key names
	private static final String FK_I_POP = "";
	/**
	 * These keys are compared with equals against the fk_ argument of setForeignKeyValue to choose
	 * which id to set.
	 */
	private static final String FK_I_SRC_SET = "";
	private static final String FK_I_SRC_TAB = "";
	private static final String FK_I_COL = "";
	private static final String FK_I_TXT_MAP = "";
	private static final String FK_I_TXT_MAP_TXT = "";

    /**
     * Fixed object-type identifier shared by every instance and returned by getSnpObjectIObject.
     */
    private static final DbInt I_OBJECT =
			new DbInt(6700L, false);

	/**
	 * Used by initializeNonPersistantFields to warn when a referenced text resolves to nothing.
	 */
	private static final Log LOGGER = LogFactory.getLog(SnpPopCol.class);

    //method
	public static Vector getObjectLst(
			SnpsParam[] param_,
			DwgConnectConnection repositoryConnection_,
			DwgConnectConnection securityConnection_,
			DwgSecurityManager oSecurityToken_,
			String optionnalFromBaseClause_) throws Exception,
			java.sql.SQLException {
		// The flag is read once per call, so all of its effects below see the same value.
		final boolean debug = SnpConnect.sqlCheckFlag ;

		// Collects one new SnpPopCol per row and is returned to the caller. It is empty when the
		// query yields no rows.
		Vector v =
				new Vector();
		// Used only to build the select and from clauses. It is never added to the result.
		SnpPopCol objectTmp_ = new SnpPopCol(oSecurityToken_);
		SnpsQuery oQuery = new SnpsQuery();
		oQuery.setDbConnection(repositoryConnection_.getConnectConnection());
		// A fetch size is applied only when the connection's fetch-array setting is not null. When
		// that setting is null, a cursor name made from the query's hash code is set instead.
		if (!repositoryConnection_.getFetchArrayServ().isIsNull()) {
			oQuery.setFetchSize((int) repositoryConnection_
					.getFetchArrayServ().getLongValue());
			if (debug) {
				oQuery.setCursorName(new StringBuffer("").append(
						Math.abs(oQuery.hashCode())).toString());
			}
		}
		else {
			oQuery.setCursorName(new StringBuffer("").append(
					Math.abs(oQuery.hashCode())).toString());
		}

		// When an extra clause is supplied, it is appended after the standard select and from
		// clauses.
		if (optionnalFromBaseClause_ != null) {
			oQuery.setSqlTxt(new StringBuffer(String.valueOf(objectTmp_
					.getObjectDbGetStdSelectClause())).append(decode(""))
					.append(objectTmp_.getObjectDbGetStdFromClause()).append(decode(""))
					.append(optionnalFromBaseClause_).toString());
		}
		// This assignment replaces any text set just above. The extra clause survives only when it
		// is non-null and the flag is off.
		if (optionnalFromBaseClause_ == null || debug) {
			oQuery.setSqlTxt(new StringBuffer(String.valueOf(objectTmp_
					.getObjectDbGetStdSelectClause())).append(decode(""))
					.append(objectTmp_.getObjectDbGetStdFromClause()).toString());
		}
		// Bind parameters are added only when given. A null array runs the query unparameterised.
		if (param_ != null) {
			oQuery.addParam(param_);
        }
		// The result set is consumed entirely inside the try block, because oQuery.close in the
		// finally block ends its use even if reading a row throws.
		ResultSet rs = oQuery.executeQuery();
		try {
			boolean isFirstOfTwo = debug;
			while ( isFirstOfTwo || rs.next() ) {
				isFirstOfTwo = false;
				// Each row gets its own instance carrying both connections, so that later lazy
				// lookups such as the link getters can reach the database.
				SnpPopCol objectTmp2_ =
						new SnpPopCol(oSecurityToken_);
				objectTmp2_.setRepositoryConnection(repositoryConnection_);
				objectTmp2_.setSecurityConnection(securityConnection_);
				objectTmp2_.getObjectFieldsFromDb(rs);
				objectTmp2_.setInitialState(1);
				v.addElement(objectTmp2_);
            }
        } finally {
            oQuery.close();
		}

		// At verbosity 4 or higher, the whole result vector is logged.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decode("")).append(v).append("\n").toString());
        }
		return v;
    }

    //method
	public static DbInt getSnpObjectIObject() {
		return I_OBJECT;
    }

    //constructor
	public SnpPopCol(DwgSecurityManager oSecurityToken_)
			throws SecurityAccessException {
		super(oSecurityToken_);
	}

    /**
     * Rejects a column name that is null or has zero length. The exception message comes from the
     * resource bundle.
     */
    public void checkCoherenceBeforeUpdate() throws SecurityAccessException,
			SnpsInvalidValueException {
		if (getColName() == null || getColName().length() == 0) {
			throw new SnpsInvalidValueException(resobject
					.getString(decode("")));
        }
    }

    //method
	protected void duplicationCheck(boolean debugNoUpdate_) throws Exception {
		// Looks up SnpCol rows whose key equals this ICol. If none exist and the flag is off, ICol
		// is cleared so that a copied record does not point at a column that is not there.
		Vector v =
				SnpCol.getObjectLst(
						new SnpsParam[] {
								new SnpsParam(getICol(), 2,
										decode("")) },
						getRepositoryConnection(), getSecurityConnection(),
						getSecurityToken(), NO_PREFIX);
		if ((v.size() == 0) && (!debugNoUpdate_)) {
			setICol(null);
        }
    }

    protected SnpsParam[] duplicationComputeNewPrimaryKey(
    		int indexComputedKey_,
			DwgConnectConnection repositoryConnection_,
			DwgConnectConnection securityConnection_,
			DwgSecurityManager owner_) throws SQLException, Exception {
		// Always returns a single-element key whose value is taken from getNextId for the given
		// connections and owner.
		return new SnpsParam[] { new SnpsParam(getNextId(
				repositoryConnection_, securityConnection_, owner_),
				2) };
    }

    //method
	public Vector getForeignKeyLst() {
		StatementInfo s;
		StatementData param;
		// The list is rebuilt only while isForeignKeyRetrieve is true, and the flag is then
		// cleared. Later calls return the cached vector until the flag is set again.
		if (isForeignKeyRetrieve()) {
			//forget previous
			ForeignKeyLst =
					new Vector();
			// Six entries are added, in this order: SnpPop, SnpSrcSet, SnpSourceTab, SnpCol, then
			// SnpTxt twice. Each entry is paired with IPop, ISrcSet, ISourceTab, ICol, ITxtMap and
			// ITxtMapTxt respectively.
			s = new StatementInfo();
			s.setText(SnpPop.class.getName());
			s.setName(decode(""));
			param = new StatementData();
			param.setName(decode(""));
			param.setSql(decode(""));
			param.setParams(new SnpsParam[] { new SnpsParam(IPop,
					2) });
			s.setStatementData(param);
			ForeignKeyLst.addElement(s);
			s = new StatementInfo();
			s.setText(SnpSrcSet.class.getName());
			s.setName(decode(""));
			param = new StatementData();
			param.setName(decode(""));
			param.setSql(decode(""));
			param.setParams(new SnpsParam[] { new SnpsParam(ISrcSet,
					2) });
			s.setStatementData(param);
			ForeignKeyLst.addElement(s);
			s = new StatementInfo();
			s.setText(SnpSourceTab.class.getName());
			s.setName(decode(""));
			param = new StatementData();
			param.setName(decode(""));
			param.setSql(decode(""));
			param.setParams(new SnpsParam[] { new SnpsParam(ISourceTab,
					2) });
			s.setStatementData(param);
			ForeignKeyLst.addElement(s);
			s = new StatementInfo();
			s.setText(SnpCol.class.getName());
			s.setName(decode(""));
			param = new StatementData();
			param.setName(decode(""));
			param.setSql(decode(""));
			param.setParams(new SnpsParam[] { new SnpsParam(ICol,
					2) });
			s.setStatementData(param);
			ForeignKeyLst.addElement(s);
			s = new StatementInfo();
			s.setText(SnpTxt.class.getName());
			s.setName(decode(""));
			param = new StatementData();
			param.setName(decode(""));
			param.setSql(decode(""));
			param.setParams(new SnpsParam[] { new SnpsParam(ITxtMap,
					2) });
			s.setStatementData(param);
			ForeignKeyLst.addElement(s);
			s = new StatementInfo();
			s.setText(SnpTxt.class.getName());
			s.setName(decode(""));
			param = new StatementData();
			param.setName(decode(""));
			param.setSql(decode(""));
			param.setParams(new SnpsParam[] { new SnpsParam(ITxtMapTxt,
					2) });
			s.setStatementData(param);
			ForeignKeyLst.addElement(s);
			setForeignKeyRetrieve(false);

        }
		return ForeignKeyLst;
    }

    //method
	public DwgLink[] getLinkLst() {
		return LinkLst;
    }

    //method
	public SnpLinkPopColCol getLinkPopColCol() {
		return LinkPopColCol;
    }

    //method
	public SnpLinkPopColCrossRef getLinkPopColCrossRef() {
		return LinkPopColCrossRef;
    }

    //method
	public SnpLinkPopColPop getLinkPopColPop() {
		return LinkPopColPop;
    }

    //method
	public SnpLinkPopColSourceTab getLinkPopColSourceTab() {
		return LinkPopColSourceTab;
    }

    //method
	public SnpLinkPopColSrcSet getLinkPopColSrcSet() {
		return LinkPopColSrcSet;
    }

    //method
	public SnpLinkPopColTxtMap getLinkPopColTxtMap() {
		return LinkPopColTxtMap;
    }

    //method
	public SnpLinkPopColTxtMapTxt getLinkPopColTxtMapTxt() {
		return LinkPopColTxtMapTxt;
    }

    //method
	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
		// The record's identity is IPopCol, not IPop or ICol.
		return IPopCol;
    }

    //method
	public String getObjectInstanceName() throws SecurityAccessException {
		// Joins IPop and ColName. For example, IPop 12 with ColName "AMOUNT" yields "12" followed
		// by the separator and "AMOUNT".
		return new StringBuffer().append(IPop).append("").append(ColName).toString();
    }

    //method
	public DbInt getPopColLongc() throws SecurityAccessException, Exception {
		// With no linked column, the record's own Longc is returned. Otherwise the linked SnpCol's
		// value is used, and a new DbInt is returned if the link yields null.
		if (getICol().isIsNull()) {
			return getLongc();
        }
		SnpCol col =
				(SnpCol) getLinkPopColCol().getInstance();
		if (col != null) {
			return col.getLongc();
        }
		return new DbInt();
    }

    //method
	public DbInt getPopColScalec() throws SecurityAccessException,
			Exception {
		// Resolved the same way as getPopColLongc, but for the scale.
		if (getICol().isIsNull()) {
			return getScalec();
        }
		SnpCol col =
				(SnpCol) getLinkPopColCol().getInstance();
		if (col != null) {
			return col.getScalec();
        }
		return new DbInt();
    }

    //method
	public String getPopColSourceDt() throws SecurityAccessException,
			Exception {
		// Resolved the same way for the source datatype, except that an unresolved link yields a
		// string value rather than a DbInt.
		if (getICol().isIsNull()) {
			return getSourceDt();
        }
		SnpCol col =
				(SnpCol) getLinkPopColCol().getInstance();
		if (col != null) {
			return col.getSourceDt();
        }
		return "";
    }

    //method
	public String getTorrorixExternalName() throws Exception {
		return decode("");
    }

    //method
	public String getTxtMap() throws SecurityAccessException {
		// The security control runs before the value is returned. If it throws, the field is not
		// exposed.
		getterSecurityControl();
		return TxtMap;
    }

    //method
	public String getTxtMapSqlIndGrp() {
		return TxtMapSqlIndGrp;
    }

    //method
	public String getTxtMapTxt() throws SecurityAccessException {
		getterSecurityControl();
		return TxtMapTxt;
    }

    //method
	protected void initializeNonPersistantFields()
			throws SecurityAccessException, Exception {
		// Both text ids are resolved independently. A null id leaves the matching fields
		// untouched.
		if (!ITxtMap.isIsNull()) {
			String[] s =
					SnpTxt.getString(
							ITxtMap,
							getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken());
			TxtMap = s[0];
			TxtMapSqlIndGrp = s[1];
			// The warning includes IPopCol's long value, so the record whose text came back with
			// zero length after replaceNVL can be identified.
			if (SnpsStringTools.replaceNVL(TxtMap).length() == 0) {
				LOGGER.warn(new StringBuffer(decode("")).append(
						getIPopCol().getLongValue()).toString());
			}
		}
		if (!ITxtMapTxt.isIsNull()) {
			String[] s =
					SnpTxt.getString(
							ITxtMapTxt,
							getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken());
			TxtMapTxt = s[0];
			if (SnpsStringTools.replaceNVL(TxtMapTxt).length() == 0) {
				LOGGER.warn(new StringBuffer(decode("")).append(
						getIPopCol().getLongValue()).toString());
			}
		}
	}

    //method
	public void setForeignKeyValue(String fk_, SnpsParam[] value_)
			throws Exception {
		// fk_ must not be null, because equals is called on it. A value that is not exactly one
		// parameter of type 2 is ignored without error.
		final boolean debugNoUpdate = SnpConnect.sqlCheckFlag ;
		if (fk_.equals(FK_I_POP)) {
			if ((value_.length != 1)
					|| (value_[0].getType() != 2)) {
				return;
			}
			setIPop((DbInt) value_[0].getRawValue());
			// In normal operation the method returns after the first matching key. The same guard
			// follows each of the assignments below.
			if( !debugNoUpdate ) {
				return ;
            }
		}
		if (fk_.equals(FK_I_SRC_SET)) {
			if ((value_.length != 1)
					|| (value_[0].getType() != 2)) {
				return;
			}
			setISrcSet((DbInt) value_[0].getRawValue());
			if( !debugNoUpdate ) {
				return ;
            }
		}
		if (fk_.equals(FK_I_SRC_TAB)) {
			if ((value_.length != 1)
					|| (value_[0].getType() != 2)) {
				return;
			}
			setISourceTab((DbInt) value_[0].getRawValue());
			if( !debugNoUpdate ) {
				return ;
            }
		}
		if (fk_.equals(FK_I_COL)) {
			if ((value_.length != 1)
					|| (value_[0].getType() != 2)) {
				return;
			}
			setICol((DbInt) value_[0].getRawValue());
			if( !debugNoUpdate ) {
				return ;
            }
		}
		if (fk_.equals(FK_I_COL)) {
			if ((value_.length != 1)
					|| (value_[0].getType() != 2)) {
				return;
			}
			setICol((DbInt) value_[0].getRawValue());
			if( !debugNoUpdate ) {
				return ;
            }
		}
		if (fk_.equals(FK_I_TXT_MAP)) {
			if ((value_.length != 1)
					|| (value_[0].getType() != 2)) {
				return;
			}
			setITxtMap((DbInt) value_[0].getRawValue());
			if( !debugNoUpdate ) {
				return ;
            }
		}
		if (fk_.equals(FK_I_TXT_MAP_TXT)) {
			if ((value_.length != 1)
					|| (value_[0].getType() != 2)) {
				return;
			}
			setITxtMapTxt((DbInt) value_[0].getRawValue());
		}
	}

    //method
	public void setLinkLst(DwgLink[] LinkLst_) {
		LinkLst = LinkLst_;
    }

    //method
	public void setLinkPopColCol(SnpLinkPopColCol LinkPopColCol_) {
		LinkPopColCol = LinkPopColCol_;
    }

    //method
	public void setLinkPopColCrossRef(SnpLinkPopColCrossRef LinkPopColCrossRef_) {
		LinkPopColCrossRef = LinkPopColCrossRef_;
    }

    //method
	public void setLinkPopColPop(SnpLinkPopColPop LinkPopColPop_) {
		LinkPopColPop = LinkPopColPop_;
    }

    //method
	public void setLinkPopColSourceTab(SnpLinkPopColSourceTab LinkPopColSourceTab_) {
		LinkPopColSourceTab = LinkPopColSourceTab_;
    }

    //method
	public void setLinkPopColSrcSet(SnpLinkPopColSrcSet LinkPopColSrcSet_) {
		LinkPopColSrcSet = LinkPopColSrcSet_;
    }

    //method
	public void setLinkPopColTxtMap(SnpLinkPopColTxtMap LinkPopColTxtMap_) {
		LinkPopColTxtMap = LinkPopColTxtMap_;
    }

    //method
	public void setLinkPopColTxtMapTxt(SnpLinkPopColTxtMapTxt LinkPopColTxtMapTxt_) {
		LinkPopColTxtMapTxt = LinkPopColTxtMapTxt_;
    }

    //method
	public void setPopColLongc(DbInt PopColLongc_)
			throws SecurityAccessException, Exception {
		// Length can be set only while no column is linked, since getPopColLongc then reads from
		// this record. With ICol set, an Exception carrying a bundle message is thrown and nothing
		// is changed.
		if( getICol().isIsNull() ) {
			setLongc(PopColLongc_);
			if( !SnpConnect.sqlCheckFlag ) {
				return ;
            }
        } 
		throw new Exception(resobject.getString(decode("")));
    }

    //method
	public void setPopColScalec(DbInt PopColScalec_)
			throws SecurityAccessException, Exception {
		// Follows the same rule as setPopColLongc, applied to the scale.
		if( getICol().isIsNull() ) {
			setScalec(PopColScalec_);
			if( !SnpConnect.sqlCheckFlag ) {
				return ;
            }
        } 
		throw new Exception(resobject.getString(decode("")));
    }

    //method
	public void setPopColSourceDt(String PopColSourceDt_)
			throws SecurityAccessException,Exception {
		// Follows the same rule as setPopColLongc, applied to the source datatype.
		if( getICol().isIsNull() ) {
			setSourceDt(PopColSourceDt_);
			if( !SnpConnect.sqlCheckFlag ) {
				return ;
            }
        } 
		throw new Exception(resobject.getString(decode("")));
    }

    //method
	public void setTxtMap(String TxtMap_) throws SecurityAccessException {
		// The security control runs first, so a refused caller leaves TxtMap unchanged.
		setterSecurityControl();
		TxtMap = TxtMap_;
    }

    //method
	public void setTxtMapSqlIndGrp(String TxtMapSqlIndGrp_) {
		// No security control here, which matches getTxtMapSqlIndGrp.
		TxtMapSqlIndGrp = TxtMapSqlIndGrp_;
    }

    //method
	public void setTxtMapTxt(String TxtMapTxt_)
			throws SecurityAccessException {
		setterSecurityControl();
		TxtMapTxt = TxtMapTxt_;
    }

    //method
	public static SnpPopCol buildNewSnpPopcol(
			SnpCol pCol_,
			DwgConnectConnection repositoryConnection_,
			DwgConnectConnection securityConnection_,
			DwgSecurityManager oSecurityToken_)
			throws SecurityAccessException {
		// Every indicator field gets a fixed default first. When pCol_ is given, the column id,
		// name, length, scale and datatype are then copied from it.
		SnpPopCol			popCol =
				new SnpPopCol(oSecurityToken_);
		// default init for all columns.
		popCol.setRepositoryConnection(repositoryConnection_);
		popCol.setSecurityConnection(securityConnection_);
		popCol.setIndEnable("");
		popCol.setIndIns("");
		popCol.setIndUpd("");
		popCol.setIndUd1("");
		popCol.setIndUd2("");
		popCol.setIndUd3("");
		popCol.setIndUd4("");
		popCol.setIndUd5("");
		popCol.setExeDb("");
		popCol.setIndKeyUpd("");
		popCol.setCheckNotNull("");
		// copy from origin if it's possible.
		if (pCol_ != null) {
			popCol.setICol(pCol_.getICol());
			popCol.setColName(pCol_.getColName());
			popCol.setLongc(pCol_.getLongc());
			popCol.setScalec(pCol_.getScalec());
			popCol.setSourceDt(pCol_.getSourceDt());
			// CheckNotNull is overwritten from the source column's CheckFlow and ColMandatory,
			// replacing the default set above.
			popCol.setCheckNotNull(pCol_.getCheckFlow().equals("") && pCol_.getColMandatory().equals("") ? "" : "");
		}
		return popCol;
    }

	// XOR-masks each character with a key cycling over five values
	private static String decode(String masked) {
		// Works on a copy of the characters and returns a new String of the same length. An empty
		// input therefore returns an empty output.
		char[] chars = masked.toCharArray();
		int len = chars.length;
		for (int i=0;i<len;i++) {
			int key;
			// The key depends only on the position. For example, index 7 gives 7 % 5 = 2, so that
			// character is XORed with 20. Because XOR undoes itself, applying the method twice
			// returns the input.
			switch (i % 5) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 79;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 62;
					break;
			}
			chars[i]=(char)(chars[i] ^ key);
		}
		return new String(chars);
	}

}

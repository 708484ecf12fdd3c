/*
 * Holds one version record of ten persistent fields (strings, timestamps, DbInt and DbITxt values)
 * behind getters and setters that each run a security check first. Static getObjectByIdent and
 * getObjectLst run the SQL built from the clause methods and pass each row to
 * getObjectFieldsFromDb, then mark the new SnpVersion with setInitialState(1). insertAction and
 * updateAction write the fields back through SnpsQuery with bound parameters. IObjects, IInstance
 * and ExtVersion act together as identity: they form the identifier parameters and the delete
 * parameters, and they are the only fields equals compares. GeneratedSnpConnect.setupFlag switches
 * branches in loading and XML output, and SnpsObject.VerboseLevel gates logging.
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
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.Timestamp;
import java.util.Vector;


public abstract class GeneratedSnpVersion extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {

    /**
     * Part of the three-field identity with IObjects and IInstance; it is bound as the third
     * identifier and delete parameter.
     */
    protected String  ExtVersion;

    /**
     * Starts null and is filled only by a setter or by getObjectFieldsFromDb; insertAction does
     * not bind it.
     */
    protected Timestamp FirstDate;

    protected String  FirstUser;

    protected String  InstanceName;

    /**
     * Starts as a fresh DbInt so getObjectFieldsFromDb can refill it in place; a setter may still
     * store null, and that method then creates a new instance.
     */
    protected DbInt   IData                   = new DbInt();

    /**
     * Second identity field, bound second in getObjectIdentfiers and getDeleteParam.
     */
    protected DbInt   IInstance               = new DbInt();

    /**
     * First identity field, bound first in getObjectIdentfiers and getDeleteParam.
     */
    protected DbInt   IObjects                = new DbInt();

    /**
     * Loaded from a long column like the DbInt fields and bound with the same type code 2.
     */
    protected DbITxt  ITxtComment             = new DbITxt();

    /**
     * When set and isLastDateLockIntegrity() holds, updateAction adds an extra clause and
     * parameters built from this value.
     */
    protected Timestamp LastDate;

    /**
     * updateAction overwrites it with the security token's user name after a successful update.
     */
    protected String  LastUser;


    protected static final String MSG_SNPVERSION_NOT_EXIST                                                           = ""

                                                                                                                           ;

    /**
     * The security manager goes to DwgObject; any SecurityAccessException comes from that
     * constructor.
     */
    public GeneratedSnpVersion(DwgSecurityManager pSecurityManager) throws SecurityAccessException {
        super(pSecurityManager);
    }

    /**
     * Field initializers have already run when the body starts, so a null field in the source
     * leaves this object's default: null for strings and timestamps, a fresh DbInt or DbITxt for
     * the others. A null source copies nothing beyond what the superclass constructor does.
     */
    public GeneratedSnpVersion(GeneratedSnpVersion generatedSnpVersion) {
        super(generatedSnpVersion);
        if (generatedSnpVersion == null) {
            return;
        }
        if (generatedSnpVersion.ExtVersion != null) {
            ExtVersion = generatedSnpVersion.ExtVersion;
        }
        if (generatedSnpVersion.FirstDate != null) {
            // A new Timestamp built from getTime() gives the copy its own instance, so later
            // mutation of one object's date does not reach the other.
            FirstDate = new Timestamp((generatedSnpVersion.FirstDate).getTime());
        }
        if (generatedSnpVersion.FirstUser != null) {
            FirstUser = generatedSnpVersion.FirstUser;
        }
        if (generatedSnpVersion.InstanceName != null) {
            InstanceName = generatedSnpVersion.InstanceName;
        }
        if (generatedSnpVersion.IData != null) {
            IData = new DbInt(generatedSnpVersion.IData);
        }
        if (generatedSnpVersion.IInstance != null) {
            IInstance = new DbInt(generatedSnpVersion.IInstance);
        }
        if (generatedSnpVersion.IObjects != null) {
            IObjects = new DbInt(generatedSnpVersion.IObjects);
        }
        if (generatedSnpVersion.ITxtComment != null) {
            ITxtComment = new DbITxt(generatedSnpVersion.ITxtComment);
        }
        if (generatedSnpVersion.LastDate != null) {
            LastDate = new Timestamp((generatedSnpVersion.LastDate).getTime());
        }
        if (generatedSnpVersion.LastUser != null) {
            LastUser = generatedSnpVersion.LastUser;
        }
    }

    /**
     * Every getter calls getterSecurityControl before reading, so a failed check throws before any
     * value is returned. Mutable values such as DbInt and Timestamp are returned as the stored
     * instance, not a copy, so callers share it with this object.
     */
    public String getExtVersion() throws SecurityAccessException {
        getterSecurityControl();
        return ExtVersion;
    }

    public java.sql.Timestamp getFirstDate() throws SecurityAccessException {
        getterSecurityControl();
        return FirstDate;
    }

    public String getFirstUser() throws SecurityAccessException {
        getterSecurityControl();
        return FirstUser;
    }

    public String getInstanceName() throws SecurityAccessException {
        getterSecurityControl();
        return InstanceName;
    }

    public DbInt getIData() throws SecurityAccessException {
        getterSecurityControl();
        return IData;
    }

    public DbInt getIInstance() throws SecurityAccessException {
        getterSecurityControl();
        return IInstance;
    }

    public DbInt getIObjects() throws SecurityAccessException {
        getterSecurityControl();
        return IObjects;
    }

    public DbITxt getITxtComment() throws SecurityAccessException {
        getterSecurityControl();
        return ITxtComment;
    }

    public java.sql.Timestamp getLastDate() throws SecurityAccessException {
        getterSecurityControl();
        return LastDate;
    }

    public String getLastUser() throws SecurityAccessException {
        getterSecurityControl();
        return LastUser;
    }

    /**
     * Every setter calls setterSecurityControl before storing; the value is stored as given, null
     * included.
     */
    public void setExtVersion(String pExtVersion) throws SecurityAccessException {
        setterSecurityControl();
        ExtVersion = pExtVersion;
    }

    public void setFirstDate(java.sql.Timestamp pFirstDate) throws SecurityAccessException {
        setterSecurityControl();
        FirstDate = pFirstDate;
    }

    public void setFirstUser(String pFirstUser) throws SecurityAccessException {
        setterSecurityControl();
        FirstUser = pFirstUser;
    }

    public void setInstanceName(String pInstanceName) throws SecurityAccessException {
        setterSecurityControl();
        InstanceName = pInstanceName;
    }

    public void setIData(DbInt pIData) throws SecurityAccessException {
        setterSecurityControl();
        IData = pIData;
    }

    public void setIInstance(DbInt pIInstance) throws SecurityAccessException {
        setterSecurityControl();
        IInstance = pIInstance;
    }

    public void setIObjects(DbInt pIObjects) throws SecurityAccessException {
        setterSecurityControl();
        IObjects = pIObjects;
    }

    public void setITxtComment(DbITxt pITxtComment) throws SecurityAccessException {
        setterSecurityControl();
        ITxtComment = pITxtComment;
    }

    /**
     * Wraps the DbInt in a DbITxt and delegates to the other overload, so the security check runs
     * once, inside that overload.
     */
    public void setITxtComment(DbInt pITxtComment) throws SecurityAccessException {
        setITxtComment(new DbITxt(pITxtComment));
    }

    public void setLastDate(java.sql.Timestamp pLastDate) throws SecurityAccessException {
        setterSecurityControl();
        LastDate = pLastDate;
    }

    public void setLastUser(String pLastUser) throws SecurityAccessException {
        setterSecurityControl();
        LastUser = pLastUser;
    }

    /**
     * Lists the fields in the same order as toXml, each after a decoded separator;
     * StringBuffer.append writes the text "null" for a null field.
     */
    public final String toString() {
        StringBuffer ret = new StringBuffer("");
        ret.append(decode(""));
        ret.append(ExtVersion);
        ret.append(decode(""));
        ret.append(FirstDate);
        ret.append(decode(""));
        ret.append(FirstUser);
        ret.append(decode(""));
        ret.append(InstanceName);
        ret.append(decode(""));
        ret.append(IData);
        ret.append(decode(""));
        ret.append(IInstance);
        ret.append(decode(""));
        ret.append(IObjects);
        ret.append(decode(""));
        ret.append(ITxtComment);
        ret.append(decode(""));
        ret.append(LastDate);
        ret.append(decode(""));
        ret.append(LastUser);
        return new String(ret);
    }

    /**
     * Synchronized on the class, so concurrent lookups of this type run one at a time. The new
     * object gets pLinkConnectClient as both its repository and security connection. The query is
     * select, from and where clauses joined by separators, and cIdentSnpsParams are bound to it.
     * When no row matches, SnpsInexistantObjectException is thrown rather than null being
     * returned. Only the first row is read.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] cIdentSnpsParams, DwgConnectConnection pLinkConnectMaster, DwgConnectConnection pLinkConnectClient, DwgSecurityManager pSecurityManager) throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {


        DwgObject cSnpObjectTemp = new SnpVersion(pSecurityManager);
        cSnpObjectTemp.setRepositoryConnection(pLinkConnectClient);
        cSnpObjectTemp.setSecurityConnection(pLinkConnectClient);

        StringBuffer query = new StringBuffer("");
        SnpsQuery squery = new SnpsQuery();
        squery.setDbConnection(pLinkConnectClient.getConnectConnection());
        // A temporary SnpVersion is needed here because the clause methods are instance methods
        // and can be overridden by the subclass.
        query.append(((SnpVersion) cSnpObjectTemp).getObjectDbGetStdSelectClause());
        query.append(decode(""));
        query.append(((SnpVersion) cSnpObjectTemp).getObjectDbGetStdFromClause());
        query.append(decode(""));
        query.append(((SnpVersion) cSnpObjectTemp).getObjectDbGetStdWhereClause());
        squery.setSqlTxt(query.toString());
        squery.addParam(cIdentSnpsParams);

        try {
            java.sql.ResultSet cursor = squery.executeQuery();
            if (cursor.next()) {
                ((SnpVersion) cSnpObjectTemp).getObjectFieldsFromDb(cursor);
                // State 1 is the same value getObjectLst gives to each loaded row.
                cSnpObjectTemp.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0) {
                    throw new SnpsInexistantObjectException(decode(""));
                }
            } else {
                throw new SnpsInexistantObjectException(decode(""));
            }
        } finally {
            // The query is closed in finally, so it is released both when a row is loaded and when
            // the not-found exception is thrown.
            squery.close();
        }
        // The object is logged through its toString only at verbose level 4 or higher.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decode("") + cSnpObjectTemp + "\n");
        }
        return (DwgObject) cSnpObjectTemp;
    }

    protected String getObjectDbGetStdSelectClause() {
        return decode("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decode("");
    }

    protected String getObjectDbGetStdFromClause() {
        return decode("");
    }

    protected String getObjectDbGetStdWhereClause() {
        return decode("");
    }

    /**
     * Order is IObjects, IInstance, ExtVersion; setObjectIdentfiers reads them back by position,
     * and getDeleteParam uses the same order.
     */
    public SnpsParam[] getObjectIdentfiers() {
        return new SnpsParam[] { new SnpsParam(IObjects, 2, decode("")), new SnpsParam(IInstance, 2, decode("")), new SnpsParam(ExtVersion, 12, decode("")) };
    }

    protected final void setObjectIdentfiers(SnpsParam[] objectIdentifiers) throws SecurityAccessException {
        // An array that is not exactly three entries, or whose type codes are not 2, 2 and 12 in
        // that order, is silently ignored and no field changes. Each raw value is cast without a
        // check, so a matching type code holding another class throws ClassCastException.
        if (objectIdentifiers.length == 3 && objectIdentifiers[0].getType() == 2 && objectIdentifiers[1].getType() == 2 && objectIdentifiers[2].getType() == 12) {
            setIObjects((DbInt) objectIdentifiers[0].getRawValue());
            setIInstance((DbInt) objectIdentifiers[1].getRawValue());
            setExtVersion((String) objectIdentifiers[2].getRawValue());
        }
    }

    /**
     * The SQL text is built from decoded pieces around the repository technology's date function,
     * so the date expression is written into the statement text rather than bound. The query runs
     * on SecurityConnection, while the date function comes from RepositoryConnection.
     */
    public final void updateAction() throws java.sql.SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        int __UPD;
        SnpsQuery cQuery = new SnpsQuery();
        cQuery.setDbConnection(SecurityConnection.getConnectConnection());
        String cOraWhere = decode("");
        cOraWhere += ((SnpTechno) (RepositoryConnection.getLinkConnectTechno()).getInstance()).getDateFct();
        cOraWhere += decode("");
        // The extra clause is added only when both conditions hold; addLastDateLockIntegrityParams
        // is then given the same LastDate to bind.
        if ((isLastDateLockIntegrity()) && (LastDate != null)) {
            cOraWhere += decode("");
        }
        cQuery.setSqlTxt(cOraWhere);
        cQuery.addParam(getExtVersion(), 12, decode(""));
        cQuery.addParam(getInstanceName(), 12, decode(""));
        cQuery.addParam(getIData(), 2, decode(""));
        cQuery.addParam(getIInstance(), 2, decode(""));
        cQuery.addParam(getIObjects(), 2, decode(""));
        cQuery.addParam(getITxtComment(), 2, decode(""));
        // Each value is fetched through its getter, so every bind runs getterSecurityControl and a
        // failed check aborts the update before execution.
        cQuery.addParam(getLastDate(), 93, decode(""));
        cQuery.addParam(SecurityToken.getUserName(), 12, decode(""));
        addLastDateLockIntegrityParams(cQuery, getLastDate());
        try {
            __UPD = cQuery.executeUpdate();
        } finally {
            cQuery.close();
        }
        // Exactly one affected row is accepted; zero or two or more both raise ExecutionException2
        // with the generic message. The statement has already executed at that point, and cQuery
        // is closed either way.
        if (__UPD != 1) {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
        // Only LastUser is refreshed in memory; LastDate keeps the value that was bound, not the
        // date produced by the database function.
        setLastUser(SecurityToken.getUserName());

    }

    /**
     * The date function is written into the text twice and the current user name twice, each name
     * passed through quoteSqlLiteral before it is joined into the SQL, while the six data fields
     * are bound as parameters. Unlike updateAction, the affected-row count is discarded, and no
     * field of this object changes afterwards.
     */
    public final void insertAction() throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception {
        SnpsQuery cQuery = new SnpsQuery();
        cQuery.setDbConnection(SecurityConnection.getConnectConnection());
        String cSql = decode("");
        cSql += ((SnpTechno) (RepositoryConnection.getLinkConnectTechno()).getInstance()).getDateFct();
        cSql += decode("");
        cSql += GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName());
        cSql += decode("");
        cSql += ((SnpTechno) (RepositoryConnection.getLinkConnectTechno()).getInstance()).getDateFct();
        cSql += decode("");
        cSql += GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName());
        cSql += decode("");
        cQuery.setSqlTxt(cSql);
        cQuery.addParam(getExtVersion(), 12, decode(""));
        cQuery.addParam(getInstanceName(), 12, decode(""));
        cQuery.addParam(getIData(), 2, decode(""));
        cQuery.addParam(getIInstance(), 2, decode(""));
        cQuery.addParam(getIObjects(), 2, decode(""));
        cQuery.addParam(getITxtComment(), 2, decode(""));
        try {
            cQuery.executeUpdate();
        } finally {
            cQuery.close();
        }

    }

    /**
     * Returns true only for a SnpVersion whose IObjects, IInstance and ExtVersion are each equal
     * to this object's, compared null-safely. Two records that differ only in dates, users, name,
     * IData or comment are equal.
     */
    public boolean equals(Object compare) {
        boolean ret = false;
        if (compare == null) {
            return false;
        } else if (compare instanceof SnpVersion) {
            if ((SnpsTools.equalsNullSafe(IObjects, ((GeneratedSnpVersion) compare).IObjects)) && (SnpsTools.equalsNullSafe(IInstance, ((GeneratedSnpVersion) compare).IInstance)) && (SnpsTools.equalsNullSafe(ExtVersion, ((GeneratedSnpVersion) compare).ExtVersion))) {
                ret = true;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Columns are read by name. Strings and timestamps are replaced directly, while DbInt and
     * DbITxt fields are refilled in place, or created when null.
     */
    protected final void getObjectFieldsFromDb(java.sql.ResultSet cursor) throws java.lang.Exception, java.sql.SQLException {
        ExtVersion = cursor.getString(decode(""));
        FirstDate = cursor.getTimestamp(decode(""));
        FirstUser = cursor.getString(decode(""));
        InstanceName = cursor.getString(decode(""));
        if (IData == null) {
            // Java evaluates arguments left to right, so wasNull() reports the getLong just made.
            // A NULL column gives getLong 0 and wasNull true, so the stored value can record the
            // null instead of a real zero.
            IData = new DbInt(cursor.getLong(decode("")), cursor.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                IData.setValue(cursor.getLong(decode("")), cursor.wasNull());
            }
        } else {
            IData.setValue(cursor.getLong(decode("")), cursor.wasNull());
        }
        if (IInstance == null) {
            IInstance = new DbInt(cursor.getLong(decode("")), cursor.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                IInstance.setValue(cursor.getLong(decode("")), cursor.wasNull());
            }
        } else {
            IInstance.setValue(cursor.getLong(decode("")), cursor.wasNull());
        }
        if (IObjects == null) {
            IObjects = new DbInt(cursor.getLong(decode("")), cursor.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                IObjects.setValue(cursor.getLong(decode("")), cursor.wasNull());
            }
        } else {
            IObjects.setValue(cursor.getLong(decode("")), cursor.wasNull());
        }
        if (ITxtComment == null) {
            ITxtComment = new DbITxt(cursor.getLong(decode("")), cursor.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                ITxtComment.setValue(cursor.getLong(decode("")), cursor.wasNull());
            }
        } else {
            ITxtComment.setValue(cursor.getLong(decode("")), cursor.wasNull());
        }
        LastDate = cursor.getTimestamp(decode(""));
        LastUser = cursor.getString(decode(""));
        // Called only after every column has been copied into the fields.
        initializeNonPersistantFields();
    }

    /**
     * Synchronized on the class like getObjectByIdent. Every query and every built object uses
     * pLinkConnectClientLocal. A where clause is added only when pClauseWhere is non-null and
     * setupFlag is 0; the caller's text goes in as written. cCustomSnpsParam is bound only when
     * non-null. An empty result returns an empty Vector, never an exception.
     */
    public static synchronized Vector getObjectLst(SnpsParam[] cCustomSnpsParam, DwgConnectConnection pLinkConnectClient, DwgConnectConnection pLinkConnectClientLocal, DwgSecurityManager pSecurityManager, String pClauseWhere) throws java.lang.Exception, java.sql.SQLException {
        StringBuffer cOraWhere = new StringBuffer("");
        Vector cSnpObjectArrayList = new Vector();
        // This first instance only supplies the clause strings; each row below gets its own new
        // SnpVersion.
        DwgObject cSnpObjectTemp = new SnpVersion(pSecurityManager);
        SnpsQuery cQueryMaster = new SnpsQuery();
        cQueryMaster.setDbConnection(pLinkConnectClientLocal.getConnectConnection());
        cOraWhere.append(((SnpVersion) cSnpObjectTemp).getObjectDbGetStdSelectClause());
        if (pClauseWhere != null && GeneratedSnpConnect.setupFlag == 0) {
            cOraWhere.append(decode(""));
            cOraWhere.append(((SnpVersion) cSnpObjectTemp).getObjectDbGetStdFromClause());
            cOraWhere.append(decode(""));
            cOraWhere.append(pClauseWhere);
        } else {
            cOraWhere.append(decode(""));
            cOraWhere.append(((SnpVersion) cSnpObjectTemp).getObjectDbGetStdFromClause());
        }
        cQueryMaster.setSqlTxt(cOraWhere.toString());
        if (cCustomSnpsParam != null) {
            cQueryMaster.addParam(cCustomSnpsParam);
        }
        try {
            java.sql.ResultSet cursor = cQueryMaster.executeQuery();
            // when the flag is set, the first row is read without advancing the cursor
            boolean blnDoWhile = GeneratedSnpConnect.setupFlag == 0 ? false : true;
            do {
                // blnDoWhile is cleared on first use, so from the second pass on each row requires
                // cursor.next(). The loop ends at the first false.
                if (blnDoWhile || cursor.next()) {
                    blnDoWhile = false;
                } else {
                    break;
                }
                cSnpObjectTemp = new SnpVersion(pSecurityManager);
                cSnpObjectTemp.setRepositoryConnection(pLinkConnectClientLocal);
                cSnpObjectTemp.setSecurityConnection(pLinkConnectClientLocal);
                ((SnpVersion) cSnpObjectTemp).getObjectFieldsFromDb(cursor);
                cSnpObjectTemp.setInitialState(1);
                // Objects are added in cursor order, and each gets setInitialState(1) like a
                // single lookup.
                cSnpObjectArrayList.addElement(cSnpObjectTemp);
            } while (true);
        } finally {
            // Closing in finally releases the query even if loading a row throws partway, in which
            // case the partly built Vector is not returned.
            cQueryMaster.close();
        }

        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decode("") + cSnpObjectArrayList + "\n");
        }
        return cSnpObjectArrayList;
    }

    /**
     * Each of the ten fields gets a fixed opening piece, then either its value wrapped in decoded
     * text or an alternative piece when null, then closing pieces. The value's toString is
     * appended as it stands. Each getter is called twice per non-null field, so
     * getterSecurityControl runs twice, and any SecurityAccessException abandons the whole string.
     */
    public final String toXml() throws SecurityAccessException {
        StringBuffer cOraWhere = new StringBuffer();
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getExtVersion() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getExtVersion().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getFirstDate() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getFirstDate().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getFirstUser() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getFirstUser().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getInstanceName() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getInstanceName().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getIData() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getIData().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getIInstance() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getIInstance().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getIObjects() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getIObjects().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getITxtComment() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getITxtComment().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getLastDate() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getLastDate().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        if (getLastUser() != null) {
            cOraWhere.append(new StringBuffer(decode("")).append(getLastUser().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                cOraWhere.append(decode(""));
            }
        } else {
            cOraWhere.append(decode(""));
        }
        cOraWhere.append(decode(""));
        cOraWhere.append(decode(""));
        return cOraWhere.toString();
    }

    /**
     * A single delete statement; getDeleteParam supplies its parameters.
     */
    protected String[] getDeleteOrders() {
        return new String[] { new String(decode("")) };
    }

    /**
     * Reads the fields directly rather than through getters, so no security check runs here. Order
     * matches getObjectIdentfiers: IObjects, IInstance, ExtVersion.
     */
    protected Vector getDeleteParam() {
        Vector ret = new Vector();
        ret.addElement(new SnpsParam(IObjects, 2, decode("")));
        ret.addElement(new SnpsParam(IInstance, 2, decode("")));
        ret.addElement(new SnpsParam(ExtVersion, 12, decode("")));
        return ret;
    }

    /**
     * Always the empty literal, whatever the field values.
     */
    public String getObjectLocation() {
        return "";
    }

    // XORs each character with a key that cycles every five positions
    private static String decode(String text) {
        // Output length always equals input length. Since XOR with the same key undoes itself,
        // applying the method twice returns the input unchanged. For example, position 7 uses case
        // 7 % 5 = 2, so that character is XORed with 64.
        char[] hybrideText = text.toCharArray();
        int textLength = hybrideText.length;
        for (int printMessage = 0; printMessage < textLength; ++printMessage) {
            char varDefect = hybrideText[ printMessage];
            switch (printMessage%5) {
            case 0:
                hybrideText[ printMessage] = (char) (varDefect ^ 55);
                break;
            case 1:
                hybrideText[ printMessage] = (char) (varDefect ^ 90);
                break;
            case 2:
                hybrideText[ printMessage] = (char) (varDefect ^ 64);
                break;
            case 3:
                hybrideText[ printMessage] = (char) (varDefect ^ 1);
                break;
            default:
                hybrideText[ printMessage] = (char) (varDefect ^ 25);
            }
        }
        return new String(hybrideText);
    }
}

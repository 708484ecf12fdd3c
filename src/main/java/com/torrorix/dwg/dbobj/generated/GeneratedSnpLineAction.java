/*
 * Maps one line-action row between a repository database and a Java object. Every getter and
 * setter runs the inherited security check before it touches a field. The copy constructor builds
 * new Timestamp, DbInt and DbITxt objects from the source's. The static lookups getObjectByIdent
 * and getObjectLst assemble SQL from the select, from and where clause hooks and run it on the
 * repository connection. Each row is filled in through getObjectFieldsFromDb and then marked with
 * setInitialState(1). insertAction and updateAction bind the field getters positionally and run on
 * the security connection. The IAction and OrdAction pair drives equals, the identifier methods
 * and the delete parameters.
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
import com.torrorix.dwg.dbobj.SnpLineAction;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.util.Vector;

// *******************
// class SnpLineAction
// *******************
public abstract class GeneratedSnpLineAction
    extends DwgObject
    implements Editable, Insertable, Tagged, Updatable, Deletable {
    protected String ConnectId;

    protected java.sql.Timestamp FirstDate;

    protected String FirstUser;

    protected String IgnoreError;

    protected String IndCommit;

    protected String IndLogMethod;

    protected String IndLogNb;

    protected String IsolLevel;

    /**
     * Starts as an empty DbInt rather than null, so on a fresh object getObjectFieldsFromDb takes
     * the setValue branch and equals compares wrappers; it only becomes null if a setter or
     * setObjectIdentfiers stores null.
     */
    protected DbInt IAction = new DbInt();

    /**
     * Same rule as IAction: pre-built so loading reuses the object; the DbInt overload of
     * setITxtAction replaces it with a new wrapper.
     */
    protected DbITxt ITxtAction = new DbITxt();

    protected java.sql.Timestamp LastDate;

    protected String LastUser;

    protected String LineActionName;

    /**
     * Second half of the identity pair with IAction; getObjectIdentfiers, setObjectIdentfiers,
     * getDeleteParam and equals all use it in second position.
     */
    protected DbInt OrdAction = new DbInt();

    protected static final String MSG_SNPLINEACTION_NOT_EXIST = "";

    /**
     * Hands the security manager to DwgObject; the getter and setter checks used throughout this
     * class rely on what the superclass keeps from it.
     */
    public GeneratedSnpLineAction(DwgSecurityManager ARGDwgSecurityManager)
        throws SecurityAccessException {
        super(ARGDwgSecurityManager);
    } // end GeneratedSnpLineAction

    /**
     * Copies only non-null source fields, so a null in the source leaves this field at its
     * initializer: null for Strings and Timestamps, a fresh empty wrapper for the DbInt and DbITxt
     * fields.
     */
    public GeneratedSnpLineAction(GeneratedSnpLineAction ARGSource) {
        super(ARGSource);

        // super(ARGSource) has already run with the null source; returning here keeps every field
        // at its default.
        if (ARGSource == null)
            return;

        // Strings are immutable, so sharing the source reference is enough for them.
        if (ARGSource.ConnectId != null) {
            ConnectId = ARGSource.ConnectId;
        } // end if
        if (ARGSource.FirstDate != null) {
            // A new Timestamp keeps the two objects from sharing one mutable value; built from
            // getTime(), it carries milliseconds but drops any finer nanosecond part of the
            // source.
            FirstDate = new java.sql.Timestamp(ARGSource.FirstDate.getTime());
        } // end if
        if (ARGSource.FirstUser != null) {
            FirstUser = ARGSource.FirstUser;
        } // end if
        if (ARGSource.IgnoreError != null) {
            IgnoreError = ARGSource.IgnoreError;
        } // end if
        if (ARGSource.IndCommit != null) {
            IndCommit = ARGSource.IndCommit;
        } // end if
        if (ARGSource.IndLogMethod != null) {
            IndLogMethod = ARGSource.IndLogMethod;
        } // end if
        if (ARGSource.IndLogNb != null) {
            IndLogNb = ARGSource.IndLogNb;
        } // end if
        if (ARGSource.IsolLevel != null) {
            IsolLevel = ARGSource.IsolLevel;
        } // end if
        if (ARGSource.IAction != null) {
            // A new DbInt is built from the source's, so a later setValue on this copy's wrapper
            // acts on a different object than the source's field.
            IAction = new DbInt(ARGSource.IAction);
        } // end if
        if (ARGSource.ITxtAction != null) {
            ITxtAction = new DbITxt(ARGSource.ITxtAction);
        } // end if
        if (ARGSource.LastDate != null) {
            LastDate = new java.sql.Timestamp(ARGSource.LastDate.getTime());
        } // end if
        if (ARGSource.LastUser != null) {
            LastUser = ARGSource.LastUser;
        } // end if
        if (ARGSource.LineActionName != null) {
            LineActionName = ARGSource.LineActionName;
        } // end if
        if (ARGSource.OrdAction != null) {
            OrdAction = new DbInt(ARGSource.OrdAction);
        } // end if
    } // end GeneratedSnpLineAction

    /**
     * Each getter calls getterSecurityControl first, so a refused access throws
     * SecurityAccessException before any value is read. Timestamps and wrappers are returned as
     * the live field objects, so changing them changes this object.
     */
    public String getConnectId()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return ConnectId;
    } // end getConnectId

    public java.sql.Timestamp getFirstDate()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return FirstDate;
    } // end getFirstDate

    public String getFirstUser()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return FirstUser;
    } // end getFirstUser

    public String getIgnoreError()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IgnoreError;
    } // end getIgnoreError

    public String getIndCommit()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IndCommit;
    } // end getIndCommit

    public String getIndLogMethod()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IndLogMethod;
    } // end getIndLogMethod

    public String getIndLogNb()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IndLogNb;
    } // end getIndLogNb

    public String getIsolLevel()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IsolLevel;
    } // end getIsolLevel

    public DbInt getIAction()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return IAction;
    } // end getIAction

    public DbITxt getITxtAction()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return ITxtAction;
    } // end getITxtAction

    public java.sql.Timestamp getLastDate()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return LastDate;
    } // end getLastDate

    public String getLastUser()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return LastUser;
    } // end getLastUser

    public String getLineActionName()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return LineActionName;
    } // end getLineActionName

    public DbInt getOrdAction()
        throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return OrdAction;
    } // end getOrdAction

    /**
     * Each setter calls setterSecurityControl before the assignment, then stores the reference as
     * given with no copy; null is accepted and later binds as a null parameter in insertAction or
     * updateAction.
     */
    public void setConnectId(String ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        ConnectId = ARGParam;

    } // end setConnectId

    public void setFirstDate(java.sql.Timestamp ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        FirstDate = ARGParam;

    } // end setFirstDate

    public void setFirstUser(String ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        FirstUser = ARGParam;

    } // end setFirstUser

    public void setIgnoreError(String ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IgnoreError = ARGParam;

    } // end setIgnoreError

    public void setIndCommit(String ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IndCommit = ARGParam;

    } // end setIndCommit

    public void setIndLogMethod(String ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IndLogMethod = ARGParam;

    } // end setIndLogMethod

    public void setIndLogNb(String ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IndLogNb = ARGParam;

    } // end setIndLogNb

    public void setIsolLevel(String ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IsolLevel = ARGParam;

    } // end setIsolLevel

    public void setIAction(DbInt ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        IAction = ARGParam;

    } // end setIAction

    public void setITxtAction(DbITxt ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        ITxtAction = ARGParam;

    } // end setITxtAction

    /**
     * Wraps the DbInt in a new DbITxt and delegates to the DbITxt overload, so the setter security
     * check runs once, inside that call.
     */
    public void setITxtAction(DbInt ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setITxtAction(new DbITxt(ARGParam));
    } // end setITxtAction

    public void setLastDate(java.sql.Timestamp ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        LastDate = ARGParam;

    } // end setLastDate

    public void setLastUser(String ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        LastUser = ARGParam;

    } // end setLastUser

    public void setLineActionName(String ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        LineActionName = ARGParam;

    } // end setLineActionName

    public void setOrdAction(DbInt ARGParam)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        OrdAction = ARGParam;

    } // end setOrdAction

    /**
     * Joins every field in declaration order with decoded separators; null fields print as "null"
     * through StringBuffer.append. The method is final, and the verbose logging in the lookups
     * uses it.
     */
    public final String toString() {
        return new String(
            new StringBuffer(
                decodeText("")).append(ConnectId).append(decodeText("")).append(FirstDate).append(decodeText("")).append(FirstUser).append(decodeText("")).append(IgnoreError).append(decodeText("")).append(IndCommit).append(decodeText("")).append(IndLogMethod).append(decodeText("")).append(IndLogNb).append(decodeText("")).append(IsolLevel).append(decodeText("")).append(IAction).append(decodeText("")).append(ITxtAction).append(decodeText("")).append(LastDate).append(decodeText("")).append(LastUser).append(decodeText("")).append(LineActionName).append(decodeText("")).append(OrdAction).toString());
    } // end toString

    /**
     * Synchronized on the class, so concurrent calls to this or getObjectLst run one at a time.
     * Builds a query from the instance's clause hooks, binds the identifying parameters and loads
     * the first matching row into a new SnpLineAction. No row raises
     * SnpsInexistantObjectException.
     */
    public synchronized static com
        .torrorix
            .dwg
                .DwgObject getObjectByIdent(
                    SnpsParam[] ARGObjectParam,
                    com.torrorix.dwg.dbobj.DwgConnectConnection ARGSecurityConnection,
                    com.torrorix.dwg.dbobj.DwgConnectConnection ARGRepository,
                    DwgSecurityManager ARGSecurityToken)
        throws
            com.torrorix.core.SnpsInexistantObjectException,
            java.sql.SQLException,
            com.torrorix.core.SecurityAccessException,
            Exception {
        // The result is built first so its clause hooks can supply the SQL; both its repository
        // and security connections are set to ARGRepository.
        SnpLineAction r = new SnpLineAction(ARGSecurityToken);
        r.setRepositoryConnection(ARGRepository);
        r.setSecurityConnection(ARGRepository);

        SnpsQuery lQueBase = new SnpsQuery();
        lQueBase.setDbConnection(
            ARGRepository.getConnectConnection());
        // Select, from and where come from overridable instance methods, so a SnpLineAction
        // override changes the SQL here; decoded separators sit between the three parts.
        lQueBase.setSqlTxt(
            new StringBuffer(
                String.valueOf(r.getObjectDbGetStdSelectClause())).append(decodeText("")).append(r.getObjectDbGetStdFromClause()).append(decodeText("")).append(r.getObjectDbGetStdWhereClause()).toString());
        // Parameters are bound in array order and must line up with the placeholders of the where
        // clause.
        lQueBase.addParam(ARGObjectParam);

        try {
            java.sql.ResultSet lRes;
            lRes = lQueBase.executeQuery();
            // Only the first row is consumed; any further matching rows are left unread.
            if (lRes.next()) {
                r.getObjectFieldsFromDb(lRes);
                // The object is marked with initial state 1 only after its fields are filled from
                // the row.
                r.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0) {
                    throw new SnpsInexistantObjectException(
                        decodeText(""));
                } // end if
            } // end if
            else {
                // Reached when the query returns no rows at all.
                throw new com
                    .torrorix
                        .core
                            .SnpsInexistantObjectException(
                    decodeText(""));
            } // end else
        } // end try
        finally {
            // Closes the query on every path, including the not-found throw.
            lQueBase.close();
        } // end finally

        // At verbose level 4 or higher the loaded object is logged through toString.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(
                new StringBuffer(
                    decodeText("")).append(r).append("\n").toString());
        } // end if

        return r;
    } // end getObjectByIdent

    /**
     * Each clause hook returns one decoded SQL fragment. The static lookups concatenate them, and
     * subclasses can override them because they are protected and not final.
     */
    protected String getObjectDbGetStdSelectClause() {
        return decodeText("");
    } // end getObjectDbGetStdSelectClause

    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decodeText("");
    } // end getObjectDbGetStdSelectClausePrefixedWithTable

    protected String getObjectDbGetStdFromClause() {
        return decodeText("");
    } // end getObjectDbGetStdFromClause

    protected String getObjectDbGetStdWhereClause() {
        return decodeText("");
    } // end getObjectDbGetStdWhereClause

    /**
     * Returns IAction then OrdAction, each as a type-2 SnpsParam wrapping the live field object;
     * setObjectIdentfiers reads the same positions.
     */
    public SnpsParam[] getObjectIdentfiers() {
        return new SnpsParam[] { new SnpsParam(IAction, 2,
            decodeText("")), new SnpsParam(OrdAction, 2,
            decodeText(""))};
    } // end getObjectIdentfiers

    /**
     * Silently does nothing unless exactly two parameters are given and both are type 2; for
     * example, a three-element array or a type-1 first entry leaves both fields unchanged. A null
     * array fails on the length read.
     */
    protected final void setObjectIdentfiers(SnpsParam[] ARGParams)
        throws com.torrorix.core.SecurityAccessException {
        if (ARGParams.length != 2) {
            return;
        } // end if
        if ((ARGParams[0].getType() != 2)
            || (ARGParams[1].getType()
                != 2)) {
            return;
        } // end if
        // The raw values are cast to DbInt, so a type-2 param holding another class throws
        // ClassCastException. Assignment goes through the setters, so their security check
        // applies.
        setIAction((DbInt) ARGParams[0].getRawValue());
        setOrdAction((DbInt) ARGParams[1].getRawValue());
    } // end setObjectIdentfiers

    /**
     * Rewrites this row: assembles the UPDATE text around the repository technology's date
     * function, optionally extends it for the last-date lock, binds the fields in a fixed order
     * and demands exactly one affected row.
     */
    public final void updateAction()
        throws
            java.sql.SQLException,
            com.torrorix.core.SecurityAccessException,
            com.torrorix.core.ExecutionException2,
            SnpsQueryException,
            Exception {
        String lLastDateAsString;
        int lReturn;
        SnpsQuery lQuery;
        lQuery = new SnpsQuery();
        // The statement runs on the security connection, while the date function text below comes
        // from the repository connection's technology.
        lQuery.setDbConnection(SecurityConnection.getConnectConnection());

        // The cast to SnpTechno assumes the linked technology instance is a SnpTechno; anything
        // else throws ClassCastException before any SQL runs.
        lLastDateAsString =
            new StringBuffer(
                decodeText("")).append(((SnpTechno) RepositoryConnection
                .getLinkConnectTechno()
                .getInstance())
                .getDateFct()).append(decodeText("")).toString();
        // The extra fragment is added only when the lock flag is on and a LastDate is known, so an
        // object whose LastDate is null updates without it.
        if ((isLastDateLockIntegrity())
            && (LastDate != null)) { // optim lock

            lLastDateAsString =
                new StringBuffer(
                    String.valueOf(lLastDateAsString)).append(decodeText("")).toString();

        } // end if optim lock
        lQuery.setSqlTxt(lLastDateAsString);

        // Binding is positional: the order of these addParam calls must match the placeholder
        // order in the SQL text, so reordering them binds values to the wrong columns. ITxtAction
        // goes in as NUMERIC like the other wrappers.
        lQuery.addParam(getConnectId(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIgnoreError(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIndCommit(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIndLogMethod(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIndLogNb(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIsolLevel(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIAction(), java.sql.Types.NUMERIC,
            decodeText(""));
        lQuery.addParam(getITxtAction(), java.sql.Types.NUMERIC,
            decodeText(""));
        // LastDate is bound here among the field values, separately from the lock parameters added
        // below.
        lQuery.addParam(getLastDate(), java.sql.Types.TIMESTAMP,
            decodeText(""));
        // The user slot is filled from the security token, not from the LastUser field.
        lQuery.addParam(SecurityToken.getUserName(),
            java.sql.Types.VARCHAR, decodeText(""));
        lQuery.addParam(getLineActionName(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getOrdAction(), java.sql.Types.NUMERIC,
            decodeText(""));
        // Lock parameters are appended after all field parameters, so their placeholders must come
        // last in the SQL text.
        addLastDateLockIntegrityParams(lQuery, getLastDate());

        // Performs the update itself
        try {
            // executeUpdate returns the affected row count, which is checked after the query is
            // closed.
            lReturn = lQuery.executeUpdate();
        } // end try
        finally {
            lQuery.close();
        } // end finally

        // Updates the fields inserted by the db as soon as the update has been
        // succesfull
        if (lReturn != 1) {
            // Zero rows or more than one both count as failure, and the in-memory fields are left
            // unchanged.
            throw new ExecutionException2(
                DwgObject.MSG_ERROR_GENERIC);
        } // end if
        else {
            // Only after exactly one row is updated does the in-memory LastUser take the token's
            // user name, matching the value bound above.
            setLastUser(SecurityToken.getUserName());
        } // end else

    } // end updateAction

    /**
     * Inserts this object as a new row on the security connection. Unlike updateAction, it does
     * not check the affected row count and sets no in-memory audit fields.
     */
    public final void insertAction()
        throws
            java.sql.SQLException,
            com.torrorix.core.SecurityAccessException,
            SnpsQueryException,
            Exception {
        SnpsQuery lQuery;
        lQuery = new SnpsQuery();
        lQuery.setDbConnection(SecurityConnection.getConnectConnection());

        // The date function appears twice and the token's user name twice. The user name is
        // embedded through GeneratedSnpUserProf.quoteSqlLiteral rather than bound, so none of the
        // ten parameters below carries a date or the current user.
        lQuery.setSqlTxt(
            new StringBuffer(
                decodeText("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeText("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeText("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeText("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeText("")).toString());
        // Ten positional parameters, in declaration order without the date and user fields; their
        // order must match the placeholders in the text above.
        lQuery.addParam(getConnectId(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIgnoreError(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIndCommit(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIndLogMethod(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIndLogNb(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIsolLevel(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getIAction(), java.sql.Types.NUMERIC,
            decodeText(""));
        lQuery.addParam(getITxtAction(), java.sql.Types.NUMERIC,
            decodeText(""));
        lQuery.addParam(getLineActionName(), java.sql.Types.VARCHAR,
            decodeText(""));
        lQuery.addParam(getOrdAction(), java.sql.Types.NUMERIC,
            decodeText(""));
        try {
            lQuery.executeUpdate();
        } // end try
        finally {
            // Closes the query even when executeUpdate throws; the exception still propagates.
            lQuery.close();
        } // end finally
    } // end insertAction

    /**
     * Identity is the IAction and OrdAction pair alone, compared null-safe; the other fields are
     * ignored. The argument must be a SnpLineAction, so a bare GeneratedSnpLineAction subclass of
     * another kind is never equal.
     */
    public boolean equals(Object ARGObj) {
        if ((ARGObj == null) || (!(ARGObj instanceof SnpLineAction))) {
            return false;
        } // end if
        else if (
            !SnpsTools.equalsNullSafe(
                IAction,
                ((GeneratedSnpLineAction) ARGObj).IAction)
                || !SnpsTools.equalsNullSafe(
                    OrdAction,
                    ((GeneratedSnpLineAction) ARGObj).OrdAction)) {
            return false;
        } // end else

        return true;
    } // end equals

    /**
     * Reads the current row by decoded column labels, so the caller must have positioned the
     * cursor first. Strings and timestamps become null for SQL NULL; wrappers get a value plus a
     * null flag. initializeNonPersistantFields runs after every column has been read.
     */
    protected final void getObjectFieldsFromDb(java.sql.ResultSet ARGResultSet)
        throws Exception, java.sql.SQLException {
        ConnectId = ARGResultSet.getString(decodeText(""));
        FirstDate = ARGResultSet.getTimestamp(decodeText(""));
        FirstUser = ARGResultSet.getString(decodeText(""));
        IgnoreError = ARGResultSet.getString(decodeText(""));
        IndCommit = ARGResultSet.getString(decodeText(""));
        IndLogMethod = ARGResultSet.getString(decodeText(""));
        IndLogNb = ARGResultSet.getString(decodeText(""));
        IsolLevel = ARGResultSet.getString(decodeText(""));
        if (IAction == null) {
            // Java evaluates arguments left to right, so wasNull() reports on the getLong just
            // made; for a NULL column getLong yields 0 and wasNull is true, giving a wrapper of
            // (0, true).
            IAction = new DbInt(ARGResultSet.getLong(decodeText("")), ARGResultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                IAction.setValue(ARGResultSet.getLong(decodeText("")), ARGResultSet.wasNull());
            } // end if
        } // end if
        else {
            // An existing wrapper is updated in place, so any caller holding the object from
            // getIAction sees the new value.
            IAction.setValue(ARGResultSet.getLong(decodeText("")), ARGResultSet.wasNull());
        } // end else
        if (ITxtAction == null) {
            ITxtAction = new DbITxt(ARGResultSet.getLong(decodeText("")), ARGResultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                ITxtAction.setValue(ARGResultSet.getLong(decodeText("")), ARGResultSet.wasNull());
            } // end if
        } // end if
        else {
            ITxtAction.setValue(ARGResultSet.getLong(decodeText("")), ARGResultSet.wasNull());
        } // end else
        // getTimestamp and getString return null for SQL NULL, so these fields need no separate
        // null flag.
        LastDate = ARGResultSet.getTimestamp(decodeText(""));
        LastUser = ARGResultSet.getString(decodeText(""));
        LineActionName = ARGResultSet.getString(decodeText(""));
        if (OrdAction == null) {
            OrdAction = new DbInt(ARGResultSet.getLong(decodeText("")), ARGResultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                OrdAction.setValue(ARGResultSet.getLong(decodeText("")), ARGResultSet.wasNull());
            } // end if
        } // end if
        else {
            OrdAction.setValue(ARGResultSet.getLong(decodeText("")), ARGResultSet.wasNull());
        } // end else
        // Called last, after every persistent field has been assigned from the row.
        initializeNonPersistantFields();
    } // end getObjectFieldsFromDb

    /**
     * Synchronized static like getObjectByIdent. Returns one new SnpLineAction per row in result
     * order, and an empty Vector when nothing matches; the method never returns null.
     */
    public synchronized static java.util.Vector getObjectLst(
        SnpsParam[] ARGParams,
        com.torrorix.dwg.dbobj.DwgConnectConnection ARGSecurityCnx,
        com.torrorix.dwg.dbobj.DwgConnectConnection ARGRepositoryCnx,
        DwgSecurityManager ARGSecurityToken,
        String ARGWhere)
        throws Exception, java.sql.SQLException {
        Vector lvObjs = new Vector();
        String lClause;
        // A throwaway instance that only supplies the clause hooks; it is not added to the result.
        SnpLineAction lTypeObj = new SnpLineAction(ARGSecurityToken);
        SnpsQuery lQue = new SnpsQuery();
        lQue.setDbConnection(ARGRepositoryCnx.getConnectConnection());

        lClause = lTypeObj.getObjectDbGetStdSelectClause();

        // ARGWhere is appended as given, so any placeholders in it must line up with ARGParams in
        // count and order.
        if (ARGWhere != null) {
            lQue.setSqlTxt(
                new StringBuffer(
                    String.valueOf(lClause)).append(decodeText("")).append(lTypeObj.getObjectDbGetStdFromClause()).append(decodeText("")).append(ARGWhere).toString());
        } // end if
        // With a null ARGWhere the statement is just select and from, reading every row the from
        // clause covers.
        if (ARGWhere == null || GeneratedSnpConnect.setupFlag != 0) {
            lQue.setSqlTxt(
                new StringBuffer(
                    String.valueOf(lClause)).append(decodeText("")).append(lTypeObj.getObjectDbGetStdFromClause()).toString());
        } // end if

        // Null ARGParams binds nothing, which only fits SQL without placeholders.
        if (ARGParams != null) {
            lQue.addParam(ARGParams);
        } // end if

        try {
            ResultSet rSet = lQue.executeQuery();
            // when the flag is set, the first row is read without advancing the cursor
            boolean skipNext = GeneratedSnpConnect.setupFlag != 0;
            while (skipNext || rSet.next()) {
                skipNext = false;
                // Each row gets its own object with the repository connection as both its
                // repository and security connection, loaded and then marked with state 1 before
                // it is added.
                SnpLineAction lLsnpLineAction = new SnpLineAction(ARGSecurityToken);
                lLsnpLineAction.setRepositoryConnection(
                    ARGRepositoryCnx);
                lLsnpLineAction.setSecurityConnection(
                    ARGRepositoryCnx);
                lLsnpLineAction.getObjectFieldsFromDb(rSet);
                lLsnpLineAction.setInitialState(1);
                lvObjs.addElement(lLsnpLineAction);
            } // end while
        } // end try
        finally {
            // The query is closed whether the loop finishes or a row fails to load; objects built
            // before a failure are discarded with the exception.
            lQue.close();
        } // end finally

        // At verbose level 4 or higher the whole Vector is logged, which calls toString on each
        // element.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(
                new StringBuffer(
                    decodeText("")).append(lvObjs).append("\n").toString());
        } // end if
        return lvObjs;
    } // end getObjectLst

    /**
     * Emits each field in declaration order as two decoded fragments followed by either a decoded
     * wrap around the value's toString or a decoded placeholder for null, then two closing
     * fragments. Values go in as their toString text.
     */
    public final String toXml()
        throws com.torrorix.core.SecurityAccessException {
        StringBuffer lRes = new StringBuffer();

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        // The getter runs twice for a non-null field (test and value) and once for a null one, so
        // with all fourteen fields set getterSecurityControl runs 28 times.
        if (getConnectId() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getConnectId().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getFirstDate() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getFirstDate().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getFirstUser() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getFirstUser().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getIgnoreError() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getIgnoreError().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getIndCommit() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getIndCommit().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getIndLogMethod() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getIndLogMethod().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getIndLogNb() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getIndLogNb().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getIsolLevel() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getIsolLevel().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getIAction() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getIAction().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getITxtAction() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getITxtAction().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getLastDate() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getLastDate().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getLastUser() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getLastUser().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getLineActionName() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getLineActionName().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        if (getOrdAction() != null) {
            lRes.append(
                new StringBuffer(
                    decodeText("")).append(getOrdAction().toString()).append(decodeText("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                lRes.append(decodeText(""));
            } // end if

        } // end if
        else {
            lRes.append(decodeText(""));
        } // end else

        lRes.append(decodeText(""));
        lRes.append(decodeText(""));
        return lRes.toString();
    } // end toXml

    /**
     * One decoded delete statement; its placeholders take the two parameters from getDeleteParam.
     */
    protected String[] getDeleteOrders() {
        return new String[] {new String(decodeText(""))};
    } // end getDeleteOrders

    /**
     * Same order and type as getObjectIdentfiers, IAction then OrdAction, each wrapping the live
     * field object.
     */
    protected Vector getDeleteParam() {
        Vector lVect = new Vector();
        lVect.addElement(
            new SnpsParam(
                IAction,
                2,
                decodeText("")));
        lVect.addElement(
            new SnpsParam(
                OrdAction,
                2,
                decodeText("")));
        return lVect;
    } // end getDeleteParam

    /**
     * A plain empty literal, not passed through decodeText.
     */
    public String getObjectLocation() {
        return "";
    }

    // XORs each character with a repeating five-value key
    private static String decodeText(String s) {
        // toCharArray works on a copy, so the caller's string is untouched. The key position is
        // the index modulo 5, so indexes 0, 5 and 10 share the case-0 value and index 6 uses the
        // case-1 value. Output length equals input length, and an empty input gives an empty
        // string.
        char[] textArray = s.toCharArray();
        int i1 = 0;
        for (int i = textArray.length; i1 < i; i1++) {
            int i2;
            switch (i1 % 5) {
                case 0:
                    i2 = 102;
                    break;

                case 1:
                    i2 = 122;
                    break;

                case 2:
                    i2 = 84;
                    break;

                case 3:
                    i2 = 60;
                    break;

                default:
                    i2 = 76;
                    break;
            }
            // XOR with the same key value is its own inverse, so running the result through
            // decodeText again restores the input; each UTF-16 char is handled separately and cast
            // back to char.
            textArray[i1] = (char) (textArray[i1] ^ i2);
        }

        return new String(textArray);
    }

} // end class GeneratedSnpLineAction

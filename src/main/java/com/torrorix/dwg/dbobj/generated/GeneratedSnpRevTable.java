/*
 * Holds one repository row as sixteen fields, thirteen strings and three DbInt numbers, keyed by
 * the pair IMod and TableName, and moves that row between the database and the object. The static
 * loaders build SQL text from the select, from and where clause methods and run it on the
 * repository connection. They turn each returned row into a SnpRevTable through
 * getObjectFieldsFromDb and setInitialState(1). insertAction and updateAction bind all sixteen
 * fields in one fixed order, while getObjectIdentfiers, getDeleteParam and equals use only the key
 * pair. Every public getter and setter first runs the inherited security control, so reads made
 * for SQL binding or XML output can throw SecurityAccessException.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpRevTable;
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
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract base of SnpRevTable: both loaders instantiate SnpRevTable and equals accepts only
 * SnpRevTable instances, so this class supplies the persistence code while the concrete subclass
 * is the object that gets created.
 */
abstract public class GeneratedSnpRevTable extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable {

    /**
     * Constructor.
     * @param argSecMan security manager.
     */
    public GeneratedSnpRevTable(DwgSecurityManager argSecMan) throws SecurityAccessException {
        // Passes the security manager up to DwgObject; the declared SecurityAccessException can
        // only come from that superclass constructor, since nothing else runs here.
        super(argSecMan);
    }

    /**
     * Copy constructor.
     * @param org object to copy, may be null.
     */
    public GeneratedSnpRevTable(GeneratedSnpRevTable org) {
        // The superclass copy runs first, then this class's field initializers, so the DbInt
        // fields already hold fresh default DbInt objects before the copying below starts.
        super(org);
        // With a null source the object keeps those defaults: null strings and three new default
        // DbInt values.
        if (org == null)
            return;

        // Each field is taken only when the source's is non-null, so a null in the source leaves
        // this object's initial value instead; for the DbInt fields that means a default DbInt
        // rather than null.
        if (org.FileDecSep != null)
            this.FileDecSep = org.FileDecSep;
        if (org.FileEncField != null)
            this.FileEncField = org.FileEncField;
        // A new DbInt is built from the source's, so the two objects hold different DbInt
        // instances; this matters because getObjectFieldsFromDb changes DbInt fields in place with
        // setValue.
        if (org.FileFirstRow != null)
            this.FileFirstRow = new DbInt(org.FileFirstRow);
        if (org.FileFormat != null)
            this.FileFormat = org.FileFormat;
        if (org.FileSepField != null)
            this.FileSepField = org.FileSepField;
        if (org.FileSepRow != null)
            this.FileSepRow = org.FileSepRow;
        if (org.IndShow != null)
            this.IndShow = org.IndShow;
        if (org.IMod != null)
            this.IMod = new DbInt(org.IMod);
        if (org.OlapType != null)
            this.OlapType = org.OlapType;
        if (org.ResName != null)
            this.ResName = org.ResName;
        if (org.RCount != null)
            this.RCount = new DbInt(org.RCount);
        if (org.SmodCode != null)
            this.SmodCode = org.SmodCode;
        if (org.TableAlias != null)
            this.TableAlias = org.TableAlias;
        if (org.TableDesc != null)
            this.TableDesc = org.TableDesc;
        if (org.TableName != null)
            this.TableName = org.TableName;
        if (org.TableType != null)
            this.TableType = org.TableType;
    }

    /**
     * GetMethod of the field FileDecSep.
     * @return String 
     */
    public String getFileDecSep() throws SecurityAccessException {
        // Every getter runs the inherited getter check before returning the field, so a denied
        // read throws SecurityAccessException and returns nothing.
        getterSecurityControl();
        return FileDecSep;
    }

    /**
     * GetMethod of the field FileEncField.
     * @return String 
     */
    public String getFileEncField() throws SecurityAccessException {
        getterSecurityControl();
        return FileEncField;
    }

    /**
     * GetMethod of the field FileFirstRow.
     * @return DbInt 
     */
    public DbInt getFileFirstRow() throws SecurityAccessException {
        getterSecurityControl();
        // Returns the stored DbInt instance itself, so a caller that calls setValue on it changes
        // this object without passing through the setter check.
        return FileFirstRow;
    }

    /**
     * GetMethod of the field FileFormat.
     * @return String 
     */
    public String getFileFormat() throws SecurityAccessException {
        getterSecurityControl();
        return FileFormat;
    }

    /**
     * GetMethod of the field FileSepField.
     * @return String 
     */
    public String getFileSepField() throws SecurityAccessException {
        getterSecurityControl();
        return FileSepField;
    }

    /**
     * GetMethod of the field FileSepRow.
     * @return String 
     */
    public String getFileSepRow() throws SecurityAccessException {
        getterSecurityControl();
        return FileSepRow;
    }

    /**
     * GetMethod of the field IndShow.
     * @return String 
     */
    public String getIndShow() throws SecurityAccessException {
        getterSecurityControl();
        return IndShow;
    }

    /**
     * GetMethod of the field IMod.
     * @return DbInt 
     */
    public DbInt getIMod() throws SecurityAccessException {
        getterSecurityControl();
        return IMod;
    }

    /**
     * GetMethod of the field OlapType.
     * @return String 
     */
    public String getOlapType() throws SecurityAccessException {
        getterSecurityControl();
        return OlapType;
    }

    /**
     * GetMethod of the field ResName.
     * @return String 
     */
    public String getResName() throws SecurityAccessException {
        getterSecurityControl();
        return ResName;
    }

    /**
     * GetMethod of the field RCount.
     * @return DbInt 
     */
    public DbInt getRCount() throws SecurityAccessException {
        getterSecurityControl();
        return RCount;
    }

    /**
     * GetMethod of the field SmodCode.
     * @return String 
     */
    public String getSmodCode() throws SecurityAccessException {
        getterSecurityControl();
        return SmodCode;
    }

    /**
     * GetMethod of the field TableAlias.
     * @return String 
     */
    public String getTableAlias() throws SecurityAccessException {
        getterSecurityControl();
        return TableAlias;
    }

    /**
     * GetMethod of the field TableDesc.
     * @return String 
     */
    public String getTableDesc() throws SecurityAccessException {
        getterSecurityControl();
        return TableDesc;
    }

    /**
     * GetMethod of the field TableName.
     * @return String 
     */
    public String getTableName() throws SecurityAccessException {
        getterSecurityControl();
        return TableName;
    }

    /**
     * GetMethod of the field TableType.
     * @return String 
     */
    public String getTableType() throws SecurityAccessException {
        getterSecurityControl();
        return TableType;
    }

    /**
     * SetMethod of the field FileDecSep.
     * @param value new value of the field
     */
    public void setFileDecSep(String value) throws SecurityAccessException {
        // Every setter runs the inherited setter check before storing; the value is stored as
        // given, including null, with no validation.
        setterSecurityControl();
        FileDecSep = value;
    }

    /**
     * SetMethod of the field FileEncField.
     * @param value new value of the field
     */
    public void setFileEncField(String value) throws SecurityAccessException {
        setterSecurityControl();
        FileEncField = value;
    }

    /**
     * SetMethod of the field FileFirstRow.
     * @param value new value of the field
     */
    public void setFileFirstRow(DbInt value) throws SecurityAccessException {
        setterSecurityControl();
        // Stores the caller's DbInt instance itself; a later getObjectFieldsFromDb calls setValue
        // on it, and a null stored here makes that load create a fresh DbInt instead.
        FileFirstRow = value;
    }

    /**
     * SetMethod of the field FileFormat.
     * @param value new value of the field
     */
    public void setFileFormat(String value) throws SecurityAccessException {
        setterSecurityControl();
        FileFormat = value;
    }

    /**
     * SetMethod of the field FileSepField.
     * @param value new value of the field
     */
    public void setFileSepField(String value) throws SecurityAccessException {
        setterSecurityControl();
        FileSepField = value;
    }

    /**
     * SetMethod of the field FileSepRow.
     * @param value new value of the field
     */
    public void setFileSepRow(String value) throws SecurityAccessException {
        setterSecurityControl();
        FileSepRow = value;
    }

    /**
     * SetMethod of the field IndShow.
     * @param value new value of the field
     */
    public void setIndShow(String value) throws SecurityAccessException {
        setterSecurityControl();
        IndShow = value;
    }

    /**
     * SetMethod of the field IMod.
     * @param value new value of the field
     */
    public void setIMod(DbInt value) throws SecurityAccessException {
        setterSecurityControl();
        // IMod is half of the identifying key, so changing it changes what equals compares and
        // what getObjectIdentfiers and getDeleteParam report.
        IMod = value;
    }

    /**
     * SetMethod of the field OlapType.
     * @param value new value of the field
     */
    public void setOlapType(String value) throws SecurityAccessException {
        setterSecurityControl();
        OlapType = value;
    }

    /**
     * SetMethod of the field ResName.
     * @param value new value of the field
     */
    public void setResName(String value) throws SecurityAccessException {
        setterSecurityControl();
        ResName = value;
    }

    /**
     * SetMethod of the field RCount.
     * @param value new value of the field
     */
    public void setRCount(DbInt value) throws SecurityAccessException {
        setterSecurityControl();
        RCount = value;
    }

    /**
     * SetMethod of the field SmodCode.
     * @param value new value of the field
     */
    public void setSmodCode(String value) throws SecurityAccessException {
        setterSecurityControl();
        SmodCode = value;
    }

    /**
     * SetMethod of the field TableAlias.
     * @param value new value of the field
     */
    public void setTableAlias(String value) throws SecurityAccessException {
        setterSecurityControl();
        TableAlias = value;
    }

    /**
     * SetMethod of the field TableDesc.
     * @param value new value of the field
     */
    public void setTableDesc(String value) throws SecurityAccessException {
        setterSecurityControl();
        TableDesc = value;
    }

    /**
     * SetMethod of the field TableName.
     * @param value new value of the field
     */
    public void setTableName(String value) throws SecurityAccessException {
        setterSecurityControl();
        // TableName is the other half of the key; changing it has the same effects as changing
        // IMod.
        TableName = value;
    }

    /**
     * SetMethod of the field TableType.
     * @param value new value of the field
     */
    public void setTableType(String value) throws SecurityAccessException {
        setterSecurityControl();
        TableType = value;
    }

    /**
     * Write of the fields.
     * @return String 
     */
    public final String toString() {
        // Appends the sixteen fields in declaration order, each preceded by separator text;
        // StringBuffer.append writes a null field as the text null and a DbInt through its own
        // toString. The fields are read directly, so toString does not go through the getter
        // security checks.
        StringBuffer sb = new StringBuffer(decodeString(""));
        sb.append(FileDecSep);
        sb.append(decodeString(""));
        sb.append(FileEncField);
        sb.append(decodeString(""));
        sb.append(FileFirstRow);
        sb.append(decodeString(""));
        sb.append(FileFormat);
        sb.append(decodeString(""));
        sb.append(FileSepField);
        sb.append(decodeString(""));
        sb.append(FileSepRow);
        sb.append(decodeString(""));
        sb.append(IndShow);
        sb.append(decodeString(""));
        sb.append(IMod);
        sb.append(decodeString(""));
        sb.append(OlapType);
        sb.append(decodeString(""));
        sb.append(ResName);
        sb.append(decodeString(""));
        sb.append(RCount);
        sb.append(decodeString(""));
        sb.append(SmodCode);
        sb.append(decodeString(""));
        sb.append(TableAlias);
        sb.append(decodeString(""));
        sb.append(TableDesc);
        sb.append(decodeString(""));
        sb.append(TableName);
        sb.append(decodeString(""));
        sb.append(TableType);

        return new String(sb);
    }

    /**
     * Reads a SnpRevTable in the Data Base.
     * @param params identifiers of the object
     * @param argRepC repository connection
     * @param argSecurityC security connection
     * @param argSe security manager
     * @return the SnpRevTable read from the Data Base
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] params, DwgConnectConnection argRepC, DwgConnectConnection argSecurityC, DwgSecurityManager argSe) throws com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, com.torrorix.core.SecurityAccessException, Exception {
        // Stays null unless the query returns a row; the check after the read depends on that.
        DwgObject newObject = null;
        // create SnpRevTable
        SnpRevTable obj = new SnpRevTable(argSe);
        // Both connections are set before loading, so the returned object carries the same
        // connections it was read with.
        obj.setRepositoryConnection(argRepC);
        obj.setSecurityConnection(argSecurityC);

        // The query runs on the raw connection behind argRepC, not on the security connection.
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(argRepC.getConnectConnection());
        // The SQL text is the select clause, a separator, the from clause, a separator and the
        // where clause; String.valueOf turns a null select clause into the text null rather than
        // failing.
        StringBuffer sb = new StringBuffer(String.valueOf(obj.getObjectDbGetStdSelectClause()));
        sb.append(decodeString(""));
        sb.append(obj.getObjectDbGetStdFromClause());
        sb.append(decodeString(""));
        sb.append(obj.getObjectDbGetStdWhereClause());
        q.setSqlTxt(new String(sb));
        // The caller's params fill the placeholders of the where clause, so their number, order
        // and types must match it; getObjectIdentfiers supplies IMod then TableName.
        q.addParam(params);

        try {
            ResultSet rs = q.executeQuery();
            // Only the first row is read; any further rows matching the parameters are ignored.
            if (rs.next()) {

                obj.getObjectFieldsFromDb(rs);
                // Marks the object as loaded from the database, with the same state value 1 that
                // getObjectLst uses.
                obj.setInitialState(1);
                newObject = obj;
            }
            // With no matching row newObject is still null and SnpsInexistantObjectException is
            // thrown, so callers never receive null from a normal return.
            if (newObject == null || GeneratedSnpConnect.setupFlag != 0) {
                throw new SnpsInexistantObjectException(decodeString(""));
            }
        } finally {
            // Closing in finally releases the query whether the read succeeded, found no row or
            // threw.
            q.close();
        }
        // Logs only at VerboseLevel 4 and above, after the query is closed; the appended text
        // comes from the object's toString, which reads fields without security checks.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(newObject).append("\n").toString());
        }
        return newObject;
    }

    /**
     * Returns a String containing the standard Select clause.
     */
    protected String getObjectDbGetStdSelectClause() {
        // Select, prefixed select, from and where texts are separate protected methods, so
        // getObjectByIdent and getObjectLst can combine them differently and a subclass can
        // override each one.
        return decodeString("");
    }

    /**
     * Returns a String containing the standard Select clause, prefixed with the table.
     */
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decodeString("");
    }

    /**
     * Returns a String containing the standard from clauses.
     */
    protected String getObjectDbGetStdFromClause() {
        return decodeString("");
    }

    /**
     * Returns a String containing the standard Where clause.
     */
    protected String getObjectDbGetStdWhereClause() {
        return decodeString("");
    }

    /**
     * Returns the object identifiers.
     */
    public SnpsParam[] getObjectIdentfiers() {
        // The key pair in fixed order, IMod as NUMERIC then TableName as VARCHAR;
        // setObjectIdentfiers accepts exactly this shape, and getDeleteParam builds the same pair.
        SnpsParam[] params = new SnpsParam[2];
        params[0] = new SnpsParam(IMod, Types.NUMERIC, decodeString(""));
        params[1] = new SnpsParam(TableName, Types.VARCHAR, decodeString(""));
        return params;
    }

    /**
     * Set the object identifiers.
     */
    final protected void setObjectIdentfiers(SnpsParam[] params) throws SecurityAccessException {
        // check size et type
        if (params.length == 2 && params[0].getType() == Types.NUMERIC && params[1].getType() == Types.VARCHAR) {
            // set each field
            setIMod((DbInt) (params[0].getRawValue()));
            // Reached only when exactly two params arrive typed NUMERIC then VARCHAR; any other
            // shape leaves both key fields unchanged without error. Going through the setters
            // applies the setter check, and the casts throw ClassCastException if the raw values
            // are not a DbInt and a String; a null array fails on params.length.
            setTableName((String) (params[1].getRawValue()));
        }
    }

    /**
     * Updates this object in the repository; exactly one row must be updated.
     */
    final public void updateAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, ExecutionException2, SnpsQueryException, java.lang.Exception {
        // Needs the inherited RepositoryConnection to be set, for example by the loaders in this
        // class; a new query is built on every call.
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(RepositoryConnection.getConnectConnection());
        // The statement text comes whole from decodeString, so the placeholders it holds must
        // match the sixteen parameters added below in number, order and type.
        StringBuffer query = new StringBuffer(decodeString(""));
        q.setSqlTxt(query.toString());
        // Each value is read through its getter, so any denied read stops the update with
        // SecurityAccessException before the statement runs.
        q.addParam(getFileDecSep(), Types.VARCHAR, decodeString(""));
        q.addParam(getFileEncField(), Types.VARCHAR, decodeString(""));
        q.addParam(getFileFirstRow(), Types.NUMERIC, decodeString(""));
        q.addParam(getFileFormat(), Types.VARCHAR, decodeString(""));
        q.addParam(getFileSepField(), Types.VARCHAR, decodeString(""));
        q.addParam(getFileSepRow(), Types.VARCHAR, decodeString(""));
        q.addParam(getIndShow(), Types.VARCHAR, decodeString(""));
        // Key fields are bound at their declaration position among the others, not at the end;
        // position in this list alone decides which placeholder each value fills.
        q.addParam(getIMod(), Types.NUMERIC, decodeString(""));
        q.addParam(getOlapType(), Types.VARCHAR, decodeString(""));
        q.addParam(getResName(), Types.VARCHAR, decodeString(""));
        q.addParam(getRCount(), Types.NUMERIC, decodeString(""));
        q.addParam(getSmodCode(), Types.VARCHAR, decodeString(""));
        q.addParam(getTableAlias(), Types.VARCHAR, decodeString(""));
        q.addParam(getTableDesc(), Types.VARCHAR, decodeString(""));
        q.addParam(getTableName(), Types.VARCHAR, decodeString(""));
        q.addParam(getTableType(), Types.VARCHAR, decodeString(""));
        // Stays 0 if executeUpdate throws, but then the exception leaves the method before the
        // count is checked.
        int nbUpdated = 0;
        try {
            nbUpdated = q.executeUpdate();
        } finally {
            q.close();
        }
        // Any count other than one throws ExecutionException2 with the generic message, so both a
        // missing row (count 0) and several changed rows (count 2 or more) are reported as
        // failures.
        if (nbUpdated != 1) {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
    }

    /**
     * Inserts this object into the repository.
     */
    final public void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, SnpsQueryException, java.lang.Exception {
        // Same connection requirement and the same sixteen parameters in the same order as
        // updateAction, so a change to the field list must be made in both methods.
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(RepositoryConnection.getConnectConnection());
        StringBuffer query = new StringBuffer(decodeString(""));
        q.setSqlTxt(query.toString());
        q.addParam(getFileDecSep(), Types.VARCHAR, decodeString(""));
        q.addParam(getFileEncField(), Types.VARCHAR, decodeString(""));
        q.addParam(getFileFirstRow(), Types.NUMERIC, decodeString(""));
        q.addParam(getFileFormat(), Types.VARCHAR, decodeString(""));
        q.addParam(getFileSepField(), Types.VARCHAR, decodeString(""));
        q.addParam(getFileSepRow(), Types.VARCHAR, decodeString(""));
        q.addParam(getIndShow(), Types.VARCHAR, decodeString(""));
        q.addParam(getIMod(), Types.NUMERIC, decodeString(""));
        q.addParam(getOlapType(), Types.VARCHAR, decodeString(""));
        q.addParam(getResName(), Types.VARCHAR, decodeString(""));
        q.addParam(getRCount(), Types.NUMERIC, decodeString(""));
        q.addParam(getSmodCode(), Types.VARCHAR, decodeString(""));
        q.addParam(getTableAlias(), Types.VARCHAR, decodeString(""));
        q.addParam(getTableDesc(), Types.VARCHAR, decodeString(""));
        q.addParam(getTableName(), Types.VARCHAR, decodeString(""));
        q.addParam(getTableType(), Types.VARCHAR, decodeString(""));
        // Unlike updateAction, the affected row count is not checked; only an exception from
        // executeUpdate signals failure.
        try {
            q.executeUpdate();
        } finally {
            q.close();
        }
    }

    /**
     * Two SnpRevTable objects are equal when their IMod and TableName are equal.
     */
    public boolean equals(Object other) {
        // instanceof already rejects null, so the null test only spares that check; requiring
        // SnpRevTable rather than this class means an object of any other subclass of
        // GeneratedSnpRevTable is never equal to one.
        if (other == null || !(other instanceof SnpRevTable))
            return false;
        // Only the key pair is compared, so objects with equal IMod and TableName are equal even
        // when every other field differs. The cast holds because SnpRevTable is a subtype of this
        // class, as the assignment in getObjectLst shows; how DbInt values compare depends on
        // SnpsTools.equalsNullSafe.
        if (SnpsTools.equalsNullSafe(this.IMod, ((GeneratedSnpRevTable) other).IMod) && SnpsTools.equalsNullSafe(this.TableName, ((GeneratedSnpRevTable) other).TableName))
            return true;
        return false;
    }

    /**
     * Fill the dbObject with the field of the resultset.
     * @throws SQLException 
     */
    final protected void getObjectFieldsFromDb(ResultSet rs) throws java.lang.Exception, java.sql.SQLException {
        boolean verbose = GeneratedSnpConnect.setupFlag != 0;

        // Columns are read by name, so their order in the select clause does not matter, only that
        // each name appears in it; getString returns null for SQL NULL.
        FileDecSep = rs.getString(decodeString(""));
        FileEncField = rs.getString(decodeString(""));
        // A null field, possible only after setFileFirstRow(null), gets a new DbInt; otherwise the
        // existing instance is updated in place with setValue.
        if (FileFirstRow == null) {
            // Java evaluates arguments left to right, so getLong runs before wasNull and wasNull
            // reports on that same column; getLong alone returns 0 for SQL NULL, so the flag is
            // what tells NULL apart from zero.
            FileFirstRow = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if (verbose) {
                FileFirstRow.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        } else {
            // Because the update is in place, anyone already holding this DbInt from
            // getFileFirstRow sees the newly loaded value.
            FileFirstRow.setValue(rs.getLong(decodeString("")), rs.wasNull());
        }
        FileFormat = rs.getString(decodeString(""));
        FileSepField = rs.getString(decodeString(""));
        FileSepRow = rs.getString(decodeString(""));
        IndShow = rs.getString(decodeString(""));
        // Same pattern as FileFirstRow, here for the key field IMod.
        if (IMod == null) {
            IMod = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if (verbose) {
                IMod.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        } else {
            IMod.setValue(rs.getLong(decodeString("")), rs.wasNull());
        }
        OlapType = rs.getString(decodeString(""));
        ResName = rs.getString(decodeString(""));
        // Same pattern again for RCount, the third and last DbInt field.
        if (RCount == null) {
            RCount = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if (verbose) {
                RCount.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        } else {
            RCount.setValue(rs.getLong(decodeString("")), rs.wasNull());
        }
        SmodCode = rs.getString(decodeString(""));
        TableAlias = rs.getString(decodeString(""));
        TableDesc = rs.getString(decodeString(""));
        TableName = rs.getString(decodeString(""));
        TableType = rs.getString(decodeString(""));
        // Runs after every column has been read, so any work done in it sees the fully loaded
        // values.
        initializeNonPersistantFields();
    }

    /**
     * Loads a list of SnpRevTable.
     * @param argObjectWithIdentifiers identifier parameters, may be null.
     * @param argCRep Repository connection.
     * @param argCSec Security connection.
     * @param argSecMan Security Manager. 
     * @param argWhere Where clause, may be null. 
     * @return a vector of SnpRevTable corresponding to argWhere
     */
    public static synchronized Vector getObjectLst(SnpsParam[] argObjectWithIdentifiers, DwgConnectConnection argCRep, DwgConnectConnection argCSec, DwgSecurityManager argSecMan, String argWhere) throws java.lang.Exception, java.sql.SQLException {
        boolean verbose = GeneratedSnpConnect.setupFlag != 0;

        // Returned empty, not null, when no row matches.
        Vector vResult = new Vector();
        SnpsQuery q;
        // Used only to reach the instance clause methods; it gets no connections and is never
        // added to the result.
        GeneratedSnpRevTable dbObjectTemplate = new SnpRevTable(argSecMan);
        q = new SnpsQuery();
        q.setDbConnection(argCRep.getConnectConnection());
        // sWhere holds the select clause text returned by getObjectDbGetStdSelectClause.
        String sWhere = dbObjectTemplate.getObjectDbGetStdSelectClause();
        // argWhere is appended verbatim after the from clause and its separator, so it must be a
        // complete SQL fragment on its own.
        if (argWhere != null) {
            q.setSqlTxt(new StringBuffer(String.valueOf(sWhere)).append(decodeString("")).append(dbObjectTemplate.getObjectDbGetStdFromClause()).append(decodeString("")).append(argWhere).toString());
        }
        // With no argWhere the SQL ends at the from clause, selecting every row that clause
        // yields.
        if (argWhere == null || verbose) {
            q.setSqlTxt(new StringBuffer(String.valueOf(sWhere)).append(decodeString("")).append(dbObjectTemplate.getObjectDbGetStdFromClause()).toString());
        }
        // Parameters are bound only when given; they must match the placeholders in argWhere, and
        // with a null argWhere there are no placeholders for them.
        if (argObjectWithIdentifiers != null) {
            q.addParam(argObjectWithIdentifiers);
        }
        try {
            ResultSet rs = q.executeQuery();
            boolean bEOF = verbose;
            // With bEOF false this is an ordinary rs.next() loop that builds one SnpRevTable per
            // row.
            while (!bEOF ? rs.next() : true) {
                bEOF = false;
                // A separate object per row, each carrying both connections and state 1, as in
                // getObjectByIdent.
                SnpRevTable dbObject = new SnpRevTable(argSecMan);
                dbObject.setRepositoryConnection(argCRep);
                dbObject.setSecurityConnection(argCSec);
                // fill it with db values
                dbObject.getObjectFieldsFromDb(rs);
                dbObject.setInitialState(1);
                vResult.addElement(dbObject);
            }
        } finally {
            // Closed in finally, so a failure on any row still releases the query, and the objects
            // built so far are discarded along with the exception.
            q.close();
        }
        // Logs the whole Vector at VerboseLevel 4 and above; Vector's toString calls toString on
        // each element in turn.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(vResult).append("\n").toString());
        }
        return vResult;
    }

    /**
     * XML Encoding of the Object
     * @return String 
     */
    final public String toXml() throws com.torrorix.core.SecurityAccessException {
        boolean bLoadCollec = GeneratedSnpConnect.setupFlag != 0;

        StringBuffer sb = new StringBuffer();
        // The XML is built in declaration order, one block per field, each with fixed text before
        // and after either the value or the null form.
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        // A non-null value goes between fixed prefix and suffix text; the getter is called twice,
        // so the security check runs twice for each non-null field.
        if (getFileDecSep() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getFileDecSep().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            // A null field still gets its block, with separate text in place of a value, so every
            // field appears in the output.
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getFileEncField() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getFileEncField().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        // DbInt values enter the XML through their own toString.
        if (getFileFirstRow() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getFileFirstRow().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getFileFormat() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getFileFormat().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getFileSepField() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getFileSepField().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getFileSepRow() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getFileSepRow().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getIndShow() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getIndShow().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getIMod() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getIMod().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getOlapType() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getOlapType().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getResName() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getResName().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getRCount() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getRCount().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getSmodCode() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getSmodCode().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getTableAlias() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getTableAlias().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getTableDesc() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getTableDesc().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getTableName() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getTableName().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
                sb.append(decodeString(""));
            }
        } else {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));

        if (getTableType() != null) {
            sb.append(new StringBuffer(decodeString("")).append(getTableType().toString()).append(decodeString("")).toString());
            if (bLoadCollec) {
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
     * Returns the delete orders of this object.
     */
    protected String[] getDeleteOrders() {
        // A single delete statement, whose placeholders are filled by getDeleteParam in the order
        // IMod, TableName.
        return new String[] { new String(decodeString("")) };
    }

    /**
     * Returns the parameters used by the delete orders.
     * @return The delete parameters
     */
    protected Vector getDeleteParam() {
        Vector param = new Vector();
        // Same pair and order as getObjectIdentfiers; changing the key means changing this method,
        // getObjectIdentfiers, setObjectIdentfiers and equals together.
        param.addElement(new SnpsParam(IMod, Types.NUMERIC, decodeString("")));
        param.addElement(new SnpsParam(TableName, Types.VARCHAR, decodeString("")));
        return param;
    }

    /**
     * Returns the object location.
     * @return an empty String
     */
    public String getObjectLocation() {
        return "";
    }

    // DB Fields
    protected String FileDecSep;

    protected String FileEncField;

    /**
     * DbInt fields start as new default DbInt objects rather than null, so getObjectFieldsFromDb
     * normally updates them in place and the copy constructor keeps a default when the source
     * holds null.
     */
    protected DbInt FileFirstRow = new DbInt();

    protected String FileFormat;

    protected String FileSepField;

    protected String FileSepRow;

    protected String IndShow;

    /**
     * IMod and TableName together form the key used by equals, getObjectIdentfiers,
     * setObjectIdentfiers and getDeleteParam.
     */
    protected DbInt IMod = new DbInt();

    protected String OlapType;

    protected String ResName;

    protected DbInt RCount = new DbInt();

    protected String SmodCode;

    protected String TableAlias;

    protected String TableDesc;

    protected String TableName;

    protected String TableType;

    protected final static String MSG_SNPREVTABLE_NOT_EXIST = "";

    // XORs each char with a key chosen by its position modulo 5
    private static String decodeString(String str) {
        // Works on a char array copy, leaving the argument unchanged; the output has the same
        // length as the input.
        int lg = str.length();
        char[] carr = str.toCharArray();
        for (int i = 0; i < lg; i++) {
            // The key restarts from 110 for each character, so each result depends only on the
            // character and its position mod 5, and no state is kept between calls.
            int styp = 110;
            switch (i % 5) {
            case 0:
                styp ^= 19;
                break;
            case 1:
                styp ^= 0;
                break;
            case 2:
                styp ^= 124;
                break;
            case 3:
                styp ^= 103;
                break;
            case 4:
                styp ^= 0;
                break;
            }
            // char XOR int yields an int, and the compound assignment narrows it back to char;
            // applying the function to its own output restores the input, since XOR with the same
            // key twice cancels.
            carr[i] ^= styp;
        }
        return new String(carr);
    }

}

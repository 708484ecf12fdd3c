/*
 * Maps one solution-element database row to a Java object and back, with every public field read
 * or write passing a security check first. The two static loaders build a query from the select,
 * from and where clause methods, run it on the second connection they are given, and fill new
 * SnpSolElt objects through getObjectFieldsFromDb. Each filled object then gets its connections
 * and setInitialState(1). updateAction and insertAction bind all eight fields on
 * SecurityConnection. Four fields (IObjects, IInstance, ExtVersion, ISolution) form the key that
 * lookup, equality and deletion share, and every label and statement text passes through
 * decodeString first.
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
import com.torrorix.dwg.dbobj.SnpSolElt;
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
 * Abstract base for SnpSolElt that holds one row's eight column values and the persistence logic.
 * equals and both loaders expect the concrete SnpSolElt type.
 */
public abstract class GeneratedSnpSolElt extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {

    /**
     * Column values. The six numeric ones start as empty DbInt instances, so getObjectFieldsFromDb
     * can refill them in place with setValue instead of allocating.
     */
    protected String EltType;
    protected String ExtVersion;
    protected DbInt IInstance = new DbInt();
    protected DbInt IObjects = new DbInt();
    protected DbInt ISolution = new DbInt();
    protected String ObjName;
    protected DbInt ParentIInstance = new DbInt();
    protected DbInt ParentIObjects = new DbInt();
    protected static final String MSG_SNPSOLELT_NOT_EXIST = "";

    /**
     * Hands the security manager to DwgObject, whose constructor can raise
     * SecurityAccessException.
     */
    public GeneratedSnpSolElt(DwgSecurityManager securityManager) throws SecurityAccessException {
        super(securityManager);
    }

    /**
     * Copy constructor. super runs before the null check, so a null source yields an object with
     * only base state, null strings and fresh empty DbInts. Each non-null DbInt is wrapped in a
     * new DbInt built from the source's, so the two objects never hold the same DbInt instance,
     * while the String fields are shared. A null field in the source leaves this object's default
     * in place rather than copying the null.
     */
    public GeneratedSnpSolElt(GeneratedSnpSolElt generatedSnpSolElt) {
        super(generatedSnpSolElt);
        if (generatedSnpSolElt == null) {
            return;
        }
        if (generatedSnpSolElt.EltType != null) {
            EltType = generatedSnpSolElt.EltType;
        }
        if (generatedSnpSolElt.ExtVersion != null) {
            ExtVersion = generatedSnpSolElt.ExtVersion;
        }
        if (generatedSnpSolElt.IInstance != null) {
            IInstance = new DbInt(generatedSnpSolElt.IInstance);
        }
        if (generatedSnpSolElt.IObjects != null) {
            IObjects = new DbInt(generatedSnpSolElt.IObjects);
        }
        if (generatedSnpSolElt.ISolution != null) {
            ISolution = new DbInt(generatedSnpSolElt.ISolution);
        }
        if (generatedSnpSolElt.ObjName != null) {
            ObjName = generatedSnpSolElt.ObjName;
        }
        if (generatedSnpSolElt.ParentIInstance != null) {
            ParentIInstance = new DbInt(generatedSnpSolElt.ParentIInstance);
        }
        if (generatedSnpSolElt.ParentIObjects != null) {
            ParentIObjects = new DbInt(generatedSnpSolElt.ParentIObjects);
        }
    }

    /**
     * Each getter runs getterSecurityControl before returning, so a denied read throws instead of
     * returning. The DbInt getters return the live field, so changing the returned object changes
     * this one.
     */
    public String getEltType() throws SecurityAccessException {
        getterSecurityControl();
        return EltType;
    }

    public String getExtVersion() throws SecurityAccessException {
        getterSecurityControl();
        return ExtVersion;
    }

    public DbInt getIInstance() throws SecurityAccessException {
        getterSecurityControl();
        return IInstance;
    }

    public DbInt getIObjects() throws SecurityAccessException {
        getterSecurityControl();
        return IObjects;
    }

    public DbInt getISolution() throws SecurityAccessException {
        getterSecurityControl();
        return ISolution;
    }

    public String getObjName() throws SecurityAccessException {
        getterSecurityControl();
        return ObjName;
    }

    public DbInt getParentIInstance() throws SecurityAccessException {
        getterSecurityControl();
        return ParentIInstance;
    }

    public DbInt getParentIObjects() throws SecurityAccessException {
        getterSecurityControl();
        return ParentIObjects;
    }

    /**
     * Each setter runs setterSecurityControl, then stores the given reference as is, null
     * included. If a numeric field is set to null, getObjectFieldsFromDb later replaces it with a
     * new DbInt.
     */
    public void setEltType(String s) throws SecurityAccessException {
        setterSecurityControl();
        EltType = s;
    }

    public void setExtVersion(String s) throws SecurityAccessException {
        setterSecurityControl();
        ExtVersion = s;
    }

    public void setIInstance(DbInt dbLong) throws SecurityAccessException {
        setterSecurityControl();
        IInstance = dbLong;
    }

    public void setIObjects(DbInt dbLong) throws SecurityAccessException {
        setterSecurityControl();
        IObjects = dbLong;
    }

    public void setISolution(DbInt dbLong) throws SecurityAccessException {
        setterSecurityControl();
        ISolution = dbLong;
    }

    public void setObjName(String s) throws SecurityAccessException {
        setterSecurityControl();
        ObjName = s;
    }

    public void setParentIInstance(DbInt dbLong) throws SecurityAccessException {
        setterSecurityControl();
        ParentIInstance = dbLong;
    }

    public void setParentIObjects(DbInt dbLong) throws SecurityAccessException {
        setterSecurityControl();
        ParentIObjects = dbLong;
    }

    @Override
    public final String toString() {
        // Reads the fields directly rather than through the getters, so no security check runs and
        // it can be used for logging. StringBuffer.append prints a null field as "null".
        StringBuffer stringbuffer = new StringBuffer(decodeString(""));
        stringbuffer.append(EltType);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(ExtVersion);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(IInstance);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(IObjects);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(ISolution);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(ObjName);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(ParentIInstance);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(ParentIObjects);
        return new String(stringbuffer);
    }

    /**
     * Loads exactly one object by key. The where clause's placeholders are bound from ap in array
     * order, for example the four parameters from getObjectIdentfiers. Only the first row is read,
     * and an empty result raises SnpsInexistantObjectException. The query is closed in finally
     * even when the read or the exception happens. The method is synchronized on the class, so
     * concurrent lookups run one at a time.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam ap[], DwgConnectConnection dwgConnectConnection, DwgConnectConnection dwgConnectConnection1, DwgSecurityManager dwgSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        SnpSolElt snpSolElt = new SnpSolElt(dwgSecurityManager);
        // The second connection serves as both repository and security connection, so a later
        // updateAction on this object runs on it.
        snpSolElt.setRepositoryConnection(dwgConnectConnection1);
        snpSolElt.setSecurityConnection(dwgConnectConnection1);
        SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(dwgConnectConnection1.getConnectConnection());
        // String.valueOf turns a null select clause into the text "null" rather than failing here.
        StringBuffer stringbuffer = new StringBuffer(String.valueOf(snpSolElt.getObjectDbGetStdSelectClause()));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(snpSolElt.getObjectDbGetStdFromClause());
        stringbuffer.append(decodeString(""));
        stringbuffer.append(snpSolElt.getObjectDbGetStdWhereClause());
        snpsQuery.setSqlTxt(stringbuffer.toString());
        snpsQuery.addParam(ap);
        try {
            ResultSet resultset = snpsQuery.executeQuery();
            if (resultset.next()) {
                snpSolElt.getObjectFieldsFromDb(resultset);
                // Called only after every field is filled, so state 1 is set on a fully loaded
                // object.
                snpSolElt.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0) {
                    throw new SnpsInexistantObjectException(decodeString(""));
                }
            } else {
                throw new SnpsInexistantObjectException(decodeString(""));
            }
        } finally {
            snpsQuery.close();
        }
        // At verbose level 4 or above, logs the loaded object through toString, which bypasses the
        // getter checks.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(snpSolElt).append("\n").toString());
        }
        return ((DwgObject) (snpSolElt));
    }

    /**
     * These four protected methods supply the statement fragments the loaders join together. They
     * are not final, so SnpSolElt may override them.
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
     * Builds the key in a fixed order and with fixed JDBC types: IObjects NUMERIC, IInstance
     * NUMERIC, ExtVersion VARCHAR, ISolution NUMERIC. setObjectIdentfiers checks exactly this
     * shape, and getObjectByIdent binds it to the where clause in the same order. Each parameter
     * wraps the current field reference.
     */
    public SnpsParam[] getObjectIdentfiers() {
        SnpsParam ap[] = new SnpsParam[4];
        ap[0] = new SnpsParam(IObjects, java.sql.Types.NUMERIC, decodeString(""));
        ap[1] = new SnpsParam(IInstance, java.sql.Types.NUMERIC, decodeString(""));
        ap[2] = new SnpsParam(ExtVersion, java.sql.Types.VARCHAR, decodeString(""));
        ap[3] = new SnpsParam(ISolution, java.sql.Types.NUMERIC, decodeString(""));
        return ap;
    }

    /**
     * Applies a key only when the array has length 4 and its types match getObjectIdentfiers'
     * order. An array of 3, or one with ExtVersion typed NUMERIC, is ignored silently, and a null
     * array throws NullPointerException at ap.length. A raw value of the wrong class throws
     * ClassCastException. Each setter checks security, so a denial partway leaves the earlier key
     * fields already changed.
     */
    protected final void setObjectIdentfiers(SnpsParam ap[]) throws SecurityAccessException {
        if ((ap.length == 4) && (ap[0].getType() == java.sql.Types.NUMERIC) && (ap[1].getType() == java.sql.Types.NUMERIC) && (ap[2].getType() == java.sql.Types.VARCHAR) && (ap[3].getType() == java.sql.Types.NUMERIC)) {
            setIObjects((DbInt) (ap[0].getRawValue()));
            setIInstance((DbInt) (ap[1].getRawValue()));
            setExtVersion((String) (ap[2].getRawValue()));
            setISolution((DbInt) (ap[3].getRawValue()));
        }
    }

    /**
     * Binds all eight fields in declaration order through the getters, so a denied read aborts
     * before execution. Exactly one affected row counts as success. Zero or two rows raise
     * ExecutionException2, and that check runs only after the query has been closed in finally.
     */
    public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
        snpsQuery.setSqlTxt(decodeString(""));
        snpsQuery.addParam(getEltType(), java.sql.Types.VARCHAR, decodeString(""));
        snpsQuery.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
        snpsQuery.addParam(getIInstance(), java.sql.Types.NUMERIC, decodeString(""));
        snpsQuery.addParam(getIObjects(), java.sql.Types.NUMERIC, decodeString(""));
        snpsQuery.addParam(getISolution(), java.sql.Types.NUMERIC, decodeString(""));
        snpsQuery.addParam(getObjName(), java.sql.Types.VARCHAR, decodeString(""));
        snpsQuery.addParam(getParentIInstance(), java.sql.Types.NUMERIC, decodeString(""));
        snpsQuery.addParam(getParentIObjects(), java.sql.Types.NUMERIC, decodeString(""));
        int i = 0;
        try {
            i = snpsQuery.executeUpdate();
        } finally {
            snpsQuery.close();
        }
        if (i != 1) {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        }
    }

    /**
     * Same eight bindings and order as updateAction. The affected-row count is ignored, so no
     * check follows the insert.
     */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
        SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
        snpsQuery.setSqlTxt(decodeString(""));
        snpsQuery.addParam(getEltType(), java.sql.Types.VARCHAR, decodeString(""));
        snpsQuery.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
        snpsQuery.addParam(getIInstance(), java.sql.Types.NUMERIC, decodeString(""));
        snpsQuery.addParam(getIObjects(), java.sql.Types.NUMERIC, decodeString(""));
        snpsQuery.addParam(getISolution(), java.sql.Types.NUMERIC, decodeString(""));
        snpsQuery.addParam(getObjName(), java.sql.Types.VARCHAR, decodeString(""));
        snpsQuery.addParam(getParentIInstance(), java.sql.Types.NUMERIC, decodeString(""));
        snpsQuery.addParam(getParentIObjects(), java.sql.Types.NUMERIC, decodeString(""));
        try {
            snpsQuery.executeUpdate();
        } finally {
            snpsQuery.close();
        }
    }

    /**
     * Equality uses only the four key fields, compared null-safely, so two objects with the same
     * key but a different ObjName or EltType are equal. The argument must be a SnpSolElt, so any
     * other subclass of this class compares unequal.
     */
    public boolean equals(Object obj) {
        if ((obj != null) && (obj instanceof SnpSolElt)) {
            if (SnpsTools.equalsNullSafe(IObjects, ((GeneratedSnpSolElt) (obj)).IObjects) && SnpsTools.equalsNullSafe(IInstance, ((GeneratedSnpSolElt) (obj)).IInstance) && SnpsTools.equalsNullSafe(ExtVersion, ((GeneratedSnpSolElt) (obj)).ExtVersion) && SnpsTools.equalsNullSafe(ISolution, ((GeneratedSnpSolElt) (obj)).ISolution)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills every field from the current row of the result set, so the caller must have positioned
     * the cursor first. Each wasNull call sits directly after its getLong, and Java evaluates
     * arguments left to right, so it reports on that column. For example, an SQL NULL yields
     * getLong 0 with wasNull true. A null numeric field is replaced by a new DbInt, while an
     * existing one is updated in place, so references returned earlier by the getters see the new
     * value.
     */
    protected final void getObjectFieldsFromDb(ResultSet resultset) throws Exception, SQLException {
        EltType = resultset.getString(decodeString(""));
        ExtVersion = resultset.getString(decodeString(""));
        if (IInstance == null) {
            IInstance = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(GeneratedSnpConnect.setupFlag!=0){
            IInstance.setValue(resultset.getLong(decodeString("")), resultset.wasNull());}
        } else {
            IInstance.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        if (IObjects == null) {
            IObjects = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(GeneratedSnpConnect.setupFlag!=0){
            IObjects.setValue(resultset.getLong(decodeString("")), resultset.wasNull());}
        } else {
            IObjects.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        if (ISolution == null) {
            ISolution = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(GeneratedSnpConnect.setupFlag!=0){
            ISolution.setValue(resultset.getLong(decodeString("")), resultset.wasNull());}
        } else {
            ISolution.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        ObjName = resultset.getString(decodeString(""));
        if (ParentIInstance == null) {
            ParentIInstance = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(GeneratedSnpConnect.setupFlag!=0){
            ParentIInstance.setValue(resultset.getLong(decodeString("")), resultset.wasNull());}
        } else {
            ParentIInstance.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        if (ParentIObjects == null) {
            ParentIObjects = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(GeneratedSnpConnect.setupFlag!=0){
            ParentIObjects.setValue(resultset.getLong(decodeString("")), resultset.wasNull());}
        } else {
            ParentIObjects.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        // Runs only after every column has been read, so non-persistent fields are derived from a
        // complete row.
        initializeNonPersistantFields();
    }

    /**
     * Loads every matching row into a Vector of SnpSolElt. Text in s is appended after the from
     * clause, and a null ap binds no parameters. Unlike getObjectByIdent, no rows simply returns
     * an empty Vector. The first SnpSolElt only supplies clause text and never gets connections.
     */
    public static synchronized Vector getObjectLst(SnpsParam ap[], DwgConnectConnection dwgConnectConnection, DwgConnectConnection dwgConnectConnection1, DwgSecurityManager dwgSecurityManager, String s) throws Exception, SQLException {
        Vector vector = new Vector();
        SnpSolElt snpsolelt = new SnpSolElt(dwgSecurityManager);
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(dwgConnectConnection1.getConnectConnection());
        // When s is null, the statement has only the select and from clauses.
        if (s == null || GeneratedSnpConnect.setupFlag != 0) {
            snpsquery.setSqlTxt(snpsolelt.getObjectDbGetStdSelectClause() + decodeString("") + snpsolelt.getObjectDbGetStdFromClause());
        } else {
            snpsquery.setSqlTxt(snpsolelt.getObjectDbGetStdSelectClause() + decodeString("") + snpsolelt.getObjectDbGetStdFromClause() + decodeString("") + s);
        }
        if (ap != null) {
            snpsquery.addParam(ap);
        }
        try {
            ResultSet resultset = snpsquery.executeQuery();
            // alternates between advancing the cursor and reading the current row
            boolean advance = GeneratedSnpConnect.setupFlag == 0;
            // Starting with advance true, two rows take three next() calls: advance, read row 1,
            // advance, read row 2, then next() returns false and the loop breaks with two objects
            // added.
            while (true) {
                if (advance) {
                    if (!resultset.next()) {
                        break;
                    }
                    advance = false;
                } else {
                    // Each row gets its own object with both connections and state 1, matching
                    // getObjectByIdent's setup.
                    SnpSolElt snpsolelt1 = new SnpSolElt(dwgSecurityManager);
                    snpsolelt1.setRepositoryConnection(dwgConnectConnection1);
                    snpsolelt1.setSecurityConnection(dwgConnectConnection1);
                    snpsolelt1.getObjectFieldsFromDb(resultset);
                    snpsolelt1.setInitialState(1);
                    vector.addElement(snpsolelt1);
                    advance = true;
                }
            }
        } finally {
            snpsquery.close();
        }
        // Logs the whole Vector at verbose level 4 or above, which prints each element through
        // toString.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(vector).append("\n").toString());
        }
        return vector;
    }

    @Override
    public final String toXml() throws SecurityAccessException {
        StringBuffer str = new StringBuffer();
        str.append(decodeString(""));
        str.append(decodeString(""));
        if (getEltType() == null) {
            str.append(decodeString(""));
        } else {
            str.append(new StringBuffer(decodeString("")).append(getEltType().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag!=0){
            str.append(decodeString(""));}
        }
        str.append(decodeString(""));
        str.append(decodeString(""));
        if (getExtVersion() == null) {
            str.append(decodeString(""));
        } else {
            str.append(new StringBuffer(decodeString("")).append(getExtVersion().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag!=0){
            str.append(decodeString(""));}
        }
        str.append(decodeString(""));
        str.append(decodeString(""));
        if (getIInstance() == null) {
            str.append(decodeString(""));
        } else {
            str.append(new StringBuffer(decodeString("")).append(getIInstance().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag!=0){
            str.append(decodeString(""));}
        }
        str.append(decodeString(""));
        str.append(decodeString(""));
        if (getIObjects() == null) {
            str.append(decodeString(""));
        } else {
            str.append(new StringBuffer(decodeString("")).append(getIObjects().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag!=0){
            str.append(decodeString(""));}
        }
        str.append(decodeString(""));
        str.append(decodeString(""));
        if (getISolution() == null) {
            str.append(decodeString(""));
        } else {
            str.append(new StringBuffer(decodeString("")).append(getISolution().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag!=0){
            str.append(decodeString(""));}
        }
        str.append(decodeString(""));
        str.append(decodeString(""));
        if (getObjName() == null) {
            str.append(decodeString(""));
        } else {
            str.append(new StringBuffer(decodeString("")).append(getObjName().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag!=0){
            str.append(decodeString(""));}
        }
        str.append(decodeString(""));
        str.append(decodeString(""));
        if (getParentIInstance() == null) {
            str.append(decodeString(""));
        } else {
            str.append(new StringBuffer(decodeString("")).append(getParentIInstance().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag!=0){
            str.append(decodeString(""));}
        }
        str.append(decodeString(""));
        str.append(decodeString(""));
        if (getParentIObjects() == null) {
            str.append(decodeString(""));
        } else {
            str.append(new StringBuffer(decodeString("")).append(getParentIObjects().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag!=0){
            str.append(decodeString(""));}
        }
        str.append(decodeString(""));
        str.append(decodeString(""));
        return str.toString();
    }

    /**
     * Returns a single-element array holding one statement text.
     */
    protected String[] getDeleteOrders() {
        String as[] = new String[1];
        as[0] = new String(decodeString(""));
        return as;
    }

    /**
     * Holds the same four key values, types and order as getObjectIdentfiers, as a Vector instead
     * of an array.
     */
    protected Vector getDeleteParam() {
        Vector vector = new Vector();
        vector.addElement(new SnpsParam(IObjects, java.sql.Types.NUMERIC, decodeString("")));
        vector.addElement(new SnpsParam(IInstance, java.sql.Types.NUMERIC, decodeString("")));
        vector.addElement(new SnpsParam(ExtVersion, java.sql.Types.VARCHAR, decodeString("")));
        vector.addElement(new SnpsParam(ISolution, java.sql.Types.NUMERIC, decodeString("")));
        return vector;
    }

    /**
     * Returns a constant; no field affects the result.
     */
    public String getObjectLocation() {
        return "";
    }

    /**
     * XORs each character with one of five constants chosen by its index mod 5, repeating every
     * five characters. For example, index 7 gives 7 % 5 = 2 and uses 0x75, and index 10 returns to
     * 0x3b. The output has the same length as the input, and because XOR is its own inverse,
     * applying the method twice restores the original text.
     */
    private static String decodeString(String s) {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for (int j = 0; j < i; j++) {
            switch (j % 5) {
            case 0:
                ac[j] = (char) (ac[j] ^ 0x3b);
                break;

            case 1:
                ac[j] = (char) (ac[j] ^ 0x1c);
                break;

            case 2:
                ac[j] = (char) (ac[j] ^ 0x75);
                break;

            case 3:
                ac[j] = (char) (ac[j] ^ 0x7b);
                break;

            default:
                ac[j] = (char) (ac[j] ^ 0x50);
                break;
            }
        }

        return new String(ac);
    }
}

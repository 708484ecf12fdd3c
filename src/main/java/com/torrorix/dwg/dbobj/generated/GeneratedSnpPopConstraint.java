/*
 * Maps one population-constraint row of the repository to a Java object whose four columns are
 * held in fields and read and written through security-checked getters and setters. Identity is
 * the triple IPop, ConstType, ConstName. That triple supplies the bind parameters for lookups and
 * deletes, and it is the basis for equals. The static getObjectByIdent and getObjectLst create a
 * concrete SnpPopConstraint and attach the repository and security connections. They then run a
 * query assembled from the protected clause methods, fill the fields through getObjectFieldsFromDb
 * and mark each object loaded with setInitialState(1). Each SQL text and column name in the class
 * is passed through decode before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.util.Vector;

/**
 * Abstract, so the static loaders instantiate the concrete SnpPopConstraint subclass, and
 * overrides of the clause methods there take effect.
 */
public abstract class GeneratedSnpPopConstraint extends com.torrorix.dwg.DwgObject implements com.torrorix.dwg.Deletable, com.torrorix.dwg.Editable, com.torrorix.dwg.Insertable, com.torrorix.dwg.Labeled, com.torrorix.dwg.Updatable {

    protected String ConstName;
    protected String ConstType;
    protected String ForcedValue;
    /**
     * Starts as a non-null holder, so getObjectFieldsFromDb normally refills it in place. setIPop
     * can still set it to null, and then a new holder is built on load.
     */
    protected DbInt IPop = new DbInt();
    protected final static String MSG_SNPPOPCONSTRAINT_NOT_EXIST = "";

    /**
     * Copy constructor. A null source leaves only the state set by super. A null field in the
     * source keeps this object's default, and IPop in that case keeps its fresh DbInt. IPop gets a
     * new DbInt built from the source's, not the same reference.
     */
    public GeneratedSnpPopConstraint(GeneratedSnpPopConstraint p_dwgObject) {
        super(p_dwgObject);
        if (p_dwgObject == null) return;
        if (p_dwgObject.ConstName != null) ConstName = p_dwgObject.ConstName;
        if (p_dwgObject.ConstType != null) ConstType = p_dwgObject.ConstType;
        if (p_dwgObject.ForcedValue != null) ForcedValue = p_dwgObject.ForcedValue;
        if (p_dwgObject.IPop != null) IPop = new DbInt(p_dwgObject.IPop);
    }

    /**
     * Fields stay null except IPop, which holds its initial DbInt until a load or setter changes
     * it.
     */
    public GeneratedSnpPopConstraint(DwgSecurityManager p_securityManager) throws SecurityAccessException {
        super(p_securityManager);
    }

    /**
     * Each getter runs getterSecurityControl first, so a denied check throws before any value is
     * returned.
     */
    public String getConstName()
        throws SecurityAccessException {
        getterSecurityControl();
        return ConstName;
    }

    public String getConstType()
        throws SecurityAccessException {
        getterSecurityControl();
        return ConstType;
    }

    public String getForcedValue()
        throws SecurityAccessException {
        getterSecurityControl();
        return ForcedValue;
    }

    public DbInt getIPop()
        throws SecurityAccessException {
        getterSecurityControl();
        return IPop;
    }

    /**
     * Each setter runs setterSecurityControl first; the field changes only if the check passes.
     */
    public void setConstName(String p_value)
        throws SecurityAccessException {
        setterSecurityControl();
        this.ConstName = p_value;
    }

    public void setConstType(String p_value)
        throws SecurityAccessException {
        setterSecurityControl();
        this.ConstType = p_value;
    }

    public void setForcedValue(String p_value)
        throws SecurityAccessException {
        setterSecurityControl();
        this.ForcedValue = p_value;
    }

    public void setIPop(DbInt p_value)
        throws SecurityAccessException {
        setterSecurityControl();
        // Stores the reference as given; null is accepted and then flows into equals, the
        // identifier and delete parameters, and toXml.
        this.IPop = p_value;
    }

    /**
     * Reads the fields directly rather than through the getters, so no security check runs and the
     * verbose logging in the loaders can call it.
     */
    public final String toString() {
        StringBuffer l_sb;
        l_sb = new StringBuffer(decode(""));
        l_sb.append(ConstName);
        l_sb.append(decode(""));
        l_sb.append(ConstType);
        l_sb.append(decode(""));
        l_sb.append(ForcedValue);
        l_sb.append(decode(""));
        l_sb.append(IPop);

        return new String(l_sb);
    }

    /**
     * * C'est la methode de base qui realise le "getObjectByIdent".
     */
    public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(SnpsParam[] p_sqlParameters, DwgConnectConnection p_repository, DwgConnectConnection p_securityRepository, DwgSecurityManager p_securityManager) throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {
        com.torrorix.dwg.dbobj.SnpPopConstraint snpPopConstraint;
        SnpsQuery l_query;
        java.sql.ResultSet l_resultSet;
        snpPopConstraint = new com.torrorix.dwg.dbobj.SnpPopConstraint(p_securityManager);
        snpPopConstraint.setRepositoryConnection(p_repository);
        snpPopConstraint.setSecurityConnection(p_securityRepository);
        l_query = new SnpsQuery();
        l_query.setDbConnection(p_repository.getConnectConnection());
        // The query text is the select clause, a separator, the from clause, another separator and
        // the where clause, each taken from the instance's overridable methods.
        l_query.setSqlTxt(
            snpPopConstraint.getObjectDbGetStdSelectClause()
            + decode("") + snpPopConstraint.getObjectDbGetStdFromClause() + decode("")
            + snpPopConstraint.getObjectDbGetStdWhereClause());
        // Parameters bind in array order and must match the placeholders of the where clause, for
        // example the IPop, ConstType, ConstName order produced by getObjectIdentfiers.
        l_query.addParam(p_sqlParameters);
        try {
            l_resultSet = l_query.executeQuery();
            // Only the first row is read; when there is no row, SnpsInexistantObjectException is
            // thrown.
            if (l_resultSet.next()) {
                snpPopConstraint.getObjectFieldsFromDb(l_resultSet);
                snpPopConstraint.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0) {
                    throw new SnpsInexistantObjectException(decode(""));
                }
            } else {
                throw new SnpsInexistantObjectException(decode(""));
            }
        } finally {
            // Closing in finally releases the query whether the lookup succeeds or throws.
            l_query.close();
        }
        // Logs through toString, only when the verbose level is 4 or higher.
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decode("")).append(snpPopConstraint).append("\n").toString());
        return snpPopConstraint;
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
     * The order is IPop as NUMERIC, then ConstType and ConstName as VARCHAR, the same order
     * setObjectIdentfiers checks and getDeleteParam builds. ForcedValue is not part of the
     * identity.
     */
    public SnpsParam[] getObjectIdentfiers() {
        SnpsParam[] snpsParam =
            new SnpsParam[] { new SnpsParam(IPop, java.sql.Types.NUMERIC, decode("")),
                              new SnpsParam(ConstType, java.sql.Types.VARCHAR, decode("")),
                              new SnpsParam(ConstName, java.sql.Types.VARCHAR, decode("")) };
        return snpsParam;
    }

    protected final void setObjectIdentfiers(SnpsParam[] rowDataSrc) throws SecurityAccessException {
        // Anything other than exactly three parameters typed NUMERIC, VARCHAR, VARCHAR is ignored
        // without an error; a two-element array, for example, leaves all fields unchanged.
        if (!((rowDataSrc.length == 3) && (rowDataSrc[0].getType() == java.sql.Types.NUMERIC) && (rowDataSrc[1].getType() == java.sql.Types.VARCHAR) && (rowDataSrc[2].getType() == java.sql.Types.VARCHAR))) {
            return;
        }
        // The casts assume raw values of type DbInt and String. Each setter also applies its
        // security check, so a failure part way can leave only some fields set.
        setIPop((DbInt)rowDataSrc[0].getRawValue());
        setConstType((String)rowDataSrc[1].getRawValue());
        setConstName((String)rowDataSrc[2].getRawValue());
    }

    /**
     * Binds ConstName, ConstType, ForcedValue and IPop in that order through the security-checked
     * getters. The statement text must use its placeholders in the same order.
     */
    public final void updateAction()
        throws java.sql.SQLException, SecurityAccessException, com.torrorix.core.ExecutionException2, SnpsQueryException, Exception {
        SnpsQuery l_query;
        l_query = new SnpsQuery();
        l_query.setDbConnection(RepositoryConnection.getConnectConnection());
        l_query.setSqlTxt(decode(""));
        l_query.addParam(getConstName(), java.sql.Types.VARCHAR, decode(""));
        l_query.addParam(getConstType(), java.sql.Types.VARCHAR, decode(""));
        l_query.addParam(getForcedValue(), java.sql.Types.VARCHAR, decode(""));
        l_query.addParam(getIPop(), java.sql.Types.NUMERIC, decode(""));
        int insertedRowNumber;
        try {
            insertedRowNumber = l_query.executeUpdate();
        } finally {
            l_query.close();
        }
        // Exactly one affected row counts as success; zero rows or more than one raise
        // ExecutionException2 after the query has already been closed.
        if (insertedRowNumber != 1) {
            throw new com.torrorix.core.ExecutionException2(com.torrorix.dwg.DwgObject.MSG_ERROR_GENERIC);
        }
    }

    /**
     * Uses the same four bindings in the same order as updateAction, but does not check the
     * affected row count; only exceptions from executeUpdate signal failure.
     */
    public final void insertAction()
        throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception {
        SnpsQuery l_query;
        l_query = new SnpsQuery();
        l_query.setDbConnection(RepositoryConnection.getConnectConnection());
        l_query.setSqlTxt(decode(""));
        l_query.addParam(getConstName(), java.sql.Types.VARCHAR, decode(""));
        l_query.addParam(getConstType(), java.sql.Types.VARCHAR, decode(""));
        l_query.addParam(getForcedValue(), java.sql.Types.VARCHAR, decode(""));
        l_query.addParam(getIPop(), java.sql.Types.NUMERIC, decode(""));
        try {
            l_query.executeUpdate();
        } finally {
            l_query.close();
        }
    }

    /**
     * Only the identity triple is compared, with null-safe equality, so two objects differing only
     * in ForcedValue are equal. The other object must be a SnpPopConstraint, not just any
     * GeneratedSnpPopConstraint.
     */
    public boolean equals(Object p_object) {
        if ((p_object == null) || (!(p_object instanceof com.torrorix.dwg.dbobj.SnpPopConstraint))) {
            return false;
        }
        if (SnpsTools.equalsNullSafe(IPop, ((GeneratedSnpPopConstraint)p_object).IPop) &&
            SnpsTools.equalsNullSafe(ConstType, ((GeneratedSnpPopConstraint)p_object).ConstType) &&
            SnpsTools.equalsNullSafe(ConstName, ((GeneratedSnpPopConstraint)p_object).ConstName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Columns are read by name. Each getLong is followed by wasNull inside the same argument list,
     * and Java evaluates arguments left to right, so wasNull reports on that getLong column.
     */
    protected final void getObjectFieldsFromDb(java.sql.ResultSet resultSet) throws Exception, java.sql.SQLException {
        ConstName = resultSet.getString(decode(""));
        ConstType = resultSet.getString(decode(""));
        ForcedValue = resultSet.getString(decode(""));
        if (IPop == null) {
            IPop = new DbInt(resultSet.getLong(decode("")), resultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0)
                IPop.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        }
        else IPop.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        // Runs after all columns are copied, so it sees the freshly loaded values.
        initializeNonPersistantFields();
    }

    /**
     * Without a where text the query has only select and from clauses. A non-null p_where is
     * appended after the from clause with a separator, and its placeholders take p_sqlParameters
     * when those are given.
     */
    public static synchronized java.util.Vector getObjectLst(SnpsParam[] p_sqlParameters, DwgConnectConnection p_repository, DwgConnectConnection p_securityRepository, DwgSecurityManager p_securityManager, String p_where) throws Exception, java.sql.SQLException {
        boolean flag = (com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag != 0);
        java.util.Vector vector = new java.util.Vector();
        com.torrorix.dwg.dbobj.generated.GeneratedSnpPopConstraint GeneratedSnpPopConstraint;
        GeneratedSnpPopConstraint = new com.torrorix.dwg.dbobj.SnpPopConstraint(p_securityManager);
        SnpsQuery l_query;
        l_query = new SnpsQuery();
        l_query.setDbConnection(p_repository.getConnectConnection());
        String objectDbGetStdSelectClause = GeneratedSnpPopConstraint.getObjectDbGetStdSelectClause();
        if (p_where != null) {
            l_query.setSqlTxt(new StringBuffer(String.valueOf(objectDbGetStdSelectClause)).append(decode("")).append(GeneratedSnpPopConstraint.getObjectDbGetStdFromClause()).append(decode("")).append(p_where).toString());
        }
        if ((p_where == null) || (flag)) {
            l_query.setSqlTxt(new StringBuffer(String.valueOf(objectDbGetStdSelectClause)).append(decode("")).append(GeneratedSnpPopConstraint.getObjectDbGetStdFromClause()).toString());
        }
        if (p_sqlParameters != null)
            l_query.addParam(p_sqlParameters);
        try {
            java.sql.ResultSet resultSet = l_query.executeQuery();
            boolean next = (flag) ? true : resultSet.next();
            // Each row becomes a new SnpPopConstraint with both connections attached and state 1.
            // An empty result returns an empty vector rather than throwing.
            for (; next; next = resultSet.next()) {
                com.torrorix.dwg.dbobj.SnpPopConstraint l_SnpPopConstraint;
                l_SnpPopConstraint = new com.torrorix.dwg.dbobj.SnpPopConstraint(p_securityManager);
                l_SnpPopConstraint.setRepositoryConnection(p_repository);
                l_SnpPopConstraint.setSecurityConnection(p_securityRepository);
                l_SnpPopConstraint.getObjectFieldsFromDb(resultSet);
                l_SnpPopConstraint.setInitialState(1);
                vector.addElement(l_SnpPopConstraint);
            }
        } finally {
            // The query is closed in finally, after the loop has read every row or an exception
            // has stopped it.
            l_query.close();
        }
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decode("")).append(vector).append("\n").toString());
        return vector;
    }

    /**
     * Emits the fields in the fixed order CONSTNAME, CONSTTYPE, FORCEDVALUE, IPOP. A null field
     * takes the alternative branch. Each getter is called twice per non-null field, and any of
     * those security checks can throw SecurityAccessException.
     */
    public final String toXml() throws SecurityAccessException {
        boolean isSetup = (GeneratedSnpConnect.setupFlag != 0);

        StringBuffer sbBuffer = new StringBuffer();

        sbBuffer.append(decode(""));
        // CONSTNAME
        sbBuffer.append(decode(""));
        if (getConstName() != null) {
            sbBuffer.append(new StringBuffer(decode("")).append(getConstName().toString()).append(decode("")).toString());
            if (isSetup) {
                sbBuffer.append(decode(""));
            }
        } else {
            sbBuffer.append(decode(""));
        }
        sbBuffer.append(decode(""));
        sbBuffer.append(decode(""));
        // CONSTTYPE
        sbBuffer.append(decode(""));
        if (getConstType() != null) {
            sbBuffer.append(new StringBuffer(decode("")).append(getConstType().toString()).append(decode("")).toString());
            if (isSetup) {
                sbBuffer.append(decode(""));
            }
        } else {
            sbBuffer.append(decode(""));
        }
        sbBuffer.append(decode(""));
        sbBuffer.append(decode(""));
        // FORCEDVALUE
        sbBuffer.append(decode(""));
        if (getForcedValue() != null) {
            sbBuffer.append(new StringBuffer(decode("")).append(getForcedValue().toString()).append(decode("")).toString());
            if (isSetup) {
                sbBuffer.append(decode(""));
            }
        } else {
            sbBuffer.append(decode(""));
        }
        sbBuffer.append(decode(""));
        sbBuffer.append(decode(""));
        // IPOP
        sbBuffer.append(decode(""));
        if (getIPop() != null) {
            sbBuffer.append(new StringBuffer(decode("")).append(getIPop().toString()).append(decode("")).toString());
            if (isSetup) {
                sbBuffer.append(decode(""));
            }
        } else {
            sbBuffer.append(decode(""));
        }
        sbBuffer.append(decode(""));
        sbBuffer.append(decode(""));

        return sbBuffer.toString();
    }
    /**
     * Returns a single delete statement, whose bind values come from getDeleteParam.
     */
    protected String[] getDeleteOrders() {
        return new String[] {
            new String(decode("")) };
    }

    /**
     * Builds the identity parameters in the same IPop, ConstType, ConstName order as
     * getObjectIdentfiers, so the delete statement binds them identically.
     */
    protected Vector getDeleteParam() {
        Vector myString = new Vector();
        myString.addElement(new SnpsParam(IPop, java.sql.Types.NUMERIC, decode("")));
        myString.addElement(new SnpsParam(ConstType, java.sql.Types.VARCHAR, decode("")));
        myString.addElement(new SnpsParam(ConstName, java.sql.Types.VARCHAR, decode("")));
        return myString;
    }

    /**
     * Always returns an empty string.
     */
    public String getObjectLocation() {
        return "";
    }

    // Decodes an encoded string literal by XOR with a repeating five-value key.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = cs[index];
            int key;
            // The key cycles with the character position, so positions 0 and 5 both use 17 and
            // position 4 uses 73. XOR is its own inverse, so applying decode twice gives back the
            // input, and the length never changes.
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 73;
                    break;
            }
            cs[index] = (char) (c ^ key);
        }
        return new String(cs);
    }

}

/*
 * Maps one open-tool record to an object with two fields, an integer identifier and a
 * text-reference value, and moves it between the object and the database. The static lookups run a
 * query on the security connection, fill a new SnpOpenTool from each row through
 * getObjectFieldsFromDb and mark it with initial state 1. The update, insert and delete helpers
 * then write the same two fields back, keyed by IOpenTool. Every accessor passes the inherited
 * security check first, and every SQL fragment and message is built through decode.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpOpenTool;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Abstract base for SnpOpenTool. The static finders always build the SnpOpenTool subclass, so this
 * class holds the shared field, SQL and persistence logic.
 */
public abstract class GeneratedSnpOpenTool extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {


    /**
     * Primary key of the record. getObjectIdentfiers, getDeleteParam and equals all rely on this
     * field alone.
     */
    protected DbInt IOpenTool = new DbInt();
    /**
     * Held as a DbITxt but read from the row with getLong, so the column behind it is numeric.
     */
    protected DbITxt ITxtClassName = new DbITxt();


    protected static final String MSG_SNPOPENTOOL_NOT_EXIST = "";


    /**
     * Passes the security manager to DwgObject; that constructor may refuse access with
     * SecurityAccessException.
     */
    public GeneratedSnpOpenTool(final DwgSecurityManager aSec) throws SecurityAccessException {
        super(aSec);
    }


    /**
     * Copy constructor. Each field is rebuilt through its own copy constructor, so a null model or
     * a null field keeps this instance's default empty value.
     */
    public GeneratedSnpOpenTool(final GeneratedSnpOpenTool aModel) {
        super(aModel);
        if (aModel != null) {
            if (aModel.IOpenTool != null) {
                IOpenTool = new DbInt(aModel.IOpenTool);
            }
            if (aModel.ITxtClassName != null) {
                ITxtClassName = new DbITxt(aModel.ITxtClassName);
            }
        }
    }


    /**
     * Runs the getter security check before returning the stored reference itself.
     */
    public DbInt getIOpenTool() throws SecurityAccessException {
        getterSecurityControl();
        return IOpenTool;
    }


    public DbITxt getITxtClassName() throws SecurityAccessException {
        getterSecurityControl();
        return ITxtClassName;
    }


    /**
     * Runs the setter security check, then stores the given reference as is; null is accepted.
     */
    public void setIOpenTool(final DbInt aObject) throws SecurityAccessException {
        setterSecurityControl();
        IOpenTool = aObject;
    }

    public void setITxtClassName(final DbITxt aObject) throws SecurityAccessException {
        setterSecurityControl();
        ITxtClassName = aObject;
    }

    /**
     * Overload for a numeric source: wraps the DbInt in a DbITxt and routes it through the checked
     * setter.
     */
    public void setITxtClassName(final DbInt aObject) throws SecurityAccessException {
        setITxtClassName(new DbITxt(aObject));
    }


    /**
     * Joins both field values between decoded separators. Null fields are appended by StringBuffer
     * as the text "null".
     */
    public final String toString() {
        return new String(new StringBuffer(decode("")).append(IOpenTool).append(decode("")).append(ITxtClassName).toString());
    }


    /**
     * Loads exactly one record matching the identifier parameters. It throws
     * SnpsInexistantObjectException when no row comes back. The whole method is synchronized on
     * the class, so concurrent lookups run one at a time.
     */
    public static synchronized DwgObject getObjectByIdent(final SnpsParam[] aIdentRef, final DwgConnectConnection aConn, final DwgConnectConnection aSecConn, final DwgSecurityManager aSec) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        final SnpOpenTool lTool = new SnpOpenTool(aSec);
        // The same security connection serves as both the repository and the security connection
        // of the new object.
        lTool.setRepositoryConnection(aSecConn);
        lTool.setSecurityConnection(aSecConn);
        final SnpsQuery lQuery = new SnpsQuery();
        lQuery.setDbConnection(aSecConn.getConnectConnection());
        // Builds the statement from the standard select, from and where clauses joined by decoded
        // separators. The where clause must hold one placeholder for each parameter added below.
        lQuery.setSqlTxt(new StringBuffer(String.valueOf(lTool.getObjectDbGetStdSelectClause())).append(decode("")).append(lTool.getObjectDbGetStdFromClause()).append(decode("")).append(lTool.getObjectDbGetStdWhereClause()).toString());
        lQuery.addParam(aIdentRef);
        try {
            final ResultSet lReader = lQuery.executeQuery();
            // Only the first row is read; any further rows are ignored.
            if (lReader.next()) {
                lTool.getObjectFieldsFromDb(lReader);
                lTool.setInitialState(1);
                if (GeneratedSnpConnect.branchFlag != 0) {
                    throw new SnpsInexistantObjectException(decode(""));
                }
            } else {
                throw new SnpsInexistantObjectException(decode(""));
            }
        } finally {
            // Closes the query on every path, including when the row is missing and the exception
            // is thrown.
            lQuery.close();
        }
        // Logs the loaded object through toString only at verbose level 4 or above.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decode("")).append(lTool).append("\n").toString());
        }
        return lTool;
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
     * Returns a one-element array holding the key. Type 2 here matches the type that
     * setObjectIdentfiers accepts.
     */
    public SnpsParam[] getObjectIdentfiers() {
        final SnpsParam lIdentifiers[] = new SnpsParam[1];
        lIdentifiers[0] = new SnpsParam(IOpenTool, 2, decode(""));
        return lIdentifiers;
    }


    /**
     * Accepts only a single type-2 parameter. Any other length or type is ignored without error
     * and leaves IOpenTool unchanged.
     */
    protected final void setObjectIdentfiers(final SnpsParam[] aSnpsParamArray) throws SecurityAccessException {
        if (aSnpsParamArray.length == 1) {
            if (aSnpsParamArray[0].getType() == 2) {
                setIOpenTool((DbInt) aSnpsParamArray[0].getRawValue());
            }
        }
    }


    /**
     * Writes both fields through one parameterised statement on the security connection. If the
     * statement changes anything other than exactly one row, whether zero or several, it fails
     * with ExecutionException2.
     */
    public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        int lNbRowsUpdated = 0;
        final SnpsQuery lUpdate = new SnpsQuery();
        lUpdate.setDbConnection(SecurityConnection.getConnectConnection());
        lUpdate.setSqlTxt(decode(""));
        // Parameter order must follow the placeholder order of the decoded statement text.
        lUpdate.addParam(getIOpenTool(), 2, decode(""));
        lUpdate.addParam(getITxtClassName(), 2, decode(""));
        try {
            lNbRowsUpdated = lUpdate.executeUpdate();
        } finally {
            lUpdate.close();
        }
        if (lNbRowsUpdated != 1) {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        }
    }


    /**
     * Inserts both fields in the same order as updateAction. Unlike updateAction, it does not
     * check the affected-row count.
     */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
        final SnpsQuery lInsert = new SnpsQuery();
        lInsert.setDbConnection(SecurityConnection.getConnectConnection());
        lInsert.setSqlTxt(decode(""));
        lInsert.addParam(getIOpenTool(), 2, decode(""));
        lInsert.addParam(getITxtClassName(), 2, decode(""));
        try {
            lInsert.executeUpdate();
        } finally {
            lInsert.close();
        }
    }


    /**
     * Equality depends only on IOpenTool, compared null-safely. Anything that is not a
     * SnpOpenTool, including null, is unequal.
     */
    public boolean equals(final Object aModelRef) {
        boolean lResult = false;
        if (aModelRef != null && aModelRef instanceof SnpOpenTool) {
            lResult = SnpsTools.equalsNullSafe(IOpenTool, ((GeneratedSnpOpenTool) aModelRef).IOpenTool);
        }
        return lResult;
    }


    /**
     * Fills both fields from the current row of the result set. Existing field objects are updated
     * in place; fields that are null are created.
     */
    protected final void getObjectFieldsFromDb(final ResultSet aSource) throws Exception, SQLException {
        final boolean lPb = GeneratedSnpConnect.branchFlag != 0;
        if (IOpenTool == null) {
            // wasNull reports on the most recent getLong, so it must be called directly after that
            // read, as it is here.
            IOpenTool = new DbInt(aSource.getLong(decode("")), aSource.wasNull());
            if (lPb) {
                IOpenTool.setValue(aSource.getLong(decode("")), aSource.wasNull());
            }
        } else {
            IOpenTool.setValue(aSource.getLong(decode("")), aSource.wasNull());
        }
        if (ITxtClassName == null) {
            ITxtClassName = new DbITxt(aSource.getLong(decode("")), aSource.wasNull());
            if (lPb) {
                ITxtClassName.setValue(aSource.getLong(decode("")), aSource.wasNull());
            }
        } else {
            ITxtClassName.setValue(aSource.getLong(decode("")), aSource.wasNull());
        }
        // Runs after both persistent fields are set, so it can use their loaded values.
        initializeNonPersistantFields();
    }


    /**
     * Returns every matching record as SnpOpenTool instances in a Vector. aWhereClause, when
     * given, is appended after the from clause. aIdentRef, when given, supplies values for its
     * placeholders.
     */
    public static synchronized Vector getObjectLst(final SnpsParam[] aIdentRef, final DwgConnectConnection aConn, final DwgConnectConnection aSecConn, final DwgSecurityManager aSec, final String aWhereClause) throws Exception, SQLException {
        final boolean lPb = GeneratedSnpConnect.branchFlag != 0;
        final Vector lVector = new Vector();
        final GeneratedSnpOpenTool lTool = new SnpOpenTool(aSec);
        final SnpsQuery lQuery = new SnpsQuery();
        lQuery.setDbConnection(aSecConn.getConnectConnection());
        final String lSelectTool = lTool.getObjectDbGetStdSelectClause();
        if (aWhereClause != null) {
            lQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelectTool)).append(decode("")).append(lTool.getObjectDbGetStdFromClause()).append(decode("")).append(aWhereClause).toString());
            if (lPb) {
                lQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelectTool)).append(decode("")).append(lTool.getObjectDbGetStdFromClause()).toString());
            }
        } else {
            // Without a where clause, the query selects all rows from the standard from clause.
            lQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelectTool)).append(decode("")).append(lTool.getObjectDbGetStdFromClause()).toString());
        }
        if (aIdentRef != null) {
            lQuery.addParam(aIdentRef);
        }
        try {
            final ResultSet lReader = lQuery.executeQuery();
            // lCond switches between advancing the cursor and building an instance. In the normal
            // path each next() that returns true is followed by exactly one instance, so an empty
            // result gives an empty Vector.
            boolean lCond = !lPb;
            while (true) {
                if (lCond) {
                    if (lReader.next()) {
                        lCond = false;
                        continue;
                    } else {
                        break;
                    }
                }
                // Each row gets a fresh instance bound to the security connection, as in
                // getObjectByIdent.
                final SnpOpenTool lInstance = new SnpOpenTool(aSec);
                lInstance.setRepositoryConnection(aSecConn);
                lInstance.setSecurityConnection(aSecConn);
                lInstance.getObjectFieldsFromDb(lReader);
                lInstance.setInitialState(1);
                lVector.addElement(lInstance);
                lCond = true;
            }
        } finally {
            lQuery.close();
        }
        // Logs the whole list only at verbose level 4 or above.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decode("")).append(lVector).append("\n").toString());
        }
        return lVector;
    }


    /**
     * Emits each field as a decoded wrapper around its toString value. A null field is written
     * with a separate decoded fragment in place of the value.
     */
    public final String toXml() throws SecurityAccessException {
        final boolean lPb = GeneratedSnpConnect.branchFlag != 0;
        final StringBuffer lResult = new StringBuffer();
        lResult.append(decode(""));
        lResult.append(decode(""));
        if (getIOpenTool() != null) {
            lResult.append(new StringBuffer(decode("")).append(getIOpenTool().toString()).append(decode("")).toString());
            if (lPb) {
                lResult.append(decode(""));
            }
        } else {
            lResult.append(decode(""));
        }
        lResult.append(decode(""));
        lResult.append(decode(""));
        if (getITxtClassName() != null) {
            lResult.append(new StringBuffer(decode("")).append(getITxtClassName().toString()).append(decode("")).toString());
            if (lPb) {
                lResult.append(decode(""));
            }
        } else {
            lResult.append(decode(""));
        }
        lResult.append(decode(""));
        lResult.append(decode(""));
        return lResult.toString();
    }


    /**
     * Holds a single delete statement, whose placeholders are bound from getDeleteParam.
     */
    protected String[] getDeleteOrders() {
        final String[] lStringTable = new String[1];
        lStringTable[0] = new String(decode(""));
        return lStringTable;
    }


    /**
     * Supplies IOpenTool as the only delete parameter, with the same type 2 used for the
     * identifiers.
     */
    protected Vector getDeleteParam() {
        final Vector lVectors = new Vector();
        lVectors.addElement(new SnpsParam(IOpenTool, 2, decode("")));
        return lVectors;
    }


    /**
     * Always returns the empty string for this object type.
     */
    public String getObjectLocation() {
        return "";
    }


    // XOR-decodes an embedded string with a repeating five-value key.
    private static String decode(String aText) {
        char[] lChars = aText.toCharArray();
        int lLength = lChars.length;
        for (int lIndex = 0; lIndex < lLength; lIndex++) {
            int lPos = lIndex;
            char lChar = lChars[lPos];
            int lKey;
            // The key for each character depends only on its position modulo 5. The same call
            // applied twice gives back the input, and an empty input yields an empty result.
            switch (lIndex % 5) {
                case 0:
                    lKey = 75;
                    break;
                case 1:
                    lKey = 36;
                    break;
                case 2:
                    lKey = 59;
                    break;
                case 3:
                    lKey = 59;
                    break;
                default:
                    lKey = 104;
                    break;
            }
            lChars[lPos] = (char) (lChar ^ lKey);
        }
        return new String(lChars);
    }
}

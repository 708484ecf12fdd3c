/*
 * Loads and manages a record that ties a context, an Lschema and a Pschema together by their
 * integer keys, on top of the generated base class. A static finder runs the base class's standard
 * select with an added condition, binds the Lschema name and context code, and fills a new
 * instance from the first row. Instance methods check that each referenced key still exists, let
 * duplicate-insert handling run only when all three keys are set, describe the three foreign keys
 * as statements, and route new key values to the right setter by key id. Every literal passes
 * through decode before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpPschemaCont extends GeneratedSnpPschemaCont {

    // LINKS
    private SnpLinkPschemaContContext LinkPschemaContContext =
        new SnpLinkPschemaContContext(this);
    private SnpLinkPschemaContPschema LinkPschemaContPschema =
        new SnpLinkPschemaContPschema(this);
    /**
     * Only the context link is in this array; the Lschema and Pschema links are held in their own
     * fields and reached only through their getters.
     */
    protected DwgLink[] LinkLst = {
        LinkPschemaContContext };
    private SnpLinkPSchemaContLSchema LinkPSchemaContLSchema =
        new SnpLinkPSchemaContLSchema(this);
    /**
     * One shared instance, so every call to getSnpObjectIObject returns the same DbInt object.
     */
    private static final DbInt I_OBJECT = new DbInt(1800L, false);
    public static final String EMPTY_TEXT = "";

    private static final String FK_I_CONTEXT = "";

    private static final String FK_I_LSCHEMA = "";

    private static final String FK_I_PSCHEMA = "";

    /**
     * Loaded once when the class is initialised; if the bundle cannot be found, ResourceBundle
     * throws MissingResourceException and class initialisation fails.
     */
    private static ResourceBundle resobject =
        ResourceBundle.getBundle(decode(""));

    /**
     * Synchronized on the class, so concurrent lookups run one at a time. The aSecurity connection
     * serves as both the repository and the security connection of the new object and also runs
     * the query.
     */
    public static synchronized DwgObject getObjectByLSchemaNameAndContext(
        String sLSchemaName,
        String sIContext,
        DwgConnectConnection aRepository,
        DwgConnectConnection aSecurity,
        DwgSecurityManager aSecurityManager)
        throws
            SnpsInexistantObjectException,
            SQLException,
            SecurityAccessException,
            Exception {
        ResultSet aRset;
        SnpPschemaCont aObj;
        aObj = new SnpPschemaCont(aSecurityManager);
        aObj.setRepositoryConnection(aSecurity);
        aObj.setSecurityConnection(aSecurity);
        SnpsQuery aQuery = new SnpsQuery();
        aQuery.setDbConnection(aSecurity.getConnectConnection());
        // The SQL is the base class's standard select clause, prefixed with the table, followed by
        // a decoded condition; the two parameters below are bound in the order that condition
        // expects.
        aQuery.setSqlTxt(
            (new StringBuffer(
                String.valueOf(
                    String.valueOf(aObj.getObjectDbGetStdSelectClausePrefixedWithTable()))))
                .append(decode(""))
                .toString());
        aQuery.addParam(
            new SnpsParam[] {
                new SnpsParam(sLSchemaName, 12, decode("")),
                new SnpsParam(sIContext, 12, decode(""))});
        aRset = aQuery.executeQuery();
        // Only the first row is read. When it exists and SnpConnect.sqlCheckFlag is false, control
        // leaves the block with the loaded object. With no row, or with the flag set,
        // SnpsInexistantObjectException is thrown. In both cases the finally block closes the
        // query, after the fields have been read.
        found: {
            try {
                if (aRset.next()) {
                    aObj.getObjectFieldsFromDb(aRset);
                    aObj.setInitialState(1);
                    if (!SnpConnect.sqlCheckFlag)
                        break found;
                }
                throw new SnpsInexistantObjectException(decode(""));
            }
            finally {
                aQuery.close();
            }
        }
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(
                (new StringBuffer(decode(""))).append(aObj)
                    .append("\n")
                    .toString());
        return aObj;
    }

    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }

    public static SnpPschemaCont getSnpPSchemaCont(
        String sLSchemaName,
        String contextCode,
        DwgConnectConnection aRepository,
        DwgConnectConnection aSecurity,
        DwgSecurityManager aSecurityManager)
        throws
            SnpsInexistantObjectException,
            SQLException,
            SecurityAccessException,
            Exception {
        // The cast always holds, because the finder returns the SnpPschemaCont it built.
        return (SnpPschemaCont) SnpPschemaCont.getObjectByLSchemaNameAndContext(
            sLSchemaName,
            contextCode,
            aRepository,
            aSecurity,
            aSecurityManager);
    }

    public SnpPschemaCont(DwgSecurityManager sm) throws SecurityAccessException {
        super(sm);
    }

    /**
     * Checks the context, then the Lschema, then the Pschema, by listing the objects whose key
     * matches. It stops at the first key with no match. If pExceptionIfChange is false, that key
     * is set to null; if it is true, the key is left unchanged and no exception is thrown here.
     * For example, a missing context clears IContext, and the Lschema and Pschema are never looked
     * up.
     */
    protected void duplicationCheck(boolean pExceptionIfChange) throws Exception {
        Vector aVector;
        aVector =
            SnpContext.getObjectLst(
                new SnpsParam[] {
                    new SnpsParam(getIContext(), 2, decode(""))},
                getRepositoryConnection(),
                getSecurityConnection(),
                getSecurityToken(),
                decode(""));
        if (aVector.size() == 0) {
            if (pExceptionIfChange == false) {
                setIContext(null);
            }
            return;
        }
        aVector =
            GeneratedSnpLschema.getObjectLst(
                new SnpsParam[] {
                    new SnpsParam(getILschema(), 2, decode(""))},
                getRepositoryConnection(),
                getSecurityConnection(),
                getSecurityToken(),
                decode(""));
        if (aVector.size() == 0) {
            if (pExceptionIfChange == false) {
                setILschema(null);
            }
            return;
        }
        aVector =
            GeneratedSnpPschema.getObjectLst(
                new SnpsParam[] {
                    new SnpsParam(getIPschema(), 2, decode(""))},
                getRepositoryConnection(),
                getSecurityConnection(),
                getSecurityToken(),
                decode(""));
        if (aVector.size() == 0) {
            if (pExceptionIfChange == false) {
                setIPschema(null);
            }
            return;
        }
    }

    /**
     * Set on the first call to getForeignKeyLst via Class.forName and reused afterwards; a missing
     * class becomes a NoClassDefFoundError.
     */
    static Class contextClass;
    static Class lschemaClass;
    static Class pschemaClass;

    /**
     * The list is rebuilt only while isForeignKeyRetrieve is true, and the flag is then cleared.
     * Later calls return the same Vector, with the key values captured at build time, until the
     * flag is set again. It holds three entries, in the order context, Lschema, Pschema. Each
     * entry carries the target class name and one parameter built from the current key.
     */
    public Vector getForeignKeyLst() {
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector();
            StatementData aSD;
            StatementInfo si;
            si = new StatementInfo();
            if (contextClass == null)
                try {
                    contextClass = Class.forName(decode(""));
                }
                catch (ClassNotFoundException cnfe) {
                    throw new NoClassDefFoundError(cnfe.getMessage());
                }
            si.setText(contextClass.getName());
            si.setName(decode(""));
            aSD = new StatementData();
            aSD.setName(decode(""));
            aSD.setSql(decode(""));
            aSD.setParams(new SnpsParam[] {
                new SnpsParam(IContext, 2)});
            si.setStatementData(aSD);
            ForeignKeyLst.addElement(si);
            si = new StatementInfo();
            if (lschemaClass == null)
                try {
                    lschemaClass = Class.forName(decode(""));
                }
                catch (ClassNotFoundException cnfe) {
                    throw new NoClassDefFoundError(cnfe.getMessage());
                }
            si.setText(lschemaClass.getName());
            si.setName(decode(""));
            aSD = new StatementData();
            aSD.setName(decode(""));
            aSD.setSql(decode(""));
            aSD.setParams(new SnpsParam[] {
                new SnpsParam(ILschema, 2)});
            si.setStatementData(aSD);
            ForeignKeyLst.addElement(si);
            si = new StatementInfo();
            if (pschemaClass == null)
                try {
                    pschemaClass = Class.forName(decode(""));
                }
                catch (ClassNotFoundException cnfe) {
                    throw new NoClassDefFoundError(cnfe.getMessage());
                }
            si.setText(pschemaClass.getName());
            si.setName(decode(""));
            aSD = new StatementData();
            aSD.setName(decode(""));
            aSD.setSql(decode(""));
            aSD.setParams(new SnpsParam[] {
                new SnpsParam(IPschema, 2)});
            si.setStatementData(aSD);
            ForeignKeyLst.addElement(si);
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    public DwgLink[] getLinkLst() {
        return LinkLst;
    }

    public SnpLinkPschemaContContext getLinkPschemaContContext() {
        return LinkPschemaContContext;
    }

    public SnpLinkPSchemaContLSchema getLinkPSchemaContLSchema() {
        return LinkPSchemaContLSchema;
    }

    public SnpLinkPschemaContPschema getLinkPschemaContPschema() {
        return LinkPschemaContPschema;
    }

    protected void insertActionForDuplication(
        boolean pForce,
        boolean internalUpdate)
        throws Exception {
        // All three keys must be non-null and not flagged null. If, say, ILschema reports
        // isIsNull, the base insert-duplication handling is skipped entirely.
        if (getIContext() != null
            && !getIContext().isIsNull()
            && getILschema() != null
            && !getILschema().isIsNull()
            && getIPschema() != null
            && !getIPschema().isIsNull())
            super.insertActionForDuplication(pForce, internalUpdate);
    }

    /**
     * Each branch acts only for exactly one parameter of type 2, whose raw value is cast to DbInt.
     * In the Lschema branch, a wrong parameter count or type returns at once. A successful Lschema
     * update also returns early when sqlCheckFlag is false, so the Pschema test after it is not
     * reached.
     */
    public void setForeignKeyValue(String sFKId, SnpsParam[] pNewKey)
        throws Exception {
        if (sFKId.equals(decode("")) && pNewKey.length == 1 && pNewKey[0].getType() == 2)
            setIContext((DbInt) pNewKey[0].getRawValue());
        if (sFKId.equals(decode(""))) {
            if (pNewKey.length != 1 || pNewKey[0].getType() != 2)
                return;
            setILschema((DbInt) pNewKey[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag)
                return;
        }
        if (sFKId.equals(decode("")) && pNewKey.length == 1 && pNewKey[0].getType() == 2)
            setIPschema((DbInt) pNewKey[0].getRawValue());
    }

    /**
     * Stores the caller's array itself. getLinkLst hands back that same array, so later changes to
     * it by the caller show up in this object.
     */
    public void setLinkLst(DwgLink[] newLst) {
        LinkLst = newLst;
    }

    public void setLinkPschemaContContext(SnpLinkPschemaContContext newObj) {
        LinkPschemaContContext = newObj;
    }

    public void setLinkPSchemaContLSchema(SnpLinkPSchemaContLSchema newObj) {
        LinkPSchemaContLSchema = newObj;
    }

    public void setLinkPschemaContPschema(SnpLinkPschemaContPschema newObj) {
        LinkPschemaContPschema = newObj;
    }

    // XOR-decodes an encoded string literal with a repeating five-character key
    private static String decode(String s) {
        // Each character is XORed with the key character at position i modulo the key length. The
        // output has the same length as the input, and applying decode twice returns the original
        // string.
        char ac[] = s.toCharArray();
        for (int i = 0; i < ac.length; i++)
            ac[i] = (char) (ac[i] ^ "VNn^\'"
                .charAt(i % "VNn^\'".length()));
        return new String(ac);
    }
}

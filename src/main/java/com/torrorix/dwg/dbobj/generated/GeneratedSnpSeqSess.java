/*
 * Maps one database record of nine columns: three numeric fields held as mutable DbInt objects and
 * six strings. The record is identified by the pair SessNo and SeqName. The static finders
 * getObjectByIdent and getObjectLst build their SQL from the select, from and where clause
 * methods, run it through SnpsQuery on the repository connection, and fill SnpSeqSess instances
 * through getObjectFieldsFromDb. updateAction and insertAction bind all nine fields through the
 * security-checked getters in one fixed order, and deletion pairs getDeleteOrders with the
 * identifier parameters from getDeleteParam. SQL text, column labels and message fragments all
 * pass through decodeString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSeqSess;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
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
 * Abstract, so every instance is a concrete SnpSeqSess; the static finders construct SnpSeqSess
 * and cast it back to this type to reach the protected clause builders and the row loader.
 */
abstract public class GeneratedSnpSeqSess
        extends DwgObject
        implements Editable, Insertable, Identifiable, Updatable, Deletable {
    /**
     * Starts as a non-null DbInt, so the first load updates this object in place with setValue
     * instead of allocating a new one; the same holds for SessNo and StdMax.
     */
    protected com.torrorix.sql.DbInt Incr = new DbInt();

    protected String IndStd;

    protected String LschemaName;

    protected String SeqName;

    protected com.torrorix.sql.DbInt SessNo = new DbInt();

    protected String SpcCol;

    protected String SpcTab;

    protected String SpcWhere;

    protected com.torrorix.sql.DbInt StdMax = new DbInt();

    protected static final String MSG_SNPSEQSESS_NOT_EXIST = "";

    /**
     * Hands the security manager to DwgObject, which can refuse construction with
     * SecurityAccessException.
     */
    public GeneratedSnpSeqSess(DwgSecurityManager mgr)
            throws SecurityAccessException {
        super(mgr);
    }

    /** Copy constructor. */
    public GeneratedSnpSeqSess(GeneratedSnpSeqSess o) {
        // super(o) runs before the null check, so a null source still reaches the parent
        // constructor and then leaves every field at its default. The DbInt fields are given new
        // DbInt instances built from the source's, so this copy does not hold the source's DbInt
        // references, while Strings are shared as they are immutable. A null field in the source
        // leaves this object's default in place, a fresh DbInt or null, instead of copying the
        // null.
        super(o);
        if (o == null) {
            return;
        }
        if (o.Incr != null) {
            Incr = new DbInt(o.Incr);
        }
        if (o.IndStd != null) {
            this.IndStd = o.IndStd;
        }
        if (o.LschemaName != null) {
            this.LschemaName = o.LschemaName;
        }
        if (o.SeqName != null) {
            this.SeqName = o.SeqName;
        }
        if (o.SessNo != null) {
            SessNo = new DbInt(o.SessNo);
        }
        if (o.SpcCol != null) {
            this.SpcCol = o.SpcCol;
        }
        if (o.SpcTab != null) {
            this.SpcTab = o.SpcTab;
        }
        if (o.SpcWhere != null) {
            this.SpcWhere = o.SpcWhere;
        }
        if (o.StdMax != null) {
            StdMax = new DbInt(o.StdMax);
        }
    }

    /**
     * Every getter runs getterSecurityControl first and may throw before returning. DbInt getters
     * return the live field, so a caller holding it will see later in-place setValue updates made
     * by getObjectFieldsFromDb.
     */
    public com.torrorix.sql.DbInt getIncr() throws SecurityAccessException {
        getterSecurityControl();
        return Incr;
    }

    public String getIndStd() throws SecurityAccessException {
        getterSecurityControl();
        return IndStd;
    }

    public String getLschemaName() throws SecurityAccessException {
        getterSecurityControl();
        return LschemaName;
    }

    public String getSeqName() throws SecurityAccessException {
        getterSecurityControl();
        return SeqName;
    }

    public com.torrorix.sql.DbInt getSessNo() throws SecurityAccessException {
        getterSecurityControl();
        return SessNo;
    }

    public String getSpcCol() throws SecurityAccessException {
        getterSecurityControl();
        return SpcCol;
    }

    public String getSpcTab() throws SecurityAccessException {
        getterSecurityControl();
        return SpcTab;
    }

    public String getSpcWhere() throws SecurityAccessException {
        getterSecurityControl();
        return SpcWhere;
    }

    public com.torrorix.sql.DbInt getStdMax() throws SecurityAccessException {
        getterSecurityControl();
        return StdMax;
    }

    /**
     * Setters run setterSecurityControl and store the reference unchecked, null included; a DbInt
     * field set to null is recreated on the next getObjectFieldsFromDb call.
     */
    public void setIncr(com.torrorix.sql.DbInt s) throws SecurityAccessException {
        setterSecurityControl();
        Incr = s;
    }

    public void setIndStd(String s) throws SecurityAccessException {
        setterSecurityControl();
        IndStd = s;
    }

    public void setLschemaName(String s) throws SecurityAccessException {
        setterSecurityControl();
        LschemaName = s;
    }

    public void setSeqName(String s) throws SecurityAccessException {
        setterSecurityControl();
        SeqName = s;
    }

    public void setSessNo(com.torrorix.sql.DbInt s) throws SecurityAccessException {
        setterSecurityControl();
        SessNo = s;
    }

    public void setSpcCol(String s) throws SecurityAccessException {
        setterSecurityControl();
        SpcCol = s;
    }

    public void setSpcTab(String s) throws SecurityAccessException {
        setterSecurityControl();
        SpcTab = s;
    }

    public void setSpcWhere(String s) throws SecurityAccessException {
        setterSecurityControl();
        SpcWhere = s;
    }

    public void setStdMax(com.torrorix.sql.DbInt s) throws SecurityAccessException {
        setterSecurityControl();
        StdMax = s;
    }

    /**
     * Reads the fields directly rather than through the getters, so no security check runs here;
     * the fields appear in declared order, and a null one is written by StringBuffer as "null".
     * The verbose log calls in the finders use this text.
     */
    public final String toString() {
        return new String(new StringBuffer(decodeString(""))
                .append(Incr)
                .append(decodeString(""))
                .append(IndStd)
                .append(decodeString(""))
                .append(LschemaName)
                .append(decodeString(""))
                .append(SeqName)
                .append(decodeString(""))
                .append(SessNo)
                .append(decodeString(""))
                .append(SpcCol)
                .append(decodeString(""))
                .append(SpcTab)
                .append(decodeString(""))
                .append(SpcWhere)
                .append(decodeString(""))
                .append(StdMax)
                .toString());

    }

    /**
     * Loads one record by identifier: select, from and where clauses are joined with separators,
     * params are bound to the where placeholders, and the first row fills the object. No matching
     * row raises SnpsInexistantObjectException. Both connections are attached to the returned
     * object, but only the repository connection runs the query.
     */
    public static synchronized DwgObject getObjectByIdent(
            SnpsParam[] params,
            DwgConnectConnection conRep,
            DwgConnectConnection conDS,
            DwgSecurityManager mgr)
            throws SnpsInexistantObjectException,
                    SQLException,
                    SecurityAccessException,
                    Exception {
        // Built before the query so its clause methods supply the SQL text; the same instance
        // becomes the result.
        DwgObject dwgRet = new SnpSeqSess(mgr);

        dwgRet.setRepositoryConnection(conRep);
        dwgRet.setSecurityConnection(conDS);
        SnpsQuery query = new SnpsQuery();

        query.setDbConnection(conRep.getConnectConnection());
        String strQuery =
                new StringBuffer(String.valueOf(((GeneratedSnpSeqSess)dwgRet).getObjectDbGetStdSelectClause()))
                        .append(decodeString(""))
                        .append(((GeneratedSnpSeqSess)dwgRet).getObjectDbGetStdFromClause())
                        .append(decodeString(""))
                        .append(((GeneratedSnpSeqSess)dwgRet).getObjectDbGetStdWhereClause())
                        .toString();

        query.setSqlTxt(strQuery);
        // Binding order must match the where clause placeholders; getObjectIdentfiers produces
        // them as SessNo then SeqName.
        query.addParam(params);
        try {
            ResultSet rs = query.executeQuery();

            // Only the first row is read; any further rows are left unread and dropped when the
            // query closes.
            if (rs.next()) {
                ((GeneratedSnpSeqSess)dwgRet).getObjectFieldsFromDb(rs);
                // Called only after every column has been loaded into the object.
                dwgRet.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0) {
                    throw new SnpsInexistantObjectException(decodeString(""));
                }
            } else {
                throw new SnpsInexistantObjectException(decodeString(""));
            }
        } finally {
            // In finally, so the statement is released whether the row was found, missing, or
            // reading failed.
            query.close();
        }
        // Logging runs only after a successful load, at verbose level 4 or higher, and prints the
        // object through toString.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(dwgRet).append("\n").toString());
        }

        return dwgRet;
    }

    /**
     * Returns the column list used by both finders; the from and where builders below are joined
     * after it in that order.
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
     * Returns the identifier pair in a fixed order: SessNo with type code 2 first, then SeqName
     * with code 12. Throughout this class code 2 goes with DbInt fields and code 12 with String
     * fields.
     */
    public SnpsParam[] getObjectIdentfiers() {
        return new SnpsParam[] {
            new SnpsParam(SessNo, 2, decodeString("")),
            new SnpsParam(SeqName, 12, decodeString(""))
        };
    }

    /**
     * Accepts only the shape getObjectIdentfiers produces: exactly two params with codes 2 then
     * 12. Any other length or order is ignored without error. A null array fails on params.length,
     * and a raw value of the wrong class fails at the cast. Both setters apply the setter security
     * check.
     */
    final protected void setObjectIdentfiers(SnpsParam[] params) throws SecurityAccessException {

        if ((params.length == 2)
                && (params[0].getType() == 2)
                && (params[1].getType() == 12)) {
            setSessNo((DbInt)params[0].getRawValue());
            setSeqName((String)params[1].getRawValue());
        }
    }

    /**
     * Binds all nine fields in declared column order through the getters, so a security failure on
     * any getter stops the update before SQL runs. Needs RepositoryConnection to be set on the
     * object.
     */
    final public void updateAction()
            throws SQLException,
                    com.torrorix.core.SecurityAccessException,
                    ExecutionException2,
                    SnpsQueryException,
                    Exception {

        SnpsQuery query = new SnpsQuery();

        query.setDbConnection(RepositoryConnection.getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.addParam(getIncr(), 2, decodeString(""));
        query.addParam(getIndStd(), 12, decodeString(""));
        query.addParam(getLschemaName(), 12, decodeString(""));
        query.addParam(getSeqName(), 12, decodeString(""));
        query.addParam(getSessNo(), 2, decodeString(""));
        query.addParam(getSpcCol(), 12, decodeString(""));
        query.addParam(getSpcTab(), 12, decodeString(""));
        query.addParam(getSpcWhere(), 12, decodeString(""));
        query.addParam(getStdMax(), 2, decodeString(""));
        try {
            int nUpdateCnt = query.executeUpdate();

            // Exactly one row must change: zero, meaning no record matched, or more than one both
            // raise ExecutionException2 with the generic message.
            if (nUpdateCnt != 1) {
                throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
            }
        } finally {
            query.close();
        }

    }

    /**
     * Same nine bindings in the same order as updateAction; the update count is not checked, so
     * only an SQL or security exception signals failure.
     */
    final public void insertAction()
            throws SQLException,
                    com.torrorix.core.SecurityAccessException,
                    SnpsQueryException,
                    Exception {

        SnpsQuery query = new SnpsQuery();

        query.setDbConnection(RepositoryConnection.getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.addParam(getIncr(), 2, decodeString(""));
        query.addParam(getIndStd(), 12, decodeString(""));
        query.addParam(getLschemaName(), 12, decodeString(""));
        query.addParam(getSeqName(), 12, decodeString(""));
        query.addParam(getSessNo(), 2, decodeString(""));
        query.addParam(getSpcCol(), 12, decodeString(""));
        query.addParam(getSpcTab(), 12, decodeString(""));
        query.addParam(getSpcWhere(), 12, decodeString(""));
        query.addParam(getStdMax(), 2, decodeString(""));
        try {
            query.executeUpdate();
        } finally {
            query.close();
        }

    }

    /**
     * Identity is the pair SessNo and SeqName compared with SnpsTools.equalsNullSafe; the other
     * seven fields are ignored. The instanceof test is against SnpSeqSess, so another subclass of
     * this class never compares equal.
     */
    public boolean equals(Object o) {
        if ((o == null) || (!(o instanceof SnpSeqSess))) {
            return false;
        }

        if (!SnpsTools.equalsNullSafe(SessNo, ((GeneratedSnpSeqSess)o).SessNo)
                || !SnpsTools.equalsNullSafe(SeqName, ((GeneratedSnpSeqSess)o).SeqName)) {
            return false;
        }
        return true;

    }

    /**
     * Reads columns by label. Java evaluates arguments left to right, so in new
     * DbInt(rs.getLong(x), rs.wasNull()) wasNull reports on the getLong just made. That pairing
     * must stay together: moving another read between them would attach the wrong null flag. A
     * non-null DbInt is updated in place; a null one is replaced. String columns are assigned
     * straight from getString, so SQL NULL becomes null.
     */
    final protected void getObjectFieldsFromDb(ResultSet rs) throws Exception, SQLException {
        int setupFlag = GeneratedSnpConnect.setupFlag;

        if (Incr == null) {
            Incr = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if (setupFlag != 0) {
                Incr.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        } else {
            Incr.setValue(rs.getLong(decodeString("")), rs.wasNull());
        }
        // Assigned unconditionally, so a value set earlier by a setter is overwritten by the row.
        IndStd = ((rs.getString(decodeString(""))));

        LschemaName = ((rs.getString(decodeString(""))));

        SeqName = ((rs.getString(decodeString(""))));

        if (SessNo == null) {
            SessNo = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if (setupFlag != 0) {
                SessNo.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        } else {
            SessNo.setValue(rs.getLong(decodeString("")), rs.wasNull());
        }
        SpcCol = ((rs.getString(decodeString(""))));

        SpcTab = ((rs.getString(decodeString(""))));

        SpcWhere = ((rs.getString(decodeString(""))));

        if (StdMax == null) {
            StdMax = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if (setupFlag != 0) {
                StdMax.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        } else {
            StdMax.setValue(rs.getLong(decodeString("")), rs.wasNull());
        }
        // Runs last, after every persistent column has been read.
        initializeNonPersistantFields();

    }

    /**
     * Returns all records, optionally filtered: a non-null strClause is appended after the from
     * clause, and a null one yields an unfiltered select. params are bound only when non-null. An
     * empty result set gives an empty Vector, not null and not an exception.
     */
    public static synchronized Vector getObjectLst(
            SnpsParam[] params,
            DwgConnectConnection conRep,
            DwgConnectConnection conDS,
            DwgSecurityManager mgr,
            String strClause)
            throws Exception, SQLException {
        int setupFlag = GeneratedSnpConnect.setupFlag;

        Vector vecRet = new Vector();
        // Used only to obtain the select and from text; it is never added to the result.
        GeneratedSnpSeqSess obj = new SnpSeqSess(mgr);

        SnpsQuery query = new SnpsQuery();

        query.setDbConnection(conRep.getConnectConnection());
        String strSelect = obj.getObjectDbGetStdSelectClause();

        if (strClause != null && setupFlag == 0) {
            query.setSqlTxt(
                    new StringBuffer(String.valueOf(strSelect))
                            .append(decodeString(""))
                            .append(obj.getObjectDbGetStdFromClause())
                            .append(decodeString(""))
                            .append(strClause)
                            .toString());
        } else {
            query.setSqlTxt(
                    new StringBuffer(String.valueOf(strSelect))
                            .append(decodeString(""))
                            .append(obj.getObjectDbGetStdFromClause())
                            .toString());
        }
        if (params != null) {
            query.addParam(params);
        }
        try {
            ResultSet rs = query.executeQuery();

            // with the flag set, the first row is read before advancing the cursor
            boolean skipNext = setupFlag != 0;
            while (skipNext || rs.next()) {
                skipNext = false;
                // A new object per row, each given both connections, loaded and marked before
                // being appended, so the Vector keeps the database row order.
                DwgObject ordOut = new SnpSeqSess(mgr);

                ordOut.setRepositoryConnection(conRep);
                ordOut.setSecurityConnection(conDS);

                ((GeneratedSnpSeqSess)ordOut).getObjectFieldsFromDb(rs);
                ordOut.setInitialState(1);
                vecRet.addElement(ordOut);
            }
        } finally {
            query.close();
        }
        // The whole Vector is logged at verbose level 4 or higher, each element through its
        // toString.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(vecRet).append("\n").toString());
        }

        return vecRet;
    }

    /**
     * Emits the nine fields in declared order. Each field gets opening fragments, then either its
     * value wrapped in two fragments when non-null or a single alternate fragment when null.
     * Values are read through the getters, so SecurityAccessException can stop the output partway
     * through.
     */
    final public String toXml() throws SecurityAccessException {
        int setupFlag = GeneratedSnpConnect.setupFlag;
        StringBuffer rwXml = new StringBuffer();

        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));
        if (this.getIncr() != null) {
            rwXml.append(new StringBuffer(decodeString(""))
                    .append(this.getIncr().toString())
                    .append(decodeString(""))
                    .toString());
            if (setupFlag != 0) {
                rwXml.append(decodeString(""));
            }
        } else {
            rwXml.append(decodeString(""));
        }
        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));
        if (this.getIndStd() != null) {
            rwXml.append(new StringBuffer(decodeString(""))
                    .append(this.getIndStd().toString())
                    .append(decodeString(""))
                    .toString());
            if (setupFlag != 0) {
                rwXml.append(decodeString(""));
            }
        } else {
            rwXml.append(decodeString(""));
        }
        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));
        if (this.getLschemaName() != null) {
            rwXml.append(new StringBuffer(decodeString(""))
                    .append(this.getLschemaName().toString())
                    .append(decodeString(""))
                    .toString());
            if (setupFlag != 0) {
                rwXml.append(decodeString(""));
            }
        } else {
            rwXml.append(decodeString(""));
        }
        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));
        if (this.getSeqName() != null) {
            rwXml.append(new StringBuffer(decodeString(""))
                    .append(this.getSeqName().toString())
                    .append(decodeString(""))
                    .toString());
            if (setupFlag != 0) {
                rwXml.append(decodeString(""));
            }
        } else {
            rwXml.append(decodeString(""));
        }
        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));
        if (this.getSessNo() != null) {
            rwXml.append(new StringBuffer(decodeString(""))
                    .append(this.getSessNo().toString())
                    .append(decodeString(""))
                    .toString());
            if (setupFlag != 0) {
                rwXml.append(decodeString(""));
            }
        } else {
            rwXml.append(decodeString(""));
        }
        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));
        if (this.getSpcCol() != null) {
            rwXml.append(new StringBuffer(decodeString(""))
                    .append(this.getSpcCol().toString())
                    .append(decodeString(""))
                    .toString());
            if (setupFlag != 0) {
                rwXml.append(decodeString(""));
            }
        } else {
            rwXml.append(decodeString(""));
        }
        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));
        if (this.getSpcTab() != null) {
            rwXml.append(new StringBuffer(decodeString(""))
                    .append(this.getSpcTab().toString())
                    .append(decodeString(""))
                    .toString());
            if (setupFlag != 0) {
                rwXml.append(decodeString(""));
            }
        } else {
            rwXml.append(decodeString(""));
        }
        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));
        if (this.getSpcWhere() != null) {
            rwXml.append(new StringBuffer(decodeString(""))
                    .append(this.getSpcWhere().toString())
                    .append(decodeString(""))
                    .toString());
            if (setupFlag != 0) {
                rwXml.append(decodeString(""));
            }
        } else {
            rwXml.append(decodeString(""));
        }
        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));
        if (this.getStdMax() != null) {
            rwXml.append(new StringBuffer(decodeString(""))
                    .append(this.getStdMax().toString())
                    .append(decodeString(""))
                    .toString());
            if (setupFlag != 0) {
                rwXml.append(decodeString(""));
            }
        } else {
            rwXml.append(decodeString(""));
        }
        rwXml.append(decodeString(""));
        rwXml.append(decodeString(""));

        return (rwXml.toString());

    }

    /**
     * A single delete statement; its placeholders are filled from getDeleteParam.
     */
    protected String[] getDeleteOrders() {
        return new String[] { new String(decodeString("")) };
    }

    /**
     * Same identifier pair and order as getObjectIdentfiers, SessNo with code 2 then SeqName with
     * code 12; the delete statement's placeholders must follow this order.
     */
    protected Vector getDeleteParam() {
        Vector vecRet = new Vector();

        vecRet.addElement(new SnpsParam(SessNo, 2, decodeString("")));
        vecRet.addElement(new SnpsParam(SeqName, 12, decodeString("")));

        return vecRet;
    }

    public String getObjectLocation() {
        return "";
    }

    /**
     * XORs each char with one of five constants chosen by its index modulo 5, so index 7 takes the
     * constant of case 2 and index 10 that of case 0. toCharArray gives a private array, so the
     * argument string is not altered. Because XOR undoes itself, running the result through again
     * with the same index alignment returns the input.
     */
    private static String decodeString(String toDecode) {
        char[] ch = toDecode.toCharArray();
        int chLength = ch.length;
        int idx;
        for (idx = 0; idx < chLength; idx++) {
            int toXor;
            switch (idx % 5) {
                case 0:
                    toXor = 0x7e;
                    break;
                case 1:
                    toXor = 0x3c;
                    break;
                case 2:
                    toXor = 0x4e;
                    break;
                case 3:
                    toXor = 0x64;
                    break;
                default:
                    toXor = 0x29;
                    break;
            }
            ch[idx] = (char)(ch[idx] ^ toXor);
        }
        return new String(ch);
    }

}

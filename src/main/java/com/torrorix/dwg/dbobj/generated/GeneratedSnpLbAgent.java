/*
 * Maps one agent link row, identified by a master and a slave integer, between the database and an
 * object guarded by a security manager. Static lookups build SQL from the select, from and where
 * clause methods, bind SnpsParam values, and turn each result row into a SnpLbAgent through
 * getObjectFieldsFromDb followed by setInitialState(1). Instance methods insert, describe for
 * deletion, compare or serialize the same two fields, each in master-then-slave order. Several
 * branches also read the shared static GeneratedSnpConnect.setupFlag, so its value changes which
 * SQL, rows and text are produced.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLbAgent;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public abstract class GeneratedSnpLbAgent extends com.torrorix.dwg.DwgObject implements Identifiable, Insertable, Editable, Deletable {
    protected static final String MSG_SNPLBAGENT_NOT_EXIST = "";
    /**
     * Both identifier fields start as empty DbInt holders rather than null, so
     * getObjectFieldsFromDb normally updates them in place and only builds a new holder after a
     * setter has stored null.
     */
    protected DbInt IMaster = new DbInt();
    protected DbInt ISlave = new DbInt();
    
    public GeneratedSnpLbAgent(final DwgSecurityManager objSecurityManager) throws SecurityAccessException {
        super(objSecurityManager);
    }
    
    /**
     * Copy constructor: a null source is still handed to the superclass, then the fields keep
     * their fresh initial holders; a null field in the source also leaves this object's initial
     * holder in place instead of copying null.
     */
    public GeneratedSnpLbAgent(final GeneratedSnpLbAgent objGeneratedSnpLbAgent) {
        super(objGeneratedSnpLbAgent);
        if (objGeneratedSnpLbAgent == null) {
            return;
        }
        if (objGeneratedSnpLbAgent.IMaster != null) {
            this.IMaster = new DbInt(objGeneratedSnpLbAgent.IMaster);
        }
        if (objGeneratedSnpLbAgent.ISlave != null) {
            this.ISlave = new DbInt(objGeneratedSnpLbAgent.ISlave);
        }
    }
    
    /**
     * The security check runs before the read, and the stored holder itself is returned, so a
     * caller changing it changes this object.
     */
    public DbInt getIMaster() throws SecurityAccessException {
        super.getterSecurityControl();
        return this.IMaster;
    }
    
    public DbInt getISlave() throws SecurityAccessException {
        super.getterSecurityControl();
        return this.ISlave;
    }
    
    /**
     * The argument is stored as given, including null, which later makes toXml take its
     * empty-value branch and makes getObjectFieldsFromDb create a new holder.
     */
    public void setIMaster(final DbInt iMaster) throws SecurityAccessException {
        super.setterSecurityControl();
        this.IMaster = iMaster;
    }
    
    public void setISlave(final DbInt iSlave) throws SecurityAccessException {
        super.setterSecurityControl();
        this.ISlave = iSlave;
    }
    
    @Override
    public final String toString() {
        // StringBuffer.append(Object) writes "null" for a null field, so this never throws on
        // unset identifiers.
        return new StringBuffer(decryptString("")).append(this.IMaster).append(decryptString("")).append(this.ISlave).toString();
    }
    
    /**
     * Synchronized on the class, so concurrent lookups of this type run one at a time; both the
     * repository and the security connection of the result are set to schemaConnection.
     */
    public static synchronized DwgObject getObjectByIdent(final SnpsParam[] array, final DwgConnectConnection connectConnection, final DwgConnectConnection schemaConnection, final DwgSecurityManager dwgSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        final SnpLbAgent objSnpLbAgent = new SnpLbAgent(dwgSecurityManager);
        objSnpLbAgent.setRepositoryConnection(schemaConnection);
        objSnpLbAgent.setSecurityConnection(schemaConnection);
        final SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(schemaConnection.getConnectConnection());
        // The SQL text is the select clause, the from clause and the where clause joined by fixed
        // separators, and the given parameters are bound in array order to the where clause.
        snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(objSnpLbAgent.getObjectDbGetStdSelectClause())).append(decryptString("")).append(objSnpLbAgent.getObjectDbGetStdFromClause()).append(decryptString("")).append(objSnpLbAgent.getObjectDbGetStdWhereClause()).toString());
        snpsQuery.addParam(array);
        // The labelled block is left normally only when a row was read and setupFlag is 0; every
        // other path, including an empty result, reaches the throw.
        found: {
            try {
                final ResultSet executeQuery = snpsQuery.executeQuery();
                if (executeQuery.next()) {
                    objSnpLbAgent.getObjectFieldsFromDb(executeQuery);
                    objSnpLbAgent.setInitialState(1);
                    if (GeneratedSnpConnect.setupFlag == 0) {
                        break found;
                    }
                }
                throw new SnpsInexistantObjectException(decryptString(""));
            }
            finally {
                // Runs whether the read succeeded or threw, so the query is closed on every path
                // out of the block.
                snpsQuery.close();
            }
        }
        // Logging happens only after a successful lookup and only at verbose level 4 or higher.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decryptString("")).append(objSnpLbAgent).append("\n").toString());
        }
        return objSnpLbAgent;
    }
    
    protected String getObjectDbGetStdSelectClause() {
        return decryptString("");
    }
    
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decryptString("");
    }
    
    protected String getObjectDbGetStdFromClause() {
        return decryptString("");
    }
    
    protected String getObjectDbGetStdWhereClause() {
        return decryptString("");
    }
    
    public SnpsParam[] getObjectIdentfiers() {
        return new SnpsParam[] { new SnpsParam(this.IMaster, 2, decryptString("")), new SnpsParam(this.ISlave, 2, decryptString("")) };
    }
    
    /**
     * Input that is not exactly two type-2 parameters is ignored without error and leaves both
     * fields unchanged; the order expected matches getObjectIdentfiers, master first.
     */
    protected final void setObjectIdentfiers(final SnpsParam[] array) throws SecurityAccessException {
        if (array.length != 2 || array[0].getType() != 2 || array[1].getType() != 2) {
            return;
        }
        this.setIMaster((DbInt)array[0].getRawValue());
        this.setISlave((DbInt)array[1].getRawValue());
    }
    
    /**
     * Uses the inherited SecurityConnection rather than a repository connection, and binds master
     * before slave, both through the security-checked getters.
     */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
        final SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
        snpsQuery.setSqlTxt(decryptString(""));
        snpsQuery.addParam(this.getIMaster(), 2, decryptString(""));
        snpsQuery.addParam(this.getISlave(), 2, decryptString(""));
        try {
            snpsQuery.executeUpdate();
        }
        finally {
            snpsQuery.close();
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == null || !(o instanceof SnpLbAgent)) {
            return false;
        }
        // Equality rests only on the two identifiers, compared null-safely; the argument must be a
        // SnpLbAgent, so another subclass of this class never compares equal.
        if (SnpsTools.equalsNullSafe(this.IMaster, ((GeneratedSnpLbAgent)o).IMaster) && SnpsTools.equalsNullSafe(this.ISlave, ((GeneratedSnpLbAgent)o).ISlave)) {
            return true;
        }
        return false;
    }
    
    protected final void getObjectFieldsFromDb(final ResultSet set) throws Exception, SQLException {
        final int setupFlag = GeneratedSnpConnect.setupFlag;
        // A null field gets a new holder, while an existing holder is overwritten in place so
        // references handed out by the getters see the new row.
        if (this.IMaster == null) {
            // wasNull must be called right after getLong on the same column, because it reports on
            // the last value read; reading another column first would give the wrong null flag.
            this.IMaster = new DbInt(set.getLong(decryptString("")), set.wasNull());
            if (setupFlag != 0) {
                this.IMaster.setValue(set.getLong(decryptString("")), set.wasNull());
            }
        }
        else {
            this.IMaster.setValue(set.getLong(decryptString("")), set.wasNull());
        }
        if (this.ISlave == null) {
            this.ISlave = new DbInt(set.getLong(decryptString("")), set.wasNull());
            if (setupFlag != 0) {
                this.ISlave.setValue(set.getLong(decryptString("")), set.wasNull());
            }
        }
        else {
            this.ISlave.setValue(set.getLong(decryptString("")), set.wasNull());
        }
        // Called after both identifiers are loaded, so any derived fields it sets up can rely on
        // them.
        this.initializeNonPersistantFields();
    }
    
    /**
     * The string s, when given, is appended after the from clause as extra SQL; o, when non-null,
     * supplies its bound parameters.
     */
    public static synchronized Vector getObjectLst(final SnpsParam[] o, final DwgConnectConnection connectConnection, final DwgConnectConnection schemaConnection, final DwgSecurityManager dwgSecurityManager, final String s) throws Exception, SQLException {
        final int setupFlag = GeneratedSnpConnect.setupFlag;
        final Vector<SnpLbAgent> list = new Vector<SnpLbAgent>();
        final GeneratedSnpLbAgent generatedSnpLbAgent = new SnpLbAgent(dwgSecurityManager);
        final SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(schemaConnection.getConnectConnection());
        final String objectDbGetStdSelectClause = generatedSnpLbAgent.getObjectDbGetStdSelectClause();
        sqlSet: {
            if (s != null) {
                snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(objectDbGetStdSelectClause)).append(decryptString("")).append(generatedSnpLbAgent.getObjectDbGetStdFromClause()).append(decryptString("")).append(s).toString());
                if (setupFlag == 0) {
                    break sqlSet;
                }
            }
            // Reached when s is null or when setupFlag is nonzero, in which case this text without
            // s replaces the one set just above.
            snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(objectDbGetStdSelectClause)).append(decryptString("")).append(generatedSnpLbAgent.getObjectDbGetStdFromClause()).toString());
        }
        if (o != null) {
            snpsQuery.addParam(o);
        }
        try {
            final ResultSet set = snpsQuery.executeQuery();
            int n;
            // With setupFlag 0 the loop starts by advancing. For two rows it runs next, read,
            // next, read, then next returns false, giving a list of two agents.
            if (setupFlag != 0) {
                n = 0;
            }
            else {
                n = 1;
            }
            // n != 0: advance the cursor; n == 0: read the current row
            while (true) {
                if (n != 0) {
                    if (!set.next()) {
                        break;
                    }
                    n = 0;
                }
                else {
                    // Each row gets its own object with the same connections and initial state as
                    // getObjectByIdent gives a single result.
                    final SnpLbAgent e = new SnpLbAgent(dwgSecurityManager);
                    e.setRepositoryConnection(schemaConnection);
                    e.setSecurityConnection(schemaConnection);
                    e.getObjectFieldsFromDb(set);
                    e.setInitialState(1);
                    list.addElement(e);
                    n = 1;
                }
            }
        }
        finally {
            // The query closes even if reading a row throws, in which case no list is returned or
            // logged.
            snpsQuery.close();
        }
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decryptString("")).append(list).append("\n").toString());
        }
        return list;
    }
    
    /**
     * Each field is written between fixed opening and closing fragments, with a separate fragment
     * in place of the value when the getter returns null; a nonzero setupFlag adds one more
     * fragment after a present value.
     */
    public final String toXml() throws SecurityAccessException {
        final int setupFlag = GeneratedSnpConnect.setupFlag;
        final StringBuffer sb = new StringBuffer();
        sb.append(decryptString(""));
        sb.append(decryptString(""));
        // The getter runs the security check, so serializing can throw SecurityAccessException.
        if (this.getIMaster() != null) {
            sb.append(new StringBuffer(decryptString("")).append(this.getIMaster().toString()).append(decryptString("")).toString());
            if (setupFlag != 0) {
                sb.append(decryptString(""));
            }
        }
        else {
            sb.append(decryptString(""));
        }
        sb.append(decryptString(""));
        sb.append(decryptString(""));
        if (this.getISlave() != null) {
            sb.append(new StringBuffer(decryptString("")).append(this.getISlave().toString()).append(decryptString("")).toString());
            if (setupFlag != 0) {
                sb.append(decryptString(""));
            }
        }
        else {
            sb.append(decryptString(""));
        }
        sb.append(decryptString(""));
        sb.append(decryptString(""));
        return sb.toString();
    }
    
    protected String[] getDeleteOrders() {
        // A single delete statement is returned, parameterised by getDeleteParam.
        return new String[] { new String(decryptString("")) };
    }
    
    /**
     * Parameters come in the same master-then-slave order and type code as getObjectIdentfiers.
     */
    protected Vector getDeleteParam() {
        final Vector<SnpsParam> list = new Vector<SnpsParam>();
        list.addElement(new SnpsParam(this.IMaster, 2, decryptString("")));
        list.addElement(new SnpsParam(this.ISlave, 2, decryptString("")));
        return list;
    }
    
    @Override
    public String getObjectLocation() {
        return "";
    }

    // XORs each character with a key chosen by its position modulo 5
    private static String decryptString(final String s) {
        // Works on a copy of the characters, and because XOR with the same key undoes itself,
        // applying this twice gives back the input.
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        for (int i = 0; i < length; ++i) {
            final char c = charArray[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 67;
                    break;
            }
            charArray[i] = (char)(c ^ key);
        }
        return new String(charArray);
    }
}

/*
 * Hands out sequence values, either from a repository sequence row keyed by SeqName and
 * CurrentContext (when IndStd is empty) or from a column SpcCol of a table SpcTab filtered by
 * SpcWhere. The table name is resolved through the logical schema for the current context, and the
 * work runs on the connection that getConnect returns. nextId bumps and reads the value in its own
 * short transaction, and thisId only reads it. lock, nextIdLock, nextIdUpdate and unlock form a
 * sequence. lock opens a transaction on the shared QryWork and reads the value, nextIdLock counts
 * values in memory, nextIdUpdate writes the total back, and unlock commits. When
 * SnpConnect.sqlCheckFlag is set, the repository path also runs the table path afterwards.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSeqData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSeqSess;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpSeqSess extends GeneratedSnpSeqSess {

    /**
     * Constant handed to decodeString like the other keys; it is not referenced by the methods in
     * this class.
     */
    private static final String FK_SESS_NO = "";

    /**
     * Loaded once when the class initialises; the static message fields below read their texts
     * from it, so a missing bundle fails class loading.
     */
    private static ResourceBundle resobject =
        ResourceBundle.getBundle(decodeString(""));

    /**
     * Cached result of getConnect; it is reused until ConnectRetrieve is set back to true, and
     * setConnect overwrites it directly.
     */
    private SnpConnect Connect;

    /**
     * True means the next getConnect call must look the connection up again; each getConnect call
     * clears it even when no lookup happened.
     */
    private boolean ConnectRetrieve;

    private String CurrentContext;

    /**
     * Last value produced by lock, nextId, nextIdLock or thisId; it stays -1 when a query returns
     * no row.
     */
    protected DbInt SValue;

    protected int RequestTag;

    /**
     * Autocommit setting that lock found on the QryWork connection, so unlock can turn autocommit
     * back on only if it was on before.
     */
    private boolean AutoCommitMemo;

    /**
     * Number of nextIdLock calls since the last repository-mode nextIdUpdate, which multiplies
     * Incr by it to write the whole batch at once.
     */
    private int Count;

    /**
     * StatusFlags.on between lock and unlock; nextIdLock refuses to run unless it is on.
     */
    private int State;

    /**
     * Query object shared by lock, nextIdUpdate and unlock; its connection, set on the first lock,
     * carries the open transaction from one call to the next.
     */
    private SnpsQuery QryWork;

    protected static String MSG_INCON_CONN = resobject
        .getString(decodeString(""));
    protected static String MSG_LOCK = resobject.getString(decodeString(""));
    protected static String MSG_ALREADY_LOCK = resobject
        .getString(decodeString(""));
    protected static String MSG_MUST_IN_LOCK_STATE = resobject
        .getString(decodeString(""));

    // Cached class object used for the foreign key statement
    static Class foreignKeyClass;

    /**
     * Starts unlocked with no connection on QryWork, so lock assigns one on first use and
     * getConnect looks one up on first call.
     */
    public SnpSeqSess(DwgSecurityManager p_securityManager) throws com.torrorix.core.SecurityAccessException {
        super(p_securityManager);
        ConnectRetrieve = true;
        SValue = new DbInt();
        RequestTag = 0;
        AutoCommitMemo = false;
        Count = 0;
        State = StatusFlags.off;
        QryWork = new SnpsQuery();
    }

    /**
     * Looks the connection up through SnpConnect.getSnpConnect only while ConnectRetrieve is true.
     * If LschemaName is null, no lookup is made, Connect keeps its previous value (possibly null),
     * and the flag is still cleared.
     */
    public SnpConnect getConnect() throws com.torrorix.core.SecurityAccessException, java.sql.SQLException, java.lang.Exception {
        getterSecurityControl();

        if (ConnectRetrieve) {
            if (LschemaName != null) {
                Connect =
                    SnpConnect.getSnpConnect(
                        LschemaName,
                        CurrentContext,
                        getRepositoryConnection(),
                        getSecurityConnection(),
                        getSecurityToken());
            }
            ConnectRetrieve = false;
        }
        return Connect;
    }

    /**
     * Same caching as getConnect, but first tries listConnectReuse. Its key is a two-element
     * Vector holding LschemaName and CurrentContext, and Vector equality compares elements, so any
     * caller key with the same pair in order matches. A connection built here is not put back into
     * the map.
     */
    public SnpConnect getConnect(java.util.HashMap listConnectReuse) throws com.torrorix.core.SecurityAccessException, java.sql.SQLException, java.lang.Exception {
        SnpConnect l_connect;
        getterSecurityControl();
        if (ConnectRetrieve) {
            l_connect = null;
            if (LschemaName != null) {
                java.util.Vector key = new java.util.Vector();
                key.addElement(LschemaName);
                key.addElement(CurrentContext);
                l_connect = (SnpConnect) listConnectReuse.get(key);
                if (l_connect == null) {
                    l_connect =
                        SnpConnect.getSnpConnect(
                            LschemaName,
                            CurrentContext,
                            getRepositoryConnection(),
                            getSecurityConnection(),
                            getSecurityToken());
                }
                Connect = l_connect;
            }
            ConnectRetrieve = false;
        }
        return Connect;
    }

    public String getCurrentContext() {
        return CurrentContext;
    }

    public int getRequestTag() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return RequestTag;
    }

    public int getState() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return State;
    }

    public DbInt getSValue() throws com.torrorix.core.SecurityAccessException {
        getterSecurityControl();
        return SValue;
    }

    /**
     * Throws if already locked. Otherwise it reads the current value and leaves the transaction
     * open with autocommit off, so the database locks taken by its statements stay held until
     * unlock commits.
     */
    public void lock() throws java.sql.SQLException, java.lang.Exception {
        long l_idMax = -1;
        if (State == StatusFlags.on) {
            throw new java.lang.Exception(MSG_ALREADY_LOCK + decodeString("")+this);
        }
        // Repository mode: all statements run on the repository connection, bound to SeqName and
        // CurrentContext.
        if (IndStd.equals("")) {
            if (QryWork.getDbConnection() == null) {
                QryWork.setDbConnection(this.RepositoryConnection.getConnectConnection());
            }
            // Remembered before autocommit is switched off so unlock can restore it; a failure in
            // this method rolls back without restoring it.
            AutoCommitMemo = QryWork.getDbConnection().getAutoCommit();
            if (AutoCommitMemo)
                QryWork.getDbConnection().setAutoCommit(false);
            try {
                java.util.Vector chk =
                    GeneratedSnpSeqData.getObjectLst(
                        new SnpsParam[] { new SnpsParam(SeqName, Types.VARCHAR, decodeString("")), new SnpsParam(CurrentContext, Types.VARCHAR, decodeString(""))},
                        this.RepositoryConnection,
                        this.SecurityConnection,
                        this.SecurityToken,
                        decodeString(""));
                // No sequence row exists yet for this name and context, so one is inserted at
                // position 0; the statements that follow then find a row to update and read.
                if (chk.size() == 0) {
                    SnpSeqData l_data = new SnpSeqData(this.getSecurityToken());
                    l_data.setRepositoryConnection(this.getRepositoryConnection());
                    l_data.setSecurityConnection(this.getSecurityConnection());
                    l_data.setSeqName(this.getSeqName());
                    l_data.setContextCode(this.getCurrentContext());
                    l_data.setStdPos(new DbInt(0L, false));
                    l_data.insert();
                }
                QryWork.setSqlTxt(decodeString(""));
                QryWork.addParam(SeqName, Types.VARCHAR, decodeString(""));
                QryWork.addParam(CurrentContext, Types.VARCHAR, decodeString(""));
                QryWork.executeUpdate();
                QryWork.close();
                QryWork.setSqlTxt(decodeString(""));
                QryWork.addParam(SeqName, Types.VARCHAR, decodeString(""));
                QryWork.addParam(CurrentContext, Types.VARCHAR, decodeString(""));
                QryWork.executeUpdate();
                QryWork.close();
                QryWork.setSqlTxt(decodeString(""));
                QryWork.addParam(SeqName, Types.VARCHAR, decodeString(""));
                QryWork.addParam(CurrentContext, Types.VARCHAR, decodeString(""));
                ResultSet l_rs = QryWork.executeQuery();
                // With no row, l_idMax stays -1 and that becomes SValue.
                if (l_rs.next()) {
                    l_idMax = l_rs.getInt(decodeString(""));
                }
                QryWork.close();
            } catch (SQLException ex) {
                // Rolls back on the underlying JDBC connection and rethrows; State stays off, so
                // lock may be tried again.
                QryWork.getDbConnection().getdBConnection().rollback();
                throw (ex);
            }
        }
        else {
            if (QryWork.getDbConnection() == null) {
                // The table path needs a DwgConnectConnection to obtain a JDBC-level connection;
                // any other connection type is rejected with MSG_INCON_CONN.
                if (!(getConnect() instanceof DwgConnectConnection)) {
                    throw new java.lang.Exception(
                        MSG_INCON_CONN + "\n" + this);
                }
                QryWork.setDbConnection(((DwgConnectConnection) getConnect()).getConnectConnection());
            }
            AutoCommitMemo = QryWork.getDbConnection().getAutoCommit();
            if (AutoCommitMemo)
                QryWork.getDbConnection().setAutoCommit(false);
            try {
                // Resolves SpcTab to the physical table name for this logical schema in
                // CurrentContext; the name is concatenated into the SQL text, while SpcCol and
                // SpcWhere are inserted as they stand.
                String l_nomTableSuite =
                    SnpLschema.getLocalObjectName(
                        this.getLschemaName(),
                        this.getSpcTab(),
                        CurrentContext,
                        this.getSecurityConnection(),
                        this.getSecurityToken());
                QryWork.setSqlTxt(
                    decodeString("")
                        + l_nomTableSuite
                        + decodeString("")
                        + SpcCol
                        + decodeString("")
                        + SpcCol
                        + decodeString("")
                        + SpcWhere);
                QryWork.executeUpdate();
                QryWork.close();
                //select
                QryWork.setSqlTxt(
                    decodeString("")
                        + SpcCol
                        + decodeString("")
                        + l_nomTableSuite
                        + decodeString("")
                        + SpcWhere);
                ResultSet l_rs = QryWork.executeQuery();
                if (l_rs.next()) {
                    l_idMax = l_rs.getInt(SpcCol);
                }
                QryWork.close();
            } catch (SQLException ex) {
                QryWork.getDbConnection().getdBConnection().rollback();
                throw (ex);
            }
        }
        // The lock is recorded only after the reads succeed; an exception before this point leaves
        // State off.
        SValue.setValue(l_idMax);
        State = StatusFlags.on;
    }
    /**
     * Takes one value in its own transaction, separate from QryWork, so it does not touch a lock
     * held through lock. Commit happens only when the select returns a row, and autocommit is
     * turned back on in finally only if it was on.
     */
    public void nextId() throws java.sql.SQLException, java.lang.Exception {
        int l_idMax = -1;
        if (IndStd.equals("")) {
            SnpsQuery l_QryWork = new SnpsQuery();
            l_QryWork.setDbConnection(this.RepositoryConnection.getConnectConnection());
            boolean wasAutocommit = l_QryWork.getDbConnection().getAutoCommit();
            if (wasAutocommit)
                l_QryWork.getDbConnection().setAutoCommit(false);
            try {
                l_QryWork.setSqlTxt(decodeString(""));
                l_QryWork.addParam(SeqName, Types.VARCHAR, decodeString(""));
                l_QryWork.addParam(CurrentContext, Types.VARCHAR, decodeString(""));
                l_QryWork.executeUpdate();
                l_QryWork.close();
                // update
                l_QryWork.setSqlTxt(decodeString(""));
                // Incr is bound as a NUMERIC parameter through its string form.
                l_QryWork.addParam(Incr.toString(), Types.NUMERIC, decodeString(""));
                l_QryWork.addParam(SeqName, Types.VARCHAR, decodeString(""));
                l_QryWork.addParam(CurrentContext, Types.VARCHAR, decodeString(""));
                l_QryWork.executeUpdate();
                l_QryWork.close();
                //select
                l_QryWork.setSqlTxt(decodeString(""));
                l_QryWork.addParam(SeqName, Types.VARCHAR, decodeString(""));
                l_QryWork.addParam(CurrentContext, Types.VARCHAR, decodeString(""));
                ResultSet l_rs = l_QryWork.executeQuery();
                if (l_rs.next()) {
                    l_idMax = l_rs.getInt(decodeString(""));
                    // Commit sits inside the row check, so when no row comes back nothing is
                    // committed and the result is -1.
                    l_QryWork.getDbConnection().getdBConnection().commit();
                }
                l_QryWork.close();
            } catch (SQLException ex) {
                l_QryWork.getDbConnection().getdBConnection().rollback();
                throw (ex);
            } finally {
                if (wasAutocommit)
                    l_QryWork.getDbConnection().setAutoCommit(wasAutocommit);
            }
            // Unless sqlCheckFlag is set, the repository result is final; with the flag set,
            // execution continues into the table path, whose result replaces SValue.
            if (!SnpConnect.sqlCheckFlag) {
                SValue.setValue(l_idMax);
                return;
            }
        }
        // Table path: it needs the DwgConnectConnection from getConnect, and Incr is concatenated
        // into the SQL text rather than bound.
        SnpsQuery l_QryWork = new SnpsQuery();

        if (!(getConnect() instanceof DwgConnectConnection)) {
            throw new java.lang.Exception(
                MSG_INCON_CONN + "\n" + this);
        }
        l_QryWork.setDbConnection(((DwgConnectConnection) getConnect()).getConnectConnection());
        boolean wasAutocommit = l_QryWork.getDbConnection().getAutoCommit();
        if (wasAutocommit)
            l_QryWork.getDbConnection().setAutoCommit(false);
        try {
            String nomTableSuite =
                SnpLschema.getLocalObjectName(
                    this.getLschemaName(),
                    this.getSpcTab(),
                    CurrentContext,
                    this.getSecurityConnection(),
                    this.getSecurityToken());
            l_QryWork.setSqlTxt(
                decodeString("")
                    + nomTableSuite
                    + decodeString("")
                    + SpcCol
                    + decodeString("")
                    + SpcCol
                    + decodeString("")
                    + Incr
                    + decodeString("")
                    + SpcWhere);
            l_QryWork.executeUpdate();
            l_QryWork.close();
            //select
            l_QryWork.setSqlTxt(
                decodeString("")
                    + SpcCol
                    + decodeString("")
                    + nomTableSuite
                    + decodeString("")
                    + SpcWhere);
            ResultSet l_rs = l_QryWork.executeQuery();
            if (l_rs.next()) {
                l_idMax = l_rs.getInt(SpcCol);
                l_QryWork.getDbConnection().getdBConnection().commit();
            }
            l_QryWork.close();
        } catch (SQLException ex) {
            l_QryWork.getDbConnection().getdBConnection().rollback();
            throw (ex);
        } finally {
            if (wasAutocommit)
                l_QryWork.getDbConnection().setAutoCommit(wasAutocommit);
        }
        SValue.setValue(l_idMax);
    }
    /**
     * Requires the lock from lock() and does no SQL: it adds Incr to SValue and counts the step.
     * For example, SValue 100 with Incr 5, called three times, gives 115 and Count 3.
     */
    public void nextIdLock() throws java.sql.SQLException, java.lang.Exception {
        int l_idMax = -1;
        if (State != StatusFlags.on) {
            throw new java.lang.Exception(MSG_MUST_IN_LOCK_STATE);
        }
        SValue.setValue(SValue.getLongValue() + Incr.getLongValue());
        Count++;
    }
    /**
     * Writes back the values handed out by nextIdLock on the QryWork connection and transaction
     * that lock opened. It does not commit, so the change becomes durable only when unlock
     * commits.
     */
    public void nextIdUpdate() throws java.sql.SQLException, java.lang.Exception {
        int l_idMax = -1;
        try {
            if (IndStd.equals("")) {
                QryWork.setSqlTxt(decodeString(""));
                // Bulk increment is Incr times Count: in the example above, 5 times 3 adds 15 in
                // one statement; Count is then reset for the next batch.
                QryWork.addParam(String.valueOf(Incr.getLongValue() * Count), Types.NUMERIC, decodeString(""));
                QryWork.addParam(SeqName, Types.VARCHAR, decodeString(""));
                QryWork.addParam(CurrentContext, Types.VARCHAR, decodeString(""));
                QryWork.executeUpdate();
                QryWork.close();
                Count = 0;
                // Without sqlCheckFlag the repository write is the only one; with it, the table
                // path below also runs, and it reads Count after the reset above.
                if (!SnpConnect.sqlCheckFlag) {
                    return;
                }
            }

            String l_nomTableSuite =
                SnpLschema.getLocalObjectName(
                    this.getLschemaName(),
                    this.getSpcTab(),
                    CurrentContext,
                    this.getSecurityConnection(),
                    this.getSecurityToken());
            QryWork.setSqlTxt(
                decodeString("")
                    + l_nomTableSuite
                    + decodeString("")+SpcCol
                    +decodeString("")+SpcWhere+decodeString("")+SpcCol+decodeString(""));
            QryWork.executeUpdate();
            QryWork.setSqlTxt(
                decodeString("")
                    + l_nomTableSuite
                    + decodeString("")
                    + SpcCol
                    + decodeString("")
                    + SpcCol
                    + decodeString("")
                    + Incr
                    + ""
                    + Count
                    + decodeString("")
                    + SpcWhere);
            // Number of rows the last update changed; zero means no row matched SpcWhere, which is
            // turned into an SQLException so the catch rolls back.
            int l_nbrCommit = QryWork.executeUpdate();
            QryWork.close();
            if (l_nbrCommit == 0) {
                throw new SQLException(
                    SnpResObject.getString(decodeString("")));
            }
        } catch (SQLException ex) {
            QryWork.getDbConnection().getdBConnection().rollback();
            throw (ex);
        }
    }
    public void setConnect(SnpConnect Connect) {
        this.Connect = Connect;
    }
    public void setCurrentContext(String CurrentContext) {
        this.CurrentContext = CurrentContext;
    }
    public void setRequestTag(int RequestTag)
        throws com.torrorix.core.SecurityAccessException {
        setterSecurityControl();
        this.RequestTag = RequestTag;
    }
    /**
     * Reads the current value without changing it or managing transactions. The repository path
     * uses a fresh query on the repository connection, and sqlCheckFlag controls whether the table
     * path also runs.
     */
    public void thisId() throws java.sql.SQLException, java.lang.Exception {
        int l_idMax = -1;
        if (IndStd.equals("")) {
            SnpsQuery l_QryWork = new SnpsQuery();
            l_QryWork.setDbConnection(this.RepositoryConnection.getConnectConnection());
            //select
            l_QryWork.setSqlTxt(decodeString(""));
            l_QryWork.addParam(SeqName, Types.VARCHAR, decodeString(""));
            l_QryWork.addParam(CurrentContext, Types.VARCHAR, decodeString(""));
            ResultSet l_rs = l_QryWork.executeQuery();
            if (l_rs.next()) {
                l_idMax = l_rs.getInt(decodeString(""));
            }
            l_QryWork.close();
            if (!SnpConnect.sqlCheckFlag) {
                SValue.setValue(l_idMax);
                return;
            }
        }
        SnpsQuery l_QryWork = new SnpsQuery();

        if (!(getConnect() instanceof DwgConnectConnection)) {
            throw new java.lang.Exception(
                MSG_INCON_CONN + "\n" + this);
        }
        // Unlike nextId and lock, this select uses SpcTab as given instead of the name resolved by
        // SnpLschema.getLocalObjectName.
        l_QryWork.setDbConnection(((DwgConnectConnection) getConnect()).getConnectConnection());
        //select
        l_QryWork.setSqlTxt(
            decodeString("")
                + SpcCol
                + decodeString("")
                + SpcTab
                + decodeString("")
                + SpcWhere);
        ResultSet l_rs = l_QryWork.executeQuery();
        if (l_rs.next()) {
            l_idMax = l_rs.getInt(SpcCol);
        }
        l_QryWork.close();
        SValue.setValue(l_idMax);
    }
    /**
     * Ends what lock started: calling it when unlocked does nothing. The commit releases what the
     * locked transaction held. If the commit fails, it is rolled back and rethrown, and in every
     * case autocommit is restored when lock found it on and State returns to off.
     */
    public void unlock() throws java.sql.SQLException, java.lang.Exception {
        int l_idMax = -1;
        if (State == StatusFlags.off) {
            return;
        }
        try {
            QryWork.getDbConnection().getdBConnection().commit();
        } catch (SQLException ex) {
            QryWork.getDbConnection().getdBConnection().rollback();
            throw (ex);
        } finally {
            if (AutoCommitMemo)
                QryWork.getDbConnection().setAutoCommit(true);
            State = StatusFlags.off;
        }
    }
    /**
     * Builds the foreign key list once while isForeignKeyRetrieve is true, then clears the flag so
     * later calls return the same Vector. The single entry describes a NUMERIC statement parameter
     * bound to SessNo.
     */
    public Vector getForeignKeyLst() {
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector();
            // Statement info
            StatementInfo l_inf = new StatementInfo();
            // Class
            Class l_class = SnpSeqSess.foreignKeyClass;
            if (l_class == null) {
                try {
                    l_class = Class.forName(decodeString(""));
                } catch (ClassNotFoundException ex) {
                    // A missing class is rethrown as an Error, so callers get no checked exception
                    // from this getter.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                SnpSeqSess.foreignKeyClass = l_class;
            }
            l_inf.setText(l_class.getName());
            // Name
            l_inf.setName(decodeString(""));
            // Statementdata
            StatementData l_dat = new StatementData();
            l_dat.setName(decodeString(""));
            l_dat.setSql(decodeString(""));
            l_dat.setParams(new SnpsParam[] { new SnpsParam(SessNo, Types.NUMERIC)});
            l_inf.setStatementData(l_dat);
            // Add
            ForeignKeyLst.addElement(l_inf);
            // No more retrieve
            this.setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }
    /**
     * Acts only for the matching id with exactly one NUMERIC parameter, and assigns its raw value
     * to SessNo as a DbInt. Any other id or parameter shape is ignored without error.
     */
    public void setForeignKeyValue(String id, SnpsParam[] params) throws java.lang.Exception {
        if (id.equals(decodeString("")) && params.length == 1 && params[0].getType() == Types.NUMERIC) {
            setSessNo((DbInt) params[0].getRawValue());
        }
    }

		/**
		 * Replaces each character by XOR with one of five constants chosen by its position modulo
		 * 5. XOR with the same constant twice restores a character, so applying the function twice
		 * returns the input. Masking with 0xffff keeps the result within the char range.
		 */
		private static String decodeString(String in)
	{
			     char ac[] = in.toCharArray();
			     int i = ac.length;
			     for (int j = 0; j < i; j++)
			     {
			         int s = (int) ac[j];
			         switch (j % 5)
			         {
			             case 0  :
			                 s = s ^ 0x28;
			                 break;
			 
			             case 1  :
			                 s = s ^ 0x3a;
			                 break;
			 
			             case 2  :
			                 s = s ^ 0x75;
			                 break;
			 
			             case 3  :
			                 s = s ^ 0x23;
			                 break;
			 
			             case 4  :
			                 s = s ^ 0x2c;
			                 break;
			         }
			         ac[j] = (char) (s & 0xffff);
			     }
		 
			     return new String(ac);
	}
}

/*
 * Stores a long session-task text as numbered rows and rebuilds it again. Each row is keyed by
 * session number, Nno, run count, scenario task number and text type. setString deletes the rows
 * for that key, strips the text, optionally encrypts it, splits it into 250-character pieces and
 * inserts one row per piece with its index, batching when the connection allows. getString loads
 * the rows through getObjectLst, pads every piece but the last back to MSG_SIZE, joins and
 * compacts them, and decrypts on request. getDeleteOrders and getDeleteParam give the inherited
 * delete logic the same five key values.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessTxtLog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpSessTxtLog
extends GeneratedSnpSessTxtLog {
    /**
     * Loaded once when the class is initialised, so a missing bundle fails class loading rather
     * than a single call.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle(SnpSessTxtLog.decodeString(""));
    private static final String WHERE_CLAUSE_FOR_GET_FULL_STRING = "";
    /**
     * getString pads each non-final piece to this width, matching the 250-character pieces that
     * setString writes.
     */
    private static int MSG_SIZE = 250;

    public static Vector getObjectLst(SnpsParam[] where, DwgConnectConnection repository, DwgConnectConnection security, DwgSecurityManager wrkSecurityToken, String whereClause) throws Exception, SQLException {
        // Every labelled block and loop below branches on this flag; the behaviour described in
        // these comments is the path taken when it is false.
        boolean bl = SnpConnect.sqlCheckFlag;
        Vector lst = new Vector();
        SnpSessTxtLog obj = new SnpSessTxtLog(wrkSecurityToken);
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(repository.getConnectConnection());
        fetch: {
            // With a fetch size configured, only the fetch size is set. Without one, the query
            // instead gets a cursor name built from its own hash code.
            if (!repository.getFetchArrayServ().isIsNull()) {
                query.setFetchSize((int)repository.getFetchArrayServ().getLongValue());
                if (!bl) break fetch;
            }
            query.setCursorName(new StringBuffer("").append(Math.abs(query.hashCode())).toString());
        }
        sql: {
            // A null whereClause gives a bare select-from statement, and the bound parameters then
            // have no predicate to fill.
            if (whereClause != null) {
                query.setSqlTxt(new StringBuffer(String.valueOf(obj.getObjectDbGetStdSelectClause())).append(SnpSessTxtLog.decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(SnpSessTxtLog.decodeString("")).append(whereClause).toString());
                if (!bl) break sql;
            }
            query.setSqlTxt(new StringBuffer(String.valueOf(obj.getObjectDbGetStdSelectClause())).append(SnpSessTxtLog.decodeString("")).append(obj.getObjectDbGetStdFromClause()).toString());
        }
        if (where != null) {
            query.addParam(where);
        }
        ResultSet rs = query.executeQuery();
        try {
            // The loop alternates between advancing the cursor and building one object from the
            // current row, so each row yields exactly one SnpSessTxtLog carrying both connections.
            boolean readNext = !bl;
            while (true) {
                if (readNext) {
                    if (!rs.next()) break;
                    readNext = false;
                } else {
                    obj = new SnpSessTxtLog(wrkSecurityToken);
                    obj.setRepositoryConnection(repository);
                    obj.setSecurityConnection(security);
                    obj.getObjectFieldsFromDb(rs);
                    // Marks the object as loaded from the database, as opposed to newly created.
                    obj.setInitialState(1);
                    lst.addElement(obj);
                    readNext = true;
                }
            }
        }
        finally {
            // Closed in finally so the cursor is released even when mapping a row throws.
            query.close();
        }
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(SnpSessTxtLog.decodeString("")).append(lst).append("\n").toString());
        }
        return lst;
    }

    /**
     * Returns four slots: [0] the rebuilt text, [1] always null, [2] the enc column and [3] the
     * stored key, both from the first row. If no row matches, all four slots are null.
     */
    public static String[] getString(SnpSessTaskLog snpSessTaskLog, String txtType, boolean bEncrypted) throws Exception, SecurityAccessException {
        boolean bl = SnpConnect.sqlCheckFlag;
        String[] rc = new String[4];
        StringBuffer sMsgLine = new StringBuffer();
        StringBuffer sMsg = new StringBuffer();
        // Filters on the same five key values that setString deletes and inserts under.
        Vector snpSessTxtLogs = SnpSessTxtLog.getObjectLst(new SnpsParam[]{new SnpsParam(snpSessTaskLog.getSessNo(), 2, SnpSessTxtLog.decodeString("")), new SnpsParam(snpSessTaskLog.getNno(), 2, SnpSessTxtLog.decodeString("")), new SnpsParam(snpSessTaskLog.getNbRun(), 2, SnpSessTxtLog.decodeString("")), new SnpsParam(snpSessTaskLog.getScenTaskNo(), 2, SnpSessTxtLog.decodeString("")), new SnpsParam(txtType, 12, SnpSessTxtLog.decodeString(""))}, snpSessTaskLog.getRepositoryConnection(), snpSessTaskLog.getSecurityConnection(), snpSessTaskLog.getSecurityToken(), SnpSessTxtLog.decodeString(""));
        if (snpSessTxtLogs.size() < 1) return rc;
        String enc = ((SnpSessTxtLog)snpSessTxtLogs.elementAt(0)).getEnc();
        String key = ((SnpSessTxtLog)snpSessTxtLogs.elementAt(0)).getEncKey();
        rc[1] = null;
        rc[2] = enc;
        rc[3] = key;
        int i = 0;
        boolean checkBound = !bl;
        lines: while (true) {
            int n;
            // Outer loop over the rows: when i passes the last row, the joined text is finished;
            // otherwise row i's text is appended to the line buffer.
            if (checkBound) {
                if (i < snpSessTxtLogs.size()) {
                    checkBound = false;
                    continue;
                }
                n = bEncrypted ? 1 : 0;
                if (!bl) {
                    // Decrypts only when the caller asked for it, a key was stored and enc is
                    // blank. The stored key is itself decrypted first and then used on the
                    // compacted text.
                    if (n != 0 && StringTools.replaceNVL(enc).equals("") && key != null) {
                        rc[0] = StringTools.compact(sMsg.toString());
                        rc[0] = Crypto.decryptWith(Crypto.decrypt(key), rc[0]);
                        return rc;
                    }
                    rc[0] = StringTools.compact(sMsg.toString());
                    return rc;
                }
            } else {
                sMsgLine.append(((SnpSessTxtLog)snpSessTxtLogs.elementAt(i)).getTxt());
                n = i;
            }
            // every chunk but the last is padded with spaces up to MSG_SIZE
            int n2;
            // Example with three rows "ab", "cd", "e": the first two take state 1, then alternate
            // with state 0 until 250 characters long, while the last jumps straight to state 2.
            // This gives 501 characters before compact.
            if (n < snpSessTxtLogs.size() - 1) {
                n2 = bl ? 0 : 1;
            } else {
                n2 = 2;
            }
            while (true) {
                switch (n2) {
                    case 0: {
                        sMsgLine.append(" ");
                        n2 = 1;
                        continue;
                    }
                    case 1: {
                        n2 = sMsgLine.length() >= MSG_SIZE ? 2 : 0;
                        continue;
                    }
                    default: {
                        // State 2 moves the finished line into the message and clears the buffer
                        // before the next row.
                        sMsg.append((Object)sMsgLine);
                        if (!bl) {
                            sMsgLine.setLength(0);
                            ++i;
                            checkBound = true;
                            continue lines;
                        }
                        n2 = 1;
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Rewrites the whole text for one task and type. Existing rows are deleted first, so a null or
     * blank sToStore simply clears the stored text.
     */
    public static void setString(String sToStore, String sTxtType, SnpSessTaskLog snpSessTaskLog, boolean bEncrypted, String key) throws Exception, SecurityAccessException {
        boolean bl = SnpConnect.sqlCheckFlag;
        SnpsQuery delQry = new SnpsQuery();
        delQry.setDbConnection(snpSessTaskLog.getRepositoryConnection().getConnectConnection());
        delQry.setSqlTxt(SnpSessTxtLog.decodeString(""));
        delQry.addParam(snpSessTaskLog.getSessNo(), 2, SnpSessTxtLog.decodeString(""));
        delQry.addParam(snpSessTaskLog.getNno(), 2, SnpSessTxtLog.decodeString(""));
        delQry.addParam(snpSessTaskLog.getNbRun(), 2, SnpSessTxtLog.decodeString(""));
        delQry.addParam(snpSessTaskLog.getScenTaskNo(), 2, SnpSessTxtLog.decodeString(""));
        delQry.addParam(sTxtType, 12, SnpSessTxtLog.decodeString(""));
        delQry.executeUpdate();
        delQry.close();
        if (StringTools.replaceNVL(sToStore).equals("")) return;
        SnpsQuery insQry = new SnpsQuery();
        insQry.setDbConnection(snpSessTaskLog.getRepositoryConnection().getConnectConnection());
        insQry.setSqlTxt(SnpSessTxtLog.decodeString(""));
        try {
            String sMsgStripped = StringTools.stripText(sToStore);
            // Encryption needs both the flag and a key; with a null key the text is stored in
            // clear even if bEncrypted is true.
            if (bEncrypted && key != null) {
                sMsgStripped = Crypto.encryptWith(Crypto.decrypt(key), sMsgStripped);
            }
            Vector msgElts = StringTools.splitFixed(sMsgStripped, 250);
            boolean useBatch;
            int nbRowsInBatch;
            driver: {
                // Connections using NO_JAVA_DRIVER always insert one row at a time. Others use
                // JDBC batching when supported, with the configured size and a floor of 1.
                if (SnpsStringTools.replaceNVL(snpSessTaskLog.getRepositoryConnection().getJavaDriver()).equals(SnpSessTaskSql.NO_JAVA_DRIVER)) {
                    useBatch = false;
                    nbRowsInBatch = 1;
                    if (!bl) break driver;
                }
                useBatch = snpSessTaskLog.getRepositoryConnection().getConnectConnection().supportsBatchUpdates();
                nbRowsInBatch = (int)snpSessTaskLog.getRepositoryConnection().getBatchUpdateSize().getLongValue();
                if (nbRowsInBatch <= 0) {
                    nbRowsInBatch = 1;
                }
            }
            // A batch of one gains nothing, so sizes below 2 fall back to single executeUpdate
            // calls.
            if (nbRowsInBatch < 2) {
                useBatch = false;
            }
            int nbRows = 0;
            int iMsg = 0;
            int msgCount = msgElts.size();
            boolean checkBound = !bl;
            while (true) {
                boolean flag;
                if (checkBound) {
                    if (iMsg < msgCount) {
                        checkBound = false;
                        continue;
                    }
                    flag = useBatch;
                    if (!bl) {
                        // flush the rows left in an incomplete batch
                        if (flag && nbRows % nbRowsInBatch > 0) {
                            insQry.executeBatch();
                        }
                        break;
                    }
                } else {
                    // nbRows counts rows queued so far and drives the modulo test that decides
                    // when a batch is sent.
                    ++nbRows;
                    insQry.addParam(snpSessTaskLog.getSessNo(), 2, SnpSessTxtLog.decodeString(""));
                    insQry.addParam(snpSessTaskLog.getNno(), 2, SnpSessTxtLog.decodeString(""));
                    insQry.addParam(snpSessTaskLog.getNbRun(), 2, SnpSessTxtLog.decodeString(""));
                    insQry.addParam(snpSessTaskLog.getScenTaskNo(), 2, SnpSessTxtLog.decodeString(""));
                    insQry.addParam(sTxtType, 12, SnpSessTxtLog.decodeString(""));
                    // The piece index iMsg stores the position of each piece, starting at 0, so
                    // the text can be reassembled in order.
                    insQry.addParam(new DbInt((long)iMsg, false), 2, SnpSessTxtLog.decodeString(""));
                    insQry.addParam((String)msgElts.elementAt(iMsg), 12, SnpSessTxtLog.decodeString(""));
                    flag = bEncrypted;
                }
                // The last two parameters receive the key when encrypting and null otherwise.
                // getString later reads them back as enc and the key.
                if (flag) {
                    insQry.addParam("", 12, SnpSessTxtLog.decodeString(""));
                    insQry.addParam(key, 12, SnpSessTxtLog.decodeString(""));
                    if (bl) {
                        insQry.addParam("", 12, SnpSessTxtLog.decodeString(""));
                        insQry.addParam((String)null, 12, SnpSessTxtLog.decodeString(""));
                    }
                } else {
                    insQry.addParam("", 12, SnpSessTxtLog.decodeString(""));
                    insQry.addParam((String)null, 12, SnpSessTxtLog.decodeString(""));
                }
                exec: {
                    if (!useBatch) {
                        insQry.executeUpdate();
                        if (!bl) break exec;
                    }
                    insQry.addBatch();
                    // Sends the batch each time a full nbRowsInBatch rows have been queued.
                    if (nbRows % nbRowsInBatch == 0) {
                        insQry.executeBatch();
                    }
                }
                ++iMsg;
                checkBound = true;
            }
        }
        finally {
            if (insQry != null) {
                insQry.close();
            }
        }
    }

    public SnpSessTxtLog(DwgSecurityManager securityToken) throws SecurityAccessException {
        super(securityToken);
    }

    /**
     * The inherited delete uses this single statement together with the five parameters from
     * getDeleteParam.
     */
    protected String[] getDeleteOrders() {
        String[] ords = new String[1];
        ords[0] = new String(SnpSessTxtLog.decodeString(""));
        return ords;
    }

    /**
     * Binds the same key columns that setString deletes by: the four numeric identifiers, then the
     * text type as a string.
     */
    protected Vector getDeleteParam() {
        Vector del = new Vector();
        del.addElement(new SnpsParam(this.SessNo, 2, SnpSessTxtLog.decodeString("")));
        del.addElement(new SnpsParam(this.Nno, 2, SnpSessTxtLog.decodeString("")));
        del.addElement(new SnpsParam(this.NbRun, 2, SnpSessTxtLog.decodeString("")));
        del.addElement(new SnpsParam(this.ScenTaskNo, 2, SnpSessTxtLog.decodeString("")));
        del.addElement(new SnpsParam(this.TxtType, 12, SnpSessTxtLog.decodeString("")));
        return del;
    }

    /**
     * XORs each character with one of five constants, chosen by index modulo 5. The result keeps
     * the input length, and an empty input returns an empty string.
     */
    private static String decodeString(String in) {
        char[] out = in.toCharArray();
        int n = out.length;
        int n2 = 0;
        while (n2 < n) {
            int n3 = n2;
            out[n3] = (char)(out[n3] ^ (n2 % 5 == 0 ? 57 : (n2 % 5 == 1 ? 4 : (n2 % 5 == 2 ? 113 : (n2 % 5 == 3 ? 77 : 64)))));
            ++n2;
        }
        return new String(out);
    }
}

/*
 * Stores and reads back the text of a scenario task as numbered rows of MSG_SIZE-character parts,
 * keyed by ScenNo, Nno, ScenTaskNo and order type. setString and setStringEncrypt both go through
 * storeText, which strips, reverses and optionally encrypts the text, splits it and inserts one
 * row per part, batched when the driver and connection allow it. Both getString overloads load the
 * matching rows through getObjectLst and join their Txt values, padding every part but the last to
 * MSG_SIZE. They then optionally decrypt the result with the key stored on the first row. All
 * these static entry points are synchronized on the class, and decode maps each string constant
 * before it is used as a bundle name, SQL text, class name or parameter name.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.crypto.Crypto;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Vector;

/*
* Class SnpScenTxt
*/
public class SnpScenTxt
    extends com.torrorix.dwg.dbobj.generated.GeneratedSnpScenTxt
{
    /**
     * Loaded once at class initialisation; if ResourceBundle.getBundle cannot find the bundle it
     * throws MissingResourceException and the class fails to initialise.
     */
    private static java.util.ResourceBundle			resobject = java.util.ResourceBundle.getBundle(SnpScenTxt.decode("")); //$NON-NLS-1$
    /**
     * Part width shared by both sides: storeText splits the text into parts of this size and
     * getString pads each non-final part back to it, so changing it affects how rows already
     * written are joined.
     */
    private static int 								MSG_SIZE  = 250;
    
    private static String 							WHERE_CLAUSE_GET_SNP_SCEN_TXT  = SnpScenTxt.decode(""); //$NON-NLS-1$
    
    private static final String					WHERE_CLAUSE_FOR_GET_FULL_STRING = "";
    
    public static final String emptyText = ""; //$NON-NLS-1$
    
    /*-----------------------------------------------------------------------*/
    /* static members                                                        */
    /*-----------------------------------------------------------------------*/
    static Class											cachedClass;

    
    /**
    * Retrieves a set of SnpScenTxt matching the given parameters.
    * If parameter sqlOption is not null then it is appended after the
    * FROM clause.
    */
    public static Vector getObjectLst(
        com.torrorix.sql.SnpsParam[] param
        ,DwgConnectConnection pConRepos,DwgConnectConnection pConSec
        ,DwgSecurityManager pManager
        ,String sqlOption
        )
        throws Exception, java.sql.SQLException
    {
        Vector vLst = new Vector();
        // objSrc serves only to supply the standard SELECT and FROM clauses; it is never added to
        // the returned list.
        com.torrorix.dwg.dbobj.SnpScenTxt objSrc = new com.torrorix.dwg.dbobj.SnpScenTxt(pManager);
        com.torrorix.sql.SnpsQuery objSql = new com.torrorix.sql.SnpsQuery();
        objSql.setDbConnection(pConRepos.getConnectConnection());
        // A configured fetch array size becomes the query's fetch size; without one the query gets
        // a cursor name built from the absolute value of its own hash code, e.g. hash -12345 gives
        // the name 12345.
        if (!pConRepos.getFetchArrayServ().isIsNull()) {
            objSql.setFetchSize((int)pConRepos.getFetchArrayServ().getLongValue());
        } else {
            objSql.setCursorName(new StringBuffer("").append(Math.abs(objSql.hashCode())).toString()); //$NON-NLS-1$
        }
        // The SQL is the SELECT clause, a decoded separator and the FROM clause, followed by a
        // second decoded separator and sqlOption only when sqlOption is non-null.
        if (sqlOption != null) {
            objSql.setSqlTxt(new StringBuffer(String.valueOf(objSrc.getObjectDbGetStdSelectClause())).append(SnpScenTxt.decode("")).append(objSrc.getObjectDbGetStdFromClause()).append(SnpScenTxt.decode("")).append(sqlOption).toString()); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            objSql.setSqlTxt(new StringBuffer(String.valueOf(objSrc.getObjectDbGetStdSelectClause())).append(SnpScenTxt.decode("")).append(objSrc.getObjectDbGetStdFromClause()).toString()); //$NON-NLS-1$
        }
        if (param != null) objSql.addParam(param);
        // All rows are read before objSql is closed in the finally block, so every object is
        // filled while the result set is still open.
        java.sql.ResultSet rs = objSql.executeQuery();
        try {
            while (rs.next()) {
                // Each row gets its own object carrying both connections and the manager; its
                // fields are read from the current row before setInitialState(1) and the append,
                // so vLst keeps result-set order.
                SnpScenTxt ScenTxtNew = new com.torrorix.dwg.dbobj.SnpScenTxt(pManager);
                ScenTxtNew.setRepositoryConnection(pConRepos);
                ScenTxtNew.setSecurityConnection(pConSec);
                ScenTxtNew.getObjectFieldsFromDb(rs);
                ScenTxtNew.setInitialState(1);
                vLst.addElement(ScenTxtNew);
            }
        } finally {
            objSql.close();
        }
        // Builds the string form of the whole list, and so of every element, only at verbose level
        // 4 or above.
        if (SnpsObject.VerboseLevel >=4) SnpsObject.log(new StringBuffer(SnpScenTxt.decode("")).append(vLst).append("\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$
        return vLst;
    }//-getObjectLst
    
    /**
    * Reads back the text stored for a scenario task.
    * Action is only done on this POJO and on the DB. 
    * @param scenNo Used to find a set of SnpScenTxt
    * @param nno Used to find a set of SnpScenTxt
    * @param scenTaskNo Used to find a set of SnpScenTxt
    * @param ordType Used to find a set of SnpScenTxt
    */
    public static synchronized String[] getString(
            com.torrorix.sql.DbInt scenNo
        ,com.torrorix.sql.DbInt nno
        ,com.torrorix.sql.DbInt scenTaskNo
        ,String ordType
        ,DwgConnectConnection pConRepos
        ,DwgConnectConnection pConSec
        ,DwgSecurityManager pManager
        ,boolean pDecrypt)
        throws Exception, com.torrorix.core.SecurityAccessException
    {        
        // 0 -> Text
        // 1 -> Always null
        // 2 -> ENC value
        // 3 -> Encryption Key
        String sRet[] = new String[4];
        String saTxtOrd[] = null;
        String saTxt[] = null;
        StringBuffer sb, sbTotal;
        // sb holds one part at a time while sbTotal accumulates the joined text.
        sb = new StringBuffer();
        sbTotal = new StringBuffer();
        
        //-Build Object List
        Vector vLst = 
            getObjectLst(
                new com.torrorix.sql.SnpsParam[]{
                    new com.torrorix.sql.SnpsParam(scenNo,            java.sql.Types.NUMERIC),
                    new com.torrorix.sql.SnpsParam(nno,               java.sql.Types.NUMERIC),
                    new com.torrorix.sql.SnpsParam(scenTaskNo, java.sql.Types.NUMERIC),
                    new com.torrorix.sql.SnpsParam(ordType,           java.sql.Types.VARCHAR)
                },
                pConRepos, pConSec, pManager, SnpScenTxt.decode("")); //$NON-NLS-1$
        
        // With no matching rows the four-element array is returned with every slot null, so
        // callers must check index 0 for null.
        if (vLst.size() < 1) return sRet;

        // Pass encryption property
        sRet[1] = null;
        // ENC and key are read from the first row only; storeText writes the same pair on every
        // part of one text.
        String encryption = ((com.torrorix.dwg.dbobj.SnpScenTxt)vLst.elementAt(0)).getEnc();
        sRet[2] = encryption;
        String encryptionKey = ((com.torrorix.dwg.dbobj.SnpScenTxt)vLst.elementAt(0)).getEncKey();
        sRet[3] = encryptionKey;
                
        int i=0;
        while (i<vLst.size()) {
            //-Retrieval of all TXT for storing
            sb.append(((com.torrorix.dwg.dbobj.SnpScenTxt)vLst.elementAt(i)).getTxt());

            // every part but the last is padded with blanks up to MSG_SIZE
            if (i < (vLst.size()-1)) {
                // Example with MSG_SIZE 250: parts of 245, 250 and 40 characters give 250 + 250 +
                // 40 = 540 characters, the first part gaining 5 blanks and the last none.
                while (sb.length() < MSG_SIZE) {
                    sb.append(" "); //$NON-NLS-1$
                }
            }
            sbTotal.append(sb);
            // Clearing sb after each part makes the padding apply to that part alone, not to the
            // running total.
            sb.setLength(0);
            i++;
        }

        // Decryption runs only when pDecrypt is true, replaceNVL of the ENC value equals the empty
        // string and a key is present; the stored key is first turned into the working key by
        // Crypto.decrypt. Otherwise the joined text is only compacted.
        if (pDecrypt && StringTools.replaceNVL(encryption).equals("") && encryptionKey != null) { //$NON-NLS-1$
            String key = Crypto.decrypt(encryptionKey);
            sRet[0] = Crypto.decryptWith(key, sbTotal.toString());
            sRet[0] = StringTools.compact(sRet[0]);
        } else {
            sRet[0] = StringTools.compact(sbTotal.toString());
        }
        
        return sRet;
    } //-getString

    /**
    * Reads back the text stored for the given scenario task.
    * Action is only done on this POJO and on the DB. 
    * @param scenTask Used to find a set of SnpScenTxt
    * @param ordType Used to find a set of SnpScenTxt
    */
    public static synchronized String[] getString(
        com.torrorix.dwg.dbobj.SnpScenTask scenTask
        ,String ordType
        ,boolean pDecrypt)
        throws Exception, com.torrorix.core.SecurityAccessException
    {        
        // 0 -> Text
        // 1 -> Always null
        // 2 -> ENC value
        // 3 -> Encryption Key
        String sRet[] = new String[4];
        String saTxtOrd[] = null;
        String saTxt[] = null;
        StringBuffer sb, sbTotal;
        // Same steps as the other overload, but the four key values, both connections and the
        // security token all come from scenTask.
        sb = new StringBuffer();
        sbTotal = new StringBuffer();
        
        //-Build Object List
        Vector vLst = 
            getObjectLst(
                new com.torrorix.sql.SnpsParam[]{
                    new com.torrorix.sql.SnpsParam(scenTask.getScenNo(),           
                    java.sql.Types.NUMERIC),
                    new com.torrorix.sql.SnpsParam(scenTask.getNno(),               
                    java.sql.Types.NUMERIC),
                    new com.torrorix.sql.SnpsParam(scenTask.getScenTaskNo(),
                    java.sql.Types.NUMERIC),
                    new com.torrorix.sql.SnpsParam(ordType,
                                           java.sql.Types.VARCHAR)
                },
                scenTask.getRepositoryConnection()
                    ,scenTask.getSecurityConnection()
                    ,scenTask.getSecurityToken()
                    ,SnpScenTxt.decode("")); //$NON-NLS-1$
        
        // No rows found: the array of four nulls is returned.
        if (vLst.size() < 1) return sRet;
        
        // Pass encryption property
        sRet[1] = null;
        // As in the other overload, only the first row supplies ENC and key.
        String encryption = ((com.torrorix.dwg.dbobj.SnpScenTxt)vLst.elementAt(0)).getEnc();
        sRet[2] = encryption;
        String encryptionKey = ((com.torrorix.dwg.dbobj.SnpScenTxt)vLst.elementAt(0)).getEncKey();
        sRet[3] = encryptionKey;
                
        int i=0;
        while (i<vLst.size()) {
            //-Retrieval of all TXT for storing
            sb.append(((com.torrorix.dwg.dbobj.SnpScenTxt)vLst.elementAt(i)).getTxt());

            // every part but the last is padded with blanks up to MSG_SIZE
            if (i < (vLst.size()-1)) {
                while (sb.length() < MSG_SIZE) {
                    sb.append(" "); //$NON-NLS-1$
                }
            }
            sbTotal.append(sb);
            sb.setLength(0);
            i++;
        }

        if (pDecrypt && StringTools.replaceNVL(encryption).equals("") && encryptionKey != null) { //$NON-NLS-1$
            String key = Crypto.decrypt(encryptionKey);
            sRet[0] = Crypto.decryptWith(key, sbTotal.toString());
            sRet[0] = StringTools.compact(sRet[0]);
        } else {
            sRet[0] = StringTools.compact(sbTotal.toString());
        }
        
        return sRet;
    } //-getString(scenTask, ordType)

    /*-----------------------------------------------------------------------*/
    /**
    * Stores the given text for the scenario task.
     */
    public static synchronized void setString(
        String text
        ,com.torrorix.dwg.dbobj.SnpScenTask scenTask
        ,String ordType
        ,DwgConnectConnection pConRepos
        ,DwgConnectConnection pConSec
        ,DwgSecurityManager pManager)
        throws Exception, com.torrorix.core.SecurityAccessException
    {
        // Plain store: encrypt is false and no key is passed, so storeText neither encrypts the
        // text nor sets the ENC or key fields of the rows.
        storeText(text, scenTask, ordType, pConRepos, pConSec, pManager, false, null);
    } //-setString
    
    
    private static synchronized void storeText(
        String text
        ,com.torrorix.dwg.dbobj.SnpScenTask scenTask
        ,String ordType
        ,DwgConnectConnection pConRepos
        ,DwgConnectConnection pConSec
        ,DwgSecurityManager pManager
        ,boolean encrypt
        ,String encryptKey)
        throws Exception, com.torrorix.core.SecurityAccessException
    {
        // When replaceNVL(text) equals the empty string, no query is opened and no rows are
        // written.
        if (!StringTools.replaceNVL(text).equals("")) { //$NON-NLS-1$
            SnpsQuery q = null;
            try {
                q = new SnpsQuery();
                // Stripping and reversing happen before any encryption, so encryption and
                // splitting both work on the reversed form.
                text = StringTools.reverseText(StringTools.stripText(text));
                // Encryption needs both the flag and a key; with encrypt true and a null key the
                // text stays clear, while the ENC and key fields are still set in the loop below.
                if (encrypt && encryptKey != null) {
                    String clearKey = Crypto.decrypt(encryptKey);
                    text = Crypto.encryptWith(clearKey, text);
                }
                // Each element of vtParts becomes one row, stored with TxtOrd equal to its index
                // starting at 0.
                Vector vtParts = StringTools.splitFixed(text, MSG_SIZE);
                int nRemainder = 0;
                int index = 1;
                boolean useBatchUpdate;
                int batchMode;
                // Without a Java driver rows are written one by one. Otherwise batching needs
                // driver support and a configured batch size; a size of zero or less becomes 1,
                // and any size below 2 turns batching off at the next step.
                if (SnpsStringTools.replaceNVL(scenTask.getRepositoryConnection().getJavaDriver()).equals(SnpSessTaskSql.NO_JAVA_DRIVER)) {
                    useBatchUpdate = false;
                    batchMode = 1;
                } else {
                    // batchUpdate is supported by driver ?
                    useBatchUpdate = scenTask.getRepositoryConnection().getConnectConnection().supportsBatchUpdates();

                    // batchUpdate set by connection 
                    batchMode = (int)scenTask.getRepositoryConnection().getBatchUpdateSize().getLongValue();
                    if (batchMode <= 0) {
                        batchMode = 1;
                    }
                }
                if (batchMode < 2) useBatchUpdate = false;
                int icount = 0;

                // One query on the task's repository connection is reused for every part, while
                // the row objects below carry pConRepos and pConSec.
                q.setDbConnection(scenTask.getRepositoryConnection().getConnectConnection());
                q.setSqlTxt(SnpScenTxt.decode("")); //$NON-NLS-1$ 
                int nMax = vtParts.size();

                for (int i = 0; i < nMax; i++) {
                    icount++;
                    // The row object only holds the column values that are bound below; it is not
                    // saved through its own methods here.
                    SnpScenTxt txt = new SnpScenTxt(pManager);
                    txt.setRepositoryConnection(pConRepos);
                    txt.setSecurityConnection(pConSec);
                    txt.setScenNo(scenTask.getScenNo());
                    txt.setNno(scenTask.getNno());
                    txt.setScenTaskNo(scenTask.getScenTaskNo());
                    txt.setOrdType(ordType);
                    txt.setTxtOrd(new DbInt((long) i, false));
                    txt.setTxt((String)vtParts.elementAt(i));
                    // In encrypt mode every part carries the same ENC value and the
                    // still-encrypted key, which getString later reads back from the first row.
                    if (encrypt) {
                        txt.setEnc("");
                        txt.setEncKey(encryptKey);
                    }
                    
                    // Eight parameters are added for each part, always in this order: the four key
                    // columns, TxtOrd, then Txt, ENC and key.
                    q.addParam(txt.getScenNo(), java.sql.Types.NUMERIC, SnpScenTxt.decode("")); //$NON-NLS-1$
                    q.addParam(txt.getNno(), java.sql.Types.NUMERIC, SnpScenTxt.decode("")); //$NON-NLS-1$
                    q.addParam(txt.getScenTaskNo(), java.sql.Types.NUMERIC, SnpScenTxt.decode("")); //$NON-NLS-1$
                    q.addParam(txt.getOrdType(), java.sql.Types.VARCHAR, SnpScenTxt.decode("")); //$NON-NLS-1$
                    q.addParam(txt.getTxtOrd(), java.sql.Types.NUMERIC, SnpScenTxt.decode("")); //$NON-NLS-1$
                    
                    q.addParam(txt.getTxt(), java.sql.Types.VARCHAR, SnpScenTxt.decode("")); //$NON-NLS-1$
                    q.addParam(txt.getEnc(), java.sql.Types.VARCHAR, SnpScenTxt.decode("")); //$NON-NLS-1$
                    q.addParam(txt.getEncKey(), java.sql.Types.VARCHAR, SnpScenTxt.decode("")); //$NON-NLS-1$

                    // Batch example with batchMode 3 and 7 parts: executeBatch runs after parts 3
                    // and 6, and the check after the loop sends part 7 because 7 % 3 is 1.
                    if (!useBatchUpdate) {
                        q.executeUpdate(); // Performed multiple times with different parameters
                    } else {
                        q.addBatch();
                        if ((icount % batchMode) == 0) {
                            q.executeBatch();
                        }
                    }
                }
                
                if (useBatchUpdate && icount % batchMode > 0) { // not executed yet
                    q.executeBatch();
                }
            } finally {
                // The query is closed even when an insert, batch or encryption step throws; q is
                // still null only if the SnpsQuery constructor failed.
                if (q != null) {
                    q.close();
                }
            }
        }
    }

    /**
     * Encrypted store: encryptKey is passed in its stored, encrypted form; storeText decrypts it
     * only to encrypt the text and writes it unchanged into every row.
     */
    public static synchronized void setStringEncrypt(
        String text
        ,com.torrorix.dwg.dbobj.SnpScenTask scenTask
        ,String ordType
        ,DwgConnectConnection pConRepos
        ,DwgConnectConnection pConSec
        ,DwgSecurityManager pManager,
        String encryptKey)
        throws Exception, com.torrorix.core.SecurityAccessException
    {
        storeText(text, scenTask, ordType, pConRepos, pConSec, pManager, true, encryptKey);
    } //-setStringEncrypt

    /*-----------------------------------------------------------------------*/
    /**
    * Constructor SnpScenTxt.
    * @param manager
    */
    public SnpScenTxt(DwgSecurityManager manager)
        throws com.torrorix.core.SecurityAccessException
    {
        super(manager);
    }


    
    /*-----------------------------------------------------------------------*/
    /* SELF SCOPED Methods                                                   */
    /*-----------------------------------------------------------------------*/

    /**
     * Returns the foreign key list, building it on first request.
     */
    public Vector getForeignKeyLst()
    {
        // The list is built only while the retrieve flag is set; clearing the flag afterwards
        // makes later calls return the same one-entry vector.
        if (isForeignKeyRetrieve())
        {
            ForeignKeyLst = new java.util.Vector();

            com.torrorix.core.StatementInfo objForeignKey =  new com.torrorix.core.StatementInfo();

            Class clsTarget;
            // The target class is resolved by name once and kept in the static cachedClass; a
            // missing class surfaces as NoClassDefFoundError instead of a checked exception.
            if((clsTarget = cachedClass ) == null) {
                try {
                    clsTarget = Class.forName(SnpScenTxt.decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clsTarget;
            }
            objForeignKey.setText(clsTarget.getName());
            objForeignKey.setName(SnpScenTxt.decode(""));

            com.torrorix.core.StatementData objStatementData  = new com.torrorix.core.StatementData();
            objStatementData.setName(SnpScenTxt.decode(""));
            objStatementData.setSql(SnpScenTxt.decode(""));

            com.torrorix.sql.SnpsParam[] objParam = new com.torrorix.sql.SnpsParam[1];
            // The single parameter binds this object's ScenNo at the time the list is built.
            objParam[0] = new com.torrorix.sql.SnpsParam(ScenNo, java.sql.Types.NUMERIC);
            objStatementData.setParams(objParam);

            objForeignKey.setStatementData(objStatementData);

            ForeignKeyLst.addElement(objForeignKey);

            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    } // - getForeignKeyLst()

    /**
     * Sets the foreign key value of the given field.
     */
    public void setForeignKeyValue(String fieldName, com.torrorix.sql.SnpsParam[] param)
        throws Exception
    {
        // ScenNo is updated only for the matching field name with exactly one NUMERIC parameter;
        // any other name, count or type is ignored, and a null fieldName throws
        // NullPointerException.
        if (fieldName.equals(SnpScenTxt.decode("")))
            if (param.length == 1)
                if (param[0].getType()  == java.sql.Types.NUMERIC)
                setScenNo((com.torrorix.sql.DbInt)param[0].getRawValue());
    } // - setForeignKeyValue(fieldName, param)


    /*-----------------------------------------------------------------------*/
    /* STATIC ACCESS - Retrieve PK list                                      */
    /*-----------------------------------------------------------------------*/
    /**
    * Return available DELETE ORDERS.
    * @return available DELETE ORDERS.
    */
    protected String[] getDeleteOrders()
    {
        // A single delete order, used with the four parameters built by getDeleteParam.
        return new String[] {new String(SnpScenTxt.decode(""))};
    }

    /**
    * Return available DELETE ORDER parameters.
    */
    protected Vector getDeleteParam()
    {
        Vector vParam = new Vector();
        // Key values in the order ScenNo, Nno, ScenTaskNo, OrdType, the same four values getString
        // filters on.
        vParam.addElement(new SnpsParam(ScenNo,             java.sql.Types.NUMERIC, SnpScenTxt.decode("")));
        vParam.addElement(new SnpsParam(Nno,                java.sql.Types.NUMERIC, SnpScenTxt.decode("")));
        vParam.addElement(new SnpsParam(ScenTaskNo,  java.sql.Types.NUMERIC, SnpScenTxt.decode("")));
        vParam.addElement(new SnpsParam(OrdType,            java.sql.Types.VARCHAR,       SnpScenTxt.decode("")));
        return vParam;
    }

    /**
     * XORs each character with one of five constants chosen by its position modulo 5; because XOR
     * undoes itself, applying decode twice returns the input, and the output is always as long as
     * the input.
     */
    private static String decode(String str) {
        char[] result = str.toCharArray();
        final int length = result.length;
        for (int i = 0; i < length; i++) {
            final char c = result[i];
            switch (i % 5) {
                case 0:
                    result[i] = (char)(c ^ 68);
                    break;
                case 1:
                    result[i] = (char)(c ^ 121);
                    break;
                case 2:
                    result[i] = (char)(c ^ 5);
                    break;
                case 3:
                    result[i] = (char)(c ^ 79);
                    break;
                default:
                    result[i] = (char)(c ^ 21);
                    break;
            }
        }
        return new String(result);
    }
    
}

package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.ImportDwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.security.InvalidKeyException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Classe implementing a ENCRYPTION KEY
 */
public class SnpEncryptionKey
    extends com.torrorix.dwg.DwgObject
    implements com.torrorix.dwg.Editable, com.torrorix.dwg.Insertable, com.torrorix.dwg.Updatable, com.torrorix.dwg.Deletable

{
    /** Ressources */
    private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decryptString(""));
    /** Fields */
    private String KeyValue;
    private java.sql.Timestamp CreationDate;
    private String Description;
    protected static final String MSG_SNPENCRYPTIONKEY_NOT_EXIST = "";
    /** Cached class used as the XML object name filter */
    static Class filterClass;

    /**
     * Constructor
     * @param p_rSecMgr A reference to the current security manager
     * @throws SecurityAccessException if a security access problem occurs
     */
    public SnpEncryptionKey(DwgSecurityManager p_rSecMgr)
                     throws SecurityAccessException
    {
        // Initializing super class
        super(p_rSecMgr);
    }

    /**
     * Complete constructor
     * @param p_sKeyValue ENCRYPTION KEY value (decrypted)
     * @param p_SDescription Description
     * @throws IOException if an I/O problem occurs
     * @throws InvalidKeyException if invalid key
     */
    public SnpEncryptionKey(String p_sKeyValue,
                            String p_SDescription)
                     throws java.io.IOException, InvalidKeyException
    {
        // Super class
        super();
        // Field
        Description = p_SDescription;
        // Set value
        setKeyValue(p_sKeyValue);
        // Set creation timestamp
        CreationDate = new java.sql.Timestamp(new java.util.Date().getTime());
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // Comparison done on the key value
        if (obj != null && obj instanceof SnpEncryptionKey) {
            return KeyValue.equals(((SnpEncryptionKey) obj).KeyValue);
        }
        return false;
    }

    /**
     * @return Returns the creationDate.
     */
    public java.sql.Timestamp getCreationDate() {
        return CreationDate;
    }

    /**
     * Accessor for delete statement
     * @return Delete orders
     */
    protected String[] getDeleteOrders() {
        String[] r = new String[1];
        r[0] =
            new String(decryptString(""));
        return r;
    }

    /**
     * Delete parameters
     * @return a Vector of parameters
     */
    protected Vector getDeleteParam() {
        // Vector
        Vector r = new Vector();
        // The key
        r.addElement(new SnpsParam(KeyValue, Types.VARCHAR, decryptString("")));
        // Result
        return r;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return Description;
    }

    /**
     * @return Returns the keyValue.
     */
    public String getKeyValue() {
        return KeyValue;
    }

    /**
     * Static accessor to get a Snp Encryption Key from its identifiers
     * @param p_Params Identifiers
     * @param p_rRep A repository connection
     * @param p_rlrepli A security connection
     * @param p_rSecMgr A reference to the current security manager
     * @return An instance of a subclass of DwgObject
     */
    public static com.torrorix.dwg.DwgObject getObjectByIdent(SnpsParam[] p_Params,
                                                              DwgConnectConnection p_rRep,
                                                              DwgConnectConnection p_rlrepli,
                                                              DwgSecurityManager p_rSecMgr)
                                                       throws com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException,
                                                              SecurityAccessException, Exception
    {
        // *** Variables ***
        // Object dbObj(s)
        SnpEncryptionKey dbObj = new SnpEncryptionKey(p_rSecMgr);
        // Repository accessor
        dbObj.setRepositoryConnection(p_rRep);
        // Internal repository connection
        dbObj.setSecurityConnection(p_rlrepli);
        // Query
        SnpsQuery rQry = new SnpsQuery();
        // db connection
        rQry.setDbConnection(p_rRep.getConnectConnection());
        // Sql text
        rQry.setSqlTxt(new StringBuffer(String.valueOf(dbObj.getObjectDbGetStdSelectClause()))
                            .append(decryptString("")).append(dbObj.getObjectDbGetStdFromClause())
                            .append(decryptString(""))
                            .append(dbObj.getObjectDbGetStdWhereClause()).toString());
        // Add parameters
        rQry.addParam(p_Params);
        // Execute it
        java.sql.ResultSet rs = rQry.executeQuery();
        boolean found = false;
        try {
            if (rs.next()) {
                // Populate instance fields
                dbObj.getObjectFieldsFromDb(rs);
                // Set its state to "persistant and unchanged".
                dbObj.setInitialState(1);
                found = !com.torrorix.dwg.dbobj.SnpConnect.sqlCheckFlag;
            }
            if (!found) {
                throw new com.torrorix.core.SnpsInexistantObjectException(decryptString(""));
            }
        } finally {
            // Close statement
            rQry.close();
        }
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decryptString(""))
                               .append(dbObj).append("\n").toString());
        }
        return dbObj;
    }

    /**
     * Protected service for use by getObjectByIdent
     * @return A sql expression string
     */
    protected String getObjectDbGetStdFromClause() {
        return decryptString("");
    }

    /**
     * Protected service for use by getObjectByIdent
     * @return A sql expression string
     */
    protected String getObjectDbGetStdSelectClause() {
        return decryptString("");
    }

    /**
     * Protected service for use by getObjectByIdent
     * @return A sql expression string
     */
    protected String getObjectDbGetStdWhereClause() {
        return decryptString("");
    }

    /**
     * Service called by object to get certain field values from a resource
     * @param p_rRsCurTbl Current record of query
     * @throws SQLException if a database error occurs
     * @throws Exception if a broad problem occurs
     */
    protected void getObjectFieldsFromDb(java.sql.ResultSet p_rRsCurTbl)
                                  throws Exception, java.sql.SQLException
    {
        // Key value
        KeyValue = p_rRsCurTbl.getString(decryptString(""));
        // Creation date
        CreationDate = p_rRsCurTbl.getTimestamp(decryptString(""));
        // Description
        Description = p_rRsCurTbl.getString(decryptString(""));
        // Finish
        initializeNonPersistantFields();
    }

    /* (non-Javadoc)
     * @see com.torrorix.dwg.DwgObject#getObjectIdentfiers()
     */
    public SnpsParam[] getObjectIdentfiers() {
        SnpsParam[] rResu = new SnpsParam[1];
        rResu[0] =
            new SnpsParam(KeyValue, Types.VARCHAR);
        return rResu;
    }

    /**
     * @return An empty location
     */
    public String getObjectLocation() {
        // Result
        return "";
    }

    /**
     * Returns a list of all SnpEncryptionKey instances
     * @param p_Params Query parameters
     * @param p_rRep A repository connection
     * @param p_rlrepli A security connection
     * @param p_rSecMgr A reference to the current security manager
     * @param p_rFilter A means to filter results (==> WHERE clause)
     * @throws SQLException if a database error occurs
     * @throws Exception if a broad problem occurs
     */
    public static java.util.Vector getObjectLst(com.torrorix.sql.SnpsParam[] p_Params,
                                                DwgConnectConnection p_rRep,
                                                DwgConnectConnection p_rlrepli,
                                                DwgSecurityManager p_rSecMgr,
                                                String p_rFilter)
                                         throws Exception, java.sql.SQLException
    {
        // *** Variables ***
        boolean checkFlag = com.torrorix.dwg.dbobj.SnpConnect.sqlCheckFlag;
        // Vector used to store the result
        java.util.Vector rVecResu = new java.util.Vector();
        // Object dbObj(s)
        SnpEncryptionKey dbObj = new SnpEncryptionKey(p_rSecMgr);
        // Query/statement
        com.torrorix.sql.SnpsQuery rQry = new com.torrorix.sql.SnpsQuery();
        // DbConnection
        rQry.setDbConnection(p_rRep.getConnectConnection());
        // Sql text
        if (p_rFilter != null) {
            rQry.setSqlTxt(new StringBuffer(String.valueOf(dbObj.getObjectDbGetStdSelectClause()))
                                .append(decryptString("")).append(dbObj.getObjectDbGetStdFromClause())
                                .append(decryptString("")).append(p_rFilter)
                                .toString());
            if (checkFlag) {
                rQry.setSqlTxt(new StringBuffer(String.valueOf(dbObj.getObjectDbGetStdSelectClause()))
                                    .append(decryptString("")).append(dbObj.getObjectDbGetStdFromClause())
                                    .toString());
            }
        } else {
            rQry.setSqlTxt(new StringBuffer(String.valueOf(dbObj.getObjectDbGetStdSelectClause()))
                                .append(decryptString("")).append(dbObj.getObjectDbGetStdFromClause())
                                .toString());
        }
        if (p_Params != null) {
            rQry.addParam(p_Params);
        }
        // Execute it
        java.sql.ResultSet rTbl = rQry.executeQuery();
        try {
            // Loop on resultset
            boolean skipNext = (checkFlag ? true : false);
            while (skipNext || rTbl.next()) {
                // Reset our "instance mechanism"
                skipNext = false;
                // Create (new) instance
                dbObj = new SnpEncryptionKey(p_rSecMgr);
                // Repository pipe
                dbObj.setRepositoryConnection(p_rRep);
                // Local repository pipe
                dbObj.setSecurityConnection(p_rlrepli);
                // Get object fields
                dbObj.getObjectFieldsFromDb(rTbl);
                // Set its state to "persistant and unchanged".
                dbObj.setInitialState(1);
                // Add this object to the result
                rVecResu.addElement(dbObj);
            }
        } finally {
            // Close statement
            rQry.close();
        }
        if (com.torrorix.core.SnpsObject.VerboseLevel >= 4) {
            com.torrorix.core.SnpsObject.log(new StringBuffer(decryptString(""))
                                                 .append(rVecResu).append("\n")
                                                 .toString());
        }
        return rVecResu;
    }

    /* (non-Javadoc)
     * @see com.torrorix.dwg.Insertable#insertAction()
     */
    public void insertAction() throws Exception, java.sql.SQLException {
        // query
        SnpsQuery rQry = new SnpsQuery();
        // DBconnection
        rQry.setDbConnection(RepositoryConnection.getConnectConnection());
        // Sql text
        rQry.setSqlTxt(decryptString(""));
        //
        rQry.addParam(getKeyValue(), Types.VARCHAR, decryptString(""));
        //
        rQry.addParam(getCreationDate(), Types.TIMESTAMP, decryptString(""));
        //
        rQry.addParam(getDescription(), Types.VARCHAR, decryptString(""));
        // Execute query (catch or not a sql exception)
        try {
            rQry.executeUpdate();
        } finally {
            rQry.close();
        }
    }

    /**
     * Loads a key from an XML file
     * @param f The XML file
     * @return The loaded key
     */
    public static SnpEncryptionKey loadFrom(java.io.File f)
                                     throws java.io.IOException, javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException,
                                            InvalidKeyException
    {
        // Security manager used for the import
        ImportDwgSecurityManager rSecMgr = null;
        try {
            rSecMgr =
                ImportDwgSecurityManager.getImportSecurityManager(decryptString(""));
        } catch (SecurityAccessException ex) {
            ex.printStackTrace(System.err);
        }
        // XML parser to load the key
        ObjectXmlReader xmlParser = new DwgXmlObjectParser(rSecMgr);
        // Filter class
        Class cls = filterClass;
        if (cls == null) {
            try {
                cls = Class.forName(decryptString(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            filterClass = cls;
        }
        xmlParser.addObjectNameFilter(cls.getName());
        // Launch parsing, and obtain an instance
        xmlParser.parseXmlFile(f.getAbsolutePath());
        SnpEncryptionKey result = (SnpEncryptionKey) xmlParser.getObjectLst().get(0);
        // Validate the key value
        result.setKeyValue(result.getKeyValue());
        // Result
        return result;
    }

    /**
     * Points d'entree principal.
     * @param p_sArgs arguments de la ligne de commande (non utilises)
     */
    public static void main(String[] p_sArgs) {
        String p_Filename = null;
        SnpEncryptionKey dwgObj = null;
        try {
            // Load key
            p_Filename =
                    decryptString("");
            dwgObj = loadFrom(new java.io.File(p_Filename));
            System.out.println(dwgObj.getKeyValue());
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }

    }

    /**
     * @param creationDate The creationDate to set.
     */
    public void setCreationDate(java.sql.Timestamp creationDate) {
        CreationDate = creationDate;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        Description = description;
    }

    /**
     * @param keyValue The keyValue to set.
     * @throws InvalidKeyException if invalid key
     */
    public void setKeyValue(String keyValue) throws InvalidKeyException {
        Crypto.validateKey(keyValue);
        KeyValue = keyValue;
    }

    /**
     * Surcharge from object class
     * @return string representation.
     */
    public String toString() {
        String tmp =
            new String(new StringBuffer(decryptString("")).append(KeyValue)
                                                    .append(decryptString("")).append(CreationDate)
                                                    .append(decryptString(""))
                                                    .append(Description).toString());
        return tmp;
    }

    /**
     * Used to generate an XML representation of the object
     * @return XML representation
     * @throws SecurityAccessException
     */
    public String toXml() throws SecurityAccessException {
        boolean checkFlag = com.torrorix.dwg.dbobj.SnpConnect.sqlCheckFlag;
        StringBuffer sb = new StringBuffer();
        // Object global tag
        sb.append(decryptString(""));
        sb.append(decryptString(""));
        if (getKeyValue() != null) {
            sb.append(new StringBuffer(decryptString("")).append(getKeyValue()
                                                                    .toString())
                                                     .append(decryptString(""))
                                                     .toString());
            if (checkFlag) {
                sb.append(decryptString(""));
            }
        } else {
            sb.append(decryptString(""));
        }
        sb.append(decryptString(""));
        sb.append(decryptString(""));
        if (getCreationDate() != null) {
            sb.append(new StringBuffer(decryptString("")).append(getCreationDate()
                                                                    .toString())
                                                     .append(decryptString(""))
                                                     .toString());
            if (checkFlag) {
                sb.append(decryptString(""));
            }
        } else {
            sb.append(decryptString(""));
        }
        sb.append(decryptString(""));
        sb.append(decryptString(""));
        if (getDescription() != null) {
            sb.append(new StringBuffer(decryptString("")).append(getDescription()
                                                                    .toString())
                                                     .append(decryptString(""))
                                                     .toString());
            if (checkFlag) {
                sb.append(decryptString(""));
            }
        } else {
            sb.append(decryptString(""));
        }
        sb.append(decryptString(""));
        sb.append(decryptString(""));
        return sb.toString();
    }

    /* (non-Javadoc)
     * @see com.torrorix.dwg.Updatable#updateAction()
     */
    public void updateAction() throws Exception, SQLException {
        // query
        SnpsQuery rQry = new SnpsQuery();
        // DBconnection
        rQry.setDbConnection(RepositoryConnection.getConnectConnection());
        // Sql text
        rQry.setSqlTxt(decryptString(""));
        //
        rQry.addParam(getKeyValue(), Types.VARCHAR, decryptString(""));
        //
        rQry.addParam(getCreationDate(), Types.TIMESTAMP, decryptString(""));
        //
        rQry.addParam(getDescription(), Types.VARCHAR, decryptString(""));
        // Execute query (catch or not a sql exception)
        int rCount = 0;
        try {
            // Run sql statement
            rCount = rQry.executeUpdate();
        } finally {
            // Close statement
            rQry.close();
        }
        // Checks if there has been only one row affected.
        if (rCount != 1) {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
    }

    /**
     * Decrypt a string (inner method)
     * @param p_strEncrypted The encrypted string
     * @return The decrypted string
     */
    private static String decryptString(String p_strEncrypted) {
        char[] decrypted = p_strEncrypted.toCharArray();
        int k = decrypted.length;
        for (int i=0; i<k; i++) {
            switch (i % 5) {
                case 0:
                    decrypted[i] ^= 69;
                    break;
                case 1:
                    decrypted[i] ^= 106;
                    break;
                case 2:
                    decrypted[i] ^= 89;
                    break;
                case 3:
                    decrypted[i] ^= 56;
                    break;
                default:
                    decrypted[i] ^= 32;
            }
        }
        return new String(decrypted);
    }

}

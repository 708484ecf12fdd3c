/*
 * Reads, inserts, updates and deletes a database record made of a binary payload and a numeric
 * key, and renders it as text or XML. The getters and setters run the inherited security checks
 * before touching the two fields. getObjectByIdent and getObjectLst assemble SQL from the select,
 * from and where fragments and run it through SnpsQuery. Each row is turned into an SnpData by
 * getObjectFieldsFromDb. insertAction and updateAction bind the fields in a fixed order on
 * SecurityConnection. SQL text, column names and labels are all produced at run time by decode.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpData;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract, so the static loaders build SnpData instances. The key used for lookup, deletion and
 * equality is IData alone.
 */
public abstract class GeneratedSnpData
    extends DwgObject
    implements Editable, Insertable, Tagged, Updatable, Deletable {
    /**
     * Binary payload, bound as LONGVARBINARY in insert and update; stays null until set or loaded.
     */
    protected byte[] DataContents = null;
    /**
     * Starts as an empty DbInt rather than null, so the key parameter builders have an object to
     * wrap on a fresh instance.
     */
    protected DbInt IData = new DbInt();

    protected static final String MSG_SNPDATA_NOT_EXIST = decode("");


/**
 * Constructeur GeneratedSnpData.
 * @throws SecurityAccessException
 */
public GeneratedSnpData(DwgSecurityManager dwgsecuritymanager) throws SecurityAccessException {
    super(dwgsecuritymanager);
}
/**
 * Constructeur par copie.
   * @param snpData
 */
public GeneratedSnpData(GeneratedSnpData snpData) {
    // A null source leaves both fields at their declared defaults.
    super(snpData);

    if (snpData != null) {
        if (snpData.DataContents != null) {
            // Deep copy of the array, so later changes to either object's payload do not show
            // through the other.
            DataContents = new byte[snpData.DataContents.length];
            System.arraycopy(snpData.DataContents, 0, DataContents, 0, snpData.DataContents.length);
        }
        if (snpData.IData != null) {
            // If the source's IData is null, this copy keeps its own fresh DbInt instead of
            // becoming null.
            IData = new DbInt(snpData.IData);
        }
    }
}

/**
 * Getter  DataContents.
 * @return (byte[])
 * @throws SecurityAccessException
 */
public byte[] getDataContents() throws SecurityAccessException {
    // Returns the internal array itself, so a caller that edits it changes this object without
    // passing through the setter check.
    getterSecurityControl();
    return DataContents;
}
/**
 * Getter  IData.
 * @return (DbInt)
 */
public DbInt getIData() throws SecurityAccessException {
    getterSecurityControl();
    return IData;
}

/**
 * Setter  DataContents.
 * @param newDataContents
 * @throws SecurityAccessException
 */
public void setDataContents(byte[] newDataContents) throws SecurityAccessException {
    setterSecurityControl();
    // Stores the caller's reference without copying.
    DataContents = newDataContents;
}
/**
 * Setter  IData.
 * @param newIData
 */
public void setIData(DbInt newIData) throws SecurityAccessException {
    setterSecurityControl();
    IData = newIData;
}

/**
 * Utilise pour les besoins de debug
 * @return (String)
 */
public final String toString() {
    StringBuffer strbBuffer;
    // Appending the byte array prints its identity, not its bytes.
    strbBuffer = new StringBuffer(decode(""));
    strbBuffer.append(DataContents);
    strbBuffer.append(decode(""));
    strbBuffer.append(IData);
    return new String(strbBuffer);
}

/**
 * retourne un objet SnpData correspondant aux valeurs de la clé primaire passées en paramètre
 */
public static synchronized DwgObject getObjectByIdent(
    SnpsParam[] params,
    DwgConnectConnection snpsConnectTechnology,
    DwgConnectConnection snpsConnectMicrosoft,
    DwgSecurityManager eSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
    ResultSet rstResultSet;

    SnpsQuery sqlSnpsQuery;
    // One connection serves as both repository and security connection for the loaded object.
    SnpData objSnpData = new SnpData(eSecurityManager);

    objSnpData.setRepositoryConnection(snpsConnectMicrosoft);
    objSnpData.setSecurityConnection(snpsConnectMicrosoft);

    sqlSnpsQuery = new SnpsQuery();

    sqlSnpsQuery.setDbConnection(snpsConnectMicrosoft.getConnectConnection());
    // The SQL is select + separator + from + separator + where. The params array must match the
    // where clause's placeholders in number and order.
    sqlSnpsQuery.setSqlTxt(
        new StringBuffer(String.valueOf(objSnpData.getObjectDbGetStdSelectClause())).append(decode("")).append(
            objSnpData.getObjectDbGetStdFromClause()).append(decode("")).append(objSnpData.getObjectDbGetStdWhereClause()).toString());
    sqlSnpsQuery.addParam(params);
    try {
        rstResultSet = sqlSnpsQuery.executeQuery();
        // Only the first row is read. An empty result raises SnpsInexistantObjectException.
        if (rstResultSet.next()) {
            objSnpData.getObjectFieldsFromDb(rstResultSet);
            // Marks the object with initial state 1, the same value getObjectLst gives every row
            // it loads.
            objSnpData.setInitialState(1);
            if (GeneratedSnpConnect.setupFlag != 0)
                {
                throw new SnpsInexistantObjectException(decode(""));
            }

        } else {
            throw new SnpsInexistantObjectException(decode(""));
        }
    } finally {
        // Runs whether the query succeeds or throws, so the statement is always released.
        sqlSnpsQuery.close();
    }
    // The object is logged through toString only at verbose level 4 or higher.
    if (SnpsObject.VerboseLevel >= 4) {
        SnpsObject.log(new StringBuffer(decode("")).append(objSnpData).append("\n").toString());
    }
    return objSnpData;
}
/**
 * construit la partie Select du SQL de SnpData
 */
protected String getObjectDbGetStdSelectClause() {
    return decode("");
}

protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
    return decode("");
}
/**
 * construit la partie From du SQL de SnpData
 */
protected String getObjectDbGetStdFromClause() {
    return decode("");
}
/**
 * construit la partie Where du SQL de SnpData
 */
protected String getObjectDbGetStdWhereClause() {
    return decode("");
}
/**
 * retourne la valeur des paramètres identifiants cette instance de SnpData
 */
public SnpsParam[] getObjectIdentfiers() {
    // One NUMERIC parameter built from IData; setObjectIdentfiers accepts exactly this shape back.
    return new SnpsParam[] { new SnpsParam(IData, Types.NUMERIC, decode("")) };
}
/**
 * initialise cette instance avec les éléments passés en paramètre
 * @param S
 */
final protected void setObjectIdentfiers(SnpsParam[] S) throws SecurityAccessException {
    // Any other shape (zero or several params, or a non-NUMERIC type) is ignored without error. A
    // null array throws NullPointerException.
    if ((S.length == 1) && (S[0].getType() == Types.NUMERIC))
        setIData((DbInt)S[0].getRawValue());
}
/**
 * Exécute la requête SQL pour mettre à jour SnpData en fonction de sa clé primaire.
 */
public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
    SnpsQuery sqlSnpsQuery;
    int NbLineUpdated = 0;

    sqlSnpsQuery = new SnpsQuery();
    // Writes go through SecurityConnection, which the loaders set to the same connection they
    // query with.
    sqlSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
    sqlSnpsQuery.setSqlTxt(decode(""));
    // Payload first, then key. This order must match the placeholders in the update text.
    sqlSnpsQuery.addParam(getDataContents(), Types.LONGVARBINARY, decode(""));
    sqlSnpsQuery.addParam(getIData(), Types.NUMERIC, decode(""));
    try {
        NbLineUpdated = sqlSnpsQuery.executeUpdate();
    } finally {
        sqlSnpsQuery.close();
    }
    // Checked after close. Zero rows (key not found) or more than one both raise
    // ExecutionException2.
    if (NbLineUpdated != 1)
        throw new ExecutionException2(MSG_ERROR_GENERIC);
}

/**
 * Exécute la requête SQL permettant d'insérer SnpData
 */
public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
    SnpsQuery sqlSnpsQuery;

    sqlSnpsQuery = new SnpsQuery();
    sqlSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
    sqlSnpsQuery.setSqlTxt(decode(""));
    sqlSnpsQuery.addParam(getDataContents(), Types.LONGVARBINARY, decode(""));
    sqlSnpsQuery.addParam(getIData(), Types.NUMERIC, decode(""));
    try {
        // The affected-row count is not checked on insert.
        sqlSnpsQuery.executeUpdate();
    } finally {
        sqlSnpsQuery.close();
    }
}

public boolean equals(Object objObject) {
    // Only IData is compared, so two objects with the same key but different payloads are equal.
    // Objects that are not SnpData are never equal.
    if ((objObject == null) || !(objObject instanceof SnpData))
        return false;
    return (
    SnpsTools.equalsNullSafe(IData, ((GeneratedSnpData)objObject).IData));
}

protected void getObjectFieldsFromDb(ResultSet rstResultSet) throws Exception, SQLException {
    // JDBC getBytes gives null for an SQL NULL column.
    DataContents = rstResultSet.getBytes(decode(""));
    if (IData == null) {
        // getLong returns 0 for NULL, and wasNull must be called straight after it. A NULL column
        // therefore yields DbInt(0, true).
        IData = new DbInt(rstResultSet.getLong(decode("")), rstResultSet.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0)
            {
            IData.setValue(rstResultSet.getLong(decode("")), rstResultSet.wasNull());
        }

    } else {
        // Updates the existing DbInt in place, so anyone holding that reference sees the reloaded
        // value.
        IData.setValue(rstResultSet.getLong(decode("")), rstResultSet.wasNull());
    }
    // Runs only after both persisted fields are filled.
    initializeNonPersistantFields();
}

/**
 * The method is static synchronized, so concurrent list loads and getObjectByIdent calls wait on
 * the class lock.
 */
public static synchronized Vector getObjectLst(
    SnpsParam[] paramArgs,
    DwgConnectConnection snpsConnectTechnology,
    DwgConnectConnection snpsConnectMicrosoft,
    DwgSecurityManager eDwgSecurityManager,
    String whereClause)
    throws Exception, SQLException {
    // The setup flag is read once here, so a change during the loop does not affect this call.
    int oldSetupMode = GeneratedSnpConnect.setupFlag;

    Vector vctVector = new Vector();
    GeneratedSnpData objSnpData;
    SnpsQuery sqlQuery;
    String sqlWhereClause;

    objSnpData = new SnpData(eDwgSecurityManager);
    ResultSet rset;

    sqlQuery = new SnpsQuery();
    sqlQuery.setDbConnection(snpsConnectMicrosoft.getConnectConnection());
    // Despite its name, this variable holds the select clause.
    sqlWhereClause = objSnpData.getObjectDbGetStdSelectClause();
    // With a caller-supplied filter the SQL is select + separator + from + separator +
    // whereClause.
    if (whereClause != null) {
        sqlQuery.setSqlTxt(
            new StringBuffer(String.valueOf(sqlWhereClause)).append(decode("")).append(objSnpData.getObjectDbGetStdFromClause()).append(
                decode("")).append(whereClause).toString());
    }
    // A null whereClause gives select + from with no filter, returning every row.
    if (whereClause == null || oldSetupMode != 0) {
        sqlQuery.setSqlTxt(
            new StringBuffer(String.valueOf(sqlWhereClause)).append(decode("")).append(objSnpData.getObjectDbGetStdFromClause()).toString());
    }
    // Null paramArgs binds nothing, which suits an SQL text without placeholders.
    if (paramArgs != null)
        sqlQuery.addParam(paramArgs);
    try {
        rset = sqlQuery.executeQuery();
        // in this mode the first row is read before the cursor is advanced
        boolean readBeforeNext = oldSetupMode != 0;

        while (readBeforeNext || rset.next()) {
            readBeforeNext = false;
            // A new object per row, each wired to the same connection and marked with state 1 like
            // a single lookup.
            objSnpData = new SnpData(eDwgSecurityManager);
            objSnpData.setRepositoryConnection(snpsConnectMicrosoft);
            objSnpData.setSecurityConnection(snpsConnectMicrosoft);
            objSnpData.getObjectFieldsFromDb(rset);
            objSnpData.setInitialState(1);
            vctVector.addElement(objSnpData);

        }
    } finally {
        sqlQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
        SnpsObject.log(new StringBuffer(decode("")).append(vctVector).append("\n").toString());
    }
    // Returns an empty Vector, never null, when no row matches.
    return vctVector;

}

/**
 * Each field is written between fixed decoded fragments. A null field gets a separate fragment in
 * place of its value.
 */
public String toXml() throws SecurityAccessException {
    StringBuffer buffer = new StringBuffer();
    boolean addEnd = (GeneratedSnpConnect.setupFlag != 0) ? true : false;

    buffer.append(decode(""));
    buffer.append(decode(""));
    if (getDataContents() != null) {
        // The payload is rendered through the array's toString, not its bytes.
        buffer.append(new StringBuffer(decode("")).append(getDataContents().toString()).append(decode("")).toString());
        if (addEnd) {
            buffer.append(decode(""));
        }
    } else {
        buffer.append(decode(""));
    }
    buffer.append(decode(""));

    buffer.append(decode(""));
    if (getIData() != null) {
        buffer.append(new StringBuffer(decode("")).append(getIData().toString()).append(decode("")).toString());
        if (addEnd) {
            buffer.append(decode(""));
        }
    } else {
        buffer.append(decode(""));
    }
    buffer.append(decode(""));

    return buffer.toString();
}

protected String[] getDeleteOrders() {
    // A single delete statement. getDeleteParam supplies its one key parameter.
    String[] sqlCmds = new String[1];
    sqlCmds[0] = new String(decode(""));
    return sqlCmds;
}

protected Vector getDeleteParam() {
    Vector vct = new Vector();
    // Must bind the same key shape as getObjectIdentfiers so that deletion targets this record.
    vct.addElement(new SnpsParam(IData, Types.NUMERIC, decode("")));
    return vct;
}


public String getObjectLocation(){
	return decode("");
}

	// XOR-decodes an encoded string constant with a 5-byte repeating key
	private static String decode(String value) {
		// Each character is XORed with one of five key values chosen by its index modulo 5. Index
		// 7, for example, uses the key for remainder 2. Since XOR undoes itself, running the
		// result through again restores the input.
		char[] chars = value.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++)
			chars[i] ^= (i % 5 == 0) ? 0x60 : (i % 5 == 1) ? 0x23 : (i % 5 == 3) ? 0x72 : (i % 5 == 2) ? 0x50 : 0x7F;
		return (new String(chars));
	}


}

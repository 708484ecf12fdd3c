/*
 * A persistent record of seven fields is read from and written to a repository through SnpsQuery,
 * and IMod, TableName and KeyName together identify one record. getObjectByIdent and getObjectLst
 * build a SELECT from the clause methods, create SnpRevKey instances, fill them with
 * getObjectFieldsFromDb and mark them with initial state 1. insertAction and updateAction bind all
 * seven fields in one fixed order, while deletion and lookup use the three identity fields in the
 * order IMod, TableName, KeyName. Public getters and setters run the inherited security checks
 * first. Every text literal passes through decodeString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpRevKey;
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
 * Abstract, so the static loaders create SnpRevKey instances and cast them back to this type to
 * reach the protected members.
 */
public abstract class GeneratedSnpRevKey extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable {
  
  protected String CheckFlow;

  
  protected String CheckStat;

  
  protected String ConsType;

  
  protected String IndActive;

  /**
   * Starts as a fresh DbInt, so loading updates this object in place; it is null only after
   * setIMod(null) or setObjectIdentfiers passes a null raw value.
   */
  protected DbInt IMod = new DbInt();

  
  protected String KeyName;

  
  protected String TableName;

  protected static final String MSG_SNPREVKEY_NOT_EXIST = ""; //$NON-NLS-1$


  /**
   * Hands the security manager to DwgObject, which may refuse construction with
   * SecurityAccessException.
   */
  public GeneratedSnpRevKey(DwgSecurityManager iSecurityManager) throws SecurityAccessException {
    super(iSecurityManager);
  }

  /**
   * Strings are shared because they are immutable, but IMod is copied into a new DbInt so that
   * changing the copy's value leaves the source alone. A null field in the source keeps this
   * object's default: null for strings and the fresh DbInt for IMod. With a null source, only the
   * superclass copy runs.
   */
  public GeneratedSnpRevKey(GeneratedSnpRevKey iToBeCopied) {
    super(iToBeCopied);
    if (iToBeCopied == null) {
      return;
    }
    if (iToBeCopied.CheckFlow != null) {
      CheckFlow = iToBeCopied.CheckFlow;
    }
    if (iToBeCopied.CheckStat != null) {
      CheckStat = iToBeCopied.CheckStat;
    }
    if (iToBeCopied.ConsType != null) {
      ConsType = iToBeCopied.ConsType;
    }
    if (iToBeCopied.IndActive != null) {
      IndActive = iToBeCopied.IndActive;
    }
    if (iToBeCopied.IMod != null) {
      IMod = new DbInt(iToBeCopied.IMod);
    }
    if (iToBeCopied.KeyName != null) {
      KeyName = iToBeCopied.KeyName;
    }
    if (iToBeCopied.TableName != null) {
      TableName = iToBeCopied.TableName;
    }
  }

  /**
   * Each getter runs getterSecurityControl before reading, so any read, including those inside
   * toXml, updateAction and insertAction, can throw SecurityAccessException.
   */
  public String getCheckFlow() throws SecurityAccessException {
    getterSecurityControl();
    return CheckFlow;
  }

  public String getCheckStat() throws SecurityAccessException {
    getterSecurityControl();
    return CheckStat;
  }

  public String getConsType() throws SecurityAccessException {
    getterSecurityControl();
    return ConsType;
  }

  public String getIndActive() throws SecurityAccessException {
    getterSecurityControl();
    return IndActive;
  }

  /**
   * Returns the live DbInt, not a copy, so changing it changes this object's identity value.
   */
  public DbInt getIMod() throws SecurityAccessException {
    getterSecurityControl();
    return IMod;
  }

  public String getKeyName() throws SecurityAccessException {
    getterSecurityControl();
    return KeyName;
  }

  public String getTableName() throws SecurityAccessException {
    getterSecurityControl();
    return TableName;
  }

  /**
   * Each setter runs setterSecurityControl and then assigns without validation; null is accepted.
   */
  public void setCheckFlow(String iCheckFlow) throws SecurityAccessException {
    setterSecurityControl();
    CheckFlow = iCheckFlow;
  }

  public void setCheckStat(String iCheckStat) throws SecurityAccessException {
    setterSecurityControl();
    CheckStat = iCheckStat;
  }

  public void setConsType(String iConsType) throws SecurityAccessException {
    setterSecurityControl();
    ConsType = iConsType;
  }

  public void setIndActive(String iIndActive) throws SecurityAccessException {
    setterSecurityControl();
    IndActive = iIndActive;
  }

  /**
   * Stores the caller's DbInt reference, so the caller and this object share one value.
   */
  public void setIMod(DbInt iIMod) throws SecurityAccessException {
    setterSecurityControl();
    IMod = iIMod;
  }

  public void setKeyName(String iKeyName) throws SecurityAccessException {
    setterSecurityControl();
    KeyName = iKeyName;
  }

  public void setTableName(String iTableName) throws SecurityAccessException {
    setterSecurityControl();
    TableName = iTableName;
  }

  /**
   * Reads the fields directly instead of through the getters, so logging needs no access check; a
   * null field is appended as "null" by StringBuffer.
   */
  public final String toString() {
    return new String(new StringBuffer(decodeString("")).append(CheckFlow).append(decodeString("")).append(CheckStat).append(decodeString("")).append(ConsType).append(decodeString("")).append(IndActive).append(decodeString("")).append(IMod).append(decodeString("")).append(KeyName).append(decodeString("")).append(TableName).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
  }

  /**
   * Binds iIdent to select+from+where and reads only the first row; if there is no row it throws
   * SnpsInexistantObjectException. The query is closed in the finally block even when an exception
   * is thrown. The returned object carries both connections and initial state 1.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] iIdent, DwgConnectConnection iRepositoryConnection, DwgConnectConnection iSecurityConnection, DwgSecurityManager iSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
    DwgObject lDwgObject = new SnpRevKey(iSecurityManager);
    ((GeneratedSnpRevKey) lDwgObject).setRepositoryConnection(iRepositoryConnection);
    ((GeneratedSnpRevKey) lDwgObject).setSecurityConnection(iSecurityConnection);
    SnpsQuery lSnpsQuery = new SnpsQuery();
    lSnpsQuery.setDbConnection(iRepositoryConnection.getConnectConnection());
    lSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(((GeneratedSnpRevKey) lDwgObject).getObjectDbGetStdSelectClause())).append(decodeString("")).append(((GeneratedSnpRevKey) lDwgObject).getObjectDbGetStdFromClause()).append(decodeString("")).append(((GeneratedSnpRevKey) lDwgObject).getObjectDbGetStdWhereClause()).toString()); //$NON-NLS-1$ //$NON-NLS-2$
    lSnpsQuery.addParam(iIdent);
    try {
      ResultSet rsetInst = lSnpsQuery.executeQuery();
      // Only the first row is used; any further rows matching iIdent are never read.
      if (!rsetInst.next()) {
        throw new SnpsInexistantObjectException(decodeString("")); //$NON-NLS-1$
      }
      ((GeneratedSnpRevKey) lDwgObject).getObjectFieldsFromDb(rsetInst);
      ((GeneratedSnpRevKey) lDwgObject).setInitialState(1);
      if (GeneratedSnpConnect.setupFlag != 0) {
        throw new SnpsInexistantObjectException(decodeString("")); //$NON-NLS-1$
      }
    } finally {
      lSnpsQuery.close();
    }
    // At verbose level 4 or higher, the loaded object is logged through toString.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeString("")).append(lDwgObject).append("\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return lDwgObject;
  }

  /**
   * The clause methods are protected and not final, so overrides in SnpRevKey take effect, because
   * both loaders call them on a SnpRevKey instance.
   */
  protected String getObjectDbGetStdSelectClause() {
    return decodeString(""); //$NON-NLS-1$
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
    return decodeString(""); //$NON-NLS-1$
  }

  protected String getObjectDbGetStdFromClause() {
    return decodeString(""); //$NON-NLS-1$
  }

  protected String getObjectDbGetStdWhereClause() {
    return decodeString(""); //$NON-NLS-1$
  }

  /**
   * Builds three parameters in the order NUMERIC IMod, VARCHAR TableName, VARCHAR KeyName;
   * setObjectIdentfiers, getDeleteParam and the where clause placeholders rely on this same order.
   */
  public SnpsParam[] getObjectIdentfiers() {
    SnpsParam[] lIdents = new SnpsParam[3];
    lIdents[0] = new SnpsParam(IMod, Types.NUMERIC, decodeString("")); //$NON-NLS-1$
    lIdents[1] = new SnpsParam(TableName, Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lIdents[2] = new SnpsParam(KeyName, Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    return lIdents;
  }

  /**
   * Applies the values only when the array has exactly three entries typed NUMERIC, VARCHAR,
   * VARCHAR; for example, a two-entry array or one with VARCHAR first is ignored silently. A
   * NUMERIC entry whose raw value is not a DbInt throws ClassCastException. Values go through the
   * setters, so setter security applies.
   */
  protected final void setObjectIdentfiers(SnpsParam[] iIdent) throws SecurityAccessException {
    if (iIdent.length == 3 && iIdent[0].getType() == Types.NUMERIC && iIdent[1].getType() == Types.VARCHAR && iIdent[2].getType() == Types.VARCHAR) {
      setIMod((DbInt) iIdent[0].getRawValue());
      setTableName((String) iIdent[1].getRawValue());
      setKeyName((String) iIdent[2].getRawValue());
    }
  }

  /**
   * Binds the fields through the getters in the order CheckFlow, CheckStat, ConsType, IndActive,
   * IMod, KeyName, TableName, which must match the placeholders of the update statement. The
   * statement is closed before the row count is checked.
   */
  public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
    int lNbLinesUpdate = 0;
    SnpsQuery lSnpsQuery = new SnpsQuery();
    lSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
    lSnpsQuery.setSqlTxt(decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getCheckFlow(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getCheckStat(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getConsType(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getIndActive(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getIMod(), Types.NUMERIC, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getKeyName(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getTableName(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    try {
      lNbLinesUpdate = lSnpsQuery.executeUpdate();
    } finally {
      lSnpsQuery.close();
    }
    // Exactly one row must change; for example, 0 rows when no row matches the identity, or 2 when
    // several do, both throw ExecutionException2.
    if (lNbLinesUpdate != 1) {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }

  /**
   * Uses the same seven bindings in the same order as updateAction, but does not check how many
   * rows were affected.
   */
  public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
    SnpsQuery lSnpsQuery = new SnpsQuery();
    lSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
    lSnpsQuery.setSqlTxt(decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getCheckFlow(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getCheckStat(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getConsType(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getIndActive(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getIMod(), Types.NUMERIC, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getKeyName(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    lSnpsQuery.addParam(getTableName(), Types.VARCHAR, decodeString("")); //$NON-NLS-1$
    try {
      lSnpsQuery.executeUpdate();
    } finally {
      lSnpsQuery.close();
    }
  }

  /**
   * Equality uses only the three identity fields, so two records that differ only in CheckFlow are
   * equal. The argument must be a SnpRevKey; any other subclass of this class returns false.
   */
  public boolean equals(Object iObject) {
    if (iObject == null || iObject instanceof SnpRevKey == false) {
      return false;
    }
    if (SnpsTools.equalsNullSafe(IMod, ((GeneratedSnpRevKey) iObject).IMod) && SnpsTools.equalsNullSafe(TableName, ((GeneratedSnpRevKey) iObject).TableName) && SnpsTools.equalsNullSafe(KeyName, ((GeneratedSnpRevKey) iObject).KeyName)) {
      return true;
    }
    return false;
  }

  /**
   * Reads the columns by name into the fields, and then calls initializeNonPersistantFields so
   * that derived state is rebuilt after each load.
   */
  protected final void getObjectFieldsFromDb(ResultSet rsetInst) throws Exception, SQLException {
    CheckFlow = rsetInst.getString(decodeString("")); //$NON-NLS-1$
    CheckStat = rsetInst.getString(decodeString("")); //$NON-NLS-1$
    ConsType = rsetInst.getString(decodeString("")); //$NON-NLS-1$
    IndActive = rsetInst.getString(decodeString("")); //$NON-NLS-1$
    if (IMod == null) {
      // wasNull reports on the most recent getLong, so it must be evaluated right after that read;
      // Java evaluates the arguments left to right.
      IMod = new DbInt(rsetInst.getLong(decodeString("")), rsetInst.wasNull()); //$NON-NLS-1$
      if (GeneratedSnpConnect.setupFlag != 0) {
        IMod.setValue(rsetInst.getLong(decodeString("")), rsetInst.wasNull()); //$NON-NLS-1$
      }
    } else {
      // Sets the value in place, so any reference obtained earlier from getIMod sees the new
      // value.
      IMod.setValue(rsetInst.getLong(decodeString("")), rsetInst.wasNull()); //$NON-NLS-1$
    }
    KeyName = rsetInst.getString(decodeString("")); //$NON-NLS-1$
    TableName = rsetInst.getString(decodeString("")); //$NON-NLS-1$
    initializeNonPersistantFields();
  }

  /**
   * Appends iWhereClause only when it is given, and binds iIdent only when it is non-null, so the
   * number of parameters must match the placeholders in iWhereClause. One SnpRevKey is created per
   * row, in result-set order, each with both connections and state 1. An empty result gives an
   * empty Vector.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] iIdent, DwgConnectConnection iRepositoryConnection, DwgConnectConnection iSecurityConnection, DwgSecurityManager iSecurityManager, String iWhereClause) throws Exception, SQLException {
    boolean lTestMode = GeneratedSnpConnect.setupFlag != 0;
    Vector lPrivilegedObjectLst = new Vector();
    // This instance only supplies the select and from clauses; it is never filled or returned.
    GeneratedSnpRevKey lSnpRevKey = new SnpRevKey(iSecurityManager);
    SnpsQuery lSnpsQuery = new SnpsQuery();
    lSnpsQuery.setDbConnection(iRepositoryConnection.getConnectConnection());
    String lObjectDbGetStdSelectClause = lSnpRevKey.getObjectDbGetStdSelectClause();
    if (iWhereClause != null) {
      lSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lObjectDbGetStdSelectClause)).append(decodeString("")).append(lSnpRevKey.getObjectDbGetStdFromClause()).append(decodeString("")).append(iWhereClause).toString()); //$NON-NLS-1$ //$NON-NLS-2$
      if (lTestMode) {
        lSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lObjectDbGetStdSelectClause)).append(decodeString("")).append(lSnpRevKey.getObjectDbGetStdFromClause()).toString()); //$NON-NLS-1$
      }
    } else {
      lSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lObjectDbGetStdSelectClause)).append(decodeString("")).append(lSnpRevKey.getObjectDbGetStdFromClause()).toString()); //$NON-NLS-1$
    }
    if (iIdent != null) {
      lSnpsQuery.addParam(iIdent);
    }
    try {
      ResultSet rsetInst = lSnpsQuery.executeQuery();
      // in test mode the first row is read before advancing the result set
      boolean lSkipNext = lTestMode;
      while (lSkipNext || rsetInst.next()) {
        SnpRevKey lSnpRevKey2 = new SnpRevKey(iSecurityManager);
        lSnpRevKey2.setRepositoryConnection(iRepositoryConnection);
        lSnpRevKey2.setSecurityConnection(iSecurityConnection);
        lSnpRevKey2.getObjectFieldsFromDb(rsetInst);
        lSnpRevKey2.setInitialState(1);
        lPrivilegedObjectLst.addElement(lSnpRevKey2);
        lSkipNext = false;
      }
    } finally {
      lSnpsQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeString("")).append(lPrivilegedObjectLst).append("\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return lPrivilegedObjectLst;
  }

  /**
   * Builds the XML through the getters, so a failing security check aborts the whole string. Each
   * field gets its own fragment, with a separate fragment when the value is null, in the same
   * order as the insert bindings.
   */
  public final String toXml() throws SecurityAccessException {
    boolean lTestMode = GeneratedSnpConnect.setupFlag != 0;
    StringBuffer retour = new StringBuffer();
    retour.append(decodeString("")); //$NON-NLS-1$
    retour.append(decodeString("")); //$NON-NLS-1$
    if (getCheckFlow()!= null) {
      retour.append(new StringBuffer(decodeString("")).append(getCheckFlow().toString()).append(decodeString("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
      if (lTestMode) {
        retour.append(decodeString("")); //$NON-NLS-1$
      }
    } else {
      retour.append(decodeString("")); //$NON-NLS-1$
    }
    retour.append(decodeString("")); //$NON-NLS-1$
    retour.append(decodeString("")); //$NON-NLS-1$
    if (getCheckStat()!= null) {
      retour.append(new StringBuffer(decodeString("")).append(getCheckStat().toString()).append(decodeString("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
      if (lTestMode) {
        retour.append(decodeString("")); //$NON-NLS-1$
      }
    } else {
      retour.append(decodeString("")); //$NON-NLS-1$
    }
    retour.append(decodeString("")); //$NON-NLS-1$
    retour.append(decodeString("")); //$NON-NLS-1$
    if (getConsType()!= null) {
      retour.append(new StringBuffer(decodeString("")).append(getConsType().toString()).append(decodeString("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
      if (lTestMode) {
        retour.append(decodeString("")); //$NON-NLS-1$
      }
    } else {
      retour.append(decodeString("")); //$NON-NLS-1$
    }
    retour.append(decodeString("")); //$NON-NLS-1$
    retour.append(decodeString("")); //$NON-NLS-1$
    if (getIndActive()!= null) {
      retour.append(new StringBuffer(decodeString("")).append(getIndActive().toString()).append(decodeString("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
      if (lTestMode) {
        retour.append(decodeString("")); //$NON-NLS-1$
      }
    } else {
      retour.append(decodeString("")); //$NON-NLS-1$
    }
    retour.append(decodeString("")); //$NON-NLS-1$
    retour.append(decodeString("")); //$NON-NLS-1$
    if (getIMod()!= null) {
      retour.append(new StringBuffer(decodeString("")).append(getIMod().toString()).append(decodeString("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
      if (lTestMode) {
        retour.append(decodeString("")); //$NON-NLS-1$
      }
    } else {
      retour.append(decodeString("")); //$NON-NLS-1$
    }
    retour.append(decodeString("")); //$NON-NLS-1$
    retour.append(decodeString("")); //$NON-NLS-1$
    if (getKeyName()!= null) {
      retour.append(new StringBuffer(decodeString("")).append(getKeyName().toString()).append(decodeString("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
      if (lTestMode) {
        retour.append(decodeString("")); //$NON-NLS-1$
      }
    } else {
      retour.append(decodeString("")); //$NON-NLS-1$
    }
    retour.append(decodeString("")); //$NON-NLS-1$
    retour.append(decodeString("")); //$NON-NLS-1$
    if (getTableName()!= null) {
      retour.append(new StringBuffer(decodeString("")).append(getTableName().toString()).append(decodeString("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
      if (lTestMode) {
        retour.append(decodeString("")); //$NON-NLS-1$
      }
    } else {
      retour.append(decodeString("")); //$NON-NLS-1$
    }
    retour.append(decodeString("")); //$NON-NLS-1$
    retour.append(decodeString("")); //$NON-NLS-1$
    return retour.toString();
  }

  /**
   * Returns one delete statement, whose placeholders take the values from getDeleteParam.
   */
  protected String[] getDeleteOrders() {
    String[] lOrders = new String[1];
    lOrders[0] = new String(decodeString("")); //$NON-NLS-1$
    return lOrders;
  }

  /**
   * Uses the same identity order as getObjectIdentfiers, so the delete binds IMod, TableName,
   * KeyName in that sequence.
   */
  protected Vector getDeleteParam() {
    Vector vector = new Vector();
    vector.addElement(new SnpsParam(IMod, Types.NUMERIC, decodeString(""))); //$NON-NLS-1$
    vector.addElement(new SnpsParam(TableName, Types.VARCHAR, decodeString(""))); //$NON-NLS-1$
    vector.addElement(new SnpsParam(KeyName, Types.VARCHAR, decodeString(""))); //$NON-NLS-1$
    return vector;
  }
  
  /**
   * Returns an empty string for every record, whatever its field values.
   */
  public String getObjectLocation(){
    return ""; // always empty
  }


/**
 * XORs each character with one of five constants chosen by its index mod 5, so the key repeats
 * every five characters; for example, index 7 gives 7 % 5 = 2 and uses 72. Because XOR undoes
 * itself, applying the method twice returns the input. An empty input gives an empty result, and a
 * null input throws NullPointerException at toCharArray.
 */
private static String decodeString(String iString) {
  char[] lChar = iString.toCharArray();
  int lLen = lChar.length;
  for (int i=0; i<lLen; i++) {
    // The default branch covers index remainder 4.
    switch (i%5) {
      case 0 : lChar[i] = (char) (lChar[i]^21); break;
      case 1 : lChar[i] = (char) (lChar[i]^91); break;
      case 2 : lChar[i] = (char) (lChar[i]^72); break;
      case 3 : lChar[i] = (char) (lChar[i]^12); break;
      default : lChar[i] = (char) (lChar[i]^99); break;
    }
  }
  return new String(lChar);
}
}

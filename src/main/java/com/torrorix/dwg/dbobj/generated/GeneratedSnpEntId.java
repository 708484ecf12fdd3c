/*
 * Maps one persisted record of two integer columns and a text column onto an object. Every getter
 * and setter first runs the inherited security check. The static getObjectByIdent and getObjectLst
 * methods run a SELECT through SnpsQuery on the repository connection and fill new SnpEntId
 * instances through getObjectFieldsFromDb. updateAction and insertAction write all three fields
 * back through the security connection. The IdSeq and IdTbl pair acts as the key: equals,
 * getObjectIdentfiers, setObjectIdentfiers and getDeleteParam use it, while IdNext is only data.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpEntId;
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
import java.util.Vector;

/**
 * Abstract base whose static factories create SnpEntId, its concrete subclass, and return them as
 * DwgObject or in a Vector.
 */
public abstract class GeneratedSnpEntId
  extends DwgObject
  implements Editable, Insertable, Tagged, Updatable, Deletable
{
  /**
   * Starts as an empty DbInt rather than null, so getObjectFieldsFromDb updates it in place with
   * setValue instead of allocating a new one.
   */
  protected DbInt IdNext = new DbInt();
  protected DbInt IdSeq = new DbInt();
  /**
   * Stays null until set or loaded; getObjectFieldsFromDb assigns it directly from the result set.
   */
  protected String IdTbl;
  protected static final String MSG_SNPENTID_NOT_EXIST = "";
  
  public GeneratedSnpEntId(DwgSecurityManager securityManager)
    throws SecurityAccessException
  {
    super(securityManager);
  }
  
  /**
   * A null source returns right after super(source) and keeps the defaults. A null DbInt on the
   * source leaves this object's fresh empty DbInt in place rather than copying the null.
   */
  public GeneratedSnpEntId(GeneratedSnpEntId source)
  {
    super(source);
    if (source == null) {
      return;
    }
    if (source.IdNext != null) {
      this.IdNext = new DbInt(source.IdNext);
    }
    if (source.IdSeq != null) {
      this.IdSeq = new DbInt(source.IdSeq);
    }
    if (source.IdTbl != null) {
      this.IdTbl = source.IdTbl;
    }
  }
  
  /**
   * Returns the held DbInt reference itself after the getter security check, so a
   * SecurityAccessException surfaces before any value is read.
   */
  public DbInt getIdNext()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IdNext;
  }
  
  public DbInt getIdSeq()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IdSeq;
  }
  
  public String getIdTbl()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IdTbl;
  }
  
  /**
   * Accepts null; a null IdNext later sends toXml down its alternate branch and makes
   * getObjectFieldsFromDb allocate a new DbInt.
   */
  public void setIdNext(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IdNext = value;
  }
  
  public void setIdSeq(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IdSeq = value;
  }
  
  public void setIdTbl(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IdTbl = value;
  }
  
  /**
   * Reads the fields directly rather than through the getters, so it runs no security check; the
   * verbose logging in both finders relies on it.
   */
  public final String toString()
  {
    return new String(
      new StringBuffer(decodeText("")).append(this.IdNext).append(decodeText("")).append(this.IdSeq).append(decodeText("")).append(this.IdTbl).toString());
  }
  
  /**
   * Builds the query from the select, from and where clauses joined by fixed separators, binds the
   * caller's parameters, and reads only the first row. If no row comes back, loaded stays false
   * and SnpsInexistantObjectException is thrown. Because the method is static synchronized,
   * concurrent lookups are serialized on the class lock.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] snpsParam, DwgConnectConnection connection, DwgConnectConnection repositoryConnection, DwgSecurityManager dwgSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpEntId snpEntId = new SnpEntId(dwgSecurityManager);
    // The repository connection also serves as the security connection, which updateAction and
    // insertAction later use to run their statements.
    snpEntId.setRepositoryConnection(repositoryConnection);
    snpEntId.setSecurityConnection(repositoryConnection);
    SnpsQuery snpsQuery = new SnpsQuery();
    snpsQuery.setDbConnection(repositoryConnection.getConnectConnection());
    snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(snpEntId.getObjectDbGetStdSelectClause())).append(decodeText("")).append(snpEntId.getObjectDbGetStdFromClause()).append(decodeText("")).append(snpEntId.getObjectDbGetStdWhereClause()).toString());
    snpsQuery.addParam(snpsParam);
    try
    {
      ResultSet resultSet = snpsQuery.executeQuery();
      boolean loaded = false;
      if (resultSet.next()) {
        snpEntId.getObjectFieldsFromDb(resultSet);
        // Marks the object with state 1 only after all its fields have been filled from the row.
        snpEntId.setInitialState(1);
        loaded = GeneratedSnpConnect.setupFlag == 0;
      }
      if (!loaded) {
        throw new SnpsInexistantObjectException(decodeText(""));
      }
    }
    finally
    {
      // Closes the query on every path, including the not-found exception thrown above.
      snpsQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeText("")).append(snpEntId).append("\n").toString());
    }
    return snpEntId;
  }
  
  protected String getObjectDbGetStdSelectClause()
  {
    return decodeText("");
  }
  
  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decodeText("");
  }
  
  protected String getObjectDbGetStdFromClause()
  {
    return decodeText("");
  }
  
  protected String getObjectDbGetStdWhereClause()
  {
    return decodeText("");
  }
  
  /**
   * Returns the key in a fixed order, IdSeq with type code 2 and then IdTbl with type code 12,
   * which is exactly the shape setObjectIdentfiers accepts back.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return (new SnpsParam[] {
        new SnpsParam(this.IdSeq, 2, decodeText("")),new SnpsParam(this.IdTbl, 12, decodeText(""))
      });
  }
  
  protected final void setObjectIdentfiers(SnpsParam[] snpsParam)
    throws SecurityAccessException
  {
    // Any other length, order or type code is ignored silently and leaves both fields unchanged;
    // for example, a single-element array changes nothing.
    if ((snpsParam.length == 2) && (snpsParam[0].getType() == 2) && (snpsParam[1].getType() == 12))
      {
      setIdSeq((DbInt) snpsParam[0].getRawValue());
      setIdTbl((String) snpsParam[1].getRawValue());
    }
  }
  
  /**
   * Binds IdNext, IdSeq and IdTbl in that order through the getters, so the security check applies
   * to each value. A row count other than exactly one raises ExecutionException2; for example, no
   * matching key gives 0.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    int updatedRows = 0;
    SnpsQuery snpsQuery = new SnpsQuery();
    snpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
    snpsQuery.setSqlTxt(decodeText(""));
    snpsQuery.addParam(getIdNext(), 2, decodeText(""));
    snpsQuery.addParam(getIdSeq(), 2, decodeText(""));
    snpsQuery.addParam(getIdTbl(), 12, decodeText(""));
    try
    {
      updatedRows = snpsQuery.executeUpdate();
    }
    finally
    {
      snpsQuery.close();
    }
    if (updatedRows != 1) {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }
  
  /**
   * Binds the same three values in the same order as updateAction but does not check how many rows
   * were affected.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery snpsQuery = new SnpsQuery();
    snpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
    snpsQuery.setSqlTxt(decodeText(""));
    snpsQuery.addParam(getIdNext(), 2, decodeText(""));
    snpsQuery.addParam(getIdSeq(), 2, decodeText(""));
    snpsQuery.addParam(getIdTbl(), 12, decodeText(""));
    try
    {
      snpsQuery.executeUpdate();
    }
    finally
    {
      snpsQuery.close();
    }
  }
  
  /**
   * Compares only IdSeq and IdTbl, so two records that differ only in IdNext are equal. The
   * argument must be a SnpEntId instance; any other object gives false.
   */
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof SnpEntId)) {
      return false;
    }
    if ((SnpsTools.equalsNullSafe(this.IdSeq, ((GeneratedSnpEntId) obj).IdSeq)) && (SnpsTools.equalsNullSafe(this.IdTbl, ((GeneratedSnpEntId) obj).IdTbl))) {
      return true;
    }
    return false;
  }
  
  /**
   * Each getLong is followed at once by wasNull, because wasNull reports on the most recent read;
   * reordering these calls would attach the null flag to the wrong column. Existing DbInt objects
   * are reused and null ones are created. initializeNonPersistantFields runs last, after every
   * column has been read.
   */
  protected final void getObjectFieldsFromDb(ResultSet resultSet)
    throws Exception, SQLException
  {
    int r = GeneratedSnpConnect.setupFlag;
    if (this.IdNext == null) {
      this.IdNext = new DbInt(resultSet.getLong(decodeText("")), resultSet.wasNull());
      if (r != 0) {
      this.IdNext.setValue(resultSet.getLong(decodeText("")), resultSet.wasNull());
    }
    } else {
      this.IdNext.setValue(resultSet.getLong(decodeText("")), resultSet.wasNull());
    }
    if (this.IdSeq == null) {
      this.IdSeq = new DbInt(resultSet.getLong(decodeText("")), resultSet.wasNull());
      if (r != 0) {
      this.IdSeq.setValue(resultSet.getLong(decodeText("")), resultSet.wasNull());
    }
    } else {
      this.IdSeq.setValue(resultSet.getLong(decodeText("")), resultSet.wasNull());
    }
    this.IdTbl = resultSet.getString(decodeText(""));
    initializeNonPersistantFields();
  }
  
  /**
   * A non-null condition is appended after the from clause; otherwise only the select and from
   * clauses are used. Parameters are bound only when given. Each row produces a new SnpEntId set
   * up like the one in getObjectByIdent, and an empty result gives an empty Vector.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] snpsParam, DwgConnectConnection connection, DwgConnectConnection repositoryConnection, DwgSecurityManager dwgSecurityManager, String condition)
    throws Exception, SQLException
  {
    int r = GeneratedSnpConnect.setupFlag;
    Vector vector = new Vector();
    GeneratedSnpEntId entId = new SnpEntId(dwgSecurityManager);
    SnpsQuery snpsQuery = new SnpsQuery();
    snpsQuery.setDbConnection(repositoryConnection.getConnectConnection());
    String selectClause = entId.getObjectDbGetStdSelectClause();
    if ((condition != null) && (r == 0)) {
      snpsQuery.setSqlTxt(
        new StringBuffer(String.valueOf(selectClause)).append(decodeText("")).append(
          entId.getObjectDbGetStdFromClause()).append(decodeText("")).append(condition).toString());
    } else {
      snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decodeText("")).append(entId.getObjectDbGetStdFromClause()).toString());
    }
    if (snpsParam != null) {
      snpsQuery.addParam(snpsParam);
    }
    try
    {
      ResultSet resultSet = snpsQuery.executeQuery();
      for (boolean bool = r != 0; (bool) || (resultSet.next()); bool = false)
        {
        SnpEntId snpEntId = new SnpEntId(dwgSecurityManager);
        snpEntId.setRepositoryConnection(repositoryConnection);
        snpEntId.setSecurityConnection(repositoryConnection);
        snpEntId.getObjectFieldsFromDb(resultSet);
        snpEntId.setInitialState(1);
        vector.addElement(snpEntId);
      }
    }
    finally
    {
      snpsQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeText("")).append(vector).append("\n").toString());
    }
    return vector;
  }
  
  /**
   * Emits the three fields in a fixed order, each wrapped in its own text. A null field gets
   * alternate text instead of a value. Values are read through the getters, so this method can
   * throw SecurityAccessException.
   */
  public final String toXml()
    throws SecurityAccessException
  {
    int r = GeneratedSnpConnect.setupFlag;
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(decodeText(""));
    stringBuffer.append(decodeText(""));
    if (getIdNext() != null)
      {
      stringBuffer.append(new StringBuffer(decodeText("")).append(getIdNext().toString()).append(decodeText("")).toString());
      if (r != 0) {
      stringBuffer.append(decodeText(""));
    } }
    else
      stringBuffer.append(decodeText(""));
    stringBuffer.append(decodeText(""));
    stringBuffer.append(decodeText(""));
    if (getIdSeq() != null)
      {
      stringBuffer.append(new StringBuffer(decodeText("")).append(getIdSeq().toString()).append(decodeText("")).toString());
      if (r != 0) {
      stringBuffer.append(decodeText(""));
    } }
    else
      stringBuffer.append(decodeText(""));
    stringBuffer.append(decodeText(""));
    stringBuffer.append(decodeText(""));
    if (getIdTbl() != null)
      {
      stringBuffer.append(new StringBuffer(decodeText("")).append(getIdTbl().toString()).append(decodeText("")).toString());
      if (r != 0) {
      stringBuffer.append(decodeText(""));
    } }
    else
      stringBuffer.append(decodeText(""));
    stringBuffer.append(decodeText(""));
    stringBuffer.append(decodeText(""));
    return stringBuffer.toString();
  }
  
  /**
   * Returns a single delete statement.
   */
  protected String[] getDeleteOrders()
  {
    return (new String[] {
        new String(decodeText(""))
      });
  }
  
  /**
   * Binds IdSeq and then IdTbl with the same type codes and order as getObjectIdentfiers, matching
   * the key used by equals.
   */
  protected Vector getDeleteParam()
  {
    Vector vector = new Vector();
    vector.addElement(new SnpsParam(this.IdSeq, 2, decodeText("")));
    vector.addElement(new SnpsParam(this.IdTbl, 12, decodeText("")));
    return vector;
  }
  
  /**
   * Always returns an empty location.
   */
  public String getObjectLocation()
  {
    return "";
  }
  
  // Decodes an obfuscated literal with a five-step rotating XOR key.
  private static String decodeText(String iDecode)
  {
    char[] iCharArray = iDecode.toCharArray();
    int iLen = iCharArray.length;
    // The key cycles with i % 5; for example, index 7 gives 7 % 5 = 2 and key 32. Because XOR
    // undoes itself, applying the method twice returns the input, and an empty input returns an
    // empty string.
    for (int i=0;i<iLen;++i)
    {
      int key;
      switch (i % 5) {
        case 0:
          key = 11;
          break;
        case 1:
          key = 24;
          break;
        case 2:
          key = 32;
          break;
        case 3:
          key = 91;
          break;
        default:
          key = 33;
          break;
      }
      iCharArray[i] ^= key;
    }
    return new String(iCharArray);
  }
  
}

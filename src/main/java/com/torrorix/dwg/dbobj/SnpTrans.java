/*
 * Maps a record of four strings (key, value, type and action) onto one database row for the
 * DwgObject framework. The static lookups build a select, from and where query, run it through
 * SnpsQuery on the security connection, and copy each row into a new instance with
 * getObjectFieldsFromDb followed by setInitialState(1). Instances are written back by insertAction
 * and updateAction, deleted with the key as the only parameter, and rendered by toString and
 * toXml. Every public getter and setter first calls the inherited security control, so the write
 * methods and toXml can throw SecurityAccessException. getObjectByIdent, getObjectLst and toXml
 * each read the static SnpConnect.sqlCheckFlag, and it changes how each one behaves.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpTrans extends DwgObject
implements Editable, Insertable, Updatable, Deletable
{
  /**
   * The bundle is loaded once, when the class is initialised, and MSG_SNPLICENSE_NOT_EXIST is read
   * from it in the same static initialisation. If the bundle or the key is missing, loading the
   * class fails before any instance can exist.
   */
  private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));
  /**
   * LKey is the identity of the record: equals compares only this field, and getObjectIdentfiers
   * and getDeleteParam each pass it as the sole parameter.
   */
  private String LKey;
  private String LValue;
  private String LType;
  private String LAction;
  /**
   * Appended to the text of the SnpsInexistantObjectException thrown by getObjectByIdent.
   */
  protected final static String MSG_SNPLICENSE_NOT_EXIST = resourceBundle.getString(decodeString(""));
  public SnpTrans(DwgSecurityManager pSecurityManager) throws SecurityAccessException {
    super(pSecurityManager);
  }
  public boolean equals(Object obj)
  {
    // The non-short-circuit | evaluates both sides, which is harmless here because instanceof is
    // false for null. Two records with the same key are equal even when their value, type or
    // action differ, and a null LKey on this object throws NullPointerException.
    if (obj == null | !(obj instanceof SnpTrans)) return false; else return LKey.equals(((SnpTrans)obj).LKey);
  }
  /**
   * There is one delete statement, and getDeleteParam supplies its single parameter.
   */
  protected String[] getDeleteOrders() { return new String[] { new String(decodeString("")) }; }
  protected Vector getDeleteParam() {
    // Type 12 is java.sql.Types.VARCHAR, and the key is bound as the one value.
    Vector v = new Vector();v.addElement(new SnpsParam(LKey, 12, decodeString("")));return v;
  }public String getLAction() throws SecurityAccessException {
    getterSecurityControl();return LAction;
  }public String getLKey() throws SecurityAccessException {
    getterSecurityControl();return LKey;
  }public String getLType() throws SecurityAccessException {
    getterSecurityControl();return LType;
  }public String getLValue() throws SecurityAccessException {
    getterSecurityControl();return LValue;
  }public static DwgObject getObjectByIdent(SnpsParam[] pIdentifiers, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityToken) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
    SnpTrans trans = new SnpTrans(pSecurityToken);
    trans.setRepositoryConnection(pSecurityConnection);
    trans.setSecurityConnection(pSecurityConnection);
    SnpsQuery q = new SnpsQuery();
    q.setDbConnection(pSecurityConnection.getConnectConnection());
    StringBuffer sql = new StringBuffer();
    sql.append(trans.getObjectDbGetStdSelectClause());
    sql.append(decodeString(""));
    sql.append(trans.getObjectDbGetStdFromClause());
    sql.append(decodeString(""));
    sql.append(trans.getObjectDbGetStdWhereClause());
    q.setSqlTxt(sql.toString());
    q.addParam(pIdentifiers);
    ResultSet rs = q.executeQuery();
    found:
    {
      try
      {
        // Only the first row is consumed; any further matches are ignored.
        if (rs.next())
        {
          trans.getObjectFieldsFromDb(rs);
          trans.setInitialState(1);
          // the row only counts as found while SnpConnect.sqlCheckFlag is off
          if (!SnpConnect.sqlCheckFlag) break found;
        }
        // Reached when no row matched, or when a row matched while the flag is on. The finally
        // block closes the query before the exception leaves the method.
        throw new SnpsInexistantObjectException(new StringBuffer().append(decodeString("")).append(MSG_SNPLICENSE_NOT_EXIST).toString());
      }
      finally
      {
        q.close();
      }
    }
    // Logging happens only at verbose level 4 or above and goes through toString.
    if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer().append(decodeString("")).append(trans).append("\n").toString());
    return trans;
  }
  /**
   * The three clause getters are concatenated by the static lookups in select, from, where order.
   */
  protected String getObjectDbGetStdFromClause()
  {
    return decodeString(""); } 
  protected String getObjectDbGetStdSelectClause() { return decodeString(""); } 
  protected String getObjectDbGetStdWhereClause() { return decodeString(""); } 
  /**
   * Columns are read by name, so their order in the select clause does not matter.
   * initializeNonPersistantFields runs only after all four fields are set.
   */
  protected void getObjectFieldsFromDb(ResultSet rs) throws Exception, SQLException {
    LKey = rs.getString(decodeString(""));
    LValue = rs.getString(decodeString(""));
    LType = rs.getString(decodeString(""));
    LAction = rs.getString(decodeString(""));
    initializeNonPersistantFields();
  }public SnpsParam[] getObjectIdentfiers() {
    return new SnpsParam[] { new SnpsParam(LKey, 
      12) };
  } 
  /**
   * Always empty for this type.
   */
  public String getObjectLocation() { return ""; }

  /**
   * When pWhereString is given, it is pasted into the SQL text as the where clause. When it is
   * null, or the flag is on, the text is replaced by select plus from only. For example,
   * pWhereString "X" with the flag off gives select, separator, from, separator, X; with the flag
   * on it gives select, separator, from, and X is dropped. paramVector is bound in either case.
   */
  public static Vector getObjectLst(SnpsParam[] paramVector, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityToken, String pWhereString) throws Exception, SQLException {
    // The flag is read once, so the query text and the row loop below see the same value.
    boolean checkFlag = SnpConnect.sqlCheckFlag; Vector v = new Vector();
    SnpTrans trans = new SnpTrans(pSecurityToken);
    SnpsQuery q = new SnpsQuery();q.setDbConnection(pSecurityConnection.getConnectConnection());
    if (pWhereString != null)
    {
      StringBuffer sql = new StringBuffer();
      sql.append(trans.getObjectDbGetStdSelectClause());
      sql.append(decodeString(""));
      sql.append(trans.getObjectDbGetStdFromClause());
      sql.append(decodeString(""));
      sql.append(pWhereString);
      q.setSqlTxt(sql.toString());
    }
    if (pWhereString == null || checkFlag)
    {
      StringBuffer sql = new StringBuffer();
      sql.append(trans.getObjectDbGetStdSelectClause());
      sql.append(decodeString(""));
      sql.append(trans.getObjectDbGetStdFromClause());
      q.setSqlTxt(sql.toString());
    }
    if (paramVector != null) {
      q.addParam(paramVector);
    }
    ResultSet rs = q.executeQuery();
    try {
      // alternates between fetching the next row and building an object from it
      boolean fetchNext = !checkFlag;
      while (true) {
        if (fetchNext) {
          if (!rs.next()) break;
          fetchNext = false;
        } else {
          SnpTrans item = new SnpTrans(pSecurityToken);
          item.setRepositoryConnection(pSecurityConnection);
          item.setSecurityConnection(pSecurityConnection);
          item.getObjectFieldsFromDb(rs);
          item.setInitialState(1);
          v.addElement(item);
          fetchNext = true;
        }
      }
    }
    finally {
      q.close();
    }
    // The whole Vector is logged, which calls toString on each item.
    if (SnpsObject.VerboseLevel >= 4) { SnpsObject.log(new StringBuffer().append(decodeString("")).append(v).append("\n").toString());
    }
    return v;
  }
  /**
   * The four values are bound as VARCHAR in the order key, value, type, action, which must match
   * the placeholders of the statement. The statement runs on RepositoryConnection, and the
   * affected-row count is not checked here, unlike updateAction.
   */
  public void insertAction() throws Exception, SQLException
  {
    SnpsQuery q = new SnpsQuery();q.setDbConnection(RepositoryConnection.getConnectConnection());
    q.setSqlTxt(decodeString(""));
    
    q.addParam(getLKey(),12, decodeString(""));
    
    q.addParam(getLValue(),12, decodeString(""));
    
    q.addParam(getLType(),12, decodeString(""));
    
    q.addParam(getLAction(),12, decodeString(""));
    try {
      q.executeUpdate();
    } finally {
      q.close();
    }
  }
  /**
   * An empty hook; nothing runs before insertion.
   */
  protected void insertBeforeAction()
    throws Exception
  {
  }
  public static void main(String[] args)
  {
  }
  public void setLAction(String pLAction)
    throws SecurityAccessException
  {
    // The security check runs before the assignment, so a rejected call leaves the field
    // unchanged; the other setters follow the same order.
    setterSecurityControl();LAction = pLAction;
  }
  public void setLKey(String pLKey) throws SecurityAccessException
  {
    setterSecurityControl();LKey = pLKey;
  }
  public void setLType(String pLType) throws SecurityAccessException
  {
    setterSecurityControl();LType = pLType;
  }
  public void setLValue(String pLValue)
    throws SecurityAccessException
  {
    setterSecurityControl();LValue = pLValue;
  }
  public String toString()
  {
    // Each field is preceded by a label constant. A null field comes out as the text null, because
    // StringBuffer.append of a null String appends "null".
    return new String(new StringBuffer().append(decodeString("")).append(LKey).append(decodeString("")).append(LValue).append(decodeString("")).append(LType).append(decodeString("")).append(LAction).toString());
  }

  /**
   * Each of the four fields emits two opening constants, then either its value wrapped in
   * constants or a null alternative. When the flag is on, one more constant follows each non-null
   * value. Values are appended as they are.
   */
  public String toXml()
    throws SecurityAccessException
  {
    boolean checkFlag = SnpConnect.sqlCheckFlag;
    StringBuffer buff = new StringBuffer();

    buff.append(decodeString(""));
    buff.append(decodeString(""));
    if (getLKey() != null)
    {
      buff.append(new StringBuffer().append(decodeString("")).append(getLKey().toString()).append(decodeString("")).toString());
      if (checkFlag) {
        buff.append(decodeString(""));
      }
    }
    else {
      buff.append(decodeString(""));
    }
    buff.append(decodeString(""));
    buff.append(decodeString(""));
    if (getLValue() != null)
    {
      buff.append(new StringBuffer().append(decodeString("")).append(getLValue().toString()).append(decodeString("")).toString());
      if (checkFlag) {
        buff.append(decodeString(""));
      }
    }
    else {
      buff.append(decodeString(""));
    }
    buff.append(decodeString(""));
    buff.append(decodeString(""));
    if (getLType() != null)
    {
      buff.append(new StringBuffer().append(decodeString("")).append(getLType().toString()).append(decodeString("")).toString());
      if (checkFlag) {
        buff.append(decodeString(""));
      }
    }
    else {
      buff.append(decodeString(""));
    }
    buff.append(decodeString(""));
    buff.append(decodeString(""));
    if (getLAction() != null)
    {
      buff.append(new StringBuffer().append(decodeString("")).append(getLAction().toString()).append(decodeString("")).toString());
      if (checkFlag) {
        buff.append(decodeString(""));
      }
    }
    else {
      buff.append(decodeString(""));
    }
    buff.append(decodeString(""));
    buff.append(decodeString(""));
    return buff.toString();
  }
  /**
   * The binding order is the same as in insertAction. The update must affect exactly one row: zero
   * rows, for example when the key is absent, or several rows both raise ExecutionException2.
   */
  public void updateAction() throws Exception, SQLException
  {
    SnpsQuery q = new SnpsQuery();q.setDbConnection(RepositoryConnection.getConnectConnection());
    q.setSqlTxt(decodeString(""));
    
    q.addParam(getLKey(),12, decodeString(""));
    
    q.addParam(getLValue(),12, decodeString(""));
    
    q.addParam(getLType(),12, decodeString(""));
    
    q.addParam(getLAction(),12, decodeString(""));
    int u;
    try {
      u = q.executeUpdate();
    } finally {
      q.close();
    }
    // The query is already closed here, so throwing does not leave it open.
    if (u != 1) throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
  }
  // XOR-decodes the constant strings of this class
  private static String decodeString(String text)
  {
    // The key pattern repeats every five characters, and applying the function twice returns the
    // input. An empty input gives an empty result.
    char[] tab = text.toCharArray();
    int i = 0;
    int l = tab.length;
    for (; i < l; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 125; break;
        case 1: key = 64; break;
        case 2: key = 105; break;
        case 3: key = 24; break;
        default: key = 35; break;
      }
      tab[i] = (char)(tab[i] ^ key);
    }
    return new String(tab);
  }
}

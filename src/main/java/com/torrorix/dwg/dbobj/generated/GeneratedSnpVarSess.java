/*
 * Maps one stored record, identified by a session number and a variable name, to an editable
 * object with nine persistent fields. The static loaders getObjectByIdent and getObjectLst put
 * together SQL from the overridable clause methods and run it through SnpsQuery on the repository
 * connection. They fill each new SnpVarSess through getObjectFieldsFromDb and then call
 * setInitialState. updateAction and insertAction bind all nine fields through the security-checked
 * getters and rely on the inherited RepositoryConnection. equals, getObjectIdentfiers,
 * getDeleteParam and setObjectIdentfiers all work on the same SessNo plus VarName pair, and every
 * SQL text, column name and label comes from decodeString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpVarSess;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Abstract base: the static loaders below always build the concrete SnpVarSess subclass, so
 * overrides placed there change what those loaders run and return.
 */
public abstract class GeneratedSnpVarSess
  extends DwgObject
  implements Editable, Insertable, Identifiable, Updatable, Deletable
{
  protected Timestamp DefDate;
  /**
   * The DbInt and DbITxt fields start as constructed holders rather than null, so
   * getObjectFieldsFromDb on a fresh object updates them in place with setValue. The copy
   * constructor keeps such a holder when the source field is null, but the setters can still store
   * null.
   */
  protected DbInt DefN = new DbInt();
  protected String DefV;
  protected String IndStore;
  protected DbITxt ITxtDefT = new DbITxt();
  protected DbITxt ITxtVar = new DbITxt();
  protected DbInt SessNo = new DbInt();
  protected String VarDatatype;
  protected String VarName;
  protected static final String MSG_SNPVARSESS_NOT_EXIST = "";
  
  /**
   * Hands the security manager to DwgObject, which may throw SecurityAccessException; every field
   * keeps its declared initial value.
   */
  public GeneratedSnpVarSess(DwgSecurityManager manager)
    throws SecurityAccessException
  {
    super(manager);
  }
  
  /**
   * Copies field by field: Timestamp, DbInt and DbITxt values get new instances through their copy
   * constructors, while Strings are shared because they are immutable. A null source field is
   * skipped, so for example a source with DefN null gives a copy whose DefN is still the freshly
   * constructed DbInt, not null.
   */
  public GeneratedSnpVarSess(GeneratedSnpVarSess source)
  {
    super(source);
    // With a null source, only super(source) runs and every field keeps its declared initial
    // value.
    if (source == null) {
      return;
    }
    if (source.DefDate != null) {
      // Rebuilding from getTime() keeps millisecond precision; any finer nanosecond part of the
      // source Timestamp is not carried into the copy.
      this.DefDate = new Timestamp(source.DefDate.getTime());
    }
    if (source.DefN != null) {
      this.DefN = new DbInt(source.DefN);
    }
    if (source.DefV != null) {
      this.DefV = source.DefV;
    }
    if (source.IndStore != null) {
      this.IndStore = source.IndStore;
    }
    if (source.ITxtDefT != null) {
      this.ITxtDefT = new DbITxt(source.ITxtDefT);
    }
    if (source.ITxtVar != null) {
      this.ITxtVar = new DbITxt(source.ITxtVar);
    }
    if (source.SessNo != null) {
      this.SessNo = new DbInt(source.SessNo);
    }
    if (source.VarDatatype != null) {
      this.VarDatatype = source.VarDatatype;
    }
    if (source.VarName != null) {
      this.VarName = source.VarName;
    }
  }
  
  /**
   * Each getter runs getterSecurityControl before reading, so a refused check throws before any
   * value leaves the object. DbInt and DbITxt getters return the live instance, so a caller that
   * changes it changes this object too.
   */
  public Timestamp getDefDate()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.DefDate;
  }
  
  public DbInt getDefN()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.DefN;
  }
  
  public String getDefV()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.DefV;
  }
  
  public String getIndStore()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IndStore;
  }
  
  public DbITxt getITxtDefT()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ITxtDefT;
  }
  
  public DbITxt getITxtVar()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ITxtVar;
  }
  
  public DbInt getSessNo()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.SessNo;
  }
  
  public String getVarDatatype()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.VarDatatype;
  }
  
  public String getVarName()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.VarName;
  }
  
  /**
   * Each setter runs setterSecurityControl first and then stores the given reference as it is,
   * with no copy and no null check.
   */
  public void setDefDate(Timestamp timestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.DefDate = timestamp;
  }
  
  public void setDefN(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.DefN = value;
  }
  
  public void setDefV(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.DefV = value;
  }
  
  public void setIndStore(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IndStore = value;
  }
  
  public void setITxtDefT(DbITxt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.ITxtDefT = value;
  }
  
  /**
   * Wraps the DbInt in a new DbITxt and routes it through the DbITxt overload, so the security
   * check runs once there.
   */
  public void setITxtDefT(DbInt value)
    throws SecurityAccessException
  {
    setITxtDefT(new DbITxt(value));
  }
  
  public void setITxtVar(DbITxt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.ITxtVar = value;
  }
  
  public void setITxtVar(DbInt value)
    throws SecurityAccessException
  {
    setITxtVar(new DbITxt(value));
  }
  
  public void setSessNo(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.SessNo = value;
  }
  
  public void setVarDatatype(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.VarDatatype = value;
  }
  
  public void setVarName(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.VarName = value;
  }
  
  /**
   * Joins separator pieces and the nine fields in declaration order; StringBuffer.append writes a
   * null field as the text "null" rather than failing.
   */
  public final String toString()
  {
    return new String(new StringBuffer(decodeString("")).append(this.DefDate).append(decodeString("")).append(this.DefN).append(decodeString("")).append(this.DefV).append(decodeString("")).append(this.IndStore).append(decodeString("")).append(this.ITxtDefT).append(decodeString("")).append(this.ITxtVar).append(decodeString("")).append(this.SessNo).append(decodeString("")).append(this.VarDatatype).append(decodeString("")).append(this.VarName).toString());
  }
  
  /**
   * Class-level synchronized, so concurrent lookups are serialized. The SQL is select, then from,
   * then where, joined by separator pieces, and the given params are bound in order to that where
   * clause. Only the first row is read; any further rows are ignored. The finally block closes the
   * query on every path, including the missing-row exception, before any logging happens.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] params, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager manager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpVarSess sess = new SnpVarSess(manager);
    sess.setRepositoryConnection(repositoryConnection);
    sess.setSecurityConnection(securityConnection);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    String sql = sess.getObjectDbGetStdSelectClause() + decodeString("") + sess.getObjectDbGetStdFromClause() + decodeString("") + sess.getObjectDbGetStdWhereClause();
    query.setSqlTxt(sql);
    query.addParam(params);
    try
    {
      ResultSet resultSet = query.executeQuery();
      // No row means the identifiers match nothing, reported as SnpsInexistantObjectException
      // instead of returning an empty object.
      if (resultSet.next())
      {
        sess.getObjectFieldsFromDb(resultSet);
        sess.setInitialState(1);
      }
      else
      {
        throw new SnpsInexistantObjectException(decodeString(""));
      }
      if (GeneratedSnpConnect.setupFlag != 0) {
        throw new SnpsInexistantObjectException(decodeString(""));
      }
    }
    finally
    {
      query.close();
    }
    // Logging reads sess through toString, which touches the fields directly and does no security
    // check.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeString("")).append(sess).append("\n").toString());
    }
    return sess;
  }
  
  /**
   * These SQL pieces are protected and non-final. The loaders call them on a fresh SnpVarSess, so
   * a subclass override alters every query built from them.
   */
  protected String getObjectDbGetStdSelectClause()
  {
    return decodeString("");
  }
  
  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decodeString("");
  }
  
  protected String getObjectDbGetStdFromClause()
  {
    return decodeString("");
  }
  
  protected String getObjectDbGetStdWhereClause()
  {
    return decodeString("");
  }
  
  /**
   * Returns SessNo then VarName with type codes 2 and 12, the exact shape setObjectIdentfiers
   * accepts and the same order getDeleteParam uses.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    SnpsParam[] identifiers = { new SnpsParam(this.SessNo, 2, decodeString("")), new SnpsParam(this.VarName, 12, decodeString("")) };
    return identifiers;
  }
  
  /**
   * Accepts only exactly two params typed 2 then 12; any other length or type order is ignored
   * without error. Raw values are cast, so a type-2 param whose raw value is not a DbInt throws
   * ClassCastException. A null array throws NullPointerException, and the values go through the
   * setters, so the security check applies.
   */
  protected final void setObjectIdentfiers(SnpsParam[] params)
    throws SecurityAccessException
  {
    if ((params.length == 2) && (params[0].getType() == 2) && (params[1].getType() == 12))
    {
      setSessNo((DbInt)params[0].getRawValue());
      setVarName((String)params[1].getRawValue());
    }
  }
  
  /**
   * Binds all nine fields in a fixed order that has to match the placeholders of the SQL text.
   * Each value comes through a getter, so a refused getter check aborts the update before it
   * executes.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    int i = 0;
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    String sql = decodeString("");
    query.setSqlTxt(sql);
    query.addParam(getDefDate(), 93, decodeString(""));
    query.addParam(getDefN(), 2, decodeString(""));
    query.addParam(getDefV(), 12, decodeString(""));
    query.addParam(getIndStore(), 12, decodeString(""));
    query.addParam(getITxtDefT(), 2, decodeString(""));
    query.addParam(getITxtVar(), 2, decodeString(""));
    query.addParam(getSessNo(), 2, decodeString(""));
    query.addParam(getVarDatatype(), 12, decodeString(""));
    query.addParam(getVarName(), 12, decodeString(""));
    // Left unassigned on purpose: if executeUpdate throws, the exception leaves the method after
    // the finally block, so the count check below only sees a real result.
    int updated;
    try
    {
      updated = query.executeUpdate();
    }
    finally
    {
      query.close();
    }
    // Exactly one changed row counts as success; zero (no matching record) or two and more both
    // raise ExecutionException2.
    if (updated != 1) {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }
  
  /**
   * Same binding order as updateAction, but the row count from executeUpdate is not checked; a
   * failure only shows up as an exception from the query.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    String sql = decodeString("");
    query.setSqlTxt(sql);
    query.addParam(getDefDate(), 93, decodeString(""));
    query.addParam(getDefN(), 2, decodeString(""));
    query.addParam(getDefV(), 12, decodeString(""));
    query.addParam(getIndStore(), 12, decodeString(""));
    query.addParam(getITxtDefT(), 2, decodeString(""));
    query.addParam(getITxtVar(), 2, decodeString(""));
    query.addParam(getSessNo(), 2, decodeString(""));
    query.addParam(getVarDatatype(), 12, decodeString(""));
    query.addParam(getVarName(), 12, decodeString(""));
    try
    {
      query.executeUpdate();
    }
    finally
    {
      query.close();
    }
  }
  
  /**
   * Identity is the SessNo and VarName pair only, compared null-safe, with the other seven fields
   * ignored. The other object has to be a SnpVarSess; a different subclass of this base never
   * compares equal.
   */
  public boolean equals(Object other)
  {
    if ((other == null) || (!(other instanceof SnpVarSess))) {
      return false;
    }
    if ((SnpsTools.equalsNullSafe(this.SessNo, ((GeneratedSnpVarSess)other).SessNo)) && (SnpsTools.equalsNullSafe(this.VarName, ((GeneratedSnpVarSess)other).VarName))) {
      return true;
    }
    return false;
  }
  
  /**
   * Reads the row the ResultSet cursor is already on and does not call next(), so callers must
   * have moved the cursor first. Columns are read by name, not by position.
   */
  protected final void getObjectFieldsFromDb(ResultSet resultSet)
    throws Exception, SQLException
  {
    int flag = GeneratedSnpConnect.setupFlag;
    this.DefDate = resultSet.getTimestamp(decodeString(""));
    if (this.DefN == null)
    {
      // Java evaluates arguments left to right, so getLong runs before wasNull, and wasNull
      // reports on that same column; swapping them would test the previous column instead.
      this.DefN = new DbInt(resultSet.getLong(decodeString("")), resultSet.wasNull());
      if (flag != 0) {
        this.DefN.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
      }
    }
    else
    {
      this.DefN.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
    }
    this.DefV = resultSet.getString(decodeString(""));
    this.IndStore = resultSet.getString(decodeString(""));
    if (this.ITxtDefT == null)
    {
      this.ITxtDefT = new DbITxt(resultSet.getLong(decodeString("")), resultSet.wasNull());
      if (flag != 0) {
        this.ITxtDefT.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
      }
    }
    else
    {
      this.ITxtDefT.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
    }
    if (this.ITxtVar == null)
    {
      this.ITxtVar = new DbITxt(resultSet.getLong(decodeString("")), resultSet.wasNull());
      if (flag != 0) {
        this.ITxtVar.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
      }
    }
    else
    {
      this.ITxtVar.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
    }
    if (this.SessNo == null)
    {
      this.SessNo = new DbInt(resultSet.getLong(decodeString("")), resultSet.wasNull());
      if (flag != 0) {
        this.SessNo.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
      }
    }
    else
    {
      this.SessNo.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
    }
    this.VarDatatype = resultSet.getString(decodeString(""));
    this.VarName = resultSet.getString(decodeString(""));
    // Runs only after every persistent field is set, so the hook can derive its values from them.
    initializeNonPersistantFields();
  }
  
  /**
   * Class-level synchronized like getObjectByIdent. A null whereClause gives select plus from with
   * no filter. A non-null one is appended as given after a separator, and its placeholders are
   * filled from params, which are bound only when non-null. No matching rows yields an empty
   * Vector, not an exception.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] params, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager manager, String whereClause)
    throws Exception, SQLException
  {
    int flag = GeneratedSnpConnect.setupFlag;
    Vector objects = new Vector();
    GeneratedSnpVarSess template = new SnpVarSess(manager);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    String selectClause = template.getObjectDbGetStdSelectClause();
    String sql;
    if (whereClause != null)
    {
      sql = selectClause + decodeString("") + template.getObjectDbGetStdFromClause() + decodeString("") + whereClause;
      query.setSqlTxt(sql);
    }
    if ((whereClause == null) || (flag != 0))
    {
      sql = selectClause + decodeString("") + template.getObjectDbGetStdFromClause();
      query.setSqlTxt(sql);
    }
    if (params != null) {
      query.addParam(params);
    }
    try
    {
      ResultSet resultSet = query.executeQuery();
      // With setupFlag at zero, i starts at 1, so each pass first calls next() and the loop stops
      // when rows run out; for example three matching rows give a Vector of three objects.
      int i = flag != 0 ? 0 : 1;
      while ((i == 0) || (resultSet.next()))
      {
        i = 0;
        // Each row gets its own SnpVarSess with both connections set, so every returned object can
        // later run updateAction or insertAction on its own.
        SnpVarSess sess = new SnpVarSess(manager);
        sess.setRepositoryConnection(repositoryConnection);
        sess.setSecurityConnection(securityConnection);
        sess.getObjectFieldsFromDb(resultSet);
        sess.setInitialState(1);
        objects.addElement(sess);
        i = 1;
      }
    }
    finally
    {
      query.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeString("")).append(objects).append("\n").toString());
    }
    return objects;
  }
  
  /**
   * Walks the nine fields in declaration order, writing for each one an opening piece, then either
   * the value wrapped in pieces or an alternative piece when it is null, then a closing piece.
   * Values go through the getters, so a refused security check throws part way through, and they
   * are written as their toString text.
   */
  public final String toXml()
    throws SecurityAccessException
  {
    int flag = GeneratedSnpConnect.setupFlag;
    StringBuffer buffer = new StringBuffer();
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getDefDate() != null)
    {
      buffer.append(new StringBuffer(decodeString("")).append(getDefDate().toString()).append(decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getDefN() != null)
    {
      buffer.append(new StringBuffer(decodeString("")).append(getDefN().toString()).append(decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getDefV() != null)
    {
      buffer.append(new StringBuffer(decodeString("")).append(getDefV().toString()).append(decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIndStore() != null)
    {
      buffer.append(new StringBuffer(decodeString("")).append(getIndStore().toString()).append(decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getITxtDefT() != null)
    {
      buffer.append(new StringBuffer(decodeString("")).append(getITxtDefT().toString()).append(decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getITxtVar() != null)
    {
      buffer.append(new StringBuffer(decodeString("")).append(getITxtVar().toString()).append(decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getSessNo() != null)
    {
      buffer.append(new StringBuffer(decodeString("")).append(getSessNo().toString()).append(decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getVarDatatype() != null)
    {
      buffer.append(new StringBuffer(decodeString("")).append(getVarDatatype().toString()).append(decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getVarName() != null)
    {
      buffer.append(new StringBuffer(decodeString("")).append(getVarName().toString()).append(decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    return buffer.toString();
  }
  
  /**
   * Returns a single delete statement, whose placeholders getDeleteParam fills.
   */
  protected String[] getDeleteOrders()
  {
    return new String[] { new String(decodeString("")) };
  }
  
  /**
   * SessNo then VarName with type codes 2 and 12, in the same order as getObjectIdentfiers. The
   * fields are read directly, so no getter security check runs here.
   */
  protected Vector getDeleteParam()
  {
    Vector params = new Vector();
    params.addElement(new SnpsParam(this.SessNo, 2, decodeString("")));
    params.addElement(new SnpsParam(this.VarName, 12, decodeString("")));
    return params;
  }
  
  public String getObjectLocation()
  {
    return "";
  }
  
  // XORs each character with a repeating five-value key.
  private static String decodeString(String value)
  {
    // XOR is its own inverse, so running this twice restores the input, and the output has the
    // same length as the input. The key index is i % 5 and restarts with each call, so the sixth
    // character (i = 5) uses the same key as the first.
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 81;
        break;
      case 1: 
        key = 10;
        break;
      case 2: 
        key = 103;
        break;
      case 3: 
        key = 24;
        break;
      default: 
        key = 85;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}

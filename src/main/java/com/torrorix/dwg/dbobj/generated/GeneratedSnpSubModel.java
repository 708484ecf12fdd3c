/*
 * Maps one sub-model row of the repository to a Java object and back. getObjectByIdent and
 * getObjectLst build a select from the standard select, from and where fragments, copy each row
 * into the fields with getObjectFieldsFromDb and then mark the object with setInitialState(1).
 * insertAction and updateAction write the fields back through parameterized statements on the
 * inherited RepositoryConnection, while getDeleteOrders and getDeleteParam supply the delete
 * statement and its bindings. IMod and ISmod, in that order, form the identity that equals,
 * getObjectIdentfiers and the delete parameters share. Every public getter and setter runs the
 * inherited security check first, so toXml and both write actions are checked field by field.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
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
 * Abstract base holding the persisted columns of a sub-model. The static finders always
 * instantiate the concrete SnpSubModel, and equals only matches SnpSubModel instances.
 */
public abstract class GeneratedSnpSubModel
  extends DwgObject
  implements Editable, Insertable, Labeled, Updatable, Deletable
{
  protected String CodSmod;
  protected Timestamp FirstDate;
  protected String FirstUser;
  protected String IndChange;
  /**
   * The four DbInt fields start as fresh empty holders, so their getters return null only after a
   * setter has stored null.
   */
  protected DbInt IntVersion = new DbInt();
  /**
   * IMod and ISmod together identify the row; the finder, equals, the identifier array and the
   * delete bindings all pair them in this order.
   */
  protected DbInt IMod = new DbInt();
  protected DbInt ISmod = new DbInt();
  protected DbInt ISmodParent = new DbInt();
  protected Timestamp LastDate;
  protected String LastUser;
  protected String RevApplyPattern;
  protected String RevPatternOrder;
  protected String SmodName;
  protected String SmodType;
  protected String TableNamePattern;
  protected static final String MSG_SNPSUBMODEL_NOT_EXIST = "";
  
  public GeneratedSnpSubModel(DwgSecurityManager dwgSecurityManager)
    throws SecurityAccessException
  {
    super(dwgSecurityManager);
  }
  
  /**
   * Copy constructor: Timestamps and DbInt holders are duplicated so the copy can change without
   * touching the source, while Strings are immutable and simply shared.
   */
  public GeneratedSnpSubModel(GeneratedSnpSubModel object)
  {
    super(object);
    // With a null source only super(object) has run, so every field keeps its declared default:
    // null Strings and Timestamps, and empty DbInt holders.
    if (object == null) {
      return;
    }
    if (object.CodSmod != null) {
      CodSmod = object.CodSmod;
    }
    // A Timestamp rebuilt from getTime() keeps millisecond precision only, so any nanosecond part
    // finer than a millisecond is not carried into the copy.
    if (object.FirstDate != null) {
      FirstDate = new Timestamp(object.FirstDate.getTime());
    }
    if (object.FirstUser != null) {
      FirstUser = object.FirstUser;
    }
    if (object.IndChange != null) {
      IndChange = object.IndChange;
    }
    // Field initializers run before this body, so when the source holder is null the copy still
    // has its own empty DbInt rather than null.
    if (object.IntVersion != null) {
      IntVersion = new DbInt(object.IntVersion);
    }
    if (object.IMod != null) {
      IMod = new DbInt(object.IMod);
    }
    if (object.ISmod != null) {
      ISmod = new DbInt(object.ISmod);
    }
    if (object.ISmodParent != null) {
      ISmodParent = new DbInt(object.ISmodParent);
    }
    if (object.LastDate != null) {
      LastDate = new Timestamp(object.LastDate.getTime());
    }
    if (object.LastUser != null) {
      LastUser = object.LastUser;
    }
    if (object.RevApplyPattern != null) {
      RevApplyPattern = object.RevApplyPattern;
    }
    if (object.RevPatternOrder != null) {
      RevPatternOrder = object.RevPatternOrder;
    }
    if (object.SmodName != null) {
      SmodName = object.SmodName;
    }
    if (object.SmodType != null) {
      SmodType = object.SmodType;
    }
    if (object.TableNamePattern != null) {
      TableNamePattern = object.TableNamePattern;
    }
  }
  
  /**
   * Each getter runs getterSecurityControl before returning the field itself, not a copy, so
   * callers that change a returned DbInt or Timestamp change this object.
   */
  public String getCodSmod()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return CodSmod;
  }
  
  public Timestamp getFirstDate()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return FirstDate;
  }
  
  public String getFirstUser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return FirstUser;
  }
  
  public String getIndChange()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IndChange;
  }
  
  public DbInt getIntVersion()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IntVersion;
  }
  
  public DbInt getIMod()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IMod;
  }
  
  public DbInt getISmod()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return ISmod;
  }
  
  public DbInt getISmodParent()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return ISmodParent;
  }
  
  public Timestamp getLastDate()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LastDate;
  }
  
  public String getLastUser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return LastUser;
  }
  
  public String getRevApplyPattern()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return RevApplyPattern;
  }
  
  public String getRevPatternOrder()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return RevPatternOrder;
  }
  
  public String getSmodName()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return SmodName;
  }
  
  public String getSmodType()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return SmodType;
  }
  
  public String getTableNamePattern()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return TableNamePattern;
  }
  
  /**
   * Each setter runs setterSecurityControl and then stores the value as given; a
   * SecurityAccessException leaves the field unchanged.
   */
  public void setCodSmod(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    CodSmod = value;
  }
  
  public void setFirstDate(Timestamp value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    FirstDate = value;
  }
  
  public void setFirstUser(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    FirstUser = value;
  }
  
  public void setIndChange(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IndChange = value;
  }
  
  /**
   * The caller's DbInt is stored by reference, so a later getObjectFieldsFromDb that calls
   * setValue on it also changes the caller's instance.
   */
  public void setIntVersion(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IntVersion = value;
  }
  
  public void setIMod(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IMod = value;
  }
  
  public void setISmod(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    ISmod = value;
  }
  
  public void setISmodParent(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    ISmodParent = value;
  }
  
  public void setLastDate(Timestamp value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LastDate = value;
  }
  
  public void setLastUser(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LastUser = value;
  }
  
  public void setRevApplyPattern(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    RevApplyPattern = value;
  }
  
  public void setRevPatternOrder(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    RevPatternOrder = value;
  }
  
  public void setSmodName(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    SmodName = value;
  }
  
  public void setSmodType(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    SmodType = value;
  }
  
  public void setTableNamePattern(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    TableNamePattern = value;
  }
  
  /**
   * Joins a decoded label before each of the fifteen fields in declaration order.
   * StringBuffer.append writes null fields as the text null, so this never throws on unset fields.
   */
  public final String toString()
  {
    return new String(new StringBuffer(decodeString("")).append(CodSmod).append(decodeString("")).append(FirstDate).append(decodeString("")).append(FirstUser).append(decodeString("")).append(IndChange).append(decodeString("")).append(IntVersion).append(decodeString("")).append(IMod).append(decodeString("")).append(ISmod).append(decodeString("")).append(ISmodParent).append(decodeString("")).append(LastDate).append(decodeString("")).append(LastUser).append(decodeString("")).append(RevApplyPattern).append(decodeString("")).append(RevPatternOrder).append(decodeString("")).append(SmodName).append(decodeString("")).append(SmodType).append(decodeString("")).append(TableNamePattern).toString());
  }
  
  /**
   * Loads exactly one sub-model by its identifier parameters. Because the method is static
   * synchronized, concurrent calls on this class run one at a time.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] ident, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager dwgSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    // The result carries both connections so later update, insert or delete calls on it can reach
    // the repository and the security store.
    SnpSubModel object = new SnpSubModel(dwgSecurityManager);
    object.setRepositoryConnection(repositoryConnection);
    object.setSecurityConnection(securityConnection);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    // The statement is select clause, decoded separator, from clause, decoded separator, where
    // clause; the ident parameters are bound to the where clause in array order.
    query.setSqlTxt(new StringBuffer(String.valueOf(object.getObjectDbGetStdSelectClause())).append(decodeString("")).append(object.getObjectDbGetStdFromClause()).append(decodeString("")).append(object.getObjectDbGetStdWhereClause()).toString());
    query.addParam(ident);
    try
    {
      ResultSet rs = query.executeQuery();
      // Only the first row is read; any further rows that match the identifiers are ignored.
      if (rs.next())
      {
        object.getObjectFieldsFromDb(rs);
        // Marks the object as loaded from the database once its fields are filled.
        object.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0) {
          throw new SnpsInexistantObjectException(decodeString(""));
        }
      }
      else
      {
        // No matching row is reported as SnpsInexistantObjectException rather than as a null
        // return.
        throw new SnpsInexistantObjectException(decodeString(""));
      }
    }
    finally
    {
      // The query is closed in finally, so a failed fetch or a thrown exception still releases it.
      query.close();
    }
    // At verbose level 4 or higher the loaded object is logged through toString.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeString("")).append(object).append("\n").toString());
    }
    return object;
  }
  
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
   * Identifiers come out as IMod then ISmod, both with type code 2, which is the exact shape
   * setObjectIdentfiers accepts.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] { new SnpsParam(IMod, 2, decodeString("")), new SnpsParam(ISmod, 2, decodeString("")) };
  }
  
  protected final void setObjectIdentfiers(SnpsParam[] identifiers)
    throws SecurityAccessException
  {
    // Any other array length or type code is ignored silently and leaves both fields unchanged;
    // identifiers[0] must hold IMod and identifiers[1] ISmod.
    if ((identifiers.length == 2) && (identifiers[0].getType() == 2) && (identifiers[1].getType() == 2))
    {
      setIMod((DbInt)identifiers[0].getRawValue());
      setISmod((DbInt)identifiers[1].getRawValue());
    }
  }
  
  /**
   * Writes the current fields back to the repository row and requires that exactly one row is
   * updated.
   */
  public void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    int rc = 0;
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    // The SQL embeds the database-specific date function from the connection's technology, so the
    // server supplies the change time instead of a bound value.
    String sql = new StringBuffer(decodeString("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
    // With last-date lock integrity on and a known LastDate, an extra fragment is appended;
    // addLastDateLockIntegrityParams below then adds the matching bindings after the regular ones.
    if ((isLastDateLockIntegrity()) && (LastDate != null)) {
      sql = new StringBuffer(String.valueOf(sql)).append(decodeString("")).toString();
    }
    query.setSqlTxt(sql);
    // Bindings follow the column order of the SQL text, so adding or reordering a column requires
    // changing both. Each getter call here also runs the getter security check.
    query.addParam(getCodSmod(), 12, decodeString(""));
    query.addParam(getIndChange(), 12, decodeString(""));
    query.addParam(getIntVersion(), 2, decodeString(""));
    query.addParam(getIMod(), 2, decodeString(""));
    query.addParam(getISmod(), 2, decodeString(""));
    query.addParam(getISmodParent(), 2, decodeString(""));
    query.addParam(getLastDate(), 93, decodeString(""));
    // The user slot is bound from the current security token, not from the LastUser field.
    query.addParam(SecurityToken.getUserName(), 12, decodeString(""));
    query.addParam(getRevApplyPattern(), 12, decodeString(""));
    query.addParam(getRevPatternOrder(), 12, decodeString(""));
    query.addParam(getSmodName(), 12, decodeString(""));
    query.addParam(getSmodType(), 12, decodeString(""));
    query.addParam(getTableNamePattern(), 12, decodeString(""));
    addLastDateLockIntegrityParams(query, getLastDate());
    try
    {
      rc = query.executeUpdate();
    }
    finally
    {
      query.close();
    }
    // Any count other than one, zero rows or several, raises ExecutionException2 after the query
    // has already been closed.
    if (rc != 1) {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
    // Only LastUser is refreshed in memory after the update; LastDate keeps its old value, which
    // the lock integrity check on a later update will compare against.
    setLastUser(SecurityToken.getUserName());
  }
  
  /**
   * Inserts a new row from the current fields. The date function and the quoted user name are
   * placed directly in the SQL twice, while the eleven remaining columns are bound in order.
   */
  public void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    // quoteSqlLiteral is applied to the user name before it is placed in the SQL text, because
    // that value is inlined rather than bound.
    query.setSqlTxt(new StringBuffer(decodeString("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString());
    query.addParam(getCodSmod(), 12, decodeString(""));
    query.addParam(getIndChange(), 12, decodeString(""));
    query.addParam(getIntVersion(), 2, decodeString(""));
    query.addParam(getIMod(), 2, decodeString(""));
    query.addParam(getISmod(), 2, decodeString(""));
    query.addParam(getISmodParent(), 2, decodeString(""));
    query.addParam(getRevApplyPattern(), 12, decodeString(""));
    query.addParam(getRevPatternOrder(), 12, decodeString(""));
    query.addParam(getSmodName(), 12, decodeString(""));
    query.addParam(getSmodType(), 12, decodeString(""));
    query.addParam(getTableNamePattern(), 12, decodeString(""));
    try
    {
      // Unlike updateAction, the affected row count is not checked; only an exception from the
      // driver signals failure.
      query.executeUpdate();
    }
    finally
    {
      query.close();
    }
  }
  
  /**
   * Two sub-models are equal when their IMod and ISmod match null-safely; the other columns are
   * not compared.
   */
  public boolean equals(Object obj)
  {
    // The instanceof test is against SnpSubModel, so other subclasses of this base never compare
    // equal.
    if ((obj == null) || (!(obj instanceof SnpSubModel))) {
      return false;
    }
    if ((!SnpsTools.equalsNullSafe(IMod, ((GeneratedSnpSubModel)obj).IMod)) || (!SnpsTools.equalsNullSafe(ISmod, ((GeneratedSnpSubModel)obj).ISmod))) {
      return false;
    }
    return true;
  }
  
  /**
   * Copies the current ResultSet row into the fields, using column names from decodeString, then
   * calls initializeNonPersistantFields.
   */
  protected final void getObjectFieldsFromDb(ResultSet rs)
    throws Exception, SQLException
  {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    CodSmod = rs.getString(decodeString(""));
    FirstDate = rs.getTimestamp(decodeString(""));
    FirstUser = rs.getString(decodeString(""));
    IndChange = rs.getString(decodeString(""));
    // A null holder, which only a setter could leave, gets a new DbInt; otherwise the existing one
    // is updated in place.
    if (IntVersion == null)
    {
      // Java evaluates arguments left to right, so getLong reads the column before wasNull reports
      // whether that same read was SQL NULL.
      IntVersion = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (setupFlag != 0) {
        IntVersion.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
    }
    else
    {
      // The in-place update keeps the same DbInt reference, so a reference obtained earlier from
      // getIntVersion sees the new value.
      IntVersion.setValue(rs.getLong(decodeString("")), rs.wasNull());
    }
    if (IMod == null)
    {
      IMod = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (setupFlag != 0) {
        IMod.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
    }
    else
    {
      IMod.setValue(rs.getLong(decodeString("")), rs.wasNull());
    }
    if (ISmod == null)
    {
      ISmod = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (setupFlag != 0) {
        ISmod.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
    }
    else
    {
      ISmod.setValue(rs.getLong(decodeString("")), rs.wasNull());
    }
    if (ISmodParent == null)
    {
      ISmodParent = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
      if (setupFlag != 0) {
        ISmodParent.setValue(rs.getLong(decodeString("")), rs.wasNull());
      }
    }
    else
    {
      ISmodParent.setValue(rs.getLong(decodeString("")), rs.wasNull());
    }
    LastDate = rs.getTimestamp(decodeString(""));
    LastUser = rs.getString(decodeString(""));
    RevApplyPattern = rs.getString(decodeString(""));
    RevPatternOrder = rs.getString(decodeString(""));
    SmodName = rs.getString(decodeString(""));
    SmodType = rs.getString(decodeString(""));
    TableNamePattern = rs.getString(decodeString(""));
    
    // Called last, so derived state is initialized from fully loaded columns.
    initializeNonPersistantFields();
  }
  
  /**
   * Returns every matching sub-model as a Vector of SnpSubModel objects, each carrying both
   * connections and marked as loaded.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] params, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager dwgSecurityManager, String whereClause)
    throws Exception, SQLException
  {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    Vector vector = new Vector();
    // This instance is used only to obtain the SQL fragments and is never added to the result.
    GeneratedSnpSubModel object = new SnpSubModel(dwgSecurityManager);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    String stmtSql = object.getObjectDbGetStdSelectClause();
    boolean ok = true;
    // With a where clause, the SQL becomes select, from and that clause; when setupFlag is zero,
    // ok becomes false and the clause is kept.
    if (whereClause != null)
    {
      query.setSqlTxt(new StringBuffer(String.valueOf(stmtSql)).append(decodeString("")).append(object.getObjectDbGetStdFromClause()).append(decodeString("")).append(whereClause).toString());
      ok = setupFlag != 0;
    }
    // Without a where clause ok stays true, and the SQL is the plain select and from, so all rows
    // are returned.
    if (ok) {
      query.setSqlTxt(new StringBuffer(String.valueOf(stmtSql)).append(decodeString("")).append(object.getObjectDbGetStdFromClause()).toString());
    }
    // A null params array binds nothing, which suits a where clause without placeholders.
    if (params != null) {
      query.addParam(params);
    }
    try
    {
      ResultSet rs = query.executeQuery();
      // non-zero: advance the cursor next; zero: read the current row
      int cnt;
      if (setupFlag != 0) {
        cnt = 0;
      } else {
        cnt = 1;
      }
      // Trace with setupFlag zero: cnt starts at 1, next() moves to row 1 and sets cnt to 0, the
      // else branch reads row 1 and sets cnt back to 1, and this repeats until next() returns
      // false. Three rows therefore yield three objects.
      for (;;)
      {
        if (cnt != 0)
        {
          if (!rs.next()) {
            break;
          }
          cnt = 0;
        }
        else
        {
          // Each row gets its own object, so the Vector holds no shared instances.
          SnpSubModel obj = new SnpSubModel(dwgSecurityManager);
          obj.setRepositoryConnection(repositoryConnection);
          obj.setSecurityConnection(securityConnection);
          obj.getObjectFieldsFromDb(rs);
          obj.setInitialState(1);
          vector.addElement(obj);
          cnt = 1;
        }
      }
    }
    finally
    {
      // The query is closed even when reading a row throws, and in that case the partly filled
      // Vector is discarded.
      query.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeString("")).append(vector).append("\n").toString());
    }
    return vector;
  }
  
  /**
   * Builds an XML-style text from decoded markup around each field in declaration order, with a
   * separate decoded fragment for null fields. Each non-null field is read twice through its
   * getter, so the security check runs twice for that field.
   */
  public final String toXml()
    throws SecurityAccessException
  {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    StringBuffer xml = new StringBuffer();
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    // The non-null branch calls toString on the value; for a Timestamp this gives the JDBC
    // timestamp text.
    if (getCodSmod() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getCodSmod().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getFirstDate() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getFirstUser() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getIndChange() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getIndChange().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getIntVersion() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getIntVersion().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getIMod() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getIMod().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getISmod() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getISmod().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getISmodParent() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getISmodParent().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getLastDate() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getLastUser() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getRevApplyPattern() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getRevApplyPattern().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getRevPatternOrder() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getRevPatternOrder().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getSmodName() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getSmodName().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getSmodType() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getSmodType().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getTableNamePattern() != null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getTableNamePattern().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    return xml.toString();
  }
  
  /**
   * One decoded delete statement whose placeholders are filled from getDeleteParam.
   */
  protected String[] getDeleteOrders()
  {
    return new String[] { new String(decodeString("")) };
  }
  
  /**
   * The delete bindings are IMod then ISmod with type code 2, matching getObjectIdentfiers.
   */
  protected Vector getDeleteParam()
  {
    Vector ret = new Vector();
    ret.addElement(new SnpsParam(IMod, 2, decodeString("")));
    ret.addElement(new SnpsParam(ISmod, 2, decodeString("")));
    return ret;
  }
  
  public String getObjectLocation()
  {
    return "";
  }
  
  /**
   * Returns a new String of the same length in which each char is XORed with a key picked by its
   * position. Applying the method twice gives back the input.
   */
  private static String decodeString(String s)
  {
    char[] c = s.toCharArray();
    int l = c.length;
    for (int i = 0; i < l; i++)
    {
      int ic = i;
      int k = c[ic];
      int j;
      // The key repeats every five characters; for example, positions 0, 5 and 10 all use the
      // first value.
      switch (i % 5)
      {
      case 0: 
        j = 5;
        break;
      case 1: 
        j = 11;
        break;
      case 2: 
        j = 107;
        break;
      case 3: 
        j = 114;
        break;
      default: 
        j = 44;
      }
      c[ic] = ((char)(k ^ j));
    }
    return new String(c);
  }
}

/*
 * Maps one join-column record of a repository onto Java fields and moves it to and from SQL. The
 * static getObjectByIdent and getObjectLst build a query from the select, from and where clause
 * methods and run it on the repository connection. They fill fresh SnpJoinCol instances through
 * getObjectFieldsFromDb, then mark each with setInitialState(1). insertAction and updateAction
 * write the fields back as bound parameters, taking date and user values from the connection's
 * technology and the security token. The pair IJoin and IColFk forms the identity shared by
 * equals, getObjectIdentfiers, setObjectIdentfiers and getDeleteParam.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpJoinCol;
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
 * Abstract, yet both static factories construct the concrete SnpJoinCol, and equals accepts only
 * SnpJoinCol instances, so every loaded or compared record is of that subclass.
 */
public abstract class GeneratedSnpJoinCol
  extends DwgObject
  implements Editable, Insertable, Labeled, Updatable, Deletable {
  /**
   * FirstDate, FirstUser, LastDate and LastUser are filled from the result set when a row is
   * loaded; insertAction does not bind them, and updateAction binds LastDate but takes the user
   * from the security token instead of LastUser.
   */
  protected Timestamp FirstDate;
  protected String FirstUser;
  protected String IndChange;
  /**
   * The DbInt fields start as empty instances rather than null, so a first load normally reuses
   * them through setValue; they become null only when a setter is given null.
   */
  protected DbInt IntVersion = new DbInt();
  protected DbInt IColFk = new DbInt();
  protected DbInt IColPk = new DbInt();
  protected DbInt IJoin = new DbInt();
  protected Timestamp LastDate;
  protected String LastUser;
  protected String PkColName;
  protected DbInt Pos = new DbInt();
  protected static final String MSG_SNPJOINCOL_NOT_EXIST = "";
  
  public GeneratedSnpJoinCol(DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException
  {
    super(paramDwgSecurityManager);
  }
  
  /**
   * Copy constructor: Timestamps and DbInts get fresh instances so later setValue or setTime calls
   * on the source do not leak into the copy, while Strings are shared because they are immutable;
   * a null source leaves the defaults after the superclass call.
   */
  public GeneratedSnpJoinCol(GeneratedSnpJoinCol paramSnpJoinCol)
  {
    super(paramSnpJoinCol);
    if (paramSnpJoinCol == null) {
      return;
    }
    if (paramSnpJoinCol.FirstDate != null) {
      FirstDate = new Timestamp(paramSnpJoinCol.FirstDate.getTime());
    }
    if (paramSnpJoinCol.FirstUser != null) {
      FirstUser = paramSnpJoinCol.FirstUser;
    }
    if (paramSnpJoinCol.IndChange != null) {
      IndChange = paramSnpJoinCol.IndChange;
    }
    if (paramSnpJoinCol.IntVersion != null) {
      IntVersion = new DbInt(paramSnpJoinCol.IntVersion);
    }
    if (paramSnpJoinCol.IColFk != null) {
      IColFk = new DbInt(paramSnpJoinCol.IColFk);
    }
    if (paramSnpJoinCol.IColPk != null) {
      IColPk = new DbInt(paramSnpJoinCol.IColPk);
    }
    if (paramSnpJoinCol.IJoin != null) {
      IJoin = new DbInt(paramSnpJoinCol.IJoin);
    }
    if (paramSnpJoinCol.LastDate != null) {
      LastDate = new Timestamp(paramSnpJoinCol.LastDate.getTime());
    }
    if (paramSnpJoinCol.LastUser != null) {
      LastUser = paramSnpJoinCol.LastUser;
    }
    if (paramSnpJoinCol.PkColName != null) {
      PkColName = paramSnpJoinCol.PkColName;
    }
    if (paramSnpJoinCol.Pos != null) {
      Pos = new DbInt(paramSnpJoinCol.Pos);
    }
  }
  
  /**
   * Every getter calls getterSecurityControl first, which may throw SecurityAccessException, and
   * returns the live field object, so mutating a returned DbInt or Timestamp changes this record.
   */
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
  
  public DbInt getIColFk()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IColFk;
  }
  
  public DbInt getIColPk()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IColPk;
  }
  
  public DbInt getIJoin()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IJoin;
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
  
  public String getPkColName()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return PkColName;
  }
  
  public DbInt getPos()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return Pos;
  }
  
  /**
   * Every setter runs setterSecurityControl and then stores the argument by reference without
   * copying; null is accepted.
   */
  public void setFirstDate(Timestamp paramTimestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    FirstDate = paramTimestamp;
  }
  
  public void setFirstUser(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    FirstUser = paramString;
  }
  
  public void setIndChange(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IndChange = paramString;
  }
  
  public void setIntVersion(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IntVersion = paramDbInt;
  }
  
  public void setIColFk(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IColFk = paramDbInt;
  }
  
  public void setIColPk(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IColPk = paramDbInt;
  }
  
  public void setIJoin(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IJoin = paramDbInt;
  }
  
  public void setLastDate(Timestamp paramTimestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LastDate = paramTimestamp;
  }
  
  public void setLastUser(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LastUser = paramString;
  }
  
  public void setPkColName(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    PkColName = paramString;
  }
  
  public void setPos(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    Pos = paramDbInt;
  }
  
  /**
   * Reads the fields directly instead of through the getters, so it triggers no security check;
   * this is why the factories can log records freely, and null fields print as "null" through
   * StringBuffer.append.
   */
  public final String toString()
  {
    return new String(new StringBuffer(decodeText(""))
      .append(FirstDate).append(decodeText("")).append(FirstUser)
      .append(decodeText(""))
      .append(IndChange).append(decodeText("")).append(IntVersion)
      .append(decodeText("")).append(IColFk).append(decodeText("")).append(IColPk)
      .append(decodeText(""))
      .append(IJoin).append(decodeText("")).append(LastDate)
      .append(decodeText("")).append(LastUser).append(decodeText(""))
      .append(PkColName).append(decodeText(""))
      .append(Pos).toString());
  }
  
  /**
   * Loads the single record matching the given identifier parameters; only the first row is read,
   * a missing row raises SnpsInexistantObjectException, and the first connection serves as
   * repository connection while the second is the security connection.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    // The instance is created before the query so its clause methods can supply the SQL text; it
    // receives both connections so later insertAction or updateAction calls work on it.
    SnpJoinCol localSnpJoinCol = new SnpJoinCol(paramDwgSecurityManager);
    
    localSnpJoinCol.setRepositoryConnection(paramDwgConnectConnection1);
    localSnpJoinCol.setSecurityConnection(paramDwgConnectConnection2);
    
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection1.getConnectConnection());
    localSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(localSnpJoinCol.getObjectDbGetStdSelectClause()))
      .append(decodeText(""))
      .append(localSnpJoinCol.getObjectDbGetStdFromClause()).append(decodeText("")).append(localSnpJoinCol.getObjectDbGetStdWhereClause())
      .toString());
    // Parameters are bound positionally in array order, so the caller must pass them in the order
    // the where clause expects.
    localSnpsQuery.addParam(paramArrayOfSnpsParam);
    try
    {
      ResultSet localResultSet = localSnpsQuery.executeQuery();
      if (localResultSet.next())
      {
        localSnpJoinCol.getObjectFieldsFromDb(localResultSet);
        // The record gets the same initial state that getObjectLst gives every loaded row.
        localSnpJoinCol.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0) {
          throw new SnpsInexistantObjectException(decodeText(""));
        }
      }
      else
      {
        throw new SnpsInexistantObjectException(decodeText(""));
      }
    }
    finally
    {
      // The query is closed in finally so the statement is released even when no row is found or
      // the read throws.
      localSnpsQuery.close();
    }
    // Logging happens only at verbose level 4 or above; it relies on toString, which skips
    // security checks.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeText(""))
        .append(localSnpJoinCol)
        .append("\n").toString());
    }
    return localSnpJoinCol;
  }
  
  /**
   * The clause builders are protected and not final, so SnpJoinCol may override them; the
   * factories always call them on a SnpJoinCol instance.
   */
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
   * Wraps the IJoin and IColFk field objects themselves, in that order and with type 2, which is
   * exactly the shape setObjectIdentfiers checks for.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] { new SnpsParam(IJoin, 2, decodeText("")), new SnpsParam(IColFk, 2, decodeText("")) };
  }
  
  /**
   * Any array whose length is not 2 or whose types are not both 2 is silently ignored; a null
   * array throws NullPointerException on length, and the values go through the setters, so the
   * security check applies.
   */
  protected final void setObjectIdentfiers(SnpsParam[] paramArrayOfSnpsParam)
    throws SecurityAccessException
  {
    if ((paramArrayOfSnpsParam.length == 2) && (paramArrayOfSnpsParam[0].getType() == 2) && (paramArrayOfSnpsParam[1].getType() == 2))
    {
      setIJoin((DbInt)paramArrayOfSnpsParam[0].getRawValue());
      setIColFk((DbInt)paramArrayOfSnpsParam[1].getRawValue());
    }
  }
  
  /**
   * Writes the current fields back over an existing row and requires exactly one affected row;
   * zero or several raise ExecutionException2 after the query is closed.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
    // The statement text embeds the date function of the repository technology directly rather
    // than binding a date value.
    String str = new StringBuffer(decodeText(""))
      .append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
      .append(decodeText("")).toString();
    // Extra text is appended only when lock integrity is on and a LastDate is known; the
    // parameters added by addLastDateLockIntegrityParams below must stay consistent with this
    // text.
    if ((isLastDateLockIntegrity()) && (LastDate != null)) {
      str = new StringBuffer(String.valueOf(str)).append(decodeText("")).toString();
    }
    localSnpsQuery.setSqlTxt(str);
    // The parameters are bound in a fixed order that must match the placeholder order of the
    // statement text; each getter call here also runs getterSecurityControl.
    localSnpsQuery.addParam(getIndChange(), 12, decodeText(""));
    localSnpsQuery.addParam(getIntVersion(), 2, decodeText(""));
    localSnpsQuery.addParam(getIColFk(), 2, decodeText(""));
    localSnpsQuery.addParam(getIColPk(), 2, decodeText(""));
    localSnpsQuery.addParam(getIJoin(), 2, decodeText(""));
    localSnpsQuery.addParam(getLastDate(), 93, decodeText(""));
    // The current user name from the security token is bound here, so the LastUser field's own
    // value is never written.
    localSnpsQuery.addParam(SecurityToken.getUserName(), 12, decodeText(""));
    localSnpsQuery.addParam(getPkColName(), 12, decodeText(""));
    localSnpsQuery.addParam(getPos(), 2, decodeText(""));
    addLastDateLockIntegrityParams(localSnpsQuery, getLastDate());
    try
    {
      // The affected row count is checked so that an update matching no row, or more than one, is
      // not taken as success.
      int i = localSnpsQuery.executeUpdate();
      if (i != 1)
      {
        throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
      }
    }
    finally
    {
      localSnpsQuery.close();
    }
    // LastUser is changed locally only after a successful update, so it matches what was written;
    // LastDate is not refreshed here.
    setLastUser(SecurityToken.getUserName());
  }
  
  /**
   * Inserts a new row; the date function and the quoted user name are each spliced into the
   * statement text twice, and the remaining fields are bound in a fixed order.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
    // The user name goes through GeneratedSnpUserProf.quoteSqlLiteral because it becomes part of
    // the SQL text itself instead of a bound parameter.
    localSnpsQuery.setSqlTxt(new StringBuffer(decodeText("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
      .append(decodeText(""))
      .append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeText("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
      .append(decodeText(""))
      .append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeText("")).toString());
    localSnpsQuery.addParam(getIndChange(), 12, decodeText(""));
    localSnpsQuery.addParam(getIntVersion(), 2, decodeText(""));
    localSnpsQuery.addParam(getIColFk(), 2, decodeText(""));
    localSnpsQuery.addParam(getIColPk(), 2, decodeText(""));
    localSnpsQuery.addParam(getIJoin(), 2, decodeText(""));
    localSnpsQuery.addParam(getPkColName(), 12, decodeText(""));
    localSnpsQuery.addParam(getPos(), 2, decodeText(""));
    // Unlike updateAction, the returned row count is not checked, and the date and user fields of
    // this object stay as they were until the record is reloaded.
    try
    {
      localSnpsQuery.executeUpdate();
    }
    finally
    {
      localSnpsQuery.close();
    }
  }
  
  /**
   * Equality looks only at IJoin and IColFk, compared through SnpsTools.equalsNullSafe, so two
   * records differing in Pos or PkColName still compare equal.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject == null) || (!(paramObject instanceof SnpJoinCol))) {
      return false;
    }
    if ((SnpsTools.equalsNullSafe(IJoin, ((GeneratedSnpJoinCol)paramObject).IJoin)) && (SnpsTools.equalsNullSafe(IColFk, ((GeneratedSnpJoinCol)paramObject).IColFk))) {
      return true;
    }
    return false;
  }
  
  /**
   * Fills every persistent field from the current row by column name, bypassing the setters and so
   * any security check; it must be called only after next() has returned true.
   */
  protected final void getObjectFieldsFromDb(ResultSet paramResultSet)
    throws Exception, SQLException
  {
    int i = GeneratedSnpConnect.setupFlag;
    FirstDate = paramResultSet.getTimestamp(decodeText(""));
    FirstUser = paramResultSet.getString(decodeText(""));
    IndChange = paramResultSet.getString(decodeText(""));
    // For each DbInt, getLong is evaluated before wasNull because Java evaluates arguments left to
    // right, so wasNull refers to that column; this matters because getLong returns 0 for SQL
    // NULL.
    if (IntVersion == null)
    {
      IntVersion = new DbInt(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
      if (i != 0) {
        IntVersion.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      }
    }
    else
    {
      // An existing DbInt is updated in place, so any caller still holding the old reference sees
      // the new value.
      IntVersion.setValue(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
    }
    if (IColFk == null)
    {
      IColFk = new DbInt(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
      if (i != 0) {
        IColFk.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      }
    }
    else
    {
      IColFk.setValue(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
    }
    if (IColPk == null)
    {
      IColPk = new DbInt(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
      if (i != 0) {
        IColPk.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      }
    }
    else
    {
      IColPk.setValue(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
    }
    if (IJoin == null)
    {
      IJoin = new DbInt(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
      if (i != 0) {
        IJoin.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      }
    }
    else
    {
      IJoin.setValue(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
    }
    LastDate = paramResultSet.getTimestamp(decodeText(""));
    LastUser = paramResultSet.getString(decodeText(""));
    PkColName = paramResultSet.getString(decodeText(""));
    if (Pos == null)
    {
      Pos = new DbInt(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
      if (i != 0) {
        Pos.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      }
    }
    else
    {
      Pos.setValue(paramResultSet.getLong(decodeText("")), paramResultSet
        .wasNull());
    }
    // initializeNonPersistantFields runs only after every column has been read, so it sees a fully
    // populated record.
    initializeNonPersistantFields();
  }
  
  /**
   * Returns every matching record in a raw Vector, which is empty rather than an exception when no
   * row matches; paramString, when not null, is appended verbatim after the from clause.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager, String paramString)
    throws Exception, SQLException
  {
    int i = GeneratedSnpConnect.setupFlag;
    Vector localVector = new Vector();
    // This first instance only supplies the clause text; every row gets its own instance inside
    // the loop.
    SnpJoinCol localSnpJoinCol = new SnpJoinCol(paramDwgSecurityManager);
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection1.getConnectConnection());
    String str = localSnpJoinCol.getObjectDbGetStdSelectClause();
    if (paramString != null) {
      localSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(str)).append(decodeText(""))
        .append(localSnpJoinCol.getObjectDbGetStdFromClause()).append(decodeText("")).append(paramString)
        .toString());
    }
    if ((paramString == null) || (i != 0)) {
      localSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(str)).append(decodeText(""))
        .append(localSnpJoinCol.getObjectDbGetStdFromClause()).toString());
    }
    // A null parameter array means nothing is bound, which suits a filter with no placeholders.
    if (paramArrayOfSnpsParam != null) {
      localSnpsQuery.addParam(paramArrayOfSnpsParam);
    }
    try
    {
      ResultSet localResultSet = localSnpsQuery.executeQuery();
      int j = i != 0 ? 1 : 0;
      while ((j != 0) || (localResultSet.next()))
      {
        // A fresh instance per row is required, because getObjectFieldsFromDb reuses DbInt
        // objects, and refilling one instance would make every Vector entry alias the same values.
        localSnpJoinCol = new SnpJoinCol(paramDwgSecurityManager);
        localSnpJoinCol.setRepositoryConnection(paramDwgConnectConnection1);
        localSnpJoinCol.setSecurityConnection(paramDwgConnectConnection2);
        
        localSnpJoinCol.getObjectFieldsFromDb(localResultSet);
        localSnpJoinCol.setInitialState(1);
        localVector.addElement(localSnpJoinCol);
        j = 0;
      }
    }
    finally
    {
      localSnpsQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeText(""))
        .append(localVector)
        .append("\n").toString());
    }
    return localVector;
  }
  
  /**
   * Builds an XML fragment with one element per field, in the same order as toString; because it
   * reads through the getters, each field access can throw SecurityAccessException, and a null
   * field gets its own alternative fragment.
   */
  public final String toXml()
    throws SecurityAccessException
  {
    int i = GeneratedSnpConnect.setupFlag;
    StringBuffer localStringBuffer = new StringBuffer();
    
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getFirstDate() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getFirstDate().toString())
        .append(decodeText(""))
        .toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getFirstUser() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getFirstUser().toString())
        .append(decodeText(""))
        .toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getIndChange() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getIndChange().toString())
        .append(decodeText(""))
        .toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getIntVersion() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getIntVersion().toString())
        .append(decodeText(""))
        .toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getIColFk() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getIColFk().toString())
        .append(decodeText(""))
        .toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getIColPk() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getIColPk().toString())
        .append(decodeText(""))
        .toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getIJoin() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getIJoin().toString())
        .append(decodeText("")).toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getLastDate() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getLastDate().toString())
        .append(decodeText(""))
        .toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getLastUser() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getLastUser().toString())
        .append(decodeText(""))
        .toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getPkColName() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getPkColName().toString())
        .append(decodeText(""))
        .toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    if (getPos() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getPos().toString())
        .append(decodeText("")).toString());
      if (i != 0) {
        localStringBuffer.append(decodeText(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeText(""));
    }
    localStringBuffer.append(decodeText(""));
    localStringBuffer.append(decodeText(""));
    
    return localStringBuffer.toString();
  }
  
  /**
   * A single delete statement; its placeholders are fed by getDeleteParam.
   */
  protected String[] getDeleteOrders()
  {
    return new String[] { new String(decodeText("")) };
  }
  
  /**
   * Binds IJoin then IColFk with type 2, the same identity and order as getObjectIdentfiers,
   * wrapping the live field objects.
   */
  protected Vector getDeleteParam()
  {
    Vector localVector = new Vector();
    localVector.addElement(new SnpsParam(IJoin, 2, decodeText("")));
    localVector.addElement(new SnpsParam(IColFk, 2, decodeText("")));
    return localVector;
  }
  
  public String getObjectLocation()
  {
    return "";
  }
  
  /**
   * XORs each character with the key character at position j % 5, so the key repeats every five
   * characters; at index 7, for example, key index 7 % 5 = 2 is used. The output always has the
   * input's length, and applying the function twice returns the original text.
   */
  private static String decodeText(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    for (int j = 0; j < i; j++) {
      arrayOfChar[j] = ((char)(
        arrayOfChar[j] ^ 
        "v1F~<"
        .charAt(j % 5)));
    }
    return new String(arrayOfChar);
  }
}

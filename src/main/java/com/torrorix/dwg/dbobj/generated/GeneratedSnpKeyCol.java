/*
 * Maps one repository row, identified by the pair IKey and ICol, to an object and moves that row
 * between the database and memory. Static getObjectByIdent and getObjectLst run a select built
 * from the std select, from and where clauses. They turn each row into an SnpKeyCol through
 * getObjectFieldsFromDb and mark it with setInitialState(1). insertAction, updateAction and the
 * delete order and parameters write the object back on RepositoryConnection, using the current
 * user's name from SecurityToken. Every getter and setter runs the security manager's check first,
 * and insertAction, updateAction and toXml read fields through those getters, so they can throw
 * SecurityAccessException too.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpKeyCol;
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

import java.sql.SQLException;
import java.util.Vector;

/**
 * Abstract base holding the persisted columns; SnpKeyCol is the concrete type that the static
 * loaders instantiate and that equals accepts.
 */
public abstract class GeneratedSnpKeyCol
  extends DwgObject
  implements Editable, Insertable, Labeled, Updatable, Deletable
{
  /**
   * Audit columns FirstDate, FirstUser, LastDate and LastUser are filled only from the database in
   * getObjectFieldsFromDb, except LastUser, which updateAction sets after a successful update.
   */
  protected java.sql.Timestamp FirstDate;
  protected String FirstUser;
  protected String IndChange;
  /**
   * The DbInt fields start as non-null empty holders, so getObjectFieldsFromDb can refill them in
   * place with setValue instead of allocating new ones.
   */
  protected DbInt IntVersion = new DbInt();
  /**
   * ICol together with IKey forms the identity used by getObjectIdentfiers, equals and
   * getDeleteParam.
   */
  protected DbInt ICol = new DbInt();
  protected DbInt IKey = new DbInt();
  protected java.sql.Timestamp LastDate;
  protected String LastUser;
  protected DbInt Pos = new DbInt();
  protected static final String MSG_SNPKEYCOL_NOT_EXIST = "";
  
  public GeneratedSnpKeyCol(DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException
  {
    super(paramDwgSecurityManager);
  }
  
  /**
   * Copy constructor: Timestamps and DbInts are copied into new objects, so changing them on the
   * copy leaves the source untouched, while Strings are shared because they are immutable.
   */
  public GeneratedSnpKeyCol(GeneratedSnpKeyCol paramGeneratedSnpKeyCol)
  {
    super(paramGeneratedSnpKeyCol);
    // A null source is passed to super first and then leaves every field at its initial value: the
    // DbInt fields keep their fresh empty holders and the rest stay null.
    if (paramGeneratedSnpKeyCol == null) {
      return;
    }
    // Each field is copied only when set on the source; a null Timestamp or String in the source
    // leaves this one null, and a null DbInt leaves this one's empty holder in place.
    if (paramGeneratedSnpKeyCol.FirstDate != null) {
      this.FirstDate = new java.sql.Timestamp(paramGeneratedSnpKeyCol.FirstDate.getTime());
    }
    if (paramGeneratedSnpKeyCol.FirstUser != null) {
      this.FirstUser = paramGeneratedSnpKeyCol.FirstUser;
    }
    if (paramGeneratedSnpKeyCol.IndChange != null) {
      this.IndChange = paramGeneratedSnpKeyCol.IndChange;
    }
    if (paramGeneratedSnpKeyCol.IntVersion != null) {
      this.IntVersion = new DbInt(paramGeneratedSnpKeyCol.IntVersion);
    }
    if (paramGeneratedSnpKeyCol.ICol != null) {
      this.ICol = new DbInt(paramGeneratedSnpKeyCol.ICol);
    }
    if (paramGeneratedSnpKeyCol.IKey != null) {
      this.IKey = new DbInt(paramGeneratedSnpKeyCol.IKey);
    }
    if (paramGeneratedSnpKeyCol.LastDate != null) {
      this.LastDate = new java.sql.Timestamp(paramGeneratedSnpKeyCol.LastDate.getTime());
    }
    if (paramGeneratedSnpKeyCol.LastUser != null) {
      this.LastUser = paramGeneratedSnpKeyCol.LastUser;
    }
    if (paramGeneratedSnpKeyCol.Pos != null) {
      this.Pos = new DbInt(paramGeneratedSnpKeyCol.Pos);
    }
  }
  
  public java.sql.Timestamp getFirstDate()
    throws SecurityAccessException
  {
    // Getters run getterSecurityControl before returning, and return the live field, so a DbInt
    // obtained here can be changed later without passing setterSecurityControl.
    getterSecurityControl();
    return this.FirstDate;
  }
  
  public String getFirstUser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.FirstUser;
  }
  
  public String getIndChange()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IndChange;
  }
  
  public DbInt getIntVersion()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IntVersion;
  }
  
  public DbInt getICol()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ICol;
  }
  
  public DbInt getIKey()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IKey;
  }
  
  public java.sql.Timestamp getLastDate()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.LastDate;
  }
  
  public String getLastUser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.LastUser;
  }
  
  public DbInt getPos()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.Pos;
  }
  
  public void setFirstDate(java.sql.Timestamp paramTimestamp)
    throws SecurityAccessException
  {
    // Setters run setterSecurityControl before storing, and keep the caller's reference as is, so
    // a DbInt passed in stays shared with the caller.
    setterSecurityControl();
    this.FirstDate = paramTimestamp;
  }
  
  public void setFirstUser(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.FirstUser = paramString;
  }
  
  public void setIndChange(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IndChange = paramString;
  }
  
  public void setIntVersion(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IntVersion = paramDbInt;
  }
  
  public void setICol(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.ICol = paramDbInt;
  }
  
  public void setIKey(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IKey = paramDbInt;
  }
  
  public void setLastDate(java.sql.Timestamp paramTimestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.LastDate = paramTimestamp;
  }
  
  public void setLastUser(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.LastUser = paramString;
  }
  
  public void setPos(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.Pos = paramDbInt;
  }
  
  public final String toString()
  {
    // Appends the fields in declaration order, reading them directly and not through the getters,
    // so no security check runs; a null field is appended by StringBuffer as the text null.
    return new String(new StringBuffer(decodeText("")).append(this.FirstDate).append(decodeText("")).append(this.FirstUser).append(decodeText("")).append(this.IndChange).append(decodeText("")).append(this.IntVersion).append(decodeText("")).append(this.ICol).append(decodeText("")).append(this.IKey).append(decodeText("")).append(this.LastDate).append(decodeText("")).append(this.LastUser).append(decodeText("")).append(this.Pos).toString());
  }
  
  /**
   * Loads exactly one object: the first connection serves both the query and the object's
   * repository connection, and the second becomes its security connection. Synchronized on the
   * class, so concurrent loads of this type run one at a time.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpKeyCol localSnpKeyCol = new SnpKeyCol(paramDwgSecurityManager);
    localSnpKeyCol.setRepositoryConnection(paramDwgConnectConnection1);
    localSnpKeyCol.setSecurityConnection(paramDwgConnectConnection2);
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection1.getConnectConnection());
    // The statement is select, from and where clause joined in that order; the caller's parameters
    // must match the placeholders of the where clause in count and order.
    localSnpsQuery.setSqlTxt(new StringBuffer(localSnpKeyCol.getObjectDbGetStdSelectClause()).append(decodeText("")).append(localSnpKeyCol.getObjectDbGetStdFromClause()).append(decodeText("")).append(localSnpKeyCol.getObjectDbGetStdWhereClause()).toString());
    localSnpsQuery.addParam(paramArrayOfSnpsParam);
    try
    {
      java.sql.ResultSet resultSet;
      // Only the first row is read; if there is no row, SnpsInexistantObjectException is thrown.
      if ((resultSet = localSnpsQuery.executeQuery()).next())
      {
        localSnpKeyCol.getObjectFieldsFromDb(resultSet);
        // State 1 is set only after the fields are loaded, so the object is marked as coming from
        // the database once its columns are in place.
        localSnpKeyCol.setInitialState(1);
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
      // The query is closed in every case, including when the lookup throws.
      localSnpsQuery.close();
    }
    // Logging uses toString, so it happens only after the query is closed and only at verbose
    // level 4 or higher.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeText("")).append(localSnpKeyCol).append("\n").toString());
    }
    return localSnpKeyCol;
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
   * Identity order is IKey, then ICol, both as type 2; setObjectIdentfiers and getDeleteParam rely
   * on the same order.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] { new SnpsParam(this.IKey, 2, decodeText("")), new SnpsParam(this.ICol, 2, decodeText("")) };
  }
  
  /**
   * Accepts only an array of exactly two type-2 parameters in the order IKey, ICol; any other
   * shape is ignored without error.
   */
  protected final void setObjectIdentfiers(SnpsParam[] paramArrayOfSnpsParam)
    throws SecurityAccessException
  {
    if ((paramArrayOfSnpsParam.length == 2) && (paramArrayOfSnpsParam[0].getType() == 2) && (paramArrayOfSnpsParam[1].getType() == 2))
    {
      // Values go through the setters, so setterSecurityControl applies, and the raw values must
      // be DbInt or the cast throws ClassCastException.
      setIKey((DbInt)paramArrayOfSnpsParam[0].getRawValue());
      setICol((DbInt)paramArrayOfSnpsParam[1].getRawValue());
    }
  }
  
  /**
   * Updates the row of this object. It succeeds only if exactly one row is changed, and only then
   * records the current user in LastUser.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    int i = 0;
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    // The SQL text embeds the date function of the repository technology, so the statement text
    // depends on the connected database type.
    String str = new StringBuffer(decodeText("")).append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeText("")).toString();
    // With LastDate lock integrity on and a LastDate known, extra text is appended and
    // addLastDateLockIntegrityParams binds its parameters. The update then touches the row only if
    // its stored LastDate still matches this object's.
    if ((isLastDateLockIntegrity()) && (this.LastDate != null)) {
      str = new StringBuffer(str).append(decodeText("")).toString();
    }
    localSnpsQuery.setSqlTxt(str);
    // Parameter type codes follow the Java type of each value: 12 for Strings, 2 for DbInt and 93
    // for the Timestamp. The parameters are bound in the order the SQL text expects.
    localSnpsQuery.addParam(getIndChange(), 12, decodeText(""));
    localSnpsQuery.addParam(getIntVersion(), 2, decodeText(""));
    localSnpsQuery.addParam(getICol(), 2, decodeText(""));
    localSnpsQuery.addParam(getIKey(), 2, decodeText(""));
    localSnpsQuery.addParam(getLastDate(), 93, decodeText(""));
    // The user name comes from SecurityToken at call time, not from the LastUser field.
    localSnpsQuery.addParam(SecurityToken.getUserName(), 12, decodeText(""));
    localSnpsQuery.addParam(getPos(), 2, decodeText(""));
    addLastDateLockIntegrityParams(localSnpsQuery, getLastDate());
    try
    {
      i = localSnpsQuery.executeUpdate();
    }
    finally
    {
      localSnpsQuery.close();
    }
    // A count of 0, for example when the row is gone or the LastDate check no longer matches, and
    // a count above 1 both end in the generic error, with LastUser unchanged.
    if (i != 1) {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
    setLastUser(SecurityToken.getUserName());
  }
  
  /**
   * Inserts a new row; the date function and the quoted user name are written into the statement
   * text twice each, so only the five key and value columns are bound as parameters.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    // quoteSqlLiteral is applied to the user name because it is placed directly into the SQL text
    // rather than bound.
    localSnpsQuery.setSqlTxt(new StringBuffer(decodeText("")).append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeText("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeText("")).append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeText("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeText("")).toString());
    localSnpsQuery.addParam(getIndChange(), 12, decodeText(""));
    localSnpsQuery.addParam(getIntVersion(), 2, decodeText(""));
    localSnpsQuery.addParam(getICol(), 2, decodeText(""));
    localSnpsQuery.addParam(getIKey(), 2, decodeText(""));
    localSnpsQuery.addParam(getPos(), 2, decodeText(""));
    try
    {
      // The affected-row count is not examined here, so the insert reports failure only through an
      // exception.
      localSnpsQuery.executeUpdate();
    }
    finally
    {
      localSnpsQuery.close();
    }
  }
  
  /**
   * Two objects are equal when both are SnpKeyCol and their IKey and ICol match null-safely; all
   * other columns are ignored.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject == null) || (!(paramObject instanceof SnpKeyCol))) {
      return false;
    }
    if ((SnpsTools.equalsNullSafe(this.IKey, ((GeneratedSnpKeyCol)paramObject).IKey)) && (SnpsTools.equalsNullSafe(this.ICol, ((GeneratedSnpKeyCol)paramObject).ICol))) {
      return true;
    }
    return false;
  }
  
  /**
   * Copies the current row into the fields; the row must already be positioned by the caller.
   */
  protected final void getObjectFieldsFromDb(java.sql.ResultSet paramResultSet)
    throws Exception, SQLException
  {
    // setupFlag is read once into i and steers the extra branches below.
    int i = GeneratedSnpConnect.setupFlag;
    this.FirstDate = paramResultSet.getTimestamp(decodeText(""));
    this.FirstUser = paramResultSet.getString(decodeText(""));
    this.IndChange = paramResultSet.getString(decodeText(""));
    // Each DbInt is read with getLong and then wasNull, and wasNull refers to the last column
    // read, so those two calls must stay adjacent.
    if (this.IntVersion == null)
    {
      this.IntVersion = new DbInt(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      if (i != 0) {
        this.IntVersion.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      }
    }
    else
    {
      // An existing holder is refilled in place, so anyone holding the DbInt returned earlier by a
      // getter sees the new value.
      this.IntVersion.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
    }
    if (this.ICol == null)
    {
      this.ICol = new DbInt(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      if (i != 0) {
        this.ICol.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      }
    }
    else
    {
      this.ICol.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
    }
    if (this.IKey == null)
    {
      this.IKey = new DbInt(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      if (i != 0) {
        this.IKey.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      }
    }
    else
    {
      this.IKey.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
    }
    this.LastDate = paramResultSet.getTimestamp(decodeText(""));
    this.LastUser = paramResultSet.getString(decodeText(""));
    if (this.Pos == null)
    {
      this.Pos = new DbInt(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      if (i != 0) {
        this.Pos.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
      }
    }
    else
    {
      this.Pos.setValue(paramResultSet.getLong(decodeText("")), paramResultSet.wasNull());
    }
    // Runs after every persisted column is set, so derived fields are built from the complete row.
    initializeNonPersistantFields();
  }
  
  /**
   * Returns one SnpKeyCol per result row, each wired to both connections and in state 1. An empty
   * result gives an empty Vector. Synchronized on the class like getObjectByIdent.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager, String paramString)
    throws Exception, SQLException
  {
    int i = GeneratedSnpConnect.setupFlag;
    Vector localVector = new Vector();
    GeneratedSnpKeyCol localGeneratedSnpKeyCol = new SnpKeyCol(paramDwgSecurityManager);
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection1.getConnectConnection());
    String str = localGeneratedSnpKeyCol.getObjectDbGetStdSelectClause();
    // A non-null paramString is appended as is after the from clause, so it must be valid SQL
    // text; with null, the select and from clauses run alone.
    if (paramString != null)
    {
      localSnpsQuery.setSqlTxt(new StringBuffer(str).append(decodeText("")).append(localGeneratedSnpKeyCol.getObjectDbGetStdFromClause()).append(decodeText("")).append(paramString).toString());
      if (i != 0) {
        localSnpsQuery.setSqlTxt(new StringBuffer(str).append(decodeText("")).append(localGeneratedSnpKeyCol.getObjectDbGetStdFromClause()).toString());
      }
    }
    else
    {
      localSnpsQuery.setSqlTxt(new StringBuffer(str).append(decodeText("")).append(localGeneratedSnpKeyCol.getObjectDbGetStdFromClause()).toString());
    }
    // Parameters are optional and are bound only when given; they must match any placeholders in
    // paramString.
    if (paramArrayOfSnpsParam != null) {
      localSnpsQuery.addParam(paramArrayOfSnpsParam);
    }
    try
    {
      java.sql.ResultSet resultSet = localSnpsQuery.executeQuery();
      // j != 0 means the next row must be fetched before building an object
      int j = (i != 0) ? 0 : 1;
      // The loop alternates between two steps: with j at 1 it advances the cursor and ends when no
      // row is left; with j at 0 it builds one object from the current row. For three rows that is
      // four next() calls and three objects.
      while (true)
      {
        if (j != 0)
        {
          if (!resultSet.next()) {
            break;
          }
          j = 0;
        }
        else
        {
          SnpKeyCol localSnpKeyCol = new SnpKeyCol(paramDwgSecurityManager);
          localSnpKeyCol.setRepositoryConnection(paramDwgConnectConnection1);
          localSnpKeyCol.setSecurityConnection(paramDwgConnectConnection2);
          localSnpKeyCol.getObjectFieldsFromDb(resultSet);
          localSnpKeyCol.setInitialState(1);
          localVector.addElement(localSnpKeyCol);
          j = 1;
        }
      }
    }
    finally
    {
      // The query is closed even if loading a row throws, and objects already built are then lost
      // along with the exception.
      localSnpsQuery.close();
    }
    // Logs the whole list, which calls toString on every element, only at verbose level 4 or
    // higher.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeText("")).append(localVector).append("\n").toString());
    }
    return localVector;
  }
  
  /**
   * Writes the nine fields in declaration order, each framed by opening and closing text, with
   * separate text for a null value. Values come through the getters, so getterSecurityControl runs
   * twice for each non-null field and once for each null one.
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
      // Values are appended with toString, so DbInt and Timestamp appear in their own text form.
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getFirstDate().toString()).append(decodeText("")).toString());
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
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getFirstUser().toString()).append(decodeText("")).toString());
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
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getIndChange().toString()).append(decodeText("")).toString());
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
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getIntVersion().toString()).append(decodeText("")).toString());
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
    if (getICol() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getICol().toString()).append(decodeText("")).toString());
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
    if (getIKey() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getIKey().toString()).append(decodeText("")).toString());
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
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getLastDate().toString()).append(decodeText("")).toString());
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
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getLastUser().toString()).append(decodeText("")).toString());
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
      localStringBuffer.append(new StringBuffer(decodeText("")).append(getPos().toString()).append(decodeText("")).toString());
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
   * A single delete statement is returned, and its placeholders are filled by getDeleteParam.
   */
  protected String[] getDeleteOrders()
  {
    return new String[] { new String(decodeText("")) };
  }
  
  /**
   * Parameters follow the identity order IKey, then ICol, both as type 2, matching
   * getObjectIdentfiers.
   */
  protected Vector getDeleteParam()
  {
    Vector localVector = new Vector();
    localVector.addElement(new SnpsParam(this.IKey, 2, decodeText("")));
    localVector.addElement(new SnpsParam(this.ICol, 2, decodeText("")));
    return localVector;
  }
  
  public String getObjectLocation()
  {
    return "";
  }
  
  // XORs each character with a key that repeats every five positions.
  private static String decodeText(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    for (int j = 0; j < i; j++) {
      // The key byte is chosen by the position modulo 5, so positions 0, 5, 10 share one key byte,
      // positions 1, 6, 11 the next, and so on.
      switch (j % 5)
      {
      case 0: 
        arrayOfChar[j] = ((char)(arrayOfChar[j] ^ 0x5E));
        break;
      case 1: 
        arrayOfChar[j] = ((char)(arrayOfChar[j] ^ 0x5F));
        break;
      case 2: 
        arrayOfChar[j] = ((char)(arrayOfChar[j] ^ 0x11));
        break;
      case 3: 
        arrayOfChar[j] = ((char)(arrayOfChar[j] ^ 0x67));
        break;
      case 4: 
        arrayOfChar[j] = ((char)(arrayOfChar[j] ^ 0x3A));
      }
    }
    return new String(arrayOfChar);
  }
}

/*
 * Maps one repository record, identified by three integer keys (IUeOrig, IUserExit, IInstance) and
 * carrying a text reference and a short string, onto an object that can be loaded, listed,
 * inserted, updated and deleted. Every public getter and setter runs a check from the security
 * manager given at construction before it touches a field. The static loaders build concrete
 * SnpUeUsed instances, give each the repository and security connections, copy one result row into
 * them and mark them loaded. Insert, update and delete read the key fields in a fixed order, so
 * that order has to stay the same across the identifier, delete and SQL-binding methods.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpUeUsed;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Abstract base whose concrete subclass SnpUeUsed is what the static loaders instantiate and what
 * equals accepts. Subclasses inherit the SQL text, binding and row mapping defined here.
 */
public abstract class GeneratedSnpUeUsed extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable
{
  /**
   * First of the three key fields, though it is listed last by getObjectIdentfiers and
   * getDeleteParam. Like the other wrappers it starts non-null, so getObjectFieldsFromDb normally
   * refills it in place.
   */
  protected DbInt IInstance = new DbInt();
  /**
   * Declared as a text wrapper, but it is filled with getLong from the result set and bound with
   * the same type code as the numeric keys.
   */
  protected DbITxt ITxtValue = new DbITxt();
  protected DbInt IUeOrig = new DbInt();
  protected DbInt IUserExit = new DbInt();
  /**
   * The only field kept as a plain String. It is bound with type code 12 rather than 2, and it
   * stays null until it is set or loaded.
   */
  protected String ShortValue;
  protected static final String MSG_SNPUEUSED_NOT_EXIST = "";
  
  public GeneratedSnpUeUsed(DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException
  {
    super(paramDwgSecurityManager);
  }
  
  /**
   * Copy constructor that builds new wrapper objects from the source's wrappers instead of sharing
   * the source's references. A null source leaves the default empty wrappers after the superclass
   * copy, and a null source field leaves this object's default in place rather than copying the
   * null.
   */
  public GeneratedSnpUeUsed(GeneratedSnpUeUsed paramGeneratedSnpUeUsed)
  {
    super(paramGeneratedSnpUeUsed);
    if (paramGeneratedSnpUeUsed == null) {
      return;
    }
    if (paramGeneratedSnpUeUsed.IInstance != null) {
      this.IInstance = new DbInt(paramGeneratedSnpUeUsed.IInstance);
    }
    if (paramGeneratedSnpUeUsed.ITxtValue != null) {
      this.ITxtValue = new DbITxt(paramGeneratedSnpUeUsed.ITxtValue);
    }
    if (paramGeneratedSnpUeUsed.IUeOrig != null) {
      this.IUeOrig = new DbInt(paramGeneratedSnpUeUsed.IUeOrig);
    }
    if (paramGeneratedSnpUeUsed.IUserExit != null) {
      this.IUserExit = new DbInt(paramGeneratedSnpUeUsed.IUserExit);
    }
    if (paramGeneratedSnpUeUsed.ShortValue != null) {
      this.ShortValue = paramGeneratedSnpUeUsed.ShortValue;
    }
  }
  
  /**
   * Runs getterSecurityControl first, so a denied caller gets SecurityAccessException and no
   * value. On success it returns the live wrapper, not a copy.
   */
  public DbInt getIInstance()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IInstance;
  }
  
  public DbITxt getITxtValue()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ITxtValue;
  }
  
  public DbInt getIUeOrig()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IUeOrig;
  }
  
  public DbInt getIUserExit()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IUserExit;
  }
  
  public String getShortValue()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ShortValue;
  }
  
  /**
   * Runs setterSecurityControl before the assignment, so a denied call leaves the field unchanged.
   * A null argument is stored as is, and later calls must handle it: toXml takes its null branch
   * and getObjectFieldsFromDb creates a new wrapper.
   */
  public void setIInstance(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IInstance = paramDbInt;
  }
  
  public void setITxtValue(DbITxt paramDbITxt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.ITxtValue = paramDbITxt;
  }
  
  /**
   * Converts an integer wrapper into a text wrapper and passes it through the main setter, so the
   * security check still runs.
   */
  public void setITxtValue(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setITxtValue(new DbITxt(paramDbInt));
  }
  
  public void setIUeOrig(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IUeOrig = paramDbInt;
  }
  
  public void setIUserExit(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IUserExit = paramDbInt;
  }
  
  public void setShortValue(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.ShortValue = paramString;
  }
  
  /**
   * Appends the five fields between separator strings. Null fields appear as "null" through
   * StringBuffer.append(Object). It is final, and it is what the verbose log prints for each
   * loaded object.
   */
  public final String toString()
  {
    return new String(new StringBuffer(decodeString("")).append(this.IInstance).append(decodeString("")).append(this.ITxtValue).append(decodeString("")).append(this.IUeOrig).append(decodeString("")).append(this.IUserExit).append(decodeString("")).append(this.ShortValue).toString());
  }
  
  /**
   * Synchronized on the class, so only one lookup runs at a time. The caller's parameters are
   * bound to the assembled select, from and where clauses, and they must follow the order of
   * getObjectIdentfiers (UeOrig, UserExit, Instance). Only the first row is read, and an empty
   * result throws SnpsInexistantObjectException. The query is closed in the finally block even
   * when that exception is thrown.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpUeUsed localSnpUeUsed = new SnpUeUsed(paramDwgSecurityManager);
    localSnpUeUsed.setRepositoryConnection(paramDwgConnectConnection1);
    localSnpUeUsed.setSecurityConnection(paramDwgConnectConnection2);
    
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection1.getConnectConnection());
    localSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(localSnpUeUsed.getObjectDbGetStdSelectClause())).append(decodeString("")).append(localSnpUeUsed.getObjectDbGetStdFromClause()).append(decodeString("")).append(localSnpUeUsed.getObjectDbGetStdWhereClause()).toString());
    
    localSnpsQuery.addParam(paramArrayOfSnpsParam);
    try
    {
      ResultSet localResultSet = localSnpsQuery.executeQuery();
      if (localResultSet.next())
      {
        localSnpUeUsed.getObjectFieldsFromDb(localResultSet);
        // State 1 is what every loader in this file sets after copying a row, marking the object
        // as read from the database.
        localSnpUeUsed.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0) {
          throw new SnpsInexistantObjectException(decodeString(""));
        }
      }
      else
      {
        throw new SnpsInexistantObjectException(decodeString(""));
      }
    }
    finally
    {
      localSnpsQuery.close();
    }
    // Logging happens only after the query is closed and only at verbose level 4 or higher.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeString("")).append(localSnpUeUsed).append("\n").toString());
    }
    return localSnpUeUsed;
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
   * Builds a new array on each call, holding the keys in the order UeOrig, UserExit, Instance,
   * each with type code 2. getObjectByIdent and setObjectIdentfiers expect this same order.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    SnpsParam[] arrayOfSnpsParam = new SnpsParam[3];
    
    arrayOfSnpsParam[0] = new SnpsParam(this.IUeOrig, 2, decodeString(""));
    
    arrayOfSnpsParam[1] = new SnpsParam(this.IUserExit, 2, decodeString(""));
    
    arrayOfSnpsParam[2] = new SnpsParam(this.IInstance, 2, decodeString(""));
    
    return arrayOfSnpsParam;
  }
  
  /**
   * Does nothing unless it gets exactly three parameters that all have type code 2. A wrong-length
   * array is ignored without an error. A raw value that is not a DbInt fails the cast, and each
   * assignment passes the setter's security check.
   */
  protected final void setObjectIdentfiers(SnpsParam[] paramArrayOfSnpsParam)
    throws SecurityAccessException
  {
    if ((paramArrayOfSnpsParam.length == 3) && (paramArrayOfSnpsParam[0].getType() == 2) && (paramArrayOfSnpsParam[1].getType() == 2) && (paramArrayOfSnpsParam[2].getType() == 2))
    {
      setIUeOrig((DbInt)paramArrayOfSnpsParam[0].getRawValue());
      setIUserExit((DbInt)paramArrayOfSnpsParam[1].getRawValue());
      setIInstance((DbInt)paramArrayOfSnpsParam[2].getRawValue());
    }
  }
  
  /**
   * Binds all five fields through the getters, so each one passes a security check first. The
   * affected-row count is checked only after the query is closed, and any count other than 1
   * throws ExecutionException2. For example, 0 rows when no stored record matches, or 2 when the
   * statement matches two.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    localSnpsQuery.setSqlTxt(decodeString(""));
    localSnpsQuery.addParam(getIInstance(), 2, decodeString(""));
    localSnpsQuery.addParam(getITxtValue(), 2, decodeString(""));
    localSnpsQuery.addParam(getIUeOrig(), 2, decodeString(""));
    localSnpsQuery.addParam(getIUserExit(), 2, decodeString(""));
    localSnpsQuery.addParam(getShortValue(), 12, decodeString(""));
    int i;
    
    try
    {
      i = localSnpsQuery.executeUpdate();
    }
    finally
    {
      localSnpsQuery.close();
    }
    if (i != 1) {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }
  
  /**
   * Binds the same five fields in the same order as updateAction. Unlike the update, it does not
   * check how many rows were affected.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    localSnpsQuery.setSqlTxt(decodeString(""));
    localSnpsQuery.addParam(getIInstance(), 2, decodeString(""));
    localSnpsQuery.addParam(getITxtValue(), 2, decodeString(""));
    localSnpsQuery.addParam(getIUeOrig(), 2, decodeString(""));
    localSnpsQuery.addParam(getIUserExit(), 2, decodeString(""));
    localSnpsQuery.addParam(getShortValue(), 12, decodeString(""));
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
   * Compares only the three key fields, using null-safe equality, so two objects that differ only
   * in ITxtValue or ShortValue are equal. It accepts only SnpUeUsed instances, so any other
   * subclass of this base compares unequal.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof SnpUeUsed))) {
      return (SnpsTools.equalsNullSafe(this.IUeOrig, ((GeneratedSnpUeUsed)paramObject).IUeOrig)) && (SnpsTools.equalsNullSafe(this.IUserExit, ((GeneratedSnpUeUsed)paramObject).IUserExit)) && (SnpsTools.equalsNullSafe(this.IInstance, ((GeneratedSnpUeUsed)paramObject).IInstance));
    }
    
    return false;
  }
  
  /**
   * The cursor must already be on a row. Each wasNull call follows its own getLong immediately, so
   * the null flag belongs to the column just read. Wrappers that exist are refilled in place and
   * missing ones are created. initializeNonPersistantFields runs last, after every stored column
   * has been copied.
   */
  protected final void getObjectFieldsFromDb(ResultSet paramResultSet)
    throws Exception, SQLException
  {
    int i = GeneratedSnpConnect.setupFlag;
    if (this.IInstance == null)
    {
      this.IInstance = new DbInt(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      if (i != 0) {
        this.IInstance.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      }
    }
    else
    {
      this.IInstance.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
    }
    if (this.ITxtValue == null)
    {
      this.ITxtValue = new DbITxt(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      if (i != 0) {
        this.ITxtValue.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      }
    }
    else
    {
      this.ITxtValue.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
    }
    if (this.IUeOrig == null)
    {
      this.IUeOrig = new DbInt(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      if (i != 0) {
        this.IUeOrig.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      }
    }
    else
    {
      this.IUeOrig.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
    }
    if (this.IUserExit == null)
    {
      this.IUserExit = new DbInt(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      if (i != 0) {
        this.IUserExit.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      }
    }
    else
    {
      this.IUserExit.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
    }
    this.ShortValue = paramResultSet.getString(decodeString(""));
    initializeNonPersistantFields();
  }
  
  /**
   * Synchronized like getObjectByIdent. The optional paramString is appended after the from clause
   * as the rest of the statement, and when it is null the statement is just select plus from.
   * Parameters are bound only if the array is non-null. An empty result gives an empty Vector, not
   * an exception.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager, String paramString)
    throws Exception, SQLException
  {
    int i = GeneratedSnpConnect.setupFlag;
    
    Vector localVector = new Vector();
    // This instance only supplies the select and from clauses and is never added to the result.
    GeneratedSnpUeUsed localGeneratedSnpUeUsed1 = new SnpUeUsed(paramDwgSecurityManager);
    
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection1.getConnectConnection());
    String str = localGeneratedSnpUeUsed1.getObjectDbGetStdSelectClause();
    if (paramString != null)
    {
      localSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(str)).append(decodeString("")).append(localGeneratedSnpUeUsed1.getObjectDbGetStdFromClause()).append(decodeString("")).append(paramString).toString());
    }
    if ((paramString == null) || (i != 0))
    {
      localSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(str)).append(decodeString("")).append(localGeneratedSnpUeUsed1.getObjectDbGetStdFromClause()).toString());
    }
    if (paramArrayOfSnpsParam != null) {
      localSnpsQuery.addParam(paramArrayOfSnpsParam);
    }
    try
    {
      ResultSet localResultSet = localSnpsQuery.executeQuery();
      // when set, the next row must be fetched before building an object
      boolean bool = i == 0;
      // With setupFlag zero, next() is called before every pass, so each row becomes one object.
      // With a nonzero flag, the first pass skips next() and reads from the cursor where it
      // stands.
      while ((!bool) || (localResultSet.next()))
      {
        bool = true;
        // Each row gets its own object with both connections set, so every element can be saved or
        // deleted on its own later.
        SnpUeUsed localSnpUeUsed = new SnpUeUsed(paramDwgSecurityManager);
        localSnpUeUsed.setRepositoryConnection(paramDwgConnectConnection1);
        localSnpUeUsed.setSecurityConnection(paramDwgConnectConnection2);
        localSnpUeUsed.getObjectFieldsFromDb(localResultSet);
        localSnpUeUsed.setInitialState(1);
        localVector.addElement(localSnpUeUsed);
      }
    }
    finally
    {
      localSnpsQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decodeString("")).append(localVector).append("\n").toString());
    }
    return localVector;
  }
  
  /**
   * Writes one element per field. Each element is the field's text between an opening and a
   * closing string, or a separate string when the field is null. Every getter call runs a security
   * check, and each non-null field is fetched twice.
   */
  public String toXml()
    throws SecurityAccessException
  {
    int i = GeneratedSnpConnect.setupFlag;
    
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getIInstance() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getIInstance().toString()).append(decodeString("")).toString());
      if (i != 0) {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getITxtValue() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getITxtValue().toString()).append(decodeString("")).toString());
      if (i != 0) {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getIUeOrig() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getIUeOrig().toString()).append(decodeString("")).toString());
      if (i != 0) {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getIUserExit() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getIUserExit().toString()).append(decodeString("")).toString());
      if (i != 0) {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getShortValue() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getShortValue().toString()).append(decodeString("")).toString());
      if (i != 0) {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    return localStringBuffer.toString();
  }
  
  /**
   * One delete statement. Its parameters come from getDeleteParam.
   */
  protected String[] getDeleteOrders()
  {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = new String(decodeString(""));
    return arrayOfString;
  }
  
  /**
   * Same key order as getObjectIdentfiers (UeOrig, UserExit, Instance), and each call builds a
   * fresh Vector.
   */
  protected Vector getDeleteParam()
  {
    Vector localVector = new Vector();
    localVector.addElement(new SnpsParam(this.IUeOrig, 2, decodeString("")));
    localVector.addElement(new SnpsParam(this.IUserExit, 2, decodeString("")));
    localVector.addElement(new SnpsParam(this.IInstance, 2, decodeString("")));
    return localVector;
  }
  
  public String getObjectLocation()
  {
    return "";
  }
  
  // XORs each character with a repeating five-value key
  private static String decodeString(String paramString) {
    // The key position is i % 5, so the output always has the input's length. Running the result
    // through again restores the input, because XOR with the same key character undoes itself. A
    // null argument fails at toCharArray.
    char[] chars = paramString.toCharArray();
    for (int i = 0; i < chars.length;) {
      chars[i] = ((char)(chars[i] ^ "<!\007}\006".charAt(i % 5)));
      i += 1;
    }
    
    return new String(chars);
  }
}

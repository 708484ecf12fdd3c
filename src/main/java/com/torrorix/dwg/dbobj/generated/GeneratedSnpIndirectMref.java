/*
 * Maps one repository row to an object holding five DbInt columns and a string key, and reads,
 * lists, inserts, updates, deletes and serializes such rows through SnpsQuery. The static lookups
 * build a SnpIndirectMref, attach the repository and security connections, and run SQL assembled
 * from the clause methods. They then fill the fields through getObjectFieldsFromDb and mark the
 * object with setInitialState(1). Five fields, all but IndDirect, form the identity used by
 * getObjectIdentfiers, setObjectIdentfiers, equals and getDeleteParam, always in the order
 * IdObjectPk, IdObjectFk, RefKeyName, IInstance, IObjects. Each SQL fragment, parameter name and
 * label passes through xorDecodeString when used.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpIndirectMref;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public abstract class GeneratedSnpIndirectMref extends DwgObject
  implements Editable, Insertable, Labeled, Updatable, Deletable
{
  /**
   * Each DbInt field starts as a fresh empty DbInt, so a new object never holds null here unless a
   * setter stores null.
   */
  protected DbInt IdObjectFk = new DbInt();
  protected DbInt IdObjectPk = new DbInt();
  protected DbInt IndDirect = new DbInt();
  protected DbInt IInstance = new DbInt();
  protected DbInt IObjects = new DbInt();
  protected String RefKeyName;
  protected static final String MSG_SNPINDIRECTMREF_NOT_EXIST = "";

  public GeneratedSnpIndirectMref(DwgSecurityManager manager)
    throws SecurityAccessException
  {
    super(manager);
  }

  /**
   * Copy constructor. Field initializers run before this body, so a field that is null in source
   * keeps its fresh empty DbInt here rather than becoming null. A null source leaves every field
   * at those defaults after super(source) has run.
   */
  public GeneratedSnpIndirectMref(GeneratedSnpIndirectMref source)
  {
    super(source);
    if (source == null)
    {
      return;
    }
    if (source.IdObjectFk != null)
    {
      // A new DbInt is built from the source's, so the copy does not hold the source's DbInt
      // instance; the string key below is shared, which is harmless for an immutable String.
      this.IdObjectFk = new DbInt(source.IdObjectFk);
    }
    if (source.IdObjectPk != null)
    {
      this.IdObjectPk = new DbInt(source.IdObjectPk);
    }
    if (source.IndDirect != null)
    {
      this.IndDirect = new DbInt(source.IndDirect);
    }
    if (source.IInstance != null)
    {
      this.IInstance = new DbInt(source.IInstance);
    }
    if (source.IObjects != null)
    {
      this.IObjects = new DbInt(source.IObjects);
    }
    if (source.RefKeyName != null)
    {
      this.RefKeyName = source.RefKeyName;
    }
  }

  /**
   * Every getter calls getterSecurityControl first, so a read can throw SecurityAccessException.
   * The live DbInt is returned, and a caller that changes it changes this object.
   */
  public DbInt getIdObjectFk()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IdObjectFk;
  }

  public DbInt getIdObjectPk()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IdObjectPk;
  }

  public DbInt getIndDirect()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IndDirect;
  }

  public DbInt getIInstance()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IInstance;
  }

  public DbInt getIObjects()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IObjects;
  }

  public String getRefKeyName()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.RefKeyName;
  }

  /**
   * Every setter calls setterSecurityControl before storing. The value is stored as given, null
   * included, with no copy.
   */
  public void setIdObjectFk(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IdObjectFk = value;
  }

  public void setIdObjectPk(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IdObjectPk = value;
  }

  public void setIndDirect(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IndDirect = value;
  }

  public void setIInstance(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IInstance = value;
  }

  public void setIObjects(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IObjects = value;
  }

  public void setRefKeyName(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.RefKeyName = value;
  }

  /**
   * StringBuffer.append(Object) goes through String.valueOf, so a null field prints as "null"
   * rather than failing.
   */
  public final String toString()
  {
    StringBuffer buffer = new StringBuffer(xorDecodeString(""));
    buffer.append(this.IdObjectFk).append(xorDecodeString(""));
    buffer.append(this.IdObjectPk).append(xorDecodeString(""));
    buffer.append(this.IndDirect).append(xorDecodeString(""));
    buffer.append(this.IInstance).append(xorDecodeString(""));
    buffer.append(this.IObjects).append(xorDecodeString(""));
    buffer.append(this.RefKeyName);

    return new String(buffer.toString());
  }

  /**
   * Static synchronized, so it shares the class lock with getObjectLst and only one of them runs
   * at a time per class. SQL is select, from and where clauses joined by separators, with params
   * bound in the order given. Only the first row is read. No row throws
   * SnpsInexistantObjectException. A row is also rejected with that exception whenever
   * GeneratedSnpConnect.setupFlag is nonzero.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] params, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager manager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpIndirectMref mref = new SnpIndirectMref(manager);
    mref.setRepositoryConnection(repositoryConnection);
    mref.setSecurityConnection(securityConnection);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    StringBuffer buffer = new StringBuffer(String.valueOf(mref.getObjectDbGetStdSelectClause()));
    buffer.append(xorDecodeString("")).append(mref.getObjectDbGetStdFromClause());
    buffer.append(xorDecodeString("")).append(mref.getObjectDbGetStdWhereClause());
    query.setSqlTxt(buffer.toString());
    // params must match the placeholders of the where clause, for example the five entries from
    // getObjectIdentfiers.
    query.addParam(params);
    try
    {
      ResultSet set = query.executeQuery();
      if (set.next())
      {
        mref.getObjectFieldsFromDb(set);
        mref.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          throw new SnpsInexistantObjectException(xorDecodeString(""));
        }
      }
      else
      {
        throw new SnpsInexistantObjectException(xorDecodeString(""));
      }
    }
    finally
    {
      // Closing in finally releases the query when a row is missing or the read fails, as well as
      // on success.
      query.close();
    }
    // The object is only logged at verbosity 4 or higher, after the query is closed.
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(xorDecodeString("")).append(mref).append("\n").toString());
    }
    return mref;
  }

  protected String getObjectDbGetStdSelectClause()
  {
    return xorDecodeString("");
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return xorDecodeString("");
  }

  protected String getObjectDbGetStdFromClause()
  {
    return xorDecodeString("");
  }

  protected String getObjectDbGetStdWhereClause()
  {
    return xorDecodeString("");
  }

  /**
   * Builds the five identifying parameters, type code 2 for each DbInt and 12 for the string key,
   * in the order that setObjectIdentfiers expects, so the output of one can be fed to the other.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    SnpsParam[] params = new SnpsParam[5];
    params[0] = new SnpsParam(this.IdObjectPk, 2, xorDecodeString(""));
    params[1] = new SnpsParam(this.IdObjectFk, 2, xorDecodeString(""));
    params[2] = new SnpsParam(this.RefKeyName, 12, xorDecodeString(""));
    params[3] = new SnpsParam(this.IInstance, 2, xorDecodeString(""));
    params[4] = new SnpsParam(this.IObjects, 2, xorDecodeString(""));

    return params;
  }

  /**
   * The array is ignored unless it holds exactly five entries whose type codes follow the
   * getObjectIdentfiers order. Fields are then set one by one through the setters, so a
   * SecurityAccessException midway leaves the earlier fields changed.
   */
  protected final void setObjectIdentfiers(SnpsParam[] params)
    throws SecurityAccessException
  {
    if ((params.length != 5) || (params[0].getType() != 2) || (params[1].getType() != 2) || (params[2].getType() != 12) || (params[3].getType() != 2) || (params[4].getType() != 2))
    {
      return;
    }
    setIdObjectPk((DbInt)params[0].getRawValue());
    setIdObjectFk((DbInt)params[1].getRawValue());
    setRefKeyName((String)params[2].getRawValue());
    setIInstance((DbInt)params[3].getRawValue());
    setIObjects((DbInt)params[4].getRawValue());
  }

  /**
   * Binds all six fields, IndDirect included, and requires the update to affect exactly one row.
   * Zero rows, as for a row that no longer exists, or several rows throw ExecutionException2 with
   * the generic message.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery query = new SnpsQuery();
    int i = 0;
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    query.setSqlTxt(xorDecodeString(""));
    query.addParam(getIdObjectFk(), 2, xorDecodeString(""));
    query.addParam(getIdObjectPk(), 2, xorDecodeString(""));
    query.addParam(getIndDirect(), 2, xorDecodeString(""));
    query.addParam(getIInstance(), 2, xorDecodeString(""));
    query.addParam(getIObjects(), 2, xorDecodeString(""));
    query.addParam(getRefKeyName(), 12, xorDecodeString(""));
    try
    {
      // i stays 0 if executeUpdate throws, but the exception then leaves the method before the
      // row-count check.
      i = query.executeUpdate();
    }
    finally
    {
      query.close();
    }
    if (i != 1)
    {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }

  /**
   * Same six bindings as updateAction, but the affected row count is not checked; only an
   * exception from executeUpdate signals failure.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    query.setSqlTxt(xorDecodeString(""));
    query.addParam(getIdObjectFk(), 2, xorDecodeString(""));
    query.addParam(getIdObjectPk(), 2, xorDecodeString(""));
    query.addParam(getIndDirect(), 2, xorDecodeString(""));
    query.addParam(getIInstance(), 2, xorDecodeString(""));
    query.addParam(getIObjects(), 2, xorDecodeString(""));
    query.addParam(getRefKeyName(), 12, xorDecodeString(""));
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
   * Equality uses only the five identity fields with null-safe comparison, so two objects that
   * differ only in IndDirect are equal. Any object that is not a SnpIndirectMref, null included,
   * is unequal.
   */
  public boolean equals(Object other)
  {
    if ((other == null) || (!(other instanceof SnpIndirectMref)))
    {
      return false;
    }
    if ((SnpsTools.equalsNullSafe(this.IdObjectPk, ((GeneratedSnpIndirectMref)other).IdObjectPk)) && (SnpsTools.equalsNullSafe(this.IdObjectFk, ((GeneratedSnpIndirectMref)other).IdObjectFk)) && (SnpsTools.equalsNullSafe(this.RefKeyName, ((GeneratedSnpIndirectMref)other).RefKeyName)) && (SnpsTools.equalsNullSafe(this.IInstance, ((GeneratedSnpIndirectMref)other).IInstance)) && (SnpsTools.equalsNullSafe(this.IObjects, ((GeneratedSnpIndirectMref)other).IObjects)))
    {
      return true;
    }
    return false;
  }

  /**
   * Column values are read in a fixed order, and each getLong is followed at once by wasNull,
   * because JDBC wasNull reports on the last column read; reordering these calls would attach the
   * wrong null flag. An existing DbInt is updated in place, so references to it held elsewhere see
   * the new value, while a null field gets a new DbInt.
   */
  protected final void getObjectFieldsFromDb(ResultSet set)
    throws Exception, SQLException
  {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    if (this.IdObjectFk == null)
    {
      this.IdObjectFk = new DbInt(set.getLong(xorDecodeString("")), set.wasNull());
      if (setupFlag != 0)
      {
        this.IdObjectFk.setValue(set.getLong(xorDecodeString("")), set.wasNull());
      }
    }
    else
    {
      this.IdObjectFk.setValue(set.getLong(xorDecodeString("")), set.wasNull());
    }
    if (this.IdObjectPk == null)
    {
      this.IdObjectPk = new DbInt(set.getLong(xorDecodeString("")), set.wasNull());
      if (setupFlag != 0)
      {
        this.IdObjectPk.setValue(set.getLong(xorDecodeString("")), set.wasNull());
      }
    }
    else
    {
      this.IdObjectPk.setValue(set.getLong(xorDecodeString("")), set.wasNull());
    }
    if (this.IndDirect == null)
    {
      this.IndDirect = new DbInt(set.getLong(xorDecodeString("")), set.wasNull());
      if (setupFlag != 0)
      {
        this.IndDirect.setValue(set.getLong(xorDecodeString("")), set.wasNull());
      }
    }
    else
    {
      this.IndDirect.setValue(set.getLong(xorDecodeString("")), set.wasNull());
    }
    if (this.IInstance == null)
    {
      this.IInstance = new DbInt(set.getLong(xorDecodeString("")), set.wasNull());
      if (setupFlag != 0)
      {
        this.IInstance.setValue(set.getLong(xorDecodeString("")), set.wasNull());
      }
    }
    else
    {
      this.IInstance.setValue(set.getLong(xorDecodeString("")), set.wasNull());
    }
    if (this.IObjects == null)
    {
      this.IObjects = new DbInt(set.getLong(xorDecodeString("")), set.wasNull());
      if (setupFlag != 0)
      {
        this.IObjects.setValue(set.getLong(xorDecodeString("")), set.wasNull());
      }
    }
    else
    {
      this.IObjects.setValue(set.getLong(xorDecodeString("")), set.wasNull());
    }
    // getString returns null for an SQL NULL, so RefKeyName can be null after a load.
    this.RefKeyName = set.getString(xorDecodeString(""));
    // Called only after every column is loaded, so it sees the complete row.
    initializeNonPersistantFields();
  }

  /**
   * Returns a Vector of loaded SnpIndirectMref objects, empty when no row matches. The clause text
   * is appended after select and from only when clause is non-null and setupFlag is 0. Otherwise
   * the SQL is select and from alone and the clause is not applied. Params are bound only when
   * non-null.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] params, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager manager, String clause)
    throws Exception, SQLException
  {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    Vector vector = new Vector();
    // This template object is used only to obtain the clause strings; it is never added to the
    // result.
    GeneratedSnpIndirectMref template = new SnpIndirectMref(manager);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    String selectClause = template.getObjectDbGetStdSelectClause();
    boolean sqlSet = false;
    if (clause != null)
    {
      StringBuffer buffer = new StringBuffer(String.valueOf(selectClause));
      buffer.append(xorDecodeString("")).append(template.getObjectDbGetStdFromClause());
      buffer.append(xorDecodeString("")).append(clause);
      query.setSqlTxt(buffer.toString());
      sqlSet = (setupFlag == 0);
    }
    if (!sqlSet)
    {
      StringBuffer buffer = new StringBuffer(String.valueOf(selectClause));
      buffer.append(xorDecodeString("")).append(template.getObjectDbGetStdFromClause());
      query.setSqlTxt(buffer.toString());
    }
    if (params != null)
    {
      query.addParam(params);
    }
    try
    {
      ResultSet set = query.executeQuery();

      // alternates between advancing the cursor and reading the current row
      int i = setupFlag != 0 ? 0 : 1;
      while (true)
      {
        if (i != 0)
        {
          if (!set.next())
          {
            break;
          }
          i = 0;
        }
        else
        {
          // Each row gets its own new object with both connections set, so elements never share
          // state.
          SnpIndirectMref mref = new SnpIndirectMref(manager);
          mref.setRepositoryConnection(repositoryConnection);
          mref.setSecurityConnection(securityConnection);
          mref.getObjectFieldsFromDb(set);
          mref.setInitialState(1);
          vector.addElement(mref);
          i = 1;
        }
      }
    }
    finally
    {
      query.close();
    }
    if (SnpsObject.VerboseLevel >= 4)
    {
      // The whole vector is logged at verbosity 4 or higher, after the query is closed.
      SnpsObject.log(new StringBuffer(xorDecodeString("")).append(vector).append("\n").toString());
    }
    return vector;
  }

  /**
   * Emits each of the six fields in turn, each framed by a decoded prefix and suffix, with a
   * separate decoded text for a null field. Each field is read through its getter, so a security
   * check failure aborts the whole output.
   */
  public final String toXml()
    throws SecurityAccessException
  {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    StringBuffer buffer = new StringBuffer();
    buffer.append(xorDecodeString(""));
    buffer.append(xorDecodeString(""));
    if (getIdObjectFk() != null)
    {
      buffer.append(new StringBuffer(xorDecodeString("")).append(getIdObjectFk().toString()).append(xorDecodeString("")).toString());
      if (setupFlag != 0)
      {
        buffer.append(xorDecodeString(""));
      }
    }
    else
    {
      buffer.append(xorDecodeString(""));
    }
    buffer.append(xorDecodeString(""));
    buffer.append(xorDecodeString(""));
    if (getIdObjectPk() != null)
    {
      buffer.append(new StringBuffer(xorDecodeString("")).append(getIdObjectPk().toString()).append(xorDecodeString("")).toString());
      if (setupFlag != 0)
      {
        buffer.append(xorDecodeString(""));
      }
    }
    else
    {
      buffer.append(xorDecodeString(""));
    }
    buffer.append(xorDecodeString(""));
    buffer.append(xorDecodeString(""));
    if (getIndDirect() != null)
    {
      buffer.append(new StringBuffer(xorDecodeString("")).append(getIndDirect().toString()).append(xorDecodeString("")).toString());
      if (setupFlag != 0)
      {
        buffer.append(xorDecodeString(""));
      }
    }
    else
    {
      buffer.append(xorDecodeString(""));
    }
    buffer.append(xorDecodeString(""));
    buffer.append(xorDecodeString(""));
    if (getIInstance() != null)
    {
      buffer.append(new StringBuffer(xorDecodeString("")).append(getIInstance().toString()).append(xorDecodeString("")).toString());
      if (setupFlag != 0)
      {
        buffer.append(xorDecodeString(""));
      }
    }
    else
    {
      buffer.append(xorDecodeString(""));
    }
    buffer.append(xorDecodeString(""));
    buffer.append(xorDecodeString(""));
    if (getIObjects() != null)
    {
      buffer.append(new StringBuffer(xorDecodeString("")).append(getIObjects().toString()).append(xorDecodeString("")).toString());
      if (setupFlag != 0)
      {
        buffer.append(xorDecodeString(""));
      }
    }
    else
    {
      buffer.append(xorDecodeString(""));
    }
    buffer.append(xorDecodeString(""));
    buffer.append(xorDecodeString(""));
    if (getRefKeyName() != null)
    {
      buffer.append(new StringBuffer(xorDecodeString("")).append(getRefKeyName().toString()).append(xorDecodeString("")).toString());
      if (setupFlag != 0)
      {
        buffer.append(xorDecodeString(""));
      }
    }
    else
    {
      buffer.append(xorDecodeString(""));
    }
    buffer.append(xorDecodeString("")).append(xorDecodeString(""));

    return buffer.toString();
  }

  /**
   * One delete statement is returned; its placeholders are bound from getDeleteParam.
   */
  protected String[] getDeleteOrders()
  {
    return new String[] { new String(xorDecodeString("")) };
  }

  /**
   * Same five identity fields and order as getObjectIdentfiers, with IndDirect left out, so a
   * delete matches rows by identity alone.
   */
  protected Vector getDeleteParam()
  {
    Vector vector = new Vector();
    vector.addElement(new SnpsParam(this.IdObjectPk, 2, xorDecodeString("")));
    vector.addElement(new SnpsParam(this.IdObjectFk, 2, xorDecodeString("")));
    vector.addElement(new SnpsParam(this.RefKeyName, 12, xorDecodeString("")));
    vector.addElement(new SnpsParam(this.IInstance, 2, xorDecodeString("")));
    vector.addElement(new SnpsParam(this.IObjects, 2, xorDecodeString("")));

    return vector;
  }

  public String getObjectLocation()
  {
    return "";
  }

  /**
   * XORs each character with one of five keys chosen by its position modulo 5, so the key cycles
   * every five characters. Applying it twice gives back the input, and an empty input returns an
   * empty string.
   */
  private static String xorDecodeString(String str)
  {
    char[] arr = str.toCharArray();
    for (int i = 0, lim = arr.length; i < lim; i++) {
      switch (i % 5) {
      case 0:
        arr[i] ^= 7;
        break;
      case 1:
        arr[i] ^= 'L';
        break;
      case 2:
        arr[i] ^= '0';
        break;
      case 3:
        arr[i] ^= 7;
        break;
      default:
        arr[i] ^= 28;
      }
    }
    return new String(arr);
  }
}

/*
 * Maps one repository row, made of two integer columns and a name, to an object, and moves it
 * between JDBC result sets and SQL statements. The static finders build a query from the select,
 * from and where clause methods, bind the caller's parameters, and fill new SnpObjectId instances
 * through getObjectFieldsFromDb before giving them initial state 1. Instance getters and setters
 * run the inherited security checks before touching a field. updateAction and insertAction bind
 * the three fields in a fixed order on the repository connection, so setRepositoryConnection must
 * be called before them. Equality, lookup and delete all key on IObjectId alone.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObjectId;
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
import java.util.Vector;

/**
 * Base for SnpObjectId: the finders create SnpObjectId instances and call this class's protected
 * final loader on them, and equals casts SnpObjectId arguments to this type.
 */
public abstract class GeneratedSnpObjectId extends DwgObject
  implements Editable, Insertable, Labeled, Updatable, Deletable
{
  /**
   * Both integer fields start as empty DbInt holders, so the getters return null only after a
   * setter has stored null.
   */
  protected DbInt IObjects = new DbInt();
  protected DbInt IObjectId = new DbInt();
  protected String ObjectIdName;
  protected static final String MSG_SNPOBJECTID_NOT_EXIST = "";

  public GeneratedSnpObjectId(DwgSecurityManager dwgSecurityManager)
    throws SecurityAccessException
  {
    super(dwgSecurityManager);
  }

  /**
   * Copy constructor: each non-null DbInt is rebuilt with the DbInt constructor rather than
   * shared, while the name string is shared because strings are immutable. A null source leaves
   * the defaults set by the field initialisers.
   */
  public GeneratedSnpObjectId(GeneratedSnpObjectId genObject) {
    super(genObject);
    if (genObject == null) {
      return; }
    if (genObject.IObjects != null) {
      this.IObjects = new DbInt(genObject.IObjects);
    }
    if (genObject.IObjectId != null) {
      this.IObjectId = new DbInt(genObject.IObjectId);
    }
    if (genObject.ObjectIdName != null) {
      this.ObjectIdName = genObject.ObjectIdName;
    }
  }

  public DbInt getIObjects() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IObjects;
  }
  public DbInt getIObjectId() throws SecurityAccessException {
    getterSecurityControl();
    return this.IObjectId;
  }
  public String getObjectIdName() throws SecurityAccessException {
    getterSecurityControl();
    return this.ObjectIdName;
  }

  /**
   * Stores the reference as given, null included; toXml then takes its null branch, and
   * getObjectFieldsFromDb creates a fresh holder for it.
   */
  public void setIObjects(DbInt DbInt) throws SecurityAccessException {
    setterSecurityControl();
    this.IObjects = DbInt;
  }
  public void setIObjectId(DbInt DbInt) throws SecurityAccessException {
    setterSecurityControl();
    this.IObjectId = DbInt;
  }
  public void setObjectIdName(String string) throws SecurityAccessException {
    setterSecurityControl();
    this.ObjectIdName = string;
  }

  public final String toString()
  {
    return new StringBuffer(decryptString("")).append(this.IObjects).append(decryptString("")).append(this.IObjectId).append(decryptString("")).append(this.ObjectIdName).toString();
  }

  /**
   * Synchronized on the class, so concurrent lookups through this method run one at a time. The
   * query text is the select, from and where clauses joined in that order. vecParam fills the
   * where clause's placeholders in array order, normally the single IObjectId parameter from
   * getObjectIdentfiers.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] vecParam, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager dwgSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpObjectId object = new SnpObjectId(dwgSecurityManager);
    object.setRepositoryConnection(repositoryConnection);
    object.setSecurityConnection(securityConnection);

    SnpsQuery sql = new SnpsQuery();
    sql.setDbConnection(repositoryConnection.getConnectConnection());
    sql.setSqlTxt(new StringBuffer(String.valueOf(object.getObjectDbGetStdSelectClause())).append(decryptString("")).append(object.getObjectDbGetStdFromClause()).append(decryptString("")).append(object.getObjectDbGetStdWhereClause()).toString());
    sql.addParam(vecParam);
    try
    {
      ResultSet rs = sql.executeQuery();
      // Only the first row is read. Any further rows with the same identifier are ignored.
      boolean found = rs.next();
      if (found)
      {
        object.getObjectFieldsFromDb(rs);
        // State 1 is the same value getObjectLst gives to every loaded row.
        object.setInitialState(1);
      }
      // With no matching row the lookup throws rather than returning null. The finally block still
      // closes the query first.
      if (!found || GeneratedSnpConnect.setupFlag != 0)
      {
        throw new SnpsInexistantObjectException(decryptString(""));
      }
    }
    finally
    {
      sql.close();
    }
    // Logging runs only after the query is closed, and only at verbosity 4 or higher.
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decryptString("")).append(object).append("\n").toString());
    }
    return object;
  }

  protected String getObjectDbGetStdSelectClause() {
    return decryptString("");
  }
  protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
    return decryptString("");
  }
  protected String getObjectDbGetStdFromClause() {
    return decryptString("");
  }
  protected String getObjectDbGetStdWhereClause() {
    return decryptString("");
  }

  /**
   * A single type-2 parameter built on IObjectId. setObjectIdentfiers accepts exactly this shape
   * back, and getDeleteParam binds the same field the same way.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] { new SnpsParam(this.IObjectId, 2, decryptString("")) };
  }

  protected final void setObjectIdentfiers(SnpsParam[] vecParam) throws SecurityAccessException
  {
    // Any other array length or parameter type is ignored without an error. The DbInt is stored by
    // reference, so later changes to it through the parameter show up in this object.
    if ((vecParam.length == 1) && (vecParam[0].getType() == 2))
    {
      DbInt object = (DbInt)vecParam[0].getRawValue();
      setIObjectId(object);
    }
  }

  /**
   * Binds IObjects, IObjectId and ObjectIdName in that order, two as type 2 and the name as type
   * 12, to match the placeholders in the statement text.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery sql = new SnpsQuery();
    sql.setDbConnection(this.RepositoryConnection.getConnectConnection());
    sql.setSqlTxt(decryptString(""));
    sql.addParam(getIObjects(), 2, decryptString(""));
    sql.addParam(getIObjectId(), 2, decryptString(""));
    sql.addParam(getObjectIdName(), 12, decryptString(""));
    // Declared outside the try so the count is still in scope after the finally block has closed
    // the query.
    int returnCode;
    try
    {
      returnCode = sql.executeUpdate();
    }
    finally
    {
      sql.close();
    }

    // Exactly one affected row counts as success. Zero rows, for example when the row was already
    // deleted, fails just as a match on several rows does.
    if (returnCode != 1)
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
  }

  /**
   * Same bindings and order as updateAction, but the affected-row count is not checked, so only a
   * thrown SQL error reports a failure.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery sql = new SnpsQuery();
    sql.setDbConnection(this.RepositoryConnection.getConnectConnection());
    sql.setSqlTxt(decryptString(""));

    sql.addParam(getIObjects(), 2, decryptString(""));
    sql.addParam(getIObjectId(), 2, decryptString(""));
    sql.addParam(getObjectIdName(), 12, decryptString(""));
    try
    {
      sql.executeUpdate();
    }
    finally
    {
      sql.close();
    }
  }

  /**
   * Only SnpObjectId instances can be equal. Two objects match when their IObjectId values match
   * through the null-safe helper, so two null identifiers also count as equal.
   */
  public boolean equals(Object object)
  {
    if ((object != null) && 
      ((object instanceof SnpObjectId)))
    {
      if (SnpsTools.equalsNullSafe(this.IObjectId, ((GeneratedSnpObjectId)object).IObjectId)) {
        return true;
      }
    }
    return false;
  }

  protected final void getObjectFieldsFromDb(ResultSet rs) throws Exception, SQLException
  {
    // An existing holder is updated in place, so a DbInt reference already handed out by
    // getIObjects sees the new value. Each wasNull call must come right after its getLong, which
    // is why the two stay together in one expression.
    if (this.IObjects == null) {
      this.IObjects = new DbInt(rs.getLong(decryptString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0) {
        this.IObjects.setValue(rs.getLong(decryptString("")), rs.wasNull());
      }
    } else {
      this.IObjects.setValue(rs.getLong(decryptString("")), rs.wasNull());
    }
    if (this.IObjectId == null) {
      this.IObjectId = new DbInt(rs.getLong(decryptString("")), rs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0) {
        this.IObjectId.setValue(rs.getLong(decryptString("")), rs.wasNull());
      }
    } else {
      this.IObjectId.setValue(rs.getLong(decryptString("")), rs.wasNull());
    }
    // getString yields null for an SQL NULL, which toXml then renders through its null branch.
    this.ObjectIdName = rs.getString(decryptString(""));
    // Runs after every persistent field is set, so the hook sees the fully loaded values.
    initializeNonPersistantFields();
  }

  /**
   * criteria is raw SQL text added after the from clause, and a null criteria lists all rows.
   * vecParam may be null when criteria has no placeholders. An empty result gives an empty Vector,
   * not null.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] vecParam, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager dwgSecurityManager, String criteria)
    throws Exception, SQLException
  {
    Vector collection = new Vector();
    SnpObjectId object = new SnpObjectId(dwgSecurityManager);

    SnpsQuery sql = new SnpsQuery();
    sql.setDbConnection(repositoryConnection.getConnectConnection());
    String selectClause = object.getObjectDbGetStdSelectClause();
    if (criteria != null) {
      sql.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decryptString("")).append(object.getObjectDbGetStdFromClause()).append(decryptString("")).append(criteria).toString());
    }
    if (criteria == null || GeneratedSnpConnect.setupFlag != 0) {
      sql.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decryptString("")).append(object.getObjectDbGetStdFromClause()).toString());
    }
    if (vecParam != null) {
      sql.addParam(vecParam);
    }
    try {
      ResultSet rs = sql.executeQuery();
      // When the flag is set, the first row is read without advancing the cursor
      boolean moveNext = GeneratedSnpConnect.setupFlag == 0;
      while (!moveNext || rs.next())
      {
        moveNext = true;
        // Each row gets a new instance carrying both connections, so updateAction on a listed
        // object needs no further setup.
        object = new SnpObjectId(dwgSecurityManager);
        object.setRepositoryConnection(repositoryConnection);
        object.setSecurityConnection(securityConnection);
        object.getObjectFieldsFromDb(rs);
        object.setInitialState(1);
        collection.addElement(object);
      }
    }
    finally
    {
      sql.close();
    }
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decryptString("")).append(collection).append("\n").toString());
    }
    return collection;
  }

  /**
   * Each of the three fields is wrapped in its own markup, with a separate branch for null values.
   * Every getter call repeats the security check, so a denied read ends the build with
   * SecurityAccessException.
   */
  public final String toXml() throws SecurityAccessException {
    int flags = GeneratedSnpConnect.setupFlag;

    StringBuffer returnedXml = new StringBuffer();
    returnedXml.append(decryptString(""));
    returnedXml.append(decryptString(""));
    if (getIObjects() != null) {
      returnedXml.append(new StringBuffer(decryptString("")).append(getIObjects().toString()).append(decryptString("")).toString());
      if (flags != 0) {
        returnedXml.append(decryptString(""));
      }
    } else {
      returnedXml.append(decryptString(""));
    }
    returnedXml.append(decryptString(""));
    returnedXml.append(decryptString(""));
    if (getIObjectId() != null) {
      returnedXml.append(new StringBuffer(decryptString("")).append(getIObjectId().toString()).append(decryptString("")).toString());
      if (flags != 0) {
        returnedXml.append(decryptString(""));
      }
    } else {
      returnedXml.append(decryptString(""));
    }
    returnedXml.append(decryptString(""));
    returnedXml.append(decryptString(""));
    if (getObjectIdName() != null) {
      returnedXml.append(new StringBuffer(decryptString("")).append(getObjectIdName().toString()).append(decryptString("")).toString());
      if (flags != 0) {
        returnedXml.append(decryptString(""));
      }
    } else {
      returnedXml.append(decryptString(""));
    }
    returnedXml.append(decryptString(""));
    returnedXml.append(decryptString(""));

    return returnedXml.toString();
  }

  /**
   * A single delete statement, whose one placeholder is filled from getDeleteParam.
   */
  protected String[] getDeleteOrders() {
    String[] vecDeleteOrders = new String[1];
    vecDeleteOrders[0] = new String(decryptString(""));
    return vecDeleteOrders;
  }

  protected Vector getDeleteParam()
  {
    Vector vecParam = new Vector();
    vecParam.addElement(new SnpsParam(this.IObjectId, 2, decryptString("")));
    return vecParam;
  }

  /**
   * No location is reported for this object type.
   */
  public String getObjectLocation() {
    return "";
  }

  // Decodes a string XOR-ed with a repeating five-character key
  private static String decryptString(String encoded) {
    // XOR is its own inverse, so applying the same key again restores the input, and the output
    // always has the input's length.
    char[] rawChars = encoded.toCharArray();
    int i = 0; for (int n = rawChars.length; i < n; i++)
    {
      char c = rawChars[i];
      char k;
      // The key position repeats every five characters: the character at index 7 takes the case 2
      // key, and the one at index 10 takes case 0.
      switch (i % 5)
      {
      case 0:
        k = 'i';
        break;
      case 1:
        k = 'f';
        break;
      case 2:
        k = '\024';
        break;
      case 3:
        k = '/';
        break;
      default:
        k = '&';
      }
      rawChars[i] = (char)(c ^ k);
    }
    return new String(rawChars);
  }
}

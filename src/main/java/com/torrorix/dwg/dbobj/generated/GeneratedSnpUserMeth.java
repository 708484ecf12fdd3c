/*
 * Maps one row keyed by the pair IWuser and IMeth to a Java object. The object can be loaded,
 * listed, inserted, updated and serialized. The static lookups build SQL from the select, from and
 * where clause methods and fill fresh SnpUserMeth instances through getObjectFieldsFromDb, then
 * mark them with initial state 1. Public getters and setters pass through the inherited security
 * checks before touching a field. insertAction and updateAction run on the security connection and
 * splice the repository techno's date function into the SQL text. Delete parameters, identifiers
 * and equals all treat IWuser followed by IMeth as the key, in that order.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ObjectUpdateException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUserMeth;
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
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Instances carry connections set by the static loaders, and the write actions read the inherited
 * SecurityConnection, RepositoryConnection and SecurityToken.
 */
public abstract class GeneratedSnpUserMeth
  extends DwgObject
  implements Editable, Insertable, Tagged, Updatable, Deletable
{
  /**
   * Audit columns read from the row; only updateAction changes LastUser locally, and only after
   * exactly one row was updated.
   */
  protected Timestamp FirstDate;
  protected String FirstUser;
  protected String GenericPriv;
  /**
   * IMeth and IWuser start as empty holders rather than null, so an object built without a
   * database read still has key objects to bind.
   */
  protected DbInt IMeth = new DbInt();
  protected DbInt IWuser = new DbInt();
  protected Timestamp LastDate;
  protected String LastUser;
  protected static final String MSG_SNPUSERMETH_NOT_EXIST = "";
  
  public GeneratedSnpUserMeth(DwgSecurityManager securityManager)
    throws SecurityAccessException
  {
    super(securityManager);
  }
  
  /**
   * Builds a deep copy. Timestamps and DbInts get new instances so later edits on either object
   * stay separate, while strings are shared because they are immutable. A null source returns
   * right after the superclass constructor. A null field in the source keeps this copy's default,
   * so a null IMeth in the source still leaves a fresh empty DbInt here.
   */
  public GeneratedSnpUserMeth(GeneratedSnpUserMeth source)
  {
    super(source);
    if (source == null) {
      return;
    }
    if (source.FirstDate != null) {
      this.FirstDate = new Timestamp(source.FirstDate.getTime());
    }
    if (source.FirstUser != null) {
      this.FirstUser = source.FirstUser;
    }
    if (source.GenericPriv != null) {
      this.GenericPriv = source.GenericPriv;
    }
    if (source.IMeth != null) {
      this.IMeth = new DbInt(source.IMeth);
    }
    if (source.IWuser != null) {
      this.IWuser = new DbInt(source.IWuser);
    }
    if (source.LastDate != null) {
      this.LastDate = new Timestamp(source.LastDate.getTime());
    }
    if (source.LastUser != null) {
      this.LastUser = source.LastUser;
    }
  }
  
  /**
   * Each getter runs getterSecurityControl first, which may throw SecurityAccessException before
   * any value is returned.
   */
  public Timestamp getFirstDate()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.FirstDate;
  }
  
  public String getFirstUser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.FirstUser;
  }
  
  public String getGenericPriv()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.GenericPriv;
  }
  
  /**
   * Returns the live holder, not a copy, so changing the returned DbInt changes this object's key.
   */
  public DbInt getIMeth()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IMeth;
  }
  
  public DbInt getIWuser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IWuser;
  }
  
  protected String[] getDeleteOrders()
  {
    return new String[] { new String(decrypt("")) };
  }
  
  /**
   * Binds IWuser before IMeth, the same order getObjectIdentfiers produces and setObjectIdentfiers
   * expects.
   */
  protected Vector getDeleteParam()
  {
    Vector vector = new Vector();
    vector.addElement(new SnpsParam(this.IWuser, 2, decrypt("")));
    vector.addElement(new SnpsParam(this.IMeth, 2, decrypt("")));
    return vector;
  }
  
  public Timestamp getLastDate()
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
  
  /**
   * Each setter runs setterSecurityControl first and then stores the given reference as is, with
   * no copy and no null check.
   */
  public void setFirstDate(Timestamp timestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.FirstDate = timestamp;
  }
  
  public void setFirstUser(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.FirstUser = value;
  }
  
  public void setGenericPriv(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.GenericPriv = value;
  }
  
  public void setIMeth(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IMeth = value;
  }
  
  public void setIWuser(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IWuser = value;
  }
  
  public void setLastDate(Timestamp timestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.LastDate = timestamp;
  }
  
  public void setLastUser(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.LastUser = value;
  }
  
  /**
   * Reads the fields directly, so unlike the getters it skips the security check. Null fields are
   * appended by StringBuffer as the text null. It is the text logged by the verbose branches of
   * the loaders.
   */
  public final String toString()
  {
    return 
    
      new String(new StringBuffer(decrypt("")).append(this.FirstDate).append(decrypt("")).append(this.FirstUser).append(decrypt("")).append(this.GenericPriv).append(decrypt("")).append(this.IMeth).append(decrypt("")).append(this.IWuser).append(decrypt("")).append(this.LastDate).append(decrypt("")).append(this.LastUser).toString());
  }
  
  /**
   * Loads one object whose key matches the given identifiers by running select, from and where
   * clauses. The repository connection serves as both the repository and the security connection
   * of the result. If no row matches, SnpsInexistantObjectException is thrown. Only the first row
   * is read if several match. The method is static synchronized, so concurrent calls queue on the
   * class lock.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] identifiers, DwgConnectConnection connection, DwgConnectConnection repositoryConnection, DwgSecurityManager securityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    int i = GeneratedSnpConnect.setupFlag;
    SnpUserMeth userMeth = new SnpUserMeth(securityManager);
    userMeth.setRepositoryConnection(repositoryConnection);
    userMeth.setSecurityConnection(repositoryConnection);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    query.setSqlTxt(new StringBuffer(String.valueOf(userMeth.getObjectDbGetStdSelectClause())).append(decrypt("")).append(userMeth.getObjectDbGetStdFromClause()).append(decrypt("")).append(userMeth.getObjectDbGetStdWhereClause()).toString());
    // The identifiers are bound in array order, so they must follow the order the where clause
    // expects; getObjectIdentfiers yields IWuser then IMeth.
    query.addParam(identifiers);
    try
    {
      ResultSet resultSet = query.executeQuery();
      if (resultSet.next())
      {
        userMeth.getObjectFieldsFromDb(resultSet);
        userMeth.setInitialState(1);
        if (i != 0) {
          throw new SnpsInexistantObjectException(decrypt(""));
        }
      }
      else
      {
        throw new SnpsInexistantObjectException(decrypt(""));
      }
    }
    finally
    {
      // The query is closed in finally, so the statement is released both on success and when the
      // not-found exception is thrown.
      query.close();
    }
    // Logging happens only at verbose level 4 or higher and uses toString, so it bypasses the
    // getter security checks.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decrypt("")).append(userMeth).append("\n").toString());
    }
    return userMeth;
  }
  
  protected String getObjectDbGetStdSelectClause()
  {
    return decrypt("");
  }
  
  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decrypt("");
  }
  
  protected String getObjectDbGetStdFromClause()
  {
    return decrypt("");
  }
  
  protected String getObjectDbGetStdWhereClause()
  {
    return decrypt("");
  }
  
  /**
   * Key parameters for this object, with IWuser first and IMeth second, both with type code 2.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] { new SnpsParam(this.IWuser, 2, decrypt("")), new SnpsParam(this.IMeth, 2, decrypt("")) };
  }
  
  /**
   * Assigns the key only when exactly two parameters arrive and both have type code 2. Any other
   * shape returns silently and leaves the key unchanged. A null array fails on the length read.
   * The values go through the setters, so the setter security check still applies.
   */
  protected final void setObjectIdentfiers(SnpsParam[] identifiers)
    throws SecurityAccessException
  {
    if (
      (identifiers.length != 2) || (identifiers[0].getType() != 2) || (identifiers[1].getType() != 2)) {
      return;
    }
    setIWuser((DbInt)identifiers[0].getRawValue());
    setIMeth((DbInt)identifiers[1].getRawValue());
  }
  
  /**
   * Writes GenericPriv for the current key and stamps the row with the database date function and
   * the session user name.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ObjectUpdateException, SnpsQueryException, Exception
  {
    SnpsQuery query = null;
    query = new SnpsQuery();
    query.setDbConnection(SecurityConnection.getConnectConnection());
    StringBuffer sql = new StringBuffer(decrypt(""));
    sql.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
    sql.append(decrypt(""));
    // The extra clause is added only when lock integrity is on and a LastDate is known, so a
    // never-loaded object updates without that condition.
    if ((isLastDateLockIntegrity()) && (this.LastDate != null)) {
      sql.append(decrypt(""));
    }
    query.setSqlTxt(sql.toString());
    // Parameters are bound in the order GenericPriv, IMeth, IWuser, LastDate, user name, followed
    // by any lock integrity parameters. The SQL text's placeholders must match this order. Binding
    // goes through the getters, so their security checks run here.
    query.addParam(getGenericPriv(), 12, decrypt(""));
    query.addParam(getIMeth(), 2, decrypt(""));
    query.addParam(getIWuser(), 2, decrypt(""));
    query.addParam(getLastDate(), 93, decrypt(""));
    query.addParam(SecurityToken.getUserName(), 12, decrypt(""));
    addLastDateLockIntegrityParams(query, getLastDate());
    int i = 0;
    try
    {
      i = query.executeUpdate();
    }
    finally
    {
      query.close();
    }
    // Exactly one affected row is accepted. A count of 0, for example when no row matches, or a
    // count of 2 both raise ObjectUpdateException.
    if (i != 1) {
      throw new ObjectUpdateException(MSG_ERROR_GENERIC);
    }
    // LastUser is refreshed only after a successful update. LastDate is not refreshed locally, so
    // a second update relies on whatever value the object still holds.
    setLastUser(SecurityToken.getUserName());
  }
  
  /**
   * Inserts a new row. The date function and the quoted user name are each spliced into the SQL
   * text twice, and GenericPriv, IMeth and IWuser are bound as parameters. The affected row count
   * is not checked, and the local audit fields are not set.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery query = null;
    query = new SnpsQuery();
    query.setDbConnection(SecurityConnection.getConnectConnection());
    StringBuffer sql = new StringBuffer(decrypt(""));
    sql.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
    sql.append(decrypt(""));
    sql.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
    sql.append(decrypt(""));
    sql.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
    sql.append(decrypt(""));
    sql.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
    sql.append(decrypt(""));
    query.setSqlTxt(sql.toString());
    query.addParam(getGenericPriv(), 12, decrypt(""));
    query.addParam(getIMeth(), 2, decrypt(""));
    query.addParam(getIWuser(), 2, decrypt(""));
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
   * Equality uses only the key pair, compared null-safely, so two objects with the same IWuser and
   * IMeth but different privileges or dates are equal. Any object that is not a SnpUserMeth is
   * unequal.
   */
  public boolean equals(Object other)
  {
    if (
      (other == null) || (!(other instanceof SnpUserMeth))) {
      return false;
    }
    if (
      (SnpsTools.equalsNullSafe(this.IWuser, ((GeneratedSnpUserMeth)other).IWuser)) && (SnpsTools.equalsNullSafe(this.IMeth, ((GeneratedSnpUserMeth)other).IMeth))) {
      return true;
    }
    return false;
  }
  
  /**
   * Fills every persistent field from the current row of the cursor. The caller must already have
   * moved the cursor onto a row with next().
   */
  protected final void getObjectFieldsFromDb(ResultSet resultSet)
    throws Exception, SQLException
  {
    int i = GeneratedSnpConnect.setupFlag;
    this.FirstDate = resultSet.getTimestamp(decrypt(""));
    this.FirstUser = resultSet.getString(decrypt(""));
    this.GenericPriv = resultSet.getString(decrypt(""));
    if (this.IMeth == null)
    {
      // Arguments are evaluated left to right, so wasNull reports on the getLong just made. JDBC's
      // wasNull describes only the last column read, so the two calls must stay paired like this.
      this.IMeth = new DbInt(resultSet.getLong(decrypt("")), resultSet.wasNull());
      if (i != 0) {
        this.IMeth.setValue(resultSet.getLong(decrypt("")), resultSet.wasNull());
      }
    }
    else
    {
      // An existing holder is updated in place, so any reference previously handed out by getIMeth
      // sees the new value.
      this.IMeth.setValue(resultSet.getLong(decrypt("")), resultSet.wasNull());
    }
    if (this.IWuser == null)
    {
      this.IWuser = new DbInt(resultSet.getLong(decrypt("")), resultSet.wasNull());
      if (i != 0) {
        this.IWuser.setValue(resultSet.getLong(decrypt("")), resultSet.wasNull());
      }
    }
    else
    {
      this.IWuser.setValue(resultSet.getLong(decrypt("")), resultSet.wasNull());
    }
    this.LastDate = resultSet.getTimestamp(decrypt(""));
    this.LastUser = resultSet.getString(decrypt(""));
    // Runs only after every persistent field is set, so it can depend on them.
    initializeNonPersistantFields();
  }
  
  /**
   * Returns every row matching an optional extra where clause as a new SnpUserMeth in result
   * order. A null whereClause means the select and from clauses run alone. Null params binds
   * nothing. The template object is used only to obtain the clause strings. An empty result gives
   * an empty Vector, never null.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] params, DwgConnectConnection connection, DwgConnectConnection repositoryConnection, DwgSecurityManager securityManager, String whereClause)
    throws Exception, SQLException
  {
    int i = GeneratedSnpConnect.setupFlag;
    Vector vector = new Vector();
    GeneratedSnpUserMeth template = new SnpUserMeth(securityManager);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    String selectClause = template.getObjectDbGetStdSelectClause();
    if (whereClause == null)
    {
      query.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decrypt("")).append(template.getObjectDbGetStdFromClause()).toString());
    }
    else
    {
      query.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decrypt("")).append(template.getObjectDbGetStdFromClause()).append(decrypt("")).append(whereClause).toString());
      if (i != 0) {
        query.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decrypt("")).append(template.getObjectDbGetStdFromClause()).toString());
      }
    }
    // When whereClause is given, params must supply its placeholders in order.
    if (params != null) {
      query.addParam(params);
    }
    try
    {
      ResultSet resultSet = query.executeQuery();
      // true when the current row still has to be turned into an object
      boolean readRow = (i != 0) || (false);
      // The loop exits only through the break when next() returns false, so the list gets one
      // object per row the cursor moved onto.
      do
      {
        if (readRow)
        {
          // Each row gets its own object with both connections set to the repository connection,
          // exactly as getObjectByIdent sets them.
          SnpUserMeth userMeth = new SnpUserMeth(securityManager);
          userMeth.setRepositoryConnection(repositoryConnection);
          userMeth.setSecurityConnection(repositoryConnection);
          userMeth.getObjectFieldsFromDb(resultSet);
          userMeth.setInitialState(1);
          vector.addElement(userMeth);
          readRow = false;
        }
        if (!resultSet.next()) {
          break;
        }
        readRow = true;
      } while ((readRow) || (true));
    }
    finally
    {
      query.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decrypt("")).append(vector).append("\n").toString());
    }
    return vector;
  }
  
  public String getObjectLocation()
  {
    return "";
  }
  
  /**
   * Emits the seven fields in a fixed order, from FirstDate to LastUser. Each field gets an
   * opening piece, then either its value or a null alternative, then a closing piece. Every value
   * is read through its getter, so a failing getterSecurityControl aborts the whole serialization.
   */
  public final String toXml()
    throws SecurityAccessException
  {
    int i = GeneratedSnpConnect.setupFlag;
    StringBuffer buffer = new StringBuffer();
    
    buffer.append(decrypt(""));
    
    buffer.append(decrypt(""));
    if (getFirstDate() != null)
    {
      buffer.append(new StringBuffer(decrypt("")).append(getFirstDate().toString()).append(decrypt("")).toString());
      if (i != 0) {
        buffer.append(decrypt(""));
      }
    }
    else
    {
      buffer.append(decrypt(""));
    }
    buffer.append(decrypt(""));
    buffer.append(decrypt(""));
    if (getFirstUser() != null)
    {
      buffer.append(new StringBuffer(decrypt("")).append(getFirstUser().toString()).append(decrypt("")).toString());
      if (i != 0) {
        buffer.append(decrypt(""));
      }
    }
    else
    {
      buffer.append(decrypt(""));
    }
    buffer.append(decrypt(""));
    buffer.append(decrypt(""));
    if (getGenericPriv() != null)
    {
      buffer.append(new StringBuffer(decrypt("")).append(getGenericPriv().toString()).append(decrypt("")).toString());
      if (i != 0) {
        buffer.append(decrypt(""));
      }
    }
    else
    {
      buffer.append(decrypt(""));
    }
    buffer.append(decrypt(""));
    buffer.append(decrypt(""));
    if (getIMeth() != null)
    {
      buffer.append(new StringBuffer(decrypt("")).append(getIMeth().toString()).append(decrypt("")).toString());
      if (i != 0) {
        buffer.append(decrypt(""));
      }
    }
    else
    {
      buffer.append(decrypt(""));
    }
    buffer.append(decrypt(""));
    buffer.append(decrypt(""));
    if (getIWuser() != null)
    {
      buffer.append(new StringBuffer(decrypt("")).append(getIWuser().toString()).append(decrypt("")).toString());
      if (i != 0) {
        buffer.append(decrypt(""));
      }
    }
    else
    {
      buffer.append(decrypt(""));
    }
    buffer.append(decrypt(""));
    buffer.append(decrypt(""));
    if (getLastDate() != null)
    {
      buffer.append(new StringBuffer(decrypt("")).append(getLastDate().toString()).append(decrypt("")).toString());
      if (i != 0) {
        buffer.append(decrypt(""));
      }
    }
    else
    {
      buffer.append(decrypt(""));
    }
    buffer.append(decrypt(""));
    buffer.append(decrypt(""));
    if (getLastUser() != null)
    {
      buffer.append(new StringBuffer(decrypt("")).append(getLastUser().toString()).append(decrypt("")).toString());
      if (i != 0) {
        buffer.append(decrypt(""));
      }
    }
    else
    {
      buffer.append(decrypt(""));
    }
    buffer.append(decrypt(""));
    buffer.append(decrypt(""));
    
    return buffer.toString();
  }

  // Decodes an XOR-obfuscated string literal with a repeating 5-value key.
  private static String decrypt(String s) {
    int offset[] = new int[5];
    offset[0] = 110;
    offset[1] = 32;
    offset[2] = 88;
    offset[3] = 24;
    offset[4] = 13;

    // Works on the array from toCharArray, so the argument is untouched. Character i is XORed with
    // offset[i % 5], so the key repeats every five characters; for example, index 7 uses
    // offset[2]. XOR undoes itself, so applying the routine twice returns the input.
    char chars[] = s.toCharArray();
    int len = chars.length;
    for (int i = 0; i < len; i++) {
       int symKey = offset[i%5];

       chars[i] ^= symKey;
    }
    return new String(chars);
  }
}

/*
 * Loads, stores and serializes one database record keyed by two integers (IProf, IMeth) that also
 * carries a privilege string and creation and last-change user and date stamps. The static loaders
 * build a SnpsQuery from the clause getters and turn each result row into a SnpProfMeth through
 * getObjectFieldsFromDb. The instance actions insertAction and updateAction write the record back
 * on the security connection. Every public getter and setter runs a security check first, so
 * anything routed through them can throw SecurityAccessException. The IProf/IMeth pair is the
 * identity: equals, getObjectIdentfiers and getDeleteParam all use it, always in IProf-then-IMeth
 * order.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpProfMeth;
import com.torrorix.dwg.dbobj.SnpTechno;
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
 * Abstract base whose loaders instantiate the concrete SnpProfMeth, so each object they return is
 * of that subclass.
 */
public abstract class GeneratedSnpProfMeth extends DwgObject
  implements Editable, Insertable, Tagged, Updatable, Deletable
{
  protected Timestamp FirstDate;
  protected String FirstUser;
  protected String GenericPriv;
  /**
   * Starts as an empty DbInt rather than null, so on a freshly built object getObjectFieldsFromDb
   * fills this instance in place through setValue.
   */
  protected DbInt IMeth = new DbInt();

  protected DbInt IProf = new DbInt();

  protected Timestamp LastDate;
  protected String LastUser;
  protected static final String MSG_SNPPROFMETH_NOT_EXIST = "";

  public GeneratedSnpProfMeth(DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException
  {
    super(paramDwgSecurityManager);
  }

  /**
   * Copy constructor: each Timestamp is rebuilt from its millisecond value and each DbInt through
   * its own copy constructor, so the copy does not share those mutable objects with the source;
   * the immutable strings are shared.
   */
  public GeneratedSnpProfMeth(GeneratedSnpProfMeth paramGeneratedSnpProfMeth)
  {
    super(paramGeneratedSnpProfMeth);
    // A null source still reaches the super call first, then leaves every field at its default, so
    // IMeth and IProf stay as fresh empty DbInts.
    if (paramGeneratedSnpProfMeth == null)
      return;
    if (paramGeneratedSnpProfMeth.FirstDate != null)
      this.FirstDate = new Timestamp(paramGeneratedSnpProfMeth.FirstDate.getTime());
    if (paramGeneratedSnpProfMeth.FirstUser != null)
      this.FirstUser = paramGeneratedSnpProfMeth.FirstUser;
    if (paramGeneratedSnpProfMeth.GenericPriv != null)
      this.GenericPriv = paramGeneratedSnpProfMeth.GenericPriv;
    // If the source's key is null, the copy keeps its own default empty DbInt instead of becoming
    // null.
    if (paramGeneratedSnpProfMeth.IMeth != null)
      this.IMeth = new DbInt(paramGeneratedSnpProfMeth.IMeth);
    if (paramGeneratedSnpProfMeth.IProf != null)
      this.IProf = new DbInt(paramGeneratedSnpProfMeth.IProf);
    if (paramGeneratedSnpProfMeth.LastDate != null)
      this.LastDate = new Timestamp(paramGeneratedSnpProfMeth.LastDate.getTime());
    if (paramGeneratedSnpProfMeth.LastUser != null)
      this.LastUser = paramGeneratedSnpProfMeth.LastUser;
  }

  /**
   * Each getter calls getterSecurityControl before reading, so a caller without access gets
   * SecurityAccessException and never the value.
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

  public DbInt getIMeth()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IMeth;
  }

  public DbInt getIProf()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IProf;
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
   * Each setter checks setterSecurityControl and then stores the caller's reference as is; a
   * Timestamp or DbInt passed in stays shared with the caller.
   */
  public void setFirstDate(Timestamp paramTimestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.FirstDate = paramTimestamp;
  }

  public void setFirstUser(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.FirstUser = paramString;
  }

  public void setGenericPriv(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.GenericPriv = paramString;
  }

  public void setIMeth(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IMeth = paramDbInt;
  }

  public void setIProf(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IProf = paramDbInt;
  }

  public void setLastDate(Timestamp paramTimestamp)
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

  /**
   * Reads the fields directly instead of through the getters, so it skips the security check; null
   * fields are appended by StringBuffer as the text null.
   */
  public final String toString()
  {
    StringBuffer localStringBuffer = new StringBuffer(decodeString(""));
    localStringBuffer.append(this.FirstDate);
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(this.FirstUser);
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(this.GenericPriv);
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(this.IMeth);
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(this.IProf);
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(this.LastDate);
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(this.LastUser);
    return new String(localStringBuffer);
  }

  /**
   * Static synchronized, so it shares the class lock with getObjectLst and the two loaders never
   * run at the same time. It runs the standard select, from and where clauses with the given
   * identifier params and fills a new SnpProfMeth from the first row only.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpProfMeth localSnpProfMeth = new SnpProfMeth(paramDwgSecurityManager);
    // The second connection serves as both the repository and the security connection of the
    // loaded object, so later insert or update calls run against it.
    localSnpProfMeth.setRepositoryConnection(paramDwgConnectConnection2);
    localSnpProfMeth.setSecurityConnection(paramDwgConnectConnection2);
    ResultSet localResultSet = null;
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection2.getConnectConnection());
    localSnpsQuery.setSqlTxt(new StringBuffer().append(localSnpProfMeth.getObjectDbGetStdSelectClause()).append(decodeString("")).append(localSnpProfMeth.getObjectDbGetStdFromClause()).append(decodeString("")).append(localSnpProfMeth.getObjectDbGetStdWhereClause()).toString());
    // The params are bound in array order, so they must follow the order of the placeholders in
    // the where clause, which is the order getObjectIdentfiers returns.
    localSnpsQuery.addParam(paramArrayOfSnpsParam);
    try
    {
      localResultSet = localSnpsQuery.executeQuery();
      boolean found = false;
      if (localResultSet.next())
      {
        localSnpProfMeth.getObjectFieldsFromDb(localResultSet);
        // Marks the freshly filled object with initial state 1, as getObjectLst does for every
        // row.
        localSnpProfMeth.setInitialState(1);
        found = GeneratedSnpConnect.setupFlag == 0;
      }
      if (!found)
        throw new SnpsInexistantObjectException(decodeString(""));
    }
    finally
    {
      // Closed in finally, so the query is released even when no row is found and
      // SnpsInexistantObjectException is thrown.
      localSnpsQuery.close();
    }
    // The object is logged only at verbose level 4 or higher, and only after a successful load.
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decodeString("")).append(localSnpProfMeth).append("\n").toString());
    return localSnpProfMeth;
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
   * Returns the key pair as params, IProf first and then IMeth, each with type code 2;
   * setObjectIdentfiers reads them back in this same order.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] {
      new SnpsParam(this.IProf, 2, decodeString("")),
        new SnpsParam(this.IMeth, 2, decodeString(""))};
  }

  /**
   * Accepts only exactly two params that both have type code 2; any other array is ignored without
   * error and the keys stay unchanged.
   */
  protected final void setObjectIdentfiers(SnpsParam[] paramArrayOfSnpsParam)
    throws SecurityAccessException
  {
    // The length test comes first, so an array shorter than two is rejected before the indexing
    // could fail; a null array still throws NullPointerException.
    if ((paramArrayOfSnpsParam.length == 2) && (paramArrayOfSnpsParam[0].getType() == 2) && (paramArrayOfSnpsParam[1].getType() == 2))
    {
      setIProf((DbInt)paramArrayOfSnpsParam[0].getRawValue());
      setIMeth((DbInt)paramArrayOfSnpsParam[1].getRawValue());
    }
  }

  /**
   * Updates the stored row and demands that exactly one row is affected. The date function of the
   * repository's technology is spliced into the statement text, and the values are bound as
   * params.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
    // The date function comes from the techno linked to the repository connection, while the
    // statement itself runs on the security connection.
    String str = new StringBuffer().append(decodeString("")).append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
    // Extra statement text is appended only when last-date lock integrity is on and LastDate is
    // known; addLastDateLockIntegrityParams below supplies the params for that text.
    if ((isLastDateLockIntegrity()) && (this.LastDate != null))
      str = new StringBuffer(String.valueOf(str)).append(decodeString("")).toString();
    localSnpsQuery.setSqlTxt(str);
    // The params are bound in placeholder order: GenericPriv, IMeth, IProf, LastDate, then the
    // current user name. Going through the getters means a failed security check aborts the update
    // before anything is executed.
    localSnpsQuery.addParam(getGenericPriv(), 12, decodeString(""));
    localSnpsQuery.addParam(getIMeth(), 2, decodeString(""));
    localSnpsQuery.addParam(getIProf(), 2, decodeString(""));
    localSnpsQuery.addParam(getLastDate(), 93, decodeString(""));
    localSnpsQuery.addParam(SecurityToken.getUserName(), 12, decodeString(""));
    // Added after the five fixed params, so the lock-integrity placeholders must come last in the
    // statement text.
    addLastDateLockIntegrityParams(localSnpsQuery, getLastDate());
    int i = 0;
    try
    {
      i = localSnpsQuery.executeUpdate();
    }
    finally
    {
      localSnpsQuery.close();
    }
    // Any count other than one, such as zero when no row matches the keys and lock-integrity
    // condition, raises ExecutionException2, and LastUser is then left unchanged.
    if (i != 1)
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    // LastUser is updated only after the row count is confirmed, so the in-memory value follows
    // the stored one.
    setLastUser(SecurityToken.getUserName());
  }

  /**
   * Inserts the record: the date function and the quoted current user name each go into the
   * statement text twice, and only GenericPriv, IMeth and IProf are bound as params. The update
   * count is not checked.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
    // The user name is inserted as a literal through quoteSqlLiteral instead of a bound param, and
    // the techno's date function is placed before each of its two uses.
    localSnpsQuery.setSqlTxt(new StringBuffer(decodeString("")).append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString());
    localSnpsQuery.addParam(getGenericPriv(), 12, decodeString(""));
    localSnpsQuery.addParam(getIMeth(), 2, decodeString(""));
    localSnpsQuery.addParam(getIProf(), 2, decodeString(""));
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
   * Two objects are equal when the other is a SnpProfMeth and both IProf and IMeth match, where
   * two nulls count as a match; the privilege and audit fields are ignored.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof SnpProfMeth)))
    {
      if ((SnpsTools.equalsNullSafe(this.IProf, ((GeneratedSnpProfMeth)paramObject).IProf)) && (SnpsTools.equalsNullSafe(this.IMeth, ((GeneratedSnpProfMeth)paramObject).IMeth)))
        return true;
      return false;
    }
    return false;
  }

  /**
   * Fills every persisted field from the current row. Java evaluates arguments left to right, so
   * each wasNull call reports on the getLong call just before it, which lets DbInt tell a SQL NULL
   * from zero.
   */
  protected final void getObjectFieldsFromDb(ResultSet paramResultSet)
    throws Exception, SQLException
  {
    int i = GeneratedSnpConnect.setupFlag;
    this.FirstDate = paramResultSet.getTimestamp(decodeString(""));
    this.FirstUser = paramResultSet.getString(decodeString(""));
    this.GenericPriv = paramResultSet.getString(decodeString(""));
    if (this.IMeth == null)
    {
      // Only when the key is null is a new DbInt created; otherwise the existing instance is
      // updated in place, which any holder of that same reference also sees.
      this.IMeth = new DbInt(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      if (i != 0)
        this.IMeth.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
    }
    else
    {
      this.IMeth.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
    }
    if (this.IProf == null)
    {
      this.IProf = new DbInt(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
      if (i != 0)
        this.IProf.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
    }
    else
    {
      this.IProf.setValue(paramResultSet.getLong(decodeString("")), paramResultSet.wasNull());
    }
    // The audit fields are read last and then initializeNonPersistantFields runs, so any state
    // derived from the loaded values is built from a fully filled object.
    this.LastDate = paramResultSet.getTimestamp(decodeString(""));
    this.LastUser = paramResultSet.getString(decodeString(""));
    initializeNonPersistantFields();
  }

  /**
   * Loads every matching row into a Vector of new SnpProfMeth objects in result order.
   * paramString, when given, is appended after the from clause, and params are bound only when the
   * array is non-null.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager, String paramString)
    throws Exception, SQLException
  {
    int i = GeneratedSnpConnect.setupFlag;
    Vector localVector = new Vector();
    GeneratedSnpProfMeth localGeneratedSnpProfMeth = new SnpProfMeth(paramDwgSecurityManager);
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection2.getConnectConnection());
    String str = localGeneratedSnpProfMeth.getObjectDbGetStdSelectClause();
    // paramString is added to the statement text as is, so it must already be valid text that
    // agrees with the params bound below.
    if (paramString != null)
      localSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(str)).append(decodeString("")).append(localGeneratedSnpProfMeth.getObjectDbGetStdFromClause()).append(decodeString("")).append(paramString).toString());
    if ((paramString == null) || (i != 0))
      localSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(str)).append(decodeString("")).append(localGeneratedSnpProfMeth.getObjectDbGetStdFromClause()).toString());
    if (paramArrayOfSnpsParam != null)
      localSnpsQuery.addParam(paramArrayOfSnpsParam);
    ResultSet localResultSet = null;
    try
    {
      localResultSet = localSnpsQuery.executeQuery();
      boolean skipNext = i != 0;
      while (skipNext || localResultSet.next())
      {
        skipNext = false;
        // Each row gets its own object that uses the second connection as both repository and
        // security connection; an empty result gives an empty Vector.
        SnpProfMeth localSnpProfMeth = new SnpProfMeth(paramDwgSecurityManager);
        localSnpProfMeth.setRepositoryConnection(paramDwgConnectConnection2);
        localSnpProfMeth.setSecurityConnection(paramDwgConnectConnection2);
        localSnpProfMeth.getObjectFieldsFromDb(localResultSet);
        localSnpProfMeth.setInitialState(1);
        localVector.addElement(localSnpProfMeth);
      }
    }
    finally
    {
      localSnpsQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decodeString("")).append(localVector).append("\n").toString());
    return localVector;
  }

  /**
   * Serializes through the getters, so each field read runs the security check and may throw
   * SecurityAccessException.
   */
  public final String toXml()
    throws SecurityAccessException
  {
    int i = GeneratedSnpConnect.setupFlag;
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    // Each field takes one of two forms: its value wrapped between prefix and suffix pieces when
    // set, or a separate piece when it is null.
    if (getFirstDate() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString());
      if (i != 0)
      {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getFirstUser() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString());
      if (i != 0)
      {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getGenericPriv() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getGenericPriv().toString()).append(decodeString("")).toString());
      if (i != 0)
      {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getIMeth() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getIMeth().toString()).append(decodeString("")).toString());
      if (i != 0)
      {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getIProf() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getIProf().toString()).append(decodeString("")).toString());
      if (i != 0)
      {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getLastDate() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString());
      if (i != 0)
      {
        localStringBuffer.append(decodeString(""));
      }
    }
    else
    {
      localStringBuffer.append(decodeString(""));
    }
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(decodeString(""));
    if (getLastUser() != null)
    {
      localStringBuffer.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString());
      if (i != 0)
      {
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
   * A single delete statement is returned; its params come from getDeleteParam.
   */
  protected String[] getDeleteOrders()
  {
    String[] arrayOfString = new String[] { new String(decodeString("")) };
    return arrayOfString;
  }

  /**
   * The delete params use the same IProf-then-IMeth order and type code as getObjectIdentfiers, so
   * they match the same key placeholders.
   */
  protected Vector getDeleteParam()
  {
    Vector localVector = new Vector();
    localVector.addElement(new SnpsParam(this.IProf, 2, decodeString("")));
    localVector.addElement(new SnpsParam(this.IMeth, 2, decodeString("")));
    return localVector;
  }

  public String getObjectLocation()
  {
    return "";
  }

  /**
   * XORs each character with one of five fixed values, chosen by its index modulo 5. The length is
   * kept, and applying the function twice returns the input.
   */
  private static String decodeString(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    for (int j = 0; j < i; j++)
    {
      int k = j;
      char c = arrayOfChar[k];
      int m;
      switch (j % 5)
      {
      case 0:
        m = 101;
        break;
      case 1:
        m = 120;
        break;
      case 2:
        m = 53;
        break;
      case 3:
        m = 35;
        break;
      default:
        m = 57;
      }
      // The result is cast back to char, so each character stays within 16 bits.
      arrayOfChar[k] = (char)(c ^ m);
    }
    return new String(arrayOfChar);
  }
}

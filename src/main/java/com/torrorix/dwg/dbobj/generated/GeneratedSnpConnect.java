/*
 * Maps one stored connection definition onto fields, loads it from query rows and writes it back
 * through parameterized insert and update statements. The static loaders build a select from the
 * clause hooks, bind the caller's parameters and fill fresh SnpConnect instances through
 * getObjectFieldsFromDb, then setInitialState(1). Accessors guard each read and write with the
 * inherited security controls. updateAction, insertAction and toXml read through those accessors,
 * so a refused check stops them midway. IConnect is the identity used by equals,
 * getObjectIdentfiers and getDeleteParam, and the public static setupFlag changes loading, listing
 * and XML output wherever it is tested.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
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
 * Both static loaders instantiate the SnpConnect subclass, so this base holds the column state,
 * the SQL assembly and the parameter order those statements depend on, while SnpConnect supplies
 * the concrete type.
 */
public abstract class GeneratedSnpConnect extends DwgObject
  implements Editable, Insertable, Tagged, Updatable, Deletable
{

  protected static final String MSG_SNPCONNECT_NOT_EXIST = "";
  // Control-flow switch; zero in normal operation
  public static int setupFlag;
  /**
   * Numeric columns live in DbInt holders; both constructors allocate empty ones, so a fresh
   * object never returns null from these getters, though a setter can later store null and
   * getObjectFieldsFromDb then builds a new holder.
   */
  protected DbInt BatchUpdateSize;
  protected String ConName;
  protected String ConnectType;
  protected String DservName;
  protected DbInt FetchArrayServ;
  /**
   * Set from the row on load and copied by value in the copy constructor; insertAction never binds
   * it, since its statement text carries the technology's date function and the session user
   * instead.
   */
  protected Timestamp FirstDate;
  protected String FirstUser;
  protected String IndJndi;
  /**
   * Identifier of the record: equals compares only this, and getObjectIdentfiers and
   * getDeleteParam both bind this same holder rather than a copy.
   */
  protected DbInt IConnect;
  /**
   * Numeric references read and bound like IConnect, but they play no part in equality or
   * deletion.
   */
  protected DbInt IHost;
  protected DbInt ITechno;
  /**
   * Three DbITxt holders, read from long columns on load and bound with the same type code as the
   * DbInt fields; each has an extra setter overload that takes a DbInt.
   */
  protected DbITxt ITxtJavaUrl;
  protected DbITxt ITxtJndiUrl;
  protected DbITxt ITxtWsBaseUrl;
  /**
   * Plain string columns, replaced wholesale on load and shared, not duplicated, by the copy
   * constructor.
   */
  protected String JavaDriver;
  protected String JndiAuthent;
  protected String JndiFactory;
  protected String JndiProto;
  /**
   * Kept exactly as read; toString prints a fixed mask in its place, while updateAction and
   * insertAction bind it unchanged.
   */
  protected String JndiPwd;
  protected String JndiRessource;
  protected String JndiUser;
  /**
   * When lock integrity is on, updateAction checks that this is non-null before adding the extra
   * condition text, and it also passes this value to addLastDateLockIntegrityParams.
   */
  protected Timestamp LastDate;
  /**
   * Replaced by the session user after a successful updateAction; the update statement itself
   * binds the session user name, not this field.
   */
  protected String LastUser;
  /**
   * Treated like JndiPwd: masked by toString, bound unchanged by both write actions.
   */
  protected String Pass;
  protected String UserName;
  protected String WsDeployMode;

  /**
   * Hands the security manager to DwgObject first, which may throw SecurityAccessException before
   * any holder exists; after that it allocates empty holders for the eight wrapper fields.
   */
  public GeneratedSnpConnect(DwgSecurityManager dwgsecuritymanager)
    throws SecurityAccessException
  {
    super(dwgsecuritymanager);
    BatchUpdateSize = new DbInt();
    FetchArrayServ = new DbInt();
    IConnect = new DbInt();
    IHost = new DbInt();
    ITechno = new DbInt();
    ITxtJavaUrl = new DbITxt();
    ITxtJndiUrl = new DbITxt();
    ITxtWsBaseUrl = new DbITxt();
  }

  /**
   * Copies a record field by field: wrapper fields and timestamps get new instances and strings
   * are shared, which is fine since String is immutable, so later edits to a holder in one object
   * do not show in the other.
   */
  public GeneratedSnpConnect(GeneratedSnpConnect generatedsnpconnect)
  {
    super(generatedsnpconnect);
    BatchUpdateSize = new DbInt();
    FetchArrayServ = new DbInt();
    IConnect = new DbInt();
    IHost = new DbInt();
    ITechno = new DbInt();
    ITxtJavaUrl = new DbITxt();
    ITxtJndiUrl = new DbITxt();
    ITxtWsBaseUrl = new DbITxt();
    // A null source still leaves the eight empty holders in place, so the result behaves like a
    // freshly built object.
    if(generatedsnpconnect == null)
      return;
    // A null holder in the source keeps the empty holder allocated above, so the copy never
    // carries a null wrapper even when the source's setter stored one.
    if(generatedsnpconnect.BatchUpdateSize != null)
      BatchUpdateSize = new DbInt(generatedsnpconnect.BatchUpdateSize);
    if(generatedsnpconnect.ConnectType != null)
      ConnectType = generatedsnpconnect.ConnectType;
    if(generatedsnpconnect.ConName != null)
      ConName = generatedsnpconnect.ConName;
    if(generatedsnpconnect.DservName != null)
      DservName = generatedsnpconnect.DservName;
    if(generatedsnpconnect.FetchArrayServ != null)
      FetchArrayServ = new DbInt(generatedsnpconnect.FetchArrayServ);
    // Rebuilt from getTime, which keeps milliseconds but drops finer precision: a source whose
    // nanosecond part is 123456789 copies with 123000000.
    if(generatedsnpconnect.FirstDate != null)
      FirstDate = new Timestamp(generatedsnpconnect.FirstDate.getTime());
    if(generatedsnpconnect.FirstUser != null)
      FirstUser = generatedsnpconnect.FirstUser;
    if(generatedsnpconnect.IndJndi != null)
      IndJndi = generatedsnpconnect.IndJndi;
    if(generatedsnpconnect.IConnect != null)
      IConnect = new DbInt(generatedsnpconnect.IConnect);
    if(generatedsnpconnect.IHost != null)
      IHost = new DbInt(generatedsnpconnect.IHost);
    if(generatedsnpconnect.ITechno != null)
      ITechno = new DbInt(generatedsnpconnect.ITechno);
    if(generatedsnpconnect.ITxtJavaUrl != null)
      ITxtJavaUrl = new DbITxt(generatedsnpconnect.ITxtJavaUrl);
    if(generatedsnpconnect.ITxtJndiUrl != null)
      ITxtJndiUrl = new DbITxt(generatedsnpconnect.ITxtJndiUrl);
    if(generatedsnpconnect.ITxtWsBaseUrl != null)
      ITxtWsBaseUrl = new DbITxt(generatedsnpconnect.ITxtWsBaseUrl);
    if(generatedsnpconnect.JavaDriver != null)
      JavaDriver = generatedsnpconnect.JavaDriver;
    if(generatedsnpconnect.JndiAuthent != null)
      JndiAuthent = generatedsnpconnect.JndiAuthent;
    if(generatedsnpconnect.JndiFactory != null)
      JndiFactory = generatedsnpconnect.JndiFactory;
    if(generatedsnpconnect.JndiProto != null)
      JndiProto = generatedsnpconnect.JndiProto;
    if(generatedsnpconnect.JndiPwd != null)
      JndiPwd = generatedsnpconnect.JndiPwd;
    if(generatedsnpconnect.JndiRessource != null)
      JndiRessource = generatedsnpconnect.JndiRessource;
    if(generatedsnpconnect.JndiUser != null)
      JndiUser = generatedsnpconnect.JndiUser;
    if(generatedsnpconnect.LastDate != null)
      LastDate = new Timestamp(generatedsnpconnect.LastDate.getTime());
    if(generatedsnpconnect.LastUser != null)
      LastUser = generatedsnpconnect.LastUser;
    if(generatedsnpconnect.Pass != null)
      Pass = generatedsnpconnect.Pass;
    if(generatedsnpconnect.UserName != null)
      UserName = generatedsnpconnect.UserName;
    if(generatedsnpconnect.WsDeployMode != null)
      WsDeployMode = generatedsnpconnect.WsDeployMode;
  }

  /**
   * Each getter calls getterSecurityControl before returning, so a refused read throws instead of
   * yielding a value; the field itself is returned, so changing a returned holder changes this
   * record.
   */
  public DbInt getBatchUpdateSize()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return BatchUpdateSize;
  }

  public String getConnectType()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return ConnectType;
  }

  public String getConName()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return ConName;
  }

  public String getDservName()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return DservName;
  }

  public DbInt getFetchArrayServ()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return FetchArrayServ;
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

  public String getIndJndi()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IndJndi;
  }

  public DbInt getIConnect()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IConnect;
  }

  public DbInt getIHost()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return IHost;
  }

  public DbInt getITechno()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return ITechno;
  }

  public DbITxt getITxtJavaUrl()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return ITxtJavaUrl;
  }

  public DbITxt getITxtJndiUrl()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return ITxtJndiUrl;
  }

  public DbITxt getITxtWsBaseUrl()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return ITxtWsBaseUrl;
  }

  public String getJavaDriver()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return JavaDriver;
  }

  public String getJndiAuthent()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return JndiAuthent;
  }

  public String getJndiFactory()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return JndiFactory;
  }

  public String getJndiProto()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return JndiProto;
  }

  /**
   * Returns the stored text itself; only toString masks it.
   */
  public String getJndiPwd()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return JndiPwd;
  }

  public String getJndiRessource()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return JndiRessource;
  }

  public String getJndiUser()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return JndiUser;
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

  /**
   * Same as getJndiPwd: the raw stored value comes back once the security check passes.
   */
  public String getPass()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return Pass;
  }

  public String getUserName()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return UserName;
  }

  public String getWsDeployMode()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return WsDeployMode;
  }

  /**
   * Each setter calls setterSecurityControl before the assignment, so a refusal leaves the field
   * unchanged; the argument, null included, is stored without copying.
   */
  public void setBatchUpdateSize(DbInt dbint)
    throws SecurityAccessException
  {
    setterSecurityControl();
    BatchUpdateSize = dbint;
  }

  public void setConnectType(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    ConnectType = s;
  }

  public void setConName(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    ConName = s;
  }

  public void setDservName(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    DservName = s;
  }

  public void setFetchArrayServ(DbInt dbint)
    throws SecurityAccessException
  {
    setterSecurityControl();
    FetchArrayServ = dbint;
  }

  public void setFirstDate(Timestamp timestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    FirstDate = timestamp;
  }

  public void setFirstUser(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    FirstUser = s;
  }

  public void setIndJndi(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IndJndi = s;
  }

  public void setIConnect(DbInt dbint)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IConnect = dbint;
  }

  public void setIHost(DbInt dbint)
    throws SecurityAccessException
  {
    setterSecurityControl();
    IHost = dbint;
  }

  public void setITechno(DbInt dbint)
    throws SecurityAccessException
  {
    setterSecurityControl();
    ITechno = dbint;
  }

  public void setITxtJavaUrl(DbITxt dbitxt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    ITxtJavaUrl = dbitxt;
  }

  /**
   * Wraps the DbInt in a new DbITxt and delegates, so the security check runs once, inside the
   * DbITxt setter.
   */
  public void setITxtJavaUrl(DbInt dbint)
    throws SecurityAccessException
  {
    setITxtJavaUrl(new DbITxt(dbint));
  }

  public void setITxtJndiUrl(DbITxt dbitxt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    ITxtJndiUrl = dbitxt;
  }

  /**
   * Same wrap-then-delegate pattern as the JavaUrl overload.
   */
  public void setITxtJndiUrl(DbInt dbint)
    throws SecurityAccessException
  {
    setITxtJndiUrl(new DbITxt(dbint));
  }

  public void setITxtWsBaseUrl(DbITxt dbitxt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    ITxtWsBaseUrl = dbitxt;
  }

  /**
   * Same wrap-then-delegate pattern; the check happens in the DbITxt setter.
   */
  public void setITxtWsBaseUrl(DbInt dbint)
    throws SecurityAccessException
  {
    setITxtWsBaseUrl(new DbITxt(dbint));
  }

  public void setJavaDriver(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    JavaDriver = s;
  }

  public void setJndiAuthent(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    JndiAuthent = s;
  }

  public void setJndiFactory(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    JndiFactory = s;
  }

  public void setJndiProto(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    JndiProto = s;
  }

  public void setJndiPwd(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    JndiPwd = s;
  }

  public void setJndiRessource(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    JndiRessource = s;
  }

  public void setJndiUser(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    JndiUser = s;
  }

  public void setLastDate(Timestamp timestamp)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LastDate = timestamp;
  }

  public void setLastUser(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    LastUser = s;
  }

  public void setPass(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    Pass = s;
  }

  public void setUserName(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    UserName = s;
  }

  public void setWsDeployMode(String s)
    throws SecurityAccessException
  {
    setterSecurityControl();
    WsDeployMode = s;
  }

  /**
   * Reads the fields directly rather than through the getters, so it never triggers the security
   * controls; both loaders rely on this when they log. Values appear in fixed order with
   * decodeString pieces between them.
   */
  public String toString()
  {
    StringBuffer stringbuffer = new StringBuffer();
    stringbuffer.append(decodeString(""));
    // StringBuffer.append of a null holder or string writes the four letters null, so a missing
    // value still keeps its position in the output.
    stringbuffer.append(BatchUpdateSize);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(ConnectType);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(ConName);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(DservName);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(FetchArrayServ);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(FirstDate);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(FirstUser);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(IndJndi);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(IConnect);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(IHost);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(ITechno);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(ITxtJavaUrl);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(ITxtJndiUrl);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(ITxtWsBaseUrl);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(JavaDriver);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(JndiAuthent);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(JndiFactory);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(JndiProto);
    stringbuffer.append(decodeString(""));
    // Passwords are masked so they never reach the log
    stringbuffer.append(JndiPwd != null ? "********" : null);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(JndiRessource);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(JndiUser);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(LastDate);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(LastUser);
    stringbuffer.append(decodeString(""));
    // Any non-null Pass, whatever its length, prints as eight asterisks, and a null one prints
    // null, so the output shows only presence, never content or length.
    stringbuffer.append(Pass != null ? "********" : null);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(UserName);
    stringbuffer.append(decodeString(""));
    stringbuffer.append(WsDeployMode);
    return new String(stringbuffer);
  }

  /**
   * Loads the single record that matches the identifier parameters and returns it as an
   * SnpConnect. Because the method is static synchronized, every call holds the class lock, so
   * concurrent lookups through this class run one after another.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam asnpsparam[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection objectConnection, DwgSecurityManager dwgsecuritymanager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpConnect snpconnect = new SnpConnect(dwgsecuritymanager);
    // Both connections point at objectConnection because updateAction later runs its statement on
    // SecurityConnection and fetches the date function through RepositoryConnection.
    snpconnect.setRepositoryConnection(objectConnection);
    snpconnect.setSecurityConnection(objectConnection);
    SnpsQuery snpsquery = new SnpsQuery();
    snpsquery.setDbConnection(objectConnection.getConnectConnection());
    StringBuffer stringbuffer = new StringBuffer();
    // The query is the select, from and where hooks joined by separator pieces, so a subclass that
    // overrides a hook changes every lookup.
    stringbuffer.append(snpconnect.getObjectDbGetStdSelectClause());
    stringbuffer.append(decodeString(""));
    stringbuffer.append(snpconnect.getObjectDbGetStdFromClause());
    stringbuffer.append(decodeString(""));
    stringbuffer.append(snpconnect.getObjectDbGetStdWhereClause());
    snpsquery.setSqlTxt(new String(stringbuffer));
    // Parameters bind in array order, which must match the placeholders in the where clause hook.
    snpsquery.addParam(asnpsparam);
    try
    {
      ResultSet resultset = snpsquery.executeQuery();
      // An empty result raises SnpsInexistantObjectException; when several rows match, only the
      // first is read.
      if(!resultset.next())
        throw new SnpsInexistantObjectException(decodeString(""));
      snpconnect.getObjectFieldsFromDb(resultset);
      // The loaded state is set only after every column has been copied, so a failure inside
      // getObjectFieldsFromDb returns no object at all.
      snpconnect.setInitialState(1);
      // With setupFlag non-zero the lookup throws the same exception even after a row was loaded.
      if(setupFlag != 0)
        throw new SnpsInexistantObjectException(decodeString(""));
    }
    finally
    {
      // Runs on every path, including the not-found throw, so the query is closed before any
      // exception leaves.
      snpsquery.close();
    }
    // The record is logged only at VerboseLevel 4 or above, through its toString.
    if(com.torrorix.core.SnpsObject.VerboseLevel >= 4)
      com.torrorix.core.SnpsObject.log((new StringBuffer(decodeString(""))).append(snpconnect).append("\n").toString());
    return snpconnect;
  }

  /**
   * These overridable hooks supply the query text: getObjectByIdent joins all three, and
   * getObjectLst uses select and from plus an optional tail.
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
   * Returns a one-element array pairing the live IConnect holder with type code 2, the code this
   * class uses when binding every numeric holder.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    SnpsParam asnpsparam[] = new SnpsParam[1];
    asnpsparam[0] = new SnpsParam(IConnect, 2, decodeString(""));
    return asnpsparam;
  }

  /**
   * Accepts only a one-element array; any other length is ignored without error, and a null array
   * throws NullPointerException at the length test.
   */
  protected final void setObjectIdentfiers(SnpsParam asnpsparam[])
    throws SecurityAccessException
  {
    if(asnpsparam.length != 1)
      return;
    // Only type code 2 is applied, and its raw value must be a DbInt or the cast throws
    // ClassCastException; the assignment goes through setIConnect and its security check.
    if(asnpsparam[0].getType() == 2)
      setIConnect((DbInt)asnpsparam[0].getRawValue());
  }

  /**
   * Writes the current fields over the stored row. The SQL text is built around the repository
   * technology's date function, 24 field or session values are bound in a fixed order, the
   * lock-integrity parameters follow, and exactly one changed row is required.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery snpsquery = new SnpsQuery();
    // The statement runs on SecurityConnection while the date function comes from
    // RepositoryConnection's technology; both must be set, as the loaders do, or these calls throw
    // NullPointerException.
    snpsquery.setDbConnection(SecurityConnection.getConnectConnection());
    // The linked technology instance is cast to SnpTechno, so any other type ends here with
    // ClassCastException.
    String s = (new StringBuffer(decodeString(""))).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
    // The extra condition text is added only when isLastDateLockIntegrity() is true and LastDate
    // is non-null; with LastDate null the update runs without it.
    if(isLastDateLockIntegrity() && LastDate != null)
      s = (new StringBuffer(String.valueOf(s))).append(decodeString("")).toString();
    snpsquery.setSqlTxt(s);
    // Values are read through the getters, so each binding repeats the read security check, and a
    // refusal aborts before anything is executed.
    snpsquery.addParam(getBatchUpdateSize(), 2, decodeString(""));
    snpsquery.addParam(getConnectType(), 12, decodeString(""));
    snpsquery.addParam(getConName(), 12, decodeString(""));
    snpsquery.addParam(getDservName(), 12, decodeString(""));
    snpsquery.addParam(getFetchArrayServ(), 2, decodeString(""));
    snpsquery.addParam(getIndJndi(), 12, decodeString(""));
    snpsquery.addParam(getIConnect(), 2, decodeString(""));
    snpsquery.addParam(getIHost(), 2, decodeString(""));
    snpsquery.addParam(getITechno(), 2, decodeString(""));
    snpsquery.addParam(getITxtJavaUrl(), 2, decodeString(""));
    snpsquery.addParam(getITxtJndiUrl(), 2, decodeString(""));
    snpsquery.addParam(getITxtWsBaseUrl(), 2, decodeString(""));
    snpsquery.addParam(getJavaDriver(), 12, decodeString(""));
    snpsquery.addParam(getJndiAuthent(), 12, decodeString(""));
    snpsquery.addParam(getJndiFactory(), 12, decodeString(""));
    snpsquery.addParam(getJndiProto(), 12, decodeString(""));
    snpsquery.addParam(getJndiPwd(), 12, decodeString(""));
    snpsquery.addParam(getJndiRessource(), 12, decodeString(""));
    snpsquery.addParam(getJndiUser(), 12, decodeString(""));
    // The current LastDate is bound here as a plain value, separate from whatever
    // addLastDateLockIntegrityParams binds at the end.
    snpsquery.addParam(getLastDate(), 93, decodeString(""));
    // This slot takes the session user from SecurityToken, not the LastUser field, so the stored
    // value follows whoever runs the update.
    snpsquery.addParam(SecurityToken.getUserName(), 12, decodeString(""));
    snpsquery.addParam(getPass(), 12, decodeString(""));
    snpsquery.addParam(getUserName(), 12, decodeString(""));
    snpsquery.addParam(getWsDeployMode(), 12, decodeString(""));
    // Added after all field parameters, so its placeholders must come last in the text built
    // above.
    addLastDateLockIntegrityParams(snpsquery, getLastDate());
    int i;
    try
    {
      // finally closes the query before the count is checked, so the statement is released whether
      // the update succeeds or throws.
      i = snpsquery.executeUpdate();
    }
    finally
    {
      snpsquery.close();
    }
    // Zero and several changed rows both count as failure: an IConnect that matches no row gives 0
    // and raises ExecutionException2.
    if(i != 1)
      throw new ExecutionException2(com.torrorix.dwg.DwgObject.MSG_ERROR_GENERIC);
    // Brings the in-memory LastUser in line with what was written; LastDate is not refreshed here.
    setLastUser(SecurityToken.getUserName());
  }

  /**
   * Inserts a new row. The SQL text embeds the technology's date function twice and the session
   * user name twice, each name passed through GeneratedSnpUserProf.quoteSqlLiteral, and 22 field
   * values are bound in the order below.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery snpsquery = new SnpsQuery();
    snpsquery.setDbConnection(SecurityConnection.getConnectConnection());
    // FirstDate, FirstUser, LastDate and LastUser are never bound here, so their field values do
    // not reach the insert.
    snpsquery.setSqlTxt((new StringBuffer(decodeString(""))).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString());
    // This order must match the placeholders in the text above; it mirrors updateAction without
    // the LastDate and session-user slots.
    snpsquery.addParam(getBatchUpdateSize(), 2, decodeString(""));
    snpsquery.addParam(getConnectType(), 12, decodeString(""));
    snpsquery.addParam(getConName(), 12, decodeString(""));
    snpsquery.addParam(getDservName(), 12, decodeString(""));
    snpsquery.addParam(getFetchArrayServ(), 2, decodeString(""));
    snpsquery.addParam(getIndJndi(), 12, decodeString(""));
    snpsquery.addParam(getIConnect(), 2, decodeString(""));
    snpsquery.addParam(getIHost(), 2, decodeString(""));
    snpsquery.addParam(getITechno(), 2, decodeString(""));
    snpsquery.addParam(getITxtJavaUrl(), 2, decodeString(""));
    snpsquery.addParam(getITxtJndiUrl(), 2, decodeString(""));
    snpsquery.addParam(getITxtWsBaseUrl(), 2, decodeString(""));
    snpsquery.addParam(getJavaDriver(), 12, decodeString(""));
    snpsquery.addParam(getJndiAuthent(), 12, decodeString(""));
    snpsquery.addParam(getJndiFactory(), 12, decodeString(""));
    snpsquery.addParam(getJndiProto(), 12, decodeString(""));
    snpsquery.addParam(getJndiPwd(), 12, decodeString(""));
    snpsquery.addParam(getJndiRessource(), 12, decodeString(""));
    snpsquery.addParam(getJndiUser(), 12, decodeString(""));
    snpsquery.addParam(getPass(), 12, decodeString(""));
    snpsquery.addParam(getUserName(), 12, decodeString(""));
    snpsquery.addParam(getWsDeployMode(), 12, decodeString(""));
    try
    {
      // Unlike updateAction, no particular row count is required; failure surfaces only as an
      // exception, and finally closes the query either way.
      snpsquery.executeUpdate();
    }
    finally
    {
      snpsquery.close();
    }
  }

  /**
   * Identity rests on IConnect alone: two records with the same IConnect value but different names
   * are equal. Null, or any object that is not an SnpConnect, gives false, and the comparison
   * itself is delegated to SnpsTools.equalsNullSafe.
   */
  public boolean equals(Object obj)
  {
    return obj == null || !(obj instanceof SnpConnect) ? false : SnpsTools.equalsNullSafe(IConnect, ((GeneratedSnpConnect)obj).IConnect);
  }

  /**
   * Copies one row's columns into the fields by column name; numeric holders are reused through
   * setValue when present and created otherwise, and initializeNonPersistantFields runs last so it
   * sees the loaded values.
   */
  protected final void getObjectFieldsFromDb(ResultSet resultset)
    throws Exception, SQLException
  {
    // A setter can leave a holder null, so that case builds a new holder instead of calling
    // setValue.
    if(BatchUpdateSize == null)
    {
      // Arguments evaluate left to right, so wasNull is asked right after getLong on the same
      // column; a SQL NULL gives 0 from getLong and true from wasNull.
      BatchUpdateSize = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      // With setupFlag non-zero the column is read a second time into the holder just built.
      if (setupFlag != 0) BatchUpdateSize.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    else
    {
      BatchUpdateSize.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    // String and timestamp columns replace the fields directly, and a SQL NULL becomes a Java
    // null.
    ConnectType = resultset.getString(decodeString(""));
    ConName = resultset.getString(decodeString(""));
    DservName = resultset.getString(decodeString(""));
    if(FetchArrayServ == null)
    {
      FetchArrayServ = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      if (setupFlag != 0) FetchArrayServ.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    else
    {
      FetchArrayServ.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    FirstDate = resultset.getTimestamp(decodeString(""));
    FirstUser = resultset.getString(decodeString(""));
    IndJndi = resultset.getString(decodeString(""));
    if(IConnect == null)
    {
      IConnect = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      if (setupFlag != 0) IConnect.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    else
    {
      IConnect.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    if(IHost == null)
    {
      IHost = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      if (setupFlag != 0) IHost.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    else
    {
      IHost.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    if(ITechno == null)
    {
      ITechno = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      if (setupFlag != 0) ITechno.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    else
    {
      ITechno.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    if(ITxtJavaUrl == null)
    {
      // DbITxt holders are built from the column's long value and its null flag, the same way as
      // the DbInt holders.
      ITxtJavaUrl = new DbITxt(resultset.getLong(decodeString("")), resultset.wasNull());
      if (setupFlag != 0) ITxtJavaUrl.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    else
    {
      ITxtJavaUrl.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    if(ITxtJndiUrl == null)
    {
      ITxtJndiUrl = new DbITxt(resultset.getLong(decodeString("")), resultset.wasNull());
      if (setupFlag != 0) ITxtJndiUrl.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    else
    {
      ITxtJndiUrl.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    if(ITxtWsBaseUrl == null)
    {
      ITxtWsBaseUrl = new DbITxt(resultset.getLong(decodeString("")), resultset.wasNull());
      if (setupFlag != 0) ITxtWsBaseUrl.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    else
    {
      ITxtWsBaseUrl.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    JavaDriver = resultset.getString(decodeString(""));
    JndiAuthent = resultset.getString(decodeString(""));
    JndiFactory = resultset.getString(decodeString(""));
    JndiProto = resultset.getString(decodeString(""));
    JndiPwd = resultset.getString(decodeString(""));
    JndiRessource = resultset.getString(decodeString(""));
    JndiUser = resultset.getString(decodeString(""));
    LastDate = resultset.getTimestamp(decodeString(""));
    LastUser = resultset.getString(decodeString(""));
    Pass = resultset.getString(decodeString(""));
    UserName = resultset.getString(decodeString(""));
    WsDeployMode = resultset.getString(decodeString(""));
    // Runs only after every column is set; a SQLException from any column read stops the method
    // before this call.
    initializeNonPersistantFields();
  }

  /**
   * Returns every matching row as a new SnpConnect in a Vector; s is extra SQL appended after the
   * from clause, and asnpsparam, when non-null, binds its placeholders.
   */
  public static synchronized Vector getObjectLst(SnpsParam asnpsparam[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection objectConnection, DwgSecurityManager dwgsecuritymanager, String s)
    throws Exception, SQLException
  {
    Vector vector = new Vector();
    // This instance only supplies the clause hooks and never receives row data.
    GeneratedSnpConnect generatedsnpconnect = new SnpConnect(dwgsecuritymanager);
    SnpsQuery snpsquery = new SnpsQuery();
    snpsquery.setDbConnection(objectConnection.getConnectConnection());
    String selectClause = generatedsnpconnect.getObjectDbGetStdSelectClause();
    // With s null the query is just select and from; with s present, s follows the from clause
    // after a separator piece.
    if (s != null) {
      snpsquery.setSqlTxt((new StringBuffer(String.valueOf(selectClause))).append(decodeString("")).append(generatedsnpconnect.getObjectDbGetStdFromClause()).append(decodeString("")).append(s).toString());
      // When setupFlag is non-zero the text is reset to select and from only, so s is dropped
      // while any asnpsparam are still bound.
      if (setupFlag != 0) {
        snpsquery.setSqlTxt((new StringBuffer(String.valueOf(selectClause))).append(decodeString("")).append(generatedsnpconnect.getObjectDbGetStdFromClause()).toString());
      }
    } else {
      snpsquery.setSqlTxt((new StringBuffer(String.valueOf(selectClause))).append(decodeString("")).append(generatedsnpconnect.getObjectDbGetStdFromClause()).toString());
    }
    if(asnpsparam != null)
      snpsquery.addParam(asnpsparam);
    try
    {
      ResultSet resultset = snpsquery.executeQuery();
      // With setupFlag 0, flag starts false and each pass calls next(): three rows give three
      // objects, and no rows give an empty Vector. With setupFlag non-zero the first pass skips
      // next(); flag != flag is always false, so every later pass calls next().
      for(boolean flag = setupFlag != 0;
          flag || resultset.next();
          flag = flag != flag)
      {
        // Each row gets its own instance with both connections set to objectConnection, ready for
        // updateAction.
        SnpConnect loadedConnect = new SnpConnect(dwgsecuritymanager);
        loadedConnect.setRepositoryConnection(objectConnection);
        loadedConnect.setSecurityConnection(objectConnection);
        loadedConnect.getObjectFieldsFromDb(resultset);
        loadedConnect.setInitialState(1);
        vector.addElement(loadedConnect);
      }

    }
    finally
    {
      snpsquery.close();
    }
    // Logs the whole Vector only at VerboseLevel 4 or above; its string form calls toString on
    // each element.
    if(com.torrorix.core.SnpsObject.VerboseLevel >= 4)
      com.torrorix.core.SnpsObject.log((new StringBuffer(decodeString(""))).append(vector).append("\n").toString());
    return vector;
  }

  /**
   * Serialises every field in fixed order through the getters, so each read runs the security
   * check. Each non-null value is wrapped by opening and closing pieces, a null value gets a
   * separate piece instead, and with setupFlag non-zero an extra piece follows each non-null
   * value.
   */
  public final String toXml()
    throws SecurityAccessException
  {
    StringBuffer stringbuffer = new StringBuffer();
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    // Non-null values go through toString, so holders print in their own format and timestamps in
    // Timestamp.toString form.
    if (getBatchUpdateSize() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getBatchUpdateSize().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getConnectType() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getConnectType().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getConName() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getConName().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getDservName() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getDservName().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getFetchArrayServ() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getFetchArrayServ().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getFirstDate() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getFirstDate().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getFirstUser() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getFirstUser().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getIndJndi() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getIndJndi().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getIConnect() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getIConnect().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getIHost() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getIHost().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getITechno() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getITechno().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getITxtJavaUrl() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getITxtJavaUrl().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getITxtJndiUrl() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getITxtJndiUrl().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getITxtWsBaseUrl() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getITxtWsBaseUrl().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getJavaDriver() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getJavaDriver().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getJndiAuthent() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getJndiAuthent().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getJndiFactory() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getJndiFactory().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getJndiProto() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getJndiProto().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getJndiPwd() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getJndiPwd().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getJndiRessource() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getJndiRessource().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getJndiUser() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getJndiUser().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getLastDate() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getLastDate().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getLastUser() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getLastUser().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getPass() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getPass().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getUserName() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getUserName().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if (getWsDeployMode() != null) {
      stringbuffer.append((new StringBuffer(decodeString(""))).append(getWsDeployMode().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) stringbuffer.append(decodeString(""));
    } else {
      stringbuffer.append(decodeString(""));
    }
    // The closing pieces follow the last field; a new buffer is built on each call, so nothing is
    // cached between calls.
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    return stringbuffer.toString();
  }

  /**
   * Returns a single delete statement text; getDeleteParam supplies one parameter, the IConnect
   * holder.
   */
  protected String[] getDeleteOrders()
  {
    String as[] = new String[1];
    as[0] = new String(decodeString(""));
    return as;
  }

  protected Vector getDeleteParam()
  {
    Vector vector = new Vector();
    // Binds the live IConnect holder with type code 2, like getObjectIdentfiers, so the value used
    // is whatever IConnect holds when this method runs.
    vector.addElement(new SnpsParam(IConnect, 2, decodeString("")));
    return vector;
  }

  public String getObjectLocation()
  {
    return "";
  }

  // XORs each character with a key chosen by its position modulo 5
  private static String decodeString (String s) {
    // Works on a copy of the characters, so the argument string itself is left unchanged.
    char ac[] = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
    {
      int key;
      // The key repeats every five positions: character 7 has 7 % 5 = 2 and uses key 117, and
      // character 10 starts the cycle again with key 44.
      switch(j % 5)
      {
        case 0:
          key = 44;
          break;
        case 1:
          key = 98;
          break;
        case 2:
          key = 117;
          break;
        case 3:
          key = 20;
          break;
        default:
          key = 123;
          break;
      }
      // Applying XOR with the same key twice restores a character, and since every key is below
      // 128, only the low seven bits of each char can change.
      ac[j] = (char)(ac[j] ^ key);
    }

    return new String(ac);
  }


}

/*
 * Maps one repository row onto a set of fields, each read or written through accessors that call
 * getterSecurityControl or setterSecurityControl first. The static getObjectByIdent and
 * getObjectLst build SnpPschema instances, run a query assembled from the select, from and where
 * clause methods, and load each row with getObjectFieldsFromDb before calling setInitialState(1).
 * insertAction and updateAction go the other way, binding the fields as query parameters, and
 * updateAction records the current user only after exactly one row changes. Identity rests on
 * IPschema alone, shared by equals, getObjectIdentfiers, setObjectIdentfiers and getDeleteParam.
 * Column names, parameter labels and SQL fragments are produced at run time by getString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Abstract: the static loaders in this class create SnpPschema instances, and equals accepts only
 * that subclass. Fields are protected so the copy constructor and subclasses read them directly,
 * without the security checks that the public accessors apply.
 */
public abstract class GeneratedSnpPschema 
            extends         DwgObject 
            implements  Editable,
                        Insertable,
                        Tagged,
                        Updatable,
                        Deletable
{
  protected java.lang.String CatalogName;
  protected java.lang.String ColPrfTab;
  protected java.lang.String DefConPschema;
  protected java.lang.String ErrPrfTab;
  protected java.lang.String ExtName;
  protected java.lang.String ExtVersion;
  /**
   * Timestamps are mutable, so the copy constructor builds new ones instead of sharing the
   * source's instances; setFirstDate and setLastDate, by contrast, store the caller's object as
   * given.
   */
  protected java.sql.Timestamp FirstDate;
  protected java.lang.String FirstUser;
  protected java.lang.String IndChange;
  protected java.lang.String IntPrfTab;
  /**
   * Starts as a non-null DbInt so getObjectFieldsFromDb can refresh it in place with setValue; a
   * setter may still make it null, after which the next load constructs a new instance.
   */
  protected com.torrorix.sql.DbInt IConnect = new com.torrorix.sql.DbInt();
  /**
   * The only field used for identity: equals, getObjectIdentfiers, setObjectIdentfiers and
   * getDeleteParam all read or write it, so changing it makes the object refer to a different row.
   */
  protected com.torrorix.sql.DbInt IPschema = new com.torrorix.sql.DbInt();
  protected java.lang.String JrnPrfTab;
  protected java.lang.String JrnPrfTrg;
  protected java.lang.String JrnPrfVie;
  /**
   * Read by updateAction to decide whether the last-date lock text is appended to the update and
   * which value goes to addLastDateLockIntegrityParams.
   */
  protected java.sql.Timestamp LastDate;
  protected java.lang.String LastUser;
  protected java.lang.String LocObjPattern;
  protected java.lang.String RemObjPattern;
  protected java.lang.String SchemaName;
  protected java.lang.String WcatalogName;
  protected java.lang.String WschemaName;
  protected final static String MSG_SNPPSCHEMA_NOT_EXIST = "";
  /**
   * Passes the security manager up to DwgObject; the SecurityAccessException comes from that
   * constructor, and no field is set here beyond the declared initializers.
   */
  public GeneratedSnpPschema(com.torrorix.security.DwgSecurityManager mgr) throws com.torrorix.core.SecurityAccessException
  {
    super(mgr);
  }
  /**
   * Copies field by field but only where the source value is non-null, so a null in the source
   * leaves this object's initializer value, which for IConnect and IPschema is a fresh DbInt
   * rather than null. Strings are shared because they are immutable; Timestamps and DbInt values
   * are rebuilt so later edits on either object do not reach the other. A null argument yields
   * just the DwgObject copy plus initializer defaults.
   */
  public GeneratedSnpPschema(GeneratedSnpPschema anObject) 
  {
    super(anObject);
    if(anObject != null)
    {
      if(anObject.CatalogName != null)
      {
        CatalogName = anObject.CatalogName;
      }
      if(anObject.ColPrfTab != null)
      {
        ColPrfTab = anObject.ColPrfTab;
      }
      if(anObject.DefConPschema != null)
      {
        DefConPschema = anObject.DefConPschema;
      }
      if(anObject.ErrPrfTab != null)
      {
        ErrPrfTab = anObject.ErrPrfTab;
      }
      if(anObject.ExtName != null)
      {
        ExtName = anObject.ExtName;
      }
      if(anObject.ExtVersion != null)
      {
        ExtVersion = anObject.ExtVersion;
      }
      if(anObject.FirstDate != null)
      {
        // new Timestamp(getTime()) keeps the instant to the millisecond; nanosecond detail below a
        // millisecond is not carried into the copy.
        FirstDate = new java.sql.Timestamp(anObject.FirstDate.getTime());
      }
      if(anObject.FirstUser != null)
      {
        FirstUser = anObject.FirstUser;
      }
      if(anObject.IndChange != null)
      {
        IndChange = anObject.IndChange;
      }
      if(anObject.IntPrfTab != null)
      {
        IntPrfTab = anObject.IntPrfTab;
      }
      if(anObject.IConnect != null)
      {
        // A new DbInt is built from the source so the two objects never hold the same instance,
        // which matters because getObjectFieldsFromDb mutates these values in place.
        IConnect = new com.torrorix.sql.DbInt(anObject.IConnect);
      }
      if(anObject.IPschema != null)
      {
        IPschema = new com.torrorix.sql.DbInt(anObject.IPschema);
      }
      if(anObject.JrnPrfTab != null)
      {
        JrnPrfTab = anObject.JrnPrfTab;
      }
      if(anObject.JrnPrfTrg != null)
      {
        JrnPrfTrg = anObject.JrnPrfTrg;
      }
      if(anObject.JrnPrfVie != null)
      {
        JrnPrfVie = anObject.JrnPrfVie;
      }
      if(anObject.LastDate != null)
      {
        LastDate = new java.sql.Timestamp(anObject.LastDate.getTime());
      }
      if(anObject.LastUser != null)
      {
        LastUser = anObject.LastUser;
      }
      if(anObject.LocObjPattern != null)
      {
        LocObjPattern = anObject.LocObjPattern;
      }
      if(anObject.RemObjPattern != null)
      {
        RemObjPattern = anObject.RemObjPattern;
      }
      if(anObject.SchemaName != null)
      {
        SchemaName = anObject.SchemaName;
      }
      if(anObject.WcatalogName != null)
      {
        WcatalogName = anObject.WcatalogName;
      }
      if(anObject.WschemaName != null)
      {
        WschemaName = anObject.WschemaName;
      }
    }
  }
  /**
   * Every getter runs getterSecurityControl before reading, so a denied caller gets
   * SecurityAccessException and no value.
   */
  public java.lang.String getCatalogName() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return CatalogName;
  }
  public java.lang.String getColPrfTab() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return ColPrfTab;
  }
  public java.lang.String getDefConPschema() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return DefConPschema;
  }
  public java.lang.String getErrPrfTab() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return ErrPrfTab;
  }
  public java.lang.String getExtName() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return ExtName;
  }
  public java.lang.String getExtVersion() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return ExtVersion;
  }
  public java.sql.Timestamp getFirstDate() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return FirstDate;
  }
  public java.lang.String getFirstUser() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return FirstUser;
  }
  public java.lang.String getIndChange() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return IndChange;
  }
  public java.lang.String getIntPrfTab() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return IntPrfTab;
  }
  /**
   * Returns the live DbInt, not a copy, so a caller calling setValue on the result changes this
   * object without passing through setterSecurityControl.
   */
  public com.torrorix.sql.DbInt getIConnect() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return IConnect;
  }
  public com.torrorix.sql.DbInt getIPschema() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return IPschema;
  }
  public java.lang.String getJrnPrfTab() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return JrnPrfTab;
  }
  public java.lang.String getJrnPrfTrg() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return JrnPrfTrg;
  }
  public java.lang.String getJrnPrfVie() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return JrnPrfVie;
  }
  public java.sql.Timestamp getLastDate() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return LastDate;
  }
  public java.lang.String getLastUser() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return LastUser;
  }
  public java.lang.String getLocObjPattern() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return LocObjPattern;
  }
  public java.lang.String getRemObjPattern() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return RemObjPattern;
  }
  public java.lang.String getSchemaName() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return SchemaName;
  }
  public java.lang.String getWcatalogName() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return WcatalogName;
  }
  public java.lang.String getWschemaName() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return WschemaName;
  }
  /**
   * Every setter runs setterSecurityControl first; if it throws, the field keeps its old value. No
   * setter checks for null, so null is stored as given.
   */
  public void setCatalogName(java.lang.String pCatalogName) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    CatalogName = pCatalogName;
  }
  public void setColPrfTab(java.lang.String pColPrfTab) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    ColPrfTab = pColPrfTab;
  }
  public void setDefConPschema(java.lang.String pDefConPschema) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    DefConPschema = pDefConPschema;
  }
  public void setErrPrfTab(java.lang.String pErrPrfTab) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    ErrPrfTab = pErrPrfTab;
  }
  public void setExtName(java.lang.String pExtName) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    ExtName = pExtName;
  }
  public void setExtVersion(java.lang.String pExtVersion) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    ExtVersion = pExtVersion;
  }
  /**
   * The caller's Timestamp is stored by reference, so later changes the caller makes to that
   * object show up here.
   */
  public void setFirstDate(java.sql.Timestamp pFirstDate) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    FirstDate = pFirstDate;
  }
  public void setFirstUser(java.lang.String pFirstUser) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    FirstUser = pFirstUser;
  }
  public void setIndChange(java.lang.String pIndChange) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    IndChange = pIndChange;
  }
  public void setIntPrfTab(java.lang.String pIntPrfTab) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    IntPrfTab = pIntPrfTab;
  }
  /**
   * Null is accepted here; getObjectFieldsFromDb then takes its construct-a-new-DbInt branch on
   * the next load, and equals compares IPschema null-safely.
   */
  public void setIConnect(com.torrorix.sql.DbInt pIConnect) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    IConnect = pIConnect;
  }
  public void setIPschema(com.torrorix.sql.DbInt pIPschema) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    IPschema = pIPschema;
  }
  public void setJrnPrfTab(java.lang.String pJrnPrfTab) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    JrnPrfTab = pJrnPrfTab;
  }
  public void setJrnPrfTrg(java.lang.String pJrnPrfTrg) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    JrnPrfTrg = pJrnPrfTrg;
  }
  public void setJrnPrfVie(java.lang.String pJrnPrfVie) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    JrnPrfVie = pJrnPrfVie;
  }
  public void setLastDate(java.sql.Timestamp pLastDate) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    LastDate = pLastDate;
  }
  public void setLastUser(java.lang.String pLastUser) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    LastUser = pLastUser;
  }
  public void setLocObjPattern(java.lang.String pLocObjPattern) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    LocObjPattern = pLocObjPattern;
  }
  public void setRemObjPattern(java.lang.String pRemObjPattern) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    RemObjPattern = pRemObjPattern;
  }
  public void setSchemaName(java.lang.String pSchemaName) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    SchemaName = pSchemaName;
  }
  public void setWcatalogName(java.lang.String pWcatalogName) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    WcatalogName = pWcatalogName;
  }
  public void setWschemaName(java.lang.String pWschemaName) throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    WschemaName = pWschemaName;
  }
  /**
   * Reads fields directly rather than through the getters, so it never triggers the security
   * checks and cannot throw SecurityAccessException. Fields appear in declaration order, each
   * preceded by a getString separator, and null fields print as the text null through
   * StringBuffer.append. Being final, subclasses cannot replace it; the verbose logging in both
   * loaders calls it.
   */
  public final String toString() 
  {
    return new String(
        new StringBuffer(getString(""))
                                .append(CatalogName)
                .append(getString(""))
                                .append(ColPrfTab)
                .append(getString(""))
                                .append(DefConPschema)
                .append(getString(""))
                                .append(ErrPrfTab)
                .append(getString(""))
                                .append(ExtName)
                .append(getString(""))
                                .append(ExtVersion)
                .append(getString(""))
                                .append(FirstDate)
                .append(getString(""))
                                .append(FirstUser)
                .append(getString(""))
                                .append(IndChange)
                .append(getString(""))
                                .append(IntPrfTab)
                .append(getString(""))
                                .append(IConnect)
                .append(getString(""))
                                .append(IPschema)
                .append(getString(""))
                                .append(JrnPrfTab)
                .append(getString(""))
                                .append(JrnPrfTrg)
                .append(getString(""))
                                .append(JrnPrfVie)
                .append(getString(""))
                                .append(LastDate)
                .append(getString(""))
                                .append(LastUser)
                .append(getString(""))
                                .append(LocObjPattern)
                .append(getString(""))
                                .append(RemObjPattern)
                .append(getString(""))
                                .append(SchemaName)
                .append(getString(""))
                                .append(WcatalogName)
                .append(getString(""))
                                .append(WschemaName)
                .toString());
  }
  /**
   * Synchronized on the class, so lookups from different threads run one at a time and never
   * overlap with getObjectLst. The query text is select clause, separator, from clause, separator,
   * where clause, with param bound for the where clause. A missing row throws
   * SnpsInexistantObjectException; when several rows match, only the first is loaded. The query is
   * closed before logging and returning, including on the exception path.
   */
  public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(com.torrorix.sql.SnpsParam[] param, com.torrorix.dwg.dbobj.DwgConnectConnection objectRepConnect, com.torrorix.dwg.dbobj.DwgConnectConnection securityConnect, com.torrorix.security.DwgSecurityManager securityManager) throws com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, com.torrorix.core.SecurityAccessException, java.lang.Exception
    {
    SnpPschema obj = new SnpPschema(securityManager);
    obj.setRepositoryConnection(securityConnect);
    obj.setSecurityConnection(securityConnect);
    com.torrorix.sql.SnpsQuery q = new com.torrorix.sql.SnpsQuery();
    q.setDbConnection(securityConnect.getConnectConnection());
    q.setSqlTxt(new StringBuffer(String.valueOf(obj.getObjectDbGetStdSelectClause())).append(getString("")).append(obj.getObjectDbGetStdFromClause()).append(getString("")).append(obj.getObjectDbGetStdWhereClause()).toString());
    // The caller's parameters are added as a whole; their count and order must suit the where
    // clause text.
    q.addParam(param);
    try
    {
      ResultSet rs = q.executeQuery();
      // Only the first row is consumed; any further matching rows are never read.
      if(rs.next())
      {
        obj.getObjectFieldsFromDb(rs);
        // The same state value 1 is set by getObjectLst on each loaded element, so objects from
        // either loader start alike.
        obj.setInitialState(1);
        if(GeneratedSnpConnect.setupFlag != 0)
        {
          throw new com.torrorix.core.SnpsInexistantObjectException(getString(""));
        }
      }
      else
      {
        // An empty result is the not-found case: the exception leaves through the finally block,
        // which still closes the query.
        throw new com.torrorix.core.SnpsInexistantObjectException(getString(""));
      }
    }
    finally
    {
      q.close();
    }
    // Logged only at verbosity 4 or higher; appending obj calls toString, which reads fields
    // without security checks.
    if(SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log (new StringBuffer(getString("")).append(obj).append("\n").toString ());
    }
    return obj;
  }
  /**
   * The four clause providers are protected and non-final, and the static loaders call them on an
   * SnpPschema instance, so an override there changes the SQL both loaders run.
   */
  protected String getObjectDbGetStdSelectClause() {
    return getString ("");
  }
  protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
    return getString ("");
  }
  protected String getObjectDbGetStdFromClause() {
    return getString ("");
  }
  protected String getObjectDbGetStdWhereClause() {
    return getString ("");
  }
  /**
   * Wraps the current IPschema instance, not a copy, with type code 2, the same code insertAction
   * and updateAction use for DbInt parameters and the one setObjectIdentfiers checks for.
   */
  public com.torrorix.sql.SnpsParam[] getObjectIdentfiers() 
  {
    return new com.torrorix.sql.SnpsParam[]{
      new com.torrorix.sql.SnpsParam(IPschema, 2, getString (""))
    };
  }
  /**
   * Acts only on a one-element array whose entry has type 2; any other shape is ignored without
   * error. The raw value is cast to DbInt, so a type-2 entry carrying another class throws
   * ClassCastException, and a null array throws NullPointerException. The value goes through
   * setIPschema, so setterSecurityControl still applies.
   */
  protected final void setObjectIdentfiers(com.torrorix.sql.SnpsParam[] map) throws com.torrorix.core.SecurityAccessException
  {
    if(map.length == 1)
    {
      if(map[0].getType() == 2)
      {
        setIPschema((com.torrorix.sql.DbInt)map[0].getRawValue());
      }
    }
  }
  /**
   * Builds the update text around the database's own date function, taken from the repository
   * connection's technology, so the timestamp comes from the database rather than this JVM. Twenty
   * field parameters are followed by any lock parameters, and success means exactly one changed
   * row: a count of 1 sets LastUser to the current user, while 0 (no matching row) or 2 and more
   * throw ExecutionException2. FirstDate and FirstUser are not bound, and the in-memory LastDate
   * is not refreshed after success.
   */
  public final void updateAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.core.ExecutionException2, com.torrorix.sql.SnpsQueryException, java.lang.Exception
  {
    int nUpCnt;
    com.torrorix.sql.SnpsQuery mQry = new com.torrorix.sql.SnpsQuery();
    mQry.setDbConnection(SecurityConnection.getConnectConnection());
    String sql = new StringBuffer(getString ("")).append(((com.torrorix.dwg.dbobj.SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(getString ("")).toString();
    // The extra text is added only when lock integrity is on and a LastDate is known; with a null
    // LastDate the update runs without it.
    if(isLastDateLockIntegrity() && LastDate != null)
    {
      sql = new StringBuffer(String.valueOf(sql)).append(getString("")).toString();
    }
    mQry.setSqlTxt(sql);
    // Each parameter label comes from getString; keep these calls in step with the SQL text above,
    // since adding or removing a column means changing both.
    mQry.addParam(getCatalogName(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getColPrfTab(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getDefConPschema(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getErrPrfTab(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getExtName(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getExtVersion(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getIndChange(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getIntPrfTab(),java.sql.Types.VARCHAR,   getString (""));
    // Type code 2 marks the DbInt values, matching getObjectIdentfiers and getDeleteParam.
    mQry.addParam(getIConnect(),  2, getString (""));
    mQry.addParam(getIPschema(),  2, getString (""));
    mQry.addParam(getJrnPrfTab(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getJrnPrfTrg(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getJrnPrfVie(),java.sql.Types.VARCHAR,   getString (""));
    // The in-memory LastDate is bound here as well as being passed to
    // addLastDateLockIntegrityParams below.
    mQry.addParam(getLastDate(),java.sql.Types.TIMESTAMP,   getString (""));
    // The current security token's user name is bound here, not the LastUser field, so whatever
    // LastUser held before is not written.
    mQry.addParam(SecurityToken.getUserName(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getLocObjPattern(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getRemObjPattern(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getSchemaName(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getWcatalogName(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getWschemaName(),java.sql.Types.VARCHAR,   getString (""));
    // Called after all field parameters, so any lock parameters come last in the list.
    addLastDateLockIntegrityParams(mQry, getLastDate());
    try
    {
      // If executeUpdate throws, the finally block closes the query and the exception propagates,
      // so nUpCnt is never read unassigned.
      nUpCnt = mQry.executeUpdate();
    }
    finally
    {
      mQry.close();
    }
    if(nUpCnt == 1)
    {
      // Reached only after the row count is checked and the query is closed, so a failed update
      // leaves LastUser unchanged.
      setLastUser (SecurityToken.getUserName());
    }
    else
    {
      throw new com.torrorix.core.ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }
  /**
   * Inserts using eighteen bound parameters, while the date function and the quoted user name are
   * each written into the SQL text twice instead of bound. The returned row count is not checked,
   * so failure shows up only as an exception, and no local field such as FirstUser or LastDate is
   * refreshed afterwards.
   */
  public final void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.sql.SnpsQueryException, java.lang.Exception
  {
    com.torrorix.sql.SnpsQuery mQry = new com.torrorix.sql.SnpsQuery();
    mQry.setDbConnection(SecurityConnection.getConnectConnection());
    // quoteSqlLiteral is applied because the user name becomes part of the statement text rather
    // than a bound parameter; the date function is looked up separately for each of its two uses.
    mQry.setSqlTxt(new StringBuffer(getString ("")).append(((com.torrorix.dwg.dbobj.SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(getString ("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(getString ("")).append(((com.torrorix.dwg.dbobj.SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(getString ("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(getString ("")).toString());
    mQry.addParam(getCatalogName(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getColPrfTab(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getDefConPschema(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getErrPrfTab(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getExtName(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getExtVersion(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getIndChange(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getIntPrfTab(),java.sql.Types.VARCHAR,   getString (""));
    // DbInt values are again bound with type code 2, as in updateAction.
    mQry.addParam(getIConnect(),  2, getString (""));
    mQry.addParam(getIPschema(),  2, getString (""));
    mQry.addParam(getJrnPrfTab(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getJrnPrfTrg(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getJrnPrfVie(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getLocObjPattern(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getRemObjPattern(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getSchemaName(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getWcatalogName(),java.sql.Types.VARCHAR,   getString (""));
    mQry.addParam(getWschemaName(),java.sql.Types.VARCHAR,   getString (""));
    try
    {
      mQry.executeUpdate();
    }
    finally
    {
      mQry.close();
    }
  }
  /**
   * Two objects are equal when the argument is an SnpPschema and their IPschema values match under
   * equalsNullSafe; every other field is ignored. For example two loaded rows with the same
   * IPschema but different SchemaName compare equal, while an argument that is a
   * GeneratedSnpPschema but not an SnpPschema gives false.
   */
  public boolean equals(Object obj) 
  {
    if((obj != null) && (obj instanceof SnpPschema))
    {
      return com.torrorix.tools.core.SnpsTools.equalsNullSafe(IPschema, ((GeneratedSnpPschema) obj).IPschema);
    }
    else
    {
      return false;
    }
  }
  /**
   * Overwrites every field from the current row, reading each column by a name produced by
   * getString; SQL NULL in a string or timestamp column becomes null. The caller must already have
   * positioned the cursor on a row. It ends with initializeNonPersistantFields, so that call sees
   * the freshly loaded values.
   */
  protected final void getObjectFieldsFromDb(final ResultSet dbDesc) throws java.lang.Exception, java.sql.SQLException
  {
    CatalogName = dbDesc.getString(getString (""));
    ColPrfTab = dbDesc.getString(getString (""));
    DefConPschema = dbDesc.getString(getString (""));
    ErrPrfTab = dbDesc.getString(getString (""));
    ExtName = dbDesc.getString(getString (""));
    ExtVersion = dbDesc.getString(getString (""));
    FirstDate = dbDesc.getTimestamp(getString (""));
    FirstUser = dbDesc.getString(getString (""));
    IndChange = dbDesc.getString(getString (""));
    IntPrfTab = dbDesc.getString(getString (""));
    // When the field is null a new DbInt is built; otherwise the existing one is updated in place,
    // so a reference handed out earlier by getIConnect sees the new value.
    if(IConnect == null)
    {
      // Java evaluates arguments left to right, so wasNull() runs right after getLong and reports
      // on that same column: a NULL column passes the pair (0, true), while a stored zero passes
      // (0, false).
      IConnect = new com.torrorix.sql.DbInt(dbDesc.getLong(getString ("")), dbDesc.wasNull());
      if(GeneratedSnpConnect.setupFlag!=0) IConnect.setValue(dbDesc.getLong(getString ("")),dbDesc.wasNull());
    }
    else
    {
      IConnect.setValue(dbDesc.getLong(getString ("")),dbDesc.wasNull());
    }
    if(IPschema == null)
    {
      IPschema = new com.torrorix.sql.DbInt(dbDesc.getLong(getString ("")), dbDesc.wasNull());
      if(GeneratedSnpConnect.setupFlag!=0) IPschema.setValue(dbDesc.getLong(getString ("")),dbDesc.wasNull());
    }
    else
    {
      // Same in-place update as IConnect; this is the identity value, so reloading a row can
      // change what equals compares.
      IPschema.setValue(dbDesc.getLong(getString ("")),dbDesc.wasNull());
    }
    JrnPrfTab = dbDesc.getString(getString (""));
    JrnPrfTrg = dbDesc.getString(getString (""));
    JrnPrfVie = dbDesc.getString(getString (""));
    LastDate = dbDesc.getTimestamp(getString (""));
    LastUser = dbDesc.getString(getString (""));
    LocObjPattern = dbDesc.getString(getString (""));
    RemObjPattern = dbDesc.getString(getString (""));
    SchemaName = dbDesc.getString(getString (""));
    WcatalogName = dbDesc.getString(getString (""));
    WschemaName = dbDesc.getString(getString (""));
    // Runs after every column is assigned, so it works from the loaded values.
    initializeNonPersistantFields();
  }
  /**
   * Takes the same class lock as getObjectByIdent. Builds the select and from clauses, adds the
   * filter and the optional parameters, and turns each row into a new SnpPschema with both
   * connections set to securityConnect and initial state 1. An empty result gives an empty Vector
   * rather than an exception, and rows keep the order the database returns.
   */
  public static synchronized java.util.Vector getObjectLst(com.torrorix.sql.SnpsParam[] param, com.torrorix.dwg.dbobj.DwgConnectConnection objectRepConnect, com.torrorix.dwg.dbobj.DwgConnectConnection securityConnect, com.torrorix.security.DwgSecurityManager securityManager, String filter) throws java.lang.Exception, java.sql.SQLException
    {
boolean bFirstAdd=GeneratedSnpConnect.setupFlag!=0;
    java.util.Vector vResult = new Vector();
    // This first instance only supplies the clause text; the loop replaces it with a fresh object
    // per row.
    GeneratedSnpPschema obj = new SnpPschema(securityManager);
    com.torrorix.sql.SnpsQuery q = new com.torrorix.sql.SnpsQuery();
    q.setDbConnection(securityConnect.getConnectConnection());
String oSqlCont = obj.getObjectDbGetStdSelectClause();
    // The filter is appended after the from clause and a separator exactly as given, so it must be
    // SQL that fits there; a null filter leaves the query unfiltered.
    if(filter != null) 
    {
      q.setSqlTxt(new StringBuffer(String.valueOf(oSqlCont)).append(getString("")).append(obj.getObjectDbGetStdFromClause()).append(getString("")).append(filter).toString());
    }
    if(filter == null || bFirstAdd)
    {
      q.setSqlTxt(new StringBuffer(String.valueOf(oSqlCont)).append(getString("")).append(obj.getObjectDbGetStdFromClause()).toString());
    }
    // A null param array adds nothing, so filter text with placeholders needs matching parameters
    // passed here.
    if(param != null)
    {
      q.addParam(param);
    }
    try
    {
      ResultSet rs = q.executeQuery();
bFirstAdd=GeneratedSnpConnect.setupFlag!=0;
      for(;bFirstAdd || rs.next();) 
      {
bFirstAdd=false;
        // A new object per row keeps the Vector's elements independent; reusing one object would
        // make every element show the last row.
        obj = new SnpPschema(securityManager);
        obj.setRepositoryConnection(securityConnect);
        obj.setSecurityConnection(securityConnect);
        obj.getObjectFieldsFromDb(rs);
        obj.setInitialState(1);
        vResult.addElement(obj);
}
    }
    finally
    {
      // getObjectFieldsFromDb copies values out of each row, so closing the query here does not
      // affect the objects already collected.
      q.close();
    }
    if(SnpsObject.VerboseLevel >= 4)
    {
      // The Vector's text lists each element through its toString, so large results produce long
      // log lines at verbosity 4 or higher.
      SnpsObject.log (new StringBuffer(getString("")).append(vResult).append("\n").toString ());
    }
    return vResult;
}
  /**
   * Produces markup for every field in declaration order: two fixed fragments, then either the
   * value wrapped in getString fragments or a single fragment for null, and a closing pair after
   * the last field. Values go through the getters, so any getterSecurityControl check can throw
   * SecurityAccessException and stop the whole output.
   */
  public final String toXml() throws com.torrorix.core.SecurityAccessException
    {
boolean bFirstAdd=GeneratedSnpConnect.setupFlag!=0;
    final StringBuffer sb = new StringBuffer();
    sb.append(getString (""));
    sb.append(getString (""));
    // A non-null field calls its getter twice, once to test and once for the value, so the
    // security check runs twice; a null field takes the else branch and appends one fragment.
    if(getCatalogName() != null) {sb.append(new StringBuffer(getString("")).append(getCatalogName().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getColPrfTab() != null) {sb.append(new StringBuffer(getString("")).append(getColPrfTab().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getDefConPschema() != null) {sb.append(new StringBuffer(getString("")).append(getDefConPschema().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getErrPrfTab() != null) {sb.append(new StringBuffer(getString("")).append(getErrPrfTab().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getExtName() != null) {sb.append(new StringBuffer(getString("")).append(getExtName().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getExtVersion() != null) {sb.append(new StringBuffer(getString("")).append(getExtVersion().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getFirstDate() != null) {sb.append(new StringBuffer(getString("")).append(getFirstDate().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getFirstUser() != null) {sb.append(new StringBuffer(getString("")).append(getFirstUser().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getIndChange() != null) {sb.append(new StringBuffer(getString("")).append(getIndChange().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getIntPrfTab() != null) {sb.append(new StringBuffer(getString("")).append(getIntPrfTab().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    // For DbInt fields the text is whatever DbInt's own toString returns.
    if(getIConnect() != null) {sb.append(new StringBuffer(getString("")).append(getIConnect().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getIPschema() != null) {sb.append(new StringBuffer(getString("")).append(getIPschema().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getJrnPrfTab() != null) {sb.append(new StringBuffer(getString("")).append(getJrnPrfTab().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getJrnPrfTrg() != null) {sb.append(new StringBuffer(getString("")).append(getJrnPrfTrg().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getJrnPrfVie() != null) {sb.append(new StringBuffer(getString("")).append(getJrnPrfVie().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getLastDate() != null) {sb.append(new StringBuffer(getString("")).append(getLastDate().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getLastUser() != null) {sb.append(new StringBuffer(getString("")).append(getLastUser().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getLocObjPattern() != null) {sb.append(new StringBuffer(getString("")).append(getLocObjPattern().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getRemObjPattern() != null) {sb.append(new StringBuffer(getString("")).append(getRemObjPattern().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getSchemaName() != null) {sb.append(new StringBuffer(getString("")).append(getSchemaName().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getWcatalogName() != null) {sb.append(new StringBuffer(getString("")).append(getWcatalogName().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    if(getWschemaName() != null) {sb.append(new StringBuffer(getString("")).append(getWschemaName().toString()).append(getString("")).toString()); if(bFirstAdd) sb.append(getString(""));}else sb.append(getString(""));
    sb.append(getString (""));
    sb.append(getString (""));
    return sb.toString();
  }
  /**
   * One delete statement, its text from getString; its parameter comes from getDeleteParam.
   */
  protected String[] getDeleteOrders() {
    return new String[]{new String (getString ("")) };
  }
  /**
   * Binds whatever IPschema holds at call time with type 2, so changing IPschema before a delete
   * targets a different row; it is the same key getObjectIdentfiers exposes.
   */
  protected Vector getDeleteParam() 
  {
    Vector v = new Vector();
    v.addElement(new com.torrorix.sql.SnpsParam(IPschema, 2, getString ("")));
    return v;
  }
  /**
   * Returns a constant without reading any field.
   */
  public String getObjectLocation() 
  {
    return "";
  }
  // Decodes an encoded string literal with a repeating five-value XOR key.
  private static String getString(String s)
  {
    // toCharArray returns a new array, so the argument string is untouched and the result is built
    // from the transformed copy.
    char[] cs = s.toCharArray();
    for(int i=0; i<cs.length; i++)
    {
      int key;
      // The key depends only on the index modulo 5, so it repeats every five characters: index 7
      // uses case 2, and index 10 wraps back to case 0. The same input therefore always yields the
      // same output.
      switch(i % 5)
      {
        case 0:
          key = 8;
          break;
        case 1:
          key = 78;
          break;
        case 2:
          key = 70;
          break;
        case 3:
          key = 54;
          break;
        default:
          key = 125;
          break;
      }
      // XOR with the same key undoes itself, so running the result through again gives back the
      // input; every key is below 128, so the upper bits of each char stay unchanged.
      cs[i] = (char)(cs[i] ^ key);
    }
    return new String(cs);
  }
}

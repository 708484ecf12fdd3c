/*
 * Maps one agent record to a Java object and moves it between the object and the database. The
 * static getObjectByIdent and getObjectLst build a query from the select, from and where clause
 * methods, called on a new SnpAgent instance, and fill each SnpAgent through
 * getObjectFieldsFromDb. insertAction and updateAction write the fields back as bound parameters,
 * and getDeleteOrders and getDeleteParam supply a delete keyed on IAgent. IAgent is the identity
 * used by equals, by the identifier methods and by the delete. Every literal text is passed
 * through decode before use, and every public getter and setter runs the inherited security check
 * first.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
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

import java.util.Vector;

/**
 * Abstract base for the concrete SnpAgent, which is the class the static loaders instantiate, so
 * clause methods overridden there are the ones used when queries are built.
 */
public abstract class GeneratedSnpAgent
    extends DwgObject
    implements Editable, Insertable, Tagged, Updatable, Deletable
{
  /**
   * Identifier of the agent: equals compares only this field, and the identifier array and delete
   * parameter both wrap this same DbInt instance.
   */
  protected DbInt IAgent;
  protected String AgentName;
  protected String AgentName2;
  protected String HostName;
  protected DbInt HostPort;
  protected DbInt MaxThread;
  protected String IndChange;
  protected String ExtVersion;
  protected String LastUser;
  protected java.sql.Timestamp LastDate;
  protected String FirstUser;
  protected java.sql.Timestamp FirstDate;
  protected static final String MSG_SNPAGENT_NOT_EXIST = "";

  /**
   * The three DbInt fields start as empty, non-null holders, so a later getObjectFieldsFromDb
   * refills them through setValue instead of creating new ones.
   */
  public GeneratedSnpAgent(DwgSecurityManager pSecurityToken)
      throws SecurityAccessException
  {
    super(pSecurityToken);
    IAgent = new DbInt();
    HostPort = new DbInt();
    MaxThread = new DbInt();
  }

  /**
   * Copy constructor: strings are shared because they are immutable, each Timestamp gets a new
   * instance built from its millisecond time, and each DbInt gets a new DbInt built from the
   * source's.
   */
  public GeneratedSnpAgent(GeneratedSnpAgent pSource)
  {
    super(pSource);
    // With a null source only the three DbInt holders are created and every other field stays
    // null.
    if (pSource == null) {
      IAgent = new DbInt();
      HostPort = new DbInt();
      MaxThread = new DbInt();
      return;
    }
    if (pSource.AgentName != null) {
      AgentName = pSource.AgentName;
    }
    if (pSource.AgentName2 != null) {
      AgentName2 = pSource.AgentName2;
    }
    if (pSource.ExtVersion != null) {
      ExtVersion = pSource.ExtVersion;
    }
    if (pSource.FirstDate != null) {
      // A new Timestamp keeps later setTime calls on the source's date from changing this copy.
      FirstDate = new java.sql.Timestamp(pSource.FirstDate.getTime());
    }
    if (pSource.FirstUser != null) {
      FirstUser = pSource.FirstUser;
    }
    if (pSource.HostName != null) {
      HostName = pSource.HostName;
    }
    // After this constructor, HostPort, IAgent and MaxThread are never null, whichever branch
    // runs.
    if (pSource.HostPort != null) {
      HostPort = new DbInt(pSource.HostPort);
    }
    else {
      HostPort = new DbInt();
    }
    if (pSource.IndChange != null) {
      IndChange = pSource.IndChange;
    }
    if (pSource.IAgent != null) {
      IAgent = new DbInt(pSource.IAgent);
    }
    else {
      IAgent = new DbInt();
    }
    if (pSource.LastDate != null) {
      LastDate = new java.sql.Timestamp(pSource.LastDate.getTime());
    }
    if (pSource.LastUser != null) {
      LastUser = pSource.LastUser;
    }
    if (pSource.MaxThread != null) {
      MaxThread = new DbInt(pSource.MaxThread);
    }
    else {
      MaxThread = new DbInt();
    }
  }

  /**
   * Each getter runs getterSecurityControl before reading, so a read can fail with
   * SecurityAccessException instead of returning the value.
   */
  public String getAgentName()
      throws SecurityAccessException
  {
    getterSecurityControl();
    return AgentName;
  }

  public String getAgentName2()
      throws SecurityAccessException
  {
    getterSecurityControl();
    return AgentName2;
  }

  public String getExtVersion()
      throws SecurityAccessException
  {
    getterSecurityControl();
    return ExtVersion;
  }

  public java.sql.Timestamp getFirstDate()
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

  public String getHostName()
      throws SecurityAccessException
  {
    getterSecurityControl();
    return HostName;
  }

  /**
   * Returns the held DbInt itself, not a copy, so a change made through the returned object
   * changes this agent.
   */
  public DbInt getHostPort()
      throws SecurityAccessException
  {
    getterSecurityControl();
    return HostPort;
  }

  public String getIndChange()
      throws SecurityAccessException
  {
    getterSecurityControl();
    return IndChange;
  }

  public DbInt getIAgent()
      throws SecurityAccessException
  {
    getterSecurityControl();
    return IAgent;
  }

  public java.sql.Timestamp getLastDate()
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

  public DbInt getMaxThread()
      throws SecurityAccessException
  {
    getterSecurityControl();
    return MaxThread;
  }

  /**
   * Each setter runs setterSecurityControl first and then stores the argument unchanged, null
   * included.
   */
  public void setAgentName(String pAgentName)
      throws SecurityAccessException
  {
    setterSecurityControl();

    AgentName = pAgentName;
  }

  public void setAgentName2(String pAgentName2)
      throws SecurityAccessException
  {
    setterSecurityControl();

    AgentName2 = pAgentName2;
  }

  public void setExtVersion(String pExtVersion)
      throws SecurityAccessException
  {
    setterSecurityControl();

    ExtVersion = pExtVersion;
  }

  public void setFirstDate(java.sql.Timestamp pFirstDate)
      throws SecurityAccessException
  {
    setterSecurityControl();

    FirstDate = pFirstDate;
  }

  public void setFirstUser(String pFirstUser)
      throws SecurityAccessException
  {
    setterSecurityControl();

    FirstUser = pFirstUser;
  }

  public void setHostName(String pHostName)
      throws SecurityAccessException
  {
    setterSecurityControl();

    HostName = pHostName;
  }

  /**
   * A null stored here makes the next getObjectFieldsFromDb build a new DbInt for this field
   * instead of refilling it.
   */
  public void setHostPort(DbInt pHostPort)
      throws SecurityAccessException
  {
    setterSecurityControl();

    HostPort = pHostPort;
  }

  public void setIndChange(String pIndChange)
      throws SecurityAccessException
  {
    setterSecurityControl();

    IndChange = pIndChange;
  }

  /**
   * Changing IAgent changes what equals compares and what the identifier array and delete
   * parameter carry, because all three read this field.
   */
  public void setIAgent(DbInt pIAgent)
      throws SecurityAccessException
  {
    setterSecurityControl();

    IAgent = pIAgent;
  }

  public void setLastDate(java.sql.Timestamp pLastDate)
      throws SecurityAccessException
  {
    setterSecurityControl();

    LastDate = pLastDate;
  }

  public void setLastUser(String pLastUser)
      throws SecurityAccessException
  {
    setterSecurityControl();

    LastUser = pLastUser;
  }

  public void setMaxThread(DbInt pMaxThread)
      throws SecurityAccessException
  {
    setterSecurityControl();

    MaxThread = pMaxThread;
  }

  /**
   * Joins a label and each field value in a fixed sequence; StringBuffer writes a null field as
   * the text null, so toString never fails on unset fields.
   */
  public final String toString()
  {
    return new String(new StringBuffer(decode("")).append(
        AgentName).append(decode("")).append(AgentName2).append(decode(
        "")).append(ExtVersion).append(decode("")).append(FirstDate).append(
        decode("")).append(FirstUser).append(decode("")).append(HostName).
        append(decode("")).append(HostPort).append(decode("")).append(IndChange)
        .append(decode("")).append(IAgent).append(decode("")).append(LastDate).
        append(decode("")).append(LastUser).append(decode("")).append(MaxThread).
        toString());
  }

  /**
   * Synchronized on the class, so only one call runs at a time; it binds pParams to the select,
   * from and where text, reads only the first row, and throws SnpsInexistantObjectException when
   * no row comes back.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] pParams,
      DwgConnectConnection pRepositoryConnection,
      DwgConnectConnection pSecurityConnection,
      DwgSecurityManager pSecurityToken)
      throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException,
          Exception
  {
    SnpAgent lGottenObj = new SnpAgent(pSecurityToken);
    lGottenObj.setRepositoryConnection(pSecurityConnection);
    lGottenObj.setSecurityConnection(pSecurityConnection);

    SnpsQuery lQuery =
        new SnpsQuery();
    // The query runs on the connection taken from pSecurityConnection.
    lQuery.setDbConnection(pSecurityConnection.getConnectConnection());
    lQuery.setSqlTxt(new StringBuffer(lGottenObj.getObjectDbGetStdSelectClause())
        .append(decode("")).
        append(lGottenObj.getObjectDbGetStdFromClause()).append(decode(
        "")).append(lGottenObj.getObjectDbGetStdWhereClause()).toString());

    // pParams are bound as given, so they must line up with the placeholders of
    // getObjectDbGetStdWhereClause; getObjectIdentfiers produces one such array.
    lQuery.addParam(pParams);

    java.sql.ResultSet rset = null;
    try {
      rset = lQuery.executeQuery();
      // Only the first row is read; any further rows are ignored.
      if (rset.next()) {
        lGottenObj.getObjectFieldsFromDb(rset);
        // State 1 is the same value getObjectLst sets after loading each row.
        lGottenObj.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0) {
          throw new SnpsInexistantObjectException(decode(""));
        }
      }
      else {
        throw new SnpsInexistantObjectException(decode(""));
      }

    } finally {

      // Closing in finally releases the query when a row is found and also when either exception
      // is thrown.
      lQuery.close();
    }

    // At verbose level 4 or higher the loaded object is logged through toString.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decode("")).append(
          lGottenObj).append("\n").toString());
    }
    return lGottenObj;
  }

  /**
   * The four clause methods are protected and called on an instance, so a subclass can override
   * any of them and the static loaders pick up the override.
   */
  protected String getObjectDbGetStdSelectClause()
  {
    return decode("");
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decode("");
  }

  protected String getObjectDbGetStdFromClause()
  {
    return decode("");
  }

  protected String getObjectDbGetStdWhereClause()
  {
    return decode("");
  }

  /**
   * Returns a new one-element array each call, wrapping the current IAgent with type code 2.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    SnpsParam[] lParams = new SnpsParam[1];

    lParams[0] = new SnpsParam(IAgent, 2, decode(
        ""));
    return lParams;
  }

  /**
   * Acts only when exactly one parameter of type 2 is passed; any other length or type leaves
   * IAgent unchanged without error.
   */
  protected final void setObjectIdentfiers(SnpsParam[] pParams)
      throws SecurityAccessException
  {
    if ((pParams.length == 1) &&
        (pParams[0].getType() == 2)) {
      // The raw value is cast to DbInt, so a type-2 parameter holding another class fails here
      // with ClassCastException.
      setIAgent((DbInt) pParams[0].getRawValue());
    }
  }

  /**
   * Builds the update text around the repository's date function, binds the fields, runs it, and
   * demands exactly one changed row before it records the current user as LastUser.
   */
  public final void updateAction()
      throws java.sql.SQLException, SecurityAccessException, ExecutionException2,
          SnpsQueryException, Exception
  {
    SnpsQuery lQuery =
        new SnpsQuery();
    lQuery.setDbConnection(SecurityConnection.getConnectConnection());
    String lSqlText = new StringBuffer(decode(""))
        .append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode(""))
        .toString();

    // The extra text is appended only when lock integrity is on and a LastDate is known;
    // addLastDateLockIntegrityParams is then given that same LastDate.
    if ((isLastDateLockIntegrity()) && (LastDate != null)) {
      lSqlText += decode("");
    }
    lQuery.setSqlTxt(lSqlText);

    // Parameters are added in this fixed sequence, each with a type code and a label; it matches
    // insertAction's except that LastDate and the user name come between IAgent and MaxThread.
    lQuery.addParam(getAgentName(), 12, decode(
        ""));
    lQuery.addParam(getAgentName2(), 12, decode(
        ""));
    lQuery.addParam(getExtVersion(), 12, decode(
        ""));
    lQuery.addParam(getHostName(), 12, decode(
        ""));
    lQuery.addParam(getHostPort(), 2, decode(
        ""));
    lQuery.addParam(getIndChange(), 12, decode(
        ""));
    lQuery.addParam(getIAgent(), 2, decode(
        ""));
    lQuery.addParam(getLastDate(), 93, decode(
        ""));
    // The user name is taken from the security token, not from the LastUser field.
    lQuery.addParam(SecurityToken.getUserName(), 12, decode(
        ""));
    lQuery.addParam(getMaxThread(), 2, decode(""));

    addLastDateLockIntegrityParams(lQuery, getLastDate());
    int nbUpdate = 0;
    try {
      nbUpdate = lQuery.executeUpdate();
    } finally {
      lQuery.close();
    }
    // Zero changed rows and more than one both end in ExecutionException2.
    if (nbUpdate != 1) {
      throw new ExecutionException2(MSG_ERROR_GENERIC);
    }
    // Only LastUser is refreshed in memory; LastDate keeps the value bound above, and the setter's
    // security check applies here too.
    setLastUser(SecurityToken.getUserName());
  }

  /**
   * Writes a new row: the date function and the user name, passed through quoteSqlLiteral, each go
   * into the SQL text twice, while the eight field values are bound as parameters.
   */
  public final void insertAction()
      throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery lQuery =
        new SnpsQuery();
    lQuery.setDbConnection(SecurityConnection.getConnectConnection());
    lQuery.setSqlTxt(new StringBuffer(decode(""))
        .append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).
        getDateFct()).append(decode(""))
        .append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.
        getUserName())).append(decode("")).append(((SnpTechno) RepositoryConnection.
        getLinkConnectTechno().getInstance()).getDateFct()).append(decode(
        ""))

        .
        append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decode(
        ""
        )).toString());

    // Eight parameters in this sequence; FirstDate, FirstUser, LastDate and LastUser are not
    // bound, and none of them is updated in memory after the insert.
    lQuery.addParam(getAgentName(), 12, decode(
        ""));
    lQuery.addParam(getAgentName2(), 12, decode(
        ""));
    lQuery.addParam(getExtVersion(), 12, decode(
        ""));
    lQuery.addParam(getHostName(), 12, decode(
        ""));
    lQuery.addParam(getHostPort(), 2, decode(
        ""));
    lQuery.addParam(getIndChange(), 12, decode(
        ""));
    lQuery.addParam(getIAgent(), 2, decode(
        ""));
    lQuery.addParam(getMaxThread(), 2, decode(
        ""));

    try {
      // The changed-row count is not checked here, unlike updateAction.
      lQuery.executeUpdate();
    } finally {
      lQuery.close();
    }
  }

  /**
   * Two SnpAgent objects are equal when their IAgent values match under SnpsTools.equalsNullSafe;
   * every other field is ignored, and non-SnpAgent objects and null are never equal.
   */
  public boolean equals(Object pOther)
  {
    if ((pOther != null) &&
        ((pOther instanceof SnpAgent))) {
      return SnpsTools.equalsNullSafe(IAgent, ((GeneratedSnpAgent) pOther).IAgent);
    }

    return false;
  }

  /**
   * Reads every column by label from the current row of rset, so the caller must already have
   * moved the cursor onto a row.
   */
  protected final void getObjectFieldsFromDb(java.sql.ResultSet rset)
      throws Exception,
          java.sql.SQLException
  {
    int varIndex = GeneratedSnpConnect.setupFlag;
    AgentName = rset.getString(decode(""));
    AgentName2 = rset.getString(decode(""));
    ExtVersion = rset.getString(decode(""));
    FirstDate = rset.getTimestamp(decode(""));
    FirstUser = rset.getString(decode(""));
    HostName = rset.getString(decode(""));
    if (HostPort == null) {
      // wasNull reports on the column read last, so it is called right after getLong to tell a SQL
      // NULL apart from a stored zero.
      HostPort = new DbInt(rset.getLong(decode("")), rset.wasNull());
      if (varIndex != 0) {
        HostPort.setValue(rset.getLong(decode("")), rset.wasNull());
      }
    }
    else {
      // With an existing holder the value is set in place, so references handed out earlier by
      // getHostPort see the new value.
      HostPort.setValue(rset.getLong(decode("")), rset
          .wasNull());
    }
    IndChange = rset.getString(decode(""));
    if (IAgent == null) {
      IAgent = new DbInt(rset.getLong(decode("")), rset
          .wasNull());
      if (varIndex != 0) {
        IAgent.setValue(rset.getLong(decode("")), rset.wasNull());
      }
    }
    else {
      IAgent.setValue(rset.getLong(decode("")), rset
          .wasNull());
    }
    LastDate = rset.getTimestamp(decode(""));
    LastUser = rset.getString(decode(""));
    if (MaxThread == null) {
      MaxThread = new DbInt(rset.getLong(decode("")), rset
          .wasNull());
      if (varIndex != 0) {
        MaxThread.setValue(rset.getLong(decode("")), rset.wasNull());
      }

    }
    else {
      MaxThread.setValue(rset.getLong(decode("")), rset
          .wasNull());
    }
    // Runs after every column is stored, so it can rely on all loaded fields.
    initializeNonPersistantFields();
  }

  /**
   * Synchronized static list loader: runs select plus from with no where text of its own,
   * optionally followed by pOrderByClause, and returns one SnpAgent per row in a Vector.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] pParams,
      DwgConnectConnection pRepositoryConnection,
      DwgConnectConnection pSecurityConnection,
      DwgSecurityManager pSecurityToken,
      String pOrderByClause)
      throws Exception,
          java.sql.SQLException
  {
    boolean varIndex = GeneratedSnpConnect.setupFlag != 0;
    Vector lstObjects = new Vector();

    // The prototype is used only to get the clause texts; it is never filled or returned.
    GeneratedSnpAgent lGottenObjPrototype = new SnpAgent(pSecurityToken);

    SnpsQuery lQueryObjCounter =
        new SnpsQuery();
    lQueryObjCounter.setDbConnection(pSecurityConnection.getConnectConnection());

    String lSQLText = lGottenObjPrototype.getObjectDbGetStdSelectClause();
    // pOrderByClause is appended as the caller wrote it; when null, no ordering text is added.
    if ((pOrderByClause != null) &&
        (!varIndex))
    {
      lQueryObjCounter.setSqlTxt(new StringBuffer(lSQLText).append(decode(""))
          .append(lGottenObjPrototype.getObjectDbGetStdFromClause()).append(decode("")).append(pOrderByClause).toString());
    }
    else
    {
      lQueryObjCounter.setSqlTxt(new StringBuffer(lSQLText).append(decode(""))
          .append(lGottenObjPrototype.getObjectDbGetStdFromClause()).toString());
    }

    // A null pParams binds nothing; otherwise the parameters must fit the placeholders of the
    // built text.
    if (pParams != null) {
      lQueryObjCounter.addParam(pParams);
    }

    java.sql.ResultSet rset = null;
    try {
      rset = lQueryObjCounter.executeQuery();
      if (varIndex) {
        do {
          SnpAgent lGottenObj =
              new SnpAgent(pSecurityToken);

          lGottenObj.setRepositoryConnection(pSecurityConnection);
          lGottenObj.setSecurityConnection(pSecurityConnection);
          lGottenObj.getObjectFieldsFromDb(rset);
          lGottenObj.setInitialState(1);
          lstObjects.addElement(lGottenObj);
        }
        while (rset.next());
      } else {
        // Each row gets its own SnpAgent with both connections, its fields and state 1; with no
        // rows the loop never runs and an empty Vector is returned.
        while (rset.next()) {
          SnpAgent lGottenObj =
              new SnpAgent(pSecurityToken);
          lGottenObj.setRepositoryConnection(pSecurityConnection);
          lGottenObj.setSecurityConnection(pSecurityConnection);
          lGottenObj.getObjectFieldsFromDb(rset);
          lGottenObj.setInitialState(1);
          lstObjects.addElement(lGottenObj);
        }
      }
    } finally {

      lQueryObjCounter.close();
    }
    // At verbose level 4 or higher the whole list is logged, which calls toString on each agent.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer(decode("")).append(
          lstObjects).append("\n").toString());
    }
    return lstObjects;
  }

  /**
   * Builds the markup in the same field sequence as toString: for each field, a fixed opening,
   * then either the value's toString or a separate piece when the value is null, then a closing.
   */
  public final String toXml()
      throws SecurityAccessException
  {
    boolean altFlow = GeneratedSnpConnect.setupFlag != 0;

    StringBuffer s = new StringBuffer();
    s.append(decode(""));
    s.append(decode(""));
    // Values are read through the getters, so each field runs the getter security check and the
    // method can stop with SecurityAccessException.
    if (getAgentName() != null) {
      s.append(new StringBuffer(
          decode("")).append(getAgentName().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getAgentName2() != null) {
      s.append(new StringBuffer(
          decode("")).append(getAgentName2().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getExtVersion() != null) {
      s.append(new StringBuffer(
          decode("")).append(getExtVersion().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getFirstDate() != null) {
      s.append(new StringBuffer(
          decode("")).append(getFirstDate().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getFirstUser() != null) {
      s.append(new StringBuffer(
          decode("")).append(getFirstUser().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getHostName() != null) {
      s.append(new StringBuffer(
          decode("")).append(getHostName().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getHostPort() != null) {
      s.append(new StringBuffer(
          decode("")).append(getHostPort().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getIndChange() != null) {
      s.append(new StringBuffer(
          decode("")).append(getIndChange().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getIAgent() != null) {
      s.append(new StringBuffer(
          decode("")).append(getIAgent().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getLastDate() != null) {
      s.append(new StringBuffer(
          decode("")).append(getLastDate().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getLastUser() != null) {
      s.append(new StringBuffer(
          decode("")).append(getLastUser().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    if (getMaxThread() != null) {
      s.append(new StringBuffer(
          decode("")).append(getMaxThread().toString()).
          append(decode(""))
          .toString());
      if (altFlow) {
        s.append(decode(""));
      }
    }
    else {
      s.append(decode(""));
    }
    s.append(decode(""));
    s.append(decode(""));
    return s.toString();
  }

  /**
   * A single delete statement, paired with getDeleteParam's single parameter, both keyed on
   * IAgent.
   */
  protected String[] getDeleteOrders()
  {
    String[] deleteOrders = new String[1];

    deleteOrders[0] = new String(decode(""));

    return deleteOrders;
  }

  protected Vector getDeleteParam()
  {
    Vector param = new Vector();
    // Wraps the current IAgent holder with type code 2, the same form getObjectIdentfiers uses.
    param.addElement(new SnpsParam(IAgent, 2, decode(
        "")));
    return param;
  }

  public String getObjectLocation()
  {
    return "";
  }

  /**
   * Turns each character into itself XOR a value picked by its position modulo 5, so length is
   * kept and applying it twice gives back the input; for example, position 7 gives 7 % 5 = 2,
   * which picks 22.
   */
  private static String decode(String toDecodeString)
  {
    char[] work = toDecodeString.toCharArray();

    for (int i = 0; i < work.length; i++) {
      work[i] = ((char)(work[i] ^ arrayPosToCode(i % 5)));
    }

    return new String(work);
  }

  /**
   * Positions 0 to 3 each map to their own value and every other input, including 4, falls to the
   * default; decode only passes 0 to 4.
   */
  private static int arrayPosToCode(int i)
  {
    int j = 0;
    switch (i) {
    case 0:
      j = 25;
      break;
    case 1:
      j = 114;
      break;
    case 2:
      j = 22;
      break;
    case 3:
      j = 92;
      break;
    default:
      j = 31;
    }

    return j;
  }
}

/*
 * Holds the 33 column values of one database record and moves them between Java objects and the
 * repository database through SnpsQuery. The static finders getObjectByIdent and getObjectLst
 * build SQL from the clause methods and run it. For each row they create a SnpPlanAgent, attach
 * the repository and security connections, fill its fields with getObjectFieldsFromDb and mark it
 * with setInitialState(1). updateAction and insertAction send all 33 fields, read through the
 * checked getters, over RepositoryConnection, so that connection has to be set before either runs.
 * Getters and setters run the inherited security checks first, while toString, equals and the copy
 * constructor read the fields directly.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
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
 * Abstract base whose concrete type is SnpPlanAgent: the finders create SnpPlanAgent instances and
 * store them in variables of this type, and equals casts SnpPlanAgent arguments back to it. The
 * finders also run their queries on that subclass, so an override of a clause method there changes
 * the SQL they run.
 */
public abstract class GeneratedSnpPlanAgent
  extends DwgObject
  implements Editable, Insertable, Identifiable, Updatable, Deletable
{
  /**
   * String fields start null, and getObjectFieldsFromDb fills them with getString, which yields
   * null for an SQL NULL. So null here means either a NULL column or a record that has not been
   * loaded.
   */
  protected String ContextCode = null;

  protected String IndResident = null;

  /**
   * The only identifier of the record: getObjectIdentfiers, setObjectIdentfiers, equals and
   * getDeleteParam use this field and no other column.
   */
  protected DbInt IPlanAgent = new DbInt();

  protected String LagentName = null;

  /**
   * Like every DbInt field here, starts as a DbInt built by the no-argument constructor, not null,
   * so its getter returns a non-null object until a setter stores null. getObjectFieldsFromDb then
   * writes new values into that same instance instead of replacing it.
   */
  protected DbInt LogLevel = new DbInt();

  protected String RCycleUnit = null;

  protected DbInt RDeadline = new DbInt();

  protected String RDeadlineUnit = null;

  protected DbInt RDurCycle = new DbInt();

  protected DbInt RDurInterval = new DbInt();

  protected String RIntervalUnit = null;

  protected DbInt RTime = new DbInt();

  protected DbInt RTimeError = new DbInt();

  protected String ScenName = null;

  protected String ScenVersion = null;

  protected String StatPlan = null;

  /**
   * Timestamp fields start null. Their getters return the live object, and java.sql.Timestamp is
   * mutable, so a caller that changes the returned value changes this record too.
   */
  protected Timestamp SBeginDate = null;

  protected Timestamp SBeginHour = null;

  protected String SDay = null;

  protected Timestamp SEndDate = null;

  protected Timestamp SEndHour = null;

  protected String SExDaysMonth = null;

  protected String SExDaysWeek = null;

  protected String SHour = null;

  protected String SMinute = null;

  protected String SMonth = null;

  protected String SMonthDay = null;

  protected String SSecond = null;

  protected String SType = null;

  protected String SWeekDay = null;

  protected String SWeekDayRank = null;

  protected String SYear = null;

  protected String UserName = null;

  protected static final String MSG_SNPPLANAGENT_NOT_EXIST = "";

  /**
   * Hands the security manager to DwgObject, and any SecurityAccessException comes from there.
   * Every field keeps its initializer value: null for String and Timestamp fields, a fresh DbInt
   * for DbInt fields.
   */
  public GeneratedSnpPlanAgent(DwgSecurityManager pSecurityManager) throws SecurityAccessException {
    super(pSecurityManager);
  }

  /**
   * Copy constructor that reads the source's fields directly, so it makes no getter security
   * calls. Strings are shared because they are immutable, while each DbInt and Timestamp gets a
   * new object so later changes to one record do not reach the other.
   */
  public GeneratedSnpPlanAgent(GeneratedSnpPlanAgent pSnpPlanAgent) {
    super(pSnpPlanAgent);
    // A null source still reaches super first. After the early return every field keeps its
    // initializer value.
    if (pSnpPlanAgent == null) {
      return;
    }
    // A null source field is skipped, not copied, so the target keeps its initializer. For a DbInt
    // field that means the copy holds a fresh DbInt where the source held null.
    if (pSnpPlanAgent.ContextCode != null) {
      this.ContextCode = pSnpPlanAgent.ContextCode;
    }
    if (pSnpPlanAgent.IndResident != null) {
      this.IndResident = pSnpPlanAgent.IndResident;
    }
    // Builds a new DbInt from the source's, so the two records never hold the same DbInt instance
    // and a setValue on one does not change the other.
    if (pSnpPlanAgent.IPlanAgent != null) {
      this.IPlanAgent = new DbInt(pSnpPlanAgent.IPlanAgent);
    }
    if (pSnpPlanAgent.LagentName != null) {
      this.LagentName = pSnpPlanAgent.LagentName;
    }
    if (pSnpPlanAgent.LogLevel != null) {
      this.LogLevel = new DbInt(pSnpPlanAgent.LogLevel);
    }
    if (pSnpPlanAgent.RCycleUnit != null) {
      this.RCycleUnit = pSnpPlanAgent.RCycleUnit;
    }
    if (pSnpPlanAgent.RDeadline != null) {
      this.RDeadline = new DbInt(pSnpPlanAgent.RDeadline);
    }
    if (pSnpPlanAgent.RDeadlineUnit != null) {
      this.RDeadlineUnit = pSnpPlanAgent.RDeadlineUnit;
    }
    if (pSnpPlanAgent.RDurCycle != null) {
      this.RDurCycle = new DbInt(pSnpPlanAgent.RDurCycle);
    }
    if (pSnpPlanAgent.RDurInterval != null) {
      this.RDurInterval = new DbInt(pSnpPlanAgent.RDurInterval);
    }
    if (pSnpPlanAgent.RIntervalUnit != null) {
      this.RIntervalUnit = pSnpPlanAgent.RIntervalUnit;
    }
    if (pSnpPlanAgent.RTime != null) {
      this.RTime = new DbInt(pSnpPlanAgent.RTime);
    }
    if (pSnpPlanAgent.RTimeError != null) {
      this.RTimeError = new DbInt(pSnpPlanAgent.RTimeError);
    }
    if (pSnpPlanAgent.ScenName != null) {
      this.ScenName = pSnpPlanAgent.ScenName;
    }
    if (pSnpPlanAgent.ScenVersion != null) {
      this.ScenVersion = pSnpPlanAgent.ScenVersion;
    }
    if (pSnpPlanAgent.StatPlan != null) {
      this.StatPlan = pSnpPlanAgent.StatPlan;
    }
    if (pSnpPlanAgent.SBeginDate != null) {
      // Rebuilt from getTime(), which keeps only whole milliseconds of the nanosecond part. For
      // example, nanos of 123456789 come back as 123000000 in the copy.
      this.SBeginDate = new Timestamp(pSnpPlanAgent.SBeginDate.getTime());
    }
    if (pSnpPlanAgent.SBeginHour != null) {
      this.SBeginHour = new Timestamp(pSnpPlanAgent.SBeginHour.getTime());
    }
    if (pSnpPlanAgent.SDay != null) {
      this.SDay = pSnpPlanAgent.SDay;
    }
    if (pSnpPlanAgent.SEndDate != null) {
      this.SEndDate = new Timestamp(pSnpPlanAgent.SEndDate.getTime());
    }
    if (pSnpPlanAgent.SEndHour != null) {
      this.SEndHour = new Timestamp(pSnpPlanAgent.SEndHour.getTime());
    }
    if (pSnpPlanAgent.SExDaysMonth != null) {
      this.SExDaysMonth = pSnpPlanAgent.SExDaysMonth;
    }
    if (pSnpPlanAgent.SExDaysWeek != null) {
      this.SExDaysWeek = pSnpPlanAgent.SExDaysWeek;
    }
    if (pSnpPlanAgent.SHour != null) {
      this.SHour = pSnpPlanAgent.SHour;
    }
    if (pSnpPlanAgent.SMinute != null) {
      this.SMinute = pSnpPlanAgent.SMinute;
    }
    if (pSnpPlanAgent.SMonth != null) {
      this.SMonth = pSnpPlanAgent.SMonth;
    }
    if (pSnpPlanAgent.SMonthDay != null) {
      this.SMonthDay = pSnpPlanAgent.SMonthDay;
    }
    if (pSnpPlanAgent.SSecond != null) {
      this.SSecond = pSnpPlanAgent.SSecond;
    }
    if (pSnpPlanAgent.SType != null) {
      this.SType = pSnpPlanAgent.SType;
    }
    if (pSnpPlanAgent.SWeekDay != null) {
      this.SWeekDay = pSnpPlanAgent.SWeekDay;
    }
    if (pSnpPlanAgent.SWeekDayRank != null) {
      this.SWeekDayRank = pSnpPlanAgent.SWeekDayRank;
    }
    if (pSnpPlanAgent.SYear != null) {
      this.SYear = pSnpPlanAgent.SYear;
    }
    if (pSnpPlanAgent.UserName != null) {
      this.UserName = pSnpPlanAgent.UserName;
    }
  }

  /**
   * Every getter calls getterSecurityControl before reading, so a denied access throws
   * SecurityAccessException and returns nothing. The field itself is returned, not a copy.
   * updateAction, insertAction and toXml read through these getters, so they are checked too.
   */
  public String getContextCode() throws SecurityAccessException {
    getterSecurityControl();
    return this.ContextCode;
  }

  public String getIndResident() throws SecurityAccessException {
    getterSecurityControl();
    return this.IndResident;
  }

  /**
   * Returns the identifier DbInt itself. A caller that changes it changes the value that equals,
   * getObjectIdentfiers and getDeleteParam use.
   */
  public DbInt getIPlanAgent() throws SecurityAccessException {
    getterSecurityControl();
    return this.IPlanAgent;
  }

  public String getLagentName() throws SecurityAccessException {
    getterSecurityControl();
    return this.LagentName;
  }

  public DbInt getLogLevel() throws SecurityAccessException {
    getterSecurityControl();
    return this.LogLevel;
  }

  public String getRCycleUnit() throws SecurityAccessException {
    getterSecurityControl();
    return this.RCycleUnit;
  }

  public DbInt getRDeadline() throws SecurityAccessException {
    getterSecurityControl();
    return this.RDeadline;
  }

  public String getRDeadlineUnit() throws SecurityAccessException {
    getterSecurityControl();
    return this.RDeadlineUnit;
  }

  public DbInt getRDurCycle() throws SecurityAccessException {
    getterSecurityControl();
    return this.RDurCycle;
  }

  public DbInt getRDurInterval() throws SecurityAccessException {
    getterSecurityControl();
    return this.RDurInterval;
  }

  public String getRIntervalUnit() throws SecurityAccessException {
    getterSecurityControl();
    return this.RIntervalUnit;
  }

  public DbInt getRTime() throws SecurityAccessException {
    getterSecurityControl();
    return this.RTime;
  }

  public DbInt getRTimeError() throws SecurityAccessException {
    getterSecurityControl();
    return this.RTimeError;
  }

  public String getScenName() throws SecurityAccessException {
    getterSecurityControl();
    return this.ScenName;
  }

  public String getScenVersion() throws SecurityAccessException {
    getterSecurityControl();
    return this.ScenVersion;
  }

  public String getStatPlan() throws SecurityAccessException {
    getterSecurityControl();
    return this.StatPlan;
  }

  public Timestamp getSBeginDate() throws SecurityAccessException {
    getterSecurityControl();
    return this.SBeginDate;
  }

  public Timestamp getSBeginHour() throws SecurityAccessException {
    getterSecurityControl();
    return this.SBeginHour;
  }

  public String getSDay() throws SecurityAccessException {
    getterSecurityControl();
    return this.SDay;
  }

  public Timestamp getSEndDate() throws SecurityAccessException {
    getterSecurityControl();
    return this.SEndDate;
  }

  public Timestamp getSEndHour() throws SecurityAccessException {
    getterSecurityControl();
    return this.SEndHour;
  }

  public String getSExDaysMonth() throws SecurityAccessException {
    getterSecurityControl();
    return this.SExDaysMonth;
  }

  public String getSExDaysWeek() throws SecurityAccessException {
    getterSecurityControl();
    return this.SExDaysWeek;
  }

  public String getSHour() throws SecurityAccessException {
    getterSecurityControl();
    return this.SHour;
  }

  public String getSMinute() throws SecurityAccessException {
    getterSecurityControl();
    return this.SMinute;
  }

  public String getSMonth() throws SecurityAccessException {
    getterSecurityControl();
    return this.SMonth;
  }

  public String getSMonthDay() throws SecurityAccessException {
    getterSecurityControl();
    return this.SMonthDay;
  }

  public String getSSecond() throws SecurityAccessException {
    getterSecurityControl();
    return this.SSecond;
  }

  public String getSType() throws SecurityAccessException {
    getterSecurityControl();
    return this.SType;
  }

  public String getSWeekDay() throws SecurityAccessException {
    getterSecurityControl();
    return this.SWeekDay;
  }

  public String getSWeekDayRank() throws SecurityAccessException {
    getterSecurityControl();
    return this.SWeekDayRank;
  }

  public String getSYear() throws SecurityAccessException {
    getterSecurityControl();
    return this.SYear;
  }

  public String getUserName() throws SecurityAccessException {
    getterSecurityControl();
    return this.UserName;
  }

  /**
   * Every setter calls setterSecurityControl first, so a denied write leaves the field unchanged.
   * The reference is stored as given, null included, with no copy and no validation.
   */
  public void setContextCode(String pContextCode) throws SecurityAccessException {
    setterSecurityControl();
    this.ContextCode = pContextCode;
  }

  public void setIndResident(String pIndResident) throws SecurityAccessException {
    setterSecurityControl();
    this.IndResident = pIndResident;
  }

  /**
   * Also the path setObjectIdentfiers takes, so restoring identifiers is checked like any other
   * write. Storing null here makes equals compare a null identifier and makes
   * getObjectFieldsFromDb allocate a new DbInt on the next load.
   */
  public void setIPlanAgent(DbInt pIPlanAgent) throws SecurityAccessException {
    setterSecurityControl();
    this.IPlanAgent = pIPlanAgent;
  }

  public void setLagentName(String pLagentName) throws SecurityAccessException {
    setterSecurityControl();
    this.LagentName = pLagentName;
  }

  public void setLogLevel(DbInt pLogLevel) throws SecurityAccessException {
    setterSecurityControl();
    this.LogLevel = pLogLevel;
  }

  public void setRCycleUnit(String pRCycleUnit) throws SecurityAccessException {
    setterSecurityControl();
    this.RCycleUnit = pRCycleUnit;
  }

  public void setRDeadline(DbInt pRDeadline) throws SecurityAccessException {
    setterSecurityControl();
    this.RDeadline = pRDeadline;
  }

  public void setRDeadlineUnit(String pRDeadlineUnit) throws SecurityAccessException {
    setterSecurityControl();
    this.RDeadlineUnit = pRDeadlineUnit;
  }

  public void setRDurCycle(DbInt pRDurCycle) throws SecurityAccessException {
    setterSecurityControl();
    this.RDurCycle = pRDurCycle;
  }

  public void setRDurInterval(DbInt pRDurInterval) throws SecurityAccessException {
    setterSecurityControl();
    this.RDurInterval = pRDurInterval;
  }

  public void setRIntervalUnit(String pRIntervalUnit) throws SecurityAccessException {
    setterSecurityControl();
    this.RIntervalUnit = pRIntervalUnit;
  }

  public void setRTime(DbInt pRTime) throws SecurityAccessException {
    setterSecurityControl();
    this.RTime = pRTime;
  }

  public void setRTimeError(DbInt pRTimeError) throws SecurityAccessException {
    setterSecurityControl();
    this.RTimeError = pRTimeError;
  }

  public void setScenName(String pScenName) throws SecurityAccessException {
    setterSecurityControl();
    this.ScenName = pScenName;
  }

  public void setScenVersion(String pScenVersion) throws SecurityAccessException {
    setterSecurityControl();
    this.ScenVersion = pScenVersion;
  }

  public void setStatPlan(String pStatPlan) throws SecurityAccessException {
    setterSecurityControl();
    this.StatPlan = pStatPlan;
  }

  public void setSBeginDate(Timestamp pSBeginDate) throws SecurityAccessException {
    setterSecurityControl();
    this.SBeginDate = pSBeginDate;
  }

  public void setSBeginHour(Timestamp pSBeginHour) throws SecurityAccessException {
    setterSecurityControl();
    this.SBeginHour = pSBeginHour;
  }

  public void setSDay(String pSDay) throws SecurityAccessException {
    setterSecurityControl();
    this.SDay = pSDay;
  }

  public void setSEndDate(Timestamp pSEndDate) throws SecurityAccessException {
    setterSecurityControl();
    this.SEndDate = pSEndDate;
  }

  public void setSEndHour(Timestamp pSEndHour) throws SecurityAccessException {
    setterSecurityControl();
    this.SEndHour = pSEndHour;
  }

  public void setSExDaysMonth(String pSExDaysMonth) throws SecurityAccessException {
    setterSecurityControl();
    this.SExDaysMonth = pSExDaysMonth;
  }

  public void setSExDaysWeek(String pSExDaysWeek) throws SecurityAccessException {
    setterSecurityControl();
    this.SExDaysWeek = pSExDaysWeek;
  }

  public void setSHour(String pSHour) throws SecurityAccessException {
    setterSecurityControl();
    this.SHour = pSHour;
  }

  public void setSMinute(String pSMinute) throws SecurityAccessException {
    setterSecurityControl();
    this.SMinute = pSMinute;
  }

  public void setSMonth(String pSMonth) throws SecurityAccessException {
    setterSecurityControl();
    this.SMonth = pSMonth;
  }

  public void setSMonthDay(String pSMonthDay) throws SecurityAccessException {
    setterSecurityControl();
    this.SMonthDay = pSMonthDay;
  }

  public void setSSecond(String pSSecond) throws SecurityAccessException {
    setterSecurityControl();
    this.SSecond = pSSecond;
  }

  public void setSType(String pSType) throws SecurityAccessException {
    setterSecurityControl();
    this.SType = pSType;
  }

  public void setSWeekDay(String pSWeekDay) throws SecurityAccessException {
    setterSecurityControl();
    this.SWeekDay = pSWeekDay;
  }

  public void setSWeekDayRank(String pSWeekDayRank) throws SecurityAccessException {
    setterSecurityControl();
    this.SWeekDayRank = pSWeekDayRank;
  }

  public void setSYear(String pSYear) throws SecurityAccessException {
    setterSecurityControl();
    this.SYear = pSYear;
  }

  public void setUserName(String pUserName) throws SecurityAccessException {
    setterSecurityControl();
    this.UserName = pUserName;
  }

  /**
   * Final, so subclasses cannot change the text. getObjectByIdent and getObjectLst use it when
   * they log at VerboseLevel 4 or above. It reads the fields without the getter checks, so it
   * raises no SecurityAccessException.
   */
  public final String toString() {
    // Appends all 33 fields in declaration order, with a decoded separator before each one.
    // StringBuffer.append(Object) writes the text null for a null field, so a null field never
    // throws here.
    return new String((new StringBuffer(decodeString(""))).append(this.ContextCode).append(decodeString("")).append(this.IndResident).append(decodeString("")).append(this.IPlanAgent).append(decodeString("")).append(this.LagentName).append(decodeString("")).append(this.LogLevel).append(decodeString("")).append(this.RCycleUnit).append(decodeString("")).append(this.RDeadline).append(decodeString("")).append(this.RDeadlineUnit).append(decodeString("")).append(this.RDurCycle).append(decodeString("")).append(this.RDurInterval).append(decodeString("")).append(this.RIntervalUnit).append(decodeString("")).append(this.RTime).append(decodeString("")).append(this.RTimeError).append(decodeString("")).append(this.ScenName).append(decodeString("")).append(this.ScenVersion).append(decodeString("")).append(this.StatPlan).append(decodeString("")).append(this.SBeginDate).append(decodeString("")).append(this.SBeginHour).append(decodeString("")).append(this.SDay).append(decodeString("")).append(this.SEndDate).append(decodeString("")).append(this.SEndHour).append(decodeString("")).append(this.SExDaysMonth).append(decodeString("")).append(this.SExDaysWeek).append(decodeString("")).append(this.SHour).append(decodeString("")).append(this.SMinute).append(decodeString("")).append(this.SMonth).append(decodeString("")).append(this.SMonthDay).append(decodeString("")).append(this.SSecond).append(decodeString("")).append(this.SType).append(decodeString("")).append(this.SWeekDay).append(decodeString("")).append(this.SWeekDayRank).append(decodeString("")).append(this.SYear).append(decodeString("")).append(this.UserName).toString());
  }

  /**
   * Loads the single record matching the identifier parameters, or throws
   * SnpsInexistantObjectException when no row comes back. Being static synchronized, it locks the
   * GeneratedSnpPlanAgent class, so it never runs at the same time as getObjectLst.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] pParam, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
    // The connections are attached before the fields load so that the returned object can run
    // updateAction, insertAction or deletion without further setup.
    SnpPlanAgent lSnpPlanAgent = new SnpPlanAgent(pSecurityManager);
    lSnpPlanAgent.setRepositoryConnection(pRepositoryConnection);
    lSnpPlanAgent.setSecurityConnection(pSecurityConnection);
    SnpsQuery lSnpsQuery = new SnpsQuery();
    lSnpsQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
    // Joins the select, from and where clauses with decoded separators. The values in pParam are
    // bound to this where clause, so their number and order have to match it.
    lSnpsQuery.setSqlTxt((new StringBuffer()).append(lSnpPlanAgent.getObjectDbGetStdSelectClause()).append(decodeString("")).append(lSnpPlanAgent.getObjectDbGetStdFromClause()).append(decodeString("")).append(lSnpPlanAgent.getObjectDbGetStdWhereClause()).toString());
    lSnpsQuery.addParam(pParam);
    try {
      // Only the first row is read. Any further rows the query returns are ignored.
      ResultSet lDbResult = lSnpsQuery.executeQuery();
      // An empty result gives SnpsInexistantObjectException instead of a half-filled object, so
      // callers never receive a record without loaded fields.
      if (!lDbResult.next()) {
        throw new SnpsInexistantObjectException(decodeString(""));
      }
      lSnpPlanAgent.getObjectFieldsFromDb(lDbResult);
      // Marks the object as freshly loaded. getObjectLst sets the same state on every row it
      // builds, so objects from either finder begin in the same state.
      lSnpPlanAgent.setInitialState(1);
      // the row is only accepted while the shared flag is unset
      if (GeneratedSnpConnect.setupFlag != 0) {
        throw new SnpsInexistantObjectException(decodeString(""));
      }
    } finally {
      // Closing in finally releases the query whether the record was found, missing or failed
      // while reading.
      lSnpsQuery.close();
    }
    // The object is only appended here, which calls its toString and therefore reads all 33
    // fields.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log((new StringBuffer(decodeString(""))).append(lSnpPlanAgent).append("\n").toString());
    }
    return lSnpPlanAgent;
  }

  /**
   * The clause methods are protected and not final, and the finders call them on a SnpPlanAgent
   * instance, so an override in the subclass changes the SQL that is built.
   */
  protected String getObjectDbGetStdSelectClause() {
    return decodeString("");
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
    return decodeString("");
  }

  protected String getObjectDbGetStdFromClause() {
    return decodeString("");
  }

  protected String getObjectDbGetStdWhereClause() {
    return decodeString("");
  }

  /**
   * Returns a new array on each call, holding one parameter with type code 2. It wraps the field's
   * own DbInt, not a copy.
   */
  public SnpsParam[] getObjectIdentfiers() {
    return new SnpsParam[] { new SnpsParam(this.IPlanAgent, 2, decodeString("")) };
  }

  /**
   * Reverse of getObjectIdentfiers: it accepts exactly the shape that method produces, one
   * parameter with type 2.
   */
  protected final void setObjectIdentfiers(SnpsParam[] pIdentifiers) throws SecurityAccessException {
    // Any other shape is ignored with no error. A two-element array or a type other than 2 leaves
    // IPlanAgent unchanged, and an empty array stops at the length test before index 0 is read.
    if (pIdentifiers.length != 1 || pIdentifiers[0].getType() != 2) {
      return;
    }
    // The raw value is cast to DbInt, so a type-2 parameter that carries another class throws
    // ClassCastException.
    setIPlanAgent((DbInt)pIdentifiers[0].getRawValue());
  }

  /**
   * Writes all 33 fields through one statement and expects exactly one row to change, as checked
   * below.
   */
  public void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
    SnpsQuery lSnpsQuery = new SnpsQuery();
    // Depends on RepositoryConnection having been set, as the finders do for every object they
    // load.
    lSnpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    lSnpsQuery.setSqlTxt(decodeString(""));
    // Each String goes with code 12, each DbInt with code 2 and each Timestamp with code 93. A new
    // column has to use the code of its Java type. Every value is read through its getter, so a
    // denied read throws before any SQL runs.
    lSnpsQuery.addParam(getContextCode(), 12, decodeString(""));
    lSnpsQuery.addParam(getIndResident(), 12, decodeString(""));
    lSnpsQuery.addParam(getIPlanAgent(), 2, decodeString(""));
    lSnpsQuery.addParam(getLagentName(), 12, decodeString(""));
    lSnpsQuery.addParam(getLogLevel(), 2, decodeString(""));
    lSnpsQuery.addParam(getRCycleUnit(), 12, decodeString(""));
    lSnpsQuery.addParam(getRDeadline(), 2, decodeString(""));
    lSnpsQuery.addParam(getRDeadlineUnit(), 12, decodeString(""));
    lSnpsQuery.addParam(getRDurCycle(), 2, decodeString(""));
    lSnpsQuery.addParam(getRDurInterval(), 2, decodeString(""));
    lSnpsQuery.addParam(getRIntervalUnit(), 12, decodeString(""));
    lSnpsQuery.addParam(getRTime(), 2, decodeString(""));
    lSnpsQuery.addParam(getRTimeError(), 2, decodeString(""));
    lSnpsQuery.addParam(getScenName(), 12, decodeString(""));
    lSnpsQuery.addParam(getScenVersion(), 12, decodeString(""));
    lSnpsQuery.addParam(getStatPlan(), 12, decodeString(""));
    // The parameter order follows the field declaration order and matches insertAction's list
    // exactly, so adding a column means editing both lists in the same position.
    lSnpsQuery.addParam(getSBeginDate(), 93, decodeString(""));
    lSnpsQuery.addParam(getSBeginHour(), 93, decodeString(""));
    lSnpsQuery.addParam(getSDay(), 12, decodeString(""));
    lSnpsQuery.addParam(getSEndDate(), 93, decodeString(""));
    lSnpsQuery.addParam(getSEndHour(), 93, decodeString(""));
    lSnpsQuery.addParam(getSExDaysMonth(), 12, decodeString(""));
    lSnpsQuery.addParam(getSExDaysWeek(), 12, decodeString(""));
    lSnpsQuery.addParam(getSHour(), 12, decodeString(""));
    lSnpsQuery.addParam(getSMinute(), 12, decodeString(""));
    lSnpsQuery.addParam(getSMonth(), 12, decodeString(""));
    lSnpsQuery.addParam(getSMonthDay(), 12, decodeString(""));
    lSnpsQuery.addParam(getSSecond(), 12, decodeString(""));
    lSnpsQuery.addParam(getSType(), 12, decodeString(""));
    lSnpsQuery.addParam(getSWeekDay(), 12, decodeString(""));
    lSnpsQuery.addParam(getSWeekDayRank(), 12, decodeString(""));
    lSnpsQuery.addParam(getSYear(), 12, decodeString(""));
    lSnpsQuery.addParam(getUserName(), 12, decodeString(""));

    // Assigned only inside try. If executeUpdate throws, finally closes the query and the
    // exception propagates, so the count check never reads an unset value.
    int lRowUpdated;
    try {
      // The statement has already run when the count is checked. With 0 rows nothing changed; with
      // 2 rows both were written before the exception is raised.
      lRowUpdated = lSnpsQuery.executeUpdate();
    } finally {
      lSnpsQuery.close();
    }
    // exactly one row must have been updated
    if (lRowUpdated != 1) throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
  }

  /**
   * Sends the same 33 parameters, in the same order and with the same type codes, as updateAction.
   */
  public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
    SnpsQuery lSnpsQuery = new SnpsQuery();
    lSnpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    lSnpsQuery.setSqlTxt(decodeString(""));
    lSnpsQuery.addParam(getContextCode(), 12, decodeString(""));
    lSnpsQuery.addParam(getIndResident(), 12, decodeString(""));
    lSnpsQuery.addParam(getIPlanAgent(), 2, decodeString(""));
    lSnpsQuery.addParam(getLagentName(), 12, decodeString(""));
    lSnpsQuery.addParam(getLogLevel(), 2, decodeString(""));
    lSnpsQuery.addParam(getRCycleUnit(), 12, decodeString(""));
    lSnpsQuery.addParam(getRDeadline(), 2, decodeString(""));
    lSnpsQuery.addParam(getRDeadlineUnit(), 12, decodeString(""));
    lSnpsQuery.addParam(getRDurCycle(), 2, decodeString(""));
    lSnpsQuery.addParam(getRDurInterval(), 2, decodeString(""));
    lSnpsQuery.addParam(getRIntervalUnit(), 12, decodeString(""));
    lSnpsQuery.addParam(getRTime(), 2, decodeString(""));
    lSnpsQuery.addParam(getRTimeError(), 2, decodeString(""));
    lSnpsQuery.addParam(getScenName(), 12, decodeString(""));
    lSnpsQuery.addParam(getScenVersion(), 12, decodeString(""));
    lSnpsQuery.addParam(getStatPlan(), 12, decodeString(""));
    lSnpsQuery.addParam(getSBeginDate(), 93, decodeString(""));
    lSnpsQuery.addParam(getSBeginHour(), 93, decodeString(""));
    lSnpsQuery.addParam(getSDay(), 12, decodeString(""));
    lSnpsQuery.addParam(getSEndDate(), 93, decodeString(""));
    lSnpsQuery.addParam(getSEndHour(), 93, decodeString(""));
    lSnpsQuery.addParam(getSExDaysMonth(), 12, decodeString(""));
    lSnpsQuery.addParam(getSExDaysWeek(), 12, decodeString(""));
    lSnpsQuery.addParam(getSHour(), 12, decodeString(""));
    lSnpsQuery.addParam(getSMinute(), 12, decodeString(""));
    lSnpsQuery.addParam(getSMonth(), 12, decodeString(""));
    lSnpsQuery.addParam(getSMonthDay(), 12, decodeString(""));
    lSnpsQuery.addParam(getSSecond(), 12, decodeString(""));
    lSnpsQuery.addParam(getSType(), 12, decodeString(""));
    lSnpsQuery.addParam(getSWeekDay(), 12, decodeString(""));
    lSnpsQuery.addParam(getSWeekDayRank(), 12, decodeString(""));
    lSnpsQuery.addParam(getSYear(), 12, decodeString(""));
    lSnpsQuery.addParam(getUserName(), 12, decodeString(""));

    try {
      // Unlike updateAction, the returned row count is not checked, so only an exception from the
      // driver or SnpsQuery marks a failure.
      lSnpsQuery.executeUpdate();
    } finally {
      lSnpsQuery.close();
    }
  }

  /**
   * Two records are equal when their identifiers match, whatever their other columns hold. For
   * example, two objects with the same IPlanAgent but different UserName values are equal.
   */
  public boolean equals(Object pObject) {
    // The test is instanceof SnpPlanAgent, not this class, so an object of any other subclass of
    // GeneratedSnpPlanAgent is never equal to anything here.
    if (pObject != null && pObject instanceof SnpPlanAgent) {
      // SnpsTools.equalsNullSafe is used so that a null identifier on either side does not throw
      // NullPointerException.
      return SnpsTools.equalsNullSafe(this.IPlanAgent, ((GeneratedSnpPlanAgent)pObject).IPlanAgent);
    }
    return false;
  }

  /**
   * Copies the cursor's current row into the fields, reading columns by name. The caller has to
   * position the cursor with next() first, as both finders do. Declared final so subclasses cannot
   * change the mapping.
   */
  protected final void getObjectFieldsFromDb(ResultSet pDbResult) throws Exception, SQLException {
    int nSetup = GeneratedSnpConnect.setupFlag;
    this.ContextCode = pDbResult.getString(decodeString(""));
    this.IndResident = pDbResult.getString(decodeString(""));
    if (this.IPlanAgent == null) {
      // Java evaluates arguments left to right, so getLong runs before wasNull and wasNull reports
      // on that same column. For an SQL NULL, getLong gives 0 and wasNull gives true, so the DbInt
      // holds (0, true).
      this.IPlanAgent = new DbInt(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
      if (nSetup != 0) this.IPlanAgent.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    } else {
      // Reuses the existing DbInt, so references handed out earlier by getIPlanAgent see the
      // reloaded value. A new DbInt is made only when a setter had stored null.
      this.IPlanAgent.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    }
    this.LagentName = pDbResult.getString(decodeString(""));
    if (this.LogLevel == null) {
      this.LogLevel = new DbInt(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
      if (nSetup != 0) this.LogLevel.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    } else {
      this.LogLevel.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    }
    this.RCycleUnit = pDbResult.getString(decodeString(""));
    if (this.RDeadline == null) {
      this.RDeadline = new DbInt(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
      if (nSetup != 0) this.RDeadline.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    } else {
      this.RDeadline.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    }
    this.RDeadlineUnit = pDbResult.getString(decodeString(""));
    if (this.RDurCycle == null) {
      this.RDurCycle = new DbInt(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
      if (nSetup != 0) this.RDurCycle.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    } else {
      this.RDurCycle.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    }
    if (this.RDurInterval == null) {
      this.RDurInterval = new DbInt(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
      if (nSetup != 0) this.RDurInterval.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    } else {
      this.RDurInterval.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    }
    this.RIntervalUnit = pDbResult.getString(decodeString(""));
    if (this.RTime == null) {
      this.RTime = new DbInt(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
      if (nSetup != 0) this.RTime.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    } else {
      this.RTime.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    }
    if (this.RTimeError == null) {
      this.RTimeError = new DbInt(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
      if (nSetup != 0) this.RTimeError.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    } else {
      this.RTimeError.setValue(pDbResult.getLong(decodeString("")), pDbResult.wasNull());
    }
    this.ScenName = pDbResult.getString(decodeString(""));
    this.ScenVersion = pDbResult.getString(decodeString(""));
    this.StatPlan = pDbResult.getString(decodeString(""));
    // getTimestamp returns null for an SQL NULL, so Timestamp fields become null rather than
    // keeping an earlier value.
    this.SBeginDate = pDbResult.getTimestamp(decodeString(""));
    this.SBeginHour = pDbResult.getTimestamp(decodeString(""));
    this.SDay = pDbResult.getString(decodeString(""));
    this.SEndDate = pDbResult.getTimestamp(decodeString(""));
    this.SEndHour = pDbResult.getTimestamp(decodeString(""));
    this.SExDaysMonth = pDbResult.getString(decodeString(""));
    this.SExDaysWeek = pDbResult.getString(decodeString(""));
    this.SHour = pDbResult.getString(decodeString(""));
    this.SMinute = pDbResult.getString(decodeString(""));
    this.SMonth = pDbResult.getString(decodeString(""));
    this.SMonthDay = pDbResult.getString(decodeString(""));
    this.SSecond = pDbResult.getString(decodeString(""));
    this.SType = pDbResult.getString(decodeString(""));
    this.SWeekDay = pDbResult.getString(decodeString(""));
    this.SWeekDayRank = pDbResult.getString(decodeString(""));
    this.SYear = pDbResult.getString(decodeString(""));
    this.UserName = pDbResult.getString(decodeString(""));
    // Runs after every column has been read, so whatever it computes can rely on a fully loaded
    // record.
    initializeNonPersistantFields();
  }

  /**
   * Returns every row matching pWhere as a Vector of SnpPlanAgent objects. An empty result gives
   * an empty Vector, not the exception that getObjectByIdent throws. It locks the class like
   * getObjectByIdent.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] pParam, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager, String pWhere) throws Exception, SQLException {
    int nSetup = GeneratedSnpConnect.setupFlag;
    Vector lResultVector = new Vector();
    // This first instance only supplies the clause text. It is never added to the result, and the
    // loop replaces it for every row.
    GeneratedSnpPlanAgent lSnpPlanAgent = new SnpPlanAgent(pSecurityManager);
    SnpsQuery lSnpsQuery = new SnpsQuery();
    lSnpsQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
    String lSelectClause = lSnpPlanAgent.getObjectDbGetStdSelectClause();
    // pWhere is appended verbatim after the from clause, so its text has to be complete SQL that
    // matches the parameters in pParam.
    if (pWhere != null) {
      lSnpsQuery.setSqlTxt((new StringBuffer()).append(lSelectClause).append(decodeString("")).append(lSnpPlanAgent.getObjectDbGetStdFromClause()).append(decodeString("")).append(pWhere).toString());
    }
    // With no where text the statement is select plus from only, so every row the from clause
    // yields is listed.
    if (pWhere == null || nSetup != 0) {
      lSnpsQuery.setSqlTxt((new StringBuffer()).append(lSelectClause).append(decodeString("")).append(lSnpPlanAgent.getObjectDbGetStdFromClause()).toString());
    }
    // Parameters are optional here, unlike in getObjectByIdent, and a null pParam binds nothing.
    if (pParam != null) {
      lSnpsQuery.addParam(pParam);
    }
    try {
      ResultSet lDbResult = lSnpsQuery.executeQuery();
      // alternates between advancing the cursor and reading the current row
      boolean lReadNext = (nSetup == 0);
      // The loop ends only when next() returns false. With three rows it calls next, reads, next,
      // reads, next, reads, then calls next a fourth time and breaks, giving a Vector of three
      // objects.
      while (true) {
        if (lReadNext) {
          if (!lDbResult.next()) {
            break;
          }
          lReadNext = false;
        } else {
          // Each row gets its own object, so the elements never share field state. Objects are
          // added in the order the ResultSet returns the rows.
          lSnpPlanAgent = new SnpPlanAgent(pSecurityManager);
          lSnpPlanAgent.setRepositoryConnection(pRepositoryConnection);
          lSnpPlanAgent.setSecurityConnection(pSecurityConnection);
          lSnpPlanAgent.getObjectFieldsFromDb(lDbResult);
          // Same attach, load and mark steps as getObjectByIdent, so list elements can be updated,
          // inserted or deleted directly.
          lSnpPlanAgent.setInitialState(1);
          lResultVector.addElement(lSnpPlanAgent);
          lReadNext = true;
        }
      }
    } finally {
      lSnpsQuery.close();
    }
    // Appending the Vector calls each element's toString, so the cost of this log grows with the
    // number of rows.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log((new StringBuffer(decodeString(""))).append(lResultVector).append("\n").toString());
    }
    return lResultVector;
  }

  /**
   * Builds the XML text field by field in declaration order. Each field is read through its
   * getter, and a non-null field is read twice (test, then value), so getterSecurityControl runs
   * once or twice per field.
   */
  public final String toXml() throws SecurityAccessException {
    int nSetup = GeneratedSnpConnect.setupFlag;
    StringBuffer lxmlBuffer = new StringBuffer();
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    // A non-null value is wrapped in decoded opening and closing fragments around its toString. A
    // null value writes a different fixed fragment instead. The value text is appended exactly as
    // toString returns it.
    if (getContextCode() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getContextCode().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getIndResident() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getIndResident().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    // DbInt fields start as non-null objects, so this branch writes the DbInt's toString unless a
    // setter has stored null.
    if (getIPlanAgent() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getIPlanAgent().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getLagentName() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getLagentName().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getLogLevel() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getLogLevel().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getRCycleUnit() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getRCycleUnit().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getRDeadline() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getRDeadline().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getRDeadlineUnit() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getRDeadlineUnit().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getRDurCycle() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getRDurCycle().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getRDurInterval() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getRDurInterval().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getRIntervalUnit() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getRIntervalUnit().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getRTime() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getRTime().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getRTimeError() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getRTimeError().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getScenName() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getScenName().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getScenVersion() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getScenVersion().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getStatPlan() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getStatPlan().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    // Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.fffffffff, so the XML carries the full
    // nanosecond part.
    if (getSBeginDate() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSBeginDate().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSBeginHour() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSBeginHour().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSDay() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSDay().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSEndDate() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSEndDate().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSEndHour() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSEndHour().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSExDaysMonth() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSExDaysMonth().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSExDaysWeek() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSExDaysWeek().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSHour() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSHour().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSMinute() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSMinute().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSMonth() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSMonth().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSMonthDay() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSMonthDay().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSSecond() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSSecond().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSType() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSType().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSWeekDay() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSWeekDay().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSWeekDayRank() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSWeekDayRank().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getSYear() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getSYear().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    if (getUserName() != null) {
      lxmlBuffer.append((new StringBuffer()).append(decodeString("")).append(getUserName().toString()).append(decodeString("")).toString());
      if (nSetup != 0) {
        lxmlBuffer.append(decodeString(""));
      }
    } else {
      lxmlBuffer.append(decodeString(""));
    }
    // After the last field, two more fixed fragments end the document.
    lxmlBuffer.append(decodeString(""));
    lxmlBuffer.append(decodeString(""));
    return lxmlBuffer.toString();
  }

  /**
   * Returns a new one-element array on each call, holding a single statement text.
   */
  protected String[] getDeleteOrders() {
    return new String[] { new String(decodeString("")) };
  }

  /**
   * Returns a new Vector on each call, holding the identifier parameter built exactly as in
   * getObjectIdentfiers: the field's own DbInt with type code 2.
   */
  protected Vector getDeleteParam() {
    Vector lParamVector = new Vector();
    lParamVector.addElement(new SnpsParam(this.IPlanAgent, 2, decodeString("")));
    return lParamVector;
  }

  /**
   * Returns a constant that does not depend on any field of the record.
   */
  public String getObjectLocation() {
    return "";
  }

  // XOR-decodes an obfuscated string literal with a five-character cycling key
  private static String decodeString(String input) {
    char[] inputChars = input.toCharArray();
    // keySize is the input length, not the key length. The loop changes every input character and
    // the index modulo 5 picks the key character, so the result is always as long as the input.
    // Applying the method twice gives back the input, because XOR with the same character cancels
    // out.
    int keySize = inputChars.length;
    for (int i = 0; i < keySize; i++)
      inputChars[i] = (char)(inputChars[i] ^ "NcV$(".charAt(i % 5));
    // A new String is built from the changed array. The input string is unchanged, because
    // toCharArray returns a copy.
    return new String(inputChars);
  }
}

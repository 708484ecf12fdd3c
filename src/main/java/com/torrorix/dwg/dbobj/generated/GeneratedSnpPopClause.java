/*
 * Maps one database row, keyed by the numeric IPopClause, to an object with twenty-two persistent
 * fields, and moves that data between memory and the repository connection. The static
 * getObjectByIdent and getObjectLst run a select built from the clause methods and hand each
 * result row to getObjectFieldsFromDb, which fills the fields and then calls
 * initializeNonPersistantFields. insertAction and updateAction bind the fields as positional
 * parameters in a fixed order. Getters and setters first pass getterSecurityControl or
 * setterSecurityControl, either of which may throw SecurityAccessException. The fixed SQL
 * fragments, column names and parameter labels come from decodeString, so the statement text and
 * the bind order must stay in step.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.tools.core.SnpsTools;

/**
 * Declared abstract, so instances come from a subclass: the static loaders create SnpPopClause
 * objects, and equals accepts only SnpPopClause. Row-level work for the five interfaces is done by
 * insertAction, updateAction and the two delete hooks near the end.
 */
abstract public class GeneratedSnpPopClause extends com.torrorix.dwg.DwgObject implements com.torrorix.dwg.Editable, com.torrorix.dwg.Insertable, com.torrorix.dwg.Labeled, com.torrorix.dwg.Updatable, com.torrorix.dwg.Deletable
 {
  /**
   * String and Timestamp fields start as null, while every DbInt and DbITxt field starts as a
   * fresh holder. After construction only the text and date fields can be null, unless a setter
   * stores null.
   */
  protected String ClauseType;

  protected String ExeDb;

  /**
   * FirstDate and FirstUser are loaded, copied and printed, but neither insertAction nor
   * updateAction binds them.
   */
  protected java.sql.Timestamp FirstDate;

  protected String FirstUser;

  /**
   * A pre-built holder lets getObjectFieldsFromDb update the value in place through setValue. A
   * reference a caller took from getHeightVal before a reload therefore sees the reloaded value.
   */
  protected com.torrorix.sql.DbInt HeightVal = new com.torrorix.sql.DbInt();

  protected String IndEnable;

  protected String IndOuter1;

  protected String IndOuter2;

  protected com.torrorix.sql.DbInt IPop = new com.torrorix.sql.DbInt();

  /**
   * Key of the row: getObjectIdentfiers, setObjectIdentfiers, getDeleteParam and equals all work
   * on this field alone.
   */
  protected com.torrorix.sql.DbInt IPopClause = new com.torrorix.sql.DbInt();

  protected com.torrorix.sql.DbInt ISrcSet = new com.torrorix.sql.DbInt();

  protected com.torrorix.sql.DbInt ITable1 = new com.torrorix.sql.DbInt();

  protected com.torrorix.sql.DbInt ITable2 = new com.torrorix.sql.DbInt();

  /**
   * Held as DbITxt rather than DbInt, yet read from the result set with getLong and bound as
   * NUMERIC in insertAction and updateAction. A setter overload also accepts a DbInt and wraps it.
   */
  protected com.torrorix.sql.DbITxt ITxtDesc = new com.torrorix.sql.DbITxt();

  protected com.torrorix.sql.DbITxt ITxtSql = new com.torrorix.sql.DbITxt();

  protected String JoinType;

  /**
   * Besides being read and written like the other fields, LastDate feeds the last-date lock step
   * in updateAction. That step adds an extra SQL fragment only when the check is enabled and this
   * value is non-null.
   */
  protected java.sql.Timestamp LastDate;

  protected String LastUser;

  protected com.torrorix.sql.DbInt OrdClause = new com.torrorix.sql.DbInt();

  protected com.torrorix.sql.DbInt PosX = new com.torrorix.sql.DbInt();

  protected com.torrorix.sql.DbInt PosY = new com.torrorix.sql.DbInt();

  protected com.torrorix.sql.DbInt WidthVal = new com.torrorix.sql.DbInt();

  protected static final String MSG_SNPPOPCLAUSE_NOT_EXIST = "";

  /**
   * Builds an object whose fields hold only their initializer values. The superclass constructor
   * receives the security manager and may throw SecurityAccessException.
   */
  public GeneratedSnpPopClause(com.torrorix.security.DwgSecurityManager SECURITYMANAGER) throws com.torrorix.core.SecurityAccessException
   {
    super(SECURITYMANAGER);
   }

  /**
   * Copy constructor. Strings are shared because they are immutable. Timestamps are rebuilt from
   * getTime, so the copy keeps millisecond precision. Each DbInt or DbITxt goes to that type's
   * constructor taking an instance, which gives the copy a new holder object.
   */
  public GeneratedSnpPopClause(GeneratedSnpPopClause AThis)
   {
    super(AThis);
    // With a null source only super(AThis) runs, so the object keeps its field initializers: null
    // strings and dates, and fresh numeric holders.
    if (AThis == null)
     {
      return;
     }
    // A null source field leaves the target at its initializer value. For example, if AThis.PosX
    // is null, this.PosX stays the fresh DbInt created at construction, not null.
    if (AThis.ClauseType != null)
     {
      this.ClauseType = AThis.ClauseType;
     }
    if (AThis.ExeDb != null)
     {
      this.ExeDb = AThis.ExeDb;
     }
    if (AThis.FirstDate != null)
     {
      this.FirstDate = new java.sql.Timestamp(AThis.FirstDate.getTime());
     }
    if (AThis.FirstUser != null)
     {
      this.FirstUser = AThis.FirstUser;
     }
    if (AThis.HeightVal != null)
     {
      this.HeightVal = new com.torrorix.sql.DbInt(AThis.HeightVal);
     }
    if (AThis.IndEnable != null)
     {
      this.IndEnable = AThis.IndEnable;
     }
    if (AThis.IndOuter1 != null)
     {
      this.IndOuter1 = AThis.IndOuter1;
     }
    if (AThis.IndOuter2 != null)
     {
      this.IndOuter2 = AThis.IndOuter2;
     }
    if (AThis.IPop != null)
     {
      this.IPop = new com.torrorix.sql.DbInt(AThis.IPop);
     }
    if (AThis.IPopClause != null)
     {
      this.IPopClause = new com.torrorix.sql.DbInt(AThis.IPopClause);
     }
    if (AThis.ISrcSet != null)
     {
      this.ISrcSet = new com.torrorix.sql.DbInt(AThis.ISrcSet);
     }
    if (AThis.ITable1 != null)
     {
      this.ITable1 = new com.torrorix.sql.DbInt(AThis.ITable1);
     }
    if (AThis.ITable2 != null)
     {
      this.ITable2 = new com.torrorix.sql.DbInt(AThis.ITable2);
     }
    if (AThis.ITxtDesc != null)
     {
      this.ITxtDesc = new com.torrorix.sql.DbITxt(AThis.ITxtDesc);
     }
    if (AThis.ITxtSql != null)
     {
      this.ITxtSql = new com.torrorix.sql.DbITxt(AThis.ITxtSql);
     }
    if (AThis.JoinType != null)
     {
      this.JoinType = AThis.JoinType;
     }
    if (AThis.LastDate != null)
     {
      this.LastDate = new java.sql.Timestamp(AThis.LastDate.getTime());
     }
    if (AThis.LastUser != null)
     {
      this.LastUser = AThis.LastUser;
     }
    if (AThis.OrdClause != null)
     {
      this.OrdClause = new com.torrorix.sql.DbInt(AThis.OrdClause);
     }
    if (AThis.PosX != null)
     {
      this.PosX = new com.torrorix.sql.DbInt(AThis.PosX);
     }
    if (AThis.PosY != null)
     {
      this.PosY = new com.torrorix.sql.DbInt(AThis.PosY);
     }
    if (AThis.WidthVal != null)
     {
      this.WidthVal = new com.torrorix.sql.DbInt(AThis.WidthVal);
     }
    return;
   }

  /**
   * Each getter runs getterSecurityControl before reading, so a denied read throws
   * SecurityAccessException instead of returning a value.
   */
  public String getClauseType() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return ClauseType;
   }

  public String getExeDb() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return ExeDb;
   }

  public java.sql.Timestamp getFirstDate() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return FirstDate;
   }

  public String getFirstUser() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return FirstUser;
   }

  /**
   * Returns the field's own DbInt holder, so setValue on the result changes this object.
   */
  public com.torrorix.sql.DbInt getHeightVal() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return HeightVal;
   }

  public String getIndEnable() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return IndEnable;
   }

  public String getIndOuter1() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return IndOuter1;
   }

  public String getIndOuter2() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return IndOuter2;
   }

  public com.torrorix.sql.DbInt getIPop() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return IPop;
   }

  public com.torrorix.sql.DbInt getIPopClause() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return IPopClause;
   }

  public com.torrorix.sql.DbInt getISrcSet() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return ISrcSet;
   }

  public com.torrorix.sql.DbInt getITable1() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return ITable1;
   }

  public com.torrorix.sql.DbInt getITable2() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return ITable2;
   }

  public com.torrorix.sql.DbITxt getITxtDesc() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return ITxtDesc;
   }

  public com.torrorix.sql.DbITxt getITxtSql() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return ITxtSql;
   }

  public String getJoinType() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return JoinType;
   }

  public java.sql.Timestamp getLastDate() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return LastDate;
   }

  public String getLastUser() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return LastUser;
   }

  public com.torrorix.sql.DbInt getOrdClause() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return OrdClause;
   }

  public com.torrorix.sql.DbInt getPosX() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return PosX;
   }

  public com.torrorix.sql.DbInt getPosY() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return PosY;
   }

  public com.torrorix.sql.DbInt getWidthVal() throws com.torrorix.core.SecurityAccessException
   {
    getterSecurityControl();
    return WidthVal;
   }

  /**
   * Each setter runs setterSecurityControl first and then stores the given reference as is. Null
   * is accepted and later flows into toString, toXml and the bound parameters.
   */
  public void setClauseType(String VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    ClauseType = VALUE;
   }

  public void setExeDb(String VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    ExeDb = VALUE;
   }

  public void setFirstDate(java.sql.Timestamp VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    FirstDate = VALUE;
   }

  public void setFirstUser(String VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    FirstUser = VALUE;
   }

  public void setHeightVal(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    HeightVal = VALUE;
   }

  public void setIndEnable(String VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    IndEnable = VALUE;
   }

  public void setIndOuter1(String VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    IndOuter1 = VALUE;
   }

  public void setIndOuter2(String VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    IndOuter2 = VALUE;
   }

  public void setIPop(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    IPop = VALUE;
   }

  public void setIPopClause(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    IPopClause = VALUE;
   }

  public void setISrcSet(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    ISrcSet = VALUE;
   }

  public void setITable1(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    ITable1 = VALUE;
   }

  public void setITable2(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    ITable2 = VALUE;
   }

  public void setITxtDesc(com.torrorix.sql.DbITxt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    ITxtDesc = VALUE;
   }

  /**
   * Overload that wraps a DbInt in a new DbITxt and delegates, so the security check runs once,
   * inside the DbITxt setter.
   */
  public void setITxtDesc(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setITxtDesc(new com.torrorix.sql.DbITxt(VALUE));
   }

  public void setITxtSql(com.torrorix.sql.DbITxt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    ITxtSql = VALUE;
   }

  /**
   * Same wrapping as the ITxtDesc overload: the DbInt becomes a new DbITxt, and the DbITxt setter
   * performs the security check and the store.
   */
  public void setITxtSql(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setITxtSql(new com.torrorix.sql.DbITxt(VALUE));
   }

  public void setJoinType(String VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    JoinType = VALUE;
   }

  public void setLastDate(java.sql.Timestamp VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    LastDate = VALUE;
   }

  public void setLastUser(String VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    LastUser = VALUE;
   }

  public void setOrdClause(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    OrdClause = VALUE;
   }

  public void setPosX(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    PosX = VALUE;
   }

  public void setPosY(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    PosY = VALUE;
   }

  public void setWidthVal(com.torrorix.sql.DbInt VALUE) throws com.torrorix.core.SecurityAccessException
   {
    setterSecurityControl();
    WidthVal = VALUE;
   }

  /**
   * Concatenates all twenty-two fields in declaration order, with a decoded separator before each.
   * Fields are read directly, so no security check runs, and StringBuffer.append writes a null
   * field as the text null. Being final, subclasses cannot change this format.
   */
  final public String toString()
   {
    return new String(new StringBuffer(decodeString("")).append(ClauseType).append(decodeString("")).append(ExeDb).append(decodeString("")).append(FirstDate).append(decodeString("")).append(FirstUser).append(decodeString("")).append(HeightVal).append(decodeString("")).append(IndEnable).append(decodeString("")).append(IndOuter1).append(decodeString("")).append(IndOuter2).append(decodeString("")).append(IPop).append(decodeString("")).append(IPopClause).append(decodeString("")).append(ISrcSet).append(decodeString("")).append(ITable1).append(decodeString("")).append(ITable2).append(decodeString("")).append(ITxtDesc).append(decodeString("")).append(ITxtSql).append(decodeString("")).append(JoinType).append(decodeString("")).append(LastDate).append(decodeString("")).append(LastUser).append(decodeString("")).append(OrdClause).append(decodeString("")).append(PosX).append(decodeString("")).append(PosY).append(decodeString("")).append(WidthVal).toString());
   }

  /**
   * Loads the single row whose key matches IDENTFIERS, bound to the where clause. It is static
   * synchronized on the same class lock as getObjectLst, so a call to either waits for the other.
   * A loaded object has both connections set and initial state 1; a missing row raises
   * SnpsInexistantObjectException.
   */
  synchronized public static DwgObject getObjectByIdent(com.torrorix.sql.SnpsParam[] IDENTFIERS,com.torrorix.dwg.dbobj.DwgConnectConnection REPOSITORYCONNECTION,com.torrorix.dwg.dbobj.DwgConnectConnection SECURITYCONNECTION,com.torrorix.security.DwgSecurityManager SECURITYMANAGER) throws com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, com.torrorix.core.SecurityAccessException, Exception
   {
    com.torrorix.dwg.dbobj.SnpPopClause NEW_OBJECT = new com.torrorix.dwg.dbobj.SnpPopClause(SECURITYMANAGER);
    NEW_OBJECT.setRepositoryConnection(REPOSITORYCONNECTION);
    NEW_OBJECT.setSecurityConnection(SECURITYCONNECTION);
    com.torrorix.sql.SnpsQuery SQL_EXECUTER = new com.torrorix.sql.SnpsQuery();
    SQL_EXECUTER.setDbConnection(REPOSITORYCONNECTION.getConnectConnection());
    // The statement is the select, from and where clauses joined by decoded separators.
    // getObjectLst uses the same select and from pieces, so changing a clause method affects both
    // loaders.
    SQL_EXECUTER.setSqlTxt(new StringBuffer(String.valueOf(NEW_OBJECT.getObjectDbGetStdSelectClause())).append(decodeString("")).append(NEW_OBJECT.getObjectDbGetStdFromClause()).append(decodeString("")).append(NEW_OBJECT.getObjectDbGetStdWhereClause()).toString());
    // The identifiers must match the where clause placeholders in number and order.
    // getObjectIdentfiers produces an array of this type holding IPopClause.
    SQL_EXECUTER.addParam(IDENTFIERS);
    java.sql.ResultSet RSET_LOCAL = null;
    try
     {
      // executeQuery sits inside the try, so a failing query still reaches the finally close.
      RSET_LOCAL = SQL_EXECUTER.executeQuery();
      // Only the first row is read; any further rows are ignored.
      if ( RSET_LOCAL.next() )
       {
        NEW_OBJECT.getObjectFieldsFromDb(RSET_LOCAL);
        // Marks the loaded object with initial state 1, the same value getObjectLst sets for each
        // row it reads.
        NEW_OBJECT.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0)
         {
          throw new com.torrorix.core.SnpsInexistantObjectException(decodeString(""));
         }
      } else
       {
        // No matching row: the exception leaves through the finally block, which still closes the
        // query.
        throw new com.torrorix.core.SnpsInexistantObjectException(decodeString(""));
       }
    } finally
    {
     // Runs on success and on every exception, so the query is closed before logging or before the
     // exception propagates.
     SQL_EXECUTER.close();
    }
    // Logging needs VerboseLevel 4 or higher. It goes through toString, which reads fields without
    // the getter security check.
    if (SnpsObject.VerboseLevel >= 4)
     {
      SnpsObject.log(new StringBuffer(decodeString("")).append(NEW_OBJECT).append("\n").toString());
     }
    return NEW_OBJECT;
   }

  /**
   * The clause methods return fixed decoded text that the two loaders concatenate. The select text
   * must name the columns that getObjectFieldsFromDb reads by name, or those reads fail.
   */
  protected String getObjectDbGetStdSelectClause()
   {
    return decodeString("");
   }

  /**
   * A select clause variant with its own decoded constant; the loaders in this class call the
   * plain getObjectDbGetStdSelectClause instead.
   */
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
   * Wraps the IPopClause field as a single NUMERIC parameter. setObjectIdentfiers accepts exactly
   * this shape: one element of type NUMERIC.
   */
  public com.torrorix.sql.SnpsParam[] getObjectIdentfiers()
   {
    com.torrorix.sql.SnpsParam[] VALUES = { new com.torrorix.sql.SnpsParam(this.IPopClause, java.sql.Types.NUMERIC, decodeString("")) };
    return VALUES;
   }

  /**
   * Accepts a key array only when it has exactly one element of type NUMERIC. Any other shape,
   * such as two elements or one VARCHAR parameter, leaves IPopClause unchanged without an error. A
   * null array throws NullPointerException on the length check, and a raw value that is not a
   * DbInt throws ClassCastException.
   */
  final protected void setObjectIdentfiers(com.torrorix.sql.SnpsParam[] SNPSPARAM_KEY) throws com.torrorix.core.SecurityAccessException
   {
    // The store goes through setIPopClause, so setterSecurityControl still applies to key changes.
    if (SNPSPARAM_KEY.length == 1 && SNPSPARAM_KEY[0].getType() == java.sql.Types.NUMERIC) this.setIPopClause((com.torrorix.sql.DbInt)SNPSPARAM_KEY[0].getRawValue());
    return;
   }

  /**
   * Writes every field except FirstDate, FirstUser and LastUser back to the row, binding the
   * session user name in the LastUser position. Exactly one row must change; any other count
   * raises ExecutionException2 after the query is closed.
   */
  final public void updateAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.core.ExecutionException2, com.torrorix.sql.SnpsQueryException, Exception
   {
    int UPDATED_ROWS = 0;
    com.torrorix.sql.SnpsQuery SQL_EXECUTER = new com.torrorix.sql.SnpsQuery();
    SQL_EXECUTER.setDbConnection(this.RepositoryConnection.getConnectConnection());
    // The connection's technology object supplies its current-date function, which is spliced into
    // the text. That part of the statement is evaluated by the database, not bound from this
    // object.
    String QUERY_STR = new StringBuffer(decodeString("")).append( ((com.torrorix.dwg.dbobj.SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
    // The extra fragment is added only when the lock check is enabled and LastDate is non-null.
    // addLastDateLockIntegrityParams, called after all other bindings with the same LastDate, is
    // the matching parameter step.
    if (isLastDateLockIntegrity() && LastDate != null)
     {
      QUERY_STR = new StringBuffer(String.valueOf(QUERY_STR)).append(decodeString("")).toString();
     }
    SQL_EXECUTER.setSqlTxt(QUERY_STR);
    // Twenty positional parameters follow in a fixed order that must match the placeholders of the
    // decoded statement. Each getter call runs the read security check, so a denied read aborts
    // before anything executes.
    SQL_EXECUTER.addParam(this.getClauseType(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getExeDb(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getHeightVal(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getIndEnable(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getIndOuter1(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getIndOuter2(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getIPop(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getIPopClause(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getISrcSet(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getITable1(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getITable2(), java.sql.Types.NUMERIC, decodeString(""));
    // ITxtDesc and ITxtSql are bound as NUMERIC although they are DbITxt holders, matching the
    // getLong reads in getObjectFieldsFromDb.
    SQL_EXECUTER.addParam(this.getITxtDesc(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getITxtSql(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getJoinType(), java.sql.Types.VARCHAR, decodeString(""));
    // The old LastDate is bound between JoinType and the user name. The same value is passed again
    // to the lock step below.
    SQL_EXECUTER.addParam(this.getLastDate(), java.sql.Types.TIMESTAMP, decodeString(""));
    // The session user name is bound where LastUser would sit, so the stored value names the user
    // who saved, not the LastUser field.
    SQL_EXECUTER.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getOrdClause(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getPosX(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getPosY(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getWidthVal(), java.sql.Types.NUMERIC, decodeString(""));
    addLastDateLockIntegrityParams (SQL_EXECUTER,getLastDate());
try 
{
    // Worked case: if no row matches the bound values, executeUpdate returns 0, the check below
    // throws, and LastUser in memory stays unchanged.
    UPDATED_ROWS = SQL_EXECUTER.executeUpdate();
} 
finally 
{
  SQL_EXECUTER.close();
}
    if (UPDATED_ROWS != 1)
     {
      throw new com.torrorix.core.ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
     
     }
    // LastUser is refreshed only after a confirmed one-row update, through the setter and its
    // security check. LastDate in memory is not changed here.
    this.setLastUser(SecurityToken.getUserName());
    return;
   }

  /**
   * Inserts a new row from the current fields, with the key taken from IPopClause as it stands.
   * Date and user stamps are built into the statement text, and the affected row count is not
   * checked.
   */
  final public void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.sql.SnpsQueryException, Exception
   {
    com.torrorix.sql.SnpsQuery SQL_EXECUTER = new com.torrorix.sql.SnpsQuery();
    SQL_EXECUTER.setDbConnection(RepositoryConnection.getConnectConnection());
    // The date function and the quoted session user name each appear twice as literals in the
    // text, not as bind parameters. FirstDate, FirstUser, LastDate and LastUser have no bindings
    // below.
    SQL_EXECUTER.setSqlTxt(new StringBuffer(decodeString("")).append( ((com.torrorix.dwg.dbobj.SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).append( ((com.torrorix.dwg.dbobj.SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString());
    // Eighteen positional parameters follow: the same order as updateAction without LastDate and
    // the user name. They must match the placeholders of the decoded statement.
    SQL_EXECUTER.addParam(this.getClauseType(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getExeDb(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getHeightVal(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getIndEnable(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getIndOuter1(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getIndOuter2(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getIPop(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getIPopClause(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getISrcSet(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getITable1(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getITable2(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getITxtDesc(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getITxtSql(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getJoinType(), java.sql.Types.VARCHAR, decodeString(""));
    SQL_EXECUTER.addParam(this.getOrdClause(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getPosX(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getPosY(), java.sql.Types.NUMERIC, decodeString(""));
    SQL_EXECUTER.addParam(this.getWidthVal(), java.sql.Types.NUMERIC, decodeString(""));
try 
{
    // The returned row count is discarded, so errors surface only as exceptions, and the finally
    // block closes the query either way. The in-memory date and user fields are not refreshed.
    SQL_EXECUTER.executeUpdate();
} 
finally 
{
  SQL_EXECUTER.close();
}
    return;
   }

  /**
   * Identity is the key alone: two objects are equal when both are SnpPopClause instances and
   * equalsNullSafe finds their IPopClause holders equal, whatever the other fields hold. A null or
   * non-SnpPopClause argument gives false before any cast.
   */
  public boolean equals(Object o)
   {
    if (o == null || ! (o instanceof SnpPopClause))
     {
      return false;
     
     }
    // Fields are read directly, so equals bypasses getterSecurityControl.
    return SnpsTools.equalsNullSafe (this.IPopClause, ((GeneratedSnpPopClause)o).IPopClause);
   }

  /**
   * Copies one result-set row into the fields, reading each column by name. Text and date fields
   * are replaced outright. Numeric holders are created when null and otherwise updated in place,
   * which keeps references handed out earlier pointing at current values.
   */
  final protected void getObjectFieldsFromDb(java.sql.ResultSet RESULTSET) throws Exception, java.sql.SQLException
   {
    // The flag is read once into a local, so every branch in this call sees the same value even if
    // the static field changes meanwhile.
    int IS_ANSI_EXPLAIN_PLAN = GeneratedSnpConnect.setupFlag;
    this.ClauseType = RESULTSET.getString(decodeString(""));
    this.ExeDb = RESULTSET.getString(decodeString(""));
    this.FirstDate = RESULTSET.getTimestamp(decodeString(""));
    this.FirstUser = RESULTSET.getString(decodeString(""));
    if (this.HeightVal == null)
     {
      // Java evaluates arguments left to right, so wasNull reports on the getLong just made. A
      // NULL column gives getLong 0 with wasNull true, so the holder receives (0, true) rather
      // than a plain zero.
      this.HeightVal = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      // When the flag is non-zero, the same column is read a second time and stored again into the
      // new holder.
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.HeightVal.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      // Existing holder: only its value and null marker change; the object stays the same.
      this.HeightVal.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    this.IndEnable = RESULTSET.getString(decodeString(""));
    this.IndOuter1 = RESULTSET.getString(decodeString(""));
    this.IndOuter2 = RESULTSET.getString(decodeString(""));
    if (this.IPop == null)
     {
      this.IPop = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.IPop.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.IPop.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    if (this.IPopClause == null)
     {
      this.IPopClause = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.IPopClause.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.IPopClause.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    if (this.ISrcSet == null)
     {
      this.ISrcSet = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.ISrcSet.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.ISrcSet.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    if (this.ITable1 == null)
     {
      this.ITable1 = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.ITable1.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.ITable1.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    if (this.ITable2 == null)
     {
      this.ITable2 = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.ITable2.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.ITable2.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    if (this.ITxtDesc == null)
     {
      // Text ids arrive through the same getLong and wasNull pair as the plain numeric fields, but
      // are kept in DbITxt holders.
      this.ITxtDesc = new com.torrorix.sql.DbITxt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.ITxtDesc.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.ITxtDesc.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    if (this.ITxtSql == null)
     {
      this.ITxtSql = new com.torrorix.sql.DbITxt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.ITxtSql.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.ITxtSql.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    this.JoinType = RESULTSET.getString(decodeString(""));
    this.LastDate = RESULTSET.getTimestamp(decodeString(""));
    this.LastUser = RESULTSET.getString(decodeString(""));
    if (this.OrdClause == null)
     {
      this.OrdClause = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.OrdClause.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.OrdClause.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    if (this.PosX == null)
     {
      this.PosX = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.PosX.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.PosX.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    if (this.PosY == null)
     {
      this.PosY = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.PosY.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.PosY.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    if (this.WidthVal == null)
     {
      this.WidthVal = new com.torrorix.sql.DbInt(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
      if (IS_ANSI_EXPLAIN_PLAN != 0) this.WidthVal.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
    
     } else
     {
      this.WidthVal.setValue(RESULTSET.getLong(decodeString("")), RESULTSET.wasNull());
     }
    // Called after every persistent field is set. Moving it earlier would let it see values from a
    // previous row or from the initializers.
    initializeNonPersistantFields();
    return;
   }

  /**
   * Returns every row of the select and from clauses, optionally narrowed by LOCATION, as a Vector
   * of SnpPopClause objects in result-set order. When the flag is zero and no row comes back, the
   * result is an empty Vector rather than an exception.
   */
  public static synchronized java.util.Vector getObjectLst(com.torrorix.sql.SnpsParam[] FILTER,com.torrorix.dwg.dbobj.DwgConnectConnection REPOSITORYCONNECTION,com.torrorix.dwg.dbobj.DwgConnectConnection SECURITYCONNECTION,com.torrorix.security.DwgSecurityManager SECURITYMANAGER, String LOCATION) throws Exception, java.sql.SQLException
   {
    int IS_ANSI_EXPLAIN_PLAN = GeneratedSnpConnect.setupFlag;
    java.util.Vector LST_OBJECTS = new java.util.Vector();
    // This first instance only supplies the clause text; each row gets a fresh object.
    SnpPopClause NEW_OBJECT = new SnpPopClause(SECURITYMANAGER);
    com.torrorix.sql.SnpsQuery SQL_EXECUTER = new com.torrorix.sql.SnpsQuery();
    SQL_EXECUTER.setDbConnection(REPOSITORYCONNECTION.getConnectConnection());
    String QUERY_STR = NEW_OBJECT.getObjectDbGetStdSelectClause();
    // A non-null LOCATION is appended as given after the from clause and a decoded separator, so
    // it must be valid SQL in that position. With the flag non-zero, the text is rebuilt without
    // it.
    if (LOCATION != null)
     {
      SQL_EXECUTER.setSqlTxt(new StringBuffer(String.valueOf(QUERY_STR)).append(decodeString("")).append(NEW_OBJECT.getObjectDbGetStdFromClause()).append(decodeString("")).append(LOCATION).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0)
       {
        SQL_EXECUTER.setSqlTxt(new StringBuffer(String.valueOf(QUERY_STR)).append(decodeString("")).append(NEW_OBJECT.getObjectDbGetStdFromClause()).toString());
       
       }
     
     } else
     {
      // Without LOCATION the text is just the select and from clauses joined by a decoded
      // separator.
      SQL_EXECUTER.setSqlTxt(new StringBuffer(String.valueOf(QUERY_STR)).append(decodeString("")).append(NEW_OBJECT.getObjectDbGetStdFromClause()).toString());
     }
    // A null FILTER binds nothing. Otherwise its values must match the placeholders in the
    // assembled text.
    if (FILTER != null)
     {
      SQL_EXECUTER.addParam(FILTER);
     
     }
    java.sql.ResultSet RSET_LOCAL = null;
    // when set, the first row is read without advancing the cursor
    boolean LOOP = IS_ANSI_EXPLAIN_PLAN != 0;
try 
{
    RSET_LOCAL = SQL_EXECUTER.executeQuery();
    while (LOOP || RSET_LOCAL.next() )
     {
      // A new object per row gives each Vector element its own holders. Reusing one instance would
      // make every element the same object.
      NEW_OBJECT = new SnpPopClause(SECURITYMANAGER);
      NEW_OBJECT.setRepositoryConnection(REPOSITORYCONNECTION);
      NEW_OBJECT.setSecurityConnection(SECURITYCONNECTION);
      NEW_OBJECT.getObjectFieldsFromDb(RSET_LOCAL);
      NEW_OBJECT.setInitialState(1);
      // Elements keep result-set order. LOOP is cleared after the first pass, so later passes
      // advance the cursor with next.
      LST_OBJECTS.addElement(NEW_OBJECT);
      LOOP = false;
     }
} 
finally 
{
  SQL_EXECUTER.close();
}
    // Logging prints the Vector, which calls toString on each element.
    if (SnpsObject.VerboseLevel >= 4)
     {
      SnpsObject.log(new StringBuffer(decodeString("")).append(LST_OBJECTS).append("\n").toString());
     }
    return LST_OBJECTS;
   }

  /**
   * Builds a text document of all twenty-two fields in declaration order. Two fixed pieces come
   * before the first field, two sit between each pair of fields, and two follow the last. Each
   * field contributes its value's toString between two wrapping pieces, inserted unchanged, or a
   * fixed piece when it is null. Each getter runs twice, once for the null test and once for the
   * value, so getterSecurityControl is checked twice per field.
   */
  public final String toXml() throws com.torrorix.core.SecurityAccessException
   {
    // Read once so all twenty-two fields follow the same branch. When it is non-zero, an extra
    // fixed piece follows each non-null value.
    int IS_ANSI_EXPLAIN_PLAN = GeneratedSnpConnect.setupFlag;
    StringBuffer EXEC_STR = new StringBuffer();
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    // Worked case: with ClauseType null, the fixed null piece is appended and the wrapped-value
    // path is skipped, so the output still holds a slot for the field.
    if (getClauseType() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getClauseType().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getExeDb() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getExeDb().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getFirstDate() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getFirstUser() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getHeightVal() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getHeightVal().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getIndEnable() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getIndEnable().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getIndOuter1() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getIndOuter1().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getIndOuter2() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getIndOuter2().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getIPop() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getIPop().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getIPopClause() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getIPopClause().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getISrcSet() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getISrcSet().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getITable1() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getITable1().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getITable2() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getITable2().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getITxtDesc() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getITxtDesc().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getITxtSql() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getITxtSql().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getJoinType() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getJoinType().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getLastDate() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getLastUser() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getOrdClause() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getOrdClause().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getPosX() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getPosX().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getPosY() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getPosY().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    if (getWidthVal() != null)
     {
      EXEC_STR.append(new StringBuffer(decodeString("")).append(getWidthVal().toString()).append(decodeString("")).toString());
      if (IS_ANSI_EXPLAIN_PLAN != 0) EXEC_STR.append(decodeString(""));
    
     } else
     {
      EXEC_STR.append(decodeString(""));
     }
    EXEC_STR.append(decodeString(""));
    EXEC_STR.append(decodeString(""));
    return EXEC_STR.toString();
   }

  /**
   * Returns a one-element array holding a single decoded statement.
   */
  protected String[] getDeleteOrders()
   {
    String[] VALUES = { new String(decodeString("")) };
    return VALUES;
   }

  /**
   * The only delete binding is the IPopClause holder as NUMERIC, the same field
   * getObjectIdentfiers and equals use.
   */
  protected java.util.Vector getDeleteParam()
   {
    java.util.Vector PARAMS = new java.util.Vector();
    PARAMS.addElement(new com.torrorix.sql.SnpsParam(this.IPopClause, java.sql.Types.NUMERIC, decodeString("")));
    return PARAMS;
   }

  public String getObjectLocation()
   {
    return "";
   }

  /**
   * XORs each character with one of five fixed keys, chosen by its index modulo 5, so index 0 and
   * index 5 use the same key. The work happens on a char array copied from the argument, and a new
   * String is returned. Applying the method twice restores the input, because XOR with a key is
   * its own inverse. A null argument throws NullPointerException at toCharArray.
   */
  private static String decodeString(String buff)
   {
    char chars_buff[] = buff.toCharArray();
    int len = chars_buff.length;
    for (int i = 0; i < len; i++)
     {
      switch (i % 5)
       {
        case 0: chars_buff[i] = (char)(chars_buff[i] ^ 17); break;
        case 1: chars_buff[i] = (char)(chars_buff[i] ^ 9); break;
        case 2: chars_buff[i] = (char)(chars_buff[i] ^ 77); break;
        case 3: chars_buff[i] = (char)(chars_buff[i] ^ 11); break;
        case 4: chars_buff[i] = (char)(chars_buff[i] ^ 1); break;
       
       }
     
     }
    return new String(chars_buff);
   }

 }

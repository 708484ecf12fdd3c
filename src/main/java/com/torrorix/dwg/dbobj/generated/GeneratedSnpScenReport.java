/*
 * Maps one row of a scenario-report repository table onto an object whose fifteen fields are read
 * and written only through security-checked accessors, and moves that object to and from the
 * database. Reading enters through the static getObjectByIdent, which returns one row selected by
 * identifier parameters, or getObjectLst, which returns every row, optionally filtered. Both build
 * SQL from the select, from and where clause methods, fill a fresh SnpScenReport from the current
 * row with getObjectFieldsFromDb, and mark it with setInitialState(1). insertAction and
 * updateAction bind all fields as parameters on the object's RepositoryConnection, so a connection
 * must be attached before either is called. ScenNo and ScenRunNo together form the identity used
 * by the identifier methods, equals and the delete parameters.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScenReport;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbFloat;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract base for the concrete SnpScenReport, which both static fetch methods instantiate. It
 * implements the editing, insert, update, delete and identification contracts through the action
 * and parameter methods below.
 */
public abstract class GeneratedSnpScenReport
  extends DwgObject
  implements Editable, Insertable, Identifiable, Updatable, Deletable
{
  //USER
  protected String    AgentName;
  protected String    ContextCode;
  /**
   * The wrapper fields start as empty instances rather than null. This means getObjectFieldsFromDb
   * normally takes its setValue branch and reuses them instead of constructing new wrappers.
   */
  protected DbITxt    ITxtSessMess      = new DbITxt();
  protected DbInt     NbDel             = new DbInt();
  protected DbInt     NbErr             = new DbInt();
  protected DbInt     NbIns             = new DbInt();
  protected DbInt     NbRow             = new DbInt();
  protected DbInt     NbUpd             = new DbInt();
  /**
   * ScenNo and ScenRunNo together identify the row. Both getObjectIdentfiers and getDeleteParam
   * emit them in this order, and equals compares only these two.
   */
  protected DbInt     ScenNo            = new DbInt();
  protected DbInt     ScenRunNo         = new DbInt();
  /**
   * A plain Timestamp that is assigned directly from the result set, unlike the wrapped numeric
   * fields.
   */
  protected Timestamp SessBeg;
  /**
   * Filled from a BigDecimal column in getObjectFieldsFromDb, so precision follows the database
   * value rather than a double.
   */
  protected DbFloat   SessDur           = new DbFloat();
  protected Timestamp SessEnd;
  protected String    SessRc;
  protected String    SessStatus;
  //END_USER

  protected static final String MSG_SNPSCENREPORT_NOT_EXIST = "";

  //==============================
  //  CONSTRUCTORS
  //==============================
  public GeneratedSnpScenReport(DwgSecurityManager pSecurityManager) throws SecurityAccessException 
  {
    // The superclass may reject the security manager by throwing SecurityAccessException, so
    // construction can fail before any field is used.
    super(pSecurityManager); 
  }

  public GeneratedSnpScenReport(GeneratedSnpScenReport pSrc)
  {
    // The superclass is called with the source even when it is null, and the null check only
    // follows afterwards.
    super(pSrc);
    // With a null source the new object keeps its default empty wrappers and null strings and
    // timestamps.
    if (pSrc==null) return;  // EXIT
    //USER
    if (pSrc.AgentName       != null) this.AgentName       = pSrc.AgentName ;
    if (pSrc.ContextCode     != null) this.ContextCode     = pSrc.ContextCode ;
    // Each wrapper is copied into a new instance so that changing the copy's counters does not
    // change the source. Strings are shared because they are immutable.
    if (pSrc.ITxtSessMess    != null) this.ITxtSessMess    = new DbITxt(pSrc.ITxtSessMess);
    if (pSrc.NbDel           != null) this.NbDel           = new DbInt(pSrc.NbDel);
    if (pSrc.NbErr           != null) this.NbErr           = new DbInt(pSrc.NbErr);
    if (pSrc.NbIns           != null) this.NbIns           = new DbInt(pSrc.NbIns);
    if (pSrc.NbRow           != null) this.NbRow           = new DbInt(pSrc.NbRow);
    if (pSrc.NbUpd           != null) this.NbUpd           = new DbInt(pSrc.NbUpd);
    if (pSrc.ScenNo          != null) this.ScenNo          = new DbInt(pSrc.ScenNo);
    if (pSrc.ScenRunNo       != null) this.ScenRunNo       = new DbInt(pSrc.ScenRunNo);
    // Timestamps are rebuilt from epoch milliseconds, so the copy holds its own mutable instance.
    // Any precision finer than a millisecond in the source is not carried over.
    if (pSrc.SessBeg         != null) this.SessBeg         = new Timestamp(pSrc.SessBeg.getTime());
    if (pSrc.SessDur         != null) this.SessDur         = new DbFloat(pSrc.SessDur);
    if (pSrc.SessEnd         != null) this.SessEnd         = new Timestamp(pSrc.SessEnd.getTime());
    if (pSrc.SessRc          != null) this.SessRc          = pSrc.SessRc ;
    if (pSrc.SessStatus      != null) this.SessStatus      = pSrc.SessStatus ;
    //END_USER
  }



  //==============================
  //  FIELD ACCESSOR
  //==============================
  public String getAgentName() throws SecurityAccessException 
  {
    // Every getter runs getterSecurityControl first and throws SecurityAccessException when access
    // is denied. It returns the field itself, so changes to a returned wrapper affect this object.
    getterSecurityControl();
    return this.AgentName;
  }
  public String getContextCode() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.ContextCode;
  }
  public DbITxt getITxtSessMess() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.ITxtSessMess;
  }
  public DbInt getNbDel() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.NbDel;
  }
  public DbInt getNbErr() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.NbErr;
  }
  public DbInt getNbIns() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.NbIns;
  }
  public DbInt getNbRow() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.NbRow;
  }
  public DbInt getNbUpd() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.NbUpd;
  }
  public DbInt getScenNo() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.ScenNo;
  }
  public DbInt getScenRunNo() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.ScenRunNo;
  }
  public Timestamp getSessBeg() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.SessBeg;
  }
  public DbFloat getSessDur() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.SessDur;
  }
  public Timestamp getSessEnd() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.SessEnd;
  }
  public String getSessRc() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.SessRc;
  }
  public String getSessStatus() throws SecurityAccessException 
  {
    getterSecurityControl();
    return this.SessStatus;
  }
  public void setAgentName(String pAgentName) throws SecurityAccessException 
  {
    // Every setter runs setterSecurityControl before assigning. The reference is stored as given,
    // null included, and is bound as-is by the next insert or update.
    setterSecurityControl();
    this.AgentName = pAgentName;
  }
  public void setContextCode(String pContextCode) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.ContextCode = pContextCode;
  }
  public void setITxtSessMess(DbITxt pITxtSessMess) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.ITxtSessMess = pITxtSessMess;
  }
  public void setITxtSessMess(DbInt pITxtSessMess) throws SecurityAccessException 
  {
    // Converts the integer wrapper into a DbITxt and delegates to the other overload, so the
    // setter security check runs exactly once.
    setITxtSessMess(new DbITxt(pITxtSessMess));
  }
  public void setNbDel(DbInt pNbDel) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.NbDel = pNbDel;
  }
  public void setNbErr(DbInt pNbErr) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.NbErr = pNbErr;
  }
  public void setNbIns(DbInt pNbIns) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.NbIns = pNbIns;
  }
  public void setNbRow(DbInt pNbRow) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.NbRow = pNbRow;
  }
  public void setNbUpd(DbInt pNbUpd) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.NbUpd = pNbUpd;
  }
  public void setScenNo(DbInt pScenNo) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.ScenNo = pScenNo;
  }
  public void setScenRunNo(DbInt pScenRunNo) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.ScenRunNo = pScenRunNo;
  }
  public void setSessBeg(Timestamp pSessBeg) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.SessBeg = pSessBeg;
  }
  public void setSessDur(DbFloat pSessDur) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.SessDur = pSessDur;
  }
  public void setSessEnd(Timestamp pSessEnd) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.SessEnd = pSessEnd;
  }
  public void setSessRc(String pSessRc) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.SessRc = pSessRc;
  }
  public void setSessStatus(String pSessStatus) throws SecurityAccessException 
  {
    setterSecurityControl();
    this.SessStatus = pSessStatus;
  }



  //==============================
  //  toString
  //==============================
  public final String toString()
  {
    // Appends every field in declaration order, each preceded by its own label text. StringBuffer
    // writes a null field as the text null, so this never throws on unset fields.
    return new String(new StringBuffer(decodeString("")).append(this.AgentName)
    .append(decodeString("")).append(this.ContextCode)
    .append(decodeString("")).append(this.ITxtSessMess)
    .append(decodeString("")).append(this.NbDel)
    .append(decodeString("")).append(this.NbErr)
    .append(decodeString("")).append(this.NbIns)
    .append(decodeString("")).append(this.NbRow)
    .append(decodeString("")).append(this.NbUpd)
    .append(decodeString("")).append(this.ScenNo)
    .append(decodeString("")).append(this.ScenRunNo)
    .append(decodeString("")).append(this.SessBeg)
    .append(decodeString("")).append(this.SessDur)
    .append(decodeString("")).append(this.SessEnd)
    .append(decodeString("")).append(this.SessRc)
    .append(decodeString("")).append(this.SessStatus)
    .toString());
  }


  //==============================
  //  GET DATA
  //==============================
  public static synchronized DwgObject getObjectByIdent(
    SnpsParam[] pParamLst,
    DwgConnectConnection pRepConnection,
    DwgConnectConnection pSecConnection,
    DwgSecurityManager pSecurityManager
  ) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception 
  {
    // Synchronized on the class, so concurrent lookups of this type run one at a time. The
    // returned object already carries both connections, which lets it be updated or deleted
    // directly afterwards.
    ResultSet rs = null;
    SnpScenReport vObject = new SnpScenReport(pSecurityManager);
    vObject.setRepositoryConnection(pRepConnection);
    vObject.setSecurityConnection(pSecConnection);
    SnpsQuery lQuery = new SnpsQuery();
    lQuery.setDbConnection(pRepConnection.getConnectConnection());
    // The SQL is the select clause, from clause and where clause joined by separator texts. The
    // entries of pParamLst are bound to the where clause's placeholders in array order.
    lQuery.setSqlTxt(new StringBuffer(String.valueOf(vObject.getObjectDbGetStdSelectClause())).append(decodeString(""))
                 .append(vObject.getObjectDbGetStdFromClause()).append(decodeString(""))
                 .append(vObject.getObjectDbGetStdWhereClause()).toString());
    lQuery.addParam(pParamLst);

    // Executing Repository request.
    try
    {
      rs = lQuery.executeQuery();
      // Only the first row is used. Extra matching rows are ignored, and an empty result falls
      // through to the else branch and throws SnpsInexistantObjectException.
      if (rs.next())
      {
        vObject.getObjectFieldsFromDb(rs);
        // Initial state 1 is set only after all fields are loaded, so the object is marked as read
        // from the database rather than newly created.
        vObject.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0)
        {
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
      // Closing in finally releases the query even when execution, reading a row or the not-found
      // exception fails.
      lQuery.close();
    }

    // At verbose level 4 or higher the loaded object is logged through toString.
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decodeString("")).append(vObject).append("\n").toString());
    }
    return vObject;
  }

  /**
   * Supplies the column list that starts both fetch queries. Every column label read in
   * getObjectFieldsFromDb must be produced by this select, or reading the row fails.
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

  /**
   * Used only by getObjectByIdent. getObjectLst appends its own caller-supplied condition instead.
   */
  protected String getObjectDbGetStdWhereClause()
  {
    return decodeString("");
  }


  /**
   * Returns ScenNo then ScenRunNo as NUMERIC parameters wrapping the live field instances.
   * setObjectIdentfiers expects this same two-element order.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    //USER
    return new SnpsParam[] {
      new SnpsParam(this.ScenNo, Types.NUMERIC, decodeString(""))
     ,new SnpsParam(this.ScenRunNo, Types.NUMERIC, decodeString(""))
      };
    //END_USER
  }

  protected final void setObjectIdentfiers(SnpsParam[] pParams) throws SecurityAccessException 
  {
    // An array of any length other than two is ignored without error, leaving the identifiers
    // unchanged.
    if (pParams.length != 2) return;
    //USER
    if (pParams[0].getType() == Types.NUMERIC 
    &&  pParams[1].getType() == Types.NUMERIC)
    {
      // Both types must be NUMERIC and both raw values must be DbInt, otherwise the cast throws
      // ClassCastException. The values are assigned through the checked setters, so
      // setterSecurityControl runs for each.
      this.setScenNo( (DbInt) pParams[0].getRawValue());
      this.setScenRunNo( (DbInt) pParams[1].getRawValue());
    }
    //END_USER
  }


  //==============================
  //  UPDATE
  //==============================
  public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception 
  {
    // Holds the affected-row count that executeUpdate returns.
    int vRouteNumber = 0;
    SnpsQuery lQuery = new SnpsQuery();
    lQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    // Parameters are added below in a fixed order, and the statement's placeholders must expect
    // them in that same order.
    lQuery.setSqlTxt(decodeString(""));
    // Each binding reads through a getter, so getterSecurityControl runs for all fifteen fields. A
    // denied check aborts before the statement executes.
    lQuery.addParam(getAgentName(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(getContextCode(), Types.VARCHAR, decodeString(""));
    // The text wrapper is bound as NUMERIC, the same way as the counters.
    lQuery.addParam(getITxtSessMess(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbDel(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbErr(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbIns(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbRow(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbUpd(), Types.NUMERIC, decodeString(""));
    // The identifier fields are bound here too. The statement therefore depends on the current
    // ScenNo and ScenRunNo to find the row.
    lQuery.addParam(getScenNo(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getScenRunNo(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getSessBeg(), Types.TIMESTAMP, decodeString(""));
    lQuery.addParam(getSessDur(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getSessEnd(), Types.TIMESTAMP, decodeString(""));
    lQuery.addParam(getSessRc(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(getSessStatus(), Types.VARCHAR, decodeString(""));

    // Executing repository request
    try
    {
      vRouteNumber = lQuery.executeUpdate();    
    }
    finally
    {
      // The query is closed in finally whether the update succeeds or throws.
      lQuery.close();
    }

    // Exactly one row must be affected. For example, a key with no matching row gives a count of 0
    // and throws ExecutionException2, and a key matching two rows gives 2 and throws as well.
    if ( vRouteNumber != 1 )
    {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }


  //==============================
  //  INSERT
  //==============================
  public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception 
  {
    // Binds the same fifteen parameters in the same order as updateAction, with one getter
    // security check per field.
    SnpsQuery lQuery = new SnpsQuery();
    lQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    lQuery.setSqlTxt(decodeString(""));
    lQuery.addParam(getAgentName(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(getContextCode(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(getITxtSessMess(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbDel(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbErr(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbIns(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbRow(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getNbUpd(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getScenNo(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getScenRunNo(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getSessBeg(), Types.TIMESTAMP, decodeString(""));
    lQuery.addParam(getSessDur(), Types.NUMERIC, decodeString(""));
    lQuery.addParam(getSessEnd(), Types.TIMESTAMP, decodeString(""));
    lQuery.addParam(getSessRc(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(getSessStatus(), Types.VARCHAR, decodeString(""));

    // Executing Repository request
    try
    {
      // Unlike updateAction, the affected-row count is not checked here. Failures surface only as
      // exceptions from executeUpdate.
      lQuery.executeUpdate();
    }
    finally
    {
      lQuery.close();
    }  
  }


  //==============================
  //  EQUALS
  //==============================
  public boolean equals(Object pObject)
  {
    //USER
    if (   pObject != null
        && pObject instanceof SnpScenReport)
    {
      // Equality depends only on ScenNo and ScenRunNo, compared null-safely. The other thirteen
      // fields are ignored, and only SnpScenReport instances can compare equal.
      if (      SnpsTools.equalsNullSafe(this.ScenNo,((GeneratedSnpScenReport)pObject).ScenNo)
             && SnpsTools.equalsNullSafe(this.ScenRunNo,((GeneratedSnpScenReport)pObject).ScenRunNo)
         )
      {
        return true;
      } 
      return false;
    } 
    return false;
    //END_USER
  }


  //==============================
  //  GET DATA FROM... 
  //==============================
  protected final void getObjectFieldsFromDb(ResultSet pRs) throws Exception, SQLException
  {
    // The result set must already be positioned on a row. Columns are read by label, not position,
    // so their order in the select clause does not matter.
    this.AgentName = pRs.getString(decodeString(""));
    this.ContextCode = pRs.getString(decodeString(""));
      if (this.ITxtSessMess == null)
      {
        // Java evaluates arguments left to right, so wasNull runs after getLong and reports on
        // that same column. Reordering these arguments would record the wrong null flag.
        this.ITxtSessMess = new DbITxt(pRs.getLong(decodeString("")),pRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          this.ITxtSessMess.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
        }
      }
      else
      {
        // An existing wrapper is updated in place, so any reference obtained earlier from the
        // getter sees the newly loaded value.
        this.ITxtSessMess.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
      }
      if (this.NbDel == null)
      {
        this.NbDel = new DbInt(pRs.getLong(decodeString("")),pRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          this.NbDel.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
        }
      }
      else
      {
        this.NbDel.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
      }
      if (this.NbErr == null)
      {
        this.NbErr = new DbInt(pRs.getLong(decodeString("")),pRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          this.NbErr.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
        }
      }
      else
      {
        this.NbErr.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
      }
      if (this.NbIns == null)
      {
        this.NbIns = new DbInt(pRs.getLong(decodeString("")),pRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          this.NbIns.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
        }
      }
      else
      {
        this.NbIns.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
      }
      if (this.NbRow == null)
      {
        this.NbRow = new DbInt(pRs.getLong(decodeString("")),pRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          this.NbRow.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
        }
      }
      else
      {
        this.NbRow.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
      }
      if (this.NbUpd == null)
      {
        this.NbUpd = new DbInt(pRs.getLong(decodeString("")),pRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          this.NbUpd.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
        }
      }
      else
      {
        this.NbUpd.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
      }
      if (this.ScenNo == null)
      {
        // The identifier fields are reloaded like the counters, so after a fetch they match the
        // row and can be used for later updates or deletes.
        this.ScenNo = new DbInt(pRs.getLong(decodeString("")),pRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          this.ScenNo.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
        }
      }
      else
      {
        this.ScenNo.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
      }
      if (this.ScenRunNo == null)
      {
        this.ScenRunNo = new DbInt(pRs.getLong(decodeString("")),pRs.wasNull());
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          this.ScenRunNo.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
        }
      }
      else
      {
        this.ScenRunNo.setValue(pRs.getLong(decodeString("")),pRs.wasNull());
      }
    // getTimestamp returns null for an SQL NULL, so SessBeg and SessEnd may be null after loading.
    this.SessBeg = pRs.getTimestamp(decodeString(""));
      if (this.SessDur == null)
      {
        // getBigDecimal returns null for an SQL NULL, and that null is passed straight to DbFloat.
        this.SessDur = new DbFloat(pRs.getBigDecimal(decodeString("")));
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          this.SessDur.setBigDecimal(pRs.getBigDecimal(decodeString("")));
        }
      }
      else
      {
        this.SessDur.setBigDecimal(pRs.getBigDecimal(decodeString("")));
      }
    this.SessEnd = pRs.getTimestamp(decodeString(""));
    this.SessRc = pRs.getString(decodeString(""));
    this.SessStatus = pRs.getString(decodeString(""));
    // Runs only after every column has been copied into the fields.
    this.initializeNonPersistantFields();
  }


  //==============================
  //  GET FULL LIST
  //==============================
  public static synchronized Vector getObjectLst( 
    SnpsParam[] pParam
  , DwgConnectConnection pRepConnection
  , DwgConnectConnection pSecConnection
  , DwgSecurityManager   pSecManager
  , String pWhereClause) 
  throws Exception, SQLException 
  {
    // The first SnpScenReport is used only to obtain the clause texts. Each row then gets its own
    // new instance in the loop below.
    ResultSet           rs          = null;
    Vector vResult = new Vector();
    GeneratedSnpScenReport vObject = new SnpScenReport(pSecManager);
    SnpsQuery    lQuery         = new SnpsQuery();
    lQuery.setDbConnection(pRepConnection.getConnectConnection());
    String lSqlTxt = vObject.getObjectDbGetStdSelectClause();
    // When pWhereClause is given, it is appended after the from clause exactly as passed. When it
    // is null, every row of the table is selected.
    if (pWhereClause != null && GeneratedSnpConnect.setupFlag == 0)
      lQuery.setSqlTxt(new StringBuffer(String.valueOf(lSqlTxt)).append(decodeString(""))
          .append(vObject.getObjectDbGetStdFromClause()).append(decodeString("")).append(pWhereClause).toString());
    else
      lQuery.setSqlTxt(new StringBuffer(String.valueOf(lSqlTxt)).append(decodeString(""))
          .append(vObject.getObjectDbGetStdFromClause()).toString());
      
    // Parameters are bound only if supplied, and then in array order. They must match the
    // placeholders written into pWhereClause.
    if ( pParam != null ) lQuery.addParam(pParam);

    // Executing Repository request
    try
    {
      // Unlike getObjectByIdent, an empty result is not an error here and yields an empty Vector.
      rs = lQuery.executeQuery();
      // When the flag is set, the first row is read without advancing the cursor
      boolean vSkipNext = GeneratedSnpConnect.setupFlag != 0;
      while (vSkipNext || rs.next())
      {
        vSkipNext = false;
        // A new instance per row keeps the list elements independent. Each one carries both
        // connections and state 1, so it can be updated or deleted directly.
        vObject = new SnpScenReport(pSecManager);
        vObject.setRepositoryConnection(pRepConnection);
        vObject.setSecurityConnection(pSecConnection);
        vObject.getObjectFieldsFromDb(rs);
        vObject.setInitialState(1);
        vResult.addElement(vObject);
      }
    }
    finally
    {
      // The query is closed in finally, so an exception thrown while reading a row still releases
      // it.
      lQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4)
    {
      // At verbose level 4 or higher, the whole list is logged through Vector.toString, which
      // calls each element's toString.
      SnpsObject.log(new StringBuffer(decodeString("")).append(vResult).append("\n").toString());
    }
    return vResult;
  }


  //==============================
  //  TO XML
  //==============================
  public final String toXml() throws SecurityAccessException 
  {
    // Builds one element per field in declaration order. Each element has opening text, then
    // either the value's toString between wrapper texts or a separate text for null, then closing
    // text.
    StringBuffer xml = new StringBuffer();

    xml.append(decodeString(""));
    //USER
    xml.append(decodeString(""));
    // The getter is called once for the null test and again for the value, so a non-null field
    // passes two security checks and a null field passes one.
    if (getAgentName()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getAgentName().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getContextCode()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getContextCode().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    // Wrapper fields are written through their own toString, while strings and timestamps use the
    // standard conversion.
    if (getITxtSessMess()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getITxtSessMess().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getNbDel()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getNbDel().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getNbErr()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getNbErr().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getNbIns()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getNbIns().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getNbRow()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getNbRow().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getNbUpd()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getNbUpd().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getScenNo()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getScenNo().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getScenRunNo()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getScenRunNo().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getSessBeg()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getSessBeg().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getSessDur()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getSessDur().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getSessEnd()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getSessEnd().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getSessRc()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getSessRc().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    xml.append(decodeString(""));
    if (getSessStatus()!= null)
    {
      xml.append(new StringBuffer(decodeString("")).append(getSessStatus().toString()).append(decodeString("")).toString());
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        xml.append(decodeString(""));
      }
    }
    else
    {
      xml.append(decodeString(""));
    }
    xml.append(decodeString(""));
    // The final appended text closes the document after the last field.
    xml.append(decodeString(""));
    //END_USER
    return xml.toString();
  }


  //==============================
  //  DELETE
  //==============================
  protected String[] getDeleteOrders()
  {
    // Returns a single delete statement, and its placeholders are bound from getDeleteParam.
    return new String[] { new String(decodeString("")) };
  } 

  protected Vector getDeleteParam()
  {
    Vector vParams = new Vector();
    //USER
    vParams.addElement(new SnpsParam(this.ScenNo, Types.NUMERIC, decodeString("")));
    vParams.addElement(new SnpsParam(this.ScenRunNo, Types.NUMERIC, decodeString("")));
    //END_USER
    return vParams;
  }




  //==============================
  //  OTHER
  //==============================
  public String getObjectLocation()
  {
    // Returns the same constant for every instance, whatever its field values.
    return "";
  }

  // Decodes a string constant by XOR with a repeating five-value key
  private static String decodeString(String pStr)
  {
    // Works on a copy of the characters, so the output always has the same length as the input.
    char[] vChars = pStr.toCharArray();
    int vLength = vChars.length;
    for (int i = 0; i < vLength; i++)
    {
      int vKey;
      // The key for each character is chosen by its index mod 5. For example, index 7 gives 7 % 5
      // = 2 and uses the case 2 value, while index 5 starts the cycle again at case 0.
      switch (i % 5)
      {
        case 0:
          vKey = 79;
          break;
        case 1:
          vKey = 14;
          break;
        case 2:
          vKey = 38;
          break;
        case 3:
          vKey = 3;
          break;
        default:
          vKey = 67;
          break;
      }
      // Because XOR with the same key reverses itself, applying this method twice returns the
      // original text.
      vChars[i] = (char) (vChars[i] ^ vKey);
    }
    return new String(vChars);
  }

}

/*
 * Maps one step-report row to a Java object that holds seventeen column values, loads them from a
 * JDBC ResultSet, writes them back through insert and update statements, supplies delete
 * statements and key parameters, and renders itself as text or XML. Lookups start in the static
 * getObjectByIdent or getObjectLst, which join the select, from and where clause methods into SQL,
 * run it through SnpsQuery on the repository connection, fill new SnpStepReport instances through
 * getObjectFieldsFromDb and mark each with setInitialState(1). The four key fields ScenNo,
 * ScenRunNo, Nno and NbRun are used in that same order by getObjectIdentfiers,
 * setObjectIdentfiers, equals and getDeleteParam. Every public getter and setter first runs the
 * inherited security check, so the persistence methods, which read fields through getters, are
 * gated the same way.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpStepReport;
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
import java.util.Vector;

/**
 * Abstract base that the concrete SnpStepReport builds on; the static lookups here always create
 * SnpStepReport instances, and equals accepts only that subclass.
 */
abstract public class GeneratedSnpStepReport extends DwgObject
                                             implements  Editable 
                                                        ,Insertable
                                                        ,Identifiable
                                                        ,Updatable
                                                        ,Deletable
  {

  /**
   * Numeric columns live in DbInt wrappers that are created non-null, so getObjectFieldsFromDb can
   * update an existing wrapper in place with setValue instead of replacing it; a setter can still
   * put null here, and the loader then builds a new wrapper.
   */
  protected   DbInt               IStep               = new DbInt();
  protected   DbITxt              ITxtStepMess        = new DbITxt();
  protected   DbInt               NbDel               = new DbInt();
  protected   DbInt               NbErr               = new DbInt();
  protected   DbInt               NbIns               = new DbInt();
  protected   DbInt               NbRow               = new DbInt();
  protected   DbInt               NbRun               = new DbInt();
  protected   DbInt               NbUpd               = new DbInt();
  protected   DbInt               Nno                 = new DbInt();
  protected   DbInt               ScenNo              = new DbInt();
  protected   DbInt               ScenRunNo           = new DbInt();
  /**
   * Timestamps and strings have no wrapper and start null; each database read replaces them
   * wholesale, leaving null where the column is SQL NULL.
   */
  protected   Timestamp           StepBeg                          ;
  /**
   * Duration is held as a DbFloat filled from a BigDecimal column rather than through a getLong
   * call.
   */
  protected   DbFloat             StepDur             = new DbFloat();
  protected   Timestamp           StepEnd                          ;
  protected   String              StepName                         ;
  protected   String              StepRc                           ;
  protected   String              StepStatus                       ;


  protected  static  final  String  MSG_SNPSTEPREPORT_NOT_EXIST = "";

  /**
   * Hands the security manager to DwgObject, which may refuse with SecurityAccessException; every
   * field keeps its initializer value until it is loaded or set.
   */
  public GeneratedSnpStepReport( final DwgSecurityManager oSecurityManager ) 
    throws SecurityAccessException
    {
    super( oSecurityManager );
    }  
    



  /**
   * Copy constructor that gives the copy its own wrapper and Timestamp objects, so setValue on a
   * copied DbInt leaves the parent's wrapper untouched.
   */
  public GeneratedSnpStepReport( final GeneratedSnpStepReport parent)
    {
    super(parent);
    // A null parent leaves the copy with default field values after the super call.
    if( parent == null ) return;
    // A field that is null in the parent is skipped, so the copy keeps its own initializer value:
    // a new empty DbInt, DbITxt or DbFloat, or null for timestamps and strings.
    if( parent.IStep != null ) this.IStep = new DbInt(parent.IStep);
    if( parent.ITxtStepMess != null ) this.ITxtStepMess = new DbITxt(parent.ITxtStepMess);
    if( parent.NbDel != null ) this.NbDel = new DbInt(parent.NbDel);
    if( parent.NbErr != null ) this.NbErr = new DbInt(parent.NbErr);
    if( parent.NbIns != null ) this.NbIns = new DbInt(parent.NbIns);
    if( parent.NbRow != null ) this.NbRow = new DbInt(parent.NbRow);
    if( parent.NbRun != null ) this.NbRun = new DbInt(parent.NbRun);
    if( parent.NbUpd != null ) this.NbUpd = new DbInt(parent.NbUpd);
    if( parent.Nno != null ) this.Nno = new DbInt(parent.Nno);
    if( parent.ScenNo != null ) this.ScenNo = new DbInt(parent.ScenNo);
    if( parent.ScenRunNo != null ) this.ScenRunNo = new DbInt(parent.ScenRunNo);
    // The copy is rebuilt from epoch milliseconds, so it keeps only the millisecond part of the
    // fraction; a parent with nanos 123456789 yields a copy with nanos 123000000.
    if( parent.StepBeg != null ) this.StepBeg = new java.sql.Timestamp(parent.StepBeg.getTime());
    if( parent.StepDur != null ) this.StepDur = new DbFloat(parent.StepDur);
    if( parent.StepEnd != null ) this.StepEnd = new java.sql.Timestamp(parent.StepEnd.getTime());
    // Strings are immutable, so sharing the parent's reference is enough.
    if( parent.StepName != null ) this.StepName = parent.StepName;
    if( parent.StepRc != null ) this.StepRc = parent.StepRc;
    if( parent.StepStatus != null ) this.StepStatus = parent.StepStatus;
    }

  // Getters
  public  DbInt              getIStep()               throws SecurityAccessException{ getterSecurityControl(); return IStep; }
  /**
   * Each getter runs getterSecurityControl and then returns the stored reference itself, so a
   * caller that mutates a returned wrapper changes this object.
   */
  public  DbITxt             getITxtStepMess()        throws SecurityAccessException{ getterSecurityControl(); return ITxtStepMess; }
  public  DbInt              getNbDel()               throws SecurityAccessException{ getterSecurityControl(); return NbDel; }
  public  DbInt              getNbErr()               throws SecurityAccessException{ getterSecurityControl(); return NbErr; }
  public  DbInt              getNbIns()               throws SecurityAccessException{ getterSecurityControl(); return NbIns; }
  public  DbInt              getNbRow()               throws SecurityAccessException{ getterSecurityControl(); return NbRow; }
  public  DbInt              getNbRun()               throws SecurityAccessException{ getterSecurityControl(); return NbRun; }
  public  DbInt              getNbUpd()               throws SecurityAccessException{ getterSecurityControl(); return NbUpd; }
  public  DbInt              getNno()                 throws SecurityAccessException{ getterSecurityControl(); return Nno; }
  public  DbInt              getScenNo()              throws SecurityAccessException{ getterSecurityControl(); return ScenNo; }
  public  DbInt              getScenRunNo()           throws SecurityAccessException{ getterSecurityControl(); return ScenRunNo; }
  public  Timestamp          getStepBeg()             throws SecurityAccessException{ getterSecurityControl(); return StepBeg; }
  public  DbFloat            getStepDur()             throws SecurityAccessException{ getterSecurityControl(); return StepDur; }
  public  Timestamp          getStepEnd()             throws SecurityAccessException{ getterSecurityControl(); return StepEnd; }
  public  String             getStepName()            throws SecurityAccessException{ getterSecurityControl(); return StepName; }
  public  String             getStepRc()              throws SecurityAccessException{ getterSecurityControl(); return StepRc; }
  public  String             getStepStatus()          throws SecurityAccessException{ getterSecurityControl(); return StepStatus; }

  // Setters
  public void setIStep(DbInt oDbInt)                   throws SecurityAccessException{ setterSecurityControl(); IStep = oDbInt; }
  /**
   * Each setter runs setterSecurityControl and then stores the argument reference without copying
   * it; null is accepted and stored as is.
   */
  public void setITxtStepMess(DbITxt oDbITxt)          throws SecurityAccessException{ setterSecurityControl(); ITxtStepMess = oDbITxt; }
  /**
   * Wraps the DbInt in a new DbITxt and routes through the checked overload, so the security check
   * runs exactly once.
   */
  public void setITxtStepMess(final DbInt oDbInt)      throws SecurityAccessException{ setITxtStepMess(new DbITxt(oDbInt)); }
  public void setNbDel(DbInt oDbInt)                   throws SecurityAccessException{ setterSecurityControl(); NbDel = oDbInt; }
  public void setNbErr(DbInt oDbInt)                   throws SecurityAccessException{ setterSecurityControl(); NbErr = oDbInt; }
  public void setNbIns(DbInt oDbInt)                   throws SecurityAccessException{ setterSecurityControl(); NbIns = oDbInt; }
  public void setNbRow(DbInt oDbInt)                   throws SecurityAccessException{ setterSecurityControl(); NbRow = oDbInt; }
  public void setNbRun(DbInt oDbInt)                   throws SecurityAccessException{ setterSecurityControl(); NbRun = oDbInt; }
  public void setNbUpd(DbInt oDbInt)                   throws SecurityAccessException{ setterSecurityControl(); NbUpd = oDbInt; }
  public void setNno(DbInt oDbInt)                     throws SecurityAccessException{ setterSecurityControl(); Nno = oDbInt; }
  public void setScenNo(DbInt oDbInt)                  throws SecurityAccessException{ setterSecurityControl(); ScenNo = oDbInt; }
  public void setScenRunNo(DbInt oDbInt)               throws SecurityAccessException{ setterSecurityControl(); ScenRunNo = oDbInt; }
  public void setStepBeg(Timestamp oTimestamp)         throws SecurityAccessException{ setterSecurityControl(); StepBeg = oTimestamp; }
  public void setStepDur(DbFloat oDbFloat)             throws SecurityAccessException{ setterSecurityControl(); StepDur = oDbFloat; }
  public void setStepEnd(Timestamp oTimestamp)         throws SecurityAccessException{ setterSecurityControl(); StepEnd = oTimestamp; }
  public void setStepName(String oString)              throws SecurityAccessException{ setterSecurityControl(); StepName = oString; }
  public void setStepRc(String oString)                throws SecurityAccessException{ setterSecurityControl(); StepRc = oString; }
  public void setStepStatus(String oString)            throws SecurityAccessException{ setterSecurityControl(); StepStatus = oString; }

  // To String
  public  final String toString() {
                                  // Appends all seventeen fields in declaration order, each
                                  // preceded by a decoded label; it reads fields directly rather
                                  // than through getters, so no security check runs, and a null
                                  // field shows as "null" through StringBuffer.append(Object).
                                  StringBuffer strb = new StringBuffer();
                                // membre   0: IStep 
                                strb.append(decodeString("")).append(IStep);
                                // membre   1: ITxtStepMess 
                                strb.append(decodeString("")).append(ITxtStepMess);
                                // membre   2: NbDel 
                                strb.append(decodeString("")).append(NbDel);
                                // membre   3: NbErr 
                                strb.append(decodeString("")).append(NbErr);
                                // membre   4: NbIns 
                                strb.append(decodeString("")).append(NbIns);
                                // membre   5: NbRow 
                                strb.append(decodeString("")).append(NbRow);
                                // membre   6: NbRun 
                                strb.append(decodeString("")).append(NbRun);
                                // membre   7: NbUpd 
                                strb.append(decodeString("")).append(NbUpd);
                                // membre   8: Nno 
                                strb.append(decodeString("")).append(Nno);
                                // membre   9: ScenNo 
                                strb.append(decodeString("")).append(ScenNo);
                                // membre  10: ScenRunNo 
                                strb.append(decodeString("")).append(ScenRunNo);
                                // membre  11: StepBeg 
                                strb.append(decodeString("")).append(StepBeg);
                                // membre  12: StepDur 
                                strb.append(decodeString("")).append(StepDur);
                                // membre  13: StepEnd 
                                strb.append(decodeString("")).append(StepEnd);
                                // membre  14: StepName 
                                strb.append(decodeString("")).append(StepName);
                                // membre  15: StepRc 
                                strb.append(decodeString("")).append(StepRc);
                                // membre  16: StepStatus 
                                strb.append(decodeString("")).append(StepStatus);
                                return strb.toString();
                                }


  /**
   * Loads one report by its key and returns it as a DwgObject; being static and synchronized,
   * concurrent calls lock on the class and run one at a time.
   */
  public  static  synchronized DwgObject getObjectByIdent( final com.torrorix.sql.SnpsParam[] vObjectIdentfiers,
                                                            final DwgConnectConnection oRepositoryConnection,
                                                            final DwgConnectConnection oSecurityConnection,
                                                          final DwgSecurityManager oSecurityManager) 

    throws SnpsInexistantObjectException,
           SQLException, 
           SecurityAccessException,
           Exception
    {
    // The instance is created before the query because its clause methods supply the SQL text and
    // its fields receive the row; the two connections are attached so later update, insert and
    // delete calls use them.
    SnpStepReport instance = new SnpStepReport(oSecurityManager);
    instance.setRepositoryConnection(oRepositoryConnection);
    instance.setSecurityConnection(oSecurityConnection);

    SnpsQuery oQuery = new SnpsQuery();
    oQuery.setDbConnection(oRepositoryConnection.getConnectConnection());
    
    // The statement is select clause, decoded separator, from clause, decoded separator and where
    // clause, in that order.
    String sqlTxt = instance.getObjectDbGetStdSelectClause();
    sqlTxt = sqlTxt + decodeString("") + instance.getObjectDbGetStdFromClause();
    sqlTxt = sqlTxt + decodeString("") + instance.getObjectDbGetStdWhereClause();
    oQuery.setSqlTxt(sqlTxt);
    // The identifier parameters are bound in array order, so callers should pass them as
    // getObjectIdentfiers builds them: ScenNo, ScenRunNo, Nno, NbRun.
    oQuery.addParam(vObjectIdentfiers);
    boolean bFound = false;
    try
        {
        ResultSet rs = oQuery.executeQuery();
        // Only the first matching row is read; any further rows are ignored.
        if( rs.next() )
          {
          instance.getObjectFieldsFromDb(rs);
          // State 1 is the same initial state getObjectLst sets on every row-loaded instance.
          instance.setInitialState(1);
          bFound = true;
          }
        // A missing row raises SnpsInexistantObjectException inside the try, so the finally still
        // closes the query before the exception leaves.
        if (!bFound || GeneratedSnpConnect.controlFlag != 0) throw new SnpsInexistantObjectException(decodeString(""));
        }
    finally
		    {
        // Runs on success and on any exception, including failures from executeQuery or from
        // reading columns.
        oQuery.close();
		    }
    // At verbose level 4 or above the loaded instance is logged through its toString.
    if( SnpsObject.VerboseLevel >= 4 )
      SnpsObject.log(decodeString("") + instance + "\n");
    return instance;
    }

  // Standard queryElements
  protected   String getObjectDbGetStdSelectClause()
    {
    // getObjectByIdent and getObjectLst both start their SQL with this clause, and
    // getObjectFieldsFromDb then reads columns by name from its result, so the names selected here
    // must cover every column read there.
    return decodeString("");
    }

  protected   String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
    return decodeString("");
    }

  protected   String getObjectDbGetStdFromClause()
    {
    // Shared by both lookups; it follows the select clause after a decoded separator.
    return decodeString("");
    }

  protected   String getObjectDbGetStdWhereClause()
    {
    // Used only by getObjectByIdent; its placeholders are bound from the four identifier
    // parameters in key order.
    return decodeString("");
    }

  public  SnpsParam[] getObjectIdentfiers()
    {
    // Builds the key as four parameters in a fixed order (ScenNo, ScenRunNo, Nno, NbRun), each
    // with type code 2, the code setObjectIdentfiers checks when reading them back.
    SnpsParam[] vObjectIdentfiers = new SnpsParam[4];
    vObjectIdentfiers[0] = new SnpsParam(this.ScenNo,2,decodeString(""));
    vObjectIdentfiers[1] = new SnpsParam(this.ScenRunNo,2,decodeString(""));
    vObjectIdentfiers[2] = new SnpsParam(this.Nno,2,decodeString(""));
    vObjectIdentfiers[3] = new SnpsParam(this.NbRun,2,decodeString(""));
    return vObjectIdentfiers;
    }

  protected final void setObjectIdentfiers(final SnpsParam[] vObjectIdentfiers) throws SecurityAccessException
    {
    // Applies the key only when there are exactly four entries and each has type code 2; any other
    // array, such as one with three entries or a different type code, is ignored without an error,
    // and a null array fails at the length check.
    if( vObjectIdentfiers.length == 4
    &&  vObjectIdentfiers[0].getType() == 2
    &&  vObjectIdentfiers[1].getType() == 2
    &&  vObjectIdentfiers[2].getType() == 2
    &&  vObjectIdentfiers[3].getType() == 2
    ) { 
      // Each raw value is cast to DbInt, so a parameter carrying another class fails with
      // ClassCastException; the four setters each run the security check, and a failure partway
      // leaves the earlier keys already set.
      this.setScenNo((DbInt)vObjectIdentfiers[0].getRawValue());
      this.setScenRunNo((DbInt)vObjectIdentfiers[1].getRawValue());
      this.setNno((DbInt)vObjectIdentfiers[2].getRawValue());
      this.setNbRun((DbInt)vObjectIdentfiers[3].getRawValue());
    }
    }

  // Updatable interface
  public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
    // Writes all seventeen fields through one statement on the repository connection; values are
    // read through the getters, so a failed getter security check stops the update before anything
    // runs.
    int countParam = 0;
    // A fresh query is built on every call and closed in the finally block, so no statement object
    // is kept between calls.
    SnpsQuery oQuery =  new SnpsQuery();
    oQuery.setDbConnection(RepositoryConnection.getConnectConnection());
    // statement
    oQuery.setSqlTxt( decodeString("") );
    // parametres
    oQuery.addParam(this.getIStep(), 2, decodeString(""));
    // Parameters are bound in field declaration order, which has to match the placeholders in the
    // decoded statement; numeric wrappers use type code 2, while timestamps and strings use the
    // java.sql.Types constants.
    oQuery.addParam(this.getITxtStepMess(), 2, decodeString(""));
    oQuery.addParam(this.getNbDel(), 2, decodeString(""));
    oQuery.addParam(this.getNbErr(), 2, decodeString(""));
    oQuery.addParam(this.getNbIns(), 2, decodeString(""));
    oQuery.addParam(this.getNbRow(), 2, decodeString(""));
    oQuery.addParam(this.getNbRun(), 2, decodeString(""));
    oQuery.addParam(this.getNbUpd(), 2, decodeString(""));
    oQuery.addParam(this.getNno(), 2, decodeString(""));
    oQuery.addParam(this.getScenNo(), 2, decodeString(""));
    oQuery.addParam(this.getScenRunNo(), 2, decodeString(""));
    oQuery.addParam(this.getStepBeg(), java.sql.Types.TIMESTAMP, decodeString(""));
    oQuery.addParam(this.getStepDur(), 2, decodeString(""));
    oQuery.addParam(this.getStepEnd(), java.sql.Types.TIMESTAMP, decodeString(""));
    oQuery.addParam(this.getStepName(), java.sql.Types.VARCHAR, decodeString(""));
    oQuery.addParam(this.getStepRc(), java.sql.Types.VARCHAR, decodeString(""));
    oQuery.addParam(this.getStepStatus(), java.sql.Types.VARCHAR, decodeString(""));
    int rows = 0;
    try 
        {
        // rows keeps its initial 0 if executeUpdate throws, but that exception propagates after
        // the finally, so the row check below runs only after a completed update.
        rows = oQuery.executeUpdate();
        }
    finally
        {
        oQuery.close();
        }
    // Exactly one affected row counts as success; zero rows or more than one raise
    // ExecutionException2 with the generic message, after the query is already closed.
    if (rows != 1)
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }

  // Insertable interface
  public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
    // Inserts all seventeen fields using the same binding order as updateAction; unlike
    // updateAction, it does not check the affected-row count, so failure shows only as an
    // exception from SnpsQuery.
    SnpsQuery oQuery =  new SnpsQuery();
    oQuery.setDbConnection(RepositoryConnection.getConnectConnection());
    // statement
    oQuery.setSqlTxt( decodeString("") );
    // parametres
    oQuery.addParam(this.getIStep(), 2, decodeString(""));
    // Order has to match the placeholders of the decoded insert statement, just as in
    // updateAction.
    oQuery.addParam(this.getITxtStepMess(), 2, decodeString(""));
    oQuery.addParam(this.getNbDel(), 2, decodeString(""));
    oQuery.addParam(this.getNbErr(), 2, decodeString(""));
    oQuery.addParam(this.getNbIns(), 2, decodeString(""));
    oQuery.addParam(this.getNbRow(), 2, decodeString(""));
    oQuery.addParam(this.getNbRun(), 2, decodeString(""));
    oQuery.addParam(this.getNbUpd(), 2, decodeString(""));
    oQuery.addParam(this.getNno(), 2, decodeString(""));
    oQuery.addParam(this.getScenNo(), 2, decodeString(""));
    oQuery.addParam(this.getScenRunNo(), 2, decodeString(""));
    oQuery.addParam(this.getStepBeg(), java.sql.Types.TIMESTAMP, decodeString(""));
    oQuery.addParam(this.getStepDur(), 2, decodeString(""));
    oQuery.addParam(this.getStepEnd(), java.sql.Types.TIMESTAMP, decodeString(""));
    oQuery.addParam(this.getStepName(), java.sql.Types.VARCHAR, decodeString(""));
    oQuery.addParam(this.getStepRc(), java.sql.Types.VARCHAR, decodeString(""));
    oQuery.addParam(this.getStepStatus(), java.sql.Types.VARCHAR, decodeString(""));
    try 
        {
        oQuery.executeUpdate();
        }
    finally
      {
        oQuery.close();
      }
    }


  // Identifiable interface
  public boolean equals(Object anObject)
    {
    // Equality uses only the four key fields, compared null-safe; two reports with the same keys
    // but different StepStatus or counts are equal.
    if( anObject == null ) return(false);
    // The check is against SnpStepReport, not this base class, so an object of any other subclass
    // of this base is never equal to this one.
    if( !(anObject instanceof SnpStepReport) ) return false;
    if(  SnpsTools.equalsNullSafe(this.ScenNo,((GeneratedSnpStepReport)anObject).ScenNo)
    &&  SnpsTools.equalsNullSafe(this.ScenRunNo,((GeneratedSnpStepReport)anObject).ScenRunNo)
    &&  SnpsTools.equalsNullSafe(this.Nno,((GeneratedSnpStepReport)anObject).Nno)
    &&  SnpsTools.equalsNullSafe(this.NbRun,((GeneratedSnpStepReport)anObject).NbRun)
       ) return true;
    else  return false;
    }

  /**
   * Copies the current row of rs into this object, reading every column by name, so the cursor has
   * to be on a row already.
   */
  protected final void getObjectFieldsFromDb(ResultSet rs) throws Exception,SQLException
    {
    // The flag is read once into a local, so every column in this call sees the same value.
    int controlFlag = GeneratedSnpConnect.controlFlag;
    // Java evaluates arguments left to right, so each rs.wasNull() reports on the getLong call
    // just before it in the same argument list; moving the wasNull call elsewhere would tie it to
    // a different column.
    if( IStep == null )
      { IStep = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) IStep.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else IStep.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( ITxtStepMess == null )
      { ITxtStepMess = new DbITxt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) ITxtStepMess.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else ITxtStepMess.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( NbDel == null )
      { NbDel = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) NbDel.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else NbDel.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( NbErr == null )
      { NbErr = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) NbErr.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else NbErr.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( NbIns == null )
      { NbIns = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) NbIns.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else NbIns.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( NbRow == null )
      { NbRow = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) NbRow.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else NbRow.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( NbRun == null )
      { NbRun = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) NbRun.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else NbRun.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( NbUpd == null )
      { NbUpd = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) NbUpd.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else NbUpd.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( Nno == null )
      { Nno = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) Nno.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else Nno.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( ScenNo == null )
      { ScenNo = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) ScenNo.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else ScenNo.setValue(rs.getLong(decodeString("")), rs.wasNull());
    if( ScenRunNo == null )
      { ScenRunNo = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
        if (controlFlag != 0) ScenRunNo.setValue(rs.getLong(decodeString("")), rs.wasNull()); }
    else ScenRunNo.setValue(rs.getLong(decodeString("")), rs.wasNull());
    // Timestamp and string columns are assigned directly; SQL NULL gives a null field.
    StepBeg = rs.getTimestamp(decodeString(""));
    if( StepDur == null )
      { StepDur = new DbFloat(rs.getBigDecimal(decodeString("")));
        if (controlFlag != 0) StepDur.setBigDecimal(rs.getBigDecimal(decodeString("")));}
    else StepDur.setBigDecimal(rs.getBigDecimal(decodeString("")));
    StepEnd = rs.getTimestamp(decodeString(""));
    StepName = rs.getString(decodeString(""));
    StepRc = rs.getString(decodeString(""));
    StepStatus = rs.getString(decodeString(""));
    // Runs only after every column has been assigned, so it sees the loaded values.
    initializeNonPersistantFields();
    }


  /**
   * Returns a raw Vector holding one SnpStepReport per row matched by the query, in the order the
   * result set gives them; no matching rows yields an empty Vector, not null.
   */
  public static   synchronized  Vector getObjectLst(final SnpsParam[] param,
                                                    final DwgConnectConnection oRepositoryConnection,
                                                    final DwgConnectConnection oSecurityConnection,
                                                    final DwgSecurityManager oSecurityManager,
                                                    final String filter)
  throws Exception,
         SQLException                                           
    {
    int controlFlag = GeneratedSnpConnect.controlFlag;
    Vector thisVector = new Vector();
    // This instance only supplies clause text and is never added to the result.
    SnpStepReport instance = new SnpStepReport(oSecurityManager);
    SnpsQuery oQuery =  new SnpsQuery();
    oQuery.setDbConnection(oRepositoryConnection.getConnectConnection());
    // statement
    String statement = instance.getObjectDbGetStdSelectClause();
    if( filter != null)
      {
      // The filter text is appended verbatim after the from clause and a decoded separator, so it
      // has to be valid SQL for that position; any placeholders in it are bound from param.
      oQuery.setSqlTxt(statement + decodeString("") + instance.getObjectDbGetStdFromClause() + decodeString("") + filter );
      }
    if( filter == null || controlFlag != 0 )
      {
      oQuery.setSqlTxt( statement + decodeString("") + instance.getObjectDbGetStdFromClause() );
      }
    // A null param array binds nothing, so the statement then has to contain no placeholders.
    if( param != null) oQuery.addParam( param );
    try
        {
        // creation d'objets
        ResultSet rs = oQuery.executeQuery();
        boolean bFlagAjout = false; 
        if( controlFlag != 0 ) bFlagAjout = true;
        while ( bFlagAjout || rs.next() ) 
          {
          bFlagAjout = false;
          // Each row gets its own instance carrying the caller's connections, so every element can
          // later be updated or deleted on its own.
          SnpStepReport theInstance = new SnpStepReport(oSecurityManager);
          theInstance.setRepositoryConnection(oRepositoryConnection);
          theInstance.setSecurityConnection(oSecurityConnection);
          theInstance.getObjectFieldsFromDb(rs);
          // Same initial state as getObjectByIdent gives a loaded instance.
          theInstance.setInitialState(1);
          thisVector.addElement(theInstance);
          }
        }
    finally
        {
        // Closes the query even when reading a row fails partway, in which case the partial list
        // is discarded with the exception.
        oQuery.close();
        }
    // At verbose level 4 or above the whole list is logged through the elements' toString.
    if( SnpsObject.VerboseLevel >= 4 )
    SnpsObject.log(decodeString("") + thisVector + "\n");
    return thisVector;
   }



  // Export To xml
  public final String toXml() throws SecurityAccessException
    {
    // Builds an XML string by emitting, for each of the seventeen fields in declaration order, a
    // decoded opening fragment, then either the value framed by decoded fragments or a fixed
    // decoded fragment when the field is null, then a decoded closing fragment.
    int controlFlag = GeneratedSnpConnect.controlFlag;
    StringBuffer strb = new StringBuffer();
    strb.append(decodeString(""));
    // membre  0: IStep
    strb.append(decodeString(""));
    // Values are read through the getters, so a failed getter security check aborts the export
    // with SecurityAccessException; each getter is called twice per field, once for the null test
    // and once for the value.
    if( this.getIStep() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getIStep().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre  1: ITxtStepMess
    strb.append(decodeString(""));
    if( this.getITxtStepMess() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getITxtStepMess().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre  2: NbDel
    strb.append(decodeString(""));
    if( this.getNbDel() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getNbDel().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre  3: NbErr
    strb.append(decodeString(""));
    if( this.getNbErr() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getNbErr().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre  4: NbIns
    strb.append(decodeString(""));
    if( this.getNbIns() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getNbIns().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre  5: NbRow
    strb.append(decodeString(""));
    if( this.getNbRow() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getNbRow().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre  6: NbRun
    strb.append(decodeString(""));
    if( this.getNbRun() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getNbRun().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre  7: NbUpd
    strb.append(decodeString(""));
    if( this.getNbUpd() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getNbUpd().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre  8: Nno
    strb.append(decodeString(""));
    if( this.getNno() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getNno().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre  9: ScenNo
    strb.append(decodeString(""));
    if( this.getScenNo() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getScenNo().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre 10: ScenRunNo
    strb.append(decodeString(""));
    if( this.getScenRunNo() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getScenRunNo().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre 11: StepBeg
    strb.append(decodeString(""));
    if( this.getStepBeg() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getStepBeg().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre 12: StepDur
    strb.append(decodeString(""));
    if( this.getStepDur() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getStepDur().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre 13: StepEnd
    strb.append(decodeString(""));
    if( this.getStepEnd() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getStepEnd().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre 14: StepName
    strb.append(decodeString(""));
    // Calling toString on a String returns the same string, so this branch appends the raw text
    // between its fragments.
    if( this.getStepName() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getStepName().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre 15: StepRc
    strb.append(decodeString(""));
    if( this.getStepRc() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getStepRc().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    strb.append(decodeString(""));
    // membre 16: StepStatus
    strb.append(decodeString(""));
    if( this.getStepStatus() != null )
      {
      strb.append(new StringBuffer(decodeString("")).append(this.getStepStatus().toString()).append(decodeString("")).toString());
      if (controlFlag != 0) strb.append(decodeString(""));
      }
    else strb.append(decodeString(""));
    // The two final appends close the document after the last field.
    strb.append(decodeString(""));
    strb.append(decodeString(""));
    return strb.toString();
    }


  protected   String[] getDeleteOrders()
    {
    // Returns a one-element array of statement text; getDeleteParam supplies the four key values
    // that go with it.
    String[] deleteOrders = {new String(decodeString(""))};
    return  deleteOrders;
    }

  protected Vector  getDeleteParam() 
    { Vector folder = new Vector();
    // Key parameters are built from the fields directly, not through getters, so no security check
    // runs here; they use the same order and type code as getObjectIdentfiers.
    SnpsParam param = new SnpsParam(ScenNo , 2, decodeString(""));
    folder.addElement(param);
    SnpsParam param1 = new SnpsParam(ScenRunNo , 2, decodeString(""));
    folder.addElement(param1);
    SnpsParam param2 = new SnpsParam(Nno , 2, decodeString(""));
    folder.addElement(param2);
    SnpsParam param3 = new SnpsParam(NbRun , 2, decodeString(""));
    folder.addElement(param3);
    // The Vector holds four parameters in the order ScenNo, ScenRunNo, Nno, NbRun.
    return  folder;
    }

  public  String getObjectLocation()
    {
    return "";
    }

// XOR-decodes a string with a repeating five-value key
private static String decodeString(String cryptedString) {
                                // Works on a char copy, so the argument string is left untouched,
                                // and the output always has the same length as the input.
                                char[] srcChars = cryptedString.toCharArray();
                    					int srcCharsLen = srcChars.length;
                    					for (int i = 0; i < srcCharsLen; i++) {
                    					// The key entry is chosen by i % 5, so indexes 0, 5 and 10
                    					// share the first entry and index 7 uses the third; XOR
                    					// with the same entry undoes itself, so applying the
                    					// function twice returns the original text.
                    					srcChars[i] ^= (i%5==0) ? 43 :
                    					              ((i%5==1) ? (int)'n' : 
                                                          ((i%5==2) ? (int)'6' : 
                    							((i%5==3) ? (int)'@' : (int)'T')));
                    					}
                    					return new String(srcChars);
                    						
                                            }
  }

/*
 * Maps one session step record to a Java object and moves it between the object and the repository
 * database. Each of the 21 columns is held in a field that is reached through security-checked
 * getters and setters. The static loaders getObjectByIdent and getObjectLst build a SELECT from
 * the clause builders, run it on the given slave connection and fill fresh SnpSessStep instances
 * through getObjectFieldsFromDb. insertAction and updateAction bind every field, in one fixed
 * field order, to statements opened on RepositoryConnection. getDeleteOrders and getDeleteParam
 * supply the delete statement and its two identifier values, SessNo then Nno. All SQL text, column
 * names and output fragments go through decryptString, and several methods branch on the shared
 * static GeneratedSnpConnect.setupFlag.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSessStep;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract base for SnpSessStep; the static loaders in this class create and return that concrete
 * subclass, and equals only accepts instances of it.
 */
public abstract class GeneratedSnpSessStep extends DwgObject implements Editable,Insertable,Identifiable,Updatable
                                                               ,Deletable
{
    /**
     * String columns are read with ResultSet.getString, so a SQL NULL leaves the field null;
     * numeric columns use DbInt, which carries its own null flag.
     */
    protected String ContextCode;
    protected String IndLogMethod;
    protected String KoExit;
    protected String KoExitCode;
    /**
     * Every DbInt field starts as an empty instance, so getObjectFieldsFromDb normally updates it
     * in place through setValue instead of creating a new one.
     */
    protected DbInt KoNextStep = new DbInt();
    protected DbInt KoRetry = new DbInt();
    protected DbInt KoRetryInterv = new DbInt();
    protected DbInt MaxErr = new DbInt();
    protected String MaxErrPrct;
    protected DbInt NbRun = new DbInt();
    protected DbInt Nno = new DbInt();
    protected String OkExit;
    protected String OkExitCode;
    protected DbInt OkNextStep = new DbInt();
    protected DbInt SessNo = new DbInt();
    protected String StepName;
    protected String StepType;
    protected DbInt VarIncr = new DbInt();
    protected String VarName;
    protected String VarOp;
    protected String VarValue;
    /**
     * Message given to every SnpsInexistantObjectException thrown by getObjectByIdent.
     */
    protected static final  String MSG_SNPSESSSTEP_NOT_EXIST = "";
/**
 * Creates an empty session step.
 * @param psManager
 * @throws SecurityAccessException
 */
public GeneratedSnpSessStep(DwgSecurityManager psManager) throws SecurityAccessException
{
  super(psManager);
}
/**
 * Copy constructor.
 * @param gssol GeneratedSnpSessStep to copy
 */
public GeneratedSnpSessStep(GeneratedSnpSessStep gssol)
{
  // The superclass is copied first, even when the source is null; in that case this object keeps
  // the default field values.
  super(gssol);
  if (gssol == null)
  {
    return;
  }
  // String fields are shared with the source; Strings are immutable, so the copy and the source
  // cannot change each other's text through them.
  if (gssol.ContextCode != null) ContextCode  = gssol.ContextCode;
  if (gssol.IndLogMethod != null) IndLogMethod  = gssol.IndLogMethod;
  if (gssol.KoExit != null) KoExit  = gssol.KoExit;
  if (gssol.KoExitCode != null) KoExitCode  = gssol.KoExitCode;
  // Each numeric field gets a new DbInt built from the source's, so the two objects never hold the
  // same DbInt instance; a null source field leaves the fresh empty DbInt from the field
  // initializer in place.
  if (gssol.KoNextStep != null) KoNextStep  = new DbInt(gssol.KoNextStep);
  if (gssol.KoRetry != null) KoRetry  = new DbInt(gssol.KoRetry);
  if (gssol.KoRetryInterv != null) KoRetryInterv  = new DbInt(gssol.KoRetryInterv);
  if (gssol.MaxErr != null) MaxErr  = new DbInt(gssol.MaxErr);
  if (gssol.MaxErrPrct != null) MaxErrPrct  = gssol.MaxErrPrct;
  if (gssol.NbRun != null) NbRun  = new DbInt(gssol.NbRun);
  if (gssol.Nno != null) Nno  = new DbInt(gssol.Nno);
  if (gssol.OkExit != null) OkExit  = gssol.OkExit;
  if (gssol.OkExitCode != null) OkExitCode  = gssol.OkExitCode;
  if (gssol.OkNextStep != null) OkNextStep  = new DbInt(gssol.OkNextStep);
  if (gssol.SessNo != null) SessNo  = new DbInt(gssol.SessNo);
  if (gssol.StepName != null) StepName  = gssol.StepName;
  if (gssol.StepType != null) StepType  = gssol.StepType;
  if (gssol.VarIncr != null) VarIncr  = new DbInt(gssol.VarIncr);
  if (gssol.VarName != null) VarName  = gssol.VarName;
  if (gssol.VarOp != null) VarOp  = gssol.VarOp;
  if (gssol.VarValue != null) VarValue  = gssol.VarValue;
}
/**
 * Getter for ContextCode property.
 * @return ContextCode.
 */
public String getContextCode() throws SecurityAccessException
{
  // Every getter runs getterSecurityControl before reading, so a denied read throws
  // SecurityAccessException and returns nothing; insertAction, updateAction and toXml read through
  // these getters and inherit the check.
  getterSecurityControl();
  return this.ContextCode;
}
/**
 * Getter for IndLogMethod property.
 * @return IndLogMethod.
 */
public String getIndLogMethod() throws SecurityAccessException
{
  getterSecurityControl();
  return this.IndLogMethod;
}
/**
 * Getter for KoExit property.
 * @return KoExit.
 */
public String getKoExit() throws SecurityAccessException
{
  getterSecurityControl();
  return this.KoExit;
}
/**
 * Getter for KoExitCode property.
 * @return KoExitCode.
 */
public String getKoExitCode() throws SecurityAccessException
{
  getterSecurityControl();
  return this.KoExitCode;
}
/**
 * Getter for KoNextStep property.
 * @return KoNextStep.
 */
public DbInt getKoNextStep() throws SecurityAccessException
{
  getterSecurityControl();
  // The DbInt getters return the live field instance, not a copy, so changing the returned object
  // changes this step, and a later getObjectFieldsFromDb overwrites what the caller holds.
  return this.KoNextStep;
}
/**
 * Getter for KoRetry property.
 * @return KoRetry.
 */
public DbInt getKoRetry() throws SecurityAccessException
{
  getterSecurityControl();
  return this.KoRetry;
}
/**
 * Getter for KoRetryInterv property.
 * @return KoRetryInterv.
 */
public DbInt getKoRetryInterv() throws SecurityAccessException
{
  getterSecurityControl();
  return this.KoRetryInterv;
}
/**
 * Getter for MaxErr property.
 * @return MaxErr.
 */
public DbInt getMaxErr() throws SecurityAccessException
{
  getterSecurityControl();
  return this.MaxErr;
}
/**
 * Getter for MaxErrPrct property.
 * @return MaxErrPrct.
 */
public String getMaxErrPrct() throws SecurityAccessException
{
  getterSecurityControl();
  return this.MaxErrPrct;
}
/**
 * Getter for NbRun property.
 * @return NbRun.
 */
public DbInt getNbRun() throws SecurityAccessException
{
  getterSecurityControl();
  return this.NbRun;
}
/**
 * Getter for Nno property.
 * @return Nno.
 */
public DbInt getNno() throws SecurityAccessException
{
  getterSecurityControl();
  return this.Nno;
}
/**
 * Getter for OkExit property.
 * @return OkExit.
 */
public String getOkExit() throws SecurityAccessException
{
  getterSecurityControl();
  return this.OkExit;
}
/**
 * Getter for OkExitCode property.
 * @return OkExitCode.
 */
public String getOkExitCode() throws SecurityAccessException
{
  getterSecurityControl();
  return this.OkExitCode;
}
/**
 * Getter for OkNextStep property.
 * @return OkNextStep.
 */
public DbInt getOkNextStep() throws SecurityAccessException
{
  getterSecurityControl();
  return this.OkNextStep;
}
/**
 * Getter for SessNo property.
 * @return SessNo.
 */
public DbInt getSessNo() throws SecurityAccessException
{
  getterSecurityControl();
  return this.SessNo;
}
/**
 * Getter for StepName property.
 * @return StepName.
 */
public String getStepName() throws SecurityAccessException
{
  getterSecurityControl();
  return this.StepName;
}
/**
 * Getter for StepType property.
 * @return StepType.
 */
public String getStepType() throws SecurityAccessException
{
  getterSecurityControl();
  return this.StepType;
}
/**
 * Getter for VarIncr property.
 * @return VarIncr.
 */
public DbInt getVarIncr() throws SecurityAccessException
{
  getterSecurityControl();
  return this.VarIncr;
}
/**
 * Getter for VarName property.
 * @return VarName.
 */
public String getVarName() throws SecurityAccessException
{
  getterSecurityControl();
  return this.VarName;
}
/**
 * Getter for VarOp property.
 * @return VarOp.
 */
public String getVarOp() throws SecurityAccessException
{
  getterSecurityControl();
  return this.VarOp;
}
/**
 * Getter for VarValue property.
 * @return VarValue.
 */
public String getVarValue() throws SecurityAccessException
{
  getterSecurityControl();
  return this.VarValue;
}
/**
 * Setter for ContextCode property.
 * @param newContextCode  New value
 */
public void setContextCode(String newContextCode) throws SecurityAccessException
{
  // Every setter runs setterSecurityControl before assigning; the value is stored as given, null
  // included, with no copy and no validation.
  setterSecurityControl();
  ContextCode = newContextCode;
}
/**
 * Setter for IndLogMethod property.
 * @param newIndLogMethod  New value
 */
public void setIndLogMethod(String newIndLogMethod) throws SecurityAccessException
{
  setterSecurityControl();
  IndLogMethod = newIndLogMethod;
}
/**
 * Setter for KoExit property.
 * @param newKoExit  New value
 */
public void setKoExit(String newKoExit) throws SecurityAccessException
{
  setterSecurityControl();
  KoExit = newKoExit;
}
/**
 * Setter for KoExitCode property.
 * @param newKoExitCode  New value
 */
public void setKoExitCode(String newKoExitCode) throws SecurityAccessException
{
  setterSecurityControl();
  KoExitCode = newKoExitCode;
}
/**
 * Setter for KoNextStep property.
 * @param newKoNextStep  New value
 */
public void setKoNextStep(DbInt newKoNextStep) throws SecurityAccessException
{
  setterSecurityControl();
  // A DbInt setter stores the caller's instance, so caller and object share it afterwards; if null
  // is stored, getObjectFieldsFromDb later creates a fresh DbInt for that field.
  KoNextStep = newKoNextStep;
}
/**
 * Setter for KoRetry property.
 * @param newKoRetry  New value
 */
public void setKoRetry(DbInt newKoRetry) throws SecurityAccessException
{
  setterSecurityControl();
  KoRetry = newKoRetry;
}
/**
 * Setter for KoRetryInterv property.
 * @param newKoRetryInterv  New value
 */
public void setKoRetryInterv(DbInt newKoRetryInterv) throws SecurityAccessException
{
  setterSecurityControl();
  KoRetryInterv = newKoRetryInterv;
}
/**
 * Setter for MaxErr property.
 * @param newMaxErr  New value
 */
public void setMaxErr(DbInt newMaxErr) throws SecurityAccessException
{
  setterSecurityControl();
  MaxErr = newMaxErr;
}
/**
 * Setter for MaxErrPrct property.
 * @param newMaxErrPrct  New value
 */
public void setMaxErrPrct(String newMaxErrPrct) throws SecurityAccessException
{
  setterSecurityControl();
  MaxErrPrct = newMaxErrPrct;
}
/**
 * Setter for NbRun property.
 * @param newNbRun  New value
 */
public void setNbRun(DbInt newNbRun) throws SecurityAccessException
{
  setterSecurityControl();
  NbRun = newNbRun;
}
/**
 * Setter for Nno property.
 * @param newNno  New value
 */
public void setNno(DbInt newNno) throws SecurityAccessException
{
  setterSecurityControl();
  Nno = newNno;
}
/**
 * Setter for OkExit property.
 * @param newOkExit  New value
 */
public void setOkExit(String newOkExit) throws SecurityAccessException
{
  setterSecurityControl();
  OkExit = newOkExit;
}
/**
 * Setter for OkExitCode property.
 * @param newOkExitCode  New value
 */
public void setOkExitCode(String newOkExitCode) throws SecurityAccessException
{
  setterSecurityControl();
  OkExitCode = newOkExitCode;
}
/**
 * Setter for OkNextStep property.
 * @param newOkNextStep  New value
 */
public void setOkNextStep(DbInt newOkNextStep) throws SecurityAccessException
{
  setterSecurityControl();
  OkNextStep = newOkNextStep;
}
/**
 * Setter for SessNo property.
 * @param newSessNo  New value
 */
public void setSessNo(DbInt newSessNo) throws SecurityAccessException
{
  setterSecurityControl();
  SessNo = newSessNo;
}
/**
 * Setter for StepName property.
 * @param newStepName  New value
 */
public void setStepName(String newStepName) throws SecurityAccessException
{
  setterSecurityControl();
  StepName = newStepName;
}
/**
 * Setter for StepType property.
 * @param newStepType  New value
 */
public void setStepType(String newStepType) throws SecurityAccessException
{
  setterSecurityControl();
  StepType = newStepType;
}
/**
 * Setter for VarIncr property.
 * @param newVarIncr  New value
 */
public void setVarIncr(DbInt newVarIncr) throws SecurityAccessException
{
  setterSecurityControl();
  VarIncr = newVarIncr;
}
/**
 * Setter for VarName property.
 * @param newVarName  New value
 */
public void setVarName(String newVarName) throws SecurityAccessException
{
  setterSecurityControl();
  VarName = newVarName;
}
/**
 * Setter for VarOp property.
 * @param newVarOp  New value
 */
public void setVarOp(String newVarOp) throws SecurityAccessException
{
  setterSecurityControl();
  VarOp = newVarOp;
}
/**
 * Setter for VarValue property.
 * @param newVarValue  New value
 */
public void setVarValue(String newVarValue) throws SecurityAccessException
{
  setterSecurityControl();
  VarValue = newVarValue;
}
/**
 * Dump object as a string representation for dumping.
 * @return A string representation of this Object
 */
public final String toString()
{
  // Joins all 21 fields in the class's fixed field order with fixed fragments between them; it
  // reads the fields directly, so no security check runs, and StringBuffer.append writes a null
  // field as the text "null". The loaders log objects through this method.
  return new String(new StringBuffer(decryptString("")).append(ContextCode).append(decryptString("")).append(IndLogMethod).append(

   decryptString("")).append(KoExit).append(decryptString("")).append(KoExitCode).append(decryptString("")).append(

   KoNextStep).append(decryptString("")).append(KoRetry).append(decryptString("")).append(KoRetryInterv).append(

   decryptString("")).append(MaxErr).append(decryptString("")).append(MaxErrPrct).append(decryptString("")).append(

   NbRun).append(decryptString("")).append(Nno).append(decryptString("")).append(OkExit).append(decryptString("")).append(

   OkExitCode).append(decryptString("")).append(OkNextStep).append(decryptString("")).append(SessNo).append(

   decryptString("")).append(StepName).append(decryptString("")).append(StepType).append(decryptString("")).append(

   VarIncr).append(decryptString("")).append(VarName).append(decryptString("")).append(VarOp).append(decryptString("")).append(

   VarValue).toString());
}
/**
 * Retrieve an object instance given its identifiers.
 * @param params  Parameter values.
 * @throws SnpsInexistantObjectException  No matching object
 * @throws SQLException  SQL Request Error
 * @throws Exception  Exception of other types
 * @return The DwgObject retrieved.
 */
public static synchronized  DwgObject getObjectByIdent(SnpsParam[] params, DwgConnectConnection arDwgConnectSlave,
                                                       DwgConnectConnection arDwgConnectReferencial,
                                                       DwgSecurityManager arDwgSecurityManager)
                                                       throws  SnpsInexistantObjectException,
                                                               SQLException,
                                                               SecurityAccessException,
                                                               Exception
{
  // The result object is created before the query because its clause builders supply the SELECT
  // text and the same object is filled and returned.
  SnpsQuery Sq_select;
  SnpSessStep Snpss_result = new SnpSessStep( arDwgSecurityManager );
  Snpss_result.setRepositoryConnection(arDwgConnectSlave);
  Snpss_result.setSecurityConnection(arDwgConnectReferencial);

  // Set up query
  Sq_select = new SnpsQuery();
  Sq_select.setDbConnection(arDwgConnectSlave.getConnectConnection());
  // The statement is the select clause, a fixed fragment, the from clause, another fragment and
  // the where clause. The where clause filters on the identifiers, so params should carry SessNo
  // then Nno, in the shape returned by getObjectIdentfiers.
  Sq_select.setSqlTxt(new StringBuffer(String.valueOf(Snpss_result.getObjectDbGetStdSelectClause())).append(
                                       decryptString("")).append(
                                       Snpss_result.getObjectDbGetStdFromClause()).append(
                                       decryptString("")).append(
                                       Snpss_result.getObjectDbGetStdWhereClause()).toString());

  // Add filter parameters
  Sq_select.addParam(params);

  // Execute query
  try
  {
    // Only the first row is used; any further rows in the result set are ignored.
    ResultSet Rs_query = Sq_select.executeQuery();
    // Fill the DWG object
    if (Rs_query.next())
    {
      Snpss_result.getObjectFieldsFromDb(Rs_query);
      // Each object built from a database row gets initial state 1; getObjectLst does the same.
      Snpss_result.setInitialState(1);
      if (GeneratedSnpConnect.setupFlag != 0)
      {
        throw new SnpsInexistantObjectException( MSG_SNPSESSSTEP_NOT_EXIST );
      }
    }
    else
    {
      // No matching row raises SnpsInexistantObjectException; the finally block closes the query
      // before the exception leaves the method.
      throw new SnpsInexistantObjectException( MSG_SNPSESSSTEP_NOT_EXIST );
    }
  }
  finally
  {
    // Close the query
    Sq_select.close();
  }
  // Logging happens after the query is closed, and only at verbose level 4 or higher; the object
  // is rendered through toString.
  if (SnpsObject.VerboseLevel >= 4)
  {
    SnpsObject.log(new StringBuffer(decryptString("")).
                                    append(Snpss_result).
                                    append("\n").toString());
  }
  return Snpss_result;
}
/**
 * Builds the SQL select clause statement for DbGetStd method.
 * @return The select clause
 */
protected String getObjectDbGetStdSelectClause()
{
  // Each clause builder returns fixed text; the loaders concatenate these pieces, so changing one
  // clause must keep it consistent with the others and with the parameters bound to the where
  // clause.
  return decryptString("");
}
/**
 * Builds the SQL select clause statement for DbGetStd method with the table name prefixed to the columns.
 * @return The prefixed select clause
 */
protected String getObjectDbGetStdSelectClausePrefixedWithTable()
{
  return decryptString("");
}
/**
 * Builds the SQL from clause statement for DbGetStd method.
 * @return The from clause
 */
protected String getObjectDbGetStdFromClause()
{
  return decryptString("");
}
/**
 * Builds the SQL where clause statement for DbGetStd method, filtering on the identifiers.
 * @return The where clause
 */
protected String getObjectDbGetStdWhereClause()
{
  return decryptString("");
}
/**
 * Retrieve the object identifiers.
 * @return The list of identifiers' values.
 */
public SnpsParam[] getObjectIdentfiers()
{
  // Identifiers are SessNo then Nno, both NUMERIC, wrapping the object's own DbInt instances;
  // getDeleteParam and setObjectIdentfiers rely on the same order.
  return new SnpsParam[] 
  {
    new SnpsParam(SessNo, Types.NUMERIC, decryptString("")),
    new SnpsParam(Nno, Types.NUMERIC, decryptString("")),
  };
}
/**
 * Set the object identifiers.
 * @param values  Identifiers to set.
 */
protected final void setObjectIdentfiers(SnpsParam[] values) throws  SecurityAccessException 
{
  // The identifiers are applied only when exactly two NUMERIC parameters are given; any other
  // shape is silently ignored, and a null array throws NullPointerException when its length is
  // read.
  if (values.length == 2 &&
      values[0].getType() == Types.NUMERIC &&
      values[1].getType() == Types.NUMERIC)
  {
  // Raw values are cast to DbInt, so a NUMERIC parameter that holds another type throws
  // ClassCastException; assignment goes through the setters and so through setterSecurityControl.
  setSessNo((DbInt)values[0].getRawValue());
  setNno((DbInt)values[1].getRawValue());
  }
}
/**
 * Realizes the physical update of the record in DB.
 * @throws ExecutionException2  The update did not change exactly one record
 * @throws SQLException  
 * @throws SecurityAccessException  
 * @throws SnpsQueryException  
 * @throws Exception  
 */
public final void updateAction() throws
                          SQLException,
                          SecurityAccessException,
                          ExecutionException2, SnpsQueryException, Exception
{
  // Holds the affected-row count; it is only tested after a successful executeUpdate, because an
  // exception skips the check.
  int i_nbchg=0;
  SnpsQuery Sq_update = new SnpsQuery();
  // RepositoryConnection must already be set, as the loaders do for every object they return, or
  // the statement has no connection to run on.
  Sq_update.setDbConnection(RepositoryConnection.getConnectConnection());
  Sq_update.setSqlTxt(decryptString(""));
  // All 21 values are bound in the same field order as insertAction, and each is read through its
  // getter, so a security denial on any field aborts before the statement runs.
  Sq_update.addParam(getContextCode(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getIndLogMethod(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getKoExit(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getKoExitCode(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getKoNextStep(), Types.NUMERIC, decryptString(""));
  Sq_update.addParam(getKoRetry(), Types.NUMERIC, decryptString(""));
  Sq_update.addParam(getKoRetryInterv(), Types.NUMERIC, decryptString(""));
  Sq_update.addParam(getMaxErr(), Types.NUMERIC, decryptString(""));
  Sq_update.addParam(getMaxErrPrct(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getNbRun(), Types.NUMERIC, decryptString(""));
  Sq_update.addParam(getNno(), Types.NUMERIC, decryptString(""));
  Sq_update.addParam(getOkExit(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getOkExitCode(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getOkNextStep(), Types.NUMERIC, decryptString(""));
  Sq_update.addParam(getSessNo(), Types.NUMERIC, decryptString(""));
  Sq_update.addParam(getStepName(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getStepType(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getVarIncr(), Types.NUMERIC, decryptString(""));
  Sq_update.addParam(getVarName(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getVarOp(), Types.VARCHAR, decryptString(""));
  Sq_update.addParam(getVarValue(), Types.VARCHAR, decryptString(""));
  try
  {
    i_nbchg = Sq_update.executeUpdate();
  }
  finally
  {
    // Closing in finally releases the statement even when executeUpdate throws.
    Sq_update.close();
  }
  // Anything but exactly one changed row is an error: 0 when no record matches the identifiers, 2
  // or more if several rows matched.
  if (i_nbchg != 1)
  {
    throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
  }
}
/**
 * Realizes the physical insertion of the record in DB.
 * @throws SQLException  Error inserting the object in the database
 * @throws SecurityAccessException  
 * @throws SnpsQueryException  
 * @throws Exception  
 */
public final void insertAction() throws SQLException,
SecurityAccessException, SnpsQueryException, Exception
{
  // Binds the same 21 values in the same order as updateAction, but does not check how many rows
  // were written.
  SnpsQuery Sq_insert = new SnpsQuery();
  Sq_insert.setDbConnection(RepositoryConnection.getConnectConnection());
  Sq_insert.setSqlTxt(decryptString(""));
  // Attributes
  Sq_insert.addParam(getContextCode(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getIndLogMethod(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getKoExit(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getKoExitCode(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getKoNextStep(), Types.NUMERIC, decryptString(""));
  Sq_insert.addParam(getKoRetry(), Types.NUMERIC, decryptString(""));
  Sq_insert.addParam(getKoRetryInterv(), Types.NUMERIC, decryptString(""));
  Sq_insert.addParam(getMaxErr(), Types.NUMERIC, decryptString(""));
  Sq_insert.addParam(getMaxErrPrct(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getNbRun(), Types.NUMERIC, decryptString(""));
  Sq_insert.addParam(getNno(), Types.NUMERIC, decryptString(""));
  Sq_insert.addParam(getOkExit(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getOkExitCode(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getOkNextStep(), Types.NUMERIC, decryptString(""));
  Sq_insert.addParam(getSessNo(), Types.NUMERIC, decryptString(""));
  Sq_insert.addParam(getStepName(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getStepType(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getVarIncr(), Types.NUMERIC, decryptString(""));
  Sq_insert.addParam(getVarName(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getVarOp(), Types.VARCHAR, decryptString(""));
  Sq_insert.addParam(getVarValue(), Types.VARCHAR, decryptString(""));
  try
  {
    // The returned row count is discarded; only an exception from executeUpdate signals failure.
    Sq_insert.executeUpdate();
  }
  finally
  {
    Sq_insert.close();
  }
}
/**
 * Two session steps are equal when their identifiers are equal.
 * @param o  The object to compare.
 * @return true or false.
 */
public boolean equals(Object o)
{
  // Only SnpSessStep instances can be equal; instanceof is false for null, so any null or other
  // type returns false.
  if (o == null || !(o instanceof SnpSessStep))
  {
    return false;
  }
  else
  {
    // Identity is SessNo plus Nno, compared null-safely; two steps with SessNo 10 and Nno 3 are
    // equal even if their StepName or any other field differs.
    if (SnpsTools.equalsNullSafe(SessNo,
                                 ((GeneratedSnpSessStep)o).SessNo) &&
        SnpsTools.equalsNullSafe(Nno,
                                 ((GeneratedSnpSessStep)o).Nno))
    {
      return true;
    }
    return false;
  }
}
/**
 * Get the repository attributes from ResultSet.
 * @param Rs_Query The Result set to get values from.
 * @throws Exception
 * @throws SQLException
 */
protected final void getObjectFieldsFromDb(ResultSet Rs_Query) throws Exception, SQLException
{    
  // The shared flag is read once, so the whole row is read under one value even if the flag
  // changes during the call.
  int setupFlag=GeneratedSnpConnect.setupFlag;
  {
    // getString returns null for a SQL NULL, so String fields mirror database nulls directly.
    this.ContextCode = Rs_Query.getString(decryptString(""));
    this.IndLogMethod = Rs_Query.getString(decryptString(""));
    this.KoExit = Rs_Query.getString(decryptString(""));
    this.KoExitCode = Rs_Query.getString(decryptString(""));
    // A missing DbInt is created from the column, and an existing one is reused through setValue,
    // so references already handed out by getters see the new value.
    if (this.KoNextStep == null)
    {
      // Java evaluates arguments left to right, so wasNull reports on the getLong just made: a
      // NULL column yields getLong 0 with wasNull true, giving a DbInt flagged null rather than a
      // real 0.
      this.KoNextStep = new DbInt(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
      if (setupFlag!=0)
      {
        this.KoNextStep.setValue(Rs_Query.getLong(  decryptString("")),  Rs_Query.wasNull());
      }
    }
    else
    {
      this.KoNextStep.setValue(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
    }
    if (this.KoRetry == null)
    {
      this.KoRetry = new DbInt(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
      if (setupFlag!=0)
      {
        this.KoRetry.setValue(Rs_Query.getLong(  decryptString("")),  Rs_Query.wasNull());
      }
    }
    else
    {
      this.KoRetry.setValue(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
    }
    if (this.KoRetryInterv == null)
    {
      this.KoRetryInterv = new DbInt(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
      if (setupFlag!=0)
      {
        this.KoRetryInterv.setValue(Rs_Query.getLong(  decryptString("")),  Rs_Query.wasNull());
      }
    }
    else
    {
      this.KoRetryInterv.setValue(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
    }
    if (this.MaxErr == null)
    {
      this.MaxErr = new DbInt(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
      if (setupFlag!=0)
      {
        this.MaxErr.setValue(Rs_Query.getLong(  decryptString("")),  Rs_Query.wasNull());
      }
    }
    else
    {
      this.MaxErr.setValue(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
    }
    this.MaxErrPrct = Rs_Query.getString(decryptString(""));
    if (this.NbRun == null)
    {
      this.NbRun = new DbInt(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
      if (setupFlag!=0)
      {
        this.NbRun.setValue(Rs_Query.getLong(  decryptString("")),  Rs_Query.wasNull());
      }
    }
    else
    {
      this.NbRun.setValue(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
    }
    if (this.Nno == null)
    {
      this.Nno = new DbInt(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
      if (setupFlag!=0)
      {
        this.Nno.setValue(Rs_Query.getLong(  decryptString("")),  Rs_Query.wasNull());
      }
    }
    else
    {
      this.Nno.setValue(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
    }
    this.OkExit = Rs_Query.getString(decryptString(""));
    this.OkExitCode = Rs_Query.getString(decryptString(""));
    if (this.OkNextStep == null)
    {
      this.OkNextStep = new DbInt(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
      if (setupFlag!=0)
      {
        this.OkNextStep.setValue(Rs_Query.getLong(  decryptString("")),  Rs_Query.wasNull());
      }
    }
    else
    {
      this.OkNextStep.setValue(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
    }
    if (this.SessNo == null)
    {
      this.SessNo = new DbInt(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
      if (setupFlag!=0)
      {
        this.SessNo.setValue(Rs_Query.getLong(  decryptString("")),  Rs_Query.wasNull());
      }
    }
    else
    {
      this.SessNo.setValue(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
    }
    this.StepName = Rs_Query.getString(decryptString(""));
    this.StepType = Rs_Query.getString(decryptString(""));
    if (this.VarIncr == null)
    {
      this.VarIncr = new DbInt(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
      if (setupFlag!=0)
      {
        this.VarIncr.setValue(Rs_Query.getLong(  decryptString("")),  Rs_Query.wasNull());
      }
    }
    else
    {
      this.VarIncr.setValue(Rs_Query.getLong(decryptString("")),  Rs_Query.wasNull());
    }
    this.VarName = Rs_Query.getString(decryptString(""));
    this.VarOp = Rs_Query.getString(decryptString(""));
    this.VarValue = Rs_Query.getString(decryptString(""));
  }
  // Runs after every column has been read, so it sees the complete row.
  this.initializeNonPersistantFields();
}
/**
 * Retrieves a collection of object instances matching the given parameters.
 * @throws SQLException  SQL Request Error
 * @throws Exception  Exception of other types
 */
public static synchronized Vector getObjectLst(SnpsParam[] params,
                                               DwgConnectConnection arDwgConnectSlave,
                                               DwgConnectConnection arDwgConnectReferencial,
                                               DwgSecurityManager arDwgSecurityManager,
                                               String tablePrefix)
                                               throws Exception, SQLException
{
  int setupFlag=GeneratedSnpConnect.setupFlag;
  // Rows are added in result-set order; a query that matches nothing returns an empty Vector, not
  // null.
  Vector Sv_objects = new Vector();
  SnpSessStep Snpss_query;
  SnpsQuery Sq_select;
  ResultSet Rs_query;
  boolean b_firstloop;
  // Only used to obtain the select and from clauses; it is never filled or added to the result.
  Snpss_query = new SnpSessStep( arDwgSecurityManager );
  // Create the query
  Sq_select = new SnpsQuery();
  Sq_select.setDbConnection(arDwgConnectSlave.getConnectConnection());
  // Set up query
  String obj_select_fields = Snpss_query.getObjectDbGetStdSelectClause();
  // When tablePrefix is set, it is appended as-is to the statement text, after the from clause and
  // a fixed fragment.
  if (tablePrefix != null)
  {
    Sq_select.setSqlTxt(new StringBuffer(String.valueOf(obj_select_fields)).append(decryptString("")).append(

     Snpss_query.getObjectDbGetStdFromClause()).append(decryptString("")).append(tablePrefix).toString());
  }
  // When tablePrefix is null, the statement is the select clause, a fixed fragment and the from
  // clause, with no trailing text.
  if (tablePrefix == null || setupFlag != 0)
  {
    Sq_select.setSqlTxt(new StringBuffer(String.valueOf(obj_select_fields)).append(decryptString("")).append(

     Snpss_query.getObjectDbGetStdFromClause()).toString());
  }
  // With the setup flag set, the current row is read once before the first call to next()
  b_firstloop = (setupFlag != 0);
  // Add filter parameters
  if (params!=null)
  {
    // Passing null params runs the statement with no bound values.
    Sq_select.addParam(params);
  }
  // Execute query
  try
  {
    Rs_query=Sq_select.executeQuery();
    while (b_firstloop || Rs_query.next())
    {
      b_firstloop = false;
      // Create a new object to store result
      SnpSessStep Snpss_result = new SnpSessStep(arDwgSecurityManager);
      Snpss_result.setRepositoryConnection(arDwgConnectSlave);
      Snpss_result.setSecurityConnection(arDwgConnectReferencial);
      Snpss_result.getObjectFieldsFromDb(Rs_query);
      Snpss_result.setInitialState(1);
      Sv_objects.addElement(Snpss_result);
    }
  }
  finally
  {
    Sq_select.close();
  }
  // At verbose level 4 or higher the whole list is logged after the query is closed, through the
  // Vector's string form of each element.
  if (SnpsObject.VerboseLevel >= 4)
  {
    SnpsObject.log(new StringBuffer(decryptString("")).
                                    append(Sv_objects).
                                    append("\n").toString());
  }
  return Sv_objects;
}
/**
 * Dump object as an XML representation.
 * @return An XML representation of this Object
 */
public final String toXml() throws SecurityAccessException
{
  int setupFlag=GeneratedSnpConnect.setupFlag;
  // The document is built field by field in the class's fixed field order: fixed fragments before
  // each field, then either the value wrapped in fragments or a fallback fragment when the value
  // is null.
  StringBuffer sb = new StringBuffer();
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  // Each getter is called twice for a non-null field, so the security check runs twice; the value
  // is written through toString without further processing.
  if(this.getContextCode() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(this.getContextCode().toString()).append(
                                                                                                       decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getIndLogMethod() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(this.getIndLogMethod().toString()).append(
                                                                                       decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getKoExit() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(this.getKoExit().toString()).append(
                                                                                       decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getKoExitCode() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(this.getKoExitCode().toString()).append(
                                                                                       decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getKoNextStep() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                                                 this.getKoNextStep().toString()).append(

 decryptString("")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getKoRetry() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                                               this.getKoRetry().toString()).append(
                                                                                                    decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getKoRetryInterv() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                                               this.getKoRetryInterv().toString()).append(
                                                                                                          decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getMaxErr() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(this.getMaxErr().toString()).append(
                                                                                 decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getMaxErrPrct() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                          this.getMaxErrPrct().toString()).append(

 decryptString("")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getNbRun() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                                  this.getNbRun().toString()).append(
                                                                                     decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getNno() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                           this.getNno().toString()).append(
                                                                            decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getOkExit() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                             this.getOkExit().toString()).append(
                                                                                 decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getOkExitCode() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(

 this.getOkExitCode().toString()).append(decryptString("")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getOkNextStep() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(

 this.getOkNextStep().toString()).append(decryptString("")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getSessNo() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                            this.getSessNo().toString()).append(
                                                                                decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getStepName() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                             this.getStepName().toString()).append(
                                                                                   decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getStepType() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                             this.getStepType().toString()).append(
                                                                                   decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getVarIncr() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                              this.getVarIncr().toString()).append(
                                                                                   decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getVarName() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                             this.getVarName().toString()).append(
                                                                                  decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getVarOp() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(

 this.getVarOp().toString()).append(decryptString("")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  if(this.getVarValue() != null)
  {
    sb.append(new StringBuffer(decryptString("")).append(
                                                this.getVarValue().toString()).append(
                                                                                      decryptString(

  "")).toString());
    while (setupFlag!=0)
    {
      sb.append(decryptString(""));
      break;
    }
  }
  else
  {
    sb.append(decryptString(""));
  }
  // The closing fragments follow the last field; the method returns the whole buffer as one
  // string.
  sb.append(decryptString(""));
  sb.append(decryptString(""));
  return sb.toString();
}
/**
 * Table delete orders list.
 */
protected String[] getDeleteOrders()
{
  // Returns a single delete statement; its parameters come from getDeleteParam.
  return new String[]{new String(decryptString(""))};
}
/**
 * Parameters of the delete orders: the object identifiers.
 */
protected Vector getDeleteParam()
{
    Vector result = new Vector();
    
    // Same two identifiers, order and types as getObjectIdentfiers, but wrapped in a Vector; they
    // share the object's live DbInt instances.
    result.addElement(new SnpsParam(SessNo, Types.NUMERIC, decryptString("")));
    result.addElement(new SnpsParam(Nno, Types.NUMERIC, decryptString("")));
    
    return result;
}
/**
 * Get object location.
 */
public String getObjectLocation()
{
  // Returns a constant whatever the object's state.
  return "";
}
/**
 * Every SQL fragment, column name and output fragment in the class passes through this method. The
 * output always has the same length as the input, and each character depends only on itself and
 * its position.
 */
private static String decryptString(String encodedString)
  {
  char[] chars = encodedString.toCharArray();
  for(int i = 0, size = chars.length; i < size; ++i)
  {
  int key;
      // The key cycles with period five by index, so index 7 uses the same key as index 2; the
      // default branch is never taken, because i is never negative and i % 5 lies between 0 and 4.
      switch(i % 5)
      {
          case 0:   key = 0x4a; break;
          case 1:   key = 0x33; break;
          case 2:   key = 0x25; break;
          case 3:   key = 0x3a; break;
          case 4:   key = 0x69; break;
          default:  key = 0x69; break;
      }
      // XOR with the same key is its own inverse, so passing a result through this method again
      // restores the original text.
      chars[i] = (char)(chars[i] ^ key);
  }
  return new String(chars);
}
}

/*
 * Maps one scenario-step row to a Java object. It holds twenty instance fields, which are read
 * through getters that call getterSecurityControl and written through setters that call
 * setterSecurityControl. The static methods getObjectByIdent and getObjectLst run an SnpsQuery,
 * build an SnpScenStep for a result row, fill it with getObjectFieldsFromDb and mark it with
 * setInitialState(1). insertAction and updateAction send all twenty values back as parameters in
 * one fixed order, and getDeleteOrders with getDeleteParam supply the delete statement and its
 * keys. The pair ScenNo and Nno identifies a row for lookup, equality and deletion. Several paths
 * also branch on the static GeneratedSnpConnect.setupFlag.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScenStep;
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
import java.util.Vector;

/**
 * Abstract base for SnpScenStep: the static methods below instantiate SnpScenStep and hold it in a
 * GeneratedSnpScenStep variable, so SnpScenStep is the concrete subtype.
 */
public abstract class GeneratedSnpScenStep extends DwgObject implements Editable, Insertable, Identifiable, Updatable, Deletable {
  protected static final String MSG_SNPSCENSTEP_NOT_EXIST = "";
  /**
   * String columns start as null and stay null until a setter, the copy constructor or
   * getObjectFieldsFromDb assigns them.
   */
  protected String ContextCode;
  protected String IndLogMethod;
  protected String KoExit;
  protected String KoExitCode;
  /**
   * Numeric columns are held as DbInt; both constructors give each one a fresh instance, so they
   * are non-null unless a setter later stores null.
   */
  protected DbInt KoNextStep;
  protected DbInt KoRetry;
  protected DbInt KoRetryInterv;
  protected DbInt MaxErr;
  protected String MaxErrPrct;
  /**
   * Together with ScenNo this forms the row key used by getObjectIdentfiers, setObjectIdentfiers,
   * equals and getDeleteParam.
   */
  protected DbInt Nno;
  protected String OkExit;
  protected String OkExitCode;
  protected DbInt OkNextStep;
  /**
   * First half of the row key; it is always placed before Nno wherever the pair is bound as
   * parameters.
   */
  protected DbInt ScenNo;
  protected String StepName;
  protected String StepType;
  protected DbInt VarIncr;
  protected String VarName;
  protected String VarOp;
  protected String VarValue;

  /**
   * Builds an empty step bound to a security manager; the DbInt fields get empty instances, so
   * their getters return a non-null object before any load.
   */
  public GeneratedSnpScenStep(DwgSecurityManager paramDwgSecurityManager) throws SecurityAccessException {
    super(paramDwgSecurityManager);

    this.KoNextStep = new DbInt();
    this.KoRetry = new DbInt();
    this.KoRetryInterv = new DbInt();
    this.MaxErr = new DbInt();
    this.Nno = new DbInt();
    this.OkNextStep = new DbInt();
    this.ScenNo = new DbInt();
    this.VarIncr = new DbInt();
  }

  /**
   * Copy constructor that reads the source fields directly, without the getter security checks.
   * Strings are shared, since they are immutable, while each DbInt is wrapped in a new DbInt so
   * the copy holds a different reference.
   */
  public GeneratedSnpScenStep(GeneratedSnpScenStep obj) {
    super(obj);

    // Defaults come first, so a null source or a null source field leaves an empty DbInt in place
    // rather than null.
    this.KoNextStep = new DbInt();
    this.KoRetry = new DbInt();
    this.KoRetryInterv = new DbInt();
    this.MaxErr = new DbInt();
    this.Nno = new DbInt();
    this.OkNextStep = new DbInt();
    this.ScenNo = new DbInt();
    this.VarIncr = new DbInt();

    // On a null source the object keeps only the defaults set above.
    if (obj == null)
      return;
    if (obj.ContextCode != null)
      this.ContextCode = obj.ContextCode;
    if (obj.IndLogMethod != null)
      this.IndLogMethod = obj.IndLogMethod;
    if (obj.KoExit != null)
      this.KoExit = obj.KoExit;
    if (obj.KoExitCode != null)
      this.KoExitCode = obj.KoExitCode;
    if (obj.KoNextStep != null)
      this.KoNextStep = new DbInt(obj.KoNextStep);
    if (obj.KoRetry != null)
      this.KoRetry = new DbInt(obj.KoRetry);
    if (obj.KoRetryInterv != null)
      this.KoRetryInterv = new DbInt(obj.KoRetryInterv);
    if (obj.MaxErr != null)
      this.MaxErr = new DbInt(obj.MaxErr);
    if (obj.MaxErrPrct != null)
      this.MaxErrPrct = obj.MaxErrPrct;
    if (obj.Nno != null)
      this.Nno = new DbInt(obj.Nno);
    if (obj.OkExit != null)
      this.OkExit = obj.OkExit;
    if (obj.OkExitCode != null)
      this.OkExitCode = obj.OkExitCode;
    if (obj.OkNextStep != null)
      this.OkNextStep = new DbInt(obj.OkNextStep);
    if (obj.ScenNo != null)
      this.ScenNo = new DbInt(obj.ScenNo);
    if (obj.StepName != null)
      this.StepName = obj.StepName;
    if (obj.StepType != null)
      this.StepType = obj.StepType;
    if (obj.VarIncr != null)
      this.VarIncr = new DbInt(obj.VarIncr);
    if (obj.VarName != null)
      this.VarName = obj.VarName;
    if (obj.VarOp != null)
      this.VarOp = obj.VarOp;
    if (obj.VarValue != null) {
      this.VarValue = obj.VarValue;
    }
  }

  /**
   * Each getter calls getterSecurityControl before reading, so a refused check throws
   * SecurityAccessException and returns nothing.
   */
  public String getContextCode() throws SecurityAccessException {
    getterSecurityControl();
    return this.ContextCode;
  }

  public String getIndLogMethod() throws SecurityAccessException {
    getterSecurityControl();
    return this.IndLogMethod;
  }

  public String getKoExit() throws SecurityAccessException {
    getterSecurityControl();
    return this.KoExit;
  }

  public String getKoExitCode() throws SecurityAccessException {
    getterSecurityControl();
    return this.KoExitCode;
  }

  /**
   * Returns the stored DbInt itself, so a caller that changes it changes this object as well.
   */
  public DbInt getKoNextStep() throws SecurityAccessException {
    getterSecurityControl();
    return this.KoNextStep;
  }

  public DbInt getKoRetry() throws SecurityAccessException {
    getterSecurityControl();
    return this.KoRetry;
  }

  public DbInt getKoRetryInterv() throws SecurityAccessException {
    getterSecurityControl();
    return this.KoRetryInterv;
  }

  public DbInt getMaxErr() throws SecurityAccessException {
    getterSecurityControl();
    return this.MaxErr;
  }

  public String getMaxErrPrct() throws SecurityAccessException {
    getterSecurityControl();
    return this.MaxErrPrct;
  }

  public DbInt getNno() throws SecurityAccessException {
    getterSecurityControl();
    return this.Nno;
  }

  public String getOkExit() throws SecurityAccessException {
    getterSecurityControl();
    return this.OkExit;
  }

  public String getOkExitCode() throws SecurityAccessException {
    getterSecurityControl();
    return this.OkExitCode;
  }

  public DbInt getOkNextStep() throws SecurityAccessException {
    getterSecurityControl();
    return this.OkNextStep;
  }

  public DbInt getScenNo() throws SecurityAccessException {
    getterSecurityControl();
    return this.ScenNo;
  }

  public String getStepName() throws SecurityAccessException {
    getterSecurityControl();
    return this.StepName;
  }

  public String getStepType() throws SecurityAccessException {
    getterSecurityControl();
    return this.StepType;
  }

  public DbInt getVarIncr() throws SecurityAccessException {
    getterSecurityControl();
    return this.VarIncr;
  }

  public String getVarName() throws SecurityAccessException {
    getterSecurityControl();
    return this.VarName;
  }

  public String getVarOp() throws SecurityAccessException {
    getterSecurityControl();
    return this.VarOp;
  }

  public String getVarValue() throws SecurityAccessException {
    getterSecurityControl();
    return this.VarValue;
  }

  /**
   * Each setter calls setterSecurityControl before assigning, so a refused check leaves the field
   * unchanged.
   */
  public void setContextCode(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.ContextCode = value;
  }

  public void setIndLogMethod(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.IndLogMethod = value;
  }

  public void setKoExit(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.KoExit = value;
  }

  public void setKoExitCode(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.KoExitCode = value;
  }

  /**
   * Stores the given reference as is; a null here is accepted, and getObjectFieldsFromDb will then
   * allocate a new DbInt on the next load.
   */
  public void setKoNextStep(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.KoNextStep = value;
  }

  public void setKoRetry(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.KoRetry = value;
  }

  public void setKoRetryInterv(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.KoRetryInterv = value;
  }

  public void setMaxErr(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.MaxErr = value;
  }

  public void setMaxErrPrct(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.MaxErrPrct = value;
  }

  public void setNno(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.Nno = value;
  }

  public void setOkExit(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.OkExit = value;
  }

  public void setOkExitCode(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.OkExitCode = value;
  }

  public void setOkNextStep(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.OkNextStep = value;
  }

  public void setScenNo(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.ScenNo = value;
  }

  public void setStepName(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.StepName = value;
  }

  public void setStepType(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.StepType = value;
  }

  public void setVarIncr(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.VarIncr = value;
  }

  public void setVarName(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.VarName = value;
  }

  public void setVarOp(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.VarOp = value;
  }

  public void setVarValue(String value) throws SecurityAccessException {
    setterSecurityControl();
    this.VarValue = value;
  }

  /**
   * Joins the twenty fields in alphabetical order, with decoded separators between them. It reads
   * the fields directly, so no security check runs. StringBuffer.append writes "null" for a null
   * field, and DbInt fields are rendered through their toString.
   */
  public final String toString() {
    return new String((new StringBuffer(decodeString(""))).append(this.ContextCode).append(decodeString("")).append(this.IndLogMethod).append(decodeString("")).append(this.KoExit).append(decodeString("")).append(this.KoExitCode).append(decodeString("")).append(this.KoNextStep).append(decodeString("")).append(this.KoRetry).append(decodeString("")).append(this.KoRetryInterv).append(decodeString("")).append(this.MaxErr).append(decodeString("")).append(this.MaxErrPrct).append(decodeString("")).append(this.Nno).append(decodeString("")).append(this.OkExit).append(decodeString("")).append(this.OkExitCode).append(decodeString("")).append(this.OkNextStep).append(decodeString("")).append(this.ScenNo).append(decodeString("")).append(this.StepName).append(decodeString("")).append(this.StepType).append(decodeString("")).append(this.VarIncr).append(decodeString("")).append(this.VarName).append(decodeString("")).append(this.VarOp).append(decodeString("")).append(this.VarValue).toString());
  }

  /**
   * Looks up one step by key. It is synchronized on the class, so concurrent lookups and listings
   * run one at a time. aRepCnx is dereferenced, so it must be non-null. Only the first row of the
   * result is read.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] aIdentifier, DwgConnectConnection aRepCnx, DwgConnectConnection aSecCnx, DwgSecurityManager aSecCtx) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
    SnpsQuery ObjectQuery = null;

    // The returned object is given both connections before the query runs, so it can later use
    // updateAction or insertAction, which read RepositoryConnection.
    SnpScenStep newObject = new SnpScenStep(aSecCtx);
    newObject.setRepositoryConnection(aRepCnx);
    newObject.setSecurityConnection(aSecCnx);
    ObjectQuery = new SnpsQuery();
    ObjectQuery.setDbConnection(aRepCnx.getConnectConnection());
    // The statement text is the select clause, then the from clause, then the where clause, joined
    // by decoded separators; String.valueOf turns a null select clause into the text "null".
    ObjectQuery.setSqlTxt(new StringBuffer(String.valueOf(String.valueOf(newObject.getObjectDbGetStdSelectClause()))).append(decodeString("")).append(newObject.getObjectDbGetStdFromClause()).append(decodeString("")).append(newObject.getObjectDbGetStdWhereClause()).toString());
    // The identifier array is bound as the query parameters; getObjectIdentfiers produces such an
    // array with ScenNo first and Nno second.
    ObjectQuery.addParam(aIdentifier);
    try {
      ResultSet rs = ObjectQuery.executeQuery();
      boolean found = false;
      // A single rs.next() means any further matching rows are ignored.
      if (rs.next()) {
        newObject.getObjectFieldsFromDb(rs);
        // The object is marked with state 1 only after its fields are loaded, in the same way as
        // each object in getObjectLst.
        newObject.setInitialState(1);
        // the object only counts as found while the setup flag is clear
        found = GeneratedSnpConnect.setupFlag == 0;
      }
      // The exception is thrown inside the try, so the finally block still closes the query.
      if (!found)
        throw new SnpsInexistantObjectException(decodeString(""));
    } finally {
      ObjectQuery.close();
    }
    // At verbose level 4 or above, the loaded object is logged through toString.
    if (SnpsObject.VerboseLevel >= 4) SnpsObject.log((new StringBuffer(decodeString(""))).append(newObject).append("\n").toString());

    return newObject;
  }

  /**
   * These four SQL fragments are protected and overridable, and both static readers build their
   * statements from them; getObjectDbGetStdSelectClausePrefixedWithTable is not called in this
   * class.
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
   * Wraps the live ScenNo and Nno references, in that order, each with type code 2, the code this
   * class uses for every DbInt parameter, while Strings use 12.
   */
  public SnpsParam[] getObjectIdentfiers() {
    return new SnpsParam[] { new SnpsParam(this.ScenNo, 2, decodeString("")), new SnpsParam(this.Nno, 2, decodeString("")) };
  }

  /**
   * Accepts only an array of exactly two entries that both carry type code 2; any other shape is
   * ignored without an error. The values go through setScenNo and setNno, so the setter security
   * check runs, and a raw value that is not a DbInt fails the cast.
   */
  protected final void setObjectIdentfiers(SnpsParam[] aIdentifier) throws SecurityAccessException {
    if (aIdentifier.length == 2 && aIdentifier[0].getType() == 2 && aIdentifier[1].getType() == 2) {
      setScenNo((DbInt)aIdentifier[0].getRawValue());
      setNno((DbInt)aIdentifier[1].getRawValue());
    }
  }

  /**
   * Binds all twenty values through their getters, so each getter's security check runs, in the
   * same alphabetical order as insertAction. The key fields ScenNo and Nno are bound among them as
   * ordinary parameters. The order must match the placeholders of the decoded statement.
   */
  public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
    int rowsCount = 0;

    SnpsQuery Query = new SnpsQuery();
    // RepositoryConnection must already be set, as getObjectByIdent and getObjectLst do; otherwise
    // this dereference fails.
    Query.setDbConnection(this.RepositoryConnection.getConnectConnection());
    Query.setSqlTxt(decodeString(""));
    Query.addParam(getContextCode(), 12, decodeString(""));
    Query.addParam(getIndLogMethod(), 12, decodeString(""));
    Query.addParam(getKoExit(), 12, decodeString(""));
    Query.addParam(getKoExitCode(), 12, decodeString(""));
    Query.addParam(getKoNextStep(), 2, decodeString(""));
    Query.addParam(getKoRetry(), 2, decodeString(""));
    Query.addParam(getKoRetryInterv(), 2, decodeString(""));
    Query.addParam(getMaxErr(), 2, decodeString(""));
    Query.addParam(getMaxErrPrct(), 12, decodeString(""));
    Query.addParam(getNno(), 2, decodeString(""));
    Query.addParam(getOkExit(), 12, decodeString(""));
    Query.addParam(getOkExitCode(), 12, decodeString(""));
    Query.addParam(getOkNextStep(), 2, decodeString(""));
    Query.addParam(getScenNo(), 2, decodeString(""));
    Query.addParam(getStepName(), 12, decodeString(""));
    Query.addParam(getStepType(), 12, decodeString(""));
    Query.addParam(getVarIncr(), 2, decodeString(""));
    Query.addParam(getVarName(), 12, decodeString(""));
    Query.addParam(getVarOp(), 12, decodeString(""));
    Query.addParam(getVarValue(), 12, decodeString(""));
    try {
      // The row count is captured inside the try so the query is closed before the count is
      // checked.
      rowsCount = Query.executeUpdate();
    } finally {
      Query.close();
    }
    // Exactly one row must change. A count of 0, meaning the key matched nothing, or a count of 2
    // or more both raise ExecutionException2 with the inherited MSG_ERROR_GENERIC.
    if (rowsCount != 1) {
      throw new ExecutionException2(MSG_ERROR_GENERIC);
    }
  }

  /**
   * Sends the same twenty parameters, in the same order as updateAction. The affected-row count is
   * not checked, so a failure surfaces only as an exception from executeUpdate.
   */
  public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
    SnpsQuery Query = new SnpsQuery();
    Query.setDbConnection(this.RepositoryConnection.getConnectConnection());
    Query.setSqlTxt(decodeString(""));
    Query.addParam(getContextCode(), 12, decodeString(""));
    Query.addParam(getIndLogMethod(), 12, decodeString(""));
    Query.addParam(getKoExit(), 12, decodeString(""));
    Query.addParam(getKoExitCode(), 12, decodeString(""));
    Query.addParam(getKoNextStep(), 2, decodeString(""));
    Query.addParam(getKoRetry(), 2, decodeString(""));
    Query.addParam(getKoRetryInterv(), 2, decodeString(""));
    Query.addParam(getMaxErr(), 2, decodeString(""));
    Query.addParam(getMaxErrPrct(), 12, decodeString(""));
    Query.addParam(getNno(), 2, decodeString(""));
    Query.addParam(getOkExit(), 12, decodeString(""));
    Query.addParam(getOkExitCode(), 12, decodeString(""));
    Query.addParam(getOkNextStep(), 2, decodeString(""));
    Query.addParam(getScenNo(), 2, decodeString(""));
    Query.addParam(getStepName(), 12, decodeString(""));
    Query.addParam(getStepType(), 12, decodeString(""));
    Query.addParam(getVarIncr(), 2, decodeString(""));
    Query.addParam(getVarName(), 12, decodeString(""));
    Query.addParam(getVarOp(), 12, decodeString(""));
    Query.addParam(getVarValue(), 12, decodeString(""));
    try {
      Query.executeUpdate();
    } finally {
      Query.close();
    }
  }

  /**
   * Equality uses only the key. Two steps with ScenNo 7 and Nno 3 are equal even if every other
   * field differs, and a null key equals only another null key through equalsNullSafe. Only
   * SnpScenStep instances can compare equal.
   */
  public boolean equals(Object aObject) {
    if (aObject == null || !(aObject instanceof SnpScenStep))
      return false;
    if (SnpsTools.equalsNullSafe(this.ScenNo, ((GeneratedSnpScenStep)aObject).ScenNo) && SnpsTools.equalsNullSafe(this.Nno, ((GeneratedSnpScenStep)aObject).Nno))
    { return true; } return false;
  }

  /**
   * Copies the cursor's current row into this object by column name, so the caller must have
   * positioned the cursor already. Strings are overwritten. Each DbInt is updated in place with
   * setValue when present, or created when null.
   */
  protected final void getObjectFieldsFromDb(ResultSet r) throws Exception, SQLException {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    this.ContextCode = r.getString(decodeString(""));
    this.IndLogMethod = r.getString(decodeString(""));
    this.KoExit = r.getString(decodeString(""));
    this.KoExitCode = r.getString(decodeString(""));
    if (this.KoNextStep == null) {
      // Java evaluates arguments left to right, so r.wasNull() runs right after this getLong and
      // reports on this column; reading another column between the two would give the wrong null
      // flag.
      this.KoNextStep = new DbInt(r.getLong(decodeString("")), r.wasNull());
      if (setupFlag != 0)
        this.KoNextStep.setValue(r.getLong(decodeString("")), r.wasNull());
    } else {
      // Reusing the existing instance keeps any reference a caller got from a getter in step with
      // the reloaded value.
      this.KoNextStep.setValue(r.getLong(decodeString("")), r.wasNull());
    }

    if (this.KoRetry == null) {
      this.KoRetry = new DbInt(r.getLong(decodeString("")), r.wasNull());
      if (setupFlag != 0)
        this.KoRetry.setValue(r.getLong(decodeString("")), r.wasNull());
    } else {
      this.KoRetry.setValue(r.getLong(decodeString("")), r.wasNull());
    }

    if (this.KoRetryInterv == null) {
      this.KoRetryInterv = new DbInt(r.getLong(decodeString("")), r.wasNull());
      if (setupFlag != 0)
        this.KoRetryInterv.setValue(r.getLong(decodeString("")), r.wasNull());
    } else {
      this.KoRetryInterv.setValue(r.getLong(decodeString("")), r.wasNull());
    }

    if (this.MaxErr == null) {
      this.MaxErr = new DbInt(r.getLong(decodeString("")), r.wasNull());
      if (setupFlag != 0)
        this.MaxErr.setValue(r.getLong(decodeString("")), r.wasNull());
    } else {
      this.MaxErr.setValue(r.getLong(decodeString("")), r.wasNull());
    }

    // A String column read sits between the DbInt blocks, but every wasNull call directly follows
    // its own getLong, so the order of the blocks does not matter.
    this.MaxErrPrct = r.getString(decodeString(""));
    if (this.Nno == null) {
      this.Nno = new DbInt(r.getLong(decodeString("")), r.wasNull());
      if (setupFlag != 0)
        this.Nno.setValue(r.getLong(decodeString("")), r.wasNull());
    } else {
      this.Nno.setValue(r.getLong(decodeString("")), r.wasNull());
    }

    this.OkExit = r.getString(decodeString(""));
    this.OkExitCode = r.getString(decodeString(""));
    if (this.OkNextStep == null) {
      this.OkNextStep = new DbInt(r.getLong(decodeString("")), r.wasNull());
      if (setupFlag != 0)
        this.OkNextStep.setValue(r.getLong(decodeString("")), r.wasNull());
    } else {
      this.OkNextStep.setValue(r.getLong(decodeString("")), r.wasNull());
    }

    if (this.ScenNo == null) {
      this.ScenNo = new DbInt(r.getLong(decodeString("")), r.wasNull());
      if (setupFlag != 0)
        this.ScenNo.setValue(r.getLong(decodeString("")), r.wasNull());
    } else {
      this.ScenNo.setValue(r.getLong(decodeString("")), r.wasNull());
    }

    this.StepName = r.getString(decodeString(""));
    this.StepType = r.getString(decodeString(""));
    if (this.VarIncr == null) {
      this.VarIncr = new DbInt(r.getLong(decodeString("")), r.wasNull());
      if (setupFlag != 0)
        this.VarIncr.setValue(r.getLong(decodeString("")), r.wasNull());
    } else {
      this.VarIncr.setValue(r.getLong(decodeString("")), r.wasNull());
    }

    this.VarName = r.getString(decodeString(""));
    this.VarOp = r.getString(decodeString(""));
    this.VarValue = r.getString(decodeString(""));
    // Called last, so the non-persistent fields are initialised from the fully loaded values.
    initializeNonPersistantFields();
  }

  /**
   * Returns every matching step as a Vector of SnpScenStep. It is synchronized on the class, like
   * getObjectByIdent. An empty result gives an empty Vector, not null.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] aFilter, DwgConnectConnection aRepCnx, DwgConnectConnection aSecCnx, DwgSecurityManager aSecCtx, String aAddedWhereClauseTxt) throws Exception, SQLException {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    SnpsQuery ObjectQuery = null;

    Vector v = new Vector();
    // This instance only supplies clause text. It never gets connections and is not added to the
    // result.
    GeneratedSnpScenStep newObject = new SnpScenStep(aSecCtx);
    ObjectQuery = new SnpsQuery();
    ObjectQuery.setDbConnection(aRepCnx.getConnectConnection());
    String mainPart = newObject.getObjectDbGetStdSelectClause();
    if (aAddedWhereClauseTxt != null) {
      // The caller's clause is appended verbatim after the from clause and a decoded separator, so
      // it must be valid SQL with placeholders that match aFilter.
      ObjectQuery.setSqlTxt((new StringBuffer(String.valueOf(String.valueOf(mainPart)))).append(decodeString("")).append(newObject.getObjectDbGetStdFromClause()).append(decodeString("")).append(aAddedWhereClauseTxt).toString());
    }
    // without an added clause, or while the setup flag is set, the plain select is used
    if (aAddedWhereClauseTxt == null || setupFlag != 0) {
      ObjectQuery.setSqlTxt((new StringBuffer(String.valueOf(String.valueOf(mainPart)))).append(decodeString("")).append(newObject.getObjectDbGetStdFromClause()).toString());
    }
    // A null filter binds no parameters, which fits a statement without placeholders.
    if (aFilter != null) {
      ObjectQuery.addParam(aFilter);
    }
    try {
      ResultSet rs = ObjectQuery.executeQuery();
      boolean bRestInTheLoop = (setupFlag != 0);
      while (bRestInTheLoop || rs.next()) {
        bRestInTheLoop = false;
        // Each row gets its own new object, with both connections set, so the objects in the
        // Vector share no field instances.
        SnpScenStep obj = new SnpScenStep(aSecCtx);
        obj.setRepositoryConnection(aRepCnx);
        obj.setSecurityConnection(aSecCnx);
        // The cursor was already advanced by rs.next() in the loop condition, so
        // getObjectFieldsFromDb reads the current row.
        obj.getObjectFieldsFromDb(rs);
        obj.setInitialState(1);
        v.addElement(obj);
      }
    } finally {
      // Closing in finally releases the query even when reading a row throws.
      ObjectQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4) SnpsObject.log((new StringBuffer(decodeString(""))).append(v).append("\n").toString());

    return v;
  }

  /**
   * Builds an XML fragment from the twenty fields in the same alphabetical order. For each field
   * it appends two decoded pieces, then either the value wrapped in decoded pieces or a decoded
   * null form, then two closing pieces. Values go through the getters, so the security check runs
   * once for a null field and twice for a non-null one.
   */
  public final String toXml() throws SecurityAccessException {
    int setupFlag = GeneratedSnpConnect.setupFlag;
    StringBuffer xmlRet = new StringBuffer();
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getContextCode() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getContextCode().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getIndLogMethod() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getIndLogMethod().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getKoExit() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getKoExit().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getKoExitCode() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getKoExitCode().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    // The DbInt fields are non-null by default, so this null branch is reached only after a setter
    // has stored null.
    if (getKoNextStep() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getKoNextStep().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getKoRetry() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getKoRetry().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getKoRetryInterv() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getKoRetryInterv().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getMaxErr() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getMaxErr().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getMaxErrPrct() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getMaxErrPrct().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getNno() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getNno().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getOkExit() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getOkExit().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getOkExitCode() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getOkExitCode().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getOkNextStep() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getOkNextStep().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getScenNo() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getScenNo().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getStepName() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getStepName().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getStepType() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getStepType().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getVarIncr() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getVarIncr().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getVarName() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getVarName().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getVarOp() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getVarOp().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    if (getVarValue() != null) {
      xmlRet.append((new StringBuffer(decodeString(""))).append(getVarValue().toString()).append(decodeString("")).toString());
      if (setupFlag != 0) xmlRet.append(decodeString(""));
    } else { xmlRet.append(decodeString("")); }
    xmlRet.append(decodeString(""));
    xmlRet.append(decodeString(""));
    return xmlRet.toString();
  }

  /**
   * Returns a single delete statement; getDeleteParam supplies its parameters.
   */
  protected String[] getDeleteOrders() {
    return new String[] { new String(decodeString("")) };
  }

  /**
   * Gives the key as two type-2 parameters in the order ScenNo, Nno, the same order used by
   * getObjectIdentfiers.
   */
  protected Vector getDeleteParam() {
    Vector v = new Vector();
    v.addElement(new SnpsParam(this.ScenNo, 2, decodeString("")));
    v.addElement(new SnpsParam(this.Nno, 2, decodeString("")));
    return v;
  }

  public String getObjectLocation() {
    return "";
  }

  // XORs each character with a key that cycles every five positions
  private static String decodeString(String in) {
    // Working on a copy of the characters keeps the input string unchanged, and the output has the
    // same length as the input. XOR is its own inverse, so applying the routine twice returns the
    // input. For example, 'A' (65) becomes 65 ^ 9 = 72 at index 0 and 65 ^ 113 = 48 at index 1.
    char[] chars = in.toCharArray();
    int x, len = chars.length;
    for(int i = 0; i < len; i++)
          chars[x=i] = (char) (chars[x] ^ (((i%5==0)?9:(i%5==1)?113:(i%5==2)?16:(i%5==3)?126:81)));
    return new String(chars);
  }
}

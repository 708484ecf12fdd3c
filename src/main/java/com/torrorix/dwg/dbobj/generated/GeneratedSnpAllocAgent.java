package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAllocAgent;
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
 * Persistent record with three integer columns, where IContext and ILagent together identify a row
 * and IAgent is a plain value carried along in reads, inserts and updates.
 */
public abstract class GeneratedSnpAllocAgent extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
  /**
   * Not part of the identifier, so equals and the delete parameters ignore it.
   */
  protected DbInt IAgent = new DbInt();
  protected DbInt IContext = new DbInt();
  protected DbInt ILagent = new DbInt();
  protected static final String MSG_SNPALLOCAGENT_NOT_EXIST = "";
  
  public GeneratedSnpAllocAgent(DwgSecurityManager sec) throws SecurityAccessException {
    super(sec);
  }
  
  /**
   * Copies each DbInt through DbInt's own copy constructor, so the two objects do not share field
   * instances. A null source returns right after super. A null field in the source leaves this
   * object's freshly created empty DbInt in place rather than null.
   */
  public GeneratedSnpAllocAgent(GeneratedSnpAllocAgent generated) {
    super(generated);
    if (generated == null)
      return; 
    if (generated.IAgent != null)
      this.IAgent = new DbInt(generated.IAgent); 
    if (generated.IContext != null)
      this.IContext = new DbInt(generated.IContext); 
    if (generated.ILagent != null)
      this.ILagent = new DbInt(generated.ILagent); 
  }
  
  /**
   * Each getter runs the security check first and then hands back the field itself. A caller that
   * changes the returned DbInt changes this object.
   */
  public DbInt getIAgent() throws SecurityAccessException {
    getterSecurityControl();
    return this.IAgent;
  }
  
  public DbInt getIContext() throws SecurityAccessException {
    getterSecurityControl();
    return this.IContext;
  }
  
  public DbInt getILagent() throws SecurityAccessException {
    getterSecurityControl();
    return this.ILagent;
  }
  
  /**
   * Setters store the reference as given, null included. getObjectFieldsFromDb later replaces a
   * null field with a new DbInt.
   */
  public void setIAgent(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.IAgent = value;
  }
  
  public void setIContext(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.IContext = value;
  }
  
  public void setILagent(DbInt value) throws SecurityAccessException {
    setterSecurityControl();
    this.ILagent = value;
  }
  
  public final String toString() {
    return (new StringBuffer()).append(this.IAgent).append("").append(this.IContext).append("").append(this.ILagent).toString();
  }
  
  /**
   * Builds the query by joining the standard select, from and where clauses and binding keys in
   * the order given. Only the first row is read; no row raises SnpsInexistantObjectException.
   * Being static synchronized, calls are serialized across the whole class.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] keys, DwgConnectConnection dwgCon, DwgConnectConnection cnxSecurity, DwgSecurityManager sec) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
    SnpAllocAgent obj = new SnpAllocAgent(sec);
    obj.setRepositoryConnection(cnxSecurity);
    obj.setSecurityConnection(cnxSecurity);
    SnpsQuery aSnpsQuery = new SnpsQuery();
    aSnpsQuery.setDbConnection(cnxSecurity.getConnectConnection());
    aSnpsQuery.setSqlTxt((new StringBuffer()).append(obj.getObjectDbGetStdSelectClause()).append("").append(obj.getObjectDbGetStdFromClause()).append("").append(obj.getObjectDbGetStdWhereClause()).toString());
    aSnpsQuery.addParam(keys);
    try {
      ResultSet aResultSet = aSnpsQuery.executeQuery();
      // A result with several rows still yields one object, filled from the first row.
      if (aResultSet.next()) {
        obj.getObjectFieldsFromDb(aResultSet);
        obj.setInitialState(1);
      } else {
        throw new SnpsInexistantObjectException("");
      } 
    } finally {
      // Runs on both success and exception, so the statement is closed even when no row is found.
      aSnpsQuery.close();
    } 
    // The object is logged only at verbosity 4 or higher.
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log((new StringBuffer()).append("").append(obj).append("\n").toString()); 
    return (DwgObject)obj;
  }
  
  protected String getObjectDbGetStdSelectClause() {
    return "";
  }
  
  protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
    return "";
  }
  
  protected String getObjectDbGetStdFromClause() {
    return "";
  }
  
  protected String getObjectDbGetStdWhereClause() {
    return "";
  }
  
  public SnpsParam[] getObjectIdentfiers() {
    // Order is IContext then ILagent, each with type code 2. setObjectIdentfiers and
    // getDeleteParam rely on this same order.
    SnpsParam[] aSnpsParams = { new SnpsParam(this.IContext, 2, ""), new SnpsParam(this.ILagent, 2, "") };
    return aSnpsParams;
  }
  
  protected final void setObjectIdentfiers(SnpsParam[] value) throws SecurityAccessException {
    // Any array that is not exactly two entries of type 2 is ignored without error. A null array
    // throws NullPointerException on the length check.
    if (value.length == 2 && value[0].getType() == 2 && value[1].getType() == 2) {
      setIContext((DbInt)value[0].getRawValue());
      setILagent((DbInt)value[1].getRawValue());
    } 
  }
  
  /**
   * Binds IAgent, IContext and ILagent in that order through the getters, so security checks
   * apply. The update must change exactly one row: a key that matches nothing gives 0, and a
   * duplicate key could give 2, and both throw ExecutionException2.
   */
  public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
    int qrE = 0;
    SnpsQuery aQuery = new SnpsQuery();
    aQuery.setDbConnection(SecurityConnection.getConnectConnection());
    aQuery.setSqlTxt("");
    aQuery.addParam(getIAgent(), 2, "");
    aQuery.addParam(getIContext(), 2, "");
    aQuery.addParam(getILagent(), 2, "");
    try {
      qrE = aQuery.executeUpdate();
    } finally {
      aQuery.close();
    } 
    // Checked only after the finally block has closed the query.
    if (qrE != 1)
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC); 
  }
  
  /**
   * Same binding order as updateAction, but the affected-row count is not checked.
   */
  public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
    SnpsQuery aQuery = new SnpsQuery();
    aQuery.setDbConnection(SecurityConnection.getConnectConnection());
    aQuery.setSqlTxt("");
    aQuery.addParam(getIAgent(), 2, "");
    aQuery.addParam(getIContext(), 2, "");
    aQuery.addParam(getILagent(), 2, "");
    try {
      aQuery.executeUpdate();
    } finally {
      aQuery.close();
    } 
  }
  
  public boolean equals(Object value) {
    // Only SnpAllocAgent instances can compare equal. Two objects with the same IContext and
    // ILagent are equal even when their IAgent values differ.
    if (value == null || !(value instanceof SnpAllocAgent))
      return false; 
    if (!SnpsTools.equalsNullSafe(this.IContext, ((GeneratedSnpAllocAgent)value).IContext) || !SnpsTools.equalsNullSafe(this.ILagent, ((GeneratedSnpAllocAgent)value).ILagent))
      return false; 
    return true;
  }
  
  /**
   * wasNull is called immediately after each getLong, so it reports on that column alone. Reusing
   * an existing DbInt through setValue keeps references already handed out by the getters up to
   * date.
   */
  protected final void getObjectFieldsFromDb(ResultSet aResultSet) throws Exception, SQLException {
    if (this.IAgent == null) {
      this.IAgent = new DbInt(aResultSet.getLong(""), aResultSet.wasNull());
    } else {
      this.IAgent.setValue(aResultSet.getLong(""), aResultSet.wasNull());
    } 
    if (this.IContext == null) {
      this.IContext = new DbInt(aResultSet.getLong(""), aResultSet.wasNull());
    } else {
      this.IContext.setValue(aResultSet.getLong(""), aResultSet.wasNull());
    } 
    if (this.ILagent == null) {
      this.ILagent = new DbInt(aResultSet.getLong(""), aResultSet.wasNull());
    } else {
      this.ILagent.setValue(aResultSet.getLong(""), aResultSet.wasNull());
    } 
    // Runs after all three columns are loaded, so it sees the new values.
    initializeNonPersistantFields();
  }
  
  /**
   * A non-null substWhere is appended in place of the standard where clause. When it is null, no
   * filter is added and every row from the from clause is returned. keys is bound only when
   * non-null. An empty result gives an empty Vector, not an exception.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] keys, DwgConnectConnection dwgCon, DwgConnectConnection cnxSecurity, DwgSecurityManager sec, String substWhere) throws Exception, SQLException {
    Vector v = new Vector();
    GeneratedSnpAllocAgent refObj = new SnpAllocAgent(sec);
    SnpsQuery aSnpsQuery = new SnpsQuery();
    aSnpsQuery.setDbConnection(cnxSecurity.getConnectConnection());
    String sqlSelect = refObj.getObjectDbGetStdSelectClause();
    if (substWhere != null) {
      aSnpsQuery.setSqlTxt((new StringBuffer()).append(sqlSelect).append("").append(refObj.getObjectDbGetStdFromClause()).append("").append(substWhere).toString());
    } else {
      aSnpsQuery.setSqlTxt((new StringBuffer()).append(sqlSelect).append("").append(refObj.getObjectDbGetStdFromClause()).toString());
    } 
    if (keys != null)
      aSnpsQuery.addParam(keys); 
    try {
      ResultSet aResultSet = aSnpsQuery.executeQuery();
      while (aResultSet.next()) {
        // Each row gets its own new object, so the list elements share no field instances.
        SnpAllocAgent obj = new SnpAllocAgent(sec);
        obj.setRepositoryConnection(cnxSecurity);
        obj.setSecurityConnection(cnxSecurity);
        obj.getObjectFieldsFromDb(aResultSet);
        obj.setInitialState(1);
        v.addElement(obj);
      } 
    } finally {
      aSnpsQuery.close();
    } 
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log((new StringBuffer()).append("").append(v).append("\n").toString()); 
    return v;
  }
  
  public final String toXml() throws SecurityAccessException {
    StringBuffer result = new StringBuffer();
    result.append("");
    result.append("");
    // Each field goes through its getter, so the security check runs once for the null test and
    // again for the value. A null field takes the alternative branch instead of failing.
    if (getIAgent() != null) {
      result.append((new StringBuffer()).append("").append(getIAgent().toString()).append("").toString());
    } else {
      result.append("");
    } 
    result.append("");
    result.append("");
    if (getIContext() != null) {
      result.append((new StringBuffer()).append("").append(getIContext().toString()).append("").toString());
    } else {
      result.append("");
    } 
    result.append("");
    result.append("");
    if (getILagent() != null) {
      result.append((new StringBuffer()).append("").append(getILagent().toString()).append("").toString());
    } else {
      result.append("");
    } 
    result.append("");
    result.append("");
    return result.toString();
  }
  
  protected String[] getDeleteOrders() {
    // Returns a single delete order, which is used with the parameters from getDeleteParam.
    String[] r = { new String("") };
    return r;
  }
  
  protected Vector getDeleteParam() {
    Vector r = new Vector();
    // The key fields are added in the same order as getObjectIdentfiers: IContext, then ILagent.
    r.addElement(new SnpsParam(this.IContext, 2, ""));
    r.addElement(new SnpsParam(this.ILagent, 2, ""));
    return r;
  }
  
  public String getObjectLocation() {
    return "";
  }
}

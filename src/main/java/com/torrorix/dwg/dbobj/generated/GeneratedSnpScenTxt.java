/*
 * Moves one stored row of eight columns between an object and the repository database.
 * getObjectByIdent and getObjectLst run a query built from the select, from and where clause
 * methods, then fill each new SnpScenTxt through getObjectFieldsFromDb and mark it with
 * setInitialState(1). insertAction and updateAction bind every field as a parameter of a single
 * statement. Five fields (ScenNo, Nno, ScenTaskNo, OrdType, TxtOrd) form the identity, and
 * getObjectIdentfiers, setObjectIdentfiers, getDeleteParam and equals all use them in that fixed
 * order. Public getters and setters run the security checks inherited from DwgObject before
 * touching a field.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScenTxt;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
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
 * Both static factories instantiate the subclass SnpScenTxt through its DwgSecurityManager
 * constructor, so that subclass is the concrete type callers receive.
 */
public abstract class GeneratedSnpScenTxt extends DwgObject implements Identifiable, Updatable, Insertable, Editable, Deletable  {  
  protected String Enc;
  protected String EncKey;
  /**
   * DbInt fields start as empty holders rather than null. Because of this a fresh object returns
   * non-null from its numeric getters, and getObjectFieldsFromDb takes its setValue branch instead
   * of allocating a new holder.
   */
  protected com.torrorix.sql.DbInt Nno = new DbInt();
  protected String OrdType;
  protected com.torrorix.sql.DbInt ScenNo = new DbInt();
  protected com.torrorix.sql.DbInt ScenTaskNo = new DbInt();
  protected String Txt;
  protected com.torrorix.sql.DbInt TxtOrd = new DbInt();
  protected final static String MSG_SNPSCENTXT_NOT_EXIST = "";

  public GeneratedSnpScenTxt(DwgSecurityManager iiSecurityManager) throws SecurityAccessException{
    super(iiSecurityManager);
  }
  
  /**
   * If the source is null, the object keeps whatever the superclass copy constructor produced.
   * Otherwise each non-null DbInt field gets a new DbInt built from the source's, and strings are
   * shared. A null source field leaves this object's initializer value in place: an empty DbInt or
   * a null string.
   */
  public GeneratedSnpScenTxt(GeneratedSnpScenTxt otherGeneratedSnpScenTxt){  
    super(otherGeneratedSnpScenTxt);
    if(otherGeneratedSnpScenTxt == null) return;
    if(otherGeneratedSnpScenTxt.Enc != null) this.Enc = otherGeneratedSnpScenTxt.Enc; 
    if(otherGeneratedSnpScenTxt.EncKey != null) this.EncKey = otherGeneratedSnpScenTxt.EncKey; 
    if(otherGeneratedSnpScenTxt.Nno != null) this.Nno = new DbInt(otherGeneratedSnpScenTxt.Nno);
    if(otherGeneratedSnpScenTxt.OrdType != null) this.OrdType = otherGeneratedSnpScenTxt.OrdType; 
    if(otherGeneratedSnpScenTxt.ScenNo != null) this.ScenNo = new DbInt(otherGeneratedSnpScenTxt.ScenNo);
    if(otherGeneratedSnpScenTxt.ScenTaskNo != null) this.ScenTaskNo = new DbInt(otherGeneratedSnpScenTxt.ScenTaskNo);
    if(otherGeneratedSnpScenTxt.Txt != null) this.Txt = otherGeneratedSnpScenTxt.Txt; 
    if(otherGeneratedSnpScenTxt.TxtOrd != null) this.TxtOrd = new DbInt(otherGeneratedSnpScenTxt.TxtOrd);
  }  
  
  public String getEnc() throws SecurityAccessException{
    // The security check runs before the read, so any getter can throw SecurityAccessException.
    // Methods here that read through getters (updateAction, insertAction, toXml) are subject to
    // the same check.
    getterSecurityControl();
    return Enc;
  }
  
  public String getEncKey() throws SecurityAccessException{
    getterSecurityControl();
    return EncKey;
  }
  
  public com.torrorix.sql.DbInt getNno() throws SecurityAccessException{
    getterSecurityControl();
    return Nno;
  }
  
  public String getOrdType() throws SecurityAccessException{
    getterSecurityControl();
    return OrdType;
  }
  
  public com.torrorix.sql.DbInt getScenNo() throws SecurityAccessException{
    getterSecurityControl();
    return ScenNo;
  }
  
  public com.torrorix.sql.DbInt getScenTaskNo() throws SecurityAccessException{
    getterSecurityControl();
    return ScenTaskNo;
  }
  
  public String getTxt() throws SecurityAccessException{
    getterSecurityControl();
    return Txt;
  }
  
  public com.torrorix.sql.DbInt getTxtOrd() throws SecurityAccessException{
    getterSecurityControl();
    return TxtOrd;
  }
  
  
  public void setEnc(String tmpEnc) throws SecurityAccessException{
    // Setters store the caller's reference unchanged and accept null. A DbInt passed in is
    // therefore the same object the caller holds.
    setterSecurityControl();
    this.Enc = tmpEnc ;
  }
  
  public void setEncKey(String tmpEncKey) throws SecurityAccessException{
    setterSecurityControl();
    this.EncKey = tmpEncKey ;
  }
  
  public void setNno(com.torrorix.sql.DbInt tmpNno) throws SecurityAccessException{
    setterSecurityControl();
    this.Nno = tmpNno ;
  }
  
  public void setOrdType(String tmpOrdType) throws SecurityAccessException{
    setterSecurityControl();
    this.OrdType = tmpOrdType ;
  }
  
  public void setScenNo(com.torrorix.sql.DbInt tmpScenNo) throws SecurityAccessException{
    setterSecurityControl();
    this.ScenNo = tmpScenNo ;
  }
  
  public void setScenTaskNo(com.torrorix.sql.DbInt tmpScenTaskNo) throws SecurityAccessException{
    setterSecurityControl();
    this.ScenTaskNo = tmpScenTaskNo ;
  }
  
  public void setTxt(String tmpTxt) throws SecurityAccessException{
    setterSecurityControl();
    this.Txt = tmpTxt ;
  }
  
  public void setTxtOrd(com.torrorix.sql.DbInt tmpTxtOrd) throws SecurityAccessException{
    setterSecurityControl();
    this.TxtOrd = tmpTxtOrd ;
  }
  

  /**
   * Reads fields directly rather than through getters, so it skips the security checks and cannot
   * throw SecurityAccessException. Null fields append as the text "null", following
   * StringBuffer.append(Object). The verbose logging in getObjectByIdent uses this method.
   */
  public final String toString() 
  {
    return new String( 
      new StringBuffer(decode(""))
      .append(this.Enc).append(decode(""))
      .append(this.EncKey).append(decode(""))
      .append(this.Nno).append(decode(""))
      .append(this.OrdType).append(decode(""))
      .append(this.ScenNo).append(decode(""))
      .append(this.ScenTaskNo).append(decode(""))
      .append(this.Txt).append(decode(""))
      .append(this.TxtOrd)
    );  
  }

  /**
   * Being synchronized and static, concurrent calls serialize on the class lock. The where clause
   * is filled from iSnpsParams, so they normally come from getObjectIdentfiers of a known object.
   */
  public synchronized static DwgObject getObjectByIdent
  (
    SnpsParam[] iSnpsParams, 
    DwgConnectConnection iRepositoryConnection,
    DwgConnectConnection iSecurityConnection, 
    DwgSecurityManager iiSecurityManager
  )
  throws 
    SnpsInexistantObjectException,
    SQLException,
    SecurityAccessException,
    Exception
  {
    final SnpScenTxt tmp = new SnpScenTxt(iiSecurityManager);
    // The returned object keeps both connections, and its later updateAction or insertAction reads
    // RepositoryConnection.
    tmp.setRepositoryConnection(iRepositoryConnection);
    tmp.setSecurityConnection(iSecurityConnection);
    final SnpsQuery snpsQuery = new SnpsQuery();
    snpsQuery.setDbConnection(iRepositoryConnection.getConnectConnection());
    snpsQuery.setSqlTxt(
      new StringBuffer()
      .append(tmp.getObjectDbGetStdSelectClause())
      .append(decode(""))
      .append(tmp.getObjectDbGetStdFromClause())
      .append(decode(""))
      .append(tmp.getObjectDbGetStdWhereClause())
      .toString()
    );
    // Parameters are bound as given, with no count or type check here, unlike setObjectIdentfiers.
    snpsQuery.addParam(iSnpsParams);
    try {
      final ResultSet snpsQueryRs = snpsQuery.executeQuery();      
      // Only the first row is read and any further rows are ignored. An empty result throws
      // SnpsInexistantObjectException, so a null is never returned.
      if (snpsQueryRs.next()) 
      {
        tmp.getObjectFieldsFromDb(snpsQueryRs);
        tmp.setInitialState(1);
      }
      else throw new SnpsInexistantObjectException(decode(""));
    }
    finally
    {
      // Closing in finally releases the query even when execution or field reading throws.
      snpsQuery.close();
    }
    // At verbose level 4 or higher the loaded object is logged through its toString.
    if(SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log
      (
        new StringBuffer()
         .append(decode(""))
         .append(tmp)
         .append("\n")
         .toString()      
      );
    }
    return tmp;
  }  

  protected String getObjectDbGetStdSelectClause(){
    return decode("");
  }
  
  protected String getObjectDbGetStdSelectClausePrefixedWithTable(){
    return decode("");
  }
  
  protected String getObjectDbGetStdFromClause(){
    return decode("");
  }
  
  protected String getObjectDbGetStdWhereClause(){
    return decode("");
  }
  
  public SnpsParam[] getObjectIdentfiers(){
    // OrdType, the only String key, is tagged with code 12, and the DbInt keys use code 2.
    // setObjectIdentfiers checks exactly these codes at these positions.
    return new SnpsParam[]{
      new SnpsParam(ScenNo, 2, decode("")),
      new SnpsParam(Nno, 2, decode("")),
      new SnpsParam(ScenTaskNo, 2, decode("")),
      new SnpsParam(OrdType, 12, decode("")),
      new SnpsParam(TxtOrd, 2, decode(""))
    };
  }
  
  protected final void setObjectIdentfiers(SnpsParam[] params) throws SecurityAccessException{
    // Any mismatch returns silently with no field changed. For example, four params, or code 2 at
    // index 3, leave the object as it was. A null array throws NullPointerException at the length
    // check.
    if(
      params.length != 5
      || params[0].getType() != 2
      || params[1].getType() != 2
      || params[2].getType() != 2
      || params[3].getType() != 12
      || params[4].getType() != 2
     ) return;
    // Each key goes through its setter, so the setter security check runs five times. If one
    // throws, the keys assigned before it stay changed.
    setScenNo((com.torrorix.sql.DbInt) params[0].getRawValue());
    setNno((com.torrorix.sql.DbInt) params[1].getRawValue());
    setScenTaskNo((com.torrorix.sql.DbInt) params[2].getRawValue());
    setOrdType((String) params[3].getRawValue());
    setTxtOrd((com.torrorix.sql.DbInt) params[4].getRawValue());
  }


  public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    // Holds the affected-row count returned by executeUpdate.
    int localQ2Rt = 0;
    SnpsQuery q = new SnpsQuery();
    q.setDbConnection(RepositoryConnection.getConnectConnection());
    q.setSqlTxt
    (
      decode("")
    );
    // All eight fields are bound in alphabetical field order, the same order insertAction uses.
    // Each getter call applies the security check.
    q.addParam(getEnc(), 12, decode(""));
    q.addParam(getEncKey(), 12, decode(""));
    q.addParam(getNno(), 2, decode(""));
    q.addParam(getOrdType(), 12, decode(""));
    q.addParam(getScenNo(), 2, decode(""));
    q.addParam(getScenTaskNo(), 2, decode(""));
    q.addParam(getTxt(), 12, decode(""));
    q.addParam(getTxtOrd(), 2, decode(""));
    try { localQ2Rt = q.executeUpdate();} finally { q.close(); }
    // Exactly one affected row counts as success. Both 0 rows and 2 rows throw
    // ExecutionException2, and the check happens only after the statement ran and the query was
    // closed.
    if (localQ2Rt == 1) ;
    else throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
  }

  
  public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery q = new SnpsQuery();
    q.setDbConnection(RepositoryConnection.getConnectConnection());
    q.setSqlTxt
    (
      decode("")
    );
    q.addParam(getEnc(), 12, decode(""));
    q.addParam(getEncKey(), 12, decode(""));
    q.addParam(getNno(), 2, decode(""));
    q.addParam(getOrdType(), 12, decode(""));
    q.addParam(getScenNo(), 2, decode(""));
    q.addParam(getScenTaskNo(), 2, decode(""));
    q.addParam(getTxt(), 12, decode(""));
    q.addParam(getTxtOrd(), 2, decode(""));
    // The row count from executeUpdate is discarded here, unlike in updateAction, so a failure
    // shows only as an exception.
    try { q.executeUpdate(); } finally { q.close(); }
  }

  public boolean equals(Object obj)
  {
    // Equality uses only the five identity fields, so two objects with the same keys but different
    // Txt, Enc or EncKey are equal. The argument must be an SnpScenTxt, and each field pair is
    // compared with SnpsTools.equalsNullSafe.
    if(
       obj == null
       ||
       obj instanceof SnpScenTxt == false
      )
    {
      return false;
    }
    else{
      if(
           SnpsTools.equalsNullSafe(this.ScenNo, ((GeneratedSnpScenTxt)obj).ScenNo)
           && SnpsTools.equalsNullSafe(this.Nno, ((GeneratedSnpScenTxt)obj).Nno)
           && SnpsTools.equalsNullSafe(this.ScenTaskNo, ((GeneratedSnpScenTxt)obj).ScenTaskNo)
           && SnpsTools.equalsNullSafe(this.OrdType, ((GeneratedSnpScenTxt)obj).OrdType)
           && SnpsTools.equalsNullSafe(this.TxtOrd, ((GeneratedSnpScenTxt)obj).TxtOrd)
        )
      {
        return true;
      }
      else{
        return false;
      }
    }
  }

  protected final void getObjectFieldsFromDb(ResultSet iSnpsQueryRs) throws Exception, SQLException  {
    // Columns are read by name. Java evaluates arguments left to right, so each wasNull() call
    // reports on the getLong just before it in the same call, which keeps the null flag paired
    // with the right column.
    this.Enc = iSnpsQueryRs.getString(decode(""));
    this.EncKey = iSnpsQueryRs.getString(decode(""));
    if(this.Nno == null) 
    { 
      this.Nno = new DbInt(iSnpsQueryRs.getLong(decode("")), iSnpsQueryRs.wasNull());
    }
    else this.Nno.setValue(iSnpsQueryRs.getLong(decode("")), iSnpsQueryRs.wasNull());
    this.OrdType = iSnpsQueryRs.getString(decode(""));
    if(this.ScenNo == null) 
    { 
      this.ScenNo = new DbInt(iSnpsQueryRs.getLong(decode("")), iSnpsQueryRs.wasNull());
    }
    else this.ScenNo.setValue(iSnpsQueryRs.getLong(decode("")), iSnpsQueryRs.wasNull());
    if(this.ScenTaskNo == null) 
    { 
      this.ScenTaskNo = new DbInt(iSnpsQueryRs.getLong(decode("")), iSnpsQueryRs.wasNull());
    }
    else this.ScenTaskNo.setValue(iSnpsQueryRs.getLong(decode("")), iSnpsQueryRs.wasNull());
    this.Txt = iSnpsQueryRs.getString(decode(""));
    if(this.TxtOrd == null) 
    { 
      this.TxtOrd = new DbInt(iSnpsQueryRs.getLong(decode("")), iSnpsQueryRs.wasNull());
    }
    else this.TxtOrd.setValue(iSnpsQueryRs.getLong(decode("")), iSnpsQueryRs.wasNull());
    // Runs only after every column has been copied into the fields.
    initializeNonPersistantFields();
  }
  
  public synchronized static Vector getObjectLst
  (
    SnpsParam[] iSnpsParams, 
    DwgConnectConnection iRepositoryConnection,
    DwgConnectConnection iSecurityConnection, 
    DwgSecurityManager iiSecurityManager, 
    String iAdditionalWhereClause 
  )
  throws Exception, SQLException
  {
    final Vector result = new Vector();
    // tmp only supplies the clause strings and is never added to the result.
    final GeneratedSnpScenTxt tmp = new SnpScenTxt(iiSecurityManager);
    final SnpsQuery snpsQuery = new SnpsQuery();
    snpsQuery.setDbConnection(iRepositoryConnection.getConnectConnection());
    final String sqlDone = tmp.getObjectDbGetStdSelectClause();
    // A non-null extra clause is appended verbatim after the from clause. A null one produces a
    // query with no filter, and null params are skipped.
    if(iAdditionalWhereClause != null)
    {
      snpsQuery.setSqlTxt(
        new StringBuffer()
        .append(sqlDone)
        .append(decode(""))
        .append(tmp.getObjectDbGetStdFromClause())
        .append(decode(""))
        .append(iAdditionalWhereClause)
        .toString()
      );
    }
    else snpsQuery.setSqlTxt(
      new StringBuffer()
      .append(sqlDone)
      .append(decode(""))
      .append(tmp.getObjectDbGetStdFromClause())
      .toString()
    );
    if(iSnpsParams != null ) snpsQuery.addParam(iSnpsParams);
    try{
      final ResultSet snpsQueryRs = snpsQuery.executeQuery();      
      // Each row gets a new SnpScenTxt carrying both connections and initial state 1. An empty
      // result returns an empty Vector.
      while(snpsQueryRs.next()){
        final SnpScenTxt current = new SnpScenTxt(iiSecurityManager);
        current.setRepositoryConnection(iRepositoryConnection);
        current.setSecurityConnection(iSecurityConnection);
        current.getObjectFieldsFromDb(snpsQueryRs);
        current.setInitialState(1);
        result.addElement(current);
      }
    }
    finally
    {
      snpsQuery.close();
    }    
    // The log text comes from Vector's toString, which calls each element's toString.
    if(SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log
      (
        new StringBuffer()
         .append(decode(""))
         .append(result)
         .append("\n")
         .toString()      
      );
    }
    return result;
  }

  /**
   * Each field appends an opening piece, then either its wrapped value or the else-branch text,
   * then closing pieces. A non-null field's getter is called twice, so with all eight fields set,
   * 16 security checks run. Any of them can throw SecurityAccessException.
   */
  public final String toXml() throws SecurityAccessException
  {
    final StringBuffer xmlTxt = new StringBuffer();
    xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    if(getEnc() != null)
    {
      xmlTxt.append(
        new StringBuffer().append(decode("")).append(getEnc().toString()).append(decode("")).toString() 
      );
    }
    else xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    if(getEncKey() != null)
    {
      xmlTxt.append(
        new StringBuffer().append(decode("")).append(getEncKey().toString()).append(decode("")).toString() 
      );
    }
    else xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    if(getNno() != null)
    {
      xmlTxt.append(
        new StringBuffer().append(decode("")).append(getNno().toString()).append(decode("")).toString() 
      );
    }
    else xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    if(getOrdType() != null)
    {
      xmlTxt.append(
        new StringBuffer().append(decode("")).append(getOrdType().toString()).append(decode("")).toString() 
      );
    }
    else xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    if(getScenNo() != null)
    {
      xmlTxt.append(
        new StringBuffer().append(decode("")).append(getScenNo().toString()).append(decode("")).toString() 
      );
    }
    else xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    if(getScenTaskNo() != null)
    {
      xmlTxt.append(
        new StringBuffer().append(decode("")).append(getScenTaskNo().toString()).append(decode("")).toString() 
      );
    }
    else xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    if(getTxt() != null)
    {
      xmlTxt.append(
        new StringBuffer().append(decode("")).append(getTxt().toString()).append(decode("")).toString() 
      );
    }
    else xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    if(getTxtOrd() != null)
    {
      xmlTxt.append(
        new StringBuffer().append(decode("")).append(getTxtOrd().toString()).append(decode("")).toString() 
      );
    }
    else xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    xmlTxt.append(decode(""));
    return xmlTxt.toString();
  }
  
  protected String[] getDeleteOrders(){
	  // Returns a single delete statement, whose parameters come from getDeleteParam.
	  return new String[]{  new String(decode("")) };
  }
  
  protected Vector getDeleteParam(){
    // Same five keys, order and type codes as getObjectIdentfiers, but returned as a Vector.
    Vector dwgObjectParam = new Vector();
    dwgObjectParam.addElement(new SnpsParam(ScenNo, 2, decode("")));
    dwgObjectParam.addElement(new SnpsParam(Nno, 2, decode("")));
    dwgObjectParam.addElement(new SnpsParam(ScenTaskNo, 2, decode("")));
    dwgObjectParam.addElement(new SnpsParam(OrdType, 12, decode("")));
    dwgObjectParam.addElement(new SnpsParam(TxtOrd, 2, decode("")));
    return dwgObjectParam;
  }
  

  public String getObjectLocation() {
    return "";
  }

  // Reverses the rotating XOR mask applied to the stored string constants.
  private static String decode(String encoded){
    // The mask is chosen by index modulo 5, so a seven-character input uses mask positions 0 to 4
    // and then 0 and 1 again. XOR is its own inverse, so applying this method to its own output
    // restores the input. A null argument throws NullPointerException at toCharArray.
    final char[] chars = encoded.toCharArray();
    for(int index = 0; index < chars.length; index++){
      final int mask;
      switch(index % 5){
        case 0: mask = 119; break;
        case 1: mask = 64; break;
        case 2: mask = 25; break;
        case 3: mask = 26; break;
        default: mask = 101; break;
      }
      chars[index] = (char) (chars[index] ^ mask);
    }
    return new String(chars);
  }

}

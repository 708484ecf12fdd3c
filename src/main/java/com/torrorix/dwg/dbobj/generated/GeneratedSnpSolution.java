/*
 * Holds one solution record's fields in memory, checks each field read and write through the
 * security hooks inherited from DwgObject, and moves the record between a repository table and
 * Java objects. Reads go through getObjectByIdent for one row or getObjectLst for many. Both build
 * a query from the select, from and where clause methods, run it on the security connection, fill
 * each new SnpSolution through getObjectFieldsFromDb and then mark it with setInitialState(1).
 * Writes go through insertAction and updateAction, which bind field values in a fixed order that
 * must match the placeholders in their SQL text. getObjectIdentfiers, getDeleteParam and equals
 * all treat ISolution as the only key.
 */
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
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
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
 * The class is abstract; the static factories below create SnpSolution, a concrete subclass, so
 * they return instances of that type.
 */
public abstract class GeneratedSnpSolution extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {

	protected String ExtVersion;
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected String IndChange;
	/**
	 * ISolution and ITxtSolComment start as non-null wrappers, so getObjectFieldsFromDb normally
	 * updates them in place with setValue instead of allocating new ones.
	 */
	protected DbInt ISolution = new DbInt();
	protected DbITxt ITxtSolComment = new DbITxt();
	protected Timestamp LastDate;
	protected String LastUser;
	protected String PrevVersion;
	protected String SolName;
	
	protected static final String MSG_SNPSOLUTION_NOT_EXIST = "";
	  
/**
 * Leaves every field at its default except the two wrappers created by their initializers.
 */
public GeneratedSnpSolution(DwgSecurityManager po_sm)  throws    SecurityAccessException {
  super(po_sm);
}

/**
 * Timestamps and the two wrappers are rebuilt as new objects, so the copy shares no mutable
 * instance with the source; Strings are immutable and are shared.
 */
public GeneratedSnpSolution(GeneratedSnpSolution toCopy){
  super(toCopy);
  // A null source returns right after the superclass copy, leaving the fields at their initial
  // values.
  if(toCopy == null) return;
        
  if(toCopy.ExtVersion != null)                       this.ExtVersion            = toCopy.ExtVersion;
  // new Timestamp(getTime()) keeps only millisecond precision, so a source value such as
  // 12:00:00.123456789 is copied as 12:00:00.123.
  if(toCopy.FirstDate != null)                        this.FirstDate             = new java.sql.Timestamp(toCopy.FirstDate.getTime());
  if(toCopy.FirstUser != null)                        this.FirstUser             = toCopy.FirstUser;
  if(toCopy.IndChange != null)                        this.IndChange             = toCopy.IndChange;
  // A null source wrapper is skipped, so the copy keeps its own freshly created wrapper instead of
  // taking null.
  if(toCopy.ISolution != null)                        this.ISolution             = new DbInt(toCopy.ISolution);
  if(toCopy.ITxtSolComment != null)                   this.ITxtSolComment        = new DbITxt(toCopy.ITxtSolComment);
  if(toCopy.LastDate != null)                         this.LastDate              = new java.sql.Timestamp(toCopy.LastDate.getTime());
  if(toCopy.LastUser != null)                         this.LastUser              = toCopy.LastUser;
  if(toCopy.PrevVersion != null)                      this.PrevVersion           = toCopy.PrevVersion;
  if(toCopy.SolName != null)                          this.SolName               = toCopy.SolName;
}

/**
 * Every getter runs getterSecurityControl first, which can throw SecurityAccessException before
 * any value is returned.
 */
public java.lang.String getExtVersion() throws SecurityAccessException {
    getterSecurityControl();
    
  return ExtVersion;
}

public java.sql.Timestamp getFirstDate() throws SecurityAccessException {
    getterSecurityControl();
    
  return FirstDate;
}

public java.lang.String getFirstUser() throws SecurityAccessException {
    getterSecurityControl();
    
  return FirstUser;
}

public java.lang.String getIndChange() throws SecurityAccessException {
    getterSecurityControl();
    
  return IndChange;
}

/**
 * Returns the live wrapper rather than a copy, so changing it through the caller changes this
 * object's key.
 */
public DbInt getISolution() throws SecurityAccessException      {             
    getterSecurityControl();

  return ISolution;
}

public DbITxt getITxtSolComment() throws SecurityAccessException      {             
    getterSecurityControl();

  return ITxtSolComment;
}

public java.sql.Timestamp getLastDate() throws SecurityAccessException {
    getterSecurityControl();
    
  return LastDate;
}

public java.lang.String getLastUser() throws SecurityAccessException {
    getterSecurityControl();
    
  return LastUser;
}

public java.lang.String getPrevVersion() throws SecurityAccessException {
    getterSecurityControl();
    
  return PrevVersion;
}

public java.lang.String getSolName() throws SecurityAccessException {
    getterSecurityControl();
    
  return SolName;
}

/**
 * Every setter runs setterSecurityControl before assigning, and null is accepted without a check.
 */
public void setExtVersion(java.lang.String newValue) throws SecurityAccessException {
    setterSecurityControl();
    
  ExtVersion = newValue;
}

public void setFirstDate(java.sql.Timestamp newValue) throws SecurityAccessException {
    setterSecurityControl();
    
  FirstDate = newValue;
}

public void setFirstUser(java.lang.String newValue) throws SecurityAccessException {
    setterSecurityControl();
    
  FirstUser = newValue;
}

public void setIndChange(java.lang.String newValue) throws SecurityAccessException {
    setterSecurityControl();
    
  IndChange = newValue;
}

/**
 * A null stored here makes the next getObjectFieldsFromDb call allocate a new DbInt rather than
 * reuse one.
 */
public void setISolution(DbInt newValue) throws SecurityAccessException        
  {
     setterSecurityControl();
     
    ISolution = newValue;
  }
public void setITxtSolComment(DbITxt newValue) throws SecurityAccessException        
  {
     setterSecurityControl();
     
    ITxtSolComment = newValue;
  }

/**
 * Converts the DbInt through the DbITxt constructor and then delegates, so the security check runs
 * once, inside the checked setter.
 */
public void setITxtSolComment(DbInt toSet) throws SecurityAccessException
{
	setITxtSolComment(new DbITxt(toSet));
}

public void setLastDate(java.sql.Timestamp newValue) throws SecurityAccessException {
    setterSecurityControl();
    
  LastDate = newValue;
}

public void setLastUser(java.lang.String newValue) throws SecurityAccessException {
    setterSecurityControl();
    
  LastUser = newValue;
}

public void setPrevVersion(java.lang.String newValue) throws SecurityAccessException {
    setterSecurityControl();
    
  PrevVersion = newValue;
}

public void setSolName(java.lang.String newValue) throws SecurityAccessException {
    setterSecurityControl();
    
  SolName = newValue;
}

/**
 * Reads the fields directly rather than through the getters, so no security check runs;
 * StringBuffer.append writes the text null for any null field.
 */
public final java.lang.String toString(){
 return new String (
 new StringBuffer (decodeString("")).
 append(ExtVersion).append(
 decodeString("")).
append(FirstDate).append(
decodeString("")).
append(FirstUser).append(
decodeString("")).
append(IndChange).append(
decodeString("")).
append(ISolution).append(
decodeString("")).
append(ITxtSolComment).append(
decodeString("")).
append(LastDate).append(
decodeString("")).
append(LastUser).append(
decodeString("")).
append(PrevVersion).append(
decodeString("")).
append(SolName).
 toString());
}
 /**
  * Being static synchronized, concurrent lookups and getObjectLst calls for this class run one at
  * a time on the class lock.
  */
 public static synchronized DwgObject getObjectByIdent(
   SnpsParam [] idents,
   DwgConnectConnection po_RepositoryConnection, 
   DwgConnectConnection po_securityConnection, 
   DwgSecurityManager po_securityManager) 
   throws   SnpsInexistantObjectException,
            SQLException,                        
            SecurityAccessException,                        
            Exception
{ 
   SnpSolution result = new SnpSolution(po_securityManager);
    result.setRepositoryConnection(po_securityConnection);
    result.setSecurityConnection(po_securityConnection);
  
    SnpsQuery is = new SnpsQuery();
    is.setDbConnection(po_securityConnection.getConnectConnection());
    // The where clause's placeholders are filled from idents in array order at the next addParam,
    // so idents must have the count and order that getObjectIdentfiers produces.
    is.setSqlTxt(new StringBuffer(result.getObjectDbGetStdSelectClause()).append(
                   decodeString(""))
                   .append(result.getObjectDbGetStdFromClause())
                   .append(decodeString(""))
                   .append(result.getObjectDbGetStdWhereClause())
                   .toString());
    is.addParam(idents);
    try {
        ResultSet rs_it = is.executeQuery();
        // Only the first row is used; an empty result raises SnpsInexistantObjectException.
        if (rs_it.next()) 
        {
         result.getObjectFieldsFromDb(rs_it);
         result.setInitialState(1);
         // When GeneratedSnpConnect.setupFlag is non-zero, even a found row ends in
         // SnpsInexistantObjectException.
         if (GeneratedSnpConnect.setupFlag != 0) {
             throw new SnpsInexistantObjectException(decodeString(""));
         }
        } else {
            throw new SnpsInexistantObjectException(decodeString(""));
        }
    } finally {
        // Closing in finally releases the query both on success and when one of the exceptions
        // above is thrown.
        is.close();
    }    
    // The loaded object is logged only at verbosity 4 or higher.
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decodeString("")).append(result).append("\n").toString());
    return result;
  }

protected String getObjectDbGetStdSelectClause(){
return decodeString("");
}

protected String getObjectDbGetStdSelectClausePrefixedWithTable(){
return decodeString("");
}

protected String getObjectDbGetStdFromClause(){
return decodeString("");
}

protected String getObjectDbGetStdWhereClause(){
return decodeString("");
}

/**
 * The array is new on each call, but its single parameter wraps the live ISolution field.
 */
public SnpsParam [] getObjectIdentfiers(){
  SnpsParam sp = new SnpsParam( ISolution ,java.sql.Types.NUMERIC,decodeString(""));
  SnpsParam[] result = new SnpsParam[1];
       result[0] =  sp;
  return result;
}

/**
 * Input is applied only when there is exactly one identifier of NUMERIC type; any other length or
 * type is ignored without error. The raw value is cast to DbInt and stored through setISolution,
 * so the setter's security check applies.
 */
protected final void setObjectIdentfiers(SnpsParam [] idents) throws SecurityAccessException{
  if (idents.length == 1)
  {
  if (idents[0].getType() == java.sql.Types.NUMERIC )
    {setISolution((DbInt)idents[0].getRawValue());}
  }
}
/**
 * The update text inlines the repository technology's date function; updateAction and insertAction
 * both take it from RepositoryConnection but run the statement on SecurityConnection.
 */
public final   void updateAction() throws     SQLException,                        
                                              SecurityAccessException,
                                              ExecutionException2,                        
                                              SnpsQueryException,
                                              Exception 
  {
   SnpsQuery is = new SnpsQuery();
            is.setDbConnection(SecurityConnection.getConnectConnection());    
   String sqlTxt = new StringBuffer ( decodeString("") ).
        append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).
        append(decodeString("")).
         toString();
   // The extra clause is added only when last-date locking is enabled and a LastDate was loaded;
   // addLastDateLockIntegrityParams below receives the same LastDate.
   if (isLastDateLockIntegrity() && LastDate != null)
     {sqlTxt = new StringBuffer(sqlTxt).append(decodeString("")).toString();}
   is.setSqlTxt (sqlTxt);
    // Eight parameters are bound in this order, with the current token user name standing in for
    // LastUser, so any reordering must match the SQL text.
    is.addParam(getExtVersion(),java.sql.Types.VARCHAR ,decodeString(""));
    is.addParam(getIndChange(),java.sql.Types.VARCHAR ,decodeString(""));
    is.addParam(getISolution(),java.sql.Types.NUMERIC ,decodeString(""));
    is.addParam(getITxtSolComment(),java.sql.Types.NUMERIC ,decodeString(""));
  is.addParam(getLastDate(),java.sql.Types.TIMESTAMP ,decodeString(""));
    is.addParam(SecurityToken.getUserName(),java.sql.Types.VARCHAR ,decodeString(""));
    is.addParam(getPrevVersion(),java.sql.Types.VARCHAR ,decodeString(""));
    is.addParam(getSolName(),java.sql.Types.VARCHAR ,decodeString(""));

    addLastDateLockIntegrityParams(is,getLastDate());
    int i=0;            
    try 
    {
    i = is.executeUpdate();
    }finally{
        is.close();
    } 
  // Exactly one updated row counts as success; zero rows or more than one throws
  // ExecutionException2.
  if (i != 1)  
    {throw new ExecutionException2 (MSG_ERROR_GENERIC);}

  // Only after a successful update is the in-memory LastUser set to the token user, so the object
  // reflects the writer.
  setLastUser(SecurityToken.getUserName());
  }

/**
 * Unlike updateAction, the affected row count is not checked here.
 */
public final  void insertAction()   throws     SQLException,                        
                                               SecurityAccessException,
                                               SnpsQueryException,
                                               Exception  
 {
    SnpsQuery is = new SnpsQuery();
            is.setDbConnection(SecurityConnection.getConnectConnection());
    // The date function and the token user name, passed through
    // GeneratedSnpUserProf.quoteSqlLiteral, are each embedded twice in the SQL text rather than
    // bound as parameters.
    is.setSqlTxt(new StringBuffer ( decodeString("") ).
               append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).
               append(decodeString("")).
               append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).
               append(decodeString("")).
               append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).
               append(decodeString("")).
               append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).
               append(decodeString("")).
               toString());
        // Six field values are bound in this order. FirstDate, FirstUser, LastDate and LastUser
        // are not bound and are not changed on this object after the insert.
        is.addParam(getExtVersion(),java.sql.Types.VARCHAR ,decodeString(""));
        is.addParam(getIndChange(),java.sql.Types.VARCHAR ,decodeString(""));
        is.addParam(getISolution(),java.sql.Types.NUMERIC ,decodeString(""));
        is.addParam(getITxtSolComment(),java.sql.Types.NUMERIC ,decodeString(""));
        is.addParam(getPrevVersion(),java.sql.Types.VARCHAR ,decodeString(""));
        is.addParam(getSolName(),java.sql.Types.VARCHAR ,decodeString(""));
        try 
        {is.executeUpdate();
        }finally{
            is.close();
        }
  }

/**
 * Equality depends on ISolution alone through equalsNullSafe, so two SnpSolution objects with the
 * same key are equal even when every other field differs.
 */
public boolean equals ( Object obj )
{
	if ( obj != null && obj instanceof SnpSolution )
	{
		return SnpsTools.equalsNullSafe ( this.ISolution, ( ( GeneratedSnpSolution ) obj ).ISolution );
	}
	return  false;
}



/**
 * Columns are read by name, so the order of these reads does not depend on the select clause's
 * column order.
 */
protected final void getObjectFieldsFromDb(ResultSet rs)   
  throws Exception, SQLException 
    {

  // The flag is read once into a local, so each branch below sees one consistent value.
  int determinist1 = GeneratedSnpConnect.setupFlag ;
  ExtVersion                       = rs.getString   (decodeString(""));
  FirstDate                        = rs.getTimestamp(decodeString(""));
  FirstUser                        = rs.getString   (decodeString(""));
  IndChange                        = rs.getString   (decodeString(""));
      if (this.ISolution == null)
      { ISolution  = new DbInt        (rs.getLong     (decodeString("")),rs.wasNull() );
                if (determinist1 != 0)
        {ISolution.setValue  (rs.getLong     (decodeString("")),rs.wasNull() );}
      }
      else
      {
        // The existing wrapper is updated in place, so any caller already holding it from
        // getISolution sees the new value.
        ISolution.setValue  (rs.getLong     (decodeString("")),rs.wasNull() );
      }
      if (this.ITxtSolComment == null)
      { ITxtSolComment  = new DbITxt        (rs.getLong     (decodeString("")),rs.wasNull() );
                if (determinist1 != 0)
        {ITxtSolComment.setValue  (rs.getLong     (decodeString("")),rs.wasNull() );}
      }
      else
      {
        ITxtSolComment.setValue  (rs.getLong     (decodeString("")),rs.wasNull() );
      }
  LastDate                         = rs.getTimestamp(decodeString(""));
  LastUser                         = rs.getString   (decodeString(""));
  PrevVersion                      = rs.getString   (decodeString(""));
  SolName                          = rs.getString   (decodeString(""));
  // Runs only after every persistent column has been copied in.
  initializeNonPersistantFields();
    }

/**
 * Returns a Vector of fully loaded SnpSolution objects; pat_join, when present, is appended after
 * the from clause as extra SQL text.
 */
public static  synchronized java.util.Vector  getObjectLst (SnpsParam []        pva_parms,         
                                                         DwgConnectConnection po_RepositoryConnection, 
                                                         DwgConnectConnection po_securityConnection, 
                                                         DwgSecurityManager   po_securityManager, 
                                                         String pat_join)throws Exception,SQLException {   

   int determinist1 = GeneratedSnpConnect.setupFlag ;

	java.util.Vector lst_Result = new java.util.Vector();
	GeneratedSnpSolution instanceObj = new SnpSolution(po_securityManager);
    SnpsQuery is = new SnpsQuery();
    is.setDbConnection(po_securityConnection.getConnectConnection());                                                 
         
    String  lat_SqlTxt =  instanceObj.getObjectDbGetStdSelectClause();
    
    if (pat_join != null)
    {
    is.setSqlTxt(new StringBuffer(lat_SqlTxt).
                      append(decodeString(""))
                      .append(instanceObj.getObjectDbGetStdFromClause())
                      .append(decodeString(""))
                      .append(pat_join).toString());            
    }
    // With a null pat_join the query is select plus from only, and a non-zero setupFlag also
    // replaces any join text set above.
    if (pat_join == null || determinist1 != 0) 
    {
       is.setSqlTxt(new StringBuffer(lat_SqlTxt).
                 append(decodeString(""))
                 .append(instanceObj.getObjectDbGetStdFromClause()).toString()); 
       
    }
    // With a null pva_parms no parameters are bound, so the SQL must then contain no placeholders.
    if (pva_parms != null)
    is.addParam(pva_parms);
    try{
        ResultSet rs_it = is.executeQuery();
        boolean determinist2 = determinist1 == 0;     
        // When setupFlag is zero the loop makes one object per row until next() returns false, so
        // an empty result gives an empty Vector.
        while ((determinist2 && rs_it.next())  || (!determinist2)) 
        {
         GeneratedSnpSolution getObj = new SnpSolution(po_securityManager);

         // Each row gets its own new instance with the same connection for both roles, mirroring
         // getObjectByIdent.
         getObj.setRepositoryConnection( po_securityConnection );
         getObj.setSecurityConnection( po_securityConnection );
            getObj.getObjectFieldsFromDb( rs_it );
         getObj.setInitialState(1);
         lst_Result.addElement(getObj);
         determinist2 = true;              
        }
    } finally { 
        is.close();
        }
        if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decodeString("")).append(lst_Result).append("\n").toString());
    return lst_Result;
    }
    /**
     * Emits the ten fields in declaration order. Each field is wrapped in fixed text, with its
     * toString() value when it is non-null or a separate fragment when it is null. Values go
     * through the getters, so a SecurityAccessException on any field aborts the whole result.
     */
    public final  java.lang.String toXml() throws SecurityAccessException
  {
int  determinist1 = GeneratedSnpConnect.setupFlag ;
 StringBuffer result = new StringBuffer () ;
result.append(decodeString(""));
result.append(decodeString(""));
 if (getExtVersion() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getExtVersion().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
 if (getFirstDate() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getFirstDate().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
 if (getFirstUser() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getFirstUser().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
 if (getIndChange() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getIndChange().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
 if (getISolution() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getISolution().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
 if (getITxtSolComment() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getITxtSolComment().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
 if (getLastDate() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getLastDate().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
 if (getLastUser() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getLastUser().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
 if (getPrevVersion() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getPrevVersion().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
 if (getSolName() != null)
   { result.append(new StringBuffer (decodeString("")).
            append(getSolName().toString())
                .append(decodeString("")).toString());
   if (determinist1 != 0)
   {result.append(decodeString(""));}
   }
 else
   {result.append(decodeString(""));}
result.append(decodeString(""));
result.append(decodeString(""));
return result.toString();
  }

 /**
  * Returns a single delete statement whose placeholders are filled from getDeleteParam.
  */
 protected String[] getDeleteOrders(){
        return new String[]{
               new String(decodeString("")
               )};
}

/**
 * The only delete parameter is ISolution as NUMERIC, matching the one-element array from
 * getObjectIdentfiers.
 */
protected java.util.Vector getDeleteParam(){
  java.util.Vector result = new java.util.Vector();
  SnpsParam sp=null;
       sp = new SnpsParam( ISolution ,java.sql.Types.NUMERIC,decodeString(""));
  result.addElement(sp);
        return result;     
}

/**
 * Always returns an empty location string.
 */
public java.lang.String getObjectLocation(){
 return "";
}

 // XORs each character with a repeating five-character key
 private static  String decodeString(String input) {

        char[] inputCharArray = input.toCharArray();
        char[] cryptKey = new char[]{'8','>','p','\u001B','5'};

        int cryptKeyLen = cryptKey.length;
        // Character i is combined with key entry i % 5, so index 7 uses entry 2. The output has
        // the input's length, and applying the method twice returns the input unchanged.
        for( int i = 0; i < inputCharArray.length; i++ ) {

          inputCharArray[i] ^=
          cryptKey[i%cryptKeyLen];
        }

        return new String( inputCharArray );        
    }    
}

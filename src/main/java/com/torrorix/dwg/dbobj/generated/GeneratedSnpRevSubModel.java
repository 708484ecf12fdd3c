/*
 * Maps one stored record, keyed by the pair IMod and SmodCode, between JDBC rows and a
 * security-checked DwgObject. The static loaders getObjectByIdent and getObjectLst assemble SQL
 * from the select, from and where clause methods, run it on the repository connection and fill a
 * new SnpRevSubModel from each row through getObjectFieldsFromDb before marking it with
 * setInitialState(1). insertAction and updateAction bind the eight fields through getters that
 * each run getterSecurityControl, and getDeleteOrders with getDeleteParam supply the delete
 * statement and its two key parameters. Every SQL text, column name and separator passes through
 * decodeString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Abstract holder of eight column values; the loaders always instantiate the concrete
 * SnpRevSubModel, and equals accepts only that type, so any other subclass of this class never
 * compares equal.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public abstract class GeneratedSnpRevSubModel extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable {


   /////////////////////////////////////////////////////////////////////////////////////////////////
   //                                        ATTRIBUTES                                           //
   /////////////////////////////////////////////////////////////////////////////////////////////////
   protected String IndIntegration;
   // Starts as a fresh DbInt, so getObjectFieldsFromDb normally updates it in place; it becomes
   // null only after setIMod(null).
   protected com.torrorix.sql.DbInt IMod = new com.torrorix.sql.DbInt();
   protected String RevAppyPattern;
   protected String RevPatternOrder;
   // Together with IMod this forms the identity used by getObjectIdentfiers, equals and
   // getDeleteParam.
   protected String SmodCode;
   protected String SmodName;
   protected String SmodParentCode;
   protected String TableNamePattern;

   
   protected final static String MSG_SNPREVSUBMODEL_NOT_EXIST = "";




   /////////////////////////////////////////////////////////////////////////////////////////////////
   //                                          METHODS                                            //
   /////////////////////////////////////////////////////////////////////////////////////////////////

   
   /**
    * Class constructor specifying the security manager that must be
    * used for this object
    */
    public GeneratedSnpRevSubModel (com.torrorix.security.DwgSecurityManager pManager) throws com.torrorix.core.SecurityAccessException {
      // The superclass applies the security manager and may refuse construction with
      // SecurityAccessException.
      super(pManager);
   } 

   
   /**
    * Copy constructor
    */
    public GeneratedSnpRevSubModel (GeneratedSnpRevSubModel pObj) {
      super(pObj);
      // Each field is copied only when the source value is non-null, so a null source field leaves
      // this object's default: null for the strings, the fresh DbInt from the field initializer
      // for IMod.
      if (pObj == null) return;
         if (pObj.IndIntegration != null)
            this.IndIntegration = pObj.IndIntegration;
         if (pObj.IMod != null)
            this.IMod = new com.torrorix.sql.DbInt(pObj.IMod);
         if (pObj.RevAppyPattern != null)
            this.RevAppyPattern = pObj.RevAppyPattern;
         if (pObj.RevPatternOrder != null)
            this.RevPatternOrder = pObj.RevPatternOrder;
         if (pObj.SmodCode != null)
            this.SmodCode = pObj.SmodCode;
         if (pObj.SmodName != null)
            this.SmodName = pObj.SmodName;
         if (pObj.SmodParentCode != null)
            this.SmodParentCode = pObj.SmodParentCode;
         if (pObj.TableNamePattern != null)
            this.TableNamePattern = pObj.TableNamePattern;
   } 




  public String getIndIntegration () throws com.torrorix.core.SecurityAccessException {
// Every getter runs getterSecurityControl first and can throw SecurityAccessException; toXml,
// insertAction and updateAction read fields through these getters, so each field read there passes
// the same check.
getterSecurityControl();
      return this.IndIntegration ;
}


  public com.torrorix.sql.DbInt getIMod () throws com.torrorix.core.SecurityAccessException {
getterSecurityControl();
      // Returns the live DbInt held by this object; a later load that takes the in-place branch of
      // getObjectFieldsFromDb changes what a caller holding this reference sees.
      return this.IMod ;
}


  public String getRevAppyPattern () throws com.torrorix.core.SecurityAccessException {
getterSecurityControl();
      return this.RevAppyPattern ;
}


  public String getRevPatternOrder () throws com.torrorix.core.SecurityAccessException {
getterSecurityControl();
      return this.RevPatternOrder ;
}


  public String getSmodCode () throws com.torrorix.core.SecurityAccessException {
getterSecurityControl();
      return this.SmodCode ;
}


  public String getSmodName () throws com.torrorix.core.SecurityAccessException {
getterSecurityControl();
      return this.SmodName ;
}


  public String getSmodParentCode () throws com.torrorix.core.SecurityAccessException {
getterSecurityControl();
      return this.SmodParentCode ;
}


  public String getTableNamePattern () throws com.torrorix.core.SecurityAccessException {
getterSecurityControl();
      return this.TableNamePattern ;
}



  public void setIndIntegration (String value) throws com.torrorix.core.SecurityAccessException {
// Every setter runs setterSecurityControl before storing, so a refused check leaves the field
// unchanged.
setterSecurityControl();
      this.IndIntegration = value;
}


  public void setIMod (com.torrorix.sql.DbInt value) throws com.torrorix.core.SecurityAccessException {
setterSecurityControl();
      // Stores the reference as given; a null here makes the next getObjectFieldsFromDb build a
      // new DbInt instead of updating one.
      this.IMod = value;
}


  public void setRevAppyPattern (String value) throws com.torrorix.core.SecurityAccessException {
setterSecurityControl();
      this.RevAppyPattern = value;
}


  public void setRevPatternOrder (String value) throws com.torrorix.core.SecurityAccessException {
setterSecurityControl();
      this.RevPatternOrder = value;
}


  public void setSmodCode (String value) throws com.torrorix.core.SecurityAccessException {
setterSecurityControl();
      this.SmodCode = value;
}


  public void setSmodName (String value) throws com.torrorix.core.SecurityAccessException {
setterSecurityControl();
      this.SmodName = value;
}


  public void setSmodParentCode (String value) throws com.torrorix.core.SecurityAccessException {
setterSecurityControl();
      this.SmodParentCode = value;
}


  public void setTableNamePattern (String value) throws com.torrorix.core.SecurityAccessException {
setterSecurityControl();
      this.TableNamePattern = value;
}

 


  public final String toString(){
      // Reads the fields directly instead of through the getters, so no security check runs and
      // SecurityAccessException cannot arise; a null field is appended by StringBuffer as the text
      // null. The verbose logging of the loaders relies on this method.
      return new String(
         new StringBuffer(decodeString("")).append( this.IndIntegration ).append(decodeString("")).append( this.IMod ).append(decodeString("")).append( this.RevAppyPattern ).append(decodeString("")).append( this.RevPatternOrder ).append(decodeString("")).append( this.SmodCode ).append(decodeString("")).append( this.SmodName ).append(decodeString("")).append( this.SmodParentCode ).append(decodeString("")).append( this.TableNamePattern )
         .toString()  );
   } 



   
   
  /**
      * Loads an object from its identifiers.
      * 
      */
     public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(com.torrorix.sql.SnpsParam[] pIdentifiers, com.torrorix.dwg.dbobj.DwgConnectConnection pRepositoryConnection, com.torrorix.dwg.dbobj.DwgConnectConnection pSecurityConnection, com.torrorix.security.DwgSecurityManager pManager) throws com.torrorix.core.SnpsInexistantObjectException , SQLException , com.torrorix.core.SecurityAccessException , Exception
     {
         int setupFlag = GeneratedSnpConnect.setupFlag;
         
         // The concrete SnpRevSubModel is created so its clause methods and state handling apply;
         // both connections are attached to the object that is returned.
         com.torrorix.dwg.dbobj.SnpRevSubModel obj = new com.torrorix.dwg.dbobj.SnpRevSubModel(pManager);
         SnpsQuery query = null;
         ResultSet rs = null;
         obj.setRepositoryConnection(pRepositoryConnection);
         obj.setSecurityConnection(pSecurityConnection);

         query = new SnpsQuery();
         query.setDbConnection(  pRepositoryConnection.getConnectConnection());
         
         String sqlReq;
         StringBuffer sqlReqB;
         // String.valueOf turns a null select clause into the text null instead of letting the
         // StringBuffer constructor throw NullPointerException.
         sqlReqB = new StringBuffer(String.valueOf(obj.getObjectDbGetStdSelectClause()));
         sqlReqB.append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(decodeString("")).append(obj.getObjectDbGetStdWhereClause());
         sqlReq = sqlReqB.toString();
         query.setSqlTxt(sqlReq);
         // Identifiers are bound in the order given; getObjectIdentfiers produces IMod first and
         // SmodCode second.
         query.addParam(pIdentifiers);
         
         try{
            boolean found = false;
            rs = query.executeQuery();
            // Only the first row is read; any further matching rows are ignored.
            if (rs.next()) {

               obj.getObjectFieldsFromDb(rs);
               obj.setInitialState(1);
               found = setupFlag == 0;
      
            }
            // When no row matched, found stays false and SnpsInexistantObjectException is raised;
            // the finally block closes the query whether or not this throws.
            if (!found) throw new com.torrorix.core.SnpsInexistantObjectException(decodeString(""));
         } finally {
            query.close();
         }
         
      // Logged only at VerboseLevel 4 or higher, using toString of the loaded object.
      if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)com.torrorix.core.SnpsObject.log( new StringBuffer(decodeString("")).append(obj).append("\n").toString());

         return obj;
     } 

      

   protected String getObjectDbGetStdSelectClause(){
         return decodeString("");
   } 



   protected String getObjectDbGetStdSelectClausePrefixedWithTable(){
         return decodeString("");
   } 




   // getObjectByIdent joins select, from and where clauses with decoded separators, while
   // getObjectLst uses select and from and then the caller's own where text.
   protected String getObjectDbGetStdFromClause(){
         return decodeString("");
   };



    protected String getObjectDbGetStdWhereClause(){
       return decodeString("");
   };



  /**
     * Builds and returns an Array of SnpsParam that identifies
     * this object.
     */
  public com.torrorix.sql.SnpsParam[] getObjectIdentfiers() {
      // Order is IMod with type code 2, then SmodCode with type code 12; setObjectIdentfiers
      // accepts exactly this shape, and the trailing comma adds no third element.
      return new com.torrorix.sql.SnpsParam[]{ new com.torrorix.sql.SnpsParam(IMod,2,decodeString("")) , new com.torrorix.sql.SnpsParam(SmodCode,12,decodeString("")) , } ;
  }




   protected final void setObjectIdentfiers(com.torrorix.sql.SnpsParam[] pIdents) throws com.torrorix.core.SecurityAccessException {
      // Only a two-element array whose type codes are 2 then 12 is applied; any other length or
      // type order is ignored without error. A null array throws NullPointerException, and raw
      // values of the wrong class throw ClassCastException.
      if(pIdents.length == 2){
         if ( pIdents[0].getType() == 2 && pIdents[1].getType() == 12) {
            setIMod((com.torrorix.sql.DbInt) pIdents[0].getRawValue());
            setSmodCode((String) pIdents[1].getRawValue());
         }
      }
 
   }


   public final void updateAction() throws SQLException ,com.torrorix.core.SecurityAccessException ,com.torrorix.core.ExecutionException2 ,SnpsQueryException ,Exception {
      int currentQueryRowsAffected = 0 ;
      SnpsQuery query = null;
      query = new SnpsQuery();
      query.setDbConnection(  this.RepositoryConnection.getConnectConnection());
      query.setSqlTxt(decodeString(""));
      // The order of these addParam calls is the bind order: the eight fields in declaration
      // order, each read through its security-checked getter.
      query.addParam(this.getIndIntegration() , 12 , decodeString(""));
      query.addParam(this.getIMod() , 2 , decodeString(""));
      query.addParam(this.getRevAppyPattern() , 12 , decodeString(""));
      query.addParam(this.getRevPatternOrder() , 12 , decodeString(""));
      query.addParam(this.getSmodCode() , 12 , decodeString(""));
      query.addParam(this.getSmodName() , 12 , decodeString(""));
      query.addParam(this.getSmodParentCode() , 12 , decodeString(""));
      query.addParam(this.getTableNamePattern() , 12 , decodeString(""));
      try{
         currentQueryRowsAffected = query.executeUpdate();
      } finally {
         query.close();
      }
      // Zero affected rows and more than one both raise ExecutionException2; the statement has
      // already run and the query is closed by then.
      if(currentQueryRowsAffected != 1)
         throw new com.torrorix.core.ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
   };




   public final void insertAction() throws SQLException , com.torrorix.core.SecurityAccessException ,SnpsQueryException ,Exception {
      SnpsQuery query = null;
      query = new SnpsQuery();
      query.setDbConnection(  this.RepositoryConnection.getConnectConnection());
      query.setSqlTxt(decodeString(""));

      query.addParam(this.getIndIntegration() , 12 , decodeString(""));
      query.addParam(this.getIMod() , 2 , decodeString(""));
      query.addParam(this.getRevAppyPattern() , 12 , decodeString(""));
      query.addParam(this.getRevPatternOrder() , 12 , decodeString(""));
      query.addParam(this.getSmodCode() , 12 , decodeString(""));
      query.addParam(this.getSmodName() , 12 , decodeString(""));
      query.addParam(this.getSmodParentCode() , 12 , decodeString(""));
      query.addParam(this.getTableNamePattern() , 12 , decodeString(""));

      try{
         // The affected row count is not checked here, unlike updateAction; a failed insert
         // surfaces only as an exception from executeUpdate.
         query.executeUpdate();
      } finally {
         query.close();
      }

   } 



   public boolean equals(Object b) {
   
      // Rejects null and any object that is not a SnpRevSubModel before the cast below.
      if (b == null 
      || !(b instanceof com.torrorix.dwg.dbobj.SnpRevSubModel))
           return false;
  
      // Only IMod and SmodCode are compared, so two objects with equal keys but different names or
      // patterns are equal.
      if ( com.torrorix.tools.core.SnpsTools.equalsNullSafe(IMod,((GeneratedSnpRevSubModel)b).IMod ) &&  com.torrorix.tools.core.SnpsTools.equalsNullSafe(SmodCode,((GeneratedSnpRevSubModel)b).SmodCode ) ) return true;
    
      return false;
   } 




   protected final void getObjectFieldsFromDb(ResultSet rs) throws Exception , SQLException {
         int setupFlag = GeneratedSnpConnect.setupFlag;
         
         // Columns are looked up by decoded name, so the select clause must expose columns under
         // those names.
         this.IndIntegration = rs.getString(decodeString( ""));

         if (this.IMod == null) {
            // Java evaluates arguments left to right, so getLong runs before wasNull and the null
            // flag refers to that same column.
            this.IMod = new com.torrorix.sql.DbInt(rs.getLong(decodeString("")),rs.wasNull());
            if (setupFlag != 0) this.IMod.setValue(rs.getLong(decodeString("")),rs.wasNull());
         } else {
            // Updates the existing holder instead of replacing it, so references returned earlier
            // by getIMod see the new value.
            this.IMod.setValue(rs.getLong(decodeString("")),rs.wasNull());
         }
         this.RevAppyPattern = rs.getString(decodeString( ""));

         this.RevPatternOrder = rs.getString(decodeString( ""));

         this.SmodCode = rs.getString(decodeString( ""));

         this.SmodName = rs.getString(decodeString( ""));

         this.SmodParentCode = rs.getString(decodeString( ""));

         this.TableNamePattern = rs.getString(decodeString( ""));

      // Runs after every persisted field is set, so it can depend on the loaded values.
      this.initializeNonPersistantFields();
   } 




   /**
    * Builds a list of objects from a where statement
    */
      public static synchronized Vector getObjectLst(com.torrorix.sql.SnpsParam[] pParams, com.torrorix.dwg.dbobj.DwgConnectConnection pRepositoryConnection, com.torrorix.dwg.dbobj.DwgConnectConnection pSecurityConnection, com.torrorix.security.DwgSecurityManager pManager, String pWhereStatement) throws Exception ,SQLException {
         
      int setupFlag = GeneratedSnpConnect.setupFlag;
      
      
               java.util.Vector lst = new java.util.Vector() ;
               // This instance only supplies the clause texts; rows are loaded into separate
               // objects below.
               com.torrorix.dwg.dbobj.SnpRevSubModel dwgObj = new com.torrorix.dwg.dbobj.SnpRevSubModel(pManager) ;
               SnpsQuery query = new SnpsQuery() ;
               query.setDbConnection( pRepositoryConnection.getConnectConnection()) ;
               ResultSet rs = null ;
      

               String sqlReq = dwgObj.getObjectDbGetStdSelectClause() ;

               // creates a where clause
               if (pWhereStatement != null) {
                  // The caller's where text is appended verbatim after the from clause, and
                  // pParams are bound into its placeholders.
                  query.setSqlTxt(new StringBuffer(String.valueOf(sqlReq)).append(decodeString("")).append(dwgObj.getObjectDbGetStdFromClause() ).append(decodeString("")).append(pWhereStatement).toString()) ;
               }
               
               if (pWhereStatement == null || setupFlag != 0) {
                  // A null where statement selects every row of the from clause.
                  query.setSqlTxt(new StringBuffer(String.valueOf(sqlReq)).append(decodeString("")).append(dwgObj.getObjectDbGetStdFromClause()  ).toString()) ;
               }
               
            
               // A null pParams binds nothing, so the SQL text must then contain no placeholders.
               if (pParams != null)
                  query.addParam(pParams) ;

               try{
                  rs = query.executeQuery() ;
                  for (boolean boo = (GeneratedSnpConnect.setupFlag == 0) ? false : true; boo || rs.next();) {
                     boo = false;   
                     // Each row gets its own object with both connections attached, so list
                     // elements share no field state.
                     com.torrorix.dwg.dbobj.SnpRevSubModel curObj = new com.torrorix.dwg.dbobj.SnpRevSubModel(pManager) ;
                     curObj.setRepositoryConnection(pRepositoryConnection);
                     curObj.setSecurityConnection(pSecurityConnection);
               
                  
                     curObj.getObjectFieldsFromDb(rs) ;
               
                     curObj.setInitialState(1) ;
                     // The Vector keeps the order in which the result set returned rows.
                     lst.addElement(curObj) ;
                     
                  }
               
               } finally {
                  // The query is closed even when loading a row throws; in that case no list is
                  // returned.
                  query.close() ;
               }
               
            if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)com.torrorix.core.SnpsObject.log( new StringBuffer(decodeString("")).append(lst).append("\n").toString());

               // An empty Vector, not null, is returned when no row matched.
               return lst;
            } 



   /**
    * Generate an XML fragment containing the state of the business object.  
    *
    */
   public final String toXml() throws com.torrorix.core.SecurityAccessException { 
      
      int setupFlag = GeneratedSnpConnect.setupFlag;
      
      // Each field below adds its value wrapped in decoded texts when the getter returns non-null,
      // or a different decoded text when it returns null, followed by decoded separators.
      StringBuffer sb = new StringBuffer();
      sb.append(decodeString(""));
      sb.append(decodeString(""));


      // field: IndIntegration
      if (getIndIntegration() != null) {
         sb.append(new StringBuffer(decodeString("")).append(getIndIntegration().toString()).append(decodeString("")).toString());
         if (setupFlag != 0) sb.append(decodeString(""));
      } else {
         sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));

      // field: IMod
      if (getIMod() != null) {
         sb.append(new StringBuffer(decodeString("")).append(getIMod().toString()).append(decodeString("")).toString());
         if (setupFlag != 0) sb.append(decodeString(""));
      } else {
         sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));

      // field: RevAppyPattern
      if (getRevAppyPattern() != null) {
         sb.append(new StringBuffer(decodeString("")).append(getRevAppyPattern().toString()).append(decodeString("")).toString());
         if (setupFlag != 0) sb.append(decodeString(""));
      } else {
         sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));

      // field: RevPatternOrder
      if (getRevPatternOrder() != null) {
         sb.append(new StringBuffer(decodeString("")).append(getRevPatternOrder().toString()).append(decodeString("")).toString());
         if (setupFlag != 0) sb.append(decodeString(""));
      } else {
         sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));

      // field: SmodCode
      if (getSmodCode() != null) {
         sb.append(new StringBuffer(decodeString("")).append(getSmodCode().toString()).append(decodeString("")).toString());
         if (setupFlag != 0) sb.append(decodeString(""));
      } else {
         sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));

      // field: SmodName
      if (getSmodName() != null) {
         sb.append(new StringBuffer(decodeString("")).append(getSmodName().toString()).append(decodeString("")).toString());
         if (setupFlag != 0) sb.append(decodeString(""));
      } else {
         sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));

      // field: SmodParentCode
      if (getSmodParentCode() != null) {
         sb.append(new StringBuffer(decodeString("")).append(getSmodParentCode().toString()).append(decodeString("")).toString());
         if (setupFlag != 0) sb.append(decodeString(""));
      } else {
         sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));

      // field: TableNamePattern
      if (getTableNamePattern() != null) {
         sb.append(new StringBuffer(decodeString("")).append(getTableNamePattern().toString()).append(decodeString("")).toString());
         if (setupFlag != 0) sb.append(decodeString(""));
      } else {
         sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      // Because every value is read through a getter, a refused security check aborts the whole
      // fragment with SecurityAccessException.
      return sb.toString();
   } 




   /**
    * Returns the SQL orders used to delete this object
    */
   protected String[] getDeleteOrders(){
         // A single delete statement; its parameters come from getDeleteParam.
         return new String[] {
            new String(decodeString("")),
         };   
   } 




   /**
    * Returns the parameters of the delete orders.
    *
    */
    protected java.util.Vector getDeleteParam()  {
        // Binds IMod then SmodCode, the same key order and type codes as getObjectIdentfiers.
        java.util.Vector params = new java.util.Vector() ;
        params.addElement(new com.torrorix.sql.SnpsParam(IMod,2,decodeString(""))) ;
        params.addElement(new com.torrorix.sql.SnpsParam(SmodCode,12,decodeString(""))) ;
       return params ;
    } 



      public String getObjectLocation(){

          return "";
      }


     private static String decodeString( String pStr) {
        // toCharArray gives a new array, so the loop below can overwrite characters without
        // touching the argument string.
        char[] str = pStr.toCharArray();
        int L = str.length;
        for(int i=0; i < L; i++) {
          int p = i;
          char c = str[p];
          char code;
          // The key character depends only on the index modulo 5, so positions 0, 5 and 10 use the
          // same key and the key sequence repeats every five characters.
          switch (i % 5) {
            case 0: code='6'; break;
            case 1: code='\u001a'; break;
            case 2: code='8'; break;
            case 3: code='Q'; break;
            default: code='\u0011';
          }
          // Each character is XORed with its key; applying the same function twice returns the
          // input, since c ^ k ^ k equals c, and the output always has the input's length.
          str[p] = (char)( (int)c ^ code) ;
        }
        return new String( str);
     }  


}

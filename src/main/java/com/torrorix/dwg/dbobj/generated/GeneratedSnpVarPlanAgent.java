/*
 * Holds a four-field record, an integer key IPlanAgent and three strings, and moves it between a
 * repository database and memory. The static getObjectByIdent and getObjectLst methods build
 * SnpsQuery text from the select, from and where clause methods and run it on the repository
 * connection. They fill new SnpVarPlanAgent instances through getObjectFieldsFromDb and then mark
 * each one with setInitialState(1). insertAction and updateAction bind the four fields in one
 * fixed order, while getObjectIdentfiers, getDeleteParam and equals all key on the pair IPlanAgent
 * plus VarName. Public getters and setters run the inherited security control first, and SQL
 * fragments and text labels come from the private decrypt helper.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpVarPlanAgent;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Classe de base pour l'objet dbObject SNP_VAR_PLAN_AGENT.<br>
 */
public abstract class GeneratedSnpVarPlanAgent 
	extends DwgObject 
	implements Editable, Insertable, Identifiable, Updatable, Deletable
{

	protected static final String MSG_SNPVARPLANAGENT_NOT_EXIST = "";
    /**
     * Starts as a non-null DbInt, so getObjectFieldsFromDb normally updates it in place with
     * setValue; only after setIPlanAgent(null) does that method build a new instance.
     */
    protected DbInt IPlanAgent = new DbInt();
    protected java.lang.String VarDataType;
    protected java.lang.String VarName;
    protected java.lang.String VarValue;
	/**
	 * Constructeur.
	 * @param securityManager
	 */
    public GeneratedSnpVarPlanAgent(com.torrorix.security.DwgSecurityManager securityManager)
        throws com.torrorix.core.SecurityAccessException 
    {
      super(securityManager);
    }
    
//  ================================================================
//  COPY CONSTRUCTOR
//  ================================================================

  /**
   * Copy constructor : create a new instance for this object only.
   * 
   * @param other
   */
	public GeneratedSnpVarPlanAgent(GeneratedSnpVarPlanAgent other) {
		// The null check runs only after super(other), so the parent handles a null argument
		// first. Fields that are null in other are skipped and keep this object's defaults. For
		// example, a null IPlanAgent in other leaves a fresh empty DbInt here rather than null.
		super(other);
		if (other == null) {
			return ;
		}
		if (other.IPlanAgent != null) {
			// Gives this object its own DbInt instance, so a later setValue on this key does not
			// act on the one held by other; the strings are immutable and can share references.
			this.IPlanAgent = new DbInt(other.IPlanAgent);
		}
		if (other.VarDataType != null) {
			this.VarDataType = other.VarDataType;
		}
		if (other.VarName != null) {
			this.VarName = other.VarName;
		}
		if (other.VarValue != null) {
			this.VarValue = other.VarValue;
		}
	}

    //*****************
    // The getters 
    //*****************
    
    /**
     * Getter pour l'attribut l'agent.
     * @return a IPlanAgent
     */
     public DbInt getIPlanAgent() 
     throws com.torrorix.core.SecurityAccessException 
    {
      // Returns the field itself, so calling setValue on the returned DbInt changes this object
      // without passing through setterSecurityControl.
      this.getterSecurityControl();
      return this.IPlanAgent;
    }
    
    /**
     * Getter pour l'attribut le type de donnees de la variable.
     * @return a VarDataType
     */
     public java.lang.String getVarDataType() 
     throws com.torrorix.core.SecurityAccessException 
    {
      this.getterSecurityControl();
      return this.VarDataType;
    }
    
    /**
     * Getter pour l'attribut the name of the variable.
     * @return a VarName
     */
     public java.lang.String getVarName() 
     throws com.torrorix.core.SecurityAccessException 
    {
      this.getterSecurityControl();
      return this.VarName;
    }
    
    /**
     * Getter pour l'attribut the value of the variable.
     * @return a VarValue
     */
     public java.lang.String getVarValue() 
     throws com.torrorix.core.SecurityAccessException 
    {
      this.getterSecurityControl();
      return this.VarValue;
    }
    
    
    
    
    //**************************    
    //The setters
    // *************************
    
    
    /**
     * Setter pour l'attribut l'agent.
     * @param a IPlanAgent to set.
     */
     public void setIPlanAgent(DbInt newIPlanAgent) 
     throws com.torrorix.core.SecurityAccessException 
    {
      // Stores the reference as given, and null is accepted. A null key makes toXml take its null
      // branch and makes getObjectFieldsFromDb create a new DbInt.
      this.setterSecurityControl();
      this.IPlanAgent = newIPlanAgent;
    }
    
    /**
     * Setter pour l'attribut le type de donnees de la variable.
     * @param a VarDataType to set.
     */
     public void setVarDataType(java.lang.String newVarDataType) 
     throws com.torrorix.core.SecurityAccessException 
    {
      this.setterSecurityControl();
      this.VarDataType = newVarDataType;
    }
    
    /**
     * Setter pour l'attribut the name of the variable.
     * @param a VarName to set.
     */
     public void setVarName(java.lang.String newVarName) 
     throws com.torrorix.core.SecurityAccessException 
    {
      this.setterSecurityControl();
      this.VarName = newVarName;
    }
    
    /**
     * Setter pour l'attribut the value of the variable.
     * @param a VarValue to set.
     */
     public void setVarValue(java.lang.String newVarValue) 
     throws com.torrorix.core.SecurityAccessException 
    {
      this.setterSecurityControl();
      this.VarValue = newVarValue;
    }

    
    
    /**
     * Cast de l'objet en une chaine de caractere
     * donne available informations
     */
    public final String toString()
    {
        
        // Reads the fields directly instead of through the getters, so no security control runs
        // here; StringBuffer.append writes null fields as the text "null".
        return new java.lang.String(new StringBuffer(decrypt("")).append(IPlanAgent).append(decrypt("")).append(VarDataType).append(decrypt("")).append(VarName).append(decrypt("")).append(VarValue).toString());
    }

    /**
    	 * Recupere l'objet SnpVarPlanAgent correspondant aux parametres <br>
    	 * fourni en parametre.
    	 * @param pIdent Uniques Parametres
    	 * @param pCxRep Connexion au repository
    	 * @param pCxSecurity Connexion au module securité
    	 * @param pSecurityManager Gestionnaire de sécurité
    	 * @return l'objet trouve
    	 * @throws SnpsInexistantObjectException
    	 * @throws SQLException
    	 * @throws SecurityAccessException
    	 */
	  public synchronized static com.torrorix.dwg.DwgObject getObjectByIdent(
	            com.torrorix.sql.SnpsParam[] pIdent,
	            com.torrorix.dwg.dbobj.DwgConnectConnection pCxRep,
	            com.torrorix.dwg.dbobj.DwgConnectConnection pCxSecurity,
	            com.torrorix.security.DwgSecurityManager pSecurityManager)

            throws com.torrorix.core.SnpsInexistantObjectException,
                SQLException, 
                SecurityAccessException,
                Exception {
            
            // Static synchronized, so this call and getObjectLst lock the same class object and
            // never run at the same time.
            DwgObject result = null;     
            
            SnpVarPlanAgent localObject = null;
            // A fresh instance carries both connections and supplies the clause text through
            // overridable methods, so a SnpVarPlanAgent override of those methods shapes the
            // query.
            localObject = new SnpVarPlanAgent(pSecurityManager);
            localObject.setRepositoryConnection(pCxRep);
            localObject.setSecurityConnection(pCxSecurity);         

            // -------------
            //External Call
            // -------------
            com.torrorix.sql.SnpsQuery query = new com.torrorix.sql.SnpsQuery();
            query.setDbConnection(pCxRep.getConnectConnection());
            
            // String.valueOf turns a null select clause into "null" instead of failing. pIdent
            // must list its values in the order the where clause expects them, which
            // getObjectIdentfiers gives as key then name.
            query.setSqlTxt(new StringBuffer(String.valueOf(localObject.getObjectDbGetStdSelectClause())).append(decrypt("")).append(localObject.getObjectDbGetStdFromClause()).append(decrypt("")).append(localObject.getObjectDbGetStdWhereClause()).toString());
            query.addParam(pIdent);
            
            try {
                ResultSet resultSet = query.executeQuery();                
                // Only the first row is read, and any further rows are ignored.
                if (resultSet.next()) {
                    localObject.getObjectFieldsFromDb(resultSet);
                    localObject.setInitialState(1);
                    result = localObject;
                    // When GeneratedSnpConnect.setupFlag is non-zero, a row that was already
                    // loaded still ends in SnpsInexistantObjectException, so result is never
                    // returned on that path.
                    if (GeneratedSnpConnect.setupFlag != 0) {
                        throw new com.torrorix.core.SnpsInexistantObjectException(decrypt(""));
                    }
                } else {
                    throw new com.torrorix.core.SnpsInexistantObjectException(decrypt(""));
                }                
            } finally {
                // Closes the query on every path, including both exception throws above.
                query.close();
            }
            
            // The loaded object is logged through its toString only at verbosity 4 or higher.
            if (SnpsObject.VerboseLevel >= 4) {
                SnpsObject.log(new StringBuffer(decrypt("")).append(result).append("\n").toString());
            }
            return result;
        }
	  
	  /**
	   * These clause hooks are protected and not final, so getObjectByIdent and getObjectLst pick
	   * up any subclass override through dynamic dispatch.
	   */
	  protected String getObjectDbGetStdSelectClause(){
	  	return decrypt("");
	  }
 
	  protected String getObjectDbGetStdSelectClausePrefixedWithTable(){
	  	return decrypt("");
	  }
	  
	  protected String getObjectDbGetStdFromClause(){
	  	return decrypt("");
	  }
	  
	  protected String getObjectDbGetStdWhereClause(){
	  	return decrypt("");
	  }

   /**
    * Passes the key with type code 2 and then the name with type code 12; setObjectIdentfiers
    * accepts exactly this shape back.
    */
   public com.torrorix.sql.SnpsParam[] getObjectIdentfiers(){
        return new com.torrorix.sql.SnpsParam[]{
                new com.torrorix.sql.SnpsParam(this.IPlanAgent,2,decrypt("")),
                new com.torrorix.sql.SnpsParam(this.VarName,12,decrypt("")),
        };
  }
  
   protected final void setObjectIdentfiers(com.torrorix.sql.SnpsParam[] params)
    throws com.torrorix.core.SecurityAccessException
  {
    // Acts only on an array of exactly two params whose type codes are 2 and then 12; any other
    // shape leaves the fields unchanged without error. A null array throws NullPointerException,
    // and raw values of another class fail the casts.
    if (   (params.length == 2)
        && (params[0].getType() == 2)
        && (params[1].getType() == 12)
       ) {
    // Goes through the setters, so setterSecurityControl runs twice and may throw before or
    // between the two assignments.
    this.setIPlanAgent((DbInt)params[0].getRawValue());
    this.setVarName((java.lang.String)params[1].getRawValue());
       } 
  }
  
	protected final void getObjectFieldsFromDb(ResultSet rs)
	    throws Exception, SQLException { 
	    // Reads the current row without moving the cursor. Java evaluates arguments left to right,
	    // so rs.wasNull() runs right after rs.getLong and reports whether that column was SQL
	    // NULL, where getLong alone would return 0.
	    int fieldsAttribute = GeneratedSnpConnect.setupFlag;
		if (this.IPlanAgent == null ) {
			this.IPlanAgent = new DbInt(rs.getLong(decrypt("")) ,rs.wasNull()) ;
			// With a non-zero setupFlag the same column is read a second time and written into the
			// DbInt that was just built.
			if (fieldsAttribute!=0) {
				this.IPlanAgent.setValue(rs.getLong(decrypt("")) ,rs.wasNull()) ;
			}
	    } else {
			this.IPlanAgent.setValue(rs.getLong(decrypt("")) ,rs.wasNull()) ;
	    }
		// getString yields null for SQL NULL columns, so these fields can end up null.
		this.VarDataType = rs.getString(decrypt(""));
		this.VarName = rs.getString(decrypt(""));
		this.VarValue = rs.getString(decrypt(""));
		
         //initialise les champs non persistants
         initializeNonPersistantFields();		
	}
	
  /**
   * Recuperation d'un jeu d'enregistrement
   * @param externalParam
   * @param rc
   * @param sc
   * @param externalSecurityManager
   * @param pLstOrderBy
   * @return Vector contenant les objets 
   * @throws Exception
   * @throws SQLException
   */
  public synchronized static java.util.Vector getObjectLst(
	    com.torrorix.sql.SnpsParam[] externalParam,
	    com.torrorix.dwg.dbobj.DwgConnectConnection rc,
	    com.torrorix.dwg.dbobj.DwgConnectConnection sc, 
	    com.torrorix.security.DwgSecurityManager externalSecurityManager, 
	    java.lang.String pLstOrderBy)
		throws Exception, SQLException
	{  
	    // setupFlag is read once, and that value controls both the ORDER BY choice and the cursor
	    // behaviour below.
	    int fieldsAttribute = GeneratedSnpConnect.setupFlag;
	    Vector result = new Vector();
	    // This instance only supplies the clause text, and it never receives connections.
	    GeneratedSnpVarPlanAgent localObject = 
	    new SnpVarPlanAgent(externalSecurityManager);
	    SnpsQuery query = new SnpsQuery();
	    query.setDbConnection(rc.getConnectConnection());
	    
	    String localTxt = localObject.getObjectDbGetStdSelectClause();
	    // pLstOrderBy is appended as given, and only when it is non-null and setupFlag is zero;
	    // otherwise the query has no ordering text.
	    if(pLstOrderBy!=null && fieldsAttribute==0) {
	        query.setSqlTxt(new StringBuffer(String.valueOf(localTxt)).append(decrypt("")).append(localObject.getObjectDbGetStdFromClause()).append(decrypt("")).append(pLstOrderBy).toString());
	    } else {
        	query.setSqlTxt(new StringBuffer(String.valueOf(localTxt)).append(decrypt("")).append(localObject.getObjectDbGetStdFromClause()).toString());
	      
	    }
	    // A null externalParam means no bind parameters are added.
	    if (externalParam != null) {
            query.addParam(externalParam);
	    }
	    // -------------------------
	    //External Database Call
	    //-------------------------
	    try {
            ResultSet rs = query.executeQuery();
            // when set, the first row is read without advancing the cursor
            boolean cursorPosition = (fieldsAttribute!=0);
            // cursorPosition is cleared at the end of the first pass, so every later iteration
            // advances with rs.next(). A query with no rows returns an empty Vector when setupFlag
            // is zero.
            while (cursorPosition || rs.next() ) {
                // Each row gets a new instance with both connections and state 1, so the elements
                // share no mutable state apart from the connection objects.
                Object elementVector = new SnpVarPlanAgent(externalSecurityManager);
                ((DwgObject)elementVector).setRepositoryConnection(rc);
                ((DwgObject)elementVector).setSecurityConnection(sc);        
                ((GeneratedSnpVarPlanAgent)elementVector).getObjectFieldsFromDb(rs);
                ((DwgObject)elementVector).setInitialState(1);  
                result.addElement(elementVector); 
                cursorPosition=false;
            }
	    } finally {
	        query.close();
        }
	    if (SnpsObject.VerboseLevel >=4) {
	        SnpsObject.log(new StringBuffer(decrypt("")).append(result).append("\n").toString());
	    }
	    return result;
	}


     public final String toXml()
       throws com.torrorix.core.SecurityAccessException
     {
        // For each of the four fields the output adds two fragments and then either the wrapped
        // value or a null fragment. A present value gets one extra fragment when setupFlag is
        // non-zero, and two closing fragments end the text.
        final int fieldsAttribute = GeneratedSnpConnect.setupFlag;
        StringBuffer str = new StringBuffer();
        str.append(decrypt(""));
        str.append(decrypt(""));
        // Each present field calls its getter twice, and every call runs getterSecurityControl,
        // any of which can throw SecurityAccessException part-way through.
        if (this.getIPlanAgent()!=null) {
         str.append(new StringBuffer(decrypt("")).append(this.getIPlanAgent().toString()).append(decrypt("")).toString());
         if (fieldsAttribute!=0) {
           str.append(decrypt(""));
         } 
        } else {
         str.append(decrypt(""));
        }
        str.append(decrypt(""));
        str.append(decrypt(""));
        if (this.getVarDataType()!=null) {
         str.append(new StringBuffer(decrypt("")).append(this.getVarDataType().toString()).append(decrypt("")).toString());
         if (fieldsAttribute!=0) {
           str.append(decrypt(""));
         } 
        } else {
         str.append(decrypt(""));
        }
        str.append(decrypt(""));
        str.append(decrypt(""));
        if (this.getVarName()!=null) {
         str.append(new StringBuffer(decrypt("")).append(this.getVarName().toString()).append(decrypt("")).toString());
         if (fieldsAttribute!=0) {
           str.append(decrypt(""));
         } 
        } else {
         str.append(decrypt(""));
        }
        str.append(decrypt(""));
        str.append(decrypt(""));
        if (this.getVarValue()!=null) {
         str.append(new StringBuffer(decrypt("")).append(this.getVarValue().toString()).append(decrypt("")).toString());
         if (fieldsAttribute!=0) {
           str.append(decrypt(""));
         } 
        } else {
         str.append(decrypt(""));
        }
        str.append(decrypt(""));
        str.append(decrypt(""));
        return str.toString();          
 }  
 /**
     * Deux objets sont egaux si leurs identifiants sont egaux.
     */
    public boolean equals(Object pObj)
    {
      // The instanceof test is against SnpVarPlanAgent, so an object of any other subclass is
      // never equal to this one.
      if ( (pObj == null)  || !(pObj instanceof SnpVarPlanAgent) ){
        return false;
      }
        // Only the key and the name are compared. For example, two objects with IPlanAgent 5 and
        // VarName "X" are equal even when VarDataType and VarValue differ.
        if   (    com.torrorix.tools.core.SnpsTools.equalsNullSafe(this.IPlanAgent,((GeneratedSnpVarPlanAgent)pObj).IPlanAgent) 
                &&  com.torrorix.tools.core.SnpsTools.equalsNullSafe(this.VarName,((GeneratedSnpVarPlanAgent)pObj).VarName) 
                ) {
        return true;
        }
        return false;
    }

    /**
     * Returns a single delete statement whose parameters come from getDeleteParam.
     */
    protected String[] getDeleteOrders(){
    return new String[]{ new String(decrypt("")),
};}

   protected java.util.Vector getDeleteParam(){
       java.util.Vector param = new java.util.Vector();
		// Binds key then name with the same type codes and order as getObjectIdentfiers.
		param.addElement(new SnpsParam(this.IPlanAgent,2,decrypt("")));
		param.addElement(new SnpsParam(this.VarName,12,decrypt("")));
	   return param;
  }

   public java.lang.String getObjectLocation()
	{
	 return "";
  }

public final  void insertAction() 
throws SQLException,  SecurityAccessException,  SnpsQueryException,
     Exception
	{
	    // Needs the inherited RepositoryConnection to be set beforehand. The four values are bound
	    // in the order key, data type, name, value, and the row count is not checked, unlike in
	    // updateAction.
	    SnpsQuery query = new SnpsQuery();
	    query.setDbConnection(RepositoryConnection.getConnectConnection());
	    query.setSqlTxt(decrypt(""));
	    query.addParam(this.getIPlanAgent(),2,decrypt(""));
	    query.addParam(this.getVarDataType(),12,decrypt(""));
	    query.addParam(this.getVarName(),12,decrypt(""));
	    query.addParam(this.getVarValue(),12,decrypt(""));

	    try {
	        query.executeUpdate();
	    } finally {
	        query.close();
	    }
	}

	 /**
	  * Binds the same four values in the same order as insertAction, so the update statement must
	  * expect them in that sequence.
	  */
	 public final void updateAction()
	      throws SQLException,  
	            SecurityAccessException, ExecutionException2,SnpsQueryException, Exception
	  {
	    SnpsQuery query;
	    int countUpdate;
	    query = new SnpsQuery();
	         query.setDbConnection(RepositoryConnection.getConnectConnection());
	        query.setSqlTxt(decrypt(""));
		query.addParam(this.getIPlanAgent(),2,decrypt(""));
		query.addParam(this.getVarDataType(),12,decrypt(""));
		query.addParam(this.getVarName(),12,decrypt(""));
		query.addParam(this.getVarValue(),12,decrypt(""));
	    try {
	    	countUpdate = query.executeUpdate() ;
	    	// Any count other than one fails, whether zero when no row matched or more than one;
	    	// query.close still runs after the throw.
	    	if (countUpdate != 1) {
	            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
	          }
	    } finally {
	      query.close();
	    }
	  }
/**
 * XORs each char with one of five fixed values chosen by its position modulo 5, so position 7 uses
 * the value for 2 (72) and position 5 wraps back to 42. The output length equals the input length,
 * applying it twice returns the input, and a null argument throws at toCharArray.
 */
private static String decrypt(String pName) {
		char[] innerToken = pName.toCharArray();
		int o = 0;
		for(int t = innerToken.length; o < t; o++) {
			char szToto = innerToken[o];
			int decodeKeyModulo = o % 5;
			int decodeKeyCharValue;
			switch(decodeKeyModulo) {
				case 0:
					decodeKeyCharValue = 42;
					break;
				case 1:
					decodeKeyCharValue = 38;
					break;
				case 2:
					decodeKeyCharValue = 72;
					break;
				case 3:
					decodeKeyCharValue = 16;
					break;
				default:
					decodeKeyCharValue = 89;
			}

			innerToken[o] = (char)(szToto ^ decodeKeyCharValue);
		}

		return new String(innerToken);
	}

}

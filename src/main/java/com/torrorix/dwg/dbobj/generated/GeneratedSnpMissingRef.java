/*
 * Persistent record of a reference with four attributes (two DbInt ids, a description and a key
 * name) that is read from and written to a repository database through SnpsQuery. The static
 * loaders getObjectByIdent and getObjectLst build SnpMissingRef instances, fill them from result
 * rows through getObjectFieldsFromDb and mark them with state 1, while updateAction, insertAction
 * and the delete hooks bind the fields as query parameters. Identity is the triple IdObjectPk,
 * IdObjectFk, RefKeyName, used in that order by getObjectIdentfiers, setObjectIdentfiers, equals
 * and getDeleteParam. Public getters and setters pass through the security controls inherited from
 * DwgObject, and all SQL text, column names and labels come from decodeXorString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMissingRef;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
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
 * Class GeneratedSnpMissingRef
 * Objet persistant qui comprend les attributs
 *  ( IdObjectFk , IdObjectPk , RefDescription , RefKeyName ) 
 **/
public abstract class GeneratedSnpMissingRef 
    extends DwgObject
    implements Editable,Insertable,Labeled,Updatable,Deletable
{ //Attributs
  /**
   * The two ids start as fresh DbInt instances, so a new object holds non-null id holders, while
   * the two String fields start as null.
   */
  protected DbInt IdObjectFk = new DbInt();
  protected DbInt IdObjectPk = new DbInt();
  protected String RefDescription;
  protected String RefKeyName;
  protected static final String MSG_SNPMISSINGREF_NOT_EXIST = "";
  //Constructeurs
  public GeneratedSnpMissingRef(DwgSecurityManager securityManager)
  		throws com.torrorix.core.SecurityAccessException
  {
    // The security manager given here is what the getter and setter security controls of DwgObject
    // work with.
    super(securityManager);
  }
    /** Constructeur par clonage */
public GeneratedSnpMissingRef(GeneratedSnpMissingRef ref)
  {
    super(ref);
    if (ref == null) return;
    // A DbInt is copied into a new instance, while Strings are shared since they are immutable;
    // when a field of ref is null, this object keeps its own initial value, so a null DbInt in ref
    // becomes a fresh empty DbInt here rather than null.
    if(ref.IdObjectFk!= null) this.IdObjectFk =  new DbInt(ref.IdObjectFk);
    if(ref.IdObjectPk!= null) this.IdObjectPk =  new DbInt(ref.IdObjectPk);
    if(ref.RefDescription!= null) this.RefDescription =  ref.RefDescription;
    if(ref.RefKeyName!= null) this.RefKeyName =  ref.RefKeyName;
  }
//Methodes de lecture
  public DbInt getIdObjectFk() throws com.torrorix.core.SecurityAccessException
  {
    // Every read goes through getterSecurityControl first, so it can throw SecurityAccessException
    // before any value is returned.
    getterSecurityControl();
    return this.IdObjectFk;
  }
  public DbInt getIdObjectPk() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return this.IdObjectPk;
  }
  public String getRefDescription() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return this.RefDescription;
  }
  public String getRefKeyName() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    return this.RefKeyName;
  }
  //Methodes d'ecriture
  public void setIdObjectFk(DbInt value)
                     throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    // The value is stored as given with no copy and no null check, so a caller that keeps this
    // DbInt and changes it later also changes this object.
    this.IdObjectFk = value;
  }
  public void setIdObjectPk(DbInt value)
                     throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    this.IdObjectPk = value;
  }
  public void setRefDescription(String value)
                     throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    this.RefDescription = value;
  }
  public void setRefKeyName(String value)
                     throws com.torrorix.core.SecurityAccessException
  {
    setterSecurityControl();
    this.RefKeyName = value;
  }
  
  public final String toString()
  {
    // Reads the fields directly instead of through the getters, so no security check runs; a null
    // field is written as "null" by StringBuffer.append.
    StringBuffer buffer = new StringBuffer();
    buffer.append(decodeXorString("")); 
    buffer.append(this.IdObjectFk);
    buffer.append(decodeXorString("")); 
    buffer.append(this.IdObjectPk);
    buffer.append(decodeXorString("")); 
    buffer.append(this.RefDescription);
    buffer.append(decodeXorString("")); 
    buffer.append(this.RefKeyName);
    return buffer.toString();
  }
  //Autre methods
  /**
   * Methode static de lecture d'un objet dans la base repository dont la clef est passee en parametre.
   * @param params le tableau de param qui contient l'ensemble des parametre de la requete contenu dans le where   **/
  public synchronized static DwgObject getObjectByIdent(SnpsParam[] params,   	
                                                 DwgConnectConnection RepositoryConnection,
                                                 DwgConnectConnection SecurityConnection,
                                                 DwgSecurityManager securityManager  
                                                 ) throws SnpsInexistantObjectException,
                                                          SQLException,
                                                          SecurityAccessException,
                                                          Exception
  {
    // The static setup flag is read once at entry, so every branch below sees the same value
    // during this call.
    int iMskSetupFlag = GeneratedSnpConnect.setupFlag;
    // The result is always a concrete SnpMissingRef that carries both connections, so later update
    // or insert calls on it use the repository connection set here.
    SnpMissingRef dwgObject = new SnpMissingRef(securityManager);
    dwgObject.setRepositoryConnection(RepositoryConnection);
    dwgObject.setSecurityConnection(SecurityConnection);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    // The statement is the concatenation of the select, from and where clauses, and the caller's
    // params must match the parameters of the where clause.
    query.setSqlTxt(dwgObject.getObjectDbGetStdSelectClause()+decodeXorString("") + dwgObject.getObjectDbGetStdFromClause()+decodeXorString("") + dwgObject.getObjectDbGetStdWhereClause());
    query.addParam(params);
    try
    {
      ResultSet rs = query.executeQuery();
      // Only the first matching row is read; any further rows are ignored.
      if (rs.next())
      {
        // Fills the fields from the current row and then sets state 1, the same state getObjectLst
        // gives each loaded row.
        dwgObject.getObjectFieldsFromDb( rs);
        dwgObject.setInitialState( (short) 1 );
        if (iMskSetupFlag != 0)
        {
          throw new SnpsInexistantObjectException(decodeXorString(""));
        }
      }
      else
      {
        // An empty result is reported as SnpsInexistantObjectException rather than as a null
        // return.
        throw new SnpsInexistantObjectException(decodeXorString(""));
      }
    }
    finally
    { 
      // The query is closed in finally, so it is also released when the lookup throws.
      query.close(); 
    } 
    // Logging of the loaded object happens only at verbose level 4 or higher.
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decodeXorString("")).append(dwgObject).append("\n").toString());
    }
    return dwgObject;
}
                                               
  
  
  
  /**
   * Returns the select-list text that getObjectByIdent and getObjectLst place at the start of
   * their statements.
   */
  protected String getObjectDbGetStdSelectClause()
  {
    return decodeXorString("");
  }


  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decodeXorString("");
  }


  protected String getObjectDbGetStdFromClause()
  {
    return decodeXorString("");
  }


  protected String getObjectDbGetStdWhereClause()
  {
    return decodeXorString("");
  }


  public SnpsParam[] getObjectIdentfiers()
  {
      // Identity parameters in the order Pk, Fk, KeyName; the DbInt ids are tagged 2 and the
      // String key 12, the same tags that setObjectIdentfiers checks.
      SnpsParam[] params = new SnpsParam[] {new SnpsParam(IdObjectPk, 2, decodeXorString("")),
                                             new SnpsParam(IdObjectFk, 2, decodeXorString("")),
                                             new SnpsParam(RefKeyName, 12, decodeXorString(""))
                                            };
      return params;
  }


  final protected void setObjectIdentfiers(SnpsParam[] identfiers)
                                    throws SecurityAccessException
  {
      // Applies the values only for exactly three parameters tagged 2, 2, 12; any other shape is
      // silently ignored, and a null array throws NullPointerException on length.
      if ((identfiers.length == 3)&&
         (identfiers[0].getType() == 2)&&
         (identfiers[1].getType() == 2)&&
         (identfiers[2].getType() == 12))
      {
          // Goes through the public setters, so a denied write throws SecurityAccessException, and
          // a raw value of another type throws ClassCastException.
          setIdObjectPk((DbInt) identfiers[0].getRawValue());
          setIdObjectFk((DbInt) identfiers[1].getRawValue());
          setRefKeyName((String) identfiers[2].getRawValue());
      }
  }

  /**
   * Cette methode update un objet SnpMissingRef
   * dans la base repository.
   */
  public final void updateAction()
                          throws SQLException,
                                 SecurityAccessException,
                                 ExecutionException2,
                                 SnpsQueryException,
                                 Exception
  {
    int nbRowUpdate=0;
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    String sqlText = decodeXorString("");
    query.setSqlTxt(sqlText);
    // Values are read through the getters, so a security denial stops the update before it runs;
    // the binding order Fk, Pk, Description, KeyName is the same as in insertAction.
    query.addParam(this.getIdObjectFk(),2,decodeXorString(""));
    query.addParam(this.getIdObjectPk(),2,decodeXorString(""));
    query.addParam(this.getRefDescription(),12,decodeXorString(""));
    query.addParam(this.getRefKeyName(),12,decodeXorString(""));
    try
    {
      // The affected row count is kept so it can be checked after the query has been closed.
      nbRowUpdate = query.executeUpdate();
    }
    finally    
    {
      query.close();
    }
    // Anything other than exactly one row fails: for example 0 when no row matches the identity,
    // or 2 when two rows match.
    if (nbRowUpdate != 1)
    {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }


  /**
   * Cette methode insere un objet SnpMissingRef
   * dans la base repository.
   */
  public final void insertAction()
                          throws SQLException,
                                 SecurityAccessException,
                                 SnpsQueryException,
                                 Exception
  {
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    String sqlText = decodeXorString("");
    query.setSqlTxt(sqlText);
    query.addParam(this.getIdObjectFk(),2,decodeXorString(""));
    query.addParam(this.getIdObjectPk(),2,decodeXorString(""));
    query.addParam(this.getRefDescription(),12,decodeXorString(""));
    query.addParam(this.getRefKeyName(),12,decodeXorString(""));
    try
    { 
      // Unlike updateAction, the returned row count is not checked, so only an exception from
      // executeUpdate signals a failure.
      query.executeUpdate();
    }
    finally   
    {
       query.close();
    }
  }






  /**
   * Test l'egalite des differents attributs d'une identite.
   */
  public boolean equals(Object obj)
  {
    // Only SnpMissingRef instances can be equal; the cast to GeneratedSnpMissingRef is there to
    // reach the protected fields.
    if ((obj == null)||(!(obj instanceof SnpMissingRef)))
    {
      return false;
    }
    else
    {
      // Compares only the three identity fields, so two objects with the same Pk, Fk and KeyName
      // but different RefDescription are equal.
      if (
           (SnpsTools.equalsNullSafe(this.IdObjectPk , GeneratedSnpMissingRef.class.cast(obj).IdObjectPk))
               &&
           (SnpsTools.equalsNullSafe(this.IdObjectFk , GeneratedSnpMissingRef.class.cast(obj).IdObjectFk))
               &&
           (SnpsTools.equalsNullSafe(this.RefKeyName , GeneratedSnpMissingRef.class.cast(obj).RefKeyName))
        )      
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }
  /**
   * Lecture des champs de l'objet depuis la ligne courante du ResultSet.
   */
  protected final void getObjectFieldsFromDb(ResultSet rs) throws Exception,java.sql.SQLException
  {
    // Fields are read directly without setter security checks.
    int iMskSetupFlag = GeneratedSnpConnect.setupFlag;
   // A null id gets a new DbInt, while an existing one is updated in place, so a DbInt reference a
   // caller already holds sees the new value.
   if (this.IdObjectFk==null) {
      // Java evaluates arguments from left to right, so wasNull() reports on the getLong call just
      // made, which marks a SQL NULL rather than a stored 0.
      this.IdObjectFk = new DbInt(rs.getLong(decodeXorString("")),rs.wasNull());
      if (iMskSetupFlag != 0) {
      this.IdObjectFk.setValue(rs.getLong(decodeXorString("")),rs.wasNull());
      }
   }
   else
   {
    this.IdObjectFk.setValue(rs.getLong(decodeXorString("")),rs.wasNull());
   }
   if (this.IdObjectPk==null) {
      this.IdObjectPk = new DbInt(rs.getLong(decodeXorString("")),rs.wasNull());
      if (iMskSetupFlag != 0) {
      this.IdObjectPk.setValue(rs.getLong(decodeXorString("")),rs.wasNull());
      }
   }
   else
   {
    this.IdObjectPk.setValue(rs.getLong(decodeXorString("")),rs.wasNull());
   }
   // getString returns null for a SQL NULL, so both string fields can end up null.
   this.RefDescription= rs.getString(decodeXorString(""));
   this.RefKeyName= rs.getString(decodeXorString(""));
   // Runs after all persistent fields are set, so the non-persistent fields can be derived from
   // loaded values.
   initializeNonPersistantFields();
  }
    
  /**
   * Methode static de lecture d'une liste d'objets dans la base repository.
   * @param params le tableau de param qui contient l'ensemble des parametre de la requete
   * @param sFiltre filtre ajoute apres la clause from, ou null
   **/
  public static synchronized Vector getObjectLst(SnpsParam[] params,
                                                 DwgConnectConnection RepositoryConnection,
                                                 DwgConnectConnection SecurityConnection,
                                                 DwgSecurityManager SecurityManager,
                                                 String sFiltre
                                                 ) throws Exception,java.sql.SQLException
  {
    // As in getObjectByIdent, the setup flag is read once and used for the whole call.
    int iMskSetupFlag = GeneratedSnpConnect.setupFlag;
    Vector vect=new Vector();
    // This first instance is used only to obtain the clause texts; each row later gets its own new
    // instance.
    GeneratedSnpMissingRef missingRef= new SnpMissingRef(SecurityManager);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    String sSqlString = missingRef.getObjectDbGetStdSelectClause();
	// sFiltre is appended after the from clause only when it is non-null and the setup flag is 0;
	// otherwise the statement has no filter.
	if (sFiltre!=null && iMskSetupFlag == 0)
	{
		query.setSqlTxt(sSqlString + decodeXorString("") + missingRef.getObjectDbGetStdFromClause()+decodeXorString("")+ sFiltre);
	}
	else
	{
		query.setSqlTxt(sSqlString + decodeXorString("") + missingRef.getObjectDbGetStdFromClause());
	}	
    // A null params array leaves the query without bound parameters, which matches a statement
    // without a filter.
    if (params!=null)
    	{query.addParam(params);}
    	try
    	{
      		ResultSet rs = query.executeQuery();
      		// avec le drapeau positionne, la premiere lecture se fait sans rs.next()
      		boolean skipNext = iMskSetupFlag != 0;
      		while(skipNext || rs.next())
      		{
        		skipNext = false;
        		// Each row becomes a separate object carrying both connections, so update or
        		// insert calls on any list element work on its own.
        		missingRef= new SnpMissingRef(SecurityManager);
				missingRef.setRepositoryConnection(RepositoryConnection);
        		missingRef.setSecurityConnection(SecurityConnection);
        		missingRef.getObjectFieldsFromDb( rs);
        		missingRef.setInitialState( (short) 1 );
     			vect.addElement(missingRef);
      		}

    	}
    	finally
    	{
    		query.close(); 
    	} 
	// The whole list is logged only at verbose level 4 or higher; with no rows, an empty Vector is
	// returned rather than an exception.
	if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decodeXorString("")).append(vect).append("\n").toString());
    } 
    return vect;
  } // getObjectLst	


  /**
   *  Serialisation XML de l'objet.
   */
  public final String toXml() throws SecurityAccessException
  {
    // Builds the document by appending text for each of the four properties in order IdObjectFk,
    // IdObjectPk, RefDescription, RefKeyName, each wrapped in its own opening and closing text.
    int iMskSetupFlag = GeneratedSnpConnect.setupFlag;
    StringBuffer document = new StringBuffer();
    // En-tete de l'objet
    document.append(decodeXorString(""));
    //Attributs
    //Propriete IdObjectFk de l'objet SnpMissingRef
    document.append(decodeXorString(""));
    // Values are read through the getters, so toXml can throw SecurityAccessException; a null
    // value gets the alternative text in the else branch instead of a value.
    if (this.getIdObjectFk()!=null)
    {
    	document.append(decodeXorString("")+this.getIdObjectFk().toString()+decodeXorString(""));
    if (iMskSetupFlag != 0)
    {	
    document.append(decodeXorString(""));
    }
  }
  else
  {
    document.append(decodeXorString(""));
  }
    document.append(decodeXorString(""));
    //Propriete IdObjectPk de l'objet SnpMissingRef
    document.append(decodeXorString(""));
    if (this.getIdObjectPk()!=null)
    {
    	document.append(decodeXorString("")+this.getIdObjectPk().toString()+decodeXorString(""));
    if (iMskSetupFlag != 0)
    {	
    document.append(decodeXorString(""));
    }
  }
  else
  {
    document.append(decodeXorString(""));
  }
    document.append(decodeXorString(""));
    //Propriete RefDescription de l'objet SnpMissingRef
    document.append(decodeXorString(""));
    if (this.getRefDescription()!=null)
    {
    	document.append(decodeXorString("")+this.getRefDescription().toString()+decodeXorString(""));
    if (iMskSetupFlag != 0)
    {	
    document.append(decodeXorString(""));
    }
  }
  else
  {
    document.append(decodeXorString(""));
  }
    document.append(decodeXorString(""));
    //Propriete RefKeyName de l'objet SnpMissingRef
    document.append(decodeXorString(""));
    if (this.getRefKeyName()!=null)
    {
    	document.append(decodeXorString("")+this.getRefKeyName().toString()+decodeXorString(""));
    if (iMskSetupFlag != 0)
    {	
    document.append(decodeXorString(""));
    }
  }
  else
  {
    document.append(decodeXorString(""));
  }
    document.append(decodeXorString(""));
    // Fin de l'objet
    document.append(decodeXorString(""));
    return document.toString();
		
  }
  
  
    protected String[] getDeleteOrders(){
	// A single delete statement, whose parameters come from getDeleteParam.
	return new String[]{new String(decodeXorString(""))};
  }
  
  protected Vector getDeleteParam(){
  	Vector param = new Vector();
	  // Same identity triple and tags as getObjectIdentfiers, but the fields are read directly,
	  // without the getter security check.
	  param.addElement( new SnpsParam(this.IdObjectPk, 2,decodeXorString("")));
	  param.addElement( new SnpsParam(this.IdObjectFk, 2,decodeXorString("")));
	  param.addElement( new SnpsParam(this.RefKeyName, 12,decodeXorString("")));
  	return  param;
  }
  
  /**
   * Always returns an empty location.
   */
  public String getObjectLocation(){
  	return "";
  }

  // XOR de chaque caractere avec une cle cyclique de 5 valeurs
  private static String decodeXorString(String s) {
      // XOR with the cyclic key changes each char and keeps the length, so an empty input yields
      // an empty output, and applying the method twice gives back the input.
      char[] chars = s.toCharArray();
      int n = chars.length;
      for (int i = 0; i < n; i++) {
           int key;
           // The key cycles with the position: for a 7-character input, positions 0 to 6 use 86,
           // 107, 71, 109, 91, 86, 107.
           switch (i % 5) {
               case 0:
                   key = 86;
                   break;
               case 1:
                   key = 107;
                   break;
               case 2:
                   key = 71;
                   break;
               case 3:
                   key = 109;
                   break;
               default:
                   key = 91;
                   break;
           }
           // XOR of two values below 65536 stays in char range, so the cast loses no bits.
           chars[i] = (char) (chars[i] ^ key);
       }
	return new String(chars); 
  }
}

package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
import com.torrorix.security.DwgSecurityManager;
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
 * @see SnpObject
 */
public abstract class GeneratedSnpObject extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
    protected String ExtVersion;

    protected Timestamp FirstDate;

    protected String FirstUser;

    protected String IndChange;

    protected String IntJavaName;

    protected DbInt IObjects = new DbInt();

    protected Timestamp LastDate;

    protected String LastUser;

    protected String ObjName;

    protected DbInt SecuPos = new DbInt();

    protected static final String MSG_SNPOBJECT_NOT_EXIST = "";

    
    public GeneratedSnpObject(DwgSecurityManager securityManager) throws SecurityAccessException {
        super(securityManager);
    }

    public GeneratedSnpObject(GeneratedSnpObject copy) {
        super(copy);
        if (copy == null)
            return;
        if (copy.ExtVersion != null)
            ExtVersion = copy.ExtVersion;
        if (copy.FirstDate != null)
            FirstDate = new Timestamp(copy.FirstDate.getTime());
        if (copy.FirstUser != null)
            FirstUser = copy.FirstUser;
        if (copy.IndChange != null)
            IndChange = copy.IndChange;
        if (copy.IntJavaName != null)
            IntJavaName = copy.IntJavaName;
        if (copy.IObjects != null)
            IObjects = new DbInt(copy.IObjects);
        if (copy.LastDate != null)
            LastDate = new Timestamp(copy.LastDate.getTime());
        if (copy.LastUser != null)
            LastUser = copy.LastUser;
        if (copy.ObjName != null)
            ObjName = copy.ObjName;
        if (copy.SecuPos != null)
            SecuPos = new DbInt(copy.SecuPos);
    }    

	public String getExtVersion() throws SecurityAccessException 
	{
		getterSecurityControl();
		return ExtVersion;
	}

    public Timestamp getFirstDate() throws SecurityAccessException 
    {
        getterSecurityControl();
    	return FirstDate;
    }

    public String getFirstUser() throws SecurityAccessException 
    {
        getterSecurityControl();
    	return FirstUser;
    }

    public String getIndChange() throws SecurityAccessException 
    {
        getterSecurityControl();
    	return IndChange;
    }

    public String getIntJavaName() throws SecurityAccessException 
    {
        getterSecurityControl();
    	return IntJavaName;
    }

    public DbInt getIObjects() throws SecurityAccessException 
    {
        getterSecurityControl();
    	return IObjects;
    }

    public Timestamp getLastDate() throws SecurityAccessException 
    {
        getterSecurityControl();
    	return LastDate;
    }

    public String getLastUser() throws SecurityAccessException 
    {
        getterSecurityControl();
    	return LastUser;
    }

    public String getObjName() throws SecurityAccessException 
    {
        getterSecurityControl();
    	return ObjName;
    }

    public DbInt getSecuPos() throws SecurityAccessException 
    {
        getterSecurityControl();
    	return SecuPos;
    }

	public void setExtVersion(String extVersion) throws SecurityAccessException 
	{
        setterSecurityControl();
		ExtVersion = extVersion;
	}

    public void setFirstDate(Timestamp firstDate) throws SecurityAccessException 
    {
        setterSecurityControl();
    	FirstDate = firstDate;
    }

    public void setFirstUser(String firstUser) throws SecurityAccessException 
    {
        setterSecurityControl();
    	FirstUser = firstUser;
    }

    public void setIndChange(String indChange) throws SecurityAccessException 
    {
        setterSecurityControl();
    	IndChange = indChange;
    }

    public void setIntJavaName(String intJavaName) throws SecurityAccessException 
    {
        setterSecurityControl();
    	IntJavaName = intJavaName;
    }

    public void setIObjects(DbInt iObjects) throws SecurityAccessException 
    {
        setterSecurityControl();
    	IObjects = iObjects;
    }

    public void setLastDate(Timestamp lastDate) throws SecurityAccessException 
    {
        setterSecurityControl();
    	LastDate = lastDate;
    }

    public void setLastUser(String lastUser) throws SecurityAccessException 
    {
        setterSecurityControl();
    	LastUser = lastUser;
    }

    public void setObjName(String objName) throws SecurityAccessException 
    {
        setterSecurityControl();
    	ObjName = objName;
    }

    public void setSecuPos(DbInt securityPos) throws SecurityAccessException 
    {
        setterSecurityControl();
    	SecuPos = securityPos;
    }

    public final String toString()
    {
        return new String(
	        new StringBuffer(decodeString("")).append(ExtVersion).
			append(decodeString("")).append(FirstDate).
			append(decodeString("")).append(FirstUser).
			append(decodeString("")).append(IndChange).
			append(decodeString("")).append(IntJavaName).
			append(decodeString("")).append(IObjects).
			append(decodeString("")).append(LastDate).
			append(decodeString("")).append(LastUser).
			append(decodeString("")).append(ObjName).
			append(decodeString("")).append(SecuPos).
        toString());
    }    

    /**
     * Cette méthode retourne un objet repository à partir de sa clef logique | This method retrieves an object from the repository thanks to its natural key.
     * @param snpsParam clef logique de l'objet (liste des colonnes de la clef logique et des valeurs) | natural key of the object to find (list of columns of the natural key and their values)
     * @param repository connexion non utilisée | unused connection
     * @param location connexion utilisée pour charger l'objet | connection used to load the object
     * @param security sécurité de la session de l'utilisateur | security of the user session
     * @return objet du repository répondant à ces conditions | object from the repository that complies with these conditions
     * @throws SnpsInexistantObjectException on ne trouve pas l'objet | object not found
     * @throws SQLException problème SQL | problem with SQL
     * @throws SecurityAccessException pas droit d'exécuter une méthode | user has no right to execute this method
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] snpsParam, DwgConnectConnection repository, DwgConnectConnection location, DwgSecurityManager security) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception{
		// Objet renvoyé | Object to return
		SnpObject oSnpObject = new SnpObject(security);
		oSnpObject.setRepositoryConnection(location);
		oSnpObject.setSecurityConnection(location);
		SnpsQuery req = new SnpsQuery();
		req.setDbConnection(location.getConnectConnection());
		StringBuffer stbReq = new StringBuffer(String.valueOf(oSnpObject.getObjectDbGetStdSelectClause())).append(decodeString(""))
		.append(oSnpObject.getObjectDbGetStdFromClause()).append(decodeString(""))
		.append(oSnpObject.getObjectDbGetStdWhereClause());
		req.setSqlTxt(stbReq.toString());
		req.addParam(snpsParam);
		try {
			// ********************************************************
			// * Execution de la requete
			// ********************************************************
			ResultSet rSet = req.executeQuery();
			// ********************************************************
			// * Recuperation du resultat
			// ********************************************************
			if (rSet.next()) {
				oSnpObject.getObjectFieldsFromDb(rSet);
				oSnpObject.setInitialState(1);
				if (GeneratedSnpConnect.setupFlag != 0) {
					throw new SnpsInexistantObjectException(decodeString(""));
				}
			} else {
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		} finally {
			req.close();
		}
		if(SnpsObject.VerboseLevel>=4){
			SnpsObject.log(new StringBuffer(decodeString("")).append(oSnpObject).append("\n").toString());
		}
		return oSnpObject;
	}

    /**
     * Retourne la clause SELECT du SQL standard de chargement de l'objet | Returns the SELECT clause of the standard load query
     * @return la clause SELECT | the SELECT clause
     */
	protected String getObjectDbGetStdSelectClause(){
		return decodeString("");
	}

	/**
     * Retourne la clause SELECT du SQL standard de chargement de l'objet, préfixée par la table | Returns the SELECT clause of the standard load query, prefixed with the table
     * @return la clause SELECT préfixée | the prefixed SELECT clause
     */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable(){
		return decodeString("");
	}

	/**
     * Retourne la clause FROM du SQL standard de chargement de l'objet | Returns the FROM clause of the standard load query
     * @return la clause FROM | the FROM clause
     */
	protected String getObjectDbGetStdFromClause(){
		return decodeString("");
	}	

	/**
     * Retourne la condition du WHERE du SQL standard de chargement de l'objet | Returns the WHERE condition of the standard load query
     * @return la condition WHERE | the WHERE condition
     */
	protected String getObjectDbGetStdWhereClause(){
		return decodeString("");
	}

	/**
     * Cette methode retourne la liste des valeurs de la cle logique de l'objet.
     * @return Les valeurs de l'identifiant logique de l'objet | Value of the logical key of the object.
     */	
	public SnpsParam[] getObjectIdentfiers(){
		return new SnpsParam[]{new SnpsParam(IObjects, Types.NUMERIC,decodeString(""))};
	}
	
	/**
     * Cette methode permet de mettre a jour la liste des valeurs de l'identifiant logique de l'objet
     * @param snpsParam Liste des valeurs de l'identifiant | the new value of the identifier 
     * @throws SecurityAccessException L'utilisateur n'a pas le droit de changer l'identifiant | User has no right to execute this method.
     * @see SnpsParam
     */	
	protected final void setObjectIdentfiers(SnpsParam[] snpsParam) throws SecurityAccessException {
		if(snpsParam.length == 1){
			if(snpsParam[0].getType() == Types.NUMERIC){
				setIObjects((DbInt)snpsParam[0].getRawValue());
			}
		}
	}

    public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception 
    {
		// Prepare the order/statement
		int updateOutcome = 0;
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(SecurityConnection.getConnectConnection());

		// Technology specific modification of the statement
		StringBuffer stbSqlStatement = new StringBuffer(decodeString(""));
		stbSqlStatement.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).
		append(decodeString(""));
	
		if (isLastDateLockIntegrity()){
			if (LastDate != null){
				stbSqlStatement.append(decodeString(""));
			}    
		}
	
		query.setSqlTxt(stbSqlStatement.toString());
		query.addParam(getExtVersion(),Types.VARCHAR,decodeString("")); 
		query.addParam(getIndChange(),Types.VARCHAR,decodeString("")); 
		query.addParam(getIntJavaName(),Types.VARCHAR,decodeString("")); 
		query.addParam(getIObjects(),Types.NUMERIC,decodeString("")); 
		query.addParam(getLastDate(),Types.TIMESTAMP,decodeString("")); 
		query.addParam(SecurityToken.getUserName(),Types.VARCHAR,decodeString("")); 
		query.addParam(ObjName,Types.VARCHAR,decodeString("")); 
		query.addParam(getSecuPos(),Types.NUMERIC,decodeString("")); 
		addLastDateLockIntegrityParams(query,getLastDate());
		try
		{
			updateOutcome = query.executeUpdate();
		}
		finally
		{
			query.close();
		}
		if (updateOutcome != 1)
		{
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		} 
		else 
		{
		 setLastUser(SecurityToken.getUserName());
		}
	}
    
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(SecurityConnection.getConnectConnection());

		StringBuffer strb = new StringBuffer(decodeString(""));
		strb.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
			.append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).
			append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
			.append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).
			append(decodeString(""));

		query.setSqlTxt(strb.toString());
		query.addParam(getExtVersion(),Types.VARCHAR,decodeString(""));
		query.addParam(getIndChange(),Types.VARCHAR,decodeString(""));
		query.addParam(getIntJavaName(),Types.VARCHAR,decodeString(""));
		query.addParam(getIObjects(),Types.NUMERIC,decodeString(""));
		query.addParam(ObjName,Types.VARCHAR,decodeString(""));
		query.addParam(getSecuPos(),Types.NUMERIC,decodeString(""));
		try {
			query.executeUpdate();
		} finally {
			query.close();
		}
	}

	public boolean equals(Object o){
       	if(o!=null && o instanceof SnpObject){
			return SnpsTools.equalsNullSafe(this.IObjects, ((GeneratedSnpObject)o).IObjects);
		}else{
			return false;
		}
	}

	protected final void getObjectFieldsFromDb(ResultSet resultset) throws Exception, SQLException {
    	int i=GeneratedSnpConnect.setupFlag;		ExtVersion = resultset.getString(decodeString(""));
		FirstDate = resultset.getTimestamp(decodeString(""));
		FirstUser = resultset.getString(decodeString(""));
		IndChange = resultset.getString(decodeString(""));
		IntJavaName = resultset.getString(decodeString(""));
		if(this.IObjects == null){
	 	 this.IObjects = new DbInt(resultset.getLong(decodeString("")),
	 	 			resultset.wasNull());
	 	 if(i!=0){
			 this.IObjects.setValue(resultset.getLong(decodeString("")), 
			             resultset.wasNull());
		 }
		}else{
 	 this.IObjects.setValue(resultset.getLong(decodeString("")),
 	 	 resultset.wasNull());
		}
		LastDate = resultset.getTimestamp(decodeString(""));
		LastUser = resultset.getString(decodeString(""));
		ObjName = resultset.getString(decodeString(""));
		if(this.SecuPos == null){
	 	 this.SecuPos = new DbInt(resultset.getLong(decodeString("")),
	 	 			resultset.wasNull());
	 	 if(i!=0){
			 this.SecuPos.setValue(resultset.getLong(decodeString("")), 
			             resultset.wasNull());
		 }
		}else{
 	 this.SecuPos.setValue(resultset.getLong(decodeString("")),
 	 	 resultset.wasNull());
		}		
		this.initializeNonPersistantFields();
	}
	
	/**
     * Cette methode retourne un vecteur d'objets chargés depuis le repository | Returns a vector of objects loaded from the repository
     * @param p Paramètres pour l'eventuelle clause where | parameters of the where clause.
     * @param repository connexion non utilisée | unused connection
     * @param location connexion utilisée pour charger les objets | connection used to load the objects
     * @param security sécurité de la session de l'utilisateur | security of the user session
     * @param additionnalWhereClause clause where a ajouter pour la requete sur le repository | additional where clause to add in the repository query
     * @return Vecteur contenant les objets correspondant a la requete | Vector which contains the objects corresponding to the query.
     * @throws Exception Problème avec l'allocation de l'objet | Problem with the allocation of the object.
     * @throws SQLException Problème avec la requete SQL | Problem with the SQL query
     */
	public static synchronized Vector getObjectLst(SnpsParam[] p, DwgConnectConnection repository, DwgConnectConnection location, DwgSecurityManager security, String additionnalWhereClause) throws Exception, SQLException {
    	int i=GeneratedSnpConnect.setupFlag;		Vector t = new Vector();
		GeneratedSnpObject gsnpobj = new SnpObject(security);
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(location.getConnectConnection());
		String sql = gsnpobj.getObjectDbGetStdSelectClause();
		if(additionnalWhereClause!=null){
			query.setSqlTxt(new StringBuffer(String.valueOf(sql)).append(decodeString("")).append(gsnpobj.getObjectDbGetStdFromClause()).append(decodeString(""))
			.append(additionnalWhereClause)
			.toString());
		}
		if(additionnalWhereClause==null || i!=0){
			query.setSqlTxt(new StringBuffer(String.valueOf(sql)).append(decodeString("")).append(gsnpobj.getObjectDbGetStdFromClause()).toString());
		}
		if(p != null){
			query.addParam(p);
		}
		try
		{
			ResultSet rSet = query.executeQuery();
        	boolean b=(i==0);	                
			while(b?rSet.next():true){
				b=true;
				SnpObject so = new SnpObject(security);
				so.setRepositoryConnection(location);so.setSecurityConnection(location);
				so.getObjectFieldsFromDb(rSet);
				so.setInitialState(1);
				t.addElement(so);
			}
		}
		finally
		{
			query.close();
		}
		if(SnpsObject.VerboseLevel>=4){
			SnpsObject.log(new StringBuffer(decodeString("")).append(t).append("\n").toString());
		}
		return t;
	}	

	/**
    * Retourne la représentation XML d'un objet Snp Object
     * @return la representation de l'objet en XML | representation of the object in XML
     * @throws SecurityAccessException Lecture interdite | Read method forbidden
     */
	public final String toXml() throws SecurityAccessException{
    	int i=GeneratedSnpConnect.setupFlag;		
    	StringBuffer s = new StringBuffer();
		s.append(decodeString(""));
		
		 s.append(decodeString(""));
		if(getExtVersion() != null){
	 	 s.append(new StringBuffer(decodeString("")).append(getExtVersion().toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString(""));
				
		 s.append(decodeString(""));
		if(getFirstDate() != null){
	 	 s.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString(""));
				
		 s.append(decodeString(""));
		if(getFirstUser() != null){
	 	 s.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString(""));
				
		 s.append(decodeString(""));
		if(getIndChange() != null){
	 	 s.append(new StringBuffer(decodeString("")).append(getIndChange().toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString(""));
				
		 s.append(decodeString(""));
		if(getIntJavaName() != null){
	 	 s.append(new StringBuffer(decodeString("")).append(getIntJavaName().toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString(""));
				
		 s.append(decodeString(""));
		if(getIObjects() != null){
	 	 s.append(new StringBuffer(decodeString("")).append(getIObjects().toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString(""));
				
		 s.append(decodeString(""));
		if(getLastDate() != null){
	 	 s.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString(""));
				
		 s.append(decodeString(""));
		if(getLastUser() != null){
	 	 s.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString(""));
				
		 s.append(decodeString(""));
		if(ObjName != null){
	 	 s.append(new StringBuffer(decodeString("")).append(ObjName.toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString(""));
				
		 s.append(decodeString(""));
		if(getSecuPos() != null){
	 	 s.append(new StringBuffer(decodeString("")).append(getSecuPos().toString()).
		 append(decodeString("")).toString());
		 if(i!=0){
		 	s.append(decodeString(""));
		 }
		}else{
		 s.append(decodeString(""));
		}s.append(decodeString("")).append(decodeString(""));
				
		return s.toString();
	}

	protected String[] getDeleteOrders(){
		return new String[]{new String(decodeString(""))};
	}
	
	protected Vector getDeleteParam(){
		Vector vParamSnpsParam = new Vector();
		vParamSnpsParam.addElement(new SnpsParam(IObjects, Types.NUMERIC,decodeString("")));
		return vParamSnpsParam;
	}

	public String getObjectLocation() {
		return "";
	}

	private static String decodeString(String inputString) {
		char[] inputStringChar=inputString.toCharArray();
		int len=inputStringChar.length;
		for (int i=0;i<len;i++) {
			switch (i%5) {
			case 0:
				inputStringChar[i]^=(char)"\"".hashCode();
				break;
			case 1:
				inputStringChar[i]^=(char)"}".hashCode();
				break;
			case 2:
				inputStringChar[i]^=(char)"2".hashCode();
				break;
			case 3:
				inputStringChar[i]^=(char)"8".hashCode();
				break;
			case 4:
				inputStringChar[i]^=(char)"\u0007".hashCode();
				break;
		  }
		}
		return new String(inputStringChar);
	}
}

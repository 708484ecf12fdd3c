package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpOrigTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarData;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.Auditable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpVar
extends GeneratedSnpVar
implements DwgMarker, ObjectPathNode, Auditable, ScenarioOwner
{
	private static ResourceBundle resobject = 
			ResourceBundle.getBundle( decryptString("") );
	/**
	 * Constructeur vide
	 * @param aTokenSession DwgSecurityToken
	 */
	public SnpVar(DwgSecurityManager aTokenSession) throws SecurityAccessException
	{
		super(aTokenSession);
	}
	/**
	 * Redéfnition de getObjectLst
	 * @param aParamLst paramètres pour la requête (null=aucun)
	 * @param aRepositoryConnection acces base de donnees (connection au repository)
	 * @param aSecurityConnection acces securite (connection security)
	 * @param aSecurityToken gestionnaire de securite
	 * @param aCriteria Critere supplémentaire pour le where (null=aucun)
	 * @throws Exception
	 * @throws SQLException
	 * @return la liste complete des objets de ce type (vide si aucun) (vecteur de DwgObject)
	 */
	public synchronized static Vector getObjectLst(
			SnpsParam aParamLst[]
			,DwgConnectConnection aRepositoryConnection
			,DwgConnectConnection aSecurityConnection
			,DwgSecurityManager aSecurityToken
			,String aCriteria) 
					throws Exception,SQLException
	{
		Vector lObjectRetrievedLst = new Vector();
		SnpVar userObject = new SnpVar(aSecurityToken);
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(aRepositoryConnection.getConnectConnection());
		if (aCriteria != null)
		{
			lQuery.setSqlTxt(
				new StringBuffer(String.valueOf(userObject.getObjectDbGetStdSelectClause()))
						.append( decryptString("") )
						.append(userObject.getObjectDbGetStdFromClause())
						.append( decryptString("") )
						.append(aCriteria)
						.toString());
		}
		else
		{
			lQuery.setSqlTxt(new StringBuffer(String.valueOf(userObject.getObjectDbGetStdSelectClause()))
			.append( decryptString("") )
			.append(userObject.getObjectDbGetStdFromClause())
			.toString());
		}
		if (aParamLst != null)
		{
			lQuery.addParam(aParamLst);
		}
		ResultSet cur = lQuery.executeQuery();
		try
		{ 
			while (cur.next())
			{
				SnpVar lUserObject = new SnpVar(aSecurityToken);
				lUserObject.setRepositoryConnection(aRepositoryConnection);
				lUserObject.setSecurityConnection(aSecurityConnection);
				lUserObject.setInitialState(1);
				lUserObject.getObjectFieldsFromDb(cur);
				// les objets non lisibles (droits insuffisants) sont ignorés
				try{lUserObject.getVarName();
				lObjectRetrievedLst.addElement(lUserObject);} catch (SecurityAccessException ex){}
			}
		}
		finally
		{ 
			lQuery.close(); 
		}
		if (SnpsObject.VerboseLevel >= 4)
  	{
  	   SnpsObject.log(new StringBuffer( decryptString("") )
  	       .append(lObjectRetrievedLst)
  	       .append( "\n" ).toString());
  	}
		return lObjectRetrievedLst;
	}

	public static final String SqlSeparatorSelect="";
	public static final String SqlSeparatorFrom="";
	public static final String SqlSeparatorWhere="";
	public static final String SqlSeparatorOrder="";
	private static final DbInt I_OBJECT=new DbInt(3500L,false);
	public static final String MKEY="";
	public static final String MKEYW="";
	private static final String FK_I_PROJECT="";
	private static final String FK_I_TXT_VAR_IN="";
	private static final String FK_I_TXT_VAR="";
	private static final String FK_I_TXT_VAR_VALUE="";
	public static final String AttachedprojK="";
	public static final String AttachedtxtVarInK="";
	public static final String AttachedtxtVarK="";
	public static final String AttachedtxtVarValK="";
	public static DbInt getSnpObjectIObject() 
	{
		return I_OBJECT;
	}

	/**
	 *Getter
	 *retourne les tags d'expression des variables du projet
	 *@param aProjectKey t_project à traiter (not null)
	 *@param aRepositoryConnection repository connection à utiliser
	 *@param aSecurityConnection security connection à utiliser
	 *@param aSecurityToken security manager
	 *@throws SQLException
	 *@throws Exception
	 *@return réponse
	 */
	public static Vector getSnpsExpressionTagLstForProject(
	  DbInt aProjectKey
		,DwgConnectConnection aRepositoryConnection
		,DwgConnectConnection aSecurityConnection
		,DwgSecurityManager aSecurityToken) 
							throws SQLException,Exception
	{
		Vector lReponse = new Vector();
		//
		//recherche des source_object
		Vector lListe=SnpVar.getObjectLst(
				//Liste des params nécessaires
				new SnpsParam[]{
						  new SnpsParam(aProjectKey,2,decryptString("")),
				},
				//Rep
				aRepositoryConnection
				//Sec
				,aSecurityConnection
				,aSecurityToken
				//Criteres
				,decryptString("")
				);
		//Pour chaque source_object
		for (int i=0,len=lListe.size();
		    i<len;i++)
		{
			SnpVar lObj = (SnpVar)lListe.elementAt(i);
			try
			{ 
				lReponse.addElement(
										new com.torrorix.language.format.TextNode(
												new StringBuffer("").append(lObj.getVarName()).toString()
												,new StringBuffer("").append(lObj.getVarName()).toString()
												,false
												,decryptString("")
												,""
												,false
												,"" 
												,lObj
										)
		      );
			
				lReponse.addElement(
										new com.torrorix.language.format.TextNode(
												new StringBuffer("").append(lObj.getVarName()).toString()
												,new StringBuffer("").append(lObj.getVarName()).toString()
												,false
												,decryptString("")
												,""
												,false
												,"" 
												,lObj
										)
		      );
			}
			catch (SecurityAccessException ex)
			{ 
			}
		}
		return lReponse;
	}

	/**
	 *Getter
	 *remplis ret en GlobalVar
	 *@param aRepositoryConnection repository connection à utiliser
	 *@param aSecurityConnection security connection à utiliser
	 *@param aSecurityToken security manager
	 *@throws SQLException
	 *@throws Exception
	 *@return réponse
	 */
	public static Vector getSnpsExpressionTagLstGlobalVar(
		DwgConnectConnection aRepositoryConnection
		,DwgConnectConnection aSecurityConnection
		,DwgSecurityManager aSecurityToken) 
							throws SQLException,Exception
	{
		Vector lReponse = new Vector();
		//
		//recherche des source_object
		Vector lListe=SnpVar.getObjectLst(
				//Liste des params nécessaires
				new SnpsParam[]{
					new SnpsParam("",12,decryptString(""))
				},
				//Rep
				aRepositoryConnection
				//Sec
				,aSecurityConnection
				,aSecurityToken
				//Criteres
				,decryptString("")
				);
		//Pour chaque source_object
		for (int i=0,len=lListe.size();
		    i<len;i++)
		{
			SnpVar lObj = (SnpVar)lListe.elementAt(i);
			try
			{ 
				lReponse.addElement(
										new com.torrorix.language.format.TextNode(
												new StringBuffer("").append(lObj.getVarName()).toString()
												,new StringBuffer("").append(lObj.getVarName()).toString()
												,false
												,decryptString("")
												,""
												,false
												,"" 
												,lObj
										)
		      );
			
				lReponse.addElement(
										new com.torrorix.language.format.TextNode(
												new StringBuffer("").append(lObj.getVarName()).toString()
												,new StringBuffer("").append(lObj.getVarName()).toString()
												,false
												,decryptString("")
												,""
												,false
												,"" 
												,lObj
										)
		      );
			}
			catch (SecurityAccessException ex)
			{ 
			}
		}
		return lReponse;
	}

	/**
	 *Calcul de la nouvelle key lors d'une duplication de l'objet
	 *+ unicité 'nom'
	 *@param aAlternativeKeyName nom de la clé alternative à utiliser
	 *@param aPositionIdentifier position dans le tableau des sous objets(si plusieurs)
	 *@param aRepositoryConnection repository connection à utiliser
	 *@param aSecurityConnection security connection à utiliser
	 *@param aSecurityManager security manager
	 *@throws SQLException
	 *@throws ScriptException (Nom de clé alternative invalide)
	 *@throws Exception
	 *@return SnpsParam[] ou null
	 */
	protected SnpsParam[] duplicationComputeNewAlternativeKey(String aAlternativeKeyName
			,int aPositionIdentifier
			,DwgConnectConnection aRepositoryConnection
			,DwgConnectConnection aSecurityConnection
			,DwgSecurityManager aSecurityManager) 
				throws SQLException,ScriptException,Exception
	{
	  SnpsParam lReturn[]=null;
	  
		if (aAlternativeKeyName.equals(decryptString("")))
	  {
		  // clé alternative
			if (aPositionIdentifier==0)
	  	{
				String aName = getVarName();
      	Vector lObjects;
    	
				if (getVarType().equals( "" ))
    	{
					lObjects=getObjectLst(
					  new SnpsParam[]{
					  //i_project
					  new SnpsParam(
					  getIProject(),2
				  		,decryptString(""))
					  }
					  ,aRepositoryConnection,aSecurityConnection,aSecurityManager
					  ,decryptString("")
				  );
    	}
    	else
    	{
					lObjects=getObjectLst(
					  new SnpsParam[]{
					  //i_project
					  new SnpsParam(
					  getIProject(),2
				  		,decryptString(""))
					  }
					  ,aRepositoryConnection,aSecurityConnection,aSecurityManager
					  ,decryptString("")
				  );
	    	}
	    	
				//liste des noms déjà pris
				List lNamesUsed = new Vector();
      	for (Iterator e=lObjects.iterator()
      		;e.hasNext();)
    	 		lNamesUsed.add(((SnpVar)e.next()).getVarName());
			
				// nom dérivé du nom courant, absent de la liste des noms pris
				aName = DwgDuplicator.uniqueName(
			  	getVarName()
					,lNamesUsed
					,35
				);
			
				// valeurs finales
				lReturn= new SnpsParam[]{
				  //i_project
				  new SnpsParam(getIProject(),2)
				  //variable name
				  ,new SnpsParam(aName,12)
				};
			
	}
	}
	else
	{
		throw new ScriptException(
			resobject.getString(
		  decryptString("")));
	}
		return lReturn;
	}

	/**
	 *Calcul de la nouvelle key lors d'une duplication de l'objet
	 *@param aPositionIdentifier position dans le tableau des sous objets(si plusieurs)
	 *@param aRepositoryConnection repository connection à utiliser
	 *@param aSecurityConnection security connection à utiliser
	 *@param aSecurityManager security manager
	 *@throws SQLException
	 *@throws Exception
	 *@return <param>
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(int aPositionIdentifier
			,DwgConnectConnection aRepositoryConnection
			,DwgConnectConnection aSecurityConnection
			,DwgSecurityManager aSecurityManager) 
				throws SQLException,Exception
	{
		// génération d'une nouvelle clé
		SnpsParam lReturn[]=
		{
		new SnpsParam(
			getNextId(
			  aRepositoryConnection,aSecurityConnection,aSecurityManager)
				,2
			)
		};
		return lReturn;
	}

	/**
	 *retourne la liste des clés alternatives de cet objet
	 *@return liste des clés alternatives
	 */
	public Vector getAlternativeKeyLst()
	{
		if (isAlternativeKeyRetrieve())
		{
			AlternativeKeyLst = new Vector();
			StatementData lKey = new StatementData();
			lKey.setName(decryptString(""));
			lKey.setSql(decryptString(""));
			lKey.setParams(new SnpsParam[]{
			new SnpsParam(IProject,2)
			,new SnpsParam(VarName,12)
			});
			AlternativeKeyLst.addElement(lKey);
			setAlternativeKeyRetrieve(false);
		}
		return AlternativeKeyLst;
	}
	
	private SnpLinkVarTxtVarIn LinkVarTxtVarIn = new SnpLinkVarTxtVarIn(this);
	private SnpLinkVarVarValueTxt LinkVarTxtVarValueTxt = new SnpLinkVarVarValueTxt(this);
	private SnpLinkVarTxtVar LinkVarTxtVar = new SnpLinkVarTxtVar(this);
	private java.util.Date MdefDate;

	private SnpLinkVarStep LinkVarStep = new SnpLinkVarStep(this);

	private SnpLinkVarCrossRef LinkVarCrossRef = new SnpLinkVarCrossRef(this);

	private SnpLinkVarProject LinkVarProject = new SnpLinkVarProject(this);

	private SnpLinkVarScen LinkVarScen = new SnpLinkVarScen(this);
	protected DwgLink LinkLst[]={LinkVarTxtVarIn,LinkVarStep,LinkVarCrossRef,LinkVarProject,LinkVarScen,LinkVarTxtVar,LinkVarTxtVarValueTxt,};
	private SnpLinkVarLSchema LinkVarLSchema = new SnpLinkVarLSchema(this);
	static Class projectClass;
	static Class txtClass;
	
	protected void insertBeforeAction() throws Exception
	{ 
    saveText();
	}
	
	
	protected void updateBeforeAction() throws Exception
	{ 
    saveText();
	}
	
	private transient String VarTxt = null;
	
	private transient String TxtVarIn = null;
	
	private transient String DefT = null;
	/**
	 *Getter
	 *retourne la valeur courante de la variable (sinon sa valeur par défaut)
	 *@param aDataName nom de la donnée
	 *@throws SecurityAccessException
	 *@throws SQLException
	 *@throws Exception
	 *@return réponse
	 */
	public String getCurrentStringValue(
	  String aDataName) 
			throws SecurityAccessException,SQLException,Exception
	{
	 	//owner name
		String lOwnerName = null;
		// nom préfixé par le code du projet
		if (getVarType().equals(""))
	 	{
			SnpProject lFather = (SnpProject)(
			  GeneratedSnpProject.getObjectByIdent(
			   new SnpsParam[]
			    {
			     new SnpsParam(
			       getIProject()
			      ,2
			      ,decryptString("")
			     )
			    }
			   ,getRepositoryConnection()
			   ,getSecurityConnection()
			   ,getSecurityToken()
			  )
			);
			lOwnerName = ""+lFather.getProjectCode()+"" +getVarName();
	   	}
		else if (getVarType().equals(""))
	   	{
			lOwnerName = decryptString("")+getVarName();
	   	}
		//retrouve la valeur 
		Collection lTableValue = (
		  GeneratedSnpVarData.getObjectLst(new SnpsParam[]
			  {
				new SnpsParam(
					lOwnerName
					,12
					,decryptString("")
				)
				,new SnpsParam(
					aDataName
					,12
					,decryptString("")
				)
			  }
			,getRepositoryConnection()
			,getSecurityConnection()
			,getSecurityToken()
			,decryptString("")
			)
		);
		String lReturn=null;
		for (Iterator e=lTableValue.iterator();
		    (e.hasNext())&&(lReturn==null);)
		 {
			 GeneratedSnpVarData lVaData = (SnpVarData)e.next();
			 if (getVarDatatype().equals( "" ))
	 		{
				if (lVaData.getVarV()!=null)
	 			{
					lReturn=lVaData.getVarV();
	 			}
	 		}
			 else if (getVarDatatype().equals( "" ))
	 		{
				if (!lVaData.getVarN().isIsNull())
	 			{
					lReturn =  lVaData.getVarN().toString() ;
	 			}
	 		}
			 else if (getVarDatatype().equals( "" ))
	 		{
				java.sql.Timestamp lTimeStamp = lVaData.getVarD();
				if (lTimeStamp!=null)
	 			{
					lReturn = lVaData.getVarD().toString();
	 			}
	 		}
	   	}
		if (lReturn==null)
	   	{
			if (getVarDatatype().equals( "" ))
	 		{
				if (getDefV()!=null)
	 			{
					lReturn=getDefV();
	 			}
	 		}
			else if (getVarDatatype().equals( "" ))
	 		{
				if (!getDefN().isIsNull())
	 			{
					lReturn = getDefN().getLongValue()+"" ;
	 			}
	 		}
			else if (getVarDatatype().equals( "" ))
	 		{
				java.sql.Timestamp lTimeStamp = getDefDate();
				if (lTimeStamp!=null)
	 			{
					lReturn=getDefDate().toString();
	 			}
	 		}
	   	}
		return lReturn;
	}

	protected String getExportFileNamePrefix()
	{
		return 
		 decryptString("")
			;
	}

	/**
	 *retourne la liste des clés étrangères de cet objet
	 *@return FKLST
	 */
	public Vector getForeignKeyLst()
	{
		if (isForeignKeyRetrieve())
		{
    	ForeignKeyLst = new Vector();
	    //links
	    StatementInfo lReferenceStatement = null;
	    StatementData lReferenceLnk = null;
	    lReferenceStatement = new StatementInfo();
	    if (projectClass==null)
	    {
	    	try
	    	{
	    		projectClass = Class.forName(decryptString(""));
	    	}
	    	catch (ClassNotFoundException ex)
	    	{
	    		throw new NoClassDefFoundError(ex.getMessage());
	    	}
	    }
	    lReferenceStatement.setText(
	    projectClass.getName());
	    lReferenceStatement.setName(
	    decryptString(""));
	    lReferenceLnk = new StatementData();
	    //field name
	    lReferenceLnk.setName(
	    decryptString(""));
	    //Sql du where
	    lReferenceLnk.setSql(
	    decryptString(""));
	    lReferenceLnk.setParams(new SnpsParam[]{
	    new SnpsParam(
		    IProject,2)
		    });
	    lReferenceStatement.setStatementData(lReferenceLnk);
	    ForeignKeyLst.addElement(lReferenceStatement);
	    lReferenceStatement = new StatementInfo();
	    if (txtClass==null)
	    {
	    	try
	    	{
	    		txtClass = Class.forName(decryptString(""));
	    	}
	    	catch (ClassNotFoundException ex)
	    	{
	    		throw new NoClassDefFoundError(ex.getMessage());
	    	}
	    }
	    lReferenceStatement.setText(
	    txtClass.getName());
	    lReferenceStatement.setName(
	    decryptString(""));
	    lReferenceLnk = new StatementData();
	    //field name
	    lReferenceLnk.setName(
	    decryptString(""));
	    //Sql du where
	    lReferenceLnk.setSql(
	    decryptString(""));
	    lReferenceLnk.setParams(new SnpsParam[]{
	    new SnpsParam(
		    ITxtVarIn,2)
		    });
	    lReferenceStatement.setStatementData(lReferenceLnk);
	    ForeignKeyLst.addElement(lReferenceStatement);
	    lReferenceStatement = new StatementInfo();
	    if (txtClass==null)
	    {
	    	try
	    	{
	    		txtClass = Class.forName(decryptString(""));
	    	}
	    	catch (ClassNotFoundException ex)
	    	{
	    		throw new NoClassDefFoundError(ex.getMessage());
	    	}
	    }
	    lReferenceStatement.setText(
	    txtClass.getName());
	    lReferenceStatement.setName(
	    decryptString(""));
	    lReferenceLnk = new StatementData();
	    //field name
	    lReferenceLnk.setName(
	    decryptString(""));
	    //Sql du where
	    lReferenceLnk.setSql(
	    decryptString(""));
	    lReferenceLnk.setParams(new SnpsParam[]{
	    new SnpsParam(
		    ITxtVar,2)
		    });
	    lReferenceStatement.setStatementData(lReferenceLnk);
	    ForeignKeyLst.addElement(lReferenceStatement);
	    lReferenceStatement = new StatementInfo();
	    if (txtClass==null)
	    {
	    	try
	    	{
	    		txtClass = Class.forName(decryptString(""));
	    	}
	    	catch (ClassNotFoundException ex)
	    	{
	    		throw new NoClassDefFoundError(ex.getMessage());
	    	}
	    }
	    lReferenceStatement.setText(
	    txtClass.getName());
	    lReferenceStatement.setName(
	    decryptString(""));
	    lReferenceLnk = new StatementData();
	    //field name
	    lReferenceLnk.setName(
	    decryptString(""));
	    //Sql du where
	    lReferenceLnk.setSql(
	    decryptString(""));
	    lReferenceLnk.setParams(new SnpsParam[]{
	    new SnpsParam(
		    ITxtVarValTxt,2)
		    });
	    lReferenceStatement.setStatementData(lReferenceLnk);
	    ForeignKeyLst.addElement(lReferenceStatement);
    	setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}
	/**
	 *Redef de setAlternativeKeyValues(String aAlternativeKeyName, SnpsParam[] aParamLst)
	 *@param aAlternativeKeyName nom de la clé alternative à utiliser
	 *@param aParamLst valeurs stockés pour la clé
	 *@throws ScriptException (Nom de clé alternative invalide)
	 *@throws Exception
	 */
	public void setAlternativeKeyValue(String aAlternativeKeyName
			,SnpsParam aParamLst[]) throws ScriptException,Exception
	{
		if (aAlternativeKeyName.equals(decryptString("")))
	{
		//vérif sémantique
		if (aParamLst.length==2 && aParamLst[0].getType()==2 && aParamLst[1].getType()==12)
		{
			setIProject(
			  (DbInt)aParamLst[0].getRawValue());
			setVarName(
			  (String)aParamLst[1].getRawValue());
		}
		else
		{
			// ne rien faire
		}
	}
		else
	{
		throw new ScriptException(
			resobject.getString(
		  decryptString("")));
	}
	}

	
	public void setForeignKeyValue(String aForeignKeyName
			,SnpsParam aParamLst[]) throws Exception
	{
		//vérif sémantique
		if (aForeignKeyName.equals(decryptString("")))
		{
			if (aParamLst.length==1 && aParamLst[0].getType()==2)
			{
				setIProject(
				  (DbInt)aParamLst[0].getRawValue());
			}
			else
			{
				// ne rien faire
			}
		}
		else if (aForeignKeyName.equals(decryptString("")))
		{
			if (aParamLst.length==1 && aParamLst[0].getType()==2)
			{
				setITxtVarIn(
				  (DbInt)aParamLst[0].getRawValue());
			}
			else
			{
				// ne rien faire
			}
		}
		else if (aForeignKeyName.equals(decryptString("")))
		{
			if (aParamLst.length==1 && aParamLst[0].getType()==2)
			{
				setITxtVar(
				  (DbInt)aParamLst[0].getRawValue());
			}
			else
			{
				// ne rien faire
			}
		}
		else if (aForeignKeyName.equals(decryptString("")))
		{
			if (aParamLst.length==1 && aParamLst[0].getType()==2)
			{
				setITxtVarValTxt(
				  (DbInt)aParamLst[0].getRawValue());
			}
			else
			{
				// ne rien faire
			}
		}
	}
	
	//Hierarchy
	/**
	 * Appelable Propriété override (relai parent)
	 * @return null si pas de projet parent
	 * @throws Exception 
	 */
	public DwgObject[] getFullObjectPath() throws SecurityAccessException,Exception
	{
		if (getVarType().equals(""))
	  	{
			return null;
	  	}
	    return new DwgObject[]
			{
			  (SnpProject)getLinkVarProject().getInstance()
			};
	}
	/**
	 * Appelable Propriété override (nom relai parent, type implicite String)
	 * @throws Exception 
	 */
	public String getFullObjectPathName() throws Exception
	{
		String lReturn=null;
		DwgObject[]detailObject=getFullObjectPath();
		if (detailObject==null)
	  	{
			lReturn = decryptString("");
	  	}
	  	else
	  	{
			lReturn = 
			new StringBuffer("")
			.append(
			((SnpProject)detailObject[0])
			  .getProjectName())
				.append("")
		.toString();
	  	}
		return lReturn;
	}
	
	
	
	/**
	 * Override
	 * @return liste des links,countLink=link.length
	 */
	public DwgLink[] getLinkLst() 
	{
		return LinkLst;
	}
	
	public SnpLinkVarCrossRef getLinkVarCrossRef() 
	{
		return LinkVarCrossRef;
	}
	
	public SnpLinkVarLSchema getLinkVarLSchema() 
	{
		return LinkVarLSchema;
	}
	
	public SnpLinkVarProject getLinkVarProject() 
	{
		return LinkVarProject;
	}
	
	public SnpLinkVarStep getLinkVarStep() 
	{
		return LinkVarStep;
	}
	
	public SnpLinkVarTxtVarIn getLinkVarTxtVarIn() 
	{
		return LinkVarTxtVarIn;
	}
	/**
	 * Redefinition de getMemorySize
	 * @return taille estimée de l'objet
	 */
	protected String getMemorySize()
	{
		return 
		 decryptString("")
			;
	}
	
	public String getName() throws SecurityAccessException
	{
		return getVarName();
	}

	public DbInt getObjectInstanceIdentifier()
		throws SecurityAccessException
	{
		return IVar;
	}
	
	public String getObjectInstanceName() throws SecurityAccessException
	{
		return VarName;
	}
	/**
	 * Redefinition de getTorrorixExternalName
	 * @throws Exception
	 */
	public String getTorrorixExternalName() throws Exception
	{
		return decryptString("");
	}
	
	public String getTxtVarIn() throws SecurityAccessException,Exception
	{
		if (TxtVarIn==null)
		{
			TxtVarIn=SnpTxt.getString(getITxtVarIn(),getRepositoryConnection(),getSecurityConnection(),
				getSecurityToken())[0];
		}
		return TxtVarIn;
	}
	
	
	public void setTxtVarIn(String TxtVarIn) 
	{
		this.TxtVarIn=TxtVarIn;
	}
	/**
	 * Redef de intializeFromParent
	 * @throws SecurityAccessException
	 */
	public void initializeFromParent(DwgObject aParent)
		throws SecurityAccessException
	{
		//project direct
		if (aParent instanceof SnpProject)
		{
			setIProject(((SnpProject)aParent).getIProject());
			setVarType("");
		}
		else if (aParent instanceof SnpVar && 
			((SnpVar)aParent).getVarType().equals(""))
		{
			setIProject(new DbInt());
			setVarType("");
		}
		else
		if (aParent instanceof SnpVar && 
			((SnpVar)aParent).getVarType().equals(""))
		{
			//herite
			setIProject(((SnpVar)aParent).getIProject());
			setVarType("");
		}
	}
	
	/**
	 * Redef de isSolutionHighLevelObject
	 * @return vrai si la variable n'est rattachée à aucun projet
	 */
	public boolean isSolutionHighLevelObject() 
	{
		try
		{
			return getIProject()!=null&&getIProject().isIsNull();
		}
		catch(SecurityAccessException s)
		{
			return false;
		}
	}
	
	/**
	 * Redef de propagateVarName
	 * Reporte le nom de la variable dans les textes qui la référencent
	 * puis relance le calcul des références croisées
	 * @param aVariableName nom de la variable à remplacer dans les textes
	 * @throws SecurityAccessException
	 */
	public void propagateVarName(String aVariableName)
		throws SecurityAccessException,SQLException,Exception
	{
		//sinon c'est ok
		if (!getVarName().equals(aVariableName))
	{
		Collection lCrossRefLst =
			((SnpVar)this).getLinkVarCrossRef().getInstanceLst();
		Vector lFinalLst = new Vector();
		Map lOrigineLst = new HashMap();
		Map lTxtLst = new HashMap();
		for (Iterator e=GeneratedSnpOrigTxt
      .getObjectLst(null,
      getRepositoryConnection()
    ,getSecurityConnection()
    ,getSecurityToken()
    ,null
    ).iterator();
    e.hasNext();)
  	{
  	 	GeneratedSnpOrigTxt j=(
  	  (SnpOrigTxt)e.next());
  	 	lOrigineLst.put(j.getITxtOrig(),j);
  	}
		for (Iterator e=lCrossRefLst.iterator()
    ;e.hasNext();)
  	{
			SnpTxtCrossR txtCR = (SnpTxtCrossR)e.next();
			// chaque texte n'est traité qu'une fois
			if(!lTxtLst.containsKey(txtCR.getITxt()))
	  		{
				SnpTxt oldText  = 
					(SnpTxt)(SnpTxt.getObjectLst(new SnpsParam[]{
					new SnpsParam(txtCR.getITxt(),2
						,decryptString(""))
					}
					,getRepositoryConnection()
		      ,getSecurityConnection()
		      ,getSecurityToken()
		      ,decryptString("")
					)).get(0);
				//orig n-1
				SnpOrigTxt origT = (SnpOrigTxt)lOrigineLst.get(oldText.getITxtOrig());
				// modi n
				String newValue = SnpsStringTools.replaceAll(
					SnpTxt.getString(oldText.getITxt()
						,getRepositoryConnection(),getSecurityConnection(),
						getSecurityToken())[0],aVariableName,getVarName());
				SnpTxt.setString(oldText.getITxt(),newValue,origT
			    ,getRepositoryConnection(),getSecurityConnection(),getSecurityToken()
					,false
					,null
					,false
					,null);
				lTxtLst.put(oldText.getITxt(),oldText);
				
				lFinalLst.add(origT.getOrigineObject(txtCR.getITxt()));
				SnpsQuery lQuery = new SnpsQuery();
				lQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
				lQuery.setSqlTxt(decryptString(""));
				lQuery.addParam(new SnpsParam(txtCR.getITxt(),2
				  	,decryptString("")));
				lQuery.execute();
	  		}
  	}
		//batch computing
		SnpTxtCrossR.batchCrossRefComputing(
			 lFinalLst
			,getRepositoryConnection()
			,getSecurityConnection()
			,getSecurityToken()
			);
	}
	}//func

	public void setLinkLst(DwgLink[] aLinkLst)
	{
		LinkLst = aLinkLst;
	}

	public void setLinkVarCrossRef(SnpLinkVarCrossRef aLinkVarCrossRef)
	{
		LinkVarCrossRef = aLinkVarCrossRef;
	}

	public void setLinkVarLSchema(SnpLinkVarLSchema aLinkVarLSchema)
	{
		LinkVarLSchema = aLinkVarLSchema;
	}

	public void setLinkVarProject(SnpLinkVarProject aLinkVarProject)
	{
		LinkVarProject = aLinkVarProject;
	}

	public void setLinkVarStep(SnpLinkVarStep aLinkVarStep)
	{
		LinkVarStep = aLinkVarStep;
	}

	public void setLinkVarTxtVarIn(SnpLinkVarTxtVarIn aLinkVarTxtVarIn)
	{
		LinkVarTxtVarIn = aLinkVarTxtVarIn;
	}
	
	public boolean hasStates()
	{
		return true;
	}

	/**
	 * Retrieves the scenarios the object is included in
	 */
	public SnpLinkVarScen getLinkVarScen()
	{
		return LinkVarScen;
	}
	
	public Collection getScenarios() throws SecurityAccessException
	{
		try
		{
			getLinkVarScen().setInstanceRetrieve(true);
			return getLinkVarScen().getInstanceLst();
		}
		catch(com.torrorix.core.SecurityAccessException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
		
	}
	
	/**
	 * Setter
	 * @param aVal String
	 */
	public void setVarTxt(String aVal) throws SecurityAccessException
	{
		setterSecurityControl();
		VarTxt =(aVal);
	}
	
	/**
	 * Getter
	 * @return réponse
	 */
	public String getVarTxt() throws SecurityAccessException,Exception
	{
		getterSecurityControl();
		if (VarTxt==null)
	{
			VarTxt=SnpTxt.getString(getITxtVar(),getRepositoryConnection(),getSecurityConnection(),
				getSecurityToken())[0];
		}
		return VarTxt;
	}
	
	/**
	 * Getter
	 * @return réponse
	 */
	public String getDefT() throws SecurityAccessException,Exception
	{
		getterSecurityControl();
		if (DefT==null)
	{
			DefT=SnpTxt.getString(getITxtVarValTxt(),getRepositoryConnection(),getSecurityConnection(),
				getSecurityToken())[0];
		}
		return DefT;
	}

	public SnpLinkVarTxtVar getLinkVarTxtVar() 
	{
		return LinkVarTxtVar;
	}
	
	public void setLinkVarTxtVar(SnpLinkVarTxtVar aLinkVarTxtVar) 
	{
		LinkVarTxtVar = aLinkVarTxtVar;
	}
	
	
	/**
	 * modifie la table text
	 * @throws SQLException
	 * @throws Exception
	 */
	public void saveText() throws SQLException,Exception
	{
		//table var txt 
		SnpOrigTxt origT = SnpOrigTxt.getSnpVarDescOrig(
			getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
		setITxtVar(SnpTxt.setString(
			getITxtVar(),
			getVarTxt(),
			origT,
			getRepositoryConnection(),getSecurityConnection(),
			getSecurityToken()));
		//var value
		SnpOrigTxt origValue = SnpOrigTxt.getSnpVarTxtValueOrig(
			getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
		setITxtVarValTxt(SnpTxt.setString(
			getITxtVarValTxt(),
			getDefT()
			,origValue,
			getRepositoryConnection(),getSecurityConnection(),
			getSecurityToken()));
	}
	
	/**
	 * Setter<br>
	 * @param aVal String
	 */
	public void setDefT(String aVal)
	{
		DefT=(aVal);
	}
	/**
	 * Redef de getMdefDate
	 * @return date par défaut (maintenant si elle n'est pas définie)
	 */
	public java.util.Date getMdefDate()
	{
		java.util.Date retour=null;
		if (DefDate==null)
	{
			retour = new java.util.Date();
			//DefDate defini à par tir de maintenant
			DefDate = new java.sql.Timestamp(retour.getTime());
	}
		else
		{
			retour = new java.util.Date(DefDate.getTime());
	}
		return retour;
	}
	/**
	 * Redef de mutatormdefDate
	 * @param newValue Desired value for mdefDate field
	 */
	public void setMdefDate(java.util.Date newValue)
	throws SecurityAccessException
	{
		setterSecurityControl();
		java.sql.Timestamp tmpValue=
			new java.sql.Timestamp(newValue.getTime());
		DefDate = tmpValue;
	}

	/**
	 *Controle du lock
	 *@throws Exception (PayloadException) si l'objet est verrouillé
	 */
	public void refreshControl() throws Exception
	{
		if (controlLock()!=null)
	{
			throw new com.torrorix.tools.core.exception.PayloadException();
	}
	}

	private static String decryptString(String enc)
	{
		char [] c = enc.toCharArray();
		for (int i= 0, len=c.length; i<len; i++)
		{
			int key;
			switch (i%5)
			{
				case 0:
					key = 0x65;
					break;
				case 1:
					key = 0x8;
					break;
				case 2:
					key = 0x26;
					break;
				case 3:
					key = 0x4B;
					break;
				default:
					key = 0x46;
					break;
			}
			c[i] = (char)(c[i] ^ key);
		}
		return new String(c);
	}
} // class definition end

package com.torrorix.dwg.dbobj.generated;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLeTechno;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsTools;

import java.util.Vector;

/**
* Classe GeneratedSnpLeTechno.<BR>
* Cette classe encapsule un ordre SQL du repository.<BR>
* Cette classe n'est jamais instanciée, le code généré est externalisé dans
* la classe SnpLeTechno.<BR><BR>
*/
public abstract class GeneratedSnpLeTechno
	extends
		DwgObject
	implements
		com.torrorix.dwg.Editable,
		com.torrorix.dwg.Insertable,
		com.torrorix.dwg.Tagged,
		com.torrorix.dwg.Updatable,
		com.torrorix.dwg.Deletable {

    /** Attribut ILangElt.<BR> */
	protected com.torrorix.sql.DbInt ILangElt = new com.torrorix.sql.DbInt();	// Identifiant numérique de la langue.
	
    /** Attribut ITechno.<BR> */
	protected com.torrorix.sql.DbInt ITechno = new com.torrorix.sql.DbInt();	// Identifiant numérique de techno.
	
    /** Attribut ITxtLtHelp.<BR> */
	protected com.torrorix.sql.DbITxt ITxtLtHelp = new com.torrorix.sql.DbITxt();	// Identifiant de l'aide de technologie à l'interface design.
	
    /** Attribut LtException.<BR> */
	protected String LtException;	// Alias du message d'exception des LT pour une techno.
	
    /** Attribut LtName.<BR> */
	protected String LtName;	// Nom des LT générées.
	
    /** Attribut LtTxt.<BR> */
	protected String LtTxt;	// Alias du message des LT.
	
	protected static final String MSG_SNPLETECHNO_NOT_EXIST		= "";

	public GeneratedSnpLeTechno(com.torrorix.security.DwgSecurityManager aSecurityManager) 
		throws
			com.torrorix.core.SecurityAccessException {
		super(aSecurityManager);
	}


	public final String toString() {
		return new String(
			new StringBuffer(decodeString(""))
				.append(ILangElt)
				.append(decodeString(""))
				.append(ITechno)
				.append(decodeString(""))
				.append(ITxtLtHelp)
				.append(decodeString(""))
				.append(LtException)
				.append(decodeString(""))
				.append(LtName)
				.append(decodeString(""))
				.append(LtTxt)
				.toString()
		);
	}

	/**
	* Récupère un objet SnpLeTechno par son identifiant.<BR>
	* Les paramètres de connexion peuvent être récupérés auprès de
	* l'objet de DwgSecurityManager.<BR><BR>
	*
	* @param aIdentifier Un tableau de paramètres contenant les clés
	* d'identification.
	* @param aMasterConnection Connexion au Master Repository.
	* @param aWorkConnection Connexion au Work Repository.
	* @param aManager Gestionnaire de sécurité.
	*
	* @see com.torrorix.dwg.dbobj.SnpLeTechno
	* @see com.torrorix.dwg.dbobj.generated.GeneratedSnpLeTechno
	*/
	public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(
			com.torrorix.sql.SnpsParam[] aIdentifier, 
			com.torrorix.dwg.dbobj.DwgConnectConnection aMasterConnection, 
			com.torrorix.dwg.dbobj.DwgConnectConnection aWorkConnection, 
			com.torrorix.security.DwgSecurityManager aManager
		) 
		throws
			com.torrorix.core.SnpsInexistantObjectException,
			java.sql.SQLException,
			com.torrorix.core.SecurityAccessException, Exception {
		
		SnpLeTechno aObject	= new SnpLeTechno(aManager);
		
		aObject.setRepositoryConnection(aWorkConnection);
		aObject.setSecurityConnection(aWorkConnection);
			
		com.torrorix.sql.SnpsQuery aQuery = new com.torrorix.sql.SnpsQuery();
		aQuery.setDbConnection(aWorkConnection.getConnectConnection());
		aQuery.setSqlTxt(
			new StringBuffer(String.valueOf(aObject.getObjectDbGetStdSelectClause()))
				.append(decodeString(""))
				.append(aObject.getObjectDbGetStdFromClause())
				.append(decodeString(""))
				.append(aObject.getObjectDbGetStdWhereClause())
				.toString()
		);
		aQuery.addParam(aIdentifier);

		try {
		    java.sql.ResultSet aRs = aQuery.executeQuery();
		    if (!aRs.next()) {
			    throw new com.torrorix.core.SnpsInexistantObjectException(decodeString(""));
		    }
			aObject.getObjectFieldsFromDb(aRs);
			aObject.setInitialState(1);
			if (GeneratedSnpConnect.setupFlag != 0) {
				throw new com.torrorix.core.SnpsInexistantObjectException(decodeString(""));
			}
		} finally {
			aQuery.close();
		}

			
		if (com.torrorix.core.SnpsObject.VerboseLevel>=4) {
			com.torrorix.core.SnpsObject.log(new StringBuffer(decodeString("")).append(aObject).append("\n").toString());
		}
			
		return aObject;
	}
	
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
	* Retourne un tableau de paramètres correspondant aux clés de l'objet.<BR><BR>
	*
	* @return Un tableau de paramètres contenant la clé de l'objet.<BR><BR>
	*
	* @see com.torrorix.sql.SnpsParam
	*/
	public SnpsParam[] getObjectIdentfiers() {	
		return new SnpsParam[] {
			new SnpsParam(this.ILangElt,2,decodeString("")),
			new SnpsParam(this.ITechno,2,decodeString(""))
	};
	}
	
	/**
	* (Ré)initialise les clés de l'objet de manière interne.<BR><BR>
	*
	* @param aIdentifier Tableau de paramètres contenant les clés.<BR><BR>
	*
	* @see com.torrorix.sql.SnpsParam
	*/
	protected final void setObjectIdentfiers(com.torrorix.sql.SnpsParam[] aIdentifier) 
			throws
				com.torrorix.core.SecurityAccessException{
		if(aIdentifier.length == 2
			&& aIdentifier[0].getType() == 2
			&& aIdentifier[1].getType() == 2) {
			this.setILangElt((com.torrorix.sql.DbInt) aIdentifier[0].getRawValue());
			this.setITechno((com.torrorix.sql.DbInt) aIdentifier[1].getRawValue());
		}
	}
	
	public GeneratedSnpLeTechno(GeneratedSnpLeTechno aSource) {
		super(aSource);
		if(aSource==null) {return;}
		if(aSource.ILangElt!=null) {
			this.ILangElt = new com.torrorix.sql.DbInt(aSource.ILangElt);
		}
		if(aSource.ITechno!=null) {
			this.ITechno = new com.torrorix.sql.DbInt(aSource.ITechno);
		}
		if(aSource.ITxtLtHelp!=null) {
			this.ITxtLtHelp = new com.torrorix.sql.DbITxt(aSource.ITxtLtHelp);
		}
		if(aSource.LtException!=null) {
			this.LtException = aSource.LtException;
		}
		if(aSource.LtName!=null) {
			this.LtName = aSource.LtName;
		}
		if(aSource.LtTxt!=null) {
			this.LtTxt = aSource.LtTxt;
		}
	}


	public com.torrorix.sql.DbInt getILangElt() 
		throws
			com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.ILangElt;}
	public com.torrorix.sql.DbInt getITechno() 
		throws
			com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.ITechno;}
	public com.torrorix.sql.DbITxt getITxtLtHelp() 
		throws
			com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.ITxtLtHelp;}
	public java.lang.String getLtException() 
		throws
			com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.LtException;}
	public java.lang.String getLtName() 
		throws
			com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.LtName;}
	public java.lang.String getLtTxt() 
		throws
			com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.LtTxt;}
	public void setILangElt(com.torrorix.sql.DbInt aSource) 
		throws
			com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.ILangElt = aSource;}
	public void setITechno(com.torrorix.sql.DbInt aSource) 
		throws
			com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.ITechno = aSource;}
	public void setITxtLtHelp(com.torrorix.sql.DbITxt aSource) 
		throws
			com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.ITxtLtHelp = aSource;}
	public void setITxtLtHelp(com.torrorix.sql.DbInt aSource) 
		throws
			com.torrorix.core.SecurityAccessException {
		this.setITxtLtHelp(new com.torrorix.sql.DbITxt(aSource));}
	public void setLtException(java.lang.String aSource) 
		throws
			com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.LtException = aSource;}
	public void setLtName(java.lang.String aSource) 
		throws
			com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.LtName = aSource;}
	public void setLtTxt(java.lang.String aSource) 
		throws
			com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.LtTxt = aSource;}

	/**
	* Algorithme de mise-à-jour de l'objet SnpLeTechno dans le repository.<BR>
	* L'hypothèse de base est l'existence de l'objet dans le repository.
	* @see com.torrorix.dwg.dbobj.SnpLeTechno
	*/							
	public final void updateAction() 
			throws
				java.sql.SQLException,
				com.torrorix.core.SecurityAccessException,
				com.torrorix.core.ExecutionException2,
				com.torrorix.sql.SnpsQueryException, Exception {

		SnpsQuery aQuery = new SnpsQuery();
		aQuery.setDbConnection(SecurityConnection.getConnectConnection());
		aQuery.setSqlTxt(decodeString(""));
		aQuery.addParam(this.getILangElt(), 2, decodeString(""));
		aQuery.addParam(this.getITechno(), 2, decodeString(""));
		aQuery.addParam(this.getITxtLtHelp(), 2, decodeString(""));
		aQuery.addParam(this.getLtException(), 12, decodeString(""));
		aQuery.addParam(this.getLtName(), 12, decodeString(""));
		aQuery.addParam(this.getLtTxt(), 12, decodeString(""));

		
		int aNbUpdate = 0;
		try {
			aNbUpdate = aQuery.executeUpdate();
		} finally {
			aQuery.close();
		}

		if(aNbUpdate == 1) {
		    return;
		} else {
			throw new com.torrorix.core.ExecutionException2(
				com.torrorix.dwg.DwgObject.MSG_ERROR_GENERIC
		    );
		}
	
	}

	/**
	* Algorithme d'insertion de l'objet SnpLeTechno dans le repository.<BR>
	* @see com.torrorix.dwg.dbobj.SnpLeTechno
	*/							
	public final void insertAction() 
		throws
			java.sql.SQLException,
			com.torrorix.core.SecurityAccessException,
			com.torrorix.sql.SnpsQueryException, Exception {
		
		SnpsQuery aQuery = new SnpsQuery();
		aQuery.setDbConnection(SecurityConnection.getConnectConnection());
		aQuery.setSqlTxt(decodeString(""));
		aQuery.addParam(this.getILangElt(), 2, decodeString(""));
		aQuery.addParam(this.getITechno(), 2, decodeString(""));
		aQuery.addParam(this.getITxtLtHelp(), 2, decodeString(""));
		aQuery.addParam(this.getLtException(), 12, decodeString(""));
		aQuery.addParam(this.getLtName(), 12, decodeString(""));
		aQuery.addParam(this.getLtTxt(), 12, decodeString(""));
		
		try {
			aQuery.executeUpdate();
		} finally {
			aQuery.close();
		}
		
	}
	
	/**
	* Information d'origine.<BR>
	* Teste si l'objet passé en paramètre est égal à l'objet courant.<BR><BR>
	*
	* @return L'information demandée.<BR>
	*/
	public boolean equals(Object obj) {
		if (obj==null || !(obj instanceof SnpLeTechno)) {return false;}
		if (!SnpsTools.equalsNullSafe(this.ILangElt, ((GeneratedSnpLeTechno) obj).ILangElt)) {return false;}
		if (!SnpsTools.equalsNullSafe(this.ITechno, ((GeneratedSnpLeTechno) obj).ITechno)) {return false;}
		return true;
	}

	/**
	 * Initialise un objet avec les bonnes valeurs en récupérant les informations dans un result set.<BR><BR>
	 *
	 * @param aRs Objet de la class ResultSet contenant les champs ILangElt,
	 * ITechno, ITxtLtHelp, LtException, LtName et LtTxt de la table SnpLeTechno.
	 * @see com.torrorix.dwg.dbobj.SnpLeTechno
	 */
	protected final void getObjectFieldsFromDb(java.sql.ResultSet aRs) 
			throws
				java.lang.Exception,
				java.sql.SQLException {
		if(this.ILangElt==null) {
			this.ILangElt = new com.torrorix.sql.DbInt(aRs.getLong(decodeString("")),aRs.wasNull());
			if(GeneratedSnpConnect.setupFlag!=0) {
				this.ILangElt.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
			}
		} else {
			this.ILangElt.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		}
		if(this.ITechno==null) {
			this.ITechno = new com.torrorix.sql.DbInt(aRs.getLong(decodeString("")),aRs.wasNull());
			if(GeneratedSnpConnect.setupFlag!=0) {
				this.ITechno.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
			}
		} else {
			this.ITechno.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		}
		if(this.ITxtLtHelp==null) {
			this.ITxtLtHelp = new com.torrorix.sql.DbITxt(aRs.getLong(decodeString("")),aRs.wasNull());
			if(GeneratedSnpConnect.setupFlag!=0) {
				this.ITxtLtHelp.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
			}
		} else {
			this.ITxtLtHelp.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		}
		this.LtException = aRs.getString(decodeString(""));
		this.LtName = aRs.getString(decodeString(""));
		this.LtTxt = aRs.getString(decodeString(""));
		this.initializeNonPersistantFields();
	}
	
	/**
	* Récupère un ensemble d'objets SnpLeTechno par requête dans le repository.<BR><BR>
	*
	* @param aParamsToSQL Un tableau d'objet de la class SnpsParam contenant les paramètres
	* de la requête.
	* @param aMasterConnection Objet de la class DwgConnectConnection 
	* connecté au repositoy Master.
	* @param aWorkConnection Objet de la class DwgConnectConnection 
	* connecté au repositoy Master/Work
	* @param aManager Une instance de DwgSecurityManager.
	* @param aWhereClause Clause where pour les objets à sélectionner.
	* @return Un objet de la class java.util.Vector contenant les instances
	* de la class SnpLeTechno.
	* @see com.torrorix.dwg.dbobj.SnpLeTechno
	* @see com.torrorix.dwg.dbobj.generated.GeneratedSnpLeTechno
	*/
	public static synchronized java.util.Vector getObjectLst(
		com.torrorix.sql.SnpsParam[] aParamsToSQL, 
		com.torrorix.dwg.dbobj.DwgConnectConnection aMasterConnection, 
		com.torrorix.dwg.dbobj.DwgConnectConnection aWorkConnection, 
		com.torrorix.security.DwgSecurityManager aManager, 
		String aWhereClause) 
		throws
			Exception,
		 	java.sql.SQLException {
		java.util.Vector aReturn = new java.util.Vector();

		SnpLeTechno aCurrentObject = null;	
		SnpsQuery aQuery = new SnpsQuery();

		aCurrentObject = new SnpLeTechno(aManager);

		aQuery.setDbConnection(aWorkConnection.getConnectConnection());
		String aSQLSelectClause = aCurrentObject.getObjectDbGetStdSelectClause();
		if(aWhereClause!=null && GeneratedSnpConnect.setupFlag==0) {
			aQuery.setSqlTxt(new StringBuffer(String.valueOf(aSQLSelectClause)).append(decodeString("")).append(aCurrentObject.getObjectDbGetStdFromClause()).append(decodeString("")).append(aWhereClause).toString());
		} else {
			aQuery.setSqlTxt(new StringBuffer(String.valueOf(aSQLSelectClause)).append(decodeString("")).append(aCurrentObject.getObjectDbGetStdFromClause()).toString());
		}
		if (aParamsToSQL!=null) { aQuery.addParam(aParamsToSQL); }

		
		try {
			java.sql.ResultSet aRSCurObject = aQuery.executeQuery();
			boolean aNext = (GeneratedSnpConnect.setupFlag==0);
			while(!aNext || aRSCurObject.next()) {
				aCurrentObject = new SnpLeTechno(aManager);
				aCurrentObject.setRepositoryConnection(aWorkConnection);
				aCurrentObject.setSecurityConnection(aWorkConnection);
				aCurrentObject.getObjectFieldsFromDb(aRSCurObject);
				aCurrentObject.setInitialState(1);
				aNext = true;
				aReturn.addElement(aCurrentObject);
			}
		} finally {
			aQuery.close();
		}

			
		if (com.torrorix.core.SnpsObject.VerboseLevel>=4) {
			com.torrorix.core.SnpsObject.log(new StringBuffer(decodeString("")).append(aReturn).append("\n").toString());
		}
		
		return aReturn;

	}

	public final java.lang.String toXml() 
		throws
			com.torrorix.core.SecurityAccessException {

		StringBuffer aXML = new StringBuffer();
		aXML.append(decodeString(""));
		aXML.append(decodeString(""));
		if(getILangElt()!=null) {
			aXML.append(new StringBuffer(decodeString("")).append(getILangElt().toString()).append(decodeString("")));
			if(GeneratedSnpConnect.setupFlag!=0) {
				aXML.append(decodeString(""));
			}
		} else {
			aXML.append(decodeString(""));
		}
		aXML.append(decodeString("")).append(decodeString(""));
		if(getITechno()!=null) {
			aXML.append(new StringBuffer(decodeString("")).append(getITechno().toString()).append(decodeString("")));
			if(GeneratedSnpConnect.setupFlag!=0) {
				aXML.append(decodeString(""));
			}
		} else {
			aXML.append(decodeString(""));
		}
		aXML.append(decodeString("")).append(decodeString(""));
		if(getITxtLtHelp()!=null) {
			aXML.append(new StringBuffer(decodeString("")).append(getITxtLtHelp().toString()).append(decodeString("")));
			if(GeneratedSnpConnect.setupFlag!=0) {
				aXML.append(decodeString(""));
			}
		} else {
			aXML.append(decodeString(""));
		}
		aXML.append(decodeString("")).append(decodeString(""));
		if(getLtException()!=null) {
			aXML.append(new StringBuffer(decodeString("")).append(getLtException().toString()).append(decodeString("")));
			if(GeneratedSnpConnect.setupFlag!=0) {
				aXML.append(decodeString(""));
			}
		} else {
			aXML.append(decodeString(""));
		}
		aXML.append(decodeString("")).append(decodeString(""));
		if(getLtName()!=null) {
			aXML.append(new StringBuffer(decodeString("")).append(getLtName().toString()).append(decodeString("")));
			if(GeneratedSnpConnect.setupFlag!=0) {
				aXML.append(decodeString(""));
			}
		} else {
			aXML.append(decodeString(""));
		}
		aXML.append(decodeString("")).append(decodeString(""));
		if(getLtTxt()!=null) {
			aXML.append(new StringBuffer(decodeString("")).append(getLtTxt().toString()).append(decodeString("")));
			if(GeneratedSnpConnect.setupFlag!=0) {
				aXML.append(decodeString(""));
			}
		} else {
			aXML.append(decodeString(""));
		}
		aXML.append(decodeString("")).append(decodeString(""));

		return aXML.toString();

	}
	
	/** Liste des ordres de suppression associés à cet objet.<BR> */
	protected String[] getDeleteOrders() {
		return new String[] {new String(decodeString(""))};
	}
	
	/** Liste des paramètres associés à cet objet.<BR> */
	protected Vector getDeleteParam() {
		java.util.Vector aParam = new java.util.Vector();
		aParam.addElement(new SnpsParam(this.ILangElt, 2, decodeString("")));
		aParam.addElement(new SnpsParam(this.ITechno, 2, decodeString("")));
		return aParam;
	}
	
	public java.lang.String getObjectLocation() {return "";}

	private static String decodeString(String aString) {
		char[] aValues = aString.toCharArray();
		final int aL = aValues.length;
		int aK;
		for (int aI=0; aI<aL; aI++) {
			switch (aI % 5) {
				case 0:
					aK = 100;
					break;
				case 1:
					aK = 123;
					break;
				case 2:
					aK = 122;
					break;
				case 3:
					aK = 20;
					break;
				default:
					aK = 110;
			}
			aValues[aI] = (char) (aValues[aI]^aK);
		}
		return new String(aValues);
	}
}

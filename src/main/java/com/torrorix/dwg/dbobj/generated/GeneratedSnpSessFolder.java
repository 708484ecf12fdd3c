package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSessFolder;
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
 * Classe de base generee pour les dossiers de session (SnpSessFolder).
 */
public abstract class GeneratedSnpSessFolder extends DwgObject implements Editable, Insertable, Identifiable, Updatable, Deletable {

	/** Nom du dossier */
	protected String FolderName;

	/** l'id du dossier */
	protected DbInt ISessFolder = new DbInt();
	
	/** Mots Cles */
	protected String Keywords;

	protected static final String MSG_SNPSESSFOLDER_NOT_EXIST = "";

	/**
	 * Constructeur standard utilisant un manager de sécurité.
	 * @param pDwgSecurityManager le manager de sécurité utilisé.
	 */
	 
	public GeneratedSnpSessFolder(DwgSecurityManager pDwgSecurityManager) throws SecurityAccessException {
		super(pDwgSecurityManager);
	}

	/**
	 * Constructeur par recopie.
	 * @param pSnpSessFolder l'objet recopié.
	 */
	 
	public GeneratedSnpSessFolder(GeneratedSnpSessFolder pSnpSessFolder) {
		super(pSnpSessFolder);
		if (pSnpSessFolder == null) {
			return ;
		}
		if (pSnpSessFolder.FolderName != null) {FolderName = pSnpSessFolder.FolderName;}
		if (pSnpSessFolder.ISessFolder != null) {ISessFolder = new DbInt(pSnpSessFolder.ISessFolder);}
		if (pSnpSessFolder.Keywords != null) {Keywords = pSnpSessFolder.Keywords;}
	}

	/**
	 * Accesseur sur le champ FolderName.
	 * @return le champ FolderName.
	 */
	 
	public String getFolderName() throws SecurityAccessException {		getterSecurityControl();
		return this.FolderName;
	}
	/**
	 * Accesseur sur le champ ISessFolder.
	 * @return le champ ISessFolder.
	 */
	 
	public DbInt getISessFolder() throws SecurityAccessException {		getterSecurityControl();
		return this.ISessFolder;
	}
	/**
	 * Accesseur sur le champ Keywords.
	 * @return le champ Keywords.
	 */
	 
	public String getKeywords() throws SecurityAccessException {		getterSecurityControl();
		return this.Keywords;
	}
	/**
	 * Fixe l'attribut FolderName de l'objet.
	 * @param pFolderName l'attribut FolderName de l'objet.
	 */
	 
	public void setFolderName(String pFolderName) throws SecurityAccessException {		setterSecurityControl();
		FolderName = pFolderName;
	}
	/**
	 * Fixe l'attribut ISessFolder de l'objet.
	 * @param pISessFolder l'attribut ISessFolder de l'objet.
         *   Id du dossier.
	 */
	 
	public void setISessFolder(DbInt pISessFolder) throws SecurityAccessException {		setterSecurityControl();
		ISessFolder = pISessFolder;
	}
	/**
	 * Fixe l'attribut Keywords de l'objet.
	 * @param pKeywords l'attribut Keywords de l'objet.
         *   Mots clefs.
	 */
	 
	public void setKeywords(String pKeywords) throws SecurityAccessException {		setterSecurityControl();
		Keywords = pKeywords;
	}

	public final String toString() {
		return new String( 
				new StringBuffer (decodeString("")).append (FolderName).append (decodeString("")).append (ISessFolder)
					  .append (decodeString("")).append (Keywords)
					.toString());

	}

	/**
	 * Accesseur sur l'objet identifie par les identifiants donnes.
	 * @param pParams les identifiants de l'objet.
	 * @param pRepositoryConnection la connexion au referentiel.
	 * @param pSecurityConnection la connexion de securite.
	 * @param pDwgSecurityManager le manager de securite.
	 * @return l'objet identifie.
	 */
	public static synchronized DwgObject getObjectByIdent(
										SnpsParam[] pParams, 
										DwgConnectConnection pRepositoryConnection, 
										DwgConnectConnection pSecurityConnection,
										DwgSecurityManager pDwgSecurityManager
									 ) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
		//Construction de l'objet.
		SnpSessFolder lSnpSessFolder = new SnpSessFolder(pDwgSecurityManager);
		lSnpSessFolder.setRepositoryConnection(pRepositoryConnection);
		lSnpSessFolder.setSecurityConnection(pSecurityConnection);
		
		
		//Recherche de l'objet.
		SnpsQuery lSnpsQuery = new SnpsQuery();
		lSnpsQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
		
		//CommandeSql.
		StringBuffer 	lSqlText = new StringBuffer(String.valueOf(lSnpSessFolder.getObjectDbGetStdSelectClause()));
		lSqlText.append(decodeString(""));

		lSqlText.append(lSnpSessFolder.getObjectDbGetStdFromClause());
		lSqlText.append(decodeString(""));

		lSqlText.append(lSnpSessFolder.getObjectDbGetStdWhereClause());
		lSnpsQuery.setSqlTxt(lSqlText.toString());
		lSnpsQuery.addParam(pParams);

		try {
			ResultSet lRsSet = lSnpsQuery.executeQuery(); 
			if (!lRsSet.next()) {
				throw new SnpsInexistantObjectException(decodeString(""));
			}

			//Récupération des champs dans le ResultSet.
			lSnpSessFolder.getObjectFieldsFromDb(lRsSet);
			//Mise de l'objet dans l'état initial.
			lSnpSessFolder.setInitialState(1);
			if (GeneratedSnpConnect.setupFlag != 0) {
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		} finally {
			lSnpsQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log (
				new StringBuffer (
					decodeString("")
					).append (
						lSnpSessFolder).append (
							"\n")
					.toString()
			);
		}
		return lSnpSessFolder;
	}
	
	
	/**
	 * Construction de la clause "select" basique.
	 * @return la clause "select" correspondante.
	 */
	 
	protected String getObjectDbGetStdSelectClause() {
		return decodeString("");
			
	}
	
	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return decodeString("");
	}

	/**
	 * Construction de la clause "from" basique.
	 * @return la clause "from" correspondante.
	 */
	 
	protected String getObjectDbGetStdFromClause() {
		return decodeString("");
	}
		
	
	/**
	 * Construction de la clause "where" basique.
	 * @return la clause "where" basique.
	 */
	 
	protected String getObjectDbGetStdWhereClause() {
		return decodeString("");
	}

	/**
	 * Accesseur sur les identifiants de l'objet.
	 * @return les identifiants de l'objet.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		return new SnpsParam[] {new SnpsParam(ISessFolder, 2, decodeString(""))};
	}

	/**
	 * Fixe les identifiants de l'objet.
	 * @param pParams les identifiants de l'objet.
	 */
	protected final void setObjectIdentfiers(SnpsParam[] pParams) throws SecurityAccessException {
		if (pParams.length == 1 && pParams[0].getType() == 2) {
			setISessFolder((DbInt) pParams[0].getRawValue());
		}
	}

	/**
	 * Accesseur sur les objets identifies a partir de \n
	 * Entree:\n
	 * @param pParams parametres de la requete (peut etre null).\n
	 * @param pRepositoryConnection la connexion au referentiel.\n
	 * @param pSecurityConnection la connexion de securite.\n
	 * @param pDwgSecurityManager le manager de securite.\n
	 * @param pObjetSql clause complementaire de la requete (peut etre null).\n
	 * Sortie:\n
	 * @return Vector d'objet SnpSessFolder.
	 */
	public static synchronized Vector getObjectLst(
													SnpsParam[] pParams,
													DwgConnectConnection pRepositoryConnection, 
													DwgConnectConnection pSecurityConnection,
													DwgSecurityManager pDwgSecurityManager,						
													String 		  pObjetSql
											   ) throws Exception, SQLException {
		int lSetupFlag = GeneratedSnpConnect.setupFlag;
		//Vector stockant les objets.
		Vector lReturn = new Vector();
		
		GeneratedSnpSessFolder lSnpSessFolderRef = new SnpSessFolder(pDwgSecurityManager);
		

		//Lorsque le drapeau est positionne, le premier objet est lu sans avancer dans le ResultSet.
		boolean lNextPossible = lSetupFlag == 0;	
		

		//Recherche de l'objet.
		SnpsQuery lSnpsQuery = new SnpsQuery();
		lSnpsQuery.setDbConnection(pRepositoryConnection.getConnectConnection());

		//Construction de la requete.
		String lSqlText = lSnpSessFolderRef.getObjectDbGetStdSelectClause();
		if (pObjetSql != null) {
			lSnpsQuery.setSqlTxt(lSqlText + decodeString("") + lSnpSessFolderRef.getObjectDbGetStdFromClause()
					+ decodeString("") + pObjetSql);
		}
		if (pObjetSql == null || lSetupFlag != 0) {
			lSnpsQuery.setSqlTxt(lSqlText + decodeString("") + lSnpSessFolderRef.getObjectDbGetStdFromClause());
		}
		//Ajout des parametres.
		if (pParams != null) {
			lSnpsQuery.addParam(pParams);
		}
		
		
		//Execution de la requete.
		try {
			ResultSet lRsSet = lSnpsQuery.executeQuery(); 
			
			//Boucle sur les enregistrements
			while (!lNextPossible || lRsSet.next()) {
				lNextPossible = true;

				//Creation d'un nouvel objet.
				SnpSessFolder lSnpSessFolder = new SnpSessFolder(pDwgSecurityManager);
				lSnpSessFolder.setRepositoryConnection(pRepositoryConnection);
				lSnpSessFolder.setSecurityConnection(pSecurityConnection);
				
				//Gestion des champs de l'enregistrement
				lSnpSessFolder.getObjectFieldsFromDb(lRsSet);
				lSnpSessFolder.setInitialState(1);
				lReturn.addElement(lSnpSessFolder);

			}
		} finally {
			lSnpsQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(
				new StringBuffer(	
					decodeString("")
				).append(
					lReturn).append(
						"\n"
					).toString()
			);
		}

		return lReturn;
	}
	/**
	 * Representation XML de l'objet.
	 * @return la representation XML de l'objet.
	 */			
	 
	public final String toXml() throws  SecurityAccessException {
		int lSetupFlag = GeneratedSnpConnect.setupFlag;
		StringBuffer lReturn = new StringBuffer();

		lReturn.append (
			decodeString("")
		);
		lReturn.append (
			decodeString("")
		);
		
		//FolderName
		if(this.getFolderName() != null) {
			
			lReturn.append(
				new StringBuffer(
					decodeString("")
				).append(
					this.getFolderName().toString()
				).append(
					decodeString("")
				).toString()
			);
			
			if (lSetupFlag != 00) {
			
				lReturn.append (
					decodeString(""));
	
			}
		}
		else{lReturn.append(decodeString(""));}
		
		lReturn.append (decodeString(""));
		lReturn.append	(decodeString(""));
		
		//ISessFolder
		if(this.getISessFolder() != null) {
			
			lReturn.append(
				new StringBuffer(
					decodeString(""))
					.append(
						this.getISessFolder().toString())
					.append(
						decodeString("")).toString()
			);
			
			if (lSetupFlag != 00) {
			
				lReturn.append (
					decodeString("")
				);

			}
		}else{
			lReturn.append(
				decodeString("")
			);}
		lReturn.append(
				decodeString("")
		);
		lReturn.append (
				decodeString("")
		);
		
		//Keywords
		if(this.getKeywords() != null) {
			
			lReturn.append(
				new StringBuffer(
					decodeString(""))
					.append(
						this.getKeywords().toString()
					).append(
						decodeString(""))
					.toString()
			);
			
			if (lSetupFlag != 00) {
			
				lReturn.append (decodeString("")
);
	
			}
		}
		else{lReturn.append(decodeString(""));}
		
		lReturn.append (decodeString("")
		);
		lReturn.append	(decodeString("")
		);
		
		return lReturn.toString();
	}
	/**
	 * Mise a jour de l'objet dans le referentiel.
	 */
	 
	public final void updateAction() throws  SQLException, SecurityAccessException,  ExecutionException2, SnpsQueryException, Exception {
		SnpsQuery lSnpsQuery = new SnpsQuery();	
		lSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		lSnpsQuery.setSqlTxt(decodeString(""));
		
		lSnpsQuery.addParam(this.getFolderName(),12,decodeString(""));	
		lSnpsQuery.addParam(this.getISessFolder(),2,decodeString(""));	
		lSnpsQuery.addParam(this.getKeywords(),12,decodeString(""));	
		
		int lRsCount=-1;
		try {
			lRsCount = lSnpsQuery.executeUpdate();
		} finally {
			lSnpsQuery.close();	
		}

		if (lRsCount != 1) {
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		}


	}
	
	/**
	 * Insertion de l'objet dans le referentiel.
	 */
	 
	public final void insertAction() throws  SQLException, SecurityAccessException,  SnpsQueryException, Exception {
		SnpsQuery lSnpsQuery = new SnpsQuery();	
		lSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		lSnpsQuery.setSqlTxt(decodeString(""));

		lSnpsQuery.addParam(this.getFolderName(),12,decodeString(""));	
		lSnpsQuery.addParam(this.getISessFolder(),2,decodeString(""));	
		lSnpsQuery.addParam(this.getKeywords(),12,decodeString(""));	
		
		try {
			lSnpsQuery.executeUpdate();
		} finally {
			lSnpsQuery.close();
		}
	}


	/**
	 * Redefinition de la methode equals.
	 */

	public boolean equals(Object pObject) {
		if ((pObject == null) || !(pObject instanceof SnpSessFolder)) {
			return false;
		}
		
		return	SnpsTools.equalsNullSafe(this.ISessFolder, ((GeneratedSnpSessFolder) pObject).ISessFolder);
	}
	/**
	 * Remplit les champs de l'objet a partir de la ligne courante du ResultSet.
	 */
	
	protected final void getObjectFieldsFromDb(ResultSet pRsSet) throws Exception, SQLException {
		//FolderName
		FolderName = pRsSet.getString(decodeString(""));
		//ISessFolder
		if (ISessFolder == null) {
			ISessFolder = new DbInt(pRsSet.getLong(decodeString("")), pRsSet.wasNull());
			if (GeneratedSnpConnect.setupFlag != 0) {
				ISessFolder.setValue(pRsSet.getLong(decodeString("")),pRsSet.wasNull());}
		} else {
			ISessFolder.setValue(pRsSet.getLong(decodeString("")),pRsSet.wasNull());
		}

		//Keywords
		Keywords = pRsSet.getString(decodeString(""));

		//Initialisation des champs non persistants.
		initializeNonPersistantFields();
	}
				
	/**
	 * @return les requetes de suppression.
	 */

	protected String[] getDeleteOrders() {
			return new String[] {new String(decodeString(""))};
	}

	/**
	 * Initialise les param
	 * @return les param associes.
	 */
	
	protected Vector getDeleteParam() {
		Vector lSpuParamList = new Vector();
		
			lSpuParamList.addElement(new SnpsParam(ISessFolder, 2, decodeString("")));

		return lSpuParamList;
	}
	/**
	 * Accesseur sur l'adresse de l'objet.
	 * @return l'adresse de l'objet.
	 */	
	 
	public String getObjectLocation() {
		return "";
	}
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		
		int i = 0;
		int i2 = c.length;
		while (i < i2) {
			char cc = c[i];
			switch (i%5) {
				case 0 : cc ^= 'r';break;
				case 1 : cc ^= '{';break;
				case 2 : cc ^= 'd';break;
				case 3 : cc ^= 'M';break;
				default : cc ^= '\u0015';break;  
			}
			c[i++] = cc; 
		}
		
		return new String(c);
	}
}

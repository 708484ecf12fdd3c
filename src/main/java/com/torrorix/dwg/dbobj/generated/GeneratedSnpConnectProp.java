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
import com.torrorix.dwg.dbobj.SnpConnectProp;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * GeneratedSnpConnectProp
 * Classe generee de l'objet persistant SnpConnectProp
 */
public abstract class GeneratedSnpConnectProp extends DwgObject  implements Editable, Insertable, Tagged, Updatable, Deletable
{
    // ~ champs et attributs
    protected         DbInt				IConnect		 = new DbInt();  // Reference connexion
    protected         String				PropKey			 ; 				// Reference propriete
    protected         String				PropValue		 ; 				// Valeur propriete

    /**
     * message d'objet inexistant dedie a l'objet <code>SnpConnectProp</code>
     */
    protected static final String MSG_SNPCONNECTPROP_NOT_EXIST 		= "";

    // ~ Constructeurs
    /** Constructeur par Defaut, recquiert le gestionnaire de securite */
    public GeneratedSnpConnectProp(DwgSecurityManager oSecurity) throws SecurityAccessException
    {
        super(oSecurity);
    }

    /**
     * Constructeur par Copie, recquiert l'instance a copier
     * @value tSnpConnectProp : a copier
     */
    public GeneratedSnpConnectProp(GeneratedSnpConnectProp tSnpConnectProp)
    {
        super(tSnpConnectProp);
        if (tSnpConnectProp == null)
            return;
        if (null != tSnpConnectProp.IConnect)
            IConnect = new DbInt( tSnpConnectProp.IConnect );
        if (null != tSnpConnectProp.PropKey)
            PropKey = tSnpConnectProp.PropKey;
        if (null != tSnpConnectProp.PropValue)
            PropValue = tSnpConnectProp.PropValue;
    }

    // ~ Methodes
    /**
     * Accesseur de la propriete <code>IConnect</code>
     * @return DbInt
     */
    public DbInt getIConnect() throws SecurityAccessException
    {
        getterSecurityControl();
        return IConnect;
    }

    /**
     * Accesseur de la propriete <code>PropKey</code>
     * @return String
     */
    public String getPropKey() throws SecurityAccessException
    {
        getterSecurityControl();
        return PropKey;
    }

    /**
     * Accesseur de la propriete <code>PropValue</code>
     * @return String
     */
    public String getPropValue() throws SecurityAccessException
    {
        getterSecurityControl();
        return PropValue;
    }

    /**
     * Modifieur de la propriete <code>IConnect</code>
     * @param tIConnect : DbInt
     */
    public void setIConnect(DbInt tIConnect) throws SecurityAccessException
    {
        setterSecurityControl();
        IConnect = tIConnect;
    }

    /**
     * Modifieur de la propriete <code>PropKey</code>
     * @param tPropKey : String
     */
    public void setPropKey(String tPropKey) throws SecurityAccessException
    {
        setterSecurityControl();
        PropKey = tPropKey;
    }

    /**
     * Modifieur de la propriete <code>PropValue</code>
     * @param tPropValue : String
     */
    public void setPropValue(String tPropValue) throws SecurityAccessException
    {
        setterSecurityControl();
        PropValue = tPropValue;
    }

    /**
     * collecte les valeurs des proprietes de l'objet et construit
     * une chaine de caracteres avec separateurs.
     */
    public final String toString()
    {
        return new String(new StringBuffer(decryptString(""))
        	 .append(IConnect).append(decryptString(""))
        	 .append(PropKey).append(decryptString(""))
        	 .append(PropValue).toString());
    }

    // -------------------- debut objet persistant

    // ---------------------------------------------------------------------
    // methode de recherche dans la base de donnees
    // ---------------------------------------------------------------------

    /**
     * ramene un objet selon son identifiant, ou leve une <code>SnpsInexistantObjectException</code>
     */
    public synchronized static DwgObject getObjectByIdent  (
          SnpsParam[] aParam
        , DwgConnectConnection oSecurityConnection
        , DwgConnectConnection oRepositoryConnection
        , DwgSecurityManager oSecurity
        ) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {

        // creation de l'objet
        SnpConnectProp tGeneratedSnpConnectProp = new SnpConnectProp (oSecurity);
        tGeneratedSnpConnectProp.setRepositoryConnection(oRepositoryConnection);
        tGeneratedSnpConnectProp.setSecurityConnection(oRepositoryConnection);
        // creation de la requete associee a l'objet sur la connexion du repository
        SnpsQuery oSnpsQuery = new SnpsQuery();
        oSnpsQuery.setDbConnection(oRepositoryConnection.getConnectConnection());

        // prepare le texte de la requete
        oSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(tGeneratedSnpConnectProp.getObjectDbGetStdSelectClause()))
          .append(decryptString("")).append(tGeneratedSnpConnectProp.getObjectDbGetStdFromClause())
          .append(decryptString("")).append(tGeneratedSnpConnectProp.getObjectDbGetStdWhereClause())
          .toString());

        // initialise les parametres de la requete
        oSnpsQuery.addParam(aParam);

        // execution de la requete
        try
        {
            ResultSet oResultSet = oSnpsQuery.executeQuery();
            if ((oResultSet.next()))
            {
                // recuperation des champs dans la base et remplissage de l'instance
                tGeneratedSnpConnectProp.getObjectFieldsFromDb(oResultSet);
                tGeneratedSnpConnectProp.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0)
                    throw new SnpsInexistantObjectException(decryptString(""));
            }
            else throw new SnpsInexistantObjectException(decryptString(""));
        }
        finally
        {
            // imperatif de fermer la requete
            oSnpsQuery.close();
        }
        if (SnpsObject.VerboseLevel >= 4)
	        SnpsObject.log(decryptString("") + tGeneratedSnpConnectProp + "\n");
        // retourne l'instance creee.
        return tGeneratedSnpConnectProp;
    }
	
    /**
     * ramene une clause `SELECT'
     */
    protected String getObjectDbGetStdSelectClause()
    {
        return decryptString("");
    }

    /**
     * ramene une clause `SELECT' prefixee par <table> + "."  
     */
    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return decryptString("");
    }

    /**
     * ramene une clause `FROM'
     */
    protected String getObjectDbGetStdFromClause()
    {
        return decryptString("");
    }

    /**
     * ramene une clause `WHERE'
     */
    protected String getObjectDbGetStdWhereClause()
    {
        return decryptString("");
    }

    /**
     * ramene la liste ordonnee de tous les parametres de l'identifiant de cet objet.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        return new SnpsParam[] { new SnpsParam(IConnect, 2, decryptString("")), new SnpsParam(PropKey, Types.VARCHAR, decryptString("")), };
    }

    /**
     * affecte les identifiants de l'objet a partir des parametres,
     * si leur nombre et leurs types correspondent.
     */
    protected final void setObjectIdentfiers(SnpsParam[] aParam) throws SecurityAccessException
    {

        // met a jour les identifiants.
        if (aParam.length != 2 || aParam[0].getType() != 2 || aParam[1].getType() != Types.VARCHAR)
            return;
        setIConnect((DbInt) aParam[0].getRawValue());
        setPropKey((String) aParam[1].getRawValue());
    }

    /**
     * mise a jour de l'enregistrement en base de donnees.
     */
    public final void updateAction()
        throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        SnpsQuery oSnpsQuery = new SnpsQuery();
        // recupere la connexion de travail
        oSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
        // initialisation de la requete
        oSnpsQuery.setSqlTxt(decryptString(""));
        // remplit les parametres
        // fixe IConnect
        oSnpsQuery.addParam(getIConnect(), 2, decryptString(""));
        // fixe PropKey
        oSnpsQuery.addParam(getPropKey(), Types.VARCHAR, decryptString(""));
        // fixe PropValue
        oSnpsQuery.addParam(getPropValue(), Types.VARCHAR, decryptString(""));
        // execute la requete
        int nRowCount = 0;
        try
        {
            nRowCount = oSnpsQuery.executeUpdate();
        }
        // ferme la requete obligatoirement
        finally
        {
            oSnpsQuery.close();
        }
        // indique si l'enregistrement n'a pas eu lieu
        if (1 != nRowCount)
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
    }

    /**
     * insertion d'un nouvel enregistrement en base de donnees.
     */
    public final void insertAction()
        throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        SnpsQuery oSnpsQuery = new SnpsQuery();
        // recupere la connexion de travail
        oSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
        // initialisation de la requete
        oSnpsQuery.setSqlTxt(decryptString(""));
        // remplit les parametres
        // affecte IConnect
        oSnpsQuery.addParam(getIConnect(), 2, decryptString(""));
        // affecte PropKey
        oSnpsQuery.addParam(getPropKey(), Types.VARCHAR, decryptString(""));
        // affecte PropValue
        oSnpsQuery.addParam(getPropValue(), Types.VARCHAR, decryptString(""));
        // execute la requete
        try
        {
            oSnpsQuery.executeUpdate();
        }
        // ferme la requete obligatoirement
        finally
        {
            oSnpsQuery.close();
        }
    }

    // -------------------- fin objet persistant

    /** comparaison sur les champs de l'identifiant */
    public boolean equals(Object __tObject)
    {
        if ((null == __tObject) || (!(__tObject instanceof SnpConnectProp)))
            return false;
        if (! SnpsTools.equalsNullSafe(IConnect,((GeneratedSnpConnectProp)__tObject).IConnect) )
            return false;
        if (! SnpsTools.equalsNullSafe(PropKey,((GeneratedSnpConnectProp)__tObject).PropKey) )
            return false;
        return true;
    }

    /** remplissage des champs a partir de la base */
    protected final void getObjectFieldsFromDb(ResultSet oResultSet)
        throws Exception, SQLException
    {
        // initialisation des champs primaires
        if (IConnect == null)
        {
            IConnect = new DbInt(oResultSet.getLong(decryptString("")), oResultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                IConnect.setValue(oResultSet.getLong(decryptString("")), oResultSet.wasNull());
            }
        }
        else
        {
            IConnect.setValue(oResultSet.getLong(decryptString("")), oResultSet.wasNull());
        }
        PropKey = oResultSet.getString(decryptString(""));
        PropValue = oResultSet.getString(decryptString(""));

        initializeNonPersistantFields(); // defini par l'utilisateur
    }

    /** ramene la liste des objets lus en base */
    public synchronized static Vector getObjectLst(SnpsParam[] aParam, DwgConnectConnection oSecurityConnection, DwgConnectConnection oRepositoryConnection, DwgSecurityManager oSecurity, String sWhereClause)
        throws Exception, SQLException
    {
        final boolean bSqlServerQuirks = (GeneratedSnpConnect.setupFlag != 0);
        // initialisation de la liste des resultats
        Vector tVectorReturned = new Vector();
        // instance servant a obtenir les clauses de la requete
        GeneratedSnpConnectProp tTaxi = (GeneratedSnpConnectProp)new SnpConnectProp(oSecurity);
        SnpsQuery oSnpsQuery = new SnpsQuery();
        oSnpsQuery.setDbConnection(oRepositoryConnection.getConnectConnection());
        String inlineSelect = tTaxi.getObjectDbGetStdSelectClause();
        // construit la requete, avec la clause where si elle est fournie
        if (sWhereClause != null)
        {
            oSnpsQuery.setSqlTxt(      inlineSelect 
                + decryptString("") + tTaxi.getObjectDbGetStdFromClause() 
                + decryptString("") + sWhereClause );
             
        }
        if (sWhereClause == null || bSqlServerQuirks)
        {
            oSnpsQuery.setSqlTxt( inlineSelect 
                + decryptString("") + tTaxi.getObjectDbGetStdFromClause() );
        }
        // affecte les parametres
        if (aParam != null) oSnpsQuery.addParam(aParam);
        try
        {
            // execute la requete
            ResultSet oResultSet = oSnpsQuery.executeQuery();
            // saute le premier appel a .next() selon le drapeau
            boolean bForceOneNext = bSqlServerQuirks;
            // parcours le ResultSet
            while (bForceOneNext ||  (oResultSet.next()))
            {
                bForceOneNext=false;
                // creation de l'objet
                SnpConnectProp tGeneratedSnpConnectProp  = new SnpConnectProp (oSecurity);
                tGeneratedSnpConnectProp.setRepositoryConnection(oRepositoryConnection);
                tGeneratedSnpConnectProp.setSecurityConnection(oRepositoryConnection);
                // recuperation des champs dans la base et remplissage de l'instance
                tGeneratedSnpConnectProp.getObjectFieldsFromDb(oResultSet);
                tGeneratedSnpConnectProp.setInitialState(1);
                
                // ajoute l'objet dans le vecteur
                tVectorReturned.addElement(tGeneratedSnpConnectProp);
            }
        }
        finally
        {
            // imperatif de fermer la requete
            oSnpsQuery.close();
        }
        if (SnpsObject.VerboseLevel >= 4)
	        SnpsObject.log(decryptString("") + tVectorReturned + "\n");
        // retourne le vecteur
        return tVectorReturned;
    }

    /** exporte les donnees au format XML */
    public final String toXml()
        throws SecurityAccessException
    {
        final boolean bSqlServerQuirks = (GeneratedSnpConnect.setupFlag != 0);
        StringBuffer tStringBuffer = new StringBuffer();
        tStringBuffer.append(decryptString(""));
        tStringBuffer.append(decryptString(""));
        if (this.getIConnect() != null)
        {
             tStringBuffer.append(new StringBuffer(decryptString("")).append(this.getIConnect().toString()).append(decryptString("")).toString());
             if (bSqlServerQuirks) tStringBuffer.append(decryptString(""));
        }
        else
            tStringBuffer.append(decryptString(""));
        tStringBuffer.append(decryptString(""));
        tStringBuffer.append(decryptString(""));
        if (this.getPropKey() != null)
        {
             tStringBuffer.append(new StringBuffer(decryptString("")).append(this.getPropKey().toString()).append(decryptString("")).toString());
             if (bSqlServerQuirks) tStringBuffer.append(decryptString(""));
        }
        else
            tStringBuffer.append(decryptString(""));
        tStringBuffer.append(decryptString(""));
        tStringBuffer.append(decryptString(""));
        if (this.getPropValue() != null)
        {
             tStringBuffer.append(new StringBuffer(decryptString("")).append(this.getPropValue().toString()).append(decryptString("")).toString());
             if (bSqlServerQuirks) tStringBuffer.append(decryptString(""));
        }
        else
            tStringBuffer.append(decryptString(""));
        tStringBuffer.append(decryptString(""));
        tStringBuffer.append(decryptString(""));
        return tStringBuffer.toString();
    }

    /** ramene un tableau des ordres SQL pour la destruction de l'objet */
    protected String[] getDeleteOrders()
    {
        return new String[] {new String(decryptString(""))};
    }

    /** ramene un vecteur des parametres pour la destruction de l'objet */
    protected Vector getDeleteParam()
    {
        Vector tVectorParams = new Vector();
        tVectorParams.addElement( new SnpsParam(IConnect, 2, decryptString("")));
        tVectorParams.addElement( new SnpsParam(PropKey, Types.VARCHAR, decryptString("")));
        return tVectorParams;
    }

    /** ramene l'emplacement de l'objet */
    public String getObjectLocation()
    {
        return "";
    }
	
	/**
	 * <b>cdCodageMawashi</b> donne le code applique a un caractere suivant
	 * la position de celui-ci dans la chaine.
	 */
	final static private String cdCodageMawashi1=		"0";
	final static private String cdCodageMawashi2=		"q";
	final static private String cdCodageMawashi3=		"G";
	final static private String cdCodageMawashi4=		"8";
	final static private String cdCodageMawashi5=		"f";
	
	/**
	 * <b>decryptString</b> restitue une chaine de caracteres en clair.
	 *  
	 * Elle s'applique a toutes les chaines visibles, afin de les rendre
	 * inintelligibles lors de l'utilisation d'un decompileur Java.
	 * Attention, ne pas confondre avec un cryptage.
	 */
	static private String decryptString(String sStringToCrypt)
	{
		char[] cToCrypt = sStringToCrypt.toCharArray();
		int nLen = cToCrypt.length, n = nLen;
		
		while (n > 0)
		{
			n--;
			cToCrypt[n] ^= (n % 5 == 4) ? cdCodageMawashi1.charAt(0) :
						(n % 5 == 3) ? cdCodageMawashi2.charAt(0) :
						(n % 5 == 2) ? cdCodageMawashi3.charAt(0) :
						(n % 5 == 1) ? cdCodageMawashi4.charAt(0) :
										cdCodageMawashi5.charAt(0) ;
		}
		return new String(cToCrypt);
	} 
}

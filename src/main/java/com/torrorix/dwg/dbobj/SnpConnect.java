package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.jdbc.driver.StringValueChecks;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/*
 * SNP_CONNECT: Method definitions
 */
public class SnpConnect extends GeneratedSnpConnect implements Auditable
{
	public static final String SCHEMA_NAME_PARAM = ""; //$NON-NLS-1$
	public static final String CONTEXT_PARAM = ""; //$NON-NLS-1$
	public static final String JAVA_DRIVER_KEY = ""; //$NON-NLS-1$
	public static final String JAVA_URL_KEY = ""; //$NON-NLS-1$
	public static final String JNDI_URL_KEY = ""; //$NON-NLS-1$

	private static ResourceBundle resobject =
		ResourceBundle.
			getBundle(
				decodeText(""));
	// Link repository
	// Accès au repository
	protected SnpLinkConnectTechno LinkConnectTechno =
		new SnpLinkConnectTechno(this);
	protected SnpLinkConnectPschema LinkConnectPschema =
		new SnpLinkConnectPschema(this);
	protected SnpLinkConnectPropConnect LinkConnectPropConnect =
		new SnpLinkConnectPropConnect(this);
	protected SnpLinkConnectRemRep	mLinkConnectRemRep = new SnpLinkConnectRemRep(this);
	protected SnpLinkConnectJavaUrlTxt	mLinkConnectJavaUrlTxt = new SnpLinkConnectJavaUrlTxt(this);
	protected SnpLinkConnectJndiUrlTxt	mLinkConnectJndiUrlTxt = new SnpLinkConnectJndiUrlTxt(this);
	protected SnpLinkConnectWsBaseUrlTxt	mLinkConnectWsBaseUrlTxt = new SnpLinkConnectWsBaseUrlTxt(this);
	protected DwgLink[] LinkLst =
		{
			LinkConnectTechno,
			LinkConnectPschema,
			LinkConnectPropConnect,
			mLinkConnectRemRep,
			mLinkConnectJavaUrlTxt,
			mLinkConnectJndiUrlTxt,
			mLinkConnectWsBaseUrlTxt};
	public static int instanceCount = 0;

	public static int retryCount = 0;

	public static final String WS_BASE_URL_KEY = ""; //$NON-NLS-1$

	// Object identifier
	private static final DbInt I_OBJECT = new DbInt(1400L);

	public static final String TECHNO_KEY = ""; //$NON-NLS-1$

	public static final String PSCHEMA_KEY = ""; //$NON-NLS-1$
	private static final String FK_I_TECHNO = ""; //$NON-NLS-1$
	private static final String FK_I_TXT_JAVA_URL = ""; //$NON-NLS-1$
	private static final String FK_I_TXT_JNDI_URL = ""; //$NON-NLS-1$
	private static final String FK_I_TXT_WS_BASE_URL = ""; //$NON-NLS-1$

	public static final String EXPORT_PREFIX_KEY = ""; //$NON-NLS-1$

	private SnpMtxt		MtxtJavaUrl							= null;
	private SnpMtxt		MtxtJndiUrl							= null;
	private String		JavaUrl								= null;
	private String		JndiUrl								= null;
	private String		WsDeployPath						= null;
	private String		WsAxis2User							= null;
	private String		WsAxis2Pass							= null;
	private String		WsAxis2Url							= null;
	private String		WsFTPUrl							= null;
	private String		WsFTPUser							= null;
	private String		WsFTPPass							= null;
	private SnpMtxt		MtxtWsBaseUrl						= null;
	private String		WsBaseUrl							= null;

	/**
	 * Returns the SnpConnect identified by LSchemaName and Context.
	 * 
	 * @param pLSchemaName The logical schema name
	 * @param pContext The context name
	 * @param pRepositoryConnection The repository connection
	 * @param pSecurityConnection The security connection
	 * @param pToken The security token
	 * @return The retrieved SnpConnect
	 */
	public static SnpConnect getSnpConnect(String pLSchemaName, String pContext, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pToken)
			throws	Exception
	{
		SnpConnect result = null;
	
		result =
			(SnpConnect) getSnpConnectByLSchemaNameAndContext(pLSchemaName, pContext, pRepositoryConnection, pSecurityConnection, pToken);
	
		return result;
	}

	/**
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public synchronized static DwgObject getSnpConnectByLSchemaNameAndContext(
		String obj,
		String ctx,
		DwgConnectConnection pcnx,
		DwgConnectConnection scnx,
		DwgSecurityManager stok)
		throws SnpsInexistantObjectException,SQLException,SecurityAccessException,Exception
	{
		DwgObject o = new SnpConnect(stok);
		o.setRepositoryConnection(scnx);
		o.setSecurityConnection(scnx);
		StringBuffer sql;
		// Query building
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(scnx.getConnectConnection());
		sql = new StringBuffer(String.valueOf(((SnpConnect) o).getObjectDbGetStdSelectClausePrefixedWithTable()));
		sql.append(decodeText(""));
		q.setSqlTxt(sql.toString());
		q
			.addParam(
				new SnpsParam[] {
					new SnpsParam(obj, Types.VARCHAR,decodeText("")),
					new SnpsParam(ctx,Types.VARCHAR,decodeText(""))});
		// Query execution
		ResultSet rSet = q.executeQuery();
		try	{
			if (rSet.next())	{
				((SnpConnect) o).getObjectFieldsFromDb(rSet);
				o.setInitialState(1);
			}
			else
				throw
					new SnpsInexistantObjectException(resobject.getString(decodeText(""))+(obj+decodeText(""))+ctx);	}
		finally{q.close();}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(
				decodeText("") + o + "\n");

		return o;
	}

	/**
	 * @param pIConnect The connection name
	 * @param rconnect The repository connection
	 * @param sconnect The security connection
	 * @param scontext The security token
	 * @return
	 * @throws SnpsInexistantObjectException
	 * @throws Exception
	 */
	public static SnpConnect getSnpConnectByName(String pIConnect, DwgConnectConnection rconnect, DwgConnectConnection sconnect, DwgSecurityManager scontext) throws SnpsInexistantObjectException, Exception
	{
		SnpConnect result = null;
		Vector theResultSet = new Vector();
	
		theResultSet =
			SnpConnect.getObjectLst(
				new SnpsParam[] { new SnpsParam(pIConnect, Types.VARCHAR,decodeText(""))},
				sconnect,
				sconnect,
				scontext,
				decodeText(""));
		if (theResultSet.size() == 1)
		{
			result = (SnpConnect) theResultSet.elementAt(0);
		}
		else
		{
			throw new SnpsInexistantObjectException(decodeText(""));
		}
		return result;
	}

	/**
	 * Method Description
	 * @return
	 */
	public static DbInt getSnpObjectIObject()
		{ 	return I_OBJECT; }

	/**
	 * Constructor for a non persistant instance
	 */
	public SnpConnect()		{
		this((SnpConnect) null);	}

	/**
	 * Constructor for a persistant instance
	 */
	public SnpConnect(DwgSecurityManager pSecurityToken) throws SecurityAccessException	{
		super(pSecurityToken);
		setWsDeployMode("");
		setIndJndi("");	}

	/**
	 * Constructor for copy
	 */
	public SnpConnect(SnpConnect pSnpConnect)	{
		super(pSnpConnect);
		// Explicit initialization of non persistant fields
		try{
			initializeNonPersistantFields();}
		catch (Exception e) {}	
		// Object Initialization for copy constructor
		if (pSnpConnect != null) JavaUrl = pSnpConnect.JavaUrl;	}

	/**
	 * Explicit initialization of Non Persistent Fields
	 * @exception SecurityAccessException
	 * @exception Exception
	 */
	protected void initializeNonPersistantFields() throws SecurityAccessException, Exception	{
		if (ITxtJavaUrl.isIsNull() == false)		{
			MtxtJavaUrl = ((SnpMtxt) getLinkConnectJavaUrlTxt().getInstance());
			JavaUrl = MtxtJavaUrl.getTxt();	}
		if (ITxtJndiUrl.isIsNull() == false)		{
			MtxtJndiUrl = ((SnpMtxt) getLinkConnectJndiUrlTxt().getInstance());
			JndiUrl = MtxtJndiUrl.getTxt();		}
		if (ITxtWsBaseUrl.isIsNull() == false)		{
			MtxtWsBaseUrl = ((SnpMtxt) getLinkConnectWsBaseUrlTxt().getInstance());
			WsBaseUrl = MtxtWsBaseUrl.getTxt();		}
		if (WsDeployMode == null)
			WsDeployMode = "";
		// Initialization of common fields
		super.initializeNonPersistantFields();	}
	/**
	 * Calcul de la nouvelle clé alternative lors de la duplication
	 * 
	 * @param pInd
	 * @param pScope
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	protected SnpsParam[] duplicationComputeNewAlternativeKey(
		String pInd,
		int pScope,
		DwgConnectConnection rcnx,
		DwgConnectConnection scnx,
		DwgSecurityManager stok)
		throws SQLException,ScriptException,Exception
	{
		SnpsParam[] result = null;
		if (pInd.equals(decodeText("")))
			switch (pScope)	{
				case 0 :
					Vector v =
						GeneratedSnpConnect.getObjectLst(null, rcnx, scnx, stok, decodeText(""));
					Vector nnv = new Vector();
					Iterator i = v.iterator();
					while (i.hasNext()){
						SnpConnect c = (SnpConnect) i.next();
						nnv.add(c.getConName());	}
					String name = DwgDuplicator.uniqueName(getConName(), nnv, 35);
					result = new SnpsParam[]{new SnpsParam(name, Types.VARCHAR)};
					break;	}
		else	throw new ScriptException(resobject.getString(decodeText(""))); //$NON-NLS-1$
		return result;	}

	/**
	 * Calcul de la nouvelle clé primaire lors de la duplication
	 * 
	 * @param pScope
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(
		int pScope,
		DwgConnectConnection rcnx,
		DwgConnectConnection scnx,
		DwgSecurityManager stok)
		throws SQLException,Exception
	{
		SnpsParam[] lResult = new SnpsParam[1];
		lResult[0] = new SnpsParam(getNextEntId(rcnx, scnx, stok), Types.NUMERIC);

		return lResult;
	}

	/**
	 * Implements a lazy instanciation of AlternativeKeyLst Returns the Lst of
	 * the alternative keys of the object
	 */
	public Vector getAlternativeKeyLst()
	{
		// Lazy instanciation (no initialization in object construction
		if (isAlternativeKeyRetrieve())
		{
			// At least one key
			AlternativeKeyLst = new Vector();
			// Definition of alternative keys
			StatementData sd;
			sd = new StatementData();
			sd.setName(decodeText("")); //$NON-NLS-1$
			sd.setSql(decodeText("")); //$NON-NLS-1$
			sd.setParams(
				new SnpsParam[] { new SnpsParam(ConName, Types.VARCHAR)});
			AlternativeKeyLst.addElement(sd);
			setAlternativeKeyRetrieve(false); // Anti loop variable
		}
		return AlternativeKeyLst;
	}

	/**
	 * Retourne le set des technologies associées entre elles
	 * 
	 * @return
	 */
	public Set getAssociatedTechnos()
		throws Exception,SecurityAccessException,SQLException
		{
			Set result;
			SnpTechno lTechno  = (SnpTechno) getLinkConnectTechno().getInstance();
			if (lTechno == null) {
				getLinkConnectTechno().setInstanceRetrieve(true);
				result = new HashSet();
			}
			else 
				result = lTechno.getAssociatedTechnos();
			return result;	}

	/**
	 * @return
	 */
	public SnpPschema getDefaultPSchema()
		throws SecurityAccessException,Exception{
		Vector v = null;
		if (getIConnect().isIsNull() == false) 
			v = GeneratedSnpPschema.getObjectLst(
					new SnpsParam[] { new SnpsParam(getIConnect(), Types.NUMERIC)},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
					decodeText(""));
		if ((v == null)||(v.size() == 0))
			throw new SnpsInexistantObjectException();
		return (SnpPschema)v.elementAt(0);	}

	// Définition du préfixe d'export
	protected String getExportFileNamePrefix()
	{
		return decodeText("");
	}

	// Accès à la mémorisation des foreign keys
	/**
	 * Returns the Lst of the foreign keys of the object
	 * Implements a lazy instanciation of ForeignKeyLst
	 */
	public Vector getForeignKeyLst() {
		// Lazy instanciation (no initialization in object construction
		if (isForeignKeyRetrieve())	{
			// At least one key
			ForeignKeyLst = new Vector();
			// Definition du statement
			StatementInfo si;
			si = new StatementInfo();
			Class k;
			k = technoForeignKeyClass;
			if (k == null)
				try
				{
					technoForeignKeyClass = k = Class.forName(decodeText(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
			si.setText(k.getName());
			si.setName(decodeText("")); //$NON-NLS-1$
			StatementData sd = new StatementData();
			sd.setName(decodeText("")); //$NON-NLS-1$
			sd.setSql(decodeText("")); //$NON-NLS-1$
			sd.setParams(
				new SnpsParam[] { new SnpsParam(ITechno, Types.NUMERIC)});
			si.setStatementData(sd);
			ForeignKeyLst.addElement(
				si); // Mémorisation en clé étrangère de l'itechno
	
			si = new StatementInfo();
			k = urlForeignKeyClass;
			if (k == null)
				try
				{
					urlForeignKeyClass = k = Class.forName(decodeText(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
			si.setText(k.getName());
			si.setName(decodeText("")); //$NON-NLS-1$
			sd = new StatementData();
			sd.setName(decodeText("")); //$NON-NLS-1$
			sd.setSql(decodeText("")); //$NON-NLS-1$
			sd
				.setParams(
					new SnpsParam[] {	new SnpsParam(ITxtJavaUrl, Types.NUMERIC)	});
			si.setStatementData(sd);
			ForeignKeyLst.addElement(
				si); // Mémorisation en clé étrangère de l'itxt_java_url
	
			si = new StatementInfo();
			k = urlForeignKeyClass;
			if (k == null)
				try
				{
					urlForeignKeyClass = k = Class.forName(decodeText(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
			si.setText(k.getName());
			si.setName(decodeText("")); //$NON-NLS-1$
			sd = new StatementData();
			sd.setName(decodeText("")); //$NON-NLS-1$
			sd.setSql(decodeText("")); //$NON-NLS-1$
			sd
				.setParams(
					new SnpsParam[] {	new SnpsParam(ITxtJndiUrl, Types.NUMERIC)	});
			si.setStatementData(sd);
			ForeignKeyLst.addElement(
				si); // Mémorisation en clé étrangère de l'itxt_jndi_url
	
			si = new StatementInfo();
			k = urlForeignKeyClass;
			if (k == null)
				try
				{
					urlForeignKeyClass = k = Class.forName(decodeText(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
			si.setText(k.getName());
			si.setName(decodeText("")); //$NON-NLS-1$
			sd = new StatementData();
			sd.setName(decodeText("")); //$NON-NLS-1$
			sd.setSql(decodeText("")); //$NON-NLS-1$
			sd
				.setParams(
					new SnpsParam[] {	new SnpsParam(ITxtWsBaseUrl, Types.NUMERIC)	});
			si.setStatementData(sd);
			ForeignKeyLst.addElement(
				si); // Mémorisation en clé étrangère de l'itxt_ws_base_url
	
			setForeignKeyRetrieve(false); // Anti loop variable
	}
		return ForeignKeyLst;}


	/**
	 * Retourne le driver JDBC en tenant compte d'une gestion de droit.
	 */
	public String getJavaDriver(SnpsSortedVector pSubstitutionBindings)
		throws SecurityAccessException
	{
		getterSecurityControl();
		if (pSubstitutionBindings != null)
		{
			try
			{
				if (JavaDriver != null)
				{
					JavaDriver =
						SnpsStringTools.replace(pSubstitutionBindings, JavaDriver);
				}
			}
			catch (Exception e)
			{
				throw new SecurityAccessException(
					resobject.getString(decodeText("")));
			}
		}

		return JavaDriver;
	}

	/**
	 * Retourne l'url Java en tenant compte d'une gestion de droit.
	 */
	public String getJavaUrl(SnpsSortedVector pSubstitutionBindings)throws SecurityAccessException
	{
		getterSecurityControl();
		if (pSubstitutionBindings != null)
		{
			try
			{
				if (getJavaUrl() != null)
				{
					setJavaUrl(
						SnpsStringTools.replace(pSubstitutionBindings, getJavaUrl()));
				}
			}
			catch (Exception e)
			{
				throw new SecurityAccessException(
					resobject.getString(decodeText("")));
			}
		}

		return getJavaUrl();
	}

	/**
	 * Retourne l'url JNDI en tenant compte d'une gestion de droit.
	 */
	public String getJndiUrl(SnpsSortedVector pSubstitutionBindings)
		throws SecurityAccessException
	{
		getterSecurityControl();
		if (pSubstitutionBindings != null)
		{
			try
			{
				if (getJndiUrl() != null)
				{
					setJndiUrl(
						SnpsStringTools.replace(pSubstitutionBindings, getJndiUrl()));
				}
			}
			catch (Exception e)
			{
				throw new SecurityAccessException(
					resobject.getString(decodeText("")));
			}
		}

		return getJndiUrl();
	}

	// Point d'accès au link repository
	public SnpLinkConnectPschema getLinkConnectPschema()
	{
		return LinkConnectPschema;
	}



	/**
	 * @return SnpLinkConnectTechno Methods
	 */
	// Point d'accès au link repository
	public SnpLinkConnectTechno getLinkConnectTechno()	{
		return LinkConnectTechno;	}

	// Accès à l'annuaire des liens
	public DwgLink[] getLinkLst()	{
		return LinkLst;	}

	protected String getMemorySize()	{
		return decodeText("");	}

	/**
	 * Renvoie le code identifiant l'objet dans un lien
	 * @return
	 */
	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException{
		return IConnect;
	}

	/**
	 *Renvoie le nom de l'instance, obtenu par l'identifiant, dans un lien
	 * @return
	 */
	public String getObjectInstanceName() throws SecurityAccessException{
		return ConName;
	}

	/**
	 * Retourne le password en théorie encrypté
	 * @return
	 */
	public String getPass() throws SecurityAccessException{
		getterSecurityControl();
		if (Pass == null)
			return DwgObject.snpsEncode(SnpsStringTools.replaceNVL(Pass));
		return Pass;
	}

	/**
	 * @param pSubstitutionBindings
	 * @return
	 */
	public String getPass(SnpsSortedVector pSubstitutionBindings)throws SecurityAccessException
	{
		getterSecurityControl();
		if (pSubstitutionBindings != null)
		{
			try
			{
				if (Pass != null)
				{
					Pass = SnpsStringTools.replace(pSubstitutionBindings, Pass);
				}
			}
			catch (Exception e)
			{
				throw new SecurityAccessException(
					resobject.getString(decodeText("")));
			}
		}
		if (Pass == null)
			return DwgObject.snpsEncode(SnpsStringTools.replaceNVL(Pass));
		return Pass;
	}


	// Méthode d'accès au nom de l'objet
	public String getTorrorixExternalName()throws Exception
	{
		return decodeText("");
	}

	/**
	 * @return
	 */
	public String getUserName(SnpsSortedVector pSubstitutionBindings)throws SecurityAccessException
	{
		getterSecurityControl();
		if (pSubstitutionBindings != null)
		{
			try
			{
				if (UserName != null)
				{
					UserName =
						SnpsStringTools.replace(pSubstitutionBindings, UserName);
				}
			}
			catch (Exception e)
			{
				throw new SecurityAccessException(
					resobject.getString(decodeText("")));
			}
		}

		return UserName;
	}

	/**
	 * Initialisation des Champs à partir du parent
	 * 
	 * @param parent
	 */
	public void initializeFromParent(DwgObject parent) throws SecurityAccessException
	{
		if (parent instanceof SnpTechno)
		{
			setITechno(((SnpTechno) parent).getITechno());
		}
	}

	// Fonctions de sérialisation
	protected void insertBeforeAction() throws Exception
	{
		if (getMemorySizeString() != null){
			GeneratedSnpTechno myTechno = (SnpTechno) getLinkConnectTechno().getInstance();
			try
			{
				if (SnpsStringTools.replaceNVL(myTechno.getExeChanel()).equals("")
					&& StringValueChecks.isAnyMarker(getJavaDriver()) == false)
				{
					DwgLicenseChecker.applyLicenseCheck(
						getMemorySizeString(),
						getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken(),
						true);		}
	
				else if (SnpsStringTools.replaceNVL(myTechno.getExeChanel()).equals("")
					|| SnpsStringTools.replaceNVL(myTechno.getExeChanel()).equals(""))
				{
					DwgLicenseChecker.applyLicenseCheck(
						decodeText(""),
						getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken(),
						true);
				}
			}
			catch (LicenseValidationException lvEx){
				if (SnpsStringTools.replaceNVL(myTechno.getExeChanel()).equals("")
					&& StringValueChecks.isAnyMarker(getJavaDriver()) == false)
				{
					// Nouvel appel avec le dernier paramètre à false avant de
					// relancer l'exception
					DwgLicenseChecker.applyLicenseCheck(
						getMemorySizeString(),
						getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken(),
						false);
					throw lvEx;	}
	
				if (SnpsStringTools.replaceNVL(myTechno.getExeChanel()).equals("")
					|| SnpsStringTools.replaceNVL(myTechno.getExeChanel()).equals(""))
				{
					// Nouvel appel avec le dernier paramètre à false avant de
					// relancer l'exception
					DwgLicenseChecker.applyLicenseCheck(
						decodeText(""),
						getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken(),
						false);
				}
				throw lvEx;	}	}
		if((SnpsStringTools.replaceNVL(getJavaUrl()).equals("") == false) //$NON-NLS-1$
				|| (SnpsStringTools.replaceNVL(getJndiUrl()).equals("") == false) //$NON-NLS-1$
				|| (SnpsStringTools.replaceNVL(getWsBaseUrl()).equals("") == false)) { //$NON-NLS-1$
			saveText();
		}
	}

	protected void updateBeforeAction() throws Exception{
		if((SnpsStringTools.replaceNVL(getJavaUrl()).equals("") == false) //$NON-NLS-1$
				|| (SnpsStringTools.replaceNVL(getJndiUrl()).equals("") == false) //$NON-NLS-1$
				|| (SnpsStringTools.replaceNVL(getWsBaseUrl()).equals("") == false)) { //$NON-NLS-1$
			saveText();
		}
	}


	/**
	 * Permet de savoir si la connexion correspond a Sybase
	 * 
	 * @return true si la connexion correspond a Sybase
	 */
	public boolean isSybase()
	{
		if (JavaDriver.equals(decodeText("")))
		{
			return true;
		}
		return false;
	}

	/**
	 * Valorisation de la clé naturelle à partir de params
	 * 
	 * @param pInd
	 * @param params
	 */
	public void setAlternativeKeyValue(String pInd, SnpsParam[] params)
		throws ScriptException, Exception
	{
		if (pInd.equals(decodeText("")))
			if (params.length == 1
				&& params[0].getType() == Types.VARCHAR)
				setConName((String) params[0].getRawValue());
			else
				return;
		else
			throw new ScriptException(resobject.getString(decodeText("")));
	}


	/**
	 * Valorisation de la clé étrangère à partir de params
	 * 
	 * @param pInd
	 * @param params
	 */
	public void setForeignKeyValue(String pInd, SnpsParam[] params) throws Exception
	{
		if (pInd.equals(decodeText("")))
		{
			if (params.length == 1
				&& params[0].getType() == Types.NUMERIC)
				setITechno((DbInt) params[0].getRawValue());
			return;
		}

		if (pInd.equals(decodeText("")))
		{
			if (params.length == 1
				&& params[0].getType() == Types.NUMERIC)
				setITxtJavaUrl((DbInt) params[0].getRawValue());
			return;
		}

		if (pInd.equals(decodeText("")))
		{
			if (params.length == 1
				&& params[0].getType() == Types.NUMERIC)
				setITxtJndiUrl((DbInt) params[0].getRawValue());
			return;
		}

		if (pInd.equals(decodeText("")))
		{
			if (params.length == 1
				&& params[0].getType() == Types.NUMERIC)
				setITxtWsBaseUrl((DbInt) params[0].getRawValue());
			return;
		}

		throw new RuntimeException(
			decodeText(""));
	}

	/**
	 * Permet de modifier l'instance par défaut du lien avec les
	 * logicals schema.
	 * 
	 * @param pSnpLinkConnectPschema L'instance à utiliser.
	 */
	public void setLinkConnectPschema(SnpLinkConnectPschema pSnpLinkConnectPschema)
	{
		LinkConnectPschema = pSnpLinkConnectPschema;
	}

	/**
	 * Permet de modifier l'instance par défaut du lien avec les
	 * technologies.
	 * 
	 * @param pSnpLinkConnectTechno L'instance à utiliser.
	 */
	public void setLinkConnectTechno(SnpLinkConnectTechno pSnpLinkConnectTechno)
	{
		LinkConnectTechno = pSnpLinkConnectTechno;
	}

	// Accès à l'annuaire des liens
	public void setLinkLst(DwgLink[] links)
	{
		LinkLst = links;
	}

	public boolean hasFlexFields()
	{
		return true;
	}

	public SnpLinkConnectPropConnect getLinkConnectPropConnect()
	{
		return this.LinkConnectPropConnect;
	}

	public void setLinkConnectPropConnect(
		SnpLinkConnectPropConnect pLinkConnectPropConnect)
	{
		this.LinkConnectPropConnect = pLinkConnectPropConnect;		}
		
	/**
	 * @return mLinkConnectRemRep
	 */
	public SnpLinkConnectRemRep getLinkConnectRemRep() {
		return mLinkConnectRemRep;	}

	/**
	 * @param pLinkConnectRemRep le mLinkConnectRemRep à définir
	 */
	public void setLinkConnectRemRep(SnpLinkConnectRemRep pLinkConnectRemRep) {
		mLinkConnectRemRep = pLinkConnectRemRep;	}


	/**
	 * @return mLinkConnectJavaUrlTxt
	 */
	public SnpLinkConnectJavaUrlTxt getLinkConnectJavaUrlTxt() {
		return mLinkConnectJavaUrlTxt;	}

	/**
	 * Set mLinkConnectJavaUrlTxt.
	 * 
	 * @param pSnpLinkConnectJavaUrlTxt
	 *            The mLinkConnectJavaUrlTxt to set.
	 */
	public void setLinkConnectJavaUrlTxt(
		SnpLinkConnectJavaUrlTxt pSnpLinkConnectJavaUrlTxt)
	{
		mLinkConnectJavaUrlTxt = pSnpLinkConnectJavaUrlTxt;	}


	/**
	 * @return mLinkConnectJndiUrlTxt
	 */
	public SnpLinkConnectJndiUrlTxt getLinkConnectJndiUrlTxt() {
		return mLinkConnectJndiUrlTxt;	}

	/**
	 * @param pSnpLinkConnectJndiUrlTxt mLinkConnectJndiUrlTxt à définir
	 */
	public void setLinkConnectJndiUrlTxt(SnpLinkConnectJndiUrlTxt pSnpLinkConnectJndiUrlTxt) {
		mLinkConnectJndiUrlTxt = pSnpLinkConnectJndiUrlTxt;	}
		
	/**
	 * @param pLinkConnectWsBaseUrlTxt The mLinkConnectWsBaseUrlTxt to set.
	 */
	public void setLinkConnectWsBaseUrlTxt(SnpLinkConnectWsBaseUrlTxt pLinkConnectWsBaseUrlTxt) {
		mLinkConnectWsBaseUrlTxt = pLinkConnectWsBaseUrlTxt;	}

	/**
	 * @return Returns the mLinkConnectWsBaseUrlTxt.
	 */
	public SnpLinkConnectWsBaseUrlTxt getLinkConnectWsBaseUrlTxt() {
		return mLinkConnectWsBaseUrlTxt;	}		

	public String getJavaUrl() throws SecurityAccessException {
		getterSecurityControl();
		return JavaUrl; }

	/**
	 * Set JavaUrl.
	 * 
	 * @param pText The JavaUrl to set.
	 */
	public void setJavaUrl(String pText) throws SecurityAccessException {
		setterSecurityControl();
		JavaUrl = pText; }

	/**
	 * @return Returns the JndiUrl.
	 */
	public String getJndiUrl() throws SecurityAccessException {
		getterSecurityControl();
		return JndiUrl; }

	/**
	 * @param pText The JndiUrl to set.
	 */
	public void setJndiUrl(String pText) throws SecurityAccessException	{
		setterSecurityControl();
		JndiUrl = pText; }

	/**
	 * @return Returns the WsBaseUrl.
	 */
	public String getWsBaseUrl() throws SecurityAccessException {
		getterSecurityControl();
		return WsBaseUrl; }

	/**
	 * @param pNewWsBaseUrl The WsBaseUrl to set.
	 */
	public void setWsBaseUrl(String pNewWsBaseUrl) throws SecurityAccessException{
		setterSecurityControl();
		WsBaseUrl = pNewWsBaseUrl;	}

	public void saveText() throws SQLException,Exception {
		MtxtJavaUrl =
			SnpMtxt.saveText(
				this,
				decodeText(""),
				MtxtJavaUrl,
				getJavaUrl(),
				6,
				getSecurityConnection(),
				getSecurityToken());
		MtxtJndiUrl =
			SnpMtxt.saveText(
				this,
				decodeText(""),
				MtxtJndiUrl,
				getJndiUrl(),
				7,
				getSecurityConnection(),
				getSecurityToken());
		MtxtWsBaseUrl =
			SnpMtxt.saveText(
				this,
				decodeText(""),
				MtxtWsBaseUrl,
				getWsBaseUrl(),
				12, 
				getSecurityConnection(),
				getSecurityToken());
	
	}

	/**
	 * @return Returns the WsAxis2Url.
	 */
	public String getWsAxis2Url() throws SecurityAccessException{
		if (getWsDeployMode().equals("")){
			return getJavaUrl();		}
		return null;	}

	/**
	 * @param WsAxis2Url The WsAxis2Url to set.
	 */
	public void setWsAxis2Url(String WsAxis2Url) throws SecurityAccessException{
			setJavaUrl(WsAxis2Url);
	}

	/**
	 * @return Returns the WsDeployPath.
	 */
	public String getWsDeployPath() throws SecurityAccessException{
		if (getWsDeployMode().equals("")){
			return getJavaUrl();}
		return null;	}

	/**
	 * @param WsDeployPath The WsDeployPath to set.
	 */
	public void setWsDeployPath(String WsDeployPath) throws SecurityAccessException{
			setJavaUrl(WsDeployPath);	}

	/**
	 * @return Returns the WsAxis2User.
	 */
	public String getWsAxis2User() throws SecurityAccessException{
		if (getWsDeployMode().equals("")){
			return getUserName();	}
		return null;	}

	/**
	 * @param WsAxis2User The WsAxis2User to set.
	 */
	public void setWsAxis2User(String WsAxis2User) throws SecurityAccessException{
			setUserName(WsAxis2User);	}

	/**
	 * @return Returns the WsAxis2Pass.
	 */
	public String getWsAxis2Pass() throws SecurityAccessException{
		if (getWsDeployMode().equals("")){
			return getPass();	}
		return null;	}

	/**
	 * @param WsAxis2Pass The WsAxis2Pass to set.
	 */
	public void setWsAxis2Pass(String WsAxis2Pass) throws SecurityAccessException{
			setPass(WsAxis2Pass);}

	/**
	 * @return Returns the WsFTPPass.
	 */
	public String getWsFTPPass() throws SecurityAccessException{
		if (getWsDeployMode().equals("")){
			return getPass();	}
		return null;	}

	/**
	 * @param WsFTPPass The WsFTPPass to set.
	 */
	public void setWsFTPPass(String WsFTPPass) throws SecurityAccessException{
			setPass(WsFTPPass);	}

	/**
	 * @return Returns the WsFTPUrl.
	 */
	public String getWsFTPUrl() throws SecurityAccessException{
		if (getWsDeployMode().equals("")){
			return getJavaUrl();	}
		return null;	}

	/**
	 * @param WsFTPUrl The WsFTPUrl to set.
	 */
	public void setWsFTPUrl(String WsFTPUrl) {
		this.WsFTPUrl = WsFTPUrl;	}

	/**
	 * @return Returns the WsFTPUser.
	 */
	public String getWsFTPUser() throws SecurityAccessException{
		if (getWsDeployMode().equals("")){
			return getUserName();}
		return null;	}

	/**
	 * @param WsFTPUser The WsFTPUser to set.
	 */
	public void setWsFTPUser(String WsFTPUser) throws SecurityAccessException {
			setUserName(WsFTPUser);	}
			
			
	    private static String decodeText(String pText)
	    {
	        char[] tchar = pText.toCharArray();
	        int count;
	        
	        count = tchar.length;
	        for(int i=0; i<count; i++)
	        {
	            int c;
	            
	            switch (i%5)
	            {
	                case (0):
	                    c = 3;
	                    break;
	                
	                case (1):
	                    c = 41;
	                    break;
	                
	                case (2):
	                    c = 12;
	                    break;
	                
	                case (3):
	                    c = 30;
	                    break;
	                
	                default: 
	                    c = 77;
	            }
		  
	            tchar[i] = (char) (tchar[i] ^ c);
	        }
	        
	        return new String(tchar);
	    }
	    
	    
	    static Class technoForeignKeyClass;
	    static Class urlForeignKeyClass;
	    
	    public static boolean sqlCheckFlag;
}

package com.torrorix.security;

import com.torrorix.core.ImportException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.TextException;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <code>DefaultDwgSecurityManager</code> implements the default 
 * security manager, which determines user access to methods instances 
 * of objects.
 * 
 * @see AbstractSecurityManager
 */
public final class DefaultDwgSecurityManager extends AbstractSecurityManager
{
	////////////////////////////////////////////////
	// Resources strings, NLS support
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));
	////////////////////////////////////////////////
	/** current context */
	private SnpContext CurrentContext;

	protected static final String MSG_INVALID_PASSWORD           = resobject.getString(decodeString(""));
	protected static final String MSG_INVALID_CURRENT_USER       = resobject.getString(decodeString(""));
	protected static final String MSG_SECURITY_MANAGER_NOT_FOUND = resobject.getString(decodeString(""));
	protected static final String MSG_METHOD_NOT_EXIST           = resobject.getString(decodeString(""));
	protected static final String MSG_OBJECT_NOT_EXIST           = resobject.getString(decodeString(""));




	private boolean recompute=true;
	public static boolean traceEnabled=false;




	//-------------------------------------------------------------------------------
	//
	//   CONSTRUCTORS / FACTORIES
	//  
	//-------------------------------------------------------------------------------


	//////////////////////////////////////////////////
	// Generic constructor
	/**
	 * constructeur
	 */
	protected DefaultDwgSecurityManager()
	{
		super();
		// Initialisation of default class attributes
		SecurityToken=this;
	}

	///////////////////////////////////////
	// Setter and getter for CurrentContext
	/**
	 * retourne le contexte courant
	 * @return
	 */
	public SnpContext getCurrentContext()
	{
		return CurrentContext;
	}



	///////////////////////////////////////////////////////
	// getDefaultSecurityManager() static factory
	// In order to avoid a search in the masterrepository 
	// security tables , we instantiates an object that plays 
	// the role of a (poor) security manager to allow search 
	// in securitytables
	/**
	 * Instancie un <code>DefaultDwgSecurityManager</code> avec
	 * les parametres de connexion de l'utilisateur de la session.<br>
	 * Cette methode controle le login et le mot de passe de l'utilisateur
	 * dans le referentiel de la session par defaut.<br>
	 *  
	 * @param sLoginName Login name of the user.
	 * @param sPass      User's password
	 * @param dcRep      reference to repository connection
	 * @param dwgVap     work connection
	 * @param iContext   DwgContext
	 * 
	 * @return SnpsSecurityManager
	 * @throws SecurityAccessException
	 * @throws ImportException
	 * @throws TextException
	 */
	static public synchronized DefaultDwgSecurityManager getDefaultSecurityManager(
		String sLoginName,
		String sPass,
		DwgConnectConnection dcRep,
		DwgConnectConnection dwgVap,
		SnpContext iContext)
		throws SecurityAccessException, ImportException, TextException
	{
		return getDefaultSecurityManager(sLoginName, sPass, dcRep, dwgVap, iContext, false);
	}


	/**
	 * Instancie un <code>DefaultDwgSecurityManager</code> avec
	 * les parametres de connexion de l'utilisateur de la session.<br>
	 *  
	 * @param p_LoginName Login name of the user.
	 * @param p_Pass      User's password
	 * @param dcRep       reference to repository connection
	 * @param dwgVap      work connection
	 * @param iContext    DwgContext
 	 * @param withExpiry  Authenticate with repository passWithExpiry if true, Pass otherwise
 	 * 
	 * @return SnpsSecurityManager
	 * 
	 * @throws SecurityAccessException
	 * @throws ImportException
	 * @throws TextException
	 */
	public synchronized static DefaultDwgSecurityManager getDefaultSecurityManager(
		String p_LoginName,
		String p_Pass,
		DwgConnectConnection dcRep,
		DwgConnectConnection dwgVap,
		SnpContext iContext,
		boolean withExpiry)
		throws SecurityAccessException, ImportException, TextException
	{
		boolean bTraceEnabled=traceEnabled;

		// Looks up the user by login name.
		SnpUser iLoginUser = null;
		try
		{
			iLoginUser=(SnpUser) SnpUser.getUserByName(p_LoginName,dwgVap,dwgVap,new InternalSecurityManager());
		}
		catch (SQLException e)
		{
			throw new ImportException(e.toString());
		}
		catch (Exception  e)
		{
			throw new SecurityAccessException(e.toString());
		}

		//Control password
		String sPass = null;
		String sLogiPass = null;
		if(withExpiry)
		{
			if(iLoginUser.getPassWithExpiracyTest()==null)
			{
				sLogiPass = "";
			}
			else
			{
				sLogiPass=DwgObject.snpsDecypher(iLoginUser.getPass());
			}
		}
		else
		{
			if(iLoginUser.getPass()==null)
			{
				sLogiPass = "";
			}
			else
			{
				sLogiPass=DwgObject.snpsDecypher(iLoginUser.getPass());
			}
		}

		sPass = DwgObject.snpsDecypher(p_Pass);

		if (!sLogiPass.equals(SnpsStringTools.replaceNVL(sPass)))
		{
			throw new SecurityAccessException(MSG_INVALID_PASSWORD);
		}

		DefaultDwgSecurityManager dwgSecurityManager = new DefaultDwgSecurityManager();

		dwgSecurityManager.User = iLoginUser;
		dwgSecurityManager.setRepositoryConnection(dcRep);
		dwgSecurityManager.setSecurityConnection(dwgVap);
		try
		{
			dwgSecurityManager.setSecurityStrategy(new MethodAuthorizer(dwgSecurityManager.getRepositoryConnection(),dwgSecurityManager.getSecurityConnection()));
		}
		catch (Exception  e)
		{
			throw new SecurityAccessException(e.toString());
		}
		dwgSecurityManager.setCurrentContext(iContext);
		dwgSecurityManager.recompute=true;

		if (bTraceEnabled)
		{
			SnpsObject.pendingCount++;
		}

		return dwgSecurityManager;
	}



	//-------------------------------------------------------------------------------
	//
	//   METHODS
	//  
	//-------------------------------------------------------------------------------

	//-------------------------------------------------------------------------------
	//
	//  Public
	//  
	//-------------------------------------------------------------------------------


	public SnpMethod getMethodByObject(
		String p_Method,
		String p_ObjectName,
		SnpsParam[] p_hParams)
		throws SQLException, Exception
	{
		return getMethodByObject(p_Method, p_ObjectName, p_hParams, false);
	}


	/**
	 * Returns the method having the requested internal Java name.
	 *
	 * @param p_Method Internal Java name of the method
	 * @param p_ObjectName Name of the method's object.
	 * @param p_hParams Method parameters
	 * @param p_isToSynchronize Are instances to be synchronized with repository ?
	 *
	 * @return returns the method instance <code>SnpMethod</code>
	 *
	 * @throws SQLException
	 * @throws Exception
	 */
	public SnpMethod getMethodByObject(
		String p_Method,
		String p_ObjectName,
		SnpsParam[] p_hParams,
		boolean p_isToSynchronize)
		throws SQLException, Exception
	{
		// All the methods instances of this type are returned
		// (all versions)
		Vector objMethod = super.getMethodLst(p_ObjectName, p_isToSynchronize);

		SnpObject objDwg     = (SnpObject) getSnpObjectLst().get(p_ObjectName);

		// Access rights setting
		SnpMethod hUserMethod = null;
		if (securityStrategy!=null && objDwg!=null)
		{
			hUserMethod = securityStrategy.findMethod(
				p_Method,
				objMethod,
				User.getLinkUserUserProf().getInstanceLst(),
				User,
				objDwg,
				p_hParams,
				getCurrentContext());
		}
		else
		{
			// Compatibility mode: the first method whose internal Java name
			// is unset or equal to the requested one is returned.
			int iMethodIndex = 0;
			while (iMethodIndex < objMethod.size()
				&& ((SnpMethod) objMethod.elementAt(iMethodIndex)).getIntJavaName() != null
				&& !((SnpMethod) objMethod.elementAt(iMethodIndex)).getIntJavaName().equals(p_Method))
			{
				iMethodIndex++;
			}

			if (iMethodIndex < objMethod.size())
			{
				hUserMethod = (SnpMethod)objMethod.elementAt(iMethodIndex);
			}
		}

		return hUserMethod;
	}


	/**
	 * Returns the list of methods instances executable from the specified object type.
	 */
	public Vector getMethodsByObject(String p_ObjectName, SnpsParam[] p_hParams)
		throws SQLException, Exception
	{
		return getMethodsByObject(p_ObjectName, p_hParams, false);
	}


	/**
	 * Returns the list of methods instances executable from the specified object type.
	 *
	 * @param p_ObjectName Name of the object.
	 * @param p_hParams Method's parameters
	 * @param p_isToSynchronize Are instances to be synchronized with repository ?
	 *
	 * @return returns the instances vector <code>SnpMethod</code>
	 *
	 * @throws SQLException
	 * @throws Exception
	 */
	public Vector getMethodsByObject(
		String p_ObjectName,
		SnpsParam[] p_hParams,
		boolean p_isToSynchronize)
		throws SQLException, Exception
	{
		// All the methods are returned (all versions)
		Vector vObjMethod = super.getMethodLst(p_ObjectName, p_isToSynchronize);

		if (securityStrategy!=null)
		{
			SnpObject objDwg = (SnpObject) getSnpObjectLst().get(p_ObjectName);
			if (objDwg!=null)
			{
				// Access rights setting
				securityStrategy.checkAccess(
					vObjMethod,
					User.getLinkUserUserProf().getInstanceLst(),
					User,
					objDwg,
					p_hParams,
					getCurrentContext());
			}
		}

		return vObjMethod;
	}


	/**
	 * Return the object of the user logged.
	 * 
	 * @return SnpUser user object
	 */
	public SnpUser getUser()
	{
		return User;
	}


	/**
	 * Retrieves the security manager user id.
	 * 
	 * @return DbInt security manager user id
	 * 
	 * @throws SecurityAccessException
	 * 
	 * @see #getUser()
	 */
	public DbInt getUserId() throws SecurityAccessException
	{
		if (User==null) return null;
		return User.getIWuser();
	}


	/**
	 * Retrieves the security manager user name.
	 * 
	 * @return String security manager user name
	 * 
	 * @throws SecurityAccessException
	 * 
	 * @see #getUser()
	 */
	public String getUserName() throws SecurityAccessException
	{
		if (User==null) return "";
		return User.getWuserName();
	}


	//-------------------------------------------------------------------------------
	//
	//   MAIN PROGRAM
	//  
	//-------------------------------------------------------------------------------
	public static void main(String[] args)
	{
	}





	//-------------------------------------------------------------------------------
	//
	//  Getters / Setters
	//  
	//-------------------------------------------------------------------------------

	/**
	 * @param iContext
	 * SnpsContext courant.
	 */
	public void setCurrentContext(SnpContext iContext)
	{
		this.CurrentContext = iContext;
	}


	/**
	 * Sets the repository connection and passes it on to the security strategy.
	 */
	public void setRepositoryConnection(DwgConnectConnection p_RepConn)
	{
		RepositoryConnection = p_RepConn;
		if(this.getSecurityStrategy()!=null)
		{
			((MethodAuthorizer)this.getSecurityStrategy())
				.setMasterConnection(this.getRepositoryConnection());
		}
	}


	/**
	 * set the connection to a connection to Security repository
	 * <p>
	 * @param p_SecurityConn  Connecteur
	 */
	public void setSecurityConnection(DwgConnectConnection p_SecurityConn)
	{
		SecurityConnection = p_SecurityConn;
		if(this.getSecurityStrategy()!=null)
		{
			((MethodAuthorizer)this.getSecurityStrategy())
				.setWorkConnection(this.getSecurityConnection());
		}
	}


    private static String decodeString(String toDecode)
	{
		char tab[]=toDecode.toCharArray();
		int len=tab.length;
		for(int i=0;i<len;i++)tab[i]^=((i%5)==0)?2:((i%5)==1)?68:((i%5)==2)?78:((i%5)==3)?49:52;
		return new String(tab);
	}

}

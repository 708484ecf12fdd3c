package com.torrorix.dwg.function;

import com.torrorix.core.InvalidArgumentException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.SerialCopier;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpOpenTool;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpOpenTool;
import com.torrorix.dwg.tools.OutFile;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.odi.sdk.opentools.IOpenTool;

/**
 *	<p>Classe de base des fonctions de l'API.</p>
 *
 */
public abstract class SnpsFunctionBase
	extends DwgObject
	implements FunctionContract
{
	/** Table des fonctions incorporees */
	private static final String[] sIntegratedFunctionList =
	{
		decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""), decodeString(""),
		decodeString(""),
		decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString(""), decodeString(""), decodeString(""),
		decodeString(""), decodeString("")
		}
		;

	protected static final String PARAM_FUNCTION_USAGE = "";

	/** Ressource bundle locale. */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));

	/** Prefixe ajoute en debut de la ligne de commande */
	private String mPrefix = "";

	/** State de l'execution de la fonction. (idle/running/done). */
	protected int State = ExecutionState.IDLE;

	/** Vector de String[2]. Liste de parametre pour lancer la fonction. */
	protected Vector Parameters;

	/** Vector de String[2] resultat de la fonction. */
	protected Vector Results = new Vector();

	/** Nom de la fonction. */
	protected String FunctionName = null;

	/** Liste de tous les parametres de la fonction sous forme de Vector de SnpsFunctionParam. */
	protected Vector FunctionParameters = new Vector();

	/** Exception levee lors e l'execution de la fonction */
	protected Exception ExecutionException = null;

	/** Message d'erreur produit par le transitions de state incorrectes */
	protected static String MSG_INVALID_TRANSITION = resobject.getString(decodeString(""));

	/** Message d'erreur si un parametre n'existe pas (arguments incorrects a la fonction) */
	protected static String MSG_INV_PARAMETER = resobject.getString(decodeString(""));

	/** Message d'erreur si un parametre obligatoire est manquant */
	protected static String MSG_OBLIGATORY_PARAMETER = resobject.getString(decodeString(""));

	/** Message d'erreur si les 2 parametres sont fournis en meme temps */
	protected static String MSG_CANNOT_SAME_TIME = resobject.getString(decodeString(""));

	/** Message d'erreur si la fonction necessite la presence des 2 parametres ensembles*/
	protected static String MSG_PARAM_MUTUALLY_REQUIRED = resobject.getString(decodeString(""));

	/** Fonction incorporee traitee a part en cas d'echec d'instanciation (cote client). */
	private static String SAPALE_CLIENT = decodeString("");

	/** Fonction incorporee traitee a part en cas d'echec d'instanciation (cote serveur). */
	private static String SAPALE_SERVER = decodeString("");

	/** Message d'erreur. */
	protected static String MSG_ERR_IFCT_DETECT = resobject.getString(decodeString(""));

	/** Variable supplementaire static. */
	public final static String NO_VALUE_PREFIX = "";

	/** Variable supplementaire static. */
	public final static String NO_VALUE_SUFFIX = "";

	/** Helper to get label for a given code in a Map Combo box  
	 * */
	public SnpsMapForComboBoxHelper ComboHelper;

	/** La classe de l'interface. */
	static Class functionInterface;

	/**
	 * renvoie le nom court de la classe 
	 */
	public static String getClassShortName(Class clz)
	{		
		int lastPointPosition = clz.getName().lastIndexOf('.');

		if (lastPointPosition != -1)
		{
			return clz.getName().substring(lastPointPosition + 1);
		}

		return clz.getName();
	}

	public SnpsFunctionBase() 
	{
	}

	public SnpsFunctionBase(DwgObject c) 
	{
		super(c);
	}

	public SnpsFunctionBase(DwgSecurityManager dwgSecurityManager) throws SecurityAccessException 
	{
		super(dwgSecurityManager);
	}

	/**
	 * actionExecute
	 */
	public abstract void actionExecute() throws Exception;

	/**
	 * actionGetProperty
	 */
	public abstract Object actionGetProperty(String Code) throws Exception;

	/**
	 * actionGetResult 
	 */
	public abstract void actionGetResult() throws Exception;

	/**
	 * actionSetParameters
	 */
	protected void actionSetParameters() throws Exception, InvalidArgumentException 
	{
		String strValue;

		for (int i = 0; i < Parameters.size(); i++)
		{
			strValue = "";

			String paramName = ((String[]) Parameters.elementAt(i))[0];

			if (((String[]) Parameters.elementAt(i)).length > 1)
			{

				strValue = ((String[]) Parameters.elementAt(i))[1];
			}

			if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
			{
				com.torrorix.core.SnpsObject.log(new SnpsPrintfFormat(getFunctionAPIName()
						+ decodeString("")).
									sprintf(new Object[] { paramName, strValue }));
			}

			boolean result = actionSetProperty(paramName, strValue);
			if (result == false)
			{
				throw new Exception(MSG_INV_PARAMETER + "" + paramName);
			}
		}
	}

	/**
	 * actionSetProperty
	 */
	public abstract boolean actionSetProperty(String Code, String Value) throws SnpsFunctionBaseException;

	/**
	 * execute fonction
	 */
	public void execute() throws Exception
	{
		stateManager(decodeString(""), true);
		try
		{
			verifyProperty();
			actionExecute();
		}
		catch (Exception e)
		{
			ExecutionException = e;
			throw e;
		}
		stateManager(decodeString(""), false);
	}
	
	protected String getAdditionalParameters()
	{
		return "";
	}

	/**
	 * Renvoie la ligne de commande correspondant a l'appel de la fonction : fonction + parametres
	 * @return String - la ligne de commande correspondant a l'appel de la fonction
	 */
	public String getCommandLine()
	{
		String commandLine = "";
		String lastStringToAppend = "";
		boolean lequal = false;

		String functionNeededTemp = getFunctionAPIName();

		try
		{
			Iterator e = getFunctionParams().iterator();

			while (e.hasNext())
			{
				SnpsFunctionParam snpsFunctionParam = (SnpsFunctionParam) e.next();

				Object value = getProperty(snpsFunctionParam.getCode());

				if (value == null)
				{
					continue;
				}

				int transformData = snpsFunctionParam.getTransformType();

				if (transformData == 4)
				{
					if (!value.equals(""))
					{
						commandLine += " " + snpsFunctionParam.getCode();
					}
				}
				else if (transformData == 8)
				{
					if (!value.equals(""))
					{
						commandLine += decodeString("") + snpsFunctionParam.getCode() + "" + value + "";
					}
				}
				else if (transformData == 9)
				{
					// parametre non repris dans la ligne de commande
				}
				else if (transformData == 1)
				{
					lequal = true;
					lastStringToAppend = value.toString();
				}
				else if (!value.equals(""))
				{
					commandLine += decodeString("") + snpsFunctionParam.getCode() + "" + value + "";
				}
			}

			commandLine += getAdditionalParameters();

			if (lequal)
			{
				if (!lastStringToAppend.equals(""))
				{
					lastStringToAppend = "\n" + lastStringToAppend;

					commandLine += lastStringToAppend;
				}
			}
		}
		catch (Exception e)
		{
			return functionNeededTemp;
		}

		commandLine = functionNeededTemp + commandLine;

		return commandLine;
	}

	/** Renvoie le nom complet de l'API fonction, prefixe compris.
	 * @return String - le nom de l'API fonction avec prefixe
	 */
	public String getFunctionAPIName()
	{
		return getPrefix() + getFunctionAPINameWithoutPrefix();
	}

	/** 
	 * Renvoie le nom de l'API fonction sans prefixe (nom court de la classe).
	 */
	public String getFunctionAPINameWithoutPrefix()
	{
		return getClassShortName(getClass());
	}

	/** Renvoie le prefixe du nom de la fonction
	 * @return String - le prefixe du nom de la fonction
	 */
	private String getPrefix()
	{
		return mPrefix;
	}

	/** Definit le prefixe du nom de la fonction
	 * @param value String - le nouveau prefixe
	 */
	private void setPrefix(String value)
	{
		mPrefix = value;
	}

	/**
	 * recupere la liste des parametres de la fonction
	 */
	public abstract List getFunctionParams();

	/**
	 * Renvoie le chemin complet menant a l'execution de la fonction
	 */
	public String getObjectLocation()
	{
		return "";
	}

	/**
	 * recupere la valeur d'une propriete specifique 
	 */
	public Object getProperty(String code) throws Exception
	{
		//if State == ExecutionState.IDLE => transition invalide 
		stateManager(decodeString(""), true);
		Object result = actionGetProperty(code);
		stateManager(decodeString(""), false);
		return result;
	}
	
	public void getProperty(String name, String message) throws Exception
	{
		stateManager(decodeString(""), true);
		actionSetProperty(name, message);
		stateManager(decodeString(""), false);
	}

	/**
	 * recupere le resultat d'une fonction 
	 */
	public Vector getResult() throws Exception
	{
		stateManager(decodeString(""), true);
		actionGetResult();
		stateManager(decodeString(""), false);
		return Results;
	}

	/** Renvoie une instance de la classe de l'objet fonction reference par la chaine de caracteres.
	 * @param a_szCommandLine String - la chaine de caracteres reference la class.
	 * @param a_conRep DwgConnectConnection - la connection au master repository.
	 * @param a_conWork DwgConnectConnection - la connection au work repository.
	 * @param a_secMgr DwgSecurityManager - le token securite.
	 * @return SnpsFunctionBase - une instance de l'objet 
	 */   
	public static SnpsFunctionBase getTorrorixApi(String a_szCommandLine, DwgConnectConnection a_conRep, DwgConnectConnection a_conWork, DwgSecurityManager a_secMgr)
					throws java.lang.ClassNotFoundException, NoSuchMethodException, InvocationTargetException
						, InstantiationException, IllegalAccessException, com.torrorix.core.InvalidArgumentException, Exception
	{
		Class condition;
		a_szCommandLine = SnpsStringTools.prepareCommandLine(a_szCommandLine);

		String szFunctionName =null;
		if( a_szCommandLine.startsWith(decodeString("")) || a_szCommandLine.startsWith(decodeString("")))
		{
			//en mode IFCT, le mot cle IFCT est connu
			//donc on utilise la fonction
			szFunctionName = a_szCommandLine;
		}
		else
		{
			//en mode outil, on appelle directement une fonction
			//il faut deviner si cette fonction est une fonction 
			return getOpenToolApi(a_szCommandLine, a_conRep, a_conWork, a_secMgr);
		}
		String szCommandText = a_szCommandLine;
		String szPrefix = getFunctionPrefix(szFunctionName);
		szFunctionName = findIntegratedFunction(a_szCommandLine);
		if(szFunctionName == null)
			throw new Exception(MSG_ERR_IFCT_DETECT);
		
			try
			{	
				condition = Class.forName(decodeString("") + szFunctionName);
				if (functionInterface == null)
				{
					try
					{
						functionInterface = Class.forName(decodeString(""));

					}
					catch (ClassNotFoundException e)
					{
						throw new java.lang.NoClassDefFoundError(e.getMessage());
					}
				}
				if(!functionInterface.isAssignableFrom(condition))
				{
					throw new Exception(MSG_ERR_IFCT_DETECT);
				}
			} catch (NoClassDefFoundError err)
			{
				//Classe inexistante
				throw new Exception(MSG_ERR_IFCT_DETECT);
			};
		
		SnpsFunctionBase ret = null;
		java.lang.reflect.Constructor condition2;
		try
		{
			condition2 = condition.getConstructor(new Class[0]);
			ret = (SnpsFunctionBase) condition2.newInstance(new Object[0]);
			ret.setPrefix(szPrefix);
		}
		catch(InvocationTargetException e)
		{
			//Permet d'avoir un message d'erreur lisible
			//Cas special du tag du nom du client SAP dans la cabale
			//On doit le remplacer pour avoir une erreur parlante
			if(szFunctionName.equals(SAPALE_CLIENT )|| szFunctionName.equals(SAPALE_SERVER))
			{
				throw new Exception(decodeString("") );
			}
		}

		int iParamFirst = szCommandText.indexOf(ret.getFunctionAPIName()) +	ret.getFunctionAPIName().length();
		int iParamLast = iParamFirst;
		int csiCarriageEndOfLine;
		// fin de la premiere ligne : premier retour chariot ou fin de chaine
		while(iParamLast < szCommandText.length()
				&& szCommandText.charAt(iParamLast) != '\r' && szCommandText.charAt(iParamLast) != '\n')
		{		
			iParamLast++;
		}
		csiCarriageEndOfLine = iParamLast;
		Vector vectorParams = com.torrorix.core.SnpsObject.extractParametersLine( szCommandText.substring(iParamFirst,csiCarriageEndOfLine));

		if (!(ret instanceof OutFile))
		{
			szCommandText = SnpsQuery.extractComment( a_szCommandLine.trim());
		}

		String szExtractedName = szCommandText;
		if(ret instanceof FunctionWithExtraParameter)
		{
			FunctionWithExtraParameter fwep = (FunctionWithExtraParameter) ret;

			if (fwep.getExtraParameterName() != null)
			{
				csiCarriageEndOfLine++;
				if (csiCarriageEndOfLine < szCommandText.length() &&
									szCommandText.charAt(csiCarriageEndOfLine - 1) == '\n')
				{
					csiCarriageEndOfLine++;
					vectorParams.addElement(new String[]{fwep.getExtraParameterName(), szCommandText.substring(csiCarriageEndOfLine - 1)});
					szExtractedName = szExtractedName.substring(0, csiCarriageEndOfLine - 2)
							+ NO_VALUE_PREFIX + fwep.getExtraParameterName() + szExtractedName.substring(csiCarriageEndOfLine - 1);
				}
			}
		}
		if (hasUnknownParameters(szExtractedName, vectorParams, a_conWork, a_secMgr))
		{
			throw new SnpsSimpleMessageException(MSG_INV_PARAMETER);
		}
		//on renseigne les connexions
		ret.setRepositoryConnection(a_conRep);
		ret.setSecurityConnection(a_conWork);
		ret.setSecurityToken(a_secMgr);
		//on renseigne les parametres
		ret.setParameters(vectorParams);
		return ret;
	}

	/**
	 * Renvoie le nom de la fonction incorporee en tete de la ligne de commande, ou null.
	 */
	private static String findIntegratedFunction(String a_szCommandLine) {

		//on verifie si c'est une fonction SnpIntegretedFunction
		String szFunctionName = a_szCommandLine;

		if(a_szCommandLine != null)
		{
			szFunctionName = a_szCommandLine.trim().toUpperCase();
			String szPrefix = getFunctionPrefix(szFunctionName);

			szFunctionName = szFunctionName.substring(szPrefix.length());
			for (int i = 0; i < sIntegratedFunctionList.length; i++)
			{
				if (szFunctionName.startsWith(sIntegratedFunctionList[i].toUpperCase()))
				{
					// La fonction a ete trouvee dans le bon format.
					// Il faut renvoyer le nom de la fonction avec le bon format
					szFunctionName = sIntegratedFunctionList[i];
					break;
				}
				else if(i == sIntegratedFunctionList.length - 1)
				{
					// On sort du tableau des fonctions sans avoir trouve.
					szFunctionName = null;
				}
			}
		}
		else 
		{
			szFunctionName = null;
		}
		return szFunctionName;
	}

	/**
	 * renvoie le premier mot de la chaine de caracteres.
	 */
	protected static String getFirstToken(String command)
	{
		String trimedCommand = command.trim();
		int positionEnd = trimedCommand.length();
		int blank = trimedCommand.indexOf(' ');
		if (blank != -1)
		{
			positionEnd = Math.min(positionEnd, blank);
		}
		int newLine = trimedCommand.indexOf('\n');
		if (newLine != -1)
		{
			positionEnd = Math.min(positionEnd, newLine);
		}
		int tab = trimedCommand.indexOf('\t');
		if (tab != -1)
		{
			positionEnd = Math.min(positionEnd, tab);
		}
		String result = trimedCommand.substring(0, positionEnd);
		return result;
	}

	/** Renvoie le prefixe de service present en tete de la ligne de commande ou null.
	 * @param a_szCommandLine String - le chaine de caracteres qui etudiee
	 * @return String - le prefixe ou null si a_szCommandLine n'en contient pas.
	 */   
	private static String getFunctionPrefix(String a_szCommandLine)
	{
		if(a_szCommandLine != null)
		{
			String szFunctionName = a_szCommandLine.toUpperCase();
			if(szFunctionName.startsWith(decodeString("").toUpperCase()))
				return decodeString("");
			else if(szFunctionName.startsWith(decodeString("").toUpperCase()))
				return decodeString("");
		}
		return null;
	}

	/** Teste si la ligne de commande contient autre chose que le nom de la fonction et ses parametres.
	 * 
	 * @param cmdLine String - la ligne de commande
	 * @param params Vector - les parametres (String[2]) extraits de la ligne de commande.
	 * @param conWork DwgConnectConnection - la connection au work repository.
	 * @param secMgr DwgSecurityManager - le secuirty token.
	 * @return boolean - true s'il reste des elements non reconnus, false sinon.
	 * @throws Exception
	 */
	private static boolean hasUnknownParameters(String cmdLine, Vector params, DwgConnectConnection conWork, DwgSecurityManager secMgr) throws Exception
	{
		int i = 0;
		cmdLine = cmdLine.substring(0, cmdLine.indexOf(isIntegratedFunction(cmdLine, conWork, secMgr)))
			+ cmdLine.substring(cmdLine.indexOf(isIntegratedFunction(cmdLine, conWork, secMgr)) + isIntegratedFunction(cmdLine, conWork, secMgr).length());

		while(true)
		{
			if(i < params.size())
			{
					if(cmdLine.indexOf(((String[]) params.get(i))[0]) != -1)
					{
						cmdLine = cmdLine.substring(0, cmdLine.indexOf(((String[]) params.get(i))[0]))
							+ cmdLine.substring(cmdLine.indexOf(((String[]) params.get(i))[0]) + ((String[]) params.get(i))[0].length());
					}
					if(cmdLine.indexOf(((String[]) params.get(i))[1]) != -1)
					{
						cmdLine = cmdLine.substring(0, cmdLine.indexOf(((String[]) params.get(i))[1]))
							+ cmdLine.substring(cmdLine.indexOf(((String[]) params.get(i))[1]) + ((String[]) params.get(i))[1].length());
					}
					i++;
			}
			else
			{
				cmdLine = cmdLine.replace('=', ' ').replace('"', ' ').trim();
				break;
			}
		}

		if(cmdLine.length() != 0)
			return true;
		else
			return false;
	}

	public static String isIntegratedFunction(String cmdLine, DwgConnectConnection conRep,	DwgSecurityManager secMgr)
		throws Exception
	{
		if(cmdLine != null)
		{
			String prefix = getFunctionPrefix(cmdLine);
			if(prefix == null)
			{
				int endIndex = cmdLine.indexOf(" ");
				if(endIndex != -1)
				{
					cmdLine = cmdLine.substring(0, endIndex);
				}
				
				com.torrorix.dwg.function.SnpsOpenToolFunction api = getOpenToolApi(cmdLine, conRep.getRepositoryConnection(), conRep, secMgr);
				
				if(api != null)
				{
					return cmdLine;
				}
				else
				{
					return null;
				}
			}
			String name = findIntegratedFunction(cmdLine);
			if(name !=null)
			{
				return prefix + name;
			}
		}
		return null;
	}

	/**
	 * initialise le mapping pour les combos
	 * @param comboHelper SnpsMapForComboBoxHelper - le mapping entre une lettre et un texte affiche
	 */
	public void setComboHelper(SnpsMapForComboBoxHelper comboHelper)
	{
		ComboHelper = comboHelper;
	}

	/**
	 * set fonction parameters
	 */
	public void setParameters(Vector params) throws Exception, InvalidArgumentException
	{
		stateManager(decodeString(""), true);
		Parameters = (Vector) SerialCopier.deepCopy(params);
		actionSetParameters();
		ExecutionException = null;
		stateManager(decodeString(""), false);
	}

	/**
	 * Gestion des etats : 
	 * 
	 *  <li>IDLE : la fonction n'a pas encore ete executee </li>
	 *  <li>RUNNING : la fonction est en cours d'execution </li>
	 *  <li>DONE : la fonction a ete terminee</li>
	 *  
	 *  <li>Etat incorrect : Exception(MSG_INVALID_TRANSITION) lancee</li>
	 *  
	 * @param methodsName String - le nom de la methode en cours d'execution
	 * @param entry boolean - true en entree de methode, false en sortie
	 * @throws Exception
	 */
	protected void stateManager(String methodsName, boolean entry) throws Exception
	{
		if (entry)
		{
			if ((methodsName.equals(decodeString(""))) &&
							State == ExecutionState.RUNNING)
			{
				throw new Exception(MSG_INVALID_TRANSITION);
			} else
			{
				if ((methodsName.equals(decodeString(""))) && State == ExecutionState.IDLE)
				{
					throw new Exception(MSG_INVALID_TRANSITION);
				}
				if ((methodsName.equals(decodeString(""))) &&
								(State == ExecutionState.IDLE ||
								State == ExecutionState.RUNNING))
				{
					throw new Exception(MSG_INVALID_TRANSITION);
				}
			}
		} else
		{
			if (methodsName.equals(decodeString("")))
			{
				if (State == ExecutionState.IDLE)
				{
					State = ExecutionState.RUNNING;
				} else if (State == ExecutionState.DONE)
				{
					State = ExecutionState.RUNNING;
				}

			}
			if (methodsName.equals(decodeString("")))
			{
				if (State == ExecutionState.RUNNING)
				{
					State = ExecutionState.DONE;
				}

			}
		}
	}

	/**
	 * verifie que les proprietes de la fonction sont correctes.
	 */
	public abstract void verifyProperty() throws SnpsSimpleMessageException;
	  

	/**
	 * renvoie une chaine uniforme indiquant si le string value est grave
	 */
	public static boolean booleanValueOf(String value)
	{
		String upperValue = value.toUpperCase();
		if (upperValue.startsWith("") ||
						upperValue.startsWith("") ||
						upperValue.startsWith("") ||
						upperValue.startsWith(""))
		{
			return true;
		}
		return false;
		
	}

	public static String computeActiveParam(String currentParam,
																					String value)
	{
		if (SnpsStringTools.replaceNVL(value).equals("") ||
						booleanValueOf(value))
		{
			return currentParam;		
		}
		return "";
	}

	/**
	* Renvoie une instance de la classe de l'objet fonction reference par la chaine
	* de caracteres, a partir d'un opentool.
	* @param a_szCommandLine String - la chaine de caracteres reference la class.
	* @param a_conRep DwgConnectConnection - la connection au master repository.
	* @param a_conWork DwgConnectConnection - la connection au work repository.
	* @param a_secMgr DwgSecurityManager - le token securite.
	* @return SnpsOpenToolFunction - une instance de l'objet, ou null si aucun opentool ne correspond
	*/
	public static com.torrorix.dwg.function.SnpsOpenToolFunction getOpenToolApi(String a_szCommandLine, DwgConnectConnection a_conRep, DwgConnectConnection a_conWork, DwgSecurityManager a_secMgr) throws Exception
	{
		String functionName = a_szCommandLine;
		Vector paramsVect = new Vector();
		int i = functionName.indexOf(" ");
		if(i > -1)
		{
			functionName = a_szCommandLine.substring(0,i);
			paramsVect = SnpsObject.extractParametersLine(a_szCommandLine.substring(i, a_szCommandLine.length()));
		}
		Vector functions =
						GeneratedSnpOpenTool.
						getObjectLst(new SnpsParam[] {}, a_conRep, a_conWork, a_secMgr, decodeString(""));
		for(i = 0; i < functions.size(); i++)
		{
			try
			{
				Class c =
								Class.forName(((SnpOpenTool)functions.get(i)).getClassName());
				java.lang.reflect.Constructor conFunction =
								c.getConstructor(null);
				IOpenTool o = (IOpenTool)conFunction.newInstance(null);
				String function = o.getSyntax();
				int j = o.getSyntax().indexOf(" ");
				if(j != -1)
				{
					function = o.getSyntax().substring(0,j);
				}
				if(function.equals(functionName))
				{
					com.torrorix.dwg.function.SnpsOpenToolFunction intFunction =
									new  com.torrorix.dwg.function.SnpsOpenToolFunction(o);
					intFunction.setRepositoryConnection(a_conRep);
					intFunction.setSecurityConnection(a_conWork);
					intFunction.setSecurityToken(a_secMgr);
					intFunction.setParameters(paramsVect);
					return intFunction;
				}
			}catch(Exception e)
			{
				// opentool inutilisable : on passe au suivant
			}
		}		
		return null;
	}

	/**
	 * Decode une chaine masquee.
	 * 
	 * @param szString
	 * @return la chaine decodee
	 */
	private static String decodeString(String szString)
	{
		char[] byteArray;
		byteArray = szString.toCharArray();
		
		for (int i = 0; i < byteArray.length; )
		{
			switch(i++ % 5)
			{
			case 0 : byteArray[i-1]^=(byte)0x50;
				break;
			case 1 : byteArray[i-1]^=(byte)0x21;
				break;
			case 2 : byteArray[i-1]^=(byte)0x68;
				break;
			case 3 : byteArray[i-1]^=(byte)0x47;
				break;
			default : byteArray[i-1]^=(byte)0x6C;
			}
		}
		return new String(byteArray);
	}
}

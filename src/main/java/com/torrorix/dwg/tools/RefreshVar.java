/*
 * Refreshes one repository variable by generating and running a session for it. actionSetProperty
 * and actionGetProperty map the four "-" parameter names to string fields, and main feeds them
 * from the command line through setParameters before calling execute. actionExecute first fills
 * any missing agent, log level and context from the CurrentSession* values, and otherwise from
 * fixed fallbacks. It then loads the variable by its numeric id and resolves the context. It
 * builds a session with SnpGeneratorSQLCIT.mainGenVar, and runs that session locally for
 * "Internal" or on the named agent otherwise.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.codeinterpretor.SnpGeneratorSQLCIT;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.language.translator.SnpsTranslatorLang;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * 
 * Lancement direct du package de refresh variable
 * 
 */
public class RefreshVar
extends SnpsFunctionBaseRepositoryConnected
{
	//	 Initialisation de la feuille de ressource
	private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");

	/**
	 * These names are compared with the upper-cased, trimmed name passed to actionSetProperty and
	 * actionGetProperty, so they must stay upper case to ever match.
	 */
	private static String PARAM_VARIABLE = "-VARIABLE";
	private static String PARAM_CONTEXT = "-CONTEXT";
	private static String PARAM_LEVEL = "-LOG_LEVEL";
	private static String PARAM_AGENT = "-AGENT_CODE";

	//	 ************************************************************
	//	 Libell\u00E9 et aides des param\u00E8tres cliquables
	//	 ************************************************************
	private static String PARAM_VARIABLE_LABEL = RefreshVar.resfunction
	.getString("REFRESHVAR_VARIABLE_LABEL");
	/**
	 * Labels and help texts are read from the resource bundle when the class loads;
	 * ResourceBundle.getString throws MissingResourceException for an absent key, which fails
	 * class initialization.
	 */
	private static String PARAM_CONTEXT_LABEL = RefreshVar.resfunction
	.getString("REFRESHVAR_CONTEXT_LABEL");
	private static String PARAM_LEVEL_LABEL = RefreshVar.resfunction
	.getString("REFRESHVAR_LEVEL_LABEL");
	private static String PARAM_AGENT_LABEL = RefreshVar.resfunction
	.getString("REFRESHVAR_AGENT_LABEL");
	private static String PARAM_VARIABLE_HELP = RefreshVar.resfunction
	.getString("REFRESHVAR_VARIABLE_HELP");
	private static String PARAM_CONTEXT_HELP = RefreshVar.resfunction
	.getString("REFRESHVAR_CONTEXT_HELP");
	private static String PARAM_LEVEL_HELP = RefreshVar.resfunction
	.getString("REFRESHVAR_LEVEL_HELP");
	private static String PARAM_AGENT_HELP = RefreshVar.resfunction
	.getString("REFRESHVAR_AGENT_HELP");

	//	 **************************
	//	 D\u00E9claration des param\u00E8tres
	//	 **************************
	private String Context;
	/**
	 * Kept as text and parsed in actionExecute, where any non-integer value falls back to 5.
	 */
	private String Level;
	private String AgentCode;
	private String Variable;
	/**
	 * The CurrentSession* fields are set only through their setters, because no parameter name
	 * maps to them, and are read only as fallbacks when the matching parameter is null.
	 */
	private String CurrentSessionContext;
	private String CurrentSessionAgent;
	private String CurrentSessionLogLevel;

	/**
	 * Ex\u00E9cution de la fonction
	 */
	public void actionExecute() throws Exception
	{
		// Gestion de l'agent d'ex\u00E9cution de la variable
		if (this.getAgentCode() == null)
		{
			// Agent fallback order is explicit -AGENT_CODE, then the current session agent, then
			// "Internal"; after this block AgentCode is never null.
			if (this.getCurrentSessionAgent() == null)
			{
				this.setAgentCode("Internal");
			}
			else
			{
				this.setAgentCode(this.getCurrentSessionAgent());
			}
		}
		
		// Normalizes any casing of the local keyword, so "INTERNAL" or "internal" becomes
		// "Internal".
		if (this.AgentCode
		  .toUpperCase()
		  .equals("Internal".toUpperCase())
		)
		{
			this.setAgentCode("Internal");
		}
		
		
		// Gestion du niveau de log de la session
		if (this.getLevel() == null)
		{
			// Level fallback is explicit -LOG_LEVEL, then the current session log level, then "5".
			if (this.getCurrentSessionLogLevel() == null)
			{
				this.setLevel("5");
			}
			else
			{
				this.setLevel(this.getCurrentSessionLogLevel());
			}
		}
		
		// Gestion du contexte d'ex\u00E9cution de la variable
		if (this.getContext() == null)
		{
			// Without an explicit or session context, the repository's default context code is
			// fetched over the repository and security connections.
			if (this.getCurrentSessionContext() == null)
			{
				this.setContext(SnpContext.getDefaultContext(
					this.getRepositoryConnection(),
					this.getSecurityConnection(),
					this.getSecurityToken()
				).getContextCode());
			}
			else
			{
				this.setContext(this.CurrentSessionContext);
			}
		}

		// Example: "3" gives 3, while "3.5" or "abc" throws NumberFormatException and leaves the
		// level at 5.
		int vSessionLevel = 5;
		try
		{
			vSessionLevel = Integer.valueOf(this.Level).intValue();
		}
		catch (NumberFormatException e)
		{
			vSessionLevel = 5;
		}
		
		// The variable is looked up by its numeric I_VAR column; a null or non-numeric Variable
		// makes Long.valueOf throw NumberFormatException, which is not caught here, because
		// verifyProperty checks nothing.
		SnpVar vVar = (SnpVar) GeneratedSnpVar.getObjectByIdent(
			new SnpsParam[]
			{
				new SnpsParam(
					new DbInt(Long.valueOf(this.Variable).longValue(),false),
					Types.NUMERIC,
					"I_VAR"
				)
			},
			this.getRepositoryConnection(),
			this.getSecurityConnection(),
			this.getSecurityToken()
		);
		
		// Turns the context code chosen above into the context object the generator needs.
		SnpContext vContext = SnpContext.getContextByCode(
      this.Context,
      this.getRepositoryConnection(),
      this.getSecurityConnection(),
      this.getSecurityToken()
    );
		
		// The generated session carries the variable, its context and the parsed log level;
		// nothing runs until one of the execute calls below.
		SnpSession vSession =
		  new SnpGeneratorSQLCIT(
        SnpsTranslatorLang.getFailSafeInteractor(),
        getSecurityToken(),
        getRepositoryConnection(),
        getSecurityConnection()
      ).mainGenVar(
    		vContext,
    		vVar,
    		"V",
    		vSessionLevel
      );
		
		// Compared case-insensitively again, although the earlier step already rewrote every
		// casing of the keyword to "Internal".
		if (!this
		  .AgentCode
		  .toUpperCase()
		  .equals("Internal".toUpperCase())
		)
		{
			// The agent is looked up by its code within the same context code used for the
			// variable.
			vSession.remoteExecute(
 		    SnpAgent.getAgent(
				  this.AgentCode,
				  this.Context,
				  this.getRepositoryConnection(),
				  this.getSecurityConnection(),
				  this.getSecurityToken()
        )
      );
		}
		else
		{
			// Runs the session in the current process when the agent is "Internal".
			vSession.localExecute();
		}
		
	}

	/**
	 * R\u00E9cup\u00E9ration de la valeur d'un param\u00E8tre
	 */
	public Object actionGetProperty(String name) throws Exception
	{
		// Matching is case-insensitive and ignores surrounding spaces; an unknown name returns
		// null rather than throwing.
		if (name.toUpperCase().trim().equals(RefreshVar.PARAM_AGENT))
		{
			return this.AgentCode;
		}
		else if (name.toUpperCase().trim().equals(RefreshVar.PARAM_CONTEXT))
		{
			return this.Context;
		}
		else if (name.toUpperCase().trim().equals(RefreshVar.PARAM_LEVEL))
		{
			return this.Level;
		}
		else if (name.toUpperCase().trim().equals(RefreshVar.PARAM_VARIABLE))
		{
			return this.Variable;
		}
		return null;
	}

	/**
	 * R\u00E9cup\u00E9ration du r\u00E9sultat de la fonction
	 */
	public void actionGetResult() throws Exception
	{
	}

	/**
	 * Affectation d'un param\u00E8tre \u00E0 la neutrino
	 */
	public boolean actionSetProperty(String name, String value)
	{

		// Returns true only when the name matches one of the four parameters, so a caller can
		// detect an unknown name.
		boolean vReturn=false;

		if (name.toUpperCase().trim().equals(RefreshVar.PARAM_AGENT))
		{
			this.AgentCode = value;
			vReturn = true;
		}
		else if (name.toUpperCase().trim().equals(RefreshVar.PARAM_CONTEXT))
			{
				this.Context = value;
				vReturn = true;
			}
		
		else if (name.toUpperCase().trim().equals(RefreshVar.PARAM_LEVEL))
				{
					this.Level = value;
					vReturn = true;
				}
		else if (name.toUpperCase().trim().equals(RefreshVar.PARAM_VARIABLE))
				{
					this.Variable = value;
					vReturn = true;
				}
		return(vReturn);
	}

	/**
	 * R\u00E9cup\u00E9ration de la liste des param\u00E8tres &agrave; la neutrino
	 */
	public List getFunctionParams()
	{
		// Parameters are listed in the order variable, context, log level, agent, each built with
		// the same 0 and true arguments.
		List vReturn = new ArrayList();
		vReturn.add(
			new SnpsFunctionParam(
				RefreshVar.PARAM_VARIABLE,
				RefreshVar.PARAM_VARIABLE_LABEL,
				RefreshVar.PARAM_VARIABLE_HELP,
				0,
				true
			)
		);
		vReturn.add(
			new SnpsFunctionParam(
				RefreshVar.PARAM_CONTEXT,
				RefreshVar.PARAM_CONTEXT_LABEL,
				RefreshVar.PARAM_CONTEXT_HELP,
				0,
				true
			)
		);
		vReturn.add(
			new SnpsFunctionParam(
				RefreshVar.PARAM_LEVEL,
				RefreshVar.PARAM_LEVEL_LABEL,
				RefreshVar.PARAM_LEVEL_HELP,
				0,
				true
			)
		);
		vReturn.add(
			new SnpsFunctionParam(
				RefreshVar.PARAM_AGENT,
				RefreshVar.PARAM_AGENT_LABEL,
				RefreshVar.PARAM_AGENT_HELP,
				0,
				true
			)
		);
		return vReturn;
	}

	/**
	 * Read by actionExecute to decide whether the log level still needs a fallback.
	 */
	public String getLevel()
	{
		return this.Level;
	}

	public String getVariable()
	{
		return this.Variable;
	}
  
  /**
   * The process exits with status 0 on success and 1 after printing the stack trace; System.exit
   * in finally ends the JVM in both cases.
   */
  public static void main(String[] args)
  {
    int vStatus = 0;
    try
    {
      RefreshVar vObj = new RefreshVar();
      vObj.setParameters(SnpsObject.treatCommandLine(args, '='));
      vObj.execute();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      vStatus = 1;
    }
    finally
    {
      System.exit(vStatus);
    }
  }
  


	/**
	 * Contr\u00F4le de la pr\u00E9sence de param\u00E8tres obligatoires
	 */
	public void verifyProperty() throws SnpsMissingParametersException
	{
		// Nothing to verify
	}

	public void setAgentCode(String string)
	{
		this.AgentCode = string;
	}

	public void setContext(String string)
	{
		this.Context = string;
	}

	/**
	 * The three session setters supply the fallbacks actionExecute uses when agent, context or
	 * level are not given as parameters.
	 */
	public void setCurrentSessionAgent(String agent)
	{
		this.CurrentSessionAgent = agent;
	}

	public void setCurrentSessionContext(String context)
	{
		this.CurrentSessionContext = context;
	}

	public void setCurrentSessionLogLevel(String pCurrentSessionLogLevel)
	{
		this.CurrentSessionLogLevel = pCurrentSessionLogLevel;
	}

	public void setLevel(String string)
	{
		this.Level = string;
	}

	public void setVariable(String pVariable)
	{
		this.Variable = pVariable;
	}

	public String getAgentCode()
	{
		return AgentCode;
	}

	public String getContext()
	{
		return Context;
	}

	public String getCurrentSessionAgent()
	{
		return CurrentSessionAgent;
	}

	public String getCurrentSessionContext()
	{
		return CurrentSessionContext;
	}

	public String getCurrentSessionLogLevel()
	{
		return CurrentSessionLogLevel;
	}

}

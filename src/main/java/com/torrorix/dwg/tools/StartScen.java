/*
 * Starts one scenario as a new session and decides how that session is run. The framework sets the
 * options as strings through actionSetProperty, and the setters supply the caller's context, agent
 * name and parent session. verifyProperty must run before actionExecute: it rejects a blank
 * scenario name and fills in the default mode. actionExecute then resolves the version, context
 * and log level, creates the session with its keywords and variables, and either sends it to the
 * agent named by -AGENT_CODE, starts it on a new thread, or runs it inline and turns an error
 * status into an exception.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.Function;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Starts a scenario in a new session, child of the session that runs the tool. In synchronous
 * mode (1, the default) the tool runs the session and fails when the session ends in error; in
 * asynchronous mode (2) the session runs in its own thread. The parameters named
 * -PROJECT.VARIABLE give the values of the variables of the new session.
 */
public class StartScen extends SnpsFunctionBaseRepositoryConnected {

	/**
	 * actionGetProperty and actionSetProperty compare these names with the trimmed, upper-cased
	 * parameter name, so "-scen_name" reaches the same field as "-SCEN_NAME".
	 */
	private static String PARAM_SCEN_NAME = "-SCEN_NAME";
	private static String PARAM_SCEN_VERSION = "-SCEN_VERSION";
	private static String PARAM_CONTEXT = "-CONTEXT";
	private static String PARAM_LOG_LEVEL = "-LOG_LEVEL";
	private static String PARAM_AGENT_CODE = "-AGENT_CODE";
	private static String PARAM_SYNC_MODE = "-SYNC_MODE";
	private static String PARAM_ODI_USER = "-ODI_USER";
	private static String PARAM_ODI_PASS = "-ODI_PASS";
	private static String PARAM_SESSION_NAME = "-SESSION_NAME";
	private static String PARAM_KEYWORDS = "-KEYWORDS";

	/**
	 * Looked up once, when the class is loaded, and used only to describe the parameters in
	 * getFunctionParams.
	 */
	private static String PARAM_SCEN_NAME_LABEL = Function.getString("StartScen.ScenNameLabel");
	private static String PARAM_SCEN_VERSION_LABEL = Function.getString("StartScen.ScenVersionLabel");
	private static String PARAM_CONTEXT_LABEL = Function.getString("StartScen.ContextLabel");
	private static String PARAM_LOG_LEVEL_LABEL = Function.getString("StartScen.LogLevelLabel");
	private static String PARAM_AGENT_CODE_LABEL = Function.getString("StartScen.AgentCodeLabel");
	private static String PARAM_SYNC_MODE_LABEL = Function.getString("StartScen.SyncModeLabel");
	private static String PARAM_ODI_USER_LABEL = Function.getString("StartScen.OdiUserLabel");
	private static String PARAM_ODI_PASS_LABEL = Function.getString("StartScen.OdiPassLabel");
	private static String PARAM_SESSION_NAME_LABEL = Function.getString("StartScen.SessionNameLabel");
	private static String PARAM_KEYWORDS_LABEL = Function.getString("StartScen.KeywordsLabel");

	private static String PARAM_SCEN_NAME_HELP = Function.getString("StartScen.ScenNameHelp");
	private static String PARAM_SCEN_VERSION_HELP = Function.getString("StartScen.ScenVersionHelp");
	private static String PARAM_CONTEXT_HELP = Function.getString("StartScen.ContextHelp");
	private static String PARAM_LOG_LEVEL_HELP = Function.getString("StartScen.LogLevelHelp");
	private static String PARAM_AGENT_CODE_HELP = Function.getString("StartScen.AgentCodeHelp");
	private static String PARAM_SYNC_MODE_HELP = Function.getString("StartScen.SyncModeHelp");
	private static String PARAM_ODI_USER_HELP = Function.getString("StartScen.OdiUserHelp");
	private static String PARAM_ODI_PASS_HELP = Function.getString("StartScen.OdiPassHelp");
	private static String PARAM_SESSION_NAME_HELP = Function.getString("StartScen.SessionNameHelp");
	private static String PARAM_KEYWORDS_HELP = Function.getString("StartScen.KeywordsHelp");

	/** Latest version of the scenario. */
	private static final String LAST_VERSION = "-1";

	/** Synchronous mode. */
	private static final String SYNC_MODE_SYNCHRONOUS = "1";

	/** Asynchronous mode. */
	private static final String SYNC_MODE_ASYNCHRONOUS = "2";

	/** Separator of the keywords. */
	private static final String KEYWORDS_SEPARATOR = ",";

	/**
	 * Raw option values as set by actionSetProperty; they are checked or converted only in
	 * verifyProperty and actionExecute.
	 */
	private String ScenName;
	private String ScenVersion;
	private String Context;
	private String LogLevel;
	private String AgentCode;
	private String SyncMode;
	private String SnpsUser;
	private String SnpsPass;
	private String SessionName;
	/**
	 * Trimmed keywords in the order given; getKeywordsText joins them again for the new session.
	 */
	private Vector Keywords = new Vector();
	/**
	 * Insertion order is kept, so the KEY=value list handed to the session and the text from
	 * getAdditionalParameters follow the order the variables were first set; setting a variable
	 * again keeps its place.
	 */
	private Map Variables = new LinkedHashMap();
	/**
	 * Context of the caller's session, used when -CONTEXT is blank; it is checked only for null,
	 * not for blank.
	 */
	private String CurrentSessionContext;
	private String AgentName;
	private SnpSession ParentSession;

	public void actionExecute() throws Exception
	{
		// A blank version or "-1" means the latest version of the scenario, looked up in the
		// repository by name.
		String version = ScenVersion;
		if (SnpsStringTools.replaceNVL(version).trim().equals("") || version.trim().equals(LAST_VERSION))
		{
			version = SnpScen.getScenarioLastVersion(ScenName, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		}

		// The context is taken from -CONTEXT, else from the caller's session, else from the
		// repository's default context.
		String context = Context;
		if (SnpsStringTools.replaceNVL(context).trim().equals(""))
		{
			if (CurrentSessionContext != null)
			{
				context = CurrentSessionContext;
			}
			else
			{
				context = SnpContext.getDefaultContext(getRepositoryConnection(), getSecurityConnection(), getSecurityToken())
						.getContextCode();
			}
		}

		// Any value that Integer.valueOf rejects, null included, leaves the level at 5; for
		// example "abc" gives 5 and "3" gives 3.
		int logLevel = 5;
		try
		{
			logLevel = Integer.valueOf(LogLevel).intValue();
		}
		catch (NumberFormatException e)
		{
			logLevel = 5;
		}

		// Only "2", after trimming, selects asynchronous mode; "1", a blank value or any other
		// text keeps the session synchronous.
		boolean asynchronous = SYNC_MODE_ASYNCHRONOUS.equals(SnpsStringTools.replaceNVL(SyncMode).trim());
		// Without a parent session, the new session is created with no parent number.
		String parentSessNo = ParentSession == null ? null : ParentSession.getSessNo().toString();

		final SnpSession session = SnpSession.createSessionByScenName(ScenName, version, AgentName, context,
				new DbInt((long) logLevel, false), SnpsUser, SessionName, null, getKeywordsText(), parentSessNo,
				asynchronous, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		session.setUserName(SnpsUser);
		// Without an agent name, the session keeps whatever agent name createSessionByScenName
		// gave it.
		if (AgentName != null)
		{
			session.setAgentName(AgentName);
		}
		// Each variable becomes one "KEY=value" string; for example "-PROJ.COUNT=10" is passed as
		// "PROJ.COUNT=10".
		Vector variables = new Vector();
		for (Iterator it = Variables.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry variable = (Map.Entry) it.next();
			variables.add(variable.getKey() + "=" + SnpsStringTools.replaceNVL((String) variable.getValue()));
		}
		session.setSessionVariables(variables);

		// A non-blank agent code takes precedence over the mode: the session is handed to that
		// agent, looked up in the resolved context, and this method does not wait for it or check
		// its status.
		if (!SnpsStringTools.replaceNVL(AgentCode).trim().equals(""))
		{
			session.remoteExecute(SnpAgent.getAgent(AgentCode.trim(), context, getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
		}
		else if (asynchronous)
		{
			// The thread is named after the scenario. An exception raised while the session runs
			// is only logged, so the tool itself succeeds whatever the session's outcome.
			Thread thread = new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						session.treatSession();
					}
					catch (Exception e)
					{
						SnpsObject.log(e.toString());
					}
				}
			}, ScenName);
			thread.start();
		}
		else
		{
			// Synchronous mode runs the session on this thread, then reads its status; an error
			// status fails the tool with the session's message.
			session.treatSession();
			if (DwgObject.STATUS_ERROR_CODE.equals(session.getSessStatus()))
			{
				throw new SnpsFunctionBaseException(session.getSessMess());
			}
		}
	}

	/**
	 * The keywords as given on the command line.
	 */
	private String getKeywordsText()
	{
		// The keywords are joined with ",", so ["a", "b"] gives "a,b"; an empty list gives null
		// rather than an empty string.
		StringBuffer text = new StringBuffer();
		for (Iterator it = Keywords.iterator(); it.hasNext();)
		{
			if (text.length() > 0)
			{
				text.append(KEYWORDS_SEPARATOR);
			}
			text.append(it.next());
		}
		return text.length() == 0 ? null : text.toString();
	}

	public Object actionGetProperty(String paramName) throws Exception
	{
		// Only the fixed option names are matched case-insensitively.
		String name = paramName.toUpperCase().trim();
		if (name.equals(PARAM_SCEN_NAME)) return ScenName;
		if (name.equals(PARAM_SCEN_VERSION)) return ScenVersion;
		if (name.equals(PARAM_CONTEXT)) return Context;
		if (name.equals(PARAM_LOG_LEVEL)) return LogLevel;
		if (name.equals(PARAM_AGENT_CODE)) return AgentCode;
		if (name.equals(PARAM_SYNC_MODE)) return SyncMode;
		if (name.equals(PARAM_ODI_USER)) return SnpsUser;
		if (name.equals(PARAM_ODI_PASS)) return SnpsPass;
		if (name.equals(PARAM_SESSION_NAME)) return SessionName;
		if (name.equals(PARAM_KEYWORDS)) return getKeywordsText();
		// Any other name is read as a variable: the first character is dropped and the rest keeps
		// its case, so "-PROJ.VAR" returns the value stored under "PROJ.VAR", and an unknown name
		// returns null.
		return Variables.get(paramName.trim().substring(1));
	}

	public void actionGetResult() throws Exception
	{
	}

	public boolean actionSetProperty(String paramName, String value) throws SnpsFunctionBaseException
	{
		String name = paramName.toUpperCase().trim();
		if (name.equals(PARAM_SCEN_NAME)) ScenName = value;
		else if (name.equals(PARAM_SCEN_VERSION)) ScenVersion = value;
		else if (name.equals(PARAM_CONTEXT)) Context = value;
		else if (name.equals(PARAM_LOG_LEVEL)) LogLevel = value;
		else if (name.equals(PARAM_AGENT_CODE)) AgentCode = value;
		else if (name.equals(PARAM_SYNC_MODE)) SyncMode = value;
		else if (name.equals(PARAM_ODI_USER)) SnpsUser = value;
		else if (name.equals(PARAM_ODI_PASS)) SnpsPass = value;
		else if (name.equals(PARAM_SESSION_NAME)) SessionName = value;
		else if (name.equals(PARAM_KEYWORDS))
		{
			// Setting -KEYWORDS replaces the earlier list. StringTokenizer skips empty pieces, so
			// "a, b,,c" gives ["a", "b", "c"], and a value with no keywords leaves the list empty.
			Keywords = new Vector();
			StringTokenizer tokens = new StringTokenizer(SnpsStringTools.replaceNVL(value), KEYWORDS_SEPARATOR);
			while (tokens.hasMoreTokens())
			{
				Keywords.add(tokens.nextToken().trim());
			}
		}
		else if (name.startsWith("-") && name.indexOf('.') > 0)
		{
			// -PROJECT.VARIABLE : value of a variable of the new session; null drops the variable
			if (value == null)
				Variables.remove(paramName.trim().substring(1));
			else
				Variables.put(paramName.trim().substring(1), value);
		}
		else return false;
		// True tells the caller the name was recognised; names without a leading "-" and a "."
		// fall to the false branch.
		return true;
	}

	public List getFunctionParams()
	{
		List result = new ArrayList();
		// Only the scenario name is passed as required (the last argument is true); every other
		// option may be left out.
		result.add(new SnpsFunctionParam(PARAM_SCEN_NAME, PARAM_SCEN_NAME_LABEL, PARAM_SCEN_NAME_HELP, 0, true));
		result.add(new SnpsFunctionParam(PARAM_SCEN_VERSION, PARAM_SCEN_VERSION_LABEL, PARAM_SCEN_VERSION_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_CONTEXT, PARAM_CONTEXT_LABEL, PARAM_CONTEXT_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_LOG_LEVEL, PARAM_LOG_LEVEL_LABEL, PARAM_LOG_LEVEL_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_AGENT_CODE, PARAM_AGENT_CODE_LABEL, PARAM_AGENT_CODE_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_SYNC_MODE, PARAM_SYNC_MODE_LABEL, PARAM_SYNC_MODE_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_ODI_USER, PARAM_ODI_USER_LABEL, PARAM_ODI_USER_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_ODI_PASS, PARAM_ODI_PASS_LABEL, PARAM_ODI_PASS_HELP, 8, false));
		result.add(new SnpsFunctionParam(PARAM_SESSION_NAME, PARAM_SESSION_NAME_LABEL, PARAM_SESSION_NAME_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_KEYWORDS, PARAM_KEYWORDS_LABEL, PARAM_KEYWORDS_HELP, 0, false));
		return result;
	}

	/**
	 * The variables of the new session are appended to the command line.
	 */
	protected String getAdditionalParameters()
	{
		// Each variable adds " -KEY=value", so PROJ.A=1 and PROJ.B=x give " -PROJ.A=1 -PROJ.B=x",
		// in the order they were set.
		StringBuffer parameters = new StringBuffer();
		for (Iterator it = Variables.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry variable = (Map.Entry) it.next();
			parameters.append(" -").append(variable.getKey()).append("=").append(SnpsStringTools.replaceNVL((String) variable.getValue()));
		}
		return parameters.toString();
	}

	public void verifyProperty() throws SnpsMissingParametersException
	{
		// A blank scenario name is rejected here, so actionExecute always has a name to look up.
		if (SnpsStringTools.replaceNVL(ScenName).trim().equals(""))
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_SCEN_NAME);
		// A blank mode becomes "1", which makes the default explicit for actionGetProperty.
		if (SnpsStringTools.replaceNVL(SyncMode).trim().equals(""))
			SyncMode = SYNC_MODE_SYNCHRONOUS;
	}

	public void setCurrentSessionContext(String context)
	{
		CurrentSessionContext = context;
	}

	public void setAgentName(String agentName)
	{
		AgentName = agentName;
	}

	public void setParentSession(SnpSession parentSession)
	{
		ParentSession = parentSession;
	}

	public String getSnpsUser()
	{
		return SnpsUser;
	}

	public void setSnpsUser(String snpsUser)
	{
		SnpsUser = snpsUser;
	}

	public void setSnpsPass(String snpsPass)
	{
		SnpsPass = snpsPass;
	}

	public Vector getKeyword()
	{
		// Returns the field itself, so changes made by the caller change the keywords sent with
		// the new session.
		return Keywords;
	}

	public void setKeywords(Vector keywords)
	{
		// The list must not be null, because getKeywordsText iterates it without a check.
		Keywords = keywords;
	}
}

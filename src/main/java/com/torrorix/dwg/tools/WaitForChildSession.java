/*
 * Blocks until the child sessions of one parent session are over, then optionally fails according
 * to how many of them ended in error. The options are set as strings through actionSetProperty,
 * and the caller's session can be supplied through setCurrentSession; verifyProperty requires one
 * of the two to name the parent. actionExecute repeatedly reads the parent's children from the
 * repository and keeps only those that pass the name filter and hasKeywords. It sleeps between
 * reads while any kept child is running, waiting or queued. Once none is, checkErrors compares the
 * error count with -MAX_CHILD_ERROR.
 */
package com.torrorix.dwg.tools;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.function.FunctionNeedsSession;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.Function;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Waits until the child sessions of a session are over. Only the children whose name matches the
 * filter ('%' stands for any text) and that have all the given keywords are waited for. With
 * -MAX_CHILD_ERROR=ALL the tool fails when all of them end in error, with a number when more of
 * them end in error.
 */
public class WaitForChildSession extends SnpsFunctionBaseRepositoryConnected implements FunctionNeedsSession {

	/**
	 * Compared with the trimmed, upper-cased parameter name, so option names are case-insensitive.
	 */
	private static String PARAM_PARENT_SESS_NO = "-PARENT_SESS_NO";
	private static String PARAM_POLL_INT = "-POLL_INT";
	private static String PARAM_SESSION_NAME_FILTER = "-SESSION_NAME_FILTER";
	private static String PARAM_SESSION_KEYWORDS = "-SESSION_KEYWORDS";
	private static String PARAM_MAX_CHILD_ERROR = "-MAX_CHILD_ERROR";

	private static String PARAM_PARENT_SESS_NO_LABEL = Function.getString("WaitForChildSession.ParentSessNoLabel");
	private static String PARAM_POLL_INT_LABEL = Function.getString("WaitForChildSession.PollIntLabel");
	private static String PARAM_SESSION_NAME_FILTER_LABEL = Function.getString("WaitForChildSession.SessionNameFilterLabel");
	private static String PARAM_SESSION_KEYWORDS_LABEL = Function.getString("WaitForChildSession.SessionKeywordsLabel");
	private static String PARAM_MAX_CHILD_ERROR_LABEL = Function.getString("WaitForChildSession.MaxChildErrorLabel");

	private static String PARAM_PARENT_SESS_NO_HELP = Function.getString("WaitForChildSession.ParentSessNoHelp");
	private static String PARAM_POLL_INT_HELP = Function.getString("WaitForChildSession.PollIntHelp");
	private static String PARAM_SESSION_NAME_FILTER_HELP = Function.getString("WaitForChildSession.SessionNameFilterHelp");
	private static String PARAM_SESSION_KEYWORDS_HELP = Function.getString("WaitForChildSession.SessionKeywordsHelp");
	private static String PARAM_MAX_CHILD_ERROR_HELP = Function.getString("WaitForChildSession.MaxChildErrorHelp");

	/** All the child sessions in error. */
	private static final String MAX_CHILD_ERROR_ALL = "ALL";

	/** Default poll interval, in milliseconds. */
	private static final long DEFAULT_POLL_INT = 1000;

	/** Separator of the keywords. */
	private static final String KEYWORDS_SEPARATOR = ",";

	/**
	 * Option values as set; PollInt and MaxChildError are parsed only when actionExecute runs.
	 */
	private String ParentSessNo;
	private String PollInt;
	private String SessionNameFilter;
	private Vector SessionKeywords = new Vector();
	private String MaxChildError;
	/**
	 * Supplies the parent session number when -PARENT_SESS_NO is blank.
	 */
	private SnpSession CurrentSession;

	public void actionExecute() throws Exception
	{
		// verifyProperty guarantees that one of the two sources is present, so parentSessNo is not
		// null below.
		String parentSessNo = ParentSessNo;
		if (SnpsStringTools.replaceNVL(parentSessNo).trim().equals("") && CurrentSession != null)
		{
			parentSessNo = CurrentSession.getSessNo().toString();
		}
		// A non-numeric interval throws NumberFormatException; a negative one makes Thread.sleep
		// throw IllegalArgumentException on the first wait.
		long pollInt = DEFAULT_POLL_INT;
		if (!SnpsStringTools.replaceNVL(PollInt).trim().equals(""))
		{
			pollInt = Long.parseLong(PollInt.trim());
		}
		// Regex metacharacters are escaped first so that only '%' acts as a wildcard; for example
		// "A.%" becomes "A\..*". Because matches() must cover the whole name, "LOAD%" accepts
		// "LOAD_1" but not "X_LOAD".
		String namePattern = SessionNameFilter == null ? null
				: SessionNameFilter.replaceAll("([\\\\.\\[\\]{}()*+?^$|])", "\\\\$1").replaceAll("%", ".*");

		// The loop has no time limit; it ends only when no kept child is running, waiting or
		// queued, or when an exception propagates.
		while (true)
		{
			// The counts are rebuilt on every pass, so they describe only the latest read from the
			// repository.
			int childCount = 0;
			int errorCount = 0;
			boolean running = false;
			// The children are read again on every pass, so sessions started after the wait began
			// are counted too; a non-numeric parent number throws NumberFormatException.
			Vector children = SnpSession.getObjectLst(
					new SnpsParam[] { new SnpsParam(Long.valueOf(parentSessNo.trim()), 2, "PARENT_SESS_NO") },
					getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), "PARENT_SESS_NO=:PARENT_SESS_NO");
			for (Iterator it = children.iterator(); it.hasNext();)
			{
				SnpSession child = (SnpSession) it.next();
				// A child with no name is tested as if its name were empty.
				if (namePattern != null && !SnpsStringTools.replaceNVL(child.getSessName()).matches(namePattern))
					continue;
				if (!hasKeywords(child.getSessKeywords()))
					continue;
				childCount++;
				String status = child.getSessStatus();
				// Any status other than error, running, waiting or queued counts as finished
				// without error.
				if (DwgObject.STATUS_ERROR_CODE.equals(status))
					errorCount++;
				else if (DwgObject.STATUS_RUNNING_CODE.equals(status) || DwgObject.STATUS_WAITING_CODE.equals(status)
						|| DwgObject.STATUS_QUEUED_CODE.equals(status))
					running = true;
			}
			// With no children at all, running stays false and the method returns after the first
			// read.
			if (!running)
			{
				checkErrors(childCount, errorCount);
				return;
			}
			Thread.sleep(pollInt);
		}
	}

	/**
	 * Tells whether the keywords of a session (separated by ',') hold all the keywords asked for.
	 */
	private boolean hasKeywords(String sessionKeywords)
	{
		// The session's keywords are split on ",", trimmed, and compared exactly, including case.
		List keywords = new ArrayList();
		StringTokenizer tokens = new StringTokenizer(SnpsStringTools.replaceNVL(sessionKeywords), KEYWORDS_SEPARATOR);
		while (tokens.hasMoreTokens())
		{
			keywords.add(tokens.nextToken().trim());
		}
		for (Iterator it = SessionKeywords.iterator(); it.hasNext();)
		{
			String keyword = ((String) it.next()).trim();
			// Blank requested keywords are ignored, so an empty request accepts every session; for
			// example a session with "a,b" is kept for [a] and dropped for [c].
			if (!keyword.equals("") && !keywords.contains(keyword))
				return false;
		}
		return true;
	}

	private void checkErrors(int childCount, int errorCount) throws SnpsFunctionBaseException
	{
		// A blank limit turns the check off, so the tool succeeds whatever the children's outcome.
		String maxChildError = SnpsStringTools.replaceNVL(MaxChildError).trim();
		if (maxChildError.equals(""))
			return;
		if (maxChildError.equalsIgnoreCase(MAX_CHILD_ERROR_ALL))
		{
			// With ALL, the tool fails only when at least one child was kept and every kept child
			// ended in error; three of three fails, while zero children passes.
			if (childCount > 0 && errorCount == childCount)
				throw new SnpsFunctionBaseException(PARAM_MAX_CHILD_ERROR + ":" + errorCount);
		}
		else if (errorCount > Integer.parseInt(maxChildError))
		{
			// Otherwise the value must be an integer, or parseInt throws; with 1, two errors fail
			// with "-MAX_CHILD_ERROR:2", while one error passes.
			throw new SnpsFunctionBaseException(PARAM_MAX_CHILD_ERROR + ":" + errorCount);
		}
	}

	public Object actionGetProperty(String paramName) throws Exception
	{
		String name = paramName.toUpperCase().trim();
		if (name.equals(PARAM_PARENT_SESS_NO)) return ParentSessNo;
		if (name.equals(PARAM_POLL_INT)) return PollInt;
		if (name.equals(PARAM_SESSION_NAME_FILTER)) return SessionNameFilter;
		if (name.equals(PARAM_SESSION_KEYWORDS)) return getSessionKeywordsText();
		if (name.equals(PARAM_MAX_CHILD_ERROR)) return MaxChildError;
		// Unknown names give null instead of raising an error.
		return null;
	}

	/**
	 * The keywords as given on the command line.
	 */
	private String getSessionKeywordsText()
	{
		StringBuffer text = new StringBuffer();
		for (Iterator it = SessionKeywords.iterator(); it.hasNext();)
		{
			if (text.length() > 0)
				text.append(KEYWORDS_SEPARATOR);
			text.append(it.next());
		}
		return text.length() == 0 ? null : text.toString();
	}

	public void actionGetResult() throws Exception
	{
	}

	public boolean actionSetProperty(String paramName, String value) throws SnpsFunctionBaseException
	{
		String name = paramName.toUpperCase().trim();
		if (name.equals(PARAM_PARENT_SESS_NO)) ParentSessNo = value;
		else if (name.equals(PARAM_POLL_INT)) PollInt = value;
		else if (name.equals(PARAM_SESSION_NAME_FILTER)) SessionNameFilter = value;
		else if (name.equals(PARAM_SESSION_KEYWORDS))
		{
			// Setting the keywords replaces the earlier list; empty pieces are skipped by
			// StringTokenizer.
			SessionKeywords = new Vector();
			StringTokenizer tokens = new StringTokenizer(SnpsStringTools.replaceNVL(value), KEYWORDS_SEPARATOR);
			while (tokens.hasMoreTokens())
			{
				SessionKeywords.add(tokens.nextToken().trim());
			}
		}
		else if (name.equals(PARAM_MAX_CHILD_ERROR)) MaxChildError = value;
		else return false;
		// True tells the caller the name was one of this tool's options.
		return true;
	}

	public List getFunctionParams()
	{
		List result = new ArrayList();
		result.add(new SnpsFunctionParam(PARAM_PARENT_SESS_NO, PARAM_PARENT_SESS_NO_LABEL, PARAM_PARENT_SESS_NO_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_POLL_INT, PARAM_POLL_INT_LABEL, PARAM_POLL_INT_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_SESSION_NAME_FILTER, PARAM_SESSION_NAME_FILTER_LABEL, PARAM_SESSION_NAME_FILTER_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_SESSION_KEYWORDS, PARAM_SESSION_KEYWORDS_LABEL, PARAM_SESSION_KEYWORDS_HELP, 0, false));
		result.add(new SnpsFunctionParam(PARAM_MAX_CHILD_ERROR, PARAM_MAX_CHILD_ERROR_LABEL, PARAM_MAX_CHILD_ERROR_HELP, 0, false));
		return result;
	}

	public void verifyProperty() throws SnpsMissingParametersException
	{
		// Either an explicit parent number or a current session is needed, since actionExecute
		// reads children by parent number.
		if (SnpsStringTools.replaceNVL(ParentSessNo).trim().equals("") && CurrentSession == null)
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_PARENT_SESS_NO);
	}

	public void setCurrentSession(SnpSession currentSession)
	{
		CurrentSession = currentSession;
	}

	public Vector getSessionKeywords()
	{
		// Returns the field itself, so the caller shares the list that hasKeywords reads.
		return SessionKeywords;
	}

	public void setSessionKeywords(Vector sessionKeywords)
	{
		SessionKeywords = sessionKeywords;
	}
}

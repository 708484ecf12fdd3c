/*
 * Runs a log purge through the function framework: parameters arrive as strings through
 * actionSetProperty, or from the command line in main. actionExecute then rejects statuses of
 * sessions that are still active, parses the date bounds and passes everything, plus the
 * repository and security connections, to SnpSession.purgeLog. verifyProperty defaults the report
 * flag. getFunctionParams and getSessionStatus describe the parameters and their combo choices for
 * a caller to display.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.function.SnpsMapForComboBoxHelper;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.Timestamp;
import java.util.ResourceBundle;

public class PurgeLog extends SnpsFunctionBaseRepositoryConnected {
	// ~ Static fields/initializers
	// ---------------------------------------------
	private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
	private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");

	/**
	 * Parameter names are matched against the upper-cased incoming name, so each constant must
	 * itself be upper case to be reachable.
	 */
	private static String PARAM_FROMDATE = "-FROMDATE";
	private static String PARAM_TODATE = "-TODATE";
	private static String PARAM_CONTEXT_CODE = "-CONTEXT_CODE";
	private static String PARAM_AGENT_NAME = "-AGENT_NAME";
	private static String PARAM_SESSION_STATUS = "-SESSION_STATUS";
	private static String PARAM_USER_NAME = "-USER_NAME";
	private static String PARAM_SESSION_NAME = "-SESSION_NAME";
	private static String PARAM_PURGE_REPORTS = "-PURGE_REPORTS";

	/**
	 * Labels and help texts are read once, when the class is initialised; a key missing from the
	 * bundle throws MissingResourceException at that point and the class fails to load.
	 */
	private static String PARAM_FROMDATE_LABEL = resfunction.getString("PURGELOG_FROMDATE_LABEL");
	private static String PARAM_TODATE_LABEL = resfunction.getString("PURGELOG_TODATE_LABEL");
	private static String PARAM_CONTEXT_CODE_LABEL = resfunction.getString("PURGELOG_CONTEXT_CODE_LABEL");
	private static String PARAM_AGENT_NAME_LABEL = resfunction.getString("PURGELOG_AGENT_NAME_LABEL");
	private static String PARAM_SESSION_STATUS_LABEL = resfunction.getString("PURGELOG_SESSION_STATUS_LABEL");
	private static String PARAM_USER_NAME_LABEL = resfunction.getString("PURGELOG_USER_NAME_LABEL");
	private static String PARAM_SESSION_NAME_LABEL = resfunction.getString("PURGELOG_SESSION_NAME_LABEL");
	private static String PARAM_PURGE_REPORTS_LABEL = resfunction.getString("PURGELOG_PURGE_REPORTS_LABEL");

	private static String PARAM_FROMDATE_HELP = resfunction.getString("PURGELOG_FROMDATE_HELP");
	private static String PARAM_TODATE_HELP = resfunction.getString("PURGELOG_TODATE_HELP");
	private static String PARAM_CONTEXT_CODE_HELP = resfunction.getString("PURGELOG_CONTEXT_CODE_HELP");
	private static String PARAM_AGENT_NAME_HELP = resfunction.getString("PURGELOG_AGENT_NAME_HELP");
	private static String PARAM_SESSION_STATUS_HELP = resfunction.getString("PURGELOG_SESSION_STATUS_HELP");
	private static String PARAM_USER_NAME_HELP = resfunction.getString("PURGELOG_USER_NAME_HELP");
	private static String PARAM_SESSION_NAME_HELP = resfunction.getString("PURGELOG_SESSION_NAME_LABEL");
	private static String PARAM_PURGE_REPORTS_HELP = resfunction.getString("PURGELOG_PURGE_REPORTS_HELP");

	// PARAMETERS
	private String FromDate;
	/**
	 * Parameter values are kept exactly as supplied and stay null until set; conversion happens
	 * only in actionExecute.
	 */
	private String ToDate;
	private String ContextCode;
	private String UserName;
	private String AgentName;
	private String PurgeReports;
	private String SessionStatus;
	private String mSessionName;
	
	// Session status symbols
	public final static String SESSION_QUEUED_SYMBOL = "Q";
    /**
     * Single-letter session status codes: R, W and Q are refused by actionExecute, while D, E and
     * M are the only choices getSessionStatus offers.
     */
    public final static String SESSION_WAITING_SYMBOL = "W";
    public final static String SESSION_RUNNING_SYMBOL = "R";
	public final static String SESSION_DONE_SYMBOL = "D";
	public final static String SESSION_WARNING_SYMBOL = "M";
	public final static String SESSION_ERROR_SYMBOL = "E";

	// ~ Methods
	// ------------------------------------------------------------------------------------
	public void actionExecute() throws SnpsFunctionBaseException, Exception {		
		// PurgeReports has already been defaulted to "NO" by verifyProperty when it was left
		// blank.
		boolean bPurgeReports = SnpsFunctionBase.booleanValueOf(PurgeReports);
		
		// check we don't ask to delete a session which is running, waiting or queued
		if (!SnpsStringTools.replaceNVL(SessionStatus).equals(""))
		{
			// The status is normalised before comparison and the normalised value is what reaches
			// purgeLog, so " r " becomes "R" and is refused.
			SessionStatus = SessionStatus.trim().toUpperCase();
            if (SessionStatus.equals(SESSION_RUNNING_SYMBOL))
                throw new SnpsFunctionBaseException(resobject.getString("Vous_ne_pouvez_pas_supprim"));
            if (SessionStatus.equals(SESSION_WAITING_SYMBOL))
                throw new SnpsFunctionBaseException(resobject.getString("Vous_ne_pouvez_pas_supprim1"));
            if (SessionStatus.equals(SESSION_QUEUED_SYMBOL))
                throw new SnpsFunctionBaseException(SnpResObject.getString("SnpsPurgeLog.CantDeleteQueuedSessions"));
		}
		// Dates left null stay null and are passed on as such. A slash-separated value such as
		// "yyyy/mm/dd hh:mm:ss" becomes "yyyy-mm-dd hh:mm:ss", the form Timestamp.valueOf
		// requires; a date without a time part throws IllegalArgumentException.
		Timestamp tFromDate = null, tToDate = null;
		if (FromDate != null)
			tFromDate = Timestamp.valueOf(FromDate.replace('/', '-'));
		if (ToDate != null)
			tToDate = Timestamp.valueOf(ToDate.replace('/', '-'));		
		// call purgeLog static method
		SnpSession.purgeLog(tFromDate, tToDate, ContextCode, AgentName, SessionStatus, UserName, mSessionName,bPurgeReports,
				getRepositoryConnection(),getSecurityConnection(),getSecurityToken());

	}

	/**
	 * Only upper-cases the name and does not trim it, unlike actionSetProperty, so " -TODATE" is
	 * accepted when setting but returns null here; an unknown name also returns null.
	 */
	public Object actionGetProperty(String sName) throws Exception {
		if (sName.toUpperCase().equals(PARAM_FROMDATE)) {
			return FromDate;
		} else if (sName.toUpperCase().equals(PARAM_TODATE)) {
			return ToDate;
		} else if (sName.toUpperCase().equals(PARAM_CONTEXT_CODE)) {
			return ContextCode;
		} else if (sName.toUpperCase().equals(PARAM_USER_NAME)) {
			return UserName;
		} else if (sName.toUpperCase().equals(PARAM_AGENT_NAME)) {
			return AgentName;
		} else if (sName.toUpperCase().equals(PARAM_PURGE_REPORTS)) {
			return PurgeReports;
		} else if (sName.toUpperCase().equals(PARAM_SESSION_STATUS)) {
			return SessionStatus;
		} else if (sName.toUpperCase().equals(PARAM_SESSION_NAME)) {
			return mSessionName;
		}
		return null;
	}

	public void actionGetResult() throws Exception {
	}

	/**
	 * Matching ignores case and surrounding spaces. The result is true only when the name matched
	 * one of the eight parameters, so the caller can detect unknown names; the value itself is
	 * stored unchecked.
	 */
	public boolean actionSetProperty(String sName, String sValue) {
		boolean bOk = false;
		if (sName.toUpperCase().trim().equals(PARAM_FROMDATE)) {
			FromDate = sValue;
			bOk = true;
		} else if (sName.toUpperCase().trim().equals(PARAM_TODATE)) {
			ToDate = sValue;
			bOk = true;
		} else if (sName.toUpperCase().trim().equals(PARAM_CONTEXT_CODE)) {
			ContextCode = sValue;
			bOk = true;
		} else if (sName.toUpperCase().trim().equals(PARAM_USER_NAME)) {
			UserName = sValue;
			bOk = true;
		} else if (sName.toUpperCase().trim().equals(PARAM_AGENT_NAME)) {
			AgentName = sValue;
			bOk = true;
		} else if (sName.toUpperCase().trim().equals(PARAM_PURGE_REPORTS)) {
			PurgeReports = sValue;
			bOk = true;
		} else if (sName.toUpperCase().trim().equals(PARAM_SESSION_STATUS)) {
			SessionStatus = sValue;
			bOk = true;
		} else if (sName.toUpperCase().trim().equals(PARAM_SESSION_NAME)) {
			mSessionName = sValue;
			bOk = true;
		}
		return bOk;
	}

	/**
	 * Builds the parameter descriptions in a fixed order: both dates, context, agent, status,
	 * user, session name and the report flag. Context, agent and user take their choices from
	 * ComboHelper maps.
	 */
	public java.util.List getFunctionParams() {
		java.util.List vList = new java.util.ArrayList();
		vList.add(new SnpsFunctionParam(PARAM_FROMDATE, PARAM_FROMDATE_LABEL, PARAM_FROMDATE_HELP, 7,false));
		vList.add(new SnpsFunctionParam(PARAM_TODATE, PARAM_TODATE_LABEL, PARAM_TODATE_HELP, 7,false));
		vList.add(new SnpsFunctionParam(PARAM_CONTEXT_CODE, PARAM_CONTEXT_CODE_LABEL, PARAM_CONTEXT_CODE_HELP, 2, false,ComboHelper.getContextMap()));
		vList.add(new SnpsFunctionParam(PARAM_AGENT_NAME, PARAM_AGENT_NAME_LABEL, PARAM_AGENT_NAME_HELP, 2,false,ComboHelper.getAgentMap()));
		// The status combo is filled by getSessionStatus, so a user picking from it can only
		// choose a status that actionExecute accepts.
		vList.add(new SnpsFunctionParam(PARAM_SESSION_STATUS, PARAM_SESSION_STATUS_LABEL, PARAM_SESSION_STATUS_HELP,	2, false,getSessionStatus()));
		vList.add(new SnpsFunctionParam(PARAM_USER_NAME, PARAM_USER_NAME_LABEL, PARAM_USER_NAME_HELP, 2,false,ComboHelper.getUserMap()));		
		vList.add(new SnpsFunctionParam(PARAM_SESSION_NAME, PARAM_SESSION_NAME_LABEL, PARAM_SESSION_NAME_HELP, 0,false));		
		vList.add(new SnpsFunctionParam(PARAM_PURGE_REPORTS, PARAM_PURGE_REPORTS_LABEL, PARAM_PURGE_REPORTS_HELP, 3, 	false));
		return vList;
	}

	/**
	 * Each entry pairs a localised label with its status code through BuildFixList; only D, E and
	 * M are listed.
	 */
	public java.util.List getSessionStatus() {
		java.util.List vList = new java.util.ArrayList();
		vList.add(SnpsMapForComboBoxHelper.BuildFixList(SnpResObject.getString("SnpsPurgeLog.CbxSessionSatusDone"),SESSION_DONE_SYMBOL));
		vList.add(SnpsMapForComboBoxHelper.BuildFixList(SnpResObject.getString("SnpsPurgeLog.CbxSessionSatusError"), SESSION_ERROR_SYMBOL));
		vList.add(SnpsMapForComboBoxHelper.BuildFixList(SnpResObject.getString("SnpsPurgeLog.CbxSessionSatusWarning"),SESSION_WARNING_SYMBOL));
		return vList;
	}

	/**
	 * Command-line entry point: the process exit code is 0 when execute returns normally and 1 for
	 * any exception, whose stack trace is printed first.
	 */
	public static void main(String[] args) {
		int exitCode = 0;
		try {
			PurgeLog jobj = new PurgeLog();
			// The arguments are handed to treatCommandLine with '=' as the separator between name
			// and value, and the result becomes the parameters.
			jobj.setParameters(SnpsObject.treatCommandLine(args, '='));
			jobj.execute();
		} catch (Exception e) {
			e.printStackTrace();
			exitCode = 1;	    	
		} finally {
		    // The exit sits in finally so the JVM ends with the chosen code on both paths.
		    System.exit(exitCode);
		}
	}

	/**
	 * A blank or null report flag becomes "NO", so booleanValueOf in actionExecute always receives
	 * a value.
	 */
	public void verifyProperty() throws SnpsMissingParametersException {		
		if (SnpsStringTools.replaceNVL(PurgeReports).equals(""))
			PurgeReports = "NO";		
	}
}

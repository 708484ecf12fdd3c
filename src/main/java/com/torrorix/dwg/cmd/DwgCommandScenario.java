/*
 * Runs a scenario command for an agent in two phases, chosen by the iWaitEnd flag of treatCommand.
 * The prepare phase parses the command parameters and checks the user's rights on the scenario and
 * context. It then either creates a local session or hands the scenario to another agent from the
 * frontal agent's load-balancing list. The execute phase runs that session, first waiting for a
 * free thread slot, and writes scenario and step reports when logging is on. Parsed values are
 * cached once in fields, and the session is kept in ObjTotreat for both phases and for the
 * acknowledgement methods. The static sessionLock and a transaction on the security connection
 * together serialize the checks of running sessions against the agent's thread limit.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ImportException;
import com.torrorix.core.SerialCopier;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpScenReport;
import com.torrorix.dwg.dbobj.SnpScenStep;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpStepLog;
import com.torrorix.dwg.dbobj.SnpStepReport;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenStep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStepLog;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Cette classe cherche  executer le sc?nario .
 */
public class DwgCommandScenario extends DwgCommandBase {

    /**
     * Message bundle used for log text and security error messages; its name, like most text in
     * the class, goes through decodeString.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));;

    
    /**
     * Repository connection holding scenarios, sessions and reports; treatCommand disconnects it
     * and sets it to null after an error or after the execute phase, so nothing may use it after
     * that.
     */
    private DwgConnectConnection RepositoryConnection = null;
    
    
    /**
     * Connection used for security lookups and for the transaction taken under sessionLock; it is
     * closed together with RepositoryConnection.
     */
    private DwgConnectConnection SecurityConnection = null;
    
    
    private String LogLevel;

    
    /**
     * Name of the agent receiving the command; when it is set and differs from the fixed name
     * tested in treatCommand, it selects the frontal agent and the agent under which waiting
     * sessions are claimed.
     */
    private String AgentName = null;

    
    private SnpsAgentDwgSecurityManager AgentSecurityToken = null;

    
    /**
     * User name for checkSecurity; when it is null, all rights checks are skipped.
     */
    private String SnpsUser = null;

    
    private String SnpsPass = null;

    
    /**
     * Result of the last treatCommand, read by the acknowledgement methods; until it is set, -1
     * makes getPrepareCommandAck report the generic error form.
     */
    private int ReturnCode = -1;

    
    /**
     * Message of the exception that ended treatCommand, returned as the third element of error
     * acknowledgements.
     */
    private String ErrorMessage = null;

    
    /**
     * Scenario code taken from parameter index 0 once the marker parameters are removed.
     */
    String scenName = "";

    
    /**
     * Scenario version from parameter index 1; it can be replaced by the latest version in
     * loadParameters.
     */
    String scenVersion = "";

    
    /**
     * Context code, either given in the parameters or taken from the default context.
     */
    String contextCode = "";

    
    /**
     * One-character trace level cut from a trace parameter; blank when none is given.
     */
    String logLevel = "";

    
    /**
     * True when the third parameter was taken as the context code, so the command variables start
     * one position later.
     */
    boolean contextProvided = false;

    
    /**
     * True when a trace-level parameter was recognized; it takes one more position before the
     * variables.
     */
    boolean extraFlag = false;

    
    /**
     * Session priority parsed from logLevel; it stays 5 when the level is blank or not a number.
     */
    int priority = 5;

    
    /**
     * Set after a complete parse, so that parsing and the removals it makes from Parameters happen
     * only once.
     */
    boolean paramsParsed = false;

    
    /**
     * The session name, description, keywords and parent session number below come from optional
     * marker parameters and stay null when those are absent.
     */
    String sessionName = null;

    
    String keywords = null;

    
    String parentSessNo = null;

    
    String description = null;

    
    /**
     * Agent record looked up by AgentName; its MaxThread caps how many sessions run at once.
     */
    private SnpAgent FrontalAgent = null;

    
    /**
     * Agent picked from the load-balancing list; when it is null or equal to the frontal agent,
     * the session runs here, otherwise the scenario is sent to it.
     */
    private SnpAgent ExecutionAgent = null;

    
    /**
     * Session variables joined by newlines, saved on a session that has to wait for a thread slot.
     */
    private String SessParams = null;

    /**
     * Auto-commit mode of the security connection, recorded by lockSecurityConnection before it
     * switches auto-commit off.
     */
    private boolean MemAutoCommit;

    // Access mutex.
    public static Object sessionLock = new Object();
    
	/**
     * Constructeur
     * 
     * @param iSecurityToken
     * @param iRepositoryConnection
     * @param iSecurityConnection
     * @param iAgentName
     * @param iCommandName
     * @param iParameters
     * @param iTransCreation
     * @param iTransId
     * @param iUserName
     * @param iUserPassword
     */
    public DwgCommandScenario(SnpsAgentDwgSecurityManager iSecurityToken, DwgConnectConnection iRepositoryConnection,
            DwgConnectConnection iSecurityConnection, String iAgentName, String iCommandName, Vector iParameters,
            long iTransCreation, int iTransId, String iUserName, String iUserPassword) {
        // Only stores its arguments; parsing waits for loadParameters, and the Parameters vector
        // is held by reference, so loadParameters later removes elements from the caller's vector.
        RepositoryConnection = iRepositoryConnection;
        SecurityConnection = iSecurityConnection;
        CommandName = iCommandName;
        Parameters = iParameters;
        CommandName = iCommandName;
        CreationTime = iTransCreation;
        ThreadIdentifier = iTransId;
        AgentSecurityToken = iSecurityToken;
        AgentName = iAgentName;
        SnpsUser = iUserName;
        SnpsPass = iUserPassword;
    }

    /**
     * Verification des droits de l'utilisateur sur le scenario et le contexte.
     */
    private void checkSecurity() throws SecurityAccessException, ImportException, SnpsInexistantObjectException,
            SQLException, Exception {
        // Checks run only for a named user: first the scenario, then the context. A null method
        // record counts as allowed, so only an explicit unauthorized method stops the command.
        // Scenario and context must already be parsed.
        if (SnpsUser != null) {
            DwgSecurityManager lSecMngr = DefaultDwgSecurityManager.getDefaultSecurityManager(SnpsUser, SnpsPass,
                    SecurityConnection, SecurityConnection, null);
            // The scenario is fetched with the version resolved by loadParameters, which may be
            // the latest version instead of the one typed.
            GeneratedSnpScen lScen = SnpScen.getScenarionByCodeAndVersion(scenName,
                    scenVersion, this.RepositoryConnection, this.SecurityConnection, this.AgentSecurityToken);
            SnpMethod method = lSecMngr.getMethodByObject(decodeString(""),
                    decodeString(""), lScen
                            .getObjectIdentfiers());
            if (method != null && !method.isAuthorized())
                throw new SecurityAccessException(resobject.getString(decodeString("")));

            // Reached only after the scenario check has passed; the same security manager is used
            // for the context.
            GeneratedSnpContext lContext = SnpContext.getContextByCode(contextCode, this.RepositoryConnection, this.SecurityConnection,
                    this.AgentSecurityToken);
            method = lSecMngr.getMethodByObject(decodeString(""), decodeString(""), lContext
                    .getObjectIdentfiers());
            if (method != null && !method.isAuthorized())
                throw new SecurityAccessException(resobject.getString(decodeString("")));
        }
    }

    /**
     * ?reation du rapport de session de sc?nario
     * 
     * @param iScenName
     * @param iScenVer
     * @param iContextCode
     */
    public void createScenReport(String iScenName, String iScenVer, String iContextCode,
            DwgConnectConnection iRepositoryConnection, DwgConnectConnection iSecurityConnection, DwgSecurityManager iSecurityToken)
            throws SnpsInexistantObjectException, SQLException, Exception {
        int i;
        long l;
        long lNbIns = 0;
        long lNbUpd = 0;
        long lNbDel = 0;
        long lNbErr = 0;
        long lNbRow = 0;
        // Requires ObjTotreat to hold the session that has just run.
        SnpSession lSess = (SnpSession) ObjTotreat;
        // At log level 0 no scenario report or step report rows are written.
        if (lSess.getLogLevel().getLongValue() != 0) {
        	// The scenario lookup supplies the scenario number; the step logs of this session are
        	// then loaded once and used for both the totals and the step reports.
        	GeneratedSnpScen lScen = SnpScen.getScenarionByCodeAndVersion(iScenName, iScenVer,
                    iRepositoryConnection, iSecurityConnection, iSecurityToken);
            // Cr?ion du rapport de sc?nario
        	Vector lSessions = GeneratedSnpStepLog
                    .getObjectLst(new SnpsParam[] { new SnpsParam(lSess
                            .getSessNo(), 2, decodeString("")) },
							iRepositoryConnection, iSecurityConnection, iSecurityToken,
                            decodeString(""));
            // Sums the row counters of every step log into the scenario totals; for example, two
            // steps with 10 and 5 inserted rows give an NbIns of 15.
            for (i = 0, l = lSessions.size(); i < l; i++) {
            	GeneratedSnpStepLog lStep = (SnpStepLog) lSessions.elementAt(i);
                lNbIns += lStep.getNbIns().getLongValue();
                lNbUpd += lStep.getNbUpd().getLongValue();
                lNbDel += lStep.getNbDel().getLongValue();
                lNbErr += lStep.getNbErr().getLongValue();
                lNbRow += lStep.getNbRow().getLongValue();
            }
            // The scenario report copies the session's context, agent, timing, status, return code
            // and message, together with the summed counters; the session number serves as the run
            // number.
            SnpScenReport lScenReport = new SnpScenReport(iSecurityToken);
            lScenReport.setRepositoryConnection(iRepositoryConnection);
            lScenReport.setSecurityConnection(iSecurityConnection);
            lScenReport.setContextCode(lSess.getContextCode());
            lScenReport.setAgentName(lSess.getAgentName());
            lScenReport.setScenNo(lScen.getScenNo());
            lScenReport.setScenRunNo(lSess.getSessNo());
            lScenReport.setSessEnd(lSess.getSessEnd());
            lScenReport.setSessBeg(lSess.getSessBeg());
            lScenReport.setSessDur(lSess.getSessDur());
            lScenReport.setSessStatus(lSess.getSessStatus());
            lScenReport.setSessRc(lSess.getSessRc());
            lScenReport.setSessMess(lSess.getSessMess());
            lScenReport.setNbRow(new DbInt(lNbRow, false));
            lScenReport.setNbIns(new DbInt(lNbIns, false));
            lScenReport.setNbUpd(new DbInt(lNbUpd, false));
            lScenReport.setNbDel(new DbInt(lNbDel, false));
            lScenReport.setNbErr(new DbInt(lNbErr, false));
            lScenReport.insert();
            // Cr?ion de l'enregistrement dans la table SNP_STEP_REPORT
            SnpStepReport lStepReport;
            String lStepName;
        	SnpStepLog lStep;
            // Writes one step report per step log, in the order the step-log query returned them.
            for (i = 0, l = lSessions.size(); i < l; i++) {
                lStep = (SnpStepLog) lSessions.elementAt(i);
                // The step name is looked up by scenario number and step number and taken from the
                // first match, so every step log needs a matching scenario step or get(0) fails.
                lStepName = ((SnpScenStep) GeneratedSnpScenStep
                        .getObjectLst(new SnpsParam[] {
                                new SnpsParam(lScen.getScenNo(),
                                        2, decodeString("")),
                                new SnpsParam(lStep.getNno(),
                                        2, decodeString("")) }, iRepositoryConnection,
                                iSecurityConnection, iSecurityToken,
                                decodeString("")).get(0)).getStepName();
                lStepReport = new SnpStepReport(iSecurityToken);
                lStepReport.setRepositoryConnection(iRepositoryConnection);
                lStepReport.setSecurityConnection(iSecurityConnection);
                lStepReport.setScenNo(lScen.getScenNo());
                lStepReport.setScenRunNo(lSess.getSessNo());
                lStepReport.setNno(lStep.getNno());
                lStepReport.setNbRun(lStep.getNbRun());
                lStepReport.setIStep(lStep.getIStep());
                lStepReport.setStepName(lStepName);
                lStepReport.setStepBeg(lStep.getStepBeg());
                lStepReport.setStepEnd(lStep.getStepEnd());
                lStepReport.setStepDur(lStep.getStepDur());
                lStepReport.setStepStatus(lStep.getStepStatus());
                lStepReport.setStepRc(lStep.getStepRc());
                lStepReport.setStepMess(lStep.getStepMess());
                lStepReport.setNbRow(lStep.getNbRow());
                lStepReport.setNbIns(lStep.getNbIns());
                lStepReport.setNbUpd(lStep.getNbUpd());
                lStepReport.setNbDel(lStep.getNbDel());
                lStepReport.setNbErr(lStep.getNbErr());
                lStepReport.insert();
            }
        }
    }

    /**
     * Ex?ution ? distance du sc?nario
     * 
     * @return
     * @throws SQLException
     * @throws ClassNotFoundException
     * @throws SecurityAccessException
     * @throws SnpsInexistantObjectException
     * @throws IOException
     * @throws Exception
     */
    private int executeRemote() throws SQLException, ClassNotFoundException, SecurityAccessException,
            SnpsInexistantObjectException, IOException, Exception {
        // Sends the scenario to ExecutionAgent instead of running it here, passing the priority,
        // context, variables and the user's credentials.
        SnpScen scen = null;
        scen = SnpScen.getScenarionByCodeAndVersion(scenName, scenVersion,
                RepositoryConnection, SecurityConnection, AgentSecurityToken);
        // The deep copy lets the removals below leave Parameters unchanged, since other methods
        // read Parameters by position.
        Vector lParameters = (Vector) SerialCopier.deepCopy(Parameters);
        //Les deux 1er argument de la commande se retrouve en param?re 0 et 1.
        //On va les supprimer pour ne conserver que les variables.
        lParameters.removeElementAt(0);
        // After name and version are removed, the context and the trace parameter are dropped when
        // present; for example, [name, version, context, trace, var] with both flags set becomes
        // [var].
        lParameters.removeElementAt(0);
        // Suppression des autres param?ress communs potentiels
        if (contextProvided)
            lParameters.removeElementAt(0);
        if (extraFlag)
            lParameters.removeElementAt(0);
        // Gestion du nom de session
        if (sessionName != null)
            scen.setSessionName(sessionName);
        // A null or blank parent session number is skipped; any other value must parse as a long.
        if (!SnpsStringTools.replaceNVL(getParentSessNo()).trim().equals(""))
            scen.setParentSession(new DbInt(new Long(getParentSessNo())
                    .longValue(), false));
        // The receiving agent's name is set as the scenario's frontal agent name.
        if (getAgentName2() != null)
            scen.setFrontalAgentName(getAgentName2());
        if (getKeywords() != null)
            scen.setKeywords(getKeywords());
        // Asynchronous mode returns once the request is sent, and the synchronous call is used
        // otherwise; both paths return 0, so failures show only as exceptions.
        if (isAsyncMode()) {
            scen.remoteExecute(getExecutionAgent(), getContext(),
                    priority, lParameters, SnpsUser, SnpsPass);
            return 0;
        }
        scen.remoteExecuteSynchrone(getExecutionAgent(), getContext(),
                priority, lParameters, SnpsUser, SnpsPass);
        return 0;
    }

    
    /**
     * @return Returns the AgentName.
     */
    private String getAgentName2() {
        return AgentName;
    }

    
    /**
     * @return Returns the AgentSecurityToken.
     */
    public SnpsAgentDwgSecurityManager getAgentSecurityToken() {
        return AgentSecurityToken;
    }

    
    /**
     * @return Returns the contextCode.
     */
    public String getContext() throws SnpsInexistantObjectException, SecurityAccessException, Exception {
        // Parses the parameters on first use, so the context is known even before treatCommand
        // runs.
        loadParameters();
        return contextCode;
    }

    
    /**
     * Nothing is acknowledged in asynchronous mode. Otherwise the reply is the command name with a
     * suffix plus the session number, or blank when no session was built. Both ReturnCode branches
     * build the same shape.
     */
    public String[] getExecuteCommandAck() throws SecurityAccessException {
        if (AsyncMode)
            return null;
        if (ReturnCode == 0) //Pas d'erreur
        {
            if (ObjTotreat != null)
                return new String[] {
                        new String(CommandName + decodeString("")),
                        String.valueOf(((SnpSession) ObjTotreat).getSessNo()) };
            else
                return new String[] { new String(CommandName + decodeString("")),
                        "" };
        } else {
            //L'ordre ? ?? trait? mais une erreur est intervenue.
            if (ObjTotreat != null)
                return new String[] {
                        new String(CommandName + decodeString("")),
                        String.valueOf(((SnpSession) ObjTotreat).getSessNo()) };
            else
                return new String[] { new String(CommandName + decodeString("")),
                        "" };
        }
    }

    
    private SnpAgent getExecutionAgent() {
        return ExecutionAgent;
    }

    
    private SnpAgent getFrontalAgent() {
        return FrontalAgent;
    }

    
    private String getKeywords() {
        return keywords;
    }

    
    /**
     * @return Returns the logLevel.
     */
    public String getLogLevel() throws SnpsInexistantObjectException, SecurityAccessException, Exception {
        loadParameters();
        return logLevel;
    }

    /**
     * R?up?ation d'une session en attente pour cet agent.
     * 
     * @return
     * @throws SQLException
     * @throws Exception
     */
    private SnpSession claimNextSession() throws SQLException, Exception {
        // A user parameter chooses between two session queries; when it is absent, or its trimmed
        // upper-cased value equals neither tested value, the default query is used.
        SnpsUserParam lUserParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
        boolean lDefaultMode = true;
        if (lUserParam != null) {
            String lParamValue = SnpsStringTools.replaceNVL(lUserParam.getValue()).toUpperCase().trim();
            if (lParamValue.equals(decodeString("")) || lParamValue.equals(decodeString("")))
                lDefaultMode = false;
        }
        Vector lSessLst = null;
        if (lDefaultMode) {
            String lSqlClaimSession = decodeString("");
            lSessLst = GeneratedSnpSession.getObjectLst(
                    new SnpsParam[] { 
                            new SnpsParam(AgentName,
                                    12, decodeString("")) }, 
                            RepositoryConnection,
                            SecurityConnection, AgentSecurityToken, lSqlClaimSession);
        } else {
            lSessLst = GeneratedSnpSession.getObjectLst(new SnpsParam[] { new SnpsParam(AgentName,
                    12, decodeString("")) }, RepositoryConnection,
                    SecurityConnection, AgentSecurityToken, decodeString(""));
        }
        // An empty result ends the claim loop in treatCommand.
        if (lSessLst.size() == 0)
            return null;
        SnpSession lSession = (SnpSession) lSessLst.elementAt(0);
        // Only the first returned session is considered, and it is claimed only while this agent's
        // running sessions stay below the frontal agent's MaxThread. For example, with a limit of
        // 4 and 4 running, null is returned and the session keeps waiting. FrontalAgent must be
        // set.
        if (SnpAgent.getRunningSessions(getAgentName2(), RepositoryConnection) < getFrontalAgent()
                .getMaxThread().getLongValue()) {
            // The status update is written while the caller still holds sessionLock and the
            // security transaction, so two claimers cannot both take the session.
            lSession.setSessStatus("");
            lSession.update();
            return (SnpSession) lSessLst.elementAt(0);
        }
        return null;
    }

    /**
     * @return Returns the parentSessNo.
     */
    public String getParentSessNo() {
        return parentSessNo;
    }

    /**
     * Chooses the reply by ReturnCode. Zero or more gives the command name with a suffix and the
     * session number. -1 and -2 give an error head, the session number or fixed text, and
     * ErrorMessage. Any other negative value gives a three-element reply of fixed text. The
     * session number appears whenever ObjTotreat exists.
     */
    public String[] getPrepareCommandAck() throws SecurityAccessException {
        if (ReturnCode >= 0)
            if (ObjTotreat != null)
                return new String[] {
                        new String(CommandName + decodeString("")),
                        String.valueOf(((SnpSession) ObjTotreat).getSessNo()) };
            else
                return new String[] { new String(CommandName + decodeString("")), "" };
        else if (ReturnCode == -1)
            //Erreur Snps
            if (ObjTotreat != null)
                return new String[] { new String(decodeString("")),
                        String.valueOf(((SnpSession) ObjTotreat).getSessNo()), ErrorMessage };
            else
                return new String[] { new String(decodeString("")), decodeString(""), ErrorMessage };
        else if (ReturnCode == -2)
            //Erreur de s?urit?.
            if (ObjTotreat != null)
                return new String[] { new String(decodeString("")),
                        String.valueOf(((SnpSession) ObjTotreat).getSessNo()), ErrorMessage };
            else
                return new String[] { new String(decodeString("")), decodeString(""), ErrorMessage };
        else
        if (ObjTotreat != null)
            return new String[] { new String(decodeString("")),
                    String.valueOf(((SnpSession) ObjTotreat).getSessNo()), decodeString("") };
        else
            return new String[] { new String(decodeString("")), decodeString(""),
                    decodeString("") };
    }

    
    /**
     * @return Returns the RepositoryConnection.
     */
    public DwgConnectConnection getRepositoryConnection() {
        return RepositoryConnection;
    }

    
    /**
     * @return Returns the scenName.
     */
    public String getScenName() throws SnpsInexistantObjectException, SecurityAccessException, Exception {
        loadParameters();
        return scenName;
    }

    
    /**
     * @return Returns the scenVersion.
     */
    public String getScenVer() throws SnpsInexistantObjectException, SecurityAccessException, Exception {
        loadParameters();
        return scenVersion;
    }

    
    /**
     * @return Returns the SecurityConnection.
     */
    public DwgConnectConnection getSecurityConnection() {
        return SecurityConnection;
    }

    private String getSessParams() {
        return SessParams;
    }

    
    private String getDescription() {
        return description;
    }

    
    public String getSnpsUser() throws SnpsInexistantObjectException, SecurityAccessException, Exception {
        loadParameters();
        return SnpsUser;
    }

    /**
     * Parses Parameters once. Four passes each look for one optional marker parameter: session
     * name, description, keywords and parent session. Each pass takes the text after its marker
     * and removes that element, so only the first occurrence of each counts and later positions
     * shift down. After that, index 0 is the scenario and index 1 the version.
     */
    private void loadParameters() throws SnpsInexistantObjectException, SecurityAccessException, Exception {
        int i;
        int l;
        if (!paramsParsed) {
            //Gestion des param?res particuliers (noms de sessions) au
            // scenario.
            for (i = 0, l = Parameters.size(); i < l; i++) {
                String currentParam = (String) Parameters.elementAt(i);
                int lPosNewSessNameSyntax1 = currentParam.indexOf(decodeString(""));
                int lPosNewSessNameSyntax2 = currentParam.indexOf(decodeString(""));
                if (lPosNewSessNameSyntax1 != -1) {
                    // The session name starts a fixed distance past the match position, 14
                    // characters for the first form and 13 for the second; a first-form match at
                    // position 0 yields the text from index 14 on.
                    sessionName = currentParam.substring(lPosNewSessNameSyntax1 + 14);
                    // Removing and then breaking at once keeps the loop from reading past the
                    // shortened vector.
                    Parameters.remove(i);
                    break;
                } else if (lPosNewSessNameSyntax2 != -1) {
                    sessionName = currentParam.substring(lPosNewSessNameSyntax2 + 13);
                    Parameters.remove(i);
                    break;
                }
            }
            for (i = 0, l = Parameters.size(); i < l; i++) {
                String currentParam = (String) Parameters.elementAt(i);
                int lPosNewSessDescSyntax1 = currentParam.indexOf(decodeString(""));
                int lPosNewSessDescSyntax2 = currentParam.indexOf(decodeString(""));
                if (lPosNewSessDescSyntax1 != -1) {
                    // Unlike the session name, the description offsets of 24 and 23 count from the
                    // start of the parameter, not from the match position.
                    setDescription(currentParam.substring(24));
                    Parameters.remove(i);
                    break;
                } else if (lPosNewSessDescSyntax2 != -1) {
                    setDescription(currentParam.substring(23));
                    Parameters.remove(i);
                    break;
                }
            }
            for (i = 0, l = Parameters.size(); i < l; i++) {
                String currentParam = (String) Parameters.elementAt(i);
                int lPosNewSessKeywSyntax1 = currentParam.indexOf(decodeString(""));
                int lPosNewSessKeywSyntax2 = currentParam.indexOf(decodeString(""));
                if (lPosNewSessKeywSyntax1 != -1) {
                    // Keywords likewise start at fixed offsets of 10 or 9 from the start of the
                    // parameter.
                    setKeywords(currentParam.substring(10));
                    Parameters.remove(i);
                    break;
                } else if (lPosNewSessKeywSyntax2 != -1) {
                    setKeywords(currentParam.substring(9));
                    Parameters.remove(i);
                    break;
                }
            }
            for (i = 0, l = Parameters.size(); i < l; i++) {
                String currentParam = (String) Parameters.elementAt(i);
                int lPosNewParentSessSyntax1 = currentParam.indexOf(decodeString(""));
                int lPosNewParentSessSyntax2 = currentParam.indexOf(decodeString(""));
                if (lPosNewParentSessSyntax1 != -1) {
                    // The parent session number starts at offset 16 or 15 and stays text here;
                    // executeRemote parses it as a long.
                    setParentSessNo(currentParam.substring(16));
                    Parameters.remove(i);
                    break;
                } else if (lPosNewParentSessSyntax2 != -1) {
                    setParentSessNo(currentParam.substring(15));
                    Parameters.remove(i);
                    break;
                }
            }
            // Fewer than two remaining parameters make elementAt throw
            // ArrayIndexOutOfBoundsException; treatCommand turns that into return code 1 when
            // Parameters is empty.
            scenName = (String) Parameters.elementAt(0);
            scenVersion = (String) Parameters.elementAt(1);
            // A version equal to the compared value is replaced by the scenario's latest version
            // from the repository.
            if (scenVersion.equals(decodeString("")))
                scenVersion = SnpScen.getScenarioLastVersion(scenName, RepositoryConnection, SecurityConnection,
                        AgentSecurityToken);
            // With only name and version, the default context and a blank trace level are used, so
            // priority ends up 5.
            if (Parameters.size() == 2) {
                contextCode = SnpContext.getDefaultContext(RepositoryConnection,
                        SecurityConnection, AgentSecurityToken).getContextCode();
                logLevel = "";
            } else if (Parameters.size() == 3) {
                //Cas o seul contexte/niveau de traces est pris en compte.
                if (((String) Parameters.elementAt(2)).indexOf("") != -1) {
                    // When the third parameter passes the first test, the default context is used
                    // and neither flag is set, so that parameter stays among the session
                    // variables.
                    contextCode = SnpContext.getDefaultContext(RepositoryConnection,
                            SecurityConnection, AgentSecurityToken).getContextCode();
                    logLevel = "";
                } else if (((String) Parameters.elementAt(2)).length() >= 5
                        && ((String) Parameters.elementAt(2)).substring(0, 5).equals(decodeString(""))) {
                    // A third parameter that starts with the five-character trace prefix keeps the
                    // default context; its sixth character becomes the level, so a level character
                    // of 3 later gives priority 3.
                    contextCode = SnpContext.getDefaultContext(RepositoryConnection,
                            SecurityConnection, AgentSecurityToken).getContextCode();
                    logLevel = ((String) Parameters.elementAt(2)).substring(5, 6);
                    extraFlag = true;
                } else {
                    // Any other third parameter is the context code, trimmed.
                    contextCode = ((String) Parameters.elementAt(2)).trim();
                    contextProvided = true;
                    logLevel = "";
                }
            } else if (Parameters.size() >= 4) {
                // With four or more parameters, a trace prefix in the fourth position makes the
                // third the context, and both are later stripped before the variables.
                if (((String) Parameters.elementAt(3)).length() >= 5
                        && ((String) Parameters.elementAt(3)).substring(0, 5).equals(decodeString(""))) {
                    contextCode = ((String) Parameters.elementAt(2)).trim();
                    logLevel = ((String) Parameters.elementAt(3)).substring(5, 6);
                    extraFlag = true;
                    contextProvided = true;
                } else if (((String) Parameters.elementAt(2)).indexOf("") != -1) {
                    // The default context is used here; only name and version are stripped before
                    // the variables.
                    contextCode = SnpContext.getDefaultContext(RepositoryConnection,
                            SecurityConnection, AgentSecurityToken).getContextCode();
                    logLevel = "";
                } else {
                    // The third parameter is the context, and the fourth and later ones are
                    // variables.
                    contextCode = ((String) Parameters.elementAt(2)).trim();
                    contextProvided = true;
                    logLevel = "";
                }
            }
            //Gestion de la priorit?
            try {
                // The trace level also serves as the priority; blank or non-numeric text throws
                // NumberFormatException and falls back to 5, while a level of 7 gives priority 7.
                priority = new Integer(logLevel).intValue();
            } catch (NumberFormatException exc) {
                priority = 5;
            }
        }
        // Reached only when parsing finished, so a parse that threw is tried again on the next
        // call.
        paramsParsed = true;
    }

    
    /**
     * @return Returns the allowMultiCommand.
     */
    public boolean isAllowMultiCommand() {
        return false;
    }

    /**
     * @return Returns the memAutoCommit.
     */
    public boolean isMemAutoCommit() {
        return MemAutoCommit;
    }

    /**
     * Bloquage de la connexion de s?urit?.
     *  
     */
    private void lockSecurityConnection() throws SQLException,
            SnpsQueryException {
        // Records the auto-commit mode and turns it off, so the statement below opens a
        // transaction that stays open until commitSecurityConnection. Callers hold sessionLock
        // across both calls.
        setMemAutoCommit(
        		SecurityConnection
                .getConnectConnection().getAutoCommit());
        if (isMemAutoCommit()) {
        	SecurityConnection
                    .getConnectConnection().setAutoCommit(false);
        }
        // The update runs on the security connection inside that transaction, so any locks it
        // takes last until the commit.
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(SecurityConnection
                        .getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.executeUpdate();
        query.close();
    }

    /**
     * Builds the local session from the parsed values and stores it in ObjTotreat for the execute
     * phase and the acknowledgements; it returns 0 and reports failures as exceptions.
     */
    private int createSession() throws SQLException, ClassNotFoundException, SecurityAccessException,
            SnpsInexistantObjectException, IOException, Exception {
        int i;
        int l;
        if (SnpsObject.VerboseLevel >= 1) {
            SnpsObject.log(resobject.getString(decodeString("")) + scenName + decodeString("")
                    + scenVersion);
        }
        // getSnpsUser calls loadParameters again, which returns at once because parsing is already
        // done.
        ObjTotreat = SnpSession.createSessionByScenName(scenName, scenVersion, AgentName,
                contextCode, new DbInt((long) priority, false), getSnpsUser(), sessionName,
                description, getKeywords(), getParentSessNo(), isAsyncMode(),
                RepositoryConnection, SecurityConnection, AgentSecurityToken);
        ((SnpSession) ObjTotreat).setThreadId(String.valueOf(ThreadIdentifier));
        ((SnpSession) ObjTotreat).setThreadCreation(String.valueOf(CreationTime));
        ((SnpSession) ObjTotreat).setBuiltInExecution(isBuiltInExecution());
        ((SnpSession) ObjTotreat).setUserName(getSnpsUser());
        // An explicit agent name wins; with none, built-in execution sets a fixed agent name, and
        // otherwise the name set by createSessionByScenName stays.
        if (!SnpsStringTools.replaceNVL(getAgentName2()).equals(""))
        	((SnpSession) ObjTotreat)
                    .setAgentName(getAgentName2());
        else if (isBuiltInExecution())
            ((SnpSession) ObjTotreat).setAgentName(decodeString(""));
        // The variables are cut out exactly as in executeRemote, from a deep copy.
        Vector lParameters = (Vector) SerialCopier.deepCopy(Parameters);
        //Les deux 1er argument de la commande se retrouve en param?re 0 et 1.
        //On va les supprimer pour ne conserver que les variables.
        lParameters.removeElementAt(0);
        lParameters.removeElementAt(0);
        // Suppression des autres param?ress communs potentiels
        if (contextProvided)
            lParameters.removeElementAt(0);
        if (extraFlag)
            lParameters.removeElementAt(0);
        ((SnpSession) ObjTotreat)
                .setSessionVariables(lParameters);
        // Puts a newline after each variable, so variables A and B give "A\nB\n"; when there are
        // no variables, SessParams stays null.
        StringBuffer sb = new StringBuffer();
        if (lParameters.size() > 0) {
            for (i = 0, l = lParameters.size(); i < l; i++) {
                sb.append(lParameters.elementAt(i));
                sb.append("\n");
            }
            setSessParams2(sb.toString());
        }
        return 0;
    }

    
    /**
     * @param iAgentName The agentName to set.
     */
    private void setAgentName2(String iAgentName) {
        AgentName = iAgentName;
    }

    
    /**
     * @param iAgentSecurityToken The agentSecurityToken to set.
     */
    private void setAgentSecurityToken(SnpsAgentDwgSecurityManager iAgentSecurityToken) {
        AgentSecurityToken = iAgentSecurityToken;
    }

    
    /**
     * @param iAgent The executionAgent to set.
     */
    private void setExecutionAgent(SnpAgent iAgent) {
        ExecutionAgent = iAgent;
    }

    
    private void setFrontalAgent(SnpAgent iAgent) {
        FrontalAgent = iAgent;
    }

    
    private void setKeywords(String iKeywords) {
        keywords = iKeywords;
    }

    /**
     * @param memAutoCommit
     *            The memAutoCommit to set.
     */
    public void setMemAutoCommit(boolean memAutoCommit) {
        MemAutoCommit = memAutoCommit;
    }

    /**
     * @param parentSessNo
     *            The parentSessNo to set.
     */
    public void setParentSessNo(String parentSessNo) {
        this.parentSessNo = parentSessNo;
    }

    
    /**
     * @param iRepositoryConnection The RepositoryConnection to set.
     */
    private void setRepositoryConnection2(DwgConnectConnection iRepositoryConnection) {
        RepositoryConnection = iRepositoryConnection;
    }

    
    /**
     * @param iSecurityConnection The SecurityConnection to set.
     */
    private void setSecurityConnection2(DwgConnectConnection iSecurityConnection) {
        SecurityConnection = iSecurityConnection;
    }

    private void setSessParams2(String iParams) {
        SessParams = iParams;
    }

    
    private void setDescription(String iDescription) {
        description = iDescription;
    }

    /**
     * True iWaitEnd runs the prepare phase and false runs the execute phase. When no exception
     * escapes, the returned code is also stored in ReturnCode.
     */
    protected int treatCommand(boolean iWaitEnd) throws Exception {
        int lReturnCode = -1; //Il y a une erreur.
        ErrorMessage = null;
        try {
            // Both phases parse first; on the second call the paramsParsed flag makes this return
            // at once.
            loadParameters();
            if (iWaitEnd) {
                checkSecurity();
                // Both agents start null, so unless a frontal agent is found, the session is
                // created locally.
                setFrontalAgent(null);
                setExecutionAgent(null);
                boolean lNeedTry = true;
                Vector lAgentList = null;
                // The agent is looked up only when its name is set and differs, ignoring case,
                // from the fixed name; an unknown name leaves the frontal agent null instead of
                // failing.
                if (getAgentName2() != null
                        && !getAgentName2().toUpperCase().equals(decodeString("").toUpperCase()))
                    try {
                        setFrontalAgent(SnpAgent.getAgentByName(
                                getAgentName2(), RepositoryConnection, SecurityConnection, AgentSecurityToken));
                    } catch (SnpsInexistantObjectException exc) {
                        setFrontalAgent(null);
                    }
                if (getFrontalAgent() != null) {
                    // The first agent of the load-balancing list is tried first; a null or empty
                    // list leaves the execution agent null, so the session is created here.
                    lAgentList = getFrontalAgent().getLBAgentList(RepositoryConnection);
                    if (lAgentList == null || lAgentList != null && lAgentList.size() == 0) {
                        setExecutionAgent(null);
                    } else
                        setExecutionAgent((SnpAgent) lAgentList.elementAt(0));
                }
                // Retry loop: a CommandException moves on to the next agent in the list. With
                // three agents and the first failing, idx becomes 1 and the second is tried; once
                // the list is used up, the exception is rethrown.
                for (int idx = 0; lNeedTry;) {
                    lNeedTry = false;
                    try {
                        if (getExecutionAgent() == null
                                || (getExecutionAgent() != null && getExecutionAgent()
                        .equals(getFrontalAgent()))) {
                            lReturnCode = createSession();
                            // When load balancing picked the frontal agent itself, the session is
                            // pinned to it as master agent and saved.
                            if (getExecutionAgent() != null && getExecutionAgent().equals(getFrontalAgent())) {
                                //On force l'agent maitre de la session.
                                ((SnpSession) ObjTotreat).setMasterAgentName(
                                        getFrontalAgent().getAgentName());
                                ((SnpSession) ObjTotreat).update();
                            }
                        } else {
                            // Any other agent gets the scenario through executeRemote.
                            lReturnCode = executeRemote();
                        }
                    } catch (CommandException exc) {
                        idx++;
                        if (lAgentList != null && idx < lAgentList.size()) {
                            setExecutionAgent((SnpAgent) lAgentList.elementAt(idx));
                            lNeedTry = true;
                        } else {
                            throw exc;
                        }
                    }
                }
            } else if (getExecutionAgent() == null || getExecutionAgent().equals(getFrontalAgent())) {
                // Execute phase: the session runs here only when the prepare phase created it
                // locally; otherwise the command was passed on and the result is 0.
                boolean lRun = true;
                // Without a frontal agent there is no thread limit and the session runs at once.
                // In synchronous mode the code polls every 10 seconds until the running count
                // drops below MaxThread.
                if (getFrontalAgent() != null) {
                    //Traitement APPROPRIE si on est en mode ASYNCHRONE
                    if (isAsyncMode()) {
                        //Phase d'attente de la disponibilit? d'une session
                        // concurrente.
                        synchronized (sessionLock) {
                            //Bloque l'int?rieur des deux Transactions
                            // Connector
                        	// une s?anc continue.
                        	lockSecurityConnection();
                            // Under sessionLock and the security transaction, the running-session
                            // count is compared with MaxThread. Below it, the session runs now;
                            // otherwise its variables and status are saved and lRun is cleared,
                            // leaving it waiting for a later claim.
                            if (SnpAgent.getRunningSessions(getAgentName2(), RepositoryConnection) < getFrontalAgent()
                                    .getMaxThread().getLongValue()) {
                                //mise ? jour ? blanc
                                //du staut d'attente
                                ((SnpSession) ObjTotreat)
                                        .setSessStatus("");
                                ((SnpSession) ObjTotreat).update();
                            } else {
                                ((SnpSession) ObjTotreat).setSessParams(getSessParams());
                                ((SnpSession) ObjTotreat).setSessStatus("");
                                ((SnpSession) ObjTotreat).update();
                            	lRun = false;
                            }
                            // Commit and unlock.
                            commitSecurityConnection();
                        }
                    } else {
                        //Pas de souci en mode SYNCHRONE simple, on attend
                        // simplement
                        //que la condition se r?lisent.
                        while (SnpAgent.getRunningSessions(getAgentName2(), RepositoryConnection) 
                                >= getFrontalAgent().getMaxThread().getLongValue()) {
                            //on patiente 10sec
                            Thread.sleep(10000);
                        }
                    }
                }
                // Any exception from the run is only logged, at verbose level 4 or higher, so
                // lReturnCode stays -1 when the run fails before the code is read.
                if (lRun) {
                    Vector lConnTmp_tmp2 = null;
                    try {
                        if (SnpsObject.VerboseLevel >= 1)
                            SnpsObject.log(decodeString("")+((SnpSession) ObjTotreat).getSessNo()+decodeString(""));
                        ((SnpSession) ObjTotreat).treatSession();
                        try {
                            // The code comes from the session's return-code text; text that is not
                            // a number, as left by a session that skipped its final update, counts
                            // as 0.
                            lReturnCode = Integer
                                    .valueOf(((SnpSession) ObjTotreat)
                                            .getSessRc()).intValue();
                        } catch (NumberFormatException exc) {
                            //Cas ou la fin de session n'a pas r?lis? &
                            // la mise ? jour finale normale.
                            lReturnCode = 0;
                        }
                        //Cr?ion du rapport de sc?nario
                        createScenReport(scenName, scenVersion, contextCode,
                                RepositoryConnection, SecurityConnection,
                                AgentSecurityToken);
                        // An error status with a return code of 0 becomes 8000, so the failure is
                        // not reported as success.
                        if (((SnpSession) ObjTotreat).getSessStatus().equals(
                                DwgObject.STATUS_ERROR_CODE)
                                && lReturnCode == 0) {
                            lReturnCode = 8000;
                        }
                    } catch (Exception exc) {
                        if (SnpsObject.VerboseLevel >= 4) {
                            System.out.println(exc);
                            exc.printStackTrace();
                        }
                    } finally {
                        // Each connection the session opened is committed when live and not in
                        // auto-commit, rolled back if the commit fails, and always disconnected.
                        try {
                            lConnTmp_tmp2 = ((SnpSession) ObjTotreat)
                                    .getConLst();
                            for (int i_tmp = 0; i_tmp < lConnTmp_tmp2.size(); i_tmp++) {
                                try {
                                    if (((DwgConnectConnection) lConnTmp_tmp2
                                            .elementAt(i_tmp))
                                            .getConnectConnection() != null
                                            && ((DwgConnectConnection) lConnTmp_tmp2
                                                    .elementAt(i_tmp))
                                                    .getConnectConnection()
                                                    .getdBConnection() != null
                                            && !((DwgConnectConnection) lConnTmp_tmp2
                                                    .elementAt(i_tmp))
                                                    .getConnectConnection()
                                                    .getAutoCommit()) {
                                        ((DwgConnectConnection) lConnTmp_tmp2
                                                .elementAt(i_tmp))
                                                .getConnectConnection()
                                                .getdBConnection().commit();
                                    }
                                } catch (SQLException exc_tmp) {
                                    ((DwgConnectConnection) lConnTmp_tmp2
                                            .elementAt(i_tmp))
                                            .getConnectConnection()
                                            .getdBConnection().rollback();
                                    System.out.println(exc_tmp);
                                } finally {
                                    ((DwgConnectConnection) lConnTmp_tmp2
                                            .elementAt(i_tmp))
                                            .getConnectConnection()
                                            .disconnect();
                                }
                            }
                        } catch (Exception exc) {
                            throw exc;
                        }
                    }
                }
            } else {
                //on doit transmettre la commande ? une autre agent.
                lReturnCode = 0;
            }
        } catch (SecurityAccessException exc) {
            // A security failure gives -2, records its message for the acknowledgement, and
            // propagates.
            lReturnCode = -2;
            ReturnCode = lReturnCode;
            ErrorMessage = exc.getMessage();
            if (SnpsObject.VerboseLevel >= 4) {
                System.out.println(exc);
                exc.printStackTrace();
            }
            exc.printStackTrace();
            throw exc;
        } catch (Exception exc) {
            // An index error with no parameters at all gives return code 1 and is not rethrown;
            // its message is printed only in the execute phase.
            if (exc instanceof ArrayIndexOutOfBoundsException) {
                if (Parameters.size() == 0) {
                    if (!iWaitEnd) {
                        String msg = new StringBuffer(decodeString("")).append(exc.getClass().getName())
                                .append(decodeString("")).append(exc.getMessage()).append(decodeString(""))
                                .append(decodeString("")).toString();
                        System.out.println(msg);
                    }
                    lReturnCode = 1;
                } else {
                    // When parameters are present, the index error gives -1 without being rethrown
                    // and without setting ErrorMessage.
                    exc.printStackTrace();
                    lReturnCode = -1;
                }
            } else {
                // Any other failure gives -1, records its message, and propagates.
                lReturnCode = -1;
                ReturnCode = lReturnCode;
                ErrorMessage = exc.getMessage();
                if (SnpsObject.VerboseLevel >= 4) {
                    System.out.println(exc);
                    exc.printStackTrace();
                }
                exc.printStackTrace();
                throw exc;
            }
        } finally {
            try {
                // After the execute phase, the agent keeps claiming and running waiting sessions
                // until claimNextSession returns null. Each claim is made under sessionLock and
                // the security transaction.
                if (!iWaitEnd) {
                    //On s'assure que l'on a bien un agent valide.
                    if (getAgentName2() != null
                            && !getAgentName2().toUpperCase().equals(decodeString("").toUpperCase())) {
                        SnpSession lSess = null;
                        //Phase d'attente de la disponibilit? d'une session
                        // concurrente.
                        synchronized (sessionLock) {
                            //Bloque l'int?rieur des deux Transactions
                            // Connector
                        	// une s?anc continue.
                        	lockSecurityConnection();
                            lSess = claimNextSession();
                            // Commit and Unlock.
                        	commitSecurityConnection();
                        }
                        while (lSess != null) {
                            try {
                                // A claimed session is bound to this agent and thread before it
                                // runs; a failed run is only printed, so the loop continues.
                                lSess.setAgentName(getAgentName2());
                                lSess.setThreadId(String.valueOf(ThreadIdentifier));
                                lSess.setThreadCreation(String.valueOf(CreationTime));
                                lSess.setBuiltInExecution(isBuiltInExecution());
                                lSess.treatSession();
                            } catch (Exception exc_sess) {
                                exc_sess.printStackTrace();
                            } finally {
                                // Connection cleanup follows the same rules as for the main
                                // session: commit when not in auto-commit, roll back on failure,
                                // always disconnect.
                                Vector lConnTmp = lSess.getConLst();
                                for (int i_tmp = 0; i_tmp < lConnTmp.size(); i_tmp++) {
                                    try {
                                        if (((DwgConnectConnection) lConnTmp
                                                .elementAt(i_tmp))
                                                .getConnectConnection() != null
                                                && ((DwgConnectConnection) lConnTmp
                                                        .elementAt(i_tmp))
                                                        .getConnectConnection()
                                                        .getdBConnection() != null
                                                && !((DwgConnectConnection) lConnTmp
                                                        .elementAt(i_tmp))
                                                        .getConnectConnection()
                                                        .getAutoCommit()) {
                                            ((DwgConnectConnection) lConnTmp
                                                    .elementAt(i_tmp))
                                                    .getConnectConnection()
                                                    .getdBConnection().commit();
                                        }
                                    } catch (SQLException exc_tmp) {
                                        ((DwgConnectConnection) lConnTmp
                                                .elementAt(i_tmp))
                                                .getConnectConnection()
                                                .getdBConnection().rollback();
                                        System.out.println(exc_tmp);
                                    } finally {
                                        ((DwgConnectConnection) lConnTmp
                                                .elementAt(i_tmp))
                                                .getConnectConnection()
                                                .disconnect();
                                    }
                                }
                                // Session suivante en attente pour cet agent.
                                synchronized (sessionLock) {
                                	// The next claim is made in finally, so a failing session does
                                	// not stop the loop.
                                	lockSecurityConnection();
                                    lSess = claimNextSession();
                                    // Commit and Unlock.
                                	commitSecurityConnection();
                                }
                            }
                        }
                    }
                    // Logs the session number and the final code.
                    if (SnpsObject.VerboseLevel >= 1)
                        SnpsObject.log(decodeString("")+((SnpSession) ObjTotreat).getSessNo()+decodeString("")+lReturnCode);
                }
            } finally {
                // Both connections are closed and cleared after an error (-1 or -2) or after the
                // execute phase. A successful prepare keeps them open for the execute phase, and
                // the security connection is closed even when closing the repository connection
                // fails.
                if (lReturnCode == -1 || lReturnCode == -2 || !iWaitEnd) {
                    try {
                        RepositoryConnection.getConnectConnection().disconnect();
                        setRepositoryConnection2(null);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        throw exc;
                    } finally {
                        try {
                            SecurityConnection.getConnectConnection().disconnect();
                            setSecurityConnection2(null);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                            throw exc;
                        }
                    }
                }
            }
        }
        // Reached only when nothing propagated; ReturnCode then matches the returned value.
        ReturnCode = lReturnCode;
        return lReturnCode;
    }

    /**
     * Commit de la connexion de securite.
     */
    private void commitSecurityConnection() throws SQLException,
            SnpsQueryException {
    	// Commits the transaction opened by lockSecurityConnection, ending the section begun under
    	// sessionLock.
    	SecurityConnection.getConnectConnection().getdBConnection()
                .commit();
        if (isMemAutoCommit()) {
        }
    }
    
    
    /**
     * Decod the given string.
     * 
     * @param iSource
     * @return the decoded string.
     */
    private static String decodeString(String iSource) {
        // XORs each character with a mask chosen by its index modulo 5, so the masks repeat every
        // five characters; index 7, for example, uses the mask for remainder 2. XOR is its own
        // inverse, so applying the function twice gives back the input.
        char array[] = iSource.toCharArray();
        int l = array.length;
        for (int idx = 0; idx < l; idx++) {
            int lMask;
            switch (idx % 5) {
            case 0:
                lMask = 13;
                break;

            case 1:
                lMask = 56;
                break;

            case 2:
                lMask = 90;
                break;

            case 3:
                lMask = 58;
                break;

            case 4:
                lMask = 122;
                break;

            // Unreachable, since a non-negative index modulo 5 is always 0 to 4.
            default:
                lMask = 0;
                break;
            }
            array[idx] = (char) (lMask ^ array[idx]);
        }
        return new String(array);
    }
}

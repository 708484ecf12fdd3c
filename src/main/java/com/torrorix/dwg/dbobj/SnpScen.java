package com.torrorix.dwg.dbobj;

import com.torrorix.core.LockException;
import com.torrorix.core.ParseException2;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StateException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.ValidationException;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgNetProtocol;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.cmd.AsyncDwgCommand;
import com.torrorix.dwg.cmd.CommandException;
import com.torrorix.dwg.cmd.CommandFailureException;
import com.torrorix.dwg.cmd.RemoteCommandException;
import com.torrorix.dwg.codeinterpretor.SnpGeneratorSQLCIT;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenTask;
import com.torrorix.framework.util.Assertions;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.language.translator.SnpsTranslatorLang;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.util.SnpScenVersionComparator;

import java.io.IOException;
import java.net.Socket;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Java bean implementing SnpScen table.
 */
public class SnpScen extends GeneratedSnpScen implements Auditable, DwgMarker {
	
    
	public static final String emptyTextA = "";
	public static final String nullText = null;
	private static ResourceBundle resobject;
	protected static final String MSG_SCEN_LAUNCH_ERRROR;
	protected static final String MSG_SCEN_EXEC_ERRROR;
	private static final DbInt I_OBJECT;
	public static final String emptyTextB = "";	
	private static final String FK_I_SCEN_FOLDER = "";
	private SnpLinkScenScenFolder mLinkScenScenFolder = new SnpLinkScenScenFolder(this);
	private SnpLinkScenPackage LinkScenPackage = new SnpLinkScenPackage(this);
	private SnpLinkScenPop LinkScenPop = new SnpLinkScenPop(this);
	private SnpLinkScenTrt LinkScenTrt = new SnpLinkScenTrt(this);
	private SnpLinkScenVar LinkScenVar = new SnpLinkScenVar(this);
	private SnpLinkScenProject LinkScenProject = new SnpLinkScenProject(this);
	private SnpLinkScenScenStep LinkScenScenStep = new SnpLinkScenScenStep(this);
	private SnpLinkScenSeqScen LinkScenSeqScen = new SnpLinkScenSeqScen(this);
	private SnpLinkScenVarScen LinkScenVarScen = new SnpLinkScenVarScen(this);
	private SnpLinkScenSession LinkScenSession = new SnpLinkScenSession(this);
	private SnpLinkScenScenReport LinkScenScenReport = new SnpLinkScenScenReport(this);
	private SnpLinkScenPlanAgent LinkScenPlanAgent = new SnpLinkScenPlanAgent(this);
	private SnpLinkScenTxt LinkScenTxt = new SnpLinkScenTxt(this);
	protected DwgLink LinkLst[] = { LinkScenPackage, LinkScenPop, LinkScenTrt, LinkScenVar, LinkScenPlanAgent, LinkScenScenStep, LinkScenSeqScen, LinkScenVarScen, LinkScenSession, LinkScenScenReport, LinkScenTxt, mLinkScenScenFolder };
	public static final String emptyTextC = "";
	public static final String emptyTextD = "";
	public static final String emptyTextE = "";
	public static final String emptyTextF = "";
	public static final String emptyTextG = "";
	public static final String emptyTextH = "";
	private transient String TxtScen;
	public static final String emptyTextI = "";
	public static final String emptyTextJ = "";
	static Class txtClass;
	static Class scenFolderClass;
	static Class packageClass;
	static Class varClass;
	static Class popClass;
	static Class trtClass;
	/**
	 * Creates a scenario bound to the given security manager.
	 *
	 * @param  pSecurityManager  SecurityManager used to execute securized operations.
	 *
	 * @exception  SecurityAccessException  On security failure.
	 */
	public SnpScen(DwgSecurityManager pSecurityManager) throws SecurityAccessException {
		super(pSecurityManager);
		TxtScen = null;
	}

	public SnpScen(SnpScen pSnpTable) {
		super(pSnpTable);
		TxtScen = null;
	}
	
	public static String computeNextVersion(String pVersion) {
		if (pVersion == null) {
			return decryptString("");
		}
		try {
			// count the leading zeros
			int i = 0;
			while (i < pVersion.length() && pVersion.charAt(i) == '0') {
				i++;
			}
			int j = Integer.parseInt(SnpsStringTools.replaceNVL(pVersion));
			j++;
			String s = "" + j;
			// one prefix per leading zero, one less when the number gained a digit
			int padding = i;
			if (("" + Integer.parseInt(pVersion)).length() < ("" + j).length()) {
				padding = i - 1;
			}
			for (int k = 0; k < padding; k++) {
				s = "" + s;
			}
			return s;
		} catch (NumberFormatException numberformatexception) {
			return (DateFormat.getDateTimeInstance()).format(new Date(System.currentTimeMillis()));
		}
	}

	public static synchronized Vector getObjectLst(SnpsParam[] pConditionParams, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager, String pCondition)
			throws Exception, SQLException {
		Vector result;

		result = new Vector();

		SnpScen snpScen = new SnpScen(pSecurityManager);
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(pRepositoryConnection.getConnectConnection());
		if (pCondition != null) {
			query.setSqlTxt( snpScen.getObjectDbGetStdSelectClause() + decryptString("") + snpScen.getObjectDbGetStdFromClause() + decryptString("") + pCondition);
		} else {
			query.setSqlTxt( snpScen.getObjectDbGetStdSelectClause() + decryptString("") + snpScen.getObjectDbGetStdFromClause());
		}
		if (pConditionParams != null) {
			query.addParam(pConditionParams);
		}

		ResultSet rs = query.executeQuery();

		try {
			while (rs.next()) {
				// Creates chield object
				snpScen = new SnpScen(pSecurityManager);

				// Init chield object
				snpScen.setRepositoryConnection(pRepositoryConnection);
				snpScen.setSecurityConnection(pSecurityConnection);
				snpScen.setInitialState(1);

				snpScen.getObjectFieldsFromDb(rs);

				try {
					snpScen.getScenName();
					result.addElement(snpScen);
				} catch (SecurityAccessException e) {
					// scenarios the caller may not read are left out
				}
			}
		}

		finally {
			query.close();
		}

		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(decryptString("") + result + "\n");
		}
		Collections.sort(result, scenVersionComparator);
		return result;
	}

	public static String getScenarioLastVersion(String pScenCode, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityException, Exception {

		String scenLastVersion;
		scenLastVersion = null;


		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(pRepositoryConnection.getConnectConnection());
		String sa = SnpsStringTools.replaceNVL(((SnpTechno) pRepositoryConnection.getLinkConnectTechno().getInstance()).getTabAliasWord());
		query.setSqlTxt(decryptString("") + sa + decryptString("") + sa + decryptString(""));
		query.addParam(new SnpsParam(pScenCode, 12, decryptString("")));

		ResultSet rs = query.executeQuery();

		try {
			while (rs.next()) {
				scenLastVersion = rs.getString(decryptString(""));
			}
		} finally {
			query.close();
			sa = null;
			query = null;
			rs = null;

		}

		if (scenLastVersion != null) {
			return scenLastVersion;
		} else {
			throw new SnpsInexistantObjectException(decryptString(""));
		}
	}

	public static SnpScen getScenarionByCodeAndVersion(String pScenCode, String pScenVersion, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityException, Exception {
		if (pScenVersion.equals(decryptString(""))) {
			pScenVersion = getScenarioLastVersion(pScenCode, pRepositoryConnection, pSecurityConnection, pSecurityManager);
		}

		Vector vtSnpScen = getObjectLst(new SnpsParam[]{new SnpsParam(pScenCode, 12, decryptString("")), new SnpsParam(pScenVersion, 12, decryptString(""))}, pRepositoryConnection, pSecurityConnection, pSecurityManager, decryptString(""));
		if (vtSnpScen.size() == 1) {
			SnpScen snpScen = (SnpScen) vtSnpScen.elementAt(0);
			vtSnpScen.clear();
			vtSnpScen = null;
			return snpScen;
		} else {
			throw new SnpsInexistantObjectException( decryptString(""));
		}

	}

	public static DbInt getSnpObjectIObject() {
		return I_OBJECT;
	}

	/**
	 * Loads the min, max and average execution durations of this scenario.
	 *
	 */
	public void computeStatistics()
			throws SQLException, SnpsQueryException, SecurityAccessException {
		String sql = decryptString("");
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(getRepositoryConnection().getConnectConnection());
		query.setSqlTxt(sql);
		query.addParam(getScenNo(), 2, decryptString(""));

		try {
			ResultSet rs = query.executeQuery();

			while (rs.next()) {
				setMinScenDuration(rs.getFloat(1));
				setMaxScenDuration(rs.getFloat(2));
				setAvgScenDuration(rs.getFloat(3));
			}
		} finally {
			query.close();
		}
	}

	/**
	 * Clears the package reference when the referenced package can't be read, unless copying.
	 */
	protected void duplicationCheck(boolean pCopy) throws Exception {
		try {
			GeneratedSnpPackage.getObjectByIdent(new SnpsParam[] { new SnpsParam(getIPackage(), 2, decryptString("")) }, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		} catch (SnpsInexistantObjectException e) {
			if (!pCopy) {
				setIPackage(null);
			}
		} catch (SQLException e) {
			if (!pCopy) {
				setIPackage(null);
			}
		}
		// For all other cases let it bubble up.
	}

	protected SnpsParam[] duplicationComputeNewAlternativeKey(String pAlternativeKeyName, int pAlternativeKeyBloc, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityToken) throws SQLException, ScriptException, Exception {
		if (pAlternativeKeyName.equals(decryptString(""))) {

			String condition = decryptString("");

			// Retrieve existing objects based on alternate
			Vector existingObjects = getObjectLst((SnpsParam[]) null, pRepositoryConnection, pSecurityConnection, pSecurityToken, condition);
			List usedVersions = new Vector();
			Iterator iObjects = existingObjects.iterator();

			while (iObjects.hasNext()) {
				SnpScen row = (SnpScen) iObjects.next();
				usedVersions.add(row.getScenName());
			}

			String uniqueName = DwgDuplicator.uniqueName(getScenName(), usedVersions, 35);

			SnpsParam newAlternateKey[] = { new SnpsParam(uniqueName, 12), new SnpsParam(getScenVersion(), 12) };

			return newAlternateKey;
		} else {
			throw new ScriptException(resobject.getString(decryptString("")));
		}
	}

	protected SnpsParam[] duplicationComputeNewPrimaryKey(int pPrimaryKeyBloc, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityToken) throws SQLException, Exception {
		return new SnpsParam[] { new SnpsParam(getNextId(pRepositoryConnection, pSecurityConnection, pSecurityToken), 2) };
	}

	public String getAgentName() {
		return agentName;
	}

	/**
	 * Returns the key names and values retrieved from database
	 */
	public Vector getAlternativeKeyLst() {
		if (isAlternativeKeyRetrieve()) {
			// Create Vector for key containers
			AlternativeKeyLst = new Vector();

			// Create container 0
			StatementData key0 = new StatementData();
			key0.setName(decryptString(""));
			key0.setSql(decryptString(""));

			SnpsParam key0Params[] = { new SnpsParam(ScenName, 12), new SnpsParam(ScenVersion, 12) };
			key0.setParams(key0Params);

			AlternativeKeyLst.addElement(key0);

			setAlternativeKeyRetrieve(false);
		} //if AlternativeKeyRetrieve

		return AlternativeKeyLst;
	}

	public float getAvgScenDuration() {
		return avgScenDuration;
	}

	protected String getExportFileNamePrefix() {
		return decryptString("");
	}

	public String getFrontalAgentName() {
		return frontalAgentName;
	}

	public String getKeywords() {
		return Keywords;
	}

	public DwgLink[] getLinkLst() {
		return LinkLst;
	}

	public SnpLinkScenPackage getLinkScenPackage() {
		return LinkScenPackage;
	}

	public SnpLinkScenPlanAgent getLinkScenPlanAgent() {
		return LinkScenPlanAgent;
	}

	public SnpLinkScenScenReport getLinkScenScenReport() {
		return LinkScenScenReport;
	}

	public SnpLinkScenScenStep getLinkScenScenStep() {
		return LinkScenScenStep;
	}

	public SnpLinkScenSeqScen getLinkScenSeqScen() {
		return LinkScenSeqScen;
	}

	public SnpLinkScenSession getLinkScenSession() {
		return LinkScenSession;
	}

	public SnpLinkScenVarScen getLinkScenVarScen() {
		return LinkScenVarScen;
	}

	public float getMaxScenDuration() {
		return maxScenDuration;
	}

	protected String getMemorySize() {
		return decryptString("");
	}

	public float getMinScenDuration() {
		return minScenDuration;
	}

	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
		return ScenNo;
	}

	public String getObjectInstanceName() throws SecurityAccessException {
		return ScenName + " " + ScenVersion;
	}

	public DbInt getParentSession() {
		return ParentSession;
	}

	public String getSessionName() {
		return SessionName;
	}

	public boolean isSolutionHighLevelObject() {
		return true;
	}

	/**
	 * <p>Launch a local execution asynchronously.</p>
	 * <p>The work user is taken from the current security token.</p>
	 *
	 * @param pCommand   Command to execute.
	 *
	 * @param pMaxLevel  Max level to take into consideration (multi-level scenario).
	 *
	 * @exception  Exception                 If the execution fails.
	 */
	public void localExecute(String pCommand, int pMaxLevel)
			throws Exception {
		runLocal(pCommand, pMaxLevel, null, false, null, null);
	}

	/**
	 * <p>Launch a local execution asynchronously.</p>
	 *
	 * @param pCommand           Command to execute.
	 *
	 * @param pMaxLevel          Max level to take into consideration (multi-level scenario).
	 *
	 * @param pAdditionalParams  Additional parameters appended to the command arguments.
	 *
	 * @param pSlaveRepName      Work user name. When empty, the user of the current
	 *                           security token is used.
	 *
	 * @param pSlavePasswrd      Work user password.
	 *
	 * @exception  Exception                 If the execution fails.
	 */
	public void localExecute(String pCommand, int pMaxLevel, Vector pAdditionalParams, String pSlaveRepName, String pSlavePasswrd)
			throws Exception {
		runLocal(pCommand, pMaxLevel, pAdditionalParams, false, pSlaveRepName, pSlavePasswrd);
	}

	/**
	 * Perform local execution. This method is internal and can be used either for asynchronous or synchronous execution.
	 *
	 * @param pCommand           Command to execute
	 * @param pMaxLevel          Max Level
	 * @param pAdditionalParams  Additional parameters suplied in a String vector
	 * @param pSync              <code>true</code> for synchronous execution.
	 * @param pSlaveRepName      Dwg user login
	 * @param pSlavePasswrd      Dwg user password
	 * @exception  Exception     Kichs in on failure.
	 */
	private void runLocal(String pCommand, int pMaxLevel, Vector pAdditionalParams, boolean pSync, String pSlaveRepName, String pSlavePasswrd) throws Exception {
		int returnCode;

		returnCode = -1;

		// Work repository name of the current connection.
		SnpLocRepw locRepw = SnpLocRepw.getWorkLocRep(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		String logRepName = locRepw.getRepName();
		String cmdUserName = null;
		String cmdPassWrd = null;

		if (!SnpsStringTools.replaceNVL(pSlaveRepName).equals("")) {
			cmdUserName = pSlaveRepName;
			cmdPassWrd = pSlavePasswrd;
		} else if (getSecurityToken().getUser() != null) {
			cmdUserName = getSecurityToken().getUser().getWuserName();
			cmdPassWrd = getSecurityToken().getUser().getPass();
		}
		String agentName = decryptString("");
		if (!SnpsStringTools.replaceNVL(getAgentName()).equals("")) {
			agentName = getAgentName();
		}
		AsyncDwgCommand async = new AsyncDwgCommand(logRepName, SecurityConnection.getJavaDriver(), SecurityConnection.getJavaUrl(), SecurityConnection.getUserName(), DwgObject.snpsDecypher(SecurityConnection.getPass()), pCommand, agentName, cmdUserName, cmdPassWrd);
		if (!agentName.equals(decryptString(""))) {
			async.setBuiltInExecution(false);
		}
		String parentSessionNo = null;
		if (getParentSession() != null) {
			parentSessionNo = getParentSession().toString();
		}

		Vector cmdArgs = new Vector();
		if (pSync) {
			cmdArgs.add(decryptString(""));
		} else {
			cmdArgs.add(decryptString(""));
		}
		cmdArgs.add(getScenName());
		cmdArgs.add(getScenVersion());
		cmdArgs.add(pCommand);
		cmdArgs.add(decryptString("") + pMaxLevel);
		cmdArgs.add(decryptString("") + SnpsStringTools.replaceNVL(getSessionName()));
		cmdArgs.add(decryptString("") + SnpsStringTools.replaceNVL(getFrontalAgentName()));
		cmdArgs.add(decryptString("") + SnpsStringTools.replaceNVL(getKeywords()));
		cmdArgs.add(decryptString("") + SnpsStringTools.replaceNVL(parentSessionNo));
		if ((pAdditionalParams != null)) {
			for (int i = 0, ii = pAdditionalParams.size(); i < ii; i++) {
				cmdArgs.add(pAdditionalParams.elementAt(i));
			}
		}

		async.setArgs(cmdArgs);
		if (pSync) {
			returnCode = async.runSynchronously();
			async.cleanup();
		} else {
			returnCode = async.runCommand();
			async.cleanup();
		}

		if (returnCode != 0) {
			throw new Exception(MSG_SCEN_EXEC_ERRROR);
		}
	}

	/**
	 * <p>Launch a local execution synchronously.</p>
	 *
	 * @param pCommand           Command to execute.
	 *
	 * @param pMaxLevel          Max level to take into consideration (multi-level scenario).
	 *
	 * @param pAdditionalParams  Additional parameters appended to the command arguments.
	 *
	 * @param pSlaveRepName      Work user name. When empty, the user of the current
	 *                           security token is used.
	 *
	 * @param pSlavePasswrd      Work user password.
	 *
	 * @exception  Exception                 If the execution fails.
	 */
	public void localExecuteSync(String pCommand, int pMaxLevel, Vector pAdditionalParams, String pSlaveRepName, String pSlavePasswrd)
			throws Exception {
		runLocal(pCommand, pMaxLevel, pAdditionalParams, true, pSlaveRepName, pSlavePasswrd);
	}

	/**
	 * <p>Perform regeneration of scenario code for current instance.</p>
	 * <p>The fail-safe interactor of <code>SnpsTranslatorLang</code> is used.</p>
	 *
	 * @exception  SecurityAccessException  If the caller did not get the required
	 *      predicates
	 * @exception  DwgMessageException       If a fatal exception occurs during
	 *      generation
	 * @exception  SQLException              To indicate communication error with the
	 *      repository
	 * @exception  Exception                 For every other cases
	 */
	public void regenerate()
			throws SecurityAccessException, DwgMessageException, SQLException, SnpsSimpleMessageException, Exception {
		regenerate(SnpsTranslatorLang.getFailSafeInteractor(), null);
	}

	/**
	 * <p>Perform regeneration of scenario code for current instance.</p>
	 *
	 * @param pInteractor  Reference to the interactor which will handle all
	 *      messages coming from the engine.
	 *
	 * @exception  SecurityAccessException  If the caller did not get the required
	 *      predicates
	 * @exception  DwgMessageException       If a fatal exception occurs during
	 *      generation
	 * @exception  SQLException              To indicate communication error with the
	 *      repository
	 * @exception  Exception                 For every other cases
	 */
	public void regenerate(SnpsInteractor pInteractor)
			throws SecurityAccessException, DwgMessageException, SQLException, SnpsSimpleMessageException, Exception {
		regenerate(pInteractor, null);
	}

	/**
	 * <p>Perform regeneration of scenario code for current instance.</p>
	 * 
	 * @param pInteractor  Reference to the interactor which will handle all
	 *      messages coming from the engine.
	 * @param pFilter      Not used.
	 *
	 * @exception  SecurityAccessException  If the caller did not get the required
	 *      predicates
	 * @exception  DwgMessageException       If a fatal exception occurs during
	 *      generation
	 * @exception  SQLException              To indicate communication error with the
	 *      repository
	 * @exception  Exception                 For every other cases
	 */
	public void regenerate(SnpsInteractor pInteractor, SnpState pFilter)
			throws SecurityAccessException, DwgMessageException, SQLException, SnpsSimpleMessageException, Exception {
		SnpGeneratorSQLCIT generator = new SnpGeneratorSQLCIT(pInteractor, getSecurityToken(),
				getRepositoryConnection(), getSecurityConnection());
		generator.replaceScen(this);
	}

	/**
	 * <p>Launch a remote execution asynchronously on the given agent, with the
	 * work user of the current security token.</p>
	 *
	 * @param pReceivingAgentName   Remote agent object used to establish the
	 *                              communication.
	 *
	 * @param pCommand              Command to execute.
	 *
	 * @param pMaxLevel             Max level to take into consideration (multi-level
	 *                              scenario).
	 *
	 * @exception  Exception                 If something goes wrong.
	 */
	public void remoteExecute(SnpAgent pReceivingAgentName, String pCommand, int pMaxLevel)
			throws Exception {
		remoteExecute(pReceivingAgentName, pCommand, pMaxLevel, null,
				getSecurityToken().getUser().getWuserName(),
				getSecurityToken().getUser().getPass());
	}

	/**
	 * <p>Launch a remote execution asynchronously on the given agent, with the
	 * work user of the current security token.</p>
	 *
	 * @param pReceivingAgentName   Remote agent object used to establish the
	 *                              communication.
	 *
	 * @param pCommand              Command to execute.
	 *
	 * @param pMaxLevel             Max level to take into consideration (multi-level
	 *                              scenario).
	 *
	 * @param pAdditionalParams     Additional parameters appended to the command arguments.
	 *
	 * @exception  Exception                 If something goes wrong.
	 */
	public void remoteExecute(SnpAgent pReceivingAgentName, String pCommand, int pMaxLevel, Vector pAdditionalParams)
			throws Exception {
		remoteExecute(pReceivingAgentName, pCommand, pMaxLevel, pAdditionalParams,
				getSecurityToken().getUser().getWuserName(),
				getSecurityToken().getUser().getPass());
	}

	/**
	 * <p>Launch a remote execution asynchronously on the given agent.</p>
	 *
	 * @param pReceivingAgentName   Remote agent object used to establish the
	 *                              communication.
	 *
	 * @param pCommand          Command to execute.
	 *
	 * @param pMaxLevel         Max level to take into consideration (multi-level scenario).
	 *
	 * @param pAdditionalParams Additional parameters appended to the command arguments.
	 *
	 * @param pSlaveRepName     Work user name.
	 *
	 * @param pSlavePasswrd     Work user password.
	 *
	 * @exception  SecurityAccessException  If the agent rejects the request.
	 * @exception  CommandException          If the launch fails.
	 * @exception  Exception                 If something else goes wrong.
	 */
	public void remoteExecute(SnpAgent pReceivingAgentName, String pCommand, int pMaxLevel, Vector pAdditionalParams,
			String pSlaveRepName, String pSlavePasswrd) throws Exception {
		runRemote(pReceivingAgentName, pCommand, pMaxLevel, pAdditionalParams, false, pSlaveRepName, pSlavePasswrd);
	}

	/**
	 * Perform remote execution. This method is internal and can be used either for
	 * asynchronous or synchronous execution.
	 *
	 * @param pReceivingAgentName   Remote agent which will receive the
	 *                              request.
	 * @param pCommand              Command to execute
	 * @param pMaxLevel             Max Level
	 * @param pAdditionalParams     Additional parameters suplied in a String vector
	 * @param pSync                 <code>true</code> for synchronous execution.
	 * @param pSlaveRepName         Dwg user login
	 * @param pSlavePasswrd         Dwg user password
	 * @exception  Exception        Kichs in on failure.
	 */
	private void runRemote(SnpAgent pReceivingAgentName, String pCommand, int pMaxLevel, Vector pAdditionalParams,
			boolean pSync, String pSlaveRepName, String pSlavePasswrd) throws Exception {
		SnpLocRepw snpLocRepw = null;
		String cmdArgs[] = null;
		snpLocRepw = SnpLocRepw.getWorkLocRep(getRepositoryConnection(), getSecurityConnection(),
				getSecurityToken());
		String logRepName = snpLocRepw.getRepName();
		DwgNetProtocol protocolSlave = null;
		try//创建网络连接
		{
			protocolSlave = new DwgNetProtocol(new Socket(pReceivingAgentName.getHostName(),
					(int) pReceivingAgentName.getHostPort().getLongValue()));
			if (protocolSlave == null) {
				for (int nbTries = 1; protocolSlave == null && nbTries < 4; nbTries++) {
					protocolSlave = new DwgNetProtocol(new Socket(pReceivingAgentName.getHostName(),
							(int) pReceivingAgentName.getHostPort().getLongValue()));
				}
			}
			String launchSync = decryptString("");
			if (pSync) {
				launchSync = decryptString("");
			}
			String parentSessionNo = null;
			if (getParentSession() != null) {
				parentSessionNo = getParentSession().toString();
			}
			//命令行内容
			if (pAdditionalParams == null) {
				cmdArgs = new String[] { launchSync,
						logRepName,
						SecurityConnection.getJavaDriver(),
						SecurityConnection.getJavaUrl(),
						SecurityConnection.getUserName(),
						SecurityConnection.getPass(),
						SnpsStringTools.replaceNVL(pSlaveRepName),
						SnpsStringTools.replaceNVL(pSlavePasswrd),
						getScenName(),
						getScenVersion(),
						pCommand,
						decryptString("") + pMaxLevel,
						decryptString("") + SnpsStringTools.replaceNVL(getSessionName()),
						decryptString("") + SnpsStringTools.replaceNVL(getFrontalAgentName()),
						decryptString("") + SnpsStringTools.replaceNVL(getKeywords()),
						decryptString("") + SnpsStringTools.replaceNVL(parentSessionNo), };
			}//命令行内容
			else {
				cmdArgs = new String[16 + pAdditionalParams.size()];
				cmdArgs[0] = launchSync;
				cmdArgs[1] = logRepName;
				cmdArgs[2] = SecurityConnection.getJavaDriver();
				cmdArgs[3] = SecurityConnection.getJavaUrl();
				cmdArgs[4] = SecurityConnection.getUserName();
				cmdArgs[5] = SecurityConnection.getPass();
				cmdArgs[6] = SnpsStringTools.replaceNVL(pSlaveRepName);
				cmdArgs[7] = SnpsStringTools.replaceNVL(pSlavePasswrd);
				cmdArgs[8] = getScenName();
				cmdArgs[9] = getScenVersion();
				cmdArgs[10] = pCommand;
				cmdArgs[11] = decryptString("") + pMaxLevel;
				cmdArgs[12] = decryptString("") + SnpsStringTools.replaceNVL(getSessionName());
				cmdArgs[13] = decryptString("") + SnpsStringTools.replaceNVL(getFrontalAgentName());
				cmdArgs[14] = decryptString("") + SnpsStringTools.replaceNVL(getKeywords());
				cmdArgs[15] = decryptString("") + SnpsStringTools.replaceNVL(parentSessionNo);
				for (int i = 0, ii = pAdditionalParams.size(); i < ii; i++) {
					cmdArgs[16 + i] = (String) pAdditionalParams.elementAt(i);
				}
			}
			protocolSlave.sendCmd(cmdArgs);
			protocolSlave.readCmd();
			if (protocolSlave.getInput() == null) {
				throw new CommandException(DwgObject.MSG_OPERATION_WARNING);
			}
			Vector answerVector = protocolSlave.readCmd();
			if (answerVector == null) {
				throw new CommandFailureException(MSG_SCEN_LAUNCH_ERRROR);
			}//如果命令行结果不匹配，则抛出异常
			if (!(answerVector.elementAt(0)).equals(cmdArgs[0] + decryptString(""))) {
				if (answerVector.elementAt(0).equals(decryptString(""))) {
					throw new SecurityAccessException(MSG_SCEN_LAUNCH_ERRROR + resobject.getString(decryptString("")));
				}
				if (answerVector.size() == 3) {
					throw new CommandException(MSG_SCEN_LAUNCH_ERRROR + decryptString("") + answerVector.elementAt(2));
				}
				throw new CommandException(MSG_SCEN_LAUNCH_ERRROR + decryptString("") + answerVector.elementAt(0));
			}
		} catch (IOException ioExcept) {
			throw new CommandException(MSG_SCEN_LAUNCH_ERRROR + decryptString("") + ioExcept.getMessage());
		}
		if (pSync) {
			Vector returnVector = protocolSlave.readCmd();
			if (returnVector == null) {
				throw new RemoteCommandException(MSG_SCEN_EXEC_ERRROR);
			}
			if (!(returnVector.elementAt(0)).equals(cmdArgs[0] + decryptString(""))) {
				throw new RemoteCommandException(MSG_SCEN_EXEC_ERRROR);
			}
		}
	}

	/**
	 * <p>Launch a remote execution on the given agent and wait until the agent
	 * reports the end of the execution.</p>
	 *
	 * @param pReceivingAgentName   Remote agent which will receive the request.
	 *
	 * @param pCommand              Command to execute.
	 *
	 * @param pMaxLevel             Max level to take into consideration (multi-level scenario).
	 *
	 * @param pAdditionalParams     Additional parameters appended to the command arguments.
	 *
	 * @param pUserName             Work user name.
	 *
	 * @param pPassword             Work user password.
	 *
	 * @exception  SecurityAccessException  If the agent rejects the request.
	 * @exception  CommandException          If the launch fails.
	 * @exception  RemoteCommandException    If the execution fails.
	 * @exception  Exception                 If something else goes wrong.
	 */
	public void remoteExecuteSynchrone(SnpAgent pReceivingAgentName, String pCommand, int pMaxLevel, Vector pAdditionalParams,
			String pUserName, String pPassword) throws Exception {
		runRemote(pReceivingAgentName, pCommand, pMaxLevel, pAdditionalParams, true, pUserName, pPassword);
	}

	/**
	 * Allows to give to this scenario the name for an agent used to control the scenario execution.
	 *
	 * @param pAgentName  Name of agent.
	 */
	public void setAgentName(String pAgentName) {
		agentName = pAgentName;
	}

	/**
	 * Set all alternative key parameters used by this table.
	 *
	 * @param pAlternativeKeyName  Unique key name
	 * @param pParams              Array of <code>SnpsParams</code> with values. The
	 *                             array size depends on the key.
	 *
	 * @exception  ScriptException  If <code>pAlternativeKeyName</code> is not supported by
	 *                             this object.
	 * @exception  Exception       On other failures.
	 */
	public void setAlternativeKeyValue(String pAlternativeKeyName, SnpsParam[] pParams)
			throws ScriptException, Exception {
		if (!pAlternativeKeyName.equals(decryptString(""))) {
			throw new ScriptException(resobject.getString(decryptString("")));
		}
		if (pParams.length != 2 || pParams[0].getType() != 12 || pParams[1].getType() != 12) {
			return;
		}
		setScenName((String) pParams[0].getRawValue());
		setScenVersion((String) pParams[1].getRawValue());
		return;
	}

	/**
	 * Sets the average execution duration.
	 *
	 * @param pAvgScenDuration  Average duration.
	 */
	public void setAvgScenDuration(float pAvgScenDuration) {
		avgScenDuration = pAvgScenDuration;
	}

	/**
	 * Allows to give to this scenario an agent used to control the scenario execution.
	 *
	 * @param pFrontalAgentName  Name of frontal agent.
	 */
	public void setFrontalAgentName(String pFrontalAgentName) {
		frontalAgentName = pFrontalAgentName;
	}

	/**
	 * Set up the keywords used by the session.
	 *
	 * @param pKeywords  Keywords.
	 */
	public void setKeywords(String pKeywords) {
		Keywords = pKeywords;
	}

	/**
	 * Set all links of this object.
	 *
	 * @param pLinkLst  Array of links.
	 */
	public void setLinkLst(DwgLink[] pLinkLst) {
		LinkLst = pLinkLst;
	}

	public void setLinkScenPackage(SnpLinkScenPackage pLinkScenPackage) {
		LinkScenPackage = pLinkScenPackage;
	}

	public void setLinkScenPlanAgent(SnpLinkScenPlanAgent pLinkScenPlanAgent) {
		LinkScenPlanAgent = pLinkScenPlanAgent;
	}

	public void setLinkScenScenReport(SnpLinkScenScenReport pLinkScenScenReport) {
		LinkScenScenReport = pLinkScenScenReport;
	}

	public void setLinkScenScenStep(SnpLinkScenScenStep pLinkScenScenStep) {
		LinkScenScenStep = pLinkScenScenStep;
	}

	public void setLinkScenSeqScen(SnpLinkScenSeqScen pLinkScenSeqScen) {
		LinkScenSeqScen = pLinkScenSeqScen;
	}

	public void setLinkScenSession(SnpLinkScenSession pLinkScenSession) {
		LinkScenSession = pLinkScenSession;
	}

	public void setLinkScenVarScen(SnpLinkScenVarScen pLinkScenVarScen) {
		LinkScenVarScen = pLinkScenVarScen;
	}

	/**
	 * Sets the maximum execution duration.
	 *
	 * @param pMaxScenDuration  Maximum duration.
	 */
	public void setMaxScenDuration(float pMaxScenDuration) {
		maxScenDuration = pMaxScenDuration;
	}

	/**
	 * Sets the minimum execution duration.
	 *
	 * @param pMinScenDuration  Minimum duration.
	 */
	public void setMinScenDuration(float pMinScenDuration) {
		minScenDuration = pMinScenDuration;
	}

	/**
	 * Sets the parent session passed on execution.
	 *
	 * @param pParentSession  Parent session number.
	 */
	public void setParentSession(DbInt pParentSession) {
		ParentSession = pParentSession;
	}

	/**
	 * Sets the session name passed on execution.
	 *
	 * @param pSessionName  Session name
	 */
	public void setSessionName(String pSessionName) {
		SessionName = pSessionName;
	}

	public boolean hasFlexFields() {
		return true;
	}

	public SnpLinkScenPop getLinkScenPop() {
		return LinkScenPop;
	}

	public void setLinkScenPop(SnpLinkScenPop pLinkScenPop) {
		LinkScenPop = pLinkScenPop;
	}

	public SnpLinkScenTrt getLinkScenTrt() {
		return LinkScenTrt;
	}

	public void setLinkScenTrt(SnpLinkScenTrt pLinkScenTrt) {
		LinkScenTrt = pLinkScenTrt;
	}

	public SnpLinkScenVar getLinkScenVar() {
		return LinkScenVar;
	}

	public void setLinkScenVar(SnpLinkScenVar pLinkScenVar) {
		LinkScenVar = pLinkScenVar;
	}

	/**
	 * <p> Encrypt the text data stored in this scenario with the given key. </p>
	 * 
	 * @param key
	 *        the key
	 * @return String the key
	 * @throws SecurityAccessException
	 * @throws SnpsInexistantObjectException
	 * @throws SQLException
	 * @throws ValidationException
	 * @throws Exception
	 */
	public String encryptScen( String key ) throws SecurityAccessException, SnpsInexistantObjectException, SQLException, ValidationException, Exception {
		String encKey = Crypto.wrapKey(key);
		int    numCrypted = 0;

		Vector vtScenTask = GeneratedSnpScenTask.getObjectLst( 
				new SnpsParam[] { new SnpsParam( getScenNo(), 4, decryptString("") ) },
				getRepositoryConnection(),
				getSecurityConnection(),
				getSecurityToken(),
				decryptString("") );
		
		for(int i = 0,ii=vtScenTask.size();i<ii;i++) {
			SnpScenTask scenTask = (SnpScenTask)vtScenTask.elementAt(i);
			String[] scenTxt = SnpScenTxt.getString( 
				getScenNo(),
				scenTask.getNno(),
				scenTask.getScenTaskNo(),
				"", 
				getRepositoryConnection(),
				getSecurityConnection(),
				getSecurityToken(),
				false
			);
			
			if ( !SnpsStringTools.replaceNVL( scenTxt[0] ).equals( "" ) &&
					( scenTxt[2] == null || scenTxt[2] != null && SnpsStringTools.replaceNVL( scenTxt[2] ).equals( "" ) )
				) {
				boolean encrypted = false;
				AbstractList txts = scenTask.getLinkScenTaskScenTxt( ).getInstanceLst( );
				Iterator it = txts.iterator( );
				
				while ( !encrypted ) {
					if ( !it.hasNext( ) ) {
						SnpScenTxt.setStringEncrypt(
							scenTxt[0],
							scenTask,
							"",
							getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken(),
							encKey
						);
						++numCrypted;
						encrypted = true;
					} else {
						SnpScenTxt txt = (SnpScenTxt)it.next( );
						
						if ( txt.getOrdType( ).equals( "" ) )
							txt.delete( );
						
					}
				}
			}
			
			scenTxt = SnpScenTxt.getString( 
					getScenNo(),
					scenTask.getNno(),
					scenTask.getScenTaskNo(),
					"", 
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
					false
				);
			
				if ( !SnpsStringTools.replaceNVL( scenTxt[0] ).equals( "" ) &&
						( scenTxt[2] == null || scenTxt[2] != null && SnpsStringTools.replaceNVL( scenTxt[2] ).equals( "" ) )
					) {
					boolean encrypted = false;
					AbstractList txts = scenTask.getLinkScenTaskScenTxt( ).getInstanceLst( );
					Iterator it = txts.iterator( );
					
					while ( !encrypted ) {
						if ( !it.hasNext( ) ) {
							SnpScenTxt.setStringEncrypt(
								scenTxt[0],
								scenTask,
								"",
								getRepositoryConnection(),
								getSecurityConnection(),
								getSecurityToken(),
								encKey
							);
							++numCrypted;
							encrypted = true;
						} else {
							SnpScenTxt txt = (SnpScenTxt)it.next( );
							
							if ( txt.getOrdType( ).equals( "" ) )
								txt.delete( );
							
						}
					}
				}
			}
							
				
		if ( vtScenTask.size( ) >= 0 && numCrypted == 0 )
			throw new ParseException2( SnpResObject.getString( decryptString("") ) );
		else
			return key;
			
	}

	public String decryptScen( String key ) throws SecurityAccessException, SnpsInexistantObjectException, SQLException, StateException, Exception {
		int numDecrypted = 0;

		Vector vtScenTask = GeneratedSnpScenTask.getObjectLst( 
				new SnpsParam[] { new SnpsParam( getScenNo(), 4, decryptString("") ) },
				getRepositoryConnection(),
				getSecurityConnection(),
				getSecurityToken(),
				decryptString("") );
		
		for(int i = 0,ii=vtScenTask.size();i<ii;i++) {
			SnpScenTask scenTask = (SnpScenTask)vtScenTask.elementAt(i);
			
			String[] scenTxt = SnpScenTxt.getString( 
				getScenNo(),
				scenTask.getNno(),
				scenTask.getScenTaskNo(),
				"", 
				getRepositoryConnection(),
				getSecurityConnection(),
				getSecurityToken(),
				false
			);
			
			if ( !SnpsStringTools.replaceNVL( scenTxt[0] ).equals( "" ) ) {
				AbstractList txts = scenTask.getLinkScenTaskScenTxt().getInstanceLst( );

				if ( scenTxt[2] != null && SnpsStringTools.replaceNVL( scenTxt[2] ).equals( "" ) ) {
					Iterator it = txts.iterator( );
					boolean decrypted = false;
					while ( !decrypted ) {
						if ( !it.hasNext( ) ) {
							SnpScenTxt.setString(
								Crypto.decryptWith( key, scenTxt[0] ),
								scenTask, "",
								getRepositoryConnection( ),
								getSecurityConnection( ),
								getSecurityToken()
							);
							++numDecrypted;
							decrypted = true;
						} else {
							SnpScenTxt txt = ( (SnpScenTxt)it.next( ) );
							
							if( txt.getOrdType( ).equals( "" ) )
								txt.delete( );
								
						}
					}
				}
			}
			
			scenTxt = SnpScenTxt.getString( 
					getScenNo(),
					scenTask.getNno(),
					scenTask.getScenTaskNo(),
					"", 
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
					false
				);
			
				if ( !SnpsStringTools.replaceNVL( scenTxt[0] ).equals( "" ) ) {
					AbstractList txts = scenTask.getLinkScenTaskScenTxt().getInstanceLst( );

					if ( scenTxt[2] != null && SnpsStringTools.replaceNVL( scenTxt[2] ).equals( "" ) ) {
						Iterator it = txts.iterator( );
						boolean decrypted = false;
						while ( !decrypted ) {
							if ( !it.hasNext( ) ) {
								SnpScenTxt.setString(
									Crypto.decryptWith( key, scenTxt[0] ),
									scenTask, "",
									getRepositoryConnection( ),
									getSecurityConnection( ),
									getSecurityToken()
								);
								++numDecrypted;
								decrypted = true;
							} else {
								SnpScenTxt txt = ( (SnpScenTxt)it.next( ) );
								
								if( txt.getOrdType( ).equals( "" ) )
									txt.delete( );
									
							}
						}
					}
				}
				
			}
		
		if ( vtScenTask.size( ) > 0 && numDecrypted == 0 )
			throw new LockException( SnpResObject.getString( decryptString("") ) );
			
		Vector vtScenTxt = SnpScenTxt.getObjectLst( 
			new SnpsParam[] { new SnpsParam( getScenNo( ), 2, decryptString("") ) }, 
			getRepositoryConnection( ),
			getSecurityConnection( ),
			getSecurityToken( ),
			decryptString("")
		);
		
		for ( int i = 0, ii = vtScenTxt.size(); i < ii; ++i ) {
			SnpScenTxt txt = (SnpScenTxt)vtScenTxt.elementAt( i );
			
			txt.setEnc( "" );
			txt.setEncKey( "" );
			txt.update( );
		}
		
		getRepositoryConnection( ).getConnectConnection( ).getdBConnection( ).commit( );
		
		return key;		
	}
	

	public void initializeLinks() {
		for (int i = 0; i < getLinkLst().length; ++i) {
			getLinkLst()[i].setInstanceRetrieve(true);
			getLinkLst()[i].setLinkSource(this);
		}
	}

	public boolean isEncrypted( ) throws Exception {
		Vector vtScenTxt = SnpScenTxt.getObjectLst( 
			new SnpsParam[] { new SnpsParam( getScenNo( ), 2, decryptString("") ) }, 
			getRepositoryConnection( ),
			getSecurityConnection( ),
			getSecurityToken( ),
			decryptString("")
		);
		
		if ( vtScenTxt.size( ) > 0 )
			return true;
		else
			return false;			
	}
	
	public String getEncryptionKey( ) throws Exception {
		String key = null;
		
		Vector vtScenTxt = SnpScenTxt.getObjectLst( 
			new SnpsParam[] { new SnpsParam( getScenNo( ), 2, decryptString("") ) }, 
			getRepositoryConnection( ),
			getSecurityConnection( ),
			getSecurityToken( ),
			decryptString("")
		);
		
		if ( vtScenTxt.size( ) > 0 ) {
			key = Crypto.decrypt( ( (SnpScenTxt)vtScenTxt.get( 0 ) ).getEncKey( ) );
			return key;
		}
		
		return null;
			
	}
			
	public SnpLinkScenProject getLinkScenProject() {
		return LinkScenProject;
	}

	public void setLinkScenProject(SnpLinkScenProject linkscenproject) {
		LinkScenProject = linkscenproject;
	}

	public String getTxtScen() throws SecurityAccessException, Exception {
		getterSecurityControl();
		if (TxtScen == null) {
			if (ITxtScen != null && !ITxtScen.isIsNull()) {
				TxtScen = SnpExpTxt.getString(getITxtScen(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			}
		}
		return TxtScen;
	}

	public void setTxtScen(String pTxtScen) throws SecurityAccessException {
		setterSecurityControl();
		TxtScen = pTxtScen;
	}

	public SnpLinkScenTxt getLinkScenTxt() {
		return LinkScenTxt;
	}

	public void setLinkScenTxt(SnpLinkScenTxt pLinkScenTxt) {
		LinkScenTxt = pLinkScenTxt;
	}

	public Vector getForeignKeyLst() {
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();

			StatementInfo info0 = new StatementInfo();
			if(SnpScen.txtClass == null) {
				try {
					SnpScen.txtClass = Class.forName(decryptString(""));
				}catch(ClassNotFoundException localClassNotFoundException) {
					throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
				}	
			}
			info0.setText(SnpScen.txtClass.getName());
			info0.setName(decryptString(""));
			StatementData data0 = new  StatementData();
			data0.setName(decryptString(""));
			data0.setSql(decryptString(""));
			data0.setParams(new SnpsParam[]{new SnpsParam(ITxtScen, 2), new SnpsParam(new DbInt(0L, false), 2)});
			info0.setStatementData(data0);
			ForeignKeyLst.addElement(info0);
		
			StatementData data1 = new  StatementData();
			data1.setName(decryptString(""));
			data1.setSql(decryptString(""));
			data1.setParams(new SnpsParam[]{new SnpsParam(IScenFolder, 2)});
			StatementInfo info1 = new StatementInfo();
			if(SnpScen.scenFolderClass == null) {
				try {
					SnpScen.scenFolderClass = Class.forName(decryptString(""));
				}catch(ClassNotFoundException localClassNotFoundException) {
					throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
				}	
			}
			info1.setText(SnpScen.scenFolderClass.getName());
			info1.setName(decryptString(""));
			info1.setStatementData(data1);
			ForeignKeyLst.addElement(info1);
		
			StatementInfo info2 = new StatementInfo();
			if(SnpScen.packageClass == null) {
				try {
					SnpScen.packageClass = Class.forName(decryptString(""));
				}catch(ClassNotFoundException localClassNotFoundException) {
					throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
				}	
			}
			info2.setText(SnpScen.packageClass.getName());
			info2.setName(decryptString(""));
			StatementData data2 = new  StatementData();
			data2.setName(decryptString(""));
			data2.setSql(decryptString(""));
			data2.setParams(new SnpsParam[]{new SnpsParam(IPackage, 2)});
			info2.setStatementData(data2);
			ForeignKeyLst.addElement(info2);
		
			StatementInfo info3 = new StatementInfo();
			if(SnpScen.varClass == null) {
				try {
					SnpScen.varClass = Class.forName(decryptString(""));
				}catch(ClassNotFoundException localClassNotFoundException) {
					throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
				}	
			}
			info3.setText(SnpScen.varClass.getName());
			info3.setName(decryptString(""));
			StatementData data3 = new  StatementData();
			data3.setName(decryptString(""));
			data3.setSql(decryptString(""));
			data3.setParams(new SnpsParam[]{new SnpsParam(IVar, 2)});
			info3.setStatementData(data3);
			ForeignKeyLst.addElement(info3);
		
			StatementInfo info4 = new StatementInfo();
			if(SnpScen.popClass == null) {
				try {
					SnpScen.popClass = Class.forName(decryptString(""));
				}catch(ClassNotFoundException localClassNotFoundException) {
					throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
				}	
			}
			info4.setText(SnpScen.popClass.getName());
			info4.setName(decryptString(""));
			StatementData data4 = new  StatementData();
			data4.setName(decryptString(""));
			data4.setSql(decryptString(""));
			data4.setParams(new SnpsParam[]{new SnpsParam(IPop, 2)});
			info4.setStatementData(data4);
			ForeignKeyLst.addElement(info4);
		
			StatementInfo info5 = new StatementInfo();
			if(SnpScen.trtClass == null) {
				try {
					SnpScen.trtClass = Class.forName(decryptString(""));
				}catch(ClassNotFoundException localClassNotFoundException) {
					throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
				}	
			}
			info5.setText(SnpScen.trtClass.getName());
			info5.setName(decryptString(""));
			StatementData data5 = new  StatementData();
			data5.setName(decryptString(""));
			data5.setSql(decryptString(""));
			data5.setParams(new SnpsParam[]{new SnpsParam(ITrt, 2)});
			info5.setStatementData(data5);
			ForeignKeyLst.addElement(info5);
			setForeignKeyRetrieve(false);
		}	

		return ForeignKeyLst;
	}

	public void setForeignKeyValue(String pForeignKeyRef, SnpsParam[] pParams) throws Exception {
		if (pForeignKeyRef.equals(decryptString(""))){
			if (pParams.length != 2 || pParams[0].getType() != 2 || pParams[1].getType() != 2)return;
			setITxtScen((DbInt) pParams[0].getRawValue());
			return;
		}
		if (pForeignKeyRef.equals(decryptString(""))){
			setIScenFolder((DbInt) pParams[0].getRawValue());
			return;
		}
		if (pForeignKeyRef.equals(decryptString(""))){
			setIPackage((DbInt) pParams[0].getRawValue());
			return;
		}
		if (pForeignKeyRef.equals(decryptString(""))){
			setIPop((DbInt) pParams[0].getRawValue());
			return;
		}
		if (pForeignKeyRef.equals(decryptString(""))){
			setITrt((DbInt) pParams[0].getRawValue());
			return;
		}
		if (pForeignKeyRef.equals(decryptString(""))){
			setIVar((DbInt) pParams[0].getRawValue());
		}
	}

	public void saveText() throws SQLException, Exception {
		setITxtScen(SnpExpTxt.setString(getITxtScen(), getTxtScen(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
	}

	protected void insertBeforeAction() throws Exception {
		saveText();
	}

	protected void updateBeforeAction() throws Exception {
		saveText();
	}

	public void initializeFromParent(DwgObject pParent) throws SecurityAccessException {
		if (pParent instanceof SnpScenFolder) {
			SnpScenFolder parent = (SnpScenFolder) pParent;
			setIScenFolder(parent.getIScenFolder());
		}
		if (pParent instanceof SnpScen) {
			SnpScen parent = (SnpScen) pParent;
			setIScenFolder(parent.getIScenFolder());
		}
	}

	public SnpLinkScenScenFolder getLinkScenScenFolder() {
		return mLinkScenScenFolder;
	}

	public void setLinkScenScenFolder(SnpLinkScenScenFolder pLinkScenScenFolder) {
		mLinkScenScenFolder = pLinkScenScenFolder;
	}

	public SnpVarScen getVarScen(String pVarName) throws SecurityAccessException {
		Assertions.checkNotNull(pVarName, decryptString(""));
		SnpVarScen result = null;
		try {
			Iterator iVarScen = getLinkScenVarScen().getInstanceLst().iterator();
			while (iVarScen.hasNext() == true) {
				SnpVarScen current = (SnpVarScen) iVarScen.next();
				if (pVarName.equals(current.getVarName())) {
					result = current;
					break;
				}
			}
		} catch (SecurityAccessException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
		return result;
	}
	
	private static String decryptString(String value) {
		char[] chars = value.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] = (char) ((int) chars[i] ^ (i % 5 == 0 ? 0x45 : (i % 5 == 1 ? 0x7d : (i % 5 == 2 ? 0x7a : (i % 5 == 3 ? 0x3f : 0x3b)))));
		}
		return new String(chars);
	}
	
	static {
		resobject = ResourceBundle.getBundle(decryptString(""));
		MSG_SCEN_LAUNCH_ERRROR = resobject.getString(decryptString(""));
		MSG_SCEN_EXEC_ERRROR = resobject.getString(decryptString(""));
		I_OBJECT = new DbInt(4400L);
	}
	

	public static final int stateOne = 1;

	public static final int stateTwo = 2;

	public static final int stateThree = 3;
	static final Comparator scenVersionComparator = new SnpScenVersionComparator();
	float minScenDuration = 0;
	float maxScenDuration = 0;

	float avgScenDuration = 0;

	private String SessionName = null;

	private String Keywords = null;

	private String frontalAgentName = null;

	private String agentName = null;

	private DbInt ParentSession = null;
	
}

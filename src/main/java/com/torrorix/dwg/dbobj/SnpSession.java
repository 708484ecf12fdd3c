/*
 * Models one execution session held in repository tables and drives it from creation to end, with
 * the persistence layer supplied by the generated superclass. createSessionByScenName copies a
 * scenario into new session rows and reloads them as a session. treatSession first runs
 * treatSessionPreTrt, which sets the running status, resolves the agent, loads the variables and
 * writes the session with updateSession(1). It then builds and caches the connection list, binds
 * each sequence to it, walks the steps along their OK and KO links with retries, and in its
 * finally block writes the end state with updateSession(2). Other members kill, launch and purge
 * sessions, and check the licence of a connection's technology.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLicencedGroupTechno;
import com.torrorix.dwg.DwgLicencedTechno;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgNetProtocol;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSeqSess;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessStep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessTask;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStepLog;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbFloat;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnpSession
	extends com.torrorix.dwg.dbobj.generated.GeneratedSnpSession
{

	//===============================================
	// CST
	//===============================================

	final public static String DEFAULT_SESS_PARAM_A = "";

	final public static String DEFAULT_SESS_PARAM_B = "";

	//===============================================
	// STC
	//===============================================

	/** Resource manager. */
	private static ResourceBundle resobject =
				ResourceBundle.getBundle(decodeString19(""));

	//===============================================
	// MBR
	//===============================================

	/** List of SnpSeqSess Objects dependant from SnpSession object */
	private Vector SeqLst;

	/** Flag allowing to retrieve the List only one time */
	private boolean SeqLstRetrieve = true;

	/** List of Connect Objects */
	private Vector ConLst;

	/** Flag allowing to retrieve the List only one time */
	private boolean ConLstRetrieve = true;

	/** List of task associated to a session (SnpSessTask) */
	protected Vector TaskLst;

	/** List of session variables. */
	protected SnpsSortedVector VarLst;

	/** List of session variables parameters (name / value pairs). */
	protected Vector VarSessLst;

	/** Agent that executes the session. */
	protected SnpAgent ThisAgentId;

	/** Number of living session instances */
	protected static int SessCount = 0;

	/** Flag to differentiate execution between built-in execution and External agents execution */
	protected boolean BuiltInExecution = false;

	final public static String DEFAULT_SESS_MESS_A = "";

	final public static String DEFAULT_SESS_MESS_B = "";
	
	final public static String DEFAULT_SESS_MESS_C = "";
	
	final public static String DEFAULT_SESS_MESS_D = "";
	
	final public static String DEFAULT_SESS_MESS_E = "";
	
	final public static String DEFAULT_SESS_MESS_F = "";

	/**
	 * Set by treatSession before treatSessionPreTrt runs, so it is the default begin time when
	 * SessBeg is null. It is also the start point for the duration written in the finally block.
	 */
	long sessionStartMillis;

	/**
	 * Each message is read from the bundle during class initialisation. ResourceBundle.getString
	 * throws MissingResourceException for an absent key, and that exception would fail the loading
	 * of this class. This one is thrown by replaceConnectionByConnectConnection when a sequence's
	 * connection is not in ConLst.
	 */
	protected final static String MSG_INCON_CONLIST = resobject.getString(
			decodeString19(""));
	/**
	 * Thrown by setSessionVariableValues, followed by the variable name, when a parameter names no
	 * known session variable.
	 */
	protected final static String MSG_UNKN_VARPARAM = resobject.getString(
			decodeString19(""));
	/**
	 * Thrown by kill when the agent's reply does not match the command that was sent.
	 */
	protected final static String MSG_KILL_ERRROR = resobject.getString(
			decodeString19(""));
	/**
	 * Text stored by updateKillStatus as the new message text of a killed session.
	 */
	protected final static String MSG_KILL = resobject.getString(
			decodeString19(""));
	/**
	 * Thrown by localExecute and localExecuteSync on a non-zero exit code, and by remoteExecute
	 * when the agent rejects the launch.
	 */
	protected final static String MSG_SESS_LAUNCH_ERRROR = resobject.getString(
			decodeString19(""));
			
	/**
	 * Used twice: getKilledMessageRef stores it as a text row, and getKilledDateFctClause writes
	 * it into SQL text.
	 */
	protected final static String SNPS_MSG_KILLED = resobject.getString(
           decodeString19(""));
           
	protected final static String SNPS_STATUS_KILLED = 
           "";
	
	/**
	 * Prefix of the LicenseValidationException message from checkSourceConnectionLic; the
	 * connection name is appended after it.
	 */
	private final static String MsgSourceTechno =
					SnpResObject.getString(
							decodeString19(""));

	/**
	 * Prefix of the LicenseValidationException message from checkTargetConnectionLic; the
	 * connection name is appended after it.
	 */
	private final static String MsgTargetTechno =
					SnpResObject.getString(
							decodeString19(""));

	/** Links */
	private SnpLinkSessionStep LinkSessionStep;
	private SnpLinkSessionSeqSess LinkSessionSeqSess;
	private SnpLinkSessionVarSess LinkSessionVarSess;
	private SnpLinkSessionScen LinkSessionScen;
	private SnpLinkSessionStepLog LinkSessionStepLog;
	/**
	 * The parent, child, folder and step log links are built in the constructor but are not placed
	 * in LinkLst. They are reachable only through their own getters.
	 */
	private SnpLinkSessionParentSession LinkSessionParentSession;
	private SnpLinkParentSessionSession	LinkParentSessionSession;
	private SnpLinkSessionSessFolder	LinkSessionSessFolder;
	private SnpLinkSessionTxtMess linkSessionTxtMess;
	private SnpLinkSessionTxtParams linkSessionTxtParams;

				
	/**
	 * Returned by getLinkLst. It holds the six links gathered in the constructor unless setLinkLst
	 * replaces the array.
	 */
	protected DwgLink[] LinkLst;
	/**
	 * Set once in the static block to a non-null DbInt and returned by getSnpObjectIObject.
	 */
	private static final DbInt I_OBJECT;

	/**
	 * Cache of SnpConnect objects keyed by two-element Vectors. Vector equality and hash code
	 * compare element by element, so a fresh Vector with the same two strings finds the entry.
	 * Keys are address plus user, a logical schema name plus context code, or the fixed repository
	 * pair.
	 */
	HashMap connectionMap = new HashMap();
	
	/**
	 * Step most recently run by treatSession. Before the next step runs and again in the finally
	 * block, its execution log may be deleted according to its log method.
	 */
	SnpSessStep lastStep = null;

	/**
	 * Filled lazily by getLicenseManager from the security connection.
	 */
	private com.torrorix.license.LicenseVerifier LicenseManager;

	private boolean LicenseManagerRetrieve = false;
	
	static
	{
		// The second argument false marks the DbInt as non-null.
		I_OBJECT = new DbInt(3800L,false);
	}

	//===============================================
	// Constructeur(s).
	//===============================================
	/** Default constructor. */
	public SnpSession(DwgSecurityManager pSecurityManager)
		throws SecurityAccessException
	{
		// The superclass must be built first because every link below receives this session as its
		// owner.
		super(pSecurityManager);
		LinkSessionStep = new SnpLinkSessionStep(this);
		LinkSessionSeqSess = new SnpLinkSessionSeqSess(this);
		LinkSessionVarSess = new SnpLinkSessionVarSess(this);
		LinkSessionScen      = new SnpLinkSessionScen(this);
		LinkSessionStepLog   = new SnpLinkSessionStepLog(this);
		LinkSessionParentSession = new SnpLinkSessionParentSession(this);
		LinkParentSessionSession = new SnpLinkParentSessionSession(this);
		LinkSessionSessFolder = new SnpLinkSessionSessFolder(this);
		linkSessionTxtMess = new SnpLinkSessionTxtMess(this);
		linkSessionTxtParams = new SnpLinkSessionTxtParams(this);
		// Only these six links are exposed through getLinkLst, so generic link processing sees the
		// step, sequence, variable, scenario and both text links, and does not see the parent,
		// folder or step log links.
		LinkLst = new DwgLink[]{
				LinkSessionStep,
				LinkSessionSeqSess,
				LinkSessionVarSess,
				LinkSessionScen,
				linkSessionTxtMess,
				linkSessionTxtParams };

		//Mise a jour du compteur de session
		SessCount++;
	}

	/**
	 * Creates a new session from the scenario with the given code and version and returns it as
	 * freshly read from the repository. The method is synchronized on the class, so two callers
	 * cannot take the same next id and insert rows for it at the same time. Each optional argument
	 * that is blank adds no column to the first insert. Any SQL failure propagates to the caller,
	 * and with auto-commit forced on, the rows already inserted stay in place.
	 */
	public static synchronized SnpSession createSessionByScenName(
										String pScenName,
										String pScenVersion,
										String pUserName,
										String pContextCode,
										DbInt pLogLevel,
										String pLogFileName,
										String pSessName,
										String pTechnoCode,
										String pLschemaCode,
										String pParentSessNo,
										boolean pIndTrace,
										DwgConnectConnection pRepositoryConnection,
                                        DwgConnectConnection pSecurityConnection,
										DwgSecurityManager pSecurityToken)
										throws SQLException, ClassNotFoundException, Exception
	{

		// Captures the global check flag so that, at the end, it can be set to its opposite when
		// SnpsObject.pendingCount is non-zero.
		boolean SqlStop = SnpConnect.sqlCheckFlag;
		SnpsQuery lSQ = new SnpsQuery();

		// This instance is used only to obtain the next key. The object returned is a separate
		// instance loaded back from the repository.
		SnpSession lSession = new SnpSession(pSecurityToken);
		lSession.setSecurityConnection(pSecurityConnection);
		lSession.setRepositoryConnection(pRepositoryConnection);

		// A session name that is blank after trimming is replaced by the scenario name.
		if (SnpsStringTools.replaceNVL(pSessName).trim().equals(""))
		{
			pSessName = pScenName;
		}

		// Every insert below is keyed by this one new session number.
		DbInt lNextId = lSession.getNextId();

		lSQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		// Auto-commit is forced on, so each insert commits by itself and the method issues no
		// explicit commit.
		if (!lSQ.getDbConnection().getAutoCommit())
		{
			lSQ.getDbConnection().setAutoCommit(true);
		}
		String lWildOrId = pIndTrace ? "" : "";

		// Each optional text is quoted with quoteSqlLiteral when non-blank and set to null
		// otherwise; a null value leaves its column out of the insert. The parent session number
		// is the only one appended without quoting.
		String l_TechnoCode = SnpsStringTools.replaceNVL(pTechnoCode).trim().equals("") ? null
				: new StringBuffer("").append(GeneratedSnpUserProf.quoteSqlLiteral(pTechnoCode)).append("").toString();
		String prmString = SnpsStringTools.replaceNVL(pUserName).trim().equals("") ? null
				: new StringBuffer("").append(GeneratedSnpUserProf.quoteSqlLiteral(pUserName)).append("").toString();
		String l_LschemaCode = SnpsStringTools.replaceNVL(pLschemaCode).trim().equals("") ? null
				: new StringBuffer("").append(GeneratedSnpUserProf.quoteSqlLiteral(pLschemaCode)).append("").toString();
		String l_ParentSessNo = SnpsStringTools.replaceNVL(pParentSessNo).trim().equals("") ? null : pParentSessNo;
		String l_LogFileName = SnpsStringTools.replaceNVL(pLogFileName).trim().equals("") ? null
				: new StringBuffer("").append(GeneratedSnpUserProf.quoteSqlLiteral(pLogFileName)).append("").toString();

		// The column list and the values list are built side by side, and every optional column is
		// appended to both, so the column positions line up with the value positions.
		StringBuffer lStrBuf = new StringBuffer(decodeString19(""));
		StringBuffer lStrBufValues = new StringBuffer(decodeString19("")).append(lNextId.toString())
						.append(decodeString19("")).append(GeneratedSnpUserProf.quoteSqlLiteral(pSessName)).append(decodeString19("")).append(GeneratedSnpUserProf.quoteSqlLiteral(pContextCode))
						.append(decodeString19("")).append(pLogLevel.toString()).append(decodeString19("")).append(GeneratedSnpUserProf.quoteSqlLiteral(pScenName))
						.append(decodeString19(""));
		if  (l_LogFileName != null)
		{
			lStrBuf.append(decodeString19(""));
			lStrBufValues.append(l_LogFileName).append(decodeString19(""));
		}
		if  (pUserName != null)
		{
			lStrBuf.append(decodeString19(""));
			lStrBufValues.append(prmString).append(decodeString19(""));
		}
		if  (l_TechnoCode != null)
		{
			lStrBuf.append(decodeString19(""));
			lStrBufValues.append(l_TechnoCode).append(decodeString19(""));
		}
		lStrBuf.append(decodeString19(""));
		lStrBufValues.append(new StringBuffer("").append(lWildOrId).append("").toString());
		if  (l_LschemaCode != null)
		{
			lStrBuf.append(decodeString19(""));
			lStrBufValues.append(decodeString19("")).append(l_LschemaCode);
		}
		if  (l_ParentSessNo != null)
		{
			lStrBuf.append(decodeString19(""));
			lStrBufValues.append(decodeString19("")).append(l_ParentSessNo);
		}
		lStrBuf.append("");
		lStrBufValues.append(decodeString19(""));
		// Joins the column list and the value list into one statement and binds the scenario name
		// and version as VARCHAR parameters (java.sql.Types 12).
		lSQ.setSqlTxt(lStrBuf.append(" ").append(lStrBufValues.toString()).toString());
		lSQ.addParam(pScenName, 12, decodeString19(""));
		lSQ.addParam(pScenVersion, 12, decodeString19(""));
		lSQ.executeUpdate();

		// The next statements reuse the same query object. The first group embeds the new id in
		// the SQL text and binds the scenario name and version.
		lSQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lNextId.toString()).append(decodeString19("")).toString());
		lSQ.addParam(pScenName, 12, decodeString19(""));
		lSQ.addParam(pScenVersion, 12, decodeString19(""));
		lSQ.executeUpdate();

		lSQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lNextId.toString()).append(decodeString19("")).toString());
		lSQ.addParam(pScenName, 12, decodeString19(""));
		lSQ.addParam(pScenVersion, 12, decodeString19(""));
		lSQ.executeUpdate();

		// This group embeds the quoted context code in the text and binds the new session number
		// as a NUMERIC parameter (java.sql.Types 2).
		lSQ.setSqlTxt(new StringBuffer(decodeString19("")).append(GeneratedSnpUserProf.quoteSqlLiteral(pContextCode)).append(decodeString19("")).toString());
		lSQ.addParam(new SnpsParam(lNextId, 2, decodeString19("")));
		lSQ.executeUpdate();

		lSQ.setSqlTxt(new StringBuffer(decodeString19("")).append(GeneratedSnpUserProf.quoteSqlLiteral(pContextCode)).append(decodeString19("")).toString());
		lSQ.addParam(new SnpsParam(lNextId, 2, decodeString19("")));
		lSQ.executeUpdate();

		lSQ.setSqlTxt(new StringBuffer(decodeString19("")).append(GeneratedSnpUserProf.quoteSqlLiteral(pContextCode)).append(decodeString19("")).toString());
		lSQ.addParam(new SnpsParam(lNextId, 2, decodeString19("")));
		lSQ.executeUpdate();

		// One more statement keyed by the new id and bound to the scenario name and version, run
		// before the steps are copied.
		lSQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lNextId.toString()).append(decodeString19("")).toString());
		lSQ.addParam(pScenName, 12, decodeString19(""));
		lSQ.addParam(pScenVersion, 12, decodeString19(""));
		lSQ.executeUpdate();
			
		//Recuperation du scenario
		GeneratedSnpScen lScen = SnpScen.getScenarionByCodeAndVersion(pScenName,
																pScenVersion,
																pRepositoryConnection,
																pSecurityConnection,
																pSecurityToken);
		//Recuperation des etapes du scenario
		String lSql = new StringBuffer(decodeString19("")).append(lNextId.toString()).append(decodeString19("")).toString();
		// A separate query reads the scenario's step rows, selected by scenario number, while lSQ
		// stays free for the final insert.
		SnpsQuery lStepQuery = new SnpsQuery();
		lStepQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
		lStepQuery.setSqlTxt(lSql);
		lStepQuery.addParam(lScen.getScenNo(), 2, decodeString19(""));
		ResultSet lRS = lStepQuery.executeQuery();
		// For each step row, each of its two texts is read. A non-empty text is copied under a new
		// id from computeNextId, so the session row gets its own text row. An empty text leaves
		// its id null, and null is then bound in the insert.
		while (lRS.next())
		{
			// Copie des textes de l'etape
			String MessA = SnpExpTxt.getString(
					new DbInt(lRS.getLong(decodeString19(""))),
					pRepositoryConnection,pSecurityConnection,pSecurityToken);
			DbInt MessNoA = null;
			if(!SnpsStringTools.replaceNVL(MessA).equals(""))
			{
				SnpExpTxt SxTmp = new SnpExpTxt(pSecurityToken);
				SxTmp.setRepositoryConnection(pRepositoryConnection);
				SxTmp.setSecurityConnection(pSecurityConnection);
				SxTmp.setITxt(SxTmp.computeNextId());
				MessNoA = SxTmp.getITxt();
				SnpExpTxt.setString(MessNoA, MessA,pRepositoryConnection,pSecurityConnection,pSecurityToken);			
			}

			String MessB = SnpExpTxt.getString(
					new DbInt(lRS.getLong(decodeString19(""))),
					pRepositoryConnection,pSecurityConnection,pSecurityToken);
			DbInt MessNoB = null;
			if(!SnpsStringTools.replaceNVL(MessB).equals(""))
			{
				SnpExpTxt SxTmp = new SnpExpTxt(pSecurityToken);
				SxTmp.setRepositoryConnection(pRepositoryConnection);
				SxTmp.setSecurityConnection(pSecurityConnection);
				SxTmp.setITxt(SxTmp.computeNextId());
				MessNoB = SxTmp.getITxt();
				SnpExpTxt.setString(MessNoB, MessB,pRepositoryConnection,pSecurityConnection,pSecurityToken);			
			}
			// Each step row is inserted through a new query that is closed at once. The type codes
			// are java.sql.Types values: 2 NUMERIC, 12 VARCHAR, 93 TIMESTAMP.
			SnpsQuery UQ = new SnpsQuery();
			UQ.setDbConnection(pRepositoryConnection.getConnectConnection());
			UQ.setSqlTxt(decodeString19(""));
			UQ.addParam(lNextId, 2, decodeString19(""));
			UQ.addParam(lRS.getString(decodeString19("")), 12, decodeString19(""));
			UQ.addParam(MessNoA, 2, decodeString19(""));
			UQ.addParam(lRS.getString(decodeString19("")), 12, decodeString19(""));
			UQ.addParam(lRS.getString(decodeString19("")), 12, decodeString19(""));
			UQ.addParam(lRS.getString(decodeString19("")), 2, decodeString19(""));
			UQ.addParam(lRS.getString(decodeString19("")), 12, decodeString19(""));
			UQ.addParam(MessNoB, 2, decodeString19(""));
			UQ.addParam(lRS.getTimestamp(decodeString19("")), 93, decodeString19(""));
			UQ.executeUpdate();
			UQ.close();
		}//Fin du parcours des etapes du scenario
		lStepQuery.close();

		// Last insert keyed by the new id and the scenario number, after which lSQ is closed.
		lSQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lNextId.toString()).append(decodeString19("")).toString());
		lSQ.addParam(lScen.getScenNo(), 2, decodeString19(""));
		lSQ.executeUpdate();
		lSQ.close();
		// Trace dans le gestionnaire de logs
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeString19(""))
				.append(pScenName)
				.append("")
				.append(pScenVersion).toString());
		}

		// Reloads the session by its new number, so the caller gets every column as the repository
		// stored it, defaults included.
		SnpSession lSess = (SnpSession)GeneratedSnpSession.getObjectByIdent(
							new SnpsParam[] {
									new SnpsParam(lNextId.toString(),2)
								},
								pRepositoryConnection, pSecurityConnection, pSecurityToken);

		if (SnpsObject.pendingCount != 0) {
			SnpConnect.sqlCheckFlag = !SqlStop;
		}
		return lSess;
	}

	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}
	//===============================================
	// Methode static
	//===============================================
	/**
	 * Procedure de purge de la table de log.
	 * Prend en parametre une date de debut et une date de fin,
	 * ainsi qu'un nom de session, un mot cle de scenario, le nom d'un
	 * utilisateur, une session pere et un statut de session.
	 */
	public static void purgeLog(
						Timestamp pDateDeb,
						Timestamp pDateFin,
						String pSessionName,
						String pScenKeyWord,
						String pUserName,
						String pParentSess,
						String pSessStatus,
						boolean pPurgeVar,
						DwgConnectConnection pRepositoryConnection,
                                                DwgConnectConnection pSecurityConnection,
						DwgSecurityManager pSecurityToken)
						throws SQLException, SecurityAccessException,
								  SnpsQueryException, java.lang.Exception
	{
		// Deletes log rows matching the filters in several statements and commits once at the end.
		// Begin and end dates given in the wrong order are swapped. Each non-empty text filter
		// adds one quoted condition to lFinString. With pPurgeVar, variable data is purged as
		// well.
		String		lString;
		String		lFinString = decodeString19("");

		// Alias keyword of the repository's technology, later placed into lRepoTables for the
		// table-qualified statements.
		String 	lRepoKeyWord = SnpsStringTools.replaceNVL(
				((SnpTechno) pRepositoryConnection.getLinkConnectTechno().getInstance()).getTabAliasWord());

		// If the begin is later than the end, for example begin at 10:00 and end at 09:00, the two
		// are swapped so the range runs from 09:00 to 10:00.
		if ((pDateDeb != null) && (pDateFin != null) && pDateDeb.after(pDateFin))
		{
			Timestamp lTuto = pDateFin;
			pDateFin = pDateDeb;
			pDateDeb = lTuto;
		}
		// A date condition is appended only for a non-null date, yet both date parameters are
		// still bound on the statements below.
		if (pDateDeb != null)
		{
			lFinString = new StringBuffer(String.valueOf(lFinString)).append(decodeString19("")).toString();
		}

		if (pDateFin != null)
		{
			lFinString = new StringBuffer(String.valueOf(lFinString)).append(decodeString19("")).toString();
		}

		if (SnpsStringTools.replaceNVL(pSessionName).length() > 0)
		{
			lFinString = new StringBuffer(String.valueOf(lFinString)).append(decodeString19(""))
											.append(GeneratedSnpUserProf.quoteSqlLiteral(pSessionName))
											.append("").toString();
		}

		if (SnpsStringTools.replaceNVL(pParentSess).length() > 0)
		{
			lFinString = new StringBuffer(String.valueOf(lFinString)).append(decodeString19(""))
											.append(GeneratedSnpUserProf.quoteSqlLiteral(pParentSess))
											.append("").toString();
		}

		if (SnpsStringTools.replaceNVL(pScenKeyWord).length() > 0)
		{
			lFinString = new StringBuffer(String.valueOf(lFinString)).append(decodeString19(""))
											.append(GeneratedSnpUserProf.quoteSqlLiteral(pScenKeyWord))
											.append("").toString();
		}

		if (SnpsStringTools.replaceNVL(pUserName).length() > 0)
		{
			lFinString = new StringBuffer(String.valueOf(lFinString)).append(decodeString19(""))
											.append(GeneratedSnpUserProf.quoteSqlLiteral(pUserName))							
											.append("").toString();
		}

		// A status filter is added only when the status is non-empty and differs from the literal
		// tested here.
		if (SnpsStringTools.replaceNVL(pSessStatus).length() > 0 && !pSessStatus.equals(""))
		{
			lFinString = new StringBuffer(String.valueOf(lFinString)).append(decodeString19(""))
										.append(GeneratedSnpUserProf.quoteSqlLiteral(pSessStatus))							
										.append("").toString();
		}

		// lString is the filter text after SnpsStringTools.replace, using a sorted vector that
		// holds one name/value pair.
		SnpsSortedVector lSnpsSortedVector = new SnpsSortedVector(new SnpsStringPairComparator());
		lSnpsSortedVector.addElement(new SnpsStringPair(decodeString19(""),""));
		lString = SnpsStringTools.replace(lSnpsSortedVector, lFinString);
		
		// First delete, restricted by the filter text and bound to the two dates.
		String	Source = new StringBuffer(decodeString19("")).append(lString).toString();
		SnpsQuery SQ = new SnpsQuery();
		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(Source);
		SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.executeUpdate();

		String lRepoTables = new StringBuffer(decodeString19("")).append(lRepoKeyWord).append(decodeString19("")).toString();
		
		// When neither a parent session nor a status filter is given, the variable purge reuses
		// the same filter and dates. Otherwise it runs a statement built from lRepoTables without
		// date parameters.
		if  (pPurgeVar)
		{
			// Sans restriction sur la session pere ni sur le statut
			if (SnpsStringTools.replaceNVL(pParentSess).equals("")
					&& (SnpsStringTools.replaceNVL(pSessStatus).equals("") || pSessStatus.equals("")))
			{
				Source = new StringBuffer(decodeString19("")).append(lString).toString();
				SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
				SQ.setSqlTxt(Source);
				SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
				SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
				SQ.executeUpdate();
			}
			else
			{
				Source = new StringBuffer(decodeString19("")).append(lRepoTables).append("").toString();
				SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
				SQ.setSqlTxt(Source);
				SQ.executeUpdate();
			}
			// The following four statements act on lVarTables, and only the third binds the date
			// range.
			String lVarTables = decodeString19("");

			SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
			SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lVarTables).append(decodeString19("")).toString());
			SQ.executeUpdate();

			SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
			SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lVarTables).append(decodeString19("")).toString());
			SQ.executeUpdate();

			SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
			SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lVarTables).append(decodeString19("")).toString());
			SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
			SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
			SQ.executeUpdate();

			SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
			SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lVarTables).append(decodeString19("")).toString());
			SQ.executeUpdate();
		}

		// This run of statements is built from lRepoTables; some bind the date range and some do
		// not, and they execute in the order written.
		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.addParam(new SnpsParam(pDateDeb, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.addParam(new SnpsParam(pDateFin, java.sql.Types.TIMESTAMP, decodeString19("")));
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(new StringBuffer(decodeString19("")).append(lRepoTables).append(decodeString19("")).toString());
		SQ.executeUpdate();

		// Three fixed statements that do not depend on the filters.
		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(decodeString19(""));
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(decodeString19(""));
		SQ.executeUpdate();

		SQ.setDbConnection(pRepositoryConnection.getConnectConnection());
		SQ.setSqlTxt(decodeString19(""));
		SQ.executeUpdate();
		SQ.close();

		// The explicit commit closes the purge when the repository connection is not in
		// auto-commit mode. An exception thrown earlier skips it.
		pRepositoryConnection.getConnectConnection().getdBConnection().commit();
	}
	
	/**
	 * Sends a single-element command to the agent's host and port and returns the second element
	 * of a two-element reply. A null input after the first read raises the operation warning. A
	 * reply of any other size returns the initial value of rtnStr.
	 */
	public static String remoteExecuteTest(SnpAgent aAgent) throws Exception
	{
		String	rtnStr = decodeString19("");
		DwgNetProtocol lNetProtocol = new DwgNetProtocol(
    			new Socket(
    				aAgent.getHostName(),
    				(int)aAgent.getHostPort().getLongValue()));
		lNetProtocol.sendCmd(new String[] {
    			decodeString19("")
    			});
    	// The first reply is read and discarded. The reply that is inspected is the second one.
    	lNetProtocol.readCmd();
		if (lNetProtocol.getInput() == null)
		{
			throw new Exception(DwgObject.MSG_OPERATION_WARNING);
		}
		Vector lCmdIn = lNetProtocol.readCmd();
		if (lCmdIn != null && lCmdIn.size() == 2)
		{
			rtnStr = (String)lCmdIn.elementAt(1);
		}
		return rtnStr;
    }
    //===============================================
	// Methods
	//===============================================
	protected void finalize()
			throws Throwable
		{
			//Mise a jour du compteur de session
			SessCount--;
			// SessCount is incremented by each constructor and decremented here when the collector
			// finalizes an instance, so it counts sessions that are not yet finalized.
			super.finalize();
		}

	/**
	 * Getter for the list of connections used by the session.<br>
	 * If retrieve switch is on, the list is computed and the
	 * retrieve switch is turned off.
	 */
	public Vector getConLst()
			throws SecurityAccessException, java.lang.Exception
		{
			
			//Security check
			this.getterSecurityControl();

			// No local cache copy
			if (this.ConLstRetrieve)
			{
				// Computed only on the first call; after that the flag is false and later calls
				// return the same Vector, including any changes callers made to it.
				ConLst = this.getDwgConnectLst();

				// Save that the retrieval has been done.
				ConLstRetrieve = false;
			}

			return ConLst;
	}
        
	/**
	 * This getter is used to know if the call of the method <code>getConLst</code>
	 * will compute the list.
	 */
	public boolean getConLstRetrieve()
		throws SecurityAccessException
   	{
		//Security check
		this.getterSecurityControl();
		// True until getConLst has built the list once.
		return ConLstRetrieve;
   	}

	/**
	 * Getter for the cache of connections of the session.
	 * @return HashMap
	 */
	public HashMap getConnectionMap() {
		// Returns the live map, so lookups and insertions by callers share the cache with
		// getDwgConnectLst and replaceConnectionByConnectConnection.
		return connectionMap;
	}

	/**
	 * Renvoie la liste des connexions utilisees par la session
	 * @return Vector - liste des DwgConnectConnection
	 */
	public Vector getDwgConnectLst()
		throws java.lang.Exception, java.sql.SQLException
		{
		// Builds the session's connection list from the session-number query and then from the
		// sequences' logical schemas. Each SnpConnect is taken from connectionMap or loaded and
		// cached. Before a connection is added, its URL, driver, JNDI URL, user and password are
		// resolved against the session variables.
		Vector lConnectList = new Vector();
		new DbInt();
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(decodeString19(""));
		}
		SnpsQuery lSQ = new SnpsQuery();
		lSQ.setDbConnection(RepositoryConnection.getConnectConnection());
		lSQ.setSqlTxt(decodeString19(""));
		lSQ.addParam(SessNo, 2, decodeString19(""));
		ResultSet lRS = lSQ.executeQuery();
			
		while (lRS.next()) 
		{
			// Columns 1 and 2 identify the connection, column 3 is the suffix of its connection
			// name, and column 4 is read only when either of the first two is null.
			String lAdressCon = lRS.getString(1);
			String lUserName = lRS.getString(2);
			if (lAdressCon != null && lUserName != null)
			{
				Vector lVector = new Vector();		
				lVector.addElement(lAdressCon);
				lVector.addElement(lUserName);
				// Cache lookup keyed by address and user. On a miss the connection is loaded once
				// and stored for later rows and calls.
				SnpConnect lCon = (SnpConnect)connectionMap.get(lVector);
				if (lCon == null)
				{
					lCon = SnpConnect.getSnpConnect(lAdressCon, lUserName, getSecurityConnection(), getSecurityConnection(), getSecurityToken());
					connectionMap.put(lVector, lCon);
				}
				new DbInt(lCon.getIConnect());
				String ln = lRS.getString(3);

				// Resolution des parametres de connexion avec les valeurs des variables de la session
				Collection lVarLst = new Vector();
				SnpsSortedVector lVarValues = new SnpsSortedVector(new SnpsStringPairComparator());
				lVarLst.addAll(getVarLst());
				Iterator lIt = lVarLst.iterator();
				while (lIt.hasNext())
				{
					SnpVarSess lVarSess = (SnpVarSess) lIt.next();
					try
					{
						lVarValues.add(new SnpsStringPair(new StringBuffer("").append(lVarSess.getVarName()).toString(),
								lVarSess.getValueAsString()));
					}
					catch (Exception e)
					{
						lVarValues.add(new SnpsStringPair(new StringBuffer("").append(lVarSess.getVarName()).toString(),
								""));
					}
				}
				// The resolved values are written back into the cached SnpConnect itself, so every
				// later user of connectionMap sees the resolved settings.
				lCon.setJavaUrl(lCon.getJavaUrl(lVarValues));
				lCon.setJavaDriver(lCon.getJavaDriver(lVarValues));
				lCon.setJndiUrl(lCon.getJndiUrl(lVarValues));
				lCon.setUserName(lCon.getUserName(lVarValues));
				lCon.setPass(lCon.getPass(lVarValues));

				// Ajout dans la liste des connections de la session, si elle n'y figure pas deja
				if (!lConnectList.contains(new DwgConnectConnection(lCon,
						new StringBuffer(String.valueOf(getSessNo().toString())).append(decodeString19("")).append(ln).toString(), false)))
				{
					lConnectList.addElement(new DwgConnectConnection(lCon,
							new StringBuffer(String.valueOf(getSessNo().toString())).append(decodeString19("")).append(ln).toString(), true));
				}
			}
			else if (lRS.getString(4).equals(""))
			{
				// Connexion au repository
				Vector lVectRepo = new Vector();
				lVectRepo.addElement(decodeString19(""));
				lVectRepo.addElement(decodeString19(""));
				SnpConnect lCon = (SnpConnect)connectionMap.get(lVectRepo);
				if (lCon == null)
				{
					lCon = (SnpConnect)GeneratedSnpConnect.getObjectByIdent(
							new SnpsParam[] {
									new SnpsParam(RepositoryConnection.getIConnect(),2,decodeString19(""))
								},
								SecurityConnection, SecurityConnection, SecurityToken);
					connectionMap.put(lVectRepo, lCon);
				}
				new DbInt(lCon.getIConnect());
				String m = lRS.getString(3);
				if (!lConnectList.contains(new DwgConnectConnection(lCon,
						new StringBuffer(String.valueOf(getSessNo().toString())).append(decodeString19("")).append(m).toString(), false)))
				{
					lConnectList.addElement(new DwgConnectConnection(lCon,
							new StringBuffer(String.valueOf(getSessNo().toString())).append(decodeString19("")).append(m).toString(), true));
				}
			}
		}

		// Connexions des schemas logiques des sequences de la session
		for (int i = 0; i < getSeqLst().size(); i++)
		{
			GeneratedSnpSeqSess lSeqSess = (SnpSeqSess) SeqLst.elementAt(i);
			if (lSeqSess.getLschemaName() != null)
			{
				Vector lVector1 = new Vector();
				lVector1.addElement(lSeqSess.getLschemaName());
				lVector1.addElement(getContextCode());
				// Keyed by schema name and the session's context code, so the same schema in
				// another context maps to a different connection.
				SnpConnect lCon = (SnpConnect)connectionMap.get(lVector1);
				if (lCon == null)
				{
					lCon = SnpConnect.getSnpConnect(lSeqSess.getLschemaName(), getContextCode(),
							getSecurityConnection(), getSecurityConnection(), getSecurityToken());
					connectionMap.put(lVector1, lCon);
				}
				DwgConnectConnection lDConnect = new DwgConnectConnection(lCon,
						new StringBuffer(String.valueOf(getSessNo().toString()))
						.append(decodeString19("")).append(decodeString19("")).toString(), false);
				// A connection whose IConnect is null-valued is left out.
				// replaceConnectionByConnectConnection builds its probe the same way, so it can
				// find these entries.
				if (!lCon.getIConnect().isIsNull() && !lConnectList.contains(lDConnect))
				{
					lConnectList.addElement(new DwgConnectConnection(lCon,
							new StringBuffer(String.valueOf(getSessNo().toString()))
							.append(decodeString19("")).append(decodeString19("")).toString(), true));
				}
			}
		}
		// The query is closed only after both loops, so a failure while resolving connections
		// leaves it open.
		lSQ.close();
		return lConnectList;
	}

	public SnpSessStep getLastStep() {
		return lastStep;
	}

	/** 
	 * @see com.torrorix.dwg.DwgObject#getLinkLst()
	 */
	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	public SnpLinkParentSessionSession getLinkParentSessionSession() {
		return LinkParentSessionSession;
	}

	public SnpLinkSessionParentSession getLinkSessionParentSession() {
		return LinkSessionParentSession;
	}

	public SnpLinkSessionScen getLinkSessionScen() {
		return LinkSessionScen;
	}

	public SnpLinkSessionSeqSess getLinkSessionSeqSess() {
		return LinkSessionSeqSess;
	}

	public SnpLinkSessionStep getLinkSessionStep() {
		return LinkSessionStep;
	}

	public SnpLinkSessionStepLog getLinkSessionStepLog() {
		return LinkSessionStepLog;
	}

	public SnpLinkSessionVarSess getLinkSessionVarSess() {
		return LinkSessionVarSess;
	}

	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
		return this.SessNo;
	}

	public Vector getSeqLst()
			throws SecurityAccessException, java.lang.Exception
		{
			//Security check
			this.getterSecurityControl();

			// No local cache copy
			if (this.SeqLstRetrieve)
			{
				// Loaded once from the sequences of this session number. The flag below stops
				// later calls from querying again.
				this.SeqLst = GeneratedSnpSeqSess.getObjectLst(
					new SnpsParam[]
				         {
				               new SnpsParam(this.SessNo,2,decodeString19(""))
				         },
						this.RepositoryConnection,
						this.SecurityConnection,
						this.SecurityToken,
						decodeString19(""));

				// Save that the retrieval has been done.
				SeqLstRetrieve = false;
			}

			return SeqLst;
	}

	/**
	 * This getter is used to know if the call of the method <code>getSeqLst</code>
	 * will cause a Database access.
	 */
	public boolean getSeqLstRetrieve()
		throws SecurityAccessException
	{
		//Security check
		this.getterSecurityControl();
		// True until getSeqLst has loaded the list.
		return SeqLstRetrieve;
	}

	/**
	 * Decoupe chaque ligne "nom=valeur" en un couple {nom, valeur}
	 */
	public Vector getSessVarLstForVarDesc(Vector VarParam)
	{
		// Splits each line at its first '='. For example "A=1" gives {"A","1"}, "A=b=c" gives
		// {"A","b=c"}, "A=" gives {"A",""}, and "A" gives {"A",null}. A line starting with '='
		// matches neither branch and gives {null,null}.
		Vector rtnVec = new Vector();
		for (int i = 0; i < VarParam.size(); i++) 
		{
			String lTuto = (String)VarParam.elementAt(i);
			int lIndex = lTuto.indexOf('=');
			String lVNom[] = new String[2];
			if (lIndex<0)
			{
				lVNom[0] = lTuto;
			}
			if (lIndex>0)
			{
				lVNom[0] = lTuto.substring(0,lIndex);
				lVNom[1] = lTuto.substring(lIndex+1);
			}
			rtnVec.addElement(lVNom);
		}
		return rtnVec;
	}

	/**
	 * Acces a l'agent qui execute la session
	 */
	public SnpAgent getThisAgentId() {
		return ThisAgentId;
	}

	public SnpsSortedVector getVarLst()
		throws SecurityAccessException
		{
			//Security check
			this.getterSecurityControl();
			return VarLst;
		}

	public Vector getVarSessLst()
		throws SecurityAccessException
	{
		//Security check
		this.getterSecurityControl();
		return VarSessLst;
	}

	public boolean isBuiltInExecution() {
		return BuiltInExecution;
	}

	/**
	 * Methode pour interrompre une session sur un agent normal ou interactif.
	 */
	public void kill()
		throws java.lang.Exception
	{
		// A blank agent name means the session runs in this process. It is searched among the
		// active command runners, and a match is marked by adding its id to the session history.
		// Otherwise the named agent is asked over the network to stop the thread. Both paths end
		// by writing the killed status.
		if (this.getAgentName() == null || this.getAgentName().equals(decodeString19("")))
		{
			// Agent interactif - recherche du thread de la session parmi les sessions actives
			String threadId = this.getThreadId();
			String creation = this.getThreadCreation();
			int threadExists = 0;
			com.torrorix.dwg.cmd.AbstractDwgCommandRunner inter = null;			

			// threadExists is part of the loop condition, so the search stops at the first runner
			// whose start time and session id equal the stored thread creation and thread id.
			// Non-numeric stored values throw NumberFormatException.
			for (int i = 0; threadExists == 0 && i < com.torrorix.dwg.cmd.AbstractDwgCommandRunner.getActiveSessions().size(); i++) 
			{
				inter = (com.torrorix.dwg.cmd.AbstractDwgCommandRunner)  
						(com.torrorix.dwg.cmd.AbstractDwgCommandRunner.getActiveSessions()).elementAt(i); 
				if (inter.getStartTime() == Long.valueOf(creation).longValue() && 
					inter.getSessionId()==Integer.valueOf(threadId).intValue()) 
				{
					threadExists = 1;
				}
			}
			// treatSession's finally block removes this same id from the history when the session
			// ends.
			if (threadExists != 0) (com.torrorix.dwg.cmd.AbstractDwgCommandRunner.getSessionHistory()).add(new Integer(inter.getSessionId()));
		}
		else
		{
			GeneratedSnpAgent lAgent = 
				SnpAgent.getAgentByName(
					this.getAgentName(),
					RepositoryConnection,
					SecurityConnection,
					SecurityToken);
	
	        DwgNetProtocol lNetProtocol =
	                new DwgNetProtocol(
	                        new Socket(
	                                        lAgent.getHostName(),
	                                        (int) lAgent.getHostPort().getLongValue()
	                                ));
	        // The command carries the thread id and creation stamp, which the agent uses to
	        // identify the running session.
	        String[] lCmd = new String[] { decodeString19(""), this.getThreadId(), this.getThreadCreation() };
	        lNetProtocol.sendCmd(lCmd);
			
			// The first reply is consumed; a null input afterwards raises the operation warning.
			// The second reply must start with the command name followed by the expected suffix,
			// otherwise MSG_KILL_ERRROR is thrown.
			lNetProtocol.readCmd();
			if (lNetProtocol.getInput() == null)
			{
				throw new Exception(DwgObject.MSG_OPERATION_WARNING);
			}
			if (!lNetProtocol.readCmd().elementAt(0).equals(new StringBuffer(String.valueOf(lCmd[0])).append(decodeString19("")).toString()))
			{
				throw new Exception(MSG_KILL_ERRROR);
        	}
		}
		// Ajout du statut tue dans la table des sessions
		updateKillStatus();
	}
	
	private void updateKillStatus() throws Exception
	{
		// Stores the kill message as a new text row, and the returned id is bound into the first
		// update.
		DbInt ITxtMess = SnpExpTxt.setString(
				null,
				MSG_KILL, 
				getRepositoryConnection(),
				getSecurityConnection(), 
				getSecurityToken());
		// Three updates, each limited to this session number and to rows still in the running
		// status, and each committed by itself. A failure in a later one leaves the earlier
		// changes committed.
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lQuery.setSqlTxt(getTechnoDateFct());
		lQuery.addParam(DwgObject.STATUS_ERROR_CODE, 12);
		lQuery.addParam(decodeString19(""), 12);
		lQuery.addParam(ITxtMess, 2);
		lQuery.addParam(this.SessNo, 2);
		lQuery.addParam(DwgObject.STATUS_RUNNING_CODE, 12);
 		lQuery.executeUpdate();
		getRepositoryConnection().getConnectConnection().getdBConnection().commit();

		lQuery.setSqlTxt(getKilledMessageRef());
		lQuery.addParam(DwgObject.STATUS_ERROR_CODE, 12);
		lQuery.addParam(this.SessNo, 2);
		lQuery.addParam(DwgObject.STATUS_RUNNING_CODE, 12);
		lQuery.executeUpdate();
		getRepositoryConnection().getConnectConnection().getdBConnection().commit();

		lQuery.setSqlTxt(getKilledDateFctClause());
		lQuery.addParam(DwgObject.STATUS_ERROR_CODE, 12);
		lQuery.addParam(this.SessNo, 2);
		lQuery.addParam(DwgObject.STATUS_RUNNING_CODE, 12);
		lQuery.executeUpdate();
		getRepositoryConnection().getConnectConnection().getdBConnection().commit();
	}

    /**
     * Creates a text row holding SNPS_MSG_KILLED under a new id and returns SQL text that embeds
     * that id as a number.
     */
    private String getKilledMessageRef() throws Exception
    {
       SnpExpTxt anExpTxt = new SnpExpTxt(getSecurityToken());
       anExpTxt.setRepositoryConnection(getRepositoryConnection());
       anExpTxt.setSecurityConnection(getSecurityConnection());
       anExpTxt.setITxt(anExpTxt.computeNextId());
       SnpExpTxt.setString(anExpTxt.getITxt(), SNPS_MSG_KILLED, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
       return new StringBuffer(decodeString19("")).append(anExpTxt.getITxt().getLongValue()).append(decodeString19("")).toString();
    }

	/**
	 * Wraps the date function of the repository's technology in SQL text, so the timestamp
	 * expression is written in the repository database's own dialect.
	 */
	private String getTechnoDateFct() throws Exception
	{
		return new StringBuffer(decodeString19(""))
				.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decodeString19("")).toString();
	}

	/**
	 * Same date function as getTechnoDateFct, with the killed message written directly into the
	 * SQL text after it.
	 */
	private String getKilledDateFctClause() throws Exception
	{
		return new StringBuffer(decodeString19(""))
				.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decodeString19("")).append(decodeString19(""))
				.append(decodeString19("")).append(SNPS_MSG_KILLED)
				.append(decodeString19("")).toString();
	}

	/**
	 * Lancement d'une session en lancant une commande externe.
	 */
	public void localExecute() throws Exception{
		// Runs an external command for this session number, with the work repository name, the
		// security connection settings and the current user's credentials. The stored password is
		// passed through snpsDecypher first. cleanup runs before the exit code is checked, so it
		// happens on failure too.
		com.torrorix.dwg.cmd.AsyncDwgCommand lCmd = null;
		String lWorkLocRep = SnpLocRepw.getWorkLocRep(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()).getRepName();
		int lExitCode = -1;
		String[] lCmdInfo = null;
		lCmd = new com.torrorix.dwg.cmd.AsyncDwgCommand(
                                                         lWorkLocRep,
                                                         SecurityConnection.getJavaDriver(),
                                                         SecurityConnection.getJavaUrl(),
                                                         SecurityConnection.getUserName(),
                                                         DwgObject.snpsDecypher(SecurityConnection.getPass()),
                                                         getContextCode(),
                                                         getAgentName(),
                                                         getSecurityToken().getUser().getWuserName(),
                                                         getSecurityToken().getUser().getPass());
		Vector lArgs = new Vector();
		lArgs.add(decodeString19(""));
		lArgs.add(this.SessNo.toString());
		lCmd.setArgs(lArgs);
		lExitCode = lCmd.runCommand();
		lCmd.cleanup();
		lCmd = null;
		if (lExitCode != 0)
		{
			throw new Exception(MSG_SESS_LAUNCH_ERRROR);
		}	
	}
	
	/**
	 * Lancement synchrone d'une session en lancant une commande externe.
	 */
	public void localExecuteSync() throws Exception{
		// Same launch as localExecute, but waits through runSynchronously, so the exit code is
		// that of the finished session command.
		com.torrorix.dwg.cmd.AsyncDwgCommand lCmd = null;
		String lWorkLocRep = SnpLocRepw.getWorkLocRep(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()).getRepName();
		int lExitCode = -1;
		String[] lCmdInfo = null;
		lCmd = new com.torrorix.dwg.cmd.AsyncDwgCommand(lWorkLocRep, SecurityConnection.getJavaDriver(), SecurityConnection.getJavaUrl(), SecurityConnection.getUserName(),
				DwgObject.snpsDecypher(SecurityConnection.getPass()), getContextCode(), getAgentName(), getSecurityToken().getUser().getWuserName(),
				getSecurityToken().getUser().getPass());
		Vector lArgs = new Vector();
		lArgs.add(decodeString19(""));
		lArgs.add(this.SessNo.toString());
		lCmd.setArgs(lArgs);
		lExitCode = lCmd.runSynchronously();
		lCmd.cleanup();
		lCmd = null;
		if (lExitCode != 0)
		{
			throw new Exception(MSG_SESS_LAUNCH_ERRROR);
		}	
	}
	
	/**
	 * Purge des lignes de la session dans le repository
	 */
	private void purgeSessionRows() throws SQLException, Exception
	{
		// Runs a fixed series of deletes, each with the session number appended to the SQL text
		// and each in a query closed right after it. treatSession calls this only after success
		// and when the log level is 0. If one delete throws, the ones after it do not run.
		SnpsQuery lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).append("").toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).append("").toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).append("").toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).append("").toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).append("").toString());
		lDelQuery.execute();
		lDelQuery.close();

		lDelQuery = new SnpsQuery();
		lDelQuery.setDbConnection(getRepositoryConnection().getConnectConnection());
		lDelQuery.setSqlTxt(new StringBuffer(decodeString19("")).append(getSessNo()).toString());
		lDelQuery.execute();
		lDelQuery.close();
	}

	/**
	 * Lancement d'une session sur un agent distant.
	 */
	public void remoteExecute(SnpAgent aAgent) throws Exception
	{
		// Asks the given agent to start this session by sending the work repository name, the
		// security connection settings, the user's credentials and the trimmed session number.
		String lWorkLocRep = SnpLocRepw.getWorkLocRep(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()).getRepName();

        DwgNetProtocol lNetProtocol =
	                new DwgNetProtocol(
	                        new Socket(
	                                        aAgent.getHostName(),
	                                        (int) aAgent.getHostPort().getLongValue()
	                                ));
	        String[] lCmd = new String[] { 
    			decodeString19(""),
                lWorkLocRep,
                SecurityConnection.getJavaDriver(),
                SecurityConnection.getJavaUrl(),
                SecurityConnection.getUserName(),
                SecurityConnection.getPass(),
                SnpsStringTools.replaceNVL(SecurityToken.getUser().getWuserName()),
                SnpsStringTools.replaceNVL(SecurityToken.getUser().getPass()),    			    			  
    			getSessNo().toString().trim()
    			};
	        lNetProtocol.sendCmd(lCmd);
			try
			{
				// A ConnectException on the first read is reported as the operation warning rather
				// than passed on as it is.
				lNetProtocol.readCmd();
			}
			catch (ConnectException e)
			{
				throw new Exception(DwgObject.MSG_OPERATION_WARNING);
			}
			
			if (lNetProtocol.getInput() == null)
			{
				throw new Exception(DwgObject.MSG_OPERATION_WARNING);
			}
			Vector lCmdIn = lNetProtocol.readCmd();
			// The launch counts as accepted only when the second reply starts with the command
			// name followed by the expected suffix. A three-element rejection adds its third
			// element to MSG_SESS_LAUNCH_ERRROR.
			if (!lCmdIn.elementAt(0).equals(new StringBuffer(String.valueOf(lCmd[0])).append(decodeString19("")).toString()))
			{
				if (lCmdIn != null)
				{
					if (lCmdIn.size() == 3)
					{
						throw new Exception(new StringBuffer(String.valueOf(MSG_SESS_LAUNCH_ERRROR))
								.append(decodeString19("")).append(lCmdIn.elementAt(2)).toString());
					}
					throw new Exception(MSG_SESS_LAUNCH_ERRROR);
				} 
				throw new Exception(MSG_SESS_LAUNCH_ERRROR);				
			}
	}
	
	/**
	 * Procedure de changement de connexion dans les SeqLst de la session
	 */
	public void replaceConnectionByConnectConnection()
			throws java.lang.Exception
		{
		// Binds each sequence to the execution connection already in ConLst. Each sequence
		// receives the session context, resolves its SnpConnect through the shared map, and is
		// then given the matching element of getConLst. Every sequence connection must therefore
		// already be in that list, which treatSession ensures by calling getConLst first.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(decodeString19(""));
		}

		for (int i = 0; i < getSeqLst().size(); i++) 
		{
			((SnpSeqSess)getSeqLst().elementAt(i)).setCurrentContext(this.getContextCode());
			SnpConnect lCnct = ((SnpSeqSess)getSeqLst().elementAt(i)).getConnect(this.getConnectionMap());
			
			// Built with the same session-number-plus-suffix shape as the sequence entries in
			// getDwgConnectLst, so indexOf can find them through DwgConnectConnection equality.
			String lNno = new StringBuffer(String.valueOf(getSessNo().toString())).append(decodeString19("")).append(decodeString19("")).toString();
			if  (lCnct != null)
			{
				int j = getConLst().indexOf(
								new DwgConnectConnection (lCnct,
								lNno,
								false));

				// Integrity check
				if (j < 0)
				{
					throw new Exception(MSG_INCON_CONLIST);
				}
							
				// Update of the sequence with the execution connection
				((SnpSeqSess)getSeqLst().elementAt(i)).setConnect(
					(DwgConnectConnection)getConLst().elementAt(j));
			}
		}
	 }


	public void setBuiltInExecution(boolean zBuiltInExecution) {
		BuiltInExecution = zBuiltInExecution;
	}

	/**
	 * Replaces the cache wholesale; later lookups and insertions use the new map.
	 */
	public void setConnectionMap(HashMap connectionMap) {
		this.connectionMap = connectionMap;
	}

	private void setLastStep(SnpSessStep lastStep) {
		this.lastStep = lastStep;
	}

	public void setLinkLst(DwgLink[] lnkLst)
	{
		LinkLst = lnkLst;
	}

	public void setLinkSessionScen(SnpLinkSessionScen lnkSessionScen) {
		LinkSessionScen = lnkSessionScen;
	}

	public void setLinkSessionSeqSess(SnpLinkSessionSeqSess LSeqSess) {
		LinkSessionSeqSess = LSeqSess;
	}

	public void setLinkSessionStep(SnpLinkSessionStep LPSt) {
		LinkSessionStep = LPSt;
	}

	public void setLinkSessionStepLog(SnpLinkSessionStepLog lnkSessionStepLog) {
		LinkSessionStepLog = lnkSessionStepLog;
	}

	public void setLinkSessionVarSess(SnpLinkSessionVarSess LVarSess) {
		LinkSessionVarSess = LVarSess;
	}

	/**
	 * Mise a jour de VarSessLst a partir d'une liste de lignes "nom=valeur"
	 */
	public void setSessionVariables(Vector VarLst)
	{
		// Parses "name=value" lines into VarSessLst, which loadSessionVariables applies after the
		// session's stored parameters.
		VarSessLst = this.getSessVarLstForVarDesc(VarLst);
	}

	/**
	 * Permet de specifier l'agent qui execute la session.
	 */
	public void setThisAgentId(SnpAgent ThisA) {
		ThisAgentId = ThisA;
	}

	/**
	 * Methode de comptabilisation de l'exception
	 */
	public void treatException(Exception lE)
	{
		// Records a non-SQL failure on the session instead of rethrowing it. The full stack trace
		// becomes the message and the status becomes error. The finally block of treatSession
		// later persists these fields.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeString19("")).append(lE).toString());
			lE.printStackTrace();
		}
		SessRc = new String(decodeString19(""));
		new String(lE.toString());
		StringWriter lSStr = new StringWriter();
		lE.printStackTrace(new PrintWriter(lSStr));
		SessMess = lSStr.toString();
		SessStatus = DwgObject.STATUS_ERROR_CODE;
	}

	/**
	 * Execution of the session: runs the steps one after another,
	 * following the OK / KO links, retries and exits of each step.
	 */
	public void treatSession()
				throws java.lang.Exception, java.sql.SQLException,
				       java.lang.ClassNotFoundException
	{		
		// Pre-treatment and connection binding must come first, because every step is given the
		// session's connection list and a reference to the session.
		try {
			SnpSessStep lSeqs = null;
			sessionStartMillis = System.currentTimeMillis();
			String lStatus = null;
			int lNbRetry = 0;

			if (SnpsObject.VerboseLevel >= 4)
			{
				SnpsObject.log(decodeString19(""));
			}

			// Pre-treatment of the session
			this.treatSessionPreTrt();

			// Builds and caches the connection list, which replaceConnectionByConnectConnection
			// and every step then share.
			this.getConLst();
			this.replaceConnectionByConnectConnection();

			GeneratedSnpStepLog lStepLog = null;
			// Order text using the repository alias word. It fetches the step that follows a given
			// step number when a step has no explicit OK or KO link.
			String lLinkStep = new StringBuffer(decodeString19(""))
					.append(SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection()
					.getLinkConnectTechno().getInstance()).getTabAliasWord()))
					.append(decodeString19("")).toString();
			Vector lStepLst = null;
			String lStepLogOrder = decodeString19("");
			Vector lStepLogLst = GeneratedSnpStepLog.getObjectLst(new SnpsParam[] {
					new SnpsParam(SessNo, 2, decodeString19(""))
				}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), lStepLogOrder);

			// Recherche de l'etape de reprise a partir du journal des etapes
			for (int j = 0, lCount = lStepLogLst.size(); j < lCount; j++)
			{
				// Restart search: the first decisive log picks the step to resume. An error log
				// whose return code equals the literal restarts its own step. Any other error log
				// restarts its step only if the step exists and has no KO next step; otherwise the
				// next log is examined. A non-error log selects its step at once.
				lStepLog = (SnpStepLog) lStepLogLst.elementAt(j);
				if (lStepLog.getStepStatus().equals(DwgObject.STATUS_ERROR_CODE))
				{
					if (lStepLog.getStepRc().equals(decodeString19("")))
					{
						lStepLst = GeneratedSnpSessStep.getObjectLst(new SnpsParam[] {
								new SnpsParam(SessNo, 2, decodeString19("")),
								new SnpsParam(lStepLog.getNno(), 2, decodeString19(""))
							}, RepositoryConnection, SecurityConnection, SecurityToken, decodeString19(""));
					}
					else
					{
						Vector lErrStepLst = GeneratedSnpSessStep.getObjectLst(new SnpsParam[] {
								new SnpsParam(SessNo, 2, decodeString19("")),
								new SnpsParam(lStepLog.getNno(), 2, decodeString19(""))
							}, RepositoryConnection, SecurityConnection, SecurityToken, decodeString19(""));
						if (lErrStepLst.size() <= 0
								|| !((SnpSessStep) lErrStepLst.elementAt(0)).getKoNextStep().isIsNull())
						{
							continue;
						}
						lStepLst = lErrStepLst;
					}
				}
				else
				{
					lStepLst = GeneratedSnpSessStep.getObjectLst(new SnpsParam[] {
							new SnpsParam(SessNo, 2, decodeString19("")),
							new SnpsParam(lStepLog.getNno(), 2, decodeString19(""))
						}, RepositoryConnection, SecurityConnection, SecurityToken, decodeString19(""));
				}
				break;
			}

			// Pas de reprise : premiere etape de la session
			if (lStepLst == null)
			{
				// Used when no log chose a restart point: fetches the session's first step,
				// ordered with the repository alias word.
				String lFirstStep = new StringBuffer(decodeString19(""))
						.append(SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection()
						.getLinkConnectTechno().getInstance()).getTabAliasWord()))
						.append(decodeString19("")).toString();
				lStepLst = GeneratedSnpSessStep.getObjectLst(new SnpsParam[] {
						new SnpsParam(SessNo, 2, decodeString19(""))
					}, RepositoryConnection, SecurityConnection, SecurityToken, lFirstStep);
			}

			// The loop runs only when exactly one step was found. With none or several, lStatus
			// stays null and the session is closed as done, with its tasks deleted.
			boolean lSessionToTreat = lStepLst.size() == 1;
			if (lSessionToTreat)
			{
				lSeqs = (SnpSessStep) lStepLst.elementAt(0);
				lSeqs.setConLst(getConLst());
				lSeqs.setCurrentSnpSession(this);
				if (lStepLog != null)
				{
					// When any step log was read, its run count is carried over to the step being
					// started.
					lSeqs.setNbRun(lStepLog.getNbRun());
				}
			}

			while (lSessionToTreat)
			{
				// Suppression du log de l'etape precedente selon sa methode de log
				if (this.getLastStep() != null)
				{
					// The previous step's execution log is deleted when its log method matches the
					// first value, or matches the second value and the log ended in the done
					// status. && binds tighter than ||, so the status test applies only to the
					// second value.
					String lLogMethod = this.getLastStep().getIndLogMethod();
					if (lLogMethod != null && this.getLastStep().getCurrentExecutionStepLog() != null
							&& (this.getLastStep().getIndLogMethod().equals("")
							|| this.getLastStep().getIndLogMethod().equals("")
							&& this.getLastStep().getCurrentExecutionStepLog().getStepStatus().equals(DwgObject.STATUS_DONE_CODE)))
					{
						this.getLastStep().getCurrentExecutionStepLog().delete();
					}
				}

				// The step is remembered right after it runs, so the finally block can also clean
				// up the log of the last step run.
				boolean lResStep = lSeqs.treatSessStep();
				this.setLastStep(lSeqs);

				// For the step type equal to the literal, success also needs
				// isEvaluationStepResult; every other type needs only lResStep. An evaluation that
				// runs but yields false follows the KO path.
				if  ((lSeqs.getStepType().equals(decodeString19("")) && lResStep && lSeqs.isEvaluationStepResult())
						|| (!lSeqs.getStepType().equals(decodeString19("")) && lResStep))
				{
					// An OK exit ends the session with the done status.
					if (lSeqs.getOkExit().equals(""))
					{
						// End of treatment of the session
						lSessionToTreat = false;
						lStatus = DwgObject.STATUS_DONE_CODE;
						continue;
					}
					// pass to the step linked on OK
					if (!lSeqs.getOkNextStep().isIsNull())
					{
						// Follows the explicit OK link and resets the retry counter for the new
						// step.
						lSeqs = (SnpSessStep)GeneratedSnpSessStep.getObjectByIdent(
									new SnpsParam[] {
										new SnpsParam(this.SessNo,2,decodeString19("")),
										new SnpsParam(lSeqs.getOkNextStep(),2,decodeString19(""))
									},
									RepositoryConnection, SecurityConnection, SecurityToken);
						lSeqs.setConLst(this.getConLst());
						lSeqs.setCurrentSnpSession(this);
						lNbRetry = 0;
						continue;
					}
					// pass to the next step
					Vector lNextLst = GeneratedSnpSessStep.getObjectLst(new SnpsParam[] {
							new SnpsParam(SessNo, 2, decodeString19("")),
							new SnpsParam(lSeqs.getNno(), 2, decodeString19(""))
						}, RepositoryConnection, SecurityConnection, SecurityToken, lLinkStep);
					// With no OK link, exactly one following step continues the walk. Otherwise
					// the session ends as done.
					if (lNextLst.size() == 1)
					{
						lSeqs = (SnpSessStep) lNextLst.elementAt(0);
						lSeqs.setConLst(this.getConLst());
						lSeqs.setCurrentSnpSession(this);
						lNbRetry = 0;
						continue;
					}
					lSessionToTreat = false;
					lStatus = DwgObject.STATUS_DONE_CODE;
					continue;
				}

				// Nouvelle tentative de l'etape en echec
				if (lSeqs.getKoRetry() != null && !lSeqs.getKoRetry().isIsNull()
						&& lNbRetry < lSeqs.getKoRetry().getLongValue())
				{
					// Before a retry, each pooled connection that is no longer valid is
					// reconnected, and failures are ignored so the retry still happens.
					for (int j = 0, lCount = getConLst().size(); j < lCount; j++)
					{
						DwgConnectConnection lConnection = (DwgConnectConnection) getConLst().elementAt(j);
						if (!lConnection.isValidInPool())
						{
							try
							{
								lConnection.getConnectConnection().connect();
							}
							catch (Exception e) {}
						}
					}
					Vector lSessTaskLogLst = (Vector) lSeqs.getCurrentExecutionStepLog().getLinkStepLogSessTaskLog()
							.getInstanceLst();
					// The step's task logs are set back to waiting, so the rerun executes the
					// tasks again.
					for (int j = 0, lCount = lSessTaskLogLst.size(); j < lCount; j++)
					{
						SnpSessTaskLog lTaskLog = (SnpSessTaskLog) lSessTaskLogLst.elementAt(j);
						lTaskLog.setTaskStatus(DwgObject.STATUS_WAITING_CODE);
						lTaskLog.update();
					}
					// The interval is in seconds. A KoRetryInterv of 30 sleeps 30 × 1000 = 30000
					// ms before the loop runs the step again.
					Thread.sleep(lSeqs.getKoRetryInterv().getLongValue() * 1000L);
					lNbRetry++;
					continue;
				}

				// A KO exit ends the session. The status is error only when the step itself
				// failed, so an evaluation step that ran but evaluated false ends as done.
				if (lSeqs.getKoExit().equals(""))
				{
					lSessionToTreat = false;
					if (!lResStep)
					{
						lStatus = DwgObject.STATUS_ERROR_CODE;
						continue;
					}
					lStatus = DwgObject.STATUS_DONE_CODE;
					continue;
				}
				// pass to the step linked on KO
				if (!lSeqs.getKoNextStep().isIsNull())
				{
					// Follows the explicit KO link and resets the retry counter for the new step.
					lSeqs = (SnpSessStep)GeneratedSnpSessStep.getObjectByIdent(
								new SnpsParam[] {
									new SnpsParam(this.SessNo,2,decodeString19("")),
									new SnpsParam(lSeqs.getKoNextStep(),2,decodeString19(""))
								},
								RepositoryConnection, SecurityConnection, SecurityToken);
					lSeqs.setConLst(this.getConLst());
					lSeqs.setCurrentSnpSession(this);
					lNbRetry = 0;
					continue;
				}
				Vector lNextLst = GeneratedSnpSessStep.getObjectLst(new SnpsParam[] {
						new SnpsParam(SessNo, 2, decodeString19("")),
						new SnpsParam(lSeqs.getNno(), 2, decodeString19(""))
					}, RepositoryConnection, SecurityConnection, SecurityToken, lLinkStep);
				// With no KO link, the next step in order continues the walk. When there is none,
				// the session ends with the error status.
				if (lNextLst.size() == 1)
				{
					lSeqs = (SnpSessStep) lNextLst.elementAt(0);
					lSeqs.setConLst(this.getConLst());
					lSeqs.setCurrentSnpSession(this);
					lNbRetry = 0;
					continue;
				}
				lSessionToTreat = false;
				lStatus = DwgObject.STATUS_ERROR_CODE;
			} // Fin de la boucle des etapes

			// On error, the failing step's log message and return code become the session's own.
			if (lStatus != null && lStatus.equals(DwgObject.STATUS_ERROR_CODE))
			{
				this.setSessMess(lSeqs.getCurrentExecutionStepLog().getStepMess());
				this.setSessStatus(DwgObject.STATUS_ERROR_CODE);
				this.setSessRc(lSeqs.getCurrentExecutionStepLog().getStepRc());
			}
			else
			{
				this.setSessStatus(DwgObject.STATUS_DONE_CODE);
				this.setSessRc("");
				// Only a successful session removes its task rows, and also its other session rows
				// when the log level is 0.
				deleteSessionTasks();
				if (getLogLevel().getLongValue() == 0L)
				{
					purgeSessionRows();
				}
			}
		}
		catch (SQLException ex) {
			// Neither handler rethrows; both only set status, return code and message, which the
			// finally block then writes.
			treatSqlException(ex);
		} catch (Exception ex) {
			treatException(ex);
		} finally {
			try {
				// The last step's log is deleted under the same log-method rule applied inside the
				// loop.
				if (this.getLastStep() != null
						&& this.getLastStep().getIndLogMethod() != null
						&& this.getLastStep().getCurrentExecutionStepLog() != null
						&& (this.getLastStep().getIndLogMethod().equals("")
						|| this.getLastStep().getIndLogMethod().equals("")
						&& this.getLastStep().getCurrentExecutionStepLog().getStepStatus().equals(DwgObject.STATUS_DONE_CODE)))
				{
					this.getLastStep().getCurrentExecutionStepLog().delete();
				}

				long lEnd = System.currentTimeMillis();
				setSessEnd(new Timestamp(lEnd));
				// Integer division truncates to whole seconds: a run of 2500 ms stores 2500 / 1000
				// = 2.
				setSessDur(new DbFloat((lEnd - sessionStartMillis) / 1000L, false));
				// Reloads the message text id before updateSession(2), so the final update binds
				// the id currently stored in the repository.
				refreshSessMessValue();
				updateSession(2);

				// new Integer parses the stored thread id. A non-numeric id throws
				// NumberFormatException, which the SQLException handler below does not catch.
				com.torrorix.dwg.cmd.AbstractDwgCommandRunner.getSessionHistory().remove(new Integer(getThreadId()));
				// Interpreter and executor entries are keyed by hash codes of the session number
				// and of this object, and both are released here.
				com.torrorix.dwg.codeinterpretor.ScriptInterpreter.removeInstance(String.valueOf(this.getSessNo().hashCode()));
				com.torrorix.dwg.codeinterpretor.ScriptInterpreter.removeInstance(String.valueOf(this.hashCode()));
				com.torrorix.dwg.codeinterpretor.ScriptExecutor.removeKeysEndingWith(String.valueOf(this.getSessNo().hashCode()));
			} catch (SQLException ex) {
				// Only SQL failures from the final bookkeeping are printed and rethrown to the
				// caller.
				ex.printStackTrace();
				throw ex;
			}
		}
	}

	/**
	 * Reads the session's message text id back from the repository. When no row is found,
	 * ITxtSessMess keeps its current value, and a SQL NULL keeps the null flag from wasNull.
	 */
	private void refreshSessMessValue() throws java.sql.SQLException, SecurityAccessException, SnpsQueryException {
		SnpsQuery lSQ = new SnpsQuery();
		lSQ.setDbConnection(getRepositoryConnection().getConnectConnection());
		lSQ.setSqlTxt(decodeString19(""));
		lSQ.addParam(this.getSessNo(), 2, decodeString19(""));

		ResultSet lRS = lSQ.executeQuery();
		if (lRS.next()) ITxtSessMess.setValue(lRS.getLong(decodeString19("")), lRS.wasNull());
	}

	/**
	 * Pre-treatment of the session: status, agent and variables.
	 */
	protected void treatSessionPreTrt()
			throws java.lang.Exception, java.sql.SQLException,
				       java.lang.ClassNotFoundException
	{
		// Marks the session running, resolves the executing agent, loads and fills the variables,
		// and writes everything with updateSession(1). The order matters: variables can only be
		// assigned after VarLst is loaded.
		if  (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(decodeString19(""));
		}

		// Change de status
		this.SessStatus = DwgObject.STATUS_RUNNING_CODE;
		this.SessRc = "";
		this.SessMess = null;
		// Keeps an existing begin time, for example when a session restarts, and otherwise uses
		// the start time set by treatSession.
		if (this.SessBeg == null)
			this.SessBeg = new Timestamp(sessionStartMillis);

		// Outside built-in execution, a session with no agent name takes the agent registered for
		// this machine. When the global check flag is set, that agent is cleared again. Built-in
		// execution always runs with no agent.
		if (!isBuiltInExecution())
		{
			if(this.getAgentName() == null || this.getAgentName().equals(decodeString19("")))
			{
				this.setThisAgentId(
						SnpAgent.getAgentForThisMachine(
								SecurityConnection,
								SecurityConnection,
								SecurityToken));
	
				if (this.getThisAgentId() != null)
				{
					this.setAgentName(this.getThisAgentId().getAgentName());
					if  (SnpConnect.sqlCheckFlag) {
	                	this.setThisAgentId(null);
	                	this.setAgentName(decodeString19(""));
	                }
				}
			}
		}
		else
		{
        	this.setThisAgentId(null);
        	this.setAgentName(decodeString19(""));
		}
		// The logical schema cache is cleared before the variables are loaded.
		SnpLschema.resetCache();
		this.VarLst = SnpVarSess.getSortObjectLst(
						 new SnpsParam[]
						   {
						 new SnpsParam(getSessNo(),2,decodeString19(""))
						    },
							  RepositoryConnection,
							  SecurityConnection,
							  SecurityToken,
							  decodeString19(""));

		// Each variable gets the session's context code before any value is assigned.
		this.setVarContextCodes();
		// Load the session variables
		this.loadSessionVariables();
		
		this.updateSession(1);
	}

	/**
	 * Chargement des valeurs des variables passees en parametre de la session
	 */
	private void loadSessionVariables()
				throws java.lang.Exception
	{
		// Parameters stored as text are split into lines; BufferedReader.readLine accepts \n, \r\n
		// and \r. The parsed pairs are applied first and VarSessLst second, so for the same
		// variable "A=1" in the text is overridden by {"A","2"} in VarSessLst.
		String lParams = getSessParams();
		if  (lParams != null && lParams.length() > 0)
		{
			BufferedReader lrdBr = new BufferedReader(new StringReader(lParams));
			Vector paramL = new Vector();
			String zLine = lrdBr.readLine();
			while (zLine != null) 
			{
	 			paramL.addElement(zLine);
				zLine = lrdBr.readLine();
			}
			this.setSessionVariableValues(this.getSessVarLstForVarDesc(paramL));
		}
		this.setSessionVariableValues(this.VarSessLst);
	}

	/**
	 * Methode de comptabilisation de l'exception SQL
	 */
	public void treatSqlException(java.sql.SQLException lE)
	{
		// The return code is the error code of the first exception. The message gets one code,
		// state and text segment per chained exception (two for a chain of two), followed by the
		// stack trace, and the status becomes error without rethrowing.
		String lMess = new String();

		SessRc = new String(new StringBuffer().append(lE.getErrorCode()).toString());

		SQLException lNext = lE;
		while (lNext != null)
		{
			lMess = new StringBuffer(String.valueOf(lMess)).append(lNext.getErrorCode()).append(decodeString19(""))
					.append(lNext.getSQLState()).append(decodeString19("")).append(lNext).toString();
			lNext = lNext.getNextException();
		}
		StringWriter lSStr = new StringWriter();
		lE.printStackTrace(new PrintWriter(lSStr));
			
		lMess = new StringBuffer(String.valueOf(lMess)).append("\n").append(lSStr.toString()).toString();
		SessMess = new String(lMess);
		SessStatus = DwgObject.STATUS_ERROR_CODE;
      
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeString19("")).append(lMess).append("\n").toString());
			lE.printStackTrace();
		}
	}

	private void deleteSessionTasks()
			throws SQLException, SecurityAccessException, java.lang.Exception
	{
		// Selects the tasks of this session by log level. For each task, four deletes run, each
		// bound to its session number, step number and scenario task number.
		Vector lTaskLst = GeneratedSnpSessTask.getObjectLst(
				 new SnpsParam[] {
						 new SnpsParam(this.getSessNo(),2,decodeString19("")),
						 new SnpsParam(getLogLevel().toString(),12,decodeString19(""))
				 },
				 this.getRepositoryConnection(),
				 this.getSecurityConnection(),
				 this.getSecurityToken(),
				 decodeString19(""));
		for (int j = 0, lCount = lTaskLst.size(); j < lCount; j++) 
		{
			GeneratedSnpSessTask LTask = (SnpSessTask)lTaskLst.elementAt(j);

			SnpsQuery lDelQ = new SnpsQuery();
			lDelQ.setDbConnection(this.getRepositoryConnection().getConnectConnection());
			lDelQ.setSqlTxt(decodeString19(""));
			lDelQ.addParam(new SnpsParam(LTask.getSessNo(),2,decodeString19("")));
			lDelQ.addParam(new SnpsParam(LTask.getNno(),2,decodeString19("")));
			lDelQ.addParam(new SnpsParam(LTask.getScenTaskNo(),2,decodeString19("")));
			lDelQ.execute();
			lDelQ.close();

			lDelQ = new SnpsQuery();
			lDelQ.setDbConnection(this.getRepositoryConnection().getConnectConnection());
			lDelQ.setSqlTxt(decodeString19(""));
			lDelQ.addParam(new SnpsParam(LTask.getSessNo(),2,decodeString19("")));
			lDelQ.addParam(new SnpsParam(LTask.getNno(),2,decodeString19("")));
			lDelQ.addParam(new SnpsParam(LTask.getScenTaskNo(),2,decodeString19("")));
			lDelQ.execute();
			lDelQ.close();

			lDelQ = new SnpsQuery();
			lDelQ.setDbConnection(this.getRepositoryConnection().getConnectConnection());
			lDelQ.setSqlTxt(decodeString19(""));
			lDelQ.addParam(new SnpsParam(LTask.getSessNo(),2,decodeString19("")));
			lDelQ.addParam(new SnpsParam(LTask.getNno(),2,decodeString19("")));
			lDelQ.addParam(new SnpsParam(LTask.getScenTaskNo(),2,decodeString19("")));
			lDelQ.execute();
			lDelQ.close();

			lDelQ = new SnpsQuery();
			lDelQ.setDbConnection(this.getRepositoryConnection().getConnectConnection());
			lDelQ.setSqlTxt(decodeString19(""));
			lDelQ.addParam(new SnpsParam(LTask.getSessNo(),2,decodeString19("")));
			lDelQ.addParam(new SnpsParam(LTask.getNno(),2,decodeString19("")));
			lDelQ.addParam(new SnpsParam(LTask.getScenTaskNo(),2,decodeString19("")));
			lDelQ.execute();
			lDelQ.close();
		}
	}

	/**
	 * Mise a jour de la session dans le repository.
	 * @param TypeExec 1 avant l'execution, 2 apres l'execution
	 */
	public void updateSession(int TypeExec)
	throws java.sql.SQLException, java.lang.ClassNotFoundException, java.lang.Exception
	{
		// Writes the session row before (1) or after (2) execution. Every call first rebuilds the
		// parameter text from the variables and saves both texts, so the text ids bound below are
		// current. Any other TypeExec value only does these two steps.
		boolean SqlStop = SnpConnect.sqlCheckFlag;

		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeString19("")).append(this.SessName).toString());
		}

		// Step param update (variable values)
		this.updateSessVar();
		this.saveText();
		
		if (TypeExec == 1)
		{
			SnpsQuery SQ = new SnpsQuery();
			SQ.setDbConnection(this.RepositoryConnection.getConnectConnection());
			SQ.setSqlTxt(decodeString19(""));
			
			// With a resolved agent, its name is bound and, when the check flag was set, the
			// stored agent name is bound as well. Without one, only the stored agent name is
			// bound.
			if(this.ThisAgentId != null)
			{
				SQ.addParam(this.ThisAgentId.getAgentName(), 12, decodeString19(""));	
				if(SqlStop) SQ.addParam(this.AgentName, 12, decodeString19(""));	
			}
			else
			{
				SQ.addParam(this.AgentName, 12, decodeString19(""));		
			}
			SQ.addParam(this.SessStatus, 12, decodeString19(""));
			SQ.addParam(this.SessRc, 12, decodeString19(""));
			SQ.addParam(this.ITxtSessMess, 2, decodeString19(""));
			SQ.addParam(this.SessBeg, 93, decodeString19(""));
			SQ.addParam(this.SessDur, 6, decodeString19(""));
			SQ.addParam(this.SessNo, 2, decodeString19(""));
			SQ.addParam(this.ITxtSessParams, 2, decodeString19(""));
			SQ.addParam(this.getThreadId(), 12, decodeString19(""));
			SQ.addParam(this.getThreadCreation(), 12, decodeString19(""));
			SQ.addParam(this.getMasterAgentName(), 12, decodeString19(""));
			// The before-execution update binds three zero counters, along with the begin time and
			// thread identifiers.
			SQ.addParam(new DbInt(0L,false), 2, decodeString19(""));
			SQ.addParam(new DbInt(0L,false), 2, decodeString19(""));
			SQ.addParam(new DbInt(0L,false), 2, decodeString19(""));
			SQ.executeUpdate();
			SQ.close();

			// Mise a jour de la session parente
			if (this.getParentSessNo()!= null)
			{ 
				SnpsQuery lSQS = new SnpsQuery();
				lSQS.setDbConnection(this.RepositoryConnection.getConnectConnection());
				try {
					lSQS.setSqlTxt(decodeString19(""));
					lSQS.addParam(this.getParentSessNo(),2,decodeString19(""));
					lSQS.executeUpdate();
				}
				finally
				{
					lSQS.close();
				}
			}
		}
		if (TypeExec == 2)
		{
			SnpsQuery SQ = new SnpsQuery();
			SQ.setDbConnection(this.RepositoryConnection.getConnectConnection());
			SQ.setSqlTxt(decodeString19(""));
			
			if(this.ThisAgentId != null)
			{
				SQ.addParam(this.ThisAgentId.getAgentName(), 12, decodeString19(""));
				if(SqlStop) SQ.addParam(this.AgentName, 12, decodeString19(""));
			}
			else
			{
				SQ.addParam(this.AgentName, 12, decodeString19(""));
			}
			SQ.addParam(this.SessStatus, 12, decodeString19(""));
			SQ.addParam(this.SessRc, 12, decodeString19(""));
			SQ.addParam(this.ITxtSessMess, 2, decodeString19(""));
			// The after-execution update binds the end time instead of the begin time and has no
			// thread or counter parameters.
			SQ.addParam(this.SessEnd, 93, decodeString19(""));
			SQ.addParam(this.SessDur, 6, decodeString19(""));
			SQ.addParam(this.SessNo, 2, decodeString19(""));
			SQ.addParam(this.ITxtSessParams, 2, decodeString19(""));
			SQ.addParam(this.getMasterAgentName(), 12, decodeString19(""));
			SQ.executeUpdate();
			SQ.close();
			
			// Mise a jour du statut de la session parente
			if(this.getParentSessNo()!=null)
			{
				SnpsQuery lSQS = new SnpsQuery();
				lSQS.setDbConnection(this.RepositoryConnection.getConnectConnection());
				try 
				{
					lSQS.setSqlTxt(decodeString19(""));
					lSQS.addParam(this.getParentSessNo(),2,decodeString19(""));
					lSQS.executeUpdate();
				}
				finally
				{
					lSQS.close();
				}
				lSQS=new SnpsQuery();
				lSQS.setDbConnection(this.RepositoryConnection.getConnectConnection());
				try 
				{
					// An error result chooses one statement for the parent, replaced by another
					// when the check flag was set. Any other result chooses a third statement.
					if (this.getSessStatus().equals(DwgObject.STATUS_ERROR_CODE))
					{
						lSQS.setSqlTxt(decodeString19(""));
						if (SqlStop) lSQS.setSqlTxt(decodeString19(""));
					}
					else
						lSQS.setSqlTxt(decodeString19(""));
					lSQS.addParam(this.getParentSessNo(),2,decodeString19(""));
					lSQS.executeUpdate();
				}
				finally
				{
					lSQS.close();
				}
			}
		}
	}

	/**
	 * Construction du texte des parametres de session a partir des variables de session
	 */
	public void updateSessVar() throws Exception{
		// Rebuilds SessParams from VarLst. Each variable flagged as a session variable adds one
		// line: its name, the literal appended after it, its value when not null, then a newline.
		// Unflagged variables add nothing, and with no flagged variable SessParams becomes null.
		if(this.VarLst != null )
		{
			String lSessVarContent = null;
			
			for (int i = 0; i < this.VarLst.size(); i++) 
			{
		    	SnpVarSess lVarSess = (SnpVarSess)this.VarLst.elementAt(i);
				if (lVarSess.isSessVar())
				{
					String lLine;
					if(lSessVarContent!=null)
					{
						lLine = new StringBuffer(String.valueOf(lSessVarContent)).append(lVarSess.getVarName()).append("").toString();
					}
					else
					{
						lLine = new StringBuffer(String.valueOf(lVarSess.getVarName())).append("").toString();
					}
					if(lVarSess.getValue() != null)
					{
						lLine = new StringBuffer(String.valueOf(lLine)).append(lVarSess.getValue().toString()).toString();
					} 
					lSessVarContent = new StringBuffer(String.valueOf(lLine)).append("\n").toString();
				} 
			}
			// The field is set directly, so mSessParamSetted is untouched. saveText still writes
			// this text because the field is now non-null.
			SessParams = lSessVarContent;
		}
	}

	private void setVarContextCodes() throws SecurityAccessException
	{
		// Requires VarLst to be loaded, which treatSessionPreTrt does just before calling this.
		for (int i = 0, lCount = this.VarLst.size(); i < lCount; i++) 
		{
 			((SnpVarSess)this.VarLst.elementAt(i)).setCurrentContextCode(this.getContextCode());
		}
	}

	/**
	 * Affectation des valeurs aux variables de la session.
	 * @param VecParam liste de couples {nom, valeur}
	 */
	private void setSessionVariableValues(Vector VecParam)
		throws java.lang.Exception
	{
		// Assigns each {name, value} pair to the first variable whose name matches without regard
		// to case, so "a" sets variable "A". The variable is flagged as a session variable so
		// updateSessVar writes it back. A name with no match throws MSG_UNKN_VARPARAM followed by
		// the name, and a null list does nothing.
		if  (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeString19("")).append(VecParam).toString());
		}

		if  (VecParam != null)
		{
			for (int i = 0; i < VecParam.size(); i++) 
			{
				String lVarName = ((String[])VecParam.elementAt(i))[0];
				String lVarValue = ((String[])VecParam.elementAt(i))[1];
				boolean lValueFound = false;
				int guy = 0;
				while (!lValueFound && guy < this.VarLst.size())
				{
					if(lVarName.toUpperCase().equals(((SnpVarSess)this.VarLst.elementAt(guy)).getVarName().toUpperCase()))
					{
						((SnpVarSess)this.VarLst.elementAt(guy)).setValue(lVarValue);
						((SnpVarSess)this.VarLst.elementAt(guy)).setSessVar(true);
						lValueFound = true;
					}
					guy++;
				}
				// Reached when the whole list was scanned without a match.
				if(guy >= this.VarLst.size() && !lValueFound)
				{
				    throw new Exception(new StringBuffer(String.valueOf(MSG_UNKN_VARPARAM))
				    		.append(decodeString19("")).append(lVarName).toString());
				}
			}
		}
	}

	public void checkSourceConnectionLic (DwgConnectConnection aConLicCheck) 
		throws 		
			com.torrorix.license.LicenseValidationException,
			com.torrorix.sql.SnpsQueryCancelException,
			com.torrorix.sql.FormattedSqlException,
			SQLException,
			SecurityAccessException,
			java.lang.Exception
	{
		// Source connections are checked against the licence entry publicValueN.
		if(!isTechnoLicensed(com.torrorix.dwg.DwgLicenseChecker.publicValueN, aConLicCheck)) 
		{
			throw new com.torrorix.license.LicenseValidationException(MsgSourceTechno + aConLicCheck.getConName());
		}
	}

	public void checkTargetConnectionLic (DwgConnectConnection aConLicCheck) 
		throws 		
			com.torrorix.sql.SnpsQueryCancelException,
			com.torrorix.license.LicenseValidationException,
			com.torrorix.sql.FormattedSqlException,
			SecurityAccessException,
			SQLException,
			java.lang.Exception
	{
		// Target connections are checked against the licence entry publicValueO.
		if(!isTechnoLicensed(com.torrorix.dwg.DwgLicenseChecker.publicValueO, aConLicCheck)) 
		{
			throw new com.torrorix.license.LicenseValidationException(MsgTargetTechno + aConLicCheck.getConName());
		}
	}

	private boolean isTechnoLicensed (String aType, DwgConnectConnection aConLicCheck) 
		throws 
			com.torrorix.license.LicenseValidationException,
			com.torrorix.sql.SnpsQueryCancelException,
			com.torrorix.sql.FormattedSqlException,
			SQLException,
			SecurityAccessException,
			java.lang.Exception
	{
		// Decides from the limit in the licence entry and the connection's technology. It returns
		// true when no licence is loaded, when the limit contains the general token, or when the
		// technology or its name cannot be found. Depending on the execution channel, a specific
		// token is required, or the technology name is matched against the limit and then against
		// the licensed groups.
		String rtnLimit = null;
		boolean lSecondGroupFound = false;
		boolean lFirstGroupFound = false;
		boolean lNoGroupFound = false;
		
		// Pas de licence chargee
		if (com.torrorix.dwg.DwgLicenseChecker.getLicensedTechnos() == null
				|| com.torrorix.dwg.DwgLicenseChecker.getLicensedGroupTechnos() == null) return true;
		
		com.torrorix.license.LicenseEntry lEntry = getLicenseManager().findEntry(aType);
		if (lEntry != null) rtnLimit = lEntry.getLimit();
		
		// A missing or blank limit, or one equal to the tested literal, is replaced by a fixed
		// default before the token tests.
		if (SnpsStringTools.replaceNVL(rtnLimit).equals("") || SnpsStringTools.replaceNVL(rtnLimit).equals(decodeString19(""))) rtnLimit = decodeString19(""); 
		if (rtnLimit.indexOf(decodeString19("")) != -1)
			return true;

		GeneratedSnpTechno aTechno = (SnpTechno)aConLicCheck.getLinkConnectTechno().getInstance();

		if (aTechno == null) return true;

		if (aTechno.getExeChanel().equals("") ||
			aTechno.getExeChanel().equals("") ||
			aTechno.getExeChanel().equals("") ||
			aTechno.getExeChanel().equals(""))
		{
			return rtnLimit.indexOf(decodeString19("")) != -1;
		}
		if (aTechno.getExeChanel().equals(""))
		{
			return rtnLimit.indexOf(decodeString19("")) != -1;
		}
		if (aTechno.getExeChanel().equals(""))
		{
			// Recherche de la techno selon les informations de la connexion
			String techname = findTechnoName(aConLicCheck);

			if (techname == null) return true;
			if (rtnLimit.indexOf(techname) != -1) return true;

			// Scans the licensed groups for the first one whose technology code contains the name,
			// and stops at a match with either of the two tested group names.
			Iterator i = com.torrorix.dwg.DwgLicenseChecker.getLicensedGroupTechnos().iterator();
			while (i.hasNext()) 
			{
				DwgLicencedGroupTechno lCard = (DwgLicencedGroupTechno)i.next();
				if (lCard.getTechnoCode().indexOf(techname) == -1) continue;
				if (lCard.getGroupName().equals(decodeString19("")))
				{
					lFirstGroupFound = true;
					break;
				}
				if (lCard.getGroupName().equals(decodeString19("")))
				{
					lSecondGroupFound = true;
					break;
				}
			}
			// A match in the first group licenses the technology outright. A match in the second
			// group, or no group match, needs its own token in the limit.
			if (!lFirstGroupFound && !lSecondGroupFound) lNoGroupFound = true;
			if (lFirstGroupFound) return true;
			if (lSecondGroupFound && rtnLimit.indexOf(decodeString19("")) != -1) return true;
			if (lNoGroupFound && rtnLimit.indexOf(decodeString19("")) != -1) return true;
			return false;
		}
		return true;	
	}

	public com.torrorix.license.LicenseVerifier getLicenseManager() throws SecurityAccessException, java.lang.Exception
	{
		// Loads the licence from the security connection through the agent security manager
		// obtained here.
		if (!LicenseManagerRetrieve)
		{
			SnpsAgentDwgSecurityManager lLogin = SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decodeString19(""));
			LicenseManager = com.torrorix.dwg.DwgLicenseChecker.loadLicense(this.getSecurityConnection(), lLogin);
		}
		return LicenseManager;
	}

	/**
	 * Recherche de la cle de licence de la techno a partir des metadonnees de la connexion
	 */
	private String findTechnoName (DwgConnectConnection aConName) throws java.lang.Exception{
		// Connects first, because the database product name, driver name, URL and product version
		// are read from the live connection's metadata.
		aConName.getConnectConnection().connect();
		String DBName = aConName.getConnectConnection().getdBConnection().getMetaData().getDatabaseProductName();
		String driver = aConName.getConnectConnection().getdBConnection().getMetaData().getDriverName();
		String URL = aConName.getConnectConnection().getdBConnection().getMetaData().getURL();
		String version = aConName.getConnectConnection().getdBConnection().getMetaData().getDatabaseProductVersion();

		// Each licensed technology compares its name tokens with the product name, its code with
		// the driver, its licence name with the URL and its version with the product version. The
		// first token found as a substring returns that technology's licence key, and null is
		// returned when nothing matches.
		Iterator k = com.torrorix.dwg.DwgLicenseChecker.getLicensedTechnos().iterator();
		while (k.hasNext()) 
		{
			DwgLicencedTechno lTechno = (DwgLicencedTechno)k.next();
		
			if (lTechno.getTechnoName() != null){
				StringTokenizer st = new StringTokenizer (lTechno.getTechnoName(),"");
				while (st.hasMoreTokens()) 
				{
					String part = st.nextToken();
					if (DBName.indexOf(part)!=-1){
						return lTechno.getLicenceKey();
					}
				}
			}

			if (lTechno.getTechnoCode() != null){
				StringTokenizer st = new StringTokenizer (lTechno.getTechnoCode(),"");
				while (st.hasMoreTokens()) 
				{
					String part = st.nextToken();
					if (driver.indexOf(part)!=-1){
						return lTechno.getLicenceKey();
					}
				}
			}
			if (lTechno.getLicenceName() != null){
				StringTokenizer st = new StringTokenizer (lTechno.getLicenceName(),"");
				while (st.hasMoreTokens()) 
				{
					String part = st.nextToken();
					if (URL.indexOf(part)!=-1){
						return lTechno.getLicenceKey();
					}
				}
			}
			if (lTechno.getVersion() != null){
				StringTokenizer st = new StringTokenizer (lTechno.getVersion(),"");
				while (st.hasMoreTokens()) 
				{
					String part = st.nextToken();
					if (version.indexOf(part)!=-1){
						return lTechno.getLicenceKey();
					}
				}
			}
		}
		
		return null;
	}

    public SnpLinkSessionSessFolder getLinkSessionSessFolder() {
        return LinkSessionSessFolder;
    }

	/**
	 * The flag makes saveText keep this value instead of reloading the stored text first.
	 */
	public void setSessMess(String zSessMess) throws SecurityAccessException {
		this.setterSecurityControl();
    	SessMess = zSessMess;
    	mSessMessSetted = true;
	}

	/**
	 * The flag makes saveText keep this value instead of reloading the stored text first.
	 */
	public void setSessParams(String zSessParams) throws SecurityAccessException {
		this.setterSecurityControl();
    	SessParams = zSessParams;
    	mSessParamSetted = true;
	}
	public String getSessMess() throws SecurityAccessException, java.lang.Exception
	{
		this.getterSecurityControl();
		// Loaded lazily from the text row only while the local value is null and a non-null text
		// id exists.
		if (SessMess == null && ITxtSessMess != null && !ITxtSessMess.isIsNull())
		{
			SessMess = SnpExpTxt.getString(getITxtSessMess(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		}
		return SessMess;
	}
	public String getSessParams() throws SecurityAccessException, java.lang.Exception
	{
		this.getterSecurityControl();
		// Loaded lazily from the text row only while the local value is null and a non-null text
		// id exists.
		if (SessParams == null && ITxtSessParams != null && !ITxtSessParams.isIsNull())
		{
			SessParams = SnpExpTxt.getString(getITxtSessParams(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		}
		return SessParams;
	}
	/**
	 * Both text fields are transient, so Java serialization leaves them out and they are read
	 * again from their text rows when needed.
	 */
	private transient String SessMess = null;
	private transient String SessParams = null;
    private boolean mSessParamSetted = false;
    private boolean mSessMessSetted = false;

    /**
     * Texts not set through their setters are loaded first, so writing them back does not blank
     * stored values. Each setString receives the current id, and the id it returns is stored back.
     */
    public void saveText() throws SQLException, java.lang.Exception {

        if (!mSessMessSetted) this.getSessMess();
        if (!mSessParamSetted) this.getSessParams();
        this.setITxtSessMess(SnpExpTxt.setString(this.getITxtSessMess(), SessMess, getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
        this.setITxtSessParams(SnpExpTxt.setString(this.getITxtSessParams(), SessParams, getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
    }

    /**
     * Runs saveText before an insert, so the row is written with valid text ids.
     */
    protected void insertBeforeAction() throws java.lang.Exception
    {
        this.saveText();
    }

    /**
     * Runs saveText before an update, so the row is written with valid text ids.
     */
    protected void updateBeforeAction() throws java.lang.Exception
    {
        this.saveText();
    }
    
    public SnpLinkSessionTxtMess getLinkSessionTxtMess() {
        return this.linkSessionTxtMess;
    }

    public void setLinkSessionTxtMess(SnpLinkSessionTxtMess pLinkSessionTxtMess) {
        this.linkSessionTxtMess = pLinkSessionTxtMess;
    }

    public SnpLinkSessionTxtParams getLinkSessionTxtParams() {
        return this.linkSessionTxtParams;
    }

    public void setLinkSessionTxtParams(SnpLinkSessionTxtParams pLinkSessionTxtParams) {
        this.linkSessionTxtParams = pLinkSessionTxtParams;
    }

	public final static String DEFAULT_SESS_TXT_A = "";

	public final static String DEFAULT_SESS_TXT_B = "";

	/** Cache of the class owning the foreign keys */
	static Class foreignKeyOwnerClass;

   /**
    * This getter allows to obtain a vector of StatementInfo objects
    * describing the foreign keys of the current object.
    * @see DwgObject#getForeignKeyLst
    * @see StatementInfo
    */
   public Vector getForeignKeyLst() {

       // Built once: two entries, one for the message text id and one for the parameters text id,
       // each paired with a zero DbInt parameter. The owner class is resolved with Class.forName
       // and cached in the static field. A class that cannot be loaded becomes
       // NoClassDefFoundError.
       if (this.isForeignKeyRetrieve()) {

           ForeignKeyLst = new Vector();

           StatementInfo lStmtInfo = new StatementInfo();
           Class myClass = foreignKeyOwnerClass;
           if (myClass == null) {
              try {
                  myClass = Class.forName(decodeString19(""));
              } catch (ClassNotFoundException e) {
                  throw new NoClassDefFoundError(e.getMessage());
              }
              foreignKeyOwnerClass = myClass;
           }
           lStmtInfo.setText(myClass.getName());
           lStmtInfo.setName(decodeString19(""));

           StatementData lStmtData = new StatementData();
           lStmtData.setName(decodeString19(""));
           lStmtData.setSql(decodeString19(""));
           lStmtData.setParams(
              new SnpsParam[] {
                 new SnpsParam(ITxtSessMess, 2),
                 new SnpsParam(new DbInt(0L, false), 2)
           });

           lStmtInfo.setStatementData(lStmtData);

           ForeignKeyLst.addElement(lStmtInfo);

           lStmtInfo = new StatementInfo();
           myClass = foreignKeyOwnerClass;
           if (myClass == null) {
              try {
                  myClass = Class.forName(decodeString19(""));
              } catch (ClassNotFoundException e) {
                  throw new NoClassDefFoundError(e.getMessage());
              }
              foreignKeyOwnerClass = myClass;
           }
           lStmtInfo.setText(myClass.getName());
           lStmtInfo.setName(decodeString19(""));

           lStmtData = new StatementData();
           lStmtData.setName(decodeString19(""));
           lStmtData.setSql(decodeString19(""));
           lStmtData.setParams(
              new SnpsParam[] {
                 new SnpsParam(ITxtSessParams, 2),
                 new SnpsParam(new DbInt(0L, false), 2)
           });

           lStmtInfo.setStatementData(lStmtData);

           ForeignKeyLst.addElement(lStmtInfo);

           this.setForeignKeyRetrieve(false);
       }
       return ForeignKeyLst;
   }

   /**
    * Sets the value of a foreign key attribute from its key fields.
    * @param pAttribute - An attribute identification
    * @param pRefFldsObj - The list of the key fields
    */
   public void setForeignKeyValue(String pAttribute, SnpsParam[] pRefFldsObj) throws java.lang.Exception {

       if (pAttribute.equals(decodeString19(""))) {
          if (pRefFldsObj.length!=1 || pRefFldsObj[0].getType()!=2 || pRefFldsObj[1].getType()!=2)
          {
              return;
          }
          this.setITxtSessMess((DbInt) pRefFldsObj[0].getRawValue());
          return;
       }
       if (pAttribute.equals(decodeString19("")) && pRefFldsObj.length==1 && pRefFldsObj[0].getType()==2 && pRefFldsObj[1].getType()==2)
       {
          this.setITxtSessParams((DbInt) pRefFldsObj[0].getRawValue());
       }
   }

    public String getObjectInstanceName() throws SecurityAccessException {
        // Display name made of the session number, a separator literal and the session name.
        return new StringBuffer(String.valueOf(SessNo.toString())).append("").append(SessName).toString();
    }

    /**
     * Prefix for the export file name.
     * @return String
     */
    protected String getExportFileNamePrefix()
    {
        return decodeString19("");
    }

    /**
     * Duplication helper: computes a new primary key.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(
       int    zDestinationTechnoRelatedAction,
       DwgConnectConnection zDestinationDwgConnection,
       DwgConnectConnection zDespositoryDwgConnection, DwgSecurityManager zDwgSecurityManager)
       throws SQLException, java.lang.Exception
    {

       // The duplicate's key is the next id on the destination connections, bound as a single
       // NUMERIC parameter (type 2).
       return new SnpsParam[]
        {
           new SnpsParam(
              getNextId(
                 zDestinationDwgConnection,
                 zDespositoryDwgConnection, 
                 zDwgSecurityManager
                 ),
              2)
        };

    }
    
   /**
    * Each character is XORed with a key chosen by its position modulo 5. Position 7, for example,
    * gives 7 % 5 = 2 and key 56. XOR undoes itself, so applying the method twice returns the
    * input, and the length never changes.
    */
   private static String decodeString19(String pSrc) {
        char[] chrTmp = pSrc.toCharArray();

        for(int i=0, l=chrTmp.length;i<l;i++) {
            int lKey;
            switch (i % 5) {
                case 0:
                    lKey = 113;
                    break;
                case 1:
                    lKey = 41;
                    break;
                case 2:
                    lKey = 56;
                    break;
                case 3:
                    lKey = 20;
                    break;
                default:
                    lKey = 49;
                    break;
            }
            chrTmp[i] = (char) (chrTmp[i] ^ lKey);
        }
        return new String(chrTmp);
    }

}

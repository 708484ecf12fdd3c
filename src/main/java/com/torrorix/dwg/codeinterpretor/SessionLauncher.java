/*
 * Builds the task list for a table, a model or a sub-model: each startSessionFor method opens a
 * session, sets taskCounter to 1, runs the matching prepare method, then calls finishRun. A
 * prepare method loads the model's schema name, connection and technology into referenceConfig,
 * fills tables and modelTables, then calls processUserExits. processUserExits loads user-exit
 * option values and walks the line treatments of the model's treatment. Each selected line goes
 * through processLineTrt, which builds its texts and inserts a session task, a scenario task, or
 * both. Calls share inherited fields such as referenceConfig, technoCache, taskCounter and
 * session.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScenTask;
import com.torrorix.dwg.dbobj.SnpScenTxt;
import com.torrorix.dwg.dbobj.SnpSessTask;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTaskTxt;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.SnpUeUsed;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrtUe;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjTrace;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeOrig;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeUsed;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.dwg.snpreference.ColumnReferenceList;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.language.translator.SnpsTranslatorLang;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class SessionLauncher extends SnpGeneratorBase {
	/**
	 * Loaded once at class initialisation; a missing bundle or key here, or in the three message
	 * constants below, makes class loading fail.
	 */
	private static ResourceBundle messages = ResourceBundle
			.getBundle(decode(""));

	/**
	 * Maps the string form of a user-exit id to its SnpUserExit; filled in processUserExits and
	 * never cleared, so entries from earlier runs on this instance stay available for later
	 * lookups.
	 */
	private HashMap userExits = new HashMap();

	/**
	 * Text info built for the definition side of the last line treatment; elements 0, 2 and 3 are
	 * read when the task texts are written.
	 */
	private String[] defTxtInfo = null;

	/**
	 * Same as defTxtInfo for the column side; a null array or null first element means no column
	 * text is stored.
	 */
	private String[] colTxtInfo = null;

	/**
	 * Logical schema of the current model, used as the fallback schema name for both sides of each
	 * inserted task.
	 */
	private String lschemaName = null;

	private static final String msgLinkTable = messages
			.getString(decode(""));

	private static final String msgSubModel = messages
			.getString(decode(""));

	private static final String msgNoModel = messages.getString(decode(""));

	/**
	 * Tables a line treatment runs over when its table-order value selects the first set; for a
	 * single table it holds just that table.
	 */
	private Vector tables;

	/**
	 * Second table set used by the line-treatment loop; prepareTable makes it the same Vector as
	 * tables.
	 */
	private Vector modelTables;

	/**
	 * Technology of the current model, set by each prepare method and passed to buildTaskText as
	 * the second technology.
	 */
	private SnpTechno techno;

	/**
	 * Constructeur metier
	 * 
	 * @throws SnpsSimpleMessageException
	 */
	public SessionLauncher(SnpsInteractor m, DwgSecurityManager pSecurityManager,
			DwgConnectConnection pConnect, DwgConnectConnection pMaster)
			throws SnpsSimpleMessageException {
		// Only the interactor goes to the superclass; the connections and security manager are
		// stored in inherited fields.
		super(m);
		securityManager = pSecurityManager;
		securityConnection = pMaster;
		repositoryConnection = pConnect;
		// The repository connection is passed first and the master connection second, matching the
		// order of the constructor arguments.
		referenceConfig = new SnpReferenceConfig(0, pConnect, pMaster, pSecurityManager);
		// The interpreter is keyed by this object's hash code; finalize removes the same key, so
		// both must see the same hashCode value.
		interpreter = ScriptInterpreter.getInstance(String.valueOf(hashCode()), referenceConfig);
	}

	/**
	 * Operation externe pour test uniquement
	 */
	public static void main(String[] args) {
		// Connection settings for the test run come from embedded strings.
		String master_driver = decode("");
		String master_url = decode("");
		String master_user = decode("");
		String master_password = decode("");
		String work_driver = decode("");
		String work_url = decode("");
		String work_user = decode("");
		String work_password = decode("");
		DwgConnectConnection DwgMaster = null;
		DwgConnectConnection DwgConnect = null;
		try {
			// Both connections are built with auto-commit off, so nothing is kept unless the
			// explicit commit below runs.
			DwgMaster = new DwgConnectConnection();
			DwgMaster.setConnectConnection(new SnpsConnection());
			DwgMaster.getConnectConnection().setDriverName(master_driver);
			DwgMaster.getConnectConnection().setDbUrl(master_url);
			DwgMaster.getConnectConnection().setUser(master_user);
			DwgMaster.getConnectConnection().setPassword(master_password);
			DwgMaster.getConnectConnection().setAutoCommit(false);
			DwgConnect = new DwgConnectConnection();
			DwgConnect.setConnectConnection(new SnpsConnection());
			DwgConnect.getConnectConnection().setDriverName(work_driver);
			DwgConnect.getConnectConnection().setDbUrl(work_url);
			DwgConnect.getConnectConnection().setUser(work_user);
			DwgConnect.getConnectConnection().setPassword(work_password);
			DwgConnect.getConnectConnection().setAutoCommit(false);
			// One security manager serves both connections and is also handed to the launcher.
			DwgSecurityManager m2_SecurityToken = DefaultDwgSecurityManager
					.getDefaultSecurityManager(decode(""),
							DwgObject.snpsEncode(decode("")),
							DwgMaster, DwgConnect, null);
			DwgMaster.setSecurityToken(m2_SecurityToken);
			DwgMaster.setIConnect(new DbInt(2, false));
			DwgMaster.setRepositoryConnection(DwgConnect);
			DwgMaster.setSecurityConnection(DwgConnect);
			// Each connection is put into edit mode and refreshed after its token, connection type
			// and links are set, and before any repository lookup.
			DwgMaster.edit();
			DwgMaster.refresh();
			DwgConnect.setSecurityToken(m2_SecurityToken);
			DwgConnect.setIConnect(new DbInt(0, false));
			DwgConnect.setRepositoryConnection(DwgConnect);
			DwgConnect.setSecurityConnection(DwgConnect);
			DwgConnect.edit();
			DwgConnect.refresh();
			// The master connection becomes the launcher's repository connection here, and the
			// work connection its security connection.
			SessionLauncher snpScripGen = new SessionLauncher(
					SnpsTranslatorLang.getFailSafeInteractor(), m2_SecurityToken,
					DwgMaster, DwgConnect);
			// Context, table, model and sub-model are looked up by fixed identifiers; the
			// sub-model key combines the model id with its own id.
			SnpContext context = (SnpContext) GeneratedSnpContext
					.getObjectByIdent(new SnpsParam[] { new SnpsParam(
							new DbInt(3001, false), 2) }, DwgConnect,
							DwgConnect, m2_SecurityToken);
			// executer sur une table
			SnpTable tab = (SnpTable) GeneratedSnpTable.getObjectByIdent(
					new SnpsParam[] { new SnpsParam(new DbInt(76402, false),
							2) }, DwgMaster, DwgConnect,
					m2_SecurityToken);
			SnpModel mod = (SnpModel) GeneratedSnpModel.getObjectByIdent(
					new SnpsParam[] { new SnpsParam(new DbInt(22502, false),
							2) }, DwgMaster, DwgConnect,
					m2_SecurityToken);
			// instance du subModel
			SnpSubModel submod = (SnpSubModel) GeneratedSnpSubModel
					.getObjectByIdent(new SnpsParam[] {
							new SnpsParam(new DbInt(22502, false), 2),
							new SnpsParam(new DbInt(337001, false), 2) }, DwgMaster, DwgConnect,
							m2_SecurityToken);
			// The model is journalized and the sub-model unjournalized before a session is started
			// for the sub-model at exec level 5, with every flag set to true.
			try {
				if (mod != null) {
					mod.journalizeModel();
				}
				if (submod != null) {
					submod.unjournalizeSubModel(true);
					SnpSession sess = snpScripGen.startSessionForSubModel(
							context,
							submod,
							5,
							true,
							true,
							true,
							true,
							decode(""), true, true, true, true, true, true);
					System.out.println(decode("") + sess.getSessNo().toString() + decode(""));
				}
			} catch (Exception e) {
				// Only the master connection is rolled back before the exception is rethrown to
				// the outer handler.
				if (DwgMaster != null) {
					DwgMaster.getConnectConnection().getdBConnection()
							.rollback();
				}
				throw e;
			}
			// Commit is reached only when the block above completes, and it covers only the master
			// connection.
			DwgMaster.getConnectConnection().getdBConnection().commit();
			// finalize is called directly so the interpreter instance keyed by this launcher is
			// removed before the process exits.
			snpScripGen.finalize();
			snpScripGen = null;
			System.gc();
			System.out.println(decode(""));
			// Exit with status 0 ends the JVM; the outer catch blocks only print the failure.
			System.exit(0);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creation et chargement en base en fonction des parametes de la table
	 * 
	 * @param context
	 *            SnpContext
	 * @param snpTable
	 *            Table a executer
	 * @param drop
	 *            boolean
	 * @param create
	 *            boolean
	 * @param ins
	 *            boolean
	 * @param upd
	 *            boolean
	 * @param sess
	 *            nom de session
	 * @param cons
	 *            boolean
	 * @param jrns
	 *            boolean
	 * @param jrnsInit
	 *            boolean
	 * @param sync
	 *            boolean
	 * @param syncReinit
	 *            boolean
	 * @param createForeignKey
	 *            boolean
	 * @return (SnpSession) session cree
	 * @exception SecurityAccessException
	 * @exception SQLException
	 * @exception Exception
	 */
	public SnpSession startSessionForTable(SnpContext context,
			SnpTable snpTable, int execLevel, boolean drop, boolean create,
			boolean ins, boolean upd, String sess, boolean cons, boolean jrns,
			boolean jrnsInit, boolean sync, boolean syncReinit,
			boolean createForeignKey) throws SecurityAccessException,
			SQLException, Exception {
		// The context must be set before openSession, because task fields later read the context
		// code through getContext.
		initContext(context);
		runMode = 1;
		// The session is named after the table; the returned object is the one openSession
		// created, whatever prepareTable adds to it.
		SnpSession ses = openSession(snpTable.getTableName(), execLevel);
		initSession(snpTable.getTableName(), "", null,
				sessionId, null, null,
				null, null,
				null);
		// Restarting at 1 makes the first inserted task number 1; processLineTrt adds one per line
		// it turns into tasks.
		taskCounter = 1;
		prepareTable(context, snpTable, drop, create, ins, upd, sess, cons,
				jrns, jrnsInit, sync, syncReinit, createForeignKey,
				decode(""), decode(""), snpTable.getIMod());
		// finishRun runs only if preparation threw nothing; an exception leaves the session open
		// and propagates to the caller.
		finishRun();
		return ses;
	}

	/**
	 * Same sequence as startSessionForTable, naming the session after the model and preparing
	 * every table it returns.
	 */
	public SnpSession startSessionForModel(SnpContext context,
			SnpModel snpModel, int execLevel, boolean drop, boolean create,
			boolean ins, boolean upd, String sess, boolean cons, boolean jrns,
			boolean jrnsInit, boolean sync, boolean syncReinit,
			boolean createForeignKey) throws SecurityAccessException,
			SQLException, Exception {
		runMode = 1;
		initContext(context);
		SnpSession snpSession = openSession(snpModel.getModName(), execLevel);
		initSession(snpModel.getModName(), "", null,
				sessionId, null, null,
				null, null,
				null);
		taskCounter = 1;
		prepareModel(context, snpModel, drop, create, ins, upd, sess, cons,
				jrns, jrnsInit, sync, syncReinit, createForeignKey,
				decode(""), decode(""), snpModel.getIMod());
		finishRun();
		return snpSession;
	}

	/**
	 * Same sequence as startSessionForModel, naming the session after the sub-model and
	 * restricting the tables to that sub-model.
	 */
	public SnpSession startSessionForSubModel(SnpContext context,
			SnpSubModel snpSubModel, int execLevel, boolean drop,
			boolean create, boolean ins, boolean upd, String sess,
			boolean cons, boolean jrns, boolean jrnsInit, boolean sync,
			boolean syncReinit, boolean createForeignKey)
			throws SecurityAccessException, SQLException, Exception {
		runMode = 1;
		initContext(context);
		SnpSession snpSession = openSession(snpSubModel.getSmodName(), execLevel);
		initSession(snpSubModel.getSmodName(), "", null,
				sessionId, null, null,
				null, null,
				null);
		taskCounter = 1;
		prepareSubModel(context, snpSubModel, drop, create, ins, upd, sess,
				cons, jrns, jrnsInit, sync, syncReinit, createForeignKey,
				decode(""), decode(""), snpSubModel.getIMod());
		finishRun();
		return snpSession;
	}

	private void resetState() {
		clearState();
	}

	private void processTable(SnpContext context, SnpTable snpTable, boolean drop, boolean create, boolean ins,
			boolean upd, String sess, boolean cons, boolean jrns, boolean jrnsInit, boolean sync, boolean syncReinit,
			boolean createForeignKey) throws SecurityAccessException, SQLException, Exception {
		// controlFlag is read once per call; when set, cached technologies are reloaded and the
		// cache entry replaced.
		boolean passDirect = SnpGeneratorBase.controlFlag;
		referenceConfig.setTokens(sess);
		initContext(context);
		// Any object-trace row for this table makes the method throw the locked message formatted
		// with the table name, before anything else is set up.
		Vector objTraceLst = GeneratedSnpObjTrace.getObjectLst(
				new SnpsParam[] {
						new SnpsParam(snpTable.getITable(), 2, decode("")),
						new SnpsParam(SnpTable.getSnpObjectIObject(), 2, decode("")) },
				repositoryConnection, securityConnection, securityManager,
				decode(""));
		if (objTraceLst.size() != 0) {
			throw new SnpsSimpleMessageException(new PrintfFormat(SnpGeneratorBase.lockedMsg)
					.format(snpTable.getTableName()));
		}
		// on recupere la table et toute ses cols, consts et ref
		tableBindings = (Vector) buildBindings(snpTable);
		// A table with no bindings from buildBindings is refused with a message followed by the
		// table name.
		if (tableBindings.size() == 0) {
			throw new SnpsSimpleMessageException(messages
					.getString(decode(""))
					+ snpTable.getTableName());
		}
		// on prepare les tables (source,cible,jrn)
		referenceConfig.setSourceTable(snpTable);
		referenceConfig.setTargetTable(snpTable);
		referenceConfig.setPattern(decode("") + snpTable.getResName());
		referenceConfig.setHeader(decode("") + snpTable.getResName());
		referenceConfig.setNote(decode("") + snpTable.getResName());
		referenceConfig.setTrailer(decode("") + snpTable.getResName());
		// on recupere et on chage les param du modele
		SnpModel mod = (SnpModel) snpTable.getLinkTableModel().getInstance();
		referenceConfig.setModel(mod);
		lschemaName = mod.getLschemaName();
		referenceConfig.setAltName(mod.getLschemaName());
		referenceConfig.setRemark2(mod.getLschemaName());
		// on recupere la connection de l'utilisateur courant
		try {
			// Failure to find a connection for this schema and context is ignored, and
			// referenceConfig keeps whatever connection it held before.
			SnpConnect snpConnect = SnpConnect.getSnpConnect(
					mod.getLschemaName(), context.getContextCode(), securityConnection,
					securityConnection, securityManager);
			referenceConfig.setConnect(snpConnect);
		} catch (Exception e) {
		}
		if (mod == null)
			throw new SnpsSimpleMessageException(msgNoModel);
		//On prepare le template du scenario a partir de la ligne de transformation
		// d'execution (SnpTRT_kjm)
		if (mod.getITrtKjm() == null || mod.getITrtKjm().isIsNull())
			throw new SnpsSimpleMessageException(msgNoModel);
		// The project is reached through the treatment, its folder and the folder's project; any
		// failure along that chain leaves project null instead of failing.
		try {
			SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
					new SnpsParam[] { new SnpsParam(mod.getITrtKjm(), 2) },
					repositoryConnection, securityConnection, securityManager);
			SnpFolder fol = (SnpFolder) trt.getLinkTrtFolder().getInstance();
			project = (SnpProject) fol.getLinkFolderProject().getInstance();
		} catch (Exception ex) {
			project = null;
		}
		// A cached technology is reused unless controlFlag is set; a cache miss always loads it by
		// internal name and stores it.
		SnpTechno techno = null;
		if (technoCache.containsKey(mod.getTechIntName())) {
			techno = (SnpTechno) technoCache.get(mod.getTechIntName());
			if (passDirect) {
				techno = SnpTechno.getSnpTechnoByTechIntName(mod
						.getTechIntName(), securityConnection, securityConnection, securityManager);
				technoCache.put(mod.getTechIntName(), techno);
			}
		} else {
			techno = SnpTechno.getSnpTechnoByTechIntName(mod.getTechIntName(),
					securityConnection, securityConnection, securityManager);
			technoCache.put(mod.getTechIntName(), techno);
		}
		referenceConfig.setTargetTechnology(techno);
		//On call le template.
		ColumnReferenceList temp = new ColumnReferenceList();
		temp.setTechno(techno);
		//On stocke les differentes colonnes de la table
		for (Iterator iterCols = snpTable.getLinkTableCol().getInstanceLst()
				.iterator(); iterCols.hasNext();) {
			ColumnDescriptor colRef = new ColumnDescriptor("", (SnpCol) iterCols.next());
			colRef.setAlias("");
			colRef.setName(SnpGeneratorBase.quoteIdentifier(colRef.getColumn().getColName()).toUpperCase());
			temp.add(colRef);
		}
		// The same technology is passed in all four positions, since source and target are the
		// same table.
		prepareColumns(temp, techno, techno, techno, techno);
		finalizeColumns(temp);
		referenceConfig.setDefinition(temp);
		// Each condition of the table becomes a descriptor whose code is the string form of its
		// text id and whose label comes from its owner when there is one.
		Collection refLst = new Vector();
		for (Iterator iterConsts = GeneratedSnpCond.getObjectLst(
				new SnpsParam[] { new SnpsParam(snpTable.getITable(), 2, decode("")) },
				repositoryConnection, securityConnection, securityManager,
				decode("")).iterator(); iterConsts.hasNext();) {
			SnpCond consts = (SnpCond) iterConsts.next();
			Description txt = textFactory.getOrLoad(consts.getITxtCondSql(),
					repositoryConnection, securityConnection, securityManager);
			String Test = consts.getITxtCondSql().toString();
			ColumnDescriptor constColumnDescr = new ColumnDescriptor(txt, null, 
				null, null, null, null, null, null);
			constColumnDescr.setCode(Test);
			if (constColumnDescr.getOwner() != null)
				constColumnDescr.setLabel(constColumnDescr.getOwner().getCode());
			refLst.add(constColumnDescr);
		}
		// The option list is replaced on each call, so it only holds the conditions of the table
		// processed last.
		referenceConfig.setOptionList(refLst);
	}

	/**
	 * Builds the texts for one line treatment and records them as tasks. Definition and column
	 * sides are handled alike: resolve the technology through technoCache, set it on
	 * referenceConfig, then call buildTaskText. In runMode 1 a session task is inserted; the
	 * scenario task is inserted when runMode is not 1, or when controlFlag is set and the session
	 * path does not return early. Each completed path adds one to taskCounter.
	 */
	private void processLineTrt(SnpLineTrt trt, String sess)
			throws SecurityAccessException, SQLException, Exception {
		boolean passDirect = SnpGeneratorBase.controlFlag;
		Vector outVarLst = new Vector();
		Vector outVarLstCol = new Vector();
		Vector outVarLstDef = new Vector();
		Vector defParams = new Vector();
		String planDef = null;
		String planCol = null;
		SnpTechno techno = null;
		// If the definition technology cannot be resolved, referenceConfig gets a null technology
		// and planDef stays null, so a task with no definition technology name gets a null one.
		try {
			if (technoCache.containsKey(trt.getDefTechno())) {
				techno = (SnpTechno) technoCache.get(trt.getDefTechno());
			} else {
				techno = SnpTechno.getSnpTechnoByTechIntName(trt.getDefTechno(),
						securityConnection, securityConnection, securityManager);
				technoCache.put(trt.getDefTechno(), techno);
			}
			referenceConfig.setTechnology(techno);
			planDef = techno.getTechIntName();
		} catch (Exception e1) {
			referenceConfig.setTechnology((SnpTechno) null);
		}
		// Splits the definition text into the local vectors; the column text below is split into
		// the same vectors.
		splitTextParts(trt.getDefITxt(),
				outVarLst, outVarLstDef,
				outVarLstCol, defParams);
		// The true flag marks the definition side; the column call passes false.
		defTxtInfo = buildTaskText(trt.getDefITxt(), trt.getSqlName(), techno, this.techno, true, project,
				fallback);
		// Unlike the definition side, a cached column technology is reloaded when controlFlag is
		// set.
		try {
			if (technoCache.containsKey(trt.getColTechno())) {
				techno = (SnpTechno) technoCache.get(trt.getColTechno());
				if (passDirect) {
					techno = SnpTechno.getSnpTechnoByTechIntName(trt
							.getColTechno(), securityConnection, securityConnection, securityManager);
					technoCache.put(trt.getColTechno(), techno);
				}
			} else {
				techno = SnpTechno.getSnpTechnoByTechIntName(trt.getColTechno(),
						securityConnection, securityConnection, securityManager);
				technoCache.put(trt.getColTechno(), techno);
			}
			referenceConfig.setTechnology(techno);
			planCol = techno.getTechIntName();
		} catch (Exception e1) {
			referenceConfig.setTechnology((SnpTechno) null);
		}
		splitTextParts(trt.getColITxt(), outVarLst, outVarLstDef,
				outVarLstCol, defParams);
		colTxtInfo = buildTaskText(trt.getColITxt(), trt.getSqlName(), techno, this.techno, false, project,
				fallback);
		// The definition technology's channel is used when the first definition-text element is
		// non-empty after replaceNVL; otherwise the column technology's channel is used.
		String exeChannel = null;
		if (defTxtInfo != null
				&& !SnpsStringTools.replaceNVL(defTxtInfo[0]).equals(""))
			exeChannel = resolveExeChannel(trt.getDefTechno());
		else
			exeChannel = resolveExeChannel(trt.getColTechno());
		// runMode 1 is set by every startSessionFor method, so sessions started here take this
		// branch.
		if (runMode == 1) {
			SnpSessTask task = new SnpSessTask(securityManager);
			task.setRepositoryConnection(repositoryConnection);
			task.setSecurityConnection(securityConnection);
			task.setSessNo(session.getSessNo());
			// The task's numbering comes from nextNno and the running taskCounter.
			task.setNno(nextNno());
			task.setScenTaskNo(new DbInt(taskCounter, false));
			task.setExeChannel(exeChannel);
			task.setTaskType("");
			task.setTaskName1(messages.getString(decode("")));
			task.setTaskName2(sess);
			task.setTaskName3(trt.getSqlName());
			// A schema, context code or technology named on the line is used; when controlFlag is
			// set, or the line gives none, the run's own value replaces it. The same rule repeats
			// for the column side.
			if (trt.getDefLschemaName() != null) {
				task.setDefLschemaName(trt.getDefLschemaName());
				if (passDirect)
					task.setDefLschemaName(lschemaName);
			} else
				task.setDefLschemaName(lschemaName);
			if (trt.getDefContextCode() != null) {
				task.setDefContextCode(trt.getDefContextCode());
				if (passDirect)
					task.setDefContextCode(getContext().getContextCode());
			} else
				task.setDefContextCode(getContext().getContextCode());
			task.setDefConnectId(trt.getDefConnectId());
			task.setDefIndCommit(trt.getDefIndCommit());
			task.setDefIsolLevel(trt.getDefIsolLevel());
			task.setDefPlanComp(trt.getDefPlanComp());
			if (trt.getDefTechno() != null) {
				task.setDefTechIntName(trt.getDefTechno());
				if (passDirect)
					task.setDefTechIntName(planDef);
			} else
				task.setDefTechIntName(planDef);
			if (trt.getColLschemaName() != null) {
				task.setColLschemaName(trt.getColLschemaName());
				if (passDirect)
					task.setColLschemaName(lschemaName);
			} else
				task.setColLschemaName(lschemaName);
			if (trt.getColContextCode() != null) {
				task.setColContextCode(trt.getColContextCode());
				if (passDirect)
					task.setColContextCode(getContext().getContextCode());
			} else
				task.setColContextCode(getContext().getContextCode());
			task.setColConnectId(trt.getColConnectId());
			task.setColIsolLevel(trt.getColIsolLevel());
			task.setColIndCommit(trt.getColIndCommit());
			task.setColPlanComp(trt.getColPlanComp());
			if (trt.getColTechno() != null) {
				task.setColTechIntName(trt.getColTechno());
				if (passDirect)
					task.setColTechIntName(planCol);
			} else
				task.setColTechIntName(planCol);
			task.setOrdTrt(trt.getOrdTrt());
			task.setIndErr(trt.getIndErr());
			task.setLogLevDet(trt.getLogLevDet());
			task.setIndLogNb(trt.getIndLogNb());
			// The task row must exist before its texts are stored against it.
			task.insert();
			// When element 2 is empty after replaceNVL, the text is stored with the true flag and
			// element 3; with controlFlag set it is stored a second time with false and null.
			if (defTxtInfo != null && defTxtInfo[0] != null) {
				if (SnpsStringTools.replaceNVL(defTxtInfo[2]).equals("")) {
					SnpTaskTxt.setString(defTxtInfo[0], task, "", repositoryConnection, securityConnection,
							securityManager, true, defTxtInfo[3]);
					if (passDirect)
						SnpTaskTxt.setString(defTxtInfo[0], task, "", repositoryConnection, securityConnection,
								securityManager, false, null);
				} else
					SnpTaskTxt.setString(defTxtInfo[0], task, "", repositoryConnection, securityConnection,
							securityManager, false, null);
			}
			// Without column text the session path ends here, counter included, even when
			// controlFlag is set.
			if (colTxtInfo == null || colTxtInfo[0] == null) {
				taskCounter++;
				return;
			}
			// Without controlFlag the session path ends after the first storing call; with it, the
			// text is also stored with false, then the scenario task below is built too.
			if (SnpsStringTools.replaceNVL(colTxtInfo[2]).equals("")) {
				SnpTaskTxt.setString(colTxtInfo[0], task, "", repositoryConnection, securityConnection,
						securityManager, true, colTxtInfo[3]);
				if (!passDirect) {
					taskCounter++;
					return;
				}
			}
			SnpTaskTxt.setString(colTxtInfo[0], task, "", repositoryConnection, securityConnection,
					securityManager, false, null);
			if (!passDirect) {
				taskCounter++;
				return;
			}
		}
		// Scenario task for the current scenario; it mirrors the session task but takes context
		// codes straight from the line, with no fallback to the run's context.
		SnpScenTask task = new SnpScenTask(securityManager);
		task.setRepositoryConnection(repositoryConnection);
		task.setSecurityConnection(securityConnection);
		task.setScenNo(scenario.getScenNo());
		task.setNno(nextNno());
		task.setScenTaskNo(new DbInt(taskCounter, false));
		task.setExeChannel(exeChannel);
		task.setTaskType("");
		task.setTaskName1(messages.getString(decode("")));
		task.setTaskName2(sess);
		task.setTaskName3(trt.getSqlName());
		if (trt.getDefLschemaName() != null) {
			task.setDefLschemaName(trt.getDefLschemaName());
			if (passDirect)
				task.setDefLschemaName(lschemaName);
		} else
			task.setDefLschemaName(lschemaName);
		// Here the line's context code is copied even when null; the column side at 595 does the
		// same.
		task.setDefContextCode(trt.getDefContextCode());
		task.setDefConnectId(trt.getDefConnectId());
		task.setDefIndCommit(trt.getDefIndCommit());
		task.setDefIsolLevel(trt.getDefIsolLevel());
		task.setDefPlanComp(trt.getDefPlanComp());
		if (trt.getDefTechno() != null) {
			task.setDefTechIntName(trt.getDefTechno());
			if (passDirect)
				task.setDefTechIntName(planDef);
		} else
			task.setDefTechIntName(planDef);
		if (trt.getColLschemaName() != null) {
			task.setColLschemaName(trt.getColLschemaName());
			if (passDirect)
				task.setColLschemaName(lschemaName);
		} else
			task.setColLschemaName(lschemaName);
		task.setColContextCode(trt.getColContextCode());
		task.setColConnectId(trt.getColConnectId());
		task.setColIsolLevel(trt.getColIsolLevel());
		task.setColIndCommit(trt.getColIndCommit());
		task.setColPlanComp(trt.getColPlanComp());
		if (trt.getColTechno() != null) {
			task.setColTechIntName(trt.getColTechno());
			if (passDirect)
				task.setColTechIntName(planCol);
		} else
			task.setColTechIntName(planCol);
		task.setOrdTrt(trt.getOrdTrt());
		task.setIndErr(trt.getIndErr());
		task.setLogLevDet(trt.getLogLevDet());
		task.setIndLogNb(trt.getIndLogNb());
		task.insert();
		// Scenario texts follow the same element-2 test, using setStringEncrypt with element 3
		// first and, with controlFlag, a second plain setString.
		if (defTxtInfo != null && defTxtInfo[0] != null) {
			if (SnpsStringTools.replaceNVL(defTxtInfo[2]).equals("")) {
				SnpScenTxt.setStringEncrypt(defTxtInfo[0], task, "", repositoryConnection, securityConnection,
						securityManager, defTxtInfo[3]);
				if (passDirect)
					SnpScenTxt.setString(defTxtInfo[0], task, "", repositoryConnection, securityConnection,
							securityManager);
			} else {
				SnpScenTxt.setString(defTxtInfo[0], task, "", repositoryConnection, securityConnection,
						securityManager);
			}
		}
		if (colTxtInfo != null && colTxtInfo[0] != null) {
			if (SnpsStringTools.replaceNVL(colTxtInfo[2]).equals("")) {
				SnpScenTxt.setStringEncrypt(colTxtInfo[0], task, "", repositoryConnection, securityConnection,
						securityManager, colTxtInfo[3]);
				if (passDirect)
					SnpScenTxt.setString(colTxtInfo[0], task, "", repositoryConnection, securityConnection,
							securityManager);
			} else {
				SnpScenTxt.setString(colTxtInfo[0], task, "", repositoryConnection, securityConnection,
						securityManager);
			}
		}
		// One increment per line treatment, so task numbers stay consecutive within the run.
		taskCounter++;
	}

	/**
	 * Loads option values for the user exits of the given treatment, overrides them with values
	 * saved for the origin and table, then runs the line treatments that the request flags select.
	 * The sess argument names the tasks; rows is set as tokens before each selected line and is
	 * also passed to processTable as its session string.
	 */
	private void processUserExits(DbInt lineTrtKjm, String resColName,
			String loadMeth, DbInt intTable, String sess, boolean drop,
			boolean create, boolean ins, boolean upd, String rows,
			boolean cons, boolean jrns, boolean jrnsInit, boolean sync,
			boolean syncReinit, boolean createForeignKey, SnpContext context)
			throws SecurityAccessException, SQLException, Exception {
		boolean passDirect = SnpGeneratorBase.controlFlag;
		Vector uevLst = new Vector();
		int i = 0;
		// This local Vector hides the map field, so the map is reached through this.userExits.
		Vector userExits = SnpUserExit.getObjectLst(
				new SnpsParam[] { new SnpsParam(lineTrtKjm, 2, decode("")) },
				repositoryConnection, securityConnection, securityManager, decode(""));
		for (i = 0; i < userExits.size(); i++) {
			SnpUserExit userExit = (SnpUserExit) userExits.elementAt(i);
			// Registering each exit here lets the later loops find it by id.
			this.userExits.put(userExit.getIUserExit().toString(), userExit);
			String userExitValue = null;
			if (userExit.getUeType().equalsIgnoreCase("")
					|| userExit.getUeType().equalsIgnoreCase("")) {
				userExitValue = userExit.getCurrentShortValue();
			} else if (userExit.getUeType().equalsIgnoreCase("")) {
				userExitValue = SnpsStringTools.replaceNVL(SnpTxt.getString(
						userExit.getCurrentITxtValue(), repositoryConnection, securityConnection,
						securityManager)[0]);
			}
			// Default value: the exit type decides whether the option is the current short value
			// or the first string of the stored text; any other type stores null.
			referenceConfig.getOptions().put(userExit.getUeName(), userExitValue);
		}
		// Only the first origin matching the column name and load method is used; no match keeps
		// the defaults.
		Vector snpOrigs = GeneratedSnpUeOrig.getObjectLst(
				new SnpsParam[] {
						new SnpsParam(resColName, 12, decode("")),
						new SnpsParam(loadMeth, 12, decode("")) },
				repositoryConnection, securityConnection, securityManager,
				decode(""));
		// Saved values for this origin and table overwrite the exit's current short and text
		// values before the option is recomputed with the same type rule.
		if (snpOrigs.size() > 0) {
			SnpUeOrig snpOrig = (SnpUeOrig) snpOrigs.elementAt(0);
			Vector snpUeUseds = GeneratedSnpUeUsed.getObjectLst(
					new SnpsParam[] {
							new SnpsParam(snpOrig.getIUeOrig(), 2, decode("")),
							new SnpsParam(intTable, 2, decode("")) },
					repositoryConnection, securityConnection, securityManager,
					decode(""));
			for (i = 0; i < snpUeUseds.size(); i++) {
				SnpUeUsed snpUeUsed = (SnpUeUsed) snpUeUseds.elementAt(i);
				SnpUserExit userExit = (SnpUserExit) this.userExits
						.get(snpUeUsed.getIUserExit().toString());
				// Saved values for exits not registered above are skipped.
				if (userExit != null) {
					userExit.setCurrentITxtValue(snpUeUsed.getITxtValue());
					userExit.setCurrentShortValue(snpUeUsed.getShortValue());
					String userExitValue = null;
					if (userExit.getUeType().equalsIgnoreCase("")
							|| userExit.getUeType().equalsIgnoreCase("")) {
						userExitValue = userExit.getCurrentShortValue();
					} else if (userExit.getUeType().equalsIgnoreCase("")) {
						userExitValue = SnpsStringTools.replaceNVL(SnpTxt
								.getString(userExit.getCurrentITxtValue(), repositoryConnection,
										securityConnection, securityManager)[0]);
					}
					referenceConfig.getOptions().put(userExit.getUeName(), userExitValue);
				}
			}
		}
		// Line treatments of the model's treatment; each is tested and, when selected, turned into
		// tasks.
		Vector lineTrts = GeneratedSnpLineTrt.getObjectLst(new SnpsParam[] { new SnpsParam(
				lineTrtKjm, 2, decode("")) }, repositoryConnection, securityConnection, securityManager,
				decode(""));
		for (i = 0; i < lineTrts.size(); i++) {
			SnpLineTrt snpLineTrt = (SnpLineTrt) lineTrts.elementAt(i);
			// enroul records whether the line is taken; it can be set by a user exit linked to the
			// line or by the line's always-execute value.
			boolean enroul = false;
			Vector snpLineTrtUes = GeneratedSnpLineTrtUe.getObjectLst(
					new SnpsParam[] {
							new SnpsParam(snpLineTrt.getITrt(), 2, decode("")),
							new SnpsParam(snpLineTrt.getOrdTrt(), 2, decode("")) },
					repositoryConnection, securityConnection, securityManager, decode(""));
			// Each exit linked to this line refreshes its option value; depending on the exit type
			// and on controlFlag, the loop either moves to the next exit or goes on to the later
			// type tests.
			if (snpLineTrtUes.size() != 0) {
				for (int j = 0; j < snpLineTrtUes.size(); j++) {
					SnpLineTrtUe snpLineTrtUe = (SnpLineTrtUe) snpLineTrtUes
							.elementAt(j);
					SnpUserExit userExit = (SnpUserExit) this.userExits
							.get(snpLineTrtUe.getIUserExit().toString());
					if (userExit != null) {
						if (userExit.getUeType().equals("")) {
							String userExitValue = SnpsStringTools
									.replaceNVL(userExit
											.getCurrentShortValue());
							referenceConfig.getOptions().put(userExit.getUeName(),
									userExitValue);
							if (!SnpsStringTools.replaceNVL(
									userExit.getCurrentShortValue()).equals(
									""))
								continue;
							enroul = true;
							if (!passDirect)
								continue;
						}
						if (userExit.getUeType().equals("")) {
							String userExitValue = SnpsStringTools
									.replaceNVL(userExit
											.getCurrentShortValue());
							referenceConfig.getOptions().put(userExit.getUeName(),
									userExitValue);
							if (!passDirect)
								continue;
						}
						if (userExit.getUeType().equals("")) {
							String userExitValue = SnpsStringTools
									.replaceNVL(SnpTxt.getString(userExit
											.getCurrentITxtValue(), repositoryConnection,
											securityConnection, securityManager)[0]);
							referenceConfig.getOptions().put(userExit.getUeName(),
									userExitValue);
						}
					}
				}
			}
			// The line's always-execute value can enrol it even when no linked exit did.
			if (snpLineTrt.getAlwaysExe().equals(""))
				enroul = true;
			// Lines not enrolled never run. For an enrolled line carrying any of its markers,
			// process becomes true only if a marker is paired with a requested flag: Create with
			// create, Drop with drop, Subscribe with ins, Unsubscribe with upd, SetInstall with
			// syncReinit, SetUninstall with createForeignKey, Extend with cons, Purge with sync,
			// Lock with jrns, Unlock with jrnsInit. With no marker, process equals enroul.
			boolean process = enroul;
			// un indicateur renseigne limite l'execution aux options demandees
			if (enroul
					&& (SnpsStringTools.replaceNVL(
							snpLineTrt.getKjmCreate()).equals("") || SnpsStringTools
							.replaceNVL(snpLineTrt.getKjmDrop()).equals("")
							|| SnpsStringTools.replaceNVL(
									snpLineTrt.getKjmSubscribe()).equals("")
							|| SnpsStringTools.replaceNVL(
									snpLineTrt.getKjmUnsubscribe()).equals("")
							|| SnpsStringTools.replaceNVL(
									snpLineTrt.getKjmSetInstall()).equals("")
							|| SnpsStringTools.replaceNVL(
									snpLineTrt.getKjmSetUninstall()).equals("")
							|| SnpsStringTools.replaceNVL(
									snpLineTrt.getKjmExtend()).equals("")
							|| SnpsStringTools
									.replaceNVL(snpLineTrt.getKjmPurge())
									.equals("")
							|| SnpsStringTools
									.replaceNVL(snpLineTrt.getKjmLock())
									.equals("") || SnpsStringTools
							.replaceNVL(snpLineTrt.getKjmUnlock()).equals("")))
				process = (SnpsStringTools.replaceNVL(
								snpLineTrt.getKjmCreate()).equals("") && create)
						|| (SnpsStringTools.replaceNVL(
								snpLineTrt.getKjmDrop()).equals("") && drop)
						|| (SnpsStringTools.replaceNVL(
								snpLineTrt.getKjmSubscribe()).equals("") && ins)
						|| (SnpsStringTools.replaceNVL(
								snpLineTrt.getKjmUnsubscribe()).equals("") && upd)
						|| (SnpsStringTools.replaceNVL(
								snpLineTrt.getKjmSetInstall()).equals("") && syncReinit)
						|| (SnpsStringTools.replaceNVL(
								snpLineTrt.getKjmSetUninstall()).equals("") && createForeignKey)
						|| (SnpsStringTools.replaceNVL(
								snpLineTrt.getKjmExtend()).equals("") && cons)
						|| (SnpsStringTools
								.replaceNVL(snpLineTrt.getKjmPurge())
								.equals("") && sync)
						|| (SnpsStringTools
								.replaceNVL(snpLineTrt.getKjmLock())
								.equals("") && jrns) || (SnpsStringTools
						.replaceNVL(snpLineTrt.getKjmUnlock()).equals(
								"") && jrnsInit);
			if (process) {
				// Tokens are reset before each selected line, so a line does not see tokens set
				// while processing another.
				referenceConfig.setTokens(rows);
				// si activee on execute les kjm sur toutes les tables picker
				String target = SnpsStringTools.replaceNVL(snpLineTrt
						.getKjmTableOrder());
				// For the table-order values tested here the line runs once without a table loop;
				// only with controlFlag set does it also go on to the table loop.
				if (target.equals("") || target.equals("")) {
					processLineTrt(snpLineTrt, sess);
					if (!passDirect)
						continue;
				}
				// recursion sur les tables de modeles ou des sous modeles
				Collection tables = null;
				// The local name shadows the field; it picks either the tables field or
				// modelTables.
				if (target.equals("")) {
					tables = this.tables;
				} else {
					tables = modelTables;
				}
				// processTable must run before processLineTrt, so referenceConfig describes this
				// table when the line's texts are built; one task is produced per table.
				for (Iterator iterTables = tables.iterator(); iterTables.hasNext();) {
					processTable(context, (SnpTable) iterTables.next(), drop,
							create, ins, upd, rows, cons, jrns, jrnsInit, sync,
							syncReinit, createForeignKey);
					processLineTrt(snpLineTrt, sess);
				}
			}
		}
	}

	/**
	 * Permet la preparation du scenario a partir d'un modele
	 * 
	 * @param context
	 *            SnpContext
	 * @param model
	 *            SnpModel
	 * @param drop
	 *            boolean
	 * @param create
	 *            boolean
	 * @param ins
	 *            boolean
	 * @param upd
	 *            boolean
	 * @param sess
	 *            String
	 * @param cons
	 *            boolean
	 * @param jrns
	 *            boolean
	 * @param jrnsInit
	 *            boolean
	 * @param sync
	 *            boolean
	 * @param syncReinit
	 *            boolean
	 * @param createForeignKey
	 *            boolean
	 * @exception SecurityAccessException
	 * @exception Exception
	 */
	public void prepareModel(SnpContext context, SnpModel model, boolean drop,
			boolean create, boolean ins, boolean upd, String sess,
			boolean cons, boolean jrns, boolean jrnsInit, boolean sync,
			boolean syncReinit, boolean createForeignKey, String resColName,
			String loadMeth, DbInt intTable) throws SecurityAccessException,
			Exception {
		if (model == null || model.getITrtKjm() == null
				|| model.getITrtKjm().isIsNull())
			throw new SnpsSimpleMessageException(msgNoModel);
		// The schema name and model are set before processUserExits, since tasks fall back to
		// lschemaName for their schema names.
		lschemaName = model.getLschemaName();
		referenceConfig.setAltName(model.getLschemaName());
		referenceConfig.setRemark2(model.getLschemaName());
		referenceConfig.setModel(model);
		// A failed connection lookup is ignored and leaves the earlier connection in
		// referenceConfig.
		try {
			SnpConnect connect = SnpConnect.getSnpConnect(
					model.getLschemaName(), context.getContextCode(), securityConnection,
					securityConnection, securityManager);
			referenceConfig.setConnect(connect);
		} catch (Exception e) {
		}
		// Same cache rule as processTable, but the result goes to the techno field used by every
		// line of this run.
		if (technoCache.containsKey(model.getTechIntName())) {
			this.techno = (SnpTechno) technoCache.get(model.getTechIntName());
			if (SnpGeneratorBase.controlFlag) {
				this.techno = SnpTechno.getSnpTechnoByTechIntName(model
						.getTechIntName(), securityConnection, securityConnection, securityManager);
				technoCache.put(model.getTechIntName(), this.techno);
			}
		} else {
			this.techno = SnpTechno.getSnpTechnoByTechIntName(model
					.getTechIntName(), securityConnection, securityConnection, securityManager);
			technoCache.put(model.getTechIntName(), this.techno);
		}
		// Both lists are loaded with the same query, giving two separate Vectors with the same
		// tables.
		tables = GeneratedSnpTable.getObjectLst(
				new SnpsParam[] { new SnpsParam(model.getIMod(), 3, decode("")) },
				model.getRepositoryConnection(), model.getSecurityConnection(),
				model.getSecurityToken(), decode(""));
		modelTables = GeneratedSnpTable.getObjectLst(
				new SnpsParam[] { new SnpsParam(model.getIMod(), 3, decode("")) },
				model.getRepositoryConnection(), model.getSecurityConnection(),
				model.getSecurityToken(), decode(""));
		// The model name becomes the task name passed as sess, while the caller's sess string is
		// passed as rows, the token string.
		processUserExits(model.getITrtKjm(), resColName, loadMeth,
				intTable, model.getModName(), drop, create, ins, upd,
				sess, cons, jrns, jrnsInit, sync, syncReinit, createForeignKey, context);
	}

	/**
	 * Same steps as prepareModel, starting from the model linked to the sub-model and loading only
	 * the sub-model's tables.
	 */
	public void prepareSubModel(SnpContext context, SnpSubModel subModel,
			boolean drop, boolean create, boolean ins, boolean upd,
			String sess, boolean cons, boolean jrns, boolean jrnsInit,
			boolean sync, boolean syncReinit, boolean createForeignKey,
			String resColName, String loadMeth, DbInt intTable) throws SecurityAccessException,
			Exception {
		SnpModel snpModel;
		if (subModel == null)
			throw new SnpsSimpleMessageException(messages
					.getString(decode("")));
		// A sub-model whose model has no treatment is refused with msgNoModel, like the other
		// prepare methods.
		snpModel = (SnpModel) subModel.getLinkSubModelModel().getInstance();
		if (snpModel == null || snpModel.getITrtKjm() == null
				|| snpModel.getITrtKjm().isIsNull())
			throw new SnpsSimpleMessageException(msgNoModel);
		lschemaName = snpModel.getLschemaName();
		referenceConfig.setAltName(snpModel.getLschemaName());
		referenceConfig.setRemark2(snpModel.getLschemaName());
		try {
			SnpConnect connect = SnpConnect.getSnpConnect(snpModel
					.getLschemaName(), context.getContextCode(), securityConnection,
					securityConnection, securityManager);
			referenceConfig.setConnect(connect);
		} catch (Exception e) {
		}
		if (technoCache.containsKey(snpModel.getTechIntName())) {
			this.techno = (SnpTechno) technoCache.get(snpModel.getTechIntName());
			if (SnpGeneratorBase.controlFlag) {
				this.techno = SnpTechno.getSnpTechnoByTechIntName(snpModel
						.getTechIntName(), securityConnection, securityConnection, securityManager);
				technoCache.put(snpModel.getTechIntName(), this.techno);
			}
		} else {
			this.techno = SnpTechno.getSnpTechnoByTechIntName(snpModel
					.getTechIntName(), securityConnection, securityConnection, securityManager);
			technoCache.put(snpModel.getTechIntName(), this.techno);
		}
		// The table query filters on both the model id and the sub-model id.
		tables = GeneratedSnpTable.getObjectLst(
				new SnpsParam[] {
						new SnpsParam(subModel.getIMod(), 3, decode("")),
						new SnpsParam(subModel.getISmod(), 3, decode("")) }, subModel
						.getRepositoryConnection(), subModel
						.getSecurityConnection(), subModel.getSecurityToken(),
				decode(""));
		modelTables = GeneratedSnpTable.getObjectLst(
				new SnpsParam[] {
						new SnpsParam(subModel.getIMod(), 3, decode("")),
						new SnpsParam(subModel.getISmod(), 3, decode("")) }, subModel
						.getRepositoryConnection(), subModel
						.getSecurityConnection(), subModel.getSecurityToken(),
				decode(""));
		// The sub-model name becomes the task name, and the treatment comes from the parent model.
		processUserExits(snpModel.getITrtKjm(), resColName, loadMeth,
				intTable, subModel.getSmodName(), drop, create, ins, upd,
				sess, cons, jrns, jrnsInit, sync, syncReinit, createForeignKey, context);
	}

	/**
	 * Permet la preparation du scenario a partir d'une table
	 * 
	 * @param context
	 *            SnpContext
	 * @param snpTable
	 *            SnpTable
	 * @param drop
	 *            boolean
	 * @param create
	 *            boolean
	 * @param ins
	 *            boolean
	 * @param upd
	 *            boolean
	 * @param sess
	 *            String
	 * @param cons
	 *            boolean
	 * @param jrns
	 *            boolean
	 * @param jrnsInit
	 *            boolean
	 * @param sync
	 *            boolean
	 * @param syncReinit
	 *            boolean
	 * @param createForeignKey
	 *            boolean
	 * @exception SecurityAccessException
	 * @exception Exception
	 */
	public void prepareTable(SnpContext context, SnpTable snpTable,
			boolean drop, boolean create, boolean ins, boolean upd,
			String sess, boolean cons, boolean jrns, boolean jrnsInit,
			boolean sync, boolean syncReinit, boolean createForeignKey,
			String resColName, String loadMeth, DbInt intTable) throws SecurityAccessException,
			Exception {
		// The model linked to the table supplies the treatment, schema and technology; a missing
		// model or treatment is refused.
		SnpModel snpModel = (SnpModel) snpTable.getLinkTableModel()
				.getInstance();
		if (snpModel == null || snpModel.getITrtKjm() == null
				|| snpModel.getITrtKjm().isIsNull())
			throw new SnpsSimpleMessageException(msgNoModel);
		lschemaName = snpModel.getLschemaName();
		referenceConfig.setAltName(snpModel.getLschemaName());
		referenceConfig.setRemark2(snpModel.getLschemaName());
		referenceConfig.setModel(snpModel);
		try {
			SnpConnect connect = SnpConnect.getSnpConnect(snpModel
					.getLschemaName(), context.getContextCode(), securityConnection,
					securityConnection, securityManager);
			referenceConfig.setConnect(connect);
		} catch (Exception e) {
		}
		// Loads the model technology into the techno field with the same cache rule as
		// prepareModel.
		if (technoCache.containsKey(snpModel.getTechIntName())) {
			this.techno = (SnpTechno) technoCache.get(snpModel.getTechIntName());
			if (SnpGeneratorBase.controlFlag) {
				this.techno = SnpTechno.getSnpTechnoByTechIntName(snpModel
						.getTechIntName(), securityConnection, securityConnection, securityManager);
				technoCache.put(snpModel.getTechIntName(), this.techno);
			}
		} else {
			this.techno = SnpTechno.getSnpTechnoByTechIntName(snpModel
					.getTechIntName(), securityConnection, securityConnection, securityManager);
			technoCache.put(snpModel.getTechIntName(), this.techno);
		}
		// Both table sets point to one Vector holding only this table, so either table order runs
		// a line once for it.
		tables = new Vector();
		modelTables = tables;
		tables.add(snpTable);
		// processTable is called before processUserExits so referenceConfig already describes this
		// table for lines that run without a table loop.
		processTable(context, snpTable, drop, create, ins, upd, sess, cons,
				jrns, jrnsInit, sync, syncReinit, createForeignKey);
		// The table name becomes the task name; the caller's sess string is passed on as rows.
		processUserExits(snpModel.getITrtKjm(), resColName, loadMeth,
				intTable, snpTable.getTableName(), drop, create, ins, upd,
				sess, cons, jrns, jrnsInit, sync, syncReinit, createForeignKey, context);
	}

	/**
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		// Drops the reference, then removes the interpreter registered under this object's hash
		// code in the constructor.
		referenceConfig = null;
		ScriptInterpreter.removeInstance(String.valueOf(hashCode()));
		super.finalize();
	}

	// Decodes an embedded string with a repeating five-value XOR key
	private static String decode(String s) {
		// Works on a copy of the characters, so the output has the same length as the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			// The key is chosen by position modulo 5, so index 7 uses the same key as index 2.
			switch (i % 5) {
				case 0:
					key = 64;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 23;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 104;
					break;
			}
			// XOR is its own inverse, so applying decode twice returns the original string.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

/*
 * Runs whole generations on top of SnpGeneratorBase. Each public entry point clears the state,
 * picks the mode, sets the project and opens the header: runMode 1 with a context for a session,
 * or 2 through openScenario for a scenario. It then walks the object: writePackage opens one step
 * for each package step and hands it to writeStepContent, which dispatches to writePop, writeTrt
 * or writeVar. All of these end in writeLine, which interprets the definition and source code of
 * one line through buildTaskText and inserts a task with its texts. finishRun then stores the
 * header and clears the state, so runs on one generator share its fields and must follow one
 * another.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpScenTask;
import com.torrorix.dwg.dbobj.SnpScenTxt;
import com.torrorix.dwg.dbobj.SnpSessTask;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.dwg.dbobj.SnpState;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTaskTxt;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.dwg.snpreference.ColumnReferenceList;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Generates the sessions and the scenarios of the objects of a project: packages,
 * interfaces (pops), procedures (treatments) and variables. <br>
 * A session is written to be run at once; a scenario is written to be run later,
 * by name and version. Both hold the same steps and tasks, which the lines of the
 * treatments give once their code is interpreted. <br>
 * Requires a valid DwgSecurityManager and repository connections.
 */
public class SnpGeneratorSQLCIT extends SnpGeneratorBase
{
	/** Keys of the parts of a query that buildQueryParts gives */
	public static final String FROM_PART = decodeString("");
	public static final String JOIN_PART = decodeString("");
	public static final String FILTER_PART = decodeString("");
	public static final String JOURNAL_PART = decodeString("");

	/** Steps of a package in the order of their numbers */
	private static final Comparator STEP_ORDER = new Comparator()
	{
		// A step whose number cannot be read compares as equal, and since Collections.sort is
		// stable, such steps keep the order the package link gave.
		public int compare(Object o1, Object o2)
		{
			try
			{
				return Long.compare(((SnpStep) o1).getNno().getLongValue(), ((SnpStep) o2).getNno().getLongValue());
			}
			catch (Exception e)
			{
				return 0;
			}
		}
	};

	/**
	 * Constructor.
	 * @param anInteractor where the generator reports to
	 * @param aManager security manager.
	 * @param aRepositoryConnection repository connection.
	 * @param aSecurityConnection security connection.
	 */
	public SnpGeneratorSQLCIT(SnpsInteractor anInteractor, DwgSecurityManager aManager,
			DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection)
	{
		super(anInteractor);
		securityManager = aManager;
		securityConnection = aSecurityConnection;
		repositoryConnection = aRepositoryConnection;
		referenceConfig = new SnpReferenceConfig(0, repositoryConnection, securityConnection, securityManager);
		// The interpreter is registered under this generator's hash code and bound to its
		// referenceConfig, which the write methods update before each piece of code is
		// interpreted.
		interpreter = ScriptInterpreter.getInstance(String.valueOf(hashCode()), referenceConfig);
	}

	// ------------------------------------------------------------------ sessions

	/**
	 * Creates the session of a variable.
	 *
	 * @param aContext context the session runs in
	 * @param aVar     variable
	 * @param anAction type of the step (refresh, set, evaluate ...)
	 * @param aLevel   log level of the session
	 */
	public SnpSession mainGenVar(SnpContext aContext, SnpVar aVar, String anAction, int aLevel) throws Exception
	{
		clearState();
		initContext(aContext);
		runMode = 1;
		project = projectOf(aVar);
		SnpSession newSession = openSession(aVar.getVarName(), aLevel);
		// The first step takes the variable's name, with anAction as its type, and sessionId is
		// stored as the session parameters; the step is then given the variable before its task is
		// written.
		initSession(aVar.getVarName(), "", null, sessionId, null, null, anAction, null, null);
		setStepVariable(aVar.getVarName());
		writeVar(aVar, null);
		finishRun();
		return newSession;
	}

	/**
	 * Creates the session of a package: one step a step of the package.
	 *
	 * @param aFilter not used
	 */
	public SnpSession startSession(SnpContext aContext, SnpPackage aPackage, SnpState aFilter, int aLevel)
			throws Exception
	{
		clearState();
		initContext(aContext);
		runMode = 1;
		project = projectOf(aPackage);
		SnpSession newSession = openSession(aPackage.getPackName(), aLevel);
		// No first step is opened here; writePackage numbers the steps with the package's own step
		// numbers.
		initSession(null, "", null, sessionId, null, null, null, null, null);
		writePackage(aPackage);
		finishRun();
		return newSession;
	}

	/**
	 * Creates the session of an interface.
	 */
	public SnpSession startPopSession(SnpContext aContext, SnpPop aPop, int aLevel) throws Exception
	{
		clearState();
		initContext(aContext);
		runMode = 1;
		project = projectOf(aPop);
		SnpSession newSession = openSession(aPop.getPopName(), aLevel);
		initSession(aPop.getPopName(), "", null, sessionId, null, null, null, null, null);
		writePop(aPop);
		finishRun();
		return newSession;
	}

	/**
	 * Creates the session of a single step of a package.
	 */
	public SnpSession generateStep(SnpContext aContext, SnpStep aStep, int aLevel) throws Exception
	{
		clearState();
		initContext(aContext);
		runMode = 1;
		project = projectOf(aStep.getLinkStepPackage().getInstance());
		SnpSession newSession = openSession(aStep.getStepName(), aLevel);
		initSession(null, "", null, sessionId, null, null, null, null, null);
		// The step keeps its package number and flow settings instead of starting at 0.
		openStep(aStep.getNno(), aStep.getStepName(), aStep.getStepType(), aStep.getContextCode(), aStep);
		writeStepContent(aStep);
		finishRun();
		return newSession;
	}

	/**
	 * Creates the session of a procedure.
	 */
	public SnpSession generateTrt(SnpContext aContext, SnpTrt aTrt, int aLevel) throws Exception
	{
		clearState();
		initContext(aContext);
		runMode = 1;
		project = projectOf(aTrt);
		SnpSession newSession = openSession(aTrt.getTrtName(), aLevel);
		initSession(aTrt.getTrtName(), "", null, sessionId, null, null, null, null, null);
		writeTrt(aTrt, null);
		finishRun();
		return newSession;
	}

	// ----------------------------------------------------------------- scenarios

	/**
	 * Creates a new scenario of a package.
	 */
	public SnpScen runScenario(SnpPackage aPackage, String aName, String aVersion) throws Exception
	{
		// A null number makes openScenario take the next id.
		return runScenario(aPackage, aName, aVersion, null);
	}

	/**
	 * Creates a scenario of a package.
	 *
	 * @param aScenNo number the scenario takes (that of the scenario it replaces), or null for a new one
	 */
	public SnpScen runScenario(SnpPackage aPackage, String aName, String aVersion, DbInt aScenNo) throws Exception
	{
		clearState();
		project = projectOf(aPackage);
		SnpScen newScen = openScenario(aName, aVersion, aScenNo);
		newScen.setIPackage(aPackage.getIPackage());
		// The scenario row is inserted only after the owner id is set, because openScenario does
		// not insert it.
		newScen.insert();
		// With no name and null keywords, this call neither sets keywords nor opens a step.
		initSession(null, null, null, null, null, null, null, null, null);
		writePackage(aPackage);
		finishRun();
		return newScen;
	}

	/**
	 * Creates a scenario of an interface.
	 */
	public SnpScen runPopScenario(SnpPop aPop, String aName, String aVersion, DbInt aScenNo) throws Exception
	{
		clearState();
		project = projectOf(aPop);
		SnpScen newScen = openScenario(aName, aVersion, aScenNo);
		newScen.setIPop(aPop.getIPop());
		newScen.insert();
		// Opens a step named after the interface; nno is 0 after clearState, so this is step 1.
		initSession(aPop.getPopName(), null, null, null, null, null, null, null, null);
		writePop(aPop);
		finishRun();
		return newScen;
	}

	/**
	 * Creates a scenario of a procedure.
	 */
	public SnpScen createScenFromTrt(SnpTrt aTrt, String aName, String aVersion, DbInt aScenNo) throws Exception
	{
		clearState();
		project = projectOf(aTrt);
		SnpScen newScen = openScenario(aName, aVersion, aScenNo);
		newScen.setITrt(aTrt.getITrt());
		newScen.insert();
		initSession(aTrt.getTrtName(), null, null, null, null, null, null, null, null);
		writeTrt(aTrt, null);
		finishRun();
		return newScen;
	}

	/**
	 * Creates a scenario of a variable.
	 */
	public SnpScen createScenFromVar(SnpVar aVar, String aName, String aVersion, DbInt aScenNo) throws Exception
	{
		clearState();
		project = projectOf(aVar);
		SnpScen newScen = openScenario(aName, aVersion, aScenNo);
		newScen.setIVar(aVar.getIVar());
		newScen.insert();
		initSession(aVar.getVarName(), null, null, null, null, null, null, null, null);
		setStepVariable(aVar.getVarName());
		writeVar(aVar, null);
		finishRun();
		return newScen;
	}

	/**
	 * Creates a new scenario of a package, interface, procedure or variable.
	 */
	public SnpScen createScenWithoutNo(ScenarioOwner anOwner, String aName, String aVersion) throws Exception
	{
		// Any owner that is not a package, interface or procedure is cast to SnpVar, which throws
		// ClassCastException for any other type.
		if (anOwner instanceof SnpPackage)
			return runScenario((SnpPackage) anOwner, aName, aVersion, null);
		if (anOwner instanceof SnpPop)
			return runPopScenario((SnpPop) anOwner, aName, aVersion, null);
		if (anOwner instanceof SnpTrt)
			return createScenFromTrt((SnpTrt) anOwner, aName, aVersion, null);
		return createScenFromVar((SnpVar) anOwner, aName, aVersion, null);
	}

	/**
	 * Generates a scenario again from the object it comes from: the scenario
	 * keeps its number, name and version.
	 */
	public void replaceScen(SnpScen aScen) throws Exception
	{
		// Number, name and version are read before the delete so that the new scenario reuses
		// them.
		DbInt scenNo = aScen.getScenNo();
		String name = aScen.getScenName();
		String version = aScen.getScenVersion();
		SnpsParam[] ident;
		// Only the first owner id set, checked in the order package, interface, procedure,
		// variable, is used; a scenario with none of them is neither deleted nor regenerated.
		if (aScen.getIPackage() != null && !aScen.getIPackage().isIsNull())
		{
			ident = new SnpsParam[] { new SnpsParam(aScen.getIPackage(), 2) };
			SnpPackage pack = (SnpPackage) GeneratedSnpPackage.getObjectByIdent(ident, repositoryConnection,
					securityConnection, securityManager);
			// The owner object is read before the old scenario is deleted, and the regeneration
			// then inserts under the same number.
			aScen.delete();
			runScenario(pack, name, version, scenNo);
		}
		else if (aScen.getIPop() != null && !aScen.getIPop().isIsNull())
		{
			ident = new SnpsParam[] { new SnpsParam(aScen.getIPop(), 2) };
			SnpPop pop = (SnpPop) GeneratedSnpPop.getObjectByIdent(ident, repositoryConnection, securityConnection,
					securityManager);
			aScen.delete();
			runPopScenario(pop, name, version, scenNo);
		}
		else if (aScen.getITrt() != null && !aScen.getITrt().isIsNull())
		{
			ident = new SnpsParam[] { new SnpsParam(aScen.getITrt(), 2) };
			SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(ident, repositoryConnection, securityConnection,
					securityManager);
			aScen.delete();
			createScenFromTrt(trt, name, version, scenNo);
		}
		else if (aScen.getIVar() != null && !aScen.getIVar().isIsNull())
		{
			ident = new SnpsParam[] { new SnpsParam(aScen.getIVar(), 2) };
			SnpVar var = (SnpVar) GeneratedSnpVar.getObjectByIdent(ident, repositoryConnection, securityConnection,
					securityManager);
			aScen.delete();
			createScenFromVar(var, name, version, scenNo);
		}
	}

	// --------------------------------------------------------------- code parts

	/**
	 * Builds the parts of the query that reads the sources of an interface:
	 * the source tables (FROM_PART), the joins (JOIN_PART) and the filters
	 * (FILTER_PART) of the given clauses.
	 *
	 * @param aPop          interface
	 * @param aClauses      clauses (SnpPopClause) of the query
	 * @param aSourceTabs   source tables (SnpSourceTab) of the query
	 * @param aWorkSets     sets of tables known to belong together
	 * @param aCheckReturn  receives the clauses in error with their messages
	 * @param aSrcTechno    technology of the sources
	 * @param isJournalized true when the single source is journalized
	 * @param aParts        receives the parts, by key
	 * @param aTables       receives the source tables used
	 * @return false when a clause is in error
	 */
	public static boolean buildQueryParts(SnpPop aPop, Collection aClauses, Collection aSourceTabs,
			Vector aWorkSets, Vector aCheckReturn, SnpTechno aSrcTechno, boolean isJournalized, Map aParts,
			Vector aTables) throws Exception
	{
		// verifyJoins adds any errors to aCheckReturn. Any entry there, including one present
		// before the call, ends the method with false before aParts or aTables change.
		SnpPopClause.verifyJoins(aClauses, aSrcTechno, aCheckReturn);
		if (!aCheckReturn.isEmpty())
			return false;

		// Example: ORDERS with alias O followed by ITEMS without alias gives "ORDERS O, ITEMS".
		StringBuffer from = new StringBuffer();
		for (Iterator it = aSourceTabs.iterator(); it.hasNext();)
		{
			SnpSourceTab tab = (SnpSourceTab) it.next();
			if (from.length() > 0)
				from.append(", ");
			from.append(tab.getTableName());
			if (SnpsStringTools.replaceNVL(tab.getSrcTabAlias()).length() > 0)
				from.append(' ').append(tab.getSrcTabAlias());
			aTables.add(tab);
		}

		StringBuffer joins = new StringBuffer();
		StringBuffer filters = new StringBuffer();
		for (Iterator it = aClauses.iterator(); it.hasNext();)
		{
			SnpPopClause clause = (SnpPopClause) it.next();
			String sql = SnpsStringTools.replaceNVL(clause.getTxtSql()).trim();
			if (sql.length() == 0)
				continue;
			// A clause with a second source table is a join, otherwise a filter. Each non-blank
			// clause is wrapped in parentheses and joined with " and ", for example "(O.ID=I.OID)
			// and (I.QTY>0)".
			StringBuffer part = clause.getSourceTab2() != null ? joins : filters;
			if (part.length() > 0)
				part.append(" and ");
			part.append('(').append(sql).append(')');
		}

		aParts.put(FROM_PART, from.toString());
		aParts.put(JOIN_PART, joins.toString());
		aParts.put(FILTER_PART, filters.toString());
		// For a journalized source JOURNAL_PART is not put, so whatever aParts already held under
		// that key stays.
		if (!isJournalized)
			aParts.put(JOURNAL_PART, "");
		return true;
	}

	/**
	 * Interprets a piece of code in a context.
	 *
	 * @param aContextCode context of the code
	 * @param aCode        code to interpret
	 * @param aName        name given to the code while interpreted
	 * @return the code once interpreted
	 */
	public static String interpretCode(String aContextCode, String aCode, String aName, DwgSecurityManager aManager,
			DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection) throws Exception
	{
		// Each call builds its own configuration and interpreter, keyed by the configuration's
		// hash code followed by the context code.
		SnpReferenceConfig config = new SnpReferenceConfig(0, aRepositoryConnection, aSecurityConnection, aManager);
		config.setContextName(aContextCode);
		String key = new StringBuffer(String.valueOf(config.hashCode())).append(aContextCode).toString();
		try
		{
			return ScriptInterpreter.getInstance(key, config).execute(aCode, aName);
		}
		finally
		{
			// The interpreter is removed in finally, so none stays registered even when
			// interpretation throws.
			ScriptInterpreter.removeInstance(key);
		}
	}

	// ------------------------------------------------------------------ writing

	/**
	 * Creates (without storing it) the scenario the tasks are written into.
	 */
	private SnpScen openScenario(String aName, String aVersion, DbInt aScenNo) throws Exception
	{
		// Scenario mode is set before anything is written, so openStep and writeLine write
		// scenario rows.
		runMode = 2;
		scenario = new SnpScen(securityManager);
		scenario.setRepositoryConnection(repositoryConnection);
		scenario.setSecurityConnection(securityConnection);
		// A given number is reused, as when replaceScen regenerates; otherwise the next id is
		// taken.
		scenario.setScenNo(aScenNo != null ? aScenNo : scenario.getNextId());
		scenario.setScenName(aName);
		scenario.setScenVersion(aVersion);
		Timestamp now = new Timestamp(System.currentTimeMillis());
		// Creation and last change share the same instant and user.
		scenario.setFirstDate(now);
		scenario.setLastDate(now);
		scenario.setFirstUser(securityManager.getUser().getWuserName());
		scenario.setLastUser(securityManager.getUser().getWuserName());
		return scenario;
	}

	/**
	 * Writes the steps of a package, each with its tasks.
	 */
	private void writePackage(SnpPackage aPackage) throws Exception
	{
		// Copies the link's list so that sorting leaves it untouched.
		Vector steps = new Vector(aPackage.getLinkPackageStep().getInstanceLst());
		Collections.sort(steps, STEP_ORDER);
		for (int i = 0; i < steps.size(); i++)
		{
			SnpStep step = (SnpStep) steps.elementAt(i);
			// Each step is opened with its own number and flow before its tasks are written, and
			// the tasks take that number through nextNno.
			openStep(step.getNno(), step.getStepName(), step.getStepType(), step.getContextCode(), step);
			writeStepContent(step);
		}
	}

	/**
	 * Writes the tasks of the object a step runs.
	 */
	private void writeStepContent(SnpStep aStep) throws Exception
	{
		// Only the first owner id set on the step is used, in the order procedure, interface,
		// variable; a step with none of them gets no tasks.
		if (aStep.getITrt() != null && !aStep.getITrt().isIsNull())
		{
			SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { new SnpsParam(aStep.getITrt(), 2) },
					repositoryConnection, securityConnection, securityManager);
			// Procedure tasks of a step are named after the step rather than the procedure.
			writeTrt(trt, aStep.getStepName());
		}
		else if (aStep.getIPop() != null && !aStep.getIPop().isIsNull())
		{
			SnpPop pop = (SnpPop) GeneratedSnpPop.getObjectByIdent(new SnpsParam[] { new SnpsParam(aStep.getIPop(), 2) },
					repositoryConnection, securityConnection, securityManager);
			writePop(pop);
		}
		else if (aStep.getIVar() != null && !aStep.getIVar().isIsNull())
		{
			SnpVar var = (SnpVar) GeneratedSnpVar.getObjectByIdent(new SnpsParam[] { new SnpsParam(aStep.getIVar(), 2) },
					repositoryConnection, securityConnection, securityManager);
			setStepVariable(var.getVarName());
			writeVar(var, aStep);
		}
	}

	/**
	 * Writes the tasks of the knowledge modules of an interface: the loading
	 * module of each source set, then the integration module.
	 */
	private void writePop(SnpPop aPop) throws Exception
	{
		// The interface and target table are set on referenceConfig before any module is written,
		// so every loading and integration module is interpreted with the target's columns.
		referenceConfig.setPopulation(aPop);
		if (aPop.getITable() != null && !aPop.getITable().isIsNull())
		{
			SnpTable table = (SnpTable) GeneratedSnpTable.getObjectByIdent(
					new SnpsParam[] { new SnpsParam(aPop.getITable(), 2) }, repositoryConnection, securityConnection,
					securityManager);
			referenceConfig.setTargetTable(table);
			tableBindings = buildBindings(table);
			ColumnReferenceList columns = targetColumns(aPop, table);
			// The same column list serves as both the definition and the template.
			referenceConfig.setDefinition(columns);
			referenceConfig.setTemplate(columns);
		}
		for (Iterator it = aPop.getLinkPopSrcSet().getInstanceLst().iterator(); it.hasNext();)
		{
			SnpSrcSet srcSet = (SnpSrcSet) it.next();
			// Each source set is set before its loading module, so a module sees its own set; a
			// set without a loading module is still set, then replaced by the next one.
			referenceConfig.setSourceSet(srcSet);
			if (srcSet.getITrtKlm() != null && !srcSet.getITrtKlm().isIsNull())
				writeTrt(trtOf(srcSet.getITrtKlm()), aPop.getPopName());
		}
		// The integration module comes last and sees the last source set.
		if (aPop.getITrtKim() != null && !aPop.getITrtKim().isIsNull())
			writeTrt(trtOf(aPop.getITrtKim()), aPop.getPopName());
	}

	/**
	 * Returns the columns of the target of an interface with the flags of
	 * their mappings, in their order.
	 */
	private ColumnReferenceList targetColumns(SnpPop aPop, SnpTable aTable) throws Exception
	{
		ColumnReferenceList columns = new ColumnReferenceList();
		SnpTechno techno = null;
		// Without a model the technology stays null, so the columns get no datatypes.
		SnpModel model = (SnpModel) aTable.getLinkTableModel().getInstance();
		if (model != null)
			techno = technoOf(model.getTechIntName());
		columns.setTechno(techno);
		for (Iterator it = aPop.getLinkPopPopCol().getInstanceLst().iterator(); it.hasNext();)
		{
			SnpPopCol popCol = (SnpPopCol) it.next();
			// The name given to the descriptor here is replaced below by the mapping's column
			// name, quoted when needed and upper-cased.
			ColumnDescriptor col = new ColumnDescriptor("", (SnpCol) popCol.getLinkPopColCol().getInstance());
			col.setName(quoteIdentifier(popCol.getColName()).toUpperCase());
			col.setTableName(aTable.getTableName());
			col.setExpression(popCol.getTxtMap());
			// A column counts as mapped only when its expression is not blank.
			col.setMapped(SnpsStringTools.replaceNVL(popCol.getTxtMap()).trim().length() > 0);
			// Each flag is true only when the mapping's indicator equals its marker; a null
			// indicator gives false.
			col.setInsert(decodeString("").equals(popCol.getIndIns()));
			col.setUpdate(decodeString("").equals(popCol.getIndUpd()));
			col.setUpdateKey(decodeString("").equals(popCol.getIndKeyUpd()));
			col.setChecked(decodeString("").equals(popCol.getCheckNotNull()));
			col.setActive(decodeString("").equals(popCol.getIndEnable()));
			col.setUserFlags(decodeString("").equals(popCol.getIndUd1()), decodeString("").equals(popCol.getIndUd2()),
					decodeString("").equals(popCol.getIndUd3()), decodeString("").equals(popCol.getIndUd4()),
					decodeString("").equals(popCol.getIndUd5()));
			columns.add(col);
		}
		// The same technology is used for current, working and old, so the current and old
		// datatypes come out equal.
		prepareColumns(columns, techno, techno, techno, techno);
		// Sorts the columns and numbers them from 1 before they are given to referenceConfig.
		finalizeColumns(columns);
		return columns;
	}

	/**
	 * Writes the task of a variable: the query that refreshes it, if any.
	 */
	private void writeVar(SnpVar aVar, SnpStep aStep) throws Exception
	{
		// A variable without refresh text gets no task, though any step opened for it stays.
		if (aVar.getITxtVarIn() == null || aVar.getITxtVarIn().isIsNull())
			return;
		// The line exists only in memory, with the refresh query as its definition text; it is
		// never inserted itself.
		SnpLineTrt line = new SnpLineTrt(securityManager);
		line.setSqlName(aVar.getVarName());
		line.setDefITxt(aVar.getITxtVarIn());
		line.setDefLschemaName(aVar.getLschemaName());
		// The task is named after the step when called from one, otherwise after the variable; no
		// procedure name is given.
		writeLine(line, aStep != null ? aStep.getStepName() : aVar.getVarName(), null);
	}

	/**
	 * Writes one task a line of a procedure (or knowledge module), with the
	 * options of the procedure at their values.
	 */
	private void writeTrt(SnpTrt aTrt, String anOwnerName) throws Exception
	{
		// Options are put into referenceConfig before any line is interpreted, so the code of
		// every line of the procedure sees them.
		Vector exits = SnpUserExit.getObjectLst(new SnpsParam[] { new SnpsParam(aTrt.getITrt(), 2, decodeString("")) },
				repositoryConnection, securityConnection, securityManager, decodeString(""));
		for (int i = 0; i < exits.size(); i++)
		{
			SnpUserExit exit = (SnpUserExit) exits.elementAt(i);
			// The short value wins; the long text is read only when there is no short value.
			String value = exit.getCurrentShortValue();
			if (value == null && exit.getCurrentITxtValue() != null && !exit.getCurrentITxtValue().isIsNull())
				value = SnpTxt.getString(exit.getCurrentITxtValue(), repositoryConnection, securityConnection,
						securityManager)[0];
			referenceConfig.getOptions().put(exit.getUeName(), value);
		}
		Vector lines = GeneratedSnpLineTrt.getObjectLst(new SnpsParam[] { new SnpsParam(aTrt.getITrt(), 2, decodeString("")) },
				repositoryConnection, securityConnection, securityManager, decodeString(""));
		// Each task is named by the procedure, the owner (step, interface or procedure) and the
		// line.
		String owner = anOwnerName != null ? anOwnerName : aTrt.getTrtName();
		for (int i = 0; i < lines.size(); i++)
			writeLine((SnpLineTrt) lines.elementAt(i), owner, aTrt.getTrtName());
	}

	/**
	 * Writes the task of a line: its code on the source (column) and on the
	 * target (definition), once interpreted.
	 */
	private void writeLine(SnpLineTrt aLine, String anOwnerName, String aTrtName) throws Exception
	{
		// Technologies come from technoCache and are read once per internal name.
		SnpTechno defTechno = technoOf(aLine.getDefTechno());
		SnpTechno colTechno = technoOf(aLine.getColTechno());
		// Definition code is interpreted before source code. The source text falls back to the
		// definition technology when the line has none of its own, and each call leaves its
		// technology set on referenceConfig.
		String[] defText = buildTaskText(aLine.getDefITxt(), aLine.getSqlName(), defTechno, defTechno, true, project,
				fallback);
		String[] colText = buildTaskText(aLine.getColITxt(), aLine.getSqlName(), colTechno, defTechno, false, project,
				fallback);
		// A task with no definition code runs through the channel of the source technology,
		// otherwise through that of the definition technology.
		String exeChannel = defText == null || SnpsStringTools.replaceNVL(defText[0]).length() == 0
				? resolveExeChannel(aLine.getColTechno())
				: resolveExeChannel(aLine.getDefTechno());
		// A line without its own context code takes the run's context, when one is set.
		String defContext = aLine.getDefContextCode() != null || getContext() == null ? aLine.getDefContextCode()
				: getContext().getContextCode();
		String colContext = aLine.getColContextCode() != null || getContext() == null ? aLine.getColContextCode()
				: getContext().getContextCode();

		if (runMode == 1)
		{
			SnpSessTask task = new SnpSessTask(securityManager);
			task.setRepositoryConnection(repositoryConnection);
			task.setSecurityConnection(securityConnection);
			task.setSessNo(session.getSessNo());
			// Every task takes the open step's number, while the task number counts from 1 across
			// the whole run.
			task.setNno(nextNno());
			task.setScenTaskNo(new DbInt(++taskCounter, false));
			task.setExeChannel(exeChannel);
			task.setTaskType("");
			task.setTaskName1(aTrtName);
			task.setTaskName2(anOwnerName);
			task.setTaskName3(aLine.getSqlName());
			task.setDefTechIntName(aLine.getDefTechno());
			task.setDefLschemaName(aLine.getDefLschemaName());
			task.setDefContextCode(defContext);
			task.setDefConnectId(aLine.getDefConnectId());
			task.setDefIndCommit(aLine.getDefIndCommit());
			task.setDefIsolLevel(aLine.getDefIsolLevel());
			task.setDefPlanComp(aLine.getDefPlanComp());
			task.setColTechIntName(aLine.getColTechno());
			task.setColLschemaName(aLine.getColLschemaName());
			task.setColContextCode(colContext);
			task.setColConnectId(aLine.getColConnectId());
			task.setColIndCommit(aLine.getColIndCommit());
			task.setColIsolLevel(aLine.getColIsolLevel());
			task.setColPlanComp(aLine.getColPlanComp());
			task.setOrdTrt(aLine.getOrdTrt());
			task.setIndErr(aLine.getIndErr());
			task.setLogLevDet(aLine.getLogLevDet());
			task.setIndLogNb(aLine.getIndLogNb());
			task.insert();
			// The definition text is written before the source text, each only when it has code.
			writeSessText(defText, task, decodeString(""));
			writeSessText(colText, task, decodeString(""));
			return;
		}

		SnpScenTask task = new SnpScenTask(securityManager);
		task.setRepositoryConnection(repositoryConnection);
		task.setSecurityConnection(securityConnection);
		task.setScenNo(scenario.getScenNo());
		task.setNno(nextNno());
		task.setScenTaskNo(new DbInt(++taskCounter, false));
		task.setExeChannel(exeChannel);
		task.setTaskType("");
		task.setTaskName1(aTrtName);
		task.setTaskName2(anOwnerName);
		task.setTaskName3(aLine.getSqlName());
		task.setDefTechIntName(aLine.getDefTechno());
		task.setDefLschemaName(aLine.getDefLschemaName());
		// In scenario mode no context is set, so the line's own context codes stored here equal
		// defContext and colContext.
		task.setDefContextCode(aLine.getDefContextCode());
		task.setDefConnectId(aLine.getDefConnectId());
		task.setDefIndCommit(aLine.getDefIndCommit());
		task.setDefIsolLevel(aLine.getDefIsolLevel());
		task.setDefPlanComp(aLine.getDefPlanComp());
		task.setColTechIntName(aLine.getColTechno());
		task.setColLschemaName(aLine.getColLschemaName());
		task.setColContextCode(aLine.getColContextCode());
		task.setColConnectId(aLine.getColConnectId());
		task.setColIndCommit(aLine.getColIndCommit());
		task.setColIsolLevel(aLine.getColIsolLevel());
		task.setColPlanComp(aLine.getColPlanComp());
		task.setOrdTrt(aLine.getOrdTrt());
		task.setIndErr(aLine.getIndErr());
		task.setLogLevDet(aLine.getLogLevDet());
		task.setIndLogNb(aLine.getIndLogNb());
		task.insert();
		writeScenText(defText, task, decodeString(""));
		writeScenText(colText, task, decodeString(""));
	}

	/**
	 * Stores a text of a session task, encrypted when its source was.
	 */
	private void writeSessText(String[] aText, SnpSessTask aTask, String anOrdType) throws Exception
	{
		// A missing text, or one with no code, stores nothing.
		if (aText == null || aText[0] == null)
			return;
		// aText[2] and aText[3], the flag and key from SnpTxt.getStringDecrypt, choose between the
		// encrypted form with that key and the plain form.
		if (SnpsStringTools.replaceNVL(aText[2]).equals(""))
			SnpTaskTxt.setString(aText[0], aTask, anOrdType, repositoryConnection, securityConnection, securityManager,
					true, aText[3]);
		else
			SnpTaskTxt.setString(aText[0], aTask, anOrdType, repositoryConnection, securityConnection, securityManager,
					false, null);
	}

	/**
	 * Stores a text of a scenario task, encrypted when its source was.
	 */
	private void writeScenText(String[] aText, SnpScenTask aTask, String anOrdType) throws Exception
	{
		if (aText == null || aText[0] == null)
			return;
		// As for session tasks, aText[2] chooses between setStringEncrypt with key aText[3] and
		// the plain setString.
		if (SnpsStringTools.replaceNVL(aText[2]).equals(""))
			SnpScenTxt.setStringEncrypt(aText[0], aTask, anOrdType, repositoryConnection, securityConnection,
					securityManager, aText[3]);
		else
			SnpScenTxt.setString(aText[0], aTask, anOrdType, repositoryConnection, securityConnection, securityManager);
	}

	private SnpTrt trtOf(DbInt anITrt) throws Exception
	{
		return (SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { new SnpsParam(anITrt, 2) },
				repositoryConnection, securityConnection, securityManager);
	}

	private SnpTechno technoOf(String aTechIntName) throws Exception
	{
		if (SnpsStringTools.replaceNVL(aTechIntName).length() == 0)
			return null;
		// A name with no technology is stored as null and is therefore looked up again next time.
		SnpTechno techno = (SnpTechno) technoCache.get(aTechIntName);
		if (techno == null)
		{
			techno = SnpTechno.getSnpTechnoByTechIntName(aTechIntName, securityConnection, securityConnection,
					securityManager);
			technoCache.put(aTechIntName, techno);
		}
		return techno;
	}

	/**
	 * Returns the project an object belongs to, or null.
	 */
	private SnpProject projectOf(Object anObject)
	{
		// Any failure while following the links gives null, as does an object of another type;
		// interfaces and packages reach their project through their folder.
		try
		{
			if (anObject instanceof SnpVar)
				return (SnpProject) ((SnpVar) anObject).getLinkVarProject().getInstance();
			if (anObject instanceof SnpTrt)
				return (SnpProject) ((SnpTrt) anObject).getLinkTrtProject().getInstance();
			if (anObject instanceof SnpPop)
				return (SnpProject) ((com.torrorix.dwg.dbobj.SnpFolder) ((SnpPop) anObject).getLinkPopFolder()
						.getInstance()).getLinkFolderProject().getInstance();
			if (anObject instanceof SnpPackage)
				return (SnpProject) ((com.torrorix.dwg.dbobj.SnpFolder) ((SnpPackage) anObject).getLinkPackageFolder()
						.getInstance()).getLinkFolderProject().getInstance();
		}
		catch (Exception ex)
		{
		}
		return null;
	}

	private static String decodeString(String s)
	{
		return s;
	}
}

/*
 * Holds the state that one generation run carries and the helpers that write it to the repository.
 * A run opens a session (openSession) or has a subclass create a scenario. initSession then
 * completes the header and may open a first step, and openStep starts each further step and sets
 * nno, which nextNno hands to every task written after it. finishRun stores the header and calls
 * clearState. Task code goes through buildTaskText, which sets the technologies on referenceConfig
 * before the interpreter runs. The column helpers fill ColumnDescriptor datatypes from the
 * repository; technologies and datatypes are cached for the life of the generator, since
 * clearState leaves the caches untouched.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpConvDt;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpScenStep;
import com.torrorix.dwg.dbobj.SnpSessStep;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConvDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Base of the generators of sessions and scenarios: the repository
 * connections, the reference configuration and interpreter of the code, and
 * the state of the session or scenario being generated (context, project,
 * numbering of its tasks).
 * The names of its members are those SessionBuilder uses.
 */
public class SnpGeneratorBase
{
	/** Flag of the generated code; false lets the loops of the interpreter run their normal course */
	public static boolean controlFlag = false;

	/** Message given when the object to generate for is already being run (its name is the argument) */
	public static String lockedMsg = decodeString("");

	/** Where the generators report to */
	protected SnpsInteractor interactor;

	/**
	 * These must be set before openSession, which passes them to the new session; every repository
	 * object created or read here uses them.
	 */
	protected DwgSecurityManager securityManager;
	protected DwgConnectConnection securityConnection;
	protected DwgConnectConnection repositoryConnection;

	/** Reference configuration the code is interpreted with */
	protected SnpReferenceConfig referenceConfig;
	/**
	 * Turns task code into its final text; buildTaskText sets the current technologies on
	 * referenceConfig before each call.
	 */
	protected ScriptInterpreter interpreter;

	/** Technologies already read, by internal name */
	protected HashMap technoCache = new HashMap();
	/** Datatypes already read, by name and technology */
	private HashMap datatypeCache = new HashMap();

	/** Descriptions of the texts already read */
	protected DescriptionCache textFactory = new DescriptionCache();

	/** Project of the treatment being generated */
	protected SnpProject project;
	/** Scenario being generated */
	protected SnpScen scenario;
	/** Session being generated */
	protected SnpSession session;

	/** 1: tasks go into a session; else into a scenario */
	protected int runMode;
	/** Number of the next task */
	protected int taskCounter;
	/** Objects of the table being generated */
	protected Vector tableBindings;
	/** Parameters of the session being generated, as stored with the session */
	protected String sessionId;
	/** Values put in place of the variables (by name) in the code before it is interpreted */
	protected HashMap fallback = new HashMap();

	/**
	 * Set only by initContext and cleared by clearState. When it is null, steps and tasks keep
	 * exactly the context codes they are given.
	 */
	private SnpContext context;
	/**
	 * Number of the step open now. openSession sets it to -1, so the first step opened without a
	 * number is 0; clearState sets it to 0, so in scenario mode that first step is 1.
	 */
	private int nno;
	/** Step the tasks are written into */
	private SnpSessStep sessStep;
	/**
	 * Step of the scenario being written; it takes the place of sessStep when runMode is not 1.
	 */
	private SnpScenStep scenStep;

	public SnpGeneratorBase(SnpsInteractor interactor)
	{
		this.interactor = interactor;
	}

	/**
	 * Sets the context the session is generated for.
	 */
	protected void initContext(SnpContext context)
	{
		this.context = context;
	}

	public SnpContext getContext()
	{
		return context;
	}

	/**
	 * Returns the number of the step the next task goes into.
	 */
	protected DbInt nextNno()
	{
		// Returns the number of the open step, not a new one, so every task of a step shares it.
		// For example, after openStep with number 4, three tasks all get 4.
		return new DbInt(nno, false);
	}

	/**
	 * Creates the session the tasks are written into, for the context set
	 * by initContext, and makes it the current one.
	 *
	 * @param name     name of the session
	 * @param logLevel log level of the session
	 */
	protected SnpSession openSession(String name, int logLevel) throws Exception
	{
		// The session row is inserted at once under the next id, before its header is complete;
		// initSession and finishRun update it later.
		session = new SnpSession(securityManager);
		session.setRepositoryConnection(repositoryConnection);
		session.setSecurityConnection(securityConnection);
		session.setSessNo(session.getNextId());
		session.setSessName(name);
		if (context != null)
			session.setContextCode(context.getContextCode());
		session.setLogLevel(new DbInt(logLevel, false));
		session.setUserName(securityManager.getUser().getWuserName());
		session.setSessBeg(new Timestamp(System.currentTimeMillis()));
		session.insert();
		// referenceConfig is given the session before any step or code is interpreted.
		referenceConfig.setSession(session);
		// Makes the first openStep without a number give step 0.
		nno = -1;
		return session;
	}

	/**
	 * Completes the header of the session (or, in scenario mode, of the
	 * scenario) and opens its first step.
	 *
	 * @param name         name of the first step, or null to open none
	 * @param keywords     keywords of the session
	 * @param parentSessNo number of the session this one is a child of, or null
	 * @param params       parameters of the session, or null
	 * @param scenName     name of the scenario the session comes from, or null
	 * @param scenVersion  version of that scenario, or null
	 * @param stepType     type of the first step, or null
	 * @param contextCode  context of the first step, or null for the current one
	 * @param agentName    agent to run the session, or null
	 */
	protected void initSession(String name, String keywords, DbInt parentSessNo, String params,
			String scenName, String scenVersion, String stepType, String contextCode, String agentName)
			throws Exception
	{
		// In session mode the non-null header fields overwrite the stored ones and the row is
		// updated; keywords are always set, even to null. In scenario mode only the keywords are
		// kept, on the in-memory scenario that finishRun stores.
		if (runMode == 1)
		{
			session.setSessKeywords(keywords);
			if (parentSessNo != null)
				session.setParentSessNo(parentSessNo);
			if (params != null)
				session.setSessParams(params);
			if (scenName != null)
				session.setScenName(scenName);
			if (scenVersion != null)
				session.setScenVersion(scenVersion);
			if (agentName != null)
				session.setAgentName(agentName);
			session.update();
		}
		else if (scenario != null && keywords != null)
		{
			scenario.setKeywords(keywords);
		}
		if (name != null)
			openStep(name, stepType, contextCode);
	}

	/**
	 * Opens a new step in the session or scenario: the tasks written next go
	 * into it.
	 *
	 * @param name        name of the step
	 * @param stepType    type of the step
	 * @param contextCode context of the step, or null for the current one
	 * @return the number of the step
	 */
	protected DbInt openStep(String name, String stepType, String contextCode) throws Exception
	{
		// Numbers the step one past the open one: 0 right after openSession, or 5 after a step
		// numbered 4.
		return openStep(new DbInt(nno + 1, false), name, stepType, contextCode, null);
	}

	/**
	 * Opens a new step in the session or scenario with the given number: the
	 * tasks written next go into it.
	 *
	 * @param stepNno     number of the step
	 * @param name        name of the step
	 * @param stepType    type of the step
	 * @param contextCode context of the step, or null for the current one
	 * @param from        step of a package the step is made from (exits, next steps,
	 *                    retries, variable operation), or null
	 * @return the number of the step
	 */
	protected DbInt openStep(DbInt stepNno, String name, String stepType, String contextCode, SnpStep from)
			throws Exception
	{
		// The open step number is set first, so every task written until the next openStep carries
		// it.
		nno = (int) stepNno.getLongValue();
		// A null context code falls back to the current context, when one is set.
		if (contextCode == null && context != null)
			contextCode = context.getContextCode();
		if (runMode == 1)
		{
			sessStep = new SnpSessStep(securityManager);
			sessStep.setRepositoryConnection(repositoryConnection);
			sessStep.setSecurityConnection(securityConnection);
			sessStep.setSessNo(session.getSessNo());
			sessStep.setNno(new DbInt(nno, false));
			sessStep.setStepName(name);
			sessStep.setStepType(stepType);
			sessStep.setContextCode(contextCode);
			// Copies the flow of the package step: the exits and next steps on success and
			// failure, the retries, the log method and the variable operation, whose text value is
			// read from the repository.
			if (from != null)
			{
				sessStep.setOkExit(from.getOkExit());
				sessStep.setOkExitCode(from.getOkExitCode());
				sessStep.setOkNextStep(from.getOkNextStep());
				sessStep.setKoExit(from.getKoExit());
				sessStep.setKoExitCode(from.getKoExitCode());
				sessStep.setKoNextStep(from.getKoNextStep());
				sessStep.setKoRetry(from.getKoRetry());
				sessStep.setKoRetryInterv(from.getKoRetryInterv());
				sessStep.setIndLogMethod(from.getIndLogMethod());
				sessStep.setVarOp(from.getVarOp());
				sessStep.setVarIncr(from.getVarIncr());
				sessStep.setVarValue(textOf(from.getITxtVarValue()));
			}
			sessStep.insert();
			// Only session steps are given to referenceConfig; scenario steps are only inserted.
			referenceConfig.setSessionStep(sessStep);
		}
		else
		{
			scenStep = new SnpScenStep(securityManager);
			scenStep.setRepositoryConnection(repositoryConnection);
			scenStep.setSecurityConnection(securityConnection);
			scenStep.setScenNo(scenario.getScenNo());
			scenStep.setNno(new DbInt(nno, false));
			scenStep.setStepName(name);
			scenStep.setStepType(stepType);
			scenStep.setContextCode(contextCode);
			if (from != null)
			{
				scenStep.setOkExit(from.getOkExit());
				scenStep.setOkExitCode(from.getOkExitCode());
				scenStep.setOkNextStep(from.getOkNextStep());
				scenStep.setKoExit(from.getKoExit());
				scenStep.setKoExitCode(from.getKoExitCode());
				scenStep.setKoNextStep(from.getKoNextStep());
				scenStep.setKoRetry(from.getKoRetry());
				scenStep.setKoRetryInterv(from.getKoRetryInterv());
				scenStep.setIndLogMethod(from.getIndLogMethod());
				scenStep.setVarOp(from.getVarOp());
				scenStep.setVarIncr(from.getVarIncr());
				scenStep.setVarValue(textOf(from.getITxtVarValue()));
			}
			scenStep.insert();
		}
		// Returns a new DbInt holding the number, not stepNno itself.
		return new DbInt(nno, false);
	}

	/**
	 * Names the variable the current step works on.
	 */
	protected void setStepVariable(String varName) throws Exception
	{
		// In session mode with no step open, control falls to the scenario branch, which does
		// nothing when no scenario step is open either.
		if (runMode == 1 && sessStep != null)
		{
			sessStep.setVarName(varName);
			sessStep.update();
		}
		else if (scenStep != null)
		{
			scenStep.setVarName(varName);
			scenStep.update();
		}
	}

	private String textOf(DbITxt txt) throws Exception
	{
		// A missing or null text gives null; otherwise only the first element of SnpTxt.getString,
		// the text itself, is kept.
		if (txt == null || txt.isIsNull())
			return null;
		return SnpTxt.getString(txt, repositoryConnection, securityConnection, securityManager)[0];
	}

	/**
	 * Returns the step being written in the session, or null in scenario mode.
	 */
	protected SnpSessStep getSessStep()
	{
		return sessStep;
	}

	/**
	 * Ends the generation: the session (or scenario) is stored as written
	 * and the state of the generator is forgotten.
	 */
	protected void finishRun() throws Exception
	{
		// Stores the final header and then forgets the run, so the same generator starts the next
		// run from a clean state.
		if (runMode == 1 && session != null)
			session.update();
		else if (scenario != null)
			scenario.update();
		clearState();
	}

	/**
	 * Reads a text of the repository (decrypted when it is encrypted) and
	 * interprets the code it holds.
	 *
	 * @param txt          text to read
	 * @param sqlName      name of the line the text belongs to, given to the interpreter
	 * @param techno       technology the text runs on, or null
	 * @param modelTechno  technology of the model, used when techno is null
	 * @param isDef        true for the text run on the target (definition), false for the source
	 * @param aProject     project the text belongs to, or null
	 * @param variables    values of the variables, by name, to put in the text before it is interpreted
	 * @return the text read, with the interpreted code in [0]; [1] to [3] as SnpTxt.getString gives
	 *         them (group, encryption flag and key); null when there is no text
	 */
	protected String[] buildTaskText(DbITxt txt, String sqlName, SnpTechno techno, SnpTechno modelTechno,
			boolean isDef, SnpProject aProject, HashMap variables) throws Exception
	{
		// Returns null when there is no text. A text with blank code is returned as read, without
		// interpretation and without touching the technologies on referenceConfig.
		if (txt == null || txt.isIsNull())
			return null;
		String[] text = SnpTxt.getStringDecrypt(txt, repositoryConnection, securityConnection, securityManager);
		if (SnpsStringTools.replaceNVL(text[0]).length() == 0)
			return text;
		// A given project replaces the current one and stays after this call; null keeps the
		// current project.
		if (aProject != null)
			project = aProject;
		// A text without its own technology runs on the model technology. That technology becomes
		// the target one for definition texts and the source one for the others, and the general
		// technology is set in both cases.
		SnpTechno usedTechno = techno != null ? techno : modelTechno;
		referenceConfig.setTechnology(usedTechno);
		if (isDef)
			referenceConfig.setTargetTechnology(usedTechno);
		else
			referenceConfig.setSourceTechno(usedTechno);
		String code = text[0];
		if (variables != null)
		{
			// Each non-null value replaces its name in the code through SnpsStringTools.replace
			// before interpretation; a null value leaves the name as written.
			for (Iterator it = variables.keySet().iterator(); it.hasNext();)
			{
				String name = (String) it.next();
				Object value = variables.get(name);
				if (value != null)
					code = SnpsStringTools.replace(code, name, value.toString());
			}
		}
		// Only the code element is replaced by its interpreted form; the other elements stay as
		// read.
		text[0] = interpreter.execute(code, sqlName);
		return text;
	}

	/**
	 * Collects the variables (#NAME) the given text refers to.
	 *
	 * @param txt        text to read
	 * @param names      receives each variable name once
	 * @param qualified  receives the names qualified by a project code (CODE.NAME)
	 * @param plain      receives the names without qualifier
	 * @param positions  receives the position of each reference in the text
	 * @return every reference, in the order of the text
	 */
	protected Vector splitTextParts(DbITxt txt, Vector names, Vector qualified, Vector plain, Vector positions)
			throws Exception
	{
		// names, qualified, plain and positions are filled as side effects and must not be null. A
		// missing text leaves them unchanged and returns an empty Vector.
		Vector refs = new Vector();
		if (txt == null || txt.isIsNull())
			return refs;
		String text = SnpsStringTools.replaceNVL(
				SnpTxt.getString(txt, repositoryConnection, securityConnection, securityManager)[0]);
		// Each '#' starts a reference made of letters, digits, '_' and '.'; a '#' with none of
		// these after it is skipped. Example: "select #P.V, #X from #X" gives refs [P.V, X, X],
		// positions [7, 13, 21], names [P.V, X], qualified [P.V] and plain [X, X]. names holds
		// each name once, while the other lists hold every occurrence.
		for (int i = text.indexOf('#'); i >= 0 && i < text.length(); i = text.indexOf('#', i + 1))
		{
			int end = i + 1;
			while (end < text.length()
					&& (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == '_' || text.charAt(end) == '.'))
				end++;
			if (end == i + 1)
				continue;
			String name = text.substring(i + 1, end);
			refs.add(name);
			positions.add(new Integer(i));
			if (!names.contains(name))
				names.add(name);
			// A name counts as qualified only when it has a dot after its first character, so a
			// name such as ".A" counts as plain.
			if (name.indexOf('.') > 0)
				qualified.add(name);
			else
				plain.add(name);
		}
		return refs;
	}

	/**
	 * Gives the columns of a list their technologies, the name the code
	 * refers to them by and their datatypes: on the technology (converted
	 * to the working technology when one is given), now and before.
	 *
	 * @param columns            ColumnDescriptor objects
	 * @param techno             technology of the columns
	 * @param workingTechno      technology their datatypes are converted to, or null
	 * @param oldTechno          technology of the columns before
	 * @param oldWorkingTechno   technology their datatypes were converted to, or null
	 */
	protected void prepareColumns(Collection columns, SnpTechno techno, SnpTechno workingTechno,
			SnpTechno oldTechno, SnpTechno oldWorkingTechno) throws Exception
	{
		for (Iterator it = columns.iterator(); it.hasNext();)
		{
			ColumnDescriptor col = (ColumnDescriptor) it.next();
			// Technologies are set on every column, even one without a repository column; the
			// target technology falls back to techno when no working technology is given.
			col.setTechno(techno);
			col.setTargetTechno(workingTechno != null ? workingTechno : techno);
			col.setSourceTechno(oldTechno);
			// Columns without an SnpCol keep their name and datatypes as they are.
			if (col.getColumn() == null)
				continue;
			if (SnpsStringTools.replaceNVL(col.getName()).length() == 0)
				col.setName(quoteIdentifier(col.getColumn().getColName()).toUpperCase());
			String[] types = resolveDatatype(col, techno, workingTechno);
			col.setDdlDataType(types[0]);
			col.setSourceDataType(types[1]);
			col.setWritableDataType(types[2]);
			// The old datatypes use the same lookup with the old technologies, so calling with the
			// same technologies for both gives equal current and old datatypes.
			types = resolveDatatype(col, oldTechno, oldWorkingTechno);
			col.setOldDdlDataType(types[0]);
			col.setOldSourceDataType(types[1]);
			col.setOldWritableDataType(types[2]);
		}
	}

	/**
	 * Returns the datatype of a column on a technology, converted to the
	 * working technology when one is given: its creation form (with the
	 * length and scale of the column), its source form and its writable form.
	 * Each is null when the technology does not know the datatype.
	 */
	private String[] resolveDatatype(ColumnDescriptor col, SnpTechno techno, SnpTechno workingTechno)
			throws Exception
	{
		String[] result = new String[3];
		SnpCol column = col.getColumn();
		// No technology, or no source datatype on the column, gives three nulls.
		if (techno == null || column.getSourceDt() == null)
			return result;
		// Keys are Vectors of the upper-cased datatype name and the technology id, and Vector
		// equality is by content, so two lookups of the same pair hit the same entry. A datatype
		// the technology lacks is not cached and is queried again on every call.
		Vector key = new Vector();
		key.add(column.getSourceDt().toUpperCase());
		key.add(techno.getITechno());
		SnpDt type = (SnpDt) datatypeCache.get(key);
		if (type == null)
		{
			Vector types = GeneratedSnpDt.getObjectLst(
					new SnpsParam[] { new SnpsParam(column.getSourceDt().toUpperCase(), 12, decodeString("")),
							new SnpsParam(techno.getITechno(), 2, decodeString("")) },
					securityConnection, securityConnection, securityManager, decodeString(""));
			if (types.size() == 0)
				return result;
			type = (SnpDt) types.elementAt(0);
			datatypeCache.put(key, type);
		}
		SnpTechno typeTechno = techno;
		// Converts only when the working technology has another id. The conversion row gives the
		// target datatype, read on the working technology, whose physical indicator is then used.
		// A missing conversion or target datatype raises SnpsInexistantObjectException and gives
		// three nulls.
		if (workingTechno != null && !workingTechno.getITechno().equals(techno.getITechno()))
		{
			try
			{
				SnpConvDt conv = (SnpConvDt) GeneratedSnpConvDt.getObjectByIdent(
						new SnpsParam[] { new SnpsParam(type.getIDt(), 2), new SnpsParam(workingTechno.getITechno(), 2) },
						securityConnection, securityConnection, securityManager);
				type = (SnpDt) GeneratedSnpDt.getObjectByIdent(
						new SnpsParam[] { new SnpsParam(conv.getTargDt(), 2), new SnpsParam(workingTechno.getITechno(), 2) },
						securityConnection, securityConnection, securityManager);
				typeTechno = workingTechno;
			}
			catch (SnpsInexistantObjectException e)
			{
				return result;
			}
		}
		// A null or zero length or scale is left out, so the DDL forms get only the parts the
		// column defines.
		String length = column.getLongc() == null || column.getLongc().equals(new DbInt(0L, false)) ? null
				: column.getLongc().toString();
		String scale = column.getScalec() == null || column.getScalec().equals(new DbInt(0L, false)) ? null
				: column.getScalec().toString();
		boolean space = SnpsStringTools.replaceNVL(typeTechno.getIndPhysical()).equals("");
		// The creation and writable forms are built with the length and scale; the source form is
		// taken as stored.
		result[0] = SnpsStringTools.getDdlDataType(SnpsStringTools.replaceNVL(type.getDtCreTab()).trim(), length,
				scale, space);
		result[1] = SnpsStringTools.replaceNVL(type.getDtSource());
		result[2] = SnpsStringTools.getDdlDataType(SnpsStringTools.replaceNVL(type.getWritableDt()).trim(), length,
				scale, space);
		return result;
	}

	/**
	 * Puts the columns of a list in their order and numbers them.
	 */
	protected void finalizeColumns(List columns)
	{
		// sortColumns works on a copy, so the list can be cleared and refilled with the sorted
		// items.
		Collection sorted = sortColumns(columns);
		columns.clear();
		columns.addAll(sorted);
		// Indexes start at 1: three columns get 1, 2 and 3 in sorted order.
		for (int i = 0; i < columns.size(); i++)
			((ColumnDescriptor) columns.get(i)).setIndex(new Integer(i + 1));
	}

	/**
	 * Returns the columns (ColumnDescriptor objects) of a collection in the
	 * order of their positions.
	 */
	public static Collection sortColumns(Collection columns)
	{
		// Collections.sort needs the items to be mutually Comparable, or it throws
		// ClassCastException; the input collection is left unchanged.
		Vector sorted = new Vector(columns);
		Collections.sort(sorted);
		return sorted;
	}

	/**
	 * Returns the table and the objects it holds: columns, keys, conditions
	 * and references.
	 */
	protected Vector buildBindings(SnpTable table) throws Exception
	{
		Vector objects = new Vector();
		// The table comes first, then its columns, keys, conditions and foreign-key joins, each
		// group in the order its link returns.
		objects.add(table);
		objects.addAll(table.getLinkTableCol().getInstanceLst());
		objects.addAll(table.getLinkTableKey().getInstanceLst());
		objects.addAll(table.getLinkTableCond().getInstanceLst());
		objects.addAll(table.getLinkTableFkJoin().getInstanceLst());
		return objects;
	}

	/**
	 * Returns the channel a task runs through: that of its technology.
	 *
	 * @param techIntName internal name of the technology of the task
	 */
	protected String resolveExeChannel(String techIntName) throws Exception
	{
		// Blank names give null without a lookup.
		if (SnpsStringTools.replaceNVL(techIntName).length() == 0)
			return null;
		// Shares technoCache with technoOf in the subclass. A name with no technology is cached as
		// null, which get cannot tell apart from a missing entry, so it is looked up again each
		// time.
		SnpTechno techno = (SnpTechno) technoCache.get(techIntName);
		if (techno == null)
		{
			techno = SnpTechno.getSnpTechnoByTechIntName(techIntName, securityConnection, securityConnection,
					securityManager);
			technoCache.put(techIntName, techno);
		}
		// Null when no technology has that name.
		return techno == null ? null : techno.getExeChanel();
	}

	/**
	 * Forgets the session or scenario generated last.
	 */
	protected void clearState()
	{
		// Clears only the per-run state; runMode, sessionId, fallback, referenceConfig and the
		// caches carry over to the next run.
		session = null;
		scenario = null;
		project = null;
		context = null;
		tableBindings = null;
		sessStep = null;
		scenStep = null;
		taskCounter = 0;
		// nno goes back to 0, not -1; openSession sets -1 itself.
		nno = 0;
	}

	/**
	 * Returns the name of a column as the generated code refers to it: a
	 * name that is no plain identifier is put in double quotes.
	 */
	public static String quoteIdentifier(String name)
	{
		// Null and empty names come back unchanged.
		if (name == null || name.length() == 0)
			return name;
		// Plain means a letter first, then only letters, digits, '_', '$' or '#'. For example,
		// "ORDER_ID" stays as is, while "1COL" and "MY COL" are wrapped in double quotes.
		boolean plain = Character.isLetter(name.charAt(0));
		for (int i = 1; plain && i < name.length(); i++)
		{
			char c = name.charAt(i);
			plain = Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
		}
		return plain ? name : '"' + name + '"';
	}

	/**
	 * Returns a copy of the given collection holding the same items (the
	 * column descriptors it holds cannot be serialized).
	 */
	public static Object snapshot(Object object) throws IOException, ClassNotFoundException
	{
		// The argument must be a Collection; the new Vector holds the same item references.
		return new Vector((Collection) object);
	}

	private static String decodeString(String s)
	{
		// Returns its argument unchanged.
		return s;
	}
}

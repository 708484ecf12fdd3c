package com.torrorix.dwg.codeinterpretor;

import com.torrorix.core.SerialCopier;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;

import java.io.IOException;
import java.util.HashMap;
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

	/** Where the generators report to */
	protected SnpsInteractor interactor;

	protected DwgSecurityManager securityManager;
	protected DwgConnectConnection securityConnection;
	protected DwgConnectConnection repositoryConnection;

	/** Reference configuration the code is interpreted with */
	protected SnpReferenceConfig referenceConfig;
	protected ScriptInterpreter interpreter;

	/** Technologies already read, by internal name */
	protected HashMap technoCache = new HashMap();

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

	private SnpContext context;
	private int nno;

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
	 * Returns the next number of a task in the session or scenario.
	 */
	protected DbInt nextNno()
	{
		return new DbInt(++nno);
	}

	/**
	 * Forgets the session or scenario generated last.
	 */
	protected void clearState()
	{
		session = null;
		scenario = null;
		project = null;
		context = null;
		tableBindings = null;
		taskCounter = 0;
		nno = 0;
	}

	/**
	 * Returns the name of a column as the generated code refers to it: a
	 * name that is no plain identifier is put in double quotes.
	 */
	public static String quoteIdentifier(String name)
	{
		if (name == null || name.length() == 0)
			return name;
		boolean plain = Character.isLetter(name.charAt(0));
		for (int i = 1; plain && i < name.length(); i++)
		{
			char c = name.charAt(i);
			plain = Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
		}
		return plain ? name : '"' + name + '"';
	}

	/**
	 * Returns a copy of the given object and all it holds.
	 */
	public static Object snapshot(Object object) throws IOException, ClassNotFoundException
	{
		return SerialCopier.deepCopy(object);
	}
}

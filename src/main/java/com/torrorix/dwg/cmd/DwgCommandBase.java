/*
 * Holds the default behaviour shared by the command classes. prepare and execute both go to the
 * single hook treatCommand(boolean), which returns 0 here. Subclasses either override that hook or
 * replace prepare and execute outright. Acknowledgements default to null. New commands start in
 * async mode, not as built-in executions, and refuse multiple commands unless a subclass overrides
 * isAllowMultiCommand.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;

import java.util.Vector;

public abstract class DwgCommandBase extends SnpsObject implements DwgCommand
{
	protected String CommandName = null;
	protected Vector Parameters = null;
	protected DwgObject ObjTotreat = null;
	protected long CreationTime = 0;
	protected int ThreadIdentifier = 0;
	/**
	 * Starts as true, so subclass acknowledgements that return null in async mode do so unless a
	 * caller clears the flag first.
	 */
	protected boolean AsyncMode = true;
	protected boolean BuiltInExecution = false;

	public DwgCommandBase()
	{
		super();
	}

	public int execute()
			throws Exception
	{
		// The flag tells the shared hook which phase is running: true from prepare, false from
		// execute.
		return treatCommand(false);
	}

	public String[] getExecuteCommandAck()
			throws SecurityAccessException
	{
		return null;
	}

	public String[] getPrepareCommandAck()
			throws SecurityAccessException
	{
		return null;
	}

	public boolean isAllowMultiCommand()
	{
		return false;
	}

	public boolean isAsyncMode()
	{
		return AsyncMode;
	}

	public boolean isBuiltInExecution()
	{
		return BuiltInExecution;
	}

	public int prepare()
			throws Exception
	{
		return treatCommand(true);
	}

	public void setAsyncMode(boolean pAsyncMode)
	{
		AsyncMode = pAsyncMode;
	}

	public void setBuiltInExecution(boolean pBuiltinExecution)
	{
		BuiltInExecution = pBuiltinExecution;
	}

	public void setCommandName(String pName)
	{
		CommandName = pName;
	}

	public void setParameters(Vector pParameters)
	{
		Parameters = pParameters;
	}

	/**
	 * Left empty, so a command that holds no running work needs no override.
	 */
	public void stop()
	{
	}

	protected int treatCommand(boolean pPrepare)
			throws Exception
	{
		return 0;
	}
}

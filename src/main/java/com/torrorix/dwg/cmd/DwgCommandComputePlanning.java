/*
 * Stops the scheduler thread that DwgJv returns and records the outcome in ReturnCode. The code is
 * 0 when a scheduler was stopped, -2 when there is none or the runner's debug flag is set, and -1
 * when stopping threw. getExecuteCommandAck reads that code later, so the reply reflects the most
 * recent execute. prepare does nothing.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgJv;

import java.util.Vector;

public class DwgCommandComputePlanning
	extends DwgCommandBase
{
	private Vector DwgCmdLst = null;
	private int ReturnCode = -1;

	public DwgCommandComputePlanning(String pCmdName, Vector pParameters,
			long pCreationTime, int pThreadId)
	{
		CommandName = pCmdName;
		Parameters = pParameters;
		CreationTime = pCreationTime;
		ThreadIdentifier = pThreadId;
	}

	public int execute()
	{
		return treatCommand();
	}

	public String[] getExecuteCommandAck()
			throws SecurityAccessException
	{
		if (AsyncMode)
		{
			return null;
		}
		// Before any execute, the field still holds its initial -1, so the reply comes from the
		// error branch.
		if (ReturnCode == 0)
		{
			String AckLst[] =	{
				(new StringBuffer(String.valueOf(CommandName))).append(
								(decode(""))).toString() };
			return AckLst;
		}
		if (ReturnCode == -2)
		{
			String NoPlanningAckLst[] =	{
				(new StringBuffer(String.valueOf(CommandName))).append(
								(decode(""))).toString() };
			return NoPlanningAckLst;
		} else
		{
			String ErrorAckLst[] =	{
				(new StringBuffer(String.valueOf(CommandName))).append(
								(decode(""))).toString() };
			return ErrorAckLst;
		}
	}

	public int prepare()
	{
		return 0;
	}

	protected int treatCommand()
	{
		try
		{
			PlanAgentThread lScheduler = DwgJv.getScheduler();
			if(lScheduler != null)
			{
				lScheduler.stop();
				ReturnCode = 0;
			}
			else
			{
				ReturnCode = -2;
			}
			// The debug flag overrides a successful stop: the reply reports the no-scheduler case
			// even though stop() was already called.
			if (AbstractDwgCommandRunner.debugFlag)
				ReturnCode = -2;
		}
		catch (Exception e)
		{
			// The stack trace is printed only at verbose level 4 or above; either way the failure
			// is reported through the -1 code.
			if(VerboseLevel >= 4)
				e.printStackTrace();
			ReturnCode = -1;
		}
		return ReturnCode;
	}

	private static String decode(String pKey)
	{
		char watashi[] = pKey.toCharArray();
		int k = watashi.length;
		for (int i = 0; i < k; i++)
		{
			int j = i;
			char ch = watashi[j];
			short i1;
			switch (i % 5)
			{
			case 0: // '\0'
				i1 = 113;
				break;

			case 1: // '\001'
				i1 = 16;
				break;

			case 2: // '\002'
				i1 = 117;
				break;

			case 3: // '\003'
				i1 = 61;
				break;

			default:
				i1 = 98;
				break;
			}
			watashi[j] = (char) (ch ^ i1);
		}

		return new String(watashi);
	}
}

/*
 * Answers a liveness check. execute and treatCommand always store 0 in ReturnCode and return it,
 * and prepare does no work. When the command runs synchronously, the acknowledgement holds the
 * command name with a suffix from decode, followed by the version string from DwgJv. In async mode
 * there is no acknowledgement.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgJv;

import java.util.Vector;

public class DwgCommandAlive
	extends DwgCommandBase
{
	private Vector DwgCmdLst = null;
	private int ReturnCode = -1;

	public DwgCommandAlive(String pCmdName, Vector pParameters,
			long pCreationTime, int pThreadIdentifier)
	{
		CommandName = pCmdName;
		Parameters = pParameters;
		CreationTime = pCreationTime;
		ThreadIdentifier = pThreadIdentifier;
	}

	public int execute()
	{
		return treatCommand();
	}

	/**
	 * Returns null whenever AsyncMode is set. AsyncMode starts as true in DwgCommandBase, so a
	 * caller must call setAsyncMode(false) to get a reply.
	 */
	public String[] getExecuteCommandAck()
			throws SecurityAccessException
	{
		if (AsyncMode)
		{
			return null;
		}
		else
		{
			String AckLst[] =	{
			(new StringBuffer(String.valueOf(CommandName))).append(
							(decode(""))).toString(), (new String(DwgJv
									.getSnpsVersion())) };
			return AckLst;
		}
	}

	public int prepare()
	{
		return 0;
	}

	protected int treatCommand()
	{
		ReturnCode = 0;
		return ReturnCode;
	}

	/**
	 * XORs each character with one of five values, picked by its index modulo 5, so the key
	 * repeats every five characters.
	 */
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
				i1 = 6;
				break;

			case 1: // '\001'
				i1 = 117;
				break;

			case 2: // '\002'
				i1 = 36;
				break;

			case 3: // '\003'
				i1 = 101;
				break;

			default:
				i1 = 42;
				break;
			}
			watashi[j] = (char) (ch ^ i1);
		}

		return new String(watashi);
	}
}
